package com.dralafen;

import java.util.Arrays;

/**
 * The start: does the host's part, creating the plug-in's real classes and handing each job its input.
 */
public final class Main {

  public static void main(String[] args) throws Exception {
    if (args.length == 0) {
      System.out.println("usage: licence FILE | json FILE FIELD... | verify LEAF CA [CRL] | notify TITLE CONTENT"
        + " | error | plugins [FILE] | consent | login");
      return;
    }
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
      default -> throw new IllegalArgumentException("unknown sub-command " + args[0]);
    }
  }

  // job 1
  static void licence(String[] args) throws Exception {
    String text = java.nio.file.Files.readString(java.nio.file.Path.of(args[0]));
    com.dralafen.file.LicenseValidator validator = new com.dralafen.file.LicenseValidator(text);
    Object valid = validator.validate(new com.dralafen.file.CheckRequest());
    System.out.println(valid == null ? "licence refused: it does not verify" : "licence valid");
    // the product the plug-in is licensed under, as built today
    String product = com.dralafen.file.ConfigReader.read();
    java.util.Date today = new java.util.Date();
    Object[] requests = {new com.dralafen.file.ClosedLicense(), new com.dralafen.file.ExpiryRequest(product),
        new com.dralafen.file.BindingValue(product), new com.dralafen.file.NamedEntry(product, today),
        new com.dralafen.file.ValidationRequest(product, today, today, true), new com.dralafen.file.NumberValue(),
        new com.dralafen.file.ChoiceSetting(), new com.dralafen.file.PrefixCheck(),
        new com.dralafen.file.ProductRecord(product, com.dralafen.file.LicenseValidator.productName, today)};
    for (Object request : requests) {
      Object result = validator.validate(request);
      System.out.println(request.getClass().getSimpleName() + ": " + (result == null ? "-" : result));
    }
  }

  // job 2
  static void json(String[] args) throws Exception {
    byte[] data = java.nio.file.Files.readAllBytes(java.nio.file.Path.of(args[0]));
    for (int i = 1; i < args.length; i++) {
      try {
        Object value = com.dralafen.file.JsonStreamParser.parse(data, com.dralafen.file.FieldPath.of(args[i]));
        System.out.println(args[i] + ": " + (value == null ? "(missing)" : value));
      } catch (Throwable e) {
        System.out.println(args[i] + ": cannot read the JSON: " + e.getMessage());
      }
    }
  }

  // job 3
  static void verify(String[] args) throws Exception {
    byte[] leaf = java.nio.file.Files.readAllBytes(java.nio.file.Path.of(args[0]));
    byte[] ca = java.nio.file.Files.readAllBytes(java.nio.file.Path.of(args[1]));
    // no CRL given: an empty CRL list
    byte[] crl = args.length > 2 ? java.nio.file.Files.readAllBytes(java.nio.file.Path.of(args[2])) : new byte[0];
    try {
      // 15903310985940L keys the verifier's string table
      com.jetbrains.http.O<?> result = (com.jetbrains.http.O<?>) new com.jetbrains.certvalidation.CertificateVerifier(
          new com.jetbrains.http.HttpResult(ca, crl)).verifyChain(leaf, 15903310985940L, java.util.List.of(), args.length > 2);
      System.out.println("accepted: " + ((java.security.cert.X509Certificate) result.get()).getSubjectX500Principal());
    } catch (com.jetbrains.certvalidation.ValidationException e) {
      System.out.println("refused: " + e.getMessage());
    }
  }

  // job 4
  static void notify(String[] args) throws Exception {
    // notify TITLE CONTENT: plain text as given, an XML notification document parsed; the bus stand-in prints it.
    // The key 0x4f93L places the XML names in NotificationHelper's string table.
    com.intellij.diagnostic.LoadingState.setCurrentState(com.intellij.diagnostic.LoadingState.APP_STARTED);
    com.app.ui.layout.NotificationHelper.showNotification(args[0], args[1],
        com.intellij.notification.NotificationType.INFORMATION, 0x4f93L);
    javax.swing.SwingUtilities.invokeAndWait(() -> { }); // it is shown from the event thread
  }

  // job 5
  static void error(String[] args) throws Exception {
    // error [LICENCE_FILE]: the report on a licence (checked behind the licence check), then the dialogs; the pages
    // are under the setting security.support.url (a local address by default) and BrowserUtil prints the one chosen
    com.app.ui.core.layout.ErrorDialogReporter reporter = new com.app.ui.core.layout.ErrorDialogReporter(
        new com.app.ui.core.layout.ReportSettings(System.getProperty("security.support.url", "http://localhost:8080")));
    com.app.ui.core.Descriptor product = com.app.ui.core.Descriptor.create(com.dralafen.file.ConfigReader.read(), 0L,
        "Security");
    com.app.common.data.Payload data = args.length > 0
        ? new com.dralafen.file.FileEntry(new com.dralafen.file.LicenseValidator(
            java.nio.file.Files.readString(java.nio.file.Path.of(args[0]))), new java.util.Date(), null,
            "The licence in " + args[0] + " was not accepted")
        : new com.app.common.data.Payload(null, false, false, false, "No licence was found");
    reporter.collectReportLines(product, data).forEach(System.out::println);
    reporter.showErrorDialog(product);
    reporter.showErrorWithCause(product, new com.dralafen.file.ErrorWrapper("refused",
        new IllegalStateException("the licence signature does not verify")));
    System.out.println("first button: " + reporter.askAndBrowse(product, true, false));
    System.out.println("first button: " + reporter.confirmAndBrowse(product, true, true));
    reporter.showChoiceDialog(product, true, true);
  }

  // job 6
  static void plugins(String[] args) throws Exception {
    // args: a file of lines "id|name|version|enabled|licence" (licence: last day yyyy-mm-dd, or -), or such lines
    java.util.List<String> lines = args.length == 1 && java.nio.file.Files.isRegularFile(java.nio.file.Path.of(args[0]))
        ? java.nio.file.Files.readAllLines(java.nio.file.Path.of(args[0])) : Arrays.asList(args);
    com.app.ui.layout.PluginModel model = com.app.ui.layout.PluginModel.read(lines);
    // the host's installed plug-ins: the listed ones, a licensed one carrying its id as product code
    java.util.List<com.intellij.ide.plugins.IdeaPluginDescriptor> installed = new java.util.ArrayList<>();
    for (com.app.ui.core.Descriptor descriptor : model.getDescriptors()) {
      com.app.ui.core.PluginState state = model.getState(descriptor);
      installed.add(new com.intellij.ide.plugins.IdeaPluginDescriptor(descriptor.getCustomName(),
          state.getPayload() == null ? null : descriptor.getProductId(), state.isActive()));
    }
    com.intellij.ide.plugins.PluginManager.setPlugins(installed);
    javax.swing.SwingUtilities.invokeLater(() -> {
      com.app.ui.layout.StatusBar statusBar = new com.app.ui.layout.StatusBar();
      com.app.ui.layout.PluginListPanel panel = new com.app.ui.layout.PluginListPanel(model, 0x5ec0ccb2L, statusBar);
      javax.swing.JFrame frame = new javax.swing.JFrame("Plug-ins");
      frame.add(panel);
      frame.add(statusBar, java.awt.BorderLayout.SOUTH);
      frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        @Override
        public void windowClosed(java.awt.event.WindowEvent e) {
          com.intellij.openapi.util.Disposer.dispose(panel);
        }
      });
      frame.setSize(720, 400);
      frame.setLocationRelativeTo(null);
      frame.setVisible(true);
    });
  }

  // job 7
  static void consent(String[] args) throws Exception {
    // consent | eap | manual [TOKEN]; the keys pick the dialog titles in EapConsentDialogs' string table
    String version = com.intellij.openapi.application.impl.ApplicationInfoImpl.getShadowInstance().getVersionName();
    com.intellij.ide.gdpr.ConsentOptions options = com.intellij.ide.gdpr.ConsentOptions.getInstance();
    options.setConsents(java.util.List.of(new com.intellij.ide.gdpr.Consent("eap.feedback", "EAP feedback",
        "Send usage statistics and feedback about this Early Access build to help improve it.", false)));
    com.dralafen.file.AccountSession session = new com.dralafen.file.AccountSession();
    java.util.concurrent.CompletableFuture<com.dralafen.file.AsyncResult<com.app.ui.layout.Account>> login =
        new java.util.concurrent.CompletableFuture<>();
    session.register(new com.galmeza.consent.dialogs.ResultCallback(login), 0L);
    String dialog = args.length > 0 ? args[0] : "consent";
    switch (dialog) {
      case "consent" -> {
        com.galmeza.consent.dialogs.EapConsentDialogs.showConsentDialog(version, 54443L);
        options.getConsents(com.intellij.ide.gdpr.ConsentOptions.condEAPFeedbackConsent()).getFirst().forEach(c ->
            System.out.println("consent " + c.getId() + ": " + (c.isAccepted() ? "accepted" : "declined")));
        return;
      }
      case "eap" -> com.galmeza.consent.dialogs.EapConsentDialogs.showEapDialog(session, 34898L, version);
      case "manual" -> com.galmeza.consent.dialogs.EapConsentDialogs.showManualLoginDialog(session, 0, 0, false,
          args.length > 1 ? args[1] : null, 64815);
      default -> throw new IllegalArgumentException("unknown dialog " + dialog);
    }
    com.dralafen.file.AsyncResult<com.app.ui.layout.Account> result = login.get(30, java.util.concurrent.TimeUnit.SECONDS);
    System.out.println(result.isCancelled() ? "sign-in cancelled"
        : !result.isSuccess() ? "sign-in refused: " + result.getMessage()
        : "signed in as " + result.get().getName() + ", licence: " + (result.get().getLicense() != null ? "granted" : "none"));
  }

  // job 8
  static void login(String[] args) throws Exception {
    // login [CODE]: opens the login panel; with a CODE, presses "Log In via Browser", types the code and presses
    // "Log In", then logs out; without, prints each code the user submits with its outcome until the window closes
    com.galmeza.consent.dialogs.LoginSession session = new com.galmeza.consent.dialogs.LoginSession();
    java.util.concurrent.BlockingQueue<Object> events = new java.util.concurrent.LinkedBlockingQueue<>();
    session.register(events::add, 0L);
    javax.swing.JFrame frame = new javax.swing.JFrame("Log In");
    com.galmeza.consent.dialogs.LoginPanel[] panel = new com.galmeza.consent.dialogs.LoginPanel[1];
    javax.swing.SwingUtilities.invokeAndWait(() -> {
      // the key (low bits 0x139a) picks the panel's strings in LoginPanel's string table
      panel[0] = new com.galmeza.consent.dialogs.LoginPanel(session, frame::dispose, 0x139aL,
          com.galmeza.consent.dialogs.LoginContext.SimpleLoginContext, System.getProperty("user.name"));
      frame.setContentPane(panel[0]);
      frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      frame.setSize(600, 500);
      frame.setVisible(true);
    });
    if (args.length > 0) {
      // the panel's component that passes the test
      java.util.function.Function<java.util.function.Predicate<java.awt.Component>, java.awt.Component> find = test -> {
        java.util.Deque<java.awt.Component> todo = new java.util.ArrayDeque<>(java.util.List.of(panel[0]));
        while (!todo.isEmpty() && !test.test(todo.peek())) {
          if (todo.pop() instanceof java.awt.Container container) {
            todo.addAll(java.util.List.of(container.getComponents()));
          }
        }
        return todo.peek();
      };
      java.util.function.Consumer<String> press = key -> ((javax.swing.AbstractButton) find.apply(c ->
          c instanceof javax.swing.AbstractButton button && com.intellij.ide.IdeBundle.message(key).equals(button.getText()))).doClick();
      javax.swing.SwingUtilities.invokeAndWait(() -> {
        press.accept("login.via.browser");
        ((javax.swing.text.JTextComponent) find.apply(c -> c instanceof com.intellij.ui.components.JBTextField)).setText(args[0]);
        press.accept("login.code.submit");
      });
    }
    while (frame.isDisplayable() || !events.isEmpty()) {
      Object event = events.poll(args.length > 0 ? 30 : 1, java.util.concurrent.TimeUnit.SECONDS);
      if (event instanceof com.dralafen.file.AsyncResult<?> result && !result.isCancelled()) {
        com.app.ui.layout.Account account = (com.app.ui.layout.Account) result.get();
        System.out.println("code '" + result.getToken() + "': " + (result.isSuccess()
            ? "logged in as " + account.getName() + ", licence: " + (account.getLicense() != null ? "granted" : "none")
            : "refused: " + result.getMessage()));
        if (args.length > 0 && result.isSuccess()) {
          session.logout(0L);
        } else if (args.length > 0) {
          break;
        }
      } else if (event == com.galmeza.consent.dialogs.LoginState.LOGGED_OUT && args.length > 0) {
        System.out.println("logged out");
        break;
      } else if (event == null && args.length > 0) {
        System.out.println("no answer");
        break;
      }
    }
    javax.swing.SwingUtilities.invokeAndWait(() -> {
      panel[0].dispose();
      frame.dispose();
    });
  }
}
