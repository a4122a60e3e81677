package com.jetbrains.certvalidation;

/**
 * Thrown when a certificate chain does not verify.
 */
public class ValidationException extends Exception {
  public ValidationException(Object source, String message) {
    super(message);
  }
}
