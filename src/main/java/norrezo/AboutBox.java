/*
 * Builds a dialog listing the product name, the build version, the identifier and the running Java
 * version, with an optional symbol image on the left and an OK button that disposes it. The static
 * getters need no instance, and MainFrame builds its window title from getProductName and
 * getVersion.
 */
package norrezo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import norrezo.components.OvalButton;

/**
 * Shows the product name, version and identifier.
 */
public class AboutBox extends JDialog implements ActionListener {

    private static final long serialVersionUID = -2280343419062551203L;

    private static final String productName = "NorreZo";
    private static final String identifier = "norrezo";
    private static final String defaultVersion = "1.0.0";

    public AboutBox(MainFrame mainFrame) {
        super(mainFrame);
        ConfigData configData = mainFrame.getConfigData();
        setTitle(configData.getI18nText("About.title"));
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        // Four rows, one for each label added below; a fifth label would make GridLayout add a
        // second column rather than a fifth row.
        JPanel center = new JPanel(new GridLayout(4, 1));
        center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        center.add(new JLabel(getProductName()));
        center.add(new JLabel(configData.getI18nText("About.version") + " " + getVersion()));
        center.add(new JLabel(configData.getI18nText("About.identifier") + " " + getIdentifier()));
        center.add(new JLabel("Java " + System.getProperty("java.version")));

        // getResource returns null when the image is not on the classpath; the WEST region then
        // stays empty and the dialog still opens.
        URL symbol = getClass().getResource("/symbol.png");
        if (symbol != null) {
            contentPane.add(new JLabel(new ImageIcon(symbol)), BorderLayout.WEST);
        }

        JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
        OvalButton button = new OvalButton(configData.getI18nText("OK"));
        button.addActionListener(this);
        lower.add(button);
        // As the root pane's default button, OK also fires on Enter, which closes the dialog.
        getRootPane().setDefaultButton(button);

        contentPane.add(center, BorderLayout.CENTER);
        contentPane.add(lower, BorderLayout.SOUTH);
        // pack sizes the dialog to its contents, so it must run after every component has been
        // added.
        pack();
    }

    public static String getIdentifier() {
        return identifier;
    }

    public static String getProductName() {
        return productName;
    }

    /**
     * @return the version of the packaged build, or the default when run from the classes
     */
    public static String getVersion() {
        // Reads the Implementation-Version attribute of the jar manifest; it is null for loose
        // classes or a manifest without it, which gives "1.0.0".
        String version = AboutBox.class.getPackage().getImplementationVersion();
        return version != null ? version : defaultVersion;
    }

    public void actionPerformed(ActionEvent e) {
        // Disposing ends the dialog, so a modal setVisible call in MainFrame.showModalBox returns.
        dispose();
    }
}
