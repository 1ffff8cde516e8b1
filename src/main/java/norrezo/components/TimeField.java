/*
 * A compound input with three right-aligned text fields for days, hours and minutes, laid out in
 * one GridBag row as days, a localized day symbol, hours, a colon and minutes. Only the text
 * fields take extra width. Values are read and written as raw strings with no parsing or checks.
 * Focus listeners added to the component are forwarded to all three inner fields. update re-reads
 * the day symbol after a language change.
 */
package norrezo.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import norrezo.ConfigData;

public class TimeField extends JComponent {
    private static final long serialVersionUID = 7486663925998614807L;
    private JTextField dayField = new JTextField(3);
    private JTextField hourField = new JTextField(3);
    private JTextField minuteField = new JTextField(3);
    private JLabel daySymbol;
    private ConfigData configData;

    public TimeField(ConfigData configData) {
        super.setLayout(new GridBagLayout());
        this.configData = configData;

        dayField.setHorizontalAlignment(SwingConstants.RIGHT);
        hourField.setHorizontalAlignment(SwingConstants.RIGHT);
        minuteField.setHorizontalAlignment(SwingConstants.RIGHT);
        // Constraints
        GridBagConstraints fieldConstraints = new GridBagConstraints();
        fieldConstraints.gridheight = 1;
        fieldConstraints.gridwidth = 1;
        fieldConstraints.fill = GridBagConstraints.BOTH;
        fieldConstraints.anchor = GridBagConstraints.CENTER;
        fieldConstraints.weighty = 1.0;
        fieldConstraints.weightx = 1.0;

        // day
        add(dayField, fieldConstraints);
        // A weightx of 0 keeps the day symbol and the colon at their natural width, so any spare
        // width goes to the three fields.
        fieldConstraints.weightx = 0.0;
        daySymbol = new JLabel(configData.getI18nText("day.symbol"));
        add(daySymbol, fieldConstraints);

        // hour
        fieldConstraints.weightx = 1.0;
        add(hourField, fieldConstraints);
        fieldConstraints.weightx = 0.0;
        add(new JLabel(":"), fieldConstraints);
        fieldConstraints.weightx = 1.0;
        add(minuteField, fieldConstraints);
        fieldConstraints.weightx = 0.0;

        // One listener instance is shared by all three fields and is added to them directly, not
        // through the overridden addFocusListener.
        FocusListener l = new TextFieldFocusListener();
        dayField.addFocusListener(l);
        hourField.addFocusListener(l);
        minuteField.addFocusListener(l);
    }

    /**
     * Listeners are added to the three inner fields instead of to this component, so they fire
     * when any field gains or loses focus. Removal needs the same listener instance that was
     * added.
     */
    @Override
    public void addFocusListener(FocusListener l) {
        dayField.addFocusListener(l);
        hourField.addFocusListener(l);
        minuteField.addFocusListener(l);
    }

    @Override
    public void removeFocusListener(FocusListener l) {
        dayField.removeFocusListener(l);
        hourField.removeFocusListener(l);
        minuteField.removeFocusListener(l);
    }

    public void update() {
        daySymbol.setText(configData.getI18nText("day.symbol"));
    }

    /**
     * Returns the text as typed, which may be empty or not a number; callers must parse it
     * themselves.
     */
    public String getDay() {
        return dayField.getText();
    }

    public void setDay(String day) {
        dayField.setText(day);
    }

    public String getHour() {
        return hourField.getText();
    }

    public void setHour(String hour) {
        hourField.setText(hour);
    }

    public String getMinute() {
        return minuteField.getText();
    }

    public void setMinute(String minute) {
        minuteField.setText(minute);
    }
}
