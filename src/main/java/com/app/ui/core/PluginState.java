package com.app.ui.core;

import com.app.model.data.Payload;

/**
 * The state of one plug-in: whether it is enabled, its version and its licence (null when it has none).
 */
public final class PluginState {
  private final boolean active;
  private final String version;
  private final Payload payload;

  public PluginState(boolean active, String version, Payload payload) {
    this.active = active;
    this.version = version;
    this.payload = payload;
  }

  public boolean isActive() {
    return active;
  }

  public String getVersion() {
    return version;
  }

  public Payload getPayload() {
    return payload;
  }

  public PluginState withActive(boolean active) {
    return new PluginState(active, version, payload);
  }
}
