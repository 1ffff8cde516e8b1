/*
 * Presents a list of accounts as a Swing table, one row per account, with fifteen columns indexed
 * by the int constants, the last two showing arrows for moving rows. getValueAt and setValueAt map
 * each column index to the matching Account getter or setter, and column titles come from the i18n
 * texts of the main frame's ConfigData. The same object also acts as a mouse listener: registered
 * on the table, a single left click on an arrow cell swaps that row with its neighbour and moves
 * the selection along. setData fills the model with accounts built by the Account copy
 * constructor, while addRow, removeRows and getRows work on the live list.
 */
package norrezo.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.EnumWrapper;
import norrezo.components.ProductionBonus;
import norrezo.components.Specialization;
import norrezo.components.Version;
import norrezo.i18n.Language;

public class AccountTableModel extends AbstractTableModel implements MouseListener
{

    private static final long serialVersionUID = -1405529512618782948L;

    /**
     * Rows in display order; a row index is the index into this list, and every method here reads
     * and writes it directly.
     */
    List<Account> data = new ArrayList<Account>();

    private final Icon upArrow;

    private final Icon downArrow;

    protected MainFrame mainFrame;

    public static final int NAME = 0;
    public static final int DEFAULT = 1;
    public static final int LANGUAGE = 2;
    public static final int SPEED = 3;
    public static final int FLEETSPEED = 4;
    public static final int SPEEDUP = 5;
    public static final int SPECIALIZATION = 6;
    public static final int PRODUCTIONBONUS = 7;
    public static final int SPECTRAL = 8;
    public static final int VERSION = 9;
    public static final int OUTPOST = 10;
    public static final int IMPORT_PLANETS = 11;
    public static final int IMPORT_SPY_REPORTS = 12;
    public static final int DOWN = 13;
    public static final int UP = 14;
    /**
     * Highest column index; getColumnCount derives the count from it, so a column added after UP
     * must also move LAST.
     */
    private static final int LAST = UP;

    public AccountTableModel(final MainFrame pMainFrame)
    {
        super();
        mainFrame = pMainFrame;
        // Both icons are loaded once and returned for every arrow cell.
        upArrow = ConfigData.getIcon("/button_up.gif");
        downArrow = ConfigData.getIcon("/button_down.gif");
    }

    public int getColumnCount()
    {
        return LAST + 1;
    }

    public String getColumnName(final int columnIndex)
    {
        // The arrow columns and any unknown index get an empty title.
        String rv = "";
        final ConfigData cd = mainFrame.getConfigData();
        switch (columnIndex)
        {
            case NAME:
                rv = cd.getI18nText("Account.name");
                break;
            case DEFAULT:
                rv = cd.getI18nText("Account.isdefault");
                break;
            case LANGUAGE:
                rv = cd.getI18nText("Account.language");
                break;
            case SPEED:
                rv = cd.getI18nText("Account.speed");
                break;
            case FLEETSPEED:
                rv = cd.getI18nText("Account.fleetSpeed");
                break;
            case SPEEDUP:
                rv = cd.getI18nText("Account.speedUp");
                break;
            case SPECIALIZATION:
                rv = cd.getI18nText("Account.specialization");
                break;
            case PRODUCTIONBONUS:
                rv = cd.getI18nText("Account.productionBonus");
                break;
            case SPECTRAL:
                rv = cd.getI18nText("Account.spectral");
                break;
            case VERSION:
                rv = cd.getI18nText("Account.version");
                break;
            case OUTPOST:
                rv = cd.getI18nText("Account.outpost");
                break;
            case IMPORT_PLANETS:
                rv = cd.getI18nText("Account.importPlanets");
                break;
            case IMPORT_SPY_REPORTS:
                rv = cd.getI18nText("Account.importSpyReports");
                break;
            case DOWN:
            case UP:
            default:
                rv = "";
                break;

        }
        return rv;
    }

    public int getRowCount()
    {
        return data.size();
    }

