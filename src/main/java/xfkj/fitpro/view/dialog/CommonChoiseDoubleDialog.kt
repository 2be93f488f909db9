/*
 * Bottom-anchored dialog with a title and two radio choices that reports the checked button's view
 * id through DialogListener. setSelectIndex must be called before create to pick the initial
 * button. onResume then fills the texts and attaches the change listener, so that preset check
 * fires no callback.
 */
package xfkj.fitpro.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import xfkj.fitpro.R
import xfkj.fitpro.databinding.FragmentDialogCommonChoiseDoubleBinding

class CommonChoiseDoubleDialog(private val title:String, private val rad1Title:String, private val rad2Title:String): BindingBaseDialogFragment<FragmentDialogCommonChoiseDoubleBinding>(R.layout.fragment_dialog_common_choise_double), RadioGroup.OnCheckedChangeListener {

    override fun builder(): Builder? {
        return Builder()
                .canceledOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .width(ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(20f))
    }

    private var selectIndex:Int = 0

    override fun create(savedInstanceState: Bundle?, v: View?) {
        // Index 0 checks rad1, and any other value checks rad2.
        mBinding!!.radGrp.check(if (selectIndex==0) R.id.rad1 else R.id.rad2)

    }

    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {
        // Passes the view id (R.id.rad1 or R.id.rad2), not 0 or 1, so callers must map it back to
        // a setSelectIndex value.
        mListener?.onCallback(radioGroup.checkedRadioButtonId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
    }

    override fun onResume() {
        super.onResume()
        mBinding!!.radGrp.setOnCheckedChangeListener(this)
        mBinding!!.title.setText(title)
        mBinding!!.rad1.setText(rad1Title)
        mBinding!!.rad2.setText(rad2Title)

    }

    var mListener: DialogListener? = null

    /**
     * 设置 [DialogListener]
     */
    fun setListener(listener: DialogListener?) {
        mListener = listener
    }

    fun setSelectIndex(index:Int){
        selectIndex = index
    }

    interface DialogListener{
        fun onCallback(resId:Int)
    }
}
