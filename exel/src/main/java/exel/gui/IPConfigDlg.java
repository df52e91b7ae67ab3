/*
 * A Swing dialog that shows and edits a device's IP address, subnet, gateway, trap address and
 * DHCP or static mode, and exchanges them with the device over Modbus/TCP. A caller loads the
 * octet fields through the dotted-string setters, sets the server address and port, and shows the
 * dialog; formComponentShown then copies those octets into the text fields. The Set button packs
 * the fields into nine 16-bit registers, and writeWordArray starts a worker thread that sends a
 * function 16 request over a fresh socket and then copies the text fields back into the octet
 * fields. readIP starts another worker thread that sends a function 3 request and fills the text
 * fields from the reply. Both threads run this object's run method, which picks the job by
 * comparing the current thread with the two stored thread references.
 */
package exel.gui;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * This dialog provides the user the ability to retrieve and store IP and Trap
 * IP settings for the Modbus/TCP IO module.
 */
public class IPConfigDlg extends JDialog implements Runnable {

    /**
     * It starts as RET_CANCEL and only doClose changes it. Closing the window by its frame
     * therefore leaves whatever status was last recorded.
     */
    private int returnStatus = RET_CANCEL;        // Dialog return status
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    private int ip1;
    private int ip2;
    private int ip3;
    private int ip4;
    /**
     * These are the subnet octets, with the same unchecked range as the IP octets.
     */
    private int subnet1;
    private int subnet2;
    private int subnet3;
    private int subnet4;
    /**
     * These are the gateway octets. Set in DHCP mode sends them as stored, because the gateway
     * text fields are blank then.
     */
    private int gateway1;
    private int gateway2;
    private int gateway3;
    private int gateway4;
    /**
     * These are the trap address octets. They are the only octets that UpdateLocalVariables
     * refreshes in DHCP mode.
     */
    private int trapIP1;
    private int trapIP2;
    private int trapIP3;
    private int trapIP4;
    /**
     * 0 is the default before any setter runs, and formComponentShown shows it as DHCP.
     */
    private int addressType; // 1 = DHCP, 2 = static
    /**
     * Both worker threads connect to this host. setServerIP sets it and each successful connect
     * writes it again, so it must be set before Set or Retrieve is used.
     */
    private String serverIP;
    private int serverPort;
    /**
     * The write socket and its two streams are opened for a single request by connectToWriteSocket
     * and closed by closeWriteSocket after one reply has been read.
     */
    private Socket writeSocket;
    private DataOutputStream writeOut;
    private DataInputStream writeIn;
    /**
     * The read socket and its streams follow the same open, one exchange, close cycle, driven by
     * readIPThreadCode.
     */
    private Socket readSocket;
    private DataOutputStream readOut;
    private DataInputStream readIn;
    /**
     * run compares these references by identity with the current thread. Each stays null until the
     * matching start method is first called.
     */
    private Thread readIPThread = null;
    private Thread writeWordArrayThread = null;
    /**
     * readIP stages these before starting the read thread. They become the start address and
     * register count in the 12-byte request.
     */
    private int readStartLoc;
    private int readQty;
    /**
     * This register address comes from the constructor and is written big-endian into bytes 8 and
     * 9 of every write request.
     */
    private int writeStartLoc;
    /**
     * This count fixes the length of writeArrayValues and of the write frame, which is 13 + 2 *
     * writeQty bytes.
     */
    private int writeQty;
    /**
     * writeWordArray fills this snapshot before starting the write thread, so the thread packs
     * this array and not the caller's.
     */
    private int[] writeArrayValues;
    /**
     * readIP stores this string, and the Retrieve handler passes the current value straight back
     * to readIP.
     */
    private String iniFileString;

    /**
     * Creates new form IPConfig
     * @param parent
     * @param modal
     * @param writeStartLoc
     * @param writeQty
     */
    public IPConfigDlg(java.awt.Frame parent, boolean modal, int writeStartLoc, int writeQty) {
        // With modal set to true, setVisible(true) blocks the caller until doClose hides the
        // dialog.
        super(parent, modal);
        // This must run before the lines below, because the buttons are only created inside
        // initComponents.
        initComponents();
        this.writeStartLoc = writeStartLoc;
        this.writeQty = writeQty;
        // Only Set and Close stay visible by default. A caller can still reach OK through
        // getOKButton and make it visible.
        btRetrieve.setVisible(false);
        btOK.setVisible(false);
    }

    /**
     * Method to return the status of the dialog - cancel or okay.
     *
     * @return    The ReturnStatus value
     */
    public int getReturnStatus() {
        // Read this after the dialog has been hidden. It is RET_OK only if OK was pressed.
        return returnStatus;
    }

    /**
     * Retrieves the dialog OK button object.
     *
     * @return    The OKButton object.
     */
    public JButton getOKButton() {
        // The same button instance that the constructor hides is returned, so a caller can show it
        // or add listeners to it.
        return btOK;
    }

    /**
     * Retrieves the dialog Close button object.
     *
     * @return    The CancelButton object.
     */
    public JButton getCancelButton() {
        // Pressing this button, labelled "Close", records RET_CANCEL through doClose.
        return btCancel;
    }

    /**
     * Method to retrieve the local IP Address variable. Nominal string format is
     * 'x.x.x.x'.
     *
     * @return    The IPAddress string.
     */
    public synchronized String getIPAddress() {
        return ip1 + "." + ip2 + "." + ip3 + "." + ip4;
    }

    /**
     * Method to retrieve the local Subnet variable. Nominal string format is
     * 'x.x.x.x'.
     *
     * @return    The Subnet string.
     */
    public synchronized String getSubnet() {
        // The result is built like getIPAddress, from the subnet octets.
        return subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4;
    }

