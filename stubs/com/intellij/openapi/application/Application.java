// Stand-in for the IDE (IntelliJ platform): the running application, with its message bus, its services and
// invokeLater on the Swing event thread.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.SwingUtilities;

public class Application {
  private final MessageBus messageBus = new MessageBus();
  private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
  private volatile boolean disposed;

  public MessageBus getMessageBus() {
    return messageBus;
  }

  public boolean isDisposed() {
    return disposed;
  }

  /** The host marks the application disposed when it shuts down. */
  public void dispose() {
    disposed = true;
  }

  public void invokeLater(Runnable runnable, ModalityState state) {
    SwingUtilities.invokeLater(runnable);
  }

  public <T> T getService(Class<T> serviceClass) {
    return serviceClass.cast(services.get(serviceClass));
  }

  /** The host registers a service instance. */
  public <T> void registerService(Class<T> serviceClass, T instance) {
    services.put(serviceClass, instance);
  }
}
