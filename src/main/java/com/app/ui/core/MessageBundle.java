/*
 * Formats the plug-in's messages: a key picks a pattern from the AppBundle resource bundle, and
 * MessageFormat fills its {0}, {1} placeholders from the parameters.
 */
package com.app.ui.core;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The plug-in's messages, read by key from messages/AppBundle.properties.
 */
public final class MessageBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages.AppBundle");

  private MessageBundle() {
  }

  /**
   * An unknown key throws MissingResourceException.
   */
  public static String message(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }

  public static String format(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
