// Stand-in for the IDE (IntelliJ platform): listener of application start and shutdown events on the message bus.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public interface AppLifecycleListener {
  Topic<AppLifecycleListener> TOPIC = new Topic<>("Application lifecycle notifications", AppLifecycleListener.class);

  default void appClosing() {
  }
}
