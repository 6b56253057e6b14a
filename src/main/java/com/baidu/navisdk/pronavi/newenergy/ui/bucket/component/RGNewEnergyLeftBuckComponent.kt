/*
 * Supplies the left bucket's config and factory in E, setting q and p only while each is still
 * null, so values set earlier are kept.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.component

import com.baidu.navisdk.pronavi.ui.base.b
import com.baidu.navisdk.pronavi.ui.bucket.RGLeftBucketComponent

class RGNewEnergyLeftBuckComponent(context: b) : RGLeftBucketComponent(context) {

    override fun E() {
        if (q == null) {
            // The key NAVI_SUPPORT_NEW_BTN, read with true as its default, picks config b; false
            // picks config a_2.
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
