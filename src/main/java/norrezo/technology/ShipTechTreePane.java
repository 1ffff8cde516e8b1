/*
 * Displays a two-column table of the ships available in the configured game version beside their
 * required technologies, each row tinted by whether the ship is enabled. The constructor adds no
 * content, so the pane stays empty until the first update. Each update then builds a fresh center
 * panel for the current version, replaces whatever was shown and fills the new labels.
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
import norrezo.components.GradientLabel;
import norrezo.components.ModulePane;
import norrezo.components.Ship;
import norrezo.components.Version;

/**
 * Shows the ships together with their technology requirements.
 *
 */
public class ShipTechTreePane extends JPanel implements ModulePane {
  private static final long serialVersionUID = 7285176454851334424L;

  private ConfigData configData;
  private TechtreeDependency techtreeDependency;
  /**
   * Set by createCenterPanel from the version; labels is reallocated to match its length in the
   * same call.
   */
  private Ship[] ships;

  private JLabel[] header = new JLabel[2];  
  private JLabel[][] labels;

  /**
   * Constructor
   * @param parent
   */
  public ShipTechTreePane (MainFrame parent) {
    this.configData = parent.getConfigData();
    this.techtreeDependency = new TechtreeDependency(configData);

    setLayout(new BorderLayout());
    // Header and labels are still null here, so update must run before any label is touched.
    setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  }

  /* (non-Javadoc)
   * @see norrezo.components.ModulePane#update()
   */
  @Override
public void update() {
    // Constructing first means header, labels and ships already refer to the new rows when they
    // are filled below.
    JPanel center = createCenterPanel();
    removeAll();
    add(center, BorderLayout.CENTER);
    header[0].setText(configData.getI18nText("statistics.ships"));
    header[1].setText(configData.getI18nText("techtree.required"));

    for (int i = 0; i < ships.length; i++) {
      // Color
      Color bg = techtreeDependency.isEnabled(ships[i]) ? TechTreePane.enabled : TechTreePane.disabled;

      labels[0][i].setText(configData.getI18nText(ships[i].name()));
      labels[0][i].setBackground(bg);
      labels[1][i].setText(techtreeDependency.getDependencies(ships[i]));
      labels[1][i].setBackground(bg);
    }
  }

  /**
   * Creates the center panel.
   *
   * @return
   */
  protected JPanel createCenterPanel() {
    Version version = configData.getVersion();
    // Which ships appear, and so how many rows follow the header, depends on this version.
    ships = Ship.ships(version);
    labels = new JLabel[2][ships.length];

    JPanel center = new JPanel();
    center.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
    center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));

    JPanel panel = new JPanel(new GridLayout(1, 2));
    header[0] = new GradientLabel();
    panel.add(header[0]);
    header[1] = new GradientLabel();
    panel.add(header[1]);
    center.add(panel);

    for (int i = 0; i < ships.length; i++) {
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
