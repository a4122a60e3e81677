package com.galmeza.consent.dialogs;

/**
 * Hands the panel the login or logout under way, so that it can cancel it.
 */
final class PanelListener implements LoginListener {
  private final LoginPanel panel;

  PanelListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void loginStarted(LoginService service) {
    panel.loginService = service;
  }

  @Override
  public void logoutStarted(LogoutService service) {
    panel.logoutService = service;
  }
}
