/*
 * Resource totals for an intergalactic night as three lists of Long: amounts on planets, amounts
 * on missions and overall amounts. The setters store the lists as given, without copying or
 * checks, and each list is null until set.
 */
package norrezo.json;

import java.util.List;

/** Serverseitige Repräsentation der Ressourcen Informationen bei einer Intergalactic Night */
public class TotalResourceBean
{
   private List<Long> onPlanet;

   private List<Long> onMission;

   private List<Long> overall;

   public List<Long> getOnPlanet()
   {
      return onPlanet;
   }

   public void setOnPlanet(List<Long> onPlanet)
   {
      this.onPlanet = onPlanet;
   }

   public List<Long> getOnMission()
   {
      return onMission;
   }

   public void setOnMission(List<Long> onMission)
   {
      this.onMission = onMission;
   }

   public List<Long> getOverall()
   {
      return overall;
   }

   public void setOverall(List<Long> overall)
   {
      this.overall = overall;
   }
}
