/*
 * NamedNode that also supplies an Android graphics Path through getPath().
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Path;

public interface PathProvider extends NamedNode {
    Path getPath();
}
