/*
 * Builds a warning-level licence notice, with no actions, that tells how many days are left before
 * a product's evaluation ends; the title and text come from the message bundle.
 */
package com.dralafen.file;

import com.plugin.core.common.MessageBundle;

import java.util.Collections;
import java.util.List;

/**
 * A notice that the evaluation licence of a product ends in some days.
 */
final class DelayedNotification implements Notification2 {
  private final ProductRecord library;
  private final int daysUntilSlowdown;

  DelayedNotification(ProductRecord library, int daysUntilSlowdown) {
    this.library = library;
    this.daysUntilSlowdown = daysUntilSlowdown;
  }

  @Override
  public NotificationLevel getLevel() {
    return NotificationLevel.WARN;
  }

  @Override
  public String getTitle() {
    return MessageBundle.message("licence.title");
  }

  @Override
  public String getContent() {
    // The day count goes to the bundle as an Integer argument after the product's display name, to
    // fill the evaluation.ending message.
    return MessageBundle.message("evaluation.ending", library.getDisplayName(), daysUntilSlowdown);
  }

  @Override
  public List<ActionEntry> getActions() {
    return Collections.emptyList();
  }

  @Override
  public String toString() {
    return getLevel() + ": " + getContent();
  }
}
