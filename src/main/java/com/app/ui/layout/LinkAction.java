package com.app.ui.layout;

import com.dralafen.file.ActionEntry;

/**
 * A notification action that opens a link: its text and address.
 */
final class LinkAction implements ActionEntry {
  private final String text;
  private final String url;

  LinkAction(String text, String url) {
    this.text = text;
    this.url = url;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public String getUrl() {
    return url;
  }
}
