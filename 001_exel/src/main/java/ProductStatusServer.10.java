import exel.gui.ProductStatusFrame;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Polls a monitored system over UDP port 6006 or over MODBUS/TCP on port 502 and writes the
 * results into pSFrame; every failure path sets the frame's data state label to "Inconsistent" in
 * red.
 */
public class ProductStatusServer implements Runnable {

	ProductStatusFrame pSFrame = null;
	
	private String cbLabel = "";
	
	private String pollDataStream = "";
	private Thread  modbusPollThread = null;

	private DatagramSocket pollSocket = null;
	private DatagramSocket devicePollSocket = null;
	private Socket mbSocket = null;
	private DataOutputStream mbOut = null;
	private DataInputStream mbIn = null;
	private String userIPAddress = "";
	private long pollTimeInterval = 0L;
	private int socketTimeoutCounter = 0;
	private boolean newIPSelected;
	private String macAddress = "";
	private String mbServerIP = "";
	private int mbServerPort;
	private int mbPacketCounter;
	private boolean modbusQueryIOError;
	 
	// Converts a Byte type into 8 bits(1 byte) of Unsigned-int type
	public int convertByteToUnsignedInt(byte numByte){
		// Masking with 0xFF undoes sign extension, so a byte of -1 becomes 255 and results always
		// fall in 0..255.
		int number =	(int) ((numByte>>0) & 0xFF);
		return number;
	}
	
	// Combines an upper and a lower byte into one unsigned 16-bit value.
	public int convert2ByteNumTo2ByteInt(byte upperByte, byte lowerByte){
		int i = 0;
		int j = 0;
		int k = 0;
		
		// Formatting each byte as two hex digits and parsing it back yields 0..255 for both signs,
		// so upper 0x12 and lower 0xAB give 0x12AB = 4779.
		return Integer.valueOf(String.format("%02x", upperByte), 16) << 8
			| Integer.valueOf(String.format("%02x", lowerByte), 16);
	}
	
