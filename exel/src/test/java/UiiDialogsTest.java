import static org.junit.jupiter.api.Assertions.assertEquals;

import exel.gui.ProductStatusFrame;
import exel.gui.UII_SysCalDlg;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tools > System Calibration of a UII controller (key 0x7700, 3-phase), polled once. */
class UiiDialogsTest {
    static ProductStatusFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // Registers 150-156 are read into the dialog, then written from register 2 in the same
        // order.
        frame = DeviceDialogsTest.startAndPollOnce("3", "225=0x7700", "150=0x3C78", "151=0x0102", "152=1000",
                "153=0x0304", "154=2000", "155=0x0506", "156=3000");
    }

    @AfterAll
    static void stop() throws Exception {
        DeviceDialogsTest.device.close();
    }

    /** UII_SysCalDlg: Send writes the seven cal words from register 2. */
    @Test
    void systemCalibration() throws Exception {
        UII_SysCalDlg dlg = DeviceDialogsTest.open(frame.miSystemCalibration, UII_SysCalDlg.class);
        // 1000 comes from register 152, the third word.
        assertEquals("1000", DeviceDialogsTest.field(dlg, "tfLine1DCVCal", JTextField.class).getText());
        Program.edt(() -> DeviceDialogsTest.field(dlg, "tfLine2DCVCal", JTextField.class).setText("2500"));
        Program.click(DeviceDialogsTest.field(dlg, "btSend", AbstractButton.class));
        // 2500 replaces the fifth word (2000 from register 154); the other six go back unchanged.
        DeviceDialogsTest.waitRegisters(2, 0x3C78, 0x0102, 1000, 0x0304, 2500, 0x0506, 3000);
    }
}
