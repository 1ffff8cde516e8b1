/*
 * Swing panel of the coordinator module: spinners for the galaxy and planet tick counters, a
 * clickable SYNC label, a sync button, a filter row and the planet table. A spinner change stores
 * the value in the panel's own fields, passes both values to the table model and recolours the
 * SYNC label by comparing them with the active account. Clicking the label writes the spinner
 * values to the account, while the button asks Coordinator for server-derived values and writes
 * those. Each write ends in update, which reloads the texts, the spinner values and the table from
 * the active account.
 */
package norrezo.planets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;
import norrezo.components.Planet;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.CoordinatorTableModel;
import norrezo.table.NumberTableCellRenderer;
import norrezo.table.TemperatureTableCellRenderer;
import norrezo.table.TooltipTable;

/** Zeigt Tabelle und Steuerelemente des Coordinator-Moduls. */
public class CoordinatorPane extends JPanel implements ModulePane
{
   private static final long serialVersionUID = 7285176454851334424L;

   private MainFrame mainFrame = null;

   private ConfigData configData;

   private CoordinatorTableModel planets;

   private JTable planetTable;

   private JLabel labelGalaxyTicks;

   private JSpinner galaxyTicks;

   private JLabel labelTicks;

   private JSpinner ticks;

   private JLabel syncLabel;

   private JButton syncButton;

   private JButton filterButton;

   private JButton filterMyPlanets;

   private JTextField filterField;

   /**
    * Tick values currently shown. The spinners and updateTable set them, and updateSync compares
    * them with the account.
    */
   private int currentGalaxyTicks;

   private int currentTicks;

   /**
    * The north panel's listeners use planets, which only createCenterPanel assigns; those
    * listeners run only on later spinner changes. Texts and values appear only once update is
    * called.
    */
   public CoordinatorPane(MainFrame parent)
   {
      mainFrame = parent;
      configData = mainFrame.getConfigData();

      setLayout(new BorderLayout());

      JPanel northPanel = createNorthPanel();
      add(northPanel, BorderLayout.NORTH);

      JPanel centerPanel = createCenterPanel();
      add(centerPanel, BorderLayout.CENTER);
   }

   public MainFrame getMainFrame()
   {
      return mainFrame;
   }

