/*
 * Holds three Cost values, for on planet, on mission and overall, as plain settable fields that
 * are null until set. Nothing here works out the overall value from the other two.
 */
package norrezo.components;

public class TotalResources {
    private Cost onPlanet;
    private Cost onMission;
    private Cost overall;

    public Cost getOnPlanet() {
        return onPlanet;
    }

    public void setOnPlanet(Cost onPlanet) {
        this.onPlanet = onPlanet;
    }

    public Cost getOnMission() {
        return onMission;
    }

    public void setOnMission(Cost onMission) {
        this.onMission = onMission;
    }

    public Cost getOverall() {
        return overall;
    }

    public void setOverall(Cost overall) {
        this.overall = overall;
    }
}
