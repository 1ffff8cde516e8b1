package norrezo.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.AbstractTableModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.components.Coordinates;
import norrezo.components.Position;
import norrezo.components.SystemData;

/**
 * Table of known coordinates, one row per position, with the row number, the position, the
 * coordinates translated by the current tick offsets and the temperature derived from them.
 */
public class CoordinatorTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 2675717223585468107L;

	public static final int ROW = 0;
    public static final int POSITION = 1;
    private static final int COORDINATES = 2;
    private static final int TEMPERATURE = 3;

    // reference to the configuration
    private ConfigData configData;

    // contains all coordinate entries shown in the table
    private List<Map.Entry<Position, Coordinates>> data;

    /**
     * Tick offsets passed to translate; taken from the active account at construction and replaced
     * by setTicks. Without an active account they stay 0.
     */
    private int galaxyTicks = 0;
    private int ticks = 0;

    /**
     * 
     * @param configData
     */
    public CoordinatorTableModel(ConfigData configData) {
        this.configData = configData;

        // create a new list
        data = new ArrayList<Map.Entry<Position, Coordinates>>();

        // get current account
        Account current = configData.getActiveAccount();
        if (current != null) {
            // get ticks
            galaxyTicks = current.getGalaxyTicks();
            ticks = current.getTicks();
        }
    }

    public int getRowCount() {
        return data.size();
    }

    public int getColumnCount() {
        return 4;
    }

    /**
     * The row number column reports Number so the table sorts and aligns it numerically; every
     * other column is String.
     */
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == ROW)
            return Number.class;
        return String.class;
    }

    /**
     * Column ROW has no case and so gets an empty header.
     */
    public String getColumnName(int columnIndex) {
        String rv = "";
        switch (columnIndex) {
        case POSITION:
            rv = configData.getI18nText("Planet.position");
            break;
        case COORDINATES:
            rv = configData.getI18nText("Planet.coordinates");
            break;
        case TEMPERATURE:
            rv = configData.getI18nText("Planet.temperature");
            break;
        }
        return rv;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object rv = "";

        Coordinates translated;

        // get data at current row
        Map.Entry<Position, Coordinates> entry = data.get(rowIndex);
        switch (columnIndex) {
        case ROW:
            // One-based row number for display: the first row shows 1.
            rv = rowIndex + 1;
            break;

        case POSITION:
            // get position
            rv = entry.getKey();
            break;

        case COORDINATES:
            // get coordinates
            translated = configData.translate(entry.getValue(), galaxyTicks, ticks);
            rv = translated;
            break;

        case TEMPERATURE:
            translated = configData.translate(entry.getValue(), galaxyTicks, ticks);
            // Temperature is computed from the translated coordinates, not the stored ones, so it
            // follows the tick offsets.
            rv = SystemData.getTemperature(translated);
            break;
        }

        return rv;
    }

    /**
     * updates all data in the JTable
     */
    public void update() {
        // first delete all data
        data.clear();

        // get current account
        Account current = configData.getActiveAccount();
        // Without an active account the table stays empty after update.
        if (current != null) {
            // get coords
            Map<Position, Coordinates> map = configData.getCoordinates();

            // put all data to table
            data.addAll(map.entrySet());

            // sort by coordinates
            Collections.sort(data, configData.getEntryComparator());
        }
        // The translation cache is cleared before the repaint so rows are not drawn with
        // coordinates translated for the old data.
        configData.clearTranslationCache();
        // force update
        fireTableDataChanged();
    }

    /**
     * Changes the tick offsets and clears the translation cache before firing, because cached
     * translations were made with the old ticks.
     */
    public void setTicks(int galaxyTicks, int ticks) {
        this.galaxyTicks = galaxyTicks;
        this.ticks = ticks;
        configData.clearTranslationCache();
        // force update
        fireTableDataChanged();
    }

    /**
     * enable filtering by the full coordinates text
     * 
     * @param regex
     */
    public void filter(String regex) {
        // compile pattern first, so an invalid one leaves the data as it is
        Pattern pattern = Pattern.compile(regex);

        // then clear data
        data.clear();

        // get current account
        Account current = configData.getActiveAccount();
        if (current != null) {
            // get coords
            Map<Position, Coordinates> map = configData.getCoordinates();

            // put all data to table
            for (Map.Entry<Position, Coordinates> entry : map.entrySet()) {
                // find pattern in data
                Matcher m = pattern.matcher(entry.getValue().toFullString());
                // Entries that do not match are left out; the result is sorted the same way update
                // sorts.
                if (m.find()) {
                    data.add(entry);
                }
            }

            // sort by coordinates
            Collections.sort(data, configData.getEntryComparator());
        }

        // force update
        fireTableDataChanged();
    }
}
