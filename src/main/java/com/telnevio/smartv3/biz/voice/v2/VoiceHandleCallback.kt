package com.telnevio.smartv3.biz.voice.v2

import com.telnevio.smartv3.model.AITranslation

/**
 *@Description: 处理语音的流程回调
 * AI识别通用回调
 * 前置硬件处理流程回调
 * ------------------
 */
interface VoiceHandleCallback {

    /**
     * 开始录音前
     */
    fun onRecordingBeforeRecording(){}

    /**
     * 开始录音,如果需要判断用户场景，在这里做判断
     */
    fun onRecordingStartRecording(){}

    /**
     * 结束录音
     */
    fun onRecordingStop(){}

    /**
     * 边录边翻译结果返回
     */
    fun onRecordingResult(translation: AITranslation?){}

    /**
     * 录音中的错误处理
     */
    fun onRecordingResultError(error: String){}

    /**
     * AI大模型处理出错
     */
    fun onAIModelAIModelError(msg: String){}

    /**
     * AI大模型处理结果结束
     */
    fun onAIModelComplete(text: String){}

    /**
     * AI大模型处理结果输出中间结果
     */
    fun onAIModelProcessComplete(text: String){}


    
    /**
     * 流程处理
     */

    /**
     * 语音识别出错
     */
    fun onIdentificationError(msg: String){}

    /**
     * 语音开始输出
     */
    fun onIdentificationStartSuccess(){}

    /**
     * 语音输出中间结果
     */
    fun onIdentificationProcessComplete(text: String){}

    /**
     * 语音结束输出
     */
    fun onIdentificationComplete(text: String){}

    /**
     * 语音结束 END
     */
    fun onIdentificationEndSuccess(){}
    
}
