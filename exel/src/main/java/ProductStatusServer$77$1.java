/**
 * Shows the window from access$3400 centered over pSFrame of the parent's server.
 */
class ProductStatusServer$77$1 implements Runnable {
    final ProductStatusServer$77 parent;

    ProductStatusServer$77$1(ProductStatusServer$77 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // It is positioned first, so the window opens already centered.
        ProductStatusServer.access$3400(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$3400(this.parent.server).setVisible(true);
    }
}
