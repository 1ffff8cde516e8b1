/*
 * Mouse listener for a table header that opens a modal dialog for the planet whose column header
 * was clicked. It acts only when the header's table uses a PlanetHeaderTableModel: the click's x
 * position is mapped to a view column, then to a model column, then to a Planet through the
 * model's getPlanet. The Type given at construction picks the dialog, and the header is repainted
 * once showModalBox returns so header text built from that planet can show changes.
 */
package norrezo.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import norrezo.MainFrame;
import norrezo.components.Planet;
import norrezo.fleet.DefenseBox;
import norrezo.fleet.ShipBox;
import norrezo.resources.BuildingBox;

public class PlanetTableHeaderMouseListener extends MouseAdapter {
    /**
     * Picks the dialog that getDialog builds for the clicked planet.
     */
    public enum Type {
        Building, Defense, Ship
    }

    private Type type;

    public PlanetTableHeaderMouseListener(Type type) {
        this.type = type;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        Object o = e.getSource();
        if (o instanceof JTableHeader) {
            JTableHeader header = (JTableHeader) o;
            JTable table = header.getTable();
            TableModel tableModel = table.getModel();
            if (tableModel instanceof PlanetHeaderTableModel) {
                PlanetHeaderTableModel model = (PlanetHeaderTableModel) tableModel;
                TableColumnModel columnModel = table.getColumnModel();
                // A click outside every column gives -1, which stays -1 after conversion, so the
                // column > 0 test below rejects it as well as label column 0.
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                int column = table.convertColumnIndexToModel(viewColumn);
                if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() >= 1
                        && column > 0) {
                    Planet planet = model.getPlanet(column);
                    // getPlanet returns null when the column lies past the end of the planet list,
                    // and then no dialog opens.
                    if (planet != null) {
                        MainFrame mainFrame = model.getMainFrame();
                        JDialog dlg = getDialog(mainFrame, planet);
                        mainFrame.showModalBox(dlg);
                        header.repaint();
                    }
                }
            }
        }
    }

    /**
     * Maps the type to its dialog: Building to BuildingBox with false as its third argument,
     * Defense to DefenseBox, Ship to ShipBox.
     */
    protected JDialog getDialog(MainFrame mainFrame, Planet planet) {
        JDialog rv = null;
        switch (type) {
        case Building:
            rv = new BuildingBox(mainFrame, planet, false);
            break;
        case Defense:
            rv = new DefenseBox(mainFrame, planet);
            break;
        case Ship:
            rv = new ShipBox(mainFrame, planet);
            break;
        }
        return rv;
    }
}
