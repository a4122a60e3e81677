package com.dralafen.file;

/**
 * An exception without error details
 */
public class SimpleException extends ConfigReader {
    /**
     * Creates simple exception with no detail
     *
     * @param message the exception message
     */
    public SimpleException(String message) {
        super(message);
    }
}
