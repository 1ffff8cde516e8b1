/*
 * Lays out the research table of the active account with Import and Reset buttons above it. The
 * constructor builds the panel once through createCenterPanel, which creates the model and
 * registers it for the research point total. update then relabels the buttons and column headers
 * from i18n text and resets the widths, or hides the panel while no account is active. The table
 * swaps renderers and the editor per cell: the summary row first, then the label and level
 * columns.
 */
package norrezo.technology;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;
import norrezo.components.TotalPointSource;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.TechnologyTableModel;
import norrezo.table.TooltipTable;

/**
 * The research levels of the active account, with their bonus hints and points.
 */
public class TechPane extends JPanel implements ModulePane {
	private static final long serialVersionUID = -2514617399536627781L;

	/** i18n keys of the column headers; the model has no column names */
	private static final String[] headers = { "Research", "Level", null, "Points" };

	private MainFrame mainFrame;
	private ConfigData configData;

	private JPanel center;
	private JTable table;
	private TechnologyTableModel model;
	private JButton importButton = new JButton();
	private JButton resetButton = new JButton();

	public TechPane(MainFrame parent) {
		mainFrame = parent;
		configData = mainFrame.getConfigData();

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		center = createCenterPanel();
		add(center, BorderLayout.CENTER);
	}

	@Override
	public void update() {
		// With no active account the whole center panel is hidden rather than showing an empty
		// table.
		if (configData.getActiveAccount() != null) {
			center.setVisible(true);
			importButton.setText(configData.getI18nText("TechPane.import"));
			resetButton.setText(configData.getI18nText("TechPane.reset"));
			// The structure change rebuilds the columns, so headers and widths are set after it.
			model.fireTableStructureChanged();
			TableColumnModel columns = table.getColumnModel();
			for (int i = 0; i < headers.length; i++) {
				// A null key gives an empty header, as for column 2.
				columns.getColumn(i).setHeaderValue(headers[i] == null ? "" : configData.getI18nText(headers[i]));
			}
			// Widths are reapplied on each update because the structure change replaced the column
			// objects.
			columns.getColumn(0).setPreferredWidth(180);
			columns.getColumn(1).setPreferredWidth(60);
			columns.getColumn(2).setPreferredWidth(220);
			columns.getColumn(3).setPreferredWidth(100);
		} else {
			center.setVisible(false);
		}
	}

	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());

		// The model exists only after this call, so update must not run before the constructor
		// finishes.
		model = new TechnologyTableModel(mainFrame);
		// Research points count in the status bar from start-up, as ResearchPane builds this pane.
		mainFrame.registerTotalPointSource(TotalPointSource.Type.Research, model);

		final TableCellRenderer labelRenderer = new BlindTableCellRenderer();
		// Declared as BlindTableCellRenderer rather than the interface so it can be right-aligned
		// for the totals.
		final BlindTableCellRenderer summaryRenderer = new BlindTableCellRenderer();
		summaryRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		// The renderer and the editor use separate spinner models with the same 0 to 99 range, so
		// painting other cells never alters the value being edited.
		final TableCellRenderer levelRenderer = new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(0, 0, 99, 1));
		final TableCellEditor editor = new SpinnerCellEditor(new SpinnerNumberModel(0, 0, 99, 1));
		// The model repaints every row, the total included, when an edit stops.
		editor.addCellEditorListener(model);

		table = new TooltipTable(model) {
			private static final long serialVersionUID = 3086405312655958340L;

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer rv;
				// Model indices keep each renderer with its column when the user drags columns
				// into another order.
				int modelColumn = convertColumnIndexToModel(column);
				// The summary row is tested first, so every one of its cells, the label and level
				// columns included, uses the right-aligned summary renderer.
				if (row == TechnologyTableModel.summaryRow) {
					rv = summaryRenderer;
				} else if (modelColumn == 0) {
					rv = labelRenderer;
				} else if (modelColumn == 1) {
					rv = levelRenderer;
				} else {
					rv = super.getCellRenderer(row, column);
				}
				return rv;
			}

			@Override
			public TableCellEditor getCellEditor(int row, int column) {
				// Only the level column gets the spinner editor; other columns keep the table's
				// default editor.
				return convertColumnIndexToModel(column) == 1 ? editor : super.getCellEditor(row, column);
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// The summary row holds "" in the level column, which the spinner cannot take.
				return row != TechnologyTableModel.summaryRow && super.isCellEditable(row, column);
			}
		};
		// Right-aligned renderer for every column not chosen above, such as the points column.
		AlternateLineTableCellRenderer renderer = new AlternateLineTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		table.setDefaultRenderer(Object.class, renderer);
		// An open spinner edit is stopped when focus leaves the table, for example on a click on
		// Reset, so the edit is not left pending.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// Delete resets the selected rows, the same as the reset button.
		table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "resetRows");
		table.getActionMap().put("resetRows", new AbstractAction() {
			private static final long serialVersionUID = -6236526049958245118L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionReset();
			}
		});

		JPanel north = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		north.add(importButton);
		north.add(resetButton);
		importButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Import opens the research dialog modally over the main frame.
				mainFrame.showModalBox(new ResearchBox(mainFrame));
			}
		});
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionReset();
			}
		});
		center.add(north, BorderLayout.NORTH);

		JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		center.add(scrollPane, BorderLayout.CENTER);

		return center;
	}

	/**
	 * Sets the selected research back to level 0; the model's change event re-sums the status bar.
	 */
	protected void actionReset() {
		// The selected row indices are passed to the model as they are; an empty selection gives
		// an empty array.
		model.resetRows(table.getSelectedRows());
	}
}
