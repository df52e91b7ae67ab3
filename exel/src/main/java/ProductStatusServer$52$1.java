/**
 * Shows the window from access$2100 centered over the access$300 window of the server held by
 * parent.
 */
class ProductStatusServer$52$1 implements Runnable {
    final ProductStatusServer$52 parent;

    ProductStatusServer$52$1(ProductStatusServer$52 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The window is positioned before it is shown, so it opens directly over its reference
        // window.
        ProductStatusServer.access$2100(this.parent.server).setLocationRelativeTo(ProductStatusServer.access$300(this.parent.server));
        ProductStatusServer.access$2100(this.parent.server).setVisible(true);
    }
}
