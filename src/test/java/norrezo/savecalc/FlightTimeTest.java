/*
 * Drives the flight time tab the way a user would: duration() picks Home as the start and ticks
 * ships in the table of stationed ships. fly() then enters a target and reads each result row as
 * "distance oneWay roundTrip". row() builds the same text from FlightsTestSupport.oneWay, so
 * expected and shown values share one format. The tests cover the old flight model within a
 * system, across systems and galaxies and at reduced speed. They also cover the velocity sub-tab,
 * which finds speeds for a wanted flight time, and the v20 model, whose stored fleet speed adds
 * acceleration and preparation time.
 */
package norrezo.savecalc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

import norrezo.components.FleetSpeed;
import norrezo.components.Position;
import norrezo.components.PositionField;
import norrezo.components.Ship;
import norrezo.components.TimeField;
import norrezo.components.TimePanel;
import norrezo.components.TotalPointDisplay;
import norrezo.components.Version;
import norrezo.table.SaveTargetTableModel;

class FlightTimeTest extends FlightsTestSupport {

    /** The duration tab, with Home as start and the given ships checked. */
    private FlightDurationPane duration(Ship... ships) throws Exception {
        FlightDurationPane pane = all(tab(FlightTimePane.class), FlightDurationPane.class).get(0);
        onEdt(() -> {
            all(pane, JComboBox.class).get(0).setSelectedIndex(1);
            TableModel available = all(pane, JTable.class).get(0).getModel();
            // Column 5 of the available-ships table is the tick box, and a ship's row is its index
            // in Ship.movableShips for the account's version, so the table must list ships in that
            // order.
            List<Ship> movable = Arrays.asList(Ship.movableShips(frame.getConfigData().getVersion()));
            for (Ship ship : ships) {
                available.setValueAt(Boolean.TRUE, movable.indexOf(ship), 5);
            }
            return null;
        });
        return pane;
    }

