/*
 * Builds a Swing window that shows two logs side by side: a read-only text area for failure
 * messages, and a wide table with a timestamp column followed by electrical readings. Under them
 * sit a log-interval entry row, a pair of display checkboxes, and Clear and Close buttons. The
 * constructor lays out every component once through initComponents, which ends with pack() so the
 * frame takes its preferred size. Apart from addRow, nothing here changes content or reacts to the
 * buttons, checkboxes or fields. Every component is a public field, so other classes can reach
 * each one directly.
 */
package exel.gui;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * The default close operation is left unchanged, so by JFrame's default, closing the window hides
 * the frame rather than disposing of it.
 */
public class DataLogFrame extends JFrame {

    /**
     * Every component field is null until initComponents assigns it, so the frame is fully built
     * before the constructor returns.
     */
    public DataLogFrame() {
        initComponents();
    }

    /**
     * Appends one table row. The values fill the columns left to right, and DefaultTableModel
     * resizes each row to the 38 columns. For example, a three-element array fills Date & Time,
     * Battery Voltage and Battery Current and leaves the other 35 cells null, while extra elements
     * are dropped. Like any Swing model change, this belongs on the event dispatch thread.
     */
    public void addRow(Object row[]) {
        // The cast holds only while the table keeps the DefaultTableModel installed by
        // initComponents. Replacing the model with another type makes this throw
        // ClassCastException.
        DefaultTableModel dt = (DefaultTableModel) tbParametric.getModel();
        // The model fires an insert event, so the table repaints the new row without further
        // calls. Rows go after the blank row the model starts with.
        dt.addRow(row);
    }

