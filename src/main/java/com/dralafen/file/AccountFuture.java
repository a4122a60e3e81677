/*
 * Wraps a CompletableFuture so that callers wait only a bounded time for its value, and every
 * failure reaches them as an unchecked IllegalStateException.
 */
package com.dralafen.file;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An answer about accounts still to come; get waits for it at most the given time.
 */
public final class AccountFuture<T> {
  private final CompletableFuture<T> future;

  public AccountFuture(CompletableFuture<T> future) {
    this.future = future;
  }

  public T get(long timeout, TimeUnit unit) {
    try {
      return future.get(timeout, unit);
    } catch (InterruptedException e) {
      // Restores the interrupt flag that future.get cleared, so code further up the stack still
      // sees the interruption.
      Thread.currentThread().interrupt();
      throw new IllegalStateException(e);
    } catch (ExecutionException e) {
      throw new IllegalStateException(e.getCause());
    } catch (TimeoutException e) {
      throw new IllegalStateException("no answer in " + unit.toMillis(timeout) + " ms", e);
    }
  }
}
