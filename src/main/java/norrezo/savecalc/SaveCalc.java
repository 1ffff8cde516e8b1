/*
 * Swing panel that finds "save flight" targets for a fleet and keeps a list of chosen flights. The
 * user sets a launch position (typed, or taken from the own-planet combo box), a fleet speed and a
 * round-trip time; actionCalculate halves that time, asks the Calculator for matching targets and
 * shows them in the upper table (currentSaves). Rows move into the lower table (allSaves) one at a
 * time, or for every own planet through addAll or addAllV20. The lower table can be written to and
 * read from XML through the ImportExportPane methods. configData, inherited from
 * AbstractDurationPanel, is shared by every step, and update() must run each time the panel is
 * shown so labels, planets and column widths are current.
 */
package norrezo.savecalc;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.Parser;
import norrezo.components.Accountable;
import norrezo.components.Distance;
import norrezo.components.Fleet;
import norrezo.components.FleetSpeed;
import norrezo.components.MultiLineButton;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionField;
import norrezo.components.Ship;
import norrezo.components.Specialization;
import norrezo.components.Technology;
import norrezo.components.TimeField;
import norrezo.components.TimePanel;
import norrezo.components.Version;
import norrezo.resources.ImportExportPane;
import norrezo.table.CheckBoxTableCellRenderer;
import norrezo.table.PlanetTableCellEditor;
import norrezo.table.SaveTargetComparator;
import norrezo.table.SaveTargetComparatorMode;
import norrezo.table.SaveTargetTableCellRenderer;
import norrezo.table.SaveTargetTableModel;
import norrezo.table.SortableTableCellHeaderRenderer;
import norrezo.table.SortableTableHeaderMouseListener;
import norrezo.table.TooltipTable;

/**
 * Implements ImportExportPane and passes itself to configData.readData and saveData, so
 * getFileName, getExtension, getCurrentDir, setCurrentDir and getData supply what those calls
 * need.
 */
public class SaveCalc extends AbstractDurationPanel implements SaveCalcPane, ImportExportPane {
  private static final long serialVersionUID = -1878874776754387489L;

  /**
   * Preferred width, in pixels, of every side button next to both tables.
   */
  protected static final int buttonWidth = 189;

  protected static final Color off = UIManager.getColor("control");
  protected static final Color on = new Color(0xfaaf00);

  /**
   * Extension for saved flight lists, returned by getExtension.
   */
  protected static final String extension = ".svz";

  /**
   * Minute-precision stamp (year, month, day, hour, minute) that getFileName appends to
   * "flights-".
   */
  private static SimpleDateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmm");

  /**
   * Blank text for the empty labels in grid columns 2 and 5, which separate the position, speed
   * and time groups.
   */
  private static final String spacer = "   ";

  /**
   * Holds heading entries, own planets and asteroids. Selecting one copies its position into
   * launchPosition and resets the speed to that planet's fleet.
   */
  private JComboBox<Planet> myPlanets = new JComboBox<Planet>();
  /**
   * Shows the unit text for the current speed. updateLabel makes it read-only, so it changes only
   * through setVelocity.
   */
  private JTextField velocity = new JTextField(16);
  private PositionField launchPosition = new PositionField();
  /**
   * Holds the round-trip time. actionCalculate halves it, and setDuration writes a one-way time
   * back doubled.
   */
  private TimeField saveTime;
  private TimePanel timePanel;

  private JTable summaryTable;
  private JTable selectedTargets;
  /**
   * Results of the last calculation, shown in summaryTable. They are cleared when the active
   * account changes.
   */
  private SaveTargetTableModel currentSaves;
  /**
   * Flights the user has kept, shown in selectedTargets. This is what getData saves and actionLoad
   * appends to.
   */
  private SaveTargetTableModel allSaves;

  private MainFrame mainFrame;
  private Calculator calculator;
  /**
   * Account the rows in currentSaves were calculated for. updateTable compares it by identity with
   * the active account.
   */
  private Account current;

  public MainFrame getMainFrame() {
    return mainFrame;
  }

  private JButton speedButton = new JButton();
  private JButton timeButton = new JButton();
  private JButton calculateButton = new JButton();

  private JLabel labelSpeed = new JLabel();
  private JLabel labelCoords = new JLabel();
  private JLabel labelTime = new JLabel();
  private JLabel labelCurrent = new JLabel();
  private JLabel labelSaved = new JLabel();

  private MultiLineButton selectSaveflight;
  private JButton addSaveflight = new JButton();
  private MultiLineButton addAllSaveflights;

  private JButton deleteSelected = new JButton();
  private JButton deleteAll = new JButton();

  private JButton loadFlights = new JButton();
  private JButton saveFlights = new JButton();

  /**
   * mainFrame and calculator are set before createCenterPanel runs, because building the tables
   * and the planet list uses mainFrame and configData.
   */
  public SaveCalc(MainFrame parent) throws HeadlessException {
    super(parent.getConfigData());
    this.mainFrame = parent;
    this.current = configData.getActiveAccount();

    this.calculator = new Calculator(mainFrame.getConfigData());
    this.setLayout(new BorderLayout());

    JPanel centerPanel = this.createCenterPanel();

    this.add(centerPanel, BorderLayout.CENTER);
  }

  /**
   * configData turns the FleetSpeed into the unit text. The same text goes into the field and its
   * tooltip.
   */
  public void setVelocity(FleetSpeed velocity) {
    String unitText = this.configData.getUnitFromMaxSpeed(velocity);
    this.velocity.setText(unitText);
    this.velocity.setToolTipText(unitText);
  }

