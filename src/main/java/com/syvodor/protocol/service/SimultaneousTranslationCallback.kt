package com.syvodor.protocol.service

import com.syvodor.protocol.model.ErrorCode
import com.syvodor.protocol.model.LanguageListSetStatus
import com.syvodor.protocol.model.TranslationLanguagePair
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamFrame
import com.syvodor.protocol.model.TranslationStreamRound
import com.syvodor.protocol.model.TranslationTextSetResponse
import com.syvodor.protocol.model.TtsStopNotifyRequest

/**
 * 同传回调接口
 */
interface SimultaneousTranslationCallback {
    
    /**
     * 收到语言列表设置响应
     * @param packetIndex 包序号
     * @param status 设置状态
     */
    fun onLanguageListSetResponse(packetIndex: Int, status: LanguageListSetStatus)
    
    /**
     * 收到原文文本设置响应
     * @param response 响应数据
     */
    fun onSourceTextSetResponse(response: TranslationTextSetResponse)
    
    /**
     * 收到结果文本设置响应
     * @param response 响应数据
     */
    fun onResultTextSetResponse(response: TranslationTextSetResponse)
    
    /**
     * 收到进入同传通知
     * @param encodingParams 编码参数
     */
    fun onTranslationEnterNotify(encodingParams: TranslationOpusEncodingParams)
    
    /**
     * 收到同传语言通知
     * @param languagePair 语言对
     */
    fun onTranslationLanguageNotify(languagePair: TranslationLanguagePair)
    
    /**
     * 收到退出同传通知
     */
    fun onTranslationExitNotify()
    
    /**
     * 收到流帧数据
     * @param frame 帧数据
     */
    fun onStreamFrame(frame: TranslationStreamFrame)
    
    /**
     * 收到流异常中断
     * @param errorCode 错误码
     */
    fun onStreamAborted(errorCode: Int)

    /**
     * 收到同传TTS停止通知
     */
    fun onTranslationTtsStopNotify(request: TtsStopNotifyRequest)
    
    /**
     * 语言列表同步完成
     * @param success 是否成功
     */
    fun onLanguageListSetCompleted(success: Boolean)
    
    /**
     * 单轮流传输完成回调
     * @param round 流传输轮次信息
     */
    fun onStreamRoundCompleted(round: TranslationStreamRound)
    
    /**
     * 收到语言同步请求
     */
    fun onLanguageSyncRequest()
    
    /**
     * 发生错误
     * @param operation 操作类型
     * @param errorCode 错误码
     * @param message 错误信息
     */
    fun onError(operation: String, errorCode: ErrorCode, message: String)
}
