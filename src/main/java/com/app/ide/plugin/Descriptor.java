package com.app.ide.plugin;

/**
 * A plug-in to load.
 */
public class Descriptor {
}
