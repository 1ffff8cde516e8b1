/*
 * Pairs an enum item and a level with a planet, and records whether its asteroid side is meant.
 * Level takes part in equals and hashCode, so increaseLevel changes both.
 */
package norrezo.components;

public class ListItem<T extends Enum<T>> {

  private final Planet planet;
  private final boolean isAstro;
  private final T item;
  private int level;

  
  public ListItem(Planet planet, T item, int level) {
    this(planet, false, item, level);
  }

  
  public ListItem(Planet planet, boolean isAstro, T item, int level) {
    this.planet = planet;
    this.isAstro = isAstro;
    this.item = item;
    this.level = level;
  }
  
  @Override
  public boolean equals(Object obj) {
    boolean rv = false;
    if (obj instanceof ListItem) {
      ListItem<T> that = (ListItem<T>)obj;
      rv  = planet.equals(that.planet);
      rv &= isAstro == that.isAstro;
      rv &= item == that.item;
      rv &= level == that.level;
    }
    return rv;
  }
  
  
  @Override
  public int hashCode() {
    // Equal items share both item and level, so they hash alike.
    return (item.ordinal()<<16) + level;
  }

  
  /**
   * Packs the position and side into one sortable number: galaxy 3, system 142, planet 8 on the
   * asteroid side gives 3142081.
   */
  public Long getKey() {
    Position position = planet.getPosition();
    long key = position.getGalaxy();
    key *= 1000;
    key += position.getSystem();
    key *= 100;
    key += position.getPlanet();
    key *= 10;
    key += isAstro ? 1 : 0;
    return key;
  }
  
  public Planet getPlanet() {
    return planet;
  }
  
  public T getItem() {
    return item;
  }
  
  public int getLevel() {
    return level;
  }
  
  public boolean isAstro() {
    return isAstro;
  }
  
  
  public void increaseLevel() {
    level++;
  }
  
}
