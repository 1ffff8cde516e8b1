/*
 * Exercises the planet tab: adding a planet through the entry row, editing, reordering and
 * deleting rows in the table, importing pasted text and JSON through the PlanetBox dialog, and the
 * temperature rules of non-v20 accounts. open starts the program with an account string, selects
 * tab 0 and keeps the pane, its first table and the ConfigData for the asserts, which check both
 * the planet list and the widgets. The static helpers find, button, click and clickCell are also
 * used by CoordinatorPaneTest.
 */
package norrezo.planets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

import norrezo.ConfigData;
import norrezo.FrameTestSupport;
import norrezo.components.Building;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionField;
import norrezo.components.Research;
import norrezo.components.Ship;
import norrezo.table.PlanetTableModel;

class PlanetPaneTest extends FrameTestSupport {

    /**
     * Depth-first search in component order; it does not descend into a PositionField or a JTable,
     * so their inner text fields and editors are skipped and fields() keeps indexes 0 to 2 as
     * name, size and asteroid size. The type check comes before that stop, so a PositionField or
     * JTable is itself still returned.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> rv = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                rv.add(type.cast(child));
            }
            if (child instanceof Container && !(child instanceof PositionField) && !(child instanceof JTable)) {
                rv.addAll(find((Container) child, type));
            }
        }
        return rv;
    }

    static JButton button(Container c, String text) {
        // Matches the exact button text; get() throws NoSuchElementException when no such button
        // exists.
        return find(c, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    static void click(Component c, int x, int y, int button) {
        // Any button other than BUTTON1 gets the button-3 mask, so only left and right clicks are
        // modelled; the event goes straight to the component's listeners with click count 1 and no
        // popup-trigger flag.
        int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), mask, x, y, 1, false, button));
    }

    static void clickCell(JTable table, int row, int modelColumn) {
        // getCellRect wants a view column, so the model constant is converted first, which keeps
        // working if columns are moved; the click hits the middle of the cell.
        Rectangle r = table.getCellRect(row, table.convertColumnIndexToView(modelColumn), true);
        click(table, r.x + r.width / 2, r.y + r.height / 2, MouseEvent.BUTTON1);
    }

    PlanetPane pane;
    JTable table;
    ConfigData configData;

    void open(String accounts) throws Exception {
        start(accounts);
        configData = frame.getConfigData();
        pane = onEdt(() -> {
            frame.getTabbedPane().setSelectedIndex(0);
            return (PlanetPane) frame.getTabbedPane().getComponentAt(0);
        });
        // Looked up once after the pane is built; later tests reuse this same table.
        table = find(pane, JTable.class).get(0);
    }

    List<String> names() {
        // Planet names in list order, which is what the reorder, delete and import asserts
        // compare.
        return configData.getPlanets().stream().map(Planet::getName).collect(Collectors.toList());
    }

    /** Name, size and asteroid size fields, in that order. */
    List<JTextField> fields() {
        return find(pane, JTextField.class);
    }

    PlanetBox importText(String text) throws Exception {
        // The Import click opens the dialog; the text is set and OK pressed on the EDT, and the
        // box is returned for further lookups.
        PlanetBox box = showing(PlanetBox.class, () -> button(pane, "Import").doClick());
        onEdt(() -> {
            find(box.getContentPane(), JTextArea.class).get(0).setText(text);
            button(box.getContentPane(), "OK").doClick();
            return null;
        });
        return box;
    }

