package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks for the licence's flag setting.
 */
public final class FlagSetting {
}
