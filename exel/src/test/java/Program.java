import exel.gui.DeviceDlg;
import exel.gui.EnterIPDlg;
import exel.gui.ProductStatusFrame;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: starts ProductStatusServer as its main does and drives its windows. */
public final class Program {

    public interface Action { void run() throws Exception; }

    /**
     * Starts the program in the working directory with the given pssettings.ini lines (none: no
     * file, so the program writes its defaults). The stand-ins' namespace is brought up first, so
     * the program's broadcasts (exel.broadcast) stay on this machine.
     */
    public static ProductStatusFrame start(String... ini) throws Exception {
        new ProcessBuilder("bash", System.getProperty("stubs.dir") + "/netns.sh", "up").inheritIO().start().waitFor();
        File file = new File("pssettings.ini");
        file.delete();
        if (ini.length > 0) Files.write(file.toPath(), Arrays.asList(ini));
        ProductStatusServer.main(new String[0]);
        edt(() -> { }); // main's start-up work is queued first on the event thread
        return frame();
    }

    public static ProductStatusFrame frame() {
        for (Frame f : Frame.getFrames()) if (f instanceof ProductStatusFrame) return (ProductStatusFrame) f;
        return null;
    }

    /** Waits for a showing window of the given type. */
    public static <T extends Window> T showing(Class<T> type) throws Exception {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) found[0] = w;
            return found[0] != null;
        }, type.getSimpleName());
        return type.cast(found[0]);
    }

    /** Waits for a message box, returns its text and closes it. */
    public static String message() throws Exception {
        JOptionPane[] pane = new JOptionPane[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class) != null)
                    pane[0] = find((JDialog) w, JOptionPane.class);
            return pane[0] != null;
        }, "a message box");
        // A box shown off the event thread must not close before its caller waits in it, or the caller stays blocked.
        waitUntil(() -> Thread.getAllStackTraces().entrySet().stream().allMatch(t -> !Arrays.toString(t.getValue()).contains("java.awt.Dialog.show(")
                || t.getKey().getState() == Thread.State.WAITING && Arrays.toString(t.getValue()).contains("WaitDispatchSupport.enter")), "the box's caller to wait");
        String text = String.valueOf(pane[0].getMessage());
        edt(() -> SwingUtilities.getWindowAncestor(pane[0]).dispose());
        return text;
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T t = find((Container) child, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Presses a button or menu item on the event thread without waiting (it may open a modal window). */
    public static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    public static void edt(Action a) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { a.run(); } catch (Exception e) { failure[0] = e; }
        });
        if (failure[0] != null) throw failure[0];
    }

    public static void waitUntil(BooleanSupplier condition, String what) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                StringBuilder open = new StringBuilder();
                for (Window w : Window.getWindows())
                    if (w.isShowing()) {
                        JOptionPane p = w instanceof JDialog ? find((JDialog) w, JOptionPane.class) : null;
                        open.append(" [").append(w.getClass().getSimpleName()).append(p == null ? "" : ": " + p.getMessage()).append("]");
                    }
                throw new AssertionError("timed out waiting for " + what + "; showing:" + open);
            }
            Thread.sleep(100);
        }
    }

    /** In the showing Find Device dialog, adds the address by Enter IP, selects it and presses OK. */
    public static void chooseDevice(String ip) throws Exception {
        DeviceDlg dlg = showing(DeviceDlg.class);
        click(dlg.btEnterIP);
        EnterIPDlg enter = showing(EnterIPDlg.class);
        edt(() -> enter.tfIPAddress.setText(ip));
        click(enter.btOK);
        int[] row = {-1};
        waitUntil(() -> {
            for (int r = 0; r < dlg.tblDevices.getRowCount(); r++)
                if (ip.equals(dlg.tblDevices.getValueAt(r, 0))) row[0] = r;
            return row[0] >= 0;
        }, "the entered row");
        edt(() -> dlg.tblDevices.setRowSelectionInterval(row[0], row[0]));
        waitUntil(dlg.btOK::isEnabled, "the search to end");
        click(dlg.btOK);
        waitUntil(() -> frame().isShowing(), "the main window to show");
    }
}
