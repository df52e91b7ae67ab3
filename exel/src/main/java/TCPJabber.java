import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

/**
 * Client manager for the shutdown agents on the protected PCs. Search: "HELO <mac>" goes as one UDP
 * datagram to the target (broadcast or typed IP) on AGENT_PORT; each agent connects back by TCP to
 * ANSWER_PORT of the sender and writes "name#status". Commands (TEST, ARMD, DARM, QUIT, shutdown
 * frames): one TCP connection per agent to AGENT_PORT, the message in ISO-8859-1, end of message =
 * half-close; the agent answers one status line ("ARMD#..." / "DARM#...") and closes.
 */
public class TCPJabber {

    public static final int AGENT_PORT = 6010;
    public static final int ANSWER_PORT = 6011;
    private static final int SEARCH_MS = 2000;
    private static final int TIMEOUT_MS = 2000;

    // Each entry: {name, ip, status}
    private Vector<String[]> clients = new Vector<String[]>();
    private volatile boolean queryComplete = true;
    private volatile boolean tcpSocException = false;
    private volatile boolean addToList = false;
    private volatile boolean quitAll = false;

    /** Starts a search in the background; CheckQueryComplete turns true when it is over. */
    public void CheckForNewClients(final String init, final String target) {
        // Set before the thread starts, so a caller polling CheckQueryComplete right after this
        // call sees the search as running.
        queryComplete = false;
        // addToList is read and reset here, so SetAddToList(true) applies to the next search only.
        final boolean add = addToList;
        addToList = false;
        new Thread(new Runnable() {
            public void run() {
                search(init, target, add);
                queryComplete = true;
            }
        }, "TCPJabber").start();
    }

    private void search(String init, String target, boolean add) {
        Vector<String[]> found = new Vector<String[]>();
        ServerSocket server = null;
        try {
            // The answer port is bound before the datagram goes out. Otherwise an agent that
            // answers quickly would find nothing listening and its answer would be lost.
            server = new ServerSocket();
            // Must come before bind; lets the next search bind ANSWER_PORT again right after this
            // one closes it.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(ANSWER_PORT));
            DatagramSocket ds = new DatagramSocket();
            try {
                ds.setBroadcast(true);
                byte[] b = init.getBytes("ISO-8859-1");
                ds.send(new DatagramPacket(b, b.length, InetAddress.getByName(target), AGENT_PORT));
            } finally {
                ds.close();
            }
            // The accept timeout is recomputed each pass so the whole search ends about SEARCH_MS
            // after sending. For example, an answer at 1500 ms leaves a 500 ms timeout.
            long end = System.currentTimeMillis() + SEARCH_MS;
            long left;
            while ((left = end - System.currentTimeMillis()) > 0) {
                server.setSoTimeout((int) left);
                Socket s = null;
                try {
                    s = server.accept();
                    s.setSoTimeout(TIMEOUT_MS);
                    String reply = readAll(s.getInputStream()).trim();
                    // "pc1#ARMD" gives name "pc1" and status "ARMD". A reply without '#' is all
                    // name, with an empty status.
                    int p = reply.indexOf('#');
                    String name = p < 0 ? reply : reply.substring(0, p);
                    String status = p < 0 ? "" : reply.substring(p + 1);
                    found.add(new String[] {name, s.getInetAddress().getHostAddress(), status});
                } catch (SocketTimeoutException e) {
                    // A timeout here means the search window is over.
                    break;
                } catch (IOException e) {
                    // one agent's broken answer does not end the search
                } finally {
                    close(s);
                }
            }
        } catch (IOException e) {
            // A bind or send failure raises the flag and returns before the merge, leaving the
            // list as it was.
            tcpSocException = true;
            return;
        } finally {
            close(server);
        }
        // Merged by IP: a replace search clears first, and an IP that answered twice keeps its
        // last answer.
        synchronized (clients) {
            if (!add)
                clients.clear();
            for (int k = 0; k < found.size(); k++) {
                String[] c = found.get(k);
                int i = indexOf(c[1]);
                if (i < 0)
                    clients.add(c);
                else
                    clients.set(i, c);
            }
        }
    }

    public boolean CheckQueryComplete() { return queryComplete; }

    public boolean CheckTCPSocException() { return tcpSocException; }

    public void SetTCPSocException(boolean b) { tcpSocException = b; }

    public void SetAddToList(boolean b) { addToList = b; }

    /** While set, an agent that accepted a message is dropped from the list (used around QUIT). */
    public void SetQuitAll(boolean b) { quitAll = b; }

    public int CheckSizeOfVector() { return clients.size(); }

    public String NameAtLoc(int i) { return clients.get(i)[0]; }

    public String IPAddressAtLoc(int i) { return clients.get(i)[1]; }

    public String SystemAtLoc(int i) { return clients.get(i)[2]; }

    public String ReturnStringAtLoc(int i) { return clients.get(i)[2]; }

    public void SendToAllTCP(String msg) {
        // The IPs are copied under the lock, so the network I/O below runs without holding it.
        Vector<String> ips = new Vector<String>();
        synchronized (clients) {
            for (int i = 0; i < clients.size(); i++)
                ips.add(clients.get(i)[1]);
        }
        SendToSelectTCP(msg, ips);
    }

    public void SendToSelectTCP(String msg, Vector ips) {
        for (int k = 0; k < ips.size(); k++) {
            String addr = ips.get(k).toString().trim();
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(addr, AGENT_PORT), TIMEOUT_MS);
                s.setSoTimeout(TIMEOUT_MS);
                s.getOutputStream().write(msg.getBytes("ISO-8859-1"));
                // The half-close marks the end of the message; the agent answers only after it.
                s.shutdownOutput();
                String reply = readAll(s.getInputStream()).trim();
                synchronized (clients) {
                    int i = indexOf(addr);
                    if (i >= 0) {
                        // While quitAll is set, an agent that answered is dropped instead of
                        // having its status updated.
                        if (quitAll)
                            clients.remove(i);
                        else
                            clients.get(i)[2] = reply;
                    }
                }
            } catch (IOException e) {
                // One failed agent raises the flag, but the loop still goes on to the rest.
                tcpSocException = true;
            } finally {
                close(s);
            }
        }
    }

    private static void close(Closeable c) {
        if (c != null)
            try { c.close(); } catch (IOException e) {}
    }

    /**
     * Callers hold the clients lock; the index is only valid under it.
     */
    private int indexOf(String ip) {
        for (int i = 0; i < clients.size(); i++)
            if (clients.get(i)[1].equals(ip))
                return i;
        return -1;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        int n;
        // Reads until the peer closes; a read timeout comes out as SocketTimeoutException.
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return new String(out.toByteArray(), "ISO-8859-1");
    }
}
