package norrezo.technology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import norrezo.components.GradientLabel;

class TechTreePaneTest extends ResearchTestSupport {

    /** The name label and the requirement label of one entry. */
    private static JLabel[] entry(List<GradientLabel> labels, String name) {
        for (int i = 0; i < labels.size(); i++) {
            if (name.equals(labels.get(i).getText())) {
                // The requirement label directly follows the name label, so a name on the last
                // label fails here.
                return new JLabel[] { labels.get(i), labels.get(i + 1) };
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** Each tab lists its entries, met ones on green, others on red, prerequisites coloured. */
    @Test
    void treesShowWhatPlanetsAndResearchAllow() throws Exception {
        start(ACCOUNT);
        TechTreePane tree = selectTab(TechTreePane.class);
        onEdt(() -> {
            JTabbedPane tabs = find(tree, JTabbedPane.class);
            // Tab 1 holds the research tree.
            assertEquals("Research", tabs.getTitleAt(1));
            tabs.setSelectedIndex(1);
            // Only the labels of the selected tab are collected.
            List<GradientLabel> labels = all(tabs.getSelectedComponent(), GradientLabel.class);
            // Target technology needs energy 6 (met) and a research lab 5 (Home has 4)
            JLabel[] target = entry(labels, "Targeting technology");
            assertEquals(TechTreePane.disabled, target[0].getBackground());
            // Requirements are HTML: #009400 marks a met one and #8B0000 an unmet one.
            assertTrue(target[1].getText().contains("#009400;\">Energy technology [Level 6]"));
            assertTrue(target[1].getText().contains("#8B0000;\">Research lab [Level 5]"));
            // Shield technology needs energy 4 and a research lab 4: both met
            assertEquals(TechTreePane.enabled, entry(labels, "Shield technology")[0].getBackground());

            tabs.setSelectedIndex(2); // the ship tree fills on its first showing
            labels = all(tabs.getSelectedComponent(), GradientLabel.class);
            // rocket 4 met, but no weapons factory on any planet
            assertEquals(TechTreePane.disabled, entry(labels, "Small transporter")[0].getBackground());
            return null;
        });
    }
}
