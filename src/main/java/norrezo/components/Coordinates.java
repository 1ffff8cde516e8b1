package norrezo.components;

import java.awt.Point;

/**
 * Coordinates in the moving universe of version v20. Three nested 50 x 50 grids with values 1..50:
 * the galaxy point in the universe, the system point in the galaxy and the planet point in the
 * system, whose star is at (26, 26). One grid unit is 15e6 m.
 */
public class Coordinates {
    /** Metres per grid unit. */
    private static final double UNIT = 15e6;

    /**
     * Each point uses grid values 1..50; (0, 0) marks no coordinates or an unknown galaxy.
     */
    private Point galaxy;
    private Point system;
    private Point planet;
    /** Orbit number, -1 for the star or no orbit. */
    private int orbit;
    /** Index of the planet point on the orbit table, -1 if it is not on a table. */
    private int index;
    private Position position;
    private boolean valid;
    private String text;

    /**
     * Constructor for "no coordinates".
     * 
     * @param text
     *            text shown instead of the coordinates
     */
    public Coordinates(String text) {
        this.text = text;
        galaxy = new Point(0, 0);
        system = new Point(0, 0);
        planet = new Point(0, 0);
        orbit = -1;
        index = -1;
        valid = false;
    }

    /**
     * Constructor for the base coordinates from the planets file (galaxy ticks 0).
     * 
     * @param position
     *            position of the planet
     * @param start
     *            index of the planet on the orbit table
     * @param orbit
     *            orbit number
     */
    public Coordinates(Position position, int start, int orbit) {
        this.position = position;
        this.orbit = orbit;
        galaxy = getGalaxyPoint(position, 0);
        system = getSystemPoint(position);
        Point[] table = Orbits.getOrbit(orbit);
        if (table.length > 0) {
            // floorMod keeps any start on the table: on a 12-point table, a start of -1 gives
            // index 11 and 14 gives 2.
            index = Math.floorMod(start, table.length);
            planet = new Point(table[index]);
        } else {
            index = -1;
            // Without a table the planet sits on the star at (26, 26), and index -1 keeps shift
            // from moving it.
            planet = new Point(26, 26);
        }
        valid = true;
    }

    /**
     * Constructor.
     * 
     * @param galaxy
     *            galaxy point
     * @param system
     *            system point
     * @param planet
     *            planet point
     * @param orbit
     *            orbit number, -1 for the star
     */
    public Coordinates(Point galaxy, Point system, Point planet, int orbit) {
        // Copies the points, so later changes to the caller's points do not move these
        // coordinates.
        this.galaxy = new Point(galaxy);
        this.system = new Point(system);
        this.planet = new Point(planet);
        this.orbit = orbit;
        index = -1;
        Point[] table = Orbits.getOrbit(orbit);
        // The first matching table point sets index; a planet on no table point keeps -1 and never
        // shifts.
        for (int i = 0; i < table.length; i++) {
            if (table[i].equals(planet)) {
                index = i;
                break;
            }
        }
        valid = true;
    }

    /**
     * Constructor for an absolute point (see getX and getY).
     * 
     * @param x
     *            absolute x in grid units
     * @param y
     *            absolute y in grid units
     */
    public Coordinates(int x, int y) {
        // Inverse of getX and getY, with 2500 units per galaxy and 50 per system. For x = 2575
        // this gives galaxy 2, system 2 and planet 26.
        galaxy = new Point(Math.floorDiv(x, 2500) + 1, Math.floorDiv(y, 2500) + 1);
        system = new Point(Math.floorMod(Math.floorDiv(x, 50), 50) + 1, Math.floorMod(Math.floorDiv(y, 50), 50) + 1);
        planet = new Point(Math.floorMod(x, 50) + 1, Math.floorMod(y, 50) + 1);
        // An absolute point knows no position and no orbit.
        orbit = -1;
        index = -1;
        valid = true;
    }

    /**
     * Galaxies lie on the points of the universe rings, inner ring first. Each tick moves a galaxy
     * one point further on its ring.
     * 
     * @param position
     *            a position
     * @param galaxyTicks
     *            current galaxy ticks
     * @return the galaxy point, (0, 0) for an unknown galaxy
     */
    public static Point getGalaxyPoint(Position position, int galaxyTicks) {
        int i = position.getGalaxy() - 1;
        int ring = 0;
        // Galaxy 0 or below, and galaxies past the fourth ring, end up at (0, 0).
        while ((i >= 0) && (ring < 4)) {
            Point[] points = Universe.getRing(ring);
            if (i < points.length) {
                // floorMod wraps the ring and also takes negative ticks: on an 8-point ring, the
                // last galaxy moves to point 0 after one tick.
                return new Point(points[Math.floorMod(i + galaxyTicks, points.length)]);
            }
            i -= points.length;
            ring++;
        }
        return new Point(0, 0);
    }

