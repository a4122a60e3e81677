package com.jetbrains.http;

/**
 * A result in two parts. For a certificate check (the trust record): the trusted CA certificate and the CRL
 * data, PEM or DER bytes each. For signature parameters (ChainHelper): the digest name and DigestInfo prefix.
 */
public class HttpResult implements com.jetbrains.u.u.uw {
  public final Object certificate;
  public final Object chain;

  public HttpResult(Object certificate, Object chain) {
    this.certificate = certificate;
    this.chain = chain;
  }
}
