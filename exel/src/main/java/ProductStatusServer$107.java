/**
 * Startup task that creates one ProductStatusServer and installs a new TCPJabber in the static
 * tcpSDMgr field. It then calls the frame and dialog getters in a fixed sequence and calls
 * startApplication last.
 */
final class ProductStatusServer$107 implements Runnable {
    @Override
    public void run() {
        ProductStatusServer server = new ProductStatusServer();
        
        // tcpSDMgr is static, so it is shared by every ProductStatusServer instance, and it is
        // assigned before any getter below runs.
        ProductStatusServer.tcpSDMgr = new TCPJabber();

        // The getters' return values are discarded; each one is called only for its effect on the
        // server.
        server.getProductStatusFrame();
        server.getDLFrame();

        server.getDeviceDlg();
        server.getIPConfigDlg();
        server.getSysConfigDlg();
        server.getSysCalDlg();
        
        server.getIPConfigDlg2();
        server.getSysConfigDlg2();
        server.getSysCalDlg2();
        
        server.getSNMPDCVDlg();
        server.getIPConfigDlg3();
        server.getSysConfigDlg3();
        
        server.getSysConfigDlg4();
        server.getSysConfigDlg5();
        
        server.getSysCalDlg3();
        server.getSysCalDlg4();
        
        server.getSysDiagDlg2();
        
        server.getEnergyCalDlg();
        server.getABBusConfigDlg();
        server.getRemoteShutdownDlg();
        server.getServerListDlg();
        server.getShutdownLogDlg();
        server.getAdvSettingsDlg();
        server.getSNMPMIBDlg();
        server.getAboutDlg();     
        // Runs only after every getter above has returned.
        server.startApplication();
    }
}
