// Stand-in for the IDE (IntelliJ platform): colours of the look and feel.
package com.intellij.util.ui;

import java.awt.Color;

import javax.swing.UIManager;

public final class UIUtil {
  public static Color getListBackground() {
    Color color = UIManager.getColor("List.background");
    return color != null ? color : Color.WHITE;
  }

  // a dark theme: the panel background is darker than mid grey
  public static boolean isUnderDarcula() {
    Color background = UIManager.getColor("Panel.background");
    return background != null && (background.getRed() + background.getGreen() + background.getBlue()) / 3 < 128;
  }
}
