/*
 * Computes a build plan: item rows list every ship except the first Ship constant, then the
 * defenses, each with an editable count, and two summary rows follow for totals and resource
 * equivalence. Each derived column is recomputed on request from the count array through getCost
 * and getTime, so nothing is cached. Resource and transmitter columns use bonused costs, meaning
 * ships scaled by the chosen cost reduction and defenses by the specialization defense bonus,
 * while points and build time use unbonused costs. The setters store weapons factory level, MSA
 * level, engineer and cost reduction and fire a full data change because every derived column
 * depends on them.
 */
package norrezo.table;

import norrezo.MainFrame;
import norrezo.components.Cost;
import norrezo.components.CostReduction;
import norrezo.components.Defense;
import norrezo.components.Engineer;
import norrezo.components.Resource;
import norrezo.components.Ship;
import norrezo.statistic.DefenseCalculator;

public class FleetBuilderTableModel extends StatisticsTableModel {

    private static final long serialVersionUID = -4539721329053509477L;

    /**
     * The first Ship value (none) and the last Defense value (solarCell, which has a ship row) are
     * skipped, so there are two fewer rows than both enums together. Rows for ships come first,
     * then defenses.
     */
    public static final int rows = Ship.values().length + Defense.values().length - 2;

    private int weaponsfactoryLevel = 0;

    private int msaLevel = 0;

    private Engineer engineerEnabled = Engineer.engineer_none;

    private CostReduction costReduction = CostReduction.no_reduction;

    /**
     * One count per item row in the same order as the rows; the two summary rows have no entry
     * here.
     */
    private long[] count = new long[rows];

