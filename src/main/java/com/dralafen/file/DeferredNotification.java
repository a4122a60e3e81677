/*
 * Builds an error-level licence notice, with no actions, that says a product's evaluation has
 * ended and shows the date it keeps working until, formatted by DisplayFormat.
 */
package com.dralafen.file;

import com.plugin.core.common.MessageBundle;

import java.util.Collections;
import java.util.List;

/**
 * A notice that the evaluation licence of a product has ended and until when the product keeps working.
 */
final class DeferredNotification implements Notification2 {
  private final ProductRecord library;
  /**
   * Held as Object, but DisplayFormat.format casts it to java.util.Date, so a value of any other
   * type fails with ClassCastException when the content is built.
   */
  private final Object date;

  DeferredNotification(ProductRecord library, Object date) {
    this.library = library;
    this.date = date;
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
    return MessageBundle.message("evaluation.ended", library.getDisplayName(), DisplayFormat.format(date));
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
