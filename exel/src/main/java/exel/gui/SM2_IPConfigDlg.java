/*
 * Shows a Swing dialog, modal or not as the caller chooses, for editing a device's IPv4 address,
 * subnet, gateway, trap destination and DHCP/static choice, and exchanges those settings with the
 * device over Modbus TCP. Callers seed the stored octets through the setters. The componentShown
 * handler copies them into the text fields, and OK parses the fields back so the caller can read
 * them with the getters and getReturnStatus. The Set button packs the fields into nine 16-bit
 * registers and sends them from a worker thread as a write-multiple-registers request. readIP
 * starts another worker that sends a read-holding-registers request and writes the reply into the
 * text fields. Both workers enter through run(), which tells them apart by comparing the current
 * thread with the stored thread fields, and both connect to serverIP and serverPort.
 */
package exel.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Implements Runnable so that one run() method can serve both worker threads, the one started by
 * writeWordArray and the one started by readIP.
 */
public class SM2_IPConfigDlg
    extends JDialog
    implements Runnable
{
    /**
     * Values that doClose stores in returnStatus: the OK handler passes RET_OK and the Cancel
     * handler passes RET_CANCEL.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * Starts as RET_CANCEL, so closing the window from its title bar, which does not go through
     * doClose, reports a cancel.
     */
    private int returnStatus = RET_CANCEL;
    /**
     * Register address and register count for the next read request; readIP sets them before its
     * worker starts and readIPThreadCode reads them.
     */
    private int readStartLoc;
    private int readQty;
    /**
     * Register address, register count and word values for the next write request, handed from
     * writeWordArray to writeWordArrayThreadCode through these fields.
     */
    private int writeStartLoc;
    private int writeQty;
    private int[] writeArrayValues;
    private String iniFileString;
    /**
     * Threads last started by readIP and writeWordArray; run() compares Thread.currentThread()
     * with these to pick which job to do.
     */
    private java.lang.Thread readIPThread = null;
    private java.lang.Thread writeWordArrayThread = null;        
    private ButtonGroup bgAddressType;
    private JButton btCancel;
    private JButton btOK;
    private JButton btRetrieve;
    private JButton btSend;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * Both radio buttons belong to bgAddressType, so selecting one deselects the other.
     */
    private JRadioButton rbDHCP;
    private JRadioButton rbStatic;
    /**
     * Each address is edited as four separate octet fields, numbered from the most significant
     * octet, with a dot label between each pair.
     */
    private JTextField tfGateway1;
    private JTextField tfGateway2;
    private JTextField tfGateway3;
    private JTextField tfGateway4;
    private JTextField tfIP1;
    private JTextField tfIP2;
    private JTextField tfIP3;
    private JTextField tfIP4;
    private JTextField tfSubnet1;
    private JTextField tfSubnet2;
    private JTextField tfSubnet3;
    private JTextField tfSubnet4;
    private JTextField tfTrapIP1;
    private JTextField tfTrapIP2;
    private JTextField tfTrapIP3;
    private JTextField tfTrapIP4;

    /**
     * Octets of the four addresses as last set by a setter or by OK, 0 until then. The
     * componentShown handler and the Static handler copy them into the text fields.
     */
    private int ip1;
    private int ip2;
    private int ip3;
    private int ip4;
    private int subnet1;
    private int subnet2;
    private int subnet3;
    private int subnet4;
    private int gateway1;
    private int gateway2;
    private int gateway3;
    private int gateway4;
    /**
     * btOKActionPerformed stores 1 for DHCP and 2 for static; 0 is the unset default and is shown
     * as DHCP.
     */
    private int addressType=0;
    private int trapIP1;
    private int trapIP2;
    private int trapIP3;
    private int trapIP4;

    /**
     * The write connection and the read connection have separate fields, and each worker opens and
     * closes its own connection once per request.
     */
    private Socket writeSocket;
    private DataOutputStream writeOut;
    private DataInputStream  writeIn;

    private Socket readSocket;
    private DataOutputStream readOut;
    private DataInputStream  readIn;

    
    public SM2_IPConfigDlg(Frame parent, boolean modal)
    {
        super(parent, modal);
        // Builds every widget first, because the next step needs btRetrieve to exist.
        initComponents();

        // The Retrieve button is kept hidden.
        btRetrieve.setVisible(false);

    }

    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        // Meaningful once doClose has hidden the dialog; before that it still holds the RET_CANCEL
        // default.
        return returnStatus;
    }

    /** Method for returning the OK button object.**/
    public JButton getOKButton(){
        // Exposes the button so a caller can add its own listeners; the dialog's own listener
        // still runs and hides the dialog.
        return (btOK);
    }

    /** Method for returning the Cancel Button object.**/
    public JButton getCancelButton(){
        return (btCancel);
    }

    public synchronized String getIPAddress()
    {
        return (ip1 + "." + ip2 + "." + ip3 + "." + ip4);
    }

    public synchronized String getSubnet(){
        // Same joining as getIPAddress, applied to the subnet octets.
        return (subnet1 +"." + subnet2 +"." + subnet3 + "." + subnet4);
    }

    public synchronized String getGateway(){
        // Same joining as getIPAddress, applied to the gateway octets.
        return (gateway1 + "." + gateway2 + "."  + gateway3 + "." + gateway4);
    }
    public synchronized String getTrapIP()
    {
        // Same joining as getIPAddress, applied to the octets of the trap destination address.
        return (trapIP1 + "." + trapIP2 + "." + trapIP3 + "." + trapIP4);
    }
    
    public synchronized int getAddressType(){
	// Returns the stored code unchanged, including 0 when neither setAddressType nor OK has set
	// it.
	return addressType;
    }
    
    /**
     * The string must contain at least four dot-separated parts. Only NumberFormatException is
     * caught, so a non-numeric part becomes 0, while a string with fewer parts throws out of this
     * method.
     */
    public synchronized void setIPAddress(String ip)
    {
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character and leave no fields.
        String[] ipFields=ip.split("\\.");
        
        // Each octet is parsed on its own, so one bad part only zeroes that octet: "10.0.x.5" is
        // stored as 10, 0, 0, 5.
        try {
            ip1 = Integer.parseInt (ipFields[0]);
        } catch (NumberFormatException nFE)
        {
            ip1=0;
        }
        try {
            ip2 = Integer.parseInt (ipFields[1]);
        } catch (NumberFormatException nFE)
        {
            ip2=0;
        }
        try {
            ip3 = Integer.parseInt (ipFields[2]);
        } catch (NumberFormatException nFE)
        {
            ip3=0;
        }
        try {
            ip4 = Integer.parseInt (ipFields[3]);
        } catch (NumberFormatException nFE)
        {
            ip4=0;
        }
    }

    public synchronized void setSubnet(String subnet){
        // Same parsing as setIPAddress: four dot-separated parts are required, and any part that
        // is not an integer is stored as 0.
        String[] subnetFields=subnet.split("\\.");

        try {
            subnet1 = Integer.parseInt (subnetFields[0]);
        } catch(NumberFormatException nFE)
        {
            subnet1=0;
        }
        try {
            subnet2 = Integer.parseInt (subnetFields[1]);
        } catch(NumberFormatException nFE)
        {
            subnet2=0;
        }
        try {
            subnet3 = Integer.parseInt (subnetFields[2]);
        } catch(NumberFormatException nFE)
        {
            subnet3=0;
        }
        try {
            subnet4 = Integer.parseInt (subnetFields[3]);
        } catch(NumberFormatException nFE)
        {
            subnet4=0;
        }

    }

    public synchronized void setGateway(String gw){
        // Same parsing as setIPAddress, storing into the gateway octets.
        String[] GatewayFields=gw.split("\\.");
        try {
            gateway1 = Integer.parseInt (GatewayFields[0]);
        } catch(NumberFormatException nFE)
        {
            gateway1=0;
        }
        try {
            gateway2 = Integer.parseInt (GatewayFields[1]);
        } catch(NumberFormatException nFE)
        {
            gateway2=0;
        }
        try {
            gateway3 = Integer.parseInt (GatewayFields[2]);
        } catch(NumberFormatException nFE)
        {
            gateway3=0;
        }
        try {
            gateway4 = Integer.parseInt (GatewayFields[3]);
        } catch(NumberFormatException nFE)
        {
            gateway4=0;
        }
    }
	
    public synchronized void setTrapIP(String ip){
        // Same parsing as setIPAddress, storing into the trap destination octets.
        String[] ipFields=ip.split("\\.");
        
        try {
            trapIP1 = Integer.parseInt (ipFields[0]);
        } catch(NumberFormatException nFE)
        {
            trapIP1=0;
        }
        try {
            trapIP2 = Integer.parseInt (ipFields[1]);
        } catch(NumberFormatException nFE)
        {
            trapIP2=0;
        }
        try {
            trapIP3 = Integer.parseInt (ipFields[2]);
        } catch(NumberFormatException nFE)
        {
            trapIP3=0;
        }
        try {
            trapIP4 = Integer.parseInt (ipFields[3]);
        } catch(NumberFormatException nFE)
        {
            trapIP4=0;
        }
        
    }


	public synchronized void setAddressType(int TYPE){
	     // Stored as is. When the dialog is next shown, 0 and 1 select DHCP and any other value
	     // selects Static.
	     addressType=TYPE;
	}
    
    public void setServerIP(String  ip)
    {
        // Host used by both workers; the connect methods also overwrite it with the host they
        // actually connected to.
        serverIP=ip;
    }
    public void setServerPort(int port)
    {
	// Port used by both workers, overwritten in the same way by the connect methods.
	serverPort=port;
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Widgets are created before any listener or layout refers to them.
        bgAddressType = new ButtonGroup();
        jPanel1 = new JPanel();
        btCancel = new JButton();
        btOK = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        tfIP1 = new JTextField();
        tfIP2 = new JTextField();
        tfIP3 = new JTextField();
        tfIP4 = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        tfSubnet1 = new JTextField();
        jLabel8 = new JLabel();
        tfSubnet2 = new JTextField();
        jLabel9 = new JLabel();
        tfSubnet3 = new JTextField();
        jLabel10 = new JLabel();
        tfSubnet4 = new JTextField();
        tfGateway1 = new JTextField();
        jLabel11 = new JLabel();
        tfGateway2 = new JTextField();
        jLabel12 = new JLabel();
        tfGateway3 = new JTextField();
        jLabel13 = new JLabel();
        tfGateway4 = new JTextField();
        rbDHCP = new JRadioButton();
        rbStatic = new JRadioButton();
        btSend = new JButton();
        btRetrieve = new JButton();
        jLabel14 = new JLabel();
        tfTrapIP1 = new JTextField();
        jLabel15 = new JLabel();
        tfTrapIP2 = new JTextField();
        jLabel16 = new JLabel();
        tfTrapIP3 = new JTextField();
        jLabel17 = new JLabel();
        tfTrapIP4 = new JTextField();

        // Closing from the title bar disposes the dialog without changing returnStatus.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("IP Configuration");
        setResizable(false);
        // Runs each time the dialog becomes visible, so the text fields are refilled from the
        // stored octets on every show, not only the first.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        btCancel.setText("Cancel");
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btCancelActionPerformed(evt);
            }
        });

        btOK.setText("OK");
        // btOK, btSend and btRetrieve share a 65x23 preferred size; the layout then stretches the
        // buttons in the right-hand column to one common width.
        btOK.setPreferredSize(new Dimension(65, 23));
        btOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btOKActionPerformed(evt);
            }
        });

        jLabel1.setText("IP Address:");

        jLabel2.setText("Subnet:");

        jLabel3.setText("Gateway:");

        jLabel4.setText("Address Type:");

        jLabel5.setText(".");

        jLabel6.setText(".");

        jLabel7.setText(".");

        jLabel8.setText(".");

        jLabel9.setText(".");

        jLabel10.setText(".");

        jLabel11.setText(".");

        jLabel12.setText(".");

        jLabel13.setText(".");

        // Grouped with rbStatic so exactly one of the two can be selected once either has been
        // chosen.
        bgAddressType.add(rbDHCP);
        rbDHCP.setText("DHCP");
        rbDHCP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbDHCPActionPerformed(evt);
            }
        });

        bgAddressType.add(rbStatic);
        rbStatic.setText("Static");
        rbStatic.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbStaticActionPerformed(evt);
            }
        });

        // The button labelled Set sends the settings to the device at once, unlike OK, which only
        // stores them in this dialog.
        btSend.setText("Set");
        btSend.setPreferredSize(new Dimension(65, 23));
        btSend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btSendActionPerformed(evt);
            }
        });

        btRetrieve.setText("Retrieve");
        btRetrieve.setPreferredSize(new Dimension(65, 23));
        btRetrieve.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btRetrieveActionPerformed(evt);
            }
        });

        jLabel14.setText("Trap IP:");

        jLabel15.setText(".");

        jLabel16.setText(".");

        jLabel17.setText(".");

        // Horizontally, the IP, subnet and gateway rows of octet fields sit on the left with the
        // button column to their right, and the trap IP row and the address-type row span below
        // them.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addGap(18, 18, 18)
                                .addComponent(tfIP1, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tfIP2, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel6)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tfIP3, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel7)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tfIP4, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(tfGateway1, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel11)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(tfGateway2, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel12)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(tfGateway3, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel13)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(tfGateway4, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(tfSubnet1, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel8)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(tfSubnet2, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel9)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(tfSubnet3, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel10)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(tfSubnet4, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(btCancel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                            .addComponent(btOK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btSend, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btRetrieve, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addGap(74, 74, 74)
                                    .addComponent(tfTrapIP1, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jLabel15)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(tfTrapIP2, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jLabel16)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(tfTrapIP3, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jLabel17)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(tfTrapIP4, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel14)
                                    .addGap(96, 96, 96)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(rbDHCP)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(rbStatic)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the rows run IP, subnet, gateway, trap IP and address type, with Set on the
        // IP row, Retrieve on the subnet row, and OK and Cancel stacked at the bottom.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(tfIP1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfIP2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfIP3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfIP4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addComponent(jLabel7)
                    .addComponent(btSend, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tfSubnet1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfSubnet2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfSubnet3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfSubnet4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(jLabel9)
                    .addComponent(jLabel10)
                    .addComponent(btRetrieve, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tfGateway1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfGateway2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfGateway3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfGateway4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(jLabel12)
                    .addComponent(jLabel13)
                    .addComponent(jLabel3))
                .addGap(9, 9, 9)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tfTrapIP1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfTrapIP2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfTrapIP3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfTrapIP4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15)
                    .addComponent(jLabel16)
                    .addComponent(jLabel17)
                    .addComponent(jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(rbDHCP)
                    .addComponent(rbStatic))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
                .addComponent(btOK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btCancel)
                .addContainerGap())
        );

        // The content pane holds only jPanel1, stretched in both directions to fill it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the dialog to the layout's preferred sizes; because the dialog is not
        // resizable, that size stays fixed.
        pack();
    }//GEN-END:initComponents

    
    /**
     * Stores the address type and every octet from the text fields, then hides the dialog with
     * RET_OK so the caller can read them.
     */
    private void btOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btOKActionPerformed
	// read the values of the text fields and place them in the class.
	if (rbDHCP.isSelected())
	{
	    // DHCP is stored as 1; every other case, including neither radio button being selected,
	    // falls to the else branch and is stored as 2.
	    addressType=1;
	}
	else
	{
	    addressType=2;
	}
        // In DHCP mode rbDHCPActionPerformed has emptied these fields, so each parse fails and
        // every octet is stored as 0. No 0..255 clamp is applied here, unlike in the Set handler.
        try {   
            ip1 = Integer.parseInt (tfIP1.getText());
        } catch (NumberFormatException nFE)
        {
            ip1=0;
        }
        try {   
            ip2 = Integer.parseInt (tfIP2.getText());
        } catch (NumberFormatException nFE)
        {
            ip2=0;
        }
        try {   
            ip3 = Integer.parseInt (tfIP3.getText());
        } catch (NumberFormatException nFE)
        {
            ip3=0;
        }
        try {   
            ip4 = Integer.parseInt (tfIP4.getText());
        } catch (NumberFormatException nFE)
        {
            ip4=0;
        }
        
	// subnet part
	
	try {
            subnet1 = Integer.parseInt (tfSubnet1.getText());
        } catch(NumberFormatException nFE)
        {
            subnet1=0;
        }
        try {
            subnet2 = Integer.parseInt (tfSubnet2.getText());
        } catch(NumberFormatException nFE)
        {
            subnet2=0;
        }
        try {
            subnet3 = Integer.parseInt (tfSubnet3.getText());
        } catch(NumberFormatException nFE)
        {
            subnet3=0;
        }
        try {
            subnet4 = Integer.parseInt (tfSubnet4.getText());
        } catch(NumberFormatException nFE)
        {
            subnet4=0;
        }
	
	// gateway part
	try {
	    gateway1 = Integer.parseInt(tfGateway1.getText());
	} catch(NumberFormatException nFE)
        {
            gateway1=0; 
        }
        try {
	    gateway2 = Integer.parseInt(tfGateway2.getText());
	} catch(NumberFormatException nFE)
        {
            gateway2=0; 
        }
        try {
	    gateway3 = Integer.parseInt(tfGateway3.getText());
	} catch(NumberFormatException nFE)
        {
            gateway3=0; 
        }
        try {
	    gateway4 = Integer.parseInt(tfGateway4.getText());
	} catch(NumberFormatException nFE)
        {
            gateway4=0; 
        }
	
	// IP of the destination/recipient of the traps
	try {
	    trapIP1 = Integer.parseInt (tfTrapIP1.getText());
	} catch (NumberFormatException nFE)
	{
	    trapIP1=0;
	}
	try {
	    trapIP2 = Integer.parseInt (tfTrapIP2.getText());
	} catch (NumberFormatException nFE)
	{
	    trapIP2=0;
	}
	try {
	    trapIP3 = Integer.parseInt (tfTrapIP3.getText());
	} catch (NumberFormatException nFE)
	{
	    trapIP3=0;
	}
	try {
	    trapIP4 = Integer.parseInt (tfTrapIP4.getText());
	} catch (NumberFormatException nFE)
	{
	    trapIP4=0;
	}
	// Everything is stored before doClose, so a caller returning from a modal setVisible(true)
	// finds the new values in the getters.
	doClose(RET_OK);

    }//GEN-LAST:event_btOKActionPerformed

    private void btCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btCancelActionPerformed
        // Leaves the stored octets untouched, so the getters still return what was there before
        // the dialog was shown.
        doClose(RET_CANCEL);
    }//GEN-LAST:event_btCancelActionPerformed

    /**
     * Entry point for both worker threads; each finds its job by comparing itself with the field
     * its starter stored it in.
     */
    public void run() {
        java.lang.Thread me = java.lang.Thread.currentThread();
        // A worker runs only the job whose thread field still refers to it when run() starts.
        if (writeWordArrayThread == me)
        {
            writeWordArrayThreadCode();
        }
        if (readIPThread == me)
        {
            readIPThreadCode();
        }
    }
    
    
    /**
     * Connection target shared by both workers and by setServerIP and setServerPort.
     */
    private String serverIP;
    private int serverPort;
    /**
     * Opens a new connection on every write. A failure to connect is logged and leaves writeSocket
     * null, so only this request fails.
     */
    public void connectToWriteSocket(String IP, int port)
    {
        try {
            writeSocket = new Socket(IP, port);
	    writeOut = new DataOutputStream(writeSocket.getOutputStream());
	    writeIn = new DataInputStream(writeSocket.getInputStream());
	    // The five-second timeout makes a later read that gets no reply throw an IOException,
	    // which the worker catches and logs.
	    writeSocket.setSoTimeout(5000);
            // Recorded only after the socket and both streams exist, so these fields follow the
            // last successful connection.
            serverIP=IP;
            serverPort=port;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: "+IP);
            // A null socket is the failure signal that the worker checks right after calling this
            // method.
            writeSocket = null;
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: "+IP);
            writeSocket = null;
        }
    }
    
    /**
     * Closes the write connection after a request. It needs a non-null writeSocket from a
     * successful connectToWriteSocket.
     */
    public void closeWriteSocket(String IP)
    {
        try {
            // Closing the socket also closes its input and output streams.
            writeSocket.close();
	    writeOut.close();
            writeIn.close();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: "+IP);
            // An IOException while closing ends the whole program with exit status 1, not just
            // this request.
            System.exit(1);
        }
    }    
    
    
    /**
     * Copies the values into a new array sized by quantity, then starts the worker so the calling
     * thread, the event thread when Set is clicked, does not wait on the network. The given array
     * must not be longer than quantity.
     */
    public void writeWordArray(int startingLocation, int quantity,  int[] array)
    {
        writeStartLoc=startingLocation;
        writeQty=quantity;
        writeArrayValues=new int[writeQty];
        for (int i=0; i < array.length; i++)
        {
            writeArrayValues[i]=array[i];
        }
	// The name only labels the thread; run() identifies the job by comparing Thread objects, not
	// names.
	writeWordArrayThread = new java.lang.Thread(this, "TCPWRITEWORDARRAY");
	writeWordArrayThread.start();        
    }
    
    /**
     * Builds and sends one Modbus TCP write-multiple-registers request, then logs the raw reply
     * bytes. It runs on the worker thread started by writeWordArray.
     */
    public void writeWordArrayThreadCode()
    {
        // For the nine registers that Set sends, this is 13 + 9*2 = 31 bytes.
        int messageLength=13+(writeQty*2);  // 6 byte header + 7 byte write command information.
        byte[] writeWordArray=new byte[messageLength];
        byte[] readBuffer=new byte[100];
        
        
        // Bytes 0 to 3 are the Modbus TCP transaction and protocol identifiers, all zero.
        writeWordArray[0]=Byte.valueOf("0");
        writeWordArray[1]=Byte.valueOf("0");
        writeWordArray[2]=Byte.valueOf("0");
        writeWordArray[3]=Byte.valueOf("0");
        // The Modbus TCP length field counts every byte after itself; for nine registers it is 7 +
        // 18 = 25, sent as 0 and 25 in bytes 4 and 5.
        int byteField1=7+(writeQty*2);  // slave ID + function code + start + quantity + byte count + data
        writeWordArray[4]= (byte)((byteField1 >> 8) & 0xff);
        writeWordArray[5]= (byte)(byteField1 & 0xff);
        writeWordArray[6]=Byte.valueOf("1"); // Slave ID
        // Function code 16 is the Modbus write-multiple-registers request.
        writeWordArray[7]=Byte.valueOf("16"); // function code
        // Start address and register count are sent big-endian; Set's start of 14 and count of 9
        // go out as 0, 14 and 0, 9.
        writeWordArray[8]= (byte)((writeStartLoc >> 8) & 0xff);
        writeWordArray[9]= (byte)(writeStartLoc & 0xff);
        writeWordArray[10]= (byte)((writeQty >> 8) & 0xff);
        writeWordArray[11]= (byte)(writeQty & 0xff);
        // Byte.valueOf parses a decimal string into a signed byte, so the byte count must stay
        // within 0..127, which means at most 63 registers; nine registers give 18.
        writeWordArray[12]=Byte.valueOf(String.valueOf(writeQty*2));  // byte count
        // Each register goes out high byte first: 49320 (192*256 + 168) becomes 192 then 168.
        for(int i=13,j=0; i < messageLength; i=i+2,j++)
        {
            writeWordArray[i]= (byte)((writeArrayValues[j] >> 8) & 0xff);
            writeWordArray[i+1]= (byte)(writeArrayValues[j] & 0xff);
        }
        try {
            // Connecting inside the worker keeps a slow or failed connection off the caller's
            // thread. A failed connect leaves writeSocket null and ends the request quietly after
            // the connect method has logged it.
            connectToWriteSocket(serverIP, serverPort);
            if (writeSocket == null) return;
            // send the write request
	    writeOut.write(writeWordArray,0,messageLength);
	    // read the data input stream from the server
	    int numbytes=writeIn.read(readBuffer);
            // The reply is already in readBuffer, so the socket can be closed before it is
            // formatted. numbytes is what the single read returned, at most 100.
            closeWriteSocket(serverIP);
            // Bytes are masked with 0xff so they print as 0..255 instead of negative signed
            // values; a reply of 0x00 0x10 prints as "0 16".
            String stringData=String.valueOf(readBuffer[0]&0xff);
            for (int i=1; i < numbytes; i++)
            {
                stringData += " " + String.valueOf(readBuffer[i]&0xff);
            }
	    System.out.println("writeWordArrayThreadCode() data received: "+(stringData));
	} catch (IOException e) {
            // This also catches the timeout set in connectToWriteSocket, so a device that never
            // answers produces only this log line.
            System.err.println("Couldn't get I/O for the connection to: "+serverIP);
	}
 
    }


    /**
     * Builds nine registers: register 0 holds the address type (1 DHCP, 2 static), then two
     * registers each for IP, subnet, gateway and trap IP. Each of those registers packs two octets
     * as first*256 + second. The registers are then passed to writeWordArray.
     */
    private void btSendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btSendActionPerformed
	int tempValue1, tempValue2, tempValue3, tempValue4;
	int[] array=new int[9];
	if (rbDHCP.isSelected())
	{
	    array[0]=1;		// DHCP
	    
	    // Dummy IP Address
	    tempValue1=192;
            tempValue2=168;
            // 192*256 + 168 = 49320, the register holding the first two octets of 192.168.1.1.
            array[1]=(tempValue1 * 256) + tempValue2;
	    tempValue3=1;
            tempValue4=1;
            array[2]=(tempValue3 * 256) + tempValue4;
	    // Dummy Subnet
	    tempValue1=255;
            tempValue2=255;
            array[3]=(tempValue1 * 256) + tempValue2;
	    tempValue3=255;
            tempValue4=0;
            array[4]=(tempValue3 * 256) + tempValue4;
	    
	    // Dummy Gateway
	    tempValue1=192;
	    tempValue2=168;
	    array[5]=(tempValue1 * 256) + tempValue2;
	    tempValue3=1;
	    tempValue4=0;
	    array[6]=(tempValue3 * 256) + tempValue4;

	    // IP of the trap destination
	    tempValue1=192;
	    tempValue2=169;
	    array[7]=(tempValue1 * 256) + tempValue2;
	    tempValue3=1;
	    tempValue4=3;
	    array[8]=(tempValue3 * 256) + tempValue4;
	}
	else
	{
	    // In static mode every octet comes from the text fields, checked one at a time.
	    array[0]=2;		// static IP  

	    
	    // IP
	    try{
	    // A field that does not parse as an int, including an empty one, is logged and sent as 0.
	    tempValue1 = Integer.parseInt ((tfIP1.getText()));}
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
	    tempValue1=0;}
	    // check for invalid entries.
	    if (tempValue1 < 0) // 0 is the minimum value for the IP address octet.
	    {
		// Out-of-range entries are clamped, not rejected: -5 is sent as 0 and 300 as 255, so each
		// octet fits in one byte of the register.
		tempValue1=0;
	    }
	    if (tempValue1 > 255) // 255 is the maximum value for the IP address octet.
	    {
		tempValue1=255;
	    }
	    // Second octet
	    try{
	    tempValue2=Integer.parseInt ((tfIP2.getText()));}
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
	    tempValue2=0;}
	    // check for invalid entries.
	    if (tempValue2 < 0) // 0 is the minimum value for the IP address octet.
	    {
		tempValue2=0;
	    }
	    if (tempValue2 > 255) // 255 is the maximum value for the IP address octet.
	    {
		tempValue2=255;
	    }
	    // With 10 in the first field and 20 in the second, this is 10*256 + 20 = 2580.
	    array[1]=(tempValue1 * 256) + tempValue2;
	    
	    // Third octet
	    try{ tempValue1=Integer.parseInt ((tfIP3.getText()));}
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");  
	    tempValue1=0;}
	    // check for invalid entries.
	    if (tempValue1 < 0) // 0 is the minimum value for the IP address octet.
	    {
		tempValue1=0;
	    }
	    if (tempValue1 > 255) // 255 is the maximum value for the IP address octet.
	    {
		tempValue1=255;
	    }
	    // Fourth octet
	    try{tempValue2=Integer.parseInt ((tfIP4.getText()));}
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
	    tempValue2=0;}
	    // check for invalid entries.
	    if (tempValue2 < 0) // 0 is the minimum value for the IP address octet.
	    {
		tempValue2=0;
	    }
	    if (tempValue2 > 255) // 255 is the maximum value for the IP address octet.
	    {
		tempValue2=255;
	    }
	    // tempValue1 and tempValue2 are reused for the second pair, so this register holds the
	    // third and fourth octets.
	    array[2]=(tempValue1*256) + tempValue2;
	    
	    
	    // Subnet
	    // First octet
	    try{tempValue1=Integer.parseInt ((tfSubnet1.getText()));}
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
	    tempValue1=0;
	    }
	    // check for invalid entries.
	    if (tempValue1 < 0) // 0 is the minimum value for the Subnet octet.
	    {
		tempValue1=0;
	    }
	    if (tempValue1 > 255) // 255 is the maximum value for the Subnet octet.
	    {
		tempValue1=255;
	    }
	    // Second octet
	    try{tempValue2=Integer.parseInt ((tfSubnet2.getText()));}
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
	    tempValue2=0;}
	    // check for invalid entries.
	    if (tempValue2 < 0) // 0 is the minimum value for the Subnet octet.
	    {
		tempValue2=0;
	    }
	    if (tempValue2 > 255) // 255 is the maximum value for the Subnet octet.
	    {
		tempValue2=255;
	    }
	    // Subnet octets go through the same parse, log and clamp steps; this register holds the
	    // first two.
	    array[3]=(tempValue1*256) + tempValue2;
	    // Third octet
	    try{tempValue1=Integer.parseInt ((tfSubnet3.getText()));}
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
	    tempValue1=0;}
	    // check for invalid entries.
	    if (tempValue1 < 0) // 0 is the minimum value for the Subnet octet.
	    {
		tempValue1=0;
	    }
	    if (tempValue1 > 255) // 255 is the maximum value for the Subnet octet.
	    {
		tempValue1=255;
	    }
	    // Fourth octet
	    try{
	    tempValue2=Integer.parseInt ((tfSubnet4.getText()));
	    }
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
	    tempValue2=0;
	    }
	    // check for invalid entries.
	    if (tempValue2 < 0) // 0 is the minimum value for the Subnet octet.
	    {
		tempValue2=0;
	    }
	    if (tempValue2 > 255) // 255 is the maximum value for the Subnet octet.
	    {
		tempValue2=255;
	    }
	    // Second subnet register, holding the third and fourth octets.
	    array[4]=(tempValue1*256) + tempValue2;
	    
	    
	    // Gateway
	    // First octet
	    try{ tempValue1=Integer.parseInt ((tfGateway1.getText()));
	    }
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
	    tempValue1=0;
	    }
	    // check for invalid entries.
	    if (tempValue1 < 0) // 0 is the minimum value for the Gateway octet.
	    {
		tempValue1=0;
	    }
	    if (tempValue1 > 255) // 255 is the maximum value for the Gateway octet.
	    {
		tempValue1=255;
	    }
	
	    // Second octet
	    try{ tempValue2=Integer.parseInt ((tfGateway2.getText()));
	    }
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
	    tempValue2=0;
	    }
	    // check for invalid entries.
	    if (tempValue2 < 0) // 0 is the minimum value for the Gateway octet.
	    {
		tempValue2=0;
	    }
	    if (tempValue2 > 255) // 255 is the maximum value for the Gateway octet.
	    {
		tempValue2=255;
	    }
	    // First gateway register, holding the first two gateway octets after clamping.
	    array[5]=(tempValue1*256) + tempValue2;
	    
	    // Third octet
	    try{ tempValue1=Integer.parseInt ((tfGateway3.getText()));
	    }
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
		tempValue1=0;
	    }
	    // check for invalid entries.
	    if (tempValue1 < 0) // 0 is the minimum value for the Gateway octet.
	    {
		tempValue1=0;
	    }
	    if (tempValue1 > 255) // 255 is the maximum value for the Gateway octet.
	    {
		tempValue1=255;
	    }
	    // Fourth octet
	    try{ tempValue2=Integer.parseInt ((tfGateway4.getText()));
	    }
	    catch(NumberFormatException nFE){System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
	    tempValue2=0;
	    }
	    // check for invalid entries.
	    if (tempValue2 < 0) // 0 is the minimum value for the Gateway octet.
	    {
		tempValue2=0;
	    }
	    if (tempValue2 > 255) // 255 is the maximum value for the Gateway octet.
	    {
		tempValue2=255;
	    }
	    // Second gateway register, holding the third and fourth gateway octets.
	    array[6]=(tempValue1*256) + tempValue2;

	    // IP of the trap recipient

	    // First octet
	    try{tempValue1= Integer.parseInt((tfTrapIP1.getText()));
	    }
	    catch(NumberFormatException nFE){
		System.out.println("NumberFormatException occured. Setting value to 0.");
		tempValue1=0;
	    }
	    // check for invalid entries.
	    if (tempValue1 < 0) // 0 is the minimum value for the IP address octet.
	    {
		tempValue1=0;
	    }
	    if (tempValue1 > 255) // 255 is the maximum value for the IP address octet.
	    {
		tempValue1=255;
	    }
	    // Second octet
	    try{ tempValue2= Integer.parseInt((tfTrapIP2.getText()));}
	    catch(NumberFormatException nFE){
		System.out.println("NumberFormatException occured. Setting value to 0.");
		tempValue2=0;
	    }
	    // check for invalid entries.
	    if (tempValue2 < 0) // 0 is the minimum value for the IP address octet.
	    {
		tempValue2=0;
	    }
	    if (tempValue2 > 255) // 255 is the maximum value for the IP address octet.
	    {
		tempValue2=255;
	    }
	    // First trap register, holding the first two octets of the trap destination.
	    array[7]=(tempValue1*256) + tempValue2;


	    // Third octet
	    try{tempValue1 = Integer.parseInt((tfTrapIP3.getText()));
	    }
	    
	    catch(NumberFormatException nFE){
		System.out.println("NumberFormatException occured. Setting value to 0.");
		tempValue1=0;
	    }
	    // check for invalid entries.
	    if (tempValue1 < 0) // 0 is the minimum value for the IP address octet.
	    {
		tempValue1=0;
	    }
	    if (tempValue1 > 255) // 255 is the maximum value for the IP address octet.
	    {
		tempValue1=255;
	    }
	    // Fourth octet
	    try{tempValue2=Integer.parseInt((tfTrapIP4.getText()));}
	    catch(NumberFormatException nFE){
		System.out.println("NumberFormatException occured. Setting value to 0.");
	    
		tempValue2=0;
	    }
		// check for invalid entries.
	    if (tempValue2 < 0) // 0 is the minimum value for the IP address octet.
	    {
		tempValue2=0;
	    }
	    if (tempValue2 > 255) // 255 is the maximum value for the IP address octet.
	    {
		tempValue2=255;
	    }
	    // Last register, holding the third and fourth trap octets; all nine entries of array are
	    // now filled.
	    array[8]=(tempValue1*256) + tempValue2;
	}
	// Writes the nine registers starting at register address 14. This returns at once, and the
	// worker only logs the device's reply.
	writeWordArray(14,9,array);
    }

    
    /**
     * Same steps as connectToWriteSocket, but it fills the read-side fields, so a read and a write
     * can each hold their own connection at the same time.
     */
    public void connectToReadSocket(String IP, int port)
    {
        try {
            readSocket = new Socket(IP, port);
	    readOut = new DataOutputStream(readSocket.getOutputStream());
	    readIn = new DataInputStream(readSocket.getInputStream());
	    readSocket.setSoTimeout(5000);
            serverIP=IP;
            serverPort=port;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: "+IP);
            // A null readSocket is what readIPThreadCode checks to abandon the request.
            readSocket = null;
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: "+IP);
            readSocket = null;
        }
    }
    
    /**
     * Closes the read connection. It needs a non-null readSocket from a successful
     * connectToReadSocket.
     */
    public void closeReadSocket(String IP)
    {
        try {
            readSocket.close();
	    readOut.close();
            readIn.close();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: "+IP);
            // As on the write side, an IOException while closing exits the whole program with
            // status 1.
            System.exit(1);
        }
    }    
    
    
    /**
     * Stores the request parameters in fields before start(), since the worker reads them from
     * there, then starts the worker and returns at once.
     */
    public void readIP(int startingLocation, int quantity, String iniString)
    {
        readStartLoc=startingLocation;
        readQty=quantity;
	iniFileString=iniString;
	readIPThread = new java.lang.Thread(this, "TCPREADIP");
	readIPThread.start();        
    }

    
    /**
     * Sends one Modbus TCP read-holding-registers request for readQty registers from readStartLoc,
     * logs the raw reply and copies the address type, IP, subnet and gateway from it into the
     * dialog.
     */
    public void readIPThreadCode()
    {
    	byte[] readQuery=new byte[12];
    	byte[] readBuffer=new byte[1000];
    	int numBytes=1000;
    	int pollCounter=0;
    	long numReceived=0L;
    	float avgValue=0;
    	DecimalFormat df=new DecimalFormat("0.0");
    	// Bytes 0 to 3 are zero transaction and protocol identifiers, as in the write request.
    	readQuery[0]=Byte.valueOf("0");
        readQuery[1]=Byte.valueOf("0");
        readQuery[2]=Byte.valueOf("0");
        readQuery[3]=Byte.valueOf("0");
        readQuery[4]=Byte.valueOf("0"); // high byte of 0 means message is less than 256 bytes
        readQuery[5]=Byte.valueOf("6"); // this is message length minus 6
        readQuery[6]=Byte.valueOf("1"); // Slave ID
        // Function code 3 is the Modbus read-holding-registers request.
        readQuery[7]=Byte.valueOf("3"); // function code
        // Start and count are big-endian, so 135 and 7 go out as 0, 135 and 0, 7.
        readQuery[8]= (byte)((readStartLoc >> 8) & 0xff);
        readQuery[9]= (byte)(readStartLoc & 0xff);
        readQuery[10]= (byte)((readQty >> 8) & 0xff);
        readQuery[11]= (byte)(readQty & 0xff);
        try {
            connectToReadSocket(serverIP, serverPort);
            if (readSocket == null) return;
    	    // Only the fixed 12-byte request is written; it carries no data bytes.
    	    readOut.write(readQuery,0,12);
    		// A single read of up to 1000 bytes is taken as the whole reply; the timeout set in
    		// connectToReadSocket bounds the wait to five seconds.
    		numBytes=readIn.read(readBuffer);
            closeReadSocket(serverIP);
            String stringData=String.valueOf(readBuffer[0]&0xff);
            for (int i=1; i < numBytes; i++)
            {
                stringData += " " + String.valueOf(readBuffer[i]&0xff);
            }
    	    System.out.println("readIPThreadCode() data received: "+(stringData));
            
            // Update values in the gui
    		int tempValue=(readBuffer[9]&0xff)*256 + (readBuffer[10]&0xff);
    		if (tempValue == 1)
    		{
    			rbDHCP.setSelected(true);
    		}
    		else
    		{
    			// Any other type value, including 0, selects Static. setSelected fires no action
    			// event, so the fields' enabled state is left as it was.
    			rbStatic.setSelected(true);
    		}
			// Registers 1 to 6 hold one octet per byte, high byte first, so bytes 11..14 are the
			// IP, 15..18 the subnet and 19..22 the gateway. With seven registers read from 135,
			// the data ends exactly at index 22.
			tempValue=readBuffer[11]&0xff;
			tfIP1.setText(String.valueOf(tempValue));
			tempValue=readBuffer[12]&0xff;
			tfIP2.setText(String.valueOf(tempValue));
			tempValue=readBuffer[13]&0xff;
			tfIP3.setText(String.valueOf(tempValue));
			tempValue=(readBuffer[14]&0xff);
			tfIP4.setText(String.valueOf(tempValue));
			
			tempValue=readBuffer[15]&0xff;
			tfSubnet1.setText(String.valueOf(tempValue));
			tempValue=readBuffer[16]&0xff;
			tfSubnet2.setText(String.valueOf(tempValue));
    		tempValue=readBuffer[17]&0xff;
			tfSubnet3.setText(String.valueOf(tempValue));
    		tempValue=readBuffer[18]&0xff;
			tfSubnet4.setText(String.valueOf(tempValue));
			
    		tempValue=readBuffer[19]&0xff;
			tfGateway1.setText(String.valueOf(tempValue));
			tempValue=readBuffer[20]&0xff;
			tfGateway2.setText(String.valueOf(tempValue));
			tempValue=readBuffer[21]&0xff;
			tfGateway3.setText(String.valueOf(tempValue));
			tempValue=readBuffer[22]&0xff;
			tfGateway4.setText(String.valueOf(tempValue));
			
			
    	} catch (IOException e) {
            // Covers a failed write, a failed read and a read timeout alike; the text fields keep
            // their previous values.
            System.err.println("Couldn't get I/O for the connection to: "+serverIP);
    	}
    }

    private void btRetrieveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btRetrieveActionPerformed
    	// Reads seven registers from address 135, enough for the type plus IP, subnet and gateway;
    	// the trap address is not part of this read.
    	readIP(135, 7, iniFileString);
    }//GEN-LAST:event_btRetrieveActionPerformed

    /**
     * Fills the text fields from the stored octets, then applies the stored address type, which
     * can clear them again.
     */
    private void formComponentShown(ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
	// Put the Class data into the appropriate field.
	tfIP1.setText(String.valueOf(ip1));
	tfIP2.setText(String.valueOf(ip2));
	tfIP3.setText(String.valueOf(ip3));
	tfIP4.setText(String.valueOf(ip4));
	tfSubnet1.setText(String.valueOf(subnet1));
	tfSubnet2.setText(String.valueOf(subnet2));
	tfSubnet3.setText(String.valueOf(subnet3));
	tfSubnet4.setText(String.valueOf(subnet4));
	tfGateway1.setText(String.valueOf(gateway1));
	tfGateway2.setText(String.valueOf(gateway2));
	tfGateway3.setText(String.valueOf(gateway3));
	tfGateway4.setText(String.valueOf(gateway4));
	tfTrapIP1.setText(String.valueOf(trapIP1));
	tfTrapIP2.setText(String.valueOf(trapIP2));
	tfTrapIP3.setText(String.valueOf(trapIP3));
	tfTrapIP4.setText(String.valueOf(trapIP4));
	// First make sure the Address Type is updated properly
	if ((addressType == 1) || (addressType ==0))
	{
	    // Type 0 (unset) and type 1 both show DHCP. Calling the DHCP handler directly clears and
	    // disables the fields just filled, so DHCP always opens with empty fields.
	    rbDHCP.setSelected(true);
	    rbDHCPActionPerformed(null);
	}
	else
	{
	    // setSelected fires no action event, so rbStaticActionPerformed does not run here and the
	    // fields keep their current enabled state.
	    rbStatic.setSelected(true);
	}
    }//GEN-LAST:event_formComponentShown

    /**
     * Also called directly with a null event from formComponentShown, which works because evt is
     * never read.
     */
    private void rbDHCPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbDHCPActionPerformed
        
        // The check matters for the direct call; a click leaves rbDHCP selected, because a grouped
        // radio button stays selected when clicked again.
        if (rbDHCP.isSelected())
        {  // Selected DHCP
	    // Clear out the data fields & disable them.
	    
	    // IP
	    tfIP1.setText("");
	    tfIP2.setText("");
	    tfIP3.setText("");
	    tfIP4.setText("");
	    // Disabled fields cannot be edited, and OK then parses their empty text as 0.
	    tfIP1.setEnabled(false);
	    tfIP2.setEnabled(false);
	    tfIP3.setEnabled(false);
	    tfIP4.setEnabled(false);
	    // Subnet
	    tfSubnet1.setText("");
	    tfSubnet2.setText("");
	    tfSubnet3.setText("");
	    tfSubnet4.setText("");
	    tfSubnet1.setEnabled(false);
	    tfSubnet2.setEnabled(false);
	    tfSubnet3.setEnabled(false);
	    tfSubnet4.setEnabled(false);
    
	    // Gateway
	    tfGateway1.setText("");
	    tfGateway2.setText("");
	    tfGateway3.setText("");
	    tfGateway4.setText("");
	    tfGateway1.setEnabled(false);
	    tfGateway2.setEnabled(false);
	    tfGateway3.setEnabled(false);
	    tfGateway4.setEnabled(false);

	    // Trap IP
	    tfTrapIP1.setText("");
	    tfTrapIP2.setText("");
	    tfTrapIP3.setText("");
	    tfTrapIP4.setText("");
	    tfTrapIP1.setEnabled(false);
	    tfTrapIP2.setEnabled(false);
	    tfTrapIP3.setEnabled(false);
	    tfTrapIP4.setEnabled(false);

	}
        
    }//GEN-LAST:event_rbDHCPActionPerformed

    /**
     * Refills the fields from the stored octets, not from what was typed before switching, since
     * the DHCP handler already emptied the text fields.
     */
    private void rbStaticActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbStaticActionPerformed
        
        // Only acts when Static is actually selected, matching the guard in the DHCP handler.
        if (rbStatic.isSelected())
        {  // Selected Static
	    // Put the Class data into the appropriate field and enable them.

	    // IP
	    tfIP1.setText(String.valueOf(ip1));
	    tfIP2.setText(String.valueOf(ip2));
	    tfIP3.setText(String.valueOf(ip3));
	    tfIP4.setText(String.valueOf(ip4));
	    tfIP1.setEnabled(true);
	    tfIP2.setEnabled(true);
	    tfIP3.setEnabled(true);
	    tfIP4.setEnabled(true);
	    // Subnet
	    tfSubnet1.setText(String.valueOf(subnet1));
	    tfSubnet2.setText(String.valueOf(subnet2));
	    tfSubnet3.setText(String.valueOf(subnet3));
	    tfSubnet4.setText(String.valueOf(subnet4));
	    tfSubnet1.setEnabled(true);
	    tfSubnet2.setEnabled(true);
	    tfSubnet3.setEnabled(true);
	    tfSubnet4.setEnabled(true);

	    // Gateway
	    tfGateway1.setText(String.valueOf(gateway1));
	    tfGateway2.setText(String.valueOf(gateway2));
	    tfGateway3.setText(String.valueOf(gateway3));
	    tfGateway4.setText(String.valueOf(gateway4));
	    tfGateway1.setEnabled(true);
	    tfGateway2.setEnabled(true);
	    tfGateway3.setEnabled(true);
	    tfGateway4.setEnabled(true);

	    // The trap fields are refilled and re-enabled along with the others, so all sixteen octet
	    // fields become editable in static mode.
	    tfTrapIP1.setText(String.valueOf(trapIP1));
	    tfTrapIP2.setText(String.valueOf(trapIP2));
	    tfTrapIP3.setText(String.valueOf(trapIP3));
	    tfTrapIP4.setText(String.valueOf(trapIP4));
	    tfTrapIP1.setEnabled(true);
	    tfTrapIP2.setEnabled(true);
	    tfTrapIP3.setEnabled(true);
	    tfTrapIP4.setEnabled(true);
	}
        
    }//GEN-LAST:event_rbStaticActionPerformed
    
    /** Closes the dialog */
    public void doClose(int retStatus) {
        // Hides but does not dispose, so after a modal setVisible(true) returns the caller can
        // still read the getters and getReturnStatus.
        returnStatus = retStatus;
        setVisible(false);
    }
    
}
