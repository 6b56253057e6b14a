/*
 * Static helper that builds an Android RenderNode labelled with the given name.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    public static RenderNode createRenderNode(String name) {
        return new RenderNode(name);
    }
}
