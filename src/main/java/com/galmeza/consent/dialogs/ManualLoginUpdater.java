package com.galmeza.consent.dialogs;

import com.intellij.ide.IdeBundle;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;

/**
 * Keeps the code card in step with the login: the hint with the sign-in page's address, and the code field and its
 * button, usable unless an account is logged in.
 */
final class ManualLoginUpdater implements LoginListener {
  private final JEditorPane hint;
  private final JTextComponent field;
  private final JButton button;

  ManualLoginUpdater(LoginPanel panel, JEditorPane hint, JTextComponent field, JButton button) {
    this.hint = hint;
    this.field = field;
    this.button = button;
    hint.setText(IdeBundle.message("login.manual.hint", LoginSession.signInAddress()));
  }

  @Override
  public void loginStarted(LoginService service) {
    if (service.isBrowserLogin()) {
      hint.setText(IdeBundle.message("login.manual.opened", LoginSession.signInAddress()));
    }
    setUsable(true);
  }

  @Override
  public void stateChanged(LoginState state) {
    setUsable(state == LoginState.LOGGED_OUT);
    if (state == LoginState.LOGGED_OUT) {
      hint.setText(IdeBundle.message("login.manual.hint", LoginSession.signInAddress()));
    }
  }

  private void setUsable(boolean usable) {
    field.setEnabled(usable);
    button.setEnabled(usable);
  }
}
