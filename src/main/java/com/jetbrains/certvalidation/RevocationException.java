package com.jetbrains.certvalidation;

/**
 * Thrown when a certificate of a verified chain is listed in a CRL.
 */
public class RevocationException extends ValidationException {
  public RevocationException(Object source, String message) {
    super(source, message);
  }
}
