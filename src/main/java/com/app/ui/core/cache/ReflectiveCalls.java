/*
 * Keeps three library methods under fixed long ids: Date.before, Collections.unmodifiableList and
 * Collections.singletonList. They are resolved once when the class loads, and a failed lookup
 * fails the class load. Callers look one up by id and pack its arguments into an array.
 */
package com.app.ui.core.cache;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Indirect calls: the methods the callers reach by id, and their argument arrays.
 */
public final class ReflectiveCalls {
  private static final Map<Long, Method> METHODS;

  static {
    try {
      METHODS = Map.of(
        7743790192052036055L, Date.class.getMethod("before", Date.class),
        7713529737424025459L, Collections.class.getMethod("unmodifiableList", List.class),
        7739021114689010234L, Collections.class.getMethod("singletonList", Object.class));
    } catch (NoSuchMethodException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Only the id selects the method, and an unknown id throws IllegalArgumentException.
   */
  public static Method resolve(long id, long seed) {
    Method method = METHODS.get(id);
    if (method == null) {
      throw new IllegalArgumentException("no method with id " + id);
    }
    return method;
  }

  public static Object[] packArguments(Object... arguments) {
    return arguments;
  }
}
