package com.dralafen.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The licence check: no root certificate is trusted, so every licence is refused.
 * The licences here are signed (SHA1withRSA) by a self-signed certificate that nothing trusts.
 */
class LicenseValidatorTest {

  private static String licence(String name) throws IOException {
    try (InputStream in = LicenseValidatorTest.class.getResourceAsStream(name)) {
      return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
    }
  }

  @Test
  void licenceFromAnUntrustedSignerIsRefused() throws IOException {
    String text = licence("untrusted.licence");
    LicenseValidator validator = new LicenseValidator(text);
    assertNull(validator.validate(new CheckRequest()));
    // the raw text is handed back before any check
    assertEquals(text, validator.validate(new RawLicenseRequest()));
  }

  @Test
  void malformedOrTamperedLicencesAreRefused() throws IOException {
    String good = licence("untrusted.licence").trim();
    String[] parts = good.split("-");
    String[] refused = {
        "not a licence", // not four parts
        parts[0] + "-%%%-" + parts[2] + "-" + parts[3], // JSON part not Base64
        parts[0] + "-" + parts[1] + "-" + parts[2] + "-" + parts[1]}; // certificate part not a certificate
    for (String text : refused) {
      assertNull(new LicenseValidator(text).validate(new CheckRequest()), text);
    }
  }
}
