package com.plugin.core.common;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The licence messages, read from messages/LicenceBundle.properties.
 */
public final class MessageBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages.LicenceBundle");

  private MessageBundle() {
  }

  public static String message(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
