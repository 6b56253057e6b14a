/*
 * Interface with one method that takes a context, a view and attributes and returns a Context.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewFactory {


    Context createView(Context parent, View view, AttributeSet attrs);

}
