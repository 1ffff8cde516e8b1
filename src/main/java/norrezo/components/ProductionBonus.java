package norrezo.components;

public class ProductionBonus {
    private int iron;
    private int metal;
    private int kryptonite;
    private int spice;
    private int energy;

    /**
     * default constructor
     */
    public ProductionBonus() {
    }

    /**
     * copy constructor
     * 
     * @param that
     *            object of reference
     */
    public ProductionBonus(ProductionBonus that) {
        // Copies the fields directly without normalizing, which is fine because the source values
        // were already clamped by its setters.
        iron = that.iron;
        metal = that.metal;
        kryptonite = that.kryptonite;
        spice = that.spice;
        energy = that.energy;
    }

    /**
     * returns the iron bonus
     * 
     * @return iron
     */
    public int getIron() {
        return iron;
    }

    /**
     * sets the iron value
     * 
     * @param iron
     *            iron
     */
    public void setIron(int iron) {
        this.iron = normalize(iron);
    }

    /**
     * returns the metal bonus
     * 
     * @return metal
     */
    public int getMetal() {
        return metal;
    }

    /**
     * sets the metal value
     * 
     * @param metal
     *            metal
     */
    public void setMetal(int metal) {
        this.metal = normalize(metal);
    }

    /**
     * returns the kyrptonit bonus
     * 
     * @return kryptonite
     */
    public int getKryptonite() {
        return kryptonite;
    }

    /**
     * sets the kryptonite value
     * 
     * @param kryptonite
     *            kryptonite
     */
    public void setKryptonite(int kryptonite) {
        this.kryptonite = normalize(kryptonite);
    }

    /**
     * returns the spice bonus
     * 
     * @return spice
     */
    public int getSpice() {
        return spice;
    }

    /**
     * sets the spice
     * 
     * @param spice
     *            spice
     */
    public void setSpice(int spice) {
        this.spice = normalize(spice);
    }

    /**
     * returns the energy bonus
     * 
     * @return energy
     */
    public int getEnergy() {
        return energy;
    }

    /**
     * sets the energy
     * 
     * @param energy
     *            energy
     */
    public void setEnergy(int energy) {
        this.energy = normalize(energy);
    }

    /**
     * sets all values using another bonus
     * 
     * @param value
     *            bonus to take values from
     */
    public void setValue(ProductionBonus value) {
        // Goes through the setters, so every value is clamped to the range 0 to 15.
        this.setIron(value.getIron());
        this.setMetal(value.getMetal());
        this.setKryptonite(value.getKryptonite());
        this.setSpice(value.getSpice());
        this.setEnergy(value.getEnergy());
    }

    /**
     * affects the value so that it is between 0 and 15
     * 
     * @param value
     *            value to affect
     * @return normative value
     */
    private int normalize(int value) {
        // Clamps the value to 0 to 15. For example, -3 becomes 0 and 20 becomes 15.
        if (value < 0) {
            value = 0;
        } else {
            if (value > 15) {
                value = 15;
            }
        }
        return value;
    }

    /**
     * checks, if a production bonus is set
     * 
     * @return true, if !=0
     */
    private boolean isSet() {
        // Since every value is clamped to be non-negative, a sum of 0 means all five values are 0.
        return getIron() + getMetal() + getKryptonite() + getSpice() + getEnergy() != 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A bonus with nothing set prints as an empty string.
        if (isSet()) {
            sb.append("[ ").append(getIron()).append(" | ").append(getMetal()).append(" | ").append(getKryptonite())
                    .append(" | ").append(getSpice()).append(" | ").append(getEnergy()).append(" ]");
        }
        return sb.toString();
    }
}
