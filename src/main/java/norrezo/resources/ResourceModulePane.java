package norrezo.resources;

import norrezo.components.ModulePane;

/**
 * Resource pane that can take production inputs for all of its panels at once.
 */
public interface ResourceModulePane extends ModulePane {
    /**
     * Set values in all panels.
     *@param energy        Energy produced
     */
    void setMultipleProduction(double energy, int ironPre, int metPre, boolean exoGeologist);
}
