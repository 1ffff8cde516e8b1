/*
 * Drives the buildings sub-tab the way a user does and checks what its table shows. It opens an
 * account, takes the first JTable and its BuildingTableModel, changes levels through the spinner
 * editor or pasted imports, and reads cells back from the model. The helpers open, edit,
 * importText and value share the table and model fields, so open must run first in every test.
 * Expected points are worked out separately by summing ResourceCalculator costs in total. They are
 * compared with the model's points row and with the frame's total point display.
 */
package norrezo.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import norrezo.components.Building;
import norrezo.components.Cost;
import norrezo.components.Planet;
import norrezo.components.TotalPointDisplay;
import norrezo.table.BuildingTableModel;
import norrezo.table.SpinnerCellEditor;

class BuildingPaneTest extends BuildingTabTest {

    /**
     * Set by open and read by every helper below, so they are null until open has run.
     */
    private JTable table;
    private BuildingTableModel model;

    private void open() throws Exception {
        start(ACCOUNT);
        // tab(0) selects the buildings sub-tab, and the first JTable inside it is the building
        // table.
        table = all(tab(0), JTable.class).get(0);
        model = (BuildingTableModel) table.getModel();
    }

    /** Sets a level through the table's spinner editor, as the user does. */
    private void edit(int row, int column, int level) throws Exception {
        // The level goes in through editCellAt and the SpinnerCellEditor, and stopCellEditing
        // hands it to the model, so the test uses the same path as a user instead of setValueAt.
        onEdt(() -> {
            table.editCellAt(row, column);
            SpinnerCellEditor editor = (SpinnerCellEditor) table.getCellEditor();
            editor.getSpinnerComponent().setValue(level);
            return editor.stopCellEditing();
        });
    }

    /** Opens the BuildingBox by a click on the component, pastes the text and presses OK. */
    private void importText(Component target, Rectangle where, String text) throws Exception {
        // The click lands 2 pixels inside the rectangle's top-left corner, so it hits the cell or
        // header column that the rectangle belongs to. showing returns the BuildingBox that this
        // click opens.
        BuildingBox box = showing(BuildingBox.class, () -> target.dispatchEvent(new MouseEvent(target,
                MouseEvent.MOUSE_CLICKED, 0, 0, where.x + 2, where.y + 2, 1, false, MouseEvent.BUTTON1)));
        onEdt(() -> {
            all(box.getContentPane(), JTextArea.class).get(0).setText(text);
            button(box.getContentPane(), "OK").doClick();
            return null;
        });
    }

    /** Total cost of the given buildings, as Building, level pairs. */
    private static Cost total(Object... pairs) {
        // Starts from a zero cost and adds the cumulative cost of each building up to its level.
        // The arguments must alternate Building and Integer, otherwise the casts or pairs[i + 1]
        // fail.
        Cost rv = new Cost(0, 0, 0, 0);
        for (int i = 0; i < pairs.length; i += 2) {
            rv.add(ResourceCalculator.calculateTotalCost((Building) pairs[i], (Integer) pairs[i + 1]));
        }
        return rv;
    }

    private Object value(int row, int column) throws Exception {
        return onEdt(() -> model.getValueAt(row, column));
    }

    /** Levels on the planet and on its asteroid change the used fields and the points. */
    @Test
    void levelsOnPlanetAndAsteroidChangeFieldsAndPoints() throws Exception {
        open();
        // Points are read before any edit, so the test checks only the change that the two edits
        // cause.
        long before = onEdt(() -> frame.getDisplay().getTotalPoints());
        // Column 1 is the home planet, and row 1 is its first building (the iron mine, 12 before,
        // as old shows).
        edit(1, 1, 20);
        // getAstroLine() is the asteroid's summary row, so the row below it is the asteroid's
        // first building, raised from 2 to 5.
        edit(model.getAstroLine() + 1, 1, 5);

        // The sums fit this: 67 = 20+10+9+8+10+6+4 over the planet's levels, while the second
        // developmentCenter pair in the totals is the asteroid building behind 5/40.
        assertEquals("67/163", value(0, 1));
        assertEquals("5/40", value(model.getAstroLine(), 1));
        Cost home = total(Building.ironMine, 20, Building.furnace, 10, Building.kryptoniteMine, 9,
                Building.spiceMine, 8, Building.fusionPlant, 10, Building.developmentCenter, 6,
                Building.researchLab, 4, Building.developmentCenter, 5);
        // The row at getRows() holds the points of planet and asteroid together, formatted as
        // TotalPointDisplay formats them.
        assertEquals(TotalPointDisplay.format((long) home.points()), value(model.getRows(), 1));
        Cost old = total(Building.ironMine, 12, Building.furnace, 10, Building.kryptoniteMine, 9,
                Building.spiceMine, 8, Building.fusionPlant, 10, Building.developmentCenter, 6,
                Building.researchLab, 4, Building.developmentCenter, 2);
        Cost colony = total(Building.ironMine, 5);
        // The colony's iron mine 5 is added on both sides so that it cancels, and the frame total
        // must rise by exactly the new planet-and-asteroid cost minus the old.
        long gain = (long) home.add(colony).points() - (long) old.add(colony).points();
        assertEquals(before + gain, (long) onEdt(() -> frame.getDisplay().getTotalPoints()));
    }

