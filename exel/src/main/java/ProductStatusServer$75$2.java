/*
 * Opens a SysCalDlg owned by a new, hidden JFrame and fills its calibration fields with hard-coded
 * numbers, then sets a fixed server address and port. The LCD and meter setters receive double
 * literals, while the Cal setters receive ints. Closing the dialog exits the JVM via $75$2$1.
 */
import exel.gui.SysCalDlg;

import javax.swing.JFrame;

class ProductStatusServer$75$2 implements Runnable {
    final ProductStatusServer$75 parent;

    ProductStatusServer$75$2(ProductStatusServer$75 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // This frame is never shown; it only acts as the dialog's owner.
        JFrame jFrame = new JFrame();
        SysCalDlg sysCalDlg = new SysCalDlg(jFrame, false);
        // The listener is registered before setVisible, so any close request ends the program.
        sysCalDlg.addWindowListener(new ProductStatusServer$75$2$1(this));
        // The values are 65, then 20.0 through 160 rising by 10 in the order written.
        sysCalDlg.setUtilVoltCal(65);
        sysCalDlg.setUtilVoltLCD(20.0);
        sysCalDlg.setUtilVoltMeter(30.0);
        sysCalDlg.setUtilCurrCal(40);
        sysCalDlg.setUtilCurrLCD(50.0);
        sysCalDlg.setUtilCurrMeter(60.0);
        sysCalDlg.setInvVoltCal(70);
        sysCalDlg.setInvVoltLCD(80.0);
        sysCalDlg.setInvVoltMeter(90.0);
        sysCalDlg.setInvCurrCal(100);
        sysCalDlg.setInvCurrLCD(110.0);
        sysCalDlg.setInvCurrMeter(120.0);
        sysCalDlg.setDCCurrCal(130);
        sysCalDlg.setDCVoltCal(140);
        sysCalDlg.setABBussVoltCal(150);
        sysCalDlg.setOutVoltCal(160);
        sysCalDlg.setServerIP("172.22.1.99");
        sysCalDlg.setServerPort(502);
        sysCalDlg.setVisible(true);
    }
}
