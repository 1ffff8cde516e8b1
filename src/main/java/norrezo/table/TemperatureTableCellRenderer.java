/*
 * Adds right alignment to the alternating-row renderer and appends the Celsius unit to the value.
 */
package norrezo.table;

import javax.swing.SwingConstants;

/**
 * Right-aligned temperature in degrees Celsius.
 */
public class TemperatureTableCellRenderer extends AlternateLineTableCellRenderer {

    private static final long serialVersionUID = 3113893590577306412L;

    public TemperatureTableCellRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        // For example, 21 shows as "21 °C"; null shows an empty cell.
        setText(value == null ? "" : value + " °C");
    }
}
