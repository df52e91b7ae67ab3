import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Test helper: a stubs.ShutdownAgent process on the host (127.x) or in the stand-ins' namespace (10.77.x); keeps its output. */
final class Agent implements AutoCloseable {
    final Process process;
    /**
     * A StringBuffer is used because the reader thread appends while test threads read.
     */
    private final StringBuffer out = new StringBuffer();

    Agent(String ip, String name) throws Exception {
        String stubs = System.getProperty("stubs.dir");
        // 10.77. addresses run through netns.sh. Any other address starts a JVM on the stubs
        // classes directly.
        process = (ip.startsWith("10.77.")
                ? new ProcessBuilder("bash", stubs + "/netns.sh", "run", "stubs.ShutdownAgent", ip, name)
                : new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", stubs + "/target/classes",
                        "stubs.ShutdownAgent", ip, name)).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    System.out.println(line);
                    out.append(line).append('\n');
                }
            } catch (Exception e) { }
        });
        // A daemon thread, so a reader that has not finished cannot keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
        // The constructor returns only after the agent prints its start line.
        Program.waitUntil(() -> out.indexOf("shutdown agent on") >= 0, name + " to start");
    }

    /** How many output lines contain the text. */
    int count(String text) {
        int n = 0;
        // A line counts once even if it holds the text twice.
        for (String line : out.toString().split("\n")) if (line.contains(text)) n++;
        return n;
    }

    /** The shutdown frames received, in order. */
    List<String> frames() {
        List<String> frames = new ArrayList<>();
        for (String line : out.toString().split("\n"))
            if (line.contains(": shutdown frame (")) frames.add(line.substring(line.indexOf('[') + 1, line.lastIndexOf(']')));
        return frames;
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        process.waitFor();
    }

    /** Waits for a question box (JOptionPane) and presses its button with the given text. */
    static void answer(String button) throws Exception {
        AbstractButton[] b = new AbstractButton[1];
        Program.waitUntil(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && Program.find((JDialog) w, JOptionPane.class) != null)
                    b[0] = button((JDialog) w, button);
            return b[0] != null;
        }, "a question with " + button);
        Program.click(b[0]);
        // Waiting for the box to go keeps the next answer from finding the same one.
        Program.waitUntil(() -> !b[0].isShowing(), "the question to close");
    }

    /**
     * Depth-first, returning the first match.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) return b;
            }
        }
        return null;
    }
}
