/*
 * Panel showing one editable table of defense counts, either for regular planets or, when built
 * with the asteroid flag, for asteroids. Its table model is registered with the main frame as a
 * total-point source under the matching type, and it also listens to the spinner editor so
 * committed edits reach it. update() hides the table when no account is active or when an asteroid
 * pane has no asteroids. Otherwise it rebuilds the table structure and reapplies the first
 * column's width.
 */
package norrezo.fleet;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;
import norrezo.components.TotalPointSource;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.BuildingTableCellRenderer;
import norrezo.table.DefenseTableModel;
import norrezo.table.MultiLineTableCellHeaderRenderer;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.PlanetTableHeaderMouseListener;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.TooltipTable;

public class DefensePane extends JPanel implements ModulePane {
	private static final long serialVersionUID = 7285176454851334424L;
	
	private MainFrame mainFrame = null;
	private JPanel center = null;
	private JTable table = null;
	private DefenseTableModel model = null;
	private boolean isAsteroid = false;
	
	public DefensePane(MainFrame parent, boolean isAsteroid) {
		mainFrame          = parent;
		this.isAsteroid    = isAsteroid;
		
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		center = createCenterPanel();
		add(center, BorderLayout.CENTER);
	}
	
	public void update() {
		ConfigData configData = mainFrame.getConfigData();
		
		if (configData.getActiveAccount() != null) {
			// An asteroid pane with an empty asteroid list shows nothing even when an account is
			// active.
			if (isAsteroid && configData.getMyAsteroids().size() <= 0) {
				center.setVisible(false);
			} else {
				center.setVisible(true);
				updateTable();
			}
		} else {
			center.setVisible(false);
		}
	}
	
	private void updateTable() {
		// A structure change makes JTable recreate its columns from the model, dropping earlier
		// widths, so the fixed 180-pixel first column must be set again each time.
		model.fireTableStructureChanged();
		int width = 180;
		TableColumn column = table.getColumnModel().getColumn(0);
		column.setPreferredWidth(width);
		column.setMinWidth(width);
		column.setMaxWidth(width);
	}
	
	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());
		
		TableCellRenderer headerRenderer   = new BlindTableCellRenderer();
		TableCellRenderer rowRenderer      = new BuildingTableCellRenderer();
		
		model = new DefenseTableModel(mainFrame, isAsteroid);
		TotalPointSource.Type type = isAsteroid ? TotalPointSource.Type.AstroDefense : TotalPointSource.Type.Defense;
		mainFrame.registerTotalPointSource(type, model);
		table = new TooltipTable(model) {
			private static final long serialVersionUID = 7149497989459592130L;

			public TableCellRenderer getCellRenderer(int row, int column) {
				int modelColumn = convertColumnIndexToModel(column);
				TableCellRenderer rv = null;
				
				// Model column 0 holds the row labels and always uses the header-style renderer;
				// the check uses the model index, so this still holds after columns are reordered.
				if (modelColumn == 0) {
					rv = headerRenderer;
				} else {
					// The last model row uses the building renderer; every other cell falls back
					// to the per-class defaults, such as the spinner renderer registered below for
					// numbers.
					if (row == model.getRowCount() - 1) {
						rv = rowRenderer;
					} else  {
						rv = super.getCellRenderer(row, column);
					}
				}
				return rv;
			}
		};
		
		JTableHeader header = table.getTableHeader();
		header.addMouseListener(new PlanetTableHeaderMouseListener(PlanetTableHeaderMouseListener.Type.Defense)); 
		TableCellRenderer renderer = new MultiLineTableCellHeaderRenderer(header.getDefaultRenderer());
		header.setDefaultRenderer(renderer);

		// Renderer and editor use separate spinner models, both limited to whole counts from 0 to
		// Long.MAX_VALUE in steps of 1.
		table.setDefaultRenderer(Number.class, new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(Long.valueOf(0), Long.valueOf(0), Long.valueOf(Long.MAX_VALUE), Long.valueOf(1))));
		TableCellEditor editor = new SpinnerCellEditor(new SpinnerNumberModel(Long.valueOf(0), Long.valueOf(0), Long.valueOf(Long.MAX_VALUE), Long.valueOf(1)));
		editor.addCellEditorListener(model);
		table.setDefaultEditor(Number.class, editor);
		// Commits a running edit when the table loses focus, so a typed count is not lost when
		// another control is clicked.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		
		// With both scrollbars off, rows or columns that do not fit the pane cannot be reached by
		// scrolling.
		JScrollPane scrollPane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		center.add(scrollPane, BorderLayout.CENTER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
		return center;
	}
}
