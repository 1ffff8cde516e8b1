/*
 * Checks the arithmetic behind the Resources tab against formulas written out in the tests. The
 * MINER account has speed, specialization, resource bonuses, mining research and two planets, one
 * of them without a power plant. grow gives the level curve that each expected production or
 * energy figure is built from. The tests use ResourcePaneTest's helpers to open a snapshot pane,
 * set the header and offer stock, then read the production and trade tables back.
 */
package norrezo.resources;

import static norrezo.resources.ResourcePaneTest.cell;
import static norrezo.resources.ResourcePaneTest.newTab;
import static norrezo.resources.ResourcePaneTest.offerInFlight;
import static norrezo.resources.ResourcePaneTest.setHeader;
import static norrezo.resources.ResourcePaneTest.snapshot;
import static norrezo.resources.ResourcePaneTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import norrezo.FrameTestSupport;
import norrezo.components.Version;
import norrezo.table.StockpileTableModel;
import norrezo.table.TradeTableModel;

/**
 * The rules the Resources tab rests on: production, the projected stock and the trade amounts.
 */
class ResourceRulesTest extends FrameTestSupport {

    /** Speed 2, miner 2 (+6 %), iron bonus 3 %, spice bonus 6 %, mining 5 (+10 %). */
    static final String MINER = "<Account name=\"miner\" default=\"true\" version=\"retro\" language=\"english\" speed=\"2.0\""
            + " fleetspeed=\"1.0\" speedup=\"1.0\" miner=\"2\" bonusIron=\"3\" bonusSpice=\"6\"><Technology><EcoTech mining=\"5\" energy=\"0\"/>"
            + "<DriveTech drive=\"0\" rocket=\"0\" diffusion=\"0\" warp=\"0\"/><WeaponTech weapons=\"0\" shields=\"0\" structure=\"0\"/>"
            + "<OtherTech espionage=\"0\"/></Technology><MyPlanets>"
            + "<Planet name=\"Mine\" galaxy=\"1\" system=\"1\" planet=\"1\" size=\"163\" astroSize=\"0\" mine=\"true\">"
            + "<Buildings ironMine=\"10\" kryptoniteMine=\"4\" spiceMine=\"5\" fusionPlant=\"15\" ironStorage=\"1\"/></Planet>"
            + "<Planet name=\"Dark\" galaxy=\"1\" system=\"2\" planet=\"3\" size=\"100\" astroSize=\"0\" mine=\"true\">"
            + "<Buildings kryptoniteMine=\"4\"/></Planet></MyPlanets></Account>";

    /**
     * Example: grow(24, 10) = 24·10·1.15^10 ≈ 240·4.046 ≈ 971.
     */
    static double grow(double base, int level) {
        return base * level * Math.pow(1.15, level);
    }

    @Test
    void productionFollowsLevelsTemperatureResearchSpecializationBonusAndHeader() throws Exception {
        start(MINER);
        // The first planet's temperature under retro rules lowers the spice base, so it is read
        // before the pane exists.
        int temperature = frame.getConfigData().getMyPlanets().get(0).getTemperature(Version.retro);
        onEdt(() -> {
            ResourcePane pane = newTab(frame);
            // Iron 1.19 = 1 + 0.06 miner + 0.03 bonus + 0.10 mining, doubled by speed 2. Metal is
            // 0 because there is no metal mine.
            assertEquals(2 * 1.19 * grow(24, 10), cell(pane, 0, 1), 0.5);
            assertEquals(0, cell(pane, 0, 2));
            // Kryptonite has no resource bonus (1.16) and spice has +6 % (1.22).
            assertEquals(2 * 1.16 * grow(12.25, 4), cell(pane, 0, 3), 0.5);
            assertEquals(2 * 1.22 * grow(6 - temperature / 80.0, 5), cell(pane, 0, 4), 0.5);
            // Energy is the fusion plant's output less each mine's use, with no speed or bonus
            // factor.
            assertEquals(grow(10, 15) - grow(4, 10) - grow(4.5, 4) - grow(8, 5), cell(pane, 0, 5), 0.5);
            // no power plant: the mine stands still
            assertEquals(0, cell(pane, 1, 3));
            // Without production the Dark planet's energy is only the minus of its kryptonite
            // mine's use.
            assertEquals(-grow(4.5, 4), cell(pane, 1, 5), 0.5);

            setHeader(frame, 3, 4, 2);
            // The header adds 16 points (1.19 to 1.35) and multiplies by its factor 3 on top of
            // speed 2.
            assertEquals(2 * 3 * 1.35 * grow(24, 10), cell(pane, 0, 1), 0.5);
            ((JComboBox<?>) all(pane, JComboBox.class).get(0)).setSelectedIndex(2); // per day
            assertEquals(24 * 2 * 3 * 1.35 * grow(24, 10), cell(pane, 0, 1), 0.5);
            // The per-day cell is divided by 24 to get back to hourly, where kryptonite goes from
            // 1.16 to 1.32.
            assertEquals(2 * 3 * 1.32 * grow(12.25, 4), cell(pane, 0, 3) / 24.0, 0.5);
            return null;
        });
    }

