import exel.gui.IPConfigDlg;
import exel.gui.MX_SysConfigDlg;
import exel.gui.NEBS_EnergyCalDlg;
import exel.gui.NEBS_SysCalDlg;
import exel.gui.NEBS_SysConfigDlg;
import exel.gui.NEBS_SysConfigDlg2;
import exel.gui.ProductStatusFrame;
import exel.gui.SM2_SNMPDCVDlg;
import exel.gui.ServerListDlg;
import exel.gui.SysDiagDlg2;
import exel.gui.UC_SysConfigDlg;
import exel.gui.UII_SysCalDlg;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class ProductStatusServer extends Object implements Runnable
{
    ProductStatusFrame      pSFrame = null;
    private ServerListDlg   serverListDlg = null;   
    private SM2_SNMPDCVDlg  snmpDCVDlg = null;
    private IPConfigDlg     ipConfigDlg3 = null;
    private NEBS_SysConfigDlg       sysConfigDlg3 = null;
    private NEBS_SysConfigDlg2      sysConfigDlg4 = null;
    private MX_SysConfigDlg sysConfigDlg5 = null; //MX GUI
    private NEBS_SysCalDlg          sysCalDlg3 = null;
    private UII_SysCalDlg           sysCalDlg4 = null;
    private SysDiagDlg2             sysDiagDlg = null;
    private NEBS_EnergyCalDlg       energyCalDlg = null;
    private UC_SysConfigDlg         abBusConfigDlg = null;    // UC GUI
    /**
     * An empty or whitespace-only value makes sendRemoteShutdownCmd pad each frame with 78 spaces
     * instead of appending this text.
     */
    private String                  pollDataStream = "";

    /**
     * The getters and list methods read this shared static connection manager. It must be set
     * before any of them run.
     */
    public static TCPJabber tcpSDMgr;

    private char [] remoteShutdownCmd;

    /**
     * Each dialog getter below creates its dialog once, on first use. Its listeners are added
     * inside the null check, so they are never registered twice. Every later call returns the same
     * instance.
     */
    final JDialog getSNMPDCVDlg()
    {
        if ( snmpDCVDlg == null )
        {
            snmpDCVDlg = new SM2_SNMPDCVDlg( pSFrame, true );
            snmpDCVDlg.setVisible(false);
    
            snmpDCVDlg.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Hiding with setVisible(false) does not dispose the dialog, so
                        // windowClosed will not fire. The button has to restart polling itself.
                        snmpDCVDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );
    
            snmpDCVDlg.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        snmpDCVDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );

            // windowClosed fires only when the dialog is disposed. Hiding it through a button does
            // not trigger this as well, so restartPolling runs once per close.
            snmpDCVDlg.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return snmpDCVDlg;
    }

    final JDialog getIPConfigDlg3()
    {
        if ( ipConfigDlg3 == null )
        {
            ipConfigDlg3 = new IPConfigDlg( pSFrame, true,
                16, 9 );
            ipConfigDlg3.setVisible(false);
    
            ipConfigDlg3.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ipConfigDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );
    
            ipConfigDlg3.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ipConfigDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );

            ipConfigDlg3.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return ipConfigDlg3;
    }

    final JDialog getSysConfigDlg3()
    {
        if ( sysConfigDlg3 == null )
        {
            sysConfigDlg3 = new NEBS_SysConfigDlg( pSFrame, true );
            sysConfigDlg3.setVisible(false);
    
            sysConfigDlg3.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysConfigDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysConfigDlg3.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysConfigDlg3;
    }

    final JDialog getSysConfigDlg4()
    {
        if ( sysConfigDlg4 == null )
        {
            sysConfigDlg4 = new NEBS_SysConfigDlg2( pSFrame, true );
            sysConfigDlg4.setVisible(false);
    
            sysConfigDlg4.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysConfigDlg4.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysConfigDlg4.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysConfigDlg4;
    }

    final JDialog getSysConfigDlg5()
    {
        if ( sysConfigDlg5 == null )
        {
            sysConfigDlg5 = new MX_SysConfigDlg( pSFrame, true );
            sysConfigDlg5.setVisible(false);
    
            sysConfigDlg5.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysConfigDlg5.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysConfigDlg5.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysConfigDlg5;
    }

    final JDialog getSysCalDlg3()
    {
        if ( sysCalDlg3 == null )
        {
            sysCalDlg3 = new NEBS_SysCalDlg( pSFrame, true );
            sysCalDlg3.setVisible(false);
    
            sysCalDlg3.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysCalDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysCalDlg3.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysCalDlg3.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysCalDlg3.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysCalDlg3;
    }

    final JDialog getSysCalDlg4()
    {
        if ( sysCalDlg4 == null )
        {
            sysCalDlg4 = new UII_SysCalDlg( pSFrame, true );
            sysCalDlg4.setVisible(false);
    
            sysCalDlg4.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysCalDlg4.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysCalDlg4.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysCalDlg4.setVisible(false);
                        restartPolling();
                    }
                }
            );

            sysCalDlg4.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return sysCalDlg4;
    }

    final JDialog getEnergyCalDlg()
    {
        if ( energyCalDlg == null )
        {
            energyCalDlg = new NEBS_EnergyCalDlg( pSFrame, true );
            energyCalDlg.setVisible(false);
    
            energyCalDlg.getOKButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        energyCalDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );

            energyCalDlg.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        energyCalDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );

            energyCalDlg.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return energyCalDlg;
    }

    /**
     * This dialog wires only its Cancel button. Any other button in it does not restart polling
     * from here.
     */
    final JDialog getABBusConfigDlg()
    {
        if ( abBusConfigDlg == null )
        {
            abBusConfigDlg = new UC_SysConfigDlg( pSFrame, true );
            abBusConfigDlg.setVisible(false);
    
            abBusConfigDlg.getCancelButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        abBusConfigDlg.setVisible(false);
                        restartPolling();
                    }
                }
            );

            abBusConfigDlg.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    restartPolling();
                }
            });
        }

        return abBusConfigDlg;
    }

    /**
     * Unlike the other dialogs, this one listens for windowClosing. It also skips restartPolling
     * when getDeviceType returns one of the listed values.
     */
    final JDialog getSysDiagDlg2()
    {
        if ( sysDiagDlg == null )
        {
            sysDiagDlg = new SysDiagDlg2( pSFrame, true );
            sysDiagDlg.setVisible(false);
    
            sysDiagDlg.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sysDiagDlg.setVisible(false);

                        // restart polling unless one of these device types is selected
                        if (    getDeviceType() != 30735 && 
                                getDeviceType() != 30863 && 
                                getDeviceType() != 30847 &&
                                getDeviceType() != 30831 &&
                                getDeviceType() != 30815 &&
                                getDeviceType() != 30799 &&
                                getDeviceType() != 30783 &&
                                getDeviceType() != 30991 &&
                                getDeviceType() != 31087 &&
                                getDeviceType() != 31103 &&
                                getDeviceType() != 31119 &&
				                getDeviceType() != 31039 && 
				                getDeviceType() != 31055 &&
				                getDeviceType() != 31071 )
                        {
                            restartPolling();
                        }
                    }
                }
            );

            sysDiagDlg.addWindowListener(new WindowAdapter()
            {
                // windowClosing fires when the user closes the window from its frame, before any
                // dispose happens. That is the path used here instead of windowClosed.
                public void windowClosing(WindowEvent e)
                {
                    // restart polling unless one of these device types is selected
                    if (    getDeviceType() != 30735 && 
                            getDeviceType() != 30863 && 
                            getDeviceType() != 30847 &&
                            getDeviceType() != 30831 &&
                            getDeviceType() != 30815 &&
                            getDeviceType() != 30799 &&
                            getDeviceType() != 30783 &&
                            getDeviceType() != 30991 &&
                            getDeviceType() != 31087 &&
                            getDeviceType() != 31103 &&
                            getDeviceType() != 31119 &&
			                getDeviceType() != 31039 && 
			                getDeviceType() != 31055 &&
			                getDeviceType() != 31071 )
                    {
                        restartPolling();
                    }
                }
            });
        }

        return sysDiagDlg;
    }

    /**
     * Blocks the calling thread until tcpSDMgr reports the query complete. The check runs once per
     * second with no timeout, and interrupts are swallowed. The check comes after the first sleep,
     * so every call waits at least one second.
     */
    public void WaitForTCP()
    {
        boolean isProcessingQuery=true;
     
        do
        {
            try 
            {
                Thread.sleep(1000);
            } 
    
            catch (InterruptedException e) 
            {
            }
    
            if(tcpSDMgr.CheckQueryComplete())
            isProcessingQuery=false;
        }while(isProcessingQuery==true);
    }
    
    
    /**
     * Rebuilds the server list from tcpSDMgr and sets the shutdown-status label. It reads each
     * entry's text through SystemAtLoc. updateServerList does the same through ReturnStringAtLoc.
     */
    public void initServerList()
    {
        // The same array object is refilled and passed to addListItem on every pass of the loop.
        Object objVector [] = new Object[4];
        String  systemStr = "";
        String  tempString[];
        boolean activeShelfFlag = false;
    
        serverListDlg.removeAllListItems();
    
        for ( int cnt = 0; cnt < tcpSDMgr.CheckSizeOfVector(); cnt++ )
        {       
            // Only the part before the first '#' is used. An entry with no '#' is used whole. An
            // empty entry still gives one empty element, so index 0 exists.
            tempString = tcpSDMgr.SystemAtLoc(cnt).split("#");
            objVector[0] = false;
            objVector[1] = tcpSDMgr.NameAtLoc(cnt);
            objVector[2] = tcpSDMgr.IPAddressAtLoc(cnt);
    
            // Check to see if an active shelf is present.
            if(tempString[0].length() >= 4)
            {
                // The type column shows at most four characters. A shorter first field is shown as
                // it is and can never match "ARMD".
                objVector[3] = tempString[0].substring(0,4);
                systemStr = tempString[0].substring(0,4);
                // One "ARMD" entry anywhere in the list is enough to mark the status Active.
                if(systemStr.compareTo("ARMD") == 0)
                {
                    activeShelfFlag = true;
                }
            }
            else
                objVector[3] = tempString[0];
    
            serverListDlg.addListItem(objVector);
        }
    
        // Determine if the active device status should be set to Active or Inactive
        // based on the existance of active hardware. 
        if(tcpSDMgr.CheckSizeOfVector() > 0)
        {
            if(activeShelfFlag == true)
            {
                pSFrame.lbShutdown.setText("Active");
                pSFrame.lbShutdown.setForeground(Color.green);
            }
            else
            {
                pSFrame.lbShutdown.setText("Inactive");
                pSFrame.lbShutdown.setForeground(Color.red);
            }
        }      
        else
        {
            pSFrame.lbShutdown.setText("N/A");
            pSFrame.lbShutdown.setForeground(Color.yellow);
        }
     }
    
    /**
     * Same steps as initServerList, except each entry's text comes from ReturnStringAtLoc. Changes
     * to one of the two methods likely belong in both.
     */
    public void updateServerList()
    {
        Object objVector [] = new Object[4];
        String  systemStr = "";
        String  tempString[];
        boolean activeShelfFlag = false;
    
     
        serverListDlg.removeAllListItems();
    
        for ( int cnt = 0; cnt < tcpSDMgr.CheckSizeOfVector(); cnt++ )
        {       
            // Only the part before the first '#' decides the type column and the active-shelf
            // check.
            tempString = tcpSDMgr.ReturnStringAtLoc(cnt).split("#");
            objVector[0] = false;
            objVector[1] = tcpSDMgr.NameAtLoc(cnt);
            objVector[2] = tcpSDMgr.IPAddressAtLoc(cnt);
    
            // Check to see if an active shelf is present.
            if(tempString[0].length() >= 4)
            {
                objVector[3] = tempString[0].substring(0,4);
                systemStr = tempString[0].substring(0,4);
                if(systemStr.compareTo("ARMD") == 0)
                {
                    activeShelfFlag = true;
                }
            }
            else
                objVector[3] = tempString[0];
    
            serverListDlg.addListItem(objVector);
        }
    
        // Determine if the active device status should be set to Active or Inactive
        // based on the existance of active hardware. 
        if(tcpSDMgr.CheckSizeOfVector() > 0)
        {
            if(activeShelfFlag == true)
            {
                pSFrame.lbShutdown.setText("Active");
                pSFrame.lbShutdown.setForeground(Color.green);
            }
            else
            {
                pSFrame.lbShutdown.setText("Inactive");
                pSFrame.lbShutdown.setForeground(Color.red);
            }
        }      
        else
        {
            pSFrame.lbShutdown.setText("N/A");
            pSFrame.lbShutdown.setForeground(Color.yellow);
        }
     }
    
    /**
     * Sends three frames to every TCP connection, one second apart. Each frame is the 42-character
     * command prefix followed by either the current poll data or 78 spaces. With no poll data, a
     * frame is 42 + 78 = 120 characters. Sleep interrupts are ignored, so the whole call always
     * blocks for about two seconds.
     */
    public void sendRemoteShutdownCmd()
    {
        char [] trailCmdBuffer= new char[78];
        String  fullBuffer = "";
    
        //*** First command ***//
        remoteShutdownCmd[0] = 'Y';
        // Indices 0 through 41 are written here, so remoteShutdownCmd must hold at least 42 chars.
        // Its whole length goes into every frame.
        remoteShutdownCmd[1] = 'X';
        remoteShutdownCmd[2] = 'X';
        remoteShutdownCmd[3] = 'X';
    
        remoteShutdownCmd[4] = 'Y';
        remoteShutdownCmd[5] = 'Y';
        remoteShutdownCmd[6] = 'N';
        remoteShutdownCmd[7] = 'Y';
    
        remoteShutdownCmd[8] = 'Y';
        remoteShutdownCmd[9] = 'Y';
        remoteShutdownCmd[10] = 'Y';
        remoteShutdownCmd[11] = 'X';
    
        remoteShutdownCmd[12] = 'N';
        remoteShutdownCmd[13] = 'Y';
        remoteShutdownCmd[14] = 'Y';
        remoteShutdownCmd[15] = 'Y';
    
        remoteShutdownCmd[16] = 'Y';
        remoteShutdownCmd[17] = 'X';
        remoteShutdownCmd[18] = 'X';
        remoteShutdownCmd[19] = 'Y';
    
        remoteShutdownCmd[20] = 'Y';
        remoteShutdownCmd[21] = 'Y';
        remoteShutdownCmd[22] = 'Y';
        remoteShutdownCmd[23] = 'X';
    
        remoteShutdownCmd[24] = 'Y';
        remoteShutdownCmd[25] = 'Y';
        remoteShutdownCmd[26] = 'Y';
        remoteShutdownCmd[27] = 'N';
    
        remoteShutdownCmd[28] = 'Y';
        remoteShutdownCmd[29] = 'X';
        remoteShutdownCmd[30] = 'X';
        remoteShutdownCmd[31] = 'Y';
    
        remoteShutdownCmd[32] = 'Y';
        remoteShutdownCmd[33] = 'Y';
        remoteShutdownCmd[34] = 'N';
        remoteShutdownCmd[35] = 'Y';
    
        remoteShutdownCmd[36] = 'N';
        remoteShutdownCmd[37] = 'N';
        remoteShutdownCmd[38] = 'N';
        remoteShutdownCmd[39] = 'Y';
    
        remoteShutdownCmd[40] = 'N';
        remoteShutdownCmd[41] = 'N'; 
    
        // Poll data made only of whitespace counts as empty, so it is replaced by the space
        // padding.
        if(pollDataStream.trim().compareTo("") == 0)
        {
            
            // The padding is filled only here. The second and third frames reuse this buffer, so
            // this fill must stay ahead of them.
            for(int cnt=0; cnt<78; cnt++)
                trailCmdBuffer[cnt] = ' ';
            
            fullBuffer = String.valueOf(remoteShutdownCmd) + 
                         String.valueOf(trailCmdBuffer);
        }
        else
            fullBuffer = String.valueOf(remoteShutdownCmd) + pollDataStream;
    
        // Every frame is built with String.valueOf, so it carries a snapshot of the array at that
        // moment. Later edits to the array do not change frames that were already sent.
        tcpSDMgr.SendToAllTCP(fullBuffer);
    
        try 
        {
            Thread.sleep(1000);
        } 
        catch (InterruptedException e) 
        {
    
        }   
    
        //*** Second command ***//
        remoteShutdownCmd[0] = 'N';
        // Only the first four characters differ between the three frames. Indices 4 through 41
        // keep the values set for the first frame.
        remoteShutdownCmd[1] = 'Y';
        remoteShutdownCmd[2] = 'X';
        remoteShutdownCmd[3] = 'X';
    
        if(pollDataStream.trim().compareTo("") == 0)
            fullBuffer = String.valueOf(remoteShutdownCmd) + 
                         String.valueOf(trailCmdBuffer);
        else
            fullBuffer = String.valueOf(remoteShutdownCmd) + pollDataStream;
    
        tcpSDMgr.SendToAllTCP(fullBuffer);
    
        try 
        {
            Thread.sleep(1000);
        } 
        
        catch (InterruptedException e) 
        {
    
        }
    
        //*** Third command ***//
        remoteShutdownCmd[0] = 'Y';
        // This restores the first character of the first frame but changes index 3. The frames
        // must go out in this order.
        remoteShutdownCmd[1] = 'X';
        remoteShutdownCmd[2] = 'X';
        remoteShutdownCmd[3] = 'Y';
    
        if(pollDataStream.trim().compareTo("") == 0)
            fullBuffer = String.valueOf(remoteShutdownCmd) + 
                         String.valueOf(trailCmdBuffer);
        else
            fullBuffer = String.valueOf(remoteShutdownCmd) + pollDataStream;
    
        tcpSDMgr.SendToAllTCP(fullBuffer);
    }

}
