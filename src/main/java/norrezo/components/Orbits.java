/*
 * Maps an orbit number to a fixed table of integer java.awt.Point coordinates. getOrbit(int)
 * switches on the numbers 15 through 68 and hands the call to the nested holder class with the
 * same number, whose getOrbit returns its static array. Each table sits in its own nested class,
 * so the JVM builds a table's Point objects only when that holder is first initialised, on the
 * first call that reaches its getOrbit. Every caller gets the same array and the same mutable
 * Point objects, so a change made through one returned array shows in all later lookups of that
 * number. Any other number yields a new zero-length array.
 */
package norrezo.components;

import java.awt.Point;

/**
 * Holds orbit point tables in private nested holder classes. Each holder keeps its table
 * and returns it through getOrbit().
 */
public class Orbits {

    /**
     * Holder for orbit 15, the lowest number the switch accepts. Its walk runs with x rising along
     * the y = 20 row, then y rising down the x = 30 side, then x falling along the y = 35 row,
     * then y falling up the x = 11 side, and ends back beside the start.
     */
    private static class Orbit15 {
        /**
         * 47 entries spanning x 11 to 30 and y 20 to 35. Neighbouring entries differ by at most
         * one in each coordinate. The last entry (20,21) sits one step from index 0 (21,20), so
         * going from index 46 back to index 0 continues the loop without a jump.
         */
        private static Point[] orbit = new Point[]{new Point(21, 20), new Point(22, 20), new Point(23, 20), new Point(24, 20), new Point(25, 20), new Point(26, 21), new Point(27, 21), new Point(28, 22), new Point(29, 23), new Point(30, 24), new Point(30, 25), new Point(30, 26), new Point(30, 27), new Point(29, 28), new Point(29, 29), new Point(28, 30), new Point(27, 31), new Point(26, 32), new Point(25, 33), new Point(24, 33), new Point(23, 34), new Point(22, 34), new Point(21, 35), new Point(20, 35), new Point(19, 35), new Point(18, 35), new Point(17, 35), new Point(16, 35), new Point(15, 35), new Point(14, 34), new Point(13, 34), new Point(12, 33), new Point(11, 32), new Point(11, 31), new Point(11, 30), new Point(11, 29), new Point(11, 28), new Point(12, 27), new Point(12, 26), new Point(13, 25), new Point(14, 24), new Point(15, 23), new Point(16, 23), new Point(17, 22), new Point(18, 21), new Point(19, 21), new Point(20, 21)};;

        /**
         * Returns the stored array itself, not a copy, so index 0 is the same Point object (21,20)
         * for every caller. The first call here triggers class initialisation and builds the 47
         * points.
         */
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 16, a rounder loop than orbit 15: x spans 14 to 35 and y spans 15 to 36, so
     * width and height are both 21. Like orbit 15, the walk starts on its smallest-y row with x
     * rising and goes down the larger-x side next.
     */
    private static class Orbit16 {
        /**
         * 58 entries from (24,15) to (23,15), the last sitting directly to the smaller-x side of
         * the first. The walk holds x = 35 for y 24 to 27 and reaches the deepest row, y = 36, for
         * x 22 to 28.
         */
        private static Point[] orbit = new Point[]{new Point(24, 15), new Point(25, 15), new Point(26, 15), new Point(27, 15), new Point(28, 16), new Point(29, 16), new Point(30, 17), new Point(31, 17), new Point(32, 18), new Point(33, 19), new Point(33, 20), new Point(34, 21), new Point(34, 22), new Point(34, 23), new Point(35, 24), new Point(35, 25), new Point(35, 26), new Point(35, 27), new Point(34, 28), new Point(34, 29), new Point(34, 30), new Point(33, 31), new Point(33, 32), new Point(32, 33), new Point(31, 34), new Point(30, 35), new Point(29, 35), new Point(28, 36), new Point(27, 36), new Point(26, 36), new Point(25, 36), new Point(24, 36), new Point(23, 36), new Point(22, 36), new Point(21, 35), new Point(20, 35), new Point(19, 34), new Point(18, 33), new Point(17, 32), new Point(16, 31), new Point(16, 30), new Point(15, 29), new Point(15, 28), new Point(15, 27), new Point(14, 26), new Point(14, 25), new Point(14, 24), new Point(14, 23), new Point(15, 22), new Point(16, 21), new Point(16, 20), new Point(17, 19), new Point(18, 18), new Point(19, 17), new Point(20, 17), new Point(21, 16), new Point(22, 16), new Point(23, 15)};;

        /**
         * Hands out the shared array, so a caller that changes the y of entry 29, the point
         * (26,36) on the deepest row, changes it for every later getOrbit(16) lookup.
         */
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 17, a wider loop covering x 8 to 42 and y 7 to 43. That is 34 units across
     * and 36 deep, so it is slightly deeper than wide, and it starts on the y = 7 row with x
     * rising.
     */
    private static class Orbit17 {
        /**
         * 99 entries from (24,7) to (23,7). The flattest stretches are the eight entries at x = 42
         * (y 21 to 28) and the six at x = 8 (y 22 to 27). The deepest row, y = 43, runs for x 22
         * to 29.
         */
        private static Point[] orbit = new Point[]{new Point(24, 7), new Point(25, 7), new Point(26, 7), new Point(27, 7), new Point(28, 7), new Point(29, 8), new Point(30, 8), new Point(31, 8), new Point(32, 8), new Point(33, 9), new Point(34, 10), new Point(35, 10), new Point(36, 11), new Point(37, 12), new Point(38, 13), new Point(39, 14), new Point(39, 15), new Point(40, 16), new Point(40, 17), new Point(41, 18), new Point(41, 19), new Point(41, 20), new Point(42, 21), new Point(42, 22), new Point(42, 23), new Point(42, 24), new Point(42, 25), new Point(42, 26), new Point(42, 27), new Point(42, 28), new Point(41, 29), new Point(41, 30), new Point(41, 31), new Point(41, 32), new Point(40, 33), new Point(40, 34), new Point(39, 35), new Point(38, 36), new Point(38, 37), new Point(37, 38), new Point(36, 39), new Point(35, 40), new Point(34, 41), new Point(33, 41), new Point(32, 42), new Point(31, 42), new Point(30, 42), new Point(29, 43), new Point(28, 43), new Point(27, 43), new Point(26, 43), new Point(25, 43), new Point(24, 43), new Point(23, 43), new Point(22, 43), new Point(21, 42), new Point(20, 42), new Point(19, 42), new Point(18, 41), new Point(17, 41), new Point(16, 40), new Point(15, 40), new Point(14, 39), new Point(13, 38), new Point(13, 37), new Point(12, 36), new Point(11, 35), new Point(11, 34), new Point(10, 33), new Point(10, 32), new Point(9, 31), new Point(9, 30), new Point(9, 29), new Point(9, 28), new Point(8, 27), new Point(8, 26), new Point(8, 25), new Point(8, 24), new Point(8, 23), new Point(8, 22), new Point(9, 21), new Point(9, 20), new Point(9, 19), new Point(10, 18), new Point(10, 17), new Point(11, 16), new Point(11, 15), new Point(12, 14), new Point(13, 13), new Point(14, 12), new Point(15, 11), new Point(16, 10), new Point(17, 9), new Point(18, 9), new Point(19, 8), new Point(20, 8), new Point(21, 8), new Point(22, 8), new Point(23, 7)};;

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 18, the first table, in number order, whose smallest y is 1. It spans x 3
     * to 47 and y 1 to 48, close to the full 1 to 50 range used across all the tables.
     */
    private static class Orbit18 {
        /**
         * Starts at (22,1) with seven entries on y = 1 (x 22 to 28) and ends at (21,1). The two
         * long sides mirror each other: eleven entries at x = 47 for y 19 to 29 and eleven at x =
         * 3 for y 20 to 30.
         */
        private static Point[] orbit = new Point[]{new Point(22, 1), new Point(23, 1), new Point(24, 1), new Point(25, 1), new Point(26, 1), new Point(27, 1), new Point(28, 1), new Point(29, 2), new Point(30, 2), new Point(31, 2), new Point(32, 2), new Point(33, 3), new Point(34, 3), new Point(35, 4), new Point(36, 4), new Point(37, 5), new Point(38, 5), new Point(39, 6), new Point(40, 7), new Point(41, 8), new Point(42, 9), new Point(42, 10), new Point(43, 11), new Point(44, 12), new Point(44, 13), new Point(45, 14), new Point(45, 15), new Point(46, 16), new Point(46, 17), new Point(46, 18), new Point(47, 19), new Point(47, 20), new Point(47, 21), new Point(47, 22), new Point(47, 23), new Point(47, 24), new Point(47, 25), new Point(47, 26), new Point(47, 27), new Point(47, 28), new Point(47, 29), new Point(46, 30), new Point(46, 31), new Point(46, 32), new Point(46, 33), new Point(45, 34), new Point(45, 35), new Point(44, 36), new Point(44, 37), new Point(43, 38), new Point(43, 39), new Point(42, 40), new Point(41, 41), new Point(40, 42), new Point(39, 43), new Point(38, 43), new Point(37, 44), new Point(36, 45), new Point(35, 45), new Point(34, 46), new Point(33, 46), new Point(32, 47), new Point(31, 47), new Point(30, 47), new Point(29, 48), new Point(28, 48), new Point(27, 48), new Point(26, 48), new Point(25, 48), new Point(24, 48), new Point(23, 48), new Point(22, 48), new Point(21, 47), new Point(20, 47), new Point(19, 47), new Point(18, 47), new Point(17, 46), new Point(16, 46), new Point(15, 45), new Point(14, 45), new Point(13, 44), new Point(12, 44), new Point(11, 43), new Point(10, 42), new Point(9, 41), new Point(8, 40), new Point(7, 39), new Point(6, 38), new Point(6, 37), new Point(5, 36), new Point(5, 35), new Point(5, 34), new Point(4, 33), new Point(4, 32), new Point(4, 31), new Point(3, 30), new Point(3, 29), new Point(3, 28), new Point(3, 27), new Point(3, 26), new Point(3, 25), new Point(3, 24), new Point(3, 23), new Point(3, 22), new Point(3, 21), new Point(3, 20), new Point(4, 19), new Point(4, 18), new Point(4, 17), new Point(5, 16), new Point(5, 15), new Point(5, 14), new Point(6, 13), new Point(6, 12), new Point(7, 12), new Point(7, 11), new Point(8, 10), new Point(8, 9), new Point(9, 8), new Point(10, 7), new Point(11, 6), new Point(12, 6), new Point(13, 5), new Point(14, 4), new Point(15, 4), new Point(16, 3), new Point(17, 3), new Point(18, 2), new Point(19, 2), new Point(20, 2), new Point(21, 1)};;

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 19, a loop 46 units wide (x 2 to 48) and 40 deep (y 3 to 43), so unlike
     * orbit 18 it is flatter than it is deep.
     */
    private static class Orbit19 {
        /**
         * Begins at (23,3) and closes at (22,4), one step toward smaller x and larger y from the
         * start. x = 48 is held for eight entries (y 18 to 25) but x = 2 for only four (y 23 to
         * 26), so the smaller-x end turns more sharply.
         */
        private static Point[] orbit = new Point[]{new Point(23, 3), new Point(24, 3), new Point(25, 3), new Point(26, 3), new Point(27, 3), new Point(28, 3), new Point(29, 3), new Point(30, 3), new Point(31, 4), new Point(32, 4), new Point(33, 4), new Point(34, 4), new Point(35, 5), new Point(36, 5), new Point(37, 5), new Point(38, 6), new Point(39, 6), new Point(40, 7), new Point(41, 8), new Point(42, 9), new Point(43, 10), new Point(44, 11), new Point(45, 12), new Point(46, 13), new Point(46, 14), new Point(47, 15), new Point(47, 16), new Point(47, 17), new Point(48, 18), new Point(48, 19), new Point(48, 20), new Point(48, 21), new Point(48, 22), new Point(48, 23), new Point(48, 24), new Point(48, 25), new Point(47, 26), new Point(47, 27), new Point(47, 28), new Point(47, 29), new Point(46, 30), new Point(46, 31), new Point(45, 32), new Point(44, 33), new Point(44, 34), new Point(43, 35), new Point(42, 36), new Point(41, 37), new Point(40, 38), new Point(39, 38), new Point(39, 39), new Point(38, 39), new Point(37, 40), new Point(36, 40), new Point(35, 41), new Point(34, 41), new Point(33, 42), new Point(32, 42), new Point(31, 42), new Point(30, 43), new Point(29, 43), new Point(28, 43), new Point(27, 43), new Point(26, 43), new Point(25, 43), new Point(24, 43), new Point(23, 43), new Point(22, 43), new Point(21, 43), new Point(20, 43), new Point(19, 43), new Point(18, 43), new Point(17, 42), new Point(16, 42), new Point(15, 42), new Point(14, 42), new Point(13, 41), new Point(12, 41), new Point(11, 40), new Point(10, 39), new Point(9, 39), new Point(8, 38), new Point(7, 37), new Point(6, 36), new Point(5, 35), new Point(5, 34), new Point(4, 33), new Point(4, 32), new Point(4, 31), new Point(3, 30), new Point(3, 29), new Point(3, 28), new Point(3, 27), new Point(2, 26), new Point(2, 25), new Point(2, 24), new Point(2, 23), new Point(3, 22), new Point(3, 21), new Point(3, 20), new Point(3, 19), new Point(4, 18), new Point(4, 17), new Point(4, 16), new Point(5, 15), new Point(6, 14), new Point(6, 13), new Point(7, 12), new Point(8, 11), new Point(9, 10), new Point(10, 9), new Point(11, 8), new Point(12, 8), new Point(13, 7), new Point(14, 7), new Point(15, 6), new Point(16, 5), new Point(17, 5), new Point(18, 5), new Point(19, 4), new Point(20, 4), new Point(21, 4), new Point(22, 4)};;

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 20, shaped as a long band along a diagonal rather than a round loop. From
     * (17,4) to (39,26), every step adds one to both x and y, twenty-two steps in a row, before
     * the walk rounds the far end and comes back along the other edge.
     */
    private static class Orbit20 {
        /**
         * Starts at (11,2), near one end of the band. It reaches x = 42 at y 32 to 34 and y = 39
         * for x 34 to 37, then returns to x = 1 for y 11 to 15 and ends at (10,2). The range is x
         * 1 to 42 and y 2 to 39.
         */
        private static Point[] orbit = new Point[]{new Point(11, 2), new Point(12, 2), new Point(13, 2), new Point(14, 2), new Point(15, 3), new Point(16, 3), new Point(17, 4), new Point(18, 5), new Point(19, 6), new Point(20, 7), new Point(21, 8), new Point(22, 9), new Point(23, 10), new Point(24, 11), new Point(25, 12), new Point(26, 13), new Point(27, 14), new Point(28, 15), new Point(29, 16), new Point(30, 17), new Point(31, 18), new Point(32, 19), new Point(33, 20), new Point(34, 21), new Point(35, 22), new Point(36, 23), new Point(37, 24), new Point(38, 25), new Point(39, 26), new Point(40, 27), new Point(40, 28), new Point(41, 29), new Point(41, 30), new Point(41, 31), new Point(42, 32), new Point(42, 33), new Point(42, 34), new Point(41, 35), new Point(41, 36), new Point(40, 37), new Point(39, 38), new Point(38, 38), new Point(37, 39), new Point(36, 39), new Point(35, 39), new Point(34, 39), new Point(33, 38), new Point(32, 38), new Point(31, 37), new Point(30, 37), new Point(29, 36), new Point(28, 36), new Point(27, 35), new Point(26, 34), new Point(25, 34), new Point(24, 33), new Point(23, 33), new Point(22, 32), new Point(21, 31), new Point(20, 30), new Point(19, 30), new Point(18, 29), new Point(17, 29), new Point(16, 28), new Point(15, 27), new Point(14, 27), new Point(13, 26), new Point(12, 26), new Point(11, 25), new Point(10, 24), new Point(9, 24), new Point(8, 23), new Point(7, 22), new Point(6, 22), new Point(5, 21), new Point(4, 20), new Point(3, 19), new Point(2, 18), new Point(2, 17), new Point(2, 16), new Point(1, 15), new Point(1, 14), new Point(1, 13), new Point(1, 12), new Point(1, 11), new Point(2, 10), new Point(2, 9), new Point(2, 8), new Point(3, 7), new Point(4, 6), new Point(5, 5), new Point(6, 4), new Point(7, 3), new Point(8, 3), new Point(9, 3), new Point(10, 2)};;

