/*
 * Renders cells with one shared JSpinner that takes the background and foreground colours an
 * AlternateLineTableCellRenderer produces for the same cell. The same spinner is reconfigured and
 * returned for every cell. Its text field gets the same Synth-to-basic UI swap as
 * SpinnerCellEditor.
 */
package norrezo.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.table.TableCellRenderer;

public class SpinnerTableCellRenderer implements TableCellRenderer {
	private final JSpinner spinner;
	private TableCellRenderer delegate;
	
	/**
	 * Holds the delegate's component from the most recent call.
	 */
	protected Component renderer;

	public SpinnerTableCellRenderer(SpinnerModel model) {
		spinner = new JSpinner();
		spinner.putClientProperty("JComponent.sizeVariant", "mini");
		spinner.setModel(model);
		spinner.setOpaque(true);
		SpinnerCellEditor.updateEditorUI((JSpinner.DefaultEditor) spinner
				.getEditor());
		delegate = new AlternateLineTableCellRenderer();
		// Forces a plain font, dropping any bold style inherited from the spinner's default font.
		spinner.setFont(spinner.getFont().deriveFont(Font.PLAIN));
	}

	public JSpinner getSpinnerComponent() {
		return spinner;
	}

	public void setEditor(JComponent editor) {
		spinner.setEditor(editor);
		SpinnerCellEditor.updateEditorUI((JSpinner.DefaultEditor) editor);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// use the delegate to get the row's background and foreground colors
		renderer = delegate.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);
		Color color = renderer.getBackground();
		spinner.setBackground(color);
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner
				.getEditor();
		JFormattedTextField textField = editor.getTextField();
		// The text field covers most of the spinner, so it needs the colour as well as the spinner
		// itself.
		textField.setBackground(color);
		color = renderer.getForeground();
		textField.setForeground(color);
		spinner.setBorder(null);
		// A null value leaves the spinner showing whatever the previously rendered cell set,
		// because the spinner is shared.
		if (value != null) {
			spinner.setValue(value);
		}
		return spinner;
	}
}
