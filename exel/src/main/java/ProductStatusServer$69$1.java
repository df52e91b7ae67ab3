/**
 * Shows the window from access$3200 centered over the server's pSFrame.
 */
class ProductStatusServer$69$1 implements Runnable {
    final ProductStatusServer$69 parent;

    ProductStatusServer$69$1(ProductStatusServer$69 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The position is set before setVisible, so the window opens already centered on pSFrame.
        ProductStatusServer.access$3200(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$3200(this.parent.server).setVisible(true);
    }
}
