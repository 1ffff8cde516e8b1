package norrezo.components;

public class Specialization {
    private int fleeter = 0;
    private int miner = 0;
    private int researcher = 0;
    /**
     * Each table has five entries and is indexed by a level from 0 to 4, which normalize
     * guarantees.
     */
    private final int[] speedbonus = { 0, 10, 20, 30, 40 };
    private final int[] recyclerbonus = { 0, 5, 10, 15, 20 };
    private final int[] farmking = { 0, 5, 10, 20, 30 };
    private final int[] productionbonus = { 0, 3, 6, 10, 15 };
    private final int[] capacitybonus = { 0, 5, 10, 20, 30 };
    private final int[] defensebonus = { 0, 3, 7, 15, 20 };

    /**
     * the default constructor
     */
    public Specialization() {
    }

    /**
     * the copy constructor
     * 
     * @param that
     *            object of reference
     */
    public Specialization(Specialization that) {
        // The getters return values that are already clamped, so copying the fields directly is
        // enough.
        fleeter = that.getFleeter();
        miner = that.getMiner();
        researcher = that.getResearcher();
    }

    /**
     * returns the fleeter value
     * 
     * @return fleeter
     */
    public int getFleeter() {
        return fleeter;
    }

    /**
     * sets the fleeter value
     * 
     * @param fleeter
     *            fleeter to be set
     */
    public void setFleeter(int fleeter) {
        this.fleeter = normalize(fleeter);
    }

    /**
     * returns the miner value
     * 
     * @return miner
     */
    public int getMiner() {
        return miner;
    }

    /**
     * sets the miner value
     * 
     * @param miner
     *            miner to be set
     */
    public void setMiner(int miner) {
        this.miner = normalize(miner);
    }

    /**
     * returns the researcher value
     * 
     * @return researcher
     */
    public int getResearcher() {
        return researcher;
    }

    /**
     * sets the researcher value
     * 
     * @param researcher
     *            researcher to be set
     */
    public void setResearcher(int researcher) {
        this.researcher = normalize(researcher);
    }

    /**
     * returns the speedbonus according to the current fleeter value
     * 
     * @return speedbonus
     */
    public int getSpeedbonus(Ship ship) {
        // Recyclers add the recycler bonus on top of the normal one. At fleeter level 2, that
        // gives 20 + 10 = 30.
        return speedbonus[fleeter] + ((ship == Ship.recycler) ? recyclerbonus[fleeter] : 0);
    }

    /**
     * returns the farmking value according to the current fleeter value
     * 
     * @return farmking
     */
    public int getFarmking() {
        return farmking[fleeter];
    }

    /**
     * returns the productionbonus according to the current miner value
     * 
     * @return productionbonus
     */
    public int getProductionbonus() {
        return productionbonus[miner];
    }

    /**
     * returns the capacitybonus according to the current miner value
     * 
     * @return capacitybonus
     */
    public int getCapacitybonus() {
        return capacitybonus[miner];
    }

    /**
     * returns the defensebonus according to the current miner value
     * 
     * @return defensebonus
     */
    public int getDefensebonus() {
        return defensebonus[miner];
    }

    /**
     * sets all values using another specialization
     * 
     * @param value
     *            specialization to take values from
     */
    public void setValue(Specialization value) {
        this.setMiner(value.getMiner());
        this.setFleeter(value.getFleeter());
        this.setResearcher(value.getResearcher());
    }

    /**
     * affects the value so that it is between 0 and 4
     * 
     * @param value
     *            to affect
     * @return normative value
     */
    private int normalize(int value) {
        // Clamps the level to 0 to 4 so that the bonus tables are never indexed out of bounds.
        if (value < 0) {
            value = 0;
        } else {
            if (value > 4) {
                value = 4;
            }
        }
        return value;
    }

    /**
     * checks, if a specialization is set
     * 
     * @return true, if !=0
     */
    private boolean isSet() {
        return getFleeter() + getMiner() + getResearcher() != 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (isSet()) {
            // The printed order is miner, then fleeter, then researcher, which differs from the
            // field order.
            sb.append("[ ").append(getMiner()).append(" | ").append(getFleeter()).append(" | ").append(getResearcher())
                    .append(" ]");
        }
        return sb.toString();
    }
}
