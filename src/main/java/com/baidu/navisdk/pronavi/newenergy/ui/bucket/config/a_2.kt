/*
 * Takes the parent's item list and appends one entry built from 35, 1, 3 and ItemLocation.END and
 * passed through a(8), so the parent's items stay ahead of it.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.config

import com.baidu.navisdk.pronavi.ui.bucket.config.b
import com.baidu.navisdk.pronavi.ui.bucket.config.d
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

class a_2() : b() {
    override fun a(): ArrayList<d> {
        var itemList = super.a()
        var bucket =
            d(
                35,
                1,
                3,
                BNViewPriorityBucket.ItemLocation.END
            ).a(8)
        itemList.add(bucket)
        return itemList
    }
}
