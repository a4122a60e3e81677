// Stand-in for the IDE (IntelliJ platform): the busy spinner icon, really animated by a Swing timer.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class AnimatedIcon implements Icon {
  private static final int SIZE = 16;
  private static final int STEPS = 8;

  public static final class Default extends AnimatedIcon {
    public static final AnimatedIcon INSTANCE = new Default();
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    int step = (int) (System.currentTimeMillis() / 125 % STEPS);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (int i = 0; i < STEPS; i++) {
      double angle = 2 * Math.PI * i / STEPS;
      int dx = (int) Math.round(Math.cos(angle) * 5);
      int dy = (int) Math.round(Math.sin(angle) * 5);
      g2.setColor(i == step ? Color.DARK_GRAY : Color.LIGHT_GRAY);
      g2.fillOval(x + SIZE / 2 + dx - 2, y + SIZE / 2 + dy - 2, 4, 4);
    }
    g2.dispose();
    if (c != null) {
      javax.swing.Timer timer = new javax.swing.Timer(125, e -> c.repaint());
      timer.setRepeats(false);
      timer.start();
    }
  }

  @Override
  public int getIconWidth() {
    return SIZE;
  }

  @Override
  public int getIconHeight() {
    return SIZE;
  }
}
