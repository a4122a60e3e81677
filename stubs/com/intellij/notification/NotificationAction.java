// Stand-in for the IDE (IntelliJ platform): an action shown in a notification; performing it runs its handler.
package com.intellij.notification;

import java.util.function.Supplier;

public abstract class NotificationAction {
  private final Supplier<String> text;

  protected NotificationAction(Supplier<String> text) {
    this.text = text;
  }

  public String getText() {
    return text.get();
  }

  public abstract void actionPerformed(Notification notification);

  public static NotificationAction createSimple(Supplier<String> text, Runnable action) {
    return new NotificationAction(text) {
      @Override
      public void actionPerformed(Notification notification) {
        action.run();
      }
    };
  }
}
