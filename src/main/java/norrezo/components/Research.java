package norrezo.components;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import norrezo.ConfigData;

/**
 * Each entry's numeric id maps to the key "r" + id and to the icon "/research_<id>.gif".
 */
public enum Research {
    mining(1, new Cost(1000L, 0L, 500L, 0L)),
    energy(2, new Cost(0L, 400L, 800L, 400L)),
    drive(3, new Cost(0L, 800L, 0L, 250L)),
    rocket(4, new Cost(0L, 400L, 350L, 100L)),
    diffusion(5, new Cost(0L, 300L, 300L, 200L)),
    warp(6, new Cost(0L, 5000L, 2000L, 1000L)),
    espionage(7, new Cost(0L, 500L, 2000L, 300L)),
    weapons(8, new Cost(0L, 2000L, 100L, 0L)),
    shields(9, new Cost(0L, 250L, 2000L, 0L)),
    structure(10, new Cost(0L, 2500L, 0L, 0L)),
    target(11, new Cost(0L, 1000L, 2000L, 500L)),
    particle(12, new Cost(0L, 5000L, 8000L, 10000L)),
    graviton(13, new Cost(0L, 300L, 2000L, 300L)),
    teleportation(14, new Cost(0L, 100000L, 80000L, 20000L)),
    blackhole(15, new Cost(0L, 500000L, 1000000L, 250000L));

    private final Cost cost;
    private final String id;
    private final static Map<String, Research> reverseMap = new HashMap<String, Research>();

    static {
        for (Research research : values()) {
            // Looking up by the bare number, such as "3", fails. Only the prefixed key, such as
            // "r3", is found.
            reverseMap.put("r" + research.getId(), research);
        }
    }

    /**
     * returns the corresponding research upon the given String id
     * 
     * @param id
     *            given String representation
     * @return corresponding research
     */
    public static Research fromId(String id) {
        // Returns null for an unknown id.
        return reverseMap.get(id);
    }

    /**
     * constructor
     * 
     * @param id
     *            id of the research
     * @param cost
     *            cost of the research
     */
    private Research(int id, Cost cost) {
        this.cost = cost;
        this.id = Integer.toString(id);
    }

    /**
     * returns the id
     * 
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * returns the building cost
     * 
     * @return building cost
     */
    public Cost getCost() {
        return cost;
    }

    /**
     * returns the symbol of the Research
     * 
     * @return Icon of the Research
     */
    public Icon getIcon() {
        Icon rv = ConfigData.getIcon("/research_" + getId() + ".gif");
        return rv;
    }
}
