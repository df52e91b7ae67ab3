/*
 * Shows a blocking message box reading Hello!; with a null parent it is centered on the screen.
 */
import javax.swing.JOptionPane;

class ProductStatusServer$93$1$1 implements Runnable {
    final ProductStatusServer$93$1 parent;

    ProductStatusServer$93$1$1(ProductStatusServer$93$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        JOptionPane.showMessageDialog(null, "Hello!");
    }
}
