/*
 * Holds one result of a fleet timing calculation: origin and target planet, fleet speed setting,
 * percentage velocity, unit, the computed duration and the requested duration. The constructor
 * wraps the given account in the nested AccountLight, which keeps id, fleet speed, version, fresh
 * Specialization and ProductionBonus objects built from the account's, and three drive research
 * levels. Equality and hashing rest on origin, target and duration, and getDelta measures how far
 * the computed duration lies from the requested one.
 */
package norrezo.savecalc;

import java.util.EnumSet;

import norrezo.components.Accountable;
import norrezo.components.FleetSpeed;
import norrezo.components.Planet;
import norrezo.components.ProductionBonus;
import norrezo.components.Research;
import norrezo.components.Specialization;
import norrezo.components.Technology;
import norrezo.components.Version;

public class SaveTarget {
	/*---- inner Types -----------------------------------------------------*/
	public static class AccountLight implements Accountable {
		private final String id;
		private final Version version;
		private double fleetSpeed = 1.0;
		private Technology tech = new Technology();
		private Specialization specialization = new Specialization();
		private ProductionBonus productionBonus = new ProductionBonus();
		
		private AccountLight(Accountable that) {
			if (that != null) {
				this.id = that.getId();
				this.fleetSpeed = that.getFleetSpeed();
				this.version = that.getVersion();
				this.specialization = new Specialization(that.getSpecialization());
				this.productionBonus = new ProductionBonus(that.getProductionBonus());
				copyTech(that.getMyTech());
			}
			else {
				this.id = "";
				this.version = Version.retro;
			}
		}
		/**
		 * Takes over only the rocket, diffusion and warp levels; every other research keeps the
		 * default of the new Technology.
		 */
		private void copyTech(Technology that) {
			for (Research research : EnumSet.of(Research.rocket, Research.diffusion, Research.warp)) {
				this.tech.setTech(research, that.getTech(research));
			}
		}
		/**
		 * Stores the given objects directly; fleet speed stays 1.0 and the production bonus is a
		 * new default object.
		 */
		public AccountLight(String id, Version version, Technology tech, Specialization sp) {
			this.id = id;
			this.version = version;
			this.tech = tech;
			this.specialization = sp;
		}

		@Override
		public String getId() {
			return id;
		}
		@Override
		public double getFleetSpeed() {
			return fleetSpeed;
		}
		@Override
		public Technology getMyTech() {
			return tech;
		}
		@Override
		public Version getVersion() {
			return version;
		}
		@Override
		public Specialization getSpecialization() {
			return specialization;
		}
		@Override
		public ProductionBonus getProductionBonus() {
			return productionBonus;
		}
	}
	/*---- Member variables ------------------------------------------------*/
	private Planet origin;
	private Planet planet;
	private boolean longDistance;
	private int velocity;
	private String unit;
	private long duration;
	private long requestedDuration;
	private FleetSpeed speed;
	private Accountable account;

	/*---- Constructor -----------------------------------------------------*/
	public SaveTarget(Planet origin, Planet planet, boolean longDistance, FleetSpeed speed, int velocity, String unit,  long duration, long requestedDuration, Accountable account) {
		this.origin = origin;
		this.planet = planet;
		this.longDistance = longDistance;
		this.speed = speed;
		this.velocity = velocity;
		this.unit = unit;
		this.duration = duration;
		this.requestedDuration = requestedDuration;
		// A null account is wrapped too, so getAccount never returns null.
		this.account = new AccountLight(account);
	}
	/*---- Methods ---------------------------------------------------------*/
	public Accountable getAccount() {
		return account;
	}
	public Planet getOrigin() {
		return origin;
	}
	public Planet getPlanet() {
		return planet;
	}
	public boolean isLongDistance() {
		return longDistance;
	}
	public FleetSpeed getSpeed() {
		return speed;
	}
	public int getVelocity() {
		return velocity;
	}
	public String getUnit() {
		return unit;
	}
	public long getDuration() {
		return duration;
	}
	/**
	 * Absolute gap, e.g. a duration of 3600 against a request of 3000, or 3000 against 3600, both
	 * give 600.
	 */
	public long getDelta() {
		return Math.abs(duration - requestedDuration);
	}
	public long getRequestedDuration() {
		return requestedDuration;
	}
	/**
	 * Velocity, unit, speed and account play no part in equality.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean rv = false;
		if (obj instanceof SaveTarget) {
			SaveTarget that = (SaveTarget)obj;
			rv = this.origin.equals(that.origin);
			rv &= this.planet.equals(that.planet);
			rv &= this.duration == that.duration;
		}
		return rv;
	}
	@Override
	public int hashCode() {
		// Uses only planet and duration, both part of equals, so equal targets hash alike; the
		// long duration is truncated to int.
		int rv = this.planet.hashCode() + (int)this.duration;
		return rv;
	}
	@Override
	public String toString() {
		// Produces origin, target, velocity with a percent sign, unit and duration separated by
		// spaces, e.g. velocity 80 appears as "80%".
		StringBuilder sb = new StringBuilder();
		sb.append(this.origin.toString());
		sb.append(' ');
		sb.append(this.planet.toString());
		sb.append(' ');
		sb.append(this.velocity);
		sb.append("% ");
		sb.append(this.unit);
		sb.append(' ');
		sb.append(this.duration);
		return sb.toString();
	}
}
