/*
 * Holds one notification's level, content and link actions as read from an XML notification
 * document, and answers the Notification2 getters from them. The title is chosen on each getTitle
 * call: the document's own title when it had one, else the default given at construction.
 */
package com.app.ui.layout;

import com.dralafen.file.ActionEntry;
import com.dralafen.file.Notification2;
import com.dralafen.file.NotificationLevel;

import java.util.List;

/**
 * A notification read from an XML notification document; without a title of its own it keeps the given one.
 */
final class ParsedNotification implements Notification2 {
  private final NotificationLevel level;
  private final String parsedTitle;
  private final String defaultTitle;
  private final String content;
  private final List<ActionEntry> actions;

  ParsedNotification(NotificationLevel level, String parsedTitle, String defaultTitle, String content,
                     List<ActionEntry> actions) {
    this.level = level;
    this.parsedTitle = parsedTitle;
    this.defaultTitle = defaultTitle;
    this.content = content;
    this.actions = actions;
  }

  @Override
  public NotificationLevel getLevel() {
    return level;
  }

  @Override
  public String getTitle() {
    // Only null falls back to the default, so an empty parsed title is still returned as it is.
    return parsedTitle != null ? parsedTitle : defaultTitle;
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  public List<ActionEntry> getActions() {
    return actions;
  }
}
