package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks for the licence's review key.
 */
public final class EvaluationKey {
}
