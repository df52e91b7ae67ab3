/*
 * Edits alarm masks that are held as seven low/high byte pairs, and sends them to a device over
 * TCP as a block of seven 16-bit holding registers. Before showing the dialog, a caller sets the
 * server address, the product type and the pairs. Each time the dialog is shown, both type combos
 * reset to index 0, and their handlers load the checkboxes from pairs 1 and 3; index 1 loads pairs
 * 2 and 4 instead. A Send handler packs the boxes into one word, rebuilds the other three words
 * from the stored pairs, saves the edited pair and hands seven values to writeWordArray1, which
 * does one request and reply on its own thread.
 */
package exel.gui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * Implements Runnable so that the read thread and both button-toggle threads can be built with
 * this object as their target; run() then picks the work by which thread is running. The write
 * worker does not pass through run(), because writeWordArray1 gives it its own anonymous Runnable.
 */
public class NEBS_SysConfigDlg extends JDialog implements Runnable {
/*****************************************************************************************
* Declare Public Variables
*****************************************************************************************/  
  public static final int RET_CANCEL = 0;
  /**
   * doClose is the only method that writes returnStatus, and the Close button is its only caller
   * here, passing RET_OK. Closing the window by its frame disposes the dialog without calling
   * doClose, so returnStatus keeps its RET_CANCEL start value unless Close was pressed earlier.
   */
  public static final int RET_OK = 1;
  /**
   * The handlers compare productType with the literals 0 and 1, which match these two constants.
   * With 0, Send writes from register 4 and the left panel is titled Monitor Card Settings. With
   * 1, it writes from register 2 and the title is Transfer Switch Settings. Any other value writes
   * from register 6 and keeps the title set in initComponents.
   */
  public static final int ALARM_CARD   = 0;
  public static final int SCR_CONTROLLER       = 1;
/*****************************************************************************************
* Declare Public Variables
*****************************************************************************************/  
  public int returnStatus = RET_CANCEL;
/*****************************************************************************************
* Declare Local Variables
*****************************************************************************************/  
  private int productType = ALARM_CARD;
  
  /**
   * Each thread field holds the most recently started thread of its kind. run() finds its task by
   * comparing Thread.currentThread() with these references, so every starter method assigns the
   * field before it calls start(); starting a thread first would let it reach run() before any
   * field matches it.
   */
  private Thread writeWordArrayThread1 = null;
  private Thread writeWordArrayThread2 = null;
  private Thread readWordThread1 = null;
  
  private Thread sendButtonToggleThread1 = null;
  private Thread sendButtonToggleThread2 = null;
  
  /**
   * Set through the setters, and rewritten with the same values after each successful connect. The
   * read and write workers open socket 1 with them, so they must be set before the first Send; an
   * unset serverIP is null, and the connect attempt then goes to its error path.
   */
  private String serverIP;
  private int serverPort;
  /**
   * The socket and stream fields belong to the object, so each connect overwrites the previous
   * references. Socket 1 is opened and closed inside a single worker run. Sockets 2 and 3 have the
   * same open and close pattern, but they exit the JVM on failure instead of leaving a null
   * stream.
   */
  Socket calSocket1;
  Socket calSocket2;
  Socket calSocket3;
  DataOutputStream out1;
  DataOutputStream out2;
  DataOutputStream out3;
  DataInputStream in1;
  DataInputStream in2;
  DataInputStream in3;
  
  /**
   * Parameters are handed from writeWordArray1 to its worker thread through fields. Each worker
   * sets them and writes while holding writeLock1, so one write runs at a time with its own values.
   */
  private int writeStartLoc1 = 0;
  private int writeQty1 = 0;
  private int writeArrayValues1 [];
  private final Object writeLock1 = new Object();
  
  /**
   * readWord1 assigns these before it starts its thread. Thread.start makes those writes visible
   * to the new thread, which copies them into bytes 8 to 11 of the request.
   */
  private int readStartLoc1 = 0;
  private int readQty1 = 0;
     
  /**
   * Each pair holds one 16-bit mask split into bytes: the Low field carries bits 0-7 and the High
   * field bits 8-15. Only bits 0x01 to 0x80 of each int are ever tested. Pairs 1 and 2 back the
   * left panel's two types, and pairs 3 and 4 back the right panel's. Pairs 5 to 7 move only
   * through their accessors and never enter a message.
   */
  private int cfg1Low = 0;
  private int cfg1High = 0;
  private int cfg2Low = 0;
  private int cfg2High = 0;
  private int cfg3Low = 0;
  private int cfg3High = 0;
  private int cfg4Low = 0;
  private int cfg4High = 0;
  private int cfg5Low = 0;
  private int cfg5High = 0;
  private int cfg6Low = 0;
  private int cfg6High = 0;
  private int cfg7Low = 0;
  private int cfg7High = 0;
  
  private ButtonGroup bgField6;
  private ButtonGroup bgField7;
  private JButton btClose;
  private JButton btClose1;
  private JButton btL1Read1;
  private JButton btL1Send1;
  private JButton btModuleRead;
  private JButton btModuleSend;
  private JButton btNEBSRead;
  private JButton btNEBSSend;
  /**
   * Index 0 of cbConfigType1 selects pair 1 and index 1 selects pair 2; cbConfigType2 does the
   * same for pairs 3 and 4. Choosing an item runs a handler that reloads the checkboxes from the
   * stored pair, so box changes that were not sent are discarded.
   */
  private JComboBox cbConfigType1;
  private JComboBox cbConfigType2;
  private JComboBox cbField2;
  private JComboBox cbField3;
  private JComboBox cbField4;
  private JComboBox cbField5;
  private JComboBox cbField6;
  /**
   * Disabled and given no text. Neither the left Send handler nor the left load handler reads or
   * sets it, and it takes the bit 0 position of the high byte in the right column, a bit that no
   * box sets.
   */
  private JCheckBox chkbActiveScr;
  private JCheckBox chkbBackFeed;
  private JCheckBox chkbContactor;
  private JCheckBox chkbFanFail;
  private JCheckBox chkbForcedContactor;
  private JCheckBox chkbForcedInv;
  private JCheckBox chkbForcedUtil;
  private JCheckBox chkbHotTemp;
  private JCheckBox chkbInvPrim;
  private JCheckBox chkbInvScr;
  private JCheckBox chkbInvSrc;
  private JCheckBox chkbLineToLine;
  private JCheckBox chkbMBS;
  private JCheckBox chkbPMFail;
  private JCheckBox chkbPMLDA;
  private JCheckBox chkbPMLowVolt;
  private JCheckBox chkbPMOverload;
  private JCheckBox chkbPMPwrLevel;
  private JCheckBox chkbPMTemp;
  private JCheckBox chkbPhaseSync;
  private JCheckBox chkbSlot1Comm;
  private JCheckBox chkbSlot2Comm;
  private JCheckBox chkbSlot3Comm;
  private JCheckBox chkbSlot4Comm;
  private JCheckBox chkbSlot5Comm;
  private JCheckBox chkbSlot6Comm;
  private JCheckBox chkbSysABBusFail;
  private JCheckBox chkbSysCommFail;
  private JCheckBox chkbSysOnRef2;
  private JCheckBox chkbSysSDA;
  private JCheckBox chkbTest16;
  private JCheckBox chkbTest17;
  private JCheckBox chkbTest18;
  private JCheckBox chkbTest19;
  private JCheckBox chkbTest20;
  private JCheckBox chkbTest21;
  private JCheckBox chkbTest22;
  private JCheckBox chkbTest23;
  private JCheckBox chkbTest24;
  private JCheckBox chkbTest25;
  private JCheckBox chkbTest26;
  private JCheckBox chkbTest27;
  private JCheckBox chkbTest28;
  private JCheckBox chkbTest29;
  private JCheckBox chkbTest30;
  private JCheckBox chkbTest31;
  private JCheckBox chkbUtilSrc;
  private JCheckBox chkbWarmTemp;
  private JDialog jDialog1;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel7;
  private JLabel jLabel8;
  private JLabel jLabel9;
  private JPanel jPanel1;
  private JPanel pnLine1;
  private JPanel pnLine2;
  private JPanel pnLine3;
  private JPanel pnMain;
  private JPanel pnMain1;
  private JRadioButton rbField6Off;
  private JRadioButton rbField6On;
  private JRadioButton rbField7Off;
  private JRadioButton rbField7On;
  // End of variables declaration                   

/*****************************************************************************************
* Declare Public Methods
*****************************************************************************************/
  public int     getReturnStatus() {return returnStatus;}
  /**
   * Exposes btClose so that the owner can attach its own listeners. Those run in addition to
   * btCloseActionPerformed, which hides the dialog with RET_OK.
   */
  public JButton getCloseButton()  {return btClose;}
  /**
   * The getters return the ints exactly as last stored, either by a setter or by a Send handler.
   * After the dialog closes, they therefore give the pairs as of the most recent sends, even when
   * a write to the device failed.
   */
  public int     getCFG1Low()   {return cfg1Low;}
  public int     getCFG1High()  {return cfg1High;}
  public int     getCFG2Low()   {return cfg2Low;}
  public int     getCFG2High()  {return cfg2High;}
  public int     getCFG3Low()   {return cfg3Low;}
  public int     getCFG3High()  {return cfg3High;}
  public int     getCFG4Low()   {return cfg4Low;}
  public int     getCFG4High()  {return cfg4High;}
  public int     getCFG5Low()   {return cfg5Low;}
  public int     getCFG5High()  {return cfg5High;}
  public int     getCFG6Low()   {return cfg6Low;}
  public int     getCFG6High()  {return cfg6High;}
  public int     getCFG7Low()   {return cfg7Low;}
  public int     getCFG7High()  {return cfg7High;}
  public int     getProductType()    {return productType;}
  
