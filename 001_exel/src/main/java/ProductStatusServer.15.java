import exel.gui.AboutDlg;
import exel.gui.AdvSettingsDlg;
import exel.gui.IPConfigDlg;
import exel.gui.ProductStatusFrame;
import exel.gui.SNMPMIBDlg;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeSelectionModel;

public class ProductStatusServer implements Runnable {
    ProductStatusFrame pSFrame = null;
    exel.gui.DataLogFrame dLFrame = null;

    private AdvSettingsDlg advSetDlg = null;
    private AboutDlg aboutDlg = null;
    private SNMPMIBDlg snmpDlg = null;
    private IPConfigDlg ipConfigDlg = null;
    
    private String userIPAddress = "";

    private UDPJabber udpRSD2;

    private int g_staticIP1, g_staticIP2, g_staticIP3, g_staticIP4;
    private int g_subnet1, g_subnet2, g_subnet3, g_subnet4;
    private int g_gateway1, g_gateway2, g_gateway3, g_gateway4;
    private int g_trapIP1, g_trapIP2, g_trapIP3, g_trapIP4;
    private int g_addrType;

    /**
     * Builds the advanced settings dialog once and wires its listeners. Later calls return the
     * same instance, so listeners are never added twice.
     */
    final JDialog getAdvSettingsDlg() {
        if (advSetDlg == null) {
            advSetDlg = new AdvSettingsDlg( pSFrame, true );

            advSetDlg.setVisible( false );
            advSetDlg.trSettings.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
            // Selecting the first row right away leaves the tree with a selection when the dialog
            // first opens.
            advSetDlg.trSettings.setSelectionRow( 0 );

            // The threshold and duration fields and their labels follow the auto shutdown
            // checkbox, so they are editable only while it is ticked.
            advSetDlg.cbAutoShutdown.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    if (advSetDlg.cbAutoShutdown.isSelected()) {
                        advSetDlg.lbLine1.setEnabled( true );

                        advSetDlg.lbLine2a.setEnabled( true );
                        advSetDlg.tfBattVoltThreshold.setEnabled( true );
                        advSetDlg.lbLine2b.setEnabled( true );
                        advSetDlg.tfBattVoltDuration.setEnabled( true );
                        advSetDlg.lbLine2c.setEnabled( true );

                        advSetDlg.lbLine3.setEnabled( true );
                        advSetDlg.lbLine4.setEnabled( true );
                        advSetDlg.lbLine5.setEnabled( true );
                        advSetDlg.lbLine6.setEnabled( true );
                        advSetDlg.lbLine7.setEnabled( true );
                        advSetDlg.lbLine8.setEnabled( true );
                    }
                    else {
                        advSetDlg.lbLine1.setEnabled( false );

                        advSetDlg.lbLine2a.setEnabled( false );
                        advSetDlg.tfBattVoltThreshold.setEnabled( false );
                        advSetDlg.lbLine2b.setEnabled( false );
                        advSetDlg.tfBattVoltDuration.setEnabled( false );
                        advSetDlg.lbLine2c.setEnabled( false );

                        advSetDlg.lbLine3.setEnabled( false );
                        advSetDlg.lbLine4.setEnabled( false );
                        advSetDlg.lbLine5.setEnabled( false );
                        advSetDlg.lbLine6.setEnabled( false );
                        advSetDlg.lbLine7.setEnabled( false );
                        advSetDlg.lbLine8.setEnabled( false );
                    }
                }
            });

            advSetDlg.btOK.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    if (advSetDlg.cbAutoShutdown.isSelected()) setEnableAutoShutdown( true );
                    else setEnableAutoShutdown( false );

                    try {
                        // Text is parsed as a double and cut to an int, so "11.8" is stored as 11.
                        // Writing the stored value back shows the user what was kept.
                        setShutdownVolts( (int) Double.parseDouble( advSetDlg.tfBattVoltThreshold.getText() ));
                        advSetDlg.tfBattVoltThreshold.setText( "" + getShutdownVolts() );
                    } catch (NumberFormatException nfe) {
                        // Unparsable input stores 0 and shows "0" instead of keeping the old
                        // value.
                        setShutdownVolts( 0 );
                        advSetDlg.tfBattVoltThreshold.setText( "0" );
                    }

                    try {
                        setShutdownSecs( (int) Double.parseDouble( advSetDlg.tfBattVoltDuration.getText() ));
                        advSetDlg.tfBattVoltDuration.setText( "" + getShutdownSecs() );
                    } catch (NumberFormatException nfe) {
                        setShutdownSecs( 0 );
                        advSetDlg.tfBattVoltDuration.setText( "0" );
                    }

                    setLogsDirectory( advSetDlg.tfLogsDirectory.getText() );
                    // The directory is handed both to this object and to the UDP worker so both
                    // use the same path. udpRSD2 must be set before OK is pressed.
                    udpRSD2.setLogsDirectory( advSetDlg.tfLogsDirectory.getText());

                    advSetDlg.setVisible( false );
                }
            });

            // Cancel puts the stored settings back into the controls, so unsaved edits are dropped
            // on the next open.
            advSetDlg.btCancel.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    if (getEnableAutoShutdown() == true)
                        advSetDlg.cbAutoShutdown.setSelected( true );
                    else
                        advSetDlg.cbAutoShutdown.setSelected( false );
                    advSetDlg.tfBattVoltThreshold.setText( "" + getShutdownVolts() );
                    advSetDlg.tfBattVoltDuration.setText( "" + getShutdownSecs() );
                    advSetDlg.tfLogsDirectory.setText( getLogsDirectory() );

                    advSetDlg.setVisible( false );
                }
            });

            // windowClosed fires only when the dialog is disposed, not when it is hidden, so this
            // reset covers closing by the window frame.
            advSetDlg.addWindowListener( new WindowAdapter() {
                public void windowClosed( WindowEvent e ) {
                    if (getEnableAutoShutdown() == true)
                        advSetDlg.cbAutoShutdown.setSelected( true );
                    else
                        advSetDlg.cbAutoShutdown.setSelected( false );
                    advSetDlg.tfBattVoltThreshold.setText( "" + getShutdownVolts() );
                    advSetDlg.tfBattVoltDuration.setText( "" + getShutdownSecs() );
                    advSetDlg.tfLogsDirectory.setText( getLogsDirectory() );
                }
            });
        }

        return advSetDlg;
    }

    /**
     * Builds the SNMP dialog once. Each Set button sends all addresses to userIPAddress on port
     * 502.
     */
    final JDialog getSNMPMIBDlg() {
        if (snmpDlg == null) {
            snmpDlg = new SNMPMIBDlg( pSFrame, true );
            snmpDlg.setVisible( false );

            snmpDlg.getSetIPButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    // ipConfigDlg must exist before any Set button is pressed.
                    ipConfigDlg.setServerIP(userIPAddress);
                    ipConfigDlg.setServerPort(502);
                    // The number passed picks which octet group is reread from the dialog. See
                    // ipConfigDlgSendButton.
                    ipConfigDlgSendButton( 1 );
                }
            });

            snmpDlg.getSetSubnetButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    ipConfigDlg.setServerIP(userIPAddress);
                    ipConfigDlg.setServerPort(502);
                    ipConfigDlgSendButton( 2 );
                }
            });

            snmpDlg.getSetGatewayButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    ipConfigDlg.setServerIP(userIPAddress);
                    ipConfigDlg.setServerPort(502);
                    ipConfigDlgSendButton( 3 );
                }
            });

            snmpDlg.getOKButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    snmpDlg.setVisible( false );
                    // OK, Cancel and closing all call restartPolling. Closing after a button press
                    // can therefore restart polling a second time.
                    restartPolling();
                }
            });

            snmpDlg.getCancelButton().addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    snmpDlg.setVisible( false );
                    restartPolling();
                }
            });

            snmpDlg.addWindowListener( new java.awt.event.WindowAdapter() {
                public void windowClosed( java.awt.event.WindowEvent e ) {
                    restartPolling();
                }
            });
        }

        return snmpDlg;
    }

    /**
     * Packs four address groups plus an address type into nine words and writes them in one call.
     * Only the group picked by btnPressed is reread from the dialog; the others keep whatever this
     * object last held, so every press rewrites all four addresses on the device.
     */
    public void ipConfigDlgSendButton(int btnPressed) {
        int g_Pool = 0;
        final int MAX_LOOP_COUNT = 256;
        int[] ipArray = new int[9];

        // 1 reads the trap octets, 2 the subnet octets, 3 the gateway octets, and any other value
        // falls back to the trap octets like 1. The static IP octets are never read here.
        switch (btnPressed) {
            case 1:
                try {
                    // A blank or non-numeric field becomes 0 rather than aborting the send, so an
                    // empty octet box is written to the device as 0.
                    g_trapIP1 = Integer.parseInt( snmpDlg.tfOctet1.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP1 = 0;
                }
                try {
                    g_trapIP2 = Integer.parseInt( snmpDlg.tfOctet2.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP2 = 0;
                }
                try {
                    g_trapIP3 = Integer.parseInt( snmpDlg.tfOctet3.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP3 = 0;
                }
                try {
                    g_trapIP4 = Integer.parseInt( snmpDlg.tfOctet4.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP4 = 0;
                }
                break;

            case 2:
                try {
                    g_subnet1 = Integer.parseInt( snmpDlg.tfOctet5.getText() );
                } catch (NumberFormatException nfe) {
                    g_subnet1 = 0;
                }
                try {
                    g_subnet2 = Integer.parseInt( snmpDlg.tfOctet6.getText() );
                } catch (NumberFormatException nfe) {
                    g_subnet2 = 0;
                }
                try {
                    g_subnet3 = Integer.parseInt( snmpDlg.tfOctet7.getText() );
                } catch (NumberFormatException nfe) {
                    g_subnet3 = 0;
                }
                try {
                    g_subnet4 = Integer.parseInt( snmpDlg.tfOctet8.getText() );
                } catch (NumberFormatException nfe) {
                    g_subnet4 = 0;
                }
                break;

            case 3:
                try {
                    g_gateway1 = Integer.parseInt( snmpDlg.tfOctet9.getText() );
                } catch (NumberFormatException nfe) {
                    g_gateway1 = 0;
                }
                try {
                    g_gateway2 = Integer.parseInt( snmpDlg.tfOctet10.getText() );
                } catch (NumberFormatException nfe) {
                    g_gateway2 = 0;
                }
                try {
                    g_gateway3 = Integer.parseInt( snmpDlg.tfOctet11.getText() );
                } catch (NumberFormatException nfe) {
                    g_gateway3 = 0;
                }
                try {
                    g_gateway4 = Integer.parseInt( snmpDlg.tfOctet12.getText() );
                } catch (NumberFormatException nfe) {
                    g_gateway4 = 0;
                }
                break;

            default:
                try {
                    g_trapIP1 = Integer.parseInt( snmpDlg.tfOctet1.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP1 = 0;
                }
                try {
                    g_trapIP2 = Integer.parseInt( snmpDlg.tfOctet2.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP2 = 0;
                }
                try {
                    g_trapIP3 = Integer.parseInt( snmpDlg.tfOctet3.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP3 = 0;
                }
                try {
                    g_trapIP4 = Integer.parseInt( snmpDlg.tfOctet4.getText() );
                } catch (NumberFormatException nfe) {
                    g_trapIP4 = 0;
                }
                break;
        }
        // Word 0 is the address type, written as held with no range check.
        ipArray[0] = g_addrType;

        // Assigning an int cannot throw NumberFormatException, so this catch never runs. Parsing
        // failures were already turned into 0 in the switch above.
        try{
            g_Pool = g_staticIP1;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
            g_Pool = 0;
        }
        // Each octet is clamped to 0..255 before packing, so out-of-range input such as 300 goes
        // out as 255 and -5 goes out as 0, and no octet can spill into its neighbour.
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[1] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_staticIP2;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[1] += g_Pool;

        try{
            g_Pool = g_staticIP3;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[2] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_staticIP4;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[2] += g_Pool;

        try{
            g_Pool = g_subnet1;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[3] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_subnet2;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[3] += g_Pool;

        try{
            g_Pool = g_subnet3;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[4] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_subnet4;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[4] += g_Pool;


        try{
            g_Pool = g_gateway1;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        // Words 5 and 6 hold the gateway octets.
        ipArray[5] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_gateway2;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[5] += g_Pool;

        try{
            g_Pool = g_gateway3;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[6] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_gateway4;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[6] += g_Pool;


        try{
            g_Pool = g_trapIP1;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        // Words 7 and 8 hold the trap address octets, last in the array.
        ipArray[7] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_trapIP2;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[7] += g_Pool;

        try{
            g_Pool = g_trapIP3;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[8] = (g_Pool * MAX_LOOP_COUNT);

        try{
            g_Pool = g_trapIP4;
        } catch (NumberFormatException  nfe) { // Something went wrong
            System.out.println("NumberFormatException occured. Setting value to 0.");
            g_Pool = 0;
        }
        if (g_Pool < 0) g_Pool = 0;
        if (g_Pool > 255) g_Pool = 255;
        ipArray[8] += g_Pool;

        // ipConfigDlg is never created in this class and must already be set, or this call throws.
        ipConfigDlg.writeWordArray(ipArray);
    }

    /**
     * The version text is set on every windowOpened, so it is shown even if the dialog is built
     * before the text is known.
     */
    final JDialog getAboutDlg() {
        if (aboutDlg == null) {
            aboutDlg = new AboutDlg( pSFrame, true );
            aboutDlg.setVisible( false );

            aboutDlg.addWindowListener( new WindowAdapter() {
                public void windowOpened( WindowEvent e ) {
                    aboutDlg.setVersion( "4.01G.1.00" );
                }
            });

            aboutDlg.btClose.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent e ) {
                    aboutDlg.setVisible( false );
                }
            });
        }

        return aboutDlg;
    }

    /**
     * col is a model index into the parametric table's columns and must exist, or getColumn
     * throws. The width is a preferred width, so the layout may still resize the column.
     */
    public void setParamTableColWidth(int col, int width) {

        TableColumn tc = dLFrame.tbParametric.getColumnModel().getColumn(col);
        tc.setPreferredWidth(width);
    }
}
