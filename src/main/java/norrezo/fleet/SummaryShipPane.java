/*
 * Holds two ShipPane tabs, one for planets (false) and one for asteroids (true), and stores each
 * tab's i18n key with its index. Switching tabs calls update, which refreshes only the selected
 * ShipPane and then re-translates every tab title from the stored keys.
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

public class SummaryShipPane extends JPanel implements ModulePane {

	private static final long serialVersionUID = 2758582246555940481L;
	
	private MainFrame mainFrame = null;

	private ConfigData configData;
	
	private JTabbedPane pane;
	
	/**
	 * Keys map to the tab positions assigned in createCenterPanel; update relies on these indexes
	 * matching the tab order.
	 */
	private Map<String, Integer> titles = new HashMap<>();
	
	public SummaryShipPane(MainFrame parent) {
		mainFrame = parent;
        configData = mainFrame.getConfigData();

        setLayout(new BorderLayout());
        setBorder(null);

        add(createCenterPanel(), BorderLayout.CENTER);        
	}
	
	@Override
	public void update() {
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
        // Incremented after each add, so the stored index is the tab's position: planets 0,
        // asteroids 1.
        int index = 0;
        
        pane = new JTabbedPane(JTabbedPane.TOP);
        
        ShipPane ships = new ShipPane(mainFrame, false);
        String key = "MainFrame.planets";
		pane.add(ships, configData.getI18nText(key));
        titles.put(key, index);
        index++;

        ships = new ShipPane(mainFrame, true);
        key = "MainFrame.asteroids";
		pane.add(ships, configData.getI18nText(key));
        titles.put(key, index);
        index++;
    
        // Each tab switch refreshes the newly selected ShipPane, so the other tab is only brought
        // up to date once shown.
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
