/*
 * Galaxy and planet tick counters as sent by the server; Coordinator adopts them directly or after
 * checking them against the reported planets.
 */
package norrezo.json;

/** Serverseitige Repräsentation einer Moves-Instanz bei einem Sync */
public class CurrentTicksBean
{
   private int galaxies;

   private int planets;

   public int getGalaxies()
   {
      return galaxies;
   }

   public void setGalaxies(int galaxies)
   {
      this.galaxies = galaxies;
   }

   public int getPlanets()
   {
      return planets;
   }

   public void setPlanets(int planets)
   {
      this.planets = planets;
   }
}
