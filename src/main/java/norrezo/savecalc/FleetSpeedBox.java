/*
 * Dialog for picking which ships fly together and finding the fleet's limiting speed values from
 * drive research levels and the fleeter bonus. The research and bonus spinners drive paintValues,
 * which writes each ship's computed preparation time, acceleration and velocity into label cells.
 * actionShipChecked reads those texts back for ticked ships into lowestSpeed: the smallest
 * velocity and acceleration and the largest preparation time. It then highlights the limiting
 * cells, and OK stores lowestSpeed in ConfigData once a ticked ship has lowered its velocity.
 */
package norrezo.savecalc;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.FleetSpeed;
import norrezo.components.Research;
import norrezo.components.Ship;
import norrezo.components.Specialization;
import norrezo.components.TechValue;
import norrezo.components.Technology;
import norrezo.components.Version;

public class FleetSpeedBox extends JDialog implements ActionListener {

	private static final long serialVersionUID = -4586875011135823902L;
	protected static final Color off = UIManager.getColor("control");
	protected static final Color on = Color.black;
	protected static final Color lowest = Color.red.brighter();
	/**
	 * Matches m:s or h:m:s; group 2 is the optional hour, and groups 3 and 4 are minutes and
	 * seconds.
	 */
	private static Pattern prepTimePattern = Pattern.compile("((\\d+):)?(\\d+):(\\d+)");

	private ConfigData configData = null;
	private Version version;

	/**
	 * Levels 0 through 50, shared as the list behind all three research spinners.
	 */
	private final List<TechValue> techValues = new ArrayList<TechValue>();

	private List<Ship> allShips;
	private JCheckBox[] checks;
	/**
	 * One row per movable ship with columns for preparation time, acceleration and velocity;
	 * outside v20 only the velocity column is filled.
	 */
	private JLabel[][] tips;

	/**
	 * Rebuilt from scratch on every tick or research change.
	 */
	private FleetSpeed lowestSpeed = new FleetSpeed();

	private JSpinner rocketTech;
	private JSpinner diffusionTech;
	private JSpinner warpTech;
	private JSpinner speedBonus;

	public FleetSpeedBox(MainFrame parent) {
		super(parent);
		configData = parent.getConfigData();
		version = configData.getVersion();

		for (int i = 0; i < 51; i++) {
			techValues.add(new TechValue(configData, i));
		}

		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setTitle(configData.getI18nText("FleetspeedBox.title"));
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		JPanel center = createCenterPanel();
		JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
		JButton button = new JButton(configData.getI18nText("OK"));
		button.addActionListener(this);
		lower.add(button);
		getRootPane().setDefaultButton(button);

		contentPane.add(center, BorderLayout.CENTER);
		contentPane.add(lower, BorderLayout.SOUTH);

		pack();
	}

	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JPanel northPanel = new JPanel(new GridLayout(4, 2));

