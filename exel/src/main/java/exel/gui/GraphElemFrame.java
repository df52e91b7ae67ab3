/*
 * Builds a fixed Swing settings window for graph elements, entirely in its constructor. Three
 * GridBagLayout panels become the Graph Area, Plot and Axes tabs of one tabbed pane, which sits
 * above a footer row of two buttons inside a main GridBagLayout panel that serves as the content
 * pane. Each panel has its own layout and a single GridBagConstraints object, reset field by field
 * before every component is registered. Blank labels fill the unused grid cells so that extra
 * space is spread across rows and columns. The list choices come from fixed string arrays, no
 * listeners are attached here, and the frame is sized with pack but not shown.
 */
package exel.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Frame with the controls for setting the properties of the Graph Elements.
 * The settings are split over three tabs (graph area, plot and axes), with a
 * footer holding the Save &amp; Quit and Cancel buttons.
 */
public class GraphElemFrame extends JFrame {

    //part 1
    JPanel pnMain;
    /**
     * Holds the three settings panels. Tab indices follow the order of the addTab calls in the
     * constructor: 0 is Graph Area, 1 is Plot and 2 is Axes. Index 0 is the tab selected when the
     * frame first appears.
     */
    JTabbedPane tbpGraphTab;

    //part 2
    JPanel pnGraphArea;
    /**
     * Placed at column 1, row 1 of the Graph Area grid. No action command is set, so action events
     * from it report the box text, "Draw gridlines".
     */
    JCheckBox cbDrawGridLines;
    /**
     * Its action command is set to "Show Legend", which differs in case from its visible text
     * "Show legend". Any listener that compares commands must use the command string.
     */
    JCheckBox cbShowLegend;
    /**
     * These blank labels, together with lbSpacer2 below, fill column 1 at row 0 and from row 3 to
     * row 13. Each has weighty 1, so they soak up extra height instead of the checkbox rows.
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
    
    //part 2a for graphing area spacers
    JLabel lbSpacer1;
    /**
     * Together with lbSpacer1, these fill row 1 of the Graph Area at column 0 and at columns 2
     * through 8. That gives the grid nine columns, each carrying weightx 1.
     */
    JLabel lbSpacer3;
    JLabel lbSpacer4;
    JLabel lbSpacer5;
    JLabel lbSpacer6;
    JLabel lbSpacer7;
    JLabel lbSpacer8;
    JLabel lbSpacer9;

    //part 3
    JPanel pnPlot;
    JCheckBox cbAddSecYAxis;
    /**
     * Declared with the raw JList type although a JList<String> is stored. Calling
     * getSelectedValue through this field therefore yields Object, and callers must cast to
     * String.
     */
    JList lsData;
    JLabel lbData;
    /**
     * The Add, Remove and Replace buttons share column 5 of the Plot grid at rows 3, 5 and 7, with
     * blank labels in the rows between them.
     */
    JButton btAdd;
    JButton btRemove;
    /**
     * Spacers 26, 27, 24 and 28 take columns 4, 6, 0 and 8 at row 3, separating the content
     * columns 1, 3, 5 and 7. The remaining spacers fill the gaps in column 5 and at row 13.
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

    //part 3a for plot spacers
    JLabel lbSpacer23;
    JLabel lbSpacer24;

    JButton btReplace;
    /**
     * Single-selection list of fixed color names, shown in column 3 beside the data list.
     */
    JList lsColors;
    JLabel lbColors;
    /**
     * Starts with two sample entries from a fixed array and sits in column 7, under the Current
     * Plots caption and its hint.
     */
    JList lsCurrPlots;
    JLabel lbSpacer22;
    JLabel lbCurrPlots;
    /**
     * Hint text only. It sits in row 2, the same row as the Data and Colors captions.
     */
    JLabel lbMaxPlotNo;
    JLabel lbSpacer25;
    JLabel lbSpacer28;

