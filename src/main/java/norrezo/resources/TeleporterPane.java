/*
 * Lets the user choose a launch and a target position, typed into PositionFields or picked from
 * two combo boxes of the account's planets, and adds the origin and target planets as a pair to a
 * result table when the calculate button is pressed. Picking a combo entry copies its position
 * into the matching field. When a field loses focus, the combo entry equal to a planet at that
 * position is selected, or index 0, a placeholder entry, if none matches. Under Version.v20, pairs
 * are added only when the account is synced and both positions have imported coordinates. Rows are
 * removed by selection (button or Delete key) or all at once. update rebuilds both planet lists
 * and the labels, and clears the table and fields when the active account has changed.
 */
package norrezo.resources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Coordinates;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionField;
import norrezo.components.Version;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.TeleporterTableModel;
import norrezo.table.TooltipTable;

public class TeleporterPane extends JPanel implements ModulePane {
	private static final long serialVersionUID = -4655043025777882546L;
	protected JComboBox<Planet> startPlanets = new JComboBox<Planet>();
	protected JComboBox<Planet> targetPlanets = new JComboBox<Planet>();
	protected PositionField launchPosition = new PositionField();
	protected PositionField targetPosition = new PositionField();
	/**
	 * Text of the empty label that separates the start group from the target group.
	 */
	private static final String spacer = "   ";
	private MainFrame mainFrame;
	private ConfigData configData;
	private JButton calculateButton = new JButton();
	private JLabel labelCoordsStart = new JLabel();
	private JLabel labelCoordsTarget = new JLabel();
	private JButton deleteSelected = new JButton();
	private JButton deleteAll = new JButton();
	/**
	 * Account the table data belongs to; updateTable compares it with the active account to detect
	 * a switch.
	 */
	private Account current;
	private JTable resultTable;
	private TeleporterTableModel resultModel;

	public TeleporterPane(MainFrame parent) {
		mainFrame = parent;
		configData = mainFrame.getConfigData();
		current = configData.getActiveAccount();
		
		setLayout(new BorderLayout());
		JPanel centerPanel = createCenterPanel();
		this.add(centerPanel, BorderLayout.CENTER);
	}

	protected JPanel createCenterPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		Border border = BorderFactory.createEmptyBorder(0, 6, 0, 6);
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		/*
		 * put planets in combobox as drop down list with position
		 */
		updateMyPlanets(startPlanets);
		updateMyPlanets(targetPlanets);
		
