package com.galmeza.consent.dialogs;

import com.dralafen.file.ListenerScope;

/**
 * A registry for one scope over a parent registry: what it publishes reaches its own listeners, then the parent's.
 */
public class ScopedListenerRegistry extends ListenerRegistry {
  private final ListenerRegistry parent;

  public ScopedListenerRegistry(ListenerRegistry parent, ListenerScope scope) {
    this.parent = parent;
  }

  @Override
  public void publish(Object event) {
    super.publish(event);
    parent.publish(event);
  }
}
