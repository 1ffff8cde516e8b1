/*
 * Builds each tooltip from the renderer the table would use for that cell, so the tooltip shows
 * the same text, formatting included, as the cell itself.
 */
package norrezo.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Table whose tooltip is the rendered text of the cell under the mouse.
 */
public class TooltipTable extends JTable {

    private static final long serialVersionUID = -5133850406389405305L;

    public TooltipTable(TableModel model) {
        super(model);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        Point p = event.getPoint();
        int row = rowAtPoint(p);
        int column = columnAtPoint(p);
        String rv = null;
        // rowAtPoint and columnAtPoint return -1 outside any cell, and no tooltip is shown there.
        if (row >= 0 && column >= 0) {
            // prepareRenderer runs the same setup as painting, so the label holds the cell's
            // displayed text.
            Component c = prepareRenderer(getCellRenderer(row, column), row, column);
            if (c instanceof JLabel) {
                String text = ((JLabel) c).getText();
                // Blank text yields null, which shows no tooltip at all.
                rv = text == null || text.trim().isEmpty() ? null : text;
            }
        }
        return rv;
    }
}
