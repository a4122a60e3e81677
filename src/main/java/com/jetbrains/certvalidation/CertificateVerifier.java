package com.jetbrains.certvalidation;

import com.jetbrains.http.ChainHelper;
import com.jetbrains.http.ChainResult;
import com.jetbrains.http.HttpResult;
import com.jetbrains.security.common.crypto.core.params.keys.RsaKeyData;
import com.runtime.support.internal.AbstractPluginTask;
import com.runtime.support.internal.reflect.Reflection;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateVerifier {
  private final HttpResult trustRecord;

  public CertificateVerifier(HttpResult trustRecord) {
    this.trustRecord = trustRecord;
  }

  @NotNull
  protected Object parseCertificate(long k) throws Exception {
    try {
      Object[] factoryArgs =
          Reflection.args(decodeString(-1692900120 - -(char) -26967, 1692900120 - 28626, (int) k));
      Method factoryMethod = Reflection.resolveMethod(1402942477744214519L, k);
      Object certificateFactory;
      try {
        certificateFactory = factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] parseArgs =
          Reflection.args(new ByteArrayInputStream((byte[]) trustRecord.certificate));
      Method parseMethod = Reflection.resolveMethod(1403068369020306413L, k);
      try {
        return (Certificate) parseMethod.invoke(certificateFactory, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  @NotNull
  public final Object verifyChain(byte[] leafData, long k, Collection intermediates, boolean useCRL)
      throws Exception {
    try {
      long d2 = k ^ 0x32fca3d4a9dfL;
      long d3 = k ^ 0x14ab970df19eL;
      long d4 = k ^ 0x11772201cb9dL;
      long d5 = k ^ 0x5d6924e0558fL;
      Object[] factoryArgs =
          Reflection.args(decodeString(952878900 + (char) -29925, 952878900 + (char) -23790, (int) k));
      Method factoryMethod = Reflection.resolveMethod(-4996899656407140312L, k);
      CertificateFactory factory;
      try {
        factory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Non-zero only while the shared state is still zero
      int flow = checkState();
      Object[] collArgs = Reflection.args(new ByteArrayInputStream((byte[]) trustRecord.chain));
      Method collMethod = Reflection.resolveMethod(-4996790024863303429L, k);
      Collection crls;
      try {
        crls = (Collection) collMethod.invoke(factory, collArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] leafArgs = Reflection.args(new ByteArrayInputStream(leafData));
      Method leafMethod = Reflection.resolveMethod(-4996882583521433038L, k);
      Object leaf;
      try {
        leaf = leafMethod.invoke(factory, leafArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate certificate = (X509Certificate) leaf;
      Set certs = new HashSet<>();
      certs.add(certificate);
      boolean valid = false;
      int reasonID = baseReason;
      try {
        X509Certificate caCert = (X509Certificate) parseCertificate(d2);
        X509CertSelector selector = new X509CertSelector();
        Object[] selectorArgs = Reflection.args(certificate);
        Method selectorMethod = Reflection.resolveMethod(-4998981239825369985L, k);
        try {
          selectorMethod.invoke(selector, selectorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        PKIXBuilderParameters params =
            new PKIXBuilderParameters(
                Collections.singleton(new TrustAnchor(caCert, null)), selector);
        if (flow == 0) {
          Object[] flagArgs = Reflection.args(false);
          Method flagMethod = Reflection.resolveMethod(-4998892635698701292L, k);
          try {
            flagMethod.invoke(params, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (flow != 0 || !useCRL) {
          Object[] readArgs = Reflection.noArgs();
          Method readMethod = Reflection.resolveMethod(-4998846630938926823L, k);
          Object urls;
          try {
            urls = readMethod.invoke(certificate, readArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] urlArgs = Reflection.args(urls);
          Method urlMethod = Reflection.resolveMethod(-4998754081714322557L, k);
          try {
            urlMethod.invoke(params, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean skipStore = false;
        Iterator certIterator = intermediates.iterator();
        while (certIterator.hasNext()) {
          byte[] certData = (byte[]) certIterator.next();
          Object[] certArgs = Reflection.args(new ByteArrayInputStream(certData));
          Method certMethod = Reflection.resolveMethod(-4996882583521433038L, k);
          Certificate cert;
          try {
            cert = (Certificate) certMethod.invoke(factory, certArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          certs.add(cert);
          if (flow != 0) {
            skipStore = true;
            break;
          }
        }
        if (!skipStore) {
          Object[] storeArgs =
              Reflection.args(
                  decodeString(952878900 + (char) -29928, 952878900 + 23850, (int) k),
                  new CollectionCertStoreParameters(certs));
          Method storeMethod = Reflection.resolveMethod(-4998694899375182662L, k);
          Object certStore;
          try {
            certStore = storeMethod.invoke(null, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addStoreArgs = Reflection.args(certStore);
          Method addStoreMethod = Reflection.resolveMethod(-4998574369247054411L, k);
          try {
            addStoreMethod.invoke(params, addStoreArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        build:
        {
          Object[] builderArgs =
              Reflection.args(decodeString(952878900 + (char) -29927, 952878900 + (char) -32489, (int) k));
          Method builderMethod = Reflection.resolveMethod(-4998572660487240669L, k);
          Object builder;
          try {
            builder = builderMethod.invoke(null, builderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] buildArgs = Reflection.args(params);
          Method buildMethod = Reflection.resolveMethod(-4998502238608209569L, k);
          Object result;
          try {
            result = buildMethod.invoke(builder, buildArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pathArgs = Reflection.noArgs();
          Method pathMethod = Reflection.resolveMethod(-4998397745854417183L, k);
          CertPath path;
          try {
            path = (CertPath) pathMethod.invoke(result, pathArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (path == null) {
            break build;
          }
          Object[] validatorArgs =
              Reflection.args(decodeString(952878900 + (char) -29930, 952878900 + 29219, (int) k));
          Method validatorMethod = Reflection.resolveMethod(-4998329029604096938L, k);
          Object validator;
          try {
            validator = validatorMethod.invoke(null, validatorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] validateArgs = Reflection.args(path, params);
          Method validateMethod = Reflection.resolveMethod(-4998260740482856871L, k);
          try {
            valid = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs) != null;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] chainArgs = Reflection.noArgs();
          Method chainMethod = Reflection.resolveMethod(-4998184803958871459L, k);
          List chain;
          try {
            chain = (List) chainMethod.invoke(path, chainArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flow == 0 && chain == null) {
            break build;
          }
          if (!chain.isEmpty()) {
            List fullChain = new ArrayList<>(chain);
            fullChain.add(caCert);
            X509Certificate issuer = null;
            Iterator chainIterator = fullChain.iterator();
            while (chainIterator.hasNext()) {
              Certificate cert = (Certificate) chainIterator.next();
              X509Certificate x509Cert = X509Certificate.class.cast(cert);
              if (flow != 0) {
                break;
              }
              if (issuer == null) {
                issuer = x509Cert;
                continue;
              }
              // The previous certificate must be signed with this certificate's key
              PublicKey pub = x509Cert.getPublicKey();
              Object[] algArgs = Reflection.noArgs();
              Method algMethod = Reflection.resolveMethod(-4998111002026267574L, k);
              String sigAlgName;
              try {
                sigAlgName = (String) algMethod.invoke(issuer, algArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              HttpResult signatureParams = ChainHelper.getSignatureParams(d3, sigAlgName);
              if (signatureParams != null && pub instanceof RSAPublicKey) {
                RsaKeyData publicKey =
                    new RsaKeyData(
                        false,
                        ((RSAPublicKey) pub).getModulus(),
                        ((RSAPublicKey) pub).getPublicExponent(),
                        d4);
                Object[] tbsArgs = Reflection.noArgs();
                Method tbsMethod = Reflection.resolveMethod(-4998040642607431793L, k);
                byte[] tbs;
                try {
                  tbs = (byte[]) tbsMethod.invoke(issuer, tbsArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] signatureArgs = Reflection.noArgs();
                Method signatureMethod = Reflection.resolveMethod(-4997946696679980180L, k);
                byte[] signature;
                try {
                  signature = (byte[]) signatureMethod.invoke(issuer, signatureArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                valid = ChainHelper.verifyRsa(signatureParams, publicKey, tbs, signature, d5);
              } else {
                Signature sig = Signature.getInstance(sigAlgName);
                Object[] initArgs = Reflection.args(pub);
                Method initMethod = Reflection.resolveMethod(-4997936863424239689L, k);
                try {
                  initMethod.invoke(sig, initArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] tbsArgs = Reflection.noArgs();
                Method tbsMethod = Reflection.resolveMethod(-4998040642607431793L, k);
                byte[] tbs;
                try {
                  tbs = (byte[]) tbsMethod.invoke(issuer, tbsArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                sig.update(tbs);
                Object[] signatureArgs = Reflection.noArgs();
                Method signatureMethod = Reflection.resolveMethod(-4997946696679980180L, k);
                byte[] signature;
                try {
                  signature = (byte[]) signatureMethod.invoke(issuer, signatureArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                valid = sig.verify(signature);
              }
              if (valid && pub instanceof RSAPublicKey) {
                boolean consistent =
                    crossCheckModPow(
                            ((RSAPublicKey) pub).getPublicExponent(),
                            ((RSAPublicKey) pub).getModulus())
                        .get();
                if (!consistent) {
                  valid = false;
                  reasonID = fallbackReason;
                }
              }
              if (!valid) break;
              issuer = x509Cert;
            }
          }
        }
      } catch (Exception e) {
        valid = false;
        reasonID = failureReason;
      }
      if (!valid) {
        String reason = "";
        if (reasonID > 0) {
          reason = decodeString(952878900 + (char) -29929, 952878900 + 31703, (int) k) + reasonID + "";
        }
        throw new ValidationException(
            this,
            decodeString(952878900 + (char) -29932, -952878900 + -(char) -24232, (int) k)
                + reason);
      }
      Iterator iterator = crls.iterator();
      boolean hasNext = iterator.hasNext();
      crlLoop:
      while (hasNext) {
        CRL crl = (CRL) iterator.next();
        for (Object cert : certs) {
          Object[] revokedArgs = Reflection.args(cert);
          Method revokedMethod = Reflection.resolveMethod(-4995599834610003163L, k);
          boolean revoked;
          try {
            revoked = (Boolean) revokedMethod.invoke(crl, revokedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          hasNext = revoked;
          if (flow != 0) {
            continue crlLoop;
          }
          if (revoked)
            throw new RevocationException(
                this,
                decodeString(952878900 + (char) -29931, -952878900 - 29230, (int) k));
        }
        if (flow != 0) {
          break;
        }
        hasNext = iterator.hasNext();
      }
      ChainResult wrapped = ChainResult.wrap(certificate);
      if (AbstractPluginTask.currentState() == 0) {
        flow++;
        setState(flow);
      }
      return wrapped;
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  // Cross-checks the reflected modular exponentiation against modPow with a random base
  private static Supplier<Boolean> crossCheckModPow(BigInteger exponent, BigInteger modulus) {
    return () -> {
      try {
        long k = 27442384199903L;
        long l3 = k ^ 0x359f7bac37d6L;
        int state = getState();
        Object[] lengthArgs = Reflection.noArgs();
        Method lengthMethod = Reflection.resolveMethod(-2259265603967482381L, k);
        int bitLength;
        try {
          bitLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger selectedNum = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
        Object[] firstArgs = Reflection.args(selectedNum);
        Method firstMethod = Reflection.resolveMethod(-2259188603264342083L, k);
        Object first;
        try {
          first = firstMethod.invoke(modulus, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondArgs = Reflection.args(modulus);
        Method secondMethod = Reflection.resolveMethod(-2259064626470496678L, k);
        Object second;
        try {
          second = secondMethod.invoke(first, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] equalsArgs = Reflection.args(second);
        Method equalsMethod = Reflection.resolveMethod(-2258683918284779853L, k);
        boolean notSpecial;
        try {
          notSpecial = (Boolean) equalsMethod.invoke(selectedNum, equalsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (state == 0) {
          return notSpecial;
        }
        if (!notSpecial) {
          return false;
        }
        Object[] powArgs = Reflection.args(exponent, modulus);
        Method powMethod = Reflection.resolveMethod(-2259186935797920093L, k);
        Object expected;
        try {
          expected = powMethod.invoke(selectedNum, powArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] compareArgs = Reflection.args(modPow(selectedNum, exponent, modulus, l3));
        Method compareMethod = Reflection.resolveMethod(-2258683918284779853L, k);
        try {
          return (Boolean) compareMethod.invoke(expected, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable undeclared) {
        throw rethrowUnchecked(undeclared);
      }
    };
  }

  // Square-and-multiply exponentiation through reflected BigInteger operations
  private static Object modPow(
      BigInteger base, BigInteger exp, BigInteger mod, long k) {
    try {
      int flow = checkState();
      BigInteger r = (BigInteger) Reflection.resolveField(-2922461191278939305L, k).get(null);
      if (flow == 0) {
        Object[] equalsArgs = Reflection.args(mod);
        Method equalsMethod = Reflection.resolveMethod(-2922344203934254747L, k);
        boolean sameAsModulus;
        try {
          sameAsModulus = (Boolean) equalsMethod.invoke(r, equalsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (sameAsModulus) {
          return (BigInteger) Reflection.resolveField(-2922304892607372525L, k).get(null);
        }
        r = (BigInteger) Reflection.resolveField(-2922461191278939305L, k).get(null);
      }
      Object[] reduceArgs = Reflection.args(mod);
      Method reduceMethod = Reflection.resolveMethod(-2922830456372108916L, k);
      BigInteger b;
      try {
        b = (BigInteger) reduceMethod.invoke(base, reduceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      do {
        Object[] compareArgs =
            Reflection.args(Reflection.resolveField(-2922304892607372525L, k).get(null));
        Method compareMethod = Reflection.resolveMethod(-2922696159846938772L, k);
        int comparison;
        try {
          comparison = (Integer) compareMethod.invoke(exp, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (comparison <= 0) {
          break;
        }
        if (flow != 0) {
          return exp;
        }
        int bit = 0;
        Object[] bitArgs = Reflection.args(bit);
        Method bitMethod = Reflection.resolveMethod(-2922632636853224921L, k);
        boolean bitSet;
        try {
          bitSet = (Boolean) bitMethod.invoke(exp, bitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (bitSet) {
          Object[] multiplyArgs = Reflection.args(b);
          Method multiplyMethod = Reflection.resolveMethod(-2922592894688225191L, k);
          Object product;
          try {
            product = multiplyMethod.invoke(r, multiplyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] modArgs = Reflection.args(mod);
          Method modMethod = Reflection.resolveMethod(-2922830456372108916L, k);
          try {
            r = (BigInteger) modMethod.invoke(product, modArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        bit = 1;
        Object[] shiftArgs = Reflection.args(bit);
        Method shiftMethod = Reflection.resolveMethod(-2921929404848916388L, k);
        try {
          exp = (BigInteger) shiftMethod.invoke(exp, shiftArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] squareArgs = Reflection.args(b);
        Method squareMethod = Reflection.resolveMethod(-2922592894688225191L, k);
        Object square;
        try {
          square = squareMethod.invoke(b, squareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] modArgs = Reflection.args(mod);
        Method modMethod = Reflection.resolveMethod(-2922830456372108916L, k);
        try {
          b = (BigInteger) modMethod.invoke(square, modArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (flow == 0);
      return r;
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  private static int state;

  public static void setState(int state) {
    CertificateVerifier.state = state;
  }

  public static int getState() {
    return state;
  }

  public static int checkState() {
    if (getState() != 0) {
      return 0;
    }
    return 77;
  }
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  private static int baseReason;
  private static int fallbackReason;
  private static int failureReason;

  static {
    String[] strings = new String[8];
    int count = 0;
    String source = "7`\u00a3\r.\u0005\u00f9\u00e7z\u00fd\u0015\nq\u007fJ\u00db=\u008f_\u0080\u0090\u0019\u0004\u00aen\u00e5m\u0004'\n\u00d4\u00e1\u000e\u00b4\u00ff\u009bd\u00de@\u00bcl\u00dbn\u00eaV\u00ccG";
    int sourceLength = "7`\u00a3\r.\u0005\u00f9\u00e7z\u00fd\u0015\nq\u007fJ\u00db=\u008f_\u0080\u0090\u0019\u0004\u00aen\u00e5m\u0004'\n\u00d4\u00e1\u000e\u00b4\u00ff\u009bd\u00de@\u00bcl\u00dbn\u00eaV\u00ccG".length();
    char chunkLength = '\u0005';
    int index = -1;
    setState(46);
    // First table, every chunk is prefixed by its length
    while (true) {
      index++;
      char[] chars = source.substring(index, index + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mix = switch (pos % 7) {
          case 0 -> 32;
          case 1 -> 22;
          case 2 -> 20;
          case 3 -> 43;
          case 4 -> 65;
          case 5 -> 32;
          default -> 94;
        };
        chars[pos] = (char) (chars[pos] ^ (17 ^ mix));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      if ((index += chunkLength) >= sourceLength) {
        break;
      }
      chunkLength = source.charAt(index);
    }
    // Second table
    source = "\u00b74\u00ce\u00a3>\u00dc\u00ed\u00074\u00fa67X\u00ad0\u0015D^\u00f0\u00a8}3H\u00d03$\u0017W\u0093\u00c3m(\u000ba\u0002\u00e7\u00a7\u0010\u009dY\u00f4g\u001c\u00e2t\u0085\u00bc)\u00fd\u00ecX&e:\u0007\u0005\u0008Z\u00ef\u009c\u00e0\u00df\u0085G\u00b7\u00ece)\u00ce\u0080\u00d9\u00ec>\u009a)\u00de<\u0082\niC\u009a|k\u00aa\u008a\u00fd{#\u00e6~l\u00a7\u0018\u00b6@\u0017\u0016;;\u00f4\u0089\u001a\u00dch\u00a5lg\u00e8Jy<\u00e7Q[zZ\u0092gXnGTT\u00a7\u00a1\u0008Qy\u00b2?p\u00f0\u00f1\u0094\u00a0\u00d7\u00e3\u0095M\u001d\u00c1\u00e3h\u001e\u00c9\u00da\u0008";
    sourceLength = "\u00b74\u00ce\u00a3>\u00dc\u00ed\u00074\u00fa67X\u00ad0\u0015D^\u00f0\u00a8}3H\u00d03$\u0017W\u0093\u00c3m(\u000ba\u0002\u00e7\u00a7\u0010\u009dY\u00f4g\u001c\u00e2t\u0085\u00bc)\u00fd\u00ecX&e:\u0007\u0005\u0008Z\u00ef\u009c\u00e0\u00df\u0085G\u00b7\u00ece)\u00ce\u0080\u00d9\u00ec>\u009a)\u00de<\u0082\niC\u009a|k\u00aa\u008a\u00fd{#\u00e6~l\u00a7\u0018\u00b6@\u0017\u0016;;\u00f4\u0089\u001a\u00dch\u00a5lg\u00e8Jy<\u00e7Q[zZ\u0092gXnGTT\u00a7\u00a1\u0008Qy\u00b2?p\u00f0\u00f1\u0094\u00a0\u00d7\u00e3\u0095M\u001d\u00c1\u00e3h\u001e\u00c9\u00da\u0008".length();
    chunkLength = 'P';
    index = -1;
    while (true) {
      index++;
      char[] chars = source.substring(index, index + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mix = switch (pos % 7) {
          case 0 -> 32;
          case 1 -> 22;
          case 2 -> 20;
          case 3 -> 43;
          case 4 -> 65;
          case 5 -> 32;
          default -> 94;
        };
        chars[pos] = (char) (chars[pos] ^ (19 ^ mix));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      if ((index += chunkLength) >= sourceLength) {
        break;
      }
      chunkLength = source.charAt(index);
    }

    encodedStrings = strings;
    decodedStrings = new String[8];
    baseReason = 0;
    fallbackReason = 1;
    failureReason = 2;
  }

  private static String decodeString(int index, int salt, int mask) {

    int tableIndex = (index ^ mask ^ 0xffffe89a) & 65535;
      if (decodedStrings[tableIndex] == null) {
          char[] chars = encodedStrings[tableIndex].toCharArray();
          int base = (switch (chars[0] & 255) {
              case 0 -> 108;
              case 1 -> 116;
              case 2 -> 25;
              case 3 -> 236;
              case 4 -> 8;
              case 5 -> 144;
              case 6 -> 239;
              case 7 -> 194;
              case 8 -> 28;
              case 9 -> 91;
              case 10 -> 56;
              case 11 -> 20;
              case 12 -> 82;
              case 13 -> 62;
              case 14 -> 101;
              case 15 -> 44;
              case 16 -> 39;
              case 17 -> 38;
              case 18 -> 105;
              case 19 -> 87;
              case 20 -> 55;
              case 21 -> 95;
              case 22 -> 61;
              case 23 -> 83;
              case 24 -> 182;
              case 25 -> 117;
              case 26 -> 141;
              case 27 -> 199;
              case 28 -> 102;
              case 29 -> 230;
              case 30 -> 246;
              case 31 -> 22;
              case 32 -> 240;
              case 33 -> 29;
              case 34 -> 57;
              case 35 -> 253;
              case 36 -> 214;
              case 37 -> 183;
              case 38 -> 181;
              case 39 -> 76;
              case 40 -> 3;
              case 41 -> 71;
              case 42 -> 122;
              case 43 -> 64;
              case 44 -> 139;
              case 45 -> 47;
              case 46 -> 229;
              case 47 -> 158;
              case 48 -> 198;
              case 49 -> 27;
              case 50 -> 166;
              case 51 -> 97;
              case 52 -> 14;
              case 53 -> 115;
              case 54 -> 165;
              case 55 -> 98;
              case 56 -> 176;
              case 57 -> 138;
              case 58 -> 88;
              case 59 -> 136;
              case 60 -> 92;
              case 61 -> 156;
              case 62 -> 90;
              case 63 -> 179;
              case 64 -> 135;
              case 65 -> 24;
              case 66 -> 12;
              case 67 -> 172;
              case 68 -> 34;
              case 69 -> 254;
              case 70 -> 118;
              case 71 -> 65;
              case 72 -> 70;
              case 73 -> 220;
              case 74 -> 50;
              case 75 -> 188;
              case 76 -> 196;
              case 77 -> 133;
              case 78 -> 234;
              case 79 -> 163;
              case 80 -> 185;
              case 81 -> 54;
              case 82 -> 131;
              case 83 -> 13;
              case 84 -> 10;
              case 85 -> 67;
              case 86 -> 206;
              case 87 -> 42;
              case 88 -> 242;
              case 89 -> 140;
              case 90 -> 94;
              case 91 -> 114;
              case 92 -> 21;
              case 93 -> 225;
              case 94 -> 49;
              case 95 -> 146;
              case 96 -> 211;
              case 97 -> 195;
              case 98 -> 69;
              case 99 -> 250;
              case 100 -> 11;
              case 101 -> 173;
              case 102 -> 247;
              case 103 -> 169;
              case 104 -> 244;
              case 105 -> 213;
              case 106 -> 127;
              case 107 -> 152;
              case 108 -> 215;
              case 109 -> 130;
              case 110 -> 132;
              case 111 -> 32;
              case 112 -> 189;
              case 113 -> 9;
              case 114 -> 197;
              case 115 -> 228;
              case 116 -> 121;
              case 117 -> 142;
              case 118 -> 120;
              case 119 -> 4;
              case 120 -> 106;
              case 121 -> 128;
              case 122 -> 160;
              case 123 -> 77;
              case 124 -> 187;
              case 125 -> 201;
              case 126 -> 7;
              case 127 -> 238;
              case 128 -> 109;
              case 129 -> 154;
              case 130 -> 112;
              case 131 -> 66;
              case 132 -> 217;
              case 133 -> 33;
              case 134 -> 216;
              case 135 -> 147;
              case 136 -> 84;
              case 137 -> 100;
              case 138 -> 164;
              case 139 -> 168;
              case 140 -> 31;
              case 141 -> 86;
              case 142 -> 40;
              case 143 -> 149;
              case 144 -> 180;
              case 145 -> 74;
              case 146 -> 203;
              case 147 -> 36;
              case 148 -> 81;
              case 149 -> 134;
              case 150 -> 243;
              case 151 -> 232;
              case 152 -> 119;
              case 153 -> 161;
              case 154 -> 78;
              case 155 -> 53;
              case 156 -> 113;
              case 157 -> 218;
              case 158 -> 186;
              case 159 -> 208;
              case 160 -> 151;
              case 161 -> 190;
              case 162 -> 72;
              case 163 -> 45;
              case 164 -> 5;
              case 165 -> 252;
              case 166 -> 41;
              case 167 -> 204;
              case 168 -> 178;
              case 169 -> 96;
              case 170 -> 73;
              case 171 -> 107;
              case 172 -> 23;
              case 173 -> 1;
              case 174 -> 19;
              case 175 -> 43;
              case 176 -> 75;
              case 177 -> 171;
              case 178 -> 157;
              case 179 -> 0;
              case 180 -> 111;
              case 181 -> 170;
              case 182 -> 231;
              case 183 -> 18;
              case 184 -> 159;
              case 185 -> 222;
              case 186 -> 200;
              case 187 -> 79;
              case 188 -> 145;
              case 189 -> 249;
              case 190 -> 89;
              case 191 -> 174;
              case 192 -> 137;
              case 193 -> 103;
              case 194 -> 6;
              case 195 -> 241;
              case 196 -> 124;
              case 197 -> 126;
              case 198 -> 226;
              case 199 -> 224;
              case 200 -> 2;
              case 201 -> 192;
              case 202 -> 245;
              case 203 -> 251;
              case 204 -> 233;
              case 205 -> 15;
              case 206 -> 59;
              case 207 -> 155;
              case 208 -> 177;
              case 209 -> 148;
              case 210 -> 210;
              case 211 -> 46;
              case 212 -> 237;
              case 213 -> 248;
              case 214 -> 227;
              case 215 -> 63;
              case 216 -> 205;
              case 217 -> 125;
              case 218 -> 153;
              case 219 -> 110;
              case 220 -> 223;
              case 221 -> 150;
              case 222 -> 212;
              case 223 -> 26;
              case 224 -> 191;
              case 225 -> 123;
              case 226 -> 235;
              case 227 -> 17;
              case 228 -> 35;
              case 229 -> 30;
              case 230 -> 255;
              case 231 -> 48;
              case 232 -> 162;
              case 233 -> 202;
              case 234 -> 52;
              case 235 -> 209;
              case 236 -> 51;
              case 237 -> 167;
              case 238 -> 93;
              case 239 -> 99;
              case 240 -> 175;
              case 241 -> 193;
              case 242 -> 143;
              case 243 -> 68;
              case 244 -> 104;
              case 245 -> 80;
              case 246 -> 184;
              case 247 -> 58;
              case 248 -> 219;
              case 249 -> 207;
              case 250 -> 60;
              case 251 -> 16;
              case 252 -> 37;
              case 253 -> 129;
              case 254 -> 85;
              default -> 221;
          });
          int right = salt ^ mask;
          int left = (right & 255) - base
          & 255;
          int left2 = ((right & 65535) >>> 8) - base
          & 255;
          for (int pos = 0; pos < chars.length; pos++) {
              int pos2 = pos;
              char c = chars[pos2];
              if ((pos % 2) == 0) {
                  chars[pos2] = (char) (c ^ left);
                  left = ((left >>> 3 | left << 5) ^ chars[pos]) & 255;
              } else {
                  chars[pos2] = (char) (c ^ left2);
                  left2 = ((left2 >>> 3 | left2 << 5) ^ chars[pos]) & 255;
              }
          }

          decodedStrings[tableIndex] = new String(chars).intern();
      }

    return decodedStrings[tableIndex];
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
