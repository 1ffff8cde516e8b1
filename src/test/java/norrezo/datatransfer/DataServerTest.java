/*
 * Tests the HTTP data server that starts with MainFrame. Each test reserves a free port, sets
 * datatransfer.port, starts the program and posts JSON bodies to paths named by the import type.
 * What an overview changes depends on the top-level tab that is selected: the tab shown after
 * start updates the account, the buildings tab takes only buildings, the fleet tab only the fleet,
 * and the resources tab opens a snapshot sub-tab. post waits one event-thread round so the import
 * has run before the model is read. The last test checks that no permission, another info version,
 * malformed JSON and unknown paths import nothing.
 */
package norrezo.datatransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;


import org.junit.jupiter.api.Test;

import norrezo.ConfigData;
import norrezo.FrameTestSupport;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Research;
import norrezo.components.Ship;
import norrezo.fleet.FleetPane;
import norrezo.resources.BuildingSummaryPane;
import norrezo.resources.ResourceSummaryPane;

class DataServerTest extends FrameTestSupport {

    /**
     * The asserts read this overview as follows: b1 is the iron mine (14), b2 the furnace (11), s1
     * small transports (12), r1 mining (7), the fleeter spec is 2 and Home has 170 fields. An
     * asteroid entry is included. The info version 31 is what the server accepts.
     */
    static final String OVERVIEW = "{\"info\":{\"type\":\"planet-overview\",\"ts\":1700000000000,\"version\":31},"
            + "\"planets\":[{\"coords\":\"[1:1:1]\",\"name\":\"Home\",\"fields\":170,\"type\":\"normal\","
            + "\"resources\":[120000,80000,40000,15000],\"buildings\":{\"b1\":{\"level\":14},\"b2\":{\"level\":11}},"
            + "\"scomputer\":{\"level_raw\":0},\"defense\":{},\"ships\":{\"s1\":{\"level\":12},\"s10\":{\"level\":5}},"
            + "\"astro\":{\"coords\":\"[1:1:1]\",\"name\":\"Home\",\"fields\":40,\"type\":\"MOON\",\"resources\":[1000,500,200,100],"
            + "\"buildings\":{},\"defense\":{},\"ships\":{}}}],"
            + "\"researches\":{\"r1\":{\"level\":7},\"r2\":{\"level\":6}},"
            + "\"specs\":{\"miner\":1,\"fleeter\":2,\"researcher\":0,\"alien\":0},"
            + "\"ships\":{\"s1\":{\"level\":12},\"s10\":{\"level\":5}},"
            + "\"resources\":{\"onPlanet\":[121000,80500,40200,15100],\"onMission\":[0,0,0,0],\"overall\":[121000,80500,40200,15100]}}";

    /**
     * A report for [1:3:2] named Target, a position ACCOUNT does not have; its 20 of s4 are read
     * as small fighters.
     */
    static final String SPY_REPORT = "{\"info\":{\"type\":\"spy-report\",\"ts\":1700000000000,\"version\":31},\"timestamp\":1700000000,"
            + "\"planet\":{\"coords\":\"[1:3:2]\",\"name\":\"Target\",\"type\":\"PLANET\",\"resources\":[5000,4000,3000,2000],"
            + "\"buildings\":{\"b1\":{\"level\":5}},\"defense\":{},\"ships\":{\"s4\":{\"level\":20}},\"researches\":{\"r8\":{\"level\":3}}}}";

    private int port;

