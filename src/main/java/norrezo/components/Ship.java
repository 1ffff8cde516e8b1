package norrezo.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import norrezo.ConfigData;

public enum Ship {
    /**
     * The arguments follow the order of the constructor parameters: shields comes before
     * firePower, which is the reverse of the field order. Id 12 is unused.
     */
    none(0, Type.Rocketdrive, 0, 0, 0, 0, new Cost(0L, 0L, 0L, 0L), 0, 0, 0, 0), smallTransport(1, Type.Rocketdrive, 3000,
            745, 2250, 1305000, new Cost(0L, 3000L, 3000L, 0L), 10, 2, 6000, 10), largeTransport(2, Type.Rocketdrive,
            5000, 550, 2250, 1698000, new Cost(0L, 8000L, 6000L, 0L), 25, 5, 30000, 15), transmitter(3, Type.Diffusiondrive,
            7000, 470, 3000, 2005500, new Cost(0L, 25000L, 25000L, 0L), 70, 130, 250000, 25), smallFighter(4,
            Type.Rocketdrive, 9000, 400, 3000, 2400000, new Cost(0L, 4000L, 2000L, 100L), 10, 50, 60, 15), manOWar(5,
            Type.Rocketdrive, 6500, 455, 2250, 1957500, new Cost(0L, 8000L, 4000L, 300L), 30, 90, 100, 28), starCruiser(6,
            Type.Diffusiondrive, 4800, 550, 2250, 1657500, new Cost(0L, 25000L, 10000L, 1500L), 100, 250, 200, 40),
    phoenix(7, Type.Diffusiondrive, 8000, 410, 2250, 2250000, new Cost(0L, 30000L, 20000L, 5000L), 180, 320, 500, 55),
    colonyShip(8, Type.Rocketdrive, 1500, 1035, 9000, 930000, new Cost(10000L, 20000L, 15000L, 8000L), 80, 10, 5000, 32),
    solarCell(9, Type.Rocketdrive, 0, 0, 0, 0, new Cost(0L, 2000L, 200L, 400L), 5, 0, 0, 0), probe(10, Type.Rocketdrive,
            15000000, 10, 3000000, 4516065000L, new Cost(0L, 0L, 3000L, 200L), 6, 0, 6, 3), recycler(11,
            Type.Diffusiondrive, 2000, 380, 675, 1125000, new Cost(2000L, 10000L, 5000L, 0L), 30, 8, 25000, 20),
    battleship(13, Type.Warpdrive, 6800, 1000, 2100, 2827500, new Cost(0L, 35000L, 25000L, 0L), 300, 300, 1000, 90),
    stealthBomber(14, Type.Warpdrive, 5200, 530, 1950, 1725000, new Cost(0L, 40000L, 60000L, 10000L), 100, 300, 1400, 110),
    destroyer(15, Type.Warpdrive, 4000, 620, 1950, 1515000, new Cost(0L, 60000L, 50000L, 2000L), 400, 700, 3000, 130),
    imperialStarbase(16, Type.Warpdrive, 300, 2460, 4500, 412500, new Cost(0L, 3000000L, 2000000L, 500000L), 15000, 35000,
            3500000, 250), jammer(17, Type.Rocketdrive, -1, 10, 3000000, 4516065000L, new Cost(0L, 0L, 6000L, 400L), 6, 0,
            6, 3), empbomb(18, Type.Rocketdrive, -1, 10, 1200000, 4516065000L, new Cost(0L, 2000L, 200L, 200L), 6, 0, 6, 3),
    scanship(19, Type.Rocketdrive, -1, 400, 3000, 2400000, new Cost(0L, 4000L, 2000L, 100L), 10, 0, 60, 15);

    /**
     * enum of different ship types
     * 
     */
    public enum Type {
        Rocketdrive, Diffusiondrive, Warpdrive
    }

    // type of the kind of ship
    private Type type;
    // velocity of the ship
    private long velocity;
    // preparation time
    private int preparationTime;
    // acceleration of the ship
    private int acceleration;
    // accelerated velocity
    private long velocityV20;
    // cost of the ship type
    private Cost cost;
    // shoot power of the ship
    private int firePower;
    // shields of the ship
    private int shields;
    // load of the ship type
    private int load;
    // consumption of the ship type
    private int consumption;
    // id of the ship type
    private final Integer id;

    // a map containing ships in connection with theirs ids
    private final static Map<Integer, Ship> reverseMap = new HashMap<Integer, Ship>();
    static {
        for (Ship ship : values()) {
            reverseMap.put(ship.id, ship);
        }
    }

