import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.ProductStatusFrame;
import java.awt.Color;
import org.junit.jupiter.api.Test;
import stubs.DeviceStandIn;

class PollingTest {

    /**
     * Polling a UC Monitor: the readings follow the limits, the alarm words set the overall state,
     * Stop stops, a key of another phase count or an unknown key ends in the code's own message, and
     * a three-phase trial unit shows its line 3 sync.
     */
    @Test
    void pollShowsReadingsAlarmsAndStops() throws Exception {
        // Program.start() with no lines leaves no settings file and so no saved MAC, so the device
        // is chosen by Enter IP on loopback.
        DeviceStandIn device = new DeviceStandIn("127.0.0.1", 502, "00:24:CE:00:00:65");
        device.set(225, 0x786F); // UC Monitor, single phase
        device.set(190, 540);    // battery 54.0 V, inside the default 40-60 V
        device.set(250, 1);      // a major alarm word
        device.start();
        try {
            ProductStatusFrame frame = Program.start();
            Program.chooseDevice("127.0.0.1");
            Program.click(frame.btRun);
            Program.waitUntil(() -> "Live".equals(frame.lbDataState.getText()), "Live data");
            assertEquals("Major", frame.lbOverSys.getText());
            assertEquals("54.0", frame.lbBattVolt.getText());
            // 54.0 lies inside 40-60, hence green.
            assertEquals(Color.green, frame.lbBattVolt.getBackground());

            device.set(250, 0);
            device.set(251, 1);
            // 300 reads as 30.0, below the low limit of 40, so the background turns red.
            device.set(190, 300);
            Program.waitUntil(() -> "Minor".equals(frame.lbOverSys.getText()), "Minor");
            Program.waitUntil(() -> Color.red.equals(frame.lbBattVolt.getBackground()), "battery out of range");

            device.set(251, 0);
            Program.waitUntil(() -> "Normal".equals(frame.lbOverSys.getText()), "Normal");

            Program.click(frame.btStop);
            Program.waitUntil(() -> "Inconsistent".equals(frame.lbDataState.getText()), "stopped");
            device.set(190, 540);
            // After Stop, the reading must stay at 30.0 even though the register now holds 540.
            Thread.sleep(2500);
            assertEquals("30.0", frame.lbBattVolt.getText());

            device.set(225, 0x788F); // UC Monitor, three phase, while the view is single phase
            Program.click(frame.btRun);
            assertTrue(Program.message().startsWith("The wrong phase has been selected."));

            // a key the code does not know stops the poll with its console message
            java.io.ByteArrayOutputStream console = new java.io.ByteArrayOutputStream();
            java.io.PrintStream out = System.out;
            // Captures the console with autoflush; the finally block restores it so later output
            // goes to the real console.
            System.setOut(new java.io.PrintStream(console, true));
            try {
                device.set(225, 0x1234);
                Program.click(frame.btRun);
                Program.waitUntil(() -> console.toString().contains("System Type: Unknown (Bad key 0x1234)"), "the bad key message");
            } finally {
                System.setOut(out);
            }
            Program.waitUntil(() -> "Inconsistent".equals(frame.lbDataState.getText()), "stopped");

            // a three-phase UC Monitor trial unit shows line 3 sync from its status bit, not N/A
            device.set(225, 0x780F);
            device.set(212, 16); // line 3 sync bit set
            // Switches the view to three phase to match the three-phase unit.
            Program.edt(frame.cbmiThreePhase::doClick);
            Program.click(frame.btRun);
            Program.waitUntil(() -> "Fail".equals(frame.lbPhase3Sync.getText()), "line 3 sync Fail");
        } finally {
            device.close();
        }
    }
}
