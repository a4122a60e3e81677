// Stand-in for the IDE (IntelliJ platform): a connection to the message bus holding its subscriptions.
package com.intellij.util.messages;

import java.util.ArrayList;
import java.util.List;

public final class MessageBusConnection {
  private final MessageBus bus;
  private final List<Object> handlers = new ArrayList<>();

  MessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    handlers.add(handler);
    bus.subscribe(topic, handler);
  }

  public void disconnect() {
    handlers.forEach(bus::unsubscribe);
    handlers.clear();
  }
}
