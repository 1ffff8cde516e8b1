package norrezo.components;

import java.awt.Point;

public class Orbits {
	
	//orbit path point tables, each held in its own nested class
		
	private static class Orbit49{
		private static Point orbit[] = {new Point(17,20), new Point(18,20), new Point(19,20), new Point(20,20), new Point(21,20), new Point(22,21), new Point(23,21), new Point(24,22), new Point(25,22), new Point(26,23), new Point(27,24), new Point(27,25), new Point(28,26), new Point(28,27), new Point(28,28), new Point(29,29), new Point(29,30), new Point(29,31), new Point(29,32), new Point(28,33), new Point(28,34), new Point(27,35), new Point(27,36), new Point(26,37), new Point(26,38), new Point(25,39), new Point(24,40), new Point(23,40), new Point(22,40), new Point(21,41), new Point(20,41), new Point(19,41), new Point(18,41), new Point(17,41), new Point(16,40), new Point(15,40), new Point(14,40), new Point(13,39), new Point(12,38), new Point(11,37), new Point(10,36), new Point(10,35), new Point(10,34), new Point(9,33), new Point(9,32), new Point(9,31), new Point(9,30), new Point(9,29), new Point(9,28), new Point(9,27), new Point(10,26), new Point(10,25), new Point(11,24), new Point(12,23), new Point(13,22), new Point(14,21), new Point(15,21), new Point(16,20)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit50{
		private static Point orbit[] = {new Point(17,6), new Point(18,6), new Point(19,6), new Point(20,6), new Point(21,6), new Point(22,7), new Point(23,7), new Point(24,7), new Point(25,8), new Point(26,9), new Point(27,10), new Point(28,11), new Point(29,12), new Point(29,13), new Point(30,14), new Point(30,15), new Point(30,16), new Point(31,17), new Point(31,18), new Point(31,19), new Point(31,20), new Point(31,21), new Point(31,22), new Point(31,23), new Point(30,24), new Point(30,25), new Point(29,26), new Point(29,27), new Point(29,28), new Point(28,29), new Point(27,29), new Point(26,30), new Point(25,30), new Point(24,31), new Point(23,31), new Point(22,31), new Point(21,31), new Point(20,32), new Point(19,32), new Point(18,32), new Point(17,31), new Point(16,31), new Point(15,30), new Point(14,30), new Point(13,29), new Point(12,29), new Point(11,28), new Point(10,27), new Point(9,26), new Point(8,25), new Point(8,24), new Point(7,23), new Point(7,22), new Point(7,21), new Point(7,20), new Point(6,19), new Point(6,18), new Point(7,17), new Point(7,16), new Point(8,15), new Point(8,14), new Point(9,13), new Point(9,12), new Point(10,11), new Point(10,10), new Point(11,9), new Point(12,8), new Point(13,8), new Point(14,7), new Point(15,7), new Point(16,6)};		
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit51{
		private static Point orbit[] = {new Point(27,5), new Point(28,5), new Point(29,5), new Point(30,5), new Point(31,5), new Point(32,5), new Point(33,5), new Point(34,6), new Point(35,6), new Point(36,7), new Point(37,7), new Point(38,8), new Point(39,9), new Point(40,10), new Point(41,11), new Point(41,12), new Point(42,13), new Point(42,14), new Point(42,15), new Point(43,16), new Point(43,17), new Point(43,18), new Point(43,19), new Point(42,20), new Point(42,21), new Point(42,22), new Point(41,23), new Point(41,24), new Point(40,25), new Point(39,26), new Point(39,27), new Point(38,28), new Point(37,29), new Point(36,29), new Point(35,29), new Point(34,30), new Point(33,30), new Point(32,30), new Point(31,31), new Point(30,31), new Point(29,31), new Point(28,31), new Point(27,30), new Point(26,30), new Point(25,29), new Point(24,29), new Point(23,28), new Point(22,27), new Point(21,26), new Point(20,25), new Point(20,24), new Point(20,23), new Point(19,22), new Point(19,21), new Point(19,20), new Point(19,19), new Point(19,18), new Point(19,17), new Point(19,16), new Point(19,15), new Point(20,14), new Point(20,13), new Point(20,12), new Point(21,11), new Point(22,10), new Point(22,9), new Point(23,8), new Point(24,7), new Point(25,6), new Point(26,6)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit52{
		private static Point orbit[] = {new Point(29,18), new Point(30,18), new Point(31,18), new Point(32,18), new Point(33,18), new Point(34,18), new Point(35,19), new Point(36,19), new Point(37,19), new Point(38,20), new Point(39,21), new Point(40,21), new Point(41,22), new Point(42,23), new Point(42,24), new Point(43,25), new Point(43,26), new Point(44,27), new Point(44,28), new Point(44,29), new Point(44,30), new Point(44,31), new Point(44,32), new Point(43,33), new Point(43,34), new Point(43,35), new Point(42,36), new Point(42,37), new Point(41,38), new Point(41,39), new Point(40,40), new Point(39,41), new Point(38,42), new Point(37,42), new Point(36,42), new Point(35,43), new Point(34,43), new Point(33,43), new Point(32,43), new Point(31,43), new Point(30,43), new Point(29,43), new Point(28,42), new Point(27,42), new Point(26,41), new Point(25,40), new Point(24,40), new Point(23,39), new Point(22,38), new Point(22,37), new Point(21,36), new Point(21,35), new Point(21,34), new Point(20,33), new Point(20,32), new Point(20,31), new Point(19,30), new Point(19,29), new Point(19,28), new Point(19,27), new Point(20,26), new Point(20,25), new Point(21,24), new Point(21,23), new Point(22,22), new Point(23,21), new Point(24,20), new Point(25,20), new Point(26,19), new Point(27,19), new Point(28,19)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit53{
		private static Point orbit[] = {new Point(19,19), new Point(20,19), new Point(21,19), new Point(22,19), new Point(23,20), new Point(24,20), new Point(25,20), new Point(26,21), new Point(27,21), new Point(28,22), new Point(29,23), new Point(29,24), new Point(30,25), new Point(30,26), new Point(30,27), new Point(31,28), new Point(31,29), new Point(31,30), new Point(31,31), new Point(31,32), new Point(31,33), new Point(31,34), new Point(30,35), new Point(30,36), new Point(30,37), new Point(29,38), new Point(29,39), new Point(28,40), new Point(27,41), new Point(26,42), new Point(25,43), new Point(24,44), new Point(23,44), new Point(22,44), new Point(21,45), new Point(20,45), new Point(19,45), new Point(18,45), new Point(17,44), new Point(16,44), new Point(15,43), new Point(14,43), new Point(13,42), new Point(12,42), new Point(11,41), new Point(10,40), new Point(9,39), new Point(9,38), new Point(8,37), new Point(8,36), new Point(8,35), new Point(7,34), new Point(7,33), new Point(7,32), new Point(7,31), new Point(7,30), new Point(8,29), new Point(8,28), new Point(8,27), new Point(9,26), new Point(9,25), new Point(10,24), new Point(11,23), new Point(12,22), new Point(13,21), new Point(14,21), new Point(15,20), new Point(16,20), new Point(17,20), new Point(18,19)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit54{
		private static Point orbit[] = {new Point(15,3), new Point(16,3), new Point(17,3), new Point(18,2), new Point(19,2), new Point(20,2), new Point(21,3), new Point(22,3), new Point(23,3), new Point(24,4), new Point(25,4), new Point(26,5), new Point(27,5), new Point(28,6), new Point(29,7), new Point(30,8), new Point(30,9), new Point(31,10), new Point(31,11), new Point(32,12), new Point(32,13), new Point(33,14), new Point(33,15), new Point(33,16), new Point(33,17), new Point(33,18), new Point(33,19), new Point(33,20), new Point(33,21), new Point(33,22), new Point(32,23), new Point(32,24), new Point(31,25), new Point(31,26), new Point(30,27), new Point(30,28), new Point(29,29), new Point(28,30), new Point(27,31), new Point(26,31), new Point(25,32), new Point(24,32), new Point(23,33), new Point(22,33), new Point(21,34), new Point(20,34), new Point(19,34), new Point(18,34), new Point(17,34), new Point(16,33), new Point(15,33), new Point(14,33), new Point(13,32), new Point(12,32), new Point(11,31), new Point(10,31), new Point(9,30), new Point(8,30), new Point(7,29), new Point(6,28), new Point(6,27), new Point(5,26), new Point(5,25), new Point(5,24), new Point(5,23), new Point(4,22), new Point(4,21), new Point(4,20), new Point(3,19), new Point(3,18), new Point(3,17), new Point(4,16), new Point(4,15), new Point(4,14), new Point(4,13), new Point(5,12), new Point(5,11), new Point(6,10), new Point(6,9), new Point(7,8), new Point(8,7), new Point(9,6), new Point(10,5), new Point(11,4), new Point(12,4), new Point(13,4), new Point(14,3)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit55{
		private static Point orbit[] = {new Point(29,3), new Point(30,3), new Point(31,3), new Point(32,3), new Point(33,3), new Point(34,3), new Point(35,3), new Point(36,3), new Point(37,4), new Point(38,4), new Point(39,5), new Point(40,5), new Point(41,6), new Point(42,7), new Point(43,8), new Point(44,9), new Point(44,10), new Point(45,11), new Point(45,12), new Point(46,13), new Point(46,14), new Point(46,15), new Point(47,16), new Point(47,17), new Point(47,18), new Point(47,19), new Point(47,20), new Point(47,21), new Point(46,22), new Point(46,23), new Point(46,24), new Point(45,25), new Point(45,26), new Point(44,27), new Point(44,28), new Point(43,29), new Point(42,30), new Point(41,31), new Point(40,32), new Point(39,32), new Point(38,33), new Point(37,33), new Point(36,34), new Point(35,34), new Point(34,34), new Point(33,35), new Point(32,35), new Point(31,35), new Point(30,34), new Point(29,34), new Point(28,34), new Point(27,33), new Point(26,33), new Point(25,32), new Point(24,31), new Point(23,31), new Point(22,30), new Point(21,29), new Point(20,28), new Point(20,27), new Point(19,26), new Point(19,25), new Point(18,24), new Point(18,23), new Point(18,22), new Point(17,21), new Point(17,20), new Point(17,19), new Point(17,18), new Point(17,17), new Point(18,16), new Point(18,15), new Point(18,14), new Point(19,13), new Point(19,12), new Point(19,11), new Point(20,10), new Point(21,9), new Point(21,8), new Point(22,7), new Point(23,6), new Point(24,6), new Point(25,5), new Point(26,5), new Point(27,4), new Point(28,4)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit56{
		private static Point orbit[] = {new Point(30,16), new Point(31,16), new Point(32,16), new Point(33,16), new Point(34,17), new Point(35,17), new Point(36,17), new Point(37,18), new Point(38,18), new Point(39,19), new Point(40,19), new Point(41,20), new Point(42,20), new Point(43,21), new Point(44,22), new Point(44,23), new Point(45,24), new Point(45,25), new Point(46,26), new Point(46,27), new Point(46,28), new Point(46,29), new Point(47,30), new Point(47,31), new Point(47,32), new Point(47,33), new Point(47,34), new Point(46,35), new Point(46,36), new Point(46,37), new Point(45,38), new Point(45,39), new Point(45,40), new Point(44,41), new Point(43,42), new Point(42,43), new Point(41,44), new Point(40,45), new Point(39,46), new Point(38,46), new Point(37,47), new Point(36,47), new Point(35,47), new Point(34,47), new Point(33,48), new Point(32,48), new Point(31,48), new Point(30,48), new Point(29,47), new Point(28,47), new Point(27,47), new Point(26,46), new Point(25,46), new Point(24,45), new Point(23,45), new Point(22,44), new Point(21,43), new Point(21,42), new Point(20,41), new Point(19,40), new Point(18,39), new Point(18,38), new Point(18,37), new Point(17,36), new Point(17,35), new Point(17,34), new Point(17,33), new Point(17,32), new Point(17,31), new Point(17,30), new Point(17,29), new Point(17,28), new Point(18,27), new Point(18,26), new Point(19,25), new Point(19,24), new Point(20,23), new Point(21,22), new Point(21,21), new Point(22,20), new Point(23,19), new Point(24,19), new Point(25,18), new Point(26,18), new Point(27,17), new Point(28,17), new Point(29,17)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit57{
		private static Point orbit[] = {new Point(17,16), new Point(18,16), new Point(19,16), new Point(20,16), new Point(21,17), new Point(22,17), new Point(23,18), new Point(24,18), new Point(25,18), new Point(26,19), new Point(27,19), new Point(28,20), new Point(29,21), new Point(30,22), new Point(31,23), new Point(31,24), new Point(32,25), new Point(32,26), new Point(32,27), new Point(33,28), new Point(33,29), new Point(33,30), new Point(33,31), new Point(33,32), new Point(33,33), new Point(33,34), new Point(33,35), new Point(32,36), new Point(32,37), new Point(32,38), new Point(31,39), new Point(31,40), new Point(30,41), new Point(30,42), new Point(29,43), new Point(28,44), new Point(27,45), new Point(26,46), new Point(25,46), new Point(24,47), new Point(23,47), new Point(22,47), new Point(21,48), new Point(20,48), new Point(19,48), new Point(18,48), new Point(17,48), new Point(16,48), new Point(15,47), new Point(14,47), new Point(13,47), new Point(12,46), new Point(11,46), new Point(10,45), new Point(9,44), new Point(8,44), new Point(7,43), new Point(6,42), new Point(6,41), new Point(5,40), new Point(5,39), new Point(5,38), new Point(4,37), new Point(4,36), new Point(4,35), new Point(4,34), new Point(3,33), new Point(3,32), new Point(3,31), new Point(3,30), new Point(4,29), new Point(4,28), new Point(4,27), new Point(5,26), new Point(5,25), new Point(6,24), new Point(6,23), new Point(7,22), new Point(8,21), new Point(9,20), new Point(10,19), new Point(11,19), new Point(12,18), new Point(13,18), new Point(14,17), new Point(15,17), new Point(16,16)};
		public static Point[]getOrbit(){	
			return orbit;
		}
	}
	
	private static class Orbit58{
		private static Point orbit[] = {new Point(35,2), new Point(36,2), new Point(37,2), new Point(38,2), new Point(39,2), new Point(40,2), new Point(41,2), new Point(42,2), new Point(43,3), new Point(44,3), new Point(45,3), new Point(46,4), new Point(47,5), new Point(47,6), new Point(48,7), new Point(48,8), new Point(48,9), new Point(49,10), new Point(49,11), new Point(49,12), new Point(48,13), new Point(48,14), new Point(48,15), new Point(48,16), new Point(47,17), new Point(47,18), new Point(47,19), new Point(46,20), new Point(46,21), new Point(45,22), new Point(44,23), new Point(43,24), new Point(42,25), new Point(41,26), new Point(40,27), new Point(39,28), new Point(38,28), new Point(37,29), new Point(36,29), new Point(35,30), new Point(34,30), new Point(33,30), new Point(32,31), new Point(31,31), new Point(30,31), new Point(29,32), new Point(28,32), new Point(27,31), new Point(26,31), new Point(25,30), new Point(24,30), new Point(23,30), new Point(22,29), new Point(21,28), new Point(21,27), new Point(20,26), new Point(20,25), new Point(20,24), new Point(19,23), new Point(19,22), new Point(19,21), new Point(20,20), new Point(20,19), new Point(20,18), new Point(21,17), new Point(21,16), new Point(21,15), new Point(22,14), new Point(22,13), new Point(23,12), new Point(23,11), new Point(24,10), new Point(25,9), new Point(26,8), new Point(27,7), new Point(28,6), new Point(29,5), new Point(30,4), new Point(31,4), new Point(32,3), new Point(33,3), new Point(34,3)};
		public static Point[]getOrbit(){
			return orbit;
		}
	}
	
	private static class Orbit59{
		private static Point orbit[] = {new Point(26,19), new Point(27,19), new Point(28,19), new Point(29,19), new Point(30,19), new Point(31,19), new Point(32,20), new Point(33,20), new Point(34,20), new Point(35,21), new Point(36,21), new Point(37,22), new Point(38,22), new Point(39,23), new Point(40,23), new Point(41,24), new Point(42,25), new Point(43,26), new Point(44,27), new Point(44,28), new Point(45,29), new Point(46,30), new Point(46,31), new Point(47,32), new Point(47,33), new Point(47,34), new Point(48,35), new Point(48,36), new Point(48,37), new Point(48,38), new Point(48,39), new Point(48,40), new Point(48,41), new Point(48,42), new Point(48,43), new Point(47,44), new Point(47,45), new Point(46,46), new Point(45,47), new Point(44,48), new Point(43,48), new Point(42,49), new Point(41,49), new Point(40,49), new Point(39,49), new Point(38,49), new Point(37,49), new Point(36,48), new Point(35,48), new Point(34,48), new Point(33,47), new Point(32,47), new Point(31,47), new Point(30,46), new Point(29,45), new Point(28,44), new Point(27,44), new Point(26,43), new Point(25,42), new Point(24,41), new Point(23,40), new Point(23,39), new Point(22,38), new Point(22,37), new Point(21,36), new Point(21,35), new Point(20,34), new Point(20,33), new Point(20,32), new Point(20,31), new Point(19,30), new Point(19,29), new Point(19,28), new Point(20,27), new Point(20,26), new Point(20,25), new Point(20,24), new Point(21,23), new Point(21,22), new Point(22,21), new Point(23,20), new Point(24,20), new Point(25,20)};
		public static Point[]getOrbit(){
			return orbit;
		}
	}
	
	private static class Orbit60{
		private static Point orbit[] = {new Point(20,19), new Point(21,19), new Point(22,19), new Point(23,19), new Point(24,20), new Point(25,20), new Point(26,20), new Point(27,20), new Point(28,21), new Point(29,22), new Point(29,23), new Point(30,24), new Point(30,25), new Point(30,26), new Point(31,27), new Point(31,28), new Point(31,29), new Point(31,30), new Point(30,31), new Point(30,32), new Point(30,33), new Point(30,34), new Point(29,35), new Point(29,36), new Point(29,37), new Point(28,38), new Point(28,39), new Point(27,40), new Point(26,41), new Point(25,42), new Point(25,43), new Point(24,44), new Point(23,45), new Point(22,46), new Point(21,46), new Point(20,47), new Point(19,47), new Point(18,48), new Point(17,48), new Point(16,49), new Point(15,49), new Point(14,49), new Point(13,49), new Point(12,49), new Point(11,49), new Point(10,49), new Point(9,49), new Point(8,49), new Point(7,49), new Point(6,48), new Point(5,47), new Point(4,46), new Point(4,45), new Point(3,44), new Point(3,43), new Point(2,42), new Point(2,41), new Point(2,40), new Point(2,39), new Point(2,38), new Point(3,37), new Point(3,36), new Point(3,35), new Point(4,34), new Point(4, 33), new Point(4,32), new Point(5,31), new Point(5,30), new Point(6,29), new Point(7,28), new Point(7,27), new Point(8,26), new Point(9,25), new Point(10,24), new Point(11,24), new Point(12,23), new Point(13,22), new Point(14,22), new Point(15,21), new Point(16,21), new Point(17,20), new Point(18,20), new Point(19,20)};
		public static Point[]getOrbit(){
			return orbit;
		}
	}
}
