/*
 * Main window of the program: main reads the config, sets the look and feel, then builds the frame
 * on the Swing event thread and opens the account dialog when no account exists. The constructor
 * adds the module panes as tabs, starts the data server and builds the menus. actionUpdatePane
 * relabels the title, menus and tabs from the config and refreshes only the selected tab; it runs
 * on every tab change and after account changes. Modules register total point sources whose table
 * events feed the status bar display, and closing goes through exit, which stores the size and
 * saves.
 */
package norrezo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import norrezo.components.LaFStyle;
import norrezo.components.ModulePane;
import norrezo.components.TotalPointDisplay;
import norrezo.components.TotalPointSource;
import norrezo.components.Version;
import norrezo.datatransfer.DataServer;
import norrezo.fleet.FleetPane;
import norrezo.planets.CoordinatorPane;
import norrezo.planets.PlanetPane;
import norrezo.resources.BuildingSummaryPane;
import norrezo.resources.ResourceSummaryPane;
import norrezo.savecalc.FlightTimePane;
import norrezo.savecalc.SaveCalc;
import norrezo.statistic.StatisticsPane;
import norrezo.technology.ResearchPane;
import norrezo.technology.TechTreePane;

/**
 * The main window: one tab per module, the point display as status bar, and the menus.
 */
public class MainFrame extends JFrame {

    private static final long serialVersionUID = 4870215432176349511L;

    private ConfigData configData;

    private TotalPointDisplay display;

    private DataServer dataServer;

    /**
     * Sits at the east end of the status bar and is visible only for v20 accounts.
     */
    private JLabel indicator = new JLabel();

    private JTabbedPane tabbedPane = new JTabbedPane();

    /** i18n keys of the tab titles, in tab order */
    private List<String> tabKeys = new ArrayList<String>();

    /**
     * Holds one source per type; registerTotalPointSource replaces an earlier source of the same
     * type.
     */
    private Map<TotalPointSource.Type, TotalPointSource> sources = new EnumMap<TotalPointSource.Type, TotalPointSource>(TotalPointSource.Type.class);

    private JMenu fileMenu = new JMenu();
    private JMenuItem exitItem = new JMenuItem();
    private JMenu accountMenu = new JMenu();
    private JMenuItem manageAccountsItem = new JMenuItem();
    private JMenu optionsMenu = new JMenu();
    private JMenu lafMenu = new JMenu();
    private JMenu helpMenu = new JMenu();
    private JMenuItem aboutItem = new JMenuItem();

