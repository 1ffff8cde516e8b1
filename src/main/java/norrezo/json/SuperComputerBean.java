package norrezo.json;

/** Serverseitige Repräsentation des Supercomputers eines Planeten */
public class SuperComputerBean
{
   private int level_raw;

   /**
    * Accessor names repeat the field name level_raw, underscore included.
    */
   public int getLevel_raw()
   {
      return level_raw;
   }

   public void setLevel_raw(int level_raw)
   {
      this.level_raw = level_raw;
   }
}
