/*
 * Panel holding a tabbed pane with the buildings table, the build list and the teleporter pane.
 * Each tab switch and each external update() call refreshes only the selected tab, when it
 * implements ModulePane. It then reapplies every tab title from its i18n key, so titles follow a
 * language change.
 */
package norrezo.resources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.ModulePane;

/**
 * A main frame tabbed pane:
 * <ul>
 * <li>buildings</li>
 * <li>buildlist</li>
 * <li>teleporter</li>
 * </ul>
 * 
 */
public class BuildingSummaryPane extends JPanel implements ModulePane {
	private static final long serialVersionUID = 2758582246555940481L;

	/** reference to mainFrame */
	private MainFrame mainFrame = null;

	/** reference to configData */
	private ConfigData configData;

	/** the tabbed pane* */
	private JTabbedPane pane;

	/** i18n text keys to places in pane* */
	private Map<String, Integer> titles = new HashMap<>();

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            mainFrame
	 */
	public BuildingSummaryPane(MainFrame parent) {
		mainFrame = parent;
		configData = mainFrame.getConfigData();

		setLayout(new BorderLayout());
		setBorder(null);

		add(createCenterPanel(), BorderLayout.CENTER);

	}

	@Override
	public void update() {
		// Unselected tabs are not refreshed here; they catch up when selected, because the change
		// listener below calls update.
		Component c = pane.getSelectedComponent();
		if (c instanceof ModulePane) {
			((ModulePane) c).update();
		}

		// update titles
		for (Map.Entry<String, Integer> entry : titles.entrySet()) {
			// The stored positions must match the tab order in which the tabs were added, or
			// titles land on the wrong tabs.
			int index = entry.getValue();
			pane.setTitleAt(index, configData.getI18nText(entry.getKey()));
		}
	}

	/**
	 * creates the tabbed pane
	 * 
	 * @return panel with tabs
	 */
	protected JPanel createCenterPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		BuildingPane buildings;
		BuildListPane buildList;
		TeleporterPane teleporterPane;
		String key;
		int index = 0;

		pane = new JTabbedPane(JTabbedPane.TOP);

		buildings = new BuildingPane(mainFrame);
		key = "MainFrame.buildings";
		pane.add(buildings, configData.getI18nText(key));
		// The post-increment stores 0, 1 and 2 for the three tabs in the order they are added to
		// the pane.
		titles.put(key, index++);

		buildList = new BuildListPane(mainFrame);
		key = "BuildList.title";
		pane.add(buildList, configData.getI18nText(key));
		titles.put(key, index++);

		teleporterPane = new TeleporterPane(mainFrame);
		key = Building.teleporter.name();
		pane.add(teleporterPane, configData.getI18nText(key));
		titles.put(key, index++);

		pane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Switching tabs refreshes the newly visible tab and all titles.
				update();
			}
		});
		pane.setSelectedIndex(0);

		panel.add(pane, BorderLayout.CENTER);

		return panel;
	}

}
