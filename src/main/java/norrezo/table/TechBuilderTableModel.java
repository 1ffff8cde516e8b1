/*
 * Lists planned research steps, each a ListItem naming a research, a level and a planet, with
 * cost, research time, transmitter trips and points per row. Two summary rows follow the items:
 * the sum over all items, then weighted resource equivalents. Time cells store their adjusted
 * value in times as they are formatted, and the total time cell sums that map, so it reflects only
 * rows already rendered. Clicking an arrow column swaps adjacent items, but only when enableSwap
 * finds that the new order keeps levels and tech-tree prerequisites valid.
 */
package norrezo.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Cost;
import norrezo.components.ListItem;
import norrezo.components.Planet;
import norrezo.components.Research;
import norrezo.components.Resource;
import norrezo.components.Ship;
import norrezo.components.Stage;
import norrezo.technology.TechCalculator;
import norrezo.technology.TechtreeDependency;

public class TechBuilderTableModel extends StatisticsTableModel implements MouseListener{
	private static final long serialVersionUID = -3137885733068377331L;
	/**
	 * Research times at or above this value skip the account speed-up divisor; the speed factor
	 * still applies.
	 */
	private static final long  speedupCutoff    = 6912000000L;
	/**
	 * Model column indexes; IRON through SPICE must stay consecutive and in Resource order,
	 * because cells index Resource.values() by columnIndex - IRON.
	 */
	public  static final int RESEARCH      = 0;
	public  static final int LEVEL         = 1;
	public  static final int IRON          = 2;
	public  static final int METAL         = 3;
	public  static final int KRYPTONITE    = 4;
	public  static final int SPICE         = 5;
	public  static final int TIME          = 6;
	public  static final int TRANSMITTER   = 7;
	public  static final int POINTS        = 8;
	public  static final int DOWN          = 9;
	public  static final int UP            = 10;
	/**
	 * Static but assigned on every construction, so all instances share the icons loaded last.
	 */
	private static       Icon upArrow;
	private static       Icon downArrow;
	private List <ListItem<Research>> data      = new ArrayList <ListItem<Research>> ();
	/**
	 * Adjusted research time per item, filled by formatTime as cells render and cleared along with
	 * data.
	 */
	private Map  <ListItem<Research>, Double> times   = new HashMap <ListItem<Research>, Double> ();

	public  TechBuilderTableModel (MainFrame mainFrame){
		super (mainFrame);
    upArrow   = ConfigData.getIcon ("/button_up.gif");
    downArrow = ConfigData.getIcon ("/button_down.gif");
	}

	public int getColumnCount () {
		return 11;
	}
	
  public int getRowCount () {
    // Two extra rows: index data.size() holds totals and the next one holds resource equivalents.
    return data.size () + 2;
  }

	public String getColumnName (int columnIndex){
		String rv = "";
		switch (columnIndex){
			case RESEARCH:    rv = formatHeader (configData.getI18nText ("Research"));     break;
      case LEVEL:       rv = formatHeader (configData.getI18nText ("Level"));         break;
			case IRON:        
      case METAL:       
      case KRYPTONITE:  
      // Columns IRON..SPICE map to Resource values 0..3 through columnIndex - IRON.
      case SPICE:       rv = formatHeader (configData.getI18nText (Resource.values () [columnIndex - IRON].name ())); break;
      // The label is split at its first space into at most two pieces for formatHeader.
      case TIME:        rv = formatHeader (configData.getI18nText ("Researchtime").split (" ", 2)); break;
      case TRANSMITTER: rv = formatHeader (configData.getI18nText ("Transmitters").split (" ", 2)); break;
      case POINTS:      rv = formatHeader (configData.getI18nText ("Points").split (" ", 2));      break;
		}
		return rv;
	}

