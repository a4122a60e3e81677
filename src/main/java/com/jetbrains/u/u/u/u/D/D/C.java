package com.jetbrains.u.u.u.u.D.D;

import com.jetbrains.security.common.crypto.core.params.keys.RsaKeyData;

import java.math.BigInteger;

/**
 * An RSA key as its modulus and exponent, handed to {@link com.jetbrains.http.ChainHelper#verifyRsa}.
 */
public class C extends RsaKeyData {
  public C(boolean isPrivate, BigInteger modulus, BigInteger exponent, long key) {
    super(isPrivate, modulus, exponent, key);
  }
}
