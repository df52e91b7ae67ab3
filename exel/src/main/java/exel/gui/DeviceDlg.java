/*
 * Searches the network for devices by broadcasting the text "Hello?" over UDP from two background
 * threads, one on port 6006 and one on port 1234. Each reply whose first six bytes, formatted as a
 * MAC address, start with 00:24:CE is listed with its sender IP. Showing the dialog or pressing
 * Refresh clears the table, disables OK, Cancel and Refresh, and starts both threads; run() routes
 * each thread to its poller by thread identity. Each poller listens until a 5-second receive
 * timeout and retries for up to three rounds while the shared device count is zero. It then sets
 * the shared status label and re-enables the buttons.
 */
package exel.gui;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

//A GUI screen- used as a pop up for searching for, and selecting, a connected device.
//The search runs on two background threads, one per UDP port.

public class DeviceDlg extends javax.swing.JDialog implements Runnable {

    /**
     * Values stored in returnStatus by doClose. RET_CANCEL is also the starting value, and no
     * method here resets the field, so a later showing keeps whatever an earlier OK or Cancel
     * stored.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    
    public int returnStatus = RET_CANCEL;
    /**
     * Count of broadcast-found devices, shared by both poller threads. Only the port 6006 poller
     * resets it to 0, and both timeout handlers read it to choose the status text and to decide
     * whether to retry.
     */
    public int deviceCounter;

    /**
     * Sockets of the two pollers, bound to ports 6006 and 1234. Each is replaced by a new socket
     * on every search round, including retry rounds.
     */
    public DatagramSocket devicePollSocket = null;
    public DatagramSocket devicePollSocket2 = null;
    /**
     * Counts consecutive timed-out rounds with no device found, one counter per poller. The start
     * methods reset it to 0; when it reaches 3 the poller stops retrying and resets it again.
     */
    public int socketTimeoutCounter = 0;
    public int socketTimeoutCounter2 = 0;
    /**
     * False until the poller enters its receive loop. The IOException handlers report an error
     * only while it is still false, that is, for a failure while binding, sending or on the first
     * receive.
     */
    public boolean waitStatus = false;
    public boolean waitStatus2 = false;
    
    /**
     * run() picks a poller by comparing the current thread with these references, so each one must
     * be assigned before its thread is started.
     */
    public Thread devicePollThread = null;
    public Thread devicePollThread2 = null;

    EnterIPDlg eipDlg; //dialog for entering an IP address by hand

