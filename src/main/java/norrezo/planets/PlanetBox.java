/*
 * Dialog that takes pasted planet text or JSON, works out which format it is, parses it, and hands
 * the result to the owning PlanetPane. A single planet goes through fillFields, and a whole
 * overview goes through updateConfiguration. Right-clicking the text area replaces its content
 * with the clipboard text. Pressing OK picks a parser from the configured Version and from marker
 * strings found in the text, then disposes the dialog. Closing the window disposes it without
 * importing. Markers and item names come from the localized texts in ConfigData, so the patterns
 * follow the active language.
 */
package norrezo.planets;

import com.fasterxml.jackson.jr.ob.JSON;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import norrezo.ConfigData;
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
import norrezo.datatransfer.DataImport;
import norrezo.json.IntergalacticOverviewBean;
import norrezo.json.SpyReportBean;

/**
 * Text import box allows to import planet data in text form and fill in to existing planet or fill into empty planet window.
 */
public class PlanetBox extends JDialog implements ActionListener {

    private static final long serialVersionUID = -4586875011135823902L;

    /** Text area */
    private JTextArea textArea = new JTextArea();

    /**
     * Source of localized texts, the game version and the outpost flag, taken from the parent's
     * main frame in the constructor.
     */
    private ConfigData configData;
    /**
     * Version captured once at construction and used by the JSON imports, while actionPerformed
     * and scanSpyReport read the version from configData again.
     */
    private Version version;
    /**
     * Pane that receives every parsed planet, technology and configuration.
     */
    private PlanetPane parent = null;

