/*
 * Tests the build list tab, where building levels are queued per planet or asteroid through combo
 * boxes and Add. Each row's cost, build time and points, and the sum row, are checked against
 * ResourceCalculator, along with the rules for delete and reorder. Before each test, open starts
 * the program with ACCOUNT and keeps tab 1's table, its model and its combo boxes: planet,
 * building and constructor, in that order. Expected times come from time() and hms(), which round
 * the way the table does, with the development centre level passed in for each row.
 */
package norrezo.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import norrezo.components.Building;
import norrezo.components.Commander;
import norrezo.components.Cost;
import norrezo.components.TotalPointDisplay;
import norrezo.components.Version;
import norrezo.table.BuildListTableModel;

class BuildListPaneTest extends BuildingTabTest {

    private Container pane;
    private JTable table;
    private BuildListTableModel model;
    @SuppressWarnings("rawtypes")
    private List<JComboBox> boxes;

    @BeforeEach
    void open() throws Exception {
        start(ACCOUNT);
        pane = tab(1);
        table = all(pane, JTable.class).get(0);
        model = (BuildListTableModel) table.getModel();
        boxes = all(pane, JComboBox.class);
    }

    /** Queues the next level: planet or asteroid (Home, Colony, Home's asteroid) and building index. */
    private void add(int planet, int building) throws Exception {
        onEdt(() -> {
            boxes.get(0).setSelectedIndex(planet);
            boxes.get(1).setSelectedIndex(building);
            button(pane, "Add").doClick();
            return null;
        });
    }

