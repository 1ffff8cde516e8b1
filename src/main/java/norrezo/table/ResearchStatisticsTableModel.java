package norrezo.table;

import norrezo.Account;
import norrezo.MainFrame;
import norrezo.components.Cost;
import norrezo.components.Research;
import norrezo.components.Resource;
import norrezo.components.Technology;
import norrezo.technology.TechCalculator;

/**
 * Mit diesem TableModel werden die kosten und andere statistiken der Forschungen
 * berechnet.
 */
public class ResearchStatisticsTableModel extends StatisticsTableModel {

	private static final long serialVersionUID = -327932871342205186L;
	
	/**
	 * Diese Konstante gibt den Cutoff der Forschungszeit an, ab der kein
	 * Speedup mehr angewendet wird.
	 */
	private static final long speedupCutoff = 24*60*60*1000 * 80L;	

	private Research research;
	
	private int maxRows = 10;
	
	private int recLabLevel;

	/**
	 * Erstellt ein neues Forschungskostentabellenmodell.
	 * 
	 * @param mainFrame
	 */
	public ResearchStatisticsTableModel(MainFrame mainFrame) {
		super(mainFrame);
	}

	/**
	 * Liefert die Anzahl der Spalten.
	 */
	public int getColumnCount() {
		// Es gibt nicht immer die gleichen Informationen, je nach
		// Forschung wird eine andere Anzahl Spalten genutzt
		int rv = 1;
		if (research != null) {
			// The column count must match the cases handled in getColumnName and getValueAt. Main
			// research has 4 columns, side research 5, and drive code research 6; any other
			// research, or none, shows only the level column.
			switch (research) {
			// Hauptforschungen
			case drive:
			case structure:
				rv = 4;
				break;
			// Randforschungen
			case mining:
			case graviton:
			case shields:
			case target:
			case espionage:
			case weapons:
			case particle:
			case teleportation:
			case blackhole:
				rv = 5;
				break;
			// Drivecodeforschung
			case energy:
			case rocket:
			case diffusion:
			case warp:
				// This is the last case, so the missing break changes nothing.
				rv = 6;
			}
		}
		return rv;
	}

	/**
	 * Liefert die Ueberschrift je nach Forschungen der Spalten.
	 */
	public String getColumnName(int column) {
		// Columns with no matching case get an empty header instead of null.
		String rv = "";
		if (column == 0) {
			rv = formatHeader(configData.getI18nText("Level"));
		} else if (research != null) {
			Cost cost = research.getCost();
			switch (column) {
			case 1:
				// 1. Spalte ist die erste benoetigte Resource
				Resource resource = getFirstResource(cost);
				if (resource != null) {
					String[] parts = configData.getI18nText(resource.name()).split(" ", 2);
					rv = formatHeader(parts);
				}
				break;
			case 2:
				// 2. Spalte die zweite Resource oder die Forschungszeit
				resource = getSecondResource(cost);
				if (resource != null) {
					String[] parts = configData.getI18nText(resource.name()).split(" ", 2);;
					rv = formatHeader(parts);
				} else {
					switch (research) {
					case structure:
						String[] parts = configData.getI18nText("Researchtime").split(" ", 2);
						rv = formatHeader(parts);
						break;
					}
				}
				break;
			case 3:
				// 3. Spalte die dritte Resource, die Forschungszeit oder ein Bonus
				resource = getThirdResource(cost);
				if (resource != null) {
					String[] parts = configData.getI18nText(resource.name()).split(" ", 2);
					rv = formatHeader(parts);
				} else {
					switch (research) {
					case drive:
					case mining:
					case shields:
					case weapons:
						String[] parts = configData.getI18nText("Researchtime").split(" ", 2);
						rv = formatHeader(parts);
						break;
					case structure:
						parts = configData.getI18nText("header.bonus.structure").split(" ", 2);
						rv = formatHeader(parts);
						break;
					}
				}
				break;
			case 4:
				// 4. Spalte die vierte Resource, die Forschungszeit oder ein Bonus
				resource = getFourthResource(cost);
				if (resource != null) {
					String[] parts = configData.getI18nText(resource.name()).split(" ", 2);
					rv = formatHeader(parts);
				} else {
					switch (research) {
					// diese gibt Bonis
					case mining: 
						String[] parts = configData.getI18nText("header.bonus.mining").split(" ", 2);
						rv = formatHeader(parts);
						break;
					case graviton:
					case target:
					case espionage:
					case particle:
					case teleportation:
					case blackhole:
					// Drivecode Forschungen
					case energy: 
					case rocket:
					case diffusion:
					case warp:
						parts = configData.getI18nText("Researchtime").split(" ", 2);
						rv = formatHeader(parts);
						break;
					case shields:
						parts = configData.getI18nText("header.bonus.shields").split(" ", 2);
						rv = formatHeader(parts);
						break;
					case weapons:
						parts = configData.getI18nText("header.bonus.weapons").split(" ", 2);
						rv = formatHeader(parts);
						break;
					}
				}
				break;
			case 5:
				// 5. Spalte jetzt nur mehr Boni
				switch (research) {
				// Drivecode Forschungen
				case energy: {
					String[] parts = configData.getI18nText("header.bonus.energy").split(" ", 2);
					rv = formatHeader(parts);
					break;
				}
				case rocket:
				case diffusion:
				case warp: {
					String[] parts = configData.getI18nText("header.bonus.drive").split(" ", 2);
					rv = formatHeader(parts);
					break;
				}
				}
				break;
			}
		}
		return rv;
	}

