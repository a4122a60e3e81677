/*
 * Backs the plug-in JList. It copies the model's descriptors once at construction, so descriptors
 * added to the PluginModel later are not listed, then appends the items given to addItem. As a
 * Consumer it fires a change for a changed descriptor's row.
 */
package com.app.ui.layout;

import com.app.ui.core.Descriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractListModel;

/**
 * The rows of the plug-in list: the model's plug-ins, then the items added; a changed plug-in's row is redrawn.
 */
final class PluginListModel extends AbstractListModel<Descriptor> implements Consumer<Descriptor> {
  private final List<Descriptor> items;

  PluginListModel(long key, PluginModel model) {
    this.items = new ArrayList<>(model.getDescriptors());
  }

  void addItem(Descriptor item, long key) {
    items.add(item);
    fireIntervalAdded(this, items.size() - 1, items.size() - 1);
  }

  Descriptor getItem(long key, int index) {
    return items.get(index);
  }

  @Override
  public int getSize() {
    return items.size();
  }

  @Override
  public Descriptor getElementAt(int index) {
    return items.get(index);
  }

  @Override
  public void accept(Descriptor changed) {
    // indexOf compares descriptors with the equals that Descriptor inherits from Object, i.e. by
    // identity. A descriptor that is not listed changes nothing.
    int index = items.indexOf(changed);
    if (index >= 0) {
      fireContentsChanged(this, index, index);
    }
  }
}
