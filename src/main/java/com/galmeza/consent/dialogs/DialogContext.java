package com.galmeza.consent.dialogs;

import java.text.MessageFormat;

/**
 * Why a sign-in dialog is shown; gives the heading over the token field.
 */
public enum DialogContext {
  EAPContext("Sign in to use the {0} Early Access build"),
  ManualLoginContext("Sign in to {0} with a token");

  private final String heading;

  DialogContext(String heading) {
    this.heading = heading;
  }

  public String heading(String version) {
    return MessageFormat.format(heading, version);
  }
}