    private void click(int row, int column) throws Exception {
        onEdt(() -> {
            Rectangle r = table.getCellRect(row, column, true);
            // The column is used as a view index without conversion, and the click lands 2 pixels
            // inside the cell's top-left corner.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false,
                    MouseEvent.BUTTON1));
            return null;
        });
    }

    private Object value(int row, int column) throws Exception {
        return onEdt(() -> model.getValueAt(row, column));
    }

    /** Build time in ms with the given development centre level, as hh:mm:ss. */
    private static double time(Building building, int level, Commander constructor, int devCenter) {
        // Retro build time divided by development centre level plus one and floored; with level 6
        // the divisor is 7.
        Cost cost = ResourceCalculator.calculateCost(building, level);
        return Math.floor(ResourceCalculator.buildTime(cost, constructor, Version.retro) / (devCenter + 1));
    }

    private static String hms(double millis) {
        // Rounded to whole seconds before splitting; hours do not wrap, so 90,000,000 ms gives
        // 90000 s and "25:00:00".
        long s = Math.round(millis / 1000.0);
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Three levels of a building with cost, time, points, a sum row; constructor and delete. */
    @Test
    void plansThreeLevelsWithSum() throws Exception {
        for (int i = 0; i < 3; i++) {
            add(0, 0);
        }
        // Three queued rows plus two rows that stay when the list is empty (the count is 2 after
        // Delete all); row 3 is the sum row.
        assertEquals(5, onEdt(model::getRowCount));
        Cost sum = new Cost(0, 0, 0, 0);
        double times = 0;
        for (int row = 0; row < 3; row++) {
            // Home's iron mine stands at 12, so the queue holds levels 13, 14 and 15, all built at
            // Home's development centre 6.
            Cost cost = ResourceCalculator.calculateCost(Building.ironMine, 13 + row);
            sum.add(cost);
            times += time(Building.ironMine, 13 + row, Commander.commander_none, 6);
            assertEquals("[01:01:01] Home Iron mine", value(row, BuildListTableModel.BUILDING));
            assertEquals(13 + row, value(row, BuildListTableModel.LEVEL));
            assertEquals(TotalPointDisplay.format(cost.getIron()), value(row, BuildListTableModel.IRON));
            assertEquals(hms(time(Building.ironMine, 13 + row, Commander.commander_none, 6)),
                    value(row, BuildListTableModel.TIME));
            assertEquals(TotalPointDisplay.format((long) cost.points()), value(row, BuildListTableModel.POINTS));
        }
        // The sum row is checked for metal, total time and points; sum collects the three costs
        // from the loop.
        assertEquals(TotalPointDisplay.format(sum.getMetal()), value(3, BuildListTableModel.METAL));
        assertEquals(hms(times), value(3, BuildListTableModel.TIME));
        assertEquals(TotalPointDisplay.format((long) sum.points()), value(3, BuildListTableModel.POINTS));

        onEdt(() -> {
            // The combo is indexed by enum ordinal, and row 0's time is recomputed with the new
            // constructor right away.
            boxes.get(2).setSelectedIndex(Commander.commander_plus.ordinal());
            return null;
        });
        assertEquals(hms(time(Building.ironMine, 13, Commander.commander_plus, 6)), value(0, BuildListTableModel.TIME));

        // the lower level can't go while the higher one is queued; the last one can
        assertFalse(onEdt(() -> {
            table.getSelectionModel().setSelectionInterval(0, 0);
            return button(pane, "Delete").isEnabled();
        }));
        onEdt(() -> {
            table.getSelectionModel().setSelectionInterval(2, 2);
            button(pane, "Delete").doClick();
            return null;
        });
        // Row 2 holds level 15, the last of its building, so Delete is enabled and four rows
        // remain.
        assertEquals(4, onEdt(model::getRowCount));
        onEdt(() -> {
            button(pane, "Delete all").doClick();
            return null;
        });
        // Delete all leaves only the two fixed rows.
        assertEquals(2, onEdt(model::getRowCount));
    }

    /**
     * The next level counts per planet or asteroid; the time takes the development centre reached
     * at that row; reordering keeps levels of one building in order.
     */
    @Test
    void nextLevelPerPlanetOrAsteroidAndTimeByQueuedDevelopmentCenter() throws Exception {
        add(2, 0);   // asteroid development center 2 -> 3
        add(0, 5);   // planet development center 6 -> 7
        add(1, 0);   // Colony iron mine 5 -> 6
        add(0, 0);   // Home iron mine 12 -> 13
        assertEquals(3, value(0, BuildListTableModel.LEVEL));
        assertEquals("[01:01:01] Asteroid Development center", value(0, BuildListTableModel.BUILDING));
        assertEquals(7, value(1, BuildListTableModel.LEVEL));
        assertEquals(6, value(2, BuildListTableModel.LEVEL));
        assertEquals(13, value(3, BuildListTableModel.LEVEL));
        Commander none = Commander.commander_none;
        // The divisor follows the development centre at each row: 2 on the asteroid, 6 at Home, 0
        // on Colony, and 7 for row 3, because row 1 has already queued Home's centre to 7.
        double[] t = { time(Building.developmentCenter, 3, none, 2), time(Building.developmentCenter, 7, none, 6),
                time(Building.ironMine, 6, none, 0), time(Building.ironMine, 13, none, 7) };
        for (int row = 0; row < 4; row++) {
            assertEquals(hms(t[row]), value(row, BuildListTableModel.TIME));
        }
        assertEquals(hms(t[0] + t[1] + t[2] + t[3]), value(4, BuildListTableModel.TIME));

        // moved before the development center, the iron mine is built with level 6
        click(3, BuildListTableModel.UP);
        // Each UP swaps a row with the one above it: iron mine 13 goes from row 3 to row 2 and
        // then to row 1, ahead of development centre 7.
        click(2, BuildListTableModel.UP);
        assertEquals(13, value(1, BuildListTableModel.LEVEL));
        assertEquals(hms(time(Building.ironMine, 13, none, 6)), value(1, BuildListTableModel.TIME));

        // The rows are now asteroid centre, iron mine 13, centre 7, Colony iron mine 6 and, from
        // this Add, iron mine 14.
        add(0, 0);   // Home iron mine 14 at row 4
        click(4, BuildListTableModel.UP);
        // Two UP clicks bring level 14 up to row 2, right under level 13 in row 1.
        click(3, BuildListTableModel.UP);
        click(2, BuildListTableModel.UP);   // refused: level 14 can't go before level 13
        assertEquals(13, value(1, BuildListTableModel.LEVEL));
        assertEquals(14, value(2, BuildListTableModel.LEVEL));
        // Moving 13 down would swap it behind 14 of the same building on the same planet, so the
        // model refuses it.
        click(1, BuildListTableModel.DOWN); // refused as well
        assertEquals(13, value(1, BuildListTableModel.LEVEL));
    }
}
