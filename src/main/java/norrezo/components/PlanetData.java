/*
 * Holds a planet's x and y coordinates and its temperature; Distance uses x and y for distances
 * within a system.
 */
package norrezo.components;

public class PlanetData {
  
  private final int x;
  private final int y;
  private final int temperature;
  
  public PlanetData(int x, int y, int temperature) {
    this.x = x;
    this.y = y;
    this.temperature = temperature;
  }
  
  
  public PlanetData(int... data) {
    // Missing values default to 0, so (5, 7) gives temperature 0.
    this(data.length>0 ? data[0] : 0, data.length>1 ? data[1] : 0, data.length>2 ? data[2] : 0);
  }
  
  public int getX() {
    return x;
  }

  
  public int getY() {
    return y;
  }

  
  public int getTemperature() {
    return temperature;
  }
  
  
}
