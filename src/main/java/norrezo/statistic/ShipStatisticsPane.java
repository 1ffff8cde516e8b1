/*
 * Shows ship statistics for one of the player's planets: a form on the left picks a planet, the
 * asteroid flag, the weapons-factory and MSA levels and an engineer, and two stacked tables on the
 * right show the results. Choosing a planet or toggling the asteroid box loads the two building
 * levels from that planet's stages into the spinners. The spinner and engineer listeners push each
 * change into the first table's model. update() refreshes labels, the planet list and the tables
 * in a fixed order and then pins the first column widths.
 */
package norrezo.statistic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Engineer;
import norrezo.components.EnumWrapper;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Stage;
import norrezo.components.Version;
import norrezo.table.MultiLineTableCellHeaderRenderer;
import norrezo.table.ResourceTableCellRenderer;
import norrezo.table.ShipStatisticsTableModel;
import norrezo.table.ShipStatisticsTableModel2;
import norrezo.table.TooltipTable;

public class ShipStatisticsPane extends JPanel implements ModulePane {

	private static final long serialVersionUID = -8045686423181593884L;
	private MainFrame mainFrame = null;
	private ConfigData configData;
	/** Dropdown for own planets. */
	private JComboBox<Planet> myPlanets = new JComboBox<Planet>();
	/**
	 * When checked, the spinners are filled from the planet's asteroid stages instead of its own
	 * stages.
	 */
	private JCheckBox astro = new JCheckBox();
	private JComboBox<EnumWrapper<Engineer>> engineer = new JComboBox<EnumWrapper<Engineer>>();
	private JSpinner weaponsFactory = new JSpinner();
	private JSpinner msa = new JSpinner();
	private JPanel center;
	private JTable table;
	private JTable table2;
	/**
	 * Receives the weapons-factory level, MSA level and engineer from this pane's listeners;
	 * model2 gets none of these inputs here.
	 */
	private ShipStatisticsTableModel model;
	private ShipStatisticsTableModel2 model2;
	private JLabel planetLabel = new JLabel();
	private JLabel astroLabel = new JLabel();
	private JLabel weaponsLabel = new JLabel();
	private JLabel msaLabel = new JLabel();
	private JLabel engineerLabel = new JLabel();

	/**
	 * constructor
	 * 
	 * @param parent
	 *            - parent instance
	 */
	public ShipStatisticsPane(MainFrame parent) {
		super();
		mainFrame = parent;
		configData = mainFrame.getConfigData();

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		center = createCenterPanel();
		add(center, BorderLayout.CENTER);
	}

	/**
	 * Order matters: the planet list must be refilled before updateTable re-applies the current
	 * selection, and adjustColumns runs last so the widths apply to the columns the table has
	 * after the structure change.
	 */
	@Override
	public void update() {
		updateLabel();
		updateMyPlanets();
		updateTable();
		adjustColumns();
	}

	/**
	 * Update labels.
	 */
	private void updateLabel() {
		planetLabel.setText(configData.getI18nText("Planet"));
		astroLabel.setText(configData.getI18nText("Asteroid"));
		// The weapons label text takes the translated building name as an argument rather than a
		// fixed word.
		weaponsLabel.setText(configData.getI18nText("WeaponsFact.level", configData.getI18nText(Building.weaponsFactory.name())));
		msaLabel.setText(configData.getI18nText("Msa.level"));
		engineerLabel.setText(configData.getI18nText("fleet.engineer"));
	}

