import exel.gui.AboutDlg;
import exel.gui.AdvSettingsDlg;
import exel.gui.DeviceDlg;
import exel.gui.EnterIPFrame;
import exel.gui.GraphElemDlg;
import exel.gui.IPConfigDlg;
import exel.gui.MX_SysConfigDlg;
import exel.gui.NEBS_EnergyCalDlg;
import exel.gui.NEBS_SysCalDlg;
import exel.gui.NEBS_SysConfigDlg;
import exel.gui.NEBS_SysConfigDlg2;
import exel.gui.ProductStatusFrame;
import exel.gui.ProductStatusFrameSP;
import exel.gui.RemoteShutdownDlg;
import exel.gui.SM2_SNMPDCVDlg;
import exel.gui.SM2_SysCalDlg;
import exel.gui.SM2_SysConfigDlg;
import exel.gui.SNMPMIBDlg;
import exel.gui.ServerListDlg;
import exel.gui.ShutdownLogDlg;
import exel.gui.SysCalDlg;
import exel.gui.SysConfigDlg;
import exel.gui.SysDiagDlg2;
import exel.gui.UC_SysConfigDlg;
import exel.gui.UII_SysCalDlg;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeSelectionModel;
import snmp.SNMPIPAddress;
import snmp.SNMPObjectIdentifier;
import snmp.SNMPSequence;
import snmp.SNMPv1CommunicationInterface;

public class ProductStatusServer implements Runnable {

  public static final String RELEASE_VERSION = "4.01G";
  public static final String ENG_TEST_VERSION = ".1.00";

  private Frame outputTestFrame = null;
  private TextArea textArea = null;
  private Frame flashFrame = null;
  private Panel panel = null;
  private Panel panel1 = null;
  private Panel panel3 = null;
  private Panel panel6 = null;
  private Panel panel12 = null;
  private Panel panel14 = null;
  private Panel panel16 = null;
  private Panel panel2 = null;
  private Panel panel4 = null;
  private Panel panel5 = null;
  private Panel panel7 = null;
  private Panel panel8 = null;
  private Panel panel9 = null;
  private Panel panel10 = null;
  private Panel panel11 = null;
  private Panel panel13 = null;
  private Panel panel15 = null;
  private Panel panel17 = null;
  private Panel panel18 = null;
  private Panel panel19 = null;
  private Label label = null;
  private Label label1 = null;
  private Label label3 = null;
  private Label label4 = null;
  private Label label6 = null;
  private Label label7 = null;
  private Label label8 = null;
  private Label label9 = null;
  private Label label10 = null;
  private Label label11 = null;
  private Panel panel20 = null;
  private Panel panel21 = null;
  private Panel panel22 = null;
  private Panel panel23 = null;
  private Panel panel24 = null;
  private Panel panel25 = null;
  private Panel panel26 = null;
  private Panel panel27 = null;
  private Panel panel28 = null;
  private Panel panel29 = null;
  private Label label2 = null;
  private Label label5 = null;
  private Label label12 = null;
  private Label label13 = null;
  private Label label14 = null;
  private Panel mainPanel = null;
  private Panel topPanel = null;
  private Label label15 = null;
  private Label label16 = null;
  private Label label17 = null;
  private Label label18 = null;
  private Label label19 = null;
  private Label label20 = null;

  ProductStatusFrame pSFrame = null;
  private ProductStatusFrameSP pSFrameSP = null;
  private EnterIPFrame eIPFrame = null;
  exel.gui.DataLogFrame dLFrame = null;
  private GraphElemDlg gEDialog = null;
  private DeviceDlg deviceDlg = null;
  private RemoteShutdownDlg remShutdownDlg = null;
  private ServerListDlg serverListDlg = null;
  private AdvSettingsDlg advSetDlg = null;
  private ShutdownLogDlg sdLogDlg = null;
  private AboutDlg aboutDlg = null;
  private SNMPMIBDlg snmpDlg = null;
  private IPConfigDlg ipConfigDlg = null;
  private SysCalDlg sysCalDlg = null;
  private SysConfigDlg sysConfigDlg = null;
  private IPConfigDlg ipConfigDlg2 = null;
  private SM2_SysConfigDlg sysConfigDlg2 = null;
  private SM2_SysCalDlg sysCalDlg2 = null;
  private SM2_SNMPDCVDlg snmpDCVDlg = null;
  private IPConfigDlg ipConfigDlg3 = null;
  private NEBS_SysConfigDlg sysConfigDlg3 = null;
  private NEBS_SysConfigDlg2 sysConfigDlg4 = null;
  private MX_SysConfigDlg sysConfigDlg5 = null;
  private NEBS_SysCalDlg sysCalDlg3 = null;
  private UII_SysCalDlg sysCalDlg4 = null;
  private SysDiagDlg2 sysDiagDlg = null;
  private NEBS_EnergyCalDlg energyCalDlg = null;
  private UC_SysConfigDlg abBusConfigDlg = null;

  private int g_p1EmptyDataCounter = 0;
  private int g_p2EmptyDataCounter = 0;
  private int g_p3EmptyDataCounter = 0;
  private String cbLabel = "";
  private String prevcbLabel = "";
  boolean minorFailureSP = false;
  boolean minorFailure = false;
  private String pollDataStream = "";

  // Single-bit masks
  private int BIT0_AS_DECIMAL = Integer.valueOf("1", 16);
  /**
   * Each mask is parsed from hex, so it equals 1 shifted left by the bit number. For example, "10"
   * is 16 (bit 4) and "8000" is 32768 (bit 15). The masks are instance fields, not constants, so
   * each instance parses them again.
   */
  private int BIT1_AS_DECIMAL = Integer.valueOf("2", 16);
  private int BIT2_AS_DECIMAL = Integer.valueOf("4", 16);
  private int BIT3_AS_DECIMAL = Integer.valueOf("8", 16);
  private int BIT4_AS_DECIMAL = Integer.valueOf("10", 16);
  private int BIT5_AS_DECIMAL = Integer.valueOf("20", 16);
  private int BIT6_AS_DECIMAL = Integer.valueOf("40", 16);
  private int BIT7_AS_DECIMAL = Integer.valueOf("80", 16);
  private int BIT8_AS_DECIMAL = Integer.valueOf("100", 16);
  private int BIT9_AS_DECIMAL = Integer.valueOf("200", 16);
  private int BIT10_AS_DECIMAL = Integer.valueOf("400", 16);
  private int BIT11_AS_DECIMAL = Integer.valueOf("800", 16);
  private int BIT12_AS_DECIMAL = Integer.valueOf("1000", 16);
  private int BIT13_AS_DECIMAL = Integer.valueOf("2000", 16);
  private int BIT14_AS_DECIMAL = Integer.valueOf("4000", 16);
  private int BIT15_AS_DECIMAL = Integer.valueOf("8000", 16);

  private Thread pollThread = null;

  /**
   * SIZE is kept last so that its ordinal is the element count. Here that is 3 + 9 + 8 + 9 + 9 =
   * 38. Any value added must go before SIZE, or array sizes taken from it will be wrong.
   */
  public static enum PE
  {
    DATE_TIME, BATT_VOLT, BATT_CURR,
    L1_INV_VOLT, L1_INV_CURR, L1_INV_FREQ, L1_OUT_VA, L1_UTIL_VOLT, 
    L1_UTIL_CURR, L1_UTIL_FREQ, L1_OUT_ACV, L1_BD_TEMP,
    LL_INV_VOLT, LL_INV_CURR, LL_INV_FREQ, LL_OUT_VA, LL_UTIL_VOLT, 
    LL_UTIL_CURR, LL_UTIL_FREQ, LL_OUT_ACV,
    L2_INV_VOLT, L2_INV_CURR, L2_INV_FREQ, L2_OUT_VA, L2_UTIL_VOLT, 
    L2_UTIL_CURR, L2_UTIL_FREQ, L2_OUT_ACV, L2_BD_TEMP,
    L3_INV_VOLT, L3_INV_CURR, L3_INV_FREQ, L3_OUT_VA, L3_UTIL_VOLT, 
    L3_UTIL_CURR, L3_UTIL_FREQ, L3_OUT_ACV, L3_BD_TEMP,
    SIZE
  };

  private Thread devicePollThread = null;
  private Thread modbusPollThread = null;
  private Thread moduleOnPollThread = null;
  private Thread moduleOffPollThread = null;
  private Thread toggleControlCardPollThread1 = null;
  private Thread toggleControlCardPollThread2 = null;
  private Thread togglePrimarySelectPollThread = null;
  private Thread receiveThread = null;
  private Thread logFileLoadThread = null;

   /**
    * SIZE is last here too, so its ordinal is 28. That matches the failure flag indices 0 to 27
    * declared below. Keep the two in the same order when either changes.
    */
   public static enum FE
   {
      L1_POW_MOD, L1_POW_MOD_TEMP, L1_CTRL_CARD, L1_CTRL_CARD_TEMP,
      L1_LOW_DC_VOLT, L1_PHASE1, L1_LEVEL, L1_BD_TEMP,
      L2_POW_MOD, L2_POW_MOD_TEMP, L2_CTRL_CARD, L2_CTRL_CARD_TEMP, 
      L2_LOW_DC_VOLT, L2_PHASE2, L2_LEVEL, L2_BD_TEMP,
      L3_POW_MOD, L3_POW_MOD_TEMP, L3_CTRL_CARD, L3_CTRL_CARD_TEMP,
      L3_LOW_DC_VOLT, L3_PHASE3, L3_LEVEL, L3_BD_TEMP,
      FAN_FAIL, SYS_OUT, OVER_SYS_MIN, OVER_SYS_MAJ,
      SIZE
   } ;
  
  private DatagramSocket pollSocket = null;
  private DatagramSocket devicePollSocket = null;
  private Socket pollSocket2 = null;
  private Socket pollSocket3 = null;
  private Socket pollSocket4 = null;
  private Socket pollSocket5 = null;
  private Socket pollSocket8 = null;
  private Socket mbSocket = null;
  private PrintWriter out = null;
  private BufferedReader in = null;
  private PrintWriter out2 = null;
  private BufferedReader in2 = null;
  private PrintWriter out3 = null;
  private BufferedReader in3 = null;
  private PrintWriter out4 = null;
  private BufferedReader in4 = null;
  private PrintWriter out5 = null;
  private BufferedReader in5 = null;
  private PrintWriter out8 = null;
  private BufferedReader in8 = null;
  private DataOutputStream mbOut = null;
  private DataInputStream mbIn = null;
  private DataOutputStream clientOStream = null;
  private BufferedReader clientIStream = null;
  private ServerSocket serverWaitSocket = null;
  private Socket serverResultSocket = null;
  private Socket testPollSocket = null;
  private PrintWriter testOut = null;   
  private BufferedReader testIn = null;  

  private String userIPAddress = "";
  private long pollTimeInterval = 0;
  private int socketTimeoutCounter = 0;
  private int socketIOCounter = 0;
  private boolean newIPSelected;
  private int DciCfg;
  private int AciCfg;
  private int AciDcvCalFactor;
  private int DciCalFactor;
  private int MidPoint;
  private int DcvCfg;

  private Date logTimeInterval = null;            // Used to determine when next log interval will occur
  /**
   * This is the log interval as a count. The hours, minutes and seconds fields below hold a split
   * form of an interval.
   */
  private int timeInterval = 2;                   // 2 by default

  private int hoursLogInt = 0;
  private int minsLogInt = 0;
  private int secsLogInt = 0;

  /**
   * These have one entry per failure flag, so they are indexed by the failure constants 0 to 27.
   */
  private boolean[] prevFailureList = null;
  private boolean[] logInstanceCheckList = null;
  private boolean firstPollIteration = true;
  private ParamHdrTableModel paramHdrTableModel = null;
  private DefaultTableModel paramTableModel = null;
  private JTableHeader thParametric;
  /**
   * One renderer per header column. The array length is expected to follow totalParamTableColumns.
   */
  private HeaderRenderer[] hdrRenderer;
  private Object[] paramDataSP = null;
  private Object[] paramData = null;
  private int totalParamTableColumns;
  private String paramLogTempLabel;

  private String macAddress = "";
  private String inverterName = "";
  private String inverterDesc = "";
  

  private UDPJabber udpRSD2;
  /**
   * This is static and public, so it is shared across all instances and can be replaced from
   * outside this class.
   */
  public static TCPJabber tcpSDMgr;

  /**
   * These vectors are static, so every instance in the process shares them.
   */
  static Vector StringofIPAddys;
  static Vector StringOfHostNames;
  static Vector SystemVector;

  private String ARM;
  private String DISARM;
  private String RESET;
  private String INIT;
  private String BCAST;
  private String IPADDR;
  private String QUIT;
  private String TEST;

  private boolean sendToRemoteSDApp = false;
  private char[] remoteShutdownCmd;

  private int phase1StatusObject;
  private boolean minorRelayFailure;
  private boolean majorRelayFailure;

  // Automatic Shutdown variables
  boolean enableAutoShutdown = false;
  private int shutdownVolts = 0;
  private int shutdownSecs = 0;
  /**
   * The start time uses -1 as its initial value rather than 0.
   */
  private long battVoltStartTime = -1;

  private boolean validUtilFailure = false;
  private int validUtilFailCounter = 0;
  private int lowVoltFailCounter = 0;
  private int fanFailFailCounter = 0;
  private int hotTempFailCounter = 0;
  private int vacFailCounter = 0;

  

  /**
   * This is a relative Windows-style path, so it resolves against the process working directory.
   * It ends in a backslash, the same form setLogsDirectory enforces.
   */
  private String logsDirectory = ".\\logs\\";
  /**
   * This holds the same starting value as logsDirectory. It has no setter among the methods here,
   * so it keeps that value.
   */
  private String defaultLogsDir = ".\\logs\\";

  private int readStartLoc1;
  private int readQty1;
  private String prevUIILine1AData;
  private String prevUIILine2AData;
  private String prevUIILine3AData;
  private String prevUIILine1BData;
  private String prevUIILine2BData;
  private String prevUIILine3BData;

  // SM2 object variables
  private String mbServerIP = "";
  private int mbServerPort;
  private int pollRate;
  /**
   * The auto-shutdown settings are read and written through synchronized methods so that changes
   * made on one thread are seen by the polling threads.
   */
  public synchronized boolean getEnableAutoShutdown() {return enableAutoShutdown;}
  public synchronized int getShutdownVolts() {return shutdownVolts;}
  public synchronized int getShutdownSecs() {return shutdownSecs;}
  private int macAddrClassType;
  private boolean mbUpdateFlag;
  private long prevMBUpdateCounter;
  private long prevMBUpdateTime;
  private int mbPacketCounter;
  private boolean deviceChange;
  private int deviceType;
  /**
   * Logs and device accessors are synchronized on this instance, so a setter and a getter on
   * different threads never interleave mid-update.
   */
  public synchronized String getLogsDirectory() {
    return logsDirectory;
  }
  public synchronized String getDefaultLogsDir() {
    return defaultLogsDir;
  }
  public synchronized int getPollRate() {
    return pollRate;
  }
  public synchronized int getMACAddressClassType() {
    return macAddrClassType;
  }
  public synchronized int getDeviceType() {
    return deviceType;
  }
  public synchronized boolean getDeviceChangeState() {
    return deviceChange;
  }
  public synchronized int getPhase1StatusObject() {
    return phase1StatusObject;
  }
  private int g_initiatedRestart = 0;
  /**
   * This returns a counter, not a flag. It can be set directly through restartedPolling(int) or
   * advanced by one through restartedPollingAdd1.
   */
  public synchronized int restartedPolling() {
    return g_initiatedRestart;
  }
  private int phaseBuildNo;
  private int gwBuildNo;
  private boolean modbusQueryIOError;
  private boolean useMinorMajorLabel;
  private boolean useCCAlarmLabel;
  private boolean useCCTempAlarmLabel;
  private boolean useBoardTempAlarmLabel;
  public synchronized int getPhaseBuildNo() {
    return phaseBuildNo;
  }
  public synchronized int getGatewayBuildNo() {
    return gwBuildNo;
  }
  public synchronized void setEnableAutoShutdown(boolean b) {
    this.enableAutoShutdown = b;
  }
  public synchronized void setShutdownVolts(int v) {
    this.shutdownVolts = v;
  }
  public synchronized void setShutdownSecs(int s) {
    this.shutdownSecs = s;
  }
  public synchronized void setLogsDirectory(String s) {
    // A null argument throws here, and an empty string is stored as a lone backslash. Callers
    // therefore always get back a path they can append a file name to directly.
    if (!s.endsWith("\\")) // Always use a trailing backslash
     {
      // Only one backslash is added, so a path already ending in one is stored unchanged.
      s += "\\";
    }
    logsDirectory = s;
  }
  public synchronized void setPollRate(int rate) {
    this.pollRate = rate;
  }
  public synchronized void setMACAddressClassType(int macAddrClassType) {
    this.macAddrClassType = macAddrClassType;
  }
  public synchronized void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }
  public synchronized void setDeviceChangeState(boolean change) {
    this.deviceChange = change;
  }
  public synchronized void setPhase1StatusObject(int so) {
    phase1StatusObject = so;
  }
  /**
   * This overwrites the counter outright. Passing 0 clears any count built up by
   * restartedPollingAdd1.
   */
  public synchronized void restartedPolling(int state) {
    g_initiatedRestart = state;
  }
  public synchronized void restartedPollingAdd1() {
    // This is synchronized so the read-add-write is one step against the other synchronized
    // accessors. Two threads calling it concurrently always advance the count by two.
    g_initiatedRestart = g_initiatedRestart + 1;
  }
  public synchronized void setPhaseBuildNo(int version) {
    this.phaseBuildNo = version;
  }
  public synchronized void setGatewayBuildNo(int version) {
    this.gwBuildNo = version;
  }

  private String aboutBoxString = new String("ProductStatus 2\nNorthwind Power 2009\n\n\n");

  private int buildNo;
  private int compNo;

  // Parametric data indices, numbered in declaration order from this counter
  private static int paramDataIndexCtr = 0;
  //L1
  private static final int DATE_TIME = paramDataIndexCtr++;
  private static final int BATT_VOLT = paramDataIndexCtr++;
  private static final int BATT_CURR = paramDataIndexCtr++;
  private static final int A_BUS = paramDataIndexCtr++;
  private static final int B_BUS = paramDataIndexCtr++;

  private static final int L1_INV_VOLT = paramDataIndexCtr++;
  private static final int L1_INV_CURR = paramDataIndexCtr++;
  private static final int L1_INV_FREQ = paramDataIndexCtr++;
  private static final int L1_OUT_VA = paramDataIndexCtr++;
  private static final int L1_UTIL_VOLT = paramDataIndexCtr++;
  private static final int L1_UTIL_CURR = paramDataIndexCtr++;
  private static final int L1_UTIL_FREQ = paramDataIndexCtr++;
  private static final int L1_OUT_ACV = paramDataIndexCtr++;
  private static final int L1_BD_TEMP = paramDataIndexCtr++;
  //L L 
  private static final int LL_INV_VOLT = paramDataIndexCtr++;
  private static final int LL_INV_CURR = paramDataIndexCtr++;
  private static final int LL_INV_FREQ = paramDataIndexCtr++;
  private static final int LL_OUT_VA = paramDataIndexCtr++;
  private static final int LL_UTIL_VOLT = paramDataIndexCtr++;
  private static final int LL_UTIL_CURR = paramDataIndexCtr++;
  private static final int LL_UTIL_FREQ = paramDataIndexCtr++;
  private static final int LL_OUT_ACV = paramDataIndexCtr++;
  //L2
  private static final int L2_INV_VOLT = paramDataIndexCtr++;
  private static final int L2_INV_CURR = paramDataIndexCtr++;
  private static final int L2_INV_FREQ = paramDataIndexCtr++;
  private static final int L2_OUT_VA = paramDataIndexCtr++;
  private static final int L2_UTIL_VOLT = paramDataIndexCtr++;
  private static final int L2_UTIL_CURR = paramDataIndexCtr++;
  private static final int L2_UTIL_FREQ = paramDataIndexCtr++;
  private static final int L2_OUT_ACV = paramDataIndexCtr++;
  private static final int L2_BD_TEMP = paramDataIndexCtr++;
  //L3
  private static final int L3_INV_VOLT = paramDataIndexCtr++;
  private static final int L3_INV_CURR = paramDataIndexCtr++;
  private static final int L3_INV_FREQ = paramDataIndexCtr++;
  private static final int L3_OUT_VA = paramDataIndexCtr++;
  private static final int L3_UTIL_VOLT = paramDataIndexCtr++;
  private static final int L3_UTIL_CURR = paramDataIndexCtr++;
  private static final int L3_UTIL_FREQ = paramDataIndexCtr++;
  private static final int L3_OUT_ACV = paramDataIndexCtr++;
  private static final int L3_BD_TEMP = paramDataIndexCtr++;
  // Failure flag indices
  //L1
  private static final int L1_POW_MOD = 0;
  private static final int L1_POW_MOD_TEMP = 1;
  private static final int L1_CTRL_CARD = 2;
  private static final int L1_CTRL_CARD_TEMP = 3;
  private static final int L1_LOW_DC_VOLT = 4;
  private static final int L1_PHASE1_SYNC = 5;
  private static final int L1_LOW_VOLT = 6;
  private static final int L1_BD_TEMP_ALARM = 7;
  //L2
  private static final int L2_POW_MOD = 8;
  private static final int L2_POW_MOD_TEMP = 9;
  private static final int L2_CTRL_CARD = 10;
  private static final int L2_CTRL_CARD_TEMP = 11;
  private static final int L2_LOW_DC_VOLT = 12;
  private static final int L2_PHASE2_SYNC = 13;
  private static final int L2_LOW_VOLT = 14;
  private static final int L2_BD_TEMP_ALARM = 15;
  //L3
  private static final int L3_POW_MOD = 16;
  private static final int L3_POW_MOD_TEMP = 17;
  private static final int L3_CTRL_CARD = 18;
  private static final int L3_CTRL_CARD_TEMP = 19;
  private static final int L3_LOW_DC_VOLT = 20;
  private static final int L3_PHASE3_SYNC = 21;
  private static final int L3_LOW_VOLT = 22;
  private static final int L3_BD_TEMP_ALARM = 23;
  private static final int FAN_FAIL = 24;
  private static final int SYS_OUT = 25;
  private static final int OVER_SYS_MIN = 26;
  private static final int OVER_SYS_MAJ = 27;

  // Data stream bytes
  private static final int DS_PHASE_BUILD = 59;
  //L1
  private static final int DS_BATT_VOLT = 62;
  private static final int DS_BATT_CURR = 63;
  /**
   * Status and alarm bytes open each phase block: status at 60/72/84 and alarms at 61/73/85.
   * Utility volts follow at 64/76/88, which leaves 62 and 63 inside the L1 block for battery volts
   * and current.
   */
  private static final int DS_PHASE1_STATUS = 60;
  private static final int DS_L1_INV_VOLT = 66;
  private static final int DS_L1_INV_CURR = 67;
  private static final int DS_L1_INV_FREQ = 69;
  private static final int DS_L1_UTIL_VOLT = 64;
  private static final int DS_L1_UTIL_CURR = 65;
  private static final int DS_L1_UTIL_FREQ = 68;
  private static final int DS_L1_OUT_ACV = 70;
  private static final int DS_L1_BD_TEMP = 71;
  //L2
  private static final int DS_PHASE2_STATUS = 72;
  private static final int DS_L2_INV_VOLT = 78;
  private static final int DS_L2_INV_CURR = 79;
  private static final int DS_L2_INV_FREQ = 81;
  private static final int DS_L2_UTIL_VOLT = 76;
  private static final int DS_L2_UTIL_CURR = 77;
  private static final int DS_L2_UTIL_FREQ = 80;
  private static final int DS_L2_OUT_ACV = 82;
  private static final int DS_L2_BD_TEMP = 83;
  //L3
  private static final int DS_PHASE3_STATUS = 84;
  private static final int DS_L3_INV_VOLT = 90;
  private static final int DS_L3_INV_CURR = 91;
  private static final int DS_L3_INV_FREQ = 93;
  private static final int DS_L3_UTIL_VOLT = 88;
  private static final int DS_L3_UTIL_CURR = 89;
  private static final int DS_L3_UTIL_FREQ = 92;
  private static final int DS_L3_OUT_ACV = 94;
  private static final int DS_L3_BD_TEMP = 95;
  private static final int DS_PHASE1_ALARMS = 61;
  private static final int DS_PHASE2_ALARMS = 73;
  private static final int DS_PHASE3_ALARMS = 85;
  private static final int DS_MINOR_ALARM = 123;
  private static final int DS_MAJOR_ALARM = 122;
  private static final int DS_A_BUS = 100;
  private static final int DS_B_BUS = 101;
  // Modbus
  private static final int DS_MODBUS_HIGH = 120;
  private static final int DS_MODBUS_LOW = 121;
  private static final int DS_MB_UPDATE_FLAG = 25;
  
  private static final int DS_CC_STATUS = 1;
  private static final int DS_SYSW1_STATUS = 19;

  // SM2 specific
  private static final int DS_SM2_ADDR_TYPE = 107;
  private static final int DS_SM2_STATIC_IP_HIGH = 112;

  private static final int DS_SM2_STATIC_IP_LOW = 113;
  /**
   * These hold the four octets of each address one per int, in dotted order.
   */
  private int g_staticIP1, g_staticIP2, g_staticIP3, g_staticIP4;

  private int g_subnet1, g_subnet2, g_subnet3, g_subnet4;

  private int g_gateway1, g_gateway2, g_gateway3, g_gateway4;

  private int g_trapIP1, g_trapIP2, g_trapIP3, g_trapIP4;

  private int g_addrType;

   /**
    * These are register indices on the SM2 gateway, separate from the DS_ indices further down.
    * The HIGH/LOW pairs hold the two halves of a 32-bit address.
    */
   private static final int DS_SM2_SUBNET_HIGH = 114;
   private static final int DS_SM2_SUBNET_LOW = 115;
   private static final int DS_SM2_GATEWAY_HIGH = 116;
   private static final int DS_SM2_GATEWAY_LOW = 117;
   private static final int DS_SM2_TRAPIP_HIGH = 110;
   private static final int DS_SM2_TRAPIP_LOW = 111;

   private static final int DS_SM2_SYS_CONFIG_POPK = 97;
   private static final int DS_SM2_SYS_CONFIG_AC = 98;
   private static final int DS_SM2_SYS_CONFIG_DC = 99;
   private static final int DS_SM2_SYS_CAL_UTIL = 102;
   private static final int DS_SM2_SYS_CAL_INV = 103;
   private static final int DS_SM2_SYS_CAL_DC = 104;
   private static final int DS_SM2_SYS_CAL_OUT = 105;
   private static final int DS_SM2_SYS_CAL_AB_BUS = 106;
   private static final int DS_SM2_SYS_CONFIG_AB_BUS = 118;
   private static final int DS_SM2_SNMPDCV_LOW = 108;
   private static final int DS_SM2_SNMPDCV_HIGH = 109;

   /**
    * These are register indices on the older gateway layout. HIGH/LOW pairs split one address
    * across two registers.
    */
   private static final int DS_ADDR_TYPE = 34;
   private static final int DS_STATIC_IP_HIGH = 35;
   private static final int DS_STATIC_IP_LOW = 36;
   private static final int DS_SUBNET_HIGH = 37;
   private static final int DS_SUBNET_LOW = 38;
   private static final int DS_GATEWAY_HIGH = 39;
   private static final int DS_GATEWAY_LOW = 40;
   private static final int DS_TRAPIP_HIGH = 41;
   private static final int DS_TRAPIP_LOW = 42;

   private static final int DS_SYS_CONFIG_1 = 22;
   private static final int DS_SYS_CONFIG_2 = 23;
   private static final int DS_SYS_CONFIG_3 = 24;
   private static final int DS_SYS_CONFIG_4 = 25;
   private static final int DS_SYS_CONFIG_5 = 26;
   private static final int DS_SYS_CONFIG_6 = 27;
   private static final int DS_SYS_CONFIG_7 = 28;

   private static final int DS_SYS_CAL1_UTIL = 29;
   private static final int DS_SYS_CAL1_INV = 30;
   private static final int DS_SYS_CAL1_OUT = 31;
   private static final int DS_SYS_CAL1_HB1 = 32;
   private static final int DS_SYS_CAL1_HB2 = 33;

   private static final int DS_SYS_CAL2_UTIL = 43;
   private static final int DS_SYS_CAL2_INV = 44;
   private static final int DS_SYS_CAL2_OUT = 45;
   private static final int DS_SYS_CAL2_HB1 = 46;
   private static final int DS_SYS_CAL2_HB2 = 47;

   private static final int DS_SYS_CAL3_UTIL = 48;
   private static final int DS_SYS_CAL3_INV = 49;
   private static final int DS_SYS_CAL3_OUT = 50;
   private static final int DS_SYS_CAL3_HB1 = 51;
   private static final int DS_SYS_CAL3_HB2 = 52;

   private static final int DS_ENERGY_CAL1 = 53;
   private static final int DS_ENERGY_CAL2 = 54;
   private static final int DS_ENERGY_CAL3 = 55;
   private static final int DS_ENERGY_CAL4 = 56;

   private static final int DS_GATEWAY_BUILD = 96;

   // these are the device status codes used in the OID's
   // FOR XFER
   private static final int RIC_XFER_SW_3PHASE = 30874;
   private static final int STD_XFER_SW_3PHASE = 30875;
   private static final int STD_XFER_SW_BIPHASE = 30876;
   private static final int STD_XFER_SW_SINGLEPHASE = 30877;
   private static final int SA_XFER_SW_3PHASE = 30731;
   private static final int SA_XFER_SW_BIPHASE = 30732;
   private static final int SA_XFER_SW_SINGLEPHASE = 30733;
   private static final int NEBS_ALARM = 30735;

   // gateway type
   private static final int SM2_XFER   = 0;


   /**
    * This is also the deviceType assigned in the constructor.
    */
   private static final int SM2_ALARM = 0x45;

   private static final int SM2_WITH_SCR = 0x300;


   // FOR NEBS XFER
   private static final int NEBS_XFER_SW_3PHASE = 0x788B;
   private static final int NEBS_XFER_SW_BIPHASE = 0x788C;
   private static final int NEBS_XFER_SW_SINGLEPHASE = 0x788D;

   private static final int NEBS_ALARM_3PHASE = 0x788F;
   private static final int NEBS_ALARM_BIPHASE = 0x787F;
   private static final int NEBS_ALARM_SINGLEPHASE = 0x786F;

   private static final int NEBS_ALARM_3PHASE_MULTI = 0x785F;
   private static final int NEBS_ALARM_BIPHASE_MULTI = 0x784f;
   private static final int NEBS_ALARM_SINGLEPHASE_MULTI = 0x783f;

   private static final int NEBS_ALARM_XFER = 0x790F;
   private static final int RIC_NEBS_XFER_SW_3PHASE = 0x788a;
   private static final int NEBS_ALARM_XFER_SINGLEPHASE = 0x796f;
   private static final int NEBS_ALARM_XFER_BIPHASE  = 0x797f;
   private static final int NEBS_ALARM_XFER_3PHASE   = 0x798f;
   private static final int NEBS_ALARM_XFER_SINGLEPHASE_MULTI = 0x793f;
   private static final int NEBS_ALARM_XFER_BIPHASE_MULTI = 0x794f;
   private static final int NEBS_ALARM_XFER_3PHASE_MULTI = 0x795f;

   // all devices
   private final static int UII_CONTROLLER = 30464 ;


   /**
    * Every paramData slot starts as an empty string rather than null, so display code sees text
    * before the first poll fills it.
    */
   public ProductStatusServer()
   {
      paramDataSP = new Object[9];
      // This length must stay equal to the number of index constants and to
      // totalParamTableColumns.
      paramData = new Object[40];
      // Both failure arrays have 28 entries and are indexed in step with each other. Java already
      // defaults them to false; the explicit assignments below only restate that.
      prevFailureList = new boolean[28];
      logInstanceCheckList = new boolean[28];
      paramLogTempLabel = "Board Temperature";
      remoteShutdownCmd = new char[42];
      // Value is in milliseconds.
      pollTimeInterval = 8000;
      pollRate = 1000;  // 1 second between each poll
      StringofIPAddys = new Vector();
      StringOfHostNames = new Vector();
      SystemVector = new Vector();
      // Sends to the broadcast address (setting exel.broadcast) on UDP port 6009.
      udpRSD2 = new UDPJabber("00:24:ce:00:00:00", System.getProperty("exel.broadcast", "255.255.255.255"), 6009, false);
      socketTimeoutCounter = 0;
      socketIOCounter = 0;
      firstPollIteration = true;

      phase1StatusObject = 0;
      minorRelayFailure = false;
      majorRelayFailure = false;
      useMinorMajorLabel = true;
      useCCAlarmLabel = true;
      useCCTempAlarmLabel = true;
      useBoardTempAlarmLabel = true;
      mbUpdateFlag = false;
      deviceChange = false;
      // Polling assumes the alarm device type until a detected device changes it.
      deviceType = SM2_ALARM;
      modbusQueryIOError = false;

      newIPSelected = false;

      paramData[DATE_TIME] = "";
      paramData[BATT_VOLT] = "";
      paramData[BATT_CURR] = "";

      paramData[A_BUS] = "";
      paramData[B_BUS] = "";

      paramData[L1_INV_VOLT] = "";
      paramData[L1_INV_CURR] = "";
      paramData[L1_INV_FREQ] = "";
      paramData[L1_OUT_VA] = "";
      paramData[L1_UTIL_VOLT] = "";
      paramData[L1_UTIL_CURR] = "";
      paramData[L1_UTIL_FREQ] = "";
      paramData[L1_OUT_ACV] = "";
      paramData[L1_BD_TEMP] = "";

      paramData[LL_INV_VOLT] = "";
      paramData[LL_INV_CURR] = "";
      paramData[LL_INV_FREQ] = "";
      paramData[LL_OUT_VA] = "";
      paramData[LL_UTIL_VOLT] = "";
      paramData[LL_UTIL_CURR] = "";
      paramData[LL_UTIL_FREQ] = "";
      paramData[LL_OUT_ACV] = "";

      paramData[L2_INV_VOLT] = "";
      paramData[L2_INV_CURR] = "";
      paramData[L2_INV_FREQ] = "";
      paramData[L2_OUT_VA] = "";
      paramData[L2_UTIL_VOLT] = "";
      paramData[L2_UTIL_CURR] = "";
      paramData[L2_UTIL_FREQ] = "";
      paramData[L2_OUT_ACV] = "";
      paramData[L2_BD_TEMP] = "";

      paramData[L3_INV_VOLT] = "";
      paramData[L3_INV_CURR] = "";
      paramData[L3_INV_FREQ] = "";
      paramData[L3_OUT_VA] = "";
      paramData[L3_UTIL_VOLT] = "";
      paramData[L3_UTIL_CURR] = "";
      paramData[L3_UTIL_FREQ] = "";
      paramData[L3_OUT_ACV] = "";
      paramData[L3_BD_TEMP] = "";

      prevFailureList[0] = false;
      prevFailureList[1] = false;
      prevFailureList[2] = false;
      prevFailureList[3] = false;
      prevFailureList[4] = false;
      prevFailureList[5] = false;
      prevFailureList[6] = false;
      prevFailureList[7] = false;
      prevFailureList[8] = false;
      prevFailureList[9] = false;
      prevFailureList[10] = false;
      prevFailureList[11] = false;
      prevFailureList[12] = false;
      prevFailureList[13] = false;
      prevFailureList[14] = false;
      prevFailureList[15] = false;
      prevFailureList[16] = false;
      prevFailureList[17] = false;
      prevFailureList[18] = false;
      prevFailureList[19] = false;
      prevFailureList[20] = false;
      prevFailureList[21] = false;
      prevFailureList[22] = false;
      prevFailureList[23] = false;
      prevFailureList[24] = false;
      prevFailureList[25] = false;
      prevFailureList[26] = false;
      prevFailureList[27] = false;

      logInstanceCheckList[0] = false;
      logInstanceCheckList[1] = false;
      logInstanceCheckList[2] = false;
      logInstanceCheckList[3] = false;
      logInstanceCheckList[4] = false;
      logInstanceCheckList[5] = false;
      logInstanceCheckList[6] = false;
      logInstanceCheckList[7] = false;
      logInstanceCheckList[8] = false;
      logInstanceCheckList[9] = false;
      logInstanceCheckList[10] = false;
      logInstanceCheckList[11] = false;
      logInstanceCheckList[12] = false;
      logInstanceCheckList[13] = false;
      logInstanceCheckList[14] = false;
      logInstanceCheckList[15] = false;
      logInstanceCheckList[16] = false;
      logInstanceCheckList[17] = false;
      logInstanceCheckList[18] = false;
      logInstanceCheckList[19] = false;
      logInstanceCheckList[20] = false;
      logInstanceCheckList[21] = false;
      logInstanceCheckList[22] = false;
      logInstanceCheckList[23] = false;
      logInstanceCheckList[24] = false;
      logInstanceCheckList[25] = false;
      logInstanceCheckList[26] = false;
      logInstanceCheckList[27] = false;

      totalParamTableColumns = 40;

      // renderers used for titles
      hdrRenderer = new HeaderRenderer[totalParamTableColumns]; // must define a renderer for each column you want to call out a title for


   }

   /**
    * One Runnable instance is shared by up to five threads. Each thread finds its job by comparing
    * itself with the thread fields. The while loops keep going until that field is pointed
    * elsewhere or cleared, which is how a loop is stopped. devicePollCode and the log-file load
    * run only once per thread.
    */
   public void run()
   {
      Thread thisThread = Thread.currentThread();
      while (pollThread == thisThread) pollCode();

      if (devicePollThread == thisThread) devicePollCode();
      while (modbusPollThread == thisThread) modbusPollCode();

      while (receiveThread == thisThread)
      {
         receiveCode();
      }
      if (logFileLoadThread == thisThread)
      {
         // The failure log is loaded before the parameter log. Both run on the log-file thread
         // only.
         setFailLogFileData();
         setParamLogFileData();
      }
   }


   /**
    * Converts a raw DC bus reading to volts. Only the low byte of startIndex is added: ~0>>8 is
    * still -1 because the shift is arithmetic, so the mask is 255. Example: bus 100, startIndex
    * 0x1234 gives data 100 + 0x34 = 152. With DcvCfg 0 that is 152 * 11.23596 = 1707 after
    * truncation, minus 100 is 1607, and the integer divide gives 160.0.
    */
   public double ConvertDCV(int bus, int startIndex)
   {
      int retVal;
      double scale = 11.23596;
      int cDCVMAX = Integer.valueOf("3ff",16).intValue();
      int data;
      // The sum is not masked again, so a large bus value can still fall outside the accepted
      // range below.
      data = bus + (startIndex & (~0>>8 & 255));
      // Readings below 10 or above 1023 (0x3ff, the 10-bit maximum) return 0 instead of a scaled
      // value.
      if((data < 10) || (data > cDCVMAX))
         return (double)(0);
      // Only DcvCfg 0 and 1 have a scale. Any other setting returns a fixed 10.
      if(DcvCfg == 0)
         scale = 11.23596;
      else if(DcvCfg == 1)
         scale = 23.148148;
      else
         return (double)(10);
      retVal = (int)(data * scale);              // Scale Conversion Units
      retVal -= 100;
      // retVal / 10 is integer division, so the result is always whole volts, truncated toward
      // zero.
      return ( retVal / 10 );        //Return voltage
   }


/**
 * Converts a raw current reading to amps, corrected by a signed offset taken from the high byte of
 * AvgCurr. Example: Answer 200 with AvgCurr 0x0500 gives offset 5 and a sum of 205. The default
 * factor 0.271 makes 55.555, which is stored as 55.
 */
public double ConvertACI(int Answer, int  AvgCurr)
{
   int ConvertCI;
   double Factor;
   int temp;
   
   // A zero reading returns 0 directly, so the offset is never applied to an idle channel.
   if(Answer == 0)
   {
         return (double)(0);
   }	
   ConvertCI = AvgCurr;
   ConvertCI = (ConvertCI >> 8) & 0xFF;
   
   // The high byte is two's complement: 0x80 to 0xFF become -128 to -1.
   if(ConvertCI > 0x7F)
       ConvertCI -= 256;

   ConvertCI += Answer;

   // AciCfg 1 and 2 pick their own factor. Every other value, including 0, falls back to 0.271.
   if(AciCfg == 1)
   {
      Factor = 0.217;
   }
   else if(AciCfg == 2)
   {
      Factor = 1.3589;
   }
   else
   {
      Factor = 0.271;
   }
      
   // The compound assignment casts back to int, so the fraction is dropped here and not rounded.
   ConvertCI *= Factor;
   temp = ConvertCI;
   // Only the upper bound is clamped, at 250. A negative sum passes through unchanged.
   if(temp > 250)
      temp = 250;
   return temp;
   }
	
	/* Helper functions for converting raw readings */
	
	public double ConvertDCI(int casted,int voltage){
		// The raw reading is only converted when the accumulated value lies between 80 and 0x3FE
		// (1022); anything outside returns 0.0.
		int max_dci = Integer.valueOf("3FE",16);
		int min_dci = Integer.valueOf("200",16);
		
		int CastedDca = 0, TempAccumulated = 0;
		double altIntValue = 0.0;

		// Midpoint below the valid range
		if( MidPoint < min_dci){
			return 0.0;
		}

		// The mask clears bit 0 and everything above bit 15, so only an even 16-bit value is kept
		// from casted.
		CastedDca = 0x0000FFFE & casted;
		// Bits 8 to 15 of voltage are shifted down and added as a byte; for example voltage 0x0300
		// adds 3.
		TempAccumulated = ( (0x0000FF00 & voltage) >> 8 );
		TempAccumulated += CastedDca;

		if( (TempAccumulated > max_dci) || (TempAccumulated < 80) ){
			return 0.0;
		} else {

			// DciCfg picks the scale per count away from MidPoint: 1 gives 1.82, 2 gives 6.122,
			// any other value gives 0.6122. With MidPoint 512 and an accumulated 612, DciCfg 1
			// gives 182.
			if( DciCfg == 1){

				// Are we higher than the midpoint?
				if (TempAccumulated > MidPoint) {
					altIntValue = 1.82 * (TempAccumulated - MidPoint);
				} else {
					// Else we are lower, so the result is negative
					altIntValue = -1.82 * (MidPoint - TempAccumulated);
				}
				
			} 
			else if( DciCfg == 2){
				
				if (TempAccumulated > MidPoint) {
					altIntValue = 6.122 * (TempAccumulated - MidPoint);
				} else {
					altIntValue = -6.122 * (MidPoint - TempAccumulated);
				}
								
			} else {
				
				if (TempAccumulated > MidPoint) {
					altIntValue = 0.6122 * (TempAccumulated - MidPoint);
				} else {
					altIntValue = -0.6122 * (MidPoint - TempAccumulated);
				}
				
			}

			// The result is truncated toward zero before it is widened back to double, so
			// fractional parts are always dropped; 1.82 * 3 = 5.46 returns 5.0.
			return (int) altIntValue;
			
		} 

	}
	public double ConvertACV(int iValue){ // convert AC voltage reading
		double altIntValue;
		int retVal;

		// A linear fit on the raw count; for example a reading of 400 gives 0.29402985 * 400 -
		// 15.58 = 102.03, truncated to 102.
		altIntValue = (0.29402985 * iValue) - 15.58;

		// The cutoff also hides the negative results the offset produces for tiny counts, such as
		// a count of 10 giving -12.64.
		if (iValue > 10) { // small readings count as zero
			retVal = (int) altIntValue;
		} else {
			retVal = 0;
		}

		return retVal;
	}
	public int ConvertABBussDcDat(int data, int dType){

		double altIntValue = 0.0f;
		int retVal = 0;

		if (data > 10) { // small readings count as zero

			// Only DcvCfg 0 and 1 have a scale; any other value leaves altIntValue at 0.0 and the
			// method returns 0 even for large readings.
			if (DcvCfg == 0) {
				// A reading of 100 gives 0.90991 * 100 + 15.0 = 105.99, truncated to 105.
				altIntValue = (0.90991 * data) + 15.0;
			} 
			else if (DcvCfg == 1) {
				// A reading of 100 gives 1.877934 * 100 + 29.1 = 216.89, truncated to 216.
				altIntValue = (1.877934 * data) + 29.1;
			} 
			retVal = (int) altIntValue;
		} 
		return retVal;

	}
	
	/**
	 * Each failure is written once: its logInstanceCheckList flag is set after the write and only
	 * cleared by allFailuresResolvedSP when every flag from 0 to 11 is clear. Both arrays must
	 * hold at least 12 entries.
	 */
	public void logFailuresSP(){
		// The two overall alarms are written before the individual failures so they head each
		// group of entries.
		if(prevFailureList[10] == true && logInstanceCheckList[10] == false){	// overall system warning
			writeToFailLogFile("Overall System\t\t" + "Major Alarm" +"\t", new Date());
			logInstanceCheckList[10] = true;
		}
		
		if(prevFailureList[11] == true && logInstanceCheckList[11] == false){	// overall system warning
			writeToFailLogFile("Overall System\t\t" + "Minor Alarm" +"\t", new Date());
			logInstanceCheckList[11] = true;
		}
		
		// Log failures that occured but are not present during this data request period
		if(prevFailureList[0] == true && logInstanceCheckList[0] == false){	// Low DC Voltage
			writeToFailLogFile("Low DC Voltage" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[0] = true;
		}
		if(prevFailureList[1] == true && logInstanceCheckList[1] == false){	// Control Card Status
			writeToFailLogFile("Control Card Stat" + "\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[1] = true;
		}
		if(prevFailureList[2] == true && logInstanceCheckList[2] == false){	// Power Module
			writeToFailLogFile("Power Module" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[2] = true;
		}
		if(prevFailureList[3] == true && logInstanceCheckList[3] == false){	// Power Module Temp
			writeToFailLogFile("Power Module Temp" + "\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[3] = true;
		}
		if(prevFailureList[4] == true && logInstanceCheckList[4] == false){	// A Bus
			writeToFailLogFile("A Buss" + "\t\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[4] = true;
		}
		if(prevFailureList[5] == true && logInstanceCheckList[5] == false){	// B Bus
			writeToFailLogFile("B Buss" + "\t\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[5] = true;
		}
		if(prevFailureList[6] == true && logInstanceCheckList[6] == false){	// Breaker
			writeToFailLogFile("Breaker" + "\t\t\t"+ "off" +"\t\t", new Date());
			logInstanceCheckList[6] = true;
		}
		if(prevFailureList[7] == true && logInstanceCheckList[7] == false){	// System Output Alarm
			writeToFailLogFile("System Output" + "\t\t"+ "breaker op." +"\t", new Date());
			logInstanceCheckList[7] = true;
		}
		if(prevFailureList[8] == true && logInstanceCheckList[8] == false){	// System Output Alarm
			writeToFailLogFile("System Output" + "\t\t"+ "inverter" +"\t", new Date());
			logInstanceCheckList[8] = true;
		}
		if(prevFailureList[9] == true && logInstanceCheckList[9] == false){	// System Output Alarm
			writeToFailLogFile("System Output" + "\t\t"+ "inverter Fail" +"\t", new Date());
			logInstanceCheckList[9] = true;
		}
	}
	
	public void logParamsSP(){
		
		// Slot 0 receives the value returned by writeToParamLogFile, and only then is the row
		// added to the table, so the table row carries the same timestamp value as the file line.
		// Slots 1 to 8 must already be filled.
		paramDataSP[0] = writeToParamLogFile(String.format(",%1$15s",paramDataSP[1]) + String.format(",%1$15s",paramDataSP[2]) 
				+ String.format(",%1$14s",paramDataSP[3]) + String.format(",%1$14s",paramDataSP[4]) 
				+ String.format(",%1$19s",paramDataSP[5]) + String.format(",%1$19s",paramDataSP[6])
				+ String.format(",%1$12s",paramDataSP[7]) + String.format(",%1$18s",paramDataSP[8])
				, new Date());
		
		paramTableModel.addRow(paramDataSP);
	}
	
	public void logParams(){
		
		// The field widths here must stay in step with the column order in the file; adding or
		// reordering a parameter needs a matching change to both the index constants and this
		// format string.
		paramData[DATE_TIME] = writeToParamLogFile(String.format(",%1$15s",paramData[BATT_VOLT]) + String.format(",%1$15s",paramData[BATT_CURR]) 
				+ String.format(",%1$15s",paramData[A_BUS]) + String.format(",%1$15s",paramData[B_BUS]) 
				
				+ String.format(",%1$19s",paramData[L1_INV_VOLT]) + String.format(",%1$19s",paramData[L1_INV_CURR])
				+ String.format(",%1$21s",paramData[L1_INV_FREQ]) + String.format(",%1$12s",paramData[L1_OUT_VA])
				+ String.format(",%1$18s",paramData[L1_UTIL_VOLT]) + String.format(",%1$18s",paramData[L1_UTIL_CURR])
				+ String.format(",%1$20s",paramData[L1_UTIL_FREQ]) + String.format(",%1$13s",paramData[L1_OUT_ACV])
				+ String.format(",%1$20s",paramData[L1_BD_TEMP]) 
				
				+ String.format(",%1$19s",paramData[LL_INV_VOLT]) + String.format(",%1$19s",paramData[LL_INV_CURR])
				+ String.format(",%1$21s",paramData[LL_INV_FREQ]) + String.format(",%1$12s",paramData[LL_OUT_VA])
				+ String.format(",%1$18s",paramData[LL_UTIL_VOLT]) + String.format(",%1$18s",paramData[LL_UTIL_CURR])
				+ String.format(",%1$20s",paramData[LL_UTIL_FREQ]) + String.format(",%1$13s",paramData[LL_OUT_ACV]) 
				
				+ String.format(",%1$19s",paramData[L2_INV_VOLT]) + String.format(",%1$19s",paramData[L2_INV_CURR])
				+ String.format(",%1$21s",paramData[L2_INV_FREQ]) + String.format(",%1$12s",paramData[L2_OUT_VA])
				+ String.format(",%1$18s",paramData[L2_UTIL_VOLT]) + String.format(",%1$18s",paramData[L2_UTIL_CURR])
				+ String.format(",%1$20s",paramData[L2_UTIL_FREQ]) + String.format(",%1$13s",paramData[L2_OUT_ACV])
				+ String.format(",%1$20s",paramData[L2_BD_TEMP])
				
				+ String.format(",%1$19s",paramData[L3_INV_VOLT]) + String.format(",%1$19s",paramData[L3_INV_CURR])
				+ String.format(",%1$21s",paramData[L3_INV_FREQ]) + String.format(",%1$12s",paramData[L3_OUT_VA])
				+ String.format(",%1$18s",paramData[L3_UTIL_VOLT]) + String.format(",%1$18s",paramData[L3_UTIL_CURR])
				+ String.format(",%1$20s",paramData[L3_UTIL_FREQ]) + String.format(",%1$13s",paramData[L3_OUT_ACV])
				+ String.format(",%1$20s",paramData[L3_BD_TEMP])

				, new Date());
		
		// The same array is passed on every call, so the table model's row holds the same
		// reference that later calls refill.
		paramTableModel.addRow(paramData);
	}
	
	/**
	 * All Failures Resolved?
	 */
	public boolean allFailuresResolvedSP(){
		// Only when all twelve flags are clear are the logged markers reset, so a failure that
		// keeps recurring while another is still active is not written again.
		if(prevFailureList[0] == false && prevFailureList[1] == false
				&& prevFailureList[2] == false && prevFailureList[3] == false
				&& prevFailureList[4] == false && prevFailureList[5] == false
				&& prevFailureList[6] == false && prevFailureList[7] == false
				&& prevFailureList[8] == false && prevFailureList[9] == false 
				&& prevFailureList[10] == false && prevFailureList[11] == false){
			
			// Reset log check for next set of failures if any detected to be logged
			logInstanceCheckList[11] = false;
			logInstanceCheckList[10] = false;
			logInstanceCheckList[9] = false;
			logInstanceCheckList[8] = false;
			logInstanceCheckList[7] = false;
			logInstanceCheckList[6] = false;
			logInstanceCheckList[5] = false;
			logInstanceCheckList[4] = false;
			logInstanceCheckList[3] = false;
			logInstanceCheckList[2] = false;
			logInstanceCheckList[1] = false;
			logInstanceCheckList[0] = false;
			
			return true;
		}
		else {
			return false;
        }// check fail list status
	}// allFailuresResolvedSP
	
	/**
	 * All Failures Resolved?
	 */
	public boolean allFailuresResolved(){
		// The multi-line list uses 28 entries, indices 0 to 27; both arrays must be at least that
		// long or this throws ArrayIndexOutOfBoundsException.
		if(prevFailureList[0] == false && prevFailureList[1] == false
				&& prevFailureList[2] == false && prevFailureList[3] == false
				&& prevFailureList[4] == false && prevFailureList[5] == false
				&& prevFailureList[6] == false && prevFailureList[7] == false
				&& prevFailureList[8] == false && prevFailureList[9] == false 
				&& prevFailureList[10] == false && prevFailureList[11] == false
				&& prevFailureList[12] == false && prevFailureList[13] == false
				&& prevFailureList[14] == false && prevFailureList[15] == false
				&& prevFailureList[16] == false && prevFailureList[17] == false
				&& prevFailureList[18] == false && prevFailureList[19] == false
				&& prevFailureList[20] == false && prevFailureList[21] == false
				&& prevFailureList[22] == false && prevFailureList[23] == false
				&& prevFailureList[24] == false && prevFailureList[25] == false
				&& prevFailureList[26] == false && prevFailureList[27] == false){
			
			// Reset log check for next set of failures if any detected to be logged
			logInstanceCheckList[27] = false;
			logInstanceCheckList[26] = false;
			logInstanceCheckList[25] = false;
			logInstanceCheckList[24] = false;
			logInstanceCheckList[23] = false;
			logInstanceCheckList[22] = false;
			logInstanceCheckList[21] = false;
			logInstanceCheckList[20] = false;
			logInstanceCheckList[19] = false;
			logInstanceCheckList[18] = false;
			logInstanceCheckList[17] = false;
			logInstanceCheckList[16] = false;
			logInstanceCheckList[15] = false;
			logInstanceCheckList[14] = false;
			logInstanceCheckList[13] = false;
			logInstanceCheckList[12] = false;
			logInstanceCheckList[11] = false;
			logInstanceCheckList[10] = false;
			logInstanceCheckList[9] = false;
			logInstanceCheckList[8] = false;
			logInstanceCheckList[7] = false;
			logInstanceCheckList[6] = false;
			logInstanceCheckList[5] = false;
			logInstanceCheckList[4] = false;
			logInstanceCheckList[3] = false;
			logInstanceCheckList[2] = false;
			logInstanceCheckList[1] = false;
			logInstanceCheckList[0] = false;
			
			return true;
		}
		else {
			return false;
        }// check fail list status
	}// allFailuresResolved
	
	/**
	 * Log failures
	 */
	public void logFailures(){
		// Log failures that occured but are not present during this data request period
		if(prevFailureList[27] == true && logInstanceCheckList[27] == false){	// overall system Major/Alarm
			writeToFailLogFile("Overall System\t\t" + "Major/Alm 2" +"\t", new Date());
			logInstanceCheckList[27] = true;
		}
		if(prevFailureList[26] == true && logInstanceCheckList[26] == false){	// overall system Minor/Alarm
			writeToFailLogFile("Overall System\t\t" + "Minor/Alm 1" +"\t", new Date());
			logInstanceCheckList[26] = true;
		}
		
		
		if(prevFailureList[0] == true && logInstanceCheckList[0] == false){	// Power Module
			writeToFailLogFile("L1 Power Module" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[0] = true;
		}
		if(prevFailureList[1] == true && logInstanceCheckList[1] == false){	// Power Module Temp
			writeToFailLogFile("L1 Power Module Temp" + "\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[1] = true;
		}
		// Index 3 is marked as logged with no file entry, so it still blocks the reset in
		// allFailuresResolved until it clears. The same holds for indices 11 and 19, and index 2,
		// 10 and 18 are never examined here.
		if(prevFailureList[3] == true && logInstanceCheckList[3] == false){	// marked as logged without a log entry
			logInstanceCheckList[3] = true;
		}
		if(prevFailureList[4] == true && logInstanceCheckList[4] == false){	// DC Low Voltage 
			writeToFailLogFile("L1 Low DC Voltage" + "\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[4] = true;
		}
		if(prevFailureList[5] == true && logInstanceCheckList[5] == false){	// Phase 1 Sync
			writeToFailLogFile("Phase 1 Sync" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[5] = true;
		}
		if(prevFailureList[6] == true && logInstanceCheckList[6] == false){	// Low Voltage 
			writeToFailLogFile("L1 Low Voltage" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[6] = true;
		}
		if(prevFailureList[7] == true && logInstanceCheckList[7] == false){	// Power Switch Temp Alarm
			writeToFailLogFile("L1 Power Switch Temp Alarm" +"\t"+ "Fail" +"\t\t", new Date());	
			logInstanceCheckList[7] = true;
		}

		
		if(prevFailureList[8] == true && logInstanceCheckList[8] == false){	// Power Module
			writeToFailLogFile("L2 Power Module" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[8] = true;
		}
		if(prevFailureList[9] == true && logInstanceCheckList[9] == false){	// Power Module Temp
			writeToFailLogFile("L2 Power Module Temp" + "\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[9] = true;
		}
		if(prevFailureList[11] == true && logInstanceCheckList[11] == false){	// marked as logged without a log entry
			logInstanceCheckList[11] = true;
		}
		if(prevFailureList[12] == true && logInstanceCheckList[12] == false){	// DC Low Voltage 
			writeToFailLogFile("L2 Low DC Voltage" + "\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[12] = true;
		}
		if(prevFailureList[13] == true && logInstanceCheckList[13] == false){	// Phase 2 Sync
			writeToFailLogFile("Phase 2 Sync" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[13] = true;
		}
		if(prevFailureList[14] == true && logInstanceCheckList[14] == false){	// Low Voltage 
			writeToFailLogFile("L2 Low Voltage" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[14] = true;
		}
		if(prevFailureList[15] == true && logInstanceCheckList[15] == false){	// Power Switch Temp Alarm
			writeToFailLogFile("L2 Power Switch Temp Alarm" +"\t"+ "Fail" +"\t\t", new Date());	
			logInstanceCheckList[15] = true;
		}
		
		
		if(prevFailureList[16] == true && logInstanceCheckList[16] == false){	// Power Module
			writeToFailLogFile("L3 Power Module" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[16] = true;
		}
		if(prevFailureList[17] == true && logInstanceCheckList[17] == false){	// Power Module Temp
			writeToFailLogFile("L3 Power Module Temp" + "\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[17] = true;
		}
		if(prevFailureList[19] == true && logInstanceCheckList[19] == false){	// marked as logged without a log entry
			logInstanceCheckList[19] = true;
		}
		if(prevFailureList[20] == true && logInstanceCheckList[20] == false){	// DC Low Voltage 
			writeToFailLogFile("L3 Low DC Voltage" + "\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[20] = true;
		}
		if(prevFailureList[21] == true && logInstanceCheckList[21] == false){	// Phase 3 Sync
			writeToFailLogFile("Phase 3 Sync" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[21] = true;
		}
		if(prevFailureList[22] == true && logInstanceCheckList[22] == false){	// Low Voltage 
			writeToFailLogFile("L3 Low Voltage" + "\t\t"+ "Fail" +"\t\t", new Date());
			logInstanceCheckList[22] = true;
		}
		if(prevFailureList[23] == true && logInstanceCheckList[23] == false){	// Power Switch Temp Alarm
			writeToFailLogFile("L3 Power Switch Temp Alarm" +"\t"+ "Fail" +"\t\t", new Date());	
			logInstanceCheckList[23] = true;
		}
		if(prevFailureList[24] == true && logInstanceCheckList[24] == false){	// Fan Failure
			writeToFailLogFile("Fan Fail/Over Temp" + "\t"+ "Fail" +"\t\t", new Date());	
			logInstanceCheckList[24] = true;
		}
		if(prevFailureList[25] == true && logInstanceCheckList[25] == false){	// System Output Alarm
			writeToFailLogFile("System Output" + "\t\t"+ "Fail" +"\t", new Date());	
			logInstanceCheckList[25] = true;
		}
	}
	
	public void updateLogTimeInterval(Date currentDate){
	
		/**
		 * Update log time interval:
		 * take the given time and add the configured
		 * hours, minutes and seconds to it
		 */  
		logTimeInterval = currentDate;
        // Date's setters roll overflow into the next unit, so 50 minutes plus a 20 minute interval
        // becomes the next hour plus 10 minutes.
        logTimeInterval.setHours(currentDate.getHours() + hoursLogInt);
        logTimeInterval.setMinutes(currentDate.getMinutes() + minsLogInt);
        logTimeInterval.setSeconds(currentDate.getSeconds() + secsLogInt);
			
	}// updateLogTimeInterval
	
	public boolean isAnyMXSTSSystem(){
		 // getDeviceType is called once per comparison; the result is true only for the seven
		 // listed codes.
		 if (getDeviceType() == 30874 || getDeviceType() == 30875 || getDeviceType() == 30876 || getDeviceType() == 30877
				 || getDeviceType() == 30731 || getDeviceType() == 30732 || getDeviceType() == 30733) {
		 		 return true;
	     }
		 return false;
	}
	/**
	 * Whether the device is any NEBS system.
	 */
	public boolean isAnyNEBSSystem(){
		 // The result is true only for the seventeen listed codes; any other device type returns
		 // false.
		 if (getDeviceType() == 30859 || getDeviceType() == 30860 || getDeviceType() == 30861 
				 || getDeviceType() == 30735  || getDeviceType() == 30863 || getDeviceType() == 30847
				 || getDeviceType() == 30831  || getDeviceType() == 30815 || getDeviceType() == 30799
				 || getDeviceType() == 30783  || getDeviceType() == 30991 || getDeviceType() == 31087 
				 || getDeviceType() == 31103  || getDeviceType() == 31119 || getDeviceType() == 31039
				 || getDeviceType() == 31055  || getDeviceType() == 31071 ) {
		 		 return true;
	     }
		 return false;
	}

	/******************************************************************************************/
	/* Method:		SM2_changeToolsMenuProgramSettings										  */
	/* Description:	Detects the system type from the device key in element 97 and loads the   */
	/*              settings of the unit into the matching dialogs.                           */
	/* Parameters:	vector, the polled data of the unit.                                      */
	/* Returned:	true if the selected phase does not match or the system is unknown.       */
	/******************************************************************************************/
	public boolean SM2_changeToolsMenuProgramSettings(Vector vector)
	{
		int val = -1;
		int dataPtr;
		int controllerType = 0;
		int systemType = 0;
		char[] charArray;
		int devID;
		
		// The device key is a two-character string. The first char gives the high byte and the
		// second the low byte, e.g. chars 0x78 and 0x9A give 0x789A = 30874. A string shorter than
		// two chars throws here, before any dialog is touched.
		charArray = vector.elementAt(97).toString().toCharArray();
		devID = ((charArray[0] << 8) & 0xFF00) + (charArray[1] & 0xFF);
		// The build numbers are stored before the key is matched because the MX and key-0 branches
		// test them. The later SysConfig choice reads them again.
		setPhaseBuildNo(Integer.parseInt(vector.elementAt(59).toString()));
		setGatewayBuildNo(Integer.parseInt(vector.elementAt(96).toString()));
		// Each recognised key sets the device type, which picks the loading branch below. It also
		// sets val, the phase count (1, 2 or 3). val stays -1 when nothing matches.
		if (devID == 30874)
		{ 
			// MX STS, the phase count comes from the empty data counters.
			setDeviceType(30874);
			String configVersion = "";
			if ((getPhaseBuildNo() == 0) && (getGatewayBuildNo() == 0)) configVersion = "(RIC version)";
			else if ((getPhaseBuildNo() > 0) && (getGatewayBuildNo() > 0)) configVersion = "(I2C version)";
			// A counter at 10 means that phase gives no data. If no pattern fits (p2 at 10 but p3
			// below 10), val stays -1 and the method returns true.
			if ((g_p2EmptyDataCounter == 10) && (g_p3EmptyDataCounter == 10))
			{
				val = 1;
				System.out.println("System Type: MX STS Controller Single-Phase " + configVersion);
			}  
			else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter == 10))
			{
				val = 2;
				System.out.println("System Type: MX STS Controller Bi-Phase " + configVersion);
			}  
			else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter < 10)) 
			{
				val = 3;
				System.out.println("System Type: MX STS Controller 3-Phase " + configVersion);
			}
		}
		else if (devID == 30875)
		{
			val = 3;
			setDeviceType(30875);
			System.out.println("System Type: MX STS Controller 3-Phase (I2C version)");
		}
		else if (devID == 30876)
		{
			val = 2;
			setDeviceType(30876);
			System.out.println("System Type: MX STS Controller Bi-Phase (I2C version)");
		}
		else if (devID == 30877) 
		{
			val = 1;
			setDeviceType(30877);
			System.out.println("System Type: MX STS Controller Single-Phase (I2C version)");
		}
		else if (devID == 30731) 
		{
			val = 3;
			setDeviceType(30731);
			System.out.println("System Type: MX STS Controller 3-Phase (Stand-alone w/no DC version)");
		}
		else if (devID == 30732) 
		{
			val = 2;
			setDeviceType(30732);
			System.out.println("System Type: MX STS Controller Bi-Phase (Stand-alone w/no DC version)");
		}
		else if (devID == 30733) 
		{
			val = 1;
			setDeviceType(30733);
			System.out.println("System Type: MX STS Controller Single-Phase (Stand-alone w/no DC version)");
		}
		else if (devID == 30858)
		{
			// UC STS, the phase count comes from the empty data counters.
			setDeviceType(30858);
			String configVersion = "(CAN version)";
			// Same phase rule as the MX key above: phases 2 and 3 both at 10 means Single-Phase,
			// only phase 3 at 10 means Bi-Phase, neither at 10 means Three-Phase.
			if ((g_p2EmptyDataCounter == 10) && (g_p3EmptyDataCounter == 10))
			{
				val = 1;
				System.out.println("System Type: UC STS Controller Single-Phase " + configVersion);
			}  
			else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter == 10))
			{
				val = 2;
				System.out.println("System Type: UC STS Controller Bi-Phase " + configVersion);
			}  
			else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter < 10)) 
			{
				val = 3;
				System.out.println("System Type: UC STS Controller 3-Phase " + configVersion);
			}
		}
		else if (devID == 30859)
		{
			val = 3;
			setDeviceType(30859);
			System.out.println("System Type: UC STS Controller 3-Phase (CAN version)");
		}
		else if (devID == 30860)
		{
			val = 2;
			setDeviceType(30860);
			System.out.println("System Type: UC STS Controller Bi-Phase (CAN version)");
		}
		else if (devID == 30861) 
		{
			val = 1;
			setDeviceType(30861);
			System.out.println("System Type: UC STS Controller Single-Phase (CAN version)");
		}
		else if (devID == 30735) 
		{
			val = 3;
			setDeviceType(30735);
			System.out.println("System Type: UC Monitor (Trial version)");
		}
		else if (devID == 30863) 
		{
			val = 3;
			setDeviceType(30863);
			System.out.println("System Type: UC Monitor 3-Phase");
		}
		else if (devID == 30847) 
		{
			val = 2;
			setDeviceType(30847);
			System.out.println("System Type: UC Monitor Bi-Phase");
		}
		else if (devID == 30831) 
		{
			val = 1;
			setDeviceType(30831);
			System.out.println("System Type: UC Monitor Single-Phase");
		}
		else if (devID == 30815) 
		{
			val = 3;
			setDeviceType(30815);
			System.out.println("System Type: UC Monitor 3-Phase Multi Rack");
		}
		else if (devID == 30799) 
		{
			val = 2;
			setDeviceType(30799);
			System.out.println("System Type: UC Monitor Bi-Phase Multi Rack");
		}
		else if (devID == 30783) 
		{
			val = 1;
			setDeviceType(30783);
			System.out.println("System Type: UC Monitor Single-Phase Multi Rack");
		}
		else if (devID == 30991) 
		{
			val = 3;
			setDeviceType(30991);
			System.out.println("System Type: UC Monitor and STS Controller (Trial version)");
		}
		else if (devID == 31087) 
		{
			val = 1;
			setDeviceType(31087);
			System.out.println("System Type: UC Monitor and STS Controller Single-Phase");
		}
		else if (devID == 31103) 
		{
			val = 2;
			setDeviceType(31103);
			System.out.println("System Type: UC Monitor and STS Controller Bi-Phase");
		}
		else if (devID == 31119) 
		{
			val = 3;
			setDeviceType(31119);
			System.out.println("System Type: UC Monitor and STS Controller 3-Phase");
		}
		else if (devID == 31039) 
		{
			val = 1;
			setDeviceType(31039);
			System.out.println("System Type: UC Monitor and STS Controller Single-Phase Multi Rack");
		}
		else if (devID == 31055) 
		{
			val = 2;
			setDeviceType(31055);
			System.out.println("System Type: UC Monitor and STS Controller Bi-Phase Multi Rack");
		}
		else if (devID == 31071) 
		{
			val = 3;
			setDeviceType(31071);
			System.out.println("System Type: UC Monitor and STS Controller 3-Phase Multi Rack");
		}		
		else if (devID == 30464) 
		{
			val = 3;
			setDeviceType(30464);
			System.out.println("System Type: UII Controller");
		}		
		else
		{
			switch (devID)
			{
				// A zero key is only trusted while phase 1 still gives data. The type then comes
				// from the build numbers, or from elements 48 and 19. Types 0, 69 and 768 all fall
				// through to the System Monitor 2 branch below.
				case 0:	
					if (g_p1EmptyDataCounter < 10)
					{
						if ((getPhaseBuildNo() == 1251) && (getGatewayBuildNo() == 17))
						{ 
							setDeviceType(69); 
							// controllerType is only set nonzero here. Later it makes the System
							// Monitor 2 branch print the card-only label whatever the device type
							// is.
							controllerType = 1;
						}
				 		else if ((getPhaseBuildNo() == 1223) && (getGatewayBuildNo() == 18))
				 		{ 
				 			setDeviceType(30874); 
				 			controllerType = 0;
							System.out.println("System Type: MX STS Controller 3-Phase (RIC Version)"); 
						}
				 		else if (Integer.parseInt(vector.elementAt(48).toString()) == 69) 
				 		{
				 			if (Integer.parseInt(vector.elementAt(19).toString()) == 768)
				 				setDeviceType(768);
				 			else
				 				setDeviceType(69);
				 		}
				 		else setDeviceType(0);
				 			
						// For key 0 the phase count comes from the empty data counters, as for the
						// MX and UC keys.
						if ((g_p2EmptyDataCounter == 10) && (g_p3EmptyDataCounter == 10))	
						{ 
							val = 1;
						}	// Single Phase
						else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter == 10))	
						{ 
							val = 2;
						}	// Bi Phase
						else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter < 10))	
						{ 
							val = 3;
						}	// Three Phase
					}
					else
					{
				 		// Phase 1 has no data, so val stays -1 and the method returns true after
				 		// the check below.
				 		setDeviceType(0);
				 		System.out.println("System Type: Unknown (Bad key 0x" + Integer.toHexString(devID) + ")");
					}		
					break;
		
				// These keys give a fixed phase count. Some counts repeat across keys, e.g. 30723
				// and 30725 are both Bi-Phase with type 69.
				case 30721:	
					val = 1;	
					setDeviceType(0);
					break;
				case 30722:	
					val = 1; 
					setDeviceType(69);
					break;
				case 30723:	
					val = 2; 
					setDeviceType(69);
					break;
				case 30724:	
					val = 3; 
					setDeviceType(69);
					break;
				case 30725:	
					val = 2; 
					setDeviceType(69);
					break;
				case 30726:	
					val = 3; 
					setDeviceType(69);
					break;
				case 30727:	
					val = 3; 
					setDeviceType(69);
					break;
					
				case 30866:	
					val = 1; 
					setDeviceType(768);
					break;
				case 30867:	
					val = 2; 
					setDeviceType(768);
					break;
				case 30868:	
					val = 3; 
					setDeviceType(768);
					break;
				case 30869:	
					val = 2; 
					setDeviceType(768);
					break;
				case 30870:	
					val = 3; 
					setDeviceType(768);
					break;
				case 30871:	
					val = 3; 
					setDeviceType(768);
					break;
		
		 		// An unknown key leaves val at -1, so the phase check returns true and no dialog
		 		// is loaded.
		 		default:
		 			val = -1; 
		 			setDeviceType(0);
	 				System.out.println("System Type: Unknown (Bad key 0x" + Integer.toHexString(devID) + ")");
		 			break;
			}
		}
		
		// The phase found must match the phase chosen in the combo box label. On a mismatch the
		// user is told and true is returned before any polling reset or dialog update. Only the
		// Single-Phase compare trims the label.
		if (val == 1)
		{
			if (cbLabel.trim().compareTo("Single-Phase") == 0)
			{}
			else 
			{
				System.err.println("The wrong phase has been selected. The system appears to\n"
						+ "be a Single-Phase. Please change phase and run again.");
				JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected. The system appears to\n"
						+ "be a Single-Phase. Please change phase and run again.", "Error", JOptionPane.ERROR_MESSAGE);
				return true; 
			}
		}
		else if (val == 2)
		{
			if (cbLabel.compareTo("Bi-Phase") == 0)
			{}
			else 
			{
				System.err.println("The wrong phase has been selected. The system appears to\n"
						+ "be a Bi-Phase. Please change phase and run again.");
				JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected. The system appears to\n"
						+ "be a Bi-Phase. Please change phase and run again.", "Error", JOptionPane.ERROR_MESSAGE);
				return true; 
			}
		}
		else if (val == 3)
		{
			if (cbLabel.compareTo("Three-Phase") == 0)
			{}
			else 
			{
				System.err.println("The wrong phase has been selected. The system appears to\n"
						+ "be a Three-Phase. Please change phase and run again.");
				JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected. The system appears to\n"
						+ "be a Three-Phase. Please change phase and run again.", "Error", JOptionPane.ERROR_MESSAGE);
				return true; 
			}
		} else return true;
		
		// Reached only when the phase matches. The restart counter is cleared so polling counts
		// from zero again.
		restartedPolling(0);
		System.out.println("Status: Polling restart counter reset to " + restartedPolling());		
		getPhaseBuildNo();
		getGatewayBuildNo();

		if (isAnyMXSTSSystem())
		{
			// Elements 35 to 42 each hold two address octets: high byte first, low byte second.
			// For example 0xC0A8 gives 192.168. Eight words give IP, subnet, gateway and trap IP
			// in that order. dataPtr ends at 43.
			dataPtr = 35;
		    int ip1, ip2, ip3, ip4;
		    int subnet1, subnet2, subnet3, subnet4;
		    int gateway1, gateway2, gateway3, gateway4;
		    int trapip1, trapip2, trapip3, trapip4;
		    int ipAddrType;

		    int intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip1 = (intValue >> 8) & 0xFF;
		    ip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip3 = (intValue >> 8) & 0xFF;
		    ip4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet1 = (intValue >> 8) & 0xFF;
		    subnet2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet3 = (intValue >> 8) & 0xFF;
		    subnet4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway1 = (intValue >> 8) & 0xFF;
		    gateway2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway3 = (intValue >> 8) & 0xFF;
		    gateway4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip1 = (intValue >> 8) & 0xFF;
		    trapip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip3 = (intValue >> 8) & 0xFF;
		    trapip4 = intValue & 0xFF;
			
// Need to propagate values to the IP configuration dialog.
			ipConfigDlg.setIPAddress(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
      		ipConfigDlg.setSubnet(subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
      		ipConfigDlg.setGateway(gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
      		ipConfigDlg.setTrapIP(trapip1 + "." + trapip2 + "." + trapip3 + "." + trapip4);
// The address type is in the high byte of element 34.
		    dataPtr = 34;
		    // Only the high byte of element 34 is used; its low byte is ignored here.
		    ipAddrType = (Integer.parseInt(vector.elementAt(dataPtr).toString()) >> 8) & 0xFF;
      		ipConfigDlg.setAddressType(ipAddrType);
      		
      		// The parsed values are also kept in the g_ fields, so they hold whichever branch ran
      		// last.
      		g_staticIP1 = ip1;
      		g_staticIP2 = ip2;
      		g_staticIP3 = ip3;
      		g_staticIP4 = ip4;
      		g_subnet1 = subnet1;
      		g_subnet2 = subnet2;
      		g_subnet3 = subnet3;
      		g_subnet4 = subnet4;
      		g_gateway1 = gateway1;
      		g_gateway2 = gateway2;
      		g_gateway3 = gateway3;
      		g_gateway4 = gateway4;
      		g_trapIP1 = trapip1;
      		g_trapIP2 = trapip2;
      		g_trapIP3 = trapip3;
      		g_trapIP4 = trapip4;
      		g_addrType = ipAddrType;
      		
// Now do the SysCal dialog values.
			intValue = Integer.parseInt(vector.elementAt(29).toString());
			sysCalDlg.setUtilCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(43).toString());
			sysCalDlg.setUtilCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(48).toString());
			sysCalDlg.setUtilCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(30).toString());
			sysCalDlg.setInvCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(44).toString());
			sysCalDlg.setInvCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(49).toString());
			sysCalDlg.setInvCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(31).toString());
			sysCalDlg.setOutCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(45).toString());
			sysCalDlg.setOutCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(50).toString());
			sysCalDlg.setOutCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(32).toString());
			sysCalDlg.setHBL1BCal1((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(46).toString());
			sysCalDlg.setHBL1BCal2((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(51).toString());
			sysCalDlg.setHBL1BCal3((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(33).toString());
			sysCalDlg.setHBL2BCal1((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(47).toString());
			sysCalDlg.setHBL2BCal2((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(52).toString());
			sysCalDlg.setHBL2BCal3((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal3((byte)(intValue & 0xFF));
			sysCalDlg.setParentFrame(pSFrame);
		
// Now do the SysConfig dialog values.
// RIC versions use the SysConfig dialog, the others the MX SysConfig dialog.
			if ((getPhaseBuildNo() == 1223) && (getGatewayBuildNo() == 18) ||
					getPhaseBuildNo() == 0 && getGatewayBuildNo() == 0)
			{
				// Elements 22 to 28 each carry one config word, split into a high byte and a low
				// byte (0 to 255).
				intValue = Integer.parseInt(vector.elementAt(22).toString());
				sysConfigDlg.setCFG1High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG1Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(23).toString());
				sysConfigDlg.setCFG2High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG2Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(24).toString());
				sysConfigDlg.setCFG3High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG3Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(25).toString());
				sysConfigDlg.setCFG4High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG4Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(26).toString());
				sysConfigDlg.setCFG5High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG5Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(27).toString());
				sysConfigDlg.setCFG6High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG6Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(28).toString());
				sysConfigDlg.setCFG7High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG7Low((intValue & 0xFF));
			} else
			{
				intValue = Integer.parseInt(vector.elementAt(22).toString());
				sysConfigDlg5.setCFG1High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG1Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(23).toString());
				sysConfigDlg5.setCFG2High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG2Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(24).toString());
				sysConfigDlg5.setCFG3High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG3Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(25).toString());
				sysConfigDlg5.setCFG4High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG4Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(26).toString());
				sysConfigDlg5.setCFG5High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG5Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(27).toString());
				sysConfigDlg5.setCFG6High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG6Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(28).toString());
				sysConfigDlg5.setCFG7High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG7Low((intValue & 0xFF));
			}

			// Diagnostics are only refreshed while that dialog is open. The packet counter is
			// passed so the dialog can follow poll progress.
			if (sysDiagDlg.isVisible())
			{
				sysDiagDlg.setSystemTypeField("SCR Controller");
                sysDiagDlg.runSCRControllerDiagnostics(mbPacketCounter);
			}
		}
		else if ((getDeviceType() == 30858) || (getDeviceType() == 30859) || (getDeviceType() == 30860) 
				|| (getDeviceType() == 30861))
		{
			// The UC STS layout for network and calibration words is the same as MX. It loads the
			// NEBS config dialog with product type 1 and also reads the DCV alarm words.
			dataPtr = 35;
			// UC STS controller
		    int ip1, ip2, ip3, ip4;
		    int subnet1, subnet2, subnet3, subnet4;
		    int gateway1, gateway2, gateway3, gateway4;
		    int trapip1, trapip2, trapip3, trapip4;
		    int ipAddrType;
	    
		    int intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip1 = (intValue >> 8) & 0xFF;
		    ip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip3 = (intValue >> 8) & 0xFF;
		    ip4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet1 = (intValue >> 8) & 0xFF;
		    subnet2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet3 = (intValue >> 8) & 0xFF;
		    subnet4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway1 = (intValue >> 8) & 0xFF;
		    gateway2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway3 = (intValue >> 8) & 0xFF;
		    gateway4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip1 = (intValue >> 8) & 0xFF;
		    trapip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip3 = (intValue >> 8) & 0xFF;
		    trapip4 = intValue & 0xFF;
	    		    
// Need to propagate values to the IP configuration dialog.
			ipConfigDlg.setIPAddress(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
	   		ipConfigDlg.setSubnet(subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
			ipConfigDlg.setGateway(gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
			ipConfigDlg.setTrapIP(trapip1 + "." + trapip2 + "." + trapip3 + "." + trapip4);
// The address type is in the high byte of element 34.
		    dataPtr = 34;
		    ipAddrType = (Integer.parseInt(vector.elementAt(dataPtr).toString()) >> 8) & 0xFF;
			ipConfigDlg.setAddressType(ipAddrType);
			
      		g_staticIP1 = ip1;
      		g_staticIP2 = ip2;
      		g_staticIP3 = ip3;
      		g_staticIP4 = ip4;
      		g_subnet1 = subnet1;
      		g_subnet2 = subnet2;
      		g_subnet3 = subnet3;
      		g_subnet4 = subnet4;
      		g_gateway1 = gateway1;
      		g_gateway2 = gateway2;
      		g_gateway3 = gateway3;
      		g_gateway4 = gateway4;
      		g_trapIP1 = trapip1;
      		g_trapIP2 = trapip2;
      		g_trapIP3 = trapip3;
      		g_trapIP4 = trapip4;
      		g_addrType = ipAddrType;
      		
// Now do the SysCal dialog values.
			intValue = Integer.parseInt(vector.elementAt(29).toString());
			sysCalDlg.setUtilCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(43).toString());
			sysCalDlg.setUtilCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(48).toString());
			sysCalDlg.setUtilCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(30).toString());
			sysCalDlg.setInvCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(44).toString());
			sysCalDlg.setInvCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(49).toString());
			sysCalDlg.setInvCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(31).toString());
			sysCalDlg.setOutCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(45).toString());
			sysCalDlg.setOutCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(50).toString());
			sysCalDlg.setOutCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(32).toString());
			sysCalDlg.setHBL1BCal1((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(46).toString());
			sysCalDlg.setHBL1BCal2((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(51).toString());
			sysCalDlg.setHBL1BCal3((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(33).toString());
			sysCalDlg.setHBL2BCal1((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(47).toString());
			sysCalDlg.setHBL2BCal2((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(52).toString());
			sysCalDlg.setHBL2BCal3((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal3((byte)(intValue & 0xFF));
			sysCalDlg.setParentFrame(pSFrame);

// Now do the SysConfig dialog values.
			intValue = Integer.parseInt(vector.elementAt(22).toString());
			sysConfigDlg3.setCFG1High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG1Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(23).toString());
			sysConfigDlg3.setCFG2High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG2Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(24).toString());
			sysConfigDlg3.setCFG3High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG3Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(25).toString());
			sysConfigDlg3.setCFG4High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG4Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(26).toString());
			sysConfigDlg3.setCFG5High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG5Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(27).toString());
			sysConfigDlg3.setCFG6High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG6Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(28).toString());
			sysConfigDlg3.setCFG7High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG7Low((intValue & 0xFF));
			sysConfigDlg3.setProductType(1);

// DCV alarm settings.
			int dcvLow = Integer.parseInt(vector.elementAt(108).toString());
			snmpDCVDlg.setDCVLow(dcvLow & 0xff);
			int dcvHigh = Integer.parseInt(vector.elementAt(109).toString());
			snmpDCVDlg.setDCVHigh(dcvHigh & 0xff);
			
			if (sysDiagDlg.isVisible())
			{
				sysDiagDlg.setSystemTypeField("UC STS Controller");
                sysDiagDlg.runSCRControllerDiagnostics(mbPacketCounter);
			}
		} else if ((getDeviceType() == 30735) || (getDeviceType() == 30863) || (getDeviceType() == 30847) 
				|| (getDeviceType() == 30831) || (getDeviceType() == 30815) || (getDeviceType() == 30799) 
				|| (getDeviceType() == 30783) || (getDeviceType() == 30991) || (getDeviceType() == 31087) 
				|| (getDeviceType() == 31103) || (getDeviceType() == 31119) || (getDeviceType() == 31039) 
				|| (getDeviceType() == 31055) || (getDeviceType() == 31071))
		{
			// The UC Monitor uses the third IP dialog. It has its own calibration layout and
			// shares the network word layout at elements 34 to 42.
			dataPtr = 35;
			// UC Monitor card
		    int ip1, ip2, ip3, ip4;
		    int subnet1, subnet2, subnet3, subnet4;
		    int gateway1, gateway2, gateway3, gateway4;
		    int trapip1, trapip2, trapip3, trapip4;
		    int ipAddrType;
	    
		    int intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip1 = (intValue >> 8) & 0xFF;
		    ip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip3 = (intValue >> 8) & 0xFF;
		    ip4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet1 = (intValue >> 8) & 0xFF;
		    subnet2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet3 = (intValue >> 8) & 0xFF;
		    subnet4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway1 = (intValue >> 8) & 0xFF;
		    gateway2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway3 = (intValue >> 8) & 0xFF;
		    gateway4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip1 = (intValue >> 8) & 0xFF;
		    trapip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip3 = (intValue >> 8) & 0xFF;
		    trapip4 = intValue & 0xFF;
	    		    
// Need to propagate values to the IP configuration dialog.
			ipConfigDlg3.setIPAddress(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
	   		ipConfigDlg3.setSubnet(subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
			ipConfigDlg3.setGateway(gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
			ipConfigDlg3.setTrapIP(trapip1 + "." + trapip2 + "." + trapip3 + "." + trapip4);
// The address type is in the high byte of element 34.
		    dataPtr = 34;
		    ipAddrType = (Integer.parseInt(vector.elementAt(dataPtr).toString()) >> 8) & 0xFF;
			ipConfigDlg3.setAddressType(ipAddrType);

      		g_staticIP1 = ip1;
      		g_staticIP2 = ip2;
      		g_staticIP3 = ip3;
      		g_staticIP4 = ip4;
      		g_subnet1 = subnet1;
      		g_subnet2 = subnet2;
      		g_subnet3 = subnet3;
      		g_subnet4 = subnet4;
      		g_gateway1 = gateway1;
      		g_gateway2 = gateway2;
      		g_gateway3 = gateway3;
      		g_gateway4 = gateway4;
      		g_trapIP1 = trapip1;
      		g_trapIP2 = trapip2;
      		g_trapIP3 = trapip3;
      		g_trapIP4 = trapip4;
      		g_addrType = ipAddrType;
      		
// Now do the SysCal dialog values.
		    intValue = Integer.parseInt(vector.elementAt(29).toString());
			// Element 29 splits into a DC current cal (high byte) and a DC voltage cal (low byte).
			// Element 30 splits into a current index and a zero adjust. Both parts are unsigned 0
			// to 255.
			sysCalDlg3.setDCCurrCal1((intValue >> 8) & 0xFF);
			sysCalDlg3.setDCVoltCal1((intValue & 0xFF) & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(30).toString());
			sysCalDlg3.setDCCurrentIndex((intValue >> 8) & 0xFF);
			sysCalDlg3.setAdjZero((intValue & 0xFF) & 0xFF);
			sysCalDlg3.setParentFrame(pSFrame);
			
// Now do the SysConfig dialog values.
			intValue = Integer.parseInt(vector.elementAt(22).toString());
			this.sysConfigDlg4.setCFG1High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG1Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(23).toString());
			this.sysConfigDlg4.setCFG2High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG2Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(24).toString());
			this.sysConfigDlg4.setCFG3High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG3Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(25).toString());
			this.sysConfigDlg4.setCFG4High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG4Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(26).toString());
			this.sysConfigDlg4.setCFG5High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG5Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(27).toString());
			this.sysConfigDlg4.setCFG6High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG6Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(28).toString());
			this.sysConfigDlg4.setCFG7High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG7Low((intValue & 0xFF));
			// Product type 0 marks the monitor, and 1 marks the UC STS controller above. Both use
			// NEBS config dialogs.
			sysConfigDlg4.setProductType(0);

// Now the Energy Calibration Dialog values.
			intValue = Integer.parseInt(vector.elementAt(53).toString());
			energyCalDlg.setCal1High((intValue >> 8) & 0xFF);
			energyCalDlg.setCal1Low(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(54).toString());
			energyCalDlg.setCal2High((intValue >> 8) & 0xFF);
			energyCalDlg.setCal2Low(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(55).toString());
			energyCalDlg.setCal3High((intValue >> 8) & 0xFF);
			energyCalDlg.setCal3Low(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(56).toString());
			energyCalDlg.setHBL1High((intValue >> 8) & 0xFF);
			energyCalDlg.setHBL1Low(intValue & 0xFF);

// Now let's handle AB Buss voltage. 
			int abBus = Integer.parseInt(vector.elementAt(28).toString());
			abBusConfigDlg.setABBusStatus(abBus & 0x01);
			abBusConfigDlg.setABBusGndSys((abBus >> 1) & 0x01);
			abBusConfigDlg.setDCVoltageIndex((abBus >> 2) & 0x03);
			abBusConfigDlg.setDCVThresholdIndex((abBus >> 4) & 0x0F);
			
// Lastly, let's handle DCV alarm settings.
		    dataPtr = 108;
		    int dcvLow = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    snmpDCVDlg.setDCVLow(dcvLow & 0xff);
			int dcvHigh = Integer.parseInt(vector.elementAt(dataPtr++).toString());
			snmpDCVDlg.setDCVHigh(dcvHigh & 0xff);
			
			if (sysDiagDlg.isVisible())
			{
				// The diagnostics for this card are pointed at the user's address on port 502, the
				// Modbus TCP port.
				sysDiagDlg.setServerIP(userIPAddress);
		        sysDiagDlg.setServerPort(502);
				sysDiagDlg.setSystemTypeField("UC Monitor Card");
                sysDiagDlg.runNEBSAlarmDiagnostics(mbPacketCounter);
			}
		} else if (getDeviceType() == 30464)
		{
			// UII Controller
		    int intValue = Integer.parseInt(vector.elementAt(22).toString());
			sysCalDlg4.setFrequencyCal((intValue >> 8) & 0xFF);
			System.out.println("Freq High = " + ((intValue >> 8) & 0xFF));
			sysCalDlg4.setACVoltageCal(intValue & 0xFF);
			System.out.println("AC Voltage Low = " + (intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(23).toString());
			sysCalDlg4.setLine1DCCal((intValue >> 8) & 0xFF);
			System.out.println("Line 1 DC High = " + ((intValue >> 8) & 0xFF));
			sysCalDlg4.setLine1ACCal(intValue & 0xFF);
			System.out.println("Line 1 AC Low = " + (intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(24).toString());
			sysCalDlg4.setLine1DCVCal(intValue & 0xFFFF);
			System.out.println("Line 1 DCV = " + (intValue & 0xFFFF));
			intValue = Integer.parseInt(vector.elementAt(25).toString());
			sysCalDlg4.setLine2DCCal((intValue >> 8) & 0xFF);
			System.out.println("Line 2 DC High = " + ((intValue >> 8) & 0xFF));
			sysCalDlg4.setLine2ACCal(intValue & 0xFF);
			System.out.println("Line 2 AC Low = " + (intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(26).toString());
			sysCalDlg4.setLine2DCVCal(intValue & 0xFFFF);
			System.out.println("Line 2 DCV = " + (intValue & 0xFFFF));
			intValue = Integer.parseInt(vector.elementAt(27).toString());
			sysCalDlg4.setLine3DCCal((intValue >> 8) & 0xFF);
			System.out.println("Line 3 DC High = " + ((intValue >> 8) & 0xFF));
			sysCalDlg4.setLine3ACCal(intValue & 0xFF);
			System.out.println("Line 3 AC Low = " + (intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(28).toString());
			sysCalDlg4.setLine3DCVCal(intValue & 0xFFFF);
			System.out.println("Line 3 DCV = " + (intValue & 0xFFFF));
			sysCalDlg4.setParentFrame(pSFrame);
			
			if (sysDiagDlg.isVisible())
			{
				sysDiagDlg.setSystemTypeField("UII Controller");
                sysDiagDlg.runSCRControllerDiagnostics(mbPacketCounter);
			}
		}
		else
		{
			// System Monitor 2, the network settings are in the SNMP block.
		    int ip1, ip2, ip3, ip4;
		    int subnet1, subnet2, subnet3, subnet4;
		    int gateway1, gateway2, gateway3, gateway4;
		    int trapip1, trapip2, trapip3, trapip4;
		    int ipAddrType;

		    // System Monitor 2 keeps the network settings elsewhere. IP is in 112-113, subnet in
		    // 114-115, gateway in 116-117 and trap IP in 110-111, each split into two octets as
		    // above. The address type is the whole of element 107, not a high byte.
		    int intValue = Integer.parseInt(vector.elementAt(112).toString());
		    ip1 = (intValue >> 8) & 0xFF;
		    ip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(113).toString());
		    ip3 = (intValue >> 8) & 0xFF;
		    ip4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(114).toString());
		    subnet1 = (intValue >> 8) & 0xFF;
		    subnet2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(115).toString());
		    subnet3 = (intValue >> 8) & 0xFF;
		    subnet4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(116).toString());
		    gateway1 = (intValue >> 8) & 0xFF;
		    gateway2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(117).toString());
		    gateway3 = (intValue >> 8) & 0xFF;
		    gateway4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(110).toString());
		    trapip1 = (intValue >> 8) & 0xFF;
		    trapip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(111).toString());
		    trapip3 = (intValue >> 8) & 0xFF;
		    trapip4 = intValue & 0xFF;
		    ipAddrType = Integer.parseInt(vector.elementAt(107).toString());

// Need to propagate values to the IP configuration dialog.
			ipConfigDlg2.setIPAddress(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
	   		ipConfigDlg2.setSubnet(subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
			ipConfigDlg2.setGateway(gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
			ipConfigDlg2.setAddressType(ipAddrType);
			ipConfigDlg2.setTrapIP(trapip1 + "." + trapip2 + "." + trapip3 + "." + trapip4);

      		g_staticIP1 = ip1;
      		g_staticIP2 = ip2;
      		g_staticIP3 = ip3;
      		g_staticIP4 = ip4;
      		g_subnet1 = subnet1;
      		g_subnet2 = subnet2;
      		g_subnet3 = subnet3;
      		g_subnet4 = subnet4;
      		g_gateway1 = gateway1;
      		g_gateway2 = gateway2;
      		g_gateway3 = gateway3;
      		g_gateway4 = gateway4;
      		g_trapIP1 = trapip1;
      		g_trapIP2 = trapip2;
      		g_trapIP3 = trapip3;
      		g_trapIP4 = trapip4;
      		g_addrType = ipAddrType;

// Now do the SysCal dialog values.
			intValue = Integer.parseInt(vector.elementAt(102).toString());
			// Here the high byte is the voltage cal and the low byte the current cal, the reverse
			// of the MX layout.
			sysCalDlg2.setUtilVoltCal((byte)(intValue >> 8));
			sysCalDlg2.setUtilCurrCal((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(103).toString());
			sysCalDlg2.setInvVoltCal((byte)(intValue >> 8));
			sysCalDlg2.setInvCurrCal((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(104).toString());
			sysCalDlg2.setDCVoltCal((byte)(intValue >> 8));
			sysCalDlg2.setDCCurrCal((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(105).toString());
			sysCalDlg2.setOutVoltCal((byte)(intValue >> 8));
			sysCalDlg2.setABBussVoltCal((byte)(intValue & 0xFF));
			sysCalDlg2.setParentFrame(pSFrame);

// Now do the SysConfig dialog values.
	        sysConfigDlg2.setNumberOfPhases(val - 1);
			charArray = vector.elementAt(97).toString().toCharArray();
			// The second char of the device key is passed on as the option value.
			sysConfigDlg2.setPOPKOption(charArray[1]);
			intValue = Integer.parseInt(vector.elementAt(98).toString());
			sysConfigDlg2.setACISelection((intValue >> 8) & 0xFF);
			sysConfigDlg2.setACVSelection(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(99).toString());
			sysConfigDlg2.setDCISelection((intValue >> 8) & 0xFF);
			sysConfigDlg2.setDCVSelection(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(118).toString());
			sysConfigDlg2.setABBussOption(intValue & 0xFF);

// DCV alarm settings.
			int dcvLow = Integer.parseInt(vector.elementAt(108).toString());
			snmpDCVDlg.setDCVLow(dcvLow & 0xff);
			int dcvHigh = Integer.parseInt(vector.elementAt(109).toString());
			snmpDCVDlg.setDCVHigh(dcvHigh & 0xff);

// Tell the user when the Modbus edit mode changes.
			int editMode = Integer.parseInt(vector.elementAt(25).toString());
			if (!mbUpdateFlag && editMode != 0)
			{
				// The modal message is queued on the event thread, so the polling thread goes on
				// without waiting for the user.
				EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						JOptionPane.showMessageDialog(pSFrame, "Modbus \"Edit Mode\" is active!",
								"Attention", JOptionPane.INFORMATION_MESSAGE);
					}
				});
				mbUpdateFlag = true;
			}
			else if (mbUpdateFlag && editMode == 0)
			{
				EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						JOptionPane.showMessageDialog(pSFrame, "Modbus \"Edit Mode\" turned off.",
								"Attention", JOptionPane.INFORMATION_MESSAGE);
					}
				});
				mbUpdateFlag = false;
			}

			// controllerType is only nonzero for the build pair 1251/17 under key 0.
			if (controllerType != 0)
			{
				System.out.println("System Type: System Monitor 2 Card Only (Contoso version - MX*5-B-4-*-6-06)");
				sysDiagDlg.setSystemTypeField("System Monitor 2 Card Only");
			}
			else
			{
				switch (getDeviceType())
				{
					case 0:
						System.out.println("System Type: System Monitor 2 with Xfer Switch");
						sysDiagDlg.setSystemTypeField("System Monitor 2 with Xfer Switch");
						break;
					case 69:
						System.out.println("System Type: System Monitor 2 Card Only");
						sysDiagDlg.setSystemTypeField("System Monitor 2 Card Only");
						break;
					case 768:
						System.out.println("System Type: System Monitor 2 with SCR");
						sysDiagDlg.setSystemTypeField("System Monitor 2 with SCR");
						break;
					default:
						System.out.println("System Type: System Monitor 2 Card Only");
						sysDiagDlg.setSystemTypeField("System Monitor 2 Card Only");
						break;
				}
			}

			if (sysDiagDlg.isVisible())
			{
				sysDiagDlg.runSysMon2Diagnostics(mbPacketCounter);
			}
		}

		// The settings, calibration and diagnostics menu items are enabled only when the device
		// change state is set. The alarm states item also needs a NEBS system.
		if (getDeviceChangeState())
		{
			pSFrame.miIPConfiguration.setEnabled(true);
			pSFrame.miSystemConfiguration.setEnabled(true);
			pSFrame.miSNMPDCVTrap.setEnabled(true);
			pSFrame.miSystemCalibration.setEnabled(true);
			pSFrame.miEnergyCalibration.setEnabled(true);
			pSFrame.miABBusConfiguration.setEnabled(true);
			pSFrame.miSystemDiagnostics.setEnabled(true);
			if (isAnyNEBSSystem())
			{
				pSFrame.miAlarmStates.setEnabled(true);
			}
		}
		
		// false means the phase matched and the dialogs now hold the unit's settings.
		return false;
	}

	
//  Builds a comma separated list of slots, with ranges such as "1-3,5",
//      from a bitmask of the slots 1 to 7.
	public String BuildSlotCommString(int bitmask)
	{
		String temp = "";
		int filled = 0;
		int start = 0;
		for (int idx=1; idx<=7; idx++)
		{
			// The base is idx-(idx-2), which is always 2, so this is 2^(idx-1): 1 for slot 1 and
			// 64 for slot 7.
			int temp1 = (int)Math.pow((idx - (idx-2)),idx-1);
			int temp2 = (bitmask & temp1);
			if (temp2 == temp1)
			{
				// Only the first set slot of a run is written. The end of the run is written when
				// a clear slot follows.
				if (filled == 0)
				{
					temp += idx;
					start = idx;
					filled = 1;
				}
			} else
			{
				if (filled != 0)
				{
					// When the run closes at idx-1: start more than two below idx gives a range,
					// start one below gives two slots, and otherwise one slot. With start 1
					// closing at idx 4, this gives "1-3,".
					if (start < (idx - 2)) temp += "-" + (idx - 1) + ",";
					else if (start < (idx - 1)) temp += "," + (idx - 1) + ",";
					else temp += ",";
					filled = 0;
				}
				// Drop the trailing comma.
				if (idx == 7 && temp.length() > 0) temp = temp.substring(0, temp.length()-1);
			}
		}
		return temp;
	}

                
            /**
             * Updates every non-line field of the frame from one poll of vec, then logs. vec must
             * hold at least 95 elements, and 126 for the Modbus block, each parseable as a number.
             * Otherwise a parse or index exception ends the update part way through. paramData
             * must hold at least 40 entries.
             */
            public void SM2_changeNonLineComponents(Vector vec)
            {
              String batVolt = new String();
              String temp=new String();
              DecimalFormat twoDigit = new DecimalFormat("0.0");
              DecimalFormat wholeNumber = new DecimalFormat("0");
              
              boolean overallMajor=false;
              Object objVoltage=null;

              long voltageStartTime=-1;
            
            // The raw value is in tenths of a volt, so 532 becomes 53.2 and is shown as "53.2".
            double bVolt=(Double.parseDouble(vec.elementAt(62).toString()))/10.0;
            batVolt=twoDigit.format(bVolt);
            String battVoltLow = pSFrame.tfBattVoltLow.getText().trim();
            String battVoltHigh = pSFrame.tfBattVoltHigh.getText().trim();
            
             // Both limits must be non-blank before the voltage is judged. Otherwise the label
             // shows yellow "N/A" and paramData is left as it was.
             if(battVoltLow.trim().compareTo("")!=0 && battVoltHigh.trim().compareTo("")!=0)
             {
                double vBatLow;
                double vBatHigh;
                
                // An unparsable limit forces the reading out of range
                try
                {
                    vBatLow=Double.parseDouble(battVoltLow);
                }
                catch(NumberFormatException e)
                {
                    vBatLow=bVolt+1.0;
                }
                try
                {
                    vBatHigh=Double.parseDouble(battVoltHigh);
                }
                catch(NumberFormatException e)
                {
                    vBatHigh=0.0;
                }
                 
                    pSFrame.lbBattVolt.setText(batVolt);
                    
                     if ((bVolt >= vBatLow) && (bVolt <= vBatHigh))
                     {
                         pSFrame.lbBattVolt.setBackground(Color.green);
                         // The value is kept for the parameter log only while its header checkbox
                         // is ticked. This is the same whether the reading is in or out of range.
                         if(hdrRenderer[BATT_VOLT].check.isSelected()==true)
                         {
                             paramData[BATT_VOLT]=batVolt;
                         }
                         else
                         {
                             paramData[BATT_VOLT]="";
                         }
                     }
                     else
                     {
                         pSFrame.lbBattVolt.setBackground(Color.red);
                         
                         if(hdrRenderer[BATT_VOLT].check.isSelected()==true)
                         {
                             paramData[BATT_VOLT]=batVolt;
                         }
                         else
                         {
                             paramData[BATT_VOLT]="";
                         }
                     }
             }
             else
             {
                 pSFrame.lbBattVolt.setText("N/A");
                 pSFrame.lbBattVolt.setBackground(Color.yellow);
             }
             
             // Unlike the voltage, the current is used unscaled and shown with no decimals.
             double bcurr=(Double.parseDouble(vec.elementAt(63).toString()));
             String Battcurr="";
             Battcurr=wholeNumber.format(bcurr);
             String battCurrLow = pSFrame.tfBattCurrLow.getText().trim();
             String battCurrHigh = pSFrame.tfBattCurrHigh.getText().trim();
             
             if(battCurrLow.trim().compareTo("")!=0 && battCurrHigh.trim().compareTo("")!=0)
             {
                 double vcurLow;
                 double vcurHigh;
                 
                 // An unparsable limit forces the reading out of range
                 try
                 {
                     vcurLow = Double.parseDouble(battCurrLow);
                 }
                 catch(NumberFormatException e)
                 {
                     vcurLow = bcurr+1.0;
                 }
                 try
                 {
                     vcurHigh = Double.parseDouble(battCurrHigh);
                 }
                 catch(NumberFormatException e)
                 {
                     vcurHigh = 0.0;
                 }

                 pSFrame.lbBattCurr.setText(Battcurr);

                 if ((bcurr >= vcurLow) && (bcurr <= vcurHigh))
                 {
                     pSFrame.lbBattCurr.setBackground(Color.green);
                     if(hdrRenderer[BATT_CURR].check.isSelected()==true)
                     {
                         paramData[BATT_CURR]=Battcurr;
                     }
                     else
                     {
                         paramData[BATT_CURR]="";
                     }
                 }
                 else
                 {
                     pSFrame.lbBattCurr.setBackground(Color.red);
                     if(hdrRenderer[BATT_CURR].check.isSelected()==true)
                     {
                         paramData[BATT_CURR]=Battcurr;
                     }
                     else
                     {
                         paramData[BATT_CURR]="";
                     }
                 }
             }
             else
             {
                 pSFrame.lbBattCurr.setText("N/A");
                 pSFrame.lbBattCurr.setBackground(Color.yellow);
             }
             
             
             boolean sysOutGood=false;
             boolean busGood=false;
             boolean ABbusGood=false;

             // Each status word is read per phase. Bit 10 feeds system output, bit 9 the bus, and
             // bit 7 the AB bus.
             int sysStatus1=Integer.parseInt(vec.elementAt(61).toString());
             int sysStatus2=Integer.parseInt(vec.elementAt(73).toString());
             int sysStatus3=Integer.parseInt(vec.elementAt(85).toString());
             int ms21b_twoByteVal=(sysStatus1 & BIT10_AS_DECIMAL);
             int ms21b_twoByteVal1=(sysStatus1 & BIT9_AS_DECIMAL);
             int ms21b_twoByteVal2=(sysStatus1 & BIT7_AS_DECIMAL);
             int ms22b_twoByteVal=(sysStatus2 & BIT10_AS_DECIMAL);
             int ms22b_twoByteVal1=(sysStatus2 & BIT9_AS_DECIMAL);
             int ms22b_twoByteVal2=(sysStatus2 & BIT7_AS_DECIMAL);
             int ms23b_twoByteVal=(sysStatus3 & BIT10_AS_DECIMAL);
             int ms23b_twoByteVal1=(sysStatus3 & BIT9_AS_DECIMAL);
             int ms23b_twoByteVal2=(sysStatus3 & BIT7_AS_DECIMAL);
             
             
             // If cbLabel matches none of the three phase names, all three flags stay false and
             // the system output is reported as failed.
             if(cbLabel.compareTo("Single-Phase")==0)
             {
                 // Integer.toBinaryString returns "0" only for zero, so this test means the masked
                 // bit is clear.
                 if(Integer.toBinaryString(ms21b_twoByteVal).compareTo("0")==0)
                 {
                     sysOutGood=true;
                 }
                 
                 if(Integer.toBinaryString(ms21b_twoByteVal1).compareTo("0")==0)
                 {
                     busGood=true;
                 }
                 
                 if(Integer.toBinaryString(ms21b_twoByteVal2).compareTo("0")==0)
                 {
                     ABbusGood=true;
                 }
                 
             }
             else if(cbLabel.compareTo("Bi-Phase")==0)
             {
                 if(((Integer.toBinaryString(ms21b_twoByteVal).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal).compareTo("0")==0))
                 {
                     sysOutGood=true;
                 }
                 
                 if(((Integer.toBinaryString(ms21b_twoByteVal1).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal1).compareTo("0")==0)) 
                 {
                     busGood=true;
                 }
                 
                 if(((Integer.toBinaryString(ms21b_twoByteVal2).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal2).compareTo("0")==0))
                 {
                     ABbusGood=true;
                 }
                 
             }
             else if(cbLabel.compareTo("Three-Phase")==0)
             {
                  if((( Integer.toBinaryString(ms21b_twoByteVal).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal).compareTo("0")==0)&&
                 ((Integer.toBinaryString(ms23b_twoByteVal).compareTo("0")==0)))
                 {
                     sysOutGood=true;
                 }
                 
                 if(((Integer.toBinaryString(ms21b_twoByteVal1).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal1).compareTo("0")==0)&&
                 (Integer.toBinaryString(ms23b_twoByteVal1).compareTo("0")==0))
                 {
                     busGood=true;
                 }
                 
                 if(((Integer.toBinaryString(ms21b_twoByteVal2).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal2).compareTo("0")==0)&&
                 (Integer.toBinaryString(ms23b_twoByteVal2).compareTo("0")==0))
                 {
                     ABbusGood=true;
                 }
                 
             }
             
            if(sysOutGood)
            {
                pSFrame.lbSysOut.setBackground(Color.green);
                pSFrame.lbSysOut.setText("Good");
                
                // The recovery line is logged only on the fail-to-good transition, then the latch
                // is cleared.
                if(prevFailureList[25])
                {
                    writeToFailLogFile("System Output\t\tGood\t\t",new Date());
                    prevFailureList[25]=false;                
                    updateLogTimeInterval(new Date());
                }
            }
            else
            {
                pSFrame.lbSysOut.setBackground(Color.red);
                pSFrame.lbSysOut.setText("Fail");
                prevFailureList[25]=true;
                overallMajor=true;
            }
            
            // A bus failure has no label of its own, but it still raises the overall Major state.
            if(!busGood)
            {
                overallMajor=true;
            }
            
            
            if(ABbusGood)
            {
                pSFrame.lbABBuss.setText("Good");
                pSFrame.lbABBuss.setBackground(Color.green);
                
            }
            else
            {
                pSFrame.lbABBuss.setText("Fail");
                pSFrame.lbABBuss.setBackground(Color.red);
            }
            
            
            // Slot Comm Check
            
            int busSlotProdIDA;
            int busSlotProdIDB;
            int busSlotProdIDC;
            
            // Bits 10 to 15 hold six slot flags. For example, 0x0C00 >> 10 & 0x3F = 3, which means
            // slots 0 and 1. Element 61 is the same word that the system status test above reads.
            busSlotProdIDA=((Integer.parseInt(vec.elementAt(61).toString())) >> 10) & 0x3F;
            
            busSlotProdIDB=((Integer.parseInt(vec.elementAt(24).toString())) >> 10) & 0x3F;
           
            busSlotProdIDC=((Integer.parseInt(vec.elementAt(25).toString())) >> 10) & 0x3F;
            
            if(getDeviceType() == 30859 ||
                getDeviceType() == 30860 ||
                getDeviceType() == 30861 ||
                getDeviceType() == 30735 ||
                getDeviceType() == 30863 ||
                getDeviceType() == 30847 ||
                getDeviceType() == 30831 ||
                getDeviceType() == 30815 ||
                getDeviceType() == 30799 ||
                getDeviceType() == 30783 ||
                getDeviceType() == 30991 ||
                getDeviceType() == 31087 ||
                getDeviceType() == 31103 ||
                getDeviceType() == 31119 ||
                getDeviceType() == 31039 ||
                getDeviceType() == 31055 ||
                getDeviceType() == 31071)

            {
                
                String slotCommFailIDA="";
                
             // Only slots flagged in both the A word and the B or C word count as failed.
             int slotB = busSlotProdIDB & busSlotProdIDA & 0x3F;
             int slotC = busSlotProdIDC & busSlotProdIDA & 0x3F;

             // A slot C failure is shown red, a slot B failure yellow.

             if (slotC > 0 )  // C slot takes priority
             {
                slotCommFailIDA = BuildSlotCommString(slotC);
                pSFrame.lbSlotComm.setText(slotCommFailIDA);
                pSFrame.lbSlotComm.setBackground(Color.red);
             }

             else if (slotB > 0)
             {
                slotCommFailIDA = BuildSlotCommString(slotB);
                pSFrame.lbSlotComm.setText(slotCommFailIDA);
                pSFrame.lbSlotComm.setBackground(Color.yellow);
             }
             else
             {
                 pSFrame.lbSlotComm.setText("Good");
                 pSFrame.lbSlotComm.setBackground(Color.green);
             }


            }
            else
            {
                  pSFrame.lbSlotComm.setText("N/A");
                  pSFrame.lbSlotComm.setBackground(Color.yellow);
            }
            
            
            // Fan Fail MajorFail
            int fanFailVal1;
            int fanFailVal2;
            int fanFailVal3;
            String fanfail="";
            
            fanFailVal1=Integer.parseInt(vec.elementAt(60).toString());
            fanFailVal2=Integer.parseInt(vec.elementAt(72).toString());
            fanFailVal3=Integer.parseInt(vec.elementAt(84).toString());
            
            int fan1_twoByteVal=(fanFailVal1 & BIT5_AS_DECIMAL);
            int fan2_twoByteVal=(fanFailVal2 & BIT5_AS_DECIMAL);
            int fan3_twoByteVal=(fanFailVal3 & BIT5_AS_DECIMAL);
            // Bit 15 of the first fan and status word alone decides Valid, whichever phase is
            // selected.
            int Val=(fanFailVal1 & BIT15_AS_DECIMAL);

            // Set when bit 15 of the first status word is on; enables the modbus partial checks below
            boolean Valid=false;
            
            if(cbLabel.compareTo("Single-Phase")==0)
            {
                if(Integer.toBinaryString(fan1_twoByteVal).compareTo("0")==0)
                {
                    fanfail="Good";
                }
                else
                {
                    fanfail ="Fail";
                }
                
                if(Integer.toBinaryString(Val).compareTo("0")!=0)
                {
                    Valid=true;
                }
            }
            else if(cbLabel.compareTo("Bi-Phase")==0) 
            {
                if(((Integer.toBinaryString(fan1_twoByteVal).compareTo("0")==0))&&
                 ((Integer.toBinaryString(fan2_twoByteVal).compareTo("0")==0)))
                 {
                     fanfail="Good";
                 }
                 else
                 {
                     fanfail ="Fail";
                 }
                
                if(Integer.toBinaryString(Val).compareTo("0")!=0)
                {
                    Valid=true;
                }
            }
            else if(cbLabel.compareTo("Three-Phase")==0)
            {
                  if((( Integer.toBinaryString(fan1_twoByteVal).compareTo("0")==0))&&
                 (Integer.toBinaryString(fan2_twoByteVal).compareTo("0")==0)&&
                 ((Integer.toBinaryString(fan3_twoByteVal).compareTo("0")==0)))
                 {
                     fanfail="Good";
                 }
                  else
                 {
                     fanfail ="Fail";
                 }
                
                if(Integer.toBinaryString(Val).compareTo("0")!=0)
                {
                    Valid=true;
                }
            }
            
            if(fanfail.compareTo("Good")==0)
            {
                pSFrame.lbFanFail.setBackground(Color.green);
                pSFrame.lbFanFail.setText("Good");
                
                // fans and temperature are reported in the same block
                if(prevFailureList[24])
                {
                    writeToFailLogFile("Fan Fail/Over Temp\tGood\t\t",new Date());
                    prevFailureList[24]=false;                
                    updateLogTimeInterval(new Date());
                }
                
                
            }
            else
            {
                pSFrame.lbFanFail.setBackground(Color.red);
                pSFrame.lbFanFail.setText("Fail");
                prevFailureList[24]=true;
                overallMajor=true;
            }
         
            
            // Auto shutdown is only evaluated while not in maintenance bypass
            if(getEnableAutoShutdown() && Integer.toBinaryString(fanFailVal1 & BIT3_AS_DECIMAL).compareTo("0")==0)
            {
                    if(bVolt < getShutdownVolts())
                    {
                        // The start time is taken only on the first low reading, so the elapsed
                        // time keeps growing while the voltage stays low. A reading at or above
                        // the limit clears it.
                        if(battVoltStartTime==-1)
                        battVoltStartTime=System.currentTimeMillis();
                    }
                    else
                    {
                        battVoltStartTime=-1;
                    }
                    
                    if(cbLabel.compareTo("Single-Phase")==0)
                    {
                        // In single phase, a set bit 2 counts as a utility failure. In bi- and
                        // three-phase, every phase must show it before the counter moves.
                        if(Integer.toBinaryString(fanFailVal1 & BIT2_AS_DECIMAL).compareTo("0")==0)
                        {
                             validUtilFailCounter=0;
                             validUtilFailure=false;
                        }
                        else
                        {
                             validUtilFailCounter++;
                        }
                        
                        if(!fanfail.equals("Good"))
                        fanFailFailCounter++;
                        else
                        fanFailFailCounter=0;
                        
                        if(Integer.toBinaryString(fanFailVal1 & BIT7_AS_DECIMAL).compareTo("0")!=0)
                        hotTempFailCounter++;
                        else
                        hotTempFailCounter=0;
                        
                        // The low-voltage counter follows the failure latches at indices 6, 14 and
                        // 22, so it depends on the order in which those latches are set elsewhere.
                        if(prevFailureList[6])
                        lowVoltFailCounter++;
                        else
                        lowVoltFailCounter=0;
                        
                        int invVolt1=Integer.parseInt(vec.elementAt(66).toString());
                        int utilVolt1=Integer.parseInt(vec.elementAt(64).toString());
                        int outVolt1=Integer.parseInt(vec.elementAt(70).toString());
                        
                        // Because && binds tighter than ||, this reads as (inverter in range OR
                        // utility in range) AND output in range. A blank or non-numeric limit
                        // field throws NumberFormatException here.
                        if((!(invVolt1 < Double.parseDouble(pSFrame.getInvVoltLow1Field().getText().trim()))
                            && !(invVolt1 > Double.parseDouble(pSFrame.getInvVoltHigh1Field().getText().trim()))
                            || !(utilVolt1 < Double.parseDouble(pSFrame.getUtilVoltLow1Field().getText().trim()))
                            && !(utilVolt1 > Double.parseDouble(pSFrame.getUtilVoltHigh1Field().getText().trim())))
                            && !(outVolt1 < Double.parseDouble(pSFrame.getOutACVLow1Field().getText().trim()))
                            && !(outVolt1 > Double.parseDouble(pSFrame.getOutACVHigh1Field().getText().trim())))
                        {
                            vacFailCounter=0;
                        }
                        else
                        {
                            vacFailCounter++;
                        }
                    }
                    else if(cbLabel.compareTo("Bi-Phase")==0)//BiPhase
                    {
                        if((Integer.toBinaryString(fanFailVal1 & BIT2_AS_DECIMAL).compareTo("0")!=0)&&
                        (Integer.toBinaryString(fanFailVal2 & BIT2_AS_DECIMAL).compareTo("0")!=0))
                        {
                             validUtilFailCounter++;
                        }
                        else
                        {
                             validUtilFailCounter=0;
                             validUtilFailure=false;
                        }
                        
                        if(!fanfail.equals("Good"))
                        fanFailFailCounter++;
                        else
                        fanFailFailCounter=0;
                        
                        if((Integer.toBinaryString(fanFailVal1 & BIT7_AS_DECIMAL).compareTo("0")==0)&&
                        (Integer.toBinaryString(fanFailVal2 & BIT7_AS_DECIMAL).compareTo("0")==0))
                        hotTempFailCounter=0;
                        else
                        hotTempFailCounter++;
                        
                        if(!prevFailureList[6] && !prevFailureList[14])
                        lowVoltFailCounter=0;
                        else
                        lowVoltFailCounter++;
                        
                        int invVolt1=Integer.parseInt(vec.elementAt(66).toString());
                        int utilVolt1=Integer.parseInt(vec.elementAt(64).toString());
                        int outVolt1=Integer.parseInt(vec.elementAt(70).toString());
                        int invVolt2=Integer.parseInt(vec.elementAt(78).toString());
                        int utilVolt2=Integer.parseInt(vec.elementAt(76).toString());
                        int outVolt2=Integer.parseInt(vec.elementAt(82).toString());
                        
                        // The same grouping is applied per phase, and every phase must pass for
                        // the counter to reset.
                        if((!(invVolt1 < Double.parseDouble(pSFrame.getInvVoltLow1Field().getText().trim()))
                            && !(invVolt1 > Double.parseDouble(pSFrame.getInvVoltHigh1Field().getText().trim()))
                            || !(utilVolt1 < Double.parseDouble(pSFrame.getUtilVoltLow1Field().getText().trim()))
                            && !(utilVolt1 > Double.parseDouble(pSFrame.getUtilVoltHigh1Field().getText().trim())))
                            && !(outVolt1 < Double.parseDouble(pSFrame.getOutACVLow1Field().getText().trim()))
                            && !(outVolt1 > Double.parseDouble(pSFrame.getOutACVHigh1Field().getText().trim()))
                            && (!(invVolt2 < Double.parseDouble(pSFrame.getInvVoltLow2Field().getText().trim()))
                            && !(invVolt2 > Double.parseDouble(pSFrame.getInvVoltHigh2Field().getText().trim()))
                            || !(utilVolt2 < Double.parseDouble(pSFrame.getUtilVoltLow2Field().getText().trim()))
                            && !(utilVolt2 > Double.parseDouble(pSFrame.getUtilVoltHigh2Field().getText().trim())))
                            && !(outVolt2 < Double.parseDouble(pSFrame.getOutACVLow2Field().getText().trim()))
                            && !(outVolt2 > Double.parseDouble(pSFrame.getOutACVHigh2Field().getText().trim())))
                        {
                            vacFailCounter=0;
                        }
                        else
                        {
                            vacFailCounter++;
                        }
                    }//Bi
                    else if(cbLabel.compareTo("Three-Phase")==0)//ThreePhase
                    {
                        if((Integer.toBinaryString(fanFailVal1 & BIT2_AS_DECIMAL).compareTo("0")!=0)&&
                        (Integer.toBinaryString(fanFailVal2 & BIT2_AS_DECIMAL).compareTo("0")!=0)&&
                        (Integer.toBinaryString(fanFailVal3 & BIT2_AS_DECIMAL).compareTo("0")!=0))
                        {
                            validUtilFailCounter++;
                        }
                        else
                        {
                            validUtilFailCounter=0;
                            validUtilFailure=false;
                        }
                        
                        if(!fanfail.equals("Good"))
                        fanFailFailCounter++;
                        else
                        fanFailFailCounter=0;
                        
                        if((Integer.toBinaryString(fanFailVal1 & BIT7_AS_DECIMAL).compareTo("0")==0)&&
                        (Integer.toBinaryString(fanFailVal2 & BIT7_AS_DECIMAL).compareTo("0")==0)&&
                        (Integer.toBinaryString(fanFailVal3 & BIT7_AS_DECIMAL).compareTo("0")==0))
                        hotTempFailCounter=0;
                        else
                        hotTempFailCounter++;
                        
                        if(!prevFailureList[6] && !prevFailureList[14] && !prevFailureList[22])
                        lowVoltFailCounter=0;
                        else
                        lowVoltFailCounter++;
                        
                        int invVolt1=Integer.parseInt(vec.elementAt(66).toString());
                        int utilVolt1=Integer.parseInt(vec.elementAt(64).toString());
                        int outVolt1=Integer.parseInt(vec.elementAt(70).toString());
                        int invVolt2=Integer.parseInt(vec.elementAt(78).toString());
                        int utilVolt2=Integer.parseInt(vec.elementAt(76).toString());
                        int outVolt2=Integer.parseInt(vec.elementAt(82).toString());
                        int invVolt3=Integer.parseInt(vec.elementAt(90).toString());
                        int utilVolt3=Integer.parseInt(vec.elementAt(88).toString());
                        int outVolt3=Integer.parseInt(vec.elementAt(94).toString());
                        
                        if((!(invVolt1 < Double.parseDouble(pSFrame.getInvVoltLow1Field().getText().trim()))
                            && !(invVolt1 > Double.parseDouble(pSFrame.getInvVoltHigh1Field().getText().trim()))
                            || !(utilVolt1 < Double.parseDouble(pSFrame.getUtilVoltLow1Field().getText().trim()))
                            && !(utilVolt1 > Double.parseDouble(pSFrame.getUtilVoltHigh1Field().getText().trim())))
                            && !(outVolt1 < Double.parseDouble(pSFrame.getOutACVLow1Field().getText().trim()))
                            && !(outVolt1 > Double.parseDouble(pSFrame.getOutACVHigh1Field().getText().trim()))
                            && (!(invVolt2 < Double.parseDouble(pSFrame.getInvVoltLow2Field().getText().trim()))
                            && !(invVolt2 > Double.parseDouble(pSFrame.getInvVoltHigh2Field().getText().trim()))
                            || !(utilVolt2 < Double.parseDouble(pSFrame.getUtilVoltLow2Field().getText().trim()))
                            && !(utilVolt2 > Double.parseDouble(pSFrame.getUtilVoltHigh2Field().getText().trim())))
                            && !(outVolt2 < Double.parseDouble(pSFrame.getOutACVLow2Field().getText().trim()))
                            && !(outVolt2 > Double.parseDouble(pSFrame.getOutACVHigh2Field().getText().trim()))
                            && (!(invVolt3 < Double.parseDouble(pSFrame.getInvVoltLow3Field().getText().trim()))
                            && !(invVolt3 > Double.parseDouble(pSFrame.getInvVoltHigh3Field().getText().trim()))
                            || !(utilVolt3 < Double.parseDouble(pSFrame.getUtilVoltLow3Field().getText().trim()))
                            && !(utilVolt3 > Double.parseDouble(pSFrame.getUtilVoltHigh3Field().getText().trim())))
                            && !(outVolt3 < Double.parseDouble(pSFrame.getOutACVLow3Field().getText().trim()))
                            && !(outVolt3 > Double.parseDouble(pSFrame.getOutACVHigh3Field().getText().trim())))
                        {
                            vacFailCounter=0;
                        }
                        else
                        {
                            vacFailCounter++;
                        }
                    }
                    
                    // a utility failure is only accepted after three consecutive polls
                    if(validUtilFailCounter==3)
                    {
                        validUtilFailure=true;
                        validUtilFailCounter=0;
                    }
                    
                    // Elapsed time is truncated to whole seconds. For example, 59999 ms counts as
                    // 59 s against getShutdownSecs().
                    if(validUtilFailure && battVoltStartTime!=-1
                        && (System.currentTimeMillis()-battVoltStartTime)/1000 >= getShutdownSecs())
                    {
                        sendRemoteShutdownCmd();
                        resetShutdownParameters();
                    }
                    
                    // The tests use == 3, so the command fires on the poll where a counter reaches
                    // exactly 3.
                    if(lowVoltFailCounter==3 || fanFailFailCounter==3 || hotTempFailCounter==3 || vacFailCounter==3)
                    {
                        sendRemoteShutdownCmd();
                        // This sets the next poll interval to 8000 after a shutdown command.
                        pollTimeInterval=8000;
                        resetShutdownParameters();
                    }
                    
                    // At the first failed poll of any counter, the poll interval drops to 60, so
                    // the following polls come quickly.
                    if(lowVoltFailCounter==1 || fanFailFailCounter==1 || hotTempFailCounter==1 || vacFailCounter==1)
                    {
                        pollTimeInterval=60;
                    }
            }
            else
            {
                resetShutdownParameters();
            }
            
            
            //Maint Bypass
                int ms11b_twoByteVal = (fanFailVal1 & BIT3_AS_DECIMAL);

                // After masking, maintBypass is "0" or a string of 1s and 0s. The test below only
                // checks whether it equals "0".
                String maintBypass = Integer.toBinaryString(ms11b_twoByteVal);
                // this device type reports the bit inverted
                if(getDeviceType() == 30874)
                {
                    if (maintBypass.compareTo("0") == 0)
                        maintBypass = "1";
                    else

                        maintBypass="0";
                }
                if(maintBypass.compareTo("0")==0)
                {
                    pSFrame.lbMaintenanceBypass.setText("Normal");
                    
                }
                else
                {
                    pSFrame.lbMaintenanceBypass.setText("Bypass");
                }

              //Primary
              if(getDeviceType() == 30874 ||
                    getDeviceType() == 30859 ||
                    getDeviceType() == 30860 ||
                    getDeviceType() == 30861 ||
                    getDeviceType() == 30875 ||
                    getDeviceType() == 30876 ||
                    getDeviceType() == 30877 ||
                    getDeviceType() == 30731 ||
                    getDeviceType() == 30732 ||
                    getDeviceType() == 30733 ||
                    getDeviceType() == 0 ||
                    getDeviceType() == 768 ||
                    getDeviceType() == 30735 ||
                    getDeviceType() == 30991 ||
                    getDeviceType() == 31087 ||
                    getDeviceType() == 31103 ||
                    getDeviceType() == 31119 ||
                    getDeviceType() == 31039 ||
                    getDeviceType() == 31055 ||
                    getDeviceType() == 31071)
	    {
                 // This uses the same inversion rule as maintenance bypass. Bit 0 clear means
                 // "Inverter", and both states are shown green.
                 String primary = Integer.toBinaryString(fanFailVal1 & BIT0_AS_DECIMAL);

                    if(getDeviceType() == 30874)
                    {
                        if (primary.compareTo("0") == 0)
                            primary = "1";
                        else

                            primary="0";

                    }
                    if(primary.compareTo("0")==0)
                {
                    pSFrame.lbPrimary.setText("Inverter");
                    pSFrame.lbPrimary.setBackground(Color.green);
                }
                else
                {
                    pSFrame.lbPrimary.setText("Utility");
                    pSFrame.lbPrimary.setBackground(Color.green);
                }
            }
            else
            {
                pSFrame.lbPrimary.setText("N/A");
                pSFrame.lbPrimary.setBackground(Color.yellow);
            }

            //Source
            int ms11_twoByteVal = (fanFailVal1>>8) ;
             if(getDeviceType() == 30874 ||
                getDeviceType() == 30859 ||
                getDeviceType() == 30860 ||
                getDeviceType() == 30861 ||
                getDeviceType() == 30875 ||
                getDeviceType() == 30876 ||
                getDeviceType() == 30877 ||
                getDeviceType() == 30731 ||
                getDeviceType() == 30732 ||
                getDeviceType() == 30733 ||
                getDeviceType() == 30735 ||
                getDeviceType() == 30991 ||
                getDeviceType() == 31087 ||
                getDeviceType() == 31103 ||
                getDeviceType() == 31119 ||
                getDeviceType() == 31039 ||
                getDeviceType() == 31055 ||
                getDeviceType() == 31071)
             {
                 String source = Integer.toBinaryString(ms11_twoByteVal & BIT1_AS_DECIMAL);

                 if(getDeviceType() == 30874)
                 {
                     if (source.compareTo("0") == 0)
                         source = "1";
                     else

                         source="0";

                 }

                 if(source.compareTo("0")==0)
                {
                    pSFrame.lbSource.setText("Inverter");
                    pSFrame.lbSource.setBackground(Color.green);
                }
                else
                {
                    pSFrame.lbSource.setText("Utility");
                    pSFrame.lbSource.setBackground(Color.green);
                }
                    
            }
             else if(getDeviceType() == 0)
            {
                if(Integer.toBinaryString(ms11_twoByteVal & BIT0_AS_DECIMAL).compareTo("0")==0)
                {
                   pSFrame.lbSource.setText("None");
                   pSFrame.lbSource.setBackground(Color.yellow);
                }
                 else if(Integer.toBinaryString(ms11_twoByteVal & BIT1_AS_DECIMAL).compareTo("0")==0)
                {
                    pSFrame.lbSource.setText("Inverter");
                    pSFrame.lbSource.setBackground(Color.green);
                }
                else
                {
                    pSFrame.lbSource.setText("Utility");
                    pSFrame.lbSource.setBackground(Color.green);
                }
            }
             else if(getDeviceType() == 768)
             {
                 if(Integer.toBinaryString(ms11_twoByteVal & BIT1_AS_DECIMAL).compareTo("0")==0)
                 {
                     pSFrame.lbSource.setText("Inverter");
                     pSFrame.lbSource.setBackground(Color.green);
                 }
                 else
                 {
                     pSFrame.lbSource.setText("Utility");
                     pSFrame.lbSource.setBackground(Color.green);
                 }

             }

            else
            {
                pSFrame.lbSource.setText("Inverter");
                pSFrame.lbSource.setBackground(Color.green);
             
            }
            
            

            //Modbus Update Counter
             if(vec.size()>=126)
             {   
                DecimalFormat tenSpcDigit = new DecimalFormat("0000000000");
                // two 16-bit words combined into an unsigned 32-bit counter
                long iModbusUpdateCount = ((Integer.parseInt(vec.elementAt(120).toString()))*65536 
                + (Integer.parseInt(vec.elementAt(121).toString()))) & 0xFFFFFFFFL;
                
                pSFrame.lbModbusUpdate.setText(tenSpcDigit.format(iModbusUpdateCount));
         
                int stsVal=0;
                int modbusMinor=0;
                int modbusMajor=0;
                
                if(Valid)
                {
                        // After the 8-bit shift, bit 7 is bit 15 of elements 22 and 23. These are
                        // read only when Valid is set.
                        stsVal=Integer.parseInt(vec.elementAt(22).toString()) >> 8;
                        
                        if(Integer.toBinaryString(stsVal & BIT7_AS_DECIMAL).compareTo("0")!=0)
                        modbusMinor=1;
                         
                        stsVal=Integer.parseInt(vec.elementAt(23).toString()) >> 8;
                        
                        if(Integer.toBinaryString(stsVal & BIT7_AS_DECIMAL).compareTo("0")!=0)
                        modbusMajor=1;
                }
                
                int modbusMinorStatus = Integer.parseInt(vec.elementAt(123).toString()); 
                
                int VAmodbusMinor=0;
                
                 // A Modbus minor failure is shown yellow, and a major one red.
                 if((modbusMinorStatus == 0)&&(modbusMinor==0))
                 {
                    pSFrame.lbModbusMinor.setText("Good");
                    pSFrame.lbModbusMinor.setBackground(Color.green);
                 }
	     		else
	    	 	{
                    pSFrame.lbModbusMinor.setText("Fail");
                    pSFrame.lbModbusMinor.setBackground(Color.yellow);
                    
                    VAmodbusMinor=1;
            	}
                 
                 
                int modbusMajorStatus = Integer.parseInt(vec.elementAt(122).toString()); 
                 
                int VAmodbusMajor=0;
                
                if((modbusMajorStatus==0)&&(modbusMajor==0))
                {
                    pSFrame.lbModbusMajor.setText("Good");
                    pSFrame.lbModbusMajor.setBackground(Color.green);
                }
                else
                {
                    pSFrame.lbModbusMajor.setText("Fail");
                    pSFrame.lbModbusMajor.setBackground(Color.red);
                
                    VAmodbusMajor=1;
                }
                		
              
                // For these device types, the Modbus result overrides the overall state. With no
                // Modbus fault, overallMajor and minorFailure are forced false even if earlier
                // checks set them.
                if(getDeviceType() == 30874
                    || getDeviceType() == 30858
                    || isAnyNEBSSystem()
                    || getDeviceType() == 30875
                    || getDeviceType() == 30876
                    || getDeviceType() == 30877
                    || getDeviceType() == 30731
                    || getDeviceType() == 30732
                    || getDeviceType() == 30733
                    || getDeviceType() == 768)
                {
           
					if (VAmodbusMajor!=0)
					{
                    	overallMajor=true;
					}
                	else if (VAmodbusMinor!=0)
                	{
                    	minorFailure=true;
                	}
					else
                	{
						overallMajor=false;
						minorFailure=false;
                        
                        //If the modbus failure has ended, need to reset the 
                        //overallMajor and minorFailure prevFailureList items
                        //so that the OVERALL SYSTEM will show normal and start a
                        //new iteration of logging
                        prevFailureList[0] = false;
                        prevFailureList[1] = false;
                        prevFailureList[2] = false;
                        prevFailureList[3] = false;
                        prevFailureList[4] = false;
                        prevFailureList[5] = false;
                        prevFailureList[6] = false;
                        prevFailureList[7] = false;
                        prevFailureList[8] = false;
                        prevFailureList[9] = false;
                        prevFailureList[10] = false;
                        prevFailureList[11] = false;
                        prevFailureList[12] = false;
                        prevFailureList[13] = false;
                        prevFailureList[14] = false;
                        prevFailureList[15] = false;
                        prevFailureList[16] = false;
                        prevFailureList[17] = false;
                        prevFailureList[18] = false;
                        prevFailureList[19] = false;
                        prevFailureList[20] = false;
                        prevFailureList[21] = false;
                        prevFailureList[22] = false;
                        prevFailureList[23] = false;
                        prevFailureList[24] = false;
                        prevFailureList[25] = false;
                        prevFailureList[26] = false;
                        prevFailureList[27] = false;
                         
                	}
                }
                
            }
            
            
            // Major takes priority over Minor. Parameters are logged at most once per log
            // interval, except on the first poll.
            if(overallMajor)
            {
                pSFrame.lbOverSys.setText("Major");
    	        pSFrame.lbOverSys.setBackground(Color.red);
                
                Date nowTime = new Date();	    		
		prevFailureList[27]=true;                
                if((nowTime.compareTo(logTimeInterval)>= 0)||firstPollIteration)
                {
                    logParams();
                    updateLogTimeInterval(nowTime);
                }			
                
                
            }
            else if (minorFailure)
            {
                pSFrame.lbOverSys.setText("Minor");
    	    	pSFrame.lbOverSys.setBackground(Color.yellow);
			
                Date nowTime = new Date();	    		
                
                prevFailureList[26]=true;
                
                if ((nowTime.compareTo(logTimeInterval)>= 0)||firstPollIteration)
                {
                    logParams();
    	            updateLogTimeInterval(nowTime);
                }
            }
            else
            {
                pSFrame.lbOverSys.setText("Normal");
    	    	pSFrame.lbOverSys.setBackground(Color.green);
                
                Date nowTime = new Date();	    		
		prevFailureList[26] = false;
                prevFailureList[27] = false;
                // "Normal" is logged only once every latch is clear and the log interval has
                // passed, or on the first poll.
                if(allFailuresResolved())
                {
                    if ((nowTime.compareTo(logTimeInterval)>= 0)||firstPollIteration)
                    {
                        writeToFailLogFile("Overall System\t\tNormal\t\t",nowTime);
                    
                        logParams();
                        updateLogTimeInterval(nowTime);
                    }
                }	    		
            }
            
            // logFailures runs after the latches are updated and before firstPollIteration is
            // cleared.
            logFailures();
            firstPollIteration=false;
            
            
            // minorFailure is a field, so it is cleared every poll and must be set again by the
            // next poll.
            minorFailure=false;
            
            // Parameter slots 0 to 39 are emptied after logging, so stale values never carry into
            // the next poll. The BATT slots are written again on the next poll only while their
            // limit fields are both non-blank.
            paramData[39]="";paramData[38]="";paramData[37]="";paramData[36]="";
                paramData[35]="";paramData[34]="";paramData[33]="";paramData[32]="";
                paramData[31]="";paramData[30]="";paramData[29]="";paramData[28]="";paramData[27]="";
            paramData[26]="";paramData[25]="";paramData[24]="";paramData[23]="";paramData[22]="";
            paramData[21]="";paramData[20]="";paramData[19]="";	paramData[18]="";paramData[17]="";
            paramData[16]="";paramData[15]="";paramData[14]="";paramData[13]="";	paramData[12]="";
            paramData[11]="";	paramData[10]="";paramData[9]="";paramData[8]="";paramData[7]="";
            paramData[6]="";paramData[5]="";paramData[4]="";paramData[3]="";paramData[2]="";paramData[1]="";
            paramData[0]="";
        
            
        }
  	
  
  /**
   * Updates the line 1 components of the ProductStatus window from the given vector data.
   * @param paramValues Vector of parameter values. Each element is converted to a String class
   *                    object.
   */
    public void SM2_changeLine1Components(Vector paramValues) {

    String textFieldValue = new String();
    	
    	/*Create a decimal format object for one decimal place display*/
    	DecimalFormat df = new DecimalFormat("0.0");
	          	  
	          	  // Vector slot 61 holds status word 3 and slot 60 holds status word 4. A
	          	  // non-numeric entry throws NumberFormatException out of this method. Slots up to
	          	  // 71 are read, so the vector needs at least 72 elements.
	          	  int inverterStatus3 =
	          	  Integer.parseInt(paramValues.elementAt(61).toString());
	          	  
	          	  int inverterStatus4 =
	          	  Integer.parseInt(paramValues.elementAt(60).toString());

	//Inverter Reference Entire line 1 strip		
	
	          	  if(Integer.toBinaryString(inverterStatus3 & BIT2_AS_DECIMAL).compareTo("0")==0) {
	
	          	  	pSFrame.lbCtrlCardStat1.setBackground(Color.green);
			pSFrame.lbCtrlCardStat1.setText("Primary");
			
			if( prevFailureList[2] ) {
				writeToFailLogFile("L1 Inverter Reference\t\tPrimary\t\t", new Date() );
				
				prevFailureList[2] = false;
				updateLogTimeInterval(new Date());
			}//if
			
			}else {
	          	  	// Secondary neither sets a failure flag nor marks minorFailure. Only the
	          	  	// colour depends on whether the system is NEBS.
	          	  	if (isAnyNEBSSystem())
	          	  	{
		          	  pSFrame.lbCtrlCardStat1.setBackground(Color.green);
		          	}
		          	else
		          	{
		          		pSFrame.lbCtrlCardStat1.setBackground(Color.yellow);
	          	  	}
	          	  	
			pSFrame.lbCtrlCardStat1.setText("Secondary");
			
	          	  }//else
	          	  
	//Power Module Entire line 1 strip	          
          	  /*Bits 1,5,8,9*/
          	  if(Integer.toBinaryString(inverterStatus3 & BIT1_AS_DECIMAL).compareTo("0")==0 &&
          	  	Integer.toBinaryString(inverterStatus3 & BIT5_AS_DECIMAL).compareTo("0")==0 &&
          	  	Integer.toBinaryString(inverterStatus3 & BIT8_AS_DECIMAL).compareTo("0")==0 &&
          	  	Integer.toBinaryString(inverterStatus3 & BIT9_AS_DECIMAL).compareTo("0")==0 ) {

		  pSFrame.lbPowMod1.setBackground(Color.green);
		  pSFrame.lbPowMod1.setText("Good");
			
		  if( prevFailureList[0] ) {
			writeToFailLogFile("L1 Power Module\t\tGood\t\t", new Date() );
			  
			prevFailureList[0] = false;
			updateLogTimeInterval(new Date());
		  }//if

		}else {

		  pSFrame.lbPowMod1.setBackground(Color.red);
		  pSFrame.lbPowMod1.setText("Fail");
			
			// Setting the flag on every failing pass is harmless, because the log entry is written
			// only on the fail-to-good transition.
			prevFailureList[0] = true;
		  	
		  minorFailure = true;
		  
		}//else
		
	

	//Power Module Temp Entire line 1 strip
	          	  
	          	  /*Bit 4*/
	
	if(Integer.toBinaryString(inverterStatus3 & BIT4_AS_DECIMAL).compareTo("0")==0) {
	
		pSFrame.lbPowModTemp1.setBackground(Color.green);
		pSFrame.lbPowModTemp1.setText("Good");
	  
		if( prevFailureList[1] ) {
			writeToFailLogFile("L1 Power Module Temp\tGood\t\t", new Date() );

			prevFailureList[1] = false;
			updateLogTimeInterval(new Date());
		}//if

	}else {
	  
		pSFrame.lbPowModTemp1.setBackground(Color.red);
		pSFrame.lbPowModTemp1.setText("Fail");
		
		  prevFailureList[1] = true;
			
		minorFailure = true;
				  	
	}//else

	//Control Card Temp Entire line 1 strip
	          	  	/*Not reported; shown disabled as N/A*/
	          	  				  	  
	          	  pSFrame.lbCtrlCardTemp1.setBackground(pSFrame.pnLine1Minor.getBackground());
		  // This label is always shown as N/A and disabled. Its background copies the minor panel
		  // background, so it looks blank rather than coloured.
		  pSFrame.lbCtrlCardTemp1.setText("N/A");
		  pSFrame.lbCtrlCardTemp1.setEnabled(false);	          	
	          	  
	          	  // This device-type list is repeated for the power switch temp alarm and the
	          	  // board temp. All three copies must be kept identical, or one indicator will
	          	  // disagree with the others for the same device.
	          	  if(getDeviceType()==30874 || getDeviceType()==30859 ||
	          getDeviceType()==30860 || getDeviceType()==30861 ||
	          	  	getDeviceType()==30875 || getDeviceType()==30876 ||
	          	  	getDeviceType()==30877 || getDeviceType()==30731 ||
	                  getDeviceType()==30732 || getDeviceType()==30733 ||
	                  getDeviceType()==0 || getDeviceType()==768 ||
	                  getDeviceType()==30735 || getDeviceType()==30991 ||
	                  getDeviceType()==31087 || getDeviceType()==31103 ||
	                  getDeviceType()==31119 || getDeviceType()==31039 ||
	          	  	getDeviceType()==31055 || getDeviceType()==31071) {

	                      		/*Bit 4*/

	      String num = Integer.toBinaryString(inverterStatus4 & BIT4_AS_DECIMAL);

	            // Flip the bit result so the test below treats "0" as in sync for every type. For
	            // example, a masked value of 16 ("10000") becomes "0" and shows Good.
	            if(getDeviceType()==30874) {

		      //This device type reports the sync bit inverted
	      	      if(num.compareTo("0")==0) {
	      	      	 num = "1";
	      	      }//inner if
	      	      else {
	      	      	 num = "0";
	      	      }//else

	      }//outer if	      

		if( num.compareTo("0")==0) {

	      		pSFrame.lbPhase1Sync.setBackground(Color.green);
	      		pSFrame.lbPhase1Sync.setText("Good");

	      		if( prevFailureList[5] ) {
	      			writeToFailLogFile("Phase 1 Sync\t\tGood\t\t", new Date() );

	      			prevFailureList[5] = false;
	      			updateLogTimeInterval(new Date());
	      		}//if

		}else {

	      		pSFrame.lbPhase1Sync.setBackground(Color.red);
	      		pSFrame.lbPhase1Sync.setText("Fail");

	      		  prevFailureList[5] = true;

	      		minorFailure = true;
		}//else

		}//if(getDeviceType()==)
	          	  else {
	          	  
	      		// Device types outside the list have no sync status, so no failure flag or
	      		// minorFailure is set.
	      		pSFrame.lbPhase1Sync.setBackground(Color.yellow);
	      		pSFrame.lbPhase1Sync.setText("N/A");
	          	  }//else
	          	  
	//Low Voltage Entire line 1 strip	          	  
	          	  /*Bit 0*/
	          	  if(Integer.toBinaryString(inverterStatus3 & BIT0_AS_DECIMAL).compareTo("0")==0) {

		  pSFrame.lbLowVolt1.setBackground(Color.green);
		  pSFrame.lbLowVolt1.setText("Good");

		  if( prevFailureList[6] ) {
			writeToFailLogFile("L1 Low Voltage\t\tGood\t\t", new Date() );

			prevFailureList[6] = false;
			updateLogTimeInterval(new Date());
		  }//if

		}else {

		  pSFrame.lbLowVolt1.setBackground(Color.red);
		  pSFrame.lbLowVolt1.setText("Fail");

			prevFailureList[6] = true;

		  minorFailure = true;

		}//else
			

	         	  						  
	          	  	/* Bit 6 */
	          	  		if(getDeviceType()==30874 || getDeviceType()==30859 ||
	          		getDeviceType()==30860 || getDeviceType()==30861 ||
	          	  	getDeviceType()==30875 || getDeviceType()==30876 ||
	          	  	getDeviceType()==30877 || getDeviceType()==30731 ||
	                                  getDeviceType()==30732 || getDeviceType()==30733 ||
	                                  getDeviceType()==0 || getDeviceType()==768 ||
	                                  getDeviceType()==30735 || getDeviceType()==30991 ||
	                                  getDeviceType()==31087 || getDeviceType()==31103 ||
	                                  getDeviceType()==31119 || getDeviceType()==31039 ||
	          	  	getDeviceType()==31055 || getDeviceType()==31071) {

	          			// The power switch temp alarm uses bit 6 of status word 3.
	          			if(Integer.toBinaryString(inverterStatus3 & BIT6_AS_DECIMAL).compareTo("0")==0) {

	      		  pSFrame.lbBoardTempAlarm1.setBackground(Color.green);
	      		  pSFrame.lbBoardTempAlarm1.setText("Good");

	      		  if( prevFailureList[7] ) {
	      			writeToFailLogFile("L1 Power Switch Temp Alarm\tGood\t\t", new Date() );

	      			prevFailureList[7] = false;
	      			updateLogTimeInterval(new Date());
	      		  }//if

	      		}else {

	      		  pSFrame.lbBoardTempAlarm1.setBackground(Color.red);
	      		  pSFrame.lbBoardTempAlarm1.setText("Fail");

	      		  	prevFailureList[7] = true;

	      		  minorFailure = true;

	      		}//else

			}//if(getDeviceType()==)
			else {
	      				pSFrame.lbBoardTempAlarm1.setBackground(Color.yellow);
	      				pSFrame.lbBoardTempAlarm1.setText("N/A");
			}//else




		//Get the value of the Inverter Voltage
		int inverterVoltageRawData = Integer.parseInt( paramValues.elementAt(66).toString());

		// The raw integer is shown as is, with no scaling.
		textFieldValue = new String();
		textFieldValue = "" + inverterVoltageRawData;

		String txtInvVoltLow = pSFrame.getInvVoltLow1Field().getText().trim();
		String txtInvVoltHigh = pSFrame.getInvVoltHigh1Field().getText().trim();

		// Range checking only happens when both limit fields hold text. If either is blank, the
		// label shows N/A and paramData keeps its previous value for this column.
		if(txtInvVoltLow.trim().compareTo("") != 0 && txtInvVoltHigh.trim().compareTo("") != 0) {

			double invVoltLow = 0;
			try {
				invVoltLow = Double.parseDouble(txtInvVoltLow);

			}catch(NumberFormatException nfe) {

				// An unparsable low limit becomes raw+1, so the range test always fails and the
				// label turns red. For example, raw 120 gives low 121.
				invVoltLow = inverterVoltageRawData + 1;

			}//catch

			double invVoltHigh = 0;
			try {
				invVoltHigh = Double.parseDouble(txtInvVoltHigh);

			}catch(NumberFormatException nfe) {

				// An unparsable high limit becomes 0, so any reading above 0 shows red.
				invVoltHigh = 0;

			}//catch
			pSFrame.getInvVolt1Label().setText(textFieldValue);

			if(inverterVoltageRawData >= invVoltLow && inverterVoltageRawData <= invVoltHigh) {

				pSFrame.getInvVolt1Label().setBackground(Color.green);

				// paramData gets the same value whether or not the reading is in range. Only the
				// checkbox decides between the value and "".
				if( hdrRenderer[L1_INV_VOLT].check.isSelected() ) {

					paramData[L1_INV_VOLT] = textFieldValue;

				}else {

					paramData[L1_INV_VOLT] = "";
				}//else

			}else {

				pSFrame.getInvVolt1Label().setBackground(Color.red);

				if( hdrRenderer[L1_INV_VOLT].check.isSelected() ) {

					paramData[L1_INV_VOLT] = textFieldValue;

				}else {

					paramData[L1_INV_VOLT] = "";
				}//else


			}//else


		}else {

			pSFrame.getInvVolt1Label().setText("N/A");
			pSFrame.getInvVolt1Label().setBackground(Color.yellow);
			
		}//else

		//Get the value of the Inverter Current
		int inverterCurrentRawData;
		
		// Unlike most readings here, a non-numeric current is taken as 0 instead of throwing.
		try {
			
			inverterCurrentRawData = Integer.parseInt( paramValues.elementAt(67).toString());
			
		}catch(java.lang.NumberFormatException nfe) {
			
			inverterCurrentRawData = 0;
			
		}//catch
		
		// The current is kept as a double for the Output VA product at the end of the method.
		double inverterCurrent = inverterCurrentRawData;
			    		
		textFieldValue = new String();
		textFieldValue = "" + inverterCurrentRawData;

		String txtInvCurrLow = pSFrame.getInvCurrLow1Field().getText().trim();
		String txtInvCurrHigh = pSFrame.getInvCurrHigh1Field().getText().trim();

		if(txtInvCurrLow.trim().compareTo("") != 0 && txtInvCurrHigh.trim().compareTo("") != 0) {

			double invCurrLow = 0;
			try {
				invCurrLow = Double.parseDouble( txtInvCurrLow );

			}catch(NumberFormatException nfe) {

				invCurrLow = inverterCurrentRawData + 1;

			}//catch

			double invCurrHigh = 0;
			try {
				invCurrHigh = Double.parseDouble( txtInvCurrHigh );

			}catch(NumberFormatException nfe) {

				invCurrHigh = 0;

			}//catch
			pSFrame.getInvCurr1Label().setText(textFieldValue);

			if(inverterCurrentRawData >= invCurrLow && inverterCurrentRawData <= invCurrHigh) {

				pSFrame.getInvCurr1Label().setBackground(Color.green);

				if( hdrRenderer[L1_INV_CURR].check.isSelected() ) {

					paramData[L1_INV_CURR] = textFieldValue;

				}else {

					paramData[L1_INV_CURR] = "";
				}//else



			}else {

				pSFrame.getInvCurr1Label().setBackground(Color.red);
	
				if( hdrRenderer[L1_INV_CURR].check.isSelected() ) {

					paramData[L1_INV_CURR] = textFieldValue;

				}else {

					paramData[L1_INV_CURR] = "";
				}//else

			}//else

		}else {

			pSFrame.getInvCurr1Label().setText("N/A");
			pSFrame.getInvCurr1Label().setBackground(Color.yellow);
			
		}//else


		//Get the value of the Inverter Frequency
		double inverterFreqRawData = Double.parseDouble( paramValues.elementAt(69).toString());
		// Frequency arrives in tenths. For example, raw 600 gives 60.0, displayed as "60.0".
		double inverterFreq = inverterFreqRawData / 10;
		String spaceOne = "";
		
		//Display a value with only one decimal place
		String textFieldValueWithOneDecimal = df.format(inverterFreq);

		String txtInvFreqLow = pSFrame.getInvFreqLow1Field().getText().trim();
		String txtInvFreqHigh = pSFrame.getInvFreqHigh1Field().getText().trim();

		if(txtInvFreqLow.trim().compareTo("") != 0 && txtInvFreqHigh.trim().compareTo("") != 0) {

			double invFreqLow = 0;
			try {
				invFreqLow = Double.parseDouble( txtInvFreqLow );

			}catch(NumberFormatException nfe) {

				// An unparsable low limit becomes freq+1 so the scaled value falls out of range.
				invFreqLow = inverterFreq + 1;

			}//catch

			double invFreqHigh = 0;
			try {
				invFreqHigh = Double.parseDouble( txtInvFreqHigh );

			}catch(NumberFormatException nfe) {

				invFreqHigh = 0;

			}//catch
			pSFrame.getInvFreq1Label().setText(textFieldValueWithOneDecimal);

			// Limits are compared against the scaled frequency, so they are entered in whole units
			// such as 59.5, not tenths.
			if(inverterFreq >= invFreqLow && inverterFreq <= invFreqHigh) {

				pSFrame.getInvFreq1Label().setBackground(Color.green);

				if( hdrRenderer[L1_INV_FREQ].check.isSelected() ) {

					paramData[L1_INV_FREQ] = textFieldValueWithOneDecimal;

				}else {

					paramData[L1_INV_FREQ] = "";
				}//else


			}else {

				pSFrame.getInvFreq1Label().setBackground(Color.red);
	
                if( hdrRenderer[L1_INV_FREQ].check.isSelected() ) {

					paramData[L1_INV_FREQ] = textFieldValueWithOneDecimal;

				}else {

					paramData[L1_INV_FREQ] = "";
				}//else



			}//else

		}else {

			pSFrame.getInvFreq1Label().setText("N/A");
			pSFrame.getInvFreq1Label().setBackground(Color.yellow);
			
		}//else


		//Get the value of the Utility Voltage
  		int utilityVoltageRawData = Integer.parseInt( paramValues.elementAt(64).toString());
		
		textFieldValue = new String();
		textFieldValue = "" + utilityVoltageRawData;

		String txtUtilVoltLow = pSFrame.getUtilVoltLow1Field().getText().trim();
		String txtUtilVoltHigh = pSFrame.getUtilVoltHigh1Field().getText().trim();

		if(txtUtilVoltLow.trim().compareTo("") != 0 && txtUtilVoltHigh.trim().compareTo("") != 0) {

			double utilVoltLow = 0;
			try {
				utilVoltLow = Double.parseDouble( txtUtilVoltLow );

			}catch(NumberFormatException nfe) {

				utilVoltLow = utilityVoltageRawData + 1;

			}//catch

			double utilVoltHigh = 0;
			try {
				utilVoltHigh = Double.parseDouble( txtUtilVoltHigh );

			}catch(NumberFormatException nfe) {

				utilVoltHigh = 0;

			}//catch
			pSFrame.getUtilVolt1Label().setText(textFieldValue);
			if(utilityVoltageRawData >= utilVoltLow && utilityVoltageRawData <= utilVoltHigh) {

				pSFrame.getUtilVolt1Label().setBackground(Color.green);

				if( hdrRenderer[L1_UTIL_VOLT].check.isSelected() ) {

					paramData[L1_UTIL_VOLT] = textFieldValue;

				}else {

					paramData[L1_UTIL_VOLT] = "";
				}//else

			}else {

				pSFrame.getUtilVolt1Label().setBackground(Color.red);
	
                if( hdrRenderer[L1_UTIL_VOLT].check.isSelected() ) {

					paramData[L1_UTIL_VOLT] = textFieldValue;

				}else {

					paramData[L1_UTIL_VOLT] = "";
				}//else


			}//else

		}else {

			pSFrame.getUtilVolt1Label().setText("N/A");
			pSFrame.getUtilVolt1Label().setBackground(Color.yellow);

		}//else


		//Utility Current
		int utilityCurrentRawData = Integer.parseInt( paramValues.elementAt(65).toString());

		double utilityCurrent = utilityCurrentRawData;

		String utilityCurrentPad = "";
		textFieldValue = new String();
		textFieldValue = "" + utilityCurrentRawData;

		String txtUtilCurrLow = pSFrame.getUtilCurrLow1Field().getText().trim();
		String txtUtilCurrHigh = pSFrame.getUtilCurrHigh1Field().getText().trim();

		if(txtUtilCurrLow.trim().compareTo("") != 0 && txtUtilCurrHigh.trim().compareTo("") != 0) {

			double utilCurrLow = 0;
			try {
				utilCurrLow = Double.parseDouble( txtUtilCurrLow );

			}catch(NumberFormatException nfe) {

				utilCurrLow = utilityCurrentRawData + 1;

			}//catch

			double utilCurrHigh = 0;
			try {
				utilCurrHigh = Double.parseDouble( txtUtilCurrHigh );

			}catch(NumberFormatException nfe) {

				utilCurrHigh = 0;

			}//catch
			pSFrame.getUtilCurr1Label().setText(textFieldValue);


			if(utilityCurrentRawData >= utilCurrLow && utilityCurrentRawData <= utilCurrHigh) {

				pSFrame.getUtilCurr1Label().setBackground(Color.green);

				if( hdrRenderer[L1_UTIL_CURR].check.isSelected() ) {

					paramData[L1_UTIL_CURR] = textFieldValue;

				}else {

					paramData[L1_UTIL_CURR] = "";
				}//else

			}else {

				pSFrame.getUtilCurr1Label().setBackground(Color.red);
	
				if( hdrRenderer[L1_UTIL_CURR].check.isSelected() ) {

					paramData[L1_UTIL_CURR] = textFieldValue;

				}else {

					paramData[L1_UTIL_CURR] = "";
				}//else



			}//else

		}else {

			pSFrame.getUtilCurr1Label().setText("N/A");
			pSFrame.getUtilCurr1Label().setBackground(Color.yellow);
			
		}//else


		//Utility Frequency
		double utilityFreqRawData;

		try {

			// A non-numeric utility frequency becomes 0, shown as "0.0". Against typical limits
			// this shows red.
			utilityFreqRawData = Double.parseDouble(paramValues.elementAt(68).toString());

		}catch(NumberFormatException nfe) {

			utilityFreqRawData = 0;

		}//inner catch

		// Scaled by 10 the same way as the inverter frequency.
		double utilityFreq = utilityFreqRawData / 10;

		String utilityFreqPad = "";

		//Display a value with only one decimal place
		String textFieldValueWithOneDecimal1 = df.format(utilityFreq);

		String txtUtilFreqLow = pSFrame.getUtilFreqLow1Field().getText().trim();
		String txtUtilFreqHigh = pSFrame.getUtilFreqHigh1Field().getText().trim();

		if(txtUtilFreqLow.trim().compareTo("") != 0 && txtUtilFreqHigh.trim().compareTo("") != 0) {

			double utilFreqLow = 0;
			try {
				utilFreqLow = Double.parseDouble( txtUtilFreqLow );

			}catch(NumberFormatException nfe) {

				utilFreqLow = utilityFreq + 1;

			}//catch

			double utilFreqHigh = 0;
			try {
				utilFreqHigh = Double.parseDouble( txtUtilFreqHigh );

			}catch(NumberFormatException nfe) {

				utilFreqHigh = 0;

			}//catch
			pSFrame.getUtilFreq1Label().setText(textFieldValueWithOneDecimal1);


			if(utilityFreq >= utilFreqLow && utilityFreq <= utilFreqHigh) {

				pSFrame.getUtilFreq1Label().setBackground(Color.green);

				if( hdrRenderer[L1_UTIL_FREQ].check.isSelected() ) {

					paramData[L1_UTIL_FREQ] = textFieldValueWithOneDecimal1;

				}else {

					paramData[L1_UTIL_FREQ] = "";
				}//else

			}else {

				pSFrame.getUtilFreq1Label().setBackground(Color.red);
	
				if( hdrRenderer[L1_UTIL_FREQ].check.isSelected() ) {

					paramData[L1_UTIL_FREQ] = textFieldValueWithOneDecimal1;

				}else {

					paramData[L1_UTIL_FREQ] = "";
				}//else


			}//else

		}else {

			pSFrame.getUtilFreq1Label().setText("N/A");
			pSFrame.getUtilFreq1Label().setBackground(Color.yellow);

		}//else




		//Get the value of the Output AC Voltage
		int outputACRawData = Integer.parseInt( paramValues.elementAt(70).toString());
		// Kept as a double for the Output VA product.
		double outputAC = outputACRawData;
		String outputACPad = "";
		textFieldValue = new String();
		textFieldValue = "" + outputACRawData;

		String txtOutACVLow = pSFrame.getOutACVLow1Field().getText().trim();
		String txtOutACVHigh = pSFrame.getOutACVHigh1Field().getText().trim();

		if(txtOutACVLow.trim().compareTo("") != 0 && txtOutACVHigh.trim().compareTo("") != 0) {


			double outACVLow = 0;
			try {
				outACVLow = Double.parseDouble( txtOutACVLow );

			}catch(NumberFormatException nfe) {

				outACVLow = outputACRawData + 1;

			}//catch

			double outACVHigh = 0;
			try {
				outACVHigh = Double.parseDouble( txtOutACVHigh );

			}catch(NumberFormatException nfe) {

				outACVHigh = 0;

			}//catch
			pSFrame.getOutACV1Label().setText(textFieldValue);


			if(outputACRawData >= outACVLow && outputACRawData <= outACVHigh) {

				pSFrame.getOutACV1Label().setBackground(Color.green);

				if( hdrRenderer[L1_OUT_ACV].check.isSelected() ) {

					paramData[L1_OUT_ACV] = textFieldValue;

				}else {

					paramData[L1_OUT_ACV] = "";
				}//else

			}else {

				pSFrame.getOutACV1Label().setBackground(Color.red);
	
				if( hdrRenderer[L1_OUT_ACV].check.isSelected() ) {

					paramData[L1_OUT_ACV] = textFieldValue;

				}else {

					paramData[L1_OUT_ACV] = "";
				}//else



			}//else

		}else {

			pSFrame.getOutACV1Label().setText("N/A");
			pSFrame.getOutACV1Label().setBackground(Color.yellow);

		}//else


		// Board temp is read from slot 71 only for the listed types. Others get N/A without
		// parsing that slot, so an invalid value there cannot throw for them.
		if(getDeviceType()==30874 || getDeviceType()==30859 ||
		getDeviceType()==30860 || getDeviceType()==30861 ||
		getDeviceType()==30875 || getDeviceType()==30876 ||
		getDeviceType()==30877 || getDeviceType()==30731 ||
		getDeviceType()==30732 || getDeviceType()==30733 ||
		getDeviceType()==0 || getDeviceType()==768 ||
		getDeviceType()==30735 || getDeviceType()==30991 ||
		getDeviceType()==31087 || getDeviceType()==31103 ||
		getDeviceType()==31119 || getDeviceType()==31039 ||
		getDeviceType()==31055 || getDeviceType()==31071) {

			//Board Temp
			int boardTempRawData = Integer.parseInt( paramValues.elementAt(71).toString());
			String boardTempPad = "";
			textFieldValue = new String();
			textFieldValue = "" + boardTempRawData;

			String txtBoardTempLow = pSFrame.getBoardTempLow1Field().getText().trim();
			String txtBoardTempHigh = pSFrame.getBoardTempHigh1Field().getText().trim();

			if(txtBoardTempLow.trim().compareTo("") != 0 && txtBoardTempHigh.trim().compareTo("") != 0) {


				double boardTempLow = 0;
				try {
					boardTempLow = Double.parseDouble( txtBoardTempLow );

				}catch(NumberFormatException nfe) {

					// An unparsable low limit becomes raw+1, so the board temp shows red.
					boardTempLow = boardTempRawData + 1;

				}//catch

				double boardTempHigh = 0;
				try {
					boardTempHigh = Double.parseDouble( txtBoardTempHigh );

				}catch(NumberFormatException nfe) {

					boardTempHigh = 0;

				}//catch
				pSFrame.getBoardTemp1Label().setText(textFieldValue);


				if(boardTempRawData >= boardTempLow && boardTempRawData <= boardTempHigh) {

					this.pSFrame.getBoardTemp1Label().setBackground(Color.green);

					if( hdrRenderer[L1_BD_TEMP].check.isSelected() ) {

						paramData[L1_BD_TEMP] = textFieldValue;

					}else {

						paramData[L1_BD_TEMP] = "";
					}//else

				}else {

					pSFrame.getBoardTemp1Label().setBackground(Color.red);
		
					if( hdrRenderer[L1_BD_TEMP].check.isSelected() ) {

						paramData[L1_BD_TEMP] = textFieldValue;

					}else {

						paramData[L1_BD_TEMP] = "";
					}//else



				}//else

			}else {

				pSFrame.getBoardTemp1Label().setText("N/A");
				pSFrame.getBoardTemp1Label().setBackground(Color.yellow);

			}//else




		}else {

			// For unlisted types, paramData[L1_BD_TEMP] is left unchanged.
			pSFrame.getBoardTemp1Label().setText("N/A");
			pSFrame.getBoardTemp1Label().setBackground(Color.yellow);
			
		}//else




		//Get the Output VA
		double outputVA = (inverterCurrent+utilityCurrent)*outputAC;

	   textFieldValue = new String();

	   /*Address neg values as zero*/
	   if(outputVA<0)
           	outputVA = 0;

           //Display a value with only one decimal place
	   String textFieldValueWithOneDecimal2 = df.format(outputVA);                                                        	

		String txtOutputVALow = pSFrame.getOutputVALow1Field().getText().trim();
		String txtOutputVAHigh = pSFrame.getOutputVAHigh1Field().getText().trim();

		if(txtOutputVALow.trim().compareTo("") != 0 && txtOutputVAHigh.trim().compareTo("") != 0) {

			double outputVALow = 0;
			try {
				outputVALow = Double.parseDouble( txtOutputVALow );

			}catch(NumberFormatException nfe) {

				// An unparsable low limit becomes VA+1 so the value shows red. The clamp above
				// guarantees VA is at least 0 here.
				outputVALow = outputVA + 1;

			}//catch

			double outputVAHigh = 0;
			try {
				outputVAHigh = Double.parseDouble( txtOutputVAHigh );

			}catch(NumberFormatException nfe) {

				outputVAHigh = 0;

			}//catch
			pSFrame.getOutputVA1Label().setText(textFieldValueWithOneDecimal2);

			// The range test uses the unrounded VA, while the label shows it rounded to one
			// decimal place.
			if(outputVA >= outputVALow && outputVA <= outputVAHigh) {

				pSFrame.getOutputVA1Label().setBackground(Color.green);

				if( hdrRenderer[L1_OUT_VA].check.isSelected() ) {

					paramData[L1_OUT_VA] = textFieldValueWithOneDecimal2;

				}else {

					paramData[L1_OUT_VA] = "";
				}//else

			}else {

				pSFrame.getOutputVA1Label().setBackground(Color.red);
	
				if( hdrRenderer[L1_OUT_VA].check.isSelected() ) {

					paramData[L1_OUT_VA] = textFieldValueWithOneDecimal2;

				}else {

					paramData[L1_OUT_VA] = "";
				}//else



			}//else

		}else {

			pSFrame.getOutputVA1Label().setText("N/A");
			pSFrame.getOutputVA1Label().setBackground(Color.yellow);

		}//else


    }

   // Shows the line-to-line readings and colours each label by whether the
   // value lies inside the low/high limits entered in the frame.
   public void SM2_changeLineToLineComponents(Vector receiveFromSM2)
   {
      int   data;
      double dataF;
      String s, t;
      double highRangeD;
      double lowRangeD;
      String highRange = null;
      String lowRange = null;
      DecimalFormat decForm = new DecimalFormat("0.0");

      s = new String();
      t = new String();

      // The line-to-line value is the sum of the two phase readings at indexes 66 and 78.
      // receiveFromSM2 must hold at least 83 elements, each an integer string, or this method
      // throws before any label is updated.
      data = Integer.parseInt (receiveFromSM2.elementAt (66).toString()) +
              Integer.parseInt (receiveFromSM2.elementAt (78).toString());

      // s is computed before the limit check so the same string is both displayed and stored in
      // paramData.
      s = "" + data;
      highRange = pSFrame.getInvVoltLowLField().getText().trim();
      lowRange = pSFrame.getInvVoltHighLField().getText().trim();
      // Both limit fields must be non-blank for the reading to be checked. Otherwise the label
      // shows "N/A" in yellow and paramData for this slot keeps its previous value.
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            // An unparseable "Low" field falls back to data + 1, which always fails the
            // lower-bound test and marks the reading red. The field is only parsed when non-blank,
            // so this fallback never fires for empty text.
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            // An unparseable "High" field falls back to 0, which fails the upper-bound test for
            // any positive reading and marks it red.
            lowRangeD = 0;
         }
         pSFrame.getInvVoltLLabel().setText(s);
         // The value read from the "Low" field lands in highRangeD and the "High" field in
         // lowRangeD, so this test is effectively low <= data <= high. Swapping either the field
         // reads or the comparison alone turns every reading red.
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getInvVoltLLabel().setBackground(Color.red);
            // paramData receives the displayed string only while this column's header checkbox is
            // selected, and an empty string otherwise. This happens whether the reading is in or
            // out of range.
            if(hdrRenderer[LL_INV_VOLT].check.isSelected() == true)
               paramData[LL_INV_VOLT] = (Object) s;
            else
               paramData[LL_INV_VOLT] = "";
         }
         else
         {
            pSFrame.getInvVoltLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_INV_VOLT].check.isSelected() == true)
               paramData[LL_INV_VOLT] = (Object) s;
            else
               paramData[LL_INV_VOLT] = "";
         }
      }
      else
      {
         pSFrame.getInvVoltLLabel().setText("N/A");
         pSFrame.getInvVoltLLabel().setBackground(Color.yellow);
      }

      // The same sum-of-two-phases rule applies to current, using indexes 67 and 79.
      data = Integer.parseInt(receiveFromSM2.elementAt(67).toString()) +
             Integer.parseInt(receiveFromSM2.elementAt(79).toString());

      s = "" + data;
      highRange = pSFrame.getInvCurrLowLField().getText().trim();
      lowRange = pSFrame.getInvCurrHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }
         pSFrame.getInvCurrLLabel().setText(s);
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getInvCurrLLabel().setBackground(Color.red);
            if(hdrRenderer[LL_INV_CURR].check.isSelected() == true)
               paramData[LL_INV_CURR] = (Object) s;
            else
               paramData[LL_INV_CURR] = "";
         }
         else
         {
            pSFrame.getInvCurrLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_INV_CURR].check.isSelected() == true)
               paramData[LL_INV_CURR] = (Object) s;
            else
               paramData[LL_INV_CURR] = "";
         }
      }
      else
      {
         pSFrame.getInvCurrLLabel().setText("N/A");
         pSFrame.getInvCurrLLabel().setBackground(Color.yellow);
      }

      // Frequency is the mean of the two phase values, each scaled by 1/10. For example, 600 and
      // 602 give (60.0 + 60.2) / 2 = 60.1.
      dataF =  ( (  (double) Double.parseDouble(receiveFromSM2.elementAt(69).toString()) / 10
                )+(double) Double.parseDouble(receiveFromSM2.elementAt(81).toString()) / 10
               )/2;

      s = " ";
      // With the "0.0" pattern the value has one decimal place. 60.15 displays as "60.2" under
      // DecimalFormat's default half-even rounding, but the range check uses the unrounded dataF.
      s = decForm.format(dataF);

      highRange = pSFrame.getInvFreqLowLField().getText().trim();
      lowRange = pSFrame.getInvFreqHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            // For fractional readings the fallback is dataF + 1, not an integer sum, so it still
            // sits above the reading and forces red.
            highRangeD = (dataF + 1);
         }
         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }
         pSFrame.getInvFreqLLabel().setText(s);
         if(!(dataF >= highRangeD && dataF <= lowRangeD))
         {
           pSFrame.getInvFreqLLabel().setBackground(Color.red);
           if(hdrRenderer[LL_INV_FREQ].check.isSelected() == true)
               paramData[LL_INV_FREQ] = (Object) s;
            else
               paramData[LL_INV_FREQ] = "";
         }
         else
         {
           pSFrame.getInvFreqLLabel().setBackground(Color.green);
           if(hdrRenderer[LL_INV_FREQ].check.isSelected() == true)
               paramData[LL_INV_FREQ] = (Object) s;
            else
               paramData[LL_INV_FREQ] = "";
         }
      }
      else
      {
         pSFrame.getInvFreqLLabel().setText("N/A");
         pSFrame.getInvFreqLLabel().setBackground(Color.yellow);
      }

      // Utility voltage uses indexes 64 and 76. The same index pairs (65/77 for current, 70/82 for
      // AC volts) are reused by the VA calculation below, so changing one index here also needs
      // the matching change there.
      data = Integer.parseInt(receiveFromSM2.elementAt(64).toString()) +
         Integer.parseInt(receiveFromSM2.elementAt(76).toString());

      s = "" + data;

      highRange = pSFrame.getUtilVoltLowLField().getText().trim();
      lowRange = pSFrame.getUtilVoltHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }
         pSFrame.getUtilVoltLLabel().setText(s);
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getUtilVoltLLabel().setBackground(Color.red);
            if(hdrRenderer[LL_UTIL_VOLT].check.isSelected() == true)
               paramData[LL_UTIL_VOLT] = (Object) s;
            else
               paramData[LL_UTIL_VOLT] = "";
         }
         else
         {
            pSFrame.getUtilVoltLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_UTIL_VOLT].check.isSelected() == true)
               paramData[LL_UTIL_VOLT] = (Object) s;
            else
               paramData[LL_UTIL_VOLT] = "";
         }
      }
      else
      {
         pSFrame.getUtilVoltLLabel().setText("N/A");
         pSFrame.getUtilVoltLLabel().setBackground(Color.yellow);
      }

      data = Integer.parseInt(receiveFromSM2.elementAt(65).toString()) +
             Integer.parseInt(receiveFromSM2.elementAt(77).toString());

      s = "" + data;
      highRange = pSFrame.getUtilCurrLowLField().getText().trim();
      lowRange = pSFrame.getUtilCurrHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }

         pSFrame.getUtilCurrLLabel().setText(s);
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getUtilCurrLLabel().setBackground(Color.red);
            if(hdrRenderer[LL_UTIL_CURR].check.isSelected() == true)
               paramData[LL_UTIL_CURR] = (Object) s;
            else
               paramData[LL_UTIL_CURR] = "";
         }
         else
         {
            pSFrame.getUtilCurrLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_UTIL_CURR].check.isSelected() == true)
               paramData[LL_UTIL_CURR] = (Object) s;
            else
               paramData[LL_UTIL_CURR] = "";
         }
      }
      else
      {
          pSFrame.getUtilCurrLLabel().setText("N/A");
         pSFrame.getUtilCurrLLabel().setBackground(Color.yellow);
      }

      // Utility frequency uses indexes 68 and 80 and follows the same averaging rule as inverter
      // frequency.
      dataF =   ((  (double) Double.parseDouble(receiveFromSM2.elementAt(68).toString()) /10
                )+(double) Double.parseDouble(receiveFromSM2.elementAt(80).toString()) /10
               )/2;

      s = " ";
      s = decForm.format(dataF);

      highRange = pSFrame.getUtilFreqLowLField().getText().trim();
      lowRange = pSFrame.getUtilFreqHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (dataF + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }

         pSFrame.getUtilFreqLLabel().setText(s);
         if(!(dataF >= highRangeD && dataF <= lowRangeD))
         {
           pSFrame.getUtilFreqLLabel().setBackground(Color.red);
           if(hdrRenderer[LL_UTIL_FREQ].check.isSelected() == true)
               paramData[LL_UTIL_FREQ] = (Object) s;
           else
               paramData[LL_UTIL_FREQ] = "";
         }
         else
         {
           pSFrame.getUtilFreqLLabel().setBackground(Color.green);
           if(hdrRenderer[LL_UTIL_FREQ].check.isSelected() == true)
               paramData[LL_UTIL_FREQ] = (Object) s;
           else
               paramData[LL_UTIL_FREQ] = "";
         }
      }
      else
      {
         pSFrame.getUtilFreqLLabel().setText("N/A");
         pSFrame.getUtilFreqLLabel().setBackground(Color.yellow);
      }


      data = Integer.parseInt(receiveFromSM2.elementAt(70).toString()) +
             Integer.parseInt(receiveFromSM2.elementAt(82).toString());

      s = "" + data;
      highRange = pSFrame.getOutACVLowLField().getText().trim();
      lowRange = pSFrame.getOutACVHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }
         pSFrame.getOutACVLLabel().setText(s);
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getOutACVLLabel().setBackground(Color.red);
            if(hdrRenderer[LL_OUT_ACV].check.isSelected() == true)
               paramData[LL_OUT_ACV] = (Object) s;
            else
               paramData[LL_OUT_ACV] = "";
         }
         else
         {
            pSFrame.getOutACVLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_OUT_ACV].check.isSelected() == true)
               paramData[LL_OUT_ACV] = (Object) s;
            else
               paramData[LL_OUT_ACV] = "";
         }
      }
      else
      {
         pSFrame.getOutACVLLabel().setText("N/A");
         pSFrame.getOutACVLLabel().setBackground(Color.yellow);
      }


        // These three locals are initialised here and are not read anywhere below in this method.
        double utilKVAVal = 0;
        double utilKVArVal = 0;
        double utilLagPFVal = 0;

        // Output VA is the sum of two products, (elements 67 + 65) * element 70 and (elements 79 +
        // 77) * element 82. For example, (10 + 2) * 120 + (8 + 1) * 118 = 1440 + 1062 = 2502. Each
        // product is formed in int before widening to double, so very large readings can overflow
        // before the conversion.
        dataF =  (double) ((Integer.parseInt(receiveFromSM2.elementAt(67).toString()) +
                Integer.parseInt(receiveFromSM2.elementAt(65).toString())
                ) *
                Integer.parseInt(receiveFromSM2.elementAt(70).toString()) ) +
                (Integer.parseInt(receiveFromSM2.elementAt(79).toString()) +
                Integer.parseInt(receiveFromSM2.elementAt(77).toString())) *
                Integer.parseInt(receiveFromSM2.elementAt(82).toString());

        s = " ";

        // A negative product is clamped to 0 before formatting and before the range check, so
        // negative totals display as "0.0".
        if(dataF < 0)
          dataF = 0;

        s = decForm.format(dataF);

        highRange = pSFrame.getOutputVALowLField().getText().trim();
        lowRange = pSFrame.getOutputVAHighLField().getText().trim();
        if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
        {
          try
          {
             highRangeD = Double.parseDouble(highRange);
          }
          catch(NumberFormatException nfe)
          {
            highRangeD = (dataF + 1);
          }

          try
          {
            lowRangeD = Double.parseDouble(lowRange);
          }
          catch(NumberFormatException nfe)
          {
            lowRangeD = 0;
          }
          pSFrame.getOutputVALLabel().setText(s);
          if(!(dataF >= highRangeD && dataF <= lowRangeD))
          {
            pSFrame.getOutputVALLabel().setBackground(Color.red);
            if(hdrRenderer[LL_OUT_VA].check.isSelected() == true)
              paramData[LL_OUT_VA] = (Object) s;
            else
              paramData[LL_OUT_VA] = "";
          }
          else
          {
            pSFrame.getOutputVALLabel().setBackground(Color.green);
            if(hdrRenderer[LL_OUT_VA].check.isSelected() == true)
               paramData[LL_OUT_VA] = (Object) s;
            else
               paramData[LL_OUT_VA] = "";
          }
        }
        else
        {
          pSFrame.getOutputVALLabel().setText("N/A");
          pSFrame.getOutputVALLabel().setBackground(Color.yellow);
        }

    }
        
    /* Updates the line 2 status labels and measurement values
     * from the given status vector
     */

    public void SM2_changeLine2Components(Vector vec) 
    {
           
		String tempAlarmTest1 = new String();
		String tempAlarmTest2 = new String();
               
        DecimalFormat dfor = new DecimalFormat("0.0");

		int ctrlStatus = Integer.parseInt(vec.elementAt(73).toString());
        int ctrlStatus1 = Integer.parseInt(vec.elementAt(72).toString());
		
        // A clear bit 2 in word 73 means the primary reference is in use. Only the return to
        // primary is logged. Switching to secondary does not set prevFailureList[10], so that flag
        // is only cleared here.
        if(Integer.toBinaryString(ctrlStatus & BIT2_AS_DECIMAL).compareTo("0") == 0)
        { pSFrame.lbCtrlCardStat2.setBackground(Color.green);
	      pSFrame.lbCtrlCardStat2.setText("Primary");
		  //log the recovery if a failure was recorded before
		  if(prevFailureList[10] == true) {
			  writeToFailLogFile("L2 Inverter Reference\t\tPrimary\t\t",
				 new Date());
			  prevFailureList[10] = false;
			  //reset the time interval
			  updateLogTimeInterval(new Date());
			}
        }
        else
        {
           /* secondary is green for NEBS systems and yellow for other systems */
           if(isAnyNEBSSystem())
               pSFrame.lbCtrlCardStat2.setBackground(Color.green);
           else
               pSFrame.lbCtrlCardStat2.setBackground(Color.yellow);
	       pSFrame.lbCtrlCardStat2.setText("Secondary");
        }

        // The power module counts as good only when bits 1, 5, 8 and 9 are all clear. For example,
        // a status of 0x020 sets bit 5 and marks the module failed, even if the other three bits
        // are clear.
        if( (Integer.toBinaryString(ctrlStatus & BIT1_AS_DECIMAL).compareTo("0") == 0) &&
	    	(Integer.toBinaryString(ctrlStatus & BIT5_AS_DECIMAL).compareTo("0") == 0) &&
	    	(Integer.toBinaryString(ctrlStatus & BIT8_AS_DECIMAL).compareTo("0") == 0) &&
	    	(Integer.toBinaryString(ctrlStatus & BIT9_AS_DECIMAL).compareTo("0") == 0)
	   	  )
		{ pSFrame.lbPowMod2.setBackground(Color.green);
		  pSFrame.lbPowMod2.setText("Good");
		  if(prevFailureList[8] == true) {
			  writeToFailLogFile("L2 Power Module\t\tGood\t\t", new Date());
			  prevFailureList[8] = false;
			  //reset the time interval
			  updateLogTimeInterval(new Date());
			}

		}
		else
		{ pSFrame.lbPowMod2.setBackground(Color.red);
		  pSFrame.lbPowMod2.setText("Fail");
		  // Setting the flag on every failing poll is harmless, because a recovery entry is
		  // written only on the first good poll after a failure. The flag is then cleared so the
		  // entry is not repeated.
		  prevFailureList[8] = true;
		  // minorFailure is only ever set here, never cleared, so the caller has to reset it
		  // between polls to track the current state.
		  minorFailure = true;  
		}

		if(Integer.toBinaryString(ctrlStatus & BIT4_AS_DECIMAL).compareTo("0") == 0)
		{ pSFrame.lbPowModTemp2.setBackground(Color.green);
		  pSFrame.lbPowModTemp2.setText("Good");			
		  if(prevFailureList[9] == true) {
			  writeToFailLogFile("L2 Power Module Temp\tGood\t\t",
							 new Date());
			  prevFailureList[9] = false;
			  //reset the time interval
			  updateLogTimeInterval(new Date());
			}
		} 
		else
		{ pSFrame.lbPowModTemp2.setBackground(Color.red);
		  pSFrame.lbPowModTemp2.setText("Fail");								  
		  prevFailureList[9] = true;
		  minorFailure = true;	
		}
		 
	  	// The control card temperature is not reported for line 2. The label takes the panel's
	  	// background color and is disabled, so it reads as inactive instead of as an alarm.
	  	pSFrame.lbCtrlCardTemp2.setBackground(pSFrame.pnLine2Minor.getBackground());
		pSFrame.lbCtrlCardTemp2.setText("N/A");
		pSFrame.lbCtrlCardTemp2.setEnabled(false);
	  
		// only these device types report the phase sync state; others show N/A
        if((getDeviceType() == 30874) || 
		   (getDeviceType() == 30859) ||
		   (getDeviceType() == 30860) || 
		   (getDeviceType() == 30875) ||
		   (getDeviceType() == 30876) || 
		   (getDeviceType() == 30731) || 
		   (getDeviceType() == 30732) || 
		   (getDeviceType() == 0) || (getDeviceType() == 768) ||
		   (getDeviceType() == 30735) || 
		   (getDeviceType() == 30991) ||
		   (getDeviceType() == 31087) ||
		   (getDeviceType() == 31103) || 
		   (getDeviceType() == 31119) ||
		   (getDeviceType() == 31039) || 
		   (getDeviceType() == 31055) || 
		   (getDeviceType() == 31071)
		  )
		{
		     // The phase sync bit comes from word 72, unlike the other alarm bits, which come from
		     // word 73.
		     String bitState = Integer.toBinaryString(ctrlStatus1 & BIT4_AS_DECIMAL);

		     // this device type reports the sync bit inverted
		     if(getDeviceType() == 30874 ) 
		     {
		            // After the inversion "1" means failed, the same as on the other device types.
		            // The AND result is a single bit, so "0" and "1" are the only strings that can
		            // occur.
		            if(bitState.compareTo("0") == 0)  
		                bitState = "1";
		            else
		                bitState = "0";
		     }


			  if (bitState.compareTo("0") == 0) 
			  { pSFrame.lbPhase2Sync.setBackground(Color.green);
				pSFrame.lbPhase2Sync.setText("Good");
				if(prevFailureList[13] == true) {
					writeToFailLogFile("Phase 2 Sync\t\tGood\t\t", new Date());
					prevFailureList[13] = false;
					//reset the time interval
					updateLogTimeInterval(new Date());
				}
			  }
			  else 
			  { pSFrame.lbPhase2Sync.setBackground(Color.red);
				pSFrame.lbPhase2Sync.setText("Fail");										  
				prevFailureList[13] = true;
				minorFailure = true;						  
			  }
			  
		}
		else // display N/A
		{ pSFrame.lbPhase2Sync.setBackground(Color.yellow);
		  pSFrame.lbPhase2Sync.setText("N/A");
		}
		 
		  if(Integer.toBinaryString(ctrlStatus & BIT0_AS_DECIMAL).compareTo("0") == 0)
		  { pSFrame.lbLowVolt2.setBackground(Color.green);
			pSFrame.lbLowVolt2.setText("Good");	
		    if(prevFailureList[14] == true) {
				writeToFailLogFile("L2 Low Voltage\t\tGood\t\t", new Date());
				prevFailureList[14] = false;
				//reset the time interval
				updateLogTimeInterval(new Date());
              }
			} 
		  else
		  { pSFrame.lbLowVolt2.setBackground(Color.red);
		    pSFrame.lbLowVolt2.setText("Fail");								  
		  	prevFailureList[14] = true;
			  minorFailure = true;
		  }

        // This list of device types must match the ones in the phase sync check above and the
        // board temperature check below. A type added to one list and not the others would show
        // some values and N/A for the rest.
        if( (getDeviceType() == 30874) ||
		    (getDeviceType() == 30859) ||
		    (getDeviceType() == 30860) ||
		    (getDeviceType() == 30875) ||
			(getDeviceType() == 30876) ||
		    (getDeviceType() == 30731) ||
			(getDeviceType() == 30732) ||
		    (getDeviceType() == 0) ||  (getDeviceType() == 768) ||
		    (getDeviceType() == 30735) || (getDeviceType() == 30991) ||
		    (getDeviceType() == 31087) || (getDeviceType() == 31103) ||
		    (getDeviceType() == 31119) || (getDeviceType() == 31039) ||
		    (getDeviceType() == 31055) || (getDeviceType() == 31071)
		  )
		{
		  if(Integer.toBinaryString(ctrlStatus & BIT6_AS_DECIMAL).compareTo("0") == 0)
		  { pSFrame.lbBoardTempAlarm2.setBackground(Color.green);
			pSFrame.lbBoardTempAlarm2.setText("Good");
			if(prevFailureList[15] == true) {
				writeToFailLogFile("L2 Power Switch Temp Alarm\tGood\t\t", new Date());
				prevFailureList[15] = false;
				//reset the time interval
				updateLogTimeInterval(new Date());
			  }
 			}
		  else
		  { pSFrame.lbBoardTempAlarm2.setBackground(Color.red);
			pSFrame.lbBoardTempAlarm2.setText("Fail");										  
			prevFailureList[15] = true;
			minorFailure = true;		
		  }
		}
		else // display N/A
		{ pSFrame.lbBoardTempAlarm2.setBackground(Color.yellow);
		  pSFrame.lbBoardTempAlarm2.setText("N/A");
		}
		//check if inv volt exceeds the set limit
		int invVolt2Val = Integer.parseInt(vec.elementAt(78).toString());
		
		String invVolt2ValStr = new String();
		invVolt2ValStr = invVolt2ValStr + invVolt2Val;

		/* First  check for  Range in text box for the low value */
 		String invVolt2ValLowStr = pSFrame.getInvVoltLow2Field().getText().trim();
 		String invVolt2ValHighStr = pSFrame.getInvVoltHigh2Field().getText().trim();
 		 
		// A measurement is judged only when both limits are filled in. If either is blank, the
		// label shows N/A in yellow, and paramData for that column keeps whatever was stored on an
		// earlier poll.
		if ( ( invVolt2ValLowStr.trim().compareTo("") != 0 ) &&
		       ( invVolt2ValHighStr.trim().compareTo("") != 0 ) )
		{
			double invVolt2ValDouble;
			try {
				// If the low limit is not a number, it becomes the reading plus one, so the
				// reading is always below it and the label turns red. For example, a reading of
				// 230 gets a low limit of 231.
				invVolt2ValDouble = Double.parseDouble(invVolt2ValLowStr);
			} catch (NumberFormatException nx) {
				invVolt2ValDouble = (invVolt2Val + 1);
			}

 			double invVolt2ValColorDouble = 0.0;
			try {
				// If the high limit is not a number, it stays 0.0, so any positive reading fails
				// the range check and turns red.
				invVolt2ValColorDouble = Double.parseDouble(invVolt2ValHighStr);
			} catch (NumberFormatException nx) {
			}
			
			// The label text is set before the range check, so the raw value is shown whether the
			// result is green or red.
			pSFrame.getInvVolt2Label().setText(invVolt2ValStr);
			
			if ( (invVolt2Val >= invVolt2ValDouble) && 
						 (invVolt2Val <= invVolt2ValColorDouble) )
			{
				pSFrame.getInvVolt2Label().setBackground(Color.green);
					// paramData holds the value only when the column's header checkbox is
					// selected; otherwise it holds an empty string. This happens the same way on
					// both sides of the range check, so the color never affects what is stored.
					if ( hdrRenderer[L2_INV_VOLT].check.isSelected() ) {
						paramData[L2_INV_VOLT] = invVolt2ValStr;
					}
					else {
						paramData[L2_INV_VOLT] = "";
					}

			}
			else
			{
				pSFrame.getInvVolt2Label().setBackground(Color.red);             
				if ( hdrRenderer[L2_INV_VOLT].check.isSelected() ) {
					paramData[L2_INV_VOLT] = invVolt2ValStr;
				}
				else {
					paramData[L2_INV_VOLT] = "";
				}
			}
		}
		else
		{
			/* Make up the text to print though no ranges specified */
			pSFrame.getInvVolt2Label().setText("N/A");
			pSFrame.getInvVolt2Label().setBackground(Color.yellow);
		} /*end of if */		

		int invCurr2Val = Integer.parseInt(vec.elementAt(79).toString());
		// The double copies of the currents and of the output voltage are kept for the output VA
		// calculation further down.
		double invCurr2ValDouble = (double)invCurr2Val;
		String invCurr2ValStr = new String();
		invCurr2ValStr = invCurr2ValStr + invCurr2Val;

		/* First  check for  Range in text box for the low value */
		String invCurr2ValLowStr = pSFrame.getInvCurrLow2Field().getText().trim();
 		String invCurr2ValHighStr = pSFrame.getInvCurrHigh2Field().getText().trim();
 		if ( ( invCurr2ValLowStr.trim().compareTo("") != 0 ) && 
		       ( invCurr2ValHighStr.trim().compareTo("") != 0  ) )
		{

			double invCurr2ValDoubleLow;
			try {
				invCurr2ValDoubleLow = Double.parseDouble(invCurr2ValLowStr);
			} catch (NumberFormatException nx) {
				invCurr2ValDoubleLow = (invCurr2Val + 1);
			}

 			double invCurr2ValColorDouble = 0.0;
			try {
				invCurr2ValColorDouble = Double.parseDouble(invCurr2ValHighStr);
			} catch (NumberFormatException nx) {
			}
			
			pSFrame.getInvCurr2Label().setText(invCurr2ValStr);
			
			if ( (invCurr2Val >= invCurr2ValDoubleLow) && 
						 (invCurr2Val <= invCurr2ValColorDouble) )
			{
				pSFrame.getInvCurr2Label().setBackground(Color.green);
 			    if ( hdrRenderer[L2_INV_CURR].check.isSelected() ) {
					paramData[L2_INV_CURR] = invCurr2ValStr;
				}
			    else {
					paramData[L2_INV_CURR] = "";
				}
			}
			else
			{
				pSFrame.getInvCurr2Label().setBackground(Color.red);
			    if ( hdrRenderer[L2_INV_CURR].check.isSelected() ) {
				   paramData[L2_INV_CURR] = invCurr2ValStr;
			    }
			    else {
					paramData[L2_INV_CURR] = "";
				}
			}
		}
		else
		{                                
			/* Make up the text to print though no ranges specified */
            pSFrame.getInvCurr2Label().setText("N/A");
            pSFrame.getInvCurr2Label().setBackground(Color.yellow);
		} /*end of if */		



		// Frequency is sent in tenths. For example, a raw 600 becomes 60.0.
		double invFreq2Val = Double.parseDouble(vec.elementAt(81).toString())/10;
		String invFreq2ValStr = new String();
		invFreq2ValStr = invFreq2ValStr + invFreq2Val;

		/* First  check for  Range in text box for the low value */
		String invFreq2ValLowStr = pSFrame.getInvFreqLow2Field().getText().trim();
 		String invFreq2ValHighStr = pSFrame.getInvFreqHigh2Field().getText().trim();
 		if ( ( invFreq2ValLowStr.trim().compareTo("") != 0 ) && 
		       ( invFreq2ValHighStr.trim().compareTo("") != 0 ) )
		{
			 
			double invFreq2ValDouble;
			try {
				invFreq2ValDouble = Double.parseDouble(invFreq2ValLowStr);
			} catch (NumberFormatException nx) {
				invFreq2ValDouble = (invFreq2Val + 1);
			}

 			double invFreq2ValColorDouble = 0.0;
			try {
				invFreq2ValColorDouble = Double.parseDouble(invFreq2ValHighStr);
			} catch (NumberFormatException nx) {
			}

			// The frequency is formatted to one decimal only when limits are set, so paramData
			// stores the formatted text, such as "60.0". The range check still uses the unrounded
			// value.
			invFreq2ValStr = dfor.format(invFreq2Val);

			pSFrame.getInvFreq2Label().setText(invFreq2ValStr);

			if ( (invFreq2Val >= invFreq2ValDouble) && 
						 (invFreq2Val <= invFreq2ValColorDouble) )
			{
				pSFrame.getInvFreq2Label().setBackground(Color.green);
                if ( hdrRenderer[L2_INV_FREQ].check.isSelected() ) {
					paramData[L2_INV_FREQ] = invFreq2ValStr;
				}
                else {
					paramData[L2_INV_FREQ] = "";
				}
			}
			else
			{
				pSFrame.getInvFreq2Label().setBackground(Color.red);
                if ( hdrRenderer[L2_INV_FREQ].check.isSelected() ) {
					paramData[L2_INV_FREQ] = invFreq2ValStr;
				}
                else {
					paramData[L2_INV_FREQ] = "";
				}
			}
		}
		else
		{
			/* Make up the text to print though no ranges specified */
			pSFrame.getInvFreq2Label().setText("N/A");
			pSFrame.getInvFreq2Label().setBackground(Color.yellow);
		} /*end of if */		

		int utilVolt2Val = Integer.parseInt(vec.elementAt(76).toString());
		String utilVolt2ValStr = new String();
		utilVolt2ValStr = utilVolt2ValStr + utilVolt2Val;

		/* First  check for  Range in text box for the low value */
		String utilVolt2ValLowStr = pSFrame.getUtilVoltLow2Field().getText().trim();
 		String utilVolt2ValHighStr = pSFrame.getUtilVoltHigh2Field().getText().trim();
 		if ( ( utilVolt2ValLowStr.trim().compareTo("") != 0 ) && 
		       ( utilVolt2ValHighStr.trim().compareTo("") != 0 ) )
		{
			 
			double utilVolt2ValDouble;
			try {
				utilVolt2ValDouble = Double.parseDouble(utilVolt2ValLowStr);
			} catch (NumberFormatException nx) {
				utilVolt2ValDouble = (utilVolt2Val + 1);
			}

 			double utilVolt2ValColorDouble = 0.0;
			try {
				utilVolt2ValColorDouble = Double.parseDouble(utilVolt2ValHighStr);
			} catch (NumberFormatException nx) {
			}

			pSFrame.getUtilVolt2Label().setText(utilVolt2ValStr);

			if ( (utilVolt2Val >= utilVolt2ValDouble) && 
						 (utilVolt2Val <= utilVolt2ValColorDouble) )
			{
				pSFrame.getUtilVolt2Label().setBackground(Color.green);
                if ( hdrRenderer[L2_UTIL_VOLT].check.isSelected() ) {
					paramData[L2_UTIL_VOLT] = utilVolt2ValStr;
				}
                else {
					paramData[L2_UTIL_VOLT] = "";
				}
			}
			else
			{
				pSFrame.getUtilVolt2Label().setBackground(Color.red);
                if ( hdrRenderer[L2_UTIL_VOLT].check.isSelected() ) {
					paramData[L2_UTIL_VOLT] = utilVolt2ValStr;
				}
                else {
					paramData[L2_UTIL_VOLT] = "";
				}
			}
		}
		else
		{
			/* Make up the text to print though no ranges specified */
			pSFrame.getUtilVolt2Label().setText("N/A");
			pSFrame.getUtilVolt2Label().setBackground(Color.yellow);
		} /*end of if */		

	
		int utilCurr2Val = Integer.parseInt(vec.elementAt(77).toString());
		double utilCurr2ValDouble = (double)utilCurr2Val;
		String utilCurr2ValStr = new String();
		utilCurr2ValStr = utilCurr2ValStr + utilCurr2Val;

		/* First  check for  Range in text box for the low value */
		String utilCurr2ValLowStr = pSFrame.getUtilCurrLow2Field().getText().trim();
 		String utilCurr2ValHighStr = pSFrame.getUtilCurrHigh2Field().getText().trim();
 		if ( ( utilCurr2ValLowStr.trim().compareTo("") != 0 ) && 
		       ( utilCurr2ValHighStr.trim().compareTo("") != 0  ) )
		{
			 double utilCurr2ValDoubleLow;
 			 try {
				 utilCurr2ValDoubleLow = Double.parseDouble(utilCurr2ValLowStr);
			 } catch (NumberFormatException nx) {
				 utilCurr2ValDoubleLow = (utilCurr2Val + 1);
			 }

 			 double utilCurr2ValColorDouble = 0.0;
			 try {
				 utilCurr2ValColorDouble = Double.parseDouble(utilCurr2ValHighStr);
			 } catch (NumberFormatException nx) {
		      }
			 
			 pSFrame.getUtilCurr2Label().setText(utilCurr2ValStr);
			 if ( (utilCurr2Val >= utilCurr2ValDoubleLow) && 
   						 (utilCurr2Val <= utilCurr2ValColorDouble) )
			 {
  			     pSFrame.getUtilCurr2Label().setBackground(Color.green);
				 if ( hdrRenderer[L2_UTIL_CURR].check.isSelected() ) {
					paramData[L2_UTIL_CURR] = utilCurr2ValStr;
				 }
                 else {
					paramData[L2_UTIL_CURR] = "";
				 }
			 }
			 else
			 {
 			     pSFrame.getUtilCurr2Label().setBackground(Color.red);
				 if ( hdrRenderer[L2_UTIL_CURR].check.isSelected() ) {
					paramData[L2_UTIL_CURR] = utilCurr2ValStr;
				 }
                 else {
					paramData[L2_UTIL_CURR] = "";
				 }
			 }
		}
		else
		{
 			/* Make up the text to print though no ranges specified */
			pSFrame.getUtilCurr2Label().setText("N/A");
			pSFrame.getUtilCurr2Label().setBackground(Color.yellow);
		} /*end of if */		

	
		// The utility frequency is also sent in tenths, like the inverter frequency.
		double utilFreq2Val = 
				(Double.parseDouble(vec.elementAt(80).toString()))/10;
		String utilFreq2ValStr = new String();
		utilFreq2ValStr = utilFreq2ValStr + utilFreq2Val;
		 
		/* First  check for  Range in text box for the low value */
		String utilFreq2ValLowStr = pSFrame.getUtilFreqLow2Field().getText().trim();
 		String utilFreq2ValHighStr = pSFrame.getUtilFreqHigh2Field().getText().trim();
 		if ( ( utilFreq2ValLowStr.trim().compareTo("") != 0 ) && 
 		       ( utilFreq2ValHighStr.trim().compareTo("") != 0 ) )
		{
			double utilFreq2ValDouble;
 		    try {
				utilFreq2ValDouble = Double.parseDouble(utilFreq2ValLowStr);
			} catch (NumberFormatException nx) {
				utilFreq2ValDouble = (utilFreq2Val + 1);
			}

			double utilFreq2ValColorDouble = 0.0;
			try {
				utilFreq2ValColorDouble = Double.parseDouble(utilFreq2ValHighStr);
		    } catch (NumberFormatException nx) {
			}

			utilFreq2ValStr = dfor.format(utilFreq2Val); 
			pSFrame.getUtilFreq2Label().setText(utilFreq2ValStr);

			if ( (utilFreq2Val >= utilFreq2ValDouble) && 
 						 (utilFreq2Val <= utilFreq2ValColorDouble) )
			{
				pSFrame.getUtilFreq2Label().setBackground(Color.green);
                if ( hdrRenderer[L2_UTIL_FREQ].check.isSelected() ) {
					paramData[L2_UTIL_FREQ] = utilFreq2ValStr;
				}
                else {
					paramData[L2_UTIL_FREQ] = "";
				}
			}
			else
			{
				pSFrame.getUtilFreq2Label().setBackground(Color.red);
                if ( hdrRenderer[L2_UTIL_FREQ].check.isSelected() ) {
					paramData[L2_UTIL_FREQ] = utilFreq2ValStr;
				}
                else {
					paramData[L2_UTIL_FREQ] = "";
				}
			}
		}
		else
		{
			/* Make up the text to print though no ranges specified */
			pSFrame.getUtilFreq2Label().setText("N/A");
			pSFrame.getUtilFreq2Label().setBackground(Color.yellow);
		} /*end of if */		

		int outACV2Val = Integer.parseInt(vec.elementAt(82).toString());
		double outACV2ValDouble = (double)outACV2Val;
		String outACV2ValStr = new String();
		outACV2ValStr = outACV2ValStr + outACV2Val;

		/* First  check for  Range in text box for the low value */
		String outACV2ValLowStr = pSFrame.getOutACVLow2Field().getText().trim();
 		String outACV2ValHighStr = pSFrame.getOutACVHigh2Field().getText().trim();
 		if ( ( outACV2ValLowStr.trim().compareTo("") != 0 ) && 
   		       ( outACV2ValHighStr.trim().compareTo("") != 0 ) )
		{
			double outACV2ValDoubleLow;
 			try {
				outACV2ValDoubleLow   = Double.parseDouble(outACV2ValLowStr);
			} catch (NumberFormatException nx) {
				outACV2ValDoubleLow   = (outACV2Val + 1);
			}

			double outACV2ValColorDouble = 0.0;
			try {
				outACV2ValColorDouble = Double.parseDouble(outACV2ValHighStr);
			} catch (NumberFormatException nx) {
			}

			pSFrame.getOutACV2Label().setText(outACV2ValStr);

			if ( (outACV2Val >= outACV2ValDoubleLow) && 
				 (outACV2Val <= outACV2ValColorDouble) )
			{
  			    pSFrame.getOutACV2Label().setBackground(Color.green);
				if ( hdrRenderer[L2_OUT_ACV].check.isSelected() ) {
					paramData[L2_OUT_ACV] = outACV2ValStr;
				}
				else {
					paramData[L2_OUT_ACV] = "";
				}
			}
		    else
		    {
			    pSFrame.getOutACV2Label().setBackground(Color.red);
			    if ( hdrRenderer[L2_OUT_ACV].check.isSelected() ) {
					paramData[L2_OUT_ACV] = outACV2ValStr;
				}
				else {
					paramData[L2_OUT_ACV] = "";
				}
		    }
		}
		else
		{
 			/* Make up the text to print though no ranges specified */
			pSFrame.getOutACV2Label().setText("N/A");
			pSFrame.getOutACV2Label().setBackground(Color.yellow);
		} /*end of if */		

        if((getDeviceType() == 30874) || 
		   (getDeviceType() == 30859) ||
		   (getDeviceType() == 30860) ||
		   (getDeviceType() == 30875) ||
		   (getDeviceType() == 30876 )||
		   (getDeviceType() == 30731) ||
		   (getDeviceType() == 30732) || (getDeviceType() == 0) ||
		   (getDeviceType() == 768) ||
		   (getDeviceType() == 30735) || 
		   (getDeviceType() == 30991) ||
		   (getDeviceType() == 31087) ||
		   (getDeviceType() == 31103) || 
		   (getDeviceType() == 31119) ||
		   (getDeviceType() == 31039) || 
		   (getDeviceType() == 31055) || 
		   (getDeviceType() == 31071)
		  ) 
		{
			// The board temperature in word 83 is parsed only for the listed device types. Other
			// types never read that element.
			int boardTemp2Val = Integer.parseInt(vec.elementAt(83).toString()); 
			String boardTemp2ValStr = new String();
			boardTemp2ValStr = boardTemp2ValStr + boardTemp2Val;
 
			/* First  check for  Range in text box for the low value */
			String boardTemp2ValLowStr = pSFrame.getBoardTempLow2Field().getText().trim();
 			String boardTemp2ValHighStr 
						     = pSFrame.getBoardTempHigh2Field().getText().trim();
 
			if ( ( boardTemp2ValLowStr.trim().compareTo("") != 0 ) && 
		           ( boardTemp2ValHighStr.trim().compareTo("") != 0 ) )
			{
				double boardTemp2ValDoubleLow;
				try {
					boardTemp2ValDoubleLow = Double.parseDouble(boardTemp2ValLowStr);
				} catch (NumberFormatException nx) {
					boardTemp2ValDoubleLow = (boardTemp2Val + 1);
				}

 				double boardTemp2ValColorDouble = 0.0;
				try {
					boardTemp2ValColorDouble 
						= Double.parseDouble(boardTemp2ValHighStr);
				} catch (NumberFormatException nx) {
				}

 				pSFrame.getBoardTemp2Label().setText(boardTemp2ValStr);

				if ( (boardTemp2Val>=boardTemp2ValDoubleLow) && 
							 (boardTemp2Val <= boardTemp2ValColorDouble) )
    			{
	  			    pSFrame.getBoardTemp2Label().setBackground(Color.green);
					if ( hdrRenderer[L2_BD_TEMP].check.isSelected() ) {
						paramData[L2_BD_TEMP] = boardTemp2ValStr;
					}
					else {
						paramData[L2_BD_TEMP] = "";
					}
			    }
				else
				{
 				    pSFrame.getBoardTemp2Label().setBackground(Color.red);
					if ( hdrRenderer[L2_BD_TEMP].check.isSelected() ) {
						paramData[L2_BD_TEMP] = boardTemp2ValStr;
					}
					else {
						paramData[L2_BD_TEMP] = "";
					}
				}
	  		}
			else
			{
				/* Make up the text to print though no ranges specified */
				pSFrame.getBoardTemp2Label().setText("N/A");
                pSFrame.getBoardTemp2Label().setBackground(Color.yellow);
			} /*end of if */		
		}
		else // display N/A
		{
            // Unsupported device types show N/A here whatever limits are entered.
            pSFrame.getBoardTemp2Label().setText("N/A");
            pSFrame.getBoardTemp2Label().setBackground(Color.yellow);
		}

		 // output VA from the summed currents and the output voltage
		 double outVAVal = ((invCurr2ValDouble + utilCurr2ValDouble) * outACV2ValDouble);

	 	 tempAlarmTest1 = new String();
		 tempAlarmTest2 = new String();

		 // A negative product is clamped to zero, so the displayed and stored value is never
		 // negative.
		 if (outVAVal < 0.0) {
		     outVAVal = 0.0;
	 	 }
		 
		 // The formatted string always has one decimal, such as "600.0". It is the string shown on
		 // the label and stored in paramData, not the raw double.
		 String outVAValStr = dfor.format(outVAVal);
		 		 
		 /* First  check for  Range in text box for the low value */
		 tempAlarmTest1 = pSFrame.getOutputVALow2Field().getText().trim();
 		 tempAlarmTest2 = pSFrame.getOutputVAHigh2Field().getText().trim();
 		 if ( ( tempAlarmTest1.trim().compareTo("") != 0 ) && 
 			    ( tempAlarmTest2.trim().compareTo("") != 0 ) )
		 {
			 double outVAValDouble;
			 try {
				 outVAValDouble = Double.parseDouble(tempAlarmTest1);
			 } catch (NumberFormatException nx) {
				 // If the low VA limit is not a number, it becomes the computed VA plus one, so
				 // the check always fails and the label turns red, as with the other measurements.
				 outVAValDouble = (outVAVal + 1);
 			 }

			 double outVAValColorDouble = 0.0;
			 try {
				 outVAValColorDouble = Double.parseDouble(tempAlarmTest2);
			 } catch (NumberFormatException nx) {
		    }

			pSFrame.getOutputVA2Label().setText(outVAValStr);
			if ( (outVAVal >= outVAValDouble) && 
						 (outVAVal <= outVAValColorDouble) )
			{
				pSFrame.getOutputVA2Label().setBackground(Color.green);
				if ( hdrRenderer[L2_OUT_VA].check.isSelected() ) {
					paramData[L2_OUT_VA] = outVAValStr;
				}
				else {
					paramData[L2_OUT_VA] = "";
				}
		    }
			 
			else
            {
                pSFrame.getOutputVA2Label().setBackground(Color.red);
			    if ( hdrRenderer[L2_OUT_VA].check.isSelected() ) {
					paramData[L2_OUT_VA] = outVAValStr;
				}
                else {
					paramData[L2_OUT_VA] = "";
				}
			}
		}
		else
		{
 			/* Make up the text to print though no ranges specified */
			pSFrame.getOutputVA2Label().setText("N/A");
			pSFrame.getOutputVA2Label().setBackground(Color.yellow);
		} /*end of if */		
	}
   
   
   /**
      This method changes the information displayed in line 3
      on the Product Status Frame.
   */
   
   public void SM2_changeLine3Components( Vector vec ) {
   
      String cycle = new String();
      String status = new String();
      DecimalFormat df = new DecimalFormat("0.0");
      
      // The status word for line 3. Each bit tested below is 0 for good and 1 for fault, except
      // bit 2, which selects primary (0) or secondary (1).
      int ctrl3Stat = Integer.parseInt( vec.elementAt(85).toString() );
      int syncStat = Integer.parseInt( vec.elementAt(84).toString() );
      
      // Masking and then comparing the binary string to "0" is true only when the tested bit is
      // clear. Masking 4 from 5 gives "100", which is not "0", so the check reports Secondary.
      if ( Integer.toBinaryString( (ctrl3Stat & BIT2_AS_DECIMAL) ).compareTo("0") == 0 ) {
         
         pSFrame.lbCtrlCardStat3.setBackground( Color.green );
         pSFrame.lbCtrlCardStat3.setText("Primary");
         
         // Only the switch back to Primary is logged. Secondary never sets slot 18, so this fires
         // only if another path set it.
         if ( prevFailureList[18] ){
            
            writeToFailLogFile( "L3 Inverter Reference\t\tPrimary\t\t", new Date() );
            prevFailureList[18] = false;
            updateLogTimeInterval( new Date() );
         }
      }
      else{
         
         // For NEBS systems, Secondary is shown green instead of yellow and is not treated as a
         // failure.
         if( isAnyNEBSSystem() )
            pSFrame.lbCtrlCardStat3.setBackground( Color.green );
         else
            pSFrame.lbCtrlCardStat3.setBackground( Color.yellow );
         
         pSFrame.lbCtrlCardStat3.setText("Secondary");
      }
      
      // Power module is good only when bits 1, 5, 8 and 9 are all clear. Any one set bit (mask 2,
      // 32, 256 or 512) marks it Fail.
      if ( ( Integer.toBinaryString( (ctrl3Stat & BIT1_AS_DECIMAL) ).compareTo("0") == 0 ) &&
      ( Integer.toBinaryString( (ctrl3Stat & BIT5_AS_DECIMAL) ).compareTo("0") == 0 ) && 
      ( Integer.toBinaryString( (ctrl3Stat & BIT8_AS_DECIMAL) ).compareTo("0") == 0 ) && 
      ( Integer.toBinaryString( (ctrl3Stat & BIT9_AS_DECIMAL) ).compareTo("0") == 0 ) ){
         
         pSFrame.lbPowMod3.setBackground( Color.green );
         pSFrame.lbPowMod3.setText("Good");
         
         if ( prevFailureList[16] ){
            
            writeToFailLogFile( "L3 Power Module\t\tGood\t\t", new Date() );
            prevFailureList[16] = false;
            updateLogTimeInterval( new Date() );
         }
      }
      else{
         
         pSFrame.lbPowMod3.setBackground( Color.red );
         pSFrame.lbPowMod3.setText("Fail");
         // Setting the flag on every failing poll is harmless. The log is written only on the
         // later transition to Good.
         prevFailureList[16] = true;
         minorFailure = true;
      }
      
      if ( Integer.toBinaryString( (ctrl3Stat & BIT4_AS_DECIMAL) ).compareTo("0") == 0 ){
         
         pSFrame.lbPowModTemp3.setBackground( Color.green );
         pSFrame.lbPowModTemp3.setText("Good");
         
         if ( prevFailureList[17] ){
            
            writeToFailLogFile( "L3 Power Module Temp\tGood\t\t", new Date() );
            prevFailureList[17] = false;
            updateLogTimeInterval( new Date() );
         }
      }
      else{
         
         pSFrame.lbPowModTemp3.setBackground( Color.red );
         pSFrame.lbPowModTemp3.setText("Fail");
         prevFailureList[17] = true;
         minorFailure = true;
      }
      
      // This line has no control card temperature, so the label copies the panel background and is
      // disabled.
      pSFrame.lbCtrlCardTemp3.setBackground( pSFrame.pnLine3Minor.getBackground() );
      pSFrame.lbCtrlCardTemp3.setText( "N/A" );
      pSFrame.lbCtrlCardTemp3.setEnabled( false ); 
      
      // Only these device types report phase sync.
      if( ( getDeviceType() == 0x789A ) ||
      ( getDeviceType() == 0x788B ) ||
      ( getDeviceType() == 0x789B ) ||
      ( getDeviceType() == 0x780B ) ||
      ( getDeviceType() == 0x780F ) ||
      ( getDeviceType() == 0x0000 ) ||
      ( getDeviceType() == 0x0300 ) ||
      ( getDeviceType() == 0x790F ) ||
      ( getDeviceType() == 0x796F ) ||
      ( getDeviceType() == 0x797F ) ||
      ( getDeviceType() == 0x798F ) ||
      ( getDeviceType() == 0x793F ) ||
      ( getDeviceType() == 0x794F ) ||
      ( getDeviceType() == 0x795F )){
         
         String syncBit = Integer.toBinaryString( (syncStat & BIT4_AS_DECIMAL) );
         
         // this device type reports the sync bit inverted
         if( getDeviceType() == 0x789A ){
            if( syncBit.compareTo("0") == 0 )
               syncBit = "1";
            else
               syncBit = "0";
         }
         
         if ( syncBit.compareTo("0") == 0 ) {
         
            pSFrame.lbPhase3Sync.setBackground( Color.green );
            pSFrame.lbPhase3Sync.setText("Good");
         
            if ( prevFailureList[21] ){
            
               writeToFailLogFile( "Phase 3 Sync\t\tGood\t\t", new Date() );
               prevFailureList[21] = false;
               updateLogTimeInterval( new Date() );
            }
         }
         else{
         
            pSFrame.lbPhase3Sync.setBackground( Color.red );
            pSFrame.lbPhase3Sync.setText("Fail");
            prevFailureList[21] = true;
            minorFailure = true;
         }
      }
      else{
         
         // An unsupported sync is shown as N/A in yellow and leaves slot 21 untouched.
         pSFrame.lbPhase3Sync.setBackground( Color.yellow );
         pSFrame.lbPhase3Sync.setText("N/A");
      }
      
      // Bit 0 (mask 1) flags low voltage.
      if ( Integer.toBinaryString( (ctrl3Stat & BIT0_AS_DECIMAL) ).compareTo("0") == 0 ){
         
         pSFrame.lbLowVolt3.setBackground( Color.green );
         pSFrame.lbLowVolt3.setText("Good");
         
         if ( prevFailureList[22] ){
            
            writeToFailLogFile( "L3 Low Voltage\t\tGood\t\t", new Date() );
            prevFailureList[22] = false;
            updateLogTimeInterval( new Date() );
         }
      }
      else{
         
         pSFrame.lbLowVolt3.setBackground( Color.red );
         pSFrame.lbLowVolt3.setText("Fail");
         prevFailureList[22] = true;
         minorFailure = true;
      }
      
      if(( getDeviceType() == 0x789A ) ||
         ( getDeviceType() == 0x788B ) ||
         ( getDeviceType() == 0x789B ) ||
         ( getDeviceType() == 0x780B ) ||
         ( getDeviceType() == 0x0000 ) ||
         ( getDeviceType() == 0x0300 ) ||
         ( getDeviceType() == 0x780F ) ||
         ( getDeviceType() == 0x790F ) ||
         ( getDeviceType() == 0x796F ) ||
         ( getDeviceType() == 0x797F ) ||
         ( getDeviceType() == 0x798F ) ||
         ( getDeviceType() == 0x793F ) ||
         ( getDeviceType() == 0x794F ) ||
         ( getDeviceType() == 0x795F )) {
         // Bit 6 (mask 64) flags the power switch temperature alarm, and it is checked only for
         // the listed device types.
         if ( Integer.toBinaryString( (ctrl3Stat & BIT6_AS_DECIMAL) ).compareTo("0") == 0 ) {
            pSFrame.lbBoardTempAlarm3.setBackground( Color.green );
            pSFrame.lbBoardTempAlarm3.setText("Good");
            
            if ( prevFailureList[23] ){
               
               writeToFailLogFile( "L3 Power Switch Temp Alarm\tGood\t\t", new Date() );
               prevFailureList[23] = false;
               updateLogTimeInterval( new Date() );
            }
         }
         else{
            
            pSFrame.lbBoardTempAlarm3.setBackground( Color.red );
            pSFrame.lbBoardTempAlarm3.setText("Fail");
            prevFailureList[23] = true;
            minorFailure = true;
         }
      }
      else{
         pSFrame.lbBoardTempAlarm3.setBackground( Color.yellow );
         pSFrame.lbBoardTempAlarm3.setText("N/A");
      }
      
      int invVolt_int = 0;
      String invVolt = new String();
      String invVoltLow = "";
      String invVoltHigh = "";
      double invVolt_dbl = 0.0;
      invVolt_int = Integer.parseInt( vec.elementAt(90).toString() );
      invVolt_dbl = invVolt_int;
      invVolt = "" + invVolt_int;
      invVoltLow = pSFrame.getInvVoltLow3Field().getText().trim();
      invVoltHigh = pSFrame.getInvVoltHigh3Field().getText().trim();
      
      // When either limit field is blank, the reading is shown as N/A and paramData for the slot
      // is left with its previous value.
      if( (( invVoltLow.trim().compareTo( "" ) != 0 )
           && ( invVoltHigh.trim().compareTo( "" ) != 0 )) ) {
      
         double invVoltLow_dbl, invVoltHigh_dbl;
         
         try{
            invVoltLow_dbl = Double.parseDouble( invVoltLow );
         }
         catch ( NumberFormatException invVoltLowNFEExcptn){
            
            // An unparseable low limit is set just above the reading, and an unparseable high
            // limit is set to 0. Either one forces the range test to fail, so a bad limit shows
            // red instead of throwing. With a reading of 120, the low limit becomes 121.
            invVoltLow_dbl = invVolt_dbl + 1;
         }
         
         try{
            invVoltHigh_dbl = Double.parseDouble( invVoltHigh );
         }
         catch ( NumberFormatException invVoltHighNFEExcptn){
            
            invVoltHigh_dbl = 0;
         }
         
         pSFrame.getInvVolt3Label().setText( invVolt );
         
         // Both bounds are inclusive. In range and out of range store the same paramData; only the
         // colour differs.
         if( invVolt_int >= invVoltLow_dbl && invVolt_int <= invVoltHigh_dbl ){
         
            pSFrame.getInvVolt3Label().setBackground( Color.green );
         
            if( hdrRenderer[L3_INV_VOLT].check.isSelected() )
               paramData[L3_INV_VOLT] = invVolt;
            else
               paramData[L3_INV_VOLT] = "";
         }
         else{
         
            pSFrame.getInvVolt3Label().setBackground( Color.red );
         
            if( hdrRenderer[L3_INV_VOLT].check.isSelected() )
               paramData[L3_INV_VOLT] = invVolt;
            else
               paramData[L3_INV_VOLT] = "";
         }
      }
      else{
      
         pSFrame.getInvVolt3Label().setText( "N/A" );
         pSFrame.getInvVolt3Label().setBackground( Color.yellow );
      }
      
      int invCurr_int = 0;
      double invCurr_dbl = 0.0;
      String invCurr = new String();
      String invCurrLow = "";
      String invCurrHigh = "";
      
      
      invCurr_int = Integer.parseInt( vec.elementAt(91).toString() );
      
      invCurr_dbl = invCurr_int;
      
      
      invCurr = "" + invCurr_int;
      invCurrLow = pSFrame.getInvCurrLow3Field().getText().trim();
      invCurrHigh = pSFrame.getInvCurrHigh3Field().getText().trim();
      
      
      // Same blank-limit rule as voltage: N/A in yellow and paramData unchanged.
      if( (( invCurrLow.trim().compareTo( "" ) != 0  )
           && ( invCurrHigh.trim().compareTo( "" ) != 0  ) ) ) {
      
         double invCurrLow_dbl, invCurrHigh_dbl;
         
         try{
            invCurrLow_dbl = Double.parseDouble( invCurrLow );
         }
         catch ( NumberFormatException invCurrLowNFEExcptn){
            
            // Same fallback as voltage: reading + 1 for low and 0 for high guarantees red.
            invCurrLow_dbl = invCurr_dbl + 1;
         }
      
         try{
            invCurrHigh_dbl = Double.parseDouble( invCurrHigh );
         }
         catch ( NumberFormatException invCurrHighNFEExcptn){
            
            invCurrHigh_dbl = 0;
         }

         pSFrame.getInvCurr3Label().setText( invCurr );
         
         if(( invCurr_int >= invCurrLow_dbl ) && 
               ( invCurr_int <= invCurrHigh_dbl )){
         
            pSFrame.getInvCurr3Label().setBackground( Color.green );
         
            if( hdrRenderer[L3_INV_CURR].check.isSelected() )
               paramData[L3_INV_CURR] = invCurr;
            else
               paramData[L3_INV_CURR] = "";
         }
         else{
         
            pSFrame.getInvCurr3Label().setBackground( Color.red );
         
            if( hdrRenderer[L3_INV_CURR].check.isSelected() )
               paramData[L3_INV_CURR] = invCurr;
            else
               paramData[L3_INV_CURR] = "";
         }
      }
      else{
         
         pSFrame.getInvCurr3Label().setText( "N/A" );
         pSFrame.getInvCurr3Label().setBackground( Color.yellow );
      }
      
      
      double invFreq_dbl = 0.0;
      String invFreq_str = "";
      String invFreq = new String();
      String invFreqLow = "";
      String invFreqHigh = "";
      // Frequency arrives in tenths, so a raw 600 becomes 60.0 and is shown with one decimal.
      invFreq_dbl = (Double.parseDouble( vec.elementAt(93).toString() ) / 10);
      invFreq = df.format( invFreq_dbl );
      invFreqLow = pSFrame.getInvFreqLow3Field().getText().trim();
      invFreqHigh = pSFrame.getInvFreqHigh3Field().getText().trim();
      
      if( (( invFreqLow.trim().compareTo( "" ) != 0  )
           && ( invFreqHigh.trim().compareTo( "" ) != 0  ) ) ) {
      
         double invFreqLow_dbl, invFreqHigh_dbl;
         
         try{
            invFreqLow_dbl = Double.parseDouble( invFreqLow );
         }
         catch ( NumberFormatException invFreqLowNFEExcptn){
            
            // Adds 1.0, not 0.1, which is still above the reading, so the check fails as with the
            // other limits.
            invFreqLow_dbl = invFreq_dbl + 1.0;
         }
         
         try{
            invFreqHigh_dbl = Double.parseDouble( invFreqHigh );
         }
         catch ( NumberFormatException invFreqHighNFEExcptn){
            
            invFreqHigh_dbl = 0;
         }
         
         pSFrame.getInvFreq3Label().setText( invFreq );
      
         // The comparison uses the unrounded value, not the formatted string. A raw 599 gives
         // 59.9, which is tested against limits as typed.
         if( invFreq_dbl >= invFreqLow_dbl && invFreq_dbl <= invFreqHigh_dbl ){
         
            pSFrame.getInvFreq3Label().setBackground( Color.green );
         
            if( hdrRenderer[L3_INV_FREQ].check.isSelected() )
               paramData[L3_INV_FREQ] = invFreq;
            else
               paramData[L3_INV_FREQ] = "";
         }
         else{
         
            pSFrame.getInvFreq3Label().setBackground( Color.red );
         
            if( hdrRenderer[L3_INV_FREQ].check.isSelected() )
               paramData[L3_INV_FREQ] = invFreq;
            else
               paramData[L3_INV_FREQ] = "";
         }
      }
      else{
         
         pSFrame.getInvFreq3Label().setText( "N/A" );
         pSFrame.getInvFreq3Label().setBackground( Color.yellow );
      }
      
      int utilVolt_int = 0;
      double utilVolt_dbl = 0.0;
      String utilVolt = new String();
      String utilVoltLow = "";
      String utilVoltHigh = "";
      utilVolt_int = Integer.parseInt( vec.elementAt(88).toString() );
      utilVolt_dbl = utilVolt_int;
      utilVolt = "" + utilVolt_int;
      utilVoltLow = pSFrame.getUtilVoltLow3Field().getText().trim();
      utilVoltHigh = pSFrame.getUtilVoltHigh3Field().getText().trim();
      
      // Blank limit on either side: N/A in yellow and paramData unchanged.
      if( (( utilVoltLow.trim().compareTo( "" ) != 0  )
           && ( utilVoltHigh.trim().compareTo( "" ) != 0  ) ) ) {
      
         double utilVoltLow_dbl, utilVoltHigh_dbl;
         
         try{
            utilVoltLow_dbl = Double.parseDouble( utilVoltLow );
         }
         catch ( NumberFormatException utilVoltLowNFEExcptn){
            
            utilVoltLow_dbl = utilVolt_dbl + 1;
         }
         
         try{
            utilVoltHigh_dbl = Double.parseDouble( utilVoltHigh );
         }
         catch ( NumberFormatException utilVoltHighNFEExcptn){
            
            utilVoltHigh_dbl = 0;
         }
         
         pSFrame.getUtilVolt3Label().setText( utilVolt );
      
         if( utilVolt_int >= utilVoltLow_dbl && utilVolt_int <= utilVoltHigh_dbl ){
         
            pSFrame.getUtilVolt3Label().setBackground( Color.green );
         
            if( hdrRenderer[L3_UTIL_VOLT].check.isSelected() )
               paramData[L3_UTIL_VOLT] = utilVolt;
            else
               paramData[L3_UTIL_VOLT] = "";
         }
         else{
         
            pSFrame.getUtilVolt3Label().setBackground( Color.red );
         
            if( hdrRenderer[L3_UTIL_VOLT].check.isSelected() )
               paramData[L3_UTIL_VOLT] = utilVolt;
            else
               paramData[L3_UTIL_VOLT] = "";
         }
      }
      else{
         
         pSFrame.getUtilVolt3Label().setText( "N/A" );
         pSFrame.getUtilVolt3Label().setBackground( Color.yellow );
      }
      
      int utilCurr_int = 0;
      double utilCurr_dbl = 0.0;
      String utilCurr_str = "";
      String utilCurr = new String();
      String utilCurrLow = "";
      String utilCurrHigh = "";
      utilCurr_int = Integer.parseInt( vec.elementAt(89).toString() );
      utilCurr_dbl = utilCurr_int;
      utilCurr = "" + utilCurr_int;
      utilCurrLow = pSFrame.getUtilCurrLow3Field().getText().trim();
      utilCurrHigh = pSFrame.getUtilCurrHigh3Field().getText().trim();
      
      // Blank limit on either side: N/A in yellow and paramData unchanged.
      if( (( utilCurrLow.trim().compareTo( "" ) != 0  )
           && ( utilCurrHigh.trim().compareTo( "" ) != 0  ) ) ) {
      
         double utilCurrLow_dbl, utilCurrHigh_dbl;
         
         try{
            utilCurrLow_dbl = Double.parseDouble( utilCurrLow );
         }
         catch ( NumberFormatException utilCurrLowNFEExcptn){
            
            utilCurrLow_dbl = utilCurr_dbl + 1;
         }
         
         try{
            utilCurrHigh_dbl = Double.parseDouble( utilCurrHigh );
         }
         catch ( NumberFormatException utilCurrHighNFEExcptn){
            
            utilCurrHigh_dbl = 0;
         }
         
         pSFrame.getUtilCurr3Label().setText( utilCurr );
      
         if( utilCurr_int >= utilCurrLow_dbl && utilCurr_int <= utilCurrHigh_dbl ){
         
            pSFrame.getUtilCurr3Label().setBackground( Color.green );
         
            if( hdrRenderer[L3_UTIL_CURR].check.isSelected() )
               paramData[L3_UTIL_CURR] = utilCurr;
            else
               paramData[L3_UTIL_CURR] = "";
         }
         else{
         
            pSFrame.getUtilCurr3Label().setBackground( Color.red );
         
            if( hdrRenderer[L3_UTIL_CURR].check.isSelected() )
               paramData[L3_UTIL_CURR] = utilCurr;
            else
               paramData[L3_UTIL_CURR] = "";
         }
      }
      else{
         
         pSFrame.getUtilCurr3Label().setText( "N/A" );
         pSFrame.getUtilCurr3Label().setBackground( Color.yellow );
      }
      
      
      
      double utilFreq_dbl = 0.0;
      String utilFreq_str = "";
      String utilFreq = new String();
      String utilFreqLow = "";
      String utilFreqHigh = "";
      // Also in tenths: a raw 605 gives 60.5.
      utilFreq_dbl = (Double.parseDouble( vec.elementAt(92).toString() ) / 10);
      utilFreq = df.format( utilFreq_dbl );
      utilFreqLow = pSFrame.getUtilFreqLow3Field().getText().trim();
      utilFreqHigh = pSFrame.getUtilFreqHigh3Field().getText().trim();
      
      if( (( utilFreqLow.trim().compareTo( "" ) != 0  )
           && ( utilFreqHigh.trim().compareTo( "" ) != 0  ) ) ) {
      
         double utilFreqLow_dbl, utilFreqHigh_dbl;
         
         try{
            utilFreqLow_dbl = Double.parseDouble( utilFreqLow );
         }
         catch ( NumberFormatException utilFreqLowNFEExcptn ){
            
            utilFreqLow_dbl = utilFreq_dbl + 1.0;
         }
         
         try{
            utilFreqHigh_dbl = Double.parseDouble( utilFreqHigh );
         }
         catch ( NumberFormatException utilFreqHighNFEExcptn ){
            
            utilFreqHigh_dbl = 0;
         }
         
         pSFrame.getUtilFreq3Label().setText( utilFreq );
      
         if( utilFreq_dbl >= utilFreqLow_dbl && utilFreq_dbl <= utilFreqHigh_dbl ){
         
            pSFrame.getUtilFreq3Label().setBackground( Color.green );
            
            if( hdrRenderer[L3_UTIL_FREQ].check.isSelected() )
               paramData[L3_UTIL_FREQ] = utilFreq;
            else
               paramData[L3_UTIL_FREQ] = "";
         }
         else{
         
            pSFrame.getUtilFreq3Label().setBackground( Color.red );
         
            if( hdrRenderer[L3_UTIL_FREQ].check.isSelected() )
               paramData[L3_UTIL_FREQ] = utilFreq;
            else
               paramData[L3_UTIL_FREQ] = "";
         }
      }
      else{
         
         pSFrame.getUtilFreq3Label().setText( "N/A" );
         pSFrame.getUtilFreq3Label().setBackground( Color.yellow );
      }
      
      int outACV_int = 0;
      double outACV_dbl = 0.0;
      String outACV_str = "";
      String outAcv = new String();
      String outAcvLow = "";
      String outAcvHigh = "";
      outACV_int = Integer.parseInt( vec.elementAt(94).toString() );
      outACV_dbl = outACV_int;
      outAcv = "" + outACV_int;
      outAcvLow = pSFrame.getOutACVLow3Field().getText().trim();
      outAcvHigh = pSFrame.getOutACVHigh3Field().getText().trim();
      
      // Blank limit on either side: N/A in yellow and paramData unchanged.
      if( (( outAcvLow.trim().compareTo( "" ) != 0  )
           && ( outAcvHigh.trim().compareTo( "" ) != 0  ) ) ) {
      
         double outAcvLow_dbl, outAcvHigh_dbl;
         
         try{
            outAcvLow_dbl = Double.parseDouble( outAcvLow );
         }
         catch ( NumberFormatException outAcvLowNFEExcptn){
            
            outAcvLow_dbl = outACV_dbl + 1;
         }
         
         try{
            outAcvHigh_dbl = Double.parseDouble( outAcvHigh );
         }
         catch ( NumberFormatException outAcvHighNFEExcptn){
            
            outAcvHigh_dbl = 0;
         }
      
         pSFrame.getOutACV3Label().setText( outAcv );
      
         if( outACV_int >= outAcvLow_dbl && outACV_int <= outAcvHigh_dbl ){
         
            pSFrame.getOutACV3Label().setBackground( Color.green );
         
            if( hdrRenderer[L3_OUT_ACV].check.isSelected() )
               paramData[L3_OUT_ACV] = outAcv;
            else
               paramData[L3_OUT_ACV] = "";
         }
         else{
         
            pSFrame.getOutACV3Label().setBackground( Color.red );
         
            if( hdrRenderer[L3_OUT_ACV].check.isSelected() )
               paramData[L3_OUT_ACV] = outAcv;
            else
               paramData[L3_OUT_ACV] = "";
         }
      }
      else{
      
         pSFrame.getOutACV3Label().setText( "N/A" );
         pSFrame.getOutACV3Label().setBackground( Color.yellow );
      }
      
      // Assigning Board Temperature value
      if(( getDeviceType() == 0x789A ) ||
         ( getDeviceType() == 0x788B ) ||
         ( getDeviceType() == 0x789B ) ||
         ( getDeviceType() == 0x780B ) ||
         ( getDeviceType() == 0x0000 ) ||
         ( getDeviceType() == 0x0300 ) ||
         ( getDeviceType() == 0x780F ) ||
         ( getDeviceType() == 0x790F ) ||
         ( getDeviceType() == 0x796F ) ||
         ( getDeviceType() == 0x797F ) ||
         ( getDeviceType() == 0x798F ) ||
         ( getDeviceType() == 0x793F ) ||
         ( getDeviceType() == 0x794F ) ||
         ( getDeviceType() == 0x795F )) {
      
         int boardTemp_int = 0;
         double boardTemp_dbl = 0.0;
         String boardTemp_str = "";
         String boardTemp = new String();
         String boardTempLow = "";
         String boardTempHigh = "";
         boardTemp_int = Integer.parseInt( vec.elementAt(95).toString() );
         boardTemp_dbl = boardTemp_int;
         boardTemp = "" + boardTemp_int;
         boardTempLow = pSFrame.getBoardTempLow3Field().getText().trim();
         boardTempHigh = pSFrame.getBoardTempHigh3Field().getText().trim();
         
         if( (( boardTempLow.trim().compareTo( "" ) != 0  )
              && ( boardTempHigh.trim().compareTo( "" ) != 0  ) ) ) {
         
            double boardTempLow_dbl, boardTempHigh_dbl;
            
            try{
               boardTempLow_dbl = Double.parseDouble( boardTempLow );
            }
            catch ( NumberFormatException boardTempLowNFEExcptn){
               
               // Same fallback: reading + 1 for low and 0 for high forces red.
               boardTempLow_dbl = boardTemp_dbl + 1;
            }
            
            try{
               boardTempHigh_dbl = Double.parseDouble( boardTempHigh );
            }
            catch ( NumberFormatException BoardTempHighNFEExcptn){
               
               boardTempHigh_dbl = 0;
            }
         
            pSFrame.getBoardTemp3Label().setText( boardTemp );
         
            if( boardTemp_int >= boardTempLow_dbl && boardTemp_int <= boardTempHigh_dbl ){
            
               pSFrame.getBoardTemp3Label().setBackground( Color.green );
            
               if( hdrRenderer[L3_BD_TEMP].check.isSelected() )
                  paramData[L3_BD_TEMP] = boardTemp;
               else
                  paramData[L3_BD_TEMP] = "";
            }
            else{
            
               pSFrame.getBoardTemp3Label().setBackground( Color.red );
            
               if( hdrRenderer[L3_BD_TEMP].check.isSelected() )
                  paramData[L3_BD_TEMP] = boardTemp;
               else
                  paramData[L3_BD_TEMP] = "";
            }
         }
         else{
         
            pSFrame.getBoardTemp3Label().setText( "N/A" );
            pSFrame.getBoardTemp3Label().setBackground( Color.yellow );
         }
      }
      else{
      
         pSFrame.getBoardTemp3Label().setText( "N/A" );
         pSFrame.getBoardTemp3Label().setBackground( Color.yellow );
      }
      
      
      
      
      double outputVA_dbl;
      String outputVA_str = "";
      String outputVA = new String();
      String outputVALow = "";
      String outputVAHigh = "";
      // Computed from the raw integer readings whether or not their limit fields were filled. With
      // inverter 3 A, utility 2 A and 120 V, (3 + 2) × 120 = 600, shown as "600.0".
      outputVA_dbl = ( invCurr_dbl + utilCurr_dbl) * outACV_dbl;

      // A negative product, for example from a negative current reading, is clamped to 0 before
      // formatting and range checking.
      if( outputVA_dbl < 0 )
          outputVA_dbl = 0;
      
      outputVA = df.format( outputVA_dbl );
      
      outputVALow = pSFrame.getOutputVALow3Field().getText().trim();
      outputVAHigh = pSFrame.getOutputVAHigh3Field().getText().trim();
      
      if( (( outputVALow.trim().compareTo( "" ) != 0 )
           && ( outputVAHigh.trim().compareTo( "" ) != 0 ) ) ) {
      
         double outputVALow_dbl, outputVAHigh_dbl;
         
         try{
            outputVALow_dbl = Double.parseDouble( outputVALow );
         }
         catch ( NumberFormatException outputVALowNFEExcptn){
            
            // Same forced-fail fallback as the measured values: VA + 1 for low and 0 for high.
            outputVALow_dbl = outputVA_dbl + 1;
         }
         
         try{
            outputVAHigh_dbl = Double.parseDouble( outputVAHigh );
         }
         catch ( NumberFormatException outputVAHighNFEExcptn){
            
            outputVAHigh_dbl = 0;
         }
         
         pSFrame.getOutputVA3Label().setText( outputVA );
      
         // Tests the clamped double against inclusive limits. An empty limit field leaves
         // paramData[L3_OUT_VA] unchanged.
         if( outputVA_dbl >= outputVALow_dbl && outputVA_dbl <= outputVAHigh_dbl ){
         
            pSFrame.getOutputVA3Label().setBackground( Color.green );
         
            if( hdrRenderer[L3_OUT_VA].check.isSelected() )
               paramData[L3_OUT_VA] = outputVA;
            else
               paramData[L3_OUT_VA] = "";
         }
         else{
         
            pSFrame.getOutputVA3Label().setBackground( Color.red );
         
            if( hdrRenderer[L3_OUT_VA].check.isSelected() )
               paramData[L3_OUT_VA] = outputVA;
            else
               paramData[L3_OUT_VA] = "";
         }
      }
      else{
         pSFrame.getOutputVA3Label().setText( "N/A" );
         pSFrame.getOutputVA3Label().setBackground( Color.yellow );
      }
   }
	 
	// Converts a Byte type into 8 bits(1 byte) of Unsigned-int type
	public int convertByteToUnsignedInt(byte numByte){
		// Masking with 0xFF undoes sign extension, so a byte of -1 becomes 255 and results always
		// fall in 0..255.
		int number =	(int) ((numByte>>0) & 0xFF);
		return number;
	}
	
	// Combines an upper and a lower byte into one unsigned 16-bit value.
	public int convert2ByteNumTo2ByteInt(byte upperByte, byte lowerByte){
		int i = 0;
		int j = 0;
		int k = 0;
		
		// Formatting each byte as two hex digits and parsing it back yields 0..255 for both signs,
		// so upper 0x12 and lower 0xAB give 0x12AB = 4779.
		return Integer.valueOf(String.format("%02x", upperByte), 16) << 8
			| Integer.valueOf(String.format("%02x", lowerByte), 16);
	}
	
	/**
	 * One poll cycle: sends "DD" to userIPAddress, decodes up to 82 bytes of the reply, checks the
	 * model and phase against cbLabel, updates the frame, then sleeps pollTimeInterval on success.
	 */
	public void pollCode() {
	
		String userIPAddress = this.userIPAddress; // Server IP address
		int localPort = 6006; // UDP polling port number
		int remotePort = 6006; // Remote Port same as Local Port
		
		byte[] request = new byte[256]; // Buffer to hold outgoing data
		byte[] response = new byte[256]; // Buffer to hold incoming data
		int upByteVal = 0;
		int loByteVal = 0;
		int intVal = 0; 
		int index = 0;
		int valueCount = 0;
		String modelTest = "";
		Vector modelTestVector = null;
		int op2 = 0;
		int numberOfBytes = 82;
		
		try {
			// Connect to server socket
			InetAddress server = InetAddress.getByName(this.userIPAddress);
			// Binding the fixed local port 6006 means every exit path has to close pollSocket, or
			// the next poll and devicePollCode cannot bind it.
			pollSocket = new DatagramSocket(localPort); // client Socket
			System.out.println("Connected...");
			// With a 15 s timeout, receive gives up and lands in the SocketTimeoutException
			// handler instead of blocking the cycle forever.
			pollSocket.setSoTimeout(15000);
			
			// Set up the data packet for transmission
			String mess = "DD", data = "";
			request = mess.getBytes();
		
			// Send UDP Datagram
			DatagramPacket packet =
				new DatagramPacket(request, request.length, server, remotePort);
			
			pollSocket.send(packet);
			System.out.println("Data sent and waiting for response...");
		
			// Waiting for message from device
			packet = new DatagramPacket(response, response.length);
			pollSocket.receive(packet);
			System.out.println("Data received.");
		
			//Get data from byte buffer
			data = new String(packet.getData(), 0, packet.getLength());
		
			pollDataStream = data;
			data = pollDataStream;
			Vector v = new Vector();
			
			// Walks the reply two bytes at a time, so 82 bytes give 41 values in v, one per
			// valueCount.
			for (index = 0; (index < numberOfBytes); index+=2) {
				
				// Byte pairs at 0 and 2 hold four model name characters; the pair at 4 adds a
				// number, so "MXSM" and 2 form "MXSM2".
				if (index != 0 && index != 2){ // Get just the number value 
					
					// Combine the high and low bytes into an unsigned 16-bit value
					intVal = ((response[index]&0xFF)<<8) | (response[index + 1]&0xFF); 
					
					// Offsets 120, 144 and 168 are never reached while numberOfBytes is 82, so
					// every value here is sign-corrected.
					if (index != 120 && index != 144 && index != 168) {
						// Subtracting 65535 rather than 65536 maps 65535 to 0 and 32768 to -32767,
						// one above the two's-complement value.
						if (intVal > 32767) {
							intVal = intVal - 65535;
						}
						if ((index == 126) && (intVal < 0)) {
							intVal = 0;
						}
					}
					
					// Elements of v line up with valueCount, and the SM2_change methods receive v
					// in this order.
					v.addElement(intVal);
					
					if (index == 4) {
						// model number that follows the model name
						modelTest = modelTest + "" + intVal;
					}
					if (index == 6) {
						// number of phases reported by the device
						op2 = intVal;
					}
					System.out.println(valueCount + ": " + (long) intVal);

				}
				else {

					// Two bytes read as characters of the model name
					String mStr = String.valueOf(((char) response[index])) +
						String.valueOf(((char) response[index + 1]));
							
					modelTest = modelTest + "" + mStr;
					v.addElement(mStr);

				}
				valueCount++;
				
			}

			// Only MXSM1 and MXSM2 pass; op2 values other than 1, 2 or 3 skip the phase check and
			// reach the display code.
			if ((modelTest.compareToIgnoreCase("MXSM1") == 0) || (modelTest.compareToIgnoreCase("MXSM2") == 0)) {
				
				if (op2 == 1) {
					// Only this branch trims cbLabel; the Bi-Phase and Three-Phase checks and the
					// dispatch below compare it exactly.
					if (cbLabel.trim().compareTo("Single-Phase") != 0) {
						System.err.println("The wrong phase has been selected. The system appears to" +
							"\nbe a Single-Phase. Please change phase and run again.");
						JOptionPane.showMessageDialog(pSFrame,
							"The wrong phase has been selected. The system appears to" +
							"\nbe a Single-Phase. Please change phase and run again.",
							"Error", JOptionPane.ERROR_MESSAGE);
						
						// Each rejection shuts the processes down and returns before the display
						// update and before pollSocket is closed on this path.
						shutdownProcesses();
						pSFrame.lbDataState.setText("Inconsistent");
						pSFrame.lbDataState.setForeground(Color.red);

						v.clear();
						return;
					}								
				}
				else if (op2 == 2) {
					if (cbLabel.compareTo("Bi-Phase") != 0) {
						System.err.println("The wrong phase has been selected. The system appears to" +
							"\nbe a Bi-Phase. Please change phase and run again.");
						JOptionPane.showMessageDialog(pSFrame,
							"The wrong phase has been selected. The system appears to" +
							"\nbe a Bi-Phase. Please change phase and run again.",
							"Error", JOptionPane.ERROR_MESSAGE);
						
						shutdownProcesses();
						pSFrame.lbDataState.setText("Inconsistent");
						pSFrame.lbDataState.setForeground(Color.red);

						v.clear();
						return;
					}								
				}
				else if (op2 == 3) {
					if (cbLabel.compareTo("Three-Phase") != 0) {
						System.err.println("The wrong phase has been selected. The system appears to" +
							"\nbe a Three-Phase. Please change phase and run again.");
						JOptionPane.showMessageDialog(pSFrame,
							"The wrong phase has been selected. The system appears to" +
							"\nbe a Three-Phase. Please change phase and run again.",
							"Error", JOptionPane.ERROR_MESSAGE);

						shutdownProcesses();
						pSFrame.lbDataState.setText("Inconsistent");
						pSFrame.lbDataState.setForeground(Color.red);

						v.clear();
						return;
					}								
				}
				
			}
			else {
				
				if (modelTest.startsWith("MXSM")){
					System.err.println(
							"You are trying to connect to a future version of MX System Monitor."
							+ "\nPlease download the latest System Monitor software from www.device-vendor.example.");
						JOptionPane.showMessageDialog(pSFrame,
							"You are trying to connect to a future version of MX System Monitor."
							+ "\nPlease download the latest System Monitor software from www.device-vendor.example.",										
							"Error", JOptionPane.ERROR_MESSAGE);									
				}
				else {
					System.err.println("You are not connected to a MX System for monitoring.");
					JOptionPane.showMessageDialog(pSFrame,
							"You are not connected to a MX System for monitoring. To setup communication,"
							+ "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.",
							"Error", JOptionPane.ERROR_MESSAGE);									
				}
				
				shutdownProcesses();
				pSFrame.lbDataState.setText("Inconsistent");
				pSFrame.lbDataState.setForeground(Color.red);

				v.clear();
				return;
																
			}

			
			// The calls run in this order for each phase; a cbLabel matching none of the three
			// strings updates no components but still marks the data "Live".
			if (cbLabel.compareTo("Single-Phase") == 0) {
				SM2_changeLine1Components(v);
				SM2_changeNonLineComponents(v);
			}
			else if (cbLabel.compareTo("Bi-Phase") == 0) {
				SM2_changeLine1Components(v);
				SM2_changeLineToLineComponents(v);
				SM2_changeLine2Components(v);
				SM2_changeNonLineComponents(v);
			}
			else if (cbLabel.compareTo("Three-Phase") == 0) {
				SM2_changeLine1Components(v);
				SM2_changeLine2Components(v);
				SM2_changeLine3Components(v);
				SM2_changeNonLineComponents(v);
			}
			socketTimeoutCounter = 0; // Resets counter 
			v.clear();
			// Closing before the sleep releases port 6006 during the wait between polls.
			pollSocket.close(); // Frees the local port so the next poll can bind it again
			
			// if everything goes good (No IOException, SocketTimeoutException, Etc...)
			
			pSFrame.lbDataState.setText("Live");
			pSFrame.lbDataState.setForeground(Color.green);
			
			System.out.println("Operation complete.");
			try {
				Thread.sleep(pollTimeInterval);
			}
			
			catch (InterruptedException e) {
			}

		}

		catch (ArrayIndexOutOfBoundsException ai){
			
			try{
				pollSocket.close();
			}
			catch (Exception ex) {
			}	
			System.err.println("The wrong phase has been selected.  Please run and select again.");
			JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected.  Please run and select again.", "Attention", JOptionPane.ERROR_MESSAGE);
			
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			
			System.exit(1);
		}
		
		catch (UnknownHostException ue) {
			try{
				pollSocket.close();
			}
			catch (Exception ex) {
			}

			System.err.println("Unrecognized host IP address.");
			JOptionPane.showMessageDialog(pSFrame, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			
			System.exit(1);
		}
		
		catch (SocketTimeoutException se) {
			// The dialog appears only on every third consecutive timeout; a successful poll resets
			// the count to 0.
			socketTimeoutCounter++;

			if (socketTimeoutCounter == 3) {
				System.out.println("After a few attempts, a successful connection could not be "
					+ "made.\nPress \"OK\" and let the application try again. Press \"Stop\" to quit"
					+ "\nfurther connection attempts.");

				JOptionPane.showMessageDialog(pSFrame,
					"After a few attempts, a successful connection could not be " +
					"made.\nPress \"OK\" and let the application try again. Press \"Stop\" to quit" +
					"\nfurther connection attempts.",
					"Unsuccessful Connection", JOptionPane.ERROR_MESSAGE);

				socketTimeoutCounter = 0;
			}

			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			
			try{
				pollSocket.close();
			}
			catch (Exception ex){
			}
		}
		
		catch (IOException ioe) {
			
			System.out.println("Socket I/O error.");
			JOptionPane.showMessageDialog(pSFrame, "Socket I/O error.", "Attention", JOptionPane.ERROR_MESSAGE);
			
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
									
			try{
				pollSocket.close();
			}
			catch (Exception ex){
			}
			// Sleeping after an I/O error keeps a repeating failure from retrying without any
			// pause.
			try {
				Thread.sleep(pollTimeInterval);				
			}
			
			catch (InterruptedException ex) {
			}

		}
				
	}
	
	public void devicePollCode() {
	
		try{ 

			int localPort = 6006; // UDP polling port number
			int remotePort = 6006; // Remote Port same as Local Port
			
			// Shares port 6006 with pollCode, so the two cannot have their sockets open at once.
			devicePollSocket = new DatagramSocket(localPort);
			byte[] request = new byte[256]; // Buffer to hold outgoing data
			byte[] response = new byte[256]; // Buffer to hold incoming data			
			byte[] deviceResponse = new byte[256];
			InetAddress server = InetAddress.getByName(System.getProperty("exel.broadcast", "255.255.255.255")); // IPv4 broadcast address
			Object [] options = new Object[2];			
			String mess = "Hello?";
			String deviceMacAddress = "";
			
			request = mess.getBytes();
			
			// Send UDP Datagram
			
			DatagramPacket sendOutPacket =
				new DatagramPacket(request, request.length, server, remotePort);
			
			// Every receive below is covered by this 5 s timeout, so a network with no matching
			// device ends in the SocketTimeoutException handler.
			devicePollSocket.setSoTimeout(5000); // Timeout in ms for devicePollSocket.receive
			devicePollSocket.send(sendOutPacket);
			System.out.println("Searching for device...");
		
			// Waiting for message from devices
			DatagramPacket packet = new DatagramPacket(request, request.length);

			// This first receive is discarded; the loop then reads the following replies.
			devicePollSocket.receive(packet);
			
			while (deviceMacAddress.compareTo("Hello?") != 0) {

				devicePollSocket.receive(packet);
				
				//Get data from byte buffer				    
				String deviceIPAddress = packet.getAddress().getHostAddress();
			   	
				deviceResponse = packet.getData();
				// Formats the first six reply bytes as lowercase hex pairs joined by colons,
				// matched against macAddress without regard to case.
				deviceMacAddress = String.format("%02x:%02x:%02x:%02x:%02x:%02x", 
					deviceResponse[0], deviceResponse[1], deviceResponse[2],
					deviceResponse[3], deviceResponse[4], deviceResponse[5]);				
			
				if ((macAddress.compareToIgnoreCase(deviceMacAddress)) == 0) {
					
					userIPAddress = deviceIPAddress;
					break;
				}
				
			}
			
			System.out.println("Device found!");
			socketTimeoutCounter = 0;
			devicePollSocket.close();
			// stops the device polling thread
			stopDevicePollThread();
			
		} // End try block

		catch (UnknownHostException uh) {
			
			try{
				devicePollSocket.close();
			}
			catch (Exception ex) {
			}
			stopDevicePollThread();
			System.err.println("Host IP address is not recognized.");
			JOptionPane.showMessageDialog(pSFrame,
				"Host IP address is not recognized. To setup communication,"
				+ "\ngo to \"Find Device\" under \"Tools\" menu to discover your"
				+ "\ndevice's IP address.",
				"Network Communication Error", JOptionPane.ERROR_MESSAGE);

		} 

		catch (SocketTimeoutException se) {
			try{
				devicePollSocket.close();
			}
			catch (Exception ex){
			}
			
			// Up to three timeouts in a row start a new search by calling this method again, each
			// with a new socket on port 6006; the third stops the thread and shows the dialog.
			socketTimeoutCounter++;

			if (socketTimeoutCounter == 3) {
				
				System.out.println("IP address is not found for current MAC Address.");
				JOptionPane.showMessageDialog(pSFrame,
					"IP address is not found for current MAC Address. To setup communication,"
					+ "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.",
					"Device IP Not Found", JOptionPane.ERROR_MESSAGE);

				stopDevicePollThread();
				socketTimeoutCounter = 0;
			} 
			
			else {
				devicePollCode();					
			}

		}

		catch (IOException ioe) { 
			
			try{
				devicePollSocket.close();
			}
			catch (Exception ex){
			}			
			stopDevicePollThread();
			
			System.out.println("ProductStatus is not able to connect to network. Another application\nmay be blocking network access.");
			JOptionPane.showMessageDialog(pSFrame,
				"ProductStatus is not able to connect to network. Another application\n" +
				"may be blocking network access. To setup communication, go to \"Find Device\"" +
				"\nunder \"Tools\" menu to discover your device's IP address.",
				"Network Communication Error", JOptionPane.ERROR_MESSAGE);

		}

	}
	
	/**
	 * Opens the MODBUS/TCP connection and sets its streams; returns false without throwing when
	 * the host is unknown or the connection fails.
	 */
	public boolean connectToMBSocket(String hostName, int portNum){

		try {
			mbSocket = new Socket(hostName, portNum);
			mbOut = new DataOutputStream(mbSocket.getOutputStream());
			mbIn = new DataInputStream(mbSocket.getInputStream());
			// The 5 s read timeout makes a silent server raise an IOException in
			// readWordsThreadCode4 rather than block.
			mbSocket.setSoTimeout(5000);
		} 
		
		catch (UnknownHostException e) {
			System.err.println("Unknown host: " + hostName);
			return false;
		} 
		
		catch (IOException e) {
			System.err.println("Couldn't get I/O for the connection to: " + hostName);
			return false;
		}
		
		return true;
	}

	/**
	 * Clears each field after closing it so readWordsThreadCode4 sees a null mbSocket and
	 * reconnects.
	 */
	public void closeMBSocket(String hostName){
		
		try {

			if (mbSocket != null) {
				mbSocket.close();
				mbSocket = null;	
			}
			
			if (mbOut != null) {
				mbOut.close();
				mbOut = null;
			}
			
			if (mbIn != null) {
				mbIn.close();
				mbIn = null;
			}
		}
		
		catch (IOException e) {
			System.err.println("Couldn't get I/O for the connection to: " + hostName);
		}
	}

	/**
	 * Sends one MODBUS/TCP "read holding registers" request of numWords words from regStart and
	 * returns the raw reply buffer of 9 + 2 * numWords bytes, so 63 words give 135 bytes.
	 */
	public byte[] readWordsThreadCode4(int regStart, int numWords, String regTitle){

		byte[] sendPacketBytes = new byte[12];
		// The 9 bytes are the 7-byte MBAP header, the function code and the byte count that
		// precede the register data.
		byte[] rcvdPacketBytes = new byte[9 + numWords*2];

		int wdCount = 0;
		int rcvdWdCount = 0;
		long outData = 0;
		float outDataF = 0;

		DecimalFormat oneDig = new DecimalFormat("0.0");

		// Set the Transaction Identifier
		sendPacketBytes[0] =(byte)((mbPacketCounter>>8) & 0xff);
		sendPacketBytes[1] =(byte)((mbPacketCounter>>0) & 0xff);

		// Set the Protocol Identifier
		sendPacketBytes[2] = (byte) 0;
		sendPacketBytes[3] = (byte) 0;

		// Set the length field (Number of bytes to follow)
		sendPacketBytes[4] = (byte) 0;
		// Length 6 counts the unit identifier, function code and four address and count bytes that
		// follow.
		sendPacketBytes[5] = (byte) 6;

		// The Unit Identifier(slave address)
		sendPacketBytes[6] = (byte) 1;

		// The MODBUS function code (function code 03)
		sendPacketBytes[7] = (byte) 3;

		// The data address of the first word (hi byte, lo byte)
		sendPacketBytes[8] =(byte)((regStart>>8) & 0xff);
		sendPacketBytes[9] =(byte)((regStart>>0) & 0xff);

		// The total number of words to be read (hi byte, lo byte)
		sendPacketBytes[10] =(byte)((numWords>>8) & 0xff);
		sendPacketBytes[11] =(byte)((numWords>>0) & 0xff);

		try{

			// Reconnects when there is no socket yet or when newIPSelected is set; null is
			// returned only when connecting fails.
			if (mbSocket == null || newIPSelected) {
				
				if (!connectToMBSocket(mbServerIP, mbServerPort)) {
					return null; //Returns error
				}
				
				newIPSelected = false;
			}

			mbOut.write(sendPacketBytes, 0, sendPacketBytes.length);         

			// A single read may return fewer bytes than the buffer; the rest keep their initial
			// zeros.
			rcvdWdCount = mbIn.read(rcvdPacketBytes);

			// Text form of the MODBUS response packet received
			String rcvdText = String.valueOf(rcvdPacketBytes[0] & 0xff);

			for(int i = 1; i < rcvdWdCount; i++ ){
				rcvdText = rcvdText + " " + String.valueOf(rcvdPacketBytes[i] & 0xff);
			}

			// The Transaction Identifier wraps around after 65535
			if (mbPacketCounter == 65535) {
				mbPacketCounter = 0;
			}
			else {
				mbPacketCounter++;
			}

		} catch (IOException e) {
			System.err.println("Couldn't get I/O for the connection to: " + mbServerIP);
			// After an I/O error the buffer is still returned rather than null, so callers cannot
			// tell it from a reply by the return value.
			modbusQueryIOError = true;
		}

		return rcvdPacketBytes;
	}

	/**
	 * Reads registers 128..190 and 191..253 in two 63-word requests, joins their 252 data bytes
	 * into phaseData and marks the frame "Live".
	 */
	public void modbusPollCode_PACKET_TEST() {

		String userIPAddress = this.userIPAddress; // Server IP address
		int localPort = 6006; // UDP polling port number
		int remotePort = 6006; // Remote Port same as Local Port
		int regOffset = 0;
		int numWords = 63; // Words read per MODBUS request
		long startTime = 0L;
		long elapsedTime = 0L;

		byte[] request = new byte[256];
		byte[] rcvdPart1 = new byte[9 + numWords*2];
		byte[] rcvdPart2 = new byte[9 + numWords*2];
		byte[] phaseData = new byte[numWords*2*2]; // Data bytes of both responses
		byte[] sendPacketBytes = new byte[12];
		String modelTest = "";
		Vector v = null;
		int op2 = 0;

		try {
			mbServerIP = this.userIPAddress;
			mbServerPort = 502;

			byte[] part1 = readWordsThreadCode4(128, 63, "Phase Data Part 1 (128 - 190): ");
			try {
				Thread.sleep(getPollRate());
			}
			catch (InterruptedException e) {
			}

			// A null first reply means no MODBUS connection, so the SNMP-style UDP poll thread
			// starts in its place.
			if (part1 == null) {
				System.out.println("Modbus unavailable. Switching to SNMP...");
				modbusPollThread = null;
				startPollThread();
				return;
			}

			byte[] part2 = readWordsThreadCode4(191, 63, "Phase Data Part 2 (191 - 253): ");
			try {
				Thread.sleep(getPollRate());
			}
			catch (InterruptedException e) {
			}

			// Skip the 9 header bytes of each response and join the data
			int dataIndex = 0;
			int dataLength = numWords*2*2;
			// Copies bytes 9..134 of each reply: 126 bytes from part1, then 126 from part2,
			// filling all 252 slots.
			for (int i = 9; i < 9 + numWords*2; i++) {
				phaseData[dataIndex] = part1[i];
				dataIndex++;
			}
			for (int i = 9; i < 9 + numWords*2; i++) {
				phaseData[dataIndex] = part2[i];
				dataIndex++;
			}

			String dataText = String.valueOf(phaseData[0] & 0xff);
			for (int i = 1; i < dataLength; i++) {
				dataText = dataText + " " + String.valueOf(phaseData[i] & 0xff);
			}
			System.out.println("Combined Phase Data: " + dataText);

			// The model name is fixed here, so this check always passes and the error branch is
			// never taken.
			String modelName = "MXSM2";
			if ((modelName.compareToIgnoreCase("MXSM1") != 0) && (modelName.compareToIgnoreCase("MXSM2") != 0)) {

				if (modelName.startsWith("MXSM")){
					System.err.println(
							"You are trying to connect to a future version of MX System Monitor."
							+ "\nPlease download the latest System Monitor software from www.device-vendor.example.");
						JOptionPane.showMessageDialog(pSFrame,
							"You are trying to connect to a future version of MX System Monitor."
							+ "\nPlease download the latest System Monitor software from www.device-vendor.example.",
							"Error", JOptionPane.ERROR_MESSAGE);
				}
				else {
					System.err.println("You are not connected to a MX System for monitoring.");
					JOptionPane.showMessageDialog(pSFrame,
							"You are not connected to a MX System for monitoring. To setup communication,"
							+ "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.",
							"Error", JOptionPane.ERROR_MESSAGE);
				}

				shutdownProcesses();
				pSFrame.lbDataState.setText("Inconsistent");
				pSFrame.lbDataState.setForeground(Color.red);

				v.clear();
				return;
			}

			socketTimeoutCounter = 0; // Resets counter

			pSFrame.lbDataState.setText("Live");
			pSFrame.lbDataState.setForeground(Color.green);

			System.out.println("Operation complete.\n");
		}

		catch (ArrayIndexOutOfBoundsException ai){
			System.err.println("The wrong phase has been selected.  Please run and select again.");
			JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected.  Please run and select again.", "Attention", JOptionPane.ERROR_MESSAGE);

			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);

			System.exit(1);
		}

		catch (Exception ex) {
			// Any other failure, including a null part2, resets the timeout count, marks the data
			// "Inconsistent" and shuts the processes down.
			socketTimeoutCounter = 0;
			if (v != null) {
				v.clear();
			}
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			shutdownProcesses();
		}
	}

  /**
   * Reads 36 words starting at 188 and places them at offset 120 of a 252-byte buffer, zero-filled
   * elsewhere. It then checks the selected phase against the zero pattern and updates the frame.
   * Any mismatch stops all polling.
   */
  public void modbusPollCode_SMALLER_QUERIES() {
    String ipAddress=userIPAddress;
    int serverPort1=6006;
    int serverPort2=6006;
    int packetLength=0;
    int numReadWords=31;

    long updateCounterA=0;
    long updateTimeA=0;

    byte[] buffer=new byte[256];
    byte[] inPacket=new byte[81];
    byte[] readMsg1=new byte[9+(numReadWords*2)];
    byte[] readMsg2=new byte[9+(numReadWords*2)];
    byte[] readMsg3=new byte[9+(numReadWords*2)];
    byte[] tempBuffer=new byte[252];
    byte[] rPMsgBuf=new byte[12];

    String wordString="";
    Vector dataLines=null;

    int i;
    int j=0;
    int dataWord=0;
    int p1ZeroCtr=0;
    int p2ZeroCtr=0;
    int p3ZeroCtr=0;

    try {
      mbServerIP=userIPAddress;
      mbServerPort=502;
        
      // The result of this read is not kept; only the second read feeds the buffer.
      readWordsThreadCode4(0,10,"Phase Data Part 3 (190 - 220): ");
      try {
        Thread.sleep(getPollRate()); 
      } catch (InterruptedException ex) {}

      byte[] displayBytes2=readWordsThreadCode4(188,36,"Phase Data Part 1 (128 - 158): ");
      try {
        Thread.sleep(getPollRate()); 
      } catch (InterruptedException ex) {}
      
      int combinedLength=252;
      // the data bytes of the reply (after its 9 byte header) go to the buffer from byte 120 on
      j=120;
      // This copies bytes 9 to 80 of the reply, 72 bytes or 36 words, into offsets 120 to 191.
      // Every other offset in tempBuffer stays zero. A null or shorter reply throws, and the
      // exception handlers below catch it.
      for(int k=9;k<81;k++) {
        tempBuffer[j]=displayBytes2[k];
        j++;
      }

      String dataString1=String.valueOf(tempBuffer[0]&0xff);
      for(int k=1;k<combinedLength;k++) {
        dataString1=dataString1+" "+String.valueOf(tempBuffer[k]&0xff);
      }
      System.out.println("Combined Phase Data: " +dataString1);

      dataLines=new Vector();

      /*
        *  Each element of dataLines corresponds to its own 16 bit data word
        */
      int k=0;
      i=0;
      // The buffer holds 126 big-endian words (252 bytes), so element k of dataLines is the word
      // at byte offset 2*k. For example, i=240 becomes element 120.
      while(i<252) {
        if(i!=192 && i!=194) {
          // Words are big-endian. Bytes 0x01 and 0x2C give 1*256+44 = 300.
          dataWord=((tempBuffer[i]&0xff)*256)+(tempBuffer[i+1]&0xff);
          // words outside this list are signed values
          if(i!=120 && i!=144 && i!=168 && i!=240 && i!=242 && i!=68 && i!=70 && i!=72 && i!=74 && i!=76 && i!=78 && i!=80 && i!=82 && i!=84 && i!=44 && i!=46 && i!=48 && i!=50 && i!=52 && i!=54 && i!=56 && i!=58 && i!=60 && i!=62 && i!=64 && i!=66 && i!=86 && i!=88 && i!=90 && i!=92 && i!=94 && i!=96 && i!=98 && i!=100 && i!=102 && i!=104 && i!=2) {
            // Every word not listed above is treated as signed once it is above 32767. The word at
            // offset 126 is also floored at 0, so it never goes negative.
            if(dataWord>32767) dataWord=dataWord-65535;
            if(i==126 && dataWord<0) dataWord=0;
          }
          dataLines.addElement(dataWord);
          // Each phase block is 2 words plus 8 words, 10 in all. A counter that reaches 10 means
          // every word in that block read as zero.
          if(((i>=120 && i<=123) || (i>=128 && i<=143)) && dataWord==0) p1ZeroCtr++;
          if(((i>=144 && i<=147) || (i>=152 && i<=167)) && dataWord==0) p2ZeroCtr++;
          if(((i>=168 && i<=171) || (i>=176 && i<=191)) && dataWord==0) p3ZeroCtr++;
          if(i==240) {
            // The word at offset 240 is unsigned and joins the word at 242 as a 32-bit count, high
            // word first. For example, 1 and 2 give 65538. The mask keeps the result within 32
            // bits.
            long UIUpdateLong=((dataWord*65536)+(((tempBuffer[i+2]&0xff)*256)+(tempBuffer[i+3]&0xff)))&0xFFFFFFFFL;
            System.out.println("Modbus Update Counter: "+UIUpdateLong);
          }
          System.out.println(k+": "+dataWord);
        }
        else {
          // these words hold two ASCII characters
          String chars=String.valueOf((char)tempBuffer[i])+String.valueOf((char)tempBuffer[i+1]);
          wordString=wordString+chars;
          System.out.println(k+": "+chars);
          dataLines.addElement(chars);
        }
        i=i+2;
        k=k+1;
      }
      
      // The id is a constant, so this check always passes.
      String productID = "MXSM2";
      if(productID.compareToIgnoreCase("MXSM1")!= 0 && productID.compareToIgnoreCase("MXSM2")!= 0){          
        if(productID.startsWith("MXSM")){
          System.err.println("You are trying to connect to a future version of MX System Monitor." +
              "\nPlease download the latest System Monitor software from www.sysmon-vendor.example.");
          JOptionPane.showMessageDialog(pSFrame,
            "You are trying to connect to a future version of MX System Monitor." +
              "\nPlease download the latest System Monitor software from www.sysmon-vendor.example.",
              "Error",
              JOptionPane.ERROR_MESSAGE);
        }
        else{
          System.err.println("You are not connected to a MX System for monitoring.");
          JOptionPane.showMessageDialog(pSFrame,
            "You are not connected to a MX System for monitoring. To setup communication,"
              + "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.", "Error",
              JOptionPane.ERROR_MESSAGE);

        }
        shutdownProcesses();
        pSFrame.lbDataState.setText("Inconsistent");
        pSFrame.lbDataState.setForeground(Color.red);
        dataLines.clear();
        return;
      }
      // The phase is inferred from the empty blocks. Phases 2 and 3 both empty means single-phase,
      // only phase 3 empty means bi-phase, and neither empty means three-phase. If phase 2 is
      // empty but phase 3 is not, no branch matches and polling continues.
      if(p2ZeroCtr==10 && p3ZeroCtr==10){
        // Only this comparison trims the label; the bi-phase and three-phase checks compare it
        // exactly.
        if (cbLabel.trim().compareTo("Single-Phase")!= 0) {
          System.err.println("The wrong phase has been selected. The system appears to" +
            "\nbe a Single-Phase. Please change phase and run again.");
          JOptionPane.showMessageDialog(pSFrame,
            "The wrong phase has been selected. The system appears to" +
              "\nbe a Single-Phase. Please change phase and run again.", "Error",
              JOptionPane.ERROR_MESSAGE);
          shutdownProcesses();
          pSFrame.lbDataState.setText("Inconsistent");
          pSFrame.lbDataState.setForeground(Color.red);
          dataLines.clear();
          return;
        }   
      }
      else if (p2ZeroCtr<10 && p3ZeroCtr==10) {
        if (cbLabel.compareTo("Bi-Phase") != 0) {
          System.err.println("The wrong phase has been selected. The system appears to" +
            "\nbe a Bi-Phase. Please change phase and run again.");
          JOptionPane.showMessageDialog(pSFrame,
            "The wrong phase has been selected. The system appears to" +
              "\nbe a Bi-Phase. Please change phase and run again.", "Error",
              JOptionPane.ERROR_MESSAGE);
          shutdownProcesses();
          pSFrame.lbDataState.setText("Inconsistent");
          pSFrame.lbDataState.setForeground(Color.red);
          dataLines.clear();
          return;
        }  
      }
      else if (p2ZeroCtr<10 && p3ZeroCtr<10) {
        if (cbLabel.compareTo("Three-Phase") != 0) {
          System.err.println("The wrong phase has been selected. The system appears to" +
            "\nbe a Three-Phase. Please change phase and run again.");
          JOptionPane.showMessageDialog(pSFrame,
            "The wrong phase has been selected. The system appears to" +
              "\nbe a Three-Phase. Please change phase and run again.", "Error",
              JOptionPane.ERROR_MESSAGE);
          shutdownProcesses();
          pSFrame.lbDataState.setText("Inconsistent");
          pSFrame.lbDataState.setForeground(Color.red);
          dataLines.clear();
          return;
        }  
      }
      if (cbLabel.compareTo("Single-Phase") == 0) {
        SM2_changeToolsMenuProgramSettings(dataLines);
        SM2_changeLine1Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      else if(cbLabel.compareTo("Bi-Phase")== 0){
        SM2_changeToolsMenuProgramSettings(dataLines);
        SM2_changeLine1Components(dataLines);
        SM2_changeLineToLineComponents(dataLines);
        SM2_changeLine2Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      else if(cbLabel.compareTo("Three-Phase") == 0) {
        SM2_changeToolsMenuProgramSettings(dataLines);
        SM2_changeLine1Components(dataLines);
        SM2_changeLine2Components(dataLines);
        SM2_changeLine3Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      socketTimeoutCounter=0;                    
      dataLines.clear();
      pSFrame.lbDataState.setText("Live");
      pSFrame.lbDataState.setForeground(Color.green);
      System.out.println("Operation complete.\n");
    }       

    catch (ArrayIndexOutOfBoundsException e) {
      System.err.println("The wrong phase has been selected.  Please run and select again.");
      JOptionPane.showMessageDialog(pSFrame,"The wrong phase has been selected.  Please run and select again.","Attention",JOptionPane.ERROR_MESSAGE);
      
      pSFrame.lbDataState.setText("Inconsistent");
      pSFrame.lbDataState.setForeground(Color.red);
      System.exit(1);
    }
    catch (Exception e) {
      socketTimeoutCounter=0;
      if( dataLines!=null){
        dataLines.clear();
      }
      pSFrame.lbDataState.setText("Inconsistent");
      pSFrame.lbDataState.setForeground(Color.red);
      shutdownProcesses();      
    }
  } 


  /**
   * Reads 126 words from offset 128 in two queries of 63 words each. It decodes them into
   * dataLines and hands them to the display updaters for the selected phase. It falls back to the
   * SNMP poll if the first query returns null, and restarts itself after an I/O error on a query.
   */
  public void modbusPollCode() {
    String ipAddress=userIPAddress;
    int serverPort1=6006;
    int serverPort2=6006;
    int packetLength=0;
    int numReadWords=63;

    long updateCounterA=0;
    long updateTimeA=0;

    byte[] buffer=new byte[256];
    byte[] readMsg1=new byte[9+(numReadWords*2)];
    byte[] readMsg2=new byte[9+(numReadWords*2)];
    byte[] tempBuffer=new byte[(numReadWords*2)*2];
    byte[] rPMsgBuf=new byte[12];

    String wordString="";
    Vector dataLines=null;

    int i;
    int j=0;
    int dataWord=0;
    int p1ZeroCtr=0;
    int p2ZeroCtr=0;
    int p3ZeroCtr=0;

    try {
      setDeviceChangeState(true);        
      // The flag is set only when the address has changed. Nothing in this class clears it again.
      if(mbServerIP.compareTo(userIPAddress)!=0) {
        newIPSelected = true;
      }
        
      mbServerIP=userIPAddress;
      mbServerPort=502;  

      // Each reply has a 9-byte header followed by 63*2 = 126 data bytes. The second query starts
      // at 128+63 = 191, so the two reads together cover word addresses 128 through 253.
      byte[] displayBytes1=readWordsThreadCode4(128, numReadWords,
                                                "Phase Data Part 1 (128 - 190): ");
      try {
        Thread.sleep(getPollRate()); 
      } catch (InterruptedException ex) {}
      // Only the first reply is tested for null. A failed second query is detected through
      // modbusQueryIOError instead.
      if(displayBytes1 == null) {
        System.out.println("Modbus unavailable. Switching to SNMP...");
        modbusPollThread = null;
        startPollThread();
        return;
      }
      byte[] displayBytes2=readWordsThreadCode4(128+numReadWords, numReadWords,
                                                "Phase Data Part 2 (191 - 253): ");
      try {
        Thread.sleep(getPollRate()); 
      } catch (InterruptedException ex) {}
      // The flag is cleared before the new poll thread starts, so that thread does not immediately
      // see the old error and restart again.
      if(modbusQueryIOError){
        System.out.println("Modbus query failed with I/O error. Restarting Modbus poll thread...");
        pSFrame.lbDataState.setText("Inconsistent");
        pSFrame.lbDataState.setForeground(Color.red);
        // The socket is closed and the reference dropped before the restart, so the new thread
        // opens a fresh connection.
        closeMBSocket(mbServerIP);
        modbusPollThread = null;
        modbusQueryIOError = false;
        restartedPollingAdd1();
        System.out.println("Status: Polling restart counter increased to " + restartedPolling() + ".");
        updateLogTimeInterval(new Date());
        startModbusPollThread();
        return;
      }
      // join the data bytes of both replies, skipping their 9 byte headers
      for(int k=9;k<9+(numReadWords*2);k++) {
        tempBuffer[j]=displayBytes1[k];
        j++;
      }
      for(int k=9;k<9+(numReadWords*2);k++) {
        tempBuffer[j]=displayBytes2[k];
        j++;
      }  

      String dataString1=String.valueOf(tempBuffer[0]&0xff);
      for(int k=1;k<(numReadWords*2)*2;k++) {
        dataString1=dataString1+" "+String.valueOf(tempBuffer[k]&0xff);
      }

      dataLines=new Vector();

      /*
        *  Each element of dataLines corresponds to its own 16 bit data word
        */
      int k=0;
      i=0;
      while(i<252) {
        // Only this word is stored as a String, at element 97. Every other element is an Integer,
        // so readers must expect both types.
        if(i==194) {
          // this word holds two ASCII characters
          String chars=String.valueOf((char)tempBuffer[i])+String.valueOf((char)tempBuffer[i+1]);
          wordString=wordString+chars;
          dataWord=(((tempBuffer[i]&0xff)*256)+(tempBuffer[i+1]&0xff));
          System.out.println(k+": "+dataWord);
          dataLines.addElement(chars);
        }
        else {
          dataWord=(((tempBuffer[i]&0xff)*256)+(tempBuffer[i+1]&0xff));
          // words outside this list are signed values
          if(i!=118 && i!=124 && i!=120 && i!=144 && i!=168 && i!=122 && i!=146 && i!=170 && i!=240 && i!=242 && i!=68 && i!=70 && i!=72 && i!=74 && i!=76 && i!=78 && i!=80 && i!=82 && i!=84 && i!=44 && i!=46 && i!=48 && i!=50 && i!=52 && i!=54 && i!=56 && i!=58 && i!=60 && i!=62 && i!=64 && i!=66 && i!=86 && i!=88 && i!=90 && i!=92 && i!=94 && i!=96 && i!=98 && i!=100 && i!=102 && i!=104 && i!=2 && i!=214 && i!=224 && i!=226 && i!=228 && i!=230 && i!=232 && i!=234 && i!=192 && i!=194 && i!=196 && i!=198 && i!=236 && i!=204 && i!=206 && i!=208 && i!=210 && i!=212 && i!=218 && i!=216 && i!=106 && i!=108 && i!=110 && i!=112) {
            if(dataWord>32767) dataWord=dataWord-65535;
            if(i==126 && dataWord<0) dataWord=0;
          }
          dataLines.addElement(dataWord);
          if(((i>=120 && i<=123) || (i>=128 && i<=143)) && dataWord==0) p1ZeroCtr++;
          if(((i>=144 && i<=147) || (i>=152 && i<=167)) && dataWord==0) p2ZeroCtr++;
          if(((i>=168 && i<=171) || (i>=176 && i<=191)) && dataWord==0) p3ZeroCtr++;
          if(i==240) {
            long UIUpdateLong=((dataWord*65536)+(((tempBuffer[i+2]&0xff)*256)+(tempBuffer[i+3]&0xff)))&0xFFFFFFFFL;
            System.out.println("Modbus Update Counter: "+UIUpdateLong);
          }
          System.out.println(k+": "+dataWord);
        }
        i=i+2;
        k=k+1;
      }

      // the product id is fixed; only MXSM1 and MXSM2 are accepted
      String productID="MXSM2";
      if(productID.compareToIgnoreCase("MXSM1")!= 0 && productID.compareToIgnoreCase("MXSM2")!= 0){          
        if(productID.startsWith("MXSM")){
          System.err.println("You are trying to connect to a future version of MX System Monitor." +
              "\nPlease download the latest System Monitor software from www.sysmon-vendor.example.");
          JOptionPane.showMessageDialog(pSFrame,
            "You are trying to connect to a future version of MX System Monitor." +
              "\nPlease download the latest System Monitor software from www.sysmon-vendor.example.",
              "Error",
              JOptionPane.ERROR_MESSAGE);
        }
        else{
          System.err.println("You are not connected to a MX System for monitoring.");
          JOptionPane.showMessageDialog(pSFrame,
            "You are not connected to a MX System for monitoring. To setup communication,"
              + "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.", "Error",
              JOptionPane.ERROR_MESSAGE);

        }
        pSFrame.lbDataState.setText("Inconsistent");
        pSFrame.lbDataState.setForeground(Color.red);
        dataLines.clear();
        shutdownProcesses();
        return;
      }
      // The zero counts are kept in fields rather than checked for phase here.
      g_p1EmptyDataCounter = p1ZeroCtr;
      g_p2EmptyDataCounter = p2ZeroCtr;
      g_p3EmptyDataCounter = p3ZeroCtr;
      
      // A true result ends this poll without updating the line displays. Polling restarts if a
      // restart was already initiated; otherwise everything is shut down.
      if(SM2_changeToolsMenuProgramSettings(dataLines)){ 
        if( g_initiatedRestart > 0 ) {
          restartPolling2();
        }
        else {
          pSFrame.lbDataState.setText("Inconsistent");
          pSFrame.lbDataState.setForeground(Color.red);
          dataLines.clear();
          shutdownProcesses();
        }
        return;
      }
      if (cbLabel.compareTo("Single-Phase")==0) {
        SM2_changeLine1Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      else if(cbLabel.compareTo("Bi-Phase")==0){
        SM2_changeLine1Components(dataLines);
        SM2_changeLineToLineComponents(dataLines);
        SM2_changeLine2Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      else if(cbLabel.compareTo("Three-Phase")==0){
        SM2_changeLine1Components(dataLines);
        SM2_changeLine2Components(dataLines);
        SM2_changeLine3Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      socketTimeoutCounter=0;
      dataLines.clear();
      pSFrame.lbDataState.setText("Live");
      pSFrame.lbDataState.setForeground(Color.green);
      System.out.println("Operation complete.\n");
    }
    catch (ArrayIndexOutOfBoundsException e) {
      System.err.println("The wrong phase has been selected.  Please run and select again.");
      JOptionPane.showMessageDialog(pSFrame,"The wrong phase has been selected.  Please run and select again.","Attention",JOptionPane.ERROR_MESSAGE);
      
      pSFrame.lbDataState.setText("Inconsistent");
      pSFrame.lbDataState.setForeground(Color.red);
      System.exit(1);
    }
    catch (Exception e) {
      socketTimeoutCounter=0;
      if( dataLines!=null){
        dataLines.clear();
      }
      System.err.println("A general exception error has occurred. The error can be related" +
        "\nwith any number of things: Unknown Host, Socket Timeout, I/O, etc...");
      
      pSFrame.lbDataState.setText("Inconsistent");
      pSFrame.lbDataState.setForeground(Color.red);
      shutdownProcesses();      
    }
  } 

  /**
   * Every thread runs this same Runnable and differs only by the name given at creation.
   */
  public void startPollThread() {
    pollThread=new Thread(this,"PSS");
    pollThread.start();
  }

  /**
   * The cached previous values and counters are reset before the new thread starts. -1 is the
   * initial value of the counter and the time.
   */
  public void startModbusPollThread() {
    prevUIILine1AData="";
    prevUIILine2AData="";
    prevUIILine3AData="";
    prevUIILine1BData="";
    prevUIILine2BData="";
    prevUIILine3BData="";
    
    prevMBUpdateCounter=-1;
    prevMBUpdateTime=-1;
    mbPacketCounter=0;
    
    modbusPollThread=new Thread(this,"MODBUSPOLLTHREAD");
    modbusPollThread.start();
  }

  public void startLogFileLoadThread() {
    logFileLoadThread=new Thread(this,"LOADLOGFILES");
    logFileLoadThread.start();
  }

  /**
   * This only drops the reference; a thread that is already running keeps running.
   */
  public void stopLogFileLoadThread() {
    if(logFileLoadThread!=null) {
      logFileLoadThread=null;
    }
  }

  public void receiveCode() {
  } 

  /**
   * Stops every thread and then closes all streams and sockets. In the first group, an IOException
   * skips the remaining closes silently and leaves their references set. Only the Modbus
   * references are set to null afterwards.
   */
  public void shutdownProcesses() {
    if(pollThread!=null) {
      pollThread.stop();
      pollThread=null;
    }
    if(modbusPollThread!=null) {
      modbusPollThread.stop();
      modbusPollThread=null;
    }
    if(receiveThread!=null) {
      receiveThread.stop();
      receiveThread=null;
    }
    if(logFileLoadThread!=null) {
      logFileLoadThread.stop();
      logFileLoadThread=null;
    }
    try {
      if(pollSocket!=null) pollSocket.close();
      if(in!=null) in.close();
      if(out!=null) out.close();
      if(serverWaitSocket!=null) serverWaitSocket.close();
      if(serverResultSocket!=null) serverResultSocket.close();
      if(clientOStream!=null) clientOStream.close();
      if(clientIStream!=null) clientIStream.close();
    } catch(java.io.IOException e) {}
    try {
      // The socket is closed before its streams; if any close throws, the rest of this group is
      // skipped and an error is printed.
      if(mbSocket!=null){mbSocket.close();mbSocket=null;}
      if(mbOut!=null){mbOut.close();mbOut=null;}
      if(mbIn!=null){mbIn.close();mbIn=null;}
    } catch(IOException e) {System.err.println("Couldn't get I/O for "
                                              + "the connection to: "+mbServerIP );
    }
  }
  /**
   * Unlike shutdownProcesses, this only drops the thread references without stopping the threads,
   * then closes the same resources in the same order.
   */
  public void shutdownProcessesB() {
    if(pollThread!=null) {
      pollThread=null;
    }
    if(modbusPollThread!=null) {
      modbusPollThread=null;
    }
    if(receiveThread!=null) {
      receiveThread=null;
    }
    if(logFileLoadThread!=null) {
      logFileLoadThread=null;
    }
    try {
      if(pollSocket!=null) pollSocket.close();
      if(in!=null) in.close();
      if(out!=null) out.close();
      if(serverWaitSocket!=null) serverWaitSocket.close();
      if(serverResultSocket!=null) serverResultSocket.close();
      if(clientOStream!=null) clientOStream.close();
      if(clientIStream!=null) clientIStream.close();
    } catch(java.io.IOException e) {}
    try {
      if(mbSocket!=null){mbSocket.close();mbSocket=null;}
      if(mbOut!=null){mbOut.close();mbOut=null;}
      if(mbIn!=null){mbIn.close();mbIn=null;}
    } catch(IOException e) {System.err.println("Couldn't get I/O for "
                                              + "the connection to: "+mbServerIP );
    }
  }

	/**
	 * Stops every command thread, then closes the command sockets and their writers. All sockets
	 * are closed before any writer, and an IOException from one socket close skips every later
	 * close in the block.
	 */
	public void shutdownProcesses2()
	{
		if(moduleOnPollThread != null){
			// Thread.stop is deprecated and ends the thread wherever it is, which can leave a
			// socket open; the closes below cover that.
			moduleOnPollThread.stop();
			moduleOnPollThread = null;
		}
		if(moduleOffPollThread != null){
			moduleOffPollThread.stop();
			moduleOffPollThread = null;
		}
		if(toggleControlCardPollThread1 != null){
			toggleControlCardPollThread1.stop();
			toggleControlCardPollThread1 = null;
		}
		if(toggleControlCardPollThread2 != null){
			toggleControlCardPollThread2.stop();
			toggleControlCardPollThread2 = null;
		}
		if(togglePrimarySelectPollThread != null){
			togglePrimarySelectPollThread.stop();
			togglePrimarySelectPollThread = null;
		}
		// Each field is checked for null because a command that never ran leaves its socket and
		// writer unset.
		try{
			if(pollSocket2 != null) pollSocket2.close();
			if(pollSocket3 != null) pollSocket3.close();
			if(pollSocket4 != null) pollSocket4.close();
			if(pollSocket5 != null) pollSocket5.close();
			if(pollSocket8 != null) pollSocket8.close();

			if(out2 != null) out2.close();
			if(out3 != null) out3.close();
			if(out4 != null) out4.close();
			if(out5 != null) out5.close();
			if(out8 != null) out8.close();
		}catch(IOException e){
		}
	}

	/**
	 * Only clears the field and shows the main frame again. The thread itself is not interrupted,
	 * so it keeps running until its own code returns.
	 */
	public void stopDevicePollThread() {
		if(devicePollThread != null)
			devicePollThread = null;

		pSFrame.setVisible(true);
	}

	/**
	 * Opens a fresh connection to port 6001 on the selected address, sends one "Mod  ON" line and
	 * closes. There is one connection per command, and no reply is read.
	 */
	public void moduleOnPollCode()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			// This is printed before the socket is created, so it shows even when the connection
			// then fails.
			System.out.println("Connected...");

			pollSocket2 = new Socket(hostName, portNumber);
			// The 15 second timeout applies only to reads. Since nothing is read,
			// SocketTimeoutException can hardly come from this path, and a slow connect ends in
			// the IOException branch instead.
			pollSocket2.setSoTimeout(15000);
			out2 = new PrintWriter(pollSocket2.getOutputStream(), true);
			// println adds the line separator after the explicit '\n', so the device receives the
			// command followed by two line endings.
			out2.println("Mod  ON" + '\n');
			pollSocket2.close();
			out2.close();
			System.out.println("Module ON");
		}catch(UnknownHostException e){
			try {
				pollSocket2.close();
				out2.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket2.close();
				out2.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket2.close();
				out2.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Same sequence as moduleOnPollCode but sends "Mod OFF" over pollSocket3/out3. Both commands
	 * are seven characters: "Mod  ON" has two spaces to match "Mod OFF".
	 */
	public void moduleOffPollCode()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			System.out.println("Connected...");

			pollSocket3 = new Socket(hostName, portNumber);
			pollSocket3.setSoTimeout(15000);
			out3 = new PrintWriter(pollSocket3.getOutputStream(), true);
			out3.println("Mod OFF" + '\n');
			pollSocket3.close();
			out3.close();
			System.out.println("Module OFF");
		}catch(UnknownHostException e){
			try {
				pollSocket3.close();
				out3.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket3.close();
				out3.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket3.close();
				out3.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Sends "ToggleC" for line 1 over pollSocket4/out4, with the same error handling as
	 * moduleOnPollCode.
	 */
	public void toggleControlCardPollCode1()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			System.out.println("Connected...");

			pollSocket4 = new Socket(hostName, portNumber);
			pollSocket4.setSoTimeout(15000);
			out4 = new PrintWriter(pollSocket4.getOutputStream(), true);
			out4.println("ToggleC" + '\n');
			pollSocket4.close();
			out4.close();
			System.out.println("Line 1 - Toggle Control Card");
		}catch(UnknownHostException e){
			try {
				pollSocket4.close();
				out4.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket4.close();
				out4.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket4.close();
				out4.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Sends the same "ToggleC" text as line 1, but over pollSocket8/out8. Nothing in the message
	 * itself tells the two lines apart.
	 */
	public void toggleControlCardPollCode2()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			System.out.println("Connected...");

			pollSocket8 = new Socket(hostName, portNumber);
			pollSocket8.setSoTimeout(15000);
			out8 = new PrintWriter(pollSocket8.getOutputStream(), true);
			out8.println("ToggleC" + '\n');
			pollSocket8.close();
			out8.close();
			System.out.println("Line 2 - Toggle Control Card");
		}catch(UnknownHostException e){
			try {
				pollSocket8.close();
				out8.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket8.close();
				out8.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket8.close();
				out8.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Sends "ToggleS" over pollSocket5/out5, with the same connect-send-close pattern and error
	 * handling.
	 */
	public void togglePrimarySelectPollCode()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			System.out.println("Connected...");

			pollSocket5 = new Socket(hostName, portNumber);
			pollSocket5.setSoTimeout(15000);
			out5 = new PrintWriter(pollSocket5.getOutputStream(), true);
			out5.println("ToggleS" + '\n');
			pollSocket5.close();
			out5.close();
			System.out.println("Toggle Primary Selection");
		}catch(UnknownHostException e){
			try {
				pollSocket5.close();
				out5.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP Address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket5.close();
				out5.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket5.close();
				out5.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Returns the text after "label=" in the first comma-separated token of the checkbox group's
	 * toString. It returns an empty string when no token starts with "label=". A label that itself
	 * contains a comma is cut at that comma.
	 */
	public String getSelectedCheckboxLabel() {

		String buttonLabel = new String();

		/* Get the button labels out of the
		   Checkboxgroup's toString method. 'toString' is a
		   Checkboxgroup method inherited from Object.
		*/
		StringTokenizer stCheckboxgroup = new StringTokenizer(eIPFrame.getCheckboxGroup().toString(), ",");
		// Filled by nothing; the label is returned directly.
		Vector<String> vButtonLabels = new Vector<String>();

		while (stCheckboxgroup.hasMoreTokens()) {
			String element = stCheckboxgroup.nextToken();
		   /* Assuming that the check button's label is our
			   desired return value, convert the string to be
			   returned here.
		   */
			if (element.startsWith("label=")) {
		  		buttonLabel = element.substring(6);
		  		return(buttonLabel);
			}
	   }

	   return(buttonLabel);
	}

	/**
	 * Built once and kept as a modal dialog, so later calls return the same instance with its
	 * earlier state.
	 */
	private JDialog getGEDialog() {
		if (gEDialog == null) {
			gEDialog = new GraphElemDlg();
			gEDialog.setTitle("Format Graph Elements");
			gEDialog.setModal(true);
		}
		return gEDialog;
	}

	/**
	 * Builds the device-selection dialog once, modal over the main frame, and attaches its OK,
	 * Cancel and close handling.
	 */
	final JDialog getDeviceDlg() {
		if (deviceDlg == null) {
			deviceDlg = new DeviceDlg(pSFrame, true);

			deviceDlg.setVisible(false);

			deviceDlg.btOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				String defaultName = "Inverter1";

				// Device Selected
				if(deviceDlg.tblDevices.getSelectedRow() != -1) {
					int ipAddressNum, macAddressNum;

					// The IP and MAC columns can appear in either order, so the header of column 0
					// decides which index holds which value.
					if(deviceDlg.tblDevices.getColumnName(0).compareTo("IP Address") == 0) {
						ipAddressNum = 0;
						macAddressNum = 1;
					}
					else {
						ipAddressNum = 1;
						macAddressNum = 0;
					}

					userIPAddress = (String) deviceDlg.tblDevices.getValueAt(deviceDlg.tblDevices.getSelectedRow(), ipAddressNum);
					userIPAddress = userIPAddress.trim();

					macAddress = (String) deviceDlg.tblDevices.getValueAt(deviceDlg.tblDevices.getSelectedRow(), macAddressNum);
					macAddress = macAddress.trim();

					deviceDlg.tfCurrMACAddress.setText(macAddress);

					// These menu items stay disabled after a new device is chosen until the next
					// poll of a matching phase enables them again.
					pSFrame.miIPConfiguration.setEnabled(false);
					pSFrame.miSystemCalibration.setEnabled(false);
					pSFrame.miSystemConfiguration.setEnabled(false);
					pSFrame.miSystemDiagnostics.setEnabled(false);
					pSFrame.miSNMPDCVTrap.setEnabled(false);
					pSFrame.miEnergyCalibration.setEnabled(false);
					pSFrame.miABBusConfiguration.setEnabled(false);
					pSFrame.miAlarmStates.setEnabled(false);

					setDeviceChangeState(false);

					restartedPolling(0);
					System.out.println("Status: Polling restart counter reset to " + restartedPolling());
				}
				// No device selected
				else if(deviceDlg.getDeviceCounter() > 0)
				{
					JOptionPane.showMessageDialog(pSFrame, "Please select a device from the list.", "Attention", JOptionPane.INFORMATION_MESSAGE);
					return;
				}

				// Display Inverter Name
				if(deviceDlg.tfInverterName.getText().compareTo("") == 0)
				{
					inverterName = defaultName;
					pSFrame.tpInverter.setTitleAt(0, defaultName);

					deviceDlg.tfInverterName.setText(defaultName);
				}
				else
				{
					inverterName = deviceDlg.tfInverterName.getText().trim();
					pSFrame.tpInverter.setTitleAt(0, deviceDlg.tfInverterName.getText().trim());
				}

				// Display Inverter Description in tooltip
				if(deviceDlg.tfInverterDesc.getText().compareTo("") != 0)
				{
					inverterDesc = deviceDlg.tfInverterDesc.getText().trim();
					pSFrame.tpInverter.setToolTipTextAt(0, deviceDlg.tfInverterDesc.getText().trim());
				}
				else
				{
					// When the description is empty, the stored description is cleared, but the
					// tab's old tooltip is left as it was.
					inverterDesc = "";
				}

				deviceDlg.setVisible(false);

				// On first use the main frame is hidden, so a successful OK is what first shows
				// it.
				if(!pSFrame.isVisible())
				{
					pSFrame.setVisible(true);
				}

			}
			});

			deviceDlg.btCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				// While the main frame has never been shown, cancelling the device choice ends the
				// program. After that, Cancel restores the last accepted name and description.
				if(!pSFrame.isVisible())
				{
					System.exit(0);
				}
				else
				{
					deviceDlg.tfInverterName.setText(inverterName);
					deviceDlg.tfInverterDesc.setText(inverterDesc);
					deviceDlg.setVisible(false);
				}
			}
			});

			deviceDlg.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent ev) {
				if(!pSFrame.isVisible())
				{
					System.exit(0);
				}
				else
				{
					// Closes the dialog's UDP socket before stopping its thread, so a blocked
					// receive is released. This assumes the socket was created; if it is null,
					// this throws.
					deviceDlg.devicePollSocket.close();
					deviceDlg.stopDevicePollThread();

					deviceDlg.tfInverterName.setText(inverterName);
					deviceDlg.tfInverterDesc.setText(inverterDesc);
				}

			}
			});
		}

		return deviceDlg;
	}

	/**
	 * Every way out of this dialog (OK, Cancel, or window close) calls restartPolling, so polling
	 * can run twice if hiding the dialog also fires windowClosed.
	 */
	final JDialog getIPConfigDlg() {
	if (ipConfigDlg == null) {
	  // The 14 and 9 are passed straight to IPConfigDlg; their meaning is defined there.
	  ipConfigDlg = new IPConfigDlg(pSFrame, true, 14, 9);
	  ipConfigDlg.setVisible(false);
	  ipConfigDlg.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			ipConfigDlg.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  ipConfigDlg.getCancelButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			ipConfigDlg.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  ipConfigDlg.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return ipConfigDlg;
	}

	/**
	 * Has only a Close button; closing the dialog restarts polling the same way as the others.
	 */
	final JDialog getSysConfigDlg() {
	if (sysConfigDlg == null) {
	  sysConfigDlg = new SysConfigDlg(pSFrame, true);
	  sysConfigDlg.setVisible(false);
	  sysConfigDlg.getCloseButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysConfigDlg.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysConfigDlg.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return sysConfigDlg;
	}

	final JDialog getSysCalDlg() {
	if (sysCalDlg == null) {
	  sysCalDlg = new SysCalDlg(pSFrame, true);
	  sysCalDlg.setVisible(false);
	 sysCalDlg.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysCalDlg.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysCalDlg.getCancelButton().addActionListener(
	   new ActionListener() {
		 public void actionPerformed(ActionEvent e) {
		   sysCalDlg.setVisible(false);
		   restartPolling();
		   return;
		 }
	   }
	  );
	  sysCalDlg.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return sysCalDlg;
	}

	public enum Day {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, 
    THURSDAY, FRIDAY, SATURDAY 
	}



	/**
	 * This is a second IP dialog with the same arguments and handlers as getIPConfigDlg, kept as a
	 * separate instance so the two keep separate state.
	 */
	final JDialog getIPConfigDlg2() { // SM 2
	if (ipConfigDlg2 == null) {
	  ipConfigDlg2 = new IPConfigDlg(pSFrame, true, 14, 9);
	  ipConfigDlg2.setVisible(false);
	  ipConfigDlg2.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			ipConfigDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  ipConfigDlg2.getCancelButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			ipConfigDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  ipConfigDlg2.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return ipConfigDlg2;
	}

	/**
	 * Same pattern as getSysConfigDlg, but built on SM2_SysConfigDlg with both OK and Cancel
	 * buttons.
	 */
	final JDialog getSysConfigDlg2() { // SM 2
	if (sysConfigDlg2 == null) {
	  sysConfigDlg2 = new SM2_SysConfigDlg(pSFrame, true);
	  sysConfigDlg2.setVisible(false);
	  sysConfigDlg2.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysConfigDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysConfigDlg2.getCancelButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysConfigDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysConfigDlg2.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return sysConfigDlg2;
	}

	final JDialog getSysCalDlg2() { // SM 2
	if (sysCalDlg2 == null) {
	  sysCalDlg2 = new SM2_SysCalDlg(pSFrame, true);
	  sysCalDlg2.setVisible(false);
	  sysCalDlg2.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysCalDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysCalDlg2.getCancelButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysCalDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysCalDlg2.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return sysCalDlg2;
	}

    /**
     * Each dialog getter below creates its dialog once, on first use. Its listeners are added
     * inside the null check, so they are never registered twice. Every later call returns the same
     * instance.
     */
    final JDialog getSNMPDCVDlg()
    {
        if ( snmpDCVDlg == null )
        {
            snmpDCVDlg = new SM2_SNMPDCVDlg( pSFrame, true );
            snmpDCVDlg.setVisible(false);
    
            snmpDCVDlg.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Hiding with setVisible(false) does not dispose the dialog, so
                        // windowClosed will not fire. The button has to restart polling itself.
                        snmpDCVDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );
    
            snmpDCVDlg.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        snmpDCVDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );

            // windowClosed fires only when the dialog is disposed. Hiding it through a button does
            // not trigger this as well, so restartPolling runs once per close.
            snmpDCVDlg.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return snmpDCVDlg;
    }

    final JDialog getIPConfigDlg3()
    {
        if ( ipConfigDlg3 == null )
        {
            ipConfigDlg3 = new IPConfigDlg( pSFrame, true,
                16, 9 );
            ipConfigDlg3.setVisible(false);
    
            ipConfigDlg3.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ipConfigDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );
    
            ipConfigDlg3.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ipConfigDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );

            ipConfigDlg3.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return ipConfigDlg3;
    }

    final JDialog getSysConfigDlg3()
    {
        if ( sysConfigDlg3 == null )
        {
            sysConfigDlg3 = new NEBS_SysConfigDlg( pSFrame, true );
            sysConfigDlg3.setVisible(false);
    
            sysConfigDlg3.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysConfigDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysConfigDlg3.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysConfigDlg3;
    }

    final JDialog getSysConfigDlg4()
    {
        if ( sysConfigDlg4 == null )
        {
            sysConfigDlg4 = new NEBS_SysConfigDlg2( pSFrame, true );
            sysConfigDlg4.setVisible(false);
    
            sysConfigDlg4.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysConfigDlg4.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysConfigDlg4.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysConfigDlg4;
    }

    final JDialog getSysConfigDlg5()
    {
        if ( sysConfigDlg5 == null )
        {
            sysConfigDlg5 = new MX_SysConfigDlg( pSFrame, true );
            sysConfigDlg5.setVisible(false);
    
            sysConfigDlg5.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysConfigDlg5.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysConfigDlg5.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysConfigDlg5;
    }

    final JDialog getSysCalDlg3()
    {
        if ( sysCalDlg3 == null )
        {
            sysCalDlg3 = new NEBS_SysCalDlg( pSFrame, true );
            sysCalDlg3.setVisible(false);
    
            sysCalDlg3.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysCalDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysCalDlg3.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysCalDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysCalDlg3.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysCalDlg3;
    }

    final JDialog getSysCalDlg4()
    {
        if ( sysCalDlg4 == null )
        {
            sysCalDlg4 = new UII_SysCalDlg( pSFrame, true );
            sysCalDlg4.setVisible(false);
    
            sysCalDlg4.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysCalDlg4.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysCalDlg4.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysCalDlg4.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysCalDlg4.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysCalDlg4;
    }

    final JDialog getEnergyCalDlg()
    {
        if ( energyCalDlg == null )
        {
            energyCalDlg = new NEBS_EnergyCalDlg( pSFrame, true );
            energyCalDlg.setVisible(false);
    
            energyCalDlg.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        energyCalDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );

            energyCalDlg.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        energyCalDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );

            energyCalDlg.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return energyCalDlg;
    }

    /**
     * This dialog wires only its Cancel button. Any other button in it does not restart polling
     * from here.
     */
    final JDialog getABBusConfigDlg()
    {
        if ( abBusConfigDlg == null )
        {
            abBusConfigDlg = new UC_SysConfigDlg( pSFrame, true );
            abBusConfigDlg.setVisible(false);
    
            abBusConfigDlg.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        abBusConfigDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );

            abBusConfigDlg.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return abBusConfigDlg;
    }

    /**
     * Unlike the other dialogs, this one listens for windowClosing. It also skips restartPolling
     * when getDeviceType returns one of the listed values.
     */
    final JDialog getSysDiagDlg2()
    {
        if ( sysDiagDlg == null )
        {
            sysDiagDlg = new SysDiagDlg2( pSFrame, true );
            sysDiagDlg.setVisible(false);
    
            sysDiagDlg.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysDiagDlg.setVisible(false);

                        // restart polling unless one of these device types is selected
                        if (    getDeviceType() != 30735 && 
                                getDeviceType() != 30863 && 
                                getDeviceType() != 30847 &&
                                getDeviceType() != 30831 &&
                                getDeviceType() != 30815 &&
                                getDeviceType() != 30799 &&
                                getDeviceType() != 30783 &&
                                getDeviceType() != 30991 &&
                                getDeviceType() != 31087 &&
                                getDeviceType() != 31103 &&
                                getDeviceType() != 31119 &&
				                getDeviceType() != 31039 && 
				                getDeviceType() != 31055 &&
				                getDeviceType() != 31071 )
                        {
                            restartPolling();
                        }
                    }
                }
            );

            sysDiagDlg.addWindowListener(new WindowAdapter()
            {
                // windowClosing fires when the user closes the window from its frame, before any
                // dispose happens. That is the path used here instead of windowClosed.
                public void windowClosing(WindowEvent e)
                {
                    // restart polling unless one of these device types is selected
                    if (    getDeviceType() != 30735 && 
                            getDeviceType() != 30863 && 
                            getDeviceType() != 30847 &&
                            getDeviceType() != 30831 &&
                            getDeviceType() != 30815 &&
                            getDeviceType() != 30799 &&
                            getDeviceType() != 30783 &&
                            getDeviceType() != 30991 &&
                            getDeviceType() != 31087 &&
                            getDeviceType() != 31103 &&
                            getDeviceType() != 31119 &&
			                getDeviceType() != 31039 && 
			                getDeviceType() != 31055 &&
			                getDeviceType() != 31071 )
                    {
                        restartPolling();
                    }
                }
            });
        }

        return sysDiagDlg;
    }

    /**
     * Blocks the calling thread until tcpSDMgr reports the query complete. The check runs once per
     * second with no timeout, and interrupts are swallowed. The check comes after the first sleep,
     * so every call waits at least one second.
     */
    public void WaitForTCP()
    {
        boolean isProcessingQuery=true;
     
        do
        {
            try 
            {
                Thread.sleep(1000);
            } 
    
            catch (InterruptedException e) 
            {
            }
    
            if(tcpSDMgr.CheckQueryComplete())
            isProcessingQuery=false;
        }while(isProcessingQuery==true);
    }
    
    
    /**
     * Rebuilds the server list from tcpSDMgr and sets the shutdown-status label. It reads each
     * entry's text through SystemAtLoc. updateServerList does the same through ReturnStringAtLoc.
     */
    public void initServerList()
    {
        // The same array object is refilled and passed to addListItem on every pass of the loop.
        Object objVector [] = new Object[4];
        String  systemStr = "";
        String  tempString[];
        boolean activeShelfFlag = false;
    
        serverListDlg.removeAllListItems();
    
        for ( int cnt = 0; cnt < tcpSDMgr.CheckSizeOfVector(); cnt++ )
        {       
            // Only the part before the first '#' is used. An entry with no '#' is used whole. An
            // empty entry still gives one empty element, so index 0 exists.
            tempString = tcpSDMgr.SystemAtLoc(cnt).split("#");
            objVector[0] = false;
            objVector[1] = tcpSDMgr.NameAtLoc(cnt);
            objVector[2] = tcpSDMgr.IPAddressAtLoc(cnt);
    
            // Check to see if an active shelf is present.
            if(tempString[0].length() >= 4)
            {
                // The type column shows at most four characters. A shorter first field is shown as
                // it is and can never match "ARMD".
                objVector[3] = tempString[0].substring(0,4);
                systemStr = tempString[0].substring(0,4);
                // One "ARMD" entry anywhere in the list is enough to mark the status Active.
                if(systemStr.compareTo("ARMD") == 0)
                {
                    activeShelfFlag = true;
                }
            }
            else
                objVector[3] = tempString[0];
    
            serverListDlg.addListItem(objVector);
        }
    
        // Determine if the active device status should be set to Active or Inactive
        // based on the existance of active hardware. 
        if(tcpSDMgr.CheckSizeOfVector() > 0)
        {
            if(activeShelfFlag == true)
            {
                pSFrame.lbShutdown.setText("Active");
                pSFrame.lbShutdown.setForeground(Color.green);
            }
            else
            {
                pSFrame.lbShutdown.setText("Inactive");
                pSFrame.lbShutdown.setForeground(Color.red);
            }
        }      
        else
        {
            pSFrame.lbShutdown.setText("N/A");
            pSFrame.lbShutdown.setForeground(Color.yellow);
        }
     }
    
    /**
     * Same steps as initServerList, except each entry's text comes from ReturnStringAtLoc. Changes
     * to one of the two methods likely belong in both.
     */
    public void updateServerList()
    {
        Object objVector [] = new Object[4];
        String  systemStr = "";
        String  tempString[];
        boolean activeShelfFlag = false;
    
     
        serverListDlg.removeAllListItems();
    
        for ( int cnt = 0; cnt < tcpSDMgr.CheckSizeOfVector(); cnt++ )
        {       
            // Only the part before the first '#' decides the type column and the active-shelf
            // check.
            tempString = tcpSDMgr.ReturnStringAtLoc(cnt).split("#");
            objVector[0] = false;
            objVector[1] = tcpSDMgr.NameAtLoc(cnt);
            objVector[2] = tcpSDMgr.IPAddressAtLoc(cnt);
    
            // Check to see if an active shelf is present.
            if(tempString[0].length() >= 4)
            {
                objVector[3] = tempString[0].substring(0,4);
                systemStr = tempString[0].substring(0,4);
                if(systemStr.compareTo("ARMD") == 0)
                {
                    activeShelfFlag = true;
                }
            }
            else
                objVector[3] = tempString[0];
    
            serverListDlg.addListItem(objVector);
        }
    
        // Determine if the active device status should be set to Active or Inactive
        // based on the existance of active hardware. 
        if(tcpSDMgr.CheckSizeOfVector() > 0)
        {
            if(activeShelfFlag == true)
            {
                pSFrame.lbShutdown.setText("Active");
                pSFrame.lbShutdown.setForeground(Color.green);
            }
            else
            {
                pSFrame.lbShutdown.setText("Inactive");
                pSFrame.lbShutdown.setForeground(Color.red);
            }
        }      
        else
        {
            pSFrame.lbShutdown.setText("N/A");
            pSFrame.lbShutdown.setForeground(Color.yellow);
        }
     }
    
    /**
     * Sends three frames to every TCP connection, one second apart. Each frame is the 42-character
     * command prefix followed by either the current poll data or 78 spaces. With no poll data, a
     * frame is 42 + 78 = 120 characters. Sleep interrupts are ignored, so the whole call always
     * blocks for about two seconds.
     */
    public void sendRemoteShutdownCmd()
    {
        char [] trailCmdBuffer= new char[78];
        String  fullBuffer = "";
    
        //*** First command ***//
        remoteShutdownCmd[0] = 'Y';
        // Indices 0 through 41 are written here, so remoteShutdownCmd must hold at least 42 chars.
        // Its whole length goes into every frame.
        remoteShutdownCmd[1] = 'X';
        remoteShutdownCmd[2] = 'X';
        remoteShutdownCmd[3] = 'X';
    
        remoteShutdownCmd[4] = 'Y';
        remoteShutdownCmd[5] = 'Y';
        remoteShutdownCmd[6] = 'N';
        remoteShutdownCmd[7] = 'Y';
    
        remoteShutdownCmd[8] = 'Y';
        remoteShutdownCmd[9] = 'Y';
        remoteShutdownCmd[10] = 'Y';
        remoteShutdownCmd[11] = 'X';
    
        remoteShutdownCmd[12] = 'N';
        remoteShutdownCmd[13] = 'Y';
        remoteShutdownCmd[14] = 'Y';
        remoteShutdownCmd[15] = 'Y';
    
        remoteShutdownCmd[16] = 'Y';
        remoteShutdownCmd[17] = 'X';
        remoteShutdownCmd[18] = 'X';
        remoteShutdownCmd[19] = 'Y';
    
        remoteShutdownCmd[20] = 'Y';
        remoteShutdownCmd[21] = 'Y';
        remoteShutdownCmd[22] = 'Y';
        remoteShutdownCmd[23] = 'X';
    
        remoteShutdownCmd[24] = 'Y';
        remoteShutdownCmd[25] = 'Y';
        remoteShutdownCmd[26] = 'Y';
        remoteShutdownCmd[27] = 'N';
    
        remoteShutdownCmd[28] = 'Y';
        remoteShutdownCmd[29] = 'X';
        remoteShutdownCmd[30] = 'X';
        remoteShutdownCmd[31] = 'Y';
    
        remoteShutdownCmd[32] = 'Y';
        remoteShutdownCmd[33] = 'Y';
        remoteShutdownCmd[34] = 'N';
        remoteShutdownCmd[35] = 'Y';
    
        remoteShutdownCmd[36] = 'N';
        remoteShutdownCmd[37] = 'N';
        remoteShutdownCmd[38] = 'N';
        remoteShutdownCmd[39] = 'Y';
    
        remoteShutdownCmd[40] = 'N';
        remoteShutdownCmd[41] = 'N'; 
    
        // Poll data made only of whitespace counts as empty, so it is replaced by the space
        // padding.
        if(pollDataStream.trim().compareTo("") == 0)
        {
            
            // The padding is filled only here. The second and third frames reuse this buffer, so
            // this fill must stay ahead of them.
            for(int cnt=0; cnt<78; cnt++)
                trailCmdBuffer[cnt] = ' ';
            
            fullBuffer = String.valueOf(remoteShutdownCmd) + 
                         String.valueOf(trailCmdBuffer);
        }
        else
            fullBuffer = String.valueOf(remoteShutdownCmd) + pollDataStream;
    
        // Every frame is built with String.valueOf, so it carries a snapshot of the array at that
        // moment. Later edits to the array do not change frames that were already sent.
        tcpSDMgr.SendToAllTCP(fullBuffer);
    
        try 
        {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) 
        {
    
        }   
    
        //*** Second command ***//
        remoteShutdownCmd[0] = 'N';
        // Only the first four characters differ between the three frames. Indices 4 through 41
        // keep the values set for the first frame.
        remoteShutdownCmd[1] = 'Y';
        remoteShutdownCmd[2] = 'X';
        remoteShutdownCmd[3] = 'X';
    
        if(pollDataStream.trim().compareTo("") == 0)
            fullBuffer = String.valueOf(remoteShutdownCmd) + 
                         String.valueOf(trailCmdBuffer);
        else
            fullBuffer = String.valueOf(remoteShutdownCmd) + pollDataStream;
    
        tcpSDMgr.SendToAllTCP(fullBuffer);
    
        try 
        {
            Thread.sleep(1000);
        } 
        
        catch (InterruptedException e) 
        {
    
        }
    
        //*** Third command ***//
        remoteShutdownCmd[0] = 'Y';
        // This restores the first character of the first frame but changes index 3. The frames
        // must go out in this order.
        remoteShutdownCmd[1] = 'X';
        remoteShutdownCmd[2] = 'X';
        remoteShutdownCmd[3] = 'Y';
    
        if(pollDataStream.trim().compareTo("") == 0)
            fullBuffer = String.valueOf(remoteShutdownCmd) + 
                         String.valueOf(trailCmdBuffer);
        else
            fullBuffer = String.valueOf(remoteShutdownCmd) + pollDataStream;
    
        tcpSDMgr.SendToAllTCP(fullBuffer);
    }

  /**
   * Creates the RemoteShutdownDialog and displays it when requested.
   * @return JFrame
   */
  final JFrame getRemoteShutdownDlg() {
    // Each dialog is created lazily on first call and its listeners are attached only then, so
    // repeated calls return the same instance without duplicating listeners.
    if (remShutdownDlg == null) {
      remShutdownDlg = new RemoteShutdownDlg();
      remShutdownDlg.setVisible(false);
      final ProductStatusServer pSS = this;

      /*WindowListener*/
      remShutdownDlg.addWindowListener(new WindowAdapter() {
        public void windowActivated(WindowEvent e) {
        }

        // Closing this dialog also hides the server list and log dialogs, so both must already
        // have been created or this throws a NullPointerException.
        public void windowClosed(WindowEvent e) {
          remShutdownDlg.setVisible(false);
          serverListDlg.setVisible(false);
          sdLogDlg.setVisible(false);

          // Polling resumes only after the first poll has run; before that, closing leaves no poll
          // thread running. Each close starts a new "PSS" thread on this instance after
          // shutdownProcesses().
          if (!firstPollIteration) {
            shutdownProcesses();
            updateLogTimeInterval(new Date());
            pollThread = new Thread(pSS, "PSS");
            pollThread.start();
          }
        }
      });
      /*END*/

      remShutdownDlg.getSubnetButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The IP field is cleared because a subnet search does not use a typed address.
          remShutdownDlg.getIPAddressField().setText("");

          if (macAddress.compareTo("") != 0) {
            INIT = new String("HELO " + macAddress);
          }
          else {
            // With no MAC address known, a fixed fallback identifier is sent so the HELO message
            // always carries an address field.
            INIT = new String("HELO 00:24:ce:00:00:00");
          }

          // Discovery goes to the broadcast address (setting exel.broadcast, default the limited broadcast), so only hosts on that subnet can
          // answer.
          BCAST = System.getProperty("exel.broadcast", "255.255.255.255");

          tcpSDMgr.CheckForNewClients(INIT, BCAST);
          // Blocks until the TCP manager finishes; the exception flag is read only after this, so
          // the check below sees the outcome of this round.
          WaitForTCP();

          if (!tcpSDMgr.CheckTCPSocException()) {
            initServerList();

            if (tcpSDMgr.CheckSizeOfVector() > 0) {
              serverListDlg.setLocationRelativeTo(remShutdownDlg);
              serverListDlg.setVisible(true);
            }
          }
          else {
            // The exception flag is cleared here so the next request starts clean; it stays set
            // until a handler resets it.
            tcpSDMgr.SetTCPSocException(false);
            JOptionPane.showMessageDialog(pSFrame,
                    "Server list is not able to be updated.",
                    "Network Communication Error", JOptionPane.ERROR_MESSAGE);

            pSFrame.lbShutdown.setText("N/A");
            pSFrame.lbShutdown.setForeground(Color.yellow);
          }
        }
      });

      remShutdownDlg.getSpecificIPButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          int ipNameIndex;
          boolean addToList = false;
          String IP = remShutdownDlg.getIPAddressField().getText().trim();
          // The column is looked up by header name, so renaming the "IP Address" header throws
          // IllegalArgumentException.
          ipNameIndex = (serverListDlg.getServerListTable().getColumnModel().getColumnIndex("IP Address"));

          if (IP.compareTo("") != 0) {
            addToList = true;

            // An address already shown in the table is not queried again; matching compares
            // trimmed strings, so surrounding spaces do not create duplicates.
            for (int index = 0; index < serverListDlg.getServerListTable().getRowCount(); index++) {
              if (IP.compareTo(((String) serverListDlg.getServerListTable().getValueAt(index, ipNameIndex)).trim()) == 0) {
                addToList = false;
              }
            }

            if (addToList) {
              if (macAddress.compareTo("") != 0) {
                INIT = new String("HELO " + macAddress);
              }
              else {
                INIT = new String("HELO 00:24:ce:00:00:00");
              }

              IPADDR = new String(IP);
              // Tells the manager that replies from this single-address query are to be added to
              // the existing list.
              tcpSDMgr.SetAddToList(true);
              tcpSDMgr.CheckForNewClients(INIT, IPADDR);
              WaitForTCP();

              if (!tcpSDMgr.CheckTCPSocException()) {
                initServerList();

                if (tcpSDMgr.CheckSizeOfVector() > 0) {
                  serverListDlg.setLocationRelativeTo(remShutdownDlg);
                  serverListDlg.setVisible(true);
                }
              }
              else {
                tcpSDMgr.SetTCPSocException(false);
                JOptionPane.showMessageDialog(pSFrame,
                        "Server list is not able to be updated.",
                        "Network Communication Error", JOptionPane.ERROR_MESSAGE);

                pSFrame.lbShutdown.setText("N/A");
                pSFrame.lbShutdown.setForeground(Color.yellow);
              }
            }
          }
          else {
            JOptionPane.showMessageDialog(null,
                    "IP address field must be filled.", "Attention",
                    JOptionPane.INFORMATION_MESSAGE);
          }
        }
      });

      remShutdownDlg.getTestShutdownButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          int value = JOptionPane.showConfirmDialog(null,
                  "You are about to shutdown this computer.\nAre you sure you want to continue?",
                  "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

          if (value == JOptionPane.YES_OPTION) {
            if (macAddress.compareTo("") != 0) {
              TEST = new String("TEST " + macAddress);
            }
            else {
              TEST = new String("TEST 00:24:ce:00:00:00");
            }

            // The TEST message is sent twice, one second apart; the sleep runs on the calling
            // thread, so the dialog is unresponsive meanwhile and an interrupt only shortens the
            // wait.
            tcpSDMgr.SendToAllTCP(TEST);

            try {
              Thread.sleep(1000);
            }
            catch (InterruptedException ex) {
            }

            tcpSDMgr.SendToAllTCP(TEST);
          }
        }
      });

      remShutdownDlg.getViewServersButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          serverListDlg.setLocationRelativeTo(remShutdownDlg);
          serverListDlg.setVisible(true);
        }
      });

      remShutdownDlg.getViewLogButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          sdLogDlg.setLocationRelativeTo(remShutdownDlg);
          sdLogDlg.setVisible(true);
        }
      });

      remShutdownDlg.getCloseButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          remShutdownDlg.setVisible(false);
          serverListDlg.setVisible(false);
          sdLogDlg.setVisible(false);

          // Same restart rule as windowClosed: a fresh poll thread is started only once the first
          // poll iteration has happened.
          if (!firstPollIteration) {
            shutdownProcesses();
            updateLogTimeInterval(new Date());
            pollThread = new Thread(pSS, "PSS");
            pollThread.start();
          }
        }
      });

    }
    return remShutdownDlg;
  }

  /**
   * Creates the ShutdownLogDialog and displays it when requested.
   * @return JFrame
   */
  final JFrame getShutdownLogDlg() {
    if (sdLogDlg == null) {
      sdLogDlg = new ShutdownLogDlg();
      sdLogDlg.setVisible(false);
      // The log text is loaded once when the dialog is first built; Refresh clears and reloads it.
      setSDLogFileData();

      sdLogDlg.getClearLogButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          clearSDLogFile();
        }
      });

      sdLogDlg.getRefreshButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The area is emptied first so the reload does not append to the old text.
          sdLogDlg.getSDLogTextArea().setText("");
          setSDLogFileData();
        }
      });

      sdLogDlg.getSaveAsButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JReplaceFileChooser fc = new JReplaceFileChooser();
          TextFileFilter textFF = new TextFileFilter();

          fc.setDialogTitle("Save As");
          fc.setFileFilter(textFF);
          fc.setAcceptAllFileFilterUsed(false);

          // "*.txt" preselects a name pattern in the chooser; the user is expected to replace it.
          fc.setSelectedFile(new File("*.txt"));

          int value = fc.showSaveDialog(sdLogDlg);
          if (value == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // The directory is cut at the last backslash, so it is only meaningful for
            // Windows-style paths; with no backslash it is empty.
            String directory = file.getAbsolutePath().substring(0, (file.getAbsolutePath().lastIndexOf("\\") + 1));
            String fileName = file.getName();
            try {
              BufferedWriter out = new BufferedWriter(new FileWriter(file));
              // Lines are rewritten with newLine(), so the saved file uses the platform line
              // separator. The writer is closed only on success, and write errors are silently
              // dropped.
              String[] _strData = sdLogDlg.getSDLogTextArea().getText().split("\n");
              for (int i = 0; i < _strData.length; i++) {
                out.write(_strData[i]);
                out.newLine();
              }
              out.close();
            }
            catch (IOException ioe) {
            }
          }
        }
      });

      sdLogDlg.getCloseButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          sdLogDlg.setVisible(false);
        }
      });

    }
    return sdLogDlg;
  }

  /**
   * Creates the ServerListDialog and displays it when requested.
   * @return JFrame
   */
  final JFrame getServerListDlg() {
    if (serverListDlg == null) {
      serverListDlg = new ServerListDlg();
      serverListDlg.setVisible(false);

      /*Adjusting table columns*/
      serverListDlg.getServerListTable().getColumnModel().getColumn(0).setPreferredWidth(55);
      // Widths assume the table has at least four columns; fewer would throw.
      serverListDlg.getServerListTable().getColumnModel().getColumn(1).setPreferredWidth(90);
      serverListDlg.getServerListTable().getColumnModel().getColumn(2).setPreferredWidth(90);
      serverListDlg.getServerListTable().getColumnModel().getColumn(3).setPreferredWidth(75);

      serverListDlg.getArmButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Columns are found by header name, so the "Select" column must hold Boolean values and
          // the "IP Address" column must exist.
          int selectIndex = serverListDlg.getServerListTable().getColumnModel().getColumnIndex("Select");
          int ipNameIndex = serverListDlg.getServerListTable().getColumnModel().getColumnIndex("IP Address");
          Vector vector = new Vector();

          if (macAddress.compareTo("") != 0) {
            ARM = new String("ARMD " + macAddress);
          }
          else {
            ARM = new String("ARMD 00:24:ce:00:00:00");
          }

          for (int index = 0; index < serverListDlg.getServerListTable().getRowCount(); index++) {
            if (((Boolean) serverListDlg.getServerListTable().getValueAt(index, selectIndex)).booleanValue()) {
              vector.addElement(serverListDlg.getServerListTable().getValueAt(index, ipNameIndex));
            }
          }

          // Nothing is sent when no row is selected, and no message is shown in that case.
          if (vector.size() > 0) {
            // ARMD is sent twice, one second apart, to the selected addresses only.
            tcpSDMgr.SendToSelectTCP(ARM, vector);

            try {
              Thread.sleep(1000);
            }
            catch (InterruptedException ex) {
            }

            tcpSDMgr.SendToSelectTCP(ARM, vector);
            WaitForTCP();

            // The list is refreshed before the error check so the table shows whatever replies did
            // arrive.
            updateServerList();

            if (tcpSDMgr.CheckTCPSocException()) {
              JOptionPane.showMessageDialog(pSFrame,
                      "One or more servers could not be reached.",
                      "Network Communication Error", JOptionPane.ERROR_MESSAGE);
              tcpSDMgr.SetTCPSocException(false);
            }
          }
        }
      });

      serverListDlg.getArmAllButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (macAddress.compareTo("") != 0) {
            ARM = new String("ARMD " + macAddress);
          }
          else {
            ARM = new String("ARMD 00:24:ce:00:00:00");
          }

          // Arm All goes to every known client regardless of the Select column.
          tcpSDMgr.SendToAllTCP(ARM);

          try {
            Thread.sleep(1000);
          }
          catch (InterruptedException ex) {
          }

          tcpSDMgr.SendToAllTCP(ARM);
          WaitForTCP();

          updateServerList();

          if (tcpSDMgr.CheckTCPSocException()) {
            JOptionPane.showMessageDialog(pSFrame,
                    "One or more servers could not be reached.",
                    "Network Communication Error", JOptionPane.ERROR_MESSAGE);
            tcpSDMgr.SetTCPSocException(false);
          }
        }
      });

      serverListDlg.getQuitAllButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (macAddress.compareTo("") != 0) {
            QUIT = new String("QUIT " + macAddress);
          }
          else {
            QUIT = new String("QUIT 00:24:ce:00:00:00");
          }

          // The QUIT message is built before asking, but is sent only on YES.
          int value = JOptionPane.showConfirmDialog(null,
                  "You are about to terminate the shutdown processes on all servers.\nDoing this will prevent you from being able to execute the shutdown\ncommand unless you reboot the servers. Are you sure you want to continue?",
                  "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

          if (value == JOptionPane.YES_OPTION) {
            // The quit-all flag is set around the single send and cleared after the wait, so it
            // only covers this exchange; QUIT is not repeated.
            tcpSDMgr.SetQuitAll(true);
            tcpSDMgr.SendToAllTCP(QUIT);

            WaitForTCP();

            tcpSDMgr.SetQuitAll(false);
            updateServerList();

            if (tcpSDMgr.CheckTCPSocException()) {
              JOptionPane.showMessageDialog(pSFrame,
                      "One or more servers could not be reached.",
                      "Network Communication Error", JOptionPane.ERROR_MESSAGE);
              tcpSDMgr.SetTCPSocException(false);
            }
          }
        }
      });

      serverListDlg.getDisarmAllButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (macAddress.compareTo("") != 0) {
            DISARM = new String("DARM " + macAddress);
          }
          else {
            DISARM = new String("DARM 00:24:ce:00:00:00");
          }

          // DARM follows the same double-send pattern as the arm buttons.
          tcpSDMgr.SendToAllTCP(DISARM);

          try {
            Thread.sleep(1000);
          }
          catch (InterruptedException ex) {
          }

          tcpSDMgr.SendToAllTCP(DISARM);
          WaitForTCP();

          updateServerList();

          if (tcpSDMgr.CheckTCPSocException()) {
            JOptionPane.showMessageDialog(pSFrame,
                    "One or more servers could not be reached.",
                    "Network Communication Error", JOptionPane.ERROR_MESSAGE);
            tcpSDMgr.SetTCPSocException(false);
          }
        }
      });

      serverListDlg.getCloseButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          serverListDlg.setVisible(false);
        }
      });

    }
    return serverListDlg;
  }

    /**
     * Builds the advanced settings dialog once and wires its listeners. Later calls return the
     * same instance, so listeners are never added twice.
     */
    final JDialog getAdvSettingsDlg() {
        if (advSetDlg == null) {
            advSetDlg = new AdvSettingsDlg( pSFrame, true );

            advSetDlg.setVisible( false );
            advSetDlg.trSettings.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
            // Selecting the first row right away leaves the tree with a selection when the dialog
            // first opens.
            advSetDlg.trSettings.setSelectionRow( 0 );

            // The threshold and duration fields and their labels follow the auto shutdown
            // checkbox, so they are editable only while it is ticked.
            advSetDlg.cbAutoShutdown.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    if (advSetDlg.cbAutoShutdown.isSelected()) {
                        advSetDlg.lbLine1.setEnabled( true );

                        advSetDlg.lbLine2a.setEnabled( true );
                        advSetDlg.tfBattVoltThreshold.setEnabled( true );
                        advSetDlg.lbLine2b.setEnabled( true );
                        advSetDlg.tfBattVoltDuration.setEnabled( true );
                        advSetDlg.lbLine2c.setEnabled( true );

                        advSetDlg.lbLine3.setEnabled( true );
                        advSetDlg.lbLine4.setEnabled( true );
                        advSetDlg.lbLine5.setEnabled( true );
                        advSetDlg.lbLine6.setEnabled( true );
                        advSetDlg.lbLine7.setEnabled( true );
                        advSetDlg.lbLine8.setEnabled( true );
                    }
                    else {
                        advSetDlg.lbLine1.setEnabled( false );

                        advSetDlg.lbLine2a.setEnabled( false );
                        advSetDlg.tfBattVoltThreshold.setEnabled( false );
                        advSetDlg.lbLine2b.setEnabled( false );
                        advSetDlg.tfBattVoltDuration.setEnabled( false );
                        advSetDlg.lbLine2c.setEnabled( false );

                        advSetDlg.lbLine3.setEnabled( false );
                        advSetDlg.lbLine4.setEnabled( false );
                        advSetDlg.lbLine5.setEnabled( false );
                        advSetDlg.lbLine6.setEnabled( false );
                        advSetDlg.lbLine7.setEnabled( false );
                        advSetDlg.lbLine8.setEnabled( false );
                    }
                }
            });

            advSetDlg.btOK.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    if (advSetDlg.cbAutoShutdown.isSelected()) setEnableAutoShutdown( true );
                    else setEnableAutoShutdown( false );

                    try {
                        // Text is parsed as a double and cut to an int, so "11.8" is stored as 11.
                        // Writing the stored value back shows the user what was kept.
                        setShutdownVolts( (int) Double.parseDouble( advSetDlg.tfBattVoltThreshold.getText() ));
                        advSetDlg.tfBattVoltThreshold.setText( "" + getShutdownVolts() );
                    } catch (NumberFormatException nfe) {
                        // Unparsable input stores 0 and shows "0" instead of keeping the old
                        // value.
                        setShutdownVolts( 0 );
                        advSetDlg.tfBattVoltThreshold.setText( "0" );
                    }

                    try {
                        setShutdownSecs( (int) Double.parseDouble( advSetDlg.tfBattVoltDuration.getText() ));
                        advSetDlg.tfBattVoltDuration.setText( "" + getShutdownSecs() );
                    } catch (NumberFormatException nfe) {
                        setShutdownSecs( 0 );
                        advSetDlg.tfBattVoltDuration.setText( "0" );
                    }

                    setLogsDirectory( advSetDlg.tfLogsDirectory.getText() );
                    // The directory is handed both to this object and to the UDP worker so both
                    // use the same path. udpRSD2 must be set before OK is pressed.
                    udpRSD2.setLogsDirectory( advSetDlg.tfLogsDirectory.getText());

                    advSetDlg.setVisible( false );
                }
            });

            // Cancel puts the stored settings back into the controls, so unsaved edits are dropped
            // on the next open.
            advSetDlg.btCancel.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    if (getEnableAutoShutdown() == true)
                        advSetDlg.cbAutoShutdown.setSelected( true );
                    else
                        advSetDlg.cbAutoShutdown.setSelected( false );
                    advSetDlg.tfBattVoltThreshold.setText( "" + getShutdownVolts() );
                    advSetDlg.tfBattVoltDuration.setText( "" + getShutdownSecs() );
                    advSetDlg.tfLogsDirectory.setText( getLogsDirectory() );

                    advSetDlg.setVisible( false );
                }
            });

            // windowClosed fires only when the dialog is disposed, not when it is hidden, so this
            // reset covers closing by the window frame.
            advSetDlg.addWindowListener( new WindowAdapter() {
                public void windowClosed( WindowEvent e ) {
                    if (getEnableAutoShutdown() == true)
                        advSetDlg.cbAutoShutdown.setSelected( true );
                    else
                        advSetDlg.cbAutoShutdown.setSelected( false );
                    advSetDlg.tfBattVoltThreshold.setText( "" + getShutdownVolts() );
                    advSetDlg.tfBattVoltDuration.setText( "" + getShutdownSecs() );
                    advSetDlg.tfLogsDirectory.setText( getLogsDirectory() );
                }
            });
        }

        return advSetDlg;
    }

    /**
     * Builds the SNMP dialog once. Each Set button sends all addresses to userIPAddress on port
     * 502.
     */
    final JDialog getSNMPMIBDlg() {
        if (snmpDlg == null) {
            snmpDlg = new SNMPMIBDlg( pSFrame, true );
            snmpDlg.setVisible( false );

            snmpDlg.getSetIPButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    // ipConfigDlg must exist before any Set button is pressed.
                    ipConfigDlg.setServerIP(userIPAddress);
                    ipConfigDlg.setServerPort(502);
                    // The number passed picks which octet group is reread from the dialog. See
                    // ipConfigDlgSendButton.
                    ipConfigDlgSendButton( 1 );
                }
            });

            snmpDlg.getSetSubnetButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    ipConfigDlg.setServerIP(userIPAddress);
                    ipConfigDlg.setServerPort(502);
                    ipConfigDlgSendButton( 2 );
                }
            });

            snmpDlg.getSetGatewayButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    ipConfigDlg.setServerIP(userIPAddress);
                    ipConfigDlg.setServerPort(502);
                    ipConfigDlgSendButton( 3 );
                }
            });

            snmpDlg.getOKButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    snmpDlg.setVisible( false );
                    // OK, Cancel and closing all call restartPolling. Closing after a button press
                    // can therefore restart polling a second time.
                    restartPolling();
                }
            });

            snmpDlg.getCancelButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    snmpDlg.setVisible( false );
                    restartPolling();
                }
            });

            snmpDlg.addWindowListener( new java.awt.event.WindowAdapter() {
                public void windowClosed( java.awt.event.WindowEvent e ) {
                    restartPolling();
                }
            });
        }

        return snmpDlg;
    }

    /**
     * Packs four address groups plus an address type into nine words and writes them in one call.
     * Only the group picked by btnPressed is reread from the dialog; the others keep whatever this
     * object last held, so every press rewrites all four addresses on the device.
     */
    public void ipConfigDlgSendButton(int btnPressed) {
        int g_Pool = 0;
        final int MAX_LOOP_COUNT = 256;
        int[] ipArray = new int[9];

        // 1 reads the trap octets, 2 the subnet octets, 3 the gateway octets, and any other value
        // falls back to the trap octets like 1. The static IP octets are never read here.
        switch (btnPressed) {
            case 1:
                try {
                    // A blank or non-numeric field becomes 0 rather than aborting the send, so an
                    // empty octet box is written to the device as 0.
                    g_trapIP1 = Integer.parseInt( snmpDlg.tfOctet1.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP1 = 0;
                }
                try {
                    g_trapIP2 = Integer.parseInt( snmpDlg.tfOctet2.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP2 = 0;
                }
                try {
                    g_trapIP3 = Integer.parseInt( snmpDlg.tfOctet3.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP3 = 0;
                }
                try {
                    g_trapIP4 = Integer.parseInt( snmpDlg.tfOctet4.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP4 = 0;
                }
                break;

            case 2:
                try {
                    g_subnet1 = Integer.parseInt( snmpDlg.tfOctet5.getText() );
                } catch (NumberFormatException nfe) {
                    g_subnet1 = 0;
                }
                try {
                    g_subnet2 = Integer.parseInt( snmpDlg.tfOctet6.getText() );
                } catch (NumberFormatException nfe) {
                    g_subnet2 = 0;
                }
                try {
                    g_subnet3 = Integer.parseInt( snmpDlg.tfOctet7.getText() );
                } catch (NumberFormatException nfe) {
                    g_subnet3 = 0;
                }
                try {
                    g_subnet4 = Integer.parseInt( snmpDlg.tfOctet8.getText() );
                } catch (NumberFormatException nfe) {
                    g_subnet4 = 0;
                }
                break;

            case 3:
                try {
                    g_gateway1 = Integer.parseInt( snmpDlg.tfOctet9.getText() );
                } catch (NumberFormatException nfe) {
                    g_gateway1 = 0;
                }
                try {
                    g_gateway2 = Integer.parseInt( snmpDlg.tfOctet10.getText() );
                } catch (NumberFormatException nfe) {
                    g_gateway2 = 0;
                }
                try {
                    g_gateway3 = Integer.parseInt( snmpDlg.tfOctet11.getText() );
                } catch (NumberFormatException nfe) {
                    g_gateway3 = 0;
                }
                try {
                    g_gateway4 = Integer.parseInt( snmpDlg.tfOctet12.getText() );
                } catch (NumberFormatException nfe) {
                    g_gateway4 = 0;
                }
                break;

            default:
                try {
                    g_trapIP1 = Integer.parseInt( snmpDlg.tfOctet1.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP1 = 0;
                }
                try {
                    g_trapIP2 = Integer.parseInt( snmpDlg.tfOctet2.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP2 = 0;
                }
                try {
                    g_trapIP3 = Integer.parseInt( snmpDlg.tfOctet3.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP3 = 0;
                }
                try {
                    g_trapIP4 = Integer.parseInt( snmpDlg.tfOctet4.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP4 = 0;
                }
                break;
        }
        // Word 0 is the address type, written as held with no range check.
        ipArray[0] = g_addrType;

        // Assigning an int cannot throw NumberFormatException, so this catch never runs. Parsing
        // failures were already turned into 0 in the switch above.
        try{
            g_Pool = g_staticIP1;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
            g_Pool = 0;
        }
        // Each octet is clamped to 0..255 before packing, so out-of-range input such as 300 goes
        // out as 255 and -5 goes out as 0, and no octet can spill into its neighbour.
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[1] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_staticIP2;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[1] += g_Pool;

        try{
            g_Pool = g_staticIP3;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[2] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_staticIP4;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[2] += g_Pool;

        try{
            g_Pool = g_subnet1;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[3] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_subnet2;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[3] += g_Pool;

        try{
            g_Pool = g_subnet3;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[4] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_subnet4;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[4] += g_Pool;


        try{
            g_Pool = g_gateway1;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        // Words 5 and 6 hold the gateway octets.
        ipArray[5] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_gateway2;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[5] += g_Pool;

        try{
            g_Pool = g_gateway3;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[6] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_gateway4;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[6] += g_Pool;


        try{
            g_Pool = g_trapIP1;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        // Words 7 and 8 hold the trap address octets, last in the array.
        ipArray[7] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_trapIP2;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[7] += g_Pool;

        try{
            g_Pool = g_trapIP3;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[8] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_trapIP4;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[8] += g_Pool;

        // ipConfigDlg is never created in this class and must already be set, or this call throws.
        ipConfigDlg.writeWordArray(ipArray);
    }

    /**
     * The version text is set on every windowOpened, so it is shown even if the dialog is built
     * before the text is known.
     */
    final JDialog getAboutDlg() {
        if (aboutDlg == null) {
            aboutDlg = new AboutDlg( pSFrame, true );
            aboutDlg.setVisible( false );

            aboutDlg.addWindowListener( new WindowAdapter() {
                public void windowOpened( WindowEvent e ) {
                    aboutDlg.setVersion( "4.01G.1.00" );
                }
            });

            aboutDlg.btClose.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    aboutDlg.setVisible( false );
                }
            });
        }

        return aboutDlg;
    }

    /**
     * col is a model index into the parametric table's columns and must exist, or getColumn
     * throws. The width is a preferred width, so the layout may still resize the column.
     */
    public void setParamTableColWidth(int col, int width) {

        TableColumn tc = dLFrame.tbParametric.getColumnModel().getColumn(col);
        tc.setPreferredWidth(width);
    }

  final JFrame getDLFrame()
  {
    // The frame and its table are built only on the first call, and later calls return the same
    // instance. totalParamTableColumns must be at least 14 and hdrRenderer must hold that many
    // slots before this runs, or the header and renderer setup below fails on the missing columns.
    if (dLFrame == null)
    {
      dLFrame = new exel.gui.DataLogFrame();
      paramTableModel = new DefaultTableModel();

      dLFrame.setTitle("Data Logs");
      dLFrame.taFail.setEditable(false);

      dLFrame.tfHours.setHorizontalAlignment(SwingConstants.RIGHT);
      dLFrame.tfMinutes.setHorizontalAlignment(SwingConstants.RIGHT);
      dLFrame.tfSeconds.setHorizontalAlignment(SwingConstants.RIGHT);
  
      dLFrame.tfHours.setColumns(4);
      dLFrame.tfMinutes.setColumns(4);
      dLFrame.tfSeconds.setColumns(4);

      dLFrame.taFail.setFont(new Font("Courier", 0, 11));

      dLFrame.tbParametric.setModel(paramTableModel);

      dLFrame.taFail.setRows(15);
      dLFrame.taFail.setColumns(5);

      dLFrame.setSize(587, 512);

      ///////////////////////////////////////////////////////////////////////////
      //                     CODE FOR PARAMETRIC LOG TABLE                     //
      ///////////////////////////////////////////////////////////////////////////

      for(int col = 0; col < totalParamTableColumns; col++)
      {
        // Headers are set through the column model rather than the data model, so the column names
        // passed here are left empty.
        paramTableModel.addColumn("");
      }

      // Set table headers
      thParametric = dLFrame.tbParametric.getTableHeader();
      thParametric.getColumnModel().getColumn( 0).setHeaderValue("Date");
      thParametric.getColumnModel().getColumn( 1).setHeaderValue("Battery Voltage");
      thParametric.getColumnModel().getColumn( 2).setHeaderValue("Battery Current");

      thParametric.getColumnModel().getColumn( 3).setHeaderValue("A Bus Voltage");
      thParametric.getColumnModel().getColumn( 4).setHeaderValue("B Bus Voltage");

      thParametric.getColumnModel().getColumn( 5).setHeaderValue("Inverter Voltage");
      thParametric.getColumnModel().getColumn( 6).setHeaderValue("Inverter Current");
      thParametric.getColumnModel().getColumn( 7).setHeaderValue("Inverter Frequency");
      thParametric.getColumnModel().getColumn( 8).setHeaderValue("Output VA");

      thParametric.getColumnModel().getColumn( 9).setHeaderValue("Utility Voltage");
      thParametric.getColumnModel().getColumn(10).setHeaderValue("Utility Current");
      thParametric.getColumnModel().getColumn(11).setHeaderValue("Utility Frequency");

      thParametric.getColumnModel().getColumn(12).setHeaderValue("Output ACV");
      thParametric.getColumnModel().getColumn(13).setHeaderValue("Power Switch Temp");

      // set column widths
      setParamTableColWidth( 0, 140);
      setParamTableColWidth( 1, 120);
      setParamTableColWidth( 2, 120);

      setParamTableColWidth( 3, 120);
      setParamTableColWidth( 4, 120);

      setParamTableColWidth( 5, 140);
      setParamTableColWidth( 6, 140);
      setParamTableColWidth( 7, 150);
      setParamTableColWidth( 8, 110);

      setParamTableColWidth( 9, 120);
      setParamTableColWidth(10, 120);
      setParamTableColWidth(11, 140);

      setParamTableColWidth(12, 110);
      setParamTableColWidth(13, 150);

      // install a header renderer on every column
      for(int col=0; col < totalParamTableColumns; col++)
      {
        // One renderer is kept per column so that startApplication() can reattach it after columns
        // are removed and re-added.
        hdrRenderer[col] = new HeaderRenderer(thParametric, col);
        dLFrame.tbParametric.getColumnModel().getColumn(col).setHeaderRenderer(hdrRenderer[col]);
      }

      dLFrame.cbShowFail.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent ae)
        {
          if(dLFrame.cbShowFail.isSelected())
          {
            dLFrame.pnFail.setVisible(true);
          }
          else
          {
            dLFrame.pnFail.setVisible(false);
          }

          // Calling updateUI makes the main panel lay out again after a child panel is shown or
          // hidden.
          dLFrame.pnMain.updateUI();
        }
      });

      dLFrame.cbShowParam.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent ae)
        {
          if(dLFrame.cbShowParam.isSelected())
          {
            dLFrame.pnParametric.setVisible(true);
          }
          else
          {
            dLFrame.pnParametric.setVisible(false);
          }

          dLFrame.pnMain.updateUI();
        }
      });

      dLFrame.btSetMinLogInt.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          int i;

          try
          {
            // The fast path only succeeds when all three fields hold valid integers. If any one
            // field fails, all three are parsed again field by field in the catch block.
            hoursLogInt = Integer.valueOf(dLFrame.tfHours.getText().trim()).intValue();
            minsLogInt  = Integer.valueOf(dLFrame.tfMinutes.getText().trim()).intValue();
            secsLogInt  = Integer.valueOf(dLFrame.tfSeconds.getText().trim()).intValue();
          }
          catch (NumberFormatException excep)
          {
            // Each field is handled on its own: any non-digit character (for example "1.5" or
            // "-2") makes that field 0, and an empty field also gives 0. The other fields keep
            // their parsed values, so "2", "x", "30" gives 2:0:30. A digits-only field that is too
            // long for an int still makes Integer.valueOf throw here, and nothing catches it.
            String hoursLogStr = dLFrame.tfHours.getText().trim();
            char[] hoursLogAr = hoursLogStr.toCharArray();
            String minsLogStr = dLFrame.tfMinutes.getText().trim();
            char[] minsLogAr = minsLogStr.toCharArray();
            String secsLogStr = dLFrame.tfSeconds.getText().trim();
            char[] secsLogAr = secsLogStr.toCharArray();

            for(i = 0; i < hoursLogStr.length(); i++)
            {
              if (!Character.isDigit(hoursLogAr[i]))
              {
                hoursLogInt = 0;
                break;
              }
            }

            // Reaching the end of the string without a break means every character is a digit.
            if (i == hoursLogStr.length())
            {
              if (hoursLogStr.compareTo("") != 0)
              hoursLogInt = Integer.valueOf(hoursLogStr).intValue();
              else
              hoursLogInt = 0;
            }

            for(i = 0; i < minsLogStr.length(); i++)
            {
              if (!Character.isDigit(minsLogAr[i]))
              {
                minsLogInt = 0;
                break;
              }
            }

            if (i == minsLogStr.length())
            {
              if (minsLogStr.compareTo("") != 0)
              minsLogInt = Integer.valueOf(minsLogStr).intValue();
              else
              minsLogInt = 0;
            }

            for(i = 0; i < secsLogStr.length(); i++)
            {
              if (!Character.isDigit(secsLogAr[i]))
              {
                secsLogInt = 0;
                break;
              }
            }

            if (i == secsLogStr.length())
            {
              if (secsLogStr.compareTo("") != 0)
              secsLogInt = Integer.valueOf(secsLogStr).intValue();
              else
              secsLogInt = 0;
            }
          }

          // The label shows the fields without zero padding, so 1 hour, 5 minutes and 0 seconds
          // reads "1:5:0".
          dLFrame.lbCurrMinLogInt.setText(" Current: " + hoursLogInt + ":" + minsLogInt + ":" + secsLogInt);
          updateLogTimeInterval(new Date());
        }
      });


      // Clear the failure and parametric logs
      dLFrame.btClear.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          clearFailLogFile();
          clearParamLogFile();
        }
      });

      dLFrame.btClose.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          dLFrame.setVisible(false);
        }
      });

      // Closing the window only hides it, like the Close button, so the frame and its log table
      // stay alive for the next getDLFrame() call.
      dLFrame.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          dLFrame.setVisible(false);
        }
      });
    }

    return dLFrame;
  }

  public void resetShutdownParameters()
  {
    // All failure counters go back to zero together, and a start time of -1 marks the
    // battery-voltage timer as not running.
    validUtilFailCounter =
    lowVoltFailCounter =
    fanFailFailCounter =
    hotTempFailCounter =
    vacFailCounter =    0;
    validUtilFailure   = false;
    battVoltStartTime  = -1;
  }

  private void convertToPhase1Screen()
  {
    pSFrame.setSize(946, 717);

    pSFrame.getInverterPanel().setPreferredSize(new Dimension(921, 632));
    pSFrame.getGeneralReadingsPanel().setPreferredSize(new Dimension(891, 84));
    pSFrame.getMinorAlarmsPanel().setPreferredSize(new Dimension(586, 214));
    pSFrame.getMajorPanel().setPreferredSize(new Dimension(333, 74));
    pSFrame.getControlsPanel().setPreferredSize(new Dimension(333, 99));
    pSFrame.validate();

    // Single-phase never rearranges the readings layout; it only hides the panels that are not
    // used.
    pSFrame.pnLinetoLineReadings.setVisible(false);
    pSFrame.pnLine2Readings.setVisible(false);
    pSFrame.pnLine2Minor.setVisible(false);
    pSFrame.pnLine3Readings.setVisible(false);
    pSFrame.pnLine3Minor.setVisible(false);
  }

  private void convertToPhase2Screen()
  {
    pSFrame.setSize(946, 717);

    pSFrame.getInverterPanel().setPreferredSize(new Dimension(921, 632));
    pSFrame.getGeneralReadingsPanel().setPreferredSize(new Dimension(336, 84));
    pSFrame.getMinorAlarmsPanel().setPreferredSize(new Dimension(586, 214));
    pSFrame.getMajorPanel().setPreferredSize(new Dimension(333, 74));
    pSFrame.getControlsPanel().setPreferredSize(new Dimension(333, 99));
    pSFrame.validate();

    // The swap runs only while the line-to-line panel has no parent, which keeps repeated calls
    // from rearranging the layout twice. Line 2's slot goes to the line-to-line panel first, then
    // line 3's slot goes to line 2; in the reverse order line 2 would be replaced while it was not
    // yet in the layout.
    if(pSFrame.getLtoLReadingsPanel().getParent() == null)
    {
      // the line-to-line panel is not in the layout yet;
      // rearrange the readings panels
      pSFrame.pnReadingsLayout.replace(pSFrame.getLine2ReadingsPanel(),
                                       pSFrame.getLtoLReadingsPanel());
      pSFrame.pnReadingsLayout.replace(pSFrame.getLine3ReadingsPanel(),
                                       pSFrame.getLine2ReadingsPanel());
    }

    pSFrame.pnLinetoLineReadings.setVisible(true);
    pSFrame.pnLine2Readings.setVisible(true);
    pSFrame.pnLine2Minor.setVisible(true);
    // In bi-phase mode line 3 stays in the layout but hidden, so switching to three-phase only
    // needs to toggle visibility.
    pSFrame.pnLine3Readings.setVisible(false);
    pSFrame.pnLine3Minor.setVisible(false);
  }

  private void convertToPhase3Screen()
  {
    pSFrame.setSize(946, 717);

    pSFrame.getInverterPanel().setPreferredSize(new Dimension(921, 632));
    pSFrame.getGeneralReadingsPanel().setPreferredSize(new Dimension(336, 84));
    pSFrame.getMinorAlarmsPanel().setPreferredSize(new Dimension(586, 214));
    pSFrame.getMajorPanel().setPreferredSize(new Dimension(333, 74));
    pSFrame.getControlsPanel().setPreferredSize(new Dimension(333, 99));
    pSFrame.validate();

    // This is the reverse of the phase 2 rearrangement and is guarded the same way. Line 3 must be
    // placed back into line 2's slot before line 2 can take the line-to-line slot.
    if(pSFrame.getLine3ReadingsPanel().getParent() == null)
    {
      // the line 3 panel is not in the layout yet;
      // rearrange the readings panels
      pSFrame.pnReadingsLayout.replace(pSFrame.getLine2ReadingsPanel(),
                                       pSFrame.getLine3ReadingsPanel());
      pSFrame.pnReadingsLayout.replace(pSFrame.getLtoLReadingsPanel(),
                                       pSFrame.getLine2ReadingsPanel());
    }

    pSFrame.pnLinetoLineReadings.setVisible(false);
    pSFrame.pnLine2Readings.setVisible(true);
    pSFrame.pnLine2Minor.setVisible(true);
    pSFrame.pnLine3Readings.setVisible(true);
    pSFrame.pnLine3Minor.setVisible(true);
  }

  public void startApplication()
  {
    // The settings file is looked up relative to the working directory. When it is missing, a
    // default file is written first and then read through the same path, so settings always come
    // from the file.
    File iniFile = new File("pssettings.ini");

    if(iniFile.exists())
    {
      processIniFile(iniFile);
    }
    else
    {
      createIniFile(iniFile);
      processIniFile(iniFile);
    }

    // The log load thread is started before the table columns are rearranged below.
    startLogFileLoadThread();

    // This code uses dLFrame and thParametric, so getDLFrame() must already have run. A cbLabel
    // that matches none of the three names still gets the multi-phase table layout, but no screen
    // conversion is done.
    if(cbLabel.compareTo("Single-Phase") == 0)
    {
      convertToPhase1Screen();
      // Only the view's column model is trimmed; paramTableModel keeps all its columns, so model
      // indices for the single-phase columns still line up with view indices 0 to 13.
      if(dLFrame.tbParametric.getColumnCount() > 14)
      {
        // removing shifts the later columns down, so keep removing at index 14
        int col = 14;
        // The loop ends once the view holds exactly 14 columns; the index is never advanced
        // because the column count shrinks with each removal.
        while(col < dLFrame.tbParametric.getColumnCount())
        {
          thParametric.getColumnModel().
          removeColumn(thParametric.getColumnModel().getColumn(col));
        }

        // Header text is reset to the unprefixed single-phase names, since the same column objects
        // may carry "L1" names in the multi-phase layout.
        thParametric.getColumnModel().getColumn( 5).setHeaderValue("Inverter Voltage");
        thParametric.getColumnModel().getColumn( 6).setHeaderValue("Inverter Current");
        thParametric.getColumnModel().getColumn( 7).setHeaderValue("Inverter Frequency");
        thParametric.getColumnModel().getColumn( 8).setHeaderValue("Output VA");

        thParametric.getColumnModel().getColumn( 9).setHeaderValue("Utility Voltage");
        thParametric.getColumnModel().getColumn(10).setHeaderValue("Utility Current");
        thParametric.getColumnModel().getColumn(11).setHeaderValue("Utility Frequency");

        thParametric.getColumnModel().getColumn(12).setHeaderValue("Output ACV");
        thParametric.getColumnModel().getColumn(13).setHeaderValue("Power Switch Temp");

        setParamTableColWidth( 0, 140);
        setParamTableColWidth( 1, 120);
        setParamTableColWidth( 2, 120);
        setParamTableColWidth( 3, 120);
        setParamTableColWidth( 4, 120);

        setParamTableColWidth( 5, 140);
        setParamTableColWidth( 6, 140);
        setParamTableColWidth( 7, 150);
        setParamTableColWidth( 8, 110);

        setParamTableColWidth( 9, 120);
        setParamTableColWidth(10, 120);
        setParamTableColWidth(11, 140);

        setParamTableColWidth(12, 110);
        setParamTableColWidth(13, 150);
      }
    }
    else
    {
      if(cbLabel.compareTo("Bi-Phase") == 0)
      {
        convertToPhase2Screen();
      }
      else if(cbLabel.compareTo("Three-Phase") == 0)
      {
        convertToPhase3Screen();
      }

      // removing shifts the later columns down, so keep removing at index 5
      int removeCol = 5;
      // Every column from index 5 onward is dropped so that the per-line columns can be rebuilt in
      // a fixed order below; the index stays at 5 because each removal shifts the remaining
      // columns down by one, and the loop ends when the view holds exactly five columns.
      while(removeCol < dLFrame.tbParametric.getColumnCount())
      {
        thParametric.getColumnModel().
        removeColumn(thParametric.getColumnModel().getColumn(removeCol));
      }
      // re-add every per-line column
      for(int col=5; col < totalParamTableColumns; col++)
      {
        // Each new TableColumn is bound to model index col, so view column col shows model column
        // col again; the header renderer created for that index in getDLFrame() is reattached
        // because a fresh TableColumn carries none.
        thParametric.getColumnModel().addColumn(new TableColumn(col));
        dLFrame.tbParametric.getColumnModel().getColumn(col).setHeaderRenderer(hdrRenderer[col]);
      }

      // The labels below require at least 40 view columns, so totalParamTableColumns must be 40 or
      // more when this runs; the multi-phase layout is L1 (5-13), LL (14-21), L2 (22-30), L3
      // (31-39). The LL group has no Power Switch Temp column, so it holds 8 columns while the
      // others hold 9.
      thParametric.getColumnModel().getColumn( 5).setHeaderValue("L1 Inverter Voltage");
      thParametric.getColumnModel().getColumn( 6).setHeaderValue("L1 Inverter Current");
      thParametric.getColumnModel().getColumn( 7).setHeaderValue("L1 Inverter Frequency");
      thParametric.getColumnModel().getColumn( 8).setHeaderValue("L1 Output VA");

      thParametric.getColumnModel().getColumn( 9).setHeaderValue("L1 Utility Voltage");
      thParametric.getColumnModel().getColumn(10).setHeaderValue("L1 Utility Current");
      thParametric.getColumnModel().getColumn(11).setHeaderValue("L1 Utility Frequency");

      thParametric.getColumnModel().getColumn(12).setHeaderValue("L1 Output ACV");
      thParametric.getColumnModel().getColumn(13).setHeaderValue("L1 Power Switch Temp");

      thParametric.getColumnModel().getColumn(14).setHeaderValue("LL Inverter Voltage");
      thParametric.getColumnModel().getColumn(15).setHeaderValue("LL Inverter Current");
      thParametric.getColumnModel().getColumn(16).setHeaderValue("LL Inverter Frequency");
      thParametric.getColumnModel().getColumn(17).setHeaderValue("LL Output VA");

      thParametric.getColumnModel().getColumn(18).setHeaderValue("LL Utility Voltage");
      thParametric.getColumnModel().getColumn(19).setHeaderValue("LL Utility Current");
      thParametric.getColumnModel().getColumn(20).setHeaderValue("LL Utility Frequency");

      thParametric.getColumnModel().getColumn(21).setHeaderValue("LL Output ACV");

      thParametric.getColumnModel().getColumn(22).setHeaderValue("L2 Inverter Voltage");
      thParametric.getColumnModel().getColumn(23).setHeaderValue("L2 Inverter Current");
      thParametric.getColumnModel().getColumn(24).setHeaderValue("L2 Inverter Frequency");
      thParametric.getColumnModel().getColumn(25).setHeaderValue("L2 Output VA");

      thParametric.getColumnModel().getColumn(26).setHeaderValue("L2 Utility Voltage");
      thParametric.getColumnModel().getColumn(27).setHeaderValue("L2 Utility Current");
      thParametric.getColumnModel().getColumn(28).setHeaderValue("L2 Utility Frequency");

      thParametric.getColumnModel().getColumn(29).setHeaderValue("L2 Output ACV");
      thParametric.getColumnModel().getColumn(30).setHeaderValue("L2 Power Switch Temp");

      thParametric.getColumnModel().getColumn(31).setHeaderValue("L3 Inverter Voltage");
      thParametric.getColumnModel().getColumn(32).setHeaderValue("L3 Inverter Current");
      thParametric.getColumnModel().getColumn(33).setHeaderValue("L3 Inverter Frequency");
      thParametric.getColumnModel().getColumn(34).setHeaderValue("L3 Output VA");

      thParametric.getColumnModel().getColumn(35).setHeaderValue("L3 Utility Voltage");
      thParametric.getColumnModel().getColumn(36).setHeaderValue("L3 Utility Current");
      thParametric.getColumnModel().getColumn(37).setHeaderValue("L3 Utility Frequency");

      thParametric.getColumnModel().getColumn(38).setHeaderValue("L3 Output ACV");
      thParametric.getColumnModel().getColumn(39).setHeaderValue("L3 Power Switch Temp");

      // Widths are reapplied after the rebuild because the re-added columns start with default
      // widths.
      setParamTableColWidth( 0, 140);
      setParamTableColWidth( 1, 120);
      setParamTableColWidth( 2, 120);
      setParamTableColWidth( 3, 120);
      setParamTableColWidth( 4, 120);

      setParamTableColWidth( 5, 140);
      setParamTableColWidth( 6, 140);
      setParamTableColWidth( 7, 150);
      setParamTableColWidth( 8, 110);

      setParamTableColWidth( 9, 120);
      setParamTableColWidth(10, 120);
      setParamTableColWidth(11, 140);

      setParamTableColWidth(12, 110);
      setParamTableColWidth(13, 150);

      setParamTableColWidth(14, 140);
      setParamTableColWidth(15, 140);
      setParamTableColWidth(16, 150);
      setParamTableColWidth(17, 110);

      setParamTableColWidth(18, 120);
      setParamTableColWidth(19, 120);
      setParamTableColWidth(20, 140);

      setParamTableColWidth(21, 110);

      setParamTableColWidth(22, 140);
      setParamTableColWidth(23, 140);
      setParamTableColWidth(24, 150);
      setParamTableColWidth(25, 110);

      setParamTableColWidth(26, 120);
      setParamTableColWidth(27, 120);
      setParamTableColWidth(28, 140);

      setParamTableColWidth(29, 110);
      setParamTableColWidth(30, 150);

      setParamTableColWidth(31, 140);
      setParamTableColWidth(32, 140);
      setParamTableColWidth(33, 150);
      setParamTableColWidth(34, 110);

      setParamTableColWidth(35, 120);
      setParamTableColWidth(36, 120);
      setParamTableColWidth(37, 140);

      setParamTableColWidth(38, 110);
      setParamTableColWidth(39, 150);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //                     Start Main Program With MAC Address                   //
    ///////////////////////////////////////////////////////////////////////////////

    if(macAddress.compareTo("") != 0)
    {
      // The poll thread runs this object's run() method.
      devicePollThread = new Thread(this,"startApplication()_DEVICEPOLL");
      devicePollThread.start();
    }
    else
    {
      deviceDlg.setVisible(true);
    }
  }

  /**
   * The single-phase frame's limit and data header labels all get the same small font.
   */
  public void FormatHeadersSP()
  {
    pSFrameSP.lbLowLimit.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbData.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbHighLimit.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbLowLimit1.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbData1.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbHighLimit1.setFont(new Font("Arial", Font.PLAIN, 9));
  }

  public void FormatHeaders()
  {
  }

	public void setMIBIPAddress(String oidEntered,
			String ipAddressOfTypeGarbage) {

		String community = "private";
		int version = 0;

		try {

			// A blank or all-whitespace address is routed to the same "not recognized" dialog as a
			// failed lookup instead of being resolved.
			if ((userIPAddress.trim()).compareTo("") == 0) {

				throw new java.net.UnknownHostException();

			}

			InetAddress agentAddress = InetAddress.getByName(userIPAddress);

			// SNMP version 0 means SNMPv1; the set is sent with community "private".
			SNMPv1CommunicationInterface comInterface = new SNMPv1CommunicationInterface(
					version, agentAddress, community);

			// The response's first binding pair is taken; its value is read but unused, so success
			// is shown only by no exception being thrown.
			SNMPSequence pair = (SNMPSequence) comInterface
					.setMIBEntry(oidEntered,
							new SNMPIPAddress(ipAddressOfTypeGarbage))
					.getSNMPObjectAt(0);

			SNMPObjectIdentifier snmpOID = (SNMPObjectIdentifier) pair
					.getSNMPObjectAt(0);

			pair.getSNMPObjectAt(1);

			// Pop up a dialog box:
			if (oidEntered.compareTo("1.3.6.1.4.1.30320.1.0.5.4.0") == 0) {
				// The dialog is picked by exact OID string match; any other OID is still sent but
				// shows no confirmation.
				JOptionPane.showMessageDialog(pSFrame,
						"IP Address set to " + ipAddressOfTypeGarbage, "Attention",
						JOptionPane.INFORMATION_MESSAGE);
			} else if (oidEntered.compareTo("1.3.6.1.4.1.30320.1.0.5.5.0") == 0) {
				JOptionPane.showMessageDialog(pSFrame,
						"Subnet Mask set to " + ipAddressOfTypeGarbage, "Attention",
						JOptionPane.INFORMATION_MESSAGE);
			} else if (oidEntered.compareTo("1.3.6.1.4.1.30320.1.0.5.6.0") == 0) {
				JOptionPane.showMessageDialog(pSFrame,
						"Default Gateway set to " + ipAddressOfTypeGarbage, "Attention",
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (java.net.UnknownHostException hostUnknown) {
			// Both an empty address and a failed lookup of userIPAddress end up here.
			System.err.println("Host IP address is not recognized.");
			JOptionPane
					.showMessageDialog(
							pSFrame,
							"Host IP address is not recognized. To setup communication,"
									+ "\n"
									+ "go to \"Find Device\" under \"Tools\" menu to discover your"
									+ "\n" + "device's IP address.",
							"Network Communication Error",
							JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			// Any other failure, including a bad address string or a class cast on the response,
			// is reported with the exception text.
			System.err.println("Error occurred during SNMP operation: " + e);
			// Pop up a dialog box:
			JOptionPane.showMessageDialog(pSFrame,
					"Error occurred during SNMP operation: " + e + "\n", "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Requires pSFrame to be set; with the default null this throws NullPointerException.
	 */
	public void closeAppMenus() {
		if (pSFrame.mFile.isPopupMenuVisible()) {
			pSFrame.mFile.setPopupMenuVisible(false);
			// Deselecting as well as hiding the popup keeps the menu from staying highlighted.
			pSFrame.mFile.setSelected(false);
		}
		if (pSFrame.mView.isPopupMenuVisible()) {
			pSFrame.mView.setPopupMenuVisible(false);
			pSFrame.mView.setSelected(false);
		}
		if (pSFrame.mHistory.isPopupMenuVisible()) {
			pSFrame.mHistory.setPopupMenuVisible(false);
			pSFrame.mHistory.setSelected(false);
		}
		if (pSFrame.mTools.isPopupMenuVisible()) {
			pSFrame.mTools.setPopupMenuVisible(false);
			pSFrame.mTools.setSelected(false);
		}
		if (pSFrame.mHelp.isPopupMenuVisible()) {
			pSFrame.mHelp.setPopupMenuVisible(false);
			pSFrame.mHelp.setSelected(false);
		}
	}
	
	
	/**
	 * Builds the main frame on first call and returns the same instance afterwards. All listeners
	 * are attached only inside this block, so they are registered once. The frame is left hidden;
	 * showing it is up to the caller.
	 */
	final ProductStatusFrame getProductStatusFrame() {
	    if (pSFrame == null) {
		pSFrame = new ProductStatusFrame();
		pSFrame.setVisible(false);
		FormatHeaders();
		
		// Appends the version text to whatever title the frame already has, so this runs only
		// once, on creation.
		pSFrame.setTitle(pSFrame.getTitle()+" "+"4.01G");
		pSFrame.lbCtrlCardStat1.setFont(new Font(pSFrame.lbCtrlCardStat1.getFont().getName(),Font.BOLD,10));
		pSFrame.lbCtrlCardStat2.setFont(new Font(pSFrame.lbCtrlCardStat2.getFont().getName(),Font.BOLD,10));
		pSFrame.lbCtrlCardStat3.setFont(new Font(pSFrame.lbCtrlCardStat3.getFont().getName(),Font.BOLD,10));

		// Hide the major panel.
		pSFrame.pnMajor.setVisible(false);
		// Add action listeners to the GUI components.
		pSFrame.miSaveSettings.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Settings are written to pssettings.ini in the working directory, the same file used
			// on exit and window close.
			saveSettingsToIniFile(new File("pssettings.ini"));
		    }
		});
		
		pSFrame.miExit.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e) {
			// Both process groups are stopped before settings are saved. System.exit ends the JVM,
			// so anything that must be written has to happen before it. The window-close handler
			// repeats this order.
			shutdownProcesses();
			shutdownProcesses2();
			saveSettingsToIniFile(new File("pssettings.ini"));
			System.exit(0);
		    }
		});

		pSFrame.cbmiSinglePhase.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			if (pSFrame.cbmiSinglePhase.isSelected()) {
				cbLabel = "Single-Phase";
				resetShutdownParameters();
				convertToPhase1Screen();
				
				// reset the parametric table header
				if(dLFrame.tbParametric.getColumnCount() > 14){
					// i stays 0: the first column is removed until none are left
					for(int i=0; i<dLFrame.tbParametric.getColumnCount();){
						// This loop only ends if thParametric is the header of
						// dLFrame.tbParametric and shares its column model. Each removal then
						// lowers getColumnCount() by one. If the two models were separate, the
						// count would never drop and the loop would not stop.
						thParametric.getColumnModel().removeColumn(thParametric.getColumnModel().getColumn(i));
					}				
					for(int i=0; i<14; i++){
						// new TableColumn(i) binds view column i to model column i. The model must
						// therefore supply at least 14 columns here (40 in the other layouts).
						// hdrRenderer must hold at least as many entries, or the next line throws.
						thParametric.getColumnModel().addColumn(new TableColumn(i));
						dLFrame.tbParametric.getColumnModel().getColumn(i).setHeaderRenderer(hdrRenderer[i]);
					}
					
					thParametric.getColumnModel().getColumn(0).setHeaderValue("Date");
					thParametric.getColumnModel().getColumn(1).setHeaderValue("Battery Voltage");
					thParametric.getColumnModel().getColumn(2).setHeaderValue("Battery Current");
					thParametric.getColumnModel().getColumn(3).setHeaderValue("A Bus Voltage");
					thParametric.getColumnModel().getColumn(4).setHeaderValue("B Bus Voltage");
					thParametric.getColumnModel().getColumn(5).setHeaderValue("Inverter Voltage");
					thParametric.getColumnModel().getColumn(6).setHeaderValue("Inverter Current");
					thParametric.getColumnModel().getColumn(7).setHeaderValue("Inverter Frequency");
					thParametric.getColumnModel().getColumn(8).setHeaderValue("Output VA");
					thParametric.getColumnModel().getColumn(9).setHeaderValue("Utility Voltage");
					thParametric.getColumnModel().getColumn(10).setHeaderValue("Utility Current");
					thParametric.getColumnModel().getColumn(11).setHeaderValue("Utility Frequency");
					thParametric.getColumnModel().getColumn(12).setHeaderValue("Output ACV");
					thParametric.getColumnModel().getColumn(13).setHeaderValue("Power Switch Temp");
					
			    	// These widths total 1800 pixels: 140 + 4×120 + 140 + 140 + 150 + 110 + 120 +
			    	// 120 + 140 + 110 + 150. They follow the same order as the header names above,
			    	// so a column added or moved needs its width moved too.
			    	setParamTableColWidth(0, 140);
					setParamTableColWidth(1, 120);
					setParamTableColWidth(2, 120);
					setParamTableColWidth(3, 120);
					setParamTableColWidth(4, 120);
					setParamTableColWidth(5, 140);
					setParamTableColWidth(6, 140);
					setParamTableColWidth(7, 150);
					setParamTableColWidth(8, 110);
					setParamTableColWidth(9, 120);
					setParamTableColWidth(10, 120);
					setParamTableColWidth(11, 140);
					setParamTableColWidth(12, 110);
					setParamTableColWidth(13, 150);		
				}
			}
		    }
		});

		pSFrame.cbmiBiPhase.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			if (pSFrame.cbmiBiPhase.isSelected()) {
				cbLabel = "Bi-Phase";
				resetShutdownParameters();
				convertToPhase2Screen();
				// i stays 0: the first column is removed until none are left
				for(int i=0;i<dLFrame.tbParametric.getColumnCount();){
					thParametric.getColumnModel().removeColumn(thParametric.getColumnModel().getColumn(i));
				}
				int new_col_count = 40;
				// The 40 columns are Date, four shared DC columns, then one block each for L1, LL,
				// L2 and L3. LL has no Power Switch Temp column, so its block is one column
				// shorter.
				for(int i=0;i<new_col_count;i++){
					thParametric.getColumnModel().addColumn(new TableColumn(i));
					dLFrame.tbParametric.getColumnModel().getColumn(i).setHeaderRenderer(hdrRenderer[i]);
				}
				thParametric.getColumnModel().getColumn(0).setHeaderValue("Date");
				thParametric.getColumnModel().getColumn(1).setHeaderValue("Battery Voltage");
				thParametric.getColumnModel().getColumn(2).setHeaderValue("Battery Current");
				thParametric.getColumnModel().getColumn(3).setHeaderValue("A Bus Voltage");
				thParametric.getColumnModel().getColumn(4).setHeaderValue("B Bus Voltage");
				thParametric.getColumnModel().getColumn(5).setHeaderValue("L1 Inverter Voltage");
				thParametric.getColumnModel().getColumn(6).setHeaderValue("L1 Inverter Current");
				thParametric.getColumnModel().getColumn(7).setHeaderValue("L1 Inverter Frequency");
				thParametric.getColumnModel().getColumn(8).setHeaderValue("L1 Output VA");
				thParametric.getColumnModel().getColumn(9).setHeaderValue("L1 Utility Voltage");
				thParametric.getColumnModel().getColumn(10).setHeaderValue("L1 Utility Current");
				thParametric.getColumnModel().getColumn(11).setHeaderValue("L1 Utility Frequency");
				thParametric.getColumnModel().getColumn(12).setHeaderValue("L1 Output ACV");
				thParametric.getColumnModel().getColumn(13).setHeaderValue("L1 Power Switch Temp");
				thParametric.getColumnModel().getColumn(14).setHeaderValue("LL Inverter Voltage");
				thParametric.getColumnModel().getColumn(15).setHeaderValue("LL Inverter Current");
				thParametric.getColumnModel().getColumn(16).setHeaderValue("LL Inverter Frequency");
				thParametric.getColumnModel().getColumn(17).setHeaderValue("LL Output VA");
				thParametric.getColumnModel().getColumn(18).setHeaderValue("LL Utility Voltage");
				thParametric.getColumnModel().getColumn(19).setHeaderValue("LL Utility Current");
				thParametric.getColumnModel().getColumn(20).setHeaderValue("LL Utility Frequency");
				thParametric.getColumnModel().getColumn(21).setHeaderValue("LL Output ACV");
				thParametric.getColumnModel().getColumn(22).setHeaderValue("L2 Inverter Voltage");
				thParametric.getColumnModel().getColumn(23).setHeaderValue("L2 Inverter Current");
				thParametric.getColumnModel().getColumn(24).setHeaderValue("L2 Inverter Frequency");
				thParametric.getColumnModel().getColumn(25).setHeaderValue("L2 Output VA");
				thParametric.getColumnModel().getColumn(26).setHeaderValue("L2 Utility Voltage");
				thParametric.getColumnModel().getColumn(27).setHeaderValue("L2 Utility Current");
				thParametric.getColumnModel().getColumn(28).setHeaderValue("L2 Utility Frequency");
				thParametric.getColumnModel().getColumn(29).setHeaderValue("L2 Output ACV");
				thParametric.getColumnModel().getColumn(30).setHeaderValue("L2 Power Switch Temp");
				thParametric.getColumnModel().getColumn(31).setHeaderValue("L3 Inverter Voltage");
				thParametric.getColumnModel().getColumn(32).setHeaderValue("L3 Inverter Current");
				thParametric.getColumnModel().getColumn(33).setHeaderValue("L3 Inverter Frequency");
				thParametric.getColumnModel().getColumn(34).setHeaderValue("L3 Output VA");
				thParametric.getColumnModel().getColumn(35).setHeaderValue("L3 Utility Voltage");
				thParametric.getColumnModel().getColumn(36).setHeaderValue("L3 Utility Current");
				thParametric.getColumnModel().getColumn(37).setHeaderValue("L3 Utility Frequency");
				thParametric.getColumnModel().getColumn(38).setHeaderValue("L3 Output ACV");
				thParametric.getColumnModel().getColumn(39).setHeaderValue("L3 Power Switch Temp");
		    	// Per-phase widths repeat the single-phase pattern for each block, so a block's
		    	// widths stay aligned with its header names.
		    	setParamTableColWidth(0, 140);
				setParamTableColWidth(1, 120);
				setParamTableColWidth(2, 120);
				setParamTableColWidth(3, 120);
				setParamTableColWidth(4, 120);
				setParamTableColWidth(5, 140);
				setParamTableColWidth(6, 140);
				setParamTableColWidth(7, 150);
				setParamTableColWidth(8, 110);
				setParamTableColWidth(9, 120);
				setParamTableColWidth(10, 120);
				setParamTableColWidth(11, 140);
				setParamTableColWidth(12, 110);
				setParamTableColWidth(13, 150);
				setParamTableColWidth(14, 140);
				setParamTableColWidth(15, 140);
				setParamTableColWidth(16, 150);
				setParamTableColWidth(17, 110);
				setParamTableColWidth(18, 120);
				setParamTableColWidth(19, 120);
				setParamTableColWidth(20, 140);
				setParamTableColWidth(21, 110);
				setParamTableColWidth(22, 140);
				setParamTableColWidth(23, 140);
				setParamTableColWidth(24, 150);
				setParamTableColWidth(25, 110);
				setParamTableColWidth(26, 120);
				setParamTableColWidth(27, 120);
				setParamTableColWidth(28, 140);
				setParamTableColWidth(29, 110);
				setParamTableColWidth(30, 150);
				setParamTableColWidth(31, 140);
				setParamTableColWidth(32, 140);
				setParamTableColWidth(33, 150);
				setParamTableColWidth(34, 110);
				setParamTableColWidth(35, 120);
				setParamTableColWidth(36, 120);
				setParamTableColWidth(37, 140);
				setParamTableColWidth(38, 110);
				setParamTableColWidth(39, 150);
			}
		    }
		});

		pSFrame.cbmiThreePhase.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			if (pSFrame.cbmiThreePhase.isSelected()) {
				cbLabel = "Three-Phase";
				resetShutdownParameters();
				convertToPhase3Screen();
				// i stays 0: the first column is removed until none are left
				for(int i=0;i<dLFrame.tbParametric.getColumnCount();){
					thParametric.getColumnModel().removeColumn(thParametric.getColumnModel().getColumn(i));
				}
				int new_col_count = 40;
				for(int i=0;i<new_col_count;i++){
					thParametric.getColumnModel().addColumn(new TableColumn(i));
					dLFrame.tbParametric.getColumnModel().getColumn(i).setHeaderRenderer(hdrRenderer[i]);
				}
				thParametric.getColumnModel().getColumn(0).setHeaderValue("Date");
				thParametric.getColumnModel().getColumn(1).setHeaderValue("Battery Voltage");
				thParametric.getColumnModel().getColumn(2).setHeaderValue("Battery Current");
				thParametric.getColumnModel().getColumn(3).setHeaderValue("A Bus Voltage");
				thParametric.getColumnModel().getColumn(4).setHeaderValue("B Bus Voltage");
				thParametric.getColumnModel().getColumn(5).setHeaderValue("L1 Inverter Voltage");
				thParametric.getColumnModel().getColumn(6).setHeaderValue("L1 Inverter Current");
				thParametric.getColumnModel().getColumn(7).setHeaderValue("L1 Inverter Frequency");
				thParametric.getColumnModel().getColumn(8).setHeaderValue("L1 Output VA");
				thParametric.getColumnModel().getColumn(9).setHeaderValue("L1 Utility Voltage");
				thParametric.getColumnModel().getColumn(10).setHeaderValue("L1 Utility Current");
				thParametric.getColumnModel().getColumn(11).setHeaderValue("L1 Utility Frequency");
				thParametric.getColumnModel().getColumn(12).setHeaderValue("L1 Output ACV");
				thParametric.getColumnModel().getColumn(13).setHeaderValue("L1 Power Switch Temp");
				thParametric.getColumnModel().getColumn(14).setHeaderValue("LL Inverter Voltage");
				thParametric.getColumnModel().getColumn(15).setHeaderValue("LL Inverter Current");
				thParametric.getColumnModel().getColumn(16).setHeaderValue("LL Inverter Frequency");
				thParametric.getColumnModel().getColumn(17).setHeaderValue("LL Output VA");
				thParametric.getColumnModel().getColumn(18).setHeaderValue("LL Utility Voltage");
				thParametric.getColumnModel().getColumn(19).setHeaderValue("LL Utility Current");
				thParametric.getColumnModel().getColumn(20).setHeaderValue("LL Utility Frequency");
				thParametric.getColumnModel().getColumn(21).setHeaderValue("LL Output ACV");
				thParametric.getColumnModel().getColumn(22).setHeaderValue("L2 Inverter Voltage");
				thParametric.getColumnModel().getColumn(23).setHeaderValue("L2 Inverter Current");
				thParametric.getColumnModel().getColumn(24).setHeaderValue("L2 Inverter Frequency");
				thParametric.getColumnModel().getColumn(25).setHeaderValue("L2 Output VA");
				thParametric.getColumnModel().getColumn(26).setHeaderValue("L2 Utility Voltage");
				thParametric.getColumnModel().getColumn(27).setHeaderValue("L2 Utility Current");
				thParametric.getColumnModel().getColumn(28).setHeaderValue("L2 Utility Frequency");
				thParametric.getColumnModel().getColumn(29).setHeaderValue("L2 Output ACV");
				thParametric.getColumnModel().getColumn(30).setHeaderValue("L2 Power Switch Temp");
				thParametric.getColumnModel().getColumn(31).setHeaderValue("L3 Inverter Voltage");
				thParametric.getColumnModel().getColumn(32).setHeaderValue("L3 Inverter Current");
				thParametric.getColumnModel().getColumn(33).setHeaderValue("L3 Inverter Frequency");
				thParametric.getColumnModel().getColumn(34).setHeaderValue("L3 Output VA");
				thParametric.getColumnModel().getColumn(35).setHeaderValue("L3 Utility Voltage");
				thParametric.getColumnModel().getColumn(36).setHeaderValue("L3 Utility Current");
				thParametric.getColumnModel().getColumn(37).setHeaderValue("L3 Utility Frequency");
				thParametric.getColumnModel().getColumn(38).setHeaderValue("L3 Output ACV");
				thParametric.getColumnModel().getColumn(39).setHeaderValue("L3 Power Switch Temp");
		    	setParamTableColWidth(0, 140);
				setParamTableColWidth(1, 120);
				setParamTableColWidth(2, 120);
				setParamTableColWidth(3, 120);
				setParamTableColWidth(4, 120);
				setParamTableColWidth(5, 140);
				setParamTableColWidth(6, 140);
				setParamTableColWidth(7, 150);
				setParamTableColWidth(8, 110);
				setParamTableColWidth(9, 120);
				setParamTableColWidth(10, 120);
				setParamTableColWidth(11, 140);
				setParamTableColWidth(12, 110);
				setParamTableColWidth(13, 150);
				setParamTableColWidth(14, 140);
				setParamTableColWidth(15, 140);
				setParamTableColWidth(16, 150);
				setParamTableColWidth(17, 110);
				setParamTableColWidth(18, 120);
				setParamTableColWidth(19, 120);
				setParamTableColWidth(20, 140);
				setParamTableColWidth(21, 110);
				setParamTableColWidth(22, 140);
				setParamTableColWidth(23, 140);
				setParamTableColWidth(24, 150);
				setParamTableColWidth(25, 110);
				setParamTableColWidth(26, 120);
				setParamTableColWidth(27, 120);
				setParamTableColWidth(28, 140);
				setParamTableColWidth(29, 110);
				setParamTableColWidth(30, 150);
				setParamTableColWidth(31, 140);
				setParamTableColWidth(32, 140);
				setParamTableColWidth(33, 150);
				setParamTableColWidth(34, 110);
				setParamTableColWidth(35, 120);
				setParamTableColWidth(36, 120);
				setParamTableColWidth(37, 140);
				setParamTableColWidth(38, 110);
				setParamTableColWidth(39, 150);
			}
		    }
		});

		pSFrame.miDataLogs.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
			    public void run() {
			      dLFrame.setLocationRelativeTo(pSFrame);
			      dLFrame.setVisible(true);
			    }
			});
		    }
		});

		pSFrame.miFindDevice.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Device search is allowed only when no poll thread exists. Stopping polling must
			// clear pollThread for this menu to work again.
			if (pollThread == null) {
			deviceDlg.setLocationRelativeTo(pSFrame);
			deviceDlg.setVisible(true);
			} else {
			JOptionPane.showMessageDialog(pSFrame,
						      "Stop polling before searching for devices.",
						      "Attention", JOptionPane.INFORMATION_MESSAGE);
			}
		    }
		});
		
		pSFrame.miIPConfiguration.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e) {
			// Polling is stopped before any device dialog opens, so the dialog is not competing
			// with the poll thread for the connection.
			stopPolling();
			// Pick the dialog matching the connected device type.
			if (getDeviceType() == 30874 ||
				getDeviceType() == 30859 ||
				getDeviceType() == 30860 ||
				getDeviceType() == 30861 ||
				getDeviceType() == 30875 ||
				getDeviceType() == 30876 ||
				getDeviceType() == 30877 ||
				getDeviceType() == 30731 ||
				getDeviceType() == 30732 ||
				getDeviceType() == 30733){
			    ipConfigDlg.setServerIP(userIPAddress);
			    ipConfigDlg.setServerPort(502);
			    ipConfigDlg.setLocationRelativeTo(pSFrame);
			    ipConfigDlg.setVisible(true);
			}else if(getDeviceType() == 30735 ||
				getDeviceType() == 30863 ||
				getDeviceType() == 30847 ||
				getDeviceType() == 30831 ||
				getDeviceType() == 30815 ||
				getDeviceType() == 30799 ||
				getDeviceType() == 30783 ||
				getDeviceType() == 30991 ||
				getDeviceType() == 31087 ||
				getDeviceType() == 31103 ||
				getDeviceType() == 31119 ||
				getDeviceType() == 31039 ||
				getDeviceType() == 31055 ||
				getDeviceType() == 31071){
			    ipConfigDlg3.setServerIP(userIPAddress);
			    ipConfigDlg3.setServerPort(502);
			    ipConfigDlg3.setLocationRelativeTo(pSFrame);
			    ipConfigDlg3.setVisible(true);
			}else{
			    ipConfigDlg2.setServerIP(userIPAddress);
			    ipConfigDlg2.setServerPort(502);
			    ipConfigDlg2.setLocationRelativeTo(pSFrame);
			    ipConfigDlg2.setVisible(true);
			}
		    }
		});
		
		pSFrame.miRemoteShutdownManager.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e) {
			shutdownProcesses();
			// Data is marked inconsistent because the processes feeding the display have just been
			// stopped.
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			resetShutdownParameters();
			remShutdownDlg.setLocationRelativeTo(pSFrame);
			remShutdownDlg.setVisible(true);			
		    }
		});

		pSFrame.miSNMPIP.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			stopPolling();
			snmpDlg.setLocationRelativeTo(pSFrame);
			snmpDlg.setVisible(true);
		    }
		});

		pSFrame.miSNMPDCVTrap.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			stopPolling();
			snmpDCVDlg.setServerIP(userIPAddress);
			snmpDCVDlg.setServerPort(502);
			snmpDCVDlg.setLocationRelativeTo(pSFrame);
			snmpDCVDlg.setVisible(true);
		    }
		});

		pSFrame.miSystemCalibration.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			stopPolling();
			if (getDeviceType() == 30874 ||
				getDeviceType() == 30859 ||
				getDeviceType() == 30860 ||
				getDeviceType() == 30861 ||
				getDeviceType() == 30875 ||
				getDeviceType() == 30876 ||
				getDeviceType() == 30877 ||
				getDeviceType() == 30731 ||
				getDeviceType() == 30732 ||
				getDeviceType() == 30733) {
			    sysCalDlg.setServerIP(userIPAddress);
			    sysCalDlg.setServerPort(502);
			    sysCalDlg.setLocationRelativeTo(pSFrame);
			    sysCalDlg.setVisible(true);
			} else if(getDeviceType() == 30735 ||
					getDeviceType() == 30863 ||
					getDeviceType() == 30847 ||
					getDeviceType() == 30831 ||
					getDeviceType() == 30815 ||
					getDeviceType() == 30799 ||
					getDeviceType() == 30783 ||
					getDeviceType() == 30991 ||
					getDeviceType() == 31087 ||
					getDeviceType() == 31103 ||
					getDeviceType() == 31119 ||
					getDeviceType() == 31039 ||
					getDeviceType() == 31055 ||
					getDeviceType() == 31071){
			    sysCalDlg3.setServerIP(userIPAddress);
			    sysCalDlg3.setServerPort(502);
			    sysCalDlg3.setLocationRelativeTo(pSFrame);
			    sysCalDlg3.setVisible(true);
			} else if(getDeviceType() == 30464){
			    sysCalDlg4.setServerIP(userIPAddress);
			    sysCalDlg4.setServerPort(502);
			    sysCalDlg4.setLocationRelativeTo(pSFrame);
			    sysCalDlg4.setVisible(true);
			} else {
			sysCalDlg2.setServerIP(userIPAddress);
			sysCalDlg2.setServerPort(502);
			sysCalDlg2.setLocationRelativeTo(pSFrame);
			sysCalDlg2.setVisible(true);
			}
		    }
		});

		pSFrame.miSystemConfiguration.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			stopPolling();
			if (getDeviceType() == 30874 || 
				getDeviceType() == 30875 || 
				getDeviceType() == 30876 ||
				getDeviceType() == 30877 ||
				getDeviceType() == 30731 ||
				getDeviceType() == 30732 ||
				getDeviceType() == 30733){
			    // && binds tighter than ||. The test reads (phase build 1223 and gateway build 18)
			    // or (both builds 0). Any other combination opens the MX configuration dialog.
			    if (getPhaseBuildNo() == 1223
				&& getGatewayBuildNo() == 18
				|| getPhaseBuildNo() == 0
				&& getGatewayBuildNo() == 0) {
				sysConfigDlg.setServerIP(userIPAddress);
				sysConfigDlg.setServerPort(502);
				sysConfigDlg.setLocationRelativeTo(pSFrame);
				sysConfigDlg.setVisible(true);
			    } else {
				sysConfigDlg5.setServerIP(userIPAddress);
				sysConfigDlg5.setServerPort(502);
				sysConfigDlg5.setLocationRelativeTo(pSFrame);
				sysConfigDlg5.setVisible(true);
			    }
			}
			else if (getDeviceType() == 30859
					|| getDeviceType() == 30860
					|| getDeviceType() == 30861
					) {
			    sysConfigDlg3.setServerIP(userIPAddress);
			    sysConfigDlg3.setServerPort(502);
			    sysConfigDlg3.setLocationRelativeTo(pSFrame);
			    sysConfigDlg3.setVisible(true);
			} else if(getDeviceType() == 30735 ||
					getDeviceType() == 30863 ||
					getDeviceType() == 30847 ||
					getDeviceType() == 30831 ||
					getDeviceType() == 30815 ||
					getDeviceType() == 30799 ||
					getDeviceType() == 30783 ||
					getDeviceType() == 30991 ||
					getDeviceType() == 31087 ||
					getDeviceType() == 31103 ||
					getDeviceType() == 31119 ||
					getDeviceType() == 31039 ||
					getDeviceType() == 31055 ||
					getDeviceType() == 31071
				) {
			    sysConfigDlg4.setServerIP(userIPAddress);
			    sysConfigDlg4.setServerPort(502);
				// Because 30859–30861 are handled by the branch above, only 30991, 31087, 31103,
				// 31119, 31039, 31055 and 31071 actually enable the STS settings here. The
				// remaining types in the outer list disable them.
				if(getDeviceType() == 30859 ||
					      getDeviceType() == 30860 ||
					      getDeviceType() == 30861 ||
					      getDeviceType() == 30991 ||
					      getDeviceType() == 31087 ||
					      getDeviceType() == 31103 ||
					      getDeviceType() == 31119 ||
					      getDeviceType() == 31039 ||
					      getDeviceType() == 31055 ||
					      getDeviceType() == 31071
					      ){
					    // STS controller settings are enabled only for these device types
					    sysConfigDlg4.enableSTSControllerSettings();
					}else{					    
					    sysConfigDlg4.disableSTSControllerSettings();
					}
			    sysConfigDlg4.setLocationRelativeTo(pSFrame);
			    sysConfigDlg4.setVisible(true);
			} else {
			    sysConfigDlg2.setServerIP(userIPAddress);
			    sysConfigDlg2.setServerPort(502);
			    sysConfigDlg2.setLocationRelativeTo(pSFrame);
			    sysConfigDlg2.setVisible(true);
			}
		    }
		});

		pSFrame.miSystemDiagnostics.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// The dialog is filled and diagnostics run only after at least one poll iteration has
			// finished. Before that, the dialog is still shown below, but nothing is set on it.
			// btStop sets firstPollIteration back to true.
			if(!firstPollIteration){
				if (getDeviceType() == 30874 || 
					getDeviceType() == 30875 || 
					getDeviceType() == 30876 || 
					getDeviceType() == 30877 ||
					getDeviceType() == 30731 ||
					getDeviceType() == 30732 ||
					getDeviceType() == 30733){
					stopPolling();
				    sysDiagDlg.setServerIP(userIPAddress);
				    sysDiagDlg.setServerPort(502);
					  sysDiagDlg.setPacketCounter(mbPacketCounter);
				    sysDiagDlg.setSystemTypeField("SCR Controller");
				    // The diagnostics run is queued on the event thread. It therefore starts only
				    // after this listener returns, which is after setVisible at the end of the
				    // handler.
				    EventQueue.invokeLater(new Runnable(){
					public void run(){
							  sysDiagDlg.runSCRControllerDiagnostics(mbPacketCounter);
					}
				    });
				} else if (getDeviceType() == 30858
					|| getDeviceType() == 30859
					|| getDeviceType() == 30860
					|| getDeviceType() == 30861) {
					stopPolling();
					sysDiagDlg.setServerIP(userIPAddress);
					sysDiagDlg.setServerPort(502);
					sysDiagDlg.setPacketCounter(mbPacketCounter);
					sysDiagDlg.setSystemTypeField("UC STS Controller");
					EventQueue.invokeLater(new Runnable(){
						public void run(){
							sysDiagDlg.runSCRControllerDiagnostics(mbPacketCounter);
						}
					});
				}
				else if(getDeviceType() == 30735 ||
					      getDeviceType() == 30863 ||
					      getDeviceType() == 30847 ||
					      getDeviceType() == 30831 ||
					      getDeviceType() == 30815 ||
					      getDeviceType() == 30799 ||
					      getDeviceType() == 30783 ||
					      getDeviceType() == 30991 ||
					      getDeviceType() == 31087 ||
					      getDeviceType() == 31103 ||
					      getDeviceType() == 31119 ||
					      getDeviceType() == 31039 ||
					      getDeviceType() == 31055 ||
					      getDeviceType() == 31071
					      ){
					sysDiagDlg.setSystemTypeField("UC Monitor Card");
				}
				else {
				    stopPolling();
				    // Labels are chosen by exact type: 768 and 69 have their own text, and every
				    // other remaining type gets the transfer-switch label.
				    if(getDeviceType() == 768)
					sysDiagDlg.setSystemTypeField("System Monitor 2 with SCR");
				    else if(getDeviceType() == 69)
					sysDiagDlg.setSystemTypeField("System Monitor 2 Card Only");
				    else
					sysDiagDlg.setSystemTypeField("System Monitor 2 with Xfer Switch");
				    sysDiagDlg.setServerIP(userIPAddress);
				    sysDiagDlg.setServerPort(502);
						  sysDiagDlg.setPacketCounter(mbPacketCounter);
				    EventQueue.invokeLater(new Runnable(){
					public void run(){
							  sysDiagDlg.runSysMon2Diagnostics(mbPacketCounter);
					}
				    }); //invokeLater
				}
			
			} 
				// Runs whether or not the block above ran, so the dialog always opens.
				sysDiagDlg.setLocationRelativeTo(pSFrame);
				sysDiagDlg.setVisible(true);
		    }
		});

		pSFrame.miEnergyCalibration.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			stopPolling();
			energyCalDlg.setServerIP(userIPAddress);
			energyCalDlg.setServerPort(502);
			energyCalDlg.setLocationRelativeTo(pSFrame);
			energyCalDlg.setVisible(true);
		    }
		});
		pSFrame.miABBusConfiguration.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// AB Bus configuration is offered only when the gateway build is above 2891. Otherwise
			// polling continues and a notice is shown.
			if (getGatewayBuildNo() > 2891) {
			    stopPolling();
			    abBusConfigDlg.setServerIP(userIPAddress);
			    abBusConfigDlg.setServerPort(502);
			    abBusConfigDlg.setLocationRelativeTo(pSFrame);
			    abBusConfigDlg.setVisible(true);
			} else {
			    JOptionPane
				.showMessageDialog(
						   pSFrame,
						   "System not compatible with AB Bus configuration options!",
						   "Attention",
						   JOptionPane.INFORMATION_MESSAGE);
			}
		    }
		});

		pSFrame.miAlarmStates.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
			    public void run() {
					// This work runs on the event thread, and waitFor blocks it until the external
					// viewer exits. The whole interface stops repainting and responding meanwhile.
					// The viewer jar is looked up relative to the working directory.
					try{
						Runtime rt = Runtime.getRuntime();
						pSFrame.setEnabled(false);
						java.lang.Process pro = rt.exec("java -jar brimeNo.jar");
						// keep the main window disabled until the alarm viewer exits
						pro.waitFor();
					}
					catch(IOException ioe){
						JOptionPane.showMessageDialog(pSFrame, "Java Error: IO Exception.");
					}
					catch(InterruptedException ie){
						JOptionPane.showMessageDialog(pSFrame, "Java Error: Interrupted Exception.");
					}
					finally{
						pSFrame.setEnabled(true);
					}
			    }
			});
		    }
		});

		pSFrame.miAdvancedSettings.addActionListener(
			new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
				// The auto-shutdown fields and labels follow the current auto-shutdown setting
				// each time the dialog is opened. Both branches must list the same components.
				if(getEnableAutoShutdown()){
				    advSetDlg.lbLine1.setEnabled(true);
				    advSetDlg.lbLine2a.setEnabled(true);
				    advSetDlg.tfBattVoltThreshold.setEnabled(true);
				    advSetDlg.lbLine2b.setEnabled(true);
				    advSetDlg.tfBattVoltDuration.setEnabled(true);
				    advSetDlg.lbLine2c.setEnabled(true);
				    advSetDlg.lbLine3.setEnabled(true);
				    advSetDlg.lbLine4.setEnabled(true);
				    advSetDlg.lbLine5.setEnabled(true);
				    advSetDlg.lbLine6.setEnabled(true);
				    advSetDlg.lbLine7.setEnabled(true);
				    advSetDlg.lbLine8.setEnabled(true);
				}else{
				    advSetDlg.lbLine1.setEnabled(false);
				    advSetDlg.lbLine2a.setEnabled(false);
				    advSetDlg.tfBattVoltThreshold.setEnabled(false);
				    advSetDlg.lbLine2b.setEnabled(false);
				    advSetDlg.tfBattVoltDuration.setEnabled(false);
				    advSetDlg.lbLine2c.setEnabled(false);
				    advSetDlg.lbLine3.setEnabled(false);
				    advSetDlg.lbLine4.setEnabled(false);
				    advSetDlg.lbLine5.setEnabled(false);
				    advSetDlg.lbLine6.setEnabled(false);
				    advSetDlg.lbLine7.setEnabled(false);
				    advSetDlg.lbLine8.setEnabled(false);
				}							
				advSetDlg.setLocationRelativeTo(pSFrame);
				advSetDlg.setVisible(true);
			    }
			}
		);

		pSFrame.miAbout.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			aboutDlg.setLocationRelativeTo(pSFrame);
			aboutDlg.setVisible(true);
		    }
		});

		pSFrame.btMode.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// The mode label doubles as the mode state. Any text other than "Receive" or "Poll" is
			// left unchanged by this button.
			String mode = pSFrame.lbMode.getText();
		
			if (mode.compareTo("Receive") == 0) {
			    pSFrame.lbMode.setText("Poll");
			} else if (mode.compareTo("Poll") == 0) {
			    pSFrame.lbMode.setText("Receive");
			}
		    }
		});

		pSFrame.btRun.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			String mode = pSFrame.lbMode.getText();
			
			if (mode.compareTo("Poll") == 0) {
				// Polling cannot start while the remote shutdown window is open. Running processes
				// are stopped first so that the new poll thread is the only one, and the log
				// interval is reset from the current time before it starts.
				if(!remShutdownDlg.isVisible()){
				    shutdownProcesses();
				    // Must come before startModbusPollThread so the thread sees the new log start
				    // time.
				    updateLogTimeInterval(new Date());
					startModbusPollThread();
				}else{
					JOptionPane.showMessageDialog(pSFrame,
							  "Close the Remote Shutdown Manager window before polling.",
							  "Attention",
							  JOptionPane.INFORMATION_MESSAGE);
				}
			} else if (mode.compareTo("Receive") == 0) {
			    JOptionPane.showMessageDialog(pSFrame,
							  "This feature is currently not available.",
							  "Receive Mode",
							  JOptionPane.INFORMATION_MESSAGE);
			}
		    }
		});

		pSFrame.btStop.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			shutdownProcesses();
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			
			// Resetting this flag keeps the diagnostics menu from using data until a new poll
			// iteration completes.
			firstPollIteration = true;
			// The restart counter is set to zero on every manual stop, then read back for the
			// console message.
			restartedPolling(0);
			System.out.println("Status: Polling restart counter reset to "+restartedPolling());

			resetShutdownParameters();
			
		    }
		});

		pSFrame.addWindowListener(new WindowAdapter(){
		    public void windowClosing(WindowEvent e) {
			shutdownProcesses();					
			shutdownProcesses2();
			saveSettingsToIniFile(new File("pssettings.ini"));
			System.exit(0);
		    }
		});

		// Clicking the inverter tab closes any open application menus.
		pSFrame.tpInverter.addMouseListener(new MouseAdapter(){
		    public void mouseClicked(MouseEvent e){
			closeAppMenus();
		    }
		});

	    }

	    return pSFrame;
	}

	/**
	 * Determines the device class from the serial number part of an address string.
	 *
	 * @param s Address string; the hex number starts at index 9, ':' and '-' are ignored.
	 * @return 0, 1 or 2 for a known serial number range, -1 otherwise.
	 */
	public int convertToClassType(String s) {
		// The text from index 9 onward has ':' and '-' removed and is then read as hex. For
		// example, a suffix "00:00:65" becomes "000065", which is 101 and falls in class 0. A
		// string shorter than 9 characters throws StringIndexOutOfBoundsException. A suffix that
		// is empty or not hex throws NumberFormatException, and neither exception is caught here.
		int serial = Integer.parseInt(s.substring(9, s.length()).replaceAll(":", "").replaceAll("-", ""), 16);

		// The three ranges do not overlap, so the order of the checks does not change the result.
		// Serials between 524288 and 4194404, and any above 8912895, fall through to -1.
		if (serial >= 101 && serial <= 524287) {
			return 0;
		}
		if (serial >= 8388709 && serial <= 8912895) {
			return 1;
		}
		if (serial >= 4194405 && serial <= 4718591) {
			return 2;
		}
		return -1;
	}

	/**
	 * Stops polling of the inverter and marks the displayed data as inconsistent.
	 */
	public void stopPolling() {
		// Processes are shut down first, and only then is the data state marked "Inconsistent" in
		// red, so the label never claims inconsistency while polling is still running.
		shutdownProcesses();

		pSFrame.lbDataState.setText("Inconsistent");
		pSFrame.lbDataState.setForeground(Color.red);
	}

	/** Restarts polling unless this is still the first poll iteration. */
	public void restartPolling() {
		// During the first poll iteration nothing is shut down, counted or restarted, so calling
		// this early has no effect.
		if (!firstPollIteration) {
			shutdownProcesses();

			// The log interval is recalculated from the current time before the counter is bumped
			// and the new poll thread starts, so the new thread sees the updated schedule.
			updateLogTimeInterval(new Date());

			restartedPollingAdd1();

			System.out.println("Status: Polling restart counter increased to " + restartedPolling() + ".");

			startModbusPollThread();
		}
	}

	/** The same as restartPolling but shutting down through shutdownProcessesB. */
	public void restartPolling2() {
		if (!firstPollIteration) {
			shutdownProcessesB();

			updateLogTimeInterval(new Date());

			restartedPollingAdd1();

			System.out.println("Status: Polling restart counter increased to " + restartedPolling() + ".");

			startModbusPollThread();
		}
	}

	/**
	 * Processes the configuration file for its preference settings.
	 *
	 * @param file Config file.
	 */
	public void processIniFile(File file) {
		String section = "";
		// Indexes 0, 1 and 2 track whether hours, minutes and seconds have each been read from the
		// file.
		boolean[] logIntervalSet = { false, false, false };

		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line, key, value;

			// Lines are read while the reader reports ready, and each line is trimmed, so indented
			// entries still match.
			while (reader.ready()) {
				line = reader.readLine().trim();

				// Spaces inside a section name are removed, so "[General Limits]" selects the same
				// section as "[GeneralLimits]".
				if (line.startsWith("[") && line.endsWith("]")) {
					section = line.substring(1, line.length() - 1).trim().replaceAll(" ", "");
					continue;
				} else if (!line.startsWith("[") && !line.endsWith("]") && line.indexOf("=") != -1) {
					key = line.substring(0, line.indexOf("=")).trim();
					value = line.substring(line.indexOf("=") + 1).trim();

					// Keys are matched only within the current section, so a key that appears
					// before any section header, or under an unknown section, is ignored.
					if (section.compareTo("Device") == 0) {
						if (key.compareTo("MACAddress") == 0) {
							macAddress = value;
							deviceDlg.tfCurrMACAddress.setText(macAddress);
						} else if (key.compareTo("Name") == 0) {
							// An empty Name falls back to "Inverter1", so the first tab always has
							// a title.
							if (value.compareTo("") == 0) {
								inverterName = "Inverter1";
								pSFrame.tpInverter.setTitleAt(0, inverterName);
								deviceDlg.tfInverterName.setText(inverterName);
							} else {
								inverterName = value;
								pSFrame.tpInverter.setTitleAt(0, inverterName);
								deviceDlg.tfInverterName.setText(inverterName);
							}
						} else if (key.compareTo("Description") == 0) {
							// The tooltip and dialog field are only set for a non-empty
							// description, but the stored description is updated even when the
							// value is empty.
							if (value.compareTo("") != 0) {
								pSFrame.tpInverter.setToolTipTextAt(0, value);
								deviceDlg.tfInverterDesc.setText(value);
							}

							inverterDesc = value;
						}

					}

					if (section.compareTo("GeneralLimits") == 0) {
						if (key.compareTo("BattVoltLow") == 0) {
							pSFrame.tfBattVoltLow.setText(value);
						} else if (key.compareTo("BattVoltHigh") == 0) {
							pSFrame.tfBattVoltHigh.setText(value);
						} else if (key.compareTo("BattCurrLow") == 0) {
							pSFrame.tfBattCurrLow.setText(value);
						} else if (key.compareTo("BattCurrHigh") == 0) {
							pSFrame.tfBattCurrHigh.setText(value);
						} else if (key.compareTo("ABusVoltLow") == 0) {
							pSFrame.tfABusVoltLow.setText(value);
						} else if (key.compareTo("ABusVoltHigh") == 0) {
							pSFrame.tfABusVoltHigh.setText(value);
						} else if (key.compareTo("BBusVoltLow") == 0) {
							pSFrame.tfBBusVoltLow.setText(value);
						} else if (key.compareTo("BBusVoltHigh") == 0) {
							pSFrame.tfBBusVoltHigh.setText(value);
						}
					}

					if (section.compareTo("Line1Limits") == 0) {
						if (key.compareTo("InvVoltLow1") == 0) {
							pSFrame.getInvVoltLow1Field().setText(value);
						} else if (key.compareTo("InvVoltHigh1") == 0) {
							pSFrame.getInvVoltHigh1Field().setText(value);
						} else if (key.compareTo("InvCurrLow1") == 0) {
							pSFrame.getInvCurrLow1Field().setText(value);
						} else if (key.compareTo("InvCurrHigh1") == 0) {
							pSFrame.getInvCurrHigh1Field().setText(value);
						} else if (key.compareTo("InvFreqLow1") == 0) {
							pSFrame.getInvFreqLow1Field().setText(value);
						} else if (key.compareTo("InvFreqHigh1") == 0) {
							pSFrame.getInvFreqHigh1Field().setText(value);
						} else if (key.compareTo("OutputVALow1") == 0) {
							pSFrame.getOutputVALow1Field().setText(value);
						} else if (key.compareTo("OutputVAHigh1") == 0) {
							pSFrame.getOutputVAHigh1Field().setText(value);
						} else if (key.compareTo("UtilVoltLow1") == 0) {
							pSFrame.getUtilVoltLow1Field().setText(value);
						} else if (key.compareTo("UtilVoltHigh1") == 0) {
							pSFrame.getUtilVoltHigh1Field().setText(value);
						} else if (key.compareTo("UtilCurrLow1") == 0) {
							pSFrame.getUtilCurrLow1Field().setText(value);
						} else if (key.compareTo("UtilCurrHigh1") == 0) {
							pSFrame.getUtilCurrHigh1Field().setText(value);
						} else if (key.compareTo("UtilFreqLow1") == 0) {
							pSFrame.getUtilFreqLow1Field().setText(value);
						} else if (key.compareTo("UtilFreqHigh1") == 0) {
							pSFrame.getUtilFreqHigh1Field().setText(value);
						} else if (key.compareTo("OutACVLow1") == 0) {
							pSFrame.getOutACVLow1Field().setText(value);
						} else if (key.compareTo("OutACVHigh1") == 0) {
							pSFrame.getOutACVHigh1Field().setText(value);
						} else if (key.compareTo("BoardTempLow1") == 0) {
							pSFrame.getBoardTempLow1Field().setText(value);
						} else if (key.compareTo("BoardTempHigh1") == 0) {
							pSFrame.getBoardTempHigh1Field().setText(value);
						}
					}

					if (section.compareTo("LinetoLineLimits") == 0) {
						if (key.compareTo("InvVoltLowL") == 0) {
							pSFrame.getInvVoltLowLField().setText(value);
						} else if (key.compareTo("InvVoltHighL") == 0) {
							pSFrame.getInvVoltHighLField().setText(value);
						} else if (key.compareTo("InvCurrLowL") == 0) {
							pSFrame.getInvCurrLowLField().setText(value);
						} else if (key.compareTo("InvCurrHighL") == 0) {
							pSFrame.getInvCurrHighLField().setText(value);
						} else if (key.compareTo("InvFreqLowL") == 0) {
							pSFrame.getInvFreqLowLField().setText(value);
						} else if (key.compareTo("InvFreqHighL") == 0) {
							pSFrame.getInvFreqHighLField().setText(value);
						} else if (key.compareTo("OutputVALowL") == 0) {
							pSFrame.getOutputVALowLField().setText(value);
						} else if (key.compareTo("OutputVAHighL") == 0) {
							pSFrame.getOutputVAHighLField().setText(value);
						} else if (key.compareTo("UtilVoltLowL") == 0) {
							pSFrame.getUtilVoltLowLField().setText(value);
						} else if (key.compareTo("UtilVoltHighL") == 0) {
							pSFrame.getUtilVoltHighLField().setText(value);
						} else if (key.compareTo("UtilCurrLowL") == 0) {
							pSFrame.getUtilCurrLowLField().setText(value);
						} else if (key.compareTo("UtilCurrHighL") == 0) {
							pSFrame.getUtilCurrHighLField().setText(value);
						} else if (key.compareTo("UtilFreqLowL") == 0) {
							pSFrame.getUtilFreqLowLField().setText(value);
						} else if (key.compareTo("UtilFreqHighL") == 0) {
							pSFrame.getUtilFreqHighLField().setText(value);
						} else if (key.compareTo("OutACVLowL") == 0) {
							pSFrame.getOutACVLowLField().setText(value);
						} else if (key.compareTo("OutACVHighL") == 0) {
							pSFrame.getOutACVHighLField().setText(value);
						}
					}

					if (section.compareTo("Line2Limits") == 0) {
						if (key.compareTo("InvVoltLow2") == 0) {
							pSFrame.getInvVoltLow2Field().setText(value);
						} else if (key.compareTo("InvVoltHigh2") == 0) {
							pSFrame.getInvVoltHigh2Field().setText(value);
						} else if (key.compareTo("InvCurrLow2") == 0) {
							pSFrame.getInvCurrLow2Field().setText(value);
						} else if (key.compareTo("InvCurrHigh2") == 0) {
							pSFrame.getInvCurrHigh2Field().setText(value);
						} else if (key.compareTo("InvFreqLow2") == 0) {
							pSFrame.getInvFreqLow2Field().setText(value);
						} else if (key.compareTo("InvFreqHigh2") == 0) {
							pSFrame.getInvFreqHigh2Field().setText(value);
						} else if (key.compareTo("OutputVALow2") == 0) {
							pSFrame.getOutputVALow2Field().setText(value);
						} else if (key.compareTo("OutputVAHigh2") == 0) {
							pSFrame.getOutputVAHigh2Field().setText(value);
						} else if (key.compareTo("UtilVoltLow2") == 0) {
							pSFrame.getUtilVoltLow2Field().setText(value);
						} else if (key.compareTo("UtilVoltHigh2") == 0) {
							pSFrame.getUtilVoltHigh2Field().setText(value);
						} else if (key.compareTo("UtilCurrLow2") == 0) {
							pSFrame.getUtilCurrLow2Field().setText(value);
						} else if (key.compareTo("UtilCurrHigh2") == 0) {
							pSFrame.getUtilCurrHigh2Field().setText(value);
						} else if (key.compareTo("UtilFreqLow2") == 0) {
							pSFrame.getUtilFreqLow2Field().setText(value);
						} else if (key.compareTo("UtilFreqHigh2") == 0) {
							pSFrame.getUtilFreqHigh2Field().setText(value);
						} else if (key.compareTo("OutACVLow2") == 0) {
							pSFrame.getOutACVLow2Field().setText(value);
						} else if (key.compareTo("OutACVHigh2") == 0) {
							pSFrame.getOutACVHigh2Field().setText(value);
						} else if (key.compareTo("BoardTempLow2") == 0) {
							pSFrame.getBoardTempLow2Field().setText(value);
						} else if (key.compareTo("BoardTempHigh2") == 0) {
							pSFrame.getBoardTempHigh2Field().setText(value);
						}
					}

					if (section.compareTo("Line3Limits") == 0) {
						if (key.compareTo("InvVoltLow3") == 0) {
							pSFrame.getInvVoltLow3Field().setText(value);
						} else if (key.compareTo("InvVoltHigh3") == 0) {
							pSFrame.getInvVoltHigh3Field().setText(value);
						} else if (key.compareTo("InvCurrLow3") == 0) {
							pSFrame.getInvCurrLow3Field().setText(value);
						} else if (key.compareTo("InvCurrHigh3") == 0) {
							pSFrame.getInvCurrHigh3Field().setText(value);
						} else if (key.compareTo("InvFreqLow3") == 0) {
							pSFrame.getInvFreqLow3Field().setText(value);
						} else if (key.compareTo("InvFreqHigh3") == 0) {
							pSFrame.getInvFreqHigh3Field().setText(value);
						} else if (key.compareTo("OutputVALow3") == 0) {
							pSFrame.getOutputVALow3Field().setText(value);
						} else if (key.compareTo("OutputVAHigh3") == 0) {
							pSFrame.getOutputVAHigh3Field().setText(value);
						} else if (key.compareTo("UtilVoltLow3") == 0) {
							pSFrame.getUtilVoltLow3Field().setText(value);
						} else if (key.compareTo("UtilVoltHigh3") == 0) {
							pSFrame.getUtilVoltHigh3Field().setText(value);
						} else if (key.compareTo("UtilCurrLow3") == 0) {
							pSFrame.getUtilCurrLow3Field().setText(value);
						} else if (key.compareTo("UtilCurrHigh3") == 0) {
							pSFrame.getUtilCurrHigh3Field().setText(value);
						} else if (key.compareTo("UtilFreqLow3") == 0) {
							pSFrame.getUtilFreqLow3Field().setText(value);
						} else if (key.compareTo("UtilFreqHigh3") == 0) {
							pSFrame.getUtilFreqHigh3Field().setText(value);
						} else if (key.compareTo("OutACVLow3") == 0) {
							pSFrame.getOutACVLow3Field().setText(value);
						} else if (key.compareTo("OutACVHigh3") == 0) {
							pSFrame.getOutACVHigh3Field().setText(value);
						} else if (key.compareTo("BoardTempLow3") == 0) {
							pSFrame.getBoardTempLow3Field().setText(value);
						} else if (key.compareTo("BoardTempHigh3") == 0) {
							pSFrame.getBoardTempHigh3Field().setText(value);
						}
					}

					if (section.compareTo("View") == 0) {
						if (key.compareTo("PhaseNumber") == 0) {
							// Any value other than "1", "2" or "3" selects single phase. cbLabel
							// and prevcbLabel are set to the same label, so loading the file does
							// not look like a phase change.
							if (value.compareTo("1") == 0) {
								cbLabel = "Single-Phase";
								prevcbLabel = "Single-Phase";
								pSFrame.cbmiSinglePhase.setSelected(true);
							} else if (value.compareTo("2") == 0) {
								cbLabel = "Bi-Phase";
								prevcbLabel = "Bi-Phase";
								pSFrame.cbmiBiPhase.setSelected(true);
							} else if (value.compareTo("3") == 0) {
								cbLabel = "Three-Phase";
								prevcbLabel = "Three-Phase";
								pSFrame.cbmiThreePhase.setSelected(true);
							} else {
								cbLabel = "Single-Phase";
								prevcbLabel = "Single-Phase";
								pSFrame.cbmiSinglePhase.setSelected(true);
							}
						}
					}

					if (section.compareTo("Logging") == 0) {
						if (key.compareTo("ViewLog") == 0) {
							// ViewLog is ignored
						} else if (key.compareTo("HoursLogInt") == 0) {
							// Integer.valueOf throws NumberFormatException on a non-integer value.
							// Only IOException is caught below, so the exception leaves this
							// method and the rest of the file is not read.
							hoursLogInt = Integer.valueOf(value);
							logIntervalSet[0] = true;
						} else if (key.compareTo("MinsLogInt") == 0) {
							minsLogInt = Integer.valueOf(value);
							logIntervalSet[1] = true;
						} else if (key.compareTo("SecsLogInt") == 0) {
							secsLogInt = Integer.valueOf(value);
							logIntervalSet[2] = true;
						} else if (key.compareTo("ShowFailLog") == 0) {
							// Only an exact "Y" enables the option. Any other value clears the
							// checkbox and also hides the matching panel.
							if (value.compareTo("Y") == 0) {
								dLFrame.cbShowFail.setSelected(true);
							} else {
								dLFrame.cbShowFail.setSelected(false);
								dLFrame.pnFail.setVisible(false);
							}
						} else if (key.compareTo("ShowParamLog") == 0) {
							if (value.compareTo("Y") == 0) {
								dLFrame.cbShowParam.setSelected(true);
							} else {
								dLFrame.cbShowParam.setSelected(false);
								dLFrame.pnParametric.setVisible(false);
							}
						}
					}

					// once hours, minutes and seconds are all known, show the log interval
					if (logIntervalSet[0] && logIntervalSet[1] && logIntervalSet[2]) {
						dLFrame.lbCurrMinLogInt.setText(" Current: " + hoursLogInt + ":" + minsLogInt + ":" + secsLogInt);
						dLFrame.tfHours.setText("" + hoursLogInt);
						dLFrame.tfMinutes.setText("" + minsLogInt);
						dLFrame.tfSeconds.setText("" + secsLogInt);
					}

					if (section.compareTo("AdvancedSettings") == 0) {
						if (key.compareTo("AutoShutdown") == 0) {
							// Only an exact "Y" turns on auto shutdown. The checkbox and the
							// setting are always changed together so they stay in agreement.
							if (value.compareTo("Y") == 0) {
								advSetDlg.cbAutoShutdown.setSelected(true);
								setEnableAutoShutdown(true);
							} else {
								advSetDlg.cbAutoShutdown.setSelected(false);
								setEnableAutoShutdown(false);
							}
						} else if (key.compareTo("ShutdownVolts") == 0) {
							try {
								// The value is parsed as a double and then truncated to int, so
								// "12.7" becomes 12. A value that cannot be parsed sets both the
								// setting and the field to 0.
								setShutdownVolts((int) Double.parseDouble(value));
								advSetDlg.tfBattVoltThreshold.setText(getShutdownVolts() + "");
							} catch (NumberFormatException Nfe) {
								setShutdownVolts(0);
								advSetDlg.tfBattVoltThreshold.setText("0");
							}
						} else if (key.compareTo("ShutdownSecs") == 0) {
							try {
								// The same rule applies here: "30.9" becomes 30, and a value that
								// cannot be parsed becomes 0.
								setShutdownSecs((int) Double.parseDouble(value));
								advSetDlg.tfBattVoltDuration.setText(getShutdownSecs() + "");
							} catch (NumberFormatException Nfe) {
								setShutdownSecs(0);
								advSetDlg.tfBattVoltDuration.setText("0");
							}
						} else if (key.compareTo("LogsDirectory") == 0) {
							setLogsDirectory(value);
							// The directory is passed to udpRSD2 as well, so udpRSD2 must be set
							// before the file is processed.
							udpRSD2.setLogsDirectory(value); // store away logs directory setting for UDPJabber

							advSetDlg.tfLogsDirectory.setText(value);
						}
					}
				}
			}

			reader.close();
		} catch (IOException Ie) {
			// An IOException from opening or reading the file is reported on the console. Settings
			// already applied from earlier lines stay in effect.
			System.out.println("File output error!");
		}
	}
	
 	
	

/**
 * Overwrites the whole INI file from the current GUI and logging state. Section and key names must
 * match createIniFile and whatever reads the file back, since both writers produce the same
 * layout. deviceDlg, pSFrame and dLFrame must already be set, or a NullPointerException is thrown,
 * which the IOException handler does not catch.
 */
public void saveSettingsToIniFile(File iniFile)
{
    try {
         BufferedWriter bw = 
                  new BufferedWriter(new FileWriter(iniFile));
                  
         bw.write("[Device]");
         bw.newLine();
         bw.write("MACAddress=" + macAddress);
         bw.newLine();
         // Text fields are trimmed so stray spaces typed in the GUI do not end up in the stored
         // values.
         bw.write("Name=" + deviceDlg.tfInverterName.getText().trim());
         bw.newLine();
         bw.write("Description=" + deviceDlg.tfInverterDesc.getText().trim());
         bw.newLine();
         bw.newLine();
         bw.write("[General Limits]");
         bw.newLine();
         bw.write("BattVoltLow=" +  pSFrame.tfBattVoltLow.getText().trim());
         bw.newLine();
         bw.write("BattVoltHigh=" + pSFrame.tfBattVoltHigh.getText().trim());
         bw.newLine();
         bw.write("BattCurrLow=" +  pSFrame.tfBattCurrLow.getText().trim());
         bw.newLine();
         bw.write("BattCurrHigh=" + pSFrame.tfBattCurrHigh.getText().trim());
         bw.newLine();
         bw.write("ABusVoltLow=" +  pSFrame.tfABusVoltLow.getText().trim());
         bw.newLine();
         bw.write("ABusVoltHigh=" + pSFrame.tfABusVoltHigh.getText().trim());
         bw.newLine();
         bw.write("BBusVoltLow=" +  pSFrame.tfBBusVoltLow.getText().trim());
         bw.newLine();
         bw.write("BBusVoltHigh=" + pSFrame.tfBBusVoltHigh.getText().trim());
         bw.newLine();
         bw.newLine();
         bw.write("[Line 1 Limits]");
         bw.newLine();
         bw.write("InvVoltLow1=" +    pSFrame.getInvVoltLow1Field().getText().trim());
         bw.newLine();
         bw.write("InvVoltHigh1=" +   pSFrame.getInvVoltHigh1Field().getText().trim());
         bw.newLine();
         bw.write("InvCurrLow1=" +    pSFrame.getInvCurrLow1Field().getText().trim());
         bw.newLine();
         bw.write("InvCurrHigh1=" +   pSFrame.getInvCurrHigh1Field().getText().trim());
         bw.newLine();
         bw.write("InvFreqLow1=" +    pSFrame.getInvFreqLow1Field().getText().trim());
         bw.newLine();
         bw.write("InvFreqHigh1=" +   pSFrame.getInvFreqHigh1Field().getText().trim());
         bw.newLine();
         bw.write("OutputVALow1=" +   pSFrame.getOutputVALow1Field().getText().trim());
         bw.newLine();
         bw.write("OutputVAHigh1=" +  pSFrame.getOutputVAHigh1Field().getText().trim());
         bw.newLine();
         bw.write("UtilVoltLow1=" +   pSFrame.getUtilVoltLow1Field().getText().trim());
         bw.newLine();
         bw.write("UtilVoltHigh1=" +  pSFrame.getUtilVoltHigh1Field().getText().trim());
         bw.newLine();
         bw.write("UtilCurrLow1=" +   pSFrame.getUtilCurrLow1Field().getText().trim());
         bw.newLine();
         bw.write("UtilCurrHigh1=" +  pSFrame.getUtilCurrHigh1Field().getText().trim());
         bw.newLine();
         bw.write("UtilFreqLow1=" +   pSFrame.getUtilFreqLow1Field().getText().trim());
         bw.newLine();
         bw.write("UtilFreqHigh1=" +  pSFrame.getUtilFreqHigh1Field().getText().trim());
         bw.newLine();
         bw.write("OutACVLow1=" +     pSFrame.getOutACVLow1Field().getText().trim());
         bw.newLine();
         bw.write("OutACVHigh1=" +    pSFrame.getOutACVHigh1Field().getText().trim());
         bw.newLine();
         bw.write("BoardTempLow1=" +  pSFrame.getBoardTempLow1Field().getText().trim());
         bw.newLine();
         bw.write("BoardTempHigh1=" + pSFrame.getBoardTempHigh1Field().getText().trim());
         bw.newLine();
         bw.newLine();
         bw.write("[Line to Line Limits]");
         bw.newLine();
         bw.write("InvVoltLowL=" +    pSFrame.getInvVoltLowLField().getText().trim());
         bw.newLine();
         bw.write("InvVoltHighL=" +   pSFrame.getInvVoltHighLField().getText().trim());
         bw.newLine();
         bw.write("InvCurrLowL=" +    pSFrame.getInvCurrLowLField().getText().trim());
         bw.newLine();
         bw.write("InvCurrHighL=" +   pSFrame.getInvCurrHighLField().getText().trim());
         bw.newLine();
         bw.write("InvFreqLowL=" +    pSFrame.getInvFreqLowLField().getText().trim());
         bw.newLine();
         bw.write("InvFreqHighL=" +   pSFrame.getInvFreqHighLField().getText().trim());
         bw.newLine();
         bw.write("OutputVALowL=" +   pSFrame.getOutputVALowLField().getText().trim());
         bw.newLine();
         bw.write("OutputVAHighL=" +  pSFrame.getOutputVAHighLField().getText().trim());
         bw.newLine();
         bw.write("UtilVoltLowL=" +   pSFrame.getUtilVoltLowLField().getText().trim());
         bw.newLine();
         bw.write("UtilVoltHighL=" +  pSFrame.getUtilVoltHighLField().getText().trim());
         bw.newLine();
         bw.write("UtilCurrLowL=" +   pSFrame.getUtilCurrLowLField().getText().trim());
         bw.newLine();
         bw.write("UtilCurrHighL=" +  pSFrame.getUtilCurrHighLField().getText().trim());
         bw.newLine();
         bw.write("UtilFreqLowL=" +   pSFrame.getUtilFreqLowLField().getText().trim());
         bw.newLine();
         bw.write("UtilFreqHighL=" +  pSFrame.getUtilFreqHighLField().getText().trim());
         bw.newLine();
         bw.write("OutACVLowL=" +     pSFrame.getOutACVLowLField().getText().trim());
         bw.newLine();
         bw.write("OutACVHighL=" +    pSFrame.getOutACVHighLField().getText().trim());
         bw.newLine();
         bw.newLine();
         bw.write("[Line 2 Limits]");
         bw.newLine();
         bw.write("InvVoltLow2=" +    pSFrame.getInvVoltLow2Field().getText().trim());
         bw.newLine();
         bw.write("InvVoltHigh2=" +   pSFrame.getInvVoltHigh2Field().getText().trim());
         bw.newLine();
         bw.write("InvCurrLow2=" +    pSFrame.getInvCurrLow2Field().getText().trim());
         bw.newLine();
         bw.write("InvCurrHigh2=" +   pSFrame.getInvCurrHigh2Field().getText().trim());
         bw.newLine();
         bw.write("InvFreqLow2=" +    pSFrame.getInvFreqLow2Field().getText().trim());
         bw.newLine();
         bw.write("InvFreqHigh2=" +   pSFrame.getInvFreqHigh2Field().getText().trim());
         bw.newLine();
         bw.write("OutputVALow2=" +   pSFrame.getOutputVALow2Field().getText().trim());
         bw.newLine();
         bw.write("OutputVAHigh2=" +  pSFrame.getOutputVAHigh2Field().getText().trim());
         bw.newLine();
         bw.write("UtilVoltLow2=" +   pSFrame.getUtilVoltLow2Field().getText().trim());
         bw.newLine();
         bw.write("UtilVoltHigh2=" +  pSFrame.getUtilVoltHigh2Field().getText().trim());
         bw.newLine();
         bw.write("UtilCurrLow2=" +   pSFrame.getUtilCurrLow2Field().getText().trim());
         bw.newLine();
         bw.write("UtilCurrHigh2=" +  pSFrame.getUtilCurrHigh2Field().getText().trim());
         bw.newLine();
         bw.write("UtilFreqLow2=" +   pSFrame.getUtilFreqLow2Field().getText().trim());
         bw.newLine();
         bw.write("UtilFreqHigh2=" +  pSFrame.getUtilFreqHigh2Field().getText().trim());
         bw.newLine();
         bw.write("OutACVLow2=" +     pSFrame.getOutACVLow2Field().getText().trim());
         bw.newLine();
         bw.write("OutACVHigh2=" +    pSFrame.getOutACVHigh2Field().getText().trim());
         bw.newLine();
         bw.write("BoardTempLow2=" +  pSFrame.getBoardTempLow2Field().getText().trim());
         bw.newLine();
         bw.write("BoardTempHigh2=" + pSFrame.getBoardTempHigh2Field().getText().trim());
         bw.newLine();
         bw.newLine();
         bw.write("[Line 3 Limits]");
         bw.newLine();
         bw.write("InvVoltLow3=" +    pSFrame.getInvVoltLow3Field().getText().trim());
         bw.newLine();
         bw.write("InvVoltHigh3=" +   pSFrame.getInvVoltHigh3Field().getText().trim());
         bw.newLine();
         bw.write("InvCurrLow3=" +    pSFrame.getInvCurrLow3Field().getText().trim());
         bw.newLine();
         bw.write("InvCurrHigh3=" +   pSFrame.getInvCurrHigh3Field().getText().trim());
         bw.newLine();
         bw.write("InvFreqLow3=" +    pSFrame.getInvFreqLow3Field().getText().trim());
         bw.newLine();
         bw.write("InvFreqHigh3=" +   pSFrame.getInvFreqHigh3Field().getText().trim());
         bw.newLine();
         bw.write("OutputVALow3=" +   pSFrame.getOutputVALow3Field().getText().trim());
         bw.newLine();
         bw.write("OutputVAHigh3=" +  pSFrame.getOutputVAHigh3Field().getText().trim());
         bw.newLine();
         bw.write("UtilVoltLow3=" +   pSFrame.getUtilVoltLow3Field().getText().trim());
         bw.newLine();
         bw.write("UtilVoltHigh3=" +  pSFrame.getUtilVoltHigh3Field().getText().trim());
         bw.newLine();
         bw.write("UtilCurrLow3=" +   pSFrame.getUtilCurrLow3Field().getText().trim());
         bw.newLine();
         bw.write("UtilCurrHigh3=" +  pSFrame.getUtilCurrHigh3Field().getText().trim());
         bw.newLine();
         bw.write("UtilFreqLow3=" +   pSFrame.getUtilFreqLow3Field().getText().trim());
         bw.newLine();
         bw.write("UtilFreqHigh3=" +  pSFrame.getUtilFreqHigh3Field().getText().trim());
         bw.newLine();
         bw.write("OutACVLow3=" +     pSFrame.getOutACVLow3Field().getText().trim());
         bw.newLine();
         bw.write("OutACVHigh3=" +    pSFrame.getOutACVHigh3Field().getText().trim());
         bw.newLine();
         bw.write("BoardTempLow3=" +  pSFrame.getBoardTempLow3Field().getText().trim());
         bw.newLine();
         bw.write("BoardTempHigh3=" + pSFrame.getBoardTempHigh3Field().getText().trim());
         bw.newLine();
         bw.newLine();
         bw.write("[View]");
         bw.newLine();
         // Exactly one phase menu item is expected to be selected; if none is, the [View] section
         // is written with no PhaseNumber key.
         if (pSFrame.cbmiSinglePhase.isSelected()) 
         {
            bw.write("PhaseNumber=1");
            bw.newLine();
         }
         else if (pSFrame.cbmiBiPhase.isSelected()) 
         {
            bw.write("PhaseNumber=2");
             bw.newLine();
         }
         else if (pSFrame.cbmiThreePhase.isSelected()) 
         {
            bw.write("PhaseNumber=3");
             bw.newLine();
         }
         
         bw.newLine();
         bw.write("[Logging]");
         bw.newLine();
         bw.write("HoursLogInt=" + hoursLogInt);
         bw.newLine();
         bw.write("MinsLogInt=" + minsLogInt);
         bw.newLine();
         bw.write("SecsLogInt=" + secsLogInt);
         bw.newLine();
         // Check boxes are stored as Y or N so the file keeps one key per option regardless of
         // state.
         if (dLFrame.cbShowFail.isSelected()) 
         {
         	bw.write("ShowFailLog=Y");
         	bw.newLine();
         }
         else
         {
         	bw.write("ShowFailLog=N");
         	bw.newLine();
         }
         if (dLFrame.cbShowParam.isSelected()) 
         {
     		bw.write("ShowParamLog=Y");
     		bw.newLine();
         }
         else
         {
         	bw.write("ShowParamLog=N");
         	bw.newLine();
         }
         bw.newLine();
         bw.write("[Advanced Settings]");
         bw.newLine();
         if (getEnableAutoShutdown()) 
         {
        	 bw.write("AutoShutdown=Y");
        	 bw.newLine();
         }
         else
         {
        	 bw.write("AutoShutdown=N");
        	 bw.newLine();
         }
         // Values from the advanced settings getters are written as their string form, so their
         // own formatting decides what lands in the file.
         bw.write("ShutdownVolts=" + getShutdownVolts());
   	     bw.newLine();
         bw.write("ShutdownSecs=" +  getShutdownSecs());
   	     bw.newLine();
   	     bw.write("LogsDirectory=" +  getLogsDirectory());
   	     bw.newLine();
         
   	     // Close also flushes; if any write throws, neither runs and the partly written file stays
   	     // open until collected.
   	     bw.flush();
         bw.close();       
     
    } // end try
    catch (IOException e)
    {
         // Write failures are only printed to standard output; the caller gets no signal and the
         // file may be left truncated.
         System.out.println("File output error!");
    }

} // end save INI file

/**
 * Writes a fresh INI file with default limits, replacing any existing file of that name. The key
 * layout mirrors saveSettingsToIniFile so a later save and load see the same keys.
 */
public void createIniFile(File newFile)
{
    try {
         BufferedWriter bw = new BufferedWriter(new FileWriter(newFile));

         bw.write("[Device]");
         bw.newLine();
         bw.write("MACAddress=");
         bw.newLine();
         bw.write("Name=");
         bw.newLine();
         bw.write("Description=");
         bw.newLine();
         bw.newLine();
         bw.write("[General Limits]");
         bw.newLine();
         bw.write("BattVoltLow=40");
         bw.newLine();
         bw.write("BattVoltHigh=60");
         bw.newLine();
         bw.write("BattCurrLow=0");
         bw.newLine();
         bw.write("BattCurrHigh=20");
         bw.newLine();
         // Bus voltage limits and device identity have no defaults and are written empty, so any
         // reader has to accept an empty value.
         bw.write("ABusVoltLow=");
         bw.newLine();
         bw.write("ABusVoltHigh=");
         bw.newLine();
         bw.write("BBusVoltLow=");
         bw.newLine();
         bw.write("BBusVoltHigh=");
         bw.newLine();
         bw.newLine();
         bw.write("[Line 1 Limits]");
         bw.newLine();
         bw.write("InvVoltLow1=100");
         bw.newLine();
         bw.write("InvVoltHigh1=130");
         bw.newLine();
         bw.write("InvCurrLow1=0");
         bw.newLine();
         bw.write("InvCurrHigh1=100");
         bw.newLine();
         bw.write("InvFreqLow1=55");
         bw.newLine();
         bw.write("InvFreqHigh1=65");
         bw.newLine();
         bw.write("OutputVALow1=0");
         bw.newLine();
         bw.write("OutputVAHigh1=20000");
         bw.newLine();
         bw.write("UtilVoltLow1=100");
         bw.newLine();
         bw.write("UtilVoltHigh1=130");
         bw.newLine();
         bw.write("UtilCurrLow1=0");
         bw.newLine();
         bw.write("UtilCurrHigh1=100");
         bw.newLine();
         bw.write("UtilFreqLow1=55");
         bw.newLine();
         bw.write("UtilFreqHigh1=65");
         bw.newLine();
         bw.write("OutACVLow1=100");
         bw.newLine();
         bw.write("OutACVHigh1=130");
         bw.newLine();
         bw.write("BoardTempLow1=0");
         bw.newLine();
         bw.write("BoardTempHigh1=100");
         bw.newLine();
         bw.newLine();
         bw.write("[Line to Line Limits]");
         bw.newLine();
         // Line to line limits default to a wider voltage range than the single line sections, for
         // example 100 to 240 volts instead of 100 to 130.
         bw.write("InvVoltLowL=100");
         bw.newLine();
         bw.write("InvVoltHighL=240");
         bw.newLine();
         bw.write("InvCurrLowL=0");
         bw.newLine();
         bw.write("InvCurrHighL=100");
         bw.newLine();
         bw.write("InvFreqLowL=55");
         bw.newLine();
         bw.write("InvFreqHighL=65");
         bw.newLine();
         bw.write("OutputVALowL=0");
         bw.newLine();
         bw.write("OutputVAHighL=20000");
         bw.newLine();
         bw.write("UtilVoltLowL=100");
         bw.newLine();
         bw.write("UtilVoltHighL=240");
         bw.newLine();
         bw.write("UtilCurrLowL=0");
         bw.newLine();
         bw.write("UtilCurrHighL=100");
         bw.newLine();
         bw.write("UtilFreqLowL=55");
         bw.newLine();
         bw.write("UtilFreqHighL=65");
         bw.newLine();
         bw.write("OutACVLowL=200");
         bw.newLine();
         bw.write("OutACVHighL=260");
         bw.newLine();
         bw.newLine();
         bw.write("[Line 2 Limits]");
         bw.newLine();
         bw.write("InvVoltLow2=100");
         bw.newLine();
         bw.write("InvVoltHigh2=130");
         bw.newLine();
         bw.write("InvCurrLow2=0");
         bw.newLine();
         bw.write("InvCurrHigh2=100");
         bw.newLine();
         bw.write("InvFreqLow2=55");
         bw.newLine();
         bw.write("InvFreqHigh2=65");
         bw.newLine();
         bw.write("OutputVALow2=0");
         bw.newLine();
         bw.write("OutputVAHigh2=20000");
         bw.newLine();
         bw.write("UtilVoltLow2=100");
         bw.newLine();
         bw.write("UtilVoltHigh2=130");
         bw.newLine();
         bw.write("UtilCurrLow2=0");
         bw.newLine();
         bw.write("UtilCurrHigh2=100");
         bw.newLine();
         bw.write("UtilFreqLow2=55");
         bw.newLine();
         bw.write("UtilFreqHigh2=65");
         bw.newLine();
         bw.write("OutACVLow2=100");
         bw.newLine();
         bw.write("OutACVHigh2=130");
         bw.newLine();
         bw.write("BoardTempLow2=0");
         bw.newLine();
         bw.write("BoardTempHigh2=100");
         bw.newLine();
         bw.newLine();
         bw.write("[Line 3 Limits]");
         bw.newLine();
         bw.write("InvVoltLow3=100");
         bw.newLine();
         bw.write("InvVoltHigh3=130");
         bw.newLine();
         bw.write("InvCurrLow3=0");
         bw.newLine();
         bw.write("InvCurrHigh3=100");
         bw.newLine();
         bw.write("InvFreqLow3=55");
         bw.newLine();
         bw.write("InvFreqHigh3=65");
         bw.newLine();
         bw.write("OutputVALow3=0");
         bw.newLine();
         bw.write("OutputVAHigh3=20000");
         bw.newLine();
         bw.write("UtilVoltLow3=100");
         bw.newLine();
         bw.write("UtilVoltHigh3=130");
         bw.newLine();
         bw.write("UtilCurrLow3=0");
         bw.newLine();
         bw.write("UtilCurrHigh3=100");
         bw.newLine();
         bw.write("UtilFreqLow3=55");
         bw.newLine();
         bw.write("UtilFreqHigh3=65");
         bw.newLine();
         bw.write("OutACVLow3=100");
         bw.newLine();
         bw.write("OutACVHigh3=130");
         bw.newLine();
         bw.write("BoardTempLow3=0");
         bw.newLine();
         bw.write("BoardTempHigh3=100");
         bw.newLine();
         bw.newLine();
         bw.write("[View]");
         bw.newLine();
         bw.write("PhaseNumber=1");
         bw.newLine();
         
         bw.newLine();
         bw.write("[Logging]");
         bw.newLine();
         // Default logging interval is two hours, zero minutes and zero seconds.
         bw.write("HoursLogInt=2");
         bw.newLine();
         bw.write("MinsLogInt=0");
         bw.newLine();
         bw.write("SecsLogInt=0");
         bw.newLine();
         bw.write("ShowFailLog=Y");
         bw.newLine();
         bw.write("ShowParamLog=Y");
         bw.newLine();
         
         bw.newLine();
         bw.write("[Advanced Settings]");
         bw.newLine();
         bw.write("AutoShutdown=N");
         bw.newLine();
         bw.write("ShutdownVolts=42");
         bw.newLine();
         bw.write("ShutdownSecs=30");
         bw.newLine();
         // The logs directory defaults to getDefaultLogsDir(), the same place getLogFileObject
         // falls back to.
         bw.write("LogsDirectory=" + getDefaultLogsDir());
         bw.newLine();
         
         bw.flush();
         bw.close();       
            
    } // end try
    catch (IOException e)
    {
         System.out.println("File output error!");
    } // end catch
} // end create INI file

/**
 * True only for an existing directory; an empty string, a missing path or a plain file all give
 * false.
 */
public boolean validDirectory(String dirStr)
{
	return new File(dirStr).isDirectory();
}

/**
 * Returns a File for a log name inside the configured logs directory, or inside the default
 * directory when the configured one is not an existing directory. The file itself is never created
 * here.
 */
public File getLogFileObject(String filename)
{
	File file = null;
	
	if (!validDirectory(getLogsDirectory())) // logs directory not usable, fall back to the default
	{
		File parentDir = new File(getDefaultLogsDir());
		// The file path is built by plain concatenation, so the directory string must already end
		// with a separator; "logs" plus "psfaillog.txt" would give "logspsfaillog.txt" in the
		// parent folder.
		file = new File(getDefaultLogsDir() + filename);
		
		if (!validDirectory(getDefaultLogsDir())) // create the default directory if missing
		{
			// Only the last directory level is created; if its parent is missing, the call fails
			// silently and the returned file points into a directory that does not exist, so the
			// exists() checks in the readers simply skip it.
			parentDir.mkdir();
		}
		
	}
	else
	{
		// Same rule as the fallback branch: the configured directory must end with a separator,
		// because the name is appended with no separator between them.
		file = new File(getLogsDirectory() + filename);
	}
	
	return file;
}

/**
 * Appends the shutdown log to the dialog's text area line by line; an absent log file leaves the
 * area unchanged. Existing text is not cleared.
 */
public void setSDLogFileData()
{
	String inputLine = "";
	File slogFile = getLogFileObject("psshutdownlog.txt");
	
	try
    {
		if (slogFile.exists())
		{
			BufferedReader br = new BufferedReader(new FileReader(slogFile));
 
			// The loop ends when no more input is ready, which for a local file means end of file.
			while (br.ready())
			{
				inputLine = br.readLine().trim() + "\n";
				
				sdLogDlg.getSDLogTextArea().append(inputLine);
			}
			
			br.close();
		}
    } // end try
    catch (IOException e)
    {
         System.out.println("Log output error!");
    } // end catch
} // end set shutdown log data


/**
 * Appends the fail log to the data log frame's text area without clearing it first, so calling
 * this twice shows the entries twice.
 */
public void setFailLogFileData()
{
	String inputLine = "";
	File flogTextFile = getLogFileObject("psfaillog.txt");
	int nameCounter = 0;
	
	try
    {
		if (flogTextFile.exists())
		{
			// Fail log file; the first five lines are skipped
			BufferedReader br = new BufferedReader(new FileReader(flogTextFile));
 
			// ready() only reports whether a read would block, so the loop relies on a local file
			// always being ready until its end; readLine() cannot return null while ready() is
			// true here.
			while (br.ready())
			{
				// Trimming drops leading indentation and trailing spaces from each line before it
				// is appended, and a newline is added back because readLine() strips it.
				inputLine = br.readLine().trim() + "\n";
				
				// The first five lines read (counter values 0 to 4) are skipped; display starts at
				// the sixth line. A file of five lines or fewer shows nothing.
				if (nameCounter > 4)
				{
					dLFrame.taFail.append(inputLine);
				}
				else
				{
					nameCounter++;
				}
			}
			
			br.close();
		}
    } // end try
    catch (IOException e)
    {
         System.out.println("Log output error!");
    } // end catch
}

/**
 * Loads psparamlog.txt back into the parameter table, one row per data line. Nothing happens if
 * the file does not exist.
 */
public void setParamLogFileData(){
	String str1 = "";
	String tmpString  = "";
	int nCount1 = 0;
	int nSlot=0,nIndex=0;
	File fLog = getLogFileObject("psparamlog.txt");
	
	try{
		//check if file already exist
		if (fLog.exists())	{
			BufferedReader bw  = new BufferedReader(new FileReader(fLog));
			//while there are more lines to be read from the log file
			while(bw.ready())	{	
				
				str1 = bw.readLine();
				str1 = str1.trim();
				str1 = str1 + '\n';

				// skip the legend and header lines
				if (nCount1 > 5) {
					nIndex = 0;
					
					// The '\n' added above ends up on the last field, and trim removes it. Each
					// field fills the next slot of paramData, so a line with more fields than
					// paramData has slots throws.
					String fields[] = str1.split(",");
					
					int i = 0;
					while(i < fields.length)
					{
						paramData[nIndex] = fields[i].trim();
						i++;
						nIndex++;
					}
					paramTableModel.addRow(paramData);	
					}
				else {
					nCount1++;
				}
			}
			bw.close();		
		}
		
	}catch (IOException e){System.out.println("Log output error!");}
}

/**
 * Appends a date-stamped event to psfaillog.txt and mirrors it in the fail text area. The legend
 * and header are written first when the file is new or empty.
 */
public void writeToFailLogFile(String eventStr, Date dt){
	
	DateFormat dtFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	DateFormat tmFormat = DateFormat.getTimeInstance(DateFormat.FULL);
	String strdt = dtFormat.format(dt);
	String strtm = tmFormat.format(dt);
	String str1 = strdt+" " + strtm;
	File fLog = getLogFileObject("psfaillog.txt");
	
	try {			
		//check if file already exist
		if (fLog.exists())	{
			
			BufferedWriter bw  = new BufferedWriter(new FileWriter(fLog, true));
			
			// The file is opened in append mode, so its length still reflects the old content. A
			// length of 0 means the file was cleared, and the header is written again.
			if (fLog.length() == 0) {
				bw.write("L1 = Line 1 designation in Single-Phase, Bi-Phase, or Three-Phase systems"); bw.newLine();
				bw.write("LL = Line to line designation in Bi-Phase systems only");	bw.newLine();
				bw.write("L2 = Line 2 designation in Bi-Phase or Three-Phase systems");	bw.newLine();
				bw.write("L3 = Line 3 designation in Three-Phase systems only");	bw.newLine();
				bw.newLine();
				bw.write("Date\t\t\t\tEvent\t\t\tStatus"); 
				bw.newLine();
				dLFrame.taFail.append("Date\t\t\t\tEvent\t\t\tStatus\n");				
			}
			// A date and time shorter than 24 characters gets an extra tab so the event column
			// stays aligned in the file and the text area.
			if (str1.length() < 24) {
				bw.write(str1 + "\t\t" + eventStr);
				dLFrame.taFail.append(str1 + "\t\t" + eventStr + "\n");
			}
			else {
				bw.write(str1 + "\t" + eventStr);
				dLFrame.taFail.append(str1 + "\t" + eventStr + "\n");
			}
			bw.newLine();
			bw.close();		
		}
		else{
			
			BufferedWriter bw  = new BufferedWriter(new FileWriter(fLog));

			bw.write("L1 = Line 1 designation in Single-Phase, Bi-Phase, or Three-Phase systems");	bw.newLine();
			bw.write("LL = Line to line designation in Bi-Phase systems only");	bw.newLine();
			bw.write("L2 = Line 2 designation in Bi-Phase or Three-Phase systems");	bw.newLine();
			bw.write("L3 = Line 3 designation in Three-Phase systems only");	bw.newLine();
			bw.newLine();
			bw.write("Date\t\t\t\tEvent\t\t\tStatus"); 
			bw.newLine();
			dLFrame.taFail.append("Date\t\t\t\tEvent\t\t\tStatus\n");	
			if (str1.length() < 24) {
				bw.write(str1 + "\t\t" + eventStr);
				dLFrame.taFail.append(str1 + "\t\t" + eventStr + "\n");
			}
			else {
				bw.write(str1 + "\t" + eventStr);
				dLFrame.taFail.append(str1 + "\t" + eventStr + "\n");
			}
			bw.newLine();
			bw.close();					}			
		
	}catch (IOException e){System.out.println("Log output error!");}
}

/**
 * Appends one CSV row to psparamlog.txt and returns the date/time prefix that was written. The
 * prefix is blank when the date/time column is unchecked.
 */
public String writeToParamLogFile(String eventStr, Date dt){
	
	DateFormat dtFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	DateFormat tmFormat = DateFormat.getTimeInstance(DateFormat.FULL);
	String strdt = dtFormat.format(dt);
	String strtm = tmFormat.format(dt);
	
	File fLog = getLogFileObject("psparamlog.txt");
	
	if (!hdrRenderer[DATE_TIME].check.isSelected())
	{
		// The blanks take the place of the date (8 spaces) and the time (15 spaces), so the row
		// still starts with a fixed-width prefix.
		strdt = "        ";
		strtm = "               ";
	}
	try {			
		
		//check if file already exist
		if (fLog.exists())	{
			
			BufferedWriter bw  = new BufferedWriter(new FileWriter(fLog, true));
			
			if (fLog.length() == 0) {
				bw.write("L1 = Line 1 designation in Single-Phase, Bi-Phase, or Three-Phase systems"); bw.newLine();
				bw.write("LL = Line to line designation in Bi-Phase systems only");	bw.newLine();
				bw.write("L2 = Line 2 designation in Bi-Phase or Three-Phase systems");	bw.newLine();
				bw.write("L3 = Line 3 designation in Three-Phase systems only");	bw.newLine();
				bw.newLine();
				bw.write("Date                   ,Battery Voltage,Battery Current,A Bus Voltage,B Bus Voltage,L1 Inverter Voltage,L1 Inverter Current,L1 Inverter Frequency,L1 Output VA,L1 Utility Voltage,L1 Utility Current,L1 Utility Frequency,L1 Output ACV,L1 Power Switch Temp,LL Inverter Voltage,LL Inverter Current,LL Inverter Frequency,LL Output VA,LL Utility Voltage,LL Utility Current,LL Utility Frequency,LL Output ACV,L2 Inverter Voltage,L2 Inverter Current,L2 Inverter Frequency,L2 Output VA,L2 Utility Voltage,L2 Utility Current,L2 Utility Frequency,L2 Output ACV,L2 Power Switch Temp,L3 Inverter Voltage,L3 Inverter Current,L3 Inverter Frequency,L3 Output VA,L3 Utility Voltage,L3 Utility Current,L3 Utility Frequency,L3 Output ACV,L3 Power Switch Temp"); 
				bw.newLine();
			}
			// eventStr is appended directly after the time, so it must begin with its own comma
			// separator to line up with the header columns.
			bw.write(strdt + " " + strtm +  eventStr);
			
			bw.newLine();
			bw.close();		
		}
		else{
			
			BufferedWriter bw  = new BufferedWriter(new FileWriter(fLog));

			bw.write("L1 = Line 1 designation in Single-Phase, Bi-Phase, or Three-Phase systems");	bw.newLine();
			bw.write("LL = Line to line designation in Bi-Phase systems only");	bw.newLine();
			bw.write("L2 = Line 2 designation in Bi-Phase or Three-Phase systems");	bw.newLine();
			bw.write("L3 = Line 3 designation in Three-Phase systems only");	bw.newLine();
			bw.newLine();
			bw.write("Date                   ,Battery Voltage,Battery Current,A Bus Voltage,B Bus Voltage,L1 Inverter Voltage,L1 Inverter Current,L1 Inverter Frequency,L1 Output VA,L1 Utility Voltage,L1 Utility Current,L1 Utility Frequency,L1 Output ACV,L1 Power Switch Temp,LL Inverter Voltage,LL Inverter Current,LL Inverter Frequency,LL Output VA,LL Utility Voltage,LL Utility Current,LL Utility Frequency,LL Output ACV,L2 Inverter Voltage,L2 Inverter Current,L2 Inverter Frequency,L2 Output VA,L2 Utility Voltage,L2 Utility Current,L2 Utility Frequency,L2 Output ACV,L2 Power Switch Temp,L3 Inverter Voltage,L3 Inverter Current,L3 Inverter Frequency,L3 Output VA,L3 Utility Voltage,L3 Utility Current,L3 Utility Frequency,L3 Output ACV,L3 Power Switch Temp"); 
			bw.newLine();
			bw.write(strdt + " " + strtm +  eventStr);
			
			bw.newLine();
			bw.close();					}			
		
	}catch (IOException e){System.out.println("Log output error!");}
	
	String strRet = strdt + " " + strtm;
	
	return strRet;
}

/**
 * Opening the FileWriter without append truncates the file to zero length. The next write then
 * sees length 0 and restores the legend and header. A missing file is left untouched.
 */
public void clearSDLogFile(){
	File fLog = getLogFileObject("psshutdownlog.txt");
	
	try{
		//check if file already exist
		if (fLog.exists())	{
			
			BufferedWriter bw  = new BufferedWriter(new FileWriter(fLog));
			sdLogDlg.getSDLogTextArea().setText("");			
			bw.flush();		
			bw.close();		
		}
		
	}catch (IOException e){System.out.println("Log clear error!");}	
}

/**
 * Empties psfaillog.txt the same way and clears the fail text area.
 */
public void clearFailLogFile(){
	File fLog = getLogFileObject("psfaillog.txt");
	
	try{
		//check if file already exist
		if (fLog.exists())	{
			
			BufferedWriter bw  = new BufferedWriter(new FileWriter(fLog));
			dLFrame.taFail.setText("");
			bw.flush();		
			bw.close();		
		}
		
	}catch (IOException e){System.out.println("Log clear error!");}	
}

/**
 * Empties psparamlog.txt and removes every row from the parameter table.
 */
public void clearParamLogFile(){
	Object [][] rowData = (Object [][]) null;
	Object [] stringData = new Object[paramTableModel.getColumnCount()];
	File fLog = getLogFileObject("psparamlog.txt");
	
	try{
		//check if file already exist
		if (fLog.exists())	{
			
			BufferedWriter bw  = new BufferedWriter(new FileWriter(fLog));
			paramTableModel.setRowCount(0);
			bw.flush();		
			bw.close();		
		}
		
	}catch (IOException e){System.out.println("Log clear error!");}	
}

public static void main(String[] args) {
	// All frames and dialogs are built on the Swing event thread.
	SwingUtilities.invokeLater( new Runnable(){		 
		@Override
		public void run() {
			ProductStatusServer psObj = new ProductStatusServer();
			// The shared TCPJabber is created before any dialog is built.
			tcpSDMgr = new TCPJabber();
			
			psObj.getProductStatusFrame();
			psObj.getDLFrame();
			psObj.getDeviceDlg();
			psObj.getIPConfigDlg();
			psObj.getSysConfigDlg();
			psObj.getSysCalDlg();
			psObj.getIPConfigDlg2();
			psObj.getSysConfigDlg2();
			psObj.getSysCalDlg2();
			psObj.getSNMPDCVDlg();
			psObj.getIPConfigDlg3();
			psObj.getSysConfigDlg3();
			psObj.getSysConfigDlg4();
			psObj.getSysConfigDlg5();
			psObj.getSysCalDlg3();
			psObj.getSysCalDlg4();
			psObj.getSysDiagDlg2();
			psObj.getEnergyCalDlg();
			psObj.getABBusConfigDlg();
			psObj.getRemoteShutdownDlg();
			psObj.getServerListDlg();
			
			psObj.getShutdownLogDlg();
			psObj.getAdvSettingsDlg();
			psObj.getSNMPMIBDlg();
			psObj.getAboutDlg();
			
			
			// Start main application UI
			psObj.startApplication();
				
		}
	});
}}
