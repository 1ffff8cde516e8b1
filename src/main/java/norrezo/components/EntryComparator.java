/*
 * Orders position-keyed map entries by galaxy, then system, then planet, folding each position
 * into one integer such as 20001507 for 2:15:7; a null entry sorts first.
 */
package norrezo.components;

import java.util.Comparator;
import java.util.Map;

public class EntryComparator implements Comparator<Map.Entry<Position, Coordinates>> {

  @Override
  public int compare(Map.Entry<Position, Coordinates> o1, Map.Entry<Position, Coordinates> o2) {
    int rv;
    if (o1==null && o2==null) {
      rv = 0;
    } else if (o1==null) {
      rv = -1;
    } else if (o2==null) {
      rv = 1;
    } else {
      Position p1 = o1.getKey();
      Position p2 = o2.getKey();
      int pos1 = 10000000*p1.getGalaxy() + 100*p1.getSystem() + p1.getPlanet();
      int pos2 = 10000000*p2.getGalaxy() + 100*p2.getSystem() + p2.getPlanet();
      rv = pos1 - pos2;
    }
    return rv;
  }
  
}
