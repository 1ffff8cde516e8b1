package norrezo.technology;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;

/**
 * Shows what the current planets and research allow: the building, research, ship and defense
 * trees, each in its own tab.
 */
public class TechTreePane extends JPanel implements ModulePane {
  private static final long serialVersionUID = -1371858096407744961L;

  /** Background of an entry whose prerequisites are met; keeps the green HTML text readable. */
  public static final Color enabled = new Color(0xd6f5d6);
  /** Background of an entry with an unmet prerequisite; keeps the dark red HTML text readable. */
  public static final Color disabled = new Color(0xf8d8d8);

  /** Tab title keys, the same as the trees' first headers, in tab order. */
  private static final String[] titles = { "statistics.buildings", "statistics.research", "statistics.ships",
      "statistics.defense" };

  private ConfigData configData;
  private JTabbedPane pane = new JTabbedPane();
  /** The tab components are scroll panes, so the trees are kept here. */
  private ModulePane[] trees;

  public TechTreePane(MainFrame parent) {
    configData = parent.getConfigData();
    setLayout(new BorderLayout());

    // The trees must stay in the same order as titles, since tab i takes titles[i].
    trees = new ModulePane[] { new BuildingTechTreePane(parent), new ResearchTechTreePane(parent),
        new ShipTechTreePane(parent), new DefenseTechTreePane(parent) };
    for (int i = 0; i < trees.length; i++) {
      // Each tree must be a Component, or this cast throws ClassCastException.
      JScrollPane scrollPane = new JScrollPane((Component) trees[i]);
      // The wheel and the arrows scroll 16 pixels per step.
      scrollPane.getVerticalScrollBar().setUnitIncrement(16);
      pane.addTab(configData.getI18nText(titles[i]), scrollPane);
    }
    // Switching tabs refreshes the newly shown tree, which earlier updates skipped while it was
    // hidden.
    pane.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        update();
      }
    });
    add(pane, BorderLayout.CENTER);
  }

  @Override
  public void update() {
    // Only the shown tree is refreshed, like the other containers.
    trees[pane.getSelectedIndex()].update();
    // The ship and defense trees rebuild their rows on update.
    revalidate();
    repaint();
    // Titles are looked up again so a language change reaches the tabs.
    for (int i = 0; i < titles.length; i++) {
      pane.setTitleAt(i, configData.getI18nText(titles[i]));
    }
  }
}
