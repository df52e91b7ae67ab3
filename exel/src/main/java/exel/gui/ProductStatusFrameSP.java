/*
 * Builds a single status window from AWT and Swing components. It has a root panel with a header
 * strip, a tabbed pane holding one Textual Display tab, and a footer with colored legend labels
 * and command buttons. The constructor does all the work in one pass: it creates each component,
 * stores it in a public field, registers its GridBagConstraints with the layout of the panel that
 * will hold it, and adds it to that panel. No listeners, timers or data sources are attached here;
 * the components are public fields so code outside the class can change label text and colors,
 * read the limit fields and attach handlers. Each panel reuses one GridBagConstraints object for
 * all its children, so a constraint field not reset before a child carries over from the previous
 * one. The two private addComponent helpers follow the same set-then-add pattern and overwrite the
 * constraints object they are given.
 */
package exel.gui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Extends the AWT Frame rather than a Swing JFrame, yet most children are Swing panels, text
 * fields and check boxes mixed with AWT Label and Button instances. The only code is the
 * constructor and two layout helpers, so all state lives in these public fields and in the
 * component tree they point into.
 */
public class ProductStatusFrameSP extends Frame {

    public JPanel emptyPanel1, emptyPanel2;

    /**
     * Root container for the whole window, laid out by GridBagLayout as one column of three rows:
     * header at row 0, tabbed pane at row 1 and footer at row 2. It is the only child the
     * constructor adds to the Frame itself.
     */
    public JPanel pnJPanel0;
    /**
     * Header strip at row 0 of the root panel; it holds only lbHeaderLabel1 and gets no extra
     * height when the window grows.
     */
    public JPanel pnHeader;
    public java.awt.Label lbHeaderLabel1;
    /**
     * Footer strip at row 2 of the root panel. Row 0 of its own grid holds the legend labels and
     * buttons, and lbFooter4 sits in row 1 beneath the legends.
     */
    public JPanel pnFooter;
    /**
     * Legend labels in the footer, each with fixed text padded by spaces and a solid background:
     * green for Good, red for Fail, yellow for Idle. The yellow matches the starting background of
     * every NA data label in the tab.
     */
    public java.awt.Label lbFooter1, lbFooter2, lbFooter3;
    /**
     * Plain AWT buttons at the right end of the footer. The constructor registers no
     * ActionListener on them, so clicks do nothing until a listener is added through these fields.
     */
    public java.awt.Button btChangeIP, btClose;
    /**
     * Tabbed pane at row 1 of the root panel; the constructor gives it exactly one tab,
     * pnJPanel16, titled Textual Display.
     */
    public JTabbedPane tbpJPanel0;

    public JPanel pnJPanel15;

    public JPanel pnJPanel23;

    /**
     * Contains the objects for the Textual Display tab.
     */
    public JPanel pnJPanel16;
    public JPanel pnJPanel17; // readings
    public java.awt.Label lbLabel73;
    //Line1
    public JPanel pnJPanel33;
    public java.awt.Label lbLabel143;
    public java.awt.Label lbLabel145;
    public java.awt.Label lbLabel147;
    public java.awt.Label lbLabel149;
    /**
     * Editable low-limit boxes for the Line1 readings, in column 1 of pnJPanel33, rows 1 to 4, in
     * the order inverter voltage, output current, output VA, utility voltage. They start empty,
     * and nothing in this class parses or checks what is typed.
     */
    public JTextField tfInvVoltLow1, tfInvCurrLow1, tfOutputVALow1, tfUtilVoltLow1;
    /**
     * Data cells for Line1 in column 2 of pnJPanel33, in the same row order as the limit boxes;
     * each starts as a padded NA on a yellow background.
     */
    public java.awt.Label lbInvVolt1;
    public java.awt.Label lbInvCurr1;
    public java.awt.Label lbOutputVA1;
    public java.awt.Label lbUtilVolt1;
    /**
     * High-limit boxes for Line1 in column 3 of pnJPanel33, rows 1 to 4, matching the low-limit
     * boxes row for row.
     */
    public JTextField tfInvVoltHigh1, tfInvCurrHigh1, tfOutputVAHigh1, tfUtilVoltHigh1;
    public java.awt.Label lbLine1;
    public java.awt.Label lbLowLimit1;
    public java.awt.Label lbData1;
    public java.awt.Label lbHighLimit1;
    //LineL (Line L)
    public JPanel pnJPanel34;
    public java.awt.Label lbLabel177;
    public java.awt.Label lbLabel178;
    public java.awt.Label lbLabel179;
    public java.awt.Label lbLabel180;
    /**
     * Line L copies of the Line1 limit boxes and data cells, with the same column and row
     * arrangement but held in pnJPanel34.
     */
    public JTextField tfInvVoltLowL, tfInvCurrLowL, tfOutputVALowL, tfUtilVoltLowL;
    public java.awt.Label lbInvVoltL;
    public java.awt.Label lbInvCurrL;
    public java.awt.Label lbOutputVAL;
    public java.awt.Label lbUtilVoltL;
    public JTextField tfInvVoltHighL, tfInvCurrHighL, tfOutputVAHighL, tfUtilVoltHighL;
    public java.awt.Label lbLineL;
    public java.awt.Label lbLowLimitL;
    public java.awt.Label lbDataL;
    public java.awt.Label lbHighLimitL;

    //Line2
    public JPanel pnJPanel36;
    public java.awt.Label lbLabel201;
    public java.awt.Label lbLabel202;
    public java.awt.Label lbLabel203;
    public java.awt.Label lbLabel204;
    public JTextField tfInvVoltLow2, tfInvCurrLow2, tfOutputVALow2, tfUtilVoltLow2;
    public java.awt.Label lbInvVolt2;
    public java.awt.Label lbInvCurr2;
    public java.awt.Label lbOutputVA2;
    public java.awt.Label lbUtilVolt2;
    public JTextField tfInvVoltHigh2, tfInvCurrHigh2, tfOutputVAHigh2, tfUtilVoltHigh2;
    public java.awt.Label lbLine2a;
    public java.awt.Label lbLowLimit2;
    public java.awt.Label lbData2;
    public java.awt.Label lbHighLimit2;
    /**
     * A Swing JLabel, unlike the AWT labels around it. It is placed in row 1 of the footer grid,
     * spans the three legend columns and starts as a single space.
     */
    public JLabel lbFooter4;

    //Battery
    public JPanel pnJPanel44;
    /**
     * Blank label that occupies the top-left header cell of the battery grid, so column 0 has an
     * entry in row 0.
     */
    public java.awt.Label lbLabel354;
    public java.awt.Label lbLowLimit;
    public java.awt.Label lbData;
    public java.awt.Label lbHighLimit;
    public java.awt.Label lbLabel362;
    /**
     * Low-limit box for battery voltage, at column 1, row 1 of pnJPanel44.
     */
    public JTextField tfBattVoltLow;
    //battery voltages
    public java.awt.Label lbLabel364;
    public java.awt.Label lbLabel366;
    public java.awt.Label lbLabel368;
    public java.awt.Label lbLabel370;
    /**
     * Battery data cells in column 2 of pnJPanel44, rows 1 to 4, in the order battery voltage,
     * battery current, A buss, B buss; each starts as NA on yellow.
     */
    public java.awt.Label lbBattVolt;
    public java.awt.Label lbBattCurr;
    public java.awt.Label lbABussVolt;
    public java.awt.Label lbBBussVolt;
    /**
     * Low-limit boxes in column 1 and high-limit boxes in column 3 of the battery grid, one per
     * row from 1 to 4, in the same order as the data cells.
     */
    public JTextField tfBattCurrLow, tfABussVoltLow, tfBBussVoltLow;
    public JTextField tfBattVoltHigh, tfBattCurrHigh, tfABussVoltHigh, tfBBussVoltHigh;

    /**
     * Contains the objects for the User Controls display.
     */
    public JPanel pnJPanel19; // User Controls
    /**
     * Groups the module On and Off toggle buttons so that selecting one deselects the other.
     * Unlike the other fields it has package access.
     */
    ButtonGroup rbgJPanel19;
    public java.awt.Label lbLabel117, lbLabel125, lbLabel126, lbLabel127;
    /**
     * Mutually exclusive toggle pair for the module. On starts selected, and each button carries a
     * trimmed action command, On or Off, rather than its padded text.
     */
    public JToggleButton tbtModOn, tbtModOff;
    /**
     * Status labels of the User Controls panel. lbMode starts as Poll and the toggle status labels
     * start as None, all on a white background.
     */
    public java.awt.Label lbLabel128, lbLabel129, lbMode, lbModOnOff, lbToggleCC1, lbTogglePS;
    /**
     * AWT buttons of the User Controls panel. Mode, Run and Stop sit in row 6, and the toggle
     * buttons share the action command Toggle 1 Or 2.
     */
    public java.awt.Button btMode, btRun, btStop, btToggleCC1;
    public java.awt.Label lbLabel139;
    public java.awt.Button btToggleCC2;
    public java.awt.Label lbToggleCC2;
    public java.awt.Button btTogglePS;

    /**
     * Contains the objects for the Alarm Statuses display.
     */
    public JPanel pnJPanel38; // Alarm States
    public java.awt.Label lbLabel227, lbLabel228, lbLabel229, lbLabel230, lbLabel237;
    public java.awt.Label lbLine1a, lbPowMod1, lbPowModTemp1, lbCtrlCardStat1, lbCtrlCardTemp1;
    public java.awt.Label lbLabel258, lbLabel259, lbLabel260, lbLowDCVolt1, lbABuss, lbBBuss;
    public java.awt.Label lbLine2, lbLabel268, lbLabel270, lbLabel272, lbLabel274,
            lbLabel276, lbPowMod2, lbPowModTemp2, lbCtrlCardStat2, lbCtrlCardTemp2, lbLowDCVolt2;

    /**
     * Contains the objects for the Major Failures display.
     */
    public JPanel pnJPanel40; // Major Failures
    /**
     * Major Failures captions in column 0, with the breaker and system output cells in column 1;
     * both cells start as NA on yellow.
     */
    public java.awt.Label lbLabel290, lbLabel291, lbLabel292, lbBreaker, lbSysOut;

    /**
     * Contains the objects for the Overall System display.
     */
    public JPanel pnJPanel46; // Overall System
    /**
     * Caption and data-state label of the Overall System strip; lbDataState starts as red text on
     * black saying the data is inconsistent.
     */
    public java.awt.Label lbLabel377, lbDataState;
    /**
     * Elapsed-time label, padded with trailing spaces that widen its preferred size beyond its
     * visible text.
     */
    public java.awt.Label lbElapTime;

    /**
     * Overall status cell beside the Overall System caption. It starts as NA on yellow and has a
     * wide right inset that pushes the rest of that strip to the right.
     */
    public java.awt.Label lbOverSys;

