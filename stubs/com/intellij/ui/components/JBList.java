// Stand-in for the IDE (IntelliJ platform): a list that, with expandable items on, shows a cell's whole text as
// its tooltip when the cell is cut off.
package com.intellij.ui.components;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  private boolean expandableItems;

  public JBList(ListModel<E> model) {
    super(model);
  }

  public void setExpandableItemsEnabled(boolean enabled) {
    expandableItems = enabled;
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    int index = locationToIndex(event.getPoint());
    Rectangle bounds = index < 0 ? null : getCellBounds(index, index);
    if (expandableItems && bounds != null && bounds.contains(event.getPoint())) {
      Component cell = getCellRenderer().getListCellRendererComponent(this, getModel().getElementAt(index), index,
                                                                      isSelectedIndex(index), false);
      Rectangle visible = getVisibleRect();
      if (cell instanceof JLabel && cell.getPreferredSize().width > visible.x + visible.width - bounds.x) {
        return ((JLabel) cell).getText();
      }
    }
    return super.getToolTipText(event);
  }
}
