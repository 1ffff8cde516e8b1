/*
 * Gives each engineer grade a multiplier: 1 for none, 0.90 for normal and 0.80 for plus.
 */
package norrezo.components;

public enum Engineer {

  engineer_none(1),      // 100%
  engineer_normal(0.90), // 90% 
  engineer_plus(0.80);   // 80%

  private final double factor;
  
  private Engineer(double factor) {
    this.factor = factor;
  }
  
  public double getFactor() {
    return factor;
  }
  
}
