package norrezo.components;

/**
 * The declaration order matters: next() and the bonus dialog's spinner indices depend on it.
 */
public enum Resource {
    iron(12), metal(5), kryptonite(6), spice(2);

    private int weight;

    /**
     * enum containing resources and theirs weight
     * 
     * @param weight
     *            resource weight
     */
    private Resource(int weight) {
        this.weight = weight;
    }

    /**
     * returns the resources weight
     * 
     * @return resources weight
     */
    public int getWeight() {
        return weight;
    }

    /**
     * returns the next resource
     * 
     * @return next resource
     */
    public Resource next() {
        // Returns the following constant, so iron leads to metal. spice is last and gives null.
        Resource rv = null;
        if (this != spice) {
            rv = values()[ordinal() + 1];
        }
        return rv;
    }
}
