package com.app.ui.core.layout;

import com.app.common.data.Payload;
import com.app.ui.core.Descriptor;
import com.dralafen.file.ErrorWrapper;
import com.dralafen.file.FileEntry;
import com.dralafen.file.LicenseValidator;
import com.intellij.openapi.ui.TestDialogManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

// The dialogs are answered through the Messages stand-in's test hook, so none stays open.
class ErrorDialogReporterTest {
  private final ErrorDialogReporter reporter = new ErrorDialogReporter(new ReportSettings("http://localhost:8080"));
  private final Descriptor product = Descriptor.create("SEC", 0L, "Security");
  private final List<String> dialogs = new CopyOnWriteArrayList<>();
  private volatile int button;

  @BeforeEach
  void answerDialogs() {
    TestDialogManager.setTestDialog(message -> {
      dialogs.add(message);
      return button;
    });
  }

  @AfterEach
  void stopAnswering() {
    TestDialogManager.setTestDialog(null);
  }

  /** Chooses the button, runs the dialog; returns its result and the addresses opened in the browser. */
  private String choose(int chosen, BooleanSupplier dialog) {
    button = chosen;
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      return (dialog.getAsBoolean() + printed.toString().replace("BrowserUtil: open", "")).trim();
    } finally {
      System.setOut(out);
    }
  }

  @Test
  void dialogsOpenThePageOfTheChosenButton() {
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
