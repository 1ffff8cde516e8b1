/*
 * Panel pairing a settings column with a fleet builder table: a planet chooser, an asteroid check
 * box, weapons factory and MSA level spinners, an engineer choice and a cost reduction choice.
 * Choosing a planet or toggling the asteroid box copies that body's building levels into the
 * spinners. Each spinner change pushes its level into the FleetBuilderTableModel and reapplies
 * column widths, while the engineer and cost reduction choices go to the model directly. update()
 * refreshes labels, rebuilds the planet list, reloads the levels for the current planet and fixes
 * column widths last, because the label refresh rebuilds the table's columns.
 */
package norrezo.fleet;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.CostReduction;
import norrezo.components.Engineer;
import norrezo.components.EnumWrapper;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Stage;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.BlindTableCellRenderer;
import norrezo.table.BuildingTableCellRenderer;
import norrezo.table.FleetBuilderTableModel;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.TooltipTable;

public class FleetBuilderPane extends JPanel implements ModulePane {
	private static final long serialVersionUID = -8045686423181593884L;
	
	private MainFrame mainFrame = null;
	private ConfigData configData = null;
	/**
	 * Its first entry is a placeholder at position 0:0:0, followed by the planets from
	 * getMyPlanets.
	 */
	private JComboBox<Planet> myPlanets = new JComboBox<Planet>();
	private JCheckBox astro = new JCheckBox();
	private JComboBox<EnumWrapper<Engineer>> engineer = new JComboBox<EnumWrapper<Engineer>>();
	private JSpinner weaponsFactory = new JSpinner();
	private JSpinner msa = new JSpinner();
	private JComboBox<EnumWrapper<CostReduction>> costReduction = new JComboBox<EnumWrapper<CostReduction>>();
	private JPanel center = null;
	private JTable table = null;
	private FleetBuilderTableModel model = null;

	private JLabel planetLabel = new JLabel();
	private JLabel astroLabel = new JLabel();
	private JLabel weaponsLabel = new JLabel();
	private JLabel msaLabel = new JLabel();
	private JLabel engineerLabel = new JLabel();

	
	public FleetBuilderPane(MainFrame parent) {
		mainFrame          = parent;
		configData         = mainFrame.getConfigData();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		center = createCenterPanel();
		add(center, BorderLayout.CENTER);
	}
	
	@Override
	public void update() {
		updateLabel();
		updateMyPlanets();
		updateTable();
		// Must run last: updateLabel fires a structure change that recreates the columns with
		// default widths.
		adjustColumns();
	}
	
