/*
 * Defines each game version's fixed settings, all read through getters: an id, upper galaxy and
 * system bounds, a research cap in milliseconds, an outpost galaxy number and two feature flags.
 */
package norrezo.components;

public enum Version {

  nexus(44, 8, 400, 360, 14, false, false), //
  retro(31, 8, 400, 360, 14, false, false), //
  sirius(46, 6, 400, 200, 14, false, true), //
  genesis(40, 10, 200, 0, 14, true, true), //
  v20(36, 6, 400, 0, 0, false, false), //
  speed(35, 8, 400, 0, 0, false, false), //
  solaris(45, 6, 200, 0, 14, false, true), //
  infinity(47, 5, 400, 360, 14, false, true) //
  ;

  private final int upperGalaxyBound, upperSystemBound, id;
  private final long cap;
  private final int outpostGalaxy;
  private final boolean hasSpectral;
  private final boolean hasMissingPlanets;

  /**
   * Arguments come in the order id, galaxy bound, system bound, cap in days, outpost galaxy,
   * spectral flag, missing-planets flag, so nexus has id 44 and galaxy bound 8.
   */
  private Version(int id, int upperGalaxyBound, int upperSystemBound, int cap, int outpostGalaxy, boolean hasSpectral, boolean hasMissingPlanets) {
    this.id = id;
    this.upperGalaxyBound = upperGalaxyBound;
    this.upperSystemBound = upperSystemBound;
    // The cast to long comes before multiplying because 400 days is 34,560,000,000 ms, which is
    // beyond int range.
    this.cap = (long) cap * 24 * 60 * 60 * 1000; // convert days to millis
    this.outpostGalaxy = outpostGalaxy;
    this.hasSpectral = hasSpectral;
    this.hasMissingPlanets = hasMissingPlanets;
  }

  public int getId() {
    return id;
  }

  public int getUpperGalaxyBound() {
    return upperGalaxyBound;
  }

  public int getUpperSystemBound() {
    return upperSystemBound;
  }

  public long getResearchCap() {
    return cap;
  }

  public int getOutpostGalaxy() {
    return outpostGalaxy;
  }

  public boolean isSpectral() {
    return hasSpectral;
  }

  public boolean hasMissingPlanets() {
    return hasMissingPlanets;
  }

}
