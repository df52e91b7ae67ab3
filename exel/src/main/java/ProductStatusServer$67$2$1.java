import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProductStatusServer$67$2$1 extends WindowAdapter {
    final ProductStatusServer$67$2 parent;

    ProductStatusServer$67$2$1(ProductStatusServer$67$2 parent) {
        this.parent = parent;
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        // Closing the dialog ends the whole JVM, not just this window.
        System.exit(0);
    }
}
