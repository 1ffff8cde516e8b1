/*
 * Builds the fleet module as a tab strip of four panes (ships, defense, tactical strength, fleet
 * builder) and keeps it in step with the configuration. The titles map stores each tab's i18n key
 * with the index the tab was added at, so update can re-translate every title and find the
 * tactical tab without searching. update runs on each tab switch through a change listener and
 * when called from outside. It first enables or disables the tactical tab by game version, then
 * refreshes only the selected pane.
 */
package norrezo.fleet;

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
import norrezo.components.ModulePane;
import norrezo.components.Version;

public class FleetPane extends JPanel implements ModulePane {

	private static final long serialVersionUID = 2758582246555940481L;
	
	private MainFrame mainFrame = null;

	private ConfigData configData;
	
	private JTabbedPane pane;
	
	/**
	 * Key to tab index, filled only in createCenterPanel; update unboxes the tactical entry, so
	 * the tabs must be built before update runs.
	 */
	private Map<String, Integer> titles = new HashMap<>();
	
	public FleetPane(MainFrame parent) {
		mainFrame = parent;
        configData = mainFrame.getConfigData();

        setLayout(new BorderLayout());
        setBorder(null);

        add(createCenterPanel(), BorderLayout.CENTER);        
	}
	
	@Override
	public void update() {
		// The tactical tab is disabled only for version v20; if that tab was selected, the
		// selection falls back to the first tab so a disabled tab is not left showing.
		boolean enabled = configData.getVersion() != Version.v20;
		int tactical = titles.get("fleet.tactical");
		
		pane.setEnabledAt(tactical, enabled);
		if (!enabled && tactical == pane.getSelectedIndex()) {
			pane.setSelectedIndex(0);
		}
		
		Component c = pane.getSelectedComponent();
		if (c instanceof ModulePane) {
			((ModulePane) c).update();
		}
		
        for (Map.Entry<String, Integer> entry : titles.entrySet()) {
        	int index = entry.getValue();
        	pane.setTitleAt(index, configData.getI18nText(entry.getKey()));
        }
	}

	protected JPanel createCenterPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // Counts tabs in insertion order, so each index stored in titles equals the position
        // JTabbedPane gave that tab: ships 0, defense 1, tactical 2, fleet builder 3.
        int index = 0;
        
        pane = new JTabbedPane(JTabbedPane.TOP);
        
        SummaryShipPane ships = new SummaryShipPane(mainFrame);
        String key = "fleet.ships";
		pane.add(ships, configData.getI18nText(key));
        titles.put(key, index);
        index++;

        SummaryDefensePane defense = new SummaryDefensePane(mainFrame);
        key = "fleet.defense";
		pane.add(defense, configData.getI18nText(key));
        titles.put(key, index);
        index++;

        TacticalStrengthPane tactical = new TacticalStrengthPane(mainFrame);
        key = "fleet.tactical";
		pane.add(tactical, configData.getI18nText(key));
        titles.put(key, index);
        index++;

        FleetBuilderPane builder = new FleetBuilderPane(mainFrame);
        key = "fleet.fleetbuilder";
		pane.add(builder, configData.getI18nText(key));
        titles.put(key, index);
        index++;
    
        // Each tab switch refreshes the newly selected pane, so a pane only receives update while
        // it is the selected tab.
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
