package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)} for the day after the product's paid period ends (its paidUntil field), as a Date; the key is the product code.
 */
public final class BindingValue {
  private final String key;

  public BindingValue(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
