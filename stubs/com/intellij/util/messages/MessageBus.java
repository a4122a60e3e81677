// Stand-in for the IDE (IntelliJ platform): the application's message bus; a publisher calls every subscriber of a topic.
package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageBus {
  private final Map<Topic<?>, List<Object>> subscribers = new ConcurrentHashMap<>();

  public MessageBusConnection connect() {
    return new MessageBusConnection(this);
  }

  <L> void subscribe(Topic<L> topic, L handler) {
    // Handlers are only ever added here, so they stay subscribed for the bus's lifetime. The IDE
    // drops them when their connection is disposed.
    subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
  }

  public boolean hasSubscribers(Topic<?> topic) {
    List<Object> list = subscribers.get(topic);
    return list != null && !list.isEmpty();
  }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) {
        return method.invoke(this, args);
      }
      for (Object handler : subscribers.getOrDefault(topic, List.of())) {
        try {
          method.invoke(handler, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    }));
  }
}
