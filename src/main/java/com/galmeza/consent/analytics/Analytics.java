/*
 * Records login-dialog usage events as FINE entries on a java.util.logging logger through one
 * shared instance. Each method writes a fixed event name; clicks also carry their place, account
 * name and, when given, the input event.
 */
package com.galmeza.consent.analytics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

import java.util.logging.Logger;

/**
 * Usage events of the login dialog, written to the log (nothing is sent anywhere).
 */
public final class Analytics {
  private static final Analytics INSTANCE = new Analytics();

  /**
   * FINE entries are dropped unless the logger or handler level is lowered to FINE or below.
   */
  private static final Logger LOG = Logger.getLogger(Analytics.class.getName());

  public static Analytics getInstance() {
    return INSTANCE;
  }

  public void logCodeSubmitted() {
    LOG.fine("code.submitted");
  }

  public void logLoginCancelled() {
    LOG.fine("login.cancelled");
  }

  public void logLoginClick(LoginDialogEvent place, String accountName, FusInputEvent input) {
    LOG.fine("login.click " + place + " " + accountName + (input != null ? " " + input : ""));
  }
}
