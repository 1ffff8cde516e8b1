/*
 * Dialog that lets the user paste text describing a planet's or asteroid's buildings and applies
 * it to a Planet when OK is pressed. Right-clicking the text area replaces its contents with the
 * system clipboard text. On OK, text containing "planet-overview" goes to a JSON import that
 * updates the planet from a matching parsed planet. Any other text is trimmed past the localized
 * cancel label, the planet's buildings of the chosen kind are cleared, and each line is scanned
 * with the regex for the configured version. The main frame then refreshes and the dialog closes;
 * closing the window instead discards the text.
 */
package norrezo.resources;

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
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Building;
import norrezo.components.Planet;
import norrezo.components.Stage;
import norrezo.components.Version;
import norrezo.datatransfer.DataImport;
import norrezo.json.IntergalacticOverviewBean;

public class BuildingBox extends JDialog implements ActionListener {

	private static final long serialVersionUID = -4586875011135823902L;

	private JTextArea textArea = new JTextArea();

	private MainFrame mainFrame = null;
	private ConfigData configData;
	private Planet planet = null;

	/**
	 * Selects asteroid rather than planet buildings, both for the building list that is scanned
	 * and for the building set that is cleared and filled.
	 */
	boolean isAstro;

    /**
     * Read once from the config in the constructor; it picks scanLine or scanLineV20 and is passed
     * to the JSON planet builder.
     */
    Version version;

	// pattern for version<2.0 to scan buildings from paste
	private Pattern levelPattern = Pattern.compile("\\(\\D*(\\d+)\\D*\\d*\\)");

	// pattern for version2.0 to scan buildings from paste
	private Pattern levelPatternV20 = Pattern.compile("\\[(\\d+)\\]\\s+(\\[.+:\\s+(\\d+)\\])?");

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            mainFrame
	 * @param target
	 *            the planet
	 * @param isAstro
	 *            flag if it is astro
	 */
	public BuildingBox(MainFrame parent, Planet target, boolean isAstro) {
		super(parent);
		mainFrame = parent;
		configData = mainFrame.getConfigData();
        version = configData.getVersion();
		this.planet = target;
		this.isAstro = isAstro;

		String s = isAstro ? configData.getI18nText("Asteroid")
				: planet.getName();
		// A throwaway Planet with the display name and the target's position is built only so that
		// its toString can format the dialog title.
		Planet title = new Planet(s, planet.getPosition());

		// Makes processWindowEvent receive window events, so that a window close is routed through
		// cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setTitle(configData.getI18nText("BuildingBox.title", title.toString()));

		JPanel contentPane = (JPanel) getContentPane();

		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEtchedBorder(
				EtchedBorder.LOWERED));

