/*
 * Edits two groups of alarm settings and writes them to a device over Modbus TCP. The caller loads
 * fourteen CFG bytes through the setters; each low/high pair forms one 16-bit register value. When
 * the dialog appears, its combo boxes repaint the check boxes from those bytes. A Send button
 * packs the checked boxes into one word, stores the byte pair back into the matching CFG slot, and
 * builds seven words from it and the other stored pairs. A worker thread then writes those words
 * to serverIP/serverPort. All worker threads share the single run method, which picks its job by
 * comparing the current thread with the stored Thread fields.
 */
package exel.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Modal or modeless dialog that is also the Runnable for every worker thread it starts. State is
 * passed to the workers through instance fields rather than constructor arguments, so a worker
 * reads whatever those fields hold when it runs.
 */
public class NEBS_SysConfigDlg2 extends JDialog implements Runnable
{
    /**
     * Values reported through getReturnStatus; the Close button closes with RET_OK, and RET_CANCEL
     * stays only if the dialog is hidden some other way.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * Starts as RET_CANCEL and is replaced only by doClose, so a caller reading it after a modal
     * setVisible(true) returns sees how the dialog was closed.
     */
    public int returnStatus = RET_CANCEL;
    
    /**
     * Product codes accepted by setProductType; the Send handlers turn ALARM_CARD into register
     * start 4 and SCR_CONTROLLER into start 2, and any other value leaves the start at 6.
     */
    public static final int ALARM_CARD = 0;
    public static final int SCR_CONTROLLER = 1;
    
    /**
     * Chooses the register start used by both Send handlers; defaults to ALARM_CARD, so writes go
     * to register 4 unless the caller changes it.
     */
    private int productType = ALARM_CARD;
    
    /**
     * Each thread is stored before start() so that run can tell which job to do by comparing
     * Thread.currentThread() with these references.
     */
    private Thread writeWordArrayThread1 = null;
    private Thread writeWordArrayThread2 = null;
    private Thread readWordThread1 = null;
    
    /**
     * Threads that grey out a Send button for five seconds after a write is launched, one for each
     * settings group.
     */
    private Thread sendButtonToggleThread1 = null;
    private Thread sendButtonToggleThread2 = null;
    
    /**
     * Target of every connection this dialog opens; writeWordArrayThreadCode1 reads both when the
     * worker runs, so they must be set before a Send button is pressed.
     */
    private String serverIP;
    private int serverPort;
    /**
     * Three independent connection slots, each with its own stream pair; only slot 1 is driven by
     * the read path shown here, and the write path opens its own local socket instead.
     */
    Socket calSocket1, calSocket2, calSocket3;
    DataOutputStream out1, out2, out3;
    DataInputStream in1, in2, in3;
    
    
    // Variables for transferring information to/from threads.
    private int writeStartLoc1;
    /**
     * Hand-off from writeWordArray1 to writeWordArrayThreadCode1: register start, register count
     * and a private copy of the word values to send.
     */
    private int writeQty1;
    private int writeArrayValues1[];
    /**
     * Hand-off from readWord1 to readWordThreadCode1: first register and register count to
     * request.
     */
    private int readStartLoc1, readQty1;
    /**
     * Each CFGn pair is one register split into bytes, value = (High << 8) | Low. CFG1/CFG2 back
     * the STS controller check boxes for the two alarm types, CFG3/CFG4 the power module check
     * boxes, and CFG5 to CFG7 are only packed into words 4 to 6 of each write. For example High
     * 0x04 and Low 0x21 give 1057.
     */
    private int cfg1Low, cfg1High;
    private int cfg2Low, cfg2High;
    private int cfg3Low, cfg3High;
    private int cfg4Low, cfg4High;
    private int cfg5Low, cfg5High;
    private int cfg6Low, cfg6High;
    private int cfg7Low, cfg7High;
    
    /**
     * Read after the dialog is hidden to learn whether it was closed through doClose(RET_OK).
     */
    public int getReturnStatus() {
        return returnStatus;
    }
    
    /**
     * Exposes the main Close button so a caller can attach its own listener alongside
     * btCloseActionPerformed.
     */
    public JButton getCloseButton()
    {
        return btClose;
    }
    
    /**
     * Plain accessors for the CFG bytes. The Send handlers use these rather than the fields, and
     * read back bytes that a previous Send stored, so the latest checkbox state of each alarm type
     * survives switching the combo box.
     */
    public int getCFG1Low() {
        return cfg1Low;
    }
    public int getCFG1High() {
        return cfg1High;
    }
    public int getCFG2Low() {
        return cfg2Low;
    }
    public int getCFG2High() {
        return cfg2High;
    }
    public int getCFG3Low() {
        return cfg3Low;
    }
    public int getCFG3High() {
        return cfg3High;
    }
    public int getCFG4Low() {
        return cfg4Low;
    }
    public int getCFG4High() {
        return cfg4High;
    }
    public int getCFG5Low() {
        return cfg5Low;
    }
    public int getCFG5High() {
        return cfg5High;
    }
    public int getCFG6Low() {
        return cfg6Low;
    }
    public int getCFG6High() {
        return cfg6High;
    }
    public int getCFG7Low() {
        return cfg7Low;
    }
    public int getCFG7High() {
        return cfg7High;
    }
    /**
     * Consulted only when a Send handler picks the register start address.
     */
    public int getProductType() {
        return productType;
    }

     /**
      * Must be called before any send or read, since the worker threads connect with this value;
      * connectToSocket1 to 3 also overwrite it with the address they used.
      */
     public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    /**
     * Pairs with setServerIP; used unchanged as the TCP port of every connection.
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
    
    /**
     * Setters the caller uses to load the current device configuration before showing the dialog.
     * The Send handlers also call them to store freshly packed checkbox bytes. Values are expected
     * in 0 to 255: CFG1 to CFG4 are read back bit by bit for bits 0x01 to 0x80 only, and CFG5 to
     * CFG7 are masked to one byte each.
     */
    public void setCFG1Low(int cfg1Low) {
        this.cfg1Low = cfg1Low;
    }
    public void setCFG1High(int cfg1High) {
        this.cfg1High = cfg1High;
    }
    public void setCFG2Low(int cfg2Low) {
        this.cfg2Low = cfg2Low;
    }
    public void setCFG2High(int cfg2High) {
        this.cfg2High = cfg2High;
    }
    public void setCFG3Low(int cfg3Low) {
        this.cfg3Low = cfg3Low;
    }
    public void setCFG3High(int cfg3High) {
        this.cfg3High = cfg3High;
    }
    public void setCFG4Low(int cfg4Low) {
        this.cfg4Low = cfg4Low;
    }
    public void setCFG4High(int cfg4High) {
        this.cfg4High = cfg4High;
    }
    public void setCFG5Low(int cfg5Low) {
        this.cfg5Low = cfg5Low;
    }
    public void setCFG5High(int cfg5High) {
        this.cfg5High = cfg5High;
    }
    public void setCFG6Low(int cfg6Low) {
        this.cfg6Low = cfg6Low;
    }
    public void setCFG6High(int cfg6High) {
        this.cfg6High = cfg6High;
    }
    public void setCFG7Low(int cfg7Low) {
        this.cfg7Low = cfg7Low;
    }
    public void setCFG7High(int cfg7High) {
        this.cfg7High = cfg7High;
    }
    /**
     * Expected to be ALARM_CARD or SCR_CONTROLLER; any other value makes both Send handlers write
     * from register 6.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    /** Creates new form NEBS_SysConfigDlg2 */
    public NEBS_SysConfigDlg2(Frame parent, boolean modal) {
        // JDialog handles the owner frame and modality; when modal, setVisible(true) blocks the
        // caller until doClose hides the dialog.
        super(parent, modal);
        
        // Switches the whole Swing look and feel to the Windows one before any component is built,
        // so the widgets pick it up. Any exception, such as the class being absent on another
        // platform, is ignored and the current look and feel stays.
        try {UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {}
    
        // Builds and lays out every widget and wires the listeners; the buttons must exist before
        // they can be hidden below.
        initComponents();
        // Hide the NEBS and Power Module Read buttons.
        btNEBSRead.setVisible(false);
        // Both Read buttons stay in the layout but invisible, so their empty handlers are never
        // reached from the screen.
        btModuleRead.setVisible(false);


    }
    
    /** Closes the dialog */
    public void doClose(int retStatus) {
        // Records the status first, then hides the dialog; hiding ends a modal setVisible(true)
        // call, so the caller can read getReturnStatus straight away.
        returnStatus = retStatus;
        setVisible(false);
    }
 
    
    /**
     * Shared entry point for every worker thread. Each Thread field is compared with the current
     * thread and the matching job runs. A thread that matches no field, for example because the
     * field was reassigned before the thread got here, does nothing and ends.
     */
    public void run() {
        
        // This method is called when the thread runs

        Thread thisThread = Thread.currentThread();
        
        // The four checks are independent ifs rather than else-ifs, but a thread equals at most
        // one field at a time, so at most one job runs per thread.
        if (readWordThread1 == thisThread)
            readWordThreadCode1();
      
        if (writeWordArrayThread1 == thisThread)
            writeWordArrayThreadCode1();
 
        // The two toggle threads differ only in which Send button they disable and restore.
        if (sendButtonToggleThread1 == thisThread)
            sendButtonToggleThreadCode1();
        
        if (sendButtonToggleThread2 == thisThread)
            sendButtonToggleThreadCode2();
 
    }
    
    
    /**
     * Starts a throwaway thread so the five-second wait in sendButtonToggleThreadCode1 does not
     * block the event dispatch thread that called it from the Send handler.
     */
    public void sendButtonToggle1() {
        sendButtonToggleThread1 = new Thread(this, "SENDBUTTONTOGGLE1");
        sendButtonToggleThread1.start();
        
    }
    
    /**
     * Keeps btNEBSSend disabled for about five seconds after a send is launched, whether or not
     * the write succeeded, so repeated clicks cannot start overlapping writes within that window.
     */
    public void sendButtonToggleThreadCode1() {

        btNEBSSend.setEnabled(false);
        
         // An interrupt cuts the wait short and the button is re-enabled at once.
         try {Thread.sleep(5000);}
         catch (InterruptedException e) {}
        
        btNEBSSend.setEnabled(true);
    }
    
        /**
         * Same as sendButtonToggle1 but for the power module Send button; called by
         * btModuleSendActionPerformed.
         */
        public void sendButtonToggle2() {
        sendButtonToggleThread2 = new Thread(this, "SENDBUTTONTOGGLE2");
        sendButtonToggleThread2.start();
        
    }
    
    /**
     * Disables btModuleSend for about five seconds, then enables it again; an interrupt shortens
     * the wait.
     */
    public void sendButtonToggleThreadCode2() {

        btModuleSend.setEnabled(false);
        
        try {Thread.sleep(5000);}
        catch (InterruptedException e) {}
        
        btModuleSend.setEnabled(true);
    }
    
       
    /**
     * Opens a new connection with a 5 s read timeout and records the address it used. An unknown
     * host or connect failure is logged and leaves calSocket1 null.
     */
    public void connectToSocket1(String serverIP, int serverPort) {
     
        // This method establishes the connection with the given server.
        try {     
            // The Socket constructor resolves the host and connects, blocking the calling thread
            // until it succeeds or throws.
            calSocket1 = new Socket(serverIP, serverPort);
            out1 = new DataOutputStream(calSocket1.getOutputStream());
            in1 = new DataInputStream(calSocket1.getInputStream()); 
            // Each later read on this socket waits at most 5000 ms; a slower reply surfaces as a
            // SocketTimeoutException, which is an IOException.
            calSocket1.setSoTimeout(5000); 
            
            // Once the socket has been created, save the IP and port #s.
            this.serverIP = serverIP;
            // Stored only after the connection and streams exist, so a failed attempt leaves the
            // earlier address untouched.
            this.serverPort = serverPort;
        }
        catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            // Null here is the failure signal that readWordThreadCode1 checks before writing; a
            // socket from an earlier success is dropped, not reused.
            calSocket1 = null;
         }
        catch  (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            calSocket1 = null;
        }
    }  
    
