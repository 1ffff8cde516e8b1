/*
 * Renders cells of the save-target table on top of the alternating-line renderer: it pads each
 * label, aligns it by model column, then restyles the text of cells the model flags. View indexes
 * are converted to model indexes first, so alignment and marking follow the data even when rows
 * are sorted or columns are moved. Marking only happens when the table's model implements
 * ResourceMarker; otherwise the superclass styling stays.
 */
package norrezo.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

public class SaveTargetTableCellRenderer extends AlternateLineTableCellRenderer {

	private static final long serialVersionUID = 6231853290242615424L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Components from the superclass that are not labels are returned unchanged.
		if(renderer instanceof JLabel){
			JLabel label = (JLabel)renderer;
			label.setBorder(new EmptyBorder(0,4,0,4));
			int modelRow = table.convertRowIndexToModel(row);
			int modelColumn = table.convertColumnIndexToModel(column);

			// In SaveTargetTableModel's layout, column 3 holds the velocity percentage and is
			// right-aligned; start, end and unit are left-aligned; the remaining columns are
			// centred.
			switch (modelColumn) {
			case 3:
				label.setHorizontalAlignment(JLabel.RIGHT);
				break;
			case 0:
			case 1:
			case 4:
				label.setHorizontalAlignment(JLabel.LEFT);
				break;
			default:
				label.setHorizontalAlignment(JLabel.CENTER);
				break;
			}

			mark(renderer, table, isSelected, hasFocus, modelRow, modelColumn);
		}
		return renderer;
	}

	private void mark(Component renderer, JTable table, boolean isSelected,
			boolean hasFocus, int modelRow, int modelColumn) {
		TableModel model = table.getModel();
		if(model instanceof ResourceMarker){

			Color fg=null;
			Color selected=null;
			Font font=null;
			Font italic=null;

			fg = table.getForeground();
			font = table.getFont();
			italic = font.deriveFont(Font.ITALIC);

			if(isSelected){
				selected = UIManager.getColor("Table.selectionForeground");
			}

			boolean mark=false;
			mark =((ResourceMarker)model).markResource(modelRow, modelColumn);
			// Marked cells get dark gray italic even when selected. Other cells are reset to the
			// selection or table foreground and the plain table font, because Swing reuses one
			// renderer component for many cells and it would otherwise keep the previous cell's
			// style.
			if(mark){
				renderer.setForeground(Color.DARK_GRAY);
				renderer.setFont(italic);
			} else {
				if(isSelected){
					renderer.setForeground(selected);
				} else {
					renderer.setForeground(fg);
				}
				renderer.setFont(font);
			}

		}
	}

}
