/*
 * Gives each time unit its length in hours: a minute is 1/60 and a day is 24.
 */
package norrezo.components;

public enum Unit {
  Minute(1.0 / 60.0), Hour(1.0), Day(24.0);

  double multiplier;

  Unit(double multiplier) {
    this.multiplier = multiplier;
  }

  public double getMultiplier() {
    return multiplier;
  }
}
