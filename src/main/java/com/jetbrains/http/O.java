package com.jetbrains.http;

/**
 * A holder of one value (minimal version written by the certificate helper for ChainResult; the licence
 * helper owns this class and adds its members).
 */
public class O<T> {
  private T value;

  public O(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
