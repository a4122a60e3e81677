package com.galmeza.consent.dialogs;

/**
 * Whether an account is logged in; each state has its card on the login panel, named after it.
 */
public enum LoginState {
  LOGGED_OUT,
  LOGGED_IN
}
