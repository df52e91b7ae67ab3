/**
 * Shows the window from access$3500 centered over pSFrame, reaching the server through parent.
 */
class ProductStatusServer$81$1 implements Runnable {
    final ProductStatusServer$81 parent;

    ProductStatusServer$81$1(ProductStatusServer$81 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // It is centered before setVisible, so the window opens in place.
        ProductStatusServer.access$3500(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$3500(this.parent.server).setVisible(true);
    }
}
