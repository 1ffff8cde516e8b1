/*
 * Cell editor for ProductionBonus values: it shows the cell's value in a centred label and opens a
 * ProductionBonusBox dialog near the cell. One ProductionBonus instance is reused for every edit:
 * starting an edit copies the cell's value into it, and stopCellEditing copies the dialog's result
 * into it before the base class tells listeners. getCellEditorValue therefore returns the dialog's
 * result once editing stops.
 */
package norrezo.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

import norrezo.ConfigData;
import norrezo.components.ProductionBonus;
import norrezo.components.ProductionBonusBox;

public class ProductionBonusTableCellEditor extends AbstractCellEditor implements TableCellEditor {
    
    private static final long serialVersionUID = -4445507524364165070L;
    private final ProductionBonus productionBonus;
    private final JLabel component = new JLabel();
    private final ProductionBonusBox productionBonusDialog;
    private final Component owner;

    public ProductionBonusTableCellEditor(ConfigData configData, Component owner) {
        this.productionBonus = new ProductionBonus();
        this.owner = owner;
        component.setBorder(new EmptyBorder(1, 1, 1, 1));
        productionBonusDialog = new ProductionBonusBox(configData, null, true);
        component.setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public ProductionBonus getCellEditorValue() {
        return productionBonus;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null cell value is edited as a new ProductionBonus.
        ProductionBonus bonus = value != null ? (ProductionBonus) value : new ProductionBonus();
        productionBonus.setValue(bonus);
        component.setText(bonus.toString());

        final Point point = owner.getLocationOnScreen();
        final Rectangle rect = table.getCellRect(row, column, true);
        // Dialog position is the owner's screen location shifted by the cell rectangle; e.g. a
        // cell at (200, 40) sized 100 by 20 shifts it by (100, 170).
        point.translate(rect.x - rect.width, rect.y + 140 - rect.height / 2);
        
        // Deferred to the event queue, so the dialog opens after this method has returned the
        // label to the table.
        SwingUtilities.invokeLater(new Runnable() {
            
            @Override
            public void run() {
                productionBonusDialog.show(ProductionBonusTableCellEditor.this, productionBonus, point);
            }
        });
        
        return component;
    }

    @Override
    public boolean stopCellEditing() {
        // Copied before super.stopCellEditing notifies listeners, so anything reading
        // getCellEditorValue then sees the dialog's result.
        productionBonus.setValue(productionBonusDialog.getProductionBonus());
        return super.stopCellEditing();
    }

}
