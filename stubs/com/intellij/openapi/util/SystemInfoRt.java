// Stand-in for the IDE (IntelliJ platform): facts about the running operating system.
package com.intellij.openapi.util;

import java.util.Locale;

public final class SystemInfoRt {
  public static final String OS_NAME = System.getProperty("os.name");
  public static final boolean isMac = OS_NAME.toLowerCase(Locale.ROOT).startsWith("mac");

  private SystemInfoRt() {
  }
}
