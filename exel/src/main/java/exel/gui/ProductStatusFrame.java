package exel.gui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Main status window. One tab holds the general readings, the per-line readings with Low/Data/High
 * columns, the alarm panels and the controls. Components are public fields or getters so that
 * ProductStatusServer can fill them and attach listeners; this class wires no behaviour itself.
 * The line-to-line readings panel is built but not added: pnReadingsLayout.replace swaps it in.
 */
public class ProductStatusFrame extends JFrame {

    /**
     * A component added with (P, D, P) has minimum and maximum equal to its preferred size and
     * never stretches. (D, D, Short.MAX_VALUE) lets a panel take extra space.
     */
    private static final int P = GroupLayout.PREFERRED_SIZE, D = GroupLayout.DEFAULT_SIZE;
    /**
     * The order fixes the index every reading getter uses, for example index 3 for Output VA. The
     * last entry is the one left out of the line-to-line panel.
     */
    private static final String[] READINGS = {"Inv. Voltage", "Inv. Current", "Inv. Frequency",
        "Output VA", "Util. Voltage", "Util. Current", "Util. Frequency", "Output ACV", "Switch Temp"};

    public ProductStatusFrame() {
        initComponents();
    }

    private void initComponents() {
        mFile = new JMenu("File");
        mView = new JMenu("View");
        mHistory = new JMenu("History");
        mTools = new JMenu("Tools");
        mHelp = new JMenu("Help");
        miSaveSettings = new JMenuItem("Save Settings");
        miExit = new JMenuItem("Exit");
        // Single Phase starts selected. The ButtonGroup below keeps exactly one phase item
        // selected after that.
        cbmiSinglePhase = new JCheckBoxMenuItem("Single Phase", true);
        cbmiBiPhase = new JCheckBoxMenuItem("Bi-Phase");
        cbmiThreePhase = new JCheckBoxMenuItem("Three Phase");
        miDataLogs = new JMenuItem("Data Logs");
        miFindDevice = new JMenuItem("Find Device");
        miIPConfiguration = new JMenuItem("IP Configuration");
        miSNMPIP = new JMenuItem("SNMP IP");
        miSNMPDCVTrap = new JMenuItem("SNMP DCV Trap");
        miSystemConfiguration = new JMenuItem("System Configuration");
        miABBusConfiguration = new JMenuItem("AB Bus Configuration");
        miSystemCalibration = new JMenuItem("System Calibration");
        miEnergyCalibration = new JMenuItem("Energy Calibration");
        miSystemDiagnostics = new JMenuItem("System Diagnostics");
        miRemoteShutdownManager = new JMenuItem("Remote Shutdown Manager");
        miAdvancedSettings = new JMenuItem("Advanced Settings");
        miAlarmStates = new JMenuItem("Alarm States");
        miAbout = new JMenuItem("About");

        // The three phase items exclude each other.
        ButtonGroup bgPhase = new ButtonGroup();
        bgPhase.add(cbmiSinglePhase);
        bgPhase.add(cbmiBiPhase);
        bgPhase.add(cbmiThreePhase);

        mFile.add(miSaveSettings);
        mFile.addSeparator();
        mFile.add(miExit);
        mView.add(cbmiSinglePhase);
        mView.add(cbmiBiPhase);
        mView.add(cbmiThreePhase);
        mHistory.add(miDataLogs);
        mTools.add(miFindDevice);
        mTools.addSeparator();
        mTools.add(miIPConfiguration);
        mTools.add(miSNMPIP);
        mTools.add(miSNMPDCVTrap);
        mTools.add(miSystemConfiguration);
        mTools.add(miABBusConfiguration);
        mTools.addSeparator();
        mTools.add(miSystemCalibration);
        mTools.add(miEnergyCalibration);
        mTools.add(miSystemDiagnostics);
        mTools.addSeparator();
        mTools.add(miRemoteShutdownManager);
        mTools.add(miAdvancedSettings);
        mTools.add(miAlarmStates);
        mHelp.add(miAbout);

        JMenuBar mbMain = new JMenuBar();
        mbMain.add(mFile);
        mbMain.add(mView);
        mbMain.add(mHistory);
        mbMain.add(mTools);
        mbMain.add(mHelp);
        setJMenuBar(mbMain);

        // Closing this window ends the whole application, not just the frame.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setTitle("ProductStatus");

        // General readings: battery and A/B bus with their limits. The bus readings have no
        // data label of their own.
        lbBattVolt = value(52, true);
        lbBattCurr = value(52, true);
        tfBattVoltLow = limit();
        tfBattVoltHigh = limit();
        tfBattCurrLow = limit();
        tfBattCurrHigh = limit();
        tfABusVoltLow = limit();
        tfABusVoltHigh = limit();
        tfBBusVoltLow = limit();
        tfBBusVoltHigh = limit();
        pnGeneralReadings = new JPanel();
        grid(pnGeneralReadings, "General Readings", new JComponent[][] {
            {null, head("Low", 44), head("Data", 52), head("High", 44), null, head("Low", 44), head("Data", 52), head("High", 44)},
            {new JLabel("Battery Voltage"), tfBattVoltLow, lbBattVolt, tfBattVoltHigh,
             new JLabel("A Bus Voltage"), tfABusVoltLow, value(52, true), tfABusVoltHigh},
            {new JLabel("Battery Current"), tfBattCurrLow, lbBattCurr, tfBattCurrHigh,
             new JLabel("B Bus Voltage"), tfBBusVoltLow, value(52, true), tfBBusVoltHigh}});

        lbOverSys = value(64, true);
        lbSource = value(64, true);
        lbPrimary = value(64, true);
        lbMaintenanceBypass = value(64, true);
        // value gives non-opaque labels empty text, so the starting texts here and for the mode
        // labels are set after it.
        lbDataState = value(96, false);
        // The data state starts as Inconsistent in red until something outside this class updates
        // it.
        lbDataState.setText("Inconsistent");
        lbDataState.setForeground(Color.red);
        lbShutdown = value(96, false);
        lbShutdown.setText("N/A");
        JPanel pnStatus = new JPanel();
        grid(pnStatus, "Status", new JComponent[][] {
            {new JLabel("System:"), lbOverSys, new JLabel("Source:"), lbSource},
            {new JLabel("Data:"), lbDataState, new JLabel("Primary:"), lbPrimary},
            {new JLabel("Shutdown:"), lbShutdown, new JLabel("Bypass:"), lbMaintenanceBypass}});

        // Readings per line. Line 1, 2 and 3 start in pnReadingsLayout; line-to-line does not.
        pnLine1Readings = readings("Line 1", 0);
        pnLine2Readings = readings("Line 2", 1);
        pnLine3Readings = readings("Line 3", 2);
        pnLinetoLineReadings = readings("Line to Line", 3);
        JPanel pnReadings = new JPanel();
        // Kept in a field so replace can swap a line panel for pnLinetoLineReadings in the same
        // slot of both groups. GroupLayout.replace throws IllegalArgumentException if the outgoing
        // panel is not managed by this layout.
        pnReadingsLayout = new GroupLayout(pnReadings);
        pnReadings.setLayout(pnReadingsLayout);
        pnReadingsLayout.setAutoCreateGaps(true);
        // Horizontally the three line panels share the extra width. Vertically they keep their
        // preferred height.
        pnReadingsLayout.setHorizontalGroup(pnReadingsLayout.createSequentialGroup()
            .addComponent(pnLine1Readings, D, D, Short.MAX_VALUE)
            .addComponent(pnLine2Readings, D, D, Short.MAX_VALUE)
            .addComponent(pnLine3Readings, D, D, Short.MAX_VALUE));
        pnReadingsLayout.setVerticalGroup(pnReadingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnLine1Readings, P, D, P)
            .addComponent(pnLine2Readings, P, D, P)
            .addComponent(pnLine3Readings, P, D, P));

