/*
 * Lays out every ship of the configured version in a read-only grid five columns wide. Each line
 * of ships takes two rows: first the localized names, then the active account's counts for those
 * ships. As a TotalPointSource it reports the tactical strength of the account's total ships, or 0
 * when there is no active account or that account has no totals.
 */
package norrezo.table;

import javax.swing.table.AbstractTableModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Ship;
import norrezo.components.TotalPointDisplay;
import norrezo.components.TotalPointSource;
import norrezo.fleet.TacticalCalculator;

public class TotalShipTableModel extends AbstractTableModel implements
		TotalPointSource {

	private static final long serialVersionUID = 9045672684082762031L;

	private final MainFrame mainFrame;

	private final int columnCount = 5;

	public TotalShipTableModel(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public int getRowCount() {
		// each line of ships takes a name row and a count row
		int lines = (int) Math
				.ceil(Ship.ships(mainFrame.getConfigData().getVersion()).length / (double) columnCount);
		return 2 * lines;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object rv = "";
		ConfigData configData = mainFrame.getConfigData();
		// Rows 2k and 2k+1 both map to ship k * 5 + column. For example, row 3, column 2 gives
		// offset 7.
		int offset = (rowIndex / 2) * columnCount + columnIndex;
		Ship[] ships = Ship.ships(configData.getVersion());
		// The last line may be partly empty.
		if (offset >= ships.length) {
			return rv;
		}
		Ship ship = ships[offset];
		if (rowIndex % 2 == 0) {
			rv = configData.getI18nText(ship.name());
		} else {
			Account account = configData.getActiveAccount();
			// The count row stays blank without an active account that has total ships.
			if (account != null && account.hasTotalShips()) {
				rv = TotalPointDisplay.format(account.getTotalShips().getCount(ship));
			}
		}
		return rv;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	@Override
	public long getTotalPoints() {
		long rv = 0L;
		Account account = mainFrame.getConfigData().getActiveAccount();
		if (account != null && account.hasTotalShips()) {
			rv = TacticalCalculator.tacticalStrength(account.getTotalShips());
		}
		return rv;
	}

}
