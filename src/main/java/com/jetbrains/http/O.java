package com.jetbrains.http;

/**
 * A holder of one value: a licence handed to the validator, a checked certificate, a flag set from another thread.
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

  /** The value held by the given holder. */
  public static <T> T valueOf(O<T> holder) {
    return holder.get();
  }
}
