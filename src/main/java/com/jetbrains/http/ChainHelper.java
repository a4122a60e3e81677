package com.jetbrains.http;

import com.jetbrains.security.common.crypto.core.params.keys.RsaKeyData;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;

/**
 * RSA PKCS#1 v1.5 signature checks done on the key numbers (modulus, exponent) of a certificate.
 */
public final class ChainHelper {
  private ChainHelper() {
  }

  /**
   * The digest and DER DigestInfo prefix for a signature algorithm name such as SHA256withRSA, or null when
   * the algorithm is not RSA PKCS#1 v1.5 with a known digest.
   */
  public static HttpResult getSignatureParams(long key, String sigAlgName) {
    String prefix = switch (sigAlgName.toUpperCase()) {
      case "SHA1WITHRSA" -> "3021300906052b0e03021a05000414";
      case "SHA256WITHRSA" -> "3031300d060960864801650304020105000420";
      case "SHA384WITHRSA" -> "3041300d060960864801650304020205000430";
      case "SHA512WITHRSA" -> "3051300d060960864801650304020305000440";
      default -> null;
    };
    if (prefix == null) {
      return null;
    }
    String digest = "SHA-" + sigAlgName.substring(3, sigAlgName.length() - 7);
    return new HttpResult(digest, HexFormat.of().parseHex(prefix));
  }

  /**
   * True when signature, raised to the public exponent modulo the modulus, is the PKCS#1 v1.5 encoding of
   * the digest of data.
   */
  public static boolean verifyRsa(HttpResult params, RsaKeyData publicKey, byte[] data, byte[] signature,
      long key) throws Exception {
    BigInteger modulus = publicKey.getModulus();
    int length = (modulus.bitLength() + 7) / 8;
    BigInteger s = new BigInteger(1, signature);
    if (signature.length != length || s.compareTo(modulus) >= 0) {
      return false;
    }
    byte[] prefix = (byte[]) params.chain;
    byte[] hash = MessageDigest.getInstance((String) params.certificate).digest(data);
    int padEnd = length - prefix.length - hash.length - 1;
    if (padEnd < 10) {
      return false;
    }
    // 00 01 FF..FF 00 DigestInfo
    byte[] encoded = new byte[length];
    encoded[1] = 1;
    Arrays.fill(encoded, 2, padEnd, (byte) 0xff);
    System.arraycopy(prefix, 0, encoded, padEnd + 1, prefix.length);
    System.arraycopy(hash, 0, encoded, padEnd + 1 + prefix.length, hash.length);
    return s.modPow(publicKey.getExponent(), modulus).equals(new BigInteger(1, encoded));
  }
}
