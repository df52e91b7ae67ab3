package brimeno;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

/**
 * Encapsulation of PC side of Modbus querying.
 */
public class modbusConnect {
    
    //local network variables
    Socket mbSocket = null;
    DataOutputStream mbOut = null;
    DataInputStream mbIn = null;
    int mbPacketCounter;
    boolean newIPSelected;
    String mbServerIP = "";
    int mbServerPort;
    boolean modbusQueryIOError;
    boolean connected = false;
    
    //alarm Configuration Array for the entire PLC.....
    boolean[] minorTXFR = new boolean[16];
    boolean[] majorTXFR = new boolean[16];
    boolean[] minorMXPM = new boolean[16];
    boolean[] majorMXPM = new boolean[16];
    
    //per-phase alarm reporters for the cells within each phase.
    boolean[]    ph1TXFR = new boolean[16];
    boolean[]    ph2TXFR = new boolean[16];
    boolean[]    ph3TXFR = new boolean[16];
    boolean[]    ph1MXPM = new boolean[16];
    boolean[]    ph2MXPM = new boolean[16];
    boolean[]    ph3MXPM = new boolean[16];
    
    String modbusHeader;
    boolean MAJOR_ALARMS = false;
    boolean MINOR_ALARMS = false;

    //auto-connect/poll for a PLC. Does nothing.
    public void autoConnect(){
    
    
    }
    
    public void updateAlarm(){
        // Registers 250 and 251 are each read as 16-bit binary strings; any set bit raises the
        // matching flag.
        String majorAlarm = readWord(250);
        String minorAlarm = readWord(251);
        if (majorAlarm == null || minorAlarm == null) return;
        
        // Parsing in base 2 never fails here, because readWord always pads to exactly 16 digits.
        int majorAlarmDec = Integer.parseInt(majorAlarm, 2);
        int minorAlarmDec = Integer.parseInt(minorAlarm, 2);
        
        if (majorAlarmDec > 0){
            MAJOR_ALARMS = true;
        } else {
            MAJOR_ALARMS = false;
        }
        
        if (minorAlarmDec > 0){
            MINOR_ALARMS = true;
        } else {
            MINOR_ALARMS = false;
        }
    }
    
    public boolean getMajorAlarm(){
        return MAJOR_ALARMS;
    }
    
    public boolean getMinorAlarm() {
        return MINOR_ALARMS;
    }
    
    public boolean getConnected(){
       return connected;
    }
    
    //set the IP Address of the PLC.
    public void setIP(String s){
        this.mbServerIP = s;
    }
    
    public void setPORT(int i){
        this.mbServerPort = i;
    }
    
    public int getPORT(){
        return this.mbServerPort;
    }
    
    //getter
    public String getIP(){
        return mbServerIP;
    }
    
    //New Connection. Returns connection status and prints errors to stderr.
    public boolean connectToMBSocket(String serverHostIP, int serverPort)
    {
        // Open socket to host  
        try 
        {              
            mbSocket = new Socket(serverHostIP, serverPort);              
            mbOut = new DataOutputStream(mbSocket.getOutputStream() );              
            mbIn = new DataInputStream(mbSocket.getInputStream());  
            //5 second read timeout
            mbSocket.setSoTimeout(5000);
        } catch (UnknownHostException e) 
        {                  
            System.err.println("Unknown host: " + serverHostIP);                  
            this.connected = false;
            return false; 
        } catch(IOException e) 
        {                  
            System.err.println("Couldn't get I/O for the connection to: " + serverHostIP);                  
            this.connected = false;
            return false;
        }   
        
        this.connected = true;
        return true;        
    }
        
