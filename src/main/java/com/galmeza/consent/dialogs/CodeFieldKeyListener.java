/*
 * Handles Enter in the code field. When the panel holds a login that has not yet ended, the
 * trimmed text goes to LoginService.submit and the submission is logged.
 */
package com.galmeza.consent.dialogs;

import com.galmeza.consent.analytics.Analytics;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Enter in the code field submits the code to the login under way.
 */
final class CodeFieldKeyListener extends KeyAdapter {
  private final LoginPanel panel;
  private final JTextComponent field;

  CodeFieldKeyListener(LoginPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    LoginService service = panel.loginService;
    // With no login, or one already finished or cancelled, Enter is left alone and not consumed.
    if (e.getKeyCode() == KeyEvent.VK_ENTER && service != null && !service.isDone(0, 0, 0)) {
      // Consumed so that no later listener or default action handles the same Enter.
      e.consume();
      service.submit(field.getText().trim(), 0x3c5e7a19b2d8L);
      Analytics.getInstance().logCodeSubmitted();
    }
  }
}