    //part 4
    JPanel pnAxes;
    /**
     * cbBox3, cbBox9 and cbBox10 are the axis-label, x-coordinate and y-coordinate checkboxes,
     * placed in column 1, rows 1 to 3, of the Axes grid.
     */
    JCheckBox cbBox3;
    JCheckBox cbBox9;
    JCheckBox cbBox10;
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

    //part 4a for axes spacers
    JLabel lbSpacer38;
    JLabel lbSpacer39;
    JLabel lbSpacer37;
    JLabel lbSpacer40;
    JLabel lbSpacer41;
    JLabel lbSpacer42;
    JLabel lbSpacer43;
    JLabel lbSpacer44;
    JLabel lbSpacer45;
    
    //part 5
    JPanel pnFooter;
    /**
     * Save & Quit and Cancel sit in footer columns 1 and 2, to the right of the wide spacer
     * lbSpacer21 in column 0.
     */
    JButton btSaveQuit;
    JButton btCancel;

    //part 5a
    JLabel lbSpacer21;

    /**
     * Builds and lays out the whole frame in a fixed order: look and feel, the three tab panels,
     * the tabbed pane in the main panel, the footer, and finally the content pane and pack.
     */
    public GraphElemFrame() {
        super("TITLE");

        //try setting the Look and Feel to Windows
        try {
            // The look and feel is set before any component is created, so every component built
            // below picks up its UI delegates. UIManager state is global, so this also affects
            // Swing components created later elsewhere in the application. If the Windows class
            // cannot be loaded or is unsupported on this platform, the exception is swallowed and
            // the current look and feel stays in place.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (ClassNotFoundException ex) {

        } catch (InstantiationException ex) {

        } catch (IllegalAccessException ex) {

        } catch (UnsupportedLookAndFeelException ex) {

        }

        //main panels and its layout
        pnMain = new JPanel();
        // pnMain uses a two-row grid: the tabbed pane in row 0 and the footer panel in row 1.
        GridBagLayout glMain = new GridBagLayout();
        // One constraints object per layout is reused for every component. Because it carries over
        // the values left by the previous component, each block below reassigns all eight fields
        // before registering.
        GridBagConstraints gbcMain = new GridBagConstraints();
        pnMain.setLayout(glMain);

        //tabbed pane for three tabs for settings
        tbpGraphTab = new JTabbedPane();

        //graph tab panel
        pnGraphArea = new JPanel();
        // The Graph Area grid spans columns 0 to 8 and rows 0 to 13, with real controls only in
        // column 1, rows 1 and 2.
        GridBagLayout glGraphArea = new GridBagLayout();
        GridBagConstraints gbcGraphArea = new GridBagConstraints();
        pnGraphArea.setLayout(glGraphArea);

        //Part 2: elements of graph panel:
        //Grid Lines: checkbox
        cbDrawGridLines = new JCheckBox("Draw gridlines");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        // fill VERTICAL with anchor WEST keeps the checkbox at its preferred width, pinned to the
        // left edge of column 1, even when the column grows wider.
        gbcGraphArea.fill = GridBagConstraints.VERTICAL;
        gbcGraphArea.weightx = 1;
        // weighty is 0 here, yet row 1 still grows because the side spacers in the same row have
        // weighty 1. A row's weight is the largest weight among its single-row components.
        gbcGraphArea.weighty = 0;
        gbcGraphArea.anchor = GridBagConstraints.WEST;
        // setConstraints stores a copy of the constraints, so later changes to gbcGraphArea do not
        // move this checkbox. Without this call, the component would be laid out with the layout's
        // default constraints.
        glGraphArea.setConstraints(cbDrawGridLines, gbcGraphArea);
        pnGraphArea.add(cbDrawGridLines);

        //Show Legend: checkbox
        cbShowLegend = new JCheckBox("Show legend");
        cbShowLegend.setActionCommand("Show Legend");
        gbcGraphArea.gridx = 1;
        // Row 2 holds only this checkbox, with weighty 0, so it is the one Graph Area row that
        // never receives extra height.
        gbcGraphArea.gridy = 2;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.VERTICAL;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 0;
        gbcGraphArea.anchor = GridBagConstraints.WEST;
        glGraphArea.setConstraints(cbShowLegend, gbcGraphArea);
        pnGraphArea.add(cbShowLegend);

        //spacers for extra features to make more readable
        lbSpacer10 = new JLabel("     ");
        // The five-space text gives each blank label a small nonzero preferred size. Its row or
        // column therefore keeps a minimum gap even when the frame is packed tight.
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 3;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        // A weight of 1 makes every spacer claim a share of extra space. In this tab rows 0, 1 and
        // 3 to 13 all weigh 1, so 13 rows split extra height evenly at 1/13 each, while row 2 gets
        // none.
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer10, gbcGraphArea);
        pnGraphArea.add(lbSpacer10);

