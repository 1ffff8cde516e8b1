package norrezo.components;

import javax.swing.UIManager;

public enum LaFStyle {

  /**
   * The i18n key is the constant's name; the name is stored in the config's laf attribute.
   */
  defaultLaF(null), //
  nimbus("javax.swing.plaf.nimbus.NimbusLookAndFeel");

  private final String className;

  private LaFStyle(String className) {
    this.className = className;
  }

  /**
   * @return the look and feel class name; the cross-platform one for defaultLaF
   */
  public String getClassName() {
    return (className != null) ? className : UIManager.getCrossPlatformLookAndFeelClassName();
  }

}
