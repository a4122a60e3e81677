// Stand-in for the IDE (IntelliJ platform): message dialogs shown with Swing's JOptionPane, returning the index of
// the chosen button (-1 when closed).
package com.intellij.openapi.ui;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public final class Messages {
  public static Icon getErrorIcon() {
    return UIManager.getIcon("OptionPane.errorIcon");
  }

  public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
    showDialog(parent, message, title, new String[]{UIManager.getString("OptionPane.okButtonText")}, 0, icon);
  }

  public static int showDialog(Component parent, String message, String title, String[] options,
                               int defaultOptionIndex, Icon icon) {
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
      JOptionPane.ERROR_MESSAGE, icon, options, options[defaultOptionIndex]);
  }
}
