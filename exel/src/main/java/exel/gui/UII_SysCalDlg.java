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
 * System calibration for the UII controller (device type 30464). The poll reads the seven cal
 * words as registers 150-156: frequency / AC voltage, then per line DC / AC (hi / lo byte) and a
 * 16-bit DCV word. Send writes them with function 16 at register 2 (the controller write area, read
 * back 148 registers higher, as NEBS_SysConfigDlg writes 2 -> 150 for SCR_CONTROLLER).
 */
public class UII_SysCalDlg extends ModbusSendDlg
{
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * First register of the function-16 write, so the seven words land in registers 2 through 8 in
     * the order built by btSendActionPerformed.
     */
    private static final int CAL_START = 2;
    private int returnStatus = RET_CANCEL;
    private int frequencyCal, acVoltageCal;
    /** One slot per line: index 0 is line 1. */
    private int[] lineDCCal = new int[3], lineACCal = new int[3], lineDCVCal = new int[3];
    JFrame parentFrame;
    private javax.swing.JButton btCancel, btOK, btSend;
    private javax.swing.JLabel lblCalNote, lbFrequency, lbACVoltage, lbLine1DC, lbLine1AC, lbLine1DCV, lbLine2DC, lbLine2AC, lbLine2DCV, lbLine3DC, lbLine3AC, lbLine3DCV;
    private javax.swing.JPanel jPanel1, jPanel2;
    private javax.swing.JTextField tfFrequencyCal, tfACVoltageCal, tfLine1DCCal, tfLine1ACCal, tfLine1DCVCal, tfLine2DCCal, tfLine2ACCal, tfLine2DCVCal, tfLine3DCCal, tfLine3ACCal, tfLine3DCVCal;