  /**
   * The worker threads use these values when they connect. A change made here takes effect on the
   * next Send, because each exchange opens a new connection.
   */
  public void setServerIP(   String ins_ip){serverIP = ins_ip;}
  public void setServerPort(      int ins_port){serverPort = ins_port;}
  /**
   * The setters store values without any range check. The load and send handlers test only bits
   * 0x01 to 0x80, so any higher bits are ignored: setCFG1Low(0x1FF) loads the checkboxes and
   * rebuilds the words the same way 0xFF does.
   */
  public void setCFG1Low(int ins_cfg1Low) {cfg1Low = ins_cfg1Low;}
  public void setCFG1High(int ins_cfg1High) {cfg1High = ins_cfg1High;}
  public void setCFG2Low(int ins_cfg2Low) {cfg2Low = ins_cfg2Low;}
  public void setCFG2High(int ins_cfg2High) {cfg2High = ins_cfg2High;}
  public void setCFG3Low(int ins_cfg3Low) {cfg3Low = ins_cfg3Low;}
  public void setCFG3High(int ins_cfg3High) {cfg3High = ins_cfg3High;}
  public void setCFG4Low(int ins_cfg4Low) {cfg4Low = ins_cfg4Low;}
  public void setCFG4High(int ins_cfg4High) {cfg4High = ins_cfg4High;}
  public void setCFG5Low(int ins_cfg5Low) {cfg5Low = ins_cfg5Low;}
  public void setCFG5High(int ins_cfg5High) {cfg5High = ins_cfg5High;}
  public void setCFG6Low(int ins_cfg6Low) {cfg6Low = ins_cfg6Low;}
  public void setCFG6High(int ins_cfg6High) {cfg6High = ins_cfg6High;}
  public void setCFG7Low(int ins_cfg7Low) {cfg7Low = ins_cfg7Low;}
  public void setCFG7High(int ins_cfg7High) {cfg7High = ins_cfg7High;}
  /**
   * Read when the dialog is shown, for the panel title, and on each Send, for the start register.
   * A change while the dialog is open therefore affects the next Send, but not the title until the
   * dialog is shown again.
   */
  public void setProductType(     int ins_productType ) {productType = ins_productType;}
  
/*****************************************************************************************
* Creates new form NEBS_SysConfigDlg
*****************************************************************************************/
  public NEBS_SysConfigDlg(java.awt.Frame parent, boolean modal) {
    // With modal set to true, setVisible(true) blocks the caller until doClose or a frame close
    // hides the dialog. The getters can then be read straight after that call returns.
    super(parent, modal);
    try {
      // Set before initComponents, because each component takes its UI delegate from the look and
      // feel that is current when it is created. Where this class is missing or unsupported, the
      // exception is swallowed and the current look and feel stays. setLookAndFeel applies to the
      // whole application, not only to this dialog.
      javax.swing.UIManager.setLookAndFeel( "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    } catch (Exception e) {}  
    initComponents();
    // Both Read buttons are hidden, so each panel offers only its Send button.
    btNEBSRead.setVisible( false );
    btModuleRead.setVisible( false );
    
  }
  
  /**
   * Hides the dialog but does not dispose it. Its fields and components stay intact, so the caller
   * can read getReturnStatus and the pair getters afterwards, and setVisible(true) can show it
   * again, which fires formComponentShown once more.
   */
  public void doClose(int status) {
    returnStatus = status;
    setVisible(false);
  }
/*****************************************************************************************
* Code to start or launch threads
*****************************************************************************************/  
  public void run() {
    // The match is made by object identity with the stored thread fields, not by thread name, so
    // the names given at creation are used only for display.
    Thread thisThread = Thread.currentThread();
    // Each thread object is stored in only one field, so at most one branch runs. The check
    // happens when run starts; if a later call overwrites the field before that check, the earlier
    // thread matches no branch and returns without doing anything.
    if(readWordThread1 == thisThread) {readWordThreadCode1();}
    if(sendButtonToggleThread1 == thisThread) {sendButtonToggleThreadCode1();}
    if(sendButtonToggleThread2 == thisThread) {sendButtonToggleThreadCode2();}
  }
/*****************************************************************************************
* Toggles the Send button 1
*****************************************************************************************/
  public void sendButtonToggle1(){
    // Creates a new thread on every call and overwrites the field. The worker disables btNEBSSend,
    // sleeps five seconds on its own thread so the event thread keeps processing, and then enables
    // the button again, which blocks a second left-panel Send while a write is likely still in
    // progress.
    sendButtonToggleThread1 = new Thread( this, "SENDBUTTONTOGGLE1" );
    sendButtonToggleThread1.start();
  }
  public void sendButtonToggleThreadCode1() {
    btNEBSSend.setEnabled(false);
    // An interrupt ends the sleep early, and the button is then enabled straight away.
    try {Thread.sleep( 5 * 1000 );} catch (InterruptedException e) {}
    btNEBSSend.setEnabled(true);
  }
/*****************************************************************************************
* Toggles the Send button 2
*****************************************************************************************/
  public void sendButtonToggle2(){
    // Same pattern for btModuleSend, and the right-panel Send is its only caller. Each toggle has
    // its own thread field, so the two buttons can be disabled at the same time without one toggle
    // replacing the other.
    sendButtonToggleThread2 = new Thread( this, "SENDBUTTONTOGGLE2" );
    sendButtonToggleThread2.start();
  }
  public void sendButtonToggleThreadCode2() {
    btModuleSend.setEnabled(false);
    try {Thread.sleep( 5 * 1000 );} catch (InterruptedException e) {}
    btModuleSend.setEnabled(true);
  }
/*****************************************************************************************
* Opens the TCP Socket 1
*****************************************************************************************/
  public void connectToSocket1(String strIP, int intPort){
    try {
      // Any failure here, including an unknown host, prints an error and leaves out1 null, so
      // the caller can stop its exchange.
      calSocket1 = new Socket(strIP, intPort);
      out1 = new DataOutputStream(calSocket1.getOutputStream());
      in1 = new DataInputStream(calSocket1.getInputStream());
      // The read timeout of 5000 ms applies to in1.read in the workers. If no reply arrives within
      // five seconds, read throws SocketTimeoutException, which is an IOException, and the
      // worker's catch prints its message. new Socket(host, port) has no connect timeout set here,
      // so it can block for as long as the operating system allows.
      calSocket1.setSoTimeout(5000);
      // serverIP and serverPort are rewritten only after the socket and both streams have been
      // created, so a failed connect leaves them unchanged.
      serverIP   = strIP;
      serverPort = intPort;
    } catch (UnknownHostException e) {
       System.err.println("Unknown host: " + strIP);
       out1 = null;
     } catch (IOException e) {
       System.err.println("Couldn't get I/O for the connection to: " + strIP);
       out1 = null;
     }
  }
/*****************************************************************************************
* Closes the TCP Socket 1
*****************************************************************************************/
  public void closeSocket1(){
    try {
      // The socket is closed before its streams. A failure here exits the JVM.
      calSocket1.close();
      out1.close();
      in1.close();
     } catch (IOException e) {
       System.err.println("Couldn't get I/O for the connection to: " + serverIP);
       System.exit(1);
     }
  }
 /*****************************************************************************************
* Opens the TCP Socket 2
*****************************************************************************************/
  public void connectToSocket2(String strIP, int intPort){
    // A 5 s read timeout as on socket 1, but the JVM exits on any failure.
    try {
      calSocket2 = new Socket(strIP, intPort);
      out2 = new DataOutputStream(calSocket2.getOutputStream());
      in2 = new DataInputStream(calSocket2.getInputStream());
      calSocket2.setSoTimeout(5000);
      serverIP   = strIP;
      serverPort = intPort;
    } catch (UnknownHostException e) {
       System.err.println("Unknown host: " + strIP);
       System.exit(1);
     } catch (IOException e) {
       System.err.println("Couldn't get I/O for the connection to: " + strIP);
       System.exit(1);
     }
  }
/*****************************************************************************************
* Closes the TCP Socket 2
*****************************************************************************************/
  public void closeSocket2(){
    try {
      calSocket2.close();
      out2.close();
      in2.close();
     } catch (IOException e) {
       System.err.println("Couldn't get I/O for the connection to: " + serverIP);
       System.exit(1);
     }
  }
/*****************************************************************************************
* Opens the TCP Socket 3
*****************************************************************************************/
  public void connectToSocket3(String strIP, int intPort){
    // A 5 s read timeout as on socket 1, but the JVM exits on any failure.
    try {
      calSocket3 = new Socket(strIP, intPort);
      out3 = new DataOutputStream(calSocket3.getOutputStream());
      in3 = new DataInputStream(calSocket3.getInputStream());
      calSocket3.setSoTimeout(5000);
      serverIP   = strIP;
      serverPort = intPort;
    } catch (UnknownHostException e) {
       System.err.println("Unknown host: " + strIP);
       System.exit(1);
     } catch (IOException e) {
       System.err.println("Couldn't get I/O for the connection to: " + strIP);
       System.exit(1);
     }
  }
/*****************************************************************************************
* Closes the TCP Socket 3
*****************************************************************************************/
  public void closeSocket3(){
    try {
      calSocket3.close();
      out3.close();
      in3.close();
     } catch (IOException e) {
       System.err.println("Couldn't get I/O for the connection to: " + serverIP);
       System.exit(1);
     }
  }
/*****************************************************************************************
* Read a block of holding registers in the PLC line 1
*****************************************************************************************/
  public void readWord1(int readStartLoc1, int readQty1, 
                        javax.swing.JTextArea txtData, 
                        String strLabel) {
    // Stores the range in fields and starts the TCPREADIP1 thread, then returns at once. The reply
    // bytes are printed only to standard output. Each call creates a new thread and overwrites
    // readWordThread1.
    this.readStartLoc1 = readStartLoc1;
    this.readQty1 = readQty1;
    readWordThread1 = new Thread( this, "TCPREADIP1" );
    readWordThread1.start();
  }
  public void readWordThreadCode1() {
    // The request is a fixed 12-byte Modbus TCP read frame: a 7-byte header followed by a function
    // code and four bytes of range. The reply buffer of 1000 bytes holds more than the largest
    // reply this request can bring.
    byte[] sndBuffer = new byte[12];
    byte[] rcvBuffer = new byte[1000];
    int    rcvLength = 0;
    long   sysTime   = 0;
    float  dataFloat = 0;
    DecimalFormat df = new DecimalFormat("0.0");
	
    // Bytes 0-3 are the transaction and protocol ids, all zero. Bytes 4-5 give the length of 6,
    // which counts the six bytes after them: unit id, function code, two start bytes and two
    // quantity bytes. Byte.valueOf parses each decimal string, so "6" becomes 6.
    sndBuffer[0] = Byte.valueOf("0");
    sndBuffer[1] = Byte.valueOf("0");
    sndBuffer[2] = Byte.valueOf("0");
    sndBuffer[3] = Byte.valueOf("0");
    sndBuffer[4] = Byte.valueOf("0");
    sndBuffer[5] = Byte.valueOf("6");
    // Unit id 1 and function code 3, the read-holding-registers request.
    sndBuffer[6] = Byte.valueOf("1");
    sndBuffer[7] = Byte.valueOf("3");
    // The start and quantity go in high byte first. For example, a start of 300 (0x012C) gives
    // bytes 1 and 44, and a quantity of 10 gives 0 and 10. Values above 65535 lose their upper
    // bits through the & 0xff masks.
    sndBuffer[8] = (byte)(readStartLoc1 >> 8 & 0xff);
    sndBuffer[9] = (byte)(readStartLoc1 & 0xff);
    sndBuffer[10]= (byte)(readQty1 >> 8 & 0xff);
    sndBuffer[11]= (byte)(readQty1 & 0xff);
    try {
      connectToSocket1(serverIP, serverPort);
      // connectToSocket1 has already printed the reason. A null out1 is its only sign of failure,
      // so the thread ends here without sending.
      if (out1 == null) {return;}
      out1.write(sndBuffer,0,12);
      // One read call returns whatever bytes have arrived, up to 1000, which can be fewer than the
      // full reply. At end of stream it returns -1; the loop below then does not run, and only
      // rcvBuffer[0], still 0 from allocation, is printed.
      rcvLength = in1.read(rcvBuffer);
      // The socket is closed before the bytes are formatted. If write or read throws, this line is
      // skipped and control goes to the catch.
      closeSocket1();
      // The & 0xff turns each signed byte into its unsigned value, so a byte of -126 prints as
      // 130. The text lists the bytes in decimal, separated by spaces.
      String rcvText = String.valueOf((rcvBuffer[0] & 0xff));
      for (int i = 1; i < rcvLength; i++) {
        rcvText = rcvText + " " + String.valueOf((rcvBuffer[i] & 0xff));
      }
      System.out.println("Data received: " + rcvText);
    } catch (IOException e) {
      System.err.println("Couldn't get I/O for the connection to: " + serverIP);
    }
 
  }
/*****************************************************************************************
* Creates the dialog components and their layouts
*****************************************************************************************/
  private void initComponents() {//GEN-BEGIN:initComponents
        // Every component is created first, and only then configured, wired to handlers and laid
        // out panel by panel. The layout code can therefore refer to any component, whatever order
        // the panels are built in.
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
        chkbInvScr = new javax.swing.JCheckBox();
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
        chkbInvPrim = new javax.swing.JCheckBox();
        btNEBSSend = new javax.swing.JButton();
        btNEBSRead = new javax.swing.JButton();
        btClose = new javax.swing.JButton();
        pnLine3 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        cbConfigType2 = new javax.swing.JComboBox();
        chkbPMLowVolt = new javax.swing.JCheckBox();
        chkbPMOverload = new javax.swing.JCheckBox();
        chkbSysOnRef2 = new javax.swing.JCheckBox();
        chkbPMPwrLevel = new javax.swing.JCheckBox();
        chkbPMTemp = new javax.swing.JCheckBox();
        chkbPMLDA = new javax.swing.JCheckBox();
        chkbSysCommFail = new javax.swing.JCheckBox();
        chkbSysABBusFail = new javax.swing.JCheckBox();
        chkbSysSDA = new javax.swing.JCheckBox();
        chkbPMFail = new javax.swing.JCheckBox();
        chkbSlot1Comm = new javax.swing.JCheckBox();
        chkbSlot2Comm = new javax.swing.JCheckBox();
        chkbSlot3Comm = new javax.swing.JCheckBox();
        chkbSlot4Comm = new javax.swing.JCheckBox();
        chkbSlot5Comm = new javax.swing.JCheckBox();
        chkbSlot6Comm = new javax.swing.JCheckBox();
        btModuleSend = new javax.swing.JButton();
        btModuleRead = new javax.swing.JButton();

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Options"));
        jLabel7.setText("7");

        jLabel6.setText("6");

        // Adding a radio button to a ButtonGroup makes it mutually exclusive with the others in
        // that group. Selecting On afterwards gives each group one selected button from the start.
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

        // Lays out jPanel1 with labels 6 and 7 in a left column and their On/Off radio pairs
        // beside them, in two rows aligned on their baselines.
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

        // jDialog1 is a separate window with its own content pane, pnMain1. It is set to dispose
        // on close and to a fixed size, and these settings do not affect the main dialog.
        jDialog1.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jDialog1.setTitle("System Configuration");
        jDialog1.setResizable(false);
        pnLine2.setBorder(javax.swing.BorderFactory.createTitledBorder("Settings"));
        jLabel8.setText("Type");

        cbField6.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Config 1", "Config 2" }));

        // The Dimension given here is 23 wide and 83 high. Both layout groups pass explicit sizes
        // for this box (93 wide and 23 high), so the layout does not use this preferred size.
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
        // pnLine2 puts the Type label and combo in one row, and below them two columns of eight
        // checkboxes each, with explicit widths of 83 or 93.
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
        // Frame close disposes the main dialog without calling doClose. The fixed size keeps the
        // size that pack computes at the end of this method.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("UC Monitor and STS Controller (CAN) - System Configuration");
        setResizable(false);
        // componentShown fires each time the dialog goes from hidden to shown, including a show
        // after doClose has hidden it. Each show therefore runs formComponentShown and reloads
        // both panels from the stored pairs.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        pnLine1.setBorder(javax.swing.BorderFactory.createTitledBorder("STS Controller Settings"));
        jLabel1.setText("Type");

        // Item 0 of this combo maps to pair 1 and item 1 to pair 2, in both the load handler and
        // the send handler.
        cbConfigType1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Minor/Alarm 1", "Major/Alarm 2" }));
        // The listener is attached after setModel, so the model change during construction does
        // not run the load handler before every checkbox exists.
        cbConfigType1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbConfigType1ActionPerformed(evt);
            }
        });

