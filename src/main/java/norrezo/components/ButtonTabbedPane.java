package norrezo.components;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import norrezo.resources.ImportExportPane;

/**
 * Tabbed pane whose tabs carry a save and a close button next to the title. Save stores the tab
 * through the enclosing ImportExportPane, close removes the tab.
 */
public class ButtonTabbedPane extends JTabbedPane {
	private static final long serialVersionUID = 2735904451207745203L;
	private final Icon closeIcon;
	private final Icon saveIcon;

	/**
	 * A null icon gives a text button instead.
	 */
	public ButtonTabbedPane(Icon closeIcon, Icon saveIcon) {
		this.closeIcon = closeIcon;
		this.saveIcon = saveIcon;
	}

	@Override
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		// All addTab and insert calls end here, so every tab gets a header.
		super.insertTab(title, icon, component, tip, index);
		// The header replaces the drawn title, which is why setTitleAt must update its label as
		// well.
		setTabComponentAt(index, new TabHeader(title, component));
	}

	@Override
	public void setTitleAt(int index, String title) {
		super.setTitleAt(index, title);
		Component header = getTabComponentAt(index);
		if (header instanceof TabHeader) {
			((TabHeader) header).label.setText(title);
		}
	}

	/**
	 * The selected tab supplies the data and the file name, so save selects its tab first.
	 */
	protected void actionSave(Component component) {
		setSelectedComponent(component);
		// Requires this pane to sit inside an ImportExportPane; otherwise pane is null.
		ImportExportPane pane = (ImportExportPane) SwingUtilities.getAncestorOfClass(ImportExportPane.class, this);
		pane.getMainFrame().getConfigData().saveData(pane);
	}

	private class TabHeader extends JPanel {
		private static final long serialVersionUID = -1817316003623462406L;
		private final JLabel label;

		TabHeader(String title, final Component component) {
			super(new FlowLayout(FlowLayout.LEFT, 4, 0));
			// Transparent so the tab's own selected background shows through.
			setOpaque(false);
			label = new JLabel(title);
			add(label);
			JButton save = createButton(saveIcon, "S");
			// The buttons keep the component, not the index, because indices shift when other tabs
			// close.
			save.addActionListener(e -> actionSave(component));
			add(save);
			JButton close = createButton(closeIcon, "x");
			close.addActionListener(e -> ButtonTabbedPane.this.remove(component));
			add(close);
		}

		private JButton createButton(Icon icon, String text) {
			JButton button = icon != null ? new JButton(icon) : new JButton(text);
			button.setMargin(new Insets(0, 0, 0, 0));
			// Not focusable, so a click on a button leaves the focus in the tab content.
			button.setFocusable(false);
			return button;
		}
	}
}
