/*
 * Contract that lets the header listener and renderer read and change a table model's sort column
 * and sort order.
 */
package norrezo.table;

/**
 * Interface for table models that can be sorted.
 * 
 * @see SortableTableHeaderMouseListener
 * 
 */
public interface SortableTableModel {
	public static enum SortOrder {
		None, Ascending, Descending;
		/**
		 * Swaps Ascending and Descending; None maps to None.
		 */
		public SortOrder invert() {
			SortOrder rv = None;
			switch (this) {
			case Ascending:
				rv = Descending;
				break;
			case Descending:
				rv = Ascending;
				break;
			default:
				break;
			}
			return rv;
		}
	};

	int getSortColumn();

	void setSortColumn(int columnIndex, SortOrder sortOrder);

	SortOrder getSortOrder();

	void setSortOrder(SortOrder sortOrder);
}