    public Object getValueAt(final int rowIndex, final int columnIndex)
    {
        final Account target = data.get(rowIndex);
        final ConfigData cd = mainFrame.getConfigData();
        Object rv = null;
        switch (columnIndex)
        {
            case NAME:
                rv = target.getId();
                break;
            case DEFAULT:
                rv = target.isDefault();
                break;
            case LANGUAGE:
                // Language and version are shown as localized text looked up by the enum
                // constant's name, so the cell value is a String; setValueAt for these columns
                // instead expects an EnumWrapper around the enum.
                rv = cd.getI18nText(target.getLanguage().name());
                break;
            case SPEED:
                rv = target.getSpeedFactor();
                break;
            case FLEETSPEED:
                rv = target.getFleetSpeed();
                break;
            case SPEEDUP:
                rv = target.getSpeedUp();
                break;
            case SPECIALIZATION:
                rv = target.getSpecialization();
                break;
            case PRODUCTIONBONUS:
                rv = target.getProductionBonus();
                break;
            case SPECTRAL:
                rv = target.isSpectralMode();
                break;
            case VERSION:
                rv = cd.getI18nText(target.getVersion().name());
                break;
            case OUTPOST:
                rv = target.isOutpost();
                break;
            case IMPORT_PLANETS:
                rv = target.isMayImportPlanetaryOverview();
                break;
            case IMPORT_SPY_REPORTS:
                rv = target.isMayImportSpyReports();
                break;
            case DOWN:
                // The last row has no row below, so its DOWN cell is null; likewise row 0 gets no
                // UP arrow. With three rows, row 2 shows only an up arrow.
                if (rowIndex < data.size() - 1) rv = downArrow;
                break;
            case UP:
                if (rowIndex > 0) rv = upArrow;
                break;
            default:
                break;
        }
        return rv;
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex)
    {
        // Cells are editable unless a rule below says otherwise; the arrow columns are never
        // editable, since clicks there are handled in mouseClicked.
        boolean rv = true;
        if (columnIndex == UP || columnIndex == DOWN)
        {
            rv = false;
        }
        if (columnIndex == SPECIALIZATION || columnIndex == PRODUCTIONBONUS || columnIndex == IMPORT_PLANETS
            || columnIndex == IMPORT_SPY_REPORTS || columnIndex == OUTPOST)
        {
            // These five columns are locked for accounts whose version is v20 and editable for any
            // other version.
            rv = data.get(rowIndex).getVersion() != Version.v20;
        }
        if (columnIndex == SPECTRAL)
        {
            // The spectral flag can only be edited when the account's version reports spectral
            // support.
            rv = data.get(rowIndex).getVersion().isSpectral();
        }
        return rv;
    }

    @Override
    public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
    {
        final Account target = data.get(rowIndex);
        switch (columnIndex)
        {
            case NAME:
                // value must be non-null here and in the other cases, since each one converts or
                // casts it.
                target.setId(value.toString());
                break;
            case DEFAULT:
                // Parsing the string form accepts a Boolean or a text such as "true". Setting a
                // new default first clears the flag on every account, so afterwards the target is
                // the only default; the whole table is refreshed because other rows may have
                // changed.
                final boolean newDefault = Boolean.parseBoolean(value.toString());
                if (newDefault)
                {
                    for (final Account account : data)
                        account.setDefault(false);
                }
                target.setDefault(newDefault);
                fireTableDataChanged();
                break;
            case LANGUAGE:
                // The editor must supply an EnumWrapper whose base is a Language, otherwise the
                // casts throw.
                target.setLanguage((Language)((EnumWrapper)value).getBase());
                break;
            case SPEED:
                // The numeric columns accept any Number and store it as a double.
                target.setSpeedFactor(((Number)value).doubleValue());
                break;
            case FLEETSPEED:
                target.setFleetSpeed(((Number)value).doubleValue());
                break;
            case SPEEDUP:
                target.setSpeedUp(((Number)value).doubleValue());
                break;
            case SPECIALIZATION:
                final Specialization specialization = (Specialization)value;
                // The account's existing specialization object is updated in place rather than
                // replaced.
                target.getSpecialization().setValue(specialization);
                break;
            case PRODUCTIONBONUS:
                final ProductionBonus bonus = (ProductionBonus)value;
                target.getProductionBonus().setValue(bonus);
                break;
            case SPECTRAL:
                target.setSpectralMode ((Boolean)value);
                break;
            case VERSION:
                target.setVersion((Version)((EnumWrapper)value).getBase());
                break;
            case OUTPOST:
                target.setOutpost ((Boolean)value);
                break;
            case IMPORT_PLANETS:
                final boolean b = ((Boolean)value).booleanValue();
                target.setMayImportPlanetaryOverview(b);
                // Importing planets and importing spy reports exclude each other. If spy reports
                // were on and the user ticks planets, planets becomes true and spy reports false,
                // so both cells are refreshed.
                if (b && target.isMayImportSpyReports()) target.setMayImportSpyReports(false);
                fireTableCellUpdated(rowIndex, IMPORT_PLANETS);
                fireTableCellUpdated(rowIndex, IMPORT_SPY_REPORTS);
                break;
            case IMPORT_SPY_REPORTS:
                final boolean c = ((Boolean)value).booleanValue();
                target.setMayImportSpyReports(c);
                // Mirror of the planets rule: enabling spy reports turns off the planetary
                // overview import.
                if (c && target.isMayImportPlanetaryOverview()) target.setMayImportPlanetaryOverview(false);
                fireTableCellUpdated(rowIndex, IMPORT_PLANETS);
                fireTableCellUpdated(rowIndex, IMPORT_SPY_REPORTS);
                break;
            case DOWN:
            case UP:
            default:
                break;
        }
    }

