package norrezo.components;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Date and time entry as a spinner, starting at now, in minute steps.
 */
public class DateTimeField extends JSpinner {

    private static final long serialVersionUID = -4426302318591870917L;

    public DateTimeField() {
        // Null bounds leave the date open in both directions; the start value is the time of
        // construction.
        super(new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE));
        // The pattern hides seconds, though the start value keeps the seconds of now.
        setEditor(new JSpinner.DateEditor(this, "dd.MM.yyyy HH:mm"));
    }

    /**
     * Commits the typed text first; text that does not parse keeps the last valid date.
     */
    public Date getDate() {
        try {
            commitEdit();
        } catch (ParseException e) {
        }
        return (Date) getValue();
    }
}