		ItemListener l = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				actionComboBoxChanged(e);
			}
		};
		startPlanets.addItemListener(l);
		targetPlanets.addItemListener(l);

		// position
		JPanel northPanel = new JPanel(new BorderLayout());
		GridBagConstraints gridConstraints = new GridBagConstraints();

		// Grid layout: row 0 holds the two labels, each two columns wide at x 0 and 3. Row 1 holds
		// field and combo pairs with the spacer at x 2. Row 2 holds the calculate button at x 1,
		// spanning three columns.
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = 2;
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridConstraints.weightx = 0;
		gridConstraints.weighty = 0;
		gridConstraints.insets = new Insets(2, 2, 2, 2);

		JPanel businessPanel = new JPanel(new GridBagLayout());
		businessPanel.add(labelCoordsStart, gridConstraints);
		gridConstraints.gridx = 3;
		businessPanel.add(labelCoordsTarget, gridConstraints);

		gridConstraints.gridwidth = 1;
		gridConstraints.fill = GridBagConstraints.BOTH;
		gridConstraints.weightx = 1;
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		businessPanel.add(launchPosition, gridConstraints);
		gridConstraints.gridx = 1;
		businessPanel.add(startPlanets, gridConstraints);
		gridConstraints.gridx = 2;
		businessPanel.add(new JLabel(spacer), gridConstraints);
		gridConstraints.gridx = 3;
		businessPanel.add(targetPosition, gridConstraints);
		gridConstraints.gridx = 4;
		businessPanel.add(targetPlanets, gridConstraints);

		FocusListener f = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Which branch runs depends on whether the parent of the component that lost focus
				// is one of the two position fields.
				JComponent src = (JComponent) e.getSource();
				Object o = src.getParent();
				// The launch branch needs a real position, while the target branch runs for any
				// position; in both, a position with no equal entry selects index 0.
				if (o.equals(launchPosition) && launchPosition.getPosition().isRealPosition()) {
					// set start position
					Planet p = new Planet("", launchPosition.getPosition());
					int pos = boxContains(p, startPlanets);
					startPlanets.setSelectedIndex(pos);
				} else if (o.equals(targetPosition)) {
					// set target position
					Planet p = new Planet("", targetPosition.getPosition());
					int pos = boxContains(p, targetPlanets);
					targetPlanets.setSelectedIndex(pos);
				}
			}
		};
		launchPosition.addFocusListener(f);
		targetPosition.addFocusListener(f);

		// calculate button
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridConstraints.fill = GridBagConstraints.BOTH;
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 2;
		gridConstraints.gridwidth = 3;
		// Only the button gets the larger top inset, because add copies the constraints at the
		// time of the call.
		gridConstraints.insets.top = 6;
		calculateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionCalculate();
			}
		});
		businessPanel.add(calculateButton, gridConstraints);
		northPanel.add(businessPanel, BorderLayout.WEST);

		panel.add(northPanel, BorderLayout.NORTH);

		/*
		 * Remove buttons
		 */
		JPanel removePanel = new JPanel(new GridLayout(2, 1, 10, 4));
		// The empty border above and below is one button height, which keeps the two buttons from
		// stretching over the full panel height.
		int bHeight = deleteAll.getPreferredSize().height;
		removePanel.setBorder(BorderFactory.createEmptyBorder(bHeight, 4, bHeight, 4));
		// Enabled by the selection listener below only while at least one row is selected.
		deleteSelected.setEnabled(false);
		removePanel.add(deleteSelected);
		removePanel.add(deleteAll);

		northPanel.add(removePanel, BorderLayout.EAST);

		deleteSelected.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionDelete();
			}
		});
		deleteAll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resultModel.removeAll();
			}
		});

		JPanel southPanel = new JPanel(new BorderLayout());
		resultModel = new TeleporterTableModel(configData);
		
		@SuppressWarnings("serial")
		JTable t = new TooltipTable(resultModel) {
			@Override
			public Dimension getPreferredScrollableViewportSize() {
				return this.getPreferredSize();
			}
		};
		resultTable = t;
		// Stops any open cell edit when the table loses focus.
		resultTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		DefaultTableCellRenderer defaultCellRenderer = new AlternateLineTableCellRenderer();
		// Planet cells are left-aligned; all other cells are right-aligned.
		DefaultTableCellRenderer planetCellRenderer = new AlternateLineTableCellRenderer();
		defaultCellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		planetCellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		resultTable.setDefaultRenderer(Object.class, defaultCellRenderer);
		resultTable.setDefaultRenderer(Planet.class, planetCellRenderer);
		
		JScrollPane scrollPane = new JScrollPane(resultTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBorder(border);
		southPanel.add(scrollPane, BorderLayout.CENTER);

		panel.add(southPanel, BorderLayout.CENTER);

	    resultTable.getSelectionModel().addListSelectionListener(
	            new ListSelectionListener() {
	                public void valueChanged(ListSelectionEvent e) {
	                    // Intermediate events while a selection is still being dragged are
	                    // ignored.
	                    if (! e.getValueIsAdjusting()) {
	            			int[] rows = resultTable.getSelectedRows();
	                    	deleteSelected.setEnabled(rows.length > 0);
	                    }
	                }
	            }
	         );
	    // Delete runs the same removal as the button, but only while that button is enabled, which
	    // means rows are selected.
	    resultTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0), "delete");
	    resultTable.getActionMap().put("delete", new AbstractAction() {
			private static final long serialVersionUID = 5999113634471333070L;

			public void actionPerformed(ActionEvent e) {
				if (deleteSelected.isEnabled()) {
					actionDelete();
				}
			}
		});
		
		return panel;
	}

	protected void actionCalculate() {
		Position startPos = launchPosition.getPosition();
		Position targetPos = targetPosition.getPosition();

		// If either position is not real, nothing is added, but the table is still refreshed.
		if(startPos.isRealPosition() && targetPos.isRealPosition()) {
			// Under v20 a pair needs a synced account and an entry in the coordinates map for both
			// positions; otherwise the method only refreshes the table and returns.
			if(configData.getVersion() == Version.v20) {
				// check if coordinates were imported
				if(!current.isSync()) {
					resultModel.fireTableDataChanged();
					return;
				} else {
					Map<Position, Coordinates> map = configData.getCoordinates();
					if(map.get(startPos) == null || map.get(targetPos) == null) {
						resultModel.fireTableDataChanged();
						return;
					}
				}
			}

			// Planets are looked up by position, and the pair is stored as an entry with the
			// origin as key and the target as value.
			Planet origin = configData.getPlanetOnPosition(startPos);
			Planet target = configData.getPlanetOnPosition(targetPos);
			Map.Entry<Planet, Planet> data = new AbstractMap.SimpleEntry<Planet, Planet>(origin, target);
			resultModel.addData(data);
		}
		resultModel.fireTableDataChanged();
	}

	/**
	 * A selection change fires a deselect event for the old item and a select event for the new
	 * one; only the select event is handled.
	 */
	protected void actionComboBoxChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Object source = e.getSource();
			if (source == startPlanets) {
				// set coordinates
				Planet planet = (Planet) e.getItem();
				Position position = planet.getPosition();
				// A field is left unchanged when the chosen entry has no real position.
				if (position.isRealPosition()) {
					launchPosition.setPosition(position);
				}
			} else if (source == targetPlanets) {
				Planet planet = (Planet) e.getItem();
				Position position = planet.getPosition();
				if (position.isRealPosition()) {
					targetPosition.setPosition(position);
				}
			}
		}
	}

	/**
	 * Linear search that returns the index of the first item equal to o. It returns 0 both for a
	 * match at index 0 and for no match, and also when the box is empty.
	 */
	protected int boxContains(Object o, JComboBox<?> box) {
		int rv = 0;
		int itemCount = box.getItemCount();
		for (int i = 0; i < itemCount; i++) {
			if (o.equals(box.getItemAt(i))) {
				rv = i;
				break;
			}
		}
		return rv;
	}

	protected void actionDelete() {
        // View row indices are converted to model indices, so rows are removed correctly even when
        // the table view orders rows differently from the model.
        int[] rows = resultTable.getSelectedRows();
        if(rows.length > 0) {
    		int[] modelRows = new int[rows.length];
    		for(int i = 0; i < rows.length; i++) {
    			modelRows[i] = resultTable.convertRowIndexToModel(rows[i]);
    		}
        	resultModel.removeData(modelRows);
        }
	}

	@Override
	public void update() {
		updateMyPlanets(startPlanets);
		updateMyPlanets(targetPlanets);
		updateLabel();
		updateTable();
	}

	private void updateTable() {
		Account account = configData.getActiveAccount();
		// The account is compared by reference; on a switch the table is emptied, both fields are
		// reset to position 0,0,0 and the new account is remembered.
		if (current != account) {
			resultModel.removeAll();
			launchPosition.setPosition(new Position(0,0,0));
			targetPosition.setPosition(new Position(0, 0, 0));
			current = account;
		}
		// Structure change makes the table re-read its columns and headers from the model, not
		// just its rows.
		resultModel.fireTableStructureChanged();
	}

	/**
	 * Helper method
	 * Updates ComboBox with Planets
	 * @param planets combo box to fill with the planets
	 */
	private void updateMyPlanets(JComboBox<Planet> planets) {
		// The old selection is kept so it can be restored after the list is rebuilt; it comes back
		// only if an equal item is in the new list.
		Object selection = planets.getSelectedItem();
		planets.removeAllItems();
		int size = 0;
		// The list is copied from the config data before it is iterated.
		List<Planet> myPlanets = new ArrayList<Planet>(mainFrame.getConfigData().getPlanets());
		// The placeholder entry at index 0 is the fallback that boxContains selects when no planet
		// matches.
		planets.addItem(new Planet("-- " + configData.getI18nText("MainFrame.planets")
				+ "  --", new Position(0, 0, 0)));
		size++;
		for(Planet planet : myPlanets) {
			planets.addItem(planet);
			size++;
		}
		if (selection != null) {
			planets.setSelectedItem(selection);
		} else {
			planets.setSelectedIndex(0);
		}
		// size counts the placeholder plus every planet, so the dropdown shows all entries without
		// scrolling.
		planets.setMaximumRowCount(size);
	}


	/**
	 * Updates label
	 */
	private void updateLabel() {
		labelCoordsStart.setText(configData.getI18nText("Flighttime.start"));
		labelCoordsTarget.setText(configData.getI18nText("Flighttime.target"));
		calculateButton.setText(configData.getI18nText("Flighttime.calculate"));
		deleteSelected.setText(configData.getI18nText("delete"));
		deleteAll.setText(configData.getI18nText("deleteAll"));
	}

}
