package com.runtime.support.internal;

/**
 * Shared state of the plug-in's tasks, read by the classes that step their own state after it.
 */
public abstract class AbstractPluginTask {
  private static int state;

  public static int currentState() {
    return state;
  }
}
