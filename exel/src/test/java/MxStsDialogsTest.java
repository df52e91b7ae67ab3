import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.MX_SysConfigDlg;
import exel.gui.ProductStatusFrame;
import exel.gui.SysCalDlg;
import exel.gui.SysConfigDlg;
import java.lang.reflect.Field;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tools-menu dialogs of an MX STS controller (1-phase, RIC build: phase and gateway build 0), polled once. */
class MxStsDialogsTest {
    static ProductStatusFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = DeviceDialogsTest.startAndPollOnce("1", "225=0x789D",
                "150=0x1001", "151=0x0203", "152=0x0405", "153=0x0607",               // CFG1-4
                "157=0x0A05", "158=0x0B06", "159=0x0C07", "160=0x0D08", "161=0x0E09"); // phase 1 cal words
    }

    @AfterAll
    static void stop() throws Exception {
        DeviceDialogsTest.device.close();
    }

    @AfterEach
    void closeDialogs() throws Exception {
        DeviceDialogsTest.closeDialogs();
    }

    /** System Configuration (SysConfigDlg): the STS group's Send writes CFG1-4 and 3 reserved words from register 2. */
    @Test
    void systemConfiguration() throws Exception {
        SysConfigDlg dlg = DeviceDialogsTest.open(frame.miSystemConfiguration, SysConfigDlg.class);
        assertTrue(mx(dlg, "chkbForcedInv").isSelected());
        Program.edt(() -> mx(dlg, "chkbMBS").setSelected(true));
        Program.click(mx(dlg, "btNEBSSend"));
        // Ticking MBS turns CFG1 from 0x1001 into 0x1009. CFG2-4 keep their image words, and the
        // three reserved words are written as 0.
        DeviceDialogsTest.waitRegisters(2, 0x1009, 0x0203, 0x0405, 0x0607, 0, 0, 0);
    }

    /** System Calibration (SysCalDlg): phase 1's Send writes its five cal words from register 9. */
    @Test
    void systemCalibration() throws Exception {
        SysCalDlg dlg = DeviceDialogsTest.open(frame.miSystemCalibration, SysCalDlg.class);
        // 5 is the low byte of 0x0A05.
        assertEquals("5", DeviceDialogsTest.field(dlg, "tfUtilVoltCal", JTextField.class).getText());
        Program.edt(() -> DeviceDialogsTest.field(dlg, "tfUtilCurrCal", JTextField.class).setText("-3"));
        Program.click(DeviceDialogsTest.field(dlg, "btSend", AbstractButton.class));
        // -3 goes into the high byte as 0xFD, so 0x0A05 becomes 0xFD05.
        DeviceDialogsTest.waitRegisters(9, 0xFD05, 0x0B06, 0x0C07, 0x0D08, 0x0E09);
    }

    /** A component of the MX dialog SysConfigDlg extends (its fields are private there). */
    static AbstractButton mx(SysConfigDlg dlg, String name) {
        try {
            // These fields are declared in MX_SysConfigDlg, so looking them up on the dialog's own
            // class would not find them.
            Field f = MX_SysConfigDlg.class.getDeclaredField(name);
            f.setAccessible(true);
            return (AbstractButton) f.get(dlg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
