package norrezo.components;

/**
 * Amounts of the four resources in Resource order. A Cost is mutable: add and multiply change
 * this object and return it. All four parts at -1 mark an overflow.
 */
public class Cost {
    private long iron;
    private long metal;
    private long kryptonite;
    private long spice;

    /**
     * constructor
     * 
     * @param iron
     *            amount of iron
     * @param metal
     *            amount of metal
     * @param kryptonite
     *            amount of kryptonite
     * @param spice
     *            amount of spice
     */
    public Cost(long iron, long metal, long kryptonite, long spice) {
        this.iron = iron;
        this.metal = metal;
        this.kryptonite = kryptonite;
        this.spice = spice;
    }

    /**
     * constructor, a copy of the given cost multiplied by count
     * 
     * @param base
     *            cost of one item
     * @param count
     *            number of items
     */
    public Cost(Cost base, long count) {
        // Each product follows long arithmetic, so a result past the long range wraps without an
        // error.
        this(base.iron * count, base.metal * count, base.kryptonite * count, base.spice * count);
    }

    public long getIron() {
        return iron;
    }

    public long getMetal() {
        return metal;
    }

    public long getKryptonite() {
        return kryptonite;
    }

    public long getSpice() {
        return spice;
    }

    /**
     * returns the amount of the given resource
     * 
     * @param resource
     *            given resource
     * @return amount
     */
    public long getResource(Resource resource) {
        long rv = 0;
        // A Resource constant without a case here yields 0.
        switch (resource) {
        case iron:
            rv = iron;
            break;
        case metal:
            rv = metal;
            break;
        case kryptonite:
            rv = kryptonite;
            break;
        case spice:
            rv = spice;
            break;
        }
        return rv;
    }

    /**
     * sets the amount of the given resource
     * 
     * @param resource
     *            given resource
     * @param value
     *            new amount
     */
    public void setResource(Resource resource, long value) {
        // A Resource constant without a case here changes nothing.
        switch (resource) {
        case iron:
            iron = value;
            break;
        case metal:
            metal = value;
            break;
        case kryptonite:
            kryptonite = value;
            break;
        case spice:
            spice = value;
            break;
        }
    }

    /**
     * adds the given cost to this one
     * 
     * @param other
     *            cost to add
     * @return this cost
     */
    public Cost add(Cost other) {
        // Changes this object, so a cost that others hold changes for all of them. This includes
        // the one from Defense.getCost(); copy it first with new Cost(base, 1).
        iron += other.iron;
        metal += other.metal;
        kryptonite += other.kryptonite;
        spice += other.spice;
        return this;
    }

    /**
     * multiplies this cost by count
     * 
     * @param count
     *            number of items
     * @return this cost
     */
    public Cost multiply(long count) {
        iron *= count;
        metal *= count;
        kryptonite *= count;
        spice *= count;
        return this;
    }

    /**
     * multiplies this cost by factor, each part rounded
     * 
     * @param factor
     *            factor
     * @return this cost
     */
    public Cost multiply(double factor) {
        // Rounds each part half up: 2000 x 0.9 gives 1800, and 15 x 0.5 gives 8.
        iron = Math.round(iron * factor);
        metal = Math.round(metal * factor);
        kryptonite = Math.round(kryptonite * factor);
        spice = Math.round(spice * factor);
        return this;
    }

    /**
     * returns true for the overflow marker
     * 
     * @return true, if some part is negative
     */
    public boolean isOverflow() {
        // Any single negative part counts, not only the marker with all four parts at -1.
        return iron < 0 || metal < 0 || kryptonite < 0 || spice < 0;
    }

    /**
     * returns the points of this cost: one point for each 1000 resources
     * 
     * @return points
     */
    public double points() {
        // 2000 iron and 500 metal give 2.5 points.
        return (iron + metal + kryptonite + spice) / 1000.0;
    }
}
