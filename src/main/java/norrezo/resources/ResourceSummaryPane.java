/*
 * Shows resource calculations as tabs (ResourcePane) in a tabbed pane built with close and save
 * icons, with buttons to open an empty tab or one loaded from a document. A row of shared
 * production settings (multiple production count, bonus, alliance specialization and the commander
 * plus flag) is pushed into every ResourceModulePane tab whenever one of them changes or update()
 * runs. New tabs are titled with a timestamp in titleFormat, and getFileName parses the selected
 * tab's title back into a date to build a file name with the active account id. getData writes
 * only the selected tab into a parser-supplied document, and update hides all controls while no
 * account is active.
 */
package norrezo.resources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Document;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.Parser;
import norrezo.components.ButtonTabbedPane;
import norrezo.components.Commander;
import norrezo.components.ModulePane;

public class ResourceSummaryPane extends JPanel implements ModulePane, ImportExportPane {
	private static final long serialVersionUID = -4027491488562178409L;
	/**
	 * File extension reported through getExtension for import and export.
	 */
	protected static final String extension = ".stz";
	/**
	 * Starts as the working directory (user.dir) in the constructor and is replaced through
	 * setCurrentDir.
	 */
	private File currentDir;
	private MainFrame mainFrame = null;
	private ConfigData configData = null;

	private JTabbedPane pane = new ButtonTabbedPane(ConfigData.getIcon("/close.png"), ConfigData.getIcon("/save.png"));
	private JPanel center;
	/**
	 * Used both to title new tabs and to parse titles back in getFileName, so changing it changes
	 * how existing titles are read.
	 */
	private static SimpleDateFormat titleFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	/**
	 * Minute precision: the seconds in a tab title are dropped, so two tabs created within the
	 * same minute give the same file name for the same account.
	 */
	private static SimpleDateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmm");
	private JButton buttonNew = new JButton();
	private JButton buttonLoad = new JButton();
	private JLabel labelMultipleProduction = new JLabel();
	private JSpinner spinnerMultipleProduction;
	private JLabel labelProductionBonus = new JLabel();
	private JSpinner spinnerProductionBonus;
	private JLabel labelAllianceSpecialization = new JLabel();
	private JSpinner spinnerAllianceSpecialization;
	private JLabel labelCommanderPlus = new JLabel();
	private JCheckBox commanderPlus = new JCheckBox();
	
	public ResourceSummaryPane(MainFrame parent) {
		mainFrame = parent;
		configData = mainFrame.getConfigData();
		setLayout(new BorderLayout());
		setBorder(null);

		String configDir = System.getProperty("user.dir");
		currentDir = new File(configDir);
		
		// createCenterPanel creates the spinners that setMultiplier reads, so update must not run
		// before this line.
		center = createCenterPanel();
		this.add(center, BorderLayout.CENTER);
	}

	@Override
	public void update() {
		// Without an active account the whole center is hidden and no tab is refreshed.
		if (mainFrame.getConfigData().getActiveAccount() != null) {
			updateLabel();
			center.setVisible(true);
			// Settings reach every tab before the selected tab refreshes, so it recalculates with
			// the current values.
			setMultiplier();
			// Only the selected tab is refreshed; another tab gets refreshed when it is selected,
			// because the tab change listener calls update.
			Component c = pane.getSelectedComponent();
			if (c instanceof ModulePane) {
				((ModulePane) c).update();
			}
		} else {
			center.setVisible(false);
		}
	}

	private void updateLabel() {
		buttonNew.setText(configData.getI18nText("New"));
		buttonLoad.setText(configData.getI18nText("Load"));
		labelMultipleProduction.setText(configData.getI18nText("Resources.multipleProduction"));
		labelProductionBonus.setText(configData.getI18nText("Resources.mentorBonus"));
		labelAllianceSpecialization.setText(configData.getI18nText("Resources.allianceSpecialization.producer"));
		labelCommanderPlus.setText(configData.getI18nText(Commander.commander_plus.name()));
	}

	public JTabbedPane getTabbedPane() {
		return pane;
	}

	@Override
	public MainFrame getMainFrame() {
		return mainFrame;
	}

