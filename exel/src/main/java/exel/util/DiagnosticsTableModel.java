/*
 * Read-only table model of six columns stored as six parallel vectors, one per column, all with
 * blank names. Every addRow overload appends to all six vectors so they stay the same length, and
 * the row count is read from the first. Adding or clearing rows fires a full data-changed event,
 * while setValueAt fires a single-cell update.
 */
package exel.util;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class DiagnosticsTableModel extends AbstractTableModel 
{
    private Vector columnNames = new Vector();
    /**
     * data[c] holds column c; row r is index r in each vector.
     */
    private Vector[] data = new Vector[6];

    public DiagnosticsTableModel()
    {
        super();
        columnNames.addElement("");
        columnNames.addElement("");
        columnNames.addElement("");
        columnNames.addElement("");
        columnNames.addElement("");
        columnNames.addElement("");
        data[0] = new Vector();
        data[1] = new Vector();
        data[2] = new Vector();
        data[3] = new Vector();
        data[4] = new Vector();
        data[5] = new Vector();
    }
    /**
     * Appends a row of six empty strings.
     */
    public void addRow()
    {
        data[0].addElement("");
        data[1].addElement("");
        data[2].addElement("");
        data[3].addElement("");
        data[4].addElement("");
        data[5].addElement("");
        fireTableDataChanged();
    }
    /**
     * Fills only the first column, leaving the other five empty.
     */
    public void addRow(Object oCol0)
    {
        data[0].addElement(oCol0);
        data[1].addElement("");
        data[2].addElement("");
        data[3].addElement("");
        data[4].addElement("");
        data[5].addElement("");
        fireTableDataChanged();
    }
    public void addRow(Object oCol0, Object oCol1, 
                       Object oCol2, Object oCol3,
                       Object oCol4, Object oCol5)
    {
        data[0].addElement(oCol0);
        data[1].addElement(oCol1);
        data[2].addElement(oCol2);
        data[3].addElement(oCol3);
        data[4].addElement(oCol4);
        data[5].addElement(oCol5);
        fireTableDataChanged();
    }
    public void removeAllRows()
    {
        data[0].removeAllElements();
        data[1].removeAllElements();
        data[2].removeAllElements();
        data[3].removeAllElements();
        data[4].removeAllElements();
        data[5].removeAllElements();
        fireTableDataChanged();
    }
    public int getColumnCount() 
    {
        return columnNames.size();
    }

    public int getRowCount() 
    {
        // Correct only while all six vectors have equal length, which each addRow keeps.
        return data[0].size();
    }

    public String getColumnName(int col) 
    {
        return columnNames.elementAt(col).toString();
    }

    public Object getValueAt(int row, int col) 
    {
        return data[col].elementAt(row);
    }

    public Class getColumnClass(int c) 
    {
        // The type comes from the row 0 value, so at least one row must exist and that cell must
        // be non-null.
        return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col) 
    {
        // No cell is editable from the table; values change only through setValueAt calls in code.
        return false;
    }

    public void setValueAt(Object value, int row, int col) 
    {
        // Replaces an existing element, so row must be below getRowCount; it never appends.
        data[col].setElementAt(value, row);
        fireTableCellUpdated(row, col);
    }
}
