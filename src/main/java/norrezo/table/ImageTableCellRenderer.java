/*
 * Draws an icon cell: the delegate renderer is called only to obtain the background color for the
 * row and selection, and that color is copied onto a JLabel that this renderer owns and returns
 * instead. A value that is an Icon is set on the label; any other value yields an empty cell,
 * since no text is ever set.
 */
package norrezo.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ImageTableCellRenderer implements TableCellRenderer {
    /**
     * default tablecellrenderer
     */
    private TableCellRenderer delegate = new AlternateLineTableCellRenderer();
    /**
     * the real renderer
     */
    protected Component renderer;

    protected JLabel canvas = new JLabel();

    public ImageTableCellRenderer() {
        // set opaque
        canvas.setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        renderer = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                column);

        // set same background as the delegate renderer
        Color color = renderer.getBackground();
        // Copying the background keeps icon cells matched to the delegate's colors for that row
        // and selection.
        canvas.setBackground(color);

        // check value if its an icon
        if (value instanceof Icon) {
            // set it
            canvas.setIcon((Icon) value);
        } else {
            // The single label is reused for every cell, so the icon of an earlier cell must be
            // cleared.
            canvas.setIcon(null);
        }

        return canvas;
    }
}
