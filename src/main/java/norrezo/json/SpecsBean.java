/*
 * Four integer values of the player's specialisation as sent by the server, with a compact text
 * form.
 */
package norrezo.json;

/** Serverseitige Repräsentation der Spezialisierung des Spielers */
public class SpecsBean
{
   private int miner;

   private int fleeter;

   private int researcher;

   private int alien;

   public int getMiner()
   {
      return miner;
   }

   public void setMiner(int miner)
   {
      this.miner = miner;
   }

   public int getFleeter()
   {
      return fleeter;
   }

   public void setFleeter(int fleeter)
   {
      this.fleeter = fleeter;
   }

   public int getResearcher()
   {
      return researcher;
   }

   public void setResearcher(int researcher)
   {
      this.researcher = researcher;
   }

   public int getAlien()
   {
      return alien;
   }

   public void setAlien(int alien)
   {
      this.alien = alien;
   }

   /**
    * Joins the four values in field order between brackets. For example, miner 3, fleeter 0,
    * researcher 1 and alien 2 give [3|0|1|2].
    */
   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append("[").append(miner).append("|").append(fleeter).append("|").append(researcher).append("|").append(alien)
            .append("]");
      return sb.toString();
   }
}
