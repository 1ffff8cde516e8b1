/*
 * Builds a queue of building upgrades. The top bar picks a planet or asteroid, a building and a
 * commander, and the add action appends that building's next level to the BuildListTableModel
 * shown in the table below. update, the ModulePane entry point, clears the queue when the active
 * account differs from the last one, refills the labels and combo boxes, and rebuilds the table
 * columns. Picking a planet refills the building list for that planet or asteroid, and picking a
 * commander passes it to the model. The delete button is enabled only for rows that the model's
 * mayDelete accepts.
 */
package norrezo.resources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Commander;
import norrezo.components.EnumWrapper;
import norrezo.components.ListItem;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Stage;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.BuildListTableModel;
import norrezo.table.ImageTableCellRenderer;
import norrezo.table.TooltipTable;

/**
 * Swing pane for a queue of building levels on the own planets and asteroids of the active
 * account, backed by BuildListTableModel.
 */
public class BuildListPane extends JPanel implements ModulePane {
    private static final long serialVersionUID = -2380734619923371552L;

    private final MainFrame mainFrame;
    private final ConfigData configData;

    private JComboBox<Planet> planets = new JComboBox<Planet>();
    private JComboBox<EnumWrapper<Building>> buildings = new JComboBox<EnumWrapper<Building>>();
    /**
     * One entry per Commander constant; a chosen one goes to model.setConstructor, and its factor
     * scales the building time.
     */
    private JComboBox<EnumWrapper<Commander>> constructor = new JComboBox<EnumWrapper<Commander>>();
    private JLabel planetLabel = new JLabel();
    private JLabel buildingLabel = new JLabel();
    private JLabel constructorLabel = new JLabel();
    private JButton addButton = new JButton();
    private JButton deleteButton = new JButton();
    private JButton deleteAll = new JButton();
    private BuildListTableModel model;
    private JTable table;
    private final JPanel center;

    /**
     * The account shown last; it is null until the first update, so the first update always clears
     * the model.
     */
    private Account currentAccount;

    public BuildListPane(MainFrame parent) {
        mainFrame = parent;
        configData = mainFrame.getConfigData();
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        // configData must be set before this call, because createCenterPanel wraps each Commander
        // in an EnumWrapper with it.
        center = createCenterPanel();
        add(center, BorderLayout.CENTER);
    }

    /**
     * Queues the next level of the selected building on the selected planet or asteroid.
     */
    protected void actionAdd() {
        // Reads the selection without a null check; update enables the add button only while some
        // planet is selected.
        Planet planet = (Planet) planets.getSelectedItem();
        // The asteroid flag comes from the position, so both the stage lookup and the queued item
        // use the asteroid buildings when an asteroid is selected.
        boolean isAstro = planet.getPosition().isAsteroidPosition();
        Building building = ((EnumWrapper<Building>) buildings.getSelectedItem()).getBase();
        Stage stage = planet.getStage(building, isAstro);
        // For example, a current stage of level 3 queues level 4, and with no stage yet (null)
        // level 1 is queued.
        int level = (stage != null ? stage.getLevel() : 0) + 1;
        model.addItem(new ListItem<Building>(planet, isAstro, building, level));
    }

    protected JPanel createCenterPanel() {
        JPanel center = new JPanel(new BorderLayout());

        // No row is selected at the start, so delete waits for the selection listener to enable
        // it.
        deleteButton.setEnabled(false);
        // The first addItem selects its item, but the commander listener is added only later, so
        // model.setConstructor is not called for this initial selection.
        for (Commander cm : Commander.values()) {
            constructor.addItem(new EnumWrapper<Commander>(configData, cm));
        }

        JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
        north.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        north.add(planetLabel);
        north.add(planets);
        north.add(buildingLabel);
        north.add(buildings);
        north.add(constructorLabel);
        north.add(constructor);
        north.add(addButton);
        north.add(deleteButton);
        north.add(deleteAll);
        center.add(north, BorderLayout.NORTH);

        model = new BuildListTableModel(mainFrame);
        final BlindTableCellRenderer summaryRenderer = new BlindTableCellRenderer();
        summaryRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        final AlternateLineTableCellRenderer leftRenderer = new AlternateLineTableCellRenderer();
        final ImageTableCellRenderer ic = new ImageTableCellRenderer();

        table = new TooltipTable(model) {
            private static final long serialVersionUID = -6270451744360434405L;

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                // Renderers are picked by model column, so a column keeps its renderer after the
                // user drags it elsewhere.
                int modelColumn = convertColumnIndexToModel(column);
                TableCellRenderer rv;
                // The last two rows are the sum and resource-equivalent rows.
                if (row >= model.getRowCount() - 2) {
                    // This summary check comes first, so the two sum rows never use the
                    // column-specific renderers.
                    rv = summaryRenderer;
                } else if (modelColumn == BuildListTableModel.BUILDING) {
                    rv = leftRenderer;
                } else if (modelColumn == BuildListTableModel.DOWN || modelColumn == BuildListTableModel.UP) {
                    rv = ic;
                } else {
                    rv = super.getCellRenderer(row, column);
                }
                return rv;
            }
        };
        AlternateLineTableCellRenderer defaultRenderer = new AlternateLineTableCellRenderer();
        defaultRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        // Cells not picked in getCellRenderer fall back to super.getCellRenderer, which finds this
        // right-aligned renderer for Object columns.
        table.setDefaultRenderer(Object.class, defaultRenderer);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The mouse listener comes from the model itself, so the model reacts to clicks on this
        // table.
        table.addMouseListener(model.arrowListener);

