/*
 * Shows per-level statistics for one selected building as a Swing table. Column 0 is the level and
 * columns 1 to 4 show the cost resources in order. Where the cost has fewer resources, and beyond
 * column 4, columns hold build time, production, capacity, consumption, particle buffer or scan
 * range, depending on the building. getColumnCount, getColumnName and getValueAt branch on the
 * same building cases, so a column added to one must be added to all three. Most setters fire a
 * table event so the view rereads the model. Build times pass through the overriding formatTime,
 * which applies the development-center and MSA divisions.
 */
package norrezo.table;

import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Commander;
import norrezo.components.Cost;
import norrezo.components.Planet;
import norrezo.components.Resource;
import norrezo.components.Stage;
import norrezo.components.Version;
import norrezo.resources.ResourceCalculator;

public class BuildingStatisticsTableModel extends StatisticsTableModel {

    private static final long serialVersionUID = -327932871342205186L;

    /**
     * Number of rows shown; it stays 0, leaving the table empty, until setMaxRows is called.
     */
    private int maxRows = 0;

    /**
     * While null, the table has only the level column and every cell is an empty string.
     */
    private Building building = null;
    
    /**
     * Used in the spice mine header text and in the production calculations for fusion plants and
     * mines; furnaces and thermosolar plants pass 0 instead.
     */
    private int temperature = 0;
    
    /**
     * Read only by formatTime to divide build times; a level of 12 or more also enables the MSA
     * division.
     */
    private int devCenterLevel = 0;
    
    /**
     * Exponent of the extra halving of build times, applied only when devCenterLevel is at least
     * 12.
     */
    private int msaLevel = 0;
    
    /**
     * Planet whose current stage of the building markResource compares against each row; astro
     * selects its asteroid stages instead.
     */
    private Planet planet;
    
    private boolean astro;
    
    /**
     * Passed to ResourceCalculator.buildTime for every build-time cell except the super computer's
     * fixed time.
     */
    private Commander constructorEnabled = Commander.commander_none;
    
    public BuildingStatisticsTableModel(MainFrame mainFrame) {
        super(mainFrame);
    }    
    
    @Override
    public int getColumnCount() {
        // The count must reach the highest column index that getColumnName and getValueAt fill for
        // the building. The 5-column buildings end at column 4, mines add energy consumption in
        // column 5, and the 7-column buildings fill columns 5 and 6. The research lab stops at
        // column 3, which holds the third resource or the build time. Unlisted buildings get the
        // level column only.
        int rv = 1;
        if (building != null) {
            switch (building) {
            case fusionPlant:
            case ironStorage:
            case metalStorage:
            case kryptoniteStorage:
            case spiceStorage:
            case developmentCenter:
            case fleetBase:
            case weaponsFactory:
            case msa:
            case tunnel:
            case superComputer:
                rv = 5;
                break;
            case ironMine:
            case kryptoniteMine:
            case spiceMine:
                rv = 6;
                break;
            case furnace:
            case thermosolarPlant:
            case particleCannon:
            case particleShield:
            case teleporter:
            case scanner:
                rv = 7;
                break;
            case researchLab:
                rv = 4;
                break;
            default:
            }
        }
        return rv;
    }
    
