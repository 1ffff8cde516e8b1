package norrezo.json;

/** Datentypen für die Repräsentation eines Planets als JSON Objekt */
public enum PlanetType
{
   /**
    * Mixed upper and lower case names must match the JSON strings exactly, so they must not be
    * renamed.
    */
   MOON,
   PLANET,
   normal,
   outpost,
   rk
}
