/*
 * Maps two fixed long ids to the methods set(Object) and get() of O, looked up once when the class
 * loads. Callers fetch a Method by id and build its argument arrays with the helpers here.
 */
package com.app.ui.common.model;

import com.jetbrains.http.O;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Indirect calls: the methods the callers reach by id, and their argument arrays.
 */
public final class Reflection {
  private static final Map<Long, Method> METHODS;

  static {
    try {
      METHODS = Map.of(
        3179338004181068419L, O.class.getMethod("set", Object.class),
        -2133181686179447541L, O.class.getMethod("get"));
    } catch (NoSuchMethodException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Only the id selects the method, and an unknown id throws IllegalArgumentException instead of
   * returning null.
   */
  public static Method findMethod(long id, long key) {
    Method method = METHODS.get(id);
    if (method == null) {
      throw new IllegalArgumentException("no method with id " + id);
    }
    return method;
  }

  public static Object[] arguments(Object... arguments) {
    return arguments;
  }

  public static Object[] emptyArguments() {
    return new Object[0];
  }
}
