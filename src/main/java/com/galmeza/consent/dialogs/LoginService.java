package com.galmeza.consent.dialogs;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.jetbrains.http.CompanyAccount;
import signin.SignInService;

/**
 * One login: through the browser, where the sign-in page gives a code that the user types in, or again as an account
 * signed in earlier in this session. The code is checked here, then handed to the sign-in service.
 */
public final class LoginService extends LoginTask {
  private final LoginSession session;
  private final CompanyAccount account;

  LoginService(LoginSession session, CompanyAccount account) {
    this.session = session;
    this.account = account;
  }

  void start(long key) {
    if (account == null) {
      BrowserUtil.browse(LoginSession.signInAddress());
    } else {
      session.loggedIn(this, account, null);
    }
  }

  @Override
  void cancelled() {
    session.cancelled(this);
  }

  public boolean isBrowserLogin() {
    return account == null;
  }

  public void submit(String code, long key) {
    if (isDone(0, 0, 0)) {
      return;
    }
    if (code.isEmpty()) {
      session.refused(this, code, IdeBundle.message("login.code.empty"));
      return;
    }
    SignInService.getInstance().signIn(code).whenComplete((answer, error) -> {
      if (error == null) {
        session.loggedIn(this, new CompanyAccount(answer.accountName(), answer.license(), CompanyAccount.NO_AVATAR,
          CompanyAccount.NO_AVATAR), code);
      } else {
        session.refused(this, code, (error.getCause() != null ? error.getCause() : error).getMessage());
      }
    });
  }
}
