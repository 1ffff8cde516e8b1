/*
 * Works out which movable ship types, at which speed setting in steps of 10 percent, fit a start
 * position, a target position and a desired one-way flight time, and lists the results in a table.
 * Edits to the position fields, planet lists, duration field, alliance bonus spinner, check boxes
 * and calculate button all lead to actionCalculate, which rebuilds the row list and hands it to
 * the table model. update reloads the planet lists, the one-of-each fleet and all language texts,
 * and setDuration fills the duration field from a value passed in. The planet lists and position
 * fields are kept in step both ways: choosing a planet writes its position, and leaving a position
 * field selects the matching planet.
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
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Distance;
import norrezo.components.Fleet;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionField;
import norrezo.components.Ship;
import norrezo.components.Specialization;
import norrezo.components.Technology;
import norrezo.components.TimeField;
import norrezo.components.TimePanel;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.CheckBoxTableCellRenderer;
import norrezo.table.SaveTargetComparator;
import norrezo.table.SaveTargetComparatorMode;
import norrezo.table.SaveTargetTableModel;
import norrezo.table.SortableTableCellHeaderRenderer;
import norrezo.table.SortableTableHeaderMouseListener;
import norrezo.table.TooltipTable;

/**
 * Flotta-sebesség fül
 *
 */
public class FlightVelocityPane extends JPanel implements SaveCalcPane {

  private static final long serialVersionUID = -1878874776754387489L;

  /**
   * Szülőablak
   */
  private MainFrame mainFrame;

  /**
   * Gyorsan elérhető konfigurációadatokhoz
   */
  protected ConfigData configData;

  /**
   * Összes használható hajó
   */
  private Fleet fullFleet;

  /**
   * Táblázatmodell
   */
  private SaveTargetTableModel resultModel;

  /**
   * Táblázat
   */
  private JTable resultTable;

  /**
   * Rendezési feltétel
   */
  private SaveTargetComparator comparator = new SaveTargetComparator(SaveTargetComparatorMode.SORT_BY_DURATION);

  /**
   * Az ablak konstruktora
   *
   * @param parent főablak
   */
  public FlightVelocityPane(MainFrame parent) throws HeadlessException {
    // Fields declared with initialisers below, such as the combo boxes, labels and buttons,
    // already exist here, since instance initialisers run before the constructor body.
    mainFrame = parent;
    configData = mainFrame.getConfigData();

    // Created before createCenterPanel because the layout adds this field and attaches the focus
    // listener to it.
    duration = new TimeField(configData);

    setLayout(new BorderLayout());

    JPanel centerPanel = createCenterPanel();
    add(centerPanel, BorderLayout.CENTER);
  }

  /**
   * Lekérjük az ablak tartalmazó ablakát
   */
  public MainFrame getMainFrame() {
    return mainFrame;
  }

  public void update() {
    // Rebuilt on every update for the current version; it is the fleet used when the
    // available-ships option is off.
    fullFleet = new Fleet();
    // One of each movable ship, so every type passes the count check in actionCalculate.
    Long l = 1L;
    for (Ship ship : Ship.movableShips(configData.getVersion())) {
      fullFleet.setCount(ship, l);
    }
    // Each reload clears and refills a list whose item listener is attached, so selection events
    // and calculations can run during this method.
    updateMyPlanets(startPlanets);
    updateMyPlanets(targetPlanets);

    // Re-select the list entries matching positions already typed, since the reload may have
    // changed the selection; non-real positions leave the lists as reloaded.
    Position position = launchPosition.getPosition();
    if (position.isRealPosition()) {
      updateBoxSelection(startPlanets, position);
    }

    position = targetPosition.getPosition();
    if (position.isRealPosition()) {
      updateBoxSelection(targetPlanets, position);
    }

    updateLabel();
    updateTable();
  }

