import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.ProductStatusFrame;
import exel.gui.RemoteShutdownDlg;
import exel.gui.ServerListDlg;
import exel.gui.ShutdownLogDlg;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import stubs.DeviceStandIn;

class ShutdownLogTest {

    /** The agent's reports land in the log window (Refresh); Save As asks before replacing; Clear empties it. */
    @Test
    void refreshSaveAsAndClear() throws Exception {
        DeviceStandIn device = new DeviceStandIn("127.0.0.1", 502, "00:24:CE:00:00:65");
        device.set(225, 0x789D);
        device.start();
        try (Agent pc2 = new Agent("127.0.0.2", "PC2")) {
            ProductStatusFrame frame = Program.start();
            Program.chooseDevice("127.0.0.1");
            Program.click(frame.miRemoteShutdownManager);
            RemoteShutdownDlg rsd = Program.showing(RemoteShutdownDlg.class);
            Program.click(rsd.btViewLog);
            ShutdownLogDlg log = Program.showing(ShutdownLogDlg.class);
            // Clear first, so the counts below see only this run's reports.
            Program.click(log.btClearLog);
            Program.waitUntil(() -> log.taSDLog.getText().isEmpty(), "the log to clear");

            Program.edt(() -> rsd.tfIPAddress.setText("127.0.0.2"));
            Program.click(rsd.btSpecificIP);
            ServerListDlg list = Program.showing(ServerListDlg.class);
            Program.click(list.btArmAll);
            Program.waitUntil(() -> pc2.count("-> armed") == 2, "the agent to be armed twice");
            Thread.sleep(500); // its reports travel by UDP
            Program.click(log.btRefresh);
            // Two reports split the text into 3 parts. The limit -1 keeps a trailing empty part,
            // so a report at the very end still counts.
            Program.waitUntil(() -> log.taSDLog.getText().split("PC2: armed", -1).length == 3, "two reports in the log");

            // Save As: "saved" becomes saved.txt, which exists, so the program asks first
            File saved = new File("saved.txt").getAbsoluteFile();
            // An existing file makes the program ask before replacing it.
            Files.writeString(saved.toPath(), "old\n");
            Program.click(log.btSaveAs);
            JReplaceFileChooser fc = Program.find(Program.showing(JDialog.class), JReplaceFileChooser.class);
            Program.edt(() -> fc.setSelectedFile(new File(saved.getParentFile(), "saved")));
            SwingUtilities.invokeLater(fc::approveSelection); // as the chooser's Save button does
            Agent.answer("No");
            // "No" must leave the old content in place; the chooser stays open for a second
            // approve.
            assertEquals("old", Files.readString(saved.toPath()).trim());
            SwingUtilities.invokeLater(fc::approveSelection); // as the chooser's Save button does
            Agent.answer("Yes");
            Program.waitUntil(() -> !fc.isShowing(), "the chooser to close");
            // An empty event-thread task lets the events queued before it run first, so the file
            // is complete before it is read.
            Program.edt(() -> { });
            List<String> lines = Files.readAllLines(saved.toPath());
            // The file must hold exactly the log's lines.
            assertEquals(List.of(log.taSDLog.getText().split("\n")), lines);
            assertTrue(lines.get(0).contains("127.0.0.2  PC2: armed"));

            Program.click(log.btClearLog);
            Program.waitUntil(() -> log.taSDLog.getText().isEmpty(), "the log to clear");
            Program.click(log.btRefresh);
            // After Clear, Refresh must bring back none of the earlier reports.
            Program.edt(() -> { });
            assertEquals("", log.taSDLog.getText());
        } finally {
            device.close();
        }
    }
}
