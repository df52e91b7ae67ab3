import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

/** Test helper: runs the device stand-in inside its network namespace (stubs/netns.sh, as root). */
public final class NetnsDevice implements AutoCloseable {
    public static final String IP = "10.77.0.2";
    private final String netns = System.getProperty("stubs.dir") + "/netns.sh";
    private final Process process;

    /** Starts the stand-in with the given "register=value" lines and waits until Modbus answers. */
    public NetnsDevice(String... image) throws Exception {
        File file = File.createTempFile("image", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(image));
        process = new ProcessBuilder("bash", netns, "run", "stubs.DeviceStandIn", IP, file.getPath())
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("netns-device.log"))) // writes; stdout would corrupt surefire's channel
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // This waits up to 20 s for port 502 and rethrows the last connect failure after that.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try (Socket s = new Socket()) {
                // Each attempt has a 500 ms connect timeout.
                s.connect(new InetSocketAddress(IP, 502), 500);
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
    }

    /** Reads one holding register from the stand-in (Modbus FC3, a connection of its own). */
    public int read(int register) {
        try (Socket s = new Socket(IP, 502)) {
            s.setSoTimeout(5000);
            // Modbus TCP request: transaction 0, protocol 0, length 6, unit 1, function 3, start
            // register as high and low byte, quantity 1. Only the low 16 bits of register are
            // sent.
            s.getOutputStream().write(new byte[] {0, 0, 0, 0, 0, 6, 1, 3, (byte) (register >> 8), (byte) register, 0, 1});
            DataInputStream in = new DataInputStream(s.getInputStream());
            // Skips the 7-byte MBAP header, the function code and the byte count, leaving the
            // register value.
            in.skipNBytes(9);
            return in.readUnsignedShort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the stand-in but keeps its namespace, so that connections to it are refused. */
    public void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        process.waitFor();
        // Unlike stop, this also removes the namespace.
        new ProcessBuilder("bash", netns, "down").inheritIO().start().waitFor();
    }
}
