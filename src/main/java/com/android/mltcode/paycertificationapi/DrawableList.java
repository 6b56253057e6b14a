/*
 * Keeps path modifiers in the order they are added and applies them to an Android Path through
 * PathUtils.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class DrawableList {

    public final List<PathModifier> list = new ArrayList();

    // Applied in reverse order of addition
    public void draw(Path path) {
        // With an empty list the loop does not run, so the path is left unchanged.
        for (int size = this.list.size() - 1; size >= 0; size--) {
            PathUtils.applyModifier(path, this.list.get(size));
        }
    }

    public void add(PathModifier modifier) {
        this.list.add(modifier);
    }
}
