package norrezo.json;

import java.util.LinkedHashMap;

/** Eine von LinkedHashMap abgeleitete Klasse, damit jackson-jr die Objekte korrekt umwandelt */
public class LevelMap extends LinkedHashMap<String, LevelBean>
{
   /**
    * Concrete subclass carries the value type LevelBean, which a generic LinkedHashMap would lose
    * at runtime.
    */
   private static final long serialVersionUID = -1073180437836376021L;

}
