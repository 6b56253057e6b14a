/*
 * Binds the pop_recharge_successful layout, whose root is a CardView rather than a LinearLayout,
 * and exposes a Button, an ImageView and two FontTextView views from it. Both inflate overloads
 * produce a detached root and pass it to bind, which checks four ids in a fixed order and
 * constructs the binding only when all exist; getRoot returns the CardView typed as such.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.FontTextView;

public final class PopRechargeSuccessfulBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button popCenterPromptClosure;

    @NonNull
    public final ImageView popCenterPromptImg;

    @NonNull
    public final FontTextView popCenterPromptImgContent;

    @NonNull
    public final FontTextView popCenterPromptImgTitle;

    @NonNull
    public static PopRechargeSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopRechargeSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only supplies layout params here; attachment happens in the next step,
        // which needs parent to be non-null.
        View root = inflater.inflate(R.layout.pop_recharge_successful, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopRechargeSuccessfulBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is closure button, image, content text, title text; id is reassigned before
        // each, so the throw always names the first id that came back null, for example
        // R.id.pop_center_prompt_img_content when the closure button and image exist but the
        // content view does not.
        missingId: {
            id = R.id.pop_center_prompt_closure;
            Button popCenterPromptClosure = ViewBindings.findChildViewById(rootView, R.id.pop_center_prompt_closure);
            if (popCenterPromptClosure != null) {
                id = R.id.pop_center_prompt_img;
                ImageView popCenterPromptImg = ViewBindings.findChildViewById(rootView, R.id.pop_center_prompt_img);
                if (popCenterPromptImg != null) {
                    id = R.id.pop_center_prompt_img_content;
                    FontTextView popCenterPromptImgContent = ViewBindings.findChildViewById(rootView, R.id.pop_center_prompt_img_content);
                    if (popCenterPromptImgContent != null) {
                        id = R.id.pop_center_prompt_img_title;
                        FontTextView popCenterPromptImgTitle = ViewBindings.findChildViewById(rootView, R.id.pop_center_prompt_img_title);
                        if (popCenterPromptImgTitle != null) {
                            // Casting to CardView means a layout whose root is some other type
                            // fails here with ClassCastException even when all four children were
                            // found.
                            return new PopRechargeSuccessfulBinding((CardView) rootView, popCenterPromptClosure, popCenterPromptImg, popCenterPromptImgContent, popCenterPromptImgTitle);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only through a break or by falling out of the block when the closure button is
        // missing; getResourceName converts the id to its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PopRechargeSuccessfulBinding(@NonNull CardView rootView,
            @NonNull Button popCenterPromptClosure, @NonNull ImageView popCenterPromptImg,
            @NonNull FontTextView popCenterPromptImgContent,
            @NonNull FontTextView popCenterPromptImgTitle) {
        this.rootView = rootView;
        this.popCenterPromptClosure = popCenterPromptClosure;
        this.popCenterPromptImg = popCenterPromptImg;
        this.popCenterPromptImgContent = popCenterPromptImgContent;
        this.popCenterPromptImgTitle = popCenterPromptImgTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
