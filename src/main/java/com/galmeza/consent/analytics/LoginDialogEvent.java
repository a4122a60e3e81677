package com.galmeza.consent.analytics;

/**
 * Where a login click came from.
 */
public enum LoginDialogEvent {
  LoginDialog
}
