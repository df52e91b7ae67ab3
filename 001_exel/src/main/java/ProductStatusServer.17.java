import exel.gui.ProductStatusFrame;
import java.net.InetAddress;
import java.net.UnknownHostException;
import javax.swing.JOptionPane;

import snmp.SNMPIPAddress;
import snmp.SNMPObjectIdentifier;
import snmp.SNMPSequence;
import snmp.SNMPv1CommunicationInterface;

public class ProductStatusServer implements Runnable {

	ProductStatusFrame pSFrame = null;
	private String userIPAddress = "";

	public void setMIBIPAddress(String oidEntered,
			String ipAddressOfTypeGarbage) {

		String community = "private";
		int version = 0;

		try {

			// A blank or all-whitespace address is routed to the same "not recognized" dialog as a
			// failed lookup instead of being resolved.
			if ((userIPAddress.trim()).compareTo("") == 0) {

				throw new java.net.UnknownHostException();

			}

			InetAddress agentAddress = InetAddress.getByName(userIPAddress);

			// SNMP version 0 means SNMPv1; the set is sent with community "private".
			SNMPv1CommunicationInterface comInterface = new SNMPv1CommunicationInterface(
					version, agentAddress, community);

			// The response's first binding pair is taken; its value is read but unused, so success
			// is shown only by no exception being thrown.
			SNMPSequence pair = (SNMPSequence) comInterface
					.setMIBEntry(oidEntered,
							new SNMPIPAddress(ipAddressOfTypeGarbage))
					.getSNMPObjectAt(0);

			SNMPObjectIdentifier snmpOID = (SNMPObjectIdentifier) pair
					.getSNMPObjectAt(0);

			pair.getSNMPObjectAt(1);

			// Pop up a dialog box:
			if (oidEntered.compareTo("1.3.6.1.4.1.30320.1.0.5.4.0") == 0) {
				// The dialog is picked by exact OID string match; any other OID is still sent but
				// shows no confirmation.
				JOptionPane.showMessageDialog(pSFrame,
						"IP Address set to " + ipAddressOfTypeGarbage, "Attention",
						JOptionPane.INFORMATION_MESSAGE);
			} else if (oidEntered.compareTo("1.3.6.1.4.1.30320.1.0.5.5.0") == 0) {
				JOptionPane.showMessageDialog(pSFrame,
						"Subnet Mask set to " + ipAddressOfTypeGarbage, "Attention",
						JOptionPane.INFORMATION_MESSAGE);
			} else if (oidEntered.compareTo("1.3.6.1.4.1.30320.1.0.5.6.0") == 0) {
				JOptionPane.showMessageDialog(pSFrame,
						"Default Gateway set to " + ipAddressOfTypeGarbage, "Attention",
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (java.net.UnknownHostException hostUnknown) {
			// Both an empty address and a failed lookup of userIPAddress end up here.
			System.err.println("Host IP address is not recognized.");
			JOptionPane
					.showMessageDialog(
							pSFrame,
							"Host IP address is not recognized. To setup communication,"
									+ "\n"
									+ "go to \"Find Device\" under \"Tools\" menu to discover your"
									+ "\n" + "device's IP address.",
							"Network Communication Error",
							JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			// Any other failure, including a bad address string or a class cast on the response,
			// is reported with the exception text.
			System.err.println("Error occurred during SNMP operation: " + e);
			// Pop up a dialog box:
			JOptionPane.showMessageDialog(pSFrame,
					"Error occurred during SNMP operation: " + e + "\n", "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Requires pSFrame to be set; with the default null this throws NullPointerException.
	 */
	public void closeAppMenus() {
		if (pSFrame.mFile.isPopupMenuVisible()) {
			pSFrame.mFile.setPopupMenuVisible(false);
			// Deselecting as well as hiding the popup keeps the menu from staying highlighted.
			pSFrame.mFile.setSelected(false);
		}
		if (pSFrame.mView.isPopupMenuVisible()) {
			pSFrame.mView.setPopupMenuVisible(false);
			pSFrame.mView.setSelected(false);
		}
		if (pSFrame.mHistory.isPopupMenuVisible()) {
			pSFrame.mHistory.setPopupMenuVisible(false);
			pSFrame.mHistory.setSelected(false);
		}
		if (pSFrame.mTools.isPopupMenuVisible()) {
			pSFrame.mTools.setPopupMenuVisible(false);
			pSFrame.mTools.setSelected(false);
		}
		if (pSFrame.mHelp.isPopupMenuVisible()) {
			pSFrame.mHelp.setPopupMenuVisible(false);
			pSFrame.mHelp.setSelected(false);
		}
	}
}
