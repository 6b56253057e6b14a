/*
 * Shows the user's height on the shared user-info screen by overriding setupHeight from
 * UserInfoActivity. It logs the current user, then formats the height in centimeters when the unit
 * is 0 and in feet and inches otherwise.
 */
package com.telnevio.smartv3.ui.me;

import android.widget.TextView;

import com.android.mltcode.paycertificationapi.AppLogger;
import com.android.mltcode.paycertificationapi.UnitConverter;
import com.telnevio.smartv3.R;

public final class CompatibleUserActivity extends UserInfoActivity {

    @Override // com.telnevio.smartv3.ui.me.UserInfoActivity
    public void setupHeight() {
        AppLogger.INSTANCE.log("AppUser:" + getMAppUser());
        // Any unit value other than 0 takes the feet-and-inches path below.
        if (getMAppUser().getUnit() == 0) {
            TextView tvHeight = getTvHeight();
            tvHeight.setText(getString(R.string.f_cm_compatible, new Object[]{Float.valueOf(getMAppUser().getHeight())}));
            return;
        }
        Object[] formatArgs = new Object[2];
        // Index 0 of the returned array fills the first placeholder of d_feet_d_inch and index 1
        // the second.
        int[] feetAndInches = UnitConverter.centimetersToFeetInches(getMAppUser().getHeight());
        TextView tvHeight = getTvHeight();
        formatArgs[0] = feetAndInches[0];
        formatArgs[1] = feetAndInches[1];
        tvHeight.setText(getString(R.string.d_feet_d_inch, formatArgs));
    }
}
