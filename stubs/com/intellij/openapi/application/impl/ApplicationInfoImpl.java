// Stand-in for the IDE (IntelliJ platform): the host's product information; the version name comes from the
// system property idea.version.name.
package com.intellij.openapi.application.impl;

public final class ApplicationInfoImpl {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return INSTANCE;
  }

  public String getVersionName() {
    return System.getProperty("idea.version.name", "IDE");
  }
}
