package brimeno;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Alarm viewer window. Shows the overall Major/Minor alarm state of the PLC and, on the Cells
 * tab, the alarm configuration and the state of each of the 16 cells. The refresh methods are
 * called from a timer thread; they read only while connected and hand the results to the EDT.
 */
public class GUI extends JFrame {

    private static final Color GOOD = new Color(0, 128, 0);
    private static final Color BAD = Color.RED;
    private final modbusConnect m;

    /** Asks for the PLC address in the window. */
    public GUI(modbusConnect m) {
        this.m = m;
        initComponents();
        lbStatus.setText("Enter the PLC IP address and press Connect.");
    }

    /** Connects at once to the PLC at the given address. */
    public GUI(modbusConnect m, String ip) {
        this(m);
        tfIPAddress.setText(ip);
        connect();
    }

    private void initComponents() {
        lbIPAddress = new JLabel();
        tfIPAddress = new JTextField();
        btConnect = new JButton();
        lbStatus = new JLabel();
        lbMajor = new JLabel();
        lbMajorAlarm = new JLabel();
        lbMinor = new JLabel();
        lbMinorAlarm = new JLabel();
        tpMain = new JTabbedPane();
        pnTab1 = new JPanel();
        lbHeader = new JLabel();
        lbModbusHeader = new JLabel();
        jScrollPane1 = new JScrollPane();
        tbCells = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Alarm States");

        lbIPAddress.setText("PLC IP Address:");
        tfIPAddress.setColumns(15);
        btConnect.setText("Connect");
        btConnect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btConnectActionPerformed(evt);
            }
        });

        lbMajor.setFont(new Font("Tahoma", 1, 14));
        lbMajor.setText("Major Alarm:");
        lbMajorAlarm.setFont(new Font("Tahoma", 1, 14));
        lbMajorAlarm.setText("-");
        lbMinor.setFont(new Font("Tahoma", 1, 14));
        lbMinor.setText("Minor Alarm:");
        lbMinorAlarm.setFont(new Font("Tahoma", 1, 14));
        lbMinorAlarm.setText("-");

        lbHeader.setText("Modbus Header:");
        lbModbusHeader.setText("-");

        Object[][] rows = new Object[16][9];
        for (int i = 0; i < 16; i++) {
            rows[i][0] = i + 1;
        }
        tbCells.setModel(new DefaultTableModel(rows, new String[]{
            "Cell", "TXFR Config", "TXFR", "TXFR Ph2", "TXFR Ph3", "MXPM Config", "MXPM", "MXPM Ph2", "MXPM Ph3"}) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        jScrollPane1.setViewportView(tbCells);

        GroupLayout pnTab1Layout = new GroupLayout(pnTab1);
        pnTab1.setLayout(pnTab1Layout);
        pnTab1Layout.setHorizontalGroup(
            pnTab1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnTab1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnTab1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnTab1Layout.createSequentialGroup()
                        .addComponent(lbHeader)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbModbusHeader))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnTab1Layout.setVerticalGroup(
            pnTab1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnTab1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnTab1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbHeader)
                    .addComponent(lbModbusHeader))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                .addContainerGap())
        );
        tpMain.addTab("Cells", pnTab1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lbIPAddress)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfIPAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btConnect))
                    .addComponent(lbStatus)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lbMajor)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbMajorAlarm)
                        .addGap(40, 40, 40)
                        .addComponent(lbMinor)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbMinorAlarm))
                    .addComponent(tpMain))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbIPAddress)
                    .addComponent(tfIPAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btConnect))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbStatus)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbMajor)
                    .addComponent(lbMajorAlarm)
                    .addComponent(lbMinor)
                    .addComponent(lbMinorAlarm))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tpMain)
                .addContainerGap())
        );
        pack();
    }

    private void btConnectActionPerformed(java.awt.event.ActionEvent evt) {
        connect();
    }

    // Port 502 unless the modbusConnect was already given one. A previous socket is closed first.
    private void connect() {
        String ip = tfIPAddress.getText().trim();
        if (ip.isEmpty()) {
            lbStatus.setText("Enter the PLC IP address and press Connect.");
            return;
        }
        boolean ok;
        synchronized (m) {
            if (m.mbSocket != null) {
                try {
                    m.mbSocket.close();
                } catch (IOException e) {
                }
            }
            m.setIP(ip);
            if (m.getPORT() == 0) {
                m.setPORT(502);
            }
            ok = m.connectToMBSocket(m.getIP(), m.getPORT());
        }
        lbStatus.setText(ok ? "Connected to " + ip + ":" + m.getPORT() : "Could not connect to " + ip + ":" + m.getPORT());
    }

    /** Reads registers 250/251 and shows the overall Major/Minor alarm state. */
    public void refreshAlarms() {
        final boolean major;
        final boolean minor;
        synchronized (m) {
            if (!m.getConnected()) {
                return;
            }
            m.updateAlarm();
            major = m.getMajorAlarm();
            minor = m.getMinorAlarm();
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                showState(lbMajorAlarm, major);
                showState(lbMinorAlarm, minor);
            }
        });
    }

    /** Reads the alarm configuration, the per-phase cell states and the header for the Cells tab. */
    public void refreshTab1() {
        final Object[][] rows = new Object[16][];
        final String header;
        synchronized (m) {
            if (!m.getConnected()) {
                return;
            }
            m.updateAlarmCFG();
            m.updatePhase1Array();
            m.readModBusHeader();
            header = m.getModBusHeader();
            for (int i = 0; i < 16; i++) {
                rows[i] = new Object[]{i + 1,
                    config(m.getMinorTXFR(i), m.getMajorTXFR(i)), state(m.getPh1TXFR(i)), state(m.getPh2TXFR(i)), state(m.getPh3TXFR(i)),
                    config(m.getMinorMXPM(i), m.getMajorMXPM(i)), state(m.getPh1MXPM(i)), state(m.getPh2MXPM(i)), state(m.getPh3MXPM(i))};
            }
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                lbModbusHeader.setText(header);
                for (int i = 0; i < 16; i++) {
                    for (int j = 1; j < 9; j++) {
                        tbCells.setValueAt(rows[i][j], i, j);
                    }
                }
            }
        });
    }

    private static String config(boolean minor, boolean major) {
        return major ? (minor ? "Major+Minor" : "Major") : (minor ? "Minor" : "None");
    }

    private static String state(boolean alarm) {
        return alarm ? "Bad" : "Good";
    }

    private static void showState(JLabel l, boolean alarm) {
        l.setText(state(alarm));
        l.setForeground(alarm ? BAD : GOOD);
    }

    // Variables declaration
    JButton btConnect;
    JScrollPane jScrollPane1;
    JLabel lbHeader;
    JLabel lbIPAddress;
    JLabel lbMajor;
    JLabel lbMajorAlarm;
    JLabel lbMinor;
    JLabel lbMinorAlarm;
    JLabel lbModbusHeader;
    JLabel lbStatus;
    JPanel pnTab1;
    JTable tbCells;
    JTextField tfIPAddress;
    JTabbedPane tpMain;
    // End of variables declaration
}
