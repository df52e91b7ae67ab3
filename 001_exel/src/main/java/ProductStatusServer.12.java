import exel.gui.DeviceDlg;
import exel.gui.EnterIPFrame;
import exel.gui.GraphElemDlg;
import exel.gui.IPConfigDlg;
import exel.gui.ProductStatusFrame;
import exel.gui.SM2_SysCalDlg;
import exel.gui.SM2_SysConfigDlg;
import exel.gui.SysCalDlg;
import exel.gui.SysConfigDlg;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Owns the main frame, its dialogs and the TCP sockets that send single control commands to the
 * device at the address chosen in the device dialog. Dialogs are built lazily and reused, so
 * listeners are attached once only.
 */
public class ProductStatusServer implements Runnable
{
	// Frame objects
	ProductStatusFrame pSFrame = null;
	private EnterIPFrame eIPFrame = null;
	private GraphElemDlg gEDialog = null;
	private DeviceDlg deviceDlg = null;
	private IPConfigDlg ipConfigDlg = null;
	private SysCalDlg sysCalDlg = null;
	private SysConfigDlg sysConfigDlg = null;
	private IPConfigDlg ipConfigDlg2 = null; // SM 2
	private SM2_SysConfigDlg sysConfigDlg2 = null; // SM 2
	private SM2_SysCalDlg sysCalDlg2 = null; // SM 2

	// Polling threads and socket objects
	private Thread devicePollThread = null;// deviceDlg Poll
	private Thread moduleOnPollThread = null; // Module On
	private Thread moduleOffPollThread = null; // Module Off
	private Thread toggleControlCardPollThread1 = null; // Line 1
	private Thread toggleControlCardPollThread2 = null; // Line 2
	private Thread togglePrimarySelectPollThread = null; // Primary selection
	private DatagramSocket devicePollSocket = null;
	private Socket pollSocket2 = null;
	private Socket pollSocket3 = null;
	private Socket pollSocket4 = null;
	private Socket pollSocket5 = null;
	private Socket pollSocket8 = null;

	private PrintWriter out = null;
	private PrintWriter out2 = null;
	private PrintWriter out3 = null;
	private PrintWriter out4 = null;
	private PrintWriter out5 = null;
	private PrintWriter out8 = null;

	// User options and variables
	private String userIPAddress = "";
	private String macAddress = "";
	private String inverterName = "";
	private String inverterDesc = "";

	/**
	 * Stops every command thread, then closes the command sockets and their writers. All sockets
	 * are closed before any writer, and an IOException from one socket close skips every later
	 * close in the block.
	 */
	public void shutdownProcesses2()
	{
		if(moduleOnPollThread != null){
			// Thread.stop is deprecated and ends the thread wherever it is, which can leave a
			// socket open; the closes below cover that.
			moduleOnPollThread.stop();
			moduleOnPollThread = null;
		}
		if(moduleOffPollThread != null){
			moduleOffPollThread.stop();
			moduleOffPollThread = null;
		}
		if(toggleControlCardPollThread1 != null){
			toggleControlCardPollThread1.stop();
			toggleControlCardPollThread1 = null;
		}
		if(toggleControlCardPollThread2 != null){
			toggleControlCardPollThread2.stop();
			toggleControlCardPollThread2 = null;
		}
		if(togglePrimarySelectPollThread != null){
			togglePrimarySelectPollThread.stop();
			togglePrimarySelectPollThread = null;
		}
		// Each field is checked for null because a command that never ran leaves its socket and
		// writer unset.
		try{
			if(pollSocket2 != null) pollSocket2.close();
			if(pollSocket3 != null) pollSocket3.close();
			if(pollSocket4 != null) pollSocket4.close();
			if(pollSocket5 != null) pollSocket5.close();
			if(pollSocket8 != null) pollSocket8.close();

			if(out2 != null) out2.close();
			if(out3 != null) out3.close();
			if(out4 != null) out4.close();
			if(out5 != null) out5.close();
			if(out8 != null) out8.close();
		}catch(IOException e){
		}
	}

	/**
	 * Only clears the field and shows the main frame again. The thread itself is not interrupted,
	 * so it keeps running until its own code returns.
	 */
	public void stopDevicePollThread() {
		if(devicePollThread != null)
			devicePollThread = null;

		pSFrame.setVisible(true);
	}

	/**
	 * Opens a fresh connection to port 6001 on the selected address, sends one "Mod  ON" line and
	 * closes. There is one connection per command, and no reply is read.
	 */
	public void moduleOnPollCode()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			// This is printed before the socket is created, so it shows even when the connection
			// then fails.
			System.out.println("Connected...");

