/*
 * Checks the sub-tabs of the Statistics tab by reading their tables after setting combo boxes,
 * spinners and check boxes. open() starts an account, and select() switches the inner tabbed pane:
 * 0 buildings, 1 research, 2 ships, 3 defense, 4 attack zones. ACCOUNT2 raises Home's buildings so
 * the factory and MSA rules take effect, and the worked times follow from those levels. For the
 * zone tab, points() registers one TotalPointSource per type, puts all points on the buildings and
 * refreshes the display before the zone labels are read.
 */
package norrezo.statistic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

import norrezo.FrameTestSupport;
import norrezo.components.Building;
import norrezo.components.Ship;
import norrezo.components.TotalPointDisplay;
import norrezo.components.TotalPointSource;

class StatisticsPaneTest extends FrameTestSupport {

    /** Home gets a development centre 12, weapons factory 5 and MSA 1; its asteroid factory 3 and MSA 2. */
    static final String ACCOUNT2 = ACCOUNT
            .replace("developmentCenter=\"6\"", "developmentCenter=\"12\" weaponsFactory=\"5\" msa=\"1\"")
            .replace("<AstroBuildings developmentCenter=\"2\"/>", "<AstroBuildings developmentCenter=\"2\" weaponsFactory=\"3\" msa=\"2\"/>");

    /**
     * Expected label colours for zones that count as noob, hostile and strong.
     */
    static final Color NOOB = new Color(50, 110, 165), HOSTILE = new Color(255, 50, 40), STRONG = new Color(165, 45, 20);

    /** Starts the program, opens Statistics and the sub-tab at the index. */
    Container open(String account, int index) throws Exception {
        start(account);
        return select(index);
    }

    Container select(int index) throws Exception {
        return onEdt(() -> {
            JTabbedPane inner = all(selectTab(frame, StatisticsPane.class), JTabbedPane.class).get(0);
            inner.setSelectedIndex(index);
            // Returns the selected sub-tab's component, so later lookups stay inside it.
            return (Container) inner.getComponentAt(index);
        });
    }

    static int value(JSpinner spinner) {
        // Spinners hold Number values; intValue lets the tests compare them with int literals.
        return ((Number) spinner.getValue()).intValue();
    }

    static String f(long value) {
        return TotalPointDisplay.format(value);
    }

    @Test
    void buildingStatisticsForPlanetAndAsteroid() throws Exception {
        Container pane = open(ACCOUNT2, 0);
        onEdt(() -> {
            List<JComboBox> boxes = all(pane, JComboBox.class);
            List<JSpinner> spinners = all(pane, JSpinner.class);
            TableModel model = all(pane, JTable.class).get(0).getModel();
            // Index 1 is Home; spinner 1 then shows its development centre and spinner 2 its MSA.
            boxes.get(0).setSelectedIndex(1); // Home
            assertEquals(12, value(spinners.get(1)));
            assertEquals(1, value(spinners.get(2)));
            // iron mine, level 10: 2,449 iron, 613 metal, 2551666 ms / 13 / 2
            assertEquals(40, model.getRowCount());
            assertEquals(f(2449), model.getValueAt(9, 1));
            // Row 9 is level 10: 2551666 / 13 / 2 = 98141 ms, shown as 00:01:38.
            assertEquals("00:01:38", model.getValueAt(9, 3));
            assertEquals(f(971), model.getValueAt(9, 4));
            // The model must implement norrezo.table.ResourceMarker, or the cast throws.
            assertTrue(((norrezo.table.ResourceMarker) model).markResource(11, 0));
            boxes.get(1).setSelectedIndex(2); // constructor plus: 80 %
            // 80 % of 98.1 s is about 78.5 s, shown as 00:01:19.
            assertEquals("00:01:19", model.getValueAt(9, 3));

            // The first check box switches to the asteroid: spinner 1 now shows its development
            // centre 2, and the third box lists four entries.
            all(pane, JCheckBox.class).get(0).setSelected(true);
            assertEquals(0, value(spinners.get(0)));
            assertEquals(2, value(spinners.get(1)));
            assertEquals(4, boxes.get(2).getItemCount());
            // development centre level 1 on the asteroid: 400, 120, 200; time / 3, no MSA below 12
            assertEquals(f(200), model.getValueAt(0, 3));
            assertEquals("00:02:55", model.getValueAt(0, 4));
            assertTrue(((norrezo.table.ResourceMarker) model).markResource(1, 0));
            return null;
        });
        // coming back after Home's development centre changed shows the new level
        onEdt(() -> {
            frame.getConfigData().getMyPlanets().get(0).getStage(Building.developmentCenter, false).setLevel(10);
            return null;
        });
        // Leaving the sub-tab and selecting it again makes it show the changed level.
        select(1);
        select(0);
        onEdt(() -> {
            assertEquals(10, value(all(pane, JSpinner.class).get(1)));
            return null;
        });
    }

