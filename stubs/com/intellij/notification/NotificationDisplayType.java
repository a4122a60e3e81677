// Stand-in for the IDE (IntelliJ platform): how a notification group is shown.
package com.intellij.notification;

public enum NotificationDisplayType {
  NONE, BALLOON, STICKY_BALLOON, TOOL_WINDOW
}
