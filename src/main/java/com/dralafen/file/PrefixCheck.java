package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks whether the licence is an evaluation licence, as a Boolean.
 */
public final class PrefixCheck {
}
