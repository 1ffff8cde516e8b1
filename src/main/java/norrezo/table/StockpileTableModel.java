/*
 * Backs a Swing table of resource amounts: row 0 holds resources in flight, and each later row is
 * one planet or asteroid in configData's list order. Each resource takes two columns, an amount
 * followed by a flag saying whether that amount counts. Cells read and write through per-planet
 * flag arrays and Cost objects kept in two maps, created on first access. setData replaces the
 * maps wholesale and the getters hand them out live, so edits made in the table land directly in
 * the caller's objects.
 */
package norrezo.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Cost;
import norrezo.components.Planet;
import norrezo.components.Resource;
import norrezo.components.TotalPointDisplay;

public class StockpileTableModel extends AbstractTableModel implements MouseListener{
	private static final long serialVersionUID = -1405529512618782948L;
	private ConfigData configData;
	private Map <Planet, boolean []> use    = new HashMap <Planet, boolean []> ();
	private Map <Planet, Cost>       values = new HashMap <Planet, Cost> ();
  private Cost    flightResources = new Cost (0,0,0,0);
  /**
   * Flags for the in-flight row, one per resource plus one spare slot; they start all false, so
   * in-flight amounts show the placeholder until ticked, while lazily created planet arrays start
   * all true.
   */
  private boolean [] flightSettings = new boolean [Resource.values().length + 1];
  final static  String EclipsedValue = "-";

	public StockpileTableModel (MainFrame mainFrame){
		configData = mainFrame.getConfigData ();
	}

	public int getColumnCount () {
		// Column 0 names the row; for resource k, column 2k+1 shows its amount and column 2k+2 its
		// flag, so with R resources the columns run from 0 to 2R.
		return 2 * Resource.values ().length + 1;
	}

	public String getColumnName (int columnIndex){
		String rv = "";
		if (columnIndex > 0){
			// Flag columns have no header; only amount columns show the translated resource name.
			if (columnIndex % 2 == 0){
				rv = "";
			}
			else if (columnIndex / 2 < Resource.values ().length){
				rv = configData.getI18nText (Resource.values () [columnIndex / 2].name ());
			}
		}
		return rv;
	}

	public int getRowCount () {
		return configData.getMyPlanetsAndAsteroids ().size () + 1;
	}

	public Object getValueAt (int rowIndex, int columnIndex) {
		Planet  planet   = planetForRow (rowIndex);
		// Reading a planet row creates and stores an all-true flag array if none exists, so even
		// painting a cell can add entries to use.
		boolean useArray [] = getUseArray (planet);

		Object rv = "";
		if (columnIndex == 0){
			rv = planet != null ? planet.toString () : configData.getI18nText ("Resources.inFlight");
		}
		else if (columnIndex % 2 == 0){
			// Flag column 2k+2 maps to slot k: column 4 reads useArray[1].
			rv = useArray [columnIndex / 2 - 1];
		}
		else if (useArray [columnIndex / 2]) {
		  Resource resource  = Resource.values () [columnIndex / 2];
			Cost     cost      = getCost (planet);

			rv = format (cost.getResource (resource));
		}
		else{
		  rv = EclipsedValue;
		}
		return rv;
	}

	public boolean isCellEditable (int rowIndex, int columnIndex) {
		boolean rv = false;
		if (columnIndex > 0){
			if (columnIndex % 2 == 0){
				// Flags can always be toggled; amounts are editable only while their flag is set.
				rv = true;
			}
			else{
				Planet  planet   = planetForRow (rowIndex);
	      boolean useArray [] = getUseArray (planet);
	      
	      rv = useArray [columnIndex / 2];
			}
		}
		return rv;
	}

