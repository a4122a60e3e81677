package com.app.ui.layout;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/**
 * A notification of the plug-in's registered group, carrying its display id.
 */
final class NotificationPayload extends Notification {
  NotificationPayload(String groupId, String title, String content, NotificationType type, String displayId) {
    super(groupId, title, content, type);
    setDisplayId(displayId);
  }
}
