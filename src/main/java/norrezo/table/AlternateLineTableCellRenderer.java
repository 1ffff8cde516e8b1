/*
 * Paints unselected rows alternately in the table's own background and a fixed light tint, leaving
 * selected rows in the selection color set by the superclass.
 */
package norrezo.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that tints every second row, so long rows are easier to follow.
 */
public class AlternateLineTableCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 4290713524632085376L;

    protected static final Color alternate = new Color(236, 241, 250);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            // Even view rows get the table background; the background is set on every call because
            // one component is reused for all cells.
            setBackground(row % 2 == 0 ? table.getBackground() : alternate);
        }
        return this;
    }
}
