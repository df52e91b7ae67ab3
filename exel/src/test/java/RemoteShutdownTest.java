import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.ProductStatusFrame;
import exel.gui.RemoteShutdownDlg;
import exel.gui.ServerListDlg;
import javax.swing.JTable;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import stubs.DeviceStandIn;

/** Tools > Remote Shutdown Manager and its Server List, against two agent processes (PC1 in the namespace, PC2 on loopback). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RemoteShutdownTest {
    /**
     * The tests share state and depend on their order: test 1 sets list and starts pc2, and the
     * later tests use both.
     */
    static DeviceStandIn device;
    static Agent pc1, pc2;
    static ProductStatusFrame frame;
    static RemoteShutdownDlg rsd;
    static ServerListDlg list;

    @BeforeAll
    static void open() throws Exception {
        device = new DeviceStandIn("127.0.0.1", 502, "00:24:CE:00:00:65");
        device.set(225, 0x789D);
        device.start();
        frame = Program.start();
        Program.chooseDevice("127.0.0.1");
        // PC1 is started before the subnet search, which then finds it at the namespace address.
        pc1 = new Agent("10.77.0.2", "PC1");
        Program.click(frame.miRemoteShutdownManager);
        rsd = Program.showing(RemoteShutdownDlg.class);
    }

    @AfterAll
    static void close() throws Exception {
        pc1.close();
        if (pc2 != null) pc2.close();
        device.close();
    }

    /** "name ip status" of each row of the server list. */
    static String rows() throws Exception {
        StringBuilder s = new StringBuilder();
        Program.edt(() -> {
            JTable t = list.tbServerList;
            for (int r = 0; r < t.getRowCount(); r++)
                s.append(t.getValueAt(r, 1)).append(' ').append(t.getValueAt(r, 2)).append(' ').append(t.getValueAt(r, 3)).append(';');
        });
        return s.toString();
    }

    static void waitRows(String expected) throws Exception {
        Program.waitUntil(() -> {
            // A failed read counts as not yet, so the wait goes on.
            try { return rows().equals(expected); } catch (Exception e) { return false; }
        }, "server list " + expected);
    }

    @Test
    @Order(1)
    void searchSubnetAndTypedIP() throws Exception {
        // A blank address counts as unfilled.
        Program.edt(() -> rsd.tfIPAddress.setText(" "));
        Program.click(rsd.btSpecificIP);
        assertEquals("IP address field must be filled.", Program.message());

        Program.click(rsd.btSubnet);
        list = Program.showing(ServerListDlg.class);
        waitRows("PC1 10.77.0.2 DARM;");
        // Inactive while no listed agent is armed.
        assertEquals("Inactive", frame.lbShutdown.getText());

        // started after the subnet search, which its wildcard listener would also hear
        pc2 = new Agent("127.0.0.2", "PC2");
        Program.edt(() -> rsd.tfIPAddress.setText("127.0.0.2"));
        Program.click(rsd.btSpecificIP);
        waitRows("PC1 10.77.0.2 DARM;PC2 127.0.0.2 DARM;");
        // PC2 has been asked once, by the specific-IP search.
        assertEquals(1, pc2.count("HELO"));

        // an address already listed is not asked again
        Program.click(rsd.btSpecificIP);
        // Lets the click run, then gives any second HELO time to reach PC2.
        Program.edt(() -> { });
        Thread.sleep(500);
        assertEquals(1, pc2.count("HELO"));
    }

    @Test
    @Order(2)
    void armSelectedArmAllDisarmAll() throws Exception {
        // Selects row 1, PC2, so Arm arms it alone.
        Program.edt(() -> list.tbServerList.setValueAt(true, 1, 0));
        Program.click(list.btArm);
        waitRows("PC1 10.77.0.2 DARM;PC2 127.0.0.2 ARMD;");
        assertEquals("Active", frame.lbShutdown.getText());

        Program.click(list.btArmAll);
        waitRows("PC1 10.77.0.2 ARMD;PC2 127.0.0.2 ARMD;");

        Program.click(list.btDisarmAll);
        waitRows("PC1 10.77.0.2 DARM;PC2 127.0.0.2 DARM;");
        assertEquals("Inactive", frame.lbShutdown.getText());
    }

    @Test
    @Order(3)
    void testShutdownSendsTestTwiceToEachAgent() throws Exception {
        Program.click(rsd.btTestShutdown);
        Agent.answer("Yes");
        // Each agent must get TEST exactly twice.
        Program.waitUntil(() -> pc1.count("shutdown test received") == 2 && pc2.count("shutdown test received") == 2, "TEST twice at both agents");
    }

    @Test
    @Order(4)
    void quitAllAsksThenEndsTheAgents() throws Exception {
        Program.click(list.btQuitAll);
        // Answering No leaves both agents running.
        Agent.answer("No");
        Program.edt(() -> { });
        assertTrue(pc1.process.isAlive() && pc2.process.isAlive());

        Program.click(list.btQuitAll);
        Agent.answer("Yes");
        waitRows("");
        assertTrue(pc1.process.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(pc2.process.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(1, pc1.count("QUIT"));
        // N/A once the list is empty.
        assertEquals("N/A", frame.lbShutdown.getText());
    }
}
