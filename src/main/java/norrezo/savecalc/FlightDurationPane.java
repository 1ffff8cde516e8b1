/*
 * Builds a Swing panel that estimates fleet flight times between a launch position and a target
 * position. The user types positions or picks them from planet combo boxes, ticks ships in the
 * AvailableShips table, and sets the speed percent, farm-king and alliance-specialization options.
 * Nearly every one of these changes ends in actionCalculate. actionCalculate fills the shared
 * distance, time and lowestSpeed fields through the inherited getDistance and getDuration.
 * ResultModel reads those fields whenever the result table repaints. update reloads the planet
 * lists, the label texts and the version-dependent table columns.
 */
package norrezo.savecalc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Coordinates;
import norrezo.components.Fleet;
import norrezo.components.FleetSpeed;
import norrezo.components.ModulePane;
import norrezo.components.Percent;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionField;
import norrezo.components.Ship;
import norrezo.components.Technology;
import norrezo.components.TimePanel;
import norrezo.components.TotalPointDisplay;
import norrezo.components.Version;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.CheckBoxTableCellRenderer;
import norrezo.table.ResourceTableCellRenderer;
import norrezo.table.StatisticsTableModel;
import norrezo.table.TooltipTable;

public class FlightDurationPane extends AbstractDurationPanel implements ModulePane {

  private static final long serialVersionUID = -1878874776754387489L;
  /**
   * The start combo lists own planets and, after a second header, asteroids; the target combo
   * lists all known planets. Both share one item listener, so selecting an entry with a real
   * position copies it into the matching PositionField.
   */
  protected JComboBox<Planet> startPlanets = new JComboBox<>();
  protected JComboBox<Planet> targetPlanets = new JComboBox<>();
  protected PositionField launchPosition = new PositionField();
  protected PositionField targetPosition = new PositionField();
  private static final String spacer = "   ";
  private MainFrame mainFrame;

  /**
   * Used only to format the durations shown in result columns 4 and 5.
   */
  private Calculator calculator;

  private JButton calculateButton = new JButton();
  private JLabel labelSpeed = new JLabel();
  private JComboBox<Percent> boxSpeed = new JComboBox<>();
  private JLabel labelFarmKing = new JLabel();
  private JCheckBox boxFarmKing = new JCheckBox();

  private JLabel labelCoordsStart = new JLabel();
  private JLabel labelCoordsTarget = new JLabel();
  private JLabel labelShips = new JLabel();
  protected JCheckBox useAvailable = new JCheckBox();
  private JButton selectAll = new JButton();
  private JButton deselectAll = new JButton();
  /**
   * Created partway through createCenterPanel, so any listener that touches it must not fire
   * before that point.
   */
  private AvailableShips availableShipsModel;
  private ResultModel resultModel;
  private JTable availableShipsTable;
  private JTable resultTable;
  private JLabel labelAllianceSpecialization = new JLabel();
  private JSpinner spinnerAllianceSpecialization;
  /**
   * Combined preptime, acceleration and velocity of the ticked fleet, replaced on each calculation
   * and zeroed at its start. Result columns 1 to 3 show values only while its velocity is above 0.
   */
  private FleetSpeed lowestSpeed = new FleetSpeed();
  /**
   * Distances, one per result row. It starts with a single zero, so the result table shows one
   * blank row before the first calculation.
   */
  private long[] distance = new long[] { 0L };
  /**
   * Durations that match distance by index; empty when no velocity was found. Read by ResultModel
   * and by the result tooltips.
   */
  private long[] time = new long[] { 0L };

  /**
   * Creates a new instance of FlightDurationPane
   *
   * @param parent the main frame
   * @throws HeadlessException
   */
  public FlightDurationPane(MainFrame parent) throws HeadlessException {
    // The superclass receives the config data, which this class then reads through the inherited
    // configData field.
    super(parent.getConfigData());
    mainFrame = parent;
    calculator = new Calculator(mainFrame.getConfigData());
    this.setLayout(new BorderLayout());
    // Labels and buttons get no text here, and the table columns keep their full model set until
    // update runs.
    JPanel centerPanel = createCenterPanel();
    add(centerPanel, BorderLayout.CENTER);
  }

  /**
   * @return the mainFrame
   */
  public MainFrame getMainFrame() {
    return mainFrame;
  }

  @Override
  public void update() {
    // update planets, comboboxes, table header
    updateMyPlanets(startPlanets);
    // Once listeners are attached, refilling the combos fires item events, so a recalculation can
    // already run here before the table structure is refreshed.
    updateMyPlanets(targetPlanets);
    updateLabel();
    updateTable();
  }

