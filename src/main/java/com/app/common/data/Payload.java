package com.app.common.data;

import java.util.Date;

/**
 * What is known about a licence when reporting a problem with it: its expiry, renewal and activation, and the
 * message describing the problem.
 */
public class Payload {
  private final Date expiryDate;
  private final boolean hasExpiry;
  private final boolean renewable;
  private final boolean activated;
  private final String message;

  public Payload(Date expiryDate, boolean hasExpiry, boolean renewable, boolean activated, String message) {
    this.expiryDate = expiryDate;
    this.hasExpiry = hasExpiry;
    this.renewable = renewable;
    this.activated = activated;
    this.message = message;
  }

  public Date getExpiryDate() {
    return expiryDate;
  }

  public boolean hasExpiry() {
    return hasExpiry;
  }

  public boolean isRenewable() {
    return renewable;
  }

  public boolean isActivated() {
    return activated;
  }

  public String getMessage() {
    return message;
  }
}
