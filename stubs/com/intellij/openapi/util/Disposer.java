// Stand-in for the IDE (IntelliJ platform): the tree of disposables; disposing a parent disposes its children
// first.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Disposer {
  private static final Map<Disposable, List<Disposable>> children = new IdentityHashMap<>();

  public static synchronized void register(Disposable parent, Disposable child) {
    children.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
  }

  public static void dispose(Disposable disposable) {
    List<Disposable> own;
    synchronized (Disposer.class) {
      own = children.remove(disposable);
    }
    if (own != null) {
      for (int i = own.size() - 1; i >= 0; i--) {
        dispose(own.get(i));
      }
    }
    disposable.dispose();
  }
}