		JPanel center = createCenterPanel();
		center.setPreferredSize(new Dimension(640, 520));
		JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));

		JButton button = new JButton(configData.getI18nText("OK"));
		button.addActionListener(this);
		lower.add(button);
		getRootPane().setDefaultButton(button);

		contentPane.add(center, BorderLayout.CENTER);
		contentPane.add(lower, BorderLayout.SOUTH);

		// Runs after both panels are added, so the dialog is sized around the 640x520 text panel
		// plus the button row.
		pack();

		// right click pastes the clipboard text into the text area
		MouseAdapter l = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isRightMouseButton(e)) {
					// Starts empty, so a clipboard without string content or a failed read clears
					// the text area instead of keeping the old text.
					String input = "";
					Clipboard clipboard = Toolkit.getDefaultToolkit()
							.getSystemClipboard();
					Transferable contents = clipboard.getContents(null);
					boolean hasTransferableText = (contents != null)
							&& contents
									.isDataFlavorSupported(DataFlavor.stringFlavor);
					if (hasTransferableText) {
						try {
							input = (String) contents
									.getTransferData(DataFlavor.stringFlavor);
						} catch (UnsupportedFlavorException ex) {
							System.out.println(ex);
							ex.printStackTrace();
						} catch (IOException ex) {
							System.out.println(ex);
							ex.printStackTrace();
						}
					}
					textArea.setText(input);
				}
			}
		};

		textArea.addMouseListener(l);
	}

	/**
	 * Pane with the text area for pasted data
	 * 
	 * @return panel with the text area
	 */
	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JScrollPane scrollPane = new JScrollPane(
				textArea,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		center.add(scrollPane, BorderLayout.CENTER);

		return center;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window disposes the dialog without running actionPerformed, so pasted text
		// is never applied on this path.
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

		// JSON is recognized only by the literal substring "planet-overview" anywhere in the text;
		// everything else is parsed line by line.
		if (input.indexOf("planet-overview") > -1) {
			scanIntergalacticPlanetOverviewJSON(input);
		} else {
			// Everything up to and including the first occurrence of the localized cancel label
			// followed by a newline is dropped, so earlier lines cannot be read as buildings;
			// without the marker the whole text is scanned.
			String currentMarker = configData.getI18nText("cancel") + '\n';
			int pos;
			if ((pos = input.indexOf(currentMarker)) >= 0) {
				input = input.substring(pos + currentMarker.length());
			}
			BufferedReader br = new BufferedReader(new StringReader(input));
			String line;
			try {
				// Buildings of the selected kind are removed before scanning, so buildings missing
				// from the paste end up absent; the JSON branch does not clear them.
				planet.getBuildings(isAstro).clear();
				// read to end of file
				while ((line = br.readLine()) != null) {
					if (version != Version.v20) {
						scanLine(planet, line);
					} else {
						scanLineV20(planet, line);
					}
				}
				br.close();
			} catch (IOException ioe) {
				// ignore
			}
		}

		// Runs in both branches, even when the JSON import failed or matched no planet.
		mainFrame.actionUpdatePane();
		dispose();
	}


	/**
	 * scan JSON
	 * 
	 * @param input
	 */
    private void scanIntergalacticPlanetOverviewJSON(String input) {
        try {
            // Any parsing or import failure is caught below and only printed, which leaves the
            // planet unchanged.
            IntergalacticOverviewBean overview = JSON.std.beanFrom(IntergalacticOverviewBean.class,
                    input);
            List<Planet> planets = DataImport.createPlanetsFromJSON(this.version, overview,
                    this.configData.isOutpost(), true, false);
            // The target is found by List.indexOf, that is by Planet.equals; if no imported planet
            // is equal, nothing changes.
            int index = planets.indexOf(this.planet);
            if (index >= 0) {
                Planet newPlanet = planets.get(index);
                this.planet.update(newPlanet);    
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * scan pasted buildings for version<2.0
	 * 
	 * @param planet
	 *            the planet
	 * @param line
	 *            a line of text
	 */
	private void scanLine(Planet planet, String line) {
		Building[] buildings = isAstro ? Building.astroBuildings() : Building
				.planetBuildings(configData.getVersion());
		for (Building building : buildings) {
			// A building matches when its localized name appears anywhere in the line, so every
			// building named in one line, or whose name is contained in another's, gets the same
			// level.
			if (line.indexOf(configData.getI18nText(building.name())) >= 0) {
				Matcher m = levelPattern.matcher(line);
				// Only the first parenthesized group counts: "(12)" gives 12, and "(x 7 y 9)"
				// gives 7 because \D* skips the letters and the trailing \d* absorbs the 9; lines
				// without a match set nothing.
				if (m.find()) {
					int level = Integer.parseInt(m.group(1));
					setValue(planet, building, level, isAstro);
				}
			}
		}
	}

	/**
	 * scan pasted buildings for version2.0
	 * 
	 * @param planet
	 *            the planet
	 * @param line
	 *            a line of text
	 */
	private void scanLineV20(Planet planet, String line) {
		Building[] buildings = isAstro ? Building.astroBuildings() : Building
				.planetBuildings(configData.getVersion());

		for (Building building : buildings) {
			if (line.indexOf(configData.getI18nText(building.name())) >= 0) {
				Matcher m = levelPatternV20.matcher(line);
				// Group 1 is the bracketed level and group 3 an optional number after a colon in a
				// second bracket, which is subtracted, so "[15] [x: 3]" gives 12; the first
				// bracket must be followed by whitespace to match at all.
				if (m.find()) {
					int level = Integer.parseInt(m.group(1));
					if (m.group(3) != null) {
						level -= Integer.parseInt(m.group(3));
					}
					setValue(planet, building, level, isAstro);
				}
			}
		}
	}

	/**
	 * set value for building
	 * 
	 * @param planet
	 *            the planet
	 * @param building
	 *            a building
	 * @param level
	 *            the level
	 * @param isAstro
	 *            flag if it is astro
	 */
	public static void setValue(Planet planet, Building building, int level, boolean isAstro) {
		// Static and independent of dialog state: the level is wrapped in a Stage for the building
		// and passed to the planet's building set chosen by isAstro.
		Stage stage = new Stage(building, level);
		planet.addBuilding(building, stage, isAstro);
	}

}
