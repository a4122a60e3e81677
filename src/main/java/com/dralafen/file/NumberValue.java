package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks for the licence's grace period in days, as an Integer.
 */
public final class NumberValue {
}
