/*
 * Shows a Swing dialog for editing three phase calibration pairs and an AC voltage/current option,
 * and sends them to a networked unit over TCP. The owner stores the values through the
 * synchronized setters and sets the server address and port before showing the dialog. Each time
 * the dialog becomes visible, formComponentShown copies those values into the text fields and
 * radio buttons. Send validates the six fields, packs each voltage/current pair into one 16-bit
 * word and adds an option word, then hands the four words to writeWordArray. That method builds a
 * binary register-write frame on a background thread, opens a fresh socket, sends the frame and
 * prints the reply. A matching read path sends a register-read request for a phase-specific block
 * and prints selected reply bytes; one run method serves every worker thread and picks the task by
 * which thread field matches the current thread.
 */
package exel.gui;

import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

/**
 * The dialog is also the Runnable target of every worker thread it starts, so run has to tell the
 * tasks apart by thread identity rather than by separate Runnable objects.
 */
public class NEBS_EnergyCalDlg extends javax.swing.JDialog implements Runnable {
    /**
     * Each thread field holds the thread last started for its task and is overwritten on every new
     * start. run performs a task only for a thread that is still stored in the matching field when
     * it begins.
     */
    private Thread readSysCalThread = null;
    private Thread writeWordArrayThread = null;

    /**
     * Indexes 0, 1 and 2 hold phases 1, 2 and 3; the high array feeds the voltage fields and the
     * low array feeds the current fields. Send reads the text fields directly and does not write
     * its results back here.
     */
    private int[] lineVoltCalHigh,lineVoltCalLow;
    /**
     * Together these form the option word. formComponentShown joins them as high*256 + low, each
     * masked to one byte, to choose the radio buttons.
     */
    private int hbl1CalHigh,hbl1CalLow;
    
    /**
     * Parameters of the pending read, set by readSysCal just before its thread starts and read by
     * readSysCalThreadCode on that thread.
     */
    private int readStartLoc,readQty;
    /**
     * Stored by readSysCal; btReadActionPerformed passes the current value back in on each read.
     */
    private String iniFileString;
    
    /**
     * Each write opens and closes its own socket. This field is set to null when connecting fails,
     * and writeWordArrayThreadCode checks for that before touching the streams.
     */
    private Socket writeSocket;
    /**
     * Read-side socket. A failed connect on this side ends the process, so the field is not left
     * null for callers to check.
     */
    private Socket readSocket;
    private DataOutputStream writeOut, readOut;
    private DataInputStream writeIn, readIn;
    /**
     * Register start, word count and word values for the pending write. writeWordArray fills these
     * into a fresh array before starting its thread, so later changes to the caller's array do not
     * reach the worker.
     */
    private int writeStartLoc,writeQty;
    private int[] writeArrayValues;
    /**
     * Target of both sockets. Set it through the setters before Send; the connect methods assign
     * the same values they are given back to these fields.
     */
    private String serverIP;
    private int serverPort;
    /**
     * Thread that keeps Send disabled for a few seconds after each send.
     */
    private Thread sendButtonToggleThread = null;
    JFrame parentFrame;
    
    private boolean isSM2;
    
    
    
    /** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 1;
    
    /** Creates new form NEBS_EnergyCalDlg */
    public NEBS_EnergyCalDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first, because the lines below hide components that it creates.
        initComponents();
        
        // Three entries, one per phase, all starting at 0. A dialog shown before any setter call
        // therefore shows 0 in every field and selects 200A and 120V.
        lineVoltCalHigh = new int[3];
        lineVoltCalLow = new int[3];
        
