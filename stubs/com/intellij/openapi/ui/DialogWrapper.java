// Stand-in for the IDE (IntelliJ platform): a modal Swing dialog with a centre panel and OK / Cancel buttons.
// Closing it from the title bar is left to the window listeners the caller adds.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final JDialog dialog = new JDialog((Frame) null, true);
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final JButton okButton = new JButton("OK");
  private final JButton cancelButton = new JButton("Cancel");

  protected DialogWrapper() {
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    dialog.setContentPane(contentPanel);
    okButton.addActionListener(e -> doOKAction());
    cancelButton.addActionListener(e -> doCancelAction());
  }

  protected abstract JComponent createCenterPanel();

  protected void init() {
    contentPanel.add(createCenterPanel(), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.setOpaque(false);
    buttons.add(cancelButton);
    buttons.add(okButton);
    contentPanel.add(buttons, BorderLayout.SOUTH);
    dialog.getRootPane().setDefaultButton(okButton);
  }

  protected void setOKButtonText(String text) {
    okButton.setText(text);
  }

  protected void setCancelButtonText(String text) {
    cancelButton.setText(text);
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  /**
   * The exit code is discarded in this stub, whereas the platform's DialogWrapper keeps it so
   * getExitCode can report how the dialog was closed.
   */
  public void close(int exitCode) {
    dialog.dispose();
  }

  // shows the modal dialog on the event dispatch thread and returns once it is closed
  public void show() {
    if (SwingUtilities.isEventDispatchThread()) {
      dialog.setLocationRelativeTo(null);
      dialog.setVisible(true);
      return;
    }
    try {
      SwingUtilities.invokeAndWait(this::show);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } catch (InvocationTargetException e) {
      throw new IllegalStateException(e.getCause());
    }
  }

  public void setSize(int width, int height) {
    dialog.setSize(width, height);
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public JRootPane getRootPane() {
    return dialog.getRootPane();
  }

  public void setResizable(boolean resizable) {
    dialog.setResizable(resizable);
  }

  public void setTitle(String title) {
    dialog.setTitle(title);
  }

  public Window getWindow() {
    return dialog;
  }
}
