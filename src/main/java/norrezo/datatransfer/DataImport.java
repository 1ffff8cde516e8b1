/*
 * Converts parsed overview and spy-report beans into planets, technology, specialization and ship
 * totals, then merges them into an account or records stock in a resource pane. The planet
 * builders create each Planet and pass it to fillPlanetFromJSON, along with its astro bean when
 * one is present. That method fills or clears buildings, defenses and ships according to the
 * include flags. updateConfiguration then folds such planets into the account's own list.
 */
package norrezo.datatransfer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import norrezo.Account;
import norrezo.components.Building;
import norrezo.components.Defense;
import norrezo.components.Fleet;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Research;
import norrezo.components.Ship;
import norrezo.components.Specialization;
import norrezo.components.Stage;
import norrezo.components.Technology;
import norrezo.components.Version;
import norrezo.json.IntergalacticOverviewBean;
import norrezo.json.LevelBean;
import norrezo.json.PlanetBean;
import norrezo.json.PlanetType;
import norrezo.json.SpecsBean;
import norrezo.json.SpyReportBean;
import norrezo.json.SuperComputerBean;
import norrezo.resources.ResourcePane;

public class DataImport {
  public static List<Planet> createPlanetsFromJSON(Version version, IntergalacticOverviewBean overview, boolean isOutpost, boolean includeBuildings, boolean includeFleet) {
    List<Planet> planets = new ArrayList<Planet>();
    for (PlanetBean pb : overview.getPlanets()) {
      Position position = new Position(pb.getCoords());
      // == binds tighter than ^, so a bean is kept only when "galaxy equals outpost galaxy"
      // matches isOutpost. For example, with outpost galaxy 14 and isOutpost false, a galaxy-14
      // planet gives false ^ true and is skipped.
      if (isOutpost ^ position.getGalaxy() == version.getOutpostGalaxy()) continue;

      Planet planet = new Planet(pb.getName(), position);
      planet.setMine(true);
      planets.add(planet);
      planet.setSize(pb.getFields());

      // The planet side is filled first with isAsteroid false; an astro bean then fills the
      // asteroid side of the same Planet object.
      fillPlanetFromJSON(version, planet, pb, false, includeBuildings, includeFleet);

      if (pb.getAstro() != null) {
        PlanetBean ab = pb.getAstro();
        planet.setAstroSize(ab.getFields());
        fillPlanetFromJSON(version, planet, ab, true, includeBuildings, includeFleet);
      }
    }
    return planets;
  }

  /**
   * A MOON report marks the position as asteroid and fills only the asteroid side. Sizes are fixed
   * at 1000 fields, plus 100 for a moon or 0 otherwise, rather than read from the bean.
   */
  public static Planet createPlanetFromJSON(Version version, SpyReportBean reportBean, boolean includeBuildings, boolean includeFleet) {
    // we know for sure that the name, location and resources are saved
    PlanetBean pl = reportBean.getPlanet();
    String coords = pl.getCoords();
    Position position = new Position(coords);
    boolean astro = pl.getType() == PlanetType.MOON;
    position.setAsteroidPosition(astro);
    String name = pl.getName();
    Planet planet = new Planet(name, position);
    planet.setSize(1000);
    planet.setAstroSize(astro ? 100 : 0);

    fillPlanetFromJSON(version, planet, pl, astro, includeBuildings, includeFleet);
    return planet;
  }

  /**
   * Returns null for a null map, which updateConfiguration treats as no change; each level is
   * narrowed to int before it is stored.
   */
  public static Technology createTechnologyFromJSON(Map<String, LevelBean> researches) {
    Technology technology = null;
    if (researches != null) {
      technology = new Technology();
      for (Map.Entry<String, LevelBean> entry : researches.entrySet()) {
        Research research = Research.fromId(entry.getKey());
        technology.setTech(research, (int) entry.getValue().getLevel());
      }
    }
    return technology;
  }

  public static Specialization createSpecializationFromJSON(SpecsBean specs) {
    Specialization specialization = new Specialization();
    specialization.setFleeter(specs.getFleeter());
    specialization.setMiner(specs.getMiner());
    specialization.setResearcher(specs.getResearcher());
    return specialization;
  }

  /**
   * Returns at once without an account, and each null argument leaves that part of the account
   * untouched.
   */
  public static void updateConfiguration(Account account, List<Planet> planets, Technology newTech, Specialization specs, Fleet totalShips) {
    if (account == null) return;

    boolean isOutpost = account.isOutpost();
    Version version = account.getVersion();

    if (planets != null) {
      List<Planet> myPlanets = account.getMyPlanets();
      for (Planet planet : planets) {
        if (isOutpost ^ planet.getPosition().getGalaxy() == version.getOutpostGalaxy()) continue;
        // Matching uses List.indexOf, and so Planet.equals. An unmatched planet is copied into a
        // fresh Planet marked as mine instead of storing the imported object.
        int index = myPlanets.indexOf(planet);
        if (index < 0) {
          Planet newPlanet = new Planet(planet.getName(), planet.getPosition());
          newPlanet.setMine(true);
          newPlanet.update(planet);
          myPlanets.add(newPlanet);
        } else {
          Planet ourPlanet = myPlanets.get(index);
          ourPlanet.update(planet);
        }
      }
    }

    if (totalShips != null) {
      account.setTotalShips(totalShips);
    }

    // A technology that fails isValid is dropped, and the account keeps its old one.
    if (newTech != null && newTech.isValid()) {
      account.setMyTech(newTech);
    }

    if (specs != null) {
      // Values are copied into the account's existing Specialization object instead of replacing
      // it.
      Specialization specialization = account.getSpecialization();
      specialization.setFleeter(specs.getFleeter());
      specialization.setMiner(specs.getMiner());
      specialization.setResearcher(specs.getResearcher());
    }
  }

