/*
 * Holds the outcome of one sign-in attempt as one of three states that only the factories build:
 * success carries a value, failure carries a message, and cancelled carries neither; every state
 * keeps the token it was tried with.
 */
package com.dralafen.file;

/**
 * The answer to a sign-in: the value got (on success), the token it was tried with, and why it failed.
 */
public final class AsyncResult<T> {
  private final T value;
  private final boolean success;
  private final boolean cancelled;
  private final String token;
  private final String message;

  /**
   * Private so that success and cancelled are never both true, since each factory fixes its own
   * flag combination.
   */
  private AsyncResult(T value, boolean success, boolean cancelled, String token, String message) {
    this.value = value;
    this.success = success;
    this.cancelled = cancelled;
    this.token = token;
    this.message = message;
  }

  public static <T> AsyncResult<T> success(T value, String token) {
    return new AsyncResult<>(value, true, false, token, null);
  }

  public static <T> AsyncResult<T> failure(String token, String message) {
    return new AsyncResult<>(null, false, false, token, message);
  }

  public static <T> AsyncResult<T> cancelled(String token) {
    return new AsyncResult<>(null, false, true, token, null);
  }

  /**
   * Null unless the result came from success.
   */
  public T get() {
    return value;
  }

  public boolean isSuccess() {
    return success;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public String getToken() {
    return token;
  }

  public String getMessage() {
    return message;
  }
}
