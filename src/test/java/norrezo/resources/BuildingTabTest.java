package norrezo.resources;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;

import norrezo.FrameTestSupport;

/**
 * Selects a sub-tab of the Buildings tab as the user does and finds components inside it.
 */
abstract class BuildingTabTest extends FrameTestSupport {

    /** Selects the Buildings tab, then its sub-tab (0 buildings, 1 build list, 2 teleporter). */
    protected Container tab(int index) throws Exception {
        // Runs on the event thread because it selects tabs. An index outside the sub-tabs makes
        // setSelectedIndex throw.
        return onEdt(() -> {
            JTabbedPane inner = all(selectTab(frame, BuildingSummaryPane.class), JTabbedPane.class).get(0);
            inner.setSelectedIndex(index);
            return (Container) inner.getSelectedComponent();
        });
    }

    /** The first button that shows the text. */
    static AbstractButton button(Container root, String text) {
        // Only the first match counts, so a second button with the same text is never found.
        return button(root, AbstractButton.class, text);
    }
}
