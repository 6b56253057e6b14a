// Stand-in for the ad SDK's error (no ad SDK in this build: no ads are loaded, so none is reported).
package com.adp.sdk.dto

class AdpError(val code: String?, val message: String?)
