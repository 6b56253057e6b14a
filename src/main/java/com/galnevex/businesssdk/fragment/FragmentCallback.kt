package com.galnevex.businesssdk.fragment

/**
 * Fragment模式回调接口
 * 用于Fragment模式下的异步结果回调
 */
interface FragmentCallback<T> {
    /**
     * 成功回调
     */
    fun onSuccess(result: T)
    
    /**
     * 错误回调
     */
    fun onError(error: String, code: Int = 0)
}
