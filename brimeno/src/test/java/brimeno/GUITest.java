package brimeno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import stubs.DeviceStandIn;

class GUITest {

    @Test
    void refreshShowsAndFollowsTheDevice() throws Exception {
        int port = freePort();
        DeviceStandIn d = new DeviceStandIn("127.0.0.1", port, "00:24:CE:00:00:65");
        d.set(250, 1);
        d.set(151, 1 << 2);
        d.set(200, 1 << 2);
        d.set(225, 7);
        d.start();
        GUI g = null;
        try {
            modbusConnect m = new modbusConnect();
            m.setPORT(port);
            g = new GUI(m, "127.0.0.1");
            assertEquals("Connected to 127.0.0.1:" + port, g.lbStatus.getText());
            g.refreshTab1();
            g.refreshAlarms();
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("Bad", g.lbMajorAlarm.getText());
            assertEquals(Color.RED, g.lbMajorAlarm.getForeground());
            assertEquals("Good", g.lbMinorAlarm.getText());
            assertEquals("7", g.lbModbusHeader.getText());
            assertEquals("Major", g.tbCells.getValueAt(2, 1));
            assertEquals("Bad", g.tbCells.getValueAt(2, 2));
            assertEquals("Bad", g.tbCells.getValueAt(2, 3));
            assertEquals("Good", g.tbCells.getValueAt(2, 4));
            assertEquals("Good", g.tbCells.getValueAt(0, 2));

            d.set(250, 0);
            d.set(251, 0x8000);
            d.set(200, 0);
            g.refreshTab1();
            g.refreshAlarms();
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("Good", g.lbMajorAlarm.getText());
            assertEquals("Bad", g.lbMinorAlarm.getText());
            assertEquals("Good", g.tbCells.getValueAt(2, 2));
        } finally {
            if (g != null) g.dispose();
            d.close();
        }
    }

    /** A failed read (the PLC gone) does not read as alarms clear; Connect reads the PLC again. */
    @Test
    void aLostConnectionIsNotReadAsClear() throws Exception {
        int port = freePort();
        DeviceStandIn d = new DeviceStandIn("127.0.0.1", port, "00:24:CE:00:00:65");
        d.set(250, 1);
        d.start();
        DeviceStandIn back = new DeviceStandIn("127.0.0.1", port, "00:24:CE:00:00:65");
        back.set(251, 1);
        GUI g = null;
        try {
            modbusConnect m = new modbusConnect();
            m.setPORT(port);
            g = new GUI(m, "127.0.0.1");
            g.refreshAlarms();
            d.close();
            g.refreshAlarms();
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("Bad", g.lbMajorAlarm.getText());

            back.start();
            SwingUtilities.invokeAndWait(g.btConnect::doClick);
            g.refreshAlarms();
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("Good", g.lbMajorAlarm.getText());
            assertEquals("Bad", g.lbMinorAlarm.getText());
        } finally {
            if (g != null) g.dispose();
            d.close();
            back.close();
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    @Test
    void withoutAddressItAsksAndReadsNothing() throws Exception {
        GUI g = new GUI(new modbusConnect());
        try {
            g.refreshTab1();
            g.refreshAlarms();
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("Enter the PLC IP address and press Connect.", g.lbStatus.getText());
            assertEquals("-", g.lbMajorAlarm.getText());
        } finally {
            g.dispose();
        }
    }
}