    /**
     * Hidden, disabled button in the empty space of the Overall System display.
     */
    public java.awt.Button btBut68;

    /**
     * Logging check boxes with constraints in row 7 of the User Controls grid; cbLogNorm starts
     * checked and cbViewLog unchecked.
     */
    public JCheckBox cbViewLog, cbLogNorm;

    /**
     * About button at column 3 of the footer, to the left of Change IP and Close.
     */
    public java.awt.Button btAbout;

    /**
     * Three extra Line1 rows, for frequency, output AC voltage and board temperature. They are
     * laid out like rows 1 to 4 of pnJPanel33 but created later, inside the battery block, through
     * the addComponent helpers.
     */
    public Label lbLabel500;
    public JTextField tfFreqLow1;
    public Label lbFreq1;
    public JTextField tfFreqHigh1;
    public Label lbLabel501;
    public JTextField tfOutACVLow1;
    public Label lbOutACV1;
    public JTextField tfOutACVHigh1;
    public Label lbLabel502;
    public JTextField tfBoardTempLow1;
    public Label lbBoardTemp1;
    public JTextField tfBoardTempHigh1;

    /**
     * Builds the whole component tree in one pass: root panel, header and footer, then the Textual
     * Display tab with its Readings, User Controls, Alarm States, Major Failures and Overall
     * System panels, and finally the tab pane and the root panel itself. Order within a panel does
     * not decide position, because GridBagLayout places children by gridx and gridy. The look and
     * feel, however, has to be set before any Swing component exists.
     */
    public ProductStatusFrameSP() {
        // The window title is the fixed text TITLE. The constructor neither sizes, packs nor shows
        // the frame, so nothing appears until a caller does that.
        super("TITLE");

        try {
            // Installs the Windows look and feel before any Swing component below is created, so
            // those components pick up its UI delegates; the AWT Label and Button instances are
            // drawn by the platform and are not affected. Where that class is absent or
            // unsupported, as on non-Windows systems, the exception is caught and ignored, and the
            // look and feel already in effect stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        catch (UnsupportedLookAndFeelException unsupportedLookAndFeelException) {
        }
        catch (ClassNotFoundException classNotFoundException) {
        }
        catch (InstantiationException instantiationException) {
        }
        catch (IllegalAccessException illegalAccessException) {
        }

        {
            // Root panel, built first so the header, footer and tab pane can be added to it as
            // soon as each one is finished.
            pnJPanel0 = new JPanel();
            GridBagLayout grb = new GridBagLayout();
            // One constraints object serves the header, footer and tab pane in turn. GridBagLayout
            // stores its own copy on each setConstraints call, so later changes to gr affect only
            // components registered afterward.
            GridBagConstraints gr = new GridBagConstraints();

            pnJPanel0.setLayout(grb);
            {
                pnHeader = new JPanel();
                GridBagLayout grb1 = new GridBagLayout();
                GridBagConstraints gr1 = new GridBagConstraints();

                pnHeader.setLayout(grb1);

                // Placeholder of a single space, so the header starts out visually blank.
                lbHeaderLabel1 = new Label(" ");
                // Sets the component name to the four-letter string null, not a null reference, so
                // getName returns that text.
                lbHeaderLabel1.setName("null");
                gr1.gridx = 0;
                gr1.gridy = 0;
                gr1.gridwidth = 1;
                gr1.gridheight = 1;
                // Vertical fill with a west anchor keeps the label at its preferred width against
                // the left edge, while letting it stretch to the height of the row.
                gr1.fill = gr1.VERTICAL;
                gr1.weightx = 1.0;
                gr1.weighty = 1.0;
                gr1.anchor = gr1.WEST;

                grb1.setConstraints(lbHeaderLabel1, gr1);
                pnHeader.add(lbHeaderLabel1);

                gr.gridx = 0;
                gr.gridy = 0;
                gr.gridwidth = 1;
                gr.gridheight = 1;
                gr.fill = gr.BOTH;
                gr.weightx = 1.0;
                // Zero vertical weight keeps the header at its preferred height; the tab pane row,
                // with weight 1, takes all extra height when the window grows.
                gr.weighty = 0.0;
                gr.anchor = gr.NORTH;

                grb.setConstraints(pnHeader, gr);
                pnJPanel0.add(pnHeader);
            }

            {
                // Footer panel with its own GridBagLayout; one constraints object, gr2, is reused
                // for all seven of its children.
                pnFooter = new JPanel();
                GridBagLayout grb2 = new GridBagLayout();
                GridBagConstraints gr2 = new GridBagConstraints();

                pnFooter.setLayout(grb2);

                lbFooter1 = new java.awt.Label("     Good     ");
                // A pure green background marks the Good legend.
                lbFooter1.setBackground(new Color(0, 255, 0));
                gr2.gridx = 0;
                gr2.gridy = 0;
                gr2.gridwidth = 1;
                gr2.gridheight = 1;
                gr2.fill = gr2.BOTH;
                gr2.weightx = 1.0;
                gr2.weighty = 1.0;
                gr2.anchor = gr2.NORTH;
                // Insets are given as top, left, bottom, right, so (0, 0, 0, 15) leaves a 15-pixel
                // gap on the right, separating this legend from the next.
                gr2.insets = new Insets(0, 0, 0, 15);

                grb2.setConstraints(lbFooter1, gr2);
                pnFooter.add(lbFooter1);

                lbFooter2 = new java.awt.Label("      Fail      ");
                // A pure red background marks the Fail legend.
                lbFooter2.setBackground(new Color(255, 0, 0));
                gr2.gridx = 1;
                gr2.gridy = 0;
                gr2.gridwidth = 1;
                gr2.gridheight = 1;
                gr2.fill = gr2.BOTH;
                gr2.weightx = 1.0;
                gr2.weighty = 1.0;
                gr2.anchor = gr2.NORTH;
                gr2.insets = new Insets(0, 0, 0, 15);

                grb2.setConstraints(lbFooter2, gr2);
                pnFooter.add(lbFooter2);

                lbFooter3 = new java.awt.Label("      Idle      ");
                // A red plus green mix gives the yellow of the Idle legend, the same color the NA
                // data cells start with.
                lbFooter3.setBackground(new Color(255, 255, 0));
                gr2.gridx = 2;
                gr2.gridy = 0;
                gr2.gridwidth = 1;
                gr2.gridheight = 1;
                gr2.fill = gr2.BOTH;
                gr2.weightx = 1.0;
                gr2.weighty = 1.0;
                gr2.anchor = gr2.NORTH;
                // The much larger 220-pixel right inset opens a gap between the last legend and
                // the buttons in columns 3 to 5.
                gr2.insets = new Insets(0, 0, 0, 220);

                grb2.setConstraints(lbFooter3, gr2);
                pnFooter.add(lbFooter3);

                btAbout = new java.awt.Button("About...");
                gr2.gridx = 3;
                gr2.gridy = 0;
                gr2.gridwidth = 1;
                gr2.gridheight = 1;
                // Buttons fill only vertically and anchor east, so each keeps its preferred width
                // and sits at the right of its cell. Weighty 0 keeps them from claiming extra
                // height.
                gr2.fill = gr2.VERTICAL;
                // Every footer column carries horizontal weight 1, so extra width is shared among
                // the columns rather than pooled in one.
                gr2.weightx = 1.0;
                gr2.weighty = 0.0;
                gr2.anchor = gr2.EAST;
                // Resets the insets; because gr2 is shared, they would otherwise still hold the
                // 220-pixel gap set for the Idle legend.
                gr2.insets = new Insets(0, 0, 0, 0);

                grb2.setConstraints(btAbout, gr2);
                pnFooter.add(btAbout);

                btChangeIP = new java.awt.Button("Change IP");
                gr2.gridx = 4;
                gr2.gridy = 0;
                gr2.gridwidth = 1;
                gr2.gridheight = 1;
                gr2.fill = gr2.VERTICAL;
                gr2.weightx = 1.0;
                gr2.weighty = 0.0;
                gr2.anchor = gr2.EAST;
                // Insets are already zero from the About button; setting them again keeps this
                // block correct if the blocks above are reordered.
                gr2.insets = new Insets(0, 0, 0, 0);

                grb2.setConstraints(btChangeIP, gr2);
                pnFooter.add(btChangeIP);

                btClose = new java.awt.Button("Close");
                gr2.gridx = 5;
                gr2.gridy = 0;
                gr2.gridwidth = 1;
                gr2.gridheight = 1;
                gr2.fill = gr2.VERTICAL;
                gr2.weightx = 1.0;
                gr2.weighty = 0.0;
                gr2.anchor = gr2.EAST;
                gr2.insets = new Insets(0, 0, 0, 0);

                grb2.setConstraints(btClose, gr2);
                pnFooter.add(btClose);

                // Second footer row under the three legends; gridwidth 3 makes it span columns 0
                // to 2. It inherits zero insets from the Close button constraints, since this
                // block does not set them.
                lbFooter4 = new JLabel(" ");
                gr2.gridx = 0;
                gr2.gridy = 1;
                gr2.gridwidth = 3;
                gr2.gridheight = 1;
                gr2.fill = gr2.BOTH;
                gr2.weightx = 1.0;
                gr2.weighty = 1.0;
                gr2.anchor = gr2.NORTH;

                grb2.setConstraints(lbFooter4, gr2);
                pnFooter.add(lbFooter4);

                gr.gridx = 0;
                // The footer goes to row 2 even though it is added before the tab pane.
                // GridBagLayout ignores add order and uses gridy, so the tab pane at row 1 still
                // appears between header and footer.
                gr.gridy = 2;
                gr.gridwidth = 1;
                gr.gridheight = 1;
                gr.fill = gr.BOTH;
                gr.weightx = 1.0;
                gr.weighty = 0.0;
                gr.anchor = gr.NORTH;

                grb.setConstraints(pnFooter, gr);
                pnJPanel0.add(pnFooter);
            }

            // Created here, but filled and added to the root panel only after the whole Textual
            // Display tab below is built.
            tbpJPanel0 = new JTabbedPane();

            // Textual Display Window
            {
                // Content of the single tab, a six-column grid. Overall System spans row 0 and
                // Readings spans row 1. Row 2 holds Alarm States in columns 0 to 1, Major Failures
                // in column 2 and User Controls in columns 3 to 5.
                pnJPanel16 = new JPanel();
                GridBagLayout grb4 = new GridBagLayout();
                // gr4 is shared by all five sections of the tab, so any field a section does not
                // set, such as fill, carries over from the section placed before it.
                GridBagConstraints gr4 = new GridBagConstraints();

                pnJPanel16.setLayout(grb4);

                //Readings Panel
                {
                    pnJPanel17 = new JPanel();
                    // The titled border captions the whole readings area; the sub-panels inside
                    // use borders with empty titles.
                    pnJPanel17.setBorder(BorderFactory.createTitledBorder("Readings"));
                    GridBagLayout grb42 = new GridBagLayout();
                    // gr42 places the sub-panels inside Readings. The zero insets set on the first
                    // child stay in force for every later child, since nothing changes them.
                    GridBagConstraints gr42 = new GridBagConstraints();

                    pnJPanel17.setLayout(grb42);

                    {
                        // Blank label at cell (0,0) of the readings grid, above the battery panel.
                        lbLabel73 = new java.awt.Label("");
                        gr42.gridx = 0;
                        gr42.gridy = 0;
                        gr42.gridwidth = 1;
                        gr42.gridheight = 1;
                        gr42.fill = gr42.VERTICAL;
                        gr42.weightx = 1.0;
                        gr42.weighty = 1.0;
                        gr42.anchor = gr42.WEST;
                        gr42.insets = new Insets(0, 0, 0, 0);

                        grb42.setConstraints(lbLabel73, gr42);
                        pnJPanel17.add(lbLabel73);
                    }

                    //Line1
                    pnJPanel33 = new JPanel();
                    // An empty title still draws the frame of the titled border, just without
                    // caption text.
                    pnJPanel33.setBorder(BorderFactory.createTitledBorder(""));
                    GridBagLayout grb43 = new GridBagLayout();
                    GridBagConstraints gr43 = new GridBagConstraints();

                    pnJPanel33.setLayout(grb43);

                    {
                        // Row captions go in column 0, rows 1 to 4; row 0 of this grid is the
                        // column header row, filled in further down.
                        lbLabel143 = new java.awt.Label("Inverter Voltage (V ac)");
                        gr43.gridx = 0;
                        gr43.gridy = 1;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        // Captions fill vertically only, keeping their natural width, and anchor
                        // north within the cell.
                        gr43.fill = gr43.VERTICAL;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.NORTH;
                        grb43.setConstraints(lbLabel143, gr43);
                        pnJPanel33.add(lbLabel143);
                    }

                    {
                        lbLabel145 = new java.awt.Label("Output Current (I ac)");
                        gr43.gridx = 0;
                        gr43.gridy = 2;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.VERTICAL;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.NORTH;
                        grb43.setConstraints(lbLabel145, gr43);
                        pnJPanel33.add(lbLabel145);
                    }

                    {
                        lbLabel147 = new java.awt.Label("Output VA (V ac * I ac)");
                        gr43.gridx = 0;
                        gr43.gridy = 3;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.VERTICAL;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.NORTH;
                        grb43.setConstraints(lbLabel147, gr43);
                        pnJPanel33.add(lbLabel147);
                    }

                    {
                        lbLabel149 = new java.awt.Label("Utility Voltage (V ac)");
                        gr43.gridx = 0;
                        gr43.gridy = 4;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.VERTICAL;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.NORTH;
                        grb43.setConstraints(lbLabel149, gr43);
                        pnJPanel33.add(lbLabel149);
                    }

                    {
                        // Low-limit fields take column 1 and fill both ways, so each grows to its
                        // cell. The row's share of extra height comes from the labels beside it,
                        // which carry weighty 1.
                        tfInvVoltLow1 = new JTextField();
                        gr43.gridx = 1;
                        gr43.gridy = 1;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 0.0;
                        gr43.anchor = gr43.WEST;

                        grb43.setConstraints(tfInvVoltLow1, gr43);
                        pnJPanel33.add(tfInvVoltLow1);
                    }

                    {
                        tfInvCurrLow1 = new JTextField();
                        gr43.gridx = 1;
                        gr43.gridy = 2;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 0.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(tfInvCurrLow1, gr43);
                        pnJPanel33.add(tfInvCurrLow1);
                    }

                    {
                        tfOutputVALow1 = new JTextField();
                        gr43.gridx = 1;
                        gr43.gridy = 3;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 0.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(tfOutputVALow1, gr43);
                        pnJPanel33.add(tfOutputVALow1);
                    }

                    {
                        tfUtilVoltLow1 = new JTextField();
                        gr43.gridx = 1;
                        gr43.gridy = 4;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 0.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(tfUtilVoltLow1, gr43);
                        pnJPanel33.add(tfUtilVoltLow1);
                    }

                    {
                        // Data cells in column 2 start as NA padded with spaces on yellow. The
                        // padding gives the label a wider preferred size than the bare text would.
                        lbInvVolt1 = new java.awt.Label("      NA      ");
                        lbInvVolt1.setBackground(new Color(255, 255, 0));
                        gr43.gridx = 2;
                        gr43.gridy = 1;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.WEST;

                        grb43.setConstraints(lbInvVolt1, gr43);
                        pnJPanel33.add(lbInvVolt1);
                    }

                    {
                        lbInvCurr1 = new java.awt.Label("      NA      ");
                        lbInvCurr1.setBackground(new Color(255, 255, 0));
                        gr43.gridx = 2;
                        gr43.gridy = 2;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(lbInvCurr1, gr43);
                        pnJPanel33.add(lbInvCurr1);
                    }

                    {
                        lbOutputVA1 = new java.awt.Label("      NA      ");
                        lbOutputVA1.setBackground(new Color(255, 255, 0));
                        gr43.gridx = 2;
                        gr43.gridy = 3;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(lbOutputVA1, gr43);
                        pnJPanel33.add(lbOutputVA1);
                    }

                    {
                        lbUtilVolt1 = new java.awt.Label("      NA      ");
                        lbUtilVolt1.setBackground(new Color(255, 255, 0));
                        gr43.gridx = 2;
                        gr43.gridy = 4;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(lbUtilVolt1, gr43);
                        pnJPanel33.add(lbUtilVolt1);
                    }

                    {
                        // High-limit fields take column 3, with the same constraints as the
                        // low-limit column.
                        tfInvVoltHigh1 = new JTextField();
                        gr43.gridx = 3;
                        gr43.gridy = 1;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 0.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(tfInvVoltHigh1, gr43);
                        pnJPanel33.add(tfInvVoltHigh1);
                    }

                    {
                        tfInvCurrHigh1 = new JTextField();
                        gr43.gridx = 3;
                        gr43.gridy = 2;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 0.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(tfInvCurrHigh1, gr43);
                        pnJPanel33.add(tfInvCurrHigh1);
                    }

                    {
                        tfOutputVAHigh1 = new JTextField();
                        gr43.gridx = 3;
                        gr43.gridy = 3;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 0.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(tfOutputVAHigh1, gr43);
                        pnJPanel33.add(tfOutputVAHigh1);
                    }

                    {
                        tfUtilVoltHigh1 = new JTextField();
                        gr43.gridx = 3;
                        gr43.gridy = 4;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 0.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(tfUtilVoltHigh1, gr43);
                        pnJPanel33.add(tfUtilVoltHigh1);
                    }

                    {
                        // constrained but not added to the panel
                        lbLine1 = new Label("");
                        gr43.gridx = 0;
                        gr43.gridy = 0;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.BOTH;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.NORTH;
                        grb43.setConstraints(lbLine1, gr43);
                    }

                    {
                        // Header row 0 puts Low Limit, Data and High Limit over columns 1 to 3;
                        // column 0 of that row is the cell set aside for lbLine1 just above.
                        lbLowLimit1 = new Label("Low Limit");
                        gr43.gridx = 1;
                        gr43.gridy = 0;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.VERTICAL;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(lbLowLimit1, gr43);
                        pnJPanel33.add(lbLowLimit1);
                    }

                    {
                        lbData1 = new Label("Data");
                        gr43.gridx = 2;
                        gr43.gridy = 0;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.VERTICAL;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(lbData1, gr43);
                        pnJPanel33.add(lbData1);
                    }

                    {
                        lbHighLimit1 = new Label("High Limit");
                        gr43.gridx = 3;
                        gr43.gridy = 0;
                        gr43.gridwidth = 1;
                        gr43.gridheight = 1;
                        gr43.fill = gr43.VERTICAL;
                        gr43.weightx = 1.0;
                        gr43.weighty = 1.0;
                        gr43.anchor = gr43.WEST;
                        grb43.setConstraints(lbHighLimit1, gr43);
                        pnJPanel33.add(lbHighLimit1);
                    }

                    // The Line1 panel sits at cell (1,1) of the readings grid, to the right of the
                    // battery panel placed at (0,1) further down.
                    gr42.gridx = 1;
                    gr42.gridy = 1;
                    gr42.gridwidth = 1;
                    gr42.gridheight = 1;
                    gr42.fill = gr42.BOTH;
                    gr42.weightx = 1.0;
                    gr42.weighty = 0.0;
                    gr42.anchor = gr42.NORTH;

                    grb42.setConstraints(pnJPanel33, gr42);
                    pnJPanel17.add(pnJPanel33);

                    //LineL (Line L), constrained but not added to the readings panel
                    {
                        // Line L panel with its own layout. Every child below is added to
                        // pnJPanel34 itself, using the same four-column arrangement as the Line1
                        // panel.
                        pnJPanel34 = new JPanel();
                        pnJPanel34.setBorder(BorderFactory.createTitledBorder(""));
                        GridBagLayout grb44 = new GridBagLayout();
                        GridBagConstraints gr44 = new GridBagConstraints();

                        pnJPanel34.setLayout(grb44);

                        {
                            lbLabel177 = new java.awt.Label("Inverter Voltage (V ac)");
                            gr44.gridx = 0;
                            gr44.gridy = 1;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.VERTICAL;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.NORTH;
                            grb44.setConstraints(lbLabel177, gr44);
                            pnJPanel34.add(lbLabel177);
                        }

                        {
                            lbLabel178 = new java.awt.Label("Output Current (I ac)");
                            gr44.gridx = 0;
                            gr44.gridy = 2;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.VERTICAL;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.NORTH;
                            grb44.setConstraints(lbLabel178, gr44);
                            pnJPanel34.add(lbLabel178);
                        }

                        {
                            lbLabel179 = new java.awt.Label("Output VA (V ac * I ac)");
                            gr44.gridx = 0;
                            gr44.gridy = 3;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.VERTICAL;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.NORTH;
                            grb44.setConstraints(lbLabel179, gr44);
                            pnJPanel34.add(lbLabel179);
                        }

                        {
                            lbLabel180 = new java.awt.Label("Utility Voltage (V ac)");
                            gr44.gridx = 0;
                            gr44.gridy = 4;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.VERTICAL;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.NORTH;
                            grb44.setConstraints(lbLabel180, gr44);
                            pnJPanel34.add(lbLabel180);
                        }

                        {
                            tfInvVoltLowL = new JTextField();
                            gr44.gridx = 1;
                            gr44.gridy = 1;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 0.0;
                            gr44.anchor = gr44.WEST;

                            grb44.setConstraints(tfInvVoltLowL, gr44);
                            pnJPanel34.add(tfInvVoltLowL);
                        }

                        {
                            tfInvCurrLowL = new JTextField();
                            gr44.gridx = 1;
                            gr44.gridy = 2;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 0.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(tfInvCurrLowL, gr44);
                            pnJPanel34.add(tfInvCurrLowL);
                        }

                        {
                            tfOutputVALowL = new JTextField();
                            gr44.gridx = 1;
                            gr44.gridy = 3;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 0.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(tfOutputVALowL, gr44);
                            pnJPanel34.add(tfOutputVALowL);
                        }

                        {
                            tfUtilVoltLowL = new JTextField();
                            gr44.gridx = 1;
                            gr44.gridy = 4;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 0.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(tfUtilVoltLowL, gr44);
                            pnJPanel34.add(tfUtilVoltLowL);
                        }

                        {
                            lbInvVoltL = new java.awt.Label("      NA      ");
                            lbInvVoltL.setBackground(new Color(255, 255, 0));
                            gr44.gridx = 2;
                            gr44.gridy = 1;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.WEST;

                            grb44.setConstraints(lbInvVoltL, gr44);
                            pnJPanel34.add(lbInvVoltL);
                        }

                        {
                            lbInvCurrL = new java.awt.Label("      NA      ");
                            lbInvCurrL.setBackground(new Color(255, 255, 0));
                            gr44.gridx = 2;
                            gr44.gridy = 2;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(lbInvCurrL, gr44);
                            pnJPanel34.add(lbInvCurrL);
                        }

                        {
                            lbOutputVAL = new java.awt.Label("      NA      ");
                            lbOutputVAL.setBackground(new Color(255, 255, 0));
                            gr44.gridx = 2;
                            gr44.gridy = 3;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(lbOutputVAL, gr44);
                            pnJPanel34.add(lbOutputVAL);
                        }

                        {
                            lbUtilVoltL = new java.awt.Label("      NA      ");
                            lbUtilVoltL.setBackground(new Color(255, 255, 0));
                            gr44.gridx = 2;
                            gr44.gridy = 4;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(lbUtilVoltL, gr44);
                            pnJPanel34.add(lbUtilVoltL);
                        }

                        {
                            tfInvVoltHighL = new JTextField();
                            gr44.gridx = 3;
                            gr44.gridy = 1;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 0.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(tfInvVoltHighL, gr44);
                            pnJPanel34.add(tfInvVoltHighL);
                        }

                        {
                            tfInvCurrHighL = new JTextField();
                            gr44.gridx = 3;
                            gr44.gridy = 2;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 0.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(tfInvCurrHighL, gr44);
                            pnJPanel34.add(tfInvCurrHighL);
                        }

                        {
                            tfOutputVAHighL = new JTextField();
                            gr44.gridx = 3;
                            gr44.gridy = 3;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 0.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(tfOutputVAHighL, gr44);
                            pnJPanel34.add(tfOutputVAHighL);
                        }

                        {
                            tfUtilVoltHighL = new JTextField();
                            gr44.gridx = 3;
                            gr44.gridy = 4;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 0.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(tfUtilVoltHighL, gr44);
                            pnJPanel34.add(tfUtilVoltHighL);
                        }

                        {
                            lbLineL = new Label("");
                            gr44.gridx = 0;
                            gr44.gridy = 0;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.BOTH;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.NORTH;
                            grb44.setConstraints(lbLineL, gr44);
                            // Unlike the Line1 panel, the column-0 header cell of this panel is
                            // added to it.
                            pnJPanel34.add(lbLineL);
                        }

                        {
                            lbLowLimitL = new Label("Low Limit");
                            gr44.gridx = 1;
                            gr44.gridy = 0;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.VERTICAL;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(lbLowLimitL, gr44);
                            pnJPanel34.add(lbLowLimitL);
                        }

                        {
                            lbDataL = new Label("Data");
                            gr44.gridx = 2;
                            gr44.gridy = 0;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.VERTICAL;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(lbDataL, gr44);
                            pnJPanel34.add(lbDataL);
                        }

                        {
                            lbHighLimitL = new Label("High Limit");
                            gr44.gridx = 3;
                            gr44.gridy = 0;
                            gr44.gridwidth = 1;
                            gr44.gridheight = 1;
                            gr44.fill = gr44.VERTICAL;
                            gr44.weightx = 1.0;
                            gr44.weighty = 1.0;
                            gr44.anchor = gr44.WEST;
                            grb44.setConstraints(lbHighLimitL, gr44);
                            pnJPanel34.add(lbHighLimitL);
                        }

                        // Reserves cell (1,2) for the Line L panel, directly under the Line1
                        // panel; gr42 keeps these values until the next panel overwrites them.
                        gr42.gridx = 1;
                        gr42.gridy = 2;
                        gr42.gridwidth = 1;
                        gr42.gridheight = 1;
                        gr42.fill = gr42.BOTH;
                        gr42.weightx = 1.0;
                        gr42.weighty = 0.0;
                        gr42.anchor = gr42.NORTH;

                        grb42.setConstraints(pnJPanel34, gr42);
                    }

                    //Line2, constrained but not added to the readings panel
                    {
                        pnJPanel36 = new JPanel();
                        pnJPanel36.setBorder(BorderFactory.createTitledBorder(""));

                        GridBagLayout grb45 = new GridBagLayout();
                        GridBagConstraints gr45 = new GridBagConstraints();

                        pnJPanel36.setLayout(grb45);

                        {
                            lbLabel201 = new java.awt.Label("Inverter Voltage (V ac)");
                            gr45.gridx = 0;
                            gr45.gridy = 1;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.VERTICAL;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.NORTH;
                            grb45.setConstraints(lbLabel201, gr45);
                            pnJPanel36.add(lbLabel201);
                        }

                        {
                            lbLabel202 = new java.awt.Label("Output Current (I ac)");
                            gr45.gridx = 0;
                            gr45.gridy = 2;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.VERTICAL;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.NORTH;
                            grb45.setConstraints(lbLabel202, gr45);
                            pnJPanel36.add(lbLabel202);
                        }

                        {
                            lbLabel203 = new java.awt.Label("Output VA (V ac * I ac)");
                            gr45.gridx = 0;
                            gr45.gridy = 3;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.VERTICAL;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.NORTH;
                            grb45.setConstraints(lbLabel203, gr45);
                            pnJPanel36.add(lbLabel203);
                        }

                        {
                            lbLabel204 = new java.awt.Label("Utility Voltage (V ac)");
                            gr45.gridx = 0;
                            gr45.gridy = 4;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.VERTICAL;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.NORTH;
                            grb45.setConstraints(lbLabel204, gr45);
                            pnJPanel36.add(lbLabel204);
                        }

                        {
                            tfInvVoltLow2 = new JTextField();
                            gr45.gridx = 1;
                            gr45.gridy = 1;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 0.0;
                            gr45.anchor = gr45.WEST;

                            grb45.setConstraints(tfInvVoltLow2, gr45);
                            pnJPanel36.add(tfInvVoltLow2);
                        }

                        {
                            tfInvCurrLow2 = new JTextField();
                            gr45.gridx = 1;
                            gr45.gridy = 2;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 0.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(tfInvCurrLow2, gr45);
                            pnJPanel36.add(tfInvCurrLow2);
                        }

                        {
                            tfOutputVALow2 = new JTextField();
                            gr45.gridx = 1;
                            gr45.gridy = 3;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 0.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(tfOutputVALow2, gr45);
                            pnJPanel36.add(tfOutputVALow2);
                        }

                        {
                            tfUtilVoltLow2 = new JTextField();
                            gr45.gridx = 1;
                            gr45.gridy = 4;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 0.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(tfUtilVoltLow2, gr45);
                            pnJPanel36.add(tfUtilVoltLow2);
                        }

                        {
                            lbInvVolt2 = new java.awt.Label("      NA      ");
                            lbInvVolt2.setBackground(new Color(255, 255, 0));

                            gr45.gridx = 2;
                            gr45.gridy = 1;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.WEST;

                            grb45.setConstraints(lbInvVolt2, gr45);
                            pnJPanel36.add(lbInvVolt2);
                        }

                        {
                            lbInvCurr2 = new java.awt.Label("      NA      ");
                            lbInvCurr2.setBackground(new Color(255, 255, 0));
                            gr45.gridx = 2;
                            gr45.gridy = 2;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(lbInvCurr2, gr45);
                            pnJPanel36.add(lbInvCurr2);
                        }

                        {
                            lbOutputVA2 = new java.awt.Label("      NA      ");
                            lbOutputVA2.setBackground(new Color(255, 255, 0));
                            gr45.gridx = 2;
                            gr45.gridy = 3;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(lbOutputVA2, gr45);
                            pnJPanel36.add(lbOutputVA2);
                        }

                        {
                            lbUtilVolt2 = new java.awt.Label("      NA      ");
                            lbUtilVolt2.setBackground(new Color(255, 255, 0));
                            gr45.gridx = 2;
                            gr45.gridy = 4;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(lbUtilVolt2, gr45);
                            pnJPanel36.add(lbUtilVolt2);
                        }

                        {
                            tfInvVoltHigh2 = new JTextField();
                            gr45.gridx = 3;
                            gr45.gridy = 1;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 0.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(tfInvVoltHigh2, gr45);
                            pnJPanel36.add(tfInvVoltHigh2);
                        }

                        {
                            tfInvCurrHigh2 = new JTextField();
                            gr45.gridx = 3;
                            gr45.gridy = 2;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 0.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(tfInvCurrHigh2, gr45);
                            pnJPanel36.add(tfInvCurrHigh2);
                        }

                        {
                            tfOutputVAHigh2 = new JTextField();
                            gr45.gridx = 3;
                            gr45.gridy = 3;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 0.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(tfOutputVAHigh2, gr45);
                            pnJPanel36.add(tfOutputVAHigh2);
                        }

                        {
                            tfUtilVoltHigh2 = new JTextField();
                            gr45.gridx = 3;
                            gr45.gridy = 4;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 0.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(tfUtilVoltHigh2, gr45);
                            pnJPanel36.add(tfUtilVoltHigh2);
                        }

                        {
                            lbLine2a = new Label("");
                            gr45.gridx = 0;
                            gr45.gridy = 0;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.BOTH;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.NORTH;
                            grb45.setConstraints(lbLine2a, gr45);
                            pnJPanel36.add(lbLine2a);
                        }

                        {
                            lbLowLimit2 = new Label("Low Limit");
                            gr45.gridx = 1;
                            gr45.gridy = 0;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.VERTICAL;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(lbLowLimit2, gr45);
                            pnJPanel36.add(lbLowLimit2);
                        }

                        {
                            lbData2 = new Label("Data");
                            gr45.gridx = 2;
                            gr45.gridy = 0;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.VERTICAL;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(lbData2, gr45);
                            pnJPanel36.add(lbData2);
                        }

                        {
                            lbHighLimit2 = new Label("High Limit");
                            gr45.gridx = 3;
                            gr45.gridy = 0;
                            gr45.gridwidth = 1;
                            gr45.gridheight = 1;
                            gr45.fill = gr45.VERTICAL;
                            gr45.weightx = 1.0;
                            gr45.weighty = 1.0;
                            gr45.anchor = gr45.WEST;
                            grb45.setConstraints(lbHighLimit2, gr45);
                            pnJPanel36.add(lbHighLimit2);
                        }

                        gr42.gridx = 2;
                        gr42.gridy = 2;
                        gr42.gridwidth = 1;
                        gr42.gridheight = 1;
                        gr42.fill = gr42.BOTH;
                        gr42.weightx = 1.0;
                        gr42.weighty = 0.0;
                        gr42.anchor = gr42.NORTH;

                        grb42.setConstraints(pnJPanel36, gr42);
                    }

                    //Battery
                    {
                        // Battery panel, placed at (0,1) of the readings grid. Its grid uses the
                        // same four columns as the line panels: caption, low limit, data, high
                        // limit.
                        pnJPanel44 = new JPanel();
                        pnJPanel44.setBorder(BorderFactory.createTitledBorder(""));

                        GridBagLayout grb46 = new GridBagLayout();
                        GridBagConstraints gr46 = new GridBagConstraints();

                        pnJPanel44.setLayout(grb46);

                        {
                            lbLabel354 = new java.awt.Label("");
                            gr46.gridx = 0;
                            gr46.gridy = 0;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.NORTH;
                            grb46.setConstraints(lbLabel354, gr46);
                            pnJPanel44.add(lbLabel354);
                        }

                        {
                            lbLowLimit = new Label("Low Limit");
                            gr46.gridx = 1;
                            gr46.gridy = 0;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.VERTICAL;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.WEST;
                            grb46.setConstraints(lbLowLimit, gr46);
                            pnJPanel44.add(lbLowLimit);
                        }

                        {
                            lbData = new Label("Data");
                            gr46.gridx = 2;
                            gr46.gridy = 0;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.VERTICAL;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.WEST;
                            grb46.setConstraints(lbData, gr46);
                            pnJPanel44.add(lbData);
                        }

                        {
                            lbHighLimit = new Label("High Limit");
                            gr46.gridx = 3;
                            gr46.gridy = 0;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.VERTICAL;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.WEST;
                            grb46.setConstraints(lbHighLimit, gr46);
                            pnJPanel44.add(lbHighLimit);
                        }

                        {
                            // Battery voltage caption at row 1, centered in its cell, whereas the
                            // captions of the line panels anchor north.
                            lbLabel362 = new java.awt.Label("Battery Voltage (V dc)");
                            gr46.gridx = 0;
                            gr46.gridy = 1;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.VERTICAL;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.CENTER;
                            grb46.setConstraints(lbLabel362, gr46);
                            pnJPanel44.add(lbLabel362);
                        }

                        {
                            tfBattVoltLow = new JTextField();
                            gr46.gridx = 1;
                            gr46.gridy = 1;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 0.0;
                            gr46.anchor = gr46.WEST;

                            grb46.setConstraints(tfBattVoltLow, gr46);
                            pnJPanel44.add(tfBattVoltLow);
                        }

                        {
                            // Battery current caption at row 2, anchored north like the line panel
                            // captions.
                            lbLabel364 = new java.awt.Label("Battery Current (I dc)");
                            gr46.gridx = 0;
                            gr46.gridy = 2;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.VERTICAL;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.NORTH;
                            grb46.setConstraints(lbLabel364, gr46);
                            pnJPanel44.add(lbLabel364);
                        }

                        // A and B buss rows are constrained but not added to the panel
                        {
                            lbLabel366 = new java.awt.Label("A Buss Voltage (V dc)");
                            gr46.gridx = 0;
                            gr46.gridy = 3;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.VERTICAL;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.NORTH;
                            grb46.setConstraints(lbLabel366, gr46);
                        }

                        {
                            lbLabel368 = new java.awt.Label("B Buss Voltage (V dc)");
                            gr46.gridx = 0;
                            gr46.gridy = 4;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.VERTICAL;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.NORTH;
                            grb46.setConstraints(lbLabel368, gr46);
                        }

                        {
                            // Battery voltage data cell at column 2, row 1, starting as NA on
                            // yellow and centered like its caption.
                            lbBattVolt = new java.awt.Label("      NA      ");
                            lbBattVolt.setBackground(new Color(255, 255, 0));

                            gr46.gridx = 2;
                            gr46.gridy = 1;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.CENTER;

                            grb46.setConstraints(lbBattVolt, gr46);
                            pnJPanel44.add(lbBattVolt);
                        }

                        {
                            lbBattCurr = new java.awt.Label("      NA      ");
                            lbBattCurr.setBackground(new Color(255, 255, 0));
                            gr46.gridx = 2;
                            gr46.gridy = 2;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.CENTER;
                            grb46.setConstraints(lbBattCurr, gr46);
                            pnJPanel44.add(lbBattCurr);
                        }

                        {
                            lbABussVolt = new java.awt.Label("      NA      ");
                            lbABussVolt.setBackground(new Color(255, 255, 0));
                            gr46.gridx = 2;
                            gr46.gridy = 3;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.CENTER;
                            grb46.setConstraints(lbABussVolt, gr46);
                        }

                        {
                            lbBBussVolt = new java.awt.Label("      NA      ");
                            lbBBussVolt.setBackground(new Color(255, 255, 0));
                            gr46.gridx = 2;
                            gr46.gridy = 4;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 1.0;
                            gr46.anchor = gr46.CENTER;
                            grb46.setConstraints(lbBBussVolt, gr46);
                        }

                        {
                            // Low-limit box for battery current at column 1, row 2.
                            tfBattCurrLow = new JTextField();
                            gr46.gridx = 1;
                            gr46.gridy = 2;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 0.0;
                            gr46.anchor = gr46.WEST;

                            grb46.setConstraints(tfBattCurrLow, gr46);
                            pnJPanel44.add(tfBattCurrLow);
                        }

                        {
                            tfABussVoltLow = new JTextField();
                            gr46.gridx = 1;
                            gr46.gridy = 3;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 0.0;
                            gr46.anchor = gr46.WEST;

                            grb46.setConstraints(tfABussVoltLow, gr46);
                        }

                        {
                            tfBBussVoltLow = new JTextField();
                            gr46.gridx = 1;
                            gr46.gridy = 4;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 0.0;
                            gr46.anchor = gr46.WEST;

                            grb46.setConstraints(tfBBussVoltLow, gr46);
                        }

                        {
                            tfBattVoltHigh = new JTextField();
                            gr46.gridx = 3;
                            gr46.gridy = 1;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 0.0;
                            gr46.anchor = gr46.WEST;
                            gr46.insets = new Insets(0, 0, 0, 0);
                            grb46.setConstraints(tfBattVoltHigh, gr46);
                            pnJPanel44.add(tfBattVoltHigh);
                        }

                        {
                            // High-limit box for battery current at column 3, row 2, mirroring its
                            // low-limit box.
                            tfBattCurrHigh = new JTextField();
                            gr46.gridx = 3;
                            gr46.gridy = 2;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 0.0;
                            gr46.anchor = gr46.WEST;
                            gr46.insets = new Insets(0, 0, 0, 0);
                            grb46.setConstraints(tfBattCurrHigh, gr46);
                            pnJPanel44.add(tfBattCurrHigh);
                        }

                        {
                            tfABussVoltHigh = new JTextField();
                            gr46.gridx = 3;
                            gr46.gridy = 3;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 0.0;
                            gr46.anchor = gr46.WEST;
                            gr46.insets = new Insets(0, 0, 0, 0);
                            grb46.setConstraints(tfABussVoltHigh, gr46);
                        }

                        {
                            tfBBussVoltHigh = new JTextField();
                            gr46.gridx = 3;
                            gr46.gridy = 4;
                            gr46.gridwidth = 1;
                            gr46.gridheight = 1;
                            gr46.fill = gr46.BOTH;
                            gr46.weightx = 1.0;
                            gr46.weighty = 0.0;
                            gr46.anchor = gr46.WEST;
                            gr46.insets = new Insets(0, 0, 0, 0);
                            grb46.setConstraints(tfBBussVoltHigh, gr46);
                        }

                        // empty filler labels for rows 3 to 7
                        Label oL1a = new Label("");
                        // Fillers are blank labels in rows 3 to 7 across all four columns, giving
                        // this grid eight rows, as many as the Line1 grid has once its rows 5 to 7
                        // are added below. Rows 3 and 4 are free for them only because the A and B
                        // buss components above are not added; adding those as well would put two
                        // components in the same cells.
                        addComponent(oL1a, pnJPanel44, grb46, gr46, gr46.VERTICAL, gr46.NORTH, 0, 3, 1, 1);

                        Label oL2a = new Label("");
                        // Columns 0 and 2 get vertical weight 1 and columns 1 and 3 get weight 0,
                        // mirroring the caption and data cells against the text fields of rows 1
                        // and 2. For oL2a this sets gridx 1, gridy 3, fill BOTH, anchor WEST,
                        // weightx 1.0 and weighty 0.0.
                        addComponent(oL2a, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 1, 3, 1, 0);

                        Label oL3a = new Label("");
                        addComponent(oL3a, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 2, 3, 1, 1);

                        Label oL4a = new Label("");
                        addComponent(oL4a, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 3, 3, 1, 0);

                        Label oL1b = new Label("");
                        addComponent(oL1b, pnJPanel44, grb46, gr46, gr46.VERTICAL, gr46.NORTH, 0, 4, 1, 1);

                        Label oL2b = new Label("");
                        addComponent(oL2b, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 1, 4, 1, 0);

                        Label oL3b = new Label("");
                        addComponent(oL3b, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 2, 4, 1, 1);

                        Label oL4b = new Label("");
                        addComponent(oL4b, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 3, 4, 1, 0);

                        Label oL1c = new Label("");
                        addComponent(oL1c, pnJPanel44, grb46, gr46, gr46.VERTICAL, gr46.NORTH, 0, 5, 1, 1);

                        Label oL2c = new Label("");
                        addComponent(oL2c, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 1, 5, 1, 0);

                        Label oL3c = new Label("");
                        addComponent(oL3c, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 2, 5, 1, 1);

                        Label oL4c = new Label("");
                        addComponent(oL4c, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 3, 5, 1, 0);

                        Label oL1d = new Label("");
                        addComponent(oL1d, pnJPanel44, grb46, gr46, gr46.VERTICAL, gr46.NORTH, 0, 6, 1, 1);

                        Label oL2d = new Label("");
                        addComponent(oL2d, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 1, 6, 1, 0);

                        Label oL3d = new Label("");
                        addComponent(oL3d, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 2, 6, 1, 1);

                        Label oL4d = new Label("");
                        addComponent(oL4d, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 3, 6, 1, 0);

                        Label oL1e = new Label("");
                        addComponent(oL1e, pnJPanel44, grb46, gr46, gr46.VERTICAL, gr46.NORTH, 0, 7, 1, 1);

                        Label oL2e = new Label("");
                        addComponent(oL2e, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 1, 7, 1, 0);

                        Label oL3e = new Label("");
                        addComponent(oL3e, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 2, 7, 1, 1);

                        Label oL4e = new Label("");
                        addComponent(oL4e, pnJPanel44, grb46, gr46, gr46.BOTH, gr46.WEST, 3, 7, 1, 0);

                        // additional Line1 rows
                        lbLabel500 = new Label("Frequency (Hz)");
                        // These three rows belong to the Line1 panel, not the battery panel. They
                        // use grb43 and gr43, which are still in scope because this block is
                        // nested inside the Readings block. The layout passed must be the one
                        // installed on the target panel, or the registered constraints would not
                        // be the ones used when that panel lays itself out.
                        addComponent(lbLabel500, pnJPanel33, grb43, gr43, gr43.VERTICAL, gr43.NORTH, 0, 5, 1, 1);
                        tfFreqLow1 = new JTextField();
                        // Low-limit field in column 1 with vertical weight 0, matching the fields
                        // in rows 1 to 4.
                        addComponent(tfFreqLow1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 1, 5, 1, 0);
                        // Data cell that starts as NA on yellow, like the other Line1 data cells.
                        lbFreq1 = new Label("      NA      ");
                        lbFreq1.setBackground(new Color(255, 255, 0));
                        addComponent(lbFreq1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 2, 5, 1, 1);
                        tfFreqHigh1 = new JTextField();
                        addComponent(tfFreqHigh1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 3, 5, 1, 0);

                        // Output AC voltage row at row 6 of the Line1 grid, with the same column
                        // pattern.
                        lbLabel501 = new Label("Output (V ac)");
                        addComponent(lbLabel501, pnJPanel33, grb43, gr43, gr43.VERTICAL, gr43.NORTH, 0, 6, 1, 1);
                        tfOutACVLow1 = new JTextField();
                        addComponent(tfOutACVLow1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 1, 6, 1, 0);
                        lbOutACV1 = new Label("      NA      ");
                        lbOutACV1.setBackground(new Color(255, 255, 0));
                        addComponent(lbOutACV1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 2, 6, 1, 1);
                        tfOutACVHigh1 = new JTextField();
                        addComponent(tfOutACVHigh1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 3, 6, 1, 0);

                        // Board temperature row at row 7; its caption gives the unit as
                        // Fahrenheit.
                        lbLabel502 = new Label("Board Temp (F)");
                        addComponent(lbLabel502, pnJPanel33, grb43, gr43, gr43.VERTICAL, gr43.NORTH, 0, 7, 1, 1);
                        tfBoardTempLow1 = new JTextField();
                        addComponent(tfBoardTempLow1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 1, 7, 1, 0);
                        lbBoardTemp1 = new Label("      NA      ");
                        lbBoardTemp1.setBackground(new Color(255, 255, 0));
                        addComponent(lbBoardTemp1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 2, 7, 1, 1);
                        tfBoardTempHigh1 = new JTextField();
                        addComponent(tfBoardTempHigh1, pnJPanel33, grb43, gr43, gr43.BOTH, gr43.WEST, 3, 7, 1, 0);

                        // Places the battery panel at (0,1), the cell left of the Line1 panel, and
                        // adds it to Readings.
                        gr42.gridx = 0;
                        gr42.gridy = 1;
                        gr42.gridwidth = 1;
                        gr42.gridheight = 1;
                        gr42.fill = gr42.BOTH;
                        gr42.weightx = 1.0;
                        gr42.weighty = 0.0;
                        gr42.anchor = gr42.NORTH;

                        grb42.setConstraints(pnJPanel44, gr42);
                        pnJPanel17.add(pnJPanel44);
                    }
                }

                // Readings spans all six columns of row 1 of the tab grid and fills both ways.
                // Every section of this tab uses weighty 0, so no row claims extra height, and
                // GridBagLayout leaves any spare height around the grid instead.
                gr4.gridx = 0;
                gr4.gridy = 1;
                gr4.gridwidth = 6;
                gr4.gridheight = 1;
                gr4.fill = gr4.BOTH;
                gr4.weightx = 1.0;
                gr4.weighty = 0.0;
                gr4.anchor = gr4.NORTH;

                grb4.setConstraints(pnJPanel17, gr4);
                pnJPanel16.add(pnJPanel17);

                //User Controls
                {
                    // User Controls panel. Only lbLabel117, btMode, lbMode, btRun and btStop are
                    // added to it here, so just rows 0 and 6 hold components, and rows with no
                    // added component take no height.
                    pnJPanel19 = new JPanel();
                    pnJPanel19.setBorder(BorderFactory.createTitledBorder("User Controls"));
                    rbgJPanel19 = new ButtonGroup();

                    GridBagLayout grb47 = new GridBagLayout();
                    GridBagConstraints gr47 = new GridBagConstraints();

                    pnJPanel19.setLayout(grb47);

                    //Labels
                    {
                        // gr47 never sets fill in this panel, so every child keeps the default
                        // NONE and appears at its preferred size within its cell.
                        lbLabel117 = new java.awt.Label("");
                        gr47.gridx = 0;
                        gr47.gridy = 0;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.WEST;
                        gr47.insets = new Insets(0, 0, 0, 0);

                        grb47.setConstraints(lbLabel117, gr47);
                        pnJPanel19.add(lbLabel117);
                    }

                    {
                        lbLabel125 = new java.awt.Label("Power Module");
                        // Hidden as well as left out of the panel; if it is later added, it stays
                        // invisible until setVisible(true) is called.
                        lbLabel125.setVisible(false);
                        gr47.gridx = 0;
                        gr47.gridy = 2;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.CENTER;
                        grb47.setConstraints(lbLabel125, gr47);
                    }

                    {
                        lbLabel126 = new java.awt.Label("Line 1 Control Card");
                        lbLabel126.setVisible(false);
                        gr47.gridx = 0;
                        gr47.gridy = 3;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.CENTER;
                        grb47.setConstraints(lbLabel126, gr47);
                    }

                    {
                        lbLabel127 = new java.awt.Label("Primary Select");
                        lbLabel126.setVisible(false);
                        gr47.gridx = 0;
                        gr47.gridy = 5;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.CENTER;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(lbLabel127, gr47);
                    }

                    //on off buttons
                    {
                        tbtModOn = new JToggleButton("     On     ");
                        tbtModOn.setVisible(false);
                        // The action command is set to the trimmed word, so listeners see On
                        // instead of the padded button text.
                        tbtModOn.setActionCommand("On");
                        // Selected before joining the group. A ButtonGroup that has no selection
                        // yet adopts an already selected button as its selection, so On starts as
                        // the group's choice.
                        tbtModOn.setSelected(true);

                        rbgJPanel19.add(tbtModOn);
                        gr47.gridx = 1;
                        gr47.gridy = 2;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.anchor = gr47.EAST;

                        grb47.setConstraints(tbtModOn, gr47);
                    }

                    {
                        tbtModOff = new JToggleButton("    Off     ");
                        tbtModOff.setVisible(false);
                        // The trimmed command Off pairs with On, so a listener can read the choice
                        // from the command string.
                        tbtModOff.setActionCommand("Off");

                        rbgJPanel19.add(tbtModOff);
                        gr47.gridx = 2;
                        gr47.gridy = 2;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;

                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.anchor = gr47.WEST;
                        grb47.setConstraints(tbtModOff, gr47);
                    }

                    {
                        lbLabel128 = new java.awt.Label("Type");
                        lbLabel128.setVisible(false);
                        gr47.gridx = 0;
                        gr47.gridy = 1;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.WEST;
                        grb47.setConstraints(lbLabel128, gr47);
                    }

                    {
                        lbLabel129 = new java.awt.Label("Status");
                        lbLabel129.setVisible(false);
                        gr47.gridx = 3;
                        gr47.gridy = 1;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.WEST;
                        grb47.setConstraints(lbLabel129, gr47);
                    }

                    {
                        // Status text None on a white background, hidden like the other module
                        // controls.
                        lbModOnOff = new java.awt.Label("None");
                        lbModOnOff.setVisible(false);
                        lbModOnOff.setBackground(new Color(255, 255, 255));
                        gr47.gridx = 3;
                        gr47.gridy = 2;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.WEST;
                        grb47.setConstraints(lbModOnOff, gr47);
                    }

                    {
                        lbToggleCC1 = new java.awt.Label("None");
                        lbToggleCC1.setVisible(false);
                        lbToggleCC1.setBackground(new Color(255, 255, 255));
                        gr47.gridx = 3;
                        gr47.gridy = 3;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.WEST;
                        grb47.setConstraints(lbToggleCC1, gr47);
                    }

                    {
                        lbTogglePS = new java.awt.Label("None");
                        lbTogglePS.setVisible(false);
                        lbTogglePS.setBackground(new Color(255, 255, 255));
                        gr47.gridx = 3;
                        gr47.gridy = 5;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.WEST;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(lbTogglePS, gr47);
                    }

                    {
                        // The Mode button heads row 6, the control row whose components are added
                        // to this panel.
                        btMode = new java.awt.Button("Mode");
                        gr47.gridx = 0;
                        gr47.gridy = 6;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.anchor = gr47.CENTER;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(btMode, gr47);
                        pnJPanel19.add(btMode);
                    }

                    {
                        // Mode indicator that starts as Poll on white, in column 1 to the right of
                        // the Mode button; the spaces widen its preferred size.
                        lbMode = new java.awt.Label("     Poll     ");
                        lbMode.setBackground(new Color(255, 255, 255));
                        gr47.gridx = 1;
                        gr47.gridy = 6;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.WEST;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(lbMode, gr47);
                        pnJPanel19.add(lbMode);
                    }

                    {
                        // Run goes in column 3 and Stop in column 4. No added component sits in
                        // column 2 of this panel, so that column has zero width and Run follows
                        // the Poll label directly.
                        btRun = new java.awt.Button("Run");
                        gr47.gridx = 3;
                        gr47.gridy = 6;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.anchor = gr47.WEST;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(btRun, gr47);
                        pnJPanel19.add(btRun);
                    }

                    {
                        btStop = new java.awt.Button("Stop");
                        gr47.gridx = 4;
                        gr47.gridy = 6;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.anchor = gr47.WEST;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(btStop, gr47);
                        pnJPanel19.add(btStop);
                    }

                    {
                        // View Logging starts unchecked and is given constraints for row 7, column
                        // 0.
                        cbViewLog = new JCheckBox("View Logging");
                        gr47.gridx = 0;
                        gr47.gridy = 7;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(cbViewLog, gr47);
                    }

                    {
                        // The second argument true makes Log Normal Entries start checked; its
                        // constraints span columns 1 and 2.
                        cbLogNorm = new JCheckBox("Log Normal Entries", true);
                        gr47.gridx = 1;
                        gr47.gridy = 7;
                        gr47.gridwidth = 2;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(cbLogNorm, gr47);
                    }

                    {
                        btToggleCC1 = new java.awt.Button("         Toggle 1 Or 2         ");
                        // An AWT Button uses its label as the action command when none is set, so
                        // setting one explicitly keeps the padding spaces out of the command
                        // string.
                        btToggleCC1.setActionCommand("Toggle 1 Or 2");

                        gr47.gridx = 1;
                        gr47.gridy = 3;
                        gr47.gridwidth = 2;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.anchor = gr47.CENTER;
                        grb47.setConstraints(btToggleCC1, gr47);
                    }

                    {
                        lbLabel139 = new java.awt.Label("Line 2 Control Card");
                        gr47.gridx = 0;
                        gr47.gridy = 4;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.CENTER;
                        grb47.setConstraints(lbLabel139, gr47);
                    }

                    {
                        btToggleCC2 = new java.awt.Button("         Toggle 1 Or 2         ");
                        // Same command as btToggleCC1, so a listener shared by both buttons has to
                        // compare the event source to tell them apart.
                        btToggleCC2.setActionCommand("Toggle 1 Or 2");
                        gr47.gridx = 1;
                        gr47.gridy = 4;
                        gr47.gridwidth = 2;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.anchor = gr47.CENTER;
                        grb47.setConstraints(btToggleCC2, gr47);
                    }

                    {
                        lbToggleCC2 = new java.awt.Label("None");
                        lbToggleCC2.setBackground(new Color(255, 255, 255));
                        gr47.gridx = 3;
                        gr47.gridy = 4;
                        gr47.gridwidth = 1;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 1.0;
                        gr47.anchor = gr47.WEST;
                        grb47.setConstraints(lbToggleCC2, gr47);
                    }

                    {
                        btTogglePS = new java.awt.Button("Toggle Inverter Or Utility");
                        // Also uses the command Toggle 1 Or 2 despite its different label, so
                        // three buttons share one command.
                        btTogglePS.setActionCommand("Toggle 1 Or 2");
                        gr47.gridx = 1;
                        gr47.gridy = 5;
                        gr47.gridwidth = 2;
                        gr47.gridheight = 1;
                        gr47.weightx = 1.0;
                        gr47.weighty = 0.0;
                        gr47.anchor = gr47.CENTER;
                        gr47.insets = new Insets(0, 0, 0, 0);
                        grb47.setConstraints(btTogglePS, gr47);
                    }

                    // User Controls takes columns 3 to 5 of row 2. This block sets no fill, so gr4
                    // still carries BOTH from the Readings placement and the panel fills its cell.
                    gr4.gridx = 3;
                    gr4.gridy = 2;
                    gr4.gridwidth = 3;
                    gr4.gridheight = 1;
                    gr4.weightx = 1.0;
                    gr4.weighty = 0.0;
                    gr4.anchor = gr4.NORTH;

                    grb4.setConstraints(pnJPanel19, gr4);
                    pnJPanel16.add(pnJPanel19);
                }

                //Alarm States
                {
                    pnJPanel38 = new JPanel();
                    pnJPanel38.setBorder(BorderFactory.createTitledBorder("Alarm States"));

                    GridBagLayout grb48 = new GridBagLayout();
                    GridBagConstraints gr48 = new GridBagConstraints();

                    pnJPanel38.setLayout(grb48);

                    {
                        // gr48 starts with the default fill NONE for this blank corner label and
                        // the Power Module caption below it.
                        lbLabel227 = new java.awt.Label("");
                        gr48.gridx = 0;
                        gr48.gridy = 0;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        gr48.insets = new Insets(0, 0, 0, 0);

                        grb48.setConstraints(lbLabel227, gr48);
                        pnJPanel38.add(lbLabel227);
                    }

                    {
                        lbLabel228 = new java.awt.Label("Power Module");
                        gr48.gridx = 0;
                        gr48.gridy = 2;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel228, gr48);
                        pnJPanel38.add(lbLabel228);
                    }

                    {
                        lbLabel229 = new java.awt.Label("Power Module Temp");
                        gr48.gridx = 0;
                        gr48.gridy = 3;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        // From here on, fill stays VERTICAL for every later child of this panel,
                        // since no later block resets it. The NA cells therefore stretch to the
                        // row height but keep their natural width.
                        gr48.fill = gr48.VERTICAL;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel229, gr48);
                        pnJPanel38.add(lbLabel229);
                    }

                    {
                        lbLabel237 = new java.awt.Label("Control Card Stat");
                        gr48.gridx = 0;
                        gr48.gridy = 4;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel237, gr48);
                        pnJPanel38.add(lbLabel237);
                    }

                    {
                        lbLine1a = new java.awt.Label("Line 1");
                        gr48.gridx = 0;
                        gr48.gridy = 1;
                        gr48.gridwidth = 2;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbLine1a, gr48);
                    }