    /**
     * Method to retrieve the local Gateway variable. Nominal string format is
     * 'x.x.x.x'.
     *
     * @return    The Gateway string.
     */
    public synchronized String getGateway() {
        // The result is built like getIPAddress, from the gateway octets.
        return gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4;
    }

    /**
     * Method to retrieve the local Trap IP Address variable. Nominal string format is
     * 'x.x.x.x'.
     *
     * @return    The TrapIP string.
     */
    public synchronized String getTrapIP() {
        // The result is built like getIPAddress, from the trap octets.
        return trapIP1 + "." + trapIP2 + "." + trapIP3 + "." + trapIP4;
    }

    /**
     * Method to retrieve the local Address Type variable.
     *
     * @return    The AddressType int.
     */
    public synchronized int getAddressType() {
        // The value is 1 for DHCP, 2 for static, or 0 if it has never been set or updated.
        return addressType;
    }

    /**
     * Method to set the local IP Address variable.
     *
     * @param iPAddress   String to load into IP Address variable.
     */
    public synchronized void setIPAddress(String iPAddress) {
        String[] iPArr = iPAddress.split("\\.");
        // A part that is not a decimal integer becomes 0. For example, "10..0.5" yields an empty
        // second part, which parseInt rejects, so ip2 becomes 0.
        try {
            ip1 = Integer.parseInt(iPArr[0]);
        } catch (NumberFormatException systemException) {
            ip1 = 0;
        }
        try {
            ip2 = Integer.parseInt(iPArr[1]);
        } catch (NumberFormatException systemException) {
            ip2 = 0;
        }
        try {
            ip3 = Integer.parseInt(iPArr[2]);
        } catch (NumberFormatException systemException) {
            ip3 = 0;
        }
        try {
            ip4 = Integer.parseInt(iPArr[3]);
        } catch (NumberFormatException systemException) {
            ip4 = 0;
        }
    }

    /**
     * Method to set the local Subnet variable.
     *
     * @param subnet  String to load into Subnet variable.
     */
    public synchronized void setSubnet(String subnet) {
        // The same parsing rules as setIPAddress apply: at least four dot-separated parts, and any
        // part that is not a number becomes 0.
        String[] subnetArr = subnet.split("\\.");
        try {
            subnet1 = Integer.parseInt(subnetArr[0]);
        } catch (NumberFormatException systemException) {
            subnet1 = 0;
        }
        try {
            subnet2 = Integer.parseInt(subnetArr[1]);
        } catch (NumberFormatException systemException) {
            subnet2 = 0;
        }
        try {
            subnet3 = Integer.parseInt(subnetArr[2]);
        } catch (NumberFormatException systemException) {
            subnet3 = 0;
        }
        try {
            subnet4 = Integer.parseInt(subnetArr[3]);
        } catch (NumberFormatException systemException) {
            subnet4 = 0;
        }
    }

    /**
     * Method to set the local Gateway variable.
     *
     * @param gateway String to load into Gateway variable.
     */
    public synchronized void setGateway(String gateway) {
        // The gateway string is parsed with the same rules as setIPAddress.
        String[] gatewayArr = gateway.split("\\.");
        try {
            gateway1 = Integer.parseInt(gatewayArr[0]);
        } catch (NumberFormatException systemException) {
            gateway1 = 0;
        }
        try {
            gateway2 = Integer.parseInt(gatewayArr[1]);
        } catch (NumberFormatException systemException) {
            gateway2 = 0;
        }
        try {
            gateway3 = Integer.parseInt(gatewayArr[2]);
        } catch (NumberFormatException systemException) {
            gateway3 = 0;
        }
        try {
            gateway4 = Integer.parseInt(gatewayArr[3]);
        } catch (NumberFormatException systemException) {
            gateway4 = 0;
        }
    }

    /**
     * Method to set the local Trap IP variable.
     *
     * @param trapIP  String to load into Trap IP variable.
     */
    public synchronized void setTrapIP(String trapIP) {
        // The trap address string is parsed with the same rules as setIPAddress.
        String[] trapIPArr = trapIP.split("\\.");
        try {
            trapIP1 = Integer.parseInt(trapIPArr[0]);
        } catch (NumberFormatException systemException) {
            trapIP1 = 0;
        }
        try {
            trapIP2 = Integer.parseInt(trapIPArr[1]);
        } catch (NumberFormatException systemException) {
            trapIP2 = 0;
        }
        try {
            trapIP3 = Integer.parseInt(trapIPArr[2]);
        } catch (NumberFormatException systemException) {
            trapIP3 = 0;
        }
        try {
            trapIP4 = Integer.parseInt(trapIPArr[3]);
        } catch (NumberFormatException systemException) {
            trapIP4 = 0;
        }
    }

    /**
     * Method to set the local Address Type variable.
     *
     * @param addressType The new AddressType value
     */
    public synchronized void setAddressType(int addressType) {
        // No check restricts this to 1 or 2. formComponentShown shows 0 or 1 as DHCP and any other
        // value as static.
        this.addressType = addressType;
    }

    /**
     * Method to set the Server IP Address for the Modbus/TCP server slave.
     *
     * @param serverIP The new ServerIP value.
     */
    public void setServerIP(String serverIP) {
        // Both worker threads connect to this value, and each successful connect overwrites it
        // with the name it used.
        this.serverIP = serverIP;
    }

    /**
     * Method to set the Server Port for the Modbus/TCP server slave.
     *
     * @param serverPort The new ServerPort value.
     */
    public void setServerPort(int serverPort) {
        // This port is used with serverIP by both worker threads.
        this.serverPort = serverPort;
    }

