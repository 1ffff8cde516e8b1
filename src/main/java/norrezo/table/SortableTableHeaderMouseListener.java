/*
 * Turns single left clicks on a table header into sort changes on a SortableTableModel. Clicking a
 * different column sorts it ascending, and clicking the current sort column inverts its order. The
 * header is then repainted so its renderer can draw the new arrow.
 */
package norrezo.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SortableTableHeaderMouseListener extends MouseAdapter {

	@Override
	public void mouseClicked(MouseEvent e) {
		Object o = e.getSource();
		if (o instanceof JTableHeader) {
			JTableHeader header = (JTableHeader) o;
			JTable table = header.getTable();
			TableModel tableModel = table.getModel();
			if (tableModel instanceof SortableTableModel) {
				SortableTableModel model = (SortableTableModel) tableModel;
				TableColumnModel columnModel = table.getColumnModel();
				int viewColumn = columnModel.getColumnIndexAtX(e.getX());
				// A click beyond the last column yields -1, which the guard below ignores.
				int column = table.convertColumnIndexToModel(viewColumn);
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1
						&& column != -1) {
					if (model.getSortColumn() != column) {
						model.setSortColumn(column,
								SortableTableModel.SortOrder.Ascending);
					} else {
						SortableTableModel.SortOrder sortOrder = model
								.getSortOrder();
						// None inverts to None, so a column whose order is None stays unsorted on
						// repeated clicks.
						model.setSortOrder(sortOrder.invert());
					}
					header.repaint();
				}
			}
		}
	}

}