   private JPanel createNorthPanel()
   {
      JPanel north = new JPanel(new BorderLayout());
      JPanel tickPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 15, 5));
      JPanel syncPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 15, 5));

      labelGalaxyTicks = new JLabel();
      // Range 0 to 99999999 in steps of 1; the model holds Integer values, which the listener
      // casts.
      galaxyTicks = new JSpinner(new SpinnerNumberModel(0, 0, 99999999, 1));
      galaxyTicks.addChangeListener(new ChangeListener()
      {
         @Override
         public void stateChanged(ChangeEvent e)
         {
            // Also fires when updateLabel sets the value from the account, not only on user input.
            // In that case the table receives the new galaxy value together with the planet value
            // still held in the field.
            currentGalaxyTicks = (Integer) galaxyTicks.getValue();
            planets.setTicks(currentGalaxyTicks, currentTicks);
            updateSync(configData.getActiveAccount());
         }
      });

      labelTicks = new JLabel();
      ticks = new JSpinner(new SpinnerNumberModel(0, 0, 99999999, 1));
      ticks.addChangeListener(new ChangeListener()
      {
         @Override
         public void stateChanged(ChangeEvent e)
         {
            currentTicks = (Integer) ticks.getValue();
            planets.setTicks(currentGalaxyTicks, currentTicks);
            updateSync(configData.getActiveAccount());
         }
      });

      // Fixed width of 200 pixels plus 9 extra pixels of height, so the label that serves as a
      // button keeps a steady size whatever its text.
      syncLabel = new JLabel()
      {
         private static final long serialVersionUID = -4912462827902669661L;

         @Override
         public Dimension getPreferredSize()
         {
            Dimension size = super.getPreferredSize();
            size.width = 200;

            size.height += 9;
            return size;
         }
      };
      // A JLabel paints its background only when opaque, and updateSync relies on that background
      // colour.
      syncLabel.setOpaque(true);
      syncLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
      syncLabel.setHorizontalAlignment(SwingConstants.CENTER);
      // Press and release swap the bevel to look like a button. Only a single left click commits
      // the values, so the second click of a double click does nothing.
      syncLabel.addMouseListener(new MouseAdapter()
      {
         @Override
         public void mouseClicked(MouseEvent e)
         {
            if (SwingUtilities.isLeftMouseButton(e) && (e.getClickCount() == 1))
            {
               // Passes the fields, which mirror the spinner values.
               setSync(currentGalaxyTicks, currentTicks);
            }
         }

         @Override
         public void mousePressed(MouseEvent e)
         {
            syncLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
         }

         @Override
         public void mouseReleased(MouseEvent e)
         {
            syncLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
         }
      });

      syncButton = new JButton();
      syncButton.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            actionSync();
         }
      });

      tickPanel.add(labelGalaxyTicks);
      tickPanel.add(galaxyTicks);

      tickPanel.add(labelTicks);
      tickPanel.add(ticks);

      syncPanel.add(syncLabel);
      syncPanel.add(syncButton);

      north.add(tickPanel, BorderLayout.WEST);
      north.add(syncPanel, BorderLayout.EAST);
      return north;
   }

   /**
    * Writes both counters to the active account and marks it synced. configData then adjusts the
    * coordinates, update reloads this panel and the main frame indicator is refreshed. Without an
    * active account nothing happens. The parameters hide the fields of the same name.
    */
   protected void setSync(int currentGalaxyTicks, int currentTicks)
   {
      Account current = configData.getActiveAccount();
      if (current != null)
      {
         current.setTicks(currentTicks);
         current.setGalaxyTicks(currentGalaxyTicks);
         current.setSync(true);
         configData.adjustCoordinates();
         update();
         mainFrame.updateIndicator();
      }
   }

   protected JPanel createCenterPanel()
   {
      JPanel center = new JPanel(new BorderLayout());
      center.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

      JPanel controlPanel = new JPanel(new BorderLayout());
      JPanel lowerControlPanel = new JPanel(new BorderLayout());
      lowerControlPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

      JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
      filterButton = new JButton();
      filterButton.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            actionFilter();
         }
      });
      filterMyPlanets = new JButton();
      filterMyPlanets.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            // Replaces the filter text with a pattern for the player's own planets and applies it
            // at once.
            filterField.setText(createFilterString());
            actionFilter();
         }
      });
      filterField = new JTextField(25);
      filterPanel.add(filterField);
      filterPanel.add(filterButton);
      filterPanel.add(filterMyPlanets);

      lowerControlPanel.add(filterPanel, BorderLayout.WEST);
      controlPanel.add(lowerControlPanel, BorderLayout.SOUTH);
      center.add(controlPanel, BorderLayout.NORTH);

      planets = new CoordinatorTableModel(configData);

      final TableCellRenderer col3Renderer = new TemperatureTableCellRenderer();
      // Model column 3 gets the temperature renderer. The view index is converted first, so the
      // renderer stays with that data when the user moves columns.
      planetTable = new TooltipTable(planets)
      {
         private static final long serialVersionUID = 2885181790454689168L;

         @Override
         public TableCellRenderer getCellRenderer(int row, int column)
         {
            TableCellRenderer rv;
            int modelColumn = convertColumnIndexToModel(column);

            switch (modelColumn)
            {
               case 3:
               {
                  rv = col3Renderer;
                  break;
               }
               default:
               {
                  rv = super.getCellRenderer(row, column);
               }
            }
            return rv;
         }
      };
      // Ends an open cell edit when the table loses focus.
      planetTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

      TableCellRenderer defaultCellRenderer = new AlternateLineTableCellRenderer();
      // Other columns are rendered by their column class, with String and Number each getting
      // their own renderer.
      planetTable.setDefaultRenderer(String.class, defaultCellRenderer);
      planetTable.setDefaultRenderer(Number.class, new NumberTableCellRenderer());

      JScrollPane scrollPane = new JScrollPane(planetTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      center.add(scrollPane, BorderLayout.CENTER);

      return center;
   }

   protected void actionFilter()
   {
      // Hands the raw text to the table model, which does the matching.
      planets.filter(filterField.getText());
   }

   /**
    * Builds one group per own planet from an opening parenthesis, a backslash, the position text
    * and a closing parenthesis, and joins the groups with |. Every ] is then escaped with a
    * backslash. For two planets with position texts A and B the result is (\A)|(\B). Without
    * planets the result is an empty string.
    */
   protected String createFilterString()
   {
      StringBuilder sb = new StringBuilder();
      List<Planet> planets = configData.getMyPlanets();
      for (Planet planet : planets)
      {
         sb.append("(\\");
         sb.append(planet.getPosition().toString());
         sb.append(")|");
      }
      if (sb.length() > 0)
      {
         // Removes the | after the last group; this step is skipped when the list was empty.
         sb.deleteCharAt(sb.length() - 1);
      }
      String filter = sb.toString();
      return filter.replace("]", "\\]");
   }

   /**
    * Queries the server with verification enabled and commits the result through setSync. On an
    * IOException the exception is printed to standard output, and the account and spinners stay as
    * they were.
    */
   protected void actionSync()
   {
      try
      {
         Coordinator coordinator = new Coordinator(configData, false);
         setSync(coordinator.getCurrentGalaxyTicks(), coordinator.getCurrentTicks());
      }
      catch (IOException ex)
      {
         System.out.println(ex);
      }
   }

   @Override
   public void update()
   {
      // Labels come first because updateLabel sets the spinners, whose listeners push values to
      // the table model; updateTable then resets the fields from the account.
      updateLabel();
      updateTable();
   }

   private void updateLabel()
   {
      // All texts except the fixed SYNC come from the i18n lookup by key.
      labelGalaxyTicks.setText(configData.getI18nText("Coordinator.galaxyTicks"));
      labelTicks.setText(configData.getI18nText("Coordinator.ticks"));
      syncLabel.setText("SYNC");
      filterButton.setText(configData.getI18nText("Coordinator.filter"));
      filterMyPlanets.setText(configData.getI18nText("Coordinator.myPlanets"));
      // Makes Enter in the window trigger the filter button, so pressing Enter in the filter field
      // applies the filter.
      mainFrame.getRootPane().setDefaultButton(filterButton);
      syncButton.setText(configData.getI18nText("Coordinator.sync"));
      Account account = configData.getActiveAccount();
      if (account != null)
      {
         // Setting a spinner value fires its change listener only if the value differs from the
         // current one.
         galaxyTicks.setValue(account.getGalaxyTicks());
         ticks.setValue(account.getTicks());
         updateSync(account);
      }
   }

   /**
    * The label is green only if the account is marked synced and both shown values equal the
    * account's values. For example, an account synced at 10 and 20 turns red when the planet
    * spinner moves to 21, and green again at 20. Without an account the colour is left unchanged.
    */
   private void updateSync(Account account)
   {
      if (account != null)
      {
         boolean sync = account.isSync();
         if (sync)
         {
            sync &= (currentGalaxyTicks == account.getGalaxyTicks()) && (currentTicks == account.getTicks());
         }
         syncLabel.setBackground(sync ? Color.green.darker() : Color.red.darker());
      }
   }

   private void updateTable()
   {
      Account current = configData.getActiveAccount();
      if (current != null)
      {
         // Copies the account counters into the fields before the model reloads, so the table and
         // the sync check use the account's values.
         currentTicks = current.getTicks();
         currentGalaxyTicks = current.getGalaxyTicks();
         planets.update();
         planets.setTicks(currentGalaxyTicks, currentTicks);
      }
      // Runs even without an account. By default JTable recreates its columns on a structure
      // change, so the width settings below must come after this call or they would be lost.
      planets.fireTableStructureChanged();

      TableColumnModel columnModel = planetTable.getColumnModel();
      TableColumn column = columnModel.getColumn(0);
      // Column 0 is pinned to 52 pixels by giving it equal preferred, minimum and maximum widths.
      int width = 52;
      column.setPreferredWidth(width);

      column.setMinWidth(width);
      column.setMaxWidth(width);
   }
}
