package norrezo.resources;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;

import norrezo.FrameTestSupport;

/**
 * Selects a sub-tab of the Buildings tab as the user does and finds components inside it.
 */
abstract class BuildingTabTest extends FrameTestSupport {

    /** Selects the Buildings tab, then its sub-tab (0 buildings, 1 build list, 2 teleporter). */
    protected Container tab(int index) throws Exception {
        return onEdt(() -> {
            JTabbedPane tabs = frame.getTabbedPane();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (tabs.getComponentAt(i) instanceof BuildingSummaryPane) {
                    tabs.setSelectedIndex(i);
                }
            }
            JTabbedPane inner = all((Container) tabs.getSelectedComponent(), JTabbedPane.class).get(0);
            inner.setSelectedIndex(index);
            return (Container) inner.getSelectedComponent();
        });
    }

    /** All components of a type inside root, in tree order. */
    static <T> List<T> all(Container root, Class<T> type) {
        List<T> rv = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                rv.add(type.cast(c));
            }
            if (c instanceof Container) {
                rv.addAll(all((Container) c, type));
            }
        }
        return rv;
    }

    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
