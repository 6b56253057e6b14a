/*
 * Routes new-energy tip events in a bucket group: API code 2015 passes a tips parameter to bucket
 * view 35, code 2016 and messages 4100 and 4432 call the tips logic, and other API codes go to the
 * parent.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.component

import android.os.Message
import com.baidu.navisdk.apicenter.h
import com.baidu.navisdk.pronavi.newenergy.logic.tips.b
import com.baidu.navisdk.pronavi.ui.bucket.component.RGBucketGroupComponent

class RGNewEnergyBucketModuleGroup(context: com.baidu.navisdk.pronavi.newenergy.a_2) :
    RGBucketGroupComponent(context) {

    private val tipsLogic: b = b(context, this)

    override fun a(api: com.baidu.navisdk.apicenter.a_2): h? {
        when (api.d()) {
            2015 -> {
                // hand the tips parameter to the bucket view with id 35, if it exists
                var bucketView =
                    a(35, com.baidu.navisdk.pronavi.newenergy.ui.bucket.a_2::class.java)
                bucketView?.let {
                    // The cast throws if paramA is missing or of another type; it runs only when
                    // view 35 exists.
                    var tipsParam =
                        api.a("paramA") as com.baidu.navisdk.pronavi.newenergy.logic.tips.a_2
                    bucketView.a(tipsParam)
                }
                return null
            }
            2016 -> {
                tipsLogic.a(true)
                return null
            }
            else -> return super.a(api)
        }
    }

    override fun a(): IntArray {
        // Parent ids come first, then 4100 and 4432, so parent [7, 9] yields [7, 9, 4100, 4432]; a
        // null or empty parent array yields just the two.
        var moduleIds0: MutableList<Int> = ArrayList(4)
        var newModuleIds = super.a()
        if (newModuleIds != null) {
            if (newModuleIds.isNotEmpty()) {
                for (moduleId in newModuleIds) {
                    moduleIds0.add(moduleId)
                }
            }
        }
        moduleIds0.add(4100)
        moduleIds0.add(4432)
        return moduleIds0.toIntArray()
    }

    override fun a(msg: Message?) {
        // The parent handles the message first; a null message matches no branch.
        super.a(msg)
        when (msg?.what) {
            4100 -> {
                tipsLogic.a()
            }
            4432 -> {
                tipsLogic.a(true)
            }
        }
    }
}