		northPanel.add(new JLabel(configData.getI18nText(Research.rocket.name())));
		ChangeListener cl = new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				actionTechChanged();
			}

		};
		rocketTech = new JSpinner(new SpinnerListModel(techValues));
		northPanel.add(rocketTech);
		northPanel.add(new JLabel(configData.getI18nText(Research.diffusion.name())));
		diffusionTech = new JSpinner(new SpinnerListModel(techValues));
		northPanel.add(diffusionTech);
		northPanel.add(new JLabel(configData.getI18nText(Research.warp.name())));
		warpTech = new JSpinner(new SpinnerListModel(techValues));
		northPanel.add(warpTech);
		speedBonus = new JSpinner(new SpinnerNumberModel(0, 0, 4, 1));
		northPanel.add(new JLabel(configData.getI18nText("Account.fleeter")));
		northPanel.add(speedBonus);
		center.add(northPanel, BorderLayout.NORTH);

		// Starting values come from the stored own technology and fleeter level; the listeners are
		// attached afterwards, so these settings trigger no recalculation.
		Technology speedTech = configData.getMyTech();
		if (speedTech != null) {
			TechValue techValue = new TechValue(configData, speedTech.getRocket());
			rocketTech.getModel().setValue(techValue);
			techValue = new TechValue(configData, speedTech.getDiffusion());
			diffusionTech.getModel().setValue(techValue);
			techValue = new TechValue(configData, speedTech.getWarp());
			warpTech.getModel().setValue(techValue);
			speedBonus.getModel().setValue(configData.getSpecialization().getFleeter());
		}
		rocketTech.addChangeListener(cl);
		diffusionTech.addChangeListener(cl);
		warpTech.addChangeListener(cl);
		speedBonus.addChangeListener(cl);

		allShips = Arrays.asList(Ship.movableShips(configData.getVersion()));
		// checks, tips and allShips share the same row index.
		checks = new JCheckBox[allShips.size()];
		tips = new JLabel[checks.length][3];

		JPanel southPanel = new JPanel(new BorderLayout());
		JPanel checkPanel = new JPanel(new GridLayout(checks.length, 1, 15, 5));
		JPanel labelPanel = new JPanel(new GridLayout(checks.length, 3, 15, 5));
		southPanel.add(checkPanel, BorderLayout.WEST);
		southPanel.add(labelPanel, BorderLayout.CENTER);

		for (int i = 0; i < checks.length; i++) {
			Ship ship = allShips.get(i);
			checks[i] = new JCheckBox(configData.getI18nText(ship.name()));
			checks[i].setSelected(false);
			checks[i].addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					actionShipChecked();
				}
			});
			checkPanel.add(checks[i]);
			tips[i][0] = new JLabel();
			tips[i][1] = new JLabel();
			tips[i][2] = new JLabel();
			for (int k = 0; k < tips[i].length; k++) {
				tips[i][k].setForeground(off);
				tips[i][k].setHorizontalAlignment(SwingConstants.RIGHT);
				labelPanel.add(tips[i][k]);
			}
		}
		// Fills the value cells once before the dialog is packed.
		paintValues();

		center.add(southPanel, BorderLayout.CENTER);

		return center;
	}

	private TechValue getTechValue(Ship.Type type) {
		TechValue techValue = null;
		// Selects the spinner for the ship's drive; any other drive type leaves the result null.
		switch (type) {
		case Rocketdrive:
			techValue = (TechValue) rocketTech.getValue();
			break;
		case Diffusiondrive:
			techValue = (TechValue) diffusionTech.getValue();
			break;
		case Warpdrive:
			techValue = (TechValue) warpTech.getValue();
			break;
		default:
			break;
		}
		return techValue;
	}

	private void paintValues() {
		for (int i = 0; i < checks.length; i++) {
			Ship ship = allShips.get(i);
			Specialization specialization = new Specialization();
			specialization.setFleeter(((Number) speedBonus.getValue()).intValue());

			TechValue techValue = getTechValue(ship.getType());
			if (version != Version.v20) {
				// Classic velocity raises the base by the specialization bonus percent plus 10%
				// per level in integer math, e.g. base 10000 at level 6 with no bonus gives 16000.
				long velocity = (100 + specialization.getSpeedbonus(ship)
						+ 10 * techValue.getValue()) * ship.getVelocity()
						/ 100;
				tips[i][0].setText("");
				tips[i][1].setText("");
				tips[i][2].setText(Long.toString(velocity));
			} else {
				// v20 adds 10% acceleration and 5% velocity per level, e.g. level 4 turns
				// acceleration 50 into 70 and velocity 1000 into 1200; preparation time is shown
				// unscaled.
				int acceleration = (10 + techValue.getValue()) * ship.getAcceleration() / 10;
				long velocity = (20 + techValue.getValue()) * ship.getVelocityV20() / 20;

				tips[i][0].setText(ConfigData.formatTime(ship.getPreparationTime()));
				tips[i][1].setText(Integer.toString(acceleration));
				tips[i][2].setText(Long.toString(velocity));

			}
		}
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
		// A velocity still at Long.MAX_VALUE means no ticked ship lowered it, so ConfigData is
		// left as it was.
		if (lowestSpeed.getVelocity() != Long.MAX_VALUE) {
			configData.setVelocity(lowestSpeed);
		}
		dispose();
	}

	protected void actionShipChecked() {
		// Values are parsed from the label texts, so paintValues must run first for current
		// research levels; actionTechChanged keeps that order.
		lowestSpeed.reset();
		for (int i = 0; i < allShips.size(); i++) {
			if (checks[i].isSelected()) {
				for (int k = 0; k < tips[i].length; k++) {
					tips[i][k].setForeground(on);
				}

				long velocity = Long.valueOf(tips[i][2].getText());
				// Only a strictly smaller velocity replaces the stored ship, so on ties the first
				// ticked ship is kept.
				if (velocity < lowestSpeed.getVelocity()) {
					lowestSpeed.setVelocity(velocity);
					lowestSpeed.getShips()[FleetSpeed.VELOCITY] = allShips.get(i);
				}
				if (version == Version.v20) {
					int prepTime = parsePrepTime(tips[i][0].getText());
					// Preparation time keeps the largest value, while acceleration and velocity
					// keep the smallest.
					if (prepTime > lowestSpeed.getPreptime()) {
						lowestSpeed.setPreptime(prepTime);
						lowestSpeed.getShips()[FleetSpeed.PREPERATIONTIME] = allShips.get(i);
					}
					int acceleration = Integer.valueOf(tips[i][1].getText());
					if (acceleration < lowestSpeed.getAcceleration()) {
						lowestSpeed.setAcceleration(acceleration);
						lowestSpeed.getShips()[FleetSpeed.ACCELERATION] = allShips.get(i);
					}
				}
			} else {
				for (int k = 0; k < tips[i].length; k++) {
					tips[i][k].setForeground(off);
				}
			}
		}

		if (lowestSpeed.getVelocity() != Long.MAX_VALUE) {
			// Second pass colours every ticked cell whose text equals the limiting value in the
			// same formatting, so ships sharing the limit are all highlighted.
			for (int i = 0; i < tips.length; i++) {
				if (checks[i].isSelected()) {
					if (version == Version.v20) {
						if (ConfigData.formatTime(lowestSpeed.getPreptime()).equals(tips[i][0].getText())) {
							tips[i][0].setForeground(lowest);
						}
						if (Integer.toString(lowestSpeed.getAcceleration()).equals(tips[i][1].getText())) {
							tips[i][1].setForeground(lowest);
						}
					}
					if (Long.toString(lowestSpeed.getVelocity()).equals(tips[i][2].getText())) {
						tips[i][2].setForeground(lowest);
					}
				}
			}
		}

		repaint();
	}

	protected void actionTechChanged() {
		paintValues();
		actionShipChecked();
	}

	private int parsePrepTime(String text) {
		int rv = 0;

		Matcher matcher = prepTimePattern.matcher(text);
		// Text that does not match gives 0, e.g. "1:02:03" gives 3723 and "02:03" gives 123.
		if (matcher.find()) {
			String hour = matcher.group(2);
			int h = hour != null ? Integer.parseInt(hour) : 0;
			int m = Integer.parseInt(matcher.group(3));
			int s = Integer.parseInt(matcher.group(4));

			rv = Calculator.secondsPerHour * h + Calculator.secondsPerMinute * m + s;
		}

		return rv;
	}
}
