package com.app.core.data;

/**
 * The result of a background task.
 */
public interface Payload {
}
