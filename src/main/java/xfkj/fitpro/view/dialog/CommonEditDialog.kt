/*
 * Shows a centered dialog with a title, an optional local image and a text field, and hands the
 * typed text to a confirm callback. The setters only store values in fields. create() reads those
 * fields once, when the view is built, so the setters must be called before the dialog is shown.
 * Each button calls its listener, or dismisses the dialog when no listener is set.
 */
package xfkj.fitpro.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils

import xfkj.fitpro.R
import xfkj.fitpro.databinding.FragmentDialogCommonEditPromptBinding
import xfkj.fitpro.utils.glide.GlideUitls

/**
 * Description: 带输入框的对话框
 *
 * @param mTitle 标题文本
 */
class CommonEditDialog(mTitle: String) : BindingBaseDialogFragment<FragmentDialogCommonEditPromptBinding>(R.layout.fragment_dialog_common_edit_prompt) {
    private var title: String
    private var mContent: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var imgPath: String? = null
    private var hint: String? = null

    init {
        title = mTitle
    }

    private var cancelListener: CancelListener? = null
    private var confirmListener: ConfirmListener? = null

    interface CancelListener {
        fun onCancel()
    }

    interface ConfirmListener {
        fun onConfirm(content: String?)
    }

    /**
     * The width is the screen width in portrait or the screen height in landscape, minus 40dp. For
     * example, a 1080px-wide portrait screen at density 3 gives 1080 - 120 = 960px.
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
        mBinding.title.setText(title)
        // isTrimEmpty treats null and whitespace-only paths as blank, so the image view stays as
        // the layout defines it unless a real path was set.
        if (!StringUtils.isTrimEmpty(imgPath)) {
            mBinding.image.visibility = View.VISIBLE
            GlideUitls.loadLocal(mContext, imgPath, mBinding.image)
        }
        // A set listener replaces the dismiss, so the listener must close the dialog itself if
        // that is wanted.
        mBinding.tvCancel.setOnClickListener { v ->
            if (cancelListener != null) {
                cancelListener!!.onCancel()
            } else {
                dismiss()
            }

        }
        mBinding.tvConfirm.setOnClickListener { v: View? ->
            if (confirmListener != null) {
                // Passes the field's current text as a String, which is empty when nothing was
                // typed.
                confirmListener!!.onConfirm(mBinding.edit.text.toString())
            } else {
                dismiss()
            }
        }
        // Only non-blank texts override the layout's default button labels and hint.
        if (!StringUtils.isTrimEmpty(cancelText)) {
            mBinding.tvCancel.setText(cancelText)
        }
        if (!StringUtils.isTrimEmpty(confirmText)) {
            mBinding.tvConfirm.setText(confirmText)
        }
        if (!StringUtils.isTrimEmpty(hint)) {
            mBinding.edit.setHint(hint)
        }
        if (mContent != null) {
            mBinding.edit.setText(mContent)
        }
    }

    fun setCancelListener(mCancelListener: CancelListener?) {
        cancelListener = mCancelListener
    }

    fun setCancelText(text: String?) {
        cancelText = text
    }

    fun setConfirmListener(mConfirmListener: ConfirmListener?) {
        confirmListener = mConfirmListener
    }

    fun setConfirmText(text: String?) {
        confirmText = text
    }

    fun setContent(content: String?) {
        mContent = content
    }

    fun setHint(hint: String?) {
        this.hint = hint
    }

    fun setImgPath(imgPath: String?) {
        this.imgPath = imgPath
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
