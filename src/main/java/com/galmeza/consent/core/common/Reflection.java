package com.galmeza.consent.core.common;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

/**
 * The methods EapConsentDialogs calls indirectly, by id.
 */
public final class Reflection {
  // the follow-up step of a login that needs no further dialog: a future already completed with its result
  private static final long COMPLETED_FUTURE = -8072679651994052140L;

  private Reflection() {
  }

  public static Object[] argumentsOf(Object... arguments) {
    return arguments;
  }

  public static Method findMethod(long id, long key) throws NoSuchMethodException {
    if (id == COMPLETED_FUTURE) {
      return CompletableFuture.class.getMethod("completedFuture", Object.class);
    }
    throw new NoSuchMethodException("no method with id " + id);
  }
}
