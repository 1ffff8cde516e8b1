/*
 * Wraps an enum constant for display: toString looks up the constant's name as localized text in
 * ConfigData, and equals compares only the wrapped constants.
 */
package norrezo.components;

import norrezo.ConfigData;

public class EnumWrapper<E extends Enum<E>> {

  private E base;
  private  ConfigData configData;
  
  
  public EnumWrapper(ConfigData configData, E base) {
    this.base = base;
    this.configData = configData;
  }
  
  
  public E getBase() {
    return base;
  }
  
  @Override
  public boolean equals(Object obj) {
    boolean rv = false;
    if (obj instanceof EnumWrapper) {
      rv  = base==((EnumWrapper<?>)obj).base;
    }
    return rv;
  }

  @Override
  public String toString() {
    return configData.getI18nText(base.name());
  }
  
}
