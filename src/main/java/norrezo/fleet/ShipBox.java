/*
 * Shows a dialog where the user pastes text describing one planet's ships, then parses it into
 * that planet's fleet when OK is pressed. Right-clicking the text area replaces its content with
 * the clipboard text. actionPerformed picks a path: input containing "planet-overview" is read as
 * JSON and merged into the planet through DataImport. Other input is read line by line, with the
 * line scanner chosen by game version and by whether a localized marker appears anywhere in the
 * text. Either way the main frame is asked to refresh its panes and the dialog closes.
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
import norrezo.components.Fleet;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.Ship;
import norrezo.components.Version;
import norrezo.datatransfer.DataImport;
import norrezo.json.IntergalacticOverviewBean;

public class ShipBox extends JDialog implements ActionListener {

	private static final long serialVersionUID = -5934119091136695023L;

	/**
	 * Splits on runs of whitespace, so a line like "15   <ship text>" yields the count as its
	 * first token.
	 */
	private static final String  split = "\\s+";
	
    private JTextArea textArea = new JTextArea();
    private MainFrame mainFrame = null;
    private ConfigData configData;
    private Version version;
    private Planet planet = null;
    
    /**
     * Weapons view: takes the first of two numbers inside parentheses, e.g. "(x 12 y 3)" gives 12
     * in group 1.
     */
    private Pattern numberPattern = Pattern.compile("\\(\\D+(\\d+)\\D+(\\d+)\\D*\\)");
    /**
     * v20 weapons view: the count is the first bracketed number, e.g. "[5] [a: 7]" gives 5; the
     * second bracket is optional.
     */
    private Pattern numberPatternV20 = Pattern.compile("\\[(\\d+)\\]\\s+(\\[.+:\\s+(\\d+)\\])?");
    /**
     * v20 plain view: the count is a parenthesized number after whitespace, e.g. "name (42)" gives
     * 42.
     */
    private Pattern linePatternV20 = Pattern.compile("\\s+\\((\\d+)\\)");

    public ShipBox(MainFrame parent, Planet target) {
        super(parent);
        
        mainFrame = parent;
        configData = mainFrame.getConfigData();
        version = configData.getVersion();
        planet = target;
        
        // Needed so processWindowEvent below receives window events without any WindowListener
        // being added.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        setTitle(configData.getI18nText("ShipBox.title", target.toString())); 
                
        JPanel contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(new BorderLayout());        
        contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        
        JPanel center = createCenterPanel();
        center.setPreferredSize(new Dimension(640, 520));
        JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));

        JButton button = new JButton(configData.getI18nText("OK"));
        button.addActionListener(this);
        lower.add(button);
        this.getRootPane().setDefaultButton(button);
               
        contentPane.add(center, BorderLayout.CENTER);
        contentPane.add(lower, BorderLayout.SOUTH);
        pack();
        
        MouseAdapter l = new MouseAdapter() {
        	@Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {  
                    // Stays empty when the clipboard holds no text or reading it fails, so the
                    // text area is then cleared.
                    String input = "";

                    // get the system clipboard
                    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                    Transferable contents = clipboard.getContents(null);

                    boolean hasTransferableText =
                      (contents != null) &&
                      contents.isDataFlavorSupported(DataFlavor.stringFlavor);

                    if (hasTransferableText) {
                      try {
                        input = (String)contents.getTransferData(DataFlavor.stringFlavor);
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

    protected JPanel createCenterPanel() {
        JPanel center = new JPanel(new BorderLayout());
        center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        JScrollPane scrollPane = new JScrollPane(textArea,
        		ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
        		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        center.add(scrollPane, BorderLayout.CENTER);

        return center;
    }

    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }

        super.processWindowEvent(e);
    }

    void cancel() {
    	dispose();
    }

    public void actionPerformed(ActionEvent e) {
    	String input = textArea.getText();
    	
    	if (input.indexOf("planet-overview") > -1) {
    		scanIntergalacticPlanetOverviewJSON(input);
    	} else {
	    	Fleet fleet = planet.getFleet();
			
			boolean weapons = false;
			// The localized marker decides the format of the whole paste: if it is found anywhere,
			// every line is scanned as the weapons view.
			Pattern pattern = Pattern.compile(configData.getI18nText("ShipBox.view.marker"));
			weapons = pattern.matcher(input).find();
			
			BufferedReader br = new BufferedReader(new StringReader(input));
			String line;
	
			// Runs before any line is read, so every count set by the scanners below lands after
			// the clear.
			fleet.clearShips();
			
			try {
				while ((line = br.readLine()) != null) {
					// For v20 every line is scanned; the end marker does not stop the loop on this
					// path.
					if (version == Version.v20) {
						scanLineV20(fleet, line, weapons);
						continue;
					}
					
					if (weapons) {
						scanLineWeapons(fleet, line);
					} else {
						 // In the plain view reading stops at the first line containing the
						 // localized end marker.
						 if (scanLineFleet(fleet, line)) {
							 break;
						 }
					}						 
				}
				
				br.close();
	    	} catch (IOException e1) {
			}
		}
    	
    	// Runs on both paths, including when the JSON import fails or finds no matching planet.
    	mainFrame.actionUpdatePane();
    	dispose();
    }    
    
    private void scanIntergalacticPlanetOverviewJSON(String input) {
    	try {
    		IntergalacticOverviewBean overview = JSON.std.beanFrom(IntergalacticOverviewBean.class, input);
			List<Planet> planets = DataImport.createPlanetsFromJSON(version, overview, configData.isOutpost(), false, true);
			// Finds the target among the imported planets by its planet position, so an asteroid
			// finds its planet; no match leaves the planet unchanged.
			int index = planets.indexOf(new Planet("", new Position(planet.getPosition(), false)));

			if (index >= 0) {		
				Planet newPlanet = planets.get(index);
				planet.update(newPlanet);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Returns true only for a line holding the end marker. A ship line is parsed by its first
	 * whitespace-separated token, e.g. "15 <ship text>" sets 15. A zero or unparsable token moves
	 * on to the next ship whose text appears in the line, so the first ship in enum order with a
	 * positive count wins.
	 */
	private boolean scanLineFleet(Fleet fleet, String line) {
		boolean rv = line.indexOf(configData.getI18nText("ShipBox.end.marker")) >= 0;
		
		if (!rv) {
			for (Ship ship : Ship.values()) {
		   		if (ship == Ship.none) {
		   			continue;
		   		}
		
		   		if (line.indexOf(configData.getI18nText(ship.name())) >= 0) {
		   			String parts[] = line.split(split, 3);
		   			
		   			if (parts.length > 1) {
				   		long count = 0;				   			
				   		try {
		   					count = Long.parseLong(parts[0].trim());
		   				} catch (NumberFormatException e) {
		   				}
			   			
				   		if (count > 0) {
				   			fleet.setCount(ship, count);
				   			return rv;
				   		}
		   			}
		   		}
			}
		}
	
		return rv;
	}
   	
	private void scanLineWeapons(Fleet fleet, String line) {
		// The first ship in enum order whose localized text is in the line and whose pattern
		// matches gets the count; later ships are not checked.
		for (Ship ship : Ship.values()) {
	   		if (ship == Ship.none)
	   		{
	   			continue;
	   		}
	
	   		if (line.indexOf(configData.getI18nText(ship.name())) >= 0) {
   				Matcher m = numberPattern.matcher(line);
   				
   				if (m.find()) {
	   				long count = Long.parseLong(m.group(1));
	   				
			   		fleet.setCount(ship, count);
			   		return;
	   			}
	   		}
		}
	}
		
	/**
	 * Same matching as scanLineWeapons, with the pattern picked by the weapons flag; group 1 holds
	 * the count in both patterns.
	 */
	private void scanLineV20(Fleet fleet, String line, boolean weapons) {
		for (Ship ship : Ship.values()) {
	   		if (ship == Ship.none)
	   		{
	   			continue;
	   		}
		
	   		if (line.indexOf(configData.getI18nText(ship.name())) >= 0) {
   				Matcher m = weapons ? numberPatternV20.matcher(line) : linePatternV20.matcher(line);
   				
   				if (m.find()) {
	   				long count = Long.parseLong(m.group(1));
	   				
			   		fleet.setCount(ship, count);
			   		return;
	   			}
	   		}
		}
	}	
}
