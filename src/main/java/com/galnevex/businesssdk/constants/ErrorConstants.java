/*
 * Holds one shared instance; the private constructor blocks any other.
 */
package com.galnevex.businesssdk.constants;

import androidx.annotation.NonNull;

public final class ErrorConstants {

	@NonNull
	public final static ErrorConstants INSTANCE = new ErrorConstants();

	private ErrorConstants() {
	}
}
