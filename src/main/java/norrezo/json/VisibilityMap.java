package norrezo.json;

import java.util.LinkedHashMap;

/** Eine von LinkedHashMap abgeleitete Klasse, damit jackson-jr die Objekte korrekt umwandelt */
public class VisibilityMap extends LinkedHashMap<String, PlanetVisibility>
{
   /**
    * Concrete subclass keeps PlanetVisibility as the value type for jackson-jr binding.
    */
   private static final long serialVersionUID = 2729297405293875686L;
}