    /** A pasted building page (planet line) and overview JSON (column header) replace the levels. */
    @Test
    void importsBuildingPageAndOverview() throws Exception {
        open();
        // A click on the planet line (row 0) of the home column opens the box for a pasted
        // building page.
        importText(table, onEdt(() -> table.getCellRect(0, 1, true)),
                "Buildings\nIron mine (Level 15)\nFurnace (Level 11 of 12)\nResearch lab (Level 5)\n");
        // Listed buildings take their level, and "11 of 12" gives 11. Row 3 is not on the page and
        // drops to 0, and fields become 15+11+5 = 31.
        assertEquals(15, value(1, 1));
        assertEquals(11, value(2, 1));
        assertEquals(0, value(3, 1));
        assertEquals("31/163", value(0, 1));
        // The asteroid keeps its level 2, so a building page replaces only the planet's levels.
        assertEquals("2/40", value(model.getAstroLine(), 1));

        // A header click on the column opens the box for overview JSON, and the home planet
        // matched by coords lists only b1 at 20 while its asteroid lists only b14 at 3.
        importText(table.getTableHeader(), onEdt(() -> table.getTableHeader().getHeaderRect(1)),
                "{\"info\":{\"type\":\"planet-overview\",\"ts\":1},\"planets\":[{\"coords\":\"[1:1:1]\",\"name\":\"Home\","
                + "\"fields\":163,\"type\":\"normal\",\"buildings\":{\"b1\":{\"level\":20}},\"defense\":{},\"ships\":{},"
                + "\"astro\":{\"coords\":\"[1:1:1]\",\"fields\":40,\"type\":\"MOON\",\"buildings\":{\"b14\":{\"level\":3}},"
                + "\"defense\":{},\"ships\":{}}}]}");
        // Anything the JSON leaves out becomes 0, which gives 20/163 on the planet and 3/40 on the
        // asteroid, where b14 lands on the second asteroid row.
        assertEquals(20, value(1, 1));
        assertEquals(0, value(2, 1));
        assertEquals("20/163", value(0, 1));
        assertEquals(3, value(model.getAstroLine() + 2, 1));
        assertEquals("3/40", value(model.getAstroLine(), 1));
    }

    /** Asteroid cells are editable only where the planet has an asteroid; level 0 removes a building. */
    @Test
    void asteroidOnlyWhereThereIsOneAndLevelZeroRemoves() throws Exception {
        open();
        int astroRow = model.getAstroLine() + 1;
        // Column 1 (home) has an asteroid and column 2 (colony) has none, so only the first of
        // these cells is editable, and the colony's asteroid line shows an empty string.
        assertTrue(onEdt(() -> model.isCellEditable(astroRow, 1)));
        assertFalse(onEdt(() -> model.isCellEditable(astroRow, 2)));
        assertFalse(onEdt(() -> model.isCellEditable(0, 1)));
        assertEquals("", value(model.getAstroLine(), 2));

        // Level 0 on the colony's iron mine removes the stage from the planet altogether, so
        // getStage gives null instead of a level-0 entry.
        edit(1, 2, 0);
        Planet colony = frame.getConfigData().getMyPlanets().get(1);
        assertNull(colony.getStage(Building.ironMine, false));
        // The iron mine was the colony's only building, so its fields and points both fall to 0.
        assertEquals("0/120", value(0, 2));
        assertEquals(TotalPointDisplay.format(0), value(model.getRows(), 2));
    }
}
