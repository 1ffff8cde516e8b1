/*
 * Unit tests for the model classes: Cost arithmetic and its overflow flag, building and defense id
 * lookup, Fleet delta sums, coordinate shifting and translation, target search, i18n texts and
 * time formatting. Tests that need planet coordinates or texts call readConfig, which points the
 * config lookups at the per-test temporary folder and reads a fresh ConfigData. The other tests
 * use only static methods or standalone objects.
 */
package norrezo.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.i18n.Language;
import norrezo.resources.ResourceCalculator;

class ModelTest {

    @TempDir
    java.nio.file.Path dir;

    /**
     * The properties must be set before ConfigData is built and read so that every lookup lands in
     * the temporary folder, which is new for each test.
     */
    private ConfigData readConfig() {
        System.setProperty("norrezo.configdir", dir.toString());
        System.setProperty("user.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        ConfigData configData = new ConfigData();
        configData.readConfigData();
        return configData;
    }

    @Test
    void costArithmeticAndOverflowMarker() {
        Cost cost = new Cost(1, 2, 3, 4);
        // add sums each resource: 1+10, 2+20, 3+30 and 4+40.
        cost.add(new Cost(10, 20, 30, 40));
        assertEquals(Arrays.asList(11L, 22L, 33L, 44L), Arrays.asList(cost.getIron(), cost.getMetal(), cost.getKryptonite(), cost.getSpice()));
        // The copy constructor scales by three: kryptonite 33 × 3 = 99. cost still has iron 11, so
        // the source is left unchanged.
        Cost three = new Cost(cost, 3);
        assertEquals(99, three.getResource(Resource.kryptonite));
        assertEquals(11, cost.getIron());
        // Half of kryptonite 33 is 16.5, and the expected 17 shows the result is rounded rather
        // than truncated.
        cost.multiply(0.5);
        assertEquals(17, cost.getKryptonite());
        three.setResource(Resource.spice, 1000);
        // three is now 33, 66, 99 and 1000, which sum to 1198. points() × 1000 gives 1198, so
        // points are the resource sum divided by 1000.
        assertEquals(1198, (long) (three.points() * 1000));

        // Total cost of iron mine levels 1 to 3: 60, 91 and 137 iron.
        Cost levels = ResourceCalculator.calculateTotalCost(Building.ironMine, 3);
        assertFalse(levels.isOverflow());
        assertEquals(60 + 91 + 137, levels.getIron());
        // 200 levels overflow the cost; this is reported by the flag rather than by an exception.
        assertTrue(ResourceCalculator.calculateTotalCost(Building.ironMine, 200).isOverflow());
    }

    @Test
    void buildingAndDefenseIdsAndVersionLists() {
        // Ids are accepted with a type prefix ("b1", "d12") or as a bare number ("21", "1"); an
        // unknown id gives null.
        assertEquals(Building.ironMine, Building.fromId("b1"));
        assertEquals(Building.superComputer, Building.fromId("21"));
        assertNull(Building.fromId("b99"));
        assertEquals(Defense.solarCell, Defense.fromId("d12"));
        assertEquals(Defense.mortar, Defense.fromId("1"));
        // defenses(version) filters by game version: the solar cell exists in v20 but not in
        // retro.
        assertTrue(Arrays.asList(Defense.defenses(Version.v20)).contains(Defense.solarCell));
        assertFalse(Arrays.asList(Defense.defenses(Version.retro)).contains(Defense.solarCell));
        // The list without a version must contain every version's planet buildings.
        Set<Building> all = new HashSet<Building>(Arrays.asList(Building.planetBuildings()));
        for (Version version : Version.values()) {
            assertTrue(all.containsAll(Arrays.asList(Building.planetBuildings(version))));
        }
        assertTrue(Arrays.asList(Building.astroBuildings()).containsAll(Arrays.asList(Building.developmentCenter, Building.msa)));
    }

    @Test
    void fleetSumsDropTypesThatReachZero() {
        Fleet fleet = new Fleet();
        fleet.setCount(Ship.probe, 5L);
        fleet.setCount(Defense.mortar, 4L);
        fleet.addShips(Map.of(Ship.probe, -5L, Ship.recycler, 2L));
        fleet.addDefenses(Map.of(Defense.mortar, -4L));
        assertEquals(Map.of(Ship.recycler, 2L), fleet.getShips());
        assertTrue(fleet.getDefenses().isEmpty());
    }

    @Test
    void coordinatesShiftAndRoundTripOnThePlanetsFile() {
        ConfigData configData = readConfig();
        // Home's coordinates are looked up by position in the map read from the config.
        Coordinates home = configData.getCoordinates().get(new Position(1, 1, 1));
        // Builds a copy so that shifting does not change the entry in the map.
        Coordinates moved = new Coordinates(home.getGalaxy(), home.getSystem(), home.getPlanet(), home.getOrbit());
        moved.shift(5);
        // After five steps the copy is elsewhere; one step back gives a net 4 that lands on home
        // again, so shift wraps around the orbit.
        assertNotEquals(home, moved);
        moved.shift(-1);
        assertEquals(home, moved);
        // X and Y alone rebuild equal coordinates.
        assertEquals(home, new Coordinates(home.getX(), home.getY()));
        assertEquals(home.getGalaxy(), Coordinates.getGalaxyPoint(new Position(1, 1, 1), 0));
        // getGalaxy inverts getGalaxyPoint for the same second argument, 3 here.
        assertEquals(1, Coordinates.getGalaxy(Coordinates.getGalaxyPoint(new Position(1, 1, 1), 3), 3));
        // The point (8, 8) lies in no system of galaxy 1, which is reported as -1.
        assertEquals(-1, Coordinates.getSystem(1, new java.awt.Point(8, 8)));
    }

    @Test
    void translateMovesWholeSystemsWithoutCollisions() {
        ConfigData configData = readConfig();
        Coordinates home = configData.getCoordinates().get(new Position(1, 1, 1));
        // Translation by 0 and 0 leaves the coordinates unchanged.
        assertEquals(home, configData.translate(home, 0, 0, false));
        // The third argument runs through 1, 8, 15 and so on up to 113. At each value the four
        // planets of system (1, 1) must land on four distinct points.
        for (int ticks = 1; ticks < 120; ticks += 7) {
            Map<Position, Coordinates> system = new HashMap<Position, Coordinates>();
            Set<java.awt.Point> points = new HashSet<java.awt.Point>();
            for (int planet = 1; planet <= 4; planet++) {
                Coordinates translated = configData.translate(configData.getCoordinates().get(new Position(1, 1, planet)), 0, ticks, false);
                system.put(translated.getPosition(), translated);
                points.add(new java.awt.Point(translated.getX(), translated.getY()));
            }
            assertEquals(4, points.size(), "planets of one system share a point at tick " + ticks);
        }
        // a whole turn of its orbit brings a lone planet back
        Coordinates colony = configData.getCoordinates().get(new Position(2, 1, 1));
        Coordinates once = new Coordinates(colony.getGalaxy(), colony.getSystem(), colony.getPlanet(), colony.getOrbit());
        // Shifting once for each entry of the planet's orbit table is a whole turn.
        for (int i = 0; i < Orbits.getOrbit(colony.getOrbit()).length; i++) {
            once.shift(1);
        }
        assertEquals(colony, once);
    }

    @Test
    void targetsAroundAPlanetLieInOtherSystemsOrOnKnownPlanets() {
        ConfigData configData = readConfig();
        // Replaces the accounts with a single v20 English account with sync on, which getTargets
        // then works with.
        Account account = new Account("v20", true);
        account.setLanguage(Language.english);
        account.setVersion(Version.v20);
        account.setSync(true);
        configData.setAccounts(Arrays.asList(account));
        Coordinates origin = configData.translate(configData.getCoordinates().get(new Position(1, 1, 1)), 0, 0);
        List<Coordinates> targets = configData.getTargets(origin, 1650000000L);
        assertFalse(targets.isEmpty());
        for (Coordinates target : targets) {
            // No target shares the origin's position.
            assertNotEquals(origin.getPosition(), target.getPosition());
        }
        // At least one target is a real planet slot (planet above 0) in system 2.
        assertTrue(targets.stream().anyMatch(t -> t.getPosition().getSystem() == 2 && t.getPosition().getPlanet() > 0));
    }

    @Test
    void i18nTextFormatsArgumentsAndFallsBackToTheKey() {
        ConfigData configData = readConfig();
        // The argument is formatted into the text, so "3" shows up in it.
        assertTrue(configData.getI18nText("attack.zone.zone", 3).contains("3"));
        // A key with no translation comes back unchanged.
        assertEquals("no.such.key", configData.getI18nText("no.such.key"));
        assertEquals("Name", configData.getI18nText("Planet.name"));
    }

    @Test
    void formatTimeShowsHoursOnlyFromOneHour() {
        // 3725 s is 1 h 2 min 5 s; below one hour only minutes and seconds are shown, so 65 s
        // gives "01:05".
        assertEquals("01:02:05", ConfigData.formatTime(3725));
        assertEquals("01:05", ConfigData.formatTime(65));
        assertEquals("00:05", ConfigData.formatTime(5));
    }
}
