/*
 * Exercises the Save flights tab end to end. open() starts the demo account with Home as launch
 * planet and stores the pane in a field that table(), texts() and choose() read, so every test
 * calls open() first. calculate() asks for a 4 h round trip and then triggers "select closest".
 * The tests check the result rows against the old distance and time formulas, and they drive the
 * fleet speed dialog and the date dialog that sets the round trip. They also run the saved-flights
 * list through Add, add all, Delete, Delete all, Save and Load.
 */
package norrezo.savecalc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import norrezo.components.DateTimeField;
import norrezo.components.MultiLineButton;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionField;
import norrezo.components.TimeField;
import norrezo.components.TimePanel;
import norrezo.table.SaveTargetTableModel;

class SaveCalcTest extends FlightsTestSupport {

    private SaveCalc pane;

    /** Starts the demo account on the Save flights tab; the launch planet is Home. */
    private SaveCalc open() throws Exception {
        start(ACCOUNT);
        pane = tab(SaveCalc.class);
        onEdt(() -> {
            @SuppressWarnings("unchecked")
            JComboBox<Planet> planets = all(pane, JComboBox.class).get(0);
            planets.setSelectedIndex(1);
            return null;
        });
        return pane;
    }

    /**
     * Among the tables backed by a SaveTargetTableModel, 0 is the result list and 1 the saved
     * flights; orElseThrow fails the test if there are fewer.
     */
    private JTable table(int n) {
        return all(pane, JTable.class).stream().filter(t -> t.getModel() instanceof SaveTargetTableModel).skip(n).findFirst().orElseThrow();
    }

    private static SaveTargetTableModel model(JTable table) {
        return (SaveTargetTableModel) table.getModel();
    }

    /** Round trip 4 h from Home with its small transports (4800): the targets, then "select closest". */
    private List<SaveTarget> calculate() throws Exception {
        return onEdt(() -> {
            TimeField time = all(pane, TimeField.class).get(0);
            // A 4 h round trip means 2 h each way, which is why every row asks for 7200 s.
            time.setDay("0");
            time.setHour("4");
            time.setMinute("0");
            button(pane, JButton.class, "Savecalc.calculateSaveflight", 0).doClick();
            // The first multi-line button is "select closest".
            all(pane, MultiLineButton.class).get(0).doClick();
            return model(table(0)).getData();
        });
    }

    @Test
    void findsTargetsForTheRoundTripAndSelectsTheClosest() throws Exception {
        open();
        // The first non-editable text field names the unit the calculation uses, here Home's small
        // transport.
        assertEquals(i18n("smallTransport"), onEdt(() -> all(pane, JTextField.class).stream()
                .filter(f -> !f.isEditable()).findFirst().orElseThrow().getText()));
        List<SaveTarget> rows = calculate();
        assertFalse(rows.isEmpty());
        long closest = Long.MAX_VALUE;
        for (int i = 0; i < rows.size(); i++) {
            SaveTarget row = rows.get(i);
            assertEquals(7200, row.getRequestedDuration());
            // Each duration must lie within Calculator.interval of the 7200 s asked for.
            assertTrue(Math.abs(row.getDuration() - 7200) < Calculator.interval, row.toString());
            assertTrue(i == 0 || rows.get(i - 1).getDuration() <= row.getDuration(), "sorted by duration");
            // velocity / 10 is integer division, so this expects velocities in steps of 10: at 100
            // % it gives 10 × oneWay / 10 = oneWay, and at 50 % it gives 10 × oneWay / 5 = 2 ×
            // oneWay.
            assertEquals(row.getDuration(), 10 * oneWay(distance(row), 4800) / (row.getVelocity() / 10), row.toString());
            closest = Math.min(closest, row.getDelta());
        }
        // 17 systems away (800 + 17 * 50) at full speed takes 7145 s one way
        assertTrue(rows.stream().anyMatch(r -> r.getPlanet().getPosition().equals(new Position(1, 18, 0))
                && r.getVelocity() == 100 && r.getDuration() == 7145));
        int selected = onEdt(() -> table(0).getSelectedRow());
        // The selected row must carry the smallest delta; if several rows tie, any of them passes.
        assertEquals(closest, rows.get(selected).getDelta());
        int row = rows.indexOf(rows.stream().filter(r -> r.getDuration() == 7145).findFirst().orElseThrow());
        // Column 6 shows the round trip: 2 × 7145 = 14290 s = 03:58:10.
        assertEquals("03:58:10", onEdt(() -> table(0).getValueAt(row, 6)));
    }

