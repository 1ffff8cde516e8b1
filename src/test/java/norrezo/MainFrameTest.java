/*
 * Tests start-up, the About dialog and the save-on-exit round trip by driving the real MainFrame
 * through FrameTestSupport. Each test starts from ACCOUNT written to its temporary folder. The
 * exit test then starts a second time with no account text, so the second frame can only see what
 * the first one saved. Menu items are found by their translated texts through menuItem, and labels
 * gathers the label texts of a dialog. Swing state is read and changed inside onEdt so that it
 * happens on the event thread.
 */
package norrezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import norrezo.components.Building;
import norrezo.components.Planet;
import norrezo.components.Research;
import norrezo.components.Ship;

class MainFrameTest extends FrameTestSupport {

    @Test
    void startOpensTheConfiguredAccount() throws Exception {
        // ACCOUNT holds three planets, and start wraps it in a root element with width 900, which
        // the asserts below check.
        MainFrame frame = start(ACCOUNT);
        assertNotNull(frame);
        assertTrue(onEdt(frame::isShowing));
        assertEquals("demo", frame.getConfigData().getActiveAccount().getId());
        assertEquals(3, frame.getConfigData().getPlanets().size());
        assertEquals(900, frame.getWidth());
        assertTrue(onEdt(frame.getDisplay()::isVisible));
    }

    @Test
    void aboutShowsProductVersionAndIdentifier() throws Exception {
        MainFrame frame = start(ACCOUNT);
        // menuItem compares translated texts, so both keys must resolve through getI18nText in the
        // account's language.
        JMenuItem about = onEdt(() -> menuItem(frame, "Menu.help", "Menu.about"));
        // A modal dialog blocks the event thread until it closes, so showing queues the click with
        // invokeLater and then polls until an AboutBox is showing.
        AboutBox box = showing(AboutBox.class, about::doClick);
        List<String> texts = onEdt(() -> labels(box, new ArrayList<String>()));
        assertTrue(texts.contains(AboutBox.getProductName()));
        // Version and identifier are matched only at the end of a label text, so a label may carry
        // other text in front of the value.
        assertTrue(texts.stream().anyMatch(t -> t.endsWith(AboutBox.getVersion())));
        assertTrue(texts.stream().anyMatch(t -> t.endsWith(AboutBox.getIdentifier())));
    }

    @Test
    void exitSavesWhatTheNextStartReads() throws Exception {
        MainFrame frame = start(ACCOUNT);
        // Changes made before exit: a new size, 7 recyclers on Home's own fleet and warp research
        // 4. The second start must read all of them back.
        onEdt(() -> {
            frame.setSize(1000, 750);
            Planet home = frame.getConfigData().getPlanets().get(0);
            // false picks the planet itself; the getStage call with true further down reads the
            // values given under AstroBuildings.
            home.getFleet(false).setCount(Ship.recycler, 7L);
            frame.getConfigData().getMyTech().setTech(Research.warp, 4);
            return null;
        });
        JMenuItem exit = onEdt(() -> menuItem(frame, "Menu.file", "Menu.exit"));
        // Exit ends in System.exit. A SecurityManager that throws from checkExit turns that exit
        // into an exception, so the JVM keeps running after the save.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The SecurityException is caught inside onEdt and thrown again from it, which is
                // what assertThrows expects.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> onEdt(() -> {
                exit.doClick();
                return null;
            }));
        } finally {
            // Restores the earlier manager even when the assertion fails, so later tests run
            // without the exit trap.
            System.setSecurityManager(before);
        }
        assertFalse(frame.isDataServerRunning());

        // A null argument writes no config file, so this frame reads only the file that exit
        // saved.
        MainFrame next = start(null);
        ConfigData configData = next.getConfigData();
        // 1000 comes from setSize before exit, not from the 900 in the written config.
        assertEquals(1000, next.getWidth());
        assertEquals("demo", configData.getActiveAccount().getId());
        Planet home = configData.getPlanets().get(0);
        assertEquals("Home", home.getName());
        assertEquals(7, home.getFleet(false).getCount(Ship.recycler));
        // The small transports were not touched; this shows that existing counts survive next to
        // the added recyclers.
        assertEquals(10, home.getFleet(false).getCount(Ship.smallTransport));
        assertEquals(12, home.getStage(Building.ironMine, false).getLevel());
        assertEquals(2, home.getStage(Building.developmentCenter, true).getLevel());
        assertEquals(4, configData.getMyTech().getTech(Research.warp));
        // The planet marked mine="false" is read back too, so all three planets remain.
        assertEquals(3, configData.getPlanets().size());
    }

    /**
     * Finds the menu whose text equals the translation of menuKey, then an item in it the same
     * way. If either is missing it throws AssertionError with the item key. It reads Swing
     * components and is called inside onEdt.
     */
    static JMenuItem menuItem(MainFrame frame, String menuKey, String itemKey) {
        ConfigData configData = frame.getConfigData();
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = frame.getJMenuBar().getMenu(i);
            if (menu.getText().equals(configData.getI18nText(menuKey))) {
                for (Component c : menu.getMenuComponents()) {
                    // The instanceof test skips separators and other components that are not menu
                    // items.
                    if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(configData.getI18nText(itemKey))) {
                        return (JMenuItem) c;
                    }
                }
            }
        }
        throw new AssertionError(itemKey);
    }

    /**
     * Collects non-null label texts depth first into texts and returns the same list.
     */
    static List<String> labels(Container container, List<String> texts) {
        for (Component c : container.getComponents()) {
            // A JLabel with null text fails this test, so it falls into the second branch and is
            // walked as a container.
            if (c instanceof JLabel && ((JLabel) c).getText() != null) {
                texts.add(((JLabel) c).getText());
            } else if (c instanceof Container) {
                labels((Container) c, texts);
            }
        }
        return texts;
    }
}
