package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.os.Looper
import com.syvodor.protocol.model.TranslationStreamFrame
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.DashScopeServer

@RunWith(RobolectricTestRunner::class)
class DeviceOpusRoundTripTest {

    @Test
    fun encodersFortyBytePacketsDecodeBackToTheTone() {
        // Half a second of a 24 kHz 500 Hz tone, fed in chunks as the speech stream delivers it.
        val pcm24k = DashScopeServer.tone(500.0, 24_000, 500)
        val encoder = DevicePcmToOpusEncoder.StreamingEncoder()
        val packets = pcm24k.toList().chunked(4_800).flatMap { encoder.feedPcm24k(it.toByteArray()) } + encoder.finish()
        assertEquals(25, packets.size)
        assertTrue(packets.all { it.size == 40 })

        val frames = packets.mapIndexed { seq, p -> TranslationStreamFrame(seq, p) }
        val decoded = Executors.newSingleThreadExecutor().submit<ByteArray?> {
            DeviceOpusToPcmDecoder.decodeToPcm16Le(frames, 16_000, 1)
        }
        // The decoder's stop fallbacks run on the main looper.
        while (!decoded.isDone) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val pcm = decoded.get()!!
        assertEquals(25 * 640, pcm.size)
        // Zero crossings of the second half tell the tone's pitch: 500 Hz gives about 250 in 0.25 s.
        val samples = (pcm.size / 4 until pcm.size / 2).map { (pcm[2 * it].toInt() and 0xFF) or (pcm[2 * it + 1].toInt() shl 8) }
        val crossings = samples.zipWithNext().count { (a, b) -> (a < 0) != (b < 0) }
        assertTrue("crossings=$crossings", crossings in 240..260)
    }
}