	/**
	 * create center panel
	 * 
	 * @return created panel
	 */
	protected JPanel createCenterPanel() {

		JPanel center = new JPanel(new BorderLayout());

		// Both levels are limited to 0 to 150 in steps of 1 and start at 0 until a planet is
		// selected.
		weaponsFactory.setModel(new SpinnerNumberModel(0, 0, 150, 1));
		msa.setModel(new SpinnerNumberModel(0, 0, 150, 1));

		// upper left subpanel
		JPanel west = new JPanel(new GridBagLayout());
		center.add(west, BorderLayout.WEST);
		west.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		// The form uses a four-column grid: the planet box spans columns 0 to 2 with the asteroid
		// box in column 3, and each spinner spans columns 1 to 3 after its label.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(2, 2, 2, 2);

		// labels
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		west.add(planetLabel, constraints);
		constraints.gridx = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(astroLabel, constraints);

		// inputfields
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		west.add(myPlanets, constraints);
		constraints.gridx = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(astro, constraints);

		// labels
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(weaponsLabel, constraints);
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		west.add(weaponsFactory, constraints);

		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(msaLabel, constraints);

		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		west.add(msa, constraints);

		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(engineerLabel, constraints);

		// The engineer box starts at column 2 and spans two columns, leaving column 1 empty on
		// that row.
		constraints.gridx = 2;
		constraints.gridwidth = 2;
		constraints.weightx = 0.0;
		west.add(engineer, constraints);

		// filler taking the remaining space
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 4;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		west.add(new JLabel(), constraints);

		
		
		JPanel tablePanel = new JPanel();
		// The two tables are stacked vertically, each in its own scroll pane.
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		
		center.add(tablePanel, BorderLayout.CENTER);

		model = new ShipStatisticsTableModel(mainFrame);
		table = new TooltipTable(model) {
			private static final long serialVersionUID = -1843006337877960444L;

			// Returning the full preferred size makes the scroll pane as large as the whole table,
			// so it shows every row and column it can fit without scrolling.
			public Dimension getPreferredScrollableViewportSize() {
				return getPreferredSize();
			}
		};

		JTableHeader header = table.getTableHeader();
		TableCellRenderer renderer = new MultiLineTableCellHeaderRenderer(header.getDefaultRenderer());
		header.setDefaultRenderer(renderer);
		table.setDefaultRenderer(Object.class, new ResourceTableCellRenderer());

		// The horizontal scrollbar is never shown, so the table width follows the panel.
		JScrollPane scrollPane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		tablePanel.add(scrollPane);
		
		model2 = new ShipStatisticsTableModel2(mainFrame);
		table2 = new TooltipTable(model2) {
			private static final long serialVersionUID = -9091259936496789055L;

			public Dimension getPreferredScrollableViewportSize() {
				return getPreferredSize();
			}
		};

		header = table2.getTableHeader();
		renderer = new MultiLineTableCellHeaderRenderer(header.getDefaultRenderer());
		header.setDefaultRenderer(renderer);
		table2.setDefaultRenderer(Object.class, new ResourceTableCellRenderer());

		scrollPane = new JScrollPane(table2, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		tablePanel.add(scrollPane);

		// add listeners
		myPlanets.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				actionPlanetChanged(e);
			}
		});

		// Each level change goes to the first table's model and the first-column widths are set
		// again.
		weaponsFactory.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				JSpinner spinner = (JSpinner) e.getSource();
				int level = ((Number) spinner.getValue()).intValue();
				model.setWeaponsfactoryLevel(level);
				adjustColumns();
			}
		});

		msa.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				JSpinner spinner = (JSpinner) e.getSource();
				int level = ((Number) spinner.getValue()).intValue();
				model.setMsaLevel(level);
				adjustColumns();
			}
		});

		astro.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Runs on both check and uncheck; isAstro picks whether the asteroid or the planet
				// stages supply the levels. A missing stage gives level 0.
				boolean isAstro = e.getStateChange() == ItemEvent.SELECTED;

				// update weaponsFact/msa level
				Planet planet = (Planet) myPlanets.getSelectedItem();
				Stage stage = planet.getStage(Building.weaponsFactory, isAstro);
				int level = stage != null ? stage.getLevel() : 0;
				// Setting a spinner value fires its change listener when the value differs, which
				// forwards the level to the model.
				weaponsFactory.setValue(level);
				stage = planet.getStage(Building.msa, isAstro);
				level = stage != null ? stage.getLevel() : 0;
				msa.setValue(level);
			}
		});

		// fill engineer
		for (Engineer eng : Engineer.values()) {
			engineer.addItem(new EnumWrapper<Engineer>(configData, eng));
		}
		engineer.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events update the model, so one change between engineers sets the
				// engineer once instead of also reacting to the deselection.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Engineer engineerEnabled = ((EnumWrapper<Engineer>) engineer
							.getSelectedItem()).getBase();
					model.setEngineer(engineerEnabled);
				}
			}
		});
		return center;
	}

	/**
	 * Update the table.
	 */
	private void updateTable() {
		// Structure-change events let both tables pick up a new column set, for example after a
		// language or version change.
		model.fireTableStructureChanged();
		model2.fireTableStructureChanged();

		Version version = configData.getVersion();
		
		// For any version other than v20 the acceleration and preparation-time columns are removed
		// from table2's column model; this hides them in the view only and leaves the model's data
		// unchanged.
		if ( !(version == Version.v20) ) {
			TableColumnModel columnModel = table2.getColumnModel();
			TableColumn aColumn;
			
			aColumn = columnModel.getColumn(ShipStatisticsTableModel2.ACCELERATION);
			columnModel.removeColumn(aColumn);
			
			aColumn = columnModel.getColumn(ShipStatisticsTableModel2.PREPTIME);
			columnModel.removeColumn(aColumn);
		}
		
		// A synthetic SELECTED event for the current item reloads the levels from the planet even
		// when the selection itself did not change.
		ItemEvent event = new ItemEvent(myPlanets, 0,
				myPlanets.getSelectedItem(), ItemEvent.SELECTED);
		actionPlanetChanged(event);
	}

	/**
	 * Fill the my planets field.
	 */
	private void updateMyPlanets() {
		// store current selection
		Object selection = myPlanets.getSelectedItem();
		// remove old items and add all planets
		myPlanets.removeAllItems();
		// The first entry is a placeholder planet at position 0,0,0, so the box always has an item
		// to select.
		myPlanets.addItem(new Planet("-- -- --", new Position(0, 0, 0)));

		// Copying into a list only fixes the iteration order of the collection for adding.
		Collection<Planet> myPlanetsFiltered = configData.getMyPlanets();
		List<Planet> ownPlanets = new ArrayList<Planet>(myPlanetsFiltered);
		for (Planet planet : ownPlanets) {
			myPlanets.addItem(planet);
		}

		// set old value
		if (selection != null) {
			myPlanets.setSelectedItem(selection);
		} else {
			myPlanets.setSelectedIndex(0);
		}
		// The popup is as tall as the item count, so every planet is visible without scrolling.
		myPlanets.setMaximumRowCount(myPlanets.getItemCount());
	}

	/**
	 * Action for change of planet.
	 * 
	 * @param e
	 *            - event
	 */
	protected void actionPlanetChanged(ItemEvent e) {
		// Deselection events are ignored; only the newly selected planet is read.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Planet planet = (Planet) e.getItem();
			// Unchecking the asteroid box first fires its listener with the current selection,
			// then the planet's own stage levels set below apply.
			astro.setSelected(false);

			// update weaponsFact/msa level
			Stage stage = planet.getStage(Building.weaponsFactory, false);
			int level = stage != null ? stage.getLevel() : 0;
			weaponsFactory.setValue(level);
			stage = planet.getStage(Building.msa, false);
			level = stage != null ? stage.getLevel() : 0;
			msa.setValue(level);
		}
	}

	/**
	 * Adjust columns width.
	 */
	private void adjustColumns() {
		// Column 0 of both tables is fixed at 135 pixels by setting preferred, minimum and maximum
		// width together, so neither resizing nor a column rebuild can change it.
		int width = 135;

		TableColumnModel columnModel = table.getColumnModel();
		TableColumn aColumn;

		aColumn = columnModel.getColumn(0);
		aColumn.setPreferredWidth(width);
		aColumn.setMinWidth(width);
		aColumn.setMaxWidth(width);
		
		columnModel = table2.getColumnModel();		
		aColumn = columnModel.getColumn(0);
		aColumn.setPreferredWidth(width);
		aColumn.setMinWidth(width);
		aColumn.setMaxWidth(width);
	}
}
