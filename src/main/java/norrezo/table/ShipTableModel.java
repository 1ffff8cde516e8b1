/*
 * Shows ship counts as a grid with one row per ship type of the current version and one column per
 * own planet or asteroid, picked by isAsteroid, plus a label column first and a total column last.
 * Two rows below the ships hold cargo capacity and points. Planet cells for ship rows are
 * editable, and setValueAt writes the new count straight into that planet's fleet. When an edit
 * stops, the two summary rows are refreshed. fleetPoints prices a fleet for both totalCost and the
 * account-wide branch of getTotalPoints.
 */
package norrezo.table;

import java.util.List;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import norrezo.Account;
import norrezo.MainFrame;
import norrezo.components.Cost;
import norrezo.components.Fleet;
import norrezo.components.Planet;
import norrezo.components.Ship;
import norrezo.components.Version;

public class ShipTableModel extends PlanetHeaderTableModel implements CellEditorListener {
	private static final long serialVersionUID = 9045672684082762031L;

	public ShipTableModel(MainFrame mainFrame, boolean isAsteroid) {
		super(mainFrame, isAsteroid);
	}

	@Override
	public int getColumnCount() {
		// Column 0 holds labels, columns 1..n map to the n planets, and n+1 is the total column,
		// so 3 planets give 5 columns.
		int columns = configData
				.getMyPlanets(!isAsteroid, isAsteroid).size() + 2;
		return columns;
	}

	@Override
	public String getColumnName(int columnIndex) {
		List<Planet> data = configData.getMyPlanets(!isAsteroid, isAsteroid);
		String rv;
		if (columnIndex == 0) {
			rv = "";
		} else if (columnIndex <= data.size()) {
			Planet target = data.get(columnIndex - 1);
			return formatHeader(target.getName(), target.getPosition()
					.toString());
		} else {
			rv = configData.getI18nText("total");
		}
		return rv;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return String.class;
		}
		return Number.class;
	}

	@Override
	public int getRowCount() {
		// Row n is cargo capacity and row n+1 is points, where n is the number of ships in the
		// current version.
		return Ship.ships(configData.getVersion()).length + 2;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		List<Planet> data = configData.getMyPlanets(!isAsteroid, isAsteroid);
		Object rv = null;
		Version version = configData.getVersion();
		int rows = Ship.ships(version).length;
		Ship ship = null;
		// ship stays null for the two summary rows, and each branch that uses it first checks
		// rowIndex < rows.
		if (rowIndex < Ship.ships(configData.getVersion()).length) {
			ship = Ship.ships(version)[rowIndex];
		}
		if (columnIndex == 0) {
			if (rowIndex == rows + 1) {
				rv = "";
			} else if (rowIndex == rows) {
				rv = configData.getI18nText("fleet.LoadCapacity");
			} else {
				rv = configData.getI18nText(ship.name());
			}
		} else if (columnIndex > data.size()) {
			if (rowIndex < rows) {
				int count = 0;
				for (int c = 0; c < data.size(); c++) {
					Planet target = data.get(c);
					count += target.getFleet(isAsteroid).getCount(ship);
				}
				if (count > 0) {
					rv = format(count);
				} else {
					rv = "";
				}
			} else if (rowIndex == rows) {
				long cargo = 0;
				for (Planet target : data) {
					cargo += getCargoCapacity(target);
				}
				rv = format(cargo);
			} else if (rowIndex == rows + 1) {
				rv = format(super.getTotalPoints());
			}
		} else {
			Planet target = data.get(columnIndex - 1);
			if (rowIndex < rows) {
				// Ship cells return the raw count as a Long rather than formatted text, so a zero
				// count shows as 0 and not as blank.
				long count = target.getFleet(isAsteroid).getCount(ship);
				rv = count;
			} else if (rowIndex == rows) {
				rv = format(getCargoCapacity(target));
			} else if (rowIndex == rows + 1) {
				rv = getPoints(columnIndex);
			}
		}
		return rv;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only planet columns on ship rows are editable; the label column, total column, cargo row
		// and points row are read-only.
		boolean rv = columnIndex > 0
				&& columnIndex <= configData.getMyPlanets(!isAsteroid,
						isAsteroid).size() && rowIndex < getRowCount() - 2;
		return rv;
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		List<Planet> data = configData.getMyPlanets(!isAsteroid, isAsteroid);
		// Relies on isCellEditable, so columnIndex is at least 1 and rowIndex is a ship row; a
		// value whose text is not a whole number throws NumberFormatException.
		Planet target = data.get(columnIndex - 1);
		Ship ship = Ship.ships(configData.getVersion())[rowIndex];
		Long count = Long.valueOf(value.toString());
		target.getFleet(isAsteroid).setCount(ship, count);
	}

	@Override
	public void editingCanceled(ChangeEvent e) {
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		// The cargo and points rows are derived from the counts, so they are repainted after each
		// stopped edit.
		fireTableRowsUpdated(getRowCount() - 2, getRowCount() - 1);
	}

	@Override
	public long getTotalPoints() {
		long rv = 0;
		Account account = configData.getActiveAccount();
		// Account-wide ship totals take priority: the planet view prices them, the asteroid view
		// reports 0, and without such totals the parent's sum is used.
		if (account != null && account.hasTotalShips()) {
			if (!isAsteroid) {
				Cost total = fleetPoints(account.getTotalShips());
				// The cast drops any fractional points.
				rv = (long) total.points();
			} else {
				rv = 0;
			}
		} else {
			rv = super.getTotalPoints();
		}
		return rv;
	}

	@Override
	protected Cost totalCost(Planet planet) {
		Fleet fleet = planet.getFleet(isAsteroid);
		Cost total = fleetPoints(fleet);
		return total;
	}

	private Cost fleetPoints(Fleet fleet) {
		Cost total = new Cost(0, 0, 0, 0);
		// Iterates every Ship constant, not only Ship.ships(version); ships with a count of zero
		// or less add nothing.
		for (Ship ship : Ship.values()) {
			long count = fleet.getCount(ship);
			if (count > 0) {
				Cost cost = new Cost(ship.getCost(), count);
				total.add(cost);
			}
		}
		return total;
	}

	protected long getCargoCapacity(Planet target) {
		long cargo = 0;
		int capacityBonus = configData.getSpecialization().getCapacitybonus();
		for (Ship ship : Ship.values()) {
			if (ship != Ship.none && ship != Ship.solarCell) {
				long count = target.getFleet(isAsteroid).getCount(ship);
				// Load is scaled by the specialization bonus percent using integer division: load
				// 5000 with bonus 10 gives 110*5000/100 = 5500 per ship, so 3 ships add 16500.
				long capacity = (100 + capacityBonus) * ship.getLoad() / 100;
				cargo += count * capacity;
			}
		}
		return cargo;
	}
}
