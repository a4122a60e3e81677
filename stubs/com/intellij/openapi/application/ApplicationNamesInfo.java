// Stand-in for the IDE (IntelliJ platform): the IDE's product name, read from the setting idea.product.name.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return System.getProperty("idea.product.name", "IntelliJ IDEA");
  }
}
