// Stand-in for the IDE (IntelliJ platform): the modality state, counted from the modal dialogs now showing.
package com.intellij.openapi.application;

import java.awt.Dialog;
import java.awt.Window;

public final class ModalityState {
  private static final ModalityState NON_MODAL = new ModalityState(0);
  private final int depth;

  private ModalityState(int depth) {
    this.depth = depth;
  }

  public static ModalityState nonModal() {
    return NON_MODAL;
  }

  public static ModalityState current() {
    int depth = 0;
    for (Window window : Window.getWindows()) {
      if (window instanceof Dialog && ((Dialog) window).isModal() && window.isVisible()) {
        depth++;
      }
    }
    return depth == 0 ? NON_MODAL : new ModalityState(depth);
  }

  public boolean dominates(ModalityState other) {
    return depth > other.depth;
  }
}
