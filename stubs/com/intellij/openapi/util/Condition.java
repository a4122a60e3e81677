// Stand-in for the IDE (IntelliJ platform): a test on a value.
package com.intellij.openapi.util;

@FunctionalInterface
public interface Condition<T> {
  boolean value(T t);
}
