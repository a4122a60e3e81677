package com.dralafen.file;

/**
 * The part of the product a listener registry serves.
 */
public enum ListenerScope {
  EAP,
  OTHER
}
