package com.dralafen.file;

/**
 * The progress indicator of a background task.
 */
public interface ProgressIndicator {
}