    @Override
    public String getColumnName(int column) {
        String rv = "";
        if (column == 0) {
            rv = formatHeader(configData.getI18nText("Level"));
        }
        else if (building != null) {
            // Headers take their resources from building.getCost(), while getValueAt picks them
            // from the per-level calculated cost; headers only line up with cells if both list the
            // same resources.
            Cost cost = building.getCost();
            switch (column) {
            case 1: {
                Resource resource = getFirstResource(cost);
                if (resource != null) {
                    // split(" ", 2) breaks the translated text at its first space only, so "A B C"
                    // becomes "A" and "B C" for formatHeader.
                    String[] parts = configData.getI18nText(resource.name()).split(" ", 2);
                    rv = formatHeader(parts);
                }
                break;
            }
            case 2: {
                Resource resource = getSecondResource(cost);
                if (resource != null) {
                    String[] parts = configData.getI18nText(resource.name()).split(" ", 2);
                    rv = formatHeader(parts);
                }
                break;
            }
            case 3: {
                Resource resource = getThirdResource(cost);
                if (resource != null) {
                    String[] parts = configData.getI18nText(resource.name()).split(" ", 2);
                    rv = formatHeader(parts);
                }
                else {
                    String[] parts = configData.getI18nText("Buildtime").split(" ", 2);
                    rv = formatHeader(parts);
                }
                break;
            }
            case 4: {
                Resource resource = getFourthResource(cost);
                if (resource != null) {
                    String[] parts = configData.getI18nText(resource.name()).split(" ", 2);
                    rv = formatHeader(parts);
                }
                else {
                    // These fallback labels must match the cases of column 4 in getValueAt.
                    switch (building) {
                    case fusionPlant: {                        
                        String[] parts = configData.getI18nText("Energyproduction.p.h").split(" ", 2);
                        rv = formatHeader(parts);
                        break;
                    }
                    case ironStorage:
                    case metalStorage:
                    case kryptoniteStorage:
                    case spiceStorage: {
                        String[] parts = configData.getI18nText("Capacity").split(" ", 2);
                        rv = formatHeader(parts);
                        break;
                    }
                    case developmentCenter:
                    case fleetBase:
                    case weaponsFactory:
                    case superComputer:
                    case tunnel:
                    case msa:
                    case thermosolarPlant: {
                        String[] parts = configData.getI18nText("Buildtime").split(" ", 2);
                        rv = formatHeader(parts);
                        break;
                    }
                    case ironMine:
                    case kryptoniteMine: {
                        String[] parts = configData.getI18nText("Production.p.h").split(" ", 2);
                        rv = formatHeader(parts);
                    }	
                    	break;
                    case spiceMine: {
                        // The temperature is inserted into the header text, which is why
                        // setTemperature fires a structure change rather than a data change.
                        String[] parts = configData.getI18nText("Production.p.h.temp", temperature).split(" ", 2);
                        rv = formatHeader(parts);
                        break;
                    }
                    case furnace: {
                        String[] parts = configData.getI18nText("Metalproduction.p.h").split(" ", 2);
                        rv = formatHeader(parts);
                        break;
                    }
                    default:
                    }
                }
                break;
            }
            // Column 5 exists for mines and the 7-column buildings, column 6 only for the latter.
            case 5:
                switch (building) {
                case ironMine:
                case kryptoniteMine:
                case spiceMine: {
                    String[] parts = configData.getI18nText("Energyconsumption.p.h").split(" ", 2);
                    rv = formatHeader(parts);
                    break;
                }
                case furnace: {
                    String[] parts = configData.getI18nText("Ironconsumption.p.h").split(" ", 2);
                    rv = formatHeader(parts);
                    break;                    
                }
                case thermosolarPlant: {
                    String[] parts = configData.getI18nText("Energyproduction.p.h").split(" ", 2);
                    rv = formatHeader(parts);
                    break;
                }
                case particleCannon:
                case particleShield:
                case teleporter:
                case scanner: {
                    String[] parts = configData.getI18nText("Buildtime").split(" ", 2);
                    rv = formatHeader(parts);
                    break;
                }
                default:
                }
                break;
            case 6: 
                switch (building) {
                case furnace: {
                    String[] parts = configData.getI18nText("Energyconsumption.p.h").split(" ", 2);
                    rv = formatHeader(parts);
                    break;
                }
                case thermosolarPlant: {
                    String[] parts = configData.getI18nText("Spiceconsumption.p.h").split(" ", 2);
                    rv = formatHeader(parts);
                    break;
                }
                case particleCannon:
                case particleShield:
                case teleporter: {
                    String[] parts = configData.getI18nText("Particle.buffer").split(" ", 2);
                    rv = formatHeader(parts);
                    break;			    
                }
                case scanner: {
                    String[] parts = configData.getI18nText("Range").split(" ", 2);
                    rv = formatHeader(parts);
                    break;
                }
                default:
                }
                break;
            }
        }
        return rv;
    }

