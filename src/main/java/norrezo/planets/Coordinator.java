/*
 * Determines the galaxy and planet tick counters from a sync response. The constructor fetches and
 * parses the response and then takes one of three paths. It adopts the server counters directly
 * when asked; it keeps them when check reproduces every reported planet from its base coordinates;
 * otherwise it searches. In the search, calculate advances the galaxy counter until the first
 * planet's galaxy point matches, and rotate steps a control map of planet coordinates one tick at
 * a time until all reported planets match. Callers read the result through the two getters after
 * construction.
 */
package norrezo.planets;

import com.fasterxml.jackson.jr.ob.JSON;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norrezo.ConfigData;
import norrezo.components.Coordinates;
import norrezo.components.Orbits;
import norrezo.components.Position;
import norrezo.json.CoordinatesBean;
import norrezo.json.CoordinatorBean;
import norrezo.json.CurrentTicksBean;

/** Vergleicht berechnete Positionen der Planeten mit Daten des Servers und ermittelt daraus die aktuellen Ticks. */
public class Coordinator
{
   /**
    * Pairs one reported planet with its base coordinates from configData and with coordinates
    * rebuilt from the reported points. As an inner class it reads the outer configData, so it may
    * only be created after the constructor has assigned that field.
    */
   protected class CoordinatesContainer
   {
      private final Position position;

      private final Coordinates baseCoordinates;

      private final Coordinates currentCoordinates;

      public CoordinatesContainer(CoordinatesBean coordinatesBean)
      {
         position = coordinatesBean.getCoord();
         baseCoordinates = configData.getCoordinates().get(position);
         // The orbit comes from the base entry because the bean supplies only the three points.
         currentCoordinates = new Coordinates(coordinatesBean.getG(), coordinatesBean.getS(), coordinatesBean.getP(),
               baseCoordinates.getOrbit());
      }

      public Position getPosition()
      {
         return position;
      }

      public Coordinates getBaseCoordinates()
      {
         return baseCoordinates;
      }

      public Coordinates getCurrentCoordinates()
      {
         return currentCoordinates;
      }
   }

   /**
    * Default sync address, used when the system property norrezo.sync.url is not set.
    */
   private static String upLink = "https://spaceinvasion2.bitmeup.com/api/planet/sync/";

   /**
    * Both counters start at 0. calculate and rotate count upward from these values, so nothing may
    * change them before a search.
    */
   private int currentGalaxyTicks = 0;

   private int currentTicks = 0;

   private final ConfigData configData;

