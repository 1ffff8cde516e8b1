package norrezo.resources;

import norrezo.components.Building;
import norrezo.components.Commander;
import norrezo.components.Cost;
import norrezo.components.Version;

/**
 * Class that provides static methods returning the production and/or cost of some resource related
 * item
 *
 */
public class ResourceCalculator {
    /**
     * Calculate common build time. The constructor factor is included.
     *
     * @param cost         of component to build
     * @param constructorEnabled Constructor officer
     * @param version      Version
     * @return time necessary to build such object
     */
    public static double buildTime(Cost cost, Commander constructorEnabled, Version version) {
        // Example: cost 100 iron, 0 metal, 0 kryptonite with factor 1 gives floor(1500000 / 18) =
        // 83333. The version argument is not used.
        double rv = 0.0;
        // 15000 x Iron, 15000 x Metal, 20000 x Kryptonite
        rv += 15000.0 * cost.getIron();
        rv += 15000.0 * cost.getMetal();
        rv += 20000.0 * cost.getKryptonite();
        rv /= 18;
        rv *= constructorEnabled.getFactor();
        rv = Math.floor(rv);
        return rv;
    }

    /**
     * Calculates production of given building at given level and temperature for planet.
     *
     * @param building    Type of building to calculate production
     * @param level       Level of the building
     * @param temperature Temperature of the planet. Only relevant for spice mine.
     * @param version     Version
     * @return production of given building
     */
    public static double calculateProduction(Building building, int level, int temperature, Version version) {
        double base = 0.0;
        double rv = 0.0;
        switch (building) {
            // Ressourcen/Stunde
            case ironMine:
                base = 24.0;
                break;
            case furnace:
                base = 10.5;
                break;
            case kryptoniteMine:
                base = 12.25;
                break;
            case spiceMine:
                // On v20, temperature is capped at 300, so the base never goes below 6 - 300/80 =
                // 2.25. On other versions, temperatures above 480 give a negative base and
                // negative production.
                if (version == Version.v20 && temperature > 300) {
                    temperature = 300;
                }
                base = 6 - ((double) temperature / 80.0);
                break;

            // Energieertrag Kraftwerke
            case fusionPlant:
                base = 10;
                if (version == Version.v20) {
                    base *= 0.9;
                }
                break;
            case thermosolarPlant:
                base = 8;
                if (version == Version.v20) {
                    base *= 1.75;
                }
                break;
            default:
                base = 0.0;
                break;
        }

        // Example: ironMine at level 2 gives 24 * 2 * 1.15^2 = 63.48. Level 0 gives 0.
        if (base != 0.0) {
            // formula for calculating production of metal, kryptonite, spice and energy from
            // Building: base * level * 1.15^level
            rv = base * level * Math.pow(1.15, level);
        }
        return rv;
    }

    public static double calculateConsumption(Building building, int level) {
        double base = 0.0;
        double rv = 0.0;
        switch (building) {
            // Energieverbrauch pro Kraftwerkslvl
            case furnace:
                base = 21;
                break;
            case thermosolarPlant:
                base = 2.0;
                break;
            default:
                base = 0.0;
                break;
        }

        if (base != 0.0) {
            rv = base * level * Math.pow(1.15, level);
        }
        return rv;
    }

    public static long calculateCapacity(Building building, int level) {
        long rv = 0;
        double base = 0.0;
        switch (building) {
            case ironStorage:
            case metalStorage:
            case kryptoniteStorage:
                // falls through intentionally due to same capacity values
            case spiceStorage:
                base = 2.0;
                break;
            default:
                base = 0.0;
                break;
        }
        if (base != 0.0) {
            // Example: level 3 gives 100000 * 2^3 = 800000. Any building other than the storages
            // returns 0.
            rv = (long) (100000.0 * Math.pow(base, level));
        }
        return rv;
    }

    public static double calculateEnergyConsumption(Building building, int level) {
        // production from buildings consuming energy

        double base = 0.0;
        double rv = 0.0;
        switch (building) {
            case ironMine:
                base = 4.0;
                break;
            case furnace:
                base = 2;
                break;
            case kryptoniteMine:
                base = 4.5;
                break;
            case spiceMine:
                base = 8;
                break;
            default:
                base = 0.0;
                break;
        }
        if (base != 0.0) {
            rv = base * level * Math.pow(1.15, level);
        }
        return rv;
    }

