/*
 * Static research formulas. Cost doubles with each level, total cost is the sum of all levels up
 * to the given one, and research time is a weighted sum of three resources. A result that would
 * not fit in a long is signalled by setting all four resources to -1.
 */
package norrezo.technology;

import norrezo.components.Cost;
import norrezo.components.Research;

public class TechCalculator {

    /**
     * Spice is ignored. For example, iron 100, metal 50 and kryptonite 20 give (750000 + 375000 +
     * 200000) / 6 = 220833.33, floored to 220833.
     */
    public static double researchTime(Cost cost) {
        double rv = 0;
        rv += 7500.0 * cost.getIron();
        rv += 7500.0 * cost.getMetal();
        rv += 10000.0 * cost.getKryptonite();
        rv /= 6;
        rv = Math.floor(rv);
        return rv;
    }

    /**
     * Cost of one level is the initial cost times 2^(level - 1), so level 1 costs the initial
     * amount and level 3 costs four times it. If any resource exceeds Long.MAX_VALUE, all four
     * become -1.
     */
    public static Cost currentCost(int level, Cost initialCost) {
        double base = 2.0;
        boolean overflow = false;
        double d = Math.pow(base, level - 1) * initialCost.getIron();
        if (d > Long.MAX_VALUE)
            overflow = true;
        long iron = (long) d;
        d = Math.pow(base, level - 1) * initialCost.getMetal();
        if (d > Long.MAX_VALUE)
            overflow = true;
        long metal = (long) d;
        d = Math.pow(base, level - 1) * initialCost.getKryptonite();
        if (d > Long.MAX_VALUE)
            overflow = true;
        long kryptonite = (long) d;
        d = Math.pow(base, level - 1) * initialCost.getSpice();
        if (d > Long.MAX_VALUE)
            overflow = true;
        long spice = (long) d;
        if (overflow) {
            iron = -1;
            metal = -1;
            kryptonite = -1;
            spice = -1;
        }
        Cost rv = new Cost(iron, metal, kryptonite, spice);
        return rv;
    }

    /**
     * Sum of levels 1 to level: (2^level - 1) times the initial cost. Level 3 gives 1 + 2 + 4 = 7
     * times, and level 0 gives zero. Overflow yields -1 for all four, as in currentCost.
     */
    public static Cost totalCost(int level, Cost initialCost) {
        double base = 2.0;
        boolean overflow = false;
        double d = (Math.pow(base, level) - 1) * initialCost.getIron();
        if (d > Long.MAX_VALUE)
            overflow = true;
        long iron = (long) d;
        d = (Math.pow(base, level) - 1) * initialCost.getMetal();
        if (d > Long.MAX_VALUE)
            overflow = true;
        long metal = (long) d;
        d = (Math.pow(base, level) - 1) * initialCost.getKryptonite();
        if (d > Long.MAX_VALUE)
            overflow = true;
        long kryptonite = (long) d;
        d = (Math.pow(base, level) - 1) * initialCost.getSpice();
        if (d > Long.MAX_VALUE)
            overflow = true;
        long spice = (long) d;
        if (overflow) {
            iron = -1;
            metal = -1;
            kryptonite = -1;
            spice = -1;
        }
        Cost rv = new Cost(iron, metal, kryptonite, spice);
        return rv;
    }

    /**
     * Cost of a single level, using the research's own initial cost.
     */
    public static Cost calculateCost(Research item, int level) {
        return currentCost(level, item.getCost());
    }

}
