/*
 * Builds a Swing panel that holds a settings form on the left and a defense statistics table fed
 * by DefenseStatisticsTableModel on the right. Changing the weapons factory or msa spinner pushes
 * that level into the model and re-pins the first and last column widths. Choosing a planet, or
 * toggling the asteroid checkbox, reloads both spinners from that planet's building stages, and
 * those spinners' own listeners then update the model. The labels and the planet list stay empty
 * until update() runs. update() refreshes the labels, rebuilds the planet list while keeping the
 * selection, rebuilds the table columns and replays the planet selection, then fixes the column
 * widths. The engineer combo is filled but disabled at construction.
 */
package norrezo.statistic;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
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
import norrezo.components.Engineer;
import norrezo.components.EnumWrapper;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Stage;
import norrezo.table.DefenseStatisticsTableModel;
import norrezo.table.MultiLineTableCellHeaderRenderer;
import norrezo.table.ResourceTableCellRenderer;
import norrezo.table.TooltipTable;

public class DefenseStatisticsPane extends JPanel implements ModulePane{

  private static final long serialVersionUID = -8045686423181593884L;

  /**
   * Source of the config data, and passed on to the table model.
   */
  private MainFrame mainFrame = null;
  private ConfigData configData;

  /**
   * Rebuilt on each update(): a placeholder planet at index 0, followed by the configured planets.
   */
  private JComboBox<Planet> myPlanets = new JComboBox<Planet>();
  /**
   * Decides whether building stages are read for the asteroid variant; it is passed as the second
   * argument of getStage.
   */
  private JCheckBox astro = new JCheckBox();
  private JComboBox<EnumWrapper<Engineer>> engineer = new JComboBox<EnumWrapper<Engineer>>();
  /**
   * Level spinners limited to 0..150; their change listeners forward the value to the model.
   */
  private JSpinner weaponsFactory = new JSpinner();
  private JSpinner msa = new JSpinner();
  private JPanel center;

  private JTable table;
  private DefenseStatisticsTableModel model;

  private JLabel planetLabel = new JLabel();
  private JLabel astroLabel = new JLabel();
  private JLabel weaponsLabel = new JLabel();
  private JLabel msaLabel = new JLabel();
  private JLabel engineerLabel = new JLabel();

  public DefenseStatisticsPane(MainFrame parent){
    super();
    this.mainFrame = parent;
    // The config is read once and cached for every later label and planet lookup.
    this.configData = this.mainFrame.getConfigData();

    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    this.center = this.createCenterPanel();
    this.add(this.center, BorderLayout.CENTER);
  }

  @Override
  public void update(){
    // Order matters: updateTable() rebuilds the table columns, so adjustColumns() must come last
    // or the rebuilt columns would lose their fixed widths.
    this.updateLabel();
    this.updateMyPlanets();
    this.updateTable();
    this.adjustColumns();
  }

  private void updateLabel(){
    this.planetLabel.setText(this.configData.getI18nText("Planet"));
    this.astroLabel.setText(this.configData.getI18nText("Asteroid"));
    // The label text takes the translated building name as its argument.
    this.weaponsLabel.setText(this.configData.getI18nText("WeaponsFact.level", this.configData.getI18nText(Building.weaponsFactory.name())));
    this.msaLabel.setText(this.configData.getI18nText("Msa.level"));
    this.engineerLabel.setText(this.configData.getI18nText("fleet.engineer"));
  }

