/*
 * Holds six mutable SpanParams values. Each one defaults to its own new SpanParams() instance, so
 * any one of them can be replaced independently.
 */
package com.android.mltcode.paycertificationapi

/**
 * As a data class it gets equals, hashCode, copy and componentN from all six properties. Copy is
 * shallow, so copies share the same SpanParams objects.
 */
public data class EdgeGridParams(
	public var currentSpanParams: com.android.mltcode.paycertificationapi.SpanParams = com.android.mltcode.paycertificationapi.SpanParams(),
	public var nextSpanParams: com.android.mltcode.paycertificationapi.SpanParams = com.android.mltcode.paycertificationapi.SpanParams(),
	public var firstSpanParams: com.android.mltcode.paycertificationapi.SpanParams = com.android.mltcode.paycertificationapi.SpanParams(),
	public var lastSpanParams: com.android.mltcode.paycertificationapi.SpanParams = com.android.mltcode.paycertificationapi.SpanParams(),
	public var firstParams: com.android.mltcode.paycertificationapi.SpanParams = com.android.mltcode.paycertificationapi.SpanParams(),
	public var lastParams: com.android.mltcode.paycertificationapi.SpanParams = com.android.mltcode.paycertificationapi.SpanParams()
)
