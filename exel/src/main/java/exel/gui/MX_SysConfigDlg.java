package exel.gui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Dialog for editing alarm configuration words and writing them to a device over Modbus TCP. Each
 * of the four configuration groups is kept as a Low byte and a High byte (cfg1 to cfg4), and every
 * Send writes all four as one block of registers, so the groups not being edited are sent back
 * unchanged.
 */
public class MX_SysConfigDlg extends javax.swing.JDialog implements Runnable{

    /** A return status code - the default, until the dialog is closed with the Close button */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if the Close button has been pressed */
    public static final int RET_OK = 1;
    
    // Product types
    public static final int ALARM_CARD = 0;
    /**
     * Product type decides the first register of a write: ALARM_CARD writes from register 4 and
     * SCR_CONTROLLER from register 2. Any other value leaves the default of 6.
     */
    public static final int SCR_CONTROLLER = 1;
        
    /**
     * Stays RET_CANCEL unless doClose is called, which only btClose does with RET_OK.
     */
    public int returnStatus = RET_CANCEL;
    /**
     * Both Send handlers read this at every press to pick the first register. Loading the
     * checkboxes does not use it.
     */
    private int productType = ALARM_CARD;
    
    /**
     * Each worker thread is stored in its own field because run() works out which job to do by
     * comparing the current thread with these fields. Starting a new read or toggle job replaces
     * the field before the old thread has finished. A new write first waits for the old write
     * thread to finish.
     */
    private Thread writeWordArrayThread1 = null;
    private Thread writeWordArrayThread2 = null;
    private Thread readWordThread1 = null;
    private Thread sendButtonToggleThread1 = null;
    private Thread sendButtonToggleThread2 = null;
    
    // Socket
    private String serverIP;
    /**
     * serverIP and serverPort must be set before the first Send, because every request connects
     * with these two fields. A successful connect writes the address it used back into them.
     */
    private int serverPort;
    /**
     * Each call to connectToSocket1 replaces socket 1 and its streams. Sockets 2 and 3 are set up
     * the same way, but the code shown only uses socket 1.
     */
    Socket calSocket1, calSocket2, calSocket3;
    /**
     * out1 and in1 are replaced together with calSocket1 on each connect. Every request uses them
     * only between connectToSocket1 and closeSocket1.
     */
    DataOutputStream out1, out2, out3;
    DataInputStream in1, in2, in3;
    
    // Variables for write thread
    private int writeStartLoc1;
    /**
     * writeWordArray1 fills these three fields and the write thread reads them. writeQty1 also
     * sets the frame size and the register count sent.
     */
    private int writeQty1;
    private int[] writeArrayValues1;
        
    // Variables for read thread
    private int readStartLoc1;
    /**
     * readWordThreadCode1 copies these into the request frame as 16-bit big-endian values.
     */
    private int readQty1;
    
    // Configuration variable    
    private int cfg1Low;
    /**
     * Each cfg field holds one byte, 0 to 255, in the bit layout used by the checkboxes. The
     * setters accept any int, but the Send handlers read only bits 0 to 7 of the groups they copy.
     */
    private int cfg1High;
    private int cfg2Low;
    private int cfg2High;
    private int cfg3Low;
    private int cfg3High;
    private int cfg4Low;
    private int cfg4High;
    /**
     * cfg5 to cfg7 are only stored and returned. Neither Send handler puts them in the register
     * block.
     */
    private int cfg5Low;
    private int cfg5High;
    private int cfg6Low;
    private int cfg6High;
    private int cfg7Low;
    private int cfg7High;
    
    /**
     * Return status
     * @return retun status code
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * Gives callers the Close button so they can add their own listeners. The listener added here
     * calls doClose(RET_OK).
     */
    public JButton getCloseButton() {
        return btClose;
    }
    
    /**
     * @return the cfg1Low
     */
    public int getCFG1Low() {
        return cfg1Low;
    }

    /**
     * @return the cfg1High
     */
    public int getCFG1High() {
        return cfg1High;
    }

    /**
     * @return the cfg2Low
     */
    public int getCFG2Low() {
        return cfg2Low;
    }

    /**
     * @return the cfg2High
     */
    public int getCFG2High() {
        return cfg2High;
    }

    /**
     * @return the cfg3Low
     */
    public int getCFG3Low() {
        return cfg3Low;
    }

    /**
     * @return the cfg3High
     */
    public int getCFG3High() {
        return cfg3High;
    }
    
    /**
     * @return the cfg4Low
     */
    public int getCFG4Low() {
        return cfg4Low;
    }

    /**
     * @return the cfg4High
     */
    public int getCFG4High() {
        return cfg4High;
    }

    /**
     * @return the cfg5Low
     */
    public int getCFG5Low() {
        return cfg5Low;
    }

    /**
     * @return the cfg5High
     */
    public int getCFG5High() {
        return cfg5High;
    }
    
    /**
     * @return the cfg6Low
     */
    public int getCFG6Low() {
        return cfg6Low;
    }

    /**
     * @return the cfg6High
     */
    public int getCFG6High() {
        return cfg6High;
    }
    
    /**
     * @return the cfg7Low
     */
    public int getCFG7Low() {
        return cfg7Low;
    }

    /**
     * @return the cfg7High
     */
    public int getCFG7High() {
        return cfg7High;
    }
        
    /**
     * @return the productType
     */
    public int getProductType() {
        return productType;
    }
    
