package com.galmeza.consent.dialogs;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JPanel;

/**
 * Shows the card of the login state; while a login through the browser is under way, the card with the code field.
 */
final class CardSwitcher implements LoginListener, Consumer<LoginState> {
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void accept(LoginState state) {
    layout.show(cards, state.name());
  }

  @Override
  public void loginStarted(LoginService service) {
    if (service.isBrowserLogin()) {
      layout.show(cards, LoginContext.MANUAL_CARD);
    }
  }
}
