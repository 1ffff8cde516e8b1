/*
 * Gathers the player's data for an intergalactic night: info, planets, specs, ships, total
 * resources and research levels keyed by string. Research levels arrive as an untyped value, and
 * their setter converts them into LevelBean entries before storing them.
 */
package norrezo.json;

import com.fasterxml.jackson.jr.ob.JSON;
import com.fasterxml.jackson.jr.ob.JSONObjectException;

import datatransfer.json.InfoBean;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Client Repräsentation aller Daten, die für eine Intergalactic Night des Servers notwendig sind. */
public class IntergalacticOverviewBean
{
   private InfoBean info;

   private List<PlanetBean> planets;

   private Map<String, LevelBean> researches;

   private SpecsBean specs;

   private Map<String, LevelBean> ships;

   private TotalResourceBean resources;

   public InfoBean getInfo()
   {
      return info;
   }

   public void setInfo(InfoBean info)
   {
      this.info = info;
   }

   public List<PlanetBean> getPlanets()
   {
      return planets;
   }

   public void setPlanets(List<PlanetBean> planets)
   {
      this.planets = planets;
   }

   public Map<String, LevelBean> getResearches()
   {
      return researches;
   }

   /**
    * Only a Map is accepted. It is written back to a JSON string and read again as LevelMap, whose
    * concrete value type lets jackson-jr build LevelBean values instead of plain maps. Any other
    * value, null included, leaves researches null, and serialisation errors propagate to the
    * caller.
    */
   public void setResearches(Object param) throws JSONObjectException, IOException
   {
      researches = null;
      if (param instanceof Map<?, ?>)
      {
         String json = JSON.std.asString(param);
         researches = JSON.std.beanFrom(LevelMap.class, json);
      }
   }

   public SpecsBean getSpecs()
   {
      return specs;
   }

   public void setSpecs(SpecsBean specs)
   {
      this.specs = specs;
   }

   public Map<String, LevelBean> getShips()
   {
      return ships;
   }

   public void setShips(Map<String, LevelBean> ships)
   {
      this.ships = ships;
   }

   public TotalResourceBean getResources()
   {
      return resources;
   }

   public void setResources(TotalResourceBean resources)
   {
      this.resources = resources;
   }
}
