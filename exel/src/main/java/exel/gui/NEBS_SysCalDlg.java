/*
 * Swing dialog that lets an operator view and send calibration settings to a device over Modbus
 * TCP. The caller loads per-phase calibration factors, a sensor code and a zero-adjust value
 * through the setters, and sets the server address. Each time the dialog is shown, it fills the DC
 * voltage and DC current fields from the phase-one values and selects the matching sensor entry.
 * Send validates the fields, packs two byte-sized values into each 16-bit register and writes
 * registers 11 and 12. Every network job runs on its own worker thread, which opens a new socket,
 * sends one request, logs the reply and closes the socket.
 */
package exel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

/**
 * The dialog is also the Runnable for all its worker threads. A public trigger copies its
 * arguments into fields, stores a new Thread(this, name) in its own thread field and starts it.
 * run() then picks the job by matching the current thread against those fields.
 */
public class NEBS_SysCalDlg extends javax.swing.JDialog implements Runnable
{
    /**
     * Results reported by getReturnStatus. returnStatus starts as RET_CANCEL and only doClose
     * changes it. Closing the window from its frame disposes the dialog without calling doClose,
     * so that path reports cancel.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    private int returnStatus = RET_CANCEL;
    /**
     * Arguments for the next read. readSysCal writes them just before it starts the read thread,
     * and that thread builds its request from them.
     */
    private int readStartLoc, readQty;
    /**
     * Arguments for the next write. writeStartLoc is shared by both write jobs; writeValue feeds
     * the single-register write and writeQty the multi-register write. Each trigger overwrites
     * them before starting its thread, and the thread reads them while it builds its request.
     */
    private int writeStartLoc, writeQty, writeValue;
    /**
     * Private copy of the values for a multi-register write, sized to writeQty.
     */
    private int[] writeArrayValues;
    /**
     * Stored by readSysCal and passed back to it by the Read handler; nothing in this class reads
     * its content.
     */
    private String iniFileString;
    /**
     * Each thread field holds the most recent thread started for one job. run() compares
     * Thread.currentThread() with these fields, so the job a thread performs is fixed by which
     * field held it before start.
     */
    private Thread readSysCalThread = null;
    private Thread writeWordArrayThread = null;
    private Thread sendButtonToggleThread = null;
    private Thread writeSingleRegisterThread = null;
    /**
     * Integer calibration factors with three slots each, one per phase: index 0, 1 and 2 back the
     * getters and setters ending in 1, 2 and 3. All are allocated in the constructor, so the
     * accessors work before the dialog is first shown.
     */
    private int[] utilVoltCal, utilCurrCal, dcVoltCal, dcCurrCal, outVoltCal, outCurrCal, HBL1ACal, HBL1BCal, HBL2ACal, HBL2BCal;
    /**
     * calPhaseNumber is 1 to 3, set by the phase combo handler. dcCurrIndex holds a sensor code
     * (1, 10 or 12, as written to register 12), not a combo position; formComponentShown converts
     * it. adjZero seeds the zero-adjust spinner each time the dialog is shown.
     */
    private int calPhaseNumber, dcCurrIndex, adjZero;
    /**
     * LCD and meter readings per phase, in the same three-slot layout as the factors. The phase
     * combo handler copies them into text fields; nothing in this class copies the text back.
     */
    private double[] utilVoltLCD, utilVoltMeter, utilCurrLCD, utilCurrMeter, invVoltLCD, invVoltMeter, invCurrLCD, invCurrMeter;    
    /**
     * Target of every socket the workers open. Set through the setters; a successful connect
     * writes the same values back.
     */
    private String serverIP;
    private int serverPort;
    /**
     * Stored and returned by the SM2 accessors only; no code in this class branches on it.
     */
    private boolean isSM2;
    /**
     * Cast to ProductStatusFrame when phase 3, or a phase number outside 1 to 3, is selected. It
     * must therefore hold that type before such a selection.
     */
    JFrame parentFrame;
    /**
     * Separate socket and stream sets serve writes and reads, so a read thread and a write thread
     * each use their own connection. The write set is reassigned on every write and is used only
     * inside writeLock.
     */
    private Socket writeSocket;
    private Socket readSocket;
    private DataOutputStream writeOut;
    private DataOutputStream readOut;
    private DataInputStream writeIn;
    /**
     * Serializes write jobs: the connect, send, receive and close steps on the shared write socket
     * fields happen as one block per thread.
     */
    private final Object writeLock = new Object();
    private DataInputStream readIn;
    /**
     * Swing components built in initComponents. The constructor hides many of them, leaving the DC
     * cal factor fields, sensor selector, zero spinner, Send, Close and the range note in view.
     */
    private javax.swing.ButtonGroup bgABBussOption, bgPOPKOption;
    private javax.swing.JButton btCancel, btOK, btRead, btSend, btSend1, btSend2, btSend3, btSend4;
    private javax.swing.JComboBox cbPhaseNumber;
    private JComboBox<String> cbDCCurrent;
    private javax.swing.JButton jButton1, jButton10, jButton2, jButton3, jButton4, jButton5, jButton6, jButton7, jButton8, jButton9;
    private javax.swing.JLabel jLabel1, jLabel11, jLabel12, jLabel14, jLabel15, jLabel16, jLabel17, jLabel18, jLabel19, jLabel2, jLabel20, jLabel21, jLabel22, jLabel23, jLabel24, jLabel25, jLabel26, jLabel27, jLabel29, jLabel3, jLabel31, jLabel32, jLabel4, jLabel5, jLabel6, jLabel7;
    private javax.swing.JPanel jPanel1, jPanel2;
    private javax.swing.JLabel lblCalNote;
    private javax.swing.JSpinner spAdjZero;
    private javax.swing.JTextField tfDCCurrCal, tfDCVoltCal, tfInvCurrLCD, tfInvCurrMeter, tfInvVoltLCD, tfInvVoltMeter, tfOutCurrCal, tfOutVoltCal, tfUtilCurrCal, tfUtilCurrLCD, tfUtilCurrMeter, tfUtilVoltCal, tfUtilVoltLCD, tfUtilVoltMeter;
    
    /** Creates new form NEBS_SysCalDlg */
    public NEBS_SysCalDlg(java.awt.Frame parent, boolean modal) {
        // The parent frame and modality go to JDialog. initComponents must run next, because the
        // hide calls below use the components it creates.
        super(parent, modal);
        initComponents();
        // One slot per phase, zero-filled until the caller uses the setters. A dialog shown before
        // any setter runs displays 0 in both DC fields.
        utilVoltCal = new int [3];
        utilCurrCal = new int [3];
        dcVoltCal = new int [3];
        dcCurrCal = new int [3];
        outVoltCal = new int [3];
        outCurrCal = new int [3];
        HBL1ACal = new int [3];
        HBL1BCal = new int [3];
        HBL2ACal = new int [3];
        HBL2BCal = new int [3];
        utilVoltLCD = new double [3];
        utilVoltMeter = new double [3];
        utilCurrLCD = new double [3];
        utilCurrMeter = new double [3];
        invVoltLCD = new double [3];
        invVoltMeter = new double [3];
        invCurrLCD = new double [3];
        invCurrMeter = new double [3];
        
        isSM2 = false;
        
        // The hidden read, per-field send, OK and phase controls keep their listeners. Making one
        // visible again reactivates its handler as it stands.
        btRead.setVisible(false);           //hiding the read button
        btSend1.setVisible(false);          //hiding the individual send calibration buttons
        btSend2.setVisible(false);
        jLabel1.setVisible(false);          //hiding the Inverter Voltage label
        tfUtilVoltCal.setVisible(false);    //hiding the Utility Voltage Calibration
        btSend3.setVisible(false);
        jLabel2.setVisible(false);          //hiding the Inverter Current label
        tfUtilCurrCal.setVisible(false);
        btSend4.setVisible(false);
        jLabel3.setVisible(false);          //hiding the Output Voltage/Current Calibration
        tfOutVoltCal.setVisible(false);
        jLabel17.setVisible(false);
        tfOutCurrCal.setVisible(false);
        jLabel26.setVisible(false);         //hiding the Phase Number selection
        cbPhaseNumber.setVisible(false);
        btOK.setVisible(false);             //hiding the OK button
    }
    
