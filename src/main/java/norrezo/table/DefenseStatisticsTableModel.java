/*
 * Builds a read-only table with one row per defense type of the configured version, showing its
 * name, its cost in each of the four resources, structure, shields, firepower and build time.
 * Structure comes from DefenseCalculator applied to the cost, while shields and firepower are read
 * from the defense itself. Build time is computed in two stages: getValueAt divides the
 * calculator's time by the speed factor for Defense, then the overridden formatTime divides by the
 * weapons factory level and by a power of two per MSA level. The level setters fire a full data
 * change so the build time column is recomputed.
 */
package norrezo.table;

import norrezo.MainFrame;
import norrezo.components.Defense;
import norrezo.components.Engineer;
import norrezo.components.Resource;
import norrezo.components.Version;
import norrezo.statistic.DefenseCalculator;

public class DefenseStatisticsTableModel extends StatisticsTableModel {

    private static final long serialVersionUID = -4539721329053509477L;

    private int weaponsfactoryLevel = 0;

    private int msaLevel = 0;

    private Engineer engineerEnabled = Engineer.engineer_none;

    public DefenseStatisticsTableModel(MainFrame mainFrame) {
        super(mainFrame);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        // Nine columns; getColumnName and getValueAt must handle the same indexes, with columns 1
        // to 4 taken in Resource.values() order.
        int rv = 1 + 4 // defense resources
                + 1 // structure
                + 1 // shields
                + 1 // firepower
                + 1 // buildtime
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
        case 2:
        case 3:
        case 4:
            // Columns 1 to 4 map to Resource.values()[column - 1]; the translated label is split
            // at its first space into at most two parts for formatHeader.
            String[] parts = configData.getI18nText(Resource.values()[column - 1].name())
                    .split(" ", 2);
            rv = formatHeader(parts);
            break;

        case 5:
            parts = configData.getI18nText("Structure").split(" ", 2);
            rv = formatHeader(parts);
            break;

        case 6:
            parts = configData.getI18nText("Shield").split(" ", 2);
            rv = formatHeader(parts);
            break;

        case 7:
            parts = configData.getI18nText("Firepower").split(" ", 2);
            rv = formatHeader(parts);
            break;

        case 8:
            parts = configData.getI18nText("Buildtime").split(" ", 2);
            rv = formatHeader(parts);
            break;
        }

        return rv;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        // The row count and getValueAt both index Defense.defenses for the current version, so
        // both must use the same version or rows will not line up.
        return Defense.defenses(configData.getVersion()).length;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object rv = "";
        Defense defense = Defense.defenses(configData.getVersion())[rowIndex];

        switch (columnIndex) {
        case 0:

            // first column
            rv = configData.getI18nText(defense.name());
            break;

        case 1:
        case 2:
        case 3:
        case 4:
            rv = format(defense.getCost().getResource(Resource.values()[columnIndex - 1]));
            break;

        case 5:
            // format
            rv = format(DefenseCalculator.getStructure(defense.getCost()));
            break;

        case 6:
            // format
            rv = format(defense.getShields());
            break;

        case 7:
            // format
            rv = format(defense.getFirePower());
            break;

        case 8:
            Version version = configData.getVersion();
            // The speed factor is applied here; the factory and MSA divisors follow in formatTime.
            // Example: a calculator time of 1200 with speed factor 2 passes 600 on.
            rv = formatTime(DefenseCalculator.buildTime(defense.getCost(),
                    engineerEnabled, version)
                    / configData.getSpeedFactor(Defense.class));
            break;
        }

        return rv;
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
    }

    @Override
    protected String format(long value) {
        // format 0 as " - "
        String rv;
        // Every numeric column except build time goes through this override, so a zero cost,
        // shield or firepower is shown as a dash.
        if (value == 0) {
            rv = " - ";
        } else {
            rv = super.format(value);
        }
        return rv;
    }

    @Override
    protected String formatTime(double buildTime) {
        // A level of 0 or less is treated as 1 so the division never uses zero; each MSA level
        // halves the time. Example: 600 with factory level 3 and MSA level 1 gives 600 / 3 / 2 =
        // 100.
        buildTime /= (weaponsfactoryLevel > 0 ? weaponsfactoryLevel : 1);
        buildTime /= Math.pow(2, msaLevel);
        return super.formatTime(buildTime, RoundMillis.NONE);
    }
}
