/*
 * Enter and exit codes, with a lookup that turns a code into its display name.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class ContactUsState {

    @NonNull
    public static final ContactUsState INSTANCE = new ContactUsState();

    public static final int ENTER = 1;
    public static final int EXIT = 0;

    private ContactUsState() {
    }

    /**
     * Returns "Enter" for 1 and "Exit" for 0; any other code, such as 2 or -1, gives "Unknown"
     * instead of throwing.
     */
    @NonNull
    public final String getState(int state) {
        switch (state) {
            case ENTER:
                return "Enter";
            case EXIT:
                return "Exit";
            default:
                return "Unknown";
        }
    }
}
