/*
 * Holds an ad error as mutable code and message strings, built either from the ad SDK's AdpError
 * or from explicit values.
 */
package com.telnevio.smartv3.biz.ad

import com.adp.sdk.dto.AdpError

class ADPCAdError {
    var code: String?
    var msg: String?

    constructor(error: AdpError) {
        code = error.code
        msg = error.message
    }

    constructor(code: String, msg: String) {
        this.code = code
        this.msg = msg
    }
}
