/*
 * Trade table with one row per Resource plus a totals row. Its columns are the name, a percent
 * share, a lock flag, and then the expected, minimum and maximum amounts, each followed by the
 * transmitters needed for it. update must run before any read or edit check, because inValues
 * stays null until then. Resources with a nonzero input amount are inputs and show blank values.
 * In value mode each output gets the whole converted input scaled by its own percent. In quantity
 * mode adjustVolume keeps the output shares summing to 100, and the converted input is split by
 * those shares.
 */
package norrezo.table;

import java.util.Arrays;

import norrezo.MainFrame;
import norrezo.components.Cost;
import norrezo.components.Resource;
import norrezo.components.Ship;
import norrezo.components.TotalPointDisplay;

public class TradeTableModel extends StatisticsTableModel {

	private static final long serialVersionUID = -3725902375412789785L;

	/**
	 * Both arrays are indexed by Resource ordinal. percent starts at 100 for every resource.
	 */
	private boolean[] locks = new boolean[Resource.values().length];
	private int[] percent;

	private boolean calculateByValue;
	private Cost inValues;

	public TradeTableModel(MainFrame mainFrame) {
		super(mainFrame);
		Arrays.fill(locks, false);
		percent = new int[Resource.values().length];
		Arrays.fill(percent, 100);

		// configData is not declared in this class, so this line sets the field inherited from
		// StatisticsTableModel.
		configData = mainFrame.getConfigData();

	}

	@Override
	public int getColumnCount() {
		return 9;
	}

	@Override
	public String getColumnName(int columnIndex) {
		String rv = "";
		switch (columnIndex) {
		case 0:
		case 2:
			rv = formatHeader("");
			break;
		case 1:
			rv = formatHeader("%");
			break;
		case 3:
			rv = formatHeader(configData.getI18nText("Value"));
			break;
		case 4:
		case 6:
		case 8:
			// The localized label is split at its first space, giving formatHeader at most two
			// pieces.
			rv = formatHeader(configData.getI18nText("Transmitters").split(" ", 2));
			break;
		case 5:
			rv = formatHeader(configData.getI18nText("min"));
			break;
		case 7:
			rv = formatHeader(configData.getI18nText("max"));
			break;

		default:
			break;
		}
		return rv;
	}