    @Test
    void buildingTimeProductionAndCapacityRules() throws Exception {
        Container pane = open(ACCOUNT2, 0);
        onEdt(() -> {
            List<JComboBox> boxes = all(pane, JComboBox.class);
            List<JSpinner> spinners = all(pane, JSpinner.class);
            TableModel model = all(pane, JTable.class).get(0).getModel();
            boxes.get(0).setSelectedIndex(1);
            // the MSA counts only from development centre 12 on
            spinners.get(1).setValue(11);
            // At level 11 the MSA does not count: 2551666 / 12 ≈ 212.6 s, shown as 00:03:33.
            assertEquals("00:03:33", model.getValueAt(9, 3));
            spinners.get(1).setValue(12);
            spinners.get(2).setValue(2);
            // Level 12 with MSA 2 gives 00:00:49, half of the 98 s seen with MSA 1.
            assertEquals("00:00:49", model.getValueAt(9, 3));
            // spice mine production follows the temperature
            boxes.get(2).setSelectedIndex(3);
            spinners.get(0).setValue(-80);
            assertEquals(f(8), model.getValueAt(0, 4));
            assertTrue(model.getColumnName(4).contains("-80"));
            spinners.get(0).setValue(240);
            // Higher temperature yields less: 8 at −80 and 3 at 240.
            assertEquals(f(3), model.getValueAt(0, 4));
            // storages start at level 0, which costs nothing
            boxes.get(2).setSelectedIndex(7);
            // Row 0 is level 0, whose cost shows as "-"; column 4 holds the capacity, 100,000
            // there and 800,000 three rows on.
            assertEquals("-", model.getValueAt(0, 1));
            assertEquals(f(100000), model.getValueAt(0, 4));
            assertEquals(f(800000), model.getValueAt(3, 4));
            return null;
        });
    }

    @Test
    void researchStatisticsWithTheLab() throws Exception {
        Container pane = open(ACCOUNT, 1);
        onEdt(() -> {
            List<JSpinner> spinners = all(pane, JSpinner.class);
            TableModel model = all(pane, JTable.class).get(0).getModel();
            // the biggest lab is level 4; mining is at level 5
            assertEquals(4, value(spinners.get(0)));
            assertEquals(25, model.getRowCount());
            assertEquals(f(1000), model.getValueAt(0, 1));
            // 00:08:41 is 521 s; with lab 1 the same row takes 00:34:43 = 2083 s, about four times
            // as long.
            assertEquals("00:08:41", model.getValueAt(0, 3));
            assertEquals("+2%", model.getValueAt(0, 4));
            assertTrue(((norrezo.table.ResourceMarker) model).markResource(4, 0));
            // the cap of 360 days
            assertEquals("197d 12:44:27", model.getValueAt(15, 3));
            // Row 15 still fits under the cap; from row 16 on, the time is clamped to exactly 360
            // days.
            assertEquals("360d 00:00:00", model.getValueAt(16, 3));
            spinners.get(0).setValue(1);
            assertEquals("00:34:43", model.getValueAt(0, 3));
            spinners.get(0).setValue(0);
            // Lab level 0 gives the same time as level 1.
            assertEquals("00:34:43", model.getValueAt(0, 3));
            // structure: one resource, then the time and the bonus
            spinners.get(0).setValue(4);
            // Entry 9 is the structure research, whose table has a single resource column.
            all(pane, JComboBox.class).get(0).setSelectedIndex(9);
            assertEquals(4, model.getColumnCount());
            assertEquals("00:13:01", model.getValueAt(0, 2));
            assertEquals("+30%", model.getValueAt(2, 3));
            return null;
        });
    }

    @Test
    void shipStatisticsWithFactoryMsaAndEngineer() throws Exception {
        Container pane = open(ACCOUNT2, 2);
        onEdt(() -> {
            List<JComboBox> boxes = all(pane, JComboBox.class);
            List<JSpinner> spinners = all(pane, JSpinner.class);
            List<JTable> tables = all(pane, JTable.class);
            TableModel model = tables.get(0).getModel();
            boxes.get(0).setSelectedIndex(1);
            // On Home, spinner 0 is the weapons factory 5 from ACCOUNT2 and spinner 1 the MSA 1.
            assertEquals(5, value(spinners.get(0)));
            assertEquals(1, value(spinners.get(1)));
            // small transporter: 3,000 metal and 3,000 kryptonite, 1,700,000 ms / 5 / 2
            assertEquals(frame.getConfigData().getI18nText(Ship.smallTransport.name()), model.getValueAt(0, 0));
            assertEquals(f(3000), model.getValueAt(0, 2));
            // 1700000 / 5 / 2 = 170000 ms; ship and defense times show milliseconds.
            assertEquals("00:02:50.000", model.getValueAt(0, 5));
            boxes.get(1).setSelectedIndex(2); // engineer plus: 80 %
            // 80 % of 170 s is 136 s.
            assertEquals("00:02:16.000", model.getValueAt(0, 5));
            all(pane, JCheckBox.class).get(0).setSelected(true);
            assertEquals(3, value(spinners.get(0)));
            // On the asteroid, with factory 3, MSA 2 and the engineer's 80 % still selected:
            // 1700000 / 3 / 4 × 0.8 ≈ 113333 ms, shown as 00:01:53.334, consistent with the
            // halving per MSA level seen for buildings.
            assertEquals("00:01:53.334", model.getValueAt(0, 5));
            // preparation time and acceleration are shown for v20 only
            assertEquals(7, tables.get(1).getColumnCount());
            assertEquals(f(6000), tables.get(1).getValueAt(0, 1));
            return null;
        });
    }