    /**
     * Reports RET_OK or RET_CANCEL as set by the last doClose, or RET_CANCEL if doClose never ran.
     */
    public int getReturnStatus() {
        return returnStatus;
    }
    
    /**
     * The caller can attach further listeners to these buttons; the dialog's own listeners, which
     * call doClose, stay in place.
     */
    public JButton getOKButton() {return btOK;}
    public JButton getCancelButton() {return btCancel;}
    
    /**
     * Per-phase accessors: suffix 1, 2 or 3 selects array index 0, 1 or 2. The integer factor
     * accessors are synchronized on the dialog; the double LCD and meter accessors are not.
     */
    public synchronized int getUtilVoltCal1() {return utilVoltCal[0];}
    public double getUtilVoltLCD1() {return utilVoltLCD[0];}
    public double getUtilVoltMeter1() {return utilVoltMeter[0];}
    public synchronized int getUtilCurrCal1() {return utilCurrCal[0];}
    public double getUtilCurrLCD1() {return utilCurrLCD[0];}
    public double getUtilCurrMeter1() {return utilCurrMeter[0];}
    public synchronized int getDCVoltCal1() {return dcVoltCal[0];}
    public double getInvVoltLCD1() {return invVoltLCD[0];}
    public double getInvVoltMeter1() {return invVoltMeter[0];}        
    public synchronized int getDCCurrCal1() {return dcCurrCal[0];}
    public double getInvCurrLCD1() {return invCurrLCD[0];}
    public double getInvCurrMeter1() {return invCurrMeter[0];}
    public synchronized int getOutVoltCal1() {return outVoltCal[0];}
    public synchronized int getOutCurrCal1() {return outCurrCal[0];}        
    public synchronized int getHBL1ACal1() {return HBL1ACal[0];}
    public synchronized int getHBL1BCal1() {return HBL1BCal[0];}
    public synchronized int getHBL2ACal1() {return HBL2ACal[0];}
    public synchronized int getHBL2BCal1() {return HBL2BCal[0];} 
    public synchronized int getUtilVoltCal2() {return utilVoltCal[1];}
    public double getUtilVoltLCD2() {return utilVoltLCD[1];}
    public double getUtilVoltMeter2() {return utilVoltMeter[1];}
    public synchronized int getUtilCurrCal2() {return utilCurrCal[1];}
    public double getUtilCurrLCD2() {return utilCurrLCD[1];}
    public double getUtilCurrMeter2() {return utilCurrMeter[1];}
    public synchronized int getDCVoltCal2() {return dcVoltCal[1];}
    public double getInvVoltLCD2() {return invVoltLCD[1];}
    public double getInvVoltMeter2() {return invVoltMeter[1];}        
    public synchronized int getDCCurrCal2() {return dcCurrCal[1];}
    public double getInvCurrLCD2() {return invCurrLCD[1];}
    public double getInvCurrMeter2() {return invCurrMeter[1];}
    public synchronized int getOutVoltCal2() {return outVoltCal[1];}
    public synchronized int getOutCurrCal2() {return outCurrCal[1];}        
    public synchronized int getHBL1ACal2() {return HBL1ACal[1];}
    public synchronized int getHBL1BCal2() {return HBL1BCal[1];}
    public synchronized int getHBL2ACal2() {return HBL2ACal[1];}
    public synchronized int getHBL2BCal2() {return HBL2BCal[1];}
    public synchronized int getUtilVoltCal3() {return utilVoltCal[2];}
    public double getUtilVoltLCD3() {return utilVoltLCD[2];}
    public double getUtilVoltMeter3() {return utilVoltMeter[2];}
    public synchronized int getUtilCurrCal3() {return utilCurrCal[2];}
    public double getUtilCurrLCD3() {return utilCurrLCD[2];}
    public double getUtilCurrMeter3() {return utilCurrMeter[2];}
    public synchronized int getDCVoltCal3() {return dcVoltCal[2];}
    public double getInvVoltLCD3() {return invVoltLCD[2];}
    public double getInvVoltMeter3() {return invVoltMeter[2];}        
    public synchronized int getDCCurrCal3() {return dcCurrCal[2];}
    public double getInvCurrLCD3() {return invCurrLCD[2];}
    public double getInvCurrMeter3() {return invCurrMeter[2];}
    public synchronized int getOutVoltCal3() {return outVoltCal[2];}
    public synchronized int getOutCurrCal3() {return outCurrCal[2];}        
    public synchronized int getHBL1ACal3() {return HBL1ACal[2];}
    public synchronized int getHBL1BCal3() {return HBL1BCal[2];}
    public synchronized int getHBL2ACal3() {return HBL2ACal[2];}
    public synchronized int getHBL2BCal3() {return HBL2BCal[2];}    
    public synchronized int getCalPhaseNumber() {return calPhaseNumber;}    
    /**
     * Returns the stored sensor code (1, 10 or 12), not the position in the sensor combo.
     */
    public synchronized int getDCCurrentIndex() {return dcCurrIndex;}
    public synchronized int getAdjZero() {return adjZero;}
    public synchronized boolean getSM2Check() {return isSM2;}
    public synchronized JFrame getParentFrame() {return parentFrame;}
    
    /**
     * Returns the spinner's current value after trying to commit any text the user typed. If the
     * typed text does not parse, the editor is reset to the last valid model value and that value
     * is returned. For example, typing abc over 102 yields 102. The cast to Integer holds because
     * spAdjZero's model is built from int values.
     */
    public Integer getSpinnerValue(javax.swing.JSpinner sp) //for spinners
    {
        try {
            // Pushes the editor's text into the model; throws ParseException when the editor's
            // formatter rejects the text.
            sp.commitEdit();
        } catch ( java.text.ParseException excep ) {
            // Only the default editor types expose a text field. For any other editor the rejected
            // text stays on screen, and the model value is still returned.
            JComponent comp = sp.getEditor();
            if (comp instanceof JSpinner.DefaultEditor) {
                ((JSpinner.DefaultEditor)comp).getTextField().setValue(sp.getValue());
            }
        }
        return (Integer)sp.getValue();
    }    
    
