/*
 * Draws numeric cells as a spinner with grouped digits and hands every other value to a plain
 * right-aligned label renderer, so mixed columns still render.
 */
package norrezo.table;

import java.awt.Component;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * Spinner renderer with grouped digits; values that are not numbers are shown as plain text.
 */
public class NumericSpinnerTableCellRenderer extends SpinnerTableCellRenderer {

    /**
     * Fallback for values that are not numbers, such as null or an empty string; it keeps the
     * alternating row background.
     */
    private AlternateLineTableCellRenderer label = new AlternateLineTableCellRenderer();

    public NumericSpinnerTableCellRenderer(SpinnerNumberModel model) {
        super(model);
        // The #,##0 pattern shows whole numbers with grouping, e.g. 1234 as 1,234 in an English
        // locale.
        setEditor(new JSpinner.NumberEditor(getSpinnerComponent(), "#,##0"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // null is not a Number, so it goes to the label.
        if (value instanceof Number) {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        return label.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
