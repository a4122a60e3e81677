package com.app.ui.layout;

/**
 * The ways to get a licence that a panel offers.
 */
public enum FeatureFlags {
  KEY_INPUT,
  SERVER_INPUT,
  JETPROFILE_CHOOSE,
  EVALUATE
}
