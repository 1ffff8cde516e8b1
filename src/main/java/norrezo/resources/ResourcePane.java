/*
 * Shows one resource snapshot as a tab with a stockpile table backed by StockpileTableModel, a
 * read-only production table and a trade table. A stockpile edit, a unit change, new production
 * settings or a tab title change each lead to refresh. refresh computes hourly production per
 * planet or asteroid with production and projects each stock from the tab's time to now, capped by
 * storage. It then sums the checked amounts into totals and passes them to the trade model when
 * they differ from the last ones. getResourceData and setResourceData save and restore the stock
 * and use flags as XML, keyed by position.
 */
package norrezo.resources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Cost;
import norrezo.components.EnumWrapper;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.ProductionBonus;
import norrezo.components.Resource;
import norrezo.components.Ship;
import norrezo.components.Stage;
import norrezo.components.Technology;
import norrezo.components.TotalPointDisplay;
import norrezo.components.TotalResources;
import norrezo.components.Unit;
import norrezo.components.Version;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.CheckBoxTableCellRenderer;
import norrezo.table.MultiLineTableCellHeaderRenderer;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.StockpileTableModel;
import norrezo.table.TooltipTable;
import norrezo.table.TradeTableModel;

/**
 * One resource snapshot tab: the stock per planet, asteroid and in flight as of the tab time, the
 * production and the stock projected to now, and a trade calculator for the checked stock.
 */
public class ResourcePane extends JPanel implements ResourceModulePane {
	private static final long serialVersionUID = 3409786135170863318L;
	/** the tab titles of ResourceSummaryPane */
	private static SimpleDateFormat titleFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	/** producer and storage per resource, in Resource order */
	private static final Building[] mines = { Building.ironMine, Building.furnace, Building.kryptoniteMine, Building.spiceMine };
	private static final Building[] storages = { Building.ironStorage, Building.metalStorage, Building.kryptoniteStorage, Building.spiceStorage };

	private final ResourceSummaryPane parent;
	private final ConfigData configData;
	/**
	 * Row 0 is the stock in flight and rows 1 onward follow getMyPlanetsAndAsteroids; model column
	 * 2i+1 holds the amount of resource i and 2i+2 its use flag.
	 */
	private final StockpileTableModel stockpileModel;
	private final TradeTableModel tradeModel;
	/**
	 * Never edited by the user; refresh replaces all rows and columns at once with setDataVector.
	 */
	private final DefaultTableModel productionModel = new DefaultTableModel() {
		private static final long serialVersionUID = -5874459011730342950L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final JTable stockpileTable;
	private final JTable productionTable;
	private final JButton importButton = new JButton();
	private final JButton importRowButton = new JButton();
	private final JComboBox<EnumWrapper<Unit>> unitBox = new JComboBox<EnumWrapper<Unit>>();
	private final JCheckBox byValue = new JCheckBox();
	private final TotalResources totals = new TotalResources();

	/**
	 * Set only through setMultipleProduction: this one multiplies the production speed, while the
	 * next three add percentage points in production.
	 */
	private double multipleProduction = 1.0;
	private int mentorBonus;
	private int allianceProducer;
	private boolean commanderPlus;

	public ResourcePane(ResourceSummaryPane parent) {
		this.parent = parent;
		configData = parent.getMainFrame().getConfigData();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		stockpileModel = new StockpileTableModel(getMainFrame());
		tradeModel = new TradeTableModel(getMainFrame());

		final TableCellRenderer labelRenderer = new BlindTableCellRenderer();
		final TableCellRenderer checkRenderer = new CheckBoxTableCellRenderer();
		final DefaultTableCellRenderer numberRenderer = new AlternateLineTableCellRenderer();
		numberRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		final BlindTableCellRenderer totalRenderer = new BlindTableCellRenderer();
		totalRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		final TableCellEditor checkEditor = new DefaultCellEditor(new JCheckBox());

		// stockpile: label, then value and "use" checkbox per resource; a click on the label
		// toggles the row
		stockpileTable = new TooltipTable(stockpileModel) {
			private static final long serialVersionUID = -2245786630862467181L;

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				int modelColumn = convertColumnIndexToModel(column);
				// Model column 0 is the label, even columns are use checkboxes and odd columns
				// amounts; for example column 3 is the metal amount and column 4 its flag.
				return modelColumn == 0 ? labelRenderer : modelColumn % 2 == 0 ? checkRenderer : numberRenderer;
			}

			@Override
			public TableCellEditor getCellEditor(int row, int column) {
				// Even model columns, column 0 included, get the checkbox editor; Swing asks for
				// an editor only for cells the model reports as editable.
				return convertColumnIndexToModel(column) % 2 == 0 ? checkEditor : super.getCellEditor(row, column);
			}
		};
		stockpileTable.addMouseListener(stockpileModel);
		// Stops an open edit when the table loses focus, so a typed amount reaches the model
		// before, say, an import button is pressed.
		stockpileTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// Every change the model fires, including those from updateStock's setValueAt calls,
		// reruns the full refresh.
		stockpileModel.addTableModelListener(e -> refresh());

		// production per period and projected stock; the last rows hold the totals
		productionTable = new TooltipTable(productionModel) {
			private static final long serialVersionUID = 4012650812536744810L;

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				// The last three rows are the on-planet, in-flight and total lines that refresh
				// appends; with five planets there are eight rows and rows 5 to 7 use the total
				// renderer.
				return column == 0 ? labelRenderer : row >= getRowCount() - 3 ? totalRenderer : numberRenderer;
			}
		};