  private void updateTable() {
    // update available ships table
    availableShipsModel.update();
    // A structure-change event makes a JTable with default auto-created columns rebuild its
    // columns from the model. That is why the removals and widths below are reapplied on every
    // update.
    resultModel.fireTableStructureChanged();

    // remove columns for versions other than v20
    // set some columns with fixed width for v20
    Version version = this.configData.getVersion();
    // Outside v20 the preptime and acceleration columns are dropped: model columns 3 and 2 from
    // the ships table, and 2 and 1 from the result table. The higher index goes first so the lower
    // index still names the same column when it is removed. Only view columns go, which is why the
    // renderers switch on the model index.
    if (version != Version.v20) {
      TableColumnModel columnModel = this.availableShipsTable.getColumnModel();
      TableColumn column = columnModel.getColumn(3);
      columnModel.removeColumn(column);
      column = columnModel.getColumn(2);
      columnModel.removeColumn(column);
      columnModel = this.resultTable.getColumnModel();
      column = columnModel.getColumn(2);
      columnModel.removeColumn(column);
      column = columnModel.getColumn(1);
      columnModel.removeColumn(column);
    } else {
      // Min, max and preferred width are set to one value to pin each column: distance 140,
      // preptime and acceleration 100, and the two durations 110. The speed column takes the
      // remaining width.
      TableColumnModel columnModel = this.resultTable.getColumnModel();
      int width = 140;
      TableColumn column = columnModel.getColumn(0);
      column.setPreferredWidth(width);
      column.setMinWidth(width);
      column.setMaxWidth(width);
      width = 100;
      column = columnModel.getColumn(2);
      column.setPreferredWidth(width);
      column.setMinWidth(width);
      column.setMaxWidth(width);
      column = columnModel.getColumn(1);
      column.setPreferredWidth(width);
      column.setMinWidth(width);
      column.setMaxWidth(width);
      column = columnModel.getColumn(4);
      width = 110;
      column.setPreferredWidth(width);
      column.setMinWidth(width);
      column.setMaxWidth(width);
      column = columnModel.getColumn(5);
      column.setPreferredWidth(width);
      column.setMinWidth(width);
      column.setMaxWidth(width);
    }
  }

  private void updateLabel() {
    // update label texts
    labelCoordsStart.setText(configData.getI18nText("Flighttime.start"));
    labelCoordsTarget.setText(configData.getI18nText("Flighttime.target"));
    labelShips.setText(configData.getI18nText("fleet.ships"));
    labelSpeed.setText(configData.getI18nText("Savecalc.table.speed"));
    labelFarmKing.setText(configData.getI18nText("Flighttime.farmKing"));
    useAvailable.setText(configData.getI18nText("Flighttime.useAvailable"));
    selectAll.setText(configData.getI18nText("Flighttime.selectAll"));
    deselectAll.setText(configData.getI18nText("Flighttime.deselectAll"));
    calculateButton.setText(configData.getI18nText("Flighttime.calculate"));
    labelAllianceSpecialization.setText(configData.getI18nText("Flighttime.allianceSpecialization"));
  }

