/*
 * Dialog that takes pasted text, either an intergalactic planet-overview JSON or a plain
 * line-by-line listing, and writes the defense counts found in it into one planet's fleet.
 * Right-clicking the text area replaces its content with the system clipboard text. Pressing OK,
 * the default button, so Enter works too, parses the text, asks the main frame to refresh its
 * panes and closes. The configured game version chooses which line pattern is used, and closing
 * the window discards the input without touching the planet.
 */
package norrezo.fleet;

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
import norrezo.MainFrame;
import norrezo.components.Defense;
import norrezo.components.Fleet;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Version;
import norrezo.datatransfer.DataImport;
import norrezo.json.IntergalacticOverviewBean;

public class DefenseBox extends JDialog implements ActionListener {
	private static final long serialVersionUID = -5934119091136695023L;
	
	private JTextArea textArea = new JTextArea();
	private MainFrame mainFrame = null;
	private ConfigData configData = null;
	private Planet planet = null;
	private Version version = null;
	/**
	 * Matches a parenthesised group holding two numbers separated by non-digits; only the first
	 * number is used, so "(x 12 y 30)" yields 12.
	 */
	private Pattern numberPattern  = Pattern.compile("\\(\\D+(\\d+)\\D+(\\d+)\\D*\\)");
	/**
	 * Matches a bracketed number, then whitespace, then an optional bracketed "label: number"
	 * part; only the leading number is read, so "[15] [a: 3]" yields 15.
	 */
	private Pattern numberPatternV20 = Pattern.compile("\\[(\\d+)\\]\\s+(\\[.+:\\s+(\\d+)\\])?");
	
	public DefenseBox(MainFrame parent, Planet target) {
		super(parent);
		mainFrame  = parent;
		configData = parent.getConfigData();
		version = configData.getVersion();
		planet = target;
		
		// Turns on window events so processWindowEvent below sees the close even when no window
		// listener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setTitle(configData.getI18nText("DefenseBox.title", target.toString()));
		
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		JPanel center = createCenterPanel();
		center.setPreferredSize(new Dimension(640, 520));
		
		JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
		JButton button = new JButton(configData.getI18nText("OK"));
		button.addActionListener(this);
		lower.add(button);
		getRootPane().setDefaultButton(button);

		contentPane.add(center, BorderLayout.CENTER);
		contentPane.add(lower, BorderLayout.SOUTH);
		pack();
		
		// right click pastes the clipboard text into the text area
		MouseAdapter l = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isRightMouseButton(e)) {
					// Starts empty, so a right click with no text on the clipboard, or a failed
					// read, clears the text area instead of keeping its old content.
					String input = "";
					Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
					Transferable contents = clipboard.getContents(null);
					boolean hasTransferableText =
						(contents != null) &&
						contents.isDataFlavorSupported(DataFlavor.stringFlavor)
						;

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
					textArea.setText(input);
				}
			}
		};
		
		textArea.addMouseListener(l);
	}
	
	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		
		JScrollPane scrollPane = new JScrollPane(textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		center.add(scrollPane);
		
		return center;
	}

	
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Closing through the window frame disposes the dialog without parsing, so nothing in the
		// planet changes.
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
		
		// Any occurrence of this marker anywhere in the text sends the whole input to the JSON
		// parser; otherwise it is read as plain lines.
		if (input.indexOf("planet-overview") > -1) {
			scanIntergalacticPlanetOverviewJSON(input);
		} else {
			Fleet fleet = planet.getFleet();
			BufferedReader br = new BufferedReader(new StringReader(input));
			
			// All defenses are cleared before reading, so a defense not named in the pasted text
			// loses its previous count rather than keeping it.
			fleet.clearDefenses();
			
			try {
				String line;
				while ((line = br.readLine()) != null) {
					// The version is fixed when the dialog is built, so every line goes through
					// the same parser.
					if (version != Version.v20) 
						scanLine(fleet, line);
					else
						scanLineV20(fleet, line);
				}
				br.close();
			} catch (IOException e1) {
	
			}
		}
		
		// Runs after both branches, so the panes are refreshed even when the JSON lookup found no
		// matching planet.
		mainFrame.actionUpdatePane();
		dispose();
	}
	
	/**
	 * Parses the overview and copies the data into the current planet only if its planet position
	 * appears in the result, so an asteroid finds its planet; otherwise nothing changes.
	 */
	private void scanIntergalacticPlanetOverviewJSON(String input) {
		try {
			IntergalacticOverviewBean overview = JSON.std.beanFrom(IntergalacticOverviewBean.class, input);
			List<Planet> planets = DataImport.createPlanetsFromJSON(version, overview, configData.isOutpost(), false, true);
			int index = planets.indexOf(new Planet("", new Position(planet.getPosition(), false)));
			if (index >= 0) {
				Planet newPlanet = planets.get(index);
				planet.update(newPlanet);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	private void scanLine(Fleet fleet, String line) {
		// Every defense whose localized name occurs in the line gets that line's number, so a line
		// containing two names sets both to the same count; lines with no name or no pattern match
		// are skipped.
		for (Defense defense : Defense.values()) {
			if (line.indexOf(configData.getI18nText(defense.name())) >= 0) {
				Matcher m = numberPattern.matcher(line);
				if (m.find()) {
					long count = Long.parseLong(m.group(1));
					fleet.setCount(defense, Long.valueOf(count));
				}
			}
		}
	}
	
	private void scanLineV20(Fleet fleet, String line) {
		for (Defense defense : Defense.values()) {
			if (line.indexOf(configData.getI18nText(defense.name())) >= 0) {
				Matcher m = numberPatternV20.matcher(line);
				if (m.find()) {
					// Same name check as scanLine but with the version 20 pattern; the optional
					// trailing number in group 3 is matched but never read.
					long count = Long.parseLong(m.group(1));
					fleet.setCount(defense, Long.valueOf(count));
				}
			}
		}
	}
}
