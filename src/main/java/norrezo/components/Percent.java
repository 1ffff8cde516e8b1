package norrezo.components;

/**
 * A percentage as shown in a combo box, e.g. "50%".
 */
public class Percent {
    private final int value;

    /**
     * Any int is kept as given; 150 shows as "150%".
     */
    public Percent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value + "%";
    }
}
