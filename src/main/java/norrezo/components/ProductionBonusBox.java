/*
 * Shows a dialog where the user edits a production bonus with five spinners, one per resource plus
 * energy, on behalf of a table cell editor. show() loads the given bonus into the spinners, copies
 * them into the dialog's own ProductionBonus, sets the texts and makes the dialog visible. OK
 * copies the spinners again and stops cell editing, while Cancel cancels it. Callers read the
 * result through getProductionBonus, which always returns the same instance, so its values change
 * on each show and OK.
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

public class ProductionBonusBox extends JDialog {
    private static final long serialVersionUID = -8399215445703695460L;

    /**
     * One row per Resource in enum order plus a last row for energy; show and transferValues use
     * indexes 0 to 4 directly, matching iron, metal, kryptonite and spice in Resource followed by
     * energy.
     */
    private final JLabel[] labels = new JLabel[Resource.values().length + 1];
    private final JSpinner[] spinner = new JSpinner[Resource.values().length + 1];
    /**
     * pack() in the constructor sizes the buttons from this initial text; updateLabel replaces it
     * on every show.
     */
    private JButton okButton = new JButton("wwwwww");
    private JButton cancelButton = new JButton("wwwwwwwww");
    private TableCellEditor editor = null;
    private final ProductionBonus productionBonus = new ProductionBonus();
    private final ConfigData configData;

    /**
     * @param owner
     *            dialog owner
     * @param modal
     *            modal state
     * @param configData
     *            internationalization
     */
    public ProductionBonusBox(ConfigData configData, Dialog owner, boolean modal) {
        super(owner, modal);
        this.configData = configData;

        setIconImage(new ImageIcon(getClass().getResource("/symbol.png")).getImage());
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        for (int i = 0; i < labels.length; i++) {
            labels[i] = new JLabel();
            // The range 0 to 15 matches the clamp in ProductionBonus.normalize; each arrow click
            // moves the value by 3.
            spinner[i] = new JSpinner(new SpinnerNumberModel(0, 0, 15, 3));
        }

        /* layout of the dialog frame */
        getContentPane().setLayout(new BorderLayout(5, 5));
        ((JPanel) getContentPane()).setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        /* center panel with an input line for each value */
        JPanel centerPane = new JPanel(new GridLayout(labels.length, 2, 5, 5));
        centerPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new JLabel();
            spinner[i] = new JSpinner(new SpinnerNumberModel(0, 0, 15, 3));
            centerPane.add(labels[i]);
            // With two grid columns, each label and its spinner share one row.
            centerPane.add(spinner[i]);
        }
        getContentPane().add(centerPane, BorderLayout.CENTER);

        /* button panel with two button */
        JPanel buttonPane = new JPanel(new GridLayout(1, 2, 5, 5));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));

        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ProductionBonusBox.this.ok();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ProductionBonusBox.this.cancel();
            }
        });

        buttonPane.add(okButton);
        buttonPane.add(cancelButton);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        // Sizes the dialog once; the texts set later by updateLabel do not trigger a new pack.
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
        // The event still reaches the superclass, so HIDE_ON_CLOSE also applies after cancel has
        // already hidden the dialog.
        super.processWindowEvent(e);
    }

    /**
     * shows the production bonus window
     * 
     * @param editor
     *            TableCellEditor calling for the dialog
     * @param bonus
     *            start bonus
     * @param point
     *            start position
     */
    public void show(TableCellEditor editor, ProductionBonus bonus, Point point) {
        // Kept so ok or cancel can end this editor's session; each call to show replaces it.
        this.editor = editor;
        spinner[0].setValue(bonus.getIron());
        spinner[1].setValue(bonus.getMetal());
        spinner[2].setValue(bonus.getKryptonite());
        spinner[3].setValue(bonus.getSpice());
        spinner[4].setValue(bonus.getEnergy());
        // Copying here makes getProductionBonus return the starting bonus even if the user never
        // presses OK.
        transferValues();
        updateLabel();
        setLocation(point);
        setVisible(true);
    }

    /**
     * cancels and closes the dialog
     */
    public void cancel() {
        setVisible(false);
        // The editor is null if the window is closed before any show, or after ok or cancel has
        // already ended the session.
        if (editor != null) {
            editor.cancelCellEditing();
        }
        // Clearing it means a later close event does not cancel the same editing session a second
        // time.
        editor = null;
    }

    /**
     * returns the current value
     * 
     * @return current production bonus
     */
    public ProductionBonus getProductionBonus() {
        return productionBonus;
    }

    /**
     * transfers the values from the spinners to the production bonus
     */
    private void transferValues() {
        // The spinner models hold Number values; each setter clamps the result to 0 to 15.
        productionBonus.setIron(((Number) spinner[0].getValue()).intValue());
        productionBonus.setMetal(((Number) spinner[1].getValue()).intValue());
        productionBonus.setKryptonite(((Number) spinner[2].getValue()).intValue());
        productionBonus.setSpice(((Number) spinner[3].getValue()).intValue());
        productionBonus.setEnergy(((Number) spinner[4].getValue()).intValue());
    }

    private void ok() {
        // Copying before stopCellEditing means that any read of getProductionBonus while editing
        // stops sees the confirmed values.
        transferValues();
        setVisible(false);
        if (editor != null) {
            editor.stopCellEditing();
        }
        editor = null;
    }

    private void updateLabel() {
        // Texts are looked up through ConfigData on every show, so a language change takes effect
        // the next time the dialog opens.
        setTitle(configData.getI18nText("Account.productionBonus"));
        for (int i = 0; i < Resource.values().length; i++) {
            labels[i].setText(configData.getI18nText(Resource.values()[i].name()));
        }
        // Energy is not a Resource, so the last row gets its label separately.
        labels[labels.length - 1].setText(configData.getI18nText("Energy"));
        okButton.setText(configData.getI18nText("OK"));
        cancelButton.setText(configData.getI18nText("Cancel"));
    }
}
