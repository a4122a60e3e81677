package com.app.ui.layout;

import com.app.ui.core.Descriptor;

import java.util.function.Consumer;

/**
 * Listens on the panel's registry: a plug-in published there becomes the model's selected one and the list's.
 */
final class SelectionHandler implements Consumer<Object> {
  final PluginListPanel panel;
  final PluginModel model;

  SelectionHandler(PluginListPanel panel, PluginModel model) {
    this.panel = panel;
    this.model = model;
  }

  @Override
  public void accept(Object event) {
    if (event instanceof Descriptor) {
      model.setSelectedDescriptor((Descriptor) event);
      if (panel.pluginList.getSelectedValue() != event) {
        panel.pluginList.setSelectedValue(event, true);
      }
    }
  }
}
