package norrezo.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Commander;
import norrezo.components.Cost;
import norrezo.components.ListItem;
import norrezo.components.Resource;
import norrezo.components.Ship;
import norrezo.components.Stage;
import norrezo.components.Version;
import norrezo.resources.ResourceCalculator;

/**
 * The rows are the queued building levels in build order, then a sum row, then a
 * resource-equivalent row. The down and up columns show arrows that reorder the queue.
 */
public class BuildListTableModel extends StatisticsTableModel {
	private static final long serialVersionUID = 4021736594281735113L;
	/**
	 * IRON to SPICE follow Resource order, so column minus IRON is the Resource ordinal.
	 */
	public  static final int BUILDING      = 0;
	public  static final int LEVEL         = 1;
	public  static final int IRON          = 2;
	public  static final int METAL         = 3;
	public  static final int KRYPTONITE    = 4;
	public  static final int SPICE         = 5;
	public  static final int TIME          = 6;
	public  static final int TRANSMITTER   = 7;
	public  static final int POINTS        = 8;
	public  static final int DOWN          = 9;
	public  static final int UP            = 10;
	/**
	 * The icons are static and reloaded by every constructor.
	 */
	private static       Icon upArrow;
	private static       Icon downArrow;
	private List <ListItem<Building>> data = new ArrayList <ListItem<Building>> ();
	private Commander constructor = Commander.commander_none;

	/** Reorders the queue when an arrow cell is clicked. */
	public final MouseAdapter arrowListener = new MouseAdapter () {
		@Override
		public void mouseClicked (MouseEvent e) {
			JTable table = (JTable)e.getSource ();
			int row = table.rowAtPoint (e.getPoint ());
			int col = table.convertColumnIndexToModel (table.columnAtPoint (e.getPoint ()));
			if (SwingUtilities.isLeftMouseButton (e) && e.getClickCount () == 1 && (col == UP || col == DOWN)){
				// Both directions rotate the two-element window [start, start + 2).
				int start = col == DOWN ? row : row - 1;
				// The first row has no upper partner, the last has no lower one, and the summary
				// rows never move.
				if (start >= 0 && start + 2 <= data.size () && enableSwap (start, start + 1)){
					Collections.rotate (data.subList (start, start + 2), 1);
					// The full change clears the selection, so the moved row is selected after it.
					fireTableDataChanged ();
					int selected = col == UP ? start : start + 1;
					table.getSelectionModel ().setSelectionInterval (selected, selected);
				}
			}
		}
	};

	public BuildListTableModel (MainFrame mainFrame){
		super (mainFrame);
		upArrow   = ConfigData.getIcon ("/button_up.gif");
		downArrow = ConfigData.getIcon ("/button_down.gif");
	}

	public int getColumnCount () {
		return 11;
	}

	public int getRowCount () {
		// These are the queue rows plus the sum row and the resource-equivalent row.
		return data.size () + 2;
	}

	public String getColumnName (int columnIndex){
		String rv = "";
		switch (columnIndex){
			case BUILDING:    rv = formatHeader (configData.getI18nText ("Building"));  break;
			case LEVEL:       rv = formatHeader (configData.getI18nText ("Level"));     break;
			case IRON:
			case METAL:
			case KRYPTONITE:
			case SPICE:       rv = formatHeader (configData.getI18nText (Resource.values () [columnIndex - IRON].name ())); break;
			case TIME:        rv = formatHeader (configData.getI18nText ("Buildtime").split (" ", 2));    break;
			case TRANSMITTER: rv = formatHeader (configData.getI18nText ("Transmitters").split (" ", 2)); break;
			case POINTS:      rv = formatHeader (configData.getI18nText ("Points").split (" ", 2));       break;
		}
		return rv;
	}

	public Object getValueAt (int rowIndex, int columnIndex) {
		Object rv = "";
		if (rowIndex < data.size ()){
			ListItem<Building> item = data.get (rowIndex);
			Cost cost = ResourceCalculator.calculateCost (item.getItem (), item.getLevel ());
			switch (columnIndex){
				case BUILDING:    rv = item.getPlanet () + " " + configData.getI18nText (item.getItem ().name ()); break;
				case LEVEL:       rv = item.getLevel (); break;
				case IRON:
				case METAL:
				case KRYPTONITE:
				case SPICE:       rv = format (cost.getResource (Resource.values () [columnIndex - IRON])); break;
				case TIME:        rv = formatTime (buildTime (rowIndex)); break;
				case TRANSMITTER: rv = format (transmitters (cost)); break;
				case POINTS:      rv = format ((long)cost.points ()); break;
				// Arrows appear only where a neighbour in the queue exists.
				case DOWN:        if (rowIndex < data.size () - 1) rv = downArrow; break;
				case UP:          if (rowIndex > 0)                rv = upArrow;   break;
			}
		}
		else if (columnIndex >= IRON && columnIndex <= POINTS){
			Cost cost = new Cost (0,0,0,0);
			double time = 0;
			for (int index = 0; index < data.size (); index++){
				ListItem<Building> item = data.get (index);
				cost.add (ResourceCalculator.calculateCost (item.getItem (), item.getLevel ()));
				time += buildTime (index);
			}
			if (rowIndex == data.size ()){
				switch (columnIndex){
					// An empty queue shows no total time.
					case TIME:        rv = data.isEmpty () ? "" : formatTime (time); break;
					case TRANSMITTER: rv = format (transmitters (cost)); break;
					case POINTS:      rv = format ((long)cost.points ()); break;
					default:          rv = format (cost.getResource (Resource.values () [columnIndex - IRON]));
				}
			}
			else if (columnIndex <= SPICE){
				// Each resource column shows that resource's weight times the weighted equivalent
				// of the summed queue cost.
				double value = getWeightedResourceEquivalenz (cost);
				rv = format (Math.round (Resource.values () [columnIndex - IRON].getWeight () * value));
			}
		}
		else if (rowIndex > data.size () && columnIndex == BUILDING){
			rv = configData.getI18nText ("resourceequivalenz");
		}
		return rv;
	}

