package norrezo.technology;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import norrezo.FrameTestSupport;

/**
 * Finds the research and tech tree panes in the running program.
 */
abstract class ResearchTestSupport extends FrameTestSupport {

    /** Selects the top-level tab holding a pane of the given type and returns the pane. */
    protected <T extends Component> T selectTab(Class<T> type) throws Exception {
        return onEdt(() -> {
            JTabbedPane tabs = frame.getTabbedPane();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (type.isInstance(tabs.getComponentAt(i))) {
                    tabs.setSelectedIndex(i);
                    return type.cast(tabs.getComponentAt(i));
                }
            }
            throw new AssertionError(type.getSimpleName() + " is no tab");
        });
    }

    static <T> T find(Component root, Class<T> type) {
        return all(root, type).get(0);
    }

    /** The research points the status bar shows: the cell after its "Research" label. */
    protected String researchPointsShown() throws Exception {
        return onEdt(() -> {
            Container cells = (Container) frame.getDisplay().getComponent(0);
            for (int i = 0; i < cells.getComponentCount(); i++) {
                if (cells.getComponent(i) instanceof JLabel && "Research".equals(((JLabel) cells.getComponent(i)).getText())) {
                    return ((JLabel) cells.getComponent(i + 1)).getText();
                }
            }
            throw new AssertionError("no research points");
        });
    }
}
