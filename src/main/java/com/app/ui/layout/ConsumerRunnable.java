package com.app.ui.layout;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

/**
 * Hands the application's account to the consumer; runs the fallback when there is none or the application is gone.
 */
final class ConsumerRunnable implements AppCallback {
  private final Consumer<? super Account> consumer;
  private final Runnable fallback;

  ConsumerRunnable(Consumer<? super Account> consumer, Runnable fallback) {
    this.consumer = consumer;
    this.fallback = fallback;
  }

  @Override
  public void onReady(Application application) {
    Account account = application.getService(Account.class);
    if (account != null) {
      consumer.accept(account);
    } else {
      fallback.run();
    }
  }

  @Override
  public void onDisposed() {
    fallback.run();
  }
}
