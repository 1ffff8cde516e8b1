package norrezo.savecalc;

import norrezo.MainFrame;
import norrezo.components.ModulePane;

/**
 * A save-calculator tab that exposes its main frame and accepts a flight time in seconds, for
 * example from the date dialog.
 */
public interface SaveCalcPane extends ModulePane {

  /**
   * Főablak lekérdezése
   *
   * @return főablak
   */
  public MainFrame getMainFrame();

  /**
   * Repülési idő beállítása
   *
   * @param duration repülési idő
   */
  public void setDuration(long duration);
}