  /**
   * Takes a one-way duration in seconds, doubles it into a round trip and splits that into days,
   * hours and minutes, dropping leftover seconds. For example, a one-way 1 h 30 min 30 s becomes 3
   * h 1 min.
   */
  @Override
  public void setDuration(long duration) {
    long readBack = duration * 2;

    this.saveTime.setDay(Long.toString(readBack / Calculator.secondsPerDay));
    readBack %= Calculator.secondsPerDay;
    this.saveTime.setHour(Long.toString(readBack / Calculator.secondsPerHour));
    readBack %= Calculator.secondsPerHour;
    this.saveTime.setMinute(Long.toString(readBack / Calculator.secondsPerMinute));
  }

  /**
   * Makes the calculate button the root pane's default, so Enter runs actionCalculate while this
   * panel is up. It then refreshes planets, texts and tables.
   */
  public void update() {
    this.mainFrame.getRootPane().setDefaultButton(this.calculateButton);
    this.updateMyPlanets();
    this.updateLabel();
    this.updateTable();
  }

  private void updateTable() {
    // Results computed for another account would be misleading, so they are dropped when the
    // active account has changed. Saved rows stay, because each carries its own account.
    if (this.current != this.configData.getActiveAccount()) {
      this.currentSaves.removeAll();
      this.current = this.configData.getActiveAccount();
    }
    // Firing a structure change rebuilds the columns and loses their widths, which is why
    // adjustTableColumns must follow.
    this.currentSaves.fireTableStructureChanged();
    this.allSaves.fireTableStructureChanged();
    this.adjustTableColumns();
  }

  /**
   * Rereads every caption from the i18n texts so a language change takes effect. Each call also
   * disables the add-all button until the summary table's selection listener enables it again.
   */
  private void updateLabel() {
    this.speedButton.setText(this.configData.getI18nText("Savecalc.calculate"));
    this.timeButton.setText(this.configData.getI18nText("Savecalc.calculate"));
    this.calculateButton.setText(this.configData.getI18nText("Savecalc.calculateSaveflight"));
    this.labelSpeed.setText(this.configData.getI18nText("Savecalc.speed"));
    this.labelCoords.setText(this.configData.getI18nText("Savecalc.coords"));
    this.labelTime.setText(this.configData.getI18nText("Savecalc.flightTime"));

    this.labelCurrent.setText(this.configData.getI18nText("Savecalc.currentFlights"));
    this.labelSaved.setText(this.configData.getI18nText("Savecalc.savedFlights"));
    this.selectSaveflight.setText(this.configData.getI18nText("Savecalc.select1"),
        this.configData.getI18nText("Savecalc.select2"));
    this.addSaveflight.setText(this.configData.getI18nText("Savecalc.add"));
    this.addAllSaveflights.setText(this.configData.getI18nText("Savecalc.addAll1"),
        this.configData.getI18nText("Savecalc.addAll2"));
    this.deleteSelected.setText(this.configData.getI18nText("Savecalc.delete"));
    this.deleteAll.setText(this.configData.getI18nText("Savecalc.deleteAll"));

    this.loadFlights.setText(this.configData.getI18nText("Load"));
    this.saveFlights.setText(this.configData.getI18nText("Save"));

    this.timePanel.updateLabel();
    this.saveTime.update();

    // addAllSaveflights stays off until a selection in summaryTable qualifies.
    addAllSaveflights.setEnabled(false);
    this.velocity.setEditable(false);
  }

  /**
   * Opens the fleet speed dialog, then shows whatever velocity configData holds once showModalBox
   * returns.
   */
  protected void actionFleetSpeed() {
    JDialog dlg = new FleetSpeedBox(this.mainFrame);

    this.showModalBox(dlg);

    this.setVelocity(this.configData.getVelocity());
  }

  /**
   * The dialog receives this panel itself rather than the main frame.
   */
  protected void actionSaveTime() {
    JDialog dlg = new DateBox(this);

    this.showModalBox(dlg);
  }

  protected void showModalBox(JDialog dialog) {
    this.mainFrame.showModalBox(dialog);
  }

