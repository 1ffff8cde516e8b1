/*
 * Teleporter state of a report as a plain bean: an active flag and an integer energy value, which
 * stay false and 0 until set.
 */
package norrezo.json;

/** Serverseitige Repräsentation der Tele-Informationen eines Reports */
public class TeleporterBean
{
   private boolean active;

   private int energy;

   public boolean isActive()
   {
      return active;
   }

   public void setActive(boolean active)
   {
      this.active = active;
   }

   public int getEnergy()
   {
      return energy;
   }

   public void setEnergy(int energy)
   {
      this.energy = energy;
   }
}
