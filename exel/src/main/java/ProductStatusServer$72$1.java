/**
 * Shows the window from access$3300 centered over the server's pSFrame field.
 */
class ProductStatusServer$72$1 implements Runnable {
    final ProductStatusServer$72 parent;

    ProductStatusServer$72$1(ProductStatusServer$72 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The location comes before visibility, so the window opens directly over the frame.
        ProductStatusServer.access$3300(this.parent.server).setLocationRelativeTo(this.parent.server.pSFrame);
        ProductStatusServer.access$3300(this.parent.server).setVisible(true);
    }
}
