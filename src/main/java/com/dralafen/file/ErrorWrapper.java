package com.dralafen.file;

/**
 * An error to report, wrapping the error that caused it (if any).
 */
public class ErrorWrapper extends Exception {
  public ErrorWrapper(String message, Throwable cause) {
    super(message, cause);
  }
}
