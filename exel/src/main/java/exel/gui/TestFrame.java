/*
 * Builds and immediately shows a window holding a titled-border panel of fixed text labels, nested
 * inside an outer grid-bag content panel. The constructor does all the work: it places each label,
 * adds the inner panel to the outer one, sets the content pane, packs and makes the frame visible,
 * so constructing it is enough to display it. Closing the window exits the JVM.
 */
package exel.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TestFrame extends JFrame
{
  static TestFrame theTestFrame;

  //the GUI components
  JPanel pnPanel0 = new JPanel();
  JPanel pnPanel1;
  JLabel lbLabel0;
  JLabel lbLabel6;
  JLabel lbLabel7;
  JLabel lbLabel8;
  JLabel lbLabel15;

  //Construct the Frame and use this constructor
  public TestFrame()
  {
    super("TITLE");

    GridBagLayout gblMain = new GridBagLayout();
    GridBagConstraints gbcMain = new GridBagConstraints();
    pnPanel0.setLayout(gblMain);

    pnPanel1 = new JPanel();
    pnPanel1.setBorder(BorderFactory.createTitledBorder(""));
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    pnPanel1.setLayout(gbl);

    /**Alarm States*/
    lbLabel0 = new JLabel("Alarm States");
    // One GridBagConstraints is reused for every label; setConstraints stores a copy, so each
    // block resets every field it relies on before calling it.
    gbc.gridx = 1; gbc.gridy = 2;
    gbc.gridwidth = 5; gbc.gridheight = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1; gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTH;
    gbl.setConstraints(lbLabel0, gbc);
    pnPanel1.add(lbLabel0);

    /**Good*/
    lbLabel6 = new JLabel("Good");
    gbc.gridx = 7; gbc.gridy = 5;
    gbc.gridwidth = 4; gbc.gridheight = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1; gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTH;
    gbl.setConstraints(lbLabel6, gbc);
    pnPanel1.add(lbLabel6);

    /**Bad*/
    lbLabel7 = new JLabel("Bad");
    gbc.gridx = 12; gbc.gridy = 5;
    gbc.gridwidth = 4; gbc.gridheight = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1; gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTH;
    gbl.setConstraints(lbLabel7, gbc);
    pnPanel1.add(lbLabel7);

    /**ModuleFail*/
    lbLabel8 = new JLabel("Module Fail");
    // Module Fail (columns 1 to 5), Good (7 to 10) and Bad (12 to 15) share row 5; the unused
    // columns 6 and 11 hold no component and take no width.
    gbc.gridx = 1; gbc.gridy = 5;
    gbc.gridwidth = 5; gbc.gridheight = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1; gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTH;
    gbl.setConstraints(lbLabel8, gbc);
    pnPanel1.add(lbLabel8);

    lbLabel15 = new JLabel("My IP: X.X.X.X Port 5238");
    // Spans columns 0 to 17 at row 17; the empty rows 7 to 16 collapse.
    gbc.gridx = 0; gbc.gridy = 17;
    gbc.gridwidth = 18; gbc.gridheight = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1; gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTH;
    gbl.setConstraints(lbLabel15, gbc);
    pnPanel1.add(lbLabel15);

    gbcMain.gridx = 1; gbcMain.gridy = 0;
    gbcMain.gridwidth = 18; gbcMain.gridheight = 19;
    gbcMain.fill = GridBagConstraints.BOTH;
    // weighty 0 keeps the inner panel from taking extra height when the frame grows, while weightx
    // 1 still lets its width stretch.
    gbcMain.weightx = 1; gbcMain.weighty = 0;
    gbcMain.anchor = GridBagConstraints.NORTH;
    gblMain.setConstraints(pnPanel1, gbcMain);
    pnPanel0.add(pnPanel1);

    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.setContentPane(pnPanel0);
    // pack must run before setVisible so the window opens at the labels' preferred size.
    this.pack();
    this.setVisible(true);
  }

  /**
   * Returns the "Good" label, giving callers a handle to change its text or look.
   */
  public JLabel getLabel()
  {
    return lbLabel6;
  }
}
