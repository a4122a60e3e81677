package com.app.ui.layout;

import com.app.ui.core.Descriptor;
import com.galmeza.consent.dialogs.ListenerRegistry;

import java.util.function.Consumer;

/**
 * Listens on the panel's registry: once a plug-in is changed from the panel, a user is at the screen, so dialogs
 * opened through this registry are not headless (the token to prefill is kept).
 */
final class RegistryListener implements Consumer<Object> {
  final ListenerRegistry registry;

  RegistryListener(ListenerRegistry registry) {
    this.registry = registry;
  }

  @Override
  public void accept(Object event) {
    if (event instanceof Descriptor && registry.isHeadless()) {
      registry.configure(false, registry.getTokenToPrefill(), 0L);
    }
  }
}
