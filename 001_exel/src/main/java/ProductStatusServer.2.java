import java.util.Vector;

public class ProductStatusServer implements Runnable
{

   private Thread pollThread = null;
   private Thread devicePollThread = null; // used for temp/fan..etc requests
   private Thread modbusPollThread = null; // used for parsing the temp/fan..etc data
   private Thread receiveThread = null; // used for listing for socket responses
   private Thread logFileLoadThread = null; // used for loading in the log file data from the gateway
   private long pollTimeInterval = 0; //milliseconds
   private int socketTimeoutCounter = 0;
   private int socketIOCounter = 0;
   private boolean newIPSelected;
   private int AciCfg;
   private int DcvCfg;

   private boolean[] prevFailureList = null;
   private boolean[] logInstanceCheckList = null;
   private boolean firstPollIteration = true;

   private HeaderRenderer[] hdrRenderer;

   private Object[] paramDataSP = null;
   private Object[] paramData = null;
   private int totalParamTableColumns;

   private String paramLogTempLabel;
   private UDPJabber udpRSD2;

   /**
    * These are static, so every instance shares them. The constructor replaces them, discarding
    * whatever an earlier instance had collected.
    */
   static Vector StringofIPAddys;
   static Vector StringOfHostNames;
   static Vector SystemVector;

   private char remoteShutdownCmd[];
   private int phase1StatusObject;
   private boolean minorRelayFailure;
   private boolean majorRelayFailure;
   private int pollRate;
   private boolean mbUpdateFlag;
   private boolean deviceChange;
   private int deviceType;
   private boolean modbusQueryIOError;
   private boolean useMinorMajorLabel, useCCAlarmLabel, useCCTempAlarmLabel, useBoardTempAlarmLabel;

   /**
    * The indices below are numbered by declaration order, and static initializers run in text
    * order. This counter must stay above them, and inserting or moving a constant renumbers every
    * later column. The 40 constants cover 0 to 39, which matches paramData's length and
    * totalParamTableColumns.
    */
   private static int paramDataIndexCtr = 0;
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

   private static final int LL_INV_VOLT = paramDataIndexCtr++;
   private static final int LL_INV_CURR = paramDataIndexCtr++;
   private static final int LL_INV_FREQ = paramDataIndexCtr++;
   private static final int LL_OUT_VA = paramDataIndexCtr++;
   private static final int LL_UTIL_VOLT = paramDataIndexCtr++;
   private static final int LL_UTIL_CURR = paramDataIndexCtr++;
   private static final int LL_UTIL_FREQ = paramDataIndexCtr++;
   private static final int LL_OUT_ACV = paramDataIndexCtr++;

   private static final int L2_INV_VOLT = paramDataIndexCtr++;
   private static final int L2_INV_CURR = paramDataIndexCtr++;
   private static final int L2_INV_FREQ = paramDataIndexCtr++;
   private static final int L2_OUT_VA = paramDataIndexCtr++;
   private static final int L2_UTIL_VOLT = paramDataIndexCtr++;
   private static final int L2_UTIL_CURR = paramDataIndexCtr++;
   private static final int L2_UTIL_FREQ = paramDataIndexCtr++;
   private static final int L2_OUT_ACV = paramDataIndexCtr++;
   private static final int L2_BD_TEMP = paramDataIndexCtr++;

   private static final int L3_INV_VOLT = paramDataIndexCtr++;
   private static final int L3_INV_CURR = paramDataIndexCtr++;
   private static final int L3_INV_FREQ = paramDataIndexCtr++;
   private static final int L3_OUT_VA = paramDataIndexCtr++;
   private static final int L3_UTIL_VOLT = paramDataIndexCtr++;
   private static final int L3_UTIL_CURR = paramDataIndexCtr++;
   private static final int L3_UTIL_FREQ = paramDataIndexCtr++;
   private static final int L3_OUT_ACV = paramDataIndexCtr++;
   private static final int L3_BD_TEMP = paramDataIndexCtr++;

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
      // Sends to the broadcast address on UDP port 6009.
      udpRSD2 = new UDPJabber("00:24:ce:00:00:00", "255.255.255.255", 6009, false);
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

}
