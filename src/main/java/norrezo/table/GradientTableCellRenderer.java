package norrezo.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import norrezo.components.GradientLabel;

/**
 * Renderer that paints the cell like a GradientLabel on the background set by the caller.
 */
public class GradientTableCellRenderer extends GradientLabel implements TableCellRenderer {

    private static final long serialVersionUID = 1853362791652719563L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Only foreground, font and text are set; the background and selection state are left to
        // the caller.
        setForeground(table.getForeground());
        setFont(table.getFont());
        // A null value shows an empty cell.
        setText(value == null ? "" : value.toString());
        return this;
    }
}