    public FleetBuilderTableModel(MainFrame mainFrame) {
        super(mainFrame);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        // Nine columns: name, count, build time, four resources, transmitters and points.
        int rv = 1 + 1 // count
                + 1 // buildtime
                + 4 // resources
                + 1 // transmitters
                + 1 // points
        ;
        return rv;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    public String getColumnName(int column) {
        String rv = "";
        switch (column) {
        case 0:
            rv = formatHeader("", "");
            break;

        case 1:
            String[] parts = configData.getI18nText("Number").split(" ", 2);
            rv = formatHeader(parts);
            break;

        case 2:
            parts = configData.getI18nText("Buildtime").split(" ", 2);
            rv = formatHeader(parts);
            break;

        case 3:
        case 4:
        case 5:
        case 6:
            // Resource headers are passed whole with an empty second part instead of being split
            // at a space like the other headers.
            rv = formatHeader(configData.getI18nText(Resource.values()[column - 3].name()), "");
            break;

        case 7:
            parts = configData.getI18nText("Transmitters").split(" ", 2);
            rv = formatHeader(parts);
            break;

        case 8:
            rv = formatHeader(configData.getI18nText("Points").split(" ", 2));
            break;
        }

        return rv;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        // Index rows is the total row and index rows + 1 the resource equivalence row.
        return rows + 2;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object rv = "";

        if (rowIndex < rows) {
            switch (columnIndex) {
            case 0:
                // name of object
                if (rowIndex < Ship.values().length - 1) {
                    // Row r below Ship.values().length - 1 maps to Ship.values()[r + 1]; later
                    // rows map to Defense.values()[r - Ship.values().length + 1]. Example: with 15
                    // Ship constants, row 14 is Defense index 0.
                    Ship ship = Ship.values()[rowIndex + 1];
                    rv = configData.getI18nText(ship.name());

                } else {
                    Defense defense = Defense.values()[rowIndex - Ship.values().length + 1];
                    rv = configData.getI18nText(defense.name());
                }
                break;

            case 1:
                // count of objects
                rv = count[rowIndex];
                break;

            case 2:
                // format buildtime
                rv = formatTime(getTime(rowIndex));
                break;

            case 3:
            case 4:
            case 5:
            case 6:
                // resources
                Cost cost = getCost(rowIndex, true);
                // The bonused single-unit cost of this resource is multiplied by the row count.
                rv = format(cost.getResource(Resource.values()[columnIndex - 3]) * count[rowIndex]);
                break;

            case 7:
                // transmitters
                // at least one transmitter is required
                cost = getCost(rowIndex, true);
                long l = 0;
                if (count[rowIndex] > 0) {
                    // Transmitters are the summed resources of the whole row divided by
                    // transmitter capacity, plus one. Capacity is load times (100 + capacity
                    // bonus) / 100 in integer arithmetic. Example: load 5000 with bonus 10 gives
                    // 5500, and 12000 resources give 12000 / 5500 + 1 = 3.
                    l += cost.getIron() + cost.getMetal() + cost.getKryptonite() + cost.getSpice();
                    l *= count[rowIndex];
                    int transmittercapacity = (100 + configData.getSpecialization()
                            .getCapacitybonus())
                            * Ship.transmitter.getLoad() / 100;
                    l /= transmittercapacity;
                    l += 1;
                }
                rv = format(l);
                break;

            case 8:
                // points
                cost = getCost(rowIndex, false).multiply(count[rowIndex]);
                rv = format((long) cost.points());
                break;
            }

        } else
        // total line
        if (rowIndex == rows) {
            switch (columnIndex) {
            case 0:
                // total
                rv = configData.getI18nText("total");
                break;

            case 2:
                // format buildtime
                rv = formatTime(getTime());
                break;

            case 3:
            case 4:
            case 5:
            case 6:
                // resources
                Cost cost = getCost(true);
                rv = format(cost.getResource(Resource.values()[columnIndex - 3]));
                break;

            case 7:
                // transmitters
                cost = getCost(true);
                // Computed from the summed cost of all rows, so this can be smaller than the sum
                // of the per-row transmitter values, each of which adds its own one.
                long l = cost.getIron() + cost.getMetal() + cost.getKryptonite() + cost.getSpice();
                if (l > 0) {
                    int transmittercapacity = (100 + configData.getSpecialization()
                            .getCapacitybonus())
                            * Ship.transmitter.getLoad() / 100;
                    l /= transmittercapacity;
                    l += 1;
                }
                rv = format(l);
                break;

            case 8:
                // points
                cost = getCost(false);
                rv = format((long) cost.points());
                break;
            }
        }

        // last line, resource equivalence
        else {
            switch (columnIndex) {
            case 0:
                rv = configData.getI18nText("resourceequivalenz");
                break;

            case 3:
            case 4:
            case 5:
            case 6:
                // Uses the weighted equivalence of the total bonused cost; each resource column
                // shows it times that resource's weight, rounded.
                double value = getWeightedResourceEquivalenz(getCost(true));
                int weight = Resource.values()[columnIndex - 3].getWeight();
                rv = format(Math.round(weight * value));
                break;
            }
        }
        return rv;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the count column of item rows is editable; summary rows are derived.
        return columnIndex == 1 && rowIndex < rows;
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        switch (columnIndex) {
        case 1:
            // count
            long c = ((Number) value).longValue();
            count[rowIndex] = c;

            // the last two rows are limited to one
            if (rowIndex >= rows - 2) {
                count[rowIndex] = (c > 1 ? 1 : c);
            }
            break;
        }
    }

    public boolean markResource(int row, int column) {
        return false;
    }

    public void setWeaponsfactoryLevel(int weaponsfactoryLevel) {
        this.weaponsfactoryLevel = weaponsfactoryLevel;
        fireTableDataChanged();
    }

    public void setMsaLevel(int msaLevel) {
        this.msaLevel = msaLevel;
        fireTableDataChanged();
    }

    public void setEngineer(Engineer engineer) {
        this.engineerEnabled = engineer;
        fireTableDataChanged();
    }

    protected Cost getCost(int rowIndex, boolean applybonus) {
        Cost cost = new Cost(0, 0, 0, 0);
        Ship ship = null;
        Defense defense = null;
        // A new Cost is built each call. Ships scale by costReduction.getCost() as a percent, so
        // 90 gives 0.9; defenses scale by (100 - defense bonus) / 100, so a bonus of 20 gives 0.8.
        if (rowIndex < Ship.values().length - 1) {
            // skip the first ship type
            ship = Ship.values()[rowIndex + 1];
            cost.add(ship.getCost());
            if (applybonus) {
                cost.multiply(costReduction.getCost() / 100d);
            }
        } else {
            defense = Defense.values()[rowIndex - Ship.values().length + 1];
            cost.add(defense.getCost());
            if (applybonus) {
                double bonus = (100 - configData.getSpecialization().getDefensebonus()) / 100.0;
                cost.multiply(bonus);
            }
        }
        return cost;
    }

    protected Cost getCost(boolean applybonus) {
        Cost cost = new Cost(0, 0, 0, 0);
        for (int row = 0; row < rows; row++) {
            // Each item row's cost times its count is added; rows with count 0 add nothing.
            cost.add(getCost(row, applybonus).multiply(count[row]));
        }
        return cost;
    }

    protected long getTime(int rowIndex) {
        long rv = 0;
        if (count[rowIndex] > 0) {
            double speedFactor = configData.getSpeedFactor(Ship.class);
            // The engineer and the outpost factor apply only to ship rows; defense rows use
            // engineer_none and a factor of 1.
            boolean isShip = rowIndex < Ship.values().length - 1;
            long outpost = isShip && configData.isOutpost() ? 1000 : 1;
            Engineer enableEngineer = isShip ? engineerEnabled : Engineer.engineer_none;
            Cost cost = getCost(rowIndex, false);
            // For outpost ships the single-unit time is multiplied by 1000 before dividing and
            // rounding, and divided by 1000 after multiplying by the count, which keeps three
            // extra digits through the rounding.
            rv = DefenseCalculator.buildTime(cost, enableEngineer,
                    configData.getVersion())
                    * outpost;
            // Divides by factory level (at least 1), 2 to the MSA level and the ship speed factor.
            // Example: base 3000, level 2, MSA 1, speed 1 gives 3000 / 4 = 750 per unit; a count
            // of 4 gives 3000.
            rv = Math.round(rv
                    / ((weaponsfactoryLevel > 0 ? weaponsfactoryLevel : 1) * Math.pow(2, msaLevel) * speedFactor));
            // optimize: always take at least 1
            rv = rv > 0 ? rv : 1;
            rv *= count[rowIndex];
            rv /= outpost;
            if (isShip) {
                // The cast truncates the build time factor of the cost reduction to a whole number
                // before it is multiplied in.
                rv *= (long) costReduction.getBuildtime();
            }
        }
        return rv;
    }

    protected long getTime() {
        long rv = 0;
        for (int row = 0; row < rows; row++) {
            // The total is the plain sum of each row's time.
            rv += getTime(row);
        }
        return rv;
    }

    protected String formatTime(long buildTime) {
        // A zero time shows as an empty cell instead of a formatted zero; other times are rounded
        // up.
        if (buildTime == 0)
            return "";
        else
            return super.formatTime(buildTime, RoundMillis.UP);
    }

    public void setCostReduction(CostReduction costReduction) {
        this.costReduction = costReduction;
        // Bonused resource and transmitter values and ship build times all depend on the
        // reduction, so the whole table is refreshed.
        fireTableDataChanged();
    }
}