    /** Creates new form UII_SysCalDlg */
    public UII_SysCalDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btOK.setVisible(false);             //hiding the OK button, as NEBS_SysCalDlg does
    }

    public int getReturnStatus() {return returnStatus;}
    public JButton getOKButton() {return btOK;}
    public JButton getCancelButton() {return btCancel;}

    public synchronized void setParentFrame(JFrame frame) {this.parentFrame = frame;}
    /**
     * The setters and formComponentShown share the dialog's lock, so a thread storing new values
     * cannot interleave with the fields being filled from them.
     */
    public synchronized void setFrequencyCal(int v) {frequencyCal = v;}
    public synchronized void setACVoltageCal(int v) {acVoltageCal = v;}
    public synchronized void setLine1DCCal(int v) {lineDCCal[0] = v;}
    public synchronized void setLine1ACCal(int v) {lineACCal[0] = v;}
    public synchronized void setLine1DCVCal(int v) {lineDCVCal[0] = v;}
    public synchronized void setLine2DCCal(int v) {lineDCCal[1] = v;}
    public synchronized void setLine2ACCal(int v) {lineACCal[1] = v;}
    public synchronized void setLine2DCVCal(int v) {lineDCVCal[1] = v;}
    public synchronized void setLine3DCCal(int v) {lineDCCal[2] = v;}
    public synchronized void setLine3ACCal(int v) {lineACCal[2] = v;}
    public synchronized void setLine3DCVCal(int v) {lineDCVCal[2] = v;}

    private void initComponents()
    {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        btCancel = new javax.swing.JButton();
        btOK = new javax.swing.JButton();
        btSend = new javax.swing.JButton();
        // The limits in this note must match the max values passed to calValue: 255 for each byte
        // and 65535 for a DCV word.
        lblCalNote = new javax.swing.JLabel("Cal factors: 0 to 255; DCV: 0 to 65535.");
        lbFrequency = new JLabel("Frequency:");
        lbACVoltage = new JLabel("AC Voltage:");
        lbLine1DC = new JLabel("Line 1 DC:");
        lbLine1AC = new JLabel("Line 1 AC:");
        lbLine1DCV = new JLabel("Line 1 DCV:");
        lbLine2DC = new JLabel("Line 2 DC:");
        lbLine2AC = new JLabel("Line 2 AC:");
        lbLine2DCV = new JLabel("Line 2 DCV:");
        lbLine3DC = new JLabel("Line 3 DC:");
        lbLine3AC = new JLabel("Line 3 AC:");
        lbLine3DCV = new JLabel("Line 3 DCV:");
        tfFrequencyCal = new JTextField();
        tfACVoltageCal = new JTextField();
        tfLine1DCCal = new JTextField();
        tfLine1ACCal = new JTextField();
        tfLine1DCVCal = new JTextField();
        tfLine2DCCal = new JTextField();
        tfLine2ACCal = new JTextField();
        tfLine2DCVCal = new JTextField();
        tfLine3DCCal = new JTextField();
        tfLine3ACCal = new JTextField();
        tfLine3DCVCal = new JTextField();

        // Closing by the window's close box disposes the dialog without touching returnStatus, so
        // it keeps its last value, which is RET_CANCEL unless a button set it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("System Calibration");
        setResizable(false);
        // The fields are refilled from the stored values every time the dialog is shown, so edits
        // that were not sent are lost on reopening.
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

        // Rows: frequency / AC voltage, then one row per line (DC, AC, DCV).
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Cal. Factors"));
        // Both grids must have the same shape and nulls in the same places. The loops check only
        // lb, so a null in tf where lb has a label would be passed to addComponent.
        JLabel[][] lb = {{lbFrequency, lbACVoltage, null}, {lbLine1DC, lbLine1AC, lbLine1DCV}, {lbLine2DC, lbLine2AC, lbLine2DCV}, {lbLine3DC, lbLine3AC, lbLine3DCV}};
        JTextField[][] tf = {{tfFrequencyCal, tfACVoltageCal, null}, {tfLine1DCCal, tfLine1ACCal, tfLine1DCVCal}, {tfLine2DCCal, tfLine2ACCal, tfLine2DCVCal}, {tfLine3DCCal, tfLine3ACCal, tfLine3DCVCal}};
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setAutoCreateGaps(true);
        jPanel2Layout.setAutoCreateContainerGaps(true);
        GroupLayout.SequentialGroup hGroup = jPanel2Layout.createSequentialGroup();
        GroupLayout.SequentialGroup vGroup = jPanel2Layout.createSequentialGroup();
        // Each column c becomes a label column and a field column. Fields are fixed at 60 pixels
        // wide, with 18 pixels between column pairs.
        for (int c = 0; c < 3; c++)
        {
            GroupLayout.ParallelGroup lbCol = jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.ParallelGroup tfCol = jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            for (int r = 0; r < lb.length; r++)
            {
                if (lb[r][c] == null) continue;
                lbCol.addComponent(lb[r][c]);
                tfCol.addComponent(tf[r][c], GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE);
            }
            if (c > 0) hGroup.addGap(18);
            hGroup.addGroup(lbCol).addGroup(tfCol);
        }
        // One baseline-aligned row per r keeps each label level with its field.
        for (int r = 0; r < lb.length; r++)
        {
            GroupLayout.ParallelGroup row = jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
            for (int c = 0; c < 3; c++)
            {
                if (lb[r][c] == null) continue;
                row.addComponent(lb[r][c]).addComponent(tf[r][c], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            }
            vGroup.addGroup(row);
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
        tfFrequencyCal.setText(String.valueOf(frequencyCal));
        tfACVoltageCal.setText(String.valueOf(acVoltageCal));
        JTextField[][] tf = {{tfLine1DCCal, tfLine1ACCal, tfLine1DCVCal}, {tfLine2DCCal, tfLine2ACCal, tfLine2DCVCal}, {tfLine3DCCal, tfLine3ACCal, tfLine3DCVCal}};
        for (int i = 0; i < 3; i++)
        {
            tf[i][0].setText(String.valueOf(lineDCCal[i]));
            tf[i][1].setText(String.valueOf(lineACCal[i]));
            tf[i][2].setText(String.valueOf(lineDCVCal[i]));
        }
    }

    /**
     * Returns the typed value, 0 when the text does not parse (as the siblings do), or null after
     * an error message when it is outside 0 to max.
     */
    private Integer calValue(JTextField tf, String name, int max)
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
        // A parse failure gives 0, which is always in range, so only a parsed number can raise the
        // message.
        if (value < 0 || value > max)
        {
            JOptionPane.showMessageDialog(this, name + " cal. factor out of range!\nNumber must be between 0 and " + max + " (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        return value;
    }

    /** Writes the seven cal words; nothing is sent if a value is out of range. */
    private void btSendActionPerformed(ActionEvent evt)
    {
        // Byte pairs (high, low) become one word; a single field is a whole 16-bit word.
        JTextField[][] tf = {{tfFrequencyCal, tfACVoltageCal}, {tfLine1DCCal, tfLine1ACCal}, {tfLine1DCVCal}, {tfLine2DCCal, tfLine2ACCal}, {tfLine2DCVCal}, {tfLine3DCCal, tfLine3ACCal}, {tfLine3DCVCal}};
        String[][] names = {{"Frequency", "AC voltage"}, {"Line 1 DC", "Line 1 AC"}, {"Line 1 DCV"}, {"Line 2 DC", "Line 2 AC"}, {"Line 2 DCV"}, {"Line 3 DC", "Line 3 AC"}, {"Line 3 DCV"}};
        int[] words = new int[tf.length];
        for (int i = 0; i < tf.length; i++)
        {
            if (tf[i].length == 1)
            {
                Integer word = calValue(tf[i][0], names[i][0], 65535);
                // The first bad field stops the send, so only one message is shown and no word is
                // written.
                if (word == null) return;
                words[i] = word;
                continue;
            }
            Integer high = calValue(tf[i][0], names[i][0], 255);
            if (high == null) return;
            Integer low = calValue(tf[i][1], names[i][1], 255);
            if (low == null) return;
            // For example, high 18 and low 52 give (18 << 8) | 52 = 4660 (0x1234). Both bytes are
            // at most 255, so the word fits in 16 bits.
            words[i] = (high << 8) | low;
        }
        System.out.println("Sent Cal. Factors at register " + CAL_START);
        send(writeMultipleRequest(CAL_START, words));
        sendButtonToggle(btSend);
    }

    /**
     * Only hides the dialog. It can be shown again, and getReturnStatus reports the button last
     * pressed.
     */
    public void doClose(int retStatus)
    {
        returnStatus = retStatus;
        setVisible(false);
    }
}
