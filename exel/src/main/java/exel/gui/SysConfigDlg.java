package exel.gui;

/**
 * System configuration dialog for MX STS RIC builds: the MX dialog set up as an SCR controller, so
 * its Send writes the 7 config words from register 2, which the poll reads back as elements 22-28
 * (registers 150-156), the same +148 offset as the MX IP block (write 14, read element 34).
 */
public class SysConfigDlg extends MX_SysConfigDlg {

    public SysConfigDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Every instance is an SCR controller, and the register addresses above depend on it.
        setProductType(SCR_CONTROLLER);
    }
}
