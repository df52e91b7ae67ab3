package exel.gui;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Lists the shutdown agents found (Select, Name, IP Address, Status); Arm, Arm All, Disarm All,
 * Quit All and Close are wired by the caller, which finds the columns by header name.
 */
public class ServerListDlg extends JFrame {

    /**
     * Not modal. A JFrame by default only hides on close, so the instance and its rows remain.
     */
    public ServerListDlg() {
        initComponents();
    }

    /**
     * Values go in column order: a Boolean for Select, then the name, IP address and status as
     * Strings.
     */
    public void addListItem(Object[] row) {
        ((DefaultTableModel) tbServerList.getModel()).addRow(row);
    }

    /**
     * Dropping the row count to zero removes every row, and it is safe on an empty table.
     */
    public void removeAllListItems() {
        ((DefaultTableModel) tbServerList.getModel()).setRowCount(0);
    }

    public JTable getServerListTable() { return tbServerList; }
    public JButton getArmButton() { return btArm; }
    public JButton getArmAllButton() { return btArmAll; }
    public JButton getDisarmAllButton() { return btDisarmAll; }
    public JButton getQuitAllButton() { return btQuitAll; }
    public JButton getCloseButton() { return btClose; }

    private void initComponents() {
        spnServerList = new JScrollPane();
        tbServerList = new JTable();
        btArm = new JButton();
        btArmAll = new JButton();
        btDisarmAll = new JButton();
        btQuitAll = new JButton();
        btClose = new JButton();

        setTitle("Server List");

        tbServerList.setModel(new DefaultTableModel(new Object[][] {},
                new String[] {"Select", "Name", "IP Address", "Status"}) {
            // Declaring Boolean makes JTable draw and edit column 0 as a check box.
            public Class<?> getColumnClass(int col) {
                return col == 0 ? Boolean.class : String.class;
            }

            // Only the Select check box can be edited. The other columns are filled by addRow.
            public boolean isCellEditable(int row, int col) {
                return col == 0;
            }
        });
        // With reordering off, view columns stay in model order, so an index found by header name
        // holds for both.
        tbServerList.getTableHeader().setReorderingAllowed(false);
        // Together with the buttons, this viewport size is what pack uses to size the frame.
        tbServerList.setPreferredScrollableViewportSize(new java.awt.Dimension(310, 160));
        spnServerList.setViewportView(tbServerList);
        btArm.setText("Arm");
        btArmAll.setText("Arm All");
        btDisarmAll.setText("Disarm All");
        btQuitAll.setText("Quit All");
        btClose.setText("Close");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // With no axis given, linkSize gives all five buttons the same width and height.
        layout.linkSize(btArm, btArmAll, btDisarmAll, btQuitAll, btClose);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(spnServerList)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btArm)
                    .addComponent(btArmAll)
                    .addComponent(btDisarmAll)
                    .addComponent(btQuitAll)
                    .addComponent(btClose))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(spnServerList)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btArm)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btArmAll)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btDisarmAll)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btQuitAll)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btClose)))
                .addContainerGap())
        );
        pack();
    }

    // Variables declaration - do not modify
    public JButton btArm;
    public JButton btArmAll;
    public JButton btClose;
    public JButton btDisarmAll;
    public JButton btQuitAll;
    public JScrollPane spnServerList;
    public JTable tbServerList;
    // End of variables declaration
}
