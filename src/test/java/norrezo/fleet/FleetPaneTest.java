/*
 * Drives the fleet tab's four sub-tabs on the FLEET account: ships and defense, each split into
 * planet and asteroid views, tactical strength and the fleet builder. Counts are typed in through
 * the tables' spinner editors. Import boxes are opened by a header click and filled with pasted
 * text or overview JSON. The computed cells and the frame's total points are then compared with
 * values worked out by hand. pane and table select the sub-tab and the planet or asteroid view
 * before returning a component, because the values shown depend on that selection. Every read of
 * Swing state runs inside onEdt.
 */
package norrezo.fleet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

import norrezo.FrameTestSupport;
import norrezo.components.TotalPointDisplay;
import norrezo.components.TotalPointSource;

class FleetPaneTest extends FrameTestSupport {

    /** Miner 2 gives +10 % cargo capacity and -7 % defense cost; no account-wide fleet. */
    static final String FLEET = "<Account name=\"fleet\" default=\"true\" version=\"retro\" language=\"english\""
            + " speed=\"1.0\" fleetspeed=\"1.0\" speedup=\"1.0\" miner=\"2\"><MyPlanets>"
            + "<Planet name=\"Home\" galaxy=\"1\" system=\"1\" planet=\"1\" size=\"163\" astroSize=\"40\" mine=\"true\">"
            + "<Fleet smallTransport=\"10\"/><Defense mortar=\"4\"/><AstroFleet/><AstroDefense/>"
            + "<Buildings weaponsFactory=\"4\" msa=\"1\"/><AstroBuildings weaponsFactory=\"2\"/></Planet>"
            + "<Planet name=\"Colony\" galaxy=\"1\" system=\"2\" planet=\"3\" size=\"120\" astroSize=\"0\" mine=\"true\"/>"
            + "</MyPlanets></Account>";

    /**
     * %s is filled with Home's ships, defense or the ASTRO block. The specs keep miner 2, so
     * imports do not change the bonus.
     */
    static final String OVERVIEW = "{\"info\":{\"type\":\"planet-overview\",\"ts\":1},\"planets\":[{\"coords\":\"[1:1:1]\","
            + "\"name\":\"Home\",\"fields\":163,\"type\":\"normal\",%s}],\"specs\":{\"miner\":2,\"fleeter\":0,\"researcher\":0,\"alien\":0}}";

    /** Home's asteroid in an overview, with the given ships or defense. */
    static final String ASTRO = "\"astro\":{\"coords\":\"[1:1:1]\",\"name\":\"Home\",\"fields\":40,\"type\":\"MOON\",%s}";

    @Test
    void shipCountsPerPlanetAndAsteroidGiveCargoAndPoints() throws Exception {
        start(FLEET);
        // Column 1 is Home, column 2 Colony and column 3 the total. The last two rows are cargo
        // and points.
        JTable planets = table(0, 0);
        long before = onEdt(frame.getDisplay()::getTotalPoints);
        // Column 2 is Colony, so Colony gets 3 large transports.
        edit(planets, "largeTransport", 2, 3);
        JTable asteroids = table(0, 1);
        edit(asteroids, "smallFighter", 1, 10);
        onEdt(() -> {
            int cargo = planets.getRowCount() - 2;
            // 10 small transporters on Home, 3 large ones on Colony, each +10 %.
            assertEquals(f(66000), planets.getValueAt(cargo, 1));
            // 66000 = 10 × 6000 × 1.1 and 99000 = 3 × 30000 × 1.1; the total is their sum.
            assertEquals(f(99000), planets.getValueAt(cargo, 2));
            assertEquals(f(165000), planets.getValueAt(cargo, 3));
            // Points: 10 small transports make 60 (6 each) and 3 large ones 42 (14 each), 102
            // together.
            assertEquals("60", planets.getValueAt(cargo + 1, 1));
            assertEquals("42", planets.getValueAt(cargo + 1, 2));
            assertEquals("102", planets.getValueAt(cargo + 1, 3));
            // 10 small fighters on the asteroid carry 660 (600 × 1.1) and score 61, the same 61
            // the fleet builder shows for 10 fighters.
            assertEquals(f(660), asteroids.getValueAt(asteroids.getRowCount() - 2, 1));
            assertEquals("61", asteroids.getValueAt(asteroids.getRowCount() - 1, 1));
            assertEquals(61L, frame.getTotalPointSource(TotalPointSource.Type.AstroShips).getTotalPoints());
            // Home's 60 was already in before, so the total grows only by Colony's 42 and the
            // asteroid's 61.
            assertEquals(before + 42 + 61, frame.getDisplay().getTotalPoints());
            return null;
        });
    }

