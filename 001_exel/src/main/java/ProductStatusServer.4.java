import exel.gui.IPConfigDlg;
import exel.gui.MX_SysConfigDlg;
import exel.gui.NEBS_EnergyCalDlg;
import exel.gui.NEBS_SysCalDlg;
import exel.gui.NEBS_SysConfigDlg;
import exel.gui.NEBS_SysConfigDlg2;
import exel.gui.ProductStatusFrame;
import exel.gui.SM2_SNMPDCVDlg;
import exel.gui.SM2_SysCalDlg;
import exel.gui.SM2_SysConfigDlg;
import exel.gui.SysCalDlg;
import exel.gui.SysConfigDlg;
import exel.gui.SysDiagDlg2;
import exel.gui.UC_SysConfigDlg;
import exel.gui.UII_SysCalDlg;
import java.awt.EventQueue;
import java.io.PrintWriter;
import java.util.Vector;
import javax.swing.JOptionPane;

public class ProductStatusServer implements Runnable
{
	ProductStatusFrame pSFrame = null;
	private IPConfigDlg ipConfigDlg = null;
	private SysCalDlg sysCalDlg = null;
	private SysConfigDlg sysConfigDlg = null;
	private IPConfigDlg ipConfigDlg2 = null;
	private SM2_SysConfigDlg sysConfigDlg2 = null;
	private SM2_SysCalDlg sysCalDlg2 = null;
	private SM2_SNMPDCVDlg snmpDCVDlg = null;
	private IPConfigDlg ipConfigDlg3 = null;
	private NEBS_SysConfigDlg sysConfigDlg3 = null;
	private NEBS_SysConfigDlg2 sysConfigDlg4 = null;
	private MX_SysConfigDlg sysConfigDlg5 = null;
	private NEBS_SysCalDlg sysCalDlg3 = null;
	private UII_SysCalDlg sysCalDlg4 = null;
	private SysDiagDlg2 sysDiagDlg = null;
	private NEBS_EnergyCalDlg energyCalDlg = null;
	private UC_SysConfigDlg abBusConfigDlg = null;
	private int g_p1EmptyDataCounter = 0;
	private int g_p2EmptyDataCounter = 0;
	private int g_p3EmptyDataCounter = 0;
	private String cbLabel = "";
	private PrintWriter out = null;
	private String userIPAddress = "";
    private boolean mbUpdateFlag;
    private int mbPacketCounter;
    private int g_staticIP1;
    private int g_staticIP2;
    private int g_staticIP3;
    private int g_staticIP4;
    private int g_subnet1;
    private int g_subnet2;
    private int g_subnet3;
    private int g_subnet4;
    private int g_gateway1;
    private int g_gateway2; 
    private int g_gateway3;
    private int g_gateway4;
    private int g_trapIP1;
    private int g_trapIP2;
    private int g_trapIP3;
    private int g_trapIP4;
    private int g_addrType;

