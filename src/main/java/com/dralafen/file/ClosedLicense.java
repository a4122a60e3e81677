package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks for the licence id.
 */
public final class ClosedLicense {
}
