// Stand-in for the power controller / PLC (a host, not rebuilt): a plain Modbus/TCP server over a 256-word
// holding-register image plus the UDP "Hello?" discovery responder, as the programs' own code uses them
// (see the device wire contract). It is not the device and has no device logic: writes are only stored.
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceStandIn {
    private final String bindAddress;
    private final int modbusPort;
    private final byte[] mac = new byte[6];
    private final int[] udpPorts;
    private final int[] regs = new int[256];
    private final List<java.io.Closeable> open = new CopyOnWriteArrayList<>();
    private volatile boolean closed;
    private Thread acceptThread;

    /** mac as "00:24:CE:00:00:65"; udpDiscoveryPorts may be empty (no discovery responder). */
    public DeviceStandIn(String bindAddress, int modbusPort, String mac, int... udpDiscoveryPorts) {
        this.bindAddress = bindAddress;
        this.modbusPort = modbusPort;
        String[] p = mac.split(":");
        for (int i = 0; i < 6; i++) this.mac[i] = (byte) Integer.parseInt(p[i], 16);
        this.udpPorts = udpDiscoveryPorts;
    }

    public synchronized void set(int register, int value) { regs[register] = value & 0xFFFF; }

    public synchronized int get(int register) { return regs[register]; }

    public void start() throws IOException {
        InetAddress addr = InetAddress.getByName(bindAddress);
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(addr, modbusPort), 50);
        open.add(server);
        acceptThread = thread(() -> {
            while (!closed) {
                try {
                    Socket s = server.accept();
                    open.add(s);
                    thread(() -> serve(s));
                } catch (IOException e) {
                    if (!closed) e.printStackTrace();
                    return;
                }
            }
        });
        // Broadcasts reach only a wildcard-bound socket, so bind 0.0.0.0 (meant for the netns, where the reply's
        // source is then the device address); a loopback bind address keeps the sockets on loopback.
        InetAddress udpAddr = addr.isLoopbackAddress() ? addr : null;
        for (int port : udpPorts) {
            DatagramSocket ds = new DatagramSocket(new InetSocketAddress(udpAddr, port));
            open.add(ds);
            thread(() -> discovery(ds));
        }
    }

    public void close() {
        closed = true;
        for (java.io.Closeable c : open) {
            try { c.close(); } catch (IOException ignored) { }
        }
        try { // the listening port is released only once the accept thread has left accept()
            if (acceptThread != null) acceptThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Thread thread(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private void discovery(DatagramSocket ds) {
        byte[] buf = new byte[512];
        while (!closed) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                ds.receive(in);
                if ("Hello?".equals(new String(buf, 0, in.getLength(), StandardCharsets.US_ASCII)))
                    ds.send(new DatagramPacket(mac, 6, in.getSocketAddress()));
            } catch (IOException e) {
                if (!closed) e.printStackTrace();
                return;
            }
        }
    }

    /** One connection: MBAP request in, one whole reply out per request, until the client closes it. */
    private void serve(Socket s) {
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int tid = in.readUnsignedShort();
                in.readUnsignedShort();
                int len = in.readUnsignedShort();
                byte[] pdu = new byte[len];
                in.readFully(pdu);
                int unit = pdu[0] & 0xFF, fc = pdu[1] & 0xFF;
                int a = len >= 4 ? word(pdu, 2) : 0, b = len >= 6 ? word(pdu, 4) : 0;
                byte[] r;
                if (fc == 3 && len == 6 && b >= 1 && b <= 125 && a + b <= 256) {
                    r = new byte[9 + 2 * b];
                    r[8] = (byte) (2 * b);
                    for (int i = 0; i < b; i++) put(r, 9 + 2 * i, get(a + i));
                } else if (fc == 6 && len == 6 && a < 256) {
                    write(a, b);
                    r = new byte[12];
                    System.arraycopy(pdu, 2, r, 8, 4);
                } else if (fc == 16 && len >= 7 && b >= 1 && a + b <= 256 && len >= 7 + 2 * b) {
                    for (int i = 0; i < b; i++) write(a + i, word(pdu, 7 + 2 * i));
                    r = new byte[12];
                    System.arraycopy(pdu, 2, r, 8, 4);
                } else {
                    r = new byte[9];
                    fc |= 0x80;
                    r[8] = (byte) (fc == 0x83 || fc == 0x86 || fc == 0x90 ? 2 : 1); // illegal address / function
                }
                put(r, 0, tid);
                put(r, 4, r.length - 6);
                r[6] = (byte) unit;
                r[7] = (byte) fc;
                out.write(r);
                out.flush();
            }
        } catch (IOException e) {
            // client closed the connection (EOF) or this stand-in was closed
        } finally {
            open.remove(s);
        }
    }

    private void write(int register, int value) {
        set(register, value);
        System.out.println(register + " = " + value);
    }

    private static int word(byte[] b, int off) { return (b[off] & 0xFF) << 8 | (b[off + 1] & 0xFF); }

    private static void put(byte[] b, int off, int v) { b[off] = (byte) (v >> 8); b[off + 1] = (byte) v; }

    /** Args: bind-address [register-image-file with lines register=value, decimal or 0x hex]. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: DeviceStandIn <bind-address> [register-image-file]");
            System.exit(2);
        }
        DeviceStandIn d = new DeviceStandIn(args[0], 502, "00:24:CE:00:00:65", 6006, 1234);
        if (args.length > 1) {
            for (String line : Files.readAllLines(Paths.get(args[1]))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] kv = line.split("=", 2);
                d.set(Integer.parseInt(kv[0].trim()), Integer.decode(kv[1].trim()));
            }
        }
        d.start();
        System.err.println("Device stand-in: Modbus/TCP " + args[0] + ":502, discovery UDP 6006/1234, MAC 00:24:CE:00:00:65");
        Thread.currentThread().join();
    }
}
