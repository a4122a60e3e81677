package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)} for the last day of the licence for a product (the product's lastDay field), as a Date; the key is the product code.
 */
public final class ExpiryRequest {
  private final String key;

  public ExpiryRequest(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
