/*
 * Renders a cell as a centered check box that copies its colors from a second renderer, so check
 * box cells match the row striping and selection look of the text cells beside them.
 */
package norrezo.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows Boolean values as a check box on the alternating row background.
 */
public class CheckBoxTableCellRenderer extends JCheckBox implements TableCellRenderer {

    private static final long serialVersionUID = -6047937395622335306L;

    private TableCellRenderer delegate = new AlternateLineTableCellRenderer();

    public CheckBoxTableCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The delegate is given an empty string because only its colors for this row and selection
        // state are used; its component is never returned.
        Component renderer = delegate.getTableCellRendererComponent(table, "", isSelected, hasFocus, row,
                column);
        setBackground(renderer.getBackground());
        setForeground(renderer.getForeground());
        // Any value other than Boolean.TRUE, null and Boolean.FALSE included, shows as unchecked.
        setSelected(Boolean.TRUE.equals(value));
        return this;
    }
}
