package com.app.ui.core.layout;

/**
 * The addresses the error dialogs open, under a base address taken from the settings.
 */
public class ReportSettings {
  private final String baseUrl;

  public ReportSettings(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  /** @return the general support page */
  public String supportUrl() {
    return baseUrl + "/support";
  }

  /** @return the support page of a product */
  public String supportUrl(String productId) {
    return baseUrl + "/support/" + productId;
  }

  /** @return the default (home) page */
  public String defaultUrl() {
    return baseUrl;
  }

  /** @return the page of a product */
  public String defaultUrl(String productId) {
    return baseUrl + "/product/" + productId;
  }
}
