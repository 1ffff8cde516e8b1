/*
 * Converts between flight time and distance for fleets, and searches for save targets: planets
 * whose flight time from an origin lands close to a wanted duration. getSaveTargets and
 * getSaveTargetsV20 turn the duration into a distance and ask Distance or ConfigData for positions
 * near it. They recompute each candidate's real duration and collect those within a tolerance as
 * SaveTarget objects in a set. Static helpers hold the classic and v20 formulas, and parseTime and
 * formatTime convert seconds to and from days, hours and minutes.
 */
package norrezo.savecalc;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import norrezo.ConfigData;
import norrezo.components.Accountable;
import norrezo.components.Coordinates;
import norrezo.components.Distance;
import norrezo.components.FleetSpeed;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionSet;
import norrezo.components.SystemData;
import norrezo.components.Version;

public class Calculator {
	private ConfigData configData;

	public static int secondsPerDay = 86400;
	public static int secondsPerHour = 3600;
	public static int secondsPerMinute = 60;

	/**
	 * the time interval where the save time matches the target time
	 */
	public static int interval = (int) (1.05 * secondsPerHour);

	public Calculator(ConfigData configData) {
		super();
		this.configData = configData;
	}

	/**
	 * @param duration
	 *            in seconds
	 */
	public Collection<SaveTarget> getSaveTargets(Planet origin, FleetSpeed speed, String unit, long duration,
			Accountable account) {
		long maxSpeed = speed.getVelocity();

		Set<SaveTarget> targets = new HashSet<SaveTarget>();

		Position originPosition = origin.getPosition();
		// Without an account the fleet speed multiplier is 1.
		double speedFactor = account != null ? account.getFleetSpeed() : 1.0;
		int spectral = configData.isSpectralMode() ? 10 : 1;

		// Sweeps the wanted duration from 240 s below to 240 s above in 10 s steps (49 offsets) so
		// positions slightly off the exact distance are still found; offsets that make the
		// duration non-positive are skipped.
		for (int fudge = -240; fudge < 241; fudge += 10) {
			if (duration + fudge > 0) {
				int fullDistance = calculateDistance(maxSpeed, duration + fudge, speedFactor);
				// Tries speed settings from 100% down to 10%; at i tenths the fleet covers i/10 of
				// the full-speed distance, divided by 10 again in spectral mode, e.g. full
				// distance 5000 and i = 3 gives 1500.
				for (int i = 10; i > 0; i--) {
					int distance = i * fullDistance / 10 / spectral;
					addSaveTarget(targets, origin, originPosition, distance, maxSpeed, speedFactor, speed, unit,
							duration, account, i);

					// hack to allow for tolerance in distance calculation
					if (i == 1 && distance > 800 && distance < 850) {
						distance = 851; // to guarantee triggering the
										// inter-system call
						addSaveTarget(targets, origin, originPosition, distance, maxSpeed, speedFactor, speed, unit,
								duration, account, i);
					}
				}
			}
		}

		return targets;
	}

	private void addSaveTarget(Set<SaveTarget> targets, Planet origin, Position originPosition, int distance,
			long maxSpeed, double speedFactor, FleetSpeed speed, String unit, long duration, Accountable account, int i) {
		Version version = configData.getVersion();
		boolean isOutpost = configData.isOutpost();
		int spectral = 1;
		if (configData.isSpectralMode()) {
			spectral = 10;
		}
		// Candidate positions come from the origin's system, limited to visible planets when the
		// version has missing planets.
		PositionSet localSystem = getLocalSystem(originPosition, version);

		List<Position> positions = Distance.getNearestPositions(version, originPosition, localSystem, distance);

		for (Position position : positions) {
			Planet planet = configData.getPlanetOnPosition(position);
			// recalculate distance because geometry and position models do not
			// necessarily match up
			// could lead to different galaxies!
			for (long actualDistance : Distance.getDistance(version, originPosition, position)) {
				// Duration at i tenths of full speed is the full-speed duration times 10/i, and
				// times 10 in spectral mode, e.g. 1200 s at i = 4 gives 3000 s.
				long actualDuration = spectral * 10 * calculateDuration(maxSpeed, actualDistance, speedFactor) / i;

				long diff = Math.abs(actualDuration - duration);

				// Keeps a candidate only if it is within interval (1.05 hours, 3780 s) of the
				// wanted duration and its error is smaller than the duration itself; the stored
				// speed percentage is 10*i.
				if (diff < interval && diff < duration) {
					SaveTarget target = new SaveTarget(origin, planet,
							isLongDistance(origin, planet, distance), speed, 10 * i, unit, actualDuration, duration,
							account);

					// In outpost mode a target is added only when both origin and target lie in
					// the version's outpost galaxy.
					if (!isOutpost || ((origin.getPosition().getGalaxy() == version.getOutpostGalaxy()) && (planet
							.getPosition().getGalaxy() == version.getOutpostGalaxy()))) {
						targets.add(target);
					}
				}
			}
		}
	}