        /**
         * Index steps here cover unequal distances: a diagonal step such as (17,4) to (18,5) spans
         * about 1.41 units, while a straight step such as (11,2) to (12,2) spans exactly 1.
         */
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 21, spanning x 10 to 49 and y 2 to 42. It starts on the y = 2 row with x
     * rising and runs down the x = 49 side before the deepest row.
     */
    private static class Orbit21 {
        /**
         * From (28,2) to (27,2), with six entries on y = 2 (x 28 to 33) at the start. x = 49 is
         * held for y 20 to 24 and x = 10 for y 19 to 22. The deepest row, y = 42, covers x 27 to
         * 33.
         */
        private static Point[] orbit = new Point[]{new Point(28, 2), new Point(29, 2), new Point(30, 2), new Point(31, 2), new Point(32, 2), new Point(33, 2), new Point(34, 3), new Point(35, 3), new Point(36, 3), new Point(37, 4), new Point(38, 4), new Point(39, 5), new Point(40, 5), new Point(41, 6), new Point(42, 7), new Point(43, 8), new Point(44, 9), new Point(45, 10), new Point(45, 11), new Point(46, 12), new Point(47, 13), new Point(47, 14), new Point(47, 15), new Point(48, 16), new Point(48, 17), new Point(48, 18), new Point(48, 19), new Point(49, 20), new Point(49, 21), new Point(49, 22), new Point(49, 23), new Point(49, 24), new Point(48, 25), new Point(48, 26), new Point(48, 27), new Point(48, 28), new Point(47, 29), new Point(47, 30), new Point(47, 31), new Point(46, 32), new Point(46, 33), new Point(45, 34), new Point(44, 35), new Point(43, 36), new Point(42, 37), new Point(41, 38), new Point(40, 39), new Point(39, 39), new Point(38, 40), new Point(37, 40), new Point(36, 41), new Point(35, 41), new Point(34, 41), new Point(33, 42), new Point(32, 42), new Point(31, 42), new Point(30, 42), new Point(29, 42), new Point(28, 42), new Point(27, 42), new Point(26, 41), new Point(25, 41), new Point(24, 41), new Point(23, 40), new Point(22, 40), new Point(21, 40), new Point(20, 39), new Point(19, 38), new Point(18, 38), new Point(17, 37), new Point(16, 36), new Point(15, 35), new Point(14, 34), new Point(14, 33), new Point(13, 32), new Point(13, 31), new Point(12, 30), new Point(12, 29), new Point(12, 28), new Point(11, 27), new Point(11, 26), new Point(11, 25), new Point(11, 24), new Point(11, 23), new Point(10, 22), new Point(10, 21), new Point(10, 20), new Point(10, 19), new Point(11, 18), new Point(11, 17), new Point(11, 16), new Point(12, 15), new Point(12, 14), new Point(12, 13), new Point(13, 12), new Point(14, 11), new Point(14, 10), new Point(15, 9), new Point(16, 8), new Point(17, 7), new Point(18, 6), new Point(19, 6), new Point(20, 5), new Point(21, 4), new Point(22, 4), new Point(23, 3), new Point(24, 3), new Point(25, 3), new Point(26, 2), new Point(27, 2)};;

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 22, spanning x 1 to 39 and y 2 to 42, so its wide side lies toward small x,
     * the reverse of orbit 21.
     */
    private static class Orbit22 {
        /**
         * From (18,2) to (17,2). x = 1 is held for eleven entries, y 18 to 28, the longest
         * straight run in the table. The deepest row, y = 42, covers x 16 to 24, and the largest
         * x, 39, covers y 20 to 25.
         */
        private static Point[] orbit = new Point[]{new Point(18, 2), new Point(19, 2), new Point(20, 2), new Point(21, 2), new Point(22, 3), new Point(23, 3), new Point(24, 3), new Point(25, 3), new Point(26, 4), new Point(27, 4), new Point(28, 5), new Point(29, 5), new Point(30, 6), new Point(31, 6), new Point(32, 7), new Point(33, 8), new Point(34, 9), new Point(35, 10), new Point(35, 11), new Point(36, 12), new Point(36, 13), new Point(37, 14), new Point(37, 15), new Point(38, 16), new Point(38, 17), new Point(38, 18), new Point(38, 19), new Point(39, 20), new Point(39, 21), new Point(39, 22), new Point(39, 23), new Point(39, 24), new Point(39, 25), new Point(38, 26), new Point(38, 27), new Point(38, 28), new Point(37, 29), new Point(37, 30), new Point(37, 31), new Point(36, 32), new Point(36, 33), new Point(35, 34), new Point(34, 35), new Point(33, 36), new Point(32, 37), new Point(31, 38), new Point(30, 39), new Point(29, 39), new Point(28, 40), new Point(27, 40), new Point(26, 41), new Point(25, 41), new Point(24, 42), new Point(23, 42), new Point(22, 42), new Point(21, 42), new Point(20, 42), new Point(19, 42), new Point(18, 42), new Point(17, 42), new Point(16, 42), new Point(15, 41), new Point(14, 41), new Point(13, 41), new Point(12, 40), new Point(11, 40), new Point(10, 39), new Point(9, 39), new Point(8, 38), new Point(7, 37), new Point(6, 36), new Point(5, 35), new Point(4, 34), new Point(4, 33), new Point(3, 32), new Point(3, 31), new Point(2, 30), new Point(2, 29), new Point(1, 28), new Point(1, 27), new Point(1, 26), new Point(1, 25), new Point(1, 24), new Point(1, 23), new Point(1, 22), new Point(1, 21), new Point(1, 20), new Point(1, 19), new Point(1, 18), new Point(2, 17), new Point(2, 16), new Point(2, 15), new Point(3, 14), new Point(3, 13), new Point(3, 12), new Point(4, 11), new Point(5, 10), new Point(5, 9), new Point(6, 8), new Point(7, 7), new Point(8, 6), new Point(9, 6), new Point(10, 5), new Point(11, 5), new Point(12, 4), new Point(13, 4), new Point(14, 3), new Point(15, 3), new Point(16, 3), new Point(17, 2)};;

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 23, spanning x 2 to 40 and y 7 to 47. It starts on the y = 7 row with six
     * entries, x 19 to 24.
     */
    private static class Orbit23 {
        /**
         * From (19,7) to (18,7). The side x = 2 runs ten entries (y 23 to 32) and the row y = 47
         * runs nine (x 17 to 25). The largest x, 40, holds y 25 to 29.
         */
        private static Point[] orbit = new Point[]{new Point(19, 7), new Point(20, 7), new Point(21, 7), new Point(22, 7), new Point(23, 7), new Point(24, 7), new Point(25, 8), new Point(26, 8), new Point(27, 8), new Point(28, 9), new Point(29, 9), new Point(30, 10), new Point(31, 10), new Point(32, 11), new Point(33, 12), new Point(34, 13), new Point(35, 14), new Point(36, 15), new Point(36, 16), new Point(37, 17), new Point(37, 18), new Point(38, 19), new Point(38, 20), new Point(39, 21), new Point(39, 22), new Point(39, 23), new Point(39, 24), new Point(40, 25), new Point(40, 26), new Point(40, 27), new Point(40, 28), new Point(40, 29), new Point(39, 30), new Point(39, 31), new Point(39, 32), new Point(39, 33), new Point(38, 34), new Point(38, 35), new Point(38, 36), new Point(37, 37), new Point(37, 38), new Point(36, 39), new Point(35, 40), new Point(34, 41), new Point(33, 42), new Point(32, 43), new Point(31, 44), new Point(30, 45), new Point(29, 45), new Point(28, 46), new Point(27, 46), new Point(26, 46), new Point(25, 47), new Point(24, 47), new Point(23, 47), new Point(22, 47), new Point(21, 47), new Point(20, 47), new Point(19, 47), new Point(18, 47), new Point(17, 47), new Point(16, 46), new Point(15, 46), new Point(14, 46), new Point(13, 45), new Point(12, 45), new Point(11, 44), new Point(10, 44), new Point(9, 43), new Point(8, 42), new Point(7, 41), new Point(6, 40), new Point(5, 39), new Point(5, 38), new Point(4, 37), new Point(4, 36), new Point(3, 35), new Point(3, 34), new Point(3, 33), new Point(2, 32), new Point(2, 31), new Point(2, 30), new Point(2, 29), new Point(2, 28), new Point(2, 27), new Point(2, 26), new Point(2, 25), new Point(2, 24), new Point(2, 23), new Point(3, 22), new Point(3, 21), new Point(3, 20), new Point(4, 19), new Point(4, 18), new Point(5, 17), new Point(5, 16), new Point(6, 15), new Point(7, 14), new Point(7, 13), new Point(8, 12), new Point(9, 11), new Point(10, 10), new Point(11, 10), new Point(12, 9), new Point(13, 9), new Point(14, 9), new Point(15, 8), new Point(16, 8), new Point(17, 8), new Point(18, 7)};;

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 24, written one Point per source line so its 110 entries can be counted by
     * line. In number order it is the first table to reach 50 in both x and y.
     */
    private static class Orbit24 {
        /**
         * From (29,10) to (28,10). x = 50 holds ten entries (y 26 to 35) and y = 50 holds eight (x
         * 28 to 35). The smallest x, 12, is held for y 27 to 33.
         */
        private static Point[] orbit = new Point[] {new Point(29,10),
            new Point(30,10),
            new Point(31,10),
            new Point(32,10),
            new Point(33,10),
            new Point(34,10),
            new Point(35,11),
            new Point(36,11),
            new Point(37,11),
            new Point(38,12),
            new Point(39,12),
            new Point(40,12),
            new Point(41,13),
            new Point(42,14),
            new Point(43,15),
            new Point(44,16),
            new Point(45,17),
            new Point(46,18),
            new Point(47,19),
            new Point(47,20),
            new Point(48,21),
            new Point(48,22),
            new Point(49,23),
            new Point(49,24),
            new Point(49,25),
            new Point(50,26),
            new Point(50,27),
            new Point(50,28),
            new Point(50,29),
            new Point(50,30),
            new Point(50,31),
            new Point(50,32),
            new Point(50,33),
            new Point(50,34),
            new Point(50,35),
            new Point(49,36),
            new Point(49,37),
            new Point(48,38),
            new Point(48,39),
            new Point(47,40),
            new Point(47,41),
            new Point(46,42),
            new Point(46,43),
            new Point(45,44),
            new Point(44,45),
            new Point(43,46),
            new Point(42,46),
            new Point(41,47),
            new Point(40,48),
            new Point(39,48),
            new Point(38,49),
            new Point(37,49),
            new Point(36,49),
            new Point(35,50),
            new Point(34,50),
            new Point(33,50),
            new Point(32,50),
            new Point(31,50),
            new Point(30,50),
            new Point(29,50),
            new Point(28,50),
            new Point(27,49),
            new Point(26,49),
            new Point(25,49),
            new Point(24,48),
            new Point(23,48),
            new Point(22,48),
            new Point(21,47),
            new Point(20,46),
            new Point(19,46),
            new Point(18,45),
            new Point(17,44),
            new Point(17,43),
            new Point(16,42),
            new Point(15,41),
            new Point(15,40),
            new Point(14,39),
            new Point(14,38),
            new Point(13,37),
            new Point(13,36),
            new Point(13,35),
            new Point(13,34),
            new Point(12,33),
            new Point(12,32),
            new Point(12,31),
            new Point(12,30),
            new Point(12,29),
            new Point(12,28),
            new Point(12,27),
            new Point(13,26),
            new Point(13,25),
            new Point(13,24),
            new Point(14,23),
            new Point(14,22),
            new Point(14,21),
            new Point(15,20),
            new Point(15,19),
            new Point(16,18),
            new Point(17,17),
            new Point(18,16),
            new Point(19,15),
            new Point(20,14),
            new Point(21,13),
            new Point(22,13),
            new Point(23,12),
            new Point(24,12),
            new Point(25,11),
            new Point(26,11),
            new Point(27,11),
            new Point(28,10)
        };
        /**
         * The returned array has length 110, so a position taken modulo 110 wraps 110 back to
         * entry 0, (29,10), which lies next to entry 109, (28,10).
         */
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 25, one Point per line with the opening brace alone on the declaration
     * line, which gives 129 entries. It spans x 1 to 46 and y 1 to 48.
     */
    private static class Orbit25 {
        /**
         * Starts at (19,1), with ten entries on the row y = 1 (x 19 to 28), and ends at (18,2). x
         * reaches 46 for y 21 to 25 and falls to 1 for y 21 to 27, and y reaches 48 for x 21 to
         * 27.
         */
        private static Point[] orbit = new Point[] {
            new Point(19,1),
            new Point(20,1),
            new Point(21,1),
            new Point(22,1),
            new Point(23,1),
            new Point(24,1),
            new Point(25,1),
            new Point(26,1),
            new Point(27,1),
            new Point(28,1),
            new Point(29,2),
            new Point(30,2),
            new Point(31,2),
            new Point(32,3),
            new Point(33,3),
            new Point(34,4),
            new Point(35,4),
            new Point(36,5),
            new Point(37,6),
            new Point(38,7),
            new Point(39,8),
            new Point(40,9),
            new Point(41,10),
            new Point(41,11),
            new Point(42,12),
            new Point(43,13),
            new Point(43,14),
            new Point(44,15),
            new Point(44,16),
            new Point(44,17),
            new Point(45,18),
            new Point(45,19),
            new Point(45,20),
            new Point(46,21),
            new Point(46,22),
            new Point(46,23),
            new Point(46,24),
            new Point(46,25),
            new Point(45,26),
            new Point(45,27),
            new Point(45,28),
            new Point(45,29),
            new Point(45,30),
            new Point(44,31),
            new Point(44,32),
            new Point(44,33),
            new Point(43,34),
            new Point(43,35),
            new Point(42,36),
            new Point(42,37),
            new Point(41,38),
            new Point(40,39),
            new Point(40,40),
            new Point(39,41),
            new Point(38,42),
            new Point(37,43),
            new Point(36,44),
            new Point(35,44),
            new Point(34,45),
            new Point(33,45),
            new Point(32,46),
            new Point(31,46),
            new Point(30,47),
            new Point(29,47),
            new Point(28,47),
            new Point(27,48),
            new Point(26,48),
            new Point(25,48),
            new Point(24,48),
            new Point(23,48),
            new Point(22,48),
            new Point(21,48),
            new Point(20,47),
            new Point(19,47),
            new Point(18,47),
            new Point(17,47),
            new Point(16,46),
            new Point(15,46),
            new Point(14,46),
            new Point(13,45),
            new Point(12,44),
            new Point(11,44),
            new Point(10,43),
            new Point(9,42),
            new Point(8,41),
            new Point(7,40),
            new Point(6,39),
            new Point(6,38),
            new Point(5,37),
            new Point(5,36),
            new Point(4,35),
            new Point(3,34),
            new Point(3,33),
            new Point(2,32),
            new Point(2,31),
            new Point(2,30),
            new Point(2,29),
            new Point(2,28),
            new Point(1,27),
            new Point(1,26),
            new Point(1,25),
            new Point(1,24),
            new Point(1,23),
            new Point(1,22),
            new Point(1,21),
            new Point(2,20),
            new Point(2,19),
            new Point(2,18),
            new Point(3,17),
            new Point(3,16),
            new Point(3,15),
            new Point(4,14),
            new Point(4,13),
            new Point(5,12),
            new Point(5,11),
            new Point(6,10),
            new Point(7,9),
            new Point(7,8),
            new Point(8,7),
            new Point(9,6),
            new Point(10,5),
            new Point(11,5),
            new Point(12,4),
            new Point(13,4),
            new Point(14,3),
            new Point(15,3),
            new Point(16,2),
            new Point(17,2),
            new Point(18,2)
        };
        /**
         * Returns the shared 129-entry array; index 128 holds (18,2), one step from index 0,
         * (19,1).
         */
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 26, 128 entries one per line, ranging over x 5 to 50 and y 4 to 50. It
     * starts with ten entries on the y = 4 row.
     */
    private static class Orbit26 {
        /**
         * From (24,4) to (23,4). The side x = 50 is the longest straight run, eleven entries for y
         * 22 to 32, and y = 50 also holds eleven, for x 24 to 34. The smallest x, 5, holds only
         * three entries (y 26 to 28), flanked by runs at x = 6.
         */
        private static Point[] orbit = new Point[] {
            new Point(24,4),
            new Point(25,4),
            new Point(26,4),
            new Point(27,4),
            new Point(28,4),
            new Point(29,4),
            new Point(30,4),
            new Point(31,4),
            new Point(32,4),
            new Point(33,4),
            new Point(34,5),
            new Point(35,5),
            new Point(36,5),
            new Point(37,5),
            new Point(38,6),
            new Point(39,6),
            new Point(40,7),
            new Point(41,8),
            new Point(42,9),
            new Point(43,10),
            new Point(44,11),
            new Point(45,12),
            new Point(46,13),
            new Point(47,14),
            new Point(47,15),
            new Point(48,16),
            new Point(48,17),
            new Point(49,18),
            new Point(49,19),
            new Point(49,20),
            new Point(49,21),
            new Point(50,22),
            new Point(50,23),
            new Point(50,24),
            new Point(50,25),
            new Point(50,26),
            new Point(50,27),
            new Point(50,28),
            new Point(50,29),
            new Point(50,30),
            new Point(50,31),
            new Point(50,32),
            new Point(49,33),
            new Point(49,34),
            new Point(49,35),
            new Point(48,36),
            new Point(48,37),
            new Point(48,38),
            new Point(47,39),
            new Point(47,40),
            new Point(46,41),
            new Point(45,42),
            new Point(44,43),
            new Point(43,44),
            new Point(42,45),
            new Point(41,46),
            new Point(40,47),
            new Point(39,48),
            new Point(38,48),
            new Point(37,48),
            new Point(36,49),
            new Point(35,49),
            new Point(34,50),
            new Point(33,50),
            new Point(32,50),
            new Point(31,50),
            new Point(30,50),
            new Point(29,50),
            new Point(28,50),
            new Point(27,50),
            new Point(26,50),
            new Point(25,50),
            new Point(24,50),
            new Point(23,49),
            new Point(22,49),
            new Point(21,49),
            new Point(20,49),
            new Point(19,48),
            new Point(18,48),
            new Point(17,48),
            new Point(16,47),
            new Point(15,46),
            new Point(14,45),
            new Point(13,44),
            new Point(12,43),
            new Point(11,42),
            new Point(10,41),
            new Point(9,40),
            new Point(9,39),
            new Point(8,38),
            new Point(8,37),
            new Point(7,36),
            new Point(7,35),
            new Point(6,34),
            new Point(6,33),
            new Point(6,32),
            new Point(6,31),
            new Point(6,30),
            new Point(6,29),
            new Point(5,28),
            new Point(5,27),
            new Point(5,26),
            new Point(6,25),
            new Point(6,24),
            new Point(6,23),
            new Point(6,22),
            new Point(6,21),
            new Point(7,20),
            new Point(7,19),
            new Point(7,18),
            new Point(8,17),
            new Point(8,16),
            new Point(9,15),
            new Point(9,14),
            new Point(10,13),
            new Point(11,12),
            new Point(12,11),
            new Point(13,10),
            new Point(14,9),
            new Point(15,8),
            new Point(16,7),
            new Point(17,7),
            new Point(18,6),
            new Point(19,6),
            new Point(20,5),
            new Point(21,5),
            new Point(22,4),
            new Point(23,4)
        };
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 27, 98 entries, one per line after the first, which shares the declaration
     * line. It spans x 5 to 39 and y 3 to 39, a square extent of 34 by 36.
     */
    private static class Orbit27 {
        /**
         * From (21,3) to (20,3). x = 39 holds eleven entries (y 16 to 26) while the opposite side,
         * x = 5, holds five (y 19 to 23). The deepest row, y = 39, covers x 20 to 25.
         */
        private static Point[] orbit = new Point[] {new Point(21,3),
            new Point(22,3),
            new Point(23,3),
            new Point(24,3),
            new Point(25,3),
            new Point(26,3),
            new Point(27,4),
            new Point(28,4),
            new Point(29,4),
            new Point(30,5),
            new Point(31,5),
            new Point(32,6),
            new Point(33,7),
            new Point(34,8),
            new Point(35,9),
            new Point(36,10),
            new Point(37,11),
            new Point(37,12),
            new Point(38,13),
            new Point(38,14),
            new Point(38,15),
            new Point(39,16),
            new Point(39,17),
            new Point(39,18),
            new Point(39,19),
            new Point(39,20),
            new Point(39,21),
            new Point(39,22),
            new Point(39,23),
            new Point(39,24),
            new Point(39,25),
            new Point(39,26),
            new Point(38,27),
            new Point(38,28),
            new Point(37,29),
            new Point(37,30),
            new Point(36,31),
            new Point(36,32),
            new Point(35,33),
            new Point(34,34),
            new Point(33,35),
            new Point(32,36),
            new Point(31,36),
            new Point(30,37),
            new Point(29,37),
            new Point(28,38),
            new Point(27,38),
            new Point(26,38),
            new Point(25,39),
            new Point(24,39),
            new Point(23,39),
            new Point(22,39),
            new Point(21,39),
            new Point(20,39),
            new Point(19,38),
            new Point(18,38),
            new Point(17,38),
            new Point(16,37),
            new Point(15,37),
            new Point(14,36),
            new Point(13,36),
            new Point(12,35),
            new Point(11,34),
            new Point(10,33),
            new Point(9,32),
            new Point(8,31),
            new Point(8,30),
            new Point(7,29),
            new Point(7,28),
            new Point(6,27),
            new Point(6,26),
            new Point(6,25),
            new Point(6,24),
            new Point(5,23),
            new Point(5,22),
            new Point(5,21),
            new Point(5,20),
            new Point(5,19),
            new Point(6,18),
            new Point(6,17),
            new Point(6,16),
            new Point(7,15),
            new Point(7,14),
            new Point(7,13),
            new Point(8,12),
            new Point(8,11),
            new Point(9,10),
            new Point(10,9),
            new Point(11,8),
            new Point(12,7),
            new Point(13,6),
            new Point(14,5),
            new Point(15,5),
            new Point(16,4),
            new Point(17,4),
            new Point(18,4),
            new Point(19,3),
            new Point(20,3)
        };
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 28, 99 entries one per line after the first, spanning x 13 to 47 and y 3 to
     * 39.
     */
    private static class Orbit28 {
        /**
         * From (28,3) to (27,3), with seven entries on y = 3 (x 28 to 34). x = 47 covers ten
         * entries (y 17 to 26) and x = 13 covers five (y 19 to 23). The deepest row, y = 39, runs
         * x 27 to 33.
         */
        private static Point[] orbit = new Point[] {new Point(28,3),
            new Point(29,3),
            new Point(30,3),
            new Point(31,3),
            new Point(32,3),
            new Point(33,3),
            new Point(34,3),
            new Point(35,4),
            new Point(36,4),
            new Point(37,4),
            new Point(38,5),
            new Point(39,5),
            new Point(40,6),
            new Point(41,7),
            new Point(42,8),
            new Point(43,9),
            new Point(44,10),
            new Point(44,11),
            new Point(45,12),
            new Point(45,13),
            new Point(46,14),
            new Point(46,15),
            new Point(46,16),
            new Point(47,17),
            new Point(47,18),
            new Point(47,19),
            new Point(47,20),
            new Point(47,21),
            new Point(47,22),
            new Point(47,23),
            new Point(47,24),
            new Point(47,25),
            new Point(47,26),
            new Point(46,27),
            new Point(46,28),
            new Point(45,29),
            new Point(45,30),
            new Point(44,31),
            new Point(43,32),
            new Point(43,33),
            new Point(42,34),
            new Point(41,35),
            new Point(40,36),
            new Point(39,36),
            new Point(38,37),
            new Point(37,37),
            new Point(36,38),
            new Point(35,38),
            new Point(34,38),
            new Point(33,39),
            new Point(32,39),
            new Point(31,39),
            new Point(30,39),
            new Point(29,39),
            new Point(28,39),
            new Point(27,39),
            new Point(26,38),
            new Point(25,38),
            new Point(24,38),
            new Point(23,37),
            new Point(22,37),
            new Point(21,36),
            new Point(20,35),
            new Point(19,34),
            new Point(18,33),
            new Point(17,32),
            new Point(16,31),
            new Point(16,30),
            new Point(15,29),
            new Point(15,28),
            new Point(14,27),
            new Point(14,26),
            new Point(14,25),
            new Point(14,24),
            new Point(13,23),
            new Point(13,22),
            new Point(13,21),
            new Point(13,20),
            new Point(13,19),
            new Point(14,18),
            new Point(14,17),
            new Point(14,16),
            new Point(14,15),
            new Point(15,14),
            new Point(15,13),
            new Point(16,12),
            new Point(16,11),
            new Point(17,10),
            new Point(18,9),
            new Point(19,8),
            new Point(19,7),
            new Point(20,6),
            new Point(21,6),
            new Point(22,5),
            new Point(23,4),
            new Point(24,4),
            new Point(25,4),
            new Point(26,4),
            new Point(27,3)
        };
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 29, 100 entries spanning x 2 to 36 and y 12 to 47.
     */
    private static class Orbit29 {
        /**
         * From (15,12) to (14,12), with ten entries on y = 12 (x 15 to 24). x = 36 spans y 25 to
         * 34 and x = 2 only y 28 to 31. y = 47 spans x 15 to 24, the same x range as the starting
         * row.
         */
        private static Point[] orbit = new Point[] {new Point(15,12),
            new Point(16,12),
            new Point(17,12),
            new Point(18,12),
            new Point(19,12),
            new Point(20,12),
            new Point(21,12),
            new Point(22,12),
            new Point(23,12),
            new Point(24,12),
            new Point(25,13),
            new Point(26,13),
            new Point(27,13),
            new Point(28,14),
            new Point(29,14),
            new Point(30,15),
            new Point(31,16),
            new Point(32,17),
            new Point(33,18),
            new Point(33,19),
            new Point(34,20),
            new Point(34,21),
            new Point(35,22),
            new Point(35,23),
            new Point(35,24),
            new Point(36,25),
            new Point(36,26),
            new Point(36,27),
            new Point(36,28),
            new Point(36,29),
            new Point(36,30),
            new Point(36,31),
            new Point(36,32),
            new Point(36,33),
            new Point(36,34),
            new Point(35,35),
            new Point(35,36),
            new Point(35,37),
            new Point(34,38),
            new Point(34,39),
            new Point(33,40),
            new Point(32,41),
            new Point(31,42),
            new Point(30,43),
            new Point(30,44),
            new Point(29,45),
            new Point(28,45),
            new Point(27,46),
            new Point(26,46),
            new Point(25,46),
            new Point(24,47),
            new Point(23,47),
            new Point(22,47),
            new Point(21,47),
            new Point(20,47),
            new Point(19,47),
            new Point(18,47),
            new Point(17,47),
            new Point(16,47),
            new Point(15,47),
            new Point(14,46),
            new Point(13,46),
            new Point(12,46),
            new Point(11,45),
            new Point(10,44),
            new Point(9,44),
            new Point(8,43),
            new Point(7,42),
            new Point(6,41),
            new Point(5,40),
            new Point(5,39),
            new Point(4,38),
            new Point(4,37),
            new Point(4,36),
            new Point(3,35),
            new Point(3,34),
            new Point(3,33),
            new Point(3,32),
            new Point(2,31),
            new Point(2,30),
            new Point(2,29),
            new Point(2,28),
            new Point(3,27),
            new Point(3,26),
            new Point(3,25),
            new Point(3,24),
            new Point(4,23),
            new Point(4,22),
            new Point(5,21),
            new Point(5,20),
            new Point(6,19),
            new Point(6,18),
            new Point(7,17),
            new Point(8,16),
            new Point(9,15),
            new Point(10,14),
            new Point(11,14),
            new Point(12,13),
            new Point(13,13),
            new Point(14,12)
        };
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 30, 99 entries one per line, spanning x 13 to 48 and y 12 to 49. A few
     * steps move in one coordinate right after moving in the other, such as (43,18) to (43,19) to
     * (44,19).
     */
    private static class Orbit30 {
        /**
         * From (29,12) to (28,13). The extremes are brief: x = 48 occurs only at y 29 to 31, and y
         * = 49 only at x 29 to 31, while the smallest x, 13, spans y 28 to 31.
         */
        private static Point[] orbit = new Point[] {
            new Point(29,12),
            new Point(30,12),
            new Point(31,12),
            new Point(32,12),
            new Point(33,13),
            new Point(34,13),
            new Point(35,13),
            new Point(36,13),
            new Point(37,14),
            new Point(38,14),
            new Point(39,15),
            new Point(40,15),
            new Point(41,16),
            new Point(42,17),
            new Point(43,18),
            new Point(43,19),
            new Point(44,19),
            new Point(44,20),
            new Point(45,21),
            new Point(45,22),
            new Point(46,23),
            new Point(46,24),
            new Point(47,25),
            new Point(47,26),
            new Point(47,27),
            new Point(47,28),
            new Point(48,29),
            new Point(48,30),
            new Point(48,31),
            new Point(47,32),
            new Point(47,33),
            new Point(47,34),
            new Point(47,35),
            new Point(46,36),
            new Point(46,37),
            new Point(46,38),
            new Point(45,39),
            new Point(45,40),
            new Point(44,41),
            new Point(43,42),
            new Point(42,43),
            new Point(41,44),
            new Point(40,45),
            new Point(39,46),
            new Point(38,46),
            new Point(37,47),
            new Point(36,47),
            new Point(35,47),
            new Point(34,48),
            new Point(33,48),
            new Point(32,48),
            new Point(31,49),
            new Point(30,49),
            new Point(29,49),
            new Point(28,48),
            new Point(27,48),
            new Point(26,48),
            new Point(25,47),
            new Point(24,47),
            new Point(23,46),
            new Point(22,46),
            new Point(21,45),
            new Point(20,44),
            new Point(19,43),
            new Point(18,42),
            new Point(17,41),
            new Point(16,40),
            new Point(16,39),
            new Point(15,38),
            new Point(15,37),
            new Point(15,36),
            new Point(14,35),
            new Point(14,34),
            new Point(14,33),
            new Point(14,32),
            new Point(13,31),
            new Point(13,30),
            new Point(13,29),
            new Point(13,28),
            new Point(14,27),
            new Point(14,26),
            new Point(14,25),
            new Point(15,24),
            new Point(15,23),
            new Point(15,22),
            new Point(16,21),
            new Point(17,20),
            new Point(17,19),
            new Point(18,18),
            new Point(19,17),
            new Point(20,16),
            new Point(21,15),
            new Point(22,15),
            new Point(23,14),
            new Point(24,14),
            new Point(25,13),
            new Point(26,13),
            new Point(27,13),
            new Point(28,13)
        };
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 31, a band slanted against orbit 20. After a rounded end at x = 50, the
     * walk runs with x falling and y rising to the row y = 39, then climbs back with x rising and
     * y falling to (36,2).
     */
    private static class Orbit31 {
        /**
         * 97 entries one per line, from (37,1) to (36,2), covering x 12 to 50 and y 1 to 39. x =
         * 50 holds y 8 to 14, y = 39 holds x 15 to 21, and x = 12 holds y 31 to 36.
         */
        private static Point[] orbit = new Point[] {
            new Point(37,1),
            new Point(38,1),
            new Point(39,1),
            new Point(40,1),
            new Point(41,1),
            new Point(42,1),
            new Point(43,1),
            new Point(44,2),
            new Point(45,2),
            new Point(46,3),
            new Point(47,3),
            new Point(48,4),
            new Point(48,5),
            new Point(49,6),
            new Point(49,7),
            new Point(50,8),
            new Point(50,9),
            new Point(50,10),
            new Point(50,11),
            new Point(50,12),
            new Point(50,13),
            new Point(50,14),
            new Point(49,15),
            new Point(49,16),
            new Point(48,17),
            new Point(48,18),
            new Point(47,19),
            new Point(46,20),
            new Point(45,21),
            new Point(44,21),
            new Point(43,22),
            new Point(42,23),
            new Point(41,24),
            new Point(40,25),
            new Point(39,25),
            new Point(38,26),
            new Point(37,27),
            new Point(36,28),
            new Point(35,29),
            new Point(34,29),
            new Point(33,30),
            new Point(32,31),
            new Point(31,32),
            new Point(30,32),
            new Point(29,33),
            new Point(28,34),
            new Point(27,35),
            new Point(26,35),
            new Point(25,36),
            new Point(24,37),
            new Point(23,38),
            new Point(22,38),
            new Point(21,39),
            new Point(20,39),
            new Point(19,39),
            new Point(18,39),
            new Point(17,39),
            new Point(16,39),
            new Point(15,39),
            new Point(14,38),
            new Point(13,37),
            new Point(12,36),
            new Point(12,35),
            new Point(12,34),
            new Point(12,33),
            new Point(12,32),
            new Point(12,31),
            new Point(13,30),
            new Point(13,29),
            new Point(14,28),
            new Point(14,27),
            new Point(15,26),
            new Point(16,25),
            new Point(17,24),
            new Point(17,23),
            new Point(18,22),
            new Point(19,21),
            new Point(20,20),
            new Point(21,19),
            new Point(21,18),
            new Point(22,17),
            new Point(23,16),
            new Point(24,15),
            new Point(25,14),
            new Point(25,13),
            new Point(26,12),
            new Point(27,11),
            new Point(28,10),
            new Point(29,9),
            new Point(29,8),
            new Point(30,7),
            new Point(31,6),
            new Point(32,5),
            new Point(33,4),
            new Point(34,3),
            new Point(35,2),
            new Point(36,2)
        };
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 32, written three Points per source line. It forms a band slanting from
     * small x and y toward large x and y, and its first entry is not on the smallest-y row.
     */
    private static class Orbit32 {
        /**
         * 97 entries from (14,13) to (13,14). y falls to 11 only at x 17 to 19, a few entries
         * after the start. The walk then runs out to x = 50 (y 35 to 44) and y = 50 (x 39 to 44),
         * and comes back along the other edge to x = 12 (y 16 to 18).
         */
        private static Point[] orbit = { new Point(14, 13), new Point(15, 12),
                new Point(16, 12), new Point(17, 11), new Point(18, 11),
                new Point(19, 11), new Point(20, 12), new Point(21, 12),
                new Point(22, 13), new Point(23, 13), new Point(24, 14),
                new Point(25, 15), new Point(26, 15), new Point(27, 16),
                new Point(28, 17), new Point(29, 18), new Point(30, 18),
                new Point(31, 19), new Point(32, 20), new Point(33, 21),
                new Point(34, 21), new Point(35, 22), new Point(36, 23),
                new Point(37, 24), new Point(38, 24), new Point(39, 25),
                new Point(40, 26), new Point(41, 27), new Point(42, 27),
                new Point(43, 28), new Point(44, 29), new Point(45, 30),
                new Point(46, 30), new Point(47, 31), new Point(48, 32),
                new Point(49, 33), new Point(49, 34), new Point(50, 35),
                new Point(50, 36), new Point(50, 37), new Point(50, 38),
                new Point(50, 39), new Point(50, 40), new Point(50, 41),
                new Point(50, 42), new Point(50, 43), new Point(50, 44),
                new Point(49, 45), new Point(49, 46), new Point(48, 47),
                new Point(47, 48), new Point(46, 49), new Point(45, 49),
                new Point(44, 50), new Point(43, 50), new Point(42, 50),
                new Point(41, 50), new Point(40, 50), new Point(39, 50),
                new Point(38, 49), new Point(37, 49), new Point(36, 49),
                new Point(35, 48), new Point(34, 47), new Point(33, 46),
                new Point(32, 45), new Point(31, 44), new Point(30, 43),
                new Point(29, 42), new Point(29, 41), new Point(28, 40),
                new Point(27, 39), new Point(26, 38), new Point(25, 37),
                new Point(24, 36), new Point(24, 35), new Point(23, 34),
                new Point(22, 33), new Point(21, 32), new Point(20, 31),
                new Point(20, 30), new Point(19, 29), new Point(18, 28),
                new Point(17, 27), new Point(16, 26), new Point(16, 25),
                new Point(15, 24), new Point(14, 23), new Point(14, 22),
                new Point(13, 21), new Point(13, 20), new Point(13, 19),
                new Point(12, 18), new Point(12, 17), new Point(12, 16),
                new Point(13, 15), new Point(13, 14) };