        chkbActiveScr.setEnabled(false);
        chkbActiveScr.setPreferredSize(new java.awt.Dimension(23, 83));

        // The preferred width of 23 does not shrink this box. Its column is a non-resizable
        // parallel group that is at least as wide as chkbForcedUtil's 130, and each box has a
        // maximum of Short.MAX_VALUE, so all boxes stretch to the column width. The height of 83
        // is replaced by the 23 that the vertical group passes.
        chkbInvScr.setText(" INV Source");
        chkbInvScr.setPreferredSize(new java.awt.Dimension(23, 83));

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

        chkbInvPrim.setText(" INV Primary");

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

        // The left panel has two checkbox columns and a trailing column for the buttons. The
        // preferred gap before the buttons can grow to any width, which pushes Send and Read to
        // the right edge.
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
                            .addComponent(chkbInvPrim, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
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
                            .addComponent(chkbInvScr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbActiveScr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(chkbLineToLine, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnLine1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(btNEBSSend)
                    .addComponent(btNEBSRead)))
        );
        // Read top down, the left column is InvPrim, InvSrc, UtilSrc, MBS, PhaseSync, FanFail,
        // WarmTemp and HotTemp, which are bits 0 to 7 of the low byte in the handlers. The right
        // column, from ActiveScr to Contactor, follows bits 0 to 7 of the high byte in the same
        // order.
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
                        .addComponent(chkbInvScr, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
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
                        .addComponent(chkbInvPrim)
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
        // btClose is the only control in the main dialog that calls doClose.
        btClose.setText("Close");
        btClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCloseActionPerformed(evt);
            }
        });

        // The preferred width of 300 is not used in the main layout, because pnMain adds this
        // panel with a fixed width of 293. Its height comes from the parallel group it shares with
        // pnLine1.
        pnLine3.setBorder(javax.swing.BorderFactory.createTitledBorder("Power Module Settings"));
        pnLine3.setPreferredSize(new java.awt.Dimension(300, 252));
        jLabel9.setText("Type");

        // Item 0 maps to pair 3 and item 1 to pair 4, in both the load handler and the send
        // handler of the right panel.
        cbConfigType2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Minor/Alarm 1", "Major/Alarm 2" }));
        cbConfigType2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbConfigType2ActionPerformed(evt);
            }
        });

        // All sixteen boxes in this panel map to bits. Low-byte bits 0 to 7 run from PM Low DCV to
        // Sys AB Bus Fail, and high-byte bits 0 to 7 run from Sys SDA to Slot 6 Comm.
        chkbPMLowVolt.setText(" PM Low DCV");

        chkbPMOverload.setText(" PM Overload");

        chkbSysOnRef2.setText(" Sys on Ref 2");

        chkbPMPwrLevel.setText(" PM Pwr Level");
        chkbPMPwrLevel.setPreferredSize(new java.awt.Dimension(67, 23));

        chkbPMTemp.setText(" PM Temp Warning");
        chkbPMTemp.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbPMLDA.setText(" PM LDA");
        chkbPMLDA.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbSysCommFail.setText(" Sys Comm Fail");
        chkbSysCommFail.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbSysABBusFail.setText(" Sys AB Bus Fail");
        chkbSysABBusFail.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbSysSDA.setText(" Sys SDA");
        chkbSysSDA.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbPMFail.setText(" PM Fail");
        chkbPMFail.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbSlot1Comm.setText(" Slot 1 Comm");
        chkbSlot1Comm.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbSlot2Comm.setText(" Slot 2 Comm");
        chkbSlot2Comm.setPreferredSize(new java.awt.Dimension(23, 83));

        chkbSlot3Comm.setText(" Slot 3 Comm");
        chkbSlot3Comm.setPreferredSize(new java.awt.Dimension(67, 23));

        chkbSlot4Comm.setText(" Slot 4 Comm");

        chkbSlot5Comm.setText(" Slot 5 Comm");

        chkbSlot6Comm.setText(" Slot 6 Comm");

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

        // The left checkbox column holds the eight low-byte boxes and the right column the eight
        // high-byte boxes. The Type row has a trailing gap of 31, and Send and Read sit in a
        // trailing column at the right.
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
        // PM Low DCV stands alone, 18 below the Type row, and the rest of the left column starts
        // after a gap of 41. Read top down, the column still follows low-byte bits 0 to 7, and the
        // right column follows high-byte bits 0 to 7 from Sys SDA downward.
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
        // The two settings panels sit side by side, with Close on its own row aligned to the
        // right. The vertical group is not resizable, so both panels take the height of the taller
        // one, and at least 245.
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
        // pnMain fills the content pane in both directions, so the dialog's size is pnMain's size
        // plus the window frame.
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
        // pack sizes the dialog to its layout's preferred size. Because the dialog cannot be
        // resized, this size is fixed for its lifetime.
        pack();
    }//GEN-END:initComponents

  /**
   * Sends the left panel. The checked boxes form the word for the selected type, and the other
   * three register words are rebuilt from the stored pairs. The edited pair is saved, and seven
   * values are written from a start register chosen by product type. The write runs on another
   * thread, so this handler returns at once and disables Send for five seconds.
   */
  private void btNEBSSendActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btNEBSSendActionPerformed
     int configWord  = 0;
     int statusWord  =  0;
     // The 6 stays only when the product type is neither 0 nor 1.
     int startLoc = 6;
     int cfg1Sum3 = 0;
     int cfg1Sum4 = 0;
     int cfg2Sum1 = 0;
     int cfg2Sum3 = 0;
     int cfg2Sum4 = 0;
     int cfg3Sum1 = 0;
     int cfg3Sum3 = 0;
     int cfg3Sum4 = 0;
      int value[] = new int[7];
      // Each low-byte box adds the same bit value to statusWord and to cfg1Sum3. For example,
      // InvPrim and MBS together give 1 + 8 = 9 in both.
      if (chkbInvPrim.isSelected()) {statusWord++;cfg1Sum3++;}
      if (chkbInvSrc.isSelected()) {statusWord = statusWord + 2;cfg1Sum3 = cfg1Sum3 + 2;}
      if (chkbUtilSrc.isSelected()) {statusWord = statusWord + 4;cfg1Sum3 = cfg1Sum3 + 4;}
      if (chkbMBS.isSelected()) {statusWord = statusWord + 8;cfg1Sum3 = cfg1Sum3 + 8;}
      if (chkbPhaseSync.isSelected()) {statusWord = statusWord + 16;cfg1Sum3 = cfg1Sum3 + 16;}
      if (chkbFanFail.isSelected()) {statusWord = statusWord + 32;cfg1Sum3 = cfg1Sum3 + 32;}
      if (chkbWarmTemp.isSelected()) {statusWord = statusWord + 64;cfg1Sum3 = cfg1Sum3 + 64;}
      if (chkbHotTemp.isSelected()) {statusWord = statusWord + 128;cfg1Sum3 = cfg1Sum3 + 128;}
      
      // High-byte boxes add bit << 8 to statusWord and the bit itself to cfg1Sum4, so statusWord
      // always equals cfg1Sum4 * 256 + cfg1Sum3. With InvScr and Contactor also checked, cfg1Sum4
      // is 130 and statusWord is 9 + 33280 = 33289. No box adds 256, so bit 8 stays 0.
      if (chkbInvScr.isSelected()) {statusWord = statusWord + 512;cfg1Sum4 = cfg1Sum4 + 2;}
      if (chkbBackFeed.isSelected()) {statusWord = statusWord + 1024;cfg1Sum4 = cfg1Sum4 + 4;}
      if (chkbLineToLine.isSelected()) {statusWord = statusWord + 2048;cfg1Sum4 = cfg1Sum4 + 8;}
      if (chkbForcedInv.isSelected()) {statusWord = statusWord + 4096;cfg1Sum4 = cfg1Sum4 + 16;}
      if (chkbForcedUtil.isSelected()) {statusWord = statusWord + 8192;cfg1Sum4 = cfg1Sum4 + 32;}
      if (chkbForcedContactor.isSelected()) {statusWord = statusWord + 16384;cfg1Sum4 = cfg1Sum4 + 64;}
      if (chkbContactor.isSelected()) {statusWord = statusWord + 32768;cfg1Sum4 = cfg1Sum4 + 128;}
      // Index 0 edits pair 1: value[0] carries the new word, and value[1] is rebuilt from pair 2.
      if (cbConfigType1.getSelectedIndex() == 0) {
        // The sixteen tests rebuild (CFG2High & 0xff) * 256 + (CFG2Low & 0xff) one bit at a time.
        // For example, a CFG2Low of 0x05 and a CFG2High of 0x02 give 1 + 4 + 512 = 517.
        if ((getCFG2Low() & 0x01) == 0x01) {configWord++;}
        if ((getCFG2Low() & 0x02) == 0x02) {configWord = configWord + 2;}
        if ((getCFG2Low() & 0x04) == 0x04) {configWord = configWord + 4;}
        if ((getCFG2Low() & 0x08) == 0x08) {configWord = configWord + 8;}
        if ((getCFG2Low() & 0x10) == 0x10) {configWord = configWord + 16;}
        if ((getCFG2Low() & 0x20) == 0x20) {configWord = configWord + 32;}
        if ((getCFG2Low() & 0x40) == 0x40) {configWord = configWord + 64;}
        if ((getCFG2Low() & 0x80) == 0x80) {configWord = configWord + 128;}
        if ((getCFG2High() & 0x01) == 0x01) {configWord = configWord + 256;}
        if ((getCFG2High() & 0x02) == 0x02) {configWord = configWord + 512;}
        if ((getCFG2High() & 0x04) == 0x04) {configWord = configWord + 1024;}
        if ((getCFG2High() & 0x08) == 0x08) {configWord = configWord + 2048;}
        if ((getCFG2High() & 0x10) == 0x10) {configWord = configWord + 4096;}
        if ((getCFG2High() & 0x20) == 0x20) {configWord = configWord + 8192;}
        if ((getCFG2High() & 0x40) == 0x40) {configWord = configWord + 16384;}
        if ((getCFG2High() & 0x80) == 0x80) {configWord = configWord + 32768;}
        // cfg2Sum1 is built from pair 3 and cfg2Sum3 from pair 4, by the same bitwise rebuild. The
        // local names do not follow the pair numbers; the getters show which pair each value comes
        // from.
        if ((getCFG3Low() & 0x01) == 0x01) {cfg2Sum1++;}
        if ((getCFG3Low() & 0x02) == 0x02) {cfg2Sum1 = cfg2Sum1 + 2;}
        if ((getCFG3Low() & 0x04) == 0x04) {cfg2Sum1 = cfg2Sum1 + 4;}
        if ((getCFG3Low() & 0x08) == 0x08) {cfg2Sum1 = cfg2Sum1 + 8;}
        if ((getCFG3Low() & 0x10) == 0x10) {cfg2Sum1 = cfg2Sum1 + 16;}
        if ((getCFG3Low() & 0x20) == 0x20) {cfg2Sum1 = cfg2Sum1 + 32;}
        if ((getCFG3Low() & 0x40) == 0x40) {cfg2Sum1 = cfg2Sum1 + 64;}
        if ((getCFG3Low() & 0x80) == 0x80) {cfg2Sum1 = cfg2Sum1 + 128;}
        if ((getCFG3High() & 0x01) == 0x01) {cfg2Sum1 = cfg2Sum1 + 256;}
        if ((getCFG3High() & 0x02) == 0x02) {cfg2Sum1 = cfg2Sum1 + 512;}
        if ((getCFG3High() & 0x04) == 0x04) {cfg2Sum1 = cfg2Sum1 + 1024;}
        if ((getCFG3High() & 0x08) == 0x08) {cfg2Sum1 = cfg2Sum1 + 2048;}
        if ((getCFG3High() & 0x10) == 0x10) {cfg2Sum1 = cfg2Sum1 + 4096;}
        if ((getCFG3High() & 0x20) == 0x20) {cfg2Sum1 = cfg2Sum1 + 8192;}
        if ((getCFG3High() & 0x40) == 0x40) {cfg2Sum1 = cfg2Sum1 + 16384;}
        if ((getCFG3High() & 0x80) == 0x80) {cfg2Sum1 = cfg2Sum1 + 32768;}
        if ((getCFG4Low() & 0x01) == 0x01) {cfg2Sum3++;}
        if ((getCFG4Low() & 0x02) == 0x02) {cfg2Sum3 = cfg2Sum3 + 2;}
        if ((getCFG4Low() & 0x04) == 0x04) {cfg2Sum3 = cfg2Sum3 + 4;}
        if ((getCFG4Low() & 0x08) == 0x08) {cfg2Sum3 = cfg2Sum3 + 8;}
        if ((getCFG4Low() & 0x10) == 0x10) {cfg2Sum3 = cfg2Sum3 + 16;}
        if ((getCFG4Low() & 0x20) == 0x20) {cfg2Sum3 = cfg2Sum3 + 32;}
        if ((getCFG4Low() & 0x40) == 0x40) {cfg2Sum3 = cfg2Sum3 + 64;}
        if ((getCFG4Low() & 0x80) == 0x80) {cfg2Sum3 = cfg2Sum3 + 128;}
        if ((getCFG4High() & 0x01) == 0x01) {cfg2Sum3 = cfg2Sum3 + 256;}
        if ((getCFG4High() & 0x02) == 0x02) {cfg2Sum3 = cfg2Sum3 + 512;}
        if ((getCFG4High() & 0x04) == 0x04) {cfg2Sum3 = cfg2Sum3 + 1024;}
        if ((getCFG4High() & 0x08) == 0x08) {cfg2Sum3 = cfg2Sum3 + 2048;}
        if ((getCFG4High() & 0x10) == 0x10) {cfg2Sum3 = cfg2Sum3 + 4096;}
        if ((getCFG4High() & 0x20) == 0x20) {cfg2Sum3 = cfg2Sum3 + 8192;}
        if ((getCFG4High() & 0x40) == 0x40) {cfg2Sum3 = cfg2Sum3 + 16384;}
        if ((getCFG4High() & 0x80) == 0x80) {cfg2Sum3 = cfg2Sum3 + 32768;}
        // Registers 0 to 3 of the block always hold pairs 1 to 4 in order, with the edited pair's
        // slot carrying the word taken from the boxes.
        value[0] = statusWord;
        value[1] = configWord;
        value[2] = cfg2Sum1;
        value[3] = cfg2Sum3;
        // The pair is stored before the write thread starts, and whatever happens to the write.
        // Reopening this type, or reading the getters, shows the boxes as sent even if the device
        // never received them.
        setCFG1Low(cfg1Sum3);
        setCFG1High(cfg1Sum4);
      } else {
        // Index 1 edits pair 2, so the word rebuilt from pair 1 goes to value[0] and the word from
        // the boxes goes to value[1], which keeps the pairs in order.
        if ((getCFG1Low() & 0x01) == 0x01) {configWord++;}
        if ((getCFG1Low() & 0x02) == 0x02) {configWord = configWord + 2;}
        if ((getCFG1Low() & 0x04) == 0x04) {configWord = configWord + 4;}
        if ((getCFG1Low() & 0x08) == 0x08) {configWord = configWord + 8;}
        if ((getCFG1Low() & 0x10) == 0x10) {configWord = configWord + 16;}
        if ((getCFG1Low() & 0x20) == 0x20) {configWord = configWord + 32;}
        if ((getCFG1Low() & 0x40) == 0x40) {configWord = configWord + 64;}
        if ((getCFG1Low() & 0x80) == 0x80) {configWord = configWord + 128;}
        if ((getCFG1High() & 0x01) == 0x01) {configWord = configWord + 256;}
        if ((getCFG1High() & 0x02) == 0x02) {configWord = configWord + 512;}
        if ((getCFG1High() & 0x04) == 0x04) {configWord = configWord + 1024;}
        if ((getCFG1High() & 0x08) == 0x08) {configWord = configWord + 2048;}
        if ((getCFG1High() & 0x10) == 0x10) {configWord = configWord + 4096;}
        if ((getCFG1High() & 0x20) == 0x20) {configWord = configWord + 8192;}
        if ((getCFG1High() & 0x40) == 0x40) {configWord = configWord + 16384;}
        if ((getCFG1High() & 0x80) == 0x80) {configWord = configWord + 32768;}
        if ((getCFG3Low() & 0x01) == 0x01) {cfg2Sum1++;}
        if ((getCFG3Low() & 0x02) == 0x02) {cfg2Sum1 = cfg2Sum1 + 2;}
        if ((getCFG3Low() & 0x04) == 0x04) {cfg2Sum1 = cfg2Sum1 + 4;}
        if ((getCFG3Low() & 0x08) == 0x08) {cfg2Sum1 = cfg2Sum1 + 8;}
        if ((getCFG3Low() & 0x10) == 0x10) {cfg2Sum1 = cfg2Sum1 + 16;}
        if ((getCFG3Low() & 0x20) == 0x20) {cfg2Sum1 = cfg2Sum1 + 32;}
        if ((getCFG3Low() & 0x40) == 0x40) {cfg2Sum1 = cfg2Sum1 + 64;}
        if ((getCFG3Low() & 0x80) == 0x80) {cfg2Sum1 = cfg2Sum1 + 128;}
        if ((getCFG3High() & 0x01) == 0x01) {cfg2Sum1 = cfg2Sum1 + 256;}
        if ((getCFG3High() & 0x02) == 0x02) {cfg2Sum1 = cfg2Sum1 + 512;}
        if ((getCFG3High() & 0x04) == 0x04) {cfg2Sum1 = cfg2Sum1 + 1024;}
        if ((getCFG3High() & 0x08) == 0x08) {cfg2Sum1 = cfg2Sum1 + 2048;}
        if ((getCFG3High() & 0x10) == 0x10) {cfg2Sum1 = cfg2Sum1 + 4096;}
        if ((getCFG3High() & 0x20) == 0x20) {cfg2Sum1 = cfg2Sum1 + 8192;}
        if ((getCFG3High() & 0x40) == 0x40) {cfg2Sum1 = cfg2Sum1 + 16384;}
        if ((getCFG3High() & 0x80) == 0x80) {cfg2Sum1 = cfg2Sum1 + 32768;}
        if ((getCFG4Low() & 0x01) == 0x01) {cfg2Sum3++;}
        if ((getCFG4Low() & 0x02) == 0x02) {cfg2Sum3 = cfg2Sum3 + 2;}
        if ((getCFG4Low() & 0x04) == 0x04) {cfg2Sum3 = cfg2Sum3 + 4;}
        if ((getCFG4Low() & 0x08) == 0x08) {cfg2Sum3 = cfg2Sum3 + 8;}
        if ((getCFG4Low() & 0x10) == 0x10) {cfg2Sum3 = cfg2Sum3 + 16;}
        if ((getCFG4Low() & 0x20) == 0x20) {cfg2Sum3 = cfg2Sum3 + 32;}
        if ((getCFG4Low() & 0x40) == 0x40) {cfg2Sum3 = cfg2Sum3 + 64;}
        if ((getCFG4Low() & 0x80) == 0x80) {cfg2Sum3 = cfg2Sum3 + 128;}
        if ((getCFG4High() & 0x01) == 0x01) {cfg2Sum3 = cfg2Sum3 + 256;}
        if ((getCFG4High() & 0x02) == 0x02) {cfg2Sum3 = cfg2Sum3 + 512;}
        if ((getCFG4High() & 0x04) == 0x04) {cfg2Sum3 = cfg2Sum3 + 1024;}
        if ((getCFG4High() & 0x08) == 0x08) {cfg2Sum3 = cfg2Sum3 + 2048;}
        if ((getCFG4High() & 0x10) == 0x10) {cfg2Sum3 = cfg2Sum3 + 4096;}
        if ((getCFG4High() & 0x20) == 0x20) {cfg2Sum3 = cfg2Sum3 + 8192;}
        if ((getCFG4High() & 0x40) == 0x40) {cfg2Sum3 = cfg2Sum3 + 16384;}
        if ((getCFG4High() & 0x80) == 0x80) {cfg2Sum3 = cfg2Sum3 + 32768;}
        // Registers 2 and 3 come from pairs 3 and 4 exactly as in the index 0 branch.
        value[0] = configWord;
        value[1] = statusWord;
        value[2] = cfg2Sum1;
        value[3] = cfg2Sum3;
        // The byte sums are stored into pair 2, so the next load of item 1 shows these boxes.
        setCFG2Low(cfg1Sum3);
        setCFG2High(cfg1Sum4);
      }
      // Registers 4 to 6 are always sent as zero, because pairs 5 to 7 never enter this message.
      value[4] = 0;
      value[5] = 0;
      value[6] = 0;
      // Type 0 writes registers 4 to 10 and type 1 writes registers 2 to 8.
      if(getProductType() == 0) {startLoc = 4;}
      if(getProductType() == 1) {startLoc = 2;}
      // Passes null for the text area. The quantity of 7 equals the array length, which meets
      // writeWordArray1's rule that the array must not be longer than the quantity.
      writeWordArray1(startLoc, 7, value, null);
      // Starts the five-second disable of this panel's Send button. It runs alongside the write,
      // not after it.
      this.sendButtonToggle1();
  }//GEN-LAST:event_btNEBSSendActionPerformed

  private void btCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btCloseActionPerformed
    // Hides the dialog with RET_OK, which releases a modal caller waiting in setVisible(true).
    doClose(RET_OK);
    
  }//GEN-LAST:event_btCloseActionPerformed

  private void btNEBSReadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btNEBSReadActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_btNEBSReadActionPerformed

  private void btClose1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btClose1ActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_btClose1ActionPerformed

  private void btL1Send1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btL1Send1ActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_btL1Send1ActionPerformed

  private void btL1Read1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btL1Read1ActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_btL1Read1ActionPerformed

  private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
    // The cast holds because initComponents gives pnLine1 a titled border. Product types other
    // than 0 and 1 leave the last title set.
    if(getProductType() == 0) {
      ((javax.swing.border.TitledBorder)pnLine1.getBorder()).setTitle("Monitor Card Settings");
    } else if(getProductType() == 1) {
      ((javax.swing.border.TitledBorder)pnLine1.getBorder()).setTitle("Transfer Switch Settings");
    }
    // JComboBox fires its action listener on setSelectedIndex even when the index is already
    // selected. These two calls therefore reload both panels from pairs 1 and 3 on every show,
    // whatever item was chosen before.
    cbConfigType1.setSelectedIndex(0);
    cbConfigType2.setSelectedIndex(0);
    
  }//GEN-LAST:event_formComponentShown

  /**
   * Loads the left panel from pair 1 or pair 2, as chosen by the combo. It clears the fifteen
   * mapped boxes and then checks each box whose bit is set. An index other than 0 or 1 leaves
   * every box cleared, and chkbActiveScr is never changed.
   */
  private void cbConfigType1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbConfigType1ActionPerformed
    // Clearing first is needed because the tests below only ever set boxes; without it, a box
    // checked for the other type would stay checked when its bit here is 0.
    chkbInvPrim.setSelected(false);
    chkbInvSrc.setSelected(false);
    chkbUtilSrc.setSelected(false);
    chkbMBS.setSelected(false);
    chkbPhaseSync.setSelected(false);
    chkbFanFail.setSelected(false);
    chkbWarmTemp.setSelected(false);
    chkbHotTemp.setSelected(false);
    
    chkbInvScr.setSelected(false);
    chkbBackFeed.setSelected(false);
    chkbLineToLine.setSelected(false);
    chkbForcedInv.setSelected(false);
    chkbForcedUtil.setSelected(false);
    chkbForcedContactor.setSelected(false);
    chkbContactor.setSelected(false);
    if(cbConfigType1.getSelectedIndex() == 0) {
      // For example, a CFG1Low of 0x21 checks InvPrim (0x01) and FanFail (0x20) and leaves the
      // other six low-byte boxes clear.
      if((getCFG1Low() & 0x01) == 0x01) {chkbInvPrim.setSelected(true);}
      if((getCFG1Low() & 0x02) == 0x02) {chkbInvSrc.setSelected(true);}
      if((getCFG1Low() & 0x04) == 0x04) {chkbUtilSrc.setSelected(true);}
      if((getCFG1Low() & 0x08) == 0x08) {chkbMBS.setSelected(true);}
      if((getCFG1Low() & 0x10) == 0x10) {chkbPhaseSync.setSelected(true);}
      if((getCFG1Low() & 0x20) == 0x20) {chkbFanFail.setSelected(true);}
      if((getCFG1Low() & 0x40) == 0x40) {chkbWarmTemp.setSelected(true);}
      if((getCFG1Low() & 0x80) == 0x80) {chkbHotTemp.setSelected(true);}
      // Bit 0x01 of the high byte is not tested, which matches the send handler never setting that
      // bit.
      if((getCFG1High() & 0x02) == 0x02) {chkbInvScr.setSelected(true);}
      if((getCFG1High() & 0x04) == 0x04) {chkbBackFeed.setSelected(true);}
      if((getCFG1High() & 0x08) == 0x08) {chkbLineToLine.setSelected(true);}
      if((getCFG1High() & 0x10) == 0x10) {chkbForcedInv.setSelected(true);}
      if((getCFG1High() & 0x20) == 0x20) {chkbForcedUtil.setSelected(true);}
      if((getCFG1High() & 0x40) == 0x40) {chkbForcedContactor.setSelected(true);}
      if((getCFG1High() & 0x80) == 0x80) {chkbContactor.setSelected(true);}
    } else if(cbConfigType1.getSelectedIndex() == 1) {
      if((getCFG2Low() & 0x01) == 0x01) {chkbInvPrim.setSelected(true);}
      if((getCFG2Low() & 0x02) == 0x02) {chkbInvSrc.setSelected(true);}
      if((getCFG2Low() & 0x04) == 0x04) {chkbUtilSrc.setSelected(true);}
      if((getCFG2Low() & 0x08) == 0x08) {chkbMBS.setSelected(true);}
      if((getCFG2Low() & 0x10) == 0x10) {chkbPhaseSync.setSelected(true);}
      if((getCFG2Low() & 0x20) == 0x20) {chkbFanFail.setSelected(true);}
      if((getCFG2Low() & 0x40) == 0x40) {chkbWarmTemp.setSelected(true);}
      if((getCFG2Low() & 0x80) == 0x80) {chkbHotTemp.setSelected(true);}
      if((getCFG2High() & 0x02) == 0x02) {chkbInvScr.setSelected(true);}
      if((getCFG2High() & 0x04) == 0x04) {chkbBackFeed.setSelected(true);}
      if((getCFG2High() & 0x08) == 0x08) {chkbLineToLine.setSelected(true);}
      if((getCFG2High() & 0x10) == 0x10) {chkbForcedInv.setSelected(true);}
      if((getCFG2High() & 0x20) == 0x20) {chkbForcedUtil.setSelected(true);}
      if((getCFG2High() & 0x40) == 0x40) {chkbForcedContactor.setSelected(true);}
      if((getCFG2High() & 0x80) == 0x80) {chkbContactor.setSelected(true);}
    };
      
  }//GEN-LAST:event_cbConfigType1ActionPerformed

  /**
   * Loads the right panel from pair 3 or pair 4 in the same way as the left loader, but all
   * sixteen bits map to boxes, including bit 0 of the high byte (Sys SDA).
   */
  private void cbConfigType2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbConfigType2ActionPerformed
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
    // As on the left, the boxes are cleared first so that only the bits set in the chosen pair end
    // up checked.
    if(cbConfigType2.getSelectedIndex() == 0) {
      if((getCFG3Low() & 0x01) == 0x01) {chkbPMLowVolt.setSelected(true);}
      if((getCFG3Low() & 0x02) == 0x02) {chkbPMOverload.setSelected(true);}
      if((getCFG3Low() & 0x04) == 0x04) {chkbSysOnRef2.setSelected(true);}
      if((getCFG3Low() & 0x08) == 0x08) {chkbPMPwrLevel.setSelected(true);}
      if((getCFG3Low() & 0x10) == 0x10) {chkbPMTemp.setSelected(true);}
      if((getCFG3Low() & 0x20) == 0x20) {chkbPMLDA.setSelected(true);}
      if((getCFG3Low() & 0x40) == 0x40) {chkbSysCommFail.setSelected(true);}
      if((getCFG3Low() & 0x80) == 0x80) {chkbSysABBusFail.setSelected(true);}
      // For example, a CFG3High of 0x06 checks PMFail (0x02) and Slot1Comm (0x04), and all other
      // high-byte boxes stay clear.
      if((getCFG3High() & 0x01) == 0x01) {chkbSysSDA.setSelected(true);}
      if((getCFG3High() & 0x02) == 0x02) {chkbPMFail.setSelected(true);}
      if((getCFG3High() & 0x04) == 0x04) {chkbSlot1Comm.setSelected(true);}
      if((getCFG3High() & 0x08) == 0x08) {chkbSlot2Comm.setSelected(true);}
      if((getCFG3High() & 0x10) == 0x10) {chkbSlot3Comm.setSelected(true);}
      if((getCFG3High() & 0x20) == 0x20) {chkbSlot4Comm.setSelected(true);}
      if((getCFG3High() & 0x40) == 0x40) {chkbSlot5Comm.setSelected(true);}
      if((getCFG3High() & 0x80) == 0x80) {chkbSlot6Comm.setSelected(true);}
    } else if(cbConfigType2.getSelectedIndex() == 1) {
      if((getCFG4Low() & 0x01) == 0x01) {chkbPMLowVolt.setSelected(true);}
      if((getCFG4Low() & 0x02) == 0x02) {chkbPMOverload.setSelected(true);}
      if((getCFG4Low() & 0x04) == 0x04) {chkbSysOnRef2.setSelected(true);}
      if((getCFG4Low() & 0x08) == 0x08) {chkbPMPwrLevel.setSelected(true);}
      if((getCFG4Low() & 0x10) == 0x10) {chkbPMTemp.setSelected(true);}
      if((getCFG4Low() & 0x20) == 0x20) {chkbPMLDA.setSelected(true);}
      if((getCFG4Low() & 0x40) == 0x40) {chkbSysCommFail.setSelected(true);}
      if((getCFG4Low() & 0x80) == 0x80) {chkbSysABBusFail.setSelected(true);}
      if((getCFG4High() & 0x01) == 0x01) {chkbSysSDA.setSelected(true);}
      if((getCFG4High() & 0x02) == 0x02) {chkbPMFail.setSelected(true);}
      if((getCFG4High() & 0x04) == 0x04) {chkbSlot1Comm.setSelected(true);}
      if((getCFG4High() & 0x08) == 0x08) {chkbSlot2Comm.setSelected(true);}
      if((getCFG4High() & 0x10) == 0x10) {chkbSlot3Comm.setSelected(true);}
      if((getCFG4High() & 0x20) == 0x20) {chkbSlot4Comm.setSelected(true);}
      if((getCFG4High() & 0x40) == 0x40) {chkbSlot5Comm.setSelected(true);}
      if((getCFG4High() & 0x80) == 0x80) {chkbSlot6Comm.setSelected(true);}
    };
  }//GEN-LAST:event_cbConfigType2ActionPerformed

  /**
   * Sends the right panel by the same steps as the left Send. The word from the boxes takes
   * register slot 2 or 3 by type, and the other three slots are rebuilt from pairs 1 to 4.
   */
  private void btModuleSendActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btModuleSendActionPerformed
    int configWord  = 0;
    int  statusWord  = 0;
    int startLoc = 6;
    int cfg1Sum1 = 0;
    int cfg1Sum3 = 0;
    int cfg1Sum4 = 0;
    int cfg2Sum1 = 0;
    int cfg2Sum3 = 0;
    int cfg2Sum4 = 0;
    int cfg3Sum1 = 0;
    int cfg3Sum3 = 0;
    int cfg3Sum4 = 0;
    int value[] = new int[7];
    // Uses the same packing rule as the left panel, with statusWord equal to cfg1Sum4 * 256 +
    // cfg1Sum3. For example, PMLowVolt, SysSDA and Slot6Comm give cfg1Sum3 = 1, cfg1Sum4 = 1 + 128
    // = 129, and statusWord = 1 + 256 + 32768 = 33025.
    if (chkbPMLowVolt.isSelected()) {statusWord++;cfg1Sum3++;}
      if (chkbPMOverload.isSelected()) {statusWord = statusWord + 2;cfg1Sum3 = cfg1Sum3 + 2;}
      if (chkbSysOnRef2.isSelected()) {statusWord = statusWord + 4;cfg1Sum3 = cfg1Sum3 + 4;}
      if (chkbPMPwrLevel.isSelected()) {statusWord = statusWord + 8;cfg1Sum3 = cfg1Sum3 + 8;}
      if (chkbPMTemp.isSelected()) {statusWord = statusWord + 16;cfg1Sum3 = cfg1Sum3 + 16;}
      if (chkbPMLDA.isSelected()) {statusWord = statusWord + 32;cfg1Sum3 = cfg1Sum3 + 32;}
      if (chkbSysCommFail.isSelected()) {statusWord = statusWord + 64;cfg1Sum3 = cfg1Sum3 + 64;}
      if (chkbSysABBusFail.isSelected()) {statusWord = statusWord + 128;cfg1Sum3 = cfg1Sum3 + 128;}   
      // Unlike the left panel, this panel has a box for bit 8, so SysSDA adds 256 to statusWord
      // and 1 to the high byte.
      if (chkbSysSDA.isSelected()) {statusWord = statusWord + 256;cfg1Sum4++;}
      if (chkbPMFail.isSelected()) {statusWord = statusWord + 512;cfg1Sum4 = cfg1Sum4 + 2;}
      if (chkbSlot1Comm.isSelected()) {statusWord = statusWord + 1024;cfg1Sum4 = cfg1Sum4 + 4;}
      if (chkbSlot2Comm.isSelected()) {statusWord = statusWord + 2048;cfg1Sum4 = cfg1Sum4 + 8;}
      if (chkbSlot3Comm.isSelected()) {statusWord = statusWord + 4096;cfg1Sum4 = cfg1Sum4 + 16;}
      if (chkbSlot4Comm.isSelected()) {statusWord = statusWord + 8192;cfg1Sum4 = cfg1Sum4 + 32;}
      if (chkbSlot5Comm.isSelected()) {statusWord = statusWord + 16384;cfg1Sum4 = cfg1Sum4 + 64;}
      if (chkbSlot6Comm.isSelected()) {statusWord = statusWord + 32768;cfg1Sum4 = cfg1Sum4 + 128;}
    
    
    // Index 0 edits pair 3: slots 0 and 1 are rebuilt from pairs 1 and 2, slot 2 takes the new
    // word, and slot 3 comes from pair 4.
    if(cbConfigType2.getSelectedIndex() == 0) {
      if ((getCFG1Low() & 0x01) == 0x01) {cfg1Sum1++;}
      if ((getCFG1Low() & 0x02) == 0x02) {cfg1Sum1 = cfg1Sum1 + 2;}
      if ((getCFG1Low() & 0x04) == 0x04) {cfg1Sum1 = cfg1Sum1 + 4;}
      if ((getCFG1Low() & 0x08) == 0x08) {cfg1Sum1 = cfg1Sum1 + 8;}
      if ((getCFG1Low() & 0x10) == 0x10) {cfg1Sum1 = cfg1Sum1 + 16;}
      if ((getCFG1Low() & 0x20) == 0x20) {cfg1Sum1 = cfg1Sum1 + 32;}
      if ((getCFG1Low() & 0x40) == 0x40) {cfg1Sum1 = cfg1Sum1 + 64;}
      if ((getCFG1Low() & 0x80) == 0x80) {cfg1Sum1 = cfg1Sum1 + 128;}
      if ((getCFG1High() & 0x01) == 0x01) {cfg1Sum1 = cfg1Sum1 + 256;}
      if ((getCFG1High() & 0x02) == 0x02) {cfg1Sum1 = cfg1Sum1 + 512;}
      if ((getCFG1High() & 0x04) == 0x04) {cfg1Sum1 = cfg1Sum1 + 1024;}
      if ((getCFG1High() & 0x08) == 0x08) {cfg1Sum1 = cfg1Sum1 + 2048;}
      if ((getCFG1High() & 0x10) == 0x10) {cfg1Sum1 = cfg1Sum1 + 4096;}
      if ((getCFG1High() & 0x20) == 0x20) {cfg1Sum1 = cfg1Sum1 + 8192;}
      if ((getCFG1High() & 0x40) == 0x40) {cfg1Sum1 = cfg1Sum1 + 16384;}
      if ((getCFG1High() & 0x80) == 0x80) {cfg1Sum1 = cfg1Sum1 + 32768;}
      if ((getCFG2Low() & 0x01) == 0x01) {cfg2Sum1++;}
      if ((getCFG2Low() & 0x02) == 0x02) {cfg2Sum1 = cfg2Sum1 + 2;}
      if ((getCFG2Low() & 0x04) == 0x04) {cfg2Sum1 = cfg2Sum1 + 4;}
      if ((getCFG2Low() & 0x08) == 0x08) {cfg2Sum1 = cfg2Sum1 + 8;}
      if ((getCFG2Low() & 0x10) == 0x10) {cfg2Sum1 = cfg2Sum1 + 16;}
      if ((getCFG2Low() & 0x20) == 0x20) {cfg2Sum1 = cfg2Sum1 + 32;}
      if ((getCFG2Low() & 0x40) == 0x40) {cfg2Sum1 = cfg2Sum1 + 64;}
      if ((getCFG2Low() & 0x80) == 0x80) {cfg2Sum1 = cfg2Sum1 + 128;}
      if ((getCFG2High() & 0x01) == 0x01) {cfg2Sum1 = cfg2Sum1 + 256;}
      if ((getCFG2High() & 0x02) == 0x02) {cfg2Sum1 = cfg2Sum1 + 512;}
      if ((getCFG2High() & 0x04) == 0x04) {cfg2Sum1 = cfg2Sum1 + 1024;}
      if ((getCFG2High() & 0x08) == 0x08) {cfg2Sum1 = cfg2Sum1 + 2048;}
      if ((getCFG2High() & 0x10) == 0x10) {cfg2Sum1 = cfg2Sum1 + 4096;}
      if ((getCFG2High() & 0x20) == 0x20) {cfg2Sum1 = cfg2Sum1 + 8192;}
      if ((getCFG2High() & 0x40) == 0x40) {cfg2Sum1 = cfg2Sum1 + 16384;}
      if ((getCFG2High() & 0x80) == 0x80) {cfg2Sum1 = cfg2Sum1 + 32768;}
      if ((getCFG4Low() & 0x01) == 0x01) {cfg2Sum3++;}
      if ((getCFG4Low() & 0x02) == 0x02) {cfg2Sum3 = cfg2Sum3 + 2;}
      if ((getCFG4Low() & 0x04) == 0x04) {cfg2Sum3 = cfg2Sum3 + 4;}
      if ((getCFG4Low() & 0x08) == 0x08) {cfg2Sum3 = cfg2Sum3 + 8;}
      if ((getCFG4Low() & 0x10) == 0x10) {cfg2Sum3 = cfg2Sum3 + 16;}
      if ((getCFG4Low() & 0x20) == 0x20) {cfg2Sum3 = cfg2Sum3 + 32;}
      if ((getCFG4Low() & 0x40) == 0x40) {cfg2Sum3 = cfg2Sum3 + 64;}
      if ((getCFG4Low() & 0x80) == 0x80) {cfg2Sum3 = cfg2Sum3 + 128;}
      if ((getCFG4High() & 0x01) == 0x01) {cfg2Sum3 = cfg2Sum3 + 256;}
      if ((getCFG4High() & 0x02) == 0x02) {cfg2Sum3 = cfg2Sum3 + 512;}
      if ((getCFG4High() & 0x04) == 0x04) {cfg2Sum3 = cfg2Sum3 + 1024;}
      if ((getCFG4High() & 0x08) == 0x08) {cfg2Sum3 = cfg2Sum3 + 2048;}
      if ((getCFG4High() & 0x10) == 0x10) {cfg2Sum3 = cfg2Sum3 + 4096;}
      if ((getCFG4High() & 0x20) == 0x20) {cfg2Sum3 = cfg2Sum3 + 8192;}
      if ((getCFG4High() & 0x40) == 0x40) {cfg2Sum3 = cfg2Sum3 + 16384;}
      if ((getCFG4High() & 0x80) == 0x80) {cfg2Sum3 = cfg2Sum3 + 32768;}
      // This layout matches the left Send's, with slots 0 to 3 following pairs 1 to 4, so either
      // panel writes a complete, consistent block.
      value[0] = cfg1Sum1;
      value[1] = cfg2Sum1;
      value[2] = statusWord;
      value[3] = cfg2Sum3;
      // The byte sums are stored into pair 3 whatever the outcome of the write.
      setCFG3Low(cfg1Sum3);
      setCFG3High(cfg1Sum4);
    } else {
      // Index 1 edits pair 4. Here cfg2Sum3 is rebuilt from pair 3 and goes to slot 2, and the new
      // word goes to slot 3.
      if ((getCFG1Low() & 0x01) == 0x01) {cfg1Sum1++;}
      if ((getCFG1Low() & 0x02) == 0x02) {cfg1Sum1 = cfg1Sum1 + 2;}
      if ((getCFG1Low() & 0x04) == 0x04) {cfg1Sum1 = cfg1Sum1 + 4;}
      if ((getCFG1Low() & 0x08) == 0x08) {cfg1Sum1 = cfg1Sum1 + 8;}
      if ((getCFG1Low() & 0x10) == 0x10) {cfg1Sum1 = cfg1Sum1 + 16;}
      if ((getCFG1Low() & 0x20) == 0x20) {cfg1Sum1 = cfg1Sum1 + 32;}
      if ((getCFG1Low() & 0x40) == 0x40) {cfg1Sum1 = cfg1Sum1 + 64;}
      if ((getCFG1Low() & 0x80) == 0x80) {cfg1Sum1 = cfg1Sum1 + 128;}
      if ((getCFG1High() & 0x01) == 0x01) {cfg1Sum1 = cfg1Sum1 + 256;}
      if ((getCFG1High() & 0x02) == 0x02) {cfg1Sum1 = cfg1Sum1 + 512;}
      if ((getCFG1High() & 0x04) == 0x04) {cfg1Sum1 = cfg1Sum1 + 1024;}
      if ((getCFG1High() & 0x08) == 0x08) {cfg1Sum1 = cfg1Sum1 + 2048;}
      if ((getCFG1High() & 0x10) == 0x10) {cfg1Sum1 = cfg1Sum1 + 4096;}
      if ((getCFG1High() & 0x20) == 0x20) {cfg1Sum1 = cfg1Sum1 + 8192;}
      if ((getCFG1High() & 0x40) == 0x40) {cfg1Sum1 = cfg1Sum1 + 16384;}
      if ((getCFG1High() & 0x80) == 0x80) {cfg1Sum1 = cfg1Sum1 + 32768;}
      if ((getCFG2Low() & 0x01) == 0x01) {cfg2Sum1++;}
      if ((getCFG2Low() & 0x02) == 0x02) {cfg2Sum1 = cfg2Sum1 + 2;}
      if ((getCFG2Low() & 0x04) == 0x04) {cfg2Sum1 = cfg2Sum1 + 4;}
      if ((getCFG2Low() & 0x08) == 0x08) {cfg2Sum1 = cfg2Sum1 + 8;}
      if ((getCFG2Low() & 0x10) == 0x10) {cfg2Sum1 = cfg2Sum1 + 16;}
      if ((getCFG2Low() & 0x20) == 0x20) {cfg2Sum1 = cfg2Sum1 + 32;}
      if ((getCFG2Low() & 0x40) == 0x40) {cfg2Sum1 = cfg2Sum1 + 64;}
      if ((getCFG2Low() & 0x80) == 0x80) {cfg2Sum1 = cfg2Sum1 + 128;}
      if ((getCFG2High() & 0x01) == 0x01) {cfg2Sum1 = cfg2Sum1 + 256;}
      if ((getCFG2High() & 0x02) == 0x02) {cfg2Sum1 = cfg2Sum1 + 512;}
      if ((getCFG2High() & 0x04) == 0x04) {cfg2Sum1 = cfg2Sum1 + 1024;}
      if ((getCFG2High() & 0x08) == 0x08) {cfg2Sum1 = cfg2Sum1 + 2048;}
      if ((getCFG2High() & 0x10) == 0x10) {cfg2Sum1 = cfg2Sum1 + 4096;}
      if ((getCFG2High() & 0x20) == 0x20) {cfg2Sum1 = cfg2Sum1 + 8192;}
      if ((getCFG2High() & 0x40) == 0x40) {cfg2Sum1 = cfg2Sum1 + 16384;}
      if ((getCFG2High() & 0x80) == 0x80) {cfg2Sum1 = cfg2Sum1 + 32768;}
      if ((getCFG3Low() & 0x01) == 0x01) {cfg2Sum3++;}
      if ((getCFG3Low() & 0x02) == 0x02) {cfg2Sum3 = cfg2Sum3 + 2;}
      if ((getCFG3Low() & 0x04) == 0x04) {cfg2Sum3 = cfg2Sum3 + 4;}
      if ((getCFG3Low() & 0x08) == 0x08) {cfg2Sum3 = cfg2Sum3 + 8;}
      if ((getCFG3Low() & 0x10) == 0x10) {cfg2Sum3 = cfg2Sum3 + 16;}
      if ((getCFG3Low() & 0x20) == 0x20) {cfg2Sum3 = cfg2Sum3 + 32;}
      if ((getCFG3Low() & 0x40) == 0x40) {cfg2Sum3 = cfg2Sum3 + 64;}
      if ((getCFG3Low() & 0x80) == 0x80) {cfg2Sum3 = cfg2Sum3 + 128;}
      if ((getCFG3High() & 0x01) == 0x01) {cfg2Sum3 = cfg2Sum3 + 256;}
      if ((getCFG3High() & 0x02) == 0x02) {cfg2Sum3 = cfg2Sum3 + 512;}
      if ((getCFG3High() & 0x04) == 0x04) {cfg2Sum3 = cfg2Sum3 + 1024;}
      if ((getCFG3High() & 0x08) == 0x08) {cfg2Sum3 = cfg2Sum3 + 2048;}
      if ((getCFG3High() & 0x10) == 0x10) {cfg2Sum3 = cfg2Sum3 + 4096;}
      if ((getCFG3High() & 0x20) == 0x20) {cfg2Sum3 = cfg2Sum3 + 8192;}
      if ((getCFG3High() & 0x40) == 0x40) {cfg2Sum3 = cfg2Sum3 + 16384;}
      if ((getCFG3High() & 0x80) == 0x80) {cfg2Sum3 = cfg2Sum3 + 32768;}
      // Pairs 1 and 2 take slots 0 and 1 exactly as in the index 0 branch.
      value[0] = cfg1Sum1;
      value[1] = cfg2Sum1;
      value[2] = cfg2Sum3;
      value[3] = statusWord;
      // The byte sums are stored into pair 4, which the next load of item 1 reads back.
      setCFG4Low(cfg1Sum3);
      setCFG4High(cfg1Sum4);
    }
    // Slots 4 to 6 are sent as zero, as in the left panel.
    value[4] = 0;
    value[5] = 0;
    value[6] = 0;
    // Both panels use the same start register for a given product type, so a Send from either
    // panel overwrites the same seven registers.
    if(getProductType() == 0) {startLoc = 4;}
    if(getProductType() == 1) {startLoc = 2;}
    // The write is queued on its own thread, and the handler goes on at once to disable the right
    // Send button for five seconds.
    writeWordArray1(startLoc, 7, value, null);
    this.sendButtonToggle2();
  }//GEN-LAST:event_btModuleSendActionPerformed

  private void btModuleReadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btModuleReadActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_btModuleReadActionPerformed

  private void chkbPMTempActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkbPMTempActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_chkbPMTempActionPerformed

  private void chkbSysOnRef2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkbSysOnRef2ActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_chkbSysOnRef2ActionPerformed

  private void chkbPMLowVoltActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkbPMLowVoltActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_chkbPMLowVoltActionPerformed

  private void chkbContactorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkbContactorActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_chkbContactorActionPerformed

  private void chkbForcedContactorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkbForcedContactorActionPerformed
    // Add your handling code here:
  }//GEN-LAST:event_chkbForcedContactorActionPerformed