    @Override
    public int getRowCount() {
        return maxRows;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object rv = null;
        // Cells the switches below do not fill stay an empty string.
        rv = "";
        if (building != null) {
            Version version = configData.getVersion();
            int level;
            // Storages start at level 0 on row 0, where columns 1 to 3 show "-" while column 4
            // still shows the level-0 capacity; every other building maps row r to level r + 1.
            switch (building) {
            case ironStorage:
            case metalStorage:
            case kryptoniteStorage:
            case spiceStorage:
                if (rowIndex == 0 && columnIndex > 0 && columnIndex < 4) {
                    return "-";	
                }
                //rowIndex == 0 at level == 0
                level = rowIndex; 
                break;
            default:
                level = rowIndex + 1;
            }
            if (columnIndex == 0) {
                rv = level;                    
            }
            else {            
                // The cost is calculated for this row's level; resource columns show its parts and
                // build-time cells derive from it.
                Cost cost = ResourceCalculator.calculateCost(building, level);
                switch (columnIndex) {
                case 1: {
                    Resource resource = getFirstResource(cost);
                    if (resource != null) {
                        rv = format(cost.getResource(resource));
                    }
                    break;
                }
                case 2: {
                    Resource resource = getSecondResource(cost);
                    if (resource != null) {
                        rv = format(cost.getResource(resource));
                    }
                    break;
                }
                case 3: {
                    Resource resource = getThirdResource(cost);
                    if (resource != null) {
                        rv = format(cost.getResource(resource));
                    }
                    else {
                        // Build time is divided by the building speed factor here, and then by the
                        // development center and MSA terms in the overriding formatTime.
                        rv = formatTime(ResourceCalculator.buildTime(cost, constructorEnabled, version) / configData.getSpeedFactor(Building.class));
                    }
                    break;
                }
                case 4: {
                    Resource resource = getFourthResource(cost);
                    if (resource != null) {
                        rv = format(cost.getResource(resource));
                    }
                    else {
                        switch (building) {
                        case fusionPlant: {
                            rv = format(Math.round(ResourceCalculator.calculateProduction(building, level, temperature, version)));
                            break;
                        }
                        case ironStorage:
                        case metalStorage:
                        case kryptoniteStorage:
                        case spiceStorage:
                            rv = format(ResourceCalculator.calculateCapacity(building, level));
                            break;
                        case developmentCenter:
                        case fleetBase:
                        case weaponsFactory:                       
                        case msa:
                        case tunnel:
                        case thermosolarPlant:
                            rv = formatTime(ResourceCalculator.buildTime(cost, constructorEnabled, version) / configData.getSpeedFactor(Building.class));
                            break;
                        case superComputer:
                            double constructor = 1.0;
                            // The super computer gets a fixed 24*60*60*1000 = 86,400,000 divided
                            // by the building speed factor, e.g. 43,200,000 at factor 2. It calls
                            // super.formatTime directly, so neither devCenterLevel nor msaLevel
                            // shortens it, and constructorEnabled is not used.
                            rv = super.formatTime(constructor * 24 * 60 * 60 * 1000 / configData.getSpeedFactor(Building.class));
                            break;                             
                        case ironMine:
                        case kryptoniteMine:
                        case spiceMine: {
                            // Mine output is scaled by the resource speed factor before rounding,
                            // whereas fusion and thermosolar energy output is not scaled.
                            rv = format(Math.round(configData.getSpeedFactor(Resource.class) * ResourceCalculator.calculateProduction(building, level, temperature, version)));
                            break;
                        }
                        case furnace: {
                            rv = format(Math.round(configData.getSpeedFactor(Resource.class) * ResourceCalculator.calculateProduction(building, level, 0, version)));
                            break;
                        }
                        default:
                        }
                    }
                    break;
                }
                case 5:
                    switch (building) {
                    case ironMine:
                    case kryptoniteMine:
                    case spiceMine: {
                        rv = format(Math.round(ResourceCalculator.calculateEnergyConsumption(building, level)));
                        break;
                    }
                    case furnace: {
                        // Iron consumption is the rounded, speed-scaled metal production doubled
                        // after rounding, e.g. a production of 150.4 rounds to 150 and gives 300.
                        rv = format(Math.round(configData.getSpeedFactor(Resource.class) * ResourceCalculator.calculateProduction(building, level, 0, version)) * 2);
                        break;
                    }
                    case thermosolarPlant: {
                        rv = format(Math.round(ResourceCalculator.calculateProduction(building, level, 0, version)));
                        break;
                    }
                    case particleCannon:
                    case particleShield:
                    case teleporter:
                    case scanner:
                        rv = formatTime(ResourceCalculator.buildTime(cost, constructorEnabled, version) / configData.getSpeedFactor(Building.class));
                        break;                        
                    default:
                    }
                    break;
                case 6: 
                    switch (building) {
                    case furnace:
                        rv = format(Math.round(ResourceCalculator.calculateEnergyConsumption(building, level)));
                        break;
                    case thermosolarPlant:
                        rv = format(Math.round(ResourceCalculator.calculateConsumption(building, level)));
                        break;
                    case particleCannon:
                        // Buffers grow linearly with level: at level 3 a cannon shows 60000, a
                        // shield 90000 and a teleporter 150000.
                        rv = format(20000L * level);
                        break;
                    case particleShield:
                        rv = format(30000L * level);
                        break;
                    case teleporter:
                        rv = format(50000L * level);
                        break;
                    case scanner: {
                        // Row 0 is level 1, shown as a one-system text. From level 2 the range is
                        // level*level/2 - 1 with integer division: level 2 gives 1, level 10 gives
                        // 49 and level 28 gives 391. From level 29 (419) the cap of 400 applies.
                        if (rowIndex == 0) {
                            rv = configData.getI18nText("one.system");
                        }
                        else {                    
                            int v = level * level / 2 - 1;
                            if (v > 400) {
                                v = 400;
                            }
                            rv = "+/- " + v;
                        }
                        break;
                    }
                    default:
                    }
                    break;
                }
            }
        }
        return rv;
    }
    
