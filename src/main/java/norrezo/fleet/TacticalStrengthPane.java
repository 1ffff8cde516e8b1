/*
 * Swing panel that shows the tactical fleet strength table, with sync and reset buttons above it.
 * Both buttons, and the Delete and Ctrl+F keys on the table, call the model's fillValues and
 * resetValues. Column 2 is edited with a long spinner whose editor events go to the model.
 * update() sets the localized button texts and refreshes the model, then rebuilds the table's
 * columns. Until update() runs, the buttons have no text.
 */
package norrezo.fleet;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.BuildingTableCellRenderer;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.TacticalFleetStrengthTableModel;
import norrezo.table.TooltipTable;

public class TacticalStrengthPane extends JPanel implements ModulePane {

	private static final long serialVersionUID = -8045686423181593884L;

	/**
	 * Assigned before createCenterPanel runs because the table model is built from it.
	 */
	private final MainFrame mainFrame;

	private JPanel center;

	private JTable table;

	/**
	 * Created with empty labels; updateLabel supplies the text, so they are blank until update()
	 * is first called.
	 */
	private JButton sync = new JButton();
	private JButton reset = new JButton();

	private TacticalFleetStrengthTableModel model;

	/**
	 * Constructor
	 *
	 * @param parent main frame
	 */
	public TacticalStrengthPane(MainFrame parent) {

		this.mainFrame = parent;

		setLayout(new BorderLayout());

		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		center = createCenterPanel();
		this.add(center, BorderLayout.CENTER);
	}

	@Override
	public void update() {

		updateLabel();

		updateTable();
	}

	private void updateLabel() {
		ConfigData configData = mainFrame.getConfigData();
		sync.setText(configData.getI18nText("Tactical.sync"));
		reset.setText(configData.getI18nText("Tactical.reset"));
	}

	/**
	 * Builds the buttons row and the scrollable table, and stores the model and table in fields
	 * that updateTable and the action methods rely on afterwards.
	 */
	protected JPanel createCenterPanel() {
		JPanel center = new JPanel (new BorderLayout());

		//North
		JPanel north = new JPanel(new BorderLayout());

		north.setBorder (new EmptyBorder(10, 10, 10, 10));

		//East
		JPanel buttons = new JPanel(new GridLayout(1, 2, 10, 5));

		buttons.add(sync);
		buttons.add(reset);

		sync.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionFillValues();
			}
		});

		reset.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionResetValues();
			}
		});

		north.add(buttons, BorderLayout.EAST);

		center.add (north, BorderLayout.NORTH);

		// Center
		model = new TacticalFleetStrengthTableModel(mainFrame);

		TableCellRenderer headerRenderer = new BlindTableCellRenderer();
		BuildingTableCellRenderer rowRenderer = new BuildingTableCellRenderer();

		// The renderer and editor each get their own spinner model; both limit values to 0 through
		// Long.MAX_VALUE in steps of 1.
		final NumericSpinnerTableCellRenderer columnrenderer = new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(Long.MAX_VALUE), Long.valueOf(1L)));

		final TableCellEditor editor = new SpinnerCellEditor(new SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(Long.MAX_VALUE), Long.valueOf(1L)));
		// The model listens to the editor so that it receives finished or cancelled edits of
		// column 2.
		editor.addCellEditorListener(model);

		table = new TooltipTable(model) {

			private static final long serialVersionUID = 7149497989459592130L;

			// Choices are made on the model column index, so they still hold after the user
			// reorders columns or after fireTableStructureChanged recreates them. Column 0 always
			// uses the header renderer. Rows at index TacticalFleetStrengthTableModel.rows and
			// beyond use the row renderer. Column 2 in earlier rows shows a spinner, and
			// everything else falls back to the right-aligned default renderer.
			@Override
			public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column) {

				final TableCellRenderer rv;

				int modelColumn = convertColumnIndexToModel(column);

				// Renderer for first column
				if (modelColumn == 0) {
					rv = headerRenderer;
				} else {
					if (row >= TacticalFleetStrengthTableModel.rows) {
						rv = rowRenderer;
					} else if (modelColumn == 2) {
						rv =  columnrenderer;
					} else {
						rv = super.getCellRenderer(row, column);
					}
				}
				return rv;
			}

			@Override
			public TableCellEditor getCellEditor(int row, int column) {
				final TableCellEditor rv;
				int modelColumn = convertColumnIndexToModel(column);
				// Only column 2 gets the spinner editor; whether other cells can be edited is
				// still decided by the model.
				if(modelColumn == 2) {
					rv = editor;
				} else {
					rv = super.getCellEditor(row, column);
				}
				return rv;
			}

		};

		final AlternateLineTableCellRenderer renderer = new AlternateLineTableCellRenderer();

		renderer.setHorizontalAlignment(SwingConstants.RIGHT);

		table.setDefaultRenderer(Object.class, renderer);

		// Stops an open spinner edit when the table loses focus, so that a typed value reaches the
		// model before a button action runs.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// Delete and Ctrl+F work only while the table itself has focus, and they trigger the same
		// actions as the reset and sync buttons.
		table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "resetValues");
		table.getActionMap().put("resetValues", new AbstractAction() {

			private static final long serialVersionUID = 5999113634471333070L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionResetValues();
			}
		});

		table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK), "fillValues");
		table.getActionMap().put("fillValues", new AbstractAction() {

			private static final long serialVersionUID = 6340761181404378574L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionFillValues();
			}
		});

		JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		center.add(scrollPane, BorderLayout.CENTER);

		scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		return center;
	}

	protected void actionFillValues() {
		model.fillValues();
	}


	protected void actionResetValues() {
		model.resetValues();
	}

	private void updateTable() {
		model.update();
		// Signals a structure change, so the table rebuilds its columns from the model, then focus
		// returns to the table so the Delete and Ctrl+F key bindings are active.
		model.fireTableStructureChanged();
		table.requestFocus();
	}


}
