package com.dralafen.file;

import com.galmeza.consent.dialogs.ListenerRegistry;

/**
 * The user's account session: the root registry the dialogs publish their sign-in answers to.
 */
public class AccountSession extends ListenerRegistry {
}
