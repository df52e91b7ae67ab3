package exel.gui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * DC voltage trap thresholds. The poll reads them as elements 108/109 (registers 236/237). Send
 * writes both with function 16 from register 90: like the sibling dialogs' writes (4 read as
 * element 22, 10 as 28, 11 as 29, 35 as 53), write register = element - 18.
 */
public class SM2_SNMPDCVDlg extends JDialog implements Runnable {
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    private static final int DCV_WRITE_START = 90;

    private int returnStatus = RET_CANCEL;
    private int dcvLow;
    private int dcvHigh;
    private String serverIP;
    private int serverPort;
    private Socket writeSocket;
    private DataOutputStream writeOut;
    private DataInputStream writeIn;
    private Thread writeWordArrayThread = null;
    private Thread sendButtonToggleThread = null;
    private int writeStartLoc;
    private int[] writeArrayValues;

    private JButton btCancel;
    private JButton btOK;
    private JButton btSend;
    private JLabel lbDCVHigh;
    private JLabel lbDCVLow;
    private JPanel pnDCV;
    private JTextField tfDCVHigh;
    private JTextField tfDCVLow;

    public SM2_SNMPDCVDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        try {
            javax.swing.UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {}
        initComponents();
    }

    public int getReturnStatus() {return returnStatus;}
    public JButton getOKButton() {return btOK;}
    public JButton getCancelButton() {return btCancel;}
    public void setServerIP(String serverIP) {this.serverIP = serverIP;}
    public void setServerPort(int serverPort) {this.serverPort = serverPort;}
    public void setDCVLow(int dcvLow) {this.dcvLow = dcvLow;}
    public void setDCVHigh(int dcvHigh) {this.dcvHigh = dcvHigh;}