    @Test
    void defenseStatisticsWithFactoryAndMsa() throws Exception {
        Container pane = open(ACCOUNT2, 3);
        onEdt(() -> {
            List<JSpinner> spinners = all(pane, JSpinner.class);
            TableModel model = all(pane, JTable.class).get(0).getModel();
            // Box 1 is the engineer choice; it is disabled on this sub-tab.
            JComboBox<?> engineer = all(pane, JComboBox.class).get(1);
            all(pane, JComboBox.class).get(0).setSelectedIndex(1);
            // mortar: 2,000 iron, 1,000,000 ms / 5 / 2; the engineer does not build defense
            assertEquals(f(2000), model.getValueAt(0, 1));
            assertEquals(f(2000), model.getValueAt(0, 5));
            assertEquals(f(20), model.getValueAt(0, 6));
            assertEquals(f(80), model.getValueAt(0, 7));
            // 1000000 / 5 / 2 = 100000 ms = 00:01:40.000.
            assertEquals("00:01:40.000", model.getValueAt(0, 8));
            assertFalse(engineer.isEnabled());
            all(pane, JCheckBox.class).get(0).setSelected(true);
            assertEquals(2, value(spinners.get(1)));
            // On the asteroid, with factory 3 and MSA 2: 1000000 / 3 / 4 ≈ 83333 ms, shown as
            // 00:01:23.334, with no engineer factor.
            assertEquals("00:01:23.334", model.getValueAt(0, 8));
            return null;
        });
    }

    /** Counts the given points as the buildings and nothing else. */
    void points(long points) {
        // Every type gets a source, Buildings with the points and each other type with 0, and
        // update() then refreshes the display from them.
        for (TotalPointSource.Type type : TotalPointSource.Type.values()) {
            long value = type == TotalPointSource.Type.Buildings ? points : 0;
            frame.registerTotalPointSource(type, new Source(value));
        }
        frame.getDisplay().update();
    }

    /**
     * A table model with no rows or columns whose only content is a fixed point total.
     */
    static class Source extends AbstractTableModel implements TotalPointSource {
        final long points;

        Source(long points) {
            this.points = points;
        }

        public long getTotalPoints() {
            return points;
        }

        public int getRowCount() {
            return 0;
        }

        public int getColumnCount() {
            return 0;
        }

        public Object getValueAt(int row, int column) {
            return null;
        }
    }

    /** Starts with the account, counts the points and returns the zone labels (points labels at odd indices). */
    List<JLabel> zones(String account, long points) throws Exception {
        start(account);
        onEdt(() -> {
            points(points);
            return null;
        });
        // Zone name labels sit at even indices 2i, and their points labels at 2i + 1.
        return all(select(4), JLabel.class);
    }

    @Test
    void ownAttackZoneIsBoldAndOthersColoured() throws Exception {
        List<JLabel> labels = zones(ACCOUNT, 1000000);
        // retro: 18 zones; 1,000,000 points lie in zone 14 (500,000 to 1,999,999)
        assertEquals("Zone 14", labels.get(26).getText());
        for (int i = 0; i < 18; i++) {
            // Only the account's own zone, index 13, is bold.
            assertEquals(i == 13, labels.get(2 * i).getFont().isBold(), "zone " + (i + 1));
            // noob more than two zones below, strong more than two above
            Color expected = i < 11 ? NOOB : i <= 15 ? HOSTILE : STRONG;
            // Under retro the colour is on the points label, at the odd index.
            assertEquals(expected, labels.get(2 * i + 1).getForeground(), "zone " + (i + 1));
        }
        // Label 36 would be a 19th zone, and retro hides it.
        assertFalse(labels.get(2 * 18).isVisible());
    }

    @Test
    void siriusColoursZonesByThePointsRatio() throws Exception {
        // The same account, switched to the sirius rules by text replacement.
        List<JLabel> labels = zones(ACCOUNT.replace("\"retro\"", "\"sirius\""), 1000000);
        for (int i = 0; i < 18; i++) {
            // noob while the zone ends below a quarter of the points, strong from four times on
            Color expected = i < 12 ? NOOB : i <= 14 ? HOSTILE : STRONG;
            // Under sirius the colour is on the zone name label, at the even index, unlike retro.
            assertEquals(expected, labels.get(2 * i).getForeground(), "zone " + (i + 1));
        }
        // Zone 14 is bold under sirius as well.
        assertTrue(labels.get(26).getFont().isBold());
    }
}
