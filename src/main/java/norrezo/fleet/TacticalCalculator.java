/*
 * Computes a fleet's tactical strength as a base part plus a bonus part. The base part weighs each
 * ship type's firepower and shields by its count and a per-type factor. The bonus part adds extra
 * firepower whenever one ship type is paired with another type it gets a bonus against. Every
 * method is static and reads the fleet only through getCount and hasShips, so no state is kept
 * between calls.
 */
package norrezo.fleet;

import static norrezo.components.Ship.*;

import java.util.EnumSet;

import norrezo.components.Fleet;
import norrezo.components.Ship;

public class TacticalCalculator {

	/**
	 * The ship types that both strength totals iterate over; a type left out of this set adds
	 * nothing to either total.
	 */
	public static final EnumSet<Ship> ships = EnumSet.of(smallTransport, largeTransport, transmitter, smallFighter, manOWar, starCruiser, phoenix, colonyShip, recycler, battleship, stealthBomber, destroyer, imperialStarbase);

	/**
	 * Each constant pairs a ship type (one) with a type it gets a bonus against (two): relation
	 * caps how many of one count per ship of two, and multiplier scales their firepower.
	 */
	private static enum BonusRelation {
		SmallFighterBattleShip(smallFighter, battleship, 1, 0.1), SmallFighterDestroyer(smallFighter, destroyer, 30, 2.), SmallFighterStarBase(smallFighter, imperialStarbase, 10000., 3.),
		ManOWarBattleShip(manOWar, battleship, 1, 0.1), ManOWarStealthBomber(manOWar, stealthBomber, 100, 4.), ManOWarDestroyer(manOWar, destroyer, 10, 2.),
		StarCruiserBattleShip(starCruiser, battleship, 1, 0.1), StarCruiserStealthBomber(starCruiser, stealthBomber, 50, 3.), StarCruiserDestroyer(starCruiser, destroyer, 10, 2.),
		PhoenixBattleShip(phoenix, battleship, 1, 0.1), PhoenixDestroyer(phoenix, destroyer, 5, 2.), PhoenixStarBase(phoenix, imperialStarbase, 100, 2.),
		StealthBomberBattleShip(stealthBomber, battleship, 1, 0.1), DestroyerBattleShip(destroyer, battleship, 1, 0.1), StarBaseBattleShip(imperialStarbase, battleship, 0.4, 0.1);

		private final Ship one;
		private final Ship two;
		private final double relation;
		private final double multiplier;

		private BonusRelation(Ship one, Ship two, double relation, double multiplier) {
			this.one = one;
			this.two = two;
			this.relation = relation;
			this.multiplier = multiplier;
		}

		/**
		 * Bonus is min(countOne, countTwo*relation) * multiplier * firepower of one, truncated
		 * toward zero. For SmallFighterDestroyer, 100 fighters and 2 destroyers give min(100, 60)
		 * = 60, so 60 * 2 * firepower. The result is 0 when either type is absent.
		 */
		public long getBonus(Fleet fleet) {
			long countOne = fleet.getCount(one);
			long countTwo = fleet.getCount(two);
			double factor = Math.min(countOne, countTwo*relation);
			return (long) (factor * multiplier * one.getFirePower());
		}

		/**
		 * Only types that appear as the first ship of a relation get a non-empty set; every other
		 * type gets an empty set, so it adds no bonus.
		 */
		public static EnumSet<BonusRelation> bonusRelationByShip(Ship ship) {
			EnumSet<BonusRelation> rv;
			switch(ship) {
			case smallFighter:
				rv = EnumSet.of(BonusRelation.SmallFighterBattleShip,
						BonusRelation.SmallFighterDestroyer,
						BonusRelation.SmallFighterStarBase);
				break;
			case manOWar:
				rv = EnumSet.of(BonusRelation.ManOWarBattleShip,
						BonusRelation.ManOWarStealthBomber,
						BonusRelation.ManOWarDestroyer);
				break;
			case starCruiser:
				rv = EnumSet.of(BonusRelation.StarCruiserBattleShip,
						BonusRelation.StarCruiserStealthBomber,
						BonusRelation.StarCruiserDestroyer);
				break;
			case phoenix:
				rv = EnumSet.of(BonusRelation.PhoenixBattleShip,
						BonusRelation.PhoenixDestroyer,
						BonusRelation.PhoenixStarBase);
				break;
			case stealthBomber:
				rv = EnumSet.of(BonusRelation.StealthBomberBattleShip);
				break;
			case destroyer:
				rv = EnumSet.of(BonusRelation.DestroyerBattleShip);
				break;
			case imperialStarbase:
				rv = EnumSet.of(BonusRelation.StarBaseBattleShip);
				break;
			default:
				rv = EnumSet.noneOf(BonusRelation.class);
				break;
			}
			return rv;
		}

	}



	/**
	 * An empty fleet short-circuits to 0 without evaluating either part.
	 */
	public static long tacticalStrength(Fleet fleet) {
		long rv = 0L;
		if(fleet.hasShips()) {
			rv = baseStrength(fleet);
			rv += bonusStrength(fleet);
		}
		return rv;
	}

	/**
	 * Rounds this single type's share on its own, so adding these values for every type can differ
	 * slightly from baseStrength(Fleet), which rounds once at the end.
	 */
	public static long baseStrength(Ship ship, Fleet fleet) {
		long rv = 0L;
		long count = fleet.getCount(ship);
		if(count > 0) {
			rv = Math.round(shipStrength(ship)*count*baseFactor(ship));
		}
		return rv;
	}

	/**
	 * Accumulates as a double and rounds only once after all types are summed.
	 */
	public static long baseStrength(Fleet fleet) {
		double rv = 0D;
		for(Ship ship: ships) {
			long count = fleet.getCount(ship);
			if(count > 0) {
				rv += shipStrength(ship)*count*baseFactor(ship);
			}
		}
		return Math.round(rv);
	}

	/**
	 * Each relation's bonus is truncated separately before being added, and the check on count
	 * only guards the first ship; getBonus handles a zero count of the second.
	 */
	public static long bonusStrength(Ship ship, Fleet fleet) {
		long rv = 0L;
		long count = fleet.getCount(ship);
		if(count > 0) {
			for(BonusRelation bonusRelation: BonusRelation.bonusRelationByShip(ship)) {
				rv += bonusRelation.getBonus(fleet);
			}
		}
		return rv;
	}

	public static long bonusStrength(Fleet fleet) {
		long rv = 0L;
		for(Ship ship: ships) {
			rv += bonusStrength(ship, fleet);
		}
		return rv;
	}

	/**
	 * Shields count at one tenth of firepower, e.g. firepower 50 with shields 20 gives 52.
	 */
	private static double shipStrength(Ship ship) {
		return ship.getFirePower() + 0.1*ship.getShields();
	}

	// Civil ships count only partially towards the base strength
	private static double baseFactor(Ship ship) {
		return (ship == Ship.smallTransport || ship == Ship.largeTransport || ship == Ship.transmitter) ? 0.3 : (ship ==Ship.colonyShip || ship == Ship.recycler) ? 0.5 : 1.0;
	}

}
