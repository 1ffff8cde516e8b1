package norrezo.components;

public enum CostReduction {

  /**
   * Arguments: percent of the cost that is paid, factor on the ship build time. The first
   * constant is the default.
   */
  no_reduction(100, 1), //
  reduction_10(90, 2), //
  reduction_20(80, 3);

  /**
   * Holds a percent such as 90, not a factor; divide by 100 before multiplying a Cost.
   */
  private final double cost;
  private final double buildtime;

  private CostReduction(double cost, double buildtime) {
    this.cost = cost;
    this.buildtime = buildtime;
  }

  public double getCost() {
    return cost;
  }

  public double getBuildtime() {
    return buildtime;
  }

}
