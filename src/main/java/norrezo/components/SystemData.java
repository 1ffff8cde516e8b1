package norrezo.components;

import java.awt.Point;

/**
 * Data of the planets of a system. The game's tables are not available, so the values follow
 * plain rules: planets lie on a line 40 apart, and the temperature falls with the distance from
 * the star.
 */
public class SystemData {

    /**
     * @param version
     *            game version
     * @param position
     *            position of the planet
     * @return x, y and temperature of the planet
     */
    public static PlanetData getPlanetData(Version version, Position position) {
        // Planet 1 lies at x 0 with 240 degrees; planet 3 lies at x 80 with 200.
        int n = position.getPlanet() - 1;
        return new PlanetData(40 * n, 0, 240 - 20 * n);
    }

    /**
     * @param version
     *            game version
     * @param position
     *            position of the planet
     * @return temperature of the planet
     */
    public static int getTemperature(Version version, Position position) {
        return getPlanetData(version, position).getTemperature();
    }

    /**
     * Temperature in the moving universe (v20): 240 at the star, 15 less for each grid unit from
     * it.
     * 
     * @param coordinates
     *            current coordinates of the planet
     * @return temperature of the planet
     */
    public static int getTemperature(Coordinates coordinates) {
        Point p = coordinates.getPlanet();
        // A planet at (29, 30) is 5 units from the star, so 240 - 75 = 165. (1, 1) is about 35.4
        // units out and gives -290.
        return (int) Math.round(240 - 15 * p.distance(26, 26));
    }

    /**
     * @param version
     *            game version
     * @param position
     *            position of the system
     * @return the visible planets of the system (all of them)
     */
    public static PositionSet getVisiblePlanets(Version version, Position position) {
        return new PositionSet(position.getGalaxy(), position.getSystem());
    }
}
