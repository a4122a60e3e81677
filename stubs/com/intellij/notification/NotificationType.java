// Stand-in for the IDE (IntelliJ platform): the kinds of notification.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
