// Stand-in for the IDE (IntelliJ platform): the input event (mouse, keyboard) an action came from, for usage statistics.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

public final class FusInputEvent {
  private final String place;

  private FusInputEvent(String place) {
    this.place = place;
  }

  public static FusInputEvent from(ActionEvent event) {
    return event == null ? null : new FusInputEvent(event.getActionCommand());
  }

  @Override
  public String toString() {
    return "FusInputEvent(" + place + ")";
  }
}