    /** Creates new form DeviceDlg */
    public DeviceDlg(JFrame parent, boolean modal) {
        super(parent, modal);
        
        // Set before initComponents so the components built there use it. If the Windows look and
        // feel is unavailable, the exception is ignored and the current one stays. UIManager is
        // global, so this also affects components created later elsewhere.
        try {
            //use the Windows look and feel where available
            javax.swing.UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        catch (Exception error) {
        }        

        
        initComponents();
        // Single selection means getSelectedRow names the one row that
        // populateInverterNameWithDeviceMAC copies from.
        tblDevices.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Built once and reused on every Enter IP press. Because it is modal, its setVisible(true)
        // blocks until it closes.
        eipDlg=new EnterIPDlg(parent,true); //Create the Enter IP dialog
    }

    public int getReturnStatus() {
        return returnStatus;
    }
    
    /**
     * These synchronized methods lock this dialog, so the pollers and the Swing thread take the
     * same monitor as addListItem, removeAllListItems and checkDuplication.
     */
    public synchronized JLabel getSearchStatusLabel(){
        return lbSearchStatus;
    }

    public JButton getOKButton(){
        return btOK;
    }

    public JButton getCancelButton(){
        return btCancel;
    }

    public JButton getRefreshButton(){
        return btRefresh;
    }

    public synchronized JTable getDeviceTable(){
        return tblDevices;
    }

    public synchronized int getDeviceCounter(){
        return deviceCounter;
    }

    public synchronized void setDeviceCounter(int n){
        deviceCounter = n;
    }

    public synchronized void incrementDeviceCounter(){
        deviceCounter = deviceCounter + 1;
    }
    
    /**
     * Called when a search starts. btEnterIP is left enabled, so an address can still be entered
     * by hand during a search.
     */
    public void disableScreenButtons() {
        getOKButton().setEnabled(false);
        getCancelButton().setEnabled(false);
        getRefreshButton().setEnabled(false);
    }

    /**
     * Each poller calls this when it finishes, so the buttons come back as soon as the first
     * poller ends, even while the other is still listening.
     */
    public void enableScreenButtons(){
        getOKButton().setEnabled(true);
        getCancelButton().setEnabled(true);
        getRefreshButton().setEnabled(true);
    }

    /**
     * The retry count is reset so each refresh gets three fresh rounds. The field is assigned
     * before start(), so the new thread finds itself in run().
     */
    public void startDevicePollThread(){
        socketTimeoutCounter = 0;
        devicePollThread = new Thread(this,"DEVICEPOLL");
        devicePollThread.start();
    }

    /**
     * Port 1234 counterpart of startDevicePollThread, with its own retry counter and thread name.
     */
    public void startDevicePollThread2(){
        socketTimeoutCounter2 = 0;
        devicePollThread2 = new Thread(this,"DEVICEPOLL2");
        devicePollThread2.start();
    }
  
    //method to add a row to the table of devices
    public synchronized void addListItem(Object o[]) {
        ((DefaultTableModel)tblDevices.getModel()).addRow(o);
    }

    //method to remove all list items from the table of devices
    public synchronized void removeAllListItems(){
        // The row count is read once, and row 0 is removed that many times, because each removal
        // shifts the remaining rows up. With 3 rows, removeRow(0) runs three times.
        int c = ((DefaultTableModel)tblDevices.getModel()).getRowCount();

        for (int i=0;i<c;i++){
            ((DefaultTableModel)tblDevices.getModel()).removeRow(0);
        }
    }

    //method to check for duplicate list items.
    //returns true if a duplicate is found,
    //returns false if a duplicate is NOT found.
    public synchronized boolean checkDuplication(String strIPAddress) {
        // Compares exact, case-sensitive strings against model column 0, the IP address. Only
        // hand-entered addresses go through this check; the pollers add rows directly.
        int c = ((DefaultTableModel)tblDevices.getModel()).getRowCount();

        for (int i=0;i<c;i++) {
            if (strIPAddress.compareTo(((DefaultTableModel)tblDevices.getModel()).getValueAt(i,0).toString())==0) {
                return true;
            }
        }
        return false;
    }
  
    /**
     * Both threads run this same Runnable. The two separate identity tests send each thread to the
     * poller whose field holds it; a thread matching neither field does nothing.
     */
    public void run(){
        
        Thread curThread = Thread.currentThread();
        if (devicePollThread == curThread){
            devicePollCode();
        }
        
        if (devicePollThread2 == curThread){
            devicePollCode2();
        }

    }
 
    /**
     * Only clears the reference. It neither interrupts nor waits for the thread, so a poller
     * blocked in receive keeps running until its timeout.
     */
    public void stopDevicePollThread(){
        if (devicePollThread != null){
            devicePollThread = null;
        }
    }

    public void stopDevicePollThread2(){
        if (devicePollThread2 != null){
            devicePollThread2 = null;
        }
    }

    public void devicePollCode(){
        
        try {
            int incomingPort = 6006;
            int outgoingPort = 6006;
            
            // Cleared at the start of every round, including retry rounds, so an error before the
            // loop is reported in any round.
            waitStatus=false;

            //Create socket
            devicePollSocket = new DatagramSocket(incomingPort);

            //data byte buffers
            byte[] theIncomingBuffer  = new byte[256]; //not used: the receive packet reuses the outgoing buffer
            // This array is replaced below by the six bytes of "Hello?". That same array also
            // backs the receive packet, so each reply is read into a 6-byte buffer and any bytes
            // beyond the sixth are dropped.
            byte[] theOutgoingBuffer = new byte[256]; //buffer to contain an outgoing datagram

            //Put the local broadcast IP address in a usable format
            String strBroadcastIP=System.getProperty("exel.broadcast", "255.255.255.255");

            // The lookup runs after the socket is bound, so the UnknownHostException handler
            // always has a socket to close.
            InetAddress theBroadcastIP = InetAddress.getByName(strBroadcastIP); //throws UnknownHostException
            
            //A string to hold the MAC address string bytes of the connected device
            String strMACAddress="";

            Object[] rowData = new Object[2]; // one row for (IP address, MAC Address)
            
            //The message broadcast to the Exel devices
            String strData = "Hello?";
            // Only this poller zeroes the shared count. Rows found by the port 1234 poller are
            // added to the same total.
            deviceCounter = 0;

            //set once the received data matches the broadcast message
            boolean theDuplicateConditionBool = false;
            
            
            //Get the data into a byte array that we can use
            theOutgoingBuffer = strData.getBytes();
             
            //Initialize the outgoing packet
            DatagramPacket thePacketToSend = new DatagramPacket(theOutgoingBuffer,theOutgoingBuffer.length,theBroadcastIP,outgoingPort);
            
            devicePollSocket.setSoTimeout(5000); //wait SO_TIMEOUT milliseconds, then throw SocketTimeoutException
            
            // This label update runs on the poller thread, not the Swing event thread.
            getSearchStatusLabel().setText("Searching...");
            devicePollSocket.send(thePacketToSend); //sends the packet out
            
            //Now, we listen...!  Initialize a receive packet
            DatagramPacket theReceivePacket = new DatagramPacket(theOutgoingBuffer,theOutgoingBuffer.length);

            //Listen on the same port for replies from devices; the first packet received is discarded
            devicePollSocket.receive(theReceivePacket);

            while(theDuplicateConditionBool != true) { //keep receiving replies until the socket times out
                waitStatus=true;
            
                devicePollSocket.receive(theReceivePacket);

                // Sender of this reply; it becomes the row's IP column.
                String theReceivedHostAddress = theReceivePacket.getAddress().getHostAddress();
                
                byte[] macBytes = new byte[6];
                // getData returns the packet's 6-byte buffer in place of the array just made, so
                // macBytes[0] to macBytes[5] are the reply's first six bytes.
                macBytes = theReceivePacket.getData();

                // Masking with 0x0ff turns each signed byte into 0..255 before hex formatting, so
                // byte -50 becomes 206 and prints as "ce". Bytes 00 24 CE 01 02 03 give
                // "00:24:ce:01:02:03". The result is always 17 characters, so the 8-character
                // prefix taken below always exists.
                strMACAddress = String.format("%02x:%02x:%02x:%02x:%02x:%02x",macBytes[0]&0x0ff,macBytes[1]&0x0ff,macBytes[2]&0x0ff,macBytes[3]&0x0ff,
                        macBytes[4]&0x0ff,macBytes[5]&0x0ff);
                
                theDuplicateConditionBool = (strData.compareTo(strMACAddress)==0);
                
                //Only list devices whose MAC address has the 00:24:CE prefix
                String strMACAddressSearch = strMACAddress.substring(0, 8);
                
                    // The test ignores case because the format above yields lowercase hex while
                    // the prefix here is uppercase, so "00:24:ce" matches. Other replies are
                    // received and ignored.
                    if (strMACAddressSearch.compareToIgnoreCase("00:24:CE")==0){

                        rowData[0]= theReceivedHostAddress;
                        rowData[1]= strMACAddress;
                    
                        addListItem (rowData);

                        // This shared count is also raised by the port 1234 poller.
                        deviceCounter++;
                    }
            
            
            } //end while()

            devicePollSocket.close(); //closes the socket
        } //end try
        
        catch(UnknownHostException e){
            // This clause and the timeout clause must come before the IOException clause, because
            // both exceptions are subclasses of IOException and the compiler rejects a subclass
            // catch placed after its superclass.
            try {devicePollSocket.close();} catch (Exception err) {}
            
            System.err.println("Unrecognized host IP address.");
            // With a null parent the message is centred on the screen rather than over this
            // dialog, and the poller thread blocks until it is dismissed.
            JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Error", JOptionPane.ERROR_MESSAGE);
            //Stops the device poller
            stopDevicePollThread();
            //Re-enables the screen buttons
            enableScreenButtons();
        }
        
        catch(SocketTimeoutException e){
            try {devicePollSocket.close();} catch (Exception err) {}
            
            // A zero count means no device has been listed, so this poller retries. The first
            // timeout sets the counter to 1 and retries, the second sets 2 and retries, and the
            // third sets 3 and falls through to report no devices. That makes at most three rounds
            // per refresh.
            if (deviceCounter == 0){
                socketTimeoutCounter++;
                
                // The retry is a direct recursive call on the same thread. The socket was closed
                // just above, so the port can be bound again. The return keeps this frame from
                // also running the reporting code below.
                if (socketTimeoutCounter != 3){
                  //if the socket times out and we haven't found a device- simply retry 3 times...
                    devicePollCode();
                    return;
                }
                
                //We found no devices after the three searches!
                socketTimeoutCounter=0;
              
                //Tell the user we didn't find any connected device with the respective MAC address
                getSearchStatusLabel().setText("No devices found:");
            }
            else if(deviceCounter == 1){
                // A nonzero count is reported after the first 5 seconds with no reply, without a
                // retry. Both pollers set this label, so the text that remains is whichever was
                // written last.
                getSearchStatusLabel().setText("" + deviceCounter + " device found successfully:");
            }
            else{
                getSearchStatusLabel().setText("" + deviceCounter + " devices found successfully:");
            }
            //Stops the device poller
            stopDevicePollThread();
            //Re-enables the screen buttons
            enableScreenButtons();
        }
        
        catch(IOException e){
            // Only errors before the receive loop reach this branch; once waitStatus is true, the
            // handler does nothing and the thread ends.
            if (waitStatus==false){
                System.out.println("Socket I/O error.");
                JOptionPane.showMessageDialog(null, "Socket I/O error.", "Error", JOptionPane.ERROR_MESSAGE);
                try {devicePollSocket.close();} catch (Exception err) {}
                //Stops the device poller
                stopDevicePollThread();
                //Re-enables the screen buttons
                enableScreenButtons();
            }
        }
      
    }
    
    /**
     * Port 1234 counterpart of devicePollCode, with its own socket, wait flag and retry counter.
     * It does not reset deviceCounter, so its rows add to the shared total that both timeout
     * handlers read.
     */
    public void devicePollCode2(){
        
        try {
            int incomingPort = 1234;
            int outgoingPort = 1234;
            
            waitStatus2 = false;

            //Create socket
            devicePollSocket2 = new DatagramSocket(incomingPort);

            //data byte buffers
            byte[] theIncomingBuffer  = new byte[256]; //not used: the receive packet reuses the outgoing buffer
            byte[] theOutgoingBuffer = new byte[256]; //buffer to contain an outgoing datagram

            //Put the local broadcast IP address in a usable format
            String strBroadcastIP=System.getProperty("exel.broadcast", "255.255.255.255");

            InetAddress theBroadcastIP = InetAddress.getByName(strBroadcastIP); //throws UnknownHostException
            
            //A string to hold the MAC address string bytes of the connected device
            String strMACAddress="";

            Object[] rowData = new Object[2]; // one row for (IP address, MAC Address)
            
            //The message broadcast to the Exel devices
            String strData = "Hello?";

            //set once the received data matches the broadcast message
            boolean theDuplicateConditionBool = false;
            
            //Get the data into a byte array that we can use
            theOutgoingBuffer = strData.getBytes();
             
            //Initialize the outgoing packet
            DatagramPacket thePacketToSend = new DatagramPacket(theOutgoingBuffer,theOutgoingBuffer.length,theBroadcastIP,outgoingPort);
            
            devicePollSocket2.setSoTimeout(5000); //wait SO_TIMEOUT milliseconds, then throw SocketTimeoutException
            
            getSearchStatusLabel().setText("Searching...");
            // Sent to the same broadcast address as the port 6006 poller; only the port differs.
            devicePollSocket2.send(thePacketToSend); //sends the packet out
            
            //Now, we listen...!  Initialize a receive packet
            DatagramPacket theReceivePacket = new DatagramPacket(theOutgoingBuffer,theOutgoingBuffer.length);

            //Listen on the same port for replies from devices; the first packet received is discarded
            devicePollSocket2.receive(theReceivePacket);

            while(theDuplicateConditionBool != true) { //keep receiving replies until the socket times out
                waitStatus2=true;
            
                devicePollSocket2.receive(theReceivePacket);

                String theReceivedHostAddress = theReceivePacket.getAddress().getHostAddress();
                
                byte[] macBytes = new byte[6];
                macBytes = theReceivePacket.getData();

                // Same six-byte MAC formatting as the port 6006 poller.
                strMACAddress = String.format("%02x:%02x:%02x:%02x:%02x:%02x",macBytes[0]&0x0ff,macBytes[1]&0x0ff,macBytes[2]&0x0ff,macBytes[3]&0x0ff,
                        macBytes[4]&0x0ff,macBytes[5]&0x0ff);
                
                theDuplicateConditionBool = (strData.compareTo(strMACAddress)==0);
                
                //Only list devices whose MAC address has the 00:24:CE prefix
                String strMACAddressSearch = strMACAddress.substring(0, 8);
                
                // Matching replies are added without a duplicate check, so a device answering on
                // both ports appears in two rows.
                if (strMACAddressSearch.compareToIgnoreCase("00:24:CE")==0){
                    
                    rowData[0] = theReceivedHostAddress;
                    rowData[1] = strMACAddress;
                    
                    addListItem (rowData);

                    deviceCounter++;

                }
                
            
            } //end while()

            devicePollSocket2.close(); //closes the socket
        } //end try
        
        catch(UnknownHostException e){
            try {devicePollSocket2.close();} catch (Exception err) {}
            
            System.err.println("Unrecognized host IP address.");
            JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Error", JOptionPane.ERROR_MESSAGE);
            //Stops the device poller
            stopDevicePollThread2();
            //Re-enables the screen buttons
            enableScreenButtons();
        }
        
        catch(SocketTimeoutException e){
            try {devicePollSocket2.close();} catch (Exception err) {}
            
            // The count includes the other poller's finds, so this poller stops retrying once
            // either poller has listed a device.
            if (deviceCounter == 0){
                socketTimeoutCounter2++;
                
                if (socketTimeoutCounter2 != 3){
                  //if the socket times out and we haven't found a device- simply retry 3 times...
                    devicePollCode2();
                    return;
                }
                
                //We found no devices after the three searches!
                socketTimeoutCounter2=0;
                
                getSearchStatusLabel().setText("No devices found:");
            }
            else if(deviceCounter == 1){
                getSearchStatusLabel().setText("" + deviceCounter + " device found successfully:");
            }
            else{
                getSearchStatusLabel().setText("" + deviceCounter + " devices found successfully:");
            }
            //Stops the device poller
            stopDevicePollThread2();
            //Re-enables the screen buttons
            enableScreenButtons();
        }
        
        catch(IOException e){
            // As in the port 6006 poller, only errors raised before the loop is entered are
            // reported.
            if (waitStatus2==false){
                System.out.println("Socket I/O error.");
                JOptionPane.showMessageDialog(null, "Socket I/O error.", "Error", JOptionPane.ERROR_MESSAGE);
                try {devicePollSocket2.close();} catch (Exception err) {}
                //Stops the device poller
                stopDevicePollThread2();
                //Re-enables the screen buttons
                enableScreenButtons();
            }
        }
      
    }
    
    /**
     * Builds the widgets, a two-column read-only table model, listeners that forward events to the
     * handler methods, and a GroupLayout from the org.jdesktop.layout library. The final pack()
     * sizes the non-resizable dialog from the preferred sizes set here.
     */
    private void initComponents() {
        pnMain = new javax.swing.JPanel();
        spDevices = new javax.swing.JScrollPane();
        tblDevices = new javax.swing.JTable();
        btOK = new javax.swing.JButton();
        btCancel = new javax.swing.JButton();
        btRefresh = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        tfInverterName = new javax.swing.JTextField();
        tfInverterDesc = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lbSearchStatus = new javax.swing.JLabel();
        tfCurrMACAddress = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        btEnterIP = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Find Device");
        setResizable(false);
        // Every time the dialog becomes visible, formComponentShown starts a new search.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        spDevices.setBackground(new java.awt.Color(255, 255, 255));
        tblDevices.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "IP Address", "MAC Address"
            }
        ) {
            // These arrays are indexed by model column: both columns hold Strings and neither can
            // be edited from the table.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblDevices.setShowHorizontalLines(false);
        tblDevices.setShowVerticalLines(false);
        // Mouse release and key release both copy the selected row's MAC into the inverter name
        // field, so selection by click or by arrow keys is handled. Mouse clicks go to an empty
        // handler.
        tblDevices.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblDevicesMouseClicked(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                tblDevicesMouseReleased(evt);
            }
        });
        tblDevices.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblDevicesKeyReleased(evt);
            }
        });

        spDevices.setViewportView(tblDevices);

        btOK.setText("OK");
        btOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btOKActionPerformed(evt);
            }
        });

        btCancel.setText("Cancel");
        btCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCancelActionPerformed(evt);
            }
        });

        btRefresh.setText("Refresh");
        btRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRefreshActionPerformed(evt);
            }
        });

        jLabel1.setText("Inverter Name:");

        jLabel2.setText("Inverter Description:");

        jLabel3.setText("(optional)");

        jLabel4.setText("(optional)");

        tfCurrMACAddress.setEditable(false);

        jLabel5.setText("Current MAC Address:");

        btEnterIP.setText("Enter IP");
        btEnterIP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btEnterIPActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnMainLayout = new org.jdesktop.layout.GroupLayout(pnMain);
        pnMain.setLayout(pnMainLayout);
        pnMainLayout.setHorizontalGroup(
            pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnMainLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnMainLayout.createSequentialGroup()
                        .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel2)
                            .add(jLabel1)
                            .add(jLabel5))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, tfInverterDesc, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                            .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, tfInverterName)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, tfCurrMACAddress, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE))))
                    .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, lbSearchStatus, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, spDevices, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(btCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 71, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btOK, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 71, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3)
                    .add(jLabel4)
                    .add(btRefresh, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 71, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btEnterIP))
                .addContainerGap())
        );

        pnMainLayout.setVerticalGroup(
            pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnMainLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(lbSearchStatus)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(spDevices, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 196, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pnMainLayout.createSequentialGroup()
                        .add(btOK)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btCancel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(btRefresh)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btEnterIP)))
                .add(14, 14, 14)
                .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(tfCurrMACAddress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(jLabel3)
                    .add(tfInverterName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(jLabel4)
                    .add(tfInverterDesc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Gives jLabel2 and the status label the same height.
        pnMainLayout.linkSize(new java.awt.Component[] {jLabel2, lbSearchStatus}, org.jdesktop.layout.GroupLayout.VERTICAL);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnMain, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnMain, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        pack();
    }

    public void tblDevicesMouseClicked(MouseEvent m_e) {
    }

    /**
     * Both OK and Cancel only record a status through doClose; the dialog stays visible.
     */
    public void btCancelActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    public void btOKActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_OK);
    }

    /**
     * Passing null works because the refresh handler never reads its event.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {
        btRefreshActionPerformed(null);
    }

    /**
     * Order matters: the table is cleared and the buttons disabled before either thread starts, so
     * no new reply row is wiped and Refresh cannot start a second overlapping search.
     */
    private void btRefreshActionPerformed(java.awt.event.ActionEvent evt) {
        removeAllListItems();
        
        disableScreenButtons();
        
        startDevicePollThread();
        
        startDevicePollThread2();
    }

    /**
     * Blocks on the modal Enter IP dialog. It then adds the entered address with an empty MAC
     * column, unless checkDuplication finds it already in column 0.
     */
    private void btEnterIPActionPerformed(java.awt.event.ActionEvent evt) {
        Object rowData[] = new Object[2];
        
        eipDlg.setLocationRelativeTo(this);
        eipDlg.setVisible(true);
        
        if (eipDlg.getReturnStatus()== 1){ //OK was pressed in the Enter IP dialog
            if (checkDuplication(eipDlg.getIPAddress())==false){
                rowData[0]= eipDlg.getIPAddress();
                // Because the MAC is empty, selecting this row later clears the inverter name
                // field.
                rowData[1]= "";
                addListItem (rowData); 
            }
            else{
                JOptionPane.showMessageDialog(this, "IP Address already in list.", "Attention", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Finds the MAC column by view position: if view column 0 is titled "IP Address", the MAC is
     * column 1, otherwise column 0. JTable.getValueAt uses view indexes, so this still works after
     * the user drags the columns into the other order. With no selection, getSelectedRow returns
     * -1 and the field is left unchanged.
     */
    public void populateInverterNameWithDeviceMAC(){
        int col1 = 0;
        int col2 = 0;
        if (tblDevices.getColumnName(0).compareTo("IP Address") == 0){
            col1 = 0;
            col2 = 1;
        }
        else{
            col1 = 1;
            col2 = 0;
        }
        
        int selectedRow = tblDevices.getSelectedRow();
        if (selectedRow < 0){
            return; //nothing selected
        }
        
        tfInverterName.setText((tblDevices.getValueAt(selectedRow,col2)).toString());
    }

    private void tblDevicesMouseReleased(java.awt.event.MouseEvent evt) {
        populateInverterNameWithDeviceMAC();
    }

    private void tblDevicesKeyReleased(java.awt.event.KeyEvent evt) {
        populateInverterNameWithDeviceMAC();
    }
   
    /** Stores the return status of the dialog */
    public void doClose(int retStatus) {
        // Only stores the status. It neither hides nor disposes the dialog, so a caller that needs
        // it closed must close it.
        returnStatus = retStatus;

    }

    // Variables declaration
    public javax.swing.JButton btCancel;
    public javax.swing.JButton btEnterIP;
    public javax.swing.JButton btOK;
    public javax.swing.JButton btRefresh;
    public javax.swing.JLabel jLabel1;
    public javax.swing.JLabel jLabel2;
    public javax.swing.JLabel jLabel3;
    public javax.swing.JLabel jLabel4;
    public javax.swing.JLabel jLabel5;
    /**
     * Written by both pollers: "Searching..." at the start of each round, then the result text.
     */
    public javax.swing.JLabel lbSearchStatus;
    public javax.swing.JPanel pnMain;
    public javax.swing.JScrollPane spDevices;
    /**
     * Model column 0 holds the IP address and column 1 the MAC address.
     */
    public javax.swing.JTable tblDevices;
    public javax.swing.JTextField tfCurrMACAddress;
    public javax.swing.JTextField tfInverterDesc;
    /**
     * Filled with the selected row's MAC by populateInverterNameWithDeviceMAC.
     */
    public javax.swing.JTextField tfInverterName;
    // End of variables declaration

}
