// Stand-in for iFlytek's SparkChain SDK: what a text translation reports.
package com.iflytek.sparkchain.core.its

interface ITSCallbacks {
    fun onResult(result: ITS.ITSResult?, usrTag: Any?)
    fun onError(error: ITS.ITSError?, usrTag: Any?)
}