    /**
     * Workers connect to serverIP and serverPort as stored here, so both must be set before Send
     * or Read is used.
     */
    public void setServerIP(String serverIP) {this.serverIP = serverIP;}
    public void setServerPort(int serverPort) {this.serverPort = serverPort;}    
    /**
     * Setters mirror the getters: suffix n writes index n-1. They only store values. The text
     * fields pick up new values the next time the dialog is shown or a phase is selected.
     */
    public synchronized void setUtilVoltCal1(int utilVoltCal1) {this.utilVoltCal[0] = utilVoltCal1;}
    public void setUtilVoltLCD1(double utilVoltLCD1) {this.utilVoltLCD[0] = utilVoltLCD1;}
    public void setUtilVoltMeter1(double utilVoltMeter1) {this.utilVoltMeter[0] = utilVoltMeter1;}
    public synchronized void setUtilCurrCal1(int utilCurrCal1) {this.utilCurrCal[0] = utilCurrCal1;}
    public void setUtilCurrLCD1(double utilCurrLCD1) {this.utilCurrLCD[0] = utilCurrLCD1;}
    public void setUtilCurrMeter1(double utilCurrMeter1) {this.utilCurrMeter[0] = utilCurrMeter1;}
    public synchronized void setDCVoltCal1(int dcVoltCal1) {this.dcVoltCal[0] = dcVoltCal1;}
    public void setInvVoltLCD1(double invVoltLCD1) {this.invVoltLCD[0] = invVoltLCD1;}
    public void setInvVoltMeter1(double invVoltMeter1) {this.invVoltMeter[0] = invVoltMeter1;}        
    public synchronized void setDCCurrCal1(int dcCurrCal1) {this.dcCurrCal[0] = dcCurrCal1;}
    public void setInvCurrLCD1(double invCurrLCD1) {this.invCurrLCD[0] = invCurrLCD1;}
    public void setInvCurrMeter1(double invCurrMeter1) {this.invCurrMeter[0] = invCurrMeter1;}
    public synchronized void setOutVoltCal1(int outVoltCal1) {this.outVoltCal[0] = outVoltCal1;}
    public synchronized void setOutCurrCal1(int outCurrCal1) {this.outCurrCal[0] = outCurrCal1;}        
    public synchronized void setHBL1ACal1(int HBL1ACal1) {this.HBL1ACal[0] = HBL1ACal1;}
    public synchronized void setHBL1BCal1(int HBL1BCal1) {this.HBL1BCal[0] = HBL1BCal1;}
    public synchronized void setHBL2ACal1(int HBL2ACal1) {this.HBL2ACal[0] = HBL2ACal1;}
    public synchronized void setHBL2BCal1(int HBL2BCal1) {this.HBL2BCal[0] = HBL2BCal1;}    
    public synchronized void setUtilVoltCal2(int utilVoltCal2) {this.utilVoltCal[1] = utilVoltCal2;}
    public void setUtilVoltLCD2(double utilVoltLCD2) {this.utilVoltLCD[1] = utilVoltLCD2;}
    public void setUtilVoltMeter2(double utilVoltMeter2) {this.utilVoltMeter[1] = utilVoltMeter2;}
    public synchronized void setUtilCurrCal2(int utilCurrCal2) {this.utilCurrCal[1] = utilCurrCal2;}
    public void setUtilCurrLCD2(double utilCurrLCD2) {this.utilCurrLCD[1] = utilCurrLCD2;}
    public void setUtilCurrMeter2(double utilCurrMeter2) {this.utilCurrMeter[1] = utilCurrMeter2;}
    public synchronized void setDCVoltCal2(int dcVoltCal2) {this.dcVoltCal[1] = dcVoltCal2;}
    public void setInvVoltLCD2(double invVoltLCD2) {this.invVoltLCD[1] = invVoltLCD2;}
    public void setInvVoltMeter2(double invVoltMeter2) {this.invVoltMeter[1] = invVoltMeter2;}        
    public synchronized void setDCCurrCal2(int dcCurrCal2) {this.dcCurrCal[1] = dcCurrCal2;}
    public void setInvCurrLCD2(double invCurrLCD2) {this.invCurrLCD[1] = invCurrLCD2;}
    public void setInvCurrMeter2(double invCurrMeter2) {this.invCurrMeter[1] = invCurrMeter2;}
    public synchronized void setOutVoltCal2(int outVoltCal2) {this.outVoltCal[1] = outVoltCal2;}
    public synchronized void setOutCurrCal2(int outCurrCal2) {this.outCurrCal[1] = outCurrCal2;}        
    public synchronized void setHBL1ACal2(int HBL1ACal2) {this.HBL1ACal[1] = HBL1ACal2;}
    public synchronized void setHBL1BCal2(int HBL1BCal2) {this.HBL1BCal[1] = HBL1BCal2;}
    public synchronized void setHBL2ACal2(int HBL2ACal2) {this.HBL2ACal[1] = HBL2ACal2;}
    public synchronized void setHBL2BCal2(int HBL2BCal2) {this.HBL2BCal[1] = HBL2BCal2;}    
    public synchronized void setUtilVoltCal3(int utilVoltCal3) {this.utilVoltCal[2] = utilVoltCal3;}
    public void setUtilVoltLCD3(double utilVoltLCD3) {this.utilVoltLCD[2] = utilVoltLCD3;}
    public void setUtilVoltMeter3(double utilVoltMeter3) {this.utilVoltMeter[2] = utilVoltMeter3;}
    public synchronized void setUtilCurrCal3(int utilCurrCal3) {this.utilCurrCal[2] = utilCurrCal3;}
    public void setUtilCurrLCD3(double utilCurrLCD3) {this.utilCurrLCD[2] = utilCurrLCD3;}
    public void setUtilCurrMeter3(double utilCurrMeter3) {this.utilCurrMeter[2] = utilCurrMeter3;}
    public synchronized void setDCVoltCal3(int dcVoltCal3) {this.dcVoltCal[2] = dcVoltCal3;}
    public void setInvVoltLCD3(double invVoltLCD3) {this.invVoltLCD[2] = invVoltLCD3;}
    public void setInvVoltMeter3(double invVoltMeter3) {this.invVoltMeter[2] = invVoltMeter3;}        
    public synchronized void setDCCurrCal3(int dcCurrCal3) {this.dcCurrCal[2] = dcCurrCal3;}
    public void setInvCurrLCD3(double invCurrLCD3) {this.invCurrLCD[2] = invCurrLCD3;}
    public void setInvCurrMeter3(double invCurrMeter3) {this.invCurrMeter[2] = invCurrMeter3;}
    public synchronized void setOutVoltCal3(int outVoltCal3) {this.outVoltCal[2] = outVoltCal3;}
    public synchronized void setOutCurrCal3(int outCurrCal3) {this.outCurrCal[2] = outCurrCal3;}        
    public synchronized void setHBL1ACal3(int HBL1ACal3) {this.HBL1ACal[2] = HBL1ACal3;}
    public synchronized void setHBL1BCal3(int HBL1BCal3) {this.HBL1BCal[2] = HBL1BCal3;}
    public synchronized void setHBL2ACal3(int HBL2ACal3) {this.HBL2ACal[2] = HBL2ACal3;}
    public synchronized void setHBL2BCal3(int HBL2BCal3) {this.HBL2BCal[2] = HBL2BCal3;}    
    public synchronized void setCalPhaseNumber(int phaseNumber) {this.calPhaseNumber = phaseNumber;}    
    /**
     * Expects a sensor code of 1, 10 or 12, matching what sendActionSingleRegister writes. Any
     * other value makes formComponentShown select the first entry.
     */
    public synchronized void setDCCurrentIndex(int index) {this.dcCurrIndex = index;}
    public synchronized void setAdjZero(int adjZero) {this.adjZero = adjZero;}
    public synchronized void setSM2Check(boolean isSM2) {this.isSM2 = isSM2;}
    public synchronized void setParentFrame(JFrame frame) {this.parentFrame = frame;}
    
