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
    static AbstractButton button(Container root, String text) {
        return button(root, AbstractButton.class, text);
    }
}
