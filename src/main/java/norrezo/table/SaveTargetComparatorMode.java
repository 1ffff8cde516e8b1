/*
 * Selects which comparison SaveTargetComparator applies when sorting.
 */
package norrezo.table;

public enum SaveTargetComparatorMode {
	SORT_BY_ORDER,
	SORT_BY_PLANET,
	SORT_BY_VELOCITY,
	SORT_BY_UNIT,
	SORT_BY_DURATION,
	SORT_BY_DELTA,
	SORT_BY_DISTANCE,
}
