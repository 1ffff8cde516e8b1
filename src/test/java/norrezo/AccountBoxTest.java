/*
 * Drives the account dialog, its specialization and production bonus boxes, the Account menu and
 * the look and feel menu through a real frame. Each test starts the frame with an account
 * configuration, acts on the event thread with onEdt, then checks ConfigData. Tests that restart
 * dispose the frame first, so the next start reads what was stored. The helpers find components by
 * type and text, and click sends a mouse event straight to the table's listeners.
 */
package norrezo;

import static norrezo.table.AccountTableModel.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import norrezo.components.LaFStyle;
import norrezo.components.ProductionBonusBox;
import norrezo.components.SpecializationBox;
import norrezo.components.Version;
import norrezo.table.AccountTableModel;

class AccountBoxTest extends FrameTestSupport {

    /**
     * Appended to ACCOUNT to give the frame a second, non-default account that uses the nexus
     * version.
     */
    private static final String OTHER = "<Account name=\"other\" default=\"false\" version=\"nexus\" language=\"english\"/>";

    /**
     * AbstractButton covers plain buttons and menu items alike, so the same search finds both.
     */
    static AbstractButton button(Container root, String text) {
        return button(root, AbstractButton.class, text);
    }

    /**
     * Menus are matched by exact text; a missing menu fails the test with its name.
     */
    private JMenu menu(String text) {
        for (JMenu m : all(frame.getJMenuBar(), JMenu.class)) {
            if (text.equals(m.getText())) {
                return m;
            }
        }
        throw new AssertionError("no menu " + text);
    }

    private AccountBox openBox() throws Exception {
        // The action clicks the Manage accounts item of the Account menu, and the dialog it opens
        // is returned.
        return showing(AccountBox.class, () -> button(menu("Account"), "Manage accounts...").doClick());
    }

    private static JTable table(AccountBox box) {
        // The dialog is taken to hold the account table as its first JTable.
        return all(box.getContentPane(), JTable.class).get(0);
    }

