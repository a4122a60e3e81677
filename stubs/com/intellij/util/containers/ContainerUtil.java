// Stand-in for the IDE (IntelliJ platform): helpers over arrays and collections.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class ContainerUtil {
  public static <T> List<T> filter(T[] items, Condition<? super T> condition) {
    List<T> result = new ArrayList<>();
    for (T item : items) {
      if (condition.value(item)) {
        result.add(item);
      }
    }
    return result;
  }

  public static <T, V> List<V> map(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>(collection.size());
    for (T item : collection) {
      result.add(mapping.apply(item));
    }
    return result;
  }
}
