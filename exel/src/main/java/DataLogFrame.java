import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class DataLogFrame extends JFrame
{
	////////////////////////////////////////////////
	// CLASS VARIABLES
	////////////////////////////////////////////////

	public JPanel pnMain;

	public JPanel pnFooter;
	public JButton btClear;
	public JButton btClose;
	public JLabel lbSpacer1;
	public JLabel lbSpacer4;
	public JLabel lbSpacer5;
	public JLabel lbSpacer6;

	public JPanel pnInterval;
	public JLabel lbHours;
	public JTextField tfHours;
	public JLabel lbMinutes;
	public JTextField tfMinutes;
	public JLabel lbSeconds;
	public JTextField tfSeconds;
	public JButton btSetMinLogInt;
	public JLabel lbSpacer2;
	public JLabel lbCurrMinLogInt;
	public JPanel pnSpacer3;
	public JLabel lbSpacer3;
	public JPanel pnPanel8;
	public JCheckBox cbShowFail;
	public JCheckBox cbShowParam;
	public JCheckBox cbShowGraph;
	public JButton btFmtGraphElem;
	public JLabel lbSpacer7;

	public JPanel pnScreen;
	public JPanel pnFail;
	public JTextArea taFail;
	public JPanel pnParametric;
	public JTable tbParametric;
	public JTable tbParamHdr;
	public JPanel pnGraph;

	////////////////////////////////////////////////
	// CONSTRUCTOR
	////////////////////////////////////////////////

	/**	
	* Constructor for DataLogFrame class.
	*/
	public DataLogFrame()
	{
		// Builds the data log window: a scrollable strip of fail log, parametric log and graph
		// panels on top, then log interval and display option panels, with the Clear and Close
		// buttons along the bottom. Every widget is a public field so that other code can wire up
		// listeners and fill in data after construction.
		super("TITLE");

		// Set the LookAndFeel
		try {
			// A failure to load this look and feel is ignored on purpose, so on platforms without
			// it the window keeps whatever look and feel is already installed. Since the call runs
			// inside the constructor, it changes the look and feel for every component created
			// afterwards, not just this frame.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
		}

		pnMain = new JPanel();
		pnMain.setBorder(BorderFactory.createTitledBorder(""));
		// One GridBagConstraints object is reused for every child of a panel. setConstraints
		// copies the values at call time, which is why each block has to set all eight fields
		// again instead of relying on what the previous block left behind.
		GridBagLayout gblMain = new GridBagLayout();
		GridBagConstraints gbcMain = new GridBagConstraints();
		pnMain.setLayout(gblMain);
		
		// Add content to gridbaglayout GUI
		pnFooter = new JPanel();
		GridBagLayout gblPnFooter = new GridBagLayout();
		GridBagConstraints gbcPnFooter = new GridBagConstraints();
		pnFooter.setLayout(gblPnFooter);

		// Add content to gridbaglayout GUI
		btClear = new JButton("Clear");

		// Footer columns 0 to 3 are blank spacer labels, so Clear and Close in columns 4 and 5 get
		// pushed toward the right edge.
		gbcPnFooter.gridx = 4;
		gbcPnFooter.gridy = 0;
		gbcPnFooter.gridwidth = 1;
		gbcPnFooter.gridheight = 1;
		gbcPnFooter.fill = GridBagConstraints.VERTICAL;
		gbcPnFooter.weightx = 1.0;
		gbcPnFooter.weighty = 0.0;
		gbcPnFooter.anchor = GridBagConstraints.EAST;
		gblPnFooter.setConstraints(btClear, gbcPnFooter);
		pnFooter.add(btClear);
		
		// Add content to gridbaglayout GUI
		btClose = new JButton("Close");

		gbcPnFooter.gridx = 5;
		gbcPnFooter.gridy = 0;
		gbcPnFooter.gridwidth = 1;
		gbcPnFooter.gridheight = 1;
		gbcPnFooter.fill = GridBagConstraints.VERTICAL;
		gbcPnFooter.weightx = 1.0;
		gbcPnFooter.weighty = 0.0;
		gbcPnFooter.anchor = GridBagConstraints.EAST;
		gblPnFooter.setConstraints(btClose, gbcPnFooter);
		pnFooter.add(btClose);

		// The label text is only spaces. It gives the spacer a preferred width, so the footer
		// keeps its spread even when the window is at its packed size.
		lbSpacer1 = new JLabel("                    ");

		gbcPnFooter.gridx = 0;
		gbcPnFooter.gridy = 0;
		gbcPnFooter.gridwidth = 1;
		gbcPnFooter.gridheight = 1;
		gbcPnFooter.fill = GridBagConstraints.BOTH;
		gbcPnFooter.weightx = 1.0;
		gbcPnFooter.weighty = 1.0;
		gbcPnFooter.anchor = GridBagConstraints.NORTH;
		gblPnFooter.setConstraints(lbSpacer1, gbcPnFooter);
		pnFooter.add(lbSpacer1);
		
		lbSpacer4 = new JLabel("                    ");

		gbcPnFooter.gridx = 1;
		gbcPnFooter.gridy = 0;
		gbcPnFooter.gridwidth = 1;
		gbcPnFooter.gridheight = 1;
		gbcPnFooter.fill = GridBagConstraints.BOTH;
		gbcPnFooter.weightx = 1.0;
		gbcPnFooter.weighty = 1.0;
		gbcPnFooter.anchor = GridBagConstraints.NORTH;
		gblPnFooter.setConstraints(lbSpacer4, gbcPnFooter);
		pnFooter.add(lbSpacer4);
		
		lbSpacer5 = new JLabel("                    ");

		gbcPnFooter.gridx = 2;
		gbcPnFooter.gridy = 0;
		gbcPnFooter.gridwidth = 1;
		gbcPnFooter.gridheight = 1;
		gbcPnFooter.fill = GridBagConstraints.BOTH;
		gbcPnFooter.weightx = 1.0;
		gbcPnFooter.weighty = 1.0;
		gbcPnFooter.anchor = GridBagConstraints.NORTH;
		gblPnFooter.setConstraints(lbSpacer5, gbcPnFooter);
		pnFooter.add(lbSpacer5);
		
		// This spacer is twice as wide as the other three, which puts a larger gap just before the
		// buttons.
		lbSpacer6 = new JLabel("                                        ");

		gbcPnFooter.gridx = 3;
		gbcPnFooter.gridy = 0;
		gbcPnFooter.gridwidth = 1;
		gbcPnFooter.gridheight = 1;
		gbcPnFooter.fill = GridBagConstraints.BOTH;
		gbcPnFooter.weightx = 1.0;
		gbcPnFooter.weighty = 1.0;
		gbcPnFooter.anchor = GridBagConstraints.NORTH;
		gblPnFooter.setConstraints(lbSpacer6, gbcPnFooter);
		pnFooter.add(lbSpacer6);
		
		// The footer spans both main columns in row 4, the last row, so it sits under the interval
		// panel and the spacer panel beside it.
		gbcMain.gridx = 0;
		gbcMain.gridy = 4;
		gbcMain.gridwidth = 2;
		gbcMain.gridheight = 1;
		gbcMain.fill = GridBagConstraints.BOTH;
		gbcMain.weightx = 1.0;
		gbcMain.weighty = 0.0;
		gbcMain.anchor = GridBagConstraints.NORTH;
		gblMain.setConstraints(pnFooter, gbcMain);
		pnMain.add(pnFooter);

		pnInterval = new JPanel();
		pnInterval.setBorder(BorderFactory.createTitledBorder("Log Interval"));
		GridBagLayout gblPnInterval = new GridBagLayout();
		GridBagConstraints gbcPnInterval = new GridBagConstraints();
		pnInterval.setLayout(gblPnInterval);

		lbHours = new JLabel(" Hrs");

		// Grid order is what places things here, not the order they are added. Each text field
		// sits in the even column just left of its unit label, giving field, " Hrs", field, "
		// Mins", field, " Secs", spacer, Set, current value.
		gbcPnInterval.gridx = 1;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		gbcPnInterval.fill = GridBagConstraints.BOTH;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 1.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(lbHours, gbcPnInterval);
		pnInterval.add(lbHours);

		// The fields are created with no column count, so their preferred width is tiny. weightx
		// is what gives them room once the panel is wider than its packed size.
		tfHours = new JTextField();

		gbcPnInterval.gridx = 0;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		gbcPnInterval.fill = GridBagConstraints.BOTH;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 0.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(tfHours, gbcPnInterval);
		pnInterval.add(tfHours);

		lbMinutes = new JLabel(" Mins");

		gbcPnInterval.gridx = 3;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		gbcPnInterval.fill = GridBagConstraints.BOTH;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 1.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(lbMinutes, gbcPnInterval);
		pnInterval.add(lbMinutes);

		tfMinutes = new JTextField();

		gbcPnInterval.gridx = 2;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		gbcPnInterval.fill = GridBagConstraints.BOTH;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 0.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(tfMinutes, gbcPnInterval);
		pnInterval.add(tfMinutes);

		lbSeconds = new JLabel(" Secs");

		gbcPnInterval.gridx = 5;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		gbcPnInterval.fill = GridBagConstraints.BOTH;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 1.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(lbSeconds, gbcPnInterval);
		pnInterval.add(lbSeconds);

		tfSeconds = new JTextField();

		gbcPnInterval.gridx = 4;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		gbcPnInterval.fill = GridBagConstraints.BOTH;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 0.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(tfSeconds, gbcPnInterval);
		pnInterval.add(tfSeconds);

		btSetMinLogInt = new JButton("Set");

		gbcPnInterval.gridx = 7;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		// NONE keeps the Set button at its natural size instead of letting it stretch to fill its
		// cell.
		gbcPnInterval.fill = GridBagConstraints.NONE;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 0.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(btSetMinLogInt, gbcPnInterval);
		pnInterval.add(btSetMinLogInt);

		// Add content to gridbaglayout GUI
		lbSpacer2 = new JLabel(" ");

		gbcPnInterval.gridx = 6;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		gbcPnInterval.fill = GridBagConstraints.BOTH;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 1.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(lbSpacer2, gbcPnInterval);
		pnInterval.add(lbSpacer2);
		
		// This starting text shows an interval of zero. Other code is expected to replace it after
		// the interval is set.
		lbCurrMinLogInt = new JLabel(" Current  0:0:0");

		gbcPnInterval.gridx = 8;
		gbcPnInterval.gridy = 0;
		gbcPnInterval.gridwidth = 1;
		gbcPnInterval.gridheight = 1;
		gbcPnInterval.fill = GridBagConstraints.BOTH;
		gbcPnInterval.weightx = 1.0;
		gbcPnInterval.weighty = 1.0;
		gbcPnInterval.anchor = GridBagConstraints.NORTH;
		gblPnInterval.setConstraints(lbCurrMinLogInt, gbcPnInterval);
		pnInterval.add(lbCurrMinLogInt);

		gbcMain.gridx = 0;
		gbcMain.gridy = 1;
		gbcMain.gridwidth = 1;
		gbcMain.gridheight = 1;
		gbcMain.fill = GridBagConstraints.BOTH;
		gbcMain.weightx = 1.0;
		gbcMain.weighty = 0.0;
		gbcMain.anchor = GridBagConstraints.NORTH;
		gblMain.setConstraints(pnInterval, gbcMain);
		pnMain.add(pnInterval);

		// This panel only holds a wide blank label. It fills column 1 next to the interval panel
		// so that row 1 has two cells, matching the gridwidth of 2 used by rows 0 and 4.
		pnSpacer3 = new JPanel();
		GridBagLayout gblSpacer3 = new GridBagLayout();
		GridBagConstraints gbcSpacer3 = new GridBagConstraints();
		pnSpacer3.setLayout(gblSpacer3);

		lbSpacer3 = new JLabel("                                        ");

		gbcSpacer3.gridx = 0;
		gbcSpacer3.gridy = 0;
		gbcSpacer3.gridwidth = 1;
		gbcSpacer3.gridheight = 1;
		gbcSpacer3.fill = GridBagConstraints.BOTH;
		gbcSpacer3.weightx = 1.0;
		gbcSpacer3.weighty = 1.0;
		gbcSpacer3.anchor = GridBagConstraints.NORTH;
		gblSpacer3.setConstraints(lbSpacer3, gbcSpacer3);
		pnSpacer3.add(lbSpacer3);
		
		gbcMain.gridx = 1;
		gbcMain.gridy = 1;
		gbcMain.gridwidth = 1;
		gbcMain.gridheight = 1;
		gbcMain.fill = GridBagConstraints.BOTH;
		gbcMain.weightx = 1.0;
		gbcMain.weighty = 0.0;
		gbcMain.anchor = GridBagConstraints.NORTH;
		gblMain.setConstraints(pnSpacer3, gbcMain);
		pnMain.add(pnSpacer3);
		
		pnPanel8 = new JPanel();
		pnPanel8.setBorder(BorderFactory.createTitledBorder("Display Options"));
		GridBagLayout gblPanel8 = new GridBagLayout();
		GridBagConstraints gbcPanel8 = new GridBagConstraints();
		pnPanel8.setLayout(gblPanel8);

		cbShowFail = new JCheckBox("Show Fail Log");
		// All three display options start selected, so the fail log, the parametric log and the
		// graph all show from the start.
		cbShowFail.setSelected(true);

		gbcPanel8.gridx = 0;
		gbcPanel8.gridy = 0;
		gbcPanel8.gridwidth = 1;
		gbcPanel8.gridheight = 1;
		gbcPanel8.fill = GridBagConstraints.BOTH;
		gbcPanel8.weightx = 1.0;
		gbcPanel8.weighty = 0.0;
		gbcPanel8.anchor = GridBagConstraints.NORTH;
		gblPanel8.setConstraints(cbShowFail, gbcPanel8);
		pnPanel8.add(cbShowFail);

		cbShowParam = new JCheckBox("Show Parametric Log");
		cbShowParam.setSelected(true);

		gbcPanel8.gridx = 0;
		gbcPanel8.gridy = 1;
		gbcPanel8.gridwidth = 1;
		gbcPanel8.gridheight = 1;
		gbcPanel8.fill = GridBagConstraints.BOTH;
		gbcPanel8.weightx = 1.0;
		gbcPanel8.weighty = 0.0;
		gbcPanel8.anchor = GridBagConstraints.NORTH;
		gblPanel8.setConstraints(cbShowParam, gbcPanel8);
		pnPanel8.add(cbShowParam);

		cbShowGraph = new JCheckBox("Show Graph");
		cbShowGraph.setSelected(true);

		gbcPanel8.gridx = 0;
		gbcPanel8.gridy = 2;
		gbcPanel8.gridwidth = 1;
		gbcPanel8.gridheight = 1;
		gbcPanel8.fill = GridBagConstraints.BOTH;
		gbcPanel8.weightx = 1.0;
		gbcPanel8.weighty = 0.0;
		gbcPanel8.anchor = GridBagConstraints.NORTH;
		gblPanel8.setConstraints(cbShowGraph, gbcPanel8);
		pnPanel8.add(cbShowGraph);

		btFmtGraphElem = new JButton("Format Graph Elements...");

		gbcPanel8.gridx = 1;
		gbcPanel8.gridy = 2;
		gbcPanel8.gridwidth = 1;
		gbcPanel8.gridheight = 1;
		gbcPanel8.fill = GridBagConstraints.VERTICAL;
		gbcPanel8.weightx = 1.0;
		gbcPanel8.weighty = 0.0;
		gbcPanel8.anchor = GridBagConstraints.EAST;
		gblPanel8.setConstraints(btFmtGraphElem, gbcPanel8);
		pnPanel8.add(btFmtGraphElem);

		gbcMain.gridx = 0;
		gbcMain.gridy = 2;
		gbcMain.gridwidth = 1;
		gbcMain.gridheight = 1;
		gbcMain.fill = GridBagConstraints.BOTH;
		gbcMain.weightx = 1.0;
		gbcMain.weighty = 0.0;
		gbcMain.anchor = GridBagConstraints.NORTH;
		gblMain.setConstraints(pnPanel8, gbcMain);
		pnMain.add(pnPanel8);
		
		// spacer
		lbSpacer7 = new JLabel(" ");

		// Of the main rows, only this spacer has a nonzero weighty. It soaks up any extra vertical
		// space, so the panels above and the footer below keep their packed heights.
		gbcMain.gridx = 0;
		gbcMain.gridy = 3;
		gbcMain.gridwidth = 1;
		gbcMain.gridheight = 1;
		gbcMain.fill = GridBagConstraints.BOTH;
		gbcMain.weightx = 1.0;
		gbcMain.weighty = 1.0;
		gbcMain.anchor = GridBagConstraints.NORTH;
		gblMain.setConstraints(lbSpacer7, gbcMain);
		pnMain.add(lbSpacer7);

		pnScreen = new JPanel();
		GridBagLayout gblScreen = new GridBagLayout();
		GridBagConstraints gbcScreen = new GridBagConstraints();
		pnScreen.setLayout(gblScreen);

		pnFail = new JPanel();
		pnFail.setBorder(BorderFactory.createTitledBorder("Fail Log"));
		GridBagLayout gblFail = new GridBagLayout();
		GridBagConstraints gbcFail = new GridBagConstraints();
		pnFail.setLayout(gblFail);

		// The fail log starts at 2 rows by 10 columns, which is only its preferred size. It is not
		// wrapped in its own scroll pane, so a long log makes the text area itself grow.
		taFail = new JTextArea(2, 10);

		gbcFail.gridx = 0;
		gbcFail.gridy = 0;
		gbcFail.gridwidth = 1;
		gbcFail.gridheight = 1;
		gbcFail.fill = GridBagConstraints.BOTH;
		gbcFail.weightx = 1.0;
		gbcFail.weighty = 1.0;
		gbcFail.anchor = GridBagConstraints.NORTH;
		gblFail.setConstraints(taFail, gbcFail);
		pnFail.add(taFail);

		gbcScreen.gridx = 0;
		gbcScreen.gridy = 0;
		gbcScreen.gridwidth = 1;
		gbcScreen.gridheight = 1;
		gbcScreen.fill = GridBagConstraints.BOTH;
		gbcScreen.weightx = 1.0;
		gbcScreen.weighty = 0.0;
		gbcScreen.anchor = GridBagConstraints.NORTH;
		gblScreen.setConstraints(pnFail, gbcScreen);
		pnScreen.add(pnFail);

		pnParametric = new JPanel();
		pnParametric.setBorder(BorderFactory.createTitledBorder("Parametric Log"));
		GridBagLayout gblParametric = new GridBagLayout();
		GridBagConstraints gbcParametric = new GridBagConstraints();
		pnParametric.setLayout(gblParametric);

		// Parametric Log
		String data[][] = new String[0][]; 
		String header[] = {"", "", "", "", "", "", "", "", ""};

		tbParametric = new JTable(data, header);
		// With auto-create turned off, replacing the table model later keeps this column model, so
		// column widths and renderers set elsewhere survive a model swap.
		tbParametric.setAutoCreateColumnsFromModel(false);
		tbParametric.setRowMargin(0);
		tbParametric.setShowHorizontalLines(false);
		
		gbcParametric.gridx = 0;
		gbcParametric.gridy = 1;
		gbcParametric.gridwidth = 1;
		gbcParametric.gridheight = 1;
		gbcParametric.fill = GridBagConstraints.BOTH;
		gbcParametric.weightx = 1.0;
		gbcParametric.weighty = 1.0;
		gbcParametric.anchor = GridBagConstraints.NORTH;
		gblParametric.setConstraints(tbParametric, gbcParametric);
		// Each table is added straight to the panel rather than inside a scroll pane, so JTable
		// never shows its own column header. tbParamHdr at gridy 0 sits above tbParametric at
		// gridy 1 and serves as the header row.
		pnParametric.add(tbParametric);

		String hdrData[][] = new String[0][]; 
		String hdrHeader[] = {"", "", "", "", "", "", "", "", ""};

		tbParamHdr = new JTable(hdrData, hdrHeader);

		gbcParametric.gridx = 0;
		gbcParametric.gridy = 0;
		gbcParametric.gridwidth = 1;
		gbcParametric.gridheight = 1;
		gbcParametric.fill = GridBagConstraints.BOTH;
		gbcParametric.weightx = 1.0;
		gbcParametric.weighty = 1.0;
		gbcParametric.anchor = GridBagConstraints.NORTH;
		gblParametric.setConstraints(tbParamHdr, gbcParametric);
		pnParametric.add(tbParamHdr);

		gbcScreen.gridx = 1;
		gbcScreen.gridy = 0;
		gbcScreen.gridwidth = 1;
		gbcScreen.gridheight = 1;
		gbcScreen.fill = GridBagConstraints.BOTH;
		gbcScreen.weightx = 1.0;
		gbcScreen.weighty = 0.0;
		gbcScreen.anchor = GridBagConstraints.NORTH;
		gblScreen.setConstraints(pnParametric, gbcScreen);
		pnScreen.add(pnParametric);

		pnGraph = new JPanel();
		pnGraph.setBorder(BorderFactory.createTitledBorder("Graph"));
		GridBagLayout gblGraph = new GridBagLayout();
		GridBagConstraints gbcGraph = new GridBagConstraints();
		pnGraph.setLayout(gblGraph);

		gbcScreen.gridx = 2;
		gbcScreen.gridy = 0;
		gbcScreen.gridwidth = 1;
		gbcScreen.gridheight = 1;
		gbcScreen.fill = GridBagConstraints.BOTH;
		gbcScreen.weightx = 1.0;
		gbcScreen.weighty = 0.0;
		gbcScreen.anchor = GridBagConstraints.NORTH;
		gblScreen.setConstraints(pnGraph, gbcScreen);
		pnScreen.add(pnGraph);

		// The log panels scroll as one strip, so the fail, parametric and graph panels keep their
		// places next to each other.
		JScrollPane jScrollPane1 = new JScrollPane(pnScreen);

		gbcMain.gridx = 0;
		gbcMain.gridy = 0;
		gbcMain.gridwidth = 2;
		gbcMain.gridheight = 1;
		gbcMain.fill = GridBagConstraints.BOTH;
		gbcMain.weightx = 1.0;
		gbcMain.weighty = 0.0;
		gbcMain.anchor = GridBagConstraints.NORTH;
		gblMain.setConstraints(jScrollPane1, gbcMain);
		pnMain.add(jScrollPane1);

		// The whole main panel is wrapped in a scroll pane as well, so if the frame is made
		// smaller than its packed size the contents scroll instead of being clipped.
		JScrollPane jScrollPane = new JScrollPane(pnMain);
		setContentPane(jScrollPane);
		// pack() sizes the frame from the preferred sizes worked out above, including the widths
		// forced by the space-only spacer labels.
		pack();
	}
}
