/*
 * A Swing panel for planning a research queue. The user picks a research from a combo box and adds
 * it as an entry tied to one research planet, and a table shows the queue, its last two rows being
 * summaries. Every change to the queue (add, delete, delete all, load) re-feeds a
 * TechtreeDependency, which then decides whether the add button is enabled and whether the
 * selected row may be deleted. The queue is exported to and imported from an XML document through
 * ConfigData, keyed by the current account's id. update() must run after the active account
 * changes so that labels, combo box and column widths are refreshed.
 */
package norrezo.technology;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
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
import norrezo.components.Building;
import norrezo.components.EnumWrapper;
import norrezo.components.ListItem;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Research;
import norrezo.components.Stage;
import norrezo.resources.ImportExportPane;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.ImageTableCellRenderer;
import norrezo.table.ResourceTableCellRenderer;
import norrezo.table.TechBuilderTableModel;
import norrezo.table.TooltipTable;

/**
 * update() serves the ModulePane side. getData, getExtension, getFileName and the directory
 * accessors serve the ImportExportPane side, and the pane passes itself to ConfigData's readData
 * and saveData.
 */
public class TechBuilderPane extends JPanel implements ModulePane,
        ImportExportPane {
    private static final long serialVersionUID = 7588823623104936926L;
    /**
     * File extension that getExtension reports for exported queues.
     */
    protected static final String extension = ".srz";

    private final MainFrame mainFrame;
    private final ConfigData configData;

    private JComboBox<EnumWrapper<Research>> techs = new JComboBox<EnumWrapper<Research>>();
    private JLabel techLabel = new JLabel();
    private JButton addButton = new JButton();
    private JButton deleteButton = new JButton();
    private JButton deleteAll = new JButton();
    private JButton importButton = new JButton();
    private JButton exportButton = new JButton();
    private JLabel canvas = new JLabel();
    private TechBuilderTableModel model;
    private JTable table;
    private final JPanel center;

    /**
     * Account whose queue the table holds. update() clears the table when the active account
     * differs, and actionLoad accepts only documents whose Account name equals this id.
     */
    private Account currentAccount;
    /**
     * Shared techtree state. getResearchPlanet overwrites its planets and updateTechnology
     * overwrites its queue, so each check re-feeds it before calling isEnabled.
     */
    private final TechtreeDependency techtreeDependency;

    public TechBuilderPane(MainFrame parent) {
        mainFrame = parent;
        configData = mainFrame.getConfigData();
        techtreeDependency = new TechtreeDependency(configData);
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        center = createCenterPanel();
        add(center, BorderLayout.CENTER);
    }

    /**
     * Queues the selected research one level above the level already reached, on the planet from
     * getResearchPlanet. It then raises the level while an equal entry is already queued: with
     * level 3 reached and entries equal to levels 4 and 5 present, the new entry gets level 6.
     */
    protected void actionAdd() {
        Research research = ((EnumWrapper<Research>) techs.getSelectedItem())
                .getBase();
        int level = configData.getMyTech().getTech(research) + 1;
        // enableAdd enables the add button only when getResearchPlanet returns a planet with a
        // research lab, and this line relies on that.
        Planet planet = getResearchPlanet();
        // A new Planet built from only the name and position is stored, not the account's planet
        // object.
        Planet researchPlanet = new Planet(planet.getName(),
                planet.getPosition());
        ListItem<Research> item = new ListItem<Research>(researchPlanet,
                research, level);
        List<ListItem<Research>> data = model.getData();
        while (data.contains(item)) {
            item.increaseLevel();
        }
        model.addItem(item);
        // Re-feeding the dependency and recomputing enableAdd keeps the add button in line with
        // the queue, which now counts toward the techtree.
        techtreeDependency.updateTechnology(model.getData());
        addButton.setEnabled(enableAdd());
    }

    /**
     * Removes the selected row. This is reached only through the delete button or the Delete key,
     * and both are gated by the selection listener's dependency check, so row is a data row.
     */
    protected void actionDelete() {
        int row = table.getSelectedRow();
        model.removeRow(row);
        techtreeDependency.updateTechnology(model.getData());
        addButton.setEnabled(enableAdd());
    }

    /**
     * JComboBox fires a DESELECTED event for the old item and a SELECTED one for the new item;
     * only the latter updates the icon and the add button.
     */
    protected void actionTechChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Research research = ((EnumWrapper<Research>) e.getItem()).getBase();
            canvas.setIcon(research.getIcon());
            canvas.repaint();
            addButton.setEnabled(enableAdd());
        }
    }

    /**
     * Replaces the queue with the document's TechlistItem entries, but only when its first Account
     * element names the current account. Otherwise, or when no document is read, the queue is left
     * unchanged.
     */
    protected void actionLoad() {
        Document doc = configData.readData(this);
        if (doc != null) {
            NodeList accounts = doc.getElementsByTagName("Account");
            if (accounts.getLength() > 0) {
                Element account = (Element) accounts.item(0);
                String accountId = account.getAttribute("name");
                if (currentAccount != null
                        && currentAccount.getId().equals(accountId)) {
                    List<ListItem<Research>> data = new ArrayList<ListItem<Research>>();
                    // get build list, skipping items whose planet is absent
                    NodeList buildList = account
                            .getElementsByTagName("TechlistItem");
                    if (buildList.getLength() > 0) {
                        @SuppressWarnings("unchecked")
                        ListItem<Research>[] items = new ListItem[buildList
                                .getLength()];
                        for (int i = 0; i < items.length; i++) {
                            Element itemNode = (Element) buildList.item(i);
                            String name = itemNode.getAttribute("name");
                            int galaxy = ConfigData
                                    .parseIntegerAttribute(itemNode
                                            .getAttribute("galaxy"));
                            int system = ConfigData
                                    .parseIntegerAttribute(itemNode
                                            .getAttribute("system"));
                            int p = ConfigData.parseIntegerAttribute(itemNode
                                    .getAttribute("planet"));
                            Planet planet = new Planet(name, new Position(
                                    galaxy, system, p));
                            // The account's matching planet, as ConfigData returns it, supplies
                            // the displayed name. When none is found, the entry leaves its slot
                            // null and is dropped.
                            Planet myPlanet = configData.getPlanet(planet);
                            if (myPlanet != null) {
                                planet.setName(myPlanet.getName());
                            } else {
                                planet = null;
                            }
                            if (planet != null) {
                                int level = ConfigData
                                        .parseIntegerAttribute(itemNode
                                                .getAttribute("level"));
                                // get the research technology
                                Research research = ConfigData
                                        .parseResearchAttribute(itemNode
                                                .getAttribute("tech"));
                                // getting position
                                int position = ConfigData
                                        .parseIntegerAttribute(itemNode
                                                .getAttribute("position"));
                                items[position] = new ListItem<Research>(planet,
                                        research, level);
                            }
                        }
                        // Compacts the array and drops the empty slots; for example, only
                        // positions 0 and 2 filled gives a two-entry queue.
                        for (int i = 0; i < items.length; i++) {
                            if (items[i] != null) {
                                data.add(items[i]);
                            }
                        }
                    }
                    model.setData(data);
                    // Called for its side effect: it points the techtree dependency at the first
                    // loaded entry's planet, or at the planet with the best lab when the queue is
                    // empty.
                    getResearchPlanet();
                    techtreeDependency.updateTechnology(model.getData());
                    addButton.setEnabled(enableAdd());
                }
            }
        }
    }

    protected void actionSave() {
        configData.saveData(this);
    }

    /**
     * Builds the north area (label, combo box and add button in a GridBagLayout, the research icon
     * in the centre, the delete, import and export buttons on the right) and the table below, then
     * wires every listener. model is created here, and the handlers registered afterwards all read
     * it.
     */
    protected JPanel createCenterPanel() {
        JPanel center = new JPanel(new BorderLayout());

        // Filled before the combo's ItemListener is added further down, so the initial selection
        // does not call actionTechChanged while model is still null.
        initTechs();
        deleteButton.setEnabled(false);

        JPanel north = new JPanel(new BorderLayout());
        JPanel northwest = new JPanel(new GridBagLayout());

        center.add(north, BorderLayout.NORTH);
        north.add(northwest, BorderLayout.WEST);
        north.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        // Blank labels in column 0 indent the research label and the combo box.
        northwest.add(new JLabel("         "), constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 3;
        constraints.weightx = 0;
        northwest.add(techLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        northwest.add(new JLabel("         "), constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 3;
        constraints.weightx = 1;
        northwest.add(techs, constraints);

        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 3;
        constraints.weightx = 1;
        constraints.weighty = 0;
        northwest.add(new JLabel(" "), constraints);

        constraints.gridx = 4;
        constraints.gridy = 3;
        constraints.gridwidth = 3;
        constraints.weightx = 1;
        constraints.weighty = 0;
        // gridx 4 on row 3 places the add button to the right of the three columns the combo box
        // spans.
        northwest.add(addButton, constraints);

        canvas.setPreferredSize(new Dimension(120, 120));
        canvas.setHorizontalAlignment(SwingConstants.CENTER);
        north.add(canvas, BorderLayout.CENTER);
        JPanel northeast = new JPanel(new FlowLayout());
        // Five equal-height rows: delete, delete all, a glue spacer, import and export.
        JPanel buttonPanel = new JPanel(new GridLayout(5, 1));
        north.add(northeast, BorderLayout.EAST);
        northeast.add(buttonPanel);
        buttonPanel.add(deleteButton);
        buttonPanel.add(deleteAll);
        buttonPanel.add(Box.createVerticalGlue());
        buttonPanel.add(importButton);
        buttonPanel.add(exportButton);

        model = new TechBuilderTableModel(mainFrame);
        final BlindTableCellRenderer summaryRenderer = new BlindTableCellRenderer();
        summaryRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        final AlternateLineTableCellRenderer leftRenderer = new AlternateLineTableCellRenderer();
        final ResourceTableCellRenderer timeColumnRenderer = new ResourceTableCellRenderer();
        timeColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        final ImageTableCellRenderer ic = new ImageTableCellRenderer();

        table = new TooltipTable(model) {
            private static final long serialVersionUID = 7149497989459592130L;

            // The last two rows are summaries and always use summaryRenderer, whatever the column.
            // The column is converted to its model index so that moved columns keep their
            // renderer.
            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                int modelColumn = convertColumnIndexToModel(column);
                TableCellRenderer rv;
                if (row >= model.getRowCount() - 2) {
                    rv = summaryRenderer;
                } else if (modelColumn == TechBuilderTableModel.RESEARCH) {
                    rv = leftRenderer;
                } else if (modelColumn == TechBuilderTableModel.TIME) {
                    rv = timeColumnRenderer;
                } else if (modelColumn == TechBuilderTableModel.DOWN || modelColumn == TechBuilderTableModel.UP) {
                    rv = ic;
                } else {
                    rv = super.getCellRenderer(row, column);
                }
                return rv;
            }
        };
        table.setDefaultRenderer(Object.class,
                new AlternateLineTableCellRenderer());
        // Ends any cell edit when the table loses focus, so no edit stays open.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        AlternateLineTableCellRenderer defaultRenderer = new AlternateLineTableCellRenderer();
        defaultRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        table.setDefaultRenderer(Object.class, defaultRenderer);

        // The model listens for mouse events on the table directly.
        table.addMouseListener(model);

        JScrollPane scrollPane = new JScrollPane(table,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        center.add(scrollPane, BorderLayout.CENTER);
        scrollPane.setBorder(BorderFactory
                .createEtchedBorder(EtchedBorder.LOWERED));

        center.add(scrollPane, BorderLayout.CENTER);

        table.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        // Runs once the selection settles. Row r may be deleted only if it is a
                        // data row, no later entry queues the same research on the same planet at
                        // a higher level, and every later entry stays enabled by the techtree when
                        // computed from the entries before it with r removed.
                        if (!e.getValueIsAdjusting()) {
                            boolean mayDelete = false;
                            int row = table.getSelectedRow();
                            mayDelete = (row >= 0 && row < model.getRowCount() - 2);

                            // need to check techtree dependencies...
                            if (mayDelete
                                    && row < model.getRowCount() - 3) {
                                ListItem<Research> item2delete = model.getData()
                                        .get(row);
                                List<ListItem<Research>> data = model.getData()
                                        .subList(row + 1, model.getRowCount() - 2);
                                for (ListItem<Research> item : data) {
                                    if (item2delete.getPlanet().equals(
                                            item.getPlanet())
                                            && item2delete.getItem() == item
                                                    .getItem()
                                            && (item2delete.getLevel() < item
                                                    .getLevel())) {
                                        mayDelete = false;
                                        break;
                                    }
                                }
                                // Example: a row count of 7 gives data rows 0 to 4. Selecting row
                                // 2 tests row 3 against rows 0 to 2 without row 2, then row 4
                                // against rows 0 to 3 without row 2, and stops at row 5. Any
                                // failing test disables delete.
                                while (mayDelete) {
                                    row = row + 1;
                                    if (row > model.getRowCount() - 3) {
                                        break;
                                    }
                                    ListItem<Research> item2test = model
                                            .getData().get(row);
                                    data = new ArrayList<ListItem<Research>>(
                                            model.getData().subList(0, row));
                                    // Removes the selected entry by equality from the copy only;
                                    // the model is untouched.
                                    data.remove(item2delete);
                                    // This leaves the shared dependency fed with a partial queue,
                                    // and enableAdd re-feeds it before its own check.
                                    techtreeDependency.updateTechnology(data);
                                    mayDelete = techtreeDependency
                                            .isEnabled(item2test.getItem());
                                }
                            }
                            deleteButton
                                    .setEnabled(mayDelete);
                        }
                    }
                });

        KeyStroke deleteKey = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, 0);
        // The Delete key on the focused table goes through the same enabled check as the button.
        table.getInputMap(JComponent.WHEN_FOCUSED).put(deleteKey, "delete");
        table.getActionMap().put("delete", new AbstractAction() {
            private static final long serialVersionUID = 5999113634471333070L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (deleteButton.isEnabled()) {
                    actionDelete();
                }
            }
        });
        techs.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                TechBuilderPane.this.actionTechChanged(e);
            }
        });
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TechBuilderPane.this.actionAdd();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TechBuilderPane.this.actionDelete();
            }
        });
        deleteAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Like every other change to the queue, delete all re-feeds the dependency before
                // recomputing the add button.
                model.removeAll();
                techtreeDependency.updateTechnology(model.getData());
                addButton.setEnabled(enableAdd());
            }
        });
        importButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TechBuilderPane.this.actionLoad();
            }
        });
        exportButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TechBuilderPane.this.actionSave();
            }
        });
        return center;
    }

    /**
     * Adding is possible only when a research planet exists with a research lab above level 0 and
     * the selected research passes the techtree check against the current queue. Otherwise the
     * result is false.
     */
    private boolean enableAdd() {
        boolean rv = false;
        Planet researchPlanet = getResearchPlanet();
        if (researchPlanet != null
                && researchPlanet.getStage(Building.researchLab, false) != null
                && researchPlanet.getStage(Building.researchLab, false)
                        .getLevel() > 0) {
            // Re-fed first because the selection listener may have left a partial queue in the
            // dependency.
            techtreeDependency.updateTechnology(model.getData());
            Research research = ((EnumWrapper<Research>) techs
                    .getSelectedItem()).getBase();
            rv = techtreeDependency.isEnabled(research);
        }
        return rv;
    }

    /**
     * Keeps the queue when the same account is shown again but clears it on a switch, and a null
     * account hides the whole panel. currentAccount is set before initTechs because the combo's
     * item events reach getResearchPlanet, which reads the account's planets when the queue is
     * empty.
     */
    @Override
    public void update() {
        Account account = configData.getActiveAccount();
        if (currentAccount == null || !currentAccount.equals(account)) {
            model.removeAll();
        }
        currentAccount = account;
        if (account != null) {
            center.setVisible(true);
            updateLabel();
            initTechs();
            // A synthetic SELECTED event refreshes the icon and the add button even when the
            // selection did not change, since the combo fires no event in that case.
            ItemEvent event = new ItemEvent(techs, 0,
                    techs.getSelectedItem(), ItemEvent.SELECTED);
            actionTechChanged(event);
            updateTable();
        } else {
            center.setVisible(false);
        }
    }

    private void updateLabel() {
        techLabel.setText(configData.getI18nText("Research"));
        addButton.setText(configData.getI18nText("add"));
        deleteButton.setText(configData.getI18nText("delete"));
        deleteAll.setText(configData.getI18nText("deleteAll"));
        importButton.setText(configData.getI18nText("Load"));
        exportButton.setText(configData.getI18nText("Save"));
    }

    /**
     * fireTableStructureChanged makes the table rebuild its columns from the model and discard
     * their widths, so the fixed widths are reapplied afterwards. The rebuilt columns are in model
     * order, so the model constants serve as view indexes. Equal min, max and preferred widths
     * stop these columns from resizing.
     */
    private void updateTable() {
        model.fireTableStructureChanged();
        TableColumnModel columnModel = table.getColumnModel();
        TableColumn column = table.getColumnModel().getColumn(TechBuilderTableModel.RESEARCH);
        int width = 170;
        column.setPreferredWidth(width);
        column.setMinWidth(width);
        column.setMaxWidth(width);
        column = columnModel.getColumn(TechBuilderTableModel.LEVEL);
        width = 36;
        column.setMinWidth(width);
        column.setMaxWidth(width);
        column.setPreferredWidth(width);
        column = columnModel.getColumn(TechBuilderTableModel.TRANSMITTER);
        width = 55;
        column.setMinWidth(width);
        column.setMaxWidth(width);
        column.setPreferredWidth(width);
        column = columnModel.getColumn(TechBuilderTableModel.POINTS);
        width = 65;
        column.setMinWidth(width);
        column.setMaxWidth(width);
        column.setPreferredWidth(width);
        column = table.getColumnModel().getColumn(TechBuilderTableModel.DOWN);
        width = 16;
        column.setMinWidth(width);
        column.setMaxWidth(width);
        column.setPreferredWidth(width);
        column = table.getColumnModel().getColumn(TechBuilderTableModel.UP);
        width = 16;
        column.setMinWidth(width);
        column.setMaxWidth(width);
        column.setPreferredWidth(width);
    }

    /**
     * Rebuilds the wrappers, then restores the previous selection. JComboBox selects it only if an
     * equal wrapper is in the list; otherwise index 0 stays selected. The popup is sized to show
     * every research value without scrolling.
     */
    private void initTechs() {
        Object item = techs.getSelectedItem();
        techs.removeAllItems();
        for (Research research : Research.values()) {
            techs.addItem(new EnumWrapper<Research>(configData, research));
        }
        techs.setSelectedIndex(0);
        if (item != null) {
            techs.setSelectedItem(item);
        }
        techs.setMaximumRowCount(Research.values().length);
    }

    /**
     * With a non-empty queue, the planet of the first entry decides, looked up in ConfigData. With
     * an empty queue, the account planet with the highest research lab level wins; ties go to the
     * first one found, and labs at level 0 are never chosen. currentAccount must be set when the
     * queue is empty.
     */
    private Planet getResearchPlanet() {
        Planet researchPlanet = null;
        List<ListItem<Research>> data = model.getData();
        if (data.size() > 0) {
            Planet planet = data.get(0).getPlanet();
            researchPlanet = configData.getPlanet(planet);
        } else {
            // get biggest research lab
            int level = 0;
            for (Planet planet : currentAccount.getMyPlanets()) {
                Stage stage = planet.getStage(Building.researchLab, false);
                if (stage != null && stage.getLevel() > level) {
                    level = stage.getLevel();
                    researchPlanet = planet;
                }
            }
        }
        // Side effect: the dependency is restricted to this single planet, so later techtree
        // checks use only this planet's state.
        if (researchPlanet != null) {
            techtreeDependency
                    .setPlanets(Arrays.asList(new Planet[] { researchPlanet }));
        }
        return researchPlanet;
    }

    /**
     * Writes one Account element named by the current account id, with a TechlistItem per queued
     * entry. position counts 0, 1, 2 in queue order, which is how actionLoad places entries.
     * Returns null when there is no parser or no account.
     */
    @Override
    public Document getData(Parser xmlParser) {
        Document doc = null;
        if (xmlParser != null && currentAccount != null) {
            doc = xmlParser.getDocument();
            // root element
            Element rootEl = doc.createElement("Account");
            doc.appendChild(rootEl);
            rootEl.setAttribute("name", currentAccount.getId());
            int position = 0;
            for (ListItem<Research> item : model.getData()) {
                Element buildListNode = doc.createElement("TechlistItem");
                rootEl.appendChild(buildListNode);
                buildListNode.setAttribute("position", Integer.toString(position));
                buildListNode.setAttribute("tech", item.getItem().name());
                Position planetPosition = item.getPlanet().getPosition();
                buildListNode.setAttribute("name", item.getPlanet().getName());
                buildListNode.setAttribute("galaxy", Integer.toString(planetPosition.getGalaxy()));
                buildListNode.setAttribute("system", Integer.toString(planetPosition.getSystem()));
                buildListNode.setAttribute("planet", Integer.toString(planetPosition
                        .getPlanet()));
                buildListNode.setAttribute("level", Integer.toString(item.getLevel()));
                position++;
            }
        }
        return doc;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public String getFileName() {
        // The file name is the localized list title.
        return configData.getI18nText("TechList.title");
    }

    @Override
    public MainFrame getMainFrame() {
        return mainFrame;
    }

    @Override
    public File getCurrentDir() {
        // Reads and writes the account directory held by ConfigData.
        return configData.getAccountDir();
    }

    @Override
    public void setCurrentDir(File currentDir) {
        configData.setAccountDir(currentDir);
    }

}
