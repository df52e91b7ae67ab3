package exel.gui;


import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * System Monitor 2 configuration. The poll reads the AC selections as element 98 (ACI high byte,
 * ACV low byte), the DC selections as element 99 (DCI high, DCV low) and the AB bus option as the
 * low byte of element 118. Send writes them back where the sibling dialogs' offset puts them
 * (write register = element - 18): function 16 to registers 80-81, then function 6 to register
 * 100. The number of phases and the POPK option come from the device key and are only shown.
 */
public class SM2_SysConfigDlg extends ModbusSendDlg {
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * First of the two selection registers: 80 takes ACI in the high byte and ACV in the low byte,
     * 81 takes DCI and DCV the same way. That is poll element 98 minus 18.
     */
    private static final int SELECTION_WRITE_START = 80;
    /**
     * Poll element 118 minus 18. The whole register is written with 1 or 0, not only its low byte.
     */
    private static final int AB_BUSS_WRITE_LOC = 100;

    /**
     * Changed only by doClose. Closing through the window frame disposes the dialog and leaves the
     * last value here.
     */
    private int returnStatus = RET_CANCEL;
    private int numberOfPhases;
    /**
     * Shown only as its low byte, so the upper 8 bits of the char never reach the screen.
     */
    private char popkOption;
    private int aciSelection;
    private int acvSelection;
    private int dciSelection;
    private int dcvSelection;
    private int abBussOption;

    private ButtonGroup bgABBussOption;
    private JButton btCancel;
    private JButton btOK;
    private JButton btSend;
    private JComboBox cbNumberOfPhases;
    private JLabel lbABBuss;
    private JLabel lbACI;
    private JLabel lbACV;
    private JLabel lbDCI;
    private JLabel lbDCV;
    private JLabel lbNumberOfPhases;
    private JLabel lbPOPK;
    private JPanel pnConfig;
    private JRadioButton rbABBussOff;
    private JRadioButton rbABBussOn;
    private JTextField tfACISelection;
    private JTextField tfACVSelection;
    private JTextField tfDCISelection;
    private JTextField tfDCVSelection;
    private JTextField tfPOPKOption;

    public SM2_SysConfigDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        try {
            // Runs before initComponents so that the components built there take this look. The
            // look and feel is process-wide, and if it cannot be set, the current one stays
            // without notice.
            javax.swing.UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {}
        initComponents();
    }

    public int getReturnStatus() {return returnStatus;}
    public JButton getOKButton() {return btOK;}
    public JButton getCancelButton() {return btCancel;}
    /** 0, 1 or 2 for one, two or three phases. */
    public void setNumberOfPhases(int numberOfPhases) {this.numberOfPhases = numberOfPhases;}
    public void setPOPKOption(char popkOption) {this.popkOption = popkOption;}
    public void setACISelection(int aciSelection) {this.aciSelection = aciSelection;}
    public void setACVSelection(int acvSelection) {this.acvSelection = acvSelection;}
    public void setDCISelection(int dciSelection) {this.dciSelection = dciSelection;}
    public void setDCVSelection(int dcvSelection) {this.dcvSelection = dcvSelection;}
    public void setABBussOption(int abBussOption) {this.abBussOption = abBussOption;}

