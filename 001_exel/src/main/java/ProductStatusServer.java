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

  // Parametric data indices, assigned in the static initializer
  private static int paramDataIndexCtr;
  //L1
  private static final int DATE_TIME;
  private static final int BATT_VOLT;
  private static final int BATT_CURR;
  private static final int A_BUS;
  private static final int B_BUS;

  private static final int L1_INV_VOLT;
  private static final int L1_INV_CURR;
  private static final int L1_INV_FREQ;
  private static final int L1_OUT_VA;
  private static final int L1_UTIL_VOLT;
  private static final int L1_UTIL_CURR;
  private static final int L1_UTIL_FREQ;
  private static final int L1_OUT_ACV;
  private static final int L1_BD_TEMP;
  //L L 
  private static final int LL_INV_VOLT;
  private static final int LL_INV_CURR;
  private static final int LL_INV_FREQ;
  private static final int LL_OUT_VA;
  private static final int LL_UTIL_VOLT;
  private static final int LL_UTIL_CURR;
  private static final int LL_UTIL_FREQ;
  private static final int LL_OUT_ACV;
  //L2
  private static final int L2_INV_VOLT;
  private static final int L2_INV_CURR;
  private static final int L2_INV_FREQ;
  private static final int L2_OUT_VA;
  private static final int L2_UTIL_VOLT;
  private static final int L2_UTIL_CURR;
  private static final int L2_UTIL_FREQ;
  private static final int L2_OUT_ACV;
  private static final int L2_BD_TEMP;
  //L3
  private static final int L3_INV_VOLT;
  private static final int L3_INV_CURR;
  private static final int L3_INV_FREQ;
  private static final int L3_OUT_VA;
  private static final int L3_UTIL_VOLT;
  private static final int L3_UTIL_CURR;
  private static final int L3_UTIL_FREQ;
  private static final int L3_OUT_ACV;
  private static final int L3_BD_TEMP;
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

}
