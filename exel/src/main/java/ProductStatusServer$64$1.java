/**
 * Shows the window from access$2500 centered over pSFrame, reaching the server through parent.
 */
class ProductStatusServer$64$1 implements Runnable {
    final ProductStatusServer$64 parent;

    ProductStatusServer$64$1(ProductStatusServer$64 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The location is set before setVisible, so the window opens already centered.
        ProductStatusServer.access$2500(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$2500(this.parent.server).setVisible(true);
    }
}
