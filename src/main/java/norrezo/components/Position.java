package norrezo.components;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Ordered by galaxy, then system, then planet. Equality is looser than this ordering, so compareTo
 * and equals can disagree.
 */
public class Position implements Comparable<Position> {
    /** Constant defining the maximum number of planets in a system. */
    public static final int MAX_PLANETS = 32;

    private int galaxy;
    private int system;
    private int planet;
    private boolean explicitelyUnreal = false;
    private boolean asteroidPosition = false;

    /**
     * The character class accepts digits, 'x', '+' and '|' in any mix. Only a group that is
     * exactly "x" maps to 0, so a mix such as "1x" reaches parseInt and throws
     * NumberFormatException.
     */
    private static Pattern pattern = Pattern.compile("(\\d+):([\\d+|x]+):([\\d+|x]+)");

    /**
     * Constructor.
     * 
     * @param position
     *            position as [d:x:xx]
     */
    public Position(String position) {
        // find() matches anywhere in the text, so surrounding brackets or other text are ignored.
        Matcher m = pattern.matcher(position);
        // If nothing matches, init is never called and all three coordinates stay 0, so the
        // position counts as unreal.
        if (m.find()) {
            int galaxy = Integer.parseInt(m.group(1));
            int system = "x".equals(m.group(2)) ? 0 : Integer.parseInt(m.group(2));
            int planet = "x".equals(m.group(3)) ? 0 : Integer.parseInt(m.group(3));

            init(galaxy, system, planet, false);
        }
    }

    /**
     * Constructor.
     * 
     * @param galaxy
     *            number der Galaxy
     * @param system
     *            number of the system
     * @param planet
     *            number of the planet
     */
    public Position(int galaxy, int system, int planet) {
        this(galaxy, system, planet, false);
    }

    /**
     * Constructor.
     * 
     * @param galaxy
     *            number of the galaxy
     * @param system
     *            number of the system
     * @param planet
     *            number of the planet
     * @param markUnreal
     *            is the position marked as unreal explicitelly
     */
    public Position(int galaxy, int system, int planet, boolean markUnreal) {
        init(galaxy, system, planet, markUnreal);
    }

    /**
     * Resets the explicit unreal mark on every call, but leaves the asteroid flag unchanged.
     */
    protected void init(int galaxy, int system, int planet, boolean markUnreal) {
        this.galaxy = galaxy;
        this.system = system;
        this.planet = planet;
        this.explicitelyUnreal = markUnreal;
    }

    /**
     * Constructor.
     * 
     * @param that
     *            reference objekt
     * @param markUnreal
     *            is the position marked as unreal explicitelly
     */
    public Position(Position that, boolean markUnreal) {
        this(that.galaxy, that.system, that.planet, markUnreal);
    }

    /**
     * @return number of the galaxy
     */
    public int getGalaxy() {
        return galaxy;
    }

    /**
     * @return number of the system
     */
    public int getSystem() {
        return system;
    }

    /**
     * @return number of the planet
     */
    public int getPlanet() {
        return planet;
    }

    /**
     * checks if the position is an asteroid position
     * 
     * @return true if asteroid position
     */
    public boolean isAsteroidPosition() {
        return asteroidPosition;
    }

    /**
     * sets the asteroid position flag
     * 
     * @param asteroidPosition
     *            true if asteroid position
     */
    public void setAsteroidPosition(boolean asteroidPosition) {
        this.asteroidPosition = asteroidPosition;
    }

    /**
     * Checks, if the position is not completely clear (not placeholder).
     * 
     * @return true if not placeholder
     */
    public boolean isRealPosition() {
        // A position is real only if it is not explicitly marked unreal and all three coordinates
        // are at least 1. For example, [1:x:x] is not real.
        boolean rv;
        if (explicitelyUnreal) {
            rv = false;
        } else {
            rv = galaxy >= 1;
            rv &= system >= 1;
            rv &= planet >= 1;
        }
        return rv;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Position o) {
        // Builds a sort key from weights 1000000, 1000 and 1, so [2:15:7] becomes 2015007. This
        // only orders correctly while system and planet stay below 1000. The multiplication is
        // done in int before widening to long.
        long id0 = galaxy * 1000000 + system * 1000 + planet;
        long id1 = o.galaxy * 1000000 + o.system * 1000 + o.planet;
        return Long.signum(id0 - id1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        boolean rv = false;
        if (obj instanceof Position) {
            Position that = (Position) obj;
            // Positions with different asteroid flags are never equal, even when their coordinates
            // match.
            rv = asteroidPosition == that.asteroidPosition;
            rv &= (galaxy == that.galaxy);
            rv &= (system == that.system);
            // Planet 0 acts as a wildcard, so [1:2:x] equals [1:2:5]. This makes equals
            // non-transitive.
            rv &= (planet == that.planet) || (planet == 0) || (that.planet == 0);
        }
        return rv;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Leaves the planet out on purpose, so that wildcard-equal positions still share a hash
        // code. Galaxy is masked to 4 bits and system to 9 bits.
        int rv = ((galaxy & 0xf) << 16) + (system & 0x1ff);
        return rv;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A position with all three coordinates at 0 prints as an empty string, with no brackets.
        if ((galaxy != 0) || (system != 0) || (planet != 0)) {
            sb.append('[');
            sb.append(pad(galaxy));
            sb.append(':');
            sb.append(pad(system));
            sb.append(':');
            sb.append(pad(planet));
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Shared with PositionSet. Values from 1 to 9 get a leading zero, so 5 becomes "05". Zero or
     * negative values print as "x".
     */
    static String pad(int value) {
        StringBuilder sb = new StringBuilder();
        if (value > 0) {
            if (value < 10) {
                sb.append('0');
            }
            sb.append(value);
        } else {
            sb.append('x');
        }
        return sb.toString();
    }

}
