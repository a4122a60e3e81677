package com.app.ui.core.layout;

import com.app.common.data.Payload;
import com.app.ui.core.Descriptor;
import com.dralafen.file.ErrorWrapper;
import com.dralafen.file.FileEntry;
import com.dralafen.file.LicenseValidator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

// The message dialogs really open (needs a display: xvfb-run in CI); a watcher presses the chosen button in each.
class ErrorDialogReporterTest {
  private final ErrorDialogReporter reporter = new ErrorDialogReporter(new ReportSettings("http://localhost:8080"));
  private final Descriptor product = Descriptor.create("SEC", 0L, "Security");
  private final List<String> dialogs = new CopyOnWriteArrayList<>();
  private volatile int button;
  private final ScheduledExecutorService watcher = Executors.newSingleThreadScheduledExecutor();
  private final Set<JOptionPane> seen = new HashSet<>();

  @BeforeEach
  void answerDialogs() {
    // a dialog is answered on the round after it is first seen, once its shown event (which resets its value) is done
    watcher.scheduleWithFixedDelay(() -> SwingUtilities.invokeLater(() -> {
      for (Window window : Window.getWindows()) {
        JOptionPane pane = window.isShowing() ? optionPane(window) : null;
        if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE && !seen.add(pane)) {
          dialogs.add(String.valueOf(pane.getMessage()));
          pane.setValue(pane.getOptions()[Math.min(button, pane.getOptions().length - 1)]);
        }
      }
    }), 0, 20, TimeUnit.MILLISECONDS);
  }

  @AfterEach
  void stopAnswering() {
    watcher.shutdownNow();
  }

  private static JOptionPane optionPane(Container root) {
    for (Component child : root.getComponents()) {
      JOptionPane found = child instanceof JOptionPane pane ? pane : child instanceof Container c ? optionPane(c) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** Chooses the button, runs the dialog on the EDT; returns its result and the addresses opened in the browser. */
  private String choose(int chosen, BooleanSupplier dialog) throws Exception {
    button = chosen;
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      boolean[] result = new boolean[1];
      SwingUtilities.invokeAndWait(() -> result[0] = dialog.getAsBoolean());
      return (result[0] + printed.toString().replace("BrowserUtil: open", "")).trim();
    } finally {
      System.setOut(out);
    }
  }

  @Test
  void dialogsOpenThePageOfTheChosenButton() throws Exception {
    assertEquals("false http://localhost:8080/support/SEC", choose(1, () -> reporter.askAndBrowse(product, true, false)));
    assertTrue(dialogs.get(0).contains("Security"), dialogs.get(0));
    assertEquals("true", choose(0, () -> reporter.askAndBrowse(product, false, true)));
    assertEquals("false http://localhost:8080", choose(1, () -> reporter.confirmAndBrowse(product, false, true)));
    assertEquals("false http://localhost:8080/product/SEC", choose(1, () -> reporter.confirmAndBrowse(product, true, false)));
    assertEquals("false", choose(2, () -> reporter.confirmAndBrowse(product, true, true)));
    assertEquals("true http://localhost:8080/support/SEC", choose(0, () -> {
      reporter.showChoiceDialog(product, true, false);
      return true;
    }));
    assertEquals("true http://localhost:8080/support", choose(0, () -> {
      reporter.showChoiceDialog(product, false, true);
      return true;
    }));
    assertEquals("true", choose(1, () -> {
      reporter.showChoiceDialog(product, true, true);
      return true;
    }));
    assertEquals(8, dialogs.size());
  }

  @Test
  void errorDialogShowsTheCauseElseTheWrapper() {
    reporter.showErrorDialog(product);
    reporter.showErrorWithCause(product, new ErrorWrapper("outer", new IllegalStateException("inner")));
    reporter.showErrorWithCause(product, new ErrorWrapper("outer", null));
    assertEquals(List.of("The licence could not be checked.", "The licence could not be checked: inner",
      "The licence could not be checked: outer"), dialogs);
  }

  @Test
  void reportParagraphsForEachPayloadState() throws Exception {
    Date expiry = new Date(1700000000000L);
    String expires = "The licence expires on " + DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(expiry);
    // a licence file behind the licence check: refused (nothing trusts its signer), so only its message remains
    String licence;
    try (InputStream in = LicenseValidator.class.getResourceAsStream("untrusted.licence")) {
      licence = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
    }
    FileEntry file = new FileEntry(new LicenseValidator(licence), new Date(), expiry, "The licence was refused");
    assertEquals(List.of("The licence was refused."), reporter.collectReportLines(product, file));

    assertEquals(List.of(expires + " and will be renewed automatically. No answer."),
      reporter.collectReportLines(product, new Payload(expiry, true, true, false, "No answer")));
    assertEquals(List.of(expires + " and is active"),
      reporter.collectReportLines(product, new Payload(expiry, true, false, true, null)));
    assertEquals(List.of(expires + ". Done."),
      reporter.collectReportLines(product, new Payload(expiry, true, false, false, "Done.")));
    assertEquals(List.of("The licence has an expiry date that could not be read. Gone."),
      reporter.collectReportLines(product, new Payload(null, true, false, false, "Gone")));
    assertEquals(List.of("Gone"), reporter.collectReportLines(product, new Payload(null, false, false, false, "Gone")));
  }
}