        // Hides the read button, the phase selector, the OK button and both check boxes, which
        // leaves Send and Close as the user's only visible actions. The hidden components keep
        // their listeners.
        btRead.setVisible(false);
        cbPhaseNumber.setVisible(false);
        btOK.setVisible(false);
        chbx277V.setVisible(false);
        chbx500A.setVisible(false);
        
    }
    
    /**
     * Starts as RET_CANCEL. Only btOK sets RET_OK, and closing from the window frame leaves the
     * status unchanged.
     */
    private int returnStatus = RET_CANCEL;
    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        return returnStatus;
    }
    /**
     * Hands out the hidden OK button itself, so the owner can change its state or attach its own
     * listeners.
     */
    public JButton getOKButton(){
        return btOK;
    }
    public JButton getCancelButton(){
        return btCancel;
    }
    
    /**
     * The getters and setters share the dialog's monitor. An owner writing from another thread and
     * formComponentShown reading on the event thread therefore see the latest value written.
     */
    public synchronized int getCal1High(){
        return lineVoltCalHigh[0];
    }
    public synchronized int getCal1Low(){
        return lineVoltCalLow[0];
    }
    
    public synchronized int getCal2High(){
        return lineVoltCalHigh[1];
    }
    
    public synchronized int getCal2Low(){
        return lineVoltCalLow[1];
    }
    
    public synchronized int getCal3High(){
        return lineVoltCalHigh[2];
    }
    
    public synchronized int getCal3Low(){
        return lineVoltCalLow[2];
    }
    
    public synchronized int getHBL1High(){
        return hbl1CalHigh;
    }
    
    public synchronized int getHBL1Low(){
        return hbl1CalLow;
    }
    
    /**
     * Call this and setServerPort before Send. The worker thread connects with whatever these
     * fields hold at the moment it runs.
     */
    public void setServerIP(String serverIP){
        this.serverIP = serverIP;
    }
    
    public void setServerPort(int serverPort){
        this.serverPort = serverPort;
    }
    
    
    /**
     * These store the values that formComponentShown copies into the text fields. Set them before
     * the dialog is shown: a change made while it is visible reaches the fields only the next time
     * it is shown.
     */
    public synchronized void setCal1High(int value){
        lineVoltCalHigh[0] = value;
    }
    public synchronized void setCal1Low(int value){
        lineVoltCalLow[0] = value;
    }
    
    public synchronized void setCal2High(int value){
        lineVoltCalHigh[1] = value;
    }
    
    public synchronized void setCal2Low(int value){
        lineVoltCalLow[1] = value;
    }
    
    public synchronized void setCal3High(int value){
        lineVoltCalHigh[2] = value;
    }
    
    public synchronized void setCal3Low(int value){
        lineVoltCalLow[2] = value;
    }
    
    /**
     * High byte of the option word. Only its low 8 bits count when the word is rebuilt, so 0x101
     * contributes the same as 1.
     */
    public synchronized void setHBL1High(int hbl1CalHigh) {
        this.hbl1CalHigh = hbl1CalHigh;
    }
    
    public synchronized void setHBL1Low(int hbl1CalLow) {
        this.hbl1CalLow = hbl1CalLow;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // bgABBussOption and bgPOPKOption receive no buttons here. bgACVOption and bgACIOption,
        // filled further down, are the groups that make the voltage and current choices exclusive.
        bgABBussOption = new javax.swing.ButtonGroup();
        bgPOPKOption = new javax.swing.ButtonGroup();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        tfInvCurrLCD = new javax.swing.JTextField();
        tfInvVoltLCD = new javax.swing.JTextField();
        tfUtilCurrLCD = new javax.swing.JTextField();
        tfUtilVoltLCD = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jButton7 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        tfInvVoltMeter = new javax.swing.JTextField();
        tfInvCurrMeter = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        tfUtilVoltMeter = new javax.swing.JTextField();
        tfUtilCurrMeter = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        tfHBL1BCal = new javax.swing.JTextField();
        tfHBL1ACal = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        cbPhaseNumber = new javax.swing.JComboBox();
        bgACVOption = new javax.swing.ButtonGroup();
        bgACIOption = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        btCancel = new javax.swing.JButton();
        btOK = new javax.swing.JButton();
        btSend = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        tfPhase2VoltCal = new javax.swing.JTextField();
        tfPhase2CurrCal = new javax.swing.JTextField();
        tfPhase1VoltCal = new javax.swing.JTextField();
        tfPhase1CurrCal = new javax.swing.JTextField();
        tfPhase3VoltCal = new javax.swing.JTextField();
        tfPhase3CurrCal = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        rb120V = new javax.swing.JRadioButton();
        rb277V = new javax.swing.JRadioButton();
        rb200A = new javax.swing.JRadioButton();
        rb500A = new javax.swing.JRadioButton();
        rb25A = new javax.swing.JRadioButton();
        btRead = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        chbx277V = new javax.swing.JCheckBox();
        chbx500A = new javax.swing.JCheckBox();

        jLabel22.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel22.setText("——");

        jLabel23.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel23.setText("——");

        jLabel21.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel21.setText("——");

        jLabel19.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel19.setText("——");

        jLabel18.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel18.setText("——");

        jLabel14.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText("——");

        jLabel5.setText("LCD");

        jButton7.setText("Calculate");
        jButton7.setEnabled(false);

        jButton3.setText("Calculate");
        jButton3.setEnabled(false);

        jButton8.setText("Calculate");
        jButton8.setEnabled(false);

        jButton1.setText("Calculate");
        jButton1.setEnabled(false);

        jButton5.setText("Calculate");
        jButton5.setEnabled(false);

        jButton6.setText("Calculate");
        jButton6.setEnabled(false);

        jButton2.setText("Calculate");
        jButton2.setEnabled(false);

        jButton4.setText("Calculate");
        jButton4.setEnabled(false);

        jLabel6.setText("Meter");

        jLabel27.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel27.setText("——");
        jLabel27.setPreferredSize(new java.awt.Dimension(20, 12));

        jLabel29.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel29.setText("——");
        jLabel29.setPreferredSize(new java.awt.Dimension(20, 12));

        jLabel4.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("——");

        jLabel11.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel11.setText("——");

        jLabel12.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel12.setText("——");

        jLabel20.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel20.setText("——");

        jLabel9.setText("HBL1A:");

        jLabel8.setText("HBL1B:");

        // Holds the strings 1, 2 and 3, which btReadActionPerformed parses to pick a register
        // block. It starts disabled, and the constructor also hides it.
        cbPhaseNumber.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "1", "2", "3" }));
        cbPhaseNumber.setEnabled(false);
        cbPhaseNumber.setPreferredSize(new java.awt.Dimension(60, 20));
        cbPhaseNumber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbPhaseNumberActionPerformed(evt);
            }
        });

        // Closing from the window frame disposes the dialog. Close and OK instead go through
        // doClose, which only hides the dialog and keeps the instance for reuse.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Energy Calibration");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });
        // componentShown fires on each change to visible. Every showing therefore reloads the
        // fields from the stored values and discards any edits that were not sent.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                formComponentHidden(evt);
            }
        });

        // Labelled Close, but it records RET_CANCEL through doClose.
        btCancel.setText("Close");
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

        // Starts validation and the network write; see btSendActionPerformed.
        btSend.setText("Send");
        btSend.setPreferredSize(new java.awt.Dimension(65, 23));
        btSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSendActionPerformed(evt);
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Parameters"));
        jLabel1.setText("Phase 2 Voltage:");

        jLabel2.setText("Phase 2 Current:");

        jLabel15.setText("Phase 1 Voltage:");

        jLabel16.setText("Phase 1 Current:");

        jLabel3.setText("Phase 3 Voltage:");

        jLabel17.setText("Phase 3 Current:");

        jLabel7.setText("Cal. Factor");

        jLabel28.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel28.setText("——");
        jLabel28.setEnabled(false);
        jLabel28.setPreferredSize(new java.awt.Dimension(20, 12));

        jLabel30.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel30.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel30.setText("——");
        jLabel30.setEnabled(false);
        jLabel30.setPreferredSize(new java.awt.Dimension(20, 12));

        jLabel26.setText("AC Current:");

        jLabel31.setText("AC Voltage:");

        // Each group allows one selection at a time. The initial choices of 120V and 200A match
        // the default branch of formComponentShown.
        bgACVOption.add(rb120V);
        rb120V.setSelected(true);
        rb120V.setText("120V");

        bgACVOption.add(rb277V);
        rb277V.setText("277V");

        bgACIOption.add(rb200A);
        rb200A.setSelected(true);
        rb200A.setText("200A CT");

        bgACIOption.add(rb500A);
        rb500A.setText("500A CT");

        // 25A joins the same group as 200A and 500A, so picking it clears the other two current
        // options.
        bgACIOption.add(rb25A);
        rb25A.setText("25A CT");

        // Inner panel layout: a trailing-aligned column of labels with 60-pixel fields beside it,
        // then the voltage row and the current row of radio buttons beneath.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(rb120V)
                .addGap(18, 18, 18)
                .addComponent(rb277V)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel26, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(jLabel3, GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel17, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel1, GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel15, GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel16, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel31, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(tfPhase3VoltCal, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addComponent(tfPhase3CurrCal, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel30, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addComponent(tfPhase2CurrCal, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                            .addComponent(tfPhase1VoltCal, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel7)
                            .addComponent(tfPhase2VoltCal, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tfPhase1CurrCal, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(rb200A)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rb25A)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rb500A)))
                .addContainerGap(9, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(tfPhase1VoltCal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(tfPhase1CurrCal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(tfPhase2VoltCal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(tfPhase2CurrCal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(jLabel30, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(tfPhase3VoltCal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel17)
                    .addComponent(tfPhase3CurrCal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(28, 28, 28)
                .addComponent(jLabel31)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rb120V)
                    .addComponent(rb277V))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel26)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rb200A)
                    .addComponent(rb500A)
                    .addComponent(rb25A))
                .addContainerGap())
        );

        btRead.setText("Read");
        btRead.setPreferredSize(new java.awt.Dimension(65, 23));
        btRead.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btReadActionPerformed(evt);
            }
        });

        // States the 0 to 255 range that btSendActionPerformed enforces, and that 128 stands for a
        // factor of zero. The dialog sends the number as typed, without shifting it by 128.
        jLabel10.setText("<html>\nNote: Cal factors must be in the range of 0 to 255. 128 represents a cal factor of 0 and so any number less than 128 will be negative.\n</html>\n");

        chbx277V.setText("277V");

        chbx500A.setText("500a CT");

        // Outer panel layout: the parameters panel on the left, a column with Send, Read, the note
        // and Close on the right, and the check boxes and OK along the bottom.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(chbx277V)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chbx500A)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btOK, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(btRead, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btSend, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(btCancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(btSend, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btRead, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btCancel)
                    .addComponent(chbx500A)
                    .addComponent(chbx277V)
                    .addComponent(btOK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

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
        // Sizes the dialog to the preferred sizes above. setResizable(false) keeps it at that
        // size.
        pack();
    }//GEN-END:initComponents

    private void btOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btOKActionPerformed
        // Records RET_OK and hides the dialog; the button itself is hidden by the constructor.
        doClose(RET_OK);
    }//GEN-LAST:event_btOKActionPerformed
    
    private void cbPhaseNumberActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbPhaseNumberActionPerformed
        
    }//GEN-LAST:event_cbPhaseNumberActionPerformed
    
    private void formComponentHidden(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentHidden
        
    }//GEN-LAST:event_formComponentHidden
    
    /**
     * Copies the six stored factors into the text fields and turns the option word back into radio
     * choices. The cases mirror the sums btSendActionPerformed builds: 25A adds 8, 500A adds 2 and
     * 277V adds 32.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        int hbl1;
        
        tfPhase1VoltCal.setText(String.valueOf(getCal1High()));
        tfPhase1CurrCal.setText(String.valueOf(getCal1Low()));
        tfPhase2VoltCal.setText(String.valueOf(getCal2High()));
        tfPhase2CurrCal.setText(String.valueOf(getCal2Low()));
        tfPhase3VoltCal.setText(String.valueOf(getCal3High()));
        tfPhase3CurrCal.setText(String.valueOf(getCal3Low()));
        
        // Example: high 0 and low 40 give 40, which selects 25A and 277V. High 1 and low 2 give
        // 258, which matches no case and falls through to 200A and 120V.
        hbl1 = ((getHBL1High()*0x100) & 0xFF00) + (getHBL1Low() & 0x00FF);
        switch (hbl1) {
            case 2: // 500A and 120V
                rb500A.setSelected(true);
                rb120V.setSelected(true);
                break;
            case 8: // 25A and 120V
                rb25A.setSelected(true);
                rb120V.setSelected(true);
                break;
            case 40: // 25A and 277V
                rb25A.setSelected(true);
                rb277V.setSelected(true);
                break;
            case 34: // 500A and 277V
                rb500A.setSelected(true);
                rb277V.setSelected(true);
                break;
            case 32: // 200A and 277V
                rb200A.setSelected(true);
                rb277V.setSelected(true);
                break;
            // Any value not listed, including 0, selects both defaults. Every branch sets one
            // button in each group, so the previous selection is replaced.
            default: // 200A and 120V
                rb200A.setSelected(true);
                rb120V.setSelected(true);
                break;
        }        
    }//GEN-LAST:event_formComponentShown
    
    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        
    }//GEN-LAST:event_formWindowClosed
    
    /**
     * Runs on the event thread. It validates and packs the fields, starts the write thread and the
     * button-disable thread, and returns without waiting for the reply.
     */
    private void btSendActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btSendActionPerformed
        int startLoc, qty;
        int hbl1CalHigh;
        int[] calFactors = new int[4]; // array to hold the Phase1,2,3 Cal Factors as well as the AC voltage/current option
        hbl1CalHigh = 0;

        startLoc = 35; // Cal Factors are written starting at register 35
        // qty is equal to the size of the calFactors[] array
        qty = 4;

        int cal1High, cal1Low, cal2High, cal2Low, cal3High, cal3Low;
        cal1High = 0;
        cal1Low = 0;
        cal2High = 0;
        cal2Low = 0;
        cal3High = 0;
        cal3Low = 0;

        // A blank or non-numeric field becomes 0, prints a console note and is accepted, because 0
        // lies inside the range. Only a number outside 0 to 255 stops the send and shows a dialog;
        // the other five fields follow the same rule.
        try {
            cal1High = Integer.parseInt(tfPhase1VoltCal.getText());
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException occured for Phase 1 Voltage Calibration. Setting value to 0.");
            cal1High = 0;
        }

        if ((cal1High < 0) || (cal1High > 255)) {
            // user input for cal factor out of range.  Display Message Dialog to user.
            JOptionPane.showMessageDialog(this, "Phase 1 Voltage cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            // Returning here sends nothing and leaves Send enabled. Fields parsed earlier are
            // discarded, and fields after this one are never checked.
            return;
        }

        try {
            cal1Low = Integer.parseInt(tfPhase1CurrCal.getText());
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException occured for Phase 1 Current Calibration. Setting value to 0.");
            cal1Low = 0;
        }

        if ((cal1Low < 0) || (cal1Low > 255)) {
            // user input for cal factor out of range.  Display Message Dialog to user.
            JOptionPane.showMessageDialog(this, "Phase 1 Current cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The voltage factor goes in the high byte and the current factor in the low byte: 130 and
        // 120 give 130*256 + 120 = 33400. The masks only change values outside 0 to 255, which the
        // checks above already rejected.
        calFactors[0] = ((cal1High * 0x100) & 0xFF00) + (cal1Low & 0x00FF);

        System.out.println("Phase 1 Voltage & Cal. Factor = " + calFactors[0]);

        try {
            cal2High = Integer.parseInt(tfPhase2VoltCal.getText());
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException occured for Phase 2 Voltage Calibration. Setting value to 0.");
            cal2High = 0;
        }

        if ((cal2High < 0) || (cal2High > 255)) {
            // user input for cal factor out of range.  Display Message Dialog to user.
            JOptionPane.showMessageDialog(this, "Phase 2 Voltage cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            cal2Low = Integer.parseInt(tfPhase2CurrCal.getText());
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException occured for Phase 2 Current Calibration. Setting value to 0.");
            cal2Low = 0;
        }

        if ((cal2Low < 0) || (cal2Low > 255)) {
            // user input for cal factor out of range.  Display Message Dialog to user.
            JOptionPane.showMessageDialog(this, "Phase 2 Current cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Second word, packed the same way as the first: 128 and 128 give 32896.
        calFactors[1] = ((cal2High * 0x100) & 0xFF00) + (cal2Low & 0x00FF);

        System.out.println("Phase 2 Voltage & Cal. Factor = " + calFactors[1]);

        try {
            cal3High = Integer.parseInt(tfPhase3VoltCal.getText());
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException occured for Phase 3 Voltage Calibration. Setting value to 0.");
            cal3High = 0;
        }

        if ((cal3High < 0) || (cal3High > 255)) {
            // user input for cal factor out of range.  Display Message Dialog to user.
            JOptionPane.showMessageDialog(this, "Phase 3 Voltage cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            cal3Low = Integer.parseInt(tfPhase3CurrCal.getText());
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException occured for Phase 3 Current Calibration. Setting value to 0.");
            cal3Low = 0;
        }

        if ((cal3Low < 0) || (cal3Low > 255)) {
            // user input for cal factor out of range.  Display Message Dialog to user.
            JOptionPane.showMessageDialog(this, "Phase 3 Current cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Third word, with the same layout as the first two.
        calFactors[2] = ((cal3High * 0x100) & 0xFF00) + (cal3Low & 0x00FF);

        System.out.println("Phase 3 Voltage & Cal. Factor = " + calFactors[2]);

        // The option word is a sum. 25A adds 8, or else 500A adds 2 (200A adds nothing), and 277V
        // adds 32. For example, 500A with 277V gives 34, which is one of the values
        // formComponentShown maps back.
        hbl1CalHigh = 0;
        if (rb25A.isSelected()) hbl1CalHigh += 8;
        else if (rb500A.isSelected()) hbl1CalHigh += 2;
        if (rb277V.isSelected()) hbl1CalHigh += 32;

        // Sent as the whole fourth word, so its high byte is 0.
        calFactors[3] = hbl1CalHigh;

        System.out.println("AC Voltage & Current = " + calFactors[3]);
        // The four words go to consecutive registers starting at 35, in the order phase 1, phase
        // 2, phase 3, option.
        writeWordArray(startLoc, qty, calFactors);
        // Started after the write thread. It disables Send for five seconds, which blocks repeat
        // clicks during that time whether or not the write has finished.
        sendButtonToggle();
    }//GEN-LAST:event_btSendActionPerformed
    
    /**
     * Shared entry point for all three worker threads. It compares the current thread with each
     * thread field and runs the task whose field matches.
     */
    public void run(){
        Thread currentThread = Thread.currentThread();
        if (writeWordArrayThread == currentThread){
            writeWordArrayThreadCode();
        }
        if (readSysCalThread == currentThread){
            readSysCalThreadCode();
        }
        if (sendButtonToggleThread == currentThread){
            sendButtonToggleThreadCode();
        }
    }
    
    /**
     * Starts a fresh thread on each call and overwrites the field that run checks.
     */
    public void sendButtonToggle(){
        // start thread
        sendButtonToggleThread = new Thread(this,"SENDBUTTONTOGGLE");
        sendButtonToggleThread.start();
    }
    
    public void sendButtonToggleThreadCode(){
        // Runs off the event thread. The 5000 ms sleep keeps Send disabled for five seconds, and
        // an interrupt ends the wait early and re-enables the button.
        btSend.setEnabled(false);
        try{ Thread.sleep(5000); }
        catch(InterruptedException e){  }
        btSend.setEnabled(true);
    }
    
    /**
     * Any failure to connect is printed and leaves writeSocket null. Callers therefore check it
     * before using the streams.
     */
    public void connectToWriteSocket(String address, int port){
        try{
            writeSocket = new Socket(address,port);
            writeOut = new DataOutputStream(writeSocket.getOutputStream());
            writeIn = new DataInputStream(writeSocket.getInputStream());
            // A later read on writeIn that waits 5000 ms with no data throws an IOException, which
            // writeWordArrayThreadCode catches and reports.
            writeSocket.setSoTimeout(5000);
            //Sets the socket timeout value in milliseconds
            serverIP = address;
            serverPort = port;
        }
        catch(UnknownHostException e){
            System.err.println("Unknown host: "+ address);
            writeSocket = null;
        }
        catch(IOException e){
            System.err.println("Couldn't get I/O for the connection "
                    +"to: "+address);
            writeSocket = null;
        }
    }
    
    /**
     * Closes the socket and both streams. An I/O error here exits the application.
     */
    public void closeWriteSocket(String hostname){
        try{
            writeSocket.close();
            writeOut.close();
            writeIn.close();
        }
        catch(IOException e){
            System.err.println("Couldn't get I/O for the connection "
                    +"to: "+hostname);
            System.exit(1);
        }
    }
    
    /**
     * Fills a fresh array of size qty, then starts the write thread. values.length must not exceed
     * qty; if values is shorter, the remaining words are sent as 0.
     */
    public void writeWordArray(int startLoc, int qty, int[] values){
        writeStartLoc = startLoc;
        writeQty = qty;
        writeArrayValues = new int[writeQty];
        for (int i = 0; i < values.length; i++){
            writeArrayValues[i] = values[i];
        }
        // start writeWordArrayThread
        writeWordArrayThread = new Thread(this,"TCPWRITEWORDARRAY");
        writeWordArrayThread.start();
    }
    
    /**
     * Builds the whole frame before connecting: a header, a fixed request byte, the start and
     * quantity words, a byte count, and then qty words with the high byte first.
     */
    public void writeWordArrayThreadCode(){
        // For qty 4 this is 12 header bytes plus 1 count byte plus 8 data bytes, 21 in all.
        int messageLength = 12 + 1 + writeQty * 2;
        byte message[] = new byte[messageLength];
        byte inputMessage[] = new byte[100];
        int bytesReceived = 0;
        
        // Bytes 0 to 3 are zero. Only the length field at 4 and 5 and the bytes after it change
        // from one request to the next.
        message[0] = Integer.valueOf("0").byteValue();
        message[1] = Integer.valueOf("0").byteValue();
        message[2] = Integer.valueOf("0").byteValue();
        message[3] = Integer.valueOf("0").byteValue();
        // byteCount equals the number of bytes after index 5. For qty 4 it is 6 + 1 + 8 = 15, and
        // 21 - 6 = 15.
        int byteCount = 6 + 1 + writeQty*2;
        message[4] = (byte)((byteCount >> 8) & 0x00FF);
        message[5] = (byte)((byteCount) & 0x00FF);
        // Bytes 6 and 7 take the fixed values 1 and 16 on every write.
        message[6] = Integer.valueOf("1").byteValue();
        message[7] = Integer.valueOf("16").byteValue();
        // Register start and count go high byte first: start 35 becomes 0, 35 and qty 4 becomes 0,
        // 4.
        message[8] = (byte)((writeStartLoc >> 8) & 0x00FF);
        message[9] = (byte)(writeStartLoc & 0x00FF);
        message[10] = (byte)((writeQty >> 8) & 0x00FF);
        message[11] = (byte)(writeQty & 0x00FF);
        // Byte.valueOf parses the decimal text of qty*2, which is 8 for four words. The parse
        // throws for any value above 127, so qty must stay at or below 63.
        message[12] = Byte.valueOf(String.valueOf(writeQty*2));
        int i = 13;
        int j = 0;
        // Each word takes two bytes, high byte first: 33400 is written as 130 and then 120 at
        // positions 13 and 14. i advances by 2 and j by 1 until the frame is full.
        while (i < messageLength){
            message[i] = (byte)((writeArrayValues[j] >> 8) & 0x00FF);
            message[ i + 1 ] = (byte)(writeArrayValues[j] & 0x00FF);
            i = i + 2;
            j = j + 1;
        }
        
        try{
            connectToWriteSocket(serverIP, serverPort);
            // A failed connect leaves writeSocket null. Returning here skips both the send and the
            // reply log.
            if (writeSocket == null) return;
            
            writeOut.write(message,0,messageLength);
            // A single read takes whatever part of the reply has arrived, up to 100 bytes, and
            // waits at most the 5-second timeout.
            bytesReceived = writeIn.read(inputMessage);
            
            // Closed before the reply is formatted, because only the bytes already copied into
            // inputMessage are needed.
            closeWriteSocket(serverIP);
            
            i = 0;
            // Each byte is masked with 0xFF so that it prints as 0 to 255. If read returned 1, 0
            // or -1, the loop is skipped and only the first buffer byte is printed.
            String inputString = String.valueOf(inputMessage[i] & 0x00FF);
            while (i < (bytesReceived-1)){
                i = i + 1;
                inputString = inputString + " " + String.valueOf(inputMessage[i] & 0x00FF);
            }
            System.out.println("writeWordArrayThreadCode() data received: "+inputString+"\n");
            
        }
        catch(IOException e){
            System.err.println("Couldn't get I/O for the connection "
                    +"to: "+serverIP);
        }
    }
    
    
    // Connected Socket Methods
    public void connectToReadSocket(String address, int port){
        // Any failure here ends the whole process with exit status 1 instead of returning.
        // readSysCalThreadCode can therefore use readOut and readIn without a null check.
        try{
            readSocket = new Socket(address,port);
            readOut = new DataOutputStream(readSocket.getOutputStream());
            readIn = new DataInputStream(readSocket.getInputStream());
            // Limits each read on readIn to 5000 ms; a timeout reaches the IOException handler in
            // readSysCalThreadCode.
            readSocket.setSoTimeout(5000);
            //Sets the socket timeout value in milliseconds
            serverIP = address;
            serverPort = port;
        }
        catch(UnknownHostException e){
            System.err.println("Unknown host: "+ address);
            System.exit(1);
        }
        catch(IOException e){
            System.err.println("Couldn't get I/O for the connection "
                    +"to: "+address);
            System.exit(1);
        }
    }
    
    /**
     * Same close order as the write side. An I/O error here also exits the application.
     */
    public void closeReadSocket(String hostname){
        try{
            readSocket.close();
            readOut.close();
            readIn.close();
        }
        catch(IOException e){
            System.err.println("Couldn't get I/O for the connection "
                    +"to: "+hostname);
            System.exit(1);
        }
    }
    
    /**
     * Stores the start, quantity and string in fields and starts the read thread. The reply is
     * only printed; nothing is returned or stored.
     */
    public void readSysCal(int startLoc, int qty, String iniFileString){
        readStartLoc = startLoc;
        readQty = qty;
        this.iniFileString = iniFileString;
        // start readSysCalThread
        readSysCalThread = new Thread(this,"TCPREADSYSCAL");
        readSysCalThread.start();
    }
    
    public void readSysCalThreadCode(){
        // The request is a fixed 12 bytes: a length field of 6 at bytes 4 and 5 (six bytes follow
        // it), the fixed values 1 and 3, then start and quantity, high byte first.
        int messageLength = 12;
        byte message[] = new byte[messageLength];
        // Zero-initialized, so any offset the reply did not reach prints as 0 below.
        byte inputMessage[] = new byte[1000];
        int bytesReceived = 0;
        long tempValue;
        DecimalFormat decFormat = new DecimalFormat("0.0");
        
        message[0] = Integer.valueOf("0").byteValue();
        message[1] = Integer.valueOf("0").byteValue();
        message[2] = Integer.valueOf("0").byteValue();
        message[3] = Integer.valueOf("0").byteValue();
        message[4] = Integer.valueOf("0").byteValue();
        message[5] = Integer.valueOf("6").byteValue();
        message[6] = Integer.valueOf("1").byteValue();
        message[7] = Integer.valueOf("3").byteValue();
        message[8] = (byte)((readStartLoc >> 8) & 0x00FF);
        message[9] = (byte)(readStartLoc & 0x00FF);
        message[10] = (byte)((readQty >> 8) & 0x00FF);
        message[11] = (byte)(readQty & 0x00FF);

        try{
            connectToReadSocket(serverIP, serverPort);
            
            readOut.write(message,0,messageLength);
            
            // A single read with a 1000-byte limit; a longer reply is cut at that point.
            bytesReceived = readIn.read(inputMessage);
            
            closeReadSocket(serverIP);
            
            int i = 0;
            // Unlike the write path, these bytes are not masked, so values 128 to 255 print as
            // negative numbers.
            String inputString = String.valueOf(inputMessage[i]);
            while (i < (bytesReceived-1)){
                i = i + 1;
                inputString = inputString + " " + String.valueOf(inputMessage[i]);
            }
            System.out.println("readIPThreadCode() data received: "+inputString);

                // parse out Utility Current
                tempValue = inputMessage[9];
                // Single bytes at fixed offsets 9 to 14, 16 and 18 are printed. Each signed byte
                // widens to a long with its sign, so a received 200 shows as -56.
                System.out.println("Received Utility Current = "+tempValue);  // just print the raw value
                // parse out Utility Voltage
                tempValue = inputMessage[10];
                System.out.println("Received Utility Voltage = "+tempValue);    // just print the raw value
                // parse out Inverter Current
                tempValue = inputMessage[11];
                System.out.println("Received Inverter Current = "+tempValue); // just print the raw value
                // parse out Inverter Voltage
                tempValue = inputMessage[12];
                System.out.println("Received Inverter Voltage = "+tempValue);   // just print the raw value
                // parse out DC Current
                tempValue = inputMessage[13];
                System.out.println("Received DC Current = "+tempValue); // just print the raw value

                // parse out DC Voltage
                tempValue = inputMessage[14];
                System.out.println("Received DC Voltage = "+tempValue); // just print the raw value
                // parse out Output Voltage
                tempValue = inputMessage[16];
                System.out.println("Received Output Voltage = "+tempValue); // just print the raw value

                // parse out AB Buss Voltage (TBD?)
                tempValue = inputMessage[18];
                System.out.println("Received AB Buss Voltage (TBD?) = "+tempValue+"\n"); // just print the raw value
                             
        }
        catch (IOException e){
            // A timeout or other I/O error after connecting lands here and skips closeReadSocket,
            // so that socket stays open.
            System.err.println("Couldn't get I/O for the connection "
                    +"to: "+serverIP);
        }
    }
    
    private void btReadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btReadActionPerformed
        // These locals shadow the fields of the same name; readSysCal copies them into the fields.
        // Five registers are read for every phase.
        int readStartLoc = 157, readQty = 5;

        // Parses the selected item. Phase 1 reads from 157, phase 2 from 171 and phase 3 from 176;
        // any other number falls back to 157.
        switch(Integer.parseInt(cbPhaseNumber.getSelectedItem().toString())) {
            case 1: // phase 1
                readStartLoc = 157;
                break;
            case 2: // phase 2
                readStartLoc = 171;
                break;
            case 3: // phase 3
                readStartLoc = 176;
                break;
            default:
                readStartLoc = 157;
                break;
        }
        
        // Starts the read thread and returns at once; the results appear only on the console.
        this.readSysCal(readStartLoc,readQty,iniFileString);        
    }//GEN-LAST:event_btReadActionPerformed
    
    private void btCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btCancelActionPerformed
        // Records RET_CANCEL, then hides the dialog.
        doClose(RET_CANCEL);
    }//GEN-LAST:event_btCancelActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup bgABBussOption;
    /**
     * Holds rb200A, rb500A and rb25A. Only one is selected at a time, which the send code relies
     * on when it tests 25A before 500A.
     */
    private javax.swing.ButtonGroup bgACIOption;
    /**
     * Holds rb120V and rb277V. Only 277V adds to the option word.
     */
    private javax.swing.ButtonGroup bgACVOption;
    private javax.swing.ButtonGroup bgPOPKOption;
    private javax.swing.JButton btCancel;
    private javax.swing.JButton btOK;
    private javax.swing.JButton btRead;
    private javax.swing.JButton btSend;
    private javax.swing.JComboBox cbPhaseNumber;
    private javax.swing.JCheckBox chbx277V;
    private javax.swing.JCheckBox chbx500A;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JRadioButton rb120V;
    private javax.swing.JRadioButton rb200A;
    private javax.swing.JRadioButton rb25A;
    private javax.swing.JRadioButton rb277V;
    private javax.swing.JRadioButton rb500A;
    private javax.swing.JTextField tfHBL1ACal;
    private javax.swing.JTextField tfHBL1BCal;
    private javax.swing.JTextField tfInvCurrLCD;
    private javax.swing.JTextField tfInvCurrMeter;
    private javax.swing.JTextField tfInvVoltLCD;
    private javax.swing.JTextField tfInvVoltMeter;
    private javax.swing.JTextField tfPhase1CurrCal;
    private javax.swing.JTextField tfPhase1VoltCal;
    private javax.swing.JTextField tfPhase2CurrCal;
    private javax.swing.JTextField tfPhase2VoltCal;
    private javax.swing.JTextField tfPhase3CurrCal;
    private javax.swing.JTextField tfPhase3VoltCal;
    private javax.swing.JTextField tfUtilCurrLCD;
    private javax.swing.JTextField tfUtilCurrMeter;
    private javax.swing.JTextField tfUtilVoltLCD;
    private javax.swing.JTextField tfUtilVoltMeter;
    // End of variables declaration//GEN-END:variables
    
    
    /** Closes the dialog */
    public void doClose(int retStatus){
        // Only hides the dialog. A modal setVisible(true) call in the owner returns at this point,
        // and the same instance can be shown again with its stored values.
        returnStatus = retStatus;
        setVisible(false);
    }
}
