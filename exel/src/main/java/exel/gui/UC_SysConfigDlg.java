package exel.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Dialog for two-wire (AB bus) configuration parameters.  This dialog allows the user
 * to read in and download two-wire configuration parameters.
 */

public class UC_SysConfigDlg extends JDialog implements Runnable {
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    private int returnStatus = RET_CANCEL;

    // Values used for reading and writing socket
    private int readStartLoc1;
    private int readQty1;
    private int readStartLoc2;
    private int readQty2;

    private int writeStartLoc;
    private int writeQty;
    private int writeWord;
    private int[] writeArrayValues;

    private String iniFileString;

    private Thread readSysConfig1Thread = null;
    private Thread readSysConfig2Thread = null;
    private Thread writeSingleWordThread = null;
    private Thread writeWordArrayThread = null;
    private Thread sendButtonToggleThread = null;

    private int abBusStatus;
    private int abBusGndSys;
    private int dcVoltageIndex;
    private int dcvThresholdIndex;

    private String serverIP;
    private int serverPort;
    private Socket writeSocket;
    private Socket readSocket1;
    private Socket readSocket2;
    private DataOutputStream writeOut;
    private DataOutputStream readOut1;
    private DataOutputStream readOut2;
    private DataInputStream writeIn;
    private DataInputStream readIn1;
    private DataInputStream readIn2;

    private ButtonGroup bgABBussOption;
    private ButtonGroup bgPOPKOption;

    private JButton btCancel;
    private JButton btRead;
    private JButton btSend;

    private JComboBox cbDCVThreshold;
    private JComboBox cbDCVoltage;

    private JLabel jLabel1;
    private JLabel jLabel14;
    private JLabel jLabel4;

    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;

    private JLabel lblDCVThreshold;

    private JRadioButton rbABBussOff;
    private JRadioButton rbABBussOn;
    private JRadioButton rbGndNeg;
    private JRadioButton rbGndPos;

