/*
 * Keeps an ordered list of start/end planet pairs and shows each as three columns: the two planets
 * and the energy that Calculator works out from their positions. The energy is computed fresh on
 * every read, not stored with the pair. Pairs are added one at a time and removed by index or all
 * at once, and each change fires a full data-changed event.
 */
package norrezo.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map.Entry;

import javax.swing.table.AbstractTableModel;

import norrezo.ConfigData;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.TotalPointDisplay;
import norrezo.savecalc.Calculator;

public class TeleporterTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -3254428293432587724L;

	private ConfigData configData;
	private Calculator calculator;

	/**
	 * Insertion order, so a row index is the list index.
	 */
	private List<Entry<Planet, Planet>> data;

	public TeleporterTableModel(ConfigData configData) {
		this.configData = configData;
		calculator = new Calculator(configData);
		data = new ArrayList<Entry<Planet, Planet>>();
	}

	@Override
	public int getRowCount() {
		return data.size();
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Columns 0 and 1 declare Planet because getValueAt returns the Planet objects themselves,
		// and column 2 holds the formatted energy string.
		if (columnIndex < 2) {
			return Planet.class;
		}
		return String.class;
	}

	@Override
	public String getColumnName(int columnIndex) {
		String rv = "";
		switch (columnIndex) {
		case 0:
			rv = configData.getI18nText("Savecalc.table.start");
			break;
		case 1:
			rv = configData.getI18nText("Savecalc.table.end");
			break;
		case 2:
			rv = configData.getI18nText("Energy");
			break;

		default:
			break;
		}
		return rv;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object rv = "";
		Entry<Planet, Planet> entry = data.get(rowIndex);
		long particles = 0L;
		switch (columnIndex) {
		case 0:
			rv = entry.getKey();
			break;
		case 1:
			rv = entry.getValue();
			break;
		case 2:
			Position source = entry.getKey().getPosition();
			Position target = entry.getValue().getPosition();

			particles = calculator.getTeleporterPartikel(source, target);
			rv = TotalPointDisplay.format(particles);
			break;
		default:
			break;
		}
		return rv;
	}

	public void addData(Entry<Planet, Planet> data) {
		// A null pair is ignored and fires no event.
		if (data != null) {
			this.data.add(data);
			fireTableDataChanged();
		}
	}

	public void removeData(int[] rows) {
		if (rows != null && rows.length > 0) {
			// Sorts the caller's array in place. Indices at or beyond the current size are
			// skipped. For example, rows {3, 1} on four entries removes entry 3 and then entry 1,
			// so neither removal shifts the other.
			Arrays.sort(rows);
			// remove from the highest index down so lower indices stay valid
			for (int i = rows.length - 1; i >= 0; i--) {
				if (rows[i] < data.size()) {
					data.remove(rows[i]);
				}
			}
			fireTableDataChanged();
		}
	}

	public void removeAll() {
		data.clear();
		fireTableDataChanged();
	}

}
