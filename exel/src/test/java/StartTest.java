import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.DeviceDlg;
import exel.gui.ProductStatusFrame;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import stubs.DeviceStandIn;

class StartTest {

    /** First start: defaults are written, Find Device opens, the typed device is polled and its tools enabled. */
    @Test
    void firstStartFindsAndPollsTheDevice() throws Exception {
        DeviceStandIn device = new DeviceStandIn("127.0.0.1", 502, "00:24:CE:00:00:65");
        device.set(225, 0x789D); // MX STS, single phase, as the default view
        device.start();
        try {
            // With no saved Name, the first tab keeps the default title checked below.
            ProductStatusFrame frame = Program.start();
            assertTrue(Files.readString(new File("pssettings.ini").toPath()).contains("[Device]"));
            Program.showing(DeviceDlg.class);
            Program.chooseDevice("127.0.0.1");
            assertEquals("Inverter1", frame.tpInverter.getTitleAt(0));
            Program.click(frame.btRun);
            // Live means a poll has answered. The tools turn on only after that, so they are
            // checked last.
            Program.waitUntil(() -> "Live".equals(frame.lbDataState.getText()), "Live data");
            // Find Device OK greyed the device's tools; the matching poll turns them on again
            Program.waitUntil(() -> frame.miSystemCalibration.isEnabled() && frame.miSystemDiagnostics.isEnabled(),
                    "System Calibration and System Diagnostics enabled");
        } finally {
            device.close();
        }
    }
}