			pollSocket2 = new Socket(hostName, portNumber);
			// The 15 second timeout applies only to reads. Since nothing is read,
			// SocketTimeoutException can hardly come from this path, and a slow connect ends in
			// the IOException branch instead.
			pollSocket2.setSoTimeout(15000);
			out2 = new PrintWriter(pollSocket2.getOutputStream(), true);
			// println adds the line separator after the explicit '\n', so the device receives the
			// command followed by two line endings.
			out2.println("Mod  ON" + '\n');
			pollSocket2.close();
			out2.close();
			System.out.println("Module ON");
		}catch(UnknownHostException e){
			try {
				pollSocket2.close();
				out2.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket2.close();
				out2.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket2.close();
				out2.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Same sequence as moduleOnPollCode but sends "Mod OFF" over pollSocket3/out3. Both commands
	 * are seven characters: "Mod  ON" has two spaces to match "Mod OFF".
	 */
	public void moduleOffPollCode()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			System.out.println("Connected...");

			pollSocket3 = new Socket(hostName, portNumber);
			pollSocket3.setSoTimeout(15000);
			out3 = new PrintWriter(pollSocket3.getOutputStream(), true);
			out3.println("Mod OFF" + '\n');
			pollSocket3.close();
			out3.close();
			System.out.println("Module OFF");
		}catch(UnknownHostException e){
			try {
				pollSocket3.close();
				out3.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket3.close();
				out3.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket3.close();
				out3.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Sends "ToggleC" for line 1 over pollSocket4/out4, with the same error handling as
	 * moduleOnPollCode.
	 */
	public void toggleControlCardPollCode1()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			System.out.println("Connected...");

			pollSocket4 = new Socket(hostName, portNumber);
			pollSocket4.setSoTimeout(15000);
			out4 = new PrintWriter(pollSocket4.getOutputStream(), true);
			out4.println("ToggleC" + '\n');
			pollSocket4.close();
			out4.close();
			System.out.println("Line 1 - Toggle Control Card");
		}catch(UnknownHostException e){
			try {
				pollSocket4.close();
				out4.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket4.close();
				out4.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket4.close();
				out4.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Sends the same "ToggleC" text as line 1, but over pollSocket8/out8. Nothing in the message
	 * itself tells the two lines apart.
	 */
	public void toggleControlCardPollCode2()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			System.out.println("Connected...");

			pollSocket8 = new Socket(hostName, portNumber);
			pollSocket8.setSoTimeout(15000);
			out8 = new PrintWriter(pollSocket8.getOutputStream(), true);
			out8.println("ToggleC" + '\n');
			pollSocket8.close();
			out8.close();
			System.out.println("Line 2 - Toggle Control Card");
		}catch(UnknownHostException e){
			try {
				pollSocket8.close();
				out8.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket8.close();
				out8.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket8.close();
				out8.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Sends "ToggleS" over pollSocket5/out5, with the same connect-send-close pattern and error
	 * handling.
	 */
	public void togglePrimarySelectPollCode()
	{
		try{
			int portNumber = 6001;
			int i = 0;
			String hostName = this.userIPAddress;

			System.out.println("Connected...");

			pollSocket5 = new Socket(hostName, portNumber);
			pollSocket5.setSoTimeout(15000);
			out5 = new PrintWriter(pollSocket5.getOutputStream(), true);
			out5.println("ToggleS" + '\n');
			pollSocket5.close();
			out5.close();
			System.out.println("Toggle Primary Selection");
		}catch(UnknownHostException e){
			try {
				pollSocket5.close();
				out5.close();
			} catch (Exception e1) {
			}
			System.err.println("Unrecognized host.");
			JOptionPane.showMessageDialog(null, "Unrecognized host IP Address.", "Attention", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}catch (SocketTimeoutException e){
			System.out.println("Socket timed out...");
			JOptionPane.showMessageDialog(null, "Communication timed out.", "Attention", JOptionPane.ERROR_MESSAGE);
			try {
				pollSocket5.close();
				out5.close();
			} catch (Exception e1) {
			}
		}catch(IOException e){
			System.out.println("Socket problems in main thread.");
			JOptionPane.showMessageDialog(null, "Socket connection error.", "Attention", JOptionPane.ERROR_MESSAGE);
			shutdownProcesses2();
			try {
				pollSocket5.close();
				out5.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Returns the text after "label=" in the first comma-separated token of the checkbox group's
	 * toString. It returns an empty string when no token starts with "label=". A label that itself
	 * contains a comma is cut at that comma.
	 */
	public String getSelectedCheckboxLabel() {

		String buttonLabel = new String();

		/* Get the button labels out of the
		   Checkboxgroup's toString method. 'toString' is a
		   Checkboxgroup method inherited from Object.
		*/
		StringTokenizer stCheckboxgroup = new StringTokenizer(eIPFrame.getCheckboxGroup().toString(), ",");
		// Filled by nothing; the label is returned directly.
		Vector<String> vButtonLabels = new Vector<String>();

		while (stCheckboxgroup.hasMoreTokens()) {
			String element = stCheckboxgroup.nextToken();
		   /* Assuming that the check button's label is our
			   desired return value, convert the string to be
			   returned here.
		   */
			if (element.startsWith("label=")) {
		  		buttonLabel = element.substring(6);
		  		return(buttonLabel);
			}
	   }

	   return(buttonLabel);
	}

	/**
	 * Built once and kept as a modal dialog, so later calls return the same instance with its
	 * earlier state.
	 */
	private JDialog getGEDialog() {
		if (gEDialog == null) {
			gEDialog = new GraphElemDlg();
			gEDialog.setTitle("Format Graph Elements");
			gEDialog.setModal(true);
		}
		return gEDialog;
	}

	/**
	 * Builds the device-selection dialog once, modal over the main frame, and attaches its OK,
	 * Cancel and close handling.
	 */
	final JDialog getDeviceDlg() {
		if (deviceDlg == null) {
			deviceDlg = new DeviceDlg(pSFrame, true);

			deviceDlg.setVisible(false);

			deviceDlg.btOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				String defaultName = "Inverter1";

				// Device Selected
				if(deviceDlg.tblDevices.getSelectedRow() != -1) {
					int ipAddressNum, macAddressNum;

					// The IP and MAC columns can appear in either order, so the header of column 0
					// decides which index holds which value.
					if(deviceDlg.tblDevices.getColumnName(0).compareTo("IP Address") == 0) {
						ipAddressNum = 0;
						macAddressNum = 1;
					}
					else {
						ipAddressNum = 1;
						macAddressNum = 0;
					}

					userIPAddress = (String) deviceDlg.tblDevices.getValueAt(deviceDlg.tblDevices.getSelectedRow(), ipAddressNum);
					userIPAddress = userIPAddress.trim();

					macAddress = (String) deviceDlg.tblDevices.getValueAt(deviceDlg.tblDevices.getSelectedRow(), macAddressNum);
					macAddress = macAddress.trim();

					deviceDlg.tfCurrMACAddress.setText(macAddress);

					// These menu items stay disabled after a new device is chosen; nothing in this
					// class enables them again.
					pSFrame.miIPConfiguration.setEnabled(false);
					pSFrame.miSystemCalibration.setEnabled(false);
					pSFrame.miSystemConfiguration.setEnabled(false);
					pSFrame.miSystemDiagnostics.setEnabled(false);
					pSFrame.miSNMPDCVTrap.setEnabled(false);
					pSFrame.miEnergyCalibration.setEnabled(false);
					pSFrame.miABBusConfiguration.setEnabled(false);
					pSFrame.miAlarmStates.setEnabled(false);

					setDeviceChangeState(false);

					restartedPolling(0);
					System.out.println("Status: Polling restart counter reset to " + restartedPolling());
				}
				// No device selected
				else if(deviceDlg.getDeviceCounter() > 0)
				{
					JOptionPane.showMessageDialog(pSFrame, "Please select a device from the list.", "Attention", JOptionPane.INFORMATION_MESSAGE);
					return;
				}

				// Display Inverter Name
				if(deviceDlg.tfInverterName.getText().compareTo("") == 0)
				{
					inverterName = defaultName;
					pSFrame.tpInverter.setTitleAt(0, defaultName);

					deviceDlg.tfInverterName.setText(defaultName);
				}
				else
				{
					inverterName = deviceDlg.tfInverterName.getText().trim();
					pSFrame.tpInverter.setTitleAt(0, deviceDlg.tfInverterName.getText().trim());
				}

				// Display Inverter Description in tooltip
				if(deviceDlg.tfInverterDesc.getText().compareTo("") != 0)
				{
					inverterDesc = deviceDlg.tfInverterDesc.getText().trim();
					pSFrame.tpInverter.setToolTipTextAt(0, deviceDlg.tfInverterDesc.getText().trim());
				}
				else
				{
					// When the description is empty, the stored description is cleared, but the
					// tab's old tooltip is left as it was.
					inverterDesc = "";
				}

				deviceDlg.setVisible(false);

				// On first use the main frame is hidden, so a successful OK is what first shows
				// it.
				if(!pSFrame.isVisible())
				{
					pSFrame.setVisible(true);
				}

			}
			});

			deviceDlg.btCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				// While the main frame has never been shown, cancelling the device choice ends the
				// program. After that, Cancel restores the last accepted name and description.
				if(!pSFrame.isVisible())
				{
					System.exit(0);
				}
				else
				{
					deviceDlg.tfInverterName.setText(inverterName);
					deviceDlg.tfInverterDesc.setText(inverterDesc);
					deviceDlg.setVisible(false);
				}
			}
			});

			deviceDlg.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent ev) {
				if(!pSFrame.isVisible())
				{
					System.exit(0);
				}
				else
				{
					// Closes the dialog's UDP socket before stopping its thread, so a blocked
					// receive is released. This assumes the socket was created; if it is null,
					// this throws.
					deviceDlg.devicePollSocket.close();
					deviceDlg.stopDevicePollThread();

					deviceDlg.tfInverterName.setText(inverterName);
					deviceDlg.tfInverterDesc.setText(inverterDesc);
				}

			}
			});
		}

		return deviceDlg;
	}

	/**
	 * Every way out of this dialog (OK, Cancel, or window close) calls restartPolling, so polling
	 * can run twice if hiding the dialog also fires windowClosed.
	 */
	final JDialog getIPConfigDlg() {
	if (ipConfigDlg == null) {
	  // The 14 and 9 are passed straight to IPConfigDlg; their meaning is defined there.
	  ipConfigDlg = new IPConfigDlg(pSFrame, true, 14, 9);
	  ipConfigDlg.setVisible(false);
	  ipConfigDlg.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			ipConfigDlg.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  ipConfigDlg.getCancelButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			ipConfigDlg.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  ipConfigDlg.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return ipConfigDlg;
	}

	/**
	 * Has only a Close button; closing the dialog restarts polling the same way as the others.
	 */
	final JDialog getSysConfigDlg() {
	if (sysConfigDlg == null) {
	  sysConfigDlg = new SysConfigDlg(pSFrame, true);
	  sysConfigDlg.setVisible(false);
	  sysConfigDlg.getCloseButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysConfigDlg.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysConfigDlg.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return sysConfigDlg;
	}

	final JDialog getSysCalDlg() {
	if (sysCalDlg == null) {
	  sysCalDlg = new SysCalDlg(pSFrame, true);
	  sysCalDlg.setVisible(false);
	 sysCalDlg.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysCalDlg.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysCalDlg.getCancelButton().addActionListener(
	   new ActionListener() {
		 public void actionPerformed(ActionEvent e) {
		   sysCalDlg.setVisible(false);
		   restartPolling();
		   return;
		 }
	   }
	  );
	  sysCalDlg.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return sysCalDlg;
	}

	public enum Day {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, 
    THURSDAY, FRIDAY, SATURDAY 
	}



	/**
	 * This is a second IP dialog with the same arguments and handlers as getIPConfigDlg, kept as a
	 * separate instance so the two keep separate state.
	 */
	final JDialog getIPConfigDlg2() { // SM 2
	if (ipConfigDlg2 == null) {
	  ipConfigDlg2 = new IPConfigDlg(pSFrame, true, 14, 9);
	  ipConfigDlg2.setVisible(false);
	  ipConfigDlg2.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			ipConfigDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  ipConfigDlg2.getCancelButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			ipConfigDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  ipConfigDlg2.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return ipConfigDlg2;
	}

	/**
	 * Same pattern as getSysConfigDlg, but built on SM2_SysConfigDlg with both OK and Cancel
	 * buttons.
	 */
	final JDialog getSysConfigDlg2() { // SM 2
	if (sysConfigDlg2 == null) {
	  sysConfigDlg2 = new SM2_SysConfigDlg(pSFrame, true);
	  sysConfigDlg2.setVisible(false);
	  sysConfigDlg2.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysConfigDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysConfigDlg2.getCancelButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysConfigDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysConfigDlg2.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return sysConfigDlg2;
	}

	final JDialog getSysCalDlg2() { // SM 2
	if (sysCalDlg2 == null) {
	  sysCalDlg2 = new SM2_SysCalDlg(pSFrame, true);
	  sysCalDlg2.setVisible(false);
	  sysCalDlg2.getOKButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysCalDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysCalDlg2.getCancelButton().addActionListener(
		new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			sysCalDlg2.setVisible(false);
			restartPolling();
			return;
		  }
		}
	  );
	  sysCalDlg2.addWindowListener(
		new WindowAdapter() {
		  public void windowClosed(WindowEvent we) {
			restartPolling();
		  }
		}
	  );
	}
	return sysCalDlg2;
	}



}