    @Test
    void addPlanetByHand() throws Exception {
        open(ACCOUNT);
        onEdt(() -> {
            fields().get(0).setText("Outpost");
            find(pane, PositionField.class).get(0).setPosition(new Position(1, 3, 2));
            fields().get(1).setText("150");
            fields().get(2).setText("20");
            button(pane, "Add").doClick();
            return null;
        });
        // Index 3, because ACCOUNT holds three planets (Home, Colony, Neighbour) and Add appends
        // at the end.
        Planet added = configData.getPlanets().get(3);
        assertEquals("Outpost", added.getName());
        assertEquals(new Position(1, 3, 2), added.getPosition());
        assertTrue(added.isMine());
        assertEquals(150, added.getSize());
        assertEquals(20, added.getAstroSize());
        // ACCOUNT is not a v20 account, so this temperature follows the non-v20 rule checked in
        // temperatureWithoutCoordinatesOutsideV20.
        assertEquals(220, table.getModel().getValueAt(3, PlanetTableModel.TEMPERATURE));
        // After Add the name field is cleared for the next entry.
        assertEquals("", fields().get(0).getText());
    }

    @Test
    void editPlanetsInTheTable() throws Exception {
        open(ACCOUNT);
        TableModel model = table.getModel();
        onEdt(() -> {
            model.setValueAt("Capital", 0, PlanetTableModel.NAME);
            model.setValueAt("1:3:1", 0, PlanetTableModel.POSITION);
            model.setValueAt(170, 0, PlanetTableModel.SIZE);
            // The OWN column takes a Boolean, while position takes "g:s:p" text like the line
            // above.
            model.setValueAt(Boolean.FALSE, 1, PlanetTableModel.OWN);
            return null;
        });
        Planet home = configData.getPlanets().get(0);
        assertEquals("Capital", home.getName());
        assertEquals(new Position(1, 3, 1), home.getPosition());
        assertEquals(170, home.getSize());
        assertFalse(configData.getPlanets().get(1).isMine());
        // Sizes are editable on own planets only; temperature never.
        assertTrue(model.isCellEditable(0, PlanetTableModel.ASTROSIZE));
        assertFalse(model.isCellEditable(2, PlanetTableModel.SIZE));
        assertFalse(model.isCellEditable(0, PlanetTableModel.TEMPERATURE));
    }

    @Test
    void reorderWithTheArrows() throws Exception {
        open(ACCOUNT);
        onEdt(() -> {
            // The DOWN arrow in row 0 swaps Home with Colony.
            clickCell(table, 0, PlanetTableModel.DOWN);
            return null;
        });
        assertEquals(List.of("Colony", "Home", "Neighbour"), names());
        onEdt(() -> {
            // Row 2 is now Neighbour; UP moves it above Home, giving Colony, Neighbour, Home.
            clickCell(table, 2, PlanetTableModel.UP);
            // The first row has no up arrow: nothing moves.
            clickCell(table, 0, PlanetTableModel.UP);
            return null;
        });
        assertEquals(List.of("Colony", "Neighbour", "Home"), names());
        // The selection follows the planet moved up to row 1, and the refused click on row 0
        // leaves it there.
        assertEquals(1, (int) onEdt(table::getSelectedRow));
    }

    @Test
    void deleteSelectedPlanets() throws Exception {
        open(ACCOUNT);
        onEdt(() -> {
            // Rows 0 and 2 (Home and Neighbour) are selected together, so one Delete removes both
            // and only Colony is left.
            table.setRowSelectionInterval(0, 0);
            table.addRowSelectionInterval(2, 2);
            button(pane, "Delete").doClick();
            return null;
        });
        assertEquals(List.of("Colony"), names());
        assertEquals(1, table.getRowCount());
    }

