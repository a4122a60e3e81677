package com.jetbrains.http;

import com.app.ui.layout.Account;

/**
 * An account signed in earlier in this session, offered again on the login panel with its avatar.
 */
public final class CompanyAccount extends Account {
  // the address that stands for "no avatar": the panel draws a built-in image for it
  public static final String NO_AVATAR = "none:";

  private final String avatarUrl;
  private final String darkAvatarUrl;

  public CompanyAccount(String name, String license, String avatarUrl, String darkAvatarUrl) {
    super(name, license);
    this.avatarUrl = avatarUrl;
    this.darkAvatarUrl = darkAvatarUrl;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public String getDarkAvatarUrl() {
    return darkAvatarUrl;
  }
}
