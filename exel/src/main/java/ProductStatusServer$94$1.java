/*
 * Thread whose body shows a Hello! message box with no parent; nothing is displayed until the
 * thread runs.
 */
import javax.swing.JOptionPane;

class ProductStatusServer$94$1
extends Thread {
    final ProductStatusServer$94 parent;

    ProductStatusServer$94$1(ProductStatusServer$94 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        JOptionPane.showMessageDialog(null, "Hello!");
    }
}
