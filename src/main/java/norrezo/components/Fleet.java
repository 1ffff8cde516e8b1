/*
 * Holds ship and defense counts for one place and derives the speed of its ships. A null map, set
 * by resetShips or resetDefenses and tested by hasShips and hasDefenses, marks that part as
 * absent, and Planet.update uses this to skip copying it. addShips and addDefenses merge counts
 * and drop keys whose total becomes zero.
 */
package norrezo.components;

import java.util.HashMap;
import java.util.Map;

public class Fleet {

  private Map<Ship, Long> ships = new HashMap<Ship, Long>();
  private Map<Defense, Long> defenses = new HashMap<Defense, Long>();
  

  public void resetShips() {ships = null;}
  public void resetDefenses() {defenses = null;}
  public boolean hasShips() {return ships != null;}
  public boolean hasDefenses() {return defenses != null;}
  

  public long getCount(Ship ship) {
    // A missing map and a missing key both count as 0.
    Long count = ships != null ? ships.get(ship) : null; 
    int rv = count != null ? count.intValue() : 0;
    return rv;
  }

  
  public long getCount(Defense defense) {
    Long count = defenses != null ? defenses.get(defense) : null; 
    int rv = count != null ? count.intValue() : 0;
    return rv;
  }
  

  public void setCount(Ship ship, Long count) {
    ships.put(ship, count);
  }
  

  public void setCount(Defense defense, Long count) {
    defenses.put(defense, count);
  }
  

  /**
   * Returns the limits set by the slowest ship present: the lowest velocity, and for v20 also the
   * lowest acceleration and the longest preparation time, each with the ship that set it. Ships
   * with zero velocity or zero count are skipped.
   */
  public FleetSpeed getFleetVelocity(Version version, Technology technology, Specialization specialization, int bonus) {
    FleetSpeed lowestSpeed = new FleetSpeed(); 
    for (Ship ship: ships.keySet()) {
      if (ship.getVelocity()>0 && getCount(ship)>0) {
        if (version != Version.v20) {
          // Bonuses are percentages, so base 10000 with bonus 0, no specialization bonus and tech
          // level 5 gives 10000*150/100 = 15000.
          long velocity = ship.getVelocity()*(100+bonus+specialization.getSpeedbonus(ship)+10*technology.getTech(ship.getType()))/100L;
          if (velocity < lowestSpeed.getVelocity()) {
            lowestSpeed.setVelocity(velocity);
            lowestSpeed.getShips()[FleetSpeed.VELOCITY] = ship;
          }
        } else {
          int acceleration = ship.getAcceleration()*(10+technology.getTech(ship.getType()))/10;
          // In v20 each tech level adds 5% velocity and 10% acceleration, with integer division.
          long velocity = ship.getVelocityV20()*(20+technology.getTech(ship.getType()))/20L;
          if (velocity < lowestSpeed.getVelocity()) {
            lowestSpeed.setVelocity(velocity);
            lowestSpeed.getShips()[FleetSpeed.VELOCITY] = ship;
          }
          if (acceleration < lowestSpeed.getAcceleration()) {
            lowestSpeed.setAcceleration(acceleration);
            lowestSpeed.getShips()[FleetSpeed.ACCELERATION] = ship;
          }
          if (ship.getPreparationTime() > lowestSpeed.getPreptime()) {
            lowestSpeed.setPreptime(ship.getPreparationTime());
            lowestSpeed.getShips()[FleetSpeed.PREPERATIONTIME] = ship;
          }
        }
      }
    }
    // A velocity still at the reset value means no ship was counted, so all three values are
    // reported as 0.
    if (lowestSpeed.getVelocity() == Long.MAX_VALUE) {
      lowestSpeed.setVelocity(0);
      lowestSpeed.setAcceleration(0);
      lowestSpeed.setPreptime(0);
    }
    return lowestSpeed;
  }

  
  public void clearDefenses() {defenses.clear();}

  
  public void clearShips() {ships.clear();}

  
  public Map<Ship, Long> getShips() {return ships;}
  
  
  public Map<Defense, Long> getDefenses() {return defenses;}
  
  
  /**
   * The entries are copied into the existing map rather than the argument being kept.
   */
  public void setShips(Map<Ship, Long> ships) {
    this.ships.clear();
    this.ships.putAll(ships);
  }
  
  
  public void setDefenses(Map<Defense, Long> defenses) {
    this.defenses.clear();
    this.defenses.putAll(defenses);
  }
  
  
  public void addShips(Map<Ship, Long> ships) {
    long num;
    for (Map.Entry<Ship, Long> entry: ships.entrySet()) {
      num = this.ships.containsKey(entry.getKey()) ? this.ships.get(entry.getKey()) : 0; 
      num += entry.getValue();
      // A key whose total reaches 0 is removed, so no entry holds a zero count.
      if (num != 0L) this.ships.put(entry.getKey(), num);
      else this.ships.remove(entry.getKey());
    }
  }
  
  
  public void addDefenses(Map<Defense, Long> defenses) {
    long num;
    for (Map.Entry<Defense, Long> entry: defenses.entrySet()) {
      num = this.defenses.containsKey(entry.getKey()) ? this.defenses.get(entry.getKey()) : 0; 
      num += entry.getValue();
      if (num != 0L) this.defenses.put(entry.getKey(), num);
      else this.defenses.remove(entry.getKey());
    }
  }
  
  
}
