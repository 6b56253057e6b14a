/*
 * A VerticalScrollImageView subtype that adds nothing beyond constructors, so all behaviour comes
 * from the parent class.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FloatImageView extends VerticalScrollImageView {
    @JvmOverloads
    public FloatImageView(@NotNull Context context) {
        // Chains to the three-argument constructor with null attributes and default style 0.
        this(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public FloatImageView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Used when inflating from XML without a style attribute; passes style 0.
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public FloatImageView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        // Arguments go straight to the VerticalScrollImageView constructor.
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