    /**
     * The Dialog Form is initialized with the form editor.
     */
    private void initComponents() {

        // Every component is built first, so the listener wiring and the layout groups below can
        // refer to any of them.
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
        rbDHCP = new javax.swing.JRadioButton();
        rbStatic = new javax.swing.JRadioButton();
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

        // Closing by the window frame disposes the dialog without going through doClose, so
        // returnStatus is not changed on that path.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("IP Configuration");
        setResizable(false);
        // componentShown fires each time the dialog becomes visible. formComponentShown therefore
        // copies the stored octets back into the text fields on every showing, replacing any text
        // left from before.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        btCancel.setText("Close");
        // Close goes through doClose(RET_CANCEL), which hides the dialog rather than disposing it.
        btCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCancelActionPerformed(evt);
            }
        });

        btOK.setText("OK");
        btOK.setPreferredSize(new java.awt.Dimension(65, 23));
        // OK records RET_OK through doClose. The button is hidden unless a caller shows it.
        btOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btOKActionPerformed(evt);
            }
        });

        jLabel1.setText("IP Address:");

        jLabel2.setText("Subnet:");

        jLabel3.setText("Gateway:");

        jLabel4.setText("Address Type:");

        // These dot labels only separate the octet fields visually, and their text is never read.
        jLabel5.setText(".");

        jLabel6.setText(".");

        jLabel7.setText(".");

        jLabel8.setText(".");

        jLabel9.setText(".");

        jLabel10.setText(".");

        jLabel11.setText(".");

        jLabel12.setText(".");

        jLabel13.setText(".");

        // The button group makes DHCP and Static exclusive, so selecting one deselects the other.
        bgAddressType.add(rbDHCP);
        rbDHCP.setText("DHCP");
        // A user click fires this ActionEvent, but setSelected called from code does not. That is
        // why formComponentShown calls the DHCP handler itself.
        rbDHCP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbDHCPActionPerformed(evt);
            }
        });

        bgAddressType.add(rbStatic);
        rbStatic.setText("Static");
        rbStatic.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbStaticActionPerformed(evt);
            }
        });

        btSend.setText("Set");
        btSend.setPreferredSize(new java.awt.Dimension(65, 23));
        // Set reads the fields, packs them into nine registers and starts the write thread. It
        // returns at once, before the device replies.
        btSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSendActionPerformed(evt);
            }
        });

        btRetrieve.setText("Retrieve");
        btRetrieve.setPreferredSize(new java.awt.Dimension(65, 23));
        // Retrieve starts the read thread and returns at once. The reply fills the text fields
        // later from that thread.
        btRetrieve.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRetrieveActionPerformed(evt);
            }
        });

        jLabel14.setText("Trap IP:");

        jLabel15.setText(".");

        jLabel16.setText(".");

        jLabel17.setText(".");

        // Horizontally, each of the IP, subnet, gateway and trap rows is a label followed by four
        // 42-pixel fields separated by dot labels. The four buttons form a column to the right and
        // share one width, with Close at least 73 pixels wide.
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
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(rbDHCP)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(rbStatic))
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
                                    .addGap(96, 96, 96))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, each row is aligned on its baseline. Set sits on the IP row and Retrieve on
        // the subnet row, and OK and Close are stacked below the address type row.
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
                    .addComponent(rbDHCP)
                    .addComponent(rbStatic)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
                .addComponent(btOK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btCancel)
                .addContainerGap())
        );

        // The single panel fills the content pane in both directions.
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

        // pack sizes the dialog to its preferred layout, and setResizable(false) keeps that size.
        pack();
    }

    /**
     * Copies the text field values into the local variables, depending on the
     * selected address type.
     */
    public void UpdateLocalVariables() {
        // DHCP mode only sets addressType to 1 and refreshes the trap octets. The IP, subnet and
        // gateway octets are kept, because those fields are blank and disabled in this mode.
        if (rbDHCP.isSelected()) {
            addressType = 1;
            // Unlike btSendActionPerformed, this does not clamp to 0 through 255. Blank or
            // non-numeric text becomes 0, while "300" is kept as 300.
            try {
                trapIP1 = Integer.parseInt(tfTrapIP1.getText());
            } catch (NumberFormatException e) {
                trapIP1 = 0;
            }
            try {
                trapIP2 = Integer.parseInt(tfTrapIP2.getText());
            } catch (NumberFormatException e) {
                trapIP2 = 0;
            }
            try {
                trapIP3 = Integer.parseInt(tfTrapIP3.getText());
            } catch (NumberFormatException e) {
                trapIP3 = 0;
            }
            try {
                trapIP4 = Integer.parseInt(tfTrapIP4.getText());
            } catch (NumberFormatException e) {
                trapIP4 = 0;
            }
        } else {
            // Static mode reads all sixteen fields, with the same rule that non-numeric text
            // becomes 0 and no clamping.
            addressType = 2;
            try {
                ip1 = Integer.parseInt(tfIP1.getText());
            } catch (NumberFormatException e) {
                ip1 = 0;
            }
            try {
                ip2 = Integer.parseInt(tfIP2.getText());
            } catch (NumberFormatException e) {
                ip2 = 0;
            }
            try {
                ip3 = Integer.parseInt(tfIP3.getText());
            } catch (NumberFormatException e) {
                ip3 = 0;
            }
            try {
                ip4 = Integer.parseInt(tfIP4.getText());
            } catch (NumberFormatException e) {
                ip4 = 0;
            }
            try {
                subnet1 = Integer.parseInt(tfSubnet1.getText());
            } catch (NumberFormatException e) {
                subnet1 = 0;
            }
            try {
                subnet2 = Integer.parseInt(tfSubnet2.getText());
            } catch (NumberFormatException e) {
                subnet2 = 0;
            }
            try {
                subnet3 = Integer.parseInt(tfSubnet3.getText());
            } catch (NumberFormatException e) {
                subnet3 = 0;
            }
            try {
                subnet4 = Integer.parseInt(tfSubnet4.getText());
            } catch (NumberFormatException e) {
                subnet4 = 0;
            }
            try {
                gateway1 = Integer.parseInt(tfGateway1.getText());
            } catch (NumberFormatException e) {
                gateway1 = 0;
            }
            try {
                gateway2 = Integer.parseInt(tfGateway2.getText());
            } catch (NumberFormatException e) {
                gateway2 = 0;
            }
            try {
                gateway3 = Integer.parseInt(tfGateway3.getText());
            } catch (NumberFormatException e) {
                gateway3 = 0;
            }
            try {
                gateway4 = Integer.parseInt(tfGateway4.getText());
            } catch (NumberFormatException e) {
                gateway4 = 0;
            }
            try {
                trapIP1 = Integer.parseInt(tfTrapIP1.getText());
            } catch (NumberFormatException e) {
                trapIP1 = 0;
            }
            try {
                trapIP2 = Integer.parseInt(tfTrapIP2.getText());
            } catch (NumberFormatException e) {
                trapIP2 = 0;
            }
            try {
                trapIP3 = Integer.parseInt(tfTrapIP3.getText());
            } catch (NumberFormatException e) {
                trapIP3 = 0;
            }
            try {
                trapIP4 = Integer.parseInt(tfTrapIP4.getText());
            } catch (NumberFormatException e) {
                trapIP4 = 0;
            }
        }
    }

    /**
     * Event handler for the OK button press.
     *
     * @param evt The ActionEvent
     */
    private void btOKActionPerformed(java.awt.event.ActionEvent evt) {// event_btOKActionPerformed
        // Only the status is recorded. The caller reads the settings through the getters after the
        // dialog hides.
        doClose(RET_OK);
    }// event_btOKActionPerformed

    /**
     * Event handler for the Cancel/Close button press.
     *
     * @param evt The ActionEvent
     */
    private void btCancelActionPerformed(java.awt.event.ActionEvent evt) {// event_btCancelActionPerformed
        // The close path records RET_CANCEL without changing any octet field.
        doClose(RET_CANCEL);
    }// event_btCancelActionPerformed

    /**
     * Runs the write or read code, depending on which thread is running.
     */
    public void run() {
        // Both worker threads run this same Runnable, so the current thread's identity is the only
        // thing that says which job to do.
        Thread myThread = Thread.currentThread();

        // These are two separate checks, each matching only the thread that its start method
        // created.
        if (writeWordArrayThread == myThread) {
            writeWordArrayThreadCode();
        }
        if (readIPThread == myThread) {
            readIPThreadCode();
        }
    }

    /**
     * Method that sets up the Modbus/TCP session to the slave.
     *
     * @param serverName A String representing the Modbus/TCP slave IP Address.
     * @param serverPort The Modbus/TCP slave port number.
     */
    public void connectToWriteSocket(String serverName, int serverPort) {
        // The Socket constructor connects at once and throws if the host is unknown or the
        // connection fails.
        try {
            writeSocket = new Socket(serverName, serverPort);
            writeOut = new DataOutputStream(writeSocket.getOutputStream());
            writeIn = new DataInputStream(writeSocket.getInputStream());
            // With a 5000 ms read timeout, a read that gets no reply throws
            // SocketTimeoutException, which is an IOException, after five seconds instead of
            // blocking the thread for good.
            writeSocket.setSoTimeout(5000);
            // serverIP and serverPort are recorded only after every step above has succeeded.
            this.serverIP = serverName;
            this.serverPort = serverPort;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverName);
            // A failed connect leaves writeOut null, so the caller can report the error.
            writeOut = null;
        } catch (IOException e) {
            // Any other connection failure also leaves writeOut null, so the write thread can turn
            // it into an error dialog.
            System.err.println("Couldn't get I/O for the connection to: " +
                    serverName);
            writeOut = null;
        }
    }

    /**
     * Method that closes the Modbus/TCP session to the slave.
     *
     * @param serverName A String representing the Modbus/TCP slave IP Address.
     */
    public void closeWriteSocket(String serverName) {
        try {
            // Closing the socket also closes its streams, so the two stream closes that follow act
            // on streams that are already closed.
            writeSocket.close();
            writeOut.close();
            writeIn.close();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " +
                    serverName);
            // A failure while closing ends the process.
            System.exit(1);
        }

    }

    /**
     * Method that kicks off the Modbus/TCP 0x10 function.
     *
     * @param values The array of values that will be written to the Modbus/TCP server slave.
     */
    public void writeWordArray(int[] values) {
        // The array is sized by writeQty, not by values.length. More values than writeQty throws
        // ArrayIndexOutOfBoundsException here, and fewer leaves the last entries at 0, which are
        // still sent. With writeQty 9, the nine values from Set fill it exactly.
        writeArrayValues = new int[writeQty];
        for (int i = 0; i < values.length; i++) {
            writeArrayValues[i] = values[i];
        }
        // A new thread is made for each call and its reference stored before start, so run can
        // recognise it. The copy above is finished before start, so the thread sees the whole
        // array.
        writeWordArrayThread = new Thread(this, "TCPWRITEWORDARRAY");
        writeWordArrayThread.start();
    }

    /**
     * Method that executes the Modbus/TCP 0x10 function "Preset Multiple
     * Registers". based on the class level variables set by the writeWordArray
     * method.
     */
    public void writeWordArrayThreadCode() {
        // Register data begins at byte 13, after the 7-byte header (transaction, protocol, length,
        // unit) and 6 bytes of function, start address, count and byte count.
        int wordLoc = 13;
        // With writeQty 9 the frame is 13 + 18 = 31 bytes.
        byte data[] = new byte[13 + (writeQty * 2)];
        // The reply goes into a 100-byte buffer, which holds whatever a single read returns.
        byte from[] = new byte[100];
        int fromInt = 0;

        // Bytes 0 to 3 are the transaction and protocol identifiers, all sent as zero.
        data[0] = Byte.valueOf("0").byteValue();            // Fixed Value       [TCP protocol requirement]
        data[1] = Byte.valueOf("0").byteValue();            // Fixed Value       [TCP protocol requirement]
        data[2] = Byte.valueOf("0").byteValue();            // Fixed Value       [TCP protocol requirement]
        data[3] = Byte.valueOf("0").byteValue();            // Fixed Value       [TCP protocol requirement]
        // The length field counts the bytes after itself: unit, function, two address bytes, two
        // count bytes and the byte count make 7, plus 2 per register. For 9 registers that is 25,
        // sent as 0x00 and 0x19.
        data[4] = (byte) ((7 + (writeQty * 2)) >> 8 & 0xFF);// Packet size remaining, hi byte
        data[5] = (byte) ((7 + (writeQty * 2)) & 0xFF);     // Packet size remaining, lo byte
        // The unit identifier is fixed at 1.
        data[6] = Byte.valueOf("1").byteValue();            // Unit ID           [pre-define 1]
        // Function 16 (0x10) writes a block of holding registers.
        data[7] = Byte.valueOf("16").byteValue();           // Modbus/TCP fcn num      [Preset Multiple Regs]
        // The start address is sent high byte first; address 162, for example, gives 0x00 then
        // 0xA2.
        data[8] = (byte) (writeStartLoc >> 8 & 0xFF);       // Register location hi byte
        data[9] = (byte) (writeStartLoc & 0xFF);            // Register location lo byte
        data[10] = (byte) (writeQty >> 8 & 0xFF);         // Number of registers hi byte
        data[11] = (byte) (writeQty & 0xFF);              // Number of registers lo byte
        // Byte.valueOf parses the decimal string, so the count must fit a signed byte, at most
        // 127. That means writeQty up to 63; for 9 registers the count is 18.
        data[12] = Byte.valueOf(String.valueOf(writeQty * 2)).byteValue();// Byte count

        // Each value is packed big-endian into two bytes, so 49320 gives 0xC0 then 0xA8. The loop
        // stops at data.length, so exactly writeQty values are used.
        while (wordLoc < data.length) {
            data[wordLoc] = (byte) (writeArrayValues[fromInt] >> 8 & 0xFF);  // hi byte
            data[wordLoc + 1] = (byte) (writeArrayValues[fromInt] & 0xFF);   // lo byte
            wordLoc = wordLoc + 2;
            fromInt = fromInt + 1;
        }

        try {
            // A failed connect sets writeOut to null rather than throwing.
            connectToWriteSocket(serverIP, serverPort);
            // Turning the null stream into an IOException sends a failed connect down the same
            // error-dialog path as a failed write or a read timeout.
            if (writeOut == null) {
                throw new IOException("No connection to " + serverIP);
            }
            writeOut.write(data, 0, data.length);
            // A single read returns however many bytes have arrived, or -1 at end of stream. A
            // timeout throws instead, and the socket is then not closed on that path.
            fromInt = writeIn.read(from);
            // The socket is closed before the reply is formatted, so the logging below works only
            // on the copied buffer.
            closeWriteSocket(serverIP);
            String myNetData = "";
            // The reply bytes are logged as unsigned decimals separated by spaces, masked with
            // 0xFF so that 0xA2 prints as 162 and not -94. If read returned -1, only from[0] is
            // printed.
            myNetData = myNetData + String.valueOf(from[0] & 0xFF);

            for (int adr = 1; adr < fromInt; adr++) {
                myNetData = myNetData + " " + String.valueOf(from[adr] & 0xFF);
            }
            System.out.println("writeWordArrayThreadCode() data received: " + myNetData);
            // Update the local variables with the values from the text fields.
            UpdateLocalVariables();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " +
                    serverIP);
            // The error dialog is raised from the worker thread, with this dialog as its parent.
            JOptionPane.showMessageDialog(this, "Couldn't get I/O for the connection to: " +
                    serverIP, "IP Configuration", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Method that collects the IP Config data from the dialog text fields and
     * sends them to the Modbus/TCP IO module using the Modbus/TCP 0x10 function.
     *
     * @param evt The ActionEvent (n/a).
     */
    private void btSendActionPerformed(java.awt.event.ActionEvent evt) {
        // Get the text field elements.
        int int1 = 0;
        // int1 and int2 are reused for the high and low octet of each register pair.
        int int2 = 0;
        int int3 = 0;
        // Nine registers: 0 is the mode, 1 and 2 the IP, 3 and 4 the subnet, 5 and 6 the gateway,
        // and 7 and 8 the trap address.
        int values[] = new int[9];

        // In DHCP mode the IP, subnet and gateway registers come from the stored octet fields, not
        // from the blank text fields. Only the trap address is read from the screen.
        if (rbDHCP.isSelected()) {
            values[0] = 1;  // addressType
            // Two octets make one register as high * 256 + low, so 192 and 168 give 49320
            // (0xC0A8). Stored octets are not clamped here, so an octet above 255 spills into the
            // next bits.
            values[1] = ip1 * 256 + ip2;
            values[2] = ip3 * 256 + ip4;
            values[3] = subnet1 * 256 + subnet2;
            values[4] = subnet3 * 256 + subnet4;
            values[5] = gateway1 * 256 + gateway2;
            values[6] = gateway3 * 256 + gateway4;
            // Text that is not a number becomes 0, and the clamp below then limits the octet to 0
            // through 255, so "-5" becomes 0 and "300" becomes 255.
            try {
                int1 = Integer.parseInt(tfTrapIP1.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfTrapIP2.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            // The first two trap octets go into register 7. For example, 10 and 0 give 2560.
            values[7] = int1 * 256 + int2;

            try {
                int1 = Integer.parseInt(tfTrapIP3.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfTrapIP4.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            values[8] = int1 * 256 + int2; // trapIP3, trapIP4
        } else {
            // In static mode every register is taken from the text fields, each octet parsed and
            // then clamped the same way.
            values[0] = 2;  // addressType
            // IP Address
            try {
                int1 = Integer.parseInt(tfIP1.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfIP2.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            // For example, IP fields "192" and "168" give 49320 here. A blank field counts as 0.
            values[1] = int1 * 256 + int2; // ip Addr 1, ip Addr 2
            try {
                int1 = Integer.parseInt(tfIP3.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfIP4.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for IP Address. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            values[2] = int1 * 256 + int2; // ip Addr 3, ip Addr 4
            // Subnet
            try {
                int1 = Integer.parseInt(tfSubnet1.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfSubnet2.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            // The subnet octets use the same packing, so 255 and 255 give 65535, the largest value
            // a register holds.
            values[3] = int1 * 256 + int2; // subnet1, subnet2
            try {
                int1 = Integer.parseInt(tfSubnet3.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfSubnet4.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for Subnet. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            values[4] = int1 * 256 + int2; // subnet3, subnet4
            // Gateway
            try {
                int1 = Integer.parseInt(tfGateway1.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfGateway2.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            // The gateway high pair is clamped and packed like the IP pair.
            values[5] = int1 * 256 + int2; // gateway1, gateway2
            try {
                int1 = Integer.parseInt(tfGateway3.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfGateway4.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured for Gateway. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            values[6] = int1 * 256 + int2; // gateway3, gateway4
            // Trap IP Address
            try {
                int1 = Integer.parseInt(tfTrapIP1.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfTrapIP2.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            // The trap pair is read from the screen in both modes.
            values[7] = int1 * 256 + int2; // trapIP1, trapIP2
            try {
                int1 = Integer.parseInt(tfTrapIP3.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured. Setting value to 0.");
                int1 = 0;
            }
            if (int1 < 0) {
                int1 = 0;                     // check range
            }
            if (int1 > 255) {
                int1 = 255;
            }
            try {
                int2 = Integer.parseInt(tfTrapIP4.getText());
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException occured. Setting value to 0.");
                int2 = 0;
            }
            if (int2 < 0) {
                int2 = 0;                     // check range
            }
            if (int2 > 255) {
                int2 = 255;
            }
            values[8] = int1 * 256 + int2; // trapIP3, trapIP4
        }

        // Do all writes.
        writeWordArray(values);
    }

    /**
     * Method that sets up the Modbus/TCP session to the slave.
     *
     * @param serverName A String representing the Modbus/TCP slave IP Address.
     * @param serverPort The Modbus/TCP slave port number.
     */
    public void connectToReadSocket(String serverName, int serverPort) {
        // This connects like connectToWriteSocket, but any failure ends the process with status 1
        // instead of returning. When it does return, readOut is therefore not null.
        try {
            readSocket = new Socket(serverName, serverPort);
            readOut = new DataOutputStream(readSocket.getOutputStream());
            readIn = new DataInputStream(readSocket.getInputStream());
            readSocket.setSoTimeout(5000);
            this.serverIP = serverName;
            this.serverPort = serverPort;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverName);
            System.exit(1);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " +
                    serverName);
            System.exit(1);
        }
    }

    /**
     * Method that closes the Modbus/TCP session to the slave.
     *
     * @param serverName A String representing the Modbus/TCP slave IP Address.
     */
    public void closeReadSocket(String serverName) {
        // Closing the socket also closes its streams, and a failure here also ends the process.
        try {
            readSocket.close();
            readOut.close();
            readIn.close();
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: " +
                    serverName);
            System.exit(1);
        }
    }

    /**
     * Method that kicks off the Modbus/TCP 0x03 function.
     *
     * @param rStart int - The starting word in the Modbus/TCP device server.
     * @param rQty int - Number of words (registers) to read.
     * @param fileString String - Nominal file path/name.
     */
    public void readIP(int rStart, int rQty, String fileString) {
        // These values are staged for the thread, which reads them only after start. A second call
        // before the first thread runs would replace them.
        readStartLoc = rStart;
        readQty = rQty;
        iniFileString = fileString;
        // Storing the new thread before start lets run recognise it as the read job.
        readIPThread = new Thread(this, "TCPREADIP");
        readIPThread.start();
    }

    /**
     * This method implements the Modbus/TCP 0x3 function call (Read Multiple
     * Holding Registers) to retrieve all IP settings from an IO module.
     */
    public void readIPThreadCode() {
        // wordLoc first gives the 12-byte request length and is reused later as the index for
        // parsing the reply.
        int wordLoc = 12;
        byte data[] = new byte[wordLoc];
        // The 1000-byte buffer starts zeroed, so any byte the reply does not fill reads as 0 when
        // parsed.
        byte from[] = new byte[1000];
        int fromInt = 0;
        int int1 = 0;

        long tempLong = 0;
        float value = 0f;
        DecimalFormat decForm = new DecimalFormat("0.0");

        data[0] = Byte.valueOf("0").byteValue();             // Fixed Value [TCP protocol requirement]
        data[1] = Byte.valueOf("0").byteValue();             // Fixed Value [TCP protocol requirement]
        data[2] = Byte.valueOf("0").byteValue();             // Fixed Value [TCP protocol requirement]
        data[3] = Byte.valueOf("0").byteValue();             // Fixed Value [TCP protocol requirement]
        // The length is 6: unit, function, two address bytes and two count bytes.
        data[4] = Byte.valueOf("0").byteValue();             // Packet size remaining, hi byte will be zero
        data[5] = Byte.valueOf("6").byteValue();             // Packet size remaining, lo byte will be six
        data[6] = Byte.valueOf("1").byteValue();             // Unit ID
        // Function 3 reads holding registers.
        data[7] = Byte.valueOf("3").byteValue();             // Use function number 0x03 [Read Multiple Holding Registers]
        // The address and count are big-endian, so Retrieve's 162 and 9 give 0x00 0xA2 and 0x00
        // 0x09.
        data[8] = (byte) (readStartLoc >> 8 & 0xFF);// Starting wordLoc hi byte for commands or status word count
        data[9] = (byte) (readStartLoc & 0xFF);     // Starting wordLoc lo byte
        data[10] = (byte) (readQty >> 8 & 0xFF);  // Number of words hi byte
        data[11] = (byte) (readQty & 0xFF);       // Number of words lo byte

        try {
            // A connect failure ends the process inside connectToReadSocket, so readOut below is
            // always set.
            connectToReadSocket(serverIP, serverPort);
            readOut.write(data, 0, wordLoc);
            // A single read is expected to hold the whole reply. For 9 registers a reply holds 9
            // header and count bytes plus 18 data bytes, 27 in all.
            fromInt = readIn.read(from);
            closeReadSocket(serverIP);
            String myNetData = "";
            myNetData = myNetData + String.valueOf(from[0] & 0xFF);

            for (int adr = 1; adr < fromInt; adr++) {
                myNetData = myNetData + " " + String.valueOf(from[adr] & 0xFF);
            }
            System.out.println("readIPThreadCode() data received: " + myNetData);

            // The reply has the 7-byte header, the function at byte 7 and the byte count at byte
            // 8, so register data starts at byte 9. fromInt is not checked, so a short reply
            // yields zeros.
            wordLoc = 9;                                        // data starts at element 9 of from byte array
            // The first register is the mode, high byte * 256 + low byte. 1 selects DHCP and any
            // other value selects Static. setSelected fires no ActionEvent, so the enabled state
            // of the fields is left as it was.
            value = ((from[wordLoc] & 0xFF) * 256) + (from[wordLoc + 1] & 0xFF);   // Address Type
            if (value == 1) {
                rbDHCP.setSelected(true);
            } else {
                rbStatic.setSelected(true);
            }
            // From here each register gives two octets, read one byte at a time: IP at bytes 11 to
            // 14, subnet at 15 to 18, gateway at 19 to 22 and trap at 23 to 26.
            wordLoc = wordLoc + 2;                                                                /* IP Addresses */
            int1 = from[wordLoc] & 0xFF;                           // ip addr1
            // Only the text fields change here, not the octet fields. A later radio-button handler
            // or a new showing refills the fields from the stored octets instead.
            tfIP1.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // ip addr2
            tfIP2.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // ip addr3
            tfIP3.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // ip addr4
            tfIP4.setText(String.valueOf(int1));
            // The subnet starts at byte 15, right after the four IP bytes.
            wordLoc = wordLoc + 1;                                                                /* Subnet Mask */
            int1 = from[wordLoc] & 0xFF;                           // subnet 1
            tfSubnet1.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // subnet 2
            tfSubnet2.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // subnet 3
            tfSubnet3.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // subnet 4
            tfSubnet4.setText(String.valueOf(int1));
            // The gateway starts at byte 19.
            wordLoc = wordLoc + 1;                                                                 /* Gateway Address */
            int1 = from[wordLoc] & 0xFF;                           // gateway 1
            tfGateway1.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // gateway 2
            tfGateway2.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // gateway 3
            tfGateway3.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // gateway 4
            tfGateway4.setText(String.valueOf(int1));
            // The trap address starts at byte 23, and its last octet at byte 26 is the final data
            // byte of a 9-register reply.
            wordLoc = wordLoc + 1;                                                                 /* Trap IP Address */
            int1 = from[wordLoc] & 0xFF;                           // trap ip addr1
            tfTrapIP1.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // trap ip addr2
            tfTrapIP2.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // trap ip addr3 
            tfTrapIP3.setText(String.valueOf(int1));
            wordLoc = wordLoc + 1;
            int1 = from[wordLoc] & 0xFF;                           // trap ip addr4
            tfTrapIP4.setText(String.valueOf(int1));
        } catch (IOException e) {
            // Only a failed write or read lands here, for example a timeout. It is logged, and the
            // fields keep their previous text.
            System.err.println("Couldn't get I/O for the connection to: " +
                    serverIP);
        }
    }

    /**
     * This is the event handler for the Retrieve button press.
     *
     * @param evt The ActionEvent
     */
    private void btRetrieveActionPerformed(java.awt.event.ActionEvent evt) {// event_btRetrieveActionPerformed
        // This requests nine registers starting at address 162, in the layout readIPThreadCode
        // parses, and passes the stored iniFileString back unchanged.
        readIP(162, 9, iniFileString);
    }// event_btRetrieveActionPerformed

    /**
     * This event handler intercepts the form display event, displays the local
     * variables in the text fields and selects the address type.
     *
     * @param evt The ComponentEvent
     */
    private void formComponentShown(ComponentEvent evt) {// event_formComponentShown
        // Map local variables to text fields
        tfIP1.setText(String.valueOf(ip1));
        // Every stored octet is copied to its field before the mode is chosen. The DHCP handler
        // below then blanks the IP, subnet and gateway fields again.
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
        // 0, the value before anything is set, is shown as DHCP just like 1.
        if (addressType == 1 || (addressType == 0)) {//if DHCP the set to DHCP
            rbDHCP.setSelected(true);
            // setSelected fires no ActionEvent, so the handler is called directly with a null
            // event to blank and disable the fields. It never reads evt.
            rbDHCPActionPerformed(null);
        } else {//else set to static
            // The static handler is not called here. The fields already hold the stored octets
            // from above and keep their current enabled state.
            rbStatic.setSelected(true);
        }
    }// event_formComponentShown

    /**
     * Event handler for the DHCP radio button.
     *
     * @param evt The ActionEvent
     */
    private void rbDHCPActionPerformed(java.awt.event.ActionEvent evt) {// event_rbDHCPActionPerformed  
        // This clears and disables the IP, subnet and gateway fields, then refills the trap fields
        // from the stored octets, replacing any trap text typed before switching.
        if (rbDHCP.isSelected() == true) {
            tfIP1.setText("");
            tfIP2.setText("");
            tfIP3.setText("");
            tfIP4.setText("");
            tfIP1.setEnabled(false);
            tfIP2.setEnabled(false);
            tfIP3.setEnabled(false);
            tfIP4.setEnabled(false);
            tfSubnet1.setText("");
            tfSubnet2.setText("");
            tfSubnet3.setText("");
            tfSubnet4.setText("");
            tfSubnet1.setEnabled(false);
            tfSubnet2.setEnabled(false);
            tfSubnet3.setEnabled(false);
            tfSubnet4.setEnabled(false);
            tfGateway1.setText("");
            tfGateway2.setText("");
            tfGateway3.setText("");
            tfGateway4.setText("");
            tfGateway1.setEnabled(false);
            tfGateway2.setEnabled(false);
            tfGateway3.setEnabled(false);
            tfGateway4.setEnabled(false);
            tfTrapIP1.setText(String.valueOf(trapIP1));
            tfTrapIP2.setText(String.valueOf(trapIP2));
            tfTrapIP3.setText(String.valueOf(trapIP3));
            tfTrapIP4.setText(String.valueOf(trapIP4));
            tfTrapIP1.setEnabled(true);
            tfTrapIP2.setEnabled(true);
            tfTrapIP3.setEnabled(true);
            tfTrapIP4.setEnabled(true);
        }
    }// event_rbDHCPActionPerformed

    /**
     * Event handler for the Static radio button.
     *
     * @param evt The ActionEvent
     */
    private void rbStaticActionPerformed(java.awt.event.ActionEvent evt) {// event_rbStaticActionPerformed
        if (rbStatic.isSelected() == true) {
            // Switching to static puts the stored octets back into every field and enables them,
            // replacing any values that Retrieve placed there.
            tfIP1.setText(String.valueOf(ip1));
            tfIP2.setText(String.valueOf(ip2));
            tfIP3.setText(String.valueOf(ip3));
            tfIP4.setText(String.valueOf(ip4));
            tfIP1.setEnabled(true);
            tfIP2.setEnabled(true);
            tfIP3.setEnabled(true);
            tfIP4.setEnabled(true);
            tfSubnet1.setText(String.valueOf(subnet1));
            tfSubnet2.setText(String.valueOf(subnet2));
            tfSubnet3.setText(String.valueOf(subnet3));
            tfSubnet4.setText(String.valueOf(subnet4));
            tfSubnet1.setEnabled(true);
            tfSubnet2.setEnabled(true);
            tfSubnet3.setEnabled(true);
            tfSubnet4.setEnabled(true);
            tfGateway1.setText(String.valueOf(gateway1));
            tfGateway2.setText(String.valueOf(gateway2));
            tfGateway3.setText(String.valueOf(gateway3));
            tfGateway4.setText(String.valueOf(gateway4));
            tfGateway1.setEnabled(true);
            tfGateway2.setEnabled(true);
            tfGateway3.setEnabled(true);
            tfGateway4.setEnabled(true);
            tfTrapIP1.setText(String.valueOf(trapIP1));
            tfTrapIP2.setText(String.valueOf(trapIP2));
            tfTrapIP3.setText(String.valueOf(trapIP3));
            tfTrapIP4.setText(String.valueOf(trapIP4));
            tfTrapIP1.setEnabled(true);
            tfTrapIP2.setEnabled(true);
            tfTrapIP3.setEnabled(true);
            tfTrapIP4.setEnabled(true);
        }
    }// event_rbStaticActionPerformed

    /**
     * Sets the returnStatus variable as a function of the button type and
     * closes the dialog.
     *
     * @param retStatus The value to be assigned to ReturnStatus.
     */
    public void doClose(int retStatus) {
        // The status is recorded before hiding, so it is set by the time a modal setVisible(true)
        // returns to the caller.
        returnStatus = retStatus;
        // The dialog is hidden but not disposed, so the getters still work and the dialog can be
        // shown again, which triggers formComponentShown once more.
        setVisible(false);
    }

    // Variables declaration - do not modify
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
    private javax.swing.JRadioButton rbDHCP;
    private javax.swing.JRadioButton rbStatic;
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
}
