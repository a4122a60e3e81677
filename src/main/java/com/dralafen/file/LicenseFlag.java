package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks for the licence's flag, as a Boolean.
 */
public final class LicenseFlag {
}
