package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks for the licence text as it was given.
 */
public final class RawLicenseRequest {
}
