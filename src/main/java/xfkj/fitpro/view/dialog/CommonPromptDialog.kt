/*
 * Shows a centered message dialog with a title, body text, an optional local image that can be
 * drawn round, and cancel and confirm buttons. The title and body default to empty strings. Every
 * value is stored by the setters or the public fields and read only once in create(), so changes
 * made after the view is built are not shown. Each button calls its listener, or dismisses the
 * dialog when no listener is set.
 */
package xfkj.fitpro.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils

import xfkj.fitpro.R
import xfkj.fitpro.databinding.FragmentDialogCommonPromptBinding
import xfkj.fitpro.utils.glide.GlideUitls

class CommonPromptDialog : BindingBaseDialogFragment<FragmentDialogCommonPromptBinding>(R.layout.fragment_dialog_common_prompt) {
    var mTitle: String = ""
    var mContent: String = ""
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var imgPath: String? = null
    private var circleImage: Boolean = false

    private var cancelListener: CancelListener? = null
    private var confirmListener: ConfirmListener? = null

    interface CancelListener {
        fun onCancel()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * The width is the screen width in portrait or the screen height in landscape, minus 40dp,
     * which leaves a margin around the centered dialog.
     */
    override fun builder(): BindingBaseDialogFragment.Builder? {
        return if (ScreenUtils.isPortrait()) {
            Builder()
                    .width(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40f))
                    .gravity(Gravity.CENTER)
                    .canceledOnTouchOutside(true)
        } else {
            Builder()
                    .width(ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(40f))
                    .gravity(Gravity.CENTER)
                    .canceledOnTouchOutside(true)
        }
    }

    override fun create(savedInstanceState: Bundle?, view: View?) {
        mBinding.title.setText(mTitle)
        mBinding.content.setText(mContent)
        if (!StringUtils.isTrimEmpty(imgPath)) {
            mBinding.image.visibility = View.VISIBLE
            // circleImage is passed through to the loader, so setCircleImage must be called before
            // the dialog is shown.
            GlideUitls.loadLocal(mContext, imgPath, mBinding.image, circleImage)
        }
        mBinding.tvCancel.setOnClickListener { v ->
            if (cancelListener != null) {
                cancelListener!!.onCancel()
            } else {
                dismiss()
            }

        }
        // Confirm carries no data here. With a listener set, the dialog stays open until the
        // listener dismisses it.
        mBinding.tvConfirm.setOnClickListener { v: View? ->
            if (confirmListener != null) {
                confirmListener!!.onConfirm()
            } else {
                dismiss()
            }
        }
        // Null or whitespace-only labels keep the layout's default button texts.
        if (!StringUtils.isTrimEmpty(cancelText)) {
            mBinding.tvCancel.setText(cancelText)
        }
        if (!StringUtils.isTrimEmpty(confirmText)) {
            mBinding.tvConfirm.setText(confirmText)
        }
    }

    fun setCancelListener(mCancelListener: CancelListener?) {
        cancelListener = mCancelListener
    }

    fun setCancelText(text: String?) {
        cancelText = text
    }

    fun setCircleImage(isCircle: Boolean) {
        circleImage = isCircle
    }

    fun setConfirmListener(mConfirmListener: ConfirmListener?) {
        confirmListener = mConfirmListener
    }

    fun setConfirmText(text: String?) {
        confirmText = text
    }

    fun setContent(content: String) {
        mContent = content
    }

    fun setImgPath(imgPath: String?) {
        this.imgPath = imgPath
    }

    fun setTitle(title: String) {
        mTitle = title
    }
}
