/*
 * Builds a Swing panel with a research lab level spinner, a research combo, a maximum-level
 * spinner and an icon area beside a table fed by ResearchStatisticsTableModel. Selecting a
 * research sets it on the model, picks a default row count and shows its icon. The level spinner
 * sets the model's row count and the lab spinner sets its lab level; each then re-pins the first
 * column width. update() seeds the lab spinner with the highest research lab level found on the
 * configured planets. It then sets the label texts and pushes the current spinner values and
 * research selection into the model.
 */
package norrezo.statistic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.EnumWrapper;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Research;
import norrezo.components.Stage;
import norrezo.table.MultiLineTableCellHeaderRenderer;
import norrezo.table.ResearchStatisticsTableModel;
import norrezo.table.ResourceTableCellRenderer;
import norrezo.table.TooltipTable;

public class ResearchStatisticsPane extends JPanel implements ModulePane {

  private static final long serialVersionUID = -7866132208680948821L;

  private MainFrame mainFrame = null;
  private ConfigData configData;

  /**
   * Holds one entry per Research constant, in declaration order.
   */
  private JComboBox<EnumWrapper<Research>> research = new JComboBox<EnumWrapper<Research>>();
  private JSpinner researchCenter = new JSpinner();
  /**
   * Sets how many rows the table shows. It ranges over 1..150, and its start value of 35 is
   * replaced whenever a research is selected.
   */
  private JSpinner level = new JSpinner();
  /**
   * Shows the selected research's icon, centred in a 120x120 area.
   */
  private JLabel canvas = new JLabel();
  private JPanel center;

  private JTable table;
  private ResearchStatisticsTableModel model;

  private JLabel labelResearchLab = new JLabel();
  private JLabel labelResearch = new JLabel();
  private JLabel labelLevel = new JLabel();
  private JLabel labelMaxLevel = new JLabel();

  public ResearchStatisticsPane(MainFrame parent) {
    super();
    this.mainFrame = parent;
    this.configData = this.mainFrame.getConfigData();

    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    this.canvas.setPreferredSize(new Dimension(120, 120));
    this.canvas.setHorizontalAlignment(SwingConstants.CENTER);
    this.center = this.createCenterPanel();
    this.add(this.center, BorderLayout.CENTER);
  }

  @Override
  public void update() {
    // setValue fires the lab spinner's listener only when the value changes, so updateTable()
    // pushes the level to the model again unconditionally.
    this.researchCenter.setValue(this.findResearchLabLevel());
    this.updateTable();
  }

  protected JPanel createCenterPanel() {

    final JPanel center = new JPanel(new BorderLayout());
    for (final Research r : Research.values()) {
      this.research.addItem(new EnumWrapper<Research>(this.configData, r));
    }
    // No listener is attached yet, so the model is not told of this selection until updateTable()
    // replays it.
    this.research.setSelectedIndex(0);
    // The dropdown lists every research without scrolling.
    this.research.setMaximumRowCount(Research.values().length);
    this.researchCenter.setModel(new SpinnerNumberModel(1, 0, 150, 1));
    // Runs before the lab spinner's listener is attached, so nothing reaches the model here.
    this.researchCenter.setValue(this.findResearchLabLevel());
    this.level.setModel(new SpinnerNumberModel(35, 1, 150, 1));

    final JPanel west = new JPanel(new GridBagLayout());
    center.add(west, BorderLayout.WEST);
    west.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // One constraints object is reused, and gridy++ advances one row at a time; the grid is two
    // columns wide.
    final GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridheight = 1;
    constraints.gridwidth = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(2, 2, 2, 2);
    constraints.gridx = 0;
    constraints.gridy = 0;

    constraints.gridwidth = 2;
    west.add(this.labelResearchLab, constraints);
    constraints.gridy++;
    constraints.gridwidth = 1;
    west.add(this.labelLevel, constraints);
    constraints.gridx++;
    west.add(this.researchCenter, constraints);
    constraints.gridx = 0;
    constraints.gridy++;
    west.add(this.labelResearch, constraints);
    constraints.gridx++;
    west.add(this.research, constraints);
    constraints.gridx = 0;
    constraints.gridy++;
    west.add(this.labelMaxLevel, constraints);
    constraints.gridx++;
    west.add(this.level, constraints);

    // The icon spans both columns and takes the remaining height (weighty 1, REMAINDER), which
    // keeps the form rows at the top.
    constraints.gridx = 0;
    constraints.gridy++;
    constraints.gridwidth = 2;
    constraints.weighty = 1.0;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    west.add(this.canvas, constraints);

    this.model = new ResearchStatisticsTableModel(this.mainFrame);

    this.table = new TooltipTable(this.model);
    final JTableHeader header = this.table.getTableHeader();
    final TableCellRenderer renderer = new MultiLineTableCellHeaderRenderer(
                                               header.getDefaultRenderer());
    header.setDefaultRenderer(renderer);
    this.table.setDefaultRenderer(Object.class, new ResourceTableCellRenderer());
    final JScrollPane scrollPane = new JScrollPane(this.table,
                                                   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                   JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    center.add(scrollPane, BorderLayout.CENTER);
    scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // This receives both deselection and selection events; only the selection is acted on.
    this.research.addItemListener(new ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent e) {
        ResearchStatisticsPane.this.actionResearchChanged(e);
      }
    });

