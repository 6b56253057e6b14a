/*
 * Adapter list row showing one sport type as an icon plus a label. The constructor fixes the mode
 * and the icon and text resource IDs. bindView writes both resources into the row's views each
 * time the row is bound, while mode is only stored and returned by getMode.
 */
package com.telnevio.smartv3.ui.sport;

import android.widget.TextView;

import com.android.mltcode.paycertificationapi.u31;
import com.android.mltcode.paycertificationapi.zk;
import com.angcyo.dsladapter.DslViewHolder;
import com.brinomex.androidbase.dsl.BaseDslItem;
import com.telnevio.smartv3.view.TintImageView;

import skin.support.widget.SkinCompatImageView;

public final class SportListInfoItem extends BaseDslItem {

    private final int mode;
    private final int iconResID;
    private final int textResID;

    public SportListInfoItem(int mode,int iconResID,int textResID) {
        super();
        this.mode = mode;
        this.iconResID = iconResID;
        this.textResID = textResID;
    }

    public final int getMode() {
        return mode;
    }

    public final int getIconResID() {
        return iconResID;
    }

    public final int getTextResID() {
        return textResID;
    }

    @Override
    public int layoutId() {
        return com.telnevio.smartv3.R.layout.sport_type_info_item;
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindView(@u31 DslViewHolder itemHolder) {
        zk.x0xO0oo(itemHolder, "itemHolder");
        // The view found at R.id.iv is cast to TintImageView, so a view of another type there
        // would throw ClassCastException; a null lookup result leaves the icon unset.
        SkinCompatImageView imageView = (TintImageView) itemHolder.v(com.telnevio.smartv3.R.id.iv);
        if (imageView != null) {
            imageView.setImageResource(iconResID);
        }

        TextView tvLeft = itemHolder.tv(com.telnevio.smartv3.R.id.tv_left);
        // A missing label view is skipped the same way.
        if (tvLeft != null) {
            tvLeft.setText(textResID);
        }
    }
}
