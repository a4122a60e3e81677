package com.dralafen.file;

/**
 * The product code the parser runs under (see {@link ConfigReader#read()}).
 */
final class Util {
  private Util() {
  }

  static String marker() {
    return ConfigReader.read();
  }
}