    /** Old model: other galaxies 5000 each, the same system by the planets' places, other systems by steps the short way round. */
    private static long distance(SaveTarget row) {
        Position a = row.getOrigin().getPosition();
        Position b = row.getPlanet().getPosition();
        if (a.getGalaxy() != b.getGalaxy()) {
            // Example: galaxies 1 and 3 give 5000 × 2 = 10000.
            return 5000L * Math.abs(a.getGalaxy() - b.getGalaxy());
        }
        if (a.getSystem() == b.getSystem()) {
            // Planets 1 and 3 of one system give 200 + 40 × 2 = 280, the same figure
            // FlightTimeTest expects for [1:1:3].
            return 200 + 40 * Math.abs(a.getPlanet() - b.getPlanet());
        }
        int steps = Math.abs(a.getSystem() - b.getSystem());
        // The 400 systems wrap around: systems 1 and 399 are 398 steps apart one way and 2 the
        // other, so 800 + 50 × 2 = 900.
        return 800 + 50 * Math.min(steps, 400 - steps);
    }

    @Test
    void fleetSpeedBoxStoresTheSlowestShip() throws Exception {
        open();
        JButton speed = onEdt(() -> button(pane, JButton.class, "Savecalc.calculate", 0));
        // The first button captioned like Savecalc.calculate opens the fleet speed dialog; the
        // second opens the date dialog.
        FleetSpeedBox box = showing(FleetSpeedBox.class, speed::doClick);
        onEdt(() -> {
            button(box, JCheckBox.class, "largeTransport", 0).doClick();
            button(box, JCheckBox.class, "recycler", 0).doClick();
            button(box, JButton.class, "OK", 0).doClick();
            return null;
        });
        // recycler: 2000 * (100 + 10 * diffusion 4) / 100 = 2800, below the large transport's 8000
        assertEquals(2800, frame.getConfigData().getVelocity().getVelocity());
        assertEquals(i18n("recycler"), onEdt(() -> all(pane, JTextField.class).stream().filter(f -> !f.isEditable()).findFirst().orElseThrow().getText()));
        // typed coordinates of another own planet (Colony, no fleet) keep the chosen speed
        onEdt(() -> {
            // Position field 0 is the launch position; typing coordinates instead of choosing a
            // planet from the list must keep the chosen speed.
            all(pane, PositionField.class).get(0).setPosition(new Position(1, 2, 3));
            return null;
        });
        List<SaveTarget> rows = calculate();
        assertFalse(rows.isEmpty());
        // Every row uses the recycler, and the stored velocity is still 2800 after calculating.
        assertTrue(rows.stream().allMatch(r -> r.getUnit().equals(i18n("recycler"))));
        assertEquals(2800, frame.getConfigData().getVelocity().getVelocity());
    }

    @Test
    void dateBoxTurnsTheArrivalIntoTheRoundTripTime() throws Exception {
        open();
        JButton time = onEdt(() -> button(pane, JButton.class, "Savecalc.calculate", 1));
        DateBox box = showing(DateBox.class, time::doClick);
        TimeField field = onEdt(() -> {
            // Sets the arrival two hours from now; OK closes the dialog and fills the pane's first
            // time field.
            all(box, DateTimeField.class).get(0).setValue(new Date(System.currentTimeMillis() + 7200000L));
            button(box, JButton.class, "OK", 0).doClick();
            return all(pane, TimeField.class).get(0);
        });
        assertFalse(onEdt(box::isDisplayable));
        // two hours ahead (the field keeps whole minutes) gives a round trip of about 2 h
        assertEquals("0", onEdt(field::getDay));
        // parseTime turns day, hour and minute into seconds; 120 s of slack covers the dropped
        // seconds and the time between setting and reading.
        long shown = Calculator.parseTime("0", onEdt(field::getHour), onEdt(field::getMinute));
        assertTrue(Math.abs(shown - 7200) <= 120, Long.toString(shown));
    }