    /**
     * Creates every component, configures each panel's own GroupLayout from the innermost panels
     * outward, then packs the frame. Because the method is public, calling it again creates fresh
     * components and a fresh table model. That drops every row added so far and leaves callers
     * holding references to the old components.
     */
    public void initComponents() {
        jScrollPane2 = new JScrollPane();
        pnMain = new JPanel();
        pnLogs = new JPanel();
        pnFail = new JPanel();
        spnFail = new JScrollPane();
        taFail = new JTextArea();
        pnParametric = new JPanel();
        spnParametric = new JScrollPane();
        tbParametric = new JTable();
        pnOptions = new JPanel();
        cbShowFail = new JCheckBox();
        cbShowParam = new JCheckBox();
        pnLogInterval = new JPanel();
        lbHours = new JLabel();
        tfHours = new JTextField();
        lbMinutes = new JLabel();
        tfMinutes = new JTextField();
        tfSeconds = new JTextField();
        lbSeconds = new JLabel();
        btSetMinLogInt = new JButton();
        lbCurrMinLogInt = new JLabel();
        btClear = new JButton();
        btClose = new JButton();

        setTitle("Data Logs");

        pnFail.setBorder(BorderFactory.createTitledBorder("Fail Log"));

        // The 20 columns and 5 rows only set the text area's own preferred size. The layout below
        // gives its scroll pane a preferred 300 by 350 pixels, so the viewport is what sets the
        // visible area.
        taFail.setColumns(20);
        // Not editable, so the user cannot type into the fail log; its text changes only through
        // code.
        taFail.setEditable(false);
        taFail.setRows(5);
        spnFail.setViewportView(taFail);

        // The scroll pane fills the titled panel. It prefers 300 pixels wide and 350 tall and can
        // grow without limit in both directions.
        GroupLayout pnFailLayout = new GroupLayout(pnFail);
        pnFail.setLayout(pnFailLayout);
        pnFailLayout.setHorizontalGroup(
            pnFailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(spnFail, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        pnFailLayout.setVerticalGroup(
            pnFailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(spnFail, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
        );

        pnParametric.setBorder(BorderFactory.createTitledBorder("Parametric Log"));

        // The model starts with 38 column names and a single row of 38 nulls. That empty row stays
        // at the top, and addRow appends below it.
        tbParametric.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Date & Time", "Battery Voltage", "Battery Current", "L1 Inverter Voltage", "L1 Inverter Current", "L1 Inverter Frequency", "L1 Output VA", "L1 Utility Voltage", "L1 Utility Current", "L1 Utility Frequency", "L1 Output ACV", "L1 Board Temp", "LL Inverter Voltage", "LL Inverter Current", "LL Inverter Frequency", "LL Output VA", "LL Utility Voltage", "LL Utility Current", "LL Utility Frequency", "LL Output ACV", "L2 Inverter Voltage", "L2 Inverter Current", "L2 Inverter Frequency", "L2 Output VA", "L2 Utility Voltage", "L2 Utility Current", "L2 Utility Frequency", "L2 Output ACV", "L2 Board Temp", "L3 Inverter Voltage", "L3 Inverter Current", "L3 Inverter Frequency", "L3 Output VA", "L3 Utility Voltage", "L3 Utility Current", "L3 Utility Frequency", "L3 Output ACV", "L3 Board Temp"
            }
        ));
        // With auto-resize off, each of the 38 columns keeps its own width. The scroll pane then
        // shows a horizontal scrollbar instead of squeezing every column into the panel's roughly
        // 301-pixel width.
        tbParametric.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Leaves a 2-pixel gap between rows, and horizontal grid lines are hidden, so rows are
        // separated by spacing alone.
        tbParametric.setRowMargin(2);
        tbParametric.setShowHorizontalLines(false);
        spnParametric.setViewportView(tbParametric);

        GroupLayout pnParametricLayout = new GroupLayout(pnParametric);
        pnParametric.setLayout(pnParametricLayout);
        pnParametricLayout.setHorizontalGroup(
            pnParametricLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(spnParametric, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE)
        );
        pnParametricLayout.setVerticalGroup(
            pnParametricLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(spnParametric, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
        );

        // The fail and parametric panels sit side by side with a related gap, and both can grow,
        // so extra width is shared between them. Vertically each panel fills the full height of
        // this container.
        GroupLayout pnLogsLayout = new GroupLayout(pnLogs);
        pnLogs.setLayout(pnLogsLayout);
        pnLogsLayout.setHorizontalGroup(
            pnLogsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnLogsLayout.createSequentialGroup()
                .addComponent(pnFail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnParametric, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnLogsLayout.setVerticalGroup(
            pnLogsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnFail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnParametric, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pnOptions.setBorder(BorderFactory.createTitledBorder("Display Options"));

        // The empty border and zero margin let the checkbox sit flush against the titled border.
        // Both checkboxes start unselected.
        cbShowFail.setText("Show Fail Log");
        cbShowFail.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cbShowFail.setMargin(new Insets(0, 0, 0, 0));

        cbShowParam.setText("Show Parametric Log");
        cbShowParam.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cbShowParam.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout pnOptionsLayout = new GroupLayout(pnOptions);
        pnOptions.setLayout(pnOptionsLayout);
        // The checkboxes are stacked in one column. A trailing container gap of at least 506
        // pixels widens the panel's preferred size and stretches to fill any extra width.
        pnOptionsLayout.setHorizontalGroup(
            pnOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnOptionsLayout.createSequentialGroup()
                .addGroup(pnOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbShowFail)
                    .addComponent(cbShowParam))
                .addContainerGap(506, Short.MAX_VALUE))
        );
        pnOptionsLayout.setVerticalGroup(
            pnOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnOptionsLayout.createSequentialGroup()
                .addComponent(cbShowFail)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbShowParam))
        );

        pnLogInterval.setBorder(BorderFactory.createTitledBorder("Log Interval"));

        lbHours.setText("Hrs");

        lbMinutes.setText("Mins");

        lbSeconds.setText("Secs");

        btSetMinLogInt.setText("Set");

        GroupLayout pnLogIntervalLayout = new GroupLayout(pnLogInterval);
        pnLogInterval.setLayout(pnLogIntervalLayout);
        // One row reading left to right: three 37-pixel entry fields, each followed by its unit
        // label, then the Set button. After an unrelated gap comes a 127-pixel label, and a
        // trailing gap of at least 243 pixels absorbs the remaining width.
        pnLogIntervalLayout.setHorizontalGroup(
            pnLogIntervalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnLogIntervalLayout.createSequentialGroup()
                .addComponent(tfHours, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbHours)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfMinutes, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbMinutes)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfSeconds, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbSeconds)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btSetMinLogInt)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbCurrMinLogInt, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(243, Short.MAX_VALUE))
        );
        // The fields, unit labels and button align on a shared text baseline, while the status
        // label sits at the top with a fixed height of 23 pixels.
        pnLogIntervalLayout.setVerticalGroup(
            pnLogIntervalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnLogIntervalLayout.createSequentialGroup()
                .addGroup(pnLogIntervalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnLogIntervalLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tfHours, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lbHours)
                        .addComponent(tfMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lbMinutes)
                        .addComponent(tfSeconds, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lbSeconds)
                        .addComponent(btSetMinLogInt))
                    .addComponent(lbCurrMinLogInt, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the Set button and the status label the same height, the larger of the two, so
        // they line up within the row.
        pnLogIntervalLayout.linkSize(SwingConstants.VERTICAL, new Component[] {btSetMinLogInt, lbCurrMinLogInt});

        btClear.setText("Clear");

        btClose.setText("Close");

        GroupLayout pnMainLayout = new GroupLayout(pnMain);
        pnMain.setLayout(pnMainLayout);
        // The logs, interval and options panels stack at full width inside the container gaps. The
        // button pair is aligned to the trailing (right) edge.
        pnMainLayout.setHorizontalGroup(
            pnMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnMainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnLogInterval, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnOptions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnLogs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, pnMainLayout.createSequentialGroup()
                        .addComponent(btClear)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btClose)))
                .addContainerGap())
        );

        // Makes Clear and Close the same width, that of the wider button.
        pnMainLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {btClear, btClose});

        // Only the logs area takes extra height. The interval panel is fixed at 53 pixels with the
        // options panel directly under it and no gap, and the buttons sit at the bottom on a
        // shared baseline.
        pnMainLayout.setVerticalGroup(
            pnMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnMainLayout.createSequentialGroup()
                .addComponent(pnLogs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnLogInterval, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(pnOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnMainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btClear)
                    .addComponent(btClose))
                .addContainerGap())
        );

        // The content pane holds only pnMain, stretched to fill the frame in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to its layouts' preferred sizes; it does not make the frame
        // visible.
        pack();
    }

    public JButton btClear;
    public JButton btClose;
    public JButton btSetMinLogInt;
    public JCheckBox cbShowFail;
    public JCheckBox cbShowParam;
    public JScrollPane jScrollPane2;
    /**
     * Created with no text, so it shows nothing until text is set on it.
     */
    public JLabel lbCurrMinLogInt;
    public JLabel lbHours;
    public JLabel lbMinutes;
    public JLabel lbSeconds;
    public JPanel pnFail;
    public JPanel pnLogInterval;
    public JPanel pnLogs;
    public JPanel pnMain;
    public JPanel pnOptions;
    public JPanel pnParametric;
    public JScrollPane spnFail;
    public JScrollPane spnParametric;
    /**
     * The only place fail log text appears. User edits are disabled, so all changes come through
     * code.
     */
    public JTextArea taFail;
    /**
     * The table's model must stay a DefaultTableModel for addRow to work.
     */
    public JTable tbParametric;
    /**
     * The three interval fields start empty, and this class never reads or parses what is typed
     * into them.
     */
    public JTextField tfHours;
    public JTextField tfMinutes;
    public JTextField tfSeconds;
}
