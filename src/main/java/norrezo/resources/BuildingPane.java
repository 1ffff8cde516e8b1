/*
 * Panel showing the building table for the active account, backed by a BuildingTableModel that is
 * also registered with the main frame as the buildings total-point source and that listens to
 * table clicks and cell edits. Numeric cells are drawn and edited as spinners limited to 0 through
 * Integer.MAX_VALUE. update() hides the table when no account is active; otherwise it refreshes
 * the model, rebuilds the columns and pins the first column's width.
 */
package norrezo.resources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import norrezo.MainFrame;
import norrezo.components.ModulePane;
import norrezo.components.TotalPointSource;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.BuildingTableCellRenderer;
import norrezo.table.BuildingTableModel;
import norrezo.table.MultiLineTableCellHeaderRenderer;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.PlanetTableHeaderMouseListener;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.TooltipTable;

/**
 * A panel with buildings table
 * 
 */
public class BuildingPane extends JPanel implements ModulePane {

	private static final long serialVersionUID = 7285176454851334424L;

	private MainFrame mainFrame;

	private JPanel center;
	private JTable table;
	private BuildingTableModel model;

	/**
	 * constructor for a pane with buildings table
	 * 
	 * @param parent
	 *            the mainFrame
	 */
	public BuildingPane(MainFrame parent) {
		mainFrame = parent;

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		center = createCenterPanel();
		add(center, BorderLayout.CENTER);
	}

	@Override
	public void update() {
		// Without an active account the table is hidden, not emptied.
		if (mainFrame.getConfigData().getActiveAccount() != null) {
			center.setVisible(true);
			model.update();
			// A structure change makes the table recreate its columns, so the 180-pixel width of
			// column 0 must be set again after each firing; equal min and max widths stop it from
			// being resized.
			model.fireTableStructureChanged();
			final int width = 180;
			TableColumn column = table.getColumnModel().getColumn(0);
			column.setPreferredWidth(width);
			column.setMinWidth(width);
			column.setMaxWidth(width);
		} else {
			center.setVisible(false);
		}
	}

	/**
	 * panel for short planet table
	 * 
	 * @return panel with the table
	 */
	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());

		TableCellRenderer headerRenderer = new BlindTableCellRenderer();
		final TableCellRenderer rowRenderer = new BuildingTableCellRenderer();

		model = new BuildingTableModel(mainFrame);
		// The same model object feeds both the table and the main frame's totals, so both read the
		// same data.
		mainFrame.registerTotalPointSource(TotalPointSource.Type.Buildings, model);

		table = new TooltipTable(model) {
			private static final long serialVersionUID = 7149497989459592130L;

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer rv;
				// The model index is tested so that the label column keeps its renderer even after
				// the user drags columns around.
				int modelColumn = convertColumnIndexToModel(column);

				if (modelColumn == 0) {
					rv = headerRenderer;
				} else if (row == BuildingTableModel.planetLine || row == model.getAstroLine()
						|| row == model.getRows()) {
					rv = rowRenderer;
				} else {
					rv = super.getCellRenderer(row, column);
				}

				return rv;
			}
		};

		// The model also receives mouse events from the table body.
		table.addMouseListener(model);

		JTableHeader header = table.getTableHeader();
		header.addMouseListener(new PlanetTableHeaderMouseListener(
				PlanetTableHeaderMouseListener.Type.Building));
		TableCellRenderer renderer = new MultiLineTableCellHeaderRenderer(
				header.getDefaultRenderer());
		header.setDefaultRenderer(renderer);

	    table.setDefaultRenderer(Number.class,
                new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE,
                        1)));
	    
		TableCellEditor editor = new SpinnerCellEditor(new SpinnerNumberModel(
				0, 0, Integer.MAX_VALUE, 1));
		// Lets the model receive the spinner editor's editing-stopped and editing-cancelled
		// notifications.
		editor.addCellEditorListener(model);
		table.setDefaultEditor(Number.class, editor);
		// Ends an edit in progress when the table loses focus, so a typed value is not left
		// pending.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// Scroll bars are never shown, so rows or columns beyond the visible area cannot be
		// reached.
		JScrollPane scrollPane = new JScrollPane(
				table,
				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		center.add(scrollPane, BorderLayout.CENTER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		return center;
	}

}
