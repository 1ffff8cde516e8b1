/*
 * Cell editor that changes only the planet slot of a position: a label shows "[galaxy:system:", a
 * spinner edits the slot and a second label closes the bracket. getTableCellEditorComponent stores
 * the cell's Planet in the planet field, or builds an unnamed one from a PositionSet, then fills
 * the label and sets the spinner's start value. getCellEditorValue later reads that same field,
 * writes a new Position with the spinner's slot into it and returns it, so it relies on the
 * earlier call having set the field. Editing starts after a set number of mouse clicks, two by
 * default.
 */
package norrezo.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import norrezo.components.Distance;
import norrezo.components.Planet;
import norrezo.components.Position;
import norrezo.components.PositionSet;

public class PlanetTableCellEditor extends AbstractCellEditor implements
        TableCellEditor {
    private static final long serialVersionUID = -841141806646316608L;
    private JPanel            renderer;
    /**
     * Placeholder text, replaced each time editing starts; the constructor uses its height to size
     * the spinner.
     */
    private JLabel            canvasF = new JLabel("[xx:xxx:");
    private JLabel            canvasB = new JLabel("]");
    /**
     * Slot values range from 1 to Distance.getUpperPlanetBound() in steps of 1, starting at 8.
     */
    private JSpinner          editor  = new JSpinner(new SpinnerNumberModel(8,
                                              1, Distance
                                                      .getUpperPlanetBound(),
                                              1));
    private Planet            planet;

    public PlanetTableCellEditor() {
        // The spinner is given the label's height so all three pieces line up in a single cell
        // row.
        Dimension size = editor.getPreferredSize();
        size.height = canvasF.getPreferredSize().height;
        editor.setPreferredSize(size);
        Font font = canvasF.getFont().deriveFont(Font.PLAIN);
        canvasF.setFont(font);
        canvasB.setFont(font);
        renderer = new JPanel();
        // Zero gaps let the labels and spinner read as one piece of text; the border adds 4 pixels
        // of padding at left and right.
        renderer.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        renderer.setBorder(new EmptyBorder(0, 4, 0, 4));
        renderer.add(canvasF);
        renderer.add(editor);
        renderer.add(canvasB);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        planet = getPlanet(value);
        Position position = planet.getPosition();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Galaxy and system get a leading zero only below 10, e.g. galaxy 3 and system 105 give
        // "[03:105:".
        if (position.getGalaxy() < 10) {
            sb.append('0');
        }
        sb.append(position.getGalaxy());
        sb.append(':');
        if (position.getSystem() < 10) {
            sb.append('0');
        }
        sb.append(position.getSystem());
        sb.append(':');
        canvasF.setText(sb.toString());
        // The start value comes from the table model through getDefault, not from the planet held
        // in the field.
        editor.setValue(getDefault(table, row, column));
        return renderer;
    }

    /**
     * For a PositionSet a new Planet with an empty name is built, so the value returned after
     * editing is that new object.
     */
    private Planet getPlanet(Object value) {
        Planet p;
        if (value instanceof PositionSet) {
            p = new Planet("", ((PositionSet) value).getPosition());
        } else {
            p = (Planet) value;
        }
        return p;
    }

    /**
     * Only model column 1 reads the current slot: a PositionSet there gives its position,
     * otherwise the Planet in column 0 of the same row is used. Any other column starts at 8.
     */
    private Integer getDefault(JTable table, int row, int column) {
        TableModel model = table.getModel();
        int modelColumn = table.convertColumnIndexToModel(column);
        Integer rv;
        if (modelColumn == 1) {
            Object o = model.getValueAt(row, modelColumn);
            Position p;
            if (o instanceof PositionSet) {
                p = ((PositionSet) o).getPosition();
            } else {
                p = ((Planet) model.getValueAt(row, 0)).getPosition();
            }
            rv = p.getPlanet();
        } else {
            rv = 8;
        }
        return rv;
    }

    /**
     * Keeps galaxy and system, swaps in the spinner's slot and sets the new Position on the same
     * Planet object, so that object is already changed before the table model receives it.
     */
    @Override
    public Object getCellEditorValue() {
        Position position = planet.getPosition();
        // SpinnerNumberModel holds a Number, so the value is read through Number rather than cast
        // to Integer.
        int p = ((Number) editor.getValue()).intValue();
        position = new Position(position.getGalaxy(), position.getSystem(), p,
                true);
        planet.setPosition(position);
        return planet;
    }

    /**
     * Clicks needed before a mouse event starts editing; isCellEditable compares the event's click
     * count against it.
     */
    protected int clickCountToStart = 2;

    public void setClickCountToStart(int count) {
        clickCountToStart = count;
    }

    public int getClickCountToStart() {
        return clickCountToStart;
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            return ((MouseEvent) anEvent).getClickCount() >= clickCountToStart;
        }
        // Events that are not mouse events start editing at once.
        return true;
    }
}
