/*
 * Holds one planet sample from a sync response: its position and three points g, s and p, which
 * Coordinator combines with the planet's base orbit into Coordinates.
 */
package norrezo.json;

import java.awt.Point;

import norrezo.components.Position;

/** Serverseitige Repräsentation einer Planet-Coordinate-Instanz bei einem Sync */
public class CoordinatesBean
{
   private Position coord;

   private Point g;

   private Point s;

   private Point p;

   public Position getCoord()
   {
      return coord;
   }

   /**
    * Accepts a value of any type and builds the Position from its toString. A null value clears
    * the field.
    */
   public void setCoord(Object param)
   {
      coord = null;
      if (param != null)
      {
         coord = new Position(param.toString());
      }
   }

   public Point getG()
   {
      return g;
   }

   public void setG(Point g)
   {
      this.g = g;
   }

   public Point getS()
   {
      return s;
   }

   public void setS(Point s)
   {
      this.s = s;
   }

   public Point getP()
   {
      return p;
   }

   public void setP(Point p)
   {
      this.p = p;
   }
}
