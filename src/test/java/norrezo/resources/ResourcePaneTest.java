/*
 * Exercises the Resources tab through its Swing components. Pressing New adds a snapshot pane to
 * the summary's tabbed pane, and that tab's title is the snapshot time. Each pane holds a
 * stockpile table, a production table with a DefaultTableModel, and a trade table. The static
 * helpers find these tables by model class, enter stock, click row labels and set the header, and
 * ResourceRulesTest reuses them. Each test starts a frame for an account, acts inside onEdt and
 * reads the recomputed tables back. Dialogs such as the import boxes and the file chooser are
 * caught with showing while a button is pressed.
 */
package norrezo.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import norrezo.FrameTestSupport;
import norrezo.MainFrame;
import norrezo.components.TotalPointDisplay;
import norrezo.table.StockpileTableModel;
import norrezo.table.TradeTableModel;

/**
 * The Resources tab as the program builds it: snapshot tabs, stock, imports, header settings,
 * trade, save and load.
 */
class ResourcePaneTest extends FrameTestSupport {

    /**
     * Tab titles are written and parsed with this pattern, so a snapshot time is only exact to the
     * second.
     */
    static final SimpleDateFormat TITLE = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    /** Selects the Resources tab. */
    static ResourceSummaryPane summary(MainFrame frame) {
        return selectTab(frame, ResourceSummaryPane.class);
    }

    /** Presses New on the Resources tab. */
    static ResourcePane newTab(MainFrame frame) {
        ResourceSummaryPane summary = summary(frame);
        button(summary, JButton.class, "New").doClick();
        // The new pane is read as the selected tab, which relies on New selecting the tab it adds.
        return (ResourcePane) summary.getTabbedPane().getSelectedComponent();
    }

    static JTable table(ResourcePane pane, Class<?> model) {
        // Takes the first JTable whose model is an instance of the class. get() throws if no table
        // matches.
        return all(pane, JTable.class).stream().filter(t -> model.isInstance(t.getModel())).findFirst().get();
    }

    /** A cell of the production table as a number. */
    static long cell(ResourcePane pane, int row, int column) {
        Object value = table(pane, DefaultTableModel.class).getValueAt(row, column);
        // Keeps only digits and minus signs, so grouped text such as 12.345 reads as 12345 and -5
        // keeps its sign.
        return Long.parseLong(value.toString().replaceAll("[^\\d-]", ""));
    }

    /** Sets the snapshot time, which is the tab title. */
    static void snapshot(ResourcePane pane, long millis) {
        // The pane's parent is its JTabbedPane, and the title written here is the time that stock
        // is projected from.
        JTabbedPane tabs = (JTabbedPane) pane.getParent();
        tabs.setTitleAt(tabs.indexOfComponent(pane), TITLE.format(new Date(millis)));
    }

