/*
 * Shows the building levels of every own planet, one column per planet after a label column, and
 * lets the user edit them. Row 0 shows planet field usage, followed by one row per planet building
 * for the current version. The asteroid usage row sits at astroLine, followed by one row per
 * asteroid building and a points row at index rows. update derives these indexes from the building
 * lists. Edits go through setValueAt into the planet's stages, editingStopped refreshes the usage
 * and points rows, and a click on a usage cell opens a BuildingBox dialog.
 */
package norrezo.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Cost;
import norrezo.components.Planet;
import norrezo.components.Stage;
import norrezo.components.Version;
import norrezo.resources.BuildingBox;
import norrezo.resources.ResourceCalculator;

public class BuildingTableModel extends PlanetHeaderTableModel implements CellEditorListener, MouseListener { 

    private static final long serialVersionUID = -8208551769084656086L;

    public static final int planetLine = 0;
    
    /**
     * Index of the asteroid usage row, one past the last planet building row.
     */
    private int astroLine;
    
    /**
     * Index of the points row, which is also the last row.
     */
    private int rows;
   
    public BuildingTableModel(MainFrame mainFrame) {
        super(mainFrame, false);
        // The row indexes must be set before the table first queries the model.
        update();        
    }
    
    @Override
    public int getColumnCount() {
        int columns = mainFrame.getConfigData().getMyPlanets().size() + 1;
        return columns;
    }
    
