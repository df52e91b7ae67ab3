package exel.gui;


import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * DC voltage trap thresholds. The poll reads them as elements 108/109 (registers 236/237). Send
 * writes both with function 16 from register 90: like the sibling dialogs' writes (4 read as
 * element 22, 10 as 28, 11 as 29, 35 as 53), write register = element - 18.
 */
public class SM2_SNMPDCVDlg extends ModbusSendDlg {
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * Low goes to register 90 and high to 91, so the array built in btSendActionPerformed must
     * stay in low, high order.
     */
    private static final int DCV_WRITE_START = 90;

    private int returnStatus = RET_CANCEL;
    private int dcvLow;
    private int dcvHigh;

    private JButton btCancel;
    private JButton btOK;
    private JButton btSend;
    private JLabel lbDCVHigh;
    private JLabel lbDCVLow;
    private JPanel pnDCV;
    private JTextField tfDCVHigh;
    private JTextField tfDCVLow;

    public SM2_SNMPDCVDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        try {
            // This is set before initComponents so the components are built under it. If it cannot
            // be loaded, the exception is dropped and the current look and feel stays.
            javax.swing.UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {}
        initComponents();
    }

    public int getReturnStatus() {return returnStatus;}
    public JButton getOKButton() {return btOK;}
    public JButton getCancelButton() {return btCancel;}
    public void setDCVLow(int dcvLow) {this.dcvLow = dcvLow;}
    public void setDCVHigh(int dcvHigh) {this.dcvHigh = dcvHigh;}

    private void initComponents() {
        pnDCV = new JPanel();
        lbDCVLow = new JLabel();
        tfDCVLow = new JTextField();
        lbDCVHigh = new JLabel();
        tfDCVHigh = new JTextField();
        btSend = new JButton();
        btOK = new JButton();
        btCancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SNMP DCV Trap");
        setResizable(false);
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        pnDCV.setBorder(javax.swing.BorderFactory.createTitledBorder("DC Voltage Trap Settings"));
        lbDCVLow.setText("DCV Low:");
        tfDCVLow.setColumns(5);
        lbDCVHigh.setText("DCV High:");
        tfDCVHigh.setColumns(5);
        btSend.setText("Send");
        btSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSendActionPerformed(evt);
            }
        });

        GroupLayout pnDCVLayout = new GroupLayout(pnDCV);
        pnDCV.setLayout(pnDCVLayout);
        pnDCVLayout.setHorizontalGroup(
            pnDCVLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnDCVLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnDCVLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbDCVLow)
                    .addComponent(lbDCVHigh))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnDCVLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tfDCVLow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfDCVHigh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(btSend)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnDCVLayout.setVerticalGroup(
            pnDCVLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnDCVLayout.createSequentialGroup()
                .addGroup(pnDCVLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbDCVLow)
                    .addComponent(tfDCVLow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnDCVLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbDCVHigh)
                    .addComponent(tfDCVHigh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btSend))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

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
                    .addComponent(pnDCV, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(pnDCV, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btOK)
                    .addComponent(btCancel))
                .addContainerGap())
        );
        pack();
    }

    /** Loads the values of the last poll into the fields each time the dialog is shown. */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {
        // The fields are refilled from the stored values on every show, so edits that were never
        // sent are lost when the dialog is reopened.
        tfDCVLow.setText(String.valueOf(dcvLow));
        tfDCVHigh.setText(String.valueOf(dcvHigh));
    }

    /**
     * Returns 0 to 255, or -1 after an error message. Text that does not parse, including a blank
     * field, becomes 0 and passes the range check.
     */
    private int parseByte(JTextField tf, String name) {
        int value;
        try {
            value = Integer.parseInt(tf.getText().trim());
        } catch (NumberFormatException e) {
            System.out.println("NumberFormatException occured for " + name + ". Setting value to 0.");
            value = 0;
        }
        // The -1 sentinel works only because every valid value is non-negative; callers test for
        // less than 0.
        if (value < 0 || value > 255) {
            JOptionPane.showMessageDialog(this, name + " out of range!\nNumber must be between 0 and 255 (inclusive).",
                "Input Error", JOptionPane.ERROR_MESSAGE);
            return -1;
        }
        return value;
    }

    /** Writes low and high to registers 90 and 91 (read back as elements 108/109). */
    private void btSendActionPerformed(java.awt.event.ActionEvent evt) {
        // Low is checked before high is parsed, so one click shows at most one error dialog and
        // sends nothing unless both values are valid.
        int low = parseByte(tfDCVLow, "DCV Low");
        if (low < 0) return;
        int high = parseByte(tfDCVHigh, "DCV High");
        if (high < 0) return;
        // The stored values are updated before sending, so reopening the dialog shows what was
        // sent until the setters are called again.
        setDCVLow(low);
        setDCVHigh(high);
        send(writeMultipleRequest(DCV_WRITE_START, new int[] {low, high}));
        sendButtonToggle(btSend);
    }

    /**
     * The dialog is hidden, not disposed, so getReturnStatus stays readable. Closing with the
     * window button disposes without touching returnStatus, which keeps its last value.
     */
    public void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
    }
}
