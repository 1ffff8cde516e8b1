package norrezo.components;

/**
 * The account data a save calculation needs.
 */
public interface Accountable {
    /**
     * A read-only view; nothing here changes the account.
     */
    String getId();

    double getFleetSpeed();

    Technology getMyTech();

    Version getVersion();

    Specialization getSpecialization();

    ProductionBonus getProductionBonus();
}
