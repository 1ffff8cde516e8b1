/*
 * Shows the player's research levels as a four-column table with one row per Research constant and
 * a final summary row. Column 0 is the localized research name. Column 1 is the editable level,
 * read from and written to the Technology object held by ConfigData. Column 2 is a localized bonus
 * hint computed from that level, and column 3 is the points of the cost TechCalculator derives for
 * it. The summary row fills only the points column, using the sum over all research rows. When a
 * cell edit stops, the model fires an update across every row so that points and the total are
 * re-read.
 */
package norrezo.table;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Cost;
import norrezo.components.Research;
import norrezo.components.Technology;
import norrezo.components.TotalPointDisplay;
import norrezo.components.TotalPointSource;
import norrezo.technology.TechCalculator;

public class TechnologyTableModel extends AbstractTableModel implements
		CellEditorListener, TotalPointSource {

	private static final long serialVersionUID = -516892705671164626L;

	private MainFrame mainFrame;
	private ConfigData configData;

	// the row after the last research holds the point total
	public final static int summaryRow = Research.values().length;

	public TechnologyTableModel(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
		configData = mainFrame.getConfigData();
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public int getRowCount() {
		// One row per research, plus the summary row at index summaryRow.
		return summaryRow + 1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object rv = null;
		// On the summary row, the name, level and hint columns are blank; column 3 goes on to
		// getPoints, which takes its total branch.
		if (rowIndex == summaryRow && columnIndex < 3) {
			rv = "";
		} else {
			switch (columnIndex) {
			case 0:
				rv = configData.getI18nText(Research.values()[rowIndex].name());
				break;
			case 1:
				rv = getTechValue(rowIndex);
				break;
			case 2:
				rv = getHint(rowIndex);
				break;
			case 3:
				rv = getPoints(rowIndex);
				break;
			default:
				break;
			}
		}
		return rv;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == 1;
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 1:
			setTechValue(value, rowIndex);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a row index by position to one Technology getter, for rows 0 to 14; any other row
	 * yields 0. The mapping has to keep the same order as Research.values(), which supplies the
	 * name in getValueAt and the base cost in getCost.
	 */
	private Integer getTechValue(int rowIndex) {
		int techValue = 0;
		Technology tech = configData.getMyTech();
		switch (rowIndex) {
		case 0:
			techValue = tech.getMining();
			break;
		case 1:
			techValue = tech.getEnergy();
			break;
		case 2:
			techValue = tech.getDrive();
			break;
		case 3:
			techValue = tech.getRocket();
			break;
		case 4:
			techValue = tech.getDiffusion();
			break;
		case 5:
			techValue = tech.getWarp();
			break;
		case 6:
			techValue = tech.getEspionage();
			break;
		case 7:
			techValue = tech.getWeapons();
			break;
		case 8:
			techValue = tech.getShields();
			break;
		case 9:
			techValue = tech.getStructure();
			break;
		case 10:
			techValue = tech.getTarget();
			break;
		case 11:
			techValue = tech.getParticle();
			break;
		case 12:
			techValue = tech.getGraviton();
			break;
		case 13:
			techValue = tech.getTeleportation();
			break;
		case 14:
			techValue = tech.getBlackhole();
			break;
		default:
			break;
		}
		return techValue;
	}

	/**
	 * The editor value is parsed through its string form, so a non-numeric entry throws
	 * NumberFormatException before anything is written. The level goes into the Technology object
	 * that getTechValue reads back, and setValueAt and resetRows ignore the returned value.
	 */
	private Object setTechValue(Object value, int rowIndex) {

		int techValue = Integer.parseInt(value.toString());
		Technology tech = mainFrame.getConfigData().getMyTech();

		switch (rowIndex) {
		case 0:
			tech.setMining(techValue);
			break;
		case 1:
			tech.setEnergy(techValue);
			break;
		case 2:
			tech.setDrive(techValue);
			break;
		case 3:
			tech.setRocket(techValue);
			break;
		case 4:
			tech.setDiffusion(techValue);
			break;
		case 5:
			tech.setWarp(techValue);
			break;
		case 6:
			tech.setEspionage(techValue);
			break;
		case 7:
			tech.setWeapons(techValue);
			break;
		case 8:
			tech.setShields(techValue);
			break;
		case 9:
			tech.setStructure(techValue);
			break;
		case 10:
			tech.setTarget(techValue);
			break;
		case 11:
			tech.setParticle(techValue);
			break;
		case 12:
			tech.setGraviton(techValue);
			break;
		case 13:
			tech.setTeleportation(techValue);
			break;
		case 14:
			tech.setBlackhole(techValue);
			break;
		default:
			break;
		}

		return techValue;
	}

	/**
	 * Only rows 0, 1, 3, 4, 5, 7, 8 and 9 get a hint, and other rows show a single space. For
	 * example, mining level 5 passes 10 to the mining text and rocket level 4 passes 40.
	 */
	private Object getHint(int rowIndex) {
		Technology tech = mainFrame.getConfigData().getMyTech();
		String rv = " ";
		switch (rowIndex) {
		case 0:
			rv = configData.getI18nText("Bonus.mine.production",
					2 * tech.getMining());
			break;
		case 1:
			rv = configData.getI18nText("Bonus.energy.production",
					tech.getEnergy());
			break;
		case 3:
			rv = configData.getI18nText("Bonus.rocket", 10 * tech.getRocket());
			break;
		case 4:
			rv = configData.getI18nText("Bonus.diffusion",
					10 * tech.getDiffusion());
			break;
		case 5:
			rv = configData.getI18nText("Bonus.warp", 10 * tech.getWarp());
			break;
		case 7:
			rv = configData.getI18nText("Bonus.firepower",
					10 * tech.getWeapons());
			break;
		case 8:
			rv = configData.getI18nText("Bonus.shields", 10 * tech.getShields());
			break;
		case 9:
			rv = configData.getI18nText("Bonus.structure",
					10 * tech.getStructure());
			break;
		default:
			break;
		}

		return rv;
	}

	private String getPoints(int rowIndex) {
		long total;
		if (rowIndex == summaryRow) {
			total = getTotalPoints();
		} else {
			total = (long) getCost(rowIndex).points();
		}
		return TotalPointDisplay.format(total);
	}

	private Cost getCost(int rowIndex) {
		// Combines the research's base Cost with its current level through
		// TechCalculator.totalCost. getPoints and getTotalPoints both build on this.
		Cost base = Research.values()[rowIndex].getCost();
		int level = getTechValue(rowIndex);
		Cost total = TechCalculator.totalCost(level, base);
		return total;
	}

	@Override
	public void editingCanceled(ChangeEvent e) {
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		// Marks column 3 (getColumnCount() - 1) of rows 0 through summaryRow as updated, so the
		// summary total refreshes along with the edited row. The final 0 is
		// TableModelEvent.UPDATE.
		fireTableChanged(new TableModelEvent(this, 0, summaryRow,
				getColumnCount() - 1, 0));
	}

	@Override
	public long getTotalPoints() {
		// Costs are summed first and converted to points once. The code depends on add
		// accumulating into total, since its return value is not kept.
		Cost total = new Cost(0L, 0L, 0L, 0L);
		for (int row = 0; row < summaryRow; row++) {
			total.add(getCost(row));
		}
		return (long) total.points();
	}

	/**
	 * Each listed row is set to level 0 through the same string-parsing path as an edit, and rows
	 * outside 0 to 14 are left unchanged. The update covers every row, so the summary row is
	 * recomputed as well.
	 */
	public void resetRows(int[] rows) {
		for (int row : rows) {
			setTechValue("0", row);
		}
		fireTableRowsUpdated(0, getRowCount() - 1);
	}

}
