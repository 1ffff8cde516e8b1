/*
 * Orders SaveTarget rows for the table by one comparison, which a SaveTargetComparatorMode picks
 * and setMode can switch. Most modes break ties by velocity or duration. The order mode ranks each
 * target by the index of its origin planet in the list last passed to setOrder, so setOrder must
 * run before sorting in that mode.
 */
package norrezo.table;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.savecalc.SaveTarget;

public class SaveTargetComparator implements Comparator<SaveTarget>{

	private SaveTargetComparatorMode mode;
	/**
	 * Maps each planet to its index in the last list given to setOrder. Until then it is empty, so
	 * in order mode every target compares equal.
	 */
	private Map<Planet, Integer> order = new HashMap<>();

	public SaveTargetComparator(SaveTargetComparatorMode mode) {
		super();
		this.mode = mode;
	}

	public void setMode(SaveTargetComparatorMode mode) {
		this.mode = mode;
	}

	/**
	 * Replaces the whole mapping. A planet listed twice keeps its later index, because put
	 * overwrites the earlier entry.
	 */
	public void setOrder(List<Planet> myPlanets){
		order.clear();
		for(int i = 0; i<myPlanets.size(); ++i){
			order.put(myPlanets.get(i),i);
		}
	}

	@Override
	public int compare(SaveTarget o1, SaveTarget o2) {
		int rv;
		switch (mode) {
		case SORT_BY_ORDER:
			rv=compareByOrder(o1, o2);
			break;
		case SORT_BY_PLANET:
			rv=compareByPlanet(o1, o2);
			break;
		case SORT_BY_VELOCITY:
			rv=compareByVelocity(o1, o2);
			break;
		case SORT_BY_UNIT:
			rv=compareByUnit(o1, o2);
			break;
		case SORT_BY_DELTA:
			rv=compareByDelta(o1, o2);
			break;
		case SORT_BY_DISTANCE:
			rv=compareByDistance(o1, o2);
			break;
		case SORT_BY_DURATION:
		// Any mode not matched above also falls back to duration order.
		default:
			rv=compareByDuration(o1, o2);
			break;
		}
		return rv;
	}

	private int compareByOrder(SaveTarget o1, SaveTarget o2) {
		Integer i1 = order.get(o1.getOrigin());
		Integer i2 = order.get(o2.getOrigin());
		// Origins missing from the order list sort after all listed ones; e.g. indexes 0 and null
		// give -1, which puts the listed origin first.
		if (i1 == null && i2 == null) {
			return 0;
		}
		if (i1 == null && i2 != null) {
			return 1;
		}
		if (i1 != null && i2 == null) {
			return -1;
		}
		return i1 - i2;
	}

	/**
	 * Compares by galaxy, then system, then planet number; e.g. 1:200:5 precedes 1:201:3 because
	 * the systems already differ.
	 */
	private int compareByPlanet(SaveTarget o1, SaveTarget o2) {
		Position p1 = o1.getPlanet().getPosition();
		Position p2 = o2.getPlanet().getPosition();
		int rv = p1.getGalaxy()-p2.getGalaxy();
		if(rv==0){
			rv = p1.getSystem()-p2.getSystem();
		}
		if(rv==0){
			rv = p1.getPlanet()-p2.getPlanet();
		}
		return rv;
	}

	private int compareByVelocity(SaveTarget o1, SaveTarget o2) {
		int rv = o1.getVelocity()-o2.getVelocity();
		if(rv==0){
			rv=(int)(o1.getDuration()-o2.getDuration());
		}
		return rv;
	}

	private int compareByUnit(SaveTarget o1, SaveTarget o2) {
		int rv = o1.getUnit().compareTo(o2.getUnit());
		if(rv==0){
			rv=o1.getVelocity()-o2.getVelocity();
		}
		return rv;
	}

	private int compareByDelta(SaveTarget o1, SaveTarget o2) {
		long delta1 = o1.getDelta();
		long delta2 = o2.getDelta();
		// Maps the two long deltas to -1, 0 or 1 by explicit comparison; equal deltas fall through
		// to the velocity tiebreak.
		int rv=delta1==delta2?0:delta1<delta2?-1:1;
		if(rv==0){
			rv=o1.getVelocity()-o2.getVelocity();
		}
		return rv;
	}

	private int compareByDuration(SaveTarget o1, SaveTarget o2) {
		int rv = (int)(o1.getDuration()-o2.getDuration());
		if(rv==0){
			rv=o1.getVelocity()-o2.getVelocity();
		}
		return rv;
	}

	private int compareByDistance(SaveTarget o1, SaveTarget o2) {
		// false sorts before true, so short-distance targets come first in ascending order; there
		// is no tiebreak.
		return Boolean.compare(o1.isLongDistance(), o2.isLongDistance());
	}
}
