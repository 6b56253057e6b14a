/*
 * Two team codes, home 0 and guest 1, held as constants on a singleton.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class MatchTeamType {

    @NonNull
    public static final MatchTeamType INSTANCE = new MatchTeamType();

    public static final int HOME_TEAM = 0;

    public static final int GUEST_TEAM = 1;

    private MatchTeamType() {
    }
}
