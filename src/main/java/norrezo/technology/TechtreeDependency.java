/*
 * Decides whether a building, research, ship or defense can be built from current research levels
 * and per-planet building levels, and renders the same requirements as an HTML tooltip. The
 * isEnabled and getDependencies families both switch over the item and call hasResearch,
 * hasBuilding and hasAsteroid, so a requirement counts as met in both views or in neither. By
 * default those checks read configData. setPlanets and updateTechnology install overrides in the
 * planets and technology fields, and later checks use those instead, so an override has to be set
 * before the check it should affect. Tooltip lines are wrapped by color and joined by format.
 */
package norrezo.technology;

import java.util.ArrayList;
import java.util.List;

import norrezo.ConfigData;
import norrezo.components.Building;
import norrezo.components.Defense;
import norrezo.components.ListItem;
import norrezo.components.Planet;
import norrezo.components.Research;
import norrezo.components.Ship;
import norrezo.components.Stage;
import norrezo.components.Technology;

/**
 * One instance holds the override state, so callers that share an instance see each other's
 * setPlanets and updateTechnology effects. A check made after an override stays overridden until
 * the field is replaced.
 */
public class TechtreeDependency {

    /**
     * Supplies the default planet list, the default technology levels and every translated text in
     * the tooltips. getDependencies passes enum names and the literal keys Level and Asteroid to
     * getI18nText.
     */
    private ConfigData configData;

    /**
     * Colour written into the style attribute for a requirement that is not yet met. It carries
     * its own trailing semicolon, and color() appends nothing after it.
     */
    private final String disabled = "#8B0000;";
    /**
     * Colour for a met requirement. The single placeholder line of buildings that have no
     * requirement also uses it.
     */
    private final String enabled = "#009400;";

    /* 
     * optional overrides of planets and technology,
     * so a tech upgrade can be checked without updating configData.getMyTech()
     */
    private List<Planet> planets = null;
    /**
     * Both fields stay null until set. A null planets makes hasBuilding read
     * configData.getMyPlanets(), and a null technology makes hasResearch read
     * configData.getMyTech(). hasAsteroid reads configData.getMyPlanets() in either case, so the
     * planets override does not reach the scanner's asteroid check.
     */
    private Technology technology = null;

    public TechtreeDependency(ConfigData configData) {
	// Neither override is set here, so a new instance answers only from configData until
	// setPlanets or updateTechnology is called.
	this.configData = configData;
    }

    public List<Planet> getPlanets() {
	// Returns the override list itself, or null when none is set. Null here means "use
	// configData", not "no planets".
	return planets;
    }

    public void setPlanets(List<Planet> planets) {
	// Passing null drops the override and sends hasBuilding back to configData.getMyPlanets(). The
	// reference is stored, not copied, so changes the caller makes to the list later show up in
	// later checks.
	this.planets = planets;
    }

    public void updateTechnology(List<ListItem<Research>> tech) {
	// Each call starts again from a clone of configData.getMyTech(), so overrides from an earlier
	// call are dropped rather than stacked. setTech below acts on the object that clone()
	// returned, not on the one held by configData.
	try {
	    this.technology = configData.getMyTech().clone();
	} catch (CloneNotSupportedException e) {
	    // ignore
	}
	// Entries are applied in list order. An empty list still replaces any earlier override with
	// the fresh clone. Example: with energy stored at 3, passing (energy, 4) makes
	// hasResearch(energy, 4) true, so mining (lab 2) and shields (lab 4) can then report enabled
	// if their lab requirement holds.
	for (ListItem<Research> item : tech) {
	    this.technology.setTech(item.getItem(), item.getLevel());
	}
    }

    // *****************************************************************************
    // *** ENABLED ***
    // *****************************************************************************