    /**
     * Calculate costs for upgrading given building to given level
     *
     * @param building  Type of building to calculate upgrading costs for
     * @param level     Level for which to calculate upgrade costs
     * @return cost of upgrading given building to given level
     */
    public static Cost calculateCost(Building building, int level) {
        double base = 0.0;
        switch (building) {
            case ironMine:
            case furnace:
            case kryptoniteMine:
            case spiceMine:
            case fusionPlant:
            case thermosolarPlant:
                base = 1.51;
                break;
            case tunnel:
                base = 1.08;
                break;
            case superComputer: // doesn't increase
                base = 1.0;
                break;
            case ironStorage:
            case metalStorage:
            case kryptoniteStorage:
            case spiceStorage:
            default:
                base = 2.0;
                break;
        }

        long iron = 0;
        long metal = 0;
        long kryptonite = 0;
        long spice = 0;

        // A component above Long.MAX_VALUE sets all four to -1. Cost.isOverflow is what
        // calculateTotalCost checks.
        boolean overflow = false;
        // read base cost for building from enum
        Cost in = building.getCost();

        // Cost at level L is baseCost * base^(L-1), rounded up. Example: a mine with 60 iron at
        // level 3 gives ceil(60 * 1.51^2) = ceil(136.806) = 137.
        double d = Math.pow(base, (level - 1)) * in.getIron();
        if (d > Long.MAX_VALUE) {
            overflow = true;
        }
        iron = (long) Math.ceil(d);
        d = Math.pow(base, (level - 1)) * in.getMetal();
        if (d > Long.MAX_VALUE) {
            overflow = true;
        }
        metal = (long) Math.ceil(d);
        d = Math.pow(base, (level - 1)) * in.getKryptonite();
        if (d > Long.MAX_VALUE) {
            overflow = true;
        }
        kryptonite = (long) Math.ceil(d);
        d = Math.pow(base, (level - 1)) * in.getSpice();
        if (d > Long.MAX_VALUE) {
            overflow = true;
        }
        spice = (long) Math.ceil(d);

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
     * Calculate total cost for building given building up to given level
     *
     * @param building  Type of building to calculate cost for
     * @param level     Level for which to calculate cost
     * @return total cost for building given building to given level
     */
    public static Cost calculateTotalCost(Building building, int level) {
        Cost rv = new Cost(0, 0, 0, 0);
        // Sums levels 1 to level. Level 0 or less returns zero cost. The first overflowing level
        // replaces the sum with the overflow cost.
        for (int i = 1; i <= level; i++) {
            Cost c = calculateCost(building, i);
            if (c.isOverflow()) {
                rv = c;
                break;
            } else {
                rv.add(c);
            }
        }
        return rv;
    }

    /**
     * Calculates the energy output of one solar satellite.
     *
     * @param temperature Temperature on planet where sat is orbiting
     * @param version     Version (1.x or 2.0)
     * @return Energy output per sat.
     */
    public static long calculateSolarSatProduction(double temperature, Version version) {
        long rv = 0;
        if (version != Version.v20) {
            // Example: 40 degrees gives 30 + 10 = 40. Below -80 the result is raised to 10, and
            // there is no upper limit.
            rv = (long) (30 + (temperature / 4.0));
            rv = Math.max(rv, 10);
        } else {
            double energie = 0;
            if (temperature < 0) {
                // Example: -60 degrees gives 30 * (1 - 0.5) = 15, and 120 degrees gives 30 * 0.5 +
                // 30 = 45.
                energie = 30 * (1 - (temperature / -120));
            } else {
                energie = 30 * (temperature / 240) + 30;
            }
            rv = (long) Math.floor(energie);
            // clamp output to 10..60
            if (rv < 10) {
                rv = 10;
            }
            if (rv > 60) {
                rv = 60;
            }
        }
        return rv;
    }

}
