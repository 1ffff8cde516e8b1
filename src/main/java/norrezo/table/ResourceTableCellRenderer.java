/*
 * Right-aligns cell text on top of the alternating-line base renderer and shows a cell in red bold
 * type when the table's model implements ResourceMarker and reports that cell as marked. Every
 * call sets both colour and font, so unmarked cells get the table's normal or selection colour and
 * plain font.
 */
package norrezo.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

public class ResourceTableCellRenderer extends AlternateLineTableCellRenderer {

	private static final long serialVersionUID = -6093300490082645070L;

	public ResourceTableCellRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		Component renderer = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		
		Color fg = null;
		Color selected = null;
		Font font = null;
		Font bold = null;
		
		fg = table.getForeground();
		font = table.getFont();
		bold = font.deriveFont(Font.BOLD);
		if (isSelected) {
			// The selection colour comes from the look and feel's "Table.selectionForeground" key,
			// not from the table.
			selected = UIManager.getColor("Table.selectionForeground");
		}

		boolean mark = false;
		TableModel model = table.getModel();
		if (model instanceof ResourceMarker) {
			// markResource expects model coordinates, so view indices are converted because
			// sorting or column moves can make them differ.
			int modelRow = table.convertRowIndexToModel(row);
			int modelColumn = table.convertColumnIndexToModel(column);
			mark = ((ResourceMarker) model).markResource(modelRow, modelColumn);
		}
		if (mark) {
			renderer.setForeground(Color.red);
			renderer.setFont(bold);
		} else {
			if (isSelected) {
				renderer.setForeground(selected);
			} else {
				renderer.setForeground(fg);
			}
			renderer.setFont(font);
		}
		
		return renderer;
	}

	
}
