/*
 * Clears the code field's error mark on any edit: insert, removal or attribute change. It stores
 * null under the same ERROR_KEY that CodeFieldUpdater.loginFailed uses to set the mark.
 */
package com.galmeza.consent.dialogs;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Clears the code field's error mark once the code is edited.
 */
final class CodeFieldDocumentListener implements DocumentListener {
  private final JTextComponent field;

  CodeFieldDocumentListener(LoginPanel panel, JTextComponent field) {
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    clearError();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    clearError();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    clearError();
  }

  /**
   * Runs after every document event, even when no mark is set.
   */
  private void clearError() {
    LoginPanel.putComponentProperty(field, null, CodeFieldUpdater.ERROR_KEY);
  }
}
