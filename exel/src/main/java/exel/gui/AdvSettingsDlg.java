package exel.gui;

import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tools > Advanced Settings: a tree on the left selects the settings panel shown on the right.
 * The values are stored and reverted by the listeners the caller adds to btOK and btCancel.
 */
public class AdvSettingsDlg extends JDialog {

    /**
     * The node names double as the card names. trSettingsValueChanged shows the card whose name
     * equals the node text, so renaming one side alone leaves the card unreachable.
     */
    private static final String AUTO_SHUTDOWN = "Auto Shutdown";
    private static final String LOGS = "Logs";

    public AdvSettingsDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        spSettings = new JScrollPane();
        trSettings = new JTree();
        pnCards = new JPanel();
        pnAutoShutdown = new JPanel();
        cbAutoShutdown = new JCheckBox();
        lbLine1 = new JLabel();
        lbLine2a = new JLabel();
        tfBattVoltThreshold = new JTextField();
        lbLine2b = new JLabel();
        tfBattVoltDuration = new JTextField();
        lbLine2c = new JLabel();
        lbLine3 = new JLabel();
        lbLine4 = new JLabel();
        lbLine5 = new JLabel();
        lbLine6 = new JLabel();
        lbLine7 = new JLabel();
        lbLine8 = new JLabel();
        pnLogs = new JPanel();
        lbLogsDirectory = new JLabel();
        tfLogsDirectory = new JTextField();
        btOK = new JButton();
        btCancel = new JButton();

        // Closing by the window frame disposes the dialog, which fires the caller's windowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Settings");
        setResizable(false);

        // The root has no card and is hidden. If it were selected, show would find no matching
        // name and the current card would stay.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Settings");
        root.add(new DefaultMutableTreeNode(AUTO_SHUTDOWN));
        root.add(new DefaultMutableTreeNode(LOGS));
        trSettings.setModel(new DefaultTreeModel(root));
        trSettings.setRootVisible(false);
        trSettings.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                trSettingsValueChanged(evt);
            }
        });
        spSettings.setViewportView(trSettings);

        // CardLayout shows the first card added, Auto Shutdown, until a node is selected.
        pnCards.setLayout(new CardLayout());

        pnAutoShutdown.setBorder(BorderFactory.createTitledBorder(AUTO_SHUTDOWN));
        cbAutoShutdown.setText("Enable auto shutdown of protected PCs");
        lbLine1.setText("Send the shutdown command to protected PCs when, during a");
        lbLine2a.setText("utility failure, the battery voltage stays below");
        // Columns set only the width; the field does not limit what is typed.
        tfBattVoltThreshold.setColumns(4);
        tfBattVoltThreshold.setHorizontalAlignment(JTextField.RIGHT);
        lbLine2b.setText("volts for");
        tfBattVoltDuration.setColumns(4);
        tfBattVoltDuration.setHorizontalAlignment(JTextField.RIGHT);
        lbLine2c.setText("seconds.");
        lbLine3.setText("The command is also sent when a low battery voltage, fan,");
        lbLine4.setText("over-temperature or output voltage alarm lasts three polls.");
        lbLine5.setText("Auto shutdown is not checked while the unit is in bypass.");
        // These lines describe how the caller converts the fields; no check is made here.
        lbLine6.setText("Whole numbers only: a fraction is cut off, and text that is");
        lbLine7.setText("not a number is stored as 0.");
        lbLine8.setText("Protected PCs are listed under Remote Shutdown.");

        GroupLayout pnAutoShutdownLayout = new GroupLayout(pnAutoShutdown);
        pnAutoShutdown.setLayout(pnAutoShutdownLayout);
        pnAutoShutdownLayout.setHorizontalGroup(
            pnAutoShutdownLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnAutoShutdownLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnAutoShutdownLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbAutoShutdown)
                    .addComponent(lbLine1)
                    .addGroup(pnAutoShutdownLayout.createSequentialGroup()
                        .addComponent(lbLine2a)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBattVoltThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbLine2b)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBattVoltDuration, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbLine2c))
                    .addComponent(lbLine3)
                    .addComponent(lbLine4)
                    .addComponent(lbLine5)
                    .addComponent(lbLine6)
                    .addComponent(lbLine7)
                    .addComponent(lbLine8))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnAutoShutdownLayout.setVerticalGroup(
            pnAutoShutdownLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnAutoShutdownLayout.createSequentialGroup()
                .addComponent(cbAutoShutdown)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbLine1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnAutoShutdownLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbLine2a)
                    .addComponent(tfBattVoltThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbLine2b)
                    .addComponent(tfBattVoltDuration, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbLine2c))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbLine3)
                .addComponent(lbLine4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbLine5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbLine6)
                .addComponent(lbLine7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbLine8)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The card key must match the AUTO_SHUTDOWN node text.
        pnCards.add(pnAutoShutdown, AUTO_SHUTDOWN);

        pnLogs.setBorder(BorderFactory.createTitledBorder(LOGS));
        lbLogsDirectory.setText("Logs directory:");
        tfLogsDirectory.setColumns(30);

        GroupLayout pnLogsLayout = new GroupLayout(pnLogs);
        pnLogs.setLayout(pnLogsLayout);
        pnLogsLayout.setHorizontalGroup(
            pnLogsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnLogsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnLogsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbLogsDirectory)
                    .addComponent(tfLogsDirectory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnLogsLayout.setVerticalGroup(
            pnLogsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnLogsLayout.createSequentialGroup()
                .addComponent(lbLogsDirectory)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfLogsDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The card key must match the LOGS node text.
        pnCards.add(pnLogs, LOGS);

        btOK.setText("OK");
        btCancel.setText("Cancel");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(spSettings, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnCards, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(spSettings, 0, 0, Short.MAX_VALUE)
                    .addComponent(pnCards, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btOK)
                    .addComponent(btCancel))
                .addContainerGap())
        );
        // Sized once here; both cards share pnCards, which takes the size of the larger one.
        pack();
    }

    /** Shows the panel named by the selected tree node. */
    private void trSettingsValueChanged(javax.swing.event.TreeSelectionEvent evt) {
        Object node = trSettings.getLastSelectedPathComponent();
        // The selection is null when cleared; the current card then stays shown.
        if (node != null) {
            ((CardLayout) pnCards.getLayout()).show(pnCards, node.toString());
        }
    }

    // Variables declaration - do not modify
    public JButton btCancel;
    /**
     * These fields are public so the caller loads and stores the values and attaches the OK/Cancel
     * listeners.
     */
    public JButton btOK;
    public JCheckBox cbAutoShutdown;
    public JLabel lbLine1;
    public JLabel lbLine2a;
    public JLabel lbLine2b;
    public JLabel lbLine2c;
    public JLabel lbLine3;
    public JLabel lbLine4;
    public JLabel lbLine5;
    public JLabel lbLine6;
    public JLabel lbLine7;
    public JLabel lbLine8;
    private JLabel lbLogsDirectory;
    private JPanel pnAutoShutdown;
    private JPanel pnCards;
    private JPanel pnLogs;
    private JScrollPane spSettings;
    public JTextField tfBattVoltDuration;
    public JTextField tfBattVoltThreshold;
    public JTextField tfLogsDirectory;
    public JTree trSettings;
    // End of variables declaration
}
