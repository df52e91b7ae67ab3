package exel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * System calibration for MX STS and UC STS controllers. Each phase has five cal words, polled as
 * registers 157-161, 171-175 and 176-180 (hi byte / lo byte: util I/V, inv I/V, out I/V, HBL1 B/A,
 * HBL2 B/A). Send writes the selected phase's five words with function 16 at 9, 23 or 28 (the
 * controller write area, read back 148 registers higher, as IPConfigDlg 14 -> 162).
 */
public class SysCalDlg extends ModbusSendDlg
{
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * Indexed by phase number minus 1. Phase 1 writes registers 9-13, phase 2 writes 23-27 and
     * phase 3 writes 28-32. Adding 148 gives the poll addresses 157, 171 and 176 from the class
     * comment. The order must match the items of cbPhaseNumber.
     */
    private static final int[] CAL_START = {9, 23, 28};
    /**
     * Only doClose changes it. Closing through the window frame disposes the dialog and leaves the
     * last value, which is RET_CANCEL unless doClose(RET_OK) ran earlier.
     */
    private int returnStatus = RET_CANCEL;
    /** One slot per phase, as the poll passes them: signed bytes. */
    private byte[] utilVoltCal = new byte[3], utilCurrCal = new byte[3], invVoltCal = new byte[3], invCurrCal = new byte[3],
        outVoltCal = new byte[3], outCurrCal = new byte[3], HBL1ACal = new byte[3], HBL1BCal = new byte[3], HBL2ACal = new byte[3], HBL2BCal = new byte[3];
    /**
     * Kept 1-based, from 1 to 3, and kept across hide and show, so the dialog reopens on the last
     * chosen phase. Subtract 1 before indexing the byte arrays or CAL_START.
     */
    private int calPhaseNumber = 1;
    JFrame parentFrame;
    private javax.swing.JButton btCancel, btOK, btSend;
    private javax.swing.JComboBox<String> cbPhaseNumber;
    private javax.swing.JLabel lbPhaseNumber, lblCalNote, lbUtilVolt, lbUtilCurr, lbInvVolt, lbInvCurr, lbOutVolt, lbOutCurr, lbHBL1A, lbHBL1B, lbHBL2A, lbHBL2B;
    private javax.swing.JPanel jPanel1, jPanel2;
    private javax.swing.JTextField tfUtilVoltCal, tfUtilCurrCal, tfInvVoltCal, tfInvCurrCal, tfOutVoltCal, tfOutCurrCal, tfHBL1ACal, tfHBL1BCal, tfHBL2ACal, tfHBL2BCal;