    /** A left click on a cell, as the mouse gives it to the table's listeners. */
    private static void click(JTable table, int row, int column) {
        // Two pixels inside the cell's top left corner, so the table's point lookup resolves to
        // this row and column.
        Rectangle r = table.getCellRect(row, column, true);
        MouseEvent e = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false,
                MouseEvent.BUTTON1);
        // The listeners are called directly on the current thread, so the click is handled before
        // the next line runs, with no event queue or robot involved.
        for (java.awt.event.MouseListener l : table.getMouseListeners()) {
            l.mouseClicked(e);
        }
    }

    @Test
    void newUserGetsTheDialogAndTheAccountsSurviveARestart() throws Exception {
        // Starting with no configuration brings up the account dialog by itself, so the action
        // passed to showing is empty.
        start(null);
        AccountBox box = showing(AccountBox.class, () -> { });
        onEdt(() -> {
            JTable table = table(box);
            AccountTableModel model = (AccountTableModel) table.getModel();
            // Three new rows, filled below at row indices 0, 1 and 2.
            for (int i = 0; i < 3; i++) {
                button(box, "Add").doClick();
            }
            model.setValueAt("main", 0, NAME);
            model.setValueAt("second", 1, NAME);
            // a name that another row has: Delete removes the selected row alone
            model.setValueAt("second", 2, NAME);
            // The speed is set on row 1, "second", and checked after the restart.
            model.setValueAt(2.0, 1, SPEED);
            // Up on row 1 swaps it with row 0, giving second, main, second; the selected row 2
            // then holds the duplicate, and Delete leaves two accounts.
            click(table, 1, UP);
            table.setRowSelectionInterval(2, 2);
            button(box, "Delete").doClick();
            button(box, "OK").doClick();
            return null;
        });
        ConfigData cd = frame.getConfigData();
        assertEquals(2, cd.getAccounts().size());
        // Without a default the first row becomes the default and so the active account.
        assertEquals("second", cd.getActiveAccount().getId());
        assertTrue(onEdt(() -> button(menu("Account"), "second").isSelected()));
        // The frame is disposed before the second start, which must find the accounts that OK
        // stored.
        onEdt(() -> { frame.dispose(); return null; });

        start(null);
        cd = frame.getConfigData();
        assertEquals("second", cd.getAccounts().get(0).getId());
        assertEquals("main", cd.getAccounts().get(1).getId());
        // The active account after the restart is the first row, "second", carrying the 2.0 speed
        // set on it.
        assertEquals(2.0, cd.getActiveAccount().getSpeedFactor());
        assertTrue(cd.getActiveAccount().isDefault());
    }

    @Test
    void specializationIsSetThroughItsBox() throws Exception {
        start(ACCOUNT);
        AccountBox box = openBox();
        JTable table = table(box);
        // Starting an edit on the specialization cell opens its own box instead of an inline
        // editor.
        SpecializationBox spec = showing(SpecializationBox.class, () -> table.editCellAt(0, SPECIALIZATION));
        onEdt(() -> {
            List<JSpinner> spinners = all(spec.getContentPane(), JSpinner.class);
            // Spinner 0 sets the miner level to 3 and spinner 2 the researcher level to 1; spinner
            // 1 stays untouched, so fleeter stays 0.
            spinners.get(0).setValue(3);
            spinners.get(2).setValue(1);
            button(spec, "OK").doClick();
            button(box, "OK").doClick();
            return null;
        });
        Account account = frame.getConfigData().getActiveAccount();
        assertEquals(3, account.getSpecialization().getMiner());
        assertEquals(0, account.getSpecialization().getFleeter());
        assertEquals(1, account.getSpecialization().getResearcher());
    }

    @Test
    void productionBonusIsSetThroughItsBoxAndCancelDropsIt() throws Exception {
        start(ACCOUNT);
        // Cancel runs first, so the OK pass also shows that nothing from the cancelled pass
        // remained.
        for (String close : new String[] { "Cancel", "OK" }) {
            AccountBox box = openBox();
            JTable table = table(box);
            ProductionBonusBox bonus = showing(ProductionBonusBox.class, () -> table.editCellAt(0, PRODUCTIONBONUS));
            onEdt(() -> {
                List<JSpinner> spinners = all(bonus.getContentPane(), JSpinner.class);
                // Spinner 1 is the metal bonus and spinner 4 the energy bonus, as the checks below
                // read them.
                spinners.get(1).setValue(9);
                spinners.get(4).setValue(15);
                button(bonus, "OK").doClick();
                // The bonus box writes into the table model's row at once; only the account
                // dialog's close decides whether the account keeps it.
                assertEquals(9, ((AccountTableModel) table.getModel()).getData().get(0).getProductionBonus().getMetal());
                button(box, close).doClick();
                return null;
            });
            Account account = frame.getConfigData().getActiveAccount();
            // After Cancel the account still has 0; after OK it has 9 metal and 15 energy.
            assertEquals(close.equals("OK") ? 9 : 0, account.getProductionBonus().getMetal());
            assertEquals(close.equals("OK") ? 15 : 0, account.getProductionBonus().getEnergy());
        }
    }

    @Test
    void accountMenuSwitchesTheActiveAccount() throws Exception {
        start(ACCOUNT + OTHER);
        onEdt(() -> {
            button(menu("Account"), "other").doClick();
            return null;
        });
        ConfigData cd = frame.getConfigData();
        assertEquals("other", cd.getActiveAccount().getId());
        // Switching accounts also switches the configuration's game version to that account's
        // version.
        assertEquals(Version.nexus, cd.getVersion());
        // The window title ends with the active account's id.
        assertTrue(onEdt(frame::getTitle).endsWith("other"));
        assertTrue(onEdt(() -> button(menu("Account"), "other").isSelected()));
        assertFalse(onEdt(() -> button(menu("Account"), "demo").isSelected()));
        // The default account, active at the next start, changes only through the dialog.
        assertTrue(cd.lookupAccount("demo").isDefault());
    }

    @Test
    void lookAndFeelRestylesTheWindowAndIsKept() throws Exception {
        // The finally block puts back the default look and feel, since UIManager state outlives
        // this test.
        try {
            start(ACCOUNT);
            choose("Nimbus");
            assertEquals(LaFStyle.nimbus.getClassName(), UIManager.getLookAndFeel().getClass().getName());
            // Nimbus is built on Synth, so the tabbed pane's UI class name shows that the window
            // was restyled.
            assertTrue(onEdt(() -> frame.getTabbedPane().getUI().getClass().getName()).contains("Synth"));
            // Saved while Nimbus is the current style; the restart below expects to read it back.
            frame.getConfigData().saveConfigData();
            // Back to the default look, so only the restart can bring Nimbus back.
            choose("Default");
            onEdt(() -> { frame.dispose(); return null; });
            start(null);
            assertEquals(LaFStyle.nimbus, frame.getConfigData().getCurrentStyle());
            assertTrue(onEdt(() -> button(menu("Look and feel"), "Nimbus").isSelected()));
            assertEquals(LaFStyle.nimbus.getClassName(), UIManager.getLookAndFeel().getClass().getName());
            choose("Default");
        } finally {
            // Runs even when an assertion fails, so a failed run leaves no Nimbus behind for later
            // tests.
            MainFrame.setStyle(LaFStyle.defaultLaF);
        }
    }

    /**
     * Clicks a look and feel menu item on the event thread and waits for it.
     */
    private void choose(String style) throws Exception {
        onEdt(() -> {
            button(menu("Look and feel"), style).doClick();
            return null;
        });
    }

    @Test
    void tableRulesForDefaultVersionImportsAndOrder() throws Exception {
        // Row 0 is the retro account "demo" from ACCOUNT and row 1 is "other".
        start(ACCOUNT + OTHER);
        AccountBox box = openBox();
        onEdt(() -> {
            JTable table = table(box);
            AccountTableModel model = (AccountTableModel) table.getModel();
            // One default only.
            model.setValueAt(true, 1, DEFAULT);
            assertFalse(model.getData().get(0).isDefault());
            assertTrue(model.hasDefault());
            // The two import permissions exclude each other.
            model.setValueAt(true, 0, IMPORT_SPY_REPORTS);
            assertFalse(model.getData().get(0).isMayImportPlanetaryOverview());
            model.setValueAt(true, 0, IMPORT_PLANETS);
            assertFalse(model.getData().get(0).isMayImportSpyReports());
            // The version decides which cells can be edited; editing a version keeps it unless changed.
            assertFalse(model.isCellEditable(0, SPECTRAL));
            table.editCellAt(0, VERSION);
            // Stopping an edit with no choice made keeps row 0 at retro.
            table.getCellEditor().stopCellEditing();
            assertEquals(Version.retro, model.getData().get(0).getVersion());
            table.editCellAt(1, VERSION);
            ((JComboBox<?>) table.getEditorComponent()).setSelectedIndex(Version.v20.ordinal());
            assertEquals(Version.v20, model.getData().get(1).getVersion());
            // The v20 account on row 1 locks these five columns, while retro on row 0 leaves them
            // editable.
            for (int column : new int[] { SPECIALIZATION, PRODUCTIONBONUS, OUTPOST, IMPORT_PLANETS, IMPORT_SPY_REPORTS }) {
                assertFalse(model.isCellEditable(1, column));
                assertTrue(model.isCellEditable(0, column));
            }
            // The version column takes an EnumWrapper; genesis makes SPECTRAL editable on row 0.
            model.setValueAt(new norrezo.components.EnumWrapper<Version>(frame.getConfigData(), Version.genesis), 0, VERSION);
            assertTrue(model.isCellEditable(0, SPECTRAL));
            // Arrows: up on the first row and down on the last do nothing; down swaps.
            click(table, 0, UP);
            // Row 1 is the last row, so Down does nothing and "demo" stays first.
            click(table, 1, DOWN);
            assertEquals("demo", model.getData().get(0).getId());
            click(table, 0, DOWN);
            assertEquals("other", model.getData().get(0).getId());
            // After the swap the selection follows the moved row to index 1.
            assertEquals(1, table.getSelectedRow());
            return null;
        });
    }
}
