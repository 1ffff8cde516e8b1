/*
 * Drives the coordinator tab through its Swing widgets and checks the active account's ticks, the
 * planet coordinates derived from them and the filtered coordinate table. Each test first calls
 * open, which starts a local sync HTTP server, writes its port into the norrezo.sync.url property
 * and then starts the program with the XML from account(...). stopServer shuts that server down
 * after each test. Expected coordinates are not written out: expected() recomputes them through
 * ConfigData.translate for the ticks under test, so the pane is checked against the config's own
 * arithmetic. Component lookup and clicking reuse the static helpers of PlanetPaneTest.
 */
package norrezo.planets;

import static norrezo.planets.PlanetPaneTest.click;
import static norrezo.planets.PlanetPaneTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.FrameTestSupport;
import norrezo.components.Coordinates;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.SystemData;
import norrezo.table.PlanetTableModel;
import syncserver.SyncServer;

class CoordinatorPaneTest extends FrameTestSupport {

    /**
     * Returns a v20 account whose three planets are two marked mine and one at 1:2:1 that is not;
     * the arguments land in galaxytime and time, so open(2, 7) stores the ticks the server reports
     * and open(0, 0) stores different ones.
     */
    static String account(int galaxyTicks, int ticks) {
        return "<Account name=\"demo20\" default=\"true\" version=\"v20\" language=\"english\" time=\"" + ticks
                + "\" galaxytime=\"" + galaxyTicks + "\"><MyPlanets>"
                + "<Planet name=\"Home20\" galaxy=\"1\" system=\"2\" planet=\"2\" size=\"163\" astroSize=\"0\" mine=\"true\"/>"
                + "<Planet name=\"Other\" galaxy=\"1\" system=\"2\" planet=\"1\" size=\"0\" astroSize=\"0\" mine=\"false\"/>"
                + "<Planet name=\"Far20\" galaxy=\"2\" system=\"1\" planet=\"2\" size=\"120\" astroSize=\"0\" mine=\"true\"/>"
                + "</MyPlanets></Account>";
    }

    HttpServer server;
    ConfigData configData;
    CoordinatorPane pane;

