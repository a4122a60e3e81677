package com.runtime.support.internal.reflect;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidator;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Indirect calls of the certificate checks: the ids the callers use, each to the method or field it stands for.
 * The key handed with an id is not needed to find it.
 */
public final class Reflection {
  private static final Map<Long, Method> METHODS = new HashMap<>();
  private static final Map<Long, Field> FIELDS = new HashMap<>();

  static {
    try {
      // CertificateVerifier.verifyChain / parseCertificate
      Method getInstance = CertificateFactory.class.getMethod("getInstance", String.class);
      Method generateCertificate = CertificateFactory.class.getMethod("generateCertificate", InputStream.class);
      METHODS.put(1402942477744214519L, getInstance);
      METHODS.put(-4996899656407140312L, getInstance);
      METHODS.put(1403068369020306413L, generateCertificate);
      METHODS.put(-4996882583521433038L, generateCertificate);
      METHODS.put(-4996790024863303429L, CertificateFactory.class.getMethod("generateCRLs", InputStream.class));
      METHODS.put(-4998981239825369985L, X509CertSelector.class.getMethod("setCertificate", X509Certificate.class));
      METHODS.put(-4998892635698701292L, PKIXParameters.class.getMethod("setRevocationEnabled", boolean.class));
      METHODS.put(-4998846630938926823L, X509Certificate.class.getMethod("checkValidity"));
      METHODS.put(-4998754081714322557L, PKIXParameters.class.getMethod("setDate", Date.class));
      METHODS.put(-4998694899375182662L,
          CertStore.class.getMethod("getInstance", String.class, CertStoreParameters.class));
      METHODS.put(-4998574369247054411L, PKIXParameters.class.getMethod("addCertStore", CertStore.class));
      METHODS.put(-4998572660487240669L, CertPathBuilder.class.getMethod("getInstance", String.class));
      METHODS.put(-4998502238608209569L, CertPathBuilder.class.getMethod("build", CertPathParameters.class));
      METHODS.put(-4998397745854417183L, CertPathBuilderResult.class.getMethod("getCertPath"));
      METHODS.put(-4998329029604096938L, CertPathValidator.class.getMethod("getInstance", String.class));
      METHODS.put(-4998260740482856871L,
          CertPathValidator.class.getMethod("validate", CertPath.class, CertPathParameters.class));
      METHODS.put(-4998184803958871459L, CertPath.class.getMethod("getCertificates"));
      METHODS.put(-4998111002026267574L, X509Certificate.class.getMethod("getSigAlgName"));
      METHODS.put(-4998040642607431793L, X509Certificate.class.getMethod("getTBSCertificate"));
      METHODS.put(-4997946696679980180L, X509Certificate.class.getMethod("getSignature"));
      METHODS.put(-4997936863424239689L, Signature.class.getMethod("initVerify", PublicKey.class));
      METHODS.put(-4995599834610003163L, CRL.class.getMethod("isRevoked", Certificate.class));
      // CertificateVerifier.crossCheckModPow
      METHODS.put(-2259265603967482381L, BigInteger.class.getMethod("bitLength"));
      METHODS.put(-2259188603264342083L, BigInteger.class.getMethod("add", BigInteger.class));
      METHODS.put(-2259064626470496678L, BigInteger.class.getMethod("mod", BigInteger.class));
      METHODS.put(-2258683918284779853L, BigInteger.class.getMethod("equals", Object.class));
      METHODS.put(-2259186935797920093L, BigInteger.class.getMethod("modPow", BigInteger.class, BigInteger.class));
      // CertificateVerifier.modPow
      METHODS.put(-2922344203934254747L, BigInteger.class.getMethod("equals", Object.class));
      METHODS.put(-2922830456372108916L, BigInteger.class.getMethod("mod", BigInteger.class));
      METHODS.put(-2922696159846938772L, BigInteger.class.getMethod("compareTo", BigInteger.class));
      METHODS.put(-2922632636853224921L, BigInteger.class.getMethod("testBit", int.class));
      METHODS.put(-2922592894688225191L, BigInteger.class.getMethod("multiply", BigInteger.class));
      METHODS.put(-2921929404848916388L, BigInteger.class.getMethod("shiftRight", int.class));
      FIELDS.put(-2922461191278939305L, BigInteger.class.getField("ONE"));
      FIELDS.put(-2922304892607372525L, BigInteger.class.getField("ZERO"));
    } catch (NoSuchMethodException | NoSuchFieldException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private Reflection() {
  }

  public static Method resolveMethod(long id, long key) {
    Method method = METHODS.get(id);
    if (method == null) {
      throw new IllegalArgumentException("no method for id " + id);
    }
    return method;
  }

  public static Field resolveField(long id, long key) {
    Field field = FIELDS.get(id);
    if (field == null) {
      throw new IllegalArgumentException("no field for id " + id);
    }
    return field;
  }

  public static Object[] args(Object... args) {
    return args;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }
}
