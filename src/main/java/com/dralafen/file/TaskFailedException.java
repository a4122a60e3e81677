package com.dralafen.file;

/**
 * A failure reported for the result of a background task.
 */
public class TaskFailedException extends Exception {
}
