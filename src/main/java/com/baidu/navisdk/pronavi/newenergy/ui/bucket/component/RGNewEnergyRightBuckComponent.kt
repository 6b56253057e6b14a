/*
 * Supplies the right bucket's config and factory in E, in the same way as the left bucket: q and p
 * are set only while null.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.component

import com.baidu.navisdk.pronavi.ui.base.b
import com.baidu.navisdk.pronavi.ui.bucket.RGRightBucketComponent

class RGNewEnergyRightBuckComponent(context: b) : RGRightBucketComponent(context) {

    override fun E() {
        if (q == null) {
            // If the key NAVI_SUPPORT_NEW_BTN reads true (also the default passed), q gets config
            // b; otherwise it gets config a_2.
            q = if (com.baidu.navisdk.module.cloudconfig.a_2.b()
                    .a("NAVI_SUPPORT_NEW_BTN", true)
            ) {
                com.baidu.navisdk.pronavi.newenergy.ui.bucket.config.b()
            } else {
                com.baidu.navisdk.pronavi.newenergy.ui.bucket.config.a_2()
            }
        }
        if (p == null) {
            p = com.baidu.navisdk.pronavi.ui.bucket.factory.b()
        }
    }
}