    /**
     * @param serverIP the serverIP
     */
    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }
    
    /**
     * @param serverPort the serverPort
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
    
    /**
     * @param cfg1Low the cfg1Low to set
     */
    public void setCFG1Low(int cfg1Low) {
        this.cfg1Low = cfg1Low;
    }
    
    /**
     * @param cfg1High the cfg1High to set
     */
    public void setCFG1High(int cfg1High) {
        this.cfg1High = cfg1High;
    }
    
    /**
     * @param cfg2Low the cfg2Low to set
     */
    public void setCFG2Low(int cfg2Low) {
        this.cfg2Low = cfg2Low;
    }
    
    /**
     * @param cfg2High the cfg2High to set
     */
    public void setCFG2High(int cfg2High) {
        this.cfg2High = cfg2High;
    }
    
    /**
     * @param cfg3Low the cfg3Low to set
     */
    public void setCFG3Low(int cfg3Low) {
        this.cfg3Low = cfg3Low;
    }
    
    /**
     * @param cfg3High the cfg3High to set
     */
    public void setCFG3High(int cfg3High) {
        this.cfg3High = cfg3High;
    }
    
    /**
     * @param cfg4Low the cfg4Low to set
     */
    public void setCFG4Low(int cfg4Low) {
        this.cfg4Low = cfg4Low;
    }
    
    /**
     * @param cfg4High the cfg4High to set
     */
    public void setCFG4High(int cfg4High) {
        this.cfg4High = cfg4High;
    }
    
    /**
     * @param cfg5Low the cfg5Low to set
     */
    public void setCFG5Low(int cfg5Low) {
        this.cfg5Low = cfg5Low;
    }
    
    /**
     * @param cfg5High the cfg5High to set
     */
    public void setCFG5High(int cfg5High) {
        this.cfg5High = cfg5High;
    }
    
    /**
     * @param cfg6Low the cfg6Low to set
     */
    public void setCFG6Low(int cfg6Low) {
        this.cfg6Low = cfg6Low;
    }
    
    /**
     * @param cfg6High the cfg6High to set
     */
    public void setCFG6High(int cfg6High) {
        this.cfg6High = cfg6High;
    }
    
    /**
     * @param cfg7Low the cfg7Low to set
     */
    public void setCFG7Low(int cfg7Low) {
        this.cfg7Low = cfg7Low;
    }
    
    /**
     * @param cfg7High the cfg7High to set
     */
    public void setCFG7High(int cfg7High) {
        this.cfg7High = cfg7High;
    }
    
    /**
     * @param productType the productType to set
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }
    
    /**
     * Creates new form MX_SysConfigDlg 
     * @param parent the parent frame
     * @param modal whether the dialog is modal
     */
    public MX_SysConfigDlg(java.awt.Frame parent, boolean modal) {
        // If the Windows look and feel cannot be loaded, the exception is swallowed and the
        // default look and feel is kept.
        super(parent, modal);
        try {
            // Use the Windows look and feel
            UIManager.setLookAndFeel(
                "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
         }
         catch (Exception e) {}

        // The look and feel is set before initComponents so that every component built there uses
        // it. UIManager.setLookAndFeel changes the default for the whole application, not only for
        // this dialog.
        initComponents();
        // The Read buttons are hidden because their handlers are empty.
        btNEBSRead.setVisible(false);
        btModuleRead.setVisible(false);
    }
    
    /**
     * The dialog is only hidden, not disposed, so the cfg getters still return the values from the
     * last Send after it closes. For a modal dialog, hiding it is what returns control to the code
     * that called setVisible(true).
     */
    public void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
    }
    
    @Override
     public void run(){
        // Jobs are told apart by thread identity, not by name. Each check is separate, and a
        // thread that equals none of the fields returns without doing anything.
        Thread tempThread = Thread.currentThread();
        
        
        if(readWordThread1 == tempThread){
            readWordThreadCode1();
        }      
        
        if(writeWordArrayThread1 == tempThread){
            writeWordArrayThreadCode1();
        }
        
        if(sendButtonToggleThread1 == tempThread){
            sendButtonToggleThreadCode1();
        }
        
        if(sendButtonToggleThread2 == tempThread){
            sendButtonToggleThreadCode2();
        }
        
     }//end run
    
    /**
     * The lockout runs on its own thread so that the 5 second sleep does not hold the event
     * dispatch thread. The Send handler returns as soon as the write and lockout threads are
     * started.
     */
    public void sendButtonToggle1(){
        sendButtonToggleThread1 = new Thread(this, "SENDBUTTONTOGGLE1");
        sendButtonToggleThread1.start();
    }
    
    /**
     * Disables the STS Send button for 5 seconds, so repeated clicks do not start overlapping
     * writes. If the sleep is interrupted, the button is enabled again at once.
     */
    public void sendButtonToggleThreadCode1(){
        btNEBSSend.setEnabled(false);
        try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    //do nothing
                }
        
        btNEBSSend.setEnabled(true);
    }

    public void sendButtonToggle2(){
        sendButtonToggleThread2 = new Thread(this, "SENDBUTTONTOGGLE2");
        sendButtonToggleThread2.start();
    }
    
    /**
     * Same 5 second lockout as sendButtonToggleThreadCode1, but for the power module Send button.
     */
    public void sendButtonToggleThreadCode2(){
        btModuleSend.setEnabled(false);
        try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    //do nothing
                }
        
        btModuleSend.setEnabled(true);
    }
    
    /*****************************************************************************************
     * This socket connection function will facilitate communications between clients and 
     servers on different machines/hosts.
     ******************************************************************************************/
    public void connectToSocket1(String serverIP, int serverPort){
        // A failure to connect is reported and leaves calSocket1 null. No exception reaches the
        // caller.
        try{
            // A new connection is opened for every request and replaces the previous calSocket1
            // object. The close after each request is what releases it. The constructor connects
            // at once with no connect timeout of its own, and setSoTimeout below limits only
            // reads, not this connect.
            calSocket1 = new Socket(serverIP, serverPort);
            out1 = new DataOutputStream(calSocket1.getOutputStream());
            in1 = new DataInputStream(calSocket1.getInputStream());
            // A 5 second read timeout means a blocked read ends with an IOException instead of
            // waiting forever.
            calSocket1.setSoTimeout(5000); // 5 second timeout
            // The address that worked is saved, so later calls that pass serverIP/serverPort use
            // the same host.
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        }catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            calSocket1 = null;
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            calSocket1 = null;
        }
    }//end connectToSocket1
    
        /**
         * calSocket1, out1 and in1 must be set before this is called. The thread code calls it
         * only after a connect that did not leave calSocket1 null.
         */
        public void closeSocket1(){
        try{
            // Closing the socket also closes its streams. The stream closes that follow only
            // release the wrapper objects. An IOException here ends the application.
            calSocket1.close();
            out1.close();
            in1.close();
        }catch (IOException e) {
             System.err.println("Couldn't get I/O for the connection to: " + serverIP);
             System.exit(1);
        }
    }
    
    /**
     * Unlike connectToSocket1, a failed connect here ends the application with exit status 1
     * instead of leaving calSocket2 null.
     */
    public void connectToSocket2(String serverIP, int serverPort){
        try{
            calSocket2 = new Socket(serverIP, serverPort);
            out2 = new DataOutputStream(calSocket2.getOutputStream());
            in2 = new DataInputStream(calSocket2.getInputStream());
            calSocket2.setSoTimeout(5000); // 5 second timeout
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        }catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            System.exit(1);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }//end connectToSocket2
    
        /**
         * Same as closeSocket1, for socket 2 and its streams. An IOException ends the application.
         */
        public void closeSocket2(){
        try{
            calSocket2.close();
            out2.close();
            in2.close();
        }catch (IOException e) {
             System.err.println("Couldn't get I/O for the connection to: " + serverIP);
             System.exit(1);
        }
    }
    
        /**
         * Same as connectToSocket2, for socket 3. Any failure to connect ends the application.
         */
        public void connectToSocket3(String serverIP, int serverPort){
        try{
            calSocket3 = new Socket(serverIP, serverPort);
            out3 = new DataOutputStream(calSocket3.getOutputStream());
            in3 = new DataInputStream(calSocket3.getInputStream());
            calSocket3.setSoTimeout(5000); // 5 second timeout
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        }catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            System.exit(1);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }//end connectToSocket3
    
        /**
         * Same as closeSocket1, for socket 3 and its streams.
         */
        public void closeSocket3(){
        try{
            calSocket3.close();
            out3.close();
            in3.close();
        }catch (IOException e) {
             System.err.println("Couldn't get I/O for the connection to: " + serverIP);
             System.exit(1);
        }
    }

    /****************************************************************************************************************************************
     ****************************************************************************************************************************************
     * Modbus Read and Write
     * 
     ******************************************************************************************************************************************
     ******************************************************************************************************************************************/
    public void readWord1(int readStartLoc1, int readQty1, JTextArea whichBox, String whichBit){
        // The values are saved in fields so the new thread can read them. whichBox and whichBit
        // are not used.
        this.readStartLoc1 = readStartLoc1;
        this.readQty1 = readQty1;
        
        // readWordThread1 is assigned before start(), so run() in the new thread finds itself in
        // this field.
        readWordThread1 = new Thread(this, "TCPREADIP1");
        readWordThread1.start();
    }

    /**
     * Sends one Read Holding Registers request for readQty1 registers from readStartLoc1 on a
     * fresh connection, prints the raw reply bytes and closes the connection. The reply is not
     * decoded, and no cfg field or control is changed.
     */
    public void readWordThreadCode1(){
            // A Modbus TCP read request is 12 bytes: a 7 byte header (transaction id, protocol id,
            // length, unit id) followed by a 5 byte read request.
            byte[] byteClientOutboundData = new byte[12];
            // A reply to Read Holding Registers is 9 bytes plus 2 per register. The Modbus limit
            // of 125 registers therefore needs 259 bytes.
            byte[] byteClientInboundData = new byte[1000];
            // The response buffer of 1000 bytes holds more than any reply to a single read request
            // needs.
            int readIndex = 0;
            String tempString = "";
            long ulongTemp = 0;
            float floatTemp = 0;
            DecimalFormat df = new DecimalFormat( "0.0" );  
            
            // Prepare TCP/IP protocol data frame for transmission
            byteClientOutboundData[0] =Byte.valueOf("0");//Transaction ID
            byteClientOutboundData[1] = Byte.valueOf("0");//Transaction ID
            byteClientOutboundData[2] = Byte.valueOf("0");//Protocol ID
            byteClientOutboundData[3] = Byte.valueOf("0");//Protocol ID
            byteClientOutboundData[4] = Byte.valueOf("0");//Length bytes 2 - 1 of the Modbus message
            // The length counts the bytes after this field: unit id (1), function code (1), start
            // address (2) and quantity (2), which gives 6.
            byteClientOutboundData[5] = Byte.valueOf("6");//Length bytes 2 - 1 of the Modbus message
            // The transaction id, protocol id and unit id are the same fixed values as in the
            // write frame, so reads and writes address the same unit.
            byteClientOutboundData[6] = Byte.valueOf("1");//Unit ID
            // Function code 3 is Read Holding Registers.
            byteClientOutboundData[7] = Byte.valueOf("3");//Function Code
            // The start address and the quantity are sent big-endian. For example, start 4 gives
            // the bytes 0, 4.
            byteClientOutboundData[8] = (byte)((readStartLoc1 >> 8) & 0xFF);//StartLoc Modbus Register
            byteClientOutboundData[9] = (byte)(readStartLoc1 & 0xFF);//StartLoc Modbus Register
            // For example, a quantity of 300 gives the bytes 0x01, 0x2C. Values above 0xFFFF keep
            // only their low 16 bits.
            byteClientOutboundData[10] = (byte)((readQty1 >> 8) & 0xFF);//Quantity of Registers
            byteClientOutboundData[11] = (byte)(readQty1 & 0xFF);//Quantity of Registers       
            
            try {
                   //establish connecton
                   connectToSocket1(serverIP,serverPort);
                   // connectToSocket1 has already printed the reason. Returning here means no
                   // request is sent and nothing is printed as received.
                   if(calSocket1 == null) return;
                   out1.write(byteClientOutboundData, 0, byteClientOutboundData.length);
                   // A single read() returns whatever has arrived so far, and the reply may come
                   // in parts. It returns -1 at end of stream, and then the loop below prints only
                   // byte 0.
                   readIndex = in1.read(byteClientInboundData);
                   // As in the write thread, a failure while closing ends the application instead
                   // of reaching the catch below.
                   closeSocket1();

                    // Get the response from the server
                    tempString = String.valueOf((int)(byteClientInboundData[0] & 0xFF));
                    for (int i=1; i<readIndex; i++)
                        tempString += (" " + String.valueOf((int)(byteClientInboundData[i] & 0xFF)));
                    System.out.println("Data received: " + tempString);
                   
            } catch (IOException e) {
               System.err.println("Couldn't get I/O for the connection to: " + serverIP);
           }   

        }//end readWordThreadCode1    
    
    
    
        /**
         * Builds and lays out every control, and adds the listeners for Close, Send, Read, both
         * type selectors and the show event.
         */
        private void initComponents() {

        bgField6 = new javax.swing.ButtonGroup();
        bgField7 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        rbField6On = new javax.swing.JRadioButton();
        rbField6Off = new javax.swing.JRadioButton();
        rbField7On = new javax.swing.JRadioButton();
        rbField7Off = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        cbField2 = new javax.swing.JComboBox();
        cbField3 = new javax.swing.JComboBox();
        cbField4 = new javax.swing.JComboBox();
        cbField5 = new javax.swing.JComboBox();
        jDialog1 = new javax.swing.JDialog();
        pnMain1 = new javax.swing.JPanel();
        pnLine2 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        cbField6 = new javax.swing.JComboBox();
        chkbTest16 = new javax.swing.JCheckBox();
        chkbTest17 = new javax.swing.JCheckBox();
        chkbTest18 = new javax.swing.JCheckBox();
        chkbTest19 = new javax.swing.JCheckBox();
        chkbTest20 = new javax.swing.JCheckBox();
        chkbTest21 = new javax.swing.JCheckBox();
        chkbTest22 = new javax.swing.JCheckBox();
        chkbTest23 = new javax.swing.JCheckBox();
        chkbTest24 = new javax.swing.JCheckBox();
        chkbTest25 = new javax.swing.JCheckBox();
        chkbTest26 = new javax.swing.JCheckBox();
        chkbTest27 = new javax.swing.JCheckBox();
        chkbTest28 = new javax.swing.JCheckBox();
        chkbTest29 = new javax.swing.JCheckBox();
        chkbTest30 = new javax.swing.JCheckBox();
        chkbTest31 = new javax.swing.JCheckBox();
        btClose1 = new javax.swing.JButton();
        btL1Send1 = new javax.swing.JButton();
        btL1Read1 = new javax.swing.JButton();
        pnMain = new javax.swing.JPanel();
        pnLine1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cbConfigType1 = new javax.swing.JComboBox();
        chkbActiveScr = new javax.swing.JCheckBox();
        chkbUtilScr = new javax.swing.JCheckBox();
        chkbBackFeed = new javax.swing.JCheckBox();
        chkbLineToLine = new javax.swing.JCheckBox();
        chkbForcedInv = new javax.swing.JCheckBox();
        chkbForcedUtil = new javax.swing.JCheckBox();
        chkbForcedContactor = new javax.swing.JCheckBox();
        chkbContactor = new javax.swing.JCheckBox();
        chkbHotTemp = new javax.swing.JCheckBox();
        chkbWarmTemp = new javax.swing.JCheckBox();
        chkbFanFail = new javax.swing.JCheckBox();
        chkbPhaseSync = new javax.swing.JCheckBox();
        chkbMBS = new javax.swing.JCheckBox();
        chkbUtilSrc = new javax.swing.JCheckBox();
        chkbInvSrc = new javax.swing.JCheckBox();
        chkbUtilPrim = new javax.swing.JCheckBox();
        btNEBSSend = new javax.swing.JButton();
        btNEBSRead = new javax.swing.JButton();
        btClose = new javax.swing.JButton();
        pnLine3 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        cbConfigType2 = new javax.swing.JComboBox();
        chkbPMLowVolt = new javax.swing.JCheckBox();
        chkbPMFail = new javax.swing.JCheckBox();
        chkbSysOnRef2 = new javax.swing.JCheckBox();
        chkbPOPKDetect = new javax.swing.JCheckBox();
        chkbPMTemp = new javax.swing.JCheckBox();
        chkbCCTemp = new javax.swing.JCheckBox();
        chkbCANFail = new javax.swing.JCheckBox();
        chkbABBusFail = new javax.swing.JCheckBox();
        chkbContactor3 = new javax.swing.JCheckBox();
        chkbPOPKStatus = new javax.swing.JCheckBox();
        chkbNoGoodScr = new javax.swing.JCheckBox();
        chkbUnknown15 = new javax.swing.JCheckBox();
        chkbUnknown16 = new javax.swing.JCheckBox();
        chkbUnknown17 = new javax.swing.JCheckBox();
        chkbUnknown18 = new javax.swing.JCheckBox();
        chkbUnknown19 = new javax.swing.JCheckBox();
        btModuleSend = new javax.swing.JButton();
        btModuleRead = new javax.swing.JButton();

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Options"));

        jLabel7.setText("7");

        jLabel6.setText("6");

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

        cbField2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5", "Item 6", "Item 7", "Item 8" }));

        cbField3.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2" }));

        cbField4.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" }));

        cbField5.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3" }));

        jDialog1.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jDialog1.setTitle("System Configuration");
        jDialog1.setResizable(false);

        pnLine2.setBorder(javax.swing.BorderFactory.createTitledBorder("Settings"));

        jLabel8.setText("Type");

        cbField6.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Config 1", "Config 2" }));

        chkbTest16.setText(" Contactor");
        chkbTest16.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbTest17.setText(" Inv Scr");
        chkbTest17.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbTest18.setText(" Line - Line");
        chkbTest18.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbTest19.setText(" ?????");
        chkbTest19.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbTest20.setText(" ?????");
        chkbTest20.setPreferredSize(new java.awt.Dimension(67, 23));

        chkbTest21.setText(" ?????");

        chkbTest22.setText(" ?????");

        chkbTest23.setText(" ?????");

        chkbTest24.setText(" Hot Temp");
        chkbTest24.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbTest25.setText(" Warm Temp");
        chkbTest25.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbTest26.setText(" ?????");
        chkbTest26.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbTest27.setText(" Phase Sync");
        chkbTest27.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbTest28.setText(" MBS");
        chkbTest28.setPreferredSize(new java.awt.Dimension(67, 23));

        chkbTest29.setText(" Util Src");

        chkbTest30.setText(" Inv Src");

        chkbTest31.setText(" Inv Prim");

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

        btClose1.setText("Close");
        btClose1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btClose1ActionPerformed(evt);
            }
        });

        btL1Send1.setText("Send");
        btL1Send1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btL1Send1ActionPerformed(evt);
            }
        });

        btL1Read1.setText("Read");
        btL1Read1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btL1Read1ActionPerformed(evt);
            }
        });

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
                .addContainerGap(311, Short.MAX_VALUE))
        );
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

        // Closing with the window's close box disposes the dialog without calling doClose, so
        // returnStatus stays RET_CANCEL in that case.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MX STS Controller - System Configuration");
        setResizable(false);
        // Every showing of the dialog resets both type selectors to their first entry, which
        // reloads the checkboxes from the stored cfg fields.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        pnLine1.setBorder(javax.swing.BorderFactory.createTitledBorder("STS Controller Settings"));

        jLabel1.setText("Type");

        // Index 0 stands for cfg1 and index 1 for cfg2 in both the load and the Send code.
        // Reordering these items changes which group is shown and which slot is written.
        cbConfigType1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Minor/Alarm 1", "Major/Alarm 2" }));
        cbConfigType1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbConfigType1ActionPerformed(evt);
            }
        });

        chkbActiveScr.setEnabled(false);
        chkbActiveScr.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbUtilScr.setText(" UTIL Source");
        chkbUtilScr.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbBackFeed.setText(" Back Feed Protection");
        chkbBackFeed.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbLineToLine.setText(" Line To Line Fail");
        chkbLineToLine.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbForcedInv.setText(" Forced INV");
        chkbForcedInv.setPreferredSize(new java.awt.Dimension(67, 23));

        chkbForcedUtil.setText(" Forced UTIL");

        chkbForcedContactor.setText(" Forced Contactor");

        chkbContactor.setText(" Contactor");

        chkbHotTemp.setText(" Hot Temp");
        chkbHotTemp.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbWarmTemp.setText(" Warm Temp");
        chkbWarmTemp.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbFanFail.setText(" Fan Fail");
        chkbFanFail.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbPhaseSync.setText(" Phase Sync");
        chkbPhaseSync.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbMBS.setText(" MBS");
        chkbMBS.setPreferredSize(new java.awt.Dimension(67, 23));

        chkbUtilSrc.setText(" UTIL Fail");

        chkbInvSrc.setText(" INV Fail");

        chkbUtilPrim.setText(" UTIL Primary");

        btNEBSSend.setText("Send");
        btNEBSSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btNEBSSendActionPerformed(evt);
            }
        });

        btNEBSRead.setText("Read");
        btNEBSRead.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btNEBSReadActionPerformed(evt);
            }
        });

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
                            .addComponent(chkbPhaseSync, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                            .addComponent(chkbHotTemp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbWarmTemp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbFanFail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbMBS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbUtilSrc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbInvSrc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbUtilPrim, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(chkbBackFeed, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbLineToLine, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbForcedInv, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbForcedUtil, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                            .addComponent(chkbUtilScr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbActiveScr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbForcedContactor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbContactor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(btNEBSSend)
                    .addComponent(btNEBSRead))
            )
        );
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
                        .addComponent(chkbHotTemp, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addGroup(pnLine1Layout.createSequentialGroup()
                    .addComponent(btNEBSSend, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(btNEBSRead))
            )
        );

        btClose.setText("Close");
        btClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCloseActionPerformed(evt);
            }
        });

        pnLine3.setBorder(javax.swing.BorderFactory.createTitledBorder("Power Module Settings"));
        pnLine3.setPreferredSize(new java.awt.Dimension(300, 252));

        jLabel9.setText("Type");

        // Index 0 stands for cfg3 and index 1 for cfg4 in both the load and the Send code.
        cbConfigType2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Minor/Alarm 1", "Major/Alarm 2" }));
        cbConfigType2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbConfigType2ActionPerformed(evt);
            }
        });

        chkbPMLowVolt.setText(" Low DC Volts");

        chkbPMFail.setText(" PM Fail");

        chkbSysOnRef2.setText(" Sys on Ref 2");

        // The blank, disabled power module boxes are neither read by btModuleSendActionPerformed
        // nor set by cbConfigType2ActionPerformed. Only the six labelled boxes map to bits.
        chkbPOPKDetect.setEnabled(false);
        chkbPOPKDetect.setLabel("      ");
        chkbPOPKDetect.setPreferredSize(new java.awt.Dimension(67, 23));

        chkbPMTemp.setText(" PM Temp");
        chkbPMTemp.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbCCTemp.setText("      ");
        chkbCCTemp.setEnabled(false);
        chkbCCTemp.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbCANFail.setText("      ");
        chkbCANFail.setEnabled(false);
        chkbCANFail.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbABBusFail.setText(" AB Bus Fail");
        chkbABBusFail.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbContactor3.setText("      ");
        chkbContactor3.setEnabled(false);
        chkbContactor3.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbPOPKStatus.setText("      ");
        chkbPOPKStatus.setEnabled(false);
        chkbPOPKStatus.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbNoGoodScr.setText(" No Good Source");
        chkbNoGoodScr.setPreferredSize(new java.awt.Dimension(23, 83));
        chkbNoGoodScr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkbNoGoodScrActionPerformed(evt);
            }
        });

        chkbUnknown15.setText("      ");
        chkbUnknown15.setEnabled(false);
        chkbUnknown15.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbUnknown16.setText("      ");
        chkbUnknown16.setEnabled(false);
        chkbUnknown16.setPreferredSize(new java.awt.Dimension(67, 23));

        chkbUnknown17.setText("      ");
        chkbUnknown17.setEnabled(false);

        chkbUnknown18.setText("      ");
        chkbUnknown18.setEnabled(false);

        chkbUnknown19.setText("      ");
        chkbUnknown19.setEnabled(false);

        btModuleSend.setText("Send");
        btModuleSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btModuleSendActionPerformed(evt);
            }
        });

        btModuleRead.setText("Read");
        btModuleRead.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btModuleReadActionPerformed(evt);
            }
        });

        GroupLayout pnLine3Layout = new GroupLayout(pnLine3);
        pnLine3.setLayout(pnLine3Layout);
        pnLine3Layout.setHorizontalGroup(
            pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnLine3Layout.createSequentialGroup()
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnLine3Layout.createSequentialGroup()
                        .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(chkbPMFail, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbABBusFail, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbCANFail, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbCCTemp, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbPOPKDetect, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbPMLowVolt, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                            .addComponent(chkbPMTemp, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbSysOnRef2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(0, 0, 0)
                        .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(chkbPOPKStatus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbContactor3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbUnknown16, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                            .addComponent(chkbUnknown17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbUnknown18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbUnknown19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbUnknown15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbNoGoodScr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(pnLine3Layout.createSequentialGroup()
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbConfigType2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addGroup(pnLine3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(btModuleSend)
                    .addComponent(btModuleRead))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
                        .addComponent(chkbPMFail)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbSysOnRef2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbPOPKDetect, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbPMTemp, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbCCTemp, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbCANFail, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbABBusFail, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(pnLine3Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(chkbContactor3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(chkbPOPKStatus, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbNoGoodScr, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbUnknown15, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbUnknown16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbUnknown17)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbUnknown18)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkbUnknown19))
                    .addGroup(pnLine3Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(chkbPMLowVolt)))
                .addGroup(pnLine3Layout.createSequentialGroup()
                    .addComponent(btModuleSend)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(btModuleRead))
            )
        );

        GroupLayout pnMainLayout = new GroupLayout(pnMain);
        pnMain.setLayout(pnMainLayout);
        pnMainLayout.setHorizontalGroup(
            pnMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnMainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnMainLayout.createSequentialGroup()
                        .addComponent(pnLine1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnLine3, GroupLayout.PREFERRED_SIZE, 293, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, pnMainLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btClose)))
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
        // pack() sizes the window from the preferred sizes of the laid-out panels. Because
        // setResizable(false) was called, this size is final.
        pack();
    }

    /**
     * Builds the 16-bit word for the selected STS group from the checkboxes, places it in its own
     * register slot next to the stored words of the other three groups, saves it into cfg1 or
     * cfg2, and writes 7 registers.
     */
    private void btNEBSSendActionPerformed(java.awt.event.ActionEvent evt) {
        // The block always holds cfg1 in slot 0, cfg2 in slot 1, cfg3 in slot 2 and cfg4 in slot
        // 3, and slots 4 to 6 are zero. Only the slot of the selected group gets the new word. The
        // other three are rebuilt from their stored Low and High bytes, and each stored byte gives
        // only its bits 0 to 7, so setCFG2Low(0x1FF) is sent as Low 0xFF. With every STS box
        // ticked, cfgLow is 0xFF, cfgHigh is 0xFE and temp16Bit is 0xFEFF. For example, with group
        // 1 selected, UTIL Primary and Forced INV ticked, and stored cfg2 Low 0x03 and High 0x80,
        // the block starts 0x1001, 0x8003.
        int i = 0;
        int temp16Bit = 0;
        int cfg16Low = 0;
        int cfgLow = 0;
        int cfgHigh = 0;
        int cfg0Low = 0;
        int cfgExtra = 0;
        int writeStartLoc = 6;
        int writeQty = 0;
        int byteLow = 0;
        int byteHigh = 0;
        
        // Allocate memory for config array
        int writeArray1[] = new int[7];
        
       
        
                
        /**** Parse the bits from the JCheckBoxes an checkbox label name  *****/
        
        // UTIL Primary
        if(chkbUtilPrim.isSelected()){
        // Each checkbox is added to two values: temp16Bit is the full register word, and
        // cfgLow/cfgHigh are the same bits split into bytes. So temp16Bit always equals
        // cfgHigh*256 + cfgLow. For example, UTIL Primary together with Forced INV gives cfgLow
        // 0x01, cfgHigh 0x10 and temp16Bit 0x1001.
        temp16Bit += 1;
        cfgLow += 1;
            }
        
        // INV Src
        if(chkbInvSrc.isSelected()){
        temp16Bit += 2;
        cfgLow += 2;
            }
        
        // UTIL Src
        if(chkbUtilSrc.isSelected()){
        temp16Bit += 4;
        cfgLow += 4;
            }
        
        // MBS
        if(chkbMBS.isSelected()){
        temp16Bit += 8;
        cfgLow += 8;
            }

                    
        // Phase Sync
        if(chkbPhaseSync.isSelected()){
        temp16Bit += 16;
        cfgLow += 16;
            }
        
        // Fan Fail
        if(chkbFanFail.isSelected()){
        temp16Bit += 32;
        cfgLow += 32;
            }
        
        // Warm Temp
        if(chkbWarmTemp.isSelected()){
        temp16Bit += 64;
        cfgLow += 64;
            }
        
        // Hot Temp
        if(chkbHotTemp.isSelected()){
        temp16Bit += 128;
        cfgLow += 128;
            }
        
        // Forced INV
        if(chkbForcedInv.isSelected()){
        temp16Bit += 0x1000;
        cfgHigh += 0x10;
        }
        
        // Forced UTIL
        if(chkbForcedUtil.isSelected()){
        temp16Bit += 0x2000;
        cfgHigh += 0x20;
        }
        
        // Forced Contactor
        if(chkbForcedContactor.isSelected()){
        temp16Bit += 0x4000;
        cfgHigh += 0x40;
        }
        
        // Contactor
        if(chkbContactor.isSelected()){
        temp16Bit += 0x8000;
        cfgHigh += 0x80;
        }
        
        // UTIL Scr
        if(chkbUtilScr.isSelected()){
        // Bit 0x100 (High bit 0x01) is never set here, even though cbConfigType1ActionPerformed
        // shows it on chkbActiveScr, which is disabled. Sending therefore always clears that bit
        // for the selected group.
        temp16Bit += 0x200;
        cfgHigh += 0x02;
        }
        
        // Back Feed
        if(chkbBackFeed.isSelected()){
        temp16Bit += 0x400;
        cfgHigh += 0x04;
        }
        
         // Line to Line Fail
        if(chkbLineToLine.isSelected()){
        temp16Bit += 0x800;
        cfgHigh += 0x08;
        }
        
        
        /**** Combine the current selection with the stored words of the other configurations *******/
        if(cbConfigType1.getSelectedIndex() == 0){
            // Pass contents of settings not included in current selection
            if((getCFG2Low() & 0x01) == 0x01)
                cfg16Low += 1;
            if((getCFG2Low() & 0x02) == 0x02)
                cfg16Low += 2;
            if((getCFG2Low() & 0x04) == 0x04)
                cfg16Low += 4;
            if((getCFG2Low() & 0x08) == 0x08)
                cfg16Low += 8;
            if((getCFG2Low() & 0x10) == 0x10)
                cfg16Low += 16;
            if((getCFG2Low() & 0x20) == 0x20)
                cfg16Low += 32;
            if((getCFG2Low() & 0x40) == 0x40)
                cfg16Low += 64;
            if((getCFG2Low() & 0x80) == 0x80)
                cfg16Low += 128;
            if((getCFG2High() & 0x01) == 0x01)
                cfg16Low += 256;
            if((getCFG2High() & 0x02) == 0x02)
                cfg16Low += 512;
            if((getCFG2High() & 0x04) == 0x04)
                cfg16Low += 1024;
            if((getCFG2High() & 0x08) == 0x08)
                cfg16Low += 2048;
            if((getCFG2High() & 0x10) == 0x10)
                cfg16Low += 4096;
            if((getCFG2High() & 0x20) == 0x20)
                cfg16Low += 8192;
            if((getCFG2High() & 0x40) == 0x40)
                cfg16Low += 16384;
            if((getCFG2High() & 0x80) == 0x80)
                cfg16Low += 32768;
            
            // Pass contents of settings not included in current selection
            if((getCFG3Low() & 0x01) == 0x01)
                cfg0Low += 1;
            if((getCFG3Low() & 0x02) == 0x02)
                cfg0Low += 2;
            if((getCFG3Low() & 0x04) == 0x04)
                cfg0Low += 4;
            if((getCFG3Low() & 0x08) == 0x08)
                cfg0Low += 8;
            if((getCFG3Low() & 0x10) == 0x10)
                cfg0Low += 16;
            if((getCFG3Low() & 0x20) == 0x20)
                cfg0Low += 32;
            if((getCFG3Low() & 0x40) == 0x40)
                cfg0Low += 64;
            if((getCFG3Low() & 0x80) == 0x80)
                cfg0Low += 128;
            if((getCFG3High() & 0x01) == 0x01)
                cfg0Low += 256;
            if((getCFG3High() & 0x02) == 0x02)
                cfg0Low += 512;
            if((getCFG3High() & 0x04) == 0x04)
                cfg0Low += 1024;
            if((getCFG3High() & 0x08) == 0x08)
                cfg0Low += 2048;
            if((getCFG3High() & 0x10) == 0x10)
                cfg0Low += 4096;
            if((getCFG3High() & 0x20) == 0x20)
                cfg0Low += 8192;
            if((getCFG3High() & 0x40) == 0x40)
                cfg0Low += 16384;
            if((getCFG3High() & 0x80) == 0x80)
                cfg0Low += 32768;
            
            // Pass contents of settings not included in current selection
            if((getCFG4Low() & 0x01) == 0x01)
                cfgExtra += 1;
            if((getCFG4Low() & 0x02) == 0x02)
                cfgExtra += 2;
            if((getCFG4Low() & 0x04) == 0x04)
                cfgExtra += 4;
            if((getCFG4Low() & 0x08) == 0x08)
                cfgExtra += 8;
            if((getCFG4Low() & 0x10) == 0x10)
                cfgExtra += 16;
            if((getCFG4Low() & 0x20) == 0x20)
                cfgExtra += 32;
            if((getCFG4Low() & 0x40) == 0x40)
                cfgExtra += 64;
            if((getCFG4Low() & 0x80) == 0x80)
                cfgExtra += 128;
            if((getCFG4High() & 0x01) == 0x01)
                cfgExtra += 256;
            if((getCFG4High() & 0x02) == 0x02)
                cfgExtra += 512;
            if((getCFG4High() & 0x04) == 0x04)
                cfgExtra += 1024;
            if((getCFG4High() & 0x08) == 0x08)
                cfgExtra += 2048;
            if((getCFG4High() & 0x10) == 0x10)
                cfgExtra += 4096;
            if((getCFG4High() & 0x20) == 0x20)
                cfgExtra += 8192;
            if((getCFG4High() & 0x40) == 0x40)
                cfgExtra += 16384;
            if((getCFG4High() & 0x80) == 0x80)
                cfgExtra += 32768;
            
            
            
        // Place the user selections into a integer array
        writeArray1[0] = temp16Bit;
        // Despite its name, cfg16Low holds the whole stored cfg2 word here, cfg0Low holds cfg3,
        // and cfgExtra holds cfg4.
        writeArray1[1] = cfg16Low;
        writeArray1[2] = cfg0Low;
        writeArray1[3] = cfgExtra;
        
        
        // Set setting variables
        this.setCFG1Low(cfgLow);
        // The stored bytes change here, before the write thread runs, and they stay changed if the
        // connection or the write fails. The next Send for the other group, or a switch of
        // cbConfigType1 back to this group, uses these new bytes.
        this.setCFG1High(cfgHigh);
           
        }else{
            
            // Pass contents of settings not included in current selection
            if((getCFG1Low() & 0x01) == 0x01)
                cfg0Low += 1;
            if((getCFG1Low() & 0x02) == 0x02)
                cfg0Low += 2;
            if((getCFG1Low() & 0x04) == 0x04)
                cfg0Low += 4;
            if((getCFG1Low() & 0x08) == 0x08)
                cfg0Low += 8;
            if((getCFG1Low() & 0x10) == 0x10)
                cfg0Low += 16;
            if((getCFG1Low() & 0x20) == 0x20)
                cfg0Low += 32;
            if((getCFG1Low() & 0x40) == 0x40)
                cfg0Low += 64;
            if((getCFG1Low() & 0x80) == 0x80)
                cfg0Low += 128;
            if((getCFG1High() & 0x01) == 0x01)
                cfg0Low += 256;
            if((getCFG1High() & 0x02) == 0x02)
                cfg0Low += 512;
            if((getCFG1High() & 0x04) == 0x04)
                cfg0Low += 1024;
            if((getCFG1High() & 0x08) == 0x08)
                cfg0Low += 2048;
            if((getCFG1High() & 0x10) == 0x10)
                cfg0Low += 4096;
            if((getCFG1High() & 0x20) == 0x20)
                cfg0Low += 8192;
            if((getCFG1High() & 0x40) == 0x40)
                cfg0Low += 16384;
            if((getCFG1High() & 0x80) == 0x80)
                cfg0Low += 32768;
        
        
            // Pass contents of settings not included in current selection
            if((getCFG3Low() & 0x01) == 0x01)
                cfg16Low += 1;
            if((getCFG3Low() & 0x02) == 0x02)
                cfg16Low += 2;
            if((getCFG3Low() & 0x04) == 0x04)
                cfg16Low += 4;
            if((getCFG3Low() & 0x08) == 0x08)
                cfg16Low += 8;
            if((getCFG3Low() & 0x10) == 0x10)
                cfg16Low += 16;
            if((getCFG3Low() & 0x20) == 0x20)
                cfg16Low += 32;
            if((getCFG3Low() & 0x40) == 0x40)
                cfg16Low += 64;
            if((getCFG3Low() & 0x80) == 0x80)
                cfg16Low += 128;
            if((getCFG3High() & 0x01) == 0x01)
                cfg16Low += 256;
            if((getCFG3High() & 0x02) == 0x02)
                cfg16Low += 512;
            if((getCFG3High() & 0x04) == 0x04)
                cfg16Low += 1024;
            if((getCFG3High() & 0x08) == 0x08)
                cfg16Low += 2048;
            if((getCFG3High() & 0x10) == 0x10)
                cfg16Low += 4096;
            if((getCFG3High() & 0x20) == 0x20)
                cfg16Low += 8192;
            if((getCFG3High() & 0x40) == 0x40)
                cfg16Low += 16384;
            if((getCFG3High() & 0x80) == 0x80)
                cfg16Low += 32768;
            
            
            // Pass contents of settings not included in current selection
            if((getCFG4Low() & 0x01) == 0x01)
                cfgExtra += 1;
            if((getCFG4Low() & 0x02) == 0x02)
                cfgExtra += 2;
            if((getCFG4Low() & 0x04) == 0x04)
                cfgExtra += 4;
            if((getCFG4Low() & 0x08) == 0x08)
                cfgExtra += 8;
            if((getCFG4Low() & 0x10) == 0x10)
                cfgExtra += 16;
            if((getCFG4Low() & 0x20) == 0x20)
                cfgExtra += 32;
            if((getCFG4Low() & 0x40) == 0x40)
                cfgExtra += 64;
            if((getCFG4Low() & 0x80) == 0x80)
                cfgExtra += 128;
            if((getCFG4High() & 0x01) == 0x01)
                cfgExtra += 256;
            if((getCFG4High() & 0x02) == 0x02)
                cfgExtra += 512;
            if((getCFG4High() & 0x04) == 0x04)
                cfgExtra += 1024;
            if((getCFG4High() & 0x08) == 0x08)
                cfgExtra += 2048;
            if((getCFG4High() & 0x10) == 0x10)
                cfgExtra += 4096;
            if((getCFG4High() & 0x20) == 0x20)
                cfgExtra += 8192;
            if((getCFG4High() & 0x40) == 0x40)
                cfgExtra += 16384;
            if((getCFG4High() & 0x80) == 0x80)
                cfgExtra += 32768;
            
            
        // For group 2 the names swap roles: cfg0Low holds stored cfg1 in slot 0, the new word goes
        // in slot 1, cfg16Low holds cfg3 in slot 2 and cfgExtra holds cfg4 in slot 3.
        writeArray1[0] = cfg0Low;
        writeArray1[1] = temp16Bit;
        writeArray1[2] = cfg16Low;
        writeArray1[3] = cfgExtra;

        // Set setting variables
        this.setCFG2Low(cfgLow);
        // As for group 1, cfg2 is updated whether or not the write reaches the device.
        this.setCFG2High(cfgHigh);
        }
      
        // Reserved
        writeArray1[4] = 0;
        // These three slots are always zero, so every Send also overwrites the three registers
        // after the four groups. For ALARM_CARD these are registers 8, 9 and 10.
        writeArray1[5] = 0;
        writeArray1[6] = 0;
        
        
        /** Start register depends on the product type **/
        if(getProductType() == ALARM_CARD){
            // For example, ALARM_CARD writes registers 4 to 10 and SCR_CONTROLLER writes registers
            // 2 to 8.
            writeStartLoc = 4;
        }
        else if(getProductType() == SCR_CONTROLLER){
            // The product type is read at every Send. A setProductType call takes effect at the
            // next press without reopening the dialog.
            writeStartLoc = 2;
        }
        
       
        // Call writeWord function to write array to Modbus registers
        writeWordArray1(writeStartLoc, 7, writeArray1, null);
        
        // The Send button is locked for 5 seconds while the write thread runs on its own.
        sendButtonToggle1();
    }//GEN-LAST:event_btNEBSSendActionPerformed

    private void btCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btCloseActionPerformed
        doClose(RET_OK);
    }//GEN-LAST:event_btCloseActionPerformed

    private void btNEBSReadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btNEBSReadActionPerformed
        
    }//GEN-LAST:event_btNEBSReadActionPerformed

    private void btClose1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btClose1ActionPerformed
        
    }//GEN-LAST:event_btClose1ActionPerformed

    private void btL1Send1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btL1Send1ActionPerformed
        
    }//GEN-LAST:event_btL1Send1ActionPerformed

    private void btL1Read1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btL1Read1ActionPerformed
        
    }//GEN-LAST:event_btL1Read1ActionPerformed

    /**
     * JComboBox fires its action listeners on setSelectedIndex even when index 0 is already
     * selected. These calls therefore run cbConfigType1ActionPerformed and
     * cbConfigType2ActionPerformed, which fill the checkboxes from cfg1 and cfg3 each time the
     * dialog is shown. The cfg setters have to be called before the dialog is shown for the boxes
     * to reflect their values.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        // Force set to zero state
        cbConfigType1.setSelectedIndex(0);
        cbConfigType2.setSelectedIndex(0);
    }//GEN-LAST:event_formComponentShown

    
    /**
     * Greys out every editable STS control and its Send button. chkbActiveScr is already disabled
     * from initComponents.
     */
    public void disableSTSControllerSettings(){
        // A lockout thread started by an earlier Send still enables btNEBSSend when its 5 seconds
        // end, while the other STS controls stay disabled.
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
    
    public void enableSTSControllerSettings(){
        jLabel1.setEnabled(true);
        cbConfigType1.setEnabled(true);
        // This enables btNEBSSend at once, even while a 5 second lockout is running. chkbActiveScr
        // is left disabled.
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
     * Clears the checkboxes, then sets them from the stored bytes of the group now selected. Bit
     * positions match btNEBSSendActionPerformed. chkbActiveScr is not cleared here, so after a
     * switch of group it keeps its last set state.
     */
    private void cbConfigType1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbConfigType1ActionPerformed
        // Force state back to zero
        chkbUtilPrim.setSelected(false);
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
        
        // Only indexes 0 and 1 load anything. The Send handler treats every index other than 0 as
        // group 2.
        if(cbConfigType1.getSelectedIndex() == 0){
        
        // Each stored byte is tested with the same masks the Send handler uses. A Send right after
        // loading therefore writes back the same word, apart from High bit 0x01.
        if((getCFG1Low() & 0x01) == 0x01)
            chkbUtilPrim.setSelected(true);
        
        if((getCFG1Low() & 0x02) == 0x02)
            chkbInvSrc.setSelected(true);
        
        if((getCFG1Low() & 0x04) == 0x04)
            chkbUtilSrc.setSelected(true);
        
        if((getCFG1Low() & 0x08) == 0x08)
            chkbMBS.setSelected(true);
        
        if((getCFG1Low() & 0x10) == 0x10)
            chkbPhaseSync.setSelected(true);
        
        if((getCFG1Low() & 0x20) == 0x20)
            chkbFanFail.setSelected(true);
        
        if((getCFG1Low() & 0x40) == 0x40)
            chkbWarmTemp.setSelected(true);
        
        if((getCFG1Low() & 0x80) == 0x80)
            chkbHotTemp.setSelected(true);
        
        // High bit 0x01 is only displayed. The send path never produces it.
        if((getCFG1High() & 0x01) == 0x01)
            chkbActiveScr.setSelected(true);
        
        if((getCFG1High() & 0x02) == 0x02)
            chkbUtilScr.setSelected(true);
        
        if((getCFG1High() & 0x04) == 0x04)
            chkbBackFeed.setSelected(true);
        
        if((getCFG1High() & 0x08) == 0x08)
            chkbLineToLine.setSelected(true);
        
        if((getCFG1High() & 0x10) == 0x10)
            chkbForcedInv.setSelected(true);
        
        if((getCFG1High() & 0x20) == 0x20)
            chkbForcedUtil.setSelected(true);
        
        if((getCFG1High() & 0x40) == 0x40)
            chkbForcedContactor.setSelected(true);
        
        if((getCFG1High() & 0x80) == 0x80)
            chkbContactor.setSelected(true);
        
        }
        else if(cbConfigType1.getSelectedIndex() == 1){
            
        if((getCFG2Low() & 0x01) == 0x01)
            chkbUtilPrim.setSelected(true);
        
        if((getCFG2Low() & 0x02) == 0x02)
            chkbInvSrc.setSelected(true);
        
        if((getCFG2Low() & 0x04) == 0x04)
            chkbUtilSrc.setSelected(true);
        
        if((getCFG2Low() & 0x08) == 0x08)
            chkbMBS.setSelected(true);
        
        if((getCFG2Low() & 0x10) == 0x10)
            chkbPhaseSync.setSelected(true);
        
        if((getCFG2Low() & 0x20) == 0x20)
            chkbFanFail.setSelected(true);
        
        if((getCFG2Low() & 0x40) == 0x40)
            chkbWarmTemp.setSelected(true);
        
        if((getCFG2Low() & 0x80) == 0x80)
            chkbHotTemp.setSelected(true);
        
        if((getCFG2High() & 0x01) == 0x01)
            chkbActiveScr.setSelected(true);
        
        if((getCFG2High() & 0x02) == 0x02)
            chkbUtilScr.setSelected(true);
        
        if((getCFG2High() & 0x04) == 0x04)
            chkbBackFeed.setSelected(true);
        
        if((getCFG2High() & 0x08) == 0x08)
            chkbLineToLine.setSelected(true);
        
        if((getCFG2High() & 0x10) == 0x10)
            chkbForcedInv.setSelected(true);
        
        if((getCFG2High() & 0x20) == 0x20)
            chkbForcedUtil.setSelected(true);
        
        if((getCFG2High() & 0x40) == 0x40)
            chkbForcedContactor.setSelected(true);
        
        if((getCFG2High() & 0x80) == 0x80)
            chkbContactor.setSelected(true);
            
        }
    }//GEN-LAST:event_cbConfigType1ActionPerformed

    /**
     * Loads only the bits the power module checkboxes can produce: Low 0x01, 0x02, 0x04, 0x10,
     * 0x80 and High 0x04. Other stored bits have no checkbox, but btModuleSendActionPerformed
     * still sends them for the group that is not selected.
     */
    private void cbConfigType2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbConfigType2ActionPerformed
        // Force state back to zero
        chkbPMLowVolt.setSelected(false);
        chkbPMFail.setSelected(false);
        chkbSysOnRef2.setSelected(false);
        chkbPMTemp.setSelected(false);
        chkbABBusFail.setSelected(false);
        chkbNoGoodScr.setSelected(false);
        
        // Send treats every index other than 0 as cfg4, while this load handles only 0 and 1. The
        // checkboxes were cleared above, so any other index leaves them all clear.
        if(cbConfigType2.getSelectedIndex() == 0){
            
        // For the selected group, stored bits that have no checkbox, such as Low 0x08, are dropped
        // by the next Send from this panel. That word is rebuilt from the six checkboxes alone.
        if((getCFG3Low() & 0x01) == 0x01)
            chkbPMLowVolt.setSelected(true);
        
        if((getCFG3Low() & 0x02) == 0x02)
            chkbPMFail.setSelected(true);
        
        if((getCFG3Low() & 0x04) == 0x04)
            chkbSysOnRef2.setSelected(true);
                
        if((getCFG3Low() & 0x10) == 0x10)
            chkbPMTemp.setSelected(true);
                
        if((getCFG3Low() & 0x80) == 0x80)
            chkbABBusFail.setSelected(true);
        
        
        // No Good Source is High bit 0x04, which btModuleSendActionPerformed writes as 0x400 in
        // the 16-bit word.
        if((getCFG3High() & 0x04) == 0x04)
            chkbNoGoodScr.setSelected(true);
            
        }
        else if(cbConfigType2.getSelectedIndex() == 1){
            
        if((getCFG4Low() & 0x01) == 0x01)
            chkbPMLowVolt.setSelected(true);
        
        if((getCFG4Low() & 0x02) == 0x02)
            chkbPMFail.setSelected(true);
        
        if((getCFG4Low() & 0x04) == 0x04)
            chkbSysOnRef2.setSelected(true);
                
        if((getCFG4Low() & 0x10) == 0x10)
            chkbPMTemp.setSelected(true);
                
        if((getCFG4Low() & 0x80) == 0x80)
            chkbABBusFail.setSelected(true);
                
        if((getCFG4High() & 0x04) == 0x04)
            chkbNoGoodScr.setSelected(true);
            
        }
    }//GEN-LAST:event_cbConfigType2ActionPerformed

    /**
     * Same scheme as btNEBSSendActionPerformed, for groups cfg3 (index 0) and cfg4 (index 1). Only
     * six bits can be set. For example, PM Fail with No Good Source gives cfgLow 0x02, cfgHigh
     * 0x04 and temp16Bit 0x0402.
     */
    private void btModuleSendActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btModuleSendActionPerformed
        // The block layout is the same as in btNEBSSendActionPerformed: cfg1, cfg2, cfg3, cfg4,
        // then three zeros. So a power module Send also rewrites both STS words from their stored
        // bytes. For example, with cfg3 selected, PM Fail and No Good Source ticked and every
        // other stored byte zero, the seven registers hold 0, 0, 0x0402, 0, 0, 0, 0.
        int i = 0;
        int temp16Bit = 0;
        int cfg16Low = 0;
        int cfgLow = 0;
        int cfgHigh = 0;
        int cfg0Low = 0;
        int cfgExtra = 0;
        int writeStartLoc = 6;
        int writeQty = 0;
        int byteLow = 0;
        int byteHigh = 0;
        
        // Allocate memory for config array
        int writeArray1[] = new int[7];
        
        
        // Power Module Low Volt
        if(chkbPMLowVolt.isSelected()){
        temp16Bit += 1;
        cfgLow += 1;
            }
        
        // PM Fail
        if(chkbPMFail.isSelected()){
        temp16Bit += 2;
        cfgLow += 2;
            }
        
        // Sys on Ref 2
        if(chkbSysOnRef2.isSelected()){
        temp16Bit += 4;
        cfgLow += 4;
            }
        
        // PM Temp
        if(chkbPMTemp.isSelected()){
        temp16Bit += 16;
        cfgLow += 16;
            }
        
        // AB Bus Fail
        if(chkbABBusFail.isSelected()){
        temp16Bit += 128;
        cfgLow += 128;
            }
                            
        // No Good Source
        if(chkbNoGoodScr.isSelected()){
        // 0x400 in the word is High bit 0x04. It is the only power module bit in the High byte, so
        // cfgHigh is 0 or 4, and the largest word this panel can build is 0x0497.
        temp16Bit += 0x400;
        cfgHigh += 0x4;
            }
        
        /**** Combine the current selection with the stored words of the other configurations *******/
        if(cbConfigType2.getSelectedIndex() == 0){
            // Pass contents of settings not included in current selection
            if((getCFG1Low() & 0x01) == 0x01)
                cfg16Low += 1;
            if((getCFG1Low() & 0x02) == 0x02)
                cfg16Low += 2;
            if((getCFG1Low() & 0x04) == 0x04)
                cfg16Low += 4;
            if((getCFG1Low() & 0x08) == 0x08)
                cfg16Low += 8;
            if((getCFG1Low() & 0x10) == 0x10)
                cfg16Low += 16;
            if((getCFG1Low() & 0x20) == 0x20)
                cfg16Low += 32;
            if((getCFG1Low() & 0x40) == 0x40)
                cfg16Low += 64;
            if((getCFG1Low() & 0x80) == 0x80)
                cfg16Low += 128;
            if((getCFG1High() & 0x01) == 0x01)
                cfg16Low += 256;
            if((getCFG1High() & 0x02) == 0x02)
                cfg16Low += 512;
            if((getCFG1High() & 0x04) == 0x04)
                cfg16Low += 1024;
            if((getCFG1High() & 0x08) == 0x08)
                cfg16Low += 2048;
            if((getCFG1High() & 0x10) == 0x10)
                cfg16Low += 4096;
            if((getCFG1High() & 0x20) == 0x20)
                cfg16Low += 8192;
            if((getCFG1High() & 0x40) == 0x40)
                cfg16Low += 16384;
            if((getCFG1High() & 0x80) == 0x80)
                cfg16Low += 32768;
            
            // Pass contents of settings not included in current selection
            if((getCFG2Low() & 0x01) == 0x01)
                cfg0Low += 1;
            if((getCFG2Low() & 0x02) == 0x02)
                cfg0Low += 2;
            if((getCFG2Low() & 0x04) == 0x04)
                cfg0Low += 4;
            if((getCFG2Low() & 0x08) == 0x08)
                cfg0Low += 8;
            if((getCFG2Low() & 0x10) == 0x10)
                cfg0Low += 16;
            if((getCFG2Low() & 0x20) == 0x20)
                cfg0Low += 32;
            if((getCFG2Low() & 0x40) == 0x40)
                cfg0Low += 64;
            if((getCFG2Low() & 0x80) == 0x80)
                cfg0Low += 128;
            if((getCFG2High() & 0x01) == 0x01)
                cfg0Low += 256;
            if((getCFG2High() & 0x02) == 0x02)
                cfg0Low += 512;
            if((getCFG2High() & 0x04) == 0x04)
                cfg0Low += 1024;
            if((getCFG2High() & 0x08) == 0x08)
                cfg0Low += 2048;
            if((getCFG2High() & 0x10) == 0x10)
                cfg0Low += 4096;
            if((getCFG2High() & 0x20) == 0x20)
                cfg0Low += 8192;
            if((getCFG2High() & 0x40) == 0x40)
                cfg0Low += 16384;
            if((getCFG2High() & 0x80) == 0x80)
                cfg0Low += 32768;
            
            // Pass contents of settings not included in current selection
            if((getCFG4Low() & 0x01) == 0x01)
                cfgExtra += 1;
            if((getCFG4Low() & 0x02) == 0x02)
                cfgExtra += 2;
            if((getCFG4Low() & 0x04) == 0x04)
                cfgExtra += 4;
            if((getCFG4Low() & 0x08) == 0x08)
                cfgExtra += 8;
            if((getCFG4Low() & 0x10) == 0x10)
                cfgExtra += 16;
            if((getCFG4Low() & 0x20) == 0x20)
                cfgExtra += 32;
            if((getCFG4Low() & 0x40) == 0x40)
                cfgExtra += 64;
            if((getCFG4Low() & 0x80) == 0x80)
                cfgExtra += 128;
            if((getCFG4High() & 0x01) == 0x01)
                cfgExtra += 256;
            if((getCFG4High() & 0x02) == 0x02)
                cfgExtra += 512;
            if((getCFG4High() & 0x04) == 0x04)
                cfgExtra += 1024;
            if((getCFG4High() & 0x08) == 0x08)
                cfgExtra += 2048;
            if((getCFG4High() & 0x10) == 0x10)
                cfgExtra += 4096;
            if((getCFG4High() & 0x20) == 0x20)
                cfgExtra += 8192;
            if((getCFG4High() & 0x40) == 0x40)
                cfgExtra += 16384;
            if((getCFG4High() & 0x80) == 0x80)
                cfgExtra += 32768;
            
            
        // Place the user selections into a integer array
        writeArray1[0] = cfg16Low;
        // The variable roles differ from the STS handler. Here cfg16Low holds stored cfg1 and
        // cfg0Low holds stored cfg2, and the new cfg3 word goes in slot 2.
        writeArray1[1] = cfg0Low;
        writeArray1[2] = temp16Bit;
        writeArray1[3] = cfgExtra;
        
        
        // Set setting variables
        this.setCFG3Low(cfgLow);
        // As in the STS handler, cfg3 changes here whether or not the write reaches the device.
        this.setCFG3High(cfgHigh);
           
        }else{
            
        // Pass contents of settings not included in current selection
            if((getCFG1Low() & 0x01) == 0x01)
                cfg16Low += 1;
            if((getCFG1Low() & 0x02) == 0x02)
                cfg16Low += 2;
            if((getCFG1Low() & 0x04) == 0x04)
                cfg16Low += 4;
            if((getCFG1Low() & 0x08) == 0x08)
                cfg16Low += 8;
            if((getCFG1Low() & 0x10) == 0x10)
                cfg16Low += 16;
            if((getCFG1Low() & 0x20) == 0x20)
                cfg16Low += 32;
            if((getCFG1Low() & 0x40) == 0x40)
                cfg16Low += 64;
            if((getCFG1Low() & 0x80) == 0x80)
                cfg16Low += 128;
            if((getCFG1High() & 0x01) == 0x01)
                cfg16Low += 256;
            if((getCFG1High() & 0x02) == 0x02)
                cfg16Low += 512;
            if((getCFG1High() & 0x04) == 0x04)
                cfg16Low += 1024;
            if((getCFG1High() & 0x08) == 0x08)
                cfg16Low += 2048;
            if((getCFG1High() & 0x10) == 0x10)
                cfg16Low += 4096;
            if((getCFG1High() & 0x20) == 0x20)
                cfg16Low += 8192;
            if((getCFG1High() & 0x40) == 0x40)
                cfg16Low += 16384;
            if((getCFG1High() & 0x80) == 0x80)
                cfg16Low += 32768;
            
            // Pass contents of settings not included in current selection
            if((getCFG2Low() & 0x01) == 0x01)
                cfg0Low += 1;
            if((getCFG2Low() & 0x02) == 0x02)
                cfg0Low += 2;
            if((getCFG2Low() & 0x04) == 0x04)
                cfg0Low += 4;
            if((getCFG2Low() & 0x08) == 0x08)
                cfg0Low += 8;
            if((getCFG2Low() & 0x10) == 0x10)
                cfg0Low += 16;
            if((getCFG2Low() & 0x20) == 0x20)
                cfg0Low += 32;
            if((getCFG2Low() & 0x40) == 0x40)
                cfg0Low += 64;
            if((getCFG2Low() & 0x80) == 0x80)
                cfg0Low += 128;
            if((getCFG2High() & 0x01) == 0x01)
                cfg0Low += 256;
            if((getCFG2High() & 0x02) == 0x02)
                cfg0Low += 512;
            if((getCFG2High() & 0x04) == 0x04)
                cfg0Low += 1024;
            if((getCFG2High() & 0x08) == 0x08)
                cfg0Low += 2048;
            if((getCFG2High() & 0x10) == 0x10)
                cfg0Low += 4096;
            if((getCFG2High() & 0x20) == 0x20)
                cfg0Low += 8192;
            if((getCFG2High() & 0x40) == 0x40)
                cfg0Low += 16384;
            if((getCFG2High() & 0x80) == 0x80)
                cfg0Low += 32768;
            
            // Pass contents of settings not included in current selection
            if((getCFG3Low() & 0x01) == 0x01)
                cfgExtra += 1;
            if((getCFG3Low() & 0x02) == 0x02)
                cfgExtra += 2;
            if((getCFG3Low() & 0x04) == 0x04)
                cfgExtra += 4;
            if((getCFG3Low() & 0x08) == 0x08)
                cfgExtra += 8;
            if((getCFG3Low() & 0x10) == 0x10)
                cfgExtra += 16;
            if((getCFG3Low() & 0x20) == 0x20)
                cfgExtra += 32;
            if((getCFG3Low() & 0x40) == 0x40)
                cfgExtra += 64;
            if((getCFG3Low() & 0x80) == 0x80)
                cfgExtra += 128;
            if((getCFG3High() & 0x01) == 0x01)
                cfgExtra += 256;
            if((getCFG3High() & 0x02) == 0x02)
                cfgExtra += 512;
            if((getCFG3High() & 0x04) == 0x04)
                cfgExtra += 1024;
            if((getCFG3High() & 0x08) == 0x08)
                cfgExtra += 2048;
            if((getCFG3High() & 0x10) == 0x10)
                cfgExtra += 4096;
            if((getCFG3High() & 0x20) == 0x20)
                cfgExtra += 8192;
            if((getCFG3High() & 0x40) == 0x40)
                cfgExtra += 16384;
            if((getCFG3High() & 0x80) == 0x80)
                cfgExtra += 32768;
            
        // Here cfgExtra holds stored cfg3 in slot 2, and the new cfg4 word goes in slot 3.
        writeArray1[0] = cfg16Low;
        writeArray1[1] = cfg0Low;
        writeArray1[2] = cfgExtra;
        writeArray1[3] = temp16Bit;

        // Set setting variables
        this.setCFG4Low(cfgLow);
        this.setCFG4High(cfgHigh);
        }
      
        // Reserved
        writeArray1[4] = 0;
        writeArray1[5] = 0;
        writeArray1[6] = 0;
        
        
        /** Start register depends on the product type **/
        if(getProductType() == ALARM_CARD)
            writeStartLoc = 4;
        else if(getProductType() == SCR_CONTROLLER)
            writeStartLoc = 2;
       
        // Call writeWord function to write array to Modbus registers
        writeWordArray1(writeStartLoc, 7, writeArray1, null);
        
        // Only btModuleSend is locked. btNEBSSend stays usable, and a Send there waits in
        // writeWordArray1 until this write thread has finished.
        sendButtonToggle2();
    }//GEN-LAST:event_btModuleSendActionPerformed

    private void btModuleReadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btModuleReadActionPerformed
        
    }//GEN-LAST:event_btModuleReadActionPerformed

    private void chkbNoGoodScrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkbNoGoodScrActionPerformed
        
    }//GEN-LAST:event_chkbNoGoodScrActionPerformed

    /**
     * writeQty1 sets the register count and the size of the copy. The given array must not be
     * longer than writeQty1, or the copy fails. If it is shorter, the remaining registers are sent
     * as zero. whichBox is not used.
     */
    public void writeWordArray1(int writeStartLoc1, int writeQty1, int[] writeWordArray1, JTextArea whichBox){
        // This wait runs on the thread that called writeWordArray1. When a Send button calls it,
        // the event dispatch thread is held until the previous write thread has connected, written
        // its frame and read a reply. That read alone can take up to the 5 second socket timeout.
        if(writeWordArrayThread1 != null){
            try {
                writeWordArrayThread1.join();
            } catch (InterruptedException e) {
                //do nothing
            }
        }
        // The write thread reads these fields, so they are set before start() below. Unless the
        // join above was interrupted, the previous write thread has already ended, and no running
        // write reads them while they change.
        this.writeStartLoc1  = writeStartLoc1;
        // A negative writeQty1 throws NegativeArraySizeException at the allocation below. A null
        // array throws NullPointerException in the copy loop. Both happen on the caller's thread,
        // after these fields have changed and before any thread is started.
        this.writeQty1 = writeQty1;
        // The values are copied, so the caller's array can be reused while the thread is still
        // sending.
        writeArrayValues1 = new int[writeQty1];
        
        // Copy array of values to be transmitted
        for(int i=0; i < writeWordArray1.length; i++)
            writeArrayValues1[i] = writeWordArray1[i];

        // The thread name only labels the thread. run() tells the jobs apart by comparing the
        // thread object with writeWordArrayThread1, which is why the field is assigned before
        // start().
        writeWordArrayThread1 = new Thread(this, "TCPWRITEWORDARRAY1");
        // A thread started from the event dispatch thread is not a daemon. A write still waiting
        // for its reply therefore keeps the JVM running until the read returns or times out.
        writeWordArrayThread1.start();
    }
    
    /**
     * Builds one Write Multiple Registers frame from the fields set by writeWordArray1 and sends
     * it on a fresh connection. It then prints the raw reply and closes the connection. Nothing is
     * reported back to the dialog or its fields.
     */
    public void writeWordArrayThreadCode1(){
            // The frame is 13 bytes of header and request, plus 2 bytes per register. For example,
            // 7 registers gives 13 + 14 = 27 bytes.
            byte[] byteClientOutboundData = new byte[13+2*writeQty1];
            // A normal Write Multiple Registers reply is 12 bytes: the 7 byte header, the function
            // code, and the start address and quantity echoed back. An exception reply is 9 bytes.
            // 100 bytes holds either one.
            byte[] byteClientInboundData = new byte[100];
            
            // Prepare TCP/IP protocol data frame for transmission
            byteClientOutboundData[0] =Byte.valueOf("0");//Transaction ID
            // The transaction id stays 0 for every request, and protocol id 0 marks a Modbus
            // frame. Each request uses its own connection and takes the first bytes read from it
            // as the answer, so replies are never matched by id.
            byteClientOutboundData[1] = Byte.valueOf("0");//Transaction ID
            byteClientOutboundData[2] = Byte.valueOf("0");//Protocol ID
            byteClientOutboundData[3] = Byte.valueOf("0");//Protocol ID
            // The length covers unit id, function code, start address (2), quantity (2), byte
            // count (1) and 2 bytes per register, so 7 + 2*n. For example, 7 registers gives 21.
            byteClientOutboundData[4] = (byte)(((7+2*writeQty1) >> 8) & 0xFF);//Length bytes 2 - 1 of the Modbus message
            // Bytes 4 and 5 hold the length big-endian. With at most 63 registers, which is the
            // limit the byte count at index 12 allows, the length is at most 133, so byte 4 is
            // always 0.
            byteClientOutboundData[5] = (byte)((7+2*writeQty1) & 0xFF);//Length bytes 2 - 1 of the Modbus message
            // The unit id is 1 for reads and writes alike.
            byteClientOutboundData[6] = Byte.valueOf("1");//Unit ID 
            // Function code 16 is Write Multiple Registers.
            byteClientOutboundData[7] = Byte.valueOf("16");//Function Code
            // For example, start register 4 gives 0x00, 0x04, and a quantity of 7 gives 0x00,
            // 0x07.
            byteClientOutboundData[8] = (byte)((writeStartLoc1 >> 8) & 0xFF);//StartLoc Modbus Register
            byteClientOutboundData[9] = (byte)(writeStartLoc1 & 0xFF);//StartLoc Modbus Register
            // The quantity here and the byte count at index 12 must agree. Byte 12 is always twice
            // the quantity, and the loop below fills exactly writeQty1 values.
            byteClientOutboundData[10] = (byte)((writeQty1 >> 8) & 0xFF);//Quantity of Registers
            byteClientOutboundData[11] = (byte)(writeQty1 & 0xFF);//Quantity of Registers
            // This goes through Byte.valueOf on a decimal string, so writeQty1*2 must be 127 or
            // less (63 registers at most). A larger count throws NumberFormatException on the
            // worker thread.
            byteClientOutboundData[12] = Byte.valueOf(String.valueOf(writeQty1*2));//Byte Count of Registers
            
            // Each register value is written big-endian. Only the low 16 bits are kept, so 0x1001
            // gives the bytes 0x10, 0x01.
            for(int z=13, i=0; z<byteClientOutboundData.length; i++, z+=2){
                // i runs from 0 to writeQty1 - 1, which matches the size of writeArrayValues1
                // because the frame length comes from the same count. A negative value such as -1
                // is sent as 0xFF, 0xFF.
                byteClientOutboundData[z] = (byte)((writeArrayValues1[i] >> 8) & 0xFF);//Registers Value
                byteClientOutboundData[z+1] = (byte)(writeArrayValues1[i] & 0xFF);//Registers Value
            }
            
            int readIndex = 0;
            String tempString = "";
            try {
                   //establish connecton
                   connectToSocket1(serverIP,serverPort);
                   // connectToSocket1 prints its own failure message and leaves calSocket1 null,
                   // so returning here skips the write without a second message. The cfg fields
                   // already set by the Send handler keep their new values.
                   if(calSocket1 == null) return;
                   out1.write(byteClientOutboundData, 0, byteClientOutboundData.length);
                   
                   // The reply is read with a single read() and only logged. An exception reply
                   // from the device is printed like any other reply, and the cfg fields are not
                   // changed.
                   readIndex = in1.read(byteClientInboundData);
                    // The reply bytes are already in byteClientInboundData, so closing before
                    // printing loses nothing. closeSocket1 ends the application if closing throws,
                    // so that failure never reaches the catch below.
                    closeSocket1();

                   // Get the response from the server
                    tempString = String.valueOf((int)(byteClientInboundData[0] & 0xFF));
                    // When readIndex is -1, this loop does not run and only byte 0 is printed.
                    // That byte is then 0 from the newly allocated buffer.
                    for (int i=1; i<readIndex; i++) {
                        tempString += (" " + String.valueOf((int)(byteClientInboundData[i] & 0xFF)));
                    }
                    // The reply goes to standard output only. Neither its content nor its length
                    // changes any field or control.
                    System.out.println("Data received: " + tempString);

            } catch (IOException e) {
               System.err.println("Couldn't get I/O for the connection to: " + serverIP);
           }   

        }//end writeWordArrayThreadCode1
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup bgField6;
    private javax.swing.ButtonGroup bgField7;
    private javax.swing.JButton btClose;
    private javax.swing.JButton btClose1;
    private javax.swing.JButton btL1Read1;
    private javax.swing.JButton btL1Send1;
    private javax.swing.JButton btModuleRead;
    private javax.swing.JButton btModuleSend;
    private javax.swing.JButton btNEBSRead;
    private javax.swing.JButton btNEBSSend;
    private javax.swing.JComboBox cbConfigType1;
    private javax.swing.JComboBox cbConfigType2;
    private javax.swing.JComboBox cbField2;
    private javax.swing.JComboBox cbField3;
    private javax.swing.JComboBox cbField4;
    private javax.swing.JComboBox cbField5;
    private javax.swing.JComboBox cbField6;
    private javax.swing.JCheckBox chkbABBusFail;
    private javax.swing.JCheckBox chkbActiveScr;
    private javax.swing.JCheckBox chkbBackFeed;
    private javax.swing.JCheckBox chkbCANFail;
    private javax.swing.JCheckBox chkbCCTemp;
    private javax.swing.JCheckBox chkbContactor;
    private javax.swing.JCheckBox chkbContactor3;
    private javax.swing.JCheckBox chkbFanFail;
    private javax.swing.JCheckBox chkbForcedContactor;
    private javax.swing.JCheckBox chkbForcedInv;
    private javax.swing.JCheckBox chkbForcedUtil;
    private javax.swing.JCheckBox chkbHotTemp;
    private javax.swing.JCheckBox chkbInvSrc;
    private javax.swing.JCheckBox chkbLineToLine;
    private javax.swing.JCheckBox chkbMBS;
    private javax.swing.JCheckBox chkbNoGoodScr;
    private javax.swing.JCheckBox chkbPMFail;
    private javax.swing.JCheckBox chkbPMLowVolt;
    private javax.swing.JCheckBox chkbPMTemp;
    private javax.swing.JCheckBox chkbPOPKDetect;
    private javax.swing.JCheckBox chkbPOPKStatus;
    private javax.swing.JCheckBox chkbPhaseSync;
    private javax.swing.JCheckBox chkbSysOnRef2;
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
    private javax.swing.JCheckBox chkbUnknown15;
    private javax.swing.JCheckBox chkbUnknown16;
    private javax.swing.JCheckBox chkbUnknown17;
    private javax.swing.JCheckBox chkbUnknown18;
    private javax.swing.JCheckBox chkbUnknown19;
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
    
}
