package com.galmeza.consent.dialogs;

/**
 * What a login session tells the parts of a login panel; called on the Swing thread.
 */
public interface LoginListener {
  default void loginStarted(LoginService service) {
  }

  default void logoutStarted(LogoutService service) {
  }

  default void stateChanged(LoginState state) {
  }

  default void loginFailed(String message) {
  }
}
