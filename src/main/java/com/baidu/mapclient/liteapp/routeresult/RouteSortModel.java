/*
 * Pairs a display name with an integer route preference flag and maps that flag to a selected or
 * normal drawable for showing one route sort option.
 */
package com.baidu.mapclient.liteapp.routeresult;

import com.valrevia.navi.R;

public class RouteSortModel {

    public String mItemName;
    /**
     * Compared by exact value in getPreferIconId, so an unmatched value falls back to the default
     * icons.
     */
    public int mPreferValue;

    public RouteSortModel(String name, int prefer) {
        mItemName = name;
        mPreferValue = prefer;
    }

    /**
     * Chooses the drawable pair by flag and then picks the selected variant when isChecked is
     * true; for example 512 with isChecked false returns the road-first normal drawable.
     */
    public int getPreferIconId(boolean isChecked) {
        // Route preference flag values
        switch (mPreferValue) {
            case 256:
                return isChecked ? R.drawable.nsdk_drawable_route_sort_time_first_selected
                        : R.drawable.nsdk_drawable_route_sort_time_first_normal;
            case 512:
                return isChecked ? R.drawable.nsdk_drawable_route_sort_road_first_selected
                        : R.drawable.nsdk_drawable_route_sort_road_first_normal;
            case 128:
                return isChecked ? R.drawable.nsdk_drawable_route_sort_distance_first_selected
                        : R.drawable.nsdk_drawable_route_sort_distance_first_normal;
            case 4:
                return isChecked ? R.drawable.nsdk_drawable_route_sort_nohighway_selected
                        : R.drawable.nsdk_drawable_route_sort_nohighway_normal;
            // Both 8 and 1024 map to the same no-toll icons.
            case 8:
            case 1024:
                return isChecked ? R.drawable.nsdk_drawable_route_sort_notoll_selected
                        : R.drawable.nsdk_drawable_route_sort_notoll_normal;
            case 16:
                return isChecked ? R.drawable.nsdk_drawable_route_sort_avoid_traffic_jam_selected
                        : R.drawable.nsdk_drawable_route_sort_avoid_traffic_jam_normal;
            // Any other value, including 0 or a combined flag such as 12 (8 plus 4), gets the
            // default icons because the cases match single values only.
            default:
                return isChecked ? R.drawable.nsdk_drawable_route_sort_default_selected
                        : R.drawable.nsdk_drawable_route_sort_default_normal;
        }
    }
}
