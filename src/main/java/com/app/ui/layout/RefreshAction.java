/*
 * Handles the button that enables the chosen plug-ins: the i-th check box decides whether the i-th
 * installed plug-in is passed to PluginManager. Then each panel descriptor whose product id equals
 * an enabled plug-in's product code gets an active state. Last, the list, its selection and the
 * status bar are refreshed.
 */
package com.app.ui.layout;

import com.app.ui.core.Descriptor;
import com.app.ui.core.MessageBundle;
import com.app.ui.core.PluginState;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Enables the disabled plug-ins whose boxes are checked, marks the panel's plug-ins of the same product code
 * enabled, and refreshes the panel: the list, the choice of disabled plug-ins and the status bar.
 */
final class RefreshAction implements ActionListener {
  final PluginListPanel panel;
  final List<IdeaPluginDescriptor> plugins;
  final List<JBCheckBox> checkBoxes;

  RefreshAction(PluginListPanel panel, List<IdeaPluginDescriptor> plugins, List<JBCheckBox> checkBoxes) {
    this.panel = panel;
    this.plugins = plugins;
    this.checkBoxes = checkBoxes;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    List<IdeaPluginDescriptor> chosen = new ArrayList<>();
    // plugins and checkBoxes are parallel lists, and a box list shorter than the plug-in list
    // throws IndexOutOfBoundsException.
    for (int i = 0; i < plugins.size(); i++) {
      if (checkBoxes.get(i).isSelected()) {
        chosen.add(plugins.get(i));
      }
    }
    PluginManager.enablePlugins(chosen);
    for (IdeaPluginDescriptor plugin : chosen) {
      for (Descriptor descriptor : panel.model.getDescriptors()) {
        PluginState state = panel.model.getState(descriptor);
        // Descriptors without a state are skipped, and a plug-in whose product code is null
        // matches no descriptor.
        if (state != null && descriptor.getProductId().equals(plugin.getProductCode())) {
          panel.model.setState(descriptor, state.withActive(true));
        }
      }
    }
    panel.pluginList.repaint();
    panel.pluginList.clearSelection();
    // Clearing first makes the selection of ALL_ITEM a real change, even when it was already
    // selected.
    panel.pluginList.setSelectedValue(PluginListPanel.ALL_ITEM, false);
    panel.statusBar.setMessage(MessageBundle.message("report.enabled.plugins", chosen.size()));
  }
}
