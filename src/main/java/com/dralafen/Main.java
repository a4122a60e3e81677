/*
 * Command-line entry point: the first argument names a sub-command, and the remaining arguments
 * are handed to it. Each sub-command builds the plug-in's classes directly and prints what they
 * return: licence checks, JSON fields, certificate chains, a notification, the error report and
 * dialogs, the plug-in window, the consent and sign-in dialogs, and the login panel.
 */
package com.dralafen;

import com.app.common.data.Payload;
import com.app.ui.core.Descriptor;
import com.app.ui.core.PluginState;
import com.app.ui.core.layout.ErrorDialogReporter;
import com.app.ui.core.layout.ReportSettings;
import com.app.ui.layout.Account;
import com.app.ui.layout.NotificationHelper;
import com.app.ui.layout.PluginListPanel;
import com.app.ui.layout.PluginModel;
import com.app.ui.layout.StatusBar;
import com.dralafen.file.AccountSession;
import com.dralafen.file.AsyncResult;
import com.dralafen.file.BindingValue;
import com.dralafen.file.CheckRequest;
import com.dralafen.file.ChoiceSetting;
import com.dralafen.file.ClosedLicense;
import com.dralafen.file.ConfigReader;
import com.dralafen.file.ErrorWrapper;
import com.dralafen.file.ExpiryRequest;
import com.dralafen.file.FieldPath;
import com.dralafen.file.FileEntry;
import com.dralafen.file.JsonStreamParser;
import com.dralafen.file.LicenseValidator;
import com.dralafen.file.NamedEntry;
import com.dralafen.file.NumberValue;
import com.dralafen.file.PrefixCheck;
import com.dralafen.file.ProductRecord;
import com.dralafen.file.ValidationRequest;
import com.galmeza.consent.dialogs.EapConsentDialogs;
import com.galmeza.consent.dialogs.LoginContext;
import com.galmeza.consent.dialogs.LoginPanel;
import com.galmeza.consent.dialogs.LoginSession;
import com.galmeza.consent.dialogs.LoginState;
import com.galmeza.consent.dialogs.ResultCallback;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBTextField;
import com.jetbrains.certvalidation.CertificateVerifier;
import com.jetbrains.certvalidation.ValidationException;
import com.jetbrains.http.HttpResult;
import com.jetbrains.http.O;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

/**
 * Runs the plug-in from the command line: does the host's part, creating the plug-in's real classes and handing
 * each sub-command its input.
 */
public final class Main {

  public static void main(String[] args) throws Exception {
    // With no arguments, only the usage line is printed.
    if (args.length == 0) {
      System.out.println("usage: licence FILE | json FILE FIELD... | verify LEAF CA [CRL] | notify TITLE CONTENT"
        + " | error | plugins [FILE] | consent | login");
      return;
    }
    // rest drops the sub-command name, so each handler reads its own arguments from index 0. For
    // example, "json a.json x" gives json ["a.json", "x"].
    String[] rest = Arrays.copyOfRange(args, 1, args.length);
    switch (args[0]) {
      case "licence" -> licence(rest);
      case "json" -> json(rest);
      case "verify" -> verify(rest);
      case "notify" -> notify(rest);
      case "error" -> error(rest);
      case "plugins" -> plugins(rest);
      case "consent" -> consent(rest);
      case "login" -> login(rest);
      // An unknown name throws instead of printing the usage, so main ends with that exception.
      default -> throw new IllegalArgumentException("unknown sub-command " + args[0]);
    }
  }

