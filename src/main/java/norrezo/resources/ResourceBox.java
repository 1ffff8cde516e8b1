/*
 * Collects pasted game text in a modal-style dialog and, when OK is pressed, writes the resource
 * figures it finds into the stockpile table. A right click in the text area replaces its text with
 * the clipboard text. actionPerformed picks one parser from the configured version and from
 * markers in the text. The text parsers find a table row from the planet's index in a configured
 * list plus one and write values into columns 1, 3, 5 and 7. Every parser returns a Date only when
 * it changed something; that Date triggers a table refresh and a new title on the selected summary
 * tab.
 */
package norrezo.resources;

import com.fasterxml.jackson.jr.ob.JSON;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import norrezo.ConfigData;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Resource;
import norrezo.components.Version;
import norrezo.datatransfer.DataImport;
import norrezo.json.IntergalacticOverviewBean;
import norrezo.json.SpyReportBean;
import norrezo.table.StockpileTableModel;

public class ResourceBox extends JDialog implements ActionListener {
    private static final long serialVersionUID = -4586875011135823902L;

    /**
     * Shared by the paste listener, the scroll pane and actionPerformed, which reads its whole
     * text as the parser input.
     */
    private JTextArea textArea = new JTextArea();
    private final ResourcePane resourcePane;
    private final StockpileTableModel stockPileModel;

    /**
     * Create new ResourceBox
     */
    public ResourceBox(ResourcePane parent, StockpileTableModel stockPileModel) {
        super(parent.getMainFrame());
        this.resourcePane = parent;
        this.stockPileModel = stockPileModel;
        ConfigData configData = resourcePane.getMainFrame().getConfigData();
        // Lets processWindowEvent receive window events, so closing the window goes through
        // cancel() instead of parsing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setTitle(configData.getI18nText("ResourceBox.title"));

        // GUI
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        JPanel center = createCenterPanel();
        // Set before pack(), so the dialog is sized around a 640x520 text region plus the border
        // and the button row.
        center.setPreferredSize(new Dimension(640, 520));

        JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
        JButton button = new JButton(configData.getI18nText("OK"));
        button.addActionListener(this);
        lower.add(button);
        getRootPane().setDefaultButton(button);

        contentPane.add(center, BorderLayout.CENTER);
        contentPane.add(lower, BorderLayout.SOUTH);

        pack();

        // Mouse Listener: right click pastes the clipboard text
        MouseAdapter l = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    // Starts empty, so a right click with no text on the clipboard, or a failed
                    // read, clears the text area instead of leaving the old text.
                    String input = "";
                    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                    Transferable contents = clipboard.getContents(null);

                    // getContents may return null when the clipboard is empty, so the flavor is
                    // only checked on a non-null value.
                    boolean hasTransferableText = (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor));

                    if (hasTransferableText) {
                        try {
                            input = (String) contents.getTransferData(DataFlavor.stringFlavor);
                        } catch (UnsupportedFlavorException ex) {
                            // highly unlikely since we are using a standard DataFlavor
                            System.out.println(ex);
                            ex.printStackTrace();
                        } catch (IOException ex) {
                            System.out.println(ex);
                            ex.printStackTrace();
                        }
                    }

