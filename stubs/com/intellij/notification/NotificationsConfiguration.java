// Stand-in for the IDE (IntelliJ platform): the registered notification groups and how each is displayed.
package com.intellij.notification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationsConfiguration {
  private static final NotificationsConfiguration INSTANCE = new NotificationsConfiguration();
  private final Map<String, NotificationDisplayType> groups = new ConcurrentHashMap<>();

  public static NotificationsConfiguration getNotificationsConfiguration() {
    return INSTANCE;
  }

  public void register(String groupDisplayName, NotificationDisplayType displayType) {
    groups.put(groupDisplayName, displayType);
  }

  public NotificationDisplayType getDisplayType(String groupDisplayName) {
    return groups.getOrDefault(groupDisplayName, NotificationDisplayType.BALLOON);
  }
}
