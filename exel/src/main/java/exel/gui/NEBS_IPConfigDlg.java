/*
 * A modal Swing dialog edits four dotted addresses (IP, subnet, gateway, trap IP) plus an address
 * type, and can push them to a device as Modbus TCP register requests. Callers store values
 * through the setters and show the dialog. formComponentShown copies the stored octets into
 * sixteen text fields. OK parses the fields back into the int fields and hides the dialog with
 * RET_OK, after which the getters return them. The Set button packs the form into nine 16-bit
 * words, and writeWordArray sends them on a worker thread; readIP reads registers back on another
 * thread and fills the fields. run() picks the job by thread identity, and serverIP/serverPort
 * must be set before either thread runs.
 */
package exel.gui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.LayoutStyle;

public class NEBS_IPConfigDlg extends javax.swing.JDialog implements
        Runnable {
    /**
     * Return codes for getReturnStatus. returnStatus starts at RET_CANCEL and only doClose assigns
     * it, so closing through the title bar leaves whatever value it last held.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    private int returnStatus = RET_CANCEL;

    // Parameters handed over to the worker threads
    private int readStartLoc;
    private int readQty;
    private int writeStartLoc;
    private int writeQty;
    /**
     * A private copy sized to writeQty, filled by writeWordArray and consumed one entry per
     * register by writeWordArrayThreadCode; entries the caller did not supply stay 0.
     */
    private int[] writeArrayValues;
    private String iniFileString;

    /**
     * run() compares Thread.currentThread() against these two references to decide which job to
     * execute, so each one is assigned before its thread is started.
     */
    private Thread readIPThread = null;
    private Thread writeWordArrayThread = null;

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
     * OK sets 1 when DHCP is selected and 2 for Static. The initial 0 is treated like 1 by
     * formComponentShown.
     */
    private int addressType = 0;
    private int trapIP1;
    private int trapIP2;
    private int trapIP3;
    private int trapIP4;

    /**
     * Target of both worker threads, which pass it to new Socket. It comes from
     * setServerIP/setServerPort or from a successful connect call.
     */
    private String serverIP;
    private int serverPort;
    /**
     * Each request opens its own socket and closes it after one reply. Write and read keep
     * separate fields, so the two worker threads do not share a socket.
     */
    private Socket writeSocket;
    private Socket readSocket;
    private DataOutputStream writeOut;
    private DataOutputStream readOut;
    private DataInputStream writeIn;
    private DataInputStream readIn;

    /** Creates the IP configuration dialog */
    public NEBS_IPConfigDlg(java.awt.Frame parent, boolean modal) {
        // With modal true, a caller's setVisible(true) blocks until doClose hides the dialog;
        // getReturnStatus then tells OK from Cancel.
        super(parent, modal);
        initComponents();
        // Retrieve is built and wired in initComponents but hidden here, so the dialog shows no
        // button that triggers readIP.
        btRetrieve.setVisible(false);
    }

    /**
     * Meaningful after a modal showing returns: RET_OK only if OK was the last button to close it.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * Exposes the button so callers can register their own listeners, which run alongside
     * btOKActionPerformed.
     */
    public JButton getOKButton() {
        return btOK;
    }

    public JButton getCancelButton() {
        return btCancel;
    }

    public synchronized String getIPAddress() {
        return (ip1 + "." + ip2 + "." + ip3 + "." + ip4);
    }

    public synchronized String getSubnet() {
        return (subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
    }

    public synchronized String getGateway() {
        return (gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
    }

    public synchronized String getTrapIP() {
        return (trapIP1 + "." + trapIP2 + "." + trapIP3 + "." + trapIP4);
    }

    public synchronized int getAddressType() {
        return addressType;
    }

    /**
     * Splits on literal dots (the regex "\\." escapes the dot), and each non-numeric part becomes
     * 0, so "10.0.x.5" stores 10, 0, 0, 5. Input with fewer than four parts throws an uncaught
     * ArrayIndexOutOfBoundsException after the earlier octets are already assigned. Parts beyond
     * the fourth are ignored.
     */
    public synchronized void setIPAddress(String ipAddress) {
        String[] result;
        result = ipAddress.split("\\.");

        try {
            ip1 = Integer.parseInt(result[0]);
        } catch (NumberFormatException e) {
            ip1 = 0;
        }

        try {
            ip2 = Integer.parseInt(result[1]);
        } catch (NumberFormatException e) {
            ip2 = 0;
        }

        try {
            ip3 = Integer.parseInt(result[2]);
        } catch (NumberFormatException e) {
            ip3 = 0;
        }

        try {
            ip4 = Integer.parseInt(result[3]);
        } catch (NumberFormatException e) {
            ip4 = 0;
        }
    }

    /**
     * Same parsing and failure rules as setIPAddress, applied to subnet1..subnet4.
     */
    public synchronized void setSubnet(String subnet) {
        String[] result;
        result = subnet.split("\\.");

        try {
            subnet1 = Integer.parseInt(result[0]);
        } catch (NumberFormatException e) {
            subnet1 = 0;
        }

        try {
            subnet2 = Integer.parseInt(result[1]);
        } catch (NumberFormatException e) {
            subnet2 = 0;
        }

        try {
            subnet3 = Integer.parseInt(result[2]);
        } catch (NumberFormatException e) {
            subnet3 = 0;
        }

        try {
            subnet4 = Integer.parseInt(result[3]);
        } catch (NumberFormatException e) {
            subnet4 = 0;
        }
    }

    /**
     * Same parsing and failure rules as setIPAddress, applied to gateway1..gateway4.
     */
    public synchronized void setGateway(String gateway) {
        String[] result;
        result = gateway.split("\\.");

        try {
            gateway1 = Integer.parseInt(result[0]);
        } catch (NumberFormatException e) {
            gateway1 = 0;
        }

        try {
            gateway2 = Integer.parseInt(result[1]);
        } catch (NumberFormatException e) {
            gateway2 = 0;
        }

        try {
            gateway3 = Integer.parseInt(result[2]);
        } catch (NumberFormatException e) {
            gateway3 = 0;
        }

        try {
            gateway4 = Integer.parseInt(result[3]);
        } catch (NumberFormatException e) {
            gateway4 = 0;
        }
    }

    /**
     * Same parsing and failure rules as setIPAddress, applied to trapIP1..trapIP4.
     */
    public synchronized void setTrapIP(String trapIP) {
        String[] result;
        result = trapIP.split("\\.");

        try {
            trapIP1 = Integer.parseInt(result[0]);
        } catch (NumberFormatException e) {
            trapIP1 = 0;
        }

        try {
            trapIP2 = Integer.parseInt(result[1]);
        } catch (NumberFormatException e) {
            trapIP2 = 0;
        }

        try {
            trapIP3 = Integer.parseInt(result[2]);
        } catch (NumberFormatException e) {
            trapIP3 = 0;
        }

        try {
            trapIP4 = Integer.parseInt(result[3]);
        } catch (NumberFormatException e) {
            trapIP4 = 0;
        }
    }

    /**
     * Stored without a check. formComponentShown selects DHCP for 0 or 1 and Static for any other
     * value.
     */
    public synchronized void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    /**
     * These setters only record the target; no connection is opened until a worker thread runs.
     */
    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Field names ending in 1..4 are the four octet boxes of each address. jLabel5..13 and
        // jLabel15..17 are the dot labels drawn between them.
        bgAddressType = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        btCancel = new javax.swing.JButton();
        btOK = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        tfIP1 = new javax.swing.JTextField();
        tfIP2 = new javax.swing.JTextField();
        tfIP3 = new javax.swing.JTextField();
        tfIP4 = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        tfSubnet1 = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        tfSubnet2 = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        tfSubnet3 = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        tfSubnet4 = new javax.swing.JTextField();
        tfGateway1 = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        tfGateway2 = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        tfGateway3 = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        tfGateway4 = new javax.swing.JTextField();
        rbDHCP = new javax.swing.JRadioButton();
        rbStatic = new javax.swing.JRadioButton();
        btSend = new javax.swing.JButton();
        btRetrieve = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        tfTrapIP1 = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        tfTrapIP2 = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        tfTrapIP3 = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        tfTrapIP4 = new javax.swing.JTextField();

        // Closing from the title bar disposes the dialog without calling doClose, so returnStatus
        // is not updated on that path.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("IP Configuration");
        setResizable(false);
        // Runs on every showing and refreshes the text fields from the stored octets, so values
        // set through the setters between showings appear.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        btCancel.setText("Cancel");
        btCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCancelActionPerformed(evt);
            }
        });

        btOK.setText("OK");
        btOK.setPreferredSize(new java.awt.Dimension(65, 23));
        btOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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

        // Both radio buttons share bgAddressType, so selecting one deselects the other. Their
        // action listeners then clear or refill the text fields.
        bgAddressType.add(rbDHCP);
        rbDHCP.setText("DHCP");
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

        // The button labelled "Set" sends the current form to the device at once, whether or not
        // OK is pressed afterwards.
        btSend.setText("Set");
        btSend.setPreferredSize(new java.awt.Dimension(65, 23));
        btSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSendActionPerformed(evt);
            }
        });

        btRetrieve.setText("Retrieve");
        btRetrieve.setPreferredSize(new java.awt.Dimension(65, 23));
        btRetrieve.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRetrieveActionPerformed(evt);
            }
        });

        jLabel14.setText("Trap IP:");

        jLabel15.setText(".");

        jLabel16.setText(".");

        jLabel17.setText(".");

        // Horizontal layout: each label is followed by four 42-pixel octet fields separated by dot
        // labels. The IP, subnet and gateway rows sit left of an equal-width column of Cancel, OK,
        // Set and Retrieve, with the address-type and trap rows spanning below.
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
        // Vertical layout: one baseline-aligned row per address. Set shares the IP row and
        // Retrieve the subnet row, followed by the radio buttons, then OK above Cancel at the
        // bottom.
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
        // The content pane holds only jPanel1, stretched to fill it. pack() then sizes the dialog
        // to the preferred sizes, which setResizable(false) keeps fixed.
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
        pack();
    }

    /**
     * Copies every field into the stored ints and closes with RET_OK. Non-numeric text becomes 0,
     * and no 0..255 clamp is applied, unlike the Set path. In DHCP mode the disabled fields still
     * hold whatever rbDHCPActionPerformed put in them.
     */
    private void btOKActionPerformed(java.awt.event.ActionEvent evt) {
        if (rbDHCP.isSelected()) {
            addressType = 1;
        } else {
            addressType = 2;
        }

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

        // Hides the dialog; a blocked modal caller resumes and can read the new values through the
        // getters.
        doClose(RET_OK);
    }

    private void btCancelActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    /**
     * One Runnable serves both worker threads. If neither stored reference matches the current
     * thread, for instance when run() is called directly, nothing happens.
     */
    public void run() {
        Thread curThread = Thread.currentThread();

        if (writeWordArrayThread == curThread)
            writeWordArrayThreadCode();

        if (readIPThread == curThread)
            readIPThreadCode();
    }

    /**
     * Any connection failure is logged and leaves writeOut null, so the caller can tell the
     * write failed. The 5-second timeout applies only to reads, not to the connect itself.
     */
    public void connectToWriteSocket(String serverIP, int serverPort) {

        // A fresh connection is opened for every write. The Socket constructor blocks until it
        // connects or fails.
        try {
            writeSocket = new Socket(serverIP, serverPort);
            writeOut = new DataOutputStream(writeSocket.getOutputStream());
            writeIn = new DataInputStream(writeSocket.getInputStream());
            writeSocket.setSoTimeout(5000);
            // The target is recorded only after the socket and both streams were created without
            // error.
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            writeOut = null;
        } catch (IOException e) {
            System.err
                    .println("Couldn't get I/O for the connection to: "
                            + serverIP);
            writeOut = null;
        }
    }

    /**
     * Closes the socket, then both streams; serverIP is used only in the error text. An
     * IOException here ends the whole JVM with status 1, whereas a connect failure only nulls
     * writeOut.
     */
    public void closeWriteSocket(String serverIP) {

        try {
            writeSocket.close();
            writeOut.close();
            writeIn.close();
        } catch (IOException e) {
            System.err
                    .println("Couldn't get I/O for the connection to: "
                            + serverIP);
            System.exit(1);
        }
    }

    /**
     * Stores the request in shared fields, copies values into a new array of length quantity,
     * starts a named thread and returns at once. The reply is only printed, so the caller gets no
     * result. values may be shorter than quantity (missing registers are sent as 0) but not
     * longer, or the copy throws on the caller's thread before any thread starts.
     */
    public void writeWordArray(int startLoc, int quantity, int[] values) {
        writeStartLoc = startLoc;
        writeQty = quantity;
        writeArrayValues = new int[writeQty];

        for (int index = 0; index < values.length; index++)
            writeArrayValues[index] = values[index];

        // Assigned before start() so that run() finds this thread in writeWordArrayThread when it
        // compares identities.
        writeWordArrayThread = new Thread(this, "TCPWRITEWORDARRAY");
        writeWordArrayThread.start();
    }

    /**
     * Builds one Modbus TCP "write multiple registers" request, connects, sends it, reads one
     * reply and prints its bytes. I/O failures are printed to stderr and end the method without an
     * exception.
     */
    public void writeWordArrayThreadCode() {
        byte[] sendBytes;
        byte[] readBytes;
        int qtyBytes = 0;
        int bytesRead = 0;

        // Frame size: 7 header bytes (transaction 2, protocol 2, length 2, unit 1), then function,
        // address 2, quantity 2 and byte count, giving 13, plus 2 bytes per register. For writeQty
        // 9 that is 13 + 18 = 31.
        qtyBytes = 13 + 2 * writeQty;

        sendBytes = new byte[qtyBytes];
        readBytes = new byte[100];

        /*
         * Build Message to Send
         */
        sendBytes[0] = Byte.valueOf("0").byteValue(); // Transaction High
                                                      // Byte
        sendBytes[1] = Byte.valueOf("0").byteValue(); // Transaction Low
                                                      // Byte
        sendBytes[2] = Byte.valueOf("0").byteValue(); // Protocol High Byte
        sendBytes[3] = Byte.valueOf("0").byteValue(); // Protocol Low Byte
        // The length field counts the bytes that follow it: unit, function, address 2, quantity 2
        // and byte count make 7, plus the data. For 9 registers that is 7 + 18 = 25, which with
        // the 6 bytes before it gives the 31-byte frame.
        sendBytes[4] = (byte) ((7 + 2 * writeQty) >> 8 & 0xFF); // Length
                                                                // High Byte
        sendBytes[5] = (byte) ((7 + 2 * writeQty) & 0xFF); // Length Low
                                                           // Byte
        sendBytes[6] = Byte.valueOf("1").byteValue(); // Unit ID
        // Function 16 writes multiple holding registers. The transaction and protocol identifiers
        // above stay 0.
        sendBytes[7] = Byte.valueOf("16").byteValue(); // Function
        // Values are big-endian: start address 16 becomes 0x00, 0x10. The byte count further down
        // goes through Byte.valueOf, so writeQty above 63 (count over 127) throws
        // NumberFormatException on this thread.
        sendBytes[8] = (byte) (writeStartLoc >> 8 & 0xFF); // Starting
                                                           // Address High
        sendBytes[9] = (byte) (writeStartLoc & 0xFF); // Starting Address
                                                      // Low
        sendBytes[10] = (byte) (writeQty >> 8 & 0xFF); // Quantity of
                                                       // Registers High
                                                       // Byte
        sendBytes[11] = (byte) (writeQty & 0xFF); // Quantity of
                                                  // Registers Low Byte
        sendBytes[12] = Byte.valueOf(String.valueOf(writeQty * 2)).byteValue(); // Byte
                                                                                // Count
        int arrayIndex = 0;

        // Each register is sent high byte first, and only its low 16 bits are used. For example,
        // 2560 becomes 0x0A, 0x00.
        for (int sendIndex = 13; sendIndex < qtyBytes; sendIndex += 2) {
            sendBytes[sendIndex] = (byte) (writeArrayValues[arrayIndex] >> 8 & 0xFF); // Registers
                                                                                      // Value
                                                                                      // High
                                                                                      // Byte
            sendBytes[sendIndex + 1] = (byte) (writeArrayValues[arrayIndex] & 0xFF); // Registers
                                                                                     // Value
                                                                                     // Low
                                                                                     // Byte
            arrayIndex++;
        }

        String tempString = "";

        try {
            // The connection is made here, on the worker thread, so the Swing event thread does
            // not wait for the connect.
            connectToWriteSocket(serverIP, serverPort);
            // connectToWriteSocket reports failure only through a null writeOut. Returning here
            // skips the send, leaving just its stderr message.
            if (writeOut == null)
                return;
            // The whole frame is handed to the stream in a single write call.
            writeOut.write(sendBytes, 0, qtyBytes);
            // A single read of at most 100 bytes, bounded by the 5-second timeout. A timeout
            // raises SocketTimeoutException, an IOException, and lands in the catch below. If the
            // stream ends at once (read returns -1), the loop below adds nothing.
            bytesRead = writeIn.read(readBytes);
            closeWriteSocket(serverIP);
            // Prints each received byte as an unsigned decimal separated by spaces; the & 0xFF
            // turns byte -1 into 255.
            tempString = String.valueOf(readBytes[0] & 0xFF);

            for (int n = 1; n < bytesRead; n++)
                tempString += " " + String.valueOf(readBytes[n] & 0xFF);

            System.out.println("writeWordArrayThreadCode() data received: "
                    + tempString);
        } catch (IOException e) {
            System.err
                    .println("Couldn't get I/O for the connection to: "
                            + serverIP);
        }
    }

    /**
     * Packs the address type and the four addresses into nine 16-bit words, two octets per word
     * (first * 256 + second), and writes them as registers starting at 16.
     */
    private void btSendActionPerformed(java.awt.event.ActionEvent evt) {
        int temp1 = 0;
        int temp2 = 0;
        int temp3 = 0;
        // Word layout: [0] address type, [1]-[2] IP, [3]-[4] subnet, [5]-[6] gateway, [7]-[8] trap
        // IP.
        int[] writeData = new int[9];

        // With DHCP selected, the text fields are ignored and fixed octet pairs are sent, packed
        // the same way; for example, 192 * 256 + 168 = 49320.
        if (rbDHCP.isSelected()) {
            writeData[0] = 1;
            /* Dynamic IP Setting */
            writeData[1] = 192 * 256 + 168;
            writeData[2] = 1 * 256 + 1;
            writeData[3] = 255 * 256 + 255;
            writeData[4] = 255 * 256 + 0;
            writeData[5] = 192 * 256 + 168;
            writeData[6] = 1 * 256 + 0;
            writeData[7] = 192 * 256 + 169;
            writeData[8] = 1 * 256 + 3;
        } else {
            // With Static selected, each octet is parsed, with non-numeric text becoming 0 and a
            // console message. It is then clamped to 0..255 so the pair fits in 16 bits; "300"
            // becomes 255 and "-4" becomes 0.
            writeData[0] = 2;
            /* Static Address Setting */
            try {
                temp1 = Integer.parseInt(tfIP1.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for IP Address. Setting value to 0.");
                temp1 = 0;
            }

            if (temp1 < 0)
                temp1 = 0;

            if (temp1 > 255)
                temp1 = 255;

            try {
                temp2 = Integer.parseInt(tfIP2.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for IP Address. Setting value to 0.");
                temp2 = 0;
            }

            if (temp2 < 0)
                temp2 = 0;

            if (temp2 > 255)
                temp2 = 255;

            // Example: IP fields 10 and 0 give 10 * 256 + 0 = 2560, which writeWordArrayThreadCode
            // splits back into high byte 10 and low byte 0.
            writeData[1] = temp1 * 256 + temp2;

            try {
                temp1 = Integer.parseInt(tfIP3.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for IP Address. Setting value to 0.");
                temp1 = 0;
            }

            if (temp1 < 0)
                temp1 = 0;

            if (temp1 > 255)
                temp1 = 255;

            try {
                temp2 = Integer.parseInt(tfIP4.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for IP Address. Setting value to 0.");
                temp2 = 0;
            }

            if (temp2 < 0)
                temp2 = 0;

            if (temp2 > 255)
                temp2 = 255;

            writeData[2] = temp1 * 256 + temp2;

            /* Static Subnet Setting */
            try {
                temp1 = Integer.parseInt(tfSubnet1.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for Subnet. Setting value to 0.");
                temp1 = 0;
            }

            if (temp1 < 0)
                temp1 = 0;

            if (temp1 > 255)
                temp1 = 255;

            try {
                temp2 = Integer.parseInt(tfSubnet2.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for Subnet. Setting value to 0.");
                temp2 = 0;
            }

            if (temp2 < 0)
                temp2 = 0;

            if (temp2 > 255)
                temp2 = 255;

            writeData[3] = temp1 * 256 + temp2;

            try {
                temp1 = Integer.parseInt(tfSubnet3.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for Subnet. Setting value to 0.");
                temp1 = 0;
            }

            if (temp1 < 0)
                temp1 = 0;

            if (temp1 > 255)
                temp1 = 255;

            try {
                temp2 = Integer.parseInt(tfSubnet4.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for Subnet. Setting value to 0.");
                temp2 = 0;
            }

            if (temp2 < 0)
                temp2 = 0;

            if (temp2 > 255)
                temp2 = 255;

            writeData[4] = temp1 * 256 + temp2;

            /* Static Gateway Setting */
            try {
                temp1 = Integer.parseInt(tfGateway1.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for Gateway. Setting value to 0.");
                temp1 = 0;
            }

            if (temp1 < 0)
                temp1 = 0;

            if (temp1 > 255)
                temp1 = 255;

            try {
                temp2 = Integer.parseInt(tfGateway2.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for Gateway. Setting value to 0.");
                temp2 = 0;
            }

            if (temp2 < 0)
                temp2 = 0;

            if (temp2 > 255)
                temp2 = 255;

            writeData[5] = temp1 * 256 + temp2;

            try {
                temp1 = Integer.parseInt(tfGateway3.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for Gateway. Setting value to 0.");
                temp1 = 0;
            }

            if (temp1 < 0)
                temp1 = 0;

            if (temp1 > 255)
                temp1 = 255;

            try {
                temp2 = Integer.parseInt(tfGateway4.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured for Gateway. Setting value to 0.");
                temp2 = 0;
            }

            if (temp2 < 0)
                temp2 = 0;

            if (temp2 > 255)
                temp2 = 255;

            writeData[6] = temp1 * 256 + temp2;

            /* Trap IP Setting */
            try {
                temp1 = Integer.parseInt(tfTrapIP1.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured. Setting value to 0.");
                temp1 = 0;
            }

            if (temp1 < 0)
                temp1 = 0;

            if (temp1 > 255)
                temp1 = 255;

            try {
                temp2 = Integer.parseInt(tfTrapIP2.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured. Setting value to 0.");
                temp2 = 0;
            }

            if (temp2 < 0)
                temp2 = 0;

            if (temp2 > 255)
                temp2 = 255;

            writeData[7] = temp1 * 256 + temp2;

            try {
                temp1 = Integer.parseInt(tfTrapIP3.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured. Setting value to 0.");
                temp1 = 0;
            }

            if (temp1 < 0)
                temp1 = 0;

            if (temp1 > 255)
                temp1 = 255;

            try {
                temp2 = Integer.parseInt(tfTrapIP4.getText());
            } catch (NumberFormatException e) {
                System.out
                        .println("NumberFormatException occured. Setting value to 0.");
                temp2 = 0;
            }

            if (temp2 < 0)
                temp2 = 0;

            if (temp2 > 255)
                temp2 = 255;

            writeData[8] = temp1 * 256 + temp2;
        }

        // Start register 16 and quantity 9 match writeData's length. The call returns as soon as
        // the thread starts, and the dialog stays open.
        writeWordArray(16, 9, writeData);
    }

    /**
     * Unlike the write side, any connect failure here ends the JVM with status 1, so
     * readIPThreadCode never continues with null streams. The 5-second timeout again covers reads
     * only.
     */
    public void connectToReadSocket(String serverIP, int serverPort) {
        try {
            readSocket = new Socket(serverIP, serverPort);
            readOut = new DataOutputStream(readSocket.getOutputStream());
            readIn = new DataInputStream(readSocket.getInputStream());
            readSocket.setSoTimeout(5000);
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        } catch (UnknownHostException e) {
            System.err.println("Unknown host: " + serverIP);
            // Exits the whole application, not just this request.
            System.exit(1);
        } catch (IOException e) {
            System.err
                    .println("Couldn't get I/O for the connection to: "
                            + serverIP);
            System.exit(1);
        }
    }

    /**
     * Same close order and exit-on-IOException behaviour as closeWriteSocket, applied to the read
     * socket.
     */
    public void closeReadSocket(String serverIP) {
        try {
            readSocket.close();
            readOut.close();
            readIn.close();
        } catch (IOException e) {
            System.err
                    .println("Couldn't get I/O for the connection to: "
                            + serverIP);
            System.exit(1);
        }
    }

    /**
     * Records the request, starts the "TCPREADIP" worker and returns at once. Results appear in
     * the dialog's fields, not as a return value.
     */
    public void readIP(int startLoc, int quantity, String iniFileString) {
        readStartLoc = startLoc;
        readQty = quantity;
        this.iniFileString = iniFileString;
        // Assigned before start() so that run() can match this thread by identity.
        readIPThread = new Thread(this, "TCPREADIP");
        readIPThread.start();
    }

    /**
     * Sends a Modbus "read holding registers" request (function 3), reads one reply, prints it,
     * then decodes fixed byte offsets into the radio buttons and the sixteen octet fields. The
     * decoding assumes the 9-register layout whatever readQty was.
     */
    public void readIPThreadCode() {
        byte[] sendBytes;
        byte[] readBytes;
        int bytesRead = 0;
        long rawdata = 0;
        float realdata = 0;
        DecimalFormat realFormat = new DecimalFormat("0.0");

        // The request is a fixed 12 bytes: 6 header bytes, then unit, function, address 2 and
        // quantity 2. Those last six bytes are what the length field of 6 counts.
        sendBytes = new byte[12];
        readBytes = new byte[1000];

        /*
         * Build Message to Send
         */
        sendBytes[0] = Byte.valueOf("0").byteValue(); // Transaction High
                                                      // Byte
        sendBytes[1] = Byte.valueOf("0").byteValue(); // Transaction Low
                                                      // Byte
        sendBytes[2] = Byte.valueOf("0").byteValue(); // Protocol High Byte
        sendBytes[3] = Byte.valueOf("0").byteValue(); // Protocol Low Byte
        sendBytes[4] = Byte.valueOf("0").byteValue(); // Length High Byte
        sendBytes[5] = Byte.valueOf("6").byteValue(); // Length Low Byte
        sendBytes[6] = Byte.valueOf("1").byteValue(); // Unit ID
        sendBytes[7] = Byte.valueOf("3").byteValue(); // Function
        // Start and quantity are big-endian; 162 becomes 0x00, 0xA2.
        sendBytes[8] = (byte) (readStartLoc >> 8 & 0xFF); // Starting
                                                          // Address High
        sendBytes[9] = (byte) (readStartLoc & 0xFF); // Starting Address
                                                     // Low
        sendBytes[10] = (byte) (readQty >> 8 & 0xFF); // Quantity of
                                                      // Registers High
                                                      // Byte
        sendBytes[11] = (byte) (readQty & 0xFF); // Quantity of
                                                 // Registers Low Byte
        String tempString = "";

        try {
            connectToReadSocket(serverIP, serverPort);
            readOut.write(sendBytes, 0, 12);

            // A single read into a 1000-byte buffer. In the reply, bytes 0-6 are the header, 7 the
            // function, 8 the byte count, and register data starts at 9.
            bytesRead = readIn.read(readBytes);
            closeReadSocket(serverIP);
            tempString = String.valueOf(readBytes[0] & 0xFF);

            for (int n = 1; n < bytesRead; n++)
                tempString += " " + String.valueOf(readBytes[n] & 0xFF);

            System.out.println("readIPThreadCode() data received: "
                    + tempString);

            // The first register (bytes 9-10, big-endian) is the address type: 1 selects DHCP,
            // anything else Static. setSelected fires no ActionEvent, so the radio listeners do
            // not run and the fields' enabled state is left unchanged.
            if (((readBytes[9] & 0xFF) * 256) + (readBytes[10] & 0xFF) == 1)
                rbDHCP.setSelected(true);
            else
                rbStatic.setSelected(true);

            // The next eight registers are shown as sixteen single unsigned bytes: 11-14 IP, 15-18
            // subnet, 19-22 gateway, 23-26 trap IP. Bytes beyond a short reply are still 0 in the
            // fresh buffer and show as "0".
            rawdata = readBytes[11] & 0xFF;
            tfIP1.setText(String.valueOf(rawdata));

            rawdata = readBytes[12] & 0xFF;
            tfIP2.setText(String.valueOf(rawdata));

            rawdata = readBytes[13] & 0xFF;
            tfIP3.setText(String.valueOf(rawdata));

            rawdata = readBytes[14] & 0xFF;
            tfIP4.setText(String.valueOf(rawdata));

            rawdata = readBytes[15] & 0xFF;
            tfSubnet1.setText(String.valueOf(rawdata));

            rawdata = readBytes[16] & 0xFF;
            tfSubnet2.setText(String.valueOf(rawdata));

            rawdata = readBytes[17] & 0xFF;
            tfSubnet3.setText(String.valueOf(rawdata));

            rawdata = readBytes[18] & 0xFF;
            tfSubnet4.setText(String.valueOf(rawdata));

            rawdata = readBytes[19] & 0xFF;
            tfGateway1.setText(String.valueOf(rawdata));

            rawdata = readBytes[20] & 0xFF;
            tfGateway2.setText(String.valueOf(rawdata));

            rawdata = readBytes[21] & 0xFF;
            tfGateway3.setText(String.valueOf(rawdata));

            rawdata = readBytes[22] & 0xFF;
            tfGateway4.setText(String.valueOf(rawdata));

            rawdata = readBytes[23] & 0xFF;
            tfTrapIP1.setText(String.valueOf(rawdata));

            rawdata = readBytes[24] & 0xFF;
            tfTrapIP2.setText(String.valueOf(rawdata));

            rawdata = readBytes[25] & 0xFF;
            tfTrapIP3.setText(String.valueOf(rawdata));

            rawdata = readBytes[26] & 0xFF;
            tfTrapIP4.setText(String.valueOf(rawdata));

        } catch (IOException e) {
            System.err
                    .println("Couldn't get I/O for the connection to: "
                            + serverIP);
        }
    }

    /**
     * Reads 9 registers starting at 162 and passes iniFileString through unchanged.
     */
    private void btRetrieveActionPerformed(java.awt.event.ActionEvent evt) {
        readIP(162, 9, iniFileString);
    }

    /**
     * Fills the fields from the stored ints on every showing. For type 0 or 1, it then calls
     * rbDHCPActionPerformed directly, which clears and disables the fields it just filled. For
     * Static, only the button is selected, and the fields' enabled state is left as it was.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {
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

        if ((addressType == 1) || (addressType == 0)) {
            rbDHCP.setSelected(true);
            // Passing null is fine because rbDHCPActionPerformed never reads its event.
            rbDHCPActionPerformed(null);
        } else
            rbStatic.setSelected(true);
    }

    /**
     * When DHCP is selected, blanks and disables all sixteen octet fields. The stored ints are
     * untouched, so switching to Static can restore them.
     */
    private void rbDHCPActionPerformed(java.awt.event.ActionEvent evt) {
        if (rbDHCP.isSelected()) {
            // IP
            tfIP1.setText("");
            tfIP2.setText("");
            tfIP3.setText("");
            tfIP4.setText("");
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
    }

    /**
     * When Static is selected, refills the fields from the stored ints, not from text typed
     * earlier, and re-enables them. Edits made before a switch to DHCP and back are therefore
     * replaced.
     */
    private void rbStaticActionPerformed(java.awt.event.ActionEvent evt) {
        if (rbStatic.isSelected()) {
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

            // Trap IP
            tfTrapIP1.setText(String.valueOf(trapIP1));
            tfTrapIP2.setText(String.valueOf(trapIP2));
            tfTrapIP3.setText(String.valueOf(trapIP3));
            tfTrapIP4.setText(String.valueOf(trapIP4));
            tfTrapIP1.setEnabled(true);
            tfTrapIP2.setEnabled(true);
            tfTrapIP3.setEnabled(true);
            tfTrapIP4.setEnabled(true);
        }
    }

    /** Closes the dialog */
    public void doClose(int retStatus) {
        // The status is set before hiding so it is already correct when a modal setVisible(true)
        // returns. The dialog is hidden, not disposed, so it can be shown again and
        // formComponentShown refreshes it.
        returnStatus = retStatus;
        setVisible(false);
    }

    // Variables declaration
    private javax.swing.ButtonGroup bgAddressType;
    /**
     * Component references, all created in initComponents and used by the handlers and worker
     * threads above.
     */
    private javax.swing.JButton btCancel;
    private javax.swing.JButton btOK;
    private javax.swing.JButton btRetrieve;
    private javax.swing.JButton btSend;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JRadioButton rbDHCP;
    private javax.swing.JRadioButton rbStatic;
    private javax.swing.JTextField tfGateway1;
    private javax.swing.JTextField tfGateway2;
    private javax.swing.JTextField tfGateway3;
    private javax.swing.JTextField tfGateway4;
    private javax.swing.JTextField tfIP1;
    private javax.swing.JTextField tfIP2;
    private javax.swing.JTextField tfIP3;
    private javax.swing.JTextField tfIP4;
    private javax.swing.JTextField tfSubnet1;
    private javax.swing.JTextField tfSubnet2;
    private javax.swing.JTextField tfSubnet3;
    private javax.swing.JTextField tfSubnet4;
    private javax.swing.JTextField tfTrapIP1;
    private javax.swing.JTextField tfTrapIP2;
    private javax.swing.JTextField tfTrapIP3;
    private javax.swing.JTextField tfTrapIP4;
}
