package com.telnevio.smartv3.initializer

/**
 * What a LoadingDialog's location request tells its owner; each step does nothing unless
 * overridden.
 */
abstract class LocationCallbackAdapter {
    /** the request for the phone's location went out */
    open fun onRequestSent() {}

    /** the location service refused the request (no provider, no permission) */
    open fun onRequestError() {}

    /** no location came within the dialog's time */
    open fun onTimeout() {}

    /** the location came and was handed on */
    open fun onLocationDataReady() {}

    /** there was no screen to show the dialog on, so no request was made */
    open fun onTrackerNotStarted() {}
}