   public Coordinator(ConfigData configData, boolean noVerify) throws IOException
   {
      this.configData = configData;
      URL url = new URL(System.getProperty("norrezo.sync.url", upLink));
      try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));)
      {
         int c = 0;
         StringBuilder json = new StringBuilder();
         // Reads the whole response into memory one character at a time before parsing; the reader
         // uses the platform default charset.
         while ((c = in.read()) != -1)
         {
            json.append((char) c);
         }

         CoordinatorBean coordinatorBean = JSON.std.beanFrom(CoordinatorBean.class,
               json.toString());
         CurrentTicksBean currentTicksBean = coordinatorBean.getMoves();
         int galaxyTicks = currentTicksBean.getGalaxies();
         int ticks = currentTicksBean.getPlanets();

         // With noVerify the server counters are taken without looking at the planet list.
         if (noVerify)
         {
            currentGalaxyTicks = galaxyTicks;
            currentTicks = ticks;
         }
         else
         {
            List<CoordinatesBean> coordinatesBeans = coordinatorBean.getPlanets();
            CoordinatesContainer[] coordinatesContainer = new CoordinatesContainer[coordinatesBeans.size()];
            for (int i = 0; i < coordinatesBeans.size(); i++)
            {
               coordinatesContainer[i] = new CoordinatesContainer(coordinatesBeans.get(i));
            }

            // If the server counters reproduce every reported planet they are kept as they are;
            // otherwise both counters are searched starting from 0.
            if (check(coordinatesContainer, galaxyTicks, ticks))
            {
               currentGalaxyTicks = galaxyTicks;
               currentTicks = ticks;
            }
            else
            {
               calculate(coordinatesContainer);
            }
         }
      }
   }

   public int getCurrentGalaxyTicks()
   {
      return currentGalaxyTicks;
   }

   public int getCurrentTicks()
   {
      return currentTicks;
   }

   /**
    * Requires at least one container, since only element 0 is used. Counts currentGalaxyTicks up
    * until the first planet's galaxy point at that tick equals the reported one. For example, if
    * it first matches at tick 3, getGalaxyPoint is evaluated for 0, 1, 2 and 3 and the counter
    * ends at 3. The method returns only once a match is found, and rotate then searches the planet
    * tick for that galaxy tick.
    */
   private void calculate(CoordinatesContainer[] coordinatesContainer)
   {
      Point first = coordinatesContainer[0].getCurrentCoordinates().getGalaxy();
      Position position = coordinatesContainer[0].getPosition();
      while (!Coordinates.getGalaxyPoint(position, currentGalaxyTicks).equals(first))
      {
         currentGalaxyTicks++;
      }

      rotate(coordinatesContainer, currentGalaxyTicks);
   }

   /**
    * Tries each planet tick from currentTicks + 1 up to one below the least common multiple of all
    * orbit lengths. Each step calls configData.shift with step 1 on the control map and compares
    * every reported planet with the map entry for its position. The same map is read again after
    * every shift, so the search depends on shift updating that map. For example, orbit lengths 4
    * and 6 give a limit of 12, so ticks 1 to 11 are tested; without a match, currentTicks ends at
    * 12.
    */
   private void rotate(CoordinatesContainer[] coordinatesContainers, int galaxyTicks)
   {
      int[] orbitLengths = new int[coordinatesContainers.length];

      for (int i = 0; i < coordinatesContainers.length; i++)
      {
         orbitLengths[i] = Orbits.getOrbit(coordinatesContainers[i].getBaseCoordinates().getOrbit()).length;
      }
      int longest = kgV(orbitLengths);
      Map<Position, Coordinates> controlMap = buildControlMap(coordinatesContainers, galaxyTicks);

      while (++currentTicks < longest)
      {
         configData.shift(1, controlMap);

         boolean compares = true;
         for (CoordinatesContainer coordinatesContainer : coordinatesContainers)
         {
            Position position = coordinatesContainer.getPosition();
            Coordinates shiftedCoordinates = controlMap.get(position);
            // A single mismatch rules out this tick; the &= still visits the remaining planets.
            compares &= coordinatesContainer.getCurrentCoordinates().equals(shiftedCoordinates);
         }
         if (compares)
         {
            break;
         }
      }
   }

   /**
    * Builds Coordinates for every planet in the systems of the reported planets. Each entry takes
    * the galaxy point at galaxyTicks, the system point from getSystemPoint, and the planet's own
    * base planet point and orbit. Each entry is a new Coordinates object rather than the one
    * stored in the base map. Planets are numbered from 1, and the scan of a system stops at the
    * first number missing from the base map. Several reported planets in one system write the same
    * keys again.
    */
   private Map<Position, Coordinates> buildControlMap(CoordinatesContainer[] coordinatesContainer, int galaxyTicks)
   {
      Map<Position, Coordinates> controlMap = new HashMap<>();
      for (CoordinatesContainer container : coordinatesContainer)
      {
         Position position = container.getPosition();
         Point galaxyPoint = Coordinates.getGalaxyPoint(position, galaxyTicks);
         Point systemPoint = Coordinates.getSystemPoint(position);

         Map<Position, Coordinates> zeroDayMap = configData.getCoordinates();
         int galaxy = position.getGalaxy();
         int system = position.getSystem();
         for (int planet = 1; planet <= Position.MAX_PLANETS; planet++)
         {
            Position key = new Position(galaxy, system, planet);
            Coordinates coordinates = zeroDayMap.get(key);
            if (coordinates == null)
            {
               break;
            }

            coordinates = new Coordinates(galaxyPoint, systemPoint, coordinates.getPlanet(), coordinates.getOrbit());
            coordinates.setPosition(key);
            controlMap.put(key, coordinates);
         }
      }
      return controlMap;
   }

   /**
    * Translates each base coordinate by the given counters through configData.translate and
    * compares the result with the reported coordinates. The loop stops at the first mismatch, and
    * an empty array yields true.
    */
   private boolean check(CoordinatesContainer[] coordinatesContainer, int galaxyTicks, int ticks)
   {
      boolean rv = true;

      for (int i = 0; rv && (i < coordinatesContainer.length); i++)
      {
         Coordinates calculated = configData.translate(coordinatesContainer[i].baseCoordinates, galaxyTicks, ticks,
               false);
         rv &= calculated.equals(coordinatesContainer[i].currentCoordinates);
      }
      return rv;
   }

   /**
    * Euclid's algorithm for the greatest common divisor. For a=4 and b=6 the remainders are 4, 2
    * and 0, leaving a=2. b must not be 0 because the first step computes a % b; kgV only calls
    * this method with non-zero values.
    */
   private int ggT(int a, int b)
   {
      int temp;

      do
      {
         temp = a % b;
         a = b;
         b = temp;
      }
      while (b != 0);

      return a;
   }

   /**
    * Least common multiple computed as a*b divided by ggT, returning 0 if either value is 0. For
    * example, 4 and 6 give 24/2 = 12.
    */
   private int kgV(int a, int b)
   {
      int rv = 0;
      if ((a != 0) && (b != 0))
      {
         rv = (a * b) / ggT(a, b);
      }
      return rv;
   }

   /**
    * Folds the pairwise kgV over the array. An empty array gives 0 and a single element is
    * returned unchanged. Once a 0 enters, the result stays 0, so rotate's loop test fails at once
    * and no tick is tried.
    */
   private int kgV(int[] orbits)
   {
      int rv = 0;
      if (orbits.length > 0)
      {
         rv = orbits[0];
         if (orbits.length > 1)
         {
            for (int i = 1; i < orbits.length; i++)
            {
               rv = kgV(rv, orbits[i]);
            }
         }
      }
      return rv;
   }
}
