/*
 * Base for statistics table models. It holds the MainFrame and its ConfigData and gives subclasses
 * helpers that weigh costs by resource, find a cost's nonzero resources in order, and format
 * numbers, two-line HTML headers and durations. It also computes the research cap for the active
 * account. Any stopped cell edit refreshes the whole table.
 */
package norrezo.table;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Cost;
import norrezo.components.Planet;
import norrezo.components.Resource;
import norrezo.components.Stage;
import norrezo.components.TotalPointDisplay;

public abstract class StatisticsTableModel extends AbstractTableModel 
		implements ResourceMarker, CellEditorListener {

	private static final long serialVersionUID = -327932871342205186L;
	
	/**
	 * One day in milliseconds: 86,400,000.
	 */
	private static final long researchNetworkBonus1D = 24L*60L*60L*1000L;

	protected MainFrame mainFrame;
	protected ConfigData configData;

	public StatisticsTableModel(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
		this.configData = mainFrame.getConfigData();
	}

	/**
	 * Each amount is divided by its resource weight and the results are summed, so 1000 iron with
	 * weight 2 contributes 500.
	 */
	protected double getWeightedResourceEquivalenz(Cost cost) {
		double rv = 0.0;
		rv += (double) cost.getIron() / Resource.iron.getWeight();
		rv += (double) cost.getMetal() / Resource.metal.getWeight();
		rv += (double) cost.getKryptonite()
				/ Resource.kryptonite.getWeight();
		rv += (double) cost.getSpice() / Resource.spice.getWeight();
		return rv;
	}

	/**
	 * Returns the first resource in enum order with a positive amount, or null if there is none.
	 */
	protected Resource getFirstResource(Cost cost) {
		Resource resource = null;
		for (Resource r : Resource.values()) {
			if (cost.getResource(r) > 0) {
				resource = r;
				break;
			}
		}
		return resource;
	}
	
	/**
	 * Searches onward from the resource after the first, skipping zero amounts; the result is null
	 * if the first is null or next() yields null first. getThirdResource and getFourthResource
	 * chain in the same way, each starting after the previous result.
	 */
	protected Resource getSecondResource(Cost cost) {
		Resource resource = getFirstResource(cost);
		if (resource != null) {
			resource = resource.next();
		}
		while (resource != null && cost.getResource(resource) == 0) {
			resource = resource.next();
		}
		return resource;
	}
	
	protected Resource getThirdResource(Cost cost) {
		Resource resource = getSecondResource(cost);
		if (resource != null) {
			resource = resource.next();
		}
		while (resource != null && cost.getResource(resource) == 0) {
			resource = resource.next();
		}
		return resource;
	}
	
	protected Resource getFourthResource(Cost cost) {
		Resource resource = getThirdResource(cost);
		if (resource != null) {
			resource = resource.next();
		}
		while (resource != null && cost.getResource(resource) == 0) {
			resource = resource.next();
		}
		return resource;
	}

	protected String format(long value) {
		String rv;
		// Zero is shown as blank so empty cells stay empty.
		if (value == 0) {
			rv = "";
		} else {
			rv = TotalPointDisplay.format(value);
		}
		return rv;
	}

	protected String formatHeader(String... lines) {
		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		sb.append("<p align=\"left\">");
		// Always emits at least two lines so headers line up. Missing or blank lines become &nbsp;
		// to keep their height, so formatHeader("A") gives A<br>&nbsp;.
		for (int i = 0; i < lines.length || i < 2; i++) {
			if (i > 0) {
				sb.append("<br>");
			}
			if (i >= lines.length || lines[i].trim().length() == 0) {
				sb.append("&nbsp;");
			} else {
				sb.append(lines[i]);
			}
		}
		sb.append("</p>");
		sb.append("<html>");
		return sb.toString();
	}
	
	protected String formatTime(double buildTime) {
		return formatTime(buildTime, RoundMillis.ROUND);
	}

	/**
	 * NONE rounds up to whole milliseconds and prints them, UP rounds up to whole seconds, and
	 * ROUND rounds to the nearest second; a negative time gives an empty string. With ROUND,
	 * 90,061,500 ms becomes 90,062,000, printed as 1, the day symbol, then 01:01:02.
	 */
	protected String formatTime(double buildTime, RoundMillis roundMillis) {
		StringBuilder sb = new StringBuilder();
		if (buildTime >= 0) {
			long millis = 0;
			switch (roundMillis) {
			case NONE:
				millis = (long) Math.ceil(buildTime);
				break;
			case UP:
				millis = ((long)Math.ceil(buildTime/1000.0)) * 1000;
				break;
			case ROUND:
				millis = Math.round(buildTime/1000.0) * 1000;
				break;
			}
			// The day part appears only when it is at least 1; hours, minutes and seconds are
			// always printed with two digits.
			long day = millis / (24L * 60 * 60 * 1000L);
			if (day > 0) {
				sb.append(day);
				sb.append(configData.getI18nText("day.symbol"));
				sb.append(' ');
				millis %= (24L * 60 * 60 * 1000L);
			}
			long hour = millis / (60 * 60 * 1000L);
			if (hour < 10) {
				sb.append('0');
			}
			sb.append(hour);
			sb.append(':');
			millis %= (60 * 60 * 1000L);
			long minute = millis / (60 * 1000L);
			if (minute < 10) {
				sb.append('0');
			}
			sb.append(minute);
			sb.append(':');
			millis %= (60 * 1000L);
			// Fewer than 10,000 remaining milliseconds means fewer than 10 seconds, so a leading 0
			// is added.
			if (millis < 10000L) {
				sb.append('0');
			}
			sb.append(millis / 1000L);
			if (roundMillis == RoundMillis.NONE) {
				millis %= 1000;
				sb.append('.');
				// Pads milliseconds to three digits, so 7 prints as 007.
				if (millis < 100) {
					sb.append('0');
				}
				if (millis < 10) {
					sb.append('0');
				}
				sb.append(millis);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Starts from the active account version's cap, or 0 if there is no account. For sirius, each
	 * research lab level on each own planet subtracts one day, and the result is raised to at
	 * least 30 days. A 40-day cap with labs at levels 4 and 8 gives 28 days, which becomes 30.
	 * Other versions keep the cap unchanged.
	 */
	protected long getResearchCap() {
		long researchCap = 0;
		Account current = configData.getActiveAccount();
		if (current != null) {
			researchCap = current.getVersion().getResearchCap();
		}
		switch (configData.getVersion()) {
		case sirius:
			for (Planet planet : configData.getMyPlanets()) {
				Stage stage = planet.getStage(Building.researchLab, false);
				int labLevel = stage != null ? stage.getLevel() : 0;
				researchCap -= researchNetworkBonus1D * labLevel;
			}
			/* cap of 30 days is lowest. 
			 */
			researchCap = researchCap < 30*(24L*60L*60L*1000L) ? 30*(24L*60L*60L*1000L) : researchCap;
			break;
		}
		return researchCap;
	}
	
	@Override
	public void editingCanceled(ChangeEvent e) {
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		// An edit can affect any row, so the whole table is reported as changed.
		fireTableDataChanged();
	}
	
	protected enum RoundMillis {NONE, ROUND, UP};
}
