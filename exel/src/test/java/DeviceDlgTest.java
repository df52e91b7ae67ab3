import static org.junit.jupiter.api.Assertions.assertEquals;

import exel.gui.DeviceDlg;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class DeviceDlgTest {

    /** Find Device: showing the dialog broadcasts "Hello?" and lists the stand-in's IP and MAC. */
    @Test
    void searchListsTheStandIn() throws Exception {
        try (NetnsDevice d = new NetnsDevice("225=0x789B")) {
            // This is an array so the dialog created on the event thread can be read here.
            DeviceDlg[] dlg = new DeviceDlg[1];
            SwingUtilities.invokeAndWait(() -> {
                dlg[0] = new DeviceDlg(new JFrame(), false);
                dlg[0].setVisible(true);
            });
            long end = System.currentTimeMillis() + 20000;
            while (dlg[0].tblDevices.getRowCount() == 0 && System.currentTimeMillis() < end) Thread.sleep(200);
            // After the first row appears, this gives the answer on the second search port time to
            // arrive.
            Thread.sleep(1000);
            // the stand-in answers on both search ports, and each answer is a row
            assertEquals(2, dlg[0].tblDevices.getRowCount());
            for (int row = 0; row < 2; row++) {
                assertEquals(NetnsDevice.IP, dlg[0].tblDevices.getValueAt(row, 0).toString().trim());
                assertEquals("00:24:ce:00:00:65", dlg[0].tblDevices.getValueAt(row, 1).toString().trim().toLowerCase());
            }
        }
    }
}
