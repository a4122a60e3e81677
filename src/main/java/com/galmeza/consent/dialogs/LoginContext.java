package com.galmeza.consent.dialogs;

import com.intellij.ide.IdeBundle;

/**
 * Why the login panel is shown: the plain login (choices first) or the manual login (the code field first).
 */
public enum LoginContext {
  SimpleLoginContext,
  ManualLoginContext;

  // the name of the panel's card with the code field
  static final String MANUAL_CARD = "MANUAL_SIGNIN";

  public String title(String userName, long key) {
    return this == ManualLoginContext ? IdeBundle.message("login.title.manual") : IdeBundle.message("login.title", userName);
  }

  public String initialCard(LoginSession session, long key) {
    return this == ManualLoginContext ? MANUAL_CARD : session.getState().name();
  }
}