	public Object getValueAt (int rowIndex, int columnIndex) {
		Object rv = "";
		if (rowIndex < data.size ()){
			ListItem<Research> item = data.get (rowIndex);
			Cost cost = TechCalculator.calculateCost (item.getItem (), item.getLevel ());
			switch (columnIndex){
				case RESEARCH:    rv = configData.getI18nText (item.getItem ().name ()); break;
				case LEVEL:       rv = item.getLevel ();               break;
				case IRON:        
				case METAL:       
				case KRYPTONITE:  
				case SPICE:       rv = format (cost.getResource (Resource.values () [columnIndex - IRON])); break;
				case TIME:        {
					rv = formatTime (rowIndex, TechCalculator.researchTime (cost));
				}      
				break;
				
        case TRANSMITTER: {
          // Trips needed to carry all four resources: capacity is (100 + bonus) * load / 100 in
          // integer arithmetic, then whole trips plus one. With bonus 10 and load 1000, capacity
          // is 1100, and 2200 resources give 2200 / 1100 + 1 = 3; a zero total stays 0.
          long l = cost.getIron () + cost.getMetal () + cost.getKryptonite () + cost.getSpice ();
          if (l > 0){
            int transmittercapacity = (100 + configData.getSpecialization ().getCapacitybonus ()) * Ship.transmitter.getLoad () / 100;
            l /= transmittercapacity;
            l ++;
          }
          rv = format (l);
        }
        break;				
				case POINTS:      rv = format ((long)cost.points ());  break;
				// Arrows appear only where a move is possible: the last item gets no down arrow
				// and the first no up arrow.
				case DOWN:        if (rowIndex < data.size () - 1) rv = downArrow; break;
        case UP:          if (rowIndex > 0)                rv = upArrow;     break;
			}
		}
		else if (rowIndex == data.size ()){
		  switch (columnIndex){
        case IRON:        
        case METAL:       
        case KRYPTONITE:  
        case SPICE:       
        case TRANSMITTER:
        case POINTS:
          {
            // Totals are recomputed from every item's cost on each cell read.
            Cost cost = new Cost (0,0,0,0);
            for (int index = 0; index < data.size (); index++){
              ListItem<Research> item = data.get (index);
              cost.add (TechCalculator.calculateCost (item.getItem (), item.getLevel ()));
            }
            if (columnIndex <= SPICE){
              rv = format (cost.getResource (Resource.values () [columnIndex - IRON]));
            }
            else if (columnIndex == TRANSMITTER){            
              long l = cost.getIron () + cost.getMetal () + cost.getKryptonite () + cost.getSpice ();
              if (l > 0){
                int transmittercapacity = (100 + configData.getSpecialization ().getCapacitybonus ()) * Ship.transmitter.getLoad () / 100;
                l /= transmittercapacity;
                l ++;
              }
              rv = format (l);
            }
            else if (columnIndex == POINTS){
              rv = format ((long)cost.points ());  break;
            }
          }
          break;
		    case TIME:
		      {
		        // Sums only the times formatTime has already stored; the cell stays blank unless
		        // the sum is positive.
		        double total = 0;
		        for (Double time : times.values ()){
		          total += time;
		        }
		        if (total > 0){
		          rv = formatTime (total);
		        }
		      }
		      break;
		  }
		}
		else{
		  switch (columnIndex){
	      case RESEARCH: rv = configData.getI18nText ("resourceequivalenz"); break;
	      case IRON:        
	      case METAL:       
	      case KRYPTONITE:  
	      case SPICE:       
	        {
	          Cost cost = new Cost (0,0,0,0);
	          for (int index = 0; index < data.size (); index++){
	            ListItem<Research> item = data.get (index);
	            cost.add (TechCalculator.calculateCost (item.getItem (), item.getLevel ()));
	          }
            // The weighted equivalent of the summed cost is scaled by each resource's own weight
            // and rounded.
            double value  = getWeightedResourceEquivalenz (cost);
            int    weight = Resource.values () [columnIndex - IRON].getWeight ();
            rv = format (Math.round (weight * value));
	        }
	        break;
		  }
		}
		return rv;
	}

	public void addItem (ListItem<Research> item){
		data.add (item);
		fireTableDataChanged ();
	}
	
	public void removeAll () {
    data.clear ();
    times.clear ();
    fireTableDataChanged ();
	}
	
	public void removeRow (int row){
	  ListItem<Research> item = data.remove (row);
	  // Drops the removed item's stored time so the total row no longer counts it.
	  times.remove (item);
		fireTableDataChanged ();
	}

	public boolean markResource (int row, int column) {
		// Returns false for every cell.
		return false;
	}

