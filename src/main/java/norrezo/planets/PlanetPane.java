/*
 * Builds the Swing panel where planets are entered, listed, edited in a table and deleted. The
 * input row collects a name, position, size, ownership flag and asteroid size, and actionAddPlanet
 * turns these into a Planet for the table model. Fields can also be filled by PlanetBox through
 * fillFields, or by addPlanet, which fills them and then runs the same add path. A source planet
 * and technology stored by fillFields are held until the next add with a usable name and position.
 * At that add, an owned planet takes over the source's buildings, ships, defenses and valid
 * technology, and the pending values are cleared.
 */
package norrezo.planets;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Defense;
import norrezo.components.Fleet;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionField;
import norrezo.components.Ship;
import norrezo.components.Specialization;
import norrezo.components.Stage;
import norrezo.components.Technology;
import norrezo.components.TextFieldFocusListener;
import norrezo.components.Version;
import norrezo.datatransfer.DataImport;
import norrezo.resources.BuildingBox;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.CheckBoxTableCellRenderer;
import norrezo.table.ImageTableCellRenderer;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.PlanetTableModel;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.TemperatureTableCellRenderer;
import norrezo.table.TooltipTable;

/**
 * Das Planetenpanel im Hauptframe.
 */
public class PlanetPane extends JPanel implements ModulePane {
    private static final long serialVersionUID = 7285176454851334424L;
    private MainFrame mainFrame = null;
    private ConfigData configData;
    private JTextField planetName = new JTextField();
    private PositionField planetPosition = new PositionField();
    private JTextField astroSize = new JTextField();
    private JTextField planetSize = new JTextField();
    private JCheckBox ownPlanet = new JCheckBox();
    private JButton importButton = new JButton();
    /**
     * Table model behind planetTable; it also receives the table's mouse events and has rows
     * added, updated and removed through this pane.
     */
    private PlanetTableModel planets;
    private JTable planetTable;
    /**
     * Holds all visible content; update() hides it while no account is active.
     */
    JPanel center;

    private JLabel labelName = new JLabel();
    private JLabel labelPosition = new JLabel();
    private JLabel labelSize = new JLabel();
    private JLabel labelOwn = new JLabel();
    private JLabel labelAstroSize = new JLabel();
    private JButton addButton = new JButton();
    private JButton removePlanet = new JButton();

    /**
     * Pending source data from the three-argument fillFields; actionAddPlanet reads both fields
     * and then resets them to null.
     */
    private Planet newPlanet;
    private Technology newTechnology;

    public PlanetPane(MainFrame parent) {
        super();
        mainFrame = parent;
        // The configuration is cached once here and used by every later label, version and
        // technology lookup.
        configData = mainFrame.getConfigData();
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // The model must exist before createCenterPanel, because the table is built on it there.
        planets = new PlanetTableModel(mainFrame);
        center = createCenterPanel();
        add(center, BorderLayout.CENTER);
    }

    @Override
    public void update() {
        // Making addButton the default button means Enter in the input fields triggers
        // actionAddPlanet.
        mainFrame.getRootPane().setDefaultButton(addButton);
        // Without an active account the content is hidden, and neither the table nor the labels
        // are refreshed.
        if (mainFrame.getConfigData().getActiveAccount() != null) {
            center.setVisible(true);
            updateTable();
            updateLabel();
        } else {
            center.setVisible(false);
        }
    }

    private void updateLabel() {
        // Texts are fetched again on each update, so a changed language setting appears the next
        // time the pane is updated.
        labelName.setText(configData.getI18nText("Planet.name"));
        labelPosition.setText(configData.getI18nText("Planet.position"));
        labelSize.setText(configData.getI18nText("Planet.size"));
        labelOwn.setText(configData.getI18nText("Planet.own"));
        labelAstroSize.setText(configData.getI18nText("Planet.astrosize"));
        importButton.setText(configData.getI18nText("Planet.import"));
        addButton.setText(configData.getI18nText("add"));
        removePlanet.setText(configData.getI18nText("delete"));

    }