    //sends the raw byte command array specified from readWord and returns the raw inbound ByteArray for parsing.
    public byte[] readWordsCommand(int startLoc, int qty)
    {        
        // Transaction ID is the packet counter, length is 6, unit id is 1, modbus function is 3.
        //Response buffer is needed to read data comming back from device
        byte[] inputArray = new byte[12];
        // A read reply is 9 header bytes plus two per register, so a single register needs 11
        // bytes.
        byte[] rcvBuf = new byte[9+qty*2];
        String response;
        int tempInt;
        int tempInt2;
        long tempLong;
        float tempFloat;
        DecimalFormat df2 = new DecimalFormat("0.0");
        
        // The transaction id is the packet counter split big-endian into two bytes, so it must
        // stay within 0 to 0xFFFF.
        inputArray[0] = (byte)((mbPacketCounter>>8)&0xFF);
        inputArray[1] = (byte)(mbPacketCounter&0xFF);
        // Protocol id 0, then a length of 6 covering the unit id, function code, start address and
        // quantity that follow.
        inputArray[2] = Byte.valueOf("0");
        inputArray[3] = Byte.valueOf("0");
        inputArray[4] = Byte.valueOf("0");
        inputArray[5] = Byte.valueOf("6");
        inputArray[6] = Byte.valueOf("1");
        inputArray[7] = Byte.valueOf("3");
        // Start address and quantity are sent big-endian in two bytes each.
        inputArray[8] = (byte)((startLoc>>8)&0xFF);
        inputArray[9] = (byte)(startLoc&0xFF);
        inputArray[10] = (byte)((qty>>8)&0xFF);
        inputArray[11] = (byte)(qty&0xFF);
        
        try 
        {                  
            // Ready input and output streams              
            if (mbSocket == null || newIPSelected == true){                      
                 // The connection is opened lazily on the first read, or again after newIPSelected
                 // is set; a failed connect returns null.
                 if(!connectToMBSocket(mbServerIP, mbServerPort)){
                    return null;                  
                }
                newIPSelected = false;
            }          
            
            // send the request and read the response
            mbOut.write(inputArray,0,12);              
            // The reply header is read in full first; an exception reply ends there.
            mbIn.readFully(rcvBuf, 0, 9);
            if (rcvBuf[7] != 3)
                throw new IOException("Modbus exception reply");
            mbIn.readFully(rcvBuf, 9, qty*2);
            int bytesRead = rcvBuf.length;  
            response = String.valueOf(rcvBuf[0]&0xFF);

            // build a readable string of the values sent back in the response array
            for(int i = 1; i<bytesRead; i++)
                response+=" "+String.valueOf(rcvBuf[i]&0xFF);                  

            // The counter wraps from 0xFFFF back to 0 so it always fits the two-byte transaction
            // id.
            if (mbPacketCounter==0xFFFF)                      
                mbPacketCounter=0;                  
            else                      
                mbPacketCounter++;              
            } catch(IOException e) 
            {                  
                System.err.println("Couldn't get I/O for the connection to: " + mbServerIP);                
                modbusQueryIOError = true;
                try { mbSocket.close(); } catch (IOException ce) { }
                mbSocket = null;
                connected = false;
                return null;
            }

       // Reached only when the full reply was read.
       return rcvBuf;

    }

    //Uses reads to specific locations in the PLC to read the ENTIRE alarm configuration
    public void updateAlarmCFG(){
        
        String inputCFG1minorTXFR = readWord(150);
        String inputCFG2majorTXFR = readWord(151);
        String inputCFG3minorMXPM = readWord(152);
        String inputCFG4majorMXPM = readWord(153);
        if (inputCFG1minorTXFR == null || inputCFG2majorTXFR == null || inputCFG3minorMXPM == null || inputCFG4majorMXPM == null) return;
            
        String CFG1minorTXFR = "";
        String CFG2majorTXFR = "";
        String CFG3minorMXPM = "";
        String CFG4majorMXPM = "";
        
  
        //for each position 0-15 in the binary string
        for (int i = inputCFG1minorTXFR.length() -1; i>=0; i--){
            CFG1minorTXFR += inputCFG1minorTXFR.charAt(i);
            CFG2majorTXFR += inputCFG2majorTXFR.charAt(i);
            CFG3minorMXPM += inputCFG3minorMXPM.charAt(i);
            CFG4majorMXPM += inputCFG4majorMXPM.charAt(i);


        }
        // Any character other than '0' counts as set.
        for (int i=0; i<16; i++){   
            if (CFG1minorTXFR.charAt(i) == '0'){
                minorTXFR[i] = false;
            } else {
                minorTXFR[i] = true;            
            }
            
            if (CFG2majorTXFR.charAt(i) == '0'){
                majorTXFR[i] = false;
            } else {
                majorTXFR[i] = true;            
            }
            
            if (CFG3minorMXPM.charAt(i) == '0'){
                minorMXPM[i] = false;
            } else {
                minorMXPM[i] = true;            
            }
            
            if (CFG4majorMXPM.charAt(i) == '0'){
                majorMXPM[i] = false;
            } else {
                majorMXPM[i] = true;            
            }
        }
    }
    
