package com.telnevio.smartv3.biz.ad

/** An ad of the ADP banner that could not be loaded: the ad service's code and message. */
class ADPAdError(var code: String?, var msg: String?)
