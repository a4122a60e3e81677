package com.galmeza.consent.dialogs;

import java.util.concurrent.ExecutorService;

/**
 * A logout, run in the background; cancelled before it runs, the account stays logged in.
 */
public final class LogoutService extends LoginTask {
  private final LoginSession session;

  LogoutService(LoginSession session) {
    this.session = session;
  }

  @Override
  void cancelled() {
    session.cancelled(this);
  }

  void start(ExecutorService executor) {
    executor.submit(() -> session.loggedOut(this));
  }
}
