/*
 * Renders header cells through a delegate in two passes: the first call yields the component so
 * its horizontal alignment can be read, then the first quoted value after "align" in the HTML text
 * is replaced by left, right or center, and the delegate is called again with the edited text.
 * Values that are null, plain text or rendered by a component other than a JLabel come back from
 * the first call unchanged.
 */
package norrezo.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Table header renderer that adjusts the align attribute of HTML header text to the
 * horizontal alignment of the delegate renderer.
 */
public class MultiLineTableCellHeaderRenderer implements TableCellRenderer {
    private TableCellRenderer delegate;

    /**
     * @param delegate
     *            renderer used to render the header cells
     */
    public MultiLineTableCellHeaderRenderer(TableCellRenderer delegate) {
        this.delegate = delegate;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        Component renderer = delegate.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        // Only a JLabel exposes a horizontal alignment to read; otherwise the first rendered
        // component is returned.
        if (renderer instanceof JLabel && value != null) {
            int alignment = ((JLabel) renderer).getHorizontalAlignment();
            StringBuilder sb = new StringBuilder();
            sb.append(value.toString());

            // replace the value of the align attribute in HTML text
            boolean isHTML = (sb.indexOf("html") > 0);
            int start = sb.indexOf("align");
            if (isHTML && (start > 0)) {
                // Start moves just past the first quote after "align" and stop is the next quote;
                // for align="center" the text between them is replaced.
                start = sb.indexOf("\"", start) + 1;
                int stop = sb.indexOf("\"", start);
                if (stop > start) {
                    String token;
                    // LEADING and TRAILING map to left and right without regard to the component
                    // orientation.
                    switch (alignment) {
                    case SwingConstants.LEFT:
                    case SwingConstants.LEADING:
                        token = "left";
                        break;

                    case SwingConstants.RIGHT:
                    case SwingConstants.TRAILING:
                        token = "right";
                        break;

                    case SwingConstants.CENTER:
                    default:
                        token = "center";
                        break;
                    }
                    sb.replace(start, stop, token);
                    value = sb.toString();
                }
            }
            // The delegate is called again so the component shows the edited text rather than the
            // text it was first configured with.
            renderer = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                    row, column);
        }

        return renderer;
    }
}
