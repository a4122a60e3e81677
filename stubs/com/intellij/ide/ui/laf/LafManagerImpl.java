// Stand-in for the IDE (IntelliJ platform): puts the macOS system font into the Swing defaults.
package com.intellij.ide.ui.laf;

import java.awt.Font;
import javax.swing.UIDefaults;
import javax.swing.plaf.FontUIResource;

public final class LafManagerImpl {
  private LafManagerImpl() {
  }

  public static void installMacOSXFonts(UIDefaults defaults) {
    FontUIResource font = new FontUIResource(".AppleSystemUIFont", Font.PLAIN, 13);
    for (String key : new String[]{"Label.font", "Button.font", "TextField.font", "TextArea.font", "Panel.font"}) {
      defaults.put(key, font);
    }
  }
}
