package com.galmeza.consent.dialogs;

import javax.swing.Box;

/**
 * Shows the progress line (spinner and cancel link) while a login or logout is under way.
 */
final class ProgressBoxUpdater implements LoginListener {
  private final Box box;

  ProgressBoxUpdater(LoginPanel panel, Box box) {
    this.box = box;
  }

  @Override
  public void loginStarted(LoginService service) {
    box.setVisible(true);
  }

  @Override
  public void logoutStarted(LogoutService service) {
    box.setVisible(true);
  }

  @Override
  public void stateChanged(LoginState state) {
    box.setVisible(false);
  }
}