    private void initComponents() {
        bgABBussOption = new ButtonGroup();
        pnConfig = new JPanel();
        lbNumberOfPhases = new JLabel();
        cbNumberOfPhases = new JComboBox();
        lbPOPK = new JLabel();
        tfPOPKOption = new JTextField();
        lbACI = new JLabel();
        tfACISelection = new JTextField();
        lbACV = new JLabel();
        tfACVSelection = new JTextField();
        lbDCI = new JLabel();
        tfDCISelection = new JTextField();
        lbDCV = new JLabel();
        tfDCVSelection = new JTextField();
        lbABBuss = new JLabel();
        rbABBussOn = new JRadioButton();
        rbABBussOff = new JRadioButton();
        btSend = new JButton();
        btOK = new JButton();
        btCancel = new JButton();

        // The frame's close button disposes the dialog without calling doClose, so returnStatus is
        // not updated.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("System Monitor 2 - System Configuration");
        setResizable(false);
        // Fires on every show, so the fields always reload from the setters. Callers must call the
        // setters before setVisible, or the previous values appear.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        pnConfig.setBorder(javax.swing.BorderFactory.createTitledBorder("Settings"));
        lbNumberOfPhases.setText("Number of Phases:");
        // Index 0, 1 or 2 stands for one, two or three phases, which matches setNumberOfPhases.
        cbNumberOfPhases.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"1", "2", "3"}));
        // Display only: Send never reads the phase count or the POPK field.
        cbNumberOfPhases.setEnabled(false);
        lbPOPK.setText("POPK Option:");
        tfPOPKOption.setColumns(5);
        tfPOPKOption.setEditable(false);
        lbACI.setText("AC Current Selection:");
        tfACISelection.setColumns(5);
        lbACV.setText("AC Voltage Selection:");
        tfACVSelection.setColumns(5);
        lbDCI.setText("DC Current Selection:");
        tfDCISelection.setColumns(5);
        lbDCV.setText("DC Voltage Selection:");
        tfDCVSelection.setColumns(5);
        lbABBuss.setText("AB Buss Option:");
        // The group keeps at most one choice selected. formComponentShown always selects one, so
        // Send only needs to check rbABBussOn.
        bgABBussOption.add(rbABBussOn);
        rbABBussOn.setText("On");
        bgABBussOption.add(rbABBussOff);
        rbABBussOff.setText("Off");
        btSend.setText("Send");
        btSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSendActionPerformed(evt);
            }
        });

        GroupLayout pnLayout = new GroupLayout(pnConfig);
        pnConfig.setLayout(pnLayout);
        pnLayout.setHorizontalGroup(
            pnLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbNumberOfPhases)
                    .addComponent(lbPOPK)
                    .addComponent(lbACI)
                    .addComponent(lbACV)
                    .addComponent(lbDCI)
                    .addComponent(lbDCV)
                    .addComponent(lbABBuss))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbNumberOfPhases, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfPOPKOption, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfACISelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfACVSelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfDCISelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfDCVSelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnLayout.createSequentialGroup()
                        .addComponent(rbABBussOn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rbABBussOff)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, pnLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btSend)
                .addContainerGap())
        );
        pnLayout.setVerticalGroup(
            pnLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnLayout.createSequentialGroup()
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbNumberOfPhases)
                    .addComponent(cbNumberOfPhases, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbPOPK)
                    .addComponent(tfPOPKOption, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbACI)
                    .addComponent(tfACISelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbACV)
                    .addComponent(tfACVSelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbDCI)
                    .addComponent(tfDCISelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbDCV)
                    .addComponent(tfDCVSelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbABBuss)
                    .addComponent(rbABBussOn)
                    .addComponent(rbABBussOff))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btSend)
                .addContainerGap())
        );

        btOK.setText("OK");
        btOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // OK only hides the dialog. Nothing reaches the device unless Send is pressed.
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
                    .addComponent(pnConfig, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(pnConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btOK)
                    .addComponent(btCancel))
                .addContainerGap())
        );
        pack();
    }

    /** Loads the values of the last poll into the controls each time the dialog is shown. */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {
        // An unknown phase count (the poll passes -2) leaves the combo box empty.
        cbNumberOfPhases.setSelectedIndex(numberOfPhases >= 0 && numberOfPhases <= 2 ? numberOfPhases : -1);
        // Example: the char 0x0141 & 0xFF gives 0x41, so the field shows 65.
        tfPOPKOption.setText(String.valueOf(popkOption & 0xFF));
        tfACISelection.setText(String.valueOf(aciSelection));
        tfACVSelection.setText(String.valueOf(acvSelection));
        tfDCISelection.setText(String.valueOf(dciSelection));
        tfDCVSelection.setText(String.valueOf(dcvSelection));
        // Any value other than 1 selects Off.
        if (abBussOption == 1)
            rbABBussOn.setSelected(true);
        else
            rbABBussOff.setSelected(true);
    }

    /**
     * Returns 0-255, or -1 after an error dialog has been shown. Empty or non-numeric text becomes
     * 0, passes the range check and is sent as 0.
     */
    private int parseByte(JTextField tf, String name) {
        int value;
        try {
            value = Integer.parseInt(tf.getText().trim());
        } catch (NumberFormatException e) {
            System.out.println("NumberFormatException occured for " + name + ". Setting value to 0.");
            value = 0;
        }
        // Each selection fills one byte of a 16-bit register, so anything above 255 would spill
        // into the neighbouring selection.
        if (value < 0 || value > 255) {
            JOptionPane.showMessageDialog(this, name + " out of range!\nNumber must be between 0 and 255 (inclusive).",
                "Input Error", JOptionPane.ERROR_MESSAGE);
            return -1;
        }
        return value;
    }

    private void btSendActionPerformed(java.awt.event.ActionEvent evt) {
        // Stops at the first field that is out of range. The stored values are set only after all
        // four fields pass, so a rejected send changes nothing.
        int aci = parseByte(tfACISelection, "AC current selection");
        if (aci < 0) return;
        int acv = parseByte(tfACVSelection, "AC voltage selection");
        if (acv < 0) return;
        int dci = parseByte(tfDCISelection, "DC current selection");
        if (dci < 0) return;
        int dcv = parseByte(tfDCVSelection, "DC voltage selection");
        if (dcv < 0) return;
        // Stored so that the next time the dialog is shown it displays what was last sent.
        setACISelection(aci);
        setACVSelection(acv);
        setDCISelection(dci);
        setDCVSelection(dcv);
        setABBussOption(rbABBussOn.isSelected() ? 1 : 0);
        // the selections with function 16, then the AB buss option with function 6
        send(writeMultipleRequest(SELECTION_WRITE_START, new int[] {(aci << 8) | acv, (dci << 8) | dcv}),
                writeSingleRequest(AB_BUSS_WRITE_LOC, abBussOption));
        sendButtonToggle(btSend);
    }

    /**
     * Hides the dialog and does not dispose it, so the caller can still read getReturnStatus and
     * show the same instance again.
     */
    public void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
    }
}
