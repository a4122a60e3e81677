// Stand-in for the IDE (IntelliJ platform): an installed plug-in, with its name, its product code (null for a
// free plug-in) and whether it is enabled.
package com.intellij.ide.plugins;

public class IdeaPluginDescriptor {
  private final String name;
  private final String productCode;
  private volatile boolean enabled;

  public IdeaPluginDescriptor(String name, String productCode, boolean enabled) {
    this.name = name;
    this.productCode = productCode;
    this.enabled = enabled;
  }

  public String getName() {
    return name;
  }

  public String getProductCode() {
    return productCode;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
