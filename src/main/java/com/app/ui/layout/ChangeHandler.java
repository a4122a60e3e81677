package com.app.ui.layout;

import com.app.ui.core.Descriptor;

import java.util.function.Consumer;

import javax.swing.JComponent;

/**
 * When a plug-in is changed from its detail, lays out the detail shown again and redraws the list.
 */
final class ChangeHandler implements Consumer<Descriptor> {
  final PluginListPanel panel;

  ChangeHandler(PluginListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(Descriptor changed) {
    JComponent detail = panel.getSelectedDetail();
    if (detail != null) {
      detail.revalidate();
      detail.repaint();
    }
    panel.pluginList.repaint();
  }
}
