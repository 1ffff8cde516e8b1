/*
 * Holds one player account's settings and state: its planets, an optional fleet total, technology,
 * language with the message bundle loaded for it, speed and tick values, and import and outpost
 * flags. Identity rests on the id alone: equals, hashCode, compareTo and toString all use it, so
 * accounts with the same id match in maps, sets and sorting whatever their other state. The copy
 * constructor shares most references with its source but gives the copy its own Specialization and
 * ProductionBonus objects. getResourceBundle returns null until setLanguage has found a bundle.
 */
package norrezo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import norrezo.components.Accountable;
import norrezo.components.Fleet;
import norrezo.components.Planet;
import norrezo.components.ProductionBonus;
import norrezo.components.Specialization;
import norrezo.components.Technology;
import norrezo.components.Version;
import norrezo.i18n.Language;

public class Account implements Accountable, Comparable<Account> {

	private String id;
	private boolean defaultAccount;
	private List<Planet> myPlanets = new ArrayList<Planet>();
	/**
	 * Null means no total was set, and getTotalShips then builds the total from the planets'
	 * fleets instead.
	 */
	private Fleet totalShips;
	private Technology myTech = new Technology();
	private Language language;
	private ResourceBundle resources;
	/**
	 * The three speed values default to 1 and are stored as given by their setters.
	 */
	private double speedFactor = 1;
	private double speedUp = 1;
	private double fleetSpeed = 1;
	private boolean spectralMode = false;
          
	private Version version = Version.retro; 
        
        /**
         * Read and written through getTicks and setTicks.
         */
        private int orbitTicks = 0;
        private int galaxyTicks = 0;
        private boolean sync = false;

	/**
	 * Final, so each constructor must assign it; the copy constructor builds a new instance from
	 * the source's.
	 */
	private final Specialization specialization; 
	private final ProductionBonus productionBonus;
	
	private boolean mayImportPlanetaryOverview = false;
	private boolean mayImportSpyReports = false;
	private boolean isOutpost = false;
        
	
	public Account(String id, boolean defaultFlag) {
		super();
		this.id = id;
		this.defaultAccount = defaultFlag;
		specialization = new Specialization();
		productionBonus = new ProductionBonus();
	}