    /**
     * the returning ship according to the given id
     * 
     * @param id
     *            given id of the ship
     * @return ship corresponding Ship
     */
    public static Ship fromId(String id) {
        // Every 's' is removed before parsing, so both "s5" and "5" resolve to manOWar.
        // Non-numeric text throws NumberFormatException, and an unknown number gives null.
        int i = Integer.parseInt(id.replace("s", ""));
        return reverseMap.get(i);
    }

    /**
     * constructor
     * 
     * @param id
     *            id of the ship type
     */
    Ship(int id, Type type, long velocity, int preparationTime, int acceleration, long velocityV20, Cost cost,
            int shields, int firePower, int load, int consumption) {
        this.type = type;
        this.velocity = velocity;
        this.preparationTime = preparationTime;
        this.acceleration = acceleration;
        this.velocityV20 = velocityV20;
        this.cost = cost;
        this.firePower = firePower;
        this.shields = shields;
        this.load = load;
        this.consumption = consumption;
        this.id = id;
    }

    /**
     * returns the id of the ship
     * 
     * @return id
     */
    public String getId() {
        return id.toString();
    }

    /**
     * returns a Type object of the ship containing the inherent kind of drive
     * 
     * @return Type
     */
    public Type getType() {
        return type;
    }

    /**
     * returns the velocity
     * 
     * @return velocity
     */
    public long getVelocity() {
        return velocity;
    }

    /**
     * returns the preparationsTime
     * 
     * @return preparationTime
     */
    public int getPreparationTime() {
        return preparationTime;
    }

    /**
     * returns the acceleration
     * 
     * @return acceleration
     */
    public int getAcceleration() {
        return acceleration;
    }

    /**
     * returns the accelerated velocity
     * 
     * @return accelerated velocity
     */
    public long getVelocityV20() {
        return velocityV20;
    }

    /**
     * returns the cost object
     * 
     * @return cost object
     */
    public Cost getCost() {
        return cost;
    }

    /**
     * returns the firepower of the ship
     * 
     * @return firePower
     */
    public int getFirePower() {
        return firePower;
    }

    /**
     * returns the shields of the ship
     * 
     * @return shields
     */
    public int getShields() {
        return shields;
    }

    /**
     * returns the load of the ship
     * 
     * @return load
     */
    public int getLoad() {
        return load;
    }

    /**
     * returns the consumption of the ship
     * 
     * @return consumption
     */
    public int getConsumption() {
        return consumption;
    }

    /**
     * returns if a ship is supported in an account
     * 
     * @param version
     *            version of the account
     * 
     * @return true, if supported
     */
    public boolean isSupported(Version version) {
        boolean rv;
        // Every version other than v20 excludes the three v20-only ships. v20 drops only
        // solarCell.
        if (version != Version.v20) {
            switch (this) {
            case jammer:
            case empbomb:
            case scanship:
                rv = false;
                break;
            default:
                rv = true;
            }
        } else {
            switch (this) {
            case solarCell:
                rv = false;
                break;
            default:
                rv = true;
            }
        }
        return rv;
    }

    /**
     * returns an array of supported ships taking into account the account
     * version
     * 
     * @param version
     *            version of the account
     * @return array of supported ships
     */
    public static Ship[] ships(Version version) {
        // The range follows declaration order, so it covers every ship except none.
        EnumSet<Ship> ships = EnumSet.range(smallTransport, scanship);
        // Removing while iterating is allowed here because EnumSet iterators are weakly consistent
        // and do not throw ConcurrentModificationException.
        for (Ship ship : ships) {
            if (!ship.isSupported(version)) {
                ships.remove(ship);
            }
        }
        return ships.toArray(new Ship[0]);
    }

    /**
     * returns an array of supported movable ships taking into account the
     * account version
     * 
     * @param version
     *            version of the account
     * @return array of supported ships
     */
    public static Ship[] movableShips(Version version) {
        List<Ship> ships = new ArrayList<Ship>(Arrays.asList(Ship.ships(version)));
        // solarCell is removed because it cannot be moved. It may already be absent for v20, in
        // which case remove does nothing.
        ships.remove(Ship.solarCell);
        return ships.toArray(new Ship[0]);
    }

    /**
     * returns the symbol of the kind of Ship
     * 
     * @return Icon of the kind of Ship
     */
    public Icon getIcon() {
        Icon rv = ConfigData.getIcon("/ship_" + getId() + ".gif");
        return rv;
    }
}
