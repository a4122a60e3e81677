// Stand-in for the IDE (IntelliJ platform): a text field that shows a grey hint while empty and a red outline
// while its "JComponent.outline" client property is "error"; the message is its tool tip.
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText(this);
  private final Border normalBorder = getBorder();

  public JBTextField() {
    ToolTipManager.sharedInstance().registerComponent(this);
    addPropertyChangeListener("JComponent.outline", e ->
      setBorder("error".equals(e.getNewValue()) ? BorderFactory.createLineBorder(Color.RED, 2) : normalBorder));
  }

  public StatusText getEmptyText() {
    return emptyText;
  }

  @Override
  public String getToolTipText() {
    Object message = getClientProperty("JComponent.errorMessage");
    return message != null ? message.toString() : super.getToolTipText();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (getText().isEmpty() && !emptyText.getText().isEmpty()) {
      Insets insets = getInsets();
      g.setColor(Color.GRAY);
      g.setFont(getFont());
      g.drawString(emptyText.getText(), insets.left + 2, insets.top + g.getFontMetrics().getAscent());
    }
  }
}
