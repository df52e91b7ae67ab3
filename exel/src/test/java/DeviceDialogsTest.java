import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.IPConfigDlg;
import exel.gui.NEBS_EnergyCalDlg;
import exel.gui.NEBS_SysCalDlg;
import exel.gui.NEBS_SysConfigDlg2;
import exel.gui.ProductStatusFrame;
import exel.gui.SM2_SNMPDCVDlg;
import exel.gui.SNMPMIBDlg;
import exel.gui.SysDiagDlg2;
import exel.gui.UC_SysConfigDlg;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Tools-menu device dialogs of a UC Monitor (1-phase), found at start by its saved MAC and polled once:
 * each dialog shows the polled value, and its Send writes the device registers.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DeviceDialogsTest {
    static NetnsDevice device;
    static ProductStatusFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = startAndPollOnce("1", "225=0x786F", "224=3000",
                "150=0x1234", "151=5", "152=1", "154=0x0102", "155=0x0304", "156=0x27", // CFG1-7 (156: AB bus)
                "157=0x6478", "158=0x0164",                                              // DC cal 100/120, sensor 1, zero 100
                "162=0x0200", "163=0x0A4D", "164=2", "165=0xFFFF", "166=0xFF00",         // static 10.77.0.2/255.255.255.0
                "167=0x0A4D", "168=1", "169=0x0A4D", "170=9",                            // gateway 10.77.0.1, trap 10.77.0.9
                "181=0x8278", "182=0x6E6F", "183=0x5A5B", "184=34",                      // energy cal, 500A + 277V
                "236=40", "237=60",                                                      // DCV trap low/high
                "53=0x53", "58=0x1234");                                                 // diagnostics: DCV STAT is 58
    }

    /** Starts the program with the stand-in's MAC saved and this view phase, polls once and stops. */
    static ProductStatusFrame startAndPollOnce(String phaseNumber, String... image) throws Exception {
        device = new NetnsDevice(image);
        ProductStatusFrame frame = Program.start("[Device]", "MACAddress=00:24:CE:00:00:65", "[View]", "PhaseNumber=" + phaseNumber);
        Program.waitUntil(frame::isShowing, "the main window (device found by its MAC)");
        Program.click(frame.btRun);
        Program.waitUntil(() -> "Live".equals(frame.lbDataState.getText()), "Live data");
        Program.edt(frame.btStop::doClick);
        return frame;
    }

    @AfterAll
    static void stop() throws Exception {
        device.close();
    }

    @AfterEach
    void afterEach() throws Exception {
        closeDialogs();
    }

    static void closeDialogs() throws Exception {
        Program.edt(() -> {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.setVisible(false);
        });
    }

    /** IP Configuration (UC Monitor: registers 16-24) and SNMP IP's Set Subnet (registers 14-22). */
    @Test
    void ipConfiguration() throws Exception {
        IPConfigDlg ip = open(frame.miIPConfiguration, IPConfigDlg.class);
        assertEquals("9", field(ip, "tfTrapIP4", JTextField.class).getText());
        Program.edt(() -> field(ip, "tfTrapIP4", JTextField.class).setText("20"));
        Program.click(field(ip, "btSend", AbstractButton.class));
        waitRegisters(16, 2, 0x0A4D, 2, 0xFFFF, 0xFF00, 0x0A4D, 1, 0x0A4D, 20);
        closeDialogs();

        SNMPMIBDlg snmp = open(frame.miSNMPIP, SNMPMIBDlg.class);
        Program.edt(() -> {
            snmp.tfOctet5.setText("255");
            snmp.tfOctet6.setText("255");
            snmp.tfOctet7.setText("0");
            snmp.tfOctet8.setText("0");
        });
        Program.click(snmp.getSetSubnetButton());
        waitRegisters(14, 2, 0x0A4D, 2, 0xFFFF, 0, 0x0A4D, 1, 0x0A4D, 9);
    }

    /** System Configuration (NEBS_SysConfigDlg2): power-module Send writes CFG1-7 from register 4. */
    @Test
    void systemConfiguration() throws Exception {
        NEBS_SysConfigDlg2 dlg = open(frame.miSystemConfiguration, NEBS_SysConfigDlg2.class);
        assertTrue(field(dlg, "chkbPMLowVolt", JCheckBox.class).isSelected());
        Program.edt(() -> field(dlg, "chkbPMTemp", JCheckBox.class).setSelected(true));
        Program.click(field(dlg, "btModuleSend", AbstractButton.class));
        waitRegisters(4, 0x1234, 5, 0x11, 0, 0x0102, 0x0304, 0x27);
    }

    @Test
    void snmpDcvTrap() throws Exception {
        SM2_SNMPDCVDlg dlg = open(frame.miSNMPDCVTrap, SM2_SNMPDCVDlg.class);
        assertEquals("40", field(dlg, "tfDCVLow", JTextField.class).getText());
        Program.edt(() -> field(dlg, "tfDCVHigh", JTextField.class).setText("66"));
        Program.click(field(dlg, "btSend", AbstractButton.class));
        waitRegisters(90, 40, 66);
    }

    @Test
    void abBusConfiguration() throws Exception {
        UC_SysConfigDlg dlg = open(frame.miABBusConfiguration, UC_SysConfigDlg.class);
        assertTrue(field(dlg, "rbABBussOn", AbstractButton.class).isSelected());
        assertEquals(2, field(dlg, "cbDCVThreshold", JComboBox.class).getSelectedIndex());
        Program.edt(() -> field(dlg, "rbABBussOff", AbstractButton.class).setSelected(true));
        Program.click(field(dlg, "btSend", AbstractButton.class));
        waitRegisters(10, 0x26);
    }

    /** System Calibration (NEBS_SysCalDlg): Send writes register 11 (DC cal) and 12 (sensor, zero). */
    @Test
    void systemCalibration() throws Exception {
        NEBS_SysCalDlg dlg = open(frame.miSystemCalibration, NEBS_SysCalDlg.class);
        assertEquals("120", field(dlg, "tfDCVoltCal", JTextField.class).getText());
        Program.edt(() -> field(dlg, "tfDCCurrCal", JTextField.class).setText("101"));
        Program.click(field(dlg, "btSend", AbstractButton.class));
        waitRegisters(11, 0x6578, 0x0164);
    }

    @Test
    void energyCalibration() throws Exception {
        NEBS_EnergyCalDlg dlg = open(frame.miEnergyCalibration, NEBS_EnergyCalDlg.class);
        assertEquals("130", field(dlg, "tfPhase1VoltCal", JTextField.class).getText());
        Program.edt(() -> field(dlg, "tfPhase2VoltCal", JTextField.class).setText("99"));
        Program.click(field(dlg, "btSend", AbstractButton.class));
        waitRegisters(35, 0x8278, 0x636F, 0x5A5B, 34);
    }

    /** Alarm States starts the alarm viewer jar and keeps the window disabled until the viewer ends. */
    @Test
    void alarmStates() throws Exception {
        java.nio.file.Files.copy(java.nio.file.Paths.get(System.getProperty("stubs.dir"), "..", "brimeno", "target", "brimeNo.jar"),
                java.nio.file.Paths.get("brimeNo.jar"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Program.click(frame.miAlarmStates);
        Program.waitUntil(() -> !frame.isEnabled(), "the window disabled");
        Thread.sleep(2000);
        assertTrue(!frame.isEnabled());
        new ProcessBuilder("pkill", "-f", "java -jar brimeNo.jar").start().waitFor();
        Program.waitUntil(frame::isEnabled, "the window enabled again");
    }

    /**
     * System Diagnostics of a UC Monitor shows register 58 on its DCV STAT row while polling, also after a first
     * pass whose first read failed (nothing listens on port 503).
     */
    @Test
    void nebsAlarmDiagnostics() throws Exception {
        SysDiagDlg2 diag = open(frame.miSystemDiagnostics, SysDiagDlg2.class);
        diag.setServerIP(NetnsDevice.IP);
        diag.setSystemTypeField("UC Monitor Card");
        diag.setServerPort(503);
        diag.readDiagnostics(48, 49, "");
        field(diag, "readDiagnosticsThread", Thread.class).join();
        diag.setServerPort(502);
        diag.readDiagnostics(144, 44, "");
        diag.readDiagnostics(224, 30, "");
        field(diag, "readDiagnosticsThread", Thread.class).join();
        Program.click(frame.btRun);
        try {
            JTable table = field(diag, "tblDiagnostics", JTable.class);
            Program.waitUntil(() -> table.getRowCount() > 2 && "58".equals(table.getValueAt(2, 0)), "the DCV STAT row");
            assertEquals("1234", table.getValueAt(2, 2));
        } finally {
            closeDialogs();
            Program.edt(frame.btStop::doClick);
        }
    }

    /** With the device gone, Send fails only that request: the program runs on and IP Configuration says so. */
    @Test
    @Order(Integer.MAX_VALUE)
    void sendWithTheDeviceGone() throws Exception {
        device.stop();
        Program.click(field(open(frame.miSystemConfiguration, NEBS_SysConfigDlg2.class), "btModuleSend", AbstractButton.class));
        closeDialogs();
        Program.click(field(open(frame.miSystemCalibration, NEBS_SysCalDlg.class), "btSend", AbstractButton.class));
        closeDialogs();
        Program.click(field(open(frame.miEnergyCalibration, NEBS_EnergyCalDlg.class), "btSend", AbstractButton.class));
        closeDialogs();
        Program.click(field(open(frame.miABBusConfiguration, UC_SysConfigDlg.class), "btSend", AbstractButton.class));
        closeDialogs();
        Program.click(field(open(frame.miIPConfiguration, IPConfigDlg.class), "btSend", AbstractButton.class));
        assertEquals("Couldn't get I/O for the connection to: " + NetnsDevice.IP, Program.message());
        assertTrue(frame.isShowing());
    }

    static <T extends Window> T open(JMenuItem item, Class<T> type) throws Exception {
        assertTrue(item.isEnabled(), item.getText() + " enabled");
        Program.click(item);
        T dlg = Program.showing(type);
        Program.edt(() -> { }); // let its componentShown fill the fields
        return dlg;
    }

    static void waitRegisters(int start, int... expected) throws Exception {
        int[] got = new int[expected.length];
        try {
            Program.waitUntil(() -> {
                for (int i = 0; i < got.length; i++) got[i] = device.read(start + i);
                return Arrays.equals(expected, got);
            }, "registers from " + start);
        } catch (AssertionError e) {
            assertEquals(Arrays.toString(expected), Arrays.toString(got), "registers from " + start);
        }
    }

    static <T> T field(Object o, String name, Class<T> type) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return type.cast(f.get(o));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