        lbSpacer11 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 4;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer11, gbcGraphArea);
        pnGraphArea.add(lbSpacer11);

        lbSpacer12 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 5;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer12, gbcGraphArea);
        pnGraphArea.add(lbSpacer12);

        lbSpacer13 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 6;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer13, gbcGraphArea);
        pnGraphArea.add(lbSpacer13);

        lbSpacer14 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 7;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer14, gbcGraphArea);
        pnGraphArea.add(lbSpacer14);

        lbSpacer15 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 8;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer15, gbcGraphArea);
        pnGraphArea.add(lbSpacer15);

        lbSpacer16 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 9;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer16, gbcGraphArea);
        pnGraphArea.add(lbSpacer16);

        lbSpacer17 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 10;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer17, gbcGraphArea);
        pnGraphArea.add(lbSpacer17);

        lbSpacer18 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 11;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer18, gbcGraphArea);
        pnGraphArea.add(lbSpacer18);

        lbSpacer19 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 12;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer19, gbcGraphArea);
        pnGraphArea.add(lbSpacer19);

        lbSpacer20 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        gbcGraphArea.gridy = 13;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer20, gbcGraphArea);
        pnGraphArea.add(lbSpacer20);

        lbSpacer2 = new JLabel("     ");
        gbcGraphArea.gridx = 1;
        // Placement depends on gridx and gridy, not on the order of add calls. This spacer is
        // added last but still lands at row 0, above the checkboxes, and gives the tab its top
        // margin.
        gbcGraphArea.gridy = 0;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer2, gbcGraphArea);
        pnGraphArea.add(lbSpacer2);
        
        //Part 2a: spacers for left and right side
        lbSpacer1 = new JLabel("");
        // This label has no text, and nothing else sits in column 0. The column therefore gets its
        // width only from its weightx share of extra space.
        gbcGraphArea.gridx = 0;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer1, gbcGraphArea);
        pnGraphArea.add(lbSpacer1);

        lbSpacer3 = new JLabel("     ");
        // Columns 2 to 8 each get one five-space spacer on row 1. With columns 0 and 1 that makes
        // nine columns of weight 1, so width beyond the preferred widths is split into ninths. The
        // checkbox column receives only one ninth of it.
        gbcGraphArea.gridx = 2;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer3, gbcGraphArea);
        pnGraphArea.add(lbSpacer3);

        lbSpacer4 = new JLabel("     ");
        gbcGraphArea.gridx = 3;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer4, gbcGraphArea);
        pnGraphArea.add(lbSpacer4);
        
        lbSpacer5 = new JLabel("     ");
        gbcGraphArea.gridx = 4;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer5, gbcGraphArea);
        pnGraphArea.add(lbSpacer5);
        
        lbSpacer6 = new JLabel("     ");
        gbcGraphArea.gridx = 5;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer6, gbcGraphArea);
        pnGraphArea.add(lbSpacer6);
        
        lbSpacer7 = new JLabel("     ");
        gbcGraphArea.gridx = 6;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer7, gbcGraphArea);
        pnGraphArea.add(lbSpacer7);
        
        lbSpacer8 = new JLabel("     ");
        gbcGraphArea.gridx = 7;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer8, gbcGraphArea);
        pnGraphArea.add(lbSpacer8);
        
        lbSpacer9 = new JLabel("     ");
        gbcGraphArea.gridx = 8;
        gbcGraphArea.gridy = 1;
        gbcGraphArea.gridwidth = 1;
        gbcGraphArea.gridheight = 1;
        gbcGraphArea.fill = GridBagConstraints.BOTH;
        gbcGraphArea.weightx = 1;
        gbcGraphArea.weighty = 1;
        gbcGraphArea.anchor = GridBagConstraints.NORTH;
        glGraphArea.setConstraints(lbSpacer9, gbcGraphArea);
        pnGraphArea.add(lbSpacer9);
        
        // Added first, so this panel becomes tab index 0.
        tbpGraphTab.addTab("Graph Area", pnGraphArea);

        //second tab for plot
        //tab part 1: plot
        pnPlot = new JPanel();
        GridBagLayout glPlot = new GridBagLayout();
        GridBagConstraints gbcPlot = new GridBagConstraints();
        pnPlot.setLayout(glPlot);

        //Part 3: Add second y-axis: checkbox on Plot tab
        cbAddSecYAxis = new JCheckBox("Add second y-axis");
        // The checkbox goes in row 14, below the lists spanning rows 3 to 12 and the spacer row
        // 13.
        gbcPlot.gridx = 1;
        gbcPlot.gridy = 14;
        // gridwidth 7 makes the cell span columns 1 to 7. With fill VERTICAL and anchor WEST, the
        // box stays left-aligned under the data list instead of stretching.
        gbcPlot.gridwidth = 7;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.VERTICAL;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 0;
        gbcPlot.anchor = GridBagConstraints.WEST;
        glPlot.setConstraints(cbAddSecYAxis, gbcPlot);
        pnPlot.add(cbAddSecYAxis);

        //Part 3: Data list 
        String[] dataArray = {"A Buss Voltage", "B Buss Voltage",
            "Battery Current", "Battery Voltage", "Inverter Current", "Inverter Voltage",
            "Output VA", "Utility Voltage"};

        // The list model is built from the array and offers no add or remove methods. Changing the
        // items shown means installing a different model.
        lsData = new JList<String>(dataArray);
        // SINGLE_SELECTION allows at most one selected item. getSelectedIndex returns that index,
        // or -1 when nothing is selected.
        lsData.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The scroll pane, not the list, is the child of pnPlot, so the constraints below are
        // registered for scrDataArray. Constraints set on lsData would have no effect, because its
        // parent is the scroll pane's viewport.
        JScrollPane scrDataArray = new JScrollPane(lsData);

        gbcPlot.gridx = 1;
        gbcPlot.gridy = 3;
        gbcPlot.gridwidth = 1;
        // gridheight 10 makes the data list span rows 3 to 12, the same rows as the colors and
        // current-plots lists. All three lists therefore line up at top and bottom.
        gbcPlot.gridheight = 10;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(scrDataArray, gbcPlot);
        pnPlot.add(scrDataArray);

        //label for data
        lbData = new JLabel("Data");
        // The caption sits in row 2, directly above the list it names. lbColors and lbMaxPlotNo
        // share this row in columns 3 and 7.
        gbcPlot.gridx = 1;
        gbcPlot.gridy = 2;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbData, gbcPlot);
        pnPlot.add(lbData);

        //Button for adding to current plots
        btAdd = new JButton("Add");
        // Column 5, row 3 aligns the Add button with the top row of the lists.
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 3;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        // weighty 0 with fill BOTH lets the button widen with column 5. It also keeps rows 5 and
        // 7, which hold only a button among single-row components, from taking their own share of
        // extra height.
        gbcPlot.weighty = 0;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(btAdd, gbcPlot);
        pnPlot.add(btAdd);

        //Button for removing from current plots
        btRemove = new JButton("Remove");
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 5;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 0;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(btRemove, gbcPlot);
        pnPlot.add(btRemove);

        //spacers for extra features
        lbSpacer26 = new JLabel("     ");
        // Empty column 4 separates the colors list in column 3 from the buttons in column 5.
        // lbSpacer27 does the same in column 6, before the current-plots list.
        gbcPlot.gridx = 4;
        gbcPlot.gridy = 3;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer26, gbcPlot);
        pnPlot.add(lbSpacer26);

        lbSpacer27 = new JLabel("     ");
        gbcPlot.gridx = 6;
        gbcPlot.gridy = 3;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer27, gbcPlot);
        pnPlot.add(lbSpacer27);

        // Row 13 keeps a gap between the bottom of the lists at row 12 and the checkbox in row 14.
        lbSpacer36 = new JLabel("     ");
        gbcPlot.gridx = 1;
        gbcPlot.gridy = 13;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer36, gbcPlot);
        pnPlot.add(lbSpacer36);

        // Spacers at column 5, rows 4, 6 and 8 to 12, fill the cells around the buttons so that
        // the rows between and below them carry weight 1.
        lbSpacer29 = new JLabel("     ");
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 4;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer29, gbcPlot);
        pnPlot.add(lbSpacer29);

        lbSpacer30 = new JLabel("     ");
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 6;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer30, gbcPlot);
        pnPlot.add(lbSpacer30);

        lbSpacer31 = new JLabel("     ");
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 8;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer31, gbcPlot);
        pnPlot.add(lbSpacer31);

        lbSpacer32 = new JLabel("     ");
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 9;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer32, gbcPlot);
        pnPlot.add(lbSpacer32);

        lbSpacer33 = new JLabel("     ");
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 10;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer33, gbcPlot);
        pnPlot.add(lbSpacer33);

        lbSpacer34 = new JLabel("     ");
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 11;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer34, gbcPlot);
        pnPlot.add(lbSpacer34);

        lbSpacer35 = new JLabel("     ");
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 12;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer35, gbcPlot);
        pnPlot.add(lbSpacer35);
        
        //Part 3a: Spacers at top and side of tab
        lbSpacer23 = new JLabel("     ");
        // lbSpacer23 at row 1 and lbSpacer22 at row 0, both in column 1, put two blank rows above
        // the Data caption at row 2.
        gbcPlot.gridx = 1;
        gbcPlot.gridy = 1;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer23, gbcPlot);
        pnPlot.add(lbSpacer23);

        lbSpacer24 = new JLabel("     ");
        // The only component in column 0, so it alone gives the Plot tab its left margin.
        gbcPlot.gridx = 0;
        gbcPlot.gridy = 3;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer24, gbcPlot);
        pnPlot.add(lbSpacer24);

        //Button for replacing a current plot
        btReplace = new JButton("Replace");
        // Replace sits at row 7, with spacer rows 4 and 6 around Remove, so the three buttons are
        // evenly spaced in column 5.
        gbcPlot.gridx = 5;
        gbcPlot.gridy = 7;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 0;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(btReplace, gbcPlot);
        pnPlot.add(btReplace);

        //single selection list of colors
        String[] colorData = {"Blue", "Green", "Orange", "Purple",
            "Red", "Yellow"};

        // Same pattern as the data list: a fixed array, single selection, and a scroll pane that
        // is the component actually laid out.
        lsColors = new JList<String>(colorData);
        lsColors.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrColorData = new JScrollPane(lsColors);

        // Occupies column 3, rows 3 to 12, between spacer columns 2 and 4.
        gbcPlot.gridx = 3;
        gbcPlot.gridy = 3;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 10;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(scrColorData, gbcPlot);
        pnPlot.add(scrColorData);

        //label for colors:
        lbColors = new JLabel("Colors");
        gbcPlot.gridx = 3;
        gbcPlot.gridy = 2;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbColors, gbcPlot);
        pnPlot.add(lbColors);

        //An example currently plotted
        String[] PlotsusedArray = {"Battery Current in Blue", "Battery Voltage in Red"};

        // Each sample entry names an item from the data list and one from the color list. The
        // array has two entries, so the list starts with two rows.
        lsCurrPlots = new JList<String>(PlotsusedArray);
        lsCurrPlots.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrPlotsusedArray = new JScrollPane(lsCurrPlots);

        // Column 7, rows 3 to 12, mirrors the other two lists. Column 8 to its right holds only
        // lbSpacer28 as the right margin.
        gbcPlot.gridx = 7;
        gbcPlot.gridy = 3;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 10;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(scrPlotsusedArray, gbcPlot);
        pnPlot.add(scrPlotsusedArray);

        //Space
        lbSpacer22 = new JLabel("     ");
        // Top margin of the Plot tab at row 0.
        gbcPlot.gridx = 1;
        gbcPlot.gridy = 0;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer22, gbcPlot);
        pnPlot.add(lbSpacer22);

        //Current plots
        lbCurrPlots = new JLabel("Current Plots");
        // Rows 1 and 2 of column 7 stack the caption and the hint above the current-plots list.
        // This column's header is therefore one row taller than the single captions of columns 1
        // and 3.
        gbcPlot.gridx = 7;
        gbcPlot.gridy = 1;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbCurrPlots, gbcPlot);
        pnPlot.add(lbCurrPlots);
        
        //hint on the maximum number of plots
        lbMaxPlotNo = new JLabel("(Select to maximum of 4)");
        gbcPlot.gridx = 7;
        gbcPlot.gridy = 2;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbMaxPlotNo, gbcPlot);
        pnPlot.add(lbMaxPlotNo);

        //spacers
        lbSpacer25 = new JLabel("     ");
        // Unlike the other Plot spacers, this one uses fill VERTICAL. Its five-space text still
        // sets the minimum width of column 2 between the data and colors lists.
        gbcPlot.gridx = 2;
        gbcPlot.gridy = 2;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.VERTICAL;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer25, gbcPlot);
        pnPlot.add(lbSpacer25);

        lbSpacer28 = new JLabel("     ");
        gbcPlot.gridx = 8;
        gbcPlot.gridy = 3;
        gbcPlot.gridwidth = 1;
        gbcPlot.gridheight = 1;
        gbcPlot.fill = GridBagConstraints.BOTH;
        gbcPlot.weightx = 1;
        gbcPlot.weighty = 1;
        gbcPlot.anchor = GridBagConstraints.NORTH;
        glPlot.setConstraints(lbSpacer28, gbcPlot);
        pnPlot.add(lbSpacer28);

        //Add pnPlot to the tabbed pane
        tbpGraphTab.addTab("Plot", pnPlot);

        //third tab panel for axes
        pnAxes = new JPanel();
        // The Axes grid follows the Graph Area pattern: three checkboxes in column 1, rows 1 to 3,
        // with spacers below them and across row 1.
        GridBagLayout glAxes = new GridBagLayout();
        GridBagConstraints gbcAxes = new GridBagConstraints();
        pnAxes.setLayout(glAxes);

        //addaxis lables: checkbox
        cbBox3 = new JCheckBox("Show axes labels");
        // The action command "Show Axis labels" differs from the box text "Show axes labels".
        // cbBox9 and cbBox10 set none, so their commands default to their own texts.
        cbBox3.setActionCommand("Show Axis labels");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.VERTICAL;
        gbcAxes.weightx = 1;
        // weighty is 0 here. Rows 2 and 3 hold only checkboxes, so they keep their preferred
        // height, while row 1 grows with its side spacers.
        gbcAxes.weighty = 0;
        gbcAxes.anchor = GridBagConstraints.WEST;
        glAxes.setConstraints(cbBox3, gbcAxes);
        pnAxes.add(cbBox3);

        //x-coord:checkbox at tab 3 
        cbBox9 = new JCheckBox("Show x-coordinates");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 2;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.VERTICAL;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 0;
        gbcAxes.anchor = GridBagConstraints.WEST;
        glAxes.setConstraints(cbBox9, gbcAxes);
        pnAxes.add(cbBox9);

        //y-coord: checkbox at tab 3 
        cbBox10 = new JCheckBox("Show y-coordinates");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 3;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.VERTICAL;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 0;
        gbcAxes.anchor = GridBagConstraints.WEST;
        glAxes.setConstraints(cbBox10, gbcAxes);
        pnAxes.add(cbBox10);

        //spacers below the checkboxes
        lbSpacer46 = new JLabel("     ");
        // Spacers in column 1, rows 4 to 13, push the checkboxes to the top. Counting rows 0 and 1
        // as well, twelve rows weigh 1, and each takes one twelfth of the extra height.
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 4;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer46, gbcAxes);
        pnAxes.add(lbSpacer46);

        lbSpacer47 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 5;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer47, gbcAxes);
        pnAxes.add(lbSpacer47);

        lbSpacer48 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 6;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer48, gbcAxes);
        pnAxes.add(lbSpacer48);

        lbSpacer49 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 7;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer49, gbcAxes);
        pnAxes.add(lbSpacer49);

        lbSpacer50 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 8;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer50, gbcAxes);
        pnAxes.add(lbSpacer50);

        lbSpacer51 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 9;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer51, gbcAxes);
        pnAxes.add(lbSpacer51);

        lbSpacer52 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 10;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer52, gbcAxes);
        pnAxes.add(lbSpacer52);

        lbSpacer53 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 11;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer53, gbcAxes);
        pnAxes.add(lbSpacer53);

        lbSpacer54 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 12;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer54, gbcAxes);
        pnAxes.add(lbSpacer54);

        lbSpacer55 = new JLabel("     ");
        gbcAxes.gridx = 1;
        gbcAxes.gridy = 13;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer55, gbcAxes);
        pnAxes.add(lbSpacer55);
        
        //Part 4a: Spacers at top and sides of the tab: 
        lbSpacer38 = new JLabel("     ");
        gbcAxes.gridx = 1;
        // Row 0 spacer gives the Axes tab its top margin above the first checkbox.
        gbcAxes.gridy = 0;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer38, gbcAxes);
        pnAxes.add(lbSpacer38);

        lbSpacer39 = new JLabel("     ");
        gbcAxes.gridx = 2;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer39, gbcAxes);
        pnAxes.add(lbSpacer39);
        
        lbSpacer37 = new JLabel("");
        // An empty label, like lbSpacer1 on the Graph Area tab. Column 0 has no text width and
        // gets space only through its weight.
        gbcAxes.gridx = 0;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer37, gbcAxes);
        pnAxes.add(lbSpacer37);
        
        lbSpacer40 = new JLabel("     ");
        gbcAxes.gridx = 3;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer40, gbcAxes);
        pnAxes.add(lbSpacer40);
        
        lbSpacer41 = new JLabel("     ");
        gbcAxes.gridx = 4;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer41, gbcAxes);
        pnAxes.add(lbSpacer41);
        
        lbSpacer42 = new JLabel("     ");
        gbcAxes.gridx = 5;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer42, gbcAxes);
        pnAxes.add(lbSpacer42);
        
        lbSpacer43 = new JLabel("     ");
        gbcAxes.gridx = 6;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer43, gbcAxes);
        pnAxes.add(lbSpacer43);
        
        lbSpacer44 = new JLabel("     ");
        gbcAxes.gridx = 7;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer44, gbcAxes);
        pnAxes.add(lbSpacer44);
        
        lbSpacer45 = new JLabel("     ");
        gbcAxes.gridx = 8;
        gbcAxes.gridy = 1;
        gbcAxes.gridwidth = 1;
        gbcAxes.gridheight = 1;
        gbcAxes.fill = GridBagConstraints.BOTH;
        gbcAxes.weightx = 1;
        gbcAxes.weighty = 1;
        gbcAxes.anchor = GridBagConstraints.NORTH;
        glAxes.setConstraints(lbSpacer45, gbcAxes);
        pnAxes.add(lbSpacer45);
        
        // Added third, so the Axes tab has index 2.
        tbpGraphTab.addTab("Axes", pnAxes);

        //add tabbed pane tp main panel, pnMain with constraints
        gbcMain.gridx = 0;
        // The tabbed pane takes cell (0, 0) of the main grid and fills it in both directions.
        gbcMain.gridy = 0;
        gbcMain.gridwidth = 1;
        gbcMain.gridheight = 1;
        gbcMain.fill = GridBagConstraints.BOTH;
        gbcMain.weightx = 1.0;
        // weighty 1 here, against the footer's 0, sends all extra frame height to the tabbed pane
        // when the window is resized.
        gbcMain.weighty = 1.0;
        gbcMain.anchor = GridBagConstraints.NORTH;
        glMain.setConstraints(tbpGraphTab, gbcMain);
        pnMain.add(tbpGraphTab);

        //Part 5: Footer components: Save quit and cancel buttons aligned east
        pnFooter = new JPanel();
        // The footer has one row and three columns: spacer, Save & Quit, Cancel.
        GridBagLayout footLayout = new GridBagLayout();
        GridBagConstraints gbcFoot = new GridBagConstraints();
        pnFooter.setLayout(footLayout);
        //add save at bottom of frame pane
        btSaveQuit = new JButton("Save & Quit");
        // Save & Quit in column 1 and Cancel in column 2 keep that left-to-right order whatever
        // order they are added in.
        gbcFoot.gridx = 1;
        gbcFoot.gridy = 0;
        gbcFoot.gridwidth = 1;
        gbcFoot.gridheight = 1;
        gbcFoot.fill = GridBagConstraints.VERTICAL;
        gbcFoot.weightx = 1;
        gbcFoot.weighty = 0;
        // anchor EAST with fill VERTICAL keeps each button at its preferred width on the right
        // side of its cell. All three footer columns weigh 1, so extra width is shared three ways.
        gbcFoot.anchor = GridBagConstraints.EAST;
        footLayout.setConstraints(btSaveQuit, gbcFoot);
        pnFooter.add(btSaveQuit);

        //add cancel next to save button at footer of frame
        btCancel = new JButton("Cancel");
        gbcFoot.gridx = 2;
        gbcFoot.gridy = 0;
        gbcFoot.gridwidth = 1;
        gbcFoot.gridheight = 1;
        gbcFoot.fill = GridBagConstraints.VERTICAL;
        gbcFoot.weightx = 1;
        gbcFoot.weighty = 0;
        gbcFoot.anchor = GridBagConstraints.EAST;
        footLayout.setConstraints(btCancel, gbcFoot);
        pnFooter.add(btCancel);

        //Part 5a: Space for footer
        lbSpacer21 = new JLabel("                                                            ");
        gbcFoot.gridx = 0;
        gbcFoot.gridy = 0;
        gbcFoot.gridwidth = 1;
        gbcFoot.gridheight = 1;
        gbcFoot.fill = GridBagConstraints.BOTH;
        // This spacer has weighty 1, but the footer's row in pnMain weighs 0. The footer panel
        // therefore stays at its preferred height, and this weight has no visible effect.
        gbcFoot.weightx = 1;
        gbcFoot.weighty = 1;
        gbcFoot.anchor = GridBagConstraints.NORTH;
        footLayout.setConstraints(lbSpacer21, gbcFoot);
        pnFooter.add(lbSpacer21);

        //add pnFooter to main
        gbcMain.gridx = 0;
        // The footer goes in row 1, under the tabbed pane, and stretches across the full width.
        gbcMain.gridy = 1;
        gbcMain.gridwidth = 1;
        gbcMain.gridheight = 1;
        gbcMain.fill = GridBagConstraints.BOTH;
        gbcMain.weightx = 1.0;
        // weighty 0 keeps the footer at its preferred height however tall the frame becomes.
        gbcMain.weighty = 0.0;
        gbcMain.anchor = GridBagConstraints.NORTH;
        glMain.setConstraints(pnFooter, gbcMain);
        pnMain.add(pnFooter);

        //set the content and size the frame
        this.setContentPane(pnMain);
        // pack sizes the frame to the preferred size of everything added above, so it must remain
        // the last step. The frame is not made visible here: the caller must call
        // setVisible(true). No close operation is set, so closing the window only hides it.
        this.pack();
    }
}