    static void clickLabel(JTable table, int row) {
        Rectangle r = table.getCellRect(row, 0, false);
        // Clicks 2 pixels inside the label cell (column 0) of the row. The tests show that this
        // toggles every checkbox in that row.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false,
                MouseEvent.BUTTON1));
    }

    /** Offers only the given stock in flight: the other rows are switched off, the in-flight row on. */
    static void offerInFlight(ResourcePane pane, long... stock) {
        JTable stockpile = table(pane, StockpileTableModel.class);
        // The in-flight row 0 starts unchecked and the others start checked, so clicking every
        // label turns row 0 on and the rest off.
        for (int row = 0; row < stockpile.getRowCount(); row++) {
            clickLabel(stockpile, row);
        }
        for (int i = 0; i < stock.length; i++) {
            // Amounts go to the odd columns 1, 3, 5, 7 (iron, metal, kryptonite, spice), each
            // followed by its checkbox column.
            stockpile.setValueAt(Long.toString(stock[i]), 0, 2 * i + 1);
        }
    }

    /** Sets the header of the Resources tab and ticks commander plus. */
    static void setHeader(MainFrame frame, int factor, int mentor, int alliance) {
        ResourceSummaryPane summary = summary(frame);
        List<JSpinner> spinners = new ArrayList<JSpinner>();
        // Only spinners and check boxes outside every ResourcePane belong to the header. They are
        // taken in component order as factor, mentor and alliance.
        for (JSpinner s : all(summary, JSpinner.class)) {
            if (SwingUtilities.getAncestorOfClass(ResourcePane.class, s) == null) {
                spinners.add(s);
            }
        }
        spinners.get(0).setValue(factor);
        spinners.get(1).setValue(mentor);
        spinners.get(2).setValue(alliance);
        // doClick toggles the commander plus box, so calling setHeader twice would untick it
        // again.
        all(summary, JCheckBox.class).stream().filter(c -> SwingUtilities.getAncestorOfClass(ResourcePane.class, c) == null)
                .findFirst().get().doClick();
    }

    static String format(long value) {
        return TotalPointDisplay.format(value);
    }

    @Test
    void newOpensASnapshotTabTitledWithNow() throws Exception {
        start(ACCOUNT);
        String title = onEdt(() -> {
            ResourcePane pane = newTab(frame);
            return ((JTabbedPane) pane.getParent()).getTitleAt(0);
        });
        // The title must parse with TITLE and lie within a minute of now, and the title itself
        // serves as the failure message.
        assertTrue(Math.abs(TITLE.parse(title).getTime() - System.currentTimeMillis()) < 60000, title);
    }

    @Test
    void stockIsEnteredAndTheCheckedValuesCount() throws Exception {
        start(ACCOUNT);
        onEdt(() -> {
            ResourcePane pane = newTab(frame);
            JTable stockpile = table(pane, StockpileTableModel.class);
            // A snapshot an hour in the future leaves no elapsed time, so the projected stock
            // equals the stock entered.
            snapshot(pane, System.currentTimeMillis() + 3600000L); // no production yet
            // Stockpile columns pair each amount with its checkbox: iron 1/2, metal 3/4,
            // kryptonite 5/6, spice 7/8. Production columns 6 to 9 show the same four stocks.
            stockpile.setValueAt("12.345", 1, 1);
            stockpile.setValueAt("700", 3, 7);
            stockpile.setValueAt("50", 0, 3);
            assertEquals(format(12345), stockpile.getValueAt(1, 1));
            // rows 3, 4 and 5 of the production table: on planets, in flight, total
            assertEquals(12345, cell(pane, 3, 6));
            assertEquals(700, cell(pane, 3, 9));
            assertEquals(0, cell(pane, 4, 7)); // in flight starts unchecked

            // Unchecking an amount shows "-" and drops it from the sums.
            stockpile.setValueAt(Boolean.FALSE, 1, 2);
            assertEquals("-", stockpile.getValueAt(1, 1));
            assertEquals(0, cell(pane, 3, 6));

            clickLabel(stockpile, 0); // the label toggles the whole row
            assertEquals(Boolean.TRUE, stockpile.getValueAt(0, 8));
            // Row 0 is the in-flight row, so its 50 metal appear in rows 4 and 5 but not in row 3.
            assertEquals(50, cell(pane, 4, 7));
            assertEquals(50, cell(pane, 5, 7));
            // Row 3 starts checked, so clicking its label unchecks the whole row.
            clickLabel(stockpile, 3);
            assertEquals("-", stockpile.getValueAt(3, 7));
            assertEquals(0, cell(pane, 3, 9));
            return null;
        });
    }

    @Test
    void resourceBoxImportsAPastedSpyReportAndJson() throws Exception {
        start(ACCOUNT);
        ResourcePane pane = onEdt(() -> newTab(frame));
        onEdt(() -> {
            // Time 0 makes it visible when the import moves the title to now.
            snapshot(pane, 0L);
            return null;
        });
        JButton importButton = onEdt(() -> button(pane, JButton.class, "Import"));
        ResourceBox box = showing(ResourceBox.class, importButton::doClick);
        onEdt(() -> {
            // The report names 1:2:3, the colony's position, so its numbers fill stock row 2, and
            // 1.000 reads as 1000.
            all(box.getContentPane(), JTextArea.class).get(0).setText("Spy report of Colony [1:2:3]\nResources\nIron Metal Kryptonite Spice Energy\n1.000 2.000 3.000 4.000 -5\n");
            button(box.getContentPane(), JButton.class, "OK").doClick();
            StockpileTableModel model = (StockpileTableModel) table(pane, StockpileTableModel.class).getModel();
            assertEquals(format(1000), model.getValueAt(2, 1));
            assertEquals(format(4000), model.getValueAt(2, 7));
            // The pasted report gives no time, and the title becomes the moment of the import.
            String title = ((JTabbedPane) pane.getParent()).getTitleAt(0);
            assertTrue(Math.abs(TITLE.parse(title).getTime() - System.currentTimeMillis()) < 60000, title);
            return null;
        });

        ResourceBox json = showing(ResourceBox.class, importButton::doClick);
        onEdt(() -> {
            // Home's resources fill row 1, its asteroid fills row 3, onMission fills the in-flight
            // row 0, and info.ts becomes the tab title.
            all(json.getContentPane(), JTextArea.class).get(0).setText("{\"info\":{\"type\":\"planet-overview\",\"ts\":1700000000000},"
                    + "\"planets\":[{\"coords\":\"[1:1:1]\",\"name\":\"Home\",\"type\":\"normal\",\"resources\":[120000,80000,40000,15000],"
                    + "\"astro\":{\"coords\":\"[1:1:1]\",\"name\":\"Home\",\"type\":\"MOON\",\"resources\":[1000,500,200,100]}}],"
                    + "\"resources\":{\"onPlanet\":[0,0,0,0],\"onMission\":[10,20,30,40],\"overall\":[0,0,0,0]}}");
            button(json.getContentPane(), JButton.class, "OK").doClick();
            JTable stockpile = table(pane, StockpileTableModel.class);
            assertEquals(format(120000), stockpile.getValueAt(1, 1));
            assertEquals(format(15000), stockpile.getValueAt(1, 7));
            assertEquals(format(200), stockpile.getValueAt(3, 5));
            // Row 0 is still unchecked and would show "-", so its label is clicked before the
            // in-flight spice is read.
            clickLabel(stockpile, 0);
            assertEquals(format(40), stockpile.getValueAt(0, 7));
            assertEquals(TITLE.format(new Date(1700000000000L)), ((JTabbedPane) pane.getParent()).getTitleAt(0));
            return null;
        });

        // a v20 report goes to the row of its planet, below the in-flight row
        onEdt(() -> {
            frame.dispose();
            return null;
        });
        // A fresh frame with two asteroid-free planets makes the stock rows 0 in flight, 1 Alpha
        // and 2 Beta.
        start("<Account name=\"demo20\" default=\"true\" version=\"v20\" language=\"english\" time=\"0\" galaxytime=\"0\"><MyPlanets>"
                + "<Planet name=\"Alpha\" galaxy=\"1\" system=\"1\" planet=\"1\" size=\"163\" astroSize=\"0\" mine=\"true\"/>"
                + "<Planet name=\"Beta\" galaxy=\"1\" system=\"2\" planet=\"3\" size=\"120\" astroSize=\"0\" mine=\"true\"/>"
                + "</MyPlanets></Account>");
        ResourcePane pane20 = onEdt(() -> newTab(frame));
        ResourceBox v20 = showing(ResourceBox.class, onEdt(() -> button(pane20, JButton.class, "Import"))::doClick);
        onEdt(() -> {
            all(v20.getContentPane(), JTextArea.class).get(0).setText("Spy report\nBeta => 1:2:3\nIron 1.000\nMetal 2.000\nKryptonite 3.000\nSpice 4.000\n"
                    + "Spy report\nAlpha => 1:1:1\nIron 5.000\nMetal 6.000\nKryptonite 7.000\nSpice 8.000\n");
            button(v20.getContentPane(), JButton.class, "OK").doClick();
            JTable stockpile = table(pane20, StockpileTableModel.class);
            // Beta's report comes first in the paste, yet it fills row 2, because rows follow the
            // planets' order in MyPlanets.
            assertEquals(format(1000), stockpile.getValueAt(2, 1));
            assertEquals(format(4000), stockpile.getValueAt(2, 7));
            // a second report in the same paste fills its own planet's row
            assertEquals(format(5000), stockpile.getValueAt(1, 1));
            assertEquals(format(8000), stockpile.getValueAt(1, 7));
            return null;
        });
    }

    @Test
    void astroResourceBoxFillsTheSelectedRow() throws Exception {
        start(ACCOUNT);
        ResourcePane pane = onEdt(() -> newTab(frame));
        JButton importRow = onEdt(() -> {
            // Import row fills the selected stockpile row, so row 3 is selected before the button
            // is pressed, and home's row 1 stays 0.
            table(pane, StockpileTableModel.class).setRowSelectionInterval(3, 3);
            return button(pane, JButton.class, "Import row");
        });
        AstroResourceBox box = showing(AstroResourceBox.class, importRow::doClick);
        onEdt(() -> {
            all(box.getContentPane(), JTextArea.class).get(0).setText("Iron 1.500\nMetal 600\nKryptonite 70\nSpice 8\nEnergy 5\n");
            button(box.getContentPane(), JButton.class, "OK").doClick();
            JTable stockpile = table(pane, StockpileTableModel.class);
            assertEquals(format(1500), stockpile.getValueAt(3, 1));
            assertEquals(format(600), stockpile.getValueAt(3, 3));
            assertEquals(format(70), stockpile.getValueAt(3, 5));
            assertEquals(format(8), stockpile.getValueAt(3, 7));
            assertEquals(format(0), stockpile.getValueAt(1, 1));
            return null;
        });
    }

    @Test
    void headerSettingsChangeProductionAndProjectedStock() throws Exception {
        start(ACCOUNT);
        onEdt(() -> {
            ResourcePane pane = newTab(frame);
            // Ten hours back, the projected stock in column 8 holds ten hours of kryptonite
            // production, which grows by the same factor as the hourly rate.
            snapshot(pane, System.currentTimeMillis() - 10 * 3600000L);
            long before = cell(pane, 0, 3); // Home kryptonite per hour
            long stockBefore = cell(pane, 0, 8);
            setHeader(frame, 2, 10, 5);
            // mining 5 gives +10 %; now +35 % and twice the amount
            double factor = 2 * 1.35 / 1.10;
            // factor = 2·1.35/1.10 ≈ 2.45. The tolerances absorb rounding, and the stock's is
            // wider because ten hours accumulate.
            assertEquals(before * factor, cell(pane, 0, 3), 2);
            assertEquals(stockBefore * factor, cell(pane, 0, 8), 20);
            return null;
        });
    }

    @Test
    void tradeGivesTheAmountsAtTheThreeRates() throws Exception {
        start(ACCOUNT);
        onEdt(() -> {
            ResourcePane pane = newTab(frame);
            // Only 12000 iron in flight are offered, so iron (row 0) is the input and the other
            // rows are outputs.
            offerInFlight(pane, 12000);
            JTable trade = table(pane, TradeTableModel.class);
            // the user's percentages and locks outlast a refresh that offers the same amounts
            JComboBox<?> unit = all(pane, JComboBox.class).get(0);
            // Metal's 70 % survives the unit change, because the refresh offers the same amounts.
            trade.setValueAt(70, 1, 1);
            unit.setSelectedIndex(0);
            assertEquals(70, trade.getValueAt(1, 1));
            button(pane, JCheckBox.class, "Trade by value").doClick();
            // 12000 iron are worth 1000 units: metal 5, kryptonite 6, spice 2 each
            assertEquals("", trade.getValueAt(0, 3));
            // At the first rate, 1000 units give 1000·5 = 5000 metal.
            assertEquals(format(5000), trade.getValueAt(1, 3));
            assertEquals(format(4000), trade.getValueAt(1, 5));
            assertEquals(format(6000), trade.getValueAt(1, 7));
            assertEquals(format(7200), trade.getValueAt(2, 7));
            assertEquals(format(1), trade.getValueAt(1, 4));
            assertEquals(format(13000), trade.getValueAt(4, 3));
            // Spice's 50 % likewise survives switching the unit back.
            trade.setValueAt(50, 3, 1);
            unit.setSelectedIndex(1);
            assertEquals(50, trade.getValueAt(3, 1));
            return null;
        });
    }

    @Test
    void aSavedTabClosesAndLoadsBack() throws Exception {
        start(ACCOUNT);
        ResourcePane pane = onEdt(() -> newTab(frame));
        JTabbedPane tabs = onEdt(() -> {
            snapshot(pane, 1700000000000L);
            JTable stockpile = table(pane, StockpileTableModel.class);
            stockpile.setValueAt("4.321", 2, 3);
            stockpile.setValueAt(Boolean.FALSE, 3, 4);
            clickLabel(stockpile, 0);
            stockpile.setValueAt("99", 0, 1);
            return (JTabbedPane) pane.getParent();
        });
        // The tab's header component carries the buttons: the first saves and the second closes
        // the tab.
        List<JButton> header = onEdt(() -> all((Container) tabs.getTabComponentAt(0), JButton.class));
        File file = new File(dir.toFile(), "snapshot.stz");
        // The name is chosen without an extension and the file appears as snapshot.stz. The test
        // polls for it up to 100 times 50 ms before asserting.
        choose(header.get(0), new File(dir.toFile(), "snapshot"));
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(file.exists());
        onEdt(() -> {
            header.get(1).doClick();
            assertEquals(0, tabs.getTabCount());
            return null;
        });

        // Load reads the file back into one tab with the same title, the typed stock, the
        // unchecked box and row 0's in-flight value.
        choose(onEdt(() -> button(summary(frame), JButton.class, "Load")), file);
        onEdt(() -> {
            assertEquals(1, tabs.getTabCount());
            assertEquals(TITLE.format(new Date(1700000000000L)), tabs.getTitleAt(0));
            JTable stockpile = table((ResourcePane) tabs.getComponentAt(0), StockpileTableModel.class);
            assertEquals(format(4321), stockpile.getValueAt(2, 3));
            assertEquals(Boolean.FALSE, stockpile.getValueAt(3, 4));
            assertEquals(format(99), stockpile.getValueAt(0, 1));
            return null;
        });
    }

    /** Presses the button and picks the file in the file chooser that opens. */
    static void choose(JButton button, File file) throws Exception {
        // showing returns the dialog that the press opens, and approveSelection acts as the
        // chooser's approve button.
        JDialog dialog = showing(JDialog.class, button::doClick);
        onEdt(() -> {
            JFileChooser chooser = all(dialog.getContentPane(), JFileChooser.class).get(0);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }
}
