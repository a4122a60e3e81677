package com.galmeza.consent.dialogs;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A login or logout under way; it ends once, by finishing or by being cancelled.
 */
public abstract class LoginTask {
  private final AtomicBoolean done = new AtomicBoolean();

  // True when the task finished or was cancelled.
  public boolean isDone(int keyHigh, int keyMiddle, int keyLow) {
    return done.get();
  }

  public void cancel(long key) {
    if (finish()) {
      cancelled();
    }
  }

  abstract void cancelled();

  // ends the task; false when it had ended already
  boolean finish() {
    return done.compareAndSet(false, true);
  }
}
