/*
 * Backs the save-target table: it holds a list of SaveTarget rows, shows them as seven text
 * columns, and keeps them sorted through a shared SaveTargetComparator. It also owns a fixed-width
 * row-header table, whose row count is refreshed on every change event. Sort state is sortColumn
 * plus sortOrder: setSortColumn maps a column to a comparator mode and re-sorts, setSortOrder
 * re-sorts in the new direction, and setData and addRow place new rows in the current order. In
 * edit mode, column 1 becomes editable for destinations without a real position. In Version.v20,
 * markResource flags rows whose origin or destination has no real position.
 */
package norrezo.table;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.SystemData;
import norrezo.components.Version;
import norrezo.savecalc.Calculator;
import norrezo.savecalc.SaveTarget;

public class SaveTargetTableModel extends AbstractTableModel implements SortableTableModel, ResourceMarker {

	private static final long serialVersionUID = -806190722320456592L;

	private MainFrame mainFrame;
	private ConfigData configData;
	private Calculator calculator;
	/**
	 * Package-visible row list. getData returns a copy, while getRow hands out the stored element
	 * itself.
	 */
	List<SaveTarget> data = new ArrayList<>();
	private boolean edit;

	/**
	 * -1 means no column has been chosen yet; until one is, setData, addRow and setSortOrder keep
	 * rows in insertion order.
	 */
	private int sortColumn=-1;
	private SortOrder sortOrder = SortOrder.None;
	private SaveTargetComparator comparator = new SaveTargetComparator(SaveTargetComparatorMode.SORT_BY_DURATION);

	private final RowHeaderTableModel rowHeaderModel;
	private final JTable rowHeaderTable;

	public SaveTargetTableModel(MainFrame mainFrame, boolean edit) {
		super();
		this.mainFrame=mainFrame;
		this.configData=mainFrame.getConfigData();
		this.edit=edit;
		this.calculator=new Calculator(mainFrame.getConfigData());
		// Width in pixels of the row-header column. Its min, max and preferred widths and the
		// viewport width are all pinned to it, so it cannot be resized.
		int rowHeaderWidth = 26;
		rowHeaderModel = new RowHeaderTableModel();
		// Overrides the viewport size so that an enclosing scroll pane gives the row header the
		// fixed width while keeping the table's full height.
		rowHeaderTable = new TooltipTable(rowHeaderModel) {
			private static final long serialVersionUID = -8707317721680383319L;
			@Override
			public Dimension getPreferredScrollableViewportSize() {
				Dimension size = getPreferredSize();
				size.width = rowHeaderWidth;
				return size;
			}
		};
		rowHeaderTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		rowHeaderTable.setRowSelectionAllowed(false);
		TableColumnModel columnModel = rowHeaderTable.getColumnModel();
		TableColumn column = columnModel.getColumn(0);
		column.setMinWidth(rowHeaderWidth);
		column.setMaxWidth(rowHeaderWidth);
		column.setPreferredWidth(rowHeaderWidth);
		BlindTableCellRenderer headerRenderer = new BlindTableCellRenderer();
		headerRenderer.setHorizontalAlignment(JLabel.RIGHT);
		rowHeaderTable.setDefaultRenderer(Integer.class, headerRenderer);
	}

	@Override
	public void fireTableChanged(TableModelEvent e) {
		// Every change event, including the row insert and delete events fired below, first
		// resizes the row header so its rows match getRowCount before listeners are notified.
		rowHeaderModel.setRows(getRowCount());
		super.fireTableChanged(e);
	}