    /**
     * Closes the socket and then both streams of slot 1; the slot fields keep their now-closed
     * objects until the next connectToSocket1 call replaces them.
     */
    public void closeSocket1() {
     
        // This method closes the connection and the streams on the given server.
        try {
            calSocket1.close();
            out1.close();
            in1.close();    
         }
        catch  (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            // A failure while closing ends the whole JVM with status 1, not just this request.
            System.exit(1);
        }
    }
    
    /**
     * Like connectToSocket1 but for the second socket slot, and failures end the JVM.
     */
    public void connectToSocket2(String serverIP, int serverPort) {
     
        // This method establishes the connection with the given server.
        try {     
            calSocket2 = new Socket(serverIP, serverPort);
            out2 = new DataOutputStream(calSocket2.getOutputStream());
            in2 = new DataInputStream(calSocket2.getInputStream()); 
            calSocket2.setSoTimeout(5000);
            
            // Once the socket has been created, save the IP and port #s.
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        }
        catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            System.exit(1);
         }
        catch  (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    } 
    

    /**
     * Closes slot 2's socket and streams; as with the other slots, an IOException here exits the
     * JVM.
     */
    public void closeSocket2() {
     
        // This method closes the connection and the streams on the given server.
        try {
            calSocket2.close();
            out2.close();
            in2.close();    
         }
        catch  (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    } 
    
    /**
     * Like connectToSocket1 but for the third socket slot, and failures end the JVM.
     */
    public void connectToSocket3(String serverIP, int serverPort) {
     
        // This method establishes the connection with the given server.
        try {     
            calSocket3 = new Socket(serverIP, serverPort);
            out3 = new DataOutputStream(calSocket3.getOutputStream());
            in3 = new DataInputStream(calSocket3.getInputStream()); 
            calSocket3.setSoTimeout(5000);
            
            // Once the socket has been created, save the IP and port #s.
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        }
        catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            System.exit(1);
         }
        catch  (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }  
    
    /**
     * Closes slot 3's socket and streams; an IOException here exits the JVM with status 1.
     */
    public void closeSocket3() {
     
        // This method closes the connection and the streams on the given server.
        try {
            calSocket3.close();
            out3.close();
            in3.close();    
         }
        catch  (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }
    
        
    /**
     * Stores the register range and starts a worker that sends a read-holding-registers request
     * through slot 1. It returns at once; the reply is only printed to standard output by the
     * worker. The text area and format arguments are not passed on.
     */
    public void readWord1(int readStartLoc1, int readQty1, JTextArea txtAreaResponse, String decimalPointFormat) {
     
        // This method is used to read any word(s) on the server.  It sets up the variables that 
        // will be used in the readWordThread to read an integer at a time.
        
        // Save the variables so the thread code can have access to them.
        this.readStartLoc1 = readStartLoc1;
        this.readQty1 = readQty1;
        
       // Create and start the thread that will run the read. 
       readWordThread1 = new Thread(this, "TCPREADIP1");
       // The thread is stored in readWordThread1 before start(), so run can recognise it as the
       // read job.
       readWordThread1.start();
    }
    
    
    /**
     * Builds a 12-byte Modbus TCP read request from readStartLoc1 and readQty1, sends it over slot
     * 1, reads one reply and prints its bytes. On connect failure it returns silently after
     * connectToSocket1 has logged the error.
     */
    public void readWordThreadCode1() {
     
        // This method is used to read an integer from any word on the server.
        
        byte serverRead[] = new byte[12];  
        // One read() call fills at most 1000 bytes; a Modbus reply for n registers is 9 + 2n
        // bytes, for example 23 bytes for 7 registers.
        byte bufferRead[] = new byte[1000];
   
        int i, bytesRead = 0;
        long value = 0;
        float ratio = 0;
        DecimalFormat df = new DecimalFormat("0.0");

        // Populate the TCP/IP command.
        
        serverRead[0] = Byte.valueOf("00");
        serverRead[1] = Byte.valueOf("00");
        serverRead[2] = Byte.valueOf("00");
        serverRead[3] = Byte.valueOf("00");
        serverRead[4] = Byte.valueOf("00");
        // Byte.valueOf parses decimal text, so "06" gives 6, the count of bytes that follow this
        // length field: unit id, function code and four address/quantity bytes.
        serverRead[5] = Byte.valueOf("06");
        // Unit identifier 1, the addressed device on the TCP link.
        serverRead[6] = Byte.valueOf("01");
        serverRead[7] = Byte.valueOf("03");                  // (0x03) = Read multiple registers function code.
        // Start register, big-endian: readStartLoc1 = 4 gives bytes 0x00, 0x04. Only the low 16
        // bits are sent.
        serverRead[8] = (byte)((readStartLoc1 >> 8) & 0xFF);
        serverRead[9] = (byte)(readStartLoc1 & 0xFF);
        // Register count, big-endian: readQty1 = 7 gives bytes 0x00, 0x07.
        serverRead[10] = (byte)((readQty1 >> 8) & 0xFF);
        serverRead[11] = (byte)(readQty1 & 0xFF);

    
        // Connect to the socket on the server.
        try {
            // Opens a new slot 1 connection for this request only; closeSocket1 releases it once
            // the reply arrives.
            connectToSocket1(serverIP, serverPort);
            
            // Write the socket.
            if (calSocket1 == null)
                return;
            // Sends all 12 request bytes in one write.
            out1.write(serverRead, 0, 12);
               
            // Read the socket.
            bytesRead = in1.read(bufferRead);
            
            // Close the socket.
            closeSocket1();
            

            // Once everything is complete, we'll print the output.
            String strValue = String.valueOf(bufferRead[0]&0xFF);
            
            // bytesRead is what the single read() returned; at end of stream it is -1, so the loop
            // is skipped and only byte 0 (still 0) is printed. Each byte is masked with 0xFF so it
            // prints as 0 to 255 rather than a negative value.
            for (i = 1; i < bytesRead; i++)
                strValue += " " + String.valueOf(bufferRead[i]&0xFF);
                
            // The reply is only logged; nothing is written back into the dialog or the CFG fields.
            System.out.println("Data received: " + strValue);
            
        }
        catch  (IOException e) {
            // A read timeout lands here too. The request is dropped, and the slot 1 socket opened
            // above is not closed on this path.
            System.err.println("Couldn't get I/O for the connection to: " +
                           serverIP);
        }
    }
             
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Creates every component first, then sets its text, models and listeners, and finally
        // builds the GroupLayout trees. A component must exist before any layout group refers to
        // it.
        bgField6 = new ButtonGroup();
        bgField7 = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel7 = new JLabel();
        jLabel6 = new JLabel();
        rbField6On = new JRadioButton();
        rbField6Off = new JRadioButton();
        rbField7On = new JRadioButton();
        rbField7Off = new JRadioButton();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        cbField2 = new JComboBox<>();
        cbField3 = new JComboBox<>();
        cbField4 = new JComboBox<>();
        cbField5 = new JComboBox<>();
        jDialog1 = new JDialog();
        pnMain1 = new JPanel();
        pnLine2 = new JPanel();
        jLabel8 = new JLabel();
        cbField6 = new JComboBox<>();
        chkbTest16 = new JCheckBox();
        chkbTest17 = new JCheckBox();
        chkbTest18 = new JCheckBox();
        chkbTest19 = new JCheckBox();
        chkbTest20 = new JCheckBox();
        chkbTest21 = new JCheckBox();
        chkbTest22 = new JCheckBox();
        chkbTest23 = new JCheckBox();
        chkbTest24 = new JCheckBox();
        chkbTest25 = new JCheckBox();
        chkbTest26 = new JCheckBox();
        chkbTest27 = new JCheckBox();
        chkbTest28 = new JCheckBox();
        chkbTest29 = new JCheckBox();
        chkbTest30 = new JCheckBox();
        chkbTest31 = new JCheckBox();
        btClose1 = new JButton();
        btL1Send1 = new JButton();
        btL1Read1 = new JButton();
        pnMain = new JPanel();
        pnLine1 = new JPanel();
        jLabel1 = new JLabel();
        cbConfigType1 = new JComboBox<>();
        chkbActiveScr = new JCheckBox();
        chkbUtilScr = new JCheckBox();
        chkbBackFeed = new JCheckBox();
        chkbLineToLine = new JCheckBox();
        chkbForcedInv = new JCheckBox();
        chkbForcedUtil = new JCheckBox();
        chkbForcedContactor = new JCheckBox();
        chkbContactor = new JCheckBox();
        chkbHotTemp = new JCheckBox();
        chkbWarmTemp = new JCheckBox();
        chkbFanFail = new JCheckBox();
        chkbPhaseSync = new JCheckBox();
        chkbMBS = new JCheckBox();
        chkbUtilSrc = new JCheckBox();
        chkbInvSrc = new JCheckBox();
        chkbUtilPrim = new JCheckBox();
        btNEBSSend = new JButton();
        btNEBSRead = new JButton();
        btClose = new JButton();
        pnLine3 = new JPanel();
        jLabel9 = new JLabel();
        cbConfigType2 = new JComboBox<>();
        chkbPMLowVolt = new JCheckBox();
        chkbPMOverload = new JCheckBox();
        chkbSysOnRef2 = new JCheckBox();
        chkbPMPwrLevel = new JCheckBox();
        chkbPMTemp = new JCheckBox();
        chkbPMLDA = new JCheckBox();
        chkbSysCommFail = new JCheckBox();
        chkbSysABBusFail = new JCheckBox();
        chkbSysSDA = new JCheckBox();
        chkbPMFail = new JCheckBox();
        chkbSlot1Comm = new JCheckBox();
        chkbSlot2Comm = new JCheckBox();
        chkbSlot3Comm = new JCheckBox();
        chkbSlot4Comm = new JCheckBox();
        chkbSlot5Comm = new JCheckBox();
        chkbSlot6Comm = new JCheckBox();
        btModuleSend = new JButton();
        btModuleRead = new JButton();
        
        // jPanel1 with the field 6/7 radio buttons, jDialog1 with pnMain1, and cbField2 to
        // cbField6 are built here but are not placed in this dialog's content pane below.
        jPanel1.setBorder(BorderFactory.createTitledBorder("Options"));
        jLabel7.setText("7");
        
        jLabel6.setText("6");
        
        // Each ButtonGroup makes its On/Off pair mutually exclusive; On starts selected in both
        // pairs.
        bgField6.add(rbField6On);
        rbField6On.setSelected(true);
        rbField6On.setText("On");
        
        bgField6.add(rbField6Off);
        rbField6Off.setText("Off");
        
        bgField7.add(rbField7On);
        rbField7On.setSelected(true);
        rbField7On.setText("On");
        
        bgField7.add(rbField7Off);
        rbField7Off.setText("Off");
        
        // Two rows, label 6 and label 7, each followed by its On/Off radio pair; the trailing gap
        // of up to Short.MAX_VALUE lets the row stretch.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(rbField7On)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbField7Off))
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(rbField6On)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbField6Off)))
                .addGap(0, 53, Short.MAX_VALUE))
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel6)
                .addComponent(rbField6On)
                .addComponent(rbField6Off))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(rbField7On)
                .addComponent(rbField7Off))
                .addComponent(jLabel7)))
                );
        jLabel2.setText("2");
        
        jLabel3.setText("3");
        
        jLabel4.setText("4");
        
        jLabel5.setText("5");
        
        // Placeholder item lists; no handler shown reads these combo boxes.
        cbField2.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5", "Item 6", "Item 7", "Item 8" }));
        
        
        cbField3.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2" }));
        
        
        cbField4.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" }));
        
        
        cbField5.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3" }));
        
        
        // Second, separate dialog with its own title that disposes itself when closed; it is never
        // shown from the code here.
        jDialog1.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jDialog1.setTitle("System Configuration");
        jDialog1.setResizable(false);
        pnLine2.setBorder(BorderFactory.createTitledBorder("Settings"));
        jLabel8.setText("Type");
        
        // Two entries, like cbConfigType1, but no listener is attached.
        cbField6.setModel(new DefaultComboBoxModel<>(new String[] { "Config 1", "Config 2" }));
        
        
        // Test check boxes for the second settings panel. The 23x83 preferred sizes are overridden
        // by the explicit widths and heights given in pnLine2Layout.
        chkbTest16.setText(" Contactor");
        chkbTest16.setPreferredSize(new Dimension(23, 83));
        
        chkbTest17.setText(" Inv Scr");
        chkbTest17.setPreferredSize(new Dimension(23, 83));
        
        chkbTest18.setText(" Line - Line");
        chkbTest18.setPreferredSize(new Dimension(23, 83));
        
        chkbTest19.setText(" ?????");
        chkbTest19.setPreferredSize(new Dimension(23, 83));
        
        chkbTest20.setText(" ?????");
        chkbTest20.setPreferredSize(new Dimension(67, 23));
        
        chkbTest21.setText(" ?????");
        
        chkbTest22.setText(" ?????");
        
        chkbTest23.setText(" ?????");
        
        chkbTest24.setText(" Hot Temp");
        chkbTest24.setPreferredSize(new Dimension(23, 83));
        
        chkbTest25.setText(" Warm Temp");
        chkbTest25.setPreferredSize(new Dimension(23, 83));
        
        chkbTest26.setText(" ?????");
        chkbTest26.setPreferredSize(new Dimension(23, 83));
        
        chkbTest27.setText(" Phase Sync");
        chkbTest27.setPreferredSize(new Dimension(23, 83));
        
        chkbTest28.setText(" MBS");
        chkbTest28.setPreferredSize(new Dimension(67, 23));
        
        chkbTest29.setText(" Util Src");
        
        chkbTest30.setText(" Inv Src");
        
        chkbTest31.setText(" Inv Prim");
        
        // Lays out pnLine2 as a Type row on top with two columns of eight check boxes beneath,
        // mirroring pnLine1.
        GroupLayout pnLine2Layout = new GroupLayout(pnLine2);
        pnLine2.setLayout(pnLine2Layout);
        
        pnLine2Layout.setHorizontalGroup(
                pnLine2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnLine2Layout.createSequentialGroup()
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbField6, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addGroup(pnLine2Layout.createSequentialGroup()
                .addGroup(pnLine2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(chkbTest31, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest28, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest29, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest30, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest27, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest26, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest25, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest24, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLine2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(chkbTest17, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest18, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest19, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest20, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest21, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest22, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest23, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(chkbTest16, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)))
                );
        pnLine2Layout.setVerticalGroup(
                pnLine2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnLine2Layout.createSequentialGroup()
                .addGroup(pnLine2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel8)
                .addComponent(cbField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(pnLine2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, pnLine2Layout.createSequentialGroup()
                .addComponent(chkbTest16, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest17, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest18, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest19, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest21)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest22)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest23))
                .addGroup(pnLine2Layout.createSequentialGroup()
                .addComponent(chkbTest31)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest30)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest29)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest28, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest27, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest26, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest25, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbTest24, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 13, Short.MAX_VALUE))
                );
        // The three buttons of pnMain1 route to handlers with empty bodies.
        btClose1.setText("Close");
        btClose1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btClose1ActionPerformed(evt);
            }
        });
        
        btL1Send1.setText("Send");
        btL1Send1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btL1Send1ActionPerformed(evt);
            }
        });
        
        btL1Read1.setText("Read");
        btL1Read1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btL1Read1ActionPerformed(evt);
            }
        });
        
        // Places pnLine2 on the left and the Send/Read/Close buttons in a column on the right,
        // with a wide flexible gap after them.
        GroupLayout pnMain1Layout = new GroupLayout(pnMain1);
        pnMain1.setLayout(pnMain1Layout);
        
        pnMain1Layout.setHorizontalGroup(
                pnMain1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnMain1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnLine2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(pnMain1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(btClose1)
                .addGroup(pnMain1Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(pnMain1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(btL1Send1, GroupLayout.Alignment.TRAILING)
                .addComponent(btL1Read1, GroupLayout.Alignment.TRAILING))))
                .addContainerGap(311, Short.MAX_VALUE)));
        
        pnMain1Layout.setVerticalGroup(
                pnMain1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnMain1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnMain1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnMain1Layout.createSequentialGroup()
                .addComponent(btL1Send1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btL1Read1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btClose1))
                .addGroup(pnMain1Layout.createSequentialGroup()
                .addComponent(pnLine2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 16, Short.MAX_VALUE)))
                .addContainerGap())
                );
        // pnMain1 fills jDialog1's content pane in both directions.
        GroupLayout jDialog1Layout = new GroupLayout(jDialog1.getContentPane());
        jDialog1.getContentPane().setLayout(jDialog1Layout);
        
        jDialog1Layout.setHorizontalGroup(
                jDialog1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnMain1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        jDialog1Layout.setVerticalGroup(
                jDialog1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnMain1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        // Closing from the title bar disposes the dialog without calling doClose, so returnStatus
        // keeps RET_CANCEL in that case.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("UC Monitor and STS Controller - System Configuration");
        setResizable(false);
        // When the dialog becomes visible, formComponentShown resets both type combo boxes, which
        // reloads every check box from the stored CFG bytes.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        
        // pnLine1 holds the STS controller settings: the alarm type combo box, sixteen check box
        // slots for one 16-bit register, and the Send/Read buttons.
        pnLine1.setBorder(BorderFactory.createTitledBorder("STS Controller Settings"));
        jLabel1.setText("Type");
        
        // Index 0 (Minor/Alarm 1) maps to CFG1 and index 1 (Major/Alarm 2) to CFG2, both in the
        // loader and in btNEBSSendActionPerformed.
        cbConfigType1.setModel(new DefaultComboBoxModel<>(new String[] { "Minor/Alarm 1", "Major/Alarm 2" }));
        cbConfigType1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbConfigType1ActionPerformed(evt);
            }
        });
        
        // Disabled and without text; it fills the column slot of high-byte bit 0x01 (value 256),
        // which neither the Send handler nor the loader reads from a check box.
        chkbActiveScr.setEnabled(false);
        chkbActiveScr.setPreferredSize(new Dimension(23, 83));
        
        chkbUtilScr.setText(" UTIL Source");
        chkbUtilScr.setPreferredSize(new Dimension(23, 83));
        
        chkbBackFeed.setText(" Back Feed Protection");
        chkbBackFeed.setPreferredSize(new Dimension(23, 83));
        
        chkbLineToLine.setText(" Line To Line Fail");
        chkbLineToLine.setPreferredSize(new Dimension(23, 83));
        
        chkbForcedInv.setText(" Forced INV");
        chkbForcedInv.setPreferredSize(new Dimension(67, 23));
        
        chkbForcedUtil.setText(" Forced UTIL");
        
        chkbForcedContactor.setText(" Forced Contactor");
        
        chkbContactor.setText(" Contactor");
        
        chkbHotTemp.setText(" Hot Temp");
        chkbHotTemp.setPreferredSize(new Dimension(23, 83));
        // Wired to an empty handler; ticking this box only changes its own state until Send is
        // pressed.
        chkbHotTemp.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkbHotTempActionPerformed(evt);
            }
        });
        
        chkbWarmTemp.setText(" Warm Temp");
        chkbWarmTemp.setPreferredSize(new Dimension(23, 83));
        
        chkbFanFail.setText(" Fan Fail");
        chkbFanFail.setPreferredSize(new Dimension(23, 83));
        
        chkbPhaseSync.setText(" Phase Sync");
        chkbPhaseSync.setPreferredSize(new Dimension(23, 83));
        
        chkbMBS.setText(" MBS");
        chkbMBS.setPreferredSize(new Dimension(67, 23));
        
        chkbUtilSrc.setText(" UTIL Fail");
        
        chkbInvSrc.setText(" INV Fail");
        
        chkbUtilPrim.setText(" UTIL Primary");
        
        // Packs the STS check boxes and writes all seven registers.
        btNEBSSend.setText("Send");
        btNEBSSend.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btNEBSSendActionPerformed(evt);
            }
        });
        
        btNEBSRead.setText("Read");
        btNEBSRead.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btNEBSReadActionPerformed(evt);
            }
        });
        
        // Two stretchable columns of check boxes side by side under the Type row, with Send and
        // Read stacked on the far right. The non-resizable parallel groups (false) make every box
        // in a column share the widest width.
        GroupLayout pnLine1Layout = new GroupLayout(pnLine1);
        pnLine1.setLayout(pnLine1Layout);
        
        pnLine1Layout.setHorizontalGroup(
                pnLine1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(pnLine1Layout.createSequentialGroup()
                .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnLine1Layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbConfigType1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addGroup(pnLine1Layout.createSequentialGroup()
                .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(chkbFanFail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbWarmTemp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbMBS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbInvSrc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbUtilPrim, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                .addComponent(chkbHotTemp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbUtilSrc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbPhaseSync, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(chkbBackFeed, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbForcedInv, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbForcedUtil, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                .addComponent(chkbForcedContactor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbContactor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbUtilScr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbActiveScr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbLineToLine, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(btNEBSSend)
                .addComponent(btNEBSRead)))
                );
        // Left column, top to bottom: UtilPrim, InvSrc, UtilSrc, MBS, PhaseSync, FanFail,
        // WarmTemp, HotTemp, which are bits 0x01 to 0x80 of the low byte. Right column, top to
        // bottom: ActiveScr, then bits 0x02 to 0x80 of the high byte.
        pnLine1Layout.setVerticalGroup(
                pnLine1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnLine1Layout.createSequentialGroup()
                .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(cbConfigType1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, pnLine1Layout.createSequentialGroup()
                .addComponent(chkbActiveScr, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbUtilScr, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbBackFeed, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbLineToLine, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbForcedInv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbForcedUtil)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbForcedContactor)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbContactor))
                .addGroup(pnLine1Layout.createSequentialGroup()
                .addComponent(chkbUtilPrim)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbInvSrc)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbUtilSrc)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbMBS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbPhaseSync, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbFanFail, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbWarmTemp, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbHotTemp, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))))
                .addGroup(pnLine1Layout.createSequentialGroup()
                .addComponent(btNEBSSend, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btNEBSRead))
                );
        // The only control shown that closes the dialog through doClose.
        btClose.setText("Close");
        btClose.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCloseActionPerformed(evt);
            }
        });
        
        // pnLine3 holds the power module settings, built like pnLine1: a type combo box, sixteen
        // bit check boxes and Send/Read buttons. Its preferred size is 300x252, but pnMainLayout
        // fixes its width at 293.
        pnLine3.setBorder(BorderFactory.createTitledBorder("Power Module Settings"));
        pnLine3.setPreferredSize(new Dimension(300, 252));
        jLabel9.setText("Type");
        
        // Index 0 maps to CFG3 and index 1 to CFG4 in both cbConfigType2ActionPerformed and
        // btModuleSendActionPerformed.
        cbConfigType2.setModel(new DefaultComboBoxModel<>(new String[] { "Minor/Alarm 1", "Major/Alarm 2" }));
        cbConfigType2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbConfigType2ActionPerformed(evt);
            }
        });
        
        // These sixteen boxes stand for bits 0 to 15 of one register. PMLowVolt to SysABBusFail
        // are low-byte bits 0x01 to 0x80, and SysSDA to Slot6Comm are high-byte bits 0x01 to 0x80.
        chkbPMLowVolt.setText(" PM Low DCV");
        
        chkbPMOverload.setText(" PM Overload");
        
        chkbSysOnRef2.setText(" Sys on Ref 2");
        
        chkbPMPwrLevel.setText(" PM Pwr Level");
        chkbPMPwrLevel.setPreferredSize(new Dimension(67, 23));
        
        chkbPMTemp.setText(" PM Temp Warning");
        chkbPMTemp.setPreferredSize(new Dimension(23, 83));
        
        chkbPMLDA.setText(" PM LDA");
        chkbPMLDA.setPreferredSize(new Dimension(23, 83));
        
        chkbSysCommFail.setText(" Sys Comm Fail");
        chkbSysCommFail.setPreferredSize(new Dimension(23, 83));
        
        chkbSysABBusFail.setText(" Sys AB Bus Fail");
        chkbSysABBusFail.setPreferredSize(new Dimension(23, 83));
        
        chkbSysSDA.setText(" Sys SDA");
        chkbSysSDA.setPreferredSize(new Dimension(23, 83));
        
        chkbPMFail.setText(" PM Fail");
        chkbPMFail.setPreferredSize(new Dimension(23, 83));
        
        chkbSlot1Comm.setText(" Slot 1 Comm");
        chkbSlot1Comm.setPreferredSize(new Dimension(23, 83));
        
        chkbSlot2Comm.setText(" Slot 2 Comm");
        chkbSlot2Comm.setPreferredSize(new Dimension(23, 83));
        
        chkbSlot3Comm.setText(" Slot 3 Comm");
        chkbSlot3Comm.setPreferredSize(new Dimension(67, 23));
        
        chkbSlot4Comm.setText(" Slot 4 Comm");
        
        chkbSlot5Comm.setText(" Slot 5 Comm");
        
        chkbSlot6Comm.setText(" Slot 6 Comm");
        
        // Packs the power module check boxes and writes all seven registers.
        btModuleSend.setText("Send");
        btModuleSend.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btModuleSendActionPerformed(evt);
            }
        });
        
        btModuleRead.setText("Read");
        btModuleRead.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btModuleReadActionPerformed(evt);
            }
        });
        
        // Two columns of eight check boxes with Send/Read on the right; the Type row sits above,
        // followed by a fixed 31-pixel gap.
        GroupLayout pnLine3Layout = new GroupLayout(pnLine3);
        pnLine3.setLayout(pnLine3Layout);
        
        pnLine3Layout.setHorizontalGroup(
                pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnLine3Layout.createSequentialGroup()
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnLine3Layout.createSequentialGroup()
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(chkbSysCommFail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbSysABBusFail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbPMTemp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbPMLDA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbPMOverload, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbPMLowVolt, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbSysOnRef2, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                .addComponent(chkbPMPwrLevel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(chkbSlot3Comm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbSlot4Comm, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                .addComponent(chkbSlot5Comm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbSlot6Comm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbPMFail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbSysSDA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbSlot2Comm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbSlot1Comm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(pnLine3Layout.createSequentialGroup()
                .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbConfigType2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addGap(31, 31, 31)))
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(btModuleSend)
                .addComponent(btModuleRead)))
                );
        pnLine3Layout.setVerticalGroup(
                pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnLine3Layout.createSequentialGroup()
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel9)
                .addComponent(cbConfigType2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(GroupLayout.Alignment.TRAILING, pnLine3Layout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addComponent(chkbPMOverload)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSysOnRef2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbPMPwrLevel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbPMTemp, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbPMLDA, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSysCommFail, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSysABBusFail, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, pnLine3Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(chkbSysSDA, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chkbPMFail, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSlot1Comm, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSlot2Comm, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSlot3Comm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSlot4Comm)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSlot5Comm)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkbSlot6Comm))
                .addGroup(pnLine3Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(chkbPMLowVolt)))))
                .addGroup(pnLine3Layout.createSequentialGroup()
                .addComponent(btModuleSend)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btModuleRead))
                );
        // pnLine1 and pnLine3 sit side by side and share one height through the non-resizable
        // vertical group. The Close button sits alone underneath, pushed to the right edge.
        GroupLayout pnMainLayout = new GroupLayout(pnMain);
        pnMain.setLayout(pnMainLayout);
        
        pnMainLayout.setHorizontalGroup(
                pnMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnMainLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnLine1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnLine3, GroupLayout.PREFERRED_SIZE, 293, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .addGroup(GroupLayout.Alignment.TRAILING, pnMainLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btClose)
                .addContainerGap())
                );
        pnMainLayout.setVerticalGroup(
                pnMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnMainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(pnLine1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnLine3, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))
                .addGap(13, 13, 13)
                .addComponent(btClose)
                .addContainerGap())
                );
        // pnMain fills the dialog's content pane.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnMain, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        // Sizes the dialog to the preferred sizes computed above; setResizable(false) then keeps
        // that size.
        pack();
    }//GEN-END:initComponents
                
    /**
     * Packs the fifteen STS check boxes into one 16-bit value and saves its byte pair into CFG1 or
     * CFG2 according to the type combo box. It then writes seven registers: words 0 to 3 are CFG1
     * to CFG4, with the fresh value in the selected slot, and words 4 to 6 are CFG5 to CFG7. The
     * write runs on a worker thread, so the handler returns before anything reaches the device.
     */
    private void btNEBSSendActionPerformed(ActionEvent evt)//GEN-FIRST:event_btNEBSSendActionPerformed
       {//GEN-HEADEREND:event_btNEBSSendActionPerformed
                        
        int cfg1Low = 0;
        int cfg1High = 0;
        int cfg2Low = 0;
        int cfg2High = 0;
        int cfg3Low = 0;
        int cfg3High = 0;
        // Fallback register start, kept only if productType is neither ALARM_CARD nor
        // SCR_CONTROLLER.
        int writeStartLoc = 6;
        int newValue = 0;
        int nebsLowVal = 0;
        
        // Always seven words; the array is passed to writeWordArray1 with a quantity of 7.
        int[] cfgValues = new int[7];
        
        // This code will check the checkbox settings and determine the register values.
        // These values will need to be written to the NEBS Alarm Card in Modbus.
        nebsLowVal = 0;
        // Each box adds its bit both to nebsLowVal, the full 16-bit word, and to the byte it
        // belongs to. For example UtilPrim + FanFail + BackFeed give nebsLowVal 1 + 32 + 1024 =
        // 1057, cfg1Low 33 and cfg1High 4, and 4 << 8 | 33 is again 1057.
        if (chkbUtilPrim.isSelected() == true)
        {
            nebsLowVal++;
            cfg1Low++;
        }
        if (chkbInvSrc.isSelected() == true)
        {
            nebsLowVal += 2;
            cfg1Low += 2;
        }
        if (chkbUtilSrc.isSelected() == true)
        {
            nebsLowVal += 4;
            cfg1Low += 4;
        }
        if (chkbMBS.isSelected() == true)
        {
            nebsLowVal += 8;
            cfg1Low += 8;
        }
        if (chkbPhaseSync.isSelected() == true)
        {
            nebsLowVal += 16;
            cfg1Low += 16;
        }
        if (chkbFanFail.isSelected() == true)
        {
            nebsLowVal += 32;
            cfg1Low += 32;
        }
        if (chkbWarmTemp.isSelected() == true)
        {
            nebsLowVal += 64;
            cfg1Low += 64;
        }
        if (chkbHotTemp.isSelected() == true)
        {
            nebsLowVal += 128;
            cfg1Low += 128;
        }
        // High-byte boxes start at value 512, bit 0x02 of cfg1High. Bit 256 (0x01) is never set
        // from this panel, so it is always 0 in the fresh word.
        if (chkbUtilScr.isSelected() == true)
        {
            nebsLowVal += 512;
            cfg1High += 2;
        }
        if (chkbBackFeed.isSelected() == true)
        {
            nebsLowVal += 1024;
            cfg1High += 4;
        }
        if (chkbLineToLine.isSelected() == true)
        {
            nebsLowVal += 2048;
            cfg1High += 8;
        }
        if (chkbForcedInv.isSelected() == true)
        {
            nebsLowVal += 4096;
            cfg1High += 16;
        }
        if (chkbForcedUtil.isSelected() == true)
        {
            nebsLowVal += 8192;
            cfg1High += 32;
        }
        if (chkbForcedContactor.isSelected() == true)
        {
            nebsLowVal += 16384;
            cfg1High += 64;
        }
        if (chkbContactor.isSelected() == true)
        {
            nebsLowVal += 32768;
            cfg1High += 128;
        }
        
        // Index 0 puts the fresh checkbox word in slot 0 and rebuilds the CFG2 register for slot
        // 1. Any other index, only 1 here, puts CFG1 in slot 0 and the fresh word in slot 1.
        if (cbConfigType1.getSelectedIndex() == 0)
        {
            // Rebuilds the CFG2 register bit by bit from its stored bytes. Only bits 0x01 to 0x80
            // of each byte are tested, so this equals (High << 8) | Low for byte values 0 to 255,
            // and higher bits are ignored.
            if ((getCFG2Low() & 0x01) == 0x01)
                newValue += 1;
            if ((getCFG2Low() & 0x02) == 0x02)
                newValue += 2;
            if ((getCFG2Low() & 0x04) == 0x04)
                newValue += 4;
            if ((getCFG2Low() & 0x08) == 0x08)
                newValue += 8;
            if ((getCFG2Low() & 0x10) == 0x10)
                newValue += 16;
            if ((getCFG2Low() & 0x20) == 0x20)
                newValue += 32;
            if ((getCFG2Low() & 0x40) == 0x40)
                newValue += 64;
            if ((getCFG2Low() & 0x80) == 0x80)
                newValue += 128;
            if ((getCFG2High() & 0x01) == 0x01)
                newValue += 256;
            if ((getCFG2High() & 0x02) == 0x02)
                newValue += 512;
            if ((getCFG2High() & 0x04) == 0x04)
                newValue += 1024;
            if ((getCFG2High() & 0x08) == 0x08)
                newValue += 2048;
            if ((getCFG2High() & 0x10) == 0x10)
                newValue += 4096;
            if ((getCFG2High() & 0x20) == 0x20)
                newValue += 8192;
            if ((getCFG2High() & 0x40) == 0x40)
                newValue += 16384;
            if ((getCFG2High() & 0x80) == 0x80)
                newValue += 32768;
            // Despite the variable names, cfg2Low here accumulates the full CFG3 register,
            // including its high byte, for slot 2.
            if ((getCFG3Low() & 0x01) == 0x01)
                cfg2Low++;
            if ((getCFG3Low() & 0x02) == 0x02)
                cfg2Low += 2;
            if ((getCFG3Low() & 0x04) == 0x04)
                cfg2Low += 4;
            if ((getCFG3Low() & 0x08) == 0x08)
                cfg2Low += 8;
            if ((getCFG3Low() & 0x10) == 0x10)
                cfg2Low += 16;
            if ((getCFG3Low() & 0x20) == 0x20)
                cfg2Low += 32;
            if ((getCFG3Low() & 0x40) == 0x40)
                cfg2Low += 64;
            if ((getCFG3Low() & 0x80) == 0x80)
                cfg2Low += 128;
            if ((getCFG3High() & 0x01) == 0x01)
                cfg2Low += 256;
            if ((getCFG3High() & 0x02) == 0x02)
                cfg2Low += 512;
            if ((getCFG3High() & 0x04) == 0x04)
                cfg2Low += 1024;
            if ((getCFG3High() & 0x08) == 0x08)
                cfg2Low += 2048;
            if ((getCFG3High() & 0x10) == 0x10)
                cfg2Low += 4096;
            if ((getCFG3High() & 0x20) == 0x20)
                cfg2Low += 8192;
            if ((getCFG3High() & 0x40) == 0x40)
                cfg2Low += 16384;
            if ((getCFG3High() & 0x80) == 0x80)
                cfg2Low += 32768;
            // cfg3Low likewise accumulates the full CFG4 register for slot 3.
            if ((getCFG4Low() & 0x01) == 0x01)
                cfg3Low++;
            if ((getCFG4Low() & 0x02) == 0x02)
                cfg3Low += 2;
            if ((getCFG4Low() & 0x04) == 0x04)
               cfg3Low += 4;
            if ((getCFG4Low() & 0x08) == 0x08)
                cfg3Low += 8;
            if ((getCFG4Low() & 0x10) == 0x10)
                cfg3Low += 16;
            if ((getCFG4Low() & 0x20) == 0x20)
                cfg3Low += 32;
            if ((getCFG4Low() & 0x40) == 0x40)
                cfg3Low += 64;
            if ((getCFG4Low() & 0x80) == 0x80)
                cfg3Low += 128;
            if ((getCFG4High() & 0x01) == 0x01)
                cfg3Low += 256;
            if ((getCFG4High() & 0x02) == 0x02)
                cfg3Low += 512;
            if ((getCFG4High() & 0x04) == 0x04)
                cfg3Low += 1024;
            if ((getCFG4High() & 0x08) == 0x08)
                cfg3Low += 2048;
            if ((getCFG4High() & 0x10) == 0x10)
                cfg3Low += 4096;
            if ((getCFG4High() & 0x20) == 0x20)
                cfg3Low += 8192;
            if ((getCFG4High() & 0x40) == 0x40)
                cfg3Low += 16384;
            if ((getCFG4High() & 0x80) == 0x80)
                cfg3Low += 32768;
                
            // Register order is fixed: CFG1, CFG2, CFG3, CFG4; with index 0 the fresh checkbox
            // word takes the CFG1 position.
            cfgValues[0] = nebsLowVal;
            cfgValues[1] = newValue;
            cfgValues[2] = cfg2Low;
            cfgValues[3] = cfg3Low;
            
            // Save the config values in the private registers.
            setCFG1Low(cfg1Low);
            // Stored after the words are built, so reopening the Minor type in the combo box shows
            // what was just sent even if the write fails.
            setCFG1High(cfg1High);
        }
        else
        {
            // Major type: the CFG1 register is rebuilt from its stored bytes for slot 0, while
            // CFG3 and CFG4 fill slots 2 and 3 as above.
            if ((getCFG1Low() & 0x01) == 0x01)
                newValue += 1;
            if ((getCFG1Low() & 0x02) == 0x02)
                newValue += 2;
            if ((getCFG1Low() & 0x04) == 0x04)
                newValue += 4;
            if ((getCFG1Low() & 0x08) == 0x08)
                newValue += 8;
            if ((getCFG1Low() & 0x10) == 0x10)
                newValue += 16;
            if ((getCFG1Low() & 0x20) == 0x20)
                newValue += 32;
            if ((getCFG1Low() & 0x40) == 0x40)
                newValue += 64;
            if ((getCFG1Low() & 0x80) == 0x80)
                newValue += 128;
            if ((getCFG1High() & 0x01) == 0x01)
                newValue += 256;
            if ((getCFG1High() & 0x02) == 0x02)
                newValue += 512;
            if ((getCFG1High() & 0x04) == 0x04)
                newValue += 1024;
            if ((getCFG1High() & 0x08) == 0x08)
                newValue += 2048;
            if ((getCFG1High() & 0x10) == 0x10)
                newValue += 4096;
            if ((getCFG1High() & 0x20) == 0x20)
                newValue += 8192;
            if ((getCFG1High() & 0x40) == 0x40)
                newValue += 16384;
            if ((getCFG1High() & 0x80) == 0x80)
                newValue += 32768;
            if ((getCFG3Low() & 0x01) == 0x01)
                cfg2Low++;
            if ((getCFG3Low() & 0x02) == 0x02)
                cfg2Low += 2;
            if ((getCFG3Low() & 0x04) == 0x04)
                cfg2Low += 4;
            if ((getCFG3Low() & 0x08) == 0x08)
                cfg2Low += 8;
            if ((getCFG3Low() & 0x10) == 0x10)
                cfg2Low += 16;
            if ((getCFG3Low() & 0x20) == 0x20)
                cfg2Low += 32;
            if ((getCFG3Low() & 0x40) == 0x40)
                cfg2Low += 64;
            if ((getCFG3Low() & 0x80) == 0x80)
                cfg2Low += 128;
            if ((getCFG3High() & 0x01) == 0x01)
                cfg2Low += 256;
            if ((getCFG3High() & 0x02) == 0x02)
                cfg2Low += 512;
            if ((getCFG3High() & 0x04) == 0x04)
                cfg2Low += 1024;
            if ((getCFG3High() & 0x08) == 0x08)
                cfg2Low += 2048;
            if ((getCFG3High() & 0x10) == 0x10)
                cfg2Low += 4096;
            if ((getCFG3High() & 0x20) == 0x20)
                cfg2Low += 8192;
            if ((getCFG3High() & 0x40) == 0x40)
                cfg2Low += 16384;
            if ((getCFG3High() & 0x80) == 0x80)
                cfg2Low += 32768;
            if ((getCFG4Low() & 0x01) == 0x01)
                cfg3Low++;
            if ((getCFG4Low() & 0x02) == 0x02)
                cfg3Low += 2;
            if ((getCFG4Low() & 0x04) == 0x04)
               cfg3Low += 4;
            if ((getCFG4Low() & 0x08) == 0x08)
                cfg3Low += 8;
            if ((getCFG4Low() & 0x10) == 0x10)
                cfg3Low += 16;
            if ((getCFG4Low() & 0x20) == 0x20)
                cfg3Low += 32;
            if ((getCFG4Low() & 0x40) == 0x40)
                cfg3Low += 64;
            if ((getCFG4Low() & 0x80) == 0x80)
                cfg3Low += 128;
            if ((getCFG4High() & 0x01) == 0x01)
                cfg3Low += 256;
            if ((getCFG4High() & 0x02) == 0x02)
                cfg3Low += 512;
            if ((getCFG4High() & 0x04) == 0x04)
                cfg3Low += 1024;
            if ((getCFG4High() & 0x08) == 0x08)
                cfg3Low += 2048;
            if ((getCFG4High() & 0x10) == 0x10)
                cfg3Low += 4096;
            if ((getCFG4High() & 0x20) == 0x20)
                cfg3Low += 8192;
            if ((getCFG4High() & 0x40) == 0x40)
                cfg3Low += 16384;
            if ((getCFG4High() & 0x80) == 0x80)
                cfg3Low += 32768;
                
            // Here the fresh checkbox word takes the CFG2 position, slot 1.
            cfgValues[0] = newValue;
            cfgValues[1] = nebsLowVal;
            cfgValues[2] = cfg2Low;
            cfgValues[3] = cfg3Low;
            // Save the config values in the private registers.
            setCFG2Low(cfg1Low);
            // The fresh bytes go into CFG2, leaving the Minor type's stored bytes unchanged.
            setCFG2High(cfg1High);
        }
        
        // CFG5 to CFG7 pass through untouched. Each high byte is shifted and masked to 0xFF00 and
        // each low byte masked to 0xFF, so for example High 0x1FF and Low 0x34 give 0xFF34.
        cfgValues[4] = ((getCFG5High() << 8) & 0xFF00) + (getCFG5Low() & 0xFF);
        cfgValues[5] = ((getCFG6High() << 8) & 0xFF00) + (getCFG6Low() & 0xFF);
        cfgValues[6] = ((getCFG7High() << 8) & 0xFF00) + (getCFG7Low() & 0xFF);
        
        // Selects the first register to write; the seven words then occupy registers 4 to 10 for
        // ALARM_CARD or 2 to 8 for SCR_CONTROLLER.
        if (getProductType() == ALARM_CARD)
        {
            writeStartLoc = 4;
        }
        else if (getProductType() == SCR_CONTROLLER)
        {
            writeStartLoc = 2;
        }
    
        // The text area argument is null; the reply is only printed to standard output.
        writeWordArray1(writeStartLoc, 7, cfgValues, null);
        // Started right after the write thread, so the button greys out for five seconds in
        // parallel with the network exchange.
        sendButtonToggle1();
    }//GEN-LAST:event_btNEBSSendActionPerformed
     
     //GEN-BEGIN:variables
    
    private javax.swing.ButtonGroup bgField6;
    /**
     * Widget fields assigned in initComponents; every handler and the enable/disable helpers
     * assume initComponents has run.
     */
    private javax.swing.ButtonGroup bgField7;
    private javax.swing.JButton btClose;
    private javax.swing.JButton btClose1;
    private javax.swing.JButton btL1Read1;
    private javax.swing.JButton btL1Send1;
    private javax.swing.JButton btModuleRead;
    private javax.swing.JButton btModuleSend;
    private javax.swing.JButton btNEBSRead;
    private javax.swing.JButton btNEBSSend;
    /**
     * Raw JComboBox types; only getSelectedIndex is called on the type combo boxes, so element
     * type does not matter.
     */
    private javax.swing.JComboBox cbConfigType1;
    private javax.swing.JComboBox cbConfigType2;
    private javax.swing.JComboBox cbField2;
    private javax.swing.JComboBox cbField3;
    private javax.swing.JComboBox cbField4;
    private javax.swing.JComboBox cbField5;
    private javax.swing.JComboBox cbField6;
    /**
     * The chkb fields are the bit editors for the two register panels.
     */
    private javax.swing.JCheckBox chkbActiveScr;
    private javax.swing.JCheckBox chkbBackFeed;
    private javax.swing.JCheckBox chkbContactor;
    private javax.swing.JCheckBox chkbFanFail;
    private javax.swing.JCheckBox chkbForcedContactor;
    private javax.swing.JCheckBox chkbForcedInv;
    private javax.swing.JCheckBox chkbForcedUtil;
    private javax.swing.JCheckBox chkbHotTemp;
    private javax.swing.JCheckBox chkbInvSrc;
    private javax.swing.JCheckBox chkbLineToLine;
    private javax.swing.JCheckBox chkbMBS;
    private javax.swing.JCheckBox chkbPMFail;
    private javax.swing.JCheckBox chkbPMLDA;
    private javax.swing.JCheckBox chkbPMLowVolt;
    private javax.swing.JCheckBox chkbPMOverload;
    private javax.swing.JCheckBox chkbPMPwrLevel;
    private javax.swing.JCheckBox chkbPMTemp;
    private javax.swing.JCheckBox chkbPhaseSync;
    private javax.swing.JCheckBox chkbSlot1Comm;
    private javax.swing.JCheckBox chkbSlot2Comm;
    private javax.swing.JCheckBox chkbSlot3Comm;
    private javax.swing.JCheckBox chkbSlot4Comm;
    private javax.swing.JCheckBox chkbSlot5Comm;
    private javax.swing.JCheckBox chkbSlot6Comm;
    private javax.swing.JCheckBox chkbSysABBusFail;
    private javax.swing.JCheckBox chkbSysCommFail;
    private javax.swing.JCheckBox chkbSysOnRef2;
    private javax.swing.JCheckBox chkbSysSDA;
    private javax.swing.JCheckBox chkbTest16;
    private javax.swing.JCheckBox chkbTest17;
    private javax.swing.JCheckBox chkbTest18;
    private javax.swing.JCheckBox chkbTest19;
    private javax.swing.JCheckBox chkbTest20;
    private javax.swing.JCheckBox chkbTest21;
    private javax.swing.JCheckBox chkbTest22;
    private javax.swing.JCheckBox chkbTest23;
    private javax.swing.JCheckBox chkbTest24;
    private javax.swing.JCheckBox chkbTest25;
    private javax.swing.JCheckBox chkbTest26;
    private javax.swing.JCheckBox chkbTest27;
    private javax.swing.JCheckBox chkbTest28;
    private javax.swing.JCheckBox chkbTest29;
    private javax.swing.JCheckBox chkbTest30;
    private javax.swing.JCheckBox chkbTest31;
    private javax.swing.JCheckBox chkbUtilPrim;
    private javax.swing.JCheckBox chkbUtilScr;
    private javax.swing.JCheckBox chkbUtilSrc;
    private javax.swing.JCheckBox chkbWarmTemp;
    private javax.swing.JDialog jDialog1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel pnLine1;
    private javax.swing.JPanel pnLine2;
    private javax.swing.JPanel pnLine3;
    private javax.swing.JPanel pnMain;
    private javax.swing.JPanel pnMain1;
    private javax.swing.JRadioButton rbField6Off;
    private javax.swing.JRadioButton rbField6On;
    private javax.swing.JRadioButton rbField7Off;
    private javax.swing.JRadioButton rbField7On;
    // End of variables declaration//GEN-END:variables
    
    private void btCloseActionPerformed(ActionEvent evt)//GEN-FIRST:event_btCloseActionPerformed
    {//GEN-HEADEREND:event_btCloseActionPerformed
        // Closing through this button reports RET_OK even if nothing was sent.
        doClose(RET_OK);
    }//GEN-LAST:event_btCloseActionPerformed
    
    /**
     * Empty body; the button that calls it is hidden in the constructor.
     */
    private void btNEBSReadActionPerformed(ActionEvent evt)//GEN-FIRST:event_btNEBSReadActionPerformed
    {//GEN-HEADEREND:event_btNEBSReadActionPerformed
    }//GEN-LAST:event_btNEBSReadActionPerformed
    
    private void btClose1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_btClose1ActionPerformed
    {//GEN-HEADEREND:event_btClose1ActionPerformed
    }//GEN-LAST:event_btClose1ActionPerformed
    
    private void btL1Send1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_btL1Send1ActionPerformed
    {//GEN-HEADEREND:event_btL1Send1ActionPerformed
    }//GEN-LAST:event_btL1Send1ActionPerformed
    
    private void btL1Read1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_btL1Read1ActionPerformed
    {//GEN-HEADEREND:event_btL1Read1ActionPerformed
    }//GEN-LAST:event_btL1Read1ActionPerformed
    
    /**
     * Runs each time the dialog becomes visible. JComboBox fires its action event on
     * setSelectedIndex even when the index does not change, so both loaders run and the check
     * boxes show the Minor type from CFG1 and CFG3. The CFG setters must therefore be called
     * before the dialog is shown.
     */
    private void formComponentShown(ComponentEvent evt)//GEN-FIRST:event_formComponentShown
    {//GEN-HEADEREND:event_formComponentShown
        // This function executes once the dialog box is shown.
        cbConfigType1.setSelectedIndex(0);
        cbConfigType2.setSelectedIndex(0);
    }//GEN-LAST:event_formComponentShown
    
    /**
     * Greys out the STS panel's type selector, Send button and check boxes but leaves their
     * selection untouched; the power module panel stays usable. The disabled ActiveScr box and the
     * hidden Read button are not touched.
     */
    public void disableSTSControllerSettings() {
        
        jLabel1.setEnabled(false);
        cbConfigType1.setEnabled(false);
        btNEBSSend.setEnabled(false);
        
        chkbUtilPrim.setEnabled(false);
        chkbInvSrc.setEnabled(false);
        chkbUtilSrc.setEnabled(false);
        chkbMBS.setEnabled(false);
        chkbPhaseSync.setEnabled(false);
        chkbFanFail.setEnabled(false);
        chkbWarmTemp.setEnabled(false);
        chkbHotTemp.setEnabled(false);
        chkbUtilScr.setEnabled(false);
        chkbBackFeed.setEnabled(false);
        chkbLineToLine.setEnabled(false);
        chkbForcedInv.setEnabled(false);
        chkbForcedUtil.setEnabled(false);
        chkbForcedContactor.setEnabled(false);
        chkbContactor.setEnabled(false);
        
    }
        
    /**
     * Reverses disableSTSControllerSettings for the same widgets; ActiveScr stays disabled.
     */
    public void enableSTSControllerSettings() {
        
        jLabel1.setEnabled(true);
        cbConfigType1.setEnabled(true);
        btNEBSSend.setEnabled(true);
        
        chkbUtilPrim.setEnabled(true);
        chkbInvSrc.setEnabled(true);
        chkbUtilSrc.setEnabled(true);
        chkbMBS.setEnabled(true);
        chkbPhaseSync.setEnabled(true);
        chkbFanFail.setEnabled(true);
        chkbWarmTemp.setEnabled(true);
        chkbHotTemp.setEnabled(true);
        chkbUtilScr.setEnabled(true);
        chkbBackFeed.setEnabled(true);
        chkbLineToLine.setEnabled(true);
        chkbForcedInv.setEnabled(true);
        chkbForcedUtil.setEnabled(true);
        chkbForcedContactor.setEnabled(true);
        chkbContactor.setEnabled(true);
        
    }
    
    /**
     * Reloads the STS check boxes whenever the type changes: all boxes are cleared first, then
     * each set bit of the chosen CFG pair ticks its box. Clearing first is needed because the
     * loops below only ever tick boxes, so a box left over from the other type would otherwise
     * stay ticked.
     */
    private void cbConfigType1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_cbConfigType1ActionPerformed
    {//GEN-HEADEREND:event_cbConfigType1ActionPerformed
            
        // Uncheck all check boxes.    
        chkbUtilPrim.setSelected(false);
        // Only unsaved edits are lost by this clearing; the stored CFG bytes change only when Send
        // is pressed.
        chkbInvSrc.setSelected(false);
        chkbUtilSrc.setSelected(false);
        chkbMBS.setSelected(false);
        chkbPhaseSync.setSelected(false);
        chkbFanFail.setSelected(false);
        chkbWarmTemp.setSelected(false);
        chkbHotTemp.setSelected(false);
        chkbUtilScr.setSelected(false);
        chkbBackFeed.setSelected(false);
        chkbLineToLine.setSelected(false);
        chkbForcedInv.setSelected(false);
        chkbForcedUtil.setSelected(false);
        chkbForcedContactor.setSelected(false);
        chkbContactor.setSelected(false);
        
        
        // Minor type reads CFG1. Low-byte bits 0x01 to 0x80 map to the left column in order; for
        // example a CFG1Low of 33 (0x21) ticks UtilPrim and FanFail.
        if (cbConfigType1.getSelectedIndex() == 0)
        {
            if ((getCFG1Low() & 0x01) == 0x01)
                chkbUtilPrim.setSelected(true);
            if ((getCFG1Low() & 0x02) == 0x02)
                chkbInvSrc.setSelected(true);
            if ((getCFG1Low() & 0x04) == 0x04)
                chkbUtilSrc.setSelected(true);
            if ((getCFG1Low() & 0x08) == 0x08)
                chkbMBS.setSelected(true);
            if ((getCFG1Low() & 0x10) == 0x10)
                chkbPhaseSync.setSelected(true);
            if ((getCFG1Low() & 0x20) == 0x20)
                chkbFanFail.setSelected(true);
            if ((getCFG1Low() & 0x40) == 0x40)
                chkbWarmTemp.setSelected(true);
            if ((getCFG1Low() & 0x80) == 0x80)
                chkbHotTemp.setSelected(true);
            // High-byte bit 0x01 has no check box in this panel and is skipped; mapping starts at
            // 0x02 (UtilScr), the same positions the Send handler uses.
            if ((getCFG1High() & 0x02) == 0x02)
                chkbUtilScr.setSelected(true);
            if ((getCFG1High() & 0x04) == 0x04)
                chkbBackFeed.setSelected(true);
            if ((getCFG1High() & 0x08) == 0x08)
                chkbLineToLine.setSelected(true);
            if ((getCFG1High() & 0x10) == 0x10)
                chkbForcedInv.setSelected(true);
            if ((getCFG1High() & 0x20) == 0x20)
                chkbForcedUtil.setSelected(true);
            if ((getCFG1High() & 0x40) == 0x40)
                chkbForcedContactor.setSelected(true);
            if ((getCFG1High() & 0x80) == 0x80)
                chkbContactor.setSelected(true);
        }
        else if (cbConfigType1.getSelectedIndex() == 1)
        {
            // Major type reads CFG2 with the same bit-to-box mapping as CFG1.
            if ((getCFG2Low() & 0x01) == 0x01)
                chkbUtilPrim.setSelected(true);
            if ((getCFG2Low() & 0x02) == 0x02)
                chkbInvSrc.setSelected(true);
            if ((getCFG2Low() & 0x04) == 0x04)
                chkbUtilSrc.setSelected(true);
            if ((getCFG2Low() & 0x08) == 0x08)
                chkbMBS.setSelected(true);
            if ((getCFG2Low() & 0x10) == 0x10)
                chkbPhaseSync.setSelected(true);
            if ((getCFG2Low() & 0x20) == 0x20)
                chkbFanFail.setSelected(true);
            if ((getCFG2Low() & 0x40) == 0x40)
                chkbWarmTemp.setSelected(true);
            if ((getCFG2Low() & 0x80) == 0x80)
                chkbHotTemp.setSelected(true);
            if ((getCFG2High() & 0x02) == 0x02)
                chkbUtilScr.setSelected(true);
            if ((getCFG2High() & 0x04) == 0x04)
                chkbBackFeed.setSelected(true);
            if ((getCFG2High() & 0x08) == 0x08)
                chkbLineToLine.setSelected(true);
            if ((getCFG2High() & 0x10) == 0x10)
                chkbForcedInv.setSelected(true);
            if ((getCFG2High() & 0x20) == 0x20)
                chkbForcedUtil.setSelected(true);
            if ((getCFG2High() & 0x40) == 0x40)
                chkbForcedContactor.setSelected(true);
            if ((getCFG2High() & 0x80) == 0x80)
                chkbContactor.setSelected(true);
        }
    }

    
    /**
     * Power module counterpart of cbConfigType1ActionPerformed: it clears all sixteen boxes and
     * then ticks those whose bit is set in CFG3 (index 0) or CFG4 (index 1).
     */
    private void cbConfigType2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_cbConfigType2ActionPerformed
    {//GEN-HEADEREND:event_cbConfigType2ActionPerformed
     
        // Uncheck all checkboxes.   
        chkbPMLowVolt.setSelected(false);
        chkbPMOverload.setSelected(false);
        chkbSysOnRef2.setSelected(false);
        chkbPMPwrLevel.setSelected(false);
        chkbPMTemp.setSelected(false);
        chkbPMLDA.setSelected(false);
        chkbSysCommFail.setSelected(false);
        chkbSysABBusFail.setSelected(false);
        chkbSysSDA.setSelected(false);
        chkbPMFail.setSelected(false);
        chkbSlot1Comm.setSelected(false);
        chkbSlot2Comm.setSelected(false);
        chkbSlot3Comm.setSelected(false);
        chkbSlot4Comm.setSelected(false);
        chkbSlot5Comm.setSelected(false);
        chkbSlot6Comm.setSelected(false);
        
        // Low-byte bits 0x01 to 0x80 map to PMLowVolt through SysABBusFail; for example a CFG3Low
        // of 5 ticks PMLowVolt and SysOnRef2.
        if (cbConfigType2.getSelectedIndex() == 0)
        {
            if ((getCFG3Low() & 0x01) == 0x01)
                chkbPMLowVolt.setSelected(true);
            if ((getCFG3Low() & 0x02) == 0x02)
                chkbPMOverload.setSelected(true);
            if ((getCFG3Low() & 0x04) == 0x04)
                chkbSysOnRef2.setSelected(true);
            if ((getCFG3Low() & 0x08) == 0x08)
                chkbPMPwrLevel.setSelected(true);
            if ((getCFG3Low() & 0x10) == 0x10)
                chkbPMTemp.setSelected(true);
            if ((getCFG3Low() & 0x20) == 0x20)
                chkbPMLDA.setSelected(true);
            if ((getCFG3Low() & 0x40) == 0x40)
                chkbSysCommFail.setSelected(true);
            if ((getCFG3Low() & 0x80) == 0x80)
                chkbSysABBusFail.setSelected(true);
            // Unlike the STS panel, all eight high-byte bits have a box here, with 0x01 mapping to
            // SysSDA.
            if ((getCFG3High() & 0x01) == 0x01)
                chkbSysSDA.setSelected(true);
            if ((getCFG3High() & 0x02) == 0x02)
                chkbPMFail.setSelected(true);
            if ((getCFG3High() & 0x04) == 0x04)
                chkbSlot1Comm.setSelected(true);
            if ((getCFG3High() & 0x08) == 0x08)
                chkbSlot2Comm.setSelected(true);
            if ((getCFG3High() & 0x10) == 0x10)
                chkbSlot3Comm.setSelected(true);
            if ((getCFG3High() & 0x20) == 0x20)
                chkbSlot4Comm.setSelected(true);
            if ((getCFG3High() & 0x40) == 0x40)
                chkbSlot5Comm.setSelected(true);
            if ((getCFG3High() & 0x80) == 0x80)
                chkbSlot6Comm.setSelected(true);
        }
        else if (cbConfigType2.getSelectedIndex() == 1)
        {
            // The Major type uses CFG4 with the same mapping.
            if ((getCFG4Low() & 0x01) == 0x01)
                chkbPMLowVolt.setSelected(true);
            if ((getCFG4Low() & 0x02) == 0x02)
                chkbPMOverload.setSelected(true);
            if ((getCFG4Low() & 0x04) == 0x04)
                chkbSysOnRef2.setSelected(true);
            if ((getCFG4Low() & 0x08) == 0x08)
                chkbPMPwrLevel.setSelected(true);
            if ((getCFG4Low() & 0x10) == 0x10)
                chkbPMTemp.setSelected(true);
            if ((getCFG4Low() & 0x20) == 0x20)
                chkbPMLDA.setSelected(true);
            if ((getCFG4Low() & 0x40) == 0x40)
                chkbSysCommFail.setSelected(true);
            if ((getCFG4Low() & 0x80) == 0x80)
                chkbSysABBusFail.setSelected(true);
            if ((getCFG4High() & 0x01) == 0x01)
                chkbSysSDA.setSelected(true);
            if ((getCFG4High() & 0x02) == 0x02)
                chkbPMFail.setSelected(true);
            if ((getCFG4High() & 0x04) == 0x04)
                chkbSlot1Comm.setSelected(true);
            if ((getCFG4High() & 0x08) == 0x08)
                chkbSlot2Comm.setSelected(true);
            if ((getCFG4High() & 0x10) == 0x10)
                chkbSlot3Comm.setSelected(true);
            if ((getCFG4High() & 0x20) == 0x20)
                chkbSlot4Comm.setSelected(true);
            if ((getCFG4High() & 0x40) == 0x40)
                chkbSlot5Comm.setSelected(true);
            if ((getCFG4High() & 0x80) == 0x80)
                chkbSlot6Comm.setSelected(true);
        }
        
    }//GEN-LAST:event_cbConfigType2ActionPerformed

    /**
     * Packs the sixteen power module check boxes into a 16-bit word and saves its byte pair into
     * CFG3 or CFG4 according to cbConfigType2. It then writes the same seven-register block as the
     * STS Send. The fresh word takes slot 2 or 3, and slots 0 and 1 are rebuilt from the stored
     * CFG1 and CFG2.
     */
    private void btModuleSendActionPerformed(ActionEvent evt)//GEN-FIRST:event_btModuleSendActionPerformed
    {//GEN-HEADEREND:event_btModuleSendActionPerformed
        int cfg1Low = 0;
        int cfg1High = 0;
        int cfg2Low = 0;
        int cfg2High = 0;
        int cfg3Low = 0;
        int cfg3High = 0;
        int writeStartLoc = 6;
        int newValue = 0;
        int nebsLowVal = 0;
        
        int[] cfgValues = new int[7];
        
        // This code will check the checkbox settings and determine the register values.
        // These values will need to be written to the NEBS Alarm Card in Modbus.
        nebsLowVal = 0;
        // Same dual accumulation as the STS handler. For example PMLowVolt + SysSDA + Slot6Comm
        // give nebsLowVal 1 + 256 + 32768 = 33025, with cfg1Low 1 and cfg1High 129 (0x81).
        if (chkbPMLowVolt.isSelected() == true)
        {
            nebsLowVal++;
            cfg1Low++;
        }
        if (chkbPMOverload.isSelected() == true)
        {
            nebsLowVal += 2;
            cfg1Low += 2;
        }
        if (chkbSysOnRef2.isSelected() == true)
        {
            nebsLowVal += 4;
            cfg1Low += 4;
        }
        if (chkbPMPwrLevel.isSelected() == true)
        {
            nebsLowVal += 8;
            cfg1Low += 8;
        }
        if (chkbPMTemp.isSelected() == true)
        {
            nebsLowVal += 16;
            cfg1Low += 16;
        }
        if (chkbPMLDA.isSelected() == true)
        {
            nebsLowVal += 32;
            cfg1Low += 32;
        }
        if (chkbSysCommFail.isSelected() == true)
        {
            nebsLowVal += 64;
            cfg1Low += 64;
        }
        if (chkbSysABBusFail.isSelected() == true)
        {
            nebsLowVal += 128;
            cfg1Low += 128;
        }
        // This panel's high-byte boxes start at bit 0x01 (value 256), so all sixteen bits can be
        // set.
        if (chkbSysSDA.isSelected() == true)
        {
            nebsLowVal += 256;
            cfg1High += 1;
        }
        if (chkbPMFail.isSelected() == true)
        {
            nebsLowVal += 512;
            cfg1High += 2;
        }
        if (chkbSlot1Comm.isSelected() == true)
        {
            nebsLowVal += 1024;
            cfg1High += 4;
        }
        if (chkbSlot2Comm.isSelected() == true)
        {
            nebsLowVal += 2048;
            cfg1High += 8;
        }
        if (chkbSlot3Comm.isSelected() == true)
        {
            nebsLowVal += 4096;
            cfg1High += 16;
        }
        if (chkbSlot4Comm.isSelected() == true)
        {
            nebsLowVal += 8192;
            cfg1High += 32;
        }
        if (chkbSlot5Comm.isSelected() == true)
        {
            nebsLowVal += 16384;
            cfg1High += 64;
        }
        if (chkbSlot6Comm.isSelected() == true)
        {
            nebsLowVal += 32768;
            cfg1High += 128;
        }
        
        // Index 0 places the fresh word in slot 2 and rebuilds CFG4 for slot 3. Any other index
        // places CFG3 in slot 2 and the fresh word in slot 3. Slots 0 and 1 always come from CFG1
        // and CFG2.
        if (cbConfigType2.getSelectedIndex() == 0)
        {
            // Rebuilds the STS Minor register CFG1 from its stored bytes so the block write
            // carries it unchanged.
            if ((getCFG1Low() & 0x01) == 0x01)
                newValue += 1;
            if ((getCFG1Low() & 0x02) == 0x02)
                newValue += 2;
            if ((getCFG1Low() & 0x04) == 0x04)
                newValue += 4;
            if ((getCFG1Low() & 0x08) == 0x08)
                newValue += 8;
            if ((getCFG1Low() & 0x10) == 0x10)
                newValue += 16;
            if ((getCFG1Low() & 0x20) == 0x20)
                newValue += 32;
            if ((getCFG1Low() & 0x40) == 0x40)
                newValue += 64;
            if ((getCFG1Low() & 0x80) == 0x80)
                newValue += 128;
            if ((getCFG1High() & 0x01) == 0x01)
                newValue += 256;
            if ((getCFG1High() & 0x02) == 0x02)
                newValue += 512;
            if ((getCFG1High() & 0x04) == 0x04)
                newValue += 1024;
            if ((getCFG1High() & 0x08) == 0x08)
                newValue += 2048;
            if ((getCFG1High() & 0x10) == 0x10)
                newValue += 4096;
            if ((getCFG1High() & 0x20) == 0x20)
                newValue += 8192;
            if ((getCFG1High() & 0x40) == 0x40)
                newValue += 16384;
            if ((getCFG1High() & 0x80) == 0x80)
                newValue += 32768;
            // cfg2Low here collects the full CFG2 register for slot 1.
            if ((getCFG2Low() & 0x01) == 0x01)
                cfg2Low++;
            if ((getCFG2Low() & 0x02) == 0x02)
                cfg2Low += 2;
            if ((getCFG2Low() & 0x04) == 0x04)
                cfg2Low += 4;
            if ((getCFG2Low() & 0x08) == 0x08)
                cfg2Low += 8;
            if ((getCFG2Low() & 0x10) == 0x10)
                cfg2Low += 16;
            if ((getCFG2Low() & 0x20) == 0x20)
                cfg2Low += 32;
            if ((getCFG2Low() & 0x40) == 0x40)
                cfg2Low += 64;
            if ((getCFG2Low() & 0x80) == 0x80)
                cfg2Low += 128;
            if ((getCFG2High() & 0x01) == 0x01)
                cfg2Low += 256;
            if ((getCFG2High() & 0x02) == 0x02)
                cfg2Low += 512;
            if ((getCFG2High() & 0x04) == 0x04)
                cfg2Low += 1024;
            if ((getCFG2High() & 0x08) == 0x08)
                cfg2Low += 2048;
            if ((getCFG2High() & 0x10) == 0x10)
                cfg2Low += 4096;
            if ((getCFG2High() & 0x20) == 0x20)
                cfg2Low += 8192;
            if ((getCFG2High() & 0x40) == 0x40)
                cfg2Low += 16384;
            if ((getCFG2High() & 0x80) == 0x80)
                cfg2Low += 32768;
            // cfg3Low collects the full CFG4 register for slot 3 while the fresh word is in slot
            // 2.
            if ((getCFG4Low() & 0x01) == 0x01)
                cfg3Low++;
            if ((getCFG4Low() & 0x02) == 0x02)
                cfg3Low += 2;
            if ((getCFG4Low() & 0x04) == 0x04)
               cfg3Low += 4;
            if ((getCFG4Low() & 0x08) == 0x08)
                cfg3Low += 8;
            if ((getCFG4Low() & 0x10) == 0x10)
                cfg3Low += 16;
            if ((getCFG4Low() & 0x20) == 0x20)
                cfg3Low += 32;
            if ((getCFG4Low() & 0x40) == 0x40)
                cfg3Low += 64;
            if ((getCFG4Low() & 0x80) == 0x80)
                cfg3Low += 128;
            if ((getCFG4High() & 0x01) == 0x01)
                cfg3Low += 256;
            if ((getCFG4High() & 0x02) == 0x02)
                cfg3Low += 512;
            if ((getCFG4High() & 0x04) == 0x04)
                cfg3Low += 1024;
            if ((getCFG4High() & 0x08) == 0x08)
                cfg3Low += 2048;
            if ((getCFG4High() & 0x10) == 0x10)
                cfg3Low += 4096;
            if ((getCFG4High() & 0x20) == 0x20)
                cfg3Low += 8192;
            if ((getCFG4High() & 0x40) == 0x40)
                cfg3Low += 16384;
            if ((getCFG4High() & 0x80) == 0x80)
                cfg3Low += 32768;
                
            // Slot order stays CFG1, CFG2, CFG3, CFG4, with the fresh checkbox word in the CFG3
            // position.
            cfgValues[0] = newValue;
            cfgValues[1] = cfg2Low;
            cfgValues[2] = nebsLowVal;
            cfgValues[3] = cfg3Low;
            // Save the config values in the private registers.
            setCFG3Low(cfg1Low);
            // Stored after packing so that reselecting the Minor type shows these boxes again.
            setCFG3High(cfg1High);
        }
        else
        {
            // Major type: slots 0 to 2 are rebuilt from CFG1 to CFG3 and the fresh word goes last.
            if ((getCFG1Low() & 0x01) == 0x01)
                newValue += 1;
            if ((getCFG1Low() & 0x02) == 0x02)
                newValue += 2;
            if ((getCFG1Low() & 0x04) == 0x04)
                newValue += 4;
            if ((getCFG1Low() & 0x08) == 0x08)
                newValue += 8;
            if ((getCFG1Low() & 0x10) == 0x10)
                newValue += 16;
            if ((getCFG1Low() & 0x20) == 0x20)
                newValue += 32;
            if ((getCFG1Low() & 0x40) == 0x40)
                newValue += 64;
            if ((getCFG1Low() & 0x80) == 0x80)
                newValue += 128;
            if ((getCFG1High() & 0x01) == 0x01)
                newValue += 256;
            if ((getCFG1High() & 0x02) == 0x02)
                newValue += 512;
            if ((getCFG1High() & 0x04) == 0x04)
                newValue += 1024;
            if ((getCFG1High() & 0x08) == 0x08)
                newValue += 2048;
            if ((getCFG1High() & 0x10) == 0x10)
                newValue += 4096;
            if ((getCFG1High() & 0x20) == 0x20)
                newValue += 8192;
            if ((getCFG1High() & 0x40) == 0x40)
                newValue += 16384;
            if ((getCFG1High() & 0x80) == 0x80)
                newValue += 32768;
            if ((getCFG2Low() & 0x01) == 0x01)
                cfg2Low++;
            if ((getCFG2Low() & 0x02) == 0x02)
                cfg2Low += 2;
            if ((getCFG2Low() & 0x04) == 0x04)
                cfg2Low += 4;
            if ((getCFG2Low() & 0x08) == 0x08)
                cfg2Low += 8;
            if ((getCFG2Low() & 0x10) == 0x10)
                cfg2Low += 16;
            if ((getCFG2Low() & 0x20) == 0x20)
                cfg2Low += 32;
            if ((getCFG2Low() & 0x40) == 0x40)
                cfg2Low += 64;
            if ((getCFG2Low() & 0x80) == 0x80)
                cfg2Low += 128;
            if ((getCFG2High() & 0x01) == 0x01)
                cfg2Low += 256;
            if ((getCFG2High() & 0x02) == 0x02)
                cfg2Low += 512;
            if ((getCFG2High() & 0x04) == 0x04)
                cfg2Low += 1024;
            if ((getCFG2High() & 0x08) == 0x08)
                cfg2Low += 2048;
            if ((getCFG2High() & 0x10) == 0x10)
                cfg2Low += 4096;
            if ((getCFG2High() & 0x20) == 0x20)
                cfg2Low += 8192;
            if ((getCFG2High() & 0x40) == 0x40)
                cfg2Low += 16384;
            if ((getCFG2High() & 0x80) == 0x80)
                cfg2Low += 32768;
            // Here cfg3Low collects the stored CFG3 register for slot 2.
            if ((getCFG3Low() & 0x01) == 0x01)
                cfg3Low++;
            if ((getCFG3Low() & 0x02) == 0x02)
                cfg3Low += 2;
            if ((getCFG3Low() & 0x04) == 0x04)
               cfg3Low += 4;
            if ((getCFG3Low() & 0x08) == 0x08)
                cfg3Low += 8;
            if ((getCFG3Low() & 0x10) == 0x10)
                cfg3Low += 16;
            if ((getCFG3Low() & 0x20) == 0x20)
                cfg3Low += 32;
            if ((getCFG3Low() & 0x40) == 0x40)
                cfg3Low += 64;
            if ((getCFG3Low() & 0x80) == 0x80)
                cfg3Low += 128;
            if ((getCFG3High() & 0x01) == 0x01)
                cfg3Low += 256;
            if ((getCFG3High() & 0x02) == 0x02)
                cfg3Low += 512;
            if ((getCFG3High() & 0x04) == 0x04)
                cfg3Low += 1024;
            if ((getCFG3High() & 0x08) == 0x08)
                cfg3Low += 2048;
            if ((getCFG3High() & 0x10) == 0x10)
                cfg3Low += 4096;
            if ((getCFG3High() & 0x20) == 0x20)
                cfg3Low += 8192;
            if ((getCFG3High() & 0x40) == 0x40)
                cfg3Low += 16384;
            if ((getCFG3High() & 0x80) == 0x80)
                cfg3Low += 32768;
                
            // The fresh word takes the CFG4 position, slot 3.
            cfgValues[0] = newValue;
            cfgValues[1] = cfg2Low;
            cfgValues[2] = cfg3Low;
            cfgValues[3] = nebsLowVal;
            // Save the config values in the private registers.
            setCFG4Low(cfg1Low);
            // Only the Major power module bytes change; CFG3 keeps its last stored value.
            setCFG4High(cfg1High);
        }
        
        // Same pass-through of CFG5 to CFG7 as in the STS handler, each masked to one byte per
        // half.
        cfgValues[4] = ((getCFG5High() << 8) & 0xFF00) + (getCFG5Low() & 0xFF);
        cfgValues[5] = ((getCFG6High() << 8) & 0xFF00) + (getCFG6Low() & 0xFF);
        cfgValues[6] = ((getCFG7High() << 8) & 0xFF00) + (getCFG7Low() & 0xFF);
        
        // Same register base choice as the STS handler, so both panels always rewrite the whole
        // seven-register block from the same start.
        if (getProductType() == ALARM_CARD)
        {
            writeStartLoc = 4;
        }
        else if (getProductType() == SCR_CONTROLLER)
        {
            writeStartLoc = 2;
        }
    
        // The fresh word and the other six stored words are written together; the device never
        // receives a single register on its own from this dialog.
        writeWordArray1(writeStartLoc, 7, cfgValues, null);
        // Greys out btModuleSend for five seconds, independent of the write's outcome.
        sendButtonToggle2();
    }//GEN-LAST:event_btModuleSendActionPerformed

    /**
     * Empty body; the button is hidden in the constructor.
     */
    private void btModuleReadActionPerformed(ActionEvent evt)//GEN-FIRST:event_btModuleReadActionPerformed
    {//GEN-HEADEREND:event_btModuleReadActionPerformed
    }//GEN-LAST:event_btModuleReadActionPerformed

    /**
     * Empty body; ticking Hot Temp has no immediate effect beyond its own selection state.
     */
    private void chkbHotTempActionPerformed(ActionEvent evt)//GEN-FIRST:event_chkbHotTempActionPerformed
    {//GEN-HEADEREND:event_chkbHotTempActionPerformed
    }//GEN-LAST:event_chkbHotTempActionPerformed
    
   
    /**
     * Copies the words into a fresh array so the worker does not see later changes to the caller's
     * array, stores the range, and starts the write worker. The copy loop runs over the source
     * length, so the source must not be longer than writeQty1; a shorter one leaves trailing
     * zeros. The text area argument is not used.
     */
    public void writeWordArray1(int writeStartLoc1, int writeQty1, int writeArrayValues1[], JTextArea txtAreaResponse) {
     
        // This method is used to write any word(s) on the server.  It sets up the variables that 
        // will be used in the writeWordArrayThread1 to write n integers to the server at a time.

        // Save the variables so the thread code can have access to them.
        this.writeStartLoc1 = writeStartLoc1;
        // Read by the worker when it runs, so a second call before the first worker reaches
        // writeWordArrayThreadCode1 replaces these values.
        this.writeQty1 = writeQty1;
        
        // Resize the writeArrayValues1 array.
        this.writeArrayValues1 = new int[writeQty1];
        
        // Copy the values in writeArrayValues1 to the resized array.
        for (int i=0; i<writeArrayValues1.length; i++)
            this.writeArrayValues1[i] = writeArrayValues1[i];
        
        // Create and start the thread that will run the write.
        writeWordArrayThread1 = new Thread(this, "TCPWRITEWORDARRAY1");
        // Stored before start() so run recognises this thread as the write job.
        writeWordArrayThread1.start();

    }
    
    /**
     * Builds a Modbus TCP write-multiple-registers frame from the hand-off fields. It opens a new
     * socket, sends the frame, reads one reply and prints its bytes as unsigned decimals. Failures
     * are only logged to standard error.
     */
    public void writeWordArrayThreadCode1() {
        
        // This method is used to write n integers to words on the server.
        byte serverRead[] = new byte[13 + (writeQty1*2)];  
        // A write-multiple reply is normally 12 bytes, so 100 is ample for one read() call.
        byte bufferRead[] = new byte[100];
        
        // Length field value: unit id, function code, two address bytes, two quantity bytes, one
        // byte count and 2n data bytes. For 7 registers that is 21, and the whole frame is 6 + 21
        // = 27 bytes.
        int serverByteLength = 7+(writeQty1 * 2);
        int i, bytesRead = 0;
        
        // Populate the TCP/IP command.
        serverRead[0] = Byte.valueOf("00");
        // Transaction and protocol identifiers are all zero.
        serverRead[1] = Byte.valueOf("00");
        serverRead[2] = Byte.valueOf("00");
        serverRead[3] = Byte.valueOf("00");
        // Big-endian length: 21 gives bytes 0x00, 0x15.
        serverRead[4] = (byte)((serverByteLength >> 8) & 0xFF);
        serverRead[5] = (byte)(serverByteLength & 0xFF);
        // Unit identifier 1, the same as in the read request.
        serverRead[6] = Byte.valueOf("01");
        // Byte.valueOf parses decimal, so "16" yields 16, the 0x10 function code.
        serverRead[7] = Byte.valueOf("16");                  // (0x10) = Write multiple registers function code.
        // Start register, big-endian: 4 gives 0x00, 0x04 and 2 gives 0x00, 0x02.
        serverRead[8] = (byte)((writeStartLoc1 >> 8) & 0xFF);
        serverRead[9] = (byte)(writeStartLoc1 & 0xFF);
        // Register count, big-endian; always 0x00, 0x07 from the Send handlers.
        serverRead[10] = (byte)((writeQty1 >> 8) & 0xFF);
        serverRead[11] = (byte)(writeQty1 & 0xFF);
        // Byte count, 2n, parsed from its decimal text: 14 for 7 registers. A count of 64 or more
        // registers would give text above 127, and Byte.valueOf would throw NumberFormatException
        // before anything is sent.
        serverRead[12] = Byte.valueOf(String.valueOf(writeQty1 * 2));

        i = 0;
        // Each word is written high byte first, starting at offset 13; for example 1057 becomes
        // 0x04, 0x21. Bits above 16 are dropped by the masks.
        for (int k=13; k<13+(writeQty1*2); k+=2)
        {
            serverRead[k] = (byte)((writeArrayValues1[i] >> 8) & 0xFF);
            serverRead[k+1] = (byte)(writeArrayValues1[i] & 0xFF);
            i++;
        }
        
        // Connect to the socket on the server.
        try {
            // A local socket, not one of the calSocket slots, so concurrent writes never share
            // streams.
            Socket calSocket = new Socket(serverIP, serverPort);
            try {
                DataOutputStream out = new DataOutputStream(calSocket.getOutputStream());
                DataInputStream in = new DataInputStream(calSocket.getInputStream());
                // The single read below waits at most 5000 ms; a timeout becomes an IOException
                // handled by the outer catch.
                calSocket.setSoTimeout(5000);
            
                // Write the socket.
                out.write(serverRead, 0, 13 + (writeQty1*2));
            
                 // Read the socket.
                bytesRead = in.read(bufferRead);
            }
            finally {
                // Closing in finally releases the socket on timeout or write failure as well as on
                // success.
                calSocket.close();
            }
            
            // Once everything is complete, we'll print the output.
            String strValue = String.valueOf(bufferRead[0]&0xFF);
            
                // A read that hit end of stream returns -1, so only byte 0 (0) is printed;
                // otherwise every received byte is printed as 0 to 255.
                for (i = 1; i < bytesRead; i++)
                    strValue += " " + String.valueOf(bufferRead[i]&0xFF);
                
                System.out.println("Data received: " + strValue);
            
            } 
            catch  (IOException e) {
                // Covers connect failures, unknown hosts and read timeouts alike; the dialog shows
                // nothing, and the stored CFG bytes keep the values saved before the write.
                System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            }
    }
}