  protected JPanel createCenterPanel() {
    JPanel panel = new JPanel();

    // EmptyBorder used to advance items 6 pixels from screen edge
    Border border = BorderFactory.createEmptyBorder(0, 6, 0, 6);

    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    // update comboboxes listbox with "My Planets"
    updateMyPlanets(startPlanets);
    // Filled before any item listener is attached. The combo listener reaches availableShipsModel,
    // which is created further down, so an event at this point would hit a null model.
    updateMyPlanets(targetPlanets);

    // Shared by both planet combos and by the speed box. The handler looks only at the event
    // source and the SELECTED state.
    ItemListener comboListener = new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        actionComboBoxChanged(e);
      }
    };

    startPlanets.addItemListener(comboListener);
    targetPlanets.addItemListener(comboListener);

    JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 5));
    // GridBag Panel for start position, target position and alliance specialization
    GridBagConstraints gridConstraints = new GridBagConstraints();
    // Row 0 holds the two captions, each spanning two grid columns (start at 0, target at 3). Row
    // 1 holds field and combo pairs at 0-1 and 3-4, spacer labels at 2 and 5, and the alliance
    // specialization label and spinner at 6 and 7.
    gridConstraints.gridx = 0;
    gridConstraints.gridy = 0;
    gridConstraints.gridheight = 1;
    gridConstraints.gridwidth = 2;
    gridConstraints.fill = GridBagConstraints.NONE;
    gridConstraints.anchor = GridBagConstraints.WEST;
    gridConstraints.weightx = 0.0;
    gridConstraints.weighty = 0.0;
    gridConstraints.insets = new Insets(2, 2, 2, 2);
    JPanel businessPanel = new JPanel(new GridBagLayout());

    businessPanel.add(labelCoordsStart, gridConstraints);
    gridConstraints.gridx = 3;
    businessPanel.add(labelCoordsTarget, gridConstraints);

    // ----------------------------------------------------------
    gridConstraints.gridwidth = 1;
    // From here on, each cell takes one grid column and shares any extra width.
    gridConstraints.fill = GridBagConstraints.BOTH;
    gridConstraints.weightx = 1.0;
    gridConstraints.gridx = 0;
    gridConstraints.gridy = 1;
    businessPanel.add(launchPosition, gridConstraints);
    gridConstraints.gridx = 1;
    businessPanel.add(startPlanets, gridConstraints);
    gridConstraints.gridx = 2;
    businessPanel.add(new JLabel(spacer), gridConstraints);
    gridConstraints.gridx = 3;
    businessPanel.add(targetPosition, gridConstraints);
    gridConstraints.gridx = 4;
    businessPanel.add(targetPlanets, gridConstraints);
    gridConstraints.gridx = 5;
    businessPanel.add(new JLabel(spacer), gridConstraints);
    gridConstraints.gridx = 6;
    businessPanel.add(labelAllianceSpecialization, gridConstraints);
    // Allows values 0 to 100 in steps of 1, starting at 0. The value is read as an int both for
    // the ships table speed column and for the fleet velocity.
    spinnerAllianceSpecialization = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
    spinnerAllianceSpecialization.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        // Refreshing the ships table updates its speed column for the new bonus. That data-changed
        // event also reaches the model listener added below, which calculates as well, so
        // actionCalculate runs twice per spinner step.
        availableShipsModel.fireTableDataChanged();
        actionCalculate();
      }
    });
    gridConstraints.gridx = 7;
    businessPanel.add(spinnerAllianceSpecialization, gridConstraints);
    northPanel.add(businessPanel);
    panel.add(northPanel);

    FocusListener positionFocusListener = new FocusAdapter() {
      // launchPosition or targetPosition changed,
      // calculate over PositionFields
      public void focusLost(FocusEvent e) {
        JComponent src = (JComponent) e.getSource();
        Object owner = src.getParent();
        // Only a real launch position is matched against the start combo, while the target branch
        // matches whatever position was typed. boxContains gives 0 when nothing matches, so an
        // unknown position selects the header entry.
        if (owner.equals(launchPosition) && launchPosition.getPosition().isRealPosition()) {
          // The empty name is irrelevant here: the probe is matched to combo items only through
          // equals.
          Planet p = new Planet("", launchPosition.getPosition());
          int pos = boxContains(p, startPlanets);
          // A changed selection fires the combo listener, which copies a real position back into
          // the field and calculates. The call below then calculates again.
          startPlanets.setSelectedIndex(pos);
        } else if (owner.equals(targetPosition)) {
          Planet p = new Planet("", targetPosition.getPosition());
          int pos = boxContains(p, targetPlanets);
          targetPlanets.setSelectedIndex(pos);
        }
        actionCalculate();
      }
    };
    launchPosition.addFocusListener(positionFocusListener);
    targetPosition.addFocusListener(positionFocusListener);

    businessPanel = new JPanel();
    businessPanel.setLayout(new BoxLayout(businessPanel, BoxLayout.X_AXIS));
    businessPanel.setBorder(border);
    businessPanel.add(labelShips);
    businessPanel.add(Box.createHorizontalGlue());
    businessPanel.add(useAvailable);
    businessPanel.add(Box.createHorizontalStrut(25));
    businessPanel.add(selectAll);
    businessPanel.add(Box.createHorizontalStrut(5));
    businessPanel.add(deselectAll);
    businessPanel.add(Box.createHorizontalStrut(5));
    panel.add(businessPanel);

    useAvailable.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Redrawing column 5 with the box ticked unticks ships the start planet lacks, and
        // isCellEditable reads the box on each edit attempt.
        availableShipsModel.fireTableDataChanged();
      }
    });

    selectAll.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // set amount 1 for all movable ships
        Fleet fleet = availableShipsModel.getFleet();
        Ship[] ships = Ship.movableShips(configData.getVersion());
        // A count of 1 marks a ship as chosen, and the table shows it as a tick. With useAvailable
        // ticked, the refresh below unticks again any ship the start planet does not hold, through
        // getValueAt column 5.
        for (Ship ship : ships)
          fleet.setCount(ship, 1L);
        availableShipsModel.fireTableDataChanged();
      }
    });

    deselectAll.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // uncheck all ships
        availableShipsModel.getFleet().clearShips();
        availableShipsModel.fireTableDataChanged();
      }
    });

    // Renderers are chosen by model column in the table overrides below, so they stay correct
    // after updateTable removes view columns. col1Renderer is also reused for column 0 of the
    // result table.
    DefaultTableCellRenderer col1Renderer = new AlternateLineTableCellRenderer();
    col1Renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    ResourceTableCellRenderer col24Renderer = new ResourceTableCellRenderer();
    CheckBoxTableCellRenderer col5Renderer = new CheckBoxTableCellRenderer();
    col5Renderer.setHorizontalAlignment(SwingConstants.CENTER);
    // Centered to line up with the centered checkbox renderer, so the tick does not jump while
    // editing.
    JCheckBox checkBox = new JCheckBox();
    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    TableCellEditor col5Editor = new DefaultCellEditor(checkBox);

    availableShipsModel = new AvailableShips(mainFrame);
    // Every data change in the ships table, including each tick through setValueAt, triggers a
    // recalculation.
    TableModelListener availableModelListener = new TableModelListener() {
      @Override
      public void tableChanged(TableModelEvent e) {
        actionCalculate();
      }
    };
    availableShipsModel.addTableModelListener(availableModelListener);

    // set up table
    availableShipsTable = new TooltipTable(availableShipsModel) {
      private static final long serialVersionUID = 4185065063401225124L;

      public TableCellRenderer getCellRenderer(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        TableCellRenderer rv;

        switch (modelColumn) {
          case 1:
            rv = col1Renderer;
            break;
          case 2:
          case 3:
          case 4:
            rv = col24Renderer;
            break;
          case 5:
            rv = col5Renderer;
            break;
          default:
            rv = super.getCellRenderer(row, column);
            break;
        }
        return rv;
      }

      public TableCellEditor getCellEditor(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        TableCellEditor rv;

        switch (modelColumn) {
          // Only the check column gets the checkbox editor. The other columns keep the JTable
          // defaults, and isCellEditable allows only column 5 anyway.
          case 5:
            rv = col5Editor;
            break;
          default:
            rv = super.getCellEditor(row, column);
            break;
        }
        return rv;
      }

      // Returning the full preferred size lets the scroll pane grow to show every row instead of
      // using the standard viewport height.
      @Override
      public Dimension getPreferredScrollableViewportSize() {
        return this.getPreferredSize();
      }
    };
    // Commits a pending checkbox edit when the table loses focus, so the fleet and the results
    // match what the table shows.
    availableShipsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    DefaultTableCellRenderer defaultCellRenderer = new AlternateLineTableCellRenderer();
    availableShipsTable.setDefaultRenderer(Object.class, defaultCellRenderer);

    JScrollPane scrollPane = new JScrollPane(availableShipsTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(border);
    panel.add(scrollPane);

    // ----------------------------------------------------------
    // speed selection
    // ----------------------------------------------------------
    for (int i = 10; i > 0; i--) {
      // Adds 100, 90 and so on down to 10 percent. Index 0, selected next, is therefore 100
      // percent, and ten visible rows show the whole list.
      boxSpeed.addItem(new Percent(10 * i));
    }
    boxSpeed.setSelectedIndex(0);
    boxSpeed.setMaximumRowCount(10);

    panel.add(Box.createVerticalStrut(10));

    businessPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 5));
    businessPanel.add(labelSpeed);
    businessPanel.add(boxSpeed);
    businessPanel.add(labelFarmKing);
    businessPanel.add(boxFarmKing);
    panel.add(businessPanel);

    // boxSpeed reuses the planet listener. actionComboBoxChanged matches neither planet combo for
    // it and just recalculates on each SELECTED event.
    boxSpeed.addItemListener(comboListener);
    boxFarmKing.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionCalculate();
      }
    });

    businessPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    calculateButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionCalculate();
      }
    });
    businessPanel.add(calculateButton);
    panel.add(businessPanel);
    panel.add(Box.createVerticalStrut(10));

    resultModel = new ResultModel();
    resultTable = new TooltipTable(resultModel) {
      private static final long serialVersionUID = 4185065063401225124L;

      public TableCellRenderer getCellRenderer(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        TableCellRenderer rv;

        switch (modelColumn) {
          case 0:
            rv = col1Renderer;
            break;
          default:
            rv = super.getCellRenderer(row, column);
            break;
        }
        return rv;
      }

      @Override
      public Dimension getPreferredScrollableViewportSize() {
        return this.getPreferredSize();
      }

      // Shows the full cell text as the tooltip; blank strings and zero numbers give none. For the
      // two duration columns it also appends an arrival date counted from now.
      public String getToolTipText(MouseEvent event) {
        String tooltip = null;
        int viewRow = rowAtPoint(event.getPoint());
        int viewColumn = columnAtPoint(event.getPoint());
        int modelRow = convertRowIndexToModel(viewRow);
        int modelColumn = convertColumnIndexToModel(viewColumn);

        if (modelRow >= 0 && modelColumn >= 0) {
          Object value = getModel().getValueAt(modelRow, modelColumn);
          if (value instanceof String) {
            tooltip = value.toString();
            // The time.length check covers rows that exist while time is empty because no velocity
            // was found.
            if ((modelColumn == 4 || modelColumn == 5) && modelRow < time.length) {
              // append the arrival date
              Date date = new Date(System.currentTimeMillis() + 2000 * time[modelRow] / (6 - modelColumn));
              tooltip += " [" + TimePanel.getDateFormat().format(date) + "]";
            }
            if (tooltip.trim().length() == 0) {
              tooltip = null;
            }
          } else if (value instanceof Number && ((Number) value).longValue() != 0L) {
            tooltip = value.toString();
          }
        }
        return tooltip;
      }

    };
    resultTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    defaultCellRenderer = new AlternateLineTableCellRenderer();
    defaultCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
    // Result cells without a renderer of their own are centered.
    resultTable.setDefaultRenderer(Object.class, defaultCellRenderer);

    scrollPane = new JScrollPane(resultTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(border);
    panel.add(scrollPane);

    // empty space pushes all the items to the top of the panel
    for (int i = 0; i < 25; i++) {
      businessPanel = new JPanel(new GridLayout(1, 1));
      businessPanel.add(Box.createVerticalGlue());
      panel.add(businessPanel);
    }
    return panel;
  }

  private void updateMyPlanets(JComboBox<Planet> planets) {
    // update combobox with the "My Planets" list
    Object selection = planets.getSelectedItem();
    // The remembered selection is reapplied after the refill. If that item is gone,
    // setSelectedItem on this non-editable combo changes nothing, and the first added item, the
    // header, stays selected.
    planets.removeAllItems();
    List<Planet> myPlanets;
    // Counts every item added, headers included, so the drop-down can show all of them without
    // scrolling. For 3 own planets and 2 asteroids, the start combo holds 1 + 3 + 1 + 2 = 7 items.
    int size = 0;

    if (planets == startPlanets) {
      // for start planets
      myPlanets = new ArrayList<Planet>(mainFrame.getConfigData().getMyPlanets());
      // The header entry takes index 0, which is also what boxContains returns when nothing
      // matches.
      planets.addItem(new Planet("-- " + configData.getI18nText("Savecalc.ownPlanets") + "  --", new Position(0, 0, 0)));
      size++;
    } else {
      // for target planets
      myPlanets = new ArrayList<Planet>(mainFrame.getConfigData().getPlanets());
      planets.addItem(new Planet("-- " + configData.getI18nText("MainFrame.planets") + "  --", new Position(0, 0, 0)));
      size++;
    }

    // add planets and count them
    for (Planet planet : myPlanets) {
      planets.addItem(planet);
      size++;
    }
    if (planets == startPlanets) {
      // if we are combobox for start planets
      // then also add available asteroids
      List<Planet> asteroids = new ArrayList<Planet>(configData.getMyPlanets(false, true));
      // Asteroids get their own header, which is added only when there is at least one asteroid.
      if (asteroids.size() > 0) {
        planets.addItem(new Planet("-- " + configData.getI18nText("MainFrame.asteroids") + "  --", new Position(0, 0, 0)));
        size++;
        for (Planet asteroid : asteroids) {
          planets.addItem(asteroid);
          size++;
        }
      }
    }
    // select formerly selected planet or use first one
    if (selection != null)
      planets.setSelectedItem(selection);
    else
      planets.setSelectedIndex(0);
    // set size to number of available planets and asteroids
    planets.setMaximumRowCount(size);
  }

  protected void actionComboBoxChanged(ItemEvent e) {
    // which combobox had changes
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // Only SELECTED events get here, so the DESELECTED event that comes with each change is
      // ignored and the work runs once.
      Object source = e.getSource();
      // start positions changed
      if (source == startPlanets) {
        Planet planet = (Planet) e.getItem();
        Position position = planet.getPosition();
        // Only a real position is copied. Choosing an entry whose position fails isRealPosition
        // leaves the typed launch position in place.
        if (position.isRealPosition())
          launchPosition.setPosition(position);
        // Column 1 and the editable cells of the ships table depend on the start planet, so the
        // table is redrawn. This also recalculates through the model listener.
        availableShipsModel.fireTableDataChanged();

      } else if (source == targetPlanets) { // target changed
        Planet planet = (Planet) e.getItem();
        Position position = planet.getPosition();
        if (position.isRealPosition())
          targetPosition.setPosition(position);
      }
      actionCalculate();
    }
  }

  /**
   * Linear scan with equals from index 0 that returns the first match. It returns 0 when there is
   * no match, which cannot be told apart from a match at index 0.
   */
  protected int boxContains(Object o, JComboBox<? extends Object> box) {
    // find index position of some object in given combobox
    int rv = 0;
    int itemCount = box.getItemCount();
    for (int i = 0; i < itemCount; i++) {
      if (o.equals(box.getItemAt(i))) {
        rv = i;
        break;
      }
    }
    return rv;
  }

  protected void actionCalculate() {
    // calculate duration with given gui settings
    distance = new long[0];
    // Results are cleared first. Any path that stops early or lacks two real positions therefore
    // leaves an empty result table, since its row count is distance.length.
    lowestSpeed.setPreptime(0);
    lowestSpeed.setAcceleration(0);
    lowestSpeed.setVelocity(0);
    time = new long[0];
    Version version = configData.getVersion();

    Position startPos = launchPosition.getPosition();
    Position targetPos = targetPosition.getPosition();

    if (startPos.isRealPosition() && targetPos.isRealPosition()) {
      // Without an active account the speed factor stays 1.0 and the v20 checks are skipped.
      double speedFactor = 1.0;
      // get current account
      Account current = configData.getActiveAccount();

      if (current != null) {
        // The account's fleet speed factor is passed to every duration below.
        speedFactor = current.getFleetSpeed();
        // with v20 check whether the account is synced
        // and coordinates of both positions are known
        if (current.getVersion() == Version.v20) {
          if (!current.isSync()) {
            // Fired before returning so the cleared, empty result table is shown.
            resultModel.fireTableDataChanged();
            return;
          }
          Map<Position, Coordinates> map = configData.getCoordinates();
          if (map.get(startPos) == null || map.get(targetPos) == null) {
            resultModel.fireTableDataChanged();
            return;
          }
        }
      }
      // get distance between both positions
      distance = getDistance(startPos, targetPos, version, current);

      // getDistance can return several distances, and each becomes one result row. The alliance
      // bonus is read as an int for the fleet velocity.
      int bonus = ((Number) spinnerAllianceSpecialization.getValue()).intValue();
      lowestSpeed = availableShipsModel.getFleet().getFleetVelocity(version, configData.getMyTech(),
          configData.getSpecialization(), bonus);

      // Integer math multiplies before it divides: velocity 10000 with a farm-king bonus of 20
      // gives 10000 * 120 / 100 = 12000.
      if (boxFarmKing.isSelected()) {
        // farm king bonus raises the fleet speed
        lowestSpeed.setVelocity(lowestSpeed.getVelocity() * (100 + configData.getSpecialization().getFarmking()) / 100L);
      }
      // Percent value from the speed box, between 10 and 100.
      int percent = ((Percent) boxSpeed.getSelectedItem()).getValue();
      // A velocity of 0, for example with no ship ticked, leaves time empty. Distance rows then
      // still show, with blank duration and fleet columns.
      if (lowestSpeed.getVelocity() > 0L) {
        time = new long[distance.length];
        for (int i = 0; i < distance.length; i++) {
          // One duration per distance, using the same fleet, percent and speed factor.
          time[i] = getDuration(lowestSpeed, distance[i], percent, speedFactor, version);
        }
      }
    }
    // ResultModel reads distance, time and lowestSpeed only when the table repaints, so this event
    // is what publishes the new values.
    resultModel.fireTableDataChanged();
  }

  /**
   * Table of every movable ship for the current version; in each method, row i is
   * Ship.movableShips(version)[i]. The check column is a view of the private fleet, where a count
   * above 0 shows as ticked. In this file counts are only set to 0 or 1, so the fleet velocity
   * depends on which ship types are present, not on their numbers.
   */
  private class AvailableShips extends StatisticsTableModel {
    private static final long serialVersionUID = -6053748172198257547L;
    private Fleet fleet = new Fleet();

    public AvailableShips(MainFrame mainFrame) {
      super(mainFrame);
    }

    /**
     * A structure change rebuilds the columns. updateTable uses it after a version switch, which
     * can change the row count and which columns are removed.
     */
    public void update() {
      fireTableStructureChanged();
    }

    @Override
    public int getColumnCount() {
      return 6;
    }

    @Override
    public int getRowCount() {
      Ship[] ships = Ship.movableShips(mainFrame.getConfigData().getVersion());
      return ships.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
      // Column 0, the ship name, has an empty header.
      String rv = "";
      switch (columnIndex) {
        case 1:
          rv = configData.getI18nText("Flighttime.available");
          break;
        case 2:
          // The shared label texts have their "- " removed before use as headers.
          rv = configData.getI18nText("Preptime").replace("- ", "");
          break;
        case 3:
          rv = configData.getI18nText("Acceleration").replace("- ", "");
          break;
        case 4:
          rv = configData.getI18nText("Savecalc.table.speed");
          break;
        case 5:
          rv = configData.getI18nText("Flighttime.number");
          break;
      }
      return rv;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      // Only the check column is editable. With useAvailable ticked, it is editable only for ships
      // of which the selected start planet holds at least one.
      boolean rv = (columnIndex == 5);
      if (rv && useAvailable.isSelected()) {
        Ship[] ships = Ship.movableShips(mainFrame.getConfigData().getVersion());
        Planet planet = (Planet) startPlanets.getSelectedItem();
        rv &= (planet.getFleet().getCount(ships[rowIndex]) > 0L);
      }
      return rv;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      Object rv = null;
      Ship[] ships = Ship.movableShips(mainFrame.getConfigData().getVersion());
      Ship ship = ships[rowIndex];
      switch (columnIndex) {
        case 0:
          rv = configData.getI18nText(ships[rowIndex].name());
          break;
        case 1: // currently available
          Planet planet = (Planet) startPlanets.getSelectedItem();
          // The count shows only while the launch field still equals the selected planet's
          // position; a differing typed position leaves the cell null and blank. A count of 0
          // shows as an empty string.
          if (planet != null && launchPosition.getPosition().equals(planet.getPosition())) {
            long i = planet.getFleet().getCount(ships[rowIndex]);
            if (i > 0L) {
              rv = i;
            } else
              rv = "";
          }
          break;
        case 2:
          rv = ConfigData.formatTime(ship.getPreparationTime());
          break;
        case 3:
          // (10 + tech level) * base / 10 in int math: tech 5 and base 20 give 15 * 20 / 10 = 30.
          int acceleration = (10 + configData.getMyTech().getTech(ship.getType())) * ship.getAcceleration() / 10;
          rv = format(acceleration);
          break;
        case 4:
          // Speed of a one-ship fleet of this type with the spinner's alliance bonus, so the
          // column changes as the spinner moves.
          Fleet f = new Fleet();
          f.setCount(ship, 1L);
          int bonus = ((Number) spinnerAllianceSpecialization.getValue()).intValue();
          long velocity = f.getFleetVelocity(configData.getVersion(), configData.getMyTech(), configData.getSpecialization(),
              bonus).getVelocity();
          rv = format(velocity);
          break;
        case 5:
          // With useAvailable ticked, a ship that is ticked but absent from the start planet is
          // unticked through setValueAt. That fires another data-changed event, and with it
          // another recalculation, while the cell is being read.
          if (useAvailable.isSelected()) {
            Planet p = (Planet) startPlanets.getSelectedItem();
            if (p.getFleet().getCount(ships[rowIndex]) == 0L && fleet.getCount(ships[rowIndex]) > 0L) {
              setValueAt(Boolean.FALSE, rowIndex, columnIndex);
            }
          }
          rv = fleet.getCount(ships[rowIndex]) > 0L;
          break;
      }
      return rv;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
      switch (columnIndex) {
        case 5:
          long count = 0;
          Ship[] ships = Ship.movableShips(mainFrame.getConfigData().getVersion());
          // True ticks the ship with count 1; false sets its count to 0.
          if ((Boolean) value)
            count = 1;
          fleet.setCount(ships[rowIndex], count);
          // The event reaches the panel's model listener, which recalculates.
          this.fireTableDataChanged();
          break;
      }
    }

    /**
     * Returns the live fleet. Callers change it in place and then fire a data change themselves.
     */
    public Fleet getFleet() {
      return fleet;
    }

    /**
     * Marks the cell of a ticked ship whose own value equals the fleet's combined value, which
     * shows the ship that sets the fleet's preptime, acceleration or speed. The fleet values used
     * here are computed with an alliance bonus of 0.
     */
    @Override
    public boolean markResource(int row, int column) {
      boolean rv = false;
      Ship[] ships = Ship.movableShips(mainFrame.getConfigData().getVersion());
      Ship ship = ships[row];
      switch (column) {
        case 2:
          if (fleet.getCount(ship) > 0L) {
            rv = (ship.getPreparationTime() == fleet.getFleetVelocity(configData.getVersion(), configData.getMyTech(),
                configData.getSpecialization(), 0).getPreptime());
          }
          break;
        case 3:
          if (fleet.getCount(ship) > 0L) {
            Technology tech = configData.getMyTech();
            int acceleration = (10 + tech.getTech(ship.getType())) * ship.getAcceleration() / 10;
            rv = (acceleration == fleet.getFleetVelocity(configData.getVersion(), tech, configData.getSpecialization(), 0)
                .getAcceleration());
          }
          break;
        case 4:
          if (fleet.getCount(ship) > 0L) {
            Version version = configData.getVersion();
            Technology tech = configData.getMyTech();
            long velocity;
            // Outside v20 the speed is (100 + specialization bonus + 10 * tech) * velocity / 100;
            // for example, bonus 0, tech 4 and base 5000 give 140 * 5000 / 100 = 7000. In v20 it
            // is (20 + tech) * velocityV20 / 20.
            if (version != Version.v20) {
              velocity = ((100 + configData.getSpecialization().getSpeedbonus(ship) + 10 * tech.getTech(ship.getType()))
                  * ship.getVelocity() / 100L);
            } else {
              velocity = ((20 + tech.getTech(ship.getType())) * ship.getVelocityV20() / 20L);
            }
            rv = (velocity == fleet.getFleetVelocity(configData.getVersion(), tech, configData.getSpecialization(), 0)
                .getVelocity());
          }
          break;
      }
      return rv;
    }
  }

  /**
   * Has one row per entry of distance, read live from the panel's fields, so it shows whatever
   * actionCalculate last left there. Columns 1 to 3 show fleet values that are the same in every
   * row.
   */
  private class ResultModel extends AbstractTableModel {
    private static final long serialVersionUID = -1756696081829178787L;

    @Override
    public String getColumnName(int columnIndex) {
      String rv = "";
      switch (columnIndex) {
        case 0:
          rv = configData.getI18nText("Flighttime.distance");
          break;
        case 1:
          rv = configData.getI18nText("Preptime").replace("- ", "");
          break;
        case 2:
          rv = configData.getI18nText("Acceleration").replace("- ", "");
          break;
        case 3:
          rv = configData.getI18nText("Savecalc.table.speed");
          break;
        case 4:
          rv = configData.getI18nText("Savecalc.table.oneway");
          break;
        case 5:
          rv = configData.getI18nText("Savecalc.table.total");
          break;
      }
      return rv;
    }

    @Override
    public int getColumnCount() {
      return 6;
    }

    @Override
    public int getRowCount() {
      return distance.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      // The empty-string default keeps every skipped cell blank.
      Object rv = "";

      switch (columnIndex) {
        case 0:
          // Zero distances show blank, as does the single zero row shown before the first
          // calculation.
          if (distance[rowIndex] > 0L) {
            rv = TotalPointDisplay.format(distance[rowIndex]);
          }
          break;
        case 1:
          if (lowestSpeed.getVelocity() > 0L) {
            rv = ConfigData.formatTime(lowestSpeed.getPreptime());
          }
          break;
        case 2:
          if (lowestSpeed.getVelocity() > 0L) {
            rv = TotalPointDisplay.format(lowestSpeed.getAcceleration());
          }
          break;
        case 3:
          if (lowestSpeed.getVelocity() > 0L) {
            // Joins the formatted velocity, " x ", the selected Percent as text and, in
            // parentheses, the unit text configData derives from the fleet speed.
            StringBuilder sb = new StringBuilder();
            sb.append(TotalPointDisplay.format(lowestSpeed.getVelocity()));
            sb.append(" x ");
            sb.append(boxSpeed.getSelectedItem());
            sb.append(" (");
            sb.append(configData.getUnitFromMaxSpeed(lowestSpeed));
            sb.append(")");
            rv = sb.toString();
          }
          break;
        case 4:
          // The length check covers rows that exist while time is empty because no velocity was
          // found.
          if (time.length > rowIndex && time[rowIndex] > 0L) {
            // formatTime doubles its argument, so half the stored time shows the one way and the
            // stored time itself the round trip.
            rv = calculator.formatTime(time[rowIndex] / 2d);
          }
          break;
        case 5:
          if (time.length > rowIndex && time[rowIndex] > 0L) {
            rv = calculator.formatTime(time[rowIndex]);
          }
          break;
      }
      return rv;
    }

  }

}
