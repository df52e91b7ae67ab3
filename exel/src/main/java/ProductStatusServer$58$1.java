/**
 * Shows the window from access$2800 centered over the server's pSFrame field.
 */
class ProductStatusServer$58$1 implements Runnable {
    final ProductStatusServer$58 parent;

    ProductStatusServer$58$1(ProductStatusServer$58 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The position is set before showing, so the window opens centered on pSFrame.
        ProductStatusServer.access$2800(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$2800(this.parent.server).setVisible(true);
    }
}