	protected static boolean isLongDistance(Planet origin, Planet target, long distance) {
		// Uses the requested search distance, not the recomputed one, and is true only within the
		// origin's own galaxy.
		return origin.getPosition().getGalaxy() == target.getPosition().getGalaxy() && distance > 10800;
	}

	private PositionSet getLocalSystem(Position originPosition, Version version) {
		PositionSet localSystem;
		if (version.hasMissingPlanets()) {
			// The visible-planet query uses planet index 0 with the origin's galaxy and system.
			localSystem = SystemData.getVisiblePlanets(version,
					new Position(originPosition.getGalaxy(), originPosition.getSystem(), 0));
		} else {
			localSystem = new PositionSet(originPosition.getGalaxy(), originPosition.getSystem());
		}
		return localSystem;
	}

	public Collection<? extends SaveTarget> getSaveTargetsV20(Planet origin, FleetSpeed maxSpeed, String unit,
			long duration, Accountable account) {
		double speedFactor = account != null ? account.getFleetSpeed() : 1.0;
		int spectral = configData.isSpectralMode() ? 10 : 1;

		Set<SaveTarget> targets = new HashSet<SaveTarget>();

		Coordinates originCoordinates = configData.getCoordinates(origin.getPosition());

		// Durations below the preparation time are raised to it, so the flying time left after
		// preparation is never negative.
		if (duration < maxSpeed.getPreptime()) {
			duration = maxSpeed.getPreptime();
		}

		for (int i = 10; i > 0; i--) {
			double speed = 1.0 * i * maxSpeed.getVelocity() / 10 / spectral;
			double acceleration = 1.0 * i * maxSpeed.getAcceleration() / 10 / spectral;
			// Flying time is the wanted duration scaled by the speed factor minus preparation,
			// e.g. 1000 s at factor 2 with 300 s preparation leaves 1700 s.
			double adjustedDuration = duration * speedFactor - maxSpeed.getPreptime();
			long distance = calculateDistanceV20(speed, acceleration, adjustedDuration);

			if (distance > 0) {
				List<Coordinates> positions = configData.getTargets(originCoordinates, distance);

				for (Coordinates position : positions) {
					Planet planet = configData.getPlanetOnPosition(position.getPosition());
					// recalculate distance because geometry and position models
					// do not necessarily match up
					// could lead to different galaxies!
					long actualDistance = position.distance(originCoordinates);
					long actualDuration = calculateDurationV20(speed, acceleration, actualDistance);
					// Reverses the scaling of adjustedDuration: flying time plus preparation,
					// divided by the speed factor and rounded.
					actualDuration = Math.round((actualDuration + maxSpeed.getPreptime()) / speedFactor);

					long diff = Math.abs(actualDuration - duration);
					// The v20 tolerance is tighter than the classic one: under interval/6 (630 s)
					// and under half the wanted duration; the long-distance flag is always false
					// here.
					if (diff < interval / 6 && diff < duration / 2) {
						SaveTarget target = new SaveTarget(origin, planet, false, maxSpeed, 10 * i, unit, actualDuration,
								duration, account);

						targets.add(target);
					}
				}
			}
		}

		return targets;
	}

	/**
	 * Null or blank fields count as zero, and a non-numeric field throws NumberFormatException,
	 * e.g. 1, 2, 30 gives 86400 + 7200 + 1800 = 95400.
	 */
	public static long parseTime(String day, String hour, String minute) throws NumberFormatException {
		long d = 0;
		long h = 0;
		long m = 0;
		if (day != null && day.trim().length() > 0) {
			d = Long.parseLong(day);
		}
		if (hour != null && hour.trim().length() > 0) {
			h = Long.parseLong(hour);
		}
		if (minute != null && minute.trim().length() > 0) {
			m = Long.parseLong(minute);
		}

		long rv = secondsPerDay * d + secondsPerHour * h + secondsPerMinute * m;
		return rv;
	}

	public String formatTime(double time) {

		StringBuilder sb = new StringBuilder();
		// The input is doubled before formatting, so 1800.0 prints as 01:00:00; whole days come
		// first with the localized day symbol, and hours, minutes and seconds are always two
		// digits.
		long duration = (long) (2 * time);

		if (duration >= secondsPerDay) {
			sb.append(duration / secondsPerDay);
			sb.append(configData.getI18nText("day.symbol"));
			sb.append(' ');
			duration = duration % secondsPerDay;
		}

		if (duration >= secondsPerHour) {
			long h = duration / secondsPerHour;
			if (h < 10)
				sb.append('0');
			sb.append(h);

			duration = duration % secondsPerHour;
		} else {
			sb.append("00");
		}
		sb.append(':');

		if (duration >= secondsPerMinute) {
			long m = duration / secondsPerMinute;
			if (m < 10)
				sb.append('0');
			sb.append(m);

			duration = duration % secondsPerMinute;
		} else {
			sb.append("00");
		}
		sb.append(':');

		if (duration < 10)
			sb.append('0');
		sb.append(duration);

		return sb.toString();
	}

