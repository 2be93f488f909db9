/*
 * Reports whether deleting the media item mediaId succeeded, as an event.
 */
package com.syvodor.protocol.event

/**
 * Media file delete event
 */
class MediaDeleteEvent(
    val mediaId: Long,
    val success: Boolean,
    val message: String = ""
) : BajiBaseEvent() {
    override val eventType: String = "MEDIA_DELETE"
    /**
     * Computed on each read; with the default empty message, the trailing message field shows
     * nothing.
     */
    override val eventDescription: String
        get() = "媒体文件删除: ID=$mediaId, 结果=${if (success) "成功" else "失败"}, 信息=$message"
}