    @Override
    public String getColumnName(int columnIndex) {
        if (columnIndex == 0) {
            String rv = "";
            return rv;
        }
        List<Planet> data = configData.getMyPlanets();
        Planet target = data.get(columnIndex - 1);
        return formatHeader(target.getName(), target.getPosition().toString()); 
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        }
        else {
            return Number.class;
        }
    }

    @Override
    public int getRowCount() {
        // With P planet and A asteroid buildings, update sets astroLine = P + 1 and rows = P + A +
        // 2. P = 10 and A = 4 give astroLine 11, the points row at 16 and 17 rows in all.
        return rows + 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        List<Planet> data = configData.getMyPlanets();
        Version version = configData.getVersion();
        Object rv = null;
        if (columnIndex == 0) {
            if (rowIndex == planetLine) {
                rv = configData.getI18nText("Planet");
            }
            else if (rowIndex < astroLine) {
                Building building = Building.planetBuildings(version)[rowIndex - 1];
                rv = configData.getI18nText(building.name());
            }
            else if (rowIndex == astroLine) {
                rv = configData.getI18nText("Asteroid");
            }
            else if (rowIndex == rows) {
                rv = getAllPoints();
            }
            else {
                // Asteroid building rows start right after astroLine, so with astroLine 11, row 12
                // maps to index 0.
                int i = rowIndex - astroLine - 1;
                Building building = Building.astroBuildings()[i];
                rv = configData.getI18nText(building.name());
            }
        }
        else {
            Planet target = data.get(columnIndex - 1);
            if (rowIndex == planetLine) {
                rv = target.getUsedFields() + "/" + target.getSize();
            }
            else if (rowIndex < astroLine) {
                Building building = Building.planetBuildings(version)[rowIndex - 1];
                Stage stage = target.getStage(building, false);
                rv = stage != null ? stage.getLevel() : 0;
            }
            else if (rowIndex == astroLine) {
                // Planets without an asteroid show an empty usage cell.
                if (target.getAstroSize() > 0) {
                    rv = target.getUsedAstroFields() + "/" + target.getAstroSize();
                }
                else {
                    rv = "";
                }
            }
            else if (rowIndex == rows) {
                rv = getPoints(columnIndex);
            }
            else {   
                int i = rowIndex - astroLine - 1;
                Building building = Building.astroBuildings()[i];
                Stage stage = target.getStage(building, true);
                rv = stage != null ? stage.getLevel() : 0;
            }
        }
        return rv;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Planet building rows are editable in any planet column, and asteroid building rows only
        // when that planet has an asteroid. Label, usage and points rows never are.
        boolean rv = columnIndex > 0 && rowIndex > planetLine && rowIndex < astroLine;
        if (columnIndex > 0 && rowIndex > astroLine && rowIndex < rows) {
            List<Planet> data = configData.getMyPlanets();
            Planet target = data.get(columnIndex - 1);
            rv = target.getAstroSize() > 0;
        }
        return rv;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {        
        List<Planet> data = configData.getMyPlanets();
        Planet target = data.get(columnIndex - 1);
        Building building  = null;
        Stage stage = null;
        boolean astro;
        if (rowIndex < astroLine) {
            astro = false;
            building = Building.planetBuildings(configData.getVersion())[rowIndex - 1];
        }
        else {
            astro = true;
            int i = rowIndex - astroLine - 1;
            building = Building.astroBuildings()[i];
        }
        // Integer.parseInt throws NumberFormatException for text that is not a whole number,
        // leaving the planet unchanged.
        int level = Integer.parseInt(value.toString());
        // Level 0 removes the building instead of storing a zero-level stage; a new stage is added
        // only when none exists, and otherwise the existing one is updated in place.
        if (level == 0) {
            target.removeBuilding(building, astro);
        }
        else {
            stage = target.getStage(building, astro);
            if (stage == null) {
                stage = new Stage(building, level);
                target.addBuilding(building, stage, astro);
            }
            stage.setLevel(level);
        }
        //editingStoppedEvent reagiert drauf
        
    }
    
    public void update() {
        // Both indexes depend on the version's planet building list, so update must run after a
        // version change before rows are read again.
        this.astroLine = Building.planetBuildings(configData.getVersion()).length + 1;
        this.rows = Building.planetBuildings(configData.getVersion()).length + Building.astroBuildings().length + 2;
    }

    public int getAstroLine() {
        return astroLine;
    }
    
    public int getRows() {
        return rows;
    }
    
    @Override
    public void editingCanceled(ChangeEvent e) {
    }

    @Override
    public void editingStopped(ChangeEvent e) {  
        // A level change alters field usage and points, so the planet usage, asteroid usage and
        // points rows are refreshed.
        fireTableRowsUpdated(planetLine, planetLine);
        fireTableRowsUpdated(astroLine, astroLine);
        fireTableRowsUpdated(rows, rows);
    }

    @Override
    protected Cost totalCost(Planet planet) {
        // Sums the cumulative cost of each planet and asteroid building up to its current level,
        // starting from a zero cost.
        Cost total = new Cost(0, 0, 0, 0);
        for (Map.Entry<Building, Stage> entry : planet.getBuildings(false).entrySet()) {            
            Building building = entry.getKey();
            int level = entry.getValue().getLevel(); 
            total.add(ResourceCalculator.calculateTotalCost(building, level));
        }
        for (Map.Entry<Building, Stage> entry : planet.getBuildings(true).entrySet()) {            
            Building building = entry.getKey();
            int level = entry.getValue().getLevel(); 
            total.add(ResourceCalculator.calculateTotalCost(building, level));
        }
        return total;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        Object o = e.getSource();
        if (o instanceof JTable) {
            JTable table = (JTable)o;
            int row = table.rowAtPoint(e.getPoint());
            int col = table.columnAtPoint(e.getPoint());
            // Click positions give view indexes; converting them to model indexes lets sorted or
            // moved columns still pick the right row and planet.
            row = table.convertRowIndexToModel(row);
            col = table.convertColumnIndexToModel(col);
            if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1 && (row == planetLine || row == astroLine) && col > 0) {
                List<Planet> data = configData.getMyPlanets();
                Planet planet = data.get(col - 1);
                boolean isAstro = row == astroLine;                
                // Clicks on the asteroid usage row open the dialog only for planets with an
                // asteroid.
                if (!isAstro || planet.getAstroSize() > 0) { 
                    JDialog dlg = new BuildingBox(mainFrame, planet, isAstro);
                    mainFrame.showModalBox(dlg);
                }
            }
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }
}
