// Stand-in for the IDE (IntelliJ platform): the theme's colours, read from the Swing look and feel.
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {
  public static final JBColor PINK = new JBColor(Color.PINK, new Color(0x8a4f6b));
  public static final JBColor gray = new JBColor(Color.GRAY, new Color(0x5e6060));

  /** The regular colour, or the dark one when the look and feel's background is dark. */
  public JBColor(Color regular, Color dark) {
    super((isDark() ? dark : regular).getRGB(), true);
  }

  private static boolean isDark() {
    Color color = UIManager.getColor("Panel.background");
    return color != null && (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000 < 128;
  }

  /** The look and feel's colour of that name, else the default. */
  public static Color namedColor(String name, Color defaultColor) {
    Color color = UIManager.getColor(name);
    return color != null ? color : defaultColor;
  }

  public static Color border() {
    Color color = UIManager.getColor("Component.borderColor");
    return color != null ? color : Color.GRAY;
  }

  public static Color background() {
    Color color = UIManager.getColor("Panel.background");
    return color != null ? color : Color.WHITE;
  }
}