	/**
	 * Build time of a row in ms: the constructor and the building speed factor apply, then the
	 * development centre and msa levels reached on that planet or asteroid before this row, as the
	 * building statistics do.
	 */
	private double buildTime (int rowIndex){
		ListItem<Building> item = data.get (rowIndex);
		Version version = configData.getVersion ();
		Cost cost = ResourceCalculator.calculateCost (item.getItem (), item.getLevel ());
		double buildTime = ResourceCalculator.buildTime (cost, constructor, version) / configData.getSpeedFactor (Building.class);
		int devCenterLevel = getLevel (rowIndex, Building.developmentCenter);
		// Development centre level n divides by n + 1, but by n in v20 with a minimum of 1. For
		// example, level 3 gives /4, or /3 in v20.
		int activeDevCenterLevel = devCenterLevel + 1;
		if (version == Version.v20 && activeDevCenterLevel > 1) {
			activeDevCenterLevel--;
		}
		buildTime = Math.floor (buildTime / activeDevCenterLevel);
		// From development centre level 12, each msa level halves the time again, so msa 2 gives
		// /4. Each division is floored.
		if (devCenterLevel >= 12) {
			buildTime = Math.floor (buildTime / Math.pow (2.0, getLevel (rowIndex, Building.msa)));
		}
		return buildTime;
	}

	/**
	 * The level of a building on the row's planet or asteroid once the rows before it are built.
	 */
	private int getLevel (int rowIndex, Building building){
		ListItem<Building> item = data.get (rowIndex);
		Stage stage = item.getPlanet ().getStage (building, item.isAstro ());
		int level = stage != null ? stage.getLevel () : 0;
		// The last earlier row with the same building and key wins, which is the highest level
		// queued before this row.
		for (ListItem<Building> before : data.subList (0, rowIndex)){
			if (before.getItem () == building && before.getKey ().equals (item.getKey ())){
				level = before.getLevel ();
			}
		}
		return level;
	}

	private long transmitters (Cost cost){
		// Zero cost needs no transmitter. Otherwise this is the integer quotient plus one: with a
		// capacity of 5000, a cost of 12000 gives 3 and 10000 also gives 3.
		long l = cost.getIron () + cost.getMetal () + cost.getKryptonite () + cost.getSpice ();
		if (l > 0){
			int transmittercapacity = (100 + configData.getSpecialization ().getCapacitybonus ()) * Ship.transmitter.getLoad () / 100;
			l /= transmittercapacity;
			l ++;
		}
		return l;
	}

	/**
	 * Queues the next level of the building: one above the current level and above any level
	 * already queued for that planet or asteroid.
	 */
	public void addItem (ListItem<Building> item){
		// Raises the level until no equal item is queued, so each level of a building and key is
		// queued once.
		while (data.contains (item)){
			item.increaseLevel ();
		}
		data.add (item);
		fireTableDataChanged ();
	}

	public void removeAll () {
		data.clear ();
		fireTableDataChanged ();
	}

	public void removeRow (int row){
		data.remove (row);
		fireTableDataChanged ();
	}

	/**
	 * A row may be deleted unless a higher level of the same building on the same planet or
	 * asteroid comes later in the queue.
	 */
	public boolean mayDelete (int row){
		// An out-of-range row may not be deleted.
		boolean rv = row >= 0 && row < data.size ();
		for (int i = row + 1; rv && i < data.size (); i++){
			rv = !isLowerLevel (data.get (row), data.get (i));
		}
		return rv;
	}

	public void setConstructor (Commander constructor) {
		this.constructor = constructor;
		fireTableDataChanged ();
	}

	public boolean markResource (int row, int column) {
		return false;
	}

	/**
	 * A lower level of a building may not move behind a higher level of the same building on the
	 * same planet or asteroid.
	 */
	private boolean enableSwap (int pos1, int pos2){
		// This is false when pos1 holds a lower level of the same building and key than pos2.
		return !isLowerLevel (data.get (pos1), data.get (pos2));
	}

	private boolean isLowerLevel (ListItem<Building> i1, ListItem<Building> i2){
		return i1.getKey ().equals (i2.getKey ()) && i1.getItem () == i2.getItem () && i1.getLevel () < i2.getLevel ();
	}
}
