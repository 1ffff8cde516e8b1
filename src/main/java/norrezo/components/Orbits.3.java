package norrezo.components;

import java.awt.Point;

public class Orbits {

    private static class Orbit32 {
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

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    private static class Orbit33 {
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

    private static class Orbit34 {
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

        public static Point[] getOrbit() {
            return orbit;
        }
    }

    private static class Orbit35 {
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

    private static class Orbit36 {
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

    private static class Orbit37 {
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

    private static class Orbit38 {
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

    private static class Orbit39 {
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

    private static class Orbit40 {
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

    private static class Orbit41 {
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

    private static class Orbit42 {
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

    private static class Orbit43 {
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

    private static class Orbit44 {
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

    private static class Orbit45 {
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

    private static class Orbit46 {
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

    private static class Orbit47 {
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

    private static class Orbit48 {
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

}