  /**
   * Records each planet's stock under a key Planet built from its name and position. A moon's
   * stock goes under the same name with the position flagged as asteroid. The timestamp is passed
   * to Date unchanged, so it is taken as milliseconds.
   */
  public static Date importResourcesFromJSON(ResourcePane resourcePane, IntergalacticOverviewBean overview) {
    for (PlanetBean pb : overview.getPlanets()) {
      Position position = new Position(pb.getCoords());
      Planet planet = new Planet(pb.getName(), position);
      List<Long> resources = pb.getResources();
      resourcePane.updateStock(planet, resources);
      if (pb.getAstro() != null) {
        PlanetBean ab = pb.getAstro();
        position.setAsteroidPosition(true);
        Planet asteroid = new Planet(pb.getName(), position); // choose the same name for the asteroid
        resources = ab.getResources();
        resourcePane.updateStock(asteroid, resources);
      }
      resourcePane.updateStock(overview.getResources().getOnMission());
    }
    return new Date(overview.getInfo().getTs());
  }

  /**
   * Stores one report's stock under a Planet whose position is flagged as asteroid for a MOON
   * report; the returned Date again reads the info timestamp as milliseconds.
   */
  public static Date importResourcesFromJSON(ResourcePane resourcePane, SpyReportBean reportBean) {
    // we know for sure that the name, location and resources are saved
    String coords = reportBean.getPlanet().getCoords();
    Position position = new Position(coords);
    boolean astro = reportBean.getPlanet().getType() == PlanetType.MOON;
    position.setAsteroidPosition(astro);
    String name = reportBean.getPlanet().getName();
    Planet planet = new Planet(name, position);
    List<Long> resources = reportBean.getPlanet().getResources();
    resourcePane.updateStock(planet, resources);
    return new Date(reportBean.getInfo().getTs());
  }

  private static void fillPlanetFromJSON(Version version, Planet planet, PlanetBean pl, boolean isAsteroid, boolean includeBuildings, boolean includeFleet) {
    Map<String, LevelBean> buildings = pl.getBuildings();
    // Buildings are applied only when requested and present; otherwise that side's buildings are
    // reset. Each id goes through Building.fromId, and its level is narrowed to int for the Stage.
    if (includeBuildings && buildings != null) {
      for (Map.Entry<String, LevelBean> entry : buildings.entrySet()) {
        Building building = Building.fromId(entry.getKey());
        Stage stage = new Stage(building, (int) entry.getValue().getLevel());
        planet.addBuilding(building, stage, isAsteroid);
      }
      SuperComputerBean sbean = pl.getScomputer();
      // The supercomputer comes from its own bean and is added only on the planet side, never on
      // the asteroid side.
      if (!isAsteroid && sbean != null) {
        Building building = Building.superComputer;
        Stage stage = new Stage(building, sbean.getLevel_raw());
        planet.addBuilding(building, stage, isAsteroid);
      }
    } else {
      planet.resetBuildings(isAsteroid);
    }
    if (includeFleet) {
      Fleet fleet = planet.getFleet(isAsteroid);

      // A missing defense or ship map resets that part of the fleet, while a present map only sets
      // the counts it lists.
      Map<String, LevelBean> defenses = pl.getDefense();
      if (defenses != null) {
        for (Map.Entry<String, LevelBean> entry : defenses.entrySet()) {
          Defense defense = Defense.fromId(entry.getKey());
          fleet.setCount(defense, entry.getValue().getLevel());
        }
      } else {
        fleet.resetDefenses();
      }

      Map<String, LevelBean> ships = pl.getShips();
      if (ships != null) {
        for (Map.Entry<String, LevelBean> entry : ships.entrySet()) {
          Ship ship = Ship.fromId(entry.getKey());
          // Ship ids that Ship.fromId maps to null are skipped.
          if (ship != null) fleet.setCount(ship, entry.getValue().getLevel());
        }
      } else {
        fleet.resetShips();
      }
    } else {
      // Without includeFleet, the whole fleet of this side is reset.
      planet.resetFleet(isAsteroid);
    }
  }

  /**
   * Returns null for an outpost or a missing map, so updateConfiguration leaves the account's ship
   * totals unchanged.
   */
  public static Fleet importTotalShipsFromJSON(Map<String, LevelBean> ships, boolean isOutpost) {
    Fleet rv = null;
    if (ships != null && !isOutpost) {
      rv = new Fleet();
      for (Map.Entry<String, LevelBean> entry : ships.entrySet()) {
        Ship ship = Ship.fromId(entry.getKey());
        if (ship != null) rv.setCount(ship, entry.getValue().getLevel());
      }
    }
    return rv;
  }
}
