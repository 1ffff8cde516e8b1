/*
 * Holds the application's settings and account list, reads and writes them as gzip-compressed XML,
 * and computes the shifting planet coordinates used by Version.v20 accounts. readConfigData first
 * loads the bundled planet resource into zeroPointMap, then reads window size, look-and-feel and
 * accounts from the config file; saveConfigData rebuilds a fresh document and writes it back.
 * translate, shift and resolveCollisions turn base coordinates plus tick counts into current
 * coordinates, caching whole systems in translationCache, which is cleared whenever the active
 * account or account list changes. getI18nText resolves text through the active account's bundle,
 * then the default bundle, then the key itself. Static parse helpers turn XML attribute strings
 * into values, falling back to defaults on empty or bad input.
 */
package norrezo;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import norrezo.components.Building;
import norrezo.components.Coordinates;
import norrezo.components.Defense;
import norrezo.components.EntryComparator;
import norrezo.components.Fleet;
import norrezo.components.FleetSpeed;
import norrezo.components.LaFStyle;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Research;
import norrezo.components.Resource;
import norrezo.components.Ship;
import norrezo.components.NorreZoFileFilter;
import norrezo.components.Specialization;
import norrezo.components.Stage;
import norrezo.components.Technology;
import norrezo.components.TotalPointDisplay;
import norrezo.components.Version;
import norrezo.i18n.Language;
import norrezo.planets.Coordinator;
import norrezo.resources.ImportExportPane;
import norrezo.savecalc.Calculator;

/**
 * Mutable state is shared by all methods: the account list, the active account, the fixed-point
 * map and the translation cache. Most getters fall back to a neutral value when no account is
 * active.
 */
public class ConfigData {

    /**
     * Name searched for by findConfigFile in three directories; it has no ".gz" ending, so
     * readFile always reads it as gzip.
     */
    private static final String fileName = ".si_tool";
    /**
     * Classpath resource read on every readConfigData call; its Account elements contain the
     * Planet elements that fill zeroPointMap.
     */
    private static final String planetsName = "/planets-SI2-U1.xml";

    /**
     * Path used by both readConfigData and saveConfigData; it is fixed in the constructor and may
     * point to a file that does not exist yet.
     */
    private File configFile;
    /**
     * Starts as the directory holding the config file and can be replaced through setAccountDir.
     */
    private File accountDir;

    /**
     * Buffer size handed to both the GZIPInputStream in readFile and the GZIPOutputStream in
     * saveFile.
     */
    protected final static int defaultBufferSize = 4096;

    /**
     * One fixed decimal and at least one integer digit: 12 prints as "12.0" and 0.5 as "0.5".
     */
    public static DecimalFormat speedFormat = new DecimalFormat("#0.0");

    /**
     * Stays null if the Parser constructor throws; readFile and saveFile then skip their work.
     */
    private Parser xmlParser = null;

    /**
     * The same list object is kept for the lifetime of this instance; readConfigData and
     * setAccounts clear and refill it, so a list obtained from getAccounts reflects later reloads.
     */
    private List<Account> accounts = new ArrayList<Account>();
    private FleetSpeed velocity = new FleetSpeed();
    /**
     * When null, getVersion returns retro, getSpeedFactor returns 1.0, and the planet and tech
     * getters return empty or fresh objects.
     */
    private Account activeAccount;
    /**
     * English bundle loaded by the constructor; setAccounts replaces it with the default account's
     * bundle. getI18nText uses it only when the active account supplies no bundle.
     */
    private ResourceBundle defaultResources;
    private LaFStyle currentLaF;
    
    /**
     * Position to base Coordinates taken from the planets resource. readConfigData only puts
     * entries and never clears them, so a later load overwrites entries with the same position.
     */
    private Map<Position, Coordinates> zeroPointMap = new HashMap<Position, Coordinates>();
    /**
     * Position to translated Coordinates for one pair of tick values. Keys hold no ticks, so the
     * cache must be cleared whenever the ticks or the active account change, otherwise translate
     * returns stale points.
     */
    private Map<Position, Coordinates> translationCache = new HashMap<Position, Coordinates>();
    
    private EntryComparator entryComparator = new EntryComparator();
    
    /**
     * Used when the config file is missing or its width or height attribute is absent, unparsable
     * or not positive.
     */
    private static final int defaultWidth = 940;
    private static final int defaultHeight = 715;
    /**
     * Filled by readConfigData and written by createAppRoot; getSize hands out this same object,
     * so callers can change the size that is saved.
     */
    private Dimension size = new Dimension();


    // i18n

    public static final char auml = '\u00E4';
    public static final char ouml = '\u00F6';
    public static final char uuml = '\u00FC';
    public static final char szlig = '\u00DF';

    /**
     * Base name passed to ResourceBundle.getBundle for the message bundles.
     */
    public static final String resourcePath = "norrezo.i18n.Messages";

    /**
     * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    public static final long MSECPERDAY = 24 * 60 * 60 * 1000;

    /**
     * constructor
     */
    public ConfigData() {
        // A ParserConfigurationException is swallowed, leaving xmlParser null.
        try {
            xmlParser = new Parser();
        } catch (ParserConfigurationException e) {
        }

        // findConfigFile always returns a File, even when none of the searched locations holds
        // one, so the parent directory below is taken from the chosen search location.
        configFile = findConfigFile(fileName);
        accountDir = configFile.getParentFile();

        // initialize speed calculator
        velocity.setAcceleration(0);
        velocity.setPreptime(0);
        velocity.setVelocity(0);

        try {
            // If the bundle is missing the trace is printed and defaultResources stays null, in
            // which case getI18nText returns bare keys until an account supplies a bundle.
            defaultResources = ResourceBundle.getBundle(resourcePath, Language.english.getLocale());
        } catch (NullPointerException npe) {
        } catch (MissingResourceException mre) {
            mre.printStackTrace();
        }
    }

    /**
     * @return the size
     */
    public Dimension getSize() {
        // Returns the live Dimension, not a copy, so changes by callers are saved later.
        return size;
    }

    // Local config data

