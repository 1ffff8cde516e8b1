/*
 * Builds an editable grid with a label column followed by one column per planet returned from
 * getMyPlanets for the asteroid flag, and one row per defense type of the configured version plus
 * a final points row. Count cells read from and write to each planet's fleet, and the planet list
 * is fetched again on each call, so columns follow its current contents. After an edit stops, only
 * the points row is refreshed, since it alone is derived from the counts. totalCost supplies the
 * base class with the summed defense cost of one planet.
 */
package norrezo.table;

import java.util.List;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import norrezo.MainFrame;
import norrezo.components.Cost;
import norrezo.components.Defense;
import norrezo.components.Fleet;
import norrezo.components.Planet;

public class DefenseTableModel extends PlanetHeaderTableModel implements CellEditorListener {
	private static final long serialVersionUID = 9045672684082762031L;


	public DefenseTableModel(MainFrame mainFrame, boolean isAsteroid) {
		super(mainFrame, isAsteroid);
	}
	

	@Override
	public int getColumnCount() {
		int columns = mainFrame.getConfigData().getMyPlanets(!isAsteroid,isAsteroid).size()+1;
		return columns;
	}

	
	@Override
	public String getColumnName(int columnIndex) {
		if(columnIndex==0){
			String rv="";
			return rv;
		}
		
		List<Planet> data = mainFrame.getConfigData().getMyPlanets(!isAsteroid,isAsteroid);
		// Column 0 holds labels, so planet columns are offset by one.
		Planet target = data.get(columnIndex-1);
		return formatHeader(target.getName(),target.getPosition().toString());
	}
	

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if(columnIndex==0)
			return String.class;
		return Number.class;
	}

	
	@Override
	public int getRowCount() {
		return Defense.defenses(configData.getVersion()).length+1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		List<Planet> data = mainFrame.getConfigData().getMyPlanets(!isAsteroid, isAsteroid);
		Object rv=null;
		// Row index equal to the number of defenses is the extra points row: column 0 shows the
		// overall points and each planet column its own points.
		int rows = Defense.defenses(configData.getVersion()).length;
		if(columnIndex==0) {
			if(rowIndex==rows)
				rv=getAllPoints();
			else {
				Defense defense = Defense.defenses(configData.getVersion())[rowIndex];
				rv=configData.getI18nText(defense.name());
			}
		} else {
			Planet target = data.get(columnIndex-1);
			if(rowIndex<rows) {
				Defense defense = Defense.defenses(configData.getVersion())[rowIndex];
				long count = target.getFleet(isAsteroid).getCount(defense);
				rv=count;
			}
			else if(rowIndex==rows) {
				rv=getPoints(columnIndex);
			}
		}
		return rv;
	}
	
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The label column and the points row are read-only; only count cells can be edited.
		boolean rv = columnIndex>0 && rowIndex<Defense.defenses(configData.getVersion()).length;
		return rv;
	}
	

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		List<Planet> data = mainFrame.getConfigData().getMyPlanets(!isAsteroid, isAsteroid);
		Planet target = data.get(columnIndex-1);
		Defense defense = Defense.defenses(configData.getVersion())[rowIndex];
		// The value is parsed from its string form, so Number and String values both work;
		// non-numeric text throws NumberFormatException before the fleet is touched.
		Long count = Long.valueOf(value.toString());
		target.getFleet(isAsteroid).setCount(defense, count);
	}
	

	@Override
	public void editingCanceled(ChangeEvent e) {
	}


	@Override
	public void editingStopped(ChangeEvent e) {
		// update last row on editing
		int rows = Defense.defenses(configData.getVersion()).length;
		// The points row index equals the number of defenses, so one row update is enough after an
		// edited count.
		fireTableRowsUpdated(rows, rows);
	}
	

	@Override
	protected Cost totalCost(Planet planet) {
		Cost total = new Cost(0, 0, 0, 0);
		Fleet fleet = planet.getFleet(isAsteroid);
		// Iterates all Defense constants, not only those of the configured version; defenses with
		// a count of zero are skipped, and each other cost is scaled by its count before being
		// added.
		for(Defense defense:Defense.values()) {
			long count = fleet.getCount(defense);
			if(count>0) {
				Cost cost = new Cost(defense.getCost(), count);
				total.add(cost);
			}
		}
		return total;
	}

	
}