  /**
   * Takes a time on the halved scale that DateBox passes (half the seconds until the chosen date)
   * and fills the one-way field with twice that value, split into days, hours and minutes. For
   * example, 5430 becomes 10860 s, which is 0 days, 3 hours and 1 minute; leftover seconds are
   * dropped. The calculation then runs.
   */
  public void setDuration(long duration) {
    // A kapott időtartam kétszeresét állítjuk be
    long readBack = 2L * duration;

    this.duration.setDay(Long.toString(readBack / Calculator.secondsPerDay));
    readBack %= Calculator.secondsPerDay;

    this.duration.setHour(Long.toString(readBack / Calculator.secondsPerHour));
    readBack %= Calculator.secondsPerHour;

    this.duration.setMinute(Long.toString(readBack / Calculator.secondsPerMinute));

    actionCalculate();
  }

  /**
   * Táblázat frissítése
   */
  private void updateTable() {
    // Makes the table rebuild its columns from the model, which resets their widths, so the fixed
    // widths are applied again right after.
    resultModel.fireTableStructureChanged();
    adjustTableColumns();
  }

  /**
   * Többnyelvűsítés alkalmazása
   */
  private void updateLabel() {
    labelCoordsStart.setText(configData.getI18nText("Flighttime.start"));
    labelCoordsTarget.setText(configData.getI18nText("Flighttime.target"));
    StringBuilder sb = new StringBuilder();
    // The label reads the duration text followed by the one-way text in parentheses.
    sb.append(configData.getI18nText("Flighttime.duration")).append(" (").append(configData.getI18nText("Savecalc.table.oneway")).append(")");
    labelDuration.setText(sb.toString());
    timeButton.setText(configData.getI18nText("Savecalc.calculate"));

    labelShips.setText(configData.getI18nText("fleet.ships"));
    labelAllianceSpecialization.setText(configData.getI18nText("Flighttime.allianceSpecialization"));
    useAvailable.setText(configData.getI18nText("Flighttime.useAvailable"));
    useTransporter.setText(configData.getI18nText("Flighttime.useTransporter"));
    calculateButton.setText(configData.getI18nText("Flightvelocity.calculate"));
    selectButton.setText(configData.getI18nText("Flightvelocity.select"));
    timePanel.updateLabel();
  }

  /**
   * Időpont-választó ablak megnyitása
   */

  protected void actionSaveTime() {
    // DateBox gets this pane as its argument; the main frame shows it modally.
    JDialog dlg = new DateBox(this);
    mainFrame.showModalBox(dlg);
  }