    public void readConfigData() {

        // put in default values
        currentLaF = LaFStyle.defaultLaF;
        // Clearing first keeps repeated calls from duplicating accounts; activeAccount is not
        // reset here but is replaced by readAccountsFromConfig when a default account is read.
        accounts.clear();

        // import planets file
        try (InputStream is = getClass().getResourceAsStream(planetsName);) {
            // The fixed points must be loaded before the accounts, because readAccountsFromConfig
            // translates the default v20 account's planets through getCoordinates.
            Document doc = xmlParser.getDocument(is);
            if (doc != null) {
                importCoordinates(doc);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        
        // import norrezo config file
        Document doc = readFile(configFile, true);
        // Null when the file is missing or cannot be parsed, in which case only the default window
        // size is set and the account list stays empty.
        if (doc != null) {
            // The root element is taken as the document's first child, as written by
            // createAppRoot.
            Element rootEl = (Element) doc.getFirstChild();
            // parseIntegerAttribute yields 0 for a missing or non-numeric value, so width="abc" or
            // width="0" both end up as 940.
            int i = parseIntegerAttribute(rootEl.getAttribute("width"));
            size.width = (i > 0) ? i : defaultWidth;
            i = parseIntegerAttribute(rootEl.getAttribute("height"));
            size.height = (i > 0) ? i : defaultHeight;
            currentLaF = parseLaFAttribute(rootEl.getAttribute("laf"));
            // readAccountsFromConfig may call setActiveAccount; if several accounts are marked
            // default, the last one read becomes active.
            accounts.addAll(readAccountsFromConfig(doc));
        } else {
            size.width = defaultWidth;
            size.height = defaultHeight;
        }
    }

    public void saveConfigData() {
        // A new empty document each time; addAccounts2Config adds the root with window attributes
        // and one element per account, then the whole file is replaced gzip-compressed.
        Document doc = xmlParser.getDocument();
        addAccounts2Config(doc, accounts);
        saveFile(configFile, doc, true);
        doc = xmlParser.getDocument();
    }

    /**
     * adjust the coordinates of the planets of the active account of the current user
     */
    public void adjustCoordinates() {
    	// Cleared first so every translate call below recomputes with the active account's current
    	// tick values.
    	translationCache.clear();
        Account current = getActiveAccount();
        // Only v20 accounts get coordinates; current and activeAccount are the same object here.
        if ((activeAccount != null) && (activeAccount.getVersion() == Version.v20)) {
            List<Planet> myPlanets = current.getMyPlanets();
            int galaxyTicks = current.getGalaxyTicks();
            int ticks = current.getTicks();
            Map<Position, Coordinates> map = getCoordinates();
            for (Planet planet : myPlanets) {
                Position position = planet.getPosition();
                Coordinates coordinates = map.get(position);
                if (coordinates != null) {
                    // Base fixed point translated to the account's galaxy and system tick
                    // positions; a planet without a fixed point gets an empty-string Coordinates
                    // instead.
                    planet.setCoordinates(translate(coordinates, galaxyTicks, ticks));
                } else {
                    planet.setCoordinates(new Coordinates(""));
                }
            }
        }
    }

    /**
     * Liest die Planet-Elemente ein und ergänzt die Orbit-Daten (für SI 2.0yz) in der übergebenen Map
     * @param element XML-Element mit den Planeten
     * @param coordinates Map: Position -> Koordinaten
     */
    public void importCoordinates(Element element, Map<Position, Coordinates> coordinates) {
        // getElementsByTagName searches all descendants, so nested Planet elements are read too.
        // Each entry gets its position from the "position" attribute and start and orbit as
        // integers (0 when missing); a repeated position overwrites the earlier entry.
        NodeList planetList = element.getElementsByTagName("Planet");
        Coordinates c;
        int orbit;
        int start;
        Position position = null;

        if (planetList != null) {
            for (int j = 0; j < planetList.getLength(); ++j) {
                try {
                    Element planetNode = (Element) planetList.item(j);
                    position = new Position(planetNode.getAttribute("position"));
                    orbit = parseIntegerAttribute(planetNode.getAttribute("orbit"));
                    start = parseIntegerAttribute(planetNode.getAttribute("start"));
                    c = new Coordinates(position, start, orbit);
                    coordinates.put(position, c);
                } catch (Exception ex) {
                    ex.printStackTrace(System.err);
                    if (JOptionPane.showConfirmDialog(null, ex.toString(), "Error", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.CANCEL_OPTION) {
                        coordinates.clear();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Liest die vorgegebene XML-Datei ein und ergänzt die Orbit-Daten (für SI 2.0yz) im Feld zeroPointMap
     * @param doc XML-Datei
     */
    private void importCoordinates(Document doc) {
    	// Every Account element of the resource feeds the same zeroPointMap, so positions from all
    	// accounts are merged.
    	NodeList accountList = doc.getElementsByTagName("Account");
    	
    	if (accountList != null) {
    		for (int i=0; i<accountList.getLength(); i++) {
    			Element accountNode = (Element) accountList.item(i);
    			importCoordinates(accountNode, zeroPointMap);
    		}
        }
    }

    /**
     * clears the cache containing translated Coordinates
     */
    public void clearTranslationCache() {
    	// Needed after changing tick values without changing the active account, because cache
    	// keys hold no ticks.
    	translationCache.clear();
    }
    
    /**
     * Ermittelt die aktuellen Koordinaten des Zielsystems aus den Koordinaten der Planeten (Version 2.0yz)
     * @param base Basis-Koordinaten des zu verschiebenden Planeten (Punkt im System!)
     * @param galaxyTicks aktuelle Position der Galaxie
     * @param ticks aktuelle Position des Systems
     * @return aktualisierte Koordinaten
     */
    public Coordinates translate(Coordinates base, int galaxyTicks, int ticks) {
    	// Convenience form that reads from and writes to translationCache.
    	return translate(base, galaxyTicks, ticks, true);
    }
    
    /**
     * Ermittelt die aktuellen Koordinaten des Zielsystems aus den Koordinaten der Planeten (Version 2.0yz)
     * @param base Basis-Koordinaten des zu verschiebenden Planeten (Punkt im System!)
     * @param galaxyTicks aktuelle Position der Galaxie
     * @param ticks aktuelle Position des Systems
     * @param useCache if true the translated coordinates get added to / fetched from the cache, previous cache content is preserved
     * @return aktualisierte Koordinaten
     */
    public Coordinates translate(Coordinates base, int galaxyTicks, int ticks, boolean useCache) {
        // On a cache miss the whole system is rebuilt: each known planet starting at number 1 gets
        // new coordinates from the current galaxy point, the system point and its own planet point
        // and orbit, then all are shifted together so collisions inside the system are resolved
        // consistently. The requested position is then looked up in that system map; if it is not
        // there, the base coordinates are placed at the current galaxy point without shifting.
        Position position = base.getPosition();
        Coordinates translated = null;
        
        if (useCache) {
        	// The lookup is by position only, so a cached value for different tick values would be
        	// returned as is.
        	translated = translationCache.get(position);
        }
        if (translated == null) {
        	int galaxy = position.getGalaxy();
        	int system = position.getSystem();
        	Map<Position, Coordinates> systemMap = new HashMap<Position, Coordinates>();	// Systemmapping
		    
		    Point galaxyPoint = Coordinates.getGalaxyPoint(position, galaxyTicks);
		    Point systemPoint = Coordinates.getSystemPoint(position);
		    
		    // With ticks 0 nothing is shifted or cached, and the result is the base planet point
		    // placed at the galaxy's current location.
		    if (ticks > 0) { // otherwise we have a new system: put in base coordinates only
		        Map<Position, Coordinates> map = getCoordinates();
		        Position key;
		        Coordinates coordinates;
		        for (int planet=1; planet<=Position.MAX_PLANETS; planet++) {
		        	key = new Position(galaxy, system, planet);
		        	coordinates = map.get(key);
		            if (coordinates == null) {
		            	// Stops at the first missing planet number, so if planet 3 of a system has
		            	// no fixed point, planets 4 and above are not shifted here and fall back
		            	// to unshifted base coordinates below.
		            	break;
		            }
		            // A new Coordinates object is built, so the shifting below works on it rather
		            // than on the zeroPointMap entry.
		            coordinates = new Coordinates(galaxyPoint, systemPoint, coordinates.getPlanet(), coordinates.getOrbit());
		            coordinates.setPosition(key);
		            systemMap.put(key, coordinates);
		        }
		        // Moves every planet of the system and separates any that land on the same point.
		        shift(ticks, systemMap);
		        
		        if (useCache) {
		        	// All planets of the system are cached at once, so later requests for its
		        	// other planets are cache hits.
		        	translationCache.putAll(systemMap);
		        }
		    }
		    translated = systemMap.get(position);
		    if (translated == null) {
		    	// Fallback for positions not found in the system map: unshifted base planet point
		    	// and orbit, at the current galaxy and system points.
		    	translated = new Coordinates(galaxyPoint, systemPoint, base.getPlanet(), base.getOrbit());
		    	translated.setPosition(position);
		    }
        }
        return translated;
    }

    /**
     * shift all coordinates from one system
     * @param ticks number of ticks
     * @param systemMap map: position -> translated coordinates
     */
    public void shift(int ticks, Map<Position, Coordinates> systemMap) {
    	// Runs ticks passes; each pass calls Coordinates.shift(ticks) on every entry and then
    	// resolves collisions with the same value. With ticks = 3 there are three passes, each
    	// calling shift(3) on all planets and then resolveCollisions(systemMap, 3).
    	for (int i=0; i<ticks; i++) {
    		// move one tick until no collisions occur
	        for (Coordinates coordinates : systemMap.values()) {
	        	coordinates.shift(ticks);
	        }
	        resolveCollisions(systemMap, ticks);
    	}
    }
    
    /**
     * this is recursively called for every second (or higher) planets on the same point
     * as long as there are no collisions the recursion stops.
     * @param systemMap map with coordinates
     * @param sign direction
     */
    private void resolveCollisions(Map<Position, Coordinates> systemMap, int sign) {
        // Groups positions by their current x/y point; java.awt.Point compares by x and y, so
        // planets on the same spot share one list.
        Map<Point, List<Position>> collisionMap = new HashMap<Point, List<Position>>();
        Point point;
        List<Position> positions;
        for (Coordinates coordinates : systemMap.values()) {
        	point = new Point(coordinates.getX(), coordinates.getY());
        	positions = collisionMap.get(point);
        	if (positions == null) {
        		positions = new ArrayList<Position>();
        		collisionMap.put(point, positions);
        	}
        	positions.add(coordinates.getPosition());
        }
        boolean collided = false;
        // Every member of a group with two or more positions is shifted, not only the later ones.
        // If planets 2 and 5 both sit at (10, 12), both get shift(sign), and the map is rebuilt
        // and checked again.
        for (List<Position> item : collisionMap.values()) {
        	if (item.size() > 1) {
        		collided = true;
        		for (Position position : item) {
        			systemMap.get(position).shift(sign);
        		}
        	}
        }
        // Recurses until no point holds more than one position; planets that collided together
        // move together, so a separation only arises if Coordinates.shift moves them differently.
        if (collided) {
        	resolveCollisions(systemMap, sign);
        }
    }

    /**
     * Erzeugt den Root Tag der XML-Datei und setzt ihm Window Attribute
     * @param doc XML Dokument
     * @return Root Element
     */
    private Element createAppRoot(Document doc) {
        // Appends the root element to the document, so it may be called only once per document.
        // The "laf" value is the enum name read back by parseLaFAttribute, and "time" holds the
        // save moment in epoch milliseconds.
        Element rootEl = doc.createElement("NorreZo");
        doc.appendChild(rootEl);
        rootEl.setAttribute("width", Integer.toString(size.width));
        rootEl.setAttribute("height", Integer.toString(size.height));
        rootEl.setAttribute("laf", currentLaF.name());
        rootEl.setAttribute("time", Long.toString(System.currentTimeMillis()));
        return rootEl;
    }

    /**
     * Exports accounts
     * @param doc XML-Datei
     * @param accounts a list of Accounts
     */
    void addAccounts2Config(Document doc, List<Account> accounts) {
        
        // Writes nothing when doc or accounts is null. Attribute names here must match the ones
        // read in readAccountsFromConfig, otherwise values fall back to defaults on the next load.
        if ((doc != null) && (accounts != null)) {
            Element rootEl = createAppRoot(doc);
            
            for (Account account : accounts) {
                Element accountNode = doc.createElement("Account");
                rootEl.appendChild(accountNode);

                accountNode.setAttribute("name", account.getId());
                accountNode.setAttribute("default", Boolean.toString(account.isDefault()));
                // Doubles are written with Double.toString, for example 1.5 as "1.5", which
                // parseSpeedAttribute reads back.
                accountNode.setAttribute("speed", Double.toString(account.getSpeedFactor()));
                accountNode.setAttribute("fleetspeed", Double.toString(account.getFleetSpeed()));
                accountNode.setAttribute("speedup", Double.toString(account.getSpeedUp()));
                accountNode.setAttribute("spectral", Boolean.toString(account.isSpectralMode()));
                // Add specialization settings
                accountNode.setAttribute("fleeter", Integer.toString(account.getSpecialization().getFleeter()));
                accountNode.setAttribute("miner", Integer.toString(account.getSpecialization().getMiner()));
                accountNode.setAttribute("researcher", Integer.toString(account.getSpecialization().getResearcher()));
                
                // add bonus settings
                accountNode.setAttribute("bonusIron", Integer.toString(account.getProductionBonus().getIron()));
                accountNode.setAttribute("bonusMetal", Integer.toString(account.getProductionBonus().getMetal()));
                accountNode.setAttribute("bonusKryptonite", Integer.toString(account.getProductionBonus().getKryptonite()));
                accountNode.setAttribute("bonusSpice", Integer.toString(account.getProductionBonus().getSpice()));
                accountNode.setAttribute("bonusEnergy", Integer.toString(account.getProductionBonus().getEnergy()));

                // add other settings
                accountNode.setAttribute("importPlanets", Boolean.toString(account.isMayImportPlanetaryOverview()));
                accountNode.setAttribute("importSpyReports", Boolean.toString(account.isMayImportSpyReports()));
                accountNode.setAttribute("outpost", Boolean.toString(account.isOutpost()));
                
                // Omitted when null; readAccountsFromConfig then falls back to english.
                Language language = account.getLanguage();
                if (language != null) {
                    accountNode.setAttribute("language", language.name());
                }
                
                // Omitted when null; the reader then falls back to retro.
                Version version = account.getVersion();
                if (version != null) {
                    accountNode.setAttribute("version", version.name());
                }

                int ticks = account.getTicks();
                // Zero is not written, and a missing attribute reads back as 0, so the value
                // survives the round trip; the reader reads time and galaxytime only for v20
                // accounts.
                if (ticks != 0) {
                    accountNode.setAttribute("time", Integer.toString(ticks));
                }

                ticks = account.getGalaxyTicks();
                if (ticks != 0) {
                    accountNode.setAttribute("galaxytime", Integer.toString(ticks));
                }
                
                Element techNode = doc.createElement("Technology");
                accountNode.appendChild(techNode);

                Technology myTech = account.getMyTech();
                // An account without technology is written with the values of a fresh Technology.
                if (myTech == null) {
                    myTech = new Technology();
                }
                
                Element ecoTechNode = doc.createElement("EcoTech");
                techNode.appendChild(ecoTechNode);

                // Attribute names are Research enum names, so renaming a constant makes existing
                // files lose that value on load.
                ecoTechNode.setAttribute(Research.mining.name(), Integer.toString(myTech.getMining()));
                ecoTechNode.setAttribute(Research.energy.name(), Integer.toString(myTech.getEnergy()));
                
                Element driveTechNode = doc.createElement("DriveTech");
                techNode.appendChild(driveTechNode);

                driveTechNode.setAttribute(Research.drive.name(), Integer.toString(myTech.getDrive()));
                driveTechNode.setAttribute(Research.rocket.name(), Integer.toString(myTech.getRocket()));
                driveTechNode.setAttribute(Research.diffusion.name(), Integer.toString(myTech.getDiffusion()));
                driveTechNode.setAttribute(Research.warp.name(), Integer.toString(myTech.getWarp()));
                
                Element weaponsTechNode = doc.createElement("WeaponTech");
                techNode.appendChild(weaponsTechNode);

                weaponsTechNode.setAttribute(Research.weapons.name(), Integer.toString(myTech.getWeapons()));
                weaponsTechNode.setAttribute(Research.shields.name(), Integer.toString(myTech.getShields()));
                weaponsTechNode.setAttribute(Research.structure.name(), Integer.toString(myTech.getStructure()));
                
                Element otherTechNode = doc.createElement("OtherTech");
                techNode.appendChild(otherTechNode);

                otherTechNode.setAttribute(Research.espionage.name(), Integer.toString(myTech.getEspionage()));
                otherTechNode.setAttribute(Research.target.name(), Integer.toString(myTech.getTarget()));
                otherTechNode.setAttribute(Research.particle.name(), Integer.toString(myTech.getParticle()));
                otherTechNode.setAttribute(Research.teleportation.name(), Integer.toString(myTech.getTeleportation()));
                otherTechNode.setAttribute(Research.graviton.name(), Integer.toString(myTech.getGraviton()));
                otherTechNode.setAttribute(Research.blackhole.name(), Integer.toString(myTech.getBlackhole()));
                
                // Only ships with a positive count are written; missing attributes read back as 0.
                if (account.hasTotalShips()) {
                    Element fleetNode = doc.createElement("TotalFleet");
                    accountNode.appendChild(fleetNode);
                    
                    for (Map.Entry<Ship, Long> entry : account.getTotalShips().getShips().entrySet()) {
                        if (entry.getValue() > 0) {
                            fleetNode.setAttribute(entry.getKey().name(), Long.toString(entry.getValue()));
                        }
                    }
                }

                // save planets
                List<Planet> myPlanets = account.getMyPlanets();
                Fleet fleet;
                // add my planets
                Element planetsNode = doc.createElement("MyPlanets");
                accountNode.appendChild(planetsNode);
                if (myPlanets != null) {
                    for (Planet planet : myPlanets) {
                        Element planetNode = doc.createElement("Planet");
                        planetsNode.appendChild(planetNode);
                        Position position = planet.getPosition();
                        planetNode.setAttribute("name", planet.getName());
                        planetNode.setAttribute("galaxy", Integer.toString(position.getGalaxy()));
                        planetNode.setAttribute("system", Integer.toString(position.getSystem()));
                        planetNode.setAttribute("planet", Integer.toString(position.getPlanet()));
                        planetNode.setAttribute("astroSize", Integer.toString(planet.getAstroSize()));
                        planetNode.setAttribute("size", Integer.toString(planet.getSize()));
                        planetNode.setAttribute("mine", Boolean.toString(planet.isMine()));
                    
                        // Flotte
                        if (planet.isMine()) {
                            // Only owned planets store fleets. getFleet(false) is the planet side
                            // and getFleet(true) the asteroid side; each side's single Fleet
                            // object holds both ships and defense, which are split into separate
                            // elements here.
                            fleet = planet.getFleet(false);
                            Element fleetNode = doc.createElement("Fleet");
                            planetNode.appendChild(fleetNode);
                            
                            // Zero counts are skipped to keep the file short; the reader treats
                            // missing attributes as 0.
                            for (Ship ship : Ship.values()) {
                                long count = fleet.getCount(ship);
                                if (count > 0) {
                                    fleetNode.setAttribute(ship.name(), Long.toString(count));
                                }
                                
                            }
    
                            // Defense
                            fleetNode = doc.createElement("Defense");
                            planetNode.appendChild(fleetNode);
                            
                            for (Defense defense : Defense.values()) {
                                long count = fleet.getCount(defense);
                                if (count > 0) {
                                    fleetNode.setAttribute(defense.name(), Long.toString(count));
                                }
                            }

                            // Astro Fleet
                            fleet = planet.getFleet(true);
                            fleetNode = doc.createElement("AstroFleet");
                            planetNode.appendChild(fleetNode);
                            
                            for (Ship ship : Ship.values()) {
                                long count = fleet.getCount(ship);
                                if (count > 0) {
                                    fleetNode.setAttribute(ship.name(), Long.toString(count));
                                }
                                
                            }
    
                            // Astro Defense
                            fleetNode = doc.createElement("AstroDefense");
                            planetNode.appendChild(fleetNode);

                            for (Defense defense : Defense.values()) {
                            	long count = fleet.getCount(defense);
                            	if (count > 0) {
                            		fleetNode.setAttribute(defense.name(), Long.toString(count));
                            	}
                            }
                        }
                        
                        // Buildings are written for every planet, owned or not, as building name
                        // to level taken from its Stage.
                        Element buildingNode = doc.createElement("Buildings");
                        planetNode.appendChild(buildingNode);
                        
                        Map<Building, Stage> buildings = planet.getBuildings(false);
                        for (Map.Entry<Building, Stage> entry : buildings.entrySet()) {
                            buildingNode.setAttribute(entry.getKey().name(), Integer.toString(entry.getValue().getLevel()));
                        }

                        // Asteroid buildings come from getBuildings(true) and are read back only
                        // for names in Building.astroBuildings().
                        buildingNode = doc.createElement("AstroBuildings");
                        planetNode.appendChild(buildingNode);

                        buildings = planet.getBuildings(true);
                        for (Map.Entry<Building, Stage> entry : buildings.entrySet()) {
                            buildingNode.setAttribute(entry.getKey().name(), Integer.toString(entry.getValue().getLevel()));
                        }

                    }
                }
            }
        }
    }

    /**
     * Liest die Benutzerdaten (Accounts) ein
     * @param doc Benutzerkonto-Datei
     * @return eine Liste mit Benutzerkonten
     */
    List<Account> readAccountsFromConfig(Document doc) {
        // Each Account element becomes one Account. Missing attributes default to false, 0, 1.0
        // for speeds, english and retro. Technology, total fleet, planets, fleets and buildings
        // are filled in after the account is added to the result.
        List<Account> result = new ArrayList<Account>();
        
        NodeList accountList = doc.getElementsByTagName("Account");
        if (accountList != null) {
            for (int i=0; i<accountList.getLength(); i++) {
                Element accountNode = (Element) accountList.item(i);

                // The version is parsed first because it decides below whether tick values are
                // read.
                Version version = parseVersionAttribute(accountNode.getAttribute("version"));
                String id = accountNode.getAttribute("name");
                boolean isDefault = parseBooleanAttribute(accountNode.getAttribute("default"));
                Language language = parseLanguageAttribute(accountNode.getAttribute("language"));
                double speed = parseSpeedAttribute(accountNode.getAttribute("speed"));
                double fleetSpeed = parseSpeedAttribute(accountNode.getAttribute("fleetspeed"));
                double speedUp = parseSpeedAttribute(accountNode.getAttribute("speedup"));

                int fleeter = parseIntegerAttribute(accountNode.getAttribute("fleeter"));
                int miner = parseIntegerAttribute(accountNode.getAttribute("miner"));
                int researcher = parseIntegerAttribute(accountNode.getAttribute("researcher"));

                int bonusIron = parseIntegerAttribute(accountNode.getAttribute("bonusIron"));
                int bonusMetal = parseIntegerAttribute(accountNode.getAttribute("bonusMetal"));
                int bonusKryptonite = parseIntegerAttribute(accountNode.getAttribute("bonusKryptonite"));
                int bonusSpice = parseIntegerAttribute(accountNode.getAttribute("bonusSpice"));
                int bonusEnergy = parseIntegerAttribute(accountNode.getAttribute("bonusEnergy"));
                
                boolean spectralMode = parseBooleanAttribute(accountNode.getAttribute("spectral"));
                boolean mayImportPlanets = parseBooleanAttribute(accountNode.getAttribute("importPlanets"));
                boolean mayImportSpyReports = parseBooleanAttribute(accountNode.getAttribute("importSpyReports"));
                boolean isOutpost = parseBooleanAttribute(accountNode.getAttribute("outpost"));
                
                // Built from the name and default flag; the remaining settings are applied through
                // setters.
                Account account = new Account(id, isDefault);
                account.setLanguage(language);
                account.setVersion(version);
                account.setSpeedFactor(speed);
                account.setFleetSpeed(fleetSpeed);
                account.setSpeedUp(speedUp);
                account.setSpectralMode(spectralMode);
                account.setMayImportPlanetaryOverview(mayImportPlanets);
                account.setMayImportSpyReports(mayImportSpyReports);
                account.getSpecialization().setFleeter(fleeter);
                account.getSpecialization().setMiner(miner);
                account.getSpecialization().setResearcher(researcher);
                account.getProductionBonus().setIron(bonusIron);
                account.getProductionBonus().setMetal(bonusMetal);
                account.getProductionBonus().setKryptonite(bonusKryptonite);
                account.getProductionBonus().setSpice(bonusSpice);
                account.getProductionBonus().setEnergy(bonusEnergy);
                account.setOutpost(isOutpost);

                // Only v20 accounts store tick counts. The account is marked in sync when both
                // stored counts equal the Coordinator's current ones; on an IOException the trace
                // is printed and the sync flag is left unset.
                if (version == Version.v20) {
                    int ticks = parseIntegerAttribute(accountNode.getAttribute("time"));
                    account.setTicks(ticks);
                    
                    int galaxyTicks = parseIntegerAttribute(accountNode.getAttribute("galaxytime"));
                    account.setGalaxyTicks(galaxyTicks);

                    try {
                        Coordinator coordinator = new Coordinator(this, true);
                        boolean sync = (galaxyTicks == coordinator.getCurrentGalaxyTicks()) && (ticks == coordinator.getCurrentTicks());
                        account.setSync(sync);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // Added before its tech and planets are read; the same object is filled in below.
                result.add(account);
                
                if (isDefault) {
                    // Makes this the active account and clears the translation cache.
                    setActiveAccount(account);
                }

                Technology myTech = new Technology();
                NodeList list = accountNode.getElementsByTagName("DriveTech");
                // NodeList.item returns null for an absent element, so each tech group is optional
                // and leaves the Technology defaults when missing.
                Element tech = (Element) list.item(0);
                if (tech != null) {
                    myTech.setDrive(parseIntegerAttribute(tech.getAttribute(Research.drive.name())));
                    myTech.setRocket(parseIntegerAttribute(tech.getAttribute(Research.rocket.name())));
                    myTech.setDiffusion(parseIntegerAttribute(tech.getAttribute(Research.diffusion.name())));
                    myTech.setWarp(parseIntegerAttribute(tech.getAttribute(Research.warp.name())));
                }
                
                list = accountNode.getElementsByTagName("EcoTech");
                tech = (Element) list.item(0);
                if (tech != null) {
                    myTech.setEnergy(parseIntegerAttribute(tech.getAttribute(Research.energy.name())));
                    myTech.setMining(parseIntegerAttribute(tech.getAttribute(Research.mining.name())));
                }
                
                list = accountNode.getElementsByTagName("WeaponTech");
                tech = (Element) list.item(0);
                if (tech != null) {
                    myTech.setWeapons(parseIntegerAttribute(tech.getAttribute(Research.weapons.name())));
                    myTech.setShields(parseIntegerAttribute(tech.getAttribute(Research.shields.name())));
                    myTech.setStructure(parseIntegerAttribute(tech.getAttribute(Research.structure.name())));
                }
                
                list = accountNode.getElementsByTagName("OtherTech");
                tech = (Element) list.item(0);
                if (tech != null) {
                    myTech.setEspionage(parseIntegerAttribute(tech.getAttribute(Research.espionage.name())));
                    myTech.setTarget(parseIntegerAttribute(tech.getAttribute(Research.target.name())));
                    myTech.setParticle(parseIntegerAttribute(tech.getAttribute(Research.particle.name())));
                    myTech.setTeleportation(parseIntegerAttribute(tech.getAttribute(Research.teleportation.name())));
                    myTech.setGraviton(parseIntegerAttribute(tech.getAttribute(Research.graviton.name())));
                    myTech.setBlackhole(parseIntegerAttribute(tech.getAttribute(Research.blackhole.name())));
                }
                
                account.setMyTech(myTech);

                // Only the first TotalFleet element is used; ships with a count of 0 or an
                // unreadable count are left unset.
                NodeList totalFleetList = accountNode.getElementsByTagName("TotalFleet");
                if (totalFleetList != null) {
                    if (totalFleetList.getLength() > 0) {
                        Fleet totalFleet = new Fleet();
                        long count;
                        
                        Element totalFleetNode = (Element) totalFleetList.item(0);
                        for (Ship ship : Ship.values()) {
                            count = parseIntegerAttribute(totalFleetNode.getAttribute(ship.name()));
                            if (count > 0) {
                                totalFleet.setCount(ship, Long.valueOf(count));
                            }
                        }

                        account.setTotalShips(totalFleet);
                    }
                }
                
                // Collects all Planet descendants of the account, each becoming a Planet added
                // directly to the account's own list.
                NodeList myPlanets = accountNode.getElementsByTagName("Planet");
                List<Planet> planets = account.getMyPlanets();

                for (int j=0; j<myPlanets.getLength(); j++) {
                    Element planetNode = (Element) myPlanets.item(j);

                    String name = planetNode.getAttribute("name");
                    int galaxy = parseIntegerAttribute(planetNode.getAttribute("galaxy"));
                    int system = parseIntegerAttribute(planetNode.getAttribute("system"));
                    int planet = parseIntegerAttribute(planetNode.getAttribute("planet"));
                    int size = parseIntegerAttribute(planetNode.getAttribute("size"));
                    int astroSize = parseIntegerAttribute(planetNode.getAttribute("astroSize"));
                    boolean isMine = Boolean.parseBoolean(planetNode.getAttribute("mine"));
                    
                    Position position = new Position(galaxy, system, planet);
                    Planet p = new Planet(name, position);
                    p.setMine(isMine);
                    p.setSize(size);
                    p.setAstroSize(astroSize);
                
                    planets.add(p);
                    
                    // backward compatibility: a single ship attribute directly on the planet node
                    String s = planetNode.getAttribute("ship");
                    // A known ship name on the planet element itself sets a count of 1 on the
                    // planet fleet; an unknown or empty name makes valueOf throw, which is caught,
                    // so nothing is added.
                    if (s != null) {
                        Ship ship = null;
                        
                        try {
                            ship = Ship.valueOf(s);
                        } catch (IllegalArgumentException ex1) {
                        }
                        if (ship != null) {
                            p.getFleet(false).setCount(ship, Long.valueOf(1L));
                        }
                    }
                    
                    // Only the first Fleet element of the planet is read, and its positive counts
                    // go into the planet-side fleet.
                    NodeList fleetList = planetNode.getElementsByTagName("Fleet");
                    if (fleetList != null) {
                        if (fleetList.getLength() > 0) {
                            int count;
                            Fleet fleet = p.getFleet(false);
                            Element fleetNode = (Element) fleetList.item(0);
                            for (Ship ship : Ship.values()) {
                                count = parseIntegerAttribute(fleetNode.getAttribute(ship.name()));
                                if (count > 0) {
                                    fleet.setCount(ship, Long.valueOf(count));
                                }
                            }
                        }
                    }

                    // Astro fleet
                    fleetList = planetNode.getElementsByTagName("AstroFleet");
                    if (fleetList != null) {
                        if (fleetList.getLength() > 0) {
                            int count;
                            Fleet fleet = p.getFleet(true);
                            Element fleetNode = (Element) fleetList.item(0);
                            for (Ship ship : Ship.values()) {
                                count = parseIntegerAttribute(fleetNode.getAttribute(ship.name()));
                                if (count > 0) {
                                    fleet.setCount(ship, Long.valueOf(count));
                                }
                            }
                        }
                    }
                    
                    // Defense
                    fleetList = planetNode.getElementsByTagName("Defense");
                    // Defense counts go into the same planet-side Fleet object as the ships, as in
                    // addAccounts2Config.
                    if (fleetList != null) {
                        if (fleetList.getLength() > 0) {
                            int count;
                            Fleet fleet = p.getFleet(false);
                            Element fleetNode = (Element) fleetList.item(0);
                            for (Defense defense : Defense.values()) {
                                count = parseIntegerAttribute(fleetNode.getAttribute(defense.name()));
                                if (count > 0) {
                                    fleet.setCount(defense, Long.valueOf(count));
                                }
                            }
                        }
                    }
                    
                    // Astro Defense
                    fleetList = planetNode.getElementsByTagName("AstroDefense");
                    if (fleetList != null) {
                        if (fleetList.getLength() > 0) {
                            int count;
                            Fleet fleet = p.getFleet(true);
                            Element fleetNode = (Element) fleetList.item(0);
                            for (Defense defense : Defense.values()) {
                                count = parseIntegerAttribute(fleetNode.getAttribute(defense.name()));
                                if (count > 0) {
                                    fleet.setCount(defense, Long.valueOf(count));
                                }
                            }
                        }
                    }
                    
                    // Only the default v20 account gets coordinates while loading, computed with
                    // that account's own tick values; translate also fills translationCache along
                    // the way.
                    if (isDefault && (account.getVersion() == Version.v20)) {
                        // adjust coordinates of my planets
                        Coordinates coordinates = getCoordinates().get(p.getPosition());
                        if (coordinates != null) {
                            p.setCoordinates(translate(coordinates, account.getGalaxyTicks(), account.getTicks()));
                        } else {
                            p.setCoordinates(new Coordinates(""));
                        }
                    }
                    
                    NodeList myBuildings = planetNode.getElementsByTagName("Buildings");
                    Stage stage;
                    boolean astro;
                    int level;
                    String value;

                    version = account.getVersion();

                    // add planet buildings
                    if (myBuildings != null) {
                        if (myBuildings.getLength() > 0) {
                            Element buildingNode = (Element) myBuildings.item(0);
                            
                            // Only names listed by Building.planetBuildings() are read; empty
                            // attributes are skipped, so absent buildings are not added at level
                            // 0, while a non-numeric level becomes 0.
                            for (Building b : Building.planetBuildings()) {
                                value = buildingNode.getAttribute(b.name());
                                if ((value != null) && (value.trim().length() > 0)) {
                                    level = parseIntegerAttribute(value);
                                    astro = false;
                                    stage = new Stage(b, level);
                                    p.addBuilding(b, stage, astro);
                                }
                            }
                        }
                    }

                    // add astro buildings
                    myBuildings = planetNode.getElementsByTagName("AstroBuildings");
                    if (myBuildings != null) {
                        if (myBuildings.getLength() > 0) {
                            Element buildingNode = (Element) myBuildings.item(0);
                            
                            for (Building b : Building.astroBuildings()) {
                                value = buildingNode.getAttribute(b.name());
                                if ((value != null) && (value.trim().length() > 0)) {
                                    level = parseIntegerAttribute(value);
                                    astro = true;
                                    stage = new Stage(b, level);
                                    p.addBuilding(b, stage, astro);
                                }
                            }
                        }
                    }
                }
                // Cleared after each account, because the translate calls above cached points for
                // this account's tick values.
                clearTranslationCache();
            }
        }
        return result;
    }

    /**
     * Returns null when the user cancels the chooser or the chosen file cannot be read; the file
     * is always read as gzip.
     */
    public Document readData(ImportExportPane view) {
        
        Document doc = null;
        File inFile = getFile(view, false);
        
        if (inFile != null) {
            doc = readFile(inFile, true);
        }
        
        return doc;
    }

    /**
     * Nothing is written when the user cancels or the view returns a null document; the view
     * builds its document with this parser.
     */
    public void saveData(ImportExportPane view) {
        
        File outFile = getFile(view, true);
        
        if (outFile != null) {
            Document doc = view.getData(xmlParser);
            
            if (doc != null) {
                saveFile(outFile, doc, true);
            }
        }
    }

    /**
     * Return the translation of the named text for the current account.
     * If key has one or more parameters the translated result is formatted as message.
     * 
     * @param key the key to look up in the resources
     * @param args the parameters
     * @return the localized text
     */
    public String getI18nText(String key, Object... args) {
        // Lookup order: the active account's bundle, then defaultResources. Within a bundle the
        // version-qualified key comes first, so key "save" for a retro account is looked up as
        // "retro.save" before "save". If both are missing, the key itself is returned with the
        // English locale. A null version makes getVersion().name() throw a NullPointerException,
        // which is caught and leaves the key as the result.
        String template = null;
        ResourceBundle resources = null;
        Locale locale = null;
        
        if (activeAccount != null) {
            resources = activeAccount.getResourceBundle();
        }
        
        if (resources == null) {
            resources = defaultResources;
        }
        
        if (resources != null) {
            locale = resources.getLocale();
            try {
                // first try to get the version dependent key
                template = resources.getString(getVersion().name() + "." + key);
            } catch (MissingResourceException mre) {
                try {
                    // else translate unqualified text to default or current version text
                    template = resources.getString(key);
                } catch (Exception ex) {
                    // do nothing
                }
            } catch (NullPointerException npe) {
                // do nothing
            }
        }
        
        if (template == null) {
            template = key;
            locale = Language.english.getLocale();
        }
        
        String rv;
        // Only with arguments is the template run through MessageFormat, using the bundle's
        // locale; without arguments it is returned as is, so quotes and braces in it stay
        // unprocessed.
        if ((args != null) && (args.length > 0)) {
            MessageFormat formatter = new MessageFormat("");
            formatter.setLocale(locale);
            formatter.applyPattern(template);
            rv = formatter.format(args);
        } else {
            rv = template;
        }
        return rv;
    }

    public FleetSpeed getVelocity() {
        return velocity;
    }

    /**
     * @param maxSpeed the maximum speed of a fleet
     * @return the names of the slowest ships, or the velocity text if there are none
     */
    public String getUnitFromMaxSpeed(FleetSpeed maxSpeed) {
        // For a moving fleet, the translated names of its slowest ships are sorted and
        // deduplicated by the TreeSet and joined with "; ", so names "B" and "A" give "A; B".
        // Without named ships or without speed, the velocity text is used instead.
        String rv = null;

        if (maxSpeed.getVelocity() > 0) {
            Set<String> shipNames = new TreeSet<>();
            for (Ship ship : maxSpeed.getShips()) {
                if (ship != null) {
                    shipNames.add(getI18nText(ship.name()));
                }
            }
            if (! shipNames.isEmpty()) {
                Iterator<String> it = shipNames.iterator();
                StringBuilder sb = new StringBuilder();
                
                while (it.hasNext()) {
                    sb.append(it.next());
                    if (it.hasNext()) {
                        sb.append("; ");
                    }
                }
                
                rv = sb.toString();
            }
        }

        if (rv == null) {
            rv = getVelocityText(maxSpeed);
        }
        
        return rv;
    }

    /**
     * @return a String representing the maximum speed of the fleet
     */
    private String getVelocityText(FleetSpeed velocity) {
        // Non-v20 accounts get the plain velocity number, or an empty string at 0. v20 accounts
        // get "preparation time; acceleration; velocity", with the time formatted by formatTime,
        // or an empty string when the velocity is 0.
        String text;
        
        if (getVersion() != Version.v20) {
            text = velocity.getVelocity() > 0 ? Long.toString(velocity.getVelocity()) : "";
        } else {
            StringBuilder sb = new StringBuilder();
            
            if (velocity.getVelocity() > 0) {
                sb.append(formatTime(velocity.getPreptime())).append("; ");
                sb.append(TotalPointDisplay.format(velocity.getAcceleration())).append("; ");
                sb.append(TotalPointDisplay.format(velocity.getVelocity()));
            }
            text = sb.toString();
        }
        
        return text;
    }


    public Account getActiveAccount() {
        return activeAccount;
    }

    /**
     * Linear search returning the first account whose id equals the argument, or null if none
     * does.
     */
    public Account lookupAccount(String id) {
        Account rv = null;
        
        for (Account account : getAccounts()) {
            if (account.getId().equals(id)) {
                rv = account;
                break;
            }
        }
        
        return rv;
    }

    /**
     * @return version of current account
     */
    public Version getVersion() {
        // Retro when no account is active; otherwise the account's value, which may be null.
        Version version = Version.retro;
        
        Account current = getActiveAccount();
        
        if (current != null) {
            version = current.getVersion();
        }
        
        return version;
    }

    /**
     * @return true if Outpost, false otherwise
     */
    public boolean isOutpost() {
        boolean isOutpost = false;
        
        Account current = getActiveAccount();
        
        if (current != null) {
            isOutpost = current.isOutpost();
        }
        
        return isOutpost;
    }
    
    /**
     * @param kind a product kind
     * @return the speed factor fitting to the version and to the production kind
     */
    public double getSpeedFactor(Class<?> kind) {
        // Starts from the account's speed factor; outside v20 it is multiplied by speedUp. In
        // spectral mode it is divided by 4 for resources, 2 for buildings, 10 for ships and
        // defense, and 1 for any other or null kind. Example: factor 2.0, speedUp 1.5, retro,
        // spectral, Building gives 2.0 * 1.5 / 2 = 1.5.
        double speedFactor = 1.0;
        
        Account current = getActiveAccount();
        
        if (current != null) {
            speedFactor = current.getSpeedFactor();
                
            if (current.getVersion() != Version.v20) {
                speedFactor *= current.getSpeedUp();
            }
            
            if ((kind != null) && (current.isSpectralMode())) {
                double decrease = 1.0;
                
                if (kind == Resource.class) {
                    decrease = 4.0;
                } else if (kind == Building.class) {
                    decrease = 2.0;
                } else if ((kind == Ship.class) || (kind == Defense.class)) {
                    decrease = 10.0;
                }
                speedFactor /= decrease;
            }
        }
        return speedFactor;
    }
    
    /**
     * @return the speed up factor for utilization effects (mines)
     */
    public double getUtilizationSpeedUp() {
        // Returns speedUp only for v20 accounts, complementing getSpeedFactor, which multiplies
        // speedUp in only for non-v20 accounts.
        double speedUp = 1.0;
        
        Account account = getActiveAccount();
        if ((account != null) && (account.getVersion() == Version.v20)) {
            speedUp = account.getSpeedUp();
        }
        return speedUp;
    }
    
    /**
     * @return true if current account is in spectral bonus mode
     */
    public boolean isSpectralMode() {
        boolean isSpectralMode = false;
        Account current = getActiveAccount();
        
        if (current != null) {
            isSpectralMode = current.isSpectralMode();
        }
        return isSpectralMode;
    }

    /**
     * @return map of coordinates fixed point positions
     */
    public Map<Position, Coordinates> getCoordinates() {
        // Returns the live fixed-point map, not a copy.
        return zeroPointMap;
    }

    /**
     * @param position a position
     * @return the coordinates of position for the active account
     */
    public Coordinates getCoordinates(Position position) {
        return getCoordinates(position, getActiveAccount());
    }

    /**
     * @param position a position
     * @param current the account
     * @return the coordinates of position
     */
    public Coordinates getCoordinates(Position position, Account current) {
        // A position with a known fixed point is translated with the given account's ticks, using
        // and filling translationCache; any other position yields the star at its system centre,
        // computed with the active account's galaxy ticks.
        Coordinates coordinates = null;

        coordinates = zeroPointMap.get(position);
        if (coordinates != null) {
            coordinates = translate(coordinates, current.getGalaxyTicks(), current.getTicks());
        }
        if (coordinates == null) {
            coordinates = getStarCoordinates(position);
        }
        
        return coordinates;
    }

    public LaFStyle getCurrentStyle() {
        return currentLaF;
    }

    
    public void setCurrentStyle(LaFStyle style) {
        currentLaF = style;
    }
    
    
    public void setActiveAccount(Account activeAccount) {
        // The cache is cleared because the new account may have different tick values.
        this.activeAccount = activeAccount;
        translationCache.clear();
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        // Copies the entries into the existing list. The last account flagged default becomes
        // active and its bundle becomes defaultResources. With no default account, the previous
        // active account stays only if it is in the new list; for example, active A and new list
        // [A, B] with no default keeps A, while [B] alone sets it to null.
        this.accounts.clear();
        translationCache.clear();
        
        for (Account account : accounts) {
            this.accounts.add(account);
            
            if (account.isDefault()) {
                activeAccount = account;
                defaultResources = activeAccount.getResourceBundle();
            }
        }
        
        // check no default account
        if (! this.accounts.contains(activeAccount)) {
            activeAccount = null;
        }
    }

    public void setVelocity(FleetSpeed velocity) {
        this.velocity = velocity;
    }

    public EntryComparator getEntryComparator() {
        return entryComparator;
    }

    /**
     * provide a Planet for a PlanetIndicator
     * @param position
     * @return a Planet with computed coordinates
     */
    public Planet getPlanetOnPosition(Position position) {
        // The account's lookup map is searched with this name-less probe; a hit copies the owned
        // planet's name and rebuilds its position, passing the negation of the requested
        // position's isRealPosition() as the second argument.
        Planet planet = new Planet(null, position);   // null on name forces position only compare
        
        if (activeAccount != null) {
            Map<Planet, Planet> lookupPlanets = activeAccount.getLookupPlanets();
            
            if (lookupPlanets.containsKey(planet)) {
                // my planet
                Planet myPlanet = lookupPlanets.get(planet);
                planet.setName(myPlanet.getName());
                planet.setPosition(new Position(myPlanet.getPosition(), ! position.isRealPosition()));
            } else {
                // For an unowned v20 position, the untranslated fixed point is used when the
                // account is in sync and the position is known; otherwise the system's star centre
                // is used. Other versions leave only the position set.
                if (activeAccount.getVersion() == Version.v20) {
                    Coordinates coordinates = getCoordinates().get(position);

                    if (activeAccount.isSync() && (coordinates != null)) {
                        // we have a 2.0yz planet
                        planet.setPosition(coordinates.getPosition());
                        planet.setCoordinates(coordinates);
                    } else {
                        // empty or immature position in 2.0yz universe
                        coordinates = getStarCoordinates(position);
                        planet.setPosition(coordinates.getPosition());
                        planet.setCoordinates(coordinates);
                    }
                }
            }
        }
        
        return planet;
    }

    /**
     * @return the planet list of the account
     */
    public List<Planet> getMyPlanets() {
        return getMyPlanets(true, false);
    }

    /**
     * @return the asteroid list of the account
     */
    public List<Planet> getMyAsteroids() {
        return getMyPlanets(false, true);
    }

    /**
     * @return a list of all planets and their corresponding asteroids
     */
    public List<Planet> getMyPlanetsAndAsteroids() {
        return getMyPlanets(true, true);
    }

    /**
     * @param addPlanets include planets
     * @param addAsteroids include according asteroids
     * @return a list of planets / asteroids containing my planets / asteroids (or not)
     */
    public List<Planet> getMyPlanets(boolean addPlanets, boolean addAsteroids) {
        // Only planets flagged as mine are included, and asteroids are built through makeAsteroid
        // only when requested, skipping null results. Planets come first, then asteroids: with
        // both flags and planets P1, P2 the result is [P1, P2, A1, A2].
        List<Planet> rv = new ArrayList<Planet>();
        List<Planet> planets = new ArrayList<Planet>();
        List<Planet> asteroids = new ArrayList<Planet>();
        
        if (activeAccount != null) {
            List<Planet> myPlanets = activeAccount.getMyPlanets();
            for (Planet planet : myPlanets) {
                if (planet.isMine()) {
                    planets.add(planet);
                    if (addAsteroids) {
                        Planet asteroid = planet.makeAsteroid(this);
                        if (asteroid != null) {
                            asteroids.add(asteroid);
                        }
                    }
                }
            }
        }
        
        if (addPlanets) {
            rv.addAll(planets);
        }
        if (addAsteroids) {
            rv.addAll(asteroids);
        }
        
        return rv;
    }

    /**
     * @return the full planet list of the account (all planets starred and unstarred)
     */
    public List<Planet> getPlanets() {
        // Returns the account's live list; without an account, a new empty list whose changes are
        // not kept.
        if (activeAccount != null) {
            return activeAccount.getMyPlanets();
        } else {
            return new ArrayList<Planet>();
        }
    }

    /**
     * sets the planet list of the current account to planets
     * @param planets the planet list
     */
    public void setPlanets(List<Planet> planets) {
        // Replaces the contents of the account's own list in place; without an active account
        // nothing happens.
        if (activeAccount != null) {
            List<Planet> myPlanets = activeAccount.getMyPlanets();
            myPlanets.clear();
            myPlanets.addAll(planets);
       }
    }

    public boolean hasPlanet(Planet planet) {
        if (activeAccount != null) {
            // Matches through the account's lookup map, so the rules of Planet's equality decide
            // what counts as the same planet.
            return activeAccount.getLookupPlanets().containsKey(planet);
        } else {
            return false;
        }
    }

    public Planet getPlanet(Planet planet) {
        if (activeAccount != null) {
            return activeAccount.getLookupPlanets().get(planet);
        } else {
            return null;
        }
    }

    public Technology getMyTech() {
        if (activeAccount != null) {
            return activeAccount.getMyTech();
        } else {
            // Without an account, a fresh Technology is returned, and changes to it are not kept;
            // getSpecialization behaves the same way.
            return new Technology();
        }
    }

    public Specialization getSpecialization() {
        if (activeAccount != null) {
            return activeAccount.getSpecialization();
        } else {
            return new Specialization();
        }
    }

    public void setMyTech(Technology myTech) {
        if (activeAccount != null) {
            activeAccount.setMyTech(myTech);
        }
    }


    /**
     * Ermittelt die Liste der in Reichweite liegenden Ziele (Version 2.0yz)
     * @param originCoordinates Koordinaten des Ausgangssytems
     * @param distance Maximaldistanz
     * @return Liste der möglichen Ziele
     */
    public List<Coordinates> getTargets(Coordinates originCoordinates, long distance) {
        // Expects an active account. Samples 180 directions, every 2 degrees, around the origin at
        // the given distance, scaled by 15e6 per unit. The offsets are rounded by adding 0.5 and
        // truncating toward zero: distance 30e6 gives dx = 2 at 0 degrees but dx = -1 at 180
        // degrees, because -2 + 0.5 = -1.5 truncates to -1.
        List<Coordinates> rv = new ArrayList<Coordinates>();
        int ticks = getActiveAccount().getTicks();
        int galaxyTicks = getActiveAccount().getGalaxyTicks();
        int phi;
        double rad;	// radians für Winkelberechnung
        int dx, dy;	// delta-X, delta-Y
        int x, y;
        Point galaxyPoint;
        
        // Kreis rund um das Ausgangssystem
	    for (phi=0; phi<360; phi+=2) {
	        rad = phi * Math.PI / 180.0;
	        dx = (int) (distance * Math.cos(rad) / 15e6 + 0.5);
	        dy = (int) (distance * Math.sin(rad) / 15e6 + 0.5);
	        x = originCoordinates.getX() + dx;
	        y = originCoordinates.getY() + dy;
	        
	        // determine absolute system with maximum 1 unit deviation
	        Coordinates absoluteTarget = new Coordinates(x, y);
	        int galaxy, system;
	        
	        galaxy = -1;
	        galaxyPoint = absoluteTarget.getGalaxy();
	        // Galaxy grid points outside 1..50 on either axis are empty space, and that direction
	        // is skipped.
	        if ((galaxyPoint.x > 0) && (galaxyPoint.x <= 50) && (galaxyPoint.y > 0) && (galaxyPoint.y <= 50)) {
	        	galaxy = Coordinates.getGalaxy(galaxyPoint, galaxyTicks);
	        }
	        
	        if (galaxy == -1) {
	        	continue; // intergalactische Leere
	        }
	        
	        system = Coordinates.getSystem(galaxy, absoluteTarget.getSystem());
	        
	        if (system == -1) {
	        	continue; // intersystemische Leere
	        }
	        
	        // determine planet orbit with maximum 1 unit deviation
	        List<Coordinates> candidates = getKnownPlanetsOfSystem(galaxy, system);
	        List<Coordinates> targets = new ArrayList<Coordinates>();
	        Coordinates real;
	        long realdistance;
	        long diff;
	        
	        for (Coordinates target : candidates) {
	        	real = translate(target, galaxyTicks, ticks);
	    		realdistance = originCoordinates.distance(real);
	    		diff = realdistance > distance ? realdistance - distance : distance - realdistance;
	    		// A candidate is accepted when its planet number differs from the origin's, in any
	    		// system, and when its real distance deviates from the requested one by less than
	    		// a seventh (integer division) or it lies within 375,000,000. Example: distance
	    		// 70e6 and real distance 75e6 give 7 * 5e6 / 70e6 = 0, so the candidate is
	    		// accepted.
	    		if ((originCoordinates.getPosition().getPlanet() != real.getPosition().getPlanet()) &&
	    			((7 * diff) / distance < 1 || realdistance < 3 * 125000000L) &&
	    			! targets.contains(real)) {
	    		    targets.add(real);
	    		}
	        }
	        
	        // With no matching planets, the system's star centre is used, at point (26, 26) with
	        // planet and orbit -1; it is not added when it equals the origin's position or is
	        // already in the result.
	        if (targets.size() == 0) {
	        	Position position = new Position(galaxy, system, -1);
	        	galaxyPoint = Coordinates.getGalaxyPoint(position, galaxyTicks);
	        	Point systemPoint = Coordinates.getSystemPoint(position);
	        	Point planetPoint = new Point(26, 26); // Center
	        	Coordinates target = new Coordinates(galaxyPoint, systemPoint, planetPoint, -1);
	        	target.setPosition(position);

	        	if (! originCoordinates.getPosition().equals(position) && ! rv.contains(target)) {
	        	    rv.add(target);
	        	}
	        } else {
	        	// addAll does not check rv for duplicates, so the same planet can appear once for
	        	// each direction that reaches it.
	        	rv.addAll(targets);
	        }
        }
        return rv;
    }

    /**
     * @param galaxy a galaxy number
     * @param system a system number
     * @return the known planets of a system (empty if the account is not in sync), ordered by planet number
     */
    private List<Coordinates> getKnownPlanetsOfSystem(int galaxy, int system) {
        // Unlike translate, this scans all planet numbers up to MAX_PLANETS and does not stop at
        // gaps.
        List<Coordinates> rv = new ArrayList<Coordinates>();
        Account account = getActiveAccount();
        
        if ((account != null) && account.isSync()) {
            Position position;
            Coordinates target;
            Map<Position, Coordinates> map = getCoordinates();
            
            for (int planet=1; planet<=Position.MAX_PLANETS; planet++) {
                position = new Position(galaxy, system, planet);
                target = map.get(position);
                if (target != null) {
                    rv.add(target);
                }
            }
        }

        return rv;
    }

    /**
     * @param position
     * @return coordinates of the star (center) of the system of position
     */
    private Coordinates getStarCoordinates(Position position) {
        // Uses the active account's galaxy ticks, so an active account is required. The result
        // sits at the system centre (26, 26) with orbit -1 and planet number 0.
        int galaxy = position.getGalaxy();
        int galaxyTicks = getActiveAccount().getGalaxyTicks();
        Point galaxyXy = Coordinates.getGalaxyPoint(position, galaxyTicks);
        Point systemXy = Coordinates.getSystemPoint(position);
        Point centerXy = new Point(26, 26); // Center

        int orbit = -1;
        Coordinates coordinates = new Coordinates(galaxyXy, systemXy, centerXy, orbit);
        coordinates.setPosition(new Position(galaxy, position.getSystem(), 0));

        return coordinates;
    }


    /*
     * File I/O part
     */

    // internal methods for file handling

    /**
     * @param inFile the file to read
     * @param pack true if the file is gzip compressed
     * @return the parsed document, or null
     */
    private Document readFile(File inFile, boolean pack) {
        Document doc = null;
        InputStream is = null;
        
        // If a ".gz" file is missing, the same path up to the first ".gz" is read uncompressed
        // instead, so "data.gz" falls back to a plain "data".
        if (! inFile.exists() && inFile.getName().endsWith(".gz")) {
            pack = false;
            String fileName = inFile.getAbsolutePath();
            inFile = new File(fileName.substring(0, fileName.indexOf(".gz")));
        }
        
        if ((xmlParser != null) && inFile.exists()) {
            try {
                is = new FileInputStream(inFile);
                if (pack) {
                    is = new GZIPInputStream(is, defaultBufferSize);
                }
                // Any parse or I/O failure prints the trace and returns null; the second close in
                // the finally block then only repeats the one already made.
                doc = xmlParser.getDocument(is);
                is.close();
            } catch (Exception ex) {
                // TODO Log error
                ex.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioex) {
                    }
                }
            }
        }
        
        return doc;
    }

    /**
     * Speichert ein XML Document
     * @param outFile Datei
     * @param doc Dokument
     */
    private void saveFile(File outFile, Document doc, boolean pack) {
        // Overwrites outFile without asking; getFile does the overwrite prompt for user-chosen
        // files.
        if (xmlParser != null) {
            try {
                // The stream is not closed when writeDocument throws. A failed save is shown to the
                // user in an error message.
                OutputStream os = new FileOutputStream(outFile);
                if (pack) {
                    os = new GZIPOutputStream(os, defaultBufferSize);
                }
                xmlParser.writeDocument(os, doc);
                // finish() writes the gzip trailer before the stream is closed.
                if (pack) {
                    ((GZIPOutputStream) os).finish();
                }
                os.close();
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Ermittelt die Config-Datei
     * @param name Dateiname
     * @return Datei
     */
    private File findConfigFile(String name) {
        // Search order: norrezo.configdir, then the working directory, then the user home. If the
        // property is unset, the first path begins with the text "null". When nothing exists, the
        // home directory path is returned anyway, so a first save creates the file there.
        String configDir = System.getProperty("norrezo.configdir");
        File file = new File(configDir + File.separator + name);
        if (! file.exists()) {
            configDir = System.getProperty("user.dir");
            file = new File(configDir + File.separator + name);
        }
        if (! file.exists()) {
            configDir = System.getProperty("user.home");
            file = new File(configDir + File.separator + name);
        }

        // TODO implement logger
        System.out.print("config file: ");
        // The chosen path is printed even when the file does not exist yet.
        System.out.println(file.getAbsolutePath());

        return file;
    }


    // static parsing methods for attributes
    
    /**
     * parses a laf attribute value
     * @param value a string naming a LaFStyle
     * @return the LaFStyle; default is LaFStyle.defaultLaF
     */
    public static LaFStyle parseLaFAttribute(String value) {
        // Any exception from valueOf, including an unknown name, leaves the default look-and-feel.
        LaFStyle rv = LaFStyle.defaultLaF;

        if ((value != null) && (value.trim().length() > 0)) {
            try {
                rv = LaFStyle.valueOf(value);
            } catch (Exception ex) {
            	// do nothing - LaFStyle.defaultLaF value will be valid
            }
        }

        return rv;
    }

    /**
     * parses a boolean attribute value
     * @param value a string representing a boolean value
     * @return the value
     */
    public static boolean parseBooleanAttribute(String value) {
        // Blank input gives false; otherwise Boolean.parseBoolean applies, which ignores case, so
        // "TRUE" is true and any other text, including " true" with a leading space, is false.
        boolean rv = false;

        if ((value != null) && (value.trim().length() > 0)) {
            rv = Boolean.parseBoolean(value);
        }

        return rv;
    }

    /**
     * parses a count attribute value
     * @param value a string representing an integer value
     * @return the count
     */
    public static int parseIntegerAttribute(String value) {
        // Only blank input is checked before parsing; the value itself is not trimmed, so " 12"
        // throws inside parseInt and becomes 0, like any non-numeric or out-of-range text.
        int rv = 0;

        if ((value != null) && (value.trim().length() > 0)) {
            try {
                rv = Integer.parseInt(value);
            } catch (NumberFormatException ex) {
            }
        }

        return rv;
    }

    /**
     * parses a count attribute value
     * @param value a string representing an long value
     * @return the count
     */
    public static long parseLongAttribute(String value) {
        // Same rules as parseIntegerAttribute, but over the long range.
        long rv = 0;

        if ((value != null) && (value.trim().length() > 0)) {
            try {
                rv = Long.parseLong(value);
            } catch (NumberFormatException ex) {
            }
        }

        return rv;
    }

    /**
     * parses a speed attribute value
     * @param value a string representing a double value
     * @return the value; default is 1.0
     */
    public static double parseSpeedAttribute(String value) {
        // Defaults to 1.0 for blank or unparsable input, so "fast" gives 1.0; "0" parses to 0.0,
        // not the default. Double.parseDouble ignores surrounding whitespace, so " 2.5" gives 2.5.
        double rv = 1.0;

        if ((value != null) && (value.trim().length() > 0)) {
            try {
                rv = Double.parseDouble(value);
            } catch (NumberFormatException ex) {
            }
        }

        return rv;
    }

    /**
     * parses a version attribute value
     * @param value a string representing a version value
     * @return the value; default is Version.retro
     */
    public static Version parseVersionAttribute(String value) {
        // Needs the exact, case-sensitive constant name; anything else gives retro.
        Version rv = Version.retro;

        if ((value != null) && (value.trim().length() > 0)) {
            try {
                rv = Version.valueOf(value);
            } catch (IllegalArgumentException ex) {
            }
        }

        return rv;
    }

    /**
     * parses a research attribute value
     * @param value a string representing a research value
     * @return the value; default is null
     */
    public static Research parseResearchAttribute(String value) {
        // Unknown or blank names give null, so callers must check the result.
        Research rv = null;

        if ((value != null) && (value.trim().length() > 0)) {
            try {
                rv = Research.valueOf(value);
            } catch (IllegalArgumentException ex) {
            }
        }

        return rv;
    }

    /**
     * parses a language attribute value
     * @param value a string representing a language value
     * @return the value; default is Language.english
     */
    public static Language parseLanguageAttribute(String value) {
        // Unknown or blank names give english, matching the reader's default for accounts without
        // a language attribute.
        Language rv = Language.english;

        if ((value != null) && (value.trim().length() > 0)) {
            try {
                rv = Language.valueOf(value);
            } catch (IllegalArgumentException ex) {
            }
        }

        return rv;
    }

    /**
     * lesen eines Icons
     * @param path resource path of the icon
     * @return the Icon
     */
    public static Icon getIcon(String path) {
        ImageIcon rv = null;
        URL url = null;
        
        try {
            // Class.getResource resolves a path without a leading "/" relative to this class's
            // package; a missing resource gives null, and so a null icon.
            url = ConfigData.class.getResource(path);
        } catch (Exception ex) {
            // do nothing
        }
    
        if (url != null) {
            // The path is kept as the icon's description.
            rv = new ImageIcon(url, path);
        }
    
        return rv;
    }

    /**
     * lesen eines Icons
     * @param path resource path of the icon
     * @param size size to scale the icon to
     * @return the Icon
     */
    public static Icon getIcon(String path, Dimension size) {
        Icon rv = null;
    
        ImageIcon imageIcon = (ImageIcon) getIcon(path);
        // Scaled smoothly to the requested size; a null size returns the unscaled icon, and a
        // missing icon stays null.
        if ((imageIcon != null) && (size != null)) {
            Image image = imageIcon.getImage();
            rv = new ImageIcon(image.getScaledInstance(size.width, size.height, Image.SCALE_SMOOTH));
        } else {
            rv = imageIcon;
        }
    
        return rv;
    }

    /**
     * Formatierte Zeitausgabe
     * @param duration Dauer in Sekunden
     * @return Zeitstring
     */
    public static String formatTime(long duration) {
        // Produces hh:mm:ss with the hours part left out below one hour. Assuming the Calculator
        // constants are 3600 and 60 seconds, 3725 gives "01:02:05", 65 gives "01:05" and 3600
        // gives "01:00:00". Hours of 100 or more print three digits.
        StringBuilder sb = new StringBuilder();
        long h, m;
        
        if (duration >= Calculator.secondsPerHour) {
            h = duration / Calculator.secondsPerHour;
            if (h < 10) {
                sb.append('0');
            }
            sb.append(h);
            sb.append(':');
            duration = duration % Calculator.secondsPerHour;
        }
        
        if (duration >= Calculator.secondsPerMinute) {
            m = duration / Calculator.secondsPerMinute;
            if (m < 10) {
                sb.append('0');
            }
            sb.append(m);
            duration = duration % Calculator.secondsPerMinute;
        } else {
            sb.append("00");
        }

        sb.append(':');
        if (duration < 10) {
            sb.append('0');
        }
        sb.append(duration);
        
        return sb.toString();
    }
    /**
     * @return the accountDir
     */
    public File getAccountDir() {
        // Starts as the directory holding the config file.
        return accountDir;
    }

    /**
     * @param accountDir the accountDir to set
     */
    public void setAccountDir(File accountDir) {
        this.accountDir = accountDir;
    }

    /**
     * Asks the user for a file to load or save
     * @param view the import/export view
     * @param save <code>true</code>, if output file is to be opened
     * @return the chosen file, or null
     */
    protected File getFile(ImportExportPane view, boolean save) {
        // Shows a chooser limited to the view's extension, titled through getI18nText with "SI
        // Tool" as argument, and returns null on cancel. On approve, the chosen directory is
        // stored back into the view.
        File rv = null;
        File currentDir = view.getCurrentDir();
        String extension = view.getExtension();
        MainFrame mainFrame = view.getMainFrame();
        
        JFileChooser chooser = new JFileChooser(currentDir);
        chooser.setAcceptAllFileFilterUsed(false);
        
        FileFilter filter = new NorreZoFileFilter("SI Tool files", extension);
        chooser.addChoosableFileFilter(filter);
        
        if (save) {
            chooser.setDialogTitle(getI18nText("save", "SI Tool"));
        } else {
             chooser.setDialogTitle(getI18nText("load", "SI Tool"));
        }
        
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        
        int nOption;
        
        if (save) {
            // Preselects the view's file name in its current directory.
            chooser.setSelectedFile(new File(currentDir, view.getFileName()));
            nOption = chooser.showSaveDialog(mainFrame);
        } else {
            nOption = chooser.showOpenDialog(mainFrame);
        }
        
        if (nOption == JFileChooser.APPROVE_OPTION) {
            view.setCurrentDir(chooser.getCurrentDirectory().getAbsoluteFile());
            
            if (save) {
                try {
                    String outputFileName = chooser.getSelectedFile().getAbsolutePath();
                    
                    // The extension is appended when missing, so with extension ".xml" an entered
                    // "fleet" becomes "fleet.xml".
                    if (! outputFileName.endsWith(extension)) {
                        outputFileName += extension;
                    }
                    
                    File outputFile = new File(outputFileName);
                    
                    nOption = JFileChooser.APPROVE_OPTION;
                    
                    if (outputFile.exists()) {
                        String fileExists = getI18nText("file.exists");
                        String confirm = getI18nText("confirm.overwrite");
                        nOption = JOptionPane.showConfirmDialog(mainFrame, fileExists, confirm, JOptionPane.YES_NO_OPTION);
                    }
                    
                    // JOptionPane.YES_OPTION and JFileChooser.APPROVE_OPTION are both 0, so
                    // answering Yes to the overwrite prompt keeps the file, while No rejects it
                    // and the method returns null.
                    if (nOption == JFileChooser.APPROVE_OPTION) {
                        rv = outputFile;
                    }
                } catch (Exception ex) {
                    // Any failure while building the output file is shown to the user in a modal
                    // error box, and null is returned.
                    JOptionPane pane = new JOptionPane(ex.getMessage(), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
                    mainFrame.showModalBox(pane.createDialog(mainFrame, ex.getMessage()));
                }
            } else {
                // On load the file is returned without an existence check; readFile returns null
                // if it is missing.
                rv = chooser.getSelectedFile().getAbsoluteFile();
            }
        }
        return rv;
    }
}
