package com.galmeza.consent.dialogs;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The look of the login panel's buttons and hints.
 */
final class UiStyles {
  static final Color infoForeground = JBColor.namedColor("Label.infoForeground", new Color(0x787878));

  static JButton createButton(String text, long key, ActionListener action) {
    JButton button = new JButton(text);
    button.setFocusPainted(false);
    button.addActionListener(action);
    return button;
  }
}
