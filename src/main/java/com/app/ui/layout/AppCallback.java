package com.app.ui.layout;

import com.intellij.openapi.application.Application;

/**
 * Work to run once the application is available, or when it has already been disposed.
 */
@FunctionalInterface
public interface AppCallback {
  void onReady(Application application);

  default void onDisposed() {
  }
}