	/**
	 * Planets list, total fleet, technology, language, bundle and version are the same objects as
	 * in the source, so changing the planet list through one account shows in the other.
	 */
	public Account(Account other) {
		super();
		id = other.id;
		defaultAccount = other.defaultAccount;
		myPlanets = other.myPlanets;
		totalShips = other.totalShips;
		myTech = other.myTech;
		language = other.language;
		speedFactor = other.speedFactor;
		speedUp = other.speedUp;
		fleetSpeed = other.fleetSpeed;
                specialization = new Specialization(other.specialization);
                productionBonus = new ProductionBonus(other.productionBonus);
		spectralMode = other.spectralMode;
		version = other.version;
		resources = other.resources;
                orbitTicks = other.orbitTicks;
                galaxyTicks = other.galaxyTicks;
                sync = other.sync;
		mayImportPlanetaryOverview = other.mayImportPlanetaryOverview;
		mayImportSpyReports = other.mayImportSpyReports;
		isOutpost = other.isOutpost;
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isDefault() {
		return defaultAccount;
	}

	public void setDefault(boolean defaultFlag) {
		this.defaultAccount = defaultFlag;
	}

	@Override
	public Technology getMyTech() {
		return myTech;
	}

	public void setMyTech(Technology myTech) {
		this.myTech = myTech;
	}

	public List<Planet> getMyPlanets() {
		return myPlanets;
	}

	public boolean hasTotalShips() {
		return totalShips != null;
	}
	
	/**
	 * Returns a new Fleet on each call, so callers can change it without touching the stored total
	 * or the planets' fleets.
	 */
	public Fleet getTotalShips() {
		Fleet rv = new Fleet();
		if (totalShips != null) {
			rv.addShips(totalShips.getShips());
		}
		else {
			for (Planet planet: myPlanets) {
				// Collects the fleet for isAstro false and then true, so each planet adds both of
				// its fleets.
				for (boolean isAstro: new boolean[]{false, true}) {
					rv.addShips(planet.getFleet(isAstro).getShips());
				}
			}
		}
		return rv;
	}

	public void setTotalShips(Fleet totalShips) {
		this.totalShips = totalShips;
	}

	/**
	 * Maps each planet to itself, so a caller holding an equal Planet can fetch the stored
	 * instance; equality comes from Planet's equals and hashCode, and planets that are equal
	 * collapse into one entry.
	 */
	public Map<Planet, Planet> getLookupPlanets() {
		Map<Planet, Planet> lookupPlanets = new HashMap<Planet, Planet>();
		for (Planet planet: myPlanets) {
			lookupPlanets.put(planet, planet);
		}
		return lookupPlanets;
	}
	
	public Language getLanguage() {
		return language;
	}
	
	public void setLanguage(Language language) {
		this.language = language;
		// A null language makes language.getLocale() throw NullPointerException; that and a
		// missing bundle both leave resources null, while the language field keeps the given
		// value.
		try {
			this.resources = ResourceBundle.getBundle("norrezo.i18n.Messages", language.getLocale());
		}
		catch (NullPointerException e) {
			resources = null;
		}
		catch (MissingResourceException e) {
			resources = null;
		}
	}

	public ResourceBundle getResourceBundle() {
		return resources;
	}

	public double getSpeedFactor() {
		return speedFactor;
	}

	public void setSpeedFactor(double speedFactor) {
		this.speedFactor = speedFactor;
	}

	public double getSpeedUp() {
		return speedUp;
	}

	public void setSpeedUp(double speedUp) {
		this.speedUp = speedUp;
	}
	
	@Override
	public double getFleetSpeed() {
		return fleetSpeed;
	}

	public void setFleetSpeed(double fleetSpeed) {
		this.fleetSpeed = fleetSpeed;
	}

	@Override
	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}
	
        /**
         * Returns orbitTicks; galaxyTicks has its own accessors below.
         */
        public int getTicks() {
            return orbitTicks;
        }
        
        public void setTicks(int ticks) {
            this.orbitTicks = ticks;
        }
        
        public int getGalaxyTicks() {
            return galaxyTicks;
        }
        
        public void setGalaxyTicks(int ticks) {
            this.galaxyTicks = ticks;
        }
        
        public boolean isSync() {
            return sync;
        }
        
        public void setSync(boolean sync) {
            this.sync = sync;
        }
        
	public boolean isSpectralMode() {
		return spectralMode;
	}

	public void setSpectralMode(boolean spectralMode) {
		this.spectralMode = spectralMode;
	}

	@Override
	public Specialization getSpecialization() {
		return specialization;
	}
	
	@Override
	public ProductionBonus getProductionBonus() {
		return productionBonus;
	}

	public boolean isMayImportPlanetaryOverview() {
		return mayImportPlanetaryOverview;
	}

	public void setMayImportPlanetaryOverview(boolean mayImportPlanetaryOverview) {
		this.mayImportPlanetaryOverview = mayImportPlanetaryOverview;
	}

	public boolean isMayImportSpyReports() {
		return mayImportSpyReports;
	}

	public void setMayImportSpyReports(boolean mayImportSpyReports) {
		this.mayImportSpyReports = mayImportSpyReports;
	}
	
	public boolean isOutpost() {
		return isOutpost;
	}
	
	public void setOutpost(boolean isOutpost) {
		this.isOutpost = isOutpost;
	}

	// *******************************************
	// java OVERRIDES
	// *******************************************
	
	@Override
	public String toString() {
		return id;
	}
	
	/**
	 * Only the ids are compared, so null or any non-Account object gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean rv = false;
		if (obj instanceof Account) {
			rv = id.equals(((Account) obj).id);
		}
		return rv;
	}
	
	@Override
	public int hashCode() {
		return id.hashCode();
	}

	/**
	 * Orders by the natural String order of the ids, which agrees with equals.
	 */
	@Override
	public int compareTo(Account o) {
		return id.compareTo(o.id);
	}

}
