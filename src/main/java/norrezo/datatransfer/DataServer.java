/*
 * Connects the base data server to the Swing main frame. updateResponseBean lets the base class
 * fill the response, then parses overview or spy-report JSON. When access and the active account's
 * import permission both pass, it queues an import onto the event dispatch thread. The import
 * looks at the selected tab, builds model objects through DataImport, feeds them into the planet
 * pane at tab 0 and refreshes the visible pane. The small getters hand the account's version id
 * and the product identity to the base class.
 */
package norrezo.datatransfer;

import com.fasterxml.jackson.jr.ob.JSON;

import datatransfer.RequestType;
import datatransfer.json.InfoBean;
import datatransfer.json.ResponseBean;

import java.awt.Component;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import norrezo.AboutBox;
import norrezo.Account;
import norrezo.MainFrame;
import norrezo.components.Fleet;
import norrezo.components.Planet;
import norrezo.components.Specialization;
import norrezo.components.Technology;
import norrezo.components.Version;
import norrezo.fleet.FleetPane;
import norrezo.json.IntergalacticOverviewBean;
import norrezo.json.SpyReportBean;
import norrezo.planets.PlanetPane;
import norrezo.resources.BuildingSummaryPane;
import norrezo.resources.ResourcePane;
import norrezo.resources.ResourceSummaryPane;
import norrezo.technology.TechPane;

public class DataServer extends datatransfer.DataServer {

  /**
   * Source of the configuration data and of the tabbed pane that the imports read and update.
   */
  private final MainFrame parent;

  public DataServer(MainFrame mainFrame) {
    parent = mainFrame;
  }

  /**
   * Null when no account is active; otherwise the id of that account's Version.
   */
  protected Integer getAccountVersionID() {
    Account account = parent.getConfigData().getActiveAccount();
    return account != null ? Integer.valueOf(account.getVersion().getId()) : null;
  }

  protected String getIdentifier() {
    return AboutBox.getIdentifier();
  }

  protected String getProductName() {
    return AboutBox.getProductName();
  }

  protected String getProductVersion() {
    return AboutBox.getVersion();
  }