    @Test
    void importPastedSpyReport() throws Exception {
        open(ACCOUNT);
        // Header with name and bracketed position, then one line per building, ship, defence and
        // research entry, each ending in a space.
        String report = "Spy report of Rival [1:3:3] at 12:00\nIron mine 7 Furnace 3 \nSmall transporter 25 \n"
                + "Mortar 4 \nMining technology 9 \nEspionage technology 2 \n";
        PlanetBox box = showing(PlanetBox.class, () -> button(pane, "Import").doClick());
        onEdt(() -> {
            // The report goes on the clipboard, and a right click on the text area pastes it, as
            // the following assert confirms.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(report), null);
            JTextArea area = find(box.getContentPane(), JTextArea.class).get(0);
            click(area, 5, 5, MouseEvent.BUTTON3);
            assertEquals(report, area.getText());
            button(box.getContentPane(), "OK").doClick();
            assertEquals("Rival", fields().get(0).getText());
            assertEquals(new Position(1, 3, 3), find(pane, PositionField.class).get(0).getPosition());
            assertEquals("1000", fields().get(1).getText());
            // The report is kept until Add; a planet marked own takes its buildings, fleet and research.
            find(pane, JCheckBox.class).get(0).setSelected(true);
            button(pane, "Add").doClick();
            return null;
        });
        Planet rival = configData.getPlanets().get(3);
        assertEquals("Rival", rival.getName());
        // Building levels and the fleet go onto the new planet, while research levels go into the
        // config's own tech.
        assertEquals(7, rival.getStage(Building.ironMine, false).getLevel());
        assertEquals(3, rival.getStage(Building.furnace, false).getLevel());
        assertEquals(25, rival.getFleet(false).getCount(Ship.smallTransport));
        assertEquals(9, configData.getMyTech().getTech(Research.mining));
        assertEquals(2, configData.getMyTech().getTech(Research.espionage));
    }

    /**
     * Spy-report JSON for a planet named Spied at [1:3:2]; the test checks only that the name and
     * position reach the entry row.
     */
    static final String SPY_JSON = "{\"info\":{\"type\":\"spy-report\",\"ts\":1700000000000},\"timestamp\":1700000000,"
            + "\"planet\":{\"coords\":\"[1:3:2]\",\"name\":\"Spied\",\"type\":\"PLANET\",\"resources\":[5,4,3,2],"
            + "\"buildings\":{\"b1\":{\"level\":5}},\"defense\":{},\"ships\":{\"s4\":{\"level\":20}},"
            + "\"researches\":{\"r8\":{\"level\":3}}}}";

    /**
     * Overview JSON with Home at 1:1:1, matching the existing Home, and a new planet Far at 2:1:2;
     * the asserts trace fields 180 to Home's size, the level 14 and level 3 entries to building
     * levels, 11 to a research level, miner 3 to the specialization and 42 to a ship count.
     */
    static final String OVERVIEW_JSON = "{\"info\":{\"type\":\"planet-overview\",\"ts\":1700000000000},"
            + "\"planets\":[{\"coords\":\"[1:1:1]\",\"name\":\"Home\",\"fields\":180,\"type\":\"normal\",\"resources\":[1,2,3,4],"
            + "\"buildings\":{\"b1\":{\"level\":14}},\"scomputer\":{\"level_raw\":0},\"defense\":{},\"ships\":{}},"
            + "{\"coords\":\"[2:1:2]\",\"name\":\"Far\",\"fields\":99,\"type\":\"normal\",\"resources\":[1,2,3,4],"
            + "\"buildings\":{\"b2\":{\"level\":3}},\"defense\":{},\"ships\":{}}],"
            + "\"researches\":{\"r1\":{\"level\":11}},\"specs\":{\"miner\":3,\"fleeter\":1,\"researcher\":0,\"alien\":0},"
            + "\"ships\":{\"s10\":{\"level\":42}},\"resources\":{\"onPlanet\":[1,2,3,4],\"onMission\":[0,0,0,0],\"overall\":[1,2,3,4]}}";