                    // Replaces rather than appends, so each right click leaves exactly one pasted
                    // text to parse.
                    textArea.setText(input);
                }
            }
        };

        textArea.addMouseListener(l);
    }

    protected JPanel createCenterPanel() {
        JPanel center = new JPanel(new BorderLayout());
        center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        JScrollPane scrollPane = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        center.add(scrollPane, BorderLayout.CENTER);
        return center;
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing only disposes through cancel(); nothing in the text area is parsed.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }


    void cancel() {
        dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String input = textArea.getText();
        Date updated = null;

        ConfigData configData = resourcePane.getMainFrame().getConfigData();
        Version version = configData.getVersion();

        // Order matters. The JSON markers are checked first, and "spy-report" is checked before
        // "planet-overview", so a text containing both goes to the spy parser. Any other non-v20
        // text without the localized spy marker falls through to the planet-overview text parser.
        if (version != Version.v20) {
            if (input.indexOf("spy-report")>-1) {
                updated=scanSpyReportJSON(input);
            } else if (input.indexOf("planet-overview")>-1) {
                updated=scanIntergalacticPlanetOverviewJSON(input);
            } else if (input.indexOf(configData.getI18nText("PlanetBox.spyMarker")) > -1) {
                updated = scanSpyReport(input);
            } else {
                updated = scanIntergalacticPlanetOverview(input);
            }
        } else {
            if (input.indexOf(configData.getI18nText("PlanetBox.spyMarker2")) > -1) {
                updated = scanSpyReportV20(input);
            } else {
                updated = scanIntergalacticPlanetOverviewV20(input);
            }
        }

        // A null result means nothing was written, so the table is not refreshed and no tab title
        // changes.
        if (updated != null) {
            // notify change
            stockPileModel.fireTableDataChanged();

            // update time
            JTabbedPane outer = resourcePane.getMainFrame().getTabbedPane();
            Component c = outer.getSelectedComponent();
            // The title changes only if the outer selected tab is a ResourceSummaryPane, and only
            // on its currently selected inner tab.
            if (c instanceof ResourceSummaryPane) {
                ResourceSummaryPane summary = (ResourceSummaryPane) c;
                String title = summary.getTitle(updated);

                JTabbedPane inner = summary.getTabbedPane();
                int index = inner.getSelectedIndex();
                inner.setTitleAt(index, title);
            }
        }
        // The dialog closes in every case; parse failures are only printed by the scanners.
        dispose();
    }

    private Date scanSpyReport(String input) {
        boolean updated = false;

        ConfigData configData = resourcePane.getMainFrame().getConfigData();
        try {
            List<Planet> myPlanetsAndAsteroids = configData.getMyPlanetsAndAsteroids();
            // DOTALL lets the leading .* and the groups span lines; greedy matching takes the last
            // marker that still has a [g:s:p] after it. For example, "<marker> Alpha [1:23:4]"
            // followed by the report gives name "Alpha" and position 1:23:4; group 5 keeps the
            // rest of the text for the header search.
            Pattern p = Pattern.compile(".*"+configData.getI18nText("PlanetBox.spyMarker")+"\\s+(\\S+.*)\\[(\\d+):(\\d+):(\\d+)\\s*\\](.*)", Pattern.DOTALL);
            Matcher m = p.matcher(input);
            if (m.matches()) {
                String name = m.group(1).trim();
                int gal = Integer.parseInt(m.group(2));
                int sys = Integer.parseInt(m.group(3));
                int pl = Integer.parseInt(m.group(4));
                Position position = new Position(gal, sys, pl);
                // A name equal to the localized "Asteroid" marks the position as an asteroid. Its
                // values are still written, but updated stays false, so no Date is returned.
                boolean astro = configData.getI18nText("Asteroid").equals(name);
                position.setAsteroidPosition(astro);
                Planet planet = new Planet(name, position);

                // skip all lines until next row matches resource headers
                input = m.group(5);
                BufferedReader br = new BufferedReader(new StringReader(input));

                StringBuilder sb = new StringBuilder();

                // Build RegExp from Resource headers
                sb.append("\\s*");
                for (Resource resource : Resource.values()) {
                    sb.append(configData.getI18nText(resource.name()).toLowerCase());
                    sb.append("\\s+");
                }
                sb.append(configData.getI18nText("Energy").toLowerCase());
                sb.append(".*");

                Pattern resourcePattern = Pattern.compile(sb.toString());

                String line = null;
                while ((line = br.readLine()) != null) {
                    m = resourcePattern.matcher(line.toLowerCase());
                    if (m.matches()) {
                        // If the header is the last line, this returns null and matcher() throws;
                        // the catch below absorbs that and the method returns null.
                        line = br.readLine();
                        // Look for the four resource values below the headers
                        Pattern numPattern = Pattern.compile("\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+.*");
                        m = numPattern.matcher(line);
                        if (m.matches()) {
                            // Row is found by Planet equality in the planets-and-asteroids list,
                            // +1 for the in-flight row. A planet not in the list gives 0 and is
                            // skipped.
                            int row = myPlanetsAndAsteroids.indexOf(planet) + 1;
                            if (row > 0) {
                                // Copy data to StockpileModel
                                for (int index = 1; index <= 4; index++) {
                                    // index 1..4 maps to columns 1, 3, 5 and 7 (2*index-1).
                                    stockPileModel.setValueAt(m.group(index), row, 2 * index - 1);
                                }
                                updated = !astro;
                            }
                            // Stops after the first matching value row, whether or not the planet
                            // had a row. If the value row does not match, the search continues
                            // with the following lines for another header.
                            break;
                        }
                    }
                }
                br.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return updated ? new Date() : null;
    }

    private Date scanSpyReportV20(String input) {
        boolean updated = false;
        ConfigData configData = resourcePane.getMainFrame().getConfigData();
        BufferedReader br = new BufferedReader(new StringReader(input));
        try {
            String line;
            // find() lets the "=> g:s:p" coordinate appear anywhere on a line. Every coordinate
            // line starts one report, so one paste can update several planets.
            Pattern p = Pattern.compile("=>\\s+(\\d+):(\\d+):(\\d+)");
            while ((line = br.readLine()) != null) {
                Matcher m = p.matcher(line);
                if (m.find()) {
                    int gal = Integer.parseInt(m.group(1));
                    int sys = Integer.parseInt(m.group(2));
                    int pl = Integer.parseInt(m.group(3));
                    Position position = new Position(gal, sys, pl);
                    List<Planet> myPlanetsAndAsteroids = configData.getMyPlanetsAndAsteroids();
                    // Planet name is not important
                    Planet planet = new Planet("", position);
                    // Only planets already in the player's list are updated. Unknown coordinates
                    // are skipped. +1 for the in-flight row.
                    int row = myPlanetsAndAsteroids.indexOf(planet) + 1;
                    if (row > 0) {
                        // Copy data to StockpileModel
                        int index = 0;
                        for (Resource resource : Resource.values()) {
                            // Each Resource is searched in enum order on the same reader, so
                            // values must appear in that order. A missing resource consumes the
                            // rest of the input, and later resources and reports are not found.
                            // The value pattern takes a digit-led token, so "1.234.567" is
                            // captured whole.
                            Pattern resourcePattern = Pattern.compile(configData.getI18nText(resource.name()) + "\\s+(\\d+\\S*\\d?)");
                            while ((line = br.readLine()) != null) {
                                m = resourcePattern.matcher(line);
                                if (m.find()) {
                                    // index advances only when a value is found, so found values
                                    // fill columns 1, 3, 5, … in order.
                                    stockPileModel.setValueAt(m.group(1), row, 2 * index + 1);
                                    index++;
                                    break;
                                }
                            }
                        }
                        // Set once the planet's row exists, even if no resource value was found.
                        updated = true;
                    }
                }
            }
            br.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return updated ? new Date() : null;
    }

    private Date scanSpyReportJSON(String input) {
        Date updated = null;
        try {
            // Maps the pasted JSON onto the bean with jackson-jr. Malformed input throws, is
            // printed, and leaves the result null. DataImport decides the returned Date.
            SpyReportBean spyBean =JSON.std.beanFrom(SpyReportBean.class, input);
            updated = DataImport.importResourcesFromJSON(resourcePane, spyBean);
        } catch (Exception  e1) {
            e1.printStackTrace();
        }
        return updated;
    }


    private Date scanIntergalacticPlanetOverview(String input) {
        BufferedReader br = new BufferedReader(new StringReader(input));
        boolean updated = false;
        try {
            List<Planet> myPlanets = resourcePane.getMainFrame().getConfigData().getMyPlanets();
            // Generate Map with HashKey -> Planet
            HashMap<String, Planet> keys = new HashMap<String, Planet>();
            for (Planet planet : myPlanets) {
                keys.put(planet.getPosition().toString(), planet);
            }

            String line = br.readLine();
            while (line != null) {
                String key = "["+line.trim()+"]";
                if (keys.containsKey(key)) {
                    Planet planet = keys.get(key);
                    // Row is taken from getMyPlanets() here, not from the planets-and-asteroids
                    // list the spy parsers use.
                    int row = myPlanets.indexOf(planet) + 1;
                    // The four lines after a coordinate line are the values for columns 1, 3, 5
                    // and 7. If the text ends early, line is null, so continue exits the while
                    // loop, and updated stays false unless an earlier planet was complete.
                    line = br.readLine();
                    if (line == null) {
                        continue;
                    }
                    int column = 1;
                    stockPileModel.setValueAt(line.trim(), row, column);
                    line = br.readLine();
                    if (line == null) {
                        continue;
                    }
                    column = 3;
                    stockPileModel.setValueAt(line.trim(), row, column);
                    line = br.readLine();
                    if (line == null) {
                        continue;
                    }
                    column = 5;
                    stockPileModel.setValueAt(line.trim(), row, column);
                    line = br.readLine();
                    if (line == null) {
                        continue;
                    }
                    column = 7;
                    stockPileModel.setValueAt(line.trim(), row, column);
                    updated = true;
                }
                // A non-matching line is skipped here and the next line is tested as a key.
                line = br.readLine();
            }
            br.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return updated ? new Date() : null;
    }

    private Date scanIntergalacticPlanetOverviewV20(String input) {
        boolean updated = false;
        String line;
        BufferedReader br = new BufferedReader(new StringReader(input));
        try {
            StringBuilder sb = new StringBuilder();
            // Matches "[g:s:p]", then a lazily matched name, then four digit-led tokens anchored
            // at the line end. Example: "[1:23:4] Alpha 12.345 6.789 1.234 567" gives groups 4 to
            // 7 = 12.345, 6.789, 1.234 and 567.
            sb.append("\\[(\\d+):(\\d+):(\\d+)\\]");
            sb.append(".+?\\s+");
            sb.append("(\\d+\\S*\\d?)").append("\\s+");
            sb.append("(\\d+\\S*\\d?)").append("\\s+");
            sb.append("(\\d+\\S*\\d?)").append("\\s+");
            sb.append("(\\d+\\S*\\d?)$");
            Pattern p = Pattern.compile(sb.toString());

            List<Planet> myPlanets = resourcePane.getMainFrame().getConfigData().getMyPlanets();
            while ((line = br.readLine()) != null) {
                // find() on the trimmed line allows text before the bracket. The $ anchor means
                // the four values must be the last tokens.
                Matcher m = p.matcher(line.trim());
                if (m.find()) {
                    int gal = Integer.parseInt(m.group(1));
                    int sys = Integer.parseInt(m.group(2));
                    int pl = Integer.parseInt(m.group(3));

                    Position position = new Position(gal, sys, pl);
                    // name is not used by equals()
                    Planet planet = new Planet("", position);
                    int row = myPlanets.indexOf(planet) + 1;
                    if (row > 0) {

                        for (int index = 0; index < 4; index++) {
                            // Groups 4 to 7 go to columns 1, 3, 5 and 7 (2*index+1).
                            stockPileModel.setValueAt(m.group(index + 4), row, 2 * index + 1);
                        }
                        updated = true;
                    }
                }
            }
            br.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return updated ? new Date() : null;
    }

    private Date scanIntergalacticPlanetOverviewJSON(String input) {
        Date updated = null;
        try {
            // Same flow as scanSpyReportJSON, with the overview bean. Malformed JSON leaves the
            // result null.
            IntergalacticOverviewBean overview =JSON.std.beanFrom(IntergalacticOverviewBean.class, input);
            updated = DataImport.importResourcesFromJSON(resourcePane, overview);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return updated;
    }
}
