/*
 * Asks for a sign-in token and reports the outcome by publishing to the ListenerRegistry, not by a
 * return value. Each time the dialog opens, show() refills the field from the registry's prefill
 * token and picks the hint by headless mode. OK closes the dialog, then signs in asynchronously
 * and publishes success with an Account or failure with a message. Cancel publishes a cancelled
 * result carrying the typed token.
 */
package com.galmeza.consent.dialogs;

import com.app.ui.layout.Account;
import com.dralafen.file.AsyncResult;
import com.intellij.openapi.ui.DialogWrapper;
import signin.SignInService;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Signs in with a token typed (or prefilled) by the user; the answer, or the cancel, is published to the registry.
 */
public final class ManualLoginDialog extends DialogWrapper {
  private final ListenerRegistry listenerRegistry;
  private final JLabel heading;
  private final JLabel hint = new JLabel();
  private final JTextField tokenField = new JTextField(30);

  public ManualLoginDialog(ListenerRegistry listenerRegistry, DialogContext context, String version, long key) {
    this.listenerRegistry = listenerRegistry;
    this.heading = new JLabel(context.heading(version));
    tokenField.setName("token");
    setOKButtonText("Sign In");
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new GridLayout(0, 1, 0, 6));
    panel.setOpaque(false);
    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
    panel.add(heading);
    panel.add(new JLabel("Token:"));
    panel.add(tokenField);
    panel.add(hint);
    JPanel top = new JPanel(new BorderLayout());
    top.setOpaque(false);
    top.add(panel, BorderLayout.NORTH);
    return top;
  }

  @Override
  public void show() {
    // Read at show time rather than at construction, so a token configured later still appears;
    // null gives an empty field.
    String token = listenerRegistry.getTokenToPrefill();
    tokenField.setText(token != null ? token : "");
    hint.setText(listenerRegistry.isHeadless()
                 ? "Paste a token obtained on a machine with a browser."
                 : "Paste the token shown after signing in on the account page.");
    super.show();
  }

  @Override
  protected void doOKAction() {
    // Trimmed, so whitespace picked up when pasting is not sent with the token.
    String token = tokenField.getText().trim();
    super.doOKAction();
    // The answer comes on whichever thread completes the future, after the dialog has closed. For
    // a failure, the wrapped cause's message is used when there is one.
    SignInService.getInstance().signIn(token).whenComplete((answer, error) -> listenerRegistry.publish(
      error == null
      ? AsyncResult.success(new Account(answer.accountName(), answer.license()), token)
      : AsyncResult.failure(token, error.getCause() != null ? error.getCause().getMessage() : error.getMessage())));
  }

  @Override
  public void doCancelAction() {
    // Read before closing so the cancelled result carries what the user had typed.
    String token = tokenField.getText().trim();
    super.doCancelAction();
    listenerRegistry.publish(AsyncResult.cancelled(token));
  }
}
