package com.jetbrains.http;

/**
 * The outcome of an accepted chain: a holder of the verified leaf certificate.
 */
public final class ChainResult<T> extends O<T> {
  private ChainResult(T certificate) {
    super(certificate);
  }

  public static <T> ChainResult<T> wrap(T certificate) {
    return new ChainResult<>(certificate);
  }
}