    /*
    top level function for determining the alarm states.
    calls of to lower level functions that deal with each phase of the board.
    more of a helper wrapper.
    */
    public void updatePhase1Array(){
        
            // Registers 188 and 189 hold phase 1; phases 2 and 3 sit 12 and 24 registers higher.
            String inputTXFR = readWord(188);
            String inputMXPM = readWord(189);
            if (inputTXFR == null || inputMXPM == null) return;
            String TXFR = "";
            String MXPM = "";
            
            //for each position 0-15 in the binary string. reverse them and dump into respective arrays.
            for (int i = inputTXFR.length() -1; i>=0; i--){
                TXFR += inputTXFR.charAt(i);
                MXPM += inputMXPM.charAt(i);
            }
            for (int i=0; i<16; i++){   
                if (TXFR.charAt(i) == '0'){
                    ph1TXFR[i] = false;
                } else {
                    ph1TXFR[i] = true;            
                }
                if (MXPM.charAt(i) == '0'){
                    ph1MXPM[i] = false;
                } else {
                    ph1MXPM[i] = true;            
                }            
            }
            
            //runs all of the helpers....
            updatePhase2Array();
            updatePhase3Array();
            
            //updates Phase 1 to make for true if phase 2, phase 3 or phase 1 for that cell is in an alarm state.
            for(int i=0; i<16; i++){
                ph1TXFR[i] |= ph2TXFR[i];
                ph1TXFR[i] |= ph3TXFR[i];
                ph1MXPM[i] |= ph2MXPM[i]; 
                ph1MXPM[i] |= ph3MXPM[i];
            }
    }
    //helper function...
     public void updatePhase2Array(){
        
            String inputTXFR = readWord(200);
            String inputMXPM = readWord(201);
            if (inputTXFR == null || inputMXPM == null) return;
            String TXFR = "";
            String MXPM = "";
            
            //for each position 0-15 in the binary string. reverse them and dump into respective arrays.
            for (int i = inputTXFR.length() -1; i>=0; i--){
                TXFR += inputTXFR.charAt(i);
                MXPM += inputMXPM.charAt(i);
            }
            for (int i=0; i<16; i++){   
                if (TXFR.charAt(i) == '0'){
                    ph2TXFR[i] = false;
                } else {
                    ph2TXFR[i] = true;            
                }
                if (MXPM.charAt(i) == '0'){
                    ph2MXPM[i] = false;
                } else {
                    ph2MXPM[i] = true;            
                }            
            }       
    }
     //helper function too
     public void updatePhase3Array(){
        
            String inputTXFR = readWord(212);
            String inputMXPM = readWord(213);
            if (inputTXFR == null || inputMXPM == null) return;
            String TXFR = "";
            String MXPM = "";
            
            //for each position 0-15 in the binary string. reverse them and dump into respective arrays.
            for (int i = inputTXFR.length() -1; i>=0; i--){
                TXFR += inputTXFR.charAt(i);
                MXPM += inputMXPM.charAt(i);
            }
            for (int i=0; i<16; i++){   
                if (TXFR.charAt(i) == '0'){
                    ph3TXFR[i] = false;
                } else {
                    ph3TXFR[i] = true;            
                }
                if (MXPM.charAt(i) == '0'){
                    ph3MXPM[i] = false;
                } else {
                    ph3MXPM[i] = true;            
                }            
            }       
    }

    //getters for arrays.
    public boolean getPh1TXFR(int i){
        // Valid indexes run from 0 to 15; anything else throws ArrayIndexOutOfBoundsException.
        return ph1TXFR[i];
    
    }
    public boolean getPh1MXPM(int i){
        return ph1MXPM[i];
    
    }
    public boolean getPh2TXFR(int i){
        return ph2TXFR[i];
    
    }
    public boolean getPh2MXPM(int i){
        return ph2MXPM[i];
    
    }
    public boolean getPh3TXFR(int i){
        return ph3TXFR[i];
    
    }
    public boolean getPh3MXPM(int i){
        return ph3MXPM[i];
    
    }
    public boolean getMinorTXFR(int i){
        return minorTXFR[i];
    }
    public boolean getMajorTXFR(int i){    
        return majorTXFR[i];
    }
    public boolean getMinorMXPM(int i){
        return minorMXPM[i];
    }
    public boolean getMajorMXPM(int i){
        return majorMXPM[i];
    }
     
    /*
       main engine for reading each individual cell. heavily dependant on another function and does some binary string manipulation.
     */
    public String readWord(int location)
    {        
       //Raw Byte return array        
       byte result[] = new byte[12];
       boolean[] bits = new boolean[16];        

       // A single register is requested; if the connection or the read fails, result is null and
       // null is returned.
       result = readWordsCommand(location, 1);      

       // Only looking at the last two bytes of the message returned (data).     
       if (result == null) return null;
       int hiByteInt = result[9] &0xFF;
       int loByteInt = result[10]&0xFF;

       //call a conversion tool to binary string.
       String hiByte = Integer.toBinaryString(hiByteInt);
       String loByte = Integer.toBinaryString(loByteInt);
       
       //pad each byte on the left to 8 bits.
       while(hiByte.length() < 8){
           hiByte = "0"+hiByte;
       
       }    
       while(loByte.length() < 8){
           loByte = "0"+loByte;
       
       }
       
       //return this string.
       return hiByte + loByte;
    }
    
    //reads the modbus header from register 225 and prints it.
    public void readModBusHeader(){
        
            String modbusheaderBinary = readWord(225);           
            if (modbusheaderBinary == null) return;
            // Sixteen binary digits fit an int, so the value is always between 0 and 65535.
            int modBusHeaderDecimal = Integer.parseInt(modbusheaderBinary, 2);  
            System.out.println(modBusHeaderDecimal);
            modbusHeader = modBusHeaderDecimal + "";    
            
    }
    
    //getter for modbus header
    public String getModBusHeader(){
        return modbusHeader;
    
    }
}
