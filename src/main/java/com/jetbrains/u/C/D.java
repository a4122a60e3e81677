package com.jetbrains.u.C;

import com.jetbrains.certvalidation.CertificateVerifier;
import com.jetbrains.http.HttpResult;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Checks a licence's certificate against the trusted root certificate of the licences.
 */
public class D extends CertificateVerifier {
  private D(HttpResult trustRecord) {
    super(trustRecord);
  }

  /**
   * @param key    the caller's table key
   * @param source the trusted root certificate (PEM), or null when none is set: then every certificate is refused
   */
  public static D u(long key, String source) {
    byte[] root = source == null ? new byte[0] : source.getBytes(StandardCharsets.US_ASCII);
    // no CRL data
    return new D(new HttpResult(root, new byte[0]));
  }

  /**
   * Checks the certificate (DER or PEM bytes) with the intermediate certificates given, and gives it back in a
   * {@link com.jetbrains.http.O} when it chains to the trusted root; throws when it does not.
   */
  public Object u(byte[] certificate, long key, Collection intermediates, boolean useCRL) throws Exception {
    return verifyChain(certificate, key, intermediates, useCRL);
  }
}
