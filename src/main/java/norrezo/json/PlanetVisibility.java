package norrezo.json;

/** Serverseitige Repräsentation der Sichtbarkeit eines Planeten; nur Werttyp der VisibilityMap */
public class PlanetVisibility
{
}
