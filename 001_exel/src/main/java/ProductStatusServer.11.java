import exel.gui.ProductStatusFrame;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Vector;
import javax.swing.JOptionPane;

public class ProductStatusServer implements Runnable {
  ProductStatusFrame pSFrame=null;
  private int g_p1EmptyDataCounter=0;
  private int g_p2EmptyDataCounter=0;
  private int g_p3EmptyDataCounter=0;
  private int g_initiatedRestart=0;
  private String cbLabel="";
  private Thread pollThread=null;
  private Thread modbusPollThread=null;
  private Thread receiveThread=null;
  private Thread logFileLoadThread=null;

  private DatagramSocket pollSocket=null;
  private Socket mbSocket=null;
  private PrintWriter out=null;
  private BufferedReader in=null;
  private DataOutputStream mbOut=null;
  private DataInputStream mbIn=null;
  private DataOutputStream clientOStream=null;
  private BufferedReader clientIStream=null;
  private ServerSocket serverWaitSocket=null;
  private Socket serverResultSocket=null;
  
  private String userIPAddress="";

  private int socketTimeoutCounter=0;

  private boolean newIPSelected;
  
  private String prevUIILine1AData;
  private String prevUIILine2AData;
  private String prevUIILine3AData;
  private String prevUIILine1BData;
  private String prevUIILine2BData;
  private String prevUIILine3BData;
  
  private String mbServerIP="";
  private int mbServerPort;
  private long prevMBUpdateCounter;
  private long prevMBUpdateTime;
  private int mbPacketCounter;  
  private boolean modbusQueryIOError;

