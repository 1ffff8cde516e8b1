/*
 * Displays a two-column table that lists every building beside the technologies it requires,
 * tinting each row by whether the building is currently enabled. The constructor builds all rows
 * once, one per Building constant, with blank labels. Update then writes the localized headers,
 * names and requirement text from TechtreeDependency into those same labels, so nothing readable
 * appears until update has run at least once.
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
import norrezo.components.Building;
import norrezo.components.GradientLabel;
import norrezo.components.ModulePane;

/**
 * Shows the buildings together with their technology requirements.
 *
 */
public class BuildingTechTreePane extends JPanel implements ModulePane {
  private static final long serialVersionUID = 7285176454851334424L;

  private ConfigData configData;
  private TechtreeDependency techtreeDependency;
  private JPanel center;

  /**
   * Shared by all instances and read once; its length fixes the row count, so the table never
   * grows or shrinks after construction.
   */
  private static final Building[] buildings = Building.values();

  private JLabel[] header = new JLabel[2];  
  /**
   * Column 0 holds names and column 1 requirement text; index i in either column belongs to
   * buildings[i].
   */
  private JLabel[][] labels = new JLabel[2][buildings.length];

  /**
   * Constructor
   * @param parent
   */
  public BuildingTechTreePane (MainFrame parent) {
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
    header[0].setText(configData.getI18nText("statistics.buildings"));
    header[1].setText(configData.getI18nText("techtree.required"));

    // Both cells of a row take the same background, TechTreePane.enabled or TechTreePane.disabled,
    // chosen by isEnabled for that building.
    for (int i = 0; i < buildings.length; i++) {
      // Color
      Color bg = techtreeDependency.isEnabled(buildings[i]) ? TechTreePane.enabled : TechTreePane.disabled;

      labels[0][i].setText(configData.getI18nText(buildings[i].name()));
      labels[0][i].setBackground(bg);
      labels[1][i].setText(techtreeDependency.getDependencies(buildings[i]));
      labels[1][i].setBackground(bg);
    }
  }

  /**
   * Creates the center panel.
   *
   * @return
   */
  protected JPanel createCenterPanel() {
    center = new JPanel();
    center.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
    center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));

    JPanel panel = new JPanel(new GridLayout(1, 2));
    header[0] = new GradientLabel();
    panel.add(header[0]);
    header[1] = new GradientLabel();
    panel.add(header[1]);
    center.add(panel);

    // Each row is its own one-by-two GridLayout panel, so name and requirements split the width
    // evenly, while the vertical BoxLayout stacks the rows below the header.
    for (int i = 0; i < buildings.length; i++) {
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
