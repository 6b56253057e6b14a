/*
 * Holds one concurrent map created with initial capacity 16 and one ad click handler, both created
 * per instance.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.ad.interaction.AdClickHandler;

import java.util.concurrent.ConcurrentHashMap;

public final class AdClickState {

    public final ConcurrentHashMap clickCache = new ConcurrentHashMap(16);
    public final AdClickHandler clickHandler = new AdClickHandler();


}
