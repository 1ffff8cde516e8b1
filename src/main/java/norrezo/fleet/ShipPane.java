/*
 * Shows a ship table for either planets or asteroids with a totals table below it, both registered
 * with the main frame as point sources. The main table picks a renderer per cell by position: the
 * first column, the two bottom rows and the last column each get their own look. update hides
 * everything without an active account and hides the asteroid variant while there are no
 * asteroids. Otherwise it rebuilds the table structure and then reapplies the fixed first-column
 * width.
 */
package norrezo.fleet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.GradientLabel;
import norrezo.components.ModulePane;
import norrezo.components.TotalPointSource;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.BuildingTableCellRenderer;
import norrezo.table.GradientTableCellRenderer;
import norrezo.table.MultiLineTableCellHeaderRenderer;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.PlanetTableHeaderMouseListener;
import norrezo.table.ShipTableModel;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.TooltipTable;
import norrezo.table.TotalShipTableModel;

public class ShipPane extends JPanel implements ModulePane {

	private static final long serialVersionUID = 7285176454851334424L;

	private MainFrame mainFrame;

	private JPanel center;

	private JTable table;

	private JPanel totalShips;

	private JLabel totalShipCaption;

	private ShipTableModel model;

	private TotalShipTableModel totalModel;

	/**
	 * Selects asteroid data in ShipTableModel, the point-source type, and whether the pane hides
	 * itself when no asteroids exist.
	 */
	private boolean isAsteroid;

	public ShipPane(MainFrame parent, boolean isAsteroid) {
		mainFrame = parent;
		this.isAsteroid = isAsteroid;

		setLayout(new BorderLayout());
		// customize panel
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		center = createCenterPanel();
		add(center, BorderLayout.CENTER);
	}

	@Override
	public void update() {
		ConfigData configData = mainFrame.getConfigData();
		
		totalShipCaption.setText(configData.getI18nText("fleet.all.ships"));

		// totalShips sits inside center, so hiding center also hides the totals even when
		// hasTotalShips is true.
		if (configData.getActiveAccount() != null) {
			if (isAsteroid && configData.getMyAsteroids().size() <= 0) {
				center.setVisible(false);
			} else {
				center.setVisible(true);

				updateTable();
			}
			totalShips.setVisible(configData.getActiveAccount().hasTotalShips());

			totalModel.fireTableDataChanged();
		} else {
			center.setVisible(false);
		}
	}

	private void updateTable() {
		// A structure change recreates the columns and drops any width set earlier, so the width
		// is set again after each call.
		model.fireTableStructureChanged();

		int width = 155;
		TableColumn column = table.getColumnModel().getColumn(0);
		column.setPreferredWidth(width);
		// Min and max equal to the preferred width pin column 0 at 155 pixels whatever size the
		// table gets.
		column.setMinWidth(width);
		column.setMaxWidth(width);
	}

	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());

		TableCellRenderer headerRenderer = new BlindTableCellRenderer();

		TableCellRenderer totalRowRenderer = new BuildingTableCellRenderer();

		GradientTableCellRenderer capacityRowRenderer = new GradientTableCellRenderer();
		AlternateLineTableCellRenderer columnRenderer = new AlternateLineTableCellRenderer();
		capacityRowRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		capacityRowRenderer.setBackground(Color.white);

		columnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

		model = new ShipTableModel(mainFrame, isAsteroid);
		TotalPointSource.Type type = isAsteroid ? TotalPointSource.Type.AstroShips : TotalPointSource.Type.Ships;
		mainFrame.registerTotalPointSource(type, model);
		
		table = new TooltipTable(model) {
			private static final long serialVersionUID = 7149497989459592130L;

			@Override
			public Dimension getPreferredScrollableViewportSize() {
				Dimension size = getPreferredSize();
				// The scroll pane shows no scroll bars, so the viewport asks for the table's full
				// preferred size plus 28 pixels in height.
				size.height += 28;
				return size;
			}

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer rv;
				int modelColumn = this.convertColumnIndexToModel(column);

				// Checks run in order: column 0 wins in every row, then the second-to-last row,
				// then the last row, and only the remaining rows give the last column its
				// right-aligned renderer. With 10 rows, row 8 uses the capacity renderer and row 9
				// the total renderer.
				if (modelColumn == 0) {
					rv = headerRenderer;
				} else if (row == model.getRowCount() - 2) {
					rv = capacityRowRenderer;
				} else if (row > model.getRowCount() - 2) {
					rv = totalRowRenderer;
				} else if (modelColumn == model.getColumnCount() - 1) {
					rv = columnRenderer;
				} else {
					rv = super.getCellRenderer(row, column);
				}

				return rv;
			}
		};

		JTableHeader header = table.getTableHeader();
		header.addMouseListener(new PlanetTableHeaderMouseListener(PlanetTableHeaderMouseListener.Type.Ship));

		TableCellRenderer renderer = new MultiLineTableCellHeaderRenderer(header.getDefaultRenderer());
		header.setDefaultRenderer(renderer);

		table.setDefaultRenderer(Number.class, new NumericSpinnerTableCellRenderer(
				new SpinnerNumberModel(0L, 0L, Long.MAX_VALUE, 1L)));
		// Boxed, so the Long constructor is chosen and the editor returns Long values.
		TableCellEditor editor = new SpinnerCellEditor(new SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(Long.MAX_VALUE), Long.valueOf(1L)));
		// The model listens to the editor, so it is told when an edit stops or is cancelled.
		editor.addCellEditorListener(model);
		table.setDefaultEditor(Number.class, editor);
		// Swing client property that ends editing when the table loses focus, so an edit is not
		// left open in the cell.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// With both scroll bars off, the visible area is set by getPreferredScrollableViewportSize
		// above.
		JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		center.add(scrollPane, BorderLayout.NORTH);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		// table part
		totalShips = new JPanel(new BorderLayout());

		totalModel = new TotalShipTableModel(mainFrame);
		// Each ShipPane instance, planet and asteroid alike, registers its own totals model as the
		// Tactical source.
		mainFrame.registerTotalPointSource(TotalPointSource.Type.Tactical, totalModel);
		
		JTable totalTable = new TooltipTable(totalModel) {
			private static final long serialVersionUID = -5582226176724877642L;

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer rv;
				int modelRow = convertRowIndexToModel(row);

				// Alternates by model row: even rows (0, 2, ...) use the total renderer and odd
				// rows the capacity renderer.
				if (modelRow % 2 == 0) {
					rv = totalRowRenderer;
				} else {
					rv = capacityRowRenderer;
				}

				return rv;
			}
		};

		totalShipCaption = new GradientLabel() {
			private static final long serialVersionUID = -1542667594895321814L;

			@Override
			public Dimension getPreferredSize() {
				// Takes the preferred size of a freshly created default JComboBox, building a new
				// one on every call.
				return new JComboBox<>().getPreferredSize();
			}
		};

		totalShips.add(totalShipCaption, BorderLayout.NORTH);
		totalShips.add(totalTable, BorderLayout.CENTER);

		center.add(totalShips, BorderLayout.CENTER);

		return center;
	}
}
