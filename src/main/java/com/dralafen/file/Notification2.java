package com.dralafen.file;

import java.util.List;

/**
 * A notification to show: its level (null when it has none), title, content and actions.
 */
public interface Notification2 {
  NotificationLevel getLevel();

  String getTitle();

  String getContent();

  List<ActionEntry> getActions();
}
