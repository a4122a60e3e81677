package com.dralafen.file;

import java.util.Date;

/**
 * A request to {@link LicenseValidator#validate(Object)} for the notice to show about a product's licence
 * (a {@link Notification2}, or null when there is nothing to say); the reference date is the product's build date.
 */
public final class ProductRecord {
  private final String code;
  private final String displayName;
  private final Date referenceDate;

  public ProductRecord(String code, String displayName, Date referenceDate) {
    this.code = code;
    this.displayName = displayName;
    this.referenceDate = referenceDate;
  }

  public String getCode() {
    return code;
  }

  public String getDisplayName() {
    return displayName;
  }

  public Date getReferenceDate() {
    return referenceDate;
  }
}
