/*
 * Adds right alignment to the alternating-row renderer and formats whole numbers through
 * TotalPointDisplay.
 */
package norrezo.table;

import javax.swing.SwingConstants;

import norrezo.components.TotalPointDisplay;

/**
 * Right-aligned numbers, whole numbers with grouped digits.
 */
public class NumberTableCellRenderer extends AlternateLineTableCellRenderer {

    private static final long serialVersionUID = -2271377045318846066L;

    public NumberTableCellRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        // Only Integer and Long use the point formatter; Double, null and any other value fall
        // back to the parent's setValue.
        if (value instanceof Integer || value instanceof Long) {
            setText(TotalPointDisplay.format(((Number) value).longValue()));
        } else {
            super.setValue(value);
        }
    }
}
