// Stand-in for the IDE (IntelliJ platform): string helpers.
package com.intellij.openapi.util.text;

public final class StringUtil {
  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }
}