    public boolean isEnabled(Building building) {
	// Each buildable case is an AND of its conditions, and && short-circuits, so when the research
	// part fails the planet scan in hasBuilding never runs. A constant that no case names reaches
	// default with rv still false.
	boolean rv = false;
	switch (building) {
	// These basic buildings have no condition, so they are enabled whatever the planets or
	// research hold. Their tooltip is a single dash line.
	case ironMine:
	case furnace:
	case kryptoniteMine:
	case spiceMine:
	case fusionPlant:
	case developmentCenter:
	case fleetBase:
	case ironStorage:
	case metalStorage:
	case kryptoniteStorage:
	case spiceStorage:
	    rv = true;
	    break;
	case researchLab:
	    // Building levels are compared per planet, never summed. A development center at level 2
	    // on one planet is enough, while two planets each at level 1 are not.
	    rv = hasBuilding(Building.developmentCenter, 2);
	    break;
	case thermosolarPlant:
	    // Mixes the two kinds of source. The energy level comes from one technology object, while
	    // the spice mine must reach level 6 on some single planet.
	    rv = hasResearch(Research.energy, 4) && hasBuilding(Building.spiceMine, 6);
	    break;
	case weaponsFactory:
	    rv = hasResearch(Research.energy, 1) && hasBuilding(Building.developmentCenter, 3);
	    break;
	case particleCannon:
	    // Only the current particle level counts. The conditions that enabled particle research
	    // (shields 5 and lab 6) are not checked again here.
	    rv = hasResearch(Research.particle, 5) && hasBuilding(Building.weaponsFactory, 6);
	    break;
	case particleShield:
	    rv =  hasResearch(Research.particle, 2) && hasBuilding(Building.spiceMine, 6);
	    break;
	case msa:
	    // Example: energy 10 with a development center at 12 on one planet gives true. Energy 9
	    // gives false at once, without scanning any planet.
	    rv = hasResearch(Research.energy, 10)  && hasBuilding(Building.developmentCenter, 12);
	    break;
	case teleporter:
	    // Only the msa level is checked. The energy and development center conditions that enable
	    // msa itself are not re-checked, so a planets override holding msa at level 2 satisfies
	    // this part on its own.
	    rv = hasResearch(Research.teleportation, 6) && hasBuilding(Building.msa, 2);
	    break;
	case scanner:
	    // The only case that passes astro as true, so the development center stage is looked up
	    // through getStage with that flag. It also needs some planet whose getAstroSize() is above
	    // zero.
	    rv = hasAsteroid()  && hasBuilding(Building.developmentCenter, 8, true);
	    break;
	case tunnel:
	    // Depends only on the weapons factory, so a planets override with a level 5 factory
	    // enables it whatever the research levels are.
	    rv = hasBuilding(Building.weaponsFactory, 5);
	    break;
	case superComputer:  
	    // Needs a research lab at level 15 on one planet. rv keeps this result when control
	    // continues into default, which only breaks.
	    rv = hasBuilding(Building.researchLab, 15);
	default:
	    break;
	}
	return rv;
    }

    public boolean isEnabled(Research research) {
	// Wherever a research needs a building, that building is researchLab. Research constants
	// without a case return false.
	boolean rv = false;
	switch (research) {		
	case mining:
	    // Example: energy 4 with a lab at level 1 gives false, because the lab is compared against
	    // 2. Energy 3 gives false before any planet is looked at.
	    rv = hasResearch(Research.energy, 4) && hasBuilding(Building.researchLab, 2);
	    break;
	case energy:
	case drive:
	    // energy and drive share this branch, so a single research lab at level 1 on any planet
	    // enables both.
	    rv = hasBuilding(Building.researchLab, 1);
	    break;
	case rocket:
	    // rocket and diffusion need no building at all. Example: drive 6 enables both (they need 2
	    // and 6); drive 5 enables only rocket.
	    rv = hasResearch(Research.drive,  2);
	    break;
	case diffusion:
	    rv = hasResearch(Research.drive,  6);
	    break;
	case warp:
	    // Both numbers are 8 but come from different sources: drive from the technology object,
	    // the lab level from the best single planet.
	    rv = hasResearch(Research.drive, 8) && hasBuilding(Building.researchLab, 8);
	    break;
	case espionage:
	case weapons:
	    rv = hasBuilding(Building.researchLab, 3);
	    break;
	case shields:
	    // shields 5 later gates particle research, so raising the energy or lab requirement here
	    // also delays particle and everything behind it.
	    rv = hasResearch(Research.energy, 4) &&	hasBuilding(Building.researchLab, 4);
	    break;
	case structure:
	    rv = hasBuilding(Building.researchLab, 5);
	    break;
	case target:
	    rv = hasResearch(Research.energy, 6) && hasBuilding(Building.researchLab, 5);
	    break;
	case particle:
	    // shields 5 is one level above the shields 4 that makes shields itself enabled elsewhere.
	    // These are independent checks of the stored level, not a chain the code walks.
	    rv = hasResearch(Research.shields, 5) && hasBuilding(Building.researchLab, 6);
	    break;
	case graviton:
	    rv = hasResearch(Research.energy, 2) && hasBuilding(Building.researchLab, 2);
	    break;
	case teleportation:
	    rv = hasBuilding(Building.researchLab, 10);
	    break;
	case blackhole:
	    // The only research case built from two research conditions and no building. Both levels
	    // must reach 10.
	    rv = hasResearch(Research.warp, 10) && hasResearch(Research.graviton, 10);
	    break;	
	default:
	    break;
	}			
	return rv;
    }