    private void updateTable() {
        // Signals a changed column structure; the widths below are then set again so recreated
        // columns get their fixed sizes back.
        planets.fireTableStructureChanged();
        TableColumnModel columnModel = planetTable.getColumnModel();
        int width = 16;

        // Columns are fetched by model constants as view indices, which holds while the columns
        // are in model order; COORDINATES is removed only at the end so these lookups still match.
        TableColumn col = columnModel.getColumn(PlanetTableModel.DOWN);
        // Setting minimum, maximum and preferred width to the same value fixes the width of the
        // two arrow icon columns at 16 pixels.
        col.setMinWidth(width);
        col.setMaxWidth(width);
        col.setPreferredWidth(width);
        col = columnModel.getColumn(PlanetTableModel.UP);
        col.setMinWidth(width);
        col.setMaxWidth(width);
        col.setPreferredWidth(width);

        // Size and asteroid size share the 70-pixel width; temperature gets 75 and the ownership
        // column 65.
        width = 70;
        // Size
        col = columnModel.getColumn(PlanetTableModel.SIZE);
        col.setMinWidth(width);
        col.setMaxWidth(width);
        col.setPreferredWidth(width);

        // AstroSize
        col = columnModel.getColumn(PlanetTableModel.ASTROSIZE);
        col.setMinWidth(width);
        col.setMaxWidth(width);
        col.setPreferredWidth(width);

        width = 75;
        col = columnModel.getColumn(PlanetTableModel.TEMPERATURE);
        col.setMinWidth(width);
        col.setMaxWidth(width);
        col.setPreferredWidth(width);

        width = 65;
        // Own
        col = columnModel.getColumn(PlanetTableModel.OWN);
        col.setMinWidth(width);
        col.setMaxWidth(width);
        col.setPreferredWidth(width);

        Version version = configData.getVersion();
        // The coordinates column stays visible only for Version.v20; removing it from the column
        // model hides it in the view while the model keeps its data.
        if (version != Version.v20) {
            TableColumn column = columnModel.getColumn(PlanetTableModel.COORDINATES);
            columnModel.removeColumn(column);
        }
    }

    /**
     * @return gibt das Hauptframe zurück.
     */
    public MainFrame getMainFrame() {
        return mainFrame;
    }

