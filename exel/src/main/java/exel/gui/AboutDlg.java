package exel.gui;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Help > About: shows the program name and the version text set by the caller.
 */
public class AboutDlg extends JDialog {

    public AboutDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Until this is called, the label reads just "Version".
     */
    public void setVersion(String version) {
        lbVersion.setText("Version " + version);
    }

    private void initComponents() {
        lbName = new JLabel();
        lbVersion = new JLabel();
        btClose = new JButton();

        // Disposes on close; the caller decides whether to create a new dialog or keep this one.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        setResizable(false);

        lbName.setFont(lbName.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        lbName.setText("Product Status Server");
        lbVersion.setText("Version");
        btClose.setText("Close");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lbName)
                    .addComponent(lbVersion)
                    .addComponent(btClose))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbName)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbVersion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btClose)
                .addContainerGap())
        );
        // pack sizes the dialog to the placeholder text. A longer text from setVersion stays in
        // this size unless the caller packs again.
        pack();
    }

    // Variables declaration - do not modify
    public JButton btClose;
    private JLabel lbName;
    private JLabel lbVersion;
    // End of variables declaration
}
