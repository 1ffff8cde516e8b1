/*
 * Supplies a single unnamed column of row numbers for a row header table; the owner keeps it in
 * step by passing the row count to setRows.
 */
package norrezo.table;

import javax.swing.table.AbstractTableModel;

/**
 * One column of row numbers, starting at 1, for a row header table.
 */
public class RowHeaderTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 6018395457651213398L;

    private int rows;

    public void setRows(int rows) {
        // An unchanged count fires no event, so repeated calls cost no table refresh.
        if (this.rows != rows) {
            this.rows = rows;
            fireTableDataChanged();
        }
    }

    @Override
    public int getRowCount() {
        return rows;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return "";
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Integer.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The value depends only on the index: row index 0 shows 1 and row index 4 shows 5.
        return rowIndex + 1;
    }
}
