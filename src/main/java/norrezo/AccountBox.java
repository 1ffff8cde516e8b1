/*
 * Edits the account list in a table backed by an AccountTableModel filled from the config's
 * accounts. The anonymous TooltipTable picks a renderer and an editor per model column, and the
 * model also listens to the table's mouse events. Add appends a numbered account and Delete passes
 * the selected rows to the model. OK writes the model's data back to the config, adjusts
 * coordinates, saves, closes and has the main frame rebuild its account menu and panes; Cancel
 * only disposes, without calling setAccounts or saving.
 */
package norrezo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import norrezo.components.EnumWrapper;
import norrezo.components.Version;
import norrezo.i18n.Language;
import norrezo.table.AccountTableModel;
import norrezo.table.AlternateLineTableCellRenderer;
import norrezo.table.BlindCheckBoxTableCellRenderer;
import norrezo.table.CheckBoxTableCellRenderer;
import norrezo.table.ImageTableCellRenderer;
import norrezo.table.NumericSpinnerTableCellRenderer;
import norrezo.table.ProductionBonusTableCellEditor;
import norrezo.table.SpecializationTableCellEditor;
import norrezo.table.SpinnerCellEditor;
import norrezo.table.TooltipTable;

/**
 * Dialog that creates, edits, reorders and deletes the accounts; OK stores them in the config.
 */
public class AccountBox extends JDialog {

    private static final long serialVersionUID = 6390437823502418826L;

    private final MainFrame mainFrame;
    private final ConfigData configData;
    private final AccountTableModel model;
    private final TooltipTable table;

