/*
 * Holds two DefensePane tabs, one for planets (false) and one for asteroids (true), and stores
 * each tab's i18n key with its index. Switching tabs calls update, which refreshes only the
 * selected DefensePane and then re-translates every tab title from the stored keys.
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

public class SummaryDefensePane extends JPanel implements ModulePane {
	private static final long serialVersionUID = 2758582246555940481L;
	
	private MainFrame mainFrame = null;

	private ConfigData configData;
	
	private JTabbedPane pane;
	
	/**
	 * Keys map to the tab positions assigned in createCenterPanel; update relies on these indexes
	 * matching the tab order.
	 */
	private Map<String, Integer> titles = new HashMap<>();
	
	public SummaryDefensePane(MainFrame parent) {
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
        
        DefensePane defense = new DefensePane(mainFrame, false);
        String key = "MainFrame.planets";
		pane.add(defense, configData.getI18nText(key));
        titles.put(key, index);
        index++;

        defense = new DefensePane(mainFrame, true);
        key = "MainFrame.asteroids";
		pane.add(defense, configData.getI18nText(key));
        titles.put(key, index);
        index++;
    
        pane.addChangeListener(new ChangeListener() {
        	@Override
            public void stateChanged(ChangeEvent e) {
        		update();
        	}
        });
        
        // Tab 0 is already selected after the first add, so this call changes nothing and fires no
        // change event.
        pane.setSelectedIndex(0);        
        panel.add(pane, BorderLayout.CENTER);
        
		return panel;
	}
}
