package com.dralafen.file;

import com.app.ui.layout.Account;
import com.galmeza.consent.dialogs.ListenerRegistry;

/**
 * The user's account session: the root registry the dialogs publish to; it keeps the last sign-in answer.
 */
public class AccountSession extends ListenerRegistry {
  private volatile AsyncResult<Account> lastResult;

  @Override
  @SuppressWarnings("unchecked")
  public void publish(Object event) {
    if (event instanceof AsyncResult) {
      lastResult = (AsyncResult<Account>) event;
    }
    super.publish(event);
  }

  public AsyncResult<Account> getLastResult() {
    return lastResult;
  }
}
