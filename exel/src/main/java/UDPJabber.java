import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.text.DateFormat;
import java.util.Date;

/**
 * Listens on a UDP port for the reports of the shutdown agents (one datagram = one event text) and
 * appends each as "date time  sender-ip  text" to psshutdownlog.txt in the logs directory, the file
 * the Shutdown Log window shows. The MAC, broadcast address and flag are taken as given; a
 * listener does not need them.
 */
public class UDPJabber implements Runnable {

    private static final String DEFAULT_LOGS_DIR = ".\\logs\\";
    private volatile String logsDirectory = DEFAULT_LOGS_DIR;
    private DatagramSocket socket;

    public UDPJabber(String mac, String broadcastIP, int port, boolean flag) {
        try {
            // If the bind fails, no thread starts and nothing is ever logged.
            socket = new DatagramSocket(port);
            Thread t = new Thread(this, "UDPJabber");
            // Daemon, so the listener never keeps the JVM alive by itself.
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            System.out.println("Shutdown log listener: UDP port " + port + " not available: " + e.getMessage());
        }
    }

    public void setLogsDirectory(String dir) {
        // The trailing backslash lets writeLog append the file name directly: "C:\logs" becomes
        // "C:\logs\".
        logsDirectory = dir.endsWith("\\") ? dir : dir + "\\"; // as ProductStatusServer stores it
    }

    public void run() {
        // The buffer is reused for every datagram; text beyond 1024 bytes is cut off.
        byte[] buf = new byte[1024];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            String text;
            try {
                socket.receive(p);
                text = new String(p.getData(), 0, p.getLength(), "ISO-8859-1").trim();
            } catch (IOException e) {
                // A receive failure ends the listener for good.
                return;
            }
            writeLog(p.getAddress().getHostAddress() + "  " + text);
        }
    }

    // Same file the program reads: <logs dir>psshutdownlog.txt, or the default directory when the
    // configured one is not a directory.
    private synchronized void writeLog(String event) {
        String dir = logsDirectory;
        if (!new File(dir).isDirectory()) {
            dir = DEFAULT_LOGS_DIR;
            // mkdir creates one level only, and its failure shows up as the write error below.
            new File(dir).mkdir();
        }
        Date dt = new Date();
        String stamp = DateFormat.getDateInstance(DateFormat.SHORT).format(dt) + " "
                + DateFormat.getTimeInstance(DateFormat.FULL).format(dt);
        BufferedWriter bw = null;
        try {
            // true opens in append mode, so earlier events are kept.
            bw = new BufferedWriter(new FileWriter(dir + "psshutdownlog.txt", true));
            bw.write(stamp + "  " + event);
            bw.newLine();
        } catch (IOException e) {
            System.out.println("Shutdown log write error!");
        } finally {
            if (bw != null)
                try { bw.close(); } catch (IOException e) { System.out.println("Shutdown log write error!"); }
        }
    }
}