	/**
	 * Classic particles cost 50000 per galaxy of distance, with at least one galaxy; v20 uses ten
	 * times the unit distance plus 27500, rounded up, with a minimum of 50000.
	 */
	public long getTeleporterPartikel(Position source, Position target) {
		long particle = 0;
		if (configData.getVersion() != Version.v20) {
			particle = particle(source, target);
		} else {
			particle = particleV20(source, target);
		}
		return particle;
	}

	protected static long calculateDuration(double speed, long distance, double speedFactor) {
		// Classic formula: 30000*distance/sqrt(speed)/speedFactor, floored, minus 12, then divided
		// by 100 and rounded up, e.g. distance 1000, speed 10000, factor 1 gives 299988 and then
		// 3000.
		long intermediate = (long) Math.floor(30000.0 * distance / Math.sqrt(speed) / speedFactor) - 12;
		long rv = (long) Math.ceil(intermediate / 100.0);
		return rv;
	}

	/**
	 * @param speed
	 *            [m/s]
	 * @param acceleration
	 *            [m/s^2]
	 * @param distance
	 *            [m]
	 */
	protected static long calculateDurationV20(double speed, double acceleration, double distance) {
		// v²/a is the distance needed to reach v and brake back to rest. Shorter trips accelerate
		// over half the distance and brake over the rest, for 2*sqrt(d/a). Longer ones spend 2v/a
		// ramping and coast the remainder. One second is added before truncating, e.g. v=100,
		// a=10, d=2000 gives 20 + 10 + 1 = 31.
		double acceleration_distance = speed * speed / acceleration;

		long rv;
		if (acceleration_distance >= distance) {
			// maximum velocity not reached
			double acceleration_time = Math.sqrt(distance / acceleration);
			rv = (long) (2 * acceleration_time + 1);
		} else {
			// flying with constant speed
			double acceleration_time = 2 * speed / acceleration;
			double coasting_distance = distance - acceleration_distance;
			double coasting_time = coasting_distance / speed;
			rv = (long) (acceleration_time + coasting_time + 1);
		}

		return rv;
	}

	/**
	 * @param speed
	 *            [m/s]
	 * @param duration
	 *            [s]
	 */
	protected static int calculateDistance(double speed, long duration, double speedFactor) {
		// Inverse of calculateDuration without its -12 offset and rounding, narrowed to int, e.g.
		// speed 10000 over 3000 s at factor 1 gives 1000.
		long rv = Math.round(speedFactor * duration * Math.sqrt(speed) / 300.0);
		return (int) rv;
	}

	/**
	 * @param speed
	 *            [m/s]
	 * @param acceleration
	 *            [m/s^2]
	 * @param duration
	 *            [s]
	 */
	protected static long calculateDistanceV20(double speed, double acceleration, double duration) {
		// Inverse of calculateDurationV20: half the time accelerating and half braking, or full
		// ramps plus coasting at speed.
		double acceleration_time = speed / acceleration;
		long rv;
		// Unlike calculateDurationV20 no extra second is added, e.g. v=100, a=10, 30 s gives 1000
		// m of ramps plus 1000 m coasting = 2000.
		if (2 * acceleration_time >= duration) {
			// maximum velocity not reached
			double acceleration_distance = acceleration * duration * duration / 4.0;
			rv = Math.round(acceleration_distance);
		} else {
			double acceleration_distance = acceleration * acceleration_time * acceleration_time;
			double coasting_time = duration - 2 * acceleration_time;
			double coasting_distance = speed * coasting_time;
			rv = Math.round(acceleration_distance + coasting_distance);
		}

		return rv;
	}

	protected static double calculateSpeed(long distance, long duration, double speedFactor) {
		// Solves the classic distance formula for speed, e.g. distance 1000 over 3000 s at factor
		// 1 gives (100)² = 10000.
		double rv = Math.pow(300.0 * distance / duration / speedFactor, 2.0);
		return rv;
	}

	private int particle(Position source, Position target) {
		int distance = Math.max(Distance.galaxyDistance(configData.getVersion(), source, target), 1);
		return 50000 * distance;
	}

	private long particleV20(Position source, Position target) {

		Coordinates one = configData.getCoordinates(source);
		Coordinates two = configData.getCoordinates(target);
		double distance = one.unitDistance(two);
		long particle = (long) Math.ceil(10 * distance) + 27500;
		return particle < 50000 ? 50000 : particle;
	}
}
