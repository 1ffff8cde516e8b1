/*
 * Drives the research queue builder of the running program through its Swing controls. It opens
 * the second inner tab of the research pane, picks researches in the combo box, and adds and
 * deletes queue rows. It checks that Add and Delete follow the tech requirements, with queued
 * levels counting as reached. It then saves the queue through a file chooser, clears it and loads
 * it back. Each Swing access runs inside onEdt, and choose works on the pane that openBuilder
 * stored.
 */
package norrezo.technology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import norrezo.components.EnumWrapper;
import norrezo.components.Research;
import norrezo.table.TechBuilderTableModel;

class TechBuilderPaneTest extends ResearchTestSupport {

    /**
     * Set by the test from openBuilder and read by choose, so choose works only after the builder
     * has been opened.
     */
    private TechBuilderPane pane;

    /**
     * Starts the program with the given account text, selects the research tab and switches its
     * inner tab pane to index 1, returning that component as the builder.
     */
    private TechBuilderPane openBuilder(String account) throws Exception {
        start(account);
        ResearchPane research = selectTab(ResearchPane.class);
        return onEdt(() -> {
            JTabbedPane inner = find(research, JTabbedPane.class);
            inner.setSelectedIndex(1);
            return (TechBuilderPane) inner.getSelectedComponent();
        });
    }

    /** Selects the research in the combo box and tells whether Add is allowed. */
    @SuppressWarnings("unchecked")
    private boolean choose(Research research) {
        // Called only inside onEdt; if no entry wraps the given research, the previous selection
        // stays and the returned state belongs to it.
        JComboBox<EnumWrapper<Research>> techs = find(pane, JComboBox.class);
        for (int i = 0; i < techs.getItemCount(); i++) {
            if (techs.getItemAt(i).getBase() == research) {
                techs.setSelectedIndex(i);
            }
        }
        return button(pane, JButton.class, "Add").isEnabled();
    }

    /**
     * The dialog is awaited while the opener is clicked, then the file is set and approved on the
     * event thread, which closes the chooser and lets the pane act on the file.
     */
    private void chooseFile(JButton opener, File file) throws Exception {
        JDialog dialog = showing(JDialog.class, opener::doClick);
        onEdt(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }

    /** Plan a queue checked against the tech tree, then save it, clear it and load it back. */
    @Test
    void queueIsCheckedTimedSavedAndLoaded() throws Exception {
        // Lowers the account's drive level from 8 to 5, so drive 6 is the next level to queue and
        // diffusion is still locked.
        pane = openBuilder(ACCOUNT.replace("drive=\"8\"", "drive=\"5\""));
        JTable table = onEdt(() -> find(pane, JTable.class));
        TechBuilderTableModel model = (TechBuilderTableModel) table.getModel();
        onEdt(() -> {
            assertFalse(choose(Research.diffusion)); // needs drive 6
            assertFalse(choose(Research.target)); // needs lab 5, Home has 4
            assertTrue(choose(Research.drive));
            button(pane, JButton.class, "Add").doClick();
            assertTrue(choose(Research.diffusion)); // the queued drive 6 counts
            // deleting that drive locks the chosen diffusion again
            table.setRowSelectionInterval(0, 0);
            button(pane, JButton.class, "Delete").doClick();
            assertFalse(button(pane, JButton.class, "Add").isEnabled());
            // Rebuilds the queue in dependency order, drive first and diffusion second, so the
            // rows below are fixed.
            choose(Research.drive);
            button(pane, JButton.class, "Add").doClick();
            choose(Research.diffusion);
            button(pane, JButton.class, "Add").doClick();
            // Row 0 is the queued drive at level 6 and row 1 the diffusion at level 5.
            assertEquals(6, model.getValueAt(0, TechBuilderTableModel.LEVEL));
            assertEquals(5, model.getValueAt(1, TechBuilderTableModel.LEVEL));
            // drive 6 costs 25,600 metal and 8,000 spice: 32,000,000 ms, divided by the lab level 4
            assertEquals("02:13:20", model.getValueAt(0, TechBuilderTableModel.TIME));
            JButton delete = button(pane, JButton.class, "Delete");
            table.setRowSelectionInterval(0, 0);
            assertFalse(delete.isEnabled()); // the diffusion behind it needs this drive level
            table.setRowSelectionInterval(1, 1);
            assertTrue(delete.isEnabled());
            return null;
        });

        // The file goes in the test directory and carries the pane's own extension.
        File file = dir.resolve("queue" + TechBuilderPane.extension).toFile();
        chooseFile(onEdt(() -> button(pane, JButton.class, "Save")), file);
        assertTrue(onEdt(file::exists));
        onEdt(() -> {
            // Clearing the model first proves that Load below refills it from the file rather than
            // keeping old rows.
            button(pane, JButton.class, "Delete all").doClick();
            assertEquals(0, model.getData().size());
            return null;
        });
        chooseFile(onEdt(() -> button(pane, JButton.class, "Load")), file);
        onEdt(() -> {
            // Both rows come back in order, and the diffusion row keeps its level and its planet.
            assertEquals(2, model.getData().size());
            assertEquals(Research.drive, model.getData().get(0).getItem());
            assertEquals(5, model.getData().get(1).getLevel());
            assertEquals("Home", model.getData().get(1).getPlanet().getName());
            return null;
        });
    }
}
