// Stand-in for the shutdown agent on a protected PC (a host, not rebuilt): it speaks the protocol of
// the program's TCPJabber / UDPJabber, keeps an armed state and prints what it receives. It never
// shuts anything down.
//   java -cp stubs/target/classes stubs.ShutdownAgent <bind-ip> <name>
// UDP 6010 "HELO <mac>" (unicast on <bind-ip>, broadcast on the wildcard address): connects back by
// TCP to the sender's port 6011 and writes "<name>#<state>#<os>". TCP 6010 on <bind-ip>: one message
// per connection (ends at half-close): TEST/ARMD/DARM/QUIT <mac>, or a shutdown frame; answers
// "<state>#<os>". Each event is also reported by UDP to port 6009 of the host that sent it.
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ShutdownAgent {
    static final int AGENT_PORT = 6010, ANSWER_PORT = 6011, REPORT_PORT = 6009;

    private final InetAddress bind;
    private final String name;
    private volatile boolean armed;

    public ShutdownAgent(String bindAddress, String name) throws IOException {
        this.bind = InetAddress.getByName(bindAddress);
        this.name = name;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: stubs.ShutdownAgent <bind-ip> <name>");
            System.exit(2);
        }
        new ShutdownAgent(args[0], args[1]).start();
    }

    public void start() throws IOException {
        listenUdp(new InetSocketAddress(bind, AGENT_PORT));
        listenUdp(new InetSocketAddress(AGENT_PORT));
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(bind, AGENT_PORT));
        System.out.println(name + ": shutdown agent on " + bind.getHostAddress() + ":" + AGENT_PORT);
        new Thread(() -> {
            while (true) {
                try (Socket s = server.accept()) {
                    s.setSoTimeout(2000);
                    command(s);
                } catch (IOException e) {
                    System.out.println(name + ": " + e);
                }
            }
        }, "agent-tcp").start();
    }

    private String state() {
        return (armed ? "ARMD" : "DARM") + "#" + System.getProperty("os.name");
    }

    private void listenUdp(InetSocketAddress at) throws IOException {
        DatagramSocket ds = new DatagramSocket(null);
        ds.setReuseAddress(true);
        ds.bind(at);
        new Thread(() -> {
            byte[] buf = new byte[512];
            while (true) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    ds.receive(p);
                    String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.ISO_8859_1).trim();
                    System.out.println(name + ": from " + p.getAddress().getHostAddress() + ": " + msg);
                    if (!msg.startsWith("HELO"))
                        continue;
                    try (Socket s = new Socket()) {
                        s.bind(new InetSocketAddress(bind, 0));
                        s.connect(new InetSocketAddress(p.getAddress(), ANSWER_PORT), 2000);
                        s.getOutputStream().write((name + "#" + state() + "\n").getBytes(StandardCharsets.ISO_8859_1));
                    }
                } catch (IOException e) {
                    System.out.println(name + ": " + e);
                }
            }
        }, "agent-udp").start();
    }

    private void command(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[512];
        int n;
        while ((n = in.read(b)) > 0)
            buf.write(b, 0, n);
        String msg = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        String cmd = msg.length() >= 4 ? msg.substring(0, 4) : msg;
        String event;
        boolean quit = false;
        switch (cmd) {
            case "ARMD": armed = true; event = "armed"; break;
            case "DARM": armed = false; event = "disarmed"; break;
            case "TEST": event = "shutdown test received (" + (armed ? "armed" : "not armed") + ")"; break;
            case "QUIT": event = "shutdown agent quit"; quit = true; break;
            default:
                System.out.println(name + ": shutdown frame (" + msg.length() + " chars): [" + msg + "]");
                event = "shutdown command " + cmd + " received" + (armed ? ", would shut down" : ", ignored (not armed)");
        }
        System.out.println(name + ": " + msg.trim() + " -> " + event);
        s.getOutputStream().write((state() + "\n").getBytes(StandardCharsets.ISO_8859_1));
        s.shutdownOutput();
        byte[] r = (name + ": " + event).getBytes(StandardCharsets.ISO_8859_1);
        try (DatagramSocket ds = new DatagramSocket(new InetSocketAddress(bind, 0))) {
            ds.send(new DatagramPacket(r, r.length, s.getInetAddress(), REPORT_PORT));
        }
        if (quit)
            System.exit(0);
    }
}
