/*
 * Lets a pane be refreshed through a single update call.
 */
package norrezo.components;

public interface ModulePane {

  public void update();
  
}
