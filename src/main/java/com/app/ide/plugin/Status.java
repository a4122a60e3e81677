package com.app.ide.plugin;

/**
 * The status a plug-in is loaded with.
 */
public enum Status {
  ERROR
}