    /**
     * Constructor of UC_SysConfigDlg
     */
    public UC_SysConfigDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // If the Windows look and feel is unavailable, the exception is swallowed and the default
        // look and feel stays in place.
        try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {
        }
        initComponents();
        // The Read button stays built and laid out but hidden. Only the Send and Close buttons are
        // shown to the user.
        btRead.setVisible(false);
    }

    /**
     * @return the return status of this dialog - one of RET_OK or RET_CANCEL
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    public JButton getCancelButton() {
        return btCancel;
    }

    /**
     * @return Status of AB Bus
     */
    public synchronized int getABBusStatus() {
        return abBusStatus;
    }

    /**
     * @return AB Bus Gnd System
     */
    public synchronized int getABBusGndSys() {
        return abBusGndSys;
    }

    /**
     * @return Current DC Voltage Index
     */
    public synchronized int getDCVoltageIndex() {
        return dcVoltageIndex;
    }

    /**
     * @return Current DC Voltage Threshold Index
     */
    public synchronized int getDCVThresholdIndex() {
        return dcvThresholdIndex;
    }

    /**
     * Set AB Bus Status
     *
     * @param abBusStatus New AB Bus Status
     */
    public synchronized void setABBusStatus(int abBusStatus) {
        // The setters and getters are synchronized so values stored from another thread are seen
        // by formComponentShown on the event thread.
        this.abBusStatus = abBusStatus;
    }

    /**
     * Set AB Bus Gnd System
     *
     * @param abBusGndSys New AB Bus Gnd System value
     */
    public synchronized void setABBusGndSys(int abBusGndSys) {
        this.abBusGndSys = abBusGndSys;
    }

    /**
     * Set index of the selected DC Voltage
     *
     * @param dcVoltageIndex New DC Voltage index
     */
    public synchronized void setDCVoltageIndex(int dcVoltageIndex) {
        this.dcVoltageIndex = dcVoltageIndex;
    }

    /**
     * Set index of the selected DC Voltage Threshold
     *
     * @param dcvThresholdIndex New DC Voltage Threshold index
     */
    public synchronized void setDCVThresholdIndex(int dcvThresholdIndex) {
        this.dcvThresholdIndex = dcvThresholdIndex;
    }

    /**
     * Set value for server ip address
     *
     * @param serverIP New server ip address
     */
    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    /**
     * Set value for server port number
     *
     * @param serverPort New server port number
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    /**
     * This method initializes the components.
     */
    private void initComponents() {
        bgABBussOption = new ButtonGroup();
        bgPOPKOption = new ButtonGroup();
        jPanel1 = new JPanel();
        btSend = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        cbDCVoltage = new JComboBox();
        lblDCVThreshold = new JLabel();
        cbDCVThreshold = new JComboBox();
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        jLabel14 = new JLabel();
        rbGndNeg = new JRadioButton();
        rbABBussOn = new JRadioButton();
        rbABBussOff = new JRadioButton();
        rbGndPos = new JRadioButton();
        btRead = new JButton();
        btCancel = new JButton();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AB Bus Configuration");
        setPreferredSize(new Dimension(400, 252));
        setResizable(false);
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        btSend.setText("Send");
        btSend.setPreferredSize(new Dimension(65, 23));
        btSend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btSendActionPerformed(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder("DCV Settings"));

        jLabel1.setText("Voltage:");

        cbDCVoltage.setModel(new DefaultComboBoxModel(new String[] {"24", "48", "108", "120"}));
        cbDCVoltage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbDCVoltageActionPerformed(evt);
            }
        });

        lblDCVThreshold.setText("Threshold for AB Bus:");

        cbDCVThreshold.setMaximumRowCount(16);
        // Sixteen blank placeholders keep indices 0-15 valid for formComponentShown before any
        // voltage selection has filled in real values.
        cbDCVThreshold.setModel(new DefaultComboBoxModel(new String[] {" ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " "}));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbDCVoltage, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(lblDCVThreshold)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbDCVThreshold, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(44, Short.MAX_VALUE))
                );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(cbDCVoltage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblDCVThreshold)
                .addComponent(cbDCVThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                )
                );

        jPanel3.setBorder(BorderFactory.createTitledBorder("AB Bus Options"));
        jLabel4.setText("Status:");

        jLabel14.setText("(+) Gnd System:");

        bgPOPKOption.add(rbGndNeg);
        rbGndNeg.setText("Neg.");

        bgABBussOption.add(rbABBussOn);
        rbABBussOn.setText("On");

        bgABBussOption.add(rbABBussOff);
        rbABBussOff.setSelected(true);
        rbABBussOff.setText("Off");

        bgPOPKOption.add(rbGndPos);
        rbGndPos.setSelected(true);
        rbGndPos.setText("Pos.");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel4)
                .addComponent(jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rbABBussOff)
                .addComponent(rbGndPos))
                .addGap(2, 2, 2)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rbABBussOn)
                .addComponent(rbGndNeg))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(rbABBussOn)
                .addComponent(rbABBussOff))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(rbGndNeg)
                .addComponent(rbGndPos)
                .addComponent(jLabel14))
                )
                );

        btRead.setText("Read");
        btRead.setPreferredSize(new Dimension(65, 23));
        btRead.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btReadActionPerformed(evt);
            }
        });

        btCancel.setText("Close");
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btCancelActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                .addGap(18, 41, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(btSend, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                .addComponent(btRead, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(btCancel, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btSend, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btRead, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btCancel)
                .addContainerGap())
                );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );

        pack();
    } // end initComponents

    /**
     * This is called when the cancel button is pushed.  It closes
     * the dialog (essentially the same as pushing the x -- the close
     * button).
     */
    private void btCancelActionPerformed(ActionEvent evt) {
        // The Close button always reports RET_CANCEL, whether or not a Send happened.
        doClose(RET_CANCEL);
    } // end btCancelActionPerformed

    /**
     * This is the run method for the threads used in
     * this Dialog Class.
     */
    public void run() {
        // A single Runnable serves every worker thread. Each thread finds its job by comparing
        // itself with the field that was assigned just before it was started, so every starter
        // method must store the thread in its own field before calling start().
        Thread thisThread = Thread.currentThread();

        if (writeSingleWordThread == thisThread) {
            writeSingleWordThreadCode();
        }
        if (writeWordArrayThread == thisThread) {
            writeWordArrayThreadCode();
        }
        if (readSysConfig1Thread == thisThread) {
            readSysConfig1ThreadCode();
        }
        if (readSysConfig2Thread == thisThread) {
            readSysConfig2ThreadCode();
        }
        if (sendButtonToggleThread == thisThread) {
            sendButtonToggleThreadCode();
        }

    } // end run

    /**
     * This disables the Send button for 5 seconds to prevent any overlapping sends.
     */
    public void sendButtonToggle() {
        sendButtonToggleThread = new Thread(this, "SENDBUTTONTOGGLE");
        sendButtonToggleThread.start();
    } // end sendButtonToggle

    /**
     * This is the thread procedure that disables the Send
     * button for 5 seconds...same as a disabled timer.
     */
    public void sendButtonToggleThreadCode() {
        btSend.setEnabled(false);
        try {
            // An interrupt only cuts the wait short; the button is still re-enabled below.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
        }
        btSend.setEnabled(true);
    } // end sendButtonToggleThreadCode

    /**
     * This opens the write socket and its input and output streams.
     */
    public void connectToWriteSocket(String serverIP, int serverPort) {
        try {
            // Any failure to connect or open the streams is logged and leaves writeOut null,
            // so the caller skips this request.
            writeSocket = new Socket(serverIP, serverPort);
            writeOut = new DataOutputStream(writeSocket.getOutputStream());
            writeIn = new DataInputStream(writeSocket.getInputStream());
            // need for timeout out to prevent
            // indefinite freeze of program
            writeSocket.setSoTimeout(5000);
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            writeOut = null;
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            writeOut = null;
        }
    } // connectToWriteSocket

    /**
     * This closes the write socket and its streams.
     */
    public void closeWriteSocket(String serverIP) {
        try {
            // The socket is closed first, which also closes its streams. The stream closes after
            // it add nothing but are kept for symmetry with the open. An IOException here ends the
            // program.
            writeSocket.close();
            writeOut.close();
            writeIn.close();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    } // closeWriteSocket        

    /**
     * This starts the sequence of events that result in the
     * single register write of data, input with writeStartLoc
     * and writeWord parameters, to a socket stream.
     */
    public void writeSingleWord(int writeStartLoc, int writeWord) {
        // The parameters are stored in fields for the worker thread. A second call before that
        // thread has built its request replaces them.
        this.writeStartLoc = writeStartLoc;
        this.writeWord = writeWord;

        writeSingleWordThread = new Thread(this, "TCPWRITESINGLEWORD");
        writeSingleWordThread.start();
    } // end writeSingleWord

    /**
     * This is the component of the single word write thread
     * responsible for sending a single word to the writeStartLoc
     * register in the socket stream.
     */
    public void writeSingleWordThreadCode() {
        // The maximum size of a MODBUS TCP/IP ADU is 260 bytes.
        // In TCP mode the MBAP is used to identify the MODBUS ADU.
        // The MBAP is as follows:
        // 1. Transaction Identifier - 2 bytes (stuffed in bytes 0 & 1 of request) 
        // 2. Protocol Identifier - 2 bytes (stuffed in bytes 2 & 3 of request) 
        // 3. Length field - 2 bytes (stuffed in bytes 4 & 5 of request) 
        // 4. Unit Identifier - 1 byte (stored in byte 6 of request) 
        byte request[] = new byte[12]; // request = ADU + MODBUS PDU
        byte response[] = new byte[100];
        int bytesReceived;
        int i;

        // Transaction Identifier - 2 bytes (stuffed in bytes 0 & 1 of request)
        request[0] = (byte) Integer.parseInt("0");
        request[1] = (byte) Integer.parseInt("0");
        // Protocol Identifier - 2 bytes (stuffed in bytes 2 & 3 of request) 
        request[2] = (byte) Integer.parseInt("0");
        request[3] = (byte) Integer.parseInt("0");
        // Length field - 2 bytes (stuffed in bytes 4 & 5 of request) 
        request[4] = (byte) Integer.parseInt("0");
        // The length counts the bytes after the length field: unit id (1) + function code (1) +
        // address (2) + value (2) = 6.
        request[5] = (byte) Integer.parseInt("6");
        // Unit Identifier - 1 byte (stored in byte 6 of request) 
        request[6] = (byte) Integer.parseInt("1");

        // MODBUS PDU
        // function code - 1 byte (stored in byte 7 of request) 
        // Preset Single Word (Register) function code = 6 (0x6)
        request[7] = (byte) Integer.parseInt("6"); // 6 = 0x6
        // data address - 2 bytes (stuffed in bytes 8 & 9 of request) (Hi/Lo) 
        request[8] = (byte) ((writeStartLoc >> 8) & 0xFF);  // Register address - Hi byte
        // Only the low 16 bits of writeStartLoc are sent, big-endian. Higher bits are dropped.
        request[9] = (byte) (writeStartLoc & 0xFF);         // Register address - Low byte
        // data - 2 bytes (stuffed in bytes 10 & 11 of request) (Hi/Lo)
        // only the low byte of writeWord is sent, the high byte is always 0
        request[10] = (byte) Integer.parseInt("0");
        request[11] = (byte) (writeWord & 0xFF);

        try {
            connectToWriteSocket(serverIP, serverPort);
            if (writeOut == null) {
                return;
            }

            writeOut.write(request, 0, 12); // last parameter is number of bytes to write

            // A single read returns whatever has arrived so far, up to 100 bytes. The reply is
            // logged only and is not checked.
            bytesReceived = writeIn.read(response);

            closeWriteSocket(serverIP);

            String bytesRead = String.valueOf(response[0] & 0xff);
            for (i = 1; i < bytesReceived; i++) {
                bytesRead += " " + String.valueOf(response[i] & 0xff);
            }

            System.out.println("Data received: " + bytesRead);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }

    } // end writeSingleWordThreadCode

    /**
     * This starts the sequence of events that result in the
     * array write of data, input with writeStartLoc, writeQty
     * and writeArrayValues parameters, to a socket stream.
     */
    public void writeWordArray(int writeStartLoc, int writeQty, int[] writeArrayValues) {
        int i;

        this.writeStartLoc = writeStartLoc;
        this.writeQty = writeQty;

        // The copy is sized by writeQty but driven by the source array's length. The source must
        // therefore be no longer than writeQty, or the copy throws ArrayIndexOutOfBoundsException;
        // a shorter source leaves the remaining words at 0.
        this.writeArrayValues = new int[writeQty];
        for (i = 0; i < writeArrayValues.length; i++) {
            this.writeArrayValues[i] = writeArrayValues[i];
        }

        writeWordArrayThread = new Thread(this, "TCPWRITEWORDARRAY");
        writeWordArrayThread.start();
    } // end writeWordArray

    /**
     * This is the component of the word array write thread
     * responsible for sending writeQty words starting at the
     * writeStartLoc register in the socket stream.
     */
    public void writeWordArrayThreadCode() {
        // The maximum size of a MODBUS TCP/IP ADU is 260 bytes.
        // In TCP mode the MBAP is used to identify the MODBUS ADU.
        // The MBAP is as follows:
        // 1. Transaction Identifier - 2 bytes (stuffed in bytes 0 & 1 of request) 
        // 2. Protocol Identifier - 2 bytes (stuffed in bytes 2 & 3 of request) 
        // 3. Length field - 2 bytes (stuffed in bytes 4 & 5 of request) 
        // 4. Unit Identifier - 1 byte (stored in byte 6 of request) 
        byte request[] = new byte[13 + (writeQty * 2)]; // request = ADU + MODBUS PDU
        byte response[] = new byte[100];
        int bytesReceived;
        int writeArrayIndex;
        int i;
        int lgth;

        // Transaction Identifier - 2 bytes (stuffed in bytes 0 & 1 of request)
        request[0] = (byte) Integer.parseInt("0");
        request[1] = (byte) Integer.parseInt("0");
        // Protocol Identifier - 2 bytes (stuffed in bytes 2 & 3 of request) 
        request[2] = (byte) Integer.parseInt("0"); // Protocol ID - Hi byte
        request[3] = (byte) Integer.parseInt("0"); // Protocol ID - Low Byte
        // Length field (number of bytes to follow) - 2 bytes (stuffed in bytes 4 & 5 of request) 
        lgth = 7 + (writeQty * 2);
        request[4] = (byte) ((lgth >> 8) & 0xFF); // Lgth - Hi byte
        request[5] = (byte) (lgth & 0xFF);        // Lgth - Low byte
        // Unit Identifier - 1 byte (stored in byte 6 of request)       
        request[6] = (byte) Integer.parseInt("1");

        // MODBUS PDU
        // function code - 1 byte (stored in byte 7 of request) 
        // Preset Multiple Words (Registers) function code = 16 (0x10)
        request[7] = (byte) Integer.parseInt("16"); // 16 = 0x10
        // data address - 2 bytes (stuffed in bytes 8 & 9 of request) (Hi/Lo) 
        request[8] = (byte) ((writeStartLoc >> 8) & 0xFF);  // Register address - Hi byte
        request[9] = (byte) (writeStartLoc & 0xFF);         // Register address - Low byte
        // quantity to write - 2 bytes (stuffed in bytes 10 & 11 of request) (Hi/Lo)
        request[10] = (byte) ((writeQty >> 8) & 0xFF); // writeQty - Hi byte
        request[11] = (byte) (writeQty & 0xFF);        // writeQty - Low Byte
        // byte count - 1 bytes (stuffed in bytes 12 of request)
        request[12] = Byte.valueOf(String.valueOf(writeQty * 2));

        writeArrayIndex = 0;
        // Each int contributes its low 16 bits, high byte first. Higher bits are dropped.
        for (i = 13; i < request.length; i += 2) {
            request[i] = (byte) (((writeArrayValues[writeArrayIndex]) >> 8) & 0xFF);
            request[i + 1] = (byte) (writeArrayValues[writeArrayIndex] & 0xFF);
            writeArrayIndex++;
        }

        try {
            connectToWriteSocket(serverIP, serverPort);
            if (writeOut == null) {
                return;
            }

            // The byte count written equals request.length.
            writeOut.write(request, 0, 13 + (writeQty * 2)); // last parameter is number of bytes to write 

            bytesReceived = writeIn.read(response);

            closeWriteSocket(serverIP);

            // Only the bytes actually received are logged. A read that times out throws
            // SocketTimeoutException, an IOException, so the catch below handles it and nothing is
            // logged.
            String bytesRead = String.valueOf(response[0] & 0xff);
            for (i = 1; i < bytesReceived; i++) {
                bytesRead += " " + String.valueOf(response[i] & 0xff);
            }

            System.out.println("writeWordArrayThreadCode() data received: " + bytesRead + "\n");
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }

    } // end writeWordArrayThreadCode

    /**
     * This is called when the send button is pushed.  It sends the
     * selected two-wire configuration data to register 10.
     */
    private void btSendActionPerformed(ActionEvent evt) {
        int controlData;

        controlData = 0;
        if (rbABBussOn.isSelected()) {
            controlData += 1;
        }
        if (rbGndPos.isSelected()) {
            controlData += 2;
        }
        // The packed layout is: bit 0 = bus on, bit 1 = positive ground, bits 2-3 = voltage index
        // (0-3), bits 4-7 = threshold index (0-15). For example, On + Pos + voltage index 2 +
        // threshold index 3 gives 1 + 2 + 8 + 48 = 59. The largest value is 255, so it fits in the
        // single low byte that writeSingleWordThreadCode sends.
        controlData += (cbDCVoltage.getSelectedIndex() << 2);
        controlData += (cbDCVThreshold.getSelectedIndex() << 4);
        // The control word goes to register 10 with function code 6.
        writeSingleWord(10, controlData);

        // The button is disabled for 5 seconds after each send, which matches the socket timeout,
        // so a second press can't start a write while the first may still be waiting for a reply.
        sendButtonToggle();
    } // end btSendActionPerformed

    /**
     * This opens the first read socket and its input and output streams.
     */
    public void connectToReadSocket1(String serverIP, int serverPort) {
        try {
            readSocket1 = new Socket(serverIP, serverPort);
            readOut1 = new DataOutputStream(readSocket1.getOutputStream());
            readIn1 = new DataInputStream(readSocket1.getInputStream());
            // need for timeout out to prevent
            // indefinite freeze of program
            readSocket1.setSoTimeout(5000);
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            System.exit(1);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    } // connectToReadSocket1

    /**
     * This closes the first read socket and its streams.
     */
    public void closeReadSocket1(String serverIP) {
        try {
            readSocket1.close();
            readOut1.close();
            readIn1.close();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    } // closeReadSocket1        

    /**
     * This starts the sequence of events that result in the
     * multiple register read of data, input with readStartLoc1
     * and readQty1 parameters, from a socket stream.
     */
    public void readSysConfig1(int readStartLoc1, int readQty1, String iniFileString) {
        // The ini string is stored but not read by either read thread.
        this.readStartLoc1 = readStartLoc1;
        this.readQty1 = readQty1;
        this.iniFileString = iniFileString;

        readSysConfig1Thread = new Thread(this, "TCPREADSYSCONFIG1");
        readSysConfig1Thread.start();
    } // end readSysConfig1

    /**
     * This is the component of the system parameters read thread
     * responsible for reading system parameters from socket stream.
     */
    public void readSysConfig1ThreadCode() {
        // The maximum size of a MODBUS TCP/IP ADU is 260 bytes.
        // In TCP mode the MBAP is used to identify the MODBUS ADU.
        // The MBAP is as follows:
        // 1. Transaction Identifier - 2 bytes (stuffed in bytes 0 & 1 of request) 
        // 2. Protocol Identifier - 2 bytes (stuffed in bytes 2 & 3 of request) 
        // 3. Length field - 2 bytes (stuffed in bytes 4 & 5 of request) 
        // 4. Unit Identifier - 1 byte (stored in byte 6 of request) 
        byte request[] = new byte[12];  // request = ADU + MODBUS PDU
        byte response[] = new byte[1000];
        int bytesReceived;

        int numberOfPhases;
        int popk_option;
        int vxLLp;
        int vxNp;
        int dcVoltage;
        int dcVoltageThreshold;

        DecimalFormat pctFmt = new DecimalFormat("0.0");

        request[0] = (byte) Integer.parseInt("0");
        request[1] = (byte) Integer.parseInt("0");
        request[2] = (byte) Integer.parseInt("0");
        request[3] = (byte) Integer.parseInt("0");
        request[4] = (byte) Integer.parseInt("0");
        // This is the same 6-byte length as the single write: unit id, function code, two address
        // bytes and two quantity bytes.
        request[5] = (byte) Integer.parseInt("6");
        request[6] = (byte) Integer.parseInt("1");

        // MODBUS PDU
        // function code - 1 byte (stored in byte 7 of request) 
        // Read Multiple function code = 3 (0x3)
        request[7] = (byte) Integer.parseInt("3");
        // data address - 2 bytes (stuffed in bytes 8 & 9 of request) (Hi/Lo) 
        request[8] = (byte) ((readStartLoc1 >> 8) & 0xFF);  // Register address - Hi byte
        request[9] = (byte) (readStartLoc1 & 0xFF);         // Register address - Low byte
        // number of data - 2 bytes (stuffed in bytes 10 & 11 of request) (Hi/Lo) 
        request[10] = (byte) ((readQty1 >> 8) & 0xFF); // Qty - Hi byte
        request[11] = (byte) (readQty1 & 0xFF);        // Qty - Low Byte

        try {
            connectToReadSocket1(serverIP, serverPort);

            readOut1.write(request, 0, 12); // last parameter is number of bytes to write 

            // The response is indexed below without checking bytesReceived. A short reply leaves
            // the remaining bytes at 0 from the array's initial value.
            bytesReceived = readIn1.read(response);

            closeReadSocket1(serverIP);

            String bytesRead = String.valueOf(response[0] & 0xff);
            for (int i = 1; i < bytesReceived; i++) {
                bytesRead += " " + String.valueOf(response[i] & 0xff);
            }

            System.out.println("readIPThreadCode() data received: " + bytesRead);

            // Number of Phases
            numberOfPhases = (response[9] & 0xff) >> 4;
            System.out.println("Received Number of Phases = " + numberOfPhases);
            // POPK Option
            popk_option = (int) (response[12] & 0xff);
            System.out.println("Received POPK Option = " + popk_option);
            // AC Voltage
            vxLLp = response[13] & 0xff;
            System.out.println("Received AC Voltage = " + vxLLp);
            // AC Current
            vxNp = response[14] & 0xff;
            System.out.println("Received AC Current = " + vxNp);
            dcVoltage = response[15] & 0xff;
            System.out.println("Received DC Voltage = " + dcVoltage);
            dcVoltageThreshold = response[16] & 0xff;
            System.out.println("Received DC Current = " + dcVoltageThreshold + "\n");
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }

    } // end readSysConfig1ThreadCode

    /**
     * This opens the second read socket and its input and output streams.
     */
    public void connectToReadSocket2(String serverIP, int serverPort) {
        try {
            readSocket2 = new Socket(serverIP, serverPort);
            readOut2 = new DataOutputStream(readSocket2.getOutputStream());
            readIn2 = new DataInputStream(readSocket2.getInputStream());
            // need for timeout out to prevent
            // indefinite freeze of program
            readSocket2.setSoTimeout(5000);
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            System.exit(1);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    } // connectToReadSocket2

    /**
     * This closes the second read socket and its streams.
     */
    public void closeReadSocket2(String serverIP) {
        try {
            readSocket2.close();
            readOut2.close();
            readIn2.close();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    } // closeReadSocket2        

    /**
     * This starts the sequence of events that result in the
     * multiple register read of data, input with readStartLoc2
     * and readQty2 parameters, from a socket stream.
     */
    public void readSysConfig2(int readStartLoc2, int readQty2, String iniFileString) {
        this.readStartLoc2 = readStartLoc2;
        this.readQty2 = readQty2;
        this.iniFileString = iniFileString;

        readSysConfig2Thread = new Thread(this, "TCPREADSYSCONFIG2");
        readSysConfig2Thread.start();
    } // end readSysConfig2

    /**
     * This is the component of the system parameters read thread
     * responsible for reading system parameters from socket stream.
     */
    public void readSysConfig2ThreadCode() {
        // The maximum size of a MODBUS TCP/IP ADU is 260 bytes.
        // In TCP mode the MBAP is used to identify the MODBUS ADU.
        // The MBAP is as follows:
        // 1. Transaction Identifier - 2 bytes (stuffed in bytes 0 & 1 of request) 
        // 2. Protocol Identifier - 2 bytes (stuffed in bytes 2 & 3 of request) 
        // 3. Length field - 2 bytes (stuffed in bytes 4 & 5 of request) 
        // 4. Unit Identifier - 1 byte (stored in byte 6 of request) 
        byte request[] = new byte[12];  // request = ADU + MODBUS PDU
        byte response[] = new byte[1000];
        int bytesReceived;

        int abBusTraffic;

        DecimalFormat pctFmt = new DecimalFormat("0.0");

        request[0] = (byte) Integer.parseInt("0");
        request[1] = (byte) Integer.parseInt("0");
        request[2] = (byte) Integer.parseInt("0");
        request[3] = (byte) Integer.parseInt("0");
        request[4] = (byte) Integer.parseInt("0");
        request[5] = (byte) Integer.parseInt("6");
        request[6] = (byte) Integer.parseInt("1");

        // MODBUS PDU
        // function code - 1 byte (stored in byte 7 of request) 
        // Read Multiple function code = 3 (0x3)
        request[7] = (byte) Integer.parseInt("3");
        // data address - 2 bytes (stuffed in bytes 8 & 9 of request) (Hi/Lo) 
        request[8] = (byte) ((readStartLoc2 >> 8) & 0xFF);  // Register address - Hi byte
        request[9] = (byte) (readStartLoc2 & 0xFF);         // Register address - Low byte
        // number of data - 2 bytes (stuffed in bytes 10 & 11 of request) (Hi/Lo) 
        request[10] = (byte) ((readQty2 >> 8) & 0xFF); // Qty - Hi byte
        request[11] = (byte) (readQty2 & 0xFF);        // Qty - Low Byte

        try {
            connectToReadSocket2(serverIP, serverPort);

            readOut2.write(request, 0, 12); // last parameter is number of bytes to write 

            bytesReceived = readIn2.read(response);

            closeReadSocket2(serverIP);

            String bytesRead = String.valueOf(response[0] & 0xff);
            for (int i = 1; i < bytesReceived; i++) {
                bytesRead += " " + String.valueOf(response[i] & 0xff);
            }

            System.out.println("readIPThreadCode() data received: " + bytesRead);

            // AB Bus Configuration Options
            abBusTraffic = (int) (response[9] & 0xff);
            System.out.println("Received AB Buss Option = " + abBusTraffic + "\n");
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }

    } // end readSysConfig2ThreadCode

    /**
     * This is called when the read system config button is pushed.  It reads the
     * two-wire configuration data in two requests one second apart.
     */
    private void btReadActionPerformed(ActionEvent evt) {
        // Register 224 with 4 registers, then register 246 with 1 register. Each read runs on its
        // own thread and socket, so the two can be in flight together.
        readSysConfig1(224, 4, iniFileString);

        try {
            // This sleep runs on the event dispatch thread, so the dialog does not respond for
            // that second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }

        readSysConfig2(246, 1, iniFileString);

    } // end btReadActionPerformed

    /**
     * This is called when the dialog gets displayed.  It sets the initial
     * state of the Two-Wire Configuration parameters before being
     * displayed.
     */
    private void formComponentShown(ComponentEvent evt) {

        // Any value other than 1 selects Off. Likewise, any ground value other than 1 selects Neg.
        if( getABBusStatus() == 1 )
            rbABBussOn.setSelected( true );
        else
            rbABBussOff.setSelected( true );

        if( getABBusGndSys() == 1 )
            rbGndPos.setSelected( true );
        else
            rbGndNeg.setSelected( true );

        // The voltage must be set before the threshold. setSelectedIndex fires cbDCVoltage's
        // action listener, which clears and rebuilds the threshold list, so setting the threshold
        // first would lose it. Both indices must lie within their list's size, or JComboBox throws
        // IllegalArgumentException.
        cbDCVoltage.setSelectedIndex( getDCVoltageIndex() );
        cbDCVThreshold.setSelectedIndex( getDCVThresholdIndex());

    }

    /**
     * Populates the DCV Threshold Combo Box with threshold values derived from the base threshold
     */
    private void populateDCVThresholdList(int baseThreshold) {
        // Sixteen steps give threshold indices 0-15, which is exactly the 4-bit field the Send
        // button packs into controlData.
        int[] dcvTtrimSteps = {15, 31, 47, 63, 79, 95, 111, 127, 143, 159, 175, 191, 207, 223, 239, 255};
        int dcvFullScale = 0x0000c800;

        cbDCVThreshold.removeAllItems();
        // A zero base leaves the list empty. No case in cbDCVoltageActionPerformed produces zero.
        if (baseThreshold == 0) {
            return;
        }
        int i;
        float threshold;
        for (i = 0; i < dcvTtrimSteps.length; i++) {
            // The product is int arithmetic and stays in range: the largest base, 0x2e5 = 741,
            // times 51200 is about 37.9 million. Worked example at 24 V: base 0x15a = 346, first
            // step 15 gives 331 * 51200 / 65535 / 10 = 25.86, shown as "25.9". The last step, 255,
            // gives 91 * 51200 / 65535 / 10 = 7.1.
            threshold = (baseThreshold - dcvTtrimSteps[i]) * dcvFullScale / 65535.0F / 10.0F;
            // Items are added in step order, so combo index i matches trim step i. That index is
            // what btSendActionPerformed packs into bits 4-7 of the control word.
            cbDCVThreshold.addItem(String.format("%.1f", threshold));
        }
    }

    /**
     * When DC Voltage Option is changed, updates the DCV Thresholds combo-box values with the range being supported
     * by the unit at the selected Voltage.
     */
    private void cbDCVoltageActionPerformed(ActionEvent evt) {

        int dcvTrimDACRegMax;
        int selectedVoltageIndex;

        selectedVoltageIndex = cbDCVoltage.getSelectedIndex();
        dcvTrimDACRegMax = 0;
        // Each voltage index has its own maximum trim register value, which becomes the base of
        // the threshold list. An unexpected index falls back to the 24 V value.
        switch (selectedVoltageIndex) {
            case 0:  // 24V range
                dcvTrimDACRegMax = 0x15a;
                break;
            case 1:  // 48V range
                dcvTrimDACRegMax = 0x2c4;
                break;
            case 2:  // 108V range
                dcvTrimDACRegMax = 0x2a2;
                break;
            case 3:  // 120V range
                dcvTrimDACRegMax = 0x2e5;
                break;
            default:
                dcvTrimDACRegMax = 0x15a;
                break;
        } // end switch
        populateDCVThresholdList(dcvTrimDACRegMax);

    } // end cbDCVoltageActionPerformed

    /**
     * This closes the dialog.
     */
    public void doClose(int retStatus) {
        returnStatus = retStatus;
        // The dialog is only hidden, not disposed, so it can be shown again. Showing it again
        // reruns formComponentShown, which reloads the stored values into the controls.
        setVisible(false);
    } // end doClose

} // end UC_SysConfigDlg
