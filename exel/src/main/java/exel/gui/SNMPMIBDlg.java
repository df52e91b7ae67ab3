package exel.gui;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * SNMP address dialog. It holds only the octet fields and buttons: the owner wires the Set buttons
 * (its ipConfigDlgSendButton reads tfOctet1-4, 5-8 or 9-12 and writes them over Modbus), OK and
 * Cancel.
 */
public class SNMPMIBDlg extends JDialog {
    /**
     * Public because the owner reads these fields directly. Fields 1-4 are the IP address, 5-8 the
     * subnet mask and 9-12 the gateway, and the Set buttons depend on that grouping.
     */
    public JTextField tfOctet1;
    public JTextField tfOctet2;
    public JTextField tfOctet3;
    public JTextField tfOctet4;
    public JTextField tfOctet5;
    public JTextField tfOctet6;
    public JTextField tfOctet7;
    public JTextField tfOctet8;
    public JTextField tfOctet9;
    public JTextField tfOctet10;
    public JTextField tfOctet11;
    public JTextField tfOctet12;
    private JButton btSetIP;
    private JButton btSetSubnet;
    private JButton btSetGateway;
    private JButton btOK;
    private JButton btCancel;
    private JLabel lbIP;
    private JLabel lbSubnet;
    private JLabel lbGateway;
    private JPanel pnAddresses;

    public SNMPMIBDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        try {
            // Set before initComponents so the new components use it. A failure leaves the current
            // look in place.
            javax.swing.UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {}
        initComponents();
    }

    public JButton getSetIPButton() {return btSetIP;}
    public JButton getSetSubnetButton() {return btSetSubnet;}
    public JButton getSetGatewayButton() {return btSetGateway;}
    public JButton getOKButton() {return btOK;}
    public JButton getCancelButton() {return btCancel;}

    private void initComponents() {
        pnAddresses = new JPanel();
        lbIP = new JLabel("IP Address:");
        lbSubnet = new JLabel("Subnet Mask:");
        lbGateway = new JLabel("Gateway:");
        // Three columns fit one dotted-decimal octet. The dialog does no checking of its own, so
        // the owner must range-check the text.
        tfOctet1 = new JTextField(3);
        tfOctet2 = new JTextField(3);
        tfOctet3 = new JTextField(3);
        tfOctet4 = new JTextField(3);
        tfOctet5 = new JTextField(3);
        tfOctet6 = new JTextField(3);
        tfOctet7 = new JTextField(3);
        tfOctet8 = new JTextField(3);
        tfOctet9 = new JTextField(3);
        tfOctet10 = new JTextField(3);
        tfOctet11 = new JTextField(3);
        tfOctet12 = new JTextField(3);
        btSetIP = new JButton("Set IP");
        btSetSubnet = new JButton("Set Subnet");
        btSetGateway = new JButton("Set Gateway");
        btOK = new JButton("OK");
        btCancel = new JButton("Cancel");

        // The frame's close button disposes the dialog. OK and Cancel do nothing until the owner
        // adds listeners.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SNMP IP");
        setResizable(false);
        pnAddresses.setBorder(javax.swing.BorderFactory.createTitledBorder("SNMP Addresses"));

        // Row r goes with labels[r] and buttons[r]. Reorder all three arrays together, or a Set
        // button will sit beside the wrong octets.
        JTextField[][] rows = {
            {tfOctet1, tfOctet2, tfOctet3, tfOctet4},
            {tfOctet5, tfOctet6, tfOctet7, tfOctet8},
            {tfOctet9, tfOctet10, tfOctet11, tfOctet12}};
        JLabel[] labels = {lbIP, lbSubnet, lbGateway};
        JButton[] buttons = {btSetIP, btSetSubnet, btSetGateway};

        GroupLayout pnLayout = new GroupLayout(pnAddresses);
        pnAddresses.setLayout(pnLayout);
        pnLayout.setAutoCreateGaps(true);
        pnLayout.setAutoCreateContainerGaps(true);
        GroupLayout.SequentialGroup hGroup = pnLayout.createSequentialGroup();
        GroupLayout.SequentialGroup vGroup = pnLayout.createSequentialGroup();
        GroupLayout.ParallelGroup labelColumn = pnLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup buttonColumn = pnLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // GroupLayout needs every component on both axes. The column groups give the horizontal
        // position and each row group gives the vertical one. Four octet columns alternate with
        // three dot columns.
        GroupLayout.ParallelGroup[] octetColumns = new GroupLayout.ParallelGroup[4];
        GroupLayout.ParallelGroup[] dotColumns = new GroupLayout.ParallelGroup[3];
        for (int c = 0; c < 4; c++) octetColumns[c] = pnLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        for (int c = 0; c < 3; c++) dotColumns[c] = pnLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        for (int r = 0; r < 3; r++) {
            GroupLayout.ParallelGroup row = pnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
            labelColumn.addComponent(labels[r]);
            row.addComponent(labels[r]);
            for (int c = 0; c < 4; c++) {
                octetColumns[c].addComponent(rows[r][c], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                row.addComponent(rows[r][c], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                if (c < 3) {
                    // A new label is made for each gap because one component cannot sit in three
                    // rows.
                    JLabel dot = new JLabel(".");
                    dotColumns[c].addComponent(dot);
                    row.addComponent(dot);
                }
            }
            // The maximum of Short.MAX_VALUE lets each Set button stretch to the width of the
            // widest one.
            buttonColumn.addComponent(buttons[r], GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
            row.addComponent(buttons[r]);
            vGroup.addGroup(row);
        }
        hGroup.addGroup(labelColumn);
        for (int c = 0; c < 4; c++) {
            hGroup.addGroup(octetColumns[c]);
            if (c < 3) hGroup.addGroup(dotColumns[c]);
        }
        hGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        hGroup.addGroup(buttonColumn);
        pnLayout.setHorizontalGroup(hGroup);
        pnLayout.setVerticalGroup(vGroup);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(pnAddresses, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(pnAddresses, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btOK)
                    .addComponent(btCancel))
                .addContainerGap())
        );
        pack();
    }
}
