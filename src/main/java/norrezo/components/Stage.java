/*
 * Pairs a Building with a mutable level and passes both to ResourceCalculator to get production,
 * storage capacity, consumption and cost at that level. The building is fixed for the object's
 * life; only the level changes.
 */
package norrezo.components;

import norrezo.resources.ResourceCalculator;

public class Stage {
    private int level;
    private final Building building;

    public Stage(Building building, int level) {
        this.level = level;
        this.building = building;
    }

    /**
     * The level is copied, so a later setLevel on the copy leaves the source unchanged.
     */
    public Stage(Stage other) {
        this(other.building, other.level);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Temperature and version are passed through to the calculator unchanged.
     */
    public double getProduction(int temperature, Version version) {
        return ResourceCalculator.calculateProduction(building, level, temperature, version);
    }

    public long getCapacity() {
        return ResourceCalculator.calculateCapacity(building, level);
    }

    public double getConsumption() {
        return ResourceCalculator.calculateConsumption(building, level);
    }

    public Cost getCost() {
        return ResourceCalculator.calculateCost(building, level);
    }

    @Override
    public String toString() {
        return building.name() + ": " + level;
    }
}
