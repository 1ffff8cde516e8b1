/*
 * Table model over the list that ConfigData.getPlanets returns, with one row per planet and nine
 * fixed columns: seven data columns followed by a down-arrow and an up-arrow column for
 * reordering. Edits, insertions, removals and moves change that list directly and then fire the
 * matching table event. The same object is meant to be added as a MouseListener on the JTable: a
 * single left click on an arrow cell swaps the row with its neighbour and moves the selection with
 * it. When a planet's position is set or a new planet is added, adjustCoordinates refreshes its
 * coordinates.
 */
package norrezo.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Coordinates;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Version;

public class PlanetTableModel extends AbstractTableModel implements
        MouseListener {
    private static final long serialVersionUID = -1405529512618782948L;
    private MainFrame         mainFrame;
    private Icon              upArrow;
    private Icon              downArrow;

    /**
     * Model column indexes; DOWN and UP must stay the two highest, because isCellEditable treats
     * every index below DOWN as a data column.
     */
    public static final int   NAME             = 0;
    public static final int   POSITION         = 1;
    public static final int   SIZE             = 2;
    public static final int   TEMPERATURE      = 3;
    public static final int   OWN              = 4;
    public static final int   ASTROSIZE        = 5;
    public static final int   COORDINATES      = 6;
    public static final int   DOWN             = 7;
    public static final int   UP               = 8;

    public PlanetTableModel(MainFrame mainFrame) {
        this.mainFrame = mainFrame;

        upArrow = ConfigData.getIcon("/button_up.gif");
        downArrow = ConfigData.getIcon("/button_down.gif");
    }

    /**
     * One column for each of the nine index constants.
     */
    public int getColumnCount() {
        return 9;
    }

    public String getColumnName(int columnIndex) {
        ConfigData configData = mainFrame.getConfigData();
        String rv = "";
        switch (columnIndex) {
        case NAME:
            rv = configData.getI18nText("Planet.name");
            break;
        case POSITION:
            rv = configData.getI18nText("Planet.position");
            break;
        case SIZE:
            rv = configData.getI18nText("Planet.size");
            break;
        case TEMPERATURE:
            rv = configData.getI18nText("Planet.temperature");
            break;
        case OWN:
            rv = configData.getI18nText("Planet.own");
            break;
        case ASTROSIZE:
            rv = configData.getI18nText("Planet.astrosize");
            break;
        case COORDINATES:
            rv = configData.getI18nText("Planet.coordinates");
            break;
        // The arrow columns have blank headers.
        case UP:
            // fall through
        case DOWN:
            rv = "";
            break;
        }
        return rv;
    }

    public int getRowCount() {
        return mainFrame.getConfigData().getPlanets().size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigData configData = mainFrame.getConfigData();
        List<Planet> data = configData.getPlanets();
        Planet target = data.get(rowIndex);
        // Starting from "" leaves arrow cells blank where no move is possible: the last row gets
        // no down arrow and the first row no up arrow.
        Object rv = "";
        switch (columnIndex) {
        case NAME:
            rv = target.getName();
            break;
        case POSITION:
            rv = target.getPosition();
            break;
        case SIZE:
            rv = target.getSize();
            break;
        case TEMPERATURE:
            rv = target.getTemperature(configData.getVersion());
            break;
        case OWN:
            rv = target.isMine();
            break;
        case ASTROSIZE:
            rv = target.getAstroSize();
            break;
        case COORDINATES:
            rv = target.getCoordinates();
            break;
        case DOWN:
            if (rowIndex < data.size() - 1) {
                rv = downArrow;
            }
            break;
        case UP:
            if (rowIndex > 0) {
                rv = upArrow;
            }
            break;
        }
        return rv;
    }

    /**
     * NAME, POSITION and OWN are always editable; SIZE and ASTROSIZE only when the planet isMine;
     * TEMPERATURE, COORDINATES and both arrow columns never.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        List<Planet> data = mainFrame.getConfigData().getPlanets();
        Planet target = data.get(rowIndex);
        boolean rv = columnIndex != COORDINATES && columnIndex != TEMPERATURE
                && columnIndex < DOWN;
        if (columnIndex == SIZE || columnIndex == ASTROSIZE) {
            rv = target.isMine();
        }
        return rv;
    }

    /**
     * Values are read through toString, so an editor may return a String, Integer or Boolean
     * alike; text that is not a number makes Integer.parseInt throw NumberFormatException. Columns
     * not listed are ignored, and only the POSITION case fires an event.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        List<Planet> data = mainFrame.getConfigData().getPlanets();
        Planet target = data.get(rowIndex);
        switch (columnIndex) {
        case NAME:
            target.setName(value.toString());
            break;
        case POSITION:
            target.setPosition(new Position(value.toString()));
            // Coordinates depend on the position, so they are recomputed and the whole row is
            // refreshed.
            adjustCoordinates(target);
            fireTableRowsUpdated(rowIndex, rowIndex);
            break;
        case SIZE:
            target.setSize(Integer.parseInt(value.toString()));
            break;
        case OWN:
            target.setMine(Boolean.parseBoolean(value.toString()));
            break;
        case ASTROSIZE:
            target.setAstroSize(Integer.parseInt(value.toString()));
            break;
        }
    }

    /**
     * Matches by Planet.equals. A match is updated in place and returned, so the caller gets the
     * list's object, not target: the name is copied only when target's astroSize is 0, otherwise
     * only astroSize, while size and mine are always copied. With no match, target gets
     * coordinates and is appended as a new last row.
     */
    public Planet addOrUpdateRow(Planet target) {
        List<Planet> data = mainFrame.getConfigData().getPlanets();
        Planet rv = null;
        if (data.contains(target)) {
            int updatedRow = 0;
            // Counts the index of the matching row so the update event names it; the method
            // returns at the first match.
            for (Planet planet : data) {
                if (planet.equals(target)) {
                    rv = planet;
                    if (target.getAstroSize() == 0) {
                        planet.setName(target.getName());
                    } else {
                        planet.setAstroSize(target.getAstroSize());
                    }
                    planet.setSize(target.getSize());
                    planet.setMine(target.isMine());
                    fireTableRowsUpdated(updatedRow, updatedRow);
                    return rv;
                }
                updatedRow++;
            }
        } else {
            rv = target;
            adjustCoordinates(target);
            int updatedRow = data.size();
            data.add(target);
            fireTableRowsInserted(updatedRow, updatedRow);
        }
        return rv;
    }

    /**
     * Rows are collected as objects first so that removing one does not shift the indexes of the
     * rest. removeAll drops every element equal to a selected one, duplicates included, and a full
     * data-changed event covers rows that need not be adjacent.
     */
    public void removeRows(int[] rows) {
        List<Planet> data = mainFrame.getConfigData().getPlanets();
        List<Planet> rows2delete = new ArrayList<Planet>();
        for (int row : rows) {
            rows2delete.add(data.get(row));
        }
        data.removeAll(rows2delete);
        fireTableDataChanged();
    }

    public void mouseClicked(MouseEvent e) {
        Object o = e.getSource();
        if (o instanceof JTable) {
            JTable table = (JTable) o;
            int row = table.rowAtPoint(e.getPoint());
            int col = table.columnAtPoint(e.getPoint());
            col = table.convertColumnIndexToModel(col);
            if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
                if (col == UP || col == DOWN) {
                    List<Planet> data = mainFrame.getConfigData().getPlanets();
                    // Picks a two-row window and rotates it by one, which swaps the two rows: DOWN
                    // on row r uses [r, r+2), UP uses [r-1, r+1). For example, UP on row 3 swaps
                    // rows 2 and 3.
                    int start = -1, stop = -1;
                    switch (col) {
                    case DOWN:
                        start = row;
                        stop = row + 2;
                        break;
                    case UP:
                        start = row - 1;
                        stop = row + 1;
                        break;
                    }
                    // Rejects DOWN on the last row (stop past size), UP on row 0 (start -1), and a
                    // click below all rows, where rowAtPoint gives -1.
                    if (start >= 0 && stop <= data.size()) {
                        Collections.rotate(data.subList(start, stop), 1);
                        fireTableRowsUpdated(start, stop - 1);
                        // The selection follows the moved row: to start after moving up, to stop-1
                        // after moving down.
                        if (col == UP) {
                            table.getSelectionModel().setSelectionInterval(
                                    start, start);
                        } else {
                            table.getSelectionModel().setSelectionInterval(
                                    stop - 1, stop - 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Required by MouseListener; only clicks are handled.
     */
    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Full refresh, for when the planet list has been changed outside this model.
     */
    public void update() {
        fireTableDataChanged();
    }

    /**
     * Acts only for Version.v20 and a non-empty coordinates map. A position found in the map is
     * translated with the active account's galaxy ticks and ticks; any other position gets a
     * Coordinates built from an empty string, which replaces its earlier value.
     */
    private void adjustCoordinates(Planet planet) {
        ConfigData configData = mainFrame.getConfigData();
        if (configData.getVersion() == Version.v20) {
            Account account = configData.getActiveAccount();
            Map<Position, Coordinates> map = configData.getCoordinates();
            if (map.size() > 0) {
                int ticks = account.getTicks();
                int galaxyTicks = account.getGalaxyTicks();
                Coordinates coordinates = map.get(planet.getPosition());
                if (coordinates != null) {
                    planet
                            .setCoordinates(configData.translate(coordinates,
                                    galaxyTicks, ticks));
                } else {
                    planet.setCoordinates(new Coordinates(""));
                }
            }
        }
    }
}
