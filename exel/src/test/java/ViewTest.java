import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exel.gui.ProductStatusFrame;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class ViewTest {

    /** View > phase: each choice shows its line 2/3/line-to-line panels and hides the rest. */
    @Test
    void phaseChoiceShowsItsReadingsPanels() throws Exception {
        // Nothing is polled here; only the View choices and the panels' visibility are checked.
        ProductStatusFrame f = Program.start(); // the defaults' single phase
        Program.chooseDevice("127.0.0.1");
        assertShown(f, "single phase", false, false, false);
        Program.edt(f.cbmiBiPhase::doClick);
        assertShown(f, "bi-phase", true, false, true);
        // Lay the frame out again so the X positions reflect the panels now shown.
        Program.edt(f::validate);
        assertTrue(f.pnLinetoLineReadings.getX() < f.pnLine2Readings.getX(), "line to line takes line 2's place");
        Program.edt(f.cbmiThreePhase::doClick);
        assertShown(f, "three phase", true, true, false);
        Program.edt(f.cbmiSinglePhase::doClick);
        assertShown(f, "single phase again", false, false, false);
    }

    private static void assertShown(ProductStatusFrame f, String view, boolean line2, boolean line3, boolean lineToLine) throws Exception {
        // An array, because the lambda cannot assign a local. isShowing is read on the event
        // thread.
        boolean[] shown = new boolean[5];
        Program.edt(() -> {
            JPanel[] p = {f.pnLine2Readings, f.pnLine2Minor, f.pnLine3Readings, f.pnLine3Minor, f.pnLinetoLineReadings};
            for (int i = 0; i < p.length; i++) shown[i] = p[i].isShowing();
        });
        // Comparing the strings makes a failure show all five flags at once.
        assertEquals(java.util.Arrays.toString(new boolean[] {line2, line2, line3, line3, lineToLine}),
                java.util.Arrays.toString(shown), view + ": line 2, line 2 minor, line 3, line 3 minor, line to line shown");
    }
}
