// Stand-in for the IDE (IntelliJ platform): closes the start-up splash screen, if one is shown.
package com.intellij.idea;

import java.awt.GraphicsEnvironment;
import java.awt.SplashScreen;

public final class SplashManagerKt {
  private SplashManagerKt() {
  }

  public static void hideSplash() {
    if (GraphicsEnvironment.isHeadless()) {
      return;
    }
    SplashScreen splash = SplashScreen.getSplashScreen();
    if (splash != null && splash.isVisible()) {
      splash.close();
    }
  }
}
