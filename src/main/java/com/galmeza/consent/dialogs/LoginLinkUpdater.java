package com.galmeza.consent.dialogs;

import com.intellij.ui.components.ActionLink;

/**
 * Shows the link back (which cancels the login) while a login is under way.
 */
final class LoginLinkUpdater implements LoginListener {
  private final ActionLink link;

  LoginLinkUpdater(LoginPanel panel, ActionLink link) {
    this.link = link;
  }

  @Override
  public void loginStarted(LoginService service) {
    link.setVisible(true);
  }

  @Override
  public void stateChanged(LoginState state) {
    link.setVisible(false);
  }
}
