package norrezo.json;

/** Strings, die für das Setzen von Daten für Reports und Overviews von/zum Server notwendig sind */
public class JSONTags
{
   /**
    * Report type identifiers exchanged with the server; changing a value breaks matching with the
    * server data.
    */
   public static final String reportType_BattleReport = "battle-report";

   public static final String reportType_GalaxyOverview = "galaxy-overview";

   public static final String reportType_PlanetOverview = "planet-overview";

   public static final String reportType_SpyReport = "spy-report";
}