        /**
         * Returns the shared array whose index 0, (14,13), lies two rows below the smallest y of
         * 11, so code that expects index 0 on the smallest-y row does not hold for this table.
         */
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 33, another slanted band. It runs from a rounded end near x = 39 to the
     * region around x = 1 and y = 50 and back, covering x 1 to 39 and y 11 to 50.
     */
    private static class Orbit33 {
        /**
         * 98 entries, two on the first source line and three on each later one, from (31,11) to
         * (30,12). x reaches 39 for y 15 to 19, y reaches 50 for x 8 to 14, and x falls to 1 for y
         * 37 to 43.
         */
        private static Point[] orbit = { new Point(31, 11), new Point(32, 11),
                new Point(33, 11), new Point(34, 11), new Point(35, 11),
                new Point(36, 12), new Point(37, 12), new Point(38, 13),
                new Point(38, 14), new Point(39, 15), new Point(39, 16),
                new Point(39, 17), new Point(39, 18), new Point(39, 19),
                new Point(38, 20), new Point(38, 21), new Point(37, 22),
                new Point(37, 23), new Point(36, 24), new Point(35, 25),
                new Point(34, 26), new Point(33, 27), new Point(33, 28),
                new Point(32, 29), new Point(31, 30), new Point(30, 31),
                new Point(30, 32), new Point(29, 33), new Point(28, 34),
                new Point(27, 35), new Point(27, 36), new Point(26, 37),
                new Point(25, 38), new Point(25, 39), new Point(24, 40),
                new Point(23, 41), new Point(22, 42), new Point(21, 43),
                new Point(20, 44), new Point(20, 45), new Point(19, 46),
                new Point(18, 47), new Point(17, 48), new Point(16, 49),
                new Point(15, 49), new Point(14, 50), new Point(13, 50),
                new Point(12, 50), new Point(11, 50), new Point(10, 50),
                new Point(9, 50), new Point(8, 50), new Point(7, 49),
                new Point(6, 49), new Point(5, 48), new Point(4, 48),
                new Point(4, 47), new Point(3, 46), new Point(2, 45),
                new Point(2, 44), new Point(1, 43), new Point(1, 42),
                new Point(1, 41), new Point(1, 40), new Point(1, 39),
                new Point(1, 38), new Point(1, 37), new Point(2, 36),
                new Point(2, 35), new Point(3, 34), new Point(3, 33),
                new Point(4, 32), new Point(5, 31), new Point(6, 30),
                new Point(7, 29), new Point(8, 28), new Point(9, 28),
                new Point(10, 27), new Point(11, 26), new Point(12, 25),
                new Point(13, 24), new Point(14, 24), new Point(15, 23),
                new Point(16, 22), new Point(17, 21), new Point(18, 20),
                new Point(19, 20), new Point(20, 19), new Point(21, 18),
                new Point(22, 17), new Point(23, 17), new Point(24, 16),
                new Point(25, 15), new Point(26, 14), new Point(27, 13),
                new Point(28, 13), new Point(29, 12), new Point(30, 12) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 34, the smallest loop, fitting in x 17 to 28 and y 17 to 28, a box 11 units
     * on each side.
     */
    private static class Orbit34 {
        /**
         * 29 entries from (21,17) to (20,18). At this size the corner steps make up a large share
         * of the walk, for example (24,17) to (25,18) to (26,19) to (27,20), three diagonal steps
         * in a row.
         */
        private static Point[] orbit = { new Point(21, 17), new Point(22, 17),
                new Point(23, 17), new Point(24, 17), new Point(25, 18),
                new Point(26, 19), new Point(27, 20), new Point(27, 21),
                new Point(28, 22), new Point(28, 23), new Point(28, 24),
                new Point(27, 25), new Point(27, 26), new Point(26, 27),
                new Point(25, 27), new Point(24, 27), new Point(23, 28),
                new Point(22, 28), new Point(21, 27), new Point(20, 27),
                new Point(19, 26), new Point(18, 25), new Point(18, 24),
                new Point(17, 23), new Point(17, 22), new Point(17, 21),
                new Point(18, 20), new Point(19, 19), new Point(20, 18) };

        /**
         * With only 29 entries, a position taken modulo the length wraps after 29 steps, against
         * 121 or more for the largest tables.
         */
        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 35, a small loop in x 23 to 33 and y 17 to 28, with 29 entries like orbit
     * 34 but shifted toward larger x.
     */
    private static class Orbit35 {
        /**
         * From (26,17) to (25,18). The largest y, 28, occurs only once, at (28,28), between
         * (29,27) and (27,27), so the loop narrows to a single point there.
         */
        private static Point[] orbit = { new Point(26, 17), new Point(27, 17),
                new Point(28, 17), new Point(29, 17), new Point(30, 17),
                new Point(31, 18), new Point(32, 19), new Point(33, 20),
                new Point(33, 21), new Point(33, 22), new Point(33, 23),
                new Point(33, 24), new Point(32, 25), new Point(31, 26),
                new Point(30, 27), new Point(29, 27), new Point(28, 28),
                new Point(27, 27), new Point(26, 27), new Point(25, 27),
                new Point(24, 26), new Point(24, 25), new Point(24, 24),
                new Point(23, 23), new Point(23, 22), new Point(23, 21),
                new Point(24, 20), new Point(24, 19), new Point(25, 18) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 36, 28 entries in the square x 23 to 33, y 23 to 33.
     */
    private static class Orbit36 {
        /**
         * From (26,23) to (25,24). The row y = 23 holds five entries (x 26 to 30) and y = 33 holds
         * four (x 26 to 29). x = 23 holds five (y 26 to 30) and x = 33 three (y 27 to 29).
         */
        private static Point[] orbit = { new Point(26, 23), new Point(27, 23),
                new Point(28, 23), new Point(29, 23), new Point(30, 23),
                new Point(31, 24), new Point(32, 25), new Point(32, 26),
                new Point(33, 27), new Point(33, 28), new Point(33, 29),
                new Point(32, 30), new Point(32, 31), new Point(31, 32),
                new Point(30, 32), new Point(29, 33), new Point(28, 33),
                new Point(27, 33), new Point(26, 33), new Point(25, 32),
                new Point(24, 31), new Point(23, 30), new Point(23, 29),
                new Point(23, 28), new Point(23, 27), new Point(23, 26),
                new Point(24, 25), new Point(25, 24) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 37, 30 entries with x 17 to 28 and y 23 to 34.
     */
    private static class Orbit37 {
        /**
         * From (21,23) to (20,24). y = 34 occurs only at (22,34), between (23,33) and (21,33), and
         * x = 28 only at y 27 and 28, so the loop is pointed at its large-y end.
         */
        private static Point[] orbit = { new Point(21, 23), new Point(22, 23),
                new Point(23, 23), new Point(24, 23), new Point(25, 24),
                new Point(26, 24), new Point(27, 25), new Point(27, 26),
                new Point(28, 27), new Point(28, 28), new Point(27, 29),
                new Point(27, 30), new Point(26, 31), new Point(26, 32),
                new Point(25, 33), new Point(24, 33), new Point(23, 33),
                new Point(22, 34), new Point(21, 33), new Point(20, 33),
                new Point(19, 32), new Point(18, 31), new Point(18, 30),
                new Point(17, 29), new Point(17, 28), new Point(17, 27),
                new Point(18, 26), new Point(18, 25), new Point(19, 24),
                new Point(20, 24) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 38, 41 entries in x 14 to 28 and y 14 to 29.
     */
    private static class Orbit38 {
        /**
         * From (19,14) to (18,15). The sides x = 14 and x = 28 each hold five entries over the
         * same y range, 19 to 23. The row y = 14 holds five (x 19 to 23) and y = 29 only three (x
         * 20 to 22).
         */
        private static Point[] orbit = { new Point(19, 14), new Point(20, 14),
                new Point(21, 14), new Point(22, 14), new Point(23, 14),
                new Point(24, 15), new Point(25, 16), new Point(26, 16),
                new Point(27, 17), new Point(27, 18), new Point(28, 19),
                new Point(28, 20), new Point(28, 21), new Point(28, 22),
                new Point(28, 23), new Point(27, 24), new Point(27, 25),
                new Point(27, 26), new Point(26, 27), new Point(25, 27),
                new Point(24, 28), new Point(23, 28), new Point(22, 29),
                new Point(21, 29), new Point(20, 29), new Point(19, 28),
                new Point(18, 28), new Point(17, 27), new Point(16, 26),
                new Point(15, 25), new Point(15, 24), new Point(14, 23),
                new Point(14, 22), new Point(14, 21), new Point(14, 20),
                new Point(14, 19), new Point(15, 18), new Point(15, 17),
                new Point(16, 16), new Point(17, 15), new Point(18, 15) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 39, 40 entries in x 22 to 36 and y 14 to 29. The initializer ends with a
     * comma after the last Point, which Java accepts without adding an element, so the length
     * stays 40.
     */
    private static class Orbit39 {
        /**
         * From (27,14) to (26,15). x = 36 and x = 22 each hold five entries for y 19 to 23, and
         * the deepest row, y = 29, covers x 28 to 30.
         */
        private static Point[] orbit = { new Point(27, 14), new Point(28, 14),
                new Point(29, 14), new Point(30, 14), new Point(31, 14),
                new Point(32, 15), new Point(33, 15), new Point(34, 16),
                new Point(35, 17), new Point(35, 18), new Point(36, 19),
                new Point(36, 20), new Point(36, 21), new Point(36, 22),
                new Point(36, 23), new Point(35, 24), new Point(35, 25),
                new Point(34, 26), new Point(33, 27), new Point(32, 28),
                new Point(31, 28), new Point(30, 29), new Point(29, 29),
                new Point(28, 29), new Point(27, 28), new Point(26, 28),
                new Point(25, 27), new Point(24, 26), new Point(23, 25),
                new Point(23, 24), new Point(22, 23), new Point(22, 22),
                new Point(22, 21), new Point(22, 20), new Point(22, 19),
                new Point(23, 18), new Point(23, 17), new Point(24, 16),
                new Point(25, 15), new Point(26, 15), };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 40, 40 entries in x 23 to 37 and y 22 to 36.
     */
    private static class Orbit40 {
        /**
         * From (28,22) to (27,23). The rows y = 22 and y = 36 each hold five entries for x 28 to
         * 32. x = 37 holds four (y 28 to 31) and x = 23 five (y 27 to 31).
         */
        private static Point[] orbit = { new Point(28, 22), new Point(29, 22),
                new Point(30, 22), new Point(31, 22), new Point(32, 22),
                new Point(33, 23), new Point(34, 23), new Point(35, 24),
                new Point(36, 25), new Point(36, 26), new Point(36, 27),
                new Point(37, 28), new Point(37, 29), new Point(37, 30),
                new Point(37, 31), new Point(36, 32), new Point(36, 33),
                new Point(35, 34), new Point(34, 35), new Point(33, 35),
                new Point(32, 36), new Point(31, 36), new Point(30, 36),
                new Point(29, 36), new Point(28, 36), new Point(27, 35),
                new Point(26, 35), new Point(25, 34), new Point(25, 33),
                new Point(24, 32), new Point(23, 31), new Point(23, 30),
                new Point(23, 29), new Point(23, 28), new Point(23, 27),
                new Point(24, 26), new Point(24, 25), new Point(25, 24),
                new Point(26, 23), new Point(27, 23) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 41, 40 entries in x 14 to 28 and y 22 to 36, the same y range as orbit 40.
     */
    private static class Orbit41 {
        /**
         * From (19,22) to (18,23). The rows y = 22 and y = 36 each cover x 19 to 23. x = 28 holds
         * five entries (y 27 to 31) and x = 14 four (y 27 to 30).
         */
        private static Point[] orbit = { new Point(19, 22), new Point(20, 22),
                new Point(21, 22), new Point(22, 22), new Point(23, 22),
                new Point(24, 23), new Point(25, 23), new Point(26, 24),
                new Point(27, 25), new Point(27, 26), new Point(28, 27),
                new Point(28, 28), new Point(28, 29), new Point(28, 30),
                new Point(28, 31), new Point(27, 32), new Point(27, 33),
                new Point(26, 34), new Point(25, 35), new Point(24, 35),
                new Point(23, 36), new Point(22, 36), new Point(21, 36),
                new Point(20, 36), new Point(19, 36), new Point(18, 35),
                new Point(17, 35), new Point(16, 34), new Point(16, 33),
                new Point(15, 32), new Point(15, 31), new Point(14, 30),
                new Point(14, 29), new Point(14, 28), new Point(14, 27),
                new Point(15, 26), new Point(15, 25), new Point(16, 24),
                new Point(17, 23), new Point(18, 23) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 42, 51 entries in x 11 to 29 and y 11 to 30.
     */
    private static class Orbit42 {
        /**
         * From (19,11) to (18,11). x = 29 appears only at y 20 and 21, while x = 11 holds y 18 to
         * 22 and y = 30 holds x 19 to 21, so the largest-x side is the sharpest turn.
         */
        private static Point[] orbit = { new Point(19, 11), new Point(20, 11),
                new Point(21, 11), new Point(22, 12), new Point(23, 12),
                new Point(24, 12), new Point(25, 13), new Point(26, 14),
                new Point(27, 15), new Point(27, 16), new Point(28, 17),
                new Point(28, 18), new Point(28, 19), new Point(29, 20),
                new Point(29, 21), new Point(28, 22), new Point(28, 23),
                new Point(28, 24), new Point(27, 25), new Point(27, 26),
                new Point(26, 27), new Point(25, 28), new Point(24, 28),
                new Point(23, 29), new Point(22, 29), new Point(21, 30),
                new Point(20, 30), new Point(19, 30), new Point(18, 29),
                new Point(17, 29), new Point(16, 28), new Point(15, 28),
                new Point(14, 27), new Point(13, 26), new Point(12, 25),
                new Point(12, 24), new Point(12, 23), new Point(11, 22),
                new Point(11, 21), new Point(11, 20), new Point(11, 19),
                new Point(11, 18), new Point(12, 17), new Point(12, 16),
                new Point(13, 15), new Point(13, 14), new Point(14, 13),
                new Point(15, 13), new Point(16, 12), new Point(17, 12),
                new Point(18, 11) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 43, 50 entries in x 21 to 38 and y 11 to 29.
     */
    private static class Orbit43 {
        /**
         * From (28,11) to (27,12). x = 38 holds seven entries (y 17 to 23), x = 21 five (y 18 to
         * 22), and y = 29 six (x 27 to 32).
         */
        private static Point[] orbit = { new Point(28, 11), new Point(29, 11),
                new Point(30, 11), new Point(31, 11), new Point(32, 12),
                new Point(33, 12), new Point(34, 12), new Point(35, 13),
                new Point(36, 14), new Point(37, 15), new Point(37, 16),
                new Point(38, 17), new Point(38, 18), new Point(38, 19),
                new Point(38, 20), new Point(38, 21), new Point(38, 22),
                new Point(38, 23), new Point(37, 24), new Point(37, 25),
                new Point(36, 26), new Point(35, 27), new Point(34, 28),
                new Point(33, 28), new Point(32, 29), new Point(31, 29),
                new Point(30, 29), new Point(29, 29), new Point(28, 29),
                new Point(27, 29), new Point(26, 28), new Point(25, 28),
                new Point(24, 27), new Point(23, 26), new Point(23, 25),
                new Point(22, 24), new Point(22, 23), new Point(21, 22),
                new Point(21, 21), new Point(21, 20), new Point(21, 19),
                new Point(21, 18), new Point(22, 17), new Point(22, 16),
                new Point(23, 15), new Point(23, 14), new Point(24, 13),
                new Point(25, 13), new Point(26, 12), new Point(27, 12) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 44, 51 entries in x 21 to 38 and y 21 to 40.
     */
    private static class Orbit44 {
        /**
         * From (28,21) to (27,22). x = 38 holds seven entries (y 27 to 33) and x = 21 five (y 28
         * to 32), while the deepest row, y = 40, covers x 29 to 31.
         */
        private static Point[] orbit = { new Point(28, 21), new Point(29, 21),
                new Point(30, 21), new Point(31, 21), new Point(32, 21),
                new Point(33, 22), new Point(34, 22), new Point(35, 23),
                new Point(36, 24), new Point(37, 25), new Point(37, 26),
                new Point(38, 27), new Point(38, 28), new Point(38, 29),
                new Point(38, 30), new Point(38, 31), new Point(38, 32),
                new Point(38, 33), new Point(37, 34), new Point(37, 35),
                new Point(36, 36), new Point(36, 37), new Point(35, 38),
                new Point(34, 38), new Point(33, 39), new Point(32, 39),
                new Point(31, 40), new Point(30, 40), new Point(29, 40),
                new Point(28, 39), new Point(27, 39), new Point(26, 38),
                new Point(25, 38), new Point(24, 37), new Point(23, 36),
                new Point(23, 35), new Point(22, 34), new Point(22, 33),
                new Point(21, 32), new Point(21, 31), new Point(21, 30),
                new Point(21, 29), new Point(21, 28), new Point(22, 27),
                new Point(22, 26), new Point(23, 25), new Point(23, 24),
                new Point(24, 23), new Point(25, 23), new Point(26, 22),
                new Point(27, 22) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 45, 51 entries in x 11 to 28 and y 21 to 39. Its first twenty-six entries
     * equal those of orbit 44 moved 10 toward smaller x, for example (18,21) against (28,21) and
     * (22,39) against (32,39). The walks then part, and orbit 45 never reaches y = 40.
     */
    private static class Orbit45 {
        /**
         * From (18,21) to (17,22). x = 28 holds seven entries (y 27 to 33), x = 11 five (y 28 to
         * 32), and the deepest row, y = 39, covers x 18 to 23.
         */
        private static Point[] orbit = { new Point(18, 21), new Point(19, 21),
                new Point(20, 21), new Point(21, 21), new Point(22, 21),
                new Point(23, 22), new Point(24, 22), new Point(25, 23),
                new Point(26, 24), new Point(27, 25), new Point(27, 26),
                new Point(28, 27), new Point(28, 28), new Point(28, 29),
                new Point(28, 30), new Point(28, 31), new Point(28, 32),
                new Point(28, 33), new Point(27, 34), new Point(27, 35),
                new Point(26, 36), new Point(26, 37), new Point(25, 38),
                new Point(24, 38), new Point(23, 39), new Point(22, 39),
                new Point(21, 39), new Point(20, 39), new Point(19, 39),
                new Point(18, 39), new Point(17, 38), new Point(16, 38),
                new Point(15, 38), new Point(14, 37), new Point(13, 36),
                new Point(13, 35), new Point(12, 34), new Point(12, 33),
                new Point(11, 32), new Point(11, 31), new Point(11, 30),
                new Point(11, 29), new Point(11, 28), new Point(12, 27),
                new Point(12, 26), new Point(13, 25), new Point(13, 24),
                new Point(14, 23), new Point(15, 22), new Point(16, 22),
                new Point(17, 22) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 46, 59 entries in x 9 to 29 and y 9 to 30.
     */
    private static class Orbit46 {
        /**
         * From (17,9) to (16,9). x = 9 holds seven entries (y 17 to 23) and x = 29 four (y 18 to
         * 21), and y = 30 covers x 16 to 21.
         */
        private static Point[] orbit = { new Point(17, 9), new Point(18, 9),
                new Point(19, 9), new Point(20, 9), new Point(21, 9),
                new Point(22, 10), new Point(23, 10), new Point(24, 11),
                new Point(25, 12), new Point(26, 12), new Point(27, 13),
                new Point(27, 14), new Point(28, 15), new Point(28, 16),
                new Point(28, 17), new Point(29, 18), new Point(29, 19),
                new Point(29, 20), new Point(29, 21), new Point(28, 22),
                new Point(28, 23), new Point(28, 24), new Point(27, 25),
                new Point(27, 26), new Point(26, 27), new Point(25, 28),
                new Point(24, 29), new Point(23, 29), new Point(22, 29),
                new Point(21, 30), new Point(20, 30), new Point(19, 30),
                new Point(18, 30), new Point(17, 30), new Point(16, 30),
                new Point(15, 29), new Point(14, 29), new Point(13, 28),
                new Point(12, 28), new Point(11, 27), new Point(10, 26),
                new Point(10, 25), new Point(10, 24), new Point(9, 23),
                new Point(9, 22), new Point(9, 21), new Point(9, 20),
                new Point(9, 19), new Point(9, 18), new Point(9, 17),
                new Point(10, 16), new Point(10, 15), new Point(10, 14),
                new Point(11, 13), new Point(12, 12), new Point(13, 11),
                new Point(14, 10), new Point(15, 10), new Point(16, 9) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 47, 58 entries in x 21 to 41 and y 9 to 30.
     */
    private static class Orbit47 {
        /**
         * From (29,9) to (28,9). The sides x = 41 and x = 21 each hold six entries over y 17 to
         * 22, and the deepest row, y = 30, covers x 29 to 33.
         */
        private static Point[] orbit = { new Point(29, 9), new Point(30, 9),
                new Point(31, 9), new Point(32, 9), new Point(33, 9),
                new Point(34, 10), new Point(35, 10), new Point(36, 11),
                new Point(37, 11), new Point(38, 12), new Point(39, 13),
                new Point(39, 14), new Point(40, 15), new Point(40, 16),
                new Point(41, 17), new Point(41, 18), new Point(41, 19),
                new Point(41, 20), new Point(41, 21), new Point(41, 22),
                new Point(40, 23), new Point(40, 24), new Point(39, 25),
                new Point(39, 26), new Point(38, 27), new Point(37, 28),
                new Point(36, 29), new Point(35, 29), new Point(34, 29),
                new Point(33, 30), new Point(32, 30), new Point(31, 30),
                new Point(30, 30), new Point(29, 30), new Point(28, 29),
                new Point(27, 29), new Point(26, 29), new Point(25, 28),
                new Point(24, 27), new Point(23, 26), new Point(22, 25),
                new Point(22, 24), new Point(22, 23), new Point(21, 22),
                new Point(21, 21), new Point(21, 20), new Point(21, 19),
                new Point(21, 18), new Point(21, 17), new Point(22, 16),
                new Point(22, 15), new Point(23, 14), new Point(23, 13),
                new Point(24, 12), new Point(25, 11), new Point(26, 10),
                new Point(27, 10), new Point(28, 9) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    /**
     * Holder for orbit 48, 58 entries in x 21 to 41 and y 20 to 41, the same x range and entry
     * count as orbit 47.
     */
    private static class Orbit48 {
        /**
         * From (28,20) to (27,21). y = 20 holds seven entries (x 28 to 34), x = 41 six (y 28 to
         * 33), x = 21 five (y 28 to 32) and y = 41 five (x 29 to 33).
         */
        private static Point[] orbit = { new Point(28, 20), new Point(29, 20),
                new Point(30, 20), new Point(31, 20), new Point(32, 20),
                new Point(33, 20), new Point(34, 20), new Point(35, 21),
                new Point(36, 21), new Point(37, 22), new Point(38, 23),
                new Point(39, 24), new Point(39, 25), new Point(40, 26),
                new Point(40, 27), new Point(41, 28), new Point(41, 29),
                new Point(41, 30), new Point(41, 31), new Point(41, 32),
                new Point(41, 33), new Point(40, 34), new Point(40, 35),
                new Point(39, 36), new Point(38, 37), new Point(38, 38),
                new Point(37, 39), new Point(36, 40), new Point(35, 40),
                new Point(34, 40), new Point(33, 41), new Point(32, 41),
                new Point(31, 41), new Point(30, 41), new Point(29, 41),
                new Point(28, 40), new Point(27, 40), new Point(26, 39),
                new Point(25, 39), new Point(24, 38), new Point(23, 37),
                new Point(23, 36), new Point(22, 35), new Point(22, 34),
                new Point(22, 33), new Point(21, 32), new Point(21, 31),
                new Point(21, 30), new Point(21, 29), new Point(21, 28),
                new Point(22, 27), new Point(22, 26), new Point(22, 25),
                new Point(23, 24), new Point(24, 23), new Point(25, 22),
                new Point(26, 21), new Point(27, 21) };

        public static Point[] getOrbit() {
            return orbit;
        }
    }

	
	//orbit path point tables, each held in its own nested class
		
	private static class Orbit49{
		/**
		 * Orbit 49's table, declared in the form Point orbit[], which Java treats the same as
		 * Point[] orbit. It has 58 entries in x 9 to 29 and y 20 to 41, from (17,20) to (16,20),
		 * with x = 9 held for seven entries (y 27 to 33).
		 */
		private static Point orbit[] = {new Point(17,20), new Point(18,20), new Point(19,20), new Point(20,20), new Point(21,20), new Point(22,21), new Point(23,21), new Point(24,22), new Point(25,22), new Point(26,23), new Point(27,24), new Point(27,25), new Point(28,26), new Point(28,27), new Point(28,28), new Point(29,29), new Point(29,30), new Point(29,31), new Point(29,32), new Point(28,33), new Point(28,34), new Point(27,35), new Point(27,36), new Point(26,37), new Point(26,38), new Point(25,39), new Point(24,40), new Point(23,40), new Point(22,40), new Point(21,41), new Point(20,41), new Point(19,41), new Point(18,41), new Point(17,41), new Point(16,40), new Point(15,40), new Point(14,40), new Point(13,39), new Point(12,38), new Point(11,37), new Point(10,36), new Point(10,35), new Point(10,34), new Point(9,33), new Point(9,32), new Point(9,31), new Point(9,30), new Point(9,29), new Point(9,28), new Point(9,27), new Point(10,26), new Point(10,25), new Point(11,24), new Point(12,23), new Point(13,22), new Point(14,21), new Point(15,21), new Point(16,20)};
		/**
		 * Like the other holders, returns the stored array rather than a copy. The first call
		 * through getOrbit(49) initialises this class and builds its 58 points.
		 */
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 50, a loop in x 6 to 31 and y 6 to 32, starting on the y = 6 row with five
	 * entries, x 17 to 21.
	 */
	private static class Orbit50{
		/**
		 * From (17,6) to (16,6). x = 31 holds seven entries (y 17 to 23), the smallest x, 6, only
		 * two (y 18 and 19), and y = 32 three (x 18 to 20).
		 */
		private static Point orbit[] = {new Point(17,6), new Point(18,6), new Point(19,6), new Point(20,6), new Point(21,6), new Point(22,7), new Point(23,7), new Point(24,7), new Point(25,8), new Point(26,9), new Point(27,10), new Point(28,11), new Point(29,12), new Point(29,13), new Point(30,14), new Point(30,15), new Point(30,16), new Point(31,17), new Point(31,18), new Point(31,19), new Point(31,20), new Point(31,21), new Point(31,22), new Point(31,23), new Point(30,24), new Point(30,25), new Point(29,26), new Point(29,27), new Point(29,28), new Point(28,29), new Point(27,29), new Point(26,30), new Point(25,30), new Point(24,31), new Point(23,31), new Point(22,31), new Point(21,31), new Point(20,32), new Point(19,32), new Point(18,32), new Point(17,31), new Point(16,31), new Point(15,30), new Point(14,30), new Point(13,29), new Point(12,29), new Point(11,28), new Point(10,27), new Point(9,26), new Point(8,25), new Point(8,24), new Point(7,23), new Point(7,22), new Point(7,21), new Point(7,20), new Point(6,19), new Point(6,18), new Point(7,17), new Point(7,16), new Point(8,15), new Point(8,14), new Point(9,13), new Point(9,12), new Point(10,11), new Point(10,10), new Point(11,9), new Point(12,8), new Point(13,8), new Point(14,7), new Point(15,7), new Point(16,6)};		
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 51, covering x 19 to 43 and y 5 to 31, so it lies toward larger x and
	 * smaller y than orbit 50.
	 */
	private static class Orbit51{
		/**
		 * From (27,5) to (26,6). y = 5 holds seven entries (x 27 to 33) and x = 43 four (y 16 to
		 * 19). x = 19 holds eight (y 15 to 22) and y = 31 four (x 28 to 31).
		 */
		private static Point orbit[] = {new Point(27,5), new Point(28,5), new Point(29,5), new Point(30,5), new Point(31,5), new Point(32,5), new Point(33,5), new Point(34,6), new Point(35,6), new Point(36,7), new Point(37,7), new Point(38,8), new Point(39,9), new Point(40,10), new Point(41,11), new Point(41,12), new Point(42,13), new Point(42,14), new Point(42,15), new Point(43,16), new Point(43,17), new Point(43,18), new Point(43,19), new Point(42,20), new Point(42,21), new Point(42,22), new Point(41,23), new Point(41,24), new Point(40,25), new Point(39,26), new Point(39,27), new Point(38,28), new Point(37,29), new Point(36,29), new Point(35,29), new Point(34,30), new Point(33,30), new Point(32,30), new Point(31,31), new Point(30,31), new Point(29,31), new Point(28,31), new Point(27,30), new Point(26,30), new Point(25,29), new Point(24,29), new Point(23,28), new Point(22,27), new Point(21,26), new Point(20,25), new Point(20,24), new Point(20,23), new Point(19,22), new Point(19,21), new Point(19,20), new Point(19,19), new Point(19,18), new Point(19,17), new Point(19,16), new Point(19,15), new Point(20,14), new Point(20,13), new Point(20,12), new Point(21,11), new Point(22,10), new Point(22,9), new Point(23,8), new Point(24,7), new Point(25,6), new Point(26,6)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 52, covering x 19 to 44 and y 18 to 43.
	 */
	private static class Orbit52{
		/**
		 * From (29,18) to (28,19). y = 18 holds six entries (x 29 to 34) and x = 44 six (y 27 to
		 * 32). y = 43 holds seven (x 29 to 35) and x = 19 four (y 27 to 30).
		 */
		private static Point orbit[] = {new Point(29,18), new Point(30,18), new Point(31,18), new Point(32,18), new Point(33,18), new Point(34,18), new Point(35,19), new Point(36,19), new Point(37,19), new Point(38,20), new Point(39,21), new Point(40,21), new Point(41,22), new Point(42,23), new Point(42,24), new Point(43,25), new Point(43,26), new Point(44,27), new Point(44,28), new Point(44,29), new Point(44,30), new Point(44,31), new Point(44,32), new Point(43,33), new Point(43,34), new Point(43,35), new Point(42,36), new Point(42,37), new Point(41,38), new Point(41,39), new Point(40,40), new Point(39,41), new Point(38,42), new Point(37,42), new Point(36,42), new Point(35,43), new Point(34,43), new Point(33,43), new Point(32,43), new Point(31,43), new Point(30,43), new Point(29,43), new Point(28,42), new Point(27,42), new Point(26,41), new Point(25,40), new Point(24,40), new Point(23,39), new Point(22,38), new Point(22,37), new Point(21,36), new Point(21,35), new Point(21,34), new Point(20,33), new Point(20,32), new Point(20,31), new Point(19,30), new Point(19,29), new Point(19,28), new Point(19,27), new Point(20,26), new Point(20,25), new Point(21,24), new Point(21,23), new Point(22,22), new Point(23,21), new Point(24,20), new Point(25,20), new Point(26,19), new Point(27,19), new Point(28,19)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 53, covering x 7 to 31 and y 19 to 45, deeper than wide by 2 units.
	 */
	private static class Orbit53{
		/**
		 * From (19,19) to (18,19). x = 31 holds seven entries (y 28 to 34), x = 7 five (y 30 to
		 * 34), and y = 45 four (x 18 to 21).
		 */
		private static Point orbit[] = {new Point(19,19), new Point(20,19), new Point(21,19), new Point(22,19), new Point(23,20), new Point(24,20), new Point(25,20), new Point(26,21), new Point(27,21), new Point(28,22), new Point(29,23), new Point(29,24), new Point(30,25), new Point(30,26), new Point(30,27), new Point(31,28), new Point(31,29), new Point(31,30), new Point(31,31), new Point(31,32), new Point(31,33), new Point(31,34), new Point(30,35), new Point(30,36), new Point(30,37), new Point(29,38), new Point(29,39), new Point(28,40), new Point(27,41), new Point(26,42), new Point(25,43), new Point(24,44), new Point(23,44), new Point(22,44), new Point(21,45), new Point(20,45), new Point(19,45), new Point(18,45), new Point(17,44), new Point(16,44), new Point(15,43), new Point(14,43), new Point(13,42), new Point(12,42), new Point(11,41), new Point(10,40), new Point(9,39), new Point(9,38), new Point(8,37), new Point(8,36), new Point(8,35), new Point(7,34), new Point(7,33), new Point(7,32), new Point(7,31), new Point(7,30), new Point(8,29), new Point(8,28), new Point(8,27), new Point(9,26), new Point(9,25), new Point(10,24), new Point(11,23), new Point(12,22), new Point(13,21), new Point(14,21), new Point(15,20), new Point(16,20), new Point(17,20), new Point(18,19)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 54, covering x 3 to 33 and y 2 to 34. Unlike most tables, its first entry
	 * is not on the smallest-y row.
	 */
	private static class Orbit54{
		/**
		 * From (15,3), y drops to 2 for x 18 to 20 and comes back to 3 at (21,3), so index 0 lies
		 * one row off the extreme. The walk ends at (14,3), with x = 33 held for y 14 to 22 and x
		 * = 3 for y 17 to 19.
		 */
		private static Point orbit[] = {new Point(15,3), new Point(16,3), new Point(17,3), new Point(18,2), new Point(19,2), new Point(20,2), new Point(21,3), new Point(22,3), new Point(23,3), new Point(24,4), new Point(25,4), new Point(26,5), new Point(27,5), new Point(28,6), new Point(29,7), new Point(30,8), new Point(30,9), new Point(31,10), new Point(31,11), new Point(32,12), new Point(32,13), new Point(33,14), new Point(33,15), new Point(33,16), new Point(33,17), new Point(33,18), new Point(33,19), new Point(33,20), new Point(33,21), new Point(33,22), new Point(32,23), new Point(32,24), new Point(31,25), new Point(31,26), new Point(30,27), new Point(30,28), new Point(29,29), new Point(28,30), new Point(27,31), new Point(26,31), new Point(25,32), new Point(24,32), new Point(23,33), new Point(22,33), new Point(21,34), new Point(20,34), new Point(19,34), new Point(18,34), new Point(17,34), new Point(16,33), new Point(15,33), new Point(14,33), new Point(13,32), new Point(12,32), new Point(11,31), new Point(10,31), new Point(9,30), new Point(8,30), new Point(7,29), new Point(6,28), new Point(6,27), new Point(5,26), new Point(5,25), new Point(5,24), new Point(5,23), new Point(4,22), new Point(4,21), new Point(4,20), new Point(3,19), new Point(3,18), new Point(3,17), new Point(4,16), new Point(4,15), new Point(4,14), new Point(4,13), new Point(5,12), new Point(5,11), new Point(6,10), new Point(6,9), new Point(7,8), new Point(8,7), new Point(9,6), new Point(10,5), new Point(11,4), new Point(12,4), new Point(13,4), new Point(14,3)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 55, covering x 17 to 47 and y 3 to 35.
	 */
	private static class Orbit55{
		/**
		 * From (29,3) to (28,4). y = 3 holds eight entries (x 29 to 36) and x = 47 six (y 16 to
		 * 21). x = 17 holds five (y 17 to 21) and y = 35 three (x 31 to 33).
		 */
		private static Point orbit[] = {new Point(29,3), new Point(30,3), new Point(31,3), new Point(32,3), new Point(33,3), new Point(34,3), new Point(35,3), new Point(36,3), new Point(37,4), new Point(38,4), new Point(39,5), new Point(40,5), new Point(41,6), new Point(42,7), new Point(43,8), new Point(44,9), new Point(44,10), new Point(45,11), new Point(45,12), new Point(46,13), new Point(46,14), new Point(46,15), new Point(47,16), new Point(47,17), new Point(47,18), new Point(47,19), new Point(47,20), new Point(47,21), new Point(46,22), new Point(46,23), new Point(46,24), new Point(45,25), new Point(45,26), new Point(44,27), new Point(44,28), new Point(43,29), new Point(42,30), new Point(41,31), new Point(40,32), new Point(39,32), new Point(38,33), new Point(37,33), new Point(36,34), new Point(35,34), new Point(34,34), new Point(33,35), new Point(32,35), new Point(31,35), new Point(30,34), new Point(29,34), new Point(28,34), new Point(27,33), new Point(26,33), new Point(25,32), new Point(24,31), new Point(23,31), new Point(22,30), new Point(21,29), new Point(20,28), new Point(20,27), new Point(19,26), new Point(19,25), new Point(18,24), new Point(18,23), new Point(18,22), new Point(17,21), new Point(17,20), new Point(17,19), new Point(17,18), new Point(17,17), new Point(18,16), new Point(18,15), new Point(18,14), new Point(19,13), new Point(19,12), new Point(19,11), new Point(20,10), new Point(21,9), new Point(21,8), new Point(22,7), new Point(23,6), new Point(24,6), new Point(25,5), new Point(26,5), new Point(27,4), new Point(28,4)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 56, covering x 17 to 47 and y 16 to 48, the same x range as orbit 55 but
	 * shifted toward larger y.
	 */
	private static class Orbit56{
		/**
		 * From (30,16) to (29,17). x = 47 holds five entries (y 30 to 34), x = 17 nine (y 28 to
		 * 36), and y = 48 four (x 30 to 33).
		 */
		private static Point orbit[] = {new Point(30,16), new Point(31,16), new Point(32,16), new Point(33,16), new Point(34,17), new Point(35,17), new Point(36,17), new Point(37,18), new Point(38,18), new Point(39,19), new Point(40,19), new Point(41,20), new Point(42,20), new Point(43,21), new Point(44,22), new Point(44,23), new Point(45,24), new Point(45,25), new Point(46,26), new Point(46,27), new Point(46,28), new Point(46,29), new Point(47,30), new Point(47,31), new Point(47,32), new Point(47,33), new Point(47,34), new Point(46,35), new Point(46,36), new Point(46,37), new Point(45,38), new Point(45,39), new Point(45,40), new Point(44,41), new Point(43,42), new Point(42,43), new Point(41,44), new Point(40,45), new Point(39,46), new Point(38,46), new Point(37,47), new Point(36,47), new Point(35,47), new Point(34,47), new Point(33,48), new Point(32,48), new Point(31,48), new Point(30,48), new Point(29,47), new Point(28,47), new Point(27,47), new Point(26,46), new Point(25,46), new Point(24,45), new Point(23,45), new Point(22,44), new Point(21,43), new Point(21,42), new Point(20,41), new Point(19,40), new Point(18,39), new Point(18,38), new Point(18,37), new Point(17,36), new Point(17,35), new Point(17,34), new Point(17,33), new Point(17,32), new Point(17,31), new Point(17,30), new Point(17,29), new Point(17,28), new Point(18,27), new Point(18,26), new Point(19,25), new Point(19,24), new Point(20,23), new Point(21,22), new Point(21,21), new Point(22,20), new Point(23,19), new Point(24,19), new Point(25,18), new Point(26,18), new Point(27,17), new Point(28,17), new Point(29,17)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 57, covering x 3 to 33 and y 16 to 48.
	 */
	private static class Orbit57{
		/**
		 * From (17,16) to (16,16). x = 33 holds eight entries (y 28 to 35), y = 48 six (x 16 to
		 * 21), and x = 3 four (y 30 to 33).
		 */
		private static Point orbit[] = {new Point(17,16), new Point(18,16), new Point(19,16), new Point(20,16), new Point(21,17), new Point(22,17), new Point(23,18), new Point(24,18), new Point(25,18), new Point(26,19), new Point(27,19), new Point(28,20), new Point(29,21), new Point(30,22), new Point(31,23), new Point(31,24), new Point(32,25), new Point(32,26), new Point(32,27), new Point(33,28), new Point(33,29), new Point(33,30), new Point(33,31), new Point(33,32), new Point(33,33), new Point(33,34), new Point(33,35), new Point(32,36), new Point(32,37), new Point(32,38), new Point(31,39), new Point(31,40), new Point(30,41), new Point(30,42), new Point(29,43), new Point(28,44), new Point(27,45), new Point(26,46), new Point(25,46), new Point(24,47), new Point(23,47), new Point(22,47), new Point(21,48), new Point(20,48), new Point(19,48), new Point(18,48), new Point(17,48), new Point(16,48), new Point(15,47), new Point(14,47), new Point(13,47), new Point(12,46), new Point(11,46), new Point(10,45), new Point(9,44), new Point(8,44), new Point(7,43), new Point(6,42), new Point(6,41), new Point(5,40), new Point(5,39), new Point(5,38), new Point(4,37), new Point(4,36), new Point(4,35), new Point(4,34), new Point(3,33), new Point(3,32), new Point(3,31), new Point(3,30), new Point(4,29), new Point(4,28), new Point(4,27), new Point(5,26), new Point(5,25), new Point(6,24), new Point(6,23), new Point(7,22), new Point(8,21), new Point(9,20), new Point(10,19), new Point(11,19), new Point(12,18), new Point(13,18), new Point(14,17), new Point(15,17), new Point(16,16)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 58, covering x 19 to 49 and y 2 to 32, with its long runs on the y = 2 row.
	 */
	private static class Orbit58{
		/**
		 * From (35,2) to (34,3). y = 2 holds eight entries (x 35 to 42), and x = 49 and x = 19
		 * each hold three (y 10 to 12 and y 21 to 23). y = 32 holds two, (29,32) and (28,32).
		 */
		private static Point orbit[] = {new Point(35,2), new Point(36,2), new Point(37,2), new Point(38,2), new Point(39,2), new Point(40,2), new Point(41,2), new Point(42,2), new Point(43,3), new Point(44,3), new Point(45,3), new Point(46,4), new Point(47,5), new Point(47,6), new Point(48,7), new Point(48,8), new Point(48,9), new Point(49,10), new Point(49,11), new Point(49,12), new Point(48,13), new Point(48,14), new Point(48,15), new Point(48,16), new Point(47,17), new Point(47,18), new Point(47,19), new Point(46,20), new Point(46,21), new Point(45,22), new Point(44,23), new Point(43,24), new Point(42,25), new Point(41,26), new Point(40,27), new Point(39,28), new Point(38,28), new Point(37,29), new Point(36,29), new Point(35,30), new Point(34,30), new Point(33,30), new Point(32,31), new Point(31,31), new Point(30,31), new Point(29,32), new Point(28,32), new Point(27,31), new Point(26,31), new Point(25,30), new Point(24,30), new Point(23,30), new Point(22,29), new Point(21,28), new Point(21,27), new Point(20,26), new Point(20,25), new Point(20,24), new Point(19,23), new Point(19,22), new Point(19,21), new Point(20,20), new Point(20,19), new Point(20,18), new Point(21,17), new Point(21,16), new Point(21,15), new Point(22,14), new Point(22,13), new Point(23,12), new Point(23,11), new Point(24,10), new Point(25,9), new Point(26,8), new Point(27,7), new Point(28,6), new Point(29,5), new Point(30,4), new Point(31,4), new Point(32,3), new Point(33,3), new Point(34,3)};
		public static Point[]getOrbit(){
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 59, covering x 19 to 48 and y 19 to 49.
	 */
	private static class Orbit59{
		/**
		 * From (26,19) to (25,20). x = 48 holds nine entries (y 35 to 43), y = 49 six (x 37 to
		 * 42), and x = 19 three (y 28 to 30), so the small-x side is short.
		 */
		private static Point orbit[] = {new Point(26,19), new Point(27,19), new Point(28,19), new Point(29,19), new Point(30,19), new Point(31,19), new Point(32,20), new Point(33,20), new Point(34,20), new Point(35,21), new Point(36,21), new Point(37,22), new Point(38,22), new Point(39,23), new Point(40,23), new Point(41,24), new Point(42,25), new Point(43,26), new Point(44,27), new Point(44,28), new Point(45,29), new Point(46,30), new Point(46,31), new Point(47,32), new Point(47,33), new Point(47,34), new Point(48,35), new Point(48,36), new Point(48,37), new Point(48,38), new Point(48,39), new Point(48,40), new Point(48,41), new Point(48,42), new Point(48,43), new Point(47,44), new Point(47,45), new Point(46,46), new Point(45,47), new Point(44,48), new Point(43,48), new Point(42,49), new Point(41,49), new Point(40,49), new Point(39,49), new Point(38,49), new Point(37,49), new Point(36,48), new Point(35,48), new Point(34,48), new Point(33,47), new Point(32,47), new Point(31,47), new Point(30,46), new Point(29,45), new Point(28,44), new Point(27,44), new Point(26,43), new Point(25,42), new Point(24,41), new Point(23,40), new Point(23,39), new Point(22,38), new Point(22,37), new Point(21,36), new Point(21,35), new Point(20,34), new Point(20,33), new Point(20,32), new Point(20,31), new Point(19,30), new Point(19,29), new Point(19,28), new Point(20,27), new Point(20,26), new Point(20,25), new Point(20,24), new Point(21,23), new Point(21,22), new Point(22,21), new Point(23,20), new Point(24,20), new Point(25,20)};
		public static Point[]getOrbit(){
			return orbit;
		}
	}
	
	/**
	 * Holder for orbit 60, covering x 2 to 31 and y 19 to 49. The starting row lies at x 20 to 23,
	 * while the deepest row lies at x 7 to 16, so the loop leans toward small x as y grows.
	 */
	private static class Orbit60{
		/**
		 * From (20,19) to (19,20). y = 49 holds ten entries (x 7 to 16), x = 2 five (y 38 to 42),
		 * and x = 31 four (y 27 to 30).
		 */
		private static Point orbit[] = {new Point(20,19), new Point(21,19), new Point(22,19), new Point(23,19), new Point(24,20), new Point(25,20), new Point(26,20), new Point(27,20), new Point(28,21), new Point(29,22), new Point(29,23), new Point(30,24), new Point(30,25), new Point(30,26), new Point(31,27), new Point(31,28), new Point(31,29), new Point(31,30), new Point(30,31), new Point(30,32), new Point(30,33), new Point(30,34), new Point(29,35), new Point(29,36), new Point(29,37), new Point(28,38), new Point(28,39), new Point(27,40), new Point(26,41), new Point(25,42), new Point(25,43), new Point(24,44), new Point(23,45), new Point(22,46), new Point(21,46), new Point(20,47), new Point(19,47), new Point(18,48), new Point(17,48), new Point(16,49), new Point(15,49), new Point(14,49), new Point(13,49), new Point(12,49), new Point(11,49), new Point(10,49), new Point(9,49), new Point(8,49), new Point(7,49), new Point(6,48), new Point(5,47), new Point(4,46), new Point(4,45), new Point(3,44), new Point(3,43), new Point(2,42), new Point(2,41), new Point(2,40), new Point(2,39), new Point(2,38), new Point(3,37), new Point(3,36), new Point(3,35), new Point(4,34), new Point(4, 33), new Point(4,32), new Point(5,31), new Point(5,30), new Point(6,29), new Point(7,28), new Point(7,27), new Point(8,26), new Point(9,25), new Point(10,24), new Point(11,24), new Point(12,23), new Point(13,22), new Point(14,22), new Point(15,21), new Point(16,21), new Point(17,20), new Point(18,20), new Point(19,20)};
		public static Point[]getOrbit(){
			return orbit;
		}
	}
		
	/**
	 * Holder for orbit 61, written six Points per source line: 17 full lines plus a final pair
	 * give its 104 entries.
	 */
	private static class Orbit61 {
		/**
		 * From (22,11) to (21,12). y = 11 holds eight entries (x 22 to 29) and x = 48 six (y 32 to
		 * 37). y = 49 holds seven (x 32 to 38) and x = 13 five (y 23 to 27).
		 */
		private static Point[] orbit = new Point[] {
			new Point(22,11),new Point(23,11),new Point(24,11),new Point(25,11),new Point(26,11),new Point(27,11),
			new Point(28,11),new Point(29,11),new Point(30,12),new Point(31,12),new Point(32,12),new Point(33,12),
			new Point(34,13),new Point(35,13),new Point(36,14),new Point(37,15),new Point(38,16),new Point(39,16),
			new Point(40,17),new Point(41,18),new Point(42,19),new Point(43,20),new Point(43,21),new Point(44,22),
			new Point(45,23),new Point(45,24),new Point(46,25),new Point(46,26),new Point(46,27),new Point(47,28),
			new Point(47,29),new Point(47,30),new Point(47,31),new Point(48,32),new Point(48,33),new Point(48,34),
			new Point(48,35),new Point(48,36),new Point(48,37),new Point(47,38),new Point(47,39),new Point(47,40),
			new Point(46,41),new Point(46,42),new Point(46,43),new Point(45,44),new Point(44,45),new Point(43,46),
			new Point(42,47),new Point(41,48),new Point(40,48),new Point(39,48),new Point(38,49),new Point(37,49),
			new Point(36,49),new Point(35,49),new Point(34,49),new Point(33,49),new Point(32,49),new Point(31,48),
			new Point(30,48),new Point(29,48),new Point(28,47),new Point(27,47),new Point(26,46),new Point(25,46),
			new Point(24,45),new Point(23,44),new Point(22,44),new Point(22,43),new Point(21,43),new Point(20,42),
			new Point(19,41),new Point(18,40),new Point(18,39),new Point(17,38),new Point(17,37),new Point(16,36),
			new Point(15,35),new Point(15,34),new Point(15,33),new Point(14,32),new Point(14,31),new Point(14,30),
			new Point(14,29),new Point(14,28),new Point(13,27),new Point(13,26),new Point(13,25),new Point(13,24),
			new Point(13,23),new Point(14,22),new Point(14,21),new Point(14,20),new Point(14,19),new Point(15,18),
			new Point(15,17),new Point(16,16),new Point(16,15),new Point(17,14),new Point(18,13),new Point(19,12),
			new Point(20,12),new Point(21,12)
		};
	    /**
	     * Returns the shared 104-entry array; index 103 reads (21,12), one step short of index 0,
	     * (22,11).
	     */
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	/**
	 * Holder for orbit 62, 17 full lines of six Points, giving 102 entries in x 2 to 39 and y 13
	 * to 49.
	 */
	private static class Orbit62 {
		/**
		 * From (20,13) to (19,14). y = 13 holds ten entries (x 20 to 29) and x = 39 three (y 24 to
		 * 26). y = 49 holds seven (x 13 to 19) and x = 2 six (y 33 to 38).
		 */
		private static Point[] orbit = new Point[] {
			new Point(20,13),new Point(21,13),new Point(22,13),new Point(23,13),new Point(24,13),new Point(25,13),
			new Point(26,13),new Point(27,13),new Point(28,13),new Point(29,13),new Point(30,14),new Point(31,14),
			new Point(32,14),new Point(33,15),new Point(34,15),new Point(35,16),new Point(36,17),new Point(37,18),
			new Point(37,19),new Point(38,20),new Point(38,21),new Point(38,22),new Point(38,23),new Point(39,24),
			new Point(39,25),new Point(39,26),new Point(38,27),new Point(38,28),new Point(38,29),new Point(38,30),
			new Point(37,31),new Point(37,32),new Point(37,33),new Point(37,34),new Point(36,35),new Point(36,36),
			new Point(35,37),new Point(34,38),new Point(34,39),new Point(33,40),new Point(32,41),new Point(31,42),
			new Point(30,43),new Point(29,44),new Point(28,45),new Point(27,46),new Point(26,46),new Point(25,47),
			new Point(24,47),new Point(23,48),new Point(22,48),new Point(21,48),new Point(20,48),new Point(19,49),
			new Point(18,49),new Point(17,49),new Point(16,49),new Point(15,49),new Point(14,49),new Point(13,49),
			new Point(12,48),new Point(11,48),new Point(10,48),new Point(9,47),new Point(8,47),new Point(7,46),
			new Point(6,45),new Point(5,44),new Point(4,43),new Point(4,42),new Point(3,41),new Point(3,40),
			new Point(3,39),new Point(2,38),new Point(2,37),new Point(2,36),new Point(2,35),new Point(2,34),
			new Point(2,33),new Point(3,32),new Point(3,31),new Point(3,30),new Point(3,29),new Point(4,28),
			new Point(4,27),new Point(5,26),new Point(5,25),new Point(6,24),new Point(6,23),new Point(7,22),
			new Point(8,21),new Point(9,20),new Point(10,19),new Point(11,18),new Point(12,17),new Point(13,16),
			new Point(14,16),new Point(15,15),new Point(16,15),new Point(17,14),new Point(18,14),new Point(19,14)
		};
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	/**
	 * Holder for orbit 63, 104 entries in x 2 to 37 and y 1 to 40. Like orbit 54, its first entry
	 * is not on the smallest-y row.
	 */
	private static class Orbit63 {
		/**
		 * Index 0 is (10,2). y drops to 1 for x 13 to 16 and returns to 2 at (17,2), and the walk
		 * ends at (9,3). x = 37 holds five entries (y 23 to 27), x = 2 eight (y 12 to 19), and y =
		 * 40 three (x 24 to 26).
		 */
		private static Point[] orbit = new Point[] {
			new Point(10,2),new Point(11,2),new Point(12,2),new Point(13,1),new Point(14,1),new Point(15,1),
			new Point(16,1),new Point(17,2),new Point(18,2),new Point(19,2),new Point(20,2),new Point(21,3),
			new Point(22,3),new Point(23,4),new Point(24,4),new Point(25,5),new Point(26,5),new Point(27,6),
			new Point(28,7),new Point(29,8),new Point(30,9),new Point(31,10),new Point(32,11),new Point(33,12),
			new Point(33,13),new Point(34,14),new Point(34,15),new Point(35,16),new Point(35,17),new Point(36,18),
			new Point(36,19),new Point(36,20),new Point(36,21),new Point(36,22),new Point(37,23),new Point(37,24),
			new Point(37,25),new Point(37,26),new Point(37,27),new Point(36,28),new Point(36,29),new Point(36,30),
			new Point(36,31),new Point(36,32),new Point(35,33),new Point(35,34),new Point(34,35),new Point(34,36),
			new Point(33,37),new Point(32,38),new Point(31,38),new Point(30,38),new Point(29,39),new Point(28,39),
			new Point(27,39),new Point(26,40),new Point(25,40),new Point(24,40),new Point(23,39),new Point(22,39),
			new Point(21,39),new Point(20,39),new Point(19,38),new Point(18,38),new Point(17,38),new Point(16,37),
			new Point(15,37),new Point(14,36),new Point(13,36),new Point(13,35),new Point(12,35),new Point(11,34),
			new Point(10,33),new Point(9,32),new Point(8,31),new Point(7,30),new Point(6,29),new Point(6,28),
			new Point(5,27),new Point(5,26),new Point(4,25),new Point(4,24),new Point(3,23),new Point(3,22),
			new Point(3,21),new Point(3,20),new Point(2,19),new Point(2,18),new Point(2,17),new Point(2,16),
			new Point(2,15),new Point(2,14),new Point(2,13),new Point(2,12),new Point(3,11),new Point(3,10),
			new Point(3,9),new Point(4,8),new Point(4,7),new Point(5,6),new Point(6,5),new Point(7,4),
			new Point(8,3),new Point(9,3)
		};
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	/**
	 * Holder for orbit 64, 20 full lines of six Points plus a final four, giving 124 entries in x
	 * 6 to 44 and y 1 to 49.
	 */
	private static class Orbit64 {
		/**
		 * From (25,1) to (24,1), with the row y = 1 split across both ends of the array: x 25 to
		 * 29 at the start and x 22 to 24 at the end. x = 44 holds ten entries (y 20 to 29), y = 49
		 * nine (x 21 to 29) and x = 6 eight (y 22 to 29).
		 */
		private static Point[] orbit = new Point[] {
			new Point(25,1),new Point(26,1),new Point(27,1),new Point(28,1),new Point(29,1),new Point(30,2),
			new Point(31,2),new Point(32,2),new Point(33,3),new Point(34,3),new Point(35,4),new Point(36,5),
			new Point(37,6),new Point(38,7),new Point(39,8),new Point(39,9),new Point(40,10),new Point(41,11),
			new Point(41,12),new Point(42,13),new Point(42,14),new Point(42,15),new Point(43,16),new Point(43,17),
			new Point(43,18),new Point(43,19),new Point(44,20),new Point(44,21),new Point(44,22),new Point(44,23),
			new Point(44,24),new Point(44,25),new Point(44,26),new Point(44,27),new Point(44,28),new Point(44,29),
			new Point(43,30),new Point(43,31),new Point(43,32),new Point(43,33),new Point(42,34),new Point(42,35),
			new Point(42,36),new Point(41,37),new Point(41,38),new Point(40,39),new Point(40,40),new Point(39,41),
			new Point(39,42),new Point(38,43),new Point(37,44),new Point(36,45),new Point(35,46),new Point(34,46),
			new Point(33,47),new Point(32,47),new Point(31,48),new Point(30,48),new Point(29,49),new Point(28,49),
			new Point(27,49),new Point(26,49),new Point(25,49),new Point(24,49),new Point(23,49),new Point(22,49),
			new Point(21,49),new Point(20,48),new Point(19,48),new Point(18,48),new Point(17,47),new Point(16,47),
			new Point(15,46),new Point(14,45),new Point(13,44),new Point(12,43),new Point(11,42),new Point(11,41),
			new Point(10,40),new Point(9,39),new Point(9,38),new Point(8,37),new Point(8,36),new Point(8,35),
			new Point(7,34),new Point(7,33),new Point(7,32),new Point(7,31),new Point(7,30),new Point(6,29),
			new Point(6,28),new Point(6,27),new Point(6,26),new Point(6,25),new Point(6,24),new Point(6,23),
			new Point(6,22),new Point(7,21),new Point(7,20),new Point(7,19),new Point(7,18),new Point(7,17),
			new Point(8,16),new Point(8,15),new Point(8,14),new Point(9,13),new Point(9,12),new Point(10,11),
			new Point(10,10),new Point(11,9),new Point(11,8),new Point(12,7),new Point(13,6),new Point(14,5),
			new Point(15,4),new Point(16,4),new Point(17,3),new Point(18,3),new Point(19,2),new Point(20,2),
			new Point(21,2),new Point(22,1),new Point(23,1),new Point(24,1)
		};
	    /**
	     * Because y = 1 appears at both ends, index 0 and the last index, 123, lie on the same
	     * row, (25,1) and (24,1).
	     */
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	/**
	 * Holder for orbit 65, 121 entries: 20 full lines of six Points plus a single closing one. It
	 * spans x 1 to 43 and y 1 to 46.
	 */
	private static class Orbit65 {
		/**
		 * From (15,1) to (14,2). y = 1 holds seven entries (x 15 to 21) and x = 43 ten (y 23 to
		 * 32). y = 46 holds six (x 24 to 29) and x = 1 seven (y 16 to 22).
		 */
		private static Point[] orbit = new Point[] {
			new Point(15,1),new Point(16,1),new Point(17,1),new Point(18,1),new Point(19,1),new Point(20,1),
			new Point(21,1),new Point(22,2),new Point(23,2),new Point(24,2),new Point(25,2),new Point(26,3),
			new Point(27,3),new Point(28,4),new Point(29,4),new Point(30,5),new Point(31,5),new Point(32,6),
			new Point(33,7),new Point(34,8),new Point(35,9),new Point(36,10),new Point(37,11),new Point(38,12),
			new Point(39,13),new Point(39,14),new Point(40,15),new Point(40,16),new Point(41,17),new Point(41,18),
			new Point(42,19),new Point(42,20),new Point(42,21),new Point(42,22),new Point(43,23),new Point(43,24),
			new Point(43,25),new Point(43,26),new Point(43,27),new Point(43,28),new Point(43,29),new Point(43,30),
			new Point(43,31),new Point(43,32),new Point(42,33),new Point(42,34),new Point(42,35),new Point(41,36),
			new Point(41,37),new Point(40,38),new Point(40,39),new Point(39,40),new Point(38,41),new Point(37,42),
			new Point(36,43),new Point(35,43),new Point(34,44),new Point(33,44),new Point(32,45),new Point(31,45),
			new Point(30,45),new Point(29,46),new Point(28,46),new Point(27,46),new Point(26,46),new Point(25,46),
			new Point(24,46),new Point(23,45),new Point(22,45),new Point(21,45),new Point(20,45),new Point(19,44),
			new Point(18,44),new Point(17,44),new Point(16,43),new Point(15,43),new Point(14,42),new Point(13,41),
			new Point(12,40),new Point(11,39),new Point(10,38),new Point(9,37),new Point(8,36),new Point(7,35),
			new Point(6,34),new Point(6,33),new Point(5,32),new Point(4,31),new Point(4,30),new Point(3,29),
			new Point(3,28),new Point(3,27),new Point(2,26),new Point(2,25),new Point(2,24),new Point(2,23),
			new Point(1,22),new Point(1,21),new Point(1,20),new Point(1,19),new Point(1,18),new Point(1,17),
			new Point(1,16),new Point(2,15),new Point(2,14),new Point(2,13),new Point(3,12),new Point(3,11),
			new Point(4,10),new Point(4,9),new Point(5,8),new Point(5,7),new Point(6,6),new Point(7,5),
			new Point(8,4),new Point(9,4),new Point(10,3),new Point(11,3),new Point(12,2),new Point(13,2),
			new Point(14,2)
		};
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	/**
	 * Holder for orbit 66, 121 entries laid out like orbit 65, spanning x 8 to 50 and y 1 to 46.
	 */
	private static class Orbit66 {
		/**
		 * From (29,1) to (28,2). y = 1 holds eight entries (x 29 to 36) and x = 50 seven (y 16 to
		 * 22). y = 46 holds eight (x 22 to 29) and x = 8 eight (y 24 to 31).
		 */
		private static Point[] orbit = new Point[] {
			new Point(29,1),new Point(30,1),new Point(31,1),new Point(32,1),new Point(33,1),new Point(34,1),
			new Point(35,1),new Point(36,1),new Point(37,2),new Point(38,2),new Point(39,2),new Point(40,3),
			new Point(41,3),new Point(42,4),new Point(43,5),new Point(44,6),new Point(45,7),new Point(46,8),
			new Point(47,9),new Point(47,10),new Point(48,11),new Point(48,12),new Point(49,13),new Point(49,14),
			new Point(49,15),new Point(50,16),new Point(50,17),new Point(50,18),new Point(50,19),new Point(50,20),
			new Point(50,21),new Point(50,22),new Point(49,23),new Point(49,24),new Point(49,25),new Point(49,26),
			new Point(48,27),new Point(48,28),new Point(48,29),new Point(47,30),new Point(47,31),new Point(46,32),
			new Point(46,33),new Point(45,34),new Point(45,35),new Point(44,36),new Point(43,37),new Point(42,38),
			new Point(41,39),new Point(40,40),new Point(39,41),new Point(38,41),new Point(37,42),new Point(36,43),
			new Point(35,43),new Point(34,44),new Point(33,44),new Point(32,45),new Point(31,45),new Point(30,45),
			new Point(29,46),new Point(28,46),new Point(27,46),new Point(26,46),new Point(25,46),new Point(24,46),
			new Point(23,46),new Point(22,46),new Point(21,45),new Point(20,45),new Point(19,45),new Point(18,44),
			new Point(17,44),new Point(16,43),new Point(15,43),new Point(14,42),new Point(13,41),new Point(12,40),
			new Point(11,39),new Point(11,38),new Point(10,37),new Point(10,36),new Point(9,35),new Point(9,34),
			new Point(9,33),new Point(9,32),new Point(8,31),new Point(8,30),new Point(8,29),new Point(8,28),
			new Point(8,27),new Point(8,26),new Point(8,25),new Point(8,24),new Point(9,23),new Point(9,22),
			new Point(9,21),new Point(9,20),new Point(10,19),new Point(10,18),new Point(11,17),new Point(11,16),
			new Point(12,15),new Point(12,14),new Point(13,13),new Point(13,12),new Point(14,11),new Point(15,10),
			new Point(16,9),new Point(17,8),new Point(18,7),new Point(19,6),new Point(20,6),new Point(21,5),
			new Point(22,5),new Point(23,4),new Point(24,3),new Point(25,3),new Point(26,2),new Point(27,2),
			new Point(28,2)
		};
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	/**
	 * Holder for orbit 67, 121 entries in x 1 to 44 and y 6 to 50.
	 */
	private static class Orbit67 {
		/**
		 * From (23,6) to (22,7). y = 6 holds eight entries (x 23 to 30) and x = 44 six (y 22 to
		 * 27). y = 50 holds seven (x 15 to 21) and x = 1 seven (y 29 to 35).
		 */
		private static Point[] orbit = new Point[] {
			new Point(23,6),new Point(24,6),new Point(25,6),new Point(26,6),new Point(27,6),new Point(28,6),
			new Point(29,6),new Point(30,6),new Point(31,7),new Point(32,7),new Point(33,7),new Point(34,8),
			new Point(35,8),new Point(36,9),new Point(37,10),new Point(38,11),new Point(39,12),new Point(40,13),
			new Point(41,14),new Point(42,15),new Point(42,16),new Point(43,17),new Point(43,18),new Point(43,19),
			new Point(43,20),new Point(43,21),new Point(44,22),new Point(44,23),new Point(44,24),new Point(44,25),
			new Point(44,26),new Point(44,27),new Point(43,28),new Point(43,29),new Point(43,30),new Point(43,31),
			new Point(42,32),new Point(42,33),new Point(41,34),new Point(41,35),new Point(40,36),new Point(40,37),
			new Point(39,38),new Point(39,39),new Point(38,40),new Point(37,41),new Point(36,42),new Point(35,43),
			new Point(34,44),new Point(33,45),new Point(32,45),new Point(31,46),new Point(30,46),new Point(29,47),
			new Point(28,47),new Point(27,48),new Point(26,48),new Point(25,49),new Point(24,49),new Point(23,49),
			new Point(22,49),new Point(21,50),new Point(20,50),new Point(19,50),new Point(18,50),new Point(17,50),
			new Point(16,50),new Point(15,50),new Point(14,49),new Point(13,49),new Point(12,49),new Point(11,48),
			new Point(10,48),new Point(9,47),new Point(8,47),new Point(7,46),new Point(6,45),new Point(5,44),
			new Point(4,43),new Point(3,42),new Point(3,41),new Point(3,40),new Point(2,39),new Point(2,38),
			new Point(2,37),new Point(2,36),new Point(1,35),new Point(1,34),new Point(1,33),new Point(1,32),
			new Point(1,31),new Point(1,30),new Point(1,29),new Point(2,28),new Point(2,27),new Point(2,26),
			new Point(2,25),new Point(2,24),new Point(3,23),new Point(3,22),new Point(4,21),new Point(4,20),
			new Point(5,19),new Point(5,18),new Point(6,17),new Point(7,16),new Point(8,15),new Point(9,14),
			new Point(10,13),new Point(11,12),new Point(12,11),new Point(13,10),new Point(14,10),new Point(15,9),
			new Point(16,9),new Point(17,8),new Point(18,8),new Point(19,8),new Point(20,7),new Point(21,7),
			new Point(22,7)
		};
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	/**
	 * Holder for orbit 68, the highest number the switch accepts, with 121 entries in x 7 to 50
	 * and y 6 to 50.
	 */
	private static class Orbit68 {
		/**
		 * From (19,6) to (18,7). y = 6 holds twelve entries (x 19 to 30), the longest run in this
		 * table. x = 50 holds five (y 30 to 34), y = 50 eight (x 29 to 36) and x = 7 eight (y 20
		 * to 27).
		 */
		private static Point[] orbit = new Point[] {
			new Point(19,6),new Point(20,6),new Point(21,6),new Point(22,6),new Point(23,6),new Point(24,6),
			new Point(25,6),new Point(26,6),new Point(27,6),new Point(28,6),new Point(29,6),new Point(30,6),
			new Point(31,7),new Point(32,7),new Point(33,7),new Point(34,8),new Point(35,8),new Point(36,9),
			new Point(37,10),new Point(38,10),new Point(39,11),new Point(40,12),new Point(41,13),new Point(42,14),
			new Point(43,15),new Point(44,16),new Point(45,17),new Point(45,18),new Point(46,19),new Point(46,20),
			new Point(47,21),new Point(47,22),new Point(48,23),new Point(48,24),new Point(48,25),new Point(49,26),
			new Point(49,27),new Point(49,28),new Point(49,29),new Point(50,30),new Point(50,31),new Point(50,32),
			new Point(50,33),new Point(50,34),new Point(49,35),new Point(49,36),new Point(49,37),new Point(49,38),
			new Point(48,39),new Point(48,40),new Point(47,41),new Point(47,42),new Point(46,43),new Point(45,44),
			new Point(44,45),new Point(43,46),new Point(42,47),new Point(41,48),new Point(40,48),new Point(39,49),
			new Point(38,49),new Point(37,49),new Point(36,50),new Point(35,50),new Point(34,50),new Point(33,50),
			new Point(32,50),new Point(31,50),new Point(30,50),new Point(29,50),new Point(28,49),new Point(27,49),
			new Point(26,49),new Point(25,48),new Point(24,48),new Point(23,47),new Point(22,47),new Point(21,46),
			new Point(20,46),new Point(19,45),new Point(18,45),new Point(17,44),new Point(16,43),new Point(15,42),
			new Point(14,41),new Point(13,40),new Point(13,39),new Point(12,38),new Point(12,37),new Point(11,36),
			new Point(10,35),new Point(10,34),new Point(9,33),new Point(9,32),new Point(9,31),new Point(8,30),
			new Point(8,29),new Point(8,28),new Point(7,27),new Point(7,26),new Point(7,25),new Point(7,24),
			new Point(7,23),new Point(7,22),new Point(7,21),new Point(7,20),new Point(8,19),new Point(8,18),
			new Point(8,17),new Point(9,16),new Point(9,15),new Point(10,14),new Point(10,13),new Point(11,12),
			new Point(12,11),new Point(13,10),new Point(14,9),new Point(15,8),new Point(16,8),new Point(17,7),
			new Point(18,7)
		};
	    /**
	     * Returns the shared array, so a change such as shifting every Point's x by one through
	     * the result shifts the table for every later getOrbit(68) caller too.
	     */
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}	

    /**
     * @param orbit orbit number as in the planets file
     * @return the point table of the orbit, an empty array if there is none
     */
    public static Point[] getOrbit(int orbit) {
        // Each case from 15 to 68 maps the number to the holder class with that number, and every
        // branch returns, so none falls through. Calling getOrbit(34), for example, initialises
        // only Orbit34 and returns its 29-entry array, leaving the other 53 holders unbuilt until
        // asked for. Across all 54 tables every coordinate lies between 1 and 50.
        switch (orbit) {
        // Lowest accepted number; getOrbit(15) returns the 47-entry table whose index 0 is
        // (21,20).
        case 15:
            return Orbit15.getOrbit();
        case 16:
            return Orbit16.getOrbit();
        case 17:
            return Orbit17.getOrbit();
        case 18:
            return Orbit18.getOrbit();
        case 19:
            return Orbit19.getOrbit();
        case 20:
            return Orbit20.getOrbit();
        case 21:
            return Orbit21.getOrbit();
        case 22:
            return Orbit22.getOrbit();
        case 23:
            return Orbit23.getOrbit();
        case 24:
            return Orbit24.getOrbit();
        case 25:
            return Orbit25.getOrbit();
        case 26:
            return Orbit26.getOrbit();
        case 27:
            return Orbit27.getOrbit();
        case 28:
            return Orbit28.getOrbit();
        case 29:
            return Orbit29.getOrbit();
        case 30:
            return Orbit30.getOrbit();
        case 31:
            return Orbit31.getOrbit();
        case 32:
            return Orbit32.getOrbit();
        case 33:
            return Orbit33.getOrbit();
        // Returns the smallest table, 29 entries within x and y 17 to 28.
        case 34:
            return Orbit34.getOrbit();
        case 35:
            return Orbit35.getOrbit();
        case 36:
            return Orbit36.getOrbit();
        case 37:
            return Orbit37.getOrbit();
        case 38:
            return Orbit38.getOrbit();
        case 39:
            return Orbit39.getOrbit();
        case 40:
            return Orbit40.getOrbit();
        case 41:
            return Orbit41.getOrbit();
        case 42:
            return Orbit42.getOrbit();
        case 43:
            return Orbit43.getOrbit();
        case 44:
            return Orbit44.getOrbit();
        case 45:
            return Orbit45.getOrbit();
        case 46:
            return Orbit46.getOrbit();
        case 47:
            return Orbit47.getOrbit();
        case 48:
            return Orbit48.getOrbit();
        case 49:
            return Orbit49.getOrbit();
        case 50:
            return Orbit50.getOrbit();
        case 51:
            return Orbit51.getOrbit();
        case 52:
            return Orbit52.getOrbit();
        case 53:
            return Orbit53.getOrbit();
        case 54:
            return Orbit54.getOrbit();
        case 55:
            return Orbit55.getOrbit();
        case 56:
            return Orbit56.getOrbit();
        case 57:
            return Orbit57.getOrbit();
        case 58:
            return Orbit58.getOrbit();
        case 59:
            return Orbit59.getOrbit();
        case 60:
            return Orbit60.getOrbit();
        case 61:
            return Orbit61.getOrbit();
        case 62:
            return Orbit62.getOrbit();
        case 63:
            return Orbit63.getOrbit();
        case 64:
            return Orbit64.getOrbit();
        case 65:
            return Orbit65.getOrbit();
        case 66:
            return Orbit66.getOrbit();
        case 67:
            return Orbit67.getOrbit();
        // Highest accepted number; getOrbit(69) already falls to the default branch below.
        case 68:
            return Orbit68.getOrbit();
        // Any number below 15 or above 68, including 0 and negatives, lands here. A fresh
        // zero-length array is returned on each call, so a loop over the result runs zero times,
        // reading index 0 throws ArrayIndexOutOfBoundsException, and two such calls never return
        // the same object.
        default:
            return new Point[0];
        }
    }
}
