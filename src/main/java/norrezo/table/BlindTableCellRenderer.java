package norrezo.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for label columns and summary rows: header-like and blind to selection and focus. The
 * border and icon are left to subclasses.
 */
public class BlindTableCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = -3719282262290424823L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Not calling super leaves selection and focus without effect. The colours are set on
        // every call because one component paints every cell.
        setBackground(UIManager.getColor("TableHeader.background"));
        setForeground(table.getForeground());
        setFont(table.getFont());
        setValue(value);
        return this;
    }
}