  /**
   * Reads 36 words starting at 188 and places them at offset 120 of a 252-byte buffer, zero-filled
   * elsewhere. It then checks the selected phase against the zero pattern and updates the frame.
   * Any mismatch stops all polling.
   */
  public void modbusPollCode_SMALLER_QUERIES() {
    String ipAddress=userIPAddress;
    int serverPort1=6006;
    int serverPort2=6006;
    int packetLength=0;
    int numReadWords=31;

    long updateCounterA=0;
    long updateTimeA=0;

    byte[] buffer=new byte[256];
    byte[] inPacket=new byte[81];
    byte[] readMsg1=new byte[9+(numReadWords*2)];
    byte[] readMsg2=new byte[9+(numReadWords*2)];
    byte[] readMsg3=new byte[9+(numReadWords*2)];
    byte[] tempBuffer=new byte[252];
    byte[] rPMsgBuf=new byte[12];

    String wordString="";
    Vector dataLines=null;

    int i;
    int j=0;
    int dataWord=0;
    int p1ZeroCtr=0;
    int p2ZeroCtr=0;
    int p3ZeroCtr=0;

    try {
      mbServerIP=userIPAddress;
      mbServerPort=502;
        
      // The result of this read is not kept; only the second read feeds the buffer.
      readWordsThreadCode4(0,10,"Phase Data Part 3 (190 - 220): ");
      try {
        Thread.sleep(getPollRate()); 
      } catch (InterruptedException ex) {}

      byte[] displayBytes2=readWordsThreadCode4(188,36,"Phase Data Part 1 (128 - 158): ");
      try {
        Thread.sleep(getPollRate()); 
      } catch (InterruptedException ex) {}
      
      int combinedLength=252;
      // the data bytes of the reply (after its 9 byte header) go to the buffer from byte 120 on
      j=120;
      // This copies bytes 9 to 80 of the reply, 72 bytes or 36 words, into offsets 120 to 191.
      // Every other offset in tempBuffer stays zero. A null or shorter reply throws, and the
      // exception handlers below catch it.
      for(int k=9;k<81;k++) {
        tempBuffer[j]=displayBytes2[k];
        j++;
      }

      String dataString1=String.valueOf(tempBuffer[0]&0xff);
      for(int k=1;k<combinedLength;k++) {
        dataString1=dataString1+" "+String.valueOf(tempBuffer[k]&0xff);
      }
      System.out.println("Combined Phase Data: " +dataString1);

      dataLines=new Vector();

      /*
        *  Each element of dataLines corresponds to its own 16 bit data word
        */
      int k=0;
      i=0;
      // The buffer holds 126 big-endian words (252 bytes), so element k of dataLines is the word
      // at byte offset 2*k. For example, i=240 becomes element 120.
      while(i<252) {
        if(i!=192 && i!=194) {
          // Words are big-endian. Bytes 0x01 and 0x2C give 1*256+44 = 300.
          dataWord=((tempBuffer[i]&0xff)*256)+(tempBuffer[i+1]&0xff);
          // words outside this list are signed values
          if(i!=120 && i!=144 && i!=168 && i!=240 && i!=242 && i!=68 && i!=70 && i!=72 && i!=74 && i!=76 && i!=78 && i!=80 && i!=82 && i!=84 && i!=44 && i!=46 && i!=48 && i!=50 && i!=52 && i!=54 && i!=56 && i!=58 && i!=60 && i!=62 && i!=64 && i!=66 && i!=86 && i!=88 && i!=90 && i!=92 && i!=94 && i!=96 && i!=98 && i!=100 && i!=102 && i!=104 && i!=2) {
            // Every word not listed above is treated as signed once it is above 32767. The word at
            // offset 126 is also floored at 0, so it never goes negative.
            if(dataWord>32767) dataWord=dataWord-65535;
            if(i==126 && dataWord<0) dataWord=0;
          }
          dataLines.addElement(dataWord);
          // Each phase block is 2 words plus 8 words, 10 in all. A counter that reaches 10 means
          // every word in that block read as zero.
          if(((i>=120 && i<=123) || (i>=128 && i<=143)) && dataWord==0) p1ZeroCtr++;
          if(((i>=144 && i<=147) || (i>=152 && i<=167)) && dataWord==0) p2ZeroCtr++;
          if(((i>=168 && i<=171) || (i>=176 && i<=191)) && dataWord==0) p3ZeroCtr++;
          if(i==240) {
            // The word at offset 240 is unsigned and joins the word at 242 as a 32-bit count, high
            // word first. For example, 1 and 2 give 65538. The mask keeps the result within 32
            // bits.
            long UIUpdateLong=((dataWord*65536)+(((tempBuffer[i+2]&0xff)*256)+(tempBuffer[i+3]&0xff)))&0xFFFFFFFFL;
            System.out.println("Modbus Update Counter: "+UIUpdateLong);
          }
          System.out.println(k+": "+dataWord);
        }
        else {
          // these words hold two ASCII characters
          String chars=String.valueOf((char)tempBuffer[i])+String.valueOf((char)tempBuffer[i+1]);
          wordString=wordString+chars;
          System.out.println(k+": "+chars);
          dataLines.addElement(chars);
        }
        i=i+2;
        k=k+1;
      }
      
      // The id is a constant, so this check always passes.
      String productID = "MXSM2";
      if(productID.compareToIgnoreCase("MXSM1")!= 0 && productID.compareToIgnoreCase("MXSM2")!= 0){          
        if(productID.startsWith("MXSM")){
          System.err.println("You are trying to connect to a future version of MX System Monitor." +
              "\nPlease download the latest System Monitor software from www.sysmon-vendor.example.");
          JOptionPane.showMessageDialog(pSFrame,
            "You are trying to connect to a future version of MX System Monitor." +
              "\nPlease download the latest System Monitor software from www.sysmon-vendor.example.",
              "Error",
              JOptionPane.ERROR_MESSAGE);
        }
        else{
          System.err.println("You are not connected to a MX System for monitoring.");
          JOptionPane.showMessageDialog(pSFrame,
            "You are not connected to a MX System for monitoring. To setup communication,"
              + "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.", "Error",
              JOptionPane.ERROR_MESSAGE);

        }
        shutdownProcesses();
        pSFrame.lbDataState.setText("Inconsistent");
        pSFrame.lbDataState.setForeground(Color.red);
        dataLines.clear();
        return;
      }
      // The phase is inferred from the empty blocks. Phases 2 and 3 both empty means single-phase,
      // only phase 3 empty means bi-phase, and neither empty means three-phase. If phase 2 is
      // empty but phase 3 is not, no branch matches and polling continues.
      if(p2ZeroCtr==10 && p3ZeroCtr==10){
        // Only this comparison trims the label; the bi-phase and three-phase checks compare it
        // exactly.
        if (cbLabel.trim().compareTo("Single-Phase")!= 0) {
          System.err.println("The wrong phase has been selected. The system appears to" +
            "\nbe a Single-Phase. Please change phase and run again.");
          JOptionPane.showMessageDialog(pSFrame,
            "The wrong phase has been selected. The system appears to" +
              "\nbe a Single-Phase. Please change phase and run again.", "Error",
              JOptionPane.ERROR_MESSAGE);
          shutdownProcesses();
          pSFrame.lbDataState.setText("Inconsistent");
          pSFrame.lbDataState.setForeground(Color.red);
          dataLines.clear();
          return;
        }   
      }
      else if (p2ZeroCtr<10 && p3ZeroCtr==10) {
        if (cbLabel.compareTo("Bi-Phase") != 0) {
          System.err.println("The wrong phase has been selected. The system appears to" +
            "\nbe a Bi-Phase. Please change phase and run again.");
          JOptionPane.showMessageDialog(pSFrame,
            "The wrong phase has been selected. The system appears to" +
              "\nbe a Bi-Phase. Please change phase and run again.", "Error",
              JOptionPane.ERROR_MESSAGE);
          shutdownProcesses();
          pSFrame.lbDataState.setText("Inconsistent");
          pSFrame.lbDataState.setForeground(Color.red);
          dataLines.clear();
          return;
        }  
      }
      else if (p2ZeroCtr<10 && p3ZeroCtr<10) {
        if (cbLabel.compareTo("Three-Phase") != 0) {
          System.err.println("The wrong phase has been selected. The system appears to" +
            "\nbe a Three-Phase. Please change phase and run again.");
          JOptionPane.showMessageDialog(pSFrame,
            "The wrong phase has been selected. The system appears to" +
              "\nbe a Three-Phase. Please change phase and run again.", "Error",
              JOptionPane.ERROR_MESSAGE);
          shutdownProcesses();
          pSFrame.lbDataState.setText("Inconsistent");
          pSFrame.lbDataState.setForeground(Color.red);
          dataLines.clear();
          return;
        }  
      }
      if (cbLabel.compareTo("Single-Phase") == 0) {
        SM2_changeToolsMenuProgramSettings(dataLines);
        SM2_changeLine1Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      else if(cbLabel.compareTo("Bi-Phase")== 0){
        SM2_changeToolsMenuProgramSettings(dataLines);
        SM2_changeLine1Components(dataLines);
        SM2_changeLineToLineComponents(dataLines);
        SM2_changeLine2Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      else if(cbLabel.compareTo("Three-Phase") == 0) {
        SM2_changeToolsMenuProgramSettings(dataLines);
        SM2_changeLine1Components(dataLines);
        SM2_changeLine2Components(dataLines);
        SM2_changeLine3Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      socketTimeoutCounter=0;                    
      dataLines.clear();
      pSFrame.lbDataState.setText("Live");
      pSFrame.lbDataState.setForeground(Color.green);
      System.out.println("Operation complete.\n");
    }       

    catch (ArrayIndexOutOfBoundsException e) {
      System.err.println("The wrong phase has been selected.  Please run and select again.");
      JOptionPane.showMessageDialog(pSFrame,"The wrong phase has been selected.  Please run and select again.","Attention",JOptionPane.ERROR_MESSAGE);
      
      pSFrame.lbDataState.setText("Inconsistent");
      pSFrame.lbDataState.setForeground(Color.red);
      System.exit(1);
    }
    catch (Exception e) {
      socketTimeoutCounter=0;
      if( dataLines!=null){
        dataLines.clear();
      }
      pSFrame.lbDataState.setText("Inconsistent");
      pSFrame.lbDataState.setForeground(Color.red);
      shutdownProcesses();      
    }
  } 


  /**
   * Reads 126 words from offset 128 in two queries of 63 words each. It decodes them into
   * dataLines and hands them to the display updaters for the selected phase. It falls back to the
   * SNMP poll if the first query returns null, and restarts itself after an I/O error on a query.
   */
  public void modbusPollCode() {
    String ipAddress=userIPAddress;
    int serverPort1=6006;
    int serverPort2=6006;
    int packetLength=0;
    int numReadWords=63;

    long updateCounterA=0;
    long updateTimeA=0;

    byte[] buffer=new byte[256];
    byte[] readMsg1=new byte[9+(numReadWords*2)];
    byte[] readMsg2=new byte[9+(numReadWords*2)];
    byte[] tempBuffer=new byte[(numReadWords*2)*2];
    byte[] rPMsgBuf=new byte[12];

    String wordString="";
    Vector dataLines=null;

    int i;
    int j=0;
    int dataWord=0;
    int p1ZeroCtr=0;
    int p2ZeroCtr=0;
    int p3ZeroCtr=0;

    try {
      setDeviceChangeState(true);        
      // The flag is set only when the address has changed. Nothing in this class clears it again.
      if(mbServerIP.compareTo(userIPAddress)!=0) {
        newIPSelected = true;
      }
        
      mbServerIP=userIPAddress;
      mbServerPort=502;  

      // Each reply has a 9-byte header followed by 63*2 = 126 data bytes. The second query starts
      // at 128+63 = 191, so the two reads together cover word addresses 128 through 253.
      byte[] displayBytes1=readWordsThreadCode4(128, numReadWords,
                                                "Phase Data Part 1 (128 - 190): ");
      try {
        Thread.sleep(getPollRate()); 
      } catch (InterruptedException ex) {}
      // Only the first reply is tested for null. A failed second query is detected through
      // modbusQueryIOError instead.
      if(displayBytes1 == null) {
        System.out.println("Modbus unavailable. Switching to SNMP...");
        modbusPollThread = null;
        startPollThread();
        return;
      }
      byte[] displayBytes2=readWordsThreadCode4(128+numReadWords, numReadWords,
                                                "Phase Data Part 2 (191 - 253): ");
      try {
        Thread.sleep(getPollRate()); 
      } catch (InterruptedException ex) {}
      // The flag is cleared before the new poll thread starts, so that thread does not immediately
      // see the old error and restart again.
      if(modbusQueryIOError){
        System.out.println("Modbus query failed with I/O error. Restarting Modbus poll thread...");
        pSFrame.lbDataState.setText("Inconsistent");
        pSFrame.lbDataState.setForeground(Color.red);
        // The socket is closed and the reference dropped before the restart, so the new thread
        // opens a fresh connection.
        closeMBSocket(mbServerIP);
        modbusPollThread = null;
        modbusQueryIOError = false;
        restartedPollingAdd1();
        System.out.println("Status: Polling restart counter increased to " + restartedPolling() + ".");
        updateLogTimeInterval(new Date());
        startModbusPollThread();
        return;
      }
      // join the data bytes of both replies, skipping their 9 byte headers
      for(int k=9;k<9+(numReadWords*2);k++) {
        tempBuffer[j]=displayBytes1[k];
        j++;
      }
      for(int k=9;k<9+(numReadWords*2);k++) {
        tempBuffer[j]=displayBytes2[k];
        j++;
      }  

      String dataString1=String.valueOf(tempBuffer[0]&0xff);
      for(int k=1;k<(numReadWords*2)*2;k++) {
        dataString1=dataString1+" "+String.valueOf(tempBuffer[k]&0xff);
      }

      dataLines=new Vector();

      /*
        *  Each element of dataLines corresponds to its own 16 bit data word
        */
      int k=0;
      i=0;
      while(i<252) {
        // Only this word is stored as a String, at element 97. Every other element is an Integer,
        // so readers must expect both types.
        if(i==194) {
          // this word holds two ASCII characters
          String chars=String.valueOf((char)tempBuffer[i])+String.valueOf((char)tempBuffer[i+1]);
          wordString=wordString+chars;
          dataWord=(((tempBuffer[i]&0xff)*256)+(tempBuffer[i+1]&0xff));
          System.out.println(k+": "+dataWord);
          dataLines.addElement(chars);
        }
        else {
          dataWord=(((tempBuffer[i]&0xff)*256)+(tempBuffer[i+1]&0xff));
          // words outside this list are signed values
          if(i!=118 && i!=124 && i!=120 && i!=144 && i!=168 && i!=122 && i!=146 && i!=170 && i!=240 && i!=242 && i!=68 && i!=70 && i!=72 && i!=74 && i!=76 && i!=78 && i!=80 && i!=82 && i!=84 && i!=44 && i!=46 && i!=48 && i!=50 && i!=52 && i!=54 && i!=56 && i!=58 && i!=60 && i!=62 && i!=64 && i!=66 && i!=86 && i!=88 && i!=90 && i!=92 && i!=94 && i!=96 && i!=98 && i!=100 && i!=102 && i!=104 && i!=2 && i!=214 && i!=224 && i!=226 && i!=228 && i!=230 && i!=232 && i!=234 && i!=192 && i!=194 && i!=196 && i!=198 && i!=236 && i!=204 && i!=206 && i!=208 && i!=210 && i!=212 && i!=218 && i!=216 && i!=106 && i!=108 && i!=110 && i!=112) {
            if(dataWord>32767) dataWord=dataWord-65535;
            if(i==126 && dataWord<0) dataWord=0;
          }
          dataLines.addElement(dataWord);
          if(((i>=120 && i<=123) || (i>=128 && i<=143)) && dataWord==0) p1ZeroCtr++;
          if(((i>=144 && i<=147) || (i>=152 && i<=167)) && dataWord==0) p2ZeroCtr++;
          if(((i>=168 && i<=171) || (i>=176 && i<=191)) && dataWord==0) p3ZeroCtr++;
          if(i==240) {
            long UIUpdateLong=((dataWord*65536)+(((tempBuffer[i+2]&0xff)*256)+(tempBuffer[i+3]&0xff)))&0xFFFFFFFFL;
            System.out.println("Modbus Update Counter: "+UIUpdateLong);
          }
          System.out.println(k+": "+dataWord);
        }
        i=i+2;
        k=k+1;
      }

      // the product id is fixed; only MXSM1 and MXSM2 are accepted
      String productID="MXSM2";
      if(productID.compareToIgnoreCase("MXSM1")!= 0 && productID.compareToIgnoreCase("MXSM2")!= 0){          
        if(productID.startsWith("MXSM")){
          System.err.println("You are trying to connect to a future version of MX System Monitor." +
              "\nPlease download the latest System Monitor software from www.sysmon-vendor.example.");
          JOptionPane.showMessageDialog(pSFrame,
            "You are trying to connect to a future version of MX System Monitor." +
              "\nPlease download the latest System Monitor software from www.sysmon-vendor.example.",
              "Error",
              JOptionPane.ERROR_MESSAGE);
        }
        else{
          System.err.println("You are not connected to a MX System for monitoring.");
          JOptionPane.showMessageDialog(pSFrame,
            "You are not connected to a MX System for monitoring. To setup communication,"
              + "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.", "Error",
              JOptionPane.ERROR_MESSAGE);

        }
        pSFrame.lbDataState.setText("Inconsistent");
        pSFrame.lbDataState.setForeground(Color.red);
        dataLines.clear();
        shutdownProcesses();
        return;
      }
      // The zero counts are kept in fields rather than checked for phase here.
      g_p1EmptyDataCounter = p1ZeroCtr;
      g_p2EmptyDataCounter = p2ZeroCtr;
      g_p3EmptyDataCounter = p3ZeroCtr;
      
      // A true result ends this poll without updating the line displays. Polling restarts if a
      // restart was already initiated; otherwise everything is shut down.
      if(SM2_changeToolsMenuProgramSettings(dataLines)){ 
        if( g_initiatedRestart > 0 ) {
          restartPolling2();
        }
        else {
          pSFrame.lbDataState.setText("Inconsistent");
          pSFrame.lbDataState.setForeground(Color.red);
          dataLines.clear();
          shutdownProcesses();
        }
        return;
      }
      if (cbLabel.compareTo("Single-Phase")==0) {
        SM2_changeLine1Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      else if(cbLabel.compareTo("Bi-Phase")==0){
        SM2_changeLine1Components(dataLines);
        SM2_changeLineToLineComponents(dataLines);
        SM2_changeLine2Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      else if(cbLabel.compareTo("Three-Phase")==0){
        SM2_changeLine1Components(dataLines);
        SM2_changeLine2Components(dataLines);
        SM2_changeLine3Components(dataLines);
        SM2_changeNonLineComponents(dataLines);
      }
      socketTimeoutCounter=0;
      dataLines.clear();
      pSFrame.lbDataState.setText("Live");
      pSFrame.lbDataState.setForeground(Color.green);
      System.out.println("Operation complete.\n");
    }
    catch (ArrayIndexOutOfBoundsException e) {
      System.err.println("The wrong phase has been selected.  Please run and select again.");
      JOptionPane.showMessageDialog(pSFrame,"The wrong phase has been selected.  Please run and select again.","Attention",JOptionPane.ERROR_MESSAGE);
      
      pSFrame.lbDataState.setText("Inconsistent");
      pSFrame.lbDataState.setForeground(Color.red);
      System.exit(1);
    }
    catch (Exception e) {
      socketTimeoutCounter=0;
      if( dataLines!=null){
        dataLines.clear();
      }
      System.err.println("A general exception error has occurred. The error can be related" +
        "\nwith any number of things: Unknown Host, Socket Timeout, I/O, etc...");
      
      pSFrame.lbDataState.setText("Inconsistent");
      pSFrame.lbDataState.setForeground(Color.red);
      shutdownProcesses();      
    }
  } 

  /**
   * Every thread runs this same Runnable and differs only by the name given at creation.
   */
  public void startPollThread() {
    pollThread=new Thread(this,"PSS");
    pollThread.start();
  }

  /**
   * The cached previous values and counters are reset before the new thread starts. -1 is the
   * initial value of the counter and the time.
   */
  public void startModbusPollThread() {
    prevUIILine1AData="";
    prevUIILine2AData="";
    prevUIILine3AData="";
    prevUIILine1BData="";
    prevUIILine2BData="";
    prevUIILine3BData="";
    
    prevMBUpdateCounter=-1;
    prevMBUpdateTime=-1;
    mbPacketCounter=0;
    
    modbusPollThread=new Thread(this,"MODBUSPOLLTHREAD");
    modbusPollThread.start();
  }

  public void startLogFileLoadThread() {
    logFileLoadThread=new Thread(this,"LOADLOGFILES");
    logFileLoadThread.start();
  }

  /**
   * This only drops the reference; a thread that is already running keeps running.
   */
  public void stopLogFileLoadThread() {
    if(logFileLoadThread!=null) {
      logFileLoadThread=null;
    }
  }

  public void receiveCode() {
  } 

  /**
   * Stops every thread and then closes all streams and sockets. In the first group, an IOException
   * skips the remaining closes silently and leaves their references set. Only the Modbus
   * references are set to null afterwards.
   */
  public void shutdownProcesses() {
    if(pollThread!=null) {
      pollThread.stop();
      pollThread=null;
    }
    if(modbusPollThread!=null) {
      modbusPollThread.stop();
      modbusPollThread=null;
    }
    if(receiveThread!=null) {
      receiveThread.stop();
      receiveThread=null;
    }
    if(logFileLoadThread!=null) {
      logFileLoadThread.stop();
      logFileLoadThread=null;
    }
    try {
      if(pollSocket!=null) pollSocket.close();
      if(in!=null) in.close();
      if(out!=null) out.close();
      if(serverWaitSocket!=null) serverWaitSocket.close();
      if(serverResultSocket!=null) serverResultSocket.close();
      if(clientOStream!=null) clientOStream.close();
      if(clientIStream!=null) clientIStream.close();
    } catch(java.io.IOException e) {}
    try {
      // The socket is closed before its streams; if any close throws, the rest of this group is
      // skipped and an error is printed.
      if(mbSocket!=null){mbSocket.close();mbSocket=null;}
      if(mbOut!=null){mbOut.close();mbOut=null;}
      if(mbIn!=null){mbIn.close();mbIn=null;}
    } catch(IOException e) {System.err.println("Couldn't get I/O for "
                                              + "the connection to: "+mbServerIP );
    }
  }
  /**
   * Unlike shutdownProcesses, this only drops the thread references without stopping the threads,
   * then closes the same resources in the same order.
   */
  public void shutdownProcessesB() {
    if(pollThread!=null) {
      pollThread=null;
    }
    if(modbusPollThread!=null) {
      modbusPollThread=null;
    }
    if(receiveThread!=null) {
      receiveThread=null;
    }
    if(logFileLoadThread!=null) {
      logFileLoadThread=null;
    }
    try {
      if(pollSocket!=null) pollSocket.close();
      if(in!=null) in.close();
      if(out!=null) out.close();
      if(serverWaitSocket!=null) serverWaitSocket.close();
      if(serverResultSocket!=null) serverResultSocket.close();
      if(clientOStream!=null) clientOStream.close();
      if(clientIStream!=null) clientIStream.close();
    } catch(java.io.IOException e) {}
    try {
      if(mbSocket!=null){mbSocket.close();mbSocket=null;}
      if(mbOut!=null){mbOut.close();mbOut=null;}
      if(mbIn!=null){mbIn.close();mbIn=null;}
    } catch(IOException e) {System.err.println("Couldn't get I/O for "
                                              + "the connection to: "+mbServerIP );
    }
  }
}
