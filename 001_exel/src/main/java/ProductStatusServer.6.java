import exel.gui.ProductStatusFrame;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Vector;

/**
 * <p>Title: ProductStatusServer</p>
 * <p>Description: The public methods of this class change the status of the Product Status
 *                 Frame labels based on the changed data.
 * </p>
 */
public class ProductStatusServer implements Runnable  {
	/**
	 * Frame whose labels and threshold fields are read and updated. It must be set before any
	 * update method runs.
	 */
	ProductStatusFrame pSFrame = null;	
	
	/**
	 * Set to true by any failing bit check and never cleared in this class, so it latches the
	 * first minor failure.
	 */
	boolean minorFailure = false;
	
	/**
	 * Bit masks for the status words. The status data is converted to an int using
	 * Integer.parseInt(), then ANDed with the mask; the binary string of the result is
	 * compared to "0" to tell whether the bit is set.
	 */
	private int BIT0_AS_DECIMAL = Integer.valueOf("01",16).intValue();
	/**
	 * Each mask is parsed from hex, so "10" is 16 (bit 4) and "200" is 512 (bit 9).
	 */
	private int BIT1_AS_DECIMAL = Integer.valueOf("02",16).intValue();
	private int BIT2_AS_DECIMAL = Integer.valueOf("04",16).intValue();
	private int BIT4_AS_DECIMAL = Integer.valueOf("10",16).intValue();
	private int BIT5_AS_DECIMAL = Integer.valueOf("20",16).intValue();
	private int BIT6_AS_DECIMAL = Integer.valueOf("40",16).intValue();
	private int BIT8_AS_DECIMAL = Integer.valueOf("100",16).intValue();
	private int BIT9_AS_DECIMAL = Integer.valueOf("200",16).intValue();


	/**
	 * One flag per status light, true while that light is in the failed state. A "Good" entry is
	 * logged only when a flag goes from true back to false. Indices: 0 power module, 1 power
	 * module temp, 2 inverter reference, 5 phase 1 sync, 6 low voltage, 7 power switch temp alarm.
	 */
	private boolean[] prevFailureList = null;
	
	/**
	 * Indexed by the L1_* constants. A checked header marks a column whose value is copied into
	 * paramData.
	 */
	private HeaderRenderer[] hdrRenderer;

	/**
	 * Indexed by the L1_* constants. It holds the display string of each checked column, or ""
	 * when the column is unchecked.
	 */
	private Object[] paramData = null;
	
	/**
	 * Column indices into hdrRenderer and paramData for the line 1 parameters.
	 */
	static private final int L1_INV_VOLT = 0;
	static private final int L1_INV_CURR = 1;
	static private final int L1_INV_FREQ = 2;
	static private final int L1_OUT_VA = 3;
	static private final int L1_UTIL_VOLT = 4;
	static private final int L1_UTIL_CURR = 5;
	static private final int L1_UTIL_FREQ = 6;
	static private final int L1_OUT_ACV = 7;
	static private final int L1_BD_TEMP = 8;
  	
  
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


    }//method
    
    
} /*END of the ProductStatusServer class definition */
