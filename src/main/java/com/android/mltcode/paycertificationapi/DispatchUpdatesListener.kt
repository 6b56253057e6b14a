/*
 * Pair of callbacks that each receive a DslAdapter; both default to the empty functions in
 * DispatchUpdatesListenerDefaults, so an implementer overrides only the hook it needs.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapter

interface DispatchUpdatesListener {
    fun onDispatchUpdatesBefore(dslAdapter: DslAdapter) {
        DispatchUpdatesListenerDefaults.onDispatchUpdatesBefore2(
            this,
            dslAdapter
        )
    }

    fun onDispatchUpdatesAfter(dslAdapter: DslAdapter) {
        DispatchUpdatesListenerDefaults.onDispatchUpdatesAfter2(
            this,
            dslAdapter
        )
    }

    object DispatchUpdatesListenerDefaults {
        fun onDispatchUpdatesBefore2(lv: DispatchUpdatesListener, dslAdapter: DslAdapter) {}
        fun onDispatchUpdatesAfter2(lv: DispatchUpdatesListener, dslAdapter: DslAdapter) {}
    }
}
