package com.galmeza.consent.dialogs;

import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBFont;

import javax.swing.SwingConstants;

/**
 * The look of the login panel's code field: large centred text.
 */
final class FieldStyles {
  static void apply(JBTextField field) {
    field.setColumns(16);
    field.setFont(JBFont.regular().deriveFont(JBFont.regular().getSize2D() * 1.3f));
    field.setHorizontalAlignment(SwingConstants.CENTER);
  }
}
