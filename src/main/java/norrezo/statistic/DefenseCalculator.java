/*
 * Derives a defense's build time from its resource cost. It also derives the defense's structure,
 * which is the plain sum of the cost's iron, metal and kryptonite.
 */
package norrezo.statistic;

import norrezo.components.Cost;
import norrezo.components.Engineer;
import norrezo.components.Version;

public class DefenseCalculator {

	public static long buildTime(Cost cost, Engineer engineerEnabled, Version version) {
		double rv=0;
		// Iron weighs 4500 only for Version.v20 and 1500 otherwise. For example, 10 iron, no metal
		// or kryptonite, factor 1 and a non-v20 version give 15000 / 3 = 5000.
		rv += (version != Version.v20 ? 1500 : 4500) * cost.getIron();
		rv += 1500L * cost.getMetal();
		rv += 200L * cost.getKryptonite();
		rv *= engineerEnabled.getFactor();
		rv /= 3;
		return Math.round(rv);
	}

	public static long getStructure(Cost cost) {
		long rv = 0;
		rv += cost.getIron();
		rv += cost.getMetal();
		rv += cost.getKryptonite();
		return rv;
	}

}
