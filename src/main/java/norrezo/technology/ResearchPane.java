/*
 * Hosts two tabs, a TechPane and a TechBuilderPane, and keeps them current. A change listener
 * calls update on every tab switch. Update refreshes only the selected tab if it is a ModulePane,
 * then re-applies localized titles to all tabs using the stored key-to-index map.
 */
package norrezo.technology;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;

/**
 * Allows to enter the technology level of the player.
 * 
 */
public class ResearchPane extends JPanel implements ModulePane {
  private static final long serialVersionUID = 2758582246555940481L;

  private MainFrame mainFrame = null;
  private ConfigData configData;

  private JTabbedPane pane;
  
  /**
   * Maps each title's i18n key to its tab index; the indices are assigned in the same order as
   * pane.add, so a tab inserted elsewhere would need its index kept in step.
   */
  private Map<String, Integer> titles = new HashMap<String, Integer>();

  /**
   * Constructor
   * 
   * @param parent
   */
  public ResearchPane(MainFrame parent) {
    mainFrame = parent;
    configData = mainFrame.getConfigData();

    setLayout(new BorderLayout());
    setBorder(null);
    add(createCenterPanel(), BorderLayout.CENTER);
  }

  /*
   * (non-Javadoc)
   * 
   * @see norrezo.components.ModulePane#update()
   */
  @Override
public void update() {
    // Only the visible tab is refreshed; other tabs catch up when selected, since the change
    // listener calls this method.
    Component c = pane.getSelectedComponent();
    if (c instanceof ModulePane) {
      ((ModulePane) c).update();
    }
    for (Map.Entry<String, Integer> entry : titles.entrySet()) {
      int index = entry.getValue();
      pane.setTitleAt(index, configData.getI18nText(entry.getKey()));
    }
  }

  /**
   * Creates the center panel.
   * 
   * @return
   */
  protected JPanel createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    
    // Counts tabs as they are added, giving 0 for the TechPane and 1 for the builder.
    int index = 0;
    pane = new JTabbedPane(SwingConstants.TOP);
    // Technologies
    TechPane technology = new TechPane(this.mainFrame);
    String key = "MainFrame.research";
    pane.add(technology, configData.getI18nText(key));
    titles.put(key, index);
    index++;
    // TechBuilderPane
    TechBuilderPane builder = new TechBuilderPane(mainFrame);
    key = "TechList.title";
    pane.add(builder, configData.getI18nText(key));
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
