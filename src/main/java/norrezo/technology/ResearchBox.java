/*
 * Provides a dialog where the player pastes game text into a text area and presses OK to set
 * research levels, and right-clicking the area replaces its contents with the clipboard text. On
 * OK, input containing "planet-overview" is parsed as JSON and handed to DataImport for the active
 * account. Any other input is split into lines, and each line is matched against the localized
 * research names with a version-specific pattern, the levels going into the stored Technology.
 * Either way the main frame is refreshed and the dialog closed.
 */
package norrezo.technology;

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

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Research;
import norrezo.components.Technology;
import norrezo.components.Version;
import norrezo.datatransfer.DataImport;
import norrezo.json.IntergalacticOverviewBean;

/**
 * This dialog allows the user to change the technology levels.
 * 
 */
public class ResearchBox extends JDialog implements ActionListener {
	private static final long serialVersionUID = -4586875011135823902L;

	private JTextArea textArea = new JTextArea();

	private ConfigData configData;
	private Version version;
	private MainFrame mainFrame = null;

	/**
	 * Takes the first number inside parentheses, ignoring other non-digits there; "Military Tech:
	 * (21)" yields 21.
	 */
	private Pattern levelPattern = Pattern
			.compile("\\(\\D*(\\d+)\\D*\\)");
	/**
	 * Group 1 is the bracketed level and group 3 an optional number after a colon in a second
	 * bracket, e.g. "[12] [x: 3]" gives 12 and 3; at least one whitespace must follow the first
	 * bracket.
	 */
	private Pattern levelPatternV20 = Pattern
			.compile("\\[(\\d+)\\]\\s+(\\[.+:\\s+(\\d+)\\])?");

	/**
	 * Constructor
	 * 
	 * @param parent
	 */
	public ResearchBox(MainFrame parent) {
		super(parent);
		mainFrame = parent;
		configData = mainFrame.getConfigData();
		this.version = configData.getVersion();

		// Needed so processWindowEvent receives window events even though no window listener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setTitle(configData.getI18nText("TechBox.title"));

		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(BorderFactory
				.createEtchedBorder(EtchedBorder.LOWERED));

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

		MouseAdapter l = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isRightMouseButton(e)) {
					// Starts empty, so a click with no text on the clipboard, or a failed read,
					// clears the text area.
					String input = "";
					// Paste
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
	 * Creates the center panel.
	 * 
	 * @return
	 */
	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JScrollPane scrollPane = new JScrollPane(textArea,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		center.add(scrollPane, BorderLayout.CENTER);
		return center;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window only disposes the dialog; pasted text is not applied.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	void cancel() {
		dispose();
	}

	/**
	 * The given string has to match:<br>
	 * Military Tech: (21)<br>
	 * Energy Tech: (7)<br>
	 * Hyperspace Tech: (3)<br>
	 * ...<br>
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String input = textArea.getText();
		if (input.indexOf("planet-overview") > -1) {
			scanIntergalacticPlanetOverviewJSON(input);
		} else {
			// Search the current Marker:
			if (version != Version.v20) {
				// For versions other than v20, everything up to and including the first occurrence
				// of the localized cancel text followed by a newline is dropped; if that marker is
				// absent the whole input is scanned.
				String currentMarker = configData.getI18nText("cancel") + '\n';
				int pos;
				if ((pos = input.indexOf(currentMarker)) >= 0) {
					input = input.substring(pos + currentMarker.length());
				}
			}
			BufferedReader br = new BufferedReader(new StringReader(input));
			try {

				String line;
				// The levels are changed on this Technology and then passed back through
				// setMyTech; if reading fails, setMyTech is skipped.
				Technology myTech = configData.getMyTech();
				while ((line = br.readLine()) != null) {
					if (version != Version.v20) {
						scanLine(myTech, line);
					} else {
						scanLineV20(myTech, line);
					}
				}
				br.close();
				configData.setMyTech(myTech);
			} catch (IOException ioe) {
				// Nothing to do
			}
		}

		// Runs for both input paths, including when the JSON could not be read.
		mainFrame.getDisplay().update();
		mainFrame.actionUpdatePane();
		dispose();
	}

	private void scanIntergalacticPlanetOverviewJSON(String input) {
		try {
			IntergalacticOverviewBean overview = JSON.std.beanFrom(
					IntergalacticOverviewBean.class, input);
			Technology tech = DataImport.createTechnologyFromJSON(overview.getResearches());
			Account account = mainFrame.getConfigData().getActiveAccount();
			DataImport.updateConfiguration(account, null, tech, null, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void scanLine(Technology myTech, String line) {
		// Every research whose localized name occurs anywhere in the line receives that line's
		// first parenthesized number, and a digit run too large for an int makes parseInt throw.
		for (Research research : Research.values()) {
			if (line.indexOf(configData.getI18nText(research.name())) >= 0) {
				Matcher m = levelPattern.matcher(line);
				if (m.find()) {
					int level = Integer.parseInt(m.group(1));
					myTech.setTech(research, level);
				}
			}
		}
	}

	private void scanLineV20(Technology myTech, String line) {
		for (Research research : Research.values()) {
			if (line.indexOf(configData.getI18nText(research.name())) >= 0) {
				Matcher m = levelPatternV20.matcher(line);
				if (m.find()) {
					int level = Integer.parseInt(m.group(1));
					// The second number is subtracted from the first: "[12] [x: 3]" stores level
					// 9.
					if (m.group(3) != null) {
						level -= Integer.parseInt(m.group(3));
					}
					myTech.setTech(research, level);
				}
			}
		}
	}
}
