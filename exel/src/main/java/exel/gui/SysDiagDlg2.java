/*
 * Runs a diagnostics dialog that fetches blocks of numbered device locations from a server and
 * shows them as monospaced text and as a six-column table, using one short TCP connection per
 * block. A run method resets the output, then issues two or three reads in a fixed order. Each
 * read starts a fresh thread, which builds a request from the shared start location, quantity and
 * packet counter, sends it, and decodes the reply in the branch chosen by the start location.
 * Decoded sections are appended to a shared text buffer and to the table model, and the last read
 * of a run pushes the text to the text area. In the NEBS sequence the table's 52 rows are built
 * once; later passes only overwrite their value cells at fixed row indexes, while six pass and six
 * fail counters are widened to 16 bits and averaged per minute.
 */
package exel.gui;

import exel.util.ColorRenderer;
import exel.util.DiagnosticsTableModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The dialog is its own Runnable: each thread made by readDiagnostics runs this object's run
 * method, so all per-read state lives in fields shared between the calling thread and the read
 * thread.
 */
public class SysDiagDlg2 extends JDialog implements Runnable {
    /**
     * Marks the one thread allowed to do a read. run compares the running thread against it,
     * readDiagnostics joins it before starting the next read, and hiding the dialog sets it to
     * null, so a thread that has not yet entered run does nothing.
     */
    private Thread readDiagnosticsThread = null;
    /**
     * First device location of the current read. It is sent in request bytes 8 and 9 and picks the
     * decoding branch; only 58, 122, 186, 128, 48, 144 and 224 produce output, and 0 with a
     * quantity of 10 is handled as a bare command.
     */
    private int readStartLoc;
    /**
     * Number of locations requested, sent as bytes 10 and 11. Each value the run methods pass
     * covers the highest location its branch decodes; for example, 49 locations from 48 cover 48
     * through 96.
     */
    private int readQty;
    /**
     * Host and port taken from the setters for every read. connectToReadSocket writes them back
     * after each successful connect.
     */
    private String serverIP;
    private int serverPort;
    /**
     * Sent as the first two request bytes, high byte first. It advances by one after each
     * completed exchange other than the bare command, and it wraps from 65535 to 0 so it always
     * fits those two bytes.
     */
    private int mbPacketCounter;
    /**
     * Text built up over the reads of one run. The run methods reset it to an empty string and
     * each decoding branch appends its section, so it holds the run's sections in read order until
     * the last branch shows it.
     */
    private String diagnosticsData;
    /**
     * Hex build value taken from location 187 during the 144 read and shown later by the 224 read
     * when the system type is "UC Monitor Card". It stays "0" until a 144 read has been decoded.
     */
    private String nebsAlarmPCBuild = "0";

    /**
     * Connection and streams for a single request. connectToReadSocket opens all three and
     * closeReadSocket closes them; readSocket is left null when a connect fails.
     */
    private Socket readSocket;
    private DataOutputStream readOut;
    private DataInputStream readIn;
    
    // addresses 144-149
    private int I2CSPassCntrLow[] = {0, 0, 0, 0, 0, 0};               // low counter values (LS byte)
    /**
     * Each high array counts how often the matching low byte wrapped. Only its low eight bits
     * enter the combined value, so after 256 wraps the combined counter starts again from the low
     * byte alone.
     */
    private int I2CSPassCntrHigh[] = {0, 0, 0, 0, 0, 0};              // high counter values (MS byte)
    /**
     * The Prev arrays hold the combined values seen at the last one-minute boundary. While all
     * twelve of them are zero, no boundary is treated as having passed, and no difference is
     * taken.
     */
    private int PrevI2CSPassCntr[] = {0, 0, 0, 0, 0, 0};              // previous full counter values (16 bit - HH LL)
    private int CurrI2CSPassCntr[] = {0, 0, 0, 0, 0, 0};              // current full counter values / last updated current counter values
    private int I2CSPassCntrDiff[] = {0, 0, 0, 0, 0, 0};              // different between current and previous full counter values
    /**
     * The sum arrays grow by each interval's difference. Divided by I2CSDiffInstances they give
     * the per-minute averages that the text and table show.
     */
    private int I2CSPassDiffSum[] = {0, 0, 0, 0, 0, 0};               // current sum of pass changes
    private int I2CSFailCntrLow[] = {0, 0, 0, 0, 0, 0};               // low counter values (LS byte)
    private int I2CSFailCntrHigh[] = {0, 0, 0, 0, 0, 0};              // high counter values (MS byte)
    private int PrevI2CSFailCntr[] = {0, 0, 0, 0, 0, 0};              // previous full counter values (16 bit - HH LL)
    private int CurrI2CSFailCntr[] = {0, 0, 0, 0, 0, 0};              // current full counter values / last updated current counter values
    private int I2CSFailCntrDiff[] = {0, 0, 0, 0, 0, 0};              // different between current and previous full counter values
    private int I2CSFailDiffSum[] = {0, 0, 0, 0, 0, 0};               // current sum of fail changes
    /**
     * Counts only the intervals that produced a difference. It therefore stays 0 through the first
     * boundary, and every average shows "N/A" until the second boundary at the earliest.
     */
    private int I2CSDiffInstances = 0;                      // counter for the current number of difference values
    private long I2CSTimeDiff = 0;                          // stores the difference between the start and current time (in ms)
    private DecimalFormat dfac = new DecimalFormat("0.0");  // used for formatting the average change value
    private double I2CSDiffAvg = 0.0;                       // average I2C change
    /**
     * Null until the first 144 read starts the timer. Each boundary restarts it, and resetI2CSData
     * sets it back to null.
     */
    private Calendar I2CSStartTime;                         // used to calculate I2CSTimeDiff
    private Calendar I2CSCurTime;                           // used to calculate I2CSTimeDiff
    private SimpleDateFormat debugSDF = new SimpleDateFormat("HH:mm:ss");   // date stamp format for display in text window
    private String oneMinIntTS = "N/A";                     // stores the last time stamp for the 1 minute interval

    /**
     * The same object as the table's model, kept under its own type so the read threads can append
     * rows, clear rows and overwrite cells directly.
     */
    private DiagnosticsTableModel dtModel;
    /**
     * True while the table is still being built by appending. The 224 branch recomputes it after
     * each pass. When it is false, the 48, 144 and UC 224 branches and resetI2CSData overwrite
     * fixed cells, and runNEBSAlarmDiagnostics keeps the existing rows.
     */
    private boolean dtAddNewRows = true;
    
    /** Creates new form SysDiagDlg2 */
    public SysDiagDlg2(JFrame parent, boolean modal) {
        super(parent, modal);
        // initComponents has to run first, because the lines below look up the table, its columns
        // and its model, which it creates.
        initComponents();
        
        // set up text table
        tblDiagnostics.getTableHeader().setVisible(false);
        // Cells of type String are drawn by ColorRenderer. The widths below need the model to
        // expose at least six columns, or getColumn(5) throws.
        tblDiagnostics.setDefaultRenderer(String.class, new ColorRenderer());
        // Column 1 holds the location names shown under the "Name" header rows, so it gets 180
        // against 80 for each other column.
        tblDiagnostics.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblDiagnostics.getColumnModel().getColumn(1).setPreferredWidth(180);
        tblDiagnostics.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblDiagnostics.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblDiagnostics.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblDiagnostics.getColumnModel().getColumn(5).setPreferredWidth(80);

        // The cast works only because initComponents installs a DiagnosticsTableModel as this
        // table's model.
        dtModel = (DiagnosticsTableModel)tblDiagnostics.getModel();
	}

	/**
	 * Exposes the Close button so the owner can attach its own handling; no listener is added to
	 * it in this class.
	 */
	public JButton getCloseButton() {
        return btClose;
    }
    
    /**
     * The four synchronized accessors lock the dialog itself, so they exclude only each other. The
     * read thread reaches the label through getSystemTypeField and the text area through
     * setDiagnosticsField.
     */
    synchronized public JLabel getSystemTypeField() {
        return lbSystemType;
    }
    
    synchronized public JTextArea getDiagnosticsField() {
        return taDiagnostics;
    }

    /**
     * Takes effect on the next read, because each read thread opens its own connection from
     * serverIP and serverPort.
     */
    public void setServerIP(String sIP) { 
    	serverIP=sIP; 
    }
  
    public void setServerPort(int newPort) {
    	serverPort=newPort;
    }

    /**
     * Seeds the request counter; after this the read threads advance it themselves.
     */
    public void setPacketCounter(int counter) {
        mbPacketCounter=counter;
    }

    /**
     * The 224 branch compares this text with "UC Monitor Card" to choose its layout, and showing
     * the dialog with that text clears the I2C statistics. It therefore has to be set before the
     * dialog is shown and before a run starts for either to apply.
     */
    synchronized public void setSystemTypeField(String systemType) {
        lbSystemType.setText(systemType);
    }
    
    /**
     * Called by the read thread at the end of a run with the whole accumulated text, and by
     * formComponentShown for the loading message.
     */
    synchronized public void setDiagnosticsField(String diagnostics) {
        taDiagnostics.setText(diagnostics);
    }

    /**
     * Widens an eight-bit device counter to 16 bits. A new reading lower than the stored low byte
     * counts as exactly one wrap, so the high count goes up by one. Example: a stored low of 250,
     * a high of 0 and a new reading of 3 give a high of 1 and a combined value of 1 * 256 + 3 =
     * 259. elemNum must be 0 to 5 and newValue 0 to 255; the 144 branch masks with 0xff to meet
     * the second rule.
     */
    public void setFailCntrValue(int elemNum, int newValue) {     // set the current 2-byte value of the appropriate fail counter      
        if (newValue < I2CSFailCntrLow[elemNum]) {
            I2CSFailCntrHigh[elemNum]++;
        }
        // The low byte is stored only after the comparison, because the check above needs the
        // previous reading.
        I2CSFailCntrLow[elemNum] = newValue;
        // Masking the high count keeps the result within 0 to 65535. A high count of 256
        // contributes 0, so the value restarts from the low byte.
        CurrI2CSFailCntr[elemNum] = ((I2CSFailCntrHigh[elemNum] & 0xff) * 256) + (I2CSFailCntrLow[elemNum] & 0xff);
    }