    public boolean isEnabled(Ship ship) {
	// Every ship case shown requires a weapons factory on some planet. solarCell and scanship need
	// nothing else at level 1.
	boolean rv = false;
	switch (ship) {	      
	case smallTransport:
	    // Example: rocket 4 with factories at levels 1 and 1 on two planets gives false, because
	    // no single planet reaches 2.
	    rv = hasResearch(Research.rocket, 4) && hasBuilding(Building.weaponsFactory, 2);
	    break;
	case largeTransport:
	    rv = hasResearch(Research.rocket, 6) && hasBuilding(Building.weaponsFactory, 6);
	    break;
	case transmitter: 
	    rv = hasResearch(Research.diffusion, 8) && hasBuilding(Building.weaponsFactory, 8); 
	    break;
	case smallFighter:
	    rv = hasResearch(Research.rocket , 1) && hasBuilding(Building.weaponsFactory, 1);
	    break;
	case manOWar:
	    // Three conditions are evaluated left to right. If rocket 4 fails, neither weapons
	    // research nor the planets are consulted.
	    rv = hasResearch(Research.rocket, 4) && hasResearch(Research.weapons, 2) && hasBuilding(Building.weaponsFactory, 4);
	    break;
	case starCruiser:
	    rv = hasResearch(Research.diffusion, 5) && hasResearch(Research.shields, 4) && hasBuilding(Building.weaponsFactory, 5);
	    break;
	case phoenix:
	    rv = hasResearch(Research.diffusion, 8) && hasResearch(Research.structure, 5) && hasBuilding(Building.weaponsFactory, 7);
	    break;
	case colonyShip:
	    rv = hasResearch(Research.rocket, 8) && hasBuilding(Building.weaponsFactory, 4);
	    break;
	case solarCell:
	    rv = hasBuilding(Building.weaponsFactory, 1);
	    break;
	case probe:
	    // probe and jammer carry identical conditions, so they become enabled together. Changing
	    // one case without the other separates them.
	    rv = hasResearch(Research.rocket, 3) && hasResearch(Research.espionage, 2) && hasBuilding(Building.weaponsFactory, 1);
	    break;
	case recycler: 
	    rv = hasResearch(Research.diffusion, 4) && hasBuilding(Building.weaponsFactory, 4);
	    break;
	case battleship:
	    // warp 4 is read as a stored level only. Whether warp itself was enabled (drive 8, lab 8)
	    // does not matter here.
	    rv = hasResearch(Research.warp, 4) && hasBuilding(Building.weaponsFactory, 8);
	    break;
	case stealthBomber:
	    rv = hasResearch(Research.warp, 6) && hasResearch(Research.espionage, 8) && hasBuilding(Building.weaponsFactory, 10);
	    break;
	case destroyer:
	    rv = hasResearch(Research.warp, 8) && hasBuilding(Building.weaponsFactory, 10);
	    break;
	case imperialStarbase:
	    // Factory level 13 is the highest building level asked for in this switch. Only the
	    // current blackhole level counts, not the warp and graviton levels that enable blackhole
	    // research.
	    rv = hasResearch(Research.blackhole, 2) && hasBuilding(Building.weaponsFactory, 13);
	    break;
	case jammer:
	    rv = hasResearch(Research.rocket, 3) && hasResearch(Research.espionage, 2) && hasBuilding(Building.weaponsFactory, 1); 
	    break;
	case empbomb:
	    rv = hasResearch(Research.rocket, 6) && hasResearch(Research.espionage, 4) && hasBuilding(Building.weaponsFactory, 3);
	    break;
	case scanship:
	    // Same lone factory check as solarCell. Any planet with a factory at level 1 or more
	    // enables it.
	    rv = hasBuilding(Building.weaponsFactory, 1); 
	    break;      
	default:
	    break;
	}      
	return rv;
    }    

