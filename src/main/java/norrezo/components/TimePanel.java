/*
 * A panel that shows the current time and, when exactly one row is selected in a table backed by a
 * SaveTargetTableModel, the one-way and return arrival times for that row's duration. A Swing
 * Timer started in the constructor refreshes all three values once per second. The caption labels
 * stay empty until updateLabel is called. One static date format produces all the displayed times
 * and is also handed out through getDateFormat.
 */
package norrezo.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

import norrezo.ConfigData;
import norrezo.savecalc.SaveTarget;
import norrezo.table.SaveTargetTableModel;

public class TimePanel extends JPanel {
    private static final long serialVersionUID = -6670962184790495392L;
    /**
     * This one static instance is shared with every caller of getDateFormat, so any change to its
     * pattern or time zone also changes what this panel shows.
     */
    private static final SimpleDateFormat time = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    private ConfigData configData;

    private JLabel labelCurrentTime = new JLabel();
    private JLabel labelOnewayTime = new JLabel();
    private JLabel labelReturnTime = new JLabel();
    private JLabel currentTime = new JLabel();
    private JLabel onewayTime = new JLabel();
    private JLabel returnTime = new JLabel();

    private JTable selectedTargets;

    public TimePanel(ConfigData configData, JTable table) {
        // Six rows, one component per row: a caption above each of the three time values.
        super(new GridLayout(6, 1, 5, 5));

        this.configData = configData;

        selectedTargets = table;

        Border border = new CompoundBorder(new CompoundBorder(new EmptyBorder(5, 4, 5, 4), new SoftBevelBorder(BevelBorder.RAISED)), new EmptyBorder(10, 10, 10, 10));
        setBorder(border);

        Font font = getFont().deriveFont(Font.BOLD);

        labelCurrentTime.setFont(font);
        add(labelCurrentTime);
        currentTime.setFont(font);
        currentTime.setOpaque(true);
        currentTime.setBackground(Color.white);
        currentTime.setHorizontalAlignment(SwingConstants.CENTER);
        add(currentTime);

        labelOnewayTime.setFont(font);
        add(labelOnewayTime);
        onewayTime.setFont(font);
        onewayTime.setOpaque(true);
        onewayTime.setBackground(Color.white);
        onewayTime.setHorizontalAlignment(SwingConstants.CENTER);
        add(onewayTime);

        labelReturnTime.setFont(font);
        add(labelReturnTime);
        returnTime.setFont(font);
        returnTime.setOpaque(true);
        returnTime.setBackground(Color.white);
        returnTime.setHorizontalAlignment(SwingConstants.CENTER);
        add(returnTime);

        // The minimum and maximum are pinned to the preferred size as measured now, while the time
        // labels are still empty.
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());

        int delay = 1000; // milliseconds
        ActionListener task = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionTimer();
            }
        };
        // The Timer fires on the event dispatch thread every 1000 ms; the first tick comes after
        // one delay, so the time labels stay empty for the first second.
        new Timer(delay, task).start();
    }

    /**
     * The row's duration is multiplied by 1000 to get milliseconds, and the return time uses twice
     * the one-way duration; for example, a duration of 3600 gives a one-way time one hour after
     * now and a return time two hours after now.
     */
    protected void actionTimer() {
        long now = System.currentTimeMillis();
        currentTime.setText(time.format(new Date(now)));

        // If exactly one row is selected but the model is not a SaveTargetTableModel, neither
        // branch updates the one-way and return labels, so they keep their previous text.
        if (selectedTargets.getSelectedRowCount() == 1) {
            if (selectedTargets.getModel() instanceof SaveTargetTableModel) {
                SaveTargetTableModel model = (SaveTargetTableModel) selectedTargets.getModel();
                SaveTarget saveTarget = model.getRow(selectedTargets.getSelectedRow());
                long duration = saveTarget.getDuration();

                // The long factor forces long arithmetic, so large durations do not overflow int
                // before they are added to now.
                onewayTime.setText(time.format(new Date(now + (1000L * duration))));
                returnTime.setText(time.format(new Date(now + (2000L * duration))));
            }
        }
        else {
            onewayTime.setText("");
            returnTime.setText("");
        }
    }

    public void updateLabel() {
        labelCurrentTime.setText(configData.getI18nText("Savecalc.currentTime"));
        labelOnewayTime.setText(configData.getI18nText("Savecalc.onewayTime"));
        labelReturnTime.setText(configData.getI18nText("Savecalc.returnTime"));
    }

    public static DateFormat getDateFormat() {
        return time;
    }
}