	private void updateLabel() {
		planetLabel.setText(configData.getI18nText("Planet"));
		astroLabel.setText(configData.getI18nText("Asteroid"));
		weaponsLabel.setText(configData.getI18nText("WeaponsFact.level", configData.getI18nText(Building.weaponsFactory.name())));
		msaLabel.setText(configData.getI18nText("Msa.level"));
		engineerLabel.setText(configData.getI18nText("fleet.engineer"));
		
		// Fires a structure change so the table fetches its header texts from the model again
		// along with the labels above.
		model.fireTableStructureChanged();
	}
	
	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());
		
		// Both spinners step in whole levels from 0 to 150.
		weaponsFactory.setModel(new SpinnerNumberModel(0, 0, 150, 1));
		msa.setModel(new SpinnerNumberModel(0, 0, 150, 1));
		
		JPanel west = new JPanel(new GridBagLayout());
		center.add(west, BorderLayout.WEST);
		west.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		// The settings grid has four columns; each row below sets gridx, gridy, gridwidth and
		// weightx itself, while insets, fill and anchor carry over from these values.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(2, 2, 2, 2);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		west.add(planetLabel, constraints);
		constraints.gridx = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(astroLabel, constraints);
		
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		west.add(myPlanets, constraints);
		constraints.gridx = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(astro, constraints);
		
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(weaponsLabel, constraints);
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		west.add(weaponsFactory, constraints);
		
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(msaLabel, constraints);
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		west.add(msa, constraints);
		
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		west.add(engineerLabel, constraints);
		// The engineer combo starts at column 2 and spans two columns, leaving column 1 of this
		// row empty.
		constraints.gridx = 2;
		constraints.gridwidth = 2;
		constraints.weightx = 0.0;
		west.add(engineer, constraints);
		
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 4;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		west.add(costReduction, constraints);
		
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.gridwidth = 4;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		// An empty label with vertical weight at the bottom absorbs spare height together with the
		// cost reduction row, so the controls stay toward the top.
		constraints.gridheight = GridBagConstraints.REMAINDER;
		west.add(new JLabel(), constraints);

		model = new FleetBuilderTableModel(mainFrame);
		TableCellRenderer   headerRenderer   = new BlindTableCellRenderer();
		BuildingTableCellRenderer rowRenderer      = new BuildingTableCellRenderer();
		// Renderer and editor for the count column get separate spinner models, each bounded 0 to
		// Long.MAX_VALUE with step 1.
		NumericSpinnerTableCellRenderer columnrenderer = new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(Long.valueOf(0), Long.valueOf(0), Long.valueOf(Long.MAX_VALUE), Long.valueOf(1)));
		TableCellEditor editor = new SpinnerCellEditor(new SpinnerNumberModel(Long.valueOf(0), Long.valueOf(0), Long.valueOf(Long.MAX_VALUE), Long.valueOf(1)));
		// The model listens to the editor, so a committed spinner edit reaches it as an editor
		// event.
		editor.addCellEditorListener(model);

		table = new TooltipTable(model) {
			private static final long serialVersionUID = 7149497989459592130L;

			public TableCellRenderer getCellRenderer(int row, int column) {
				int modelColumn = convertColumnIndexToModel(column);
				TableCellRenderer rv = null;
				
				if (modelColumn == 0) {
					rv = headerRenderer;
				} else {
					// Rows at or beyond FleetBuilderTableModel.rows use the building renderer,
					// even in column 1; only rows below that boundary get the spinner renderer in
					// column 1.
					if (row >= FleetBuilderTableModel.rows) {
						rv = rowRenderer;
					} else if (modelColumn == 1) {
						rv = columnrenderer;
					} else {
						// Other cells use the per-class default, which for Object columns is the
						// right-aligned alternating-line renderer set below.
						rv = super.getCellRenderer(row, column);
					}
				}
				return rv;
			}

			public TableCellEditor getCellEditor(int row, int column) {
				int modelColumn = convertColumnIndexToModel(column);
				TableCellEditor rv = null;
				
				// Column 1 gets the spinner editor for every row; whether a cell may be edited at
				// all is still decided by the model's isCellEditable, which JTable checks before
				// asking for an editor.
				if (modelColumn == 1) {
					rv = editor;
				} else {
					rv = super.getCellEditor(row, column);
				}
				return rv;
			}

		};
		
		AlternateLineTableCellRenderer renderer = new AlternateLineTableCellRenderer(); 
		renderer.setHorizontalAlignment(AlternateLineTableCellRenderer.RIGHT);
		table.setDefaultRenderer(Object.class, renderer);
		// Commits an open edit when focus leaves the table, so typed values are not dropped.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		
		JScrollPane scrollPane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		center.add(scrollPane, BorderLayout.CENTER);
		scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		// Forwards both selection and deselection events; actionPlanetChanged ignores all but
		// SELECTED.
		myPlanets.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				actionPlanetChanged(e);
			}
		});
		
		weaponsFactory.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				JSpinner spinner = (JSpinner)e.getSource();
				// Every spinner change is pushed into the model, including those caused by loading
				// a planet's levels.
				int level = ((Number)spinner.getValue()).intValue();
				model.setWeaponsfactoryLevel(level);
				adjustColumns();
			}
		});
		
		msa.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				JSpinner spinner = (JSpinner)e.getSource();
				int level = ((Number)spinner.getValue()).intValue();
				model.setMsaLevel(level);
				adjustColumns();
			}
		});

		astro.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Runs on both checking and unchecking, loading the asteroid or planet levels of
				// the selected planet; a missing stage counts as level 0, and setting the spinners
				// fires their listeners, which update the model.
				boolean isAstro = e.getStateChange() == ItemEvent.SELECTED;
				
				Planet planet = (Planet)myPlanets.getSelectedItem();
				Stage stage = planet.getStage(Building.weaponsFactory, isAstro);
				int level = stage != null ? stage.getLevel() : 0;
				weaponsFactory.setValue(level);

				stage = planet.getStage(Building.msa, isAstro);
				level = stage != null ? stage.getLevel() : 0;
				msa.setValue(level);
			}
		});

		// Items are added before the listener is attached, so the automatic selection of the first
		// item during filling does not reach the model.
		for (Engineer eng : Engineer.values())
			engineer.addItem(new EnumWrapper<Engineer>(configData, eng));
		engineer.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Engineer engineerEnabled = (Engineer)((EnumWrapper<?>)engineer.getSelectedItem()).getBase();
					model.setEngineer(engineerEnabled);
					// Cost reduction applies only with an engineer; choosing none disables it and
					// resets it to the first entry, which notifies the model through its own
					// listener if the selection actually changes.
					costReduction.setEnabled(engineerEnabled != Engineer.engineer_none);
					if (engineerEnabled == Engineer.engineer_none)
						costReduction.setSelectedIndex(0);
				}
			}
		});
		for (CostReduction cr : CostReduction.values())
			costReduction.addItem(new EnumWrapper<CostReduction>(configData, cr));
		// Starts disabled until an engineer other than none is chosen.
		costReduction.setEnabled(false);
		costReduction.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					model.setCostReduction((CostReduction)((EnumWrapper<?>)costReduction.getSelectedItem()).getBase());
				}
			}
		});

		return center;
	}
	
	private void updateTable() {
		// Builds a SELECTED event for the current selection because re-selecting the same item
		// fires no event, so the levels would otherwise not be reloaded from the planet after its
		// data changed.
		ItemEvent event = new ItemEvent(myPlanets, 0, myPlanets.getSelectedItem(), ItemEvent.SELECTED);
		actionPlanetChanged(event);
	}
	
	
	private void updateMyPlanets() {
		// The selection is remembered before clearing, because removeAllItems resets it and adding
		// the placeholder as first item selects the placeholder.
		Object selection = myPlanets.getSelectedItem();
		myPlanets.removeAllItems();
		myPlanets.addItem(new Planet("-- -- --", new Position(0, 0, 0)));
		List<Planet> ownPlanets = new ArrayList<Planet>(configData.getMyPlanets());
		
		for (Planet planet : ownPlanets)
			myPlanets.addItem(planet);
		
		if (selection != null) {
			// Matched by equals against the new items; if the old planet is no longer present, the
			// placeholder selected while adding stays selected.
			myPlanets.setSelectedItem(selection);
		} else {
			myPlanets.setSelectedIndex(0);
		}
		
		// Makes the drop-down tall enough to list every planet without scrolling.
		myPlanets.setMaximumRowCount(myPlanets.getItemCount());
	}
	
	protected void actionPlanetChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Planet planet = (Planet)e.getItem();
			// Unchecking first makes the asteroid listener reload the planet levels if the box was
			// checked; the loads below then set the same planet values.
			astro.setSelected(false);
			
			Stage stage = planet.getStage(Building.weaponsFactory, false);
			// A missing stage yields level 0; setValue fires the spinner listener only when the
			// value differs from the current one.
			int level = stage != null ? stage.getLevel() : 0;
			weaponsFactory.setValue(level);

			stage = planet.getStage(Building.msa, false);
			level = stage != null ? stage.getLevel() : 0;
			msa.setValue(level);
		}
	}

	private void adjustColumns() {
		// Column 0 is fixed at 165 pixels and column 2 at 88, while column 1 only gets a minimum
		// of 55 so it can widen.
		int width = 165;
		TableColumnModel columnModel = table.getColumnModel();
		TableColumn column = columnModel.getColumn(0);
		column.setPreferredWidth(width);
		column.setMinWidth(width);
		column.setMaxWidth(width);
		
		width = 55;
		column = columnModel.getColumn(1);
		column.setPreferredWidth(width);
		column.setMinWidth(width);
		
		width = 88;
		column = columnModel.getColumn(2);
		column.setPreferredWidth(width);
		column.setMinWidth(width);
		column.setMaxWidth(width);

		width = 45;
		// The last two columns are addressed from the end, so they keep 45 and 60 pixels whatever
		// number of columns the model has.
		column = columnModel.getColumn(columnModel.getColumnCount() - 2);
		column.setPreferredWidth(width);
		column.setMinWidth(width);
		column.setMaxWidth(width);
		
		width = 60;
		column = columnModel.getColumn(columnModel.getColumnCount() - 1);
		column.setPreferredWidth(width);
		column.setMinWidth(width);
		column.setMaxWidth(width);
	}
}
