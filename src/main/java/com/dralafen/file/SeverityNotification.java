/*
 * Carries a licence-expiry notice as a Notification2. The level and message are fixed at
 * construction. The title always comes from the message bundle's licence title. The days-left
 * count appears only in toString, not in the content.
 */
package com.dralafen.file;

import com.plugin.core.common.MessageBundle;

import java.util.Collections;
import java.util.List;

/**
 * A notice that the licence ends in some days, at the given level.
 */
final class SeverityNotification implements Notification2 {
  private final NotificationLevel level;
  private final int delayDays;
  private final String message;

  SeverityNotification(NotificationLevel level, int delayDays, String message) {
    this.level = level;
    this.delayDays = delayDays;
    this.message = message;
  }

  @Override
  public NotificationLevel getLevel() {
    return level;
  }

  @Override
  public String getTitle() {
    return MessageBundle.message("licence.title");
  }

  @Override
  public String getContent() {
    return message;
  }

  @Override
  public List<ActionEntry> getActions() {
    // No actions are offered, so the notice only informs.
    return Collections.emptyList();
  }

  @Override
  public String toString() {
    return level + " (" + delayDays + " days left): " + message;
  }
}
