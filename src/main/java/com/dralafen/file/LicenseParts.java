package com.dralafen.file;

import java.lang.reflect.InvocationHandler;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;

/**
 * The form of a licence: four parts joined by '-' (whitespace ignored): the licence id, then Base64 of the
 * licence's JSON, of the signature over that JSON and of the signing certificate (DER or PEM).
 * Dates in the JSON are written yyyy-MM-dd.
 */
final class LicenseParts {
  /** Backs a {@link java.util.function.Function} that splits the licence text into its four parts. */
  static final InvocationHandler HANDLER = (proxy, method, args) -> split(String.valueOf(args[0]));

  private LicenseParts() {
  }

  private static String[] split(String license) {
    String[] parts = license.replaceAll("\\s", "").split("-");
    if (parts.length != 4) {
      throw new IllegalArgumentException("a licence has 4 parts, this one " + parts.length);
    }
    return parts;
  }

  /** Decodes one Base64 part. */
  static byte[] decode(byte[] part) {
    return Base64.getDecoder().decode(part);
  }

  /** Reads and writes the dates of the licence's JSON. */
  static DateFormat dateFormat() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    format.setLenient(false);
    return format;
  }
}
