package com.galmeza.consent.analytics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Usage events of the login dialog, recorded locally (nothing is sent anywhere).
 */
public final class Analytics {
  private static final Analytics INSTANCE = new Analytics();

  private final List<String> events = new CopyOnWriteArrayList<>();

  public static Analytics getInstance() {
    return INSTANCE;
  }

  public void logCodeSubmitted() {
    events.add("code.submitted");
  }

  public void logLoginCancelled() {
    events.add("login.cancelled");
  }

  public void logLoginClick(LoginDialogEvent place, String accountName, FusInputEvent input) {
    events.add("login.click " + place + " " + accountName + (input != null ? " " + input : ""));
  }

  public List<String> getEvents() {
    return List.copyOf(events);
  }
}
