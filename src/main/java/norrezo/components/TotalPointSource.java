/*
 * A table model that also reports a points sum; Type lists the categories for which
 * TotalPointDisplay asks MainFrame for a source.
 */
package norrezo.components;

import javax.swing.table.TableModel;

public interface TotalPointSource extends TableModel {

    enum Type {
        Buildings,
        Research,
        Ships,
        Defense,
        AstroShips,
        AstroDefense,
        Tactical
    }

    long getTotalPoints();
}
