package com.app.ui.layout;

import com.intellij.ide.AppLifecycleListener;

/**
 * Runs its task when the application is closing.
 */
final class StartupListener implements AppLifecycleListener {
  private final Runnable task;

  StartupListener(Runnable task) {
    this.task = task;
  }

  @Override
  public void appClosing() {
    task.run();
  }
}