    public AccountBox(MainFrame mainFrame) {
        super(mainFrame);
        this.mainFrame = mainFrame;
        configData = mainFrame.getConfigData();
        setTitle(configData.getI18nText("Account.title"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        model = new AccountTableModel(mainFrame);
        // The model starts from the stored accounts; actionOk reads them back with getData.
        model.setData(configData.getAccounts());

        TableCellRenderer textRenderer = new AlternateLineTableCellRenderer();
        TableCellRenderer checkRenderer = new CheckBoxTableCellRenderer();
        TableCellRenderer importRenderer = new BlindCheckBoxTableCellRenderer();
        TableCellRenderer imageRenderer = new ImageTableCellRenderer();
        // Values run from 0.1 to 1000.0 in steps of 0.1, starting at 1.0; the renderer and the
        // editor each get their own model, so both ranges must be changed together to keep display
        // and editing alike.
        NumericSpinnerTableCellRenderer speedRenderer = new NumericSpinnerTableCellRenderer(new SpinnerNumberModel(1.0, 0.1, 1000.0, 0.1));
        // The "0.0" pattern shows one decimal place, e.g. 3 as "3.0" and 2.5 as "2.5".
        speedRenderer.setEditor(new JSpinner.NumberEditor(speedRenderer.getSpinnerComponent(), "0.0"));
        TableCellEditor speedEditor = new SpinnerCellEditor(new SpinnerNumberModel(1.0, 0.1, 1000.0, 0.1));
        JCheckBox checkBox = new JCheckBox();
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        // One centered checkbox editor is shared by all five boolean columns, including the two
        // import columns that render differently.
        TableCellEditor checkEditor = new DefaultCellEditor(checkBox);
        // Each enum column gets its own combo box, built once and reused for every row.
        TableCellEditor languageEditor = createEnumEditor(Language.values());
        TableCellEditor versionEditor = createEnumEditor(Version.values());

        table = new TooltipTable(model) {
            private static final long serialVersionUID = -2361447468795312307L;

            // The editors open their boxes at the table's screen position, so they need the table.
            private final TableCellEditor specializationEditor = new SpecializationTableCellEditor(configData, this);
            private final TableCellEditor productionBonusEditor = new ProductionBonusTableCellEditor(configData, this);

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer rv;
                // Switching on the model index keeps each column's renderer bound to its content
                // after the user drags columns into a new view order.
                switch (convertColumnIndexToModel(column)) {
                    case AccountTableModel.DEFAULT:
                    case AccountTableModel.SPECTRAL:
                    case AccountTableModel.OUTPOST:
                        rv = checkRenderer;
                        break;
                    // The import columns use a separate renderer but are edited with the same
                    // checkbox editor as the other flags.
                    case AccountTableModel.IMPORT_PLANETS:
                    case AccountTableModel.IMPORT_SPY_REPORTS:
                        rv = importRenderer;
                        break;
                    case AccountTableModel.SPEED:
                    case AccountTableModel.FLEETSPEED:
                    case AccountTableModel.SPEEDUP:
                        rv = speedRenderer;
                        break;
                    // UP and DOWN only render images and have no case in getCellEditor, so they
                    // fall to the default branch there.
                    case AccountTableModel.UP:
                    case AccountTableModel.DOWN:
                        rv = imageRenderer;
                        break;
                    default:
                        rv = textRenderer;
                        break;
                }
                return rv;
            }

            @Override
            public TableCellEditor getCellEditor(int row, int column) {
                TableCellEditor rv;
                switch (convertColumnIndexToModel(column)) {
                    case AccountTableModel.DEFAULT:
                    case AccountTableModel.SPECTRAL:
                    case AccountTableModel.OUTPOST:
                    case AccountTableModel.IMPORT_PLANETS:
                    case AccountTableModel.IMPORT_SPY_REPORTS:
                        rv = checkEditor;
                        break;
                    case AccountTableModel.SPEED:
                    case AccountTableModel.FLEETSPEED:
                    case AccountTableModel.SPEEDUP:
                        rv = speedEditor;
                        break;
                    case AccountTableModel.LANGUAGE:
                        rv = languageEditor;
                        break;
                    case AccountTableModel.VERSION:
                        rv = versionEditor;
                        break;
                    case AccountTableModel.SPECIALIZATION:
                        rv = specializationEditor;
                        break;
                    case AccountTableModel.PRODUCTIONBONUS:
                        rv = productionBonusEditor;
                        break;
                    default:
                        // Any other column gets JTable's default editor, chosen from the model's
                        // column class.
                        rv = super.getCellEditor(row, column);
                        break;
                }
                return rv;
            }
        };
        // JTable stops editing when focus leaves the table, so a value still being typed is
        // committed before OK reads the model.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // The model receives the table's mouse events itself.
        table.addMouseListener(model);
        table.setRowHeight(20);
        // getColumn takes a view index; right after construction no column has been moved, so view
        // and model indexes still match here.
        for (int column : new int[] { AccountTableModel.DOWN, AccountTableModel.UP }) {
            table.getColumnModel().getColumn(column).setMaxWidth(24);
        }
        // This viewport size, plus the button row, sets the size pack gives the dialog.
        table.setPreferredScrollableViewportSize(new Dimension(1100, 160));

        JPanel lower = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
        JButton addButton = new JButton(configData.getI18nText("add"));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionAdd();
            }
        });
        JButton deleteButton = new JButton(configData.getI18nText("delete"));
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Every selected row is handed to the model in one call.
                model.removeRows(table.getSelectedRows());
            }
        });
        JButton okButton = new JButton(configData.getI18nText("OK"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionOk();
            }
        });
        JButton cancelButton = new JButton(configData.getI18nText("Cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        lower.add(addButton);
        lower.add(deleteButton);
        lower.add(okButton);
        lower.add(cancelButton);

        contentPane.add(new JScrollPane(table), BorderLayout.CENTER);
        contentPane.add(lower, BorderLayout.SOUTH);
        pack();
    }

    /**
     * A combo box of the enum's constants. The cell holds the translated name, so the constant with
     * that name is preselected.
     */
    private <E extends Enum<E>> TableCellEditor createEnumEditor(E[] values) {
        // Each item wraps a constant together with the config it uses for its text.
        JComboBox<EnumWrapper<E>> box = new JComboBox<EnumWrapper<E>>();
        for (E value : values) {
            box.addItem(new EnumWrapper<E>(configData, value));
        }
        return new DefaultCellEditor(box) {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // The cell holds translated text, so each constant's translation is compared with
                // it; a match replaces the value with a wrapper, and without a match the text is
                // passed on unchanged; if two constants translate alike the later one wins.
                for (E e : values) {
                    if (configData.getI18nText(e.name()).equals(value)) {
                        value = new EnumWrapper<E>(configData, e);
                    }
                }
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        };
    }

    private void actionAdd() {
        // The name is the translated account word plus the row count plus one: with three rows the
        // new one ends in 4; after deleting a row the next number can equal an existing name.
        Account account = new Account(configData.getI18nText("Menu.account") + " " + (model.getRowCount() + 1), false);
        // New accounts always start with the English language; the user can change it in the
        // language column.
        account.setLanguage(Language.english);
        model.addRow(account);
    }

    /**
     * Stores the accounts; without a default the first one becomes the default, so there is an
     * active account.
     */
    private void actionOk() {
        // Only when no row is marked default and at least one row exists does row 0 become the
        // default; an empty list is stored as it is.
        if (!model.hasDefault() && (model.getRowCount() > 0)) {
            model.setValueAt(Boolean.TRUE, 0, AccountTableModel.DEFAULT);
        }
        // The config must hold the new list before coordinates are adjusted and the file is saved,
        // so both use the edited accounts.
        configData.setAccounts(model.getData());
        configData.adjustCoordinates();
        configData.saveConfigData();
        dispose();
        // Runs last, once the config is updated, so the menu, the title and the selected tab are
        // rebuilt from the new accounts.
        mainFrame.updateAccounts();
    }
}
