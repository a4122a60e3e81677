package com.dralafen.file;

import com.intellij.notification.NotificationType;

/**
 * The level of a notification and the IDE notification type it is shown with.
 */
public enum NotificationLevel {
  ERR(NotificationType.ERROR),
  WARN(NotificationType.WARNING),
  INFO(NotificationType.INFORMATION);

  private final NotificationType type;

  NotificationLevel(NotificationType type) {
    this.type = type;
  }

  public NotificationType getType() {
    return type;
  }
}
