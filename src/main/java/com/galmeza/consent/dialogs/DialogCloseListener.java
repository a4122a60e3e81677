package com.galmeza.consent.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a dialog from its title bar counts as its Cancel button.
 */
public final class DialogCloseListener extends WindowAdapter {
  private final DialogWrapper dialog;

  public DialogCloseListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.doCancelAction();
  }
}
