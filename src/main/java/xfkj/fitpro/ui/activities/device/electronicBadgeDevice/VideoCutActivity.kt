/*
 * Cuts the first seconds of a video for the badge (the length the video push screen chose) with
 * RxFFmpeg, showing the progress, which a timer polls through getVideoProgress, and returns the
 * trimmed file's path.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.util.Timer
import xfkj.fitpro.R
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.VideoInfo
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils.MyRxFFmpegSubscriber
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils.TimerTaskImp

/**
 * A picked video goes from onActivityResult (copied to the cache) to the view model as FileCopied
 * and comes back as FileValidated. StartVideoCut then opens VideoCutActivity, whose result returns
 * as VideoTrimmed; a GIF skips the cut.
 */
class VideoCutActivity : AppCompatActivity() {

    @Volatile
    private var progress = 0
    private var timer: Timer? = null
    /**
     * Non-null while a cut runs or after it has finished. cut returns at once while it is set, and
     * onError clears it so another tap can retry.
     */
    private var subscriber: MyRxFFmpegSubscriber? = null
    private lateinit var progressView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_cut)
        setTitle(R.string.badge_video_cut)
        // Without a VideoInfo extra the screen closes at once; return finish() compiles because
        // finish returns Unit.
        val info = intent.getParcelableExtra<VideoInfo>(EXTRA_VIDEO_INFO) ?: return finish()
        progressView = findViewById(R.id.tv_video_cut_progress)
        findViewById<VideoView>(R.id.video_cut_preview).setVideoPath(info.path)
        findViewById<Button>(R.id.btn_video_cut).setOnClickListener { cut(info) }
    }

    private fun cut(info: VideoInfo) {
        if (subscriber != null) return
        // Keeps the source's extension so the copied streams go into the same container, e.g.
        // clip.mov gives video_cut_<millis>.mov in the cache dir.
        val output = File(cacheDir, "video_cut_${System.currentTimeMillis()}.${File(info.path).extension}")
        // -ss 0 -t N keeps the first N seconds (cutSeconds 10 gives -t 10), -c copy copies the
        // streams without re-encoding, and -y overwrites an existing output.
        val command = arrayOf("ffmpeg", "-y", "-ss", "0", "-t", info.cutSeconds.toString(), "-i", info.path, "-c", "copy", output.path)
        // Runs the task at once, then every 200 ms, until stopTimer cancels it.
        timer = Timer().apply { schedule(TimerTaskImp(this@VideoCutActivity), 0, 200) }
        subscriber = object : MyRxFFmpegSubscriber() {
            override fun onProgress(progress: Int, progressTime: Long) {
                this@VideoCutActivity.progress = progress
            }

            override fun onFinish() = runOnUiThread {
                stopTimer()
                // VideoPushActivity reads this path under its REQUEST_CUT request.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_TRIMMED_PATH, output.path))
                finish()
            }

            override fun onError(message: String) = runOnUiThread {
                stopTimer()
                subscriber = null
                ToastUtils.showShort(message)
            }
        }.also { RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(it) }
    }

    /** Shows the cut's progress; the timer calls it. */
    fun getVideoProgress() {
        runOnUiThread { progressView.text = "$progress%" }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        // Stops the FFmpeg callbacks so none run against a destroyed activity.
        subscriber?.dispose()
    }

    companion object {
        const val EXTRA_VIDEO_INFO = "video_info"
        const val EXTRA_TRIMMED_PATH = "trimmed_path"
    }
}
