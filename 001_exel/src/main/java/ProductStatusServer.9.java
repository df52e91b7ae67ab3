import exel.gui.ProductStatusFrame;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Polls status values and refreshes the Product Status Frame. minorFailure is latched to true by
 * any failed check and nothing in this method clears it, so whoever reads it must reset it.
 */
public class ProductStatusServer implements Runnable {
   
   ProductStatusFrame pSFrame = null;
   
   boolean minorFailure = false;
   
   /**
    * Each mask is a single bit parsed from hex, so "10" gives 16 (bit 4) and "200" gives 512 (bit
    * 9). Bits 3 and 7 are not defined here.
    */
   private int BIT0_AS_DECIMAL = new Integer(Integer.valueOf("1",16)).intValue();
   private int BIT1_AS_DECIMAL = new Integer(Integer.valueOf("2",16)).intValue();
   private int BIT2_AS_DECIMAL = new Integer(Integer.valueOf("4",16)).intValue();
   private int BIT4_AS_DECIMAL = new Integer(Integer.valueOf("10",16)).intValue();
   private int BIT5_AS_DECIMAL = new Integer(Integer.valueOf("20",16)).intValue();
   private int BIT6_AS_DECIMAL = new Integer(Integer.valueOf("40",16)).intValue();
   private int BIT8_AS_DECIMAL = new Integer(Integer.valueOf("100",16)).intValue();
   private int BIT9_AS_DECIMAL = new Integer(Integer.valueOf("200",16)).intValue();
   /**
    * Per-check "was failing" flags indexed by fixed slots (16, 17, 18, 21, 22, 23 for line 3). A
    * recovery is logged only when a slot flips from true to false, so each recovery is logged
    * once, not on every poll.
    */
   private boolean[] prevFailureList = null;
   private HeaderRenderer[] hdrRenderer;
   /**
    * Per-parameter values for the L3_* slots. A value is stored only when that column's header
    * checkbox is selected; otherwise an empty string is stored.
    */
   private Object[] paramData = null;
   private static final int L3_INV_VOLT;
   private static final int L3_INV_CURR;
   private static final int L3_INV_FREQ;
   private static final int L3_OUT_VA;
   private static final int L3_UTIL_VOLT;
   private static final int L3_UTIL_CURR;
   private static final int L3_UTIL_FREQ;
   private static final int L3_OUT_ACV;
   private static final int L3_BD_TEMP;
   
   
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
      
      // Only these device types report phase sync. This list omits 0x780F, which the board
      // temperature lists below include, so that type shows sync as N/A.
      if( ( getDeviceType() == 0x789A ) ||
      ( getDeviceType() == 0x788B ) ||
      ( getDeviceType() == 0x789B ) ||
      ( getDeviceType() == 0x780B ) ||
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
   
}
