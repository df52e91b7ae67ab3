import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.ProductStatusFrame;
import org.junit.jupiter.api.Test;

class MacNotFoundTest {

    /** A saved MAC that nothing answers ends in "not found"; the saved phase and limits are read back. */
    @Test
    void savedMacNotAnsweredAndSettingsReadBack() throws Exception {
        ProductStatusFrame frame = Program.start("[Device]", "MACAddress=00:24:ce:00:00:99", "Name=UPS-B",
                "[General Limits]", "BattVoltLow=41", "BattVoltHigh=59", "[View]", "PhaseNumber=3");
        // The not-found message comes before the main window shows, so it is read and closed
        // first.
        assertTrue(Program.message().startsWith("IP address is not found for current MAC Address."));
        Program.waitUntil(frame::isShowing, "the main window");
        assertEquals("UPS-B", frame.tpInverter.getTitleAt(0));
        assertEquals("41", frame.tfBattVoltLow.getText());
        assertEquals("59", frame.tfBattVoltHigh.getText());
        assertTrue(frame.cbmiThreePhase.isSelected());
        assertTrue(frame.getLine3ReadingsPanel().isShowing());
    }
}
