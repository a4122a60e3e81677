// Stand-in for the IDE (IntelliJ platform): the application's icon, drawn as a rounded square of the given size.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AppUIUtil {
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    int pixels = (int) Math.round(size * context.getScale());
    BufferedImage image = new BufferedImage(pixels, pixels, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(new Color(0x3574F0));
    g.fillRoundRect(0, 0, pixels, pixels, pixels / 4, pixels / 4);
    g.dispose();
    return new ImageIcon(image.getScaledInstance(size, size, java.awt.Image.SCALE_SMOOTH));
  }
}
