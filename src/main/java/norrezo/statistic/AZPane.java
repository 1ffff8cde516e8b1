/*
 * Shows the attack zones as point ranges and highlights where the active account stands. The start
 * table holds the lower point bound of every zone, one row per rule set; update reads the total
 * points from the main frame's display, fills a label pair for each zone of the chosen row, sets
 * the zone containing the points in bold and then colours every zone through getMark relative to
 * that zone. Labels are created once for the longer row, and the surplus pairs are hidden while
 * the shorter row is in use.
 */
package norrezo.statistic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.ModulePane;
import norrezo.components.TotalPointDisplay;
import norrezo.components.Version;

public class AZPane extends JPanel implements ModulePane {
	private static final long serialVersionUID = -3083447829795125052L;
	/*---- Constants -------------------------------------------------------*/
	private static long[][] start =
		{
		{0, 50, 200, 400, 800, 1200, 2000, 5000, 10000, 20000, 40000, 90000, 200000, 500000, 2000000, 10000000, 25000000, 50000000}, // retro
		{0, 86, 200, 400, 800, 1200, 2000, 5000, 10000, 20000, 40000, 90000, 200000, 500000, 1000000, 5000000, 10000000, 50000000, 100000000, 500000000, 1000000000, 2000000000} // V20
		};
	private static final Color strong=new Color(165,45,20);
	private static final Color hostile=new Color(255,50,40); 
	private static final Color noob=new Color(50,110,165);

	/*---- Member variables ------------------------------------------------*/
	private ConfigData configData;
	private MainFrame mainFrame;
	private Font normal;
	private Font bold;
	/**
	 * Default label foreground captured at build time; used for all zones when no account is
	 * active.
	 */
	private Color unmarked;
	private JLabel[] zones = new JLabel[Math.max(start[0].length, start[1].length)];
	private JLabel[] points = new JLabel[zones.length];
	
	/*---- Constructor -----------------------------------------------------*/
	public AZPane(MainFrame parent) {
		this.mainFrame = parent;
		this.configData = mainFrame.getConfigData();
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		JPanel center = createCenterPanel();
		this.add(center, BorderLayout.CENTER);
	}
	/*---- Methodes --------------------------------------------------------*/
	private JPanel createCenterPanel() {
		JPanel center = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JPanel inner = new JPanel(new GridLayout(zones.length, 2));
		center.add(inner);
		for (int i=0; i<zones.length; i++) {
			zones[i] = new JLabel();
			zones[i].setHorizontalAlignment(SwingConstants.LEFT);
			inner.add(zones[i]);
			points[i] = new JLabel();
			points[i].setHorizontalAlignment(SwingConstants.RIGHT);
			inner.add(points[i]);
		}
		// The base font is the label default enlarged by one point, and bold is derived from it
		// for the own zone.
		normal = zones[0].getFont();
		normal = normal.deriveFont(Font.PLAIN, normal.getSize2D() + 1);
		bold = normal.deriveFont(Font.BOLD);
		unmarked = zones[0].getForeground();
		return center;
	}

	/* (non-Javadoc)
	 * @see norrezo.components.ModulePane#update()
	 */
	public void update() {
		// Each label pair gets a one-based zone number and its range; the pair containing
		// totalPoints is bold, but only while an account is active. Example, retro with 1500
		// points: bounds 1200 and 2000 enclose it, so index 5 (zone 6) is marked and myZone
		// becomes 5.
		final long totalPoints = mainFrame.getDisplay().getTotalPoints();
		final Version version = configData.getVersion();
		int myZone  = 0;
		int select = version == Version.v20 ? 1 : 0;
		for (int i=0; i<start[select].length; i++) {
			this.zones[i].setText(configData.getI18nText("attack.zone.zone", i+1));
			String begin = TotalPointDisplay.format(start[select][i]);
			String end = (i < (start[select].length-1) ? TotalPointDisplay.format(start[select][i+1] - 1) : "\u221e");	// "\u221e" =  inifinity sign
			this.points[i].setText(configData.getI18nText("attack.zone.points", begin, end));
			boolean mark = (totalPoints >= start[select][i]) && (configData.getActiveAccount() != null);
			if (i < (start[select].length-1)) {
				mark &= totalPoints < start[select][i+1];
			}
			if (mark) {
				myZone = i;
				this.zones[i].setFont(bold);
				this.points[i].setFont(bold);
			}
			else {
				this.zones[i].setFont(normal);
				this.points[i].setFont(normal);
			}
		}
		// This pass needs myZone from the first loop; pairs past the chosen row are hidden, e.g.
		// the last four when row 0 is used.
		for (int i=0; i<zones.length; i++) {
			Color fg;
			if (configData.getActiveAccount() != null) {
				fg = getMark(i, totalPoints, myZone);
			}
			else {
				fg =  unmarked;
			}
			this.zones[i].setForeground(fg);
			this.points[i].setForeground(fg);
			this.zones[i].setVisible(i < start[select].length);
			this.points[i].setVisible(i < start[select].length);
		}
	}
	/**
	 * For sirius and v20 a zone is rated against the own points, for other versions against the
	 * own zone; zones below index 8 are noob in both cases.
	 */
	private Color getMark(int zone, long points, int myZone) {
		Version version = configData.getVersion();
		long[] zones = start[version == Version.v20 ? 1 : 0];
		Color rv = unmarked;
		if ( (version == Version.sirius) || (version == Version.v20) ) {	// after base 8,  point counting is changed!
			// Indices are clamped so zones past the row's end still read a bound. Example v20 with
			// 100000 points: index 12 has next bound 500000 ≥ 25000 and own bound 200000 ≤ 400000,
			// so hostile; index 14 has bound 1000000 > 400000, so strong.
			int lower = (zone < zones.length) ? zone : zones.length-1;
			int upper = ( (zone + 1) < zones.length ) ? zone + 1 : zones.length-1;
			if ( (zone >= 8) && ( (zones[upper] >= points/4) || (zone >= zones.length-1) ) ) {
				if (zones[lower] > 4*points) {
					rv =  strong;
				}
				else {
					rv =  hostile;
				}
			}
			else {
				rv = noob;
			}
		}
		else {
			if ((zone >= 8) && ((zone >= (myZone-2)))) {	// in retro base, from 8 on strong,  if the difference between your zone and the enemy is more then 2. hostile  else
				// Example with myZone 10: zones 8 to 12 are hostile and 13 upward strong; with
				// myZone 12, zone 9 lies below 10 and is noob.
				if (zone > (myZone+2)) {
					rv =  strong;
				}
				else {
					rv =  hostile;
				}
			}
			else {
				rv = noob;
			}
		}
		return rv;
	}
}