    /**
     * Builds every component, wires the listeners to the handler methods below and lays out the
     * panels with GroupLayout. The constructor hides some of them afterwards.
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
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
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        tfOutCurrCal = new javax.swing.JTextField();
        tfOutVoltCal = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        tfUtilVoltCal = new javax.swing.JTextField();
        tfUtilCurrCal = new javax.swing.JTextField();
        btSend3 = new javax.swing.JButton();
        btSend4 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        btCancel = new javax.swing.JButton();
        btOK = new javax.swing.JButton();
        btSend = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        tfDCVoltCal = new javax.swing.JTextField();
        tfDCCurrCal = new javax.swing.JTextField();
        btSend1 = new javax.swing.JButton();
        btSend2 = new javax.swing.JButton();
        cbDCCurrent = new javax.swing.JComboBox<>();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        spAdjZero = new javax.swing.JSpinner();
        btRead = new javax.swing.JButton();
        jLabel26 = new javax.swing.JLabel();
        cbPhaseNumber = new javax.swing.JComboBox();
        lblCalNote = new javax.swing.JLabel();

        jLabel22.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel22.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel22.setText("——");

        jLabel23.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel23.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel23.setText("——");

        jLabel21.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel21.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel21.setText("——");

        jLabel19.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel19.setText("——");

        jLabel18.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel18.setText("——");

        jLabel14.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setText("——");

        jLabel5.setText("LCD");

        jLabel6.setText("Meter");

        jLabel27.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel27.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel27.setText("——");
        jLabel27.setPreferredSize(new java.awt.Dimension(20, 12));

        jLabel29.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel29.setText("——");
        jLabel29.setPreferredSize(new java.awt.Dimension(20, 12));

        jLabel4.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("——");

        jLabel11.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setText("——");

        jLabel12.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("——");

        jLabel20.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel20.setText("——");

        jLabel24.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel24.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel24.setText("——");

        jLabel25.setForeground(java.awt.SystemColor.textInactiveText);
        jLabel25.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel25.setText("——");

        // The Calculate buttons start disabled and get no listener here.
        jButton3.setText("Calculate");
        jButton3.setEnabled(false);

        jButton5.setText("Calculate");
        jButton5.setEnabled(false);

        jButton1.setText("Calculate");
        jButton1.setEnabled(false);

        jButton2.setText("Calculate");
        jButton2.setEnabled(false);

        jButton4.setText("Calculate");
        jButton4.setEnabled(false);

        jButton6.setText("Calculate");
        jButton6.setEnabled(false);

        jButton7.setText("Calculate");
        jButton7.setEnabled(false);

        jButton8.setText("Calculate");
        jButton8.setEnabled(false);

        jButton10.setText("Calculate");
        jButton10.setEnabled(false);

        jButton9.setText("Calculate");
        jButton9.setEnabled(false);

        jLabel3.setText("Output Voltage:");

        jLabel17.setText("Output Current:");

        jLabel1.setText("Inverter Voltage:");

        jLabel2.setText("Inverter Current:");
        jLabel2.getAccessibleContext().setAccessibleDescription("");

        // btSend3 and btSend4 route to handlers with empty bodies, so clicking them does nothing.
        btSend3.setText("Send Cal.");
        btSend3.setPreferredSize(new java.awt.Dimension(65, 23));
        btSend3.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btSend3ActionPerformed(evt);
            }
        });

        btSend4.setText("Send Cal.");
        btSend4.setPreferredSize(new java.awt.Dimension(65, 23));
        btSend4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btSend4ActionPerformed(evt);
            }
        });

        // The frame's close box disposes the dialog and fires windowClosed. Close and OK only hide
        // it through doClose, which fires componentHidden instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("System Calibration");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosed(java.awt.event.WindowEvent evt)
            {
                formWindowClosed(evt);
            }
        });
        // componentShown fires on every setVisible(true). Reopening the dialog therefore reloads
        // its fields from the stored values and drops any unsent edits.
        addComponentListener(new java.awt.event.ComponentAdapter() 
        {
            public void componentHidden(ComponentEvent e)
            {
                formComponentHidden(e);
            }
            public void componentShown(ComponentEvent e)
            {
                formComponentShown(e);
            }
        });

        // Labelled Close, but reports RET_CANCEL through doClose.
        btCancel.setText("Close");
        btCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btCancelActionPerformed(evt);
            }
        });

        btOK.setText("OK");
        btOK.setPreferredSize(new java.awt.Dimension(65, 23));
        btOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btOKActionPerformed(evt);
            }
        });

        btSend.setText("Send");
        btSend.setPreferredSize(new java.awt.Dimension(65, 23));
        btSend.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btSendActionPerformed(evt);
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Parameters"));

        jLabel15.setText("DC Voltage:");

        jLabel16.setText("DC Current:");

        jLabel7.setText("Cal. Factor");

        btSend1.setText("Send Cal.");
        btSend1.setPreferredSize(new java.awt.Dimension(65, 23));
        btSend1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btSend1ActionPerformed(evt);
            }
        });

        btSend2.setText("Send Cal.");
        btSend2.setPreferredSize(new java.awt.Dimension(65, 23));
        btSend2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btSend2ActionPerformed(evt);
            }
        });

        // Entry order matters: positions 0, 1 and 2 map to sensor codes 12, 1 and 10 in
        // sendActionSingleRegister, and formComponentShown maps the codes back.
        cbDCCurrent.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "None", "DCS36 - 300A", "AHKC-K - 2000A" }));

        jLabel31.setText("Sensor:");

        jLabel32.setText("Adjust Zero by:");

        // Start value 102, range 50 to 150, step 1; every value in that range fits the low byte of
        // register 12.
        spAdjZero.setModel(new javax.swing.SpinnerNumberModel(102, 50, 150, 1));

        // The parameters panel stacks the DC voltage and DC current rows under the Cal. Factor
        // heading. After an 85-pixel gap come the sensor and zero-adjust rows.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel15)
                            .addComponent(jLabel16))
                        .addGap(37, 37, 37)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel7)
                            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                    .addComponent(tfDCCurrCal, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addComponent(btSend2, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                    .addComponent(tfDCVoltCal, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addComponent(btSend1, javax.swing.GroupLayout.PREFERRED_SIZE, 12, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel32))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel31)
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(spAdjZero, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cbDCCurrent, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jLabel7)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(tfDCVoltCal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btSend1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(tfDCCurrCal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btSend2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(85, 85, 85)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbDCCurrent, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel31))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(spAdjZero, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel32))
                .addGap(7, 7, 7))
        );

        btRead.setText("Read");
        btRead.setPreferredSize(new java.awt.Dimension(65, 23));
        btRead.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btReadActionPerformed(evt);
            }
        });

        jLabel26.setText("Phase Number:");

        // The Read and phase handlers parse these entries with Integer.parseInt, so they must stay
        // plain digits.
        cbPhaseNumber.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "1", "2", "3" }));
        cbPhaseNumber.setPreferredSize(new java.awt.Dimension(60, 20));
        cbPhaseNumber.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cbPhaseNumberActionPerformed(evt);
            }
        });

        // States the 0 to 255 bound that the send handlers check before writing.
        lblCalNote.setText("<html>\nNote: Cal factors must be in the range of 0 to 255. 128 represents a cal factor of 0 and so any number less than 128 will be negative.\n</html>\n");
        lblCalNote.setToolTipText("");
        lblCalNote.setVerticalAlignment(SwingConstants.TOP);

        // The outer panel puts the parameters panel on the left and Send, Read and the note in a
        // column on the right. The phase row and Close run along the bottom.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel26)
                        .addGap(18, 18, 18)
                        .addComponent(cbPhaseNumber, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btOK, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(lblCalNote, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(btRead, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btSend, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btCancel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(btSend, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btRead, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblCalNote, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel26)
                    .addComponent(cbPhaseNumber, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btOK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btCancel))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // pack sizes the dialog to the preferred sizes of the laid-out panels; setResizable(false)
        // above keeps that size.
        pack();
    }//GEN-END:initComponents
    
    /**
     * OK and Close differ only in the status they hand to doClose.
     */
    private void btOKActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btOKActionPerformed
    {//GEN-HEADEREND:event_btOKActionPerformed
        doClose(RET_OK);
    }//GEN-LAST:event_btOKActionPerformed

    private void btCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btCancelActionPerformed
    {//GEN-HEADEREND:event_btCancelActionPerformed
        doClose(RET_CANCEL);
    }//GEN-LAST:event_btCancelActionPerformed
    
  // EXTRA METHODS FOR MODBUS TCP COMMUNICATIONS ****** ******* ****** MODBUS TCP COMM. ***** ********* ******
    public void run()
    {
        // Dispatches on identity: each thread field is compared with the running thread, and the
        // matching job runs. Every trigger stores a new Thread in exactly one field, so at most
        // one of the four checks matches.
        Thread curThread = Thread.currentThread();
        
        if(writeSingleRegisterThread == curThread) {writeSingleRegisterThreadCode();}
        if(writeWordArrayThread == curThread) {writeWordArrayThreadCode();}
        if(readSysCalThread == curThread) {readSysCalThreadCode();}
        if(sendButtonToggleThread == curThread) {sendButtonToggleThreadCode();}
    }
    
    /**
     * Starts a worker that blocks Send for five seconds; called after each send that passes
     * validation.
     */
    public void sendButtonToggle()
    {
        sendButtonToggleThread = new Thread(this, "SENDBUTTONTOGGLE");
        sendButtonToggleThread.start();
    }
    
    /**
     * Disables Send, sleeps 5000 ms, then enables Send again. An interrupt cuts the wait short and
     * re-enables Send at once.
     */
    public void sendButtonToggleThreadCode()
    {
        btSend.setEnabled(false);
        
        try
        {
            Thread.sleep(5000);
        }
        catch(InterruptedException e){}
        
        btSend.setEnabled(true);
        
    }
    
