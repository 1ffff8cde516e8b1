/*
 * Shows one row per ship type from TacticalCalculator.ships plus a final totals row, comparing the
 * ships of the active account with a planned fleet that the user edits in column 2. Base and bonus
 * strength are recomputed from the whole planned fleet on every read, so any count change
 * refreshes the entire table rather than one row. fillValues seeds the plan from the account's
 * ships and resetValues empties it. update must run after the active account changes, because
 * myShips is read only there and in the constructor.
 */
package norrezo.table;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Fleet;
import norrezo.components.Ship;
import norrezo.components.TotalPointDisplay;
import norrezo.fleet.TacticalCalculator;

public class TacticalFleetStrengthTableModel extends AbstractTableModel implements CellEditorListener {
  private static final long serialVersionUID = -4539721329053509477L;
  /**
   * Fixed at class load in the collection's iteration order; row i shows ships[i].
   */
  private static final Ship   ships [] = TacticalCalculator.ships.toArray (new Ship [TacticalCalculator.ships.size ()]);
  public  static final int    rows = ships.length;
  private final ConfigData    configData;
  private Fleet fleet = new Fleet ();
  /**
   * Ships of the active account, or an empty fleet when no account is active.
   */
  private Fleet myShips;

  public TacticalFleetStrengthTableModel (MainFrame mainFrame){
    configData = mainFrame.getConfigData ();
    myShips = configData.getActiveAccount () != null ? configData.getActiveAccount ().getTotalShips () : new Fleet ();
  }

  public int getColumnCount () {
    int rv = 5;
    return rv;
  }

  public String getColumnName (int column){
    String rv = "";
    switch (column){
      case 0: rv = ""; break;
      case 1: rv = configData.getI18nText ("Tactical.available"); break;
      case 2: rv = configData.getI18nText ("Tactical.number"); break;
      case 3: rv = configData.getI18nText ("Tactical.base"); break;
      case 4: rv = configData.getI18nText ("Tactical.bonus"); break;
    }
    return rv;
  }

  public int getRowCount () {
    return rows + 1;
  }

  public Object getValueAt (int rowIndex, int columnIndex) {
    Object rv = "";
    if (rowIndex < rows){
      Ship ship = ships [rowIndex];
      switch (columnIndex){
        case 0:	rv = configData.getI18nText (ship.name ()); break;
        case 1:
          {
            long value = myShips.getCount (ship);
            // Per-ship cells leave zero blank, while the totals row below formats zeros too.
            rv = value != 0 ? TotalPointDisplay.format (value) : "";
          }
          break;
        case 2:
          rv = fleet.getCount (ship);
          break;
        case 3:
          {
            // Each per-ship strength takes the whole planned fleet, so changing one ship's count
            // can change other rows.
            long value = TacticalCalculator.baseStrength (ship, fleet);
            rv = value != 0 ? TotalPointDisplay.format (value) : "";
          }
          break;
        case 4:
          {
            long value = TacticalCalculator.bonusStrength (ship, fleet);
            rv = value != 0 ? TotalPointDisplay.format (value) : "";
          }
          break;
      }
    }
    else if (rowIndex == rows) {
      switch (columnIndex) {
      case 0: rv = configData.getI18nText ("total"); break;
      case 1: rv = TotalPointDisplay.format (TacticalCalculator.tacticalStrength (myShips)); break;
      case 2: rv = TotalPointDisplay.format (TacticalCalculator.tacticalStrength (fleet)); break;
      case 3: rv = TotalPointDisplay.format (TacticalCalculator.baseStrength (fleet)); break;
      case 4: rv = TotalPointDisplay.format (TacticalCalculator.bonusStrength (fleet)); break;
      }
    }
    return rv;
  }

  public boolean isCellEditable (int rowIndex, int columnIndex) {
    // Only the planned count is editable, and never on the totals row.
    return columnIndex == 2 && rowIndex < rows; 
  }

  public void setValueAt (Object value, int rowIndex, int columnIndex) {
    Ship ship = ships [rowIndex];
    switch (columnIndex){
      case 2:
        // The cast expects the editor to supply a Long.
        fleet.setCount (ship, (Long)(value));
        fireTableDataChanged ();
        break;
    }
  }

  public void fillValues () {
    fleet.setShips (myShips.getShips ());
    fireTableDataChanged ();
  }
  
  public void resetValues () {
    fleet.clearShips ();
    fireTableDataChanged ();
  }
  
	public void update () {
	  myShips = configData.getActiveAccount () != null ? configData.getActiveAccount ().getTotalShips () : new Fleet ();
		fireTableDataChanged ();
	}

  @Override
  public void editingCanceled (ChangeEvent e) {
  }

  @Override
  public void editingStopped (ChangeEvent e) {
    // Refreshes every row once an edit commits, so totals and strengths follow the new count.
    fireTableDataChanged ();
  }
}
