package norrezo.components;

import java.util.ArrayList;

/**
 * Despite its name, this is a list: it keeps insertion order and allows duplicates. getPosition
 * and toString both read element 0, so an empty set throws IndexOutOfBoundsException.
 */
public class PositionSet extends ArrayList<Position> {
    private static final long serialVersionUID = -5521722375228528571L;

    /**
     * Constructs an empty set.
     */
    public PositionSet() {
    }

    /**
     * Constructs a set of all planets in a system specified by galaxy and
     * system.
     * 
     * @param galaxy
     *            galaxy of the system
     * @param system
     *            position within the galaxy
     */
    public PositionSet(int galaxy, int system) {
        for (int planet = Distance.lowerPlanetBound; planet <= Distance.getUpperPlanetBound(); planet++) {
            add(new Position(galaxy, system, planet));
        }
    }

    /**
     * @return a representative position for all the collected planets
     */
    public Position getPosition() {
        // The representative position is copied from the first element and marked unreal, so
        // isRealPosition returns false for it.
        return new Position(this.get(0), true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.AbstractCollection#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append('[');
        sb.append(Position.pad(get(0).getGalaxy()));
        sb.append(':');
        sb.append(Position.pad(get(0).getSystem()));
        sb.append(':');

        // Fewer entries than the planet bound prints each planet, as in [01:05:03,07]. A full set
        // collapses to 'x'.
        if (size() < Distance.getUpperPlanetBound()) {
            sb.append(Position.pad(get(0).getPlanet()));
            for (int i = 1; i < size(); i++) {
                sb.append(",").append(Position.pad(get(i).getPlanet()));
            }
        } else {
            sb.append('x');
        }
        sb.append(']');

        return sb.toString();
    }
}