    /** Creates new form SysCalDlg */
    public SysCalDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btOK.setVisible(false);             //hiding the OK button, as NEBS_SysCalDlg does
    }

    public int getReturnStatus() {return returnStatus;}
    public JButton getOKButton() {return btOK;}
    public JButton getCancelButton() {return btCancel;}

    /**
     * When set, the frame must be a ProductStatusFrame because cbPhaseNumberActionPerformed casts
     * it. Any other JFrame makes a phase change throw ClassCastException after the fields have
     * been refilled.
     */
    public synchronized void setParentFrame(JFrame frame) {this.parentFrame = frame;}
    /**
     * The digit suffix is the phase, stored at index suffix minus 1. These setters do not touch
     * the text fields, so new values appear only on the next show or phase change. They share the
     * dialog's lock with showPhase.
     */
    public synchronized void setUtilVoltCal1(byte v) {utilVoltCal[0] = v;}
    public synchronized void setUtilVoltCal2(byte v) {utilVoltCal[1] = v;}
    public synchronized void setUtilVoltCal3(byte v) {utilVoltCal[2] = v;}
    public synchronized void setUtilCurrCal1(byte v) {utilCurrCal[0] = v;}
    public synchronized void setUtilCurrCal2(byte v) {utilCurrCal[1] = v;}
    public synchronized void setUtilCurrCal3(byte v) {utilCurrCal[2] = v;}
    public synchronized void setInvVoltCal1(byte v) {invVoltCal[0] = v;}
    public synchronized void setInvVoltCal2(byte v) {invVoltCal[1] = v;}
    public synchronized void setInvVoltCal3(byte v) {invVoltCal[2] = v;}
    public synchronized void setInvCurrCal1(byte v) {invCurrCal[0] = v;}
    public synchronized void setInvCurrCal2(byte v) {invCurrCal[1] = v;}
    public synchronized void setInvCurrCal3(byte v) {invCurrCal[2] = v;}
    public synchronized void setOutVoltCal1(byte v) {outVoltCal[0] = v;}
    public synchronized void setOutVoltCal2(byte v) {outVoltCal[1] = v;}
    public synchronized void setOutVoltCal3(byte v) {outVoltCal[2] = v;}
    public synchronized void setOutCurrCal1(byte v) {outCurrCal[0] = v;}
    public synchronized void setOutCurrCal2(byte v) {outCurrCal[1] = v;}
    public synchronized void setOutCurrCal3(byte v) {outCurrCal[2] = v;}
    public synchronized void setHBL1ACal1(byte v) {HBL1ACal[0] = v;}
    public synchronized void setHBL1ACal2(byte v) {HBL1ACal[1] = v;}
    public synchronized void setHBL1ACal3(byte v) {HBL1ACal[2] = v;}
    public synchronized void setHBL1BCal1(byte v) {HBL1BCal[0] = v;}
    public synchronized void setHBL1BCal2(byte v) {HBL1BCal[1] = v;}
    public synchronized void setHBL1BCal3(byte v) {HBL1BCal[2] = v;}
    public synchronized void setHBL2ACal1(byte v) {HBL2ACal[0] = v;}
    public synchronized void setHBL2ACal2(byte v) {HBL2ACal[1] = v;}
    public synchronized void setHBL2ACal3(byte v) {HBL2ACal[2] = v;}
    public synchronized void setHBL2BCal1(byte v) {HBL2BCal[0] = v;}
    public synchronized void setHBL2BCal2(byte v) {HBL2BCal[1] = v;}
    public synchronized void setHBL2BCal3(byte v) {HBL2BCal[2] = v;}

    private void initComponents()
    {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        btCancel = new javax.swing.JButton();
        btOK = new javax.swing.JButton();
        btSend = new javax.swing.JButton();
        lbPhaseNumber = new javax.swing.JLabel("Phase Number:");
        // The item index plus 1 is the phase number. The combo starts on index 0, which agrees
        // with the initial calPhaseNumber of 1.
        cbPhaseNumber = new javax.swing.JComboBox<>(new String[] { "1", "2", "3" });
        lblCalNote = new javax.swing.JLabel("Cal factors must be in the range of -128 to 127.");
        lbUtilVolt = new JLabel("Utility Voltage:");
        lbUtilCurr = new JLabel("Utility Current:");
        lbInvVolt = new JLabel("Inverter Voltage:");
        lbInvCurr = new JLabel("Inverter Current:");
        lbOutVolt = new JLabel("Output Voltage:");
        lbOutCurr = new JLabel("Output Current:");
        lbHBL1A = new JLabel("HBL 1A:");
        lbHBL1B = new JLabel("HBL 1B:");
        lbHBL2A = new JLabel("HBL 2A:");
        lbHBL2B = new JLabel("HBL 2B:");
        tfUtilVoltCal = new JTextField();
        tfUtilCurrCal = new JTextField();
        tfInvVoltCal = new JTextField();
        tfInvCurrCal = new JTextField();
        tfOutVoltCal = new JTextField();
        tfOutCurrCal = new JTextField();
        tfHBL1ACal = new JTextField();
        tfHBL1BCal = new JTextField();
        tfHBL2ACal = new JTextField();
        tfHBL2BCal = new JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("System Calibration");
        setResizable(false);
        // Each show refills the fields from the stored bytes, so text that was typed but not sent
        // is replaced.
        addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentShown(ComponentEvent e)
            {
                formComponentShown(e);
            }
        });

        btCancel.setText("Close");
        btCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                doClose(RET_CANCEL);
            }
        });
        btOK.setText("OK");
        btOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                doClose(RET_OK);
            }
        });
        btSend.setText("Send");
        btSend.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btSendActionPerformed(evt);
            }
        });
        // A phase change also refills the fields, which discards any unsent edits for the previous
        // phase.
        cbPhaseNumber.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cbPhaseNumberActionPerformed(evt);
            }
        });

        // One row per cal word: the low byte on the left, the high byte on the right.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Cal. Factors"));
        JLabel[][] lb = {{lbUtilVolt, lbUtilCurr}, {lbInvVolt, lbInvCurr}, {lbOutVolt, lbOutCurr}, {lbHBL1A, lbHBL1B}, {lbHBL2A, lbHBL2B}};
        // Column 0 holds the low byte and column 1 the high byte of each word, and row order is
        // word order. btSendActionPerformed pairs the same fields the other way round, high first,
        // so a change to one table must be matched in the other.
        JTextField[][] tf = {{tfUtilVoltCal, tfUtilCurrCal}, {tfInvVoltCal, tfInvCurrCal}, {tfOutVoltCal, tfOutCurrCal}, {tfHBL1ACal, tfHBL1BCal}, {tfHBL2ACal, tfHBL2BCal}};
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setAutoCreateGaps(true);
        jPanel2Layout.setAutoCreateContainerGaps(true);
        GroupLayout.SequentialGroup hGroup = jPanel2Layout.createSequentialGroup();
        GroupLayout.SequentialGroup vGroup = jPanel2Layout.createSequentialGroup();
        // Builds two label-and-field column pairs with an 18-pixel gap between them.
        for (int c = 0; c < 2; c++)
        {
            GroupLayout.ParallelGroup lbCol = jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.ParallelGroup tfCol = jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            for (int r = 0; r < lb.length; r++)
            {
                lbCol.addComponent(lb[r][c]);
                tfCol.addComponent(tf[r][c], GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE);
            }
            if (c > 0) hGroup.addGap(18);
            hGroup.addGroup(lbCol).addGroup(tfCol);
        }
        // Each row aligns both pairs on one baseline, so the two bytes of a word sit on the same
        // line.
        for (int r = 0; r < lb.length; r++)
        {
            vGroup.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lb[r][0]).addComponent(tf[r][0], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lb[r][1]).addComponent(tf[r][1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        jPanel2Layout.setHorizontalGroup(hGroup);
        jPanel2Layout.setVerticalGroup(vGroup);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lbPhaseNumber)
                        .addGap(18, 18, 18)
                        .addComponent(cbPhaseNumber, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCalNote))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(btSend, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btOK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btCancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lbPhaseNumber)
                            .addComponent(cbPhaseNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblCalNote))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(btSend)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btOK)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btCancel)))
                .addContainerGap()
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // The dialog is not resizable, so the size packed here is final.
        pack();
    }//GEN-END:initComponents

    /** Fills the fields with the stored values of the selected phase. */
    private synchronized void showPhase(int i)
    {
        // A byte is widened to int, so a stored 0xFE shows as "-2", inside the -128 to 127 range
        // that calValue accepts.
        tfUtilVoltCal.setText(String.valueOf(utilVoltCal[i]));
        tfUtilCurrCal.setText(String.valueOf(utilCurrCal[i]));
        tfInvVoltCal.setText(String.valueOf(invVoltCal[i]));
        tfInvCurrCal.setText(String.valueOf(invCurrCal[i]));
        tfOutVoltCal.setText(String.valueOf(outVoltCal[i]));
        tfOutCurrCal.setText(String.valueOf(outCurrCal[i]));
        tfHBL1ACal.setText(String.valueOf(HBL1ACal[i]));
        tfHBL1BCal.setText(String.valueOf(HBL1BCal[i]));
        tfHBL2ACal.setText(String.valueOf(HBL2ACal[i]));
        tfHBL2BCal.setText(String.valueOf(HBL2BCal[i]));
    }

    private void formComponentShown(java.awt.event.ComponentEvent evt)
    {
        // Converts the 1-based phase to an array index.
        showPhase(calPhaseNumber - 1);
    }

    private void cbPhaseNumberActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The combo is not editable and always has three items, so this yields 1 to 3.
        calPhaseNumber = cbPhaseNumber.getSelectedIndex() + 1;
        showPhase(calPhaseNumber - 1);
        // With no parent frame set, only the fields change.
        if (parentFrame != null)
        {
            ((ProductStatusFrame) parentFrame).showReadingPanel(calPhaseNumber);
        }
    }

    /**
     * Returns the typed cal factor, 0 when the text does not parse (as the siblings do), or null
     * after an error message when it is outside -128 to 127.
     */
    private Integer calValue(JTextField tf, String name)
    {
        int value;
        try
        {
            // Surrounding spaces are trimmed. An empty field, a decimal such as "1.5" or a number
            // beyond the int range all fail to parse and become 0. That 0 passes the range check
            // and is sent without a dialog.
            value = Integer.parseInt(tf.getText().trim());
        }
        catch(NumberFormatException e)
        {
            System.out.println("NumberFormatException occured for " + name + " Calibration. Setting value to 0.");
            value = 0;
        }
        // The bounds are the signed byte range, so every accepted value fits the 8 bits it is
        // packed into.
        if (value < -128 || value > 127)
        {
            JOptionPane.showMessageDialog(this, name + " cal. factor out of range!\nNumber must be between -128 and 127 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        return value;
    }

    /** Writes the five cal words of the selected phase; nothing is sent if a value is out of range. */
    private void btSendActionPerformed(ActionEvent evt)
    {
        // Each row is {high byte, low byte}, and row i becomes word i: utility, inverter, output,
        // HBL1, HBL2. This is the order the class comment gives for the polled registers.
        JTextField[][] tf = {{tfUtilCurrCal, tfUtilVoltCal}, {tfInvCurrCal, tfInvVoltCal}, {tfOutCurrCal, tfOutVoltCal}, {tfHBL1BCal, tfHBL1ACal}, {tfHBL2BCal, tfHBL2ACal}};
        String[][] names = {{"Utility current", "Utility voltage"}, {"Inverter current", "Inverter voltage"}, {"Output current", "Output voltage"}, {"HBL 1B", "HBL 1A"}, {"HBL 2B", "HBL 2A"}};
        int[] words = new int[tf.length];
        for (int i = 0; i < tf.length; i++)
        {
            // The high byte is checked first, so within a row the current or B field reports its
            // error before the voltage or A field does.
            Integer high = calValue(tf[i][0], names[i][0]);
            // Stops at the first rejected value. Words already packed are dropped and nothing is
            // written.
            if (high == null) return;
            Integer low = calValue(tf[i][1], names[i][1]);
            if (low == null) return;
            // Masking with 0xFF keeps a negative byte's sign bits out of the other half. For
            // example, high -2 and low 5 give 0xFE00 | 0x05 = 0xFE05, which is 65029. Without the
            // mask on low, a low of -1 would fill the high byte with ones.
            words[i] = ((high & 0xFF) << 8) | (low & 0xFF);
        }
        System.out.println("Sent Phase " + calPhaseNumber + " Cal. Factors at register " + CAL_START[calPhaseNumber - 1]);
        // Writes all five words in one request from the phase's start register, for example
        // registers 23-27 for phase 2.
        send(writeMultipleRequest(CAL_START[calPhaseNumber - 1], words));
        sendButtonToggle(btSend);
    }

    /**
     * Hides without disposing, so the stored bytes and the chosen phase remain for the next show.
     * The status is set first so that a caller blocked in a modal setVisible(true) can read it
     * once the dialog is hidden.
     */
    public void doClose(int retStatus)
    {
        returnStatus = retStatus;
        setVisible(false);
    }
}
