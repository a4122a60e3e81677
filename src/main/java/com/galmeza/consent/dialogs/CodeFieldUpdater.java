package com.galmeza.consent.dialogs;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Fills the code field at the start of a login (with the token to prefill, if any) and marks it with the reason a
 * code was refused.
 */
final class CodeFieldUpdater implements LoginListener {
  // the key of the panel's string table entries for the field's error marks
  static final long ERROR_KEY = 0x5d9333ed26f7L;

  private final LoginPanel panel;
  private final JTextComponent field;

  CodeFieldUpdater(LoginPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void loginStarted(LoginService service) {
    String token = panel.state.getTokenToPrefill();
    field.setText(token != null ? token : "");
    LoginPanel.putComponentProperty(field, null, ERROR_KEY);
  }

  @Override
  public void loginFailed(String message) {
    LoginPanel.putComponentProperty(field, message, ERROR_KEY);
    field.repaint();
  }
}
