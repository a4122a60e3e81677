package com.dralafen.file;

/**
 * Loads a plug-in with the status it is to get.
 */
abstract class AbstractPluginLoader {
  abstract void loadPlugin(com.app.ide.plugin.Descriptor descriptor, com.app.ide.plugin.Status status, String message);
}
