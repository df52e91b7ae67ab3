/**
 * Shows the access$2900 window centered over pSFrame of the parent's server.
 */
class ProductStatusServer$61$1 implements Runnable {
    final ProductStatusServer$61 parent;

    ProductStatusServer$61$1(ProductStatusServer$61 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // It is placed before setVisible, so it first appears already centered on the frame.
        ProductStatusServer.access$2900(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$2900(this.parent.server).setVisible(true);
    }
}
