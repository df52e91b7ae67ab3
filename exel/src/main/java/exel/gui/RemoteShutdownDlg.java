package exel.gui;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Tools > Remote Shutdown Manager: search for shutdown agents on the subnet or at a typed IP, test
 * the shutdown, open the server list and the shutdown log. The caller wires every button.
 */
public class RemoteShutdownDlg extends JFrame {

    /**
     * Only builds and lays out the components. No button has a listener until the caller adds one
     * through the getters or the public fields.
     */
    public RemoteShutdownDlg() {
        initComponents();
    }

    /**
     * Each getter returns the same object as the matching public field, so a listener added either
     * way reaches the same button.
     */
    public JButton getSubnetButton() { return btSubnet; }
    public JButton getSpecificIPButton() { return btSpecificIP; }
    public JButton getTestShutdownButton() { return btTestShutdown; }
    public JButton getViewServersButton() { return btViewServers; }
    public JButton getViewLogButton() { return btViewLog; }
    public JButton getCloseButton() { return btClose; }
    /**
     * The text is handed over as typed. This class does no parsing or checking of the address.
     */
    public JTextField getIPAddressField() { return tfIPAddress; }

    private void initComponents() {
        lbIPAddress = new JLabel();
        tfIPAddress = new JTextField();
        btSubnet = new JButton();
        btSpecificIP = new JButton();
        btTestShutdown = new JButton();
        btViewServers = new JButton();
        btViewLog = new JButton();
        btClose = new JButton();

        // Closing the window fires windowClosed, which the caller uses like the Close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Remote Shutdown Manager");
        setResizable(false);

        lbIPAddress.setText("IP Address:");
        tfIPAddress.setColumns(15);
        btSubnet.setText("Search Subnet");
        btSpecificIP.setText("Search IP");
        btTestShutdown.setText("Test Shutdown");
        btViewServers.setText("View Servers");
        btViewLog.setText("View Log");
        btClose.setText("Close");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The six buttons get one common size in both directions, so the columns of the two button
        // rows line up.
        layout.linkSize(btSubnet, btSpecificIP, btTestShutdown, btViewServers, btViewLog, btClose);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lbIPAddress)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfIPAddress))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btSubnet)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btSpecificIP)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btTestShutdown))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btViewServers)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btViewLog)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btClose)))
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
                    .addComponent(btSubnet)
                    .addComponent(btSpecificIP)
                    .addComponent(btTestShutdown))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btViewServers)
                    .addComponent(btViewLog)
                    .addComponent(btClose))
                .addContainerGap())
        );
        // pack runs last, after the layout is set. With resizing turned off, the packed size is
        // the final window size.
        pack();
    }

    // Variables declaration - do not modify
    public JButton btClose;
    public JButton btSpecificIP;
    public JButton btSubnet;
    public JButton btTestShutdown;
    public JButton btViewLog;
    public JButton btViewServers;
    public JLabel lbIPAddress;
    public JTextField tfIPAddress;
    // End of variables declaration
}
