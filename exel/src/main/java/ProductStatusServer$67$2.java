/*
 * Opens a SysCalDlg owned by a new, never-shown JFrame and fills every calibration field with a
 * hard-coded value. It also sets a fixed server address and port, then shows the dialog. Closing
 * the dialog exits the JVM through the $67$2$1 listener.
 */
import exel.gui.SysCalDlg;

import javax.swing.JFrame;

class ProductStatusServer$67$2 implements Runnable {
    final ProductStatusServer$67 parent;

    ProductStatusServer$67$2(ProductStatusServer$67 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        JFrame jFrame = new JFrame();
        SysCalDlg sysCalDlg = new SysCalDlg(jFrame, false);
        // The listener is attached before the dialog is shown, so closing it at any point ends the
        // program.
        sysCalDlg.addWindowListener(new ProductStatusServer$67$2$1(this));
        // The first value is 65; the remaining fields get 20 up to 160 in steps of 10, in the
        // order written, so each field receives a distinct number.
        sysCalDlg.setUtilVoltCal(65);
        sysCalDlg.setUtilVoltLCD(20);
        sysCalDlg.setUtilVoltMeter(30);
        sysCalDlg.setUtilCurrCal(40);
        sysCalDlg.setUtilCurrLCD(50);
        sysCalDlg.setUtilCurrMeter(60);
        sysCalDlg.setInvVoltCal(70);
        sysCalDlg.setInvVoltLCD(80);
        sysCalDlg.setInvVoltMeter(90);
        sysCalDlg.setInvCurrCal(100);
        sysCalDlg.setInvCurrLCD(110);
        sysCalDlg.setInvCurrMeter(120);
        sysCalDlg.setDCCurrCal(130);
        sysCalDlg.setDCVoltCal(140);
        sysCalDlg.setABBussVoltCal(150);
        sysCalDlg.setOutVoltCal(160);
        // This is the same address and port pair that the configuration dialog task sets.
        sysCalDlg.setServerIP("172.22.1.99");
        sysCalDlg.setServerPort(502);
        sysCalDlg.setVisible(true);
    }
}