    /**
     * Hier wird alles zusammengesetzt.
     */
    protected JPanel createCenterPanel() {
        // Lays out input labels in grid row 0, fields in row 1 and the add button in row 2, with
        // the table in the middle and the delete button on the east side.
        JPanel center = new JPanel(new BorderLayout());
        center.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        JPanel northPanel = new JPanel(new GridBagLayout());

        // One focus listener instance is shared by the three plain text fields.
        FocusListener l = new TextFieldFocusListener();
        planetName.addFocusListener(l);
        planetSize.addFocusListener(l);
        astroSize.addFocusListener(l);

        GridBagConstraints fieldConstraints = new GridBagConstraints();
        fieldConstraints.gridheight = 1;
        fieldConstraints.gridwidth = 1;
        fieldConstraints.fill = GridBagConstraints.BOTH;
        fieldConstraints.anchor = GridBagConstraints.CENTER;
        fieldConstraints.weighty = 1;
        fieldConstraints.weightx = 1;
        fieldConstraints.insets = new Insets(5, 5, 5, 5);
        fieldConstraints.gridx = 0;

        // Erste Zeile
        northPanel.add(labelName, fieldConstraints);
        // Grid column 1 is never used, so the name label and field sit in column 0 and everything
        // else starts at column 2.
        fieldConstraints.gridx = 2;
        northPanel.add(labelPosition, fieldConstraints);
        fieldConstraints.gridx = 3;
        northPanel.add(labelSize, fieldConstraints);
        fieldConstraints.gridx = 4;
        northPanel.add(labelOwn, fieldConstraints);
        fieldConstraints.gridx = 5;
        northPanel.add(labelAstroSize, fieldConstraints);

        // 2. Abschnitt
        fieldConstraints.gridy = 1;

        fieldConstraints.gridx = 0;
        northPanel.add(planetName, fieldConstraints);
        fieldConstraints.gridx = 2;
        northPanel.add(planetPosition, fieldConstraints);
        fieldConstraints.gridx = 3;
        northPanel.add(planetSize, fieldConstraints);

        // New entries default to owned; actionAddPlanet sets this again after each add.
        ownPlanet.setSelected(true);
        fieldConstraints.gridx = 4;
        northPanel.add(ownPlanet, fieldConstraints);
        fieldConstraints.gridx = 5;
        northPanel.add(astroSize, fieldConstraints);
        importButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionImportPlanet();
            }
        });
        fieldConstraints.gridx = 6;
        northPanel.add(importButton, fieldConstraints);
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionAddPlanet();
            }
        });
        // The add button sits below position and size and spans both columns; gridwidth stays 2,
        // but nothing is added with these constraints afterwards.
        fieldConstraints.gridy = 2;
        fieldConstraints.gridx = 2;
        fieldConstraints.gridwidth = 2;
        northPanel.add(addButton, fieldConstraints);

        center.add(northPanel, BorderLayout.NORTH);

        // Core Tabelle
        DefaultCellEditor col0Editor = new DefaultCellEditor(new JTextField());
        // A single click starts editing a name cell instead of the usual double click.
        col0Editor.setClickCountToStart(1);

        // Spinner models allow whole numbers from 0 up to Integer.MAX_VALUE in steps of 1, for
        // both the size and the asteroid size columns.
        TableCellRenderer col2Renderer = new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
        TableCellEditor col2Editor = new SpinnerCellEditor(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));

        JTextField editor = new JTextField();
        // The temperature editor is right-aligned with padding, 4 pixels left and 14 right.
        editor.setBorder(new EmptyBorder(0, 4, 0, 14));
        editor.setHorizontalAlignment(JTextField.RIGHT);

        TableCellRenderer col3Renderer = new TemperatureTableCellRenderer();
        TableCellEditor col3Editor = new DefaultCellEditor(editor);

        TableCellRenderer col4Renderer = new CheckBoxTableCellRenderer();
        TableCellEditor col4Editor = new DefaultCellEditor(new JCheckBox());
        TableCellRenderer col5Renderer = new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
        TableCellEditor col5Editor = new SpinnerCellEditor(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));

        ImageTableCellRenderer ic = new ImageTableCellRenderer();

        // Renderers and editors are chosen by model column via convertColumnIndexToModel, so the
        // choice stays right after the coordinates column is removed from the view.
        planetTable = new TooltipTable(planets) {
            private static final long serialVersionUID = 2885181790454689168L;

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                int modelColumn = convertColumnIndexToModel(column);
                TableCellRenderer rv;
                switch (modelColumn) {
                    case PlanetTableModel.SIZE:
                        rv = col2Renderer;
                        break;
                    case PlanetTableModel.TEMPERATURE:
                        rv = col3Renderer;
                        break;
                    case PlanetTableModel.OWN:
                        rv = col4Renderer;
                        break;
                    case PlanetTableModel.ASTROSIZE:
                        rv = col5Renderer;
                        break;
                    // The arrow columns get the image renderer but no editor override, so their
                    // editing falls through to the default JTable behavior.
                    case PlanetTableModel.DOWN:
                    case PlanetTableModel.UP:
                        rv = ic;
                        break;
                    default:
                        rv = super.getCellRenderer(row, column);
                        break;
                }
                return rv;
            }

            @Override
            public TableCellEditor getCellEditor(int row, int column) {
                int modelColumn = convertColumnIndexToModel(column);
                TableCellEditor rv;
                switch (modelColumn) {
                    case PlanetTableModel.NAME:
                        rv = col0Editor;
                        break;
                    case PlanetTableModel.SIZE:
                        rv = col2Editor;
                        break;
                    case PlanetTableModel.TEMPERATURE:
                        rv = col3Editor;
                        break;
                    case PlanetTableModel.OWN:
                        rv = col4Editor;
                        break;
                    case PlanetTableModel.ASTROSIZE:
                        rv = col5Editor;
                        break;
                    default:
                        // The name column, the arrow columns and any other column not listed use
                        // the editor JTable would pick itself.
                        rv = super.getCellEditor(row, column);
                        break;
                }
                return rv;
            }
        };
        // Tells the Swing table to end a running cell edit when it loses focus, so a typed value
        // is not left in an open editor when the user moves to another control.
        planetTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        planetTable.addMouseListener(planets);

        // The Delete key works only while the table has focus, and it acts only when the delete
        // button is enabled, that is while a row is selected.
        planetTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deletePlanets");
        planetTable.getActionMap().put("deletePlanets", new AbstractAction() {
            private static final long serialVersionUID = -5030298157979186506L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (removePlanet.isEnabled()) {
                    actionDeletePlanets();
                }
            }
        });

        TableCellRenderer defaultCellRenderer = new AlternateLineTableCellRenderer();
        // Applies to columns of type Object; the columns listed in getCellRenderer still use their
        // own renderers.
        planetTable.setDefaultRenderer(Object.class, defaultCellRenderer);

        JScrollPane scrollPane = new JScrollPane(planetTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        center.add(scrollPane, BorderLayout.CENTER);
        removePlanet.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionDeletePlanets();
            }
        });
        // Stays disabled until the selection listener sees a selected row.
        removePlanet.setEnabled(false);
        JPanel actionPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        JPanel buttonPanel = new JPanel(new GridLayout(1, 1));
        buttonPanel.add(removePlanet);
        actionPanel.add(buttonPanel);
        center.add(actionPanel, BorderLayout.EAST);

        planetTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events during a drag selection are skipped; the button follows the
                // selection state once it settles, enabled when getSelectedRow is 0 or more.
                if (!e.getValueIsAdjusting()) {
                    removePlanet.setEnabled(planetTable.getSelectedRow() >= 0);
                }
            }
        });

        return center;
    }

    protected void actionDeletePlanets() {
        // All selected view rows go to the model in one call, then the main display is refreshed
        // to show the reduced list.
        int[] rows = planetTable.getSelectedRows();
        planets.removeRows(rows);
        mainFrame.getDisplay().update();
    }

    protected void actionImportPlanet() {
        // The dialog gets this pane so it can call back into fillFields, addPlanet or
        // updateConfiguration.
        JDialog dlg = new PlanetBox(this);
        mainFrame.showModalBox(dlg);
    }

    /**
     * Fills the input fields from a planet; the asteroid field is cleared because this form has no
     * asteroid value.
     */
    protected void fillFields(Planet planet, boolean isMine) {
        planetName.setText(planet.getName());
        planetPosition.setPosition(planet.getPosition());
        planetSize.setText(Integer.toString(planet.getSize()));
        ownPlanet.setSelected(isMine);
        astroSize.setText("");
    }

    /**
     * Stores planet and technology as the pending source even when planet is null, so a null
     * planet clears the pending planet but leaves the fields as they are.
     */
    protected void fillFields(Planet planet, boolean isMine, Technology newTech) {
        this.newPlanet = planet;
        this.newTechnology = newTech;

        if (planet != null) {
            fillFields(planet, isMine);
            // Overwrites the asteroid field that the two-argument fillFields cleared, for example
            // with 3 when the planet reports asteroid size 3.
            astroSize.setText(Integer.toString(planet.getAstroSize()));
        }
    }

    public void addPlanet(Planet planet, Technology newTech) {
        // Imported planets are always treated as owned and are added at once through the same
        // checks as a manual add.
        fillFields(planet, true, newTech);
        actionAddPlanet();
    }

    public void updateConfiguration(List<Planet> planets, Technology newTech, Specialization specs, Fleet totalShips) {
        Account account = configData.getActiveAccount();
        // Without an active account the imported data is dropped; otherwise the account is updated
        // first, then the table model and the display reread it.
        if (account != null) {
            DataImport.updateConfiguration(account, planets, newTech, specs, totalShips);
            this.planets.update();
            mainFrame.getDisplay().update();
        }
    }

    /**
     * Kern-Planet wurde über die Buttons oder die Textefelder hinzugefügt.
     */
    protected void actionAddPlanet() {
        // Reads the current inputs; an add happens only below, after validation.
        String name = planetName.getText();
        Position position = planetPosition.getPosition();

        // A blank name or a position that is not a real position makes the method do nothing, so
        // the fields and any pending source data stay as they are.
        if (name.trim().length() > 0 && position.isRealPosition()) {
            Version version = configData.getVersion();
            Planet planet = new Planet(name, position);
            planet.setMine(ownPlanet.isSelected());
            if (planet.isMine()) {
                // Text that does not parse becomes 0; for example empty or "abc" gives 0, while
                // "-5" parses to -5 and is stored as is.
                int size = 0;
                try {
                    size = Integer.parseInt(planetSize.getText());
                } catch (NumberFormatException e) {
                }
                planet.setSize(size);
                size = 0;
                try {
                    size = Integer.parseInt(astroSize.getText());
                } catch (NumberFormatException e) {
                }
                planet.setAstroSize(size);
            }
            // The model may return a different instance, for example an existing row for the same
            // planet; that returned planet receives the copied data, and null skips the copying.
            planet = planets.addOrUpdateRow(planet);
            if (planet != null && planet.isMine()) {
                if (newPlanet != null) {
                    // The source position decides which set is copied; for an asteroid position
                    // the asteroid buildings and fleet are used, otherwise the planet ones for the
                    // current version.
                    boolean isAstro = newPlanet.getPosition().isAsteroidPosition();
                    Map<Building, Stage> newBuildings = newPlanet.getBuildings(isAstro);
                    if (newBuildings != null) {
                        // Only buildings in the version's list that have a stage in the source map
                        // are set; missing entries leave the target's level unchanged.
                        Building[] buildings = isAstro ? Building.astroBuildings() : Building.planetBuildings(configData.getVersion());
                        for (Building building : buildings) {
                            Stage stage = newBuildings.get(building);
                            if (stage != null) {
                                BuildingBox.setValue(planet, building, stage.getLevel(), isAstro);
                            }
                        }
                    }
                    Fleet fleet = planet.getFleet(isAstro);
                    Fleet newFleet = newPlanet.getFleet(isAstro);
                    if (newFleet != null) {
                        // Ships are copied only when the source has any, and then every ship of
                        // the version is overwritten, including zero counts; defenses are handled
                        // the same way.
                        if (newFleet.hasShips()) {
                            for (Ship ship : Ship.ships(version)) {
                                fleet.setCount(ship, Long.valueOf(newFleet.getCount(ship)));
                            }
                        }
                        if (newFleet.hasDefenses()) {
                            for (Defense defense : Defense.defenses(version)) {
                                fleet.setCount(defense, Long.valueOf(newFleet.getCount(defense)));
                            }
                        }
                    }
                }
                // The stored technology replaces the configured one only if it reports itself
                // valid.
                if (newTechnology != null && newTechnology.isValid()) {
                    configData.setMyTech(newTechnology);
                }
                // Runs only for owned planets; non-owned additions update just the table model.
                mainFrame.getDisplay().update();
            }
            // The pending source and all inputs are reset after every accepted entry, whether or
            // not the planet was owned or the model returned a row.
            newPlanet = null;
            newTechnology = null;
            planetName.setText("");
            planetPosition.setPosition(new Position(0, 0, 0));
            astroSize.setText("");
            planetSize.setText("");
            ownPlanet.setSelected(true);
        }
    }

}
