package com.dralafen.file;

import com.intellij.openapi.util.NlsContexts;

import com.plugin.core.common.MessageBundle;
import com.plugin.core.config.ConfigLookup;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class LicenseValidator {

  public static final String productName;
  private static final int DEFAULT_DEPTH = 3;
  private final Object delegate;
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  static {
    final long seed = 127704286190791L;
    String[] unpacked = new String[30];
    int count = 0;
    String packed = "z\u00e9v~\u00fab\u008e\u00d1mM\u00c7\u000b;\u00de^\u0098\u00ff\u00be.Jy>E\u0006\u001d\u00b3\u008d\u00e5\u00c6G\u0006\u000c9r2=\u00e1\u0007X\u0080$\u00b1\u0090\u0091P\u0006E\u009a\u00e5\u00c0\u00c5\u00eb\u0009\u00923Y\u00f5\u00dc^%\u0086\u00eb\u0004uC$\u00dd\u000b7\u00d6lo\u00b9\u00d0F\u0016O\u0017\u00f9\u000c\u00d2o\u00cf\u00e6W\u0087z\u000c\u00e6S{c\u0013\u00d9\u00e2(\u00c3\u00fb\u0011\u009b\u00fbz\u008a\u00eb\u0098\u001a\u000bkPO\u0018[\u0009\u0002Q\u00ebF\u007fP{\u000eE\u0007\u000b\u009a\u00b2Y%c-\u0009y=y\u00bd\u0014\u00e25'$\u0009\u0014\u00fa\u00bf\u00e4\u00e47;\u00ef[\u000bM\u00f5\u00af:\u00ff\u0006~\u0002P\u00cb\u00af\u0004\u00be\u0093\u0014\u00fc\u0004z\u00cfe-\u0011^\u00b1\u00db\u00a5\u00ffG\u0005\u00c3S`\u00ca\u009f\u0094\u00c3\u000e>\u00a3\u0010\u0017 !\u0016o\u00bb\u0017\u00e7Z.\u00c1\u00f1\u00e7/\u001f\u00d2\u0013*\u00b3\u0086d\u009b\u00f5\u0089.\u008b\u001d\u00a8\u00d6\u00ee\u00c7\u00c0i\u00f4\u00d88\u000fW\u0090)\u0000ny7\u00bf^%A\u0090\u00f7\u000f\u0017\u0004\u00d2z\u0091O\u0004-\u00ebL\u009a\u0006\u00ea{T\u00faxk";
    int packedLength = "z\u00e9v~\u00fab\u008e\u00d1mM\u00c7\u000b;\u00de^\u0098\u00ff\u00be.Jy>E\u0006\u001d\u00b3\u008d\u00e5\u00c6G\u0006\u000c9r2=\u00e1\u0007X\u0080$\u00b1\u0090\u0091P\u0006E\u009a\u00e5\u00c0\u00c5\u00eb\u0009\u00923Y\u00f5\u00dc^%\u0086\u00eb\u0004uC$\u00dd\u000b7\u00d6lo\u00b9\u00d0F\u0016O\u0017\u00f9\u000c\u00d2o\u00cf\u00e6W\u0087z\u000c\u00e6S{c\u0013\u00d9\u00e2(\u00c3\u00fb\u0011\u009b\u00fbz\u008a\u00eb\u0098\u001a\u000bkPO\u0018[\u0009\u0002Q\u00ebF\u007fP{\u000eE\u0007\u000b\u009a\u00b2Y%c-\u0009y=y\u00bd\u0014\u00e25'$\u0009\u0014\u00fa\u00bf\u00e4\u00e47;\u00ef[\u000bM\u00f5\u00af:\u00ff\u0006~\u0002P\u00cb\u00af\u0004\u00be\u0093\u0014\u00fc\u0004z\u00cfe-\u0011^\u00b1\u00db\u00a5\u00ffG\u0005\u00c3S`\u00ca\u009f\u0094\u00c3\u000e>\u00a3\u0010\u0017 !\u0016o\u00bb\u0017\u00e7Z.\u00c1\u00f1\u00e7/\u001f\u00d2\u0013*\u00b3\u0086d\u009b\u00f5\u0089.\u008b\u001d\u00a8\u00d6\u00ee\u00c7\u00c0i\u00f4\u00d88\u000fW\u0090)\u0000ny7\u00bf^%A\u0090\u00f7\u000f\u0017\u0004\u00d2z\u0091O\u0004-\u00ebL\u009a\u0006\u00ea{T\u00faxk".length();
    char segmentLength = '\u000b';
    int position = -1;
    int key = 122;
    boolean secondPass = false;
    // two packed tables, each split into length-prefixed segments
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 96;
            break;
          case 1:
            mask = 64;
            break;
          case 2:
            mask = 120;
            break;
          case 3:
            mask = 14;
            break;
          case 4:
            mask = 16;
            break;
          case 5:
            mask = 39;
            break;
          default:
            mask = 11;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      unpacked[count++] = new String(chars).intern();
      if ((position += segmentLength) < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      if (secondPass) {
        break;
      }
      packed = "\u0011*\u0009yqG\"VqR$\u0001I\u0001I\u0001I\u0008o\u0087c\u00ce\u008a\u0009\u0094\u001c";
      packedLength = "\u0011*\u0009yqG\"VqR$\u0001I\u0001I\u0001I\u0008o\u0087c\u00ce\u008a\u0009\u0094\u001c".length();
      segmentLength = '\u000b';
      position = -1;
      key = 4;
      secondPass = true;
    }
    encodedStrings = unpacked;
    decodedCache = new String[30];
    productName = decodeString(2023562815, 2023566724, (int) seed);
  }

  public LicenseValidator(Object license) {
    delegate = new com.jetbrains.http.O<>(license);
  }

  public Object validate(Object requestType) {
    final long master = 96317831232642L;

    // keys
    long dbKey = master ^ 0x14a8baa43ef3L;
    long certKey = master ^ 0x7868c58318dL;
    long rsaKey = master ^ 0x70f73daf58f1L;
    long idKey = master ^ 0x59ef792e0656L;
    long hashKey = master ^ 0x4d44ee23f7c8L;
    long modKey = master ^ 0x48985b2fcdcbL;
    long expKey = master ^ 0x4865dce53d9L;

    String productCode = ConfigReader.read();
    try {
      Object rawLicense = invokeIndirect(-4843610096457931993L, master, null,
        MethodTable.args((com.jetbrains.http.O) delegate));

      Object licenseBits;
      if (productCode == null) {
        licenseBits = requestType;
      } else if (requestType instanceof RawLicenseRequest) {
        return rawLicense;
      } else {
        Function splitter = (Function) invokeIndirect(-4851149247198619470L, master, null,
          MethodTable.args(null, new Class[]{Function.class}, LicenseParts.HANDLER));
        licenseBits = invokeIndirect(-4846221106977035922L, master, splitter, MethodTable.args(rawLicense));
      }

      // signed payload
      Object payloadField = invokeIndirect(-4843368853900075486L, master, null, MethodTable.args(licenseBits, 1));
      byte[] seedBytes = (byte[]) invokeIndirect(-4843467917209984653L, master, null,
        MethodTable.args(String.valueOf(payloadField).getBytes(StandardCharsets.UTF_8)));

      // signature
      Object ivField = invokeIndirect(-4843368853900075486L, master, null, MethodTable.args(licenseBits, 2));
      byte[] ivBytes = (byte[]) invokeIndirect(-4843467917209984653L, master, null,
        MethodTable.args(String.valueOf(ivField).getBytes(StandardCharsets.UTF_8)));

      com.jetbrains.u.C.D certKeys = com.jetbrains.u.C.D.u(rsaKey,
        (String) ConfigLookup.forKey(dbKey).lookup(certKey));

      // certificate chain
      Object chainField = invokeIndirect(-4843368853900075486L, master, null, MethodTable.args(licenseBits, 3));
      byte[] certChainBytes = (byte[]) invokeIndirect(-4843467917209984653L, master, null,
        MethodTable.args(String.valueOf(chainField).getBytes(StandardCharsets.UTF_8)));
      Set trustSet = (Set) invokeIndirect(-4843233251725027829L, master, null, MethodTable.noArgs());
      Object chainResult = invokeIndirect(-4843610096457931993L, master, null,
        MethodTable.args(com.jetbrains.http.O.class.cast(certKeys.u(certChainBytes, idKey, trustSet, false))));
      Certificate certificate = Certificate.class.cast(chainResult);

      com.jetbrains.u.u.uw verifier = (com.jetbrains.u.u.uw) invokeIndirect(-4843322692828109257L, master, null,
        MethodTable.args(hashKey, decodeString(-1105313310 - 17275, -1105313310 - 29020, (int) master)));

      boolean isValidSignature = false;
      boolean checkedWithKey = false;
      if (verifier != null) {
        Object publicKey = (PublicKey) invokeIndirect(-4843116894021652943L, master, certificate, MethodTable.noArgs());
        if (productCode == null || publicKey instanceof RSAPublicKey) {
          if (productCode != null) {
            publicKey = RSAPublicKey.class.cast(
              (PublicKey) invokeIndirect(-4843116894021652943L, master, certificate, MethodTable.noArgs()));
          }
          RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
          BigInteger modulus = (BigInteger) invokeIndirect(-4843193578962596613L, master, rsaPublicKey,
            MethodTable.noArgs());
          BigInteger exponent = (BigInteger) invokeIndirect(-4841817498672717718L, master, rsaPublicKey,
            MethodTable.noArgs());
          isValidSignature = (Boolean) invokeIndirect(-4841885278107019896L, master, null,
            MethodTable.args(verifier, new com.jetbrains.u.u.u.u.D.D.C(false, modulus, exponent, modKey), seedBytes,
              ivBytes, expKey));
          checkedWithKey = productCode != null;
        }
      }
      if (!checkedWithKey) {
        Signature signature = (Signature) invokeIndirect(-4841663769140701639L, master, null,
          MethodTable.args(decodeString(-1105313310 - 17276, 1105313310 + (char) -31704, (int) master)));
        invokeIndirect(-4841770045694138301L, master, signature, MethodTable.args(certificate));
        invokeIndirect(-4841536030883306477L, master, signature, MethodTable.args(seedBytes));
        isValidSignature = (Boolean) invokeIndirect(-4841593077262683085L, master, signature,
          MethodTable.args(ivBytes));
      }

      boolean matches = isValidSignature;
      Object decodedId = null;
      if (productCode != null) {
        if (!matches) {
          return null;
        }
        decodedId = JsonStreamParser.parse(seedBytes, FieldPath.of(
          decodeString(-1105313310 - 17277, -1105313310 + -(char) -24899, (int) master)));
        Object expectedId = invokeIndirect(-4843368853900075486L, master, null, MethodTable.args(licenseBits, 0));
        matches = expectedId.equals(decodedId);
      }
      if (!matches) {
        return null;
      }

      boolean flag = requestType instanceof CheckRequest;
      if (productCode != null) {
        if (flag) {
          return Boolean.TRUE;
        }
        if (requestType instanceof ClosedLicense) {
          return decodedId;
        }
        if (requestType instanceof Marker) {
          return JsonStreamParser.parse(seedBytes, FieldPath.of(
            decodeString(-1105313310 - 17278, -1105313310 - 18181, (int) master)));
        }
        if (requestType instanceof ClassicLicense) {
          return JsonStreamParser.parse(seedBytes, FieldPath.of(
            decodeString(-1105313310 - 17279, -1105313310 - 25021, (int) master)));
        }
        if (requestType instanceof TrialPeriod) {
          return JsonStreamParser.parse(seedBytes, FieldPath.of(
            decodeString(-1105313310 - 17280, 1105313310 + (char) -32431, (int) master)));
        }
        if (requestType instanceof EvaluationKey) {
          return JsonStreamParser.parse(seedBytes, FieldPath.of(
            decodeString(-1105313310 - 17281, -1105313310 + -(char) -28214, (int) master)));
        }
        if (requestType instanceof LicenseFlag) {
          return Boolean.valueOf(String.valueOf(JsonStreamParser.parse(seedBytes, FieldPath.of(
            decodeString(-1105313310 - 17282, -1105313310 + -(char) -26027, (int) master)))));
        }
        if (requestType instanceof FlagSetting) {
          return JsonStreamParser.parse(seedBytes, FieldPath.of(
            decodeString(-1105313310 - 17267, 1105313310 + (char) -20226, (int) master)));
        }
        if (requestType instanceof StringSetting) {
          return JsonStreamParser.parse(seedBytes, FieldPath.of(
            decodeString(-1105313310 - 17268, 1105313310 + (char) -18766, (int) master)));
        }
        flag = Boolean.parseBoolean(String.valueOf(JsonStreamParser.parse(seedBytes, FieldPath.of(
          decodeString(-1105313310 - 17269, 1105313310 + (char) -32172, (int) master)))));
      }
      boolean ynConfig = flag;

      boolean choice = requestType instanceof ChoiceSetting;
      if (productCode != null) {
        if (choice) {
          return ynConfig;
        }
        choice = requestType instanceof PrefixCheck;
      }
      if (choice) {
        return startsWithMarker(seedBytes);
      }
      Object numberField = JsonStreamParser.parse(seedBytes, FieldPath.of(
        decodeString(-1105313310 - 17270, -1105313310 - 30339, (int) master)));

      int intConfig;
      if (productCode != null && numberField == null) {
        intConfig = 0;
      } else {
        intConfig = (int) Float.parseFloat(String.valueOf(numberField));
      }

      boolean matched = requestType instanceof NumberValue;
      if (productCode != null) {
        if (matched) {
          return intConfig;
        }
        if (requestType instanceof ExpiryRequest) {
          return parseDate(JsonStreamParser.parseAll(seedBytes, FieldPath.of(((ExpiryRequest) requestType).getKey()),
            FieldPath.of(decodeString(-1105313310 - 17271, -1105313310 - 20057, (int) master))));
        }
        if (requestType instanceof BindingValue) {
          Object bound = parseDate(JsonStreamParser.parseAll(seedBytes, FieldPath.of(((BindingValue) requestType).getKey()),
            FieldPath.of(decodeString(-1105313310 - 17272, -1105313310 - 19048, (int) master))));
          if (bound == null) {
            return null;
          }
          return shiftDate(bound, 1);
        }
        if (requestType instanceof BaseValue) {
          return parseDate(JsonStreamParser.parseAll(seedBytes, FieldPath.of(((BaseValue) requestType).getKey()),
            FieldPath.of(decodeString(-1105313310 - 17273, -1105313310 + -(char) -24197, (int) master))));
        }
        if (requestType instanceof NamedEntry) {
          NamedEntry entry = (NamedEntry) requestType;
          return checkDayAfter(JsonStreamParser.parseAll(seedBytes, FieldPath.of(entry.getKey()),
            FieldPath.of(decodeString(-1105313310 - 17274, -1105313310 - 21142, (int) master))), entry.getDate());
        }
        if (requestType instanceof TextValue) {
          FieldPath path = FieldPath.of(((TextValue) requestType).getKey());
          return path.convert(JsonStreamParser.parseAll(seedBytes, path,
            FieldPath.of(decodeString(-1105313310 - 17259, 1105313310 + (char) -20936, (int) master))));
        }
        if (requestType instanceof ValidationRequest) {
          ValidationRequest marker = (ValidationRequest) requestType;
          Object found = JsonStreamParser.parseAll(seedBytes, FieldPath.of(marker.getCode()),
            FieldPath.of(decodeString(-1105313310 - 17260, -1105313310 - 27276, (int) master)),
            FieldPath.of(decodeString(-1105313310 - 17272, -1105313310 - 19048, (int) master)),
            FieldPath.of(decodeString(-1105313310 - 17274, -1105313310 - 21142, (int) master)));
          if (found == null) {
            return false;
          }
          if (!marker.getCode().equals(Object[].class.cast(found)[0])) {
            return false;
          }
          Object expiry = parseDate(Object[].class.cast(found)[1]);
          if (expiry == null) {
            return true;
          }
          Object expiryEnd = shiftDate(expiry, 1);

          Predicate nowPredicate = toPredicate(new Date());
          boolean targetDate = ((Boolean) invokeIndirect(-4849184325305137653L, master, nowPredicate,
            MethodTable.args(expiryEnd))).booleanValue();
          if (targetDate) {
            Predicate preferredPredicate = toPredicate(marker.getPreferredDate());
            boolean preferred = (Boolean) invokeIndirect(-4849184325305137653L, master, preferredPredicate,
              MethodTable.args(marker.getReferenceDate()));
            Date limit;
            if (preferred) {
              limit = marker.getPreferredDate();
            } else {
              limit = marker.getReferenceDate();
            }
            Predicate limitPredicate = toPredicate(limit);
            Object checked = intConfig > 0 ? shiftDate(expiryEnd, intConfig) : expiryEnd;
            boolean result = (Boolean) invokeIndirect(-4849184325305137653L, master, limitPredicate,
              MethodTable.args(checked));
            return result;
          }

          // grace period
          if (intConfig > 0 && marker.isGraceAllowed()) {
            Object graceStart = shiftDate(new Date(), -intConfig);
            Predicate gracePredicate = toPredicate(graceStart);
            boolean inGrace = ((Boolean) invokeIndirect(-4849184325305137653L, master, gracePredicate,
              MethodTable.args(expiryEnd))).booleanValue();
            if (inGrace) {
              Predicate referencePredicate = toPredicate(marker.getReferenceDate());
              boolean result = (Boolean) invokeIndirect(-4849184325305137653L, master, referencePredicate,
                MethodTable.args(shiftDate(expiryEnd, intConfig)));
              return result;
            }
          }
          return checkDayAfter(Object[].class.cast(found)[2], marker.getReferenceDate());
        }
        matched = requestType instanceof ProductRecord;
      }
      if (!matched) {
        return null;
      }

      ProductRecord record = (ProductRecord) requestType;
      Object found = JsonStreamParser.parseAll(seedBytes, FieldPath.of(record.getCode()),
        FieldPath.of(decodeString(-1105313310 - 17260, -1105313310 - 27276, (int) master)),
        FieldPath.of(decodeString(-1105313310 - 17274, -1105313310 - 21142, (int) master)),
        FieldPath.of(decodeString(-1105313310 - 17272, -1105313310 - 19048, (int) master)));
      if (found == null) {
        return null;
      }
      boolean stop = record.getCode().equals(Object[].class.cast(found)[0]);
      if (productCode != null) {
        if (!stop) {
          return null;
        }
        stop = checkDayAfter(Object[].class.cast(found)[1], record.getReferenceDate());
      }
      if (stop) {
        return null;
      }

      Object expiry = parseDate(Object[].class.cast(found)[2]);
      Object expiryEnd = expiry;
      if (productCode != null) {
        if (expiry == null) {
          return null;
        }
        expiryEnd = shiftDate(expiry, 1);
      }

      Date now = new Date();
      Predicate nowPredicate = toPredicate(now);
      boolean targetDate = ((Boolean) invokeIndirect(-4849184325305137653L, master, nowPredicate,
        MethodTable.args(expiryEnd))).booleanValue();
      int remaining;
      if (productCode == null) {
        remaining = targetDate ? 1 : 0;
      } else if (targetDate) {
        if (ynConfig) {
          return null;
        }
        Object firstLimit = shiftDate(expiry, -14);
        boolean early = (Boolean) invokeIndirect(-4849184325305137653L, master, nowPredicate,
          MethodTable.args(firstLimit));
        if (early) {
          return null;
        }
        Object infoLimit = shiftDate(expiry, -12);
        boolean info = (Boolean) invokeIndirect(-4849184325305137653L, master, nowPredicate,
          MethodTable.args(infoLimit));
        if (info) {
          NotificationLevel level = NotificationLevel.INFO;
          int days = daysBetween(now, expiryEnd);
          String messageKey = decodeString(-1105313310 - 17261, -1105313310 + -(char) -21521, (int) master);
          Object[] messageArguments = new Object[2];
          messageArguments[0] = record.getDisplayName();
          Function formatter = Function.class.cast(invokeIndirect(-4851149247198619470L, master, null,
            MethodTable.args(null, new Class[]{Function.class}, DisplayFormat.HANDLER)));
          messageArguments[1] = invokeIndirect(-4846221106977035922L, master, formatter, MethodTable.args(expiry));
          return newNotification(level, days, MessageBundle.message(messageKey, messageArguments));
        }
        Object warnLimit = shiftDate(expiry, -7);
        boolean late = (Boolean) invokeIndirect(-4849184325305137653L, master, nowPredicate,
          MethodTable.args(warnLimit));
        if (late) {
          return null;
        }
        if (startsWithMarker(seedBytes)) {
          return newDelayedNotice(record, daysBetween(now, expiryEnd));
        }
        NotificationLevel level = NotificationLevel.WARN;
        int days = daysBetween(now, expiryEnd);
        String messageKey = decodeString(-1105313310 - 17262, 1105313310 + 19203, (int) master);
        Object[] messageArguments = new Object[2];
        messageArguments[0] = record.getDisplayName();
        Function formatter = Function.class.cast(invokeIndirect(-4851149247198619470L, master, null,
          MethodTable.args(null, new Class[]{Function.class}, DisplayFormat.HANDLER)));
        messageArguments[1] = invokeIndirect(-4846221106977035922L, master, formatter, MethodTable.args(expiry));
        return newNotification(level, days, MessageBundle.message(messageKey, messageArguments));
      } else {
        remaining = intConfig;
      }

      if (remaining > 0) {
        Object graceEnd = toPredicate(shiftDate(now, -intConfig));
        if (productCode != null) {
          boolean inGrace = (Boolean) invokeIndirect(-4849184325305137653L, master, graceEnd,
            MethodTable.args(expiryEnd));
          if (!inGrace) {
            return null;
          }
          graceEnd = shiftDate(expiry, intConfig);
        }

        int graceDays = startsWithMarker(seedBytes) ? 1 : 0;
        if (productCode != null) {
          if (graceDays != 0) {
            return newDeferredNotice(record, graceEnd);
          }
          graceDays = ynConfig ? 1 : 0;
        }

        if (productCode == null || graceDays != 0) {
          if (productCode != null) {
            graceDays = Math.max(0, Math.min(DEFAULT_DEPTH, intConfig - DEFAULT_DEPTH));
          }
          boolean stillValid = (Boolean) invokeIndirect(-4849184325305137653L, master, nowPredicate,
            MethodTable.args(shiftDate(expiryEnd, graceDays)));
          if (!stillValid) {
            String messageKey = decodeString(-1105313310 - 17263, 1105313310 + (char) -23619, (int) master);
            Object[] messageArguments = new Object[2];
            messageArguments[0] = record.getDisplayName();
            Function formatter = (Function) invokeIndirect(-4851149247198619470L, master, null,
              MethodTable.args(null, new Class[]{Function.class}, DisplayFormat.HANDLER));
            messageArguments[1] = invokeIndirect(-4846221106977035922L, master, formatter, MethodTable.args(graceEnd));
            return newMessage(MessageBundle.message(messageKey, messageArguments));
          }
          if (productCode != null) {
            return null;
          }
        }

        String messageKey = decodeString(-1105313310 - 17264, -1105313310 + -(char) -20781, (int) master);
        Object[] messageArguments = new Object[3];
        messageArguments[0] = record.getDisplayName();
        Function formatter = (Function) invokeIndirect(-4851149247198619470L, master, null,
          MethodTable.args(null, new Class[]{Function.class}, DisplayFormat.HANDLER));
        messageArguments[1] = invokeIndirect(-4846221106977035922L, master, formatter, MethodTable.args(expiry));
        Function secondFormatter = (Function) invokeIndirect(-4851149247198619470L, master, null,
          MethodTable.args(null, new Class[]{Function.class}, DisplayFormat.HANDLER));
        messageArguments[2] = invokeIndirect(-4846221106977035922L, master, secondFormatter,
          MethodTable.args(graceEnd));
        return newMessage(MessageBundle.message(messageKey, messageArguments));
      }
      return null;

    } catch (Throwable ignored) {
      return null;
    }
  }

  // tests the day after the parsed value against the reference date
  private static boolean checkDayAfter(Object value, @NotNull Object reference) {
    final long key = 78453032604014L;
    String productCode = ConfigReader.read();
    Object date;
    if (productCode == null) {
      date = reference;
    } else {
      try {
        date = parseDate(value);
      } catch (Throwable e) {
        return false;
      }
    }
    try {
      Object compared = date;
      if (productCode != null) {
        if (compared == null) {
          return false;
        }
        compared = reference;
      }
      Predicate predicate = toPredicate(compared);
      return (Boolean) invokeIndirect(-3361888401116238873L, key, predicate, MethodTable.args(shiftDate(date, 1)));
    } catch (Throwable e) {
      return false;
    }
  }

  // helper function. @return parsed date, or null for null input
  private static Object parseDate(Object value) throws Throwable {
    final long key = 71874187890351L;
    if (value == null) {
      return null;
    }
    DateFormat format = (DateFormat) invokeIndirect(1072643587616345149L, key, null, MethodTable.noArgs());
    return format.parse(String.valueOf(value));
  }

  // ---------------------------------
  // value types

  private static Notification2 newNotification(NotificationLevel level, int delayDays, @NlsContexts.NotificationContent String message) {
    return new SeverityNotification(level, delayDays, message);
  }

  private static Notification2 newMessage(@NlsContexts.NotificationContent String message) {
    return new MessageNotification(message);
  }

  private static Notification2 newDelayedNotice(ProductRecord library, int daysUntilSlowdown) {
    return new DelayedNotification(library, daysUntilSlowdown);
  }

  private static Notification2 newDeferredNotice(ProductRecord library, Object date) {
    return new DeferredNotification(library, date);
  }

  // helper function. @return predicate that compares the given date with its argument
  private static Predicate toPredicate(Object createdDate) {
    try {
      final long key = 47524719710137L;
      Object[] arguments = MethodTable.args(null, new Class[]{Predicate.class},
        (InvocationHandler) (proxy, called, proxyArgs) -> {
          final long handlerKey = 489665229299L;
          Method comparison = Date.class.getMethod(
            decodeString(38927790 + 13664, 38927790 + 10633, (int) handlerKey), Date.class);
          return invokeIndirect(8195865179547999418L, handlerKey, comparison,
            MethodTable.args(createdDate, new Object[]{proxyArgs[0]}));
        });
      Object predicate = invokeIndirect(5734839168463694729L, key, null, arguments);
      return Predicate.class.cast(predicate);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static boolean startsWithMarker(byte[] bytes) throws Throwable {
    final long key = 102485781434649L;
    return String.valueOf(JsonStreamParser.parse(bytes, FieldPath.of(
        decodeString(-728224920 - -26754, 728224920 - (char) -18353, (int) key))))
      .startsWith(decodeString(-728224920 - -26755, 728224920 - (char) -17365, (int) key));
  }

  // helper function. @return the date moved by the given number of days
  private static Object shiftDate(Object date, int depth) {
    try {
      final long key = 21603984857962L;
      GregorianCalendar newDate = new GregorianCalendar();
      invokeIndirect(-2654882566871571319L, key, newDate, MethodTable.args(Date.class.cast(date)));
      invokeIndirect(-2655936697173554689L, key, newDate, MethodTable.args(5, depth));
      return (Date) invokeIndirect(-2641077379196530380L, key, newDate, MethodTable.noArgs());
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // helper function. @return difference in days from date
  private static int daysBetween(Object date, Object date2) {
    try {
      final long key = 18135928961091L;
      ChronoUnit unit = ChronoUnit.DAYS;
      Date start = Date.class.cast(date);
      Instant startInstant = (Instant) invokeIndirect(8650707634170492797L, key, start, MethodTable.noArgs());
      Date end = Date.class.cast(date2);
      Instant endInstant = (Instant) invokeIndirect(8650707634170492797L, key, end, MethodTable.noArgs());
      return (int) unit.between(startInstant, endInstant);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // resolves an indirect method reference and calls it, unwrapping the target's exception
  private static Object invokeIndirect(long id, long key, Object target, Object[] arguments) throws Throwable {
    Method method = MethodTable.lookup(id, key);
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decodeString(int i, int j, int k) {
    int idx = (i ^ k ^ 0x42e5) & 0xffff;

    if (LicenseValidator.decodedCache[idx] == null) {
      char[] parsed = LicenseValidator.encodedStrings[idx].toCharArray();

      int initial;
      switch ((char) parsed[0] & (char) 0xFF) {
        case (char) 0x00: {
          initial = 0xd2;
          break;
        }
        case (char) 0x01: {
          initial = 0xbf;
          break;
        }
        case (char) 0x02: {
          initial = 0xb2;
          break;
        }
        case (char) 0x03: {
          initial = 0xf4;
          break;
        }
        case (char) 0x04: {
          initial = 0x9e;
          break;
        }
        case (char) 0x05: {
          initial = 0xfc;
          break;
        }
        case (char) 0x06: {
          initial = 0x2f;
          break;
        }
        case (char) 0x07: {
          initial = 0x33;
          break;
        }
        case (char) 0x08: {
          initial = 0x8f;
          break;
        }
        case (char) 0x09: {
          initial = 0x76;
          break;
        }
        case (char) 0x0A: {
          initial = 0x5b;
          break;
        }
        case (char) 0x0B: {
          initial = 0xcb;
          break;
        }
        case (char) 0x0C: {
          initial = 0x13;
          break;
        }
        case (char) 0x0D: {
          initial = 0x42;
          break;
        }
        case (char) 0x0E: {
          initial = 0x68;
          break;
        }
        case (char) 0x0F: {
          initial = 0x65;
          break;
        }
        case (char) 0x10: {
          initial = 0x24;
          break;
        }
        case (char) 0x11: {
          initial = 0x8e;
          break;
        }
        case (char) 0x12: {
          initial = 0x5d;
          break;
        }
        case (char) 0x13: {
          initial = 0x3e;
          break;
        }
        case (char) 0x14: {
          initial = 0xbc;
          break;
        }
        case (char) 0x15: {
          initial = 0xf5;
          break;
        }
        case (char) 0x16: {
          initial = 0xe4;
          break;
        }
        case (char) 0x17: {
          initial = 0x31;
          break;
        }
        case (char) 0x18: {
          initial = 0x5e;
          break;
        }
        case (char) 0x19: {
          initial = 0x39;
          break;
        }
        case (char) 0x1A: {
          initial = 0x43;
          break;
        }
        case (char) 0x1B: {
          initial = 0x3a;
          break;
        }
        case (char) 0x1C: {
          initial = 0xcc;
          break;
        }
        case (char) 0x1D: {
          initial = 0x78;
          break;
        }
        case (char) 0x1E: {
          initial = 0x0e;
          break;
        }
        case (char) 0x1F: {
          initial = 0xf0;
          break;
        }
        case (char) 0x20: {
          initial = 0x0b;
          break;
        }
        case (char) 0x21: {
          initial = 0x52;
          break;
        }
        case (char) 0x22: {
          initial = 0x02;
          break;
        }
        case (char) 0x23: {
          initial = 0x1d;
          break;
        }
        case (char) 0x24: {
          initial = 0x74;
          break;
        }
        case (char) 0x25: {
          initial = 0x0c;
          break;
        }
        case (char) 0x26: {
          initial = 0x18;
          break;
        }
        case (char) 0x27: {
          initial = 0x6b;
          break;
        }
        case (char) 0x28: {
          initial = 0x23;
          break;
        }
        case (char) 0x29: {
          initial = 0xf6;
          break;
        }
        case (char) 0x2A: {
          initial = 0xe8;
          break;
        }
        case (char) 0x2B: {
          initial = 0x1e;
          break;
        }
        case (char) 0x2C: {
          initial = 0x83;
          break;
        }
        case (char) 0x2D: {
          initial = 0x53;
          break;
        }
        case (char) 0x2E: {
          initial = 0x2b;
          break;
        }
        case (char) 0x2F: {
          initial = 0x5a;
          break;
        }
        case (char) 0x30: {
          initial = 0xfd;
          break;
        }
        case (char) 0x31: {
          initial = 0x51;
          break;
        }
        case (char) 0x32: {
          initial = 0xa6;
          break;
        }
        case (char) 0x33: {
          initial = 0xc4;
          break;
        }
        case (char) 0x34: {
          initial = 0x16;
          break;
        }
        case (char) 0x35: {
          initial = 0xe2;
          break;
        }
        case (char) 0x36: {
          initial = 0xba;
          break;
        }
        case (char) 0x37: {
          initial = 0x22;
          break;
        }
        case (char) 0x38: {
          initial = 0xa3;
          break;
        }
        case (char) 0x39: {
          initial = 0x0d;
          break;
        }
        case (char) 0x3A: {
          initial = 0xe6;
          break;
        }
        case (char) 0x3B: {
          initial = 0x08;
          break;
        }
        case (char) 0x3C: {
          initial = 0xb8;
          break;
        }
        case (char) 0x3D: {
          initial = 0xcf;
          break;
        }
        case (char) 0x3E: {
          initial = 0xf3;
          break;
        }
        case (char) 0x3F: {
          initial = 0x30;
          break;
        }
        case (char) 0x40: {
          initial = 0x95;
          break;
        }
        case (char) 0x41: {
          initial = 0xc5;
          break;
        }
        case (char) 0x42: {
          initial = 0x86;
          break;
        }
        case (char) 0x43: {
          initial = 0xdb;
          break;
        }
        case (char) 0x44: {
          initial = 0x3b;
          break;
        }
        case (char) 0x45: {
          initial = 0xdd;
          break;
        }
        case (char) 0x46: {
          initial = 0x44;
          break;
        }
        case (char) 0x47: {
          initial = 0x14;
          break;
        }
        case (char) 0x48: {
          initial = 0x36;
          break;
        }
        case (char) 0x49: {
          initial = 0x4d;
          break;
        }
        case (char) 0x4A: {
          initial = 0x75;
          break;
        }
        case (char) 0x4B: {
          initial = 0x59;
          break;
        }
        case (char) 0x4C: {
          initial = 0x5f;
          break;
        }
        case (char) 0x4D: {
          initial = 0x6c;
          break;
        }
        case (char) 0x4E: {
          initial = 0x38;
          break;
        }
        case (char) 0x4F: {
          initial = 0x7c;
          break;
        }
        case (char) 0x50: {
          initial = 0xfa;
          break;
        }
        case (char) 0x51: {
          initial = 0xe0;
          break;
        }
        case (char) 0x52: {
          initial = 0x67;
          break;
        }
        case (char) 0x53: {
          initial = 0x7d;
          break;
        }
        case (char) 0x54: {
          initial = 0x8b;
          break;
        }
        case (char) 0x55: {
          initial = 0x92;
          break;
        }
        case (char) 0x56: {
          initial = 0x41;
          break;
        }
        case (char) 0x57: {
          initial = 0x99;
          break;
        }
        case (char) 0x58: {
          initial = 0x4c;
          break;
        }
        case (char) 0x59: {
          initial = 0xca;
          break;
        }
        case (char) 0x5A: {
          initial = 0xea;
          break;
        }
        case (char) 0x5B: {
          initial = 0x37;
          break;
        }
        case (char) 0x5C: {
          initial = 0x82;
          break;
        }
        case (char) 0x5D: {
          initial = 0xd7;
          break;
        }
        case (char) 0x5E: {
          initial = 0x6a;
          break;
        }
        case (char) 0x5F: {
          initial = 0xbe;
          break;
        }
        case (char) 0x60: {
          initial = 0xd1;
          break;
        }
        case (char) 0x61: {
          initial = 0xb6;
          break;
        }
        case (char) 0x62: {
          initial = 0x60;
          break;
        }
        case (char) 0x63: {
          initial = 0xe5;
          break;
        }
        case (char) 0x64: {
          initial = 0x80;
          break;
        }
        case (char) 0x65: {
          initial = 0xd3;
          break;
        }
        case (char) 0x66: {
          initial = 0x7a;
          break;
        }
        case (char) 0x67: {
          initial = 0x1b;
          break;
        }
        case (char) 0x68: {
          initial = 0x96;
          break;
        }
        case (char) 0x69: {
          initial = 0xd6;
          break;
        }
        case (char) 0x6A: {
          initial = 0xd0;
          break;
        }
        case (char) 0x6B: {
          initial = 0x12;
          break;
        }
        case (char) 0x6C: {
          initial = 0xad;
          break;
        }
        case (char) 0x6D: {
          initial = 0x58;
          break;
        }
        case (char) 0x6E: {
          initial = 0x9f;
          break;
        }
        case (char) 0x6F: {
          initial = 0x06;
          break;
        }
        case (char) 0x70: {
          initial = 0x7e;
          break;
        }
        case (char) 0x71: {
          initial = 0x46;
          break;
        }
        case (char) 0x72: {
          initial = 0x72;
          break;
        }
        case (char) 0x73: {
          initial = 0xfe;
          break;
        }
        case (char) 0x74: {
          initial = 0x64;
          break;
        }
        case (char) 0x75: {
          initial = 0x10;
          break;
        }
        case (char) 0x76: {
          initial = 0xee;
          break;
        }
        case (char) 0x77: {
          initial = 0x81;
          break;
        }
        case (char) 0x78: {
          initial = 0xf7;
          break;
        }
        case (char) 0x79: {
          initial = 0xc2;
          break;
        }
        case (char) 0x7A: {
          initial = 0xf1;
          break;
        }
        case (char) 0x7B: {
          initial = 0xb1;
          break;
        }
        case (char) 0x7C: {
          initial = 0x7b;
          break;
        }
        case (char) 0x7D: {
          initial = 0xda;
          break;
        }
        case (char) 0x7E: {
          initial = 0xf8;
          break;
        }
        case (char) 0x7F: {
          initial = 0x21;
          break;
        }
        case (char) 0x80: {
          initial = 0x61;
          break;
        }
        case (char) 0x81: {
          initial = 0xf2;
          break;
        }
        case (char) 0x82: {
          initial = 0x70;
          break;
        }
        case (char) 0x83: {
          initial = 0xa8;
          break;
        }
        case (char) 0x84: {
          initial = 0xe7;
          break;
        }
        case (char) 0x85: {
          initial = 0x8d;
          break;
        }
        case (char) 0x86: {
          initial = 0x4f;
          break;
        }
        case (char) 0x87: {
          initial = 0x2c;
          break;
        }
        case (char) 0x88: {
          initial = 0xa0;
          break;
        }
        case (char) 0x89: {
          initial = 0xb0;
          break;
        }
        case (char) 0x8A: {
          initial = 0x84;
          break;
        }
        case (char) 0x8B: {
          initial = 0xeb;
          break;
        }
        case (char) 0x8C: {
          initial = 0xc0;
          break;
        }
        case (char) 0x8D: {
          initial = 0xc6;
          break;
        }
        case (char) 0x8E: {
          initial = 0xbd;
          break;
        }
        case (char) 0x8F: {
          initial = 0xc9;
          break;
        }
        case (char) 0x90: {
          initial = 0xec;
          break;
        }
        case (char) 0x91: {
          initial = 0xc1;
          break;
        }
        case (char) 0x92: {
          initial = 0x50;
          break;
        }
        case (char) 0x93: {
          initial = 0xbb;
          break;
        }
        case (char) 0x94: {
          initial = 0xb4;
          break;
        }
        case (char) 0x95: {
          initial = 0x6d;
          break;
        }
        case (char) 0x96: {
          initial = 0x85;
          break;
        }
        case (char) 0x97: {
          initial = 0x77;
          break;
        }
        case (char) 0x98: {
          initial = 0x1a;
          break;
        }
        case (char) 0x99: {
          initial = 0xde;
          break;
        }
        case (char) 0x9A: {
          initial = 0x48;
          break;
        }
        case (char) 0x9B: {
          initial = 0x8c;
          break;
        }
        case (char) 0x9C: {
          initial = 0xd8;
          break;
        }
        case (char) 0x9D: {
          initial = 0xab;
          break;
        }
        case (char) 0x9E: {
          initial = 0x1f;
          break;
        }
        case (char) 0x9F: {
          initial = 0xef;
          break;
        }
        case (char) 0xA0: {
          initial = 0x34;
          break;
        }
        case (char) 0xA1: {
          initial = 0x9c;
          break;
        }
        case (char) 0xA2: {
          initial = 0x01;
          break;
        }
        case (char) 0xA3: {
          initial = 0x9b;
          break;
        }
        case (char) 0xA4: {
          initial = 0x04;
          break;
        }
        case (char) 0xA5: {
          initial = 0xc8;
          break;
        }
        case (char) 0xA6: {
          initial = 0xc3;
          break;
        }
        case (char) 0xA7: {
          initial = 0x91;
          break;
        }
        case (char) 0xA8: {
          initial = 0x69;
          break;
        }
        case (char) 0xA9: {
          initial = 0x26;
          break;
        }
        case (char) 0xAA: {
          initial = 0x4e;
          break;
        }
        case (char) 0xAB: {
          initial = 0x25;
          break;
        }
        case (char) 0xAC: {
          initial = 0x88;
          break;
        }
        case (char) 0xAD: {
          initial = 0x7f;
          break;
        }
        case (char) 0xAE: {
          initial = 0xb7;
          break;
        }
        case (char) 0xAF: {
          initial = 0x56;
          break;
        }
        case (char) 0xB0: {
          initial = 0x4b;
          break;
        }
        case (char) 0xB1: {
          initial = 0x87;
          break;
        }
        case (char) 0xB2: {
          initial = 0x03;
          break;
        }
        case (char) 0xB3: {
          initial = 0xaa;
          break;
        }
        case (char) 0xB4: {
          initial = 0xcd;
          break;
        }
        case (char) 0xB5: {
          initial = 0xdc;
          break;
        }
        case (char) 0xB6: {
          initial = 0xe3;
          break;
        }
        case (char) 0xB7: {
          initial = 0x9a;
          break;
        }
        case (char) 0xB8: {
          initial = 0x55;
          break;
        }
        case (char) 0xB9: {
          initial = 0x19;
          break;
        }
        case (char) 0xBA: {
          initial = 0x27;
          break;
        }
        case (char) 0xBB: {
          initial = 0xa7;
          break;
        }
        case (char) 0xBC: {
          initial = 0xb5;
          break;
        }
        case (char) 0xBD: {
          initial = 0xe9;
          break;
        }
        case (char) 0xBE: {
          initial = 0xa1;
          break;
        }
        case (char) 0xBF: {
          initial = 0x73;
          break;
        }
        case (char) 0xC0: {
          initial = 0xb9;
          break;
        }
        case (char) 0xC1: {
          initial = 0xa5;
          break;
        }
        case (char) 0xC2: {
          initial = 0x6e;
          break;
        }
        case (char) 0xC3: {
          initial = 0x3f;
          break;
        }
        case (char) 0xC4: {
          initial = 0x89;
          break;
        }
        case (char) 0xC5: {
          initial = 0x09;
          break;
        }
        case (char) 0xC6: {
          initial = 0x2e;
          break;
        }
        case (char) 0xC7: {
          initial = 0x40;
          break;
        }
        case (char) 0xC8: {
          initial = 0x94;
          break;
        }
        case (char) 0xC9: {
          initial = 0xc7;
          break;
        }
        case (char) 0xCA: {
          initial = 0x57;
          break;
        }
        case (char) 0xCB: {
          initial = 0xd9;
          break;
        }
        case (char) 0xCC: {
          initial = 0x97;
          break;
        }
        case (char) 0xCD: {
          initial = 0x07;
          break;
        }
        case (char) 0xCE: {
          initial = 0xa9;
          break;
        }
        case (char) 0xCF: {
          initial = 0x15;
          break;
        }
        case (char) 0xD0: {
          initial = 0xa2;
          break;
        }
        case (char) 0xD1: {
          initial = 0x90;
          break;
        }
        case (char) 0xD2: {
          initial = 0x5c;
          break;
        }
        case (char) 0xD3: {
          initial = 0xdf;
          break;
        }
        case (char) 0xD4: {
          initial = 0x45;
          break;
        }
        case (char) 0xD5: {
          initial = 0x6f;
          break;
        }
        case (char) 0xD6: {
          initial = 0x2a;
          break;
        }
        case (char) 0xD7: {
          initial = 0xfb;
          break;
        }
        case (char) 0xD8: {
          initial = 0x9d;
          break;
        }
        case (char) 0xD9: {
          initial = 0x66;
          break;
        }
        case (char) 0xDA: {
          initial = 0x8a;
          break;
        }
        case (char) 0xDB: {
          initial = 0x49;
          break;
        }
        case (char) 0xDC: {
          initial = 0x0a;
          break;
        }
        case (char) 0xDD: {
          initial = 0x17;
          break;
        }
        case (char) 0xDE: {
          initial = 0x0f;
          break;
        }
        case (char) 0xDF: {
          initial = 0x54;
          break;
        }
        case (char) 0xE0: {
          initial = 0xb3;
          break;
        }
        case (char) 0xE1: {
          initial = 0x63;
          break;
        }
        case (char) 0xE2: {
          initial = 0x11;
          break;
        }
        case (char) 0xE3: {
          initial = 0x05;
          break;
        }
        case (char) 0xE4: {
          initial = 0x47;
          break;
        }
        case (char) 0xE5: {
          initial = 0xa4;
          break;
        }
        case (char) 0xE6: {
          initial = 0xff;
          break;
        }
        case (char) 0xE7: {
          initial = 0x35;
          break;
        }
        case (char) 0xE8: {
          initial = 0x1c;
          break;
        }
        case (char) 0xE9: {
          initial = 0xac;
          break;
        }
        case (char) 0xEA: {
          initial = 0xce;
          break;
        }
        case (char) 0xEB: {
          initial = 0xd4;
          break;
        }
        case (char) 0xEC: {
          initial = 0x98;
          break;
        }
        case (char) 0xED: {
          initial = 0x3c;
          break;
        }
        case (char) 0xEE: {
          initial = 0x93;
          break;
        }
        case (char) 0xEF: {
          initial = 0x28;
          break;
        }
        case (char) 0xF0: {
          initial = 0x32;
          break;
        }
        case (char) 0xF1: {
          initial = 0x62;
          break;
        }
        case (char) 0xF2: {
          initial = 0x20;
          break;
        }
        case (char) 0xF3: {
          initial = 0x29;
          break;
        }
        case (char) 0xF4: {
          initial = 0xd5;
          break;
        }
        case (char) 0xF5: {
          initial = 0x79;
          break;
        }
        case (char) 0xF6: {
          initial = 0x00;
          break;
        }
        case (char) 0xF7: {
          initial = 0x71;
          break;
        }
        case (char) 0xF8: {
          initial = 0x3d;
          break;
        }
        case (char) 0xF9: {
          initial = 0x4a;
          break;
        }
        case (char) 0xFA: {
          initial = 0x2d;
          break;
        }
        case (char) 0xFB: {
          initial = 0xed;
          break;
        }
        case (char) 0xFC: {
          initial = 0xaf;
          break;
        }
        case (char) 0xFD: {
          initial = 0xae;
          break;
        }
        case (char) 0xFE: {
          initial = 0xe1;
          break;
        }
        default: {
          initial = 0xf9;
          break;
        }
      }

      int s1 = initial;
      int mixed = j ^ k;
      s1 = (mixed & 0xFF) - s1;
      if (s1 < 0) s1 += 256;
      int s2 = (((mixed & 0xFFFF) >>> 8) & 0xFF) - initial;
      if (s2 < 0) s2 += 256;

      // alternating characters use two rolling keys
      int k8;
      for (k8 = 0; k8 < parsed.length; k8++) {
        if (k8 % 2 == 0) {
          parsed[k8] = (char) (parsed[k8] ^ (char) s1);
          s1 = (((s1 >>> 3 | s1 << 5) & 0xFF) ^ parsed[k8]) & 0xFF;
        }
        else {
          parsed[k8] = (char) (parsed[k8] ^ (char) s2);
          s2 = (((s2 >>> 3 | s2 << 5) & 0xFF) ^ parsed[k8]) & 0xFF;
        }
      }

      LicenseValidator.decodedCache[idx] = new String(parsed).intern();
    }
    return LicenseValidator.decodedCache[idx];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
