/*
 * A panel that sums an account's points. As a TableModelListener, it recomputes on every table
 * change by asking MainFrame for the TotalPointSource of each Type: buildings and research are
 * shown on their own, the two ship and two defense types are summed into one fleet figure, and
 * tactical is shown but left out of the total. update shows or hides the panel based on the active
 * account, recomputes the figures, refreshes the labels and the connection icon, and hides the
 * tactical fields. format adds grouping separators to every displayed number.
 */
package norrezo.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import norrezo.Account;
import norrezo.ConfigData;
import norrezo.MainFrame;

public class TotalPointDisplay extends JPanel implements TableModelListener {
    private static final long serialVersionUID = -3601777735176367071L;

    private MainFrame mainFrame;

    private ConfigData configData;

    /**
     * The sum of every type except Tactical, as last computed by tableChanged.
     */
    private long totalPoints;

    private JLabel total = new JLabel();

    private JLabel buildings = new JLabel();
    private JLabel research = new JLabel();
    private JLabel fleet = new JLabel();
    private JLabel tactical = new JLabel();

    private JLabel labelTotal = new JLabel();

    private JLabel labelBuildings = new JLabel();
    private JLabel labelResearch = new JLabel();
    private JLabel labelFleet = new JLabel();
    private JLabel labelTactical = new JLabel();

    private JLabel connectionState = new JLabel();

    /**
     * The grouping character of the default locale's DecimalFormat, read once when the class
     * loads.
     */
    static private final char groupingSeparator = new DecimalFormat().getDecimalFormatSymbols().getGroupingSeparator();

    public TotalPointDisplay(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
        this.configData = mainFrame.getConfigData();
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder());

        // center panel
        JPanel centerPanel = createCenterPanel();
        add(centerPanel, BorderLayout.CENTER);
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    /**
     * The event is never read, which is why update can pass null; a type with no source counts as
     * 0.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        long fleet = 0;
        totalPoints = 0;
        for (TotalPointSource.Type type : TotalPointSource.Type.values()) {
            TotalPointSource source = mainFrame.getTotalPointSource(type);
            long value = 0;
            if (source != null) {
                value = source.getTotalPoints();
            }
            // There is no default case, so any type without a case adds nothing and shows nothing.
            switch (type) {
                case Buildings:
                    totalPoints += value;
                    buildings.setText(format(value));
                    break;
                case Research:
                    totalPoints += value;
                    research.setText(format(value));
                    break;
                case Ships:
                case Defense:
                case AstroShips:
                case AstroDefense:
                    totalPoints += value;
                    fleet += value;
                    break;
                case Tactical:
                    tactical.setText(TotalPointDisplay.format(value));
                    break;
            }
        }
        this.fleet.setText(TotalPointDisplay.format(fleet));
        total.setText(TotalPointDisplay.format(totalPoints));
        repaint();
    }

    public void update() {
        Account current = mainFrame.getConfigData().getActiveAccount();
        if (current != null) {
            setVisible(true);
            // The figures are recomputed before the labels are refreshed; the tactical label and
            // value are then always hidden, because tacticalVisible is fixed to false.
            tableChanged(null);
            updateLabel();
            boolean tacticalVisible = false;
            labelTactical.setVisible(tacticalVisible);
            tactical.setVisible(tacticalVisible);
        }
        else {
            setVisible(false);
        }
    }

    private void updateLabel() {
        labelBuildings.setText(configData.getI18nText("Points.buildings"));
        labelResearch.setText(configData.getI18nText("Points.research"));
        labelFleet.setText(configData.getI18nText("Points.fleet"));
        labelTactical.setText(configData.getI18nText("Points.tactical"));
        labelTotal.setText(configData.getI18nText("Points.total"));
        // The icon resource is "/connection-on.png" or "/connection-off.png", depending on whether
        // the data server is running; it changes only when update runs.
        String path = new StringBuilder("/connection-").append(mainFrame.isDataServerRunning() ? "on" : "off").append(".png").toString();
        connectionState.setIcon(ConfigData.getIcon(path, new Dimension(16, 16)));
    }

    /**
     * The decimal string gets a separator every three digits, counted from the right, so inserting
     * never moves a position that is still to be visited. For example, 1234567 becomes 1234.567
     * and then 1.234.567. For -123456, the separator goes in at index 4, giving -123.456, and
     * index 1 is skipped, so no separator follows the minus sign.
     */
    public static String format(long value) {
        StringBuilder sb = new StringBuilder();
        boolean negative = value < 0;
        sb.append(value);
        for (int i = sb.length() - 3; i > 0; i -= 3) {
            if (!negative || i > 1) {
                sb.insert(i, groupingSeparator);
            }
        }
        return sb.toString();
    }

    private JPanel createCenterPanel() {
        Color fg = Color.blue.darker();
        JPanel center = new JPanel();
        connectionState.setOpaque(true);
        connectionState.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // The preferred size of a label with this sample text sets a common width for the value
        // labels.
        JLabel label = new JLabel("WWW.WWW.WWW");
        Dimension size = label.getPreferredSize();

        buildings.setPreferredSize(size);
        buildings.setHorizontalAlignment(SwingConstants.RIGHT);
        buildings.setBorder(BorderFactory.createEtchedBorder());
        research.setPreferredSize(size);
        research.setHorizontalAlignment(SwingConstants.RIGHT);
        research.setBorder(BorderFactory.createEtchedBorder());
        fleet.setPreferredSize(size);
        fleet.setHorizontalAlignment(SwingConstants.RIGHT);
        fleet.setBorder(BorderFactory.createEtchedBorder());
        total.setPreferredSize(size);
        total.setHorizontalAlignment(SwingConstants.RIGHT);
        total.setBorder(BorderFactory.createEtchedBorder());
        total.setForeground(fg);

        // Cells fill row by row. The first row holds the buildings, research and fleet pairs; the
        // second holds the connection icon, an empty cell, the total pair and the tactical pair.
        center.setLayout(new GridLayout(2, 6, 0, 0));

        labelBuildings.setBorder(BorderFactory.createEtchedBorder());
        center.add(labelBuildings);
        center.add(buildings);
        labelResearch.setBorder(BorderFactory.createEtchedBorder());
        center.add(labelResearch);
        center.add(research);
        labelFleet.setBorder(BorderFactory.createEtchedBorder());
        center.add(labelFleet);
        center.add(fleet);

        JPanel connectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        connectionPanel.add(connectionState);
        center.add(connectionPanel);

        label = new JLabel("");
        center.add(label);
        labelTotal.setForeground(fg);
        labelTotal.setBorder(BorderFactory.createEtchedBorder());
        center.add(labelTotal);
        center.add(total);
        labelTactical.setBorder(BorderFactory.createEtchedBorder());
        center.add(labelTactical);
        tactical.setBorder(BorderFactory.createEtchedBorder());
        tactical.setHorizontalAlignment(SwingConstants.RIGHT);
        tactical.setPreferredSize(size);
        center.add(tactical);
        return center;
    }
}
