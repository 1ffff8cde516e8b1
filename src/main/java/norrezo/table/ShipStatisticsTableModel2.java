/*
 * Lists each ship of the configured version with its combat and travel figures, one column per
 * constant from SHIPTYPE to CONSUMPTION; both getColumnName and getValueAt switch on these
 * constants. Structure is derived from the ship's cost by DefenseCalculator, and preparation time
 * is formatted by ConfigData. Velocity uses a separate v20 figure when the version is v20. Numeric
 * values of zero show as " - ", and no cell is ever marked.
 */
package norrezo.table;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Ship;
import norrezo.components.Version;
import norrezo.statistic.DefenseCalculator;

public class ShipStatisticsTableModel2 extends StatisticsTableModel {

	private static final long serialVersionUID = 6478711188531663017L;

	/**
	 * Column indexes; getColumnCount's 9 must stay one past the last constant, or columns get lost
	 * or return blanks.
	 */
	public static final int SHIPTYPE = 0;
	public static final int STRUCTURE = 1;
	public static final int PREPTIME = 2;
	public static final int ACCELERATION = 3;
	public static final int VELOCITY = 4;
	public static final int SHIELD = 5;
	public static final int FIREPOWER = 6;
	public static final int HOLDS = 7;
	public static final int CONSUMPTION = 8;

	public ShipStatisticsTableModel2(MainFrame mainFrame) {
		super(mainFrame);
	}

	@Override
	public int getColumnCount() {
		int rv = 9;
		return rv;
	}

	@Override
	public String getColumnName(int column) {
		String rv="";
		switch (column) {
		case SHIPTYPE:
			// The name column's header is passed two empty parts, matching the two-part form that
			// the other headers use.
			rv = formatHeader("","");
			break;
		case STRUCTURE:
		{
			// Each translated label is split at its first space into at most two parts, which
			// formatHeader receives.
			String[] parts = configData.getI18nText("Structure").split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		case PREPTIME:
		{
			String[] parts = configData.getI18nText("Preptime").split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		case ACCELERATION:
		{
			String[] parts = configData.getI18nText("Acceleration").split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		case VELOCITY:
		{
			String[] parts = configData.getI18nText("Velocity").split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		case SHIELD:
		{
			String[] parts = configData.getI18nText("Shield").split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		case FIREPOWER:
		{
			String[] parts = configData.getI18nText("Firepower").split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		case HOLDS:
		{
			String[] parts = configData.getI18nText("Holds").split(" ",2);
			rv = formatHeader(parts);
		}
		break;
		case CONSUMPTION:
		{
			String[] parts = configData.getI18nText("Consumption").split(" ",2);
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
		Version version = configData.getVersion();
		// The ship list is re-read on every call, so rowIndex must be below getRowCount for the
		// same configured version.
		Ship ship = Ship.ships(version)[rowIndex];
		switch (columnIndex) {
		case SHIPTYPE:
			rv=configData.getI18nText(ship.name());
			break;
		case STRUCTURE:
			rv=format(DefenseCalculator.getStructure(ship.getCost()));
			break;
		case PREPTIME:
			// Preparation time goes through ConfigData's static formatter, not this model's
			// zero-dash format.
			rv=ConfigData.formatTime(ship.getPreparationTime());
			break;
		case ACCELERATION:
			rv=format(ship.getAcceleration());
			break;
		case VELOCITY:
		{
			// Version.v20 reads getVelocityV20; every other version reads getVelocity.
			long velocity= version==Version.v20?ship.getVelocityV20():ship.getVelocity();
			rv=format(velocity);
		}
		break;
		case SHIELD:
			rv=format(ship.getShields());
			break;
		case FIREPOWER:
			rv=format(ship.getFirePower());
			break;
		case HOLDS:
			rv=format(ship.getLoad());
			break;
		case CONSUMPTION:
			rv=format(ship.getConsumption());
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

	@Override
	protected String format(long value) {
		String rv;
		// Any zero figure, e.g. a shield of 0, shows as " - " instead of a number.
		if(value==0){
			rv=" - ";
		} else {
			rv=super.format(value);
		}
		return rv;
	}

}
