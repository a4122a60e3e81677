// Stand-in for the IDE (IntelliJ platform): the plug-ins installed in the IDE, as the host lists them.
package com.intellij.ide.plugins;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginManager {
  private static final List<IdeaPluginDescriptor> plugins = new CopyOnWriteArrayList<>();

  public static IdeaPluginDescriptor[] getPlugins() {
    return plugins.toArray(new IdeaPluginDescriptor[0]);
  }

  public static void enablePlugins(Collection<IdeaPluginDescriptor> descriptors) {
    descriptors.forEach(descriptor -> descriptor.setEnabled(true));
  }

  /** The host sets the installed plug-ins. */
  public static void setPlugins(Collection<IdeaPluginDescriptor> descriptors) {
    plugins.clear();
    plugins.addAll(descriptors);
  }
}
