package norrezo.components;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import norrezo.ConfigData;

/**
 * The declaration order follows TechtreeDependency.isEnabled(Building). The cost is the cost of
 * level 1.
 */
public enum Building {
    ironMine(1, new Cost(60L, 15L, 0L, 0L)),
    furnace(2, new Cost(48L, 24L, 0L, 0L)),
    kryptoniteMine(3, new Cost(225L, 75L, 0L, 0L)),
    spiceMine(4, new Cost(75L, 30L, 0L, 0L)),
    fusionPlant(5, new Cost(900L, 360L, 0L, 0L)),
    developmentCenter(6, new Cost(400L, 120L, 200L, 0L)),
    fleetBase(7, new Cost(400L, 200L, 100L, 0L)),
    ironStorage(8, new Cost(1000L, 500L, 0L, 0L)),
    metalStorage(9, new Cost(1000L, 500L, 0L, 0L)),
    kryptoniteStorage(10, new Cost(1000L, 500L, 0L, 0L)),
    spiceStorage(11, new Cost(1000L, 500L, 0L, 0L)),
    researchLab(12, new Cost(200L, 400L, 0L, 0L)),
    thermosolarPlant(13, new Cost(2000L, 500L, 300L, 0L)),
    weaponsFactory(14, new Cost(400L, 200L, 100L, 0L)),
    particleCannon(15, new Cost(20000L, 40000L, 20000L, 10000L)),
    particleShield(16, new Cost(10000L, 20000L, 10000L, 5000L)),
    msa(17, new Cost(1000000L, 500000L, 100000L, 0L)),
    teleporter(18, new Cost(2000000L, 4000000L, 2000000L, 1000000L)),
    scanner(19, new Cost(20000L, 40000L, 20000L, 1000L)),
    tunnel(20, new Cost(5000L, 5000L, 1000L, 0L)),
    /**
     * Ids run 1 to 21 without gaps or repeats; a repeated id would replace the earlier building in
     * reverseMap.
     */
    superComputer(21, new Cost(500000L, 500000L, 200000L, 0L));

    // cost of level 1
    private final Cost cost;
    // id of the building
    private final Integer id;

    // a map containing buildings in connection with theirs ids
    private final static Map<Integer, Building> reverseMap = new HashMap<Integer, Building>();
    static {
        for (Building building : values()) {
            reverseMap.put(building.id, building);
        }
    }

    /**
     * the returning building according to the given id
     * 
     * @param id
     *            given id of the building, "b5" or "5"
     * @return corresponding Building, null if unknown
     */
    public static Building fromId(String id) {
        // Every "b" is removed, so "b5" and "5" both give 5. Any other non-digit text throws
        // NumberFormatException, and an unknown number gives null.
        int i = Integer.parseInt(id.replace("b", ""));
        return reverseMap.get(i);
    }

    /**
     * constructor
     * 
     * @param id
     *            id of the building
     * @param cost
     *            cost of level 1
     */
    private Building(int id, Cost cost) {
        this.cost = cost;
        this.id = id;
    }

    /**
     * returns the id of the building
     * 
     * @return id
     */
    public String getId() {
        return id.toString();
    }

    /**
     * returns the cost of level 1
     * 
     * @return cost object
     */
    public Cost getCost() {
        return cost;
    }

    /**
     * returns the buildings of a planet in declaration order
     * 
     * @return array of planet buildings
     */
    public static Building[] planetBuildings() {
        // EnumSet keeps declaration order, so this is every building except the scanner in enum
        // order.
        return EnumSet.complementOf(EnumSet.of(scanner)).toArray(new Building[0]);
    }

    /**
     * returns the buildings of a planet taking into account the account version; every version
     * has all of them
     * 
     * @param version
     *            version of the account
     * @return array of planet buildings
     */
    public static Building[] planetBuildings(Version version) {
        // The version is not used.
        return planetBuildings();
    }

    /**
     * returns the buildings of an asteroid in declaration order
     * 
     * @return array of asteroid buildings
     */
    public static Building[] astroBuildings() {
        // The result is in declaration order whatever the argument order: developmentCenter,
        // weaponsFactory, msa, scanner.
        return EnumSet.of(developmentCenter, weaponsFactory, msa, scanner).toArray(new Building[0]);
    }

    /**
     * returns the symbol of the Building
     * 
     * @return Icon of the Building
     */
    public Icon getIcon() {
        // E.g. fusionPlant loads "/building_5.gif".
        Icon rv = ConfigData.getIcon("/building_" + getId() + ".gif");
        return rv;
    }
}
