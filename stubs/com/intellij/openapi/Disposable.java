// Stand-in for the IDE (IntelliJ platform): something that releases what it holds when disposed.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
