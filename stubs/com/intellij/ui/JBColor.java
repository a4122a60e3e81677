// Stand-in for the IDE (IntelliJ platform): the theme's colours, read from the Swing look and feel.
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor {
  public static Color background() {
    Color color = UIManager.getColor("Panel.background");
    return color != null ? color : Color.WHITE;
  }
}