  /**
   * Called once from the constructor. It creates saveTime, timePanel and both table models, which
   * updateLabel and updateTable use, so update must not run before it.
   */
  protected JPanel createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());

    // The list is filled before the item listener is attached. As a result, the selection made
    // while filling at construction does not run actionComboBoxChanged and reset the speed.
    updateMyPlanets();
    this.myPlanets.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        actionComboBoxChanged(e);
      }
    });

    JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    northPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    // Row 0 of the grid: three captions at x 0, 3 and 6, each spanning two columns.
    GridBagConstraints gridConstraints = new GridBagConstraints();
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
    businessPanel.setBorder(new EmptyBorder(2, 2, 2, 2));

    businessPanel.add(this.labelCoords, gridConstraints);
    gridConstraints.gridx = 3;
    businessPanel.add(this.labelSpeed, gridConstraints);
    gridConstraints.gridx = 6;
    businessPanel.add(this.labelTime, gridConstraints);

    // Row 1 of the grid: position field, planet box, spacer, speed field, speed button, spacer,
    // time field and time button. Each cell is stretched by weightx 1.
    gridConstraints.gridwidth = 1;
    gridConstraints.fill = GridBagConstraints.BOTH;
    gridConstraints.weightx = 1.0;
    gridConstraints.gridx = 0;
    gridConstraints.gridy = 1;

    businessPanel.add(launchPosition, gridConstraints);
    gridConstraints.gridx = 1;
    businessPanel.add(this.myPlanets, gridConstraints);
    gridConstraints.gridx = 2;
    businessPanel.add(new JLabel(this.spacer), gridConstraints);
    gridConstraints.gridx = 3;
    this.velocity.setHorizontalAlignment(SwingConstants.RIGHT);
    businessPanel.add(this.velocity, gridConstraints);
    this.speedButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        actionFleetSpeed();
      }
    });
    gridConstraints.gridx = 4;
    businessPanel.add(this.speedButton, gridConstraints);
    gridConstraints.gridx = 5;
    businessPanel.add(new JLabel(this.spacer), gridConstraints);
    gridConstraints.gridx = 6;
    this.saveTime = new TimeField(this.configData);
    businessPanel.add(this.saveTime, gridConstraints);
    this.timeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        actionSaveTime();
      }
    });
    gridConstraints.gridx = 7;
    businessPanel.add(this.timeButton, gridConstraints);

    // Row 2 of the grid: the calculate button spans columns 1 to 5. GridBagLayout stores a copy of
    // the constraints on each add, so raising insets.top here only affects this button.
    gridConstraints.anchor = GridBagConstraints.WEST;
    gridConstraints.fill = GridBagConstraints.BOTH;
    gridConstraints.gridx = 1;
    gridConstraints.gridy = 2;
    gridConstraints.gridwidth = 5;
    gridConstraints.insets.top = 6;
    this.calculateButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionCalculate();
      }
    });
    businessPanel.add(this.calculateButton, gridConstraints);

    northPanel.add(businessPanel);
    panel.add(northPanel, BorderLayout.NORTH);

    // One header listener is shared by both tables for click-to-sort.
    MouseListener mouseListener = new SortableTableHeaderMouseListener();
    this.currentSaves = new SaveTargetTableModel(mainFrame, false);
    this.allSaves = new SaveTargetTableModel(mainFrame, true);

    // Two-line button size: fixed width and twice the combo box height minus 4. For a 24-pixel
    // combo box that gives 44; the lower buttons later shrink it back to 26.
    Dimension size = this.myPlanets.getPreferredSize();
    size.width = buttonWidth;
    size.height = 2 * size.height - 4;
    JPanel summaryPanel = new JPanel(new BorderLayout());
    summaryPanel.setBorder(new EmptyBorder(2, 2, 0, 2));
    this.labelCurrent.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
    summaryPanel.add(this.labelCurrent, BorderLayout.NORTH);
    // One renderer draws model column 2 of both tables as a check box. The column is converted to
    // its model index so the check box follows it if the user drags columns around.
    final CheckBoxTableCellRenderer col2Renderer = new CheckBoxTableCellRenderer();
    this.summaryTable = new TooltipTable(this.currentSaves) {
      private static final long serialVersionUID = -8314337443532116923L;

      @Override
      public TableCellRenderer getCellRenderer(int row, int column) {
        if (convertColumnIndexToModel(column) == 2) {
          return col2Renderer;
        } else {
          return super.getCellRenderer(row, column);
        }
      }
    };
    this.summaryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    TableCellRenderer delegate = this.summaryTable.getTableHeader().getDefaultRenderer();
    this.summaryTable.getTableHeader()
        .setDefaultRenderer(new SortableTableCellHeaderRenderer(delegate));
    this.summaryTable.getTableHeader().addMouseListener(mouseListener);
    this.summaryTable.setDefaultRenderer(Object.class, new SaveTargetTableCellRenderer());
    JScrollPane scrollPane = new JScrollPane(this.summaryTable,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    // The model's own row header table is pinned in the scroll pane's row header, with its header
    // in the upper-left corner, so it stays visible during horizontal scrolling.
    JTable rowHeader = this.currentSaves.getRowHeaderTable();
    scrollPane.setRowHeaderView(rowHeader);
    scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowHeader.getTableHeader());
    summaryPanel.add(scrollPane, BorderLayout.CENTER);

    JPanel actionPanel = new JPanel(new FlowLayout());
    JPanel buttonPanel = new JPanel(new GridLayout(3, 1, 5, 5));

    this.selectSaveflight = new MultiLineButton(this.configData.getI18nText("Savecalc.select1"),
        this.configData.getI18nText("Savecalc.select2"));
    selectSaveflight.setHorizontalAlignment(SwingConstants.CENTER);
    selectSaveflight.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionSelectClosest();
      }
    });
    selectSaveflight.setPreferredSize(size);
    buttonPanel.add(selectSaveflight);

    // Only enabled while a row is selected, so getSelectedRow is not -1 here. The kept row gets a
    // new Planet object built from the target's name and position; every other field is carried
    // over unchanged.
    addSaveflight.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        int selectedRow = summaryTable.getSelectedRow();
        SaveTarget selectedTarget = currentSaves.getRow(selectedRow);
        Planet target = selectedTarget.getPlanet();
        Planet savePlanet = new Planet(target.getName(), new Position(target.getPosition(), false));
        SaveTarget newTarget = new SaveTarget(selectedTarget.getOrigin(), savePlanet,
            selectedTarget.isLongDistance(), selectedTarget.getSpeed(),
            selectedTarget.getVelocity(), selectedTarget.getUnit(), selectedTarget.getDuration(),
            selectedTarget.getRequestedDuration(), selectedTarget.getAccount());
        allSaves.addRow(newTarget);
      }
    });
    addSaveflight.setPreferredSize(size);
    buttonPanel.add(addSaveflight);

    addAllSaveflights = new MultiLineButton(this.configData.getI18nText("Savecalc.addAll1"),
        this.configData.getI18nText("Savecalc.addAll2"));
    addAllSaveflights.setHorizontalAlignment(SwingConstants.CENTER);
    addAllSaveflights.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionAddAll();
      }
    });
    addAllSaveflights.setPreferredSize(size);
    buttonPanel.add(addAllSaveflights);
    actionPanel.add(buttonPanel);
    summaryPanel.add(actionPanel, BorderLayout.EAST);
    addSaveflight.setEnabled(false);
    addAllSaveflights.setEnabled(false);
    // Adjusting events are skipped, so the buttons update once per finished selection change.
    this.summaryTable.getSelectionModel()
        .addListSelectionListener(new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {
              boolean enable = summaryTable.getSelectedRow() >= 0;
              addSaveflight.setEnabled(enable);
              if (enable) {
                int rowIndex = summaryTable.getSelectedRow();
                // Whether add-all is offered depends on the selected row's target and origin, as
                // the comment below explains.
                SaveTarget target = currentSaves.getRow(rowIndex);
                // Adding to all planets is only offered where addAll or addAllV20 would do
                // something: outside v20 for a non-real target not launched from an asteroid, in
                // v20 for a real target.
                if (configData.getVersion() != Version.v20) {
                  enable = !target.getPlanet().getPosition().isRealPosition();
                  enable &= !target.getOrigin().getPosition().isAsteroidPosition();
                } else {
                  enable = target.getPlanet().getPosition().isRealPosition();
                }
              }
              addAllSaveflights.setEnabled(enable);
            }
          }
        });

    JPanel southPanel = new JPanel(new BorderLayout());
    southPanel.setBorder(new EmptyBorder(2, 2, 0, 2));
    this.labelSaved.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
    southPanel.add(this.labelSaved, BorderLayout.NORTH);
    // Model column 1 of the saved table (the target) is edited with a planet editor. All other
    // columns use JTable's default editors.
    TableCellEditor columnEditor = new PlanetTableCellEditor();
    this.selectedTargets = new TooltipTable(this.allSaves) {
      private static final long serialVersionUID = 4730075221929609521L;

      @Override
      public TableCellRenderer getCellRenderer(int row, int column) {
        if (convertColumnIndexToModel(column) == 2) {
          return col2Renderer;
        } else {
          return super.getCellRenderer(row, column);
        }
      }

      @Override
      public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor rv;
        int modelColumn = convertColumnIndexToModel(column);
        if (modelColumn == 1) {
          rv = columnEditor;
        } else {
          rv = super.getCellEditor(row, column);
        }
        return rv;
      }
    };
    delegate = this.selectedTargets.getTableHeader().getDefaultRenderer();
    this.selectedTargets.getTableHeader()
        .setDefaultRenderer(new SortableTableCellHeaderRenderer(delegate));
    this.selectedTargets.getTableHeader().addMouseListener(mouseListener);
    this.selectedTargets.setDefaultRenderer(Object.class, new SaveTargetTableCellRenderer());
    scrollPane = new JScrollPane(this.selectedTargets,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rowHeader = this.allSaves.getRowHeaderTable();
    scrollPane.setRowHeaderView(rowHeader);
    scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowHeader.getTableHeader());
    southPanel.add(scrollPane, BorderLayout.CENTER);

    JPanel savePanel = new JPanel(new BorderLayout());
    actionPanel = new JPanel(new FlowLayout());
    buttonPanel = new JPanel(new GridLayout(5, 1, 5, 5));

    // setPreferredSize keeps the Dimension it is given, so a fresh copy is needed to avoid
    // changing the upper buttons. Halving the height and adding 4 returns it to a single-line
    // height.
    size = new Dimension(size);
    size.height = size.height / 2 + 4;
    deleteSelected.setPreferredSize(size);
    deleteSelected.setEnabled(false);
    deleteSelected.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionDeleteSaves();
      }
    });
    buttonPanel.add(deleteSelected);

    // Deletion is possible only while at least one saved row is selected.
    selectedTargets.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
          boolean enable = selectedTargets.getSelectedRow() >= 0;
          deleteSelected.setEnabled(enable);
        }
      }
    });

    // The Delete key, when the saved table has focus, does the same as the delete button. It is
    // ignored while the button is disabled.
    selectedTargets.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deleteSaves");
    selectedTargets.getActionMap().put("deleteSaves", new AbstractAction() {
      private static final long serialVersionUID = 5999113634471333070L;

      @Override
      public void actionPerformed(ActionEvent e) {
        if (deleteSelected.isEnabled()) {
          actionDeleteSaves();
        }
      }
    });

    // Clears every saved row at once, selected or not.
    deleteAll.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        allSaves.removeAll();
      }
    });
    deleteAll.setPreferredSize(size);
    buttonPanel.add(deleteAll);

    // Empty grid cell that separates the delete buttons from load and save.
    buttonPanel.add(new JLabel(" "));

    loadFlights.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionLoad();
      }
    });
    loadFlights.setPreferredSize(size);
    buttonPanel.add(loadFlights);

    saveFlights.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionSave();
      }
    });
    saveFlights.setPreferredSize(size);
    buttonPanel.add(saveFlights);
    actionPanel.add(buttonPanel);
    savePanel.add(actionPanel, BorderLayout.NORTH);
    savePanel.add(new JLabel("  "), BorderLayout.CENTER);
    this.timePanel = new TimePanel(this.configData, selectedTargets);
    savePanel.add(timePanel, BorderLayout.SOUTH);
    southPanel.add(savePanel, BorderLayout.EAST);

    // The upper table gets 38 percent of any extra height, and the lower one the rest.
    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false, summaryPanel, southPanel);
    splitPane.setResizeWeight(0.38);
    splitPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    panel.add(splitPane, BorderLayout.CENTER);

    return panel;
  }

  /**
   * The v20 rules pick targets by recalculating for each planet, while other versions derive them
   * from the selected row's geometry.
   */
  protected void actionAddAll() {
    if (this.configData.getVersion() != Version.v20) {
      addAll();
    } else {
      addAllV20();
    }
  }

  /**
   * Adds one saved row for each own planet. The origin of the selected row gets a copy of it.
   * Every other origin gets a target at the same galaxy or system distance as the selected flight.
   * All new rows keep the selected row's speed, unit, durations and account; only origin and
   * target change. Nothing happens if the selected target is a real position.
   */
  private void addAll() {
    int selectedRow = summaryTable.getSelectedRow();
    SaveTarget selectedTarget = currentSaves.getRow(selectedRow);
    Position position = selectedTarget.getPlanet().getPosition();
    if (!position.isRealPosition()) {
      Position originPosition = selectedTarget.getOrigin().getPosition();
      // galaxyDiff is an absolute distance, while systemDiff keeps its sign so it can be mirrored
      // below.
      int galaxyDiff = Math.abs(position.getGalaxy() - originPosition.getGalaxy());
      int systemDiff = position.getSystem() - originPosition.getSystem();
      List<Planet> myPlanets = this.mainFrame.getConfigData().getMyPlanets();
      List<Planet> knownPlanets = this.mainFrame.getConfigData().getPlanets();
      Version version = this.mainFrame.getConfigData().getVersion();
      for (Planet origin : myPlanets) {
        Planet savePlanet = null;
        SaveTarget newTarget;
        if (origin.equals(selectedTarget.getOrigin())) {
          Planet target = selectedTarget.getPlanet();
          savePlanet = new Planet(target.getName(), new Position(target.getPosition(), false));
          newTarget = new SaveTarget(origin, savePlanet, selectedTarget.isLongDistance(),
              selectedTarget.getSpeed(), selectedTarget.getVelocity(), selectedTarget.getUnit(),
              selectedTarget.getDuration(), selectedTarget.getRequestedDuration(),
              selectedTarget.getAccount());
        } else {
          // Across galaxies, the first known planet whose galaxy lies galaxyDiff away from this
          // origin is used. Otherwise a galaxy-only placeholder is built at origin plus
          // galaxyDiff, or at origin minus galaxyDiff if that would pass the upper bound.
          if (galaxyDiff > 0) {
            for (Planet target : knownPlanets) {
              if (Math.abs(origin.getPosition().getGalaxy() - target.getPosition().getGalaxy()) == galaxyDiff) {
                savePlanet = target;
                break;
              }
            }
            if (savePlanet == null) {
              int newgalaxy = origin.getPosition().getGalaxy() + galaxyDiff;
              if (newgalaxy > Distance.getUpperGalaxyBound(version)) {
                newgalaxy = origin.getPosition().getGalaxy() - galaxyDiff;
              }
              savePlanet = new Planet(null, new Position(newgalaxy, 0, 0));
            }
          } else {
            // Within a galaxy, the offset is tried mirrored first, then in the same direction.
            // Systems wrap around the bound U: with origin system 5 and systemDiff 10, the first
            // try is -5 + U and the second is 15.
            originPosition = origin.getPosition();
            Planet placeHolder = null;
            Planet fav = null;
            int newSystem = originPosition.getSystem() - systemDiff;
            if (newSystem < 1) {
              newSystem += Distance.getUpperSystemBound(version);
            } else if (newSystem > Distance.getUpperSystemBound(version)) {
              newSystem -= Distance.getUpperSystemBound(version);
            }
            placeHolder = new Planet(null, new Position(originPosition.getGalaxy(), newSystem, 0));
            savePlanet = this.configData.getPlanet(placeHolder);
            fav = savePlanet;
            // The mirrored system is kept only if it holds a known planet of the user's own.
            // Otherwise a known planet at the second system wins, then the non-own planet from the
            // first try, then a bare system placeholder.
            if (savePlanet == null || !savePlanet.isMine()) {
              newSystem = originPosition.getSystem() + systemDiff;
              if (newSystem < 1) {
                newSystem += Distance.getUpperSystemBound(version);
              } else if (newSystem > Distance.getUpperSystemBound(version)) {
                newSystem -= Distance.getUpperSystemBound(version);
              }
              savePlanet = new Planet(null, new Position(originPosition.getGalaxy(), newSystem, 0));
              if (this.configData.hasPlanet(savePlanet)) {
                savePlanet = this.configData.getPlanet(savePlanet);
              } else if (fav != null) {
                savePlanet = fav;
              }
            }
          }
          newTarget = new SaveTarget(origin, savePlanet, selectedTarget.isLongDistance(),
              selectedTarget.getSpeed(), selectedTarget.getVelocity(), selectedTarget.getUnit(),
              selectedTarget.getDuration(), selectedTarget.getRequestedDuration(),
              selectedTarget.getAccount());
        }
        allSaves.addRow(newTarget);
      }
    }
  }

  /**
   * Tolerance of two minutes, in seconds, for the delta when choosing the slowest flight in
   * addAllV20.
   */
  private static long interval = 2 * Calculator.secondsPerMinute;

  /**
   * For the selected row's origin, the selected row itself is added. For every other own planet,
   * targets are recalculated with the same speed, unit and duration, and the one judged best is
   * added. A planet with no results gets no row.
   */
  private void addAllV20() {
    int selectedRow = summaryTable.getSelectedRow();
    SaveTarget selectedTarget = currentSaves.getRow(selectedRow);
    for (Planet planet : this.configData.getMyPlanets()) {
      if (selectedTarget.getOrigin().equals(planet)) {
        allSaves.addRow(selectedTarget);
      } else {
        FleetSpeed maxSpeed = selectedTarget.getSpeed();
        String unit = selectedTarget.getUnit();
        long duration = selectedTarget.getDuration();
        List<SaveTarget> targets = new ArrayList<SaveTarget>(this.calculator.getSaveTargetsV20(
            planet, maxSpeed, unit, duration, current));
        // After sorting by delta, index 0 has the smallest delta. The loop then scans following
        // rows while their delta stays within interval and keeps the lowest speed percentage. For
        // example, deltas 30, 90 and 150 s with speeds 100, 80 and 60 pick the 80 row, because 150
        // exceeds 120 s.
        Collections.sort(targets, new SaveTargetComparator(SaveTargetComparatorMode.SORT_BY_DELTA));
        if (targets.size() > 0) {
          SaveTarget best = targets.get(0);
          int index = 0;
          while (targets.size() > ++index) {
            SaveTarget target = targets.get(index);
            if (target.getDelta() > interval) {
              break;
            }
            if (target.getVelocity() < best.getVelocity()) {
              best = target;
            }
          }
          allSaves.addRow(best);
        }
      }
    }
  }

  /**
   * Selected rows are read before clearSelection, which would empty them. The open editor is
   * removed first, discarding its unsaved value, so it is not left on a row that disappears.
   */
  protected void actionDeleteSaves() {
    int[] rows = this.selectedTargets.getSelectedRows();
    if (this.selectedTargets.isEditing()) {
      this.selectedTargets.removeEditor();
    }
    this.selectedTargets.clearSelection();
    this.allSaves.removeRows(rows);
  }

  /**
   * Picks the result row with the smallest delta, preferring the lower speed on equal deltas and
   * the earlier row on a full tie. It then selects that row and scrolls a window of up to four
   * rows on each side into view; for row 10 that is rows 6 to 14.
   */
  protected void actionSelectClosest() {
    long delta = Long.MAX_VALUE;
    int rowIndex = -1;
    List<SaveTarget> data = currentSaves.getData();
    for (int i = 0; i < data.size(); i++) {
      SaveTarget target = data.get(i);
      long l = target.getDelta();
      if (l < delta) {
        rowIndex = i;
        delta = l;
      } else if (l == delta && rowIndex >= 0 && target.getVelocity() < data.get(rowIndex).getVelocity()) {
        rowIndex = i;
      }
    }
    if (rowIndex >= 0) {
      summaryTable.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
      int lower = Math.max(rowIndex - 4, 0);
      int upper = Math.min(rowIndex + 4, data.size());
      Rectangle lRect = summaryTable.getCellRect(lower, 0, true);
      Rectangle uRect = summaryTable.getCellRect(upper, 0, true);
      Rectangle r = lRect.union(uRect);
      this.summaryTable.scrollRectToVisible(r);
    }
  }

  /**
   * Rebuilds the list as: own-planets heading, own planets, then an asteroid heading and the
   * asteroids if there are any. Headings are Planets at position 0:0:0. The earlier selection is
   * restored, and the row count is set so the whole list opens without scrolling.
   */
  private void updateMyPlanets() {
    Object selection = this.myPlanets.getSelectedItem();
    // Emptying and refilling the box fires item events, so actionComboBoxChanged can run here for
    // the newly selected entry.
    this.myPlanets.removeAllItems();
    int size = 0;
    this.myPlanets.addItem(new Planet("-- " + this.configData.getI18nText("Savecalc.ownPlanets")
        + "  --", new Position(0, 0, 0)));
    size++;
    List<Planet> ownPlanets = new ArrayList<Planet>(this.configData.getMyPlanets(true, false));
    for (Planet planet : ownPlanets) {
      this.myPlanets.addItem(planet);
      size++;
    }

    List<Planet> asteroids = new ArrayList<Planet>(this.configData.getMyPlanets(false, true));
    if (asteroids.size() > 0) {
      this.myPlanets.addItem(new Planet("-- " + this.configData.getI18nText("MainFrame.asteroids")
          + "  --", new Position(0, 0, 0)));
      size++;
      for (Planet asteroid : asteroids) {
        this.myPlanets.addItem(asteroid);
        size++;
      }
    }
    if (selection != null) {
      this.myPlanets.setSelectedItem(selection);
    } else {
      this.myPlanets.setSelectedIndex(0);
    }
    this.myPlanets.setMaximumRowCount(size);
  }

  /**
   * Every change also fires DESELECTED for the old item, so only SELECTED events act. The planet's
   * own fleet, at the account's version, technology and specialization, becomes both the stored
   * and the shown speed.
   */
  protected void actionComboBoxChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      Planet planet = (Planet) e.getItem();
      Position position = planet.getPosition();
      this.launchPosition.setPosition(position);
      FleetSpeed lowestSpeed = planet.getFleet().getFleetVelocity(this.configData.getVersion(),
          this.configData.getMyTech(), this.configData.getSpecialization(), 0);
      this.configData.setVelocity(lowestSpeed);
      this.setVelocity(lowestSpeed);
    }
  }

  /**
   * Fixes the width of each column from index 2 onward to the matching entry of tableColumnWidths,
   * so column 4 is held at 96 pixels. Columns 0 and 1 stay resizable and share what is left. Both
   * tables use the same widths.
   */
  private void adjustTableColumns() {
    TableColumnModel model = this.summaryTable.getColumnModel();
    int[] tableColumnWidths = new int[] { 25, 50, 96, 94, 94 };
    for (int column = 2; column < model.getColumnCount(); column++) {
      TableColumn tableColumn = model.getColumn(column);
      int width = tableColumnWidths[column - 2];
      tableColumn.setPreferredWidth(width);
      tableColumn.setMinWidth(width);
      tableColumn.setMaxWidth(width);
    }
    model = this.selectedTargets.getColumnModel();
    for (int column = 2; column < model.getColumnCount(); column++) {
      TableColumn tableColumn = model.getColumn(column);
      int width = tableColumnWidths[column - 2];
      tableColumn.setPreferredWidth(width);
      tableColumn.setMinWidth(width);
      tableColumn.setMaxWidth(width);
    }
  }

  /**
   * Runs only for a real launch position. If the combo box holds the asteroid at those
   * coordinates, the origin takes that asteroid's name and is marked as an asteroid position.
   */
  protected void actionCalculate() {
    try {
      Position position = this.launchPosition.getPosition();
      if (position.isRealPosition()) {
        Planet origin = this.configData.getPlanetOnPosition(position);
        Position astroPosition = new Position(position, false);
        astroPosition.setAsteroidPosition(true);
        Planet myPlanet = (Planet) this.myPlanets.getSelectedItem();
        if (astroPosition.equals(myPlanet.getPosition())) {
          origin.setName(myPlanet.getName());
          origin.getPosition().setAsteroidPosition(true);
        }
        // Selecting another planet resets the speed to its own fleet; the speed chosen before is
        // read first and kept.
        FleetSpeed maxSpeed = this.configData.getVelocity();
        this.myPlanets.setSelectedItem(origin);
        this.configData.setVelocity(maxSpeed);
        this.setVelocity(maxSpeed);
        String unit = this.configData.getUnitFromMaxSpeed(maxSpeed);
        long duration = Calculator.parseTime(this.saveTime.getDay(), this.saveTime.getHour(),
            this.saveTime.getMinute());
        // The field holds a round trip and the calculator needs one way. Writing the value back
        // shows the round trip in normalized days, hours and minutes.
        duration /= 2L;
        this.setDuration(duration);
        // With zero time or zero speed the previous results stay unchanged.
        if (duration != 0 && maxSpeed.getVelocity() > 0) {
          // Emptying the table before calculating means that if the calculator throws, the catch
          // below leaves an empty table instead of stale results.
          this.currentSaves.setData(new ArrayList<SaveTarget>());
          Account current = this.configData.getActiveAccount();
          List<SaveTarget> targets = new ArrayList<SaveTarget>();
          if (this.configData.getVersion() != Version.v20) {
            targets.addAll(this.calculator.getSaveTargets(origin, maxSpeed, unit, duration, current));
          } else {
            targets.addAll(this.calculator.getSaveTargetsV20(origin, maxSpeed, unit, duration, current));
          }
          // Results are sorted by flight duration before they are shown.
          Collections.sort(targets, new SaveTargetComparator(SaveTargetComparatorMode.SORT_BY_DURATION));
          this.currentSaves.setData(targets);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Default file name such as "flights-" followed by twelve digits for the current minute.
   */
  public String getFileName() {
    StringBuilder sb = new StringBuilder();
    sb.append("flights-").append(fileFormat.format(new Date()));
    return sb.toString();
  }

  public String getExtension() {
    return SaveCalc.extension;
  }

  /**
   * The file dialog directory is stored in configData as the account directory.
   */
  public File getCurrentDir() {
    return this.configData.getAccountDir();
  }

  public void setCurrentDir(File currentDir) {
    this.configData.setAccountDir(currentDir);
  }

  /**
   * Writes one SaveCalc root with one SaveTarget element per saved row; a null parser gives null.
   * "speed" holds the speed percentage that actionLoad reads back. The account's version, fleeter
   * level and drive technologies are stored so a row can be recalculated even when its account is
   * not found on load.
   */
  public Document getData(Parser xmlParser) {
    Document doc = null;
    if (xmlParser != null) {
      doc = xmlParser.getDocument();

      Element rootEl = doc.createElement("SaveCalc");
      doc.appendChild(rootEl);

      Element saveTargetNode;
      List<SaveTarget> saves = this.allSaves.getData();
      for (SaveTarget target : saves) {
        saveTargetNode = doc.createElement("SaveTarget");
        saveTargetNode.setAttribute("origin", target.getOrigin().toString());
        saveTargetNode.setAttribute("target", target.getPlanet().toString());
        saveTargetNode.setAttribute("distance", Boolean.toString(target.isLongDistance()));
        saveTargetNode.setAttribute("duration", Long.toString(target.getDuration()));
        saveTargetNode.setAttribute("speed", Integer.toString(target.getVelocity()));
        saveTargetNode.setAttribute("ship", target.getUnit());
        saveTargetNode.setAttribute("units", formatUnits(target.getSpeed().getShips()));
        saveTargetNode.setAttribute("account", target.getAccount().getId());
        saveTargetNode.setAttribute("version", target.getAccount().getVersion().name());
        saveTargetNode.setAttribute("fleeter", Integer.toString(target.getAccount()
            .getSpecialization().getFleeter()));
        saveTargetNode.setAttribute("rocket",
            Integer.toString(target.getAccount().getMyTech().getRocket()));
        saveTargetNode.setAttribute("diffusion",
            Integer.toString(target.getAccount().getMyTech().getDiffusion()));
        saveTargetNode.setAttribute("warp",
            Integer.toString(target.getAccount().getMyTech().getWarp()));
        rootEl.appendChild(saveTargetNode);
      }
    }
    return doc;
  }

  /**
   * Appends the file's flights to the saved rows without clearing them. Stored durations are
   * ignored: each duration is recalculated from origin, target, ships, percentage and account, and
   * the requested duration is set to 0.
   */
  protected void actionLoad() {
    Document doc = this.configData.readData(this);
    if (doc != null) {
      NodeList targets = doc.getElementsByTagName("SaveTarget");
      if (targets != null) {
        for (int i = 0; i < targets.getLength(); i++) {
          Element saveNode = (Element) targets.item(i);
          Planet origin = parsePlanet(saveNode.getAttribute("origin"));
          Planet target = parsePlanet(saveNode.getAttribute("target"));
          boolean longDistance = ConfigData.parseBooleanAttribute(saveNode
              .getAttribute("distance"));
          Ship[] ships = parseUnits(saveNode.getAttribute("units"));
          Version version = ConfigData.parseVersionAttribute(saveNode.getAttribute("version"));
          // A ship in the preparation-time slot marks the row as v20, whatever the version
          // attribute says.
          if (ships[FleetSpeed.PREPERATIONTIME] != null) {
            version = Version.v20;
          }
          int percent = ConfigData.parseIntegerAttribute(saveNode.getAttribute("speed"));
          String id = saveNode.getAttribute("account");
          String unit = saveNode.getAttribute("ship");
          Specialization specialization = new Specialization();
          specialization.setFleeter(ConfigData.parseIntegerAttribute(saveNode.getAttribute("fleeter")));
          Technology tech = new Technology();
          tech.setRocket(ConfigData.parseIntegerAttribute(saveNode.getAttribute("rocket")));
          tech.setDiffusion(ConfigData.parseIntegerAttribute(saveNode.getAttribute("diffusion")));
          tech.setWarp(ConfigData.parseIntegerAttribute(saveNode.getAttribute("warp")));
          // A known account is used as is. Otherwise a lightweight account is built from the
          // stored id, version, technology and specialization.
          Account current = configData.lookupAccount(id);
          Accountable account = (current != null) ? current : new SaveTarget.AccountLight(id, 
              version, tech, specialization);
          FleetSpeed speed = parseFleetSpeed(ships, account);
          long duration = 0;
          long[] distance = this.getDistance(origin.getPosition(), target.getPosition(),
              version, current);
          // When two distances come back, the long-distance flag chooses between them (index 1 if
          // true, index 0 if false).
          if (distance.length > 1) {
            duration = this.getDuration(speed, distance[longDistance ? 1 : 0], percent, account.getFleetSpeed(), version);
          } else {
            duration = this.getDuration(speed, distance[0], percent, account.getFleetSpeed(), version);
          }
          SaveTarget saveTarget = new SaveTarget(origin, target, longDistance, speed, percent, unit, duration, 0, account);
          this.allSaves.addRow(saveTarget);
        }
      }
    }
  }

  protected void actionSave() {
    this.configData.saveData(this);
  }

  /**
   * Separates the three ship slots in the "units" attribute.
   */
  private static String delimiter = ":";

  /**
   * Writes three slots in order: preparation-time ship, acceleration ship, velocity ship. An
   * absent ship gives an empty slot, so a fleet with only a velocity ship becomes two colons
   * followed by that ship's name. The velocity slot is always read.
   */
  private String formatUnits(Ship[] ships) {
    StringBuilder sb = new StringBuilder();
    sb.append((ships[FleetSpeed.PREPERATIONTIME] != null) ? ships[FleetSpeed.PREPERATIONTIME].name() : "").append(delimiter);
    sb.append((ships[FleetSpeed.ACCELERATION] != null) ? ships[FleetSpeed.ACCELERATION].name() : "").append(delimiter);
    sb.append(ships[FleetSpeed.VELOCITY].name());
    return sb.toString();
  }

  /**
   * Reads the slots back in the order formatUnits writes them, and an empty slot becomes null.
   * Ship.valueOf throws IllegalArgumentException for a name that is not a Ship constant.
   */
  private Ship[] parseUnits(String units) {
    String[] unit = units.split(delimiter);
    Ship[] ships = new Ship[unit.length];
    for (int i = 0; i < unit.length; i++) {
      ships[i] = (unit[i].length() > 0) ? Ship.valueOf(unit[i]) : null;
    }
    return ships;
  }

  /**
   * Position parses the whole text. The name is the text between the first and second ']',
   * trimmed, or empty if there is no ']'.
   */
  private Planet parsePlanet(String value) {
    Position position = new Position(value);
    String[] parts = value.split("]");
    String name = (parts.length > 1) ? parts[1].trim() : "";
    return new Planet(name, position);
  }

  /**
   * Builds a fleet with one ship of each listed type and derives its speed from the account's
   * version, technology and specialization. Only which types are present matters, not how many.
   */
  private FleetSpeed parseFleetSpeed(Ship[] ships, Accountable account) {
    Fleet fleet = new Fleet();
    for (Ship ship : ships) {
      if (ship != null) {
        fleet.setCount(ship, Long.valueOf(1L));
      }
    }
    return fleet.getFleetVelocity(account.getVersion(), account.getMyTech(), account.getSpecialization(), 0);
  }
}
