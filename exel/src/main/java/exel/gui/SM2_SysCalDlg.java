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
 * System calibration for System Monitor 2 (and the other "SM2" device types). The poll reads the
 * four cal words as registers 230-233 (hi byte / lo byte: util V/I, inv V/I, DC V/I, out V / AB
 * buss V). Send writes them with function 16 to registers 84-87, where the offset of the other SM2
 * dialogs puts them (write register = read register - 146).
 */
public class SM2_SysCalDlg extends ModbusSendDlg
{
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    private static final int CAL_START = 84;
    private int returnStatus = RET_CANCEL;
    /** Signed bytes, as the poll passes them. */
    private byte utilVoltCal, utilCurrCal, invVoltCal, invCurrCal, dcVoltCal, dcCurrCal, outVoltCal, abBussVoltCal;
    JFrame parentFrame;
    private javax.swing.JButton btCancel, btOK, btSend;
    private javax.swing.JLabel lblCalNote, lbUtilVolt, lbUtilCurr, lbInvVolt, lbInvCurr, lbDCVolt, lbDCCurr, lbOutVolt, lbABBussVolt;
    private javax.swing.JPanel jPanel1, jPanel2;
    private javax.swing.JTextField tfUtilVoltCal, tfUtilCurrCal, tfInvVoltCal, tfInvCurrCal, tfDCVoltCal, tfDCCurrCal, tfOutVoltCal, tfABBussVoltCal;

    /** Creates new form SM2_SysCalDlg */
    public SM2_SysCalDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btOK.setVisible(false);             //hiding the OK button, as NEBS_SysCalDlg does
    }

    public int getReturnStatus() {return returnStatus;}
    public JButton getOKButton() {return btOK;}
    public JButton getCancelButton() {return btCancel;}

    public synchronized void setParentFrame(JFrame frame) {this.parentFrame = frame;}
    public synchronized void setUtilVoltCal(byte v) {utilVoltCal = v;}
    public synchronized void setUtilCurrCal(byte v) {utilCurrCal = v;}
    public synchronized void setInvVoltCal(byte v) {invVoltCal = v;}
    public synchronized void setInvCurrCal(byte v) {invCurrCal = v;}
    public synchronized void setDCVoltCal(byte v) {dcVoltCal = v;}
    public synchronized void setDCCurrCal(byte v) {dcCurrCal = v;}
    public synchronized void setOutVoltCal(byte v) {outVoltCal = v;}
    public synchronized void setABBussVoltCal(byte v) {abBussVoltCal = v;}

    private void initComponents()
    {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        btCancel = new javax.swing.JButton();
        btOK = new javax.swing.JButton();
        btSend = new javax.swing.JButton();
        lblCalNote = new javax.swing.JLabel("Cal factors must be in the range of -128 to 127.");
        lbUtilVolt = new JLabel("Utility Voltage:");
        lbUtilCurr = new JLabel("Utility Current:");
        lbInvVolt = new JLabel("Inverter Voltage:");
        lbInvCurr = new JLabel("Inverter Current:");
        lbDCVolt = new JLabel("DC Voltage:");
        lbDCCurr = new JLabel("DC Current:");
        lbOutVolt = new JLabel("Output Voltage:");
        lbABBussVolt = new JLabel("AB Buss Voltage:");
        tfUtilVoltCal = new JTextField();
        tfUtilCurrCal = new JTextField();
        tfInvVoltCal = new JTextField();
        tfInvCurrCal = new JTextField();
        tfDCVoltCal = new JTextField();
        tfDCCurrCal = new JTextField();
        tfOutVoltCal = new JTextField();
        tfABBussVoltCal = new JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("System Calibration");
        setResizable(false);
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

        // One row per cal word: the high byte on the left, the low byte on the right.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Cal. Factors"));
        JLabel[][] lb = {{lbUtilVolt, lbUtilCurr}, {lbInvVolt, lbInvCurr}, {lbDCVolt, lbDCCurr}, {lbOutVolt, lbABBussVolt}};
        JTextField[][] tf = {{tfUtilVoltCal, tfUtilCurrCal}, {tfInvVoltCal, tfInvCurrCal}, {tfDCVoltCal, tfDCCurrCal}, {tfOutVoltCal, tfABBussVoltCal}};
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setAutoCreateGaps(true);
        jPanel2Layout.setAutoCreateContainerGaps(true);
        GroupLayout.SequentialGroup hGroup = jPanel2Layout.createSequentialGroup();
        GroupLayout.SequentialGroup vGroup = jPanel2Layout.createSequentialGroup();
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
        pack();
    }//GEN-END:initComponents

    private synchronized void formComponentShown(java.awt.event.ComponentEvent evt)
    {
        tfUtilVoltCal.setText(String.valueOf(utilVoltCal));
        tfUtilCurrCal.setText(String.valueOf(utilCurrCal));
        tfInvVoltCal.setText(String.valueOf(invVoltCal));
        tfInvCurrCal.setText(String.valueOf(invCurrCal));
        tfDCVoltCal.setText(String.valueOf(dcVoltCal));
        tfDCCurrCal.setText(String.valueOf(dcCurrCal));
        tfOutVoltCal.setText(String.valueOf(outVoltCal));
        tfABBussVoltCal.setText(String.valueOf(abBussVoltCal));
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
            value = Integer.parseInt(tf.getText().trim());
        }
        catch(NumberFormatException e)
        {
            System.out.println("NumberFormatException occured for " + name + " Calibration. Setting value to 0.");
            value = 0;
        }
        if (value < -128 || value > 127)
        {
            JOptionPane.showMessageDialog(this, name + " cal. factor out of range!\nNumber must be between -128 and 127 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        return value;
    }

    /** Writes the four cal words; nothing is sent if a value is out of range. */
    private void btSendActionPerformed(ActionEvent evt)
    {
        JTextField[][] tf = {{tfUtilVoltCal, tfUtilCurrCal}, {tfInvVoltCal, tfInvCurrCal}, {tfDCVoltCal, tfDCCurrCal}, {tfOutVoltCal, tfABBussVoltCal}};
        String[][] names = {{"Utility voltage", "Utility current"}, {"Inverter voltage", "Inverter current"}, {"DC voltage", "DC current"}, {"Output voltage", "AB buss voltage"}};
        int[] words = new int[tf.length];
        for (int i = 0; i < tf.length; i++)
        {
            Integer high = calValue(tf[i][0], names[i][0]);
            if (high == null) return;
            Integer low = calValue(tf[i][1], names[i][1]);
            if (low == null) return;
            words[i] = ((high & 0xFF) << 8) | (low & 0xFF);
        }
        System.out.println("Sent Cal. Factors at register " + CAL_START);
        send(writeMultipleRequest(CAL_START, words));
        sendButtonToggle(btSend);
    }

    public void doClose(int retStatus)
    {
        returnStatus = retStatus;
        setVisible(false);
    }
}
