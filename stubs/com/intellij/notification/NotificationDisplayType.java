// Stand-in for the IDE (IntelliJ platform): how a notification group is shown.
package com.intellij.notification;

public enum NotificationDisplayType {
  BALLOON, STICKY_BALLOON
}
