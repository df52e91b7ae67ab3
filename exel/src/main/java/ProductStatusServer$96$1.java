/*
 * Runs brimeNo.jar in a child JVM and waits for it to exit, keeping the server's pSFrame disabled
 * meanwhile. An IO or interrupt failure is reported in a message box over that frame.
 */
import java.io.IOException;

import javax.swing.JOptionPane;

class ProductStatusServer$96$1 implements Runnable {
    final ProductStatusServer$96 parent;

    ProductStatusServer$96$1(ProductStatusServer$96 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            Process process;
            Runtime runtime = Runtime.getRuntime();
            // The frame is disabled before exec so it ignores input while the child runs; the
            // finally block re-enables it on every path.
            this.parent.server.pSFrame.setEnabled(false);
            // Runtime.exec splits this string on whitespace into java, -jar and brimeNo.jar, and
            // the child resolves the jar against the inherited working directory.
            process = runtime.exec("java -jar brimeNo.jar");
            // This blocks the calling thread until the child process terminates.
            process.waitFor();
        }
        catch (IOException iOException) {
            JOptionPane.showMessageDialog(this.parent.server.pSFrame, "Java Error: IO Exception.");
        }
        catch (InterruptedException interruptedException) {
            JOptionPane.showMessageDialog(this.parent.server.pSFrame, "Java Error: Interrupted Exception.");
        }
        finally {
            this.parent.server.pSFrame.setEnabled(true);
        }
    }
}
