/*
 * Edits a galaxy, system and planet triple as three right-aligned text fields in one grid-bag row,
 * with colon labels between them. setPosition writes each part, leaving zero blank, and
 * getPosition parses the trimmed text back, so a blank field round-trips to 0. Each field selects
 * its whole text on focus, and focus listeners added from outside are registered on the three
 * fields instead of on this component.
 */
package norrezo.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Galaxy, system and planet as three text fields; blank or invalid input counts as 0.
 */
public class PositionField extends JComponent {
    private static final long serialVersionUID = -1771309625183745164L;
    private JTextField galaxyField = new JTextField(2);
    private JTextField systemField = new JTextField(3);
    private JTextField planetField = new JTextField(2);

    public PositionField() {
        super.setLayout(new GridBagLayout());
        GridBagConstraints fieldConstraints = new GridBagConstraints();
        fieldConstraints.fill = GridBagConstraints.BOTH;
        fieldConstraints.weighty = 1.0;
        JTextField[] fields = { galaxyField, systemField, planetField };
        FocusListener l = new TextFieldFocusListener();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                // Only the text fields take extra width.
                fieldConstraints.weightx = 0.0;
                add(new JLabel(":"), fieldConstraints);
            }
            fields[i].setHorizontalAlignment(SwingConstants.RIGHT);
            fields[i].addFocusListener(l);
            fieldConstraints.weightx = 1.0;
            add(fields[i], fieldConstraints);
        }
    }

    /**
     * Focus listeners go to the inner fields, which are direct children, so a listener finds this
     * field as the parent of the event source.
     */
    @Override
    public void addFocusListener(FocusListener l) {
        galaxyField.addFocusListener(l);
        systemField.addFocusListener(l);
        planetField.addFocusListener(l);
    }

    @Override
    public void removeFocusListener(FocusListener l) {
        // This must mirror addFocusListener, because a listener added here lives on the inner
        // fields and not on this component.
        galaxyField.removeFocusListener(l);
        systemField.removeFocusListener(l);
        planetField.removeFocusListener(l);
    }

    public Position getPosition() {
        return new Position(parse(galaxyField), parse(systemField), parse(planetField));
    }

    public void setPosition(Position position) {
        galaxyField.setText(text(position.getGalaxy()));
        systemField.setText(text(position.getSystem()));
        planetField.setText(text(position.getPlanet()));
    }

    /**
     * Text such as " 12 " gives 12, while letters, an empty field or a number outside the int
     * range throw NumberFormatException and give 0.
     */
    private static int parse(JTextField field) {
        try {
            return Integer.parseInt(field.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Zero is shown as an empty field, the counterpart of parse reading blank as 0; negative
     * values are written as they are.
     */
    private static String text(int value) {
        return value == 0 ? "" : Integer.toString(value);
    }
}
