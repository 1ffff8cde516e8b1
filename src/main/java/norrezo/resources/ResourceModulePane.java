package norrezo.resources;

import norrezo.components.ModulePane;

/**
 * Resource pane that can take production inputs for all of its panels at once.
 */
public interface ResourceModulePane extends ModulePane {
    /**
     * Set values in all panels.
     *@param multipleProduction Production multiplier
     */
    void setMultipleProduction(double multipleProduction, int mentorBonus, int allianceProducer, boolean commanderPlus);
}
