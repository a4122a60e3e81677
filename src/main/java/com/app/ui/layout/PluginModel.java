package com.app.ui.layout;

import com.app.model.data.Payload;
import com.app.ui.core.Descriptor;
import com.app.ui.core.PluginState;
import com.galmeza.consent.dialogs.ListenerRegistry;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plug-ins a panel lists, their states, the one shown first (with the version to show for it), the one
 * selected, and the registry the panel's listeners join.
 */
public final class PluginModel {
  private final List<Descriptor> descriptors = new ArrayList<>();
  private final Map<Descriptor, PluginState> states = new HashMap<>();
  private final ListenerRegistry registry = new ListenerRegistry();
  private Descriptor initialDescriptor;
  private String initialVersion;
  private Descriptor selectedDescriptor;

  /**
   * Reads lines "id|name|version|enabled|licence", the licence being its last day (yyyy-mm-dd) or "-" for none.
   */
  public static PluginModel read(List<String> lines) {
    PluginModel model = new PluginModel();
    for (String line : lines) {
      if (line.isBlank() || line.startsWith("#")) continue;

      String[] parts = line.split("\\|", -1);
      if (parts.length != 5) {
        throw new IllegalArgumentException("expected id|name|version|enabled|licence: " + line);
      }
      Payload payload = parts[4].trim().equals("-") ? null : new Payload(LocalDate.parse(parts[4].trim()));
      model.add(Descriptor.create(parts[0].trim(), 0L, parts[1].trim()),
                new PluginState(Boolean.parseBoolean(parts[3].trim()), parts[2].trim(), payload));
    }
    return model;
  }

  public void add(Descriptor descriptor, PluginState state) {
    descriptors.add(descriptor);
    states.put(descriptor, state);
  }

  public List<Descriptor> getDescriptors() {
    return descriptors;
  }

  public PluginState getState(Descriptor descriptor) {
    return states.get(descriptor);
  }

  void setState(Descriptor descriptor, PluginState state) {
    states.put(descriptor, state);
  }

  public ListenerRegistry getRegistry() {
    return registry;
  }

  public Descriptor getInitialDescriptor() {
    return initialDescriptor;
  }

  public String getInitialVersion() {
    return initialVersion;
  }

  /** The plug-in to show first, and the version to show for it (null: its own). */
  public void setInitial(Descriptor descriptor, String version) {
    initialDescriptor = descriptor;
    initialVersion = version;
  }

  public Descriptor getSelectedDescriptor() {
    return selectedDescriptor;
  }

  public void setSelectedDescriptor(Descriptor descriptor) {
    selectedDescriptor = descriptor;
  }
}