		// trade of the checked totals: percent spinner and lock per output resource
		final TableCellRenderer percentRenderer = new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(0, 0, 100, 1));
		final TableCellEditor percentEditor = new SpinnerCellEditor(new SpinnerNumberModel(0, 0, 100, 1));
		final TableCellEditor lockEditor = new DefaultCellEditor(new JCheckBox());
		JTable tradeTable = new TooltipTable(tradeModel) {
			private static final long serialVersionUID = -7049870263407357010L;

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				switch (convertColumnIndexToModel(column)) {
				case 0:
					return labelRenderer;
				case 1:
					return percentRenderer;
				case 2:
					// Column 2 may hold a Boolean lock in some rows and a number in others, so the
					// renderer is chosen from the cell's value type.
					return tradeModel.getValueAt(row, 2) instanceof Boolean ? checkRenderer : numberRenderer;
				default:
					return numberRenderer;
				}
			}

			@Override
			public TableCellEditor getCellEditor(int row, int column) {
				int modelColumn = convertColumnIndexToModel(column);
				return modelColumn == 1 ? percentEditor : modelColumn == 2 ? lockEditor : super.getCellEditor(row, column);
			}
		};
		tradeTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		JTableHeader header = tradeTable.getTableHeader();
		// Wraps the look-and-feel header renderer so the long trade headers can span several
		// lines.
		header.setDefaultRenderer(new MultiLineTableCellHeaderRenderer(header.getDefaultRenderer()));
		// Reuses the overall stored by the latest refresh; toggling does not recompute any stock.
		byValue.addItemListener(e -> tradeModel.update(byValue.isSelected(), totals.getOverall()));

		for (Unit unit : Unit.values()) {
			unitBox.addItem(new EnumWrapper<Unit>(configData, unit));
		}
		// Works because the items were added in Unit.values() order, so an ordinal equals its
		// combo index.
		unitBox.setSelectedIndex(Unit.Hour.ordinal());
		// Added after the initial selection so that selecting Hour fires no refresh; the
		// constructor's own refresh call covers it.
		unitBox.addActionListener(e -> refresh());
		importButton.addActionListener(e -> getMainFrame().showModalBox(new ResourceBox(this, stockpileModel)));
		importRowButton.addActionListener(e -> actionImportRow());

		JPanel upper = new JPanel(new FlowLayout(FlowLayout.LEFT, 12, 4));
		upper.add(importButton);
		upper.add(importRowButton);
		upper.add(unitBox);
		JPanel trade = new JPanel(new BorderLayout());
		trade.add(byValue, BorderLayout.NORTH);
		trade.add(new JScrollPane(tradeTable), BorderLayout.CENTER);
		// Stockpile, production and trade share the height in three equal rows.
		JPanel center = new JPanel(new GridLayout(3, 1, 0, 4));
		center.add(new JScrollPane(stockpileTable));
		center.add(new JScrollPane(productionTable));
		center.add(trade);
		add(upper, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);

		// a changed tab title is a new snapshot time
		parent.getTabbedPane().addPropertyChangeListener("indexForTitle", e -> refresh());
		updateLabel();
		// Fills the production table and the trade once; before this the tables are empty.
		refresh();
	}

	public MainFrame getMainFrame() {
		return parent.getMainFrame();
	}

	@Override
	public void update() {
		// Re-reads the localized button texts.
		updateLabel();
		// the planets may have changed
		stockpileModel.update();
	}

	@Override
	public void setMultipleProduction(double multipleProduction, int mentorBonus, int allianceProducer, boolean commanderPlus) {
		this.multipleProduction = multipleProduction;
		this.mentorBonus = mentorBonus;
		this.allianceProducer = allianceProducer;
		this.commanderPlus = commanderPlus;
		// Refreshes right away so the production figures and projected stock use the new factors.
		refresh();
	}

	/**
	 * Stock of a planet or asteroid (iron, metal, kryptonite, spice), as imported.
	 */
	public void updateStock(Planet planet, List<Long> resources) {
		// indexOf gives -1 for a planet that is not listed, so row becomes 0 and the check skips
		// it; without the check it would overwrite the in-flight row.
		int row = configData.getMyPlanetsAndAsteroids().indexOf(planet) + 1;
		if (row > 0) {
			updateStock(row, resources);
		}
	}

	/**
	 * Stock in flight (iron, metal, kryptonite, spice), as imported.
	 */
	public void updateStock(List<Long> onMission) {
		// Row 0 of the stockpile model is the stock in flight.
		updateStock(0, onMission);
	}

	private void updateStock(int row, List<Long> resources) {
		for (int i = 0; i < Resource.values().length; i++) {
			// resources needs one entry per Resource in Resource order; they land in columns 1, 3,
			// 5 and 7.
			stockpileModel.setValueAt(resources.get(i), row, 2 * i + 1);
		}
	}

	/**
	 * Writes the snapshot time and the stock and use flags of every row.
	 */
	public void getResourceData(Document doc) {
		Element root = doc.createElement("Resources");
		doc.appendChild(root);
		// Stored as epoch milliseconds of the snapshot time taken from the tab title.
		root.setAttribute("time", Long.toString(getTime().getTime()));
		Element flight = doc.createElement("InFlight");
		root.appendChild(flight);
		writeStock(flight, stockpileModel.getFlightResources(), stockpileModel.getFlightSettings());
		for (Planet planet : configData.getMyPlanetsAndAsteroids()) {
			Cost cost = stockpileModel.getValues().get(planet);
			boolean[] use = stockpileModel.getUse().get(planet);
			Element node = doc.createElement("Stock");
			root.appendChild(node);
			Position position = planet.getPosition();
			node.setAttribute("galaxy", Integer.toString(position.getGalaxy()));
			node.setAttribute("system", Integer.toString(position.getSystem()));
			node.setAttribute("planet", Integer.toString(position.getPlanet()));
			node.setAttribute("asteroid", Boolean.toString(position.isAsteroidPosition()));
			// A planet without stored values is written with zero stock and every use flag set.
			writeStock(node, cost != null ? cost : new Cost(0, 0, 0, 0), use != null ? use : new boolean[] { true, true, true, true });
		}
	}

	private void writeStock(Element node, Cost cost, boolean[] use) {
		for (Resource resource : Resource.values()) {
			node.setAttribute(resource.name(), Long.toString(cost.getResource(resource)));
			node.setAttribute(resource.name() + "Use", Boolean.toString(use[resource.ordinal()]));
		}
	}

	/**
	 * Restores a saved tab.
	 * 
	 * @return the tab title, the snapshot time
	 */
	public String setResourceData(Document doc) {
		Element root = doc.getDocumentElement();
		Map<Planet, boolean[]> use = new HashMap<Planet, boolean[]>();
		Map<Planet, Cost> values = new HashMap<Planet, Cost>();
		NodeList nodes = root.getElementsByTagName("Stock");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element node = (Element) nodes.item(i);
			// Only the position is stored, so a planet is rebuilt as an unnamed Planet at that
			// position; a missing attribute yields an empty string and parseInt throws
			// NumberFormatException.
			Position position = new Position(Integer.parseInt(node.getAttribute("galaxy")), Integer.parseInt(node.getAttribute("system")),
					Integer.parseInt(node.getAttribute("planet")));
			position.setAsteroidPosition(Boolean.parseBoolean(node.getAttribute("asteroid")));
			Planet planet = new Planet("", position);
			Cost cost = new Cost(0, 0, 0, 0);
			// One slot longer than the resource count; readStock fills only the resource slots, so
			// the last stays false.
			boolean[] flags = new boolean[Resource.values().length + 1];
			readStock(node, cost, flags);
			values.put(planet, cost);
			use.put(planet, flags);
		}
		// Reads the InFlight element into the Cost and flags that getFlightResources and
		// getFlightSettings return; getElementsByTagName searches the whole subtree.
		readStock((Element) root.getElementsByTagName("InFlight").item(0), stockpileModel.getFlightResources(), stockpileModel.getFlightSettings());
		stockpileModel.setData(use, values);
		return parent.getTitle(new Date(Long.parseLong(root.getAttribute("time"))));
	}

	private void readStock(Element node, Cost cost, boolean[] use) {
		for (Resource resource : Resource.values()) {
			// A missing amount attribute gives an empty string and parseLong throws
			// NumberFormatException, whereas a missing use flag parses as false.
			cost.setResource(resource, Long.parseLong(node.getAttribute(resource.name())));
			use[resource.ordinal()] = Boolean.parseBoolean(node.getAttribute(resource.name() + "Use"));
		}
	}

	private void updateLabel() {
		importButton.setText(configData.getI18nText("Resources.import"));
		importRowButton.setText(configData.getI18nText("Resources.importRow"));
		byValue.setText(configData.getI18nText("Resources.byValue"));
	}

	/**
	 * Imports a pasted resource line into the selected row, for example an asteroid.
	 */
	protected void actionImportRow() {
		// No selection returns -1 and nothing opens; the selected view row is passed as is.
		int row = stockpileTable.getSelectedRow();
		if (row >= 0) {
			getMainFrame().showModalBox(new AstroResourceBox(getMainFrame(), stockpileModel, row));
		}
	}

	/**
	 * The snapshot time is the tab title; before the tab is added it is now.
	 */
	private Date getTime() {
		JTabbedPane tabs = parent.getTabbedPane();
		// -1 while this pane is not yet in the tabbed pane, in which case the current time is
		// used.
		int index = tabs.indexOfComponent(this);
		Date date = new Date();
		try {
			if (index >= 0) {
				date = titleFormat.parse(tabs.getTitleAt(index));
			}
		} catch (ParseException e) {
			// keep now
		}
		return date;
	}

	private static Stage stage(Planet planet, Building building) {
		Stage stage = planet.getStage(building, planet.getPosition().isAsteroidPosition());
		// A missing stage becomes level 0, so callers never test for null.
		return stage != null ? stage : new Stage(building, 0);
	}

	/**
	 * Production per hour of a planet or asteroid.
	 * 
	 * @return iron, metal, kryptonite and spice after the furnace and thermosolar consumption,
	 *         then the energy balance
	 */
	protected double[] production(Planet planet) {
		Version version = configData.getVersion();
		Technology tech = configData.getMyTech();
		ProductionBonus bonus = configData.getActiveAccount().getProductionBonus();
		// Asteroids use the fixed Planet.astroTemp instead of a temperature from the planet.
		int temperature = planet.getPosition().isAsteroidPosition() ? Planet.astroTemp : planet.getTemperature(version);

		// energy research +1 % a level, mining research +2 % a level
		double energy = stage(planet, Building.fusionPlant).getProduction(temperature, version)
				+ stage(planet, Building.thermosolarPlant).getProduction(temperature, version)
				+ planet.getFleet().getCount(Ship.solarCell) * ResourceCalculator.calculateSolarSatProduction(temperature, version);
		// For example, energy research 10 plus a bonus of 2 multiplies the energy by 1.12.
		energy *= 1 + (tech.getEnergy() + bonus.getEnergy()) / 100.0;
		double needed = 0;
		for (Building mine : mines) {
			needed += ResourceCalculator.calculateEnergyConsumption(mine, stage(planet, mine).getLevel());
		}
		// too little energy slows every mine down by the same share
		double factor = needed > energy ? energy / needed : 1.0;
		double speed = configData.getSpeedFactor(Resource.class) * configData.getUtilizationSpeedUp() * multipleProduction * factor;
		// Two points per mining level, plus specialization, mentor and alliance bonus and 10 with
		// commander plus; mining 5 with commander plus gives 20, and an iron bonus of 5 then
		// multiplies iron by 1.25.
		int percent = 2 * tech.getMining() + configData.getSpecialization().getProductionbonus() + mentorBonus + allianceProducer
				+ (commanderPlus ? 10 : 0);
		int[] resourceBonus = { bonus.getIron(), bonus.getMetal(), bonus.getKryptonite(), bonus.getSpice() };

		double[] rv = new double[Resource.values().length + 1];
		for (int i = 0; i < mines.length; i++) {
			rv[i] = speed * (1 + (percent + resourceBonus[i]) / 100.0) * stage(planet, mines[i]).getProduction(temperature, version);
		}
		// The furnace's iron consumption scales with speed, while the thermosolar plant's spice
		// consumption below is subtracted unscaled; either can make a rate negative.
		rv[Resource.iron.ordinal()] -= speed * stage(planet, Building.furnace).getConsumption();
		rv[Resource.spice.ordinal()] -= stage(planet, Building.thermosolarPlant).getConsumption();
		// The last slot is the energy surplus, negative when short, and ignores speed and the
		// research bonus on consumption.
		rv[mines.length] = energy - needed;
		return rv;
	}

	/**
	 * Recomputes the production table, the projected stock and its totals, and the trade.
	 */
	private void refresh() {
		// The unit only scales the displayed production; the projection below uses the hourly
		// rate.
		Unit unit = ((EnumWrapper<Unit>) unitBox.getSelectedItem()).getBase();
		// Hours since the snapshot; a tab titled 90 minutes ago gives 1.5.
		double hours = (System.currentTimeMillis() - getTime().getTime()) / 3600000.0;
		List<Planet> planets = configData.getMyPlanetsAndAsteroids();
		Resource[] resources = Resource.values();
		Cost onPlanet = new Cost(0, 0, 0, 0);
		Cost onMission = new Cost(0, 0, 0, 0);
		Vector<Vector<Object>> rows = new Vector<Vector<Object>>();

		// Starts at 1 so row matches the stockpile model, whose row 0 is the stock in flight.
		for (int row = 1; row <= planets.size(); row++) {
			Planet planet = planets.get(row - 1);
			double[] production = production(planet);
			Cost cost = stockpileModel.getValues().get(planet);
			Vector<Object> line = new Vector<Object>();
			line.add(planet.toString());
			for (Resource resource : resources) {
				line.add(format(production[resource.ordinal()] * unit.getMultiplier()));
			}
			// Energy is a balance, so it is not multiplied by the time unit.
			line.add(format(production[resources.length]));
			for (Resource resource : resources) {
				// production fills the storage but no more; stock above it stays
				long stock = cost != null ? cost.getResource(resource) : 0L;
				double rate = production[resource.ordinal()];
				double now = stock + rate * hours;
				// With stock 900, rate 100 an hour, 3 hours and capacity 1000, 1200 is cut to
				// 1000; stock 1500 above capacity stays 1500; with a negative rate, stock 100,
				// rate -50 and 3 hours give -50, which becomes 0.
				now = rate > 0 ? Math.max(stock, Math.min(now, stage(planet, storages[resource.ordinal()]).getCapacity())) : Math.max(now, 0);
				line.add(format(now));
				// Only stock whose use checkbox in column 2i+2 is set counts toward the totals,
				// rounded to whole units.
				if (Boolean.TRUE.equals(stockpileModel.getValueAt(row, 2 * resource.ordinal() + 2))) {
					onPlanet.setResource(resource, onPlanet.getResource(resource) + Math.round(now));
				}
			}
			rows.add(line);
		}
		for (Resource resource : resources) {
			// Unchecked in-flight amounts stay 0 in onMission.
			if (stockpileModel.getFlightSettings()[resource.ordinal()]) {
				onMission.setResource(resource, stockpileModel.getFlightResources().getResource(resource));
			}
		}
		Cost overall = new Cost(0, 0, 0, 0);
		overall.add(onPlanet);
		overall.add(onMission);
		totals.setOnPlanet(onPlanet);
		totals.setOnMission(onMission);
		// the amounts last offered to the trade; its percentages and locks stay while these do
		Cost offered = totals.getOverall();
		totals.setOverall(overall);
		rows.add(totalLine("Resources.onPlanet", onPlanet));
		rows.add(totalLine("Resources.inFlight", onMission));
		// Exactly three total rows must end the list, since the production table's renderer treats
		// the last three rows as totals.
		rows.add(totalLine("total", overall));

		Vector<Object> header = new Vector<Object>();
		header.add("");
		for (Resource resource : resources) {
			// The selected time unit's text is part of each production header.
			header.add(configData.getI18nText("Resources.production", configData.getI18nText(resource.name()), unitBox.getSelectedItem()));
		}
		header.add(configData.getI18nText("Energy"));
		for (Resource resource : resources) {
			header.add(configData.getI18nText("Resources.stockNow", configData.getI18nText(resource.name())));
		}
		productionModel.setDataVector(rows, header);
		// setDataVector rebuilds the columns and drops their widths, so the label width is set
		// again on every refresh.
		productionTable.getColumnModel().getColumn(0).setPreferredWidth(160);
		if (offered == null || !sameAmounts(offered, overall)) {
			tradeModel.update(byValue.isSelected(), overall);
		}
	}

	/**
	 * Compares amount by amount for every resource, without relying on Cost equality.
	 */
	private static boolean sameAmounts(Cost a, Cost b) {
		for (Resource resource : Resource.values()) {
			if (a.getResource(resource) != b.getResource(resource)) {
				return false;
			}
		}
		return true;
	}

	private Vector<Object> totalLine(String key, Cost cost) {
		Vector<Object> line = new Vector<Object>();
		line.add(configData.getI18nText(key));
		// Five blanks cover the four production columns and the energy column, so the totals sit
		// under the stock-now columns: 1 + 5 + 4 = 10 columns, as in the header.
		line.addAll(Arrays.asList("", "", "", "", ""));
		for (Resource resource : Resource.values()) {
			line.add(format(cost.getResource(resource)));
		}
		return line;
	}

	private static String format(double value) {
		// Rounds half up to a whole number before formatting, so 1234.5 is shown as 1235.
		return TotalPointDisplay.format(Math.round(value));
	}
}
