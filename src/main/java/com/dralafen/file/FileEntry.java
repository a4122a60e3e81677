package com.dralafen.file;

import com.app.common.data.Payload;

import java.util.Date;

/**
 * A licence read from a file, with the validator that checks it and the build date of the installed product.
 */
public class FileEntry extends Payload {
  private final LicenseValidator validator;
  private final Date buildDate;

  public FileEntry(LicenseValidator validator, Date buildDate, Date expiryDate, String message) {
    super(expiryDate, expiryDate != null, false, false, message);
    this.validator = validator;
    this.buildDate = buildDate;
  }

  public LicenseValidator getValidator() {
    return validator;
  }

  /** @return the build date of the installed product, which the licence must cover */
  public Date getLicenseName() {
    return buildDate;
  }
}
