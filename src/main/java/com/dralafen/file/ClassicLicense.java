package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks for the licence's classic field.
 */
public final class ClassicLicense {
}
