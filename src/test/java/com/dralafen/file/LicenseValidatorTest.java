package com.dralafen.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The licence check: no root certificate is trusted, so every licence is refused, whatever is asked of it.
 * The licences here are signed (SHA1withRSA) by a self-signed certificate that nothing trusts.
 */
class LicenseValidatorTest {

  private static String licence(String name) throws IOException {
    try (InputStream in = LicenseValidatorTest.class.getResourceAsStream(name)) {
      return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
    }
  }

  @Test
  void licenceFromAnUntrustedSignerIsRefusedForEveryRequest() throws IOException {
    String text = licence("untrusted.licence");
    LicenseValidator validator = new LicenseValidator(text);
    String product = ConfigReader.read();
    Date today = new Date();
    Object[] requests = {new CheckRequest(), new ClosedLicense(), new Marker(), new ClassicLicense(), new TrialPeriod(),
        new EvaluationKey(), new LicenseFlag(), new FlagSetting(), new StringSetting(), new ChoiceSetting(),
        new PrefixCheck(), new NumberValue(), new ExpiryRequest(product), new BindingValue(product),
        new BaseValue(product), new NamedEntry(product, today), new TextValue(product),
        new ValidationRequest(product, today, today, true), new ProductRecord(product, "Security", today)};
    for (Object request : requests) {
      assertNull(validator.validate(request), request.getClass().getSimpleName());
    }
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
        parts[0] + "-" + parts[1] + "-" + parts[2] + "-" + parts[1], // certificate part not a certificate
        licence("badsig.licence")}; // signature does not match the JSON
    for (String text : refused) {
      assertNull(new LicenseValidator(text).validate(new CheckRequest()), text);
    }
  }
}