	/**
	 * Center panel with the buttons, production settings and the tabbed pane
	 * 
	 * @return the panel
	 */
	@SuppressWarnings("serial")
	protected JPanel createCenterPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel upper = new JPanel(new BorderLayout());
		JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT, 12, 4));
		JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 12, 4));

		/*
		 * new tab button
		 */
		buttonPanel.add(buttonNew);
		buttonNew.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionNew();
			}
		});

		/*
		 * load tab button
		 */
		buttonLoad.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionLoad();
			}
		});
		buttonPanel.add(buttonLoad);

		/*
		 * multiple production panel
		 */
		ChangeListener cl = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				setMultiplier();
			}
		};
		left.add(buttonPanel);
		left.add(labelMultipleProduction);

		// Multiple production runs from 1 to 99999; the bonus and specialization spinners below
		// run from 0 to 100.
		spinnerMultipleProduction = new JSpinner(new SpinnerNumberModel(1, 1, 99999, 1));
		spinnerMultipleProduction.addChangeListener(cl);
		left.add(spinnerMultipleProduction);
		left.add(labelProductionBonus);
		spinnerProductionBonus = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
		spinnerProductionBonus.addChangeListener(cl);
		left.add(spinnerProductionBonus);
		left.add(labelAllianceSpecialization);
		spinnerAllianceSpecialization = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
		spinnerAllianceSpecialization.addChangeListener(cl);
		left.add(spinnerAllianceSpecialization);
		
		left.add(labelCommanderPlus);
		commanderPlus.addChangeListener(cl);
		left.add(commanderPlus);

		upper.add(left, BorderLayout.WEST);

		/*
		 * put components together
		 */
		panel.add(upper, BorderLayout.NORTH);

		// Selecting another tab runs update, which refreshes the newly selected tab.
		pane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				update();
			}
		});

		panel.add(pane, BorderLayout.CENTER);
		return panel;
	}

	protected void setMultiplier() {
		// Spinner values are read as Number; multiple production is passed on as a double, the
		// other two as int.
		double multipleProduction = ((Number) spinnerMultipleProduction.getValue()).doubleValue();
		int productionBonus = ((Number) spinnerProductionBonus.getValue()).intValue();
		int allianceSpecialization = ((Number) spinnerAllianceSpecialization.getValue()).intValue();
		boolean commanderPlus = this.commanderPlus.isSelected();
		for (int index = 0; index < pane.getTabCount(); index++) {
			Component c = pane.getComponentAt(index);
			// Tabs that are not ResourceModulePane are skipped.
			if (c instanceof ResourceModulePane) {
				((ResourceModulePane) c).setMultipleProduction(multipleProduction, productionBonus, allianceSpecialization, commanderPlus);
			}
		}
	}

	/**
	 * Add tab for a new resource pane
	 */
	protected void actionNew() {
		addTab(new Date());
	}

	protected void actionLoad() {
		// readData is handed this pane as the ImportExportPane; the tab title comes from what
		// setResourceData returns for the document.
		addTab(configData.readData(this), null);
	}

	@Override
	public Document getData(Parser xmlParser) {
		Document doc = null;
		// A null parser gives a null document and writes nothing.
		if (xmlParser != null) {
			doc = xmlParser.getDocument();
			// Only the selected tab's data is written into the document.
			ResourcePane child = (ResourcePane)pane.getSelectedComponent();
			child.getResourceData(doc);
		}
		return doc;
	}
	
	public String getTitle(Date date) {
		return titleFormat.format(date);
	}

	@Override
	public String getFileName() {
		return getFileName(pane.getSelectedComponent());
	}

	protected String getFileName(Component component) {
		int index = pane.indexOfComponent(component);
		Date date;
		try {
			// Titles that do not match titleFormat, such as one set from a loaded document, fall
			// back to the current time.
			date = titleFormat.parse(pane.getTitleAt(index));
		} catch (ParseException e) {
			date = new Date();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(fileFormat.format(date));
		// The name ends with the active account id, so an active account is needed here.
		sb.append('-').append(configData.getActiveAccount().getId());
		return sb.toString();
	}

	@Override
	public String getExtension() {
		return extension;
	}

	@Override
	public File getCurrentDir() {
		return currentDir;
	}

	@Override
	public void setCurrentDir(File currentDir) {
		this.currentDir = currentDir;
	}
	
	public ResourcePane addTab(Date date) {
		return addTab(null, date);
	}

	private ResourcePane addTab(Document doc, Date date) {
		ResourcePane resourcePane = new ResourcePane(this);
		// Loaded tabs take the title returned by setResourceData; new tabs are titled with the
		// given date.
		String title = doc != null ? resourcePane.setResourceData(doc) : getTitle(date);
		pane.addTab(title, resourcePane);
		// update runs setMultiplier, which gives the new tab the current production settings; the
		// new tab is not selected.
		update();
		return resourcePane;
	}

}
