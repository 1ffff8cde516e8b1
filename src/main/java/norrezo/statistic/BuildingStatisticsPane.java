/*
 * Shows a per-level table for one building, computed by BuildingStatisticsTableModel from the
 * inputs in the left form: own planet, asteroid flag, temperature, development centre and msa
 * levels, constructor commander, building and highest level. Each input's listener pushes its
 * value into the model; choosing a planet or toggling the asteroid box loads temperature and stage
 * levels into the spinners, whose own listeners then forward them. update refreshes the texts,
 * refills the planet list and replays the current planet, building and level into the model. The
 * flag inPlanetUpdate and the remembered selectedPlanet and selectedBuilding keep refills and
 * repeated events from loading the same selection again.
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
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Commander;
import norrezo.components.EnumWrapper;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Stage;
import norrezo.table.BuildingStatisticsTableModel;
import norrezo.table.MultiLineTableCellHeaderRenderer;
import norrezo.table.ResourceTableCellRenderer;
import norrezo.table.TooltipTable;

public class BuildingStatisticsPane extends JPanel implements ModulePane {
	private static final long serialVersionUID = -7866132208680948821L;
	/*---- Member variables ------------------------------------------------*/
	private MainFrame mainFrame = null;
	private ConfigData configData;
	/**
	 * The first entry is always a placeholder planet at position 0,0,0, followed by the account's
	 * own planets.
	 */
	private JComboBox<Planet> myPlanets = new JComboBox<Planet>();
	private JCheckBox astro = new JCheckBox();
	private JSpinner temperature = new JSpinner();
	private JSpinner develC = new JSpinner();
	private JSpinner msa = new JSpinner();
	private JComboBox<EnumWrapper<Commander>> constructor = new JComboBox<EnumWrapper<Commander>>();
	private JComboBox<EnumWrapper<Building>> buildings = new JComboBox<EnumWrapper<Building>>();
	private JSpinner level = new JSpinner();
	private JLabel canvas = new JLabel();
	private JPanel center;
	private JTable table;
	private BuildingStatisticsTableModel model;
	
	private JLabel planetLabel = new JLabel();
	private JLabel astroLabel = new JLabel();
	private JLabel devCLabel = new JLabel();
	private JLabel msaLabel = new JLabel();
	private JLabel constructorLabel = new JLabel();
	private JLabel tempLabel = new JLabel();
	private JLabel buildingLabel = new JLabel();
	private JLabel maxLevelLabel = new JLabel();
	
	/**
	 * True while updateMyPlanets refills the planet list, so the selection events fired by the
	 * refill load nothing into the model.
	 */
	private boolean inPlanetUpdate = false;
	/**
	 * Last planet loaded into the model; a SELECTED event for an equal item is skipped. Each
	 * refill resets it to null.
	 */
	private Object selectedPlanet = null;
	/**
	 * Last building wrapper applied, compared with equals in actionBuildingChanged; initBuildings
	 * sets it before a refill.
	 */
	private Object selectedBuilding = null;

	/*---- Constructor -----------------------------------------------------*/
	public BuildingStatisticsPane(MainFrame parent) {
		this.mainFrame = parent;
		this.configData = mainFrame.getConfigData();
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		this.canvas.setPreferredSize(new Dimension(120,120));
		this.canvas.setHorizontalAlignment(SwingConstants.CENTER);
		
		// createCenterPanel builds the model, table and listeners, so it has to run before any
		// call to update.
		this.center = createCenterPanel();
		this.add(center, BorderLayout.CENTER);
	}
	/*---- Methodes --------------------------------------------------------*/
	public void update() {
		// Order matters: updateMyPlanets clears selectedPlanet, which lets the replay in
		// updateTable load the planet again.
		updateLabel();
		updateMyPlanets();
		updateTable();
	}

	/**
	 * aktualisiert alle Labels auf den neuen Sprachstand
	 */
	private void updateLabel() {
		planetLabel.setText(configData.getI18nText("Planet"));
		astroLabel.setText(configData.getI18nText("Asteroid"));
		devCLabel.setText(configData.getI18nText("DevC.level"));
		msaLabel.setText(configData.getI18nText("Msa.level"));
		constructorLabel.setText(configData.getI18nText("BuildList.constructor"));
		tempLabel.setText(configData.getI18nText("Temperature"));
		buildingLabel.setText(configData.getI18nText("Building"));
		maxLevelLabel.setText(configData.getI18nText("max.Level"));
	}
	/**
	 * erzeugt das mittlere Panel
	 * @return	mittleres Panel
	 */
	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());
		// Highest level 1 to 150 starting at 35, temperature -500 to 500, development centre and
		// msa levels 0 to 150.
		this.level.setModel(new SpinnerNumberModel(35, 1, 150, 1));
		this.temperature.setModel(new SpinnerNumberModel(0, -500, 500, 1));
		this.develC.setModel(new SpinnerNumberModel(0, 0, 150, 1));
		this.msa.setModel(new SpinnerNumberModel(0, 0, 150, 1));
		// Fills the building list before the model and listeners exist; since nothing was selected
		// yet, selectedBuilding stays null and the first replay applies the building.
		initBuildings(false);
		JPanel west = new JPanel(new GridBagLayout());
		center.add(west, BorderLayout.WEST);
		west.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		// Rows 0 and 1 hold the planet and asteroid labels above their controls; rows 2 to 7 each
		// pair a label with its field.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.weightx = 1;
		constraints.weighty =  0;
		constraints.insets = new Insets(2,2,2,2);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 3;
		constraints.weightx = 1;
		west.add(planetLabel, constraints);
		constraints.gridx = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		west.add(astroLabel, constraints);
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1;
		west.add(myPlanets, constraints);
		constraints.gridx = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		west.add(astro, constraints);
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		west.add(tempLabel, constraints);
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1;
		west.add(temperature, constraints);
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		west.add(devCLabel, constraints);
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1;
		west.add(develC, constraints);
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		west.add(msaLabel, constraints);
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1;
		west.add(msa, constraints);
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 2;
		constraints.weightx = 0;
		west.add(constructorLabel, constraints);
		constraints.gridx = 3;
		constraints.gridwidth = 2;
		constraints.weightx = 0;
		west.add(constructor, constraints);
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		west.add(buildingLabel, constraints);
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1;
		west.add(buildings, constraints);
		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		west.add(maxLevelLabel, constraints);
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1;
		west.add(level, constraints);
		constraints.gridx = 0;
		// The icon area takes all remaining height (weighty 1), so the form rows stay packed at
		// the top.
		constraints.gridy = 8;
		constraints.gridwidth = 4;
		constraints.weightx = 1;
		constraints.weighty =  1;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		west.add(canvas, constraints);
		this.model = new BuildingStatisticsTableModel(mainFrame);
		// Header cells use a multi-line renderer wrapped around the default one; all Object cells
		// use the resource renderer.
		table = new TooltipTable(model);
		JTableHeader header = table.getTableHeader();
		TableCellRenderer renderer = new MultiLineTableCellHeaderRenderer(header.getDefaultRenderer());
		header.setDefaultRenderer(renderer);
		table.setDefaultRenderer(Object.class, new ResourceTableCellRenderer());
		
		JScrollPane scrollPane = new JScrollPane( table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        center.add(scrollPane, BorderLayout.CENTER);
        scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        
        this.myPlanets.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				actionPlanetChanged(e);
			}
		});
        this.buildings.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				actionBuildingChanged(e);
			}
		});
        this.level.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				actionLevelChanged(e);
			}
		});
        // The development centre, msa and temperature listeners forward the new value to the model
        // and then fix the first column width again; they also fire when code sets these spinners.
        this.develC.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JSpinner spinner = (JSpinner)e.getSource();
				int level = ((Number)spinner.getValue()).intValue();
				model.setDevCenterLevel(level);
				adjustColumns();
			}
		});
        this.msa.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JSpinner spinner = (JSpinner)e.getSource();
				int level = ((Number)spinner.getValue()).intValue();
				model.setMsaLevel(level);
				adjustColumns();
			}
		});
        this.temperature.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JSpinner spinner = (JSpinner)e.getSource();
				int temp = ((Number)spinner.getValue()).intValue();
				model.setTemperature(temp);
				adjustColumns();
			}
		});
        // Handles both checking and unchecking: an asteroid gets temperature 0, a planet its own
        // temperature, and the development centre and msa levels come from the matching stage, 0
        // when absent. Setting the spinners triggers their listeners, so the model gets these
        // values before setAstro, and then the building list is swapped for the asteroid or planet
        // set.
        this.astro.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				boolean isAstro = e.getStateChange() == ItemEvent.SELECTED;
				Planet planet = (Planet)myPlanets.getSelectedItem();
				int level = isAstro ? 0 : planet.getTemperature(configData.getVersion());
				temperature.setValue(level);
				Stage stage = planet.getStage(Building.developmentCenter, isAstro);
				level = stage != null ? stage.getLevel() : 0;
				develC.setValue(level);
				stage = planet.getStage(Building.msa, isAstro);
				level = stage != null ? stage.getLevel() : 0;
				msa.setValue(level);
				model.setAstro(isAstro);
				initBuildings(isAstro);
			}
		});
        // All commanders are added before the listener is attached, so filling the list sends
        // nothing to the model.
        for (Commander cm : Commander.values()) {
        	constructor.addItem(new EnumWrapper<Commander>(configData, cm));
        }
        constructor.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events are forwarded; the DESELECTED event of the same switch is
				// ignored.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Commander constructorEnabled = ((EnumWrapper<Commander>)constructor.getSelectedItem()).getBase();
			        model.setConstructor(constructorEnabled);
				}
			}
		});
		return center;
	}
	/**
	 * aktualisiert die Tabelle nach Änderungen
	 */
	private void updateTable() {
		model.fireTableStructureChanged();
		// Synthetic SELECTED events re-apply the current planet, building and level; the building
		// event is ignored when it equals the remembered selection.
		ItemEvent event = new ItemEvent(myPlanets, 0, myPlanets.getSelectedItem(), ItemEvent.SELECTED);
		actionPlanetChanged(event);
		event = new ItemEvent(buildings, 0, buildings.getSelectedItem(), ItemEvent.SELECTED);
		actionBuildingChanged(event);
		// The level is replayed without a duplicate check, so the row count and the first column
		// width are restored even when the spinner value did not change and setting it would fire
		// no event.
		ChangeEvent e = new ChangeEvent(level);
		actionLevelChanged(e);
	}
	/**
	 * aktualisiert die eigenen Planeten
	 */
	private void updateMyPlanets() {
		// After the refill the previous selection is restored by equality; with none, the
		// placeholder at index 0 is chosen.
		Object selection = this.myPlanets.getSelectedItem();
		this.inPlanetUpdate = true;
		this.myPlanets.removeAllItems();
		this.myPlanets.addItem(new Planet("-- -- --", new Position(0,0,0)));
		List<Planet> ownPlanets = new ArrayList<Planet>(configData.getMyPlanets());
		for (Planet planet : ownPlanets) {
			this.myPlanets.addItem(planet);
		}
		if (selection != null) {
			this.myPlanets.setSelectedItem(selection);
		}
		else {
			this.myPlanets.setSelectedIndex(0);
		}
		// Lets the popup show every planet without scrolling.
		this.myPlanets.setMaximumRowCount(this.myPlanets.getItemCount());
		this.inPlanetUpdate = false;
		// Forgotten after the refill so the replay in updateTable loads the planet again: the list
		// or the planet's data may have changed.
		selectedPlanet = null;
	}
	protected void actionPlanetChanged(ItemEvent e) {
		// Skipped while the list is being refilled and when the item equals the planet already
		// loaded.
		if (e.getStateChange() == ItemEvent.SELECTED && !this.inPlanetUpdate && !e.getItem().equals(this.selectedPlanet)) {
			Planet planet = (Planet)e.getItem();
			// Clearing a checked box runs the asteroid listener, which loads planet values and the
			// planet building list; the values set below then apply on top of that.
			this.astro.setSelected(false);
			this.temperature.setValue(planet.getTemperature(configData.getVersion()));
			Stage stage = planet.getStage(Building.developmentCenter, false);
			// A missing stage counts as level 0; each setValue also reaches the model through the
			// spinner's listener.
			int level = stage != null ? stage.getLevel() : 0;
			this.develC.setValue(level);
			stage = planet.getStage(Building.msa, false);
			level = stage != null ? stage.getLevel() : 0;
			this.msa.setValue(level);
			// The planet is handed over after the spinners and then remembered, so repeated events
			// for it are filtered.
			this.model.setPlanet(planet);
			this.selectedPlanet = planet;
		}
		
	}
	protected void actionBuildingChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && !e.getItem().equals(this.selectedBuilding)) {
			Building building = ((EnumWrapper<Building>)e.getItem()).getBase();
			this.selectedBuilding = e.getItem();
			this.model.setBuilding(building);
			int l = ((Number)this.level.getValue()).intValue();
			// Each building gets its own default highest level, e.g. researchLab 25, the four
			// storages 21, superComputer 10, all others 40; when the value changes, the spinner
			// listener passes it on as the row count.
			switch (building) {
			case developmentCenter : l = 12; break;
			case weaponsFactory : l = 13; break;
			case particleCannon : 
			case particleShield : 
			case teleporter : 
			case msa :
				l = 15; break;
			case ironStorage : case metalStorage : case kryptoniteStorage : case spiceStorage :
				l = 21; break;
			case researchLab : l = 25; break;
			case fleetBase :
			case scanner : l = 20; break;
			case superComputer : l = 10; break;
			default : l = 40; break;
			}
			this.level.setValue(l);

			// The building's icon is shown in the canvas below the form.
			this.canvas.setIcon(building.getIcon());
			this.canvas.repaint();
			adjustColumns();
		}
	}
	protected void actionLevelChanged(ChangeEvent e) {
		JSpinner spinner = (JSpinner)e.getSource();
		int level = ((Number)spinner.getValue()).intValue();
		// The spinner value becomes the number of table rows.
		this.model.setMaxRows(level);
		adjustColumns();
	}
	private void adjustColumns() {
		// Pins column 0 to 35 pixels by giving it equal preferred, minimum and maximum width.
		int width = 35;
		TableColumn column = table.getColumnModel().getColumn(0);
		column.setPreferredWidth(width);
		column.setMinWidth(width);
		column.setMaxWidth(width);
	 }
	 private void initBuildings(boolean isAstro) {
		 // The current item is stored as selectedBuilding before the refill, so an equal item
		 // chosen during the refill or by setSelectedItem is ignored by actionBuildingChanged;
		 // when nothing was selected, the first entry is chosen and selectedBuilding is cleared so
		 // the next event applies it.
		 Object selection = buildings.getSelectedItem();
		 selectedBuilding = selection;
		 buildings.removeAllItems();
		 Building[] b = isAstro ? Building.astroBuildings() : Building.planetBuildings();
		 for (Building building : b) {
			 buildings.addItem(new EnumWrapper<Building>(configData, building));
		 }
		 if (selection != null) {
			 buildings.setSelectedItem(selection);
		 }
		 else {
		 	buildings.setSelectedIndex(0);
		 	selectedBuilding = null;
		 }
		 // Lets the popup show the whole building list without scrolling.
		 buildings.setMaximumRowCount(b.length);
	 }
}
