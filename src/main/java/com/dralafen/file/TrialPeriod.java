package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks for the licence's trial period.
 */
public final class TrialPeriod {
}
