/*
 * Builds a table, indexed by FeatureFlags ordinal, that gives four constants the case numbers 1 to
 * 4 and leaves every other constant at 0, so a switch can select on fixed numbers.
 */
package com.app.ui.layout;

// Maps FeatureFlags ordinals to switch case numbers
class ActionIndexMap {

    /**
     * Sized to the enum's constant count, so every ordinal is a valid index.
     */
    static final int[] ordinalToCase = new int[FeatureFlags.values().length];

        static {
            // Each store sits in its own try, so a constant missing at run time only leaves its
            // slot at 0 and does not stop the later stores.
            try {
                ordinalToCase[FeatureFlags.KEY_INPUT.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                ordinalToCase[FeatureFlags.SERVER_INPUT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                ordinalToCase[FeatureFlags.JETPROFILE_CHOOSE.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                ordinalToCase[FeatureFlags.EVALUATE.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }

        }

}
