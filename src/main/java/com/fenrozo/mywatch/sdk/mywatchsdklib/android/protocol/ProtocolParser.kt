/*
 * Turns raw packets from the glasses into typed event objects and hands each one to
 * WatchSDK.doSendBroadcast. parse routes on the major key, parseMinorKeyEvent on the minor key,
 * and parseEventPayload on the first payload byte, which picks one sub-parser. Every sub-parser
 * receives the whole array, type byte included, so its fields start at index 1. Multi-byte numbers
 * are read big-endian through parseShortFromBytes and parseIntFromBytes, and strings are
 * length-prefixed UTF-8. A null from any stage drops the packet, and the class keeps no state
 * besides its shared instance.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.protocol

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.enm.AiGlassesMediaCapturePhase
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesAiVoiceSwitchEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesAiVolumeEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesAudioCountEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesBRConnectionStatusEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesBatchExportEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesBatchExportInfo
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesControlMethodEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesDeviceConfigEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesFtpEnableEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesGeneralDeviceParamsEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesHomeFeaturesEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesLanInfoEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesLanStatusEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesLanguageEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesMediaCaptureStatusEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesOtaStatusEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesOtherVolumeEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesPassthroughResultEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesPhotoCountEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesPhotoPostProcessingCapabilityEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesQualityEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesRecordingParamsCapabilityEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesRemoveSleepEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesResolutionEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesScannedWifiHotspotsEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesStorageSpaceEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesTouchMappingEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesVideoCountEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesVideoDurationEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesVoiceLinkPriorityEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesVoiceToneEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWanDeleteFailureInfo
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWanDeleteStatusEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWanListEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWanStatusEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWanSwitchStatusEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWanWifiInfo
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWanWifiInfoEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWifiHotspot
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesWifiSwitchEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.BaseEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk.WatchSDK

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 协议解析器
 * 负责解析硬件返回的原始数据
 */
class ProtocolParser private constructor() {

