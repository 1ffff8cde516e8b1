/*
 * Edits numeric cells through a single JSpinner on the given model. The cell value goes into the
 * spinner, and the spinner's value is read back. stopCellEditing commits typed text first, so a
 * value that was typed but not yet committed still counts, and blank text becomes 0.
 * updateEditorUI is shared with SpinnerTableCellRenderer.
 */
package norrezo.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;
import javax.swing.plaf.synth.SynthFormattedTextFieldUI;
import javax.swing.table.TableCellEditor;

public class SpinnerCellEditor extends AbstractCellEditor implements
		TableCellEditor {
	private static final long serialVersionUID = 8559972395158246159L;
	private final JSpinner spinner;

	public SpinnerCellEditor(SpinnerModel model) {
		spinner = new JSpinner();
		// Look and feels that honour this client property, such as Nimbus, draw a smaller spinner.
		spinner.putClientProperty("JComponent.sizeVariant", "small");
		spinner.setModel(model);
		spinner.setBorder(null);
		// The cast requires the spinner's editor to be a JSpinner.DefaultEditor; setEditor has the
		// same requirement and otherwise throws ClassCastException.
		updateEditorUI((JSpinner.DefaultEditor) spinner
				.getEditor());
	}

	public JSpinner getSpinnerComponent() {
		return spinner;
	}

	public void setEditor(JComponent editor) {
		spinner.setEditor(editor);
		updateEditorUI((JSpinner.DefaultEditor) editor);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// A value the model rejects makes setValue throw IllegalArgumentException.
		spinner.setValue(value);
		return spinner;
	}

	@Override
	public Object getCellEditorValue() {
		return spinner.getValue();
	}

	@Override
	public boolean stopCellEditing() {
		// make sure the editor does not produce an exception, and that empty
		// values are set to 0
		try {
			if (spinner.getEditor() instanceof JSpinner.NumberEditor) {
				JSpinner.NumberEditor editor = (JSpinner.NumberEditor) spinner
						.getEditor();
				if (editor.getTextField().getText().length() == 0) {
					editor.getTextField().setText("0");
				}
				// Text that does not parse makes commitEdit throw, and the catch swallows it, so
				// the spinner keeps its last committed value and editing still stops.
				editor.commitEdit();
			}
		} catch (Exception e) {

		}
		return super.stopCellEditing();
	}

	static void updateEditorUI(JSpinner.DefaultEditor editor) {
		JFormattedTextField textField = editor.getTextField();
		ComponentUI ui = textField.getUI();
		// Only Synth-based look and feels are affected; other UIs are left as they are.
		if (ui instanceof SynthFormattedTextFieldUI) {
			// replace the SynthFormattedTextFieldUI with the basic one
			textField.setUI(new BasicFormattedTextFieldUI());
		}
	}
}
