package com.galnevex.businesssdk.constants;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Holder with a private constructor, so INSTANCE is the only instance.
 */
public final class ErrorConstants {

	@NonNull2
	public final static ErrorConstants INSTANCE = new ErrorConstants();

	private ErrorConstants() {
	}
}
