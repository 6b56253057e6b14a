/*
 * Carries one filter pass's adapter, filter, params and original items, with requestList and
 * interruptChain declared var so they can be reassigned after construction.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslDataFilter
import com.angcyo.dsladapter.FilterParams

data class FilterChain(
    val dslAdapter: DslAdapter,
    val dslDataFilter: DslDataFilter,
    val filterParams: FilterParams,
    val originList: List<DslAdapterItem>,
    var requestList: List<DslAdapterItem>,
    var interruptChain: Boolean = false
)