    public boolean isEnabled(Defense defense) {
	// Every defense case shown needs a weapons factory on some planet, plus zero, one or two
	// research levels.
	boolean rv = false;
	switch (defense) {
	case mortar:
	    rv = hasBuilding(Building.weaponsFactory, 1);
	    break;
	case turboFlak:
	    // Example: energy 6 with factories at 6 and 2 on two planets gives true, found on the
	    // first planet.
	    rv = hasResearch(Research.energy, 6) && hasBuilding(Building.weaponsFactory, 6);
	    break;
	case gravitonCannon:
	    rv = hasResearch(Research.graviton, 2) && hasResearch(Research.energy, 3) &&	hasBuilding(Building.weaponsFactory, 3);
	    break;
	case heavyGravitonCannon:
	    rv = hasResearch(Research.graviton, 6) && hasResearch(Research.target, 5) && hasBuilding(Building.weaponsFactory, 5);
	    break;
	case ionGun:
	    rv = hasResearch(Research.target, 4) && hasBuilding(Building.weaponsFactory, 5);
	    break;
	case positronLighter:
	    rv = hasResearch(Research.target, 8) && hasResearch(Research.structure, 6) && hasBuilding(Building.weaponsFactory, 6);	  
	    break;
	case intervalCannon:
	    // intervalCannon, laserBattery and solarGun all need target 10. They then differ by
	    // particle 4, energy 8 or energy 10, and by factory 7, 8 or 10.
	    rv = hasResearch(Research.particle, 4) && hasResearch(Research.target, 10) && hasBuilding(Building.weaponsFactory, 7);
	    break;
	case laserBattery:
	    rv = hasResearch(Research.target, 10) && hasResearch(Research.energy, 8) && hasBuilding(Building.weaponsFactory, 8);
	    break;
	case solarGun:
	    rv = hasResearch(Research.target, 10) && hasResearch(Research.energy, 10) && hasBuilding(Building.weaponsFactory, 10);
	    break;
	case smallShieldDome:
	    // The small and large shield domes use the same three sources (energy, shields, factory)
	    // at levels 4/2/4 and 8/4/6.
	    rv = hasResearch(Research.energy, 4) && hasResearch(Research.shields, 2) && hasBuilding(Building.weaponsFactory, 4);
	    break;
	case largeShieldDome:
	    rv = hasResearch(Research.energy, 8) && hasResearch(Research.shields, 4) && hasBuilding(Building.weaponsFactory, 6);
	    break;
	case solarCell:
	    // Same requirement as the ship constant of that name. Ship and Defense are separate enum
	    // types, so each switch needs its own case.
	    rv = hasBuilding(Building.weaponsFactory, 1);
	    break;
	default:
	    break;
	}
	return rv;
    }

    // *****************************************************************************
    // *** TOOLTIP ***
    // *****************************************************************************

