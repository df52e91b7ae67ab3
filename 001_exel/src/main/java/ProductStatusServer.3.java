import java.util.Date;
import javax.swing.table.DefaultTableModel;

public class ProductStatusServer implements Runnable {	
	
	private int DciCfg;
	private int MidPoint;
	private int DcvCfg;
	
	// Log interval time
	private Date logTimeInterval = null;
	private int hoursLogInt = 0;
	private int minsLogInt = 0;
	private int secsLogInt = 0;
	
	private boolean[] prevFailureList = null;
	private boolean[] logInstanceCheckList = null;
	
	private DefaultTableModel paramTableModel = null;
	private Object[] paramDataSP = null;
	private Object[] paramData = null;
	
	// Row Indices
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
	
	private static final int LL_INV_VOLT;
	private static final int LL_INV_CURR;
	private static final int LL_INV_FREQ;
	private static final int LL_OUT_VA;
	private static final int LL_UTIL_VOLT;
	private static final int LL_UTIL_CURR;
	private static final int LL_UTIL_FREQ;
	private static final int LL_OUT_ACV;
	
	private static final int L2_INV_VOLT;
	private static final int L2_INV_CURR;
	private static final int L2_INV_FREQ;
	private static final int L2_OUT_VA;
	private static final int L2_UTIL_VOLT;
	private static final int L2_UTIL_CURR;
	private static final int L2_UTIL_FREQ;
	private static final int L2_OUT_ACV;
	private static final int L2_BD_TEMP;
	
	private static final int L3_INV_VOLT;
	private static final int L3_INV_CURR;
	private static final int L3_INV_FREQ;
	private static final int L3_OUT_VA;
	private static final int L3_UTIL_VOLT;
	private static final int L3_UTIL_CURR;
	private static final int L3_UTIL_FREQ;
	private static final int L3_OUT_ACV;
	private static final int L3_BD_TEMP;
	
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
	
}