    /**
     * Binding port 0 makes the system pick a free port. The socket is closed so the server can
     * bind that number, which is handed over through the property before start.
     */
    private MainFrame startServing(String account) throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("datatransfer.port", String.valueOf(port));
        return start(account);
    }

    /**
     * Posts to /type on the loopback address; send blocks until the response arrives.
     */
    private HttpResponse<String> post(String type, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/" + type))
                .POST(HttpRequest.BodyPublishers.ofString(json)).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        // invokeAndWait of an empty task returns only after every event queued before it, so an
        // import queued before the answer has finished.
        onEdt(() -> null); // the import runs later on the event thread
        return response;
    }

    private void select(MainFrame frame, Class<? extends Component> type) throws Exception {
        onEdt(() -> selectTab(frame, type));
    }

    /**
     * Returns the planet at the position, or null when there is none.
     */
    private static Planet planet(ConfigData configData, Position position) {
        return configData.getPlanets().stream().filter(p -> p.getPosition().equals(position)).findFirst().orElse(null);
    }

    private static Planet home(ConfigData configData) {
        return planet(configData, new Position(1, 1, 1));
    }

    @Test
    void serverRunsWithTheProgram() throws Exception {
        MainFrame frame = startServing(ACCOUNT);
        assertTrue(frame.isDataServerRunning());
        // Even an empty object is answered with 200 and a body carrying versionID 31.
        HttpResponse<String> response = post("planetOverview", "{}");
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("\"versionID\":31"));
    }

    @Test
    void overviewOnThePlanetsTabUpdatesTheAccount() throws Exception {
        MainFrame frame = startServing(ACCOUNT);
        // ACCOUNT allows planet import. On the tab shown at start, Home's size goes from 163 to
        // 170, and mining research and the fleeter spec are taken as well.
        assertEquals(200, post("planetOverview", OVERVIEW).statusCode());
        ConfigData configData = frame.getConfigData();
        assertEquals(170, home(configData).getSize());
        assertEquals(14, home(configData).getStage(Building.ironMine, false).getLevel());
        assertEquals(7, configData.getMyTech().getTech(Research.mining));
        assertEquals(2, configData.getSpecialization().getFleeter());
    }

    @Test
    void spyReportOnThePlanetsTabAddsThePlanet() throws Exception {
        // Swaps the two permissions: planet import off, spy-report import on.
        MainFrame frame = startServing(ACCOUNT.replace("importPlanets=\"true\" importSpyReports=\"false\"", "importPlanets=\"false\" importSpyReports=\"true\""));
        post("spyreport", SPY_REPORT);
        Planet target = planet(frame.getConfigData(), new Position(1, 3, 2));
        assertEquals("Target", target.getName());
        // The report's s4 count becomes the small fighters on the planet's own fleet.
        assertEquals(20, target.getFleet(false).getCount(Ship.smallFighter));
    }

    @Test
    void overviewOnTheBuildingsTabTakesTheBuildings() throws Exception {
        MainFrame frame = startServing(ACCOUNT);
        // With the buildings pane selected, b2 level 11 replaces the furnace level 10 given in
        // ACCOUNT.
        select(frame, BuildingSummaryPane.class);
        post("planetOverview", OVERVIEW);
        assertEquals(11, home(frame.getConfigData()).getStage(Building.furnace, false).getLevel());
    }

    @Test
    void overviewOnTheFleetTabTakesTheFleet() throws Exception {
        MainFrame frame = startServing(ACCOUNT);
        // With the fleet pane selected, s1 count 12 replaces Home's 10 small transports.
        select(frame, FleetPane.class);
        post("planetOverview", OVERVIEW);
        assertEquals(12, home(frame.getConfigData()).getFleet(false).getCount(Ship.smallTransport));
    }

    @Test
    void overviewOnTheResourcesTabOpensASnapshot() throws Exception {
        MainFrame frame = startServing(ACCOUNT);
        select(frame, ResourceSummaryPane.class);
        ResourceSummaryPane pane = (ResourceSummaryPane) onEdt(() -> frame.getTabbedPane().getSelectedComponent());
        // Counts the resource pane's own sub-tabs before the import.
        int before = onEdt(() -> pane.getTabbedPane().getTabCount());
        post("planetOverview", OVERVIEW);
        assertEquals(before + 1, (int) onEdt(() -> pane.getTabbedPane().getTabCount()));
        // The new sub-tab sits at the old count, so it is appended last. Its title is getTitle of
        // the overview's ts taken as a Date.
        assertEquals(pane.getTitle(new java.util.Date(1700000000000L)), onEdt(() -> pane.getTabbedPane().getTitleAt(before)));
    }

    @Test
    void otherVersionsNoPermissionAndBadBodiesImportNothing() throws Exception {
        // Planet import is off, so the overview is answered with 200 but Home keeps size 163.
        MainFrame frame = startServing(ACCOUNT.replace("importPlanets=\"true\"", "importPlanets=\"false\""));
        ConfigData configData = frame.getConfigData();
        assertEquals(200, post("planetOverview", OVERVIEW).statusCode());
        assertEquals(163, home(configData).getSize());
        onEdt(() -> {
            // The permission is turned on for the next post, where only the info version differs
            // (36 instead of 31). Size 163 stays, so the version must match.
            configData.getActiveAccount().setMayImportPlanetaryOverview(true);
            return null;
        });
        post("planetOverview", OVERVIEW.replace("\"version\":31", "\"version\":36"));
        assertEquals(163, home(configData).getSize());
        // Malformed JSON is rejected with 400, and an unknown path with 404.
        assertEquals(400, post("planetOverview", "{not json").statusCode());
        assertEquals(404, post("battleReport", OVERVIEW).statusCode());
        // None of the posts added the spy target or set mining to 7.
        assertNull(planet(configData, new Position(1, 3, 2)));
        assertFalse(configData.getMyTech().getTech(Research.mining) == 7);
    }
}
