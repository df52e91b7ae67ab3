/**
 * Shows the window from access$3700 centered over the pSFrame of the parent's server.
 */
class ProductStatusServer$85$1 implements Runnable {
    final ProductStatusServer$85 parent;

    ProductStatusServer$85$1(ProductStatusServer$85 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // It is placed before being shown, so it opens directly over the frame.
        ProductStatusServer.access$3700(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$3700(this.parent.server).setVisible(true);
    }
}
