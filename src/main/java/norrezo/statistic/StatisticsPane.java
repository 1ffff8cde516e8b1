/*
 * Holds the statistics section as a tab pane with five tabs: buildings, research, ships, defense
 * and attack zones. titles remembers each tab's bundle key and position so that update() can
 * translate the tab titles again. Each tab switch calls update(), which refreshes only the
 * selected tab if it is a ModulePane, so the other tabs refresh when they are shown.
 */
package norrezo.statistic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;

public class StatisticsPane extends JPanel implements ModulePane {

	private static final long serialVersionUID = 2758582246555940481L;
	private MainFrame mainFrame = null;
	private ConfigData configData;
	private JTabbedPane pane;
	/** Index and bundle key mapping. */ 
	private Map<String, Integer> titles = new HashMap<String, Integer>();

	
	
	/**
	 * constructor
	 * 
	 * @param parent - parent instance
	 */
	public StatisticsPane(MainFrame parent) {
		super();
		mainFrame = parent;
		configData = mainFrame.getConfigData();
		
		setLayout(new BorderLayout());
		setBorder(null);
		
		add(createCenterPanel(), BorderLayout.CENTER);
	}

	@Override
	public void update() {
		// Only the visible tab is refreshed; a hidden tab catches up when its selection fires the
		// change listener.
		Component c = pane.getSelectedComponent();
		if(c instanceof ModulePane) {
			((ModulePane)c).update();
		}
		
		// update tab titles
		for (Map.Entry<String, Integer> entry : titles.entrySet()) {
			int index = entry.getValue();
			pane.setTitleAt(index, configData.getI18nText(entry.getKey()));
		}
	}

	
	/**
	 * create center panel
	 * 
	 * @return created panel
	 */
	protected JPanel createCenterPanel() {
		
		JPanel panel = new JPanel(new BorderLayout());		

		// index counts the tabs added so far and is stored with each key before being increased.
		int index = 0;
		pane = new JTabbedPane(SwingConstants.TOP);
		
		BuildingStatisticsPane buildings = new BuildingStatisticsPane(mainFrame);
		String key = "statistics.buildings";
		pane.add(buildings, configData.getI18nText(key));
		titles.put(key, index);
		index++;
		
		ResearchStatisticsPane research = new ResearchStatisticsPane(mainFrame);
		key = "statistics.research";
		pane.add(research, configData.getI18nText(key));
		titles.put(key, index);
		index++;
		
		ShipStatisticsPane ships = new ShipStatisticsPane(mainFrame);
		key = "statistics.ships";
		pane.add(ships, configData.getI18nText(key));
		titles.put(key, index);
		index++;
		
		DefenseStatisticsPane defense = new DefenseStatisticsPane(mainFrame);
		key = "statistics.defense";
		pane.add(defense, configData.getI18nText(key));
		titles.put(key, index);
		index++;
		
		AZPane attackZones = new AZPane(mainFrame);
		key = "attack.zone";
		pane.add(attackZones, configData.getI18nText(key));
		titles.put(key, index);
		index++;
		
		
		// add listeners
		pane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				update();
			}

		});
		pane.setSelectedIndex(0);
		
		panel.add(pane, BorderLayout.CENTER);
		
		return panel;
	}

}
