/*
 * Top-level object of a sync response: the tick counters in moves and the list of planet samples
 * that Coordinator uses to verify those counters or to search for them.
 */
package norrezo.json;

import java.util.List;

/** Serverseitige Repräsentation von Coordinate-Instanz bei einem Sync */
public class CoordinatorBean
{
   private CurrentTicksBean moves;

   private List<CoordinatesBean> planets;

   public CurrentTicksBean getMoves()
   {
      return moves;
   }

   public void setMoves(CurrentTicksBean moves)
   {
      this.moves = moves;
   }

   public List<CoordinatesBean> getPlanets()
   {
      return planets;
   }

   public void setPlanets(List<CoordinatesBean> planets)
   {
      this.planets = planets;
   }
}