	public JTable getRowHeaderTable() {
		return rowHeaderTable;
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int columnIndex) {
		ConfigData configData = mainFrame.getConfigData();
		String rv="";
		switch (columnIndex) {
		case 0:
			rv=configData.getI18nText("Savecalc.table.start");
			break;
		case 1:
			rv=configData.getI18nText("Savecalc.table.end");
			break;
		case 2:
			rv=configData.getI18nText("Savecalc.table.longdistance");
			break;
		case 3:
			rv=configData.getI18nText("Savecalc.table.factor");
			break;
		case 4:
			rv=configData.getI18nText("Savecalc.table.speed");
			break;
		case 5:
			rv=configData.getI18nText("Savecalc.table.oneway");
			break;
		case 6:
			rv=configData.getI18nText("Savecalc.table.total");
			break;
		default:
			break;
		}
		return rv;
	}

	@Override
	public int getRowCount() {
		return data.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		SaveTarget target = data.get(rowIndex);
		Object rv=null;
		switch (columnIndex) {
		case 0:
			rv=target.getOrigin();
			break;
		case 1:
			rv=getPlanets(target);
			break;
		case 2:
			rv=target.isLongDistance();
			break;
		case 3:
			// E.g. velocity 70 shows as "70% ".
			rv=Integer.toString(target.getVelocity())+"% ";
			break;
		case 4:
			rv=target.getUnit();
			break;
		case 5:
			// One way is half the total duration; e.g. a duration of 7200 is formatted here as
			// 3600.
			rv=calculator.formatTime(target.getDuration()/2.);
			break;
		case 6:
			rv=calculator.formatTime(target.getDuration());
			break;
		default:
			break;
		}
		return rv;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean rv=false;
		// Only column 1 in edit mode can be edited, and only when the destination's position is
		// not a real one.
		if(columnIndex==1 && edit){
			SaveTarget target=data.get(rowIndex);
			rv=!target.getPlanet().getPosition().isRealPosition();
		}
		return rv;
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if(columnIndex==1){
			SaveTarget target=data.get(rowIndex);
			// The edited value must be a Planet; only its position is copied into the target's
			// existing planet.
			Position position = ((Planet)value).getPosition();
			target.getPlanet().setPosition(position);
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Every column reports String.class, so the table picks the same default renderer for all
		// cells.
		return String.class;
	}

	public List<SaveTarget> getData() {
		return new ArrayList<>(data);
	}

	public void setData(List<SaveTarget> data) {
		this.data.clear();
		this.data.addAll(data);
		// Re-sorts only once a sort column exists; SortOrder.None keeps the incoming order.
		if(sortColumn>=0){
			switch (sortOrder) {
			case Ascending:
				Collections.sort(this.data, comparator);
				break;
			case Descending:
				Collections.sort(this.data, Collections.reverseOrder(comparator));
				break;
			default:
				break;
			}
		}
		fireTableDataChanged();
	}

	public void addRow(SaveTarget target) {
		int insertRow=data.size();
		Comparator<SaveTarget> c=null;
		if(sortColumn>=0){
			switch (sortOrder) {
			case Ascending:
				c=comparator;
				break;
			case Descending:
				c=Collections.reverseOrder(comparator);
				break;
			default:
				break;
			}
		}
		if(c!=null){
			// Inserts before the first row that sorts after the new one, so equal rows keep
			// insertion order; e.g. ascending durations [10,20,20,30] with a new 20 insert at
			// index 3. Without a comparator the row is appended.
			for(int i=0; i<data.size(); ++i){
				if(c.compare(data.get(i), target)>0){
					insertRow=i;
					break;
				}
			}
		}
		if(insertRow<data.size()){
			data.add(insertRow, target);
		}
		else{
			data.add(target);
		}
		fireTableRowsInserted(insertRow, insertRow);
	}

	public SaveTarget getRow(int rowIndex) {
		return data.get(rowIndex);
	}

	public void removeAll() {
		data.clear();
		fireTableDataChanged();
	}

	public void removeRow(int rowIndex) {
		data.remove(rowIndex);
		fireTableRowsDeleted(rowIndex, rowIndex);
	}

	public void removeRows(int[] rows) {
		// Sorts the caller's array in place, then removes from the highest index down so that
		// earlier removals don't shift later indexes; e.g. rows {1,3} removes 3, then 1.
		Arrays.sort(rows);
		for(int i=rows.length-1; i>=0; --i){
			data.remove(rows[i]);
		}
		fireTableDataChanged();
	}

	@Override
	public int getSortColumn() {
		// Reports -1 while the order is None, even if a column was chosen.
		int rv = -1;
		if(sortOrder!=SortOrder.None){
			rv=sortColumn;
		}
		return rv;
	}

	@Override
	public SortOrder getSortOrder() {
		return sortOrder;
	}

	@Override
	public void setSortColumn(int columnIndex, SortOrder sortOrder) {
		// Ignores negative indexes and reselecting the current column, so a change of direction
		// alone has to go through setSortOrder.
		if(columnIndex>=0 && columnIndex!=sortColumn){
			sortColumn=columnIndex;
			SaveTargetComparatorMode mode;
			switch (sortColumn) {
			case 0:
				mode=SaveTargetComparatorMode.SORT_BY_ORDER;
				// Order mode reloads the planet order from getMyPlanets each time column 0 is
				// chosen.
				comparator.setOrder(mainFrame.getConfigData().getMyPlanets());
				break;
			case 1:
				mode=SaveTargetComparatorMode.SORT_BY_PLANET;
				break;
			case 2:
				mode=SaveTargetComparatorMode.SORT_BY_DISTANCE;
				break;
			case 3:
				mode=SaveTargetComparatorMode.SORT_BY_VELOCITY;
				break;
			case 4:
				mode=SaveTargetComparatorMode.SORT_BY_UNIT;
				break;
			// Columns 5, 6 and any other index sort by duration; no column selects delta order.
			default:
				mode=SaveTargetComparatorMode.SORT_BY_DURATION;
				break;
			}
			comparator.setMode(mode);
			// A null sortOrder keeps the current direction.
			if(sortOrder!=null){
				this.sortOrder=sortOrder;
			}
			switch (this.sortOrder) {
			case Ascending:
				Collections.sort(data, comparator);
				break;
			case Descending:
				Collections.sort(data, Collections.reverseOrder(comparator));
				break;
			default:
				break;
			}
			fireTableDataChanged();
		}
	}

	@Override
	public void setSortOrder(SortOrder sortOrder) {
		// Acts only on a real change. With no sort column, the new order is only stored and takes
		// effect on a later setSortColumn or setData.
		if(this.sortOrder!=sortOrder){
			this.sortOrder=sortOrder;
			if(sortColumn>=0){
				switch (sortOrder) {
				case Ascending:
					Collections.sort(data, comparator);
					break;
				case Descending:
					Collections.sort(data, Collections.reverseOrder(comparator));
					break;
				default:
					break;
				}
				fireTableDataChanged();
			}
		}
	}

	@Override
	public boolean markResource(int row, int column) {
		boolean rv=false;
		// Only in Version.v20, and then for every column of a row whose origin or destination
		// lacks a real position.
		if(configData.getVersion()==Version.v20){
			SaveTarget target = data.get(row);
			rv=!target.getOrigin().getPosition().isRealPosition() ||
					!target.getPlanet().getPosition().isRealPosition();
		}
		return rv;
	}

	/**
	 * In edit mode, for a version with missing planets and a destination planet number of 0, this
	 * returns the visible-planet choices instead of the planet. A system of 0 is replaced by the
	 * origin's system; e.g. destination 3:0:0 from origin 3:120:7 looks up 3:120:0.
	 */
	private Object getPlanets(SaveTarget target) {
		Object rv=target.getPlanet();
		if(edit){
			Version version = target.getAccount().getVersion();
			if(version.hasMissingPlanets()){
				Position position = target.getPlanet().getPosition();
				if(position.getPlanet()==0){
					if(position.getSystem()==0){
						position=new Position(position.getGalaxy(),target.getOrigin().getPosition().getSystem(),0);
					}
					rv=SystemData.getVisiblePlanets(version, position);
				}
			}
		}
		return rv;
	}

}
