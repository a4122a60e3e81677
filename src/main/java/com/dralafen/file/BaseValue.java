package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)} for the product's start date (its startDate field), as a Date; the key is the product code.
 */
public final class BaseValue {
  private final String key;

  public BaseValue(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
