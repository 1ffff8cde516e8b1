/*
 * Draws a boolean cell as a link icon with no text, based on BlindTableCellRenderer: a closed link
 * for true and an open link otherwise. The border adds 12 pixels of padding on the left and 20 on
 * the right.
 */
package norrezo.table;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import norrezo.ConfigData;

public class BlindCheckBoxTableCellRenderer extends BlindTableCellRenderer
{

    private static final long serialVersionUID = 2893944092539668694L;

    private Icon link;
    private Icon openlink;

    public BlindCheckBoxTableCellRenderer()
    {
        super();
        setBorder(new EmptyBorder(0, 12, 0, 20));
        link = ConfigData.getIcon("/link.png");
        openlink = ConfigData.getIcon("/link-open.png");
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column)
    {
        // The value is read from its string form, so Boolean.TRUE or the text "true" in any case
        // shows the closed link; value must be non-null.
        final Icon icon = Boolean.parseBoolean(value.toString()) ? link : openlink;
        setIcon(icon);
        // An empty string is passed so the superclass draws only the icon.
        final Component rv = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        return rv;
    }

}
