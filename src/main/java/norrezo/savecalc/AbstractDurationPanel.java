/*
 * Base Swing panel that keeps a ConfigData reference and gives subclasses two helpers. One gives
 * the flight time for a fleet speed, distance and speed percentage; the other gives the distance
 * between two positions. Both branch on the game version: older versions use Calculator's classic
 * formula and the Distance tables, while v20 uses coordinate geometry with acceleration and
 * preparation time.
 */
package norrezo.savecalc;

import javax.swing.JPanel;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.components.Coordinates;
import norrezo.components.Distance;
import norrezo.components.FleetSpeed;
import norrezo.components.Position;
import norrezo.components.Version;

public class AbstractDurationPanel extends JPanel {

	private static final long serialVersionUID = 4808555238851084902L;
	protected ConfigData configData;

	public AbstractDurationPanel(ConfigData config) {
		super();
		this.configData = config;
	}

	/**
	 * @param percent
	 *            percentage of the fleet speed to fly with [%]
	 */
	protected long getDuration(FleetSpeed lowestSpeed, long distance, int percent, double speedFactor,
			Version version) {
		long rv = 0;
		int spectral = 1;
		if (configData.isSpectralMode()) {
			spectral = 10;
		}

		// Outside v20 the full-speed duration is scaled by 100/percent, so percent 50 doubles it
		// and percent must not be zero.
		if (version != Version.v20) {
			rv = 100 * Calculator.calculateDuration(lowestSpeed.getVelocity(), distance, speedFactor) / percent;
		} else {

			// v20 scales top speed and acceleration by the same percentage, then adds preparation
			// time before dividing by the speed factor and rounding.
			double speed = 1.0 * percent * lowestSpeed.getVelocity() / 100;
			double acceleration = 1.0 * percent * lowestSpeed.getAcceleration() / 100;
			rv = Calculator.calculateDurationV20(speed, acceleration, distance);
			rv += lowestSpeed.getPreptime();
			rv = Math.round(rv / speedFactor);
		}

		// Spectral mode multiplies either result by 10.
		return spectral * rv;
	}

	protected long[] getDistance(Position startPos, Position targetPos, Version version, Account account) {
		long[] rv;
		// Distance.getDistance may give several distances for older versions, while v20 always
		// gives a one-element array.
		if (version != Version.v20) {
			rv = Distance.getDistance(version, startPos, targetPos);
		} else {
			Coordinates startCoordinates = configData.getCoordinates(startPos, account);
			Coordinates targetCoordinates = configData.getCoordinates(targetPos, account);

			rv = new long[] { targetCoordinates.distance(startCoordinates) };
		}
		return rv;
	}

}
