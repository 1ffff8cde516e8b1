/*
 * Dialog that asks for a target date and time and gives SaveCalcPane the matching duration value
 * when OK is pressed. A label and a DateTimeField sit above an OK button, which is also the
 * default button. Closing the window only disposes the dialog and leaves the pane unchanged.
 */
package norrezo.savecalc;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import norrezo.MainFrame;
import norrezo.components.DateTimeField;

public class DateBox extends JDialog implements ActionListener {

	private static final long serialVersionUID = -3286773837495679101L;
	private SaveCalcPane parent;
	private MainFrame mainFrame = null;
	private DateTimeField field = null;

	public DateBox(SaveCalcPane parent) {
		super(parent.getMainFrame());
		this.parent = parent;
		mainFrame = parent.getMainFrame();

		// Window events are enabled so processWindowEvent receives WINDOW_CLOSING.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setTitle(mainFrame.getConfigData().getI18nText("DateBox.title"));
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		JPanel center = createCenterPanel();
		JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
		JButton button = new JButton(mainFrame.getConfigData().getI18nText("OK"));
		button.addActionListener(this);
		lower.add(button);
		getRootPane().setDefaultButton(button);

		contentPane.add(center, BorderLayout.CENTER);
		contentPane.add(lower, BorderLayout.SOUTH);

		pack();
	}

	protected JPanel createCenterPanel() {
		JPanel center = new JPanel(new GridLayout(2, 1));
		center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JLabel label = new JLabel(mainFrame.getConfigData().getI18nText("DateBox.label"));
		center.add(label);

		field = new DateTimeField();
		center.add(field);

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
		Date date = field.getDate();
		// Milliseconds from now to the chosen date; a date in the past gives 0.
		long duration = date.getTime() - System.currentTimeMillis();
		// A future date is halved and turned into seconds, plus 31, e.g. two hours ahead gives
		// 7200000/2000 + 31 = 3631.
		duration = duration > 0 ? duration / 2000L + 31 : 0;
		parent.setDuration(duration);

		dispose();
	}

}
