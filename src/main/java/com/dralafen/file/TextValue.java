package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)} for the product's text field, as text; the key is the product code.
 */
public final class TextValue {
  private final String key;

  public TextValue(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
