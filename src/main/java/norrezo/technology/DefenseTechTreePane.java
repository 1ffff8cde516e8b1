/*
 * Displays a two-column table of the defense units available in the configured game version beside
 * their required technologies, each row tinted by whether the unit is enabled. Every update
 * rebuilds the whole center panel: createCenterPanel re-reads the version and replaces defenses
 * and labels with arrays of the matching size holding new labels. Update then fills those fresh
 * labels, so a version change shows up on the next update.
 */
package norrezo.technology;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Defense;
import norrezo.components.GradientLabel;
import norrezo.components.ModulePane;
import norrezo.components.Version;

/**
 * Shows the defense units together with their technology requirements.
 *
 */
public class DefenseTechTreePane extends JPanel implements ModulePane {
  private static final long serialVersionUID = 7285176454851334424L;

  private ConfigData configData;
  private TechtreeDependency techtreeDependency;
  
  private Defense[] defenses;
  
  private JLabel[] header = new JLabel[2];
  /**
   * Reallocated together with defenses in createCenterPanel, so its second dimension always equals
   * defenses.length.
   */
  private JLabel[][] labels;

  /**
   * Constructor
   * @param parent
   */
  public DefenseTechTreePane (MainFrame parent) {
    this.configData = parent.getConfigData();
    this.techtreeDependency = new TechtreeDependency(configData);

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    JPanel center = createCenterPanel();
    add(center, BorderLayout.CENTER);
  }

  /* (non-Javadoc)
   * @see norrezo.components.ModulePane#update()
   */
  @Override
public void update() {
    // Building first and then swapping makes header, labels and defenses refer to the new
    // components before the loop below writes to them; the previously shown rows are discarded.
    JPanel center = createCenterPanel();
    removeAll();
    add(center, BorderLayout.CENTER);

    header[0].setText(configData.getI18nText("statistics.defense"));
    header[1].setText(configData.getI18nText("techtree.required"));

    for (int i = 0; i < defenses.length; i++) {
      // Color
      Color bg = techtreeDependency.isEnabled(defenses[i]) ? TechTreePane.enabled : TechTreePane.disabled;

      labels[0][i].setText(configData.getI18nText(defenses[i].name()));
      labels[0][i].setBackground(bg);
      labels[1][i].setText(techtreeDependency.getDependencies(defenses[i]));
      labels[1][i].setBackground(bg);
    }
  }

  /**
   * Creates the center panel.
   *
   * @return
   */
  protected JPanel createCenterPanel() {
    JPanel center = new JPanel();
    center.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
    center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));

    Version version = configData.getVersion();
    // The row count follows the version read just above, so panes built under different versions
    // can show different units.
    defenses = Defense.defenses(version);
    
    labels = new JLabel[2][defenses.length];

    JPanel panel = new JPanel(new GridLayout(1, 2));
    header[0] = new GradientLabel();
    panel.add(header[0]);
    header[1] = new GradientLabel();
    panel.add(header[1]);
    center.add(panel);

    for (int i = 0; i < defenses.length; i++) {
      panel = new JPanel(new GridLayout(1, 2));
      labels[0][i] = new GradientLabel();
      panel.add(labels[0][i]);
      labels[1][i] = new GradientLabel();
      panel.add(labels[1][i]);
      center.add(panel);
    }

    return center;
  }
}
