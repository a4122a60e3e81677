package com.dralafen.file;

/**
 * A request to {@link LicenseValidator#validate(Object)}. Asks whether the licence renews automatically, as a Boolean.
 */
public final class ChoiceSetting {
}