	public void setValueAt (Object value, int rowIndex, int columnIndex) {
		Planet  planet   = planetForRow (rowIndex);
		boolean useArray [] = getUseArray (planet);

		if (columnIndex % 2 == 0){
		  // Boolean.valueOf gives true only for the text "true" in any letter case; anything else
		  // clears the flag.
		  useArray [columnIndex / 2 - 1] = Boolean.valueOf (value.toString ());
		}
		else{
			StringBuffer sb = new StringBuffer ();
			
			sb.append (value.toString ());
			// Walking backwards keeps the indexes still to visit unchanged after a delete;
			// "1.234,5" becomes "12345", "-7" becomes "7", and text with no digits becomes 0
			// below.
			for (int i = sb.length () - 1; i >= 0; i--){
				char ch = sb.charAt (i);
				if (!Character.isDigit (ch)){
					sb.deleteCharAt (i);
				}
			}
		  if (sb.length () == 0){
		    sb.append ('0');
		  }
			Resource resource  = Resource.values () [columnIndex / 2];
			Cost     cost      = getCost (planet);
			
			cost.setResource (resource, Long.valueOf (sb.toString ()));
		}
    updateRow (rowIndex);
	}

  /**
   * Keeps the given maps themselves, so later edits and lazily created entries go into the
   * caller's maps.
   */
  public void setData (Map<Planet, boolean[]> use, Map<Planet, Cost> values) {
  	this.use    = use;
  	this.values = values;
  	fireTableDataChanged ();
  }

  public Map<Planet, Cost> getValues (){
  	return values;
  }

  public Map<Planet, boolean[]> getUse (){
    return use;
  }
  
  public Cost getFlightResources (){
    return flightResources;
  }
  
  public boolean[] getFlightSettings (){
    return flightSettings;
  }

	public void update () {
		fireTableStructureChanged ();
	}

	protected String format (long value) {
    return TotalPointDisplay.format (value);
	}
  
  private Planet planetForRow (int rowIndex){
    List <Planet> data = configData.getMyPlanetsAndAsteroids ();
    // Row 0 maps to null, which getUseArray and getCost treat as the in-flight row.
    Planet planet = rowIndex != 0 ? data.get (rowIndex - 1) : null;
    return planet;
  }

  private boolean[] getUseArray (Planet planet){
    boolean uArray [];
    if (planet != null){
      uArray = use.get (planet);
      if (uArray == null){
        uArray = new boolean [Resource.values ().length + 1];
        Arrays.fill (uArray, true);
        use.put (planet, uArray);
      }
    }
    else{
      uArray = flightSettings;
    }
    return uArray;
  }
  
  private Cost getCost (Planet planet){
    Cost cost;
    if (planet != null){
      cost     = values.get (planet);
      if (cost == null){
        cost = new Cost (0,0,0,0);
        values.put (planet, cost);
      }
    }
    else{
      cost = flightResources;
    }
    return cost;
  }

  private void updateRow (int rowIndex){
    // Repaints the edited row and the one above it (row 0 only repaints itself), then rows last
    // and last+1, where last counts getMyPlanets entries without asteroids; with 5 planets, rows 5
    // and 6 are refreshed.
    fireTableRowsUpdated (rowIndex > 0 ? rowIndex - 1 : rowIndex, rowIndex);
    int last = configData.getMyPlanets ().size ();
    fireTableRowsUpdated (last, last + 1);
  }
  
  public void mouseClicked (MouseEvent e) {
    Object o = e.getSource ();
    if (o instanceof JTable) {
      JTable table = (JTable)o;
      int row = table.rowAtPoint (e.getPoint ());
      int col = table.columnAtPoint (e.getPoint ());
      int rowIndex = table.convertRowIndexToModel (row);
      int columnIndex = table.convertColumnIndexToModel (col);
      // A single left click on the name column toggles the whole row: if any flag is set, all are
      // cleared, otherwise all are set. The loop stops at the first true flag.
      if (SwingUtilities.isLeftMouseButton (e) && e.getClickCount () == 1 && columnIndex == 0){
        Planet planet = planetForRow (rowIndex);
        boolean uArray [] = getUseArray (planet);
        boolean uValue = false;
        for (int i = 0; !uValue && i < uArray.length; i++){
          uValue |= uArray [i];
        }
        Arrays.fill (uArray, !uValue);
        updateRow (rowIndex);
      }
    }
  }

  public void mouseEntered (MouseEvent e) {
  }

  public void mouseExited (MouseEvent e) {
  }

  public void mousePressed (MouseEvent e) {
  }

  public void mouseReleased (MouseEvent e) {
  }

}
