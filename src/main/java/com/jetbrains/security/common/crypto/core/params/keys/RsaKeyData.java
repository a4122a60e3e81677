package com.jetbrains.security.common.crypto.core.params.keys;

import java.math.BigInteger;

/**
 * An RSA key as its modulus and exponent. The flag tells a private key from a public one; the key is the
 * caller's table key.
 */
public class RsaKeyData {
  private final BigInteger modulus;
  private final BigInteger exponent;

  public RsaKeyData(boolean isPrivate, BigInteger modulus, BigInteger exponent, long key) {
    this.modulus = modulus;
    this.exponent = exponent;
  }

  public BigInteger getModulus() {
    return modulus;
  }

  public BigInteger getExponent() {
    return exponent;
  }
}