    /**
     * Opens a new connection for each write. Any failure to resolve the host or connect is logged
     * and leaves writeOut null. A successful connection sets a 5-second read timeout.
     */
    public void connectToWriteSocket(String serverIP, int serverPort)
    {
        try
        {
            // The Socket constructor resolves the host and blocks until connected. A failure jumps
            // to the matching catch, which sets writeOut to null; the write jobs test for that
            // null.
            writeSocket = new Socket(serverIP, serverPort);
            writeOut = new DataOutputStream(writeSocket.getOutputStream());
            writeIn = new DataInputStream(writeSocket.getInputStream());
            // The timeout applies to later reads on writeIn. A reply that does not arrive within 5
            // s throws SocketTimeoutException, a subclass of IOException.
            writeSocket.setSoTimeout(5000);     //socket timeout after 5 seconds of not receiving data
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        }
        catch (UnknownHostException e)
        {
            System.err.println("Unknown host: " + serverIP);
            writeOut = null;
            
        }
        catch (IOException e)
        {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            writeOut = null;
        }
    }    
    
    /**
     * Closes the write socket and its streams. A close failure exits the JVM. The serverIP
     * parameter is used only in the message.
     */
    public void closeWriteSocket(String serverIP)
    {
        // Must follow a successful connectToWriteSocket, because it dereferences all three write
        // fields.
        try
        {
            writeSocket.close();
            writeOut.close();
            writeIn.close();
        }
        catch (IOException e)
        {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }
    
    /**
     * Copies the arguments into fields and starts a function-16 write on a new thread; the call
     * returns before anything is sent. values.length must not exceed qty, or the copy loop throws
     * ArrayIndexOutOfBoundsException. A shorter array leaves trailing zeros in the request.
     */
    public void writeWordArray(int startLoc, int qty, int[] values)
    {
        writeStartLoc = startLoc;
        writeQty = qty;
        writeArrayValues = new int[qty];
        for(int i=0; i<values.length; i++) {writeArrayValues[i] = values[i];}
        
        writeWordArrayThread = new Thread(this, "TCPWRITEWORDARRAY");
        writeWordArrayThread.start();        
    }
    
    public void writeWordArrayThreadCode()
    {
        // Request size: a 7-byte header, then the function code, two address bytes, two quantity
        // bytes, a byte count and two bytes per register. For qty 2 that is 13 + 4 = 17 bytes.
        // Byte.valueOf parses the byte count as a decimal string, so a qty above 63 (byte count
        // above 127) throws NumberFormatException in the thread.
        int arraySize = 13+(writeQty*2);
        byte[] commands = new byte[arraySize];
        // Reply buffer. A function-16 reply echoes the header, function code, address and
        // quantity, 12 bytes in all.
        byte[] data = new byte[100];
        int bytesToReceive, index, j;
        String dataString;
        
        //Transaction ID
        commands[0] = Byte.valueOf("0");
        commands[1] = Byte.valueOf("0");
        
        //Protocol ID
        commands[2] = Byte.valueOf("0");
        commands[3] = Byte.valueOf("0");
        
        //Length Field
        index = 7+(writeQty*2);
        // The length field counts the bytes after it: unit ID, function code, address, quantity,
        // byte count and data, totalling 7 + 2*qty. For qty 2 that is 11, sent as 0x00 0x0B.
        commands[4] = (byte)((index >> 8) & 0xFF);
        commands[5] = (byte)((index) & 0xFF);        
        
        //Unit ID
        commands[6] = Byte.valueOf("1");
        
        //Function Code
        commands[7] = Byte.valueOf("16");
        
        //Starting Address (High Order)
        commands[8] = (byte)((writeStartLoc >> 8) & 0xFF);
        
        //Starting Address (Low Order)
        commands[9] = (byte)(writeStartLoc & 0xFF);
        
        //Quantity of Registers (High Order)
        commands[10] = (byte)((writeQty >> 8) & 0xFF);
        
        //Quantity of Registers (Low Order)
        commands[11] = (byte)(writeQty & 0xFF);
        
        //Byte Count
        commands[12] = Byte.valueOf(String.valueOf(writeQty*2));
        
        //Write As Many Values As Needed
        j=0;
        // Each register value goes out high byte first, and only the low 16 bits of each int are
        // sent. For example, 70000 would go out as 4464.
        for(int i=13; i<arraySize;i+=2)
        {
            commands[i] = (byte)((writeArrayValues[j] >> 8) & 0xFF);
            commands[i+1] = (byte)(writeArrayValues[j] & 0xFF);
            j++;
        }
        
        try
        {
            // The lock covers the whole connect, send, receive and close cycle, because every
            // write thread reassigns the same socket and stream fields.
            synchronized(writeLock)
            {
                connectToWriteSocket(serverIP, serverPort);
                // connectToWriteSocket has already logged the failure. Returning inside the block
                // releases writeLock and drops this request.
                if(writeOut == null) {return;}
                writeOut.write(commands, 0, arraySize);
                // A single read collects whatever has arrived, up to 100 bytes. It returns -1 if
                // the server closes without replying, and the logging loop below then prints only
                // the first buffer byte, 0.
                bytesToReceive = writeIn.read(data);
                closeWriteSocket(serverIP);
            }
            
            // Bytes are masked with 0xFF so they log as 0 to 255 rather than as signed values.
            dataString = String.valueOf(data[0] & 0xFF);
            
            for(int i=1;i<bytesToReceive;i++)
            {
                dataString = dataString + " " + String.valueOf(data[i] & 0xFF);
            }
            
            System.out.println("writeWordArrayThreadCode() data received: " + dataString + "\n");
            
        }
        catch (IOException e)
        {
            // Reached on a send or receive failure, a reply timeout included. The failure is only
            // logged; the dialog is not told.
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }
    }
    
    /**
     * Starts a function-6 write of one 16-bit value on a new thread and returns at once. The
     * register number and value reach the thread through writeStartLoc and writeValue.
     */
    public void writeSingleRegister(int startLoc, int value)
    {
        writeStartLoc = startLoc;
        writeValue = value;
        
        writeSingleRegisterThread = new Thread(this, "TCPWRITESINGLEREGISTER");
        writeSingleRegisterThread.start();
    }
    
    public void writeSingleRegisterThreadCode()
    {
        // Fixed 12-byte request: a 7-byte header, the function code, two address bytes and two
        // value bytes. The length field is 6, the count of bytes after it.
        int arraySize = 12;
        byte[] commands = new byte[arraySize];
        byte[] data = new byte[100];
        int bytesToReceive, index;
        String dataString;
        
        //Transaction ID
        commands[0] = Byte.valueOf("0");
        commands[1] = Byte.valueOf("0");
        
        //Protocol ID
        commands[2] = Byte.valueOf("0");
        commands[3] = Byte.valueOf("0");
        
        //Length Field
        index = 6;
        commands[4] = (byte)((index >> 8) & 0xFF);
        commands[5] = (byte)((index) & 0xFF);        
        
        //Unit ID
        commands[6] = Byte.valueOf("1");
        
        //Function Code
        commands[7] = Byte.valueOf("6");
        
        //Starting Address (High Order)
        commands[8] = (byte)((writeStartLoc >> 8) & 0xFF);
        
        //Starting Address (Low Order)
        commands[9] = (byte)(writeStartLoc & 0xFF);
        
        //Register Value (High Order)
        commands[10] = (byte)((writeValue >> 8) & 0xFF);
        
        //Register Value (Low Order)
        commands[11] = (byte)(writeValue & 0xFF);
        
        try
        {
            synchronized(writeLock)
            {
                connectToWriteSocket(serverIP, serverPort);
                if(writeOut == null) {return;}
                writeOut.write(commands, 0, arraySize);
                // A function-6 reply echoes the 12-byte request, well inside the 100-byte buffer.
                bytesToReceive = writeIn.read(data);
                closeWriteSocket(serverIP);
            }
            
            dataString = String.valueOf(data[0] & 0xFF);
            
            for(int i=1;i<bytesToReceive;i++)
            {
                dataString = dataString + " " + String.valueOf(data[i] & 0xFF);
            }
            
            System.out.println("writeSingleRegisterThreadCode() data received: " + dataString + "\n");
            
        }
        catch (IOException e)
        {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }
        
    }
    
    /**
     * Validates and sends one of the two packed registers. Register 11 carries the DC current
     * factor in the high byte and the DC voltage factor in the low byte. Any other regLocation
     * sends the sensor code in the high byte and the zero adjustment in the low byte. Returns
     * false after an error dialog when a factor is outside 0 to 255. Returns true once the write
     * thread has started, before the write itself finishes.
     */
    public boolean sendActionSingleRegister(int regLocation)
    {
        int dcCurrentBits = 0, dcVoltageBits = 0, dcVoltDCCurrBits = 0, dcCurrentCal = 0, dcVoltageCal = 0;
        
        if(regLocation == 11) //DC Current and Voltage Cal. Factor location
        {
            //DC Current Cal. Factor
            try
            {
                // An empty or non-numeric field becomes 0 with only a console message. Because 0
                // passes the range check, a blank field sends 0.
                dcCurrentCal = Integer.parseInt(tfDCCurrCal.getText()); //temporarily storing the input to be shifted to the higher byte of single register transfer
            }
            catch(NumberFormatException e)
            {
                System.out.println("NumberFormatException occured for DC Current Calibration. Setting value to 0."); //no popup message
                dcCurrentCal = 0;
            }
            
            // Current is checked first. When it fails, the voltage field is not examined and
            // nothing is sent.
            if(dcCurrentCal < 0 || dcCurrentCal > 255)
            {
                JOptionPane.showMessageDialog(this, "DC current cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            //DC Voltage Cal. Factor
            try
            {
                dcVoltageCal = Integer.parseInt(tfDCVoltCal.getText()); //temporarily storing the input to be OR'ed with the DC current cal. factor value
            }
            catch(NumberFormatException e)
            {
                System.out.println("NumberFormatException occured for DC Voltage Calibration. Setting value to 0."); //no popup message
                dcVoltageCal = 0;
            }
            
            if(dcVoltageCal < 0 || dcVoltageCal > 255)
            {
                JOptionPane.showMessageDialog(this, "DC voltage cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            //Combining both cal. factors to a single value to send via single write register command
            dcVoltDCCurrBits = ((dcCurrentCal*256)&0xFF00) + (dcVoltageCal&0xFF);
            
            // With current 130 and voltage 125 the packed value is 130*256 + 125 = 33405, or
            // 0x827D. The 0xFF00 and 0xFF masks change nothing for values that passed the range
            // checks.
            System.out.println("Sent DC Voltage & DC Current Cal. Factor = " + dcVoltDCCurrBits);
            
            writeSingleRegister(regLocation, dcVoltDCCurrBits);
        }
        else //ZeroPoint Adjust/Sensor value location
        {
            int sensorVal = 0, zeroAdjVal = 0, sensorAdjZeroVal = 0;
            
            // Maps the selector position to a sensor code: position 0 to 12, 1 to 1 and 2 to 10.
            // An unselected combo (-1) also gives 12. formComponentShown performs the reverse
            // mapping.
            switch (cbDCCurrent.getSelectedIndex())
            {
                case 0: //None
                    sensorVal = 12;
                    break;
                case 1: //DCS36 - 300A
                    sensorVal = 1;
                    break;
                case 2: //AHKC-K - 2000A
                    sensorVal = 10;
                    break;
                default: //None
                    sensorVal = 12;
                    break;
            }
            
            zeroAdjVal = getSpinnerValue(spAdjZero);
            
            // With code 10 and zero adjustment 102 the register value is 10*256 + 102 = 2662, or
            // 0x0A66. A zero adjustment above 255 would lose its upper bits to the 0xFF mask.
            sensorAdjZeroVal = ((sensorVal*256)&0xFF00) + (zeroAdjVal&0xFF); //shifting the sensor value to higher byte since it will be sent with a single write register command
            
            System.out.println("Sensor Dropdown Index & Zero-Point Adjustment = " + sensorAdjZeroVal);
            
            writeSingleRegister(regLocation, sensorAdjZeroVal);
        }
        
        return true;
    }
    
    /**
     * Sends register 11 and then register 12, each on its own write thread. It stops before
     * register 12 when register 11 fails validation. The second check cannot fail in this class,
     * because the register-12 branch always returns true.
     */
    private void btSendActionPerformed(ActionEvent e) //Used for saving calibration values
    {
        if(!sendActionSingleRegister(11))
        {
            return;
        }
        try
        {
            // The 100 ms sleep runs on the event thread between starting the two writes, so the
            // dialog does not repaint during it. writeLock then keeps the two network exchanges
            // from overlapping.
            Thread.sleep(100);
        }
        catch(InterruptedException ex){}
        if(!sendActionSingleRegister(12))
        {
            return;
        }
        // Send stays disabled for 5 s after both writes have started, which spaces out repeated
        // clicks.
        sendButtonToggle();
    }
    
    /**
     * Like the write side: a new socket per read and a 5-second read timeout, but a failure here
     * exits the JVM.
     */
    public void connectToReadSocket(String serverIP, int serverPort)
    {
        try
        {
            readSocket = new Socket(serverIP, serverPort);
            readOut = new DataOutputStream(readSocket.getOutputStream());
            readIn = new DataInputStream(readSocket.getInputStream());
            readSocket.setSoTimeout(5000);     //socket timeout after 5 seconds of not receiving data
            this.serverIP = serverIP;
            this.serverPort = serverPort;
        }
        catch (UnknownHostException e)
        {
            System.err.println("Unknown host: " + serverIP);
            System.exit(1);
            
        }
        catch (IOException e)
        {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }
    
    /**
     * Must follow a successful connectToReadSocket. A failure to close also ends the program with
     * status 1.
     */
    public void closeReadSocket(String serverIP)
    {
        try
        {
            readSocket.close();
            readOut.close();
            readIn.close();
        }
        catch (IOException e)
        {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
            System.exit(1);
        }
    }
    
    /**
     * Starts a function-3 read of qty registers from startLoc on a new thread and returns at once.
     * Nothing is stored back into the dialog; the thread only logs what it receives.
     */
    public void readSysCal(int startLoc, int qty, String iniFileString)
    {
        readStartLoc = startLoc;
        readQty = qty;
        this.iniFileString = iniFileString;

        readSysCalThread = new Thread(this, "TCPREADSYSCAL");
        readSysCalThread.start();
    }
    
    public void readSysCalThreadCode()
    {
        // The 12-byte request has zero transaction and protocol IDs, length 6, unit 1 and function
        // 3, then the start address and register count, each high byte first. Reading 5 registers
        // from 157 sends address bytes 0x00 0x9D and count bytes 0x00 0x05.
        byte[] commands = new byte[12];
        byte[] data = new byte[1000];
        int index = 0;
        int bytesToReceive;
        String dataString;
        long data1 = 0L;
        float data2 = 0.0F;
        DecimalFormat df = new DecimalFormat("0.0");   
        
        //Transaction ID
        commands[index++] = Byte.valueOf("0");
        commands[index++] = Byte.valueOf("0");
        
        //Protocol ID
        commands[index++] = Byte.valueOf("0");
        commands[index++] = Byte.valueOf("0");
        
        //Length Field
        commands[index++] = Byte.valueOf("0");
        commands[index++] = Byte.valueOf("6");
        
        //Unit ID
        commands[index++] = Byte.valueOf("1");
        
        //Function Code
        commands[index++] = Byte.valueOf("3");
        
        //Starting Address (High Order)
        commands[index++] = (byte)((readStartLoc >> 8) & 0xFF);
        
        //Starting Address (Low Order)
        commands[index++] = (byte)(readStartLoc & 0xFF);
        
        //Quantity of Registers (High Order)
        commands[index++] = (byte)((readQty >> 8) & 0xFF);
        
        //Quantity of Registers (Low Order)
        commands[index++] = (byte)(readQty & 0xFF);
        
        try
        {
            // No lock is taken here; the read socket fields are used only by this method and the
            // read connect and close methods.
            connectToReadSocket(serverIP, serverPort);
            readOut.write(commands, 0, 12);
            // The reply is read before the socket is closed. If the device stays silent for 5 s, a
            // SocketTimeoutException lands in the catch below and nothing is logged as received.
            bytesToReceive = readIn.read(data);
            closeReadSocket(serverIP);
            
            // Unlike the write logs, bytes are printed signed, so 200 shows as -56.
            dataString = String.valueOf(data[0]);
            
            for(int i=1;i<bytesToReceive;i++)
            {
                dataString = dataString + " " + String.valueOf(data[i]);
            }
            
            System.out.println("readIPThreadCode() data received: " + dataString);
            
            // In a function-3 reply, bytes 0 to 6 are the header, byte 7 is the function code and
            // byte 8 is the byte count. Register data therefore begins at index 9, high byte
            // first. With qty 5 the data spans indexes 9 to 18, the last byte read below. The
            // values are only printed, not stored.
            byte utilCurrentCal = data[9];
            System.out.println("Received Utility Current = " + utilCurrentCal);
            byte utilVoltageCal = data[10];
            System.out.println("Received Utility Voltage = " + utilVoltageCal);
            byte invCurrentCal = data[11];
            System.out.println("Received Inverter Current = " + invCurrentCal);
            byte invVoltageCal = data[12];
            System.out.println("Received Inverter Voltage = " + invVoltageCal);
            byte dcCurrentCal = data[13];
            System.out.println("Received DC Current = " + dcCurrentCal);
            byte dcVoltageCal = data[14];
            System.out.println("Received DC Voltage = " + dcVoltageCal);
            byte outVoltageCal = data[16];
            System.out.println("Received Output Voltage = " + outVoltageCal);
            byte abBussVoltageCal = data[18];
            System.out.println("Received AB Buss Voltage (TBD?) = " + abBussVoltageCal + "\n");
        }
        catch (IOException e)
        {
            System.err.println("Couldn't get I/O for the connection to: " + serverIP);
        }
        
        
    }
    
    
    
    
    /**
     * Picks the start register for the selected phase (157, 171 or 176), always reads 5 registers,
     * and starts the read thread. iniFileString is passed back unchanged.
     */
    private void btReadActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btReadActionPerformed
    {//GEN-HEADEREND:event_btReadActionPerformed
        int startLoc, qty;
                
        switch (Integer.parseInt(cbPhaseNumber.getSelectedItem().toString()))
        {
            case 1 : //Phase One Calibration
                startLoc = 157;
                qty = 5;
                break;
            case 2 : //Phase Two Calibration
                startLoc = 171;                    
                qty = 5;
                break;                    
            case 3 : //Phase Three Calibration
                startLoc = 176;                    
                qty = 5;
                break;
            default:
                startLoc = 157;
                qty = 5;
                break;                  
        }                                                 
        readSysCal(startLoc, qty, iniFileString);   
            
           
        
    }//GEN-LAST:event_btReadActionPerformed

    /**
     * Runs each time the dialog becomes visible. It blanks every text field, then refills only the
     * DC voltage and current fields from the phase-one slots. It also converts the stored sensor
     * code back to a selector position and loads the zero adjustment into the spinner. Fields for
     * other phases stay blank until a phase is selected in the combo.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt)//GEN-FIRST:event_formComponentShown
    {//GEN-HEADEREND:event_formComponentShown
        tfUtilVoltCal.setText("");
        tfUtilVoltLCD.setText("");
        tfUtilVoltMeter.setText("");
        tfUtilCurrCal.setText("");
        tfUtilCurrLCD.setText("");
        tfUtilCurrMeter.setText("");
        tfDCVoltCal.setText("");
        tfInvVoltLCD.setText("");
        tfInvVoltMeter.setText("");
        tfDCCurrCal.setText("");
        tfInvCurrLCD.setText("");
        tfInvCurrMeter.setText("");
        tfOutVoltCal.setText("");
        tfOutCurrCal.setText("");
        // Both DC fields come from phase one, whatever the phase combo shows.
        tfDCVoltCal.setText(String.valueOf(getDCVoltCal1())); //Defaults to Phase One Calibration     
        tfDCCurrCal.setText(String.valueOf(getDCCurrCal1())); //Defaults to Phase One Calibration
        int index = 0;
        // Reverse of the mapping in sendActionSingleRegister: code 1 gives position 1, code 10
        // gives position 2, and 12 or any unknown code gives position 0, None.
        switch(getDCCurrentIndex())
        {
            case 1: //DCS36 - 300A
                index = 1;
                break;
            case 10: //AHKC-K - 2000A
                index = 2;
                break;
            case 12: //None
                index = 0;
                break;
            default: //None
                index = 0;
                break;
        }
        cbDCCurrent.setSelectedIndex(index);
        // Autoboxed to Integer, which matches the cast in getSpinnerValue.
        spAdjZero.setValue(getAdjZero());
    }//GEN-LAST:event_formComponentShown

    /**
     * Clears all text fields, refills them from the slots of the selected phase, then records the
     * phase in calPhaseNumber. Phase 3, and any number outside 1 to 3, also calls showReadingPanel
     * on the parent frame; phases 1 and 2 do not.
     */
    private void cbPhaseNumberActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cbPhaseNumberActionPerformed
    {//GEN-HEADEREND:event_cbPhaseNumberActionPerformed
           
        tfUtilVoltCal.setText("");
        tfUtilVoltLCD.setText("");
        tfUtilVoltMeter.setText("");
        tfUtilCurrCal.setText("");
        tfUtilCurrLCD.setText("");
        tfUtilCurrMeter.setText("");
        tfDCVoltCal.setText("");
        tfInvVoltLCD.setText("");
        tfInvVoltMeter.setText("");
        tfDCCurrCal.setText("");
        tfInvCurrLCD.setText("");
        tfInvCurrMeter.setText("");
        tfOutVoltCal.setText("");
        tfOutCurrCal.setText("");
                
        // parseInt would throw NumberFormatException on a non-numeric entry; the model holds only
        // 1, 2 and 3.
        switch (Integer.parseInt(cbPhaseNumber.getSelectedItem().toString()))
        {
            case 1 : //Phase One Calibration
                
                tfUtilVoltCal.setText(String.valueOf(getUtilVoltCal1()));  
                tfUtilVoltLCD.setText(String.valueOf(getUtilVoltLCD1()));
                tfUtilVoltMeter.setText(String.valueOf(getUtilVoltMeter1()));
                tfUtilCurrCal.setText(String.valueOf(getUtilCurrCal1()));
                tfUtilCurrLCD.setText(String.valueOf(getUtilCurrLCD1()));
                tfUtilCurrMeter.setText(String.valueOf(getUtilCurrMeter1()));
                tfDCVoltCal.setText(String.valueOf(getDCVoltCal1()));
                tfInvVoltLCD.setText(String.valueOf(getInvVoltLCD1()));
                tfInvVoltMeter.setText(String.valueOf(getInvVoltMeter1()));
                tfDCCurrCal.setText(String.valueOf(getDCCurrCal1()));
                tfInvCurrLCD.setText(String.valueOf(getInvCurrLCD1()));
                tfInvCurrMeter.setText(String.valueOf(getInvCurrMeter1()));
                tfOutVoltCal.setText(String.valueOf(getOutVoltCal1()));
                tfOutCurrCal.setText(String.valueOf(getOutCurrCal1()));        
                calPhaseNumber = 1;                        
                                 
                break;
            case 2 : //Phase Two Calibration
               
               tfUtilVoltCal.setText(String.valueOf(getUtilVoltCal2()));  
                tfUtilVoltLCD.setText(String.valueOf(getUtilVoltLCD2()));
                tfUtilVoltMeter.setText(String.valueOf(getUtilVoltMeter2()));
                tfUtilCurrCal.setText(String.valueOf(getUtilCurrCal2()));
                tfUtilCurrLCD.setText(String.valueOf(getUtilCurrLCD2()));
                tfUtilCurrMeter.setText(String.valueOf(getUtilCurrMeter2()));
                tfDCVoltCal.setText(String.valueOf(getDCVoltCal2()));
                tfInvVoltLCD.setText(String.valueOf(getInvVoltLCD2()));
                tfInvVoltMeter.setText(String.valueOf(getInvVoltMeter2()));
                tfDCCurrCal.setText(String.valueOf(getDCCurrCal2()));
                tfInvCurrLCD.setText(String.valueOf(getInvCurrLCD2()));
                tfInvCurrMeter.setText(String.valueOf(getInvCurrMeter2()));
                tfOutVoltCal.setText(String.valueOf(getOutVoltCal2()));
                tfOutCurrCal.setText(String.valueOf(getOutCurrCal2()));        
                calPhaseNumber = 2;                        
                                 
                break;
            case 3 : //Phase Three Calibration
               
                tfUtilVoltCal.setText(String.valueOf(getUtilVoltCal3()));  
                tfUtilVoltLCD.setText(String.valueOf(getUtilVoltLCD3()));
                tfUtilVoltMeter.setText(String.valueOf(getUtilVoltMeter3()));
                tfUtilCurrCal.setText(String.valueOf(getUtilCurrCal3()));
                tfUtilCurrLCD.setText(String.valueOf(getUtilCurrLCD3()));
                tfUtilCurrMeter.setText(String.valueOf(getUtilCurrMeter3()));
                tfDCVoltCal.setText(String.valueOf(getDCVoltCal3()));
                tfInvVoltLCD.setText(String.valueOf(getInvVoltLCD3()));
                tfInvVoltMeter.setText(String.valueOf(getInvVoltMeter3()));
                tfDCCurrCal.setText(String.valueOf(getDCCurrCal3()));
                tfInvCurrLCD.setText(String.valueOf(getInvCurrLCD3()));
                tfInvCurrMeter.setText(String.valueOf(getInvCurrMeter3()));
                tfOutVoltCal.setText(String.valueOf(getOutVoltCal3()));
                tfOutCurrCal.setText(String.valueOf(getOutCurrCal3()));        
                // Phase 3 also calls the parent frame, cast to ProductStatusFrame, with the phase
                // number. parentFrame must be set with setParentFrame beforehand, or the call
                // fails with NullPointerException.
                calPhaseNumber = 3;                        
                                 
                ((ProductStatusFrame) parentFrame).showReadingPanel(calPhaseNumber);                
                break;
            // Falls back to phase one for the fields and calPhaseNumber, and passes 1 to the
            // parent frame.
            default:
                tfUtilVoltCal.setText(String.valueOf(getUtilVoltCal1()));  
                tfUtilVoltLCD.setText(String.valueOf(getUtilVoltLCD1()));
                tfUtilVoltMeter.setText(String.valueOf(getUtilVoltMeter1()));
                tfUtilCurrCal.setText(String.valueOf(getUtilCurrCal1()));
                tfUtilCurrLCD.setText(String.valueOf(getUtilCurrLCD1()));
                tfUtilCurrMeter.setText(String.valueOf(getUtilCurrMeter1()));
                tfDCVoltCal.setText(String.valueOf(getDCVoltCal1()));
                tfInvVoltLCD.setText(String.valueOf(getInvVoltLCD1()));
                tfInvVoltMeter.setText(String.valueOf(getInvVoltMeter1()));
                tfDCCurrCal.setText(String.valueOf(getDCCurrCal1()));
                tfInvCurrLCD.setText(String.valueOf(getInvCurrLCD1()));
                tfInvCurrMeter.setText(String.valueOf(getInvCurrMeter1()));
                tfOutVoltCal.setText(String.valueOf(getOutVoltCal1()));
                tfOutCurrCal.setText(String.valueOf(getOutCurrCal1()));        
                calPhaseNumber = 1;                        
                                 
                ((ProductStatusFrame) parentFrame).showReadingPanel(calPhaseNumber);  
                break;                  
        }                                               
       
    }//GEN-LAST:event_cbPhaseNumberActionPerformed

    /**
     * Runs on every hide and, through formWindowClosed, after the dialog is disposed. Its body is
     * empty, so neither event does any work.
     */
    private void formComponentHidden(java.awt.event.ComponentEvent evt)//GEN-FIRST:event_formComponentHidden
    {//GEN-HEADEREND:event_formComponentHidden
        
    }//GEN-LAST:event_formComponentHidden

    private void formWindowClosed(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosed
    {//GEN-HEADEREND:event_formWindowClosed
        formComponentHidden(null);        
    }//GEN-LAST:event_formWindowClosed

    /**
     * Writes register 11 with a new DC voltage factor, taking the DC current factor from the
     * phase-one slot rather than the text field. After starting the write it stores the new
     * voltage in the phase-one slot, where btSend2 picks it up. With stored current 130 and field
     * voltage 120 it sends 130*256 + 120 = 33400.
     */
    private void btSend1ActionPerformed(java.awt.event.ActionEvent evt) //Writes DC Voltage Calibration values
    {//GEN-HEADEREND:event_btSend1ActionPerformed
        int dcVoltageCal = 0, dcCurrentCal = 0, dcVoltDCCurrBits = 0, regLocation;
                
        regLocation = 11;
                
        //DC Current and Voltage Cal. Factor
        dcCurrentCal = getDCCurrCal1();
        
        //DC Voltage Cal. Factor
        try
        {
            // Blank or non-numeric text becomes 0, which then passes the range check.
            dcVoltageCal = Integer.parseInt(tfDCVoltCal.getText()); //temporarily storing the input to be OR'ed with the DC current cal. factor value
        }
        catch(NumberFormatException e)
        {
            System.out.println("NumberFormatException occured for DC Voltage Calibration. Setting value to 0."); //no popup message
            dcVoltageCal = 0;
        }
        
        if(dcVoltageCal < 0 || dcVoltageCal > 255)
        {
            JOptionPane.showMessageDialog(this, "DC voltage cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        //Combining both cal. factors to a single value to send via single write register command
        dcVoltDCCurrBits = ((dcCurrentCal*256)&0xFF00) + (dcVoltageCal&0xFF);
                
        writeSingleRegister(regLocation, dcVoltDCCurrBits);
        
        // The slot is updated as soon as the write thread starts, before the device has replied.
        setDCVoltCal1(dcVoltageCal);
                
        sendButtonToggle();
    }//GEN-LAST:event_btSend1ActionPerformed

    /**
     * Mirror of btSend1: the DC current comes from the field and the DC voltage from the phase-one
     * slot. The new current is stored in that slot after the write starts. With field current 0
     * and stored voltage 125 the register value is 125, since the high byte is 0.
     */
    private void btSend2ActionPerformed(java.awt.event.ActionEvent evt) //Writes DC Current Calibration values
    {//GEN-HEADEREND:event_btSend2ActionPerformed
        int dcVoltageCal = 0, dcCurrentCal = 0, dcVoltDCCurrBits = 0, regLocation;
                
        regLocation = 11;
        
        //DC Current Cal. Factor
        try
        {
            dcCurrentCal = Integer.parseInt(tfDCCurrCal.getText()); //temporarily storing the input to be shifted to the higher byte of single register transfer
        }
        catch(NumberFormatException e)
        {
            System.out.println("NumberFormatException occured for DC Current Calibration. Setting value to 0."); //no popup message
            dcCurrentCal = 0;
        }
        
        if(dcCurrentCal < 0 || dcCurrentCal > 255)
        {
            JOptionPane.showMessageDialog(this, "DC current cal. factor out of range!\nNumber must be between 0 and 255 (inclusive).", "Input Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        //Combining both cal. factors to a single value to send via single write register command
        dcVoltDCCurrBits = ((dcCurrentCal*256)&0xFF00) + (getDCVoltCal1()&0xFF);
                    
        writeSingleRegister(regLocation, dcVoltDCCurrBits);
        
        setDCCurrCal1(dcCurrentCal);
        
        sendButtonToggle();
        
    }//GEN-LAST:event_btSend2ActionPerformed

    private void btSend3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btSend3ActionPerformed

    }//GEN-LAST:event_btSend3ActionPerformed

    private void btSend4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btSend4ActionPerformed

    }//GEN-LAST:event_btSend4ActionPerformed
    
    /**
     * Records the status before hiding, so code waiting on a modal setVisible(true) reads the new
     * status once that call returns. The dialog is hidden, not disposed, and can be shown again.
     */
    public void doClose(int retStatus) 
    {
        returnStatus = retStatus;
        setVisible(false);
    }
    
}
