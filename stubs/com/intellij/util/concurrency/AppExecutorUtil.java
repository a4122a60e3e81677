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

  // each caller gets its own view of the shared pool: shutting a view down (as a panel does when disposed) stops only
  // that view taking tasks, not the application's pool
  public static ExecutorService getAppExecutorService() {
    return new PoolView();
  }

  private static final class PoolView extends java.util.concurrent.AbstractExecutorService {
    private volatile boolean shutdown;

    @Override
    public void execute(Runnable command) {
      if (shutdown) {
        throw new java.util.concurrent.RejectedExecutionException("executor shut down");
      }
      POOL.execute(command);
    }

    @Override
    public void shutdown() {
      shutdown = true;
    }

    @Override
    public java.util.List<Runnable> shutdownNow() {
      shutdown = true;
      return java.util.List.of();
    }

    @Override
    public boolean isShutdown() {
      return shutdown;
    }

    @Override
    public boolean isTerminated() {
      return shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, java.util.concurrent.TimeUnit unit) {
      return shutdown;
    }
  }
}
