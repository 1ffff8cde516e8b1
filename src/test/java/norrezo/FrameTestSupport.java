package norrezo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the program as main() does, with a config in a temporary folder, and runs code on the
 * event thread.
 */
public abstract class FrameTestSupport {

    /** A retro account with three planets, research and a fleet, in the config file format. */
    public static final String ACCOUNT = "<Account name=\"demo\" default=\"true\" version=\"retro\" language=\"english\""
            + " speed=\"1.0\" fleetspeed=\"1.0\" speedup=\"1.0\" importPlanets=\"true\" importSpyReports=\"false\">"
            + "<Technology><EcoTech mining=\"5\" energy=\"6\"/><DriveTech drive=\"8\" rocket=\"6\" diffusion=\"4\" warp=\"1\"/>"
            + "<WeaponTech weapons=\"3\" shields=\"3\" structure=\"3\"/><OtherTech espionage=\"4\"/></Technology>"
            + "<TotalFleet smallTransport=\"10\" probe=\"5\"/><MyPlanets>"
            + "<Planet name=\"Home\" galaxy=\"1\" system=\"1\" planet=\"1\" size=\"163\" astroSize=\"40\" mine=\"true\">"
            + "<Fleet smallTransport=\"10\" probe=\"5\"/><Defense mortar=\"4\"/><AstroFleet/><AstroDefense/>"
            + "<Buildings ironMine=\"12\" furnace=\"10\" kryptoniteMine=\"9\" spiceMine=\"8\" fusionPlant=\"10\" developmentCenter=\"6\" researchLab=\"4\"/>"
            + "<AstroBuildings developmentCenter=\"2\"/></Planet>"
            + "<Planet name=\"Colony\" galaxy=\"1\" system=\"2\" planet=\"3\" size=\"120\" astroSize=\"0\" mine=\"true\"><Buildings ironMine=\"5\"/></Planet>"
            + "<Planet name=\"Neighbour\" galaxy=\"1\" system=\"2\" planet=\"1\" size=\"0\" astroSize=\"0\" mine=\"false\"/>"
            + "</MyPlanets></Account>";

    /**
     * JUnit gives each test a fresh folder, so a config written or saved in one test is never seen
     * by another.
     */
    @TempDir
    protected Path dir;

    /**
     * Set by start(); null if main() left no displayable MainFrame.
     */
    protected MainFrame frame;

    /**
     * Writes the accounts (config file format, may be null for no file), points the config
     * lookup at the temporary folder and starts the program through main().
     */
    protected MainFrame start(String accounts) throws Exception {
        // With null no file is written, and the program reads whatever this folder already holds,
        // such as a config saved by an earlier exit in the same test.
        if (accounts != null) {
            // The root's width 900 and height 700 are the sizes the frame tests expect at start.
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><NorreZo width=\"900\" height=\"700\">" + accounts + "</NorreZo>";
            // The config is stored gzip-compressed under the name .si_tool, the form start()
            // expects the program to read.
            try (OutputStream out = new GZIPOutputStream(Files.newOutputStream(dir.resolve(".si_tool")))) {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
            }
        }
        // These three point all config and home lookups at the temporary folder. They are never
        // reset here, so they stay set for the rest of the JVM until the next start() overwrites
        // them.
        System.setProperty("norrezo.configdir", dir.toString());
        System.setProperty("user.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        MainFrame.main(new String[0]);
        // Queued after main() returns, this lookup runs after anything main() had already queued
        // on the event thread.
        frame = onEdt(() -> {
            MainFrame found = null;
            for (Frame f : Frame.getFrames()) {
                // Frame.getFrames() also lists frames that were disposed earlier, so isDisplayable
                // skips them. If several remain, the last one listed wins.
                if (f instanceof MainFrame && f.isDisplayable()) {
                    found = (MainFrame) f;
                }
            }
            return found;
        });
        return frame;
    }

    @AfterEach
    void disposeWindows() throws Exception {
        // Closes every window, dialogs included, so the next test's lookups find only its own.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    /**
     * Must not be called on the event thread, because invokeAndWait throws an Error there. Errors
     * thrown by the task, such as failed assertions, are not caught below and come out wrapped in
     * an InvocationTargetException.
     */
    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        // A null result is allowed, so a failure is told apart by the separate error holder.
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /**
     * Opens a dialog the way a button does (modal, so later on the event thread) and waits until
     * a dialog of the given type shows.
     */
    public static <D extends JDialog> D showing(Class<D> type, Runnable opener) throws Exception {
        // A modal dialog's setVisible blocks until the dialog closes, so the opener is queued
        // instead of run inside onEdt, which would hang.
        SwingUtilities.invokeLater(opener);
        // Polls 100 times at 50 ms, about 5 seconds, before failing.
        for (int i = 0; i < 100; i++) {
            D dialog = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    // isShowing skips dialogs of the same type that are hidden or already
                    // disposed.
                    if (type.isInstance(w) && w.isShowing()) {
                        return type.cast(w);
                    }
                }
                return null;
            });
            if (dialog != null) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " did not show");
    }

    /**
     * Selects the top-level tab that holds a pane of the type, as a click on it does, and returns
     * the pane. Call it on the event thread.
     */
    public static <P extends Component> P selectTab(MainFrame frame, Class<P> type) {
        JTabbedPane tabs = frame.getTabbedPane();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (type.isInstance(tabs.getComponentAt(i))) {
                tabs.setSelectedIndex(i);
                return type.cast(tabs.getComponentAt(i));
            }
        }
        throw new AssertionError(type.getSimpleName() + " is no tab");
    }

    /** The components of a type in the tree from root (root and menu items included), in tree order. */
    public static <T> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // A JMenu keeps its items in its popup, not in getComponents(). JMenu is also a Container,
        // so it has to be tested first.
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
                : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component child : children) {
            // Depth-first, with the parent before its children, so "first" in button() means first
            // in this order.
            found.addAll(all(child, type));
        }
        return found;
    }

    /** The first button of the type that shows the text. */
    public static <B extends AbstractButton> B button(Component root, Class<B> type, String text) {
        for (B b : all(root, type)) {
            // A button with null text never matches.
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
