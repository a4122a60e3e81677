package com.app.ui.layout;

import com.intellij.diagnostic.LoadingState;

/**
 * Whether the application has started.
 */
public final class ApplicationState {
  public static boolean isReady() {
    return LoadingState.APP_STARTED.isOccurred();
  }
}
