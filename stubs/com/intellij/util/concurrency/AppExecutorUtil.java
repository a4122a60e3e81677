// Stand-in for the IDE (IntelliJ platform): the application's shared executors (daemon threads that really run tasks).
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutorUtil {
  private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(1, runnable -> {
    Thread thread = new Thread(runnable, "App scheduled executor");
    thread.setDaemon(true);
    return thread;
  });
  private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "App executor");
    thread.setDaemon(true);
    return thread;
  });

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return SCHEDULED;
  }

  public static ExecutorService getAppExecutorService() {
    return POOL;
  }
}
