/**
 * Shows the server's dLFrame centered over its pSFrame; both fields are read directly from the
 * server.
 */
class ProductStatusServer$53$1 implements Runnable {
    final ProductStatusServer$53 parent;

    ProductStatusServer$53$1(ProductStatusServer$53 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Positioned before being made visible, so the frame opens already centered.
        this.parent.server.dLFrame.setLocationRelativeTo(this.parent.server.pSFrame);
        this.parent.server.dLFrame.setVisible(true);
    }
}
