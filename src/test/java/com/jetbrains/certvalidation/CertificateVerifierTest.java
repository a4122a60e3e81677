/*
 * These tests pass a test CA and, optionally, its CRL to CertificateVerifier in an HttpResult and
 * verify single leaf certificates. A leaf signed by the CA gives a ChainResult either way. A
 * stranger or expired leaf gives a plain ValidationException whose message starts with a fixed
 * prefix. A revoked leaf gives a RevocationException when the CRL is used.
 */
package com.jetbrains.certvalidation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jetbrains.http.ChainResult;
import com.jetbrains.http.HttpResult;

import java.io.InputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Certificates under certs/: a test CA (valid to 2126), its CRL revoking revoked.pem, leaves and a stranger. */
class CertificateVerifierTest {
  // the key whose low bits select the verifier's string table entries
  private static final long KEY = 15903310985940L;

  /**
   * Reads a PEM file from /certs/ on the test classpath.
   */
  private static byte[] pem(String name) throws Exception {
    try (InputStream in = CertificateVerifierTest.class.getResourceAsStream("/certs/" + name)) {
      return in.readAllBytes();
    }
  }

  private static Object verify(String leaf, boolean withCrl) throws Exception {
    // Without the CRL, an empty byte array is passed and revocation checking is switched off
    // through the last argument.
    HttpResult trust = new HttpResult(pem("ca.pem"), withCrl ? pem("ca-crl.pem") : new byte[0]);
    return new CertificateVerifier(trust).verifyChain(pem(leaf), KEY, List.of(), withCrl);
  }

  @Test
  void acceptsLeafSignedByTrustedCa() throws Exception {
    assertTrue(verify("leaf.pem", true) instanceof ChainResult);
    assertTrue(verify("leaf.pem", false) instanceof ChainResult);
  }

  @Test
  void refusesStrangerAndExpiredLeaf() {
    for (String leaf : new String[] {"stranger.pem", "expired.pem"}) {
      for (boolean withCrl : new boolean[] {true, false}) {
        ValidationException e = assertThrows(ValidationException.class, () -> verify(leaf, withCrl));
        // The exact class is compared, so a subclass of ValidationException would not pass here.
        assertEquals(ValidationException.class, e.getClass());
        assertTrue(e.getMessage().startsWith("Certificate chain is not valid"), e.getMessage());
      }
    }
  }

  @Test
  void refusesLeafRevokedInCrl() {
    RevocationException e = assertThrows(RevocationException.class, () -> verify("revoked.pem", true));
    assertTrue(e.getMessage().contains("revoked"), e.getMessage());
  }
}
