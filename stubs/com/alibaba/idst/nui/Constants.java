/*
 * Stand-in for the constants of Alibaba's NUI speech SDK (com.alibaba.idst.nui, a native Android
 * library that is not served): the events, audio states, log levels and VAD modes its callers name.
 */
package com.alibaba.idst.nui;

public final class Constants {
    private Constants() {
    }

    public enum NuiEvent {
        EVENT_TRANSCRIBER_STARTED, EVENT_TRANSCRIBER_COMPLETE, EVENT_ASR_PARTIAL_RESULT, EVENT_SENTENCE_END,
        EVENT_RESULT_TRANSLATED, EVENT_RESULT_TRANSLATED_END, EVENT_ASR_ERROR, EVENT_MIC_ERROR
    }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum NuiVprEvent { NONE }

    public enum VadMode { TYPE_P2T }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE;

        public static int toInt(LogLevel level) {
            return level.ordinal();
        }
    }
}