        JScrollPane scrollPane = new JScrollPane(table,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        center.add(scrollPane, BorderLayout.CENTER);

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Acts only on the final event of a selection change; with no row selected,
                // getSelectedRow is -1 and is passed to mayDelete as it is.
                if (!e.getValueIsAdjusting()) {
                    deleteButton.setEnabled(model.mayDelete(table.getSelectedRow()));
                }
            }
        });
        planets.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // A change also fires DESELECTED for the old item; reacting only to SELECTED
                // refills the buildings once per change.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    initBuildings();
                }
            }
        });
        constructor.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    model.setConstructor(((EnumWrapper<Commander>) e.getItem()).getBase());
                }
            }
        });
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionAdd();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The button is enabled only after mayDelete accepted the selected row.
                model.removeRow(table.getSelectedRow());
            }
        });
        deleteAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                model.removeAll();
            }
        });
        return center;
    }

    @Override
    public void update() {
        Account account = configData.getActiveAccount();
        // A first or different account drops the queued items, because they hold planets of the
        // account they were added for.
        if (currentAccount == null || !currentAccount.equals(account)) {
            model.removeAll();
        }
        currentAccount = account;
        if (account != null) {
            center.setVisible(true);
            updateLabel();
            // The direct initBuildings call also covers an empty planet list, where no selection
            // event fires but the old buildings must still be cleared.
            initPlanets();
            initBuildings();
            // The add button stays disabled while the account has no planets or asteroids.
            addButton.setEnabled(planets.getSelectedItem() != null);
            updateTable();
        } else {
            center.setVisible(false);
        }
    }

    private void updateLabel() {
        planetLabel.setText(configData.getI18nText("Planet"));
        buildingLabel.setText(configData.getI18nText("Building"));
        constructorLabel.setText(configData.getI18nText("BuildList.constructor"));
        addButton.setText(configData.getI18nText("add"));
        deleteButton.setText(configData.getI18nText("delete"));
        deleteAll.setText(configData.getI18nText("deleteAll"));
    }

    private void updateTable() {
        // A structure change rebuilds the columns, so the widths are set again after it.
        model.fireTableStructureChanged();
        // Widths in pixels by column index, where 0 leaves a column to share the remaining width.
        // Min, max and preferred are all set, so for example the first column stays exactly 220
        // pixels. The model needs at least eleven columns, or getColumn fails.
        int[] widths = { 220, 40, 0, 0, 0, 0, 0, 80, 55, 16, 16 };
        for (int i = 0; i < widths.length; i++) {
            if (widths[i] > 0) {
                TableColumn column = table.getColumnModel().getColumn(i);
                column.setMinWidth(widths[i]);
                column.setMaxWidth(widths[i]);
                column.setPreferredWidth(widths[i]);
            }
        }
    }

    /**
     * Refills the own planets and asteroids, keeping the selection when it is still present.
     */
    private void initPlanets() {
        Object selection = planets.getSelectedItem();
        planets.removeAllItems();
        for (Planet planet : configData.getMyPlanetsAndAsteroids()) {
            planets.addItem(planet);
        }
        if (selection != null) {
            // If the old planet is gone, setSelectedItem rejects it, and the first planet,
            // selected by the first addItem, stays selected.
            planets.setSelectedItem(selection);
        }
        // Shows every planet without scrolling; Math.max keeps the row count at 1 for an empty
        // list.
        planets.setMaximumRowCount(Math.max(1, planets.getItemCount()));
    }

    /**
     * Fills the planet or asteroid buildings, as the selected planet asks, keeping the selection
     * when it is still present.
     */
    private void initBuildings() {
        // This is null when the account has no planets, and then the building list is only
        // cleared.
        Planet planet = (Planet) planets.getSelectedItem();
        Object selection = buildings.getSelectedItem();
        buildings.removeAllItems();
        if (planet != null) {
            // Asteroids get one building set for every version, while planets get a set that
            // depends on the account's game version.
            Building[] b = planet.getPosition().isAsteroidPosition() ? Building.astroBuildings()
                    : Building.planetBuildings(configData.getVersion());
            for (Building building : b) {
                buildings.addItem(new EnumWrapper<Building>(configData, building));
            }
            if (selection != null) {
                buildings.setSelectedItem(selection);
            }
            // Shows every building without scrolling.
            buildings.setMaximumRowCount(b.length);
        }
    }
}