    /**
     * Systems lie on a 20 x 20 lattice with spacing 2, from 7 to 45, centred on 26.
     * 
     * @param position
     *            a position
     * @return the system point
     */
    public static Point getSystemPoint(Position position) {
        int s = position.getSystem() - 1;
        // System 1 lies at (7, 7), system 21 at (7, 9) and system 400 at (45, 45).
        return new Point(7 + 2 * (s % 20), 7 + 2 * (s / 20));
    }

    /**
     * @param galaxyPoint
     *            a galaxy point
     * @param galaxyTicks
     *            current galaxy ticks
     * @return the galaxy at the point, -1 if there is none
     */
    public static int getGalaxy(Point galaxyPoint, int galaxyTicks) {
        // Scans every galaxy in the bounds and returns the first one whose point at these ticks
        // matches.
        for (int g = Distance.lowerGalaxyBound; g <= Version.v20.getUpperGalaxyBound(); g++) {
            if (getGalaxyPoint(new Position(g, 0, 0), galaxyTicks).equals(galaxyPoint)) {
                return g;
            }
        }
        return -1;
    }

    /**
     * @param galaxy
     *            a galaxy (all galaxies share the lattice)
     * @param systemPoint
     *            a system point
     * @return the system at the point, -1 if there is none
     */
    public static int getSystem(int galaxy, Point systemPoint) {
        int dx = systemPoint.x - 7;
        int dy = systemPoint.y - 7;
        // Only points on the lattice map back: (9, 7) gives system 2, while (8, 7) and (47, 7)
        // give -1.
        if ((dx < 0) || (dy < 0) || (dx % 2 != 0) || (dy % 2 != 0) || (dx / 2 >= 20) || (dy / 2 >= 20)) {
            return -1;
        }
        return (dy / 2) * 20 + (dx / 2) + 1;
    }

    public Point getGalaxy() {
        return galaxy;
    }

    public Point getSystem() {
        return system;
    }

    public Point getPlanet() {
        return planet;
    }

    public int getOrbit() {
        return orbit;
    }

    /**
     * @return absolute x in grid units
     */
    public int getX() {
        // Galaxy (2, 1), system (2, 1) and planet (26, 1) give x = 2500 + 50 + 25 = 2575.
        return (galaxy.x - 1) * 2500 + (system.x - 1) * 50 + (planet.x - 1);
    }

    /**
     * @return absolute y in grid units
     */
    public int getY() {
        return (galaxy.y - 1) * 2500 + (system.y - 1) * 50 + (planet.y - 1);
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Moves the planet one step on its orbit table, forward for a positive and backward for a
     * negative direction. Coordinates that are not on a table stay put.
     * 
     * @param direction
     *            only the sign is used
     */
    public void shift(int direction) {
        if (index >= 0) {
            Point[] table = Orbits.getOrbit(orbit);
            // index >= 0 is set only from a non-empty table, so the modulus is never zero. The
            // planet moves one step at most, whatever the size of direction.
            index = Math.floorMod(index + Integer.signum(direction), table.length);
            planet = new Point(table[index]);
        }
    }

    /**
     * @param that
     *            other coordinates
     * @return distance in grid units
     */
    public double unitDistance(Coordinates that) {
        return Math.hypot(getX() - that.getX(), getY() - that.getY());
    }

    /**
     * @param that
     *            other coordinates
     * @return distance in m
     */
    public long distance(Coordinates that) {
        // Three grid units give 45e6 m, rounded to whole metres.
        return Math.round(unitDistance(that) * UNIT);
    }

    /**
     * @return the text with the position and the orbit
     */
    public String toFullString() {
        return position + " " + toString() + " orbit " + orbit;
    }

    /**
     * Equal when galaxy, system and planet points are equal; position and orbit are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean rv = false;
        if (obj instanceof Coordinates) {
            Coordinates that = (Coordinates) obj;
            // Invalid coordinates all hold (0, 0) points, so any two of them are equal whatever
            // their text.
            rv = valid == that.valid;
            rv &= galaxy.equals(that.galaxy);
            rv &= system.equals(that.system);
            rv &= planet.equals(that.planet);
        }
        return rv;
    }

    @Override
    public int hashCode() {
        // Built from the same points that equals compares, so equal coordinates share a hash.
        return 31 * getX() + getY();
    }

    @Override
    public String toString() {
        String rv;
        if (valid) {
            rv = "(" + galaxy.x + "," + galaxy.y + ") (" + system.x + "," + system.y + ") (" + planet.x + ","
                    + planet.y + ")";
        } else {
            rv = text;
        }
        return rv;
    }
}
