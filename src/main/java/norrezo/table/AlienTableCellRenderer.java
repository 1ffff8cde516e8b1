/*
 * Draws table cells like BlindTableCellRenderer, adding an alien icon to the right of the text for
 * rows the model reports as alien. The icon is only considered when the table's model implements
 * AlienTableModelExtension.
 */
package norrezo.table;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import norrezo.ConfigData;

public class AlienTableCellRenderer extends BlindTableCellRenderer
{

    private static final long serialVersionUID = 3961599350891881100L;

    private Icon alien;

    public AlienTableCellRenderer()
    {
        super();
        // The text sits left of the icon and is centred vertically, with a 12 pixel gap.
        setVerticalTextPosition(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.LEFT);
        setIconTextGap(12);
        alien = ConfigData.getIcon("/alien.png");
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column)
    {
        final TableModel model = table.getModel();
        if (model instanceof AlienTableModelExtension)
        {
            // The icon is set before the superclass call so that its rendering includes it; the
            // row passed to isAlien is the renderer's row index as received.
            setIcon(((AlienTableModelExtension)model).isAlien(row) ? alien : null);
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

}
