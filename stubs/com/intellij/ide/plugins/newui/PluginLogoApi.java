// Stand-in for the IDE (IntelliJ platform): a plug-in's logo; here a square with the plug-in name's first letter.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;

public final class PluginLogoApi {
  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Class<?> loggerClass) {
    String name = descriptor.getName();
    String letter = name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(new Color(0x4a86c7));
        g.fillRoundRect(x, y, width, height, 4, 4);
        g.setColor(Color.WHITE);
        g.setFont(g.getFont().deriveFont(Font.BOLD, height * 0.7f));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(letter, x + (width - metrics.stringWidth(letter)) / 2, y + (height + metrics.getAscent() - metrics.getDescent()) / 2);
      }

      @Override
      public int getIconWidth() {
        return width;
      }

      @Override
      public int getIconHeight() {
        return height;
      }
    };
  }
}
