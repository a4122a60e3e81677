/*
 * These tests open the consent, manual sign-in and EAP sign-in dialogs of EapConsentDialogs and
 * press their buttons. They then read what each dialog left behind: the EAP-feedback consent in
 * ConsentOptions, or the AsyncResult<Account> delivered to a ResultCallback registered on a
 * ListenerRegistry or AccountSession. showAndFind joins the two threads. It polls the open windows
 * until a JDialog is showing, runs the test's action on it on the EDT, then waits for the show
 * call to return. Each test waits at most 10 seconds at every step.
 */
package com.galmeza.consent.dialogs;

import com.app.ui.layout.Account;
import com.dralafen.file.AccountSession;
import com.dralafen.file.AsyncResult;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

// Each dialog is modal: it is shown from a worker thread and closed from the test through its buttons on the EDT.
class EapConsentDialogsTest {
  // keys that select the dialog titles in EapConsentDialogs' string table (as Main uses them)
  private static final long CONSENT_KEY = 54443L;
  private static final long EAP_KEY = 34898L;
  private static final int MANUAL_KEY_LOW = 64815;

  /**
   * showAndFind takes any showing JDialog, so a dialog left open by a failed test would be picked
   * up by the next one.
   */
  @AfterEach
  void closeLeftOvers() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (Window window : Window.getWindows()) {
        window.dispose();
      }
    });
  }

  @Test
  void consentDialogRecordsAcceptAndDecline() throws Exception {
    assertEquals("accepted", consentAfter("Accept"));
    assertEquals("declined", consentAfter("Decline"));
    // Null means no button is pressed. Closing from the title bar is recorded the same way as
    // Decline.
    assertEquals("declined", consentAfter(null)); // closed from the title bar
  }

  @Test
  void manualLoginIsAcceptedWithoutLicenceRefusedOrCancelled() throws Exception {
    // The expected titles are built from the application's version name, as the dialog builds
    // them.
    String version = ApplicationInfoImpl.getShadowInstance().getVersionName();

    AsyncResult<Account> accepted = manualLogin("token-1", "Sign In", "Sign In to " + version, "token-1");
    assertTrue(accepted.isSuccess());
    assertEquals("token-1", accepted.getToken());
    assertNotNull(accepted.get().getName());
    assertNull(accepted.get().getLicense()); // the sign-in stand-in never grants a licence

    // With no prefilled token the field is empty. Signing in then gives a failure that is not a
    // cancellation, carries no account and has a message containing "no token".
    AsyncResult<Account> refused = manualLogin(null, "Sign In", "Sign In to " + version, "");
    assertFalse(refused.isSuccess());
    assertFalse(refused.isCancelled());
    assertNull(refused.get());
    assertTrue(refused.getMessage().contains("no token"), refused.getMessage());

    // Cancel still reports the token that was in the field, but marks the result cancelled.
    AsyncResult<Account> cancelled = manualLogin("token-2", "Cancel", "Sign In to " + version, "token-2");
    assertTrue(cancelled.isCancelled());
    assertEquals("token-2", cancelled.getToken());
  }

  @Test
  void eapDialogReportsToTheSession() throws Exception {
    AccountSession session = new AccountSession();
    CompletableFuture<AsyncResult<Account>> result = new CompletableFuture<>();
    // The callback completes the future with the answer the session publishes, so the test can
    // wait for it after the dialog closes.
    session.register(new ResultCallback(result), 0L);
    JDialog dialog = showAndFind(() -> EapConsentDialogs.showEapDialog(session, EAP_KEY, "2026.1 EAP"), shown -> {
      assertEquals("Sign In to 2026.1 EAP", shown.getTitle());
      assertEquals("", tokenField(shown).getText());
      tokenField(shown).setText("eap-token");
      press(shown, "Sign In");
    });
    // Pressing Sign In disposes the dialog, not just hides it.
    assertFalse(dialog.isDisplayable());
    AsyncResult<Account> answer = result.get(10, TimeUnit.SECONDS);
    assertTrue(answer.isSuccess());
    assertNull(answer.get().getLicense());
  }

  private static String consentAfter(String button) throws Exception {
    ConsentOptions options = ConsentOptions.getInstance();
    // A single unaccepted EAP-feedback consent is set before each show, so the answer read
    // afterwards comes from this dialog alone.
    options.setConsents(List.of(new Consent("eap.feedback", "EAP feedback", "Send feedback.", false)));
    showAndFind(() -> EapConsentDialogs.showConsentDialog("2026.1", CONSENT_KEY), shown -> {
      assertEquals("2026.1 Data Sharing", shown.getTitle());
      if (button != null) {
        press(shown, button);
      } else {
        // Sends the window the event a title-bar close would produce.
        shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING));
      }
    });
    // Reads back the first consent that the EAP-feedback condition selects.
    Consent consent = options.getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst().get(0);
    return consent.isAccepted() ? "accepted" : "declined";
  }

  private static AsyncResult<Account> manualLogin(String prefill, String button, String title, String shownToken)
      throws Exception {
    ListenerRegistry registry = new ListenerRegistry();
    CompletableFuture<AsyncResult<Account>> result = new CompletableFuture<>();
    registry.register(new ResultCallback(result), 0L);
    // The numeric and boolean arguments are passed as the application passes them for a plain
    // manual sign-in.
    showAndFind(() -> EapConsentDialogs.showManualLoginDialog(registry, 0, 0, false, prefill, MANUAL_KEY_LOW), shown -> {
      assertEquals(title, shown.getTitle());
      assertEquals(shownToken, tokenField(shown).getText());
      press(shown, button);
    });
    return result.get(10, TimeUnit.SECONDS);
  }

  interface DialogAction {
    void run(JDialog dialog) throws Exception;
  }

  // shows a dialog from a worker thread, acts on it on the EDT once visible, and waits until show returns
  private static JDialog showAndFind(Runnable show, DialogAction action) throws Exception {
    // A modal show blocks its caller until the dialog closes, so it runs on a pool thread while
    // this thread keeps driving the EDT.
    CompletableFuture<Void> shown = CompletableFuture.runAsync(show);
    AtomicReference<JDialog> found = new AtomicReference<>();
    long deadline = System.currentTimeMillis() + 10_000;
    // Checks every 50 ms. If several dialogs are showing, the last one in Window.getWindows order
    // is taken.
    while (found.get() == null && System.currentTimeMillis() < deadline) {
      SwingUtilities.invokeAndWait(() -> {
        for (Window window : Window.getWindows()) {
          if (window instanceof JDialog && window.isShowing()) {
            found.set((JDialog) window);
          }
        }
      });
      Thread.sleep(50);
    }
    assertNotNull(found.get(), "no dialog shown");
    AtomicReference<Throwable> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        action.run(found.get());
      } catch (Throwable e) {
        failure.set(e);
      }
    });
    // On failure the dialog is disposed first, so the blocked show call returns and the worker
    // thread is freed before the test fails.
    if (failure.get() != null) {
      found.get().dispose();
      shown.get(10, TimeUnit.SECONDS);
      fail(failure.get());
    }
    shown.get(10, TimeUnit.SECONDS);
    return found.get();
  }

  private static void press(Container container, String text) {
    AbstractButton button = find(container, AbstractButton.class, b -> text.equals(b.getText()));
    assertNotNull(button, "no button " + text);
    button.doClick();
  }

  private static JTextField tokenField(Container container) {
    // The token field is recognised by its component name, not by its position.
    return find(container, JTextField.class, f -> "token".equals(f.getName()));
  }

  /**
   * Searches depth first and returns the first match, or null if none; press turns null into a
   * failed assertion.
   */
  private static <T> T find(Container container, Class<T> type, java.util.function.Predicate<T> test) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child) && test.test(type.cast(child))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T inner = find((Container) child, type, test);
        if (inner != null) {
          return inner;
        }
      }
    }
    return null;
  }
}
