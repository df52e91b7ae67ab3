import exel.gui.AboutDlg;
import exel.gui.AdvSettingsDlg;
import exel.gui.DeviceDlg;
import exel.gui.IPConfigDlg;
import exel.gui.MX_SysConfigDlg;
import exel.gui.NEBS_EnergyCalDlg;
import exel.gui.NEBS_SysCalDlg;
import exel.gui.NEBS_SysConfigDlg;
import exel.gui.NEBS_SysConfigDlg2;
import exel.gui.ProductStatusFrame;
import exel.gui.RemoteShutdownDlg;
import exel.gui.SM2_SNMPDCVDlg;
import exel.gui.SM2_SysCalDlg;
import exel.gui.SM2_SysConfigDlg;
import exel.gui.SNMPMIBDlg;
import exel.gui.SysCalDlg;
import exel.gui.SysConfigDlg;
import exel.gui.SysDiagDlg2;
import exel.gui.UC_SysConfigDlg;
import exel.gui.UII_SysCalDlg;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ProductStatusServer implements Runnable {
	ProductStatusFrame pSFrame = null;
	exel.gui.DataLogFrame dLFrame = null;

	private DeviceDlg deviceDlg = null;
	private RemoteShutdownDlg remShutdownDlg = null;
	private AdvSettingsDlg advSetDlg = null;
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

	private String cbLabel = "";
	private Thread pollThread = null;

	private PrintWriter out = null;
	private String userIPAddress = "";
	private boolean firstPollIteration = true;
	
	private JTableHeader thParametric;
	private HeaderRenderer[] hdrRenderer;
	private int mbPacketCounter;
	
	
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
						// If exec or waitFor throws, setEnabled(true) below is skipped and the
						// main window stays disabled.
						java.lang.Process pro = rt.exec("java -jar brimeNo.jar");
						// keep the main window disabled until the alarm viewer exits
						pro.waitFor();
						pSFrame.setEnabled(true);
					}
					catch(IOException ioe){
						JOptionPane.showMessageDialog(pSFrame, "Java Error: IO Exception.");
					}
					catch(InterruptedException ie){
						JOptionPane.showMessageDialog(pSFrame, "Java Error: Interrupted Exception.");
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
	

}
