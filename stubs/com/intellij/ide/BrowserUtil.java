// Stand-in for the IDE (IntelliJ platform): prints the address it would open in the browser.
package com.intellij.ide;

public final class BrowserUtil {
  public static void browse(String url) {
    System.out.println("BrowserUtil: open " + url);
  }
}
