/*
 * Renders table cells with one reused opaque label, choosing font and background from the column
 * index and the cell text. Columns 0 and 3 parse their text as integers; other columns match fixed
 * heading words. Each call resets the colors to black on white, because the same label paints
 * every cell and a red background would otherwise carry over.
 */
package exel.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ColorRenderer extends JLabel implements TableCellRenderer 
{
    private Font fontPlain = null;
    private Font fontBold = null;
    private Font fontBold2 = null;
    private Font fontBoldUnderline = null;
    public ColorRenderer()
    {
        super();
        setOpaque(true);
        fontPlain = new Font("Courier New", Font.PLAIN, 11);
        fontBold = new Font("Tahoma", Font.BOLD, 10);
        fontBold2 = new Font("Courier New", Font.BOLD, 14);
        fontBoldUnderline = new Font("Tahoma", Font.BOLD, 10);
        // The underlined font copies the bold Tahoma attributes, adds a one-pixel low underline
        // and derives a new font from them.
        Map attributes = fontBoldUnderline.getAttributes();
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
        fontBoldUnderline = fontBoldUnderline.deriveFont(attributes);
    }

    /**
     * Every value must be a non-null String; the selection and focus flags are ignored, so
     * selected cells look the same. In columns other than 0 and 3, the headings Name, Value, Pass,
     * Fail, Avg Pass/Min and Avg Fail/Min are bold and all other text is plain.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, 
                                                   int row, int column) 
    {
        String strValue = (String)value;
        setForeground(Color.black);
        setBackground(Color.white);
        if (column == 0)
        {
            int nValue = 0;
            try {nValue = Integer.parseInt(strValue);}
            catch (NumberFormatException e) {nValue = 0;}
            // Column 0: "12" is plain, "-3" or "Loc" is bold, and "0" or any other non-numeric
            // text is bold underlined.
            if (strValue.compareTo("Loc") == 0 || nValue != 0)
            {
                if (nValue > 0)
                    setFont(fontPlain);
                else
                    setFont(fontBold);
            }
            else
                setFont(fontBoldUnderline);
        }
        else if (column == 3)
        {
            // Column 3: "Fail" is bold, a positive count such as "2" is large bold on red, and
            // zero, negatives or other text are plain.
            if (strValue.compareTo("Fail") == 0)
                setFont(fontBold);
            else
            {
                int nValue = 0;
                try {nValue = Integer.parseInt(strValue);}
                catch (NumberFormatException e) {nValue = 0;}
                if (nValue > 0)
                {
                    setFont(fontBold2);
                    setBackground(Color.red);
                }
                else
                    setFont(fontPlain);
            }
        }
        else if (strValue.compareTo("Name") == 0 || 
                 strValue.compareTo("Value") == 0 ||
                 strValue.compareTo("Pass") == 0 ||
                 strValue.compareTo("Fail") == 0 ||
                 strValue.compareTo("Avg Pass/Min") == 0 ||
                 strValue.compareTo("Avg Fail/Min") == 0)
            setFont(fontBold);
        else
            setFont(fontPlain);
        // The text is set only after the font is chosen; returning this label lets the table paint
        // it.
        setText(strValue);
        return this;
    }
}