    /** Starts the sync stand-in with galaxy ticks 2 and planet ticks 7, then the program. */
    void open(int storedGalaxyTicks, int storedTicks) throws Exception {
        server = SyncServer.start(2, 7, 0);
        // Set before start(...) so the address of this server's freshly bound port is already in
        // place when the program comes up.
        System.setProperty("norrezo.sync.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        start(account(storedGalaxyTicks, storedTicks));
        configData = frame.getConfigData();
        // Index 1 is the coordinator tab; asserting it is enabled fails early on an account where
        // the tab is switched off, as happens outside v20 in PlanetPaneTest.
        pane = onEdt(() -> {
            assertTrue(frame.getTabbedPane().isEnabledAt(1));
            frame.getTabbedPane().setSelectedIndex(1);
            return (CoordinatorPane) frame.getTabbedPane().getSelectedComponent();
        });
    }

    @AfterEach
    void stopServer() {
        // A delay of 0 stops the server at once; as an AfterEach it also runs after a failed test,
        // so every test frees its port.
        server.stop(0);
    }

    Account account() {
        return configData.getActiveAccount();
    }

    Coordinates expected(Position position, int galaxyTicks, int ticks) {
        // Translates the base coordinates stored for the position by the given ticks, the same way
        // the program is expected to.
        return configData.translate(configData.getCoordinates().get(position), galaxyTicks, ticks, false);
    }

    JLabel indicator() {
        // The label is found by its text pattern anywhere in the content pane rather than by
        // index; get() throws when no label matches.
        return find(frame.getContentPane(), JLabel.class).stream()
                .filter(l -> l.getText() != null && l.getText().matches("Galaxy ticks \\d+ .*")).findFirst().get();
    }

    Planet home() {
        // Home20, the first planet of the XML, as long as the test has not reordered the list.
        return configData.getPlanets().get(0);
    }

    @Test
    void setTicksByHandAndClickSync() throws Exception {
        // Stored ticks 0 and 0 differ from the server's 2 and 7, so the account starts unsynced.
        open(0, 0);
        assertFalse(account().isSync());
        Coordinates before = home().getCoordinates();
        onEdt(() -> {
            List<JSpinner> spinners = find(pane, JSpinner.class);
            // The first spinner sets galaxy ticks and the second planet ticks, as the asserts on 3
            // and 5 below show.
            spinners.get(0).setValue(3);
            spinners.get(1).setValue(5);
            JLabel sync = find(pane, JLabel.class).stream().filter(l -> "SYNC".equals(l.getText())).findFirst().get();
            // The click is dispatched straight to the SYNC label; the account then takes the typed
            // 3 and 5, not the server's 2 and 7.
            click(sync, 5, 5, MouseEvent.BUTTON1);
            return null;
        });
        assertEquals(3, account().getGalaxyTicks());
        assertEquals(5, account().getTicks());
        assertTrue(account().isSync());
        assertEquals(expected(home().getPosition(), 3, 5), home().getCoordinates());
        // Guards the line above: if translate ignored the ticks, the coordinates would still equal
        // those read before the change.
        assertNotEquals(before, home().getCoordinates());
        assertEquals("Galaxy ticks 3  Planet ticks 5", indicator().getText());
        // Darker green marks a synced indicator; the next test sees plain red while unsynced.
        assertEquals(Color.green.darker(), indicator().getForeground());
    }

    @Test
    void fetchTicksFromTheSyncStandIn() throws Exception {
        open(0, 0);
        assertEquals(Color.red, indicator().getForeground());
        onEdt(() -> {
            // Unlike the SYNC label, the Sync button takes its ticks from the server, hence 2 and
            // 7 below.
            button(pane, JButton.class, "Sync").doClick();
            return null;
        });
        assertEquals(2, account().getGalaxyTicks());
        assertEquals(7, account().getTicks());
        assertTrue(account().isSync());
        assertEquals(expected(home().getPosition(), 2, 7), home().getCoordinates());
        // Index 2 is Far20 at 2:1:2, so planets outside the home galaxy are re-translated as well.
        assertEquals(expected(new Position(2, 1, 2), 2, 7), configData.getPlanets().get(2).getCoordinates());
        assertEquals("Galaxy ticks 2  Planet ticks 7", indicator().getText());
    }

    @Test
    void filterByRegexAndByMyPlanets() throws Exception {
        open(2, 7);
        JTable table = find(pane, JTable.class).get(0);
        assertEquals(16, table.getRowCount());
        JTextField filter = find(pane, JTextField.class).stream().filter(f -> !(f instanceof JFormattedTextField)).findFirst().get();
        onEdt(() -> {
            // The backslash escapes the bracket, so the regex matches rows whose text contains
            // "[01:02:", galaxy 1 system 2; three rows, planets 1 to 3, remain.
            filter.setText("\\[01:02:");
            button(pane, JButton.class, "Filter").doClick();
            return null;
        });
        assertEquals(3, table.getRowCount());
        for (int row = 0; row < 3; row++) {
            Position position = new Position(1, 2, row + 1);
            Coordinates coordinates = expected(position, 2, 7);
            // Column 0 holds the planet number, 1 the position, 2 the translated coordinates and 3
            // the temperature derived from them.
            assertEquals(row + 1, table.getModel().getValueAt(row, 0));
            assertEquals(position, table.getModel().getValueAt(row, 1));
            assertEquals(coordinates, table.getModel().getValueAt(row, 2));
            assertEquals(SystemData.getTemperature(coordinates), table.getModel().getValueAt(row, 3));
        }
        // an unfinished expression keeps the rows shown
        assertThrows(PatternSyntaxException.class, () -> onEdt(() -> {
            // Without the closing bracket the pattern fails to compile; the PatternSyntaxException
            // escapes doClick and onEdt, which is what assertThrows catches.
            filter.setText("[01:02");
            button(pane, JButton.class, "Filter").doClick();
            return null;
        }));
        assertEquals(3, table.getRowCount());
        onEdt(() -> {
            button(pane, JButton.class, "My planets only").doClick();
            return null;
        });
        // The button writes an escaped alternation of the mine planets in two-digit form: Home20
        // at 1:2:2 and Far20 at 2:1:2, while Other (mine="false") is left out.
        assertEquals("(\\[01:02:02\\])|(\\[02:01:02\\])", filter.getText());
        assertEquals(2, table.getRowCount());
        assertEquals(new Position(1, 2, 2), table.getModel().getValueAt(0, 1));
        assertEquals(new Position(2, 1, 2), table.getModel().getValueAt(1, 1));
    }

    /**
     * Stored ticks equal to the server's mark the account synced at start; v20 planets show their
     * coordinates and the temperature that follows from them, and a new position moves both.
     */
    @Test
    void v20PlanetTableShowsCoordinatesAndTheirTemperature() throws Exception {
        open(2, 7);
        assertTrue(account().isSync());
        JTable table = onEdt(() -> {
            frame.getTabbedPane().setSelectedIndex(0);
            // Tab 0 is the planet pane, whose table shows coordinates only for v20 accounts.
            return find((PlanetPane) frame.getTabbedPane().getComponentAt(0), JTable.class).get(0);
        });
        // Nine columns here against eight in the non-v20 account of PlanetPaneTest, the extra one
        // holding coordinates.
        assertEquals(9, table.getColumnCount());
        Coordinates coordinates = expected(new Position(1, 2, 2), 2, 7);
        assertEquals(coordinates, table.getModel().getValueAt(0, PlanetTableModel.COORDINATES));
        assertEquals(SystemData.getTemperature(coordinates), table.getModel().getValueAt(0, PlanetTableModel.TEMPERATURE));
        onEdt(() -> {
            // The position is given as "g:s:p" text; the model parses it, and the planet's
            // coordinates and temperature follow.
            table.getModel().setValueAt("1:3:3", 0, PlanetTableModel.POSITION);
            return null;
        });
        coordinates = expected(new Position(1, 3, 3), 2, 7);
        assertEquals(coordinates, home().getCoordinates());
        assertEquals(SystemData.getTemperature(coordinates), table.getModel().getValueAt(0, PlanetTableModel.TEMPERATURE));
    }
}
