/*
 * A Swing dialog that polls a networked device for blocks of 16-bit registers and shows chosen
 * registers as labelled text. Each of the three run…Diagnostics methods clears the shared text. It
 * then calls readDiagnostics for several register blocks, one second apart. Each call stores the
 * block's start and word count in fields and starts a thread whose run method opens a socket,
 * sends a 12-byte request, reads one reply and appends labelled values to diagnosticsData. Within
 * the reader, only the 186 and 224 branches copy that text into the text area, so every sequence
 * ends with one of those blocks. The 144 block also feeds six pairs of I2C pass and fail counters,
 * which are widened from eight bits and averaged over intervals of at least a minute.
 */
package exel.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;

/**
 * Implements Runnable so every reader thread runs this same object. run uses the identity of the
 * current thread to decide whether to do any work.
 */
public class SysDiagDlg extends JDialog implements Runnable {
    
    /**
     * Null until the first 144-block read sets it. It is reset to the current time each time an
     * interval of at least 60000 ms closes.
     */
    private Calendar I2CSStartTime; //I2C Statistics Start Time
    private Calendar I2CSCurTime; //I2C Statistics Last Data Instance
    
    /**
     * Builds all components before returning, so the getters and setters can be used at once. The
     * server address and port stay unset until setServerIP and setServerPort, or a successful
     * connectToReadSocket, provide them.
     */
    public SysDiagDlg( JFrame parent, boolean modal ){
        super( parent, modal );
        initComponents();
    }
    
    /**
     * Exposes the Close button so the caller can attach a listener, such as one that disposes the
     * dialog. initComponents adds no action listener to it.
     */
    public JButton getCloseButton(){
        return btClose;
    }
    
    /**
     * Synchronized on the dialog, like the other text accessors, so callers and reader threads
     * take the same lock. The 224 branch reads this label's text to choose the NEBS layout.
     */
    public synchronized JLabel getSystemTypeField(){
        return lbSystemType;
    }
    
    public synchronized JTextArea getDiagnosticsField(){
        return taDiagnostics;
    }

    /**
     * Sets the target each reader thread connects to. connectToReadSocket also overwrites this and
     * the port after a successful connection.
     */
    public void setServerIP( String serIP ){
        serverIP = serIP;
    }
    
    public void setServerPort( int servPort ){
        serverPort = servPort;
    }
    
    /**
     * Seeds the counter placed in the first two bytes of each request. Only its low 16 bits are
     * sent, and the reader thread increments it after each data reply.
     */
    public void setPacketCounter( int pCounter ){
        mbPacketCounter = pCounter;
    }
    
    public synchronized void setSystemTypeField( String sysTypeData ){
        lbSystemType.setText( sysTypeData );
    }
    
    /**
     * Replaces the whole text area content. The reader thread passes the accumulated
     * diagnosticsData string, not a single section.
     */
    public synchronized void setDiagnosticsField( String passData ){
        taDiagnostics.setText( passData );
    }
    
    /**
     * Widens a device counter that arrives as one byte into a 16-bit count. A new byte smaller
     * than the last one is taken as a wrap past 255 and bumps the high part. Example: last 250,
     * new 3, so the high part goes from 0 to 1 and the current value is 1*256+3 = 259. Any drop,
     * including a counter reset on the device, counts as a wrap. The high part is masked to eight
     * bits, so the total rolls over after 65535.
     */
    public void setFailCntrValue(int cntr, int value){
        if(value < I2CSFailCntrLow[cntr]){
            I2CSFailCntrHigh[cntr]++;
        }
        // Stored after the comparison so the next call compares against this value. The first call
        // compares with the initial 0, so it never counts a wrap.
        I2CSFailCntrLow[cntr] = value;
        CurrI2CSFailCntr[cntr] = ((I2CSFailCntrHigh[cntr] & 0xFF) * 256) + (I2CSFailCntrLow[cntr] & 0xFF);
    }
    
    /**
     * Applies the same widening as setFailCntrValue to the pass counters. The two use separate
     * arrays, so pass and fail wraps are tracked independently for each channel.
     */
    public void setPassCntrValue(int cntr, int value){
        if(value < I2CSPassCntrLow[cntr]){
            I2CSPassCntrHigh[cntr]++;
        }
        I2CSPassCntrLow[cntr] = value;
        CurrI2CSPassCntr[cntr] = ((I2CSPassCntrHigh[cntr] & 0xFF) * 256) + (I2CSPassCntrLow[cntr] & 0xFF);
    }
    
    /**
     * Every reader thread enters here, but work is done only if this thread is still the one
     * stored in readDiagnosticsThread. A thread replaced by a newer readDiagnostics call before it
     * got this far, or one scheduled after the dialog was hidden, returns without sending
     * anything.
     */
    public void run(){
        Thread tread = Thread.currentThread();
        if(readDiagnosticsThread == tread) readDiagnosticsThreadCode();
    }
    
    /**
     * Opens a fresh connection for each request. A connect failure leaves readSocket null and
     * only this read fails.
     */
    public void connectToReadSocket( String serIP, int servPort ){
        // Creating the Socket connects at once. The 5000 ms read timeout set just after applies to
        // the later read, so a silent device makes that read throw instead of blocking
        // indefinitely.
        try {
            readSocket = new Socket( serIP, servPort );
            readOut = new DataOutputStream( readSocket.getOutputStream() );
            readIn = new DataInputStream( readSocket.getInputStream() );
            readSocket.setSoTimeout(5000);
            // The address and port are recorded only after the connection and both streams were
            // obtained.
            serverIP = serIP;
            serverPort = servPort;
        } catch ( UnknownHostException e ){
            System.err.println( "Unknown host: " + serIP );
            readSocket = null;
        } catch ( IOException e ){
            System.err.println( "Couldn't get I/O for the connection to: " + serIP );
            readSocket = null;
        }
    }

    /**
     * Closes the socket and then both streams; cxn is used only in the error message. An
     * IOException here ends the whole process through System.exit(1), not just this read. The
     * reader thread calls this only after checking that readSocket is non-null.
     */
    public void closeReadSocket( String cxn ){
        try {
            readSocket.close();
            readOut.close();
            readIn.close();
        } catch ( IOException e ){
            System.err.println( "Couldn't get I/O for the connection to: " + cxn );
            System.exit(1);
        }
    }
    
