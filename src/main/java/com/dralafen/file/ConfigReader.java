package com.dralafen.file;

/**
 * A failure in reading the plug-in's licence or settings (the base of {@link DetailedException} and
 * {@link SimpleException}); also gives the product code the plug-in is licensed under.
 */
public class ConfigReader extends Exception {
  private static final String PRODUCT_CODE = "SEC";

  public ConfigReader(String message) {
    super(message);
  }

  /**
   * @return the product code the plug-in runs under
   */
  public static String read() {
    return PRODUCT_CODE;
  }
}
