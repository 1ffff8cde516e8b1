/*
 * A dialog that lets the user paste resource text and copies four numbers from it into one row of
 * a stockpile table. The constructor builds a regular expression from the localized names of iron,
 * metal, kryptonite, spice and energy, and a right click on the text area replaces its text with
 * the clipboard text. Pressing OK joins the text up to the energy line, matches it and writes the
 * captured values into the model. Closing the window disposes the dialog without touching the
 * model.
 */
package norrezo.resources;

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
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Resource;
import norrezo.table.StockpileTableModel;

public class AstroResourceBox extends JDialog implements ActionListener {

	private static final long serialVersionUID = -4586875011135823902L;
	private JTextArea textArea = new JTextArea();
	private MainFrame mainFrame;
	private ConfigData configData;
	private StockpileTableModel stockPileModel;
	private int row;
	/**
	 * Built once per dialog from lowercased localized names, so it is matched against lowercased
	 * input.
	 */
	private String sPattern;

	public AstroResourceBox(MainFrame parent, StockpileTableModel stockPileModel, int row) {
		super(parent);
		mainFrame = parent;
		configData = mainFrame.getConfigData();
		this.stockPileModel = stockPileModel;
		this.row = row;
		StringBuilder sb = new StringBuilder();
		sb.append(".*");
		sb.append(configData.getI18nText(Resource.iron.name()).toLowerCase());
		// The greedy first group runs from the first digit after iron to the last whitespace
		// before metal.
		sb.append("\\s+(\\d+.*)\\s+");
		sb.append(configData.getI18nText(Resource.metal.name()).toLowerCase());
		// Each of these groups takes digits followed by non-space characters, so "iron 12.345
		// metal 6,7 kryptonite 8 spice 9 energy" yields "12.345", "6,7", "8" and "9".
		sb.append("\\s+(\\d+\\S*\\d*)\\s+");
		sb.append(configData.getI18nText(Resource.kryptonite.name()).toLowerCase());
		sb.append("\\s+(\\d+\\S*\\d*)\\s+");
		sb.append(configData.getI18nText(Resource.spice.name()).toLowerCase());
		sb.append("\\s+(\\d+\\S*\\d*)\\s+");
		sb.append(configData.getI18nText("Energy").toLowerCase());
		sb.append(".*");
		sPattern = sb.toString();

		// Without this mask, processWindowEvent would not receive the closing event.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// The title is filled with the value in column 0 of the target row.
		setTitle(configData.getI18nText("AstroResourceBox.title", stockPileModel.getValueAt(row, 0)));
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		JPanel center = createCenterPanel();
		center.setPreferredSize(new Dimension(640, 520));
		JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
		JButton button = new JButton(configData.getI18nText("OK"));
		button.addActionListener(this);
		lower.add(button);
		// Makes Enter trigger the OK action.
		getRootPane().setDefaultButton(button);
		contentPane.add(center, BorderLayout.CENTER);
		contentPane.add(lower, BorderLayout.SOUTH);
		pack();
		// a right click replaces the text with the clipboard contents
		MouseAdapter l = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isRightMouseButton(e)) {
					// Stays empty when the clipboard holds no text or reading fails, so the text
					// area is then cleared.
					String input = "";
					Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
					Transferable contents = clipboard.getContents(null);

					boolean hasTransferableText = (contents != null)
							&& contents.isDataFlavorSupported(DataFlavor.stringFlavor);
					if (hasTransferableText) {

						try {

							input = (String) contents.getTransferData(DataFlavor.stringFlavor);

						} catch (UnsupportedFlavorException ex) {
							System.out.println(ex);
							ex.printStackTrace();
						} catch (IOException ex1) {
							System.out.println(ex1);
							ex1.printStackTrace();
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
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		center.add(scrollPane, BorderLayout.CENTER);
		return center;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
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
		BufferedReader br = new BufferedReader(new StringReader(input));
		Pattern pattern = Pattern.compile(sPattern);
		try {
			String line = br.readLine();
			StringBuilder sb = new StringBuilder();
			boolean doContinue = true;
			// join the lines up to and including the one naming energy
			while (line != null && doContinue) {
				sb.append(line);
				sb.append(' ');
				// The loop stops after appending the first line containing the localized energy
				// word, and later lines are ignored.
				doContinue = !line.toLowerCase().contains(configData.getI18nText("Energy").toLowerCase());
				line = br.readLine();
			}
			br.close();

			// matches() needs the whole string to fit; the leading and trailing .* absorb the
			// surrounding text, and the spaces added between joined lines satisfy the \s+ parts.
			Matcher m = pattern.matcher(sb.toString().toLowerCase());
			if (m.matches() && m.groupCount() > 3) {
				for (int i = 1; i <= 4; i++) {
					// Group i goes to column 2i-1, so the four values land in columns 1, 3, 5 and
					// 7 as strings.
					stockPileModel.setValueAt(m.group(i), row, (2 * i) - 1);
				}

			}
		} catch (IOException e1) {

		}

		// Reached on success, on a failed match and after an IOException, and in the last two
		// cases the model is left unchanged.
		dispose();
	}

}