    /**
     * 获取单例实例
     */
    companion object {
        /**
         * Volatile so that a thread which sees a non-null INSTANCE also sees a fully built object;
         * this pairs with the double-checked lock below.
         */
        @Volatile
        private var INSTANCE: ProtocolParser? = null
        
        /**
         * Returns the one shared parser and creates it lazily on the first call.
         */
        fun getInstance(): ProtocolParser {
            // The first check runs without the lock for the common case. The second check inside
            // synchronized stops two threads that both saw null from each building a parser.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ProtocolParser().also { INSTANCE = it }
            }
        }
    }

    /**
     * 解析接收到的数据包
     * @param majorKey 大类键值
     * @param minorKey 小类键值
     * @param payload 有效载荷数据
     */
    fun parse(majorKey: Byte, minorKey: Byte, payload: ByteArray) {
        // Byte.toInt() is signed, so major keys 0x80 and above become negative and fall to else.
        // Only 0x15 can produce an event, because 0x1C goes to parseUnsupportedEvent, which always
        // returns null.
        val parsedEvent = when (majorKey.toInt()) {
            0x15 ->
                parseMinorKeyEvent(minorKey, payload)
            0x1C ->
                parseUnsupportedEvent(minorKey, payload)
            else -> null
        } ?: return

        // Reached only when a sub-parser returned an event, since the elvis return above exits on
        // null.
        broadcastEvent(parsedEvent)
    }

    /**
     * 解析视频时长事件
     */
    private fun parseVideoDurationEvent(data: ByteArray): BaseEvent? {
        // Reads bytes 1-2 as an unsigned big-endian value. parseShortFromBytes yields 0 when the
        // array is shorter than 3 bytes. Example: 00 01 2C gives 300.
        val duration = parseShortFromBytes(data, 1)
        return AIGlassesVideoDurationEvent(duration)
    }

    /**
     * 解析控制方式事件
     */
    private fun parseControlMethodEvent(data: ByteArray): BaseEvent? {
        // The mode is byte 1 taken as an unsigned value from 0 to 255.
        val method = data[1].toInt() and 0xFF
        return AIGlassesControlMethodEvent(method)
    }

    /**
     * 解析WiFi开关状态事件
     */
    private fun parseWifiSwitchEvent(data: ByteArray): BaseEvent? {
        // Only the value 1 means on; 0 or any other value, such as 2, reads as off.
        val isOn = (data[1].toInt() and 0xFF) == 1
        return AIGlassesWifiSwitchEvent(isOn)
    }

    /**
     * 解析移除休眠状态事件
     */
    private fun parseRemoveSleepEvent(data: ByteArray): BaseEvent? {
        // Same rule as the WiFi switch: 1 is on and anything else is off.
        val isOn = (data[1].toInt() and 0xFF) == 1
        return AIGlassesRemoveSleepEvent(isOn)
    }

    /**
     * 解析存储空间事件
     */
    private fun parseStorageSpaceEvent(data: ByteArray): BaseEvent? {
        // Needs the type byte plus two 4-byte fields at indices 1-4 and 5-8, so 9 bytes in all.
        if (data.size < 9) return null

        // Both values are signed 32-bit big-endian ints, so a field with its top bit set comes out
        // negative.
        val totalSpace = parseIntFromBytes(data, 1)
        val availableSpace = parseIntFromBytes(data, 5)
        return AIGlassesStorageSpaceEvent(totalSpace, availableSpace)
    }

    /**
     * 解析WAN开关状态事件
     */
    private fun parseWanSwitchStatusEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) return null

        // Compared without masking; only the byte value 1 maps to on.
        val isOn = data[1].toInt() == 1
        return AIGlassesWanSwitchStatusEvent(isOn)
    }

    /**
     * Needs the type byte and one status byte.
     */
    private fun parseWanStatusEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) return null

        // The raw signed byte goes to the status enum's fromByte for mapping.
        val status = data[1]
        return AIGlassesWanStatusEvent(AIGlassesWanStatusEvent.WanConnectionStatus.fromByte(status))
    }

    /**
     * 解析LAN状态事件
     */
    private fun parseLanStatusEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) return null

        // Only byte 1 equal to 1 gives true.
        val isOn = data[1].toInt() == 1
        return AIGlassesLanStatusEvent(isOn)
    }

    /**
     * 解析LAN信息事件（SSID和密码）
     */
    private fun parseLanInfoEvent(data: ByteArray): BaseEvent? {
        // The layout is type, ssid length, ssid, password length, password. A length that runs
        // past the array makes an index or the String constructor throw, and runCatching turns
        // that into null for the whole event.
        return runCatching {
            // Example: 07 03 x y z 02 p q gives a 3-byte ssid from index 2, a password length at
            // index 5, and a 2-byte password from index 6.
            val ssidLength = data[1].toInt() and 0xFF
            val ssid = String(data, 2, ssidLength, Charsets.UTF_8)
            val pwdLength = data[2 + ssidLength].toInt() and 0xFF
            val password = String(data, 3 + ssidLength, pwdLength, Charsets.UTF_8)
            AIGlassesLanInfoEvent(ssid, password)
        }.getOrNull()
    }

    /**
     * 解析照片计数事件
     */
    private fun parsePhotoCountEvent(data: ByteArray): BaseEvent? {
        // Needs the type byte plus a 2-byte count.
        if (data.size < 3) return null

        // The count is unsigned, so it ranges from 0 to 65535.
        val count = parseShortFromBytes(data, 1)
        return AIGlassesPhotoCountEvent(count)
    }

    /**
     * 解析视频计数事件
     */
    private fun parseVideoCountEvent(data: ByteArray): BaseEvent? {
        // Same layout as the photo count: an unsigned big-endian count at bytes 1-2.
        if (data.size < 3) return null

        val count = parseShortFromBytes(data, 1)
        return AIGlassesVideoCountEvent(count)
    }

    /**
     * 解析音频计数事件
     */
    private fun parseAudioCountEvent(data: ByteArray): BaseEvent? {
        // Same layout again: the count is at bytes 1-2.
        if (data.size < 3) return null

        val count = parseShortFromBytes(data, 1)
        return AIGlassesAudioCountEvent(count)
    }

    /**
     * 解析批量导出事件
     */
    private fun parseBatchExportEvent(data: ByteArray): BaseEvent? {
        // The layout is type, file count, then one 3-byte entry per file: a type byte and a 2-byte
        // id.
        if (data.size < 2) return null

        val fileCount = data[1].toInt() and 0xFF
        val fileIds = ArrayList<AIGlassesBatchExportInfo>()
        var position = 2

        // The declared count is only an upper bound; fewer entries are returned if the data runs
        // out.
        for (i in 0 until fileCount) {
            // An entry spans position to position+2, so it is read only when position+2 is a valid
            // index. A truncated tail ends the loop, and the entries parsed so far are still
            // returned. Example: with 8 bytes, entries start at 2 and 5, and the loop stops at 8.
            if (position + 2 >= data.size) break

            val type = data[position].toInt() and 0xFF
            val id = parseShortFromBytes(data, position + 1)

            fileIds.add(AIGlassesBatchExportInfo(type, id))
            position += 3
        }

        return AIGlassesBatchExportEvent(fileIds)
    }

    /**
     * 解析WAN WiFi列表事件
     */
    private fun parseWanWifiListEvent(data: ByteArray): BaseEvent? {
        // Each entry is rssi (1 byte), ssid length (1), ssid, bssid length (1), bssid. Bounds are
        // checked before every read, so a truncated entry ends the loop and only complete entries
        // are kept.
        return runCatching {
            val wifiList = ArrayList<AIGlassesWanWifiInfo>()
            var position = 2

            val count = data[1].toInt() and 0xFF
            for (i in 0 until count) {
                if (position + 2 > data.size) break

                // The rssi is kept as an unsigned byte from 0 to 255, with no conversion to a
                // signed value.
                val rssi = data[position].toInt() and 0xFF
                val ssidLength = data[position + 1].toInt() and 0xFF
                position += 2

                if (position + ssidLength > data.size) break

                val ssid = String(data, position, ssidLength, Charsets.UTF_8)
                position += ssidLength

                if (position >= data.size) break

                // This byte gives the length of the bssid string that follows.
                val mac = data[position].toInt() and 0xFF
                position += 1

                if (position + mac > data.size) break

                val bssid = String(data, position, mac, Charsets.UTF_8)
                position += mac

                wifiList.add(AIGlassesWanWifiInfo(rssi, ssid, bssid))
            }
            AIGlassesWanListEvent(wifiList)
        }.getOrNull()
    }

    /**
     * 解析WAN删除状态事件
     */
    private fun parseWanDeleteStatusEvent(data: ByteArray): BaseEvent? {
        // Status 0 means success with no detail. Any other status reads a failure count at index
        // 2, then two bytes per failure: an ssid length and an error code, with no ssid bytes
        // between entries. A read past the end throws inside runCatching, so the method returns
        // null rather than a partial list.
        return runCatching {
            // This plain return exits parseWanDeleteStatusEvent directly, because runCatching is
            // inline, and so it skips getOrNull.
            if (data.size < 2) {
                return null
            }

            val status = data[1].toInt() and 0xFF
            return when {
                status == 0x00 -> AIGlassesWanDeleteStatusEvent(success = true)
                // A non-zero status with only 2 bytes falls to the else branch: a failure with no
                // details.
                data.size >= 3 -> {
                    val failureCount = data[2].toInt() and 0xFF
                    val failureDetails = ArrayList<AIGlassesWanDeleteFailureInfo>()
                    var currentIndex = 3

                    for (i in 0 until failureCount) {
                        if (currentIndex + 1 > data.size) {
                            break
                        }

                        val ssidLength = data[currentIndex].toInt() and 0xFF
                        currentIndex++

                        val errorCode = data[currentIndex].toInt() and 0xFF
                        currentIndex++

                        failureDetails.add(
                            AIGlassesWanDeleteFailureInfo(
                                ssidLength = ssidLength,
                                errorCode = errorCode
                            )
                        )
                    }

                    AIGlassesWanDeleteStatusEvent(success = false, failureDetails)
                }

                else -> AIGlassesWanDeleteStatusEvent(success = false)
            }
        }.getOrNull()
    }

    /**
     * 解析当前音色事件
     */
    private fun parseVoiceToneEvent(data: ByteArray): BaseEvent? {
        // The tone name is a length-prefixed UTF-8 string starting at index 2. A declared length
        // longer than the data returns null rather than a cut string.
        return runCatching {
            if (data.size < 2) {
                return null
            }

            // A length of 0 gives an empty tone string.
            val toneLength = data[1].toInt() and 0xFF
            if (data.size < 2 + toneLength) {
                return null
            }

            val tone = String(data, 2, toneLength, Charsets.UTF_8)
            return AIGlassesVoiceToneEvent(tone)
        }.getOrNull()
    }

    /**
     * 解析AI朗读音量事件
     */
    private fun parseAiVolumeEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) {
            return null
        }

        // The volume is passed through unscaled, as a value from 0 to 255.
        val volume = data[1].toInt() and 0xFF
        return AIGlassesAiVolumeEvent(volume)
    }

    /**
     * 解析其它音量事件
     */
    private fun parseOtherVolumeEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) {
            return null
        }

        // Passed through as-is, from 0 to 255, with no range check.
        val volume = data[1].toInt() and 0xFF
        return AIGlassesOtherVolumeEvent(volume)
    }

    /**
     * 解析AI语音播报开关状态事件
     */
    private fun parseAiVoiceSwitchEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) {
            return null
        }

        // 1 is on and any other value is off.
        val status = data[1].toInt() and 0xFF
        return AIGlassesAiVoiceSwitchEvent(status == 1)
    }

    /**
     * 解析扫描WiFi热点列表事件
     */
    private fun parseScannedWifiHotspotsEvent(data: ByteArray): BaseEvent? {
        // Each entry is only a length byte and the ssid. The payload carries no signal strength,
        // so every hotspot gets rssi 0. A truncated entry ends the loop, and earlier entries are
        // still returned.
        return runCatching {
            if (data.size < 2) {
                return null
            }

            val wifiCount = data[1].toInt() and 0xFF
            val wifiList = ArrayList<AIGlassesWifiHotspot>()
            var currentIndex = 2

            for (i in 0 until wifiCount) {
                if (currentIndex + 1 > data.size) {
                    break
                }

                val ssidLength = data[currentIndex].toInt() and 0xFF
                currentIndex++

                if (currentIndex + ssidLength > data.size) {
                    break
                }

                val ssid = String(data, currentIndex, ssidLength, Charsets.UTF_8)
                currentIndex += ssidLength

                wifiList.add(AIGlassesWifiHotspot(ssid = ssid, rssi = 0))
            }
            AIGlassesScannedWifiHotspotsEvent(wifiList)
        }.getOrNull()
    }

    /**
     * 解析FTP传输事件
     */
    private fun parseFtpEnableEvent(data: ByteArray): BaseEvent? {
        return runCatching {
            if (data.size < 2) {
                return null
            }

            // The address is a length-prefixed UTF-8 string starting at index 2; a payload too
            // short for the declared length returns null.
            val ipLength = data[1].toInt() and 0xFF
            if (data.size < 2 + ipLength) {
                return null
            }

            val address = String(data, 2, ipLength, Charsets.UTF_8)
            return AIGlassesFtpEnableEvent(address)
        }.getOrNull()
    }

    /**
     * 解析BR连接状态事件
     */
    private fun parseBRConnectionStatusEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) {
            return null
        }

        // Only 1 maps to true; anything else gives false.
        val isOn = (data[1].toInt() and 0xFF) == 1
        return AIGlassesBRConnectionStatusEvent(isOn)
    }

    /**
     * 解析OTA状态事件
     */
    private fun parseOtaStatusEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) {
            return null
        }

        // Passed as the raw signed byte, so values 0x80 and above arrive negative.
        val status = data[1]
        return AIGlassesOtaStatusEvent(status)
    }

    /**
     * 解析语音播报链路优先级事件
     */
    private fun parseVoiceLinkPriorityEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) return null

        // 1 gives true for isWifi; anything else gives false.
        val isWifi = (data[1].toInt() and 0xFF) == 1
        return AIGlassesVoiceLinkPriorityEvent(isWifi)
    }

    /**
     * 解析视频分辨率事件
     */
    private fun parseResolutionEvent(data: ByteArray): BaseEvent? {
        // Width is at bytes 1-2 and height at bytes 3-4, both unsigned big-endian. Example: 07 80
        // 04 38 gives 1920 by 1080.
        if (data.size < 5) {
            return null
        }

        val width = parseShortFromBytes(data, 1)
        val height = parseShortFromBytes(data, 3)
        return AIGlassesResolutionEvent(width, height)
    }

    /**
     * 解析视频质量事件
     */
    private fun parseQualityEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) {
            return null
        }

        // Passed on as an unsigned value from 0 to 255.
        val quality = data[1].toInt() and 0xFF
        return AIGlassesQualityEvent(quality)
    }

    /**
     * 解析WAN WiFi信息事件（小类0x13）。
     * 协议：minor(0x13) + ssid_len(1) + ssid(N) + pwd_len(1) + password(M)
     * 数据不足时返回 null。
     */
    private fun parseWanWifiInfoEvent(data: ByteArray): BaseEvent? {
        return runCatching {
            if (data.size < 3) {
                return null
            }

            val ssidLength = data[1].toInt() and 0xFF
            if (data.size < 3 + ssidLength) {
                return null
            }
            val ssid = if (ssidLength > 0) String(data, 2, ssidLength, Charsets.UTF_8) else ""

            // The size check above guarantees that index 2+ssidLength exists. Example: an ssid
            // length of 4 puts the password length at index 6 and the password from index 7.
            val passwordLength = data[2 + ssidLength].toInt() and 0xFF
            val currentIndex = 3 + ssidLength
            if (data.size < currentIndex + passwordLength) {
                return null
            }
            val password = if (passwordLength > 0) {
                String(data, currentIndex, passwordLength, Charsets.UTF_8)
            } else {
                ""
            }

            AIGlassesWanWifiInfoEvent(ssid, password)
        }.getOrNull()
    }

    /**
     * Expects the type byte, a language length, the language string and an optional source flag.
     * It is public, so callers can decode a language payload directly. It also accepts 0x13 as the
     * first byte, although parseEventPayload routes only 0x1C here.
     */
    fun parseAiGlassesLanguagePayload(payload: ByteArray): AIGlassesLanguageEvent? {
        if (payload.size < 2) return null

        val majorKey = payload[0].toInt() and 0xFF
        if (majorKey != 0x1C && majorKey != 0x13) return null

        val langLength = payload[1].toInt() and 0xFF
        if (payload.size < 2 + langLength) return null

        val language = String(payload, 2, langLength, Charsets.UTF_8)
        // A missing flag byte counts as 0.
        val sourceFlag = if (payload.size >= 3 + langLength) {
            payload[2 + langLength].toInt() and 0xFF
        } else {
            0
        }
        return AIGlassesLanguageEvent(language, normalizeAiGlassesLanguageSourceFlag(sourceFlag))
    }

    /**
     * Folds any flag into 0 or 1: only 1 stays 1, so 0, 2 or 255 all become 0.
     */
    fun normalizeAiGlassesLanguageSourceFlag(rawFlag: Int): Int {
        return if (rawFlag == 1) 1 else 0
    }

    /**
     * The layout after 0x22 is support version, fps count, 2 bytes per fps, a 2-byte channel
     * count, a resolution count, the resolution entries, then a global bitrate ceiling and floor
     * of 2 bytes each. Every read is bounds-checked, and any shortfall returns null, so a partial
     * capability is never reported.
     */
    fun parseAiGlassesRecordingParamsCapabilityPayload(payload: ByteArray): AIGlassesRecordingParamsCapabilityEvent? {
        if (payload.size < 2) return null
        // Example: 22 01 00 00 02 00 00 0A 00 05 gives version 1, no fps values, 2 channels, no
        // resolutions, ceiling 10 and floor 5.
        val minor = payload[0].toInt() and 0xFF
        if (minor != 0x22) return null
        return try {
            var offset = 1
            if (offset >= payload.size) return null
            val supportVersion = payload[offset].toInt() and 0xFF
            offset++
            if (offset >= payload.size) return null
            val fpsCount = payload[offset].toInt() and 0xFF
            offset++
            val fpsList = ArrayList<Int>()
            for (i in 0 until fpsCount) {
                if (offset + 2 > payload.size) return null
                val fps = parseShortFromBytes(payload, offset)
                offset += 2
                fpsList.add(fps)
            }
            if (offset + 2 > payload.size) return null
            val channels = parseShortFromBytes(payload, offset)
            offset += 2
            if (offset >= payload.size) return null
            val resCount = payload[offset].toInt() and 0xFF
            offset++
            val resList = ArrayList<AIGlassesRecordingParamsCapabilityEvent.ResolutionEntry>()
            // Each resolution is width (2 bytes), height (2) and a quality count. A per-entry
            // bitrate ceiling and floor follow only when the quality count is exactly 1; otherwise
            // both stay 0 and no extra bytes are consumed.
            for (i in 0 until resCount) {
                // The 5 bytes cover width, height and quality count; the optional bitrates are
                // checked separately below.
                if (offset + 5 > payload.size) return null
                val w = parseShortFromBytes(payload, offset); offset += 2
                val h = parseShortFromBytes(payload, offset); offset += 2
                val qualityCount = payload[offset].toInt() and 0xFF; offset++
                var bitrateCeiling = 0
                var bitrateFloor = 0
                if (qualityCount == 1) {
                    if (offset + 4 > payload.size) return null
                    bitrateCeiling = parseShortFromBytes(payload, offset); offset += 2
                    bitrateFloor = parseShortFromBytes(payload, offset); offset += 2
                }
                resList.add(AIGlassesRecordingParamsCapabilityEvent.ResolutionEntry(w, h, qualityCount, bitrateCeiling, bitrateFloor))
            }
            // This single check covers both final fields; any bytes after the floor are ignored.
            if (offset + 4 > payload.size) return null
            val bitrateCeiling = parseShortFromBytes(payload, offset); offset += 2
            val bitrateFloor = parseShortFromBytes(payload, offset)
            // The last argument is true only when the support version is 1.
            AIGlassesRecordingParamsCapabilityEvent(supportVersion, fpsList, channels, resList, bitrateCeiling, bitrateFloor, supportVersion == 1)
        } catch (e: Exception) {
            null
        }
    }

    // 0x1B AI眼镜设备配置事件（4字节 bitmask）
    fun parseAiGlassesDeviceConfigPayload(payload: ByteArray): AIGlassesDeviceConfigEvent? {
        // Needs the type byte plus a 4-byte mask at indices 1-4.
        if (payload.size < 5) return null
        if ((payload[0].toInt() and 0xFF) != 0x1B) return null
        // Bits 0 and 4 are inverted, so a clear bit means supported; for the other bits a set bit
        // means supported. Only the low ten bits are used. Example: mask 0x12 gives
        // longPress3SUIVisible true, useBluetoothForTransfer true and wearDetectionSupported false.
        val bits = ByteBuffer.wrap(payload, 1, 4).order(ByteOrder.BIG_ENDIAN).int
        return AIGlassesDeviceConfigEvent(
            longPress3SUIVisible                   = (bits and 0x0001) == 0,
            useBluetoothForTransfer                = (bits and 0x0002) != 0,
            voiceLinkPrioritySettingVisible        = (bits and 0x0004) != 0,
            photoPostProcessingCapabilitySupported = (bits and 0x0008) != 0,
            wearDetectionSupported                 = (bits and 0x0010) == 0,
            generalDeviceParamsSupported           = (bits and 0x0020) != 0,
            mediaCaptureSupported                  = (bits and 0x0040) != 0,
            recordingParamsSupported               = (bits and 0x0080) != 0,
            touchMappingSupported                  = (bits and 0x0100) != 0,
            homeFeaturesSupported                  = (bits and 0x0200) != 0
        )
    }

    // 0x20 AI眼镜通用设备参数事件
    fun parseAiGlassesGeneralDeviceParamsPayload(payload: ByteArray): AIGlassesGeneralDeviceParamsEvent? {
        if (payload.size < 4) return null
        if ((payload[0].toInt() and 0xFF) != 0x20) return null
        // Bytes after index 3 are ignored.
        val supportVersion = payload[1].toInt() and 0xFF
        val versionX = payload[2].toInt() and 0xFF
        val versionY = payload[3].toInt() and 0xFF
        // 仅版本1且两个取值均在0~100内视为支持
        val isSupported = supportVersion == 1 && versionX in 0..100 && versionY in 0..100
        // Example: version 1 with x 50 and y 120 gives valid false, but all three raw
        // values are still reported.
        return AIGlassesGeneralDeviceParamsEvent(
            gpVer = supportVersion,
            brightnessPct = versionX,
            saturationPct = versionY,
            valid = isSupported
        )
    }

    /**
     * The layout is 0x24, support version, feature count, then one byte per feature id. Unlike
     * most parsers here, it still returns an event for a malformed payload and reports problems
     * through isValid.
     */
    fun parseAiGlassesHomeFeaturesPayload(payload: ByteArray): AIGlassesHomeFeaturesEvent? {
        if (payload.size < 3) return null
        if ((payload[0].toInt() and 0xFF) != 0x24) return null

        val supportVersion = payload[1].toInt() and 0xFF
        val featureCount = payload[2].toInt() and 0xFF
        // A valid payload needs version 1, at most 64 features and an exact length, with no
        // trailing bytes.
        val protocolMatches = supportVersion == 1 && featureCount <= 64 && payload.size == 3 + featureCount

        val features = mutableListOf<Int>()
        val seen = mutableSetOf<Int>()
        var allFeatureIdsValid = protocolMatches
        // Ids are read only when all declared ids are present; otherwise the list stays empty and
        // the event is invalid.
        if (payload.size >= 3 + featureCount) {
            for (index in 0 until featureCount) {
                val featureId = payload[3 + index].toInt() and 0xFF
                // The id 0xFF is rejected and marks the event invalid, but reading continues with
                // the next id.
                if (featureId == 0xFF) {
                    allFeatureIdsValid = false
                    continue
                }
                // Duplicates are dropped, keeping first-seen order, and they do not affect
                // validity. Example: 24 01 03 05 05 07 gives [5, 7] with isValid true.
                if (seen.add(featureId)) {
                    features.add(featureId)
                }
            }
        } else {
            allFeatureIdsValid = false
        }

        return AIGlassesHomeFeaturesEvent(
            supportVersion = supportVersion,
            features = features.toList(),
            isValid = allFeatureIdsValid && payload.size == 3 + featureCount
        )
    }

    /**
     * The layout is type, protocol version, LUT count, then a 4-byte signed metadata int at
     * indices 3-6. The metadata is read only when the LUT count is exactly 1 and those bytes
     * exist; otherwise it is 0.
     */
    private fun parsePhotoPostProcessingCapabilityEvent(data: ByteArray): BaseEvent? {
        if (data.size < 3) return null

        val protocolVersion = data[1].toInt() and 0xFF
        val lutCount = data[2].toInt() and 0xFF
        val metadata = if (lutCount == 1 && data.size >= 7) {
            parseIntFromBytes(data, 3)
        } else {
            0
        }

        return AIGlassesPhotoPostProcessingCapabilityEvent(
            protocolVersion = protocolVersion,
            lutCount = lutCount,
            metadata = metadata
        )
    }

    /**
     * Decodes nested touch settings. Each module is a finger count, a gesture id and a group
     * count; each group is a shortcut id, a mapping count and mappings decoded by
     * parseTouchMappings. Malformed data still yields an event with isValid false; null comes back
     * only for a short header or a wrong type byte.
     */
    fun parseAiGlassesTouchMappingPayload(payload: ByteArray): AIGlassesTouchMappingEvent? {
        if (payload.size < 3) return null
        if ((payload[0].toInt() and 0xFF) != 0x23) return null

        val supportVersion = payload[1].toInt() and 0xFF
        val moduleCount = payload[2].toInt() and 0xFF
        // Validity starts from the version check and can only change from true to false as the
        // nested parsers pass it down and back up.
        var isValid = supportVersion == 1
        val modules = ArrayList<AIGlassesTouchMappingEvent.Module>()
        var offset = 3

        return try {
            for (moduleIndex in 0 until moduleCount) {
                // A module header needs three bytes.
                if (offset + 3 > payload.size) {
                    isValid = false
                    break
                }

                val fingerCount = payload[offset].toInt() and 0xFF
                offset++
                val gestureId = payload[offset].toInt() and 0xFF
                offset++
                val groupCount = payload[offset].toInt() and 0xFF
                offset++

                val groupsResult = parseTouchMappingGroups(
                    payload = payload,
                    startOffset = offset,
                    groupCount = groupCount,
                    initialValid = isValid
                )
                // The offset and validity come back from the group parser, so the next module
                // starts right after the last byte consumed.
                offset = groupsResult.offset
                isValid = groupsResult.valid
                modules.add(
                    AIGlassesTouchMappingEvent.Module(
                        fingerCount = fingerCount,
                        gestureId = gestureId,
                        groups = groupsResult.groups
                    )
                )

                if (!isValid && offset > payload.size) {
                    break
                }
            }

            // Trailing bytes after the last module also make the event invalid.
            isValid = isValid && offset == payload.size

            AIGlassesTouchMappingEvent(
                supportVersion = supportVersion,
                modules = modules.toList(),
                isValid = isValid
            )
        } catch (_: Exception) {
            // Any exception keeps the modules decoded so far and marks the result invalid, instead
            // of returning null.
            AIGlassesTouchMappingEvent(
                supportVersion = supportVersion,
                modules = modules.toList(),
                isValid = false
            )
        }
    }

    /**
     * The layout is 0x21, phase code, capture type, a 2-byte capture id, and for the FAILED phase
     * an optional error code, message length and UTF-8 message.
     */
    fun parseAiGlassesMediaCaptureStatusPayload(payload: ByteArray): AIGlassesMediaCaptureStatusEvent? {
        if (payload.size < 5) return null
        if ((payload[0].toInt() and 0xFF) != 0x21) return null

        val phaseCode = payload[1].toInt() and 0xFF
        val captureType = payload[2].toInt() and 0xFF
        val captureId = parseShortFromBytes(payload, 3)
        // Unknown phase codes still produce an event; isKnownState records whether fromCode found
        // a matching phase.
        val isKnownState = AiGlassesMediaCapturePhase.fromCode(phaseCode) != null

        val errorCode: Int?
        val errorMessage: String?
        if (phaseCode == AiGlassesMediaCapturePhase.FAILED.code && payload.size >= 6) {
            // Error fields are read only for the FAILED phase; other phases get null for both,
            // even if extra bytes are present.
            errorCode = payload[5].toInt() and 0xFF
            if (payload.size >= 7) {
                val messageLength = payload[6].toInt() and 0xFF
                // A length of 0, or one longer than the remaining bytes, leaves the message null
                // while keeping the error code.
                if (messageLength in 1..255 && payload.size >= 7 + messageLength) {
                    errorMessage = String(payload, 7, messageLength, Charsets.UTF_8)
                } else {
                    errorMessage = null
                }
            } else {
                errorMessage = null
            }
        } else {
            errorCode = null
            errorMessage = null
        }

        return AIGlassesMediaCaptureStatusEvent(
            phaseCode,
            captureType,
            captureId,
            errorCode,
            errorMessage,
            isKnownState
        )
    }

    /**
     * Ignores its arguments and always returns null, so parse never broadcasts packets with major
     * key 0x1C.
     */
    private fun parseUnsupportedEvent(minorKey: Byte, data: ByteArray): BaseEvent? {
        return null
    }

    /**
     * Under major key 0x15, only minor key 0x1A carries events.
     */
    private fun parseMinorKeyEvent(minorKey: Byte, data: ByteArray): BaseEvent? {
        return when (minorKey.toInt()) {
            0x1A -> parseEventPayload(data)
            else -> null
        }
    }

    /**
     * 解析事件载荷
     * @param data 事件数据
     * @return 对应的事件对象，解析失败则返回 null
     */
    private fun parseEventPayload(data: ByteArray): BaseEvent? {

        // Dispatches on the sub-type byte. Branch order does not matter because the values are
        // distinct. The signed toInt sends bytes 0x80 and above to else, and 0x18 has no branch.
        return when (data[0].toInt()) {
            0x00 -> parseVideoDurationEvent(data)
            0x01 -> parseControlMethodEvent(data)
            0x02 -> parseWifiSwitchEvent(data)
            0x03 -> parseRemoveSleepEvent(data)
            0x04 -> parseStorageSpaceEvent(data)
            0x05 -> parseWanSwitchStatusEvent(data)
            0x0E -> parseWanStatusEvent(data)
            0x06 -> parseLanStatusEvent(data)
            0x07 -> parseLanInfoEvent(data)
            0x08 -> parsePhotoCountEvent(data)
            0x09 -> parseVideoCountEvent(data)
            0x0A -> parseAudioCountEvent(data)
            0x0B -> parseBatchExportEvent(data)
            0x0C -> parseWanWifiListEvent(data)
            0x0D -> parseWanDeleteStatusEvent(data)
            0x0F -> parseVoiceToneEvent(data)
            0x10 -> parseAiVolumeEvent(data)
            0x11 -> parseOtherVolumeEvent(data)
            0x12 -> parseAiVoiceSwitchEvent(data)
            0x13 -> parseWanWifiInfoEvent(data)
            0x14 -> parseScannedWifiHotspotsEvent(data)
            0x15 -> parseFtpEnableEvent(data)
            0x16 -> parseBRConnectionStatusEvent(data)
            0x17 -> parseOtaStatusEvent(data)
            0x1D -> parseVoiceLinkPriorityEvent(data)
            0x19 -> parseResolutionEvent(data)
            0x1A -> parseQualityEvent(data)
            0x1B -> parseAiGlassesDeviceConfigPayload(data)
            0x1C -> parseAiGlassesLanguagePayload(data)
            0x1E -> parsePassthroughResultEvent(data)
            0x1F -> parsePhotoPostProcessingCapabilityEvent(data)
            0x20 -> parseAiGlassesGeneralDeviceParamsPayload(data)
            0x21 -> parseAiGlassesMediaCaptureStatusPayload(data)
            0x22 -> parseAiGlassesRecordingParamsCapabilityPayload(data)
            0x23 -> parseAiGlassesTouchMappingPayload(data)
            0x24 -> parseAiGlassesHomeFeaturesPayload(data)
            else -> null // 未知事件类型，返回null
        }
    }

    /**
     * 广播事件
     * @param event 事件对象
     */
    private fun broadcastEvent(event: BaseEvent) {
        // Every parsed event leaves the parser through this call.
        WatchSDK.doSendBroadcast(event)
    }

    /**
     * 从字节数组中解析2字节短整型（大端序）
     * @param bytes 数据数组
     * @param offset 起始位置
     * @return 解析得到的整型值，越界则返回0
     */
    fun parseShortFromBytes(bytes: ByteArray, offset: Int): Int {
        // Needs bytes at offset and offset+1; otherwise it returns 0, which callers cannot tell
        // apart from a real zero.
        if (offset + 1 >= bytes.size) return 0

        // 大端序（高位在前）
        val shortValue = ByteBuffer.wrap(bytes, offset, 2)
            .order(ByteOrder.BIG_ENDIAN)
            .short

        // 返回无符号值
        return shortValue.toInt() and 0xFFFF
    }

    /**
     * 从字节数组中解析4字节整型（大端序）
     * @param bytes 数据数组
     * @param offset 起始位置
     * @return 解析得到的整型值，越界则返回0
     */
    fun parseIntFromBytes(bytes: ByteArray, offset: Int): Int {
        // Needs four bytes starting at offset; otherwise it returns 0.
        if (offset + 3 >= bytes.size) return 0

        // 大端序（高位在前）
        val value = ByteBuffer.wrap(bytes, offset, 4)
            .order(ByteOrder.BIG_ENDIAN)
            .int

        // The value is returned signed, unlike parseShortFromBytes: bytes FF FF FF FF give -1.
        return value
    }

    /**
     * Decodes groupCount groups starting at startOffset. It takes the current validity in and
     * returns the groups, the next offset and the updated validity. A group whose two-byte header
     * is cut off ends the loop.
     */
    private fun parseTouchMappingGroups(
        payload: ByteArray,
        startOffset: Int,
        groupCount: Int,
        initialValid: Boolean
    ): TouchMappingGroupsParseResult {
        val groups = ArrayList<AIGlassesTouchMappingEvent.Group>()
        var offset = startOffset
        var isValid = initialValid

        for (groupIndex in 0 until groupCount) {
            if (offset + 2 > payload.size) {
                isValid = false
                break
            }

            val shortcutId = payload[offset].toInt() and 0xFF
            offset++
            val mappingCount = payload[offset].toInt() and 0xFF
            offset++
            if (mappingCount < 1) {
                // A group with zero mappings is invalid but is still recorded, with an empty list.
                isValid = false
            }

            val mappingsResult = parseTouchMappings(
                payload = payload,
                startOffset = offset,
                mappingCount = mappingCount,
                initialValid = isValid
            )
            // Resumes from where the mappings stopped, so the groups stay aligned.
            offset = mappingsResult.offset
            isValid = mappingsResult.valid
            groups.add(
                AIGlassesTouchMappingEvent.Group(
                    shortcutId = shortcutId,
                    mappings = mappingsResult.mappings
                )
            )

            if (!isValid && offset > payload.size) {
                break
            }
        }

        return TouchMappingGroupsParseResult(
            groups = groups.toList(),
            offset = offset,
            valid = isValid
        )
    }

    /**
     * Each mapping is a finger count and a function type. Type 0 is followed by one function id
     * byte. A type n above 0 is followed by a current-index byte and n options, each a length byte
     * plus that many data bytes. Example: type 2 then 01, 01 0A, 02 0B 0C gives current index 1
     * and options [10] and [11, 12].
     */
    private fun parseTouchMappings(
        payload: ByteArray,
        startOffset: Int,
        mappingCount: Int,
        initialValid: Boolean
    ): TouchMappingMappingsParseResult {
        val mappings = ArrayList<AIGlassesTouchMappingEvent.Mapping>()
        var offset = startOffset
        var isValid = initialValid

        for (mappingIndex in 0 until mappingCount) {
            if (offset + 2 > payload.size) {
                isValid = false
                break
            }

            val fingerCount = payload[offset].toInt() and 0xFF
            offset++
            val functionType = payload[offset].toInt() and 0xFF
            offset++

            when (functionType) {
                0 -> {
                    if (offset >= payload.size) {
                        isValid = false
                        // This break ends the whole mappings loop, not just this branch.
                        break
                    }
                    val functionId = payload[offset].toInt() and 0xFF
                    offset++
                    mappings.add(
                        AIGlassesTouchMappingEvent.Mapping(
                            fingerCount = fingerCount,
                            functionType = functionType,
                            functionId = functionId
                        )
                    )
                }

                else -> {
                    if (offset >= payload.size) {
                        isValid = false
                        break
                    }
                    val currentIndex = payload[offset].toInt() and 0xFF
                    offset++
                    if (currentIndex >= functionType) {
                        // The current index must point at one of the n options, so it must be
                        // below functionType.
                        isValid = false
                    }

                    val options = ArrayList<AIGlassesTouchMappingEvent.Option>()
                    // functionType also serves as the option count.
                    for (optionIndex in 0 until functionType) {
                        if (offset >= payload.size) {
                            isValid = false
                            break
                        }
                        val dataLength = payload[offset].toInt() and 0xFF
                        offset++
                        if (dataLength < 1) {
                            // An empty option is recorded but makes the event invalid.
                            isValid = false
                        }

                        val data = ArrayList<Int>()
                        for (byteIndex in 0 until dataLength) {
                            // A cut-off option keeps the bytes read so far, while dataLength still
                            // holds the declared length.
                            if (offset >= payload.size) {
                                isValid = false
                                break
                            }
                            data.add(payload[offset].toInt() and 0xFF)
                            offset++
                        }

                        options.add(
                            AIGlassesTouchMappingEvent.Option(
                                dataLength = dataLength,
                                data = data.toList()
                            )
                        )
                    }

                    mappings.add(
                        AIGlassesTouchMappingEvent.Mapping(
                            fingerCount = fingerCount,
                            functionType = functionType,
                            currentIndex = currentIndex,
                            options = options.toList()
                        )
                    )
                }
            }
        }

        return TouchMappingMappingsParseResult(
            mappings = mappings.toList(),
            offset = offset,
            valid = isValid
        )
    }

    /**
     * Reads a result code at index 1 and an optional length-prefixed UTF-8 message. A zero length
     * or a length past the end gives a null message rather than failing the event.
     */
    private fun parsePassthroughResultEvent(data: ByteArray): BaseEvent? {
        if (data.size < 2) return null

        val resultCode = data[1].toInt() and 0xFF
        val message = if (data.size >= 3) {
            val msgLength = data[2].toInt() and 0xFF
            if (msgLength > 0 && data.size >= 3 + msgLength) {
                String(data, 3, msgLength, Charsets.UTF_8)
            } else {
                null
            }
        } else {
            null
        }

        return AIGlassesPassthroughResultEvent(resultCode, message)
    }

    /**
     * Carries the decoded groups, the offset after them and the running validity back to the
     * module loop.
     */
    private data class TouchMappingGroupsParseResult(
        val groups: List<AIGlassesTouchMappingEvent.Group>,
        val offset: Int,
        val valid: Boolean
    )

    /**
     * Plays the same role for mappings, returning them to parseTouchMappingGroups.
     */
    private data class TouchMappingMappingsParseResult(
        val mappings: List<AIGlassesTouchMappingEvent.Mapping>,
        val offset: Int,
        val valid: Boolean
    )
}
