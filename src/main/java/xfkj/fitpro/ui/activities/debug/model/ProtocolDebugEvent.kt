/*
 * Events the protocol debug screen can raise. Actions that take no input are single objects, while
 * the data classes carry a log entry or a message text.
 */
package xfkj.fitpro.ui.activities.debug.model

/**
 * 协议调试界面事件定义
 */
sealed class ProtocolDebugEvent {
    object ClearError : ProtocolDebugEvent()
    object InitializeProtocol : ProtocolDebugEvent()
    object ConnectDevice : ProtocolDebugEvent()
    object DisconnectDevice : ProtocolDebugEvent()
    object SendTestData : ProtocolDebugEvent()
    object RequestDeviceInfo : ProtocolDebugEvent()
    object RequestMediaList : ProtocolDebugEvent()
    object ClearLogs : ProtocolDebugEvent()
    /**
     * Carries one entry to be appended to the log list.
     */
    data class AddLog(val logItem: ProtocolLogItem) : ProtocolDebugEvent()
    data class ShowMessage(val message: String) : ProtocolDebugEvent()
    data class ShowError(val message: String) : ProtocolDebugEvent()
}
