package com.app.ui.layout;

/**
 * A signed-in account: its name and the licence it holds (null when it holds none).
 */
public class Account {
  private final String name;
  private final String license;

  public Account(String name, String license) {
    this.name = name;
    this.license = license;
  }

  public String getName() {
    return name;
  }

  public String getLicense() {
    return license;
  }
}
