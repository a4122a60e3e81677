package com.galmeza.consent.dialogs;

/**
 * Lays the panel out again after its parts changed with the login state.
 */
final class PanelUpdater implements LoginListener {
  private final LoginPanel panel;

  PanelUpdater(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(LoginState state) {
    panel.revalidate();
    panel.repaint();
  }
}
