/*
 * Tabulates each ship of the configured version by its four resource costs and its build time.
 * Build time comes from DefenseCalculator.buildTime for the chosen engineer and is divided by the
 * configured ship speed factor. formatTime then divides it by the weapons factory level and by 2
 * to the power of msaLevel. Each setter fires a full data change so that all cells recompute.
 */
package norrezo.table;

import norrezo.MainFrame;
import norrezo.components.Engineer;
import norrezo.components.Resource;
import norrezo.components.Ship;
import norrezo.components.Version;
import norrezo.statistic.DefenseCalculator;

public class ShipStatisticsTableModel extends StatisticsTableModel {

	private static final long serialVersionUID = -573269893088610821L;

	private int weaponsfactoryLevel=0;
	private int msaLevel=0;
	private Engineer engineerEnabled=Engineer.engineer_none;

	public ShipStatisticsTableModel(MainFrame mainFrame) {
		super(mainFrame);
	}

	@Override
	public int getColumnCount() {
		// One name column, one column for each of the first four Resource values, and one
		// build-time column.
		int rv = 6;
		return rv;
	}

	@Override
	public String getColumnName(int column) {
		String rv="";
		switch (column) {
		case 0:
			rv = formatHeader("");
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		{
			// The translated name is split at its first space into at most two parts, so a
			// two-word name reaches formatHeader as two parts.
			String[] parts = configData.getI18nText(Resource.values()[column-1].name()).split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		case 5:
		{
			String[] parts = configData.getI18nText("Buildtime").split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		default:
			break;
		}
		return rv;
	}

	@Override
	public int getRowCount() {
		return Ship.ships(configData.getVersion()).length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object rv="";
		Ship ship = Ship.ships(configData.getVersion())[rowIndex];
		switch (columnIndex) {
		case 0:
			rv=configData.getI18nText(ship.name());
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			// Columns 1 to 4 map to Resource.values()[0..3], so their order follows that enum's
			// declaration order.
			rv=format(ship.getCost().getResource(Resource.values()[columnIndex-1]));
			break;
		case 5:
		{
			Version version = configData.getVersion();
			rv= formatTime(DefenseCalculator.buildTime(ship.getCost(),engineerEnabled,version)/configData.getSpeedFactor(Ship.class));
		}
		break;
		default:
			break;
		}
		return rv;
	}

	@Override
	public boolean markResource(int row, int column) {
		return false;
	}

	public void setWeaponsfactoryLevel(int weaponsfactoryLevel) {
		this.weaponsfactoryLevel=weaponsfactoryLevel;
		fireTableDataChanged();
	}

	public void setMsaLevel(int msaLevel) {
		this.msaLevel=msaLevel;
		fireTableDataChanged();
	}

	public void setEngineer(Engineer engineerEnabled) {
		this.engineerEnabled=engineerEnabled;
		fireTableDataChanged();
	}

	@Override
	protected String format(long value) {
		String rv;
		// A zero cost shows as " - ".
		if(value==0){
			rv=" - ";
		} else {
			rv=super.format(value);
		}
		return rv;
	}

	@Override
	protected String formatTime(double buildTime) {
		// A level of 0 or below divides by 1. E.g. time 1000, factory level 4 and msaLevel 2 gives
		// 1000/4/4 = 62.5.
		buildTime/=(weaponsfactoryLevel>0?weaponsfactoryLevel:1);
		buildTime/=Math.pow(2,msaLevel);
		return super.formatTime(buildTime,StatisticsTableModel.RoundMillis.NONE);
	}

}
