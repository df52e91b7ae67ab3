package exel.gui;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * Shows psshutdownlog.txt (filled by the caller) with Clear Log, Refresh, Save As and Close; the
 * caller wires every button.
 */
public class ShutdownLogDlg extends JFrame {

    /**
     * Not modal. A JFrame by default only hides on close, so the log text stays in the instance.
     */
    public ShutdownLogDlg() {
        initComponents();
    }

    public JButton getClearLogButton() { return btClearLog; }
    public JButton getRefreshButton() { return btRefresh; }
    public JButton getSaveAsButton() { return btSaveAs; }
    public JButton getCloseButton() { return btClose; }
    /**
     * Returns the live area, which the caller fills and clears. The dialog never loads the log
     * itself.
     */
    public JTextArea getSDLogTextArea() { return taSDLog; }

    private void initComponents() {
        spnSDLog = new JScrollPane();
        taSDLog = new JTextArea();
        btClearLog = new JButton();
        btRefresh = new JButton();
        btSaveAs = new JButton();
        btClose = new JButton();

        setTitle("Shutdown Log");

        // Read-only for the user, so Clear Log is the only way to empty it.
        taSDLog.setEditable(false);
        // Sixty columns by sixteen rows sets the preferred size that pack uses for the frame.
        taSDLog.setColumns(60);
        taSDLog.setRows(16);
        spnSDLog.setViewportView(taSDLog);
        btClearLog.setText("Clear Log");
        btRefresh.setText("Refresh");
        btSaveAs.setText("Save As...");
        btClose.setText("Close");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Gives the four buttons the same width and height so the bottom row lines up.
        layout.linkSize(btClearLog, btRefresh, btSaveAs, btClose);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(spnSDLog)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btClearLog)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btRefresh)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btSaveAs)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btClose)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(spnSDLog)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btClearLog)
                    .addComponent(btRefresh)
                    .addComponent(btSaveAs)
                    .addComponent(btClose))
                .addContainerGap())
        );
        pack();
    }

    // Variables declaration - do not modify
    public JButton btClearLog;
    public JButton btClose;
    public JButton btRefresh;
    public JButton btSaveAs;
    public JScrollPane spnSDLog;
    public JTextArea taSDLog;
    // End of variables declaration
}
