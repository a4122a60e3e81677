package com.app.model.data;

import java.time.LocalDate;

/**
 * A plug-in's licence: valid up to and including its last day.
 */
public final class Payload {
  private final LocalDate validUntil;

  public Payload(LocalDate validUntil) {
    this.validUntil = validUntil;
  }

  public LocalDate getValidUntil() {
    return validUntil;
  }

  public boolean isValid() {
    return !LocalDate.now().isAfter(validUntil);
  }
}