    /**
     * Get accounts. Copies the list.
     * 
     * @return a new list holding the accounts
     */
    public List<Account> getData()
    {
        // The list is new but holds the same Account objects as the table rows.
        return new ArrayList<Account>(data);
    }

    /**
     * Set account. Clones.
     * 
     * @param pData
     */
    public void setData(final List<Account> pData)
    {
        // The existing list is reused and emptied, so it holds only the new accounts.
        data.clear();
        for (final Account pAccount : pData)
            data.add(new Account(pAccount));
        fireTableDataChanged();
    }

    public void addRow(final Account target)
    {
        // The new row is appended, so its index equals the old size.
        final int lastRow = data.size();
        data.add(target);
        fireTableRowsInserted(lastRow, lastRow);
    }

    public void removeRows(final int[] rows)
    {
        // The rows are collected before anything is removed, so every index refers to the list as
        // it was. An identity set makes removal match these exact objects rather than equal ones,
        // and duplicate indexes are harmless.
        final Set<Account> rows2delete = Collections.newSetFromMap(new IdentityHashMap<Account, Boolean>());
        for (final int row : rows)
            rows2delete.add(data.get(row));
        data.removeAll(rows2delete);
        // A full refresh is used because the removed rows need not be contiguous.
        fireTableDataChanged();
    }

    public List<Account> getRows(final int[] rows)
    {
        final List<Account> result = new ArrayList<Account>();
        // Returns the live Account objects in the order of the given indexes; an out-of-range
        // index throws.
        for (final int row : rows)
            result.add(data.get(row));
        return result;
    }

    public boolean hasDefault()
    {
        boolean rv = false;
        // Stops at the first default account found.
        for (final Account account : data)
        {
            if (account.isDefault())
            {
                rv = true;
                break;
            }
        }
        return rv;
    }

    /**
     * check click on arrow
     */
    public void mouseClicked(final MouseEvent e)
    {
        final Object o = e.getSource();
        if (o instanceof JTable)
        {
            final JTable table = (JTable)o;
            final int row = table.rowAtPoint(e.getPoint());
            int col = table.columnAtPoint(e.getPoint());
            // The view column is converted to a model index, because the user may have moved
            // columns.
            col = table.convertColumnIndexToModel(col);
            if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1
                && (col == UP || col == DOWN))
            {
                // start and stop bound a two-row sublist [start, stop). DOWN on row 2 gives 2..4,
                // UP on row 2 gives 1..3.
                int start = -1, stop = -1;
                switch (col)
                {
                    case DOWN:
                        start = row;
                        stop = row + 2;
                        break;
                    case UP:
                        start = row - 1;
                        stop = row + 1;
                        break;
                }
                // This rejects UP on row 0, DOWN on the last row, and a click outside any row,
                // where rowAtPoint returns -1.
                if (start >= 0 && stop <= data.size())
                {
                    // Rotating a two-element list by one swaps its rows.
                    Collections.rotate(data.subList(start, stop), 1);
                    // Both swapped rows are repainted; the end index is inclusive.
                    fireTableRowsUpdated(start, stop - 1);
                    if (col == UP)
                    {
                        // The selection follows the moved row: after UP on row 2 it is row 1,
                        // after DOWN on row 2 it is row 3.
                        table.getSelectionModel().setSelectionInterval(start, start);
                    }
                    else
                    {
                        table.getSelectionModel().setSelectionInterval(stop - 1, stop - 1);
                    }
                }
            }
        }
    }

    /**
     * Only clicks matter; the other mouse events are ignored.
     */
    public void mouseEntered(final MouseEvent e)
    {
    }

    public void mouseExited(final MouseEvent e)
    {
    }

    public void mousePressed(final MouseEvent e)
    {
    }

    public void mouseReleased(final MouseEvent e)
    {
    }

}
