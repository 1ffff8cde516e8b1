/*
 * A dialog for editing the three levels of a Specialization from inside a table cell editor, with
 * each level picked by a spinner from 0 to 4. show copies the given values into an internal
 * Specialization and into the spinners, refreshes the localized texts, then places and shows the
 * dialog. OK writes the spinner values into that internal copy and calls stopCellEditing; Cancel,
 * or closing the window, hides the dialog and calls cancelCellEditing. Either path then drops the
 * editor reference, and the result stays readable through getSpecialization.
 */
package norrezo.components;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;

import norrezo.ConfigData;

public class SpecializationBox extends JDialog {
    private static final long serialVersionUID = -8399215445703695460L;
    private JLabel l_miner = new JLabel();
    private JLabel l_fleeter = new JLabel();
    private JLabel l_researcher = new JLabel();
    /**
     * Each spinner starts at 0 and steps by 1 between 0 and 4; show overwrites the start value
     * before the dialog appears.
     */
    private JSpinner s_miner = new JSpinner(new SpinnerNumberModel(0, 0, 4, 1));
    private JSpinner s_fleeter = new JSpinner(new SpinnerNumberModel(0, 0, 4, 1));
    private JSpinner s_researcher = new JSpinner(new SpinnerNumberModel(0, 0, 4, 1));
    /**
     * pack in the constructor sizes the buttons from these initial texts; updateLabel replaces
     * them with localized texts on every show.
     */
    private JButton okButton = new JButton("wwwwww");
    private JButton cancelButton = new JButton("wwwwwwwww");
    /**
     * Set only by show and cleared by ok or cancel, so it is non-null only while an edit is open.
     */
    private TableCellEditor editor = null;

    /**
     * Final, so getSpecialization always returns this same object; show copies into it field by
     * field, so ok never changes the object that was passed to show.
     */
    private final Specialization specialization = new Specialization();
    private final ConfigData configData;

    public SpecializationBox(ConfigData configData, Dialog owner, boolean modal) {
        super(owner, modal);
        this.configData = configData;

        setIconImage(new ImageIcon(getClass().getResource("/symbol.png")).getImage());
        // Hiding instead of disposing keeps the dialog ready for the next show call.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // Layout
        getContentPane().setLayout(new BorderLayout(5, 5));
        ((JPanel) getContentPane()).setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        // change Pane
        JPanel centerPane = new JPanel(new GridLayout(3, 2, 5, 5));
        centerPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        centerPane.add(l_miner);
        centerPane.add(s_miner);
        centerPane.add(l_fleeter);
        centerPane.add(s_fleeter);
        centerPane.add(l_researcher);
        centerPane.add(s_researcher);
        getContentPane().add(centerPane, BorderLayout.CENTER);

        // Button Pane
        JPanel buttonPane = new JPanel(new GridLayout(1, 2, 5, 5));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ok();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        buttonPane.add(okButton);
        buttonPane.add(cancelButton);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Closing the window cancels like the Cancel button, so the table editor does not stay open.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        // cancel has already hidden the dialog; the super call still runs the normal close
        // handling.
        super.processWindowEvent(e);
    }

    /**
     * The values are copied before setVisible because, for a modal dialog, setVisible(true) does
     * not return until ok or cancel hides it.
     */
    public void show(TableCellEditor editor, Specialization specialization, Point point) {
        this.editor = editor;
        this.specialization.setMiner(specialization.getMiner());
        this.specialization.setFleeter(specialization.getFleeter());
        this.specialization.setResearcher(specialization.getResearcher());
        s_miner.setValue(specialization.getMiner());
        s_fleeter.setValue(specialization.getFleeter());
        s_researcher.setValue(specialization.getResearcher());

        // Labels are refreshed on every show, so a language change takes effect the next time the
        // dialog opens.
        updateLabel();

        setLocation(point);
        setVisible(true);
    }

    public void cancel() {
        setVisible(false);
        if (editor != null) {
            editor.cancelCellEditing();
        }
        editor = null;
    }

    public Specialization getSpecialization() {
        return specialization;
    }

    private void ok() {
        // The values are read through Number so that any numeric value type in the model converts
        // to int.
        specialization.setMiner(((Number) s_miner.getValue()).intValue());
        specialization.setFleeter(((Number) s_fleeter.getValue()).intValue());
        specialization.setResearcher(((Number) s_researcher.getValue()).intValue());
        setVisible(false);
        // The internal copy is updated before stopCellEditing, so anything that reads
        // getSpecialization during the stop already sees the new levels.
        if (editor != null) {
            editor.stopCellEditing();
        }
        // Clearing the reference means a later window close cannot cancel an edit that was already
        // stopped.
        editor = null;
    }

    private void updateLabel() {
        setTitle(configData.getI18nText("Account.specialization"));
        l_miner.setText(configData.getI18nText("Account.miner"));
        l_fleeter.setText(configData.getI18nText("Account.fleeter"));
        l_researcher.setText(configData.getI18nText("Account.researcher"));
        okButton.setText(configData.getI18nText("OK"));
        cancelButton.setText(configData.getI18nText("Cancel"));
    }
}
