// Stand-in for the IDE (IntelliJ platform): a check box that can show an icon after its text.
package com.intellij.ui.components;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  private static final int GAP = 4;
  private Icon textIcon;

  public JBCheckBox(String text) {
    super(text);
  }

  public void setTextIcon(Icon icon) {
    textIcon = icon;
    revalidate();
    repaint();
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    if (textIcon != null) {
      size.width += GAP + textIcon.getIconWidth();
      size.height = Math.max(size.height, textIcon.getIconHeight() + getInsets().top + getInsets().bottom);
    }
    return size;
  }

  @Override
  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (textIcon != null) {
      int x = super.getPreferredSize().width - getInsets().right + GAP;
      int y = getInsets().top + (getHeight() - getInsets().top - getInsets().bottom - textIcon.getIconHeight()) / 2;
      textIcon.paintIcon(this, g, x, y);
    }
  }
}