	/**
	 * One poll cycle: sends "DD" to userIPAddress, decodes up to 82 bytes of the reply, checks the
	 * model and phase against cbLabel, updates the frame, then sleeps pollTimeInterval on success.
	 */
	public void pollCode() {
	
		String userIPAddress = this.userIPAddress; // Server IP address
		int localPort = 6006; // UDP polling port number
		int remotePort = 6006; // Remote Port same as Local Port
		
		byte[] request = new byte[256]; // Buffer to hold outgoing data
		byte[] response = new byte[256]; // Buffer to hold incoming data
		int upByteVal = 0;
		int loByteVal = 0;
		int intVal = 0; 
		int index = 0;
		int valueCount = 0;
		String modelTest = "";
		Vector modelTestVector = null;
		int op2 = 0;
		int numberOfBytes = 82;
		
		try {
			// Connect to server socket
			InetAddress server = InetAddress.getByName(this.userIPAddress);
			// Binding the fixed local port 6006 means every exit path has to close pollSocket, or
			// the next poll and devicePollCode cannot bind it.
			pollSocket = new DatagramSocket(localPort); // client Socket
			System.out.println("Connected...");
			// With a 15 s timeout, receive gives up and lands in the SocketTimeoutException
			// handler instead of blocking the cycle forever.
			pollSocket.setSoTimeout(15000);
			
			// Set up the data packet for transmission
			String mess = "DD", data = "";
			request = mess.getBytes();
		
			// Send UDP Datagram
			DatagramPacket packet =
				new DatagramPacket(request, request.length, server, remotePort);
			
			pollSocket.send(packet);
			System.out.println("Data sent and waiting for response...");
		
			// Waiting for message from device
			packet = new DatagramPacket(response, response.length);
			pollSocket.receive(packet);
			System.out.println("Data received.");
		
			//Get data from byte buffer
			data = new String(packet.getData(), 0, packet.getLength());
		
			pollDataStream = data;
			data = pollDataStream;
			Vector v = new Vector();
			
			// Walks the reply two bytes at a time, so 82 bytes give 41 values in v, one per
			// valueCount.
			for (index = 0; (index < numberOfBytes); index+=2) {
				
				// Byte pairs at 0 and 2 hold four model name characters; the pair at 4 adds a
				// number, so "MXSM" and 2 form "MXSM2".
				if (index != 0 && index != 2){ // Get just the number value 
					
					// Combine the high and low bytes into an unsigned 16-bit value
					intVal = ((response[index]&0xFF)<<8) | (response[index + 1]&0xFF); 
					
					// Offsets 120, 144 and 168 are never reached while numberOfBytes is 82, so
					// every value here is sign-corrected.
					if (index != 120 && index != 144 && index != 168) {
						// Subtracting 65535 rather than 65536 maps 65535 to 0 and 32768 to -32767,
						// one above the two's-complement value.
						if (intVal > 32767) {
							intVal = intVal - 65535;
						}
						if ((index == 126) && (intVal < 0)) {
							intVal = 0;
						}
					}
					
					// Elements of v line up with valueCount, and the SM2_change methods receive v
					// in this order.
					v.addElement(intVal);
					
					if (index == 4) {
						// model number that follows the model name
						modelTest = modelTest + "" + intVal;
					}
					if (index == 6) {
						// number of phases reported by the device
						op2 = intVal;
					}
					System.out.println(valueCount + ": " + (long) intVal);

				}
				else {

					// Two bytes read as characters of the model name
					String mStr = String.valueOf(((char) response[index])) +
						String.valueOf(((char) response[index + 1]));
							
					modelTest = modelTest + "" + mStr;
					v.addElement(mStr);

				}
				valueCount++;
				
			}

			// Only MXSM1 and MXSM2 pass; op2 values other than 1, 2 or 3 skip the phase check and
			// reach the display code.
			if ((modelTest.compareToIgnoreCase("MXSM1") == 0) || (modelTest.compareToIgnoreCase("MXSM2") == 0)) {
				
				if (op2 == 1) {
					// Only this branch trims cbLabel; the Bi-Phase and Three-Phase checks and the
					// dispatch below compare it exactly.
					if (cbLabel.trim().compareTo("Single-Phase") != 0) {
						System.err.println("The wrong phase has been selected. The system appears to" +
							"\nbe a Single-Phase. Please change phase and run again.");
						JOptionPane.showMessageDialog(pSFrame,
							"The wrong phase has been selected. The system appears to" +
							"\nbe a Single-Phase. Please change phase and run again.",
							"Error", JOptionPane.ERROR_MESSAGE);
						
						// Each rejection shuts the processes down and returns before the display
						// update and before pollSocket is closed on this path.
						shutdownProcesses();
						pSFrame.lbDataState.setText("Inconsistent");
						pSFrame.lbDataState.setForeground(Color.red);

						v.clear();
						return;
					}								
				}
				else if (op2 == 2) {
					if (cbLabel.compareTo("Bi-Phase") != 0) {
						System.err.println("The wrong phase has been selected. The system appears to" +
							"\nbe a Bi-Phase. Please change phase and run again.");
						JOptionPane.showMessageDialog(pSFrame,
							"The wrong phase has been selected. The system appears to" +
							"\nbe a Bi-Phase. Please change phase and run again.",
							"Error", JOptionPane.ERROR_MESSAGE);
						
						shutdownProcesses();
						pSFrame.lbDataState.setText("Inconsistent");
						pSFrame.lbDataState.setForeground(Color.red);

						v.clear();
						return;
					}								
				}
				else if (op2 == 3) {
					if (cbLabel.compareTo("Three-Phase") != 0) {
						System.err.println("The wrong phase has been selected. The system appears to" +
							"\nbe a Three-Phase. Please change phase and run again.");
						JOptionPane.showMessageDialog(pSFrame,
							"The wrong phase has been selected. The system appears to" +
							"\nbe a Three-Phase. Please change phase and run again.",
							"Error", JOptionPane.ERROR_MESSAGE);

						shutdownProcesses();
						pSFrame.lbDataState.setText("Inconsistent");
						pSFrame.lbDataState.setForeground(Color.red);

						v.clear();
						return;
					}								
				}
				
			}
			else {
				
				if (modelTest.startsWith("MXSM")){
					System.err.println(
							"You are trying to connect to a future version of MX System Monitor."
							+ "\nPlease download the latest System Monitor software from www.device-vendor.example.");
						JOptionPane.showMessageDialog(pSFrame,
							"You are trying to connect to a future version of MX System Monitor."
							+ "\nPlease download the latest System Monitor software from www.device-vendor.example.",										
							"Error", JOptionPane.ERROR_MESSAGE);									
				}
				else {
					System.err.println("You are not connected to a MX System for monitoring.");
					JOptionPane.showMessageDialog(pSFrame,
							"You are not connected to a MX System for monitoring. To setup communication,"
							+ "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.",
							"Error", JOptionPane.ERROR_MESSAGE);									
				}
				
				shutdownProcesses();
				pSFrame.lbDataState.setText("Inconsistent");
				pSFrame.lbDataState.setForeground(Color.red);

				v.clear();
				return;
																
			}

			
			// The calls run in this order for each phase; a cbLabel matching none of the three
			// strings updates no components but still marks the data "Live".
			if (cbLabel.compareTo("Single-Phase") == 0) {
				SM2_changeLine1Components(v);
				SM2_changeNonLineComponents(v);
			}
			else if (cbLabel.compareTo("Bi-Phase") == 0) {
				SM2_changeLine1Components(v);
				SM2_changeLineToLineComponents(v);
				SM2_changeLine2Components(v);
				SM2_changeNonLineComponents(v);
			}
			else if (cbLabel.compareTo("Three-Phase") == 0) {
				SM2_changeLine1Components(v);
				SM2_changeLine2Components(v);
				SM2_changeLine3Components(v);
				SM2_changeNonLineComponents(v);
			}
			socketTimeoutCounter = 0; // Resets counter 
			v.clear();
			// Closing before the sleep releases port 6006 during the wait between polls.
			pollSocket.close(); // Frees the local port so the next poll can bind it again
			
			// if everything goes good (No IOException, SocketTimeoutException, Etc...)
			
			pSFrame.lbDataState.setText("Live");
			pSFrame.lbDataState.setForeground(Color.green);
			
			System.out.println("Operation complete.");
			try {
				Thread.sleep(pollTimeInterval);
			}
			
			catch (InterruptedException e) {
			}

		}

		catch (ArrayIndexOutOfBoundsException ai){
			
			try{
				pollSocket.close();
			}
			catch (Exception ex) {
			}	
			System.err.println("The wrong phase has been selected.  Please run and select again.");
			JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected.  Please run and select again.", "Attention", JOptionPane.ERROR_MESSAGE);
			
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			
			System.exit(1);
		}
		
		catch (UnknownHostException ue) {
			try{
				pollSocket.close();
			}
			catch (Exception ex) {
			}

			System.err.println("Unrecognized host IP address.");
			JOptionPane.showMessageDialog(pSFrame, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			
			System.exit(1);
		}
		
		catch (SocketTimeoutException se) {
			// The dialog appears only on every third consecutive timeout; a successful poll resets
			// the count to 0.
			socketTimeoutCounter++;

			if (socketTimeoutCounter == 3) {
				System.out.println("After a few attempts, a successful connection could not be "
					+ "made.\nPress \"OK\" and let the application try again. Press \"Stop\" to quit"
					+ "\nfurther connection attempts.");

				JOptionPane.showMessageDialog(pSFrame,
					"After a few attempts, a successful connection could not be " +
					"made.\nPress \"OK\" and let the application try again. Press \"Stop\" to quit" +
					"\nfurther connection attempts.",
					"Unsuccessful Connection", JOptionPane.ERROR_MESSAGE);

				socketTimeoutCounter = 0;
			}

			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			
			try{
				pollSocket.close();
			}
			catch (Exception ex){
			}
		}
		
		catch (IOException ioe) {
			
			System.out.println("Socket I/O error.");
			JOptionPane.showMessageDialog(pSFrame, "Socket I/O error.", "Attention", JOptionPane.ERROR_MESSAGE);
			
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
									
			try{
				pollSocket.close();
			}
			catch (Exception ex){
			}
			// Sleeping after an I/O error keeps a repeating failure from retrying without any
			// pause.
			try {
				Thread.sleep(pollTimeInterval);				
			}
			
			catch (InterruptedException ex) {
			}

		}
				
	}
	
	public void devicePollCode() {
	
		try{ 

			int localPort = 6006; // UDP polling port number
			int remotePort = 6006; // Remote Port same as Local Port
			
			// Shares port 6006 with pollCode, so the two cannot have their sockets open at once.
			devicePollSocket = new DatagramSocket(localPort);
			byte[] request = new byte[256]; // Buffer to hold outgoing data
			byte[] response = new byte[256]; // Buffer to hold incoming data			
			byte[] deviceResponse = new byte[256];
			InetAddress server = InetAddress.getByName("255.255.255.255"); // IPv4 broadcast address
			Object [] options = new Object[2];			
			String mess = "Hello?";
			String deviceMacAddress = "";
			
			request = mess.getBytes();
			
			// Send UDP Datagram
			
			DatagramPacket sendOutPacket =
				new DatagramPacket(request, request.length, server, remotePort);
			
			// Every receive below is covered by this 5 s timeout, so a network with no matching
			// device ends in the SocketTimeoutException handler.
			devicePollSocket.setSoTimeout(5000); // Timeout in ms for devicePollSocket.receive
			devicePollSocket.send(sendOutPacket);
			System.out.println("Searching for device...");
		
			// Waiting for message from devices
			DatagramPacket packet = new DatagramPacket(request, request.length);

			// This first receive is discarded; the loop then reads the following replies.
			devicePollSocket.receive(packet);
			
			while (deviceMacAddress.compareTo("Hello?") != 0) {

				devicePollSocket.receive(packet);
				
				//Get data from byte buffer				    
				String deviceIPAddress = packet.getAddress().getHostAddress();
			   	
				deviceResponse = packet.getData();
				// Formats the first six reply bytes as lowercase hex pairs joined by colons,
				// matched against macAddress without regard to case.
				deviceMacAddress = String.format("%02x:%02x:%02x:%02x:%02x:%02x", 
					deviceResponse[0], deviceResponse[1], deviceResponse[2],
					deviceResponse[3], deviceResponse[4], deviceResponse[5]);				
			
				if ((macAddress.compareToIgnoreCase(deviceMacAddress)) == 0) {
					
					userIPAddress = deviceIPAddress;
					break;
				}
				
			}
			
			System.out.println("Device found!");
			socketTimeoutCounter = 0;
			devicePollSocket.close();
			// stops the device polling thread
			stopDevicePollThread();
			
		} // End try block

		catch (UnknownHostException uh) {
			
			try{
				devicePollSocket.close();
			}
			catch (Exception ex) {
			}
			stopDevicePollThread();
			System.err.println("Host IP address is not recognized.");
			JOptionPane.showMessageDialog(pSFrame,
				"Host IP address is not recognized. To setup communication,"
				+ "\ngo to \"Find Device\" under \"Tools\" menu to discover your"
				+ "\ndevice's IP address.",
				"Network Communication Error", JOptionPane.ERROR_MESSAGE);

		} 

		catch (SocketTimeoutException se) {
			try{
				devicePollSocket.close();
			}
			catch (Exception ex){
			}
			
			// Up to three timeouts in a row start a new search by calling this method again, each
			// with a new socket on port 6006; the third stops the thread and shows the dialog.
			socketTimeoutCounter++;

			if (socketTimeoutCounter == 3) {
				
				System.out.println("IP address is not found for current MAC Address.");
				JOptionPane.showMessageDialog(pSFrame,
					"IP address is not found for current MAC Address. To setup communication,"
					+ "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.",
					"Device IP Not Found", JOptionPane.ERROR_MESSAGE);

				stopDevicePollThread();
				socketTimeoutCounter = 0;
			} 
			
			else {
				devicePollCode();					
			}

		}

		catch (IOException ioe) { 
			
			try{
				devicePollSocket.close();
			}
			catch (Exception ex){
			}			
			stopDevicePollThread();
			
			System.out.println("ProductStatus is not able to connect to network. Another application\nmay be blocking network access.");
			JOptionPane.showMessageDialog(pSFrame,
				"ProductStatus is not able to connect to network. Another application\n" +
				"may be blocking network access. To setup communication, go to \"Find Device\"" +
				"\nunder \"Tools\" menu to discover your device's IP address.",
				"Network Communication Error", JOptionPane.ERROR_MESSAGE);

		}

	}
	
	/**
	 * Opens the MODBUS/TCP connection and sets its streams; returns false without throwing when
	 * the host is unknown or the connection fails.
	 */
	public boolean connectToMBSocket(String hostName, int portNum){

		try {
			mbSocket = new Socket(hostName, portNum);
			mbOut = new DataOutputStream(mbSocket.getOutputStream());
			mbIn = new DataInputStream(mbSocket.getInputStream());
			// The 5 s read timeout makes a silent server raise an IOException in
			// readWordsThreadCode4 rather than block.
			mbSocket.setSoTimeout(5000);
		} 
		
		catch (UnknownHostException e) {
			System.err.println("Unknown host: " + hostName);
			return false;
		} 
		
		catch (IOException e) {
			System.err.println("Couldn't get I/O for the connection to: " + hostName);
			return false;
		}
		
		return true;
	}

	/**
	 * Clears each field after closing it so readWordsThreadCode4 sees a null mbSocket and
	 * reconnects.
	 */
	public void closeMBSocket(String hostName){
		
		try {

			if (mbSocket != null) {
				mbSocket.close();
				mbSocket = null;	
			}
			
			if (mbOut != null) {
				mbOut.close();
				mbOut = null;
			}
			
			if (mbIn != null) {
				mbIn.close();
				mbIn = null;
			}
		}
		
		catch (IOException e) {
			System.err.println("Couldn't get I/O for the connection to: " + hostName);
		}
	}

	/**
	 * Sends one MODBUS/TCP "read holding registers" request of numWords words from regStart and
	 * returns the raw reply buffer of 9 + 2 * numWords bytes, so 63 words give 135 bytes.
	 */
	public byte[] readWordsThreadCode4(int regStart, int numWords, String regTitle){

		byte[] sendPacketBytes = new byte[12];
		// The 9 bytes are the 7-byte MBAP header, the function code and the byte count that
		// precede the register data.
		byte[] rcvdPacketBytes = new byte[9 + numWords*2];

		int wdCount = 0;
		int rcvdWdCount = 0;
		long outData = 0;
		float outDataF = 0;

		DecimalFormat oneDig = new DecimalFormat("0.0");

		// Set the Transaction Identifier
		sendPacketBytes[0] =(byte)((mbPacketCounter>>8) & 0xff);
		sendPacketBytes[1] =(byte)((mbPacketCounter>>0) & 0xff);

		// Set the Protocol Identifier
		sendPacketBytes[2] = (byte) 0;
		sendPacketBytes[3] = (byte) 0;

		// Set the length field (Number of bytes to follow)
		sendPacketBytes[4] = (byte) 0;
		// Length 6 counts the unit identifier, function code and four address and count bytes that
		// follow.
		sendPacketBytes[5] = (byte) 6;

		// The Unit Identifier(slave address)
		sendPacketBytes[6] = (byte) 1;

		// The MODBUS function code (function code 03)
		sendPacketBytes[7] = (byte) 3;

		// The data address of the first word (hi byte, lo byte)
		sendPacketBytes[8] =(byte)((regStart>>8) & 0xff);
		sendPacketBytes[9] =(byte)((regStart>>0) & 0xff);

		// The total number of words to be read (hi byte, lo byte)
		sendPacketBytes[10] =(byte)((numWords>>8) & 0xff);
		sendPacketBytes[11] =(byte)((numWords>>0) & 0xff);

		try{

			// Reconnects when there is no socket yet or when newIPSelected is set; null is
			// returned only when connecting fails.
			if (mbSocket == null || newIPSelected) {
				
				if (!connectToMBSocket(mbServerIP, mbServerPort)) {
					return null; //Returns error
				}
				
				newIPSelected = false;
			}

			mbOut.write(sendPacketBytes, 0, sendPacketBytes.length);         

			// A single read may return fewer bytes than the buffer; the rest keep their initial
			// zeros.
			rcvdWdCount = mbIn.read(rcvdPacketBytes);

			// Text form of the MODBUS response packet received
			String rcvdText = String.valueOf(rcvdPacketBytes[0] & 0xff);

			for(int i = 1; i < rcvdWdCount; i++ ){
				rcvdText = rcvdText + " " + String.valueOf(rcvdPacketBytes[i] & 0xff);
			}

			// The Transaction Identifier wraps around after 65535
			if (mbPacketCounter == 65535) {
				mbPacketCounter = 0;
			}
			else {
				mbPacketCounter++;
			}

		} catch (IOException e) {
			System.err.println("Couldn't get I/O for the connection to: " + mbServerIP);
			// After an I/O error the buffer is still returned rather than null, so callers cannot
			// tell it from a reply by the return value.
			modbusQueryIOError = true;
		}

		return rcvdPacketBytes;
	}

	/**
	 * Reads registers 128..190 and 191..253 in two 63-word requests, joins their 252 data bytes
	 * into phaseData and marks the frame "Live".
	 */
	public void modbusPollCode_PACKET_TEST() {

		String userIPAddress = this.userIPAddress; // Server IP address
		int localPort = 6006; // UDP polling port number
		int remotePort = 6006; // Remote Port same as Local Port
		int regOffset = 0;
		int numWords = 63; // Words read per MODBUS request
		long startTime = 0L;
		long elapsedTime = 0L;

		byte[] request = new byte[256];
		byte[] rcvdPart1 = new byte[9 + numWords*2];
		byte[] rcvdPart2 = new byte[9 + numWords*2];
		byte[] phaseData = new byte[numWords*2*2]; // Data bytes of both responses
		byte[] sendPacketBytes = new byte[12];
		String modelTest = "";
		Vector v = null;
		int op2 = 0;

		try {
			mbServerIP = this.userIPAddress;
			mbServerPort = 502;

			byte[] part1 = readWordsThreadCode4(128, 63, "Phase Data Part 1 (128 - 190): ");
			try {
				Thread.sleep(getPollRate());
			}
			catch (InterruptedException e) {
			}

			// A null first reply means no MODBUS connection, so the SNMP-style UDP poll thread
			// starts in its place.
			if (part1 == null) {
				System.out.println("Modbus unavailable. Switching to SNMP...");
				modbusPollThread = null;
				startPollThread();
				return;
			}

			byte[] part2 = readWordsThreadCode4(191, 63, "Phase Data Part 2 (191 - 253): ");
			try {
				Thread.sleep(getPollRate());
			}
			catch (InterruptedException e) {
			}

			// Skip the 9 header bytes of each response and join the data
			int dataIndex = 0;
			int dataLength = numWords*2*2;
			// Copies bytes 9..134 of each reply: 126 bytes from part1, then 126 from part2,
			// filling all 252 slots.
			for (int i = 9; i < 9 + numWords*2; i++) {
				phaseData[dataIndex] = part1[i];
				dataIndex++;
			}
			for (int i = 9; i < 9 + numWords*2; i++) {
				phaseData[dataIndex] = part2[i];
				dataIndex++;
			}

			String dataText = String.valueOf(phaseData[0] & 0xff);
			for (int i = 1; i < dataLength; i++) {
				dataText = dataText + " " + String.valueOf(phaseData[i] & 0xff);
			}
			System.out.println("Combined Phase Data: " + dataText);

			// The model name is fixed here, so this check always passes and the error branch is
			// never taken.
			String modelName = "MXSM2";
			if ((modelName.compareToIgnoreCase("MXSM1") != 0) && (modelName.compareToIgnoreCase("MXSM2") != 0)) {

				if (modelName.startsWith("MXSM")){
					System.err.println(
							"You are trying to connect to a future version of MX System Monitor."
							+ "\nPlease download the latest System Monitor software from www.device-vendor.example.");
						JOptionPane.showMessageDialog(pSFrame,
							"You are trying to connect to a future version of MX System Monitor."
							+ "\nPlease download the latest System Monitor software from www.device-vendor.example.",
							"Error", JOptionPane.ERROR_MESSAGE);
				}
				else {
					System.err.println("You are not connected to a MX System for monitoring.");
					JOptionPane.showMessageDialog(pSFrame,
							"You are not connected to a MX System for monitoring. To setup communication,"
							+ "\ngo to \"Find Device\" under \"Tools\" menu to discover your device's IP address.",
							"Error", JOptionPane.ERROR_MESSAGE);
				}

				shutdownProcesses();
				pSFrame.lbDataState.setText("Inconsistent");
				pSFrame.lbDataState.setForeground(Color.red);

				v.clear();
				return;
			}

			socketTimeoutCounter = 0; // Resets counter

			pSFrame.lbDataState.setText("Live");
			pSFrame.lbDataState.setForeground(Color.green);

			System.out.println("Operation complete.\n");
		}

		catch (ArrayIndexOutOfBoundsException ai){
			System.err.println("The wrong phase has been selected.  Please run and select again.");
			JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected.  Please run and select again.", "Attention", JOptionPane.ERROR_MESSAGE);

			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);

			System.exit(1);
		}

		catch (Exception ex) {
			// Any other failure, including a null part2, resets the timeout count, marks the data
			// "Inconsistent" and shuts the processes down.
			socketTimeoutCounter = 0;
			if (v != null) {
				v.clear();
			}
			pSFrame.lbDataState.setText("Inconsistent");
			pSFrame.lbDataState.setForeground(Color.red);
			shutdownProcesses();
		}
	}
}
