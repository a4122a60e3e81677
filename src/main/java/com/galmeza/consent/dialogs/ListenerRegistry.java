package com.galmeza.consent.dialogs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Listeners that receive the events published to them, and the settings a dialog reads when shown
 * (whether the host is headless, the token to prefill).
 */
public class ListenerRegistry {
  private final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();
  private volatile boolean headless;
  private volatile String tokenToPrefill;

  public void register(Consumer<Object> listener, long key) {
    listeners.add(listener);
  }

  public void configure(boolean headless, String tokenToPrefill, long key) {
    this.headless = headless;
    this.tokenToPrefill = tokenToPrefill;
  }

  public void publish(Object event) {
    for (Consumer<Object> listener : listeners) {
      listener.accept(event);
    }
  }

  public boolean isHeadless() {
    return headless;
  }

  public String getTokenToPrefill() {
    return tokenToPrefill;
  }
}