  // licence FILE: the licence checked with each request type
  static void licence(String[] args) throws Exception {
    String text = Files.readString(Path.of(args[0]));
    LicenseValidator validator = new LicenseValidator(text);
    // A null result from the plain check means the licence was refused.
    Object valid = validator.validate(new CheckRequest());
    System.out.println(valid == null ? "licence refused: it does not verify" : "licence valid");
    // the product the plug-in is licensed under, as built today
    String product = ConfigReader.read();
    Date today = new Date();
    Object[] requests = {new ClosedLicense(), new ExpiryRequest(product),
        new BindingValue(product), new NamedEntry(product, today),
        new ValidationRequest(product, today, today, true), new NumberValue(),
        new ChoiceSetting(), new PrefixCheck(),
        new ProductRecord(product, LicenseValidator.productName, today)};
    // Each request is validated on its own against the same validator, and a null result prints as
    // "-".
    for (Object request : requests) {
      Object result = validator.validate(request);
      System.out.println(request.getClass().getSimpleName() + ": " + (result == null ? "-" : result));
    }
  }

  // json FILE FIELD...: the value of each field
  static void json(String[] args) throws Exception {
    // The file is read once and parsed again for each field path.
    byte[] data = Files.readAllBytes(Path.of(args[0]));
    for (int i = 1; i < args.length; i++) {
      // Throwable is caught for each field, so an unreadable path prints its error and the next
      // field is still tried.
      try {
        Object value = JsonStreamParser.parse(data, FieldPath.of(args[i]));
        System.out.println(args[i] + ": " + (value == null ? "(missing)" : value));
      } catch (Throwable e) {
        System.out.println(args[i] + ": cannot read the JSON: " + e.getMessage());
      }
    }
  }

  // verify LEAF CA [CRL]: the chain accepted or refused
  static void verify(String[] args) throws Exception {
    byte[] leaf = Files.readAllBytes(Path.of(args[0]));
    byte[] ca = Files.readAllBytes(Path.of(args[1]));
    // no CRL given: an empty CRL list
    byte[] crl = args.length > 2 ? Files.readAllBytes(Path.of(args[2])) : new byte[0];
    try {
      // 15903310985940L keys the verifier's string table
      O<?> result = (O<?>) new CertificateVerifier(
          new HttpResult(ca, crl)).verifyChain(leaf, 15903310985940L, List.of(), args.length > 2);
      // The certificate held in the result is printed by its subject. A refused chain arrives as
      // ValidationException; any other exception leaves main.
      System.out.println("accepted: " + ((X509Certificate) result.get()).getSubjectX500Principal());
    } catch (ValidationException e) {
      System.out.println("refused: " + e.getMessage());
    }
  }

  static void notify(String[] args) throws Exception {
    // notify TITLE CONTENT: plain text as given, an XML notification document parsed; the bus stand-in prints it.
    // The key 0x4f93L places the XML names in NotificationHelper's string table.
    LoadingState.setCurrentState(LoadingState.APP_STARTED);
    NotificationHelper.showNotification(args[0], args[1],
        NotificationType.INFORMATION, 0x4f93L);
    SwingUtilities.invokeAndWait(() -> { }); // it is shown from the event thread
  }

  static void error(String[] args) throws Exception {
    // error [LICENCE_FILE]: the report on a licence, then the dialogs; the pages are under the setting
    // security.support.url (a local address by default) and BrowserUtil prints the one chosen
    ErrorDialogReporter reporter = new ErrorDialogReporter(
        new ReportSettings(System.getProperty("security.support.url", "http://localhost:8080")));
    // The product id comes from ConfigReader, as in the licence command; only the shown name is
    // fixed.
    Descriptor product = Descriptor.create(ConfigReader.read(), 0L,
        "Security");
    // With a licence file, the payload is a FileEntry built from a validator for that licence, the
    // current date and a refusal message. Without one, it is a plain Payload with no expiry that
    // is neither renewable nor activated.
    Payload data = args.length > 0
        ? new FileEntry(new LicenseValidator(
            Files.readString(Path.of(args[0]))), new Date(), null,
            "The licence in " + args[0] + " was not accepted")
        : new Payload(null, false, false, false, "No licence was found");
    reporter.collectReportLines(product, data).forEach(System.out::println);
    reporter.showErrorDialog(product);
    reporter.showErrorWithCause(product, new ErrorWrapper("refused",
        new IllegalStateException("the licence signature does not verify")));
    // The boolean printed tells whether the first button was pressed.
    System.out.println("first button: " + reporter.askAndBrowse(product, true, false));
    System.out.println("first button: " + reporter.confirmAndBrowse(product, true, true));
    reporter.showChoiceDialog(product, true, true);
  }

