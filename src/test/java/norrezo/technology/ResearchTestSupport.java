package norrezo.technology;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

import norrezo.FrameTestSupport;

/**
 * Finds the research and tech tree panes in the running program.
 */
abstract class ResearchTestSupport extends FrameTestSupport {

    /** Selects the top-level tab holding a pane of the given type and returns the pane. */
    protected <T extends Component> T selectTab(Class<T> type) throws Exception {
        return onEdt(() -> selectTab(frame, type));
    }

    /**
     * The first match in the order all() returns; the root must hold at least one component of the
     * type.
     */
    static <T> T find(Component root, Class<T> type) {
        return all(root, type).get(0);
    }

    /** The research points the status bar shows: the cell after its "Research" label. */
    protected String researchPointsShown() throws Exception {
        return onEdt(() -> {
            // The status bar cells are the children of the display's first component.
            Container cells = (Container) frame.getDisplay().getComponent(0);
            for (int i = 0; i < cells.getComponentCount(); i++) {
                if (cells.getComponent(i) instanceof JLabel && "Research".equals(((JLabel) cells.getComponent(i)).getText())) {
                    // The value is the component right after the label and must itself be a
                    // JLabel; a "Research" label in the last cell would fail here.
                    return ((JLabel) cells.getComponent(i + 1)).getText();
                }
            }
            throw new AssertionError("no research points");
        });
    }
}
