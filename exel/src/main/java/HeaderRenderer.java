import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Header renderer that draws a check box icon beside the header text. One instance tracks one
 * column, which is given as a model index.
 */
class HeaderRenderer implements TableCellRenderer
{
	////////////////////////////////////////////////
	// CLASS VARIABLES
	////////////////////////////////////////////////

	public final JCheckBox check;
	public int initialColumn;
	////////////////////////////////////////////////
	// CONSTRUCTOR
	////////////////////////////////////////////////

	/**	
	 * Constructor for HeaderRenderer class.
	 *
	 * Shows a check box in the header and toggles it when its column is clicked.
	 *
	 * @param header instance of JTableHeader class used to separate headers from rest of the table
	 * @param column model index of the column whose clicks toggle the check box
	 */
	public HeaderRenderer(JTableHeader header, int column)
	{
		check = new JCheckBox("");
		check.setOpaque(false);
		check.setFont(header.getFont());
		check.setSelected(true);
		// Storing the model index rather than the view index means the match still holds after the
		// user drags columns into a new order.
		initialColumn = column;
		// declare/instantiate anonymous class 
		header.addMouseListener(new MouseAdapter()
		{
				
			public void mouseClicked(MouseEvent event) 
			{
    			// The listener belongs to the whole header, so it fires for a click on any column.
    			// The click's x position is turned into a view column and then into a model column
    			// before it is compared.
    			JTableHeader table = (JTableHeader)event.getSource();
    			JTable tbdum = table.getTable();
    			TableColumnModel colModel = tbdum.getColumnModel();
    			int index = colModel.getColumnIndexAtX(event.getX());
    			int modelIndex = tbdum.convertColumnIndexToModel(index);
    			if (initialColumn == modelIndex) {
    				// Only the check box state changes here. The header is not repainted, so the
    				// new state shows at the next repaint.
    				check.setSelected(!check.isSelected());
    			}
		    }
		});

	}

	////////////////////////////////////////////////
	// CLASS METHODS
	////////////////////////////////////////////////

	/**	
	 * Uses the header's default renderer and adds the check box as its icon
	 * when no icon is set.
	 *
	 * @return JLabel Table Cell Renderer Component for Header
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		JLabel l = (JLabel)table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The default header renderer hands back a shared component. The icon is added only when
		// none is set, and it stays on that shared label, which affects every column drawn
		// afterwards with the same renderer.
		if (l.getIcon() == null) {
			l.setIcon(new CheckBoxIcon(check));
		}
		return l;
	}

	/**
	 * Adapts the check box to the Icon interface, so the label can draw it without adding it to
	 * any container.
	 */
	private class CheckBoxIcon implements Icon
	{
		public final JCheckBox check;

		public CheckBoxIcon(JCheckBox check)
		{
			this.check = check;
		}

		public int getIconWidth()
		{
			return check.getPreferredSize().width;
		}

		public int getIconHeight()
		{
			return check.getPreferredSize().height;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			// paintComponent briefly parents the check box to c while it paints. This is why c
			// must be a Container.
			SwingUtilities.paintComponent(g, check, (Container)c, x, y, getIconWidth(), getIconHeight());
		}
	}
}