    /**
     * Passes the block through fields rather than to the thread, so the new thread uses whatever
     * values are present when it builds its request. A second call made before that would replace
     * them, which is why the run methods pause between calls. The ser argument is not used.
     * Replacing readDiagnosticsThread also makes any older thread that has not yet passed the
     * check in run skip its work.
     */
    public void readDiagnostics( int mbStartAddress, int QtyOfWords, String ser ){
        readStartLoc = mbStartAddress;
        readQty = QtyOfWords;
        readDiagnosticsThread = new Thread( this, "TCPREADDIAGNOSTICS" );
        readDiagnosticsThread.start();
    }
    
    /**
     * Sends one request for readStartLoc and readQty, then formats the reply. Register r of a
     * block starting at s occupies reply bytes 9+2*(r-s) and 10+2*(r-s), high byte first. For
     * example, with s = 122, register 128 is at bytes 21 and 22. Each branch picks out the
     * registers it labels by that rule and appends them in hex to diagnosticsData, one line each.
     */
    public void readDiagnosticsThreadCode(){
        byte[] sourceData = new byte[ 12 ];
        // A single read fills at most this buffer. The largest block requested, 64 words, needs
        // 9+128 = 137 bytes. The buffer is new on each call, so bytes the read does not deliver
        // stay zero.
        byte[] destinationData = new byte[ 1000 ];
        int startLocHW = 0;
        long startLocLW = 0L;
        float tempValue = 0;
        DecimalFormat sixDeciPlacesDF = new DecimalFormat( "0.0" );
        // Bytes 0 and 1 carry the packet counter high byte first; for example, 300 gives 0x01 then
        // 0x2C.
        sourceData[ 0 ] = (byte)((mbPacketCounter >> 8) & 0xFF);
        sourceData[ 1 ] = (byte)( mbPacketCounter & 0xFF);            
        // Bytes 2 to 7 are fixed values parsed from decimal strings and are identical in every
        // request.
        sourceData[ 2 ] = Byte.valueOf( "0" ).byteValue();
        sourceData[ 3 ] = Byte.valueOf( "0" ).byteValue();
        sourceData[ 4 ] = Byte.valueOf( "0" ).byteValue();
        sourceData[ 5 ] = Byte.valueOf( "6" ).byteValue();
        sourceData[ 6 ] = Byte.valueOf( "1" ).byteValue();
        sourceData[ 7 ] = Byte.valueOf( "3" ).byteValue();
        // The start address and word count follow, each as two bytes high first. For example,
        // start 186 gives 0x00, 0xBA and quantity 64 gives 0x00, 0x40.
        sourceData[ 8 ] = (byte)((readStartLoc >> 8) & 0xFF);
        sourceData[ 9 ] = (byte)( readStartLoc & 0xFF);
        sourceData[ 10 ] = (byte)((readQty >> 8) & 0xFF);
        sourceData[  11 ] = (byte)( readQty & 0xFF);
        try { 
            // A failed connect leaves readSocket null. Returning here skips the counter increment,
            // so the next request reuses the same counter value.
            connectToReadSocket( serverIP, serverPort );
            if ( readSocket == null ) return;
            readOut.write(sourceData, 0, 12 );
            // A single read call returns as soon as some bytes arrive, up to 1000. If none arrive
            // within the 5000 ms socket timeout it throws, which lands in the catch at the end of
            // this method.
            int bytesRead = readIn.read( destinationData );
            // Closed before parsing, since parsing uses only the local buffer.
            closeReadSocket( serverIP );
            // Start 0 with quantity 10 is treated as a command whose reply is not shown. It
            // returns before the counter increment, unlike data reads.
            if(readStartLoc == 0 && readQty == 10){
                System.out.println( "readDiagnosticsThreadCode() command packet sent" );
                return; //short circuit command only
            }
            String buffy = String.valueOf( destinationData[ 0 ] );
            for(int k = 1; k < bytesRead; k++) buffy =  buffy + " " + String.valueOf( destinationData[ k ] );
            // Wraps from 65535 to 0 so the counter fits the two bytes it is sent in. It changes
            // only after a data reply has been read.
            if ( mbPacketCounter == 65535 ){
                mbPacketCounter = 0;
            } else {
                mbPacketCounter++;
            }
            // Start 58 with 64 words covers registers 58 to 121. Phase 1 rows come from bytes 9 to
            // 24 and Phase 2 rows from bytes 79 to 94; for example, register 93 is at 9+2*35 = 79.
            // This branch and the 122 branch only append, so their text appears once the later 186
            // read calls setDiagnosticsField.
            if(readStartLoc == 58){
                diagnosticsData = diagnosticsData + "Phase 1\n" ;
                startLocHW = (destinationData[ 9 ] & 0xFF) * 256 + (destinationData[ 10 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 58     PortA                   " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 11 ] & 0xFF) * 256 + (destinationData[ 12 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 59     PortC                   " + Integer.toHexString(startLocHW) + "\n";
                // Registers 60 and 61 are listed with dashes, and their bytes 13 to 16 are not
                // read.
                diagnosticsData = diagnosticsData + " 60     -----\n";
                diagnosticsData = diagnosticsData + " 61     -----\n";
                startLocHW = (destinationData[ 17 ] & 0xFF) * 256 + (destinationData[ 18 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 62     GoodSPIHW               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 19 ] & 0xFF) * 256 + (destinationData[ 20 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 63     GoodSPILW               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 21 ] & 0xFF) * 256 + (destinationData[ 22 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 64     SPICOMHW                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 23 ] & 0xFF) * 256 + (destinationData[ 24 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 65     SPICOMLW                " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Phase 2\n";
                startLocHW = (destinationData[ 79 ] & 0xFF) * 256 + (destinationData[ 80 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 93     PortA                   " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 81 ] & 0xFF) * 256 + (destinationData[ 82 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 94     PortC                   " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + " 95     -----\n";
                diagnosticsData = diagnosticsData + " 96     -----\n";
                startLocHW = (destinationData[ 87 ] & 0xFF) * 256 + (destinationData[ 88 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 97     GoodSPIHW               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 89 ] & 0xFF) * 256 + (destinationData[ 90 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 98     GoodSPILW               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 91 ] & 0xFF) * 256 + (destinationData[ 92 ] & 0xFF);
                diagnosticsData = diagnosticsData + " 99     SPICOMHW                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 93 ] & 0xFF) * 256 + (destinationData[ 94 ] & 0xFF);
                diagnosticsData = diagnosticsData + "100     SPICOMLW                " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
            } else if(readStartLoc == 122){
                diagnosticsData = diagnosticsData + "Phase 3\n";
                startLocHW = (destinationData[ 21 ] & 0xFF) * 256 + (destinationData[ 22 ] & 0xFF);
                diagnosticsData = diagnosticsData + "128     PortA                   " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 23 ] & 0xFF) * 256 + (destinationData[ 24 ] & 0xFF);
                diagnosticsData = diagnosticsData + "129     PortC                   " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "130     -----\n";
                diagnosticsData = diagnosticsData + "131     -----\n";
                startLocHW = (destinationData[ 29 ] & 0xFF) * 256 + (destinationData[ 30 ] & 0xFF);
                diagnosticsData = diagnosticsData + "132     GoodSPIHW               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 31 ] & 0xFF) * 256 + (destinationData[ 32 ] & 0xFF);
                diagnosticsData = diagnosticsData + "133     GoodSPILW               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 33 ] & 0xFF) * 256 + (destinationData[ 34 ] & 0xFF);
                diagnosticsData = diagnosticsData + "134     SPICOMHW                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 35 ] & 0xFF) * 256 + (destinationData[ 36 ] & 0xFF);
                diagnosticsData = diagnosticsData + "135     SPICOMLW                " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
            } else if(readStartLoc == 186){ //System Card 186
                diagnosticsData = diagnosticsData + "Build Data" + "\n";
                startLocHW = (destinationData[ 11 ] & 0xFF) * 256 + (destinationData[ 12 ] & 0xFF);
                diagnosticsData = diagnosticsData + "187     PC_Build                " + Integer.toHexString(startLocHW) + "\n";
                // The dotted line marks the registers skipped between 187 and 224.
                diagnosticsData = diagnosticsData + "        ...  " + "\n";
                startLocHW = (destinationData[ 85 ] & 0xFF) * 256 + (destinationData[ 86 ] & 0xFF);
                diagnosticsData = diagnosticsData + "224     Gateway_Build           " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 87 ] & 0xFF) * 256 + (destinationData[ 88 ] & 0xFF);
                diagnosticsData = diagnosticsData + "225     ModbusHeader            " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Gateway" + "\n";
                startLocHW = (destinationData[ 93 ] & 0xFF) * 256 + (destinationData[ 94 ] & 0xFF);
                diagnosticsData = diagnosticsData + "228     SPIErrorHW              " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 95 ] & 0xFF) * 256 + (destinationData[ 96 ] & 0xFF);
                diagnosticsData = diagnosticsData + "229     SPIErrorLW              " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 97 ] & 0xFF) * 256 + (destinationData[ 98 ] & 0xFF);
                diagnosticsData = diagnosticsData + "230     SPICounterHW            " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 99 ] & 0xFF) * 256 + (destinationData[ 100 ] & 0xFF);
                diagnosticsData = diagnosticsData + "231     SPICounterLW            " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 101 ] & 0xFF) * 256 + (destinationData[ 102 ] & 0xFF);
                diagnosticsData = diagnosticsData + "232     GD_PT_PortE             " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 103 ] & 0xFF) * 256 + (destinationData[ 104 ] & 0xFF);
                diagnosticsData = diagnosticsData + "233     GD_SB_GlobalBits        " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 105 ] & 0xFF) * 256 + (destinationData[ 106 ] & 0xFF);
                diagnosticsData = diagnosticsData + "234     GD_FV_GFINV             " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 107 ] & 0xFF) * 256 + (destinationData[ 108 ] & 0xFF);
                diagnosticsData = diagnosticsData + "235     GD_FV_GFUTL             " + Integer.toHexString(startLocHW) + "\n";
                // Registers 236 to 245 are listed without values, and their bytes 109 to 128 are
                // skipped.
                diagnosticsData = diagnosticsData + "236     -----" + "\n";
                diagnosticsData = diagnosticsData + "237     -----" + "\n";
                diagnosticsData = diagnosticsData + "238     -----" + "\n";
                diagnosticsData = diagnosticsData + "239     -----" + "\n";
                diagnosticsData = diagnosticsData + "240     -----" + "\n";
                diagnosticsData = diagnosticsData + "241     -----" + "\n";
                diagnosticsData = diagnosticsData + "242     -----" + "\n";
                diagnosticsData = diagnosticsData + "243     -----" + "\n";
                diagnosticsData = diagnosticsData + "244     -----" + "\n";
                diagnosticsData = diagnosticsData + "245     -----" + "\n";
                // Register 246 sits at 9+2*60 = 129. The last of these four rows ends at byte 136,
                // the final byte of a 64-word reply.
                startLocHW = (destinationData[ 129 ] & 0xFF) * 256 + (destinationData[ 130 ] & 0xFF);
                diagnosticsData = diagnosticsData + "246     I2C_RX                  " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 131 ] & 0xFF) * 256 + (destinationData[ 132 ] & 0xFF);
                diagnosticsData = diagnosticsData + "247     I2C_RXGOOD              " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 133 ] & 0xFF) * 256 + (destinationData[ 134 ] & 0xFF);
                diagnosticsData = diagnosticsData + "248     Modbus_HW               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 135 ] & 0xFF) * 256 + (destinationData[ 136 ] & 0xFF);
                diagnosticsData = diagnosticsData + "249     Modbus_LW               " + Integer.toHexString(startLocHW) + "\n";
                // Publishes everything appended since the run method cleared diagnosticsData.
                setDiagnosticsField( diagnosticsData );
            } else if(readStartLoc == 128){
                diagnosticsData = diagnosticsData + "System Raw Data" + "\n";
                startLocHW = (destinationData[ 9 ] & 0xFF) * 256 + (destinationData[ 10 ] & 0xFF);
                diagnosticsData = diagnosticsData + "128     A2D_DCV                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 11 ] & 0xFF) * 256 + (destinationData[ 12 ] & 0xFF);
                diagnosticsData = diagnosticsData + "129     A2D_IFAIL               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 13 ] & 0xFF) * 256 + (destinationData[ 14 ] & 0xFF);
                diagnosticsData = diagnosticsData + "130     A2D_BDAT                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 15 ] & 0xFF) * 256 + (destinationData[ 16 ] & 0xFF);
                diagnosticsData = diagnosticsData + "131     A2D_ADAT                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 17 ] & 0xFF) * 256 + (destinationData[ 18 ] & 0xFF);
                diagnosticsData = diagnosticsData + "132     A2D_CC_DAT              " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 19 ] & 0xFF) * 256 + (destinationData[ 20 ] & 0xFF);
                diagnosticsData = diagnosticsData + "133     A2D_DCI_IN              " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 21 ] & 0xFF) * 256 + (destinationData[ 22 ] & 0xFF);
                diagnosticsData = diagnosticsData + "134     A2D_POPK                " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Diagnostic Data" + "\n";
                startLocHW = (destinationData[ 23 ] & 0xFF) * 256 + (destinationData[ 24 ] & 0xFF);
                diagnosticsData = diagnosticsData + "135     RES                     " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 25 ] & 0xFF) * 256 + (destinationData[ 26 ] & 0xFF);
                diagnosticsData = diagnosticsData + "136     Alarm_Build             " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 27 ] & 0xFF) * 256 + (destinationData[ 28 ] & 0xFF);
                diagnosticsData = diagnosticsData + "137     Minor Fail Counter      " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 29 ] & 0xFF) * 256 + (destinationData[ 30 ] & 0xFF);
                diagnosticsData = diagnosticsData + "138     Major Fail Counter      " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 31 ] & 0xFF) * 256 + (destinationData[ 32 ] & 0xFF);
                diagnosticsData = diagnosticsData + "139     Minor Fail Totals       " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 33 ] & 0xFF) * 256 + (destinationData[ 34 ] & 0xFF);
                diagnosticsData = diagnosticsData + "140     Major Fail Totals       " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 35 ] & 0xFF) * 256 + (destinationData[ 36 ] & 0xFF);
                diagnosticsData = diagnosticsData + "141     DIS_CNT                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 37 ] & 0xFF) * 256 + (destinationData[ 38 ] & 0xFF);
                diagnosticsData = diagnosticsData + "142     TXFR_CNT                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 39 ] & 0xFF) * 256 + (destinationData[ 40 ] & 0xFF);
                diagnosticsData = diagnosticsData + "143     12C_RX                  " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 41 ] & 0xFF) * 256 + (destinationData[ 42 ] & 0xFF);
                diagnosticsData = diagnosticsData + "144     I2C_TX                  " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 43 ] & 0xFF) * 256 + (destinationData[ 44 ] & 0xFF);
                diagnosticsData = diagnosticsData + "145     RLY3_W1                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 45 ] & 0xFF) * 256 + (destinationData[ 46 ] & 0xFF);
                diagnosticsData = diagnosticsData + "146     CC_W1                   " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 47 ] & 0xFF) * 256 + (destinationData[ 48 ] & 0xFF);
                diagnosticsData = diagnosticsData + "147     SYSW1                   " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 49 ] & 0xFF) * 256 + (destinationData[ 50 ] & 0xFF);
                diagnosticsData = diagnosticsData + "148     SYSW2                   " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 51 ] & 0xFF) * 256 + (destinationData[ 52 ] & 0xFF);
                diagnosticsData = diagnosticsData + "149     FAIL_W1                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 53 ] & 0xFF) * 256 + (destinationData[ 54 ] & 0xFF);
                diagnosticsData = diagnosticsData + "150     FAIL_W2                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 55 ] & 0xFF) * 256 + (destinationData[ 56 ] & 0xFF);
                diagnosticsData = diagnosticsData + "151     CFG POPK                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 57 ] & 0xFF) * 256 + (destinationData[ 58 ] & 0xFF);
                diagnosticsData = diagnosticsData + "152     DISP_CRC                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 59 ] & 0xFF) * 256 + (destinationData[ 60 ] & 0xFF);
                diagnosticsData = diagnosticsData + "153     DISP_EDITCFG            " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 61 ] & 0xFF) * 256 + (destinationData[ 62 ] & 0xFF);
                diagnosticsData = diagnosticsData + "154     DCI_Zero_P              " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 63 ] & 0xFF) * 256 + (destinationData[ 64 ] & 0xFF);
                diagnosticsData = diagnosticsData + "155     DISP_01                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 65 ] & 0xFF) * 256 + (destinationData[ 66 ] & 0xFF);
                diagnosticsData = diagnosticsData + "156     DISP_02                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 67 ] & 0xFF) * 256 + (destinationData[ 68 ] & 0xFF);
                diagnosticsData = diagnosticsData + "157     DISP_03                 " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                // The thermal rows jump to register 175 at 9+2*47 = 103. Registers 158 to 174 are
                // not listed.
                diagnosticsData = diagnosticsData + "Thermal Data" + "\n";
                startLocHW = (destinationData[ 103 ] & 0xFF) * 256 + (destinationData[ 104 ] & 0xFF);
                diagnosticsData = diagnosticsData + "175     A2DTEMP                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 105 ] & 0xFF) * 256 + (destinationData[ 106 ] & 0xFF);
                diagnosticsData = diagnosticsData + "176     CAL_AMB                 " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 107 ] & 0xFF) * 256 + (destinationData[ 108 ] & 0xFF);
                diagnosticsData = diagnosticsData + "177     Thermal_DAT             " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Build Data" + "\n";
                // Register 187 is the last register of this block, at bytes 9+2*59 = 127 and 128.
                startLocHW = (destinationData[ 127 ] & 0xFF) * 256 + (destinationData[ 128 ] & 0xFF);
                diagnosticsData = diagnosticsData + "187     TXFR_BLD                " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "        ...  " + "\n";
            } else if(readStartLoc == 48){
                // Start 48: register 58 is at bytes 9+2*10 = 29 and 30.
                diagnosticsData = diagnosticsData + "DCV Data" + "\n";
                startLocHW = (destinationData[ 29 ] & 0xFF) * 256 + (destinationData[ 30 ] & 0xFF);
                diagnosticsData = diagnosticsData + "58      DCV STAT                " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 31 ] & 0xFF) * 256 + (destinationData[ 32 ] & 0xFF);
                diagnosticsData = diagnosticsData + "59      DCV BYTEIN_LW           " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 33 ] & 0xFF) * 256 + (destinationData[ 34 ] & 0xFF);
                diagnosticsData = diagnosticsData + "60      DCV BYTEIN_HW           " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 35 ] & 0xFF) * 256 + (destinationData[ 36 ] & 0xFF);
                diagnosticsData = diagnosticsData + "61      DCV BYTEFAIL            " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                // Only register 62 of the range up to 74 is shown before the dots. Registers 75 to
                // 77 come from bytes 63 to 68.
                diagnosticsData = diagnosticsData + "STPM01 Data" + "\n";
                startLocHW = (destinationData[ 37 ] & 0xFF) * 256 + (destinationData[ 38 ] & 0xFF);
                diagnosticsData = diagnosticsData + "62      STM CFG                 " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "        ...  " + "\n";
                startLocHW = (destinationData[ 63 ] & 0xFF) * 256 + (destinationData[ 64 ] & 0xFF);
                diagnosticsData = diagnosticsData + "75      STM PH1 PASS            " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 65 ] & 0xFF) * 256 + (destinationData[ 66 ] & 0xFF);
                diagnosticsData = diagnosticsData + "76      STM PH2 PASS            " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 67 ] & 0xFF) * 256 + (destinationData[ 68 ] & 0xFF);
                diagnosticsData = diagnosticsData + "77      STM PH3 PASS            " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                // Register 82 is at 9+2*34 = 77, and register 83 follows at 79.
                diagnosticsData = diagnosticsData + "U500 Data" + "\n";
                startLocHW = (destinationData[ 77 ] & 0xFF) * 256 + (destinationData[ 78 ] & 0xFF);
                diagnosticsData = diagnosticsData + "82      U500 SDATA              " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 79 ] & 0xFF) * 256 + (destinationData[ 80 ] & 0xFF);
                diagnosticsData = diagnosticsData + "83      U500 DDATA              " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                // The CAN rows end at register 96, bytes 105 and 106. That is the last register a
                // 49-word reply starting at 48 holds.
                diagnosticsData = diagnosticsData + "CAN Data" + "\n";
                startLocHW = (destinationData[ 97 ] & 0xFF) * 256 + (destinationData[ 98 ] & 0xFF);
                diagnosticsData = diagnosticsData + "92      ALL_CAN_RX              " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 99 ] & 0xFF) * 256 + (destinationData[ 100 ] & 0xFF);
                diagnosticsData = diagnosticsData + "93      MY_CAN_RX               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 101 ] & 0xFF) * 256 + (destinationData[ 102 ] & 0xFF);
                diagnosticsData = diagnosticsData + "94      MYID_CAN_TX             " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 103 ] & 0xFF) * 256 + (destinationData[ 104 ] & 0xFF);
                diagnosticsData = diagnosticsData + "95      ALL_CAN_ID_RX           " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 105 ] & 0xFF) * 256 + (destinationData[ 106 ] & 0xFF);
                diagnosticsData = diagnosticsData + "96      CANID_PREV_FOUND        " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
            } else if(readStartLoc == 144){ //I2C Statistics Data
                // The timer starts on the first 144 read. That read therefore sees a difference of
                // zero and never closes an interval.
                if ( I2CSStartTime == null ){
                    I2CSStartTime = Calendar.getInstance();
                }
                I2CSCurTime = Calendar.getInstance();
                // Elapsed time since the interval began. It is checked only when a 144 read
                // arrives, so an interval closes on the first read at or after 60000 ms and may
                // run longer than a minute.
                I2CSTimeDiff = I2CSCurTime.getTimeInMillis() - I2CSStartTime.getTimeInMillis();
                // Each of registers 144 to 149 packs two one-byte counters for one channel. The
                // high byte is the fail counter and the low byte the pass counter. For example,
                // register 146 gives bytes 13 and 14 for channel index 2.
                setFailCntrValue(0, (destinationData[ 9 ] & 0xFF));
                setPassCntrValue(0, (destinationData[ 10 ] & 0xFF));
                setFailCntrValue(1, (destinationData[ 11 ] & 0xFF));
                setPassCntrValue(1, (destinationData[ 12 ] & 0xFF));
                setFailCntrValue(2, (destinationData[ 13 ] & 0xFF));
                setPassCntrValue(2, (destinationData[ 14 ] & 0xFF));
                setFailCntrValue(3, (destinationData[ 15 ] & 0xFF));
                setPassCntrValue(3, (destinationData[ 16 ] & 0xFF));
                setFailCntrValue(4, (destinationData[ 17 ] & 0xFF));
                setPassCntrValue(4, (destinationData[ 18 ] & 0xFF));
                setFailCntrValue(5, (destinationData[ 19 ] & 0xFF));
                setPassCntrValue(5, (destinationData[ 20 ] & 0xFF));
                /* Accumulate counter changes once per interval rather than on every update */
                if (I2CSTimeDiff >= 60000){ /* interval in milliseconds, 60000 = 1 min */
                    // Differences are taken only once a previous snapshot exists, judged from
                    // channel 0's pass count alone. While that stays 0, no averages are recorded,
                    // but the snapshot below is still taken.
                    if ( PrevI2CSPassCntr[0] != 0 ){
                        // Differences use the widened counts, so a byte wrap between readings
                        // still yields a positive change, for example 259 - 250 = 9.
                        I2CSPassCntrDiff[0] = CurrI2CSPassCntr[0] - PrevI2CSPassCntr[0];
                        I2CSPassCntrDiff[1] = CurrI2CSPassCntr[1] - PrevI2CSPassCntr[1];
                        I2CSPassCntrDiff[2] = CurrI2CSPassCntr[2] - PrevI2CSPassCntr[2];
                        I2CSPassCntrDiff[3] = CurrI2CSPassCntr[3] - PrevI2CSPassCntr[3];
                        I2CSPassCntrDiff[4] = CurrI2CSPassCntr[4] - PrevI2CSPassCntr[4];
                        I2CSPassCntrDiff[5] = CurrI2CSPassCntr[5] - PrevI2CSPassCntr[5];
                        I2CSFailCntrDiff[0] = CurrI2CSFailCntr[0] - PrevI2CSFailCntr[0];
                        I2CSFailCntrDiff[1] = CurrI2CSFailCntr[1] - PrevI2CSFailCntr[1];
                        I2CSFailCntrDiff[2] = CurrI2CSFailCntr[2] - PrevI2CSFailCntr[2];
                        I2CSFailCntrDiff[3] = CurrI2CSFailCntr[3] - PrevI2CSFailCntr[3];
                        I2CSFailCntrDiff[4] = CurrI2CSFailCntr[4] - PrevI2CSFailCntr[4];
                        I2CSFailCntrDiff[5] = CurrI2CSFailCntr[5] - PrevI2CSFailCntr[5];
                        // The sums and the shared instance count feed the averages printed below
                        // as sum divided by instances. For example, a pass sum of 90 over 3
                        // intervals shows 30.0.
                        I2CSPassDiffSum[0] = I2CSPassDiffSum[0] + I2CSPassCntrDiff[0];
                        I2CSPassDiffSum[1] = I2CSPassDiffSum[1] + I2CSPassCntrDiff[1];
                        I2CSPassDiffSum[2] = I2CSPassDiffSum[2] + I2CSPassCntrDiff[2];
                        I2CSPassDiffSum[3] = I2CSPassDiffSum[3] + I2CSPassCntrDiff[3];
                        I2CSPassDiffSum[4] = I2CSPassDiffSum[4] + I2CSPassCntrDiff[4];
                        I2CSPassDiffSum[5] = I2CSPassDiffSum[5] + I2CSPassCntrDiff[5];
                        I2CSFailDiffSum[0] = I2CSFailDiffSum[0] + I2CSFailCntrDiff[0];
                        I2CSFailDiffSum[1] = I2CSFailDiffSum[1] + I2CSFailCntrDiff[1];
                        I2CSFailDiffSum[2] = I2CSFailDiffSum[2] + I2CSFailCntrDiff[2];
                        I2CSFailDiffSum[3] = I2CSFailDiffSum[3] + I2CSFailCntrDiff[3];
                        I2CSFailDiffSum[4] = I2CSFailDiffSum[4] + I2CSFailCntrDiff[4];
                        I2CSFailDiffSum[5] = I2CSFailDiffSum[5] + I2CSFailCntrDiff[5];
                        I2CSDiffInstances++;
                    }
                    // The snapshot for the next interval is taken whether or not differences were
                    // computed this time.
                    PrevI2CSPassCntr[0] = CurrI2CSPassCntr[0];
                    PrevI2CSPassCntr[1] = CurrI2CSPassCntr[1];
                    PrevI2CSPassCntr[2] = CurrI2CSPassCntr[2];
                    PrevI2CSPassCntr[3] = CurrI2CSPassCntr[3];
                    PrevI2CSPassCntr[4] = CurrI2CSPassCntr[4];
                    PrevI2CSPassCntr[5] = CurrI2CSPassCntr[5];
                    PrevI2CSFailCntr[0] = CurrI2CSFailCntr[0];
                    PrevI2CSFailCntr[1] = CurrI2CSFailCntr[1];
                    PrevI2CSFailCntr[2] = CurrI2CSFailCntr[2];
                    PrevI2CSFailCntr[3] = CurrI2CSFailCntr[3];
                    PrevI2CSFailCntr[4] = CurrI2CSFailCntr[4];
                    PrevI2CSFailCntr[5] = CurrI2CSFailCntr[5];
                    // Time of the read that closed the interval, as hours, minutes and seconds. It
                    // stays N/A until the first interval closes.
                    oneMinIntTS = debugSDF.format( I2CSCurTime.getTime() );
                    I2CSStartTime = Calendar.getInstance(); //restart the interval timer
                }
                // These rows print the widened counts in decimal, unlike the hex used elsewhere.
                // Each average shows N/A until at least one interval difference has been summed.
                diagnosticsData = diagnosticsData + "I2C Data" + "\n";
                diagnosticsData = diagnosticsData + "        LAST I2C 1-MIN INTERVAL " + oneMinIntTS + "\n";
                diagnosticsData = diagnosticsData + "144     I2C_S[1] PASS           " + Integer.toString(CurrI2CSPassCntr[0]) + "\n";
                diagnosticsData = diagnosticsData + "144     I2C_S[1] FAIL           " + Integer.toString(CurrI2CSFailCntr[0]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSPassDiffSum[0] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSFailDiffSum[0] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "145     I2C_S[2] PASS           " + Integer.toString(CurrI2CSPassCntr[1]) + "\n";
                diagnosticsData = diagnosticsData + "145     I2C_S[2] FAIL           " + Integer.toString(CurrI2CSFailCntr[1]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSPassDiffSum[1] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSFailDiffSum[1] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "146     I2C_S[3] PASS           " + Integer.toString(CurrI2CSPassCntr[2]) + "\n";
                diagnosticsData = diagnosticsData + "146     I2C_S[3] FAIL           " + Integer.toString(CurrI2CSFailCntr[2]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSPassDiffSum[2] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSFailDiffSum[2] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "147     I2C_S[4] PASS           " + Integer.toString(CurrI2CSPassCntr[3]) + "\n";
                diagnosticsData = diagnosticsData + "147     I2C_S[4] FAIL           " + Integer.toString(CurrI2CSFailCntr[3]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSPassDiffSum[3] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSFailDiffSum[3] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "148     I2C_S[5] PASS           " + Integer.toString(CurrI2CSPassCntr[4]) + "\n";
                diagnosticsData = diagnosticsData + "148     I2C_S[5] FAIL           " + Integer.toString(CurrI2CSFailCntr[4]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSPassDiffSum[4] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSFailDiffSum[4] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "149     I2C_S[6] PASS           " + Integer.toString(CurrI2CSPassCntr[5]) + "\n";
                diagnosticsData = diagnosticsData + "149     I2C_S[6] FAIL           " + Integer.toString(CurrI2CSFailCntr[5]) + "\n";
                diagnosticsData = diagnosticsData + "        AVG PASS CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSPassDiffSum[5] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "        AVG FAIL CHGS / MIN     " + ( I2CSDiffInstances > 0 ? dfac.format((double)I2CSFailDiffSum[5] / (double)I2CSDiffInstances) : "N/A" ) + "\n";
                diagnosticsData = diagnosticsData + "        ...  " + "\n";
                // Bytes 95 and 96 hold register 187 (9+2*43). The value is only stored here and is
                // printed by the following 224 read of the NEBS sequence, so this read has to come
                // first.
                startLocHW = (destinationData[ 95 ] & 0xFF) * 256 + (destinationData[ 96 ] & 0xFF);
                nebsAlarmPCBuild = Integer.toHexString(startLocHW); //alarm card PC_Build, shown later in the NEBS Alarm Card 224 section
            } else if(readStartLoc == 224){ //System Card 224
                // compareTo requires the label to read exactly NEBS Alarm Card, as set through
                // setSystemTypeField. With any other text, the rows below and the stored build
                // value are left out.
                if ( getSystemTypeField().getText().compareTo( "NEBS Alarm Card" ) == 0 ){ // For NEBS Alarm Card System Type, there are different 224 Address Data
                    // These rows need a 30-word read: register 253 ends at byte 9+2*29+1 = 68,
                    // beyond the 60 bytes a 26-word reply reaches.
                    startLocHW = (destinationData[ 65 ] & 0xFF) * 256 + (destinationData[ 66 ] & 0xFF);
                    diagnosticsData = diagnosticsData + "252     I2C_MTXP                " + Integer.toHexString(startLocHW) + "\n";
                    startLocHW = (destinationData[ 67 ] & 0xFF) * 256 + (destinationData[ 68 ] & 0xFF);
                    diagnosticsData = diagnosticsData + "253     I2C_MTXF                " + Integer.toHexString(startLocHW) + "\n";
                    diagnosticsData = diagnosticsData + "\n";
                    diagnosticsData = diagnosticsData + "Build Data" + "\n";
                    diagnosticsData = diagnosticsData + "187     PhaseController_Build   " + nebsAlarmPCBuild + "\n";
                    diagnosticsData = diagnosticsData + "        ...  " + "\n";
                }
                // Gateway_Build and ModbusHeader are registers 224 and 225 at bytes 9 to 12. They
                // are appended after the NEBS rows when those are present.
                startLocHW = (destinationData[ 9 ] & 0xFF) * 256 + (destinationData[ 10 ] & 0xFF);
                diagnosticsData = diagnosticsData + "224     Gateway_Build           " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 11 ] & 0xFF) * 256 + (destinationData[ 12 ] & 0xFF);
                diagnosticsData = diagnosticsData + "225     ModbusHeader            " + Integer.toHexString(startLocHW) + "\n";
                diagnosticsData = diagnosticsData + "\n";
                diagnosticsData = diagnosticsData + "Modbus Update" + "\n";
                // Register 248 is at 9+2*24 = 57. Registers 226 to 247 are not shown.
                startLocHW = (destinationData[ 57 ] & 0xFF) * 256 + (destinationData[ 58 ] & 0xFF);
                diagnosticsData = diagnosticsData + "248     Modbus_HW               " + Integer.toHexString(startLocHW) + "\n";
                startLocHW = (destinationData[ 59 ] & 0xFF) * 256 + (destinationData[ 60 ] & 0xFF);
                diagnosticsData = diagnosticsData + "249     Modbus_LW               " + Integer.toHexString(startLocHW) + "\n";
                setDiagnosticsField( diagnosticsData );
            }
            
        } catch ( IOException e){
            // Reached on a read timeout or a broken connection. The failure is only logged, and
            // the packet counter and the accumulated text stay unchanged.
            System.err.println( "Couldn't get I/O for the connection to: " + serverIP );
        }
    }
    
    /**
     * Runs on the caller's thread and blocks for about three seconds in total, since every pause
     * happens here and not in the readers. Clearing diagnosticsData first drops the text of any
     * previous run. The reads then append in the order 58, 122, 186, provided each reader finishes
     * within its one-second gap. selectedEquipment is not used.
     */
    public void runSCRControllerDiagnostics( int selectedEquipment ){
        diagnosticsData = "";
        try {
            // An interrupt cuts the pause short and is otherwise ignored.
            Thread.sleep( 1000 ); //pause between requests
        } catch (InterruptedException e){}
        readDiagnostics( 58, 64, "" ); //Read Phase 1, 2 Data
        try {
            Thread.sleep( 1000 ); //pause between requests
        } catch (InterruptedException e){}
        readDiagnostics( 122, 64, "" ); //Read Phase 3 Data
        try {
            Thread.sleep( 1000 ); //pause between requests
        } catch (InterruptedException e){}
        readDiagnostics( 186, 64, "" ); //Read Build Data and Gateway Data
    }

    /**
     * Follows the same pattern with two reads. The 224 read comes last because only its branch
     * publishes the text. selectedEquipment is not used.
     */
    public void runSysMon2Diagnostics( int selectedEquipment ){
        diagnosticsData = "";
        try {
            Thread.sleep( 1000 ); //pause between requests
        } catch (InterruptedException e){}
        readDiagnostics( 128, 60, "" ); //Read System Raw Data, Diagnostic Data, Thermal Data and Build Data (Start Address, Qty of Words)
        try {
            Thread.sleep( 1000 ); //pause between requests
        } catch (InterruptedException e){}
        readDiagnostics( 224, 26, "" ); //Read Gateway_Build, ModbusHeader and Modbus Update Data
    }
    
    /**
     * Runs three reads. The 144 read must come before 224 because it stores the build value that
     * the NEBS 224 branch prints. The 224 read asks for 30 words so it reaches registers 252 and
     * 253.
     */
    public void runNEBSAlarmDiagnostics( int selectedEquipment ){
        diagnosticsData = "";
        try {
            Thread.sleep( 1000 ); //pause between requests
        } catch (InterruptedException e){}
        readDiagnostics( 48, 49, "" ); //Read DCV , STPM01 , U500 and CAN Data (Start Address, Qty of Words)
        try {
            Thread.sleep( 1000 ); //pause between requests
        } catch (InterruptedException e){}
        readDiagnostics( 144, 44, "" ); //Read I2C Statistics Data (Start Address, Qty of Words)
        try {
            Thread.sleep( 1000 ); //pause between requests
        } catch (InterruptedException e){}
        readDiagnostics( 224, 30, "" ); //Read I2C_MTXP, I2C_MTXF, Gateway_Build, ModbusHeader and Modbus Update Data
    }
    
    /**
     * Called once from the constructor, so every component field is non-null afterwards. With the
     * jdesktop GroupLayout, the panel puts both caption labels in one column and the system-type
     * label and scroll pane in another. The content pane stacks the panel above the Close button.
     */
    private void initComponents(){
        pnMain = new JPanel();
        jLabel1 = new JLabel();
        lbSystemType = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        taDiagnostics = new JTextArea();
        btClose = new JButton();
        // Closing from the title bar disposes the dialog rather than only hiding it.
        setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        setTitle( "System Diagnostics" );
        // Showing resets the text to Loading. Hiding clears readDiagnosticsThread so reader
        // threads that have not yet reached their check do nothing.
        addComponentListener( new ComponentAdapter(){
            public void componentHidden( ComponentEvent componentEvent ){
                formComponentHidden( componentEvent );
            }

            public void componentShown( ComponentEvent componentEvent ){
                formComponentShown( componentEvent );
            }
        });
        pnMain.setBackground(new Color( 255, 255, 255 ));
        pnMain.setBorder( BorderFactory.createEtchedBorder() );
        jLabel1.setFont(new Font( "Tahoma", 1, 11 ));
        jLabel1.setText( "System Type:" );
        lbSystemType.setText("     ");
        jLabel2.setFont(new Font( "Tahoma", 1, 11 ));
        jLabel2.setText( "Diagnostics:" );
        // A read-only area in a monospaced font, so the fixed-width label columns built by the
        // reader thread line up.
        taDiagnostics.setEditable( false );
        taDiagnostics.setColumns( 20 );
        taDiagnostics.setFont(new Font( "Courier New", 0, 11 ));
        taDiagnostics.setLineWrap( true );
        taDiagnostics.setRows( 5 );
        // The leading newlines and spaces push the Loading text down and to the right of the
        // initial view.
        taDiagnostics.setText("\n\n\n\n\n\n\n\n                                                             Loading...                                                                    ");
        jScrollPane1.setViewportView( taDiagnostics );
        GroupLayout pnMainLayout = new GroupLayout( pnMain );
        pnMain.setLayout( pnMainLayout );
        pnMainLayout.setHorizontalGroup(
                                        pnMainLayout.createParallelGroup( 1 )
                .add( pnMainLayout.createSequentialGroup()
                .addContainerGap()
                .add( pnMainLayout.createParallelGroup( 1 )
                .add( jLabel1 )
                .add( jLabel2 ) )
                .add( 18, 18, 18 )
                .add( pnMainLayout.createParallelGroup( 1 )
                .add( pnMainLayout.createSequentialGroup()
                .add( jScrollPane1, -1, 315, 32767)
                .addContainerGap() )
                .add( pnMainLayout.createSequentialGroup()
                .add( lbSystemType )
                .add( 83, 310, 32767))))
        );
        pnMainLayout.setVerticalGroup(
                                      pnMainLayout.createParallelGroup( 1 )
                .add( pnMainLayout.createSequentialGroup()
                .add( 22, 22, 22 )
                .add( pnMainLayout.createParallelGroup( 3 )
                .add( jLabel1 )
                .add( lbSystemType ) )
                .add( 18, 18, 18 )
                .add( pnMainLayout.createParallelGroup( 1 )
                .add( pnMainLayout.createSequentialGroup()
                .add( jLabel2 )
                .add( 0, 0, 32767 ) )
                .add( jScrollPane1, -1, 285, 32767))
                .addContainerGap() )
        );
        btClose.setText( "Close" );
        GroupLayout layout = new GroupLayout( getContentPane() );
        getContentPane().setLayout( layout );
        layout.setHorizontalGroup(
                                  layout.createParallelGroup( 1 )
                .add( 2, layout.createSequentialGroup()
                .addContainerGap( 365, 32767)
                .add( btClose )
                .addContainerGap() )
                .add( pnMain, -1, -1, 32767 )
        );
        layout.setVerticalGroup(
                                layout.createParallelGroup( 1 )
                .add( 2, layout.createSequentialGroup()
                .add( pnMain, -1, -1, 32767 )
                .addPreferredGap( 0 )
                .add( btClose )
                .addContainerGap() )
);
        // Sizes the dialog from the preferred sizes these layouts compute.
        pack();
    }
    
    /**
     * Runs each time the dialog becomes visible, replacing any text from an earlier run.
     * diagnosticsData itself is cleared only by the run methods.
     */
    private void formComponentShown( ComponentEvent componentEvent ){
        setDiagnosticsField("\n\n\n\n\n\n\n\n                                                             Loading...");
    }
    
    /**
     * After this, run skips its work in any reader thread that reaches the check later. A thread
     * already inside readDiagnosticsThreadCode continues and may still write to the text area.
     */
    private void formComponentHidden( ComponentEvent componentEvent ){
        readDiagnosticsThread = null;
    }

    /**
     * The reader thread whose run is allowed to proceed. It is replaced by each readDiagnostics
     * call and cleared when the dialog is hidden.
     */
    private Thread readDiagnosticsThread = null;
    /**
     * Start register and word count of the pending request, read by the reader thread when it
     * builds its packet.
     */
    private int readStartLoc;
    private int readQty;
    private String serverIP;
    private int serverPort;
    /**
     * Sent in the first two bytes of each request and wrapped to 0 after 65535.
     */
    private int mbPacketCounter;
    private JButton btClose;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JLabel lbSystemType;
    private JPanel pnMain;
    private JTextArea taDiagnostics;
    /**
     * Text accumulated across the reads of one run method. It stays null until a run method first
     * sets it to empty.
     */
    private String diagnosticsData;
    /**
     * Set from register 187 by the 144 read and printed by the NEBS 224 branch.
     */
    private String nebsAlarmPCBuild = "0"; // always initialized to 0
    /**
     * Socket and streams of the current request, replaced on each successful connect.
     */
    private Socket readSocket;
    private DataOutputStream readOut;
    private DataInputStream readIn;
    /**
     * Last raw byte and wrap count for each channel, combined into CurrI2CSPassCntr by
     * setPassCntrValue.
     */
    private int[] I2CSPassCntrLow =         {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    private int[] I2CSPassCntrHigh =        {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    /**
     * Widened counts at the previous interval boundary. A zero in channel 0 means no snapshot has
     * been taken yet.
     */
    private int[] PrevI2CSPassCntr =        {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    /**
     * Latest widened counts, updated on each 144 read.
     */
    private int[] CurrI2CSPassCntr =        {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    /**
     * Change over the last closed interval, and below it the running sum of those changes used for
     * the averages.
     */
    private int[] I2CSPassCntrDiff =        {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    private int[] I2CSPassDiffSum =         {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    /**
     * Fail-counter counterparts of the pass arrays above, maintained by setFailCntrValue and the
     * same interval code.
     */
    private int[] I2CSFailCntrLow =         {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    private int[] I2CSFailCntrHigh =        {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    private int[] PrevI2CSFailCntr =        {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    private int[] CurrI2CSFailCntr =        {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    private int[] I2CSFailCntrDiff =        {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    private int[] I2CSFailDiffSum =         {0, 0, 0, 0, 0, 0}; //I2C_S[1..6]
    /**
     * A single count shared by all channels and both counter kinds, because they are all summed in
     * the same step.
     */
    private int I2CSDiffInstances = 0; //I2C Statistics PrevI2C and CurI2C Diff Instances
    private long I2CSTimeDiff = 0; //Current I2C Statistics Time Diff(in Milliseconds)
    /**
     * Formats the per-interval averages shown in the I2C rows.
     */
    private DecimalFormat dfac = new DecimalFormat( "0.0" ); //one decimal place
    private double I2CSDiffAvg = 0.0; //I2C Statistics Current Average Change Per Minute
    private SimpleDateFormat debugSDF = new SimpleDateFormat("HH:mm:ss"); //Simple Date Formatter
    private String oneMinIntTS = "N/A"; //I2C Statistics Last 1 Min Interval Time Stamp
    
}
