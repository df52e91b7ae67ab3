package exel.gui;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Find Device > Enter IP: asks for a device IP address typed by hand.
 */
public class EnterIPDlg extends JDialog {

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    private int returnStatus = RET_CANCEL;

    public EnterIPDlg(java.awt.Frame parent, boolean modal) {
        // When modal is true, a caller's setVisible(true) blocks until doClose hides the dialog.
        super(parent, modal);
        initComponents();
        // With OK as the root pane's default button, pressing Enter in the text field closes the
        // dialog with RET_OK.
        getRootPane().setDefaultButton(btOK);
    }

    /** RET_OK if OK closed the dialog, RET_CANCEL otherwise. */
    public int getReturnStatus() {
        return returnStatus;
    }

    public String getIPAddress() {
        // Only surrounding spaces are removed. The text is not checked as an address, and it is an
        // empty string if nothing was typed. The field keeps its text whichever button closed the
        // dialog.
        return tfIPAddress.getText().trim();
    }

    private void initComponents() {
        lbIPAddress = new JLabel();
        tfIPAddress = new JTextField();
        btOK = new JButton();
        btCancel = new JButton();

        setTitle("Enter IP Address");
        setResizable(false);
        // Closing by the window frame counts as Cancel.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                doClose(RET_CANCEL);
            }
        });

        lbIPAddress.setText("IP Address:");
        tfIPAddress.setColumns(15);

        btOK.setText("OK");
        btOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doClose(RET_OK);
            }
        });

        btCancel.setText("Cancel");
        btCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doClose(RET_CANCEL);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lbIPAddress)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfIPAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btOK, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btCancel)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbIPAddress)
                    .addComponent(tfIPAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btOK)
                    .addComponent(btCancel))
                .addContainerGap())
        );
        pack();
    }

    /** The status is set before hiding, so a caller blocked in setVisible(true) reads it. */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        // Hiding does not dispose the dialog, so getIPAddress can still read the field afterwards.
        setVisible(false);
    }

    // Variables declaration - do not modify
    public JButton btCancel;
    public JButton btOK;
    private JLabel lbIPAddress;
    public JTextField tfIPAddress;
    // End of variables declaration
}
