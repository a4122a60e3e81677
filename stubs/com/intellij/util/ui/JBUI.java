// Stand-in for the IDE (IntelliJ platform): sizes scaled to the screen, borders and panels.
package com.intellij.util.ui;

import com.intellij.util.ui.components.BorderLayoutPanel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {
  /** The screen's scale, as the IDE's -Dsun.java2d.uiScale setting gives it (1 when unset). */
  public static int scale(int size) {
    // Reads the JVM's sun.java2d.uiScale property, and an unset or unreadable value leaves the
    // size unchanged. The IDE uses its own user scale factor.
    String scale = System.getProperty("sun.java2d.uiScale");
    try {
      return scale == null ? size : Math.round(size * Float.parseFloat(scale));
    } catch (NumberFormatException e) {
      return size;
    }
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(scale(top), scale(left), scale(bottom), scale(right));
  }

  public static JBInsets insetsTop(int top) {
    return insets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return insets(0, 0, bottom, 0);
  }

  public static JBInsets emptyInsets() {
    return JBInsets.emptyInsets();
  }

  public static final class Borders {
    public static Border empty() {
      return BorderFactory.createEmptyBorder();
    }

    public static Border customLine(Color color) {
      return BorderFactory.createLineBorder(color);
    }

    public static Border empty(int size) {
      return empty(size, size, size, size);
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(scale(top), scale(left), scale(bottom), scale(right));
    }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      // The line widths are used unscaled here, unlike empty(...) above.
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }
  }

  public static final class Panels {
    public static BorderLayoutPanel simplePanel() {
      return new BorderLayoutPanel();
    }
  }
}
