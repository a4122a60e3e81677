// Stand-in for the IDE (IntelliJ platform): the notification bus. Bus.notify delivers the notification to the
// listeners subscribed to TOPIC on the application's message bus; with no listener it prints the notification.
package com.intellij.notification;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.messages.Topic;

public interface Notifications {
  Topic<Notifications> TOPIC = new Topic<>("Notifications", Notifications.class);

  void notify(Notification notification);

  final class Bus {
    public static void notify(Notification notification) {
      Application app = ApplicationManager.getApplication();
      if (app != null && app.getMessageBus().hasSubscribers(TOPIC)) {
        app.getMessageBus().syncPublisher(TOPIC).notify(notification);
        return;
      }
      StringBuilder text = new StringBuilder("[" + notification.getType() + "] " + notification.getTitle() + ": "
        + notification.getContent() + " (group " + notification.getGroupId() + ", "
        + NotificationsConfiguration.getNotificationsConfiguration().getDisplayType(notification.getGroupId()) + ")");
      for (NotificationAction action : notification.getActions()) {
        text.append("\n  action: ").append(action.getText());
      }
      System.out.println(text);
    }
  }
}
