/*
 * Opens a SysConfigDlg owned by a fresh JFrame and preloads it with hard-coded option, selection,
 * phase and server settings. Closing the dialog exits the program through the $67$1$1 listener.
 */
import exel.gui.SysConfigDlg;

import javax.swing.JFrame;

class ProductStatusServer$67$1 implements Runnable {
    final ProductStatusServer$67 parent;

    ProductStatusServer$67$1(ProductStatusServer$67 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // This frame is never made visible; it only serves as the owner passed to the dialog.
        JFrame jFrame = new JFrame();
        SysConfigDlg sysConfigDlg = new SysConfigDlg(jFrame, false);
        // The listener is attached before setVisible, so the first close request already
        // terminates the JVM.
        sysConfigDlg.addWindowListener(new ProductStatusServer$67$1$1(this));
        sysConfigDlg.setABBussOption(1);
        sysConfigDlg.setPOPKOption(0);
        sysConfigDlg.setDCVSelection(0);
        sysConfigDlg.setDCISelection(1);
        sysConfigDlg.setACVSelection(0);
        sysConfigDlg.setACISelection(1);
        sysConfigDlg.setNumberOfPhases(2);
        // A fixed server address and port; the same pair is set by the calibration dialog tasks.
        sysConfigDlg.setServerIP("172.22.1.99");
        sysConfigDlg.setServerPort(502);
        sysConfigDlg.setVisible(true);
    }
}
