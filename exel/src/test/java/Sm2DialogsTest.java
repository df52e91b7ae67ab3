import static org.junit.jupiter.api.Assertions.assertEquals;

import exel.gui.ProductStatusFrame;
import exel.gui.SM2_SysCalDlg;
import exel.gui.SM2_SysConfigDlg;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tools-menu dialogs of a System Monitor 2 (key 30721, 1-phase), polled once. */
class Sm2DialogsTest {
    static ProductStatusFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = DeviceDialogsTest.startAndPollOnce("1", "225=30721",
                "226=0x0203", "227=0x0405",                                  // ACI/ACV, DCI/DCV selections (AB bus 246 off)
                "230=0x0506", "231=0x0708", "232=0x090A", "233=0x0B0C");    // cal words
    }

    @AfterAll
    static void stop() throws Exception {
        DeviceDialogsTest.device.close();
    }

    @AfterEach
    void closeDialogs() throws Exception {
        DeviceDialogsTest.closeDialogs();
    }

    /** SM2_SysConfigDlg: Send writes the selections to registers 80-81, then the AB bus option to 100. */
    @Test
    void systemConfiguration() throws Exception {
        SM2_SysConfigDlg dlg = DeviceDialogsTest.open(frame.miSystemConfiguration, SM2_SysConfigDlg.class);
        assertEquals("3", DeviceDialogsTest.field(dlg, "tfACVSelection", JTextField.class).getText());
        Program.edt(() -> {
            DeviceDialogsTest.field(dlg, "tfDCVSelection", JTextField.class).setText("9");
            DeviceDialogsTest.field(dlg, "rbABBussOn", AbstractButton.class).setSelected(true);
        });
        Program.click(DeviceDialogsTest.field(dlg, "btSend", AbstractButton.class));
        DeviceDialogsTest.waitRegisters(80, 0x0203, 0x0409);
        DeviceDialogsTest.waitRegisters(100, 1);
    }

    /** SM2_SysCalDlg: Send writes the four cal words to registers 84-87. */
    @Test
    void systemCalibration() throws Exception {
        SM2_SysCalDlg dlg = DeviceDialogsTest.open(frame.miSystemCalibration, SM2_SysCalDlg.class);
        assertEquals("8", DeviceDialogsTest.field(dlg, "tfInvCurrCal", JTextField.class).getText());
        Program.edt(() -> DeviceDialogsTest.field(dlg, "tfDCCurrCal", JTextField.class).setText("-2"));
        Program.click(DeviceDialogsTest.field(dlg, "btSend", AbstractButton.class));
        DeviceDialogsTest.waitRegisters(84, 0x0506, 0x0708, 0x09FE, 0x0B0C);
    }
}
