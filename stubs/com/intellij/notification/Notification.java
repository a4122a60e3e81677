// Stand-in for the IDE (IntelliJ platform): a notification with its group, title, content, type and actions.
package com.intellij.notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Notification {
  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;
  private final List<NotificationAction> actions = new ArrayList<>();
  private String displayId;

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  public Notification addAction(NotificationAction action) {
    actions.add(action);
    return this;
  }

  public List<NotificationAction> getActions() {
    return Collections.unmodifiableList(actions);
  }

  public Notification setDisplayId(String displayId) {
    this.displayId = displayId;
    return this;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public NotificationType getType() {
    return type;
  }
}