    @Test
    void keepsFlightsForAllPlanetsAndSavesThem() throws Exception {
        open();
        calculate();
        JTable saved = onEdt(() -> {
            JTable current = table(0);
            // Finds the row of the [1:18:0] target at full speed in the model data and then
            // selects that index in the table.
            int row = model(current).getData().indexOf(model(current).getData().stream()
                    .filter(r -> r.getPlanet().getPosition().equals(new Position(1, 18, 0)) && r.getVelocity() == 100).findFirst().orElseThrow());
            current.getSelectionModel().setSelectionInterval(row, row);
            button(pane, JButton.class, "Savecalc.add", 0).doClick();
            // The second multi-line button is "add all", which repeats the selected target's
            // offset for each own planet.
            all(pane, MultiLineButton.class).get(1).doClick();
            return table(1);
        });
        // Home once by Add, then Home and Colony by "add all" with the same offset of 17 systems
        String flight = " 100 " + i18n("smallTransport") + " 7145";
        // Planet 0 prints as x; Colony at [1:2:3] gets system 19, keeping the offset of 17
        // systems.
        assertEquals(List.of("[01:01:01] [01:18:x]" + flight, "[01:01:01] [01:18:x]" + flight, "[01:02:03] [01:19:x]" + flight), texts(saved));

        onEdt(() -> {
            saved.getSelectionModel().setSelectionInterval(0, 0);
            button(pane, JButton.class, "Savecalc.delete", 0).doClick();
            // The arrival label read below is filled for the selected saved flight.
            saved.getSelectionModel().setSelectionInterval(0, 0);
            return null;
        });
        assertEquals(2, texts(saved).size());
        JLabel arrival = onEdt(() -> all(all(pane, TimePanel.class).get(0), JLabel.class).get(3));
        // Polls for up to 40 × 50 ms = 2 s until the label has text.
        for (int i = 0; i < 40 && onEdt(arrival::getText).isEmpty(); i++) {
            Thread.sleep(50);
        }
        long at = TimePanel.getDateFormat().parse(onEdt(arrival::getText)).getTime();
        // The arrival is the one-way time, 7145 s after now, within 3 s.
        assertTrue(Math.abs(at - System.currentTimeMillis() - 7145000L) < 3000, onEdt(arrival::getText));

        // a folder that is not there: the save fails and says so
        choose(new File(dir.toFile(), "missing/mine.svz"), "Save");
        // The error dialog is already open, so nothing needs to be clicked to get it.
        JDialog error = showing(JDialog.class, () -> { });
        onEdt(() -> {
            assertEquals(JOptionPane.ERROR_MESSAGE, all(error, JOptionPane.class).get(0).getMessageType());
            error.dispose();
            return null;
        });

        File file = new File(dir.toFile(), "mine.svz");
        choose(file, "Save");
        assertTrue(file.isFile());
        // The saved rows are kept as text to compare after Delete all and Load.
        List<String> kept = texts(saved);
        onEdt(() -> {
            button(pane, JButton.class, "Savecalc.deleteAll", 0).doClick();
            return null;
        });
        assertTrue(texts(saved).isEmpty());
        choose(file, "Load");
        assertEquals(kept, texts(saved));
    }

    private List<String> texts(JTable table) throws Exception {
        return onEdt(() -> {
            List<String> rv = new ArrayList<String>();
            model(table).getData().forEach(r -> rv.add(r.getOrigin().getPosition() + " " + r.getPlanet().getPosition() + " "
                    + r.getVelocity() + " " + r.getUnit() + " " + r.getDuration()));
            return rv;
        });
    }

    /** Clicks Save or Load and picks the file in the chooser. */
    private void choose(File file, String key) throws Exception {
        JButton button = onEdt(() -> button(pane, JButton.class, key, 0));
        JDialog dialog = showing(JDialog.class, button::doClick);
        onEdt(() -> {
            JFileChooser chooser = all(dialog, JFileChooser.class).get(0);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
        // An empty call through onEdt returns only after the event thread has run the work the
        // approval queued before it, so the file has been written or read by the time choose
        // returns.
        onEdt(() -> null);
    }
}
