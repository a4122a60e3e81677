package com.dralafen.file;

/**
 * An action offered by a notification: the text shown and the address it opens.
 */
public interface ActionEntry {
  String getText();

  String getUrl();
}
