import static org.junit.jupiter.api.Assertions.assertEquals;

import exel.gui.ProductStatusFrame;
import exel.gui.RemoteShutdownDlg;
import exel.gui.ServerListDlg;
import java.util.List;
import org.junit.jupiter.api.Test;
import stubs.DeviceStandIn;

class AutoShutdownTest {

    /** With auto-shutdown on, a utility failure and the battery under ShutdownVolts for ShutdownSecs send the three frames to the agents. */
    @Test
    void lowBatterySendsTheThreeShutdownFrames() throws Exception {
        DeviceStandIn device = new DeviceStandIn("127.0.0.1", 502, "00:24:CE:00:00:65");
        device.set(225, 0x789D);
        device.set(188, 0x8004); // L1 status: valid, utility failure, not in bypass
        device.set(190, 480);    // battery 48.0 V
        // All three readings are 120, inside the 100 to 130 limits given below, so only the
        // utility failure and the battery matter.
        device.set(192, 120);    // utility, inverter and output volts inside the limits below
        device.set(194, 120);
        device.set(198, 120);
        device.start();
        try (Agent pc2 = new Agent("127.0.0.2", "PC2")) {
            ProductStatusFrame frame = Program.start("[Line 1 Limits]", "InvVoltLow1=100", "InvVoltHigh1=130",
                    "UtilVoltLow1=100", "UtilVoltHigh1=130", "OutACVLow1=100", "OutACVHigh1=130",
                    "[View]", "PhaseNumber=1",
                    "[Advanced Settings]", "AutoShutdown=Y", "ShutdownVolts=42", "ShutdownSecs=2");
            Program.chooseDevice("127.0.0.1");
            Program.click(frame.miRemoteShutdownManager);
            RemoteShutdownDlg rsd = Program.showing(RemoteShutdownDlg.class);
            Program.edt(() -> rsd.tfIPAddress.setText("127.0.0.2"));
            Program.click(rsd.btSpecificIP);
            ServerListDlg list = Program.showing(ServerListDlg.class);
            Program.click(list.btArmAll);
            Program.waitUntil(() -> pc2.count("-> armed") == 2, "the agent to be armed");
            Program.click(rsd.btClose);
            Program.waitUntil(() -> !rsd.isShowing(), "the manager to close");

            Program.click(frame.btRun);
            Program.waitUntil(() -> "Live".equals(frame.lbDataState.getText()), "Live data");
            Thread.sleep(9000); // four polls with the utility failure, battery above the limit
            assertEquals(0, pc2.count("shutdown frame"));

            device.set(190, 100); // 10.0 V
            // The battery is now under 42 V during a utility failure, so the frames may start
            // after two seconds.
            Program.waitUntil(() -> pc2.count("shutdown frame") >= 3, "three shutdown frames");
            Program.click(frame.btStop);
            String tail = "YYNYYYYXNYYYYXXYYYYXYYYNYXXYYYNYNNNYNN" + " ".repeat(78);
            List<String> sent = pc2.frames();
            assertEquals(List.of("YXXX" + tail, "NYXX" + tail, "YXXY" + tail), sent.subList(0, 3));
            assertEquals(3, pc2.count("would shut down"));
        } finally {
            // The device is closed even when an assertion fails. The agent is already closed by
            // the try-with-resources.
            device.close();
        }
    }
}