    /** JSON: a spy report fills the entry row; an overview updates the whole account at once. */
    @Test
    void planetBoxReadsSpyReportAndOverviewJSON() throws Exception {
        open(ACCOUNT);
        importText(SPY_JSON);
        onEdt(() -> {
            assertEquals("Spied", fields().get(0).getText());
            assertEquals(new Position(1, 3, 2), find(pane, PositionField.class).get(0).getPosition());
            // A spy report leaves the own check box cleared.
            assertFalse(find(pane, JCheckBox.class).get(0).isSelected());
            return null;
        });
        importText(OVERVIEW_JSON);
        // Home is updated in place rather than added twice, Far is appended, and Colony and
        // Neighbour stay as they were.
        assertEquals(List.of("Home", "Colony", "Neighbour", "Far"), names());
        Planet home = configData.getPlanets().get(0);
        assertEquals(180, home.getSize());
        assertEquals(14, home.getStage(Building.ironMine, false).getLevel());
        assertEquals(3, configData.getPlanets().get(3).getStage(Building.furnace, false).getLevel());
        assertEquals(11, configData.getMyTech().getTech(Research.mining));
        assertEquals(3, configData.getSpecialization().getMiner());
        assertEquals(42, configData.getActiveAccount().getTotalShips().getCount(Ship.probe));
        // The table grows along with the list, to four rows.
        assertEquals(4, table.getRowCount());
    }

    /** Text: the short line and the full overview line fill the entry row; anything else leaves it alone. */
    @Test
    void planetBoxParsesLinesAndIgnoresBadInput() throws Exception {
        open(ACCOUNT);
        // "header" matches no rule and is skipped; of the two short lines only the first, Trade
        // post at 2:2:3, fills the row.
        importText("header\n[2:2:3] - Trade post\n[1:1:1] - Second");
        onEdt(() -> {
            assertEquals("Trade post", fields().get(0).getText());
            assertEquals(new Position(2, 2, 3), find(pane, PositionField.class).get(0).getPosition());
            assertEquals("0", fields().get(1).getText());
            assertFalse(find(pane, JCheckBox.class).get(0).isSelected());
            return null;
        });
        // The full overview line gives the name after "Planet name:", the position 2:1:3 and size
        // 163 from "(12/163)", and it checks the own box.
        importText("Planet name: Mine\n-12°C free (12/163) at 2:1:3 (x:1 y:2 z:3)");
        onEdt(() -> {
            assertEquals("Mine", fields().get(0).getText());
            assertEquals(new Position(2, 1, 3), find(pane, PositionField.class).get(0).getPosition());
            assertEquals("163", fields().get(1).getText());
            assertTrue(find(pane, JCheckBox.class).get(0).isSelected());
            // A marker value that shows whether the next two imports overwrite the entry row.
            fields().get(0).setText("kept");
            return null;
        });
        importText("no planet here");
        // The type is spy-report, but "planet" is an array rather than an object, so the import
        // leaves the row unchanged without failing.
        importText("{\"info\":{\"type\":\"spy-report\"},\"planet\":[1,2]}");
        onEdt(() -> {
            assertEquals("kept", fields().get(0).getText());
            button(pane, "Add").doClick();
            return null;
        });
        // Add still takes the kept entry row, so the list grows from three to four.
        assertEquals(4, configData.getPlanets().size());
    }

    /** Other versions: temperature by planet number, -20 on asteroid positions, no coordinates column, no coordinator tab. */
    @Test
    void temperatureWithoutCoordinatesOutsideV20() throws Exception {
        open(ACCOUNT);
        TableModel model = table.getModel();
        assertEquals(240, model.getValueAt(0, PlanetTableModel.TEMPERATURE));
        assertEquals(200, model.getValueAt(1, PlanetTableModel.TEMPERATURE));
        // Eight columns, one fewer than the nine a v20 account shows.
        assertEquals(8, table.getColumnCount());
        // The asteroid made from Home reports -20 for this version whatever Home's own temperature
        // is.
        assertEquals(-20, configData.getPlanets().get(0).makeAsteroid(configData).getTemperature(configData.getVersion()));
        onEdt(() -> {
            assertFalse(frame.getTabbedPane().isEnabledAt(1));
            // The attempt to select the disabled tab leaves the selection on tab 0, as checked
            // below.
            frame.getTabbedPane().setSelectedIndex(1);
            return null;
        });
        assertEquals(0, frame.getTabbedPane().getSelectedIndex());
    }
}
