/*
 * Holds one spy report: an InfoBean, the spied planet as a PlanetBean with its nested maps, and
 * the report time in seconds. Each getter returns its field as set, which is null or 0 before the
 * setter is called.
 */
package norrezo.json;

import datatransfer.json.InfoBean;

/** Client Repräsentation eines Spionageberichts */
public class SpyReportBean
{
   private InfoBean info;

   private PlanetBean planet;

   /**
    * Time of the report in seconds.
    */
   private long timestamp;

   public InfoBean getInfo()
   {
      return info;
   }

   public void setInfo(InfoBean info)
   {
      this.info = info;
   }

   public PlanetBean getPlanet()
   {
      return planet;
   }

   public void setPlanet(PlanetBean planet)
   {
      this.planet = planet;
   }

   public long getTimestamp()
   {
      return timestamp;
   }

   public void setTimestamp(long timestamp)
   {
      this.timestamp = timestamp;
   }
}