    this.level.addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent e) {
        final JSpinner spinner = (JSpinner) e.getSource();
        final int level = ((Number) spinner.getValue()).intValue();
        // Sets the number of rows the model shows, then re-pins the first column width.
        ResearchStatisticsPane.this.model.setMaxRows(level);
        ResearchStatisticsPane.this.adjustColumns();
      }
    });

    this.researchCenter.addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent e) {
        final JSpinner spinner = (JSpinner) e.getSource();
        final int level = ((Number) spinner.getValue()).intValue();
        // Sets the research lab level the model uses, then re-pins the first column width.
        ResearchStatisticsPane.this.model.setRecLabLevel(level);
        ResearchStatisticsPane.this.adjustColumns();
      }
    });

    return center;
  }

  private void updateTable() {
    this.labelResearchLab.setText(this.configData.getI18nText("ResearchLab"));
    this.labelResearch.setText(this.configData.getI18nText("Research"));
    this.labelLevel.setText(this.configData.getI18nText("Level"));
    this.labelMaxLevel.setText(this.configData.getI18nText("max.Level"));

    // Values are pushed directly, because the spinner listeners fire only on a change and the
    // model may still hold stale values.
    this.model.setRecLabLevel(((Number) this.researchCenter.getValue()).intValue());
    this.model.setMaxRows(((Number) this.level.getValue()).intValue());
    {
      // Replays the current selection as a SELECTED event so the model, level spinner and icon are
      // set without a user action.
      final ItemEvent event = new ItemEvent(this.research, 0, this.research
                                            .getSelectedItem(),
                                            ItemEvent.SELECTED);
      this.actionResearchChanged(event);
    }

  }


  protected void actionResearchChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // Unwraps the combo entry to its Research constant.
      final Research research = ((EnumWrapper<Research>) e.getItem()).getBase();
      this.model.setResearch(research);
      int l;
      // default maximum level shown per research
      switch (research) {
      case blackhole:
        l = 2;
        break;
      case particle:
        l = 5;
        break;
      case teleportation:
        l = 6;
        break;
      case drive:
        l = 8;
        break;
      case graviton:
      case target:
        l = 10;
        break;
      // Every research not listed above defaults to 25 rows.
      default:
        l = 25;
        break;
      }
      // For example, selecting drive sets 8. If that differs from the current value, the level
      // listener calls setMaxRows(8); an unchanged value fires no event.
      this.level.setValue(l);
      this.canvas.setIcon(research.getIcon());
      // Repaints so the new icon shows at once.
      this.canvas.repaint();
      this.adjustColumns();
    }
  }

  private int findResearchLabLevel() {
    final List<Planet> data = this.mainFrame.getConfigData().getMyPlanets();
    // Starting at 1 makes the result at least 1 even with no planets or no labs. Only non-asteroid
    // stages count: labs at levels 4 and 9 give 9.
    int rv = 1;
    for (final Planet planet : data) {
      final Stage stage = planet.getStage(Building.researchLab, false);
      if (stage != null && stage.getLevel() > rv) {
        rv = stage.getLevel();
      }
    }
    return rv;
  }

  private void adjustColumns() {
    // Fixes the first column at 35 px by setting its preferred, minimum and maximum widths to the
    // same value.
    final int width = 35;
    final TableColumnModel columnModel = this.table.getColumnModel();

    final TableColumn column = columnModel.getColumn(0);
    column.setPreferredWidth(width);
    column.setMinWidth(width);
    column.setMaxWidth(width);
  }
}
