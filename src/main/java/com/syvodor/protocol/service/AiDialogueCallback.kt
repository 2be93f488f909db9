/*
 * Receives AI dialogue events: text-set replies for questions and answers, streamed frames and
 * completed rounds, TTS stop, enter and exit notices, aborts and errors.
 */
package com.syvodor.protocol.service

import com.syvodor.protocol.model.AiDialogueTextSetResponse
import com.syvodor.protocol.model.ErrorCode
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamFrame
import com.syvodor.protocol.model.TranslationStreamRound
import com.syvodor.protocol.model.TtsStopNotifyRequest

interface AiDialogueCallback {
    fun onQuestionTextSetResponse(response: AiDialogueTextSetResponse)
    fun onAnswerTextSetResponse(response: AiDialogueTextSetResponse)
    fun onStreamFrame(frame: TranslationStreamFrame)
    fun onStreamRoundCompleted(round: TranslationStreamRound)
    fun onAiDialogueTtsStopNotify(request: TtsStopNotifyRequest)
    /**
     * Supplies the Opus encoding parameters for the dialogue session being entered.
     */
    fun onAiDialogueEnterNotify(encodingParams: TranslationOpusEncodingParams)
    fun onAiDialogueExitNotify()
    /**
     * Aborts carry a raw Int code, unlike onError's ErrorCode.
     */
    fun onStreamAborted(errorCode: Int)
    fun onError(operation: String, errorCode: ErrorCode, message: String)
}