    public String getDependencies(Building building) {
	// Produces one coloured HTML line per requirement, in the same order as the AND in
	// isEnabled(Building), then hands the lines to format. sb is a single builder reused for every
	// label, and rv collects the finished spans.
	StringBuilder sb = new StringBuilder();
	ArrayList<String> rv = new ArrayList<>();
	String color;
	int level; // minimum level
	Building depBuilding;
	Research depResearch;
	switch (building) {
	case ironMine:
	case furnace:
	case kryptoniteMine:
	case spiceMine:
	case fusionPlant:
	case developmentCenter:
	case fleetBase:
	case ironStorage:
	case metalStorage:
	case kryptoniteStorage:
	case spiceStorage:
	    // The dash line always uses the enabled colour, since these buildings have no condition
	    // that could fail.
	    rv.add(color(" - ", enabled));
	    break;
	case researchLab:
	    // Each requirement first sets level and the dependency, and both the label and the check
	    // read those same locals. Changing the number once therefore keeps the text and the colour
	    // in agreement. Example: if the lookups return D for developmentCenter and L for Level,
	    // the text is D [L 2].
	    level = 2;
	    depBuilding = Building.developmentCenter;
	    // Clearing the shared builder keeps a line from starting with the previous line's text.
	    // Without the second setLength(0) in a two-requirement case, the second line would show
	    // both labels run together.
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    // The colour is decided per line, so a tooltip can show met and missing parts side by
	    // side. rv receives the finished span string, not the builder.
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case thermosolarPlant:
	    // A research line is built the same way as a building line, but its colour comes from
	    // hasResearch, which honours the technology override.
	    level = 4;
	    depResearch = Research.energy;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    // Example: energy 4 with the best spice mine at 5 gives an enabled energy line and a
	    // disabled spice mine line, and isEnabled returns false for the same state.
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    level = 6;
	    depBuilding = Building.spiceMine;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case weaponsFactory:
	    // Level 1 still prints as [Level 1]. No case skips the bracket for low levels.
	    level = 1;
	    depResearch = Research.energy;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    level = 3;
	    depBuilding = Building.developmentCenter;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case particleCannon:
	    level = 5;
	    depResearch = Research.particle;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    level = 6;
	    depBuilding = Building.weaponsFactory;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case particleShield:
	    level = 2;
	    depResearch = Research.particle;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    level = 6;
	    depBuilding = Building.spiceMine;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case msa:
	    level = 10;
	    depResearch = Research.energy;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    level = 12;
	    depBuilding = Building.developmentCenter;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case teleporter:
	    level = 6;
	    depResearch = Research.teleportation;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    level = 2;
	    depBuilding = Building.msa;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case scanner:
	    // The asteroid line has no level, so it skips the builder and colours the translated
	    // Asteroid text directly.
	    color = hasAsteroid()  ? enabled : disabled;
	    rv.add(color(configData.getI18nText("Asteroid"), color));
	    level = 8;
	    depBuilding = Building.developmentCenter;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    // Passes astro as true, matching isEnabled, so the colour follows the same getStage lookup
	    // that decides whether the scanner is enabled.
	    color = hasBuilding(depBuilding, level, true) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case tunnel:
	    level = 5;
	    depBuilding = Building.weaponsFactory;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));   
	    break;
	case superComputer:
	    // Like the other single-requirement cases, this adds exactly one line to rv.
	    level = 15;
	    depBuilding = Building.researchLab;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	default:
	    break;
	}
	// rv is copied into an array sized to its contents. A building with no case leaves rv empty
	// and gets format's zero-line output, not an empty string.
	return format(rv.toArray(new String[rv.size()]));	
    }

    public String getDependencies(Research research) {
	// Same layout as the building tooltip. For each case listed here, the requirements and levels
	// match isEnabled(Research), so a listed research is enabled exactly when every line of its
	// tooltip is in the enabled colour.
	StringBuilder sb = new StringBuilder();
	ArrayList<String> rv = new ArrayList<>();
	int level; // minimum level
	String color;
	Building depBuilding;
	Research depResearch;
	switch (research) {		
	case mining:
	    level = 4;
	    depResearch = Research.energy;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    level = 2;
	    depBuilding = Building.researchLab;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case energy:
	case drive:
	    // Shared branch, so energy and drive show the same single research-lab line.
	    level = 1;
	    depBuilding = Building.researchLab;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case rocket:
	    level = 2;
	    depResearch = Research.drive;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case diffusion:
	    level = 6;
	    depResearch = Research.drive;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case warp:
	    // From this case on, the dependency is assigned before the level. The order of the two
	    // assignments does not matter as long as both are set before the label is built.
	    depResearch = Research.drive;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.researchLab;
	    // level is reassigned even though it repeats 8, so each requirement block stays
	    // self-contained and can be changed without looking at the block above it.
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case espionage:
	case weapons:
	    // espionage and weapons share this branch and show the same single lab line.
	    depBuilding = Building.researchLab;
	    level = 3;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));   
	    break;
	case shields:
	    depResearch = Research.energy;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.researchLab;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case structure:
	    depBuilding = Building.researchLab;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case target:
	    depResearch = Research.energy;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.researchLab;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case particle:
	    depResearch = Research.shields;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.researchLab;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case graviton:
	    depResearch = Research.energy;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.researchLab;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case teleportation:
	    depBuilding = Building.researchLab;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case blackhole:
	    // Two research lines and no building line. depResearch is reused for the second line only
	    // after the first is finished and stored in rv.
	    depResearch = Research.warp;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.graviton;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;	
	default:
	    break;
	}			
	return format(rv.toArray(new String[rv.size()]));	
    }
      
    public String getDependencies(Ship ship) {
	// In each ship case the weapons factory line comes last, after the research lines, in the
	// order isEnabled(Ship) checks them.
	StringBuilder sb = new StringBuilder();
	ArrayList<String> rv = new ArrayList<>();
	int level; // minimum level
	String color;
	Building depBuilding;
	Research depResearch;
	switch (ship) {	      
	case smallTransport:
	    // Example: rocket 4 with a best factory at 1 gives an enabled rocket line and a disabled
	    // factory line.
	    depResearch = Research.rocket;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));  
	    break;
	case largeTransport:
	    depResearch = Research.rocket;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case transmitter: 
	    depResearch = Research.diffusion;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case smallFighter:
	    depResearch = Research.rocket;
	    level = 1;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 1;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case manOWar:
	    depResearch = Research.rocket;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    // A second research requirement reuses depResearch after the first line has been added.
	    // Example: rocket 4, weapons 1 and a factory at 4 give the rocket and factory lines
	    // enabled and the weapons line disabled.
	    depResearch = Research.weapons;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));   
	    break;
	case starCruiser:
	    depResearch = Research.diffusion;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.shields;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case phoenix:
	    depResearch = Research.diffusion;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.structure;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 7;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case colonyShip:
	    depResearch = Research.rocket;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case solarCell:
	    // solarCell and scanship produce the same one-line tooltip, because both need only a
	    // factory at level 1.
	    depBuilding = Building.weaponsFactory;
	    level = 1;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case probe:
	    depResearch = Research.rocket;
	    level = 3;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.espionage;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 1;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case recycler: 
	    depResearch = Research.diffusion;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case battleship:
	    depResearch = Research.warp;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case stealthBomber:
	    depResearch = Research.warp;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.espionage;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case destroyer:
	    depResearch = Research.warp;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case imperialStarbase:
	    // As everywhere else, factory level 13 must be reached on one planet. Levels on different
	    // planets are not added up.
	    depResearch = Research.blackhole;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 13;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case jammer:
	    depResearch = Research.rocket;
	    level = 3;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.espionage;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 1;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case empbomb:
	    depResearch = Research.rocket;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.espionage;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 3;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case scanship:
	    depBuilding = Building.weaponsFactory;
	    level = 1;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	default:
	    break;
	}      
	return format(rv.toArray(new String[rv.size()]));	
    }    

    public String getDependencies(Defense defense) {
	// For gravitonCannon, heavyGravitonCannon and laserBattery, the research lines appear in a
	// different order than the AND in isEnabled(Defense). Only the display order differs, since
	// each line is checked on its own.
	StringBuilder sb = new StringBuilder();
	ArrayList<String> rv = new ArrayList<>();
	int level; // minimum level
	String color;
	Building depBuilding;
	Research depResearch;
	switch (defense) {
	case mortar:
	    // A one-line tooltip: only the factory line, built like the others.
	    depBuilding = Building.weaponsFactory;
	    level = 1;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case turboFlak:
	    depResearch = Research.energy;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case gravitonCannon:
	    // Example: energy 3, graviton 1 and a factory at 3 give the energy and factory lines
	    // enabled and the graviton line disabled, while isEnabled returns false.
	    depResearch = Research.energy;
	    level = 3;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.graviton;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 3;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case heavyGravitonCannon:
	    // target comes first here, while isEnabled checks graviton first. The colours are the same
	    // either way.
	    depResearch = Research.target;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.graviton;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case ionGun:
	    depResearch = Research.target;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 5;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case positronLighter:
	    depResearch = Research.target;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.structure;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case intervalCannon:
	    depResearch = Research.particle;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.target;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 7;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case laserBattery:
	    depResearch = Research.energy;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.target;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	// Three lines all at level 10. Each is coloured on its own, so a partly met requirement is
	// visible line by line.
	case solarGun:
	    depResearch = Research.energy;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.target;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 10;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case smallShieldDome:
	    depResearch = Research.energy;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.shields;
	    level = 2;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case largeShieldDome:
	    depResearch = Research.energy;
	    level = 8;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depResearch = Research.shields;
	    level = 4;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depResearch.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasResearch(depResearch, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    depBuilding = Building.weaponsFactory;
	    level = 6;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	case solarCell:
	    // Matches the ship constant of the same name, giving one factory line at level 1.
	    depBuilding = Building.weaponsFactory;
	    level = 1;
	    sb.setLength(0);
	    sb.append(configData.getI18nText(depBuilding.name()));
	    sb.append(" [");
	    sb.append(configData.getI18nText("Level"));
	    sb.append(' ');
	    sb.append(level);
	    sb.append(']');
	    color = hasBuilding(depBuilding, level) ? enabled : disabled;
	    rv.add(color(sb.toString(), color));
	    break;
	default:
	    break;
	}
	return format(rv.toArray(new String[rv.size()]));	
    }

    // *****************************************************************************
    // *** utils ***
    // *****************************************************************************

    protected String color(String value, String color) {
	// Wraps the text in a span whose inline style sets the colour, with the colour string placed
	// straight after color:. Example: color(" - ", enabled) yields <span style="color:#009400;"> -
	// </span>.
	StringBuilder sb = new StringBuilder("<span style=\"color:");				
	sb.append(color);
	sb.append("\">");
	sb.append(value);
	sb.append("</span>");		
	return sb.toString();
    }

    protected String format(String... lines) {
	// Joins the coloured lines into one left-aligned HTML paragraph. Example with lines a and b:
	// <html><p align="left">a<br>b</p><html>.
	StringBuilder sb = new StringBuilder();
	sb.append("<html>");
	sb.append("<p align=\"left\">");
	// The "|| i < 1" makes the loop run at least once. With zero lines the output is "<html><p
	// align=\"left\">&nbsp;</p><html>".
	for (int i = 0; i < lines.length || i < 1; i++) {
	    // The break goes before every line but the first, so n lines get n - 1 breaks.
	    if (i > 0) {
		sb.append("<br>");
	    }
	    // Lines that are empty or only whitespace become &nbsp;, so they still take up a line of
	    // height instead of collapsing.
	    if (i < lines.length && lines[i].trim().length() != 0) {
		sb.append(lines[i]);
	    } else {
		sb.append("&nbsp;");
	    }
	}
	sb.append("</p>");
	sb.append("<html>");
	return sb.toString();
    }

    private boolean hasAsteroid() {
	// Returns true as soon as one planet reports an asteroid size above zero. An empty planet list
	// gives false.
	boolean rv = false;
	for (Planet planet : configData.getMyPlanets()) {
	    if (planet.getAstroSize() > 0 ) {
		rv = true;
		break;
	    }
	}
	return rv;
    }

    // has level
    private boolean hasBuilding(Building building, int level) {
	// Plain building check with astro false, which is what every caller except the scanner uses.
	return hasBuilding(building, level, false);
    }

    // has level
    // has astro building
    private boolean hasBuilding(Building building, int level, boolean astro) {
	boolean rv = false;
	// Scans the override list when it is set, otherwise configData's planets, and returns true at
	// the first planet whose stage has reached the level. Example: development center levels 7 and
	// 9 with 8 asked give true at the second planet, while 7 and 7 give false. An empty list gives
	// false.
	List<Planet> myPlanets = (planets != null) ? planets : configData.getMyPlanets();
	for (Planet planet : myPlanets) {
	    Stage stage = planet.getStage(building, astro);
	    // A null stage counts as not built. The comparison is >=, so meeting the level exactly
	    // passes, and even a required level of 0 still needs a non-null stage on some planet.
	    if (stage != null && stage.getLevel() >= level) {
		rv = true;
		break;
	    }
	}
	return rv;
    }

    // has level
    private boolean hasResearch(Research research, int level) {
	boolean rv = false;
	// Uses the technology override when updateTechnology has set one, otherwise
	// configData.getMyTech(). There is no per-planet loop: one technology object holds a single
	// level per research, and reaching the level exactly passes.
	Technology tech = (technology != null) ? technology : configData.getMyTech();
	if (tech.getTech(research) >= level) {
	    rv = true;
	}
	return rv;
    }
}
