/*
 * These tests show LoginPanel in a real frame bound to a LoginSession. They follow the browser
 * link to the code card, submit codes and check the published AsyncResult, the error mark on the
 * code field, cancelling by link, cancel button or disposal, and logging out. Everything the
 * session publishes, states and answers alike, goes into a blocking queue through a listener
 * registered in open. answer and awaitState take from that queue, then run an empty EDT task so
 * the panel's reaction is on screen before the assertions. Buttons are found by their IdeBundle
 * text for a message key.
 */
package com.galmeza.consent.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.app.ui.layout.Account;
import com.dralafen.file.AsyncResult;
import com.intellij.ide.IdeBundle;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Runs the login panel in a real window (needs a display: xvfb-run in CI).
class LoginPanelTest {
  // low bits 0x139a: the key that picks the panel's strings in its string table
  private static final long KEY = 0x139aL;

  /**
   * A new session per test. events collects everything it publishes, and done counts calls of the
   * panel's completion callback.
   */
  private final LoginSession session = new LoginSession();
  private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
  private JFrame frame;
  private LoginPanel panel;
  private int done;

  private void open(LoginContext context) throws Exception {
    // The listener is registered before the panel exists, so no event published during
    // construction is missed.
    session.register(events::add, 0L);
    SwingUtilities.invokeAndWait(() -> {
      frame = new JFrame();
      // The user name given here is what the logged-in label shows.
      panel = new LoginPanel(session, () -> done++, KEY, context, "tester");
      frame.setContentPane(panel);
      frame.setSize(600, 500);
      frame.setVisible(true);
    });
  }