  protected JPanel createCenterPanel(){
    final JPanel center = new JPanel(new BorderLayout());
    this.weaponsFactory.setModel(new SpinnerNumberModel(0, 0, 150, 1));
    this.msa.setModel(new SpinnerNumberModel(0, 0, 150, 1));

    final JPanel west = new JPanel(new GridBagLayout());
    center.add(west, BorderLayout.WEST);
    west.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // One constraints object is reused for every cell, so each field that differs is reset before
    // each add. The grid is four columns wide.
    final GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(2, 2, 2, 2);

    constraints.gridx=0;
    constraints.gridy=0;
    // Row 0 holds the labels and row 1 the controls: the planet combo spans columns 0-2 and the
    // checkbox sits in column 3.
    constraints.gridwidth=3;
    constraints.weightx=1.0;
    west.add(this.planetLabel, constraints);
    constraints.gridx=3;
    constraints.gridwidth=1;
    constraints.weightx=0.0;
    west.add(this.astroLabel, constraints);
    constraints.gridx=0;
    constraints.gridy=1;
    constraints.gridwidth=3;
    constraints.weightx=1.0;
    west.add(this.myPlanets, constraints);
    constraints.gridx=3;
    constraints.gridwidth=1;
    constraints.weightx=0.0;
    west.add(this.astro, constraints);
    constraints.gridx=0;
    constraints.gridy=2;
    constraints.gridwidth=1;
    constraints.weightx=0.0;
    west.add(this.weaponsLabel, constraints);
    constraints.gridx=1;
    constraints.gridwidth=3;
    constraints.weightx=1.0;
    west.add(this.weaponsFactory, constraints);
    constraints.gridx=0;
    constraints.gridy=3;
    constraints.gridwidth=1;
    constraints.weightx=0.0;
    west.add(this.msaLabel, constraints);
    constraints.gridx=1;
    constraints.gridwidth=3;
    constraints.weightx=1.0;
    west.add(this.msa, constraints);
    constraints.gridx=0;
    constraints.gridy=4;
    constraints.gridwidth=1;
    constraints.weightx=0.0;
    west.add(this.engineerLabel, constraints);
    // The engineer combo starts at column 2 and spans two columns, so column 1 of row 4 stays
    // empty.
    constraints.gridx=2;
    constraints.gridwidth=2;
    constraints.weightx=0.0;
    west.add(this.engineer, constraints);
    // An empty filler label with weighty 1 and REMAINDER height absorbs the spare vertical space,
    // which keeps the form rows at the top.
    constraints.gridx=0;
    constraints.gridy=5;
    constraints.gridwidth=4;
    constraints.weightx=1.0;
    constraints.weighty=1.0;
    constraints.gridheight=GridBagConstraints.REMAINDER;
    west.add(new JLabel(), constraints);

    this.model = new DefenseStatisticsTableModel(this.mainFrame);

    this.table = new TooltipTable(this.model);
    final JTableHeader header = this.table.getTableHeader();
    // Wraps the header's existing renderer so that header titles can span several lines.
    final TableCellRenderer renderer = new MultiLineTableCellHeaderRenderer(
                                               header.getDefaultRenderer());
    header.setDefaultRenderer(renderer);
    this.table.setDefaultRenderer(Object.class, new ResourceTableCellRenderer());
    // With no horizontal scrollbar, the columns are squeezed to fit the viewport width.
    final JScrollPane scrollPane = new JScrollPane(this.table,
                                                   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                   JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    center.add(scrollPane, BorderLayout.CENTER);
    scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    // This fires for both deselection and selection; actionPlanetChanged acts only on the
    // selection.
    this.myPlanets.addItemListener(new ItemListener(){

      @Override
      public void itemStateChanged(ItemEvent e){
        DefenseStatisticsPane.this.actionPlanetChanged(e);
      }
    });

    this.weaponsFactory.addChangeListener(new ChangeListener(){

      @Override
      public void stateChanged(ChangeEvent e){
        final JSpinner spinner = (JSpinner) e.getSource();
        // The spinner value is a Number, and intValue() reads it whatever its boxed type.
        final int level = ((Number) spinner.getValue()).intValue();
        DefenseStatisticsPane.this.model.setWeaponsfactoryLevel(level);
        // Re-pins the first and last column widths after the model update.
        DefenseStatisticsPane.this.adjustColumns();
      }
    });

    this.msa.addChangeListener(new ChangeListener(){

      @Override
      public void stateChanged(ChangeEvent e){
        final JSpinner spinner = (JSpinner) e.getSource();
        final int level = ((Number) spinner.getValue()).intValue();
        DefenseStatisticsPane.this.model.setMsaLevel(level);
        DefenseStatisticsPane.this.adjustColumns();
      }
    });

    this.astro.addItemListener(new ItemListener(){

      @Override
      public void itemStateChanged(ItemEvent e){
        // On check, this reloads both levels from the asteroid stages; on uncheck, from the planet
        // stages. A missing stage counts as level 0. Each setValue fires that spinner's listener,
        // which updates the model.
        final boolean isAstro = e.getStateChange() == ItemEvent.SELECTED;
        final Planet planet = (Planet) DefenseStatisticsPane.this.myPlanets
                                       .getSelectedItem();
        Stage stage = planet.getStage(Building.weaponsFactory, isAstro);
        int level = stage != null ? stage.getLevel() : 0;
        DefenseStatisticsPane.this.weaponsFactory.setValue(level);

        stage = planet.getStage(Building.msa, isAstro);
        level = stage != null ? stage.getLevel() : 0;
        DefenseStatisticsPane.this.msa.setValue(level);
      }
    });

    // Adds one wrapped entry per Engineer constant, in declaration order.
    for(final Engineer eng : Engineer.values()){
      this.engineer.addItem(new EnumWrapper<Engineer>(this.configData, eng));
    }
    this.engineer.addItemListener(new ItemListener(){

      @Override
      public void itemStateChanged(ItemEvent e){
        // Only the SELECTED half of a change updates the model; the DESELECTED event for the old
        // item is ignored.
        if(e.getStateChange()==ItemEvent.SELECTED){
          final Engineer engineerEnabled = ((EnumWrapper<Engineer>) DefenseStatisticsPane.this.engineer.getSelectedItem()).getBase();
          DefenseStatisticsPane.this.model.setEngineer(engineerEnabled);
        }
      }
    });
    this.engineer.setEnabled(false);

    return center;
  }

  private void updateTable(){
    // Makes the table rebuild its columns from the model, which discards any widths set earlier.
    this.model.fireTableStructureChanged();
    // A synthetic SELECTED event for the current item forces the spinners to reload, whether or
    // not rebuilding the combo fired a selection event.
    final ItemEvent event = new ItemEvent(this.myPlanets, 0, this.myPlanets
                                          .getSelectedItem(),
                                          ItemEvent.SELECTED);
    this.actionPlanetChanged(event);
  }

  private void updateMyPlanets(){
    // Read before removeAllItems() clears the selection. On the first update the combo is empty,
    // so this is null.
    final Object selection = this.myPlanets.getSelectedItem();
    this.myPlanets.removeAllItems();

    // special zero planet
    this.myPlanets.addItem(new Planet("-- -- --", new Position(0, 0, 0)));

    // Iterates over a copy, so the loop does not walk the config's own list.
    final List<Planet> ownPlanets = new ArrayList<Planet>(
                                                          this.configData
                                                              .getMyPlanets());
    for(final Planet planet : ownPlanets){
      this.myPlanets.addItem(planet);
    }

    // Restores the previous selection. A non-editable JComboBox keeps its current item if the old
    // one is not in the new list. When there was no previous selection, the placeholder at index 0
    // is chosen.
    if(selection!=null){
      this.myPlanets.setSelectedItem(selection);
    }else{
      this.myPlanets.setSelectedIndex(0);
    }

    // The dropdown shows every planet without a scrollbar.
    this.myPlanets.setMaximumRowCount(this.myPlanets.getItemCount());
  }

  protected void actionPlanetChanged(ItemEvent e){
    // Planet changes fire twice (deselect, then select); only the selection is handled.
    if(e.getStateChange()==ItemEvent.SELECTED){
      final Planet planet = (Planet) e.getItem();
      // If the checkbox was checked, unchecking it fires its listener with DESELECTED, which loads
      // the same non-asteroid levels that the lines below set again.
      this.astro.setSelected(false);

      // Reads the non-asteroid stage; a planet without a weapons factory gives level 0.
      Stage stage = planet.getStage(Building.weaponsFactory, false);
      int level = stage != null ? stage.getLevel() : 0;
      this.weaponsFactory.setValue(level);

      stage = planet.getStage(Building.msa, false);
      level = stage != null ? stage.getLevel() : 0;
      this.msa.setValue(level);
    }
  }

  private void adjustColumns() {
    // Setting the preferred, minimum and maximum width to the same value fixes the first column at
    // 160 px.
    int width = 160;
    final TableColumnModel columnModel=this.table.getColumnModel();

    // first column
    TableColumn column = columnModel.getColumn(0);
    column.setPreferredWidth(width);
    column.setMinWidth(width);
    column.setMaxWidth(width);

    width = 80;
    // last column
    column = columnModel.getColumn(columnModel.getColumnCount()-1);
    column.setPreferredWidth(width);
    column.setMinWidth(width);
    column.setMaxWidth(width);

  }

}
