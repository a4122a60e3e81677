// Stand-in for the IDE (IntelliJ platform): the hint a component paints while it has nothing to show.
package com.intellij.util.ui;

import java.awt.Component;

public class StatusText {
  private final Component owner;
  private String text = "";

  public StatusText(Component owner) {
    this.owner = owner;
  }

  public StatusText setText(String text) {
    this.text = text == null ? "" : text;
    owner.repaint();
    return this;
  }

  public String getText() {
    return text;
  }
}