	/******************************************************************************************/
	/* Method:		SM2_changeToolsMenuProgramSettings										  */
	/* Description:	Detects the system type from the device key in element 97 and loads the   */
	/*              settings of the unit into the matching dialogs.                           */
	/* Parameters:	vector, the polled data of the unit.                                      */
	/* Returned:	true if the selected phase does not match or the system is unknown.       */
	/******************************************************************************************/
	public boolean SM2_changeToolsMenuProgramSettings(Vector vector)
	{
		int val = -1;
		int dataPtr;
		int controllerType = 0;
		int systemType = 0;
		char[] charArray;
		int devID;
		
		// The device key is a two-character string. The first char gives the high byte and the
		// second the low byte, e.g. chars 0x78 and 0x9A give 0x789A = 30874. A string shorter than
		// two chars throws here, before any dialog is touched.
		charArray = vector.elementAt(97).toString().toCharArray();
		devID = ((charArray[0] << 8) & 0xFF00) + (charArray[1] & 0xFF);
		// The build numbers are stored before the key is matched because the MX and key-0 branches
		// test them. The later SysConfig choice reads them again.
		setPhaseBuildNo(Integer.parseInt(vector.elementAt(59).toString()));
		setGatewayBuildNo(Integer.parseInt(vector.elementAt(96).toString()));
		// Each recognised key sets the device type, which picks the loading branch below. It also
		// sets val, the phase count (1, 2 or 3). val stays -1 when nothing matches.
		if (devID == 30874)
		{ 
			// MX STS, the phase count comes from the empty data counters.
			setDeviceType(30874);
			String configVersion = "";
			if ((getPhaseBuildNo() == 0) && (getGatewayBuildNo() == 0)) configVersion = "(RIC version)";
			else if ((getPhaseBuildNo() > 0) && (getGatewayBuildNo() > 0)) configVersion = "(I2C version)";
			// A counter at 10 means that phase gives no data. If no pattern fits (p2 at 10 but p3
			// below 10), val stays -1 and the method returns true.
			if ((g_p2EmptyDataCounter == 10) && (g_p3EmptyDataCounter == 10))
			{
				val = 1;
				System.out.println("System Type: MX STS Controller Single-Phase " + configVersion);
			}  
			else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter == 10))
			{
				val = 2;
				System.out.println("System Type: MX STS Controller Bi-Phase " + configVersion);
			}  
			else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter < 10)) 
			{
				val = 3;
				System.out.println("System Type: MX STS Controller 3-Phase " + configVersion);
			}
		}
		else if (devID == 30875)
		{
			val = 3;
			setDeviceType(30875);
			System.out.println("System Type: MX STS Controller 3-Phase (I2C version)");
		}
		else if (devID == 30876)
		{
			val = 2;
			setDeviceType(30876);
			System.out.println("System Type: MX STS Controller Bi-Phase (I2C version)");
		}
		else if (devID == 30877) 
		{
			val = 1;
			setDeviceType(30877);
			System.out.println("System Type: MX STS Controller Single-Phase (I2C version)");
		}
		else if (devID == 30731) 
		{
			val = 3;
			setDeviceType(30731);
			System.out.println("System Type: MX STS Controller 3-Phase (Stand-alone w/no DC version)");
		}
		else if (devID == 30732) 
		{
			val = 2;
			setDeviceType(30732);
			System.out.println("System Type: MX STS Controller Bi-Phase (Stand-alone w/no DC version)");
		}
		else if (devID == 30733) 
		{
			val = 1;
			setDeviceType(30733);
			System.out.println("System Type: MX STS Controller Single-Phase (Stand-alone w/no DC version)");
		}
		else if (devID == 30858)
		{
			// UC STS, the phase count comes from the empty data counters.
			setDeviceType(30858);
			String configVersion = "(CAN version)";
			// Same phase rule as the MX key above: phases 2 and 3 both at 10 means Single-Phase,
			// only phase 3 at 10 means Bi-Phase, neither at 10 means Three-Phase.
			if ((g_p2EmptyDataCounter == 10) && (g_p3EmptyDataCounter == 10))
			{
				val = 1;
				System.out.println("System Type: UC STS Controller Single-Phase " + configVersion);
			}  
			else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter == 10))
			{
				val = 2;
				System.out.println("System Type: UC STS Controller Bi-Phase " + configVersion);
			}  
			else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter < 10)) 
			{
				val = 3;
				System.out.println("System Type: UC STS Controller 3-Phase " + configVersion);
			}
		}
		else if (devID == 30859)
		{
			val = 3;
			setDeviceType(30859);
			System.out.println("System Type: UC STS Controller 3-Phase (CAN version)");
		}
		else if (devID == 30860)
		{
			val = 2;
			setDeviceType(30860);
			System.out.println("System Type: UC STS Controller Bi-Phase (CAN version)");
		}
		else if (devID == 30861) 
		{
			val = 1;
			setDeviceType(30861);
			System.out.println("System Type: UC STS Controller Single-Phase (CAN version)");
		}
		else if (devID == 30735) 
		{
			val = 3;
			setDeviceType(30735);
			System.out.println("System Type: UC Monitor (Trial version)");
		}
		else if (devID == 30863) 
		{
			val = 3;
			setDeviceType(30863);
			System.out.println("System Type: UC Monitor 3-Phase");
		}
		else if (devID == 30847) 
		{
			val = 2;
			setDeviceType(30847);
			System.out.println("System Type: UC Monitor Bi-Phase");
		}
		else if (devID == 30831) 
		{
			val = 1;
			setDeviceType(30831);
			System.out.println("System Type: UC Monitor Single-Phase");
		}
		else if (devID == 30815) 
		{
			val = 3;
			setDeviceType(30815);
			System.out.println("System Type: UC Monitor 3-Phase Multi Rack");
		}
		else if (devID == 30799) 
		{
			val = 2;
			setDeviceType(30799);
			System.out.println("System Type: UC Monitor Bi-Phase Multi Rack");
		}
		else if (devID == 30783) 
		{
			val = 1;
			setDeviceType(30783);
			System.out.println("System Type: UC Monitor Single-Phase Multi Rack");
		}
		else if (devID == 30991) 
		{
			val = 3;
			setDeviceType(30991);
			System.out.println("System Type: UC Monitor and STS Controller (Trial version)");
		}
		else if (devID == 31087) 
		{
			val = 1;
			setDeviceType(31087);
			System.out.println("System Type: UC Monitor and STS Controller Single-Phase");
		}
		else if (devID == 31103) 
		{
			val = 2;
			setDeviceType(31103);
			System.out.println("System Type: UC Monitor and STS Controller Bi-Phase");
		}
		else if (devID == 31119) 
		{
			val = 3;
			setDeviceType(31119);
			System.out.println("System Type: UC Monitor and STS Controller 3-Phase");
		}
		else if (devID == 31039) 
		{
			val = 1;
			setDeviceType(31039);
			System.out.println("System Type: UC Monitor and STS Controller Single-Phase Multi Rack");
		}
		else if (devID == 31055) 
		{
			val = 2;
			setDeviceType(31055);
			System.out.println("System Type: UC Monitor and STS Controller Bi-Phase Multi Rack");
		}
		else if (devID == 31071) 
		{
			val = 3;
			setDeviceType(31071);
			System.out.println("System Type: UC Monitor and STS Controller 3-Phase Multi Rack");
		}		
		else if (devID == 30464) 
		{
			val = 3;
			setDeviceType(30464);
			System.out.println("System Type: UII Controller");
		}		
		else
		{
			switch (devID)
			{
				// A zero key is only trusted while phase 1 still gives data. The type then comes
				// from the build numbers, or from elements 48 and 19. Types 0, 69 and 768 all fall
				// through to the System Monitor 2 branch below.
				case 0:	
					if (g_p1EmptyDataCounter < 10)
					{
						if ((getPhaseBuildNo() == 1251) && (getGatewayBuildNo() == 17))
						{ 
							setDeviceType(69); 
							// controllerType is only set nonzero here. Later it makes the System
							// Monitor 2 branch print the card-only label whatever the device type
							// is.
							controllerType = 1;
						}
				 		else if ((getPhaseBuildNo() == 1223) && (getGatewayBuildNo() == 18))
				 		{ 
				 			setDeviceType(30874); 
				 			controllerType = 0;
							System.out.println("System Type: MX STS Controller 3-Phase (RIC Version)"); 
						}
				 		else if (Integer.parseInt(vector.elementAt(48).toString()) == 69) 
				 		{
				 			if (Integer.parseInt(vector.elementAt(19).toString()) == 768)
				 				setDeviceType(768);
				 			else
				 				setDeviceType(69);
				 		}
				 		else setDeviceType(0);
				 			
						// For key 0 the phase count comes from the empty data counters, as for the
						// MX and UC keys.
						if ((g_p2EmptyDataCounter == 10) && (g_p3EmptyDataCounter == 10))	
						{ 
							val = 1;
						}	// Single Phase
						else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter == 10))	
						{ 
							val = 2;
						}	// Bi Phase
						else if ((g_p2EmptyDataCounter < 10) && (g_p3EmptyDataCounter < 10))	
						{ 
							val = 3;
						}	// Three Phase
					}
					else
					{
				 		// Phase 1 has no data, so val stays -1 and the method returns true after
				 		// the check below.
				 		setDeviceType(0);
				 		System.out.println("System Type: Unknown (Bad key 0x" + Integer.toHexString(devID) + ")");
					}		
					break;
		
				// These keys give a fixed phase count. Some counts repeat across keys, e.g. 30723
				// and 30725 are both Bi-Phase with type 69.
				case 30721:	
					val = 1;	
					setDeviceType(0);
					break;
				case 30722:	
					val = 1; 
					setDeviceType(69);
					break;
				case 30723:	
					val = 2; 
					setDeviceType(69);
					break;
				case 30724:	
					val = 3; 
					setDeviceType(69);
					break;
				case 30725:	
					val = 2; 
					setDeviceType(69);
					break;
				case 30726:	
					val = 3; 
					setDeviceType(69);
					break;
				case 30727:	
					val = 3; 
					setDeviceType(69);
					break;
					
				case 30866:	
					val = 1; 
					setDeviceType(768);
					break;
				case 30867:	
					val = 2; 
					setDeviceType(768);
					break;
				case 30868:	
					val = 3; 
					setDeviceType(768);
					break;
				case 30869:	
					val = 2; 
					setDeviceType(768);
					break;
				case 30870:	
					val = 3; 
					setDeviceType(768);
					break;
				case 30871:	
					val = 3; 
					setDeviceType(768);
					break;
		
		 		// An unknown key leaves val at -1, so the phase check returns true and no dialog
		 		// is loaded.
		 		default:
		 			val = -1; 
		 			setDeviceType(0);
	 				System.out.println("System Type: Unknown (Bad key 0x" + Integer.toHexString(devID) + ")");
		 			break;
			}
		}
		
		// The phase found must match the phase chosen in the combo box label. On a mismatch the
		// user is told and true is returned before any polling reset or dialog update. Only the
		// Single-Phase compare trims the label.
		if (val == 1)
		{
			if (cbLabel.trim().compareTo("Single-Phase") == 0)
			{}
			else 
			{
				System.err.println("The wrong phase has been selected. The system appears to\n"
						+ "be a Single-Phase. Please change phase and run again.");
				JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected. The system appears to\n"
						+ "be a Single-Phase. Please change phase and run again.", "Error", JOptionPane.ERROR_MESSAGE);
				return true; 
			}
		}
		else if (val == 2)
		{
			if (cbLabel.compareTo("Bi-Phase") == 0)
			{}
			else 
			{
				System.err.println("The wrong phase has been selected. The system appears to\n"
						+ "be a Bi-Phase. Please change phase and run again.");
				JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected. The system appears to\n"
						+ "be a Bi-Phase. Please change phase and run again.", "Error", JOptionPane.ERROR_MESSAGE);
				return true; 
			}
		}
		else if (val == 3)
		{
			if (cbLabel.compareTo("Three-Phase") == 0)
			{}
			else 
			{
				System.err.println("The wrong phase has been selected. The system appears to\n"
						+ "be a Three-Phase. Please change phase and run again.");
				JOptionPane.showMessageDialog(pSFrame, "The wrong phase has been selected. The system appears to\n"
						+ "be a Three-Phase. Please change phase and run again.", "Error", JOptionPane.ERROR_MESSAGE);
				return true; 
			}
		} else return true;
		
		// Reached only when the phase matches. The restart counter is cleared so polling counts
		// from zero again.
		restartedPolling(0);
		System.out.println("Status: Polling restart counter reset to " + restartedPolling());		
		getPhaseBuildNo();
		getGatewayBuildNo();

		if (isAnyMXSTSSystem())
		{
			// Elements 35 to 42 each hold two address octets: high byte first, low byte second.
			// For example 0xC0A8 gives 192.168. Eight words give IP, subnet, gateway and trap IP
			// in that order. dataPtr ends at 43.
			dataPtr = 35;
		    int ip1, ip2, ip3, ip4;
		    int subnet1, subnet2, subnet3, subnet4;
		    int gateway1, gateway2, gateway3, gateway4;
		    int trapip1, trapip2, trapip3, trapip4;
		    int ipAddrType;

		    int intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip1 = (intValue >> 8) & 0xFF;
		    ip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip3 = (intValue >> 8) & 0xFF;
		    ip4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet1 = (intValue >> 8) & 0xFF;
		    subnet2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet3 = (intValue >> 8) & 0xFF;
		    subnet4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway1 = (intValue >> 8) & 0xFF;
		    gateway2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway3 = (intValue >> 8) & 0xFF;
		    gateway4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip1 = (intValue >> 8) & 0xFF;
		    trapip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip3 = (intValue >> 8) & 0xFF;
		    trapip4 = intValue & 0xFF;
			
// Need to propagate values to the IP configuration dialog.
			ipConfigDlg.setIPAddress(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
      		ipConfigDlg.setSubnet(subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
      		ipConfigDlg.setGateway(gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
      		ipConfigDlg.setTrapIP(trapip1 + "." + trapip2 + "." + trapip3 + "." + trapip4);
// The address type is in the high byte of element 34.
		    dataPtr = 34;
		    // Only the high byte of element 34 is used; its low byte is ignored here.
		    ipAddrType = (Integer.parseInt(vector.elementAt(dataPtr).toString()) >> 8) & 0xFF;
      		ipConfigDlg.setAddressType(ipAddrType);
      		
      		// The parsed values are also kept in the g_ fields, so they hold whichever branch ran
      		// last.
      		g_staticIP1 = ip1;
      		g_staticIP2 = ip2;
      		g_staticIP3 = ip3;
      		g_staticIP4 = ip4;
      		g_subnet1 = subnet1;
      		g_subnet2 = subnet2;
      		g_subnet3 = subnet3;
      		g_subnet4 = subnet4;
      		g_gateway1 = gateway1;
      		g_gateway2 = gateway2;
      		g_gateway3 = gateway3;
      		g_gateway4 = gateway4;
      		g_trapIP1 = trapip1;
      		g_trapIP2 = trapip2;
      		g_trapIP3 = trapip3;
      		g_trapIP4 = trapip4;
      		g_addrType = ipAddrType;
      		
// Now do the SysCal dialog values.
			intValue = Integer.parseInt(vector.elementAt(29).toString());
			sysCalDlg.setUtilCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(43).toString());
			sysCalDlg.setUtilCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(48).toString());
			sysCalDlg.setUtilCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(30).toString());
			sysCalDlg.setInvCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(44).toString());
			sysCalDlg.setInvCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(49).toString());
			sysCalDlg.setInvCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(31).toString());
			sysCalDlg.setOutCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(45).toString());
			sysCalDlg.setOutCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(50).toString());
			sysCalDlg.setOutCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(32).toString());
			sysCalDlg.setHBL1BCal1((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(46).toString());
			sysCalDlg.setHBL1BCal2((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(51).toString());
			sysCalDlg.setHBL1BCal3((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(33).toString());
			sysCalDlg.setHBL2BCal1((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(47).toString());
			sysCalDlg.setHBL2BCal2((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(52).toString());
			sysCalDlg.setHBL2BCal3((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal3((byte)(intValue & 0xFF));
			sysCalDlg.setParentFrame(pSFrame);
		
// Now do the SysConfig dialog values.
// RIC versions use the SysConfig dialog, the others the MX SysConfig dialog.
			if ((getPhaseBuildNo() == 1223) && (getGatewayBuildNo() == 18) ||
					getPhaseBuildNo() == 0 && getGatewayBuildNo() == 0)
			{
				// Elements 22 to 28 each carry one config word, split into a high byte and a low
				// byte (0 to 255).
				intValue = Integer.parseInt(vector.elementAt(22).toString());
				sysConfigDlg.setCFG1High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG1Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(23).toString());
				sysConfigDlg.setCFG2High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG2Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(24).toString());
				sysConfigDlg.setCFG3High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG3Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(25).toString());
				sysConfigDlg.setCFG4High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG4Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(26).toString());
				sysConfigDlg.setCFG5High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG5Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(27).toString());
				sysConfigDlg.setCFG6High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG6Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(28).toString());
				sysConfigDlg.setCFG7High((intValue >> 8) & 0xFF);
				sysConfigDlg.setCFG7Low((intValue & 0xFF));
			} else
			{
				intValue = Integer.parseInt(vector.elementAt(22).toString());
				sysConfigDlg5.setCFG1High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG1Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(23).toString());
				sysConfigDlg5.setCFG2High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG2Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(24).toString());
				sysConfigDlg5.setCFG3High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG3Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(25).toString());
				sysConfigDlg5.setCFG4High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG4Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(26).toString());
				sysConfigDlg5.setCFG5High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG5Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(27).toString());
				sysConfigDlg5.setCFG6High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG6Low((intValue & 0xFF));
				intValue = Integer.parseInt(vector.elementAt(28).toString());
				sysConfigDlg5.setCFG7High((intValue >> 8) & 0xFF);
				sysConfigDlg5.setCFG7Low((intValue & 0xFF));
			}

			// Diagnostics are only refreshed while that dialog is open. The packet counter is
			// passed so the dialog can follow poll progress.
			if (sysDiagDlg.isVisible())
			{
				sysDiagDlg.setSystemTypeField("SCR Controller");
                sysDiagDlg.runSCRControllerDiagnostics(mbPacketCounter);
			}
		}
		else if ((getDeviceType() == 30858) || (getDeviceType() == 30859) || (getDeviceType() == 30860) 
				|| (getDeviceType() == 30861))
		{
			// The UC STS layout for network and calibration words is the same as MX. It loads the
			// NEBS config dialog with product type 1 and also reads the DCV alarm words.
			dataPtr = 35;
			// UC STS controller
		    int ip1, ip2, ip3, ip4;
		    int subnet1, subnet2, subnet3, subnet4;
		    int gateway1, gateway2, gateway3, gateway4;
		    int trapip1, trapip2, trapip3, trapip4;
		    int ipAddrType;
	    
		    int intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip1 = (intValue >> 8) & 0xFF;
		    ip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip3 = (intValue >> 8) & 0xFF;
		    ip4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet1 = (intValue >> 8) & 0xFF;
		    subnet2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet3 = (intValue >> 8) & 0xFF;
		    subnet4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway1 = (intValue >> 8) & 0xFF;
		    gateway2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway3 = (intValue >> 8) & 0xFF;
		    gateway4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip1 = (intValue >> 8) & 0xFF;
		    trapip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip3 = (intValue >> 8) & 0xFF;
		    trapip4 = intValue & 0xFF;
	    		    
// Need to propagate values to the IP configuration dialog.
			ipConfigDlg.setIPAddress(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
	   		ipConfigDlg.setSubnet(subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
			ipConfigDlg.setGateway(gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
			ipConfigDlg.setTrapIP(trapip1 + "." + trapip2 + "." + trapip3 + "." + trapip4);
// The address type is in the high byte of element 34.
		    dataPtr = 34;
		    ipAddrType = (Integer.parseInt(vector.elementAt(dataPtr).toString()) >> 8) & 0xFF;
			ipConfigDlg.setAddressType(ipAddrType);
			
      		g_staticIP1 = ip1;
      		g_staticIP2 = ip2;
      		g_staticIP3 = ip3;
      		g_staticIP4 = ip4;
      		g_subnet1 = subnet1;
      		g_subnet2 = subnet2;
      		g_subnet3 = subnet3;
      		g_subnet4 = subnet4;
      		g_gateway1 = gateway1;
      		g_gateway2 = gateway2;
      		g_gateway3 = gateway3;
      		g_gateway4 = gateway4;
      		g_trapIP1 = trapip1;
      		g_trapIP2 = trapip2;
      		g_trapIP3 = trapip3;
      		g_trapIP4 = trapip4;
      		g_addrType = ipAddrType;
      		
// Now do the SysCal dialog values.
			intValue = Integer.parseInt(vector.elementAt(29).toString());
			sysCalDlg.setUtilCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(43).toString());
			sysCalDlg.setUtilCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(48).toString());
			sysCalDlg.setUtilCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setUtilVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(30).toString());
			sysCalDlg.setInvCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(44).toString());
			sysCalDlg.setInvCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(49).toString());
			sysCalDlg.setInvCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setInvVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(31).toString());
			sysCalDlg.setOutCurrCal1((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(45).toString());
			sysCalDlg.setOutCurrCal2((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(50).toString());
			sysCalDlg.setOutCurrCal3((byte)(intValue >> 8));
			sysCalDlg.setOutVoltCal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(32).toString());
			sysCalDlg.setHBL1BCal1((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(46).toString());
			sysCalDlg.setHBL1BCal2((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(51).toString());
			sysCalDlg.setHBL1BCal3((byte)(intValue >> 8));
			sysCalDlg.setHBL1ACal3((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(33).toString());
			sysCalDlg.setHBL2BCal1((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal1((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(47).toString());
			sysCalDlg.setHBL2BCal2((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal2((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(52).toString());
			sysCalDlg.setHBL2BCal3((byte)(intValue >> 8));
			sysCalDlg.setHBL2ACal3((byte)(intValue & 0xFF));
			sysCalDlg.setParentFrame(pSFrame);

// Now do the SysConfig dialog values.
			intValue = Integer.parseInt(vector.elementAt(22).toString());
			sysConfigDlg3.setCFG1High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG1Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(23).toString());
			sysConfigDlg3.setCFG2High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG2Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(24).toString());
			sysConfigDlg3.setCFG3High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG3Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(25).toString());
			sysConfigDlg3.setCFG4High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG4Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(26).toString());
			sysConfigDlg3.setCFG5High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG5Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(27).toString());
			sysConfigDlg3.setCFG6High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG6Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(28).toString());
			sysConfigDlg3.setCFG7High((intValue >> 8) & 0xFF);
			sysConfigDlg3.setCFG7Low((intValue & 0xFF));
			sysConfigDlg3.setProductType(1);

// DCV alarm settings.
			int dcvLow = Integer.parseInt(vector.elementAt(108).toString());
			snmpDCVDlg.setDCVLow(dcvLow & 0xff);
			int dcvHigh = Integer.parseInt(vector.elementAt(109).toString());
			snmpDCVDlg.setDCVHigh(dcvHigh & 0xff);
			
			if (sysDiagDlg.isVisible())
			{
				sysDiagDlg.setSystemTypeField("UC STS Controller");
                sysDiagDlg.runSCRControllerDiagnostics(mbPacketCounter);
			}
		} else if ((getDeviceType() == 30735) || (getDeviceType() == 30863) || (getDeviceType() == 30847) 
				|| (getDeviceType() == 30831) || (getDeviceType() == 30815) || (getDeviceType() == 30799) 
				|| (getDeviceType() == 30783) || (getDeviceType() == 30991) || (getDeviceType() == 31087) 
				|| (getDeviceType() == 31103) || (getDeviceType() == 31119) || (getDeviceType() == 31039) 
				|| (getDeviceType() == 31055) || (getDeviceType() == 31071))
		{
			// The UC Monitor uses the third IP dialog. It has its own calibration layout and
			// shares the network word layout at elements 34 to 42.
			dataPtr = 35;
			// UC Monitor card
		    int ip1, ip2, ip3, ip4;
		    int subnet1, subnet2, subnet3, subnet4;
		    int gateway1, gateway2, gateway3, gateway4;
		    int trapip1, trapip2, trapip3, trapip4;
		    int ipAddrType;
	    
		    int intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip1 = (intValue >> 8) & 0xFF;
		    ip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    ip3 = (intValue >> 8) & 0xFF;
		    ip4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet1 = (intValue >> 8) & 0xFF;
		    subnet2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    subnet3 = (intValue >> 8) & 0xFF;
		    subnet4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway1 = (intValue >> 8) & 0xFF;
		    gateway2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    gateway3 = (intValue >> 8) & 0xFF;
		    gateway4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip1 = (intValue >> 8) & 0xFF;
		    trapip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    trapip3 = (intValue >> 8) & 0xFF;
		    trapip4 = intValue & 0xFF;
	    		    
// Need to propagate values to the IP configuration dialog.
			ipConfigDlg3.setIPAddress(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
	   		ipConfigDlg3.setSubnet(subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
			ipConfigDlg3.setGateway(gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
			ipConfigDlg3.setTrapIP(trapip1 + "." + trapip2 + "." + trapip3 + "." + trapip4);
// The address type is in the high byte of element 34.
		    dataPtr = 34;
		    ipAddrType = (Integer.parseInt(vector.elementAt(dataPtr).toString()) >> 8) & 0xFF;
			ipConfigDlg3.setAddressType(ipAddrType);

      		g_staticIP1 = ip1;
      		g_staticIP2 = ip2;
      		g_staticIP3 = ip3;
      		g_staticIP4 = ip4;
      		g_subnet1 = subnet1;
      		g_subnet2 = subnet2;
      		g_subnet3 = subnet3;
      		g_subnet4 = subnet4;
      		g_gateway1 = gateway1;
      		g_gateway2 = gateway2;
      		g_gateway3 = gateway3;
      		g_gateway4 = gateway4;
      		g_trapIP1 = trapip1;
      		g_trapIP2 = trapip2;
      		g_trapIP3 = trapip3;
      		g_trapIP4 = trapip4;
      		g_addrType = ipAddrType;
      		
// Now do the SysCal dialog values.
		    intValue = Integer.parseInt(vector.elementAt(29).toString());
			// Element 29 splits into a DC current cal (high byte) and a DC voltage cal (low byte).
			// Element 30 splits into a current index and a zero adjust. Both parts are unsigned 0
			// to 255.
			sysCalDlg3.setDCCurrCal1((intValue >> 8) & 0xFF);
			sysCalDlg3.setDCVoltCal1((intValue & 0xFF) & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(30).toString());
			sysCalDlg3.setDCCurrentIndex((intValue >> 8) & 0xFF);
			sysCalDlg3.setAdjZero((intValue & 0xFF) & 0xFF);
			
// Now do the SysConfig dialog values.
			intValue = Integer.parseInt(vector.elementAt(22).toString());
			this.sysConfigDlg4.setCFG1High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG1Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(23).toString());
			this.sysConfigDlg4.setCFG2High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG2Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(24).toString());
			this.sysConfigDlg4.setCFG3High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG3Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(25).toString());
			this.sysConfigDlg4.setCFG4High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG4Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(26).toString());
			this.sysConfigDlg4.setCFG5High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG5Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(27).toString());
			this.sysConfigDlg4.setCFG6High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG6Low((intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(28).toString());
			this.sysConfigDlg4.setCFG7High((intValue >> 8) & 0xFF);
			this.sysConfigDlg4.setCFG7Low((intValue & 0xFF));
			// Product type 0 marks the monitor, and 1 marks the UC STS controller above. Both use
			// NEBS config dialogs.
			sysConfigDlg4.setProductType(0);

// Now the Energy Calibration Dialog values.
			intValue = Integer.parseInt(vector.elementAt(53).toString());
			energyCalDlg.setCal1High((intValue >> 8) & 0xFF);
			energyCalDlg.setCal1Low(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(54).toString());
			energyCalDlg.setCal2High((intValue >> 8) & 0xFF);
			energyCalDlg.setCal2Low(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(55).toString());
			energyCalDlg.setCal3High((intValue >> 8) & 0xFF);
			energyCalDlg.setCal3Low(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(56).toString());
			energyCalDlg.setHBL1High((intValue >> 8) & 0xFF);
			energyCalDlg.setHBL1Low(intValue & 0xFF);

// Now let's handle AB Buss voltage. 
			int abBus = Integer.parseInt(vector.elementAt(28).toString());
			abBusConfigDlg.setABBusStatus(abBus & 0x01);
			abBusConfigDlg.setABBusGndSys((abBus >> 1) & 0x01);
			abBusConfigDlg.setDCVoltageIndex((abBus >> 2) & 0x03);
			abBusConfigDlg.setDCVThresholdIndex((abBus >> 4) & 0x0F);
			
// Lastly, let's handle DCV alarm settings.
		    dataPtr = 108;
		    int dcvLow = Integer.parseInt(vector.elementAt(dataPtr++).toString());
		    snmpDCVDlg.setDCVLow(dcvLow & 0xff);
			int dcvHigh = Integer.parseInt(vector.elementAt(dataPtr++).toString());
			snmpDCVDlg.setDCVHigh(dcvHigh & 0xff);
			
			if (sysDiagDlg.isVisible())
			{
				// The diagnostics for this card are pointed at the user's address on port 502, the
				// Modbus TCP port.
				sysDiagDlg.setServerIP(userIPAddress);
		        sysDiagDlg.setServerPort(502);
				sysDiagDlg.setSystemTypeField("UC Monitor Card");
                sysDiagDlg.runNEBSAlarmDiagnostics(mbPacketCounter);
			}
		} else if (getDeviceType() == 30464)
		{
			// UII Controller
		    int intValue = Integer.parseInt(vector.elementAt(22).toString());
			sysCalDlg4.setFrequencyCal((intValue >> 8) & 0xFF);
			System.out.println("Freq High = " + ((intValue >> 8) & 0xFF));
			sysCalDlg4.setACVoltageCal(intValue & 0xFF);
			System.out.println("AC Voltage Low = " + (intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(23).toString());
			sysCalDlg4.setLine1DCCal((intValue >> 8) & 0xFF);
			System.out.println("Line 1 DC High = " + ((intValue >> 8) & 0xFF));
			sysCalDlg4.setLine1ACCal(intValue & 0xFF);
			System.out.println("Line 1 AC Low = " + (intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(24).toString());
			sysCalDlg4.setLine1DCVCal(intValue & 0xFFFF);
			System.out.println("Line 1 DCV = " + (intValue & 0xFFFF));
			intValue = Integer.parseInt(vector.elementAt(25).toString());
			sysCalDlg4.setLine2DCCal((intValue >> 8) & 0xFF);
			System.out.println("Line 2 DC High = " + ((intValue >> 8) & 0xFF));
			sysCalDlg4.setLine2ACCal(intValue & 0xFF);
			System.out.println("Line 2 AC Low = " + (intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(26).toString());
			sysCalDlg4.setLine2DCVCal(intValue & 0xFFFF);
			System.out.println("Line 2 DCV = " + (intValue & 0xFFFF));
			intValue = Integer.parseInt(vector.elementAt(27).toString());
			sysCalDlg4.setLine3DCCal((intValue >> 8) & 0xFF);
			System.out.println("Line 3 DC High = " + ((intValue >> 8) & 0xFF));
			sysCalDlg4.setLine3ACCal(intValue & 0xFF);
			System.out.println("Line 3 AC Low = " + (intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(28).toString());
			sysCalDlg4.setLine3DCVCal(intValue & 0xFFFF);
			System.out.println("Line 3 DCV = " + (intValue & 0xFFFF));
			sysCalDlg4.setParentFrame(pSFrame);
			
			if (sysDiagDlg.isVisible())
			{
				sysDiagDlg.setSystemTypeField("UII Controller");
                sysDiagDlg.runSCRControllerDiagnostics(mbPacketCounter);
			}
		}
		else
		{
			// System Monitor 2, the network settings are in the SNMP block.
		    int ip1, ip2, ip3, ip4;
		    int subnet1, subnet2, subnet3, subnet4;
		    int gateway1, gateway2, gateway3, gateway4;
		    int trapip1, trapip2, trapip3, trapip4;
		    int ipAddrType;

		    // System Monitor 2 keeps the network settings elsewhere. IP is in 112-113, subnet in
		    // 114-115, gateway in 116-117 and trap IP in 110-111, each split into two octets as
		    // above. The address type is the whole of element 107, not a high byte.
		    int intValue = Integer.parseInt(vector.elementAt(112).toString());
		    ip1 = (intValue >> 8) & 0xFF;
		    ip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(113).toString());
		    ip3 = (intValue >> 8) & 0xFF;
		    ip4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(114).toString());
		    subnet1 = (intValue >> 8) & 0xFF;
		    subnet2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(115).toString());
		    subnet3 = (intValue >> 8) & 0xFF;
		    subnet4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(116).toString());
		    gateway1 = (intValue >> 8) & 0xFF;
		    gateway2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(117).toString());
		    gateway3 = (intValue >> 8) & 0xFF;
		    gateway4 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(110).toString());
		    trapip1 = (intValue >> 8) & 0xFF;
		    trapip2 = intValue & 0xFF;
			intValue = Integer.parseInt(vector.elementAt(111).toString());
		    trapip3 = (intValue >> 8) & 0xFF;
		    trapip4 = intValue & 0xFF;
		    ipAddrType = Integer.parseInt(vector.elementAt(107).toString());

// Need to propagate values to the IP configuration dialog.
			ipConfigDlg2.setIPAddress(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
	   		ipConfigDlg2.setSubnet(subnet1 + "." + subnet2 + "." + subnet3 + "." + subnet4);
			ipConfigDlg2.setGateway(gateway1 + "." + gateway2 + "." + gateway3 + "." + gateway4);
			ipConfigDlg2.setAddressType(ipAddrType);
			ipConfigDlg2.setTrapIP(trapip1 + "." + trapip2 + "." + trapip3 + "." + trapip4);

      		g_staticIP1 = ip1;
      		g_staticIP2 = ip2;
      		g_staticIP3 = ip3;
      		g_staticIP4 = ip4;
      		g_subnet1 = subnet1;
      		g_subnet2 = subnet2;
      		g_subnet3 = subnet3;
      		g_subnet4 = subnet4;
      		g_gateway1 = gateway1;
      		g_gateway2 = gateway2;
      		g_gateway3 = gateway3;
      		g_gateway4 = gateway4;
      		g_trapIP1 = trapip1;
      		g_trapIP2 = trapip2;
      		g_trapIP3 = trapip3;
      		g_trapIP4 = trapip4;
      		g_addrType = ipAddrType;

// Now do the SysCal dialog values.
			intValue = Integer.parseInt(vector.elementAt(102).toString());
			// Here the high byte is the voltage cal and the low byte the current cal, the reverse
			// of the MX layout.
			sysCalDlg2.setUtilVoltCal((byte)(intValue >> 8));
			sysCalDlg2.setUtilCurrCal((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(103).toString());
			sysCalDlg2.setInvVoltCal((byte)(intValue >> 8));
			sysCalDlg2.setInvCurrCal((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(104).toString());
			sysCalDlg2.setDCVoltCal((byte)(intValue >> 8));
			sysCalDlg2.setDCCurrCal((byte)(intValue & 0xFF));
			intValue = Integer.parseInt(vector.elementAt(105).toString());
			sysCalDlg2.setOutVoltCal((byte)(intValue >> 8));
			sysCalDlg2.setABBussVoltCal((byte)(intValue & 0xFF));
			sysCalDlg2.setParentFrame(pSFrame);

// Now do the SysConfig dialog values.
	        sysConfigDlg2.setNumberOfPhases(val - 1);
			charArray = vector.elementAt(97).toString().toCharArray();
			// The second char of the device key is passed on as the option value.
			sysConfigDlg2.setPOPKOption(charArray[1]);
			intValue = Integer.parseInt(vector.elementAt(98).toString());
			sysConfigDlg2.setACISelection((intValue >> 8) & 0xFF);
			sysConfigDlg2.setACVSelection(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(99).toString());
			sysConfigDlg2.setDCISelection((intValue >> 8) & 0xFF);
			sysConfigDlg2.setDCVSelection(intValue & 0xFF);
			intValue = Integer.parseInt(vector.elementAt(118).toString());
			sysConfigDlg2.setABBussOption(intValue & 0xFF);

// DCV alarm settings.
			int dcvLow = Integer.parseInt(vector.elementAt(108).toString());
			snmpDCVDlg.setDCVLow(dcvLow & 0xff);
			int dcvHigh = Integer.parseInt(vector.elementAt(109).toString());
			snmpDCVDlg.setDCVHigh(dcvHigh & 0xff);

// Tell the user when the Modbus edit mode changes.
			int editMode = Integer.parseInt(vector.elementAt(25).toString());
			if (!mbUpdateFlag && editMode != 0)
			{
				// The modal message is queued on the event thread, so the polling thread goes on
				// without waiting for the user.
				EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						JOptionPane.showMessageDialog(pSFrame, "Modbus \"Edit Mode\" is active!",
								"Attention", JOptionPane.INFORMATION_MESSAGE);
					}
				});
				mbUpdateFlag = true;
			}
			else if (mbUpdateFlag && editMode == 0)
			{
				EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						JOptionPane.showMessageDialog(pSFrame, "Modbus \"Edit Mode\" turned off.",
								"Attention", JOptionPane.INFORMATION_MESSAGE);
					}
				});
				mbUpdateFlag = false;
			}

			// controllerType is only nonzero for the build pair 1251/17 under key 0.
			if (controllerType != 0)
			{
				System.out.println("System Type: System Monitor 2 Card Only (Contoso version - MX*5-B-4-*-6-06)");
				sysDiagDlg.setSystemTypeField("System Monitor 2 Card Only");
			}
			else
			{
				switch (getDeviceType())
				{
					case 0:
						System.out.println("System Type: System Monitor 2 with Xfer Switch");
						sysDiagDlg.setSystemTypeField("System Monitor 2 with Xfer Switch");
						break;
					case 69:
						System.out.println("System Type: System Monitor 2 Card Only");
						sysDiagDlg.setSystemTypeField("System Monitor 2 Card Only");
						break;
					case 768:
						System.out.println("System Type: System Monitor 2 with SCR");
						sysDiagDlg.setSystemTypeField("System Monitor 2 with SCR");
						break;
					default:
						System.out.println("System Type: System Monitor 2 Card Only");
						sysDiagDlg.setSystemTypeField("System Monitor 2 Card Only");
						break;
				}
			}

			if (sysDiagDlg.isVisible())
			{
				sysDiagDlg.runSysMon2Diagnostics(mbPacketCounter);
			}
		}

		// The settings menu items are enabled only when the device change state is set. The alarm
		// states item also needs a NEBS system.
		if (getDeviceChangeState())
		{
			pSFrame.miIPConfiguration.setEnabled(true);
			pSFrame.miSystemConfiguration.setEnabled(true);
			pSFrame.miSNMPDCVTrap.setEnabled(true);
			if (isAnyNEBSSystem())
			{
				pSFrame.miAlarmStates.setEnabled(true);
			}
		}
		
		// false means the phase matched and the dialogs now hold the unit's settings.
		return false;
	}

	