    /**
     * Same 16-bit widening as setFailCntrValue, kept in the pass arrays. Example: a drop from 200
     * to 10 with a high of 2 raises the high to 3 and gives 3 * 256 + 10 = 778.
     */
    public void setPassCntrValue(int elemNum, int newValue) {     // set the current 2-byte value of the appropriate pass counter      
        if (newValue < I2CSPassCntrLow[elemNum]) {
            I2CSPassCntrHigh[elemNum]++;
        }
        I2CSPassCntrLow[elemNum] = newValue;
        CurrI2CSPassCntr[elemNum] = ((I2CSPassCntrHigh[elemNum] & 0xff) * 256) + (I2CSPassCntrLow[elemNum] & 0xff);
    }
    
    /**
     * The read is done only when the running thread is still the one readDiagnostics last stored.
     * After formComponentHidden nulls that field, a thread that has not yet reached this check
     * returns without connecting, and a direct call from another thread does nothing.
     */
    public void run() {
        Thread thisThread = Thread.currentThread();
        if (readDiagnosticsThread == thisThread) readDiagnosticsThreadCode();
    }
    
    /**
     * Performs one request and reply, then decodes the reply according to readStartLoc. Values are
     * big-endian 16-bit words: the word for location L is at response[9 + 2 * (L - readStartLoc)]
     * and the byte after it, so location 62 in the read from 58 uses bytes 17 and 18. Every branch
     * appends to diagnosticsData and to the table in the same order. A failed connect or an I/O
     * error leaves both untouched.
     */
    public void readDiagnosticsThreadCode() {
        byte[]  msg = new byte[12];
        // A single read call fills this buffer. The highest index any branch reads is 136, in the
        // read from 186, well inside the 1000 bytes.
        byte[]  response = new byte[1000];
        int     readBytes = 0;
        long    tempLData = 0L;
        float   tempFData = 0.0f;
        DecimalFormat dfTest = new DecimalFormat("0.0");
        
        // Request layout: bytes 0 and 1 carry the packet counter high byte first, bytes 2 to 7 are
        // fixed, then the start location and the quantity follow, each as two big-endian bytes. A
        // counter of 300 gives first bytes 1 and 44.
        msg[0] = (byte)((mbPacketCounter >> 8) & 0xff);
        msg[1] = (byte)(mbPacketCounter & 0xff);
        msg[2] = Byte.valueOf("0");
        msg[3] = Byte.valueOf("0");
        msg[4] = Byte.valueOf("0");
        msg[5] = Byte.valueOf("6");
        msg[6] = Byte.valueOf("1");
        msg[7] = Byte.valueOf("3");
        // Only the low 16 bits of readStartLoc and readQty are sent. A start of 186, for example,
        // becomes bytes 0 and 186, the second stored as the signed byte -70.
        msg[8] = (byte)((readStartLoc >> 8) & 0xff);
        msg[9] = (byte)(readStartLoc & 0xff);
        msg[10] = (byte)((readQty >> 8) & 0xff);
        msg[11] = (byte)(readQty & 0xff);

        try {  
            connectToReadSocket(serverIP, serverPort);     
            // connectToReadSocket reports failure by leaving readSocket null instead of throwing,
            // so returning here skips the request and all decoding.
            if (readSocket == null) return;
            
            // send address list to server            
            readOut.write(msg, 0, 12);
        
            // read back from server
            readBytes = readIn.read(response);
            // The connection is closed right after the one read call, so every request uses a
            // fresh socket and only the bytes delivered by that single read are decoded.
            closeReadSocket(serverIP);
            
            // if this is the initial command call, don't continue further
            if ((readStartLoc == 0) && (readQty == 10)) {
                // This path also returns before the packet counter advances, so the next request
                // sends the same counter value.
                System.out.println("readDiagnosticsThreadCode() command packet sent");
                return;
            }
            
            String rStr = String.valueOf(response[0]);
            for (int i = 1; i < readBytes; i++) {
                rStr+=" " + String.valueOf(response[i]);

            }
            
            // The counter advances only after a full exchange. At 65535 it goes back to 0, because
            // 65536 would not fit the two request bytes.
            if (mbPacketCounter == 65535) mbPacketCounter = 0;
            else mbPacketCounter++;

            // each branch appends its section to diagnosticsData
            if (readStartLoc == 58) {
                // Phases 1 and 2 both come from one 64-location read from 58: location 58 is at
                // bytes 9 and 10, and location 93 at 9 + 2 * 35 = 79 and 80. Locations 60, 61, 95
                // and 96 appear only as dashes, and their bytes are not read.
                diagnosticsData = diagnosticsData + "Phase 1\n";
                diagnosticsData = diagnosticsData + " 58     PortA                   " + Integer.toHexString((response[9] & 0xff) * 256 + (response[10] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 59     PortC                   " + Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 60     -----\n";
                diagnosticsData = diagnosticsData + " 61     -----\n";
                diagnosticsData = diagnosticsData + " 62     GoodSPIHW               " + Integer.toHexString((response[17] & 0xff) * 256 + (response[18] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 63     GoodSPILW               " + Integer.toHexString((response[19] & 0xff) * 256 + (response[20] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 64     SPICOMHW                " + Integer.toHexString((response[21] & 0xff) * 256 + (response[22] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 65     SPICOMLW                " + Integer.toHexString((response[23] & 0xff) * 256 + (response[24] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                // Locations 66 to 92, in bytes 25 to 78, are in the reply but are not shown.
                diagnosticsData = diagnosticsData + "Phase 2\n";
                diagnosticsData = diagnosticsData + " 93     PortA                   " + Integer.toHexString((response[79] & 0xff) * 256 + (response[80] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 94     PortC                   " + Integer.toHexString((response[81] & 0xff) * 256 + (response[82] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 95     -----\n";
                diagnosticsData = diagnosticsData + " 96     -----\n";
                diagnosticsData = diagnosticsData + " 97     GoodSPIHW               " + Integer.toHexString((response[87] & 0xff) * 256 + (response[88] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 98     GoodSPILW               " + Integer.toHexString((response[89] & 0xff) * 256 + (response[90] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + " 99     SPICOMHW                " + Integer.toHexString((response[91] & 0xff) * 256 + (response[92] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "100     SPICOMLW                " + Integer.toHexString((response[93] & 0xff) * 256 + (response[94] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                
                // The table rows repeat the text above cell for cell, so a location added to one
                // must be added to the other with the same byte offsets. Single-string rows mark
                // section titles, and empty rows separate sections.
                dtModel.addRow("Phase 1");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("58", "PortA", Integer.toHexString((response[9] & 0xff) * 256 + (response[10] & 0xff)), "", "", "");
                dtModel.addRow("59", "PortC", Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)), "", "", "");
                dtModel.addRow("60", "-----", "", "", "", "");
                dtModel.addRow("61", "-----", "", "", "", "");
                dtModel.addRow("62", "GoodSPIHW", Integer.toHexString((response[17] & 0xff) * 256 + (response[18] & 0xff)), "", "", "");
                dtModel.addRow("63", "GoodSPILW", Integer.toHexString((response[19] & 0xff) * 256 + (response[20] & 0xff)), "", "", "");
                dtModel.addRow("64", "SPICOMHW", Integer.toHexString((response[21] & 0xff) * 256 + (response[22] & 0xff)), "", "", "");
                dtModel.addRow("65", "SPICOMLW", Integer.toHexString((response[23] & 0xff) * 256 + (response[24] & 0xff)), "", "", "");
                dtModel.addRow();
                dtModel.addRow("Phase 2");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("93", "PortA", Integer.toHexString((response[79] & 0xff) * 256 + (response[80] & 0xff)), "", "", "");
                dtModel.addRow("94", "PortC", Integer.toHexString((response[81] & 0xff) * 256 + (response[82] & 0xff)), "", "", "");
                dtModel.addRow("95", "-----", "", "", "", "");
                dtModel.addRow("96", "-----", "", "", "", "");
                dtModel.addRow("97", "GoodSPIHW", Integer.toHexString((response[87] & 0xff) * 256 + (response[88] & 0xff)), "", "", "");
                dtModel.addRow("98", "GoodSPILW", Integer.toHexString((response[89] & 0xff) * 256 + (response[90] & 0xff)), "", "", "");
                dtModel.addRow("99", "SPICOMHW", Integer.toHexString((response[91] & 0xff) * 256 + (response[92] & 0xff)), "", "", "");
                dtModel.addRow("100", "SPICOMLW", Integer.toHexString((response[93] & 0xff) * 256 + (response[94] & 0xff)), "", "", "");
                dtModel.addRow();
            }
            else if (readStartLoc == 122) {
                // The read from 122 starts six locations before phase 3, so location 128 is at 9 +
                // 2 * 6 = 21. Locations 122 to 127 and 136 to 185 are returned but not shown.
                diagnosticsData = diagnosticsData + "Phase 3\n";
                diagnosticsData = diagnosticsData + "128     PortA                   " + Integer.toHexString((response[21] & 0xff) * 256 + (response[22] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "129     PortC                   " + Integer.toHexString((response[23] & 0xff) * 256 + (response[24] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "130     -----\n";
                diagnosticsData = diagnosticsData + "131     -----\n";
                diagnosticsData = diagnosticsData + "132     GoodSPIHW               " + Integer.toHexString((response[29] & 0xff) * 256 + (response[30] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "133     GoodSPILW               " + Integer.toHexString((response[31] & 0xff) * 256 + (response[32] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "134     SPICOMHW                " + Integer.toHexString((response[33] & 0xff) * 256 + (response[34] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "135     SPICOMLW                " + Integer.toHexString((response[35] & 0xff) * 256 + (response[36] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";

                // Ten rows per phase, each with a title, a header, eight location rows and a
                // spacer, as in phases 1 and 2.
                dtModel.addRow("Phase 3");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("128", "PortA", Integer.toHexString((response[21] & 0xff) * 256 + (response[22] & 0xff)), "", "", "");
                dtModel.addRow("129", "PortC", Integer.toHexString((response[23] & 0xff) * 256 + (response[24] & 0xff)), "", "", "");
                dtModel.addRow("130", "-----", "", "", "", "");
                dtModel.addRow("131", "-----", "", "", "", "");
                dtModel.addRow("132", "GoodSPIHW", Integer.toHexString((response[29] & 0xff) * 256 + (response[30] & 0xff)), "", "", "");
                dtModel.addRow("133", "GoodSPILW", Integer.toHexString((response[31] & 0xff) * 256 + (response[32] & 0xff)), "", "", "");
                dtModel.addRow("134", "SPICOMHW", Integer.toHexString((response[33] & 0xff) * 256 + (response[34] & 0xff)), "", "", "");
                dtModel.addRow("135", "SPICOMLW", Integer.toHexString((response[35] & 0xff) * 256 + (response[36] & 0xff)), "", "", "");
                dtModel.addRow();
            }
            else if (readStartLoc == 186) {
                // Last read of the SCR run. Location 187 is at 9 + 2 * 1 = 11, 224 at 9 + 2 * 38 =
                // 85, and 249 at 9 + 2 * 63 = 135, the final word this 64-location read returns.
                // Location 186 itself, at bytes 9 and 10, is not shown.
                diagnosticsData = diagnosticsData + "Build Data\n";
                diagnosticsData = diagnosticsData + "187     PC_Build                " + Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)) + "\n";
                // The "..." line stands for locations 188 to 223, whose bytes 13 to 84 are
                // skipped.
                diagnosticsData = diagnosticsData + "        ...  \n";
                diagnosticsData = diagnosticsData + "224     Gateway_Build           " + Integer.toHexString((response[85] & 0xff) * 256 + (response[86] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "225     ModbusHeader            " + Integer.toHexString((response[87] & 0xff) * 256 + (response[88] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Gateway\n";
                diagnosticsData = diagnosticsData + "228     SPIErrorHW              " + Integer.toHexString((response[93] & 0xff) * 256 + (response[94] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "229     SPIErrorLW              " + Integer.toHexString((response[95] & 0xff) * 256 + (response[96] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "230     SPICounterHW            " + Integer.toHexString((response[97] & 0xff) * 256 + (response[98] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "231     SPICounterLW            " + Integer.toHexString((response[99] & 0xff) * 256 + (response[100] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "232     GD_PT_PortE             " + Integer.toHexString((response[101] & 0xff) * 256 + (response[102] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "233     GD_SB_GlobalBits        " + Integer.toHexString((response[103] & 0xff) * 256 + (response[104] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "234     GD_FV_GFINV             " + Integer.toHexString((response[105] & 0xff) * 256 + (response[106] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "235     GD_FV_GFUTL             " + Integer.toHexString((response[107] & 0xff) * 256 + (response[108] & 0xff)) + "\n";
                // Locations 236 to 245 are listed as dashes, and their bytes 109 to 128 are
                // skipped.
                diagnosticsData = diagnosticsData + "236     -----\n";
                diagnosticsData = diagnosticsData + "237     -----\n";
                diagnosticsData = diagnosticsData + "238     -----\n";
                diagnosticsData = diagnosticsData + "239     -----\n";
                diagnosticsData = diagnosticsData + "240     -----\n";
                diagnosticsData = diagnosticsData + "241     -----\n";
                diagnosticsData = diagnosticsData + "242     -----\n";
                diagnosticsData = diagnosticsData + "243     -----\n";
                diagnosticsData = diagnosticsData + "244     -----\n";
                diagnosticsData = diagnosticsData + "245     -----\n";
                diagnosticsData = diagnosticsData + "246     I2C_RX                  " + Integer.toHexString((response[129] & 0xff) * 256 + (response[130] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "247     I2C_RXGOOD              " + Integer.toHexString((response[131] & 0xff) * 256 + (response[132] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "248     Modbus_HW               " + Integer.toHexString((response[133] & 0xff) * 256 + (response[134] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "249     Modbus_LW               " + Integer.toHexString((response[135] & 0xff) * 256 + (response[136] & 0xff)) + "\n";
                
                dtModel.addRow("Build Data");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("187", "PC_Build", Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)), "", "", "");
                dtModel.addRow("", "...", "", "", "", "");
                dtModel.addRow("224", "Gateway_Build", Integer.toHexString((response[85] & 0xff) * 256 + (response[86] & 0xff)), "", "", "");
                dtModel.addRow("225", "ModbusHeader", Integer.toHexString((response[87] & 0xff) * 256 + (response[88] & 0xff)), "", "", "");
                dtModel.addRow();
                dtModel.addRow("Gateway");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("228", "SPIErrorHW", Integer.toHexString((response[93] & 0xff) * 256 + (response[94] & 0xff)), "", "", "");
                dtModel.addRow("229", "SPIErrorLW", Integer.toHexString((response[95] & 0xff) * 256 + (response[96] & 0xff)), "", "", "");
                dtModel.addRow("230", "SPICounterHW", Integer.toHexString((response[97] & 0xff) * 256 + (response[98] & 0xff)), "", "", "");
                dtModel.addRow("231", "SPICounterLW", Integer.toHexString((response[99] & 0xff) * 256 + (response[100] & 0xff)), "", "", "");
                dtModel.addRow("232", "GD_PT_PortE", Integer.toHexString((response[101] & 0xff) * 256 + (response[102] & 0xff)), "", "", "");
                dtModel.addRow("233", "GD_SB_GlobalBits", Integer.toHexString((response[103] & 0xff) * 256 + (response[104] & 0xff)), "", "", "");
                dtModel.addRow("234", "GD_FV_GFINV", Integer.toHexString((response[105] & 0xff) * 256 + (response[106] & 0xff)), "", "", "");
                dtModel.addRow("235", "GD_FV_GFUTL", Integer.toHexString((response[107] & 0xff) * 256 + (response[108] & 0xff)), "", "", "");
                dtModel.addRow("236", "-----", "", "", "", "");
                dtModel.addRow("237", "-----", "", "", "", "");
                dtModel.addRow("238", "-----", "", "", "", "");
                dtModel.addRow("239", "-----", "", "", "", "");
                dtModel.addRow("240", "-----", "", "", "", "");
                dtModel.addRow("241", "-----", "", "", "", "");
                dtModel.addRow("242", "-----", "", "", "", "");
                dtModel.addRow("243", "-----", "", "", "", "");
                dtModel.addRow("244", "-----", "", "", "", "");
                dtModel.addRow("245", "-----", "", "", "", "");
                dtModel.addRow("246", "I2C_RX", Integer.toHexString((response[129] & 0xff) * 256 + (response[130] & 0xff)), "", "", "");
                dtModel.addRow("247", "I2C_RXGOOD", Integer.toHexString((response[131] & 0xff) * 256 + (response[132] & 0xff)), "", "", "");
                dtModel.addRow("248", "Modbus_HW", Integer.toHexString((response[133] & 0xff) * 256 + (response[134] & 0xff)), "", "", "");
                dtModel.addRow("249", "Modbus_LW", Integer.toHexString((response[135] & 0xff) * 256 + (response[136] & 0xff)), "", "", "");
                
                // Only this branch and the 224 branch push the text to the text area, so the SCR
                // run shows its text once all three of its reads are in.
                setDiagnosticsField(diagnosticsData);
            }
            else if (readStartLoc == 128) {     // system data
                // First read of the SysMon2 run. Sixty locations from 128 reach 187, whose word is
                // at 9 + 2 * 59 = 127 and 128. Locations 158 to 174 and 178 to 186 are returned
                // but not shown.
                diagnosticsData = diagnosticsData + "System Raw Data\n";
                diagnosticsData = diagnosticsData + "128     A2D_DCV                 " + Integer.toHexString((response[9] & 0xff) * 256 + (response[10] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "129     A2D_IFAIL               " + Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "130     A2D_BDAT                " + Integer.toHexString((response[13] & 0xff) * 256 + (response[14] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "131     A2D_ADAT                " + Integer.toHexString((response[15] & 0xff) * 256 + (response[16] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "132     A2D_CC_DAT              " + Integer.toHexString((response[17] & 0xff) * 256 + (response[18] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "133     A2D_DCI_IN              " + Integer.toHexString((response[19] & 0xff) * 256 + (response[20] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "134     A2D_POPK                " + Integer.toHexString((response[21] & 0xff) * 256 + (response[22] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Diagnostic Data\n";
                diagnosticsData = diagnosticsData + "135     RES                     " + Integer.toHexString((response[23] & 0xff) * 256 + (response[24] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "136     Alarm_Build             " + Integer.toHexString((response[25] & 0xff) * 256 + (response[26] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "137     Minor Fail Counter      " + Integer.toHexString((response[27] & 0xff) * 256 + (response[28] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "138     Major Fail Counter      " + Integer.toHexString((response[29] & 0xff) * 256 + (response[30] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "139     Minor Fail Totals       " + Integer.toHexString((response[31] & 0xff) * 256 + (response[32] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "140     Major Fail Totals       " + Integer.toHexString((response[33] & 0xff) * 256 + (response[34] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "141     DIS_CNT                 " + Integer.toHexString((response[35] & 0xff) * 256 + (response[36] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "142     TXFR_CNT                " + Integer.toHexString((response[37] & 0xff) * 256 + (response[38] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "143     12C_RX                  " + Integer.toHexString((response[39] & 0xff) * 256 + (response[40] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "144     I2C_TX                  " + Integer.toHexString((response[41] & 0xff) * 256 + (response[42] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "145     RLY3_W1                 " + Integer.toHexString((response[43] & 0xff) * 256 + (response[44] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "146     CC_W1                   " + Integer.toHexString((response[45] & 0xff) * 256 + (response[46] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "147     SYSW1                   " + Integer.toHexString((response[47] & 0xff) * 256 + (response[48] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "148     SYSW2                   " + Integer.toHexString((response[49] & 0xff) * 256 + (response[50] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "149     FAIL_W1                 " + Integer.toHexString((response[51] & 0xff) * 256 + (response[52] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "150     FAIL_W2                 " + Integer.toHexString((response[53] & 0xff) * 256 + (response[54] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "151     CFG POPK                " + Integer.toHexString((response[55] & 0xff) * 256 + (response[56] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "152     DISP_CRC                " + Integer.toHexString((response[57] & 0xff) * 256 + (response[58] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "153     DISP_EDITCFG            " + Integer.toHexString((response[59] & 0xff) * 256 + (response[60] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "154     DCI_Zero_P              " + Integer.toHexString((response[61] & 0xff) * 256 + (response[62] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "155     DISP_01                 " + Integer.toHexString((response[63] & 0xff) * 256 + (response[64] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "156     DISP_02                 " + Integer.toHexString((response[65] & 0xff) * 256 + (response[66] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "157     DISP_03                 " + Integer.toHexString((response[67] & 0xff) * 256 + (response[68] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Thermal Data\n";
                diagnosticsData = diagnosticsData + "175     A2DTEMP                 " + Integer.toHexString((response[103] & 0xff) * 256 + (response[104] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "176     CAL_AMB                 " + Integer.toHexString((response[105] & 0xff) * 256 + (response[106] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "177     Thermal_DAT             " + Integer.toHexString((response[107] & 0xff) * 256 + (response[108] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Build Data\n";
                diagnosticsData = diagnosticsData + "187     TXFR_BLD                " + Integer.toHexString((response[127] & 0xff) * 256 + (response[128] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "        ...  \n";

                // These sections make 46 rows. With the seven rows the non-UC 224 branch appends,
                // the table ends at 53, not the 52 that switch the dialog to overwriting.
                dtModel.addRow("System Raw Data");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("128", "A2D_DCV", Integer.toHexString((response[9] & 0xff) * 256 + (response[10] & 0xff)), "", "", "");
                dtModel.addRow("129", "A2D_IFAIL", Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)), "", "", "");
                dtModel.addRow("130", "A2D_BDAT", Integer.toHexString((response[13] & 0xff) * 256 + (response[14] & 0xff)), "", "", "");
                dtModel.addRow("131", "A2D_ADAT", Integer.toHexString((response[15] & 0xff) * 256 + (response[16] & 0xff)), "", "", "");
                dtModel.addRow("132", "A2D_CC_DAT", Integer.toHexString((response[17] & 0xff) * 256 + (response[18] & 0xff)), "", "", "");
                dtModel.addRow("133", "A2D_DCI_IN", Integer.toHexString((response[19] & 0xff) * 256 + (response[20] & 0xff)), "", "", "");
                dtModel.addRow("134", "A2D_POPK", Integer.toHexString((response[21] & 0xff) * 256 + (response[22] & 0xff)), "", "", "");
                dtModel.addRow();
                dtModel.addRow("Diagnostic Data");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("135", "RES", Integer.toHexString((response[23] & 0xff) * 256 + (response[24] & 0xff)), "", "", "");
                dtModel.addRow("136", "Alarm_Build", Integer.toHexString((response[25] & 0xff) * 256 + (response[26] & 0xff)), "", "", "");
                dtModel.addRow("137", "Minor Fail Counter", Integer.toHexString((response[27] & 0xff) * 256 + (response[28] & 0xff)), "", "", "");
                dtModel.addRow("138", "Major Fail Counter", Integer.toHexString((response[29] & 0xff) * 256 + (response[30] & 0xff)), "", "", "");
                dtModel.addRow("139", "Minor Fail Totals", Integer.toHexString((response[31] & 0xff) * 256 + (response[32] & 0xff)), "", "", "");
                dtModel.addRow("140", "Major Fail Totals", Integer.toHexString((response[33] & 0xff) * 256 + (response[34] & 0xff)), "", "", "");
                dtModel.addRow("141", "DIS_CNT", Integer.toHexString((response[35] & 0xff) * 256 + (response[36] & 0xff)), "", "", "");
                dtModel.addRow("142", "TXFR_CNT", Integer.toHexString((response[37] & 0xff) * 256 + (response[38] & 0xff)), "", "", "");
                dtModel.addRow("143", "12C_RX", Integer.toHexString((response[39] & 0xff) * 256 + (response[40] & 0xff)), "", "", "");
                dtModel.addRow("144", "I2C_TX", Integer.toHexString((response[41] & 0xff) * 256 + (response[42] & 0xff)), "", "", "");
                dtModel.addRow("145", "RLY3_W1", Integer.toHexString((response[43] & 0xff) * 256 + (response[44] & 0xff)), "", "", "");
                dtModel.addRow("146", "CC_W1", Integer.toHexString((response[45] & 0xff) * 256 + (response[46] & 0xff)), "", "", "");
                dtModel.addRow("147", "SYSW1", Integer.toHexString((response[47] & 0xff) * 256 + (response[48] & 0xff)), "", "", "");
                dtModel.addRow("148", "SYSW2", Integer.toHexString((response[49] & 0xff) * 256 + (response[50] & 0xff)), "", "", "");
                dtModel.addRow("149", "FAIL_W1", Integer.toHexString((response[51] & 0xff) * 256 + (response[52] & 0xff)), "", "", "");
                dtModel.addRow("150", "FAIL_W2", Integer.toHexString((response[53] & 0xff) * 256 + (response[54] & 0xff)), "", "", "");
                dtModel.addRow("151", "CFG POPK", Integer.toHexString((response[55] & 0xff) * 256 + (response[56] & 0xff)), "", "", "");
                dtModel.addRow("152", "DISP_CRC", Integer.toHexString((response[57] & 0xff) * 256 + (response[58] & 0xff)), "", "", "");
                dtModel.addRow("153", "DISP_EDITCFG", Integer.toHexString((response[59] & 0xff) * 256 + (response[60] & 0xff)), "", "", "");
                dtModel.addRow("154", "DCI_Zero_P", Integer.toHexString((response[61] & 0xff) * 256 + (response[62] & 0xff)), "", "", "");
                dtModel.addRow("155", "DISP_01", Integer.toHexString((response[63] & 0xff) * 256 + (response[64] & 0xff)), "", "", "");
                dtModel.addRow("156", "DISP_02", Integer.toHexString((response[65] & 0xff) * 256 + (response[66] & 0xff)), "", "", "");
                dtModel.addRow("157", "DISP_03", Integer.toHexString((response[67] & 0xff) * 256 + (response[68] & 0xff)), "", "", "");
                dtModel.addRow();
                dtModel.addRow("Thermal Data");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("175", "A2DTEMP", Integer.toHexString((response[103] & 0xff) * 256 + (response[104] & 0xff)), "", "", "");
                dtModel.addRow("176", "CAL_AMB", Integer.toHexString((response[105] & 0xff) * 256 + (response[106] & 0xff)), "", "", "");
                dtModel.addRow("177", "Thermal_DAT", Integer.toHexString((response[107] & 0xff) * 256 + (response[108] & 0xff)), "", "", "");
                dtModel.addRow();
                dtModel.addRow("Build Data");
                dtModel.addRow("Loc", "Name", "Value", "", "", "");
                dtModel.addRow("187", "TXFR_BLD", Integer.toHexString((response[127] & 0xff) * 256 + (response[128] & 0xff)), "", "", "");
                dtModel.addRow("", "...", "", "", "", "");
            }
            else if (readStartLoc == 48) {      // nebs alarm generation data
                // First read of the NEBS run, 49 locations from 48. Location 58 is at 9 + 2 * 10 =
                // 29, 75 at 63, 82 at 77, and 92 at 97. The labels give the device location, not
                // the offset within the read.
                diagnosticsData = diagnosticsData + "DCV Data\n";
                diagnosticsData = diagnosticsData + "58      DCV STAT                " + Integer.toHexString((response[29] & 0xff) * 256 + (response[30] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "59      DCV BYTEIN_LW           " + Integer.toHexString((response[31] & 0xff) * 256 + (response[32] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "60      DCV BYTEIN_HW           " + Integer.toHexString((response[33] & 0xff) * 256 + (response[34] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "61      DCV BYTEFAIL            " + Integer.toHexString((response[35] & 0xff) * 256 + (response[36] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "STPM01 Data\n";
                diagnosticsData = diagnosticsData + "62      STM CFG                 " + Integer.toHexString((response[37] & 0xff) * 256 + (response[38] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "        ...  \n";
                // Locations 63 to 74, in bytes 39 to 62, stand behind the "..." line and are
                // skipped.
                diagnosticsData = diagnosticsData + "75      STM PH1 PASS            " + Integer.toHexString((response[63] & 0xff) * 256 + (response[64] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "76      STM PH2 PASS            " + Integer.toHexString((response[65] & 0xff) * 256 + (response[66] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "77      STM PH3 PASS            " + Integer.toHexString((response[67] & 0xff) * 256 + (response[68] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "U500 Data\n";
                // Locations 78 to 81 (bytes 69 to 76) and 84 to 91 (bytes 81 to 96) are skipped
                // between these sections.
                diagnosticsData = diagnosticsData + "82      U500 SDATA              " + Integer.toHexString((response[77] & 0xff) * 256 + (response[78] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "83      U500 DDATA              " + Integer.toHexString((response[79] & 0xff) * 256 + (response[80] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "CAN Data\n";
                diagnosticsData = diagnosticsData + "92      ALL_CAN_RX              " + Integer.toHexString((response[97] & 0xff) * 256 + (response[98] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "93      MY_CAN_RX               " + Integer.toHexString((response[99] & 0xff) * 256 + (response[100] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "94      MYID_CAN_TX             " + Integer.toHexString((response[101] & 0xff) * 256 + (response[102] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "95      ALL_CAN_ID_RX           " + Integer.toHexString((response[103] & 0xff) * 256 + (response[104] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "96      CANID_PREV_FOUND        " + Integer.toHexString((response[105] & 0xff) * 256 + (response[106] & 0xff)) + "\n";
                diagnosticsData = diagnosticsData + "\n";

                // NEBS passes add rows until one builds them all. Later passes only overwrite the
                // value column (column 2) at fixed row indexes. Those indexes assume exactly this
                // addRow order, starting from an empty table.
                if (dtAddNewRows) {
                    dtModel.addRow("DCV Data");
                    dtModel.addRow("Loc", "Name", "Value", "", "", "");
                    dtModel.addRow("58", "DCV STAT", Integer.toHexString((response[29] & 0xff) * 256 + (response[30] & 0xff)), "", "", "");
                    dtModel.addRow("59", "DCV BYTEIN_LW", Integer.toHexString((response[31] & 0xff) * 256 + (response[32] & 0xff)), "", "", "");
                    dtModel.addRow("60", "DCV BYTEIN_HW", Integer.toHexString((response[33] & 0xff) * 256 + (response[34] & 0xff)), "", "", "");
                    dtModel.addRow("61", "DCV BYTEFAIL", Integer.toHexString((response[35] & 0xff) * 256 + (response[36] & 0xff)), "", "", "");
                    dtModel.addRow();
                    dtModel.addRow("STPM01 Data");
                    dtModel.addRow("Loc", "Name", "Value", "", "", "");
                    dtModel.addRow("62", "STM CFG", Integer.toHexString((response[37] & 0xff) * 256 + (response[38] & 0xff)), "", "", "");
                    dtModel.addRow("", "...", "", "", "", "");
                    dtModel.addRow("75", "STM PH1 PASS", Integer.toHexString((response[63] & 0xff) * 256 + (response[64] & 0xff)), "", "", "");
                    dtModel.addRow("76", "STM PH2 PASS", Integer.toHexString((response[65] & 0xff) * 256 + (response[66] & 0xff)), "", "", "");
                    dtModel.addRow("77", "STM PH3 PASS", Integer.toHexString((response[67] & 0xff) * 256 + (response[68] & 0xff)), "", "", "");
                    dtModel.addRow();
                    dtModel.addRow("U500 Data");
                    dtModel.addRow("Loc", "Name", "Value", "", "", "");
                    dtModel.addRow("82", "U500 SDATA", Integer.toHexString((response[77] & 0xff) * 256 + (response[78] & 0xff)), "", "", "");
                    dtModel.addRow("83", "U500 DDATA", Integer.toHexString((response[79] & 0xff) * 256 + (response[80] & 0xff)), "", "", "");
                    dtModel.addRow();
                    dtModel.addRow("CAN Data");
                    dtModel.addRow("Loc", "Name", "Value", "", "", "");
                    dtModel.addRow("92", "ALL_CAN_RX", Integer.toHexString((response[97] & 0xff) * 256 + (response[98] & 0xff)), "", "", "");
                    dtModel.addRow("93", "MY_CAN_RX", Integer.toHexString((response[99] & 0xff) * 256 + (response[100] & 0xff)), "", "", "");
                    dtModel.addRow("94", "MYID_CAN_TX", Integer.toHexString((response[101] & 0xff) * 256 + (response[102] & 0xff)), "", "", "");
                    dtModel.addRow("95", "ALL_CAN_ID_RX", Integer.toHexString((response[103] & 0xff) * 256 + (response[104] & 0xff)), "", "", "");
                    dtModel.addRow("96", "CANID_PREV_FOUND", Integer.toHexString((response[105] & 0xff) * 256 + (response[106] & 0xff)), "", "", "");
                    dtModel.addRow();
                }
                else {
                    // The row indexes follow the append order above, counting title, header,
                    // placeholder and spacer rows from 0: 2 to 5 for the DCV words, 9 and 11 to 13
                    // for the second section, 17 and 18 for the third, and 22 to 26 for the CAN
                    // words.
                    dtModel.setValueAt(Integer.toHexString((response[29] & 0xff) * 256 + (response[30] & 0xff)), 2, 2);
                    dtModel.setValueAt(Integer.toHexString((response[31] & 0xff) * 256 + (response[32] & 0xff)), 3, 2);
                    dtModel.setValueAt(Integer.toHexString((response[33] & 0xff) * 256 + (response[34] & 0xff)), 4, 2);
                    dtModel.setValueAt(Integer.toHexString((response[35] & 0xff) * 256 + (response[36] & 0xff)), 5, 2);
                    dtModel.setValueAt(Integer.toHexString((response[37] & 0xff) * 256 + (response[38] & 0xff)), 9, 2);
                    dtModel.setValueAt(Integer.toHexString((response[63] & 0xff) * 256 + (response[64] & 0xff)), 11, 2);
                    dtModel.setValueAt(Integer.toHexString((response[65] & 0xff) * 256 + (response[66] & 0xff)), 12, 2);
                    dtModel.setValueAt(Integer.toHexString((response[67] & 0xff) * 256 + (response[68] & 0xff)), 13, 2);
                    dtModel.setValueAt(Integer.toHexString((response[77] & 0xff) * 256 + (response[78] & 0xff)), 17, 2);
                    dtModel.setValueAt(Integer.toHexString((response[79] & 0xff) * 256 + (response[80] & 0xff)), 18, 2);
                    dtModel.setValueAt(Integer.toHexString((response[97] & 0xff) * 256 + (response[98] & 0xff)), 22, 2);
                    dtModel.setValueAt(Integer.toHexString((response[99] & 0xff) * 256 + (response[100] & 0xff)), 23, 2);
                    dtModel.setValueAt(Integer.toHexString((response[101] & 0xff) * 256 + (response[102] & 0xff)), 24, 2);
                    dtModel.setValueAt(Integer.toHexString((response[103] & 0xff) * 256 + (response[104] & 0xff)), 25, 2);
                    dtModel.setValueAt(Integer.toHexString((response[105] & 0xff) * 256 + (response[106] & 0xff)), 26, 2);
                }
            }
            else if (readStartLoc == 144) {     // ** I2C Interrupt Monitor **
                // The one-minute timer starts at the first I2C read after construction or after
                // resetI2CSData.
                if (I2CSStartTime == null) {    // first time through, initialize I2CSStartTime
                    I2CSStartTime = Calendar.getInstance();
                }
                
                I2CSCurTime = Calendar.getInstance();
                // This is the time since the last boundary, in ms. The I2C read comes once per
                // NEBS run, so a boundary is crossed by the first read at least 60000 ms after the
                // previous one, not on an exact minute.
                I2CSTimeDiff = I2CSCurTime.getTimeInMillis() - I2CSStartTime.getTimeInMillis();   // calculate the difference between the start and current time (in ms)
                
                // set the current pass and fail counter values (based on starting location) - make sure to AND with hex value 0xFF so that we're not dealing with a sign
                // issue when converting from byte (-128-127) to int (0-255)                

                setFailCntrValue(0, response[9] & 0xff);
                setPassCntrValue(0, response[10] & 0xff);
                // Each register from 144 to 149 packs two counters: its first byte feeds the fail
                // counter and its second the pass counter. Counter 0 therefore comes from bytes 9
                // and 10, counter 1 from 11 and 12, and counter 5 from 19 and 20.
                setFailCntrValue(1, response[11] & 0xff);
                setPassCntrValue(1, response[12] & 0xff);
                setFailCntrValue(2, response[13] & 0xff);
                setPassCntrValue(2, response[14] & 0xff);
                setFailCntrValue(3, response[15] & 0xff);
                setPassCntrValue(3, response[16] & 0xff);
                setFailCntrValue(4, response[17] & 0xff);
                setPassCntrValue(4, response[18] & 0xff);
                setFailCntrValue(5, response[19] & 0xff);
                setPassCntrValue(5, response[20] & 0xff);

                // Example: if pass counter 0 reads 1000 at one boundary and 1060 at the next, 60
                // is added to its sum and I2CSDiffInstances rises by one.
                if (I2CSTimeDiff >= 60000) {           // once we reach the 1 minute threshold
                    // first make sure we're not calculating this diff for the first time (i.e., don't compare to 0's!)
                    if ((PrevI2CSPassCntr[0] != 0) || (PrevI2CSPassCntr[1] != 0) || (PrevI2CSPassCntr[2] != 0) || 
                        (PrevI2CSPassCntr[3] != 0) || (PrevI2CSPassCntr[4] != 0) || (PrevI2CSPassCntr[5] != 0) || 
                        (PrevI2CSFailCntr[0] != 0) || (PrevI2CSFailCntr[1] != 0) || (PrevI2CSFailCntr[2] != 0) || 
                        (PrevI2CSFailCntr[3] != 0) || (PrevI2CSFailCntr[4] != 0) || (PrevI2CSFailCntr[5] != 0)) {

                        // The differences are plain int subtractions of the 16-bit combined
                        // values, so a combined counter that passes 65535 and restarts gives a
                        // negative difference for that interval.
                        I2CSPassCntrDiff[0] = CurrI2CSPassCntr[0] - PrevI2CSPassCntr[0];
                        I2CSPassCntrDiff[1] = CurrI2CSPassCntr[1] - PrevI2CSPassCntr[1];
                        I2CSPassCntrDiff[2] = CurrI2CSPassCntr[2] - PrevI2CSPassCntr[2];
                        I2CSPassCntrDiff[3] = CurrI2CSPassCntr[3] - PrevI2CSPassCntr[3];
                        I2CSPassCntrDiff[4] = CurrI2CSPassCntr[4] - PrevI2CSPassCntr[4];
                        I2CSPassCntrDiff[5] = CurrI2CSPassCntr[5] - PrevI2CSPassCntr[5];
                        I2CSFailCntrDiff[0] = CurrI2CSFailCntr[0] - PrevI2CSFailCntr[0];
                        I2CSFailCntrDiff[1] = CurrI2CSFailCntr[1] - PrevI2CSFailCntr[1];
                        I2CSFailCntrDiff[2] = CurrI2CSFailCntr[2] - PrevI2CSFailCntr[2];
                        I2CSFailCntrDiff[3] = CurrI2CSFailCntr[3] - PrevI2CSFailCntr[3];
                        I2CSFailCntrDiff[4] = CurrI2CSFailCntr[4] - PrevI2CSFailCntr[4];
                        I2CSFailCntrDiff[5] = CurrI2CSFailCntr[5] - PrevI2CSFailCntr[5];
                        I2CSPassDiffSum[0] += I2CSPassCntrDiff[0];
                        I2CSPassDiffSum[1] += I2CSPassCntrDiff[1];
                        I2CSPassDiffSum[2] += I2CSPassCntrDiff[2];
                        I2CSPassDiffSum[3] += I2CSPassCntrDiff[3];
                        I2CSPassDiffSum[4] += I2CSPassCntrDiff[4];
                        I2CSPassDiffSum[5] += I2CSPassCntrDiff[5];
                        I2CSFailDiffSum[0] += I2CSFailCntrDiff[0];
                        I2CSFailDiffSum[1] += I2CSFailCntrDiff[1];
                        I2CSFailDiffSum[2] += I2CSFailCntrDiff[2];
                        I2CSFailDiffSum[3] += I2CSFailCntrDiff[3];
                        I2CSFailDiffSum[4] += I2CSFailCntrDiff[4];
                        I2CSFailDiffSum[5] += I2CSFailCntrDiff[5];
                        // A single increment per boundary covers all twelve counters, so every
                        // average below divides by the same count.
                        I2CSDiffInstances++;
                    } 
                    
                    // now reset the previous value and restart the start time counter so we can get a new difference calculation
                    PrevI2CSPassCntr[0] = CurrI2CSPassCntr[0];
                    PrevI2CSPassCntr[1] = CurrI2CSPassCntr[1];
                    PrevI2CSPassCntr[2] = CurrI2CSPassCntr[2];
                    PrevI2CSPassCntr[3] = CurrI2CSPassCntr[3];
                    PrevI2CSPassCntr[4] = CurrI2CSPassCntr[4];
                    PrevI2CSPassCntr[5] = CurrI2CSPassCntr[5];
                    PrevI2CSFailCntr[0] = CurrI2CSFailCntr[0];
                    PrevI2CSFailCntr[1] = CurrI2CSFailCntr[1];
                    PrevI2CSFailCntr[2] = CurrI2CSFailCntr[2];
                    PrevI2CSFailCntr[3] = CurrI2CSFailCntr[3];
                    PrevI2CSFailCntr[4] = CurrI2CSFailCntr[4];
                    PrevI2CSFailCntr[5] = CurrI2CSFailCntr[5];
                    oneMinIntTS = debugSDF.format(I2CSCurTime.getTime());   // store time stamp for display in text window
                    
                    // The timer restarts from this moment rather than from I2CSCurTime, so the
                    // next interval is measured from the current read.
                    I2CSStartTime = Calendar.getInstance();
                }
                
                // This section shows counter values in decimal, unlike the hex words of the other
                // sections. Averages have one decimal place, or read "N/A" while no difference
                // exists.
                diagnosticsData = diagnosticsData + "I2C Data\n";
                diagnosticsData = diagnosticsData + "        LAST I2C 1-MIN INTERVAL " + oneMinIntTS + "\n";
                diagnosticsData = diagnosticsData + "144     I2C_S[1] PASS           " + Integer.toString(CurrI2CSPassCntr[0]) + "\n";
                diagnosticsData = diagnosticsData + "144     I2C_S[1] FAIL           " + Integer.toString(CurrI2CSFailCntr[0]) + "\n";
                // Average = sum of the interval differences / number of intervals. For example,
                // pass differences of 50 and 70 over two intervals give 120 / 2 = 60.0.
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[0] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[0] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "145     I2C_S[2] PASS           " + Integer.toString(CurrI2CSPassCntr[1]) + "\n";
                diagnosticsData = diagnosticsData + "145     I2C_S[2] FAIL           " + Integer.toString(CurrI2CSFailCntr[1]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[1] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[1] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "146     I2C_S[3] PASS           " + Integer.toString(CurrI2CSPassCntr[2]) + "\n";
                diagnosticsData = diagnosticsData + "146     I2C_S[3] FAIL           " + Integer.toString(CurrI2CSFailCntr[2]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[2] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[2] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "147     I2C_S[4] PASS           " + Integer.toString(CurrI2CSPassCntr[3]) + "\n";
                diagnosticsData = diagnosticsData + "147     I2C_S[4] FAIL           " + Integer.toString(CurrI2CSFailCntr[3]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[3] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[3] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "148     I2C_S[5] PASS           " + Integer.toString(CurrI2CSPassCntr[4]) + "\n";
                diagnosticsData = diagnosticsData + "148     I2C_S[5] FAIL           " + Integer.toString(CurrI2CSFailCntr[4]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[4] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[4] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "149     I2C_S[6] PASS           " + Integer.toString(CurrI2CSPassCntr[5]) + "\n";
                diagnosticsData = diagnosticsData + "149     I2C_S[6] FAIL           " + Integer.toString(CurrI2CSFailCntr[5]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[5] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[5] / I2CSDiffInstances) : "N/A") + "\n";
                diagnosticsData = diagnosticsData + "        ...  \n";

                if (dtAddNewRows) {
                    // Appended rows take indexes 28 to 37, because the read from 48 added 28 rows
                    // before this one. The overwrite path relies on that: the interval stamp is at
                    // row 29, column 2, and counters 0 to 5 are at rows 31 to 36.
                    dtModel.addRow("I2C Data");
                    dtModel.addRow("", "LAST I2C 1-MIN INTERVAL", oneMinIntTS, "", "", "");
                    dtModel.addRow("Loc", "Name", "Pass", "Fail", "Avg Pass/Min", "Avg Fail/Min");
                    dtModel.addRow("144", "I2C_S[1]", Integer.toString(CurrI2CSPassCntr[0]), Integer.toString(CurrI2CSFailCntr[0]),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[0] / I2CSDiffInstances) : "N/A"),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[0] / I2CSDiffInstances) : "N/A"));
                    dtModel.addRow("145", "I2C_S[2]", Integer.toString(CurrI2CSPassCntr[1]), Integer.toString(CurrI2CSFailCntr[1]),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[1] / I2CSDiffInstances) : "N/A"),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[1] / I2CSDiffInstances) : "N/A"));
                    dtModel.addRow("146", "I2C_S[3]", Integer.toString(CurrI2CSPassCntr[2]), Integer.toString(CurrI2CSFailCntr[2]),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[2] / I2CSDiffInstances) : "N/A"),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[2] / I2CSDiffInstances) : "N/A"));
                    dtModel.addRow("147", "I2C_S[4]", Integer.toString(CurrI2CSPassCntr[3]), Integer.toString(CurrI2CSFailCntr[3]),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[3] / I2CSDiffInstances) : "N/A"),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[3] / I2CSDiffInstances) : "N/A"));
                    dtModel.addRow("148", "I2C_S[5]", Integer.toString(CurrI2CSPassCntr[4]), Integer.toString(CurrI2CSFailCntr[4]),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[4] / I2CSDiffInstances) : "N/A"),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[4] / I2CSDiffInstances) : "N/A"));
                    dtModel.addRow("149", "I2C_S[6]", Integer.toString(CurrI2CSPassCntr[5]), Integer.toString(CurrI2CSFailCntr[5]),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[5] / I2CSDiffInstances) : "N/A"),
                                        ((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[5] / I2CSDiffInstances) : "N/A"));
                    dtModel.addRow("", "...", "", "", "", "");
                }
                else {
                    // Columns 2 to 5 hold pass, fail, average pass and average fail, matching the
                    // header row appended at index 30.
                    dtModel.setValueAt(oneMinIntTS, 29, 2);
                    // 144 - set pass value, fail value, pass change avg, and fail change avg
                    dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[0]), 31, 2);
                    dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[0]), 31, 3);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[0] / I2CSDiffInstances) : "N/A"), 31, 4);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[0] / I2CSDiffInstances) : "N/A"), 31, 5);
                    // 145 - set pass value, fail value, pass change avg, and fail change avg
                    dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[1]), 32, 2);
                    dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[1]), 32, 3);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[1] / I2CSDiffInstances) : "N/A"), 32, 4);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[1] / I2CSDiffInstances) : "N/A"), 32, 5);
                    // 146 - set pass value, fail value, pass change avg, and fail change avg
                    dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[2]), 33, 2);
                    dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[2]), 33, 3);                
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[2] / I2CSDiffInstances) : "N/A"), 33, 4);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[2] / I2CSDiffInstances) : "N/A"), 33, 5);
                    // 147 - set pass value, fail value, pass change avg, and fail change avg
                    dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[3]), 34, 2);
                    dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[3]), 34, 3);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[3] / I2CSDiffInstances) : "N/A"), 34, 4);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[3] / I2CSDiffInstances) : "N/A"), 34, 5);
                    // 148 - set pass value, fail value, pass change avg, and fail change avg
                    dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[4]), 35, 2);
                    dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[4]), 35, 3);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[4] / I2CSDiffInstances) : "N/A"), 35, 4);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[4] / I2CSDiffInstances) : "N/A"), 35, 5);
                    // 149 - set pass value, fail value, pass change avg, and fail change avg
                    dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[5]), 36, 2);
                    dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[5]), 36, 3);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSPassDiffSum[5] / I2CSDiffInstances) : "N/A"), 36, 4);
                    dtModel.setValueAt(((I2CSDiffInstances > 0) ? dfac.format((double)I2CSFailDiffSum[5] / I2CSDiffInstances) : "N/A"), 36, 5);
                }

                // In this 44-location read, location 187 is at 9 + 2 * 43 = 95. It is stored for
                // the 224 branch instead of being shown here.
                nebsAlarmPCBuild = Integer.toHexString((response[95] & 0xff) * 256 + (response[96] & 0xff));
            }
            else if (readStartLoc == 224) {     // Gateway update (build data and modbus word)
                // For "UC Monitor Card" the I2C words at 252 and 253 (bytes 65 to 68) and the
                // stored build value come first. The NEBS run's 30-location read covers those
                // bytes; the SysMon2 run's 26-location read, which ends at byte 60, does not.
                if (this.getSystemTypeField().getText().compareTo("UC Monitor Card") == 0) {     // nebs alarm - monitor phase controllers I2C data
                    diagnosticsData += "252     I2C_MTXP                " + Integer.toHexString(((response[65] & 0xff) * 256) + (response[66] & 0xff)) + "\n";
                    diagnosticsData += "253     I2C_MTXF                " + Integer.toHexString(((response[67] & 0xff) * 256) + (response[68] & 0xff)) + "\n";
                    diagnosticsData += "\n";
                    diagnosticsData += "Build Data\n";
                    diagnosticsData += "187     PhaseController_Build   " + nebsAlarmPCBuild + "\n";
                    diagnosticsData += "        ...  \n";

                    if (dtAddNewRows) {
                        dtModel.addRow("252", "I2C_MTXP", Integer.toHexString(((response[65] & 0xff) * 256) + (response[66] & 0xff)), "", "", "");
                        dtModel.addRow("253", "I2C_MTXF", Integer.toHexString(((response[67] & 0xff) * 256) + (response[68] & 0xff)), "", "", "");
                        dtModel.addRow();
                        dtModel.addRow("Build Data");
                        dtModel.addRow("Loc", "Name", "Value", "", "", "");
                        dtModel.addRow("187", "PhaseController_Build", nebsAlarmPCBuild, "", "", "");
                        dtModel.addRow("", "...", "", "", "", "");
                        dtModel.addRow("224", "Gateway_Build", Integer.toHexString((response[9] & 0xff) * 256 + (response[10] & 0xff)), "", "", "");
                        dtModel.addRow("225", "ModbusHeader", Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)), "", "", "");
                        dtModel.addRow();
                        dtModel.addRow("Modbus Update");
                        dtModel.addRow("Loc", "Name", "Value", "", "", "");
                        dtModel.addRow("248", "Modbus_HW", Integer.toHexString((response[57] & 0xff) * 256 + (response[58] & 0xff)), "", "", "");
                        dtModel.addRow("249", "Modbus_LW", Integer.toHexString((response[59] & 0xff) * 256 + (response[60] & 0xff)), "", "", "");
                    }
                    else {
                        // The overwrite indexes continue the 52-row layout: 38 and 39 for the I2C
                        // words, 43 for the stored build, 45 and 46 for the gateway build and
                        // header words, and 50 and 51 for the Modbus words.
                        dtModel.setValueAt(Integer.toHexString(((response[65] & 0xff) * 256) + (response[66] & 0xff)), 38, 2);
                        dtModel.setValueAt(Integer.toHexString(((response[67] & 0xff) * 256) + (response[68] & 0xff)), 39, 2);
                        dtModel.setValueAt(nebsAlarmPCBuild, 43, 2);
                        dtModel.setValueAt(Integer.toHexString((response[9] & 0xff) * 256 + (response[10] & 0xff)), 45, 2);
                        dtModel.setValueAt(Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)), 46, 2);
                        dtModel.setValueAt(Integer.toHexString((response[57] & 0xff) * 256 + (response[58] & 0xff)), 50, 2);
                        dtModel.setValueAt(Integer.toHexString((response[59] & 0xff) * 256 + (response[60] & 0xff)), 51, 2);
                    }
                }
                else {
                    // Any other system type always appends these seven rows whatever dtAddNewRows
                    // holds, and never shows nebsAlarmPCBuild.
                    dtModel.addRow("224", "Gateway_Build", Integer.toHexString((response[9] & 0xff) * 256 + (response[10] & 0xff)), "", "", "");
                    dtModel.addRow("225", "ModbusHeader", Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)), "", "", "");
                    dtModel.addRow();
                    dtModel.addRow("Modbus Update");
                    dtModel.addRow("Loc", "Name", "Value", "", "", "");
                    dtModel.addRow("248", "Modbus_HW", Integer.toHexString((response[57] & 0xff) * 256 + (response[58] & 0xff)), "", "", "");
                    dtModel.addRow("249", "Modbus_LW", Integer.toHexString((response[59] & 0xff) * 256 + (response[60] & 0xff)), "", "", "");
                }

                // These text lines follow either table path. In the UC case the text therefore
                // lists 252, 253 and the build section before the gateway lines.
                diagnosticsData += "224     Gateway_Build           " + Integer.toHexString((response[9] & 0xff) * 256 + (response[10] & 0xff)) + "\n";
                diagnosticsData += "225     ModbusHeader            " + Integer.toHexString((response[11] & 0xff) * 256 + (response[12] & 0xff)) + "\n";
                diagnosticsData += "\n";
                diagnosticsData += "Modbus Update\n";
                diagnosticsData += "248     Modbus_HW               " + Integer.toHexString(((response[57] & 0xff) * 256) + (response[58] & 0xff)) + "\n";
                diagnosticsData += "249     Modbus_LW               " + Integer.toHexString(((response[59] & 0xff) * 256) + (response[60] & 0xff)) + "\n";

                // This is the last read of both the SysMon2 and the NEBS runs, so the whole run's
                // text is shown here.
                setDiagnosticsField(diagnosticsData);
                // Once all 52 rows of a pass stand, the sections that check dtAddNewRows overwrite
                // their rows instead of appending new ones. A pass with a failed read leaves fewer.
                dtAddNewRows = dtModel.getRowCount() != 52;
            }
        }
        catch (IOException e) {
            // Reached when the write or the read fails, including a read that times out. Nothing
            // is decoded and the packet counter keeps its value.
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }        
    }

    /**
     * Reads on this socket time out after 5000 ms. A failure to resolve or connect is logged and
     * leaves readSocket null.
     */
    public void connectToReadSocket(String hostName, int portNumber) {
        try {
            readSocket = new Socket(hostName, portNumber);
            readOut = new DataOutputStream(readSocket.getOutputStream());
            readIn = new DataInputStream(readSocket.getInputStream());
            readSocket.setSoTimeout(5000);
            // On success the fields are set to the values passed in; the read thread passes
            // serverIP and serverPort themselves.
            serverIP = hostName;
            serverPort = portNumber;
        } 
        catch (UnknownHostException e) {
            System.err.println("Unknown host: " + hostName);
            readSocket = null;
        } 
        catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + hostName);
            readSocket = null;
        }
    }
    
    /**
     * Any I/O error while closing ends the process.
     */
    public void closeReadSocket(String hostName) {
        try {
            // readSocket is used without a null check. The read thread meets that condition by
            // returning early when the connect fails.
            readSocket.close();
            readOut.close();
            readIn.close();
        } 
        catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " + hostName);
            System.exit(1);
        }
    }
    
    /**
     * Each call waits for the previous read thread to end, then starts a new thread and does not
     * wait for it to finish. The diagType argument is not used.
     */
    public void readDiagnostics(int startLoc, int qty, String diagType) {
        // Reading the field once means the null check and the join use the same thread, even if
        // formComponentHidden clears the field in between.
        Thread previousThread = readDiagnosticsThread;
        if (previousThread != null) {
            try {
                // Joining before the fields below change stops a running read from seeing the next
                // read's start and quantity, which would send its reply into the wrong branch. An
                // interrupted join is ignored, and the next read starts anyway.
                previousThread.join();
            }
            catch (InterruptedException e) { }
        }
        readStartLoc = startLoc;
        readQty = qty;
        
        // start thread used to read diagnostics
        readDiagnosticsThread = new Thread(this, "TCPREADDIAGNOSTICS");
        readDiagnosticsThread.start();
    }

    /**
     * Clears all I2C statistics by giving each array a fresh zeroed copy and nulling the timer, so
     * the next 144 read records a new baseline and the averages return to "N/A". In overwrite mode
     * the I2C rows at 29 and 31 to 36 are refreshed at once with zeros and "N/A"; otherwise the
     * next appending pass builds them.
     */
    public void resetI2CSData() {
        I2CSPassCntrLow = new int[] {0, 0, 0, 0, 0, 0};               // low counter values (LS byte)
        I2CSPassCntrHigh = new int[] {0, 0, 0, 0, 0, 0};              // high counter values (MS byte)
        PrevI2CSPassCntr = new int[] {0, 0, 0, 0, 0, 0};              // previous full counter values (16 bit - HH LL)
        CurrI2CSPassCntr = new int[] {0, 0, 0, 0, 0, 0};              // current full counter values / last updated current counter values
        I2CSPassCntrDiff = new int[] {0, 0, 0, 0, 0, 0};              // different between current and previous full counter values
        I2CSPassDiffSum = new int[] {0, 0, 0, 0, 0, 0};               // current sum of pass changes
        I2CSFailCntrLow = new int[] {0, 0, 0, 0, 0, 0};               // low counter values (LS byte)
        I2CSFailCntrHigh = new int[] {0, 0, 0, 0, 0, 0};              // high counter values (MS byte)
        PrevI2CSFailCntr = new int[] {0, 0, 0, 0, 0, 0};              // previous full counter values (16 bit - HH LL)
        CurrI2CSFailCntr = new int[] {0, 0, 0, 0, 0, 0};              // current full counter values / last updated current counter values
        I2CSFailCntrDiff = new int[] {0, 0, 0, 0, 0, 0};              // different between current and previous full counter values
        I2CSFailDiffSum = new int[] {0, 0, 0, 0, 0, 0};               // current sum of fail changes
        I2CSDiffInstances = 0;                      // counter for the current number of difference values
        I2CSTimeDiff = 0;                          // stores the difference between the start and current time (in ms)
        I2CSDiffAvg = 0.0;                       // average I2C change
        I2CSStartTime = null;                         // used to calculate I2CSTimeDiff
        I2CSCurTime = null;                           // used to calculate I2CSTimeDiff
        oneMinIntTS = "N/A";

        if (!dtAddNewRows) {
            dtModel.setValueAt(oneMinIntTS, 29, 2);
            // 144 - set pass value, fail value, pass change avg, and fail change avg
            dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[0]), 31, 2);
            dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[0]), 31, 3);
            dtModel.setValueAt("N/A", 31, 4);
            dtModel.setValueAt("N/A", 31, 5);
            // 145 - set pass value, fail value, pass change avg, and fail change avg
            dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[1]), 32, 2);
            dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[1]), 32, 3);
            dtModel.setValueAt("N/A", 32, 4);
            dtModel.setValueAt("N/A", 32, 5);
            // 146 - set pass value, fail value, pass change avg, and fail change avg
            dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[2]), 33, 2);
            dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[2]), 33, 3);
            dtModel.setValueAt("N/A", 33, 4);
            dtModel.setValueAt("N/A", 33, 5);
            // 147 - set pass value, fail value, pass change avg, and fail change avg
            dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[3]), 34, 2);
            dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[3]), 34, 3);
            dtModel.setValueAt("N/A", 34, 4);
            dtModel.setValueAt("N/A", 34, 5);
            // 148 - set pass value, fail value, pass change avg, and fail change avg
            dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[4]), 35, 2);
            dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[4]), 35, 3);
            dtModel.setValueAt("N/A", 35, 4);
            dtModel.setValueAt("N/A", 35, 5);
            // 149 - set pass value, fail value, pass change avg, and fail change avg
            dtModel.setValueAt(Integer.toString(CurrI2CSPassCntr[5]), 36, 2);
            dtModel.setValueAt(Integer.toString(CurrI2CSFailCntr[5]), 36, 3);
            dtModel.setValueAt("N/A", 36, 4);
            dtModel.setValueAt("N/A", 36, 5);
        }
    }

    /**
     * Clears the text and the table, then queues three 64-location reads from 58, 122 and 186. The
     * sleeps run on the calling thread, and each readDiagnostics call waits for the previous read
     * to end, so sections arrive in that order and the 186 read shows the text.
     */
    public void runSCRControllerDiagnostics(int deviceID) {
        diagnosticsData = "";
        // Clearing the table leaves dtAddNewRows as it is; the SCR branches append whatever it
        // holds.
        dtModel.removeAllRows();
        
        try {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) { }  
        readDiagnostics(58, 64, "");    // SCR controller phases 1 and 2 

        try {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) { }   
        readDiagnostics(122, 64, "");   // SCR controller phase 3
            
        try {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) { }   
        readDiagnostics(186, 64, "");   // READ BUILD AND TX/RX DATA
    }
    
    /**
     * Two reads, 60 locations from 128 and then 26 from 224. The 224 read ends the run by showing
     * the text and recomputing dtAddNewRows from the table size.
     */
    public void runSysMon2Diagnostics(int deviceID) {
        diagnosticsData = "";
        dtModel.removeAllRows();

        try {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) { }
        readDiagnostics(128, 60, "");   // READ SYSTEM RAW DATA
            
        try {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) { }
        readDiagnostics(224, 26, "");   // READ GATEWAY BUILD DATA AND MODBUS WORD
    }
    
    /**
     * The table is cleared only while its rows are not all built, so the rows built on the first
     * complete run are reused and overwritten on later runs.
     */
    public void runNEBSAlarmDiagnostics(int deviceID) {
        diagnosticsData = "";
        // In overwrite mode the 52 existing rows stay, and the three reads update their cells in
        // place.
        if (dtAddNewRows) dtModel.removeAllRows();

        try {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) { }
        // This read count of 49 must stay at least large enough to reach offset 106, which the CAN
        // rows read.
        readDiagnostics(48, 49, "");   // READ NEBS ALARM GENERATION DATA
            
        try {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) { }
        // Forty-four locations from 144 reach 187, the build word kept for the next read.
        readDiagnostics(144, 44, "");   // ** I2C INTERRUPT MONITOR **
            
        try {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) { }
        // Thirty locations from 224 reach 253, covering the I2C words that the UC layout reads at
        // bytes 65 to 68.
        readDiagnostics(224, 30, "");   // READ GATEWAY BUILD DATA AND I2C DATA
    }
        
    /** This method is called from within the constructor to
     * initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Creates every widget field and arranges the panel with GroupLayout: the two labels in
        // one column, the system type and the diagnostics table in the next, and the Close button
        // below the panel, aligned to the trailing edge.
        jScrollPane2 = new JScrollPane();
        jTable1 = new JTable();
        jScrollPane1 = new JScrollPane();
        taDiagnostics = new JTextArea();
        pnMain = new JPanel();
        jLabel1 = new JLabel();
        lbSystemType = new JLabel();
        jLabel2 = new JLabel();
        spnDiagnostics = new JScrollPane();
        tblDiagnostics = new JTable();
        btClose = new JButton();

        jTable1.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(jTable1);

        taDiagnostics.setEditable(false);
        taDiagnostics.setColumns(20);
        // A fixed-width font keeps the space-padded name column of diagnosticsData lined up.
        taDiagnostics.setFont(new Font("Courier New", 0, 11));
        taDiagnostics.setLineWrap(true);
        taDiagnostics.setRows(5);
        taDiagnostics.setText("\n\n\n\n\n\n\n\n                                                             Loading...                                                                    ");
        jScrollPane1.setViewportView(taDiagnostics);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("System Diagnostics");
        // The shown and hidden events drive the I2C reset and the read-thread guard.
        addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent evt) {
                formComponentHidden(evt);
            }
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        pnMain.setBackground(new Color(255, 255, 255));
        pnMain.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("System Type:");

        lbSystemType.setText("     ");

        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Diagnostics:");

        // A new DiagnosticsTableModel starts the table empty, which the fixed overwrite row
        // indexes count from.
        tblDiagnostics.setModel(new DiagnosticsTableModel());
        spnDiagnostics.setViewportView(tblDiagnostics);

        GroupLayout pnMainLayout = new GroupLayout(pnMain);
        pnMain.setLayout(pnMainLayout);
        // The table's scroll pane is held at a preferred width of 632 px, while the gap to its
        // right can grow.
        pnMainLayout.setHorizontalGroup(pnMainLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnMainLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnMainLayout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel1)
                .add(jLabel2))
                .add(18, 18, 18)
                .add(pnMainLayout.createParallelGroup(GroupLayout.LEADING)
                .add(spnDiagnostics, GroupLayout.PREFERRED_SIZE, 632, GroupLayout.PREFERRED_SIZE)
                .add(lbSystemType))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        pnMainLayout.setVerticalGroup(pnMainLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnMainLayout.createSequentialGroup()
                .add(22, 22, 22)
                .add(pnMainLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel1)
                .add(lbSystemType))
                .add(18, 18, 18)
                .add(pnMainLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnMainLayout.createSequentialGroup()
                .add(jLabel2)
                .add(0, 0, Short.MAX_VALUE))
                .add(spnDiagnostics))
                .addContainerGap())
        );

        btClose.setText("Close");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .add(btClose)
                .addContainerGap())
                .add(pnMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(pnMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btClose)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    /**
     * Each time the dialog is shown, the statistics are reset only when the label already reads
     * "UC Monitor Card". The text area then shows the loading message until a run's last read
     * replaces it.
     */
    private void formComponentShown(ComponentEvent evt) {
        if (this.getSystemTypeField().getText().compareTo("UC Monitor Card") == 0) { // UC Monitor
            resetI2CSData();
        }
        setDiagnosticsField("\n\n\n\n\n\n\n\n                                                             Loading...");
    }

    /**
     * Clearing the field makes a read thread that has not yet reached run's identity check return
     * without connecting, and lets the next readDiagnostics skip the join. A read already past
     * that check runs to its end.
     */
    private void formComponentHidden(ComponentEvent evt) {
        readDiagnosticsThread = null;
    }


    /**
     * Widget fields created in initComponents. tblDiagnostics, through dtModel, and taDiagnostics,
     * through setDiagnosticsField, are the two views the read thread writes to.
     */
    private JButton btClose;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTable jTable1;
    private JLabel lbSystemType;
    private JPanel pnMain;
    private JScrollPane spnDiagnostics;
    private JTextArea taDiagnostics;
    private JTable tblDiagnostics;

}
