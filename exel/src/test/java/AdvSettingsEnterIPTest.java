import static org.junit.jupiter.api.Assertions.assertEquals;

import exel.gui.AdvSettingsDlg;
import exel.gui.DeviceDlg;
import exel.gui.EnterIPDlg;
import exel.gui.ProductStatusFrame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The order matters: enterIP needs the Find Device dialog from the first start, and test 3
 * compares against the settings test 2 saved.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AdvSettingsEnterIPTest {

    static ProductStatusFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = Program.start();
    }

    /** Find Device > Enter IP: OK adds the IP with an empty MAC, Cancel adds nothing, a listed IP is refused. */
    @Test
    @Order(1)
    void enterIP() throws Exception {
        DeviceDlg dlg = Program.showing(DeviceDlg.class); // the first start's Find Device
        int rows = dlg.tblDevices.getRowCount();
        EnterIPDlg e = enterIP(dlg, "127.0.0.2");
        close(e, e.btOK);
        // The new IP is appended at the old row count, with an empty MAC in column 1.
        assertEquals("127.0.0.2", dlg.tblDevices.getValueAt(rows, 0));
        assertEquals("", dlg.tblDevices.getValueAt(rows, 1));
        close(enterIP(dlg, "127.0.0.3"), e.btCancel);
        Program.click(enterIP(dlg, "127.0.0.2").btOK);
        assertEquals("IP Address already in list.", Program.message());
        // The refused duplicate left the table one row longer than at the start.
        assertEquals(rows + 1, dlg.tblDevices.getRowCount());
    }

    /** Advanced Settings OK stores the settings (numbers cut to whole, a non-number as 0); Save Settings writes them. */
    @Test
    @Order(2)
    void advancedSettingsOK() throws Exception {
        AdvSettingsDlg d = advancedSettings();
        Program.edt(() -> {
            d.cbAutoShutdown.doClick();
            d.tfBattVoltThreshold.setText("40.7");
            d.tfBattVoltDuration.setText("45");
            d.tfLogsDirectory.setText("D:\\pslogs");
        });
        // Read after the click, because doClick toggles a starting state the test does not set.
        boolean auto = d.cbAutoShutdown.isSelected();
        close(d, d.btOK);
        assertEquals("40", d.tfBattVoltThreshold.getText());
        assertEquals(Map.of("AutoShutdown", auto ? "Y" : "N", "ShutdownVolts", "40", "ShutdownSecs", "45",
                "LogsDirectory", "D:\\pslogs\\"), saved());
        // The same dialog instance comes back, so d still refers to it.
        advancedSettings();
        Program.edt(() -> d.tfBattVoltDuration.setText("half a minute"));
        close(d, d.btOK);
        assertEquals("0", d.tfBattVoltDuration.getText());
        assertEquals("0", saved().get("ShutdownSecs"));
    }

    /** Advanced Settings Cancel stores nothing and puts the stored settings back in the dialog. */
    @Test
    @Order(3)
    void advancedSettingsCancel() throws Exception {
        // Saving writes the file as well, so "before" is exactly what is stored now.
        Map<String, String> before = saved();
        AdvSettingsDlg d = advancedSettings();
        Program.edt(() -> {
            d.cbAutoShutdown.doClick();
            d.tfBattVoltThreshold.setText("13");
            d.tfBattVoltDuration.setText("14");
            d.tfLogsDirectory.setText("E:\\other\\");
        });
        close(d, d.btCancel);
        assertEquals(before, saved());
        advancedSettings(); // the same dialog again
        assertEquals("Y".equals(before.get("AutoShutdown")), d.cbAutoShutdown.isSelected());
        assertEquals(before.get("ShutdownVolts"), d.tfBattVoltThreshold.getText());
        assertEquals(before.get("ShutdownSecs"), d.tfBattVoltDuration.getText());
        assertEquals(before.get("LogsDirectory"), d.tfLogsDirectory.getText());
        close(d, d.btCancel);
    }

    private static EnterIPDlg enterIP(DeviceDlg dlg, String ip) throws Exception {
        Program.click(dlg.btEnterIP);
        EnterIPDlg e = Program.showing(EnterIPDlg.class);
        Program.edt(() -> e.tfIPAddress.setText(ip));
        return e;
    }

    private static AdvSettingsDlg advancedSettings() throws Exception {
        // The frame shows only after a device is chosen.
        if (!frame.isShowing()) Program.chooseDevice("127.0.0.1");
        Program.click(frame.miAdvancedSettings);
        return Program.showing(AdvSettingsDlg.class);
    }

    /** Presses the dialog's button and waits until the dialog is gone and the opener's code has run. */
    private static void close(JDialog d, AbstractButton b) throws Exception {
        Program.click(b);
        Program.waitUntil(() -> !d.isShowing(), d.getTitle() + " to close");
        // An empty task on the event thread runs after the events queued before it, so the
        // opener's code has finished.
        Program.edt(() -> { });
    }

    /** File > Save Settings; returns the [Advanced Settings] keys as written. */
    private static Map<String, String> saved() throws Exception {
        Program.edt(frame.miSaveSettings::doClick);
        Map<String, String> m = new HashMap<>();
        // Keys are matched by prefix anywhere in the file, and a later line overwrites an earlier
        // one.
        for (String line : Files.readAllLines(Path.of("pssettings.ini")))
            for (String key : List.of("AutoShutdown", "ShutdownVolts", "ShutdownSecs", "LogsDirectory"))
                if (line.startsWith(key + "=")) m.put(key, line.substring(key.length() + 1));
        return m;
    }
}
