/*
 * Holds one planet or asteroid as plain fields, each with a getter and a setter and no further
 * logic. The asteroid of a planet is nested as another PlanetBean in astro. The buildings,
 * defense, ships and researches maps each map an id string to a LevelBean that carries a level or
 * a count, and scomputer carries the supercomputer value. Reference fields stay null and numeric
 * fields stay 0 until their setter is called.
 */
package norrezo.json;

import java.util.List;
import java.util.Map;

/** Serverseitige Repräsentation eines Planeten oder Asteroiden */
public class PlanetBean
{
   /**
    * Position text containing g:s:p.
    */
   private String coords;

   private String name;

   private PlanetType type;

   private int fields;

   /**
    * The asteroid of a planet, if any.
    */
   private PlanetBean astro;

   /**
    * Resource amounts in the order iron, metal, kryptonite, spice.
    */
   private List<Long> resources;

   /**
    * Maps keyed by ids such as "b1", "d1", "s1" and "r1".
    */
   private Map<String, LevelBean> buildings;

   /**
    * Keyed by defense ids such as "d5", the form that Defense.fromId accepts after it strips the
    * "d".
    */
   private Map<String, LevelBean> defense;

   private Map<String, LevelBean> ships;

   private Map<String, LevelBean> researches;

   private SuperComputerBean scomputer;

   public String getCoords()
   {
      return coords;
   }

   public void setCoords(String coords)
   {
      this.coords = coords;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public PlanetType getType()
   {
      return type;
   }

   public void setType(PlanetType type)
   {
      this.type = type;
   }

   public int getFields()
   {
      return fields;
   }

   public void setFields(int fields)
   {
      this.fields = fields;
   }

   public PlanetBean getAstro()
   {
      return astro;
   }

   public void setAstro(PlanetBean astro)
   {
      this.astro = astro;
   }

   public List<Long> getResources()
   {
      // The list is returned as it is held and not copied, so changes made through it reach this
      // bean.
      return resources;
   }

   public void setResources(List<Long> resources)
   {
      this.resources = resources;
   }

   public Map<String, LevelBean> getBuildings()
   {
      return buildings;
   }

   public void setBuildings(Map<String, LevelBean> buildings)
   {
      this.buildings = buildings;
   }

   public Map<String, LevelBean> getDefense()
   {
      return defense;
   }

   public void setDefense(Map<String, LevelBean> defense)
   {
      this.defense = defense;
   }

   public Map<String, LevelBean> getShips()
   {
      return ships;
   }

   public void setShips(Map<String, LevelBean> ships)
   {
      this.ships = ships;
   }

   public Map<String, LevelBean> getResearches()
   {
      return researches;
   }

   public void setResearches(Map<String, LevelBean> researches)
   {
      this.researches = researches;
   }

   public SuperComputerBean getScomputer()
   {
      return scomputer;
   }

   public void setScomputer(SuperComputerBean scomputer)
   {
      this.scomputer = scomputer;
   }
}