  @Override
  protected void updateResponseBean(ResponseBean responseBean, RequestType type, String json) throws IOException {
    // The base response is filled first, so it is set whether or not an import follows.
    super.updateResponseBean(responseBean, type, json);
    switch (type) {
      case planetOverview:
        // Parsing runs on the calling thread, so malformed JSON throws IOException here before any
        // UI work. Only the import is deferred with invokeLater, because Swing components must be
        // touched on the event dispatch thread.
        final IntergalacticOverviewBean overview = JSON.std.beanFrom(IntergalacticOverviewBean.class, json);
        // checkAccess runs first; the account permission is read only when it passes.
        if (checkAccess(overview.getInfo()) && isIntergalacticOverviewImportAllowed()) {
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              importFromIntergalacticOverview(overview);
            }
          });
        }
        break;
      case spyreport:
        final SpyReportBean reportBean = JSON.std.beanFrom(SpyReportBean.class, json);
        if (checkAccess(reportBean.getInfo()) && isSpyReportImportAllowed()) {
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              importFromSpyReport(reportBean);
            }
          });
        }
        break;
      default:
        break;
    }
  }

  /**
   * False when no account is active; otherwise the account's own permission flag decides.
   */
  private boolean isIntergalacticOverviewImportAllowed() {
    Account account = parent.getConfigData().getActiveAccount();
    return account != null && account.isMayImportPlanetaryOverview();
  }

  private boolean isSpyReportImportAllowed() {
    Account account = parent.getConfigData().getActiveAccount();
    return account != null && account.isMayImportSpyReports();
  }

  /**
   * What gets imported depends on the selected tab, and any other tab ignores the overview. The
   * FleetPane and BuildingSummaryPane branches cast tab 0 to PlanetPane, so that tab must hold the
   * planet pane or a ClassCastException follows.
   */
  private void importFromIntergalacticOverview(IntergalacticOverviewBean overview) {
    JTabbedPane outer = parent.getTabbedPane();
    Component c = outer.getSelectedComponent();
    // Outpost mode and version come from the config data, and they decide which overview planets
    // pass the outpost filter.
    boolean isOutpost = parent.getConfigData().isOutpost();
    Version version = parent.getConfigData().getVersion();
    if (c instanceof PlanetPane) { // update techs, fleet and planets
      List<Planet> planets = DataImport.createPlanetsFromJSON(version, overview, isOutpost, true, true);
      Technology newTech = DataImport.createTechnologyFromJSON(overview.getResearches());
      Specialization specialization = DataImport.createSpecializationFromJSON(overview.getSpecs());
      Fleet totalShips = DataImport.importTotalShipsFromJSON(overview.getShips(), isOutpost);

      PlanetPane pane = (PlanetPane) c;
      pane.updateConfiguration(planets, newTech, specialization, totalShips);
    } else if (c instanceof FleetPane) { // update techs, fleet and planets
      PlanetPane planetPane = (PlanetPane) outer.getComponentAt(0);
      // Buildings are left out here and fleets are included. The building-summary branch does the
      // opposite and passes null ship totals, so the account keeps its current totals there.
      List<Planet> planets = DataImport.createPlanetsFromJSON(version, overview, isOutpost, false, true);
      Technology newTech = DataImport.createTechnologyFromJSON(overview.getResearches());
      Specialization specialization = DataImport.createSpecializationFromJSON(overview.getSpecs());
      Fleet totalShips = DataImport.importTotalShipsFromJSON(overview.getShips(), isOutpost);
      planetPane.updateConfiguration(planets, newTech, specialization, totalShips);

      FleetPane pane = (FleetPane) c;
      pane.update();
    } else if (c instanceof TechPane) { // update techs
      // Only the technology changes: null planets, specialization and ship totals leave those
      // parts of the account as they were.
      Technology tech = DataImport.createTechnologyFromJSON(overview.getResearches());
      Account account = parent.getConfigData().getActiveAccount();
      DataImport.updateConfiguration(account, null, tech, null, null);

      TechPane pane = (TechPane) c;
      pane.update();
    } else if (c instanceof BuildingSummaryPane) { // update planets and techs
      PlanetPane planetPane = (PlanetPane) outer.getComponentAt(0);
      List<Planet> planets = DataImport.createPlanetsFromJSON(version, overview, isOutpost, true, false);
      Technology newTech = DataImport.createTechnologyFromJSON(overview.getResearches());
      Specialization specialization = DataImport.createSpecializationFromJSON(overview.getSpecs());
      planetPane.updateConfiguration(planets, newTech, specialization, null);

      BuildingSummaryPane pane = (BuildingSummaryPane) c;
      pane.update();
    } else if (c instanceof ResourceSummaryPane) {
      ResourceSummaryPane summary = (ResourceSummaryPane) c;
      // A new inner tab is added and titled from the overview timestamp, and the stock goes into
      // that fresh pane.
      ResourcePane resourcePane = summary.addTab(getDate(overview.getInfo()));
      DataImport.importResourcesFromJSON(resourcePane, overview);
    }
  }

  /**
   * The timestamp goes to Date unchanged, so it is read as milliseconds.
   */
  private Date getDate(InfoBean info) {
    return new Date(info.getTs());
  }

  /**
   * Mirrors the overview import for a single spied planet, which is passed to PlanetPane.addPlanet
   * with the report's techs; a selected TechPane gets nothing from a spy report.
   */
  private void importFromSpyReport(SpyReportBean reportBean) {
    JTabbedPane outer = parent.getTabbedPane();
    Component c = outer.getSelectedComponent();
    if (c instanceof PlanetPane) { // update planet
      Planet planet = DataImport.createPlanetFromJSON(parent.getConfigData().getVersion(), reportBean, true, true);
      Technology newTech = DataImport.createTechnologyFromJSON(reportBean.getPlanet().getResearches());

      PlanetPane pane = (PlanetPane) c;
      pane.addPlanet(planet, newTech);
    } else if (c instanceof FleetPane) { // update planet
      PlanetPane planetPane = (PlanetPane) outer.getComponentAt(0);
      Planet planet = DataImport.createPlanetFromJSON(parent.getConfigData().getVersion(), reportBean, false, true);
      Technology newTech = DataImport.createTechnologyFromJSON(reportBean.getPlanet().getResearches());
      planetPane.addPlanet(planet, newTech);

      FleetPane pane = (FleetPane) c;
      pane.update();
    } else if (c instanceof BuildingSummaryPane) { // update planet
      PlanetPane planetPane = (PlanetPane) outer.getComponentAt(0);
      Planet planet = DataImport.createPlanetFromJSON(parent.getConfigData().getVersion(), reportBean, true, false);
      Technology newTech = DataImport.createTechnologyFromJSON(reportBean.getPlanet().getResearches());
      planetPane.addPlanet(planet, newTech);

      BuildingSummaryPane pane = (BuildingSummaryPane) c;
      pane.update();
    } else if (c instanceof ResourceSummaryPane) { // update resources
      ResourceSummaryPane summary = (ResourceSummaryPane) c;
      // This timestamp is in seconds and is scaled by 1000L in long arithmetic, so 90 s becomes
      // 90,000 ms.
      String title = summary.getTitle(new Date(reportBean.getTimestamp() * 1000L));
      JTabbedPane inner = summary.getTabbedPane();
      int index = inner.getSelectedIndex();
      // Instead of adding a tab, this retitles and overwrites the selected inner tab. With no
      // inner tab the index is -1, and nothing is imported.
      if (index >= 0) {
        inner.setTitleAt(index, title);
        ResourcePane resourcePane = (ResourcePane) inner.getComponentAt(index);
        DataImport.importResourcesFromJSON(resourcePane, reportBean);
        resourcePane.update();
      }
    }
  }

}