  public void mouseClicked (MouseEvent e) {
    Object o = e.getSource ();
    if (o instanceof JTable){
      JTable table = (JTable)o;
      // The view row is used directly as a model index; only the column is converted.
      int row = table.rowAtPoint (e.getPoint ());
      int col = table.columnAtPoint (e.getPoint ());
      col = table.convertColumnIndexToModel (col);
      if (SwingUtilities.isLeftMouseButton (e) && e.getClickCount () == 1){
        if (col == UP || col == DOWN){
          int start = -1;
          int stop  = -1;
          switch (col){
            // The range [start, stop) spans two rows, and rotating it by one swaps them: DOWN on
            // row 2 swaps items 2 and 3, UP on row 2 swaps items 1 and 2.
            case DOWN: start = row; stop = row + 2; break;
            case UP:   start = row - 1; stop = row + 1;  break;
          }
          // Rejects moves past either end, clicks on the summary rows, and clicks outside any row,
          // where rowAtPoint gives -1.
          if (start >= 0 && stop <= data.size ()){
          	if (enableSwap (start, stop - 1)){
          		Collections.rotate (data.subList (start, stop), 1);
              // The full change clears the selection, so it is fired before the selection follows
              // the moved row to its new position.
              fireTableDataChanged ();
              if (col == UP){
                // Selection follows the moved item: UP on row 2 selects row 1, DOWN on row 2
                // selects row 3.
                table.getSelectionModel ().setSelectionInterval (start, start);
              }
              else{
                table.getSelectionModel ().setSelectionInterval (stop - 1, stop - 1);
              }
          	}
          }
        }
      }
    }
  }

  public List<ListItem<Research>> getData () {
	// Returns the live list; changes made through it fire no table events.
	return data;
  }

  public void setData (List<ListItem<Research>> data) {
	  this.data.clear ();
	  times.clear ();
	  // Copies the given items into the model's own list; null leaves it empty.
	  if (data != null){
		  this.data.addAll (data);
	  }
	  fireTableDataChanged ();
  }

  public void mouseEntered (MouseEvent e) {
  }

  public void mouseExited (MouseEvent e) {
  }

  public void mousePressed (MouseEvent e) {
  }

  public void mouseReleased (MouseEvent e) {
  }

  /**
   * pos1 is the earlier of two adjacent items and pos2 the one that would move ahead of it. Items
   * on different planets always swap. On the same planet, a research never moves ahead of a lower
   * level of itself, so level 4 cannot pass level 3. Otherwise the swap is allowed only if pos2's
   * research is enabled once the items before pos1 are applied to a TechtreeDependency.
   */
  private boolean enableSwap (int pos1, int pos2){
  	boolean rv = true;
  	
  	ListItem<Research> i1 = data.get (pos1);
  	ListItem<Research> i2 = data.get (pos2);
  	if (i1.getPlanet ().equals (i2.getPlanet ())){
   		if (i1.getItem () == i2.getItem () && i1.getLevel () < i2.getLevel ()){
  			rv = false;
  		}
  		else{
  			TechtreeDependency techtreeDependency = new TechtreeDependency (configData);
  			List <ListItem<Research>> buildListItems = data.subList (0, pos1);
  			techtreeDependency.updateTechnology (buildListItems);
  			rv = techtreeDependency.isEnabled (i2.getItem ());
  		}
  	}
  	return rv;
  }
  
  /**
   * Divides the raw time by the speed-up (only below speedupCutoff), by the account speed factor
   * and by the research lab level of the item's planet, treating a missing or level-0 lab as 1.
   * The result is then capped at researchCap when that is positive, and floored otherwise. For
   * example, 12000 with speed-up 2, factor 1 and lab level 3 gives 2000, and a cap of 1500 makes
   * it 1500. Without an active account both divisors stay 1.
   */
  private String formatTime (int rowIndex, double buildTime){
    double        speedFactor  = 1;
    double        speedUp      = 1;
    long          researchCap  = getResearchCap ();
    Account       current      = configData.getActiveAccount ();
    if (current != null){
      speedFactor = current.getSpeedFactor ();
      speedUp     = current.getSpeedUp ();
    }
    
    if (buildTime < speedupCutoff){
      buildTime = buildTime / speedUp;
    }
    buildTime = buildTime / speedFactor;

    ListItem<Research> item   = data.get (rowIndex);
    Planet         planet = configData.getPlanet (item.getPlanet ());
    Stage stage = planet.getStage (Building.researchLab, false);
    int   labLevel = stage != null ? stage.getLevel () : 0;
    labLevel = labLevel == 0 ? 1 : labLevel;
    buildTime = buildTime / labLevel;
    
    buildTime = (researchCap > 0 && buildTime > researchCap ? researchCap : Math.floor (buildTime));
    
    // Stored per item so the total time row can sum it.
    times.put (item, buildTime);
    
    return formatTime (buildTime);
  }
}