//*****************************************************************************************
// Write a block of holding registers 1
//*****************************************************************************************
  public void writeWordArray1(int startLoc1, int qty1, int[] value, javax.swing.JTextArea txtData) {
    // The parameters are copied into final locals so that the anonymous Runnable can capture them.
    // The worker installs them into the shared fields only once it holds writeLock1.
    final int startLoc = startLoc1;
    final int qty = qty1;
    // The copy is taken before the thread starts, so the caller can change its array afterwards.
    // value.length must not exceed qty1, or the loop throws ArrayIndexOutOfBoundsException on the
    // calling thread before any thread exists; a shorter array leaves the trailing entries at 0,
    // and a null array throws NullPointerException.
    final int[] values = new int [qty1];
    for (int i = 0; i < value.length; i++){
      values[i] = value[i];
    }
    // Each call makes a new worker thread and overwrites writeWordArrayThread1. The txtData
    // argument does not reach the worker.
    writeWordArrayThread1 = new Thread( new Runnable() {
      public void run() {
        // Holding the lock from setting the fields to the end of the exchange keeps one call's
        // start, quantity and values together. Concurrent calls run one after another, in whatever
        // order their threads take the lock, which need not be the order of the calls.
        synchronized (writeLock1) {
          writeStartLoc1 = startLoc;
          writeQty1 = qty;
          writeArrayValues1 = values;
          writeWordArrayThreadCode1();
        }
      }
    }, "TCPWRITEWORDARRAY1" );
    // Returns as soon as the thread starts. The caller learns of neither success nor failure; only
    // standard output and standard error show the result.
    writeWordArrayThread1.start();
  }
  /**
   * Reads writeStartLoc1, writeQty1 and writeArrayValues1, so a caller must hold writeLock1 and
   * set those fields first, as the worker in writeWordArray1 does.
   */
  public void writeWordArrayThreadCode1() {
    int pntr = 0;
    // The 13 fixed bytes are the 7-byte header, the function code, two start bytes, two quantity
    // bytes and one byte count, followed by two bytes per register. A quantity of 7 gives 13 + 14
    // = 27 bytes.
    int msgLen = 13 + (writeQty1 * 2);
    byte[] sndBuffer = new byte[msgLen];
    byte[] rcvBuffer = new byte[100];
    int    rcvLength = 0;

    // Header length field: unit id, function code 16, start, quantity, byte count and data
    sndBuffer[0] = Byte.valueOf("0");
    sndBuffer[1] = Byte.valueOf("0");
    sndBuffer[2] = Byte.valueOf("0");
    sndBuffer[3] = Byte.valueOf("0");
    // The length counts every byte after byte 5. For a quantity of 7, this is 7 + 14 = 21, which
    // is 27 - 6.
    int lenField = 7 + (writeQty1 * 2);
    sndBuffer[4] = (byte)(lenField >> 8 & 0xff);
    sndBuffer[5] = (byte)(lenField & 0xff);
    // Unit id 1 and function code 16, the write-multiple-registers request, both parsed from
    // decimal strings.
    sndBuffer[6] = Byte.valueOf("1");
    sndBuffer[7] = Byte.valueOf("16");
    // The start and quantity go in high byte first. For example, a start of 4 gives bytes 0 and 4,
    // and a quantity of 7 gives 0 and 7.
    sndBuffer[8] = (byte)(writeStartLoc1 >> 8 & 0xff);
    sndBuffer[9] = (byte)(writeStartLoc1 & 0xff);
    sndBuffer[10]= (byte)(writeQty1 >> 8 & 0xff);
    sndBuffer[11]= (byte)(writeQty1 & 0xff);
    // Byte.valueOf parses the decimal text and throws NumberFormatException for values above 127.
    // Any quantity of 64 or more therefore fails here, before a connection opens. For a quantity
    // of 7, the byte count is 14.
    sndBuffer[12]= Byte.valueOf(String.valueOf(writeQty1 * 2));
    	
    // Each value takes two bytes, high byte first. For example, 33289 (0x8209) becomes 130 and 9.
    // Only the low 16 bits of a value are sent.
    for(int i = 13; i < msgLen; i = i + 2) {
      sndBuffer[i] = (byte)(writeArrayValues1[pntr] >> 8 & 0xff);
      sndBuffer[i + 1] = (byte)(writeArrayValues1[pntr] & 0xff);
      pntr++;
    }
    try {
        connectToSocket1(serverIP, serverPort);
        // A failed connect leaves out1 null after connectToSocket1 has printed the reason, so
        // nothing is written and the lock is released as the worker returns.
        if (out1 == null) {return;}
        out1.write(sndBuffer,0,msgLen);
        // A single read takes whatever has arrived, up to 100 bytes. If no reply comes within five
        // seconds, read throws SocketTimeoutException, an IOException, and this line and the close
        // are skipped.
        rcvLength = in1.read(rcvBuffer);
        // Closes the socket, then its streams. An IOException during closing ends the JVM inside
        // closeSocket1 instead of reaching the catch below.
        closeSocket1();
	// Prints the reply as unsigned decimal bytes separated by spaces. If read returned -1, only
	// the zero in rcvBuffer[0] is printed.
	String rcvText = String.valueOf((rcvBuffer[0] & 0xff));
	for (int i = 1; i < rcvLength; i++) {rcvText += " " + String.valueOf((rcvBuffer[i] & 0xff));}
        System.out.println("Data received: " + rcvText);
      } catch (IOException e) {
        // Catches IOExceptions from the write, from the read and from a read timeout. The message
        // names the server address, and the thread then ends.
        System.err.println("Couldn't get I/O for the connection to: " + serverIP);
    }
   }

}
