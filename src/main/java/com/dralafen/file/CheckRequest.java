package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks whether the licence is valid: answered with true, or null when refused.
 */
public final class CheckRequest {
}
