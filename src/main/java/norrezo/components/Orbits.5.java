package norrezo.components;

import java.awt.Point;

public class Orbits {
		
	private static class Orbit61 {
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
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	private static class Orbit62 {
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
	
	private static class Orbit63 {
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
	
	private static class Orbit64 {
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
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}
	
	private static class Orbit65 {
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
	
	private static class Orbit66 {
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
	
	private static class Orbit67 {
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
	
	private static class Orbit68 {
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
	    public static Point[] getOrbit(){
	        return orbit;
	    }
	}	
}