  /**
   * Középső panel
   */
  protected JPanel createCenterPanel() {
    JPanel panel = new JPanel();
    Border border = BorderFactory.createEmptyBorder(0, 6, 0, 6);
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    // Bolygólisták feltöltése
    updateMyPlanets(startPlanets);
    updateMyPlanets(targetPlanets);

    ItemListener l = new ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent e) {
        actionComboBoxChanged(e);
      }
    };

    startPlanets.addItemListener(l);
    targetPlanets.addItemListener(l);

    JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 5));

    // One constraints object is changed field by field before each add; GridBagLayout copies the
    // constraints on add, so later changes do not affect components already placed.
    GridBagConstraints gridConstraints = new GridBagConstraints();
    gridConstraints.gridx = 0;
    gridConstraints.gridy = 0;
    gridConstraints.gridheight = 1;
    gridConstraints.gridwidth = 2;
    gridConstraints.fill = GridBagConstraints.NONE;
    gridConstraints.anchor = GridBagConstraints.WEST;
    gridConstraints.weightx = 0;
    gridConstraints.weighty = 0;
    gridConstraints.insets = new Insets(2, 2, 2, 2);

    JPanel businessPanel = new JPanel(new GridBagLayout());
    // Row 0: the start label over columns 0 and 1 and the target label over columns 3 and 4, each
    // spanning two cells.
    businessPanel.add(labelCoordsStart, gridConstraints);
    gridConstraints.gridx = 3;
    businessPanel.add(labelCoordsTarget, gridConstraints);

    gridConstraints.gridwidth = 1;
    gridConstraints.fill = GridBagConstraints.BOTH;
    // A komponensek kitöltik a rendelkezésre álló helyet
    gridConstraints.weightx = 1;
    // Row 1: start field and list, spacer, target field and list, spacer, then the alliance bonus
    // label and spinner in columns 6 and 7.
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

    // Aliancia specializáció
    gridConstraints.gridx = 6;
    businessPanel.add(labelAllianceSpecialization, gridConstraints);

    // Alliance speed bonus in whole percent, 0 to 100 in steps of 1, added in getUnitSpeed; every
    // change recalculates.
    spinnerAllianceSpecialization = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
    spinnerAllianceSpecialization.addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent e) {
        actionCalculate();
      }
    });
    gridConstraints.gridx = 7;
    businessPanel.add(spinnerAllianceSpecialization, gridConstraints);

    northPanel.add(businessPanel);

    panel.add(northPanel);

    // Focus
    FocusListener f = new FocusAdapter() {

      @Override
      public void focusLost(FocusEvent e) {
        // The cast requires a JComponent source. Comparing the source's parent with the position
        // fields expects the focus event to come from a component inside a PositionField.
        JComponent src = (JComponent) e.getSource();
        Object o = src.getParent();

        // The start list is re-synced only for a real position, while the target list is re-synced
        // whatever the position; focus lost on the duration field matches neither branch and only
        // recalculates.
        if (o.equals(launchPosition) && launchPosition.getPosition().isRealPosition()) {
          updateBoxSelection(startPlanets, launchPosition.getPosition());
        } else if (o.equals(targetPosition)) {
          updateBoxSelection(targetPlanets, targetPosition.getPosition());
        }
        // If updateBoxSelection changed the selection, the item listener has already recalculated;
        // this call covers the case where the selection stayed the same.
        actionCalculate();
      }
    };

    launchPosition.addFocusListener(f);
    targetPosition.addFocusListener(f);

    // Egyirányú repülési idő
    gridConstraints.gridx = 0;
    gridConstraints.gridy = 2;
    businessPanel.add(labelDuration, gridConstraints);
    gridConstraints.gridx = 0;
    gridConstraints.gridy = 3;
    businessPanel.add(duration, gridConstraints);
    duration.addFocusListener(f);
    gridConstraints.gridx = 1;
    businessPanel.add(timeButton, gridConstraints);
    timeButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        actionSaveTime();
      }
    });

    // Hajó-paraméterek
    businessPanel = new JPanel();
    businessPanel.setLayout(new BoxLayout(businessPanel, BoxLayout.X_AXIS));
    businessPanel.setBorder(border);
    businessPanel.add(labelShips);
    businessPanel.add(Box.createHorizontalStrut(25));
    businessPanel.add(useAvailable);
    businessPanel.add(Box.createHorizontalStrut(25));
    businessPanel.add(useTransporter);
    businessPanel.add(Box.createHorizontalGlue());
    panel.add(businessPanel);

    // Shared by both check boxes and the calculate button: each click reruns the calculation.
    ActionListener a = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        actionCalculate();
      }
    };

    useAvailable.addActionListener(a);
    useTransporter.addActionListener(a);

    // Kalkuláció nyomógomb
    businessPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    calculateButton.addActionListener(a);
    businessPanel.add(calculateButton);
    panel.add(businessPanel);

    panel.add(Box.createVerticalStrut(10));

    // Kiszámolt értékek
    JPanel tablePanel = new JPanel(new BorderLayout());

    tablePanel.setBorder(border);

    resultModel = new SaveTargetTableModel(mainFrame, false);

    // Checkbox megjelenítéshez
    final TableCellRenderer col2Renderer = new CheckBoxTableCellRenderer();

    // Column 2 is checked in model order, so the check box renderer stays with that column even if
    // the user drags columns around.
    resultTable = new TooltipTable(resultModel) {

      private static final long serialVersionUID = -608088209614043437L;

      // Oszlop módja
      @Override
      public TableCellRenderer getCellRenderer(int row, int column) {
        if (convertColumnIndexToModel(column) == 2) {
          return col2Renderer;
        }
        return super.getCellRenderer(row, column);
      }
    };

    // Fókuszvesztéskor a szerkesztés lezárása
    resultTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

    // Kijelölés
    resultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // FejrészRenderelés
    TableCellRenderer delegate = resultTable.getTableHeader().getDefaultRenderer();
    resultTable.getTableHeader().setDefaultRenderer(new SortableTableCellHeaderRenderer(delegate));

    resultTable.getTableHeader().addMouseListener(new SortableTableHeaderMouseListener());

    // Sormegjelenítési mód
    DefaultTableCellRenderer defaultCellRenderer = new AlternateLineTableCellRenderer();
    defaultCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
    resultTable.setDefaultRenderer(Object.class, defaultCellRenderer);

    JScrollPane scrollPane = new JScrollPane(resultTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
    // The model supplies a separate table for row headers; it is placed in the row header view so
    // it scrolls vertically with the results, and its header fills the upper-left corner.
    JTable rowHeader = resultModel.getRowHeaderTable();
    scrollPane.setRowHeaderView(rowHeader);
    scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowHeader.getTableHeader());

    tablePanel.add(scrollPane, BorderLayout.CENTER);
    // The select button takes the combo box height plus 6 pixels and a fixed width of 189.
    Dimension size = startPlanets.getPreferredSize();
    size.width = 189;
    size.height += 6;
    selectButton.setPreferredSize(size);
    selectButton.setHorizontalAlignment(SwingConstants.CENTER);
    selectButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        actionSelectClosest();
      }
    });

    JPanel buttonPanel = new JPanel(new BorderLayout());
    buttonPanel.add(selectButton, BorderLayout.NORTH);
    buttonPanel.add(Box.createVerticalStrut(10), BorderLayout.CENTER);
    timePanel = new TimePanel(configData, resultTable);
    buttonPanel.add(timePanel, BorderLayout.SOUTH);

    tablePanel.add(buttonPanel, BorderLayout.EAST);
    panel.add(tablePanel);

    // Adds 25 single-cell panels, each holding vertical glue, below the table in the vertical box.
    for (int i = 0; i < 25; i++) {
      businessPanel = new JPanel(new GridLayout(1, 1));
      businessPanel.add(Box.createVerticalGlue());
      panel.add(businessPanel);
    }
    return panel;
  }

  /**
   * Saját bolygók felolvasása a kombóboxokba
   *
   * @param planets combo-box
   */
  private void updateMyPlanets(JComboBox<Planet> planets) {
    // Remembered before clearing so the same planet can be re-selected after the list is rebuilt.
    Object selection = planets.getSelectedItem(); // kiválasztott elem
    List<Planet> myPlanets; // A megjelenítendő bolygók
    planets.removeAllItems();
    // Counts every entry added, header rows included, to size the popup at the end.
    int size = 0; // tárolt objektumok száma

    // The start list offers the user's own planets and the target list all known planets; each
    // begins with a header row built with position 0:0:0.
    if (planets == startPlanets) {
      myPlanets = new ArrayList<Planet>(mainFrame.getConfigData().getMyPlanets());
      planets.addItem(new Planet("-- " + configData.getI18nText("Savecalc.ownPlanets") + "  --", new Position(0, 0, 0)));
      size++;
    } else {
      myPlanets = new ArrayList<Planet>(mainFrame.getConfigData().getPlanets());
      planets.addItem(new Planet("-- " + configData.getI18nText("MainFrame.planets") + "  --", new Position(0, 0,
          0)));
      size++;
    }

    for (Planet planet : myPlanets) {
      planets.addItem(planet);
      size++;
    }

    // Csak a kezdőpozíció lista tartalmazza a saját aszteroidákat
    if (planets == startPlanets) {
      // Entries from getMyPlanets(false, true); their header row is added only when there is at
      // least one.
      List<Planet> asteroids = new ArrayList<Planet>(configData.getMyPlanets(false, true));
      if (asteroids.size() > 0) {
        planets.addItem(new Planet("-- " + configData.getI18nText("MainFrame.asteroids") + "  --", new Position(0, 0,
            0)));
        size++;
        for (Planet asteroid : asteroids) {
          planets.addItem(asteroid);
          size++;
        }
      }
    }

    // Korábbi kijelölés visszaállítása
    if (selection != null) {
      planets.setSelectedItem(selection);
    } else {
      planets.setSelectedIndex(0);
    }

    // Magasság állítása (maximum)
    planets.setMaximumRowCount(size);
  }

  /**
   * Combo boxba kattintásra triggereljük
   *
   * @param e esemény
   */
  protected void actionComboBoxChanged(ItemEvent e) {
    // Csak a kijelölés eseményét kezeljük
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // Reached only for SELECTED events; the paired DESELECTED event for the old item is ignored,
      // so one change calculates once.
      Object source = e.getSource();

      if (source == startPlanets) {
        Planet planet = (Planet) e.getItem();
        Position position = planet.getPosition();
        // An entry whose position is not real leaves the field unchanged; the calculation below
        // still runs.
        if (position.isRealPosition()) {
          launchPosition.setPosition(position);
        }
      } else if (source == targetPlanets) {
        Planet planet = (Planet) e.getItem();
        Position position = planet.getPosition();
        if (position.isRealPosition()) {
          targetPosition.setPosition(position);
        }
      }

      actionCalculate();
    }
  }

  /**
   * Lekérjük a hajó sebességét
   *
   * @param ship hajó
   * @return egységsebesség
   */
  private double getUnitSpeed(Ship ship) {
    Technology myTech = configData.getMyTech();
    Specialization specialization = configData.getSpecialization();

    // Hajó-típus elemzése
    int boost = 0; // meghajtó technológia
    // Only rocket, diffusion and warp drives get a tech level; any other drive type keeps boost 0.
    switch (ship.getType()) {
    case Rocketdrive:
      boost = myTech.getRocket();
      break;
    case Diffusiondrive:
      boost = myTech.getDiffusion();
      break;
    case Warpdrive:
      boost = myTech.getWarp();
      break;
    default:
    }

    int bonus = ((Number) spinnerAllianceSpecialization.getValue()).intValue();
    long rv;
    // Each drive tech level adds 10 percent to the base velocity, plus the specialization and
    // alliance bonuses, and the long division truncates. Example: base 4000, level 3, bonuses 0
    // and 5 give (100 + 0 + 30 + 5) * 4000 / 100 = 5400.
    rv = (100 + specialization.getSpeedbonus(ship) + 10 * boost + bonus) * ship.getVelocity() / 100L;
    return rv;
  }

  /**
   * Listatartalom ellenőrzésére
   *
   * @param o element
   * @param box combo-box
   * @return pozíció, 0-s nem létező
   */
  protected int boxContains(Object o, JComboBox<Planet> box) {
    // Starts at 0, the header row, so an object that is not found and a match at index 0 both
    // return 0, which selects the header.
    int rv = 0;
    int itemCount = box.getItemCount();

    for (int i = 0; i < itemCount; i++) {
      // Matching depends on how Planet.equals compares entries; the search stops at the first
      // match.
      if (o.equals(box.getItemAt(i))) {
        rv = i;
        break;
      }
    }
    return rv;
  }

  /**
   * Kiolvassuk kezdő- és célkoordinátát, számolunk, majd a predikciót rendezzük
   */
  protected void actionCalculate() {
    Position startPos = launchPosition.getPosition();
    Position targetPos = targetPosition.getPosition();
    // Stays empty unless both positions are real; the model always receives this list, so invalid
    // positions clear the table.
    List<SaveTarget> data = new ArrayList<SaveTarget>();

    if (startPos.isRealPosition() && targetPos.isRealPosition()) {
      Planet origin = configData.getPlanetOnPosition(startPos); // lehet null!
      Planet target = configData.getPlanetOnPosition(targetPos); // lehet null!
      Fleet fleet;

      // With the available-ships option, the fleet of the planet selected in the start list is
      // used; otherwise it uses the one-of-each fleet built by update.
      if (useAvailable.isSelected()) {
        Planet p = (Planet) startPlanets.getSelectedItem();
        fleet = p.getFleet();
      } else {
        // Minden hajótípusból egy
        fleet = fullFleet;
      }

      // One set of rows is built for each distance returned.
      long[] distance = Distance.getDistance(configData.getVersion(), startPos, targetPos);

      try {
        // Defaults to 1.0 when no account is active.
        double speedFactor = 1.0; // Személyes játék sebesség
        Account current = configData.getActiveAccount();
        if (current != null) {
          // Játéksebesség
          speedFactor = current.getFleetSpeed();
        }

        // Egyirányú repülési idő másodpercben
        long duration = Calculator.parseTime(this.duration.getDay(), this.duration.getHour(),
            this.duration.getMinute());

        // A zero or negative time yields no rows. A NumberFormatException from parsing is caught
        // below, so the table is emptied in that case too.
        if (duration > 0) {
          for (long actualDistance : distance) {
            // Value from Calculator.calculateSpeed for this distance, time and speed factor, set
            // against each ship's unit speed below.
            double normal = Calculator.calculateSpeed(actualDistance, duration, speedFactor);
            for (Ship ship : Ship.movableShips(configData.getVersion())) {
              if (fleet.getCount(ship) > 0) {
                // With the transporter option on, only ships with a load of at least 6000 qualify.
                if (!useTransporter.isSelected() || ship.getLoad() >= 6000) {
                  double velocity = getUnitSpeed(ship);
                  // Rounds down to a multiple of 10. Example: normal / velocity = 0.5 gives sqrt
                  // 0.7071, times 10 is 7.071, cast to 7, times 10 is 70. A ratio of 1.21 gives
                  // 110 and a tiny ratio gives 0; both are rejected below.
                  int percent = (int) (10.0 * Math.sqrt(normal / velocity)) * 10;

                  if (percent > 0 && percent <= 100) {
                    String unit = configData.getI18nText(ship.name());

                    // Scales the Calculator.calculateDuration value by 100 / percent with long
                    // division; for example 3600 at 70 percent gives 360000 / 70 = 5142.
                    long actualDuration = (100L * Calculator.calculateDuration(velocity, actualDistance, speedFactor))
                        / percent;
                    SaveTarget saveTarget = new SaveTarget(origin, target, Calculator.isLongDistance(origin, target,
                        actualDistance), null, percent, unit, actualDuration, duration, current);
                    data.add(saveTarget);

                    // A következő sebességfokozat is
                    percent += 10;
                    if (percent <= 100) {
                      actualDuration = (100L * Calculator.calculateDuration(velocity, actualDistance, speedFactor))
                          / percent;
                      saveTarget = new SaveTarget(origin, target, Calculator.isLongDistance(origin, target,
                          actualDistance), null, percent, unit, actualDuration, duration, current);
                      data.add(saveTarget);
                    }
                  }
                }
              }
            }
          }
        }
      } catch (NumberFormatException e) {
      }
      // Ordered by the comparator created in SORT_BY_DURATION mode.
      Collections.sort(data, comparator); // Rendezés
    }

    // Táblázat frissítése
    resultModel.setData(data);
  }

  /**
   * A célidőhöz legközelebbi sor kijelölése
   */
  protected void actionSelectClosest() {
    // Finds the row with the smallest getDelta; on a tie the row with the lower getVelocity
    // replaces the current choice, otherwise the earlier row is kept.
    long delta = Long.MAX_VALUE;
    int rowIndex = -1;

    List<SaveTarget> data = resultModel.getData();

    for (int i = 0; i < data.size(); i++) {
      SaveTarget target = data.get(i);
      long l = target.getDelta();

      if (l < delta) {
        rowIndex = i;
        delta = l;
      } else if (l == delta && rowIndex >= 0) {
        if (target.getVelocity() < data.get(rowIndex).getVelocity()) {
          rowIndex = i;
        }
      }
    }

    // rowIndex stays -1 for an empty list, or when every delta equals Long.MAX_VALUE.
    if (rowIndex >= 0) {
      resultTable.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
      // Görgetés állítása
      int lower = Math.max(rowIndex - 4, 0);
      int upper = Math.min(rowIndex + 4, data.size());
      Rectangle lRect = resultTable.getCellRect(lower, 0, true);
      Rectangle uRect = resultTable.getCellRect(upper, 0, true);
      Rectangle r = lRect.union(uRect);
      resultTable.scrollRectToVisible(r);
    }
  }

  /**
   * Lista frissítése a javasolt érték szerint
   *
   * @param box combo-box
   * @param position pozíció
   */
  protected void updateBoxSelection(JComboBox<Planet> box, Position position) {
    // A nameless planet at the position serves only as the lookup key; with no match, index 0, the
    // header row, is selected. A changed selection fires the item listener, which writes the
    // position back and recalculates.
    Planet p = new Planet("", position);

    int pos = boxContains(p, box);
    box.setSelectedIndex(pos);
  }

  /**
   * Formátum beállítása
   */
  private void adjustTableColumns() {
    TableColumnModel model = resultTable.getColumnModel();
    // Widths for view columns 2 through 6, read at index column - 2, so column 3 gets 50. Setting
    // preferred, minimum and maximum alike fixes each width so it cannot be resized. Columns 0 and
    // 1 keep their default sizing.
    final int[] tableColumnWidths = { 25, 50, 96, 94, 94 };
    for (int column = 2; column < model.getColumnCount(); column++) {
      TableColumn tableColumn = model.getColumn(column);
      int width = tableColumnWidths[column - 2];
      tableColumn.setPreferredWidth(width);
      tableColumn.setMinWidth(width);
      tableColumn.setMaxWidth(width);
    }
  }

  /*
   * Komponensek
   */

  protected JComboBox<Planet> startPlanets = new JComboBox<Planet>();

  /**
   * The start list holds own planets and asteroids, the target list all known planets;
   * updateMyPlanets rebuilds both.
   */
  protected JComboBox<Planet> targetPlanets = new JComboBox<Planet>();

  /**
   * Startkoordináták
   */
  protected PositionField launchPosition = new PositionField();

  /**
   * Cél
   */
  protected PositionField targetPosition = new PositionField();

  /**
   * Egyirányú repülési idő
   */
  protected TimeField duration;

  /**
   * space
   */
  private static final String spacer = "   ";

  /**
   * Időpanel
   */
  private TimePanel timePanel;

  /**
   * Számítás gomb
   */
  private JButton calculateButton = new JButton();

  /**
   * Kezdőkoordináták felirata
   */
  private JLabel labelCoordsStart = new JLabel();

  /**
   * Repülési idő felirata
   */
  private JLabel labelDuration = new JLabel();

  /**
   * Opens DateBox through actionSaveTime.
   */
  private JButton timeButton = new JButton();

  /**
   * Célkoordináták felirata
   */
  private JLabel labelCoordsTarget = new JLabel();

  /**
   * Hajók felirata
   */
  private JLabel labelShips = new JLabel();

  /**
   * Aliancia specializáció felirata
   */
  private JLabel labelAllianceSpecialization = new JLabel();

  /**
   * Aliancia specializáció sebességbónusza
   */
  private JSpinner spinnerAllianceSpecialization;

  /**
   * Csak a rendelkezésre álló hajók
   */
  private JCheckBox useAvailable = new JCheckBox();

  /**
   * Csak szállítóhajók
   */
  private JCheckBox useTransporter = new JCheckBox();

  /**
   * Legközelebbi sor kijelölése
   */
  private JButton selectButton = new JButton();
}