  @AfterEach
  void close() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // The panel is disposed before the frame. Disposing ends any login still running, as
      // cancelledLoginsTakeNoCode checks.
      panel.dispose();
      frame.dispose();
    });
  }

  private static Component find(Container root, Predicate<Component> test) {
    for (Component child : root.getComponents()) {
      // A matching component is returned without searching its children; otherwise its children
      // are searched depth first.
      Component found = test.test(child) ? child : child instanceof Container c ? find(c, test) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private AbstractButton button(String messageKey) {
    String text = IdeBundle.message(messageKey);
    // Matching on the bundle text for the key keeps the lookups independent of the wording.
    return (AbstractButton) find(frame, c -> c instanceof AbstractButton b && text.equals(b.getText()));
  }

  private JBTextField codeField() {
    // The first text field in the frame is taken to be the code field.
    return (JBTextField) find(frame, c -> c instanceof JBTextField);
  }

  private void onEdt(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  private void typeCode(String code) throws Exception {
    onEdt(() -> {
      codeField().setText(code);
      button("login.code.submit").doClick();
    });
  }

  // the next sign-in answer published by the session, after the panel has been told
  private AsyncResult<?> answer() throws Exception {
    // Skips state events until an answer arrives. After a 10-second timeout, null is returned as
    // is, and the caller's dereference then throws.
    while (true) {
      Object event = events.poll(10, TimeUnit.SECONDS);
      if (event == null || event instanceof AsyncResult) {
        // The empty task waits until EDT work queued before it has run.
        onEdt(() -> { });
        return (AsyncResult<?>) event;
      }
    }
  }

  /**
   * States are compared by identity. A timeout leaves event null, which the assertion below
   * reports.
   */
  private void awaitState(LoginState state) throws Exception {
    Object event;
    do {
      event = events.poll(10, TimeUnit.SECONDS);
    } while (event != null && event != state);
    onEdt(() -> { });
    assertEquals(state, event);
  }

  @Test
  void codeTypedAfterTheBrowserLinkLogsInWithoutLicence() throws Exception {
    open(LoginContext.SimpleLoginContext);
    assertTrue(button("login.via.browser").isShowing());
    onEdt(() -> button("login.via.browser").doClick());
    assertTrue(codeField().isShowing(), "the code card is shown");
    assertTrue(button("login.back").isShowing());

    // The blanks around the code are trimmed before it is submitted as the token.
    typeCode("  alice-code  ");
    AsyncResult<?> answer = answer();
    assertTrue(answer.isSuccess());
    assertEquals("alice-code", answer.getToken());
    assertNull(((Account) answer.get()).getLicense(), "the sign-in never grants a licence");
    assertEquals(LoginState.LOGGED_IN, session.getState());
    assertTrue(button("login.done").isShowing(), "the logged-in card is shown");
    assertTrue(find(frame, c -> c instanceof javax.swing.JLabel l
        && IdeBundle.message("login.logged.in.as", "tester").equals(l.getText())) != null);
    // The Back link is hidden once logged in.
    assertFalse(button("login.back").isVisible());

    onEdt(() -> button("login.done").doClick());
    // In this context the callback runs only when Done is pressed.
    assertEquals(1, done);
  }

  @Test
  void refusedCodesMarkTheFieldUntilEdited() throws Exception {
    open(LoginContext.ManualLoginContext);
    // no login started yet: the panel itself refuses
    typeCode("early");
    assertEquals("error", codeField().getClientProperty("JComponent.outline"));
    assertEquals(IdeBundle.message("login.not.started"), codeField().getToolTipText());
    assertTrue(events.isEmpty());

    // Starting a login clears the mark left by the earlier refusal.
    session.selectAccount(0L, null);
    onEdt(() -> { });
    assertNull(codeField().getClientProperty("JComponent.outline"), "a new login clears the mark");
    // A blank code is published as a failure with the empty-code message. The session stays logged
    // out, and the login service keeps waiting for another code.
    typeCode("   ");
    AsyncResult<?> answer = answer();
    assertFalse(answer.isSuccess());
    assertEquals(IdeBundle.message("login.code.empty"), answer.getMessage());
    assertEquals("error", codeField().getClientProperty("JComponent.outline"));
    assertEquals(answer.getMessage(), codeField().getToolTipText());
    assertEquals(LoginState.LOGGED_OUT, session.getState());
    assertFalse(panel.loginService.isDone(0, 0, 0), "the login goes on after a refused code");

    // Any edit of the field clears the error mark.
    onEdt(() -> codeField().setText("x"));
    assertNull(codeField().getClientProperty("JComponent.outline"));
    assertEquals(0, done);
    typeCode("bob-code");
    assertTrue(answer().isSuccess());
    // In the manual context the callback runs as soon as login succeeds, with no Done press.
    assertEquals(1, done, "the manual login is done once logged in");
  }

  @Test
  void cancelledLoginsTakeNoCode() throws Exception {
    open(LoginContext.SimpleLoginContext);
    // the link back ends the login and shows the choices again
    onEdt(() -> button("login.via.browser").doClick());
    // Each click on the browser link makes a new loginService, so a reference is kept to check
    // that this one ended.
    LoginService first = panel.loginService;
    onEdt(() -> button("login.back").doClick());
    assertTrue(first.isDone(0, 0, 0));
    assertTrue(answer().isCancelled());
    assertTrue(button("login.via.browser").isShowing());
    // A code sent to a finished service must not sign in. The end of the test checks that no
    // successful answer ever reached the queue.
    first.submit("late-code", 0L);

    // so does the cancel link of the progress line
    onEdt(() -> button("login.via.browser").doClick());
    LoginService second = panel.loginService;
    onEdt(() -> button("cancel").doClick());
    assertTrue(second.isDone(0, 0, 0));
    assertTrue(answer().isCancelled());
    assertTrue(button("login.via.browser").isShowing());

    // and disposing the panel
    onEdt(() -> button("login.via.browser").doClick());
    LoginService third = panel.loginService;
    onEdt(() -> panel.dispose());
    assertTrue(third.isDone(0, 0, 0));
    // Disposal ends the panel's login without stopping the application's shared executor.
    assertEquals("ran", AppExecutorUtil.getAppExecutorService().submit(() -> "ran").get(5, TimeUnit.SECONDS),
        "the application's pool outlives the panel");
    third.submit("after-close", 0L);
    // The sleep and the empty EDT task give a late submission time to publish before the queue is
    // checked.
    Thread.sleep(300);
    onEdt(() -> { });
    assertTrue(events.stream().noneMatch(e -> e instanceof AsyncResult<?> r && r.isSuccess()), "no late code signs in");
    assertEquals(LoginState.LOGGED_OUT, session.getState());
  }

  @Test
  void logOutShowsTheChoicesAgain() throws Exception {
    open(LoginContext.SimpleLoginContext);
    onEdt(() -> button("login.via.browser").doClick());
    typeCode("carol-code");
    assertTrue(answer().isSuccess());

    // Logout runs through its own logoutService, which must be done once LOGGED_OUT arrives.
    session.logout(0L);
    awaitState(LoginState.LOGGED_OUT);
    assertTrue(panel.logoutService.isDone(0, 0, 0));
    assertTrue(button("login.via.browser").isShowing());
    // The code field is enabled again, so a new login can take a code.
    assertTrue(codeField().isEnabled(), "the code field is usable for the next login");
  }
}
