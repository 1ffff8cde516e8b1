/*
 * Edits a Specialization cell. It shows a centred label with the current value and opens a
 * SpecializationBox dialog near the cell. The editor keeps one Specialization instance for all
 * edits: it is loaded from the cell value when editing starts, overwritten with the dialog's
 * choice when editing stops, and returned by getCellEditorValue.
 */
package norrezo.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

import norrezo.ConfigData;
import norrezo.components.Specialization;
import norrezo.components.SpecializationBox;

public class SpecializationTableCellEditor extends AbstractCellEditor implements
		TableCellEditor {

	private static final long serialVersionUID = -4445507524364165070L;
	private final Specialization specialization;
	private final JLabel component;
	private final SpecializationBox specializationDialog;
	private final Component owner;

	public SpecializationTableCellEditor(ConfigData configData, Component owner) {
		specialization = new Specialization();
		this.component = new JLabel();
		this.owner = owner;
		this.component.setBorder(new EmptyBorder(1, 1, 1, 1));
		specializationDialog = new SpecializationBox(configData, null, true);
		component.setHorizontalAlignment(JLabel.CENTER);
	}

	@Override
	public Specialization getCellEditorValue() {
		return specialization;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// A null cell value is edited as a new default Specialization.
		Specialization s = value != null ? (Specialization) value
				: new Specialization();
		specialization.setValue(s);
		component.setText(specialization.toString());
		Point point = this.owner.getLocationOnScreen();
		Rectangle rect = table.getCellRect(row, column, true);
		// The dialog point starts at the owner's screen position, shifted to the cell's x minus
		// one cell width and down by 140 plus the cell's y minus half its height. A cell at x 200,
		// y 40, width 80, height 20 gives an offset of (120, 170).
		point.translate(rect.x - rect.width, rect.y + 140 - rect.height / 2);
		// Opening the dialog is deferred, so the label is returned to the table and installed
		// first.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				specializationDialog.show(SpecializationTableCellEditor.this, specialization, point);
			}
			
		});
		return component;
	}
	
	public boolean stopCellEditing() {
		// The dialog's choice is copied before super fires editingStopped, so listeners calling
		// getCellEditorValue see the new value.
		specialization.setValue(this.specializationDialog.getSpecialization());
		return super.stopCellEditing();
	}

}