    @Override
    public boolean markResource(int row, int column) {
        // True for the row whose level equals the planet's stage level, which is 0 when the planet
        // lacks the building. Rows map to level row + 1, so a mine at level 5 marks row 4.
        // Storages map row r to level r, so their level is raised by one first: a storage at level
        // 5 marks row 5 and a missing storage marks row 0. Without a planet or building rv stays 0
        // and no row matches.
        int rv = 0;
        if (planet != null && building != null) {
            Stage stage = planet.getStage(building, astro);
            if (stage != null) {
                rv = stage.getLevel();
            }
            switch (building) {
            case ironStorage:
            case metalStorage:
            case kryptoniteStorage:
            case spiceStorage:
                rv++;
                break;
            default:
            }
        }
        return rv == row + 1;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        fireTableDataChanged();
    }

    /**
     * A new building changes the column count and headers, hence a structure change.
     */
    public void setBuilding(Building building) {
        this.building = building;
        fireTableStructureChanged();
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
        fireTableStructureChanged();
    }
    
    public void setDevCenterLevel(int devCenterLevel) {
        this.devCenterLevel = devCenterLevel;
        fireTableDataChanged();
    }
    
    public void setMsaLevel(int msaLevel) {
        this.msaLevel = msaLevel;
        fireTableDataChanged();
    }
    
    public Planet getPlanet() {
        return planet;
    }

    /**
     * Unlike most setters, this fires no table event; markResource reads the field on its next
     * call.
     */
    public void setPlanet(Planet planet) {
        this.planet = planet;
    }
    
    /**
     * Sets the commander value that buildTime receives for the build-time cells.
     */
    public void setConstructor(Commander constructorEnabled) {
        this.constructorEnabled = constructorEnabled;
        fireTableDataChanged();
    }
    
    public void setAstro(boolean astro) {
        this.astro = astro;
    }
    
    @Override
    protected String formatTime(double buildTime) {
        // The divisor is devCenterLevel + 1, except under v20, where a level of 1 or more divides
        // by the level itself. Level 4 gives 5, or 4 under v20; level 0 gives 1 in both cases.
        int activeDevCenterLevel = devCenterLevel + 1;
        if (configData.getVersion() == Version.v20 && activeDevCenterLevel > 1) {
            activeDevCenterLevel--;
        }
        buildTime /= activeDevCenterLevel;
        // Each division is floored before the next: 100000 at level 12 outside v20 gives
        // floor(100000/13) = 7692, and with msaLevel 2 then floor(7692/4) = 1923.
        buildTime = Math.floor(buildTime);
        // The MSA halving, by 2 to the power of msaLevel, applies only from devCenterLevel 12.
        if (devCenterLevel >= 12) {
            buildTime /= Math.pow(2.0, msaLevel);
            buildTime = Math.floor(buildTime);
        }
        return super.formatTime(buildTime);
    }
}
