package com.galmeza.consent.dialogs;

/**
 * In the manual login, the panel is done as soon as the account is logged in.
 */
final class ManualLoginListener implements LoginListener {
  private final LoginPanel panel;

  ManualLoginListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(LoginState state) {
    if (state == LoginState.LOGGED_IN) {
      panel.finish(0x7b3ac2d1e5f4L);
    }
  }
}