  static void plugins(String[] args) throws Exception {
    // args: a file of lines "id|name|version|enabled|licence" (licence: last day yyyy-mm-dd, or -), or such lines
    List<String> lines = args.length == 1 && Files.isRegularFile(Path.of(args[0]))
        ? Files.readAllLines(Path.of(args[0])) : Arrays.asList(args);
    // A line without exactly five fields throws IllegalArgumentException here, before any window
    // opens.
    PluginModel model = PluginModel.read(lines);
    // the host's installed plug-ins: the listed ones, a licensed one carrying its id as product code
    List<IdeaPluginDescriptor> installed = new ArrayList<>();
    // The state is never null here, because read adds each descriptor together with a state.
    for (Descriptor descriptor : model.getDescriptors()) {
      PluginState state = model.getState(descriptor);
      installed.add(new IdeaPluginDescriptor(descriptor.getCustomName(),
          state.getPayload() == null ? null : descriptor.getProductId(), state.isActive()));
    }
    PluginManager.setPlugins(installed);
    // The window is built on the event thread. main returns at once, and the JVM stays up while
    // the frame is showing.
    SwingUtilities.invokeLater(() -> {
      StatusBar statusBar = new StatusBar();
      PluginListPanel panel = new PluginListPanel(model, 0x5ec0ccb2L, statusBar);
      JFrame frame = new JFrame("Plug-ins");
      frame.add(panel);
      frame.add(statusBar, BorderLayout.SOUTH);
      frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      frame.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosed(WindowEvent e) {
          // Disposer.dispose also disposes whatever was registered under the panel, when the
          // window closes.
          Disposer.dispose(panel);
        }
      });
      frame.setSize(720, 400);
      frame.setLocationRelativeTo(null);
      frame.setVisible(true);
    });
  }

  static void consent(String[] args) throws Exception {
    // consent | eap | manual [TOKEN]; the keys pick the dialog titles in EapConsentDialogs' string table
    String version = ApplicationInfoImpl.getShadowInstance().getVersionName();
    ConsentOptions options = ConsentOptions.getInstance();
    // Only one consent is set, EAP feedback, initially not accepted, so the consent branch prints
    // at most that one.
    options.setConsents(List.of(new Consent("eap.feedback", "EAP feedback",
        "Send usage statistics and feedback about this Early Access build to help improve it.", false)));
    AccountSession session = new AccountSession();
    CompletableFuture<AsyncResult<Account>> login = new CompletableFuture<>();
    // The callback is registered before any dialog opens, so a result delivered while a dialog is
    // showing reaches the future.
    session.register(new ResultCallback(login), 0L);
    String dialog = args.length > 0 ? args[0] : "consent";
    switch (dialog) {
      case "consent" -> {
        EapConsentDialogs.showConsentDialog(version, 54443L);
        // The first element of the returned pair holds the consents the condition selects. Each
        // prints as the dialog left it.
        options.getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst().forEach(c ->
            System.out.println("consent " + c.getId() + ": " + (c.isAccepted() ? "accepted" : "declined")));
        // The consent dialog involves no sign-in, so this branch returns without waiting on the
        // future.
        return;
      }
      case "eap" -> EapConsentDialogs.showEapDialog(session, 34898L, version);
      // The optional second argument is the token to prefill, and null is passed without it.
      case "manual" -> EapConsentDialogs.showManualLoginDialog(session, 0, 0, false,
          args.length > 1 ? args[1] : null, 64815);
      default -> throw new IllegalArgumentException("unknown dialog " + dialog);
    }
    // Waits at most 30 seconds; with no result by then, get throws TimeoutException and main ends
    // with it.
    AsyncResult<Account> result = login.get(30, TimeUnit.SECONDS);
    System.out.println(result.isCancelled() ? "sign-in cancelled"
        : !result.isSuccess() ? "sign-in refused: " + result.getMessage()
        : "signed in as " + result.get().getName() + ", licence: " + (result.get().getLicense() != null ? "granted" : "none"));
  }

  static void login(String[] args) throws Exception {
    // login [CODE]: opens the login panel; with a CODE, presses "Log In via Browser", types the code and presses
    // "Log In", then logs out; without, prints each code the user submits with its outcome until the window closes
    LoginSession session = new LoginSession();
    // Session events are queued here from whichever thread fires them, and the loop below reads
    // them on the main thread.
    BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    session.register(events::add, 0L);
    JFrame frame = new JFrame("Log In");
    // A one-element array lets the event-thread lambda hand the panel back. invokeAndWait ensures
    // it is set before it is used.
    LoginPanel[] panel = new LoginPanel[1];
    SwingUtilities.invokeAndWait(() -> {
      // the key (low bits 0x139a) picks the panel's strings in LoginPanel's string table
      panel[0] = new LoginPanel(session, frame::dispose, 0x139aL,
          LoginContext.SimpleLoginContext, System.getProperty("user.name"));
      frame.setContentPane(panel[0]);
      frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      frame.setSize(600, 500);
      frame.setVisible(true);
    });
    // With a code the sign-in is scripted; without one, the user drives the panel.
    if (args.length > 0) {
      // the panel's component that passes the test
      Function<Predicate<Component>, Component> find = test -> {
        // A breadth-first search: the head is tested, and a head that fails is removed and its
        // children appended. The first component that passes is returned, or null when none does.
        Deque<Component> todo = new ArrayDeque<>(List.of(panel[0]));
        while (!todo.isEmpty() && !test.test(todo.peek())) {
          if (todo.pop() instanceof Container container) {
            todo.addAll(List.of(container.getComponents()));
          }
        }
        return todo.peek();
      };
      // A button is matched when its text equals the IDE bundle message for the key. When no
      // button matches, find returns null and doClick throws NullPointerException.
      Consumer<String> press = key -> ((AbstractButton) find.apply(c ->
          c instanceof AbstractButton button && IdeBundle.message(key).equals(button.getText()))).doClick();
      // The steps run in order in one event-thread task, so the code field is searched for only
      // after the browser button was pressed.
      SwingUtilities.invokeAndWait(() -> {
        press.accept("login.via.browser");
        ((JTextComponent) find.apply(c -> c instanceof JBTextField)).setText(args[0]);
        press.accept("login.code.submit");
      });
    }
    // The loop runs while the window is open or events remain, so results queued just before it
    // closes are still printed.
    while (frame.isDisplayable() || !events.isEmpty()) {
      // A scripted run waits up to 30 seconds for each event, while an interactive one polls every
      // second, so a closed window soon ends the loop.
      Object event = events.poll(args.length > 0 ? 30 : 1, TimeUnit.SECONDS);
      if (event instanceof AsyncResult<?> result && !result.isCancelled()) {
        Account account = (Account) result.get();
        System.out.println("code '" + result.getToken() + "': " + (result.isSuccess()
            ? "logged in as " + account.getName() + ", licence: " + (account.getLicense() != null ? "granted" : "none")
            : "refused: " + result.getMessage()));
        // In a scripted run, a success logs out and waits for LOGGED_OUT, and a refusal ends the
        // loop at once. Cancelled results are skipped.
        if (args.length > 0 && result.isSuccess()) {
          session.logout(0L);
        } else if (args.length > 0) {
          break;
        }
      } else if (event == LoginState.LOGGED_OUT && args.length > 0) {
        System.out.println("logged out");
        break;
      } else if (event == null && args.length > 0) {
        System.out.println("no answer");
        break;
      }
    }
    // The panel and the frame are disposed on the event thread, also when the frame was already
    // closed.
    SwingUtilities.invokeAndWait(() -> {
      panel[0].dispose();
      frame.dispose();
    });
  }
}
