/*
 * Maps numeric ids to reflective Method handles, filled once when the class loads, so a caller
 * resolves a method by id and invokes it through reflection, using arrays from args or noArgs. The
 * entries cover proxy creation over an InvocationHandler, Function and Predicate calls, array
 * element access, the decode and dateFormat helpers of LicenseParts, certificate and RSA key
 * accessors, signature checking and Calendar date arithmetic. lookup is the only path that reads
 * the map, and nothing writes to it after static initialisation.
 */
package com.dralafen.file;

import com.jetbrains.http.ChainHelper;
import com.jetbrains.http.HttpResult;
import com.jetbrains.http.O;
import com.jetbrains.security.common.crypto.core.params.keys.RsaKeyData;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The indirect calls of {@link LicenseValidator}: each id its call sites use, to the method it stands for.
 * The key handed with an id is not needed to find it.
 */
final class MethodTable {
  /**
   * Written only inside the static initialiser; class initialisation makes those writes visible to
   * every thread that later calls lookup.
   */
  private static final Map<Long, Method> METHODS = new HashMap<>();

  static {
    try {
      Method newProxy = Proxy.class.getMethod("newProxyInstance", ClassLoader.class, Class[].class,
        InvocationHandler.class);
      Method test = Predicate.class.getMethod("test", Object.class);
      // the licence and the checked certificate out of their holders
      METHODS.put(-4843610096457931993L, O.class.getMethod("valueOf", O.class));
      // Function / Predicate objects over an InvocationHandler, and their calls
      METHODS.put(-4851149247198619470L, newProxy);
      // Two ids map to the same newProxyInstance method, so lookup gives the same result whichever
      // of them a call site uses.
      METHODS.put(5734839168463694729L, newProxy);
      METHODS.put(-4846221106977035922L, Function.class.getMethod("apply", Object.class));
      METHODS.put(-4849184325305137653L, test);
      METHODS.put(-3361888401116238873L, test);
      METHODS.put(8195865179547999418L, Method.class.getMethod("invoke", Object.class, Object[].class));
      // the licence's parts
      METHODS.put(-4843368853900075486L, Array.class.getMethod("get", Object.class, int.class));
      // getDeclaredMethod is needed here because decode and dateFormat are package-private, and
      // getMethod finds only public methods.
      METHODS.put(-4843467917209984653L, LicenseParts.class.getDeclaredMethod("decode", byte[].class));
      METHODS.put(1072643587616345149L, LicenseParts.class.getDeclaredMethod("dateFormat"));
      // the certificate chain and the signature
      METHODS.put(-4843233251725027829L, Collections.class.getMethod("emptySet"));
      METHODS.put(-4843116894021652943L, Certificate.class.getMethod("getPublicKey"));
      METHODS.put(-4843193578962596613L, RSAPublicKey.class.getMethod("getModulus"));
      METHODS.put(-4841817498672717718L, RSAPublicKey.class.getMethod("getPublicExponent"));
      METHODS.put(-4843322692828109257L, ChainHelper.class.getMethod("getSignatureParams", long.class, String.class));
      METHODS.put(-4841885278107019896L, ChainHelper.class.getMethod("verifyRsa", HttpResult.class,
        RsaKeyData.class, byte[].class, byte[].class, long.class));
      METHODS.put(-4841663769140701639L, Signature.class.getMethod("getInstance", String.class));
      METHODS.put(-4841770045694138301L, Signature.class.getMethod("initVerify", Certificate.class));
      METHODS.put(-4841536030883306477L, Signature.class.getMethod("update", byte[].class));
      METHODS.put(-4841593077262683085L, Signature.class.getMethod("verify", byte[].class));
      // dates
      METHODS.put(-2654882566871571319L, Calendar.class.getMethod("setTime", Date.class));
      METHODS.put(-2655936697173554689L, Calendar.class.getMethod("add", int.class, int.class));
      METHODS.put(-2641077379196530380L, Calendar.class.getMethod("getTime"));
      METHODS.put(8650707634170492797L, Date.class.getMethod("toInstant"));
    } catch (NoSuchMethodException e) {
      // If any listed method is missing, class initialisation fails, so every later use of
      // MethodTable throws NoClassDefFoundError.
      throw new ExceptionInInitializerError(e);
    }
  }

  private MethodTable() {
  }

  /**
   * An unknown id throws NoSuchMethodException rather than returning null, so a call site fails at
   * the lookup itself.
   */
  static Method lookup(long id, long key) throws NoSuchMethodException {
    Method method = METHODS.get(id);
    if (method == null) {
      throw new NoSuchMethodException("no method for id " + id);
    }
    return method;
  }

  /**
   * Returns the varargs array itself, ready to pass as the argument array of Method.invoke.
   */
  static Object[] args(Object... arguments) {
    return arguments;
  }

  static Object[] noArgs() {
    return new Object[0];
  }
}
