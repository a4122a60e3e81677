/*
 * Renders every row of the plug-in list with one reused JLabel. Its text is the descriptor's
 * custom name, and its colours come from the row's PluginState in the shared PluginModel and from
 * the hover index that HoverHandler stores on the list.
 */
package com.app.ui.layout;

import com.app.model.data.Payload;
import com.app.ui.core.Descriptor;
import com.app.ui.core.PluginState;
import com.intellij.util.ui.JBUI;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * Draws a plug-in's row: its name, greyed when disabled, in the status colour when its licence has expired,
 * highlighted under the mouse.
 */
final class PluginCellRenderer implements ListCellRenderer<Descriptor> {
  /** The list's client property holding the index of the row under the mouse. */
  static final String HOVER_INDEX = "PluginListPanel.hoverIndex";

  private final PluginModel model;
  private final JLabel label = new JLabel();

  PluginCellRenderer(int keyHi, int keyMid, PluginModel model, int keyLo) {
    this.model = model;
    // The label is opaque so that the background set for each row is painted.
    label.setOpaque(true);
    label.setBorder(JBUI.Borders.empty(4, 8, 4, 8));
  }

  Component getRendererComponent(JList list, Descriptor value, long key, int index, boolean selected, boolean focused) {
    label.setText(value == null ? "" : value.getCustomName());
    PluginState state = value == null ? null : model.getState(value);
    Payload payload = state == null ? null : state.getPayload();
    // A selected row takes the list's selection colours and returns early, so the hover and
    // licence colours never override a selection.
    if (selected) {
      label.setBackground(list.getSelectionBackground());
      label.setForeground(list.getSelectionForeground());
      return label;
    }
    Object hover = list.getClientProperty(HOVER_INDEX);
    // The stored index is compared with this row's index; the -1 that HoverHandler stores matches
    // no row.
    label.setBackground(hover instanceof Integer && (Integer) hover == index ? PluginListPanel.highlightColor : list.getBackground());
    // An expired licence is checked before the enabled state, so a plug-in that is both expired
    // and disabled shows in the status colour. A row without state is drawn in the list's own
    // foreground.
    if (payload != null && !payload.isValid()) {
      label.setForeground(PluginListPanel.statusColor);
    } else if (state != null && !state.isActive()) {
      label.setForeground(UIManager.getColor("Label.disabledForeground"));
    } else {
      label.setForeground(list.getForeground());
    }
    return label;
  }

  @Override
  public Component getListCellRendererComponent(JList<? extends Descriptor> list, Descriptor value, int index, boolean selected, boolean focused) {
    return getRendererComponent(list, value, 0L, index, selected, focused);
  }
}
