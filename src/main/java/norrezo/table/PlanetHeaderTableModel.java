/*
 * Abstract Swing table model for tables whose columns after the first each stand for one planet
 * from the list that ConfigData.getMyPlanets returns for (!isAsteroid, isAsteroid). Subclasses
 * supply totalCost for one planet, and this class turns those costs into point figures for a
 * single column or for the whole list. Column n maps to list element n-1, so column 0 is left for
 * row labels. The list is fetched again on every call, so results follow the current
 * configuration.
 */
package norrezo.table;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import norrezo.ConfigData;
import norrezo.MainFrame;
import norrezo.components.Cost;
import norrezo.components.Planet;
import norrezo.components.TotalPointDisplay;
import norrezo.components.TotalPointSource;

public abstract class PlanetHeaderTableModel extends AbstractTableModel implements
        TotalPointSource {
    private static final long serialVersionUID = -8854752303955966383L;
    protected MainFrame       mainFrame;
    protected ConfigData      configData;
    /**
     * Chooses the planet list: the flag is passed as the two arguments (!isAsteroid, isAsteroid)
     * to getMyPlanets.
     */
    protected boolean         isAsteroid;

    public PlanetHeaderTableModel(MainFrame mainFrame, boolean isAsteroid) {
        this.mainFrame = mainFrame;
        configData = mainFrame.getConfigData();
        this.isAsteroid = isAsteroid;
    }

    protected String format(long value) {
        return TotalPointDisplay.format(value);
    }

    /**
     * Joins the lines with <br> inside a left-aligned HTML paragraph so a header can span several
     * lines, e.g. ("Metal", " ") gives <html><p align="left">Metal<br>&nbsp;</p></html>; a blank
     * line becomes &nbsp; so it keeps its height, and that replacement is written back into the
     * passed array.
     */
    protected String formatHeader(String... lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<p align=\"left\">");
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                sb.append("<br>");
            }
            if (lines[i].trim().length() == 0) {
                lines[i] = "&nbsp;";
            }
            sb.append(lines[i]);
        }
        sb.append("</p>");
        sb.append("</html>");
        return sb.toString();
    }

    protected String getAllPoints() {
        long total = getTotalPoints();
        StringBuilder sb = new StringBuilder();
        sb.append(configData.getI18nText("total.points"));
        sb.append(format(total));
        return sb.toString();
    }

    /**
     * Precondition: columnIndex runs from 1 to the list size, because it is shifted by one with no
     * bounds check.
     */
    protected String getPoints(int columnIndex) {
        List<Planet> data = configData.getMyPlanets(!isAsteroid, isAsteroid);
        Planet target = data.get(columnIndex - 1);
        Cost total = totalCost(target);
        return format((long) total.points());
    }

    @Override
    public long getTotalPoints() {
        List<Planet> data = configData.getMyPlanets(!isAsteroid, isAsteroid);
        // Starting from an all-zero Cost means an empty list yields 0 points.
        Cost total = new Cost(0L, 0L, 0L, 0L);
        for (Planet target : data) {
            total.add(totalCost(target));
        }
        return (long) total.points();
    }

    protected abstract Cost totalCost(Planet planet);

    /**
     * Bounds-checked form of the column-to-planet mapping: column 0 or a column past the end of
     * the list yields null.
     */
    Planet getPlanet(int columnIndex) {
        List<Planet> data = configData.getMyPlanets(!isAsteroid, isAsteroid);
        Planet planet = null;
        if (columnIndex > 0 && columnIndex <= data.size()) {
            planet = data.get(columnIndex - 1);
        }
        return planet;
    }

    MainFrame getMainFrame() {
        return mainFrame;
    }
}
