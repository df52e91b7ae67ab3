import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.AboutDlg;
import exel.gui.DataLogFrame;
import exel.gui.ProductStatusFrame;
import exel.gui.SysDiagDlg2;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JLabel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** A start with a saved MAC, against the stand-in in its namespace: the jobs of one session. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SavedDeviceTest {
    static NetnsDevice device;
    static ProductStatusFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // Tests 1 and 3 expect 54.0 as the battery voltage, so keep these register values in step
        // with them.
        device = new NetnsDevice("225=0x789D", "187=1300", "224=3000", "190=540");
        // Test 1 expects the saved Name as the first tab title. Test 4 expects the MAC, Name and
        // PhaseNumber written back unchanged.
        frame = Program.start("[Device]", "MACAddress=00:24:ce:00:00:65", "Name=UPS-A", "Description=",
                "[General Limits]", "BattVoltLow=40", "BattVoltHigh=60", "[View]", "PhaseNumber=1");
    }

    @AfterAll
    static void stop() throws Exception {
        device.close();
    }

    /** The start-up search finds the saved MAC, and polling reads the device at the found IP. */
    @Test
    @Order(1)
    void startFindsTheSavedDeviceAndPolls() throws Exception {
        Program.waitUntil(frame::isShowing, "the main window");
        assertEquals("UPS-A", frame.tpInverter.getTitleAt(0));
        // Values are filled in by polling, not by this click, so wait for Live before reading
        // them.
        Program.click(frame.btRun);
        Program.waitUntil(() -> "Live".equals(frame.lbDataState.getText()), "Live data");
        assertEquals("54.0", frame.lbBattVolt.getText());
    }

    /** Data Logs shows what polling logged; Set takes the interval (a non-number part is 0); Clear empties both. */
    @Test
    @Order(3)
    void dataLogs() throws Exception {
        // Diagnostics (order 2) stopped polling, so the rows and the log file hold only what test
        // 1's polling logged.
        Program.click(frame.miDataLogs);
        DataLogFrame logs = Program.showing(DataLogFrame.class);
        Program.waitUntil(() -> logs.tbParametric.getRowCount() > 0, "a parametric row");
        File paramLog = new File(".\\logs\\psparamlog.txt");
        assertTrue(Files.readString(paramLog.toPath()).contains("54.0"));
        Program.edt(() -> {
            logs.tfHours.setText("0");
            // The non-number part is read as 0, which gives 0:0:30 below.
            logs.tfMinutes.setText("x");
            logs.tfSeconds.setText("30");
            logs.btSetMinLogInt.doClick();
        });
        // The leading space is part of the label text.
        assertEquals(" Current: 0:0:30", logs.lbCurrMinLogInt.getText());
        Program.edt(logs.btClear::doClick);
        assertEquals(0, logs.tbParametric.getRowCount());
        assertEquals("", logs.taFail.getText());
        // File.length() is also 0 for a missing file, so this holds whether Clear empties the file
        // or removes it.
        assertEquals(0, paramLog.length());
        assertEquals(0, new File(".\\logs\\psfaillog.txt").length());
    }

    /** System Diagnostics names the polled family (and stops polling); About shows the version. */
    @Test
    @Order(2)
    void diagnosticsAndAbout() throws Exception {
        Program.click(frame.miSystemDiagnostics);
        SysDiagDlg2 diag = Program.showing(SysDiagDlg2.class);
        assertEquals("SCR Controller", diag.getSystemTypeField().getText());
        Program.edt(() -> diag.setVisible(false));
        Program.click(frame.miAbout);
        AboutDlg about = Program.showing(AboutDlg.class);
        StringBuilder texts = new StringBuilder();
        // Only direct JLabel children are searched, and the version may be in any of them.
        for (java.awt.Component c : about.getContentPane().getComponents())
            if (c instanceof JLabel) texts.append(((JLabel) c).getText());
        assertTrue(texts.toString().contains("4.01G.1.00"));
    }

    /** Save Settings writes the device, the phase and the limits to pssettings.ini. */
    @Test
    @Order(4)
    void saveSettings() throws Exception {
        // 44 differs from the loaded 40, so the saved value must come from the field.
        Program.edt(() -> frame.tfBattVoltLow.setText("44"));
        Program.edt(frame.miSaveSettings::doClick);
        String ini = Files.readString(new File("pssettings.ini").toPath());
        assertTrue(ini.contains("MACAddress=00:24:ce:00:00:65"));
        assertTrue(ini.contains("Name=UPS-A"));
        assertTrue(ini.contains("PhaseNumber=1"));
        assertTrue(ini.contains("BattVoltLow=44"));
    }
}
