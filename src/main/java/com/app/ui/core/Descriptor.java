package com.app.ui.core;

/**
 * A product or plug-in as the UI shows it: its product id and the name shown for it.
 */
public class Descriptor {
  private final String productId;
  private final String customName;

  private Descriptor(String productId, String customName) {
    this.productId = productId;
    this.customName = customName;
  }

  public static Descriptor create(String productId, long key, String customName) {
    return new Descriptor(productId, customName);
  }

  public String getProductId() {
    return productId;
  }

  public String getCustomName() {
    return customName;
  }

  @Override
  public String toString() {
    return customName;
  }
}
