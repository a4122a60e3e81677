// Stand-in for the IDE (IntelliJ platform): the IDE's message bundle, read from messages/IdeBundle.properties.
package com.intellij.ide;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class IdeBundle {
  private static final String BUNDLE = "messages.IdeBundle";

  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    String pattern = ResourceBundle.getBundle(BUNDLE).getString(key);
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
