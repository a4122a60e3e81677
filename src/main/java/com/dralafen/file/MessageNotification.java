/*
 * Wraps a ready-made message as an error-level licence notice with the shared licence title and no
 * actions.
 */
package com.dralafen.file;

import com.plugin.core.common.MessageBundle;

import java.util.Collections;
import java.util.List;

/**
 * A notice that the licence has run out.
 */
final class MessageNotification implements Notification2 {
  private final String message;

  MessageNotification(String message) {
    this.message = message;
  }

  @Override
  public NotificationLevel getLevel() {
    return NotificationLevel.ERR;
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
    return Collections.emptyList();
  }

  @Override
  public String toString() {
    // Uses the stored message directly, as getContent does, so logs show the same text the user
    // sees.
    return getLevel() + ": " + message;
  }
}
