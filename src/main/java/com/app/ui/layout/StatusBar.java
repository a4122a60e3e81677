package com.app.ui.layout;

import com.app.ui.core.MessageBundle;
import com.intellij.util.ui.JBUI;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * The line under the panel: a warning when the selected plug-in has no licence, else the panel's message.
 */
public final class StatusBar extends JLabel {
  private final Color normal;

  public StatusBar() {
    setBorder(JBUI.Borders.empty(4, 8, 4, 8));
    normal = getForeground();
  }

  void update(boolean licensed, int keyHi, int keyMid, int keyLo) {
    setForeground(licensed ? normal : PluginListPanel.statusColor);
    setText(licensed ? "" : MessageBundle.message("report.unlicensed.plugin"));
  }

  void setMessage(String message) {
    setText(message);
  }
}
