// Stand-in for the IDE (IntelliJ platform): the icons the code asks for, drawn as small plain shapes.
package com.intellij.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public final class AllIcons {
  public static final class General {
    public static final Icon SuccessLogin = new ShapeIcon(new Color(0x59A869), 48);
    public static final Icon NotificationWarning = new ShapeIcon(new Color(0xE2A53A), 16);
  }

  // a filled circle of one colour
  private static final class ShapeIcon implements Icon {
    private final Color color;
    private final int size;

    ShapeIcon(Color color, int size) {
      this.color = color;
      this.size = size;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      Graphics2D g2 = (Graphics2D) g.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(color);
      g2.fillOval(x, y, size, size);
      g2.dispose();
    }

    @Override
    public int getIconWidth() {
      return size;
    }

    @Override
    public int getIconHeight() {
      return size;
    }
  }
}
