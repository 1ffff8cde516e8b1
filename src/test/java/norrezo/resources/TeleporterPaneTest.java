/*
 * Exercises the teleporter sub-tab, where Calculate adds a row of start, target and energy from
 * the combo boxes or the typed positions. Delete removes the selected row and Delete all removes
 * every row. open runs before each test and sets the pane and table that calculate and value read.
 */
package norrezo.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import norrezo.components.PositionField;
import norrezo.components.TotalPointDisplay;

class TeleporterPaneTest extends BuildingTabTest {

    private Container pane;
    private JTable table;

    @BeforeEach
    void open() throws Exception {
        start(ACCOUNT);
        pane = tab(2);
        table = all(pane, JTable.class).get(0);
    }

    /** Types start and target into the position fields and presses Calculate; gives the row count. */
    private int calculate(String... fields) throws Exception {
        return onEdt(() -> {
            int i = 0;
            // Fills every text field of every PositionField in component order, start first. Fewer
            // strings than fields throws an index error.
            for (PositionField field : all(pane, PositionField.class)) {
                for (JTextField text : all(field, JTextField.class)) {
                    text.setText(fields[i++]);
                }
            }
            button(pane, "Calculate").doClick();
            return table.getRowCount();
        });
    }

    private Object value(int row, int column) throws Exception {
        return onEdt(() -> table.getModel().getValueAt(row, column));
    }

    /** Energy between two planets and between two positions; delete one, then all. */
    @Test
    void energyBetweenPlanetsAndPositions() throws Exception {
        onEdt(() -> {
            @SuppressWarnings("rawtypes")
            List<JComboBox> boxes = all(pane, JComboBox.class);
            boxes.get(0).setSelectedIndex(1);
            boxes.get(1).setSelectedIndex(2);
            button(pane, "Calculate").doClick();
            return null;
        });
        assertEquals("[01:01:01] Home", value(0, 0).toString());
        assertEquals("[01:02:03] Colony", value(0, 1).toString());
        // Home 1:1:1 and Colony 1:2:3 lie in the same galaxy, and the minimum of one step gives
        // 50000.
        assertEquals(TotalPointDisplay.format(50000), value(0, 2));

        // Galaxies 1 to 3 are two steps: 100000.
        assertEquals(2, calculate("1", "1", "1", "3", "5", "5"));
        assertEquals("[03:05:05]", value(1, 1).toString());
        assertEquals(TotalPointDisplay.format(100000), value(1, 2));

        onEdt(() -> {
            table.getSelectionModel().setSelectionInterval(0, 0);
            button(pane, "Delete").doClick();
            return null;
        });
        // Deleting selected row 0 moves the 100000 row to the top.
        assertEquals(TotalPointDisplay.format(100000), value(0, 2));
        onEdt(() -> {
            button(pane, "Delete all").doClick();
            return null;
        });
        assertEquals(0, (int) onEdt(table::getRowCount));
    }

    /** 50000 per galaxy step, the shorter way round the 8 galaxies, at least one; unreal positions add nothing. */
    @Test
    void energyByGalaxySteps() throws Exception {
        assertEquals(1, calculate("1", "1", "1", "5", "1", "1"));
        // Galaxies 1 to 5 are four steps either way round: 200000.
        assertEquals(TotalPointDisplay.format(200000), value(0, 2));
        assertEquals(2, calculate("1", "1", "1", "8", "2", "2"));
        // Galaxies 1 to 8 are seven steps forward but one step the other way, so 50000.
        assertEquals(TotalPointDisplay.format(50000), value(1, 2));
        // Empty system and planet fields give an unreal position, which adds no row, so the count
        // stays 2.
        assertEquals(2, calculate("1", "1", "1", "2", "", ""));
    }
}