    @Test
    void shipBoxImportsPastedFleetWeaponsViewAndJson() throws Exception {
        start(FLEET);
        JTable planets = table(0, 0);
        // Each line reads as count and name. Types not listed become 0, so the 10 small transports
        // are cleared. The 40 battleships after the "Total ships" line end up 0, so that line ends
        // the list.
        paste(planets, ShipBox.class, "Fleet\n12 Small fighter\n3 Destroyer\nTotal ships 15\n40 Battleship\n");
        assertEquals(List.of(0L, 12L, 3L, 0L), counts(planets, "smallTransport", "smallFighter", "destroyer", "battleship"));
        // The shipyard form "(available A of B)" takes A. Destroyers are not listed and become 0.
        paste(planets, ShipBox.class, "Shipyard\nSmall fighter (available 8 of 20)\nBattleship (available 1 of 2)\n");
        assertEquals(List.of(8L, 0L, 1L), counts(planets, "smallFighter", "destroyer", "battleship"));
        // an asteroid's box finds its planet in the overview and takes the asteroid's ships
        JTable asteroids = table(0, 1);
        // ASTRO is placed inside Home's planet entry, and the asteroid table takes its s1 count of
        // 4.
        paste(asteroids, ShipBox.class, String.format(OVERVIEW, ASTRO.formatted("\"ships\":{\"s1\":{\"level\":4}}")));
        assertEquals(List.of(4L), counts(asteroids, "smallTransport"));
        // Selects the planet view again before pasting into the planet table; the returned table
        // is not needed.
        table(0, 0);
        // s13 is read as battleships (2) and s1 as small transports (7); small fighters not in the
        // JSON become 0.
        paste(planets, ShipBox.class, String.format(OVERVIEW, "\"ships\":{\"s13\":{\"level\":2},\"s1\":{\"level\":7}}"));
        assertEquals(List.of(7L, 0L, 2L), counts(planets, "smallTransport", "smallFighter", "battleship"));
        // Home's points: 7 × 6 + 2 × 60 = 162.
        assertEquals("162", onEdt(() -> planets.getValueAt(planets.getRowCount() - 1, 1)));
    }

    @Test
    void defenseCountsPerPlanetAndAsteroidGivePoints() throws Exception {
        start(FLEET);
        JTable planets = table(1, 0);
        long before = onEdt(frame.getDisplay()::getTotalPoints);
        // Column 1 is Home, which already has 4 mortars; it now gets 2 heavy graviton cannons.
        edit(planets, "heavyGravitonCannon", 1, 2);
        JTable asteroids = table(1, 1);
        edit(asteroids, "turboFlak", 1, 10);
        onEdt(() -> {
            int points = planets.getRowCount() - 1;
            // Home's 82 points are 8 from the 4 mortars plus 74 from the 2 cannons; Colony has
            // none.
            assertEquals("82", planets.getValueAt(points, 1));
            assertEquals("0", planets.getValueAt(points, 2));
            assertEquals("20", asteroids.getValueAt(points, 1));
            // The Defense source counts the planets only, so it shows 82 without the asteroid's
            // 20.
            assertEquals(82L, frame.getTotalPointSource(TotalPointSource.Type.Defense).getTotalPoints());
            // The mortars were already in before, so the total grows by 74 and 20.
            assertEquals(before + 74 + 20, frame.getDisplay().getTotalPoints());
            return null;
        });
    }

    @Test
    void defenseBoxImportsPastedTextAndJson() throws Exception {
        start(FLEET);
        JTable planets = table(1, 0);
        // Defense text uses "(available A of B)" as well. The graviton cannon is not listed and
        // becomes 0.
        paste(planets, DefenseBox.class, "Mortar (available 7 of 10)\nIon gun (available 2 of 5)\n");
        assertEquals(List.of(7L, 2L, 0L), counts(planets, "mortar", "ionGun", "gravitonCannon"));
        // an asteroid's box finds its planet in the overview and takes the asteroid's defense
        JTable asteroids = table(1, 1);
        // The asteroid's d3 count of 6 becomes its graviton cannons.
        paste(asteroids, DefenseBox.class, String.format(OVERVIEW, ASTRO.formatted("\"defense\":{\"d3\":{\"level\":6}}")));
        assertEquals(List.of(6L), counts(asteroids, "gravitonCannon"));
        table(1, 0);
        // Only d3 is in Home's JSON, so mortars and ion guns are reset to 0.
        paste(planets, DefenseBox.class, String.format(OVERVIEW, "\"defense\":{\"d3\":{\"level\":5}}"));
        assertEquals(List.of(0L, 0L, 5L), counts(planets, "mortar", "ionGun", "gravitonCannon"));
    }

