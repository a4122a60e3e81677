package com.dralafen.file;

import java.lang.reflect.InvocationHandler;
import java.text.DateFormat;
import java.util.Date;

/**
 * How licence dates are shown to the user.
 */
final class DisplayFormat {
  /** Backs a {@link java.util.function.Function} that turns a date into its display text. */
  static final InvocationHandler HANDLER = (proxy, method, args) -> format(args[0]);

  private DisplayFormat() {
  }

  static String format(Object date) {
    return DateFormat.getDateInstance(DateFormat.LONG).format((Date) date);
  }
}
