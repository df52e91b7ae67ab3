import exel.gui.ProductStatusFrame;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Refreshes the status panel from a status vector: each alarm bit turns a label green or red, and
 * each measured value turns green or red against a low and high limit typed in by the user.
 * prevFailureList remembers which alarms were failing, so a recovery is logged once, when the
 * alarm clears.
 */
public class ProductStatusServer implements Runnable {

    ProductStatusFrame pSFrame = null;
    boolean minorFailure = false;

    private int BIT0_AS_DECIMAL = Integer.valueOf("1", 16).intValue();

    private int BIT2_AS_DECIMAL = Integer.valueOf("4", 16).intValue();
   
    private int BIT1_AS_DECIMAL = Integer.valueOf("2", 16).intValue();

    private int BIT4_AS_DECIMAL = Integer.valueOf("10", 16).intValue();

    private int BIT5_AS_DECIMAL = Integer.valueOf("20", 16).intValue();

    private int BIT6_AS_DECIMAL = Integer.valueOf("40", 16).intValue();

    private int BIT8_AS_DECIMAL = Integer.valueOf("100", 16).intValue();

    private int BIT9_AS_DECIMAL = Integer.valueOf("200", 16).intValue();
        
    private boolean[] prevFailureList = null;

    private HeaderRenderer hdrRenderer[];

    private Object[] paramData = null;

    private static final int L2_INV_VOLT;
    private static final int L2_INV_CURR;
    private static final int L2_INV_FREQ;
    private static final int L2_OUT_VA;
    private static final int L2_UTIL_VOLT;
    private static final int L2_UTIL_CURR;
    private static final int L2_UTIL_FREQ;
    private static final int L2_OUT_ACV;
    private static final int L2_BD_TEMP;
        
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

}
