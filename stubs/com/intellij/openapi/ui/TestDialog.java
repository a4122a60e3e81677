// Stand-in for the IDE (IntelliJ platform): answers a message dialog in tests instead of showing it.
package com.intellij.openapi.ui;

public interface TestDialog {
  /** @return the index of the button chosen for the dialog with this message */
  int show(String message);
}
