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
  }

  // job 2
  static void json(String[] args) throws Exception {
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
  }

  // job 5
  static void error(String[] args) throws Exception {
  }

  // job 6
  static void plugins(String[] args) throws Exception {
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
  }
}
