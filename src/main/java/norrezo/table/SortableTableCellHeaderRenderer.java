/*
 * Wraps a header renderer: the wrapped renderer draws the cell first. Then, if the result is a
 * JLabel and the table's model is a SortableTableModel, the column being sorted gets an up arrow
 * for Ascending or a down arrow for Descending. Both icons are loaded once, in the constructor.
 */
package norrezo.table;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import norrezo.ConfigData;

/**
 * @see SortableTableHeaderMouseListener
 */
public class SortableTableCellHeaderRenderer implements TableCellRenderer {

	private Icon upArrow;
	private Icon downArrow;

	TableCellRenderer delegate;

	public SortableTableCellHeaderRenderer(TableCellRenderer delegate) {
		this.delegate = delegate;
		upArrow = ConfigData.getIcon("/arrow_up.gif");
		downArrow = ConfigData.getIcon("/arrow_down.gif");
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component renderer = delegate.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		TableModel tableModel = table.getModel();
		if (renderer instanceof JLabel
				&& tableModel instanceof SortableTableModel) {
			JLabel label = (JLabel) renderer;
			SortableTableModel model = (SortableTableModel) tableModel;
			// The view index is converted to a model index so the arrow stays with its column
			// after columns are dragged.
			int modelColumn = table.convertColumnIndexToModel(column);
			if (model.getSortColumn() == modelColumn) {
				switch (model.getSortOrder()) {
				case Ascending:
					label.setIcon(upArrow);
					break;
				case Descending:
					label.setIcon(downArrow);
					break;
				// SortOrder None adds no icon.
				default:
					break;
				}
			}
		}
		return renderer;
	}

}
