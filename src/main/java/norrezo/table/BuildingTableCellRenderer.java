/*
 * Renders cells centered and colors "used/total" text by how full it is; any other text keeps the
 * look set by the base renderer.
 */
package norrezo.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class BuildingTableCellRenderer extends BlindTableCellRenderer {

    private static final long serialVersionUID = 6593564417134425398L;

    protected static final Color amber = new Color(250, 140, 25);

    protected static final Color darkgreen = new Color(10, 130, 10);

    protected static final Color darkred = new Color(150, 10, 10);
    
    public BuildingTableCellRenderer() {
        super();
        
        setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = value != null ? value.toString() : ""; 
        if (text.trim().length() > 0) {
            String[] s = text.split("/");                
            if (s.length == 2) {
                try {
                    int used = Integer.parseInt(s[0].trim());
                    int all = Integer.parseInt(s[1].trim());
                    Color fg = table.getForeground();
                    // Fewer than 3 free fields, or a total of 0 or less, gives dark red; this test
                    // comes first, so the percentage never divides by zero. Fewer than 15 free
                    // with at least 70% used is amber, e.g. 50/60 leaves 10 free at 83%.
                    // Everything else, such as 20/60, is dark green.
                    if (all <= 0 || all - used < 3) {
                        fg = darkred;
                    }
                    else {
                        if (all - used < 15 && 100 * used / all >= 70) {
                            fg = amber;
                        }
                        else {
                            fg = darkgreen;
                        }
                    }
                    setForeground(fg);
                }
                catch (NumberFormatException e) {
                }
            }
        }   
        return this;
    }
}
