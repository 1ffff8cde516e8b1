package norrezo.components;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Selects the whole text of a text field when it gains the focus, so typing replaces it.
 */
public class TextFieldFocusListener implements FocusListener {

    @Override
    public void focusGained(FocusEvent e) {
        if (e.getSource() instanceof JTextComponent) {
            JTextComponent field = (JTextComponent) e.getSource();
            // Deferred, so that the click or focus handling that follows cannot move the caret and
            // drop the selection.
            SwingUtilities.invokeLater(field::selectAll);
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
    }
}
