package com.app.ui.layout;

import com.galmeza.consent.dialogs.ListenerRegistry;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A strip that draws a soft shadow along its top edge, over what lies behind it; redrawn on each event of the
 * registry it is given.
 */
public class ShadowPanel extends JPanel {
  static final int SHADOW = 6;

  public ShadowPanel(int keyHi, ListenerRegistry registry, int keyMid, int keyLo) {
    super();
    registry.register(event -> repaint(), 0L);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.setPaint(new GradientPaint(0, 0, new Color(0, 0, 0, 40), 0, SHADOW, new Color(0, 0, 0, 0)));
      g2.fillRect(0, 0, getWidth(), Math.min(SHADOW, getHeight()));
    } finally {
      g2.dispose();
    }
  }
}
