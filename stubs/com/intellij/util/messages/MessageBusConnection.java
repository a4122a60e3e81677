// Stand-in for the IDE (IntelliJ platform): a connection to the message bus; its subscriptions go to the bus.
package com.intellij.util.messages;

public final class MessageBusConnection {
  private final MessageBus bus;

  MessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    bus.subscribe(topic, handler);
  }
}
