package com.dralafen.file;

import java.util.Date;

/**
 * A request to {@link LicenseValidator#validate(Object)}: whether the licence lets the product with the
 * given code run, as a Boolean, judged by its paid period, its grace period (when allowed) and the dates given.
 */
public final class ValidationRequest {
  private final String code;
  private final Date preferredDate;
  private final Date referenceDate;
  private final boolean graceAllowed;

  public ValidationRequest(String code, Date preferredDate, Date referenceDate, boolean graceAllowed) {
    this.code = code;
    this.preferredDate = preferredDate;
    this.referenceDate = referenceDate;
    this.graceAllowed = graceAllowed;
  }

  public String getCode() {
    return code;
  }

  public Date getPreferredDate() {
    return preferredDate;
  }

  public Date getReferenceDate() {
    return referenceDate;
  }

  public boolean isGraceAllowed() {
    return graceAllowed;
  }
}
