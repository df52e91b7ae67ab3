package exel.gui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * What the calibration and configuration dialogs of the MX STS, UII and SM2 families share: the
 * device address, Modbus/TCP writes made the way the sibling dialogs make them (on a worker thread,
 * a new connection per request, unit 1, one read of the reply; a failed connect is logged and
 * skips that request), and the 5 second lock of the Send button after a send.
 */
public abstract class ModbusSendDlg extends JDialog {

    /**
     * Read by the worker thread on each request, so a change made after send() starts applies to
     * any request not yet connected.
     */
    private String serverIP;
    private int serverPort;

    protected ModbusSendDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    public void setServerIP(String serverIP) {this.serverIP = serverIP;}
    public void setServerPort(int serverPort) {this.serverPort = serverPort;}

    /** Function 16: the values as words from startLoc. MBAP transaction and protocol ids stay 0. */
    protected static byte[] writeMultipleRequest(int startLoc, int[] values) {
        // An empty array still gives a 13-byte request, with a quantity and byte count of 0.
        int qty = values.length;
        // 7 MBAP bytes, the function code, 2 address bytes, 2 quantity bytes and the byte count,
        // then 2 bytes per value. Four values give 13 + 8 = 21 bytes.
        byte[] request = new byte[13 + qty * 2];
        // The length field counts everything after byte 5, from the unit id on. Four values give 7
        // + 8 = 15.
        int length = 7 + qty * 2;
        request[4] = (byte) ((length >> 8) & 0xFF);
        request[5] = (byte) (length & 0xFF);
        request[6] = 1;                                  //Unit ID
        request[7] = 16;                                 //Function Code
        request[8] = (byte) ((startLoc >> 8) & 0xFF);
        request[9] = (byte) (startLoc & 0xFF);
        request[10] = (byte) ((qty >> 8) & 0xFF);
        request[11] = (byte) (qty & 0xFF);
        // One byte, so qty*2 is carried as written only while qty is at most 127.
        request[12] = (byte) (qty * 2);                  //Byte Count
        for (int i = 0; i < qty; i++) {
            request[13 + 2 * i] = (byte) ((values[i] >> 8) & 0xFF);
            request[14 + 2 * i] = (byte) (values[i] & 0xFF);
        }
        return request;
    }

    /** Function 6: one word at loc. */
    protected static byte[] writeSingleRequest(int loc, int value) {
        byte[] request = new byte[12];
        // Length 6 covers the unit id, the function code, 2 address bytes and 2 value bytes.
        request[5] = 6;
        request[6] = 1;
        request[7] = 6;
        request[8] = (byte) ((loc >> 8) & 0xFF);
        request[9] = (byte) (loc & 0xFF);
        request[10] = (byte) ((value >> 8) & 0xFF);
        request[11] = (byte) (value & 0xFF);
        return request;
    }

    /** Sends the requests in order on a worker thread, each on a new connection. */
    protected void send(final byte[]... requests) {
        // A single thread sends every request, so each one finishes or fails before the next
        // connects.
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < requests.length; i++) {
                    sendRequest(requests[i]);
                }
            }
        }, "TCPWRITE").start();
    }

    /** Disables Send for 5 seconds to prevent overlapping sends. */
    protected void sendButtonToggle(final JButton btSend) {
        new Thread(new Runnable() {
            public void run() {
                btSend.setEnabled(false);
                try {Thread.sleep(5000);} catch (InterruptedException e) {}
                btSend.setEnabled(true);
            }
        }, "SENDBUTTONTOGGLE").start();
    }

    private void sendRequest(byte[] request) {
        Socket writeSocket = null;
        DataOutputStream writeOut = null;
        DataInputStream writeIn = null;
        byte[] response = new byte[100];
        try {
            // Connects at once and blocks until the connection succeeds or fails.
            writeSocket = new Socket(serverIP, serverPort);
            writeOut = new DataOutputStream(writeSocket.getOutputStream());
            writeIn = new DataInputStream(writeSocket.getInputStream());
            // A read that waits longer than this throws SocketTimeoutException, which the second
            // catch handles.
            writeSocket.setSoTimeout(5000);     //socket timeout after 5 seconds of not receiving data
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            return;
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            return;
        }
        try {
            writeOut.write(request, 0, request.length);
            // If the server closes without replying, read returns -1 and only the zero at index 0
            // is printed.
            int bytesReceived = writeIn.read(response);
            try {
                writeSocket.close();
            } catch (IOException e) {
                System.err.println("Couldn't get I/O for the connection to: " + serverIP);
                // A failed close ends the whole application, not just this request.
                System.exit(1);
            }
            // Masking prints each byte as 0..255 rather than as a signed value.
            String bytesRead = String.valueOf(response[0] & 0xFF);
            for (int i = 1; i < bytesReceived; i++) {
                bytesRead += " " + String.valueOf(response[i] & 0xFF);
            }
            System.out.println("Modbus write data received: " + bytesRead);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }
    }
}
