/*
 * Speaks text with DashScope's streamed speech synthesis (the TTS model of AiModelConfigManager at
 * Constants.baseHttpApiUrl). streamPcmSync hands each 24 kHz 16-bit mono PCM chunk to the caller as
 * it arrives and returns when the speech is complete; playSync plays the same stream on the phone
 * through an AudioTrack. stop ends a running synthesis and its playback.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Base64
import com.alibaba.dashscope.utils.Constants
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import xfkj.fitpro.ai.AiModelConfigManager

class DashScopeTtsStreamPlayer {

    /**
     * With a 60 s read timeout, waiting longer than a minute for the next streamed bytes fails the
     * request with an IOException.
     */
    private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()

    @Volatile
    private var call: Call? = null

    @Volatile
    private var track: AudioTrack? = null

    @Volatile
    private var stopped = false

    /**
     * Blocks until the stream ends, stop is called, or the request fails. A non-success status
     * throws, for example "TTS HTTP 401". stopped is cleared first, so each call starts unstopped.
     */
    fun streamPcmSync(apiKey: String, text: String, languageType: String, onPcm: (ByteArray) -> Unit) {
        stopped = false
        val input = JSONObject().put("text", text).put("voice", VOICE).put("language_type", languageType)
        val body = JSONObject().put("model", AiModelConfigManager.getTtsModel()).put("input", input)
        // trimEnd('/') keeps a base URL ending in a slash from producing "//services". The SSE
        // header asks for the reply as server-sent events, one "data:" line per chunk.
        val request = Request.Builder()
            .url(Constants.baseHttpApiUrl.trimEnd('/') + "/services/aigc/multimodal-generation/generation")
            .header("Authorization", "Bearer $apiKey")
            .header("X-DashScope-SSE", "enable")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        val c = client.newCall(request)
        call = c
        c.execute().use { response ->
            if (!response.isSuccessful) throw IOException("TTS HTTP ${response.code}")
            val source = response.body!!.source()
            // Lines that are not "data:" lines (blank separators, event names) are skipped.
            // substring(5) drops the five characters "data:" and the rest is parsed as JSON.
            // Events without output.audio.data add nothing, and base64 audio is decoded to PCM. A
            // cancelled call ends a blocked read with an exception.
            while (!stopped) {
                val line = source.readUtf8Line() ?: break
                if (!line.startsWith("data:")) continue
                val audio = JSONObject(line.substring(5)).optJSONObject("output")?.optJSONObject("audio")
                val data = audio?.optString("data").orEmpty()
                if (data.isNotEmpty()) onPcm(Base64.decode(data, Base64.DEFAULT))
            }
        }
    }

    /**
     * The buffer is the minimum size or SAMPLE_RATE_HZ / 5 = 4800 bytes, whichever is larger. 4800
     * bytes is 2400 16-bit samples, or 100 ms at 24 kHz. In MODE_STREAM, write blocks until the
     * chunk is queued, so playback paces the reading of the stream.
     */
    fun playSync(apiKey: String, text: String, languageType: String) {
        val format = AudioFormat.Builder().setSampleRate(SAMPLE_RATE_HZ).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build()
        val minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE_HZ, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val t = AudioTrack(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build(),
            format,
            maxOf(minBuffer, SAMPLE_RATE_HZ / 5),
            AudioTrack.MODE_STREAM,
            AudioManager.AUDIO_SESSION_ID_GENERATE
        )
        track = t
        try {
            t.play()
            streamPcmSync(apiKey, text, languageType) { pcm -> if (!stopped) t.write(pcm, 0, pcm.size) }
        } finally {
            // The track is cleared before it is stopped and released, so a later stop() does not
            // pause a released track. A failing stop still lets release run, and any stream error
            // reaches the caller after that.
            track = null
            runCatching { t.stop() }
            t.release()
        }
    }

    /**
     * May be called at any time. With nothing running it only sets the flag, which the next
     * synthesis clears.
     */
    fun stop() {
        stopped = true
        call?.cancel()
        runCatching { track?.pause() }
    }

    companion object {
        /**
         * The rate of the PCM handed to onPcm, and of playSync's track.
         */
        const val SAMPLE_RATE_HZ = 24_000
        private const val VOICE = "Cherry"
    }
}
