import exel.gui.ProductStatusFrame;
import exel.gui.RemoteShutdownDlg;
import exel.gui.ServerListDlg;
import exel.gui.ShutdownLogDlg;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ProductStatusServer implements Runnable {

  /**Initialize instance to null*/
  ProductStatusFrame pSFrame = null;

  /**Dialog box*/
  private RemoteShutdownDlg remShutdownDlg = null;

  /**Dialog box*/
  private ServerListDlg serverListDlg = null;

  /**Dialog box*/
  private ShutdownLogDlg sdLogDlg = null;

  /**Thread*/
  private Thread pollThread = null;

  /**True until the first poll has run; closing the dialog restarts polling only after that*/
  private boolean firstPollIteration = true;

  /**String representation of the MAC address*/
  private String macAddress = "";

  public static TCPJabber tcpSDMgr;

  /**
   * Creates the RemoteShutdownDialog and displays it when requested.
   * @return JFrame
   */
  final JFrame getRemoteShutdownDlg() {
    // Each dialog is created lazily on first call and its listeners are attached only then, so
    // repeated calls return the same instance without duplicating listeners.
    if (remShutdownDlg == null) {
      remShutdownDlg = new RemoteShutdownDlg();
      remShutdownDlg.setVisible(false);
      final ProductStatusServer pSS = this;

      /*WindowListener*/
      remShutdownDlg.addWindowListener(new WindowAdapter() {
        public void windowActivated(WindowEvent e) {
        }

        // Closing this dialog also hides the server list and log dialogs, so both must already
        // have been created or this throws a NullPointerException.
        public void windowClosed(WindowEvent e) {
          remShutdownDlg.setVisible(false);
          serverListDlg.setVisible(false);
          sdLogDlg.setVisible(false);

          // Polling resumes only after the first poll has run; before that, closing leaves no poll
          // thread running. Each close starts a new "PSS" thread on this instance after
          // shutdownProcesses().
          if (!firstPollIteration) {
            shutdownProcesses();
            updateLogTimeInterval(new Date());
            pollThread = new Thread(pSS, "PSS");
            pollThread.start();
          }
        }
      });
      /*END*/

      remShutdownDlg.getSubnetButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The IP field is cleared because a subnet search does not use a typed address.
          remShutdownDlg.getIPAddressField().setText("");

          if (macAddress.compareTo("") != 0) {
            INIT = new String("HELO " + macAddress);
          }
          else {
            // With no MAC address known, a fixed fallback identifier is sent so the HELO message
            // always carries an address field.
            INIT = new String("HELO 00:24:ce:00:00:00");
          }

          // Discovery goes to the limited broadcast address, so only hosts on the local subnet can
          // answer.
          BCAST = new String("255.255.255.255");

          tcpSDMgr.CheckForNewClients(INIT, BCAST);
          // Blocks until the TCP manager finishes; the exception flag is read only after this, so
          // the check below sees the outcome of this round.
          WaitForTCP();

          if (!tcpSDMgr.CheckTCPSocException()) {
            initServerList();

            if (tcpSDMgr.CheckSizeOfVector() > 0) {
              serverListDlg.setLocationRelativeTo(remShutdownDlg);
              serverListDlg.setVisible(true);
            }
          }
          else {
            // The exception flag is cleared here so the next request starts clean; it stays set
            // until a handler resets it.
            tcpSDMgr.SetTCPSocException(false);
            JOptionPane.showMessageDialog(pSFrame,
                    "Server list is not able to be updated.",
                    "Network Communication Error", JOptionPane.ERROR_MESSAGE);

            pSFrame.lbShutdown.setText("N/A");
            pSFrame.lbShutdown.setForeground(Color.yellow);
          }
        }
      });

      remShutdownDlg.getSpecificIPButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          int ipNameIndex;
          boolean addToList = false;
          String IP = remShutdownDlg.getIPAddressField().getText().trim();
          // The column is looked up by header name, so renaming the "IP Address" header throws
          // IllegalArgumentException.
          ipNameIndex = (serverListDlg.getServerListTable().getColumnModel().getColumnIndex("IP Address"));

          if (IP.compareTo("") != 0) {
            addToList = true;

            // An address already shown in the table is not queried again; matching compares
            // trimmed strings, so surrounding spaces do not create duplicates.
            for (int index = 0; index < serverListDlg.getServerListTable().getRowCount(); index++) {
              if (IP.compareTo(((String) serverListDlg.getServerListTable().getValueAt(index, ipNameIndex)).trim()) == 0) {
                addToList = false;
              }
            }

            if (addToList) {
              if (macAddress.compareTo("") != 0) {
                INIT = new String("HELO " + macAddress);
              }
              else {
                INIT = new String("HELO 00:24:ce:00:00:00");
              }

              IPADDR = new String(IP);
              // Tells the manager that replies from this single-address query are to be added to
              // the existing list.
              tcpSDMgr.SetAddToList(true);
              tcpSDMgr.CheckForNewClients(INIT, IPADDR);
              WaitForTCP();

              if (!tcpSDMgr.CheckTCPSocException()) {
                initServerList();

                if (tcpSDMgr.CheckSizeOfVector() > 0) {
                  serverListDlg.setLocationRelativeTo(remShutdownDlg);
                  serverListDlg.setVisible(true);
                }
              }
              else {
                tcpSDMgr.SetTCPSocException(false);
                JOptionPane.showMessageDialog(pSFrame,
                        "Server list is not able to be updated.",
                        "Network Communication Error", JOptionPane.ERROR_MESSAGE);

                pSFrame.lbShutdown.setText("N/A");
                pSFrame.lbShutdown.setForeground(Color.yellow);
              }
            }
          }
          else {
            JOptionPane.showMessageDialog(null,
                    "IP address field must be filled.", "Attention",
                    JOptionPane.INFORMATION_MESSAGE);
          }
        }
      });

      remShutdownDlg.getTestShutdownButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          int value = JOptionPane.showConfirmDialog(null,
                  "You are about to shutdown this computer.\nAre you sure you want to continue?",
                  "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

          if (value == JOptionPane.YES_OPTION) {
            if (macAddress.compareTo("") != 0) {
              TEST = new String("TEST " + macAddress);
            }
            else {
              TEST = new String("TEST 00:24:ce:00:00:00");
            }

            // The TEST message is sent twice, one second apart; the sleep runs on the calling
            // thread, so the dialog is unresponsive meanwhile and an interrupt only shortens the
            // wait.
            tcpSDMgr.SendToAllTCP(TEST);

            try {
              Thread.sleep(1000);
            }
            catch (InterruptedException ex) {
            }

            tcpSDMgr.SendToAllTCP(TEST);
          }
        }
      });

      remShutdownDlg.getViewServersButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          serverListDlg.setLocationRelativeTo(remShutdownDlg);
          serverListDlg.setVisible(true);
        }
      });

      remShutdownDlg.getViewLogButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          sdLogDlg.setLocationRelativeTo(remShutdownDlg);
          sdLogDlg.setVisible(true);
        }
      });

      remShutdownDlg.getCloseButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          remShutdownDlg.setVisible(false);
          serverListDlg.setVisible(false);
          sdLogDlg.setVisible(false);

          // Same restart rule as windowClosed: a fresh poll thread is started only once the first
          // poll iteration has happened.
          if (!firstPollIteration) {
            shutdownProcesses();
            updateLogTimeInterval(new Date());
            pollThread = new Thread(pSS, "PSS");
            pollThread.start();
          }
        }
      });

    }
    return remShutdownDlg;
  }

  /**
   * Creates the ShutdownLogDialog and displays it when requested.
   * @return JFrame
   */
  final JFrame getShutdownLogDlg() {
    if (sdLogDlg == null) {
      sdLogDlg = new ShutdownLogDlg();
      sdLogDlg.setVisible(false);
      // The log text is loaded once when the dialog is first built; Refresh clears and reloads it.
      setSDLogFileData();

      sdLogDlg.getClearLogButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          clearSDLogFile();
        }
      });

      sdLogDlg.getRefreshButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The area is emptied first so the reload does not append to the old text.
          sdLogDlg.getSDLogTextArea().setText("");
          setSDLogFileData();
        }
      });

      sdLogDlg.getSaveAsButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JReplaceFileChooser fc = new JReplaceFileChooser();
          TextFileFilter textFF = new TextFileFilter();

          fc.setDialogTitle("Save As");
          fc.setFileFilter(textFF);
          fc.setAcceptAllFileFilterUsed(false);

          // "*.txt" preselects a name pattern in the chooser; the user is expected to replace it.
          fc.setSelectedFile(new File("*.txt"));

          int value = fc.showSaveDialog(sdLogDlg);
          if (value == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // The directory is cut at the last backslash, so it is only meaningful for
            // Windows-style paths; with no backslash it is empty.
            String directory = file.getAbsolutePath().substring(0, (file.getAbsolutePath().lastIndexOf("\\") + 1));
            String fileName = file.getName();
            try {
              BufferedWriter out = new BufferedWriter(new FileWriter(file));
              // Lines are rewritten with newLine(), so the saved file uses the platform line
              // separator. The writer is closed only on success, and write errors are silently
              // dropped.
              String[] _strData = sdLogDlg.getSDLogTextArea().getText().split("\n");
              for (int i = 0; i < _strData.length; i++) {
                out.write(_strData[i]);
                out.newLine();
              }
              out.close();
            }
            catch (IOException ioe) {
            }
          }
        }
      });

      sdLogDlg.getCloseButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          sdLogDlg.setVisible(false);
        }
      });

    }
    return sdLogDlg;
  }

  /**
   * Creates the ServerListDialog and displays it when requested.
   * @return JFrame
   */
  final JFrame getServerListDlg() {
    if (serverListDlg == null) {
      serverListDlg = new ServerListDlg();
      serverListDlg.setVisible(false);

      /*Adjusting table columns*/
      serverListDlg.getServerListTable().getColumnModel().getColumn(0).setPreferredWidth(55);
      // Widths assume the table has at least four columns; fewer would throw.
      serverListDlg.getServerListTable().getColumnModel().getColumn(1).setPreferredWidth(90);
      serverListDlg.getServerListTable().getColumnModel().getColumn(2).setPreferredWidth(90);
      serverListDlg.getServerListTable().getColumnModel().getColumn(3).setPreferredWidth(75);

      serverListDlg.getArmButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Columns are found by header name, so the "Select" column must hold Boolean values and
          // the "IP Address" column must exist.
          int selectIndex = serverListDlg.getServerListTable().getColumnModel().getColumnIndex("Select");
          int ipNameIndex = serverListDlg.getServerListTable().getColumnModel().getColumnIndex("IP Address");
          Vector vector = new Vector();

          if (macAddress.compareTo("") != 0) {
            ARM = new String("ARMD " + macAddress);
          }
          else {
            ARM = new String("ARMD 00:24:ce:00:00:00");
          }

          for (int index = 0; index < serverListDlg.getServerListTable().getRowCount(); index++) {
            if (((Boolean) serverListDlg.getServerListTable().getValueAt(index, selectIndex)).booleanValue()) {
              vector.addElement(serverListDlg.getServerListTable().getValueAt(index, ipNameIndex));
            }
          }

          // Nothing is sent when no row is selected, and no message is shown in that case.
          if (vector.size() > 0) {
            // ARMD is sent twice, one second apart, to the selected addresses only.
            tcpSDMgr.SendToSelectTCP(ARM, vector);

            try {
              Thread.sleep(1000);
            }
            catch (InterruptedException ex) {
            }

            tcpSDMgr.SendToSelectTCP(ARM, vector);
            WaitForTCP();

            // The list is refreshed before the error check so the table shows whatever replies did
            // arrive.
            updateServerList();

            if (tcpSDMgr.CheckTCPSocException()) {
              JOptionPane.showMessageDialog(pSFrame,
                      "One or more servers could not be reached.",
                      "Network Communication Error", JOptionPane.ERROR_MESSAGE);
              tcpSDMgr.SetTCPSocException(false);
            }
          }
        }
      });

      serverListDlg.getArmAllButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (macAddress.compareTo("") != 0) {
            ARM = new String("ARMD " + macAddress);
          }
          else {
            ARM = new String("ARMD 00:24:ce:00:00:00");
          }

          // Arm All goes to every known client regardless of the Select column.
          tcpSDMgr.SendToAllTCP(ARM);

          try {
            Thread.sleep(1000);
          }
          catch (InterruptedException ex) {
          }

          tcpSDMgr.SendToAllTCP(ARM);
          WaitForTCP();

          updateServerList();

          if (tcpSDMgr.CheckTCPSocException()) {
            JOptionPane.showMessageDialog(pSFrame,
                    "One or more servers could not be reached.",
                    "Network Communication Error", JOptionPane.ERROR_MESSAGE);
            tcpSDMgr.SetTCPSocException(false);
          }
        }
      });

      serverListDlg.getQuitAllButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (macAddress.compareTo("") != 0) {
            QUIT = new String("QUIT " + macAddress);
          }
          else {
            QUIT = new String("QUIT 00:24:ce:00:00:00");
          }

          // The QUIT message is built before asking, but is sent only on YES.
          int value = JOptionPane.showConfirmDialog(null,
                  "You are about to terminate the shutdown processes on all servers.\nDoing this will prevent you from being able to execute the shutdown\ncommand unless you reboot the servers. Are you sure you want to continue?",
                  "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

          if (value == JOptionPane.YES_OPTION) {
            // The quit-all flag is set around the single send and cleared after the wait, so it
            // only covers this exchange; QUIT is not repeated.
            tcpSDMgr.SetQuitAll(true);
            tcpSDMgr.SendToAllTCP(QUIT);

            WaitForTCP();

            tcpSDMgr.SetQuitAll(false);
            updateServerList();

            if (tcpSDMgr.CheckTCPSocException()) {
              JOptionPane.showMessageDialog(pSFrame,
                      "One or more servers could not be reached.",
                      "Network Communication Error", JOptionPane.ERROR_MESSAGE);
              tcpSDMgr.SetTCPSocException(false);
            }
          }
        }
      });

      serverListDlg.getDisarmAllButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (macAddress.compareTo("") != 0) {
            DISARM = new String("DARM " + macAddress);
          }
          else {
            DISARM = new String("DARM 00:24:ce:00:00:00");
          }

          // DARM follows the same double-send pattern as the arm buttons.
          tcpSDMgr.SendToAllTCP(DISARM);

          try {
            Thread.sleep(1000);
          }
          catch (InterruptedException ex) {
          }

          tcpSDMgr.SendToAllTCP(DISARM);
          WaitForTCP();

          updateServerList();

          if (tcpSDMgr.CheckTCPSocException()) {
            JOptionPane.showMessageDialog(pSFrame,
                    "One or more servers could not be reached.",
                    "Network Communication Error", JOptionPane.ERROR_MESSAGE);
            tcpSDMgr.SetTCPSocException(false);
          }
        }
      });

      serverListDlg.getCloseButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          serverListDlg.setVisible(false);
        }
      });

    }
    return serverListDlg;
  }

  /**
   * Message strings are rebuilt by each handler from macAddress before use, so their earlier value
   * does not matter.
   */
  private String ARM, DISARM, INIT, BCAST, IPADDR, QUIT, TEST;

}
