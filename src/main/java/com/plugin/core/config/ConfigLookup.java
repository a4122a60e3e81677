package com.plugin.core.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;

/**
 * The plug-in's settings, in groups: each group is a .properties resource, each setting a key in it.
 * The callers name groups and settings by their table keys.
 */
public final class ConfigLookup {
  // group key -> resource
  private static final Map<Long, String> GROUPS = Map.of(73877811724913L, "/licensing.properties");
  // setting key -> property: the trusted root certificate of the licences, PEM
  private static final Map<Long, String> SETTINGS = Map.of(88094917627151L, "trusted.root");

  private final Properties properties = new Properties();

  private ConfigLookup(String resource) {
    try (InputStream in = ConfigLookup.class.getResourceAsStream(resource)) {
      if (in != null) {
        properties.load(in);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static ConfigLookup forKey(long group) {
    return new ConfigLookup(GROUPS.get(group));
  }

  /**
   * @return the setting's value, or null when it is not set
   */
  public Object lookup(long setting) {
    String value = properties.getProperty(SETTINGS.get(setting));
    return value == null || value.isBlank() ? null : value;
  }
}
