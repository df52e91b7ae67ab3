/**
 * Shows the access$3600 window centered over the server's pSFrame field.
 */
class ProductStatusServer$83$1 implements Runnable {
    final ProductStatusServer$83 parent;

    ProductStatusServer$83$1(ProductStatusServer$83 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The position is applied first, so the window appears already centered on pSFrame.
        ProductStatusServer.access$3600(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$3600(this.parent.server).setVisible(true);
    }
}
