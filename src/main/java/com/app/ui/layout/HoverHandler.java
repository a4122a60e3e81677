package com.app.ui.layout;

import com.app.ui.core.Descriptor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/**
 * For a plain list: marks the row under the mouse for the renderer and shows the plug-in's id as its tooltip.
 */
final class HoverHandler extends MouseMotionAdapter {
  final JList list;
  final PluginListModel listModel;

  HoverHandler(PluginListPanel panel, JList list, PluginListModel listModel) {
    this.list = list;
    this.listModel = listModel;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    int index = list.locationToIndex(e.getPoint());
    if (index >= 0 && !list.getCellBounds(index, index).contains(e.getPoint())) {
      index = -1;
    }
    Object old = list.getClientProperty(PluginCellRenderer.HOVER_INDEX);
    if (old instanceof Integer && (Integer) old == index) return;

    list.putClientProperty(PluginCellRenderer.HOVER_INDEX, index);
    Descriptor descriptor = index >= 0 ? listModel.getItem(0L, index) : null;
    list.setToolTipText(descriptor == null ? null : descriptor.getProductId());
    list.repaint();
  }
}
