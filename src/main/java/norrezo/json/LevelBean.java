package norrezo.json;

/** Serverseitige Repräsentation einer Stufe bzw. Anzahl */
public class LevelBean
{
   /**
    * Level of a building or research, or the count of ships and defenses.
    */
   private long level;

   public long getLevel()
   {
      return level;
   }

   /**
    * A long, so ship and defense counts past the int range still fit.
    */
   public void setLevel(long level)
   {
      this.level = level;
   }
}
