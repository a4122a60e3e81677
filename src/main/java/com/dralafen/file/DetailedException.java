package com.dralafen.file;

import org.jetbrains.annotations.Nullable;

/**
 * An exception that carries optional error details
 */
public class DetailedException extends ConfigReader {
    @Nullable
    private final String detail;

    /**
     * Creates a detailed exception with no error details
     *
     * @param message the exception message
     */
    public DetailedException(String message) {
        this(message, null);
    }

    /**
     * Creates a detailed exception
     *
     * @param message      the exception message
     * @param detailedInfo the error details
     */
    public DetailedException(String message, @Nullable String detailedInfo) {
        super(message);

        detail = detailedInfo;
    }

    @Nullable
    public String getDetail() {
        return detail;
    }
}