                    {
                        lbPowMod1 = new java.awt.Label("      NA      ");
                        lbPowMod1.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 1;
                        gr48.gridy = 2;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;

                        grb48.setConstraints(lbPowMod1, gr48);
                        pnJPanel38.add(lbPowMod1);
                    }

                    {
                        lbPowModTemp1 = new java.awt.Label("      NA      ");
                        lbPowModTemp1.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 1;
                        gr48.gridy = 3;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbPowModTemp1, gr48);
                        pnJPanel38.add(lbPowModTemp1);
                    }

                    {
                        lbCtrlCardStat1 = new java.awt.Label("      NA      ");
                        lbCtrlCardStat1.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 1;
                        gr48.gridy = 4;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbCtrlCardStat1, gr48);
                        pnJPanel38.add(lbCtrlCardStat1);
                    }

                    {
                        // The low DC voltage and buss captions continue column 0 in rows 5 to 7,
                        // below the control card status row.
                        lbLabel258 = new java.awt.Label("Low DC Voltage");
                        gr48.gridx = 0;
                        gr48.gridy = 5;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        gr48.insets = new Insets(0, 0, 0, 0);
                        grb48.setConstraints(lbLabel258, gr48);
                        pnJPanel38.add(lbLabel258);
                    }

                    {
                        lbLabel259 = new java.awt.Label("A Buss");
                        gr48.gridx = 0;
                        gr48.gridy = 6;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel259, gr48);
                        pnJPanel38.add(lbLabel259);
                    }

                    {
                        lbLabel260 = new java.awt.Label("B Buss");
                        gr48.gridx = 0;
                        gr48.gridy = 7;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel260, gr48);
                        pnJPanel38.add(lbLabel260);
                    }

                    {
                        // Low DC voltage cell at column 1, row 5, starting as NA on yellow.
                        lbLowDCVolt1 = new java.awt.Label("      NA      ");
                        lbLowDCVolt1.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 1;
                        gr48.gridy = 5;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        gr48.insets = new Insets(0, 0, 0, 0);
                        grb48.setConstraints(lbLowDCVolt1, gr48);
                        pnJPanel38.add(lbLowDCVolt1);
                    }

                    {
                        lbABuss = new java.awt.Label("      NA      ");
                        lbABuss.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 1;
                        gr48.gridy = 6;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbABuss, gr48);
                        pnJPanel38.add(lbABuss);
                    }

                    {
                        lbBBuss = new java.awt.Label("      NA      ");
                        lbBBuss.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 1;
                        gr48.gridy = 7;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbBBuss, gr48);
                        pnJPanel38.add(lbBBuss);
                    }

                    // Line 2 entries are constrained but not added to the panel
                    {
                        lbLine2 = new java.awt.Label("Line 2");

                        gr48.gridx = 2;
                        gr48.gridy = 1;
                        gr48.gridwidth = 2;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbLine2, gr48);
                    }

                    {
                        lbLabel268 = new java.awt.Label("Power Module");
                        gr48.gridx = 2;
                        gr48.gridy = 2;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel268, gr48);
                    }

                    {
                        lbLabel270 = new java.awt.Label("Power Module Temp");
                        gr48.gridx = 2;
                        gr48.gridy = 3;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel270, gr48);
                    }

                    {
                        lbLabel272 = new java.awt.Label("Control Card Stat");
                        gr48.gridx = 2;
                        gr48.gridy = 4;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel272, gr48);
                    }

                    {
                        lbLabel274 = new java.awt.Label("Control Card Temp");
                        gr48.gridx = 2;
                        gr48.gridy = 5;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        grb48.setConstraints(lbLabel274, gr48);
                    }

                    {
                        lbLabel276 = new java.awt.Label("Low DC Voltage");
                        gr48.gridx = 2;
                        gr48.gridy = 6;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.CENTER;
                        gr48.insets = new Insets(0, 0, 0, 0);
                        grb48.setConstraints(lbLabel276, gr48);
                    }

                    {
                        lbPowMod2 = new java.awt.Label("      NA      ");
                        lbPowMod2.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 3;
                        gr48.gridy = 2;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbPowMod2, gr48);
                    }

                    {
                        lbPowModTemp2 = new java.awt.Label("      NA      ");
                        lbPowModTemp2.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 3;
                        gr48.gridy = 3;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbPowModTemp2, gr48);
                    }

                    {
                        lbCtrlCardStat2 = new java.awt.Label("      NA      ");
                        lbCtrlCardStat2.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 3;
                        gr48.gridy = 4;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbCtrlCardStat2, gr48);
                    }

                    {
                        lbCtrlCardTemp2 = new java.awt.Label("      NA      ");
                        lbCtrlCardTemp2.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 3;
                        gr48.gridy = 5;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        grb48.setConstraints(lbCtrlCardTemp2, gr48);
                    }

                    {
                        lbLowDCVolt2 = new java.awt.Label("      NA      ");
                        lbLowDCVolt2.setBackground(new Color(255, 255, 0));
                        gr48.gridx = 3;
                        gr48.gridy = 6;
                        gr48.gridwidth = 1;
                        gr48.gridheight = 1;
                        gr48.weightx = 1.0;
                        gr48.weighty = 1.0;
                        gr48.anchor = gr48.WEST;
                        gr48.insets = new Insets(0, 0, 0, 0);
                        grb48.setConstraints(lbLowDCVolt2, gr48);
                    }

                    // Alarm States occupies columns 0 and 1 of row 2, again inheriting fill BOTH
                    // through gr4.
                    gr4.gridx = 0;
                    gr4.gridy = 2;
                    gr4.gridwidth = 2;
                    gr4.gridheight = 1;
                    gr4.weightx = 1.0;
                    gr4.weighty = 0.0;
                    gr4.anchor = gr4.NORTH;

                    grb4.setConstraints(pnJPanel38, gr4);
                    pnJPanel16.add(pnJPanel38);
                }

                //Major Failures
                {
                    // Major Failures panel: two rows, each with a caption and a status cell, for
                    // the breaker and then the system output.
                    pnJPanel40 = new JPanel();
                    pnJPanel40.setBorder(BorderFactory.createTitledBorder("Major Failures"));

                    GridBagLayout grb49 = new GridBagLayout();
                    GridBagConstraints gr49 = new GridBagConstraints();

                    pnJPanel40.setLayout(grb49);

                    {
                        // gr49 never sets fill, so every label in this panel appears at its
                        // preferred size.
                        lbLabel290 = new java.awt.Label("");
                        gr49.gridx = 0;
                        gr49.gridy = 0;
                        gr49.gridwidth = 1;
                        gr49.gridheight = 1;
                        gr49.weightx = 1.0;
                        gr49.weighty = 1.0;
                        gr49.anchor = gr49.WEST;
                        gr49.insets = new Insets(0, 0, 0, 0);

                        grb49.setConstraints(lbLabel290, gr49);
                        pnJPanel40.add(lbLabel290);
                    }

                    {
                        lbLabel291 = new java.awt.Label("Breaker");
                        gr49.gridx = 0;
                        gr49.gridy = 1;
                        gr49.gridwidth = 1;
                        gr49.gridheight = 1;
                        gr49.weightx = 1.0;
                        gr49.weighty = 1.0;
                        gr49.anchor = gr49.CENTER;
                        grb49.setConstraints(lbLabel291, gr49);
                        pnJPanel40.add(lbLabel291);
                    }

                    {
                        lbLabel292 = new java.awt.Label("System Output");
                        gr49.gridx = 0;
                        gr49.gridy = 2;
                        gr49.gridwidth = 1;
                        gr49.gridheight = 1;
                        gr49.weightx = 1.0;
                        gr49.weighty = 1.0;
                        gr49.anchor = gr49.CENTER;
                        gr49.insets = new Insets(0, 0, 0, 0);
                        grb49.setConstraints(lbLabel292, gr49);
                        pnJPanel40.add(lbLabel292);
                    }

                    {
                        // Breaker cell at column 1, row 1, anchored west beside its caption and
                        // starting as NA on yellow.
                        lbBreaker = new java.awt.Label("      NA      ");
                        lbBreaker.setBackground(new Color(255, 255, 0));
                        gr49.gridx = 1;
                        gr49.gridy = 1;
                        gr49.gridwidth = 1;
                        gr49.gridheight = 1;
                        gr49.weightx = 1.0;
                        gr49.weighty = 1.0;
                        gr49.anchor = gr49.WEST;
                        grb49.setConstraints(lbBreaker, gr49);

                        pnJPanel40.add(lbBreaker);
                    }

                    {
                        lbSysOut = new java.awt.Label("      NA      ");
                        lbSysOut.setBackground(new Color(255, 255, 0));
                        gr49.gridx = 1;
                        gr49.gridy = 2;
                        gr49.gridwidth = 1;
                        gr49.gridheight = 1;
                        gr49.weightx = 1.0;
                        gr49.weighty = 1.0;
                        gr49.anchor = gr49.WEST;
                        gr49.insets = new Insets(0, 0, 0, 0);
                        grb49.setConstraints(lbSysOut, gr49);

                        pnJPanel40.add(lbSysOut);
                    }

                    // Major Failures sits in column 2 of row 2, between Alarm States and User
                    // Controls.
                    gr4.gridx = 2;
                    gr4.gridy = 2;
                    gr4.gridwidth = 1;
                    gr4.gridheight = 1;
                    gr4.fill = gr4.BOTH;
                    gr4.weightx = 1.0;
                    gr4.weighty = 0.0;
                    gr4.anchor = gr4.NORTH;

                    grb4.setConstraints(pnJPanel40, gr4);
                    pnJPanel16.add(pnJPanel40);
                }

                //Overall system
                {
                    // Overall System strip: a single row holding, in column order, the caption,
                    // the overall status cell, the hidden button, the elapsed time and the data
                    // state, although they are added in a different order.
                    pnJPanel46 = new JPanel();
                    pnJPanel46.setBorder(BorderFactory.createTitledBorder(""));

                    GridBagLayout grb50 = new GridBagLayout();
                    GridBagConstraints gr50 = new GridBagConstraints();

                    pnJPanel46.setLayout(grb50);

                    {
                        lbLabel377 = new java.awt.Label("Overall System:");
                        gr50.gridx = 0;
                        gr50.gridy = 0;
                        gr50.gridwidth = 1;
                        gr50.gridheight = 1;
                        gr50.weightx = 1.0;
                        gr50.weighty = 1.0;
                        gr50.anchor = gr50.WEST;
                        gr50.insets = new Insets(0, 0, 0, 0);

                        grb50.setConstraints(lbLabel377, gr50);
                        pnJPanel46.add(lbLabel377);
                    }

                    {
                        // Elapsed time goes in column 3, anchored north. It is added before the
                        // status cell yet lands to its right, because position comes from gridx.
                        lbElapTime = new java.awt.Label("Elapsed Time:                 ");
                        gr50.gridx = 3;
                        gr50.gridy = 0;
                        gr50.gridwidth = 1;
                        gr50.gridheight = 1;
                        gr50.weightx = 1.0;
                        gr50.weighty = 1.0;
                        gr50.anchor = gr50.NORTH;
                        gr50.insets = new Insets(0, 0, 0, 0);
                        grb50.setConstraints(lbElapTime, gr50);
                        pnJPanel46.add(lbElapTime);
                    }

                    {
                        // Data-state label in column 4, the last column of the strip.
                        lbDataState = new java.awt.Label("Data is inconsistent.");
                        lbDataState.setBackground(Color.black);
                        lbDataState.setForeground(Color.red);
                        gr50.gridx = 4;
                        gr50.gridy = 0;
                        gr50.gridwidth = 1;
                        gr50.gridheight = 1;
                        gr50.weightx = 1.0;
                        gr50.weighty = 1.0;
                        gr50.anchor = gr50.NORTH;
                        gr50.insets = new Insets(0, 0, 0, 0);
                        grb50.setConstraints(lbDataState, gr50);

                        pnJPanel46.add(lbDataState);
                    }

                    //Overall status
                    {
                        lbOverSys = new java.awt.Label("      NA      ");
                        lbOverSys.setBackground(new Color(255, 255, 0));
                        gr50.gridx = 1;
                        gr50.gridy = 0;
                        gr50.gridwidth = 1;
                        gr50.gridheight = 1;
                        gr50.weightx = 1.0;
                        gr50.weighty = 1.0;
                        gr50.anchor = gr50.NORTH;
                        // A 200-pixel right inset on the status cell opens a gap before the
                        // elapsed time and data-state labels.
                        gr50.insets = new Insets(0, 0, 0, 200);
                        grb50.setConstraints(lbOverSys, gr50);

                        pnJPanel46.add(lbOverSys);
                    }

                    {
                        btBut68 = new java.awt.Button(" ");
                        // Invisible, disabled and unfocusable. GridBagLayout skips invisible
                        // components when sizing, so column 2 takes no space while the button
                        // stays hidden.
                        btBut68.setVisible(false);
                        btBut68.setEnabled(false);
                        btBut68.setFocusable(false);
                        gr50.gridx = 2;
                        gr50.gridy = 0;
                        gr50.gridwidth = 1;
                        gr50.gridheight = 1;
                        gr50.weightx = 1.0;
                        gr50.weighty = 0.0;
                        gr50.anchor = gr50.NORTH;
                        // Insets are reset here so the 200-pixel gap stays on the status cell
                        // only.
                        gr50.insets = new Insets(0, 0, 0, 0);
                        grb50.setConstraints(btBut68, gr50);
                        pnJPanel46.add(btBut68);
                    }
                    // Overall System spans all six columns of row 0, above Readings.
                    gr4.gridx = 0;
                    gr4.gridy = 0;
                    gr4.gridwidth = 6;
                    gr4.gridheight = 1;
                    gr4.fill = gr4.BOTH;
                    gr4.weightx = 1.0;
                    gr4.weighty = 0.0;
                    gr4.anchor = gr4.NORTH;

                    grb4.setConstraints(pnJPanel46, gr4);
                    pnJPanel16.add(pnJPanel46);
                }
            }

            // The tab pane receives its only tab once the whole tab content is built.
            tbpJPanel0.addTab("Textual Display", pnJPanel16);

            gr.gridx = 0;
            gr.gridy = 1;
            gr.gridwidth = 1;
            gr.gridheight = 1;
            gr.fill = gr.BOTH;
            gr.weightx = 1.0;
            // Weight 1 on the tab row gives it all the extra vertical space in the root panel,
            // since the header and footer both have weight 0.
            gr.weighty = 1.0;
            gr.anchor = gr.NORTH;

            grb.setConstraints(tbpJPanel0, gr);
            pnJPanel0.add(tbpJPanel0);
        }

        // Frame defaults to BorderLayout, so adding without a constraint puts the root panel in
        // the center region, where it fills the frame.
        add(pnJPanel0);
    }

    /**
     * Places a label in pn at cell (x, y) with a one-cell span, the given fill and anchor, and
     * integer weights. It overwrites the shared constraints object gr but leaves its insets
     * untouched, so a caller that reuses gr afterwards sees the values from the last call plus
     * whatever insets it already had.
     */
    private void addComponent(Label lbLabel, JPanel pn, GridBagLayout grb, GridBagConstraints gr, int fill, int anchor,
                              int x, int y, int xWeight, int yWeight) {

        gr.gridx = x;
        gr.gridy = y;
        gr.gridwidth = 1;
        gr.gridheight = 1;
        gr.fill = fill;
        // Integer weights widen to double, so 1 becomes 1.0 and 0 stays 0.0; the helpers cannot
        // express fractional weights.
        gr.weightx = xWeight;
        gr.weighty = yWeight;
        gr.anchor = anchor;

        // grb must be the layout installed on pn. The constraints are copied at this call, so the
        // next overwrite of gr does not affect this label.
        grb.setConstraints(lbLabel, gr);
        pn.add(lbLabel);
    }

    /**
     * Same placement steps as the label overload, for a JTextField; the two differ only in the
     * type of the first parameter.
     */
    private void addComponent(JTextField tf, JPanel pn, GridBagLayout grb, GridBagConstraints gr, int fill, int anchor,
                              int x, int y, int xWeight, int yWeight) {

        gr.gridx = x;
        gr.gridy = y;
        gr.gridwidth = 1;
        gr.gridheight = 1;
        gr.fill = fill;
        gr.weightx = xWeight;
        gr.weighty = yWeight;
        gr.anchor = anchor;

        // As in the label overload, the copy taken here fixes this field's cell, however gr is
        // changed afterwards.
        grb.setConstraints(tf, gr);
        pn.add(tf);
    }
}
