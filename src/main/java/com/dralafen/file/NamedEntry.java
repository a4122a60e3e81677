package com.dralafen.file;

import java.util.Date;

/**
 * A request to {@link LicenseValidator#validate(Object)}: whether builds of the given date are covered by
 * the product's licence (its buildsUntil field is on or after that date), as a Boolean. The key is the product code.
 */
public final class NamedEntry {
  private final String key;
  private final Date date;

  public NamedEntry(String key, Date date) {
    this.key = key;
    this.date = date;
  }

  public String getKey() {
    return key;
  }

  public Date getDate() {
    return date;
  }
}
