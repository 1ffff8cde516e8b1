package norrezo.table;

/**
 * Interface für Tabellenmodelle, die einzelne Zellen einer Tabelle markieren.
 */
public interface ResourceMarker {
	
	/**
	 * Returns true if the model cell at this row and column should be highlighted.
	 */
	public boolean markResource(int row, int col);
}