	/**
	 * Liefert die Anzahl der Zeilen.
	 */
	public int getRowCount() {
		return maxRows;
	}

	/**
	 * Liefert den Wert in der Zelle. Je nach <code>Research</code> sind
	 * unterschiedlich viele Werte vorhanden.
	 * <ul>
	 * <li>Spalte 0: Das aktuelle Level, also die Nummer der Zeile</li>
	 * <li>Weitere Spalten: die benoetigten Resourcen, die Forschungszeit und
	 * forschungsabhaengige Boni</li>
	 * </ul>
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object rv = null;
		// da row bei 0 anfaengt zaehlen wir hier mit
		int level = rowIndex + 1;
		// Cells without a value are empty strings, never null.
		rv = "";
		if (columnIndex == 0) {
			// das Level
			rv = level;
		} else if (research != null) {
			// aktuelle Kosten
			Cost cost = TechCalculator.currentCost(level, research.getCost());
			// je nach Modell die Werte setzen
			switch (columnIndex) {
				case 1:
					// 1. Spalte ist die erste benoetigte Resource
					Resource resource = getFirstResource(cost);
					if (resource != null) {
						rv = format(cost.getResource(resource));
					}
					break;
				case 2:
					// 2. Spalte die zweite Resource oder die Forschungszeit
					resource = getSecondResource(cost);
					if (resource != null) {
						rv = format(cost.getResource(resource));
					} else {
						switch (research) {
						case structure:
							rv = formatTime(TechCalculator.researchTime(cost));
							break;
						}
					}
					break;
				case 3:
					// 3. Spalte die dritte Resource, die Forschungszeit oder ein Bonus
					resource = getThirdResource(cost);
					if (resource != null) {
						rv = format(cost.getResource(resource));
					} else {
						switch (research) {
						case drive:
						case mining:
						case shields:
						case weapons:
							rv = formatTime(TechCalculator.researchTime(cost));
							break;
						case structure:
							// Worked example: structure at level 3 shows +30%.
							rv = "+" + (10*level) + "%";
							break;
						}
					}
					break;
				case 4:
					// 4. Spalte die vierte Resource
					resource = getFourthResource(cost);
					if (resource != null) {
						rv = format(cost.getResource(resource));
					} else {
						// bei den allmeisten ist das die Forschungszeit
						switch (research) {
						// diese gibt Bonis
						case mining: 
							rv = "+" + (2*level) + "%";
							break;
						case graviton:
						case target:
						case espionage:
						case particle:
						case teleportation:
						case blackhole:
						// Drivecode Forschungen
						case energy: 
						case rocket:
						case diffusion:
						case warp:
							rv = formatTime(TechCalculator.researchTime(cost));
							break;
						case shields:
						case weapons:
							rv = "+" + (10*level) + "%";
							break;
						}
					}
					break;
				case 5:
					// Drivecodeforschungen zeigen hier den Bonus an
					switch (research) {
					case energy:
						// Energy grows by 1% per level, the other drive codes by 10% per level.
						rv = "+" + (level) + "%";
						break;
					case rocket:
					case diffusion:
					case warp:
						rv = "+" + (10*level) + "%";
						break;
					}
					break;
			}
		}
		return rv;
	}

	/**
	 * A cell is marked in every column of the row whose level equals the current level of the
	 * research in the own tech, so the column is ignored.
	 */
	@Override
	public boolean markResource(int row, int column) {
		int rv = 0;
		// das aktuelle Level der Forschung markieren
		Technology technology = mainFrame.getConfigData().getMyTech();
		rv = technology.getTech(research);
		return (rv == row + 1);
	}

	/**
	 * Only the row count changes here, so the column structure is kept.
	 */
	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
		fireTableDataChanged();
	}
	
	/**
	 * A new research can change the number of columns and their names, so the structure event is
	 * fired instead of a plain data event.
	 */
	public void setResearch(Research research) {
		this.research = research;
		fireTableStructureChanged();
	}
	
	/**
	 * The lab level is read in formatTime, so every time cell must be redrawn.
	 */
	public void setRecLabLevel(int level) {
		this.recLabLevel = level;
		fireTableDataChanged();
	}
	
	/**
	 * Order matters: the account speedup applies only below the cutoff and before the other
	 * divisions, while the speed factor always applies. With a lab level above zero the time is
	 * divided and truncated, and finally capped by the research cap when one is set.
	 */
	@Override
	protected String formatTime(double buildTime) {
		// Speedups beruecksichtigen
		double speedFactor = 1;
		double speedUp = 1;
		Account current = configData.getActiveAccount();
		if (current != null) {
			speedFactor = current.getSpeedFactor();
			speedUp = current.getSpeedUp();
		}
		// Speedup abziehen
		if (buildTime < speedupCutoff) {
			buildTime /= speedUp;
		}

		// Der Speeduniverselevel wird auf jeden Fall abgezogen
		buildTime /= speedFactor;
		
		// A lab level of zero or less leaves the time undivided, which also avoids dividing by
		// zero.
		if (recLabLevel > 0) {
			buildTime /=  recLabLevel;
	
			// Kommawerte abschneiden wenn rec lab vorhanden
			buildTime = Math.floor(buildTime);
		}

		// Jetzt mit Universegroessenabhaengigem Cutoff
		long researchCap = getResearchCap();
		// A cap of zero or less means no cap; a capped time is already whole, so it needs no
		// floor.
		if (researchCap > 0 && buildTime > researchCap) {
			buildTime = researchCap;
		} else {
			// Kommawerte wegmachen
			buildTime = Math.floor(buildTime);			
		}
		return super.formatTime(buildTime);
	}
	
	
}
