/*
 * Models a planet with two sides, the planet itself and its asteroid, and each side has its own
 * buildings and fleet. Building levels give the used field counts, and temperature comes from
 * SystemData or from the stored coordinates depending on Version. makeAsteroid builds a second
 * Planet at the asteroid position that shares this planet's maps and fleets. update merges data
 * from another Planet and skips any part that was reset to null, and equality and hashing use only
 * the position.
 */
package norrezo.components;

import java.util.HashMap;
import java.util.Map;

import norrezo.ConfigData;

public class Planet {

  /**
   * This fixed temperature is reported for asteroid positions outside v20.
   */
  public static final int astroTemp = -20;

  private String name;
  private boolean mine;
  private int size;
  private int astroSize;
  private Position position;
  private Map<Building, Stage> buildings = new HashMap<Building, Stage>();
  private Map<Building, Stage> astroBuildings = new HashMap<Building, Stage>();
  private Fleet fleet = new Fleet();
  private Fleet astroFleet = new Fleet();
  private Coordinates coordinates;
  
  
  public Planet(String name, Position position) {
    this.name = name;
    this.position = position;
  }
  
  
  public String getName() {return name;}
  
  
  public void setName(String name) {this.name = name;}
  
  
  public Position getPosition() {return position;}
  
  
  public void setPosition(Position position) {this.position = position;}
  
  
  public boolean isMine() {return mine;}
  

  public void setMine(boolean mine) {this.mine = mine;}

  
  public int getTemperature(Version version) {
    int temperature = 0;
    // A position that is not real reports 0, and in v20 invalid coordinates also leave 0.
    if (position.isRealPosition()) {
      if (version != Version.v20) {
        temperature = position.isAsteroidPosition() ? Planet.astroTemp : SystemData.getTemperature(version, position);
      } else if (coordinates.isValid()) {
        temperature = SystemData.getTemperature(coordinates);
      }
    }
    return temperature;
  }


  public int getSize() {
    return size;
  }
  
  
  public void setSize(int size) {
    this.size = size;
  }
  
  
  public int getAstroSize() {
    return astroSize;
  }
  

  public void setAstroSize(int astroSize) {
    this.astroSize = astroSize;
  }
  

  public Coordinates getCoordinates() {
    return coordinates;
  }
  

  public void setCoordinates(Coordinates coordinates) {
    this.coordinates = coordinates;
  }

  
  /**
   * Each building level counts as one field, so levels 3 and 5 use 8 fields.
   */
  public int getUsedFields() {
    int rv = 0;
    for (Stage stage: buildings.values()) {
      rv += stage.getLevel();
    }
    return rv;
  }
  
  
  public int getUsedAstroFields() {
    int rv = 0;
    for (Stage stage: astroBuildings.values()) {
      rv += stage.getLevel();
    }
    return rv;
  }
  

  public void addBuilding(Building building, Stage stage, boolean astro) {
    if (astro) {
      astroBuildings.put(building, stage);
    } else {
      buildings.put(building, stage);
    }
  }
  
  
  public void removeBuilding(Building building, boolean astro) {
    if (astro) {
      astroBuildings.remove(building);
    } else {
      buildings.remove(building);
    }
  }
  
  
  /**
   * A null map marks this part as absent, so when this planet is passed to update, that part is
   * not copied.
   */
  public void resetBuildings(boolean isAstro) {
    if (isAstro) {
      astroBuildings = null; 
    } else {
      buildings = null; 
    }
  }
  
  
  public Stage getStage(Building building, boolean astro) {
    Stage rv;
    if (astro) {
      rv = astroBuildings.get(building);
    } else {
      rv = buildings.get(building);
    }
    return rv;
  }
  
  
  public Map<Building, Stage> getBuildings(boolean astro) {
    Map<Building, Stage> rv;
    if (astro) {
      rv = astroBuildings;
    } else {
      rv = buildings; 
    }
    return rv;
  }
  
  
  /**
   * Chooses the side by the position's asteroid flag.
   */
  public Fleet getFleet() {return getFleet(getPosition().isAsteroidPosition());}
  
  
  public Fleet getFleet(boolean isAstro) {
    Fleet rv;
    if (isAstro) {
      rv = astroFleet;
    } else {
      rv = fleet;
    }
    return rv;
  }
  
  
  public void resetFleet(boolean isAstro) {
    if (isAstro) {
      astroFleet = null; 
    } else {
      fleet = null; 
    }
  }


  /**
   * Returns null unless astroSize is positive. The asteroid shares the same map and Fleet objects,
   * so a change made through either Planet shows in both.
   */
  public Planet makeAsteroid(ConfigData configData) {
    Planet rv = null;
    if (getAstroSize() > 0) {
      Position aPosition = new Position(position, false);
      aPosition.setAsteroidPosition(true);
      String name = configData.getI18nText("Asteroid");
      rv = new Planet(name, aPosition);
      rv.astroBuildings = astroBuildings;
      rv.buildings = buildings;
      rv.astroSize = astroSize;
      rv.astroFleet = astroFleet;
      rv.fleet = fleet;
    }
    return rv;
  }


  /**
   * Position, the mine flag and coordinates are not copied. The maps and fleets are refilled in
   * place, so any Planet sharing them sees the new data.
   */
  public void update(Planet planet) {
    name = planet.name;
    size = planet.size;
    astroSize = planet.astroSize;
    if (planet.buildings != null) {
      buildings.clear();
      buildings.putAll(planet.buildings);
    }
    if (planet.astroBuildings != null) {
      astroBuildings.clear();
      astroBuildings.putAll(planet.astroBuildings);
    }
    if (planet.fleet != null) {
      // A fleet part that was reset on the source leaves this planet's current counts as they are.
      if (planet.fleet.hasShips()) fleet.setShips(planet.fleet.getShips());
      if (planet.fleet.hasDefenses()) fleet.setDefenses(planet.fleet.getDefenses());
    }
    if (planet.astroFleet != null) {
      if (planet.astroFleet.hasShips()) astroFleet.setShips(planet.astroFleet.getShips());
      if (planet.astroFleet.hasDefenses()) astroFleet.setDefenses(planet.astroFleet.getDefenses());
    }
  }

  
  /**
   * Two planets at the same position are equal whatever their name or contents.
   */
  @Override
  public boolean equals(Object obj) {
    boolean rv = false;
    if (obj instanceof Planet) {
      rv = position.equals(((Planet)obj).getPosition());
    }
    return rv;
  }
  
  
  @Override
  public int hashCode() {
    return position.hashCode();
  }

  
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(position.toString());
    if (name != null) {
      sb.append(' ');
      sb.append(name);
    }
    return sb.toString();
  }
  
  
}
