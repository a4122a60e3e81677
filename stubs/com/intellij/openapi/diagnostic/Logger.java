// Stand-in for the IDE (IntelliJ platform): a logger writing to java.util.logging.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public final class Logger {
  private final java.util.logging.Logger logger;

  private Logger(String name) {
    this.logger = java.util.logging.Logger.getLogger(name);
  }

  public static Logger getInstance(Class<?> type) {
    return new Logger(type.getName());
  }

  public void error(String message, Throwable error) {
    logger.log(Level.SEVERE, message, error);
  }
}
