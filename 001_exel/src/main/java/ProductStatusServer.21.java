import exel.gui.ShutdownLogDlg;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class ProductStatusServer implements Runnable
{
exel.gui.DataLogFrame dLFrame = null;
private ShutdownLogDlg sdLogDlg = null;
private DefaultTableModel paramTableModel = null;
private HeaderRenderer [] hdrRenderer; 

private Object []paramData = null;

public static TCPJabber tcpSDMgr;

// column index of the date/time header
private static final int DATE_TIME;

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
}

}
