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

  // the application's one shared pool, which no one may shut down
  public static ExecutorService getAppExecutorService() {
    return POOL;
  }

  // an executor of its owner's, running no more than maxThreads tasks at a time, that its owner may shut down
  public static ScheduledExecutorService createBoundedScheduledExecutorService(String name, int maxThreads) {
    return Executors.newScheduledThreadPool(maxThreads, runnable -> {
      Thread thread = new Thread(runnable, name);
      thread.setDaemon(true);
      return thread;
    });
  }
}