    /**
     * Constructor
     * @param parent parent pane
     */
    public PlanetBox(PlanetPane parent) {
        // The dialog is owned by the parent's main frame, so the parent must already be attached
        // to a frame.
        super(parent.getMainFrame());
        this.parent = parent;
        this.configData = parent.getMainFrame().getConfigData();
        this.version = configData.getVersion();
        // Without this mask processWindowEvent would not receive the closing event that triggers
        // cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setTitle(configData.getI18nText("PlanetBox.title"));
        JPanel contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        JPanel center = createCenterPanel();
        // The preferred size is set before pack, so the dialog is sized to 640x520 plus the button
        // row and border.
        center.setPreferredSize(new Dimension(640, 520));
        JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
        JButton button = new JButton(configData.getI18nText("OK"));
        button.addActionListener(this);
        lower.add(button);
        // default button by mostly used action.
        getRootPane().setDefaultButton(button);
        contentPane.add(center, BorderLayout.CENTER);
        contentPane.add(lower, BorderLayout.SOUTH);
        this.pack();
        // right click pastes the clipboard text into the text area
        MouseAdapter l = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if ( SwingUtilities.isRightMouseButton(e) ) {
                    // Input stays empty when the clipboard holds no text or reading it fails, so a
                    // right-click then clears the text area.
                    String input = "";
                    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                    Transferable contents = clipboard.getContents(null);
                    boolean hasTransferableText =  (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
                    if (hasTransferableText) {
                        try {
                            input = (String)contents.getTransferData(DataFlavor.stringFlavor);
                        }
                        catch (UnsupportedFlavorException ex){
                            System.out.println(ex);
                            ex.printStackTrace();
                        }
                        catch (IOException ex) {
                            System.out.println(ex);
                            ex.printStackTrace();
                        }
                    }
                    // The clipboard text replaces the whole text area content rather than being
                    // inserted at the caret.
                    textArea.setText(input);
                }
            }
        };
        textArea.addMouseListener(l);
    }

    /**
     * Creates panel which shows the text.
     * @return center panel
     */
    protected JPanel createCenterPanel() {
        JPanel center = new JPanel(new BorderLayout());
        center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        JScrollPane scrollPane = new JScrollPane(textArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        center.add(scrollPane, BorderLayout.CENTER);
        return center;
    }

    /**
     * Process events
     *
     * @param e    event
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing only disposes the dialog, and the event is still passed on to the superclass
        // afterwards.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        // Process
        super.processWindowEvent(e);
    }

    void cancel() {
        dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Order matters: outside v20 the JSON keys are tested before the localized spy marker, so
        // text containing both "spy-report" and the marker is read as JSON, and anything
        // unrecognised falls through to the short-format scan.
        String input = textArea.getText();
        Version version = configData.getVersion();
        if (version != Version.v20) {
            if (input.indexOf("spy-report") > -1) {
                scanSpyReportJSON(input);
            } else if (input.indexOf("planet-overview") > -1) {
                scanIntergalacticPlanetOverviewJSON(input);
            } else if (input.indexOf(configData.getI18nText("PlanetBox.spyMarker")) > -1) {
                scanSpyReport(input);
            } else {
                scanShort(input);
            }
        } else {
            if (input.indexOf(configData.getI18nText("PlanetBox.spyMarker2")) > -1) {
                scanSpyReport(input);
            } else {
                scanShortV20(input);
            }
        }
        // Disposes after every path, even when no parser found anything to import.
        dispose();
    }

    /**
     * Scan a short report
     * 
     * @param input
     *            text input
     */
    private void scanShort(String input) {
        // The trailing space keeps the space out of the name, so the name is the rest of the line
        // after the marker.
        final String marker = configData.getI18nText("Planet.marker") + " ";
        BufferedReader br = new BufferedReader(new StringReader(input));
        String name = null;
        String line;
        // Matches a line containing °C, then "(n/size", then g:s:p followed by "(x:"; for example
        // "... 25°C ... (163/188) ... 1:234:5 (x:..." gives size 188 and position 1:234:5.
        Pattern pattern = Pattern.compile(".*°C.*\\s+\\(\\d+/(\\d+).*\\s+(\\d+):(\\d+):(\\d+)\\s+\\(x:.*y:.*z:.*");
        // Matches "[g:s:p] - name"; for example "[2:100:7] - Home" gives position 2:100:7 and name
        // "Home".
        Pattern shortPattern = Pattern.compile("\\s*\\[(\\d+):(\\d+):(\\d+)\\s*\\]\\s+\\-\\s+(\\S+.*)");
        Matcher m;
        try {
            while ((line = br.readLine()) != null) {
                m = shortPattern.matcher(line);
                // The short format is tested first on each line and ends the scan at once with
                // size 0, passing false rather than true to fillFields.
                if (m.matches()) {
                    // short format found
                    int gal = Integer.parseInt(m.group(1));
                    int sys = Integer.parseInt(m.group(2));
                    int pl = Integer.parseInt(m.group(3));
                    name = m.group(4).trim();
                    Position position = new Position(gal, sys, pl);
                    Planet planet = new Planet(name, position);
                    planet.setSize(0);
                    parent.fillFields(planet, false);
                    break;
                }
                // get name
                int pos = line.indexOf(marker);
                if (pos >= 0) {
                    name = line.substring(pos + marker.length());
                    continue;
                }
                m = pattern.matcher(line);
                // The first line that matches ends the scan; if no line matches, fillFields is
                // never called.
                if (m.matches()) {
                    int size = Integer.parseInt(m.group(1));
                    int gal = Integer.parseInt(m.group(2));
                    int sys = Integer.parseInt(m.group(3));
                    int pl = Integer.parseInt(m.group(4));
                    Position position = new Position(gal, sys, pl);
                    Planet planet = new Planet(name, position);
                    planet.setSize(size);
                    parent.fillFields(planet, true);
                    break;
                }
            }
            // Reached only after a full read; a StringReader does not fail on I/O.
            br.close();
        } catch (IOException e1) {
            // cannot occur when reading from string
        }
    }

    /**
     * Scan a short report
     * 
     * @param input
     *            text input
     */
    private void scanShortV20(String input) {
        // Optional ": name [" prefix, then g:s:p and an optional "]"; find searches anywhere in
        // the line, so "Planet: Home [1:2:3]" gives name "Home" and 1:2:3, and a bare "1:2:3"
        // gives an empty name.
        Pattern pattern = Pattern.compile("(:\\s+(.+)\\s+\\[)?(\\d+):(\\d+):(\\d+)\\]?");
        BufferedReader br = new BufferedReader(new StringReader(input));
        String line;
        try {
            while ((line = br.readLine()) != null) {
                Matcher m = pattern.matcher(line);
                if (m.find()) {
                    int gal = Integer.parseInt(m.group(3));
                    int sys = Integer.parseInt(m.group(4));
                    int pl = Integer.parseInt(m.group(5));
                    Position position = new Position(gal, sys, pl);
                    // Group 2 is null when the optional prefix was absent.
                    String name = (m.group(2) != null) ? m.group(2) : "";
                    Planet planet = new Planet(name, position);
                    planet.setSize(0);
                    parent.fillFields(planet, false);
                    break;
                }
            }
            br.close();
        } catch (IOException e1) {
            // cannot occur in reading from string
        }

    }

    /**
     * Scans a spy report.
     * 
     * @param input
     *            text input
     */
    private void scanSpyReport(String input) {
        // Called with nulls before any parsing, so the pane gets this call even when the base
        // pattern does not match.
        parent.fillFields(null, false, null);
        // If no match is found, something is wrong. just return
        Pattern basePattern = Pattern.compile(".*" + configData.getI18nText("PlanetBox.spyMarker")
                + "\\s+(\\S+.*)\\[(\\d+):(\\d+):(\\d+)\\s*\\].*", Pattern.DOTALL);
        // DOTALL with a greedy leading .* uses the last occurrence of the marker, and the name
        // runs up to the last bracketed coordinate after it, so it can span line breaks.
        Matcher m = basePattern.matcher(input);
        Version version = configData.getVersion();
        if (m.matches()) {
            String name = m.group(1).trim();
            int gal = Integer.parseInt(m.group(2));
            int sys = Integer.parseInt(m.group(3));
            int pl = Integer.parseInt(m.group(4));
            Position position = new Position(gal, sys, pl);
            Planet planet = new Planet(name, position);
            // Spy reports carry no size here, so a fixed size of 1000 is used.
            planet.setSize(1000);
            // A planet counts as an asteroid only when its name equals the localized "Asteroid"
            // text; this sets the asteroid size to 100 and flags the position.
            boolean astro = configData.getI18nText("Asteroid").equals(name);
            planet.setAstroSize(astro ? 100 : 0);
            position.setAsteroidPosition(astro);
            // Each name must be followed by whitespace, digits and more whitespace, so "Mine 12 "
            // gives level 12; a number at the very end of the input has no trailing whitespace and
            // is missed, and buildings not found are not added.
            for (Building building : Building.values()) {
                Pattern buildingPattern = Pattern.compile(".*" + configData.getI18nText(building.name())
                        + "\\s+(\\d+)\\s+.*", Pattern.DOTALL);
                m = buildingPattern.matcher(input);
                if (m.matches()) {
                    int level = Integer.parseInt(m.group(1));
                    Stage stage = new Stage(building, level);
                    planet.addBuilding(building, stage, astro);
                }
            }
            // Defense and ship counts both go into this one fleet, chosen by the asteroid flag,
            // and are parsed as long values.
            Fleet fleet = planet.getFleet(astro);
            // The defense list depends on the version, so items of other versions are not searched
            // for.
            for (Defense defense : Defense.defenses(version)) {
                Pattern defensePattern = Pattern.compile(".*" + configData.getI18nText(defense.name())
                        + "\\s+(\\d+)\\s+.*", Pattern.DOTALL);
                m = defensePattern.matcher(input);
                if (m.matches()) {
                    fleet.setCount(defense, Long.parseLong(m.group(1)));
                }
            }
            // find ships
            for (Ship ship : Ship.ships(version)) {
                Pattern shipPattern = Pattern.compile(".*" + configData.getI18nText(ship.name()) + "\\s+(\\d+)\\s+.*",
                        Pattern.DOTALL);
                m = shipPattern.matcher(input);
                if (m.matches()) {
                    fleet.setCount(ship, Long.parseLong(m.group(1)));
                }
            }
            // find technology
            Technology newTech = new Technology();
            for (Research research : Research.values()) {
                Pattern techPattern = Pattern.compile(".*" + configData.getI18nText(research.name())
                        + "\\s+(\\d+)\\s+.*", Pattern.DOTALL);
                m = techPattern.matcher(input);
                if (m.matches()) {
                    newTech.setTech(research, Integer.parseInt(m.group(1)));
                }
            }
            // Reached only when the base pattern matched; otherwise only the earlier null call has
            // been made.
            parent.fillFields(planet, false, newTech);
        }
    }

    /**
     * Import spy report from json
     * 
     * @param input
     *            spy report data
     */
    private void scanSpyReportJSON(String input) {
        try {
            // Any exception while parsing or converting is printed and nothing is filled, and
            // actionPerformed still disposes the dialog.
            SpyReportBean reportBean = JSON.std.beanFrom(SpyReportBean.class, input);
            // Uses the version captured at construction, not the one actionPerformed reads.
            Planet planet = DataImport.createPlanetFromJSON(version, reportBean, true, true);
            Technology newTech = DataImport.createTechnologyFromJSON(reportBean.getPlanet().getResearches());
            parent.fillFields(planet, false, newTech);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Import intergalactic planet overview from JSON
     * 
     * @param input
     *            planet overview data
     */
    private void scanIntergalacticPlanetOverviewJSON(String input) {
        try {
            IntergalacticOverviewBean overview = JSON.std.beanFrom(IntergalacticOverviewBean.class, input);
            // An overview yields a list of planets, built with the configured outpost flag,
            // instead of one planet.
            List<Planet> planets = DataImport.createPlanetsFromJSON(version, overview, configData.isOutpost(), true, true);
            Technology newTech = DataImport.createTechnologyFromJSON(overview.getResearches());
            Specialization specialization = DataImport.createSpecializationFromJSON(overview.getSpecs());
            Fleet totalShips = DataImport.importTotalShipsFromJSON(overview.getShips(), configData.isOutpost());
            // Planets, research, specialization and total ships are handed over together in one
            // call, not through fillFields.
            parent.updateConfiguration(planets, newTech, specialization, totalShips);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