    @Test
    void stockIsProjectedToNowAndCappedByStorage() throws Exception {
        start(MINER);
        onEdt(() -> {
            ResourcePane pane = newTab(frame);
            // Stock is projected two hours past the snapshot.
            snapshot(pane, System.currentTimeMillis() - 2 * 3600000L);
            JTable stockpile = table(pane, StockpileTableModel.class);
            stockpile.setValueAt("197000", 1, 1);
            stockpile.setValueAt("150000", 1, 5);
            stockpile.setValueAt("1000", 1, 7);
            stockpile.setValueAt("5000", 2, 5);
            // 197000 iron plus two hours of production would pass 200000, so the projection stops
            // at the level-1 cap.
            assertEquals(200000, cell(pane, 0, 6)); // iron storage level 1
            assertEquals(150000, cell(pane, 0, 8)); // above the storage: production stops
            // Spice adds two hours of its hourly production from column 4, within 2 for rounding.
            assertEquals(1000 + 2 * cell(pane, 0, 4), cell(pane, 0, 9), 2);
            assertEquals(5000, cell(pane, 1, 8));
            // Row 2 sums both planets: 150000 + 5000.
            assertEquals(155000, cell(pane, 2, 8)); // on planets
            return null;
        });
    }

    @Test
    void tradeByQuantitySplitsTheValueByPercentAndLocks() throws Exception {
        start(MINER);
        onEdt(() -> {
            ResourcePane pane = newTab(frame);
            offerInFlight(pane, 12000);
            JTable trade = table(pane, TradeTableModel.class);
            // 12000 iron at 12 a unit are 1000 units, split 34/33/33 % so that the three outputs
            // make 100.
            assertEquals(34, trade.getValueAt(1, 1));
            assertEquals(33, trade.getValueAt(3, 1));
            assertValue(trade, 3, 1000);
            assertEquals(1.2, amount(trade, 1, 7) / amount(trade, 1, 3), 0.001);
            // The rate columns price outputs differently: column 7 gives 1.2 times column 3, and
            // column 5 gives 0.8 times.
            assertEquals(0.8, amount(trade, 3, 5) / amount(trade, 3, 3), 0.001);

            // With metal locked at 34, kryptonite's 50 leaves 16 for spice, so the total stays
            // 100.
            trade.setValueAt(Boolean.TRUE, 1, 2); // lock metal
            trade.setValueAt(50, 2, 1);
            assertEquals(34, trade.getValueAt(1, 1));
            assertEquals(16, trade.getValueAt(3, 1));
            assertValue(trade, 3, 1000);
            assertEquals(34.0 / 16, amount(trade, 1, 3) / amount(trade, 3, 3), 0.01);
            return null;
        });
    }

    /** The outputs of a rate column are worth what was offered (iron 12, metal 5, kryptonite 6, spice 2 a unit). */
    static void assertValue(JTable trade, int column, double units) {
        // Each output divided by its unit value, summed, must return the offered units within 1.
        assertEquals(units, amount(trade, 1, column) / 5 + amount(trade, 2, column) / 6 + amount(trade, 3, column) / 2, 1);
    }

    static double amount(JTable trade, int row, int column) {
        // \D also strips separators and minus signs, so amounts read as whole non-negative
        // numbers.
        return Long.parseLong(trade.getValueAt(row, column).toString().replaceAll("\\D", ""));
    }
}
