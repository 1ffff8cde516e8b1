/*
 * Checks the technology level table inside the research pane against the status bar. Editing a
 * level through its spinner editor, resetting selected rows to zero and importing levels from
 * pasted text each change the stored tech levels, the hint and points columns, the summary row and
 * the research points shown. Each test starts the program with the shared account, opens the table
 * through openTechTable, makes its Swing calls inside onEdt and reads the status bar afterwards.
 */
package norrezo.technology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import norrezo.components.Research;
import norrezo.components.Technology;
import norrezo.table.TechnologyTableModel;

class TechPaneTest extends ResearchTestSupport {

    /**
     * Row index of the total line, read in the points column and checked as not editable.
     */
    private static final int SUM = TechnologyTableModel.summaryRow;

    /**
     * Selects the research tab, finds the TechPane in it and returns that pane's table.
     */
    private JTable openTechTable() throws Exception {
        ResearchPane research = selectTab(ResearchPane.class);
        return onEdt(() -> find(find(research, TechPane.class), JTable.class));
    }

    /** The rules: cumulative points per level, total from the summed cost, bonus hints. */
    @Test
    void editingALevelUpdatesHintPointsAndStatusBar() throws Exception {
        start(ACCOUNT);
        // Counted before the Research tab was ever opened: (2^l - 1) x base cost per research.
        assertEquals("578", researchPointsShown());
        JTable table = openTechTable();
        onEdt(() -> {
            assertEquals("Level", table.getColumnModel().getColumn(1).getHeaderValue());
            assertTrue(table.editCellAt(Research.energy.ordinal(), 1));
            ((JSpinner) table.getEditorComponent()).setValue(7);
            table.getCellEditor().stopCellEditing();
            assertEquals(7, frame.getConfigData().getMyTech().getEnergy());
            assertEquals("+7% energy production", table.getValueAt(1, 2));
            assertEquals("+10% mine production", table.getValueAt(0, 2));
            assertEquals("+30% fire power", table.getValueAt(7, 2));
            assertEquals(" ", table.getValueAt(2, 2));
            // Energy level 7 gives 2^7 - 1 = 127 times its base cost, 203,200 resources, shown in
            // thousands.
            assertEquals("203", table.getValueAt(1, 3)); // 127 x 1600 resources
            // 680,950 resources in all: more than the 677 the rounded rows add up to
            assertEquals("680", table.getValueAt(SUM, 3));
            return null;
        });
        assertEquals("680", researchPointsShown());
    }

    /** Only the selected levels go to 0; the total row cannot be edited. */
    @Test
    void resetSetsSelectedLevelsToZero() throws Exception {
        start(ACCOUNT);
        JTable table = openTechTable();
        onEdt(() -> {
            assertFalse(table.isCellEditable(SUM, 1));
            // Rows 0 and 7 are selected together to prove Reset touches each selected row and
            // leaves energy on row 1 alone.
            table.setRowSelectionInterval(0, 0);
            table.addRowSelectionInterval(7, 7);
            // Climbs three parents from the table to reach the container that holds the Reset
            // selected button.
            button(table.getParent().getParent().getParent(), JButton.class, "Reset selected").doClick();
            Technology tech = frame.getConfigData().getMyTech();
            assertEquals(0, tech.getMining());
            assertEquals(0, tech.getWeapons());
            assertEquals(6, tech.getEnergy());
            assertEquals(0, table.getValueAt(0, 1));
            assertEquals("517", table.getValueAt(SUM, 3));
            return null;
        });
        assertEquals("517", researchPointsShown());
    }

    /** A pasted research page (after the marker line) and overview JSON replace the levels. */
    @Test
    void importReadsResearchPageAndOverviewJson() throws Exception {
        start(ACCOUNT);
        JTable table = openTechTable();
        JButton importButton = onEdt(() -> button(frame, JButton.class, "Import research"));
        ResearchBox box = showing(ResearchBox.class, importButton::doClick);
        onEdt(() -> {
            find(box, JTextArea.class).setText("Energy technology (Level 1)\nCancel\n"
                    + "Mining technology (Level 9)\nWeapons technology (Level 11)\n");
            button(box, JButton.class, "OK").doClick();
            Technology tech = frame.getConfigData().getMyTech();
            assertEquals(9, tech.getMining());
            assertEquals(11, tech.getWeapons());
            assertEquals(6, tech.getEnergy()); // before the marker: not read
            assertEquals(9, table.getValueAt(0, 1));
            return null;
        });
        // OK closes the import box once the text is read.
        assertFalse(onEdt(box::isDisplayable));
        // After an import the status bar shows the same total as the summary row.
        assertEquals(onEdt(() -> table.getValueAt(SUM, 3)), researchPointsShown());

        ResearchBox json = showing(ResearchBox.class, importButton::doClick);
        onEdt(() -> {
            find(json, JTextArea.class).setText("{\"info\":{\"type\":\"planet-overview\",\"ts\":1700000000000},"
                    + "\"planets\":[],\"researches\":{\"r1\":{\"level\":2},\"r12\":{\"level\":3}}}");
            button(json, JButton.class, "OK").doClick();
            Technology tech = frame.getConfigData().getMyTech();
            assertEquals(2, tech.getMining());
            assertEquals(3, tech.getParticle());
            assertEquals(0, tech.getWeapons()); // the overview replaces all levels
            assertEquals(3, table.getValueAt(Research.particle.ordinal(), 1));
            return null;
        });
        // Mining level 2 counts 2^2 - 1 = 3 times its base cost and particle level 3 counts 7
        // times; 165,500 resources show as 165.
        assertEquals("165", researchPointsShown()); // 3 x 1500 + 7 x 23000 resources
    }
}
