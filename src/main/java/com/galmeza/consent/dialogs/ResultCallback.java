package com.galmeza.consent.dialogs;

import com.app.ui.layout.Account;
import com.dralafen.file.AsyncResult;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Completes a future with the first sign-in answer published to the registry it is registered on.
 */
public final class ResultCallback implements Consumer<Object> {
  private final CompletableFuture<AsyncResult<Account>> future;

  public ResultCallback(CompletableFuture<AsyncResult<Account>> future) {
    this.future = future;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void accept(Object event) {
    if (event instanceof AsyncResult) {
      future.complete((AsyncResult<Account>) event);
    }
  }
}