    /** Distance, one way and round trip of each result row after flying to the target. */
    private List<String> fly(FlightDurationPane pane, Position target) throws Exception {
        return onEdt(() -> {
            // The second position field takes the target.
            all(pane, PositionField.class).get(1).setPosition(target);
            button(pane, JButton.class, "Flighttime.calculate", 0).doClick();
            TableModel result = all(pane, JTable.class).get(1).getModel();
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < result.getRowCount(); i++) {
                // Columns 0, 4 and 5 of the result table are the distance, the one-way time and
                // the round-trip time.
                rows.add(result.getValueAt(i, 0) + " " + result.getValueAt(i, 4) + " " + result.getValueAt(i, 5));
            }
            return rows;
        });
    }

    /**
     * The round trip in the expected text is exactly twice the one-way time, so only the one-way
     * seconds are passed in.
     */
    private static String row(long distance, long oneWay) {
        return TotalPointDisplay.format(distance) + " " + hms(oneWay) + " " + hms(2 * oneWay);
    }

    @Test
    void durationInOneSystemAcrossSystemsAndGalaxies() throws Exception {
        start(ACCOUNT);
        FlightDurationPane pane = duration(Ship.smallTransport);
        // the ships stationed at the start are listed
        assertEquals(10L, onEdt(() -> all(pane, JTable.class).get(0).getModel().getValueAt(0, 1)));
        // small transport: 3000 * (100 + 10 * rocket 6) / 100 = 4800
        assertEquals(List.of(row(280, oneWay(280, 4800))), fly(pane, new Position(1, 1, 3)));
        // the short way over one system, and the long way round the 400 systems
        assertEquals(List.of(row(850, oneWay(850, 4800)), row(20750, oneWay(20750, 4800))), fly(pane, new Position(1, 2, 3)));
        // Another galaxy costs 5000 per galaxy: oneWay(5000, 4800) = ceil((floor(150000000 /
        // 69.28) − 12) / 100) = ceil(2165051 / 100) = 21651 s, shown as 06:00:51.
        assertEquals(List.of(row(5000, oneWay(5000, 4800))), fly(pane, new Position(2, 1, 1)));

        onEdt(() -> {
            // The third combo box sets the fleet speed; index 5 is the 50 % step.
            all(pane, JComboBox.class).get(2).setSelectedIndex(5);
            return null;
        });
        // at 50 % it takes twice as long
        assertEquals(List.of(row(5000, 2 * oneWay(5000, 4800))), fly(pane, new Position(2, 1, 1)));
        String tip = onEdt(() -> {
            JTable result = all(pane, JTable.class).get(1);
            // convertColumnIndexToView finds where model column 5 (round trip) sits on screen, and
            // the synthetic mouse event lands 2 px inside that cell, so the table asks that cell's
            // renderer for its tip.
            Rectangle cell = result.getCellRect(0, result.convertColumnIndexToView(5), true);
            return result.getToolTipText(new MouseEvent(result, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 2, cell.y + 2, 0, false));
        });
        assertTrue(tip.matches(".* \\[\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d\\]"), tip);
        // the return arrives one round trip from now
        long arrival = TimePanel.getDateFormat().parse(tip.substring(tip.indexOf('[') + 1, tip.length() - 1)).getTime();
        // At 50 % the round trip is 2 × 2 × 21651 = 86604 s, so the arrival must lie that many
        // seconds (4000 ms × oneWay) after now, within 5 s for the time the test itself takes.
        assertTrue(Math.abs(arrival - System.currentTimeMillis() - 4000L * oneWay(5000, 4800)) < 5000, tip);
    }

    @Test
    void speedNeededForAFlightTime() throws Exception {
        start(ACCOUNT);
        FlightTimePane outer = tab(FlightTimePane.class);
        FlightVelocityPane pane = onEdt(() -> {
            // Index 1 of the inner tabbed pane is the velocity sub-tab.
            all(outer, JTabbedPane.class).get(0).setSelectedIndex(1);
            return all(outer, FlightVelocityPane.class).get(0);
        });
        List<SaveTarget> rows = onEdt(() -> {
            all(pane, JComboBox.class).get(0).setSelectedIndex(1);
            all(pane, JComboBox.class).get(1).setSelectedIndex(2);
            TimeField time = all(pane, TimeField.class).get(0);
            // Two hours as the wanted time; every row reports it below as a requested duration of
            // 7200 s.
            time.setHour("2");
            button(pane, JButton.class, "Flightvelocity.calculate", 1).doClick(); // 0 is the date button, also "Calculate"
            return model(pane).getData();
        });
        // 850 to go in 7200 s: (300 * 850 / 7200)^2 / 4800 gives 51 %, so 50 % and 60 %
        String transport = i18n("smallTransport");
        // oneWay(850, 4800) = 3681 s, so 50 % takes 7362 s and 60 % takes 368100 / 60 = 6135 s;
        // the two rows bracket the 7200 s asked for.
        assertTrue(rows.stream().anyMatch(r -> r.getUnit().equals(transport) && r.getVelocity() == 50 && r.getDuration() == 2 * oneWay(850, 4800)));
        assertTrue(rows.stream().anyMatch(r -> r.getUnit().equals(transport) && r.getVelocity() == 60 && r.getDuration() == 100 * oneWay(850, 4800) / 60));
        assertTrue(rows.stream().allMatch(r -> r.getVelocity() > 0 && r.getVelocity() <= 100 && r.getRequestedDuration() == 7200));
        // Before the filters below are used, every ship type may appear, the colony ship included.
        assertTrue(rows.stream().anyMatch(r -> r.getUnit().equals(i18n("colonyShip"))));

        rows = onEdt(() -> {
            // Each click toggles a box from its initial state; after both toggles and a new
            // Select, only the small transport rows remain.
            button(pane, JCheckBox.class, "Flighttime.useAvailable", 0).doClick();
            button(pane, JCheckBox.class, "Flighttime.useTransporter", 0).doClick();
            button(pane, JButton.class, "Flightvelocity.select", 0).doClick();
            return model(pane).getData();
        });
        assertEquals(List.of(transport + " 50", transport + " 60"), rows.stream().map(r -> r.getUnit() + " " + r.getVelocity()).sorted().toList());
        // The selected view row is used directly as an index into the model data, which holds
        // while the table shows rows in model order.
        int selected = onEdt(() -> all(pane, JTable.class).stream().filter(t -> t.getModel() instanceof SaveTargetTableModel).findFirst().orElseThrow()
                .getSelectedRow());
        assertEquals(50, rows.get(selected).getVelocity());
    }

    /**
     * Returns the first table backed by a SaveTargetTableModel; orElseThrow fails the test if the
     * pane has none.
     */
    private static SaveTargetTableModel model(FlightVelocityPane pane) {
        return (SaveTargetTableModel) all(pane, JTable.class).stream().map(JTable::getModel).filter(m -> m instanceof SaveTargetTableModel).findFirst().orElseThrow();
    }

    @Test
    void v20AddsAccelerationAndPreparationTime() throws Exception {
        // Set before start, so the sync switched on below is configured with a local address from
        // the first moment.
        System.setProperty("norrezo.sync.url", "http://127.0.0.1:9/");
        start(V20);
        onEdt(() -> {
            frame.getConfigData().getActiveAccount().setSync(true);
            return null;
        });
        // rocket 4: the small transport accelerates at 2250 * 14 / 10 = 3150, the colony ship flies
        // 930000 * 24 / 20 = 1116000 and needs the longer preparation, 1035 s
        SaveCalc save = tab(SaveCalc.class);
        JButton speed = onEdt(() -> button(save, JButton.class, "Savecalc.calculate", 0));
        FleetSpeedBox box = showing(FleetSpeedBox.class, speed::doClick);
        onEdt(() -> {
            button(box, JCheckBox.class, "smallTransport", 0).doClick();
            button(box, JCheckBox.class, "colonyShip", 0).doClick();
            button(box, JButton.class, "OK", 0).doClick();
            return null;
        });
        FleetSpeed stored = frame.getConfigData().getVelocity();
        // One string compares preparation, acceleration and velocity together, so a failure shows
        // all three stored values at once.
        assertEquals("1035 3150 1116000", stored.getPreptime() + " " + stored.getAcceleration() + " " + stored.getVelocity());

        FlightDurationPane pane = duration(Ship.smallTransport, Ship.colonyShip);
        FlightTimePane outer = tab(FlightTimePane.class);
        // For v20 accounts the velocity sub-tab (index 1) is disabled.
        assertFalse(onEdt(() -> all(outer, JTabbedPane.class).get(0).isEnabledAt(1)), "no velocity tab for v20");
        List<String> rows = fly(pane, new Position(1, 2, 1));
        // One row only, where the old model gave two rows for a target one system away.
        assertEquals(1, rows.size());
        // The distance column is formatted with grouping, so every non-digit is stripped before
        // parsing.
        double distance = Long.parseLong(rows.get(0).split(" ")[0].replaceAll("\\D", ""));
        // ramp = v² / a is the distance used up by speeding up to v and braking back to 0:
        // 1116000² / 3150 ≈ 395,382,857.
        double v = 1116000, a = 3150, ramp = v * v / a;
        // A target within the ramp is flown by accelerating half way and braking the rest,
        // 2√(d/a); a farther one adds cruising time (d − ramp) / v to two ramps of v/a each. One
        // second is added, the sum is truncated and the 1035 s preparation is added in front.
        long t = 1035 + (long) (ramp >= distance ? 2 * Math.sqrt(distance / a) + 1 : 2 * v / a + (distance - ramp) / v + 1);
        assertTrue(distance > 0);
        // Compares everything after the distance: the one-way time t and the round trip 2t, which
        // counts the preparation time twice.
        assertEquals(hms(t) + " " + hms(2 * t), rows.get(0).substring(rows.get(0).indexOf(' ') + 1));
        assertEquals(Version.v20, frame.getConfigData().getVersion());
    }
}
