import exel.gui.DeviceDlg;
import exel.gui.ProductStatusFrame;
import exel.gui.ShutdownLogDlg;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

// Saves and creates the INI settings file, and reads the shutdown and fail log files into the GUI.
public class ProductStatusServer implements Runnable
{

	/**
	 * These GUI references are read on save and when loading logs, so they must be assigned before
	 * those calls.
	 */
	ProductStatusFrame pSFrame 		= null;	
	exel.gui.DataLogFrame dLFrame 	= null;	
	private DeviceDlg 	   deviceDlg    	= null;
 	private ShutdownLogDlg sdLogDlg 	= null;
 	

	
 	/**
 	 * Logging interval parts, saved as separate hour, minute and second keys.
 	 */
 	private int hoursLogInt = 0;
	private int minsLogInt = 0;
	private int secsLogInt = 0;
	

	private String macAddress = "";
	
 	
	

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
} // end set fail log data
}
