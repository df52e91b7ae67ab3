/*
 * Builds a fixed Swing dialog of graph settings. The constructor sets the platform look and feel,
 * then fills three tab panels (Graph Area, Plot, Axes) with check boxes, lists and buttons. It
 * puts the tabbed pane above a footer that holds Save & Quit and Cancel, and packs the dialog to
 * the layouts' preferred size. Each panel uses its own GridBagLayout and one GridBagConstraints
 * object, which is reset field by field before every component. No listeners are attached here, so
 * the public component fields are how other code reacts to clicks and reads the choices.
 */
package exel.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The implicit super() call is JDialog's no-argument constructor, which makes a modeless dialog
 * with no title and a shared hidden owner frame. Nothing here makes it visible, so the caller must
 * call setVisible after construction. Like other Swing component code, the constructor belongs on
 * the event dispatch thread.
 */
public class GraphElemDlg extends JDialog {

  /**
   * All components are created after the look and feel is set, so each one picks up that look and
   * feel's UI delegates when it is built. Moving any component creation above the try block would
   * leave that component drawn in the previous look and feel.
   */
  public GraphElemDlg() {

    try {

      // The look and feel is named by class name, so it is loaded by reflection. On a platform
      // without it, one of the caught exceptions is thrown and the current look and feel stays in
      // place. The dialog is still built either way. UIManager state is global, so a successful
      // call also affects components that the rest of the application creates afterwards.
      UIManager.setLookAndFeel(
                "com.sun.java.swing.plaf.windows.WindowsLookAndFeel"
      );

    } catch (ClassNotFoundException |
             InstantiationException |
             IllegalAccessException |
             UnsupportedLookAndFeelException e) {

      // no operation required
    }

    // The root panel has two rows: the tabbed pane in row 0 and the footer in row 1. Their
    // constraints come from con0 near the end of the constructor, after every tab has been filled.
    pnPanel0 = new JPanel();
    GridBagLayout gbLayout0 = new GridBagLayout();
    GridBagConstraints con0 = new GridBagConstraints();
    pnPanel0.setLayout(gbLayout0);
    // Tabs are added in the order Graph Area, Plot, Axes, so their indexes are 0, 1 and 2 for any
    // code that selects a tab by index.
    tbpPanel0 = new JTabbedPane();

    // The Graph Area tab puts two check boxes in column 1, rows 1 and 2. Spacer labels sit in row
    // 0 across columns 0 to 8 and in column 1 down to row 13, which holds the check boxes near the
    // top left.
    pnGraphArea = new JPanel();
    GridBagLayout gbLayout10 = new GridBagLayout();
    GridBagConstraints con10 = new GridBagConstraints();
    pnGraphArea.setLayout(gbLayout10);
    // fill VERTICAL with weighty 0 and anchor WEST keeps the check box at its preferred width,
    // aligned to the left of its cell. Its row therefore gets no share of extra height.
    cbDrawGridLines = new JCheckBox("Draw gridlines");
    con10.gridx = 1;
    con10.gridy = 1;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.VERTICAL;
    con10.weightx = 1.0d;
    con10.weighty = 0.0d;
    con10.anchor = GridBagConstraints.WEST;
    // setConstraints is called before the next component changes con10. The layout stores its own
    // copy of the constraints, which is why one object can be reused for every component in the
    // panel.
    gbLayout10.setConstraints(cbDrawGridLines, con10);
    pnGraphArea.add(cbDrawGridLines);
    cbShowLegend = new JCheckBox("Show legend");
    // The action command differs from the visible text in capitalisation. A listener that tests
    // getActionCommand must compare against "Show Legend", not the label text.
    cbShowLegend.setActionCommand("Show Legend");
    con10.gridx = 1;
    con10.gridy = 2;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.VERTICAL;
    con10.weightx = 1.0d;
    con10.weighty = 0.0d;
    con10.anchor = GridBagConstraints.WEST;
    gbLayout10.setConstraints(cbShowLegend, con10);
    pnGraphArea.add(cbShowLegend);
    // Rows 3 to 13 of column 1 each hold a spacer with weighty 1, and row 0 holds another. That
    // gives 12 weighted rows, while rows 1 and 2 have weight 0. If the dialog grows by 120 pixels
    // in height, each weighted row gets 10 more pixels and the check box rows keep their height.
    lbSpacer10 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 3;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer10, con10);
    pnGraphArea.add(lbSpacer10);
    lbSpacer11 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 4;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer11, con10);
    pnGraphArea.add(lbSpacer11);
    lbSpacer12 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 5;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer12, con10);
    pnGraphArea.add(lbSpacer12);
    lbSpacer13 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 6;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer13, con10);
    pnGraphArea.add(lbSpacer13);
    lbSpacer14 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 7;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer14, con10);
    pnGraphArea.add(lbSpacer14);
    lbSpacer15 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 8;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer15, con10);
    pnGraphArea.add(lbSpacer15);
    lbSpacer16 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 9;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer16, con10);
    pnGraphArea.add(lbSpacer16);
    lbSpacer17 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 10;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer17, con10);
    pnGraphArea.add(lbSpacer17);
    lbSpacer18 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 11;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer18, con10);
    pnGraphArea.add(lbSpacer18);
    lbSpacer19 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 12;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer19, con10);
    pnGraphArea.add(lbSpacer19);
    lbSpacer20 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 13;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer20, con10);
    pnGraphArea.add(lbSpacer20);
    // lbSpacer2 fills row 0 of column 1 and forms the top margin above the check boxes. It is
    // added after the lower spacers, but GridBagLayout places components by gridx and gridy, not
    // by the order they are added.
    lbSpacer2 = new JLabel("     ");
    con10.gridx = 1;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer2, con10);
    pnGraphArea.add(lbSpacer2);
    // Column 0 holds only this label, so that column's width beyond its preferred size comes from
    // its weightx share. It forms the left margin.
    lbSpacer1 = new JLabel("");
    con10.gridx = 0;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer1, con10);
    pnGraphArea.add(lbSpacer1);
    // Spacers in columns 2 to 8 of row 0, together with columns 0 and 1, give nine columns with
    // weightx 1. Extra width is split evenly between them: 90 spare pixels adds 10 to each column.
    lbSpacer3 = new JLabel("     ");
    con10.gridx = 2;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer3, con10);
    pnGraphArea.add(lbSpacer3);
    lbSpacer4 = new JLabel("     ");
    con10.gridx = 3;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer4, con10);
    pnGraphArea.add(lbSpacer4);
    lbSpacer5 = new JLabel("     ");
    con10.gridx = 4;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer5, con10);
    pnGraphArea.add(lbSpacer5);
    lbSpacer6 = new JLabel("     ");
    con10.gridx = 5;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer6, con10);
    pnGraphArea.add(lbSpacer6);
    lbSpacer7 = new JLabel("     ");
    con10.gridx = 6;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer7, con10);
    pnGraphArea.add(lbSpacer7);
    lbSpacer8 = new JLabel("     ");
    con10.gridx = 7;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer8, con10);
    pnGraphArea.add(lbSpacer8);
    lbSpacer9 = new JLabel("     ");
    con10.gridx = 8;
    con10.gridy = 0;
    con10.gridwidth = 1;
    con10.gridheight = 1;
    con10.fill = GridBagConstraints.BOTH;
    con10.weightx = 1.0d;
    con10.weighty = 1.0d;
    con10.anchor = GridBagConstraints.NORTH;
    gbLayout10.setConstraints(lbSpacer9, con10);
    pnGraphArea.add(lbSpacer9);
    // The panel's title is the text shown on its tab. It is added second-to-last, so it becomes
    // tab index 0.
    tbpPanel0.addTab("Graph Area", pnGraphArea);

    // The Plot tab arranges four columns of controls: the Data list in column 1, Colors in column
    // 3, the Add, Remove and Replace buttons in column 5, and the current-plot list in column 7.
    // Even columns 2, 4, 6 and 8 hold spacers that act as gaps.
    pnPlot = new JPanel();
    GridBagLayout gbLayout20 = new GridBagLayout();
    GridBagConstraints con20 = new GridBagConstraints();
    pnPlot.setLayout(gbLayout20);
    cbAddSecYAxis = new JCheckBox("Add second y-axis");
    con20.gridx = 1;
    // The second-axis check box sits in row 14 with gridwidth 7, so it spans columns 1 to 7 below
    // all three lists. Row 13 holds lbSpacer36, which keeps it apart from the lists, whose rows
    // end at 12.
    con20.gridy = 14;
    con20.gridwidth = 7;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.VERTICAL;
    con20.weightx = 1.0d;
    con20.weighty = 0.0d;
    con20.anchor = GridBagConstraints.WEST;
    gbLayout20.setConstraints(cbAddSecYAxis, con20);
    pnPlot.add(cbAddSecYAxis);
    // The Data list has fixed entries. getSelectedIndex on lsData returns positions in this order,
    // for example 3 for "Battery Voltage".
    String[] namesData = new String[8];
    namesData[0] = "A Buss Voltage";
    namesData[1] = "B Buss Voltage";
    namesData[2] = "Battery Current";
    namesData[3] = "Battery Voltage";
    namesData[4] = "Inverter Current";
    namesData[5] = "Inverter Voltage";
    namesData[6] = "Output VA";
    namesData[7] = "Utility Voltage";
    // SINGLE_SELECTION means at most one entry is selected at a time. getSelectedValue and
    // getSelectedIndex therefore describe the whole selection; getSelectedIndex gives -1 when
    // nothing is chosen.
    lsData = new JList(namesData);
    lsData.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The scroll pane, not the list, is the component placed in the grid. Constraints are set on
    // scrDatas so the list scrolls inside its area instead of stretching the layout.
    JScrollPane scrDatas = new JScrollPane(lsData);
    con20.gridx = 1;
    con20.gridy = 3;
    con20.gridwidth = 1;
    // gridheight 10 makes the list span rows 3 to 12, the same rows used by the Colors and
    // current-plot lists and by the button column.
    con20.gridheight = 10;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(scrDatas, con20);
    pnPlot.add(scrDatas);
    lbData = new JLabel("Data");
    con20.gridx = 1;
    // The Data header sits in row 2, directly above the list's first row.
    con20.gridy = 2;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbData, con20);
    pnPlot.add(lbData);
    // The three buttons share column 5 at rows 3, 5 and 7, with weighty 0. The spacers in rows 4
    // and 6 separate them, and rows 8 to 12 are filled by further spacers so the buttons stay at
    // the top of the column.
    btAdd = new JButton("Add");
    con20.gridx = 5;
    con20.gridy = 3;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 0.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(btAdd, con20);
    pnPlot.add(btAdd);
    btRemove = new JButton("Remove");
    con20.gridx = 5;
    con20.gridy = 5;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 0.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(btRemove, con20);
    pnPlot.add(btRemove);
    // lbSpacer26 in column 4 and lbSpacer27 in column 6 give the gaps on either side of the button
    // column. Both are set in row 0, so they also add height to the top margin row.
    lbSpacer26 = new JLabel("     ");
    con20.gridx = 4;
    con20.gridy = 0;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer26, con20);
    pnPlot.add(lbSpacer26);
    lbSpacer27 = new JLabel("     ");
    con20.gridx = 6;
    con20.gridy = 0;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer27, con20);
    pnPlot.add(lbSpacer27);
    // This spacer fills row 13 in column 1, between the bottom of the lists and the second-axis
    // check box.
    lbSpacer36 = new JLabel("     ");
    con20.gridx = 1;
    con20.gridy = 13;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer36, con20);
    pnPlot.add(lbSpacer36);
    // Spacers in rows 4 and 6 of column 5 are what separate Add from Remove and Remove from
    // Replace.
    lbSpacer29 = new JLabel("     ");
    con20.gridx = 5;
    con20.gridy = 4;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer29, con20);
    pnPlot.add(lbSpacer29);
    lbSpacer30 = new JLabel("     ");
    con20.gridx = 5;
    con20.gridy = 6;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer30, con20);
    pnPlot.add(lbSpacer30);
    // Rows 8 to 12 of column 5 get spacers so the button column has a component in every row that
    // the lists cover.
    lbSpacer31 = new JLabel("     ");
    con20.gridx = 5;
    con20.gridy = 8;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer31, con20);
    pnPlot.add(lbSpacer31);
    lbSpacer32 = new JLabel("     ");
    con20.gridx = 5;
    con20.gridy = 9;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer32, con20);
    pnPlot.add(lbSpacer32);
    lbSpacer33 = new JLabel("     ");
    con20.gridx = 5;
    con20.gridy = 10;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer33, con20);
    pnPlot.add(lbSpacer33);
    lbSpacer34 = new JLabel("     ");
    con20.gridx = 5;
    con20.gridy = 11;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer34, con20);
    pnPlot.add(lbSpacer34);
    lbSpacer35 = new JLabel("     ");
    con20.gridx = 5;
    con20.gridy = 12;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer35, con20);
    pnPlot.add(lbSpacer35);
    // lbSpacer23 occupies row 1 in column 1. That row exists because the current-plot column uses
    // two header rows, 1 and 2.
    lbSpacer23 = new JLabel("     ");
    con20.gridx = 1;
    con20.gridy = 1;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer23, con20);
    pnPlot.add(lbSpacer23);
    // Column 0, row 0 is the top-left corner spacer, forming the left margin of the Plot tab.
    lbSpacer24 = new JLabel("     ");
    con20.gridx = 0;
    con20.gridy = 0;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer24, con20);
    pnPlot.add(lbSpacer24);
    // Replace lands between Remove at row 5 and the spacer at row 8. It is created after the
    // spacers but still sits in row 7, because placement follows gridy, not add order.
    btReplace = new JButton("Replace");
    con20.gridx = 5;
    con20.gridy = 7;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 0.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(btReplace, con20);
    pnPlot.add(btReplace);
    // Colors are fixed names in alphabetical order. A caller that maps a selection to a drawing
    // colour works from these strings or their indexes 0 to 5.
    String[] namesColor = new String[6];
    namesColor[0] = "Blue";
    namesColor[1] = "Green";
    namesColor[2] = "Orange";
    namesColor[3] = "Purple";
    namesColor[4] = "Red";
    namesColor[5] = "Yellow";
    lsColors = new JList(namesColor);
    // Single selection pairs one colour with one data entry when a plot line is formed from both
    // lists.
    lsColors.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane scrColors = new JScrollPane(lsColors);
    con20.gridx = 3;
    con20.gridy = 3;
    con20.gridwidth = 1;
    // Like the Data list, the Colors scroll pane spans rows 3 to 12 and takes a weighty 1 share of
    // height.
    con20.gridheight = 10;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(scrColors, con20);
    pnPlot.add(scrColors);
    lbColors = new JLabel("Colors");
    con20.gridx = 3;
    con20.gridy = 2;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbColors, con20);
    pnPlot.add(lbColors);
    // The current-plot list starts with two sample entries. The JList(Object[]) constructor builds
    // a read-only model, so changing these entries at run time needs setListData or setModel on
    // lsCurrPlots.
    String[] namesCurrPlt = new String[2];
    namesCurrPlt[0] = "Battery Current in Blue";
    namesCurrPlt[1] = "Battery Voltage in Red";
    lsCurrPlots = new JList(namesCurrPlt);
    lsCurrPlots.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane scrCurrPlt = new JScrollPane(lsCurrPlots);
    con20.gridx = 7;
    con20.gridy = 3;
    con20.gridwidth = 1;
    // The current-plot scroll pane occupies column 7, rows 3 to 12, aligned with the other two
    // lists.
    con20.gridheight = 10;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(scrCurrPlt, con20);
    pnPlot.add(scrCurrPlt);
    // lbSpacer22 fills row 0 of column 1, giving the top margin above the Data header.
    lbSpacer22 = new JLabel("     ");
    con20.gridx = 1;
    con20.gridy = 0;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer22, con20);
    pnPlot.add(lbSpacer22);
    lbCurrPlots = new JLabel("Current Plots");
    // Current Plots takes row 1 and the limit note takes row 2, so this column has two header
    // lines. The other lists have a single header in row 2.
    con20.gridx = 7;
    con20.gridy = 1;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbCurrPlots, con20);
    pnPlot.add(lbCurrPlots);
    // The limit of four is only displayed by this label. Any count check belongs to the code that
    // fills lsCurrPlots.
    lbMaxPlotNo = new JLabel("(Select to maximum of 4)");
    con20.gridx = 7;
    con20.gridy = 2;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbMaxPlotNo, con20);
    pnPlot.add(lbMaxPlotNo);
    lbSpacer25 = new JLabel("     ");
    con20.gridx = 2;
    con20.gridy = 0;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    // fill VERTICAL only changes how the label fills its cell. Column 2 still gets its weightx
    // share, so it spaces the Data and Colors lists like the other gap columns.
    con20.fill = GridBagConstraints.VERTICAL;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer25, con20);
    pnPlot.add(lbSpacer25);
    // Column 8 holds only this spacer and forms the right margin beside the current-plot list.
    lbSpacer28 = new JLabel("     ");
    con20.gridx = 8;
    con20.gridy = 0;
    con20.gridwidth = 1;
    con20.gridheight = 1;
    con20.fill = GridBagConstraints.BOTH;
    con20.weightx = 1.0d;
    con20.weighty = 1.0d;
    con20.anchor = GridBagConstraints.NORTH;
    gbLayout20.setConstraints(lbSpacer28, con20);
    pnPlot.add(lbSpacer28);
    // Added second, the Plot tab is index 1 in tbpPanel0.
    tbpPanel0.addTab("Plot", pnPlot);

    // The Axes tab repeats the Graph Area pattern with three check boxes in column 1, rows 1 to 3.
    // Spacers in rows 0 and 4 to 13 of column 1, and in row 0 of columns 0 and 2 to 8, absorb
    // extra space.
    pnAxes = new JPanel();
    GridBagLayout gbLayout30 = new GridBagLayout();
    GridBagConstraints con30 = new GridBagConstraints();
    pnAxes.setLayout(gbLayout30);
    cbShowAxesLabels = new JCheckBox("Show axes labels");
    // The action command string differs from the check box text. A listener must compare against
    // "Show Axis labels" exactly.
    cbShowAxesLabels.setActionCommand("Show Axis labels");
    con30.gridx = 1;
    con30.gridy = 1;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.VERTICAL;
    con30.weightx = 1.0d;
    con30.weighty = 0.0d;
    con30.anchor = GridBagConstraints.WEST;
    gbLayout30.setConstraints(cbShowAxesLabels, con30);
    pnAxes.add(cbShowAxesLabels);
    // The x and y coordinate check boxes keep the same WEST anchor and zero weighty, so all three
    // options stack at their natural height.
    cbShowXCoord = new JCheckBox("Show x-coordinates");
    con30.gridx = 1;
    con30.gridy = 2;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.VERTICAL;
    con30.weightx = 1.0d;
    con30.weighty = 0.0d;
    con30.anchor = GridBagConstraints.WEST;
    gbLayout30.setConstraints(cbShowXCoord, con30);
    pnAxes.add(cbShowXCoord);
    cbShowYCoord = new JCheckBox("Show y-coordinates");
    con30.gridx = 1;
    con30.gridy = 3;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.VERTICAL;
    con30.weightx = 1.0d;
    con30.weighty = 0.0d;
    con30.anchor = GridBagConstraints.WEST;
    gbLayout30.setConstraints(cbShowYCoord, con30);
    pnAxes.add(cbShowYCoord);
    // Rows 4 to 13 get ten spacers with weighty 1, plus row 0, for 11 weighted rows. With 110
    // spare pixels of height, each row grows by 10 and the check box rows do not grow.
    lbSpacer46 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 4;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer46, con30);
    pnAxes.add(lbSpacer46);
    lbSpacer47 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 5;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer47, con30);
    pnAxes.add(lbSpacer47);
    lbSpacer48 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 6;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer48, con30);
    pnAxes.add(lbSpacer48);
    lbSpacer49 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 7;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer49, con30);
    pnAxes.add(lbSpacer49);
    lbSpacer50 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 8;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer50, con30);
    pnAxes.add(lbSpacer50);
    lbSpacer51 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 9;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer51, con30);
    pnAxes.add(lbSpacer51);
    lbSpacer52 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 10;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer52, con30);
    pnAxes.add(lbSpacer52);
    lbSpacer53 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 11;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer53, con30);
    pnAxes.add(lbSpacer53);
    lbSpacer54 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 12;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer54, con30);
    pnAxes.add(lbSpacer54);
    lbSpacer55 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 13;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer55, con30);
    pnAxes.add(lbSpacer55);
    // lbSpacer38 is the top margin above the check boxes in column 1.
    lbSpacer38 = new JLabel("     ");
    con30.gridx = 1;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer38, con30);
    pnAxes.add(lbSpacer38);
    lbSpacer39 = new JLabel("     ");
    con30.gridx = 2;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer39, con30);
    pnAxes.add(lbSpacer39);
    // As on the Graph Area tab, column 0 holds a single label and forms the left margin.
    lbSpacer37 = new JLabel("");
    con30.gridx = 0;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer37, con30);
    pnAxes.add(lbSpacer37);
    // Columns 3 to 8 of row 0 hold spacers. Together with columns 0 to 2 they give nine columns of
    // equal weight across the tab.
    lbSpacer40 = new JLabel("     ");
    con30.gridx = 3;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer40, con30);
    pnAxes.add(lbSpacer40);
    lbSpacer41 = new JLabel("     ");
    con30.gridx = 4;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer41, con30);
    pnAxes.add(lbSpacer41);
    lbSpacer42 = new JLabel("     ");
    con30.gridx = 5;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer42, con30);
    pnAxes.add(lbSpacer42);
    lbSpacer43 = new JLabel("     ");
    con30.gridx = 6;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer43, con30);
    pnAxes.add(lbSpacer43);
    lbSpacer44 = new JLabel("     ");
    con30.gridx = 7;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer44, con30);
    pnAxes.add(lbSpacer44);
    lbSpacer45 = new JLabel("     ");
    con30.gridx = 8;
    con30.gridy = 0;
    con30.gridwidth = 1;
    con30.gridheight = 1;
    con30.fill = GridBagConstraints.BOTH;
    con30.weightx = 1.0d;
    con30.weighty = 1.0d;
    con30.anchor = GridBagConstraints.NORTH;
    gbLayout30.setConstraints(lbSpacer45, con30);
    pnAxes.add(lbSpacer45);
    // Added last, the Axes tab is index 2.
    tbpPanel0.addTab("Axes", pnAxes);

    // The tabbed pane gets row 0 of the root with weighty 1. It takes all extra height when the
    // dialog is resized, because the footer row below has weighty 0.
    con0.gridx = 0;
    con0.gridy = 0;
    con0.gridwidth = 1;
    con0.gridheight = 1;
    con0.fill = GridBagConstraints.BOTH;
    con0.weightx = 1.0d;
    con0.weighty = 1.0d;
    con0.anchor = GridBagConstraints.NORTH;
    gbLayout0.setConstraints(tbpPanel0, con0);
    pnPanel0.add(tbpPanel0);

    // The footer has three columns: a wide spacer in column 0, then Save & Quit and Cancel in
    // columns 1 and 2 anchored EAST. This keeps the buttons toward the right edge.
    pnFooter = new JPanel();
    GridBagLayout gbLayout40 = new GridBagLayout();
    GridBagConstraints con40 = new GridBagConstraints();
    pnFooter.setLayout(gbLayout40);
    btSaveQuit = new JButton("Save & Quit");
    con40.gridx = 1;
    con40.gridy = 0;
    con40.gridwidth = 1;
    con40.gridheight = 1;
    con40.fill = GridBagConstraints.VERTICAL;
    con40.weightx = 1.0d;
    con40.weighty = 0.0d;
    con40.anchor = GridBagConstraints.EAST;
    gbLayout40.setConstraints(btSaveQuit, con40);
    pnFooter.add(btSaveQuit);
    btCancel = new JButton("Cancel");
    con40.gridx = 2;
    con40.gridy = 0;
    con40.gridwidth = 1;
    con40.gridheight = 1;
    con40.fill = GridBagConstraints.VERTICAL;
    con40.weightx = 1.0d;
    con40.weighty = 0.0d;
    con40.anchor = GridBagConstraints.EAST;
    gbLayout40.setConstraints(btCancel, con40);
    pnFooter.add(btCancel);
    // The run of spaces gives this label a large preferred width that depends on the font. That
    // width, plus its weightx share, pushes both buttons to the right.
    lbSpacer21 = new JLabel((
      "                                                            "
    ));
    con40.gridx = 0;
    con40.gridy = 0;
    con40.gridwidth = 1;
    con40.gridheight = 1;
    con40.fill = GridBagConstraints.BOTH;
    con40.weightx = 1.0d;
    con40.weighty = 1.0d;
    con40.anchor = GridBagConstraints.NORTH;
    gbLayout40.setConstraints(lbSpacer21, con40);
    pnFooter.add(lbSpacer21);
    // The footer's weighty 0 keeps it at its preferred height; fill BOTH still stretches it to the
    // root panel's full width.
    con0.gridx = 0;
    con0.gridy = 1;
    con0.gridwidth = 1;
    con0.gridheight = 1;
    con0.fill = GridBagConstraints.BOTH;
    con0.weightx = 1.0d;
    con0.weighty = 0.0d;
    con0.anchor = GridBagConstraints.NORTH;
    gbLayout0.setConstraints(pnFooter, con0);
    pnPanel0.add(pnFooter);

    // setContentPane replaces the dialog's default content pane with the root panel. pack then
    // sizes the dialog from the layouts' preferred sizes. pack must follow every add above; a
    // component added later would not be counted in the packed size.
    setContentPane(pnPanel0);
    pack();

  }

  /**
   * These public fields are assigned once in the constructor and are not final. Other code
   * attaches listeners to the buttons and check boxes and reads their state through them; none of
   * them is null after construction.
   */
  public JButton btAdd;
  public JButton btCancel;
  public JButton btRemove;
  public JButton btReplace;
  public JButton btSaveQuit;
  public JCheckBox cbAddSecYAxis;
  public JCheckBox cbDrawGridLines;
  public JCheckBox cbShowAxesLabels;
  public JCheckBox cbShowLegend;
  public JCheckBox cbShowXCoord;
  public JCheckBox cbShowYCoord;
  /**
   * The package-private spacer labels exist only as layout fillers. They hold blank text and take
   * part in no logic beyond reserving grid cells and weights.
   */
  JLabel lbSpacer26;
  JLabel lbSpacer27;
  JLabel lbSpacer36;
  JLabel lbSpacer29;
  JLabel lbSpacer30;
  JLabel lbSpacer31;
  JLabel lbSpacer32;
  JLabel lbSpacer33;
  JLabel lbSpacer34;
  JLabel lbSpacer35;
  JLabel lbSpacer23;
  JLabel lbSpacer24;
  JLabel lbSpacer22;
  JLabel lbSpacer25;
  JLabel lbSpacer28;
  /**
   * The header labels are public, so their text can be changed after construction; the dialog is
   * not repacked when that happens.
   */
  public JLabel lbColors;
  public JLabel lbCurrPlots;
  public JLabel lbData;
  public JLabel lbMaxPlotNo;
  /**
   * Each list is a raw JList with a fixed array model and single selection. getSelectedValue
   * returns one of the strings set in the constructor, or null when nothing is selected.
   */
  public JList lsColors;
  public JList lsCurrPlots;
  public JList lsData;
  /**
   * These spacers belong to the Graph Area tab: rows 3 to 13 and row 0 of column 1, plus columns 0
   * and 2 to 8 of row 0.
   */
  JLabel lbSpacer10;
  JLabel lbSpacer11;
  JLabel lbSpacer12;
  JLabel lbSpacer13;
  JLabel lbSpacer14;
  JLabel lbSpacer15;
  JLabel lbSpacer16;
  JLabel lbSpacer17;
  JLabel lbSpacer18;
  JLabel lbSpacer19;
  JLabel lbSpacer20;
  JLabel lbSpacer2;
  JLabel lbSpacer1;
  JLabel lbSpacer3;
  JLabel lbSpacer4;
  JLabel lbSpacer5;
  JLabel lbSpacer6;
  JLabel lbSpacer7;
  JLabel lbSpacer8;
  JLabel lbSpacer9;
  /**
   * These spacers belong to the Axes tab and mirror the Graph Area set, with rows 4 to 13 below
   * its third check box.
   */
  JLabel lbSpacer46;
  JLabel lbSpacer47;
  JLabel lbSpacer48;
  JLabel lbSpacer49;
  JLabel lbSpacer50;
  JLabel lbSpacer51;
  JLabel lbSpacer52;
  JLabel lbSpacer53;
  JLabel lbSpacer54;
  JLabel lbSpacer55;
  JLabel lbSpacer38;
  JLabel lbSpacer39;
  JLabel lbSpacer37;
  JLabel lbSpacer40;
  JLabel lbSpacer41;
  JLabel lbSpacer42;
  JLabel lbSpacer43;
  JLabel lbSpacer44;
  JLabel lbSpacer45;
  /**
   * lbSpacer21 is the wide footer spacer that pushes the two footer buttons right.
   */
  JLabel lbSpacer21;

  /**
   * The public panels are the tab contents and the root. pnPanel0 is also the dialog's content
   * pane after setContentPane.
   */
  public JPanel pnAxes;
  public JPanel pnFooter;
  public JPanel pnGraphArea;
  public JPanel pnPanel0;
  public JPanel pnPlot;

  /**
   * Tab indexes in tbpPanel0 are 0 for Graph Area, 1 for Plot and 2 for Axes, following the order
   * of the addTab calls.
   */
  public JTabbedPane tbpPanel0;

}
