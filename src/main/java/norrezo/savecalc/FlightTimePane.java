/*
 * Holds the flight-time module as two tabs, one for flight duration and one for fleet speed, and
 * keeps their titles and availability in step with the configuration. The constructor builds the
 * tabs and records each i18n key with its tab index. Every tab change then calls update. update
 * refreshes only the selected tab's content and retitles every tab in the current language. It
 * also disables the speed tab for version v20, moving the selection to the first tab if the
 * disabled one was showing.
 */
package norrezo.savecalc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;
import norrezo.components.Version;

/**
 * Panel a repüléssel kapcsolatos számításokhoz
 *
 */
public class FlightTimePane extends JPanel implements ModulePane {

  private static final long serialVersionUID = 2758582246555940481L;

  private MainFrame mainFrame = null;

  /**
   * Gyorsan elérhető konfigurációadatokhoz
   */
  private ConfigData configData;

  private JTabbedPane pane;

  /**
   * Maps each tab's i18n key to its tab index, filled in insertion order by createCenterPanel so
   * update can retitle tabs after a language change.
   */
  private Map<String, Integer> titles = new HashMap<>();

  /**
   * Konstruktor
   *
   * @param parent főablak
   */
  public FlightTimePane(MainFrame parent) {
    mainFrame = parent;
    configData = mainFrame.getConfigData();

    setLayout(new BorderLayout());
    setBorder(null);
    add(createCenterPanel(), BorderLayout.CENTER);
  }

  /**
   * Főablak lekérdezése
   *
   * @return szülőablak
   */
  public MainFrame getMainFrame() {
    return mainFrame;
  }

  public void update() {
    // Read before the loop so a disabled tab can be detected as the one currently shown.
    int selection = pane.getSelectedIndex();

    Component c = pane.getSelectedComponent();
    if (c instanceof ModulePane) {
      ((ModulePane) c).update();
    }

    for (Map.Entry<String, Integer> entry : titles.entrySet()) {
      int index = entry.getValue();

      // Hozzáigazítás csak az aktuális nyelv szerint
      pane.setTitleAt(index, configData.getI18nText(entry.getKey()));

      // A flottasebesség fül v2.0 esetén tiltva
      boolean enabled = true;
      // Reference comparison; it matches because the map key was stored from this same literal,
      // and Java interns string literals.
      if (entry.getKey() == "Savecalc.table.speed") {
        enabled = configData.getVersion() != Version.v20;
        pane.setEnabledAt(index, enabled);
      }
      // Switching to tab 0 fires the change listener, which runs update again with the new
      // selection.
      if (!enabled && index == selection) {
        pane.setSelectedIndex(0);
      }
    }
  }

  @SuppressWarnings("unused")
  protected JPanel createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    int index = 0;

    pane = new JTabbedPane(JTabbedPane.TOP);

    // Repülési idő fül
    FlightDurationPane duration = new FlightDurationPane(mainFrame);
    String key = "Flighttime.duration";
    pane.add(duration, configData.getI18nText(key));
    titles.put(key, index);
    index++;

    // Flotta-sebesség pane
    FlightVelocityPane velocity = new FlightVelocityPane(mainFrame);
    key = "Savecalc.table.speed";
    pane.add(velocity, configData.getI18nText(key));
    titles.put(key, index);
    index++;

    pane.addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent e) {
        update();
      }
    });

    pane.setSelectedIndex(0);
    panel.add(pane, BorderLayout.CENTER);

    return panel;
  }
}
