// Stand-in for the IDE (IntelliJ platform): a mutable reference to a value.
package com.intellij.openapi.util;

public final class Ref<T> {
  private T value;

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