    @Test
    void tacticalStrengthCountsBaseAndCappedBonus() throws Exception {
        start(FLEET);
        // The tactical table has no planet or asteroid view, hence -1.
        JTable table = table(2, -1);
        // Column 2 holds the planned counts. The account's fleet feeds the total in column 1.
        edit(table, "smallFighter", 2, 100);
        edit(table, "destroyer", 2, 2);
        onEdt(() -> {
            int fighter = row(table, "smallFighter");
            int total = table.getRowCount() - 1;
            // fire power + shields / 10: 51 per fighter, 740 per destroyer
            assertEquals(f(5100), table.getValueAt(fighter, 3));
            assertEquals(f(1480), table.getValueAt(row(table, "destroyer"), 3));
            // bonus against destroyers, capped at 30 fighters per destroyer: 60 * 2 * 50
            assertEquals(f(6000), table.getValueAt(fighter, 4));
            // The total is 5100 + 1480 + 6000 = 12580.
            assertEquals(f(12580), table.getValueAt(total, 2));
            // the account's 10 small transporters count 30 %
            assertEquals("9", table.getValueAt(total, 1));
            return null;
        });
        Container pane = pane(2);
        // The buttons in tree order: the first copies the account's fleet into column 2, replacing
        // the 100 fighters; the second clears it.
        List<JButton> buttons = onEdt(() -> all(pane, JButton.class));
        onEdt(() -> {
            buttons.get(0).doClick();
            return null;
        });
        assertEquals(List.of(10L, 0L), counts(table, 2, "smallTransport", "smallFighter"));
        onEdt(() -> {
            buttons.get(1).doClick();
            return null;
        });
        assertEquals(List.of(0L), counts(table, 2, "smallTransport"));
    }

    @Test
    void fleetBuilderPlansShipsOnPlanetOrAsteroid() throws Exception {
        start(FLEET);
        JTable table = table(3, -1);
        Container pane = pane(3);
        List<JSpinner> spinners = onEdt(() -> all(pane, JSpinner.class));
        onEdt(() -> {
            // Entry 1 of the first combo loads Home's weapons factory 4 and msa 1 into the two
            // spinners. The checkbox switches to the asteroid's factory 2 and no msa.
            all(pane, JComboBox.class).get(0).setSelectedIndex(1);
            assertEquals(List.of(4, 1), List.of(spinners.get(0).getValue(), spinners.get(1).getValue()));
            all(pane, JCheckBox.class).get(0).setSelected(true);
            assertEquals(List.of(2, 0), List.of(spinners.get(0).getValue(), spinners.get(1).getValue()));
            // Unchecked again, so the build below uses the planet's buildings.
            all(pane, JCheckBox.class).get(0).setSelected(false);
            return null;
        });
        edit(table, "smallFighter", 1, 10);
        onEdt(() -> {
            int fighter = row(table, "smallFighter");
            // 6,400,000 / 3 ms per fighter, / (factory 4 * 2^msa 1), times 10, rounded up to seconds
            assertEquals(List.of("00:44:27", "", f(40000), f(20000), f(1000), "1", "61"), cells(table, fighter));
            // The second to last row sums all planned entries; here it equals the single fighter
            // row.
            assertEquals(List.of("00:44:27", "", f(40000), f(20000), f(1000), "1", "61"), cells(table, table.getRowCount() - 2));
            assertFalse(table.getValueAt(table.getRowCount() - 1, 4).toString().isEmpty());
            return null;
        });
    }

    @Test
    void fleetBuilderAppliesReductionEngineerDefenseBonusAndDomeCap() throws Exception {
        start(FLEET);
        JTable table = table(3, -1);
        Container pane = pane(3);
        onEdt(() -> {
            all(pane, JComboBox.class).get(0).setSelectedIndex(1);
            // The second combo at index 2 turns the engineer on, and the third sets reduction
            // factor 2.
            all(pane, JComboBox.class).get(1).setSelectedIndex(2);
            all(pane, JComboBox.class).get(2).setSelectedIndex(1);
            return null;
        });
        edit(table, "smallFighter", 1, 10);
        edit(table, "mortar", 1, 3);
        edit(table, "smallShieldDome", 1, 5);
        edit(table, "largeShieldDome", 1, 3);
        onEdt(() -> {
            // 10 % off the cost, engineer plus 0.8 and reduction factor 2 on the time; points unchanged
            assertEquals(List.of("01:11:07", "", f(36000), f(18000), "900", "1", "61"), cells(table, row(table, "smallFighter")));
            // defense: 7 % off for miner 2, no engineer and no reduction factor on the time
            assertEquals(List.of("00:06:15", f(5580), "", "", "", "1", "6"), cells(table, row(table, "mortar")));
            // Shield domes are capped at one each, although 5 and 3 were entered.
            assertEquals(1L, table.getValueAt(row(table, "smallShieldDome"), 1));
            assertEquals(1L, table.getValueAt(row(table, "largeShieldDome"), 1));
            JComboBox<?> reduction = all(pane, JComboBox.class).get(2);
            // Setting the second combo back to 0 resets and disables the reduction combo, and the
            // fighter row returns to its plain values.
            all(pane, JComboBox.class).get(1).setSelectedIndex(0);
            assertEquals(0, reduction.getSelectedIndex());
            assertFalse(reduction.isEnabled());
            assertEquals(List.of("00:44:27", "", f(40000), f(20000), f(1000), "1", "61"), cells(table, row(table, "smallFighter")));
            return null;
        });
    }