    public MainFrame(ConfigData configData) {
        this.configData = configData;
        // Closing does nothing by itself; the window listener below routes it to exit, so the
        // config is saved.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        URL symbol = getClass().getResource("/symbol.png");
        if (symbol != null) {
            setIconImage(new ImageIcon(symbol).getImage());
        }
        display = new TotalPointDisplay(this);
        dataServer = new DataServer(this);

        // Tab 0 must stay the planet pane: the data server casts it.
        addModule("MainFrame.planets", new PlanetPane(this));
        addModule("MainFrame.coordinator", new CoordinatorPane(this));
        addModule("MainFrame.buildings", new BuildingSummaryPane(this));
        addModule("MainFrame.research", new ResearchPane(this));
        addModule("MainFrame.fleet", new FleetPane(this));
        addModule("MainFrame.resources", new ResourceSummaryPane(this));
        addModule("MainFrame.techtree", new TechTreePane(this));
        addModule("MainFrame.statistics", new StatisticsPane(this));
        addModule("MainFrame.savecalc", new SaveCalc(this));
        addModule("MainFrame.flighttime", new FlightTimePane(this));

        // Every change of the selected tab relabels the window and refreshes the newly shown pane.
        tabbedPane.addChangeListener(e -> actionUpdatePane());

        indicator.setBorder(BorderFactory.createEtchedBorder());
        JPanel south = new JPanel(new BorderLayout());
        south.add(display, BorderLayout.CENTER);
        south.add(indicator, BorderLayout.EAST);
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setJMenuBar(createMenuBar());

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });

        // The stored Dimension is the same object exit later resizes, so the size carries over
        // between runs.
        setSize(configData.getSize());
        try {
            // The tabs exist by now, including the planet pane at tab 0 that the server uses.
            dataServer.start();
        } catch (IOException ex) {
            // the port is taken: the server stays off, as the status bar shows
            ex.printStackTrace();
        }
        // The menus were created without text; this first call sets the title, the menu texts and
        // the tab titles, and updates the first pane.
        actionUpdatePane();
        updateIndicator();
    }

    public static void main(String[] args) {
        final ConfigData configData = new ConfigData();
        configData.readConfigData();
        // Set before any component exists, so every component is created with this look and feel.
        setStyle(configData.getCurrentStyle());
        // Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                MainFrame frame = new MainFrame(configData);
                frame.setVisible(true);
                // On a first start with no accounts the account dialog opens at once; being modal,
                // it blocks the frame until closed.
                if (configData.getAccounts().isEmpty()) {
                    frame.showAccountBox();
                }
            }
        });
    }

    /**
     * Sets the look and feel; a style that cannot be loaded leaves the current one.
     */
    static void setStyle(LaFStyle style) {
        try {
            // On failure the exception is printed and the current look and feel stays.
            UIManager.setLookAndFeel(style.getClassName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void addModule(String key, JComponent pane) {
        tabKeys.add(key);
        tabbedPane.addTab(configData.getI18nText(key), pane);
    }

    private JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        exitItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exit();
            }
        });
        fileMenu.add(exitItem);
        menuBar.add(fileMenu);

        manageAccountsItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showAccountBox();
            }
        });
        updateAccountMenu();
        menuBar.add(accountMenu);

        ButtonGroup lafGroup = new ButtonGroup();
        for (final LaFStyle style : LaFStyle.values()) {
            // Only the item of the stored style starts selected; the group keeps exactly one
            // selected afterwards.
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(configData.getI18nText(style.name()), style == configData.getCurrentStyle());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setStyle(style);
                    // Existing components keep their old UI until this call rebuilds the whole
                    // frame's tree; the new style reaches the file only on the next save.
                    SwingUtilities.updateComponentTreeUI(MainFrame.this);
                    configData.setCurrentStyle(style);
                }
            });
            lafGroup.add(item);
            lafMenu.add(item);
        }
        optionsMenu.add(lafMenu);
        menuBar.add(optionsMenu);

        aboutItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showModalBox(new AboutBox(MainFrame.this));
            }
        });
        helpMenu.add(aboutItem);
        menuBar.add(helpMenu);
        return menuBar;
    }

    private void updateMenuTexts() {
        fileMenu.setText(configData.getI18nText("Menu.file"));
        exitItem.setText(configData.getI18nText("Menu.exit"));
        accountMenu.setText(configData.getI18nText("Menu.account"));
        manageAccountsItem.setText(configData.getI18nText("Menu.manageAccounts"));
        optionsMenu.setText(configData.getI18nText("Menu.options"));
        lafMenu.setText(configData.getI18nText("Menu.lookAndFeel"));
        // Relies on the look-and-feel items being in LaFStyle order, as createMenuBar adds them,
        // so item i gets the text of values()[i].
        for (int i = 0; i < LaFStyle.values().length; i++) {
            lafMenu.getItem(i).setText(configData.getI18nText(LaFStyle.values()[i].name()));
        }
        helpMenu.setText(configData.getI18nText("Menu.help"));
        aboutItem.setText(configData.getI18nText("Menu.about"));
    }

    /**
     * One item per account switches the active account; the last item opens the account dialog.
     */
    private void updateAccountMenu() {
        // The menu is rebuilt from scratch with a fresh group, so deleted accounts vanish and only
        // one item is checked.
        accountMenu.removeAll();
        ButtonGroup group = new ButtonGroup();
        for (final Account account : configData.getAccounts()) {
            // Selection is by identity with the active account object.
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(account.getId(), account == configData.getActiveAccount());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Coordinates are adjusted for the new active account before updateAccounts
                    // refreshes the menu, the panes and the indicator.
                    configData.setActiveAccount(account);
                    configData.adjustCoordinates();
                    updateAccounts();
                }
            });
            group.add(item);
            accountMenu.add(item);
        }
        accountMenu.addSeparator();
        accountMenu.add(manageAccountsItem);
    }

    /**
     * Refreshes the menu and the window after the accounts or the active account changed.
     */
    void updateAccounts() {
        updateAccountMenu();
        actionUpdatePane();
        updateIndicator();
    }

    void showAccountBox() {
        showModalBox(new AccountBox(this));
    }

    /**
     * Stores the window size, saves the config and ends the program.
     */
    void exit() {
        // Writes into the Dimension held by the config, so the save below stores the current
        // window size.
        configData.getSize().setSize(getWidth(), getHeight());
        configData.saveConfigData();
        dataServer.stop();
        dispose();
        // Ends the JVM, including any threads still running.
        System.exit(0);
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public TotalPointDisplay getDisplay() {
        return display;
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }

    /**
     * Shows the dialog modal over this frame and returns when it is closed.
     */
    public void showModalBox(JDialog box) {
        // Blocks input to all other windows of the application; setVisible does not return until
        // the dialog is closed.
        box.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        box.setLocationRelativeTo(this);
        box.setVisible(true);
    }

    public void registerTotalPointSource(TotalPointSource.Type type, TotalPointSource source) {
        // put returns the replaced source, which is detached so the display does not listen to
        // both.
        TotalPointSource old = sources.put(type, source);
        if (old != null) {
            old.removeTableModelListener(display);
        }
        // From now on the display reacts to this source's table model events.
        source.addTableModelListener(display);
    }

    public TotalPointSource getTotalPointSource(TotalPointSource.Type type) {
        return sources.get(type);
    }

    public boolean isDataServerRunning() {
        return dataServer.isRunning();
    }

    /**
     * Relabels the window and refreshes the selected tab and the status bar, after a tab switch
     * or a change of the account data.
     */
    public void actionUpdatePane() {
        // Panes set their own default button on update; another tab's must not fire.
        getRootPane().setDefaultButton(null);
        Account current = configData.getActiveAccount();
        // For an active account with id "Main" and no manifest version the title is "NorreZo 1.0.0
        // - Main"; without an account the suffix is left off.
        setTitle(AboutBox.getProductName() + " " + AboutBox.getVersion() + (current != null ? " - " + current.getId() : ""));
        updateMenuTexts();
        for (int i = 0; i < tabKeys.size(); i++) {
            tabbedPane.setTitleAt(i, configData.getI18nText(tabKeys.get(i)));
        }
        // Ticks and coordinates exist only in v20; a disabled selected tab falls back to tab 0.
        int coordinator = tabKeys.indexOf("MainFrame.coordinator");
        // The coordinator tab is enabled only when the config's version is v20.
        boolean enabled = configData.getVersion() == Version.v20;
        tabbedPane.setEnabledAt(coordinator, enabled);
        if (!enabled && coordinator == tabbedPane.getSelectedIndex()) {
            // Changing the selection fires the change listener, which calls this method again; in
            // that nested call the coordinator tab is no longer selected, so it does not recurse
            // further.
            tabbedPane.setSelectedIndex(0);
        }
        // Only a pane that is a ModulePane gets update(); other tabs stay as they are until
        // selected.
        Component selected = tabbedPane.getSelectedComponent();
        if (selected instanceof ModulePane) {
            ((ModulePane) selected).update();
        }
        // The point display is refreshed after every pane update.
        display.update();
    }

    /**
     * Shows the tick state of a v20 account: green when it is synchronized, red otherwise.
     */
    public void updateIndicator() {
        Account current = configData.getActiveAccount();
        // With no active account the indicator is hidden.
        boolean v20 = (current != null) && (current.getVersion() == Version.v20);
        indicator.setVisible(v20);
        if (v20) {
            indicator.setText(configData.getI18nText("Coordinator.galaxyTicks") + " " + current.getGalaxyTicks() + "  "
                    + configData.getI18nText("Coordinator.ticks") + " " + current.getTicks());
            // Green is darkened for a readable contrast; any unsynchronized state shows red.
            indicator.setForeground(current.isSync() ? Color.green.darker() : Color.red);
        }
        // Also refreshes the display, so a call to this alone keeps the status bar current.
        display.update();
    }
}
