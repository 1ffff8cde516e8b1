/*
 * Pairs the single language constant with its Java Locale.
 */
package norrezo.i18n;

import java.util.Locale;

public enum Language {

  english(Locale.ENGLISH);

  private final Locale locale;

  private Language(Locale locale) {
    this.locale = locale;
  }

  public Locale getLocale() {
    return locale;
  }

}
