package norrezo.components;

/**
 * The factor multiplies the building time: 0.80 turns a 100 s build into 80 s.
 */
public enum Commander {

  /**
   * The factor multiplies the building time; 1 leaves it unchanged.
   */
  commander_none(1),      // 100%
  commander_normal(0.90), // 90%
  commander_plus(0.80);   // 80%

  private final double factor;

  private Commander(double factor) {
    this.factor = factor;
  }

  /**
   * A factor below 1 shortens the building time; commander_none leaves it as it is.
   */
  public double getFactor() {
    return factor;
  }

}