        // Alarms: system-wide ones, then one column per line; line 1 carries the captions.
        lbFanFail = value(60, true);
        lbSlotComm = value(80, true);
        lbABBuss = value(60, true);
        lbModbusMinor = value(60, true);
        lbModbusMajor = value(60, true);
        JPanel pnSysAlarms = new JPanel();
        // The System column is 80 wide because of its header and Slot Comm. The shorter 60 px
        // labels sit leading-aligned in it.
        grid(pnSysAlarms, null, new JComponent[][] {
            {null, head("System", 80)}, {new JLabel("Fan"), lbFanFail}, {new JLabel("Slot Comm"), lbSlotComm},
            {new JLabel("A/B Bus"), lbABBuss}, {new JLabel("Modbus Minor"), lbModbusMinor},
            {new JLabel("Modbus Major"), lbModbusMajor}});
        lbPowMod1 = value(68, true);
        lbPowMod2 = value(68, true);
        lbPowMod3 = value(68, true);
        lbPowModTemp1 = value(68, true);
        lbPowModTemp2 = value(68, true);
        lbPowModTemp3 = value(68, true);
        lbCtrlCardStat1 = value(68, true);
        lbCtrlCardStat2 = value(68, true);
        lbCtrlCardStat3 = value(68, true);
        lbCtrlCardTemp1 = value(68, true);
        lbCtrlCardTemp2 = value(68, true);
        lbCtrlCardTemp3 = value(68, true);
        lbLowVolt1 = value(68, true);
        lbLowVolt2 = value(68, true);
        lbLowVolt3 = value(68, true);
        lbPhase1Sync = value(68, true);
        lbPhase2Sync = value(68, true);
        lbPhase3Sync = value(68, true);
        lbBoardTempAlarm1 = value(68, true);
        lbBoardTempAlarm2 = value(68, true);
        lbBoardTempAlarm3 = value(68, true);
        pnLine1Minor = new JPanel();
        grid(pnLine1Minor, null, new JComponent[][] {
            {null, head("Line 1", 68)}, {new JLabel("Power Module"), lbPowMod1},
            {new JLabel("Power Module Temp"), lbPowModTemp1}, {new JLabel("Control Card Stat"), lbCtrlCardStat1},
            {new JLabel("Control Card Temp"), lbCtrlCardTemp1}, {new JLabel("Low DC Voltage"), lbLowVolt1},
            {new JLabel("Phase Sync"), lbPhase1Sync}, {new JLabel("Switch Temp"), lbBoardTempAlarm1}});
        pnLine2Minor = new JPanel();
        grid(pnLine2Minor, null, new JComponent[][] {{head("Line 2", 68)}, {lbPowMod2}, {lbPowModTemp2},
            {lbCtrlCardStat2}, {lbCtrlCardTemp2}, {lbLowVolt2}, {lbPhase2Sync}, {lbBoardTempAlarm2}});
        pnLine3Minor = new JPanel();
        grid(pnLine3Minor, null, new JComponent[][] {{head("Line 3", 68)}, {lbPowMod3}, {lbPowModTemp3},
            {lbCtrlCardStat3}, {lbCtrlCardTemp3}, {lbLowVolt3}, {lbPhase3Sync}, {lbBoardTempAlarm3}});
        pnMinorAlarms = new JPanel();
        pnMinorAlarms.setBorder(BorderFactory.createTitledBorder("Minor Alarms"));
        GroupLayout pnMinorAlarmsLayout = new GroupLayout(pnMinorAlarms);
        pnMinorAlarms.setLayout(pnMinorAlarmsLayout);
        pnMinorAlarmsLayout.setAutoCreateGaps(true);
        pnMinorAlarmsLayout.setHorizontalGroup(pnMinorAlarmsLayout.createSequentialGroup()
            .addComponent(pnSysAlarms).addComponent(pnLine1Minor)
            .addComponent(pnLine2Minor).addComponent(pnLine3Minor));
        pnMinorAlarmsLayout.setVerticalGroup(pnMinorAlarmsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnSysAlarms).addComponent(pnLine1Minor)
            .addComponent(pnLine2Minor).addComponent(pnLine3Minor));

        lbSysOut = value(70, true);
        pnMajor = new JPanel();
        grid(pnMajor, "Major Alarms", new JComponent[][] {{new JLabel("System Output"), lbSysOut}});

        lbMode = value(60, false);
        lbMode.setText("Poll");
        lbModbusUpdate = value(90, false);
        lbModbusUpdate.setText("0");
        btMode = new JButton("Mode");
        btRun = new JButton("Run");
        btStop = new JButton("Stop");
        pnControls = new JPanel();
        pnControls.setBorder(BorderFactory.createTitledBorder("Controls"));
        JLabel lbModeCaption = new JLabel("Mode:");
        JLabel lbUpdateCaption = new JLabel("Modbus Updates:");
        GroupLayout pnControlsLayout = new GroupLayout(pnControls);
        pnControls.setLayout(pnControlsLayout);
        pnControlsLayout.setAutoCreateGaps(true);
        pnControlsLayout.setHorizontalGroup(pnControlsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnControlsLayout.createSequentialGroup()
                .addComponent(btMode).addComponent(btRun).addComponent(btStop))
            .addGroup(pnControlsLayout.createSequentialGroup()
                .addComponent(lbModeCaption).addComponent(lbMode, P, D, P)
                .addComponent(lbUpdateCaption).addComponent(lbModbusUpdate, P, D, P)));
        pnControlsLayout.setVerticalGroup(pnControlsLayout.createSequentialGroup()
            .addGroup(pnControlsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btMode).addComponent(btRun).addComponent(btStop))
            .addGroup(pnControlsLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(lbModeCaption).addComponent(lbMode, P, D, P)
                .addComponent(lbUpdateCaption).addComponent(lbModbusUpdate, P, D, P)));
        // The three buttons get the width of the widest one.
        pnControlsLayout.linkSize(SwingConstants.HORIZONTAL, btMode, btRun, btStop);

        pnInverter = new JPanel();
        GroupLayout pnInverterLayout = new GroupLayout(pnInverter);
        pnInverter.setLayout(pnInverterLayout);
        pnInverterLayout.setAutoCreateGaps(true);
        pnInverterLayout.setAutoCreateContainerGaps(true);
        pnInverterLayout.setHorizontalGroup(pnInverterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnGeneralReadings, D, D, Short.MAX_VALUE)
            .addComponent(pnReadings, D, D, Short.MAX_VALUE)
            .addGroup(pnInverterLayout.createSequentialGroup()
                .addComponent(pnMinorAlarms, D, D, Short.MAX_VALUE)
                .addGroup(pnInverterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnStatus, D, D, Short.MAX_VALUE)
                    .addComponent(pnMajor, D, D, Short.MAX_VALUE)
                    .addComponent(pnControls, D, D, Short.MAX_VALUE))));
        // The trailing container gap absorbs extra height, so the panels above stay at their
        // preferred height at the top of the tab.
        pnInverterLayout.setVerticalGroup(pnInverterLayout.createSequentialGroup()
            .addComponent(pnGeneralReadings, P, D, P)
            .addComponent(pnReadings, P, D, P)
            .addGroup(pnInverterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnMinorAlarms, P, D, P)
                .addGroup(pnInverterLayout.createSequentialGroup()
                    .addComponent(pnStatus, P, D, P)
                    .addComponent(pnMajor, P, D, P)
                    .addComponent(pnControls, P, D, P)))
            .addContainerGap(D, Short.MAX_VALUE));

        // The tab component is pnInverter, which showReadingPanel selects by reference.
        tpInverter = new JTabbedPane();
        tpInverter.addTab("Inverter", pnInverter);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tpInverter, D, D, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tpInverter, D, D, Short.MAX_VALUE));
        // pack sizes the frame from the preferred sizes set above, so it must come after every
        // layout is complete.
        pack();
    }

    /** Builds the Low/Data/High readings panel of one line (index 0-2, or 3 for line to line). */
    private JPanel readings(String title, int line) {
        // Line to line drops the last entry of READINGS (Switch Temp), so it gets 8 rows plus the
        // header instead of 9. Its slots at index 8 in lbRead, tfLow and tfHigh stay null.
        int n = line == 3 ? READINGS.length - 1 : READINGS.length;
        JComponent[][] rows = new JComponent[n + 1][];
        rows[0] = new JComponent[] {null, head("Low", 44), head("Data", 52), head("High", 44)};
        for (int i = 0; i < n; i++) {
            // line indexes the arrays directly, so only 0 to 3 are valid. Anything else throws
            // ArrayIndexOutOfBoundsException before the panel is built.
            lbRead[line][i] = value(52, true);
            tfLow[line][i] = limit();
            tfHigh[line][i] = limit();
            rows[i + 1] = new JComponent[] {new JLabel(READINGS[i]), tfLow[line][i], lbRead[line][i], tfHigh[line][i]};
        }
        JPanel p = new JPanel();
        grid(p, title, rows);
        return p;
    }

    /** Lays the rows out as a grid of fixed-size cells in p; null cells stay empty. */
    private static void grid(JPanel p, String title, JComponent[][] rows) {
        // Untitled grids get no frame, so they can sit inside a titled panel such as Minor Alarms
        // without a second box.
        p.setBorder(title == null ? BorderFactory.createEmptyBorder() : BorderFactory.createTitledBorder(title));
        GroupLayout l = new GroupLayout(p);
        p.setLayout(l);
        GroupLayout.SequentialGroup h = l.createSequentialGroup();
        GroupLayout.SequentialGroup v = l.createSequentialGroup();
        // The column count comes from the first row. GroupLayout needs every component in both the
        // horizontal and the vertical group, so no later row may be longer than rows[0]. An empty
        // rows array fails here.
        for (int c = 0; c < rows[0].length; c++) {
            // grid does not turn on automatic gaps, so these fixed 5 px between columns and 2 px
            // between rows are the only spacing.
            if (c > 0) h.addGap(5);
            GroupLayout.ParallelGroup col = l.createParallelGroup(GroupLayout.Alignment.LEADING);
            for (int i = 0; i < rows.length; i++) {
                // Shorter rows simply leave their missing columns empty.
                if (c < rows[i].length && rows[i][c] != null) col.addComponent(rows[i][c], P, D, P);
            }
            h.addGroup(col);
        }
        for (int i = 0; i < rows.length; i++) {
            if (i > 0) v.addGap(2);
            GroupLayout.ParallelGroup row = l.createParallelGroup(GroupLayout.Alignment.CENTER);
            for (int c = 0; c < rows[i].length; c++) {
                if (rows[i][c] != null) row.addComponent(rows[i][c], P, D, P);
            }
            v.addGroup(row);
        }
        l.setHorizontalGroup(h);
        l.setVerticalGroup(v);
    }

    private static JLabel head(String text, int width) {
        JLabel lb = new JLabel(text, SwingConstants.CENTER);
        // Only the width is fixed. The height stays what the text needs, and the widths 44/52/44
        // match the limit fields and data labels below them.
        lb.setPreferredSize(new Dimension(width, lb.getPreferredSize().height));
        return lb;
    }

    /** A reading or state label of fixed size; opaque ones show the background colour set on them. */
    private static JLabel value(int width, boolean opaque) {
        // Opaque labels start as N/A with an etched border. Non-opaque ones start empty, have no
        // border and show no background colour.
        JLabel lb = new JLabel(opaque ? "N/A" : "", SwingConstants.CENTER);
        lb.setOpaque(opaque);
        if (opaque) lb.setBorder(BorderFactory.createEtchedBorder());
        // The fixed height of 18 px keeps rows of value labels equally tall across separate
        // panels.
        lb.setPreferredSize(new Dimension(width, 18));
        return lb;
    }

    private static JTextField limit() {
        JTextField tf = new JTextField();
        tf.setHorizontalAlignment(JTextField.CENTER);
        // The width of 44 matches the Low and High headers so the captions sit centred over the
        // fields.
        tf.setPreferredSize(new Dimension(44, tf.getPreferredSize().height));
        return tf;
    }

    /** Brings the readings of the given phase (1-3) into view on the status tab. */
    public void showReadingPanel(int phase) {
        JPanel p = phase == 3 ? pnLine3Readings : phase == 2 ? pnLine2Readings : pnLine1Readings;
        // The Inverter tab is selected first, so the panel is on the shown tab even when it was
        // already visible.
        tpInverter.setSelectedComponent(pnInverter);
        // A panel swapped out of pnReadingsLayout is left alone.
        if (p.getParent() != null) {
            p.setVisible(true);
        }
    }

    public JPanel getInverterPanel() {return pnInverter;}
    public JPanel getGeneralReadingsPanel() {return pnGeneralReadings;}
    public JPanel getMinorAlarmsPanel() {return pnMinorAlarms;}
    public JPanel getMajorPanel() {return pnMajor;}
    public JPanel getControlsPanel() {return pnControls;}
    public JPanel getLine2ReadingsPanel() {return pnLine2Readings;}
    public JPanel getLine3ReadingsPanel() {return pnLine3Readings;}
    public JPanel getLtoLReadingsPanel() {return pnLinetoLineReadings;}

    // Readings of lines 1, 2, 3 and line to line, in READINGS order.
    public JLabel getInvVolt1Label() {return lbRead[0][0];}
    public JTextField getInvVoltLow1Field() {return tfLow[0][0];}
    public JTextField getInvVoltHigh1Field() {return tfHigh[0][0];}
    public JLabel getInvVolt2Label() {return lbRead[1][0];}
    public JTextField getInvVoltLow2Field() {return tfLow[1][0];}
    public JTextField getInvVoltHigh2Field() {return tfHigh[1][0];}
    public JLabel getInvVolt3Label() {return lbRead[2][0];}
    public JTextField getInvVoltLow3Field() {return tfLow[2][0];}
    public JTextField getInvVoltHigh3Field() {return tfHigh[2][0];}
    public JLabel getInvVoltLLabel() {return lbRead[3][0];}
    public JTextField getInvVoltLowLField() {return tfLow[3][0];}
    public JTextField getInvVoltHighLField() {return tfHigh[3][0];}
    public JLabel getInvCurr1Label() {return lbRead[0][1];}
    public JTextField getInvCurrLow1Field() {return tfLow[0][1];}
    public JTextField getInvCurrHigh1Field() {return tfHigh[0][1];}
    public JLabel getInvCurr2Label() {return lbRead[1][1];}
    public JTextField getInvCurrLow2Field() {return tfLow[1][1];}
    public JTextField getInvCurrHigh2Field() {return tfHigh[1][1];}
    public JLabel getInvCurr3Label() {return lbRead[2][1];}
    public JTextField getInvCurrLow3Field() {return tfLow[2][1];}
    public JTextField getInvCurrHigh3Field() {return tfHigh[2][1];}
    public JLabel getInvCurrLLabel() {return lbRead[3][1];}
    public JTextField getInvCurrLowLField() {return tfLow[3][1];}
    public JTextField getInvCurrHighLField() {return tfHigh[3][1];}
    public JLabel getInvFreq1Label() {return lbRead[0][2];}
    public JTextField getInvFreqLow1Field() {return tfLow[0][2];}
    public JTextField getInvFreqHigh1Field() {return tfHigh[0][2];}
    public JLabel getInvFreq2Label() {return lbRead[1][2];}
    public JTextField getInvFreqLow2Field() {return tfLow[1][2];}
    public JTextField getInvFreqHigh2Field() {return tfHigh[1][2];}
    public JLabel getInvFreq3Label() {return lbRead[2][2];}
    public JTextField getInvFreqLow3Field() {return tfLow[2][2];}
    public JTextField getInvFreqHigh3Field() {return tfHigh[2][2];}
    public JLabel getInvFreqLLabel() {return lbRead[3][2];}
    public JTextField getInvFreqLowLField() {return tfLow[3][2];}
    public JTextField getInvFreqHighLField() {return tfHigh[3][2];}
    public JLabel getOutputVA1Label() {return lbRead[0][3];}
    public JTextField getOutputVALow1Field() {return tfLow[0][3];}
    public JTextField getOutputVAHigh1Field() {return tfHigh[0][3];}
    public JLabel getOutputVA2Label() {return lbRead[1][3];}
    public JTextField getOutputVALow2Field() {return tfLow[1][3];}
    public JTextField getOutputVAHigh2Field() {return tfHigh[1][3];}
    public JLabel getOutputVA3Label() {return lbRead[2][3];}
    public JTextField getOutputVALow3Field() {return tfLow[2][3];}
    public JTextField getOutputVAHigh3Field() {return tfHigh[2][3];}
    public JLabel getOutputVALLabel() {return lbRead[3][3];}
    public JTextField getOutputVALowLField() {return tfLow[3][3];}
    public JTextField getOutputVAHighLField() {return tfHigh[3][3];}
    public JLabel getUtilVolt1Label() {return lbRead[0][4];}
    public JTextField getUtilVoltLow1Field() {return tfLow[0][4];}
    public JTextField getUtilVoltHigh1Field() {return tfHigh[0][4];}
    public JLabel getUtilVolt2Label() {return lbRead[1][4];}
    public JTextField getUtilVoltLow2Field() {return tfLow[1][4];}
    public JTextField getUtilVoltHigh2Field() {return tfHigh[1][4];}
    public JLabel getUtilVolt3Label() {return lbRead[2][4];}
    public JTextField getUtilVoltLow3Field() {return tfLow[2][4];}
    public JTextField getUtilVoltHigh3Field() {return tfHigh[2][4];}
    public JLabel getUtilVoltLLabel() {return lbRead[3][4];}
    public JTextField getUtilVoltLowLField() {return tfLow[3][4];}
    public JTextField getUtilVoltHighLField() {return tfHigh[3][4];}
    public JLabel getUtilCurr1Label() {return lbRead[0][5];}
    public JTextField getUtilCurrLow1Field() {return tfLow[0][5];}
    public JTextField getUtilCurrHigh1Field() {return tfHigh[0][5];}
    public JLabel getUtilCurr2Label() {return lbRead[1][5];}
    public JTextField getUtilCurrLow2Field() {return tfLow[1][5];}
    public JTextField getUtilCurrHigh2Field() {return tfHigh[1][5];}
    public JLabel getUtilCurr3Label() {return lbRead[2][5];}
    public JTextField getUtilCurrLow3Field() {return tfLow[2][5];}
    public JTextField getUtilCurrHigh3Field() {return tfHigh[2][5];}
    public JLabel getUtilCurrLLabel() {return lbRead[3][5];}
    public JTextField getUtilCurrLowLField() {return tfLow[3][5];}
    public JTextField getUtilCurrHighLField() {return tfHigh[3][5];}
    public JLabel getUtilFreq1Label() {return lbRead[0][6];}
    public JTextField getUtilFreqLow1Field() {return tfLow[0][6];}
    public JTextField getUtilFreqHigh1Field() {return tfHigh[0][6];}
    public JLabel getUtilFreq2Label() {return lbRead[1][6];}
    public JTextField getUtilFreqLow2Field() {return tfLow[1][6];}
    public JTextField getUtilFreqHigh2Field() {return tfHigh[1][6];}
    public JLabel getUtilFreq3Label() {return lbRead[2][6];}
    public JTextField getUtilFreqLow3Field() {return tfLow[2][6];}
    public JTextField getUtilFreqHigh3Field() {return tfHigh[2][6];}
    public JLabel getUtilFreqLLabel() {return lbRead[3][6];}
    public JTextField getUtilFreqLowLField() {return tfLow[3][6];}
    public JTextField getUtilFreqHighLField() {return tfHigh[3][6];}
    public JLabel getOutACV1Label() {return lbRead[0][7];}
    public JTextField getOutACVLow1Field() {return tfLow[0][7];}
    public JTextField getOutACVHigh1Field() {return tfHigh[0][7];}
    public JLabel getOutACV2Label() {return lbRead[1][7];}
    public JTextField getOutACVLow2Field() {return tfLow[1][7];}
    public JTextField getOutACVHigh2Field() {return tfHigh[1][7];}
    public JLabel getOutACV3Label() {return lbRead[2][7];}
    public JTextField getOutACVLow3Field() {return tfLow[2][7];}
    public JTextField getOutACVHigh3Field() {return tfHigh[2][7];}
    public JLabel getOutACVLLabel() {return lbRead[3][7];}
    public JTextField getOutACVLowLField() {return tfLow[3][7];}
    public JTextField getOutACVHighLField() {return tfHigh[3][7];}
    public JLabel getBoardTemp1Label() {return lbRead[0][8];}
    public JTextField getBoardTempLow1Field() {return tfLow[0][8];}
    public JTextField getBoardTempHigh1Field() {return tfHigh[0][8];}
    public JLabel getBoardTemp2Label() {return lbRead[1][8];}
    public JTextField getBoardTempLow2Field() {return tfLow[1][8];}
    public JTextField getBoardTempHigh2Field() {return tfHigh[1][8];}
    public JLabel getBoardTemp3Label() {return lbRead[2][8];}
    public JTextField getBoardTempLow3Field() {return tfLow[2][8];}
    public JTextField getBoardTempHigh3Field() {return tfHigh[2][8];}

    public JMenu mFile, mView, mHistory, mTools, mHelp;
    public JMenuItem miSaveSettings, miExit, miDataLogs, miFindDevice, miIPConfiguration, miSNMPIP,
        miSNMPDCVTrap, miSystemConfiguration, miABBusConfiguration, miSystemCalibration,
        miEnergyCalibration, miSystemDiagnostics, miRemoteShutdownManager, miAdvancedSettings,
        miAlarmStates, miAbout;
    public JCheckBoxMenuItem cbmiSinglePhase, cbmiBiPhase, cbmiThreePhase;
    public JTabbedPane tpInverter;
    public JButton btMode, btRun, btStop;
    public JLabel lbBattVolt, lbBattCurr, lbOverSys, lbSource, lbPrimary, lbMaintenanceBypass,
        lbDataState, lbShutdown, lbFanFail, lbSlotComm, lbABBuss, lbModbusMinor, lbModbusMajor,
        lbSysOut, lbMode, lbModbusUpdate,
        lbPowMod1, lbPowMod2, lbPowMod3, lbPowModTemp1, lbPowModTemp2, lbPowModTemp3,
        lbCtrlCardStat1, lbCtrlCardStat2, lbCtrlCardStat3, lbCtrlCardTemp1, lbCtrlCardTemp2, lbCtrlCardTemp3,
        lbLowVolt1, lbLowVolt2, lbLowVolt3, lbPhase1Sync, lbPhase2Sync, lbPhase3Sync,
        lbBoardTempAlarm1, lbBoardTempAlarm2, lbBoardTempAlarm3;
    public JTextField tfBattVoltLow, tfBattVoltHigh, tfBattCurrLow, tfBattCurrHigh,
        tfABusVoltLow, tfABusVoltHigh, tfBBusVoltLow, tfBBusVoltHigh;
    public JPanel pnLine2Readings, pnLine3Readings, pnLinetoLineReadings,
        pnLine1Minor, pnLine2Minor, pnLine3Minor, pnMajor;
    public GroupLayout pnReadingsLayout;
    private JPanel pnInverter, pnGeneralReadings, pnMinorAlarms, pnControls, pnLine1Readings;
    /**
     * Instance initializers run before the constructor body, so these arrays exist when
     * initComponents calls readings(). Their sizes must keep the second index in step with
     * READINGS.
     */
    private final JLabel[][] lbRead = new JLabel[4][READINGS.length];
    private final JTextField[][] tfLow = new JTextField[4][READINGS.length];
    private final JTextField[][] tfHigh = new JTextField[4][READINGS.length];
}