    /** Selects the Fleet tab and sub-tab {@code tab}, and returns that sub-pane. */
    Container pane(int tab) throws Exception {
        return onEdt(() -> {
            // The first JTabbedPane inside the fleet pane, in tree order, is the strip of
            // sub-tabs.
            JTabbedPane fleet = all(selectTab(frame, FleetPane.class), JTabbedPane.class).get(0);
            fleet.setSelectedIndex(tab);
            return (Container) fleet.getSelectedComponent();
        });
    }

    /** The table of sub-tab {@code tab}; for ships and defense, of the planet (0) or asteroid (1) tab. */
    JTable table(int tab, int astro) throws Exception {
        Container pane = pane(tab);
        return onEdt(() -> {
            Container c = pane;
            if (astro >= 0) {
                // The first JTabbedPane inside a ships or defense sub-pane switches between the
                // planet and asteroid views.
                JTabbedPane kind = all(pane, JTabbedPane.class).get(0);
                kind.setSelectedIndex(astro);
                c = (Container) kind.getSelectedComponent();
            }
            return all(c, JTable.class).get(0);
        });
    }

    /** Types the count into a cell through the table's spinner editor. */
    void edit(JTable table, String name, int column, long value) throws Exception {
        onEdt(() -> {
            // Starting the edit creates the spinner editor. stopCellEditing then commits the
            // value, and its result is returned only to fit Callable.
            table.editCellAt(row(table, name), column);
            ((JSpinner) table.getEditorComponent()).setValue(value);
            return table.getCellEditor().stopCellEditing();
        });
    }

    /** Opens the import box by a click on the first planet's column header, pastes the text and presses OK. */
    static void paste(JTable table, Class<? extends JDialog> type, String text) throws Exception {
        JTableHeader header = onEdt(table::getTableHeader);
        // Column 1 is the first planet. The click is dispatched in the middle of its header, 5
        // pixels from the top.
        int x = onEdt(() -> (int) header.getHeaderRect(1).getCenterX());
        // The box is modal, so the click goes through showing, which waits for the dialog.
        JDialog box = showing(type, () -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, x, 5, 1, false, MouseEvent.BUTTON1)));
        onEdt(() -> {
            all(box, JTextArea.class).get(0).setText(text);
            // The default button is the box's OK; pressing it imports the text and closes the box.
            box.getRootPane().getDefaultButton().doClick();
            return null;
        });
    }

    List<Long> counts(JTable table, String... names) throws Exception {
        // Column 1 is the first planet, or the account's own column in the tactical table.
        return counts(table, 1, names);
    }

    List<Long> counts(JTable table, int column, String... names) throws Exception {
        return onEdt(() -> {
            List<Long> rv = new ArrayList<Long>();
            for (String name : names) {
                // The cast expects the table's count cells to hold Long values.
                rv.add((Long) table.getValueAt(row(table, name), column));
            }
            return rv;
        });
    }

    /** The fleet builder cells from build time to points. */
    static List<Object> cells(JTable table, int row) {
        List<Object> rv = new ArrayList<Object>();
        // Starts at column 2, leaving out the name and the count.
        for (int column = 2; column < table.getColumnCount(); column++) {
            rv.add(table.getValueAt(row, column));
        }
        return rv;
    }

    int row(JTable table, String name) {
        for (int row = 0; row < table.getRowCount(); row++) {
            // Column 0 shows the translated name, so the key is translated before comparing; a
            // missing row throws AssertionError.
            if (table.getValueAt(row, 0).equals(frame.getConfigData().getI18nText(name))) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    static String f(long value) {
        // Uses the table's own formatter, so the expected numbers match the cell texts exactly.
        return TotalPointDisplay.format(value);
    }

}