//  Builds a comma separated list of slots, with ranges such as "1-3,5",
//      from a bitmask of the slots 1 to 7.
	public String BuildSlotCommString(int bitmask)
	{
		String temp = "";
		int filled = 0;
		int start = 0;
		for (int idx=1; idx<=7; idx++)
		{
			// The base is idx-(idx-2), which is always 2, so this is 2^(idx-1): 1 for slot 1 and
			// 64 for slot 7.
			int temp1 = (int)Math.pow((idx - (idx-2)),idx-1);
			int temp2 = (bitmask & temp1);
			if (temp2 == temp1)
			{
				// Only the first set slot of a run is written. The end of the run is written when
				// a clear slot follows.
				if (filled == 0)
				{
					temp += idx;
					start = idx;
					filled = 1;
				}
			} else
			{
				if (filled != 0)
				{
					// When the run closes at idx-1: start more than two below idx gives a range,
					// start one below gives two slots, and otherwise one slot. With start 1
					// closing at idx 4, this gives "1-3,".
					if (start < (idx - 2)) temp += "-" + (idx - 1) + ",";
					else if (start < (idx - 1)) temp += "," + (idx - 1) + ",";
					else temp += ",";
					filled = 0;
				}
				// Drop the trailing comma.
				if (idx == 7 && temp.length() > 0) temp = temp.substring(0, temp.length()-1);
			}
		}
		return temp;
	}	
}