	@Override
	public int getRowCount() {
		return Resource.values().length + 1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object rv = "";
		long value = 0L;
		if (rowIndex < Resource.values().length) {
			Resource resource = Resource.values()[rowIndex];
			// True only for output resources, meaning those with a zero input amount.
			boolean show = inValues.getResource(resource) == 0L;
			switch (columnIndex) {
			case 0:
				rv = configData.getI18nText(Resource.values()[rowIndex].name());
				break;
			case 1:
				int p = 0;
				if (show) {
					p = percent[rowIndex];
				}
				rv = (p);
				break;
			case 2:
				if (show && !calculateByValue) {
					rv = locks[rowIndex];
				}
				break;
			case 3:
			case 5:
			case 7:
				if (show) {
					value = calculate(rowIndex, columnIndex);
					if (value > 0) {
						rv = format(value);
					}
				}
				break;
			case 4:
			case 6:
			case 8:
				if (show) {
					value = calculate(rowIndex, columnIndex - 1);
					if (value > 0) {
						// Transmitter capacity is the ship's load raised by the specialization's
						// percent bonus, using integer arithmetic. One transmitter is always added
						// after the division, so with a capacity of 1100 both 2500 and 2200 give
						// 3.
						int transmittercapacity = (100 + configData.getSpecialization().getCapacitybonus())
								* Ship.transmitter.getLoad() / 100;
						value = value / transmittercapacity;
						value += 1;
						rv = format(value);
					}
				}
				break;

			default:
				break;
			}
		} else {
			// The totals row sums only output rows, and it derives transmitters from the summed
			// amount rather than from the per-row counts.
			switch (columnIndex) {
			case 3:
			case 5:
			case 7:
				value = 0;
				for (int row = 0; row < Resource.values().length; row++) {
					Resource resource = Resource.values()[row];
					boolean show = inValues.getResource(resource) == 0L;
					if (show) {
						value += calculate(row, columnIndex);
					}
				}
				if (value > 0) {
					rv = format(value);
				}
				break;
			case 4:
			case 6:
			case 8:
				value = 0;
				for (int row = 0; row < Resource.values().length; row++) {
					Resource resource = Resource.values()[row];
					boolean show = inValues.getResource(resource) == 0L;
					if (show) {
						value += calculate(row, columnIndex - 1);
					}
				}
				if (value > 0) {
					int transmittercapacity = (100 + configData.getSpecialization().getCapacitybonus())
							* Ship.transmitter.getLoad() / 100;
					value = value / transmittercapacity;
					value += 1;
					rv = format(value);
				}
				break;

			default:
				break;
			}
		}
		return rv;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// A share is editable only while unlocked and while at least two unlocked outputs exist,
		// so another free share is left to absorb the change.
		boolean rv = false;
		if (rowIndex < Resource.values().length) {
			switch (columnIndex) {
			case 1:
				rv = !locks[rowIndex];
				if (rv) {
					int unlocked = 0;
					Resource[] resources = Resource.values();
					for (int i = 0; i < resources.length; i++) {
						if (!locks[i] && inValues.getResource(resources[i]) == 0) {
							unlocked++;
						}
					}
					rv = unlocked > 1;
				}
				break;
			case 2:
				rv = !calculateByValue;
				break;

			default:
				break;
			}
		}
		return rv;
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 1:
			if (value instanceof Number) {
				percent[rowIndex] = ((Number) value).intValue();
			}
			break;
		case 2:
			if (value != null) {
				// Boolean.valueOf clears the lock for any string other than a case-insensitive
				// "true".
				locks[rowIndex] = Boolean.valueOf(value.toString());
			}
			break;
		default:
			break;
		}
		// In quantity mode the other shares are rebalanced, keeping this row's value fixed.
		if (!calculateByValue) {
			adjustVolume(rowIndex);
		}
		fireTableDataChanged();
	}

	/**
	 * Value mode resets all percents to 100 and clears locks. Quantity mode rebalances with no
	 * fixed row (-1).
	 */
	public void update(boolean isValue, Cost inValues) {
		this.calculateByValue = isValue;
		this.inValues = inValues;
		if (!calculateByValue) {
			adjustVolume(-1);
		} else {
			Arrays.fill(percent, 100);
			Arrays.fill(locks, false);
		}
		fireTableDataChanged();
	}

	private long calculate(int rowIndex, int columnIndex) {
		long rv = 0L;
		if (calculateByValue) {
			rv = calculateByValue(rowIndex, columnIndex);
		} else {
			rv = calculateByQuantity(rowIndex, columnIndex);
		}
		return rv;
	}

	/**
	 * Adds up all inputs in weight-divided units, then picks a split factor from the count of
	 * outputs with a positive share. With one such output, that row's percent is forced to 100
	 * during this read and the factor is 1. With zero outputs, or with a count that has no case,
	 * the factor is 0. The result is then scaled by 0.8 for min and 1.2 for max.
	 */
	private long calculateByQuantity(int rowIndex, int columnIndex) {
		double value = 0;
		int outValues = 0;
		for (Resource resource : Resource.values()) {
			double in = (double) inValues.getResource(resource) / resource.getWeight();
			if (in == 0 && percent[resource.ordinal()] > 0) {
				outValues++;
			}
			value += in;
		}
		double factor = 0;
		switch (outValues) {
		case 0:
			factor = 0;
			break;
		case 1:
			if (percent[rowIndex] > 0) {
				percent[rowIndex] = 100;
				factor = 1.0;
			}
			break;
		case 2:
			factor = factor2(rowIndex);
			break;
		case 3:
			factor = factor3(rowIndex);
			break;
		default:
			break;
		}
		Resource resource = Resource.values()[rowIndex];
		value *= resource.getWeight() * factor;
		double d;
		switch (columnIndex) {
		case 5:
			d = 0.8;
			break;
		case 7:
			d = 1.2;
			break;

		default:
			d = 1.0;
			break;
		}
		value *= d;
		return Math.round(value);
	}

	/**
	 * The row's percent is divided by the sum of percent / weight over all outputs, and then by
	 * the row's weight.
	 */
	private double factor3(int rowIndex) {
		double factor;
		factor = 0;
		Resource[] resources = Resource.values();
		for (int i = 0; i < resources.length; i++) {
			long value = inValues.getResource(resources[i]);
			if (value == 0) {
				factor += (double) percent[i] / resources[i].getWeight();
			}
		}
		factor = percent[rowIndex] / factor;
		factor /= resources[rowIndex].getWeight();
		return factor;
	}

	/**
	 * Pairs the row with the first other positive-share output, where x = (p_row * w_other) /
	 * (p_other * w_row) and the factor is x / ((p_row + p_other) / 100 + x). With equal weights,
	 * 50/50 gives 0.5 and 60/40 gives 0.6.
	 */
	private double factor2(int rowIndex) {
		double factor;
		double x, y, part;
		factor = 0;
		Resource[] resources = Resource.values();
		if (percent[rowIndex] > 0) {
			int other = 0;
			for (int i = 0; i < resources.length; i++) {
				if (i != rowIndex && percent[i] > 0 && inValues.getResource(resources[i]) == 0) {
					other = i;
					break;
				}
			}
			x = percent[rowIndex] * resources[other].getWeight();
			y = percent[other] * resources[rowIndex].getWeight();
			x /= y;
			part = (percent[rowIndex] + percent[other]) / 100.0;
			factor = x / (part + x);
		}
		return factor;
	}

	/**
	 * The summed input in weight units is multiplied by the row's weight and its percent. Above
	 * 100 percent, min and max divide the percent back out. At 150 percent, expected grows by 1.5
	 * while min and max stay at 0.8 and 1.2.
	 */
	private long calculateByValue(int rowIndex, int columnIndex) {
		double value = 0;
		long cost;
		for (Resource resource : Resource.values()) {
			cost = inValues.getResource(resource);
			value += (double) cost / resource.getWeight();
		}
		Resource resource = Resource.values()[rowIndex];
		value *= resource.getWeight();
		double d;
		switch (columnIndex) {
		case 5:
			d = 0.8;
			if (percent[rowIndex] > 100) {
				d /= (percent[rowIndex] / 100.0);
			}
			break;
		case 7:
			d = 1.2;
			if (percent[rowIndex] > 100) {
				d /= (percent[rowIndex] / 100.0);
			}
			break;

		default:
			d = 1.0;
			break;
		}
		value *= d * percent[rowIndex] / 100.0;
		return Math.round(value);
	}

	// spreads the remaining percentage over the unlocked output resources
	private void adjustVolume(int current) {
		int full;
		int unlocked;
		full = 100;
		unlocked = 0;
		Resource[] resources = Resource.values();
		boolean[] in = new boolean[resources.length];
		for (int i = 0; i < resources.length; i++) {
			// Inputs and the current row count as fixed. Locked outputs and the current row
			// subtract their shares from 100, and unlocked outputs are counted.
			in[i] = (inValues.getResource(resources[i]) != 0) || (i == current);
			if ((locks[i] && !in[i]) || i == current) {
				full -= percent[i];
			} else if (!in[i]) {
				unlocked++;
			}
		}
		if (unlocked > 0) {
			// For example, 100 over 3 unlocked outputs gives 33 each, and the first gets 34 from
			// the leftover.
			int distribute = full / unlocked;
			int leftover = full % unlocked;
			for (int i = 0; i < locks.length; i++) {
				if (!locks[i] && !in[i]) {
					percent[i] = distribute;
					if (leftover > 0) {
						percent[i]++;
						leftover--;
					}
				}
			}
		} else {
			// With no unlocked outputs, any positive remainder goes to the current row. With
			// current = -1, nothing changes.
			if (full > 0) {
				if (current >= 0 && current < percent.length) {
					percent[current] += full;
				}
			}
		}
	}

	@Override
	protected String format(long value) {
		return TotalPointDisplay.format(value);
	}

	@Override
	public boolean markResource(int row, int column) {
		// This table marks no resource cells.
		return false;
	}

}
