package com.app.ui.layout;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class NotificationHelperTest {
  // as Main: places the XML element names and values in NotificationHelper's string table
  private static final long KEY = 0x4f93L;

  private final Application app = new Application();
  private final List<Notification> shown = new CopyOnWriteArrayList<>();
  private Application hostApp;

  @BeforeEach
  void startApplication() {
    hostApp = ApplicationManager.getApplication();
    ApplicationManager.setApplication(app);
    LoadingState.setCurrentState(LoadingState.APP_STARTED);
    app.getMessageBus().connect().subscribe(Notifications.TOPIC, shown::add);
  }

  @AfterEach
  void restoreApplication() {
    ApplicationManager.setApplication(hostApp);
  }

  private Notification show(String title, String content, NotificationType type) throws Exception {
    shown.clear();
    NotificationHelper.showNotification(title, content, type, KEY);
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(1, shown.size());
    return shown.get(0);
  }

  @Test
  void xmlNotificationIsShownWithItsLevelAndLinkAction() throws Exception {
    Notification n = show("Default", "<notification><title>Licence</title><content>Ends soon</content>"
      + "<type>WARNING</type><actions><action><text>Renew</text><url>http://localhost:8080/renew</url></action>"
      + "<action><text>No address</text></action><action><url>http://localhost:8080/x</url></action></actions>"
      + "</notification>", NotificationType.INFORMATION);
    assertEquals("Licence", n.getTitle());
    assertEquals("Ends soon", n.getContent());
    assertEquals(NotificationType.WARNING, n.getType());
    assertEquals(1, n.getActions().size());
    assertEquals("Renew", n.getActions().get(0).getText());
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      n.getActions().get(0).actionPerformed(n);
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("http://localhost:8080/renew"), printed.toString());
  }

  @Test
  void contentThatIsNoNotificationIsShownAsGiven() throws Exception {
    for (String content : List.of("plain words", "<other><content>C</content></other>",
        "<notification><title>T</title><type>ERROR</type></notification>", "<notification><content>")) {
      Notification n = show("Title", content, NotificationType.WARNING);
      assertEquals("Title", n.getTitle());
      assertEquals(content, n.getContent());
      assertEquals(NotificationType.WARNING, n.getType());
      assertTrue(n.getActions().isEmpty());
    }
  }

  @Test
  void eachLevelGivesItsTypeAndTheGivenTitleIsKept() throws Exception {
    String[][] cases = {{"ERROR", "INFORMATION", "ERROR"}, {"WARNING", "INFORMATION", "WARNING"},
      {"INFO", "ERROR", "INFORMATION"}, {"other", "ERROR", "ERROR"}};
    for (String[] c : cases) {
      Notification n = show("Title", "<notification><content>C</content><type>" + c[0] + "</type></notification>",
        NotificationType.valueOf(c[1]));
      assertEquals(NotificationType.valueOf(c[2]), n.getType(), c[0]);
      assertEquals("Title", n.getTitle());
      assertEquals("C", n.getContent());
    }
  }

  @Test
  void runHelpersFollowTheApplicationState() throws Exception {
    Account account = new Account("ann", null);
    app.registerService(Account.class, account);
    CompletableFuture<Account> given = new CompletableFuture<>();
    NotificationHelper.runWhenReady(given::complete, () -> given.complete(null));
    assertSame(account, given.get(5, TimeUnit.SECONDS));

    AtomicBoolean closingTaskRan = new AtomicBoolean();
    NotificationHelper.runWhenAppStarted(() -> closingTaskRan.set(true), 0L);
    assertFalse(closingTaskRan.get());
    app.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appClosing();
    assertTrue(closingTaskRan.get());

    CompletableFuture<String> ranOn = new CompletableFuture<>();
    NotificationHelper.executeAsync(() -> ranOn.complete(Thread.currentThread().getName()), 0L);
    assertNotNull(ranOn.get(5, TimeUnit.SECONDS));

    // a disposed application: the fallback runs, and so does the task at once
    app.dispose();
    CompletableFuture<String> fallback = new CompletableFuture<>();
    NotificationHelper.runWhenReady(a -> fallback.complete("consumer"), () -> fallback.complete("fallback"));
    assertEquals("fallback", fallback.get(5, TimeUnit.SECONDS));
    AtomicBoolean ranAtOnce = new AtomicBoolean();
    NotificationHelper.runWhenAppStarted(() -> ranAtOnce.set(true), 0L);
    assertTrue(ranAtOnce.get());
  }

  @Test
  void runIfNonModalSkipsTheTaskWhileAModalDialogShows() throws Exception {
    AtomicBoolean ran = new AtomicBoolean();
    assertTrue(NotificationHelper.runIfNonModal(0L, () -> ran.set(true)));
    assertTrue(ran.get());

    ran.set(false);
    JDialog dialog = new JDialog((Frame) null, true);
    SwingUtilities.invokeLater(() -> dialog.setVisible(true));
    try {
      for (int i = 0; i < 100 && !dialog.isVisible(); i++) {
        Thread.sleep(50);
      }
      assertFalse(NotificationHelper.runIfNonModal(0L, () -> ran.set(true)));
      assertFalse(ran.get());
    } finally {
      SwingUtilities.invokeAndWait(dialog::dispose);
    }
  }

  @Test
  void traversalKeysAreSetFromTheStringTable() {
    JTextArea area = new JTextArea();
    // 0x2263 places the key strokes in the string table
    NotificationHelper.setTraversalKeys(area, 0, 0, 0x2263);
    assertEquals(java.util.Set.of(KeyStroke.getKeyStroke("pressed TAB")),
      area.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
    assertEquals(java.util.Set.of(KeyStroke.getKeyStroke("shift pressed TAB")),
      area.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
  }
}