    private void initComponents() {
        pnDCV = new JPanel();
        lbDCVLow = new JLabel();
        tfDCVLow = new JTextField();
        lbDCVHigh = new JLabel();
        tfDCVHigh = new JTextField();
        btSend = new JButton();
        btOK = new JButton();
        btCancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SNMP DCV Trap");
        setResizable(false);
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        pnDCV.setBorder(javax.swing.BorderFactory.createTitledBorder("DC Voltage Trap Settings"));
        lbDCVLow.setText("DCV Low:");
        tfDCVLow.setColumns(5);
        lbDCVHigh.setText("DCV High:");
        tfDCVHigh.setColumns(5);
        btSend.setText("Send");
        btSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSendActionPerformed(evt);
            }
        });

        GroupLayout pnDCVLayout = new GroupLayout(pnDCV);
        pnDCV.setLayout(pnDCVLayout);
        pnDCVLayout.setHorizontalGroup(
            pnDCVLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnDCVLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnDCVLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbDCVLow)
                    .addComponent(lbDCVHigh))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnDCVLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tfDCVLow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfDCVHigh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(btSend)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnDCVLayout.setVerticalGroup(
            pnDCVLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnDCVLayout.createSequentialGroup()
                .addGroup(pnDCVLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbDCVLow)
                    .addComponent(tfDCVLow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnDCVLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbDCVHigh)
                    .addComponent(tfDCVHigh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btSend))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btOK.setText("OK");
        btOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doClose(RET_OK);
            }
        });
        btCancel.setText("Cancel");
        btCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doClose(RET_CANCEL);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(pnDCV, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btOK, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btCancel)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnDCV, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btOK)
                    .addComponent(btCancel))
                .addContainerGap())
        );
        pack();
    }

    /** Loads the values of the last poll into the fields each time the dialog is shown. */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {
        tfDCVLow.setText(String.valueOf(dcvLow));
        tfDCVHigh.setText(String.valueOf(dcvHigh));
    }

    private int parseByte(JTextField tf, String name) {
        int value;
        try {
            value = Integer.parseInt(tf.getText().trim());
        } catch (NumberFormatException e) {
            System.out.println("NumberFormatException occured for " + name + ". Setting value to 0.");
            value = 0;
        }
        if (value < 0 || value > 255) {
            JOptionPane.showMessageDialog(this, name + " out of range!\nNumber must be between 0 and 255 (inclusive).",
                "Input Error", JOptionPane.ERROR_MESSAGE);
            return -1;
        }
        return value;
    }

    /** Writes low and high to registers 90 and 91 (read back as elements 108/109). */
    private void btSendActionPerformed(java.awt.event.ActionEvent evt) {
        int low = parseByte(tfDCVLow, "DCV Low");
        if (low < 0) return;
        int high = parseByte(tfDCVHigh, "DCV High");
        if (high < 0) return;
        setDCVLow(low);
        setDCVHigh(high);
        writeWordArray(DCV_WRITE_START, new int[] {low, high});
        sendButtonToggle();
    }

    public void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
    }

    public void run() {
        Thread thisThread = Thread.currentThread();
        if (writeWordArrayThread == thisThread) {writeWordArrayThreadCode();}
        if (sendButtonToggleThread == thisThread) {sendButtonToggleThreadCode();}
    }

    /** Disables Send for 5 seconds to prevent overlapping sends. */
    public void sendButtonToggle() {
        sendButtonToggleThread = new Thread(this, "SENDBUTTONTOGGLE");
        sendButtonToggleThread.start();
    }

    public void sendButtonToggleThreadCode() {
        btSend.setEnabled(false);
        try {Thread.sleep(5000);} catch (InterruptedException e) {}
        btSend.setEnabled(true);
    }

    /** A failed connect ends the program, as in the sibling dialogs. */
    public void connectToWriteSocket(String serverIP, int serverPort) {
        try {
            writeSocket = new Socket(serverIP, serverPort);
            writeOut = new DataOutputStream(writeSocket.getOutputStream());
            writeIn = new DataInputStream(writeSocket.getInputStream());
            writeSocket.setSoTimeout(5000);
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            System.exit(1);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }

    public void closeWriteSocket(String serverIP) {
        try {
            writeSocket.close();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }

    public void writeWordArray(int writeStartLoc, int[] writeArrayValues) {
        this.writeStartLoc = writeStartLoc;
        this.writeArrayValues = writeArrayValues.clone();
        writeWordArrayThread = new Thread(this, "TCPWRITEWORDARRAY");
        writeWordArrayThread.start();
    }

    /** Function 16 on a new connection: MBAP (transaction 0, protocol 0, length), unit 1. */
    public void writeWordArrayThreadCode() {
        int qty = writeArrayValues.length;
        byte[] request = new byte[13 + qty * 2];
        byte[] response = new byte[100];
        int lgth = 7 + qty * 2;
        request[4] = (byte) ((lgth >> 8) & 0xFF);
        request[5] = (byte) (lgth & 0xFF);
        request[6] = 1;
        request[7] = 16;
        request[8] = (byte) ((writeStartLoc >> 8) & 0xFF);
        request[9] = (byte) (writeStartLoc & 0xFF);
        request[10] = (byte) ((qty >> 8) & 0xFF);
        request[11] = (byte) (qty & 0xFF);
        request[12] = (byte) (qty * 2);
        for (int i = 0; i < qty; i++) {
            request[13 + 2 * i] = (byte) ((writeArrayValues[i] >> 8) & 0xFF);
            request[14 + 2 * i] = (byte) (writeArrayValues[i] & 0xFF);
        }
        try {
            connectToWriteSocket(serverIP, serverPort);
            writeOut.write(request, 0, request.length);
            int bytesReceived = writeIn.read(response);
            closeWriteSocket(serverIP);
            String bytesRead = String.valueOf(response[0] & 0xff);
            for (int i = 1; i < bytesReceived; i++) {
                bytesRead += " " + String.valueOf(response[i] & 0xff);
            }
            System.out.println("writeWordArrayThreadCode() data received: " + bytesRead);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }
    }
}
