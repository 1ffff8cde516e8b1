package norrezo.components;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The declaration order follows TechtreeDependency.isEnabled(Defense). solarCell must stay last:
 * FleetBuilderTableModel leaves out the last value. The arguments follow the order of the
 * constructor parameters: shields comes before firePower.
 */
public enum Defense {
    /**
     * Ids must stay unique: the reverse map keeps only the last constant put for a repeated id.
     */
    mortar(1, new Cost(2000L, 0L, 0L, 0L), 20, 80),
    turboFlak(2, new Cost(1500L, 500L, 0L, 0L), 25, 100),
    gravitonCannon(3, new Cost(6000L, 2000L, 0L, 0L), 100, 250),
    heavyGravitonCannon(4, new Cost(20000L, 15000L, 2000L, 0L), 300, 1100),
    ionGun(5, new Cost(2000L, 6000L, 0L, 0L), 500, 150),
    positronLighter(6, new Cost(50000L, 50000L, 30000L, 0L), 300, 3000),
    intervalCannon(7, new Cost(80000L, 60000L, 40000L, 5000L), 500, 4500),
    laserBattery(8, new Cost(100000L, 80000L, 40000L, 10000L), 800, 6000),
    solarGun(9, new Cost(200000L, 150000L, 80000L, 20000L), 1200, 12000),
    /**
     * The shield domes have high shields and fire power 1, e.g. 2000 shields for smallShieldDome.
     */
    smallShieldDome(10, new Cost(10000L, 10000L, 0L, 0L), 2000, 1),
    largeShieldDome(11, new Cost(50000L, 50000L, 0L, 0L), 10000, 1),
    solarCell(12, new Cost(0L, 2000L, 200L, 400L), 5, 0);

    // cost of the defense
    private final Cost cost;
    // shields of the defense
    private final int shields;
    // shoot power of the defense
    private final int firePower;
    // id of the defense
    private final Integer id;

    // a map containing defenses in connection with theirs ids
    private final static Map<Integer, Defense> reverseMap = new HashMap<Integer, Defense>();
    static {
        // Enum statics run after all constants exist, so values() is complete here.
        for (Defense defense : values()) {
            reverseMap.put(defense.id, defense);
        }
    }

    /**
     * the returning defense according to the given id
     * 
     * @param id
     *            given id of the defense, "d5" or "5"
     * @return corresponding Defense, null if unknown
     */
    public static Defense fromId(String id) {
        // Every "d" is stripped, so "d12" and "12" both give solarCell. Other letters or null make
        // this throw; an unknown number gives null.
        int i = Integer.parseInt(id.replace("d", ""));
        return reverseMap.get(i);
    }

    /**
     * constructor
     * 
     * @param id
     *            id of the defense
     */
    private Defense(int id, Cost cost, int shields, int firePower) {
        this.cost = cost;
        this.shields = shields;
        this.firePower = firePower;
        this.id = id;
    }

    /**
     * returns the cost object
     * 
     * @return cost object
     */
    public Cost getCost() {
        // Returns the shared instance, so add or multiply on it changes this defense's cost
        // everywhere.
        return cost;
    }

    /**
     * returns the shields of the defense
     * 
     * @return shields
     */
    public int getShields() {
        return shields;
    }

    /**
     * returns the firepower of the defense
     * 
     * @return firePower
     */
    public int getFirePower() {
        return firePower;
    }

    /**
     * returns an array of supported defenses taking into account the account version; solarCell
     * is a defense in v20 only (elsewhere it is a ship)
     * 
     * @param version
     *            version of the account
     * @return array of supported defenses
     */
    public static Defense[] defenses(Version version) {
        // EnumSet keeps declaration order, so the array does too, and solarCell is last whenever
        // it is present.
        EnumSet<Defense> defenses = EnumSet.allOf(Defense.class);
        if (version != Version.v20) {
            defenses.remove(solarCell);
        }
        return defenses.toArray(new Defense[0]);
    }
}
