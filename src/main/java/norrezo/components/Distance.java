/*
 * Converts between positions and travel distances, in both directions. getDistance picks a formula
 * by comparing galaxy, then system, then the planets' in-system coordinates from SystemData, and
 * wraps galaxy and system differences around the bounds given by Version. getNearestPositions runs
 * the same formulas in reverse to list candidate targets for a given distance, and
 * addPossiblePosition wraps the system offsets.
 */
package norrezo.components;

import java.util.ArrayList;
import java.util.List;

public class Distance {

  public static final int baseBetweenSystems = 800;
  public static final int incrementBetweenSystems = 50;
  public static final int incrementBetweenGalaxies = 5000;
  public static final int lowerPlanetBound = 1;
  public static final int lowerSystemBound = 1;
  public static final int lowerGalaxyBound = 1;
  
  /**
   * These index the arrays that getDistance returns; only the different-system case fills upper,
   * and every other case returns one element.
   */
  public static final int lower = 0;
  public static final int upper = 1;
  
  
  public static int getUpperGalaxyBound(Version version) {
    return version.getUpperGalaxyBound();
  }

  public static int getUpperSystemBound(Version version) {
    return version.getUpperSystemBound();
  }

  public static int getUpperPlanetBound() {
    return 16;
  }

  
  
  
  
  
  public static long[] getDistance(Version version, Position a, Position b) {
    long[] rv;
    if (a.equals(b)) {
      rv = new long[]{incrementBetweenSystems};
    } else if (a.getGalaxy() != b.getGalaxy()) {
      rv = new long[]{incrementBetweenGalaxies*Distance.galaxyDistance(version, a, b)};
    } else if (a.getSystem() != b.getSystem()) {
      rv = new long[2];
      rv[lower] = baseBetweenSystems + incrementBetweenSystems*Math.abs(a.getSystem()-b.getSystem());
      // This is the distance going the other way round the system ring: for systems 10 and 30 with
      // an upper bound of 100, lower is 800+50*20=1800 and upper is 800+50*80=4800.
      rv[upper] = baseBetweenSystems + incrementBetweenSystems*(getUpperSystemBound(version)-Math.abs(a.getSystem()-b.getSystem()));
    } else {
      rv = new long[1];
      PlanetData start = SystemData.getPlanetData(version, a);
      PlanetData end = SystemData.getPlanetData(version, b);
      double d = Math.sqrt((end.getX()-start.getX())*(end.getX()-start.getX()) 
          + (end.getY()-start.getY())*(end.getY()-start.getY()));
      // The straight-line gap is rounded up, then 200 is added, so a gap of 5.2 gives 6 and then
      // 206.
      rv[lower] = (long)d;
      if (d > rv[lower]) rv[lower]++;
      rv[lower] += 200;
    }
    return rv;
  }

  
  public static List<Position> getNearestPositions(
      Version version, Position source, PositionSet localSystem, int distance) {
    ArrayList<Position> list = new ArrayList<Position>();
    int delta;
    // locale System
    for (Position target: localSystem) {
      if (!source.equals(target)) {
        delta = Math.abs(distance - (int)getDistance(version, source, target)[lower]);
        // A local target matches when its lower distance is strictly within distance/15 of the
        // request, so within 19 for a distance of 300.
        if (delta < distance/15) list.add(target);
      } 
    }
    // System
    if (distance - baseBetweenSystems >= 0) {
      delta = (distance - baseBetweenSystems) / incrementBetweenSystems;
      if (delta > 0) {
        // A distance of 1025 gives delta 4 with remainder 25, so offsets 3, 4 and 5 are all added;
        // an exact multiple adds offset 4 only.
        boolean exactMatch = (distance - baseBetweenSystems) % incrementBetweenSystems == 0;
        int galaxy = source.getGalaxy();
        int system = source.getSystem();
        Distance.addPossiblePosition(list, version, galaxy, system, delta);
        if (!exactMatch) {
          if (delta > 1) Distance.addPossiblePosition(list, version, galaxy, system, delta-1);
          Distance.addPossiblePosition(list, version, galaxy, system, delta+1);
        }
      }
    }
    // Galaxy
    if ((distance/incrementBetweenGalaxies > 0)
        && (distance%incrementBetweenGalaxies <= incrementBetweenSystems) ) {
      // Galaxy targets count only when the remainder over whole galaxy steps is at most 50; 10030
      // gives offset 2, and galaxies outside the bounds are skipped without wrapping.
      delta = distance/incrementBetweenGalaxies;
      int galaxy = source.getGalaxy();
      if (galaxy - delta >= lowerGalaxyBound) list.add(new Position(galaxy-delta, 0, 0));
      if (galaxy + delta <= Distance.getUpperGalaxyBound(version)) {
        list.add(new Position(galaxy+delta, 0, 0));
      }
    }
    return list;
  }
  
  
  private static void addPossiblePosition(
      List<Position> list, Version version, int galaxy, int system, int delta) {
    // Offsets past either end wrap to the other end, so bound 100, system 3 and delta 5 give 98; a
    // delta reaching the bound adds nothing on that side.
    if (system - delta >= lowerSystemBound) {
      list.add(new Position(galaxy, system-delta, 0));
    } else if (delta < getUpperSystemBound(version)) {
      list.add(new Position(galaxy, getUpperSystemBound(version)+system-delta, 0));
    }
    if (system + delta <= getUpperSystemBound(version)) {
      list.add(new Position(galaxy, system+delta, 0));
    } else if (delta < getUpperSystemBound(version)) {
      list.add(new Position(galaxy, system+delta-getUpperSystemBound(version), 0));
    }
  }
  
  
  public static int galaxyDistance(Version version, Position a, Position b) {
    int rv = Math.abs(a.getGalaxy()-b.getGalaxy());
    // This takes the shorter way round: with 9 galaxies, 1 and 8 differ by 7, which exceeds 4, so
    // the result is 2.
    if (rv > getUpperGalaxyBound(version)/2) rv = getUpperGalaxyBound(version)-rv;
    return rv;
  }
}
