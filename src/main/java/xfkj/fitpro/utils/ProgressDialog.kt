/*
 * A non-cancellable progress dialog whose bar, percentage text and message can be updated from any
 * thread. Each setter wraps its work in a Runnable that runs at once on the main thread and is
 * posted to a main-looper Handler otherwise. The views are bound only when create() calls
 * initViews; a dialog built with just a constructor keeps null view fields, and updates to it are
 * skipped silently. showWithTimeout schedules an auto-dismiss on the same Handler. dismiss,
 * showProgress and a new showWithTimeout cancel any pending one first, so at most one timeout is
 * pending.
 */
package xfkj.fitpro.utils

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import xfkj.fitpro.R

/**
 * 带进度显示的对话框
 *
 * 进度和消息的更新方法可在任意线程调用。
 */
class ProgressDialog : Dialog {
    /**
     * Stays null until initViews runs, which is why every update uses safe calls.
     */
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var tipTextView: TextView? = null
    /**
     * Bound to the main looper, so posted updates and timeouts run on the UI thread whichever
     * thread schedules them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the scheduled timeout task so it can be removed later. It is null when nothing is
     * pending.
     */
    private var dismissRunnable: Runnable? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun dismiss() {
        // Cancelling first stops an earlier timeout from firing after a manual dismiss.
        cancelPendingDismiss()
        super.dismiss()
    }

    /** 取消尚未执行的超时关闭任务 */
    private fun cancelPendingDismiss() {
        dismissRunnable?.let { handler.removeCallbacks(it) }
        dismissRunnable = null
    }

    // =================== 内部方法 ===================

    private fun initViews(message: String) {
        // Inflated with no parent, and the fields are looked up on the inflated view inside apply
        // before it becomes the content.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
            .apply {
                progressBar = findViewById(R.id.progressBar)
                progressText = findViewById(R.id.progressText)
                tipTextView = findViewById(R.id.tipTextView)
                tipTextView?.text = message
            })
        // Back presses and outside taps cannot close the dialog; only dismiss or the timeout can.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    companion object {

        private fun updateMessage(dialog: ProgressDialog, message: String) {
            dialog.tipTextView?.text = message
        }

        private fun updateProgress(dialog: ProgressDialog, progress: Int) {
            dialog.progressBar?.progress = progress
            dialog.progressText?.text = "$progress%"
            dialog.progressBar?.invalidate()
        }

        private fun updateProgressAndMessage(dialog: ProgressDialog, progress: Int, message: String) {
            dialog.progressBar?.progress = progress
            dialog.progressText?.text = "$progress%"
            dialog.progressBar?.invalidate()
            dialog.tipTextView?.text = message
        }

        private fun dismissOnTimeout(dialog: ProgressDialog) {
            // Cleared first because this is the runnable now running. The dismiss that follows
            // then finds nothing to cancel.
            dialog.dismissRunnable = null
            // The isShowing check and the swallowed exception keep a late timeout from failing
            // when the dialog is already closed.
            try {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }

        /**
         * 创建进度对话框
         */
        fun create(context: Context, message: String = "正在处理..."): ProgressDialog {
            // Always themed with MyDialogStyle, and the views are bound before the instance is
            // returned.
            return ProgressDialog(context, R.style.MyDialogStyle).apply {
                initViews(message)
            }
        }
    }

    /**
     * 设置进度消息
     * 安全调用，可以在任意线程调用
     */
    fun setMessage(message: String) {
        val runnable = Runnable { updateMessage(this, message) }
        // On the main thread the update applies synchronously. From other threads it is posted and
        // applies later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    /**
     * 更新进度
     * 安全调用，可以在任意线程调用
     */
    fun setProgress(progress: Int) {
        // Out-of-range values are clamped, so 150 shows as 100% and -5 as 0%.
        val safeProgress = progress.coerceIn(0, 100)
        val runnable = Runnable { updateProgress(this, safeProgress) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    /**
     * 同时更新进度和消息（便捷方法）
     */
    fun setProgressAndMessage(progress: Int, message: String) {
        val safeProgress = progress.coerceIn(0, 100)
        val runnable = Runnable { updateProgressAndMessage(this, safeProgress, message) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    /**
     * 显示进度条
     * 只显示，不自动关闭
     */
    fun showProgress() {
        cancelPendingDismiss()
        // Guarding on isShowing avoids calling show() on a dialog that is already visible.
        if (!isShowing) {
            show()
        }
    }

    /**
     * 显示，带自动超时关闭
     *
     * @param timeoutMs 超时时间（毫秒），对话框会在这个时间后自动关闭
     */
    fun showWithTimeout(timeoutMs: Int) {
        cancelPendingDismiss()
        if (!isShowing) {
            show()
        }

        // A timeout of zero or less behaves like showProgress: shown with no auto-dismiss.
        if (timeoutMs > 0) {
            dismissRunnable = Runnable { dismissOnTimeout(this) }
            handler.postDelayed(dismissRunnable!!, timeoutMs.toLong())
        }
    }
}
